/*
 * Declares a balance lookup that returns a DTO for a subscriber, and callEbossBalance, which
 * returns a plain string for a bare ICCID.
 */
package com.ai.bss.business.adapter.onelink.card.service;

import com.ai.bss.business.dto.adapter.card.response.QueryBalanceRespDto;
import com.ai.bss.subscriber.model.Subscriber;

public interface FindBalanceRrealSingleService {
    public QueryBalanceRespDto callOneLink(Subscriber subscriber);
    public String callEbossBalance(String iccid);
}
