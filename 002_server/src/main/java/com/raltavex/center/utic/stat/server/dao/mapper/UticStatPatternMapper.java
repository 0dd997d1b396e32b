/*
 * MyBatis mapper for the hourly pattern work. It covers a holiday lookup, copies into history,
 * pattern updates, weekly job merges and week-job table maintenance, plus job-log reads and writes
 * keyed by patternType and exeDay.
 */
package com.raltavex.center.utic.stat.server.dao.mapper;

import com.raltavex.center.utic.stat.server.dto.HolidayDto;
import com.raltavex.center.utic.stat.server.dto.PatternDto;
import com.raltavex.center.utic.stat.server.dto.PatternJobDto;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UticStatPatternMapper {
    /**
     * A single-object return: MyBatis gives null when no row matches and throws when more than one
     * does. The same holds for findPatternDay and findPatternJobLog.
     */
    HolidayDto findHoliday(@Param("patternTime") String patternTime);

    /**
     * targetTable and fromTable are table names passed as strings, as are statTable, jobTable and
     * columnName below.
     */
    int insertPatternHist(@Param("targetTable") String targetTable,
                          @Param("fromTable") String fromTable,
                          @Param("patternTime") String patternTime);

    /**
     * Bounds are String here, unlike the Integer bounds of the filter mapper.
     */
    int updatePattern(@Param("targetTable") String targetTable,
                      @Param("statTable") String statTable,
                      @Param("patternTime") String patternTime,
                      @Param("minValue") String minValue, @Param("maxValue") String maxValue);

    int mergePatternWeekJob(@Param("targetTable") String targetTable,
                            @Param("statTable") String statTable,
                            @Param("columnName") String columnName,
                            @Param("patternTime") String patternTime,
                            @Param("weekType") String weekType);

    int mergePatternWeek(@Param("targetTable") String targetTable, @Param("jobTable") String jobTable,
                         @Param("patternTime") String patternTime,
                         @Param("minValue") String minValue, @Param("maxValue") String maxValue);

    PatternDto findPatternDay();

    PatternJobDto findPatternJobLog(@Param("patternType") String patternType,
                                    @Param("exeDay") String exeDay);

    /**
     * Insert and update use the same patternType and exeDay key as findPatternJobLog.
     */
    int insertPatternJobLog(@Param("patternType") String patternType, @Param("exeDay") String exeDay);

    int updatePatternJobLog(@Param("patternType") String patternType, @Param("exeDay") String exeDay);

    int deletePatternWeekJob();

    int deletePattern15MinWeekJob();

    int updatePatternWeekJob(@Param("patternTime") String patternTime);

    int updatePattern15minWeekJob(@Param("patternTime") String patternTime);
}
