package com.ai.abc.exception;

/**
 * Stand-in for the platform's checked business exception.
 */
public class BaseException extends Exception {
	private static final long serialVersionUID = 1L;
}
