/*
 * Asks EBOSS for the longitude and latitude of a card by ICCID and copies them into response DTOs.
 * findCardPostionByCardNo builds an InputParamReq with operation type 4 and the card number as an
 * ICCID parameter, then wraps it in SvcCont and InterBOSS behind the fixed body prefix. It posts
 * this with the user query head as the form fields xmlhead and xmlbody, then parses the reply's
 * SvcCont and the position block inside it. findCardPostion runs that call once per DTO from an
 * iterator and writes the coordinates back into the same DTO. Both methods share the injected URL
 * and timeouts read-only.
 */
package com.ai.bss.business.adapter.onelink.card.service.impl;

import com.ai.abc.util.PerformanceTrace;
import com.ai.bss.business.adapter.onelink.card.service.QueryCardPositionService;
import com.ai.bss.business.adapter.onelink.constant.OnelinkConsts;
import com.ai.bss.business.adapter.onelink.utils.HttpServiceUtil;
import com.ai.bss.business.adapter.onelink.utils.XmlEbossUtil;
import com.ai.bss.business.adapter.onelink.utils.XmlElement;
import com.ai.bss.business.dto.adapter.card.response.QueryCardPositionRespDto;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * Position of a card (longitude and latitude), using EBOSS operation type "4".
 */
@Service
public class QueryCardPositionServiceImpl implements QueryCardPositionService {
	private static final Logger log = LoggerFactory.getLogger(QueryCardPositionServiceImpl.class);

	/**
	 * Without the property the URL is the literal text "Empty"; new URL rejects it, and
	 * HttpServiceUtil logs the failure and returns an empty reply instead of throwing.
	 */
	@Value("${eboss.service.url:Empty}")
	private String callEbossUrl;

	/**
	 * The default of 0 is handed to HttpURLConnection, where it means no connect timeout, so a
	 * connect that never completes blocks the caller indefinitely.
	 */
	@Value("${eboss.connect.timeout.limit:0}")
	private int ebossConnectTimeout;

	/**
	 * The default of 0 means no read timeout, so a server that accepts the request but never
	 * answers blocks the caller.
	 */
	@Value("${eboss.service.timeout.limit:0}")
	private int ebossServiceTimeout;

	@Override
	public QueryCardPositionRespDto findCardPostionByCardNo(String cardNo, String partnerId, String token) {
		XmlElement oprType = new XmlElement("OprType", "4");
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
		Map<String,String> map = new HashMap<String,String>();
		map.put("xmlhead", XmlEbossUtil.getUserQueryXmlhead());
		map.put("xmlbody", xmlBody);
		long startTime = PerformanceTrace.begin("callEBOSS");

		// A failed post comes back as "" rather than an exception, so parsing below must cope with
		// an empty reply.
		String retStr = HttpServiceUtil.sendPostRequest(callEbossUrl, map, "UTF-8", ebossConnectTimeout, ebossServiceTimeout);
		PerformanceTrace.timeConsuming("callEBOSS: ", startTime);
		log.debug("findCardPostionByCardNo retStr: "+retStr);

		// The retCode in the parsed map is not read here; the position is parsed from "ret"
		// whatever code EBOSS returned.
		Map<String,String> response = XmlEbossUtil.readSvcContXml(retStr);
		Map<String,String> position = XmlEbossUtil.readCardPositionXml(response.get("ret"));
		QueryCardPositionRespDto result = new QueryCardPositionRespDto();
		// cardNo, partnerId and token echo the arguments, so the caller can match each result to
		// its request.
		result.setCardNo(cardNo);
		result.setPartnerId(partnerId);
		result.setToken(token);
		// Without a PositionInfo in the reply, longitude and latitude stay null.
		if(null != position) {
			result.setLongitude(position.get("Longitude"));
			result.setLatitude(position.get("Latitude"));
		}
		return result;
	}

	@Override
	public void findCardPostion(Iterator<QueryCardPositionRespDto> dtoIterator) {
		// Each DTO is filled in place with the position of its own card.
		while (dtoIterator.hasNext()) {
			QueryCardPositionRespDto dto = dtoIterator.next();
			// Each element costs one EBOSS call. When a reply has no position, null is written
			// over any coordinates the DTO already held.
			QueryCardPositionRespDto position = findCardPostionByCardNo(dto.getCardNo(), dto.getPartnerId(), dto.getToken());
			dto.setLongitude(position.getLongitude());
			dto.setLatitude(position.getLatitude());
		}
	}

}
