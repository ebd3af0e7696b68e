/*
 * Answers power on/off status lookups from hard-coded values. The by-card method returns a DTO
 * whose status code is 1 and whose other fields are unset. The bulk method returns two entries,
 * customer 10001 with code 1 labelled on and customer 10002 with code 0 labelled off. Neither
 * method reads its input, so every caller gets the same data.
 */
package com.ai.bss.business.adapter.onelink.subscriber.service.impl;

import com.ai.bss.business.adapter.onelink.subscriber.service.QueryOnAndOffRealSingleService;
import com.ai.bss.business.dto.adapter.subs.request.QueryOnAndOffRealSingleReqDto;
import com.ai.bss.business.dto.adapter.subs.response.QueryOnAndOffRealSingleRespDto;
import com.ai.bss.mock.annotations.EnableMocking;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class QueryOnAndOffRealSingleServiceImpl implements QueryOnAndOffRealSingleService {

    /**
     * The three identifiers are ignored; each call returns a new DTO with status code 1 and no
     * status name.
     */
    @Override
    @EnableMocking
    public QueryOnAndOffRealSingleRespDto findOnAndOffRealSingleByCardNo(String iccid, String msidn, String imsi) {
        return callMockData(iccid, msidn, imsi);
    }

    /**
     * The iterator is never advanced, so the result always has two elements, even for an empty
     * iterator.
     */
    @Override
    public List<QueryOnAndOffRealSingleRespDto> findOnAndOffRealSingle(
            Iterator<QueryOnAndOffRealSingleReqDto> queryOnAndOffRealSingleReqDtos) {
        return callMockData();
    }

    private void callServiceOnelink(List<QueryOnAndOffRealSingleRespDto> queryOnAndOffRealSingleRespDtos) {

    }

    /**
     * Only the status code is set, so statusName is left unset for this path, unlike the bulk
     * entries.
     */
    private QueryOnAndOffRealSingleRespDto callMockData(String iccid, String msidn, String imsi) {
        QueryOnAndOffRealSingleRespDto queryOnAndOffRealSingleRespDto = new QueryOnAndOffRealSingleRespDto();
        queryOnAndOffRealSingleRespDto.setStatusCode("1");
        return queryOnAndOffRealSingleRespDto;
    }

    /**
     * Builds two entries in a fixed order, the on card first and the off card second, in a new
     * list on each call.
     */
    private List<QueryOnAndOffRealSingleRespDto> callMockData() {
        List<QueryOnAndOffRealSingleRespDto> queryOnAndOffRealSingleRespDtos = new ArrayList<QueryOnAndOffRealSingleRespDto>();
        QueryOnAndOffRealSingleRespDto queryOnAndOffRealSingleRespDto = new QueryOnAndOffRealSingleRespDto();
        queryOnAndOffRealSingleRespDto.setCustomerId(10001L);
        queryOnAndOffRealSingleRespDto.setCustomerName("示例企业公司");
        queryOnAndOffRealSingleRespDto.setIccid("89860000000000000001");
        queryOnAndOffRealSingleRespDto.setImsi("460000000000001");
        queryOnAndOffRealSingleRespDto.setMsisdn("1064800000001");
        queryOnAndOffRealSingleRespDto.setStatusCode("1");
        queryOnAndOffRealSingleRespDto.setStatusName("开机");
        queryOnAndOffRealSingleRespDtos.add(queryOnAndOffRealSingleRespDto);
        // The second entry pairs status code 0 with the off label, so both codes appear in one
        // result.
        QueryOnAndOffRealSingleRespDto queryOnAndOffRealSingleRespDto2 = new QueryOnAndOffRealSingleRespDto();
        queryOnAndOffRealSingleRespDto2.setCustomerId(10002L);
        queryOnAndOffRealSingleRespDto2.setCustomerName("示例企业公司");
        queryOnAndOffRealSingleRespDto2.setIccid("602B2289821430060000");
        queryOnAndOffRealSingleRespDto2.setImsi("260908460040676");
        queryOnAndOffRealSingleRespDto2.setMsisdn("9022601064809");
        queryOnAndOffRealSingleRespDto2.setStatusCode("0");
        queryOnAndOffRealSingleRespDto2.setStatusName("关机");
        queryOnAndOffRealSingleRespDtos.add(queryOnAndOffRealSingleRespDto2);

        return queryOnAndOffRealSingleRespDtos;
    }

}
