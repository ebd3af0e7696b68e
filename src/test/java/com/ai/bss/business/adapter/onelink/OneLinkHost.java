/*
 * Gives all test classes one Spring context, built lazily on the first bean call and then reused,
 * so data that one class loads stays visible to the next class in the same JVM. The first call
 * follows a fixed order: it writes the card file, starts the server, publishes its URL, builds the
 * context and then adds status display texts.
 */
package com.ai.bss.business.adapter.onelink;

import com.ai.bss.characteristic.spec.service.CharacteristicSpecValueService;
import com.ai.bss.subscriber.constant.SubscriberConstant;
import com.ai.bss.subscriber.model.Subscriber;

import eboss.EbossServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Plays the host for the tests: starts the EBOSS stand-in on the card file written here, points
 * eboss.service.url at it, creates the Spring context over com.ai.bss once and loads the platform
 * stand-ins with the data that the tests compare with.
 */
final class OneLinkHost {
	/**
	 * The single card in CARDS. UNKNOWN_ICCID is absent from the file, so lookups for it exercise
	 * the not-found paths.
	 */
	static final String ICCID = "89860419000000000001";
	static final String UNKNOWN_ICCID = "89860419000000009999";
	static final Long CUSTOMER_ID = 100L;
	/**
	 * Formatted once when the class loads, so the usage rows dated TODAY carry the run's current
	 * day in yyyyMMdd form.
	 */
	static final String TODAY = new SimpleDateFormat("yyyyMMdd").format(new Date());

	/**
	 * Card file as XML with single-quoted attributes. Each Usage has a type, a yyyyMMdd day and
	 * within and outer amounts, and two type '1' rows share the same day.
	 */
	static final String CARDS = "<Cards>"
			+ "<Card iccid='" + ICCID + "' msisdn='1064810000001' imsi='460041000000001' status='00' balance='35.60'"
			+ " apn='CMIOT' gprsStatus='00' ip='10.20.0.11' rat='6' isSignCall='1' isSignGprs='1' isSignSms='0' isSignApn='1'"
			+ " longitude='113.264385' latitude='23.129112'>"
			+ "<Product name='物联网流量包30M' inure='20260101000000' expire='20261231235959'/>"
			+ "<Product name='短信包100条' inure='20260601000000' expire='20270531235959'/>"
			+ "<Product name='物联网基础套餐' inure='20260101000000'/>"
			+ "<Usage type='1' day='20250101' within='12.5' outer='0'/>"
			+ "<Usage type='1' day='20250101' within='3.25' outer='1.5'/>"
			+ "<Usage type='1' day='20250102' within='8' outer='0'/>"
			+ "<Usage type='1' day='" + TODAY + "' within='5' outer='0.5'/>"
			+ "<Usage type='2' day='20250101' within='6' outer='2'/>"
			+ "<Usage type='2' day='" + TODAY + "' within='7' outer='1'/>"
			+ "<Usage type='3' day='20250101' within='4' outer='0'/>"
			+ "<Usage type='3' day='" + TODAY + "' within='9' outer='3'/>"
			+ "</Card></Cards>";

	private static AnnotationConfigApplicationContext context;

	/**
	 * The method is synchronized so that concurrent callers start the host only once. The null
	 * check makes only the first caller run start.
	 */
	static synchronized <T> T bean(Class<T> type) {
		if (context == null) {
			start();
		}
		return context.getBean(type);
	}

	/**
	 * Builds a subscriber under CUSTOMER_ID with the given ICCID and the same access number and
	 * IMSI as the card in CARDS.
	 */
	static Subscriber subscriber(String iccid) {
		Subscriber subscriber = new Subscriber();
		subscriber.setCustomerId(CUSTOMER_ID);
		subscriber.setCustomerName("示例企业");
		subscriber.setLastICCID(iccid);
		subscriber.setAccessNumber("1064810000001");
		subscriber.setImsi("460041000000001");
		return subscriber;
	}

	private static void start() {
		try {
			File cards = File.createTempFile("eboss-cards", ".xml");
			// deleteOnExit removes the card file when the JVM ends rather than after start
			// returns.
			cards.deleteOnExit();
			Files.write(cards.toPath(), CARDS.getBytes(StandardCharsets.UTF_8));
			// The property is set before the context is built, so it is already present while
			// beans are created.
			System.setProperty("eboss.service.url", EbossServer.start(cards).getUrl());
		} catch (Exception e) {
			// A failure to write the file or start the server makes bean throw
			// IllegalStateException. Because context is still null, the next call tries start
			// again.
			throw new IllegalStateException(e);
		}
		context = new AnnotationConfigApplicationContext("com.ai.bss");

		// Status code "00", which is the status of the card in CARDS, gets display texts under
		// both the subscriber-status and the lifecycle-status spec ids.
		CharacteristicSpecValueService specValues = context.getBean(CharacteristicSpecValueService.class);
		specValues.addSpecValue(SubscriberConstant.SUBSCRIBER_STATUS_ID, "00", "正常");
		specValues.addSpecValue(SubscriberConstant.LIFECYCLE_STATUS_ID, "00", "正式期");
	}
}
