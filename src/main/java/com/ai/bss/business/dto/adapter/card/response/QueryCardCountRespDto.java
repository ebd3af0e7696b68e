/*
 * A total card count and a map of per-key counts. The map is stored as given, and the total is not
 * derived from it.
 */
package com.ai.bss.business.dto.adapter.card.response;

import java.util.Map;

public class QueryCardCountRespDto {
	private Long cardCount;
	private Map<String, Long> listProviceCount;

	public Long getCardCount() {
		return cardCount;
	}

	public void setCardCount(Long cardCount) {
		this.cardCount = cardCount;
	}

	public Map<String, Long> getListProviceCount() {
		return listProviceCount;
	}

	public void setListProviceCount(Map<String, Long> listProviceCount) {
		this.listProviceCount = listProviceCount;
	}
}
