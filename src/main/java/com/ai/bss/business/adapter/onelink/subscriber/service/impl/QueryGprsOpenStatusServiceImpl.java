/*
 * Answers GPRS status queries. The by-card and bulk methods return fixed values from callMockData.
 * findEbossGprsStatus builds an InterBOSS XML body for one ICCID and posts it, with a header from
 * XmlEbossUtil, to the configured EBOSS URL. It then maps the parsed reply into a one-element
 * list. The URL and both timeouts come from Spring properties and are shared by every call.
 */
package com.ai.bss.business.adapter.onelink.subscriber.service.impl;

import com.ai.abc.util.PerformanceTrace;
import com.ai.bss.business.adapter.onelink.constant.OnelinkConsts;
import com.ai.bss.business.adapter.onelink.subscriber.service.QueryGprsOpenStatusService;
import com.ai.bss.business.adapter.onelink.utils.HttpServiceUtil;
import com.ai.bss.business.adapter.onelink.utils.XmlEbossUtil;
import com.ai.bss.business.adapter.onelink.utils.XmlElement;
import com.ai.bss.business.dto.adapter.subs.request.QueryGprsOpenStatusReqDto;
import com.ai.bss.business.dto.adapter.subs.response.QueryGprsOpenStatusRespDto;
import com.ai.bss.mock.annotations.EnableMocking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class QueryGprsOpenStatusServiceImpl implements QueryGprsOpenStatusService {
    
    private static final Logger log = LoggerFactory.getLogger(QueryGprsOpenStatusServiceImpl.class); 
    
    /**
     * If eboss.service.url is absent, startup still succeeds and requests are sent with the
     * literal Empty as their URL.
     */
    @Value("${eboss.service.url:Empty}")
    private String callEbossUrl;
    
    /**
     * Passed unchanged as the connect-timeout argument of sendPostRequest; 0 when the property is
     * absent.
     */
    @Value("${eboss.connect.timeout.limit:0}")
    private int ebossConnectTimeout;
    
    /**
     * Passed unchanged as the service-timeout argument of sendPostRequest; 0 when the property is
     * absent.
     */
    @Value("${eboss.service.timeout.limit:0}")
    private int ebossServiceTimeout;

    /**
     * All three identifiers are ignored; each call returns a new DTO with the same fixed status,
     * access type and IP.
     */
    @Override
    @EnableMocking
    public QueryGprsOpenStatusRespDto findGprsOpenStatusByCardNo(String iccid, String msidn, String imsi) {
        return callMockData(iccid, msidn, imsi);
    }

    /**
     * The iterator is never advanced, so however many requests it holds, the result is the same
     * one-element list.
     */
    @Override
    public List<QueryGprsOpenStatusRespDto> findGprsOpenStatus(
            Iterator<QueryGprsOpenStatusReqDto> queryGprsOpenStatusReqDtos) {
        return callMockData();
    }
    
    /**
     * The argument goes out as ParamNumber with ParamType set to the ICCID code, so it must be an
     * ICCID even though the interface calls it resourceNo.
     */
    @Override
    public List<QueryGprsOpenStatusRespDto> findEbossGprsStatus(String iccid){
        XmlElement oprType = new XmlElement("OprType", "9");
        XmlElement paramType = new XmlElement("ParamType", OnelinkConsts.EBOSS_CARD_TYPE_ICCID);
        XmlElement paramNumber = new XmlElement("ParamNumber",iccid);
        // addInner nests the elements, giving InputParamReq holding OprType and ParamObj, with
        // ParamObj holding ParamNumber and ParamType.
        XmlElement paramObj = new XmlElement("ParamObj").addInner(paramNumber).addInner(paramType);
        XmlElement inputParamReq = new XmlElement("InputParamReq").addInner(oprType).addInner(paramObj);
        // SvcCont gets the already serialised InputParamReq string as its content, not the
        // element, and createOuter then wraps it in an InterBOSS root.
        XmlElement svcCont = new XmlElement("SvcCont",inputParamReq.toString(),true);
        XmlElement interBOSS = svcCont.createOuter("InterBOSS");
        
        // The declaration is joined straight onto the serialised root with no separator, so the
        // body starts with the declaration and then the InterBOSS element.
        String xmlBody=new StringBuffer().append(OnelinkConsts.xmlBodyPrehead).append(interBOSS.toString()).toString();
        // The post carries two named values: xmlhead, built by XmlEbossUtil, and xmlbody, built
        // above.
        Map<String, String> map = new HashMap<String,String>();
        map.put("xmlhead", XmlEbossUtil.getUserQueryXmlhead());
        map.put("xmlbody", xmlBody);
        // The start time from begin is passed to timeConsuming, so the measured span covers only
        // the HTTP post.
        long startTime = PerformanceTrace.begin("callEBOSS");
        String retStr = HttpServiceUtil.sendPostRequest(callEbossUrl, map, "UTF-8",ebossConnectTimeout ,ebossServiceTimeout);
        PerformanceTrace.timeConsuming("callEBOSS: ", startTime);
        log.debug("findEbossGprsStatus callEBOSS retStr: " + retStr);
        // Parsing takes two steps: readSvcContXml reads the reply, and only its ret entry is
        // passed to readGprsOpenStatus.
        Map<String, String> response = XmlEbossUtil.readSvcContXml(retStr);
        Map<String, String> mapGprs = XmlEbossUtil.readGprsOpenStatus(response.get("ret"));
        QueryGprsOpenStatusRespDto queryGprsOpenStatusRespDto = new QueryGprsOpenStatusRespDto();
        // When readGprsOpenStatus yields null, the DTO is still returned with no fields set, so
        // callers get one empty element rather than an empty list. Only status, IP and Rat are
        // copied; the name fields stay unset.
        if( null != mapGprs ) {
            queryGprsOpenStatusRespDto.setGprsStatus(mapGprs.get("GprsStatus"));
            queryGprsOpenStatusRespDto.setIp(mapGprs.get("IP"));
            queryGprsOpenStatusRespDto.setRat(mapGprs.get("Rat"));
        }
        // The list always holds exactly one DTO.
        List<QueryGprsOpenStatusRespDto> list= new ArrayList<QueryGprsOpenStatusRespDto>();
        list.add(queryGprsOpenStatusRespDto);
        return list;
    }

    /**
     * The identifiers are not copied into the result, so the DTO carries no ICCID, MSISDN or IMSI.
     */
    private QueryGprsOpenStatusRespDto callMockData(String iccid, String msidn, String imsi) {
        QueryGprsOpenStatusRespDto queryGprsOpenStatusRespDto = new QueryGprsOpenStatusRespDto();
        queryGprsOpenStatusRespDto.setGprsStatus("01");
        queryGprsOpenStatusRespDto.setGprsStatusName("离线");
        queryGprsOpenStatusRespDto.setRat("6");
        queryGprsOpenStatusRespDto.setRatName("4G");
        queryGprsOpenStatusRespDto.setIp("1.1.1.1");
        return queryGprsOpenStatusRespDto;
    }

    /**
     * Builds a one-element list holding a customer, card identifiers, status, access type and IP,
     * all hard-coded.
     */
    private List<QueryGprsOpenStatusRespDto> callMockData() {
        List<QueryGprsOpenStatusRespDto> queryGprsOpenStatusRespDtos = new ArrayList<QueryGprsOpenStatusRespDto>();
        QueryGprsOpenStatusRespDto queryGprsOpenStatusRespDto = new QueryGprsOpenStatusRespDto();
        queryGprsOpenStatusRespDto.setCustomerId(10001L);
        queryGprsOpenStatusRespDto.setCustomerName("示例企业公司");
        queryGprsOpenStatusRespDto.setIccid("11111111111111111111");
        queryGprsOpenStatusRespDto.setImsi("11111111111111111111");
        queryGprsOpenStatusRespDto.setMsisdn("11111111111111111");
        queryGprsOpenStatusRespDto.setGprsStatus("01");
        queryGprsOpenStatusRespDto.setGprsStatusName("离线");
        queryGprsOpenStatusRespDto.setRat("6");
        queryGprsOpenStatusRespDto.setRatName("4G");
        queryGprsOpenStatusRespDto.setIp("1.1.1.1");
        queryGprsOpenStatusRespDtos.add(queryGprsOpenStatusRespDto);
        return queryGprsOpenStatusRespDtos;
    }

    

}
