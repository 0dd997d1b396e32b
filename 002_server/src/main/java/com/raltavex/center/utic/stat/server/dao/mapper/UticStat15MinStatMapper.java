/*
 * MyBatis mapper for 15-minute statistics: center and local inserts, each bounded by the past30Min
 * and past45Min time strings.
 */
package com.raltavex.center.utic.stat.server.dao.mapper;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UticStat15MinStatMapper {
    int insertStat15MinCenter(@Param("past30Min") String past30Min,
                              @Param("past45Min") String past45Min);

    int insertStat15MinLoc(@Param("past30Min") String past30Min,
                           @Param("past45Min") String past45Min);
}
