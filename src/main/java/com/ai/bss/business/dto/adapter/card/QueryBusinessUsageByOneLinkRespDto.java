/*
 * Carries one card's usage totals for one query type, with the card identified by MSISDN, ICCID
 * and IMSI. Every field is a String copied as given.
 */
package com.ai.bss.business.dto.adapter.card;

public class QueryBusinessUsageByOneLinkRespDto {
	private String msisdn;
	private String iccid;
	private String imsi;
	/**
	 * In the tests the query type is "1" for GPRS usage, "2" for calls and "3" for SMS.
	 */
	private String queryTpye;
	private String apnType;
	/**
	 * In the tests comboSum equals the within part plus the outer part, for example 15.75 + 1.5 =
	 * 17.25, kept as decimal text.
	 */
	private String comboSum;
	private String comboWithinSum;
	private String comboOuterSum;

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

	public String getQueryTpye() {
		return queryTpye;
	}

	public void setQueryTpye(String queryTpye) {
		this.queryTpye = queryTpye;
	}

	public String getApnType() {
		return apnType;
	}

	public void setApnType(String apnType) {
		this.apnType = apnType;
	}

	public String getComboSum() {
		return comboSum;
	}

	public void setComboSum(String comboSum) {
		this.comboSum = comboSum;
	}

	public String getComboWithinSum() {
		return comboWithinSum;
	}

	public void setComboWithinSum(String comboWithinSum) {
		this.comboWithinSum = comboWithinSum;
	}

	public String getComboOuterSum() {
		return comboOuterSum;
	}

	public void setComboOuterSum(String comboOuterSum) {
		this.comboOuterSum = comboOuterSum;
	}
}
