/*
 * Fetches monthly call usage for a subscriber from EBOSS. callOneLink hands the subscriber's last
 * ICCID to callEBOSS, which builds the nested InterBOSS request with a monthly QueryCycle and no
 * date, posts it with the query head to the configured URL, and parses the service content of the
 * reply. The usage parser sees only the "ret" entry.
 */
package com.ai.bss.business.adapter.onelink.card.service.impl;

import com.ai.bss.business.adapter.onelink.card.service.BatchFindCallService;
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
public class BatchFindCallServiceImpl implements BatchFindCallService {

    /**
     * Falls back to the literal text "Empty" when the property is absent, so startup succeeds but
     * requests target that text.
     */
    @Value("${eboss.service.url:Empty}")
    private String callEbossUrl;

    /**
     * Asks EBOSS for the call usage of the subscriber's last ICCID in the current month.
     */
    @Override
    @EnableMocking
    public QueryBusinessUsageByOneLinkRespDto callOneLink(Subscriber subscriber) {
        // A null subscriber throws NullPointerException, and a reply map lacking "ret" gives the
        // parser null.
        return XmlEbossUtil.readBusinessUsageXml(callEBOSS(subscriber.getLastICCID()).get("ret"));
    }

    private Map<String, String> callEBOSS(String iccid){

        XmlElement OprType = new XmlElement("OprType","1");             //查询实例
        XmlElement ParamType = new XmlElement("ParamType",OnelinkConsts.EBOSS_CARD_TYPE_ICCID);         //请求方号码类别， 1-手机号码，2-ICCID
        XmlElement ParamNumber = new XmlElement("ParamNumber",iccid);   //请求方号码，IMSI或ICCID
        XmlElement QueryType = new XmlElement("QueryType",OnelinkConsts.EBOSS_USED_QUERY_TYPE_CALL);
        // The monthly cycle is why no QueryDate is built here, unlike in the per-day request.
        XmlElement QueryCycle = new XmlElement("QueryCycle",OnelinkConsts.EBOSS_USED_QUERY_CYCLE_MONTH);       //查询周期，1－按月查询；2－按天查询

        // ParamObj gets its four children in this sequence.
        XmlElement paramObj = new XmlElement("ParamObj").addInner(ParamNumber).addInner(ParamType).addInner(QueryType).addInner(QueryCycle);
        XmlElement inputParamReq = new XmlElement("InputParamReq").addInner(OprType).addInner(paramObj);
        XmlElement SvcCont = new XmlElement("SvcCont",inputParamReq.toString(),true);
        XmlElement interBOSS = SvcCont.createOuter("InterBOSS");
        // The request body is the OnelinkConsts prefix followed directly by the InterBOSS
        // element's text.
        String xmlBody = new StringBuffer().append(OnelinkConsts.xmlBodyPrehead).append(interBOSS.toString()).toString();
        Map<String,String> map = new HashMap<String, String>();
        map.put("xmlhead",XmlEbossUtil.getUserQueryXmlhead());
        map.put("xmlbody",xmlBody);
        // Any exception from the POST or from parsing propagates to callOneLink's caller, since
        // nothing here catches it.
        String retStr = HttpServiceUtil.sendPostRequest(callEbossUrl,map,"UTF-8");
        return XmlEbossUtil.readSvcContXml(retStr);

    }
}
