/*
 * A card's on/off status together with its customer and the card's identifiers.
 */
package com.ai.bss.business.dto.adapter.subs.response;

public class QueryOnAndOffRealSingleRespDto {
	private Long customerId;
	private String customerName;
	private String iccid;
	private String imsi;
	private String msisdn;
	/**
	 * statusCode and statusName form a code and display-name pair that are set independently, so
	 * nothing keeps them matched.
	 */
	private String statusCode;
	private String statusName;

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

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}
}
