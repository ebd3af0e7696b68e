/*
 * Declares communication card status lookups: one card by number, partner id and token; a batch
 * that maps an iterator of request DTOs to a list of responses; and callEbossData, which takes an
 * ICCID, a card status and a prepared request XML string.
 */
package com.ai.bss.business.adapter.onelink.card.service;

import com.ai.bss.business.dto.adapter.card.request.QueryCommunicationCardStatusReqDto;
import com.ai.bss.business.dto.adapter.card.response.QueryCommunicationCardStatusRespDto;

import java.util.Iterator;
import java.util.List;

public interface QueryCommunicationCardStatusService {
	
	QueryCommunicationCardStatusRespDto findCommunicationCardStatusByCardNo(String cardNo, String partnerId, String token);
	
	List<QueryCommunicationCardStatusRespDto> findCommunicationCardStatus(Iterator<QueryCommunicationCardStatusReqDto> dtoIterator);

	QueryCommunicationCardStatusRespDto callEbossData(String iccid,String cardStatus, String reqXml);
	
}
