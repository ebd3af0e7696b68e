/*
 * Holds one product's name and the start and end of its validity as Date values, with plain
 * getters and setters.
 */
package com.ai.bss.business.dto.adapter.card;

import java.util.Date;

public class ProduceDto {
	private String prodName;
	/**
	 * Nothing checks that the start precedes the end, and either may be null.
	 */
	private Date prodInstefftime;
	private Date prodInstexptime;

	public String getProdName() {
		return prodName;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

	public Date getProdInstefftime() {
		return prodInstefftime;
	}

	public void setProdInstefftime(Date prodInstefftime) {
		this.prodInstefftime = prodInstefftime;
	}

	public Date getProdInstexptime() {
		return prodInstexptime;
	}

	public void setProdInstexptime(Date prodInstexptime) {
		this.prodInstexptime = prodInstexptime;
	}
}
