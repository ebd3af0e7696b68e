/*
 * Two counts, onlineNum and offlineNum, held as Strings with no numeric check.
 */
package com.ai.bss.business.dto.adapter.card.response;

public class QueryCardGprsStatusCountRespDto {
	private String onlineNum;
	private String offlineNum;

	public String getOnlineNum() {
		return onlineNum;
	}

	public void setOnlineNum(String onlineNum) {
		this.onlineNum = onlineNum;
	}

	public String getOfflineNum() {
		return offlineNum;
	}

	public void setOfflineNum(String offlineNum) {
		this.offlineNum = offlineNum;
	}
}
