/*
 * Asks EBOSS for a SIM's GPRS usage over the month cycle. It differs from the day variant in three
 * ways: there is no QueryDate element, no timeout settings are passed to the HTTP post, and the
 * private callEBOSS returns the raw SvcCont map. That last difference leaves the parsing of "ret"
 * to callOneLink.
 */
package com.ai.bss.business.adapter.onelink.card.service.impl;

import com.ai.abc.util.PerformanceTrace;
import com.ai.bss.business.adapter.onelink.card.service.BatchFindRealtimeGprsInfoService;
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

/**
 * Monthly GPRS usage through EBOSS: callOneLink asks callEBOSS below for the subscriber's last
 * ICCID.
 */
@Service
public class BatchFindRealtimeGprsInfoServiceImpl implements BatchFindRealtimeGprsInfoService {
	private static final Logger log = LoggerFactory.getLogger(BatchFindRealtimeGprsInfoServiceImpl.class);

	/**
	 * This is the only setting read here; this class reads no timeout properties.
	 */
	@Value("${eboss.service.url:Empty}")
	private String callEbossUrl;

	@Override
	@EnableMocking
	public QueryBusinessUsageByOneLinkRespDto callOneLink(Subscriber subscriber) {
		// The SvcCont map is read first and its "ret" entry is parsed second. The "ret" value is
		// taken whatever retCode says.
		return XmlEbossUtil.readBusinessUsageXml(callEBOSS(subscriber.getLastICCID()).get("ret"));
	}

	private Map<String,String> callEBOSS(String iccid) {
		XmlElement oprType = new XmlElement("OprType", "1");
	    XmlElement paramType = new XmlElement("ParamType", OnelinkConsts.EBOSS_CARD_TYPE_ICCID);
	    XmlElement paramNumber = new XmlElement("ParamNumber", iccid);
	    XmlElement queryType = new XmlElement("QueryType", OnelinkConsts.EBOSS_USED_QUERY_TYPE_GPRS);
	    // Apart from QueryDate being absent, this month cycle value is the only difference from
	    // the day request body.
	    XmlElement queryCycle = new XmlElement("QueryCycle", OnelinkConsts.EBOSS_USED_QUERY_CYCLE_MONTH);
		XmlElement paramObj = new XmlElement("ParamObj")
				.addInner(paramNumber)
				.addInner(paramType)
				.addInner(queryType)
				.addInner(queryCycle);
		XmlElement inputParamReq = new XmlElement("InputParamReq")
				.addInner(oprType)
				.addInner(paramObj);
		
		XmlElement svcCont = new XmlElement("SvcCont", inputParamReq.toString(), true);
		XmlElement interBOSS = svcCont.createOuter("InterBOSS");
		String xmlBody =  new StringBuffer()
				  .append(OnelinkConsts.xmlBodyPrehead)
				  .append(interBOSS.toString())
				  .toString();
		Map<String,String> map = new HashMap<String,String>();
		map.put("xmlhead", XmlEbossUtil.getUserQueryXmlhead());
		map.put("xmlbody", xmlBody);
		long startTime = PerformanceTrace.begin("callEBOSS");

		// This uses the three-argument post, so the connect and service timeouts are whatever
		// HttpServiceUtil uses by default.
		String retStr = HttpServiceUtil.sendPostRequest(callEbossUrl, map, "UTF-8");
		PerformanceTrace.timeConsuming("callEBOSS: ", startTime);
		log.info("BatchFindRealtimeGprsInfoServiceImpl callEBOSS retStr: "+retStr);
	
		// The whole map is returned so that callOneLink can choose the "ret" entry itself.
		return XmlEbossUtil.readSvcContXml(retStr);
	}

}
