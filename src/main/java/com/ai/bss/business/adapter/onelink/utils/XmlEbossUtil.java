/*
 * Builds request headers for an XML interface and turns the XML replies it returns into maps,
 * lists, arrays and response objects. Each reader first passes the reply text to parseXml, which
 * turns off external entities and external DTD loading. It then walks named child elements of the
 * root, mostly ResultList, ParamInfo, ProdInfo, SessionInfo and FailList. The two header builders
 * each call generateEbossTransId once and reuse that value for the session ID, the transaction ID
 * and its time. Readers differ on failure: some return null, some return empty or partly filled
 * results, and some log the error and return whatever they had built.
 */
package com.ai.bss.business.adapter.onelink.utils;

import com.ai.bss.business.dto.adapter.card.ProduceDto;
import com.ai.bss.business.dto.adapter.card.QueryBusinessUsageByOneLinkRespDto;
import com.ai.bss.business.dto.adapter.card.QueryProduceByOneLinkRespDto;
import com.ai.bss.business.dto.adapter.card.response.QueryCommunicationCardStatusRespDto;

import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.commons.lang.StringUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

public class XmlEbossUtil {
	
	private static final Logger log = LoggerFactory.getLogger(XmlEbossUtil.class);	
		
	//生成ebossTransId
	public static String generateEbossTransId(){
		
		// Stays empty only if formatting throws, so callers never get null.
		String transId = "";
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		try {
			String dateStr = simpleDateFormat.format(new Date());
			// nextInt(99) gives 0 to 98. A draw of 7 adds one digit and a draw of 42 adds two.
			int randomIndex = new Random().nextInt(99);
			transId = new StringBuffer().append(dateStr).append(randomIndex).toString();
		}catch (Exception e) {
			log.error("generateEbossTransId exception:"+e);
		}
		
		return transId;
		
	}
	
	//解析XML文本，不加载外部实体和外部DTD
	private static Document parseXml(String xml) throws DocumentException {
		// No text, as when the reply had no SvcCont, fails like any other unparsable reply.
		if (xml == null) {
			throw new DocumentException("No XML to parse");
		}
		SAXReader reader = new SAXReader();
		// A reader that rejects one of these features raises SAXException. It is wrapped as
		// DocumentException so callers treat it like any other parse failure.
		try {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			throw new DocumentException(e);
		}
		return reader.read(new StringReader(xml));
	}
	
	
	/**
	 * The same transId fills SessionID and TransIDO. TransIDOTime takes its first 14 characters,
	 * the yyyyMMddHHmmss part. The fixed codes are sent exactly as written.
	 */
	public static String getUserQueryXmlhead(){
		String transId = generateEbossTransId();
		return new StringBuilder().append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n").append("<InterBOSS>\n").append("  <BIPType>\n").append("    <ActionCode>0</ActionCode>\n").append("    <ActivityCode>T4011E033</ActivityCode>\n").append("    <BIPCode>BIP4E018</BIPCode> \n").append("  </BIPType>\n").append("  <RoutingInfo>\n").append("    <OrigDomain>JCPT</OrigDomain>\n").append("    <RouteType>00</RouteType>\n").append("    <Routing>\n").append("      <HomeDomain>EBSS</HomeDomain>  \n").append("      <RouteValue>99</RouteValue>\n").append("    </Routing>\n").append("  </RoutingInfo>\n").append("  <TestFlag>0</TestFlag>\n").append("  <TransInfo>\n").append("    <SessionID>").append(transId).append("</SessionID>  \n").append("    <TransIDO>").append(transId).append("</TransIDO>\n").append("    <TransIDOTime>").append(transId.substring(0, 14)).append("</TransIDOTime>\n").append("  </TransInfo>\n").append("  <Version>0100</Version>\n").append("</InterBOSS>").toString();
	}	

	/**
	 * Builds the same header shape as getUserQueryXmlhead with its own ActivityCode and BIPCode
	 * and no indentation. It takes a fresh transId on each call.
	 */
	public static String getCardSynchroXmlhead(){
		String transId = generateEbossTransId();
		return new StringBuilder()
				
				.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n")
				.append("<InterBOSS>\n")
				.append("<BIPType>\n")
				.append("<ActionCode>0</ActionCode>\n")
				.append("<ActivityCode>T4011E038</ActivityCode>\n")
				.append("<BIPCode>BIP4E023</BIPCode> \n")
				.append("</BIPType>\n")
				.append("<RoutingInfo>\n")
				.append("<OrigDomain>JCPT</OrigDomain>\n")
				.append("<RouteType>00</RouteType>\n")
				.append("<Routing>\n")
				.append("<HomeDomain>EBSS</HomeDomain> \n")
				.append("<RouteValue>99</RouteValue>\n")
				.append("</Routing>\n")
				.append("</RoutingInfo>\n")
				.append("<TestFlag>0</TestFlag>\n")
				.append("<TransInfo>\n")
				.append("<SessionID>").append(transId).append("</SessionID> \n")
				.append("<TransIDO>").append(transId).append("</TransIDO>\n")
				.append("<TransIDOTime>").append(transId.substring(0, 14)).append("</TransIDOTime>\n")
				.append("</TransInfo>\n")
				.append("<Version>0100</Version>\n")
				.append("</InterBOSS>\n")
				.toString();
	}	

