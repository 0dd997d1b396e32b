/*
 * Inserts the 15-minute center and local statistics through UticStat15MinStatMapper. Each call
 * takes two time strings and returns the mapper's int unchanged.
 */
package com.raltavex.center.utic.stat.server.dao.repository;

import com.raltavex.center.common.annotation.SqlOperation;
import com.raltavex.center.utic.stat.server.dao.mapper.UticStat15MinStatMapper;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Repository;

@Repository
@RequiredArgsConstructor()
public class UticStat15MinStatRepository {

    private final UticStat15MinStatMapper mapper;

    /**
     * past30Min precedes past45Min in both methods and in their annotation labels. Both are
     * Strings, so a swapped call still compiles.
     */
    @SqlOperation(type = SqlOperation.SqlType.INSERT, table = "STAT_15MIN_CENTER", param = "past30Min", param2 = "past45Min")
    public int insertStat15MinCenter(String past30Min, String past45Min) {
        return mapper.insertStat15MinCenter(past30Min, past45Min);
    }

    @SqlOperation(type = SqlOperation.SqlType.INSERT, table = "STAT_15MIN_LOC", param = "past30Min", param2 = "past45Min")
    public int insertStat15MinLoc(String past30Min, String past45Min) {
        return mapper.insertStat15MinLoc(past30Min, past45Min);
    }

}
