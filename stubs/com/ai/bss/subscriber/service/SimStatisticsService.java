package com.ai.bss.subscriber.service;

import com.ai.bss.subscriber.model.SimStatistics;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * Stand-in for the platform's SIM statistics service: keeps the rows saved to it in memory.
 */
@Service
public class SimStatisticsService {
	private final List<SimStatistics> rows = new ArrayList<SimStatistics>();

	public void save(SimStatistics simStatistics) {
		rows.add(simStatistics);
	}

	/**
	 * The row with exactly this customer, type and date, or null.
	 */
	public SimStatistics findByCustomerIdAndStatisticsTypeAndStatisticsDate(Long customerId, String statisticsType, Date statisticsDate) {
		for (SimStatistics row : rows) {
			if (customerId.equals(row.getCustomerId()) && statisticsType.equals(row.getStatisticsType())
					&& row.getStatisticsDate().equals(statisticsDate)) {
				return row;
			}
		}
		return null;
	}
}