	/**
	 * 读取XML，获得返回SvcCont节点的内容
	 * 成功retCode为0，失败retCode为1
	 * @param xml
	 * @return
	 */
	public static Map<String, String> readSvcContXml(String xml){
		// Parse failures are caught below, so the caller gets this map empty, with no retCode.
		Map<String,String> map = new HashMap<String,String>();
		Document doc = null;    
		try {          
			doc = parseXml(xml);
			Element rootElt = doc.getRootElement();
			log.debug("根节点："+rootElt.getName());
			
			// Each Response overwrites retCode, so the last one decides it. With RspCode 0000 then
			// 1001, retCode is "1" and ret is "1001". With 1001 then 0000, retCode ends as "0" and
			// ret is replaced by SvcCont below.
			Iterator iter = rootElt.elementIterator("Response");
			while (iter.hasNext()) {
			    Element recordEle = (Element) iter.next(); 
			    String rspCode = recordEle.elementTextTrim("RspCode");
			    log.debug("rspCode:"+rspCode);
			    if(!"0000".equals(rspCode)){
			    	map.put("retCode", "1");
					map.put("ret", recordEle.elementTextTrim("RspCode"));
			    	continue;			    			    	
			    }
				map.put("retCode", "0");				
			}
			// On failure "ret" keeps the RspCode. Otherwise it holds the SvcCont text, which is null
			// when SvcCont is absent.
			String svcCont = rootElt.elementTextTrim("SvcCont");
			// This is also true when there is no Response element at all. The map then holds only
			// "ret" set to the SvcCont text.
			if(!"1".equals(map.get("retCode"))){
				map.put("ret", svcCont);
			}
		} catch (DocumentException e) {			
			log.error("readSvcContXml DocumentException: "+e);
		} catch (Exception e) {
			log.error("readSvcContXml Exception: "+e);
		}
		return map;
	}
	
	
	
	/**
	 * 
	 * 读取XML，获得卡状态返回的状态码
	 * @param xml
	 * @return  String
	 *
	 */
	public static String readCardStatusXml(String xml){
		// Returned as it is when parsing fails, when ResultList is missing (the null access is
		// caught) or when there is no ParamInfo.
		Document doc = null; 
		String rspCode = "00";
			try {          
				doc = parseXml(xml);
				Element rootElt = doc.getRootElement();
				log.debug("readCardStatusXml根节点："+rootElt.getName());
				Element resultList = rootElt.element("ResultList");			
				Iterator iter = resultList.elementIterator("ParamInfo");
				// Each ParamInfo overwrites rspCode, so the last entry's Status is returned. A
				// ParamInfo without Status gives null.
				while (iter.hasNext()) {
				    Element recordEle = (Element) iter.next(); 
					rspCode = recordEle.elementTextTrim("Status");
				}
			} catch (Exception e) {
				log.error("readCardStatusXml Exception: "+e);
			}
		return rspCode;		
	}
	
