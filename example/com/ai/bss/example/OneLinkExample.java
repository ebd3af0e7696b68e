/*
 * Runs five card and subscriber queries for one card against a local EBOSS stub and prints each
 * answer as JSON. main first starts the stub server and puts its URL in the system property
 * eboss.service.url. Only then does it build the Spring context, so services that read that
 * property get the stub's address. It then registers one subscriber and two subscriber status spec
 * values through the context's services before any query runs. The finally block closes the
 * context and stops the server even when a query throws.
 */
package com.ai.bss.example;

import com.ai.bss.business.adapter.onelink.card.service.BatchFindRealtimeGprsInfoByDayService;
import com.ai.bss.business.adapter.onelink.card.service.FindBalanceRrealSingleService;
import com.ai.bss.business.adapter.onelink.card.service.FindCardProdInfoService;
import com.ai.bss.business.adapter.onelink.card.service.FindCardStatusRealSingleService;
import com.ai.bss.business.adapter.onelink.subscriber.service.QueryGprsOpenStatusService;
import com.ai.bss.characteristic.spec.service.CharacteristicSpecValueService;
import com.ai.bss.customer.model.Customer;
import com.ai.bss.subscriber.constant.SubscriberConstant;
import com.ai.bss.subscriber.model.Subscriber;
import com.ai.bss.subscriber.service.SubscriberService;
import com.fasterxml.jackson.databind.ObjectMapper;

import eboss.EbossServer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Starts the library the way a host does and prints what its jobs answer for one card.
 * Arguments: the ICCID, then the day of the daily GPRS usage (yyyyMMdd, today when left out).
 * The EBOSS stand-in answers from stubs/eboss-cards.xml, or from the file that the system
 * property eboss.cards names.
 */
public class OneLinkExample {

	public static void main(String[] args) throws Exception {
		// The ICCID argument is required: with no arguments this throws
		// ArrayIndexOutOfBoundsException before the stub server is started.
		String iccid = args[0];
		// The default day is the local date in yyyyMMdd form, for example 20250101 on the first of
		// January 2025.
		String queryDate = args.length > 1 ? args[1] : new SimpleDateFormat("yyyyMMdd").format(new Date());
		EbossServer eboss = EbossServer.start(new File(System.getProperty("eboss.cards", "stubs/eboss-cards.xml")));
		System.setProperty("eboss.service.url", eboss.getUrl());
		// Scans com.ai.bss and refreshes at once, so every property placeholder, the EBOSS URL
		// included, is resolved at this point.
		AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("com.ai.bss");
		try {
			Customer customer = new Customer();
			customer.setCustomerId(1L);
			customer.setCustomerName("示例企业");
			Subscriber subscriber = new Subscriber();
			subscriber.setCustomerId(customer.getCustomerId());
			subscriber.setCustomerName(customer.getCustomerName());
			subscriber.setLastICCID(iccid);
			// The subscriber carries only customer id, customer name and ICCID, and every query
			// below receives this same object.
			context.getBean(SubscriberService.class).addSubscriber(subscriber);
			CharacteristicSpecValueService specValues = context.getBean(CharacteristicSpecValueService.class);
			// Codes "00" and "02" are registered under the subscriber status spec, each with its
			// display text.
			specValues.addSpecValue(SubscriberConstant.SUBSCRIBER_STATUS_ID, "00", "正常");
			specValues.addSpecValue(SubscriberConstant.SUBSCRIBER_STATUS_ID, "02", "停机");

			ObjectMapper json = new ObjectMapper();
			System.out.println("balance: " + json.writeValueAsString(context.getBean(FindBalanceRrealSingleService.class).callOneLink(subscriber)));
			System.out.println("card status: " + json.writeValueAsString(context.getBean(FindCardStatusRealSingleService.class).callOneLink(subscriber)));
			System.out.println("products: " + json.writeValueAsString(context.getBean(FindCardProdInfoService.class).callOneLink(subscriber)));
			System.out.println("GPRS usage on " + queryDate + ": "
					+ json.writeValueAsString(context.getBean(BatchFindRealtimeGprsInfoByDayService.class).callOneLink(subscriber, queryDate)));
			// Unlike the other calls, this one takes the ICCID string directly instead of the
			// subscriber.
			System.out.println("GPRS session: " + json.writeValueAsString(context.getBean(QueryGprsOpenStatusService.class).findEbossGprsStatus(iccid)));
		} finally {
			// The context is closed before the stub server stops.
			context.close();
			eboss.stop();
		}
	}
}
