/*
 * Declares a GPRS usage lookup for one subscriber that returns the same usage DTO as the call and
 * SMS lookups.
 */
package com.ai.bss.business.adapter.onelink.card.service;

import com.ai.bss.business.dto.adapter.card.QueryBusinessUsageByOneLinkRespDto;
import com.ai.bss.subscriber.model.Subscriber;

public interface BatchFindRealtimeGprsInfoService {
    public QueryBusinessUsageByOneLinkRespDto callOneLink(Subscriber subscriber);
}
