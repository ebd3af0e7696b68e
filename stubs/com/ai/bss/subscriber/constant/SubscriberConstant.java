package com.ai.bss.subscriber.constant;

/**
 * Stand-in for the platform's subscriber constants: the characteristic spec ids under which status
 * display texts are kept.
 */
public class SubscriberConstant {
	public static final String LIFECYCLE_STATUS_ID = "LIFECYCLE_STATUS";
	public static final String SUBSCRIBER_STATUS_ID = "SUBSCRIBER_STATUS";
}
