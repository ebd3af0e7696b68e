package eboss;

import com.ai.bss.business.adapter.onelink.utils.XmlElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * Stand-in for the EBOSS endpoint, which can't be had here: a small HTTP server on 127.0.0.1 that
 * takes the form post of HttpServiceUtil (fields xmlhead and xmlbody), reads the InputParamReq in
 * the SvcCont of xmlbody and answers it from the cards of a card file (stubs/eboss-cards.xml).
 * OprType 1 usage, 2 status, 3 communication sign-up, 4 position, 6 balance, 8 products, 9 GPRS
 * session. A card that the file does not hold, or another OprType, gets RspCode 9999 and an empty
 * SvcCont.
 */
public class EbossServer {
	private final HttpServer server;
	private final Element cards;

	private EbossServer(Element cards) throws IOException {
		this.cards = cards;
		this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		this.server.createContext("/", this::handle);
	}

	/**
	 * Starts the stand-in on a free port with the cards of the given file.
	 */
	public static EbossServer start(File cardFile) throws IOException, DocumentException {
		EbossServer eboss = new EbossServer(new SAXReader().read(cardFile).getRootElement());
		eboss.server.start();
		return eboss;
	}

	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			byte[] reply = answer(readForm(exchange.getRequestBody()).get("xmlbody")).getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			exchange.sendResponseHeaders(200, reply.length);
			OutputStream out = exchange.getResponseBody();
			out.write(reply);
			out.close();
		} catch (DocumentException e) {
			exchange.sendResponseHeaders(400, -1);
		}
		exchange.close();
	}

	private static Map<String, String> readForm(InputStream in) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int read;
		while ((read = in.read(buffer)) != -1) {
			body.write(buffer, 0, read);
		}
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : new String(body.toByteArray(), "UTF-8").split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return fields;
	}

	private String answer(String xmlbody) throws DocumentException {
		Document body = DocumentHelper.parseText(xmlbody);
		Element request = DocumentHelper.parseText(body.getRootElement().elementText("SvcCont")).getRootElement();
		Element param = request.element("ParamObj");
		Element card = null;
		for (Element each : cards.elements("Card")) {
			if (each.attributeValue("iccid").equals(param.elementTextTrim("ParamNumber"))) {
				card = each;
			}
		}
		XmlElement content = card == null ? null : content(request.elementTextTrim("OprType"), card, param);
		XmlElement response = new XmlElement("Response").addInner(new XmlElement("RspCode", content == null ? "9999" : "0000"));
		XmlElement svcCont = new XmlElement("SvcCont", content == null ? "" : content.toString(), true);
		return new XmlElement("InterBOSS").addInner(response).addInner(svcCont).toString();
	}

	/**
	 * The SvcCont content for the operation, or null for an OprType that the stand-in does not know.
	 */
	private static XmlElement content(String oprType, Element card, Element param) {
		XmlElement resultList = new XmlElement("ResultList");
		if ("1".equals(oprType)) {
			resultList.addInner(usage(card, param));
		} else if ("2".equals(oprType)) {
			resultList.addInner(new XmlElement("ParamInfo").addInner(value("Status", card, "status"))
					.addInner(value("MSISDN", card, "msisdn")).addInner(value("IMSI", card, "imsi")).addInner(value("ICCID", card, "iccid")));
		} else if ("3".equals(oprType)) {
			return new XmlElement("OutputParamRsp").addInner(value("IsSigncall", card, "isSignCall")).addInner(value("IsSignGprs", card, "isSignGprs"))
					.addInner(value("IsSignSms", card, "isSignSms")).addInner(value("IsSignApn", card, "isSignApn"));
		} else if ("4".equals(oprType)) {
			resultList.addInner(new XmlElement("PositionInfo").addInner(value("Longitude", card, "longitude")).addInner(value("Latitude", card, "latitude")));
		} else if ("6".equals(oprType)) {
			return new XmlElement("OutputParamRsp").addInner(value("Balance", card, "balance"));
		} else if ("8".equals(oprType)) {
			resultList.addInner(value("MSISDN", card, "msisdn")).addInner(value("ICCID", card, "iccid")).addInner(value("IMSI", card, "imsi"));
			for (Element product : card.elements("Product")) {
				resultList.addInner(new XmlElement("ProdInfo").addInner(value("ProdName", product, "name"))
						.addInner(value("ProdInureTime", product, "inure")).addInner(value("ProdExpireTime", product, "expire")));
			}
		} else if ("9".equals(oprType)) {
			resultList.addInner(new XmlElement("SessionInfo").addInner(value("GprsStatus", card, "gprsStatus"))
					.addInner(value("IP", card, "ip")).addInner(value("Apn", card, "apn")).addInner(value("Rat", card, "rat")));
		} else {
			return null;
		}
		return new XmlElement("OutputParamRsp").addInner(resultList);
	}

	/**
	 * Sums the card's usage records of the QueryType asked, for QueryDate (QueryCycle 2) or for the
	 * current month (QueryCycle 1).
	 */
	private static XmlElement usage(Element card, Element param) {
		String queryType = param.elementTextTrim("QueryType");
		String day = "2".equals(param.elementTextTrim("QueryCycle")) ? param.elementTextTrim("QueryDate") : null;
		String month = new SimpleDateFormat("yyyyMM").format(new Date());
		BigDecimal within = BigDecimal.ZERO;
		BigDecimal outer = BigDecimal.ZERO;
		for (Element record : card.elements("Usage")) {
			String recordDay = record.attributeValue("day");
			if (record.attributeValue("type").equals(queryType) && (day == null ? recordDay.startsWith(month) : recordDay.equals(day))) {
				within = within.add(new BigDecimal(record.attributeValue("within")));
				outer = outer.add(new BigDecimal(record.attributeValue("outer")));
			}
		}
		return new XmlElement("ParamInfo").addInner(value("MSISDN", card, "msisdn")).addInner(value("ICCID", card, "iccid"))
				.addInner(value("IMSI", card, "imsi")).addInner(new XmlElement("QueryTpye", queryType)).addInner(value("ANPType", card, "apn"))
				.addInner(new XmlElement("ComboSum", within.add(outer).toPlainString()))
				.addInner(new XmlElement("ComboWithinSum", within.toPlainString()))
				.addInner(new XmlElement("ComboOuterSum", outer.toPlainString()));
	}

	/**
	 * The attribute as an element; one that the card file leaves out, such as the expire of an
	 * open-ended product, gives an empty element.
	 */
	private static XmlElement value(String name, Element source, String attribute) {
		return new XmlElement(name, source.attributeValue(attribute, ""));
	}
}
