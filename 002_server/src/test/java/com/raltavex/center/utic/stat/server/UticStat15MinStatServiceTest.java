/*
 * Checks the fifteen-minute statistics over three five-minute slots and the pattern they update.
 * It also checks the hourly initialisation, which clears PATN_WEEK_JOB on Sunday, at most once
 * that day, and PATN_15MIN_WEEK_JOB on Monday, each time recording the run in PATN_JOB_LOG.
 */
package com.raltavex.center.utic.stat.server;

import static org.assertj.core.api.Assertions.assertThat;

import com.raltavex.center.utic.stat.server.dao.mapper.UticStatPatternMapper;
import com.raltavex.center.utic.stat.server.dao.repository.UticStatPatternRepository;
import com.raltavex.center.utic.stat.server.dto.PatternDto;
import com.raltavex.center.utic.stat.server.repository.ApplicationRepository;
import com.raltavex.center.utic.stat.server.service.UticStat15MinStatService;
import com.raltavex.center.utic.stat.server.service.UticStatPatternService;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class UticStat15MinStatServiceTest extends ServerTestSupport {
    @Autowired
    private UticStat15MinStatService stat15MinService;
    @Autowired
    private UticStatPatternMapper patternMapper;

    private void stat(String table, String regDate, int speed, int travelTime, int dataCnt, String congestYn) {
        jdbc.update("INSERT INTO " + table + " VALUES ('L1', ?, ?, ?, ?, ?)", regDate, speed, travelTime, dataCnt, congestYn);
    }

    /** The hourly initialisation on a day that the test fixes in place of the database clock. */
    private void initialiseOn(String exeDay, int weekDay) {
        // Built with new, this service runs outside Spring's proxies; the anonymous repository
        // reports the fixed day and keeps every other method of the real one.
        new UticStatPatternService(paramService, new UticStatPatternRepository(patternMapper) {
            @Override
            public PatternDto findPatternDay() {
                return new PatternDto(exeDay, weekDay);
            }
        }).processing();
    }

    private int count(String table) {
        return jdbc.queryForObject("SELECT COUNT(*) FROM " + table, Integer.class);
    }

    @Test
    void threeFiveMinuteSlotsGiveOneRowAndUpdateTheDaysPattern() {
        stat("STAT_5MIN_CENTER", "20261207100000", 99, 10, 1, "N");
        stat("STAT_5MIN_CENTER", "20261207100500", 60, 60, 2, "N");
        stat("STAT_5MIN_CENTER", "20261207101000", 30, 120, 1, "Y");
        stat("STAT_5MIN_CENTER", "20261207101500", 45, 80, 3, "N");
        stat("STAT_5MIN_CENTER", "20261207102000", 99, 10, 1, "N");
        stat("STAT_5MIN_LOC", "20261207101000", 40, 90, 1, "N");
        // The window runs from after past45Min up to past30Min, so the 10:00 and 10:20 rows of 99
        // fall out.
        ApplicationRepository.past30Min = "20261207101500";
        ApplicationRepository.past45Min = "20261207100000";

        stat15MinService.processing();

        String columns = "CONCAT_WS(' ', LINK_ID, REG_DATE, SPEED, TRAVEL_TIME, DATA_CNT, CONGEST_YN)";
        // From 60, 30 and 45 the speed is their plain mean, 45, the travel time is (60 + 120 + 80)
        // / 3 = 86.67, rounded to 87, and the counts sum to 6; the LOC row comes from its one
        // slot.
        assertThat(jdbc.queryForList("SELECT " + columns + " FROM STAT_15MIN_CENTER UNION ALL SELECT " + columns
                + " FROM STAT_15MIN_LOC", String.class))
                .containsExactly("L1 20261207101500 45.00 87 6 Y", "L1 20261207101500 40.00 90 1 N");
        // Monday's fifteen-minute pattern, empty before, takes the 45.
        assertThat(speed("PATN_15MIN_MON", "PTRN_TIME = '1015'")).isEqualByComparingTo("45");
    }

    @Test
    void sundayClearsTheWeekJobOnceADay() {
        jdbc.update("INSERT INTO PATN_WEEK_JOB (LINK_ID, PTRN_TIME) VALUES ('L1', '1005')");
        jdbc.update("INSERT INTO PATN_15MIN_WEEK_JOB (LINK_ID, PTRN_TIME) VALUES ('L1', '1015')");

        // Day 1 is Sunday: the run clears PATN_WEEK_JOB, leaves the fifteen-minute job, and logs
        // type 0 as finished.
        initialiseOn("20261213", 1);
        assertThat(count("PATN_WEEK_JOB")).isZero();
        assertThat(count("PATN_15MIN_WEEK_JOB")).isOne();
        assertThat(count("PATN_JOB_LOG WHERE PTRN_TYPE = '0' AND EXE_DAY = '20261213' AND END_TIME IS NOT NULL")).isOne();

        jdbc.update("INSERT INTO PATN_WEEK_JOB (LINK_ID, PTRN_TIME) VALUES ('L1', '1005')");
        // A second run on the same day clears nothing.
        initialiseOn("20261213", 1);
        assertThat(count("PATN_WEEK_JOB")).isOne();
    }

    @Test
    void mondayClearsTheFifteenMinuteWeekJobAndOtherDaysNothing() {
        jdbc.update("INSERT INTO PATN_WEEK_JOB (LINK_ID, PTRN_TIME) VALUES ('L1', '1005')");
        jdbc.update("INSERT INTO PATN_15MIN_WEEK_JOB (LINK_ID, PTRN_TIME) VALUES ('L1', '1015')");

        // Day 3, a Tuesday, clears neither job table.
        initialiseOn("20261215", 3);
        assertThat(count("PATN_WEEK_JOB") + count("PATN_15MIN_WEEK_JOB")).isEqualTo(2);

        // Day 2, Monday, clears only the fifteen-minute week job and logs type 1.
        initialiseOn("20261214", 2);
        assertThat(count("PATN_WEEK_JOB")).isOne();
        assertThat(count("PATN_15MIN_WEEK_JOB")).isZero();
        assertThat(count("PATN_JOB_LOG WHERE PTRN_TYPE = '1' AND EXE_DAY = '20261214'")).isOne();
    }
}
