/*
 * Looks up one card's live status from the EBOSS endpoint by ICCID. callOneLink passes the
 * subscriber's last ICCID to callEBOSS. callEBOSS builds an InterBOSS XML request and posts it
 * over HTTP using the configured URL and timeouts. It parses the returned service content and,
 * only when the return code equals the success constant, reads the card fields and turns the
 * status code into display text. callOneLink then keeps only the status from that answer and fills
 * every other field from the subscriber.
 */
package com.ai.bss.business.adapter.onelink.card.service.impl;

import com.ai.abc.exception.BaseException;
import com.ai.abc.util.PerformanceTrace;
import com.ai.bss.business.adapter.onelink.card.service.FindCardStatusRealSingleService;
import com.ai.bss.business.adapter.onelink.constant.OnelinkConsts;
import com.ai.bss.business.adapter.onelink.utils.HttpServiceUtil;
import com.ai.bss.business.adapter.onelink.utils.XmlEbossUtil;
import com.ai.bss.business.adapter.onelink.utils.XmlElement;
import com.ai.bss.business.dto.adapter.card.response.QuerySubscriberStatusRespDto;
import com.ai.bss.characteristic.spec.service.CharacteristicSpecValueService;
import com.ai.bss.mock.annotations.EnableMocking;
import com.ai.bss.subscriber.constant.SubscriberConstant;
import com.ai.bss.subscriber.model.Subscriber;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class FindCardStatusRealSingleServiceImpl implements FindCardStatusRealSingleService {

    private static final Logger log = LoggerFactory.getLogger(FindCardStatusRealSingleServiceImpl.class);

    /**
     * When a property is absent, these defaults apply: the literal "Empty" for the URL and 0 for
     * both timeouts, which are passed unchanged to HttpServiceUtil.
     */
    @Value("${eboss.service.url:Empty}")
    private String callEbossUrl;
    @Value("${eboss.connect.timeout.limit:0}")
    private int ebossConnectTimeout;
    @Value("${eboss.service.timeout.limit:0}")
    private int ebossServiceTimeout;

    @Autowired
    private CharacteristicSpecValueService characteristicSpecValueService;

    @Override
    @EnableMocking
    public QuerySubscriberStatusRespDto callOneLink(Subscriber subscriber) throws Exception {
        // Only the status code and status text of the EBOSS answer are used here. ICCID, IMSI,
        // MSISDN and customer data come from the subscriber record.
        QuerySubscriberStatusRespDto querySubscriberStatusRespDto = this.callEBOSS(OnelinkConsts.EBOSS_CARD_TYPE_ICCID, subscriber.getLastICCID());
        if (null != querySubscriberStatusRespDto) {
            // A new DTO is built because the EBOSS answer carries no customer id or name. If EBOSS
            // reported a failure, the status code and text copied here are null.
            QuerySubscriberStatusRespDto result = new QuerySubscriberStatusRespDto();
            result.setCustomerId(subscriber.getCustomerId());
            result.setCustomerName(subscriber.getCustomerName());
            result.setIccid(subscriber.getLastICCID());
            result.setImsi(subscriber.getImsi());
            result.setMsisdn(subscriber.getAccessNumber());
            result.setStatusCode(querySubscriberStatusRespDto.getStatusCode());
            result.setStatusText(querySubscriberStatusRespDto.getStatusText());
            return result;
        }
        return null;
    }

    @Override
    public QuerySubscriberStatusRespDto callEBOSS(String type, String number) throws BaseException {
        // OprType is fixed at "2". ParamObj holds the number and the type, with ParamNumber added
        // before ParamType.
        XmlElement oprType = new XmlElement("OprType", "2");
        XmlElement paramType = new XmlElement("ParamType", type);
        XmlElement paramNumber = new XmlElement("ParamNumber", number);
        XmlElement paramObj = new XmlElement("ParamObj").addInner(paramNumber).addInner(paramType);
        XmlElement inputParamReq = new XmlElement("InputParamReq").addInner(oprType).addInner(paramObj);
        // The request element is turned into a string and used as the content of SvcCont, which is
        // then wrapped in an InterBOSS outer element.
        XmlElement svcCont = new XmlElement("SvcCont",inputParamReq.toString(), true);
        XmlElement interBOSS = svcCont.createOuter("InterBOSS");
        // The business body is the fixed prefix constant followed by the InterBOSS XML.
        String xmlBody =
                new StringBuffer().append(OnelinkConsts.xmlBodyPrehead).append(interBOSS.toString())
                        .toString();
        Map<String, String> map = new HashMap<String, String>();
        // The routing, activity and transaction header is the fixed USE_QUERY_XML_HEAD, so every
        // request carries the same SessionID, TransIDO and timestamp.
        // The header and the business body are sent as two separate form fields named "xmlhead"
        // and "xmlbody".
        map.put("xmlhead", OnelinkConsts.USE_QUERY_XML_HEAD);// 固定xml头
        map.put("xmlbody", xmlBody);// 业务xml

        // The timing covers only the HTTP post, not building the XML or parsing the reply.
        long startTime = PerformanceTrace.begin("callEBOSS");
        String retStr = HttpServiceUtil
                .sendPostRequest(callEbossUrl, map, "UTF-8", ebossConnectTimeout, ebossServiceTimeout);
        PerformanceTrace.timeConsuming("callEBOSS: ", startTime);
        log.debug("QueryProduceByOneLinkRespDto callEBOSS retStr: " + retStr);

        // readSvcContXml gives the return code under "retCode" and the inner card payload under
        // "ret".
        Map<String, String> svcMap = XmlEbossUtil.readSvcContXml(retStr);
        // The result is created before the check, so any return code other than success yields an
        // empty DTO rather than null or an exception.
        QuerySubscriberStatusRespDto result = new QuerySubscriberStatusRespDto();
        if (OnelinkConsts.STATUS_CODE_SUCCESSFUL.equals(svcMap.get("retCode"))) {
            // The "ret" payload is parsed a second time, into card fields keyed iccid, imsi,
            // msisdn and status.
            Map<String, String> cardInfo = XmlEbossUtil.readCardInfoXml(svcMap.get("ret"));
            result.setIccid(cardInfo.get("iccid"));
            result.setImsi(cardInfo.get("imsi"));
            result.setMsisdn(cardInfo.get("msisdn"));
            String statusCode = cardInfo.get("status");
            result.setStatusCode(statusCode);

            // The raw status code is looked up as a value of the subscriber-status characteristic
            // spec to get its display text.
            String statusText =
                    characteristicSpecValueService.findBusinessSpecValueDisplayValue(SubscriberConstant.SUBSCRIBER_STATUS_ID, statusCode);
            result.setStatusText(statusText);
        }

        return result;
    }

}
