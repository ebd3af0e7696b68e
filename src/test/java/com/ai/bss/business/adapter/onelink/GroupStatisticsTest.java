/*
 * Checks the group statistics of FindEbossDemoGDService and FindEbossDemoService against rows
 * loaded once for customer GROUP: two provinces, three subscribers and several SIM statistics
 * rows. load puts these into the in-memory province, subscriber and statistics services of the
 * context that OneLinkHost shares, so they stay there for any test class that runs later in the
 * same JVM. Each test reads one or two figures per statistics type, and the GPRS usage test checks
 * how a week of daily rows is laid out.
 */
package com.ai.bss.business.adapter.onelink;

import static com.ai.bss.business.adapter.onelink.OneLinkHost.bean;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ai.bss.business.adapter.onelink.card.service.FindEbossDemoGDService;
import com.ai.bss.business.adapter.onelink.card.service.FindEbossDemoService;
import com.ai.bss.business.dto.adapter.card.response.QueryCardCountRespDto;
import com.ai.bss.business.dto.adapter.card.response.QueryCardGprsUsedCountRespDto;
import com.ai.bss.customer.model.Province;
import com.ai.bss.customer.service.ProvinceService;
import com.ai.bss.subscriber.model.SimStatistics;
import com.ai.bss.subscriber.model.Subscriber;
import com.ai.bss.subscriber.service.SimStatisticsService;
import com.ai.bss.subscriber.service.SubscriberService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GroupStatisticsTest {
	/**
	 * Every subscriber and statistics row is filed under this customer id, so another id such as
	 * GROUP + 1 has no rows.
	 */
	static final Long GROUP = 300L;

	@BeforeAll
	static void load() {
		// Province 2 gets no subscriber, so its count must come out as zero rather than being left
		// out of the map.
		province(1L, "广东");
		province(2L, "广西");
		subscriber(1L);
		subscriber(1L);
		// A subscriber with no province is expected to be counted under 未知.
		subscriber(null);
		// Types "1", "2" and "4" are dated today (offset 0). The two type "3" rows sit at offsets
		// -7 and -1, so the week test finds both ends of the week with a gap between them.
		statistics("1", 0, "{\"normalNum\":\"5\",\"testNum\":\"1\",\"sleepNum\":\"2\",\"otherNum\":\"0\"}");
		statistics("2", 0, "{\"balanceLess10Count\":\"3\",\"balanceLess50Count\":\"4\",\"balanceMore50Count\":\"1\"}");
		statistics("4", 0, "{\"onlineNum\":\"6\",\"offlineNum\":\"2\"}");
		statistics("3", -7, "{\"usedLess1MCount\":\"9\",\"usedLess10MCount\":\"8\",\"usedLess20MCount\":\"7\",\"usedMore20MCount\":\"6\"}");
		statistics("3", -1, "{\"usedLess1MCount\":\"1\",\"usedLess10MCount\":\"2\",\"usedLess20MCount\":\"3\",\"usedMore20MCount\":\"4\"}");
	}

	@Test
	void cardCountIsSplitByProvinceWithUnknownAndEmptyProvinces() {
		QueryCardCountRespDto count = bean(FindEbossDemoGDService.class).findCardCount(GROUP);
		// Three subscribers in all: two in province 1, one with no province and none in province
		// 2.
		assertEquals(Long.valueOf(3L), count.getCardCount());
		Map<String, Long> expected = new HashMap<String, Long>();
		expected.put("广东", 2L);
		expected.put("未知", 1L);
		expected.put("广西", 0L);
		assertEquals(expected, count.getListProviceCount());
	}

	@Test
	void todaysStatusGprsStatusAndBalanceStatistics() {
		FindEbossDemoGDService service = bean(FindEbossDemoGDService.class);
		assertEquals("5", service.findCardStatusCount(GROUP).getNormalNum());
		assertEquals("2", service.findCardStatusCount(GROUP).getSleepNum());
		assertEquals("6", service.findCardGprsStatusCount(GROUP).getOnlineNum());
		assertEquals("2", service.findCardGprsStatusCount(GROUP).getOfflineNum());
		assertEquals("4", service.findCardBalanceCount(GROUP).getBalanceLess50Count());
		// Customer GROUP + 1 has no row, and for it the service gives null rather than an empty
		// result.
		assertNull(service.findCardGprsStatusCount(GROUP + 1));
	}

	@Test
	void northApiBalanceStatistics() {
		// Reads the same type "2" row as the balance check above, here its balanceMore50Count of
		// "1".
		assertEquals("1", bean(FindEbossDemoService.class).findCardBalanceCountForNorthApi(GROUP).getBalanceMore50Count());
	}

	@Test
	void lastWeeksGprsUsageHasSevenDatesAndNullForDaysWithoutRow() {
		QueryCardGprsUsedCountRespDto used = bean(FindEbossDemoGDService.class).findCardGprsUsedCount(GROUP);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		// The week runs from offset -7 to -1, so today itself is not part of it.
		assertEquals(7, used.getDateArr().size());
		assertEquals(format.format(day(-7)), used.getDateArr().get(0));
		assertEquals(format.format(day(-1)), used.getDateArr().get(6));
		assertEquals("9", used.getUsedLess1MCountArr().get(0));
		assertEquals("4", used.getUsedMore20MCountArr().get(6));
		// Index 3 is offset -4, which has no row, so each usage array holds null there while
		// keeping its length of 7.
		assertNull(used.getUsedLess10MCountArr().get(3));
		assertEquals(7, used.getUsedLess20MCountArr().size());
	}

	/**
	 * Returns midnight of the local day shifted by offset days. For example, offset -1 gives
	 * yesterday at 00:00:00.000. Clearing the time fields first means every row of a day gets the
	 * same timestamp.
	 */
	private static Date day(int offset) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.add(Calendar.DATE, offset);
		return calendar.getTime();
	}

	private static void province(Long id, String name) {
		Province province = new Province();
		province.setProvinceId(id);
		province.setProvinceName(name);
		bean(ProvinceService.class).addProvince(province);
	}

	private static void subscriber(Long provinceId) {
		Subscriber subscriber = new Subscriber();
		subscriber.setCustomerId(GROUP);
		subscriber.setProvinceId(provinceId);
		bean(SubscriberService.class).addSubscriber(subscriber);
	}

	/**
	 * Stores one day's figures as JSON text in statisticsData, under the given type and day.
	 */
	private static void statistics(String type, int dayOffset, String data) {
		SimStatistics statistics = new SimStatistics();
		statistics.setCustomerId(GROUP);
		statistics.setStatisticsType(type);
		statistics.setStatisticsDate(day(dayOffset));
		statistics.setStatisticsData(data);
		bean(SimStatisticsService.class).save(statistics);
	}
}
