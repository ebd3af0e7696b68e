package com.ai.bss.subscriber.model;

/**
 * Stand-in for the platform's subscriber model, which this library imports but does not hold:
 * plain fields with the members that the library and its start call.
 */
public class Subscriber {
	private String lastICCID;
	private Long customerId;
	private String customerName;
	private String accessNumber;
	private String imsi;
	private Long provinceId;

	public String getLastICCID() {
		return lastICCID;
	}

	public void setLastICCID(String lastICCID) {
		this.lastICCID = lastICCID;
	}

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

	public String getAccessNumber() {
		return accessNumber;
	}

	public void setAccessNumber(String accessNumber) {
		this.accessNumber = accessNumber;
	}

	public String getImsi() {
		return imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public Long getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(Long provinceId) {
		this.provinceId = provinceId;
	}
}
