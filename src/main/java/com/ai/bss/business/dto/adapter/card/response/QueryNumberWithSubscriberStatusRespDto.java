/*
 * One row counting a customer's cards in one status: customer id and name, status code and text,
 * and the card count. In the tests each customer gets four rows; customer 100 in status 00 has
 * 28596 cards.
 */
package com.ai.bss.business.dto.adapter.card.response;

public class QueryNumberWithSubscriberStatusRespDto {
	private Long customerId;
	private String customerName;
	private String statusCode;
	private String statusText;
	/**
	 * number is a boxed Long and is null until set.
	 */
	private Long number;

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

	public Long getNumber() {
		return number;
	}

	public void setNumber(Long number) {
		this.number = number;
	}
}
