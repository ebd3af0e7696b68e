package com.ai.bss.business.adapter.onelink.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Posts form fields to an HTTP endpoint and returns the reply body. Any failure is logged and
 * gives an empty string, which XmlEbossUtil.readSvcContXml turns into a map without retCode.
 */
public class HttpServiceUtil {

	private static final Logger log = LoggerFactory.getLogger(HttpServiceUtil.class);

	/**
	 * Same as the full form, with both timeouts at 0, which means wait without limit.
	 */
	public static String sendPostRequest(String url, Map<String, String> params, String charset) {
		return sendPostRequest(url, params, charset, 0, 0);
	}

	/**
	 * The fields are sent as application/x-www-form-urlencoded in the given charset, and the reply
	 * is decoded in it. A timeout of 0 means none.
	 */
	public static String sendPostRequest(String url, Map<String, String> params, String charset, int connectTimeout, int readTimeout) {
		HttpURLConnection conn = null;
		try {
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// The '&' goes only between pairs, e.g. {a=1, b=2} gives "a=1&b=2". Pair order
				// follows the map's iteration.
				if (body.length() > 0) {
					body.append('&');
				}
				// URLEncoder turns spaces into '+' and reserved characters into %XX. A null key or
				// value throws, which ends up as "".
				body.append(URLEncoder.encode(entry.getKey(), charset)).append('=').append(URLEncoder.encode(entry.getValue(), charset));
			}
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setConnectTimeout(connectTimeout);
			conn.setReadTimeout(readTimeout);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes(charset));
			out.close();

			// For an HTTP error status this throws, so error replies are never read and the method
			// returns "".
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			// The reply is read in 4096-byte chunks until end of stream, so its length is not
			// limited.
			while ((read = in.read(buffer)) != -1) {
				reply.write(buffer, 0, read);
			}
			in.close();
			return new String(reply.toByteArray(), charset);
		} catch (Exception e) {
			// Only the exception's text is logged, not its stack trace.
			log.error("sendPostRequest to " + url + " failed: " + e);
			return "";
		} finally {
			if (conn != null) {
				// This runs on both the success and the failure path.
				conn.disconnect();
			}
		}
	}
}
