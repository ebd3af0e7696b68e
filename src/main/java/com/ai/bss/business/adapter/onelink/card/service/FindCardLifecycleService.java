/*
 * Declares a lifecycle lookup for one subscriber that returns a ResponseResult with no type
 * argument.
 */
package com.ai.bss.business.adapter.onelink.card.service;

import com.ai.bss.infrastructure.protocol.ResponseResult;
import com.ai.bss.subscriber.model.Subscriber;

public interface FindCardLifecycleService {
    public ResponseResult callOneLink(Subscriber subscriber);
}
