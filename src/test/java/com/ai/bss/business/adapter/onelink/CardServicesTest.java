/*
 * Checks the card query services against fixed stub data reached through OneLinkHost's static
 * helpers. Those helpers hand out beans and subscribers for a known and an unknown ICCID. Each
 * test calls one service and compares the returned DTO with exact values, including how an unknown
 * card shows up (an empty balance, a null status). The six usage tests share assertUsage and
 * differ by query type: "1" for GPRS, "2" for calls and "3" for SMS, each with a daily form for
 * 20250101 and a monthly form.
 */
package com.ai.bss.business.adapter.onelink;

import static com.ai.bss.business.adapter.onelink.OneLinkHost.ICCID;
import static com.ai.bss.business.adapter.onelink.OneLinkHost.UNKNOWN_ICCID;
import static com.ai.bss.business.adapter.onelink.OneLinkHost.bean;
import static com.ai.bss.business.adapter.onelink.OneLinkHost.subscriber;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ai.bss.business.adapter.onelink.card.service.BatchFindCallByDayService;
import com.ai.bss.business.adapter.onelink.card.service.BatchFindCallService;
import com.ai.bss.business.adapter.onelink.card.service.BatchFindMonthSmsInfoByDayService;
import com.ai.bss.business.adapter.onelink.card.service.BatchFindMonthSmsInfoService;
import com.ai.bss.business.adapter.onelink.card.service.BatchFindRealtimeGprsInfoByDayService;
import com.ai.bss.business.adapter.onelink.card.service.BatchFindRealtimeGprsInfoService;
import com.ai.bss.business.adapter.onelink.card.service.FindBalanceRrealSingleService;
import com.ai.bss.business.adapter.onelink.card.service.FindCardCountService;
import com.ai.bss.business.adapter.onelink.card.service.FindCardLifecycleService;
import com.ai.bss.business.adapter.onelink.card.service.FindCardProdInfoService;
import com.ai.bss.business.adapter.onelink.card.service.FindCardStatusRealSingleService;
import com.ai.bss.business.dto.adapter.card.QueryBusinessUsageByOneLinkRespDto;
import com.ai.bss.business.dto.adapter.card.response.QueryBalanceRespDto;
import com.ai.bss.business.dto.adapter.card.response.QueryNumberWithSubscriberStatusRespDto;
import com.ai.bss.business.dto.adapter.card.response.QueryProduceRespDtoOld;
import com.ai.bss.business.dto.adapter.card.response.QuerySubscriberStatusRespDto;
import com.ai.bss.customer.model.Customer;
import com.ai.bss.infrastructure.protocol.ResponseResult;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class CardServicesTest {

	/**
	 * All five fields are compared as exact strings, so "5" and "5.0" would differ. In the stub
	 * data the sum is within plus outer, for example 15.75 + 1.5 = 17.25.
	 */
	static void assertUsage(QueryBusinessUsageByOneLinkRespDto usage, String queryType, String sum, String within, String outer) {
		assertEquals(ICCID, usage.getIccid());
		assertEquals(queryType, usage.getQueryTpye());
		assertEquals(sum, usage.getComboSum());
		assertEquals(within, usage.getComboWithinSum());
		assertEquals(outer, usage.getComboOuterSum());
	}

	@Test
	void balanceComesFromEbossAndIsEmptyForAnUnknownCard() {
		FindBalanceRrealSingleService service = bean(FindBalanceRrealSingleService.class);
		QueryBalanceRespDto balance = service.callOneLink(subscriber(ICCID));
		assertEquals("35.60", balance.getBalance());
		assertEquals(ICCID, balance.getIccid());
		// An unknown card yields an empty balance string, not null.
		assertEquals("", service.callOneLink(subscriber(UNKNOWN_ICCID)).getBalance());
	}

	@Test
	void cardStatusHasItsDisplayTextAndNoStatusForAnUnknownCard() throws Exception {
		FindCardStatusRealSingleService service = bean(FindCardStatusRealSingleService.class);
		QuerySubscriberStatusRespDto status = service.callOneLink(subscriber(ICCID));
		assertEquals("00", status.getStatusCode());
		assertEquals("正常", status.getStatusText());

		QuerySubscriberStatusRespDto unknown = service.callOneLink(subscriber(UNKNOWN_ICCID));
		// The ICCID is echoed back even when EBOSS does not know the card.
		assertEquals(UNKNOWN_ICCID, unknown.getIccid());
		assertNull(unknown.getStatusCode());
		assertNull(unknown.getStatusText());
	}

	@Test
	void productsShowTheirNameAndValidity() {
		QueryProduceRespDtoOld products = bean(FindCardProdInfoService.class).callOneLink(subscriber(ICCID));
		assertEquals("1064810000001", products.getMsisdn());
		// Exactly three products in a fixed order; the third ends in a bare dash because it has no
		// end date.
		assertEquals(3, products.getProduce().size());
		assertEquals("物联网流量包30M:2026/01/01—2026/12/31", products.getProduce().get(0).getProfInfos());
		assertEquals("短信包100条:2026/06/01—2027/05/31", products.getProduce().get(1).getProfInfos());
		assertEquals("物联网基础套餐:2026/01/01—", products.getProduce().get(2).getProfInfos());
	}

	@Test
	void dailyGprsUsageSumsTheGprsRecordsOfThatDay() {
		// The daily variants take the day as yyyyMMdd text, while the monthly ones below take no
		// date argument.
		assertUsage(bean(BatchFindRealtimeGprsInfoByDayService.class).callOneLink(subscriber(ICCID), "20250101"), "1", "17.25", "15.75", "1.5");
	}

	@Test
	void monthlyGprsUsageSumsTheGprsRecordsOfThisMonth() {
		// Monthly GPRS: 5 + 0.5 = 5.5.
		assertUsage(bean(BatchFindRealtimeGprsInfoService.class).callOneLink(subscriber(ICCID)), "1", "5.5", "5", "0.5");
	}

	@Test
	void dailyCallUsageSumsTheCallRecordsOfThatDay() {
		// Daily calls: 6 + 2 = 8.
		assertUsage(bean(BatchFindCallByDayService.class).callOneLink(subscriber(ICCID), "20250101"), "2", "8", "6", "2");
	}

	@Test
	void monthlyCallUsageSumsTheCallRecordsOfThisMonth() {
		// Monthly calls: 7 + 1 = 8, the same total as the daily figure but split differently.
		assertUsage(bean(BatchFindCallService.class).callOneLink(subscriber(ICCID)), "2", "8", "7", "1");
	}

	@Test
	void dailySmsUsageSumsTheSmsRecordsOfThatDay() {
		// Daily SMS: all 4 within the plan, so the outer part is "0".
		assertUsage(bean(BatchFindMonthSmsInfoByDayService.class).callOneLink(subscriber(ICCID), "20250101"), "3", "4", "4", "0");
	}

	@Test
	void monthlySmsUsageSumsTheSmsRecordsOfThisMonth() {
		// Monthly SMS: 9 + 3 = 12.
		assertUsage(bean(BatchFindMonthSmsInfoService.class).callOneLink(subscriber(ICCID)), "3", "12", "9", "3");
	}

	@Test
	void lifecycleHasItsDisplayText() {
		ResponseResult<?> result = bean(FindCardLifecycleService.class).callOneLink(subscriber(ICCID));
		assertEquals("0", result.getResultCode());
		// The result is typed as a wildcard, so the cast throws ClassCastException if the service
		// returns a different DTO.
		QuerySubscriberStatusRespDto lifecycle = (QuerySubscriberStatusRespDto) result.getResult();
		assertEquals("00", lifecycle.getStatusCode());
		assertEquals("正式期", lifecycle.getStatusText());
	}

	@Test
	void cardCountsGiveFourLifecycleRowsPerCustomer() {
		List<QueryNumberWithSubscriberStatusRespDto> rows = bean(FindCardCountService.class)
				.callOneLink(Arrays.asList(customer(100L, "甲"), customer(200L, "乙")).iterator());
		// Two customers with four status rows each gives 8 rows. The first customer's rows come
		// first, so index 0 is customer 100 in status "00" and index 7 is the second customer in
		// status "03".
		assertEquals(8, rows.size());
		assertEquals(Long.valueOf(100L), rows.get(0).getCustomerId());
		assertEquals("00", rows.get(0).getStatusCode());
		assertEquals(Long.valueOf(28596L), rows.get(0).getNumber());
		assertEquals("乙", rows.get(7).getCustomerName());
		assertEquals("03", rows.get(7).getStatusCode());
		assertEquals(Long.valueOf(3L), rows.get(7).getNumber());
	}

	/**
	 * Builds a customer with only id and name set.
	 */
	private static Customer customer(Long id, String name) {
		Customer customer = new Customer();
		customer.setCustomerId(id);
		customer.setCustomerName(name);
		return customer;
	}
}
