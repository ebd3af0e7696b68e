package com.ai.bss.customer.model;

/**
 * Stand-in for the platform's province model, which this library imports but does not hold:
 * plain fields with the members that the library and its start call.
 */
public class Province {
	private Long provinceId;
	private String provinceName;

	public Long getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(Long provinceId) {
		this.provinceId = provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
}
