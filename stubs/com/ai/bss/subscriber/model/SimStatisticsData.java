package com.ai.bss.subscriber.model;

/**
 * Stand-in for the platform's GPRS usage figures of a statistics row, which this library imports but does not hold:
 * plain fields with the members that the library and its start call.
 */
public class SimStatisticsData {
	private String usedLess1MCount;
	private String usedLess10MCount;
	private String usedLess20MCount;
	private String usedMore20MCount;

	public String getUsedLess1MCount() {
		return usedLess1MCount;
	}

	public void setUsedLess1MCount(String usedLess1MCount) {
		this.usedLess1MCount = usedLess1MCount;
	}

	public String getUsedLess10MCount() {
		return usedLess10MCount;
	}

	public void setUsedLess10MCount(String usedLess10MCount) {
		this.usedLess10MCount = usedLess10MCount;
	}

	public String getUsedLess20MCount() {
		return usedLess20MCount;
	}

	public void setUsedLess20MCount(String usedLess20MCount) {
		this.usedLess20MCount = usedLess20MCount;
	}

	public String getUsedMore20MCount() {
		return usedMore20MCount;
	}

	public void setUsedMore20MCount(String usedMore20MCount) {
		this.usedMore20MCount = usedMore20MCount;
	}
}
