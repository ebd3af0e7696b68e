/*
 * Declares a per-day call usage lookup that takes a subscriber and a query date string.
 */
package com.ai.bss.business.adapter.onelink.card.service;

import com.ai.bss.business.dto.adapter.card.QueryBusinessUsageByOneLinkRespDto;
import com.ai.bss.subscriber.model.Subscriber;

public interface BatchFindCallByDayService {
    public QueryBusinessUsageByOneLinkRespDto callOneLink(Subscriber subscriber, String queryDate);
}
