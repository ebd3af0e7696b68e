/*
 * Declares power on/off status lookups in two forms: one for a single card given by ICCID, MSISDN
 * or IMSI, and a bulk form that takes an iterator of request DTOs and returns one list of response
 * DTOs.
 */
package com.ai.bss.business.adapter.onelink.subscriber.service;

import com.ai.bss.business.dto.adapter.subs.request.QueryOnAndOffRealSingleReqDto;
import com.ai.bss.business.dto.adapter.subs.response.QueryOnAndOffRealSingleRespDto;

import java.util.Iterator;
import java.util.List;

/**
 * Both methods return response DTOs only, with no status code of their own.
 */
public interface QueryOnAndOffRealSingleService {
    /**
     * 根据卡号查询 开关机 状态接口
     * @param iccid
     * @param msidn
     * @param imsi
     * @return
     */
    public QueryOnAndOffRealSingleRespDto findOnAndOffRealSingleByCardNo(String iccid, String msidn, String imsi);

    /**
     * 批量查询
     * @param queryOnAndOffRealSingleReqDtos
     * @return
     */
    public List<QueryOnAndOffRealSingleRespDto> findOnAndOffRealSingle(
            Iterator<QueryOnAndOffRealSingleReqDto> queryOnAndOffRealSingleReqDtos);

}
