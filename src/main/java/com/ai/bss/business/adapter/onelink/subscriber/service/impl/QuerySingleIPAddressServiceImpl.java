/*
 * Answers fixed-IP lookups from hard-coded values. The by-card method returns a DTO with only the
 * IP set. The DTO method returns one DTO with a customer, card identifiers and the same IP.
 * Neither reads its input.
 */
package com.ai.bss.business.adapter.onelink.subscriber.service.impl;

import com.ai.bss.business.adapter.onelink.subscriber.service.QuerySingleIPAddressService;
import com.ai.bss.business.dto.adapter.subs.request.QuerySingleIPAddressReqDto;
import com.ai.bss.business.dto.adapter.subs.response.QuerySingleIPAddressRespDto;
import com.ai.bss.mock.annotations.EnableMocking;

import org.springframework.stereotype.Service;

@Service
public class QuerySingleIPAddressServiceImpl implements QuerySingleIPAddressService {

    /**
     * The identifiers are ignored; each call returns a new DTO holding only the IP.
     */
    @Override
    @EnableMocking
    public QuerySingleIPAddressRespDto findSingleIPAddressByCardNo(String iccid, String msidn, String imsi) {
        return callMockData(iccid, msidn, imsi);
    }

    /**
     * The request DTO is never read, so every request gets the same customer, identifiers and IP.
     */
    @Override
    public QuerySingleIPAddressRespDto findSingleIPAddress(
            QuerySingleIPAddressReqDto querySingleIPAddressReqDto) {
        return callMockData();
    }

    private void callServiceOnelink(QuerySingleIPAddressRespDto querySingleIPAddressRespDto) {

    }

    /**
     * The customer and identifier fields stay unset, unlike the DTO-based path.
     */
    private QuerySingleIPAddressRespDto callMockData(String iccid, String msidn, String imsi) {
        QuerySingleIPAddressRespDto querySingleIPAddressRespDto = new QuerySingleIPAddressRespDto();
        querySingleIPAddressRespDto.setIp("10.56.129.64");
        return querySingleIPAddressRespDto;
    }

    /**
     * Returns a single DTO, not a list, to match findSingleIPAddress; the IP equals the by-card
     * value.
     */
    private QuerySingleIPAddressRespDto callMockData() {
        QuerySingleIPAddressRespDto querySingleIPAddressRespDto = new QuerySingleIPAddressRespDto();
        querySingleIPAddressRespDto.setCustomerId(10001L);
        querySingleIPAddressRespDto.setCustomerName("示例企业");
        querySingleIPAddressRespDto.setIccid("11111111111111");
        querySingleIPAddressRespDto.setImsi("111111111111111111");
        querySingleIPAddressRespDto.setMsisdn("111111111111111111111");
        querySingleIPAddressRespDto.setIp("10.56.129.64");
        return querySingleIPAddressRespDto;
    }

}
