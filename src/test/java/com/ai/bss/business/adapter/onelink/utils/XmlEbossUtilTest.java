package com.ai.bss.business.adapter.onelink.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ai.bss.business.dto.adapter.card.QueryProduceByOneLinkRespDto;

import java.util.Map;

import org.junit.jupiter.api.Test;

class XmlEbossUtilTest {

	@Test
	void svcContReplyFailsUnlessRspCodeIs0000() {
		Map<String, String> failed = XmlEbossUtil.readSvcContXml(
				"<InterBOSS><Response><RspCode>2001</RspCode></Response><SvcCont><![CDATA[<R/>]]></SvcCont></InterBOSS>");
		assertEquals("1", failed.get("retCode"));
		assertEquals("<R/>", failed.get("ret"));

		Map<String, String> succeeded = XmlEbossUtil.readSvcContXml(
				"<InterBOSS><Response><RspCode>0000</RspCode></Response><SvcCont><![CDATA[<R/>]]></SvcCont></InterBOSS>");
		assertEquals("0", succeeded.get("retCode"));

		assertFalse(XmlEbossUtil.readSvcContXml("").containsKey("retCode"));
	}

	@Test
	void readersWithoutResultListGiveTheirDefaults() {
		String noResultList = "<R><Other/></R>";
		QueryProduceByOneLinkRespDto products = XmlEbossUtil.readProduceInfoXml(noResultList);
		assertNull(products.getIccid());
		assertNull(products.getProdinfos());
		assertNull(XmlEbossUtil.readGprsOpenStatus(noResultList));
		assertNull(XmlEbossUtil.readCardPositionXml(noResultList));
		assertTrue(XmlEbossUtil.readCardInfoXml(noResultList).isEmpty());
		assertEquals("00", XmlEbossUtil.readCardStatusXml(noResultList));
		assertNull(XmlEbossUtil.readBusinessUsageXml(""));
	}

	@Test
	void anUnparsableProductDateDropsTheWholeReply() {
		assertNull(XmlEbossUtil.readProduceInfoXml("<R><ResultList><ICCID>1</ICCID><ProdInfo><ProdName>P</ProdName>"
				+ "<ProdInureTime>2026-01-01</ProdInureTime><ProdExpireTime>20261231235959</ProdExpireTime></ProdInfo></ResultList></R>"));
	}
}