	/**
	 * 
	 * 读取XML，获得卡状态,iccid的详细信息
	 * @param xml
	 * @return  Map
	 *
	 */
		public static Map<String, String> readCardInfoXml(String xml){
			Document doc = null; 
			// Empty on parse failure or a missing ResultList, because the exception is caught and
			// logged.
			Map<String, String> map = new HashMap<String, String>();
				try {          
					doc = parseXml(xml);
					Element rootElt = doc.getRootElement();
					log.debug("readCardStatusXml根节点："+rootElt.getName());
					Element resultList = rootElt.element("ResultList");			
					Iterator iter = resultList.elementIterator("ParamInfo");
					// Every ParamInfo writes the same four keys, so with several cards only the
					// last card's values remain.
					while (iter.hasNext()) {
					    Element recordEle = (Element) iter.next(); 
						String status = recordEle.elementTextTrim("Status");
						String msisdn = recordEle.elementTextTrim("MSISDN");
						String imsi = recordEle.elementTextTrim("IMSI");
						String iccid = recordEle.elementTextTrim("ICCID");
						map.put("status", status);
						map.put("msisdn", msisdn);
						map.put("imsi", imsi);
						map.put("iccid", iccid);
					}
				} catch (Exception e) {
					log.error("readCardStatusXml Exception: "+e);
				}
			return map;		
		}
	
		
		/**
		 * 
		 * 批量读取XML，获得卡状态,iccid的详细信息
		 * @param xml
		 * @return  List<Map<String, String>>
		 *
		 */
			public static List<Map<String, String>> readBatchCardInfoXml(String xml){
				Document doc = null; 
				// Cards that succeeded come first, in document order. Cards from FailList are
				// added after them.
				List<Map<String, String>> list= new ArrayList<Map<String, String>>();
					try {          
						doc = parseXml(xml);
						Element rootElt = doc.getRootElement();
						log.debug("readBatchCardInfoXml："+rootElt.getName());
						Element resultList = rootElt.element("ResultList");			
						// A missing ResultList, as when every card failed, gives no ParamInfo, and
						// FailList is still read below.
						Iterator iter = null == resultList ? Collections.emptyIterator() : resultList.elementIterator("ParamInfo");
						while (iter.hasNext()) {
						    Element recordEle = (Element) iter.next(); 
							String status = recordEle.elementTextTrim("Status");
							String msisdn = recordEle.elementTextTrim("MSISDN");
							String imsi = recordEle.elementTextTrim("IMSI");
							String iccid = recordEle.elementTextTrim("ICCID");
							// A fresh map per ParamInfo keeps each card's values separate in the
							// list.
							Map<String, String> map = new HashMap<String, String>();
							map.put("status", status);
							map.put("msisdn", msisdn);
							map.put("imsi", imsi);
							map.put("iccid", iccid);
							list.add(map);
						}
						//读取失败iccid
					Element failedList = rootElt.element("FailList");	
					if(null != failedList){
						Iterator iterParamNumber = failedList.elementIterator("ParamNumber");
						while(iterParamNumber.hasNext()){
							Element recordEle = (Element) iterParamNumber.next(); 
							Map<String, String> map = new HashMap<String, String>();
							// Failed cards are marked with status "-99" and have no msisdn or imsi
							// keys. The iccid is the ParamNumber text.
							map.put("status", "-99");
							map.put("iccid", recordEle.getData().toString());
							// Every failed card gets the string form of the whole FailList
							// element, not only its own entry.
							map.put("failReason", failedList.toString());
							list.add(map);
						}
					}
					} catch (Exception e) {
						log.error("readCardStatusXml Exception: "+e);
					}
				return list;		
			}
		
			
			/**
			 * 
			 * 读取XML，获得返回的Balance
			 * @param xml
			 * @return  String
			 *
			 */
			public static String readBalanceXml(String xml){
				// Empty string for empty or null input, for a missing Balance element and for
				// parse errors.
				String balance = "";
				try{
					if(StringUtils.isEmpty(xml)){
						return balance;
					}	
					Document doc = parseXml(xml);
					Element rootElt = doc.getRootElement();
					log.debug("readBalanceXml根节点："+rootElt.getName());
					Element element = rootElt.element("Balance");
					if(null != element){
						// getData on an element is its text, so a Balance with no text gives the
						// empty string rather than null.
						balance = String.valueOf(element.getData());
				}
				} catch (Exception e) {
					log.error("readBalanceXml Exception: "+e);
				}	
			return balance;		
	}
		
			
			
