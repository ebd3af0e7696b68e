/*
 * Lists the product packages on a SIM. callEBOSS posts a request keyed by ICCID with OprType "8"
 * and parses the "ret" payload into a product reply DTO. callOneLink copies ICCID, IMSI and MSISDN
 * from that reply, and customer fields from the Subscriber. It then renders each product as its
 * name plus a formatted validity span. When callEBOSS yields null, callOneLink also returns null,
 * so callers must check for it.
 */
package com.ai.bss.business.adapter.onelink.card.service.impl;

import com.ai.abc.util.PerformanceTrace;
import com.ai.bss.business.adapter.onelink.card.service.FindCardProdInfoService;
import com.ai.bss.business.adapter.onelink.constant.OnelinkConsts;
import com.ai.bss.business.adapter.onelink.utils.HttpServiceUtil;
import com.ai.bss.business.adapter.onelink.utils.XmlEbossUtil;
import com.ai.bss.business.adapter.onelink.utils.XmlElement;
import com.ai.bss.business.dto.adapter.card.ProduceDto;
import com.ai.bss.business.dto.adapter.card.QueryProduceByOneLinkRespDto;
import com.ai.bss.business.dto.adapter.card.response.ProduceRespDto;
import com.ai.bss.business.dto.adapter.card.response.QueryProduceRespDtoOld;
import com.ai.bss.mock.annotations.EnableMocking;
import com.ai.bss.subscriber.model.Subscriber;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class FindCardProdInfoServiceImpl implements FindCardProdInfoService {
	private static final Logger log = LoggerFactory.getLogger(FindCardProdInfoServiceImpl.class);

	/**
	 * These use the same property keys and fallbacks as the other EBOSS services, "Empty" for the
	 * URL and 0 for each timeout.
	 */
	@Value("${eboss.service.url:Empty}")
	private String callEbossUrl;

	@Value("${eboss.connect.timeout.limit:0}")
	private int ebossConnectTimeout;

	@Value("${eboss.service.timeout.limit:0}")
	private int ebossServiceTimeout;

	@Override
	@EnableMocking
	public QueryProduceRespDtoOld callOneLink(Subscriber subscriber) {
		// callEBOSS does no retCode check, so any absent or failed reply shows up here only as
		// whatever the parser returns.
		QueryProduceByOneLinkRespDto result = callEBOSS(subscriber.getLastICCID());

		if (null == result)
			return null;

		QueryProduceRespDtoOld queryProduceRespDto = new QueryProduceRespDtoOld();
		queryProduceRespDto.setCustomerId(subscriber.getCustomerId());
		queryProduceRespDto.setCustomerName(subscriber.getCustomerName());
		// Unlike the balance service, these identity fields come from the EBOSS reply, not from
		// the Subscriber.
		queryProduceRespDto.setIccid(result.getIccid());
		queryProduceRespDto.setImsi(result.getImsi());
		queryProduceRespDto.setMsisdn(result.getMsisdn());

		List<ProduceRespDto> produces = new ArrayList<ProduceRespDto>();
		// A reply with no ResultList, no package found, leaves the product list null; like an empty
		// one it gives an empty produce list.
		List<ProduceDto> produceList = null == result.getProdinfos() ? new ArrayList<ProduceDto>() : result.getProdinfos();
		for(ProduceDto produce:produceList){
			ProduceRespDto produceRespDto = new ProduceRespDto();
			produceRespDto.setProdName(produce.getProdName());
			// Each loop iteration builds its own formatter, so no SimpleDateFormat instance is
			// shared between concurrent calls.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
			// The text reads "name:start—end", e.g. "P1:2020/01/01—2020/12/31"; a date that the
			// reply left out is left empty, e.g. "P1:2020/01/01—" for an open-ended package.
			String profInfos = produce.getProdName()+":"+(null == produce.getProdInstefftime() ? "" : formatter.format(produce.getProdInstefftime()))+"—"+(null == produce.getProdInstexptime() ? "" : formatter.format(produce.getProdInstexptime()));
			produceRespDto.setProfInfos(profInfos);
			produces.add(produceRespDto);
		}
		// The list is always set, even when empty, so a successful reply never leaves produce
		// null.
		queryProduceRespDto.setProduce(produces);
		return queryProduceRespDto;
	}

	@Override
	public QueryProduceByOneLinkRespDto callEBOSS(String iccid) {
		// OprType "8" with only the number and its type, the same shape as the balance request.
		XmlElement oprType = new XmlElement("OprType", "8");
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
		log.debug("QueryProduceByOneLinkRespDto callEBOSS retStr: "+retStr);
	
		Map<String,String> response = XmlEbossUtil.readSvcContXml(retStr);
		// The "ret" entry goes straight to the product parser with no status check.
		return XmlEbossUtil.readProduceInfoXml(response.get("ret"));
	}

}
