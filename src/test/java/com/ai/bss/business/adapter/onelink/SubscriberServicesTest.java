/*
 * Checks the subscriber services for the GPRS session, GPRS open status, on/off state and IP
 * addresses of the card in OneLinkHost.CARDS. Each service comes from the shared context through
 * bean. Partner id and token are passed as null in the single-card lookups.
 */
package com.ai.bss.business.adapter.onelink;

import static com.ai.bss.business.adapter.onelink.OneLinkHost.ICCID;
import static com.ai.bss.business.adapter.onelink.OneLinkHost.UNKNOWN_ICCID;
import static com.ai.bss.business.adapter.onelink.OneLinkHost.bean;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ai.bss.business.adapter.onelink.subscriber.service.QueryGprsOpenStatusService;
import com.ai.bss.business.adapter.onelink.subscriber.service.QueryMultipleIPAddressService;
import com.ai.bss.business.adapter.onelink.subscriber.service.QueryOnAndOffRealSingleService;
import com.ai.bss.business.adapter.onelink.subscriber.service.QuerySingleIPAddressService;
import com.ai.bss.business.dto.adapter.subs.response.QueryGprsOpenStatusRespDto;

import java.util.List;

import org.junit.jupiter.api.Test;

class SubscriberServicesTest {

	@Test
	void ebossGprsSessionGivesOneEntryAndAnEmptyOneForAnUnknownCard() {
		QueryGprsOpenStatusService service = bean(QueryGprsOpenStatusService.class);
		// The session entry is expected to carry the card's gprsStatus, ip and rat attributes from
		// CARDS.
		List<QueryGprsOpenStatusRespDto> session = service.findEbossGprsStatus(ICCID);
		assertEquals(1, session.size());
		assertEquals("00", session.get(0).getGprsStatus());
		assertEquals("10.20.0.11", session.get(0).getIp());
		assertEquals("6", session.get(0).getRat());

		// An unknown card still yields a list with one entry whose fields stay null, rather than
		// an empty list.
		List<QueryGprsOpenStatusRespDto> unknown = service.findEbossGprsStatus(UNKNOWN_ICCID);
		assertEquals(1, unknown.size());
		assertNull(unknown.get(0).getGprsStatus());
	}

	@Test
	void gprsStatusByCardNumber() {
		// Expects both the code "01" and its display text from this lookup, unlike the raw "00" in
		// the EBOSS session above.
		QueryGprsOpenStatusRespDto status = bean(QueryGprsOpenStatusService.class).findGprsOpenStatusByCardNo(ICCID, null, null);
		assertEquals("01", status.getGprsStatus());
		assertEquals("离线", status.getGprsStatusName());
	}

	@Test
	void onAndOffStateByCardNumber() {
		assertEquals("1", bean(QueryOnAndOffRealSingleService.class).findOnAndOffRealSingleByCardNo(ICCID, null, null).getStatusCode());
	}

	@Test
	void singleIpAddressByCardNumber() {
		assertEquals("10.56.129.64", bean(QuerySingleIPAddressService.class).findSingleIPAddressByCardNo(ICCID, null, null).getIp());
	}

	@Test
	void multipleIpAddressByCardNumber() {
		assertEquals("203.0.113.15", bean(QueryMultipleIPAddressService.class).findMultipleIPAddressByCardNo(ICCID, null, null).getIp());
	}
}