	/**
	 * 
	 * 读取Xml 卡状态同步返回的信息内容
	 * @param xml
	 * @return  List<Map<String,String>>
	 *
	 */
	public static List<Map<String, String>> readSynchronXml(String xml){
		Document doc = null;    
		Map<String,String> map = new HashMap<String,String>();
			
			// The parse is kept apart from the walk below, so only parse errors are caught. A null
			// doc can never reach the walk.
			try {          
					doc = parseXml(xml);
			}catch (Exception e) {
					log.error("readSynchronXml Exception: "+e);
					// An unparsable reply gives an empty list.
					return new ArrayList<Map<String, String>>();
				}
			Element rootElt = doc.getRootElement();
			log.debug("readSynchronXml根节点："+rootElt.getName());		
			
			// Produces one map per UD1 child of the root, in document order.
			Iterator iter = rootElt.elementIterator("UD1");
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			while (iter.hasNext()) {					
					
				    Element recordEle = (Element) iter.next(); 
				    
				    // The raw UD1 XML is kept so a caller can re-read it, for example with
				    // getIccid.
				    String strUd1 = recordEle.asXML();	
					// Replaces the map created at the top, so UD1 entries never share state.
					map = new HashMap<>();
				    map.put("UD1", strUd1);
				    
				    log.debug("readSynchronXml strUd1: "+strUd1);		

					Element elementResult = recordEle.element("Result");
					if(null != elementResult){
					Element elementRspCode = elementResult.element("RspCode");
					if(null != elementRspCode){
					String rspCode = String.valueOf(elementRspCode.getData());
					if(StringUtils.isNotEmpty(rspCode)){
						log.debug("readSynchronXml rspCode: "+rspCode);
						// Only the exact text "0" counts as success and sets ret "0". Any other
						// non-empty RspCode sets ret "1". A UD1 without Result or RspCode keeps
						// only the "UD1" key.
						if("0".equals(rspCode)){
							map.put("ret", "0");
							map.put("rspCode", rspCode);
						}else{
							map.put("ret", "1");
							map.put("rspCode", rspCode);
						}
					}
				}
			}
				list.add(map);
			}
			log.debug("readSynchronXml list: "+list);

			return list;
	}	
	
	
	
	/**
	 * 
	 * 读取用户流量使用情况的信息内容
	 * @param xml
	 * @return  QueryBusinessUsageByOneLinkRespDto
	 *
	 */
	public static QueryBusinessUsageByOneLinkRespDto readBusinessUsageXml(String xml){
		// Runs outside a broad try, so anything that is not a DocumentException reaches the
		// caller.
		Document doc;
		try {          
			doc = parseXml(xml);
			} catch (DocumentException e) {   
				log.debug("解析Xml错误。");	
				// Returns null on a parse error. A valid document without ResultList or ParamInfo
				// also gives null.
				return null;
		}
			Element rootElt = doc.getRootElement();
			log.debug("readCardStatusXml根节点："+rootElt.getName());
			Element resultList = rootElt.element("ResultList");		
			// A missing ResultList, as in an error reply, gives null.
			if(null == resultList){
				return null;
			}
			// Only the first ParamInfo is read.
			Element paramInfo = resultList.element("ParamInfo");
			// Stays null when ResultList has no ParamInfo.
			QueryBusinessUsageByOneLinkRespDto result = null;
			if(null != paramInfo){
				result = new QueryBusinessUsageByOneLinkRespDto();
				result.setMsisdn(paramInfo.elementTextTrim("MSISDN"));
				result.setIccid(paramInfo.elementTextTrim("ICCID"));
				result.setImsi(paramInfo.elementTextTrim("IMSI"));
				result.setQueryTpye(paramInfo.elementTextTrim("QueryTpye"));
				// The value is read from the ANPType element.
				result.setApnType(paramInfo.elementTextTrim("ANPType"));
				result.setComboSum(paramInfo.elementTextTrim("ComboSum"));
				result.setComboWithinSum(paramInfo.elementTextTrim("ComboWithinSum"));
				result.setComboOuterSum(paramInfo.elementTextTrim("ComboOuterSum"));
			}	
		return result;
		
	}
	
	
	/**
	 * 
	 * 读取返回的卡内产品数据信息的详细内容
	 * @param xml
	 * @return  QueryProduceByOneLinkRespDto
	 *
	 */
	public static QueryProduceByOneLinkRespDto readProduceInfoXml(String xml){
		// Returns null on a parse error or on a bad time value. A reply without ResultList gives
		// an empty response object.
		Document doc;
		try {
			doc = parseXml(xml);
		} catch (DocumentException e) {
			log.debug("解析Xml错误。");
			return null;
		} 	
			Element rootElt = doc.getRootElement();
			log.debug("readCardStatusXml根节点："+rootElt.getName());
			Element resultList = rootElt.element("ResultList");
			QueryProduceByOneLinkRespDto result = new QueryProduceByOneLinkRespDto();
			
			//未查询到套餐。
			if(null == resultList){
				// This object has no MSISDN, ICCID, IMSI or product list set.
				return result;
			}
			// Card identifiers come straight from ResultList, not from a ParamInfo child.
			result.setMsisdn(resultList.elementTextTrim("MSISDN"));
			result.setIccid(resultList.elementTextTrim("ICCID"));
			result.setImsi(resultList.elementTextTrim("IMSI"));
			Iterator iter = resultList.elementIterator("ProdInfo");
			List<ProduceDto> prodInfo = new ArrayList<ProduceDto>();		
			
			
			while (iter.hasNext()) {
				Element recordEle = (Element) iter.next();
				ProduceDto produceDto = new ProduceDto();
				produceDto.setProdName(recordEle.elementTextTrim("ProdName"));
								
				// Times must be 14 digits in yyyyMMddHHmmss form. SimpleDateFormat is lenient by
				// default, so out-of-range fields roll over instead of failing.
				SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
				try {
					// A missing or empty time element, as for an open-ended package, leaves that date
					// null.
					if(StringUtils.isNotEmpty(recordEle.elementTextTrim("ProdInureTime"))){
						produceDto.setProdInstefftime(formatter.parse(recordEle.elementTextTrim("ProdInureTime")));
					}
					if(StringUtils.isNotEmpty(recordEle.elementTextTrim("ProdExpireTime"))){
						produceDto.setProdInstexptime(formatter.parse(recordEle.elementTextTrim("ProdExpireTime")));
					}
				} catch (ParseException e) {
					log.debug("时间格式转化失败。调用套餐查询返回数据异常。ProdInureTime或ProdExpireTime数据错误。");
					// One bad time in any ProdInfo discards the whole result, including products
					// already read.
					return null;
				}
				prodInfo.add(produceDto);
			}		
			result.setProdinfos(prodInfo);		
		return result;		
	}	
	
	
	/**
	 * 
	 * 读取返回的卡通信功能签约状态
	 * @param xml
	 * @return  QueryCommunicationCardStatusRespDto
	 *
	 */
	public static QueryCommunicationCardStatusRespDto readCommunicationXml(String xml){
		Document doc = null; 
		// Returned even on failure, so callers get an object whose fields may all be unset.
		QueryCommunicationCardStatusRespDto queryCommunicationCardStatusRespDto = new QueryCommunicationCardStatusRespDto();
			try {
				doc = parseXml(xml);
				Element rootElt = doc.getRootElement();
				log.debug("readCommunicationXml根节点："+rootElt.getName());
				// All four flags must be present. A missing one throws before any setter runs,
				// which leaves every field unset rather than partly filled.
				Element element = rootElt.element("IsSigncall");
				String isSigncall = String.valueOf(element.getData());
				element = rootElt.element("IsSignGprs");
				String isSignGprs = String.valueOf(element.getData());
				element = rootElt.element("IsSignSms");
				String isSignSms = String.valueOf(element.getData());
				element = rootElt.element("IsSignApn");
				String isSignApn = String.valueOf(element.getData());	
				queryCommunicationCardStatusRespDto.setIssignCall(isSigncall);
				queryCommunicationCardStatusRespDto.setIssignGprs(isSignGprs);
				queryCommunicationCardStatusRespDto.setIssignSms(isSignSms);
				queryCommunicationCardStatusRespDto.setIssignApn(isSignApn);
			} catch (Exception e) {
				log.error("readCommunicationXml Exception: "+e);
			}
		return queryCommunicationCardStatusRespDto;		
	}	
	

