/*
 * Checks XmlElement's text handling by rendering elements with toString and parsing the result
 * back with dom4j.
 */
package com.ai.bss.business.adapter.onelink.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.dom4j.DocumentHelper;
import org.junit.jupiter.api.Test;

class XmlElementTest {

	@Test
	void cdataKeepsTextWithItsTerminatorIntact() throws Exception {
		// The text contains "]]>", which would end a single CDATA section early, yet parsing must
		// still return it unchanged.
		String xml = new XmlElement("SvcCont", "a]]>b<c/>", true).toString();
		assertEquals("a]]>b<c/>", DocumentHelper.parseText(xml).getRootElement().getText());
	}

	@Test
	void plainTextIsEscapedAndChildrenReplaceIt() throws Exception {
		XmlElement element = new XmlElement("P", "x < y & z > 0");
		assertEquals("<P>x &lt; y &amp; z &gt; 0</P>", element.toString());
		assertEquals("x < y & z > 0", DocumentHelper.parseText(element.toString()).getRootElement().getText());
		// addInner returns the element itself. Once the element has a child, the text "x < y & z >
		// 0" is no longer written.
		assertEquals("<P><Q>1</Q></P>", element.addInner(new XmlElement("Q", "1")).toString());
	}
}
