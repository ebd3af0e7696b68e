/*
 * Declares card position lookups: one by card number, partner id and token that returns a DTO, and
 * a batch form that returns nothing and takes response DTOs through an iterator.
 */
package com.ai.bss.business.adapter.onelink.card.service;

import com.ai.bss.business.dto.adapter.card.response.QueryCardPositionRespDto;

import java.util.Iterator;

public interface QueryCardPositionService {
	QueryCardPositionRespDto findCardPostionByCardNo(String cardNo, String partnerId, String token);

	void findCardPostion(Iterator<QueryCardPositionRespDto> dtoIterator);
}
