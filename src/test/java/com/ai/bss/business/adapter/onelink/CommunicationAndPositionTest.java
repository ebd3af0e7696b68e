/*
 * Checks the card services' communication-status and position lookups, for one card and for
 * batches, against the single card in OneLinkHost.CARDS. Every expected value here is an attribute
 * of that card. Each service comes from the shared context through bean, so whichever test runs
 * first starts the host.
 */
package com.ai.bss.business.adapter.onelink;

import static com.ai.bss.business.adapter.onelink.OneLinkHost.ICCID;
import static com.ai.bss.business.adapter.onelink.OneLinkHost.UNKNOWN_ICCID;
import static com.ai.bss.business.adapter.onelink.OneLinkHost.bean;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ai.bss.business.adapter.onelink.card.service.QueryCardPositionService;
import com.ai.bss.business.adapter.onelink.card.service.QueryCommunicationCardStatusService;
import com.ai.bss.business.dto.adapter.card.request.QueryCommunicationCardStatusReqDto;
import com.ai.bss.business.dto.adapter.card.response.QueryCardPositionRespDto;
import com.ai.bss.business.dto.adapter.card.response.QueryCommunicationCardStatusRespDto;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class CommunicationAndPositionTest {

	@Test
	void communicationStatusByCardNumber() {
		// The expected flags are the card's isSignCall, isSignGprs, isSignSms and isSignApn
		// attributes, so SMS is the only one expected as "0".
		QueryCommunicationCardStatusRespDto status = bean(QueryCommunicationCardStatusService.class)
				.findCommunicationCardStatusByCardNo(ICCID, "partner", "token");
		assertEquals(ICCID, status.getIccid());
		assertEquals("1", status.getIssignCall());
		assertEquals("1", status.getIssignGprs());
		assertEquals("0", status.getIssignSms());
		assertEquals("1", status.getIssignApn());
	}

	@Test
	void communicationStatusOfABatchLeavesAnUnknownCardUnsigned() {
		// Results come back in request order: index 0 is the known card and index 1 the unknown
		// one.
		List<QueryCommunicationCardStatusRespDto> statuses = bean(QueryCommunicationCardStatusService.class)
				.findCommunicationCardStatus(Arrays.asList(request(ICCID), request(UNKNOWN_ICCID)).iterator());
		assertEquals(2, statuses.size());
		assertEquals("0", statuses.get(0).getIssignSms());
		// The unknown card still gets an entry carrying its own ICCID, but its sign flags stay
		// null instead of falling back to "0".
		assertEquals(UNKNOWN_ICCID, statuses.get(1).getIccid());
		assertNull(statuses.get(1).getIssignCall());
		assertNull(statuses.get(1).getIssignApn());
	}

	@Test
	void positionByCardNumber() {
		// Besides the card's coordinates, the response is expected to echo the card number,
		// partner id and token passed in here.
		QueryCardPositionRespDto position = bean(QueryCardPositionService.class).findCardPostionByCardNo(ICCID, "partner", "token");
		assertEquals(ICCID, position.getCardNo());
		assertEquals("partner", position.getPartnerId());
		assertEquals("token", position.getToken());
		assertEquals("113.264385", position.getLongitude());
		assertEquals("23.129112", position.getLatitude());
	}

	@Test
	void positionsOfABatchAreFilledInPlace() {
		QueryCardPositionRespDto known = position(ICCID);
		QueryCardPositionRespDto unknown = position(UNKNOWN_ICCID);
		// The return value is ignored because the batch call is expected to write coordinates into
		// the DTOs passed in, so the test keeps references to them.
		bean(QueryCardPositionService.class).findCardPostion(Arrays.asList(known, unknown).iterator());
		assertEquals("113.264385", known.getLongitude());
		assertEquals("23.129112", known.getLatitude());
		// A card absent from the card file keeps its null coordinates instead of failing the whole
		// batch.
		assertNull(unknown.getLongitude());
	}

	/**
	 * Only the card number is set, as the batch status lookup is expected to need nothing else
	 * from the request.
	 */
	private static QueryCommunicationCardStatusReqDto request(String cardNo) {
		QueryCommunicationCardStatusReqDto request = new QueryCommunicationCardStatusReqDto();
		request.setCardNo(cardNo);
		return request;
	}

	/**
	 * Builds the DTO that the batch position call fills in, with only its card number set.
	 */
	private static QueryCardPositionRespDto position(String cardNo) {
		QueryCardPositionRespDto position = new QueryCardPositionRespDto();
		position.setCardNo(cardNo);
		return position;
	}
}
