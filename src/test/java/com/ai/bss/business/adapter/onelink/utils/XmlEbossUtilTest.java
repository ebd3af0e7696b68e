/*
 * Checks XmlEbossUtil's readers directly on XML strings, with no server or context. It covers the
 * RspCode check of a reply envelope and the defaults each reader gives for a missing ResultList or
 * empty or unparsable input. It also covers failed cards in batch replies, per-card field defaults
 * and a product date that cannot be parsed.
 */
package com.ai.bss.business.adapter.onelink.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ai.bss.business.dto.adapter.card.QueryProduceByOneLinkRespDto;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class XmlEbossUtilTest {

	@Test
	void svcContReplyFailsUnlessRspCodeIs0000() {
		// Any RspCode other than 0000 gives retCode "1" with the code itself under ret, such as
		// 2001 here.
		Map<String, String> failed = XmlEbossUtil.readSvcContXml(
				"<InterBOSS><Response><RspCode>2001</RspCode></Response><SvcCont><![CDATA[<R/>]]></SvcCont></InterBOSS>");
		assertEquals("1", failed.get("retCode"));
		assertEquals("2001", failed.get("ret"));

		Map<String, String> succeeded = XmlEbossUtil.readSvcContXml(
				"<InterBOSS><Response><RspCode>0000</RspCode></Response><SvcCont><![CDATA[<R/>]]></SvcCont></InterBOSS>");
		assertEquals("0", succeeded.get("retCode"));

		// An empty reply yields a map with no retCode key at all, so callers cannot count on that
		// key being present.
		assertFalse(XmlEbossUtil.readSvcContXml("").containsKey("retCode"));
	}

	@Test
	void readersWithoutResultListGiveTheirDefaults() {
		// Well-formed XML that has no ResultList element.
		String noResultList = "<R><Other/></R>";
		QueryProduceByOneLinkRespDto products = XmlEbossUtil.readProduceInfoXml(noResultList);
		assertNull(products.getIccid());
		assertNull(products.getProdinfos());
		assertNull(XmlEbossUtil.readGprsOpenStatus(noResultList));
		assertNull(XmlEbossUtil.readCardPositionXml(noResultList));
		assertTrue(XmlEbossUtil.readCardInfoXml(noResultList).isEmpty());
		// The card status reader falls back to "00", where the other readers give null or an empty
		// list.
		assertEquals("00", XmlEbossUtil.readCardStatusXml(noResultList));
		assertNull(XmlEbossUtil.readBusinessUsageXml(""));
		assertNull(XmlEbossUtil.readBusinessUsageXml(noResultList));
	}

	@Test
	void anEmptyOrUnparsableReplyGivesTheReadersDefaults() {
		// The ret of an empty reply is passed on as-is, to show that the readers cope with
		// whatever it holds.
		String noSvcCont = XmlEbossUtil.readSvcContXml("").get("ret");
		assertNull(XmlEbossUtil.readBusinessUsageXml(noSvcCont));
		assertNull(XmlEbossUtil.readProduceInfoXml(noSvcCont));
		assertTrue(XmlEbossUtil.readSynchronXml("not xml").isEmpty());
	}

	@Test
	void batchRepliesWhereEveryCardFailedKeepTheFailedCards() {
		// The reply has only a FailList and no ResultList, and the failed cards must still be
		// reported.
		String allFailed = "<R><FailList><ParamNumber>89860419000000009999</ParamNumber></FailList></R>";
		List<Map<String, String>> cards = XmlEbossUtil.readBatchCardInfoXml(allFailed);
		assertEquals(1, cards.size());
		// Each failed card is kept with status "-99" and its ICCID taken from ParamNumber.
		assertEquals("-99", cards.get(0).get("status"));
		assertEquals("89860419000000009999", cards.get(0).get("iccid"));
		assertEquals("89860419000000009999", XmlEbossUtil.readBatchGprsUsedXml(allFailed).get(0).get("iccid"));
	}

	@Test
	void batchUsageOfACardWithoutAFieldDoesNotTakeThePreviousCardsValue() {
		// The second ParamInfo has no ComboOuterSum element.
		List<Map<String, String>> usage = XmlEbossUtil.readBatchGprsUsedXml("<R><ResultList>"
				+ "<ParamInfo><ICCID>1</ICCID><ComboSum>5</ComboSum><ComboWithinSum>4</ComboWithinSum><ComboOuterSum>1</ComboOuterSum></ParamInfo>"
				+ "<ParamInfo><ICCID>2</ICCID><ComboSum>3</ComboSum><ComboWithinSum>3</ComboWithinSum></ParamInfo></ResultList></R>");
		assertEquals("1", usage.get(0).get("ComboOuterSum"));
		// Card 2 gets the default rather than card 1's "1", so a value must not carry over from
		// one ParamInfo to the next.
		assertEquals("0.0f", usage.get(1).get("ComboOuterSum"));
	}

	@Test
	void anUnparsableProductDateDropsTheWholeReply() {
		// ProdInureTime is not in the yyyyMMddHHmmss form that ProdExpireTime uses, and the whole
		// reply becomes null rather than a partial product list.
		assertNull(XmlEbossUtil.readProduceInfoXml("<R><ResultList><ICCID>1</ICCID><ProdInfo><ProdName>P</ProdName>"
				+ "<ProdInureTime>2026-01-01</ProdInureTime><ProdExpireTime>20261231235959</ProdExpireTime></ProdInfo></ResultList></R>"));
	}
}
