/*
 * Fetches monthly SMS usage for a subscriber from EBOSS. callOneLink hands the subscriber's last
 * ICCID to callEBOSS, which builds the InterBOSS request with a monthly QueryCycle and no date,
 * posts it with the query head to the configured URL, times the POST, logs the raw reply and
 * parses its service content. Only the "ret" entry reaches the usage parser.
 */
package com.ai.bss.business.adapter.onelink.card.service.impl;

import com.ai.abc.util.PerformanceTrace;
import com.ai.bss.business.adapter.onelink.card.service.BatchFindMonthSmsInfoService;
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
public class BatchFindMonthSmsInfoServiceImpl implements BatchFindMonthSmsInfoService {
    private static final Logger log = LoggerFactory.getLogger(BatchFindMonthSmsInfoServiceImpl.class);

    /**
     * Spring supplies the literal text "Empty" when the property is missing; the URL is used as is
     * when posting.
     */
    @Value("${eboss.service.url:Empty}")
    private String callEbossUrl;

    /**
     * Asks EBOSS for the SMS usage of the subscriber's last ICCID in the current month.
     */
    @Override
    @EnableMocking
    public QueryBusinessUsageByOneLinkRespDto callOneLink(Subscriber subscriber) {
        // A null subscriber throws NullPointerException before any request is built; a reply map
        // without "ret" gives the parser null.
        return XmlEbossUtil.readBusinessUsageXml(callEBOSS(subscriber.getLastICCID()).get("ret"));
    }

    private Map<String, String> callEBOSS(String iccid){

        XmlElement OprType = new XmlElement("OprType","1");             //查询实例
        XmlElement ParamType = new XmlElement("ParamType",OnelinkConsts.EBOSS_CARD_TYPE_ICCID);         //请求方号码类别， 1-手机号码，2-ICCID
        XmlElement ParamNumber = new XmlElement("ParamNumber",iccid);   //请求方号码，IMSI或ICCID
        XmlElement QueryType = new XmlElement("QueryType",OnelinkConsts.EBOSS_USED_QUERY_TYPE_SMS);
        // With the monthly cycle no QueryDate element is created, unlike in the per-day SMS
        // request.
        XmlElement QueryCycle = new XmlElement("QueryCycle",OnelinkConsts.EBOSS_USED_QUERY_CYCLE_MONTH);       //查询周期，1－按月查询；2－按天查询

        XmlElement paramObj = new XmlElement("ParamObj").addInner(ParamNumber).addInner(ParamType).addInner(QueryType).addInner(QueryCycle);
        XmlElement inputParamReq = new XmlElement("InputParamReq").addInner(OprType).addInner(paramObj);
        XmlElement SvcCont = new XmlElement("SvcCont",inputParamReq.toString(),true);
        XmlElement interBOSS = SvcCont.createOuter("InterBOSS");
        // The body is the OnelinkConsts prefix with the InterBOSS text appended directly after it.
        String xmlBody = new StringBuffer().append(OnelinkConsts.xmlBodyPrehead).append(interBOSS.toString()).toString();
        Map<String,String> map = new HashMap<String, String>();
        map.put("xmlhead",XmlEbossUtil.getUserQueryXmlhead());
        map.put("xmlbody",xmlBody);
        // Timing covers just the POST, not XML building or parsing.
        long begin = PerformanceTrace.begin("callEBOSS");
        String retStr = HttpServiceUtil.sendPostRequest(callEbossUrl,map,"UTF-8");
        PerformanceTrace.timeConsuming("callEBOSS: ",begin);
        // Logs the full raw reply at info level on every call; nothing here catches exceptions, so
        // a failed POST or parse reaches the caller.
        log.info("BatchFindMonthSmsInfoServiceImpl callEBOSS retStr: " + retStr);
        return XmlEbossUtil.readSvcContXml(retStr);

    }
}