	/**
	 * Returns an empty map if parsing fails, if ResultList is missing or if a value is not a
	 * number, because the puts happen only after the loop.
	 */
	public static Map<String, Float> readGprsUsedXml(String xml){
		Document doc = null;    
		Map<String,Float> mapGprs = new HashMap<String,Float>();
			try {          
				doc = parseXml(xml);
				Element rootElt = doc.getRootElement();
				log.debug("readGprsUsedXml根节点："+rootElt.getName());
				Element resultList = rootElt.element("ResultList");			
				Iterator iter = resultList.elementIterator("ParamInfo");
				float fComboSum = 0f;
				float fComboWithinSum = 0f;
				float fComboOuterSum = 0f;
				// Each field keeps the last non-empty value across ParamInfo entries, and the
				// numbers are not summed. A field that is never present stays 0.
				while (iter.hasNext()) {
				    Element recordEle = (Element) iter.next(); 
					if(StringUtils.isNotEmpty(recordEle.elementTextTrim("ComboSum"))){
						fComboSum = Float.parseFloat(recordEle.elementTextTrim("ComboSum"));
					}
					if(StringUtils.isNotEmpty(recordEle.elementTextTrim("ComboWithinSum"))){
						fComboWithinSum = Float.parseFloat(recordEle.elementTextTrim("ComboWithinSum"));
					}
					if(StringUtils.isNotEmpty(recordEle.elementTextTrim("ComboOuterSum"))){
						fComboOuterSum = Float.parseFloat(recordEle.elementTextTrim("ComboOuterSum"));
					}
				}
				mapGprs.put("ComboSum", fComboSum);
				mapGprs.put("ComboWithinSum", fComboWithinSum);
				mapGprs.put("ComboOuterSum", fComboOuterSum);
			} catch (Exception e) {
				log.error("readGprsUsedXml Exception: "+e);
			}
		return mapGprs;		
	}
		
	
	/**
	 * Reads one UD1 fragment, such as the UD1 string from readSynchronXml. Index 0 holds ICCID, or
	 * Msisdn if there is no ICCID element. Index 1 holds RspCode under Result.
	 */
	public static String[] getIccid(String xmlUD1){
		Document doc = null;    
		 String[] arr=new String[2];
			try {          
					doc = parseXml(xmlUD1);
				Element rootElt = doc.getRootElement();						
				Element element = rootElt.element("ICCID");
				if(element != null){
					arr[0]=String.valueOf(element.getData());
				}else{
					element = rootElt.element("Msisdn");
					if(element != null){
						arr[0]=String.valueOf(element.getData());
					}
				}
					Element elementResult = rootElt.element("Result");
					// A Result without RspCode throws here. After the catch the identifier already
					// in arr[0] is kept and arr[1] stays null.
					if(null != elementResult){
					Element elementRspCode = elementResult.element("RspCode");
					arr[1] = String.valueOf(elementRspCode.getData());
				}
			} catch (Exception e) {
				log.error("getIccid Exception: "+e);
			}
		return arr;
	}
				
	
	/**
	 * 
	 * 读取XML，查询卡是否开通和鉴定返回的信息详细内容
	 * @param xml
	 * @return  Map<String, String>
	 *
	 */
	public static Map<String, String> readGprsOpenStatus(String xml){
		// Returns null on a parse error, a missing ResultList or a missing SessionInfo. Otherwise
		// the map has exactly four keys, whose values may be null.
		Document doc;
		try {
			doc = parseXml(xml);
		} catch (DocumentException e) {
			log.debug("解析Xml错误。");
			return null;
		}
			Element rootElt = doc.getRootElement();
			log.debug("readCardStatusXml根节点："+rootElt.getName());
			Element resultList = rootElt.element("ResultList");		
			
			Map<String, String> map = new HashMap<String, String>();
			
			if(null == resultList){
				return null;
			}
			
			// Only the first SessionInfo under the first ResultList is read.
			Element sessionInfo = resultList.element("SessionInfo");	
			
			if(null == sessionInfo){
				return null;
			}else{
				map.put("GprsStatus", sessionInfo.elementTextTrim("GprsStatus"));
				map.put("IP", sessionInfo.elementTextTrim("IP"));
				map.put("Apn", sessionInfo.elementTextTrim("Apn"));
				map.put("Rat", sessionInfo.elementTextTrim("Rat"));
			}	
		return 	map;
	}
	
	
	/**
	 * 
	 * 读取XML，查询卡位置返回的经纬度
	 * @param xml
	 * @return  Map<String, String>
	 *
	 */
	public static Map<String, String> readCardPositionXml(String xml){
		Document doc;
		try {
			doc = parseXml(xml);
		} catch (DocumentException e) {
			log.debug("解析Xml错误。");
			// null means the parse failed, there was no ResultList, or there was no PositionInfo.
			return null;
		}
			Element rootElt = doc.getRootElement();
			log.debug("readCardPositionXml根节点："+rootElt.getName());
			Element resultList = rootElt.element("ResultList");
			
			if(null == resultList){
				return null;
			}
			
			// Only the first PositionInfo under ResultList is read.
			Element positionInfo = resultList.element("PositionInfo");
			
			if(null == positionInfo){
				return null;
			}
			Map<String, String> map = new HashMap<String, String>();
			map.put("Longitude", positionInfo.elementTextTrim("Longitude"));
			map.put("Latitude", positionInfo.elementTextTrim("Latitude"));
		return 	map;
	}
	
	
	/**
	 * 
	 * 读取Xml，查询卡返回的套餐信息
	 * @param xml
	 * @return  List<Map<String,String>>
	 *
	 */
	public static List<Map<String, String>> readOfferInfoXml(String xml){
		// Parse failures give an empty list, while a missing ResultList gives null. Callers must
		// handle both.
		Document doc = null; 
		List<Map<String, String>> listOffer= new ArrayList<Map<String, String>>();
			try {
				doc = parseXml(xml);
				Element rootElt = doc.getRootElement();
				log.debug("readOfferInfoXml根节点："+rootElt.getName());
				Element resultList = rootElt.element("ResultList");	
				if(null == resultList){
					return null;
				}
				// Times are kept as strings, unlike readProduceInfoXml, which parses them into
				// dates.
				Iterator iter = resultList.elementIterator("ProdInfo");		
				while(iter.hasNext()){
					Map<String, String> map = new HashMap<String, String>();
					Element recordEle = (Element) iter.next();
					
					boolean hasValue = false;
					if(StringUtils.isNotEmpty(recordEle.elementTextTrim("ProdName"))){
						map.put("ProdName", recordEle.elementTextTrim("ProdName"));
						hasValue = true;
					}
					if(StringUtils.isNotEmpty(recordEle.elementTextTrim("ProdInureTime"))){
						map.put("ProdInureTime", recordEle.elementTextTrim("ProdInureTime"));
						hasValue = true;
					}
					if(StringUtils.isNotEmpty(recordEle.elementTextTrim("ProdExpireTime"))){
						map.put("ProdExpireTime", recordEle.elementTextTrim("ProdExpireTime"));
						hasValue = true;
					}
					
					// A ProdInfo whose name and both times are all empty is left out, so the list
					// can be shorter than the number of ProdInfo elements.
					if(hasValue){
						listOffer.add(map);
					}
				}
			} catch (Exception e) {
				log.error("readOfferInfoXml Exception: "+e);
			}
			return listOffer;
	}
	
	
	/**
	 * 
	 * 批量解析，查询卡套餐返回的List集合
	 * @param xml
	 * @return  List<Map>
	 *
	 */
	public static List<Map> readBatchOfferInfoXml(String xml){
		Document doc = null; 
		List<Map> list= new ArrayList<Map>();
			try {
				doc = parseXml(xml);
				Element rootElt = doc.getRootElement();
				log.debug("readOfferInfoXml根节点："+rootElt.getName());
				Iterator iterResult = rootElt.elementIterator("ResultList");					
				while(iterResult.hasNext()){
					Element resultElem = (Element) iterResult.next(); 
					Map mapRet = new HashMap();
					List<Map<String, String>> listOffer= new ArrayList<Map<String, String>>();
					Iterator iter = resultElem.elementIterator("ProdInfo");					
					while(iter.hasNext()){
						Map<String, String> map = new HashMap<String, String>();
						Element recordEle = (Element) iter.next();				
						boolean hasValue = false;
						if(StringUtils.isNotEmpty(recordEle.elementTextTrim("ProdName"))){
							map.put("ProdName", recordEle.elementTextTrim("ProdName"));
							hasValue = true;
						}
						if(StringUtils.isNotEmpty(recordEle.elementTextTrim("ProdInureTime"))){
							map.put("ProdInureTime", recordEle.elementTextTrim("ProdInureTime"));
							hasValue = true;
						}
						if(StringUtils.isNotEmpty(recordEle.elementTextTrim("ProdExpireTime"))){
							map.put("ProdExpireTime", recordEle.elementTextTrim("ProdExpireTime"));
							hasValue = true;
						}
						
						if(hasValue){
							listOffer.add(map);
						}						
					}
					mapRet.put("ret", listOffer);
					mapRet.put("status", "0");
					// elementText is not trimmed, so surrounding whitespace in ICCID stays.
					mapRet.put("iccid", resultElem.elementText("ICCID"));
					list.add(mapRet);
				}
				
				Element failedList = rootElt.element("FailList");	
				if(null != failedList){
					Iterator iterParamNumber = failedList.elementIterator("ParamNumber");
					while(iterParamNumber.hasNext()){
						Map mapRet = new HashMap();
						Element recordEle = (Element) iterParamNumber.next(); 
						Map<String, String> map = new HashMap<String, String>();
						map.put("status", "1");
						map.put("iccid", recordEle.getData().toString());
						map.put("failReason", failedList.toString());
						mapRet.put("status", "0");
						mapRet.put("iccid", recordEle.getData().toString());
						list.add(map);
					}
				}
			} catch (Exception e) {
				log.error("readOfferInfoXml Exception: "+e);
			}
			return list;
	}
	
	
	
