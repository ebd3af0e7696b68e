/*
 * Declares a card count lookup that turns an iterator of customers into a list of number and
 * status DTOs, plus callMock, which returns a string map in a ResponseResult for a Long id.
 */
package com.ai.bss.business.adapter.onelink.card.service;

import com.ai.bss.business.dto.adapter.card.response.QueryNumberWithSubscriberStatusRespDto;
import com.ai.bss.customer.model.Customer;
import com.ai.bss.infrastructure.protocol.ResponseResult;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public interface FindCardCountService {
    public List<QueryNumberWithSubscriberStatusRespDto> callOneLink(Iterator<Customer> iCustomer);
    public ResponseResult<Map<String, String>> callMock(Long id);
}
