/*
 * Declares a per-day GPRS usage lookup by subscriber and date, plus a lower-level callEBOSS that
 * takes the ICCID, service content, date and query flag directly.
 */
package com.ai.bss.business.adapter.onelink.card.service;

import com.ai.bss.business.dto.adapter.card.QueryBusinessUsageByOneLinkRespDto;
import com.ai.bss.subscriber.model.Subscriber;

public interface BatchFindRealtimeGprsInfoByDayService {
    public QueryBusinessUsageByOneLinkRespDto callOneLink(Subscriber subscriber, String queryDate);
    public QueryBusinessUsageByOneLinkRespDto callEBOSS(String iccid, String SvcCont, String queryDate, String QueryFlag);

}
