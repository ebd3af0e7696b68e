/*
 * Builds an in-memory XML element tree and serializes it to a string of nested tags with no
 * attributes or declaration. Each element holds either a child list or a text value, and the
 * mutators keep the two exclusive. toString recurses depth-first and uses the children whenever
 * the list is non-null, otherwise the text, which is escaped or wrapped in CDATA.
 */
package com.ai.bss.business.adapter.onelink.utils;

import java.util.ArrayList;
import java.util.List;

public class XmlElement {
    private String name;
    private List<XmlElement> inner;
    private String innerText;
    // when set, innerText is written inside a CDATA section
    private boolean cdata;

    public XmlElement(String name){
        this.name = name;
        this.inner = null;
        this.innerText = "";
        this.cdata = false;
    }

    public XmlElement(String name,boolean cdata){
        this.name = name;
        this.inner = null;
        this.innerText = "";
        this.cdata = cdata;
    }

    public XmlElement(String name,String innerText){
        this.name = name;
        this.inner = null;
        this.innerText = innerText;
        this.cdata = false;
    }

    public XmlElement(String name,String innerText,boolean cdata){
        this.name = name;
        this.inner = null;
        this.innerText = innerText;
        this.cdata = cdata;
    }

    /**
     * Stores the caller's list itself, so a later addInner appends to that same list; a null list
     * makes the element render as empty text.
     */
    public XmlElement(String name,List<XmlElement> inner) {
        this.name = name;
        this.inner = inner;
        this.innerText = "";
        this.cdata = false;
    }

    /**
     * Creates the child list lazily on first use and returns this so calls can be chained.
     */
    public XmlElement addInner(XmlElement inner){
        // child elements replace any text content
        if (!"".equals(this.innerText)) {
            this.innerText = "";
            this.cdata = false;
        }
        if (this.inner == null){
            this.inner = new ArrayList<XmlElement>();
        }
        this.inner.add(inner);
        return this;
    }

    /**
     * Wraps this element in a new parent, e.g. new XmlElement("a","1").createOuter("b") renders as
     * <b><a>1</a></b>.
     */
    public XmlElement createOuter(String name){
        List<XmlElement> inner = new ArrayList<XmlElement>();
        inner.add(this);
        return new XmlElement(name,inner);
    }

    public void setInner(List<XmlElement> inner) {
        this.inner = inner;
        this.innerText = "";
        this.cdata = false;
    }

    public void setInnerText(String innerText) {
        this.innerText = innerText;
        this.inner = null;
        this.cdata= false;
    }

    public void setInnerText(String innerText,boolean cdata) {
        this.innerText = innerText;
        this.inner = null;
        this.cdata= cdata;
    }

    @Override
    public String toString(){
        // The element name is written as given, without escaping.
        StringBuffer str = new StringBuffer().append("<").append(this.name).append(">");
        if (null == this.inner){
            if (this.cdata){
                // Splits any "]]>" across two CDATA sections so the text cannot end the section
                // early: "x]]>y" becomes <![CDATA[x]]]]><![CDATA[>y]]>.
                str.append("<![CDATA[").append(innerText.replace("]]>", "]]]]><![CDATA[>")).append("]]>");
            }else {
                // innerText must be non-null here, since escapeText reads its length.
                str.append(escapeText(innerText));
            }
        }else {
            for (XmlElement element : inner){
                str.append(element.toString());
            }
        }
        str.append("</").append(this.name).append(">");
        return str.toString();
    }

    private static String escapeText(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the live list, or null when the element holds text.
     */
    public List<XmlElement> getInner() {
        return inner;
    }

    public String getInnerText() {
        return innerText;
    }

    public boolean isFlag() {
        return cdata;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Changes only the flag; it has no effect on output while a child list is set.
     */
    public void setFlag(boolean cdata) {
        this.cdata = cdata;
    }
}
