/*
 * Fetches one day's call usage for a subscriber from EBOSS. callOneLink passes the subscriber's
 * last ICCID and the date to callEBOSS, which nests the query fields under ParamObj,
 * InputParamReq, SvcCont and InterBOSS, posts the head and body to the configured URL and parses
 * the reply's service content. Only the "ret" entry of that map reaches the usage parser.
 */
package com.ai.bss.business.adapter.onelink.card.service.impl;

import com.ai.bss.business.adapter.onelink.card.service.BatchFindCallByDayService;
import com.ai.bss.business.adapter.onelink.constant.OnelinkConsts;
import com.ai.bss.business.adapter.onelink.utils.HttpServiceUtil;
import com.ai.bss.business.adapter.onelink.utils.XmlEbossUtil;
import com.ai.bss.business.adapter.onelink.utils.XmlElement;
import com.ai.bss.business.dto.adapter.card.QueryBusinessUsageByOneLinkRespDto;
import com.ai.bss.mock.annotations.EnableMocking;
import com.ai.bss.subscriber.model.Subscriber;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class BatchFindCallByDayServiceImpl implements BatchFindCallByDayService{

    /**
     * With the property unset, Spring injects the literal text "Empty" rather than failing at
     * startup, so the POST is aimed at that text.
     */
    @Value("${eboss.service.url:Empty}")
    private String callEbossUrl;

    /**
     * Asks EBOSS for the call usage of the subscriber's last ICCID on queryDate.
     */
    @Override
    @EnableMocking
    public QueryBusinessUsageByOneLinkRespDto callOneLink(Subscriber subscriber, String queryDate) {
        // A null subscriber throws NullPointerException here, and a parsed map with no "ret" key
        // passes null on to readBusinessUsageXml.
        return XmlEbossUtil.readBusinessUsageXml(callEBOSS(subscriber.getLastICCID(), queryDate).get("ret"));
    }

    private Map<String, String> callEBOSS(String iccid, String queryDate){

        XmlElement OprType = new XmlElement("OprType","1");             //查询实例
        XmlElement ParamType = new XmlElement("ParamType",OnelinkConsts.EBOSS_CARD_TYPE_ICCID);         //请求方号码类别， 1-手机号码，2-ICCID
        XmlElement ParamNumber = new XmlElement("ParamNumber",iccid);   //请求方号码，IMSI或ICCID
        XmlElement QueryType = new XmlElement("QueryType",OnelinkConsts.EBOSS_USED_QUERY_TYPE_CALL);
        XmlElement QueryCycle = new XmlElement("QueryCycle",OnelinkConsts.EBOSS_USED_QUERY_CYCLE_DAY);       //查询周期，1－按月查询；2－按天查询
        // queryDate goes into the request as given, with no format check or conversion.
        XmlElement QueryDate = new XmlElement("QueryDate",queryDate);                  //查询的日期（按天查询）

        // Children are added in this sequence; QueryDate is the one field that the monthly
        // requests leave out.
        XmlElement paramObj = new XmlElement("ParamObj").addInner(ParamNumber).addInner(ParamType).addInner(QueryType).addInner(QueryCycle).addInner(QueryDate);
        XmlElement inputParamReq = new XmlElement("InputParamReq").addInner(OprType).addInner(paramObj);
        // SvcCont holds the request as text rendered at this point, so changing inputParamReq
        // afterwards has no effect on it.
        XmlElement SvcCont = new XmlElement("SvcCont",inputParamReq.toString(),true);
        XmlElement interBOSS = SvcCont.createOuter("InterBOSS");
        String xmlBody = new StringBuffer().append(OnelinkConsts.xmlBodyPrehead).append(interBOSS.toString()).toString();
        Map<String,String> map = new HashMap<String, String>();
        map.put("xmlhead",XmlEbossUtil.getUserQueryXmlhead());
        map.put("xmlbody",xmlBody);
        // The form carries two entries, xmlhead and xmlbody, posted with UTF-8; the head is
        // fetched again on every call.
        String retStr = HttpServiceUtil.sendPostRequest(callEbossUrl,map,"UTF-8");
        return XmlEbossUtil.readSvcContXml(retStr);

    }
}
