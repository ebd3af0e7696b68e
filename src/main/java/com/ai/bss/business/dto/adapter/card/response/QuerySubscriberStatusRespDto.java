/*
 * A card's status together with its customer and the card's identifiers.
 */
package com.ai.bss.business.dto.adapter.card.response;

public class QuerySubscriberStatusRespDto {
	private Long customerId;
	private String customerName;
	private String iccid;
	private String imsi;
	private String msisdn;
	/**
	 * statusCode is a code such as "00" and statusText its display text. In the tests "00" maps to
	 * 正常 for subscriber status and to 正式期 for lifecycle.
	 */
	private String statusCode;
	/**
	 * For an unknown card both status fields stay null, while iccid is still set.
	 */
	private String statusText;

	public Long getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Long customerId) {
		this.customerId = customerId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getIccid() {
		return iccid;
	}

	public void setIccid(String iccid) {
		this.iccid = iccid;
	}

	public String getImsi() {
		return imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getStatusText() {
		return statusText;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}
}
