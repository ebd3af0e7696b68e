/*
 * Declares product lookups with different result types: callOneLink maps a subscriber to the older
 * produce DTO, and callEBOSS maps a bare ICCID to the OneLink produce DTO.
 */
package com.ai.bss.business.adapter.onelink.card.service;

import com.ai.bss.business.dto.adapter.card.QueryProduceByOneLinkRespDto;
import com.ai.bss.business.dto.adapter.card.response.QueryProduceRespDtoOld;
import com.ai.bss.subscriber.model.Subscriber;

public interface FindCardProdInfoService {
	public QueryProduceRespDtoOld callOneLink(Subscriber subscriber);

    public QueryProduceByOneLinkRespDto callEBOSS(String iccid);
}
