/*
 * Declares status lookups by subscriber, or by ICCID and dspSvcnbr; callers must handle a checked
 * Exception from callOneLink and a BaseException from callEBOSS.
 */
package com.ai.bss.business.adapter.onelink.card.service;

import com.ai.abc.exception.BaseException;
import com.ai.bss.business.dto.adapter.card.response.QuerySubscriberStatusRespDto;
import com.ai.bss.subscriber.model.Subscriber;

public interface FindCardStatusRealSingleService {
	public QuerySubscriberStatusRespDto callOneLink(Subscriber subscriber) throws Exception;

    public QuerySubscriberStatusRespDto callEBOSS(String iccid, String dspSvcnbr) throws BaseException;
}
