/*
 * Fetches one day's SMS usage for a subscriber from EBOSS. callOneLink sends the subscriber's last
 * ICCID and the date to callEBOSS, which nests the query fields under ParamObj, InputParamReq,
 * SvcCont and InterBOSS, posts the head and body to the configured URL, times that POST, logs the
 * raw reply and parses its service content. Only the map's "ret" entry is turned into the usage
 * DTO.
 */
package com.ai.bss.business.adapter.onelink.card.service.impl;

import com.ai.abc.util.PerformanceTrace;
import com.ai.bss.business.adapter.onelink.card.service.BatchFindMonthSmsInfoByDayService;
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
public class BatchFindMonthSmsInfoByDayServiceImpl implements BatchFindMonthSmsInfoByDayService {

    private static final Logger log = LoggerFactory.getLogger(BatchFindMonthSmsInfoByDayServiceImpl.class);

    /**
     * An absent property leaves the literal text "Empty" as the URL; nothing here checks the URL
     * before posting.
     */
    @Value("${eboss.service.url:Empty}")
    private String callEbossUrl;

    /**
     * Asks EBOSS for the SMS usage of the subscriber's last ICCID on queryDate.
     */
    @Override
    @EnableMocking
    public QueryBusinessUsageByOneLinkRespDto callOneLink(Subscriber subscriber, String queryDate) {
        // A null subscriber throws NullPointerException; if the parsed map has no "ret" key,
        // readBusinessUsageXml receives null.
        return XmlEbossUtil.readBusinessUsageXml(callEBOSS(subscriber.getLastICCID(), queryDate).get("ret"));
    }

    private Map<String, String> callEBOSS(String iccid, String queryDate){

        XmlElement OprType = new XmlElement("OprType","1");             //查询实例
        XmlElement ParamType = new XmlElement("ParamType",OnelinkConsts.EBOSS_CARD_TYPE_ICCID);         //请求方号码类别， 1-手机号码，2-ICCID
        XmlElement ParamNumber = new XmlElement("ParamNumber",iccid);   //请求方号码，IMSI或ICCID
        XmlElement QueryType = new XmlElement("QueryType",OnelinkConsts.EBOSS_USED_QUERY_TYPE_SMS);
        XmlElement QueryCycle = new XmlElement("QueryCycle",OnelinkConsts.EBOSS_USED_QUERY_CYCLE_DAY);       //查询周期，1－按月查询；2－按天查询
        // queryDate is copied into the request unchanged; this is the field that the monthly SMS
        // request omits.
        XmlElement QueryDate = new XmlElement("QueryDate",queryDate);                  //查询的日期（按天查询）

        XmlElement paramObj = new XmlElement("ParamObj").addInner(ParamNumber).addInner(ParamType).addInner(QueryType).addInner(QueryCycle).addInner(QueryDate);
        XmlElement inputParamReq = new XmlElement("InputParamReq").addInner(OprType).addInner(paramObj);
        // SvcCont is built from a snapshot string of inputParamReq, so the request tree is fixed
        // once this line runs.
        XmlElement SvcCont = new XmlElement("SvcCont",inputParamReq.toString(),true);
        XmlElement interBOSS = SvcCont.createOuter("InterBOSS");
        String xmlBody = new StringBuffer().append(OnelinkConsts.xmlBodyPrehead).append(interBOSS.toString()).toString();
        Map<String,String> map = new HashMap<String, String>();
        map.put("xmlhead",XmlEbossUtil.getUserQueryXmlhead());
        map.put("xmlbody",xmlBody);
        // The trace brackets only the HTTP call, so the logged time excludes building the XML and
        // parsing the reply.
        long begin = PerformanceTrace.begin("callEBOSS");
        String retStr = HttpServiceUtil.sendPostRequest(callEbossUrl,map,"UTF-8");
        PerformanceTrace.timeConsuming("callEBOSS: ",begin);
        // The whole raw reply is logged at info level on every call, before parsing.
        log.info("BatchFindMonthSmsInfoByDayServiceImpl callEBOSS retStr: " + retStr);
        return XmlEbossUtil.readSvcContXml(retStr);

    }
}
