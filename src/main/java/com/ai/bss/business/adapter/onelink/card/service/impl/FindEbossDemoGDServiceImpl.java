/*
 * Answers a wholesaler's card-dashboard queries for one customer. The total card count comes from
 * a paged subscriber query, alongside per-province counts in which every known province is
 * present. Status, GPRS-status and balance counts are read from precomputed SimStatistics rows for
 * today, selected by statistics types "1", "4" and "2", and deserialized into the matching DTO.
 * GPRS usage is built from type "3" rows for each of the previous seven days. getNowDate truncates
 * the current time to midnight so that lookups use a date matching the stored statistics date.
 */
package com.ai.bss.business.adapter.onelink.card.service.impl;

import com.ai.abc.util.serializer.BusinessObjectsSerializer;
import com.ai.bss.business.adapter.onelink.card.service.FindEbossDemoGDService;
import com.ai.bss.business.adapter.onelink.card.service.FindEbossDemoService;
import com.ai.bss.business.dto.adapter.card.response.QueryCardBalanceCountRespDto;
import com.ai.bss.business.dto.adapter.card.response.QueryCardCountRespDto;
import com.ai.bss.business.dto.adapter.card.response.QueryCardGprsStatusCountRespDto;
import com.ai.bss.business.dto.adapter.card.response.QueryCardGprsUsedCountRespDto;
import com.ai.bss.business.dto.adapter.card.response.QueryCardStatusCountRespDto;
import com.ai.bss.customer.model.Province;
import com.ai.bss.customer.service.ProvinceService;
import com.ai.bss.infrastructure.protocol.PageInfo;
import com.ai.bss.mock.annotations.EnableMocking;
import com.ai.bss.subscriber.model.SimStatistics;
import com.ai.bss.subscriber.model.SimStatisticsData;
import com.ai.bss.subscriber.service.SimStatisticsService;
import com.ai.bss.subscriber.service.SubscriberService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FindEbossDemoGDServiceImpl implements FindEbossDemoGDService, FindEbossDemoService {

    private static final Logger log = LoggerFactory.getLogger(FindEbossDemoGDServiceImpl.class);

    @Autowired
    private SimStatisticsService simStatisticsService;
    @Autowired
    private SubscriberService subscriberService;
    @Autowired
    private ProvinceService provinceService;

    @Override//批发商查询管理下面卡的相关服务---根据客户id获取所有卡数量
    @EnableMocking
    public QueryCardCountRespDto findCardCount(Long custId) {
        QueryCardCountRespDto queryCardCountRespDto = new QueryCardCountRespDto();

        // The customer id is wrapped in a one-element list because the subscriber finder takes a
        // list of customer ids.
        List<Long> list = new ArrayList<Long>();
        list.add(custId);
        // Page size 1 keeps the query small; only the total is wanted, and it is read back from
        // pageInfo after the call, so the finder is expected to fill it in.
        PageInfo pageInfo = new PageInfo();
        pageInfo.setPageSize(1);
        pageInfo.setPageNumber(1);
        subscriberService.findSubscribersByCustomer(list, null, pageInfo, true);
        queryCardCountRespDto.setCardCount(pageInfo.getTotalNumber());

        // Keys are province ids as strings; the literal key "null" stands for subscribers without
        // a province and is shown as "未知".
        Map<String, Long> listProviceCount = subscriberService.getListProviceCountByCustomerId(custId);
        Map<String, Long> proviceCount = new HashMap<>();
        for (Map.Entry<String, Long> entry : listProviceCount.entrySet()) {
            String provinceName = null;
            if ("null".equals(entry.getKey())) {
                provinceName = "未知";
            } else {
                // Any key other than "null" must be numeric, or parseLong throws
                // NumberFormatException. If two ids resolve to the same province name, the later
                // entry overwrites the earlier count.
                Long provinceId = Long.parseLong(entry.getKey());
                Province province = provinceService.findByProvinceId(provinceId);
                provinceName = province.getProvinceName();
            }
            proviceCount.put(provinceName, entry.getValue());
        }
        //补齐为0的
        List<Province> listProv = provinceService.findAll();
        for (Province province : listProv) {
            if (!proviceCount.containsKey(province.getProvinceName())) {
                proviceCount.put(province.getProvinceName(), 0L);
            }
        }
        queryCardCountRespDto.setListProviceCount(proviceCount);
        return queryCardCountRespDto;
    }

    @Override//批发商查询管理下面卡的相关服务---卡状态统计
    @EnableMocking
    public QueryCardStatusCountRespDto findCardStatusCount(Long custId) {
        // Type "1" holds today's card status counts. Without a row for today, the method returns
        // null rather than an empty DTO.
        SimStatistics simStatistics =
                simStatisticsService.findByCustomerIdAndStatisticsTypeAndStatisticsDate(custId, "1", this.getNowDate());
        if (null != simStatistics) {
            return (QueryCardStatusCountRespDto) BusinessObjectsSerializer
                    .deserialize(simStatistics.getStatisticsData(), QueryCardStatusCountRespDto.class);
        }
        return null;
    }

    @Override//批发商查询管理下面卡的相关服务---卡GPRS状态统计
    @EnableMocking
    public QueryCardGprsStatusCountRespDto findCardGprsStatusCount(Long custId) {
        // Statistics type "4" holds the GPRS online and offline counts for today. If no row
        // exists, the method returns null.
        SimStatistics simStatistics =
                simStatisticsService.findByCustomerIdAndStatisticsTypeAndStatisticsDate(custId, "4", this.getNowDate());
        if (null != simStatistics) {
            return (QueryCardGprsStatusCountRespDto) BusinessObjectsSerializer
                    .deserialize(simStatistics.getStatisticsData(), QueryCardGprsStatusCountRespDto.class);
        }
        return null;
    }

    @Override//批发商查询管理下面卡的相关服务---获取卡余量统计
    @EnableMocking
    public QueryCardBalanceCountRespDto findCardBalanceCount(Long custId) {
        // Type "2" holds today's balance counts. This method also serves the north-bound API
        // through findCardBalanceCountForNorthApi.
        SimStatistics simStatistics =
                simStatisticsService.findByCustomerIdAndStatisticsTypeAndStatisticsDate(custId, "2", this.getNowDate());
        if (null != simStatistics) {
            return (QueryCardBalanceCountRespDto) BusinessObjectsSerializer
                    .deserialize(simStatistics.getStatisticsData(), QueryCardBalanceCountRespDto.class);
        }
        return null;
    }

    @Override//北向接口---获取卡余量统计，与 findCardBalanceCount 相同
    @EnableMocking
    public QueryCardBalanceCountRespDto findCardBalanceCountForNorthApi(Long custId) {
        // Delegates unchanged, so both entry points return the same data and the same null when no
        // row exists.
        return findCardBalanceCount(custId);
    }

    @Override//批发商查询管理下面卡的相关服务---获取最近一周卡已使用GPRS统计
    @EnableMocking
    public QueryCardGprsUsedCountRespDto findCardGprsUsedCount(Long custId) {
        QueryCardGprsUsedCountRespDto queryCardGprsUsedCountRespDto = new QueryCardGprsUsedCountRespDto();
        List<String> dateArr = new ArrayList<String>();//日期
        List<String> usedLess1MCountArr = new ArrayList<String>();
        List<String> usedLess10MCountArr = new ArrayList<String>();
        List<String> usedLess20MCountArr = new ArrayList<String>();
        List<String> usedMore20MCountArr = new ArrayList<String>();
        // The calendar is set to midnight today and moved back 8 days. Because the loop adds one
        // day before each read, the seven days run from today minus 7 to yesterday. For example,
        // if today is the 20th, the dates are the 13th to the 19th, and today is not included.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0); //时
        calendar.set(Calendar.MINUTE, 0); //分
        calendar.set(Calendar.SECOND, 0); //秒
        calendar.set(Calendar.MILLISECOND, 0); //毫秒
        calendar.add(Calendar.DATE, -8);
        // The yyyyMMdd format is used only for the date labels. The lookup below uses the midnight
        // Date object itself.
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
        // dateArr and each of the four lists always receive exactly 7 entries in date order, with
        // null for a day that has no type "3" row.
        for (int i = 0; i < 7; i++) {
            calendar.add(Calendar.DATE, 1);//往后推一天
            Date date = calendar.getTime();
            dateArr.add(sf.format(date));
            //取出对应日期的数据
            SimStatistics simStatistics =
                    simStatisticsService.findByCustomerIdAndStatisticsTypeAndStatisticsDate(custId, "3", date);
            if (simStatistics == null) {
                //填补空日期
                usedLess1MCountArr.add(null);
                usedLess10MCountArr.add(null);
                usedLess20MCountArr.add(null);
                usedMore20MCountArr.add(null);
            } else {
                String data = simStatistics.getStatisticsData();
                // One row yields all four usage buckets (under 1M, under 10M, under 20M and over
                // 20M), kept as strings in the parallel lists at the same index as the date.
                SimStatisticsData simStatisticsData = (SimStatisticsData) BusinessObjectsSerializer.deserialize(data, SimStatisticsData.class);
                usedLess1MCountArr.add(simStatisticsData.getUsedLess1MCount());
                usedLess10MCountArr.add(simStatisticsData.getUsedLess10MCount());
                usedLess20MCountArr.add(simStatisticsData.getUsedLess20MCount());
                usedMore20MCountArr.add(simStatisticsData.getUsedMore20MCount());
            }
        }
        queryCardGprsUsedCountRespDto.setDateArr(dateArr);
        queryCardGprsUsedCountRespDto.setUsedLess1MCountArr(usedLess1MCountArr);
        queryCardGprsUsedCountRespDto.setUsedLess10MCountArr(usedLess10MCountArr);
        queryCardGprsUsedCountRespDto.setUsedLess20MCountArr(usedLess20MCountArr);
        queryCardGprsUsedCountRespDto.setUsedMore20MCountArr(usedMore20MCountArr);

        return queryCardGprsUsedCountRespDto;
    }

    /**
     * Formats the current time as yyyyMMdd and parses it back, which drops the time part and gives
     * midnight today in the default time zone. On any exception it logs the error and returns
     * null, and that null is passed on to the statistics lookups.
     */
    public Date getNowDate() {
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
        try {
            return sf.parse(sf.format(new Date()));
        } catch (Exception e) {
            log.error("getNowDate exception:", e);
            return null;
        }
    }
}
