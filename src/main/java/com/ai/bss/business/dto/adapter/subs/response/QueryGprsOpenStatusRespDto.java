/*
 * A card's GPRS session state with its customer and the card's identifiers. gprsStatus and rat
 * each come paired with a name field for display, and ip holds one address as text.
 */
package com.ai.bss.business.dto.adapter.subs.response;

public class QueryGprsOpenStatusRespDto {
	private Long customerId;
	private String customerName;
	private String iccid;
	private String imsi;
	private String msisdn;
	/**
	 * A code and its name are set separately, and nothing here keeps them consistent.
	 */
	private String gprsStatus;
	private String gprsStatusName;
	/**
	 * rat and ratName follow the same pattern as the status pair, with both set independently and
	 * null until set.
	 */
	private String rat;
	private String ratName;
	private String ip;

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

	public String getGprsStatus() {
		return gprsStatus;
	}

	public void setGprsStatus(String gprsStatus) {
		this.gprsStatus = gprsStatus;
	}

	public String getGprsStatusName() {
		return gprsStatusName;
	}

	public void setGprsStatusName(String gprsStatusName) {
		this.gprsStatusName = gprsStatusName;
	}

	public String getRat() {
		return rat;
	}

	public void setRat(String rat) {
		this.rat = rat;
	}

	public String getRatName() {
		return ratName;
	}

	public void setRatName(String ratName) {
		this.ratName = ratName;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}
}
