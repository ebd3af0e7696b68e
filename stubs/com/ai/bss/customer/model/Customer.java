package com.ai.bss.customer.model;

/**
 * Stand-in for the platform's customer model, which this library imports but does not hold:
 * plain fields with the members that the library and its start call.
 */
public class Customer {
	private Long customerId;
	private String customerName;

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
}
