/*
 * One card's identifiers with a list of ProduceDto entries, each a product name with its validity
 * dates.
 */
package com.ai.bss.business.dto.adapter.card;

import java.util.List;

public class QueryProduceByOneLinkRespDto {
	private String msisdn;
	private String iccid;
	private String imsi;
	/**
	 * The setter stores the list reference it is given, and the field is null until it is set.
	 */
	private List<ProduceDto> prodinfos;

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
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

	public List<ProduceDto> getProdinfos() {
		return prodinfos;
	}

	public void setProdinfos(List<ProduceDto> prodinfos) {
		this.prodinfos = prodinfos;
	}
}
