/*
 * String constants for talking to EBOSS: a success status code, card-identifier type codes, a
 * fixed InterBOSS header document, the XML declaration put in front of request bodies, and
 * query-type and query-cycle codes. All values are Strings, so callers compare them with equals.
 * In the shown code, QueryGprsOpenStatusServiceImpl uses the ICCID type code and the declaration
 * when it builds its request.
 */
package com.ai.bss.business.adapter.onelink.constant;

/**
 * Every member is public static final, so the class is only read through static references and
 * never needs an instance.
 */
public class OnelinkConsts {

	// 成功状态码
	public static final String STATUS_CODE_SUCCESSFUL = "0";

	// 获取用户已用流量量参数类型 ---- 号码 1
	public static final String EBOSS_CARD_TYPE_MSISDN = "1";

	// 获取用户已用流量量参数类型 ---- ICCID 2
	public static final String EBOSS_CARD_TYPE_ICCID = "2";

	// 获取用户已用流量量参数类型 ---- IMSI 3
	public static final String EBOSS_CARD_TYPE_IMSI = "3";
	
	// 获取用户已用流量量登陆EBOSS的固定参数
	public static final String USE_QUERY_XML_HEAD = ""
            + "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
            + "<InterBOSS>\n"
            + "  <BIPType>\n"
            + "    <ActionCode>0</ActionCode>\n"
            + "    <ActivityCode>T4011E033</ActivityCode>\n"
            + "    <BIPCode>BIP4E018</BIPCode> \n"
            + "  </BIPType>\n"
            + "  <RoutingInfo>\n"
            + "    <OrigDomain>JCPT</OrigDomain>\n"
            + "    <RouteType>00</RouteType>\n"
            + "    <Routing>\n"
            + "      <HomeDomain>EBSS</HomeDomain>  \n"
            + "      <RouteValue>99</RouteValue>\n"
            + "    </Routing>\n"
            + "  </RoutingInfo>\n"
            + "  <TestFlag>0</TestFlag>\n"
            + "  <TransInfo>\n"
            + "    <SessionID>2018012217172134285</SessionID>  \n"
            + "    <TransIDO>2018012217172149046</TransIDO>\n"
            + "    <TransIDOTime>20180122171721</TransIDOTime>\n"
            + "  </TransInfo>\n"
            + "  <Version>0100</Version>\n" 
            + "</InterBOSS>";
    
    // XML 声明，拼接在请求报文体之前
	public static final String xmlBodyPrehead = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
	
	/**
	 * Query-type codes, the single-digit strings 1 to 4, one for each usage kind named.
	 */
	public static final String EBOSS_USED_QUERY_TYPE_GPRS = "1";
	public static final String EBOSS_USED_QUERY_TYPE_CALL = "2";
	public static final String EBOSS_USED_QUERY_TYPE_SMS = "3";
	public static final String EBOSS_USED_QUERY_TYPE_ALL = "4";
	
	/**
	 * Cycle codes reuse the values 1 and 2, which the type codes also use, so a bare value does
	 * not tell which group it came from.
	 */
	public static final String EBOSS_USED_QUERY_CYCLE_MONTH = "1";
	public static final String EBOSS_USED_QUERY_CYCLE_DAY = "2";
	

}
