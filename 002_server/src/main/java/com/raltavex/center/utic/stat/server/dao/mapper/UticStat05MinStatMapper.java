/*
 * MyBatis mapper for the 5-minute statistics step. It covers log copies, center and local 5-minute
 * inserts, their level variants and travel-time updates, and most statements take a regDate
 * string.
 */
package com.raltavex.center.utic.stat.server.dao.mapper;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UticStat05MinStatMapper {
    int insertCenterLog(@Param("regDate") String regDate);

    int insertStatTrafficLog(@Param("regDate") String regDate);

    /**
     * Five code values, codeValue0 to codeValue4, bind by name. Passing them in the wrong order
     * compiles but fills the wrong placeholders.
     */
    int insertFilterLog(@Param("regDate") String regDate,
                        @Param("codeValue0") String codeValue0, @Param("codeValue1") String codeValue1, @Param("codeValue2") String codeValue2,
                        @Param("codeValue3") String codeValue3, @Param("codeValue4") String codeValue4);

    /**
     * Unlike its neighbours it takes no regDate, only codeValue4.
     */
    int insertLinkFilterLog(@Param("codeValue4") String codeValue4);

    int insertStat5MinCenter(@Param("regDate") String regDate,
                             @Param("codeValue4") String codeValue4);

    int insertStatFilterLog(@Param("regDate") String regDate);

    int insertStat5MinCenterLevel(@Param("linkLevel") String linkLevel,
                                  @Param("regDate") String regDate);

    int updateStat5MinCenterTravelTime(@Param("regDate") String regDate);

    int insertStat5MinLoc(@Param("regDate") String regDate,
                          @Param("codeValue4") String codeValue4);

    int insertStat5MinLocLevel(@Param("linkLevel") String linkLevel,
                               @Param("regDate") String regDate);

    int updateStat5MinLocTravelTime(@Param("regDate") String regDate);
}
