/*
 * Fetches a SIM's balance from EBOSS by ICCID and combines it with the subscriber's own identity
 * fields into a balance DTO. callEbossBalance sends a request carrying only the number and its
 * type, unwraps the SvcCont reply, and parses "ret" only when retCode matches the success
 * constant; otherwise it returns an empty string. In the DTO built by callOneLink, every field
 * except the balance comes from the Subscriber object, never from the reply.
 */
package com.ai.bss.business.adapter.onelink.card.service.impl;

import com.ai.abc.util.PerformanceTrace;
import com.ai.bss.business.adapter.onelink.card.service.FindBalanceRrealSingleService;
import com.ai.bss.business.adapter.onelink.constant.OnelinkConsts;
import com.ai.bss.business.adapter.onelink.utils.HttpServiceUtil;
import com.ai.bss.business.adapter.onelink.utils.XmlEbossUtil;
import com.ai.bss.business.adapter.onelink.utils.XmlElement;
import com.ai.bss.business.dto.adapter.card.response.QueryBalanceRespDto;
import com.ai.bss.infrastructure.protocol.ResponseResult;
import com.ai.bss.mock.annotations.EnableMocking;
import com.ai.bss.subscriber.model.Subscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class FindBalanceRrealSingleServiceImpl implements FindBalanceRrealSingleService {
	private static final Logger log = LoggerFactory.getLogger(FindBalanceRrealSingleServiceImpl.class);

	@Value("${eboss.service.url:Empty}")
	private String callEbossUrl;

	@Value("${eboss.connect.timeout.limit:0}")
	private int ebossConnectTimeout;

	@Value("${eboss.service.timeout.limit:0}")
	private int ebossServiceTimeout;

	@Override
	@EnableMocking
	public QueryBalanceRespDto callOneLink(Subscriber subscriber) {
		// The balance is fetched before the DTO is built. When the reply is not successful the DTO
		// still carries every identity field, with an empty balance.
		String balance = callEbossBalance(subscriber.getLastICCID());

		QueryBalanceRespDto result = new QueryBalanceRespDto();
		result.setCustomerId(subscriber.getCustomerId());
		result.setCustomerName(subscriber.getCustomerName());
		// This is the same ICCID that was just queried, so the DTO echoes the request key.
		result.setIccid(subscriber.getLastICCID());
		result.setMsisdn(subscriber.getAccessNumber());
		result.setImsi(subscriber.getImsi());

		result.setBalance(balance);

		return result;
	}

	private ResponseResult<List<Map<String,String>>> callMock(String msisdn) {
		List<Map<String,String>> list = new ArrayList<Map<String,String>>();
		Map<String,String> result = new HashMap<String,String>();
		result.put("balance", "11.23");
		list.add(result);
		
		return ResponseResult.sucess(list);
	}

	@Override
	public String callEbossBalance(String iccid) {
		// OprType is "6" here. Unlike the usage queries, the request has no query type, cycle or
		// date.
		XmlElement oprType = new XmlElement("OprType", "6");
	    XmlElement paramType = new XmlElement("ParamType", OnelinkConsts.EBOSS_CARD_TYPE_ICCID);
	    XmlElement paramNumber = new XmlElement("ParamNumber", iccid);
		XmlElement paramObj = new XmlElement("ParamObj")
				.addInner(paramNumber)
				.addInner(paramType);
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

		String retStr = HttpServiceUtil.sendPostRequest(callEbossUrl, map, "UTF-8", ebossConnectTimeout, ebossServiceTimeout);
		PerformanceTrace.timeConsuming("callEBOSS: ", startTime);
		// The reply is logged at debug, so it does not show at info level.
		log.debug("callEbossBalance retStr: "+retStr);

		Map<String,String> mapBalance = XmlEbossUtil.readSvcContXml(retStr);

		// The comparison starts from the constant, so a reply without retCode makes equals return
		// false rather than throw.
		if(OnelinkConsts.STATUS_CODE_SUCCESSFUL.equals(mapBalance.get("retCode"))) {
			String ret = mapBalance.get("ret");
			return XmlEbossUtil.readBalanceXml(ret);
		}

		// Any reply that is not successful yields "", not null. Callers see an empty balance and
		// no error object.
		return "";
	}

}
