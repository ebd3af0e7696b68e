/*
 * Fetches one day's GPRS usage for a SIM from the EBOSS HTTP service and maps the reply into a
 * usage DTO. callOneLink fixes the query type and cycle from OnelinkConsts and hands the
 * subscriber's last ICCID and the caller's date to callEBOSS. callEBOSS nests the parameters in
 * InputParamReq, places that text in SvcCont under InterBOSS, prefixes a fixed preamble, and posts
 * it as the form fields xmlhead and xmlbody. The reply is unwrapped in two steps: first the
 * SvcCont envelope into a map, then that map's "ret" entry into the DTO.
 */
package com.ai.bss.business.adapter.onelink.card.service.impl;

import com.ai.abc.util.PerformanceTrace;
import com.ai.bss.business.adapter.onelink.card.service.BatchFindRealtimeGprsInfoByDayService;
import com.ai.bss.business.adapter.onelink.constant.OnelinkConsts;
import com.ai.bss.business.adapter.onelink.utils.HttpServiceUtil;
import com.ai.bss.business.adapter.onelink.utils.XmlEbossUtil;
import com.ai.bss.business.adapter.onelink.utils.XmlElement;
import com.ai.bss.business.dto.adapter.card.QueryBusinessUsageByOneLinkRespDto;
import com.ai.bss.mock.annotations.EnableMocking;
import com.ai.bss.subscriber.model.Subscriber;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class BatchFindRealtimeGprsInfoByDayServiceImpl implements BatchFindRealtimeGprsInfoByDayService {
	private static final Logger log = LoggerFactory.getLogger(BatchFindRealtimeGprsInfoByDayServiceImpl.class);

	/**
	 * If the property is absent the URL is the literal text "Empty" and both timeouts are 0. These
	 * keys are shared with the other EBOSS services in this package, so a change applies to all of
	 * them.
	 */
	@Value("${eboss.service.url:Empty}")
	private String callEbossUrl;

	@Value("${eboss.connect.timeout.limit:0}")
	private int ebossConnectTimeout;

	@Value("${eboss.service.timeout.limit:0}")
	private int ebossServiceTimeout;

	@Override
	@EnableMocking
	public QueryBusinessUsageByOneLinkRespDto callOneLink(Subscriber subscriber, String queryDate) {
		// Only the date varies per call. Type and cycle are constants, so callEBOSS stays general
		// and can serve other query kinds through the interface.
		return callEBOSS(subscriber.getLastICCID(), OnelinkConsts.EBOSS_USED_QUERY_TYPE_GPRS, OnelinkConsts.EBOSS_USED_QUERY_CYCLE_DAY, queryDate);
	}

	@Override
	public QueryBusinessUsageByOneLinkRespDto callEBOSS(String iccid, String queryType, String queryCycle, String queryDate) {
		XmlElement oprType = new XmlElement("OprType", "1");
	    XmlElement paramType = new XmlElement("ParamType", OnelinkConsts.EBOSS_CARD_TYPE_ICCID);
	    XmlElement paramNumber = new XmlElement("ParamNumber", iccid);
	    XmlElement xmlQueryType = new XmlElement("QueryType", queryType);
	    XmlElement xmlQueryCycle = new XmlElement("QueryCycle", queryCycle);
	    XmlElement xmlQueryDate = new XmlElement("QueryDate", queryDate);
		// ParamNumber is added before ParamType, the same order the other EBOSS requests here use;
		// the day query also appends QueryDate.
		XmlElement paramObj = new XmlElement("ParamObj")
				.addInner(paramNumber)
				.addInner(paramType)
				.addInner(xmlQueryType)
				.addInner(xmlQueryCycle)
				.addInner(xmlQueryDate);
		XmlElement inputParamReq = new XmlElement("InputParamReq")
				.addInner(oprType)
				.addInner(paramObj);
		
		// The request goes into SvcCont as already-rendered text, not as an inner element.
		XmlElement svcCont = new XmlElement("SvcCont", inputParamReq.toString(), true);
		XmlElement interBOSS = svcCont.createOuter("InterBOSS");
		String xmlBody =  new StringBuffer()
				  .append(OnelinkConsts.xmlBodyPrehead)
				  .append(interBOSS.toString())
				  .toString();
		Map<String,String> map = new HashMap<String,String>();
		map.put("xmlhead", XmlEbossUtil.getUserQueryXmlhead());
		map.put("xmlbody", xmlBody);
		// The timer brackets only the HTTP post, so building and parsing the XML are not counted.
		long startTime = PerformanceTrace.begin("callEBOSS");

		String retStr = HttpServiceUtil.sendPostRequest(callEbossUrl, map, "UTF-8", ebossConnectTimeout, ebossServiceTimeout);
		PerformanceTrace.timeConsuming("callEBOSS: ", startTime);
		// The raw reply and the parsed map are both logged at info level, whereas the balance and
		// product services log at debug.
		log.info("QueryBusinessUsageByOneLinkRespDto callEBOSS retStr: "+retStr);
		Map<String,String> response = XmlEbossUtil.readSvcContXml(retStr);
		log.info("QueryBusinessUsageByOneLinkRespDto callEBOSS response: "+response);

		// The "ret" payload is parsed without first looking at retCode.
		return XmlEbossUtil.readBusinessUsageXml(response.get("ret"));
	}

}
