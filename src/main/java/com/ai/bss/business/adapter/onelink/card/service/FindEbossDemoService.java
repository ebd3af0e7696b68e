/*
 * Declares the same group statistics as the GD variant, each keyed by a Long group id, plus a
 * second balance count method for the north API.
 */
package com.ai.bss.business.adapter.onelink.card.service;

import com.ai.bss.business.dto.adapter.card.response.QueryCardBalanceCountRespDto;
import com.ai.bss.business.dto.adapter.card.response.QueryCardCountRespDto;
import com.ai.bss.business.dto.adapter.card.response.QueryCardGprsStatusCountRespDto;
import com.ai.bss.business.dto.adapter.card.response.QueryCardGprsUsedCountRespDto;
import com.ai.bss.business.dto.adapter.card.response.QueryCardStatusCountRespDto;

public interface FindEbossDemoService {
	public QueryCardCountRespDto findCardCount(Long groupId);

	public QueryCardStatusCountRespDto findCardStatusCount(Long groupId);

	public QueryCardGprsStatusCountRespDto findCardGprsStatusCount(Long groupId);

	public QueryCardBalanceCountRespDto findCardBalanceCount(Long groupId);
	/**
	 * Shares the return type of findCardBalanceCount, so both balance results can be handled by
	 * the same code.
	 */
	public QueryCardBalanceCountRespDto findCardBalanceCountForNorthApi(Long groupId);

	public QueryCardGprsUsedCountRespDto findCardGprsUsedCount(Long groupId);
}
