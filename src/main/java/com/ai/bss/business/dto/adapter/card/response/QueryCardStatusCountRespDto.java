/*
 * Four card counts by status (normal, test, sleep and other), held as Strings; nothing ties them
 * to a total.
 */
package com.ai.bss.business.dto.adapter.card.response;

public class QueryCardStatusCountRespDto {
	private String normalNum;
	private String testNum;
	private String sleepNum;
	private String otherNum;

	public String getNormalNum() {
		return normalNum;
	}

	public void setNormalNum(String normalNum) {
		this.normalNum = normalNum;
	}

	public String getTestNum() {
		return testNum;
	}

	public void setTestNum(String testNum) {
		this.testNum = testNum;
	}

	public String getSleepNum() {
		return sleepNum;
	}

	public void setSleepNum(String sleepNum) {
		this.sleepNum = sleepNum;
	}

	public String getOtherNum() {
		return otherNum;
	}

	public void setOtherNum(String otherNum) {
		this.otherNum = otherNum;
	}
}
