/*
 * Three card counts grouped by the balance bands their names give: below 10, below 50 and above
 * 50. Each is held as a String, and nothing checks that the values are numeric or that they add up
 * to a total.
 */
package com.ai.bss.business.dto.adapter.card.response;

public class QueryCardBalanceCountRespDto {
	private String balanceLess10Count;
	private String balanceLess50Count;
	private String balanceMore50Count;

	public String getBalanceLess10Count() {
		return balanceLess10Count;
	}

	public void setBalanceLess10Count(String balanceLess10Count) {
		this.balanceLess10Count = balanceLess10Count;
	}

	public String getBalanceLess50Count() {
		return balanceLess50Count;
	}

	public void setBalanceLess50Count(String balanceLess50Count) {
		this.balanceLess50Count = balanceLess50Count;
	}

	public String getBalanceMore50Count() {
		return balanceMore50Count;
	}

	public void setBalanceMore50Count(String balanceMore50Count) {
		this.balanceMore50Count = balanceMore50Count;
	}
}
