package com.ai.bss.business.adapter.onelink.card.service.impl;

import com.ai.abc.exception.BaseException;
import com.ai.abc.util.PerformanceTrace;
import com.ai.bss.business.adapter.onelink.card.service.FindCardStatusRealSingleService;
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
     * The defaults apply when a property is missing: the URL falls back to the literal "Empty" and
     * both timeouts fall back to 0. These values go to the HTTP call unchanged.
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
        // The ICCID goes to the remote query with ParamType "2"; the remote result supplies only
        // the status code and text, and every other field comes from the local subscriber.
        QuerySubscriberStatusRespDto querySubscriberStatusRespDto = this.callEBOSS("2", subscriber.getLastICCID());
        if (null != querySubscriberStatusRespDto) {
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
        // Null is returned only if callEBOSS returns null. callEBOSS always returns an object, so
        // a failed query returns a DTO holding subscriber data with null status fields.
        return null;
    }

    @Override
    public QuerySubscriberStatusRespDto callEBOSS(String type, String number) throws BaseException {
        // OprType is always "2". Only ParamType changes with the caller's type argument.
        XmlElement oprType = new XmlElement("OprType", "2");
        XmlElement paramType = new XmlElement("ParamType", type);
        XmlElement paramNumber = new XmlElement("ParamNumber", number);
        XmlElement paramObj = new XmlElement("ParamObj").addInner(paramNumber).addInner(paramType);
        XmlElement inputParamReq = new XmlElement("InputParamReq").addInner(oprType).addInner(paramObj);
        // SvcCont takes the serialized InputParamReq as its content. The third argument selects
        // how that inner XML is embedded.
        XmlElement svcCont = new XmlElement("SvcCont",inputParamReq.toString(), true);
        XmlElement interBOSS = svcCont.createOuter("InterBOSS");
        String xmlBody =
                (new StringBuffer()).append("<?xml version=\"1.0\" encoding=\"utf-8\"?>").append(interBOSS.toString())
                        .toString();
        Map<String, String> map = new HashMap<String, String>();
        // The routing, activity and transaction header is a fixed string, so every request carries
        // the same SessionID, TransIDO and timestamp.
        String xmlhead = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" + "<InterBOSS>\n" + "  <BIPType>\n"
                + "    <ActionCode>0</ActionCode>\n" + "    <ActivityCode>T4011E033</ActivityCode>\n"
                + "    <BIPCode>BIP4E018</BIPCode> \n" + "  </BIPType>\n" + "  <RoutingInfo>\n"
                + "    <OrigDomain>JCPT</OrigDomain>\n" + "    <RouteType>00</RouteType>\n" + "    <Routing>\n"
                + "      <HomeDomain>EBSS</HomeDomain>  \n" + "      <RouteValue>99</RouteValue>\n" + "    </Routing>\n" +
                "  </RoutingInfo>\n"
                + "  <TestFlag>0</TestFlag>\n" + "  <TransInfo>\n"
                + "    <SessionID>2018012217172134285</SessionID>  \n" + "    <TransIDO>2018012217172149046</TransIDO>\n"
                + "    <TransIDOTime>20180122171721</TransIDOTime>\n" + "  </TransInfo>\n" + "  <Version>0100</Version>\n"
                + "</InterBOSS>";
        // The header and the business body are sent as two separate form fields named "xmlhead"
        // and "xmlbody".
        map.put("xmlhead", xmlhead);// 固定xml头
        map.put("xmlbody", xmlBody);// 业务xml

        long startTime = PerformanceTrace.begin("callEBOSS");
        String retStr = HttpServiceUtil
                .sendPostRequest(callEbossUrl, map, "UTF-8", ebossConnectTimeout, ebossServiceTimeout);
        PerformanceTrace.timeConsuming("callEBOSS: ", startTime);
        log.debug("QueryProduceByOneLinkRespDto callEBOSS retStr: " + retStr);

        Map<String, String> svcMap = XmlEbossUtil.readSvcContXml(retStr);
        QuerySubscriberStatusRespDto result = new QuerySubscriberStatusRespDto();
        // Card fields are filled only when retCode is exactly "0". For any other code an empty DTO
        // is returned rather than an exception.
        if ("0".equals(svcMap.get("retCode"))) {
            Map<String, String> cardInfo = XmlEbossUtil.readCardInfoXml(svcMap.get("ret"));
            result.setIccid(cardInfo.get("iccid"));
            result.setImsi(cardInfo.get("imsi"));
            result.setMsisdn(cardInfo.get("msisdn"));
            String statusCode = cardInfo.get("status");
            result.setStatusCode(statusCode);

            // The status code is mapped to its display text through the subscriber status
            // characteristic spec.
            String statusText =
                    characteristicSpecValueService.findBusinessSpecValueDisplayValue(SubscriberConstant.SUBSCRIBER_STATUS_ID, statusCode);
            result.setStatusText(statusText);
        }

        return result;
    }

}
