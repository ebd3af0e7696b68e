/*
 * Turns card counts for each customer into rows, one per lifecycle status. For every customer from
 * the iterator it calls callMock, and on result code "0" it adds four DTOs with status codes 00 to
 * 03, each paired with a label and its count. A customer whose result code is not "0" adds no
 * rows. The list therefore holds four rows per accepted customer, in iterator order.
 */
package com.ai.bss.business.adapter.onelink.card.service.impl;

import com.ai.bss.business.adapter.onelink.card.service.FindCardCountService;
import com.ai.bss.business.dto.adapter.card.response.QueryNumberWithSubscriberStatusRespDto;
import com.ai.bss.customer.model.Customer;
import com.ai.bss.infrastructure.protocol.ResponseResult;
import com.ai.bss.mock.annotations.EnableMocking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class FindCardCountServiceImpl implements FindCardCountService {

	@Override
	public List<QueryNumberWithSubscriberStatusRespDto> callOneLink(Iterator<Customer> customerList) {
		List<QueryNumberWithSubscriberStatusRespDto> list = new ArrayList<QueryNumberWithSubscriberStatusRespDto>();		
		
		// This consumes the caller's iterator, so it is exhausted once the call returns.
		while (customerList.hasNext()) {
			Customer customer = customerList.next();
			
			// callMock ignores the id it is given, so every customer gets the same counts.
			ResponseResult<Map<String,String>> response = callMock(customer.getCustomerId());
			if("0".equals(response.getResultCode())) {
				QueryNumberWithSubscriberStatusRespDto result = new QueryNumberWithSubscriberStatusRespDto();
				result.setCustomerId(customer.getCustomerId());
				result.setCustomerName(customer.getCustomerName());
				result.setStatusCode("00");
				result.setStatusText("正式期");
				// Long.valueOf throws NumberFormatException on a missing or non-numeric entry. For
				// example, "28596" under normalnum becomes 28596L in the row with status 00.
				result.setNumber(Long.valueOf(response.getResult().get("normalnum")));
				list.add(result);
				
				// A fresh DTO is needed for each row. Reusing the previous object would make all
				// four list entries the same instance, all showing the last status.
				result = new QueryNumberWithSubscriberStatusRespDto();
				result.setCustomerId(customer.getCustomerId());
				result.setCustomerName(customer.getCustomerName());
				result.setStatusCode("01");
				result.setStatusText("测试期");
				result.setNumber(Long.valueOf(response.getResult().get("testnum")));
				list.add(result);
				
				result = new QueryNumberWithSubscriberStatusRespDto();
				result.setCustomerId(customer.getCustomerId());
				result.setCustomerName(customer.getCustomerName());
				result.setStatusCode("02");
				result.setStatusText("沉默期");
				result.setNumber(Long.valueOf(response.getResult().get("sleepnum")));
				list.add(result);
				
				result = new QueryNumberWithSubscriberStatusRespDto();
				result.setCustomerId(customer.getCustomerId());
				result.setCustomerName(customer.getCustomerName());
				result.setStatusCode("03");
				result.setStatusText("其他");
				result.setNumber(Long.valueOf(response.getResult().get("othernum")));
				list.add(result);
			}
		}		
		return list;
	}

	// Fixed sample card counts per lifecycle status
	@Override
	@EnableMocking
	public ResponseResult<Map<String,String>> callMock(Long customerId) {
		// These keys must match the four names read in callOneLink. A misspelt key reaches
		// Long.valueOf as null and fails there.
		Map<String,String> map = new HashMap<String,String>();
		map.put("testnum", "564");
		map.put("sleepnum", "2001");
		map.put("normalnum", "28596");
		map.put("othernum", "3");
		return ResponseResult.sucess(map);
	}


}
