/*
 * Declares an SMS usage lookup for one subscriber, with no date, that returns the shared usage
 * DTO.
 */
package com.ai.bss.business.adapter.onelink.card.service;

import com.ai.bss.business.dto.adapter.card.QueryBusinessUsageByOneLinkRespDto;
import com.ai.bss.subscriber.model.Subscriber;

public interface BatchFindMonthSmsInfoService {
    public QueryBusinessUsageByOneLinkRespDto callOneLink(Subscriber subscriber);
}
