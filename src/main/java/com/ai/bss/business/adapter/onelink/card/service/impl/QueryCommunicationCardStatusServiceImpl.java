/*
 * Asks EBOSS which communication functions a card has signed up for and returns one DTO per card.
 * findCommunicationCardStatusByCardNo builds the operation type 3 request for an ICCID and passes
 * the finished XML body to callEbossData. callEbossData posts the body with the user query head
 * and parses SvcCont; it reads the sign-up flags only on the success code.
 * findCommunicationCardStatus repeats the single call for each request DTO in iterator order and
 * collects the results in a new list. callEbossData is the only method that reads the injected
 * endpoint and timeouts.
 */
package com.ai.bss.business.adapter.onelink.card.service.impl;

import com.ai.abc.util.PerformanceTrace;
import com.ai.bss.business.adapter.onelink.card.service.QueryCommunicationCardStatusService;
import com.ai.bss.business.adapter.onelink.constant.OnelinkConsts;
import com.ai.bss.business.adapter.onelink.utils.HttpServiceUtil;
import com.ai.bss.business.adapter.onelink.utils.XmlEbossUtil;
import com.ai.bss.business.adapter.onelink.utils.XmlElement;
import com.ai.bss.business.dto.adapter.card.request.QueryCommunicationCardStatusReqDto;
import com.ai.bss.business.dto.adapter.card.response.QueryCommunicationCardStatusRespDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * Communication function sign-up status of a card (call, GPRS, SMS, APN), using EBOSS operation
 * type "3".
 */
@Service
public class QueryCommunicationCardStatusServiceImpl implements QueryCommunicationCardStatusService {
	private static final Logger log = LoggerFactory.getLogger(QueryCommunicationCardStatusServiceImpl.class);

	/**
	 * Defaults to "Empty", which URL parsing rejects; every call then gets an empty reply and
	 * returns a DTO with only iccid set.
	 */
	@Value("${eboss.service.url:Empty}")
	private String callEbossUrl;

	/**
	 * 0 means no connect timeout for HttpURLConnection.
	 */
	@Value("${eboss.connect.timeout.limit:0}")
	private int ebossConnectTimeout;

	/**
	 * 0 means no read timeout, so an EBOSS that never answers blocks the calling thread.
	 */
	@Value("${eboss.service.timeout.limit:0}")
	private int ebossServiceTimeout;

	@Override
	public QueryCommunicationCardStatusRespDto findCommunicationCardStatusByCardNo(String cardNo, String partnerId, String token) {
		XmlElement oprType = new XmlElement("OprType", "3");
		XmlElement paramType = new XmlElement("ParamType", OnelinkConsts.EBOSS_CARD_TYPE_ICCID);
		XmlElement paramNumber = new XmlElement("ParamNumber", cardNo);
		XmlElement paramObj = new XmlElement("ParamObj")
				.addInner(paramNumber)
				.addInner(paramType);
		XmlElement inputParamReq = new XmlElement("InputParamReq")
				.addInner(oprType)
				.addInner(paramObj);

		XmlElement svcCont = new XmlElement("SvcCont", inputParamReq.toString(), true);
		XmlElement interBOSS = svcCont.createOuter("InterBOSS");
		String xmlBody = new StringBuffer()
				.append(OnelinkConsts.xmlBodyPrehead)
				.append(interBOSS.toString())
				.toString();
		// cardStatus is passed as null, so results from this path never carry a card status.
		// partnerId and token appear neither in the request nor in the result.
		return callEbossData(cardNo, null, xmlBody);
	}

	@Override
	public List<QueryCommunicationCardStatusRespDto> findCommunicationCardStatus(Iterator<QueryCommunicationCardStatusReqDto> dtoIterator) {
		List<QueryCommunicationCardStatusRespDto> list = new ArrayList<QueryCommunicationCardStatusRespDto>();
		while (dtoIterator.hasNext()) {
			QueryCommunicationCardStatusReqDto dto = dtoIterator.next();
			// Results keep input order, and an empty iterator gives an empty list, never null.
			list.add(findCommunicationCardStatusByCardNo(dto.getCardNo(), dto.getPartnerId(), dto.getToken()));
		}
		return list;
	}

	@Override
	public QueryCommunicationCardStatusRespDto callEbossData(String iccid, String cardStatus, String reqXml) {
		Map<String,String> map = new HashMap<String,String>();
		map.put("xmlhead", XmlEbossUtil.getUserQueryXmlhead());
		map.put("xmlbody", reqXml);
		long startTime = PerformanceTrace.begin("callEBOSS");

		String retStr = HttpServiceUtil.sendPostRequest(callEbossUrl, map, "UTF-8", ebossConnectTimeout, ebossServiceTimeout);
		PerformanceTrace.timeConsuming("callEBOSS: ", startTime);
		log.debug("callEbossData retStr: "+retStr);

		// When retCode is missing or differs from the success code, the four sign-up flags stay
		// null.
		Map<String,String> response = XmlEbossUtil.readSvcContXml(retStr);
		// The sign-up flags are read only on retCode "0"; iccid and cardStatus are set either way.
		QueryCommunicationCardStatusRespDto result = new QueryCommunicationCardStatusRespDto();
		if(OnelinkConsts.STATUS_CODE_SUCCESSFUL.equals(response.get("retCode"))) {
			// This replaces the DTO created above. Any field set before this line would be lost,
			// so iccid and cardStatus are set after it.
			result = XmlEbossUtil.readCommunicationXml(response.get("ret"));
		}
		result.setIccid(iccid);
		result.setCardStatus(cardStatus);
		return result;
	}

}
