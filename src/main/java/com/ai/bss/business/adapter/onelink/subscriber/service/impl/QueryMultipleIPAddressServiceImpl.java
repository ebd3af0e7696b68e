/*
 * Answers multiple-IP lookups from hard-coded values. The by-card method returns a DTO holding
 * only an IP. The bulk method returns a one-element list with a customer, card identifiers and the
 * same IP. Neither method reads its input, so results do not vary by card.
 */
package com.ai.bss.business.adapter.onelink.subscriber.service.impl;

import com.ai.bss.business.adapter.onelink.subscriber.service.QueryMultipleIPAddressService;
import com.ai.bss.business.dto.adapter.subs.request.QueryMultipleIPAddressReqDto;
import com.ai.bss.business.dto.adapter.subs.response.QueryMultipleIPAddressRespDto;
import com.ai.bss.mock.annotations.EnableMocking;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class QueryMultipleIPAddressServiceImpl implements QueryMultipleIPAddressService {

    /**
     * The three identifiers are ignored; every call returns a new DTO with only the IP set.
     */
    @Override
    @EnableMocking
    public QueryMultipleIPAddressRespDto findMultipleIPAddressByCardNo(String iccid, String msidn, String imsi) {
        return callMockData(iccid, msidn, imsi);
    }

    /**
     * The iterator is never advanced, so the result has one element whatever the request count.
     */
    @Override
    public List<QueryMultipleIPAddressRespDto> findMultipleIPAddress(
            Iterator<QueryMultipleIPAddressReqDto> queryMultipleIPAddressReqDtos) {
        return callMockData();
    }

    private void callServiceOnelink(List<QueryMultipleIPAddressRespDto> queryMultipleIPAddressRespDtos) {

    }

    /**
     * Only the IP is set; the customer and identifier fields stay unset.
     */
    private QueryMultipleIPAddressRespDto callMockData(String iccid, String msidn, String imsi) {
        QueryMultipleIPAddressRespDto queryMultipleIPAddressRespDto = new QueryMultipleIPAddressRespDto();
        queryMultipleIPAddressRespDto.setIp("203.0.113.15");
        return queryMultipleIPAddressRespDto;
    }

    /**
     * Builds a fresh list on each call, so callers may change the returned list without affecting
     * later calls.
     */
    private List<QueryMultipleIPAddressRespDto> callMockData() {
        List<QueryMultipleIPAddressRespDto> queryMultipleIPAddressRespDtos = new ArrayList<QueryMultipleIPAddressRespDto>();
        QueryMultipleIPAddressRespDto queryMultipleIPAddressRespDto = new QueryMultipleIPAddressRespDto();
        queryMultipleIPAddressRespDto.setCustomerId(10001L);
        queryMultipleIPAddressRespDto.setCustomerName("示例企业");
        queryMultipleIPAddressRespDto.setIccid("11111111111111111111");
        queryMultipleIPAddressRespDto.setImsi("11111111111111111112");
        queryMultipleIPAddressRespDto.setMsisdn("11111111111111111111113");
        queryMultipleIPAddressRespDto.setIp("203.0.113.15");
        queryMultipleIPAddressRespDtos.add(queryMultipleIPAddressRespDto);

        return queryMultipleIPAddressRespDtos;
    }

}
