package com.raltavex.center.utic.stat.server.dao.repository;

import com.raltavex.center.common.annotation.SqlOperation;
import com.raltavex.center.utic.stat.server.dao.mapper.UticStat05MinFltrMapper;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Repository;

/**
 * Each method forwards its arguments to the mapper and returns its int result. Nothing in this
 * class enforces an order between the truncate, insert and update calls.
 */
@Repository
@RequiredArgsConstructor()
public class UticStat05MinFltrRepository {

    private final UticStat05MinFltrMapper mapper;

    @SqlOperation(type = SqlOperation.SqlType.TRUNCATE, table = "STAT_LOCAL")
    public int truncateStatLocal() {
        return mapper.truncateStatLocal();
    }

    /**
     * The two time strings reach the mapper in past25Min, past30Min order, without checks.
     */
    @SqlOperation(type = SqlOperation.SqlType.INSERT, table = "STAT_LOCAL", param = "RCV_LINK_TRAFFIC(수도권 지역센터)")
    public int insertStatLocalRcvLinkTraffic(String past25Min, String past30Min) {
        return mapper.insertStatLocalRcvLinkTraffic(past25Min, past30Min);
    }

    @SqlOperation(type = SqlOperation.SqlType.TRUNCATE, table = "LINK_FILTER")
    public int truncateLinkFilter() {
        return mapper.truncateLinkFilter();
    }

    /**
     * code13Value and code14Value are Strings here, unlike the Integer codes taken by
     * updateLinkFilterMinMax.
     */
    @SqlOperation(type = SqlOperation.SqlType.INSERT, table = "LINK_FILTER", param = "STAT_LOCAL(표준편차값)")
    public int insertLinkFilterStdDev(String past25Min, String code13Value, String code14Value) {
        return mapper.insertLinkFilterStdDev(past25Min, code13Value, code14Value);
    }

    /**
     * logTable is named only by the annotation's param. The mapper receives fromTable, past25Min
     * and the two bounds, never logTable.
     */
    @SqlOperation(type = SqlOperation.SqlType.UPDATE, table = "LINK_FILTER", param = "logTable")
    public int updateLinkFilterPattern(String fromTable, String past25Min, Integer minValue, Integer maxValue, String logTable) {
        return mapper.updateLinkFilterPattern(fromTable, past25Min, minValue, maxValue);
    }

    @SqlOperation(type = SqlOperation.SqlType.UPDATE, table = "LINK_FILTER", param = "SPEED NULL")
    public int updateLinkFilterSpeedNull() {
        return mapper.updateLinkFilterSpeedNull();
    }

    @SqlOperation(type = SqlOperation.SqlType.UPDATE, table = "LINK_FILTER", param = "도로등급")
    public int updateLinkFilterRoadRank() {
        return mapper.updateLinkFilterRoadRank();
    }

    /**
     * The eight Integer codes are passed by position, so swapping two still compiles. Null
     * Integers are forwarded unchanged.
     */
    @SqlOperation(type = SqlOperation.SqlType.UPDATE, table = "LINK_FILTER", param = "MIN_MAX(도로등급 필터링)")
    public int updateLinkFilterMinMax(Integer code1Value, Integer code2Value, Integer code3Value, Integer code4Value, Integer code5Value, Integer code6Value, Integer code7Value, Integer code8Value) {
        return mapper.updateLinkFilterMinMax(code1Value, code2Value, code3Value, code4Value, code5Value, code6Value, code7Value, code8Value);
    }

    @SqlOperation(type = SqlOperation.SqlType.INSERT, table = "STAT_LOCAL_LOG", param = "STAT_LOCAL")
    public int insertStatLocalLog() {
        return mapper.insertStatLocalLog();
    }
}
