/*
 * Declares fixed-IP lookups for one card, given either as three identifiers or as one request DTO.
 */
package com.ai.bss.business.adapter.onelink.subscriber.service;

import com.ai.bss.business.dto.adapter.subs.request.QuerySingleIPAddressReqDto;
import com.ai.bss.business.dto.adapter.subs.response.QuerySingleIPAddressRespDto;

public interface QuerySingleIPAddressService {
    /**
     * 根据卡号查询固定 IP 地址接口
     * @param iccid
     * @param msidn
     * @param imsi
     * @return
     */
    public QuerySingleIPAddressRespDto findSingleIPAddressByCardNo(String iccid, String msidn, String imsi);

    /**
     * Unlike the other bulk lookups, this form takes one request DTO rather than an iterator and
     * returns one response.
     */
    public QuerySingleIPAddressRespDto findSingleIPAddress(QuerySingleIPAddressReqDto querySingleIPAddressReqDto);

}
