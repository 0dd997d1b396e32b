/*
 * Wraps UticStat05MinStatMapper with inserts into CENTER_LOG, STAT_TRAFFIC_LOG, FILTER_LOG,
 * LINK_FILTER_LOG, STAT_5MIN_CENTER, STAT_FILTER_LOG and STAT_5MIN_LOC, plus TRAVEL_TIME updates
 * on the two 5-minute tables. Each method forwards its string arguments, mostly a regDate and
 * codeValue4, and returns the mapper's int unchanged. The class keeps no state beyond the mapper.
 */
package com.raltavex.center.utic.stat.server.dao.repository;

import com.raltavex.center.common.annotation.SqlOperation;
import com.raltavex.center.utic.stat.server.dao.mapper.UticStat05MinStatMapper;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Repository;

@Repository
@RequiredArgsConstructor()
public class UticStat05MinStatRepository {

    private final UticStat05MinStatMapper mapper;

    /**
     * param names the regDate argument and param2 names STAT_LOCAL, and only regDate is passed on.
     */
    @SqlOperation(type = SqlOperation.SqlType.INSERT, table = "CENTER_LOG", param = "regDate", param2 = "STAT_LOCAL")
    public int insertCenterLog(String regDate) {
        return mapper.insertCenterLog(regDate);
    }

    @SqlOperation(type = SqlOperation.SqlType.INSERT, table = "STAT_TRAFFIC_LOG", param = "regDate", param2 = "TRAFFIC_CENTER_HIST")
    public int insertStatTrafficLog(String regDate) {
        return mapper.insertStatTrafficLog(regDate);
    }

    /**
     * Forwards all five code strings, codeValue0 to codeValue4, to the mapper.
     */
    @SqlOperation(type = SqlOperation.SqlType.INSERT, table = "FILTER_LOG", param = "regDate", param2 = "STAT_LOCAL, LINK_FILTER")
    public int insertFilterLog(String regDate, String codeValue0, String codeValue1, String codeValue2, String codeValue3, String codeValue4) {
        return mapper.insertFilterLog(regDate, codeValue0, codeValue1, codeValue2, codeValue3, codeValue4);
    }

    /**
     * Unlike its neighbours, this insert takes no regDate, so only codeValue4 is forwarded.
     */
    @SqlOperation(type = SqlOperation.SqlType.INSERT, table = "LINK_FILTER_LOG", param = "STAT_LOCAL, LINK_FILTER")
    public int insertLinkFilterLog(String codeValue4) {
        return mapper.insertLinkFilterLog(codeValue4);
    }

    /**
     * Takes regDate first and codeValue4 second, the same order that insertStat5MinLoc uses.
     */
    @SqlOperation(type = SqlOperation.SqlType.INSERT, table = "STAT_5MIN_CENTER", param = "regDate", param2 = "STAT_LOCAL, LINK_FILTER")
    public int insertStat5MinCenter(String regDate, String codeValue4) {
        return mapper.insertStat5MinCenter(regDate, codeValue4);
    }

    @SqlOperation(type = SqlOperation.SqlType.INSERT, table = "STAT_FILTER_LOG", param = "regDate", param2 = "STAT_LOCAL, STAT_5MIN_CENTER")
    public int insertStatFilterLog(String regDate) {
        return mapper.insertStatFilterLog(regDate);
    }

    /**
     * Here linkLevel comes before regDate, the reverse of the regDate-first methods. Both are
     * Strings, so a swapped call compiles and sends each value to the other mapper parameter.
     */
    @SqlOperation(type = SqlOperation.SqlType.INSERT, table = "STAT_5MIN_CENTER", param = "linkLevel", param2 = "STAT_5MIN_CENTER")
    public int insertStat5MinCenterLevel(String linkLevel, String regDate) {
        return mapper.insertStat5MinCenterLevel(linkLevel, regDate);
    }

    /**
     * Takes only regDate, and the annotation's param2 label is TRAVEL_TIME.
     */
    @SqlOperation(type = SqlOperation.SqlType.UPDATE, table = "STAT_5MIN_CENTER", param = "regDate", param2 = "TRAVEL_TIME")
    public int updateStat5MinCenterTravelTime(String regDate) {
        return mapper.updateStat5MinCenterTravelTime(regDate);
    }

    /**
     * The REV_TYPE = 'U' text is part of the annotation label. The method itself passes only
     * regDate and codeValue4.
     */
    @SqlOperation(type = SqlOperation.SqlType.INSERT, table = "STAT_5MIN_LOC", param = "STAT_LOCAL, LINK_FILTER, REV_TYPE = 'U'")
    public int insertStat5MinLoc(String regDate, String codeValue4) {
        return mapper.insertStat5MinLoc(regDate, codeValue4);
    }

    /**
     * Uses the same linkLevel-then-regDate order as insertStat5MinCenterLevel, with STAT_5MIN_LOC
     * as both the annotation table and param2.
     */
    @SqlOperation(type = SqlOperation.SqlType.INSERT, table = "STAT_5MIN_LOC", param = "linkLevel", param2 = "STAT_5MIN_LOC")
    public int insertStat5MinLocLevel(String linkLevel, String regDate) {
        return mapper.insertStat5MinLocLevel(linkLevel, regDate);
    }

    /**
     * The annotation carries no regDate label, unlike updateStat5MinCenterTravelTime, although
     * regDate is still forwarded.
     */
    @SqlOperation(type = SqlOperation.SqlType.UPDATE, table = "STAT_5MIN_LOC", param = "TRAVEL_TIME")
    public int updateStat5MinLocTravelTime(String regDate) {
        return mapper.updateStat5MinLocTravelTime(regDate);
    }
}
