/*
 * Runs truncates, inserts and updates on STAT_LOCAL and LINK_FILTER, with a final insert into
 * STAT_LOCAL_LOG, as the SqlOperation labels show. Each method hands its arguments to
 * UticStat05MinFltrMapper and returns the mapper's int unchanged. The class keeps no state beyond
 * the mapper, so the order of the steps is set entirely by the caller.
 */
package com.raltavex.center.utic.stat.server.dao.repository;

import com.raltavex.center.common.annotation.SqlOperation;
import com.raltavex.center.utic.stat.server.dao.mapper.UticStat05MinFltrMapper;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Repository;

@Repository
@RequiredArgsConstructor()
public class UticStat05MinFltrRepository {

    private final UticStat05MinFltrMapper mapper;

    @SqlOperation(type = SqlOperation.SqlType.TRUNCATE, table = "STAT_LOCAL")
    public int truncateStatLocal() {
        return mapper.truncateStatLocal();
    }

    /**
     * Both times are Strings and go to the mapper in this order, so swapping past25Min and
     * past30Min at a call site still compiles.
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
     * codeValue0 and codeValue5 are Strings here, unlike the Integer bounds taken by
     * updateLinkFilterMinMax.
     */
    @SqlOperation(type = SqlOperation.SqlType.INSERT, table = "LINK_FILTER", param = "STAT_LOCAL(표준편차값)")
    public int insertLinkFilterStdDev(String past25Min, String codeValue0, String codeValue5) {
        return mapper.insertLinkFilterStdDev(past25Min, codeValue0, codeValue5);
    }

    /**
     * Only fromTable, past25Min and the two Integer bounds reach the mapper. logTable is dropped
     * here, and the annotation's param is the literal text logTable.
     */
    @SqlOperation(type = SqlOperation.SqlType.UPDATE, table = "LINK_FILTER", param = "logTable")
    public int updateLinkFilterPattern(String fromTable, String past25Min, Integer minValue, Integer maxValue, String logTable) {
        return mapper.updateLinkFilterPattern(fromTable, past25Min, minValue, maxValue);
    }

    /**
     * This method takes no arguments, so the rows it changes are fixed by the mapper's statement
     * alone.
     */
    @SqlOperation(type = SqlOperation.SqlType.UPDATE, table = "LINK_FILTER", param = "SPEED NULL")
    public int updateLinkFilterSpeedNull() {
        return mapper.updateLinkFilterSpeedNull();
    }

    @SqlOperation(type = SqlOperation.SqlType.UPDATE, table = "LINK_FILTER", param = "도로등급")
    public int updateLinkFilterRoadRank() {
        return mapper.updateLinkFilterRoadRank();
    }

    /**
     * The eight Integer bounds are passed by position, so swapping two still compiles. Null
     * Integers are forwarded unchanged.
     */
    @SqlOperation(type = SqlOperation.SqlType.UPDATE, table = "LINK_FILTER", param = "MIN_MAX(도로등급 필터링)")
    public int updateLinkFilterMinMax(Integer minValue6, Integer maxValue6, Integer minValue7, Integer maxValue7, Integer minValue8, Integer maxValue8, Integer minValue9, Integer maxValue9) {
        return mapper.updateLinkFilterMinMax(minValue6, maxValue6, minValue7, maxValue7, minValue8, maxValue8, minValue9, maxValue9);
    }

    /**
     * This method takes no arguments, and the annotation names STAT_LOCAL as param and
     * STAT_LOCAL_LOG as table.
     */
    @SqlOperation(type = SqlOperation.SqlType.INSERT, table = "STAT_LOCAL_LOG", param = "STAT_LOCAL")
    public int insertStatLocalLog() {
        return mapper.insertStatLocalLog();
    }
}
