/*
 * Declares a call usage lookup for one subscriber, with no date argument, that returns the usage
 * DTO.
 */
package com.ai.bss.business.adapter.onelink.card.service;

import com.ai.bss.business.dto.adapter.card.QueryBusinessUsageByOneLinkRespDto;
import com.ai.bss.subscriber.model.Subscriber;

public interface BatchFindCallService {
    public QueryBusinessUsageByOneLinkRespDto callOneLink(Subscriber subscriber);
}
