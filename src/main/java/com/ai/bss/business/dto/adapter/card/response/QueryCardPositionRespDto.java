/*
 * Request and result in one object: cardNo, partnerId and token identify the query, and the
 * position service fills longitude and latitude. Given an iterator, that service writes them into
 * this same object.
 */
package com.ai.bss.business.dto.adapter.card.response;

public class QueryCardPositionRespDto {
	private String cardNo;
	private String partnerId;
	private String token;
	/**
	 * Coordinates are kept as text and stay null when the EBOSS reply has no position.
	 */
	private String longitude;
	private String latitude;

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

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
}
