/*
 * Declares IP-address lookups in two forms: one for a single card identified by ICCID, MSISDN or
 * IMSI, and a bulk form that takes an iterator of request DTOs and returns a list of responses.
 */
package com.ai.bss.business.adapter.onelink.subscriber.service;

import com.ai.bss.business.dto.adapter.subs.request.QueryMultipleIPAddressReqDto;
import com.ai.bss.business.dto.adapter.subs.response.QueryMultipleIPAddressRespDto;

import java.util.Iterator;
import java.util.List;

/**
 * The bulk method takes an Iterator, so any Iterable source can be passed through its iterator.
 */
public interface QueryMultipleIPAddressService {
    /**
     * 根据卡号查询 IP 地址
     * @param iccid
     * @param msidn
     * @param imsi
     * @return
     */
    public QueryMultipleIPAddressRespDto findMultipleIPAddressByCardNo(String iccid, String msidn, String imsi);

    /**
     * 批量查询
     * @param queryMultipleIPAddressReqDtos
     * @return
     */
    public List<QueryMultipleIPAddressRespDto> findMultipleIPAddress(
            Iterator<QueryMultipleIPAddressReqDto> queryMultipleIPAddressReqDtos);

}
