/*
 * A product's name and one display string; in the tests profInfos joins name and validity as
 * name:start—end, with nothing after the dash when there is no end.
 */
package com.ai.bss.business.dto.adapter.card.response;

public class ProduceRespDto {
	private String prodName;
	private String profInfos;

	public String getProdName() {
		return prodName;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

	public String getProfInfos() {
		return profInfos;
	}

	public void setProfInfos(String profInfos) {
		this.profInfos = profInfos;
	}
}
