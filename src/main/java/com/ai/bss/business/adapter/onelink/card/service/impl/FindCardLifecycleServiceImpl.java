/*
 * Reports a subscriber's lifecycle status. callOneLink takes the "lifecycle" code from the first
 * map returned by callMock and copies it, along with the subscriber's identity fields, into a
 * status DTO. It then looks up the display text through CharacteristicSpecValueService under
 * LIFECYCLE_STATUS_ID. A result code other than "0" becomes an error result carrying the same code
 * and message.
 */
package com.ai.bss.business.adapter.onelink.card.service.impl;

import com.ai.bss.business.adapter.onelink.card.service.FindCardLifecycleService;
import com.ai.bss.business.dto.adapter.card.response.QuerySubscriberStatusRespDto;
import com.ai.bss.characteristic.spec.service.CharacteristicSpecValueService;
import com.ai.bss.infrastructure.protocol.ResponseResult;
import com.ai.bss.subscriber.constant.SubscriberConstant;
import com.ai.bss.subscriber.model.Subscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FindCardLifecycleServiceImpl implements FindCardLifecycleService {

	@Autowired
	private CharacteristicSpecValueService characteristicSpecValueService;

	@Override
	public ResponseResult callOneLink(Subscriber subscriber) {
		// ICCID and IMSI are passed as null. callMock reads none of its arguments.
		ResponseResult<List<Map<String,String>>> response = callMock(subscriber.getCustomerId(), null, subscriber.getAccessNumber(), null);
		if("0".equals(response.getResultCode())) {
			QuerySubscriberStatusRespDto result = new QuerySubscriberStatusRespDto();
			result.setCustomerId(subscriber.getCustomerId());
			result.setCustomerName(subscriber.getCustomerName());
			result.setIccid(subscriber.getLastICCID());
			result.setImsi(subscriber.getImsi());
			result.setMsisdn(subscriber.getAccessNumber());
			// Only the first row is read, and get(0) would throw on an empty list; callMock always
			// returns exactly one row, whose code is "00".
			String lifecycle = response.getResult().get(0).get("lifecycle");
			result.setStatusCode(lifecycle);

			// The raw code, e.g. "00", is kept as statusCode, and its display text comes from the
			// characteristic spec values.
			String lifecycleText = characteristicSpecValueService.findBusinessSpecValueDisplayValue(SubscriberConstant.LIFECYCLE_STATUS_ID, lifecycle);
			result.setStatusText(lifecycleText);
			
			return ResponseResult.sucess(result);
		}else {
			return ResponseResult.error(response.getResultCode(), response.getResultMsg());
		}
	}

	private ResponseResult<List<Map<String,String>>> callMock(Long customerId, String iccid, String msisdn, String imsi) {
		List<Map<String,String>> list = new ArrayList<Map<String,String>>();
		Map<String,String> map = new HashMap<String,String>();
		map.put("lifecycle", "00");
		// opentime is put in the map but callOneLink never reads it.
		map.put("opentime", "2015-06-08 12:30:30");
		list.add(map);
	
		return ResponseResult.sucess(list);
	}
}