	/**
	 * 
	 * 批量解析，查询卡是否开通和鉴定返回的信息详细内容
	 * @param xml
	 * @return  List<Map<String,String>>
	 *
	 */
	public static List<Map<String, String>> readBatchGprsOpenStatus(String xml){
		// Unlike the other batch readers, this one has no try around the walk, so only parse
		// errors are turned into null.
		Document doc;
		try {
			doc = parseXml(xml);
		} catch (DocumentException e) {
			log.debug("解析Xml错误。");
			return null;
		}
			Element rootElt = doc.getRootElement();
			log.debug("readCardStatusXml根节点："+rootElt.getName());
			// One map is made per ResultList, so each card is reported in its own ResultList
			// element.
			Iterator iter = rootElt.elementIterator("ResultList");	
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();	
			while(iter.hasNext()){
			Element resultList = (Element) iter.next();						
			
			Map<String, String> map = new HashMap<String, String>();
			
			Element sessionInfo = resultList.element("SessionInfo");	
			
			// A card without SessionInfo is marked "-99", with that ResultList's string form as
			// failReason. Successful entries carry no status key.
			if(null == sessionInfo){
				map.put("status", "-99");
				map.put("iccid", resultList.elementText("ICCID"));
				map.put("failReason", resultList.toString());			
			}else{
				map.put("msisdn", resultList.elementText("MSISDN"));
				map.put("iccid", resultList.elementText("ICCID"));
				map.put("imsi", resultList.elementText("IMSI"));
				map.put("GprsStatus", sessionInfo.elementTextTrim("GprsStatus"));
				map.put("IP", sessionInfo.elementTextTrim("IP"));
				map.put("Apn", sessionInfo.elementTextTrim("Apn"));
				map.put("Rat", sessionInfo.elementTextTrim("Rat"));
			}			
			list.add(map);
			}	
			
			//读取查询失败的卡信息
			Element failedList = rootElt.element("FailList");	
			if(null != failedList){
				Iterator iterParamNumber = failedList.elementIterator("ParamNumber");
				while(iterParamNumber.hasNext()){
					Element recordEle = (Element) iterParamNumber.next(); 
					Map<String, String> map = new HashMap<String, String>();
					// Failed cards are reported the same way as a missing SessionInfo, with status
					// "-99", but failReason is the string form of FailList.
					map.put("status", "-99");
					map.put("iccid", recordEle.getData().toString());
					map.put("failReason", failedList.toString());
					list.add(map);
				}
			}
			return 	list;
	}
	
	
	/**
	 * Unlike readGprsUsedXml, this keeps one entry per card, with the values as strings and the
	 * ICCID included. Parse errors give whatever was collected before the exception, usually an
	 * empty list.
	 */
	public static List<Map<String, String>> readBatchGprsUsedXml(String xml){
		Document doc = null; 
		List<Map<String, String>> list= new ArrayList<Map<String, String>>();
			try {
				doc = parseXml(xml);
				Element rootElt = doc.getRootElement();
				log.debug("readGprsUsedXml根节点："+rootElt.getName());
				Element resultList = rootElt.element("ResultList");			
				// A missing ResultList, as when every card failed, gives no ParamInfo, and FailList
				// is still read below.
				Iterator iter = null == resultList ? Collections.emptyIterator() : resultList.elementIterator("ParamInfo");
				while (iter.hasNext()) {
					Map<String, String> mapGprs = new HashMap<String,String>();
					// These strings are sent as they are when the card's entry lacks a field. Each
					// card starts from them, so no value carries over from the previous card.
					String comboSum = "0.0f";
					String comboWithinSum = "0.0f";
					String comboOuterSum = "0.0f";
				    Element recordEle = (Element) iter.next(); 
					if(StringUtils.isNotEmpty(recordEle.elementTextTrim("ComboSum"))){
						comboSum = recordEle.elementTextTrim("ComboSum");
					}
					if(StringUtils.isNotEmpty(recordEle.elementTextTrim("ComboWithinSum"))){
						comboWithinSum = recordEle.elementTextTrim("ComboWithinSum");
					}
					if(StringUtils.isNotEmpty(recordEle.elementTextTrim("ComboOuterSum"))){
						comboOuterSum = recordEle.elementTextTrim("ComboOuterSum");
					}
					// Cards read from ParamInfo get status "0" and cards from FailList get "1".
					// These differ from the "-99" used by readBatchCardInfoXml.
					mapGprs.put("status", "0");
					mapGprs.put("iccid", recordEle.elementTextTrim("ICCID"));
					mapGprs.put("ComboSum", comboSum);
					mapGprs.put("ComboWithinSum", comboWithinSum);
					mapGprs.put("ComboOuterSum", comboOuterSum);
					list.add(mapGprs);
				}
				
				Element failedList = rootElt.element("FailList");	
				if(null != failedList){
					Iterator iterParamNumber = failedList.elementIterator("ParamNumber");
					while(iterParamNumber.hasNext()){
						Element recordEle = (Element) iterParamNumber.next(); 
						Map<String, String> map = new HashMap<String, String>();
						map.put("status", "1");
						map.put("iccid", recordEle.getData().toString());
						map.put("failReason", failedList.toString());
						list.add(map);
					}
				}
				
			} catch (Exception e) {
				log.error("readGprsUsedXml Exception: "+e);
			}
		return list;		
	}
}
