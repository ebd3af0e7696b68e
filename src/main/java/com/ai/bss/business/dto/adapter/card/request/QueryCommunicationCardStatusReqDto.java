/*
 * Request for one card's communication status. findCommunicationCardStatus reads all three fields
 * of each element, but only cardNo goes into the EBOSS request.
 */
package com.ai.bss.business.dto.adapter.card.request;

public class QueryCommunicationCardStatusReqDto {
	private String cardNo;
	private String partnerId;
	private String token;

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
