package com.ai.bss.subscriber.service;

import com.ai.bss.infrastructure.protocol.PageInfo;
import com.ai.bss.subscriber.model.Subscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Stand-in for the platform's subscriber service: keeps the subscribers added to it in memory.
 */
@Service
public class SubscriberService {
	private final List<Subscriber> subscribers = new ArrayList<Subscriber>();

	public void addSubscriber(Subscriber subscriber) {
		subscribers.add(subscriber);
	}

	/**
	 * Returns page pageNumber (from 1) of pageSize subscribers of the given customers; with count
	 * set, pageInfo's totalNumber receives how many there are in all. The conditions are not used
	 * by this stand-in.
	 */
	public List<Subscriber> findSubscribersByCustomer(List<Long> customerIds, Object conditions, PageInfo pageInfo, boolean count) {
		List<Subscriber> found = new ArrayList<Subscriber>();
		for (Subscriber subscriber : subscribers) {
			if (customerIds.contains(subscriber.getCustomerId())) {
				found.add(subscriber);
			}
		}
		if (count) {
			pageInfo.setTotalNumber((long) found.size());
		}
		int from = Math.min(found.size(), (pageInfo.getPageNumber() - 1) * pageInfo.getPageSize());
		int to = Math.min(found.size(), from + pageInfo.getPageSize());
		return found.subList(from, to);
	}

	/**
	 * Counts the customer's subscribers per province id, written as a string; "null" for those
	 * with no province.
	 */
	public Map<String, Long> getListProviceCountByCustomerId(Long customerId) {
		Map<String, Long> counts = new HashMap<String, Long>();
		for (Subscriber subscriber : subscribers) {
			if (customerId.equals(subscriber.getCustomerId())) {
				String key = String.valueOf(subscriber.getProvinceId());
				Long known = counts.get(key);
				counts.put(key, known == null ? 1L : known + 1);
			}
		}
		return counts;
	}
}
