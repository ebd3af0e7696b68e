package com.ai.bss.subscriber.model;

import java.util.Date;

/**
 * Stand-in for the platform's SIM statistics row (statisticsData holds the figures of a day as JSON), which this library imports but does not hold:
 * plain fields with the members that the library and its start call.
 */
public class SimStatistics {
	private Long customerId;
	private String statisticsType;
	private Date statisticsDate;
	private String statisticsData;

	public Long getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Long customerId) {
		this.customerId = customerId;
	}

	public String getStatisticsType() {
		return statisticsType;
	}

	public void setStatisticsType(String statisticsType) {
		this.statisticsType = statisticsType;
	}

	public Date getStatisticsDate() {
		return statisticsDate;
	}

	public void setStatisticsDate(Date statisticsDate) {
		this.statisticsDate = statisticsDate;
	}

	public String getStatisticsData() {
		return statisticsData;
	}

	public void setStatisticsData(String statisticsData) {
		this.statisticsData = statisticsData;
	}
}
