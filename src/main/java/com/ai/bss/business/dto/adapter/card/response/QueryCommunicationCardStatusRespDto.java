/*
 * Result of one communication status query: the card's ICCID, a card status supplied by the
 * caller, and four sign-up flags for call, GPRS, SMS and APN.
 */
package com.ai.bss.business.dto.adapter.card.response;

public class QueryCommunicationCardStatusRespDto {
	private String iccid;
	private String cardStatus;
	/**
	 * The four flags are null unless EBOSS answered with the success code, while iccid is set in
	 * every case.
	 */
	private String issignCall;
	private String issignGprs;
	private String issignSms;
	private String issignApn;

	public String getIccid() {
		return iccid;
	}

	public void setIccid(String iccid) {
		this.iccid = iccid;
	}

	public String getCardStatus() {
		return cardStatus;
	}

	public void setCardStatus(String cardStatus) {
		this.cardStatus = cardStatus;
	}

	public String getIssignCall() {
		return issignCall;
	}

	public void setIssignCall(String issignCall) {
		this.issignCall = issignCall;
	}

	public String getIssignGprs() {
		return issignGprs;
	}

	public void setIssignGprs(String issignGprs) {
		this.issignGprs = issignGprs;
	}

	public String getIssignSms() {
		return issignSms;
	}

	public void setIssignSms(String issignSms) {
		this.issignSms = issignSms;
	}

	public String getIssignApn() {
		return issignApn;
	}

	public void setIssignApn(String issignApn) {
		this.issignApn = issignApn;
	}
}
