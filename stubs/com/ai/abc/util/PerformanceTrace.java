package com.ai.abc.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the platform's timing helper: begin gives a start time, timeConsuming logs the
 * milliseconds since then.
 */
public class PerformanceTrace {
	private static final Logger log = LoggerFactory.getLogger(PerformanceTrace.class);

	public static long begin(String name) {
		return System.currentTimeMillis();
	}

	public static void timeConsuming(String name, long begin) {
		log.info(name + (System.currentTimeMillis() - begin) + " ms");
	}
}
