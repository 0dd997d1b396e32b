/*
 * Wraps UticStatPatternMapper for a holiday lookup, pattern history inserts, pattern and
 * weekly-pattern merges, and job-log reads and writes keyed by patternType and exeDay. It also
 * empties and updates the two weekly job tables. Each method forwards its arguments and returns
 * the mapper's result unchanged. Table names such as targetTable, statTable and jobTable arrive as
 * String arguments from the caller.
 */
package com.raltavex.center.utic.stat.server.dao.repository;

import com.raltavex.center.common.annotation.SqlOperation;
import com.raltavex.center.utic.stat.server.dao.mapper.UticStatPatternMapper;
import com.raltavex.center.utic.stat.server.dto.HolidayDto;
import com.raltavex.center.utic.stat.server.dto.PatternDto;
import com.raltavex.center.utic.stat.server.dto.PatternJobDto;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Repository;

@Repository
@RequiredArgsConstructor()
public class UticStatPatternRepository {

    private final UticStatPatternMapper mapper;

    /**
     * The parameter is named patternTime while the annotation labels it past25Min, and the value
     * goes to the mapper unchanged.
     */
    @SqlOperation(type = SqlOperation.SqlType.SELECT, table = "HOLIDAY", param = "past25Min")
    public HolidayDto findHoliday(String patternTime) {
        return mapper.findHoliday(patternTime);
    }

    /**
     * logTable is accepted but not forwarded; targetTable, fromTable and patternTime reach the
     * mapper in that order.
     */
    @SqlOperation(type = SqlOperation.SqlType.INSERT, table = "PATTERN_HIST", param = "targetTable", param2 = "logTable")
    public int insertPatternHist(String targetTable, String fromTable, String patternTime, String logTable) {
        return mapper.insertPatternHist(targetTable, fromTable, patternTime);
    }

    /**
     * minValue and maxValue are Strings here, unlike the Integer bounds of
     * updateLinkFilterPattern, and logTable again stops at this method.
     */
    @SqlOperation(type = SqlOperation.SqlType.MERGE, table = "PATTERN_UPDATE", param = "targetTable", param2="logTable")
    public int updatePattern(String targetTable, String statTable, String patternTime, String minValue, String maxValue, String logTable) {
        return mapper.updatePattern(targetTable, statTable, patternTime, minValue, maxValue);
    }

    /**
     * All five arguments are Strings passed by position, including columnName and weekType, so a
     * reordered call still compiles.
     */
    @SqlOperation(type = SqlOperation.SqlType.MERGE, table = "PATTERN_WEEK", param = "targetTable")
    public int mergePatternWeekJob(String targetTable, String statTable, String columnName, String patternTime, String weekType) {
        return mapper.mergePatternWeekJob(targetTable, statTable, columnName, patternTime, weekType);
    }

    /**
     * Takes a jobTable where mergePatternWeekJob takes statTable and columnName, plus String min
     * and max bounds.
     */
    @SqlOperation(type = SqlOperation.SqlType.MERGE, table = "PATTERN_WEEK", param = "targetTable")
    public int mergePatternWeek(String targetTable, String jobTable, String patternTime, String minValue, String maxValue) {
        return mapper.mergePatternWeek(targetTable, jobTable, patternTime, minValue, maxValue);
    }

    /**
     * Takes no arguments, and the annotation labels a SELECT on DUAL with the text PATTERN DAY,
     * WEEK.
     */
    @SqlOperation(type = SqlOperation.SqlType.SELECT, table = "DUAL", param = "PATTERN DAY, WEEK")
    public PatternDto findPatternDay() {
        return mapper.findPatternDay();
    }

    /**
     * The find, insert and update calls all pair patternType with exeDay.
     */
    @SqlOperation(type = SqlOperation.SqlType.SELECT, table = "PATN_JOB_LOG", param = "patternType", param2 = "exeDay")
    public PatternJobDto findPatternJobLog(String patternType, String exeDay) {
        return mapper.findPatternJobLog(patternType, exeDay);
    }

    @SqlOperation(type = SqlOperation.SqlType.INSERT, table = "PATN_JOB_LOG", param = "patternType", param2 = "exeDay")
    public int insertPatternJobLog(String patternType, String exeDay) {
        return mapper.insertPatternJobLog(patternType, exeDay);
    }

    @SqlOperation(type = SqlOperation.SqlType.UPDATE, table = "PATN_JOB_LOG", param = "patternType", param2 = "exeDay")
    public int updatePatternJobLog(String patternType, String exeDay) {
        return mapper.updatePatternJobLog(patternType, exeDay);
    }

    /**
     * Named as a delete but labelled TRUNCATE on PATN_WEEK_JOB, and it takes no arguments.
     */
    @SqlOperation(type = SqlOperation.SqlType.TRUNCATE, table = "PATN_WEEK_JOB")
    public int deletePatternWeekJob() {
        return mapper.deletePatternWeekJob();
    }

    /**
     * The 15-minute counterpart of deletePatternWeekJob, also labelled TRUNCATE and taking no
     * arguments.
     */
    @SqlOperation(type = SqlOperation.SqlType.TRUNCATE, table = "PATN_15MIN_WEEK_JOB")
    public int deletePattern15MinWeekJob() {
        return mapper.deletePattern15MinWeekJob();
    }

    /**
     * Only patternTime is passed, and the annotation gives no param label.
     */
    @SqlOperation(type = SqlOperation.SqlType.UPDATE, table = "PATN_WEEK_JOB")
    public int updatePatternWeekJob(String patternTime) {
        return mapper.updatePatternWeekJob(patternTime);
    }

    /**
     * The 15-minute variant of updatePatternWeekJob, with the same pattern time.
     */
    @SqlOperation(type = SqlOperation.SqlType.UPDATE, table = "PATN_15MIN_WEEK_JOB")
    public int updatePattern15minWeekJob(String patternTime) {
        return mapper.updatePattern15minWeekJob(patternTime);
    }
}
