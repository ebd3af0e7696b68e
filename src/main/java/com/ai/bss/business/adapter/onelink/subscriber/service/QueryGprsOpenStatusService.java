/*
 * Declares GPRS online-status lookups in three forms. One takes a single card given by ICCID,
 * MSISDN or IMSI. One takes an iterator of request DTOs and returns a list. One goes straight to
 * EBOSS with a single resource number and also returns a list.
 */
package com.ai.bss.business.adapter.onelink.subscriber.service;

import com.ai.bss.business.dto.adapter.subs.request.QueryGprsOpenStatusReqDto;
import com.ai.bss.business.dto.adapter.subs.response.QueryGprsOpenStatusRespDto;

import java.util.Iterator;
import java.util.List;

/**
 * The EBOSS form returns a list even though it takes one identifier.
 */
public interface QueryGprsOpenStatusService {
    /**
     * 查询用户开机状态-根据卡号查询
     * @param iccid
     * @param msidn
     * @param imsi
     * @return
     */
    public QueryGprsOpenStatusRespDto findGprsOpenStatusByCardNo(String iccid, String msidn, String imsi);

    /**
     * 批量查询
     * @param queryGprsOpenStatusReqDtos
     * @return
     */
    public List<QueryGprsOpenStatusRespDto> findGprsOpenStatus(Iterator<QueryGprsOpenStatusReqDto> queryGprsOpenStatusReqDtos);

    /**
     * 
     * 调用EBOSS接口，查询用户开机状态
     * 
     * @param resourceNo
     * @return List
     */
    public List<QueryGprsOpenStatusRespDto> findEbossGprsStatus(String resourceNo);

}
