/*
 * Checks how the five-minute filter turns raw samples into LINK_FILTER speeds. A deviation cut
 * drops outliers, a pattern band replaces speeds far from the day's pattern, and road ranks bound
 * the speed; code definitions switch these steps off.
 */
package com.raltavex.center.utic.stat.server;

import static org.assertj.core.api.Assertions.assertThat;

import com.raltavex.center.utic.stat.server.repository.ApplicationRepository;
import com.raltavex.center.utic.stat.server.service.UticStat05MinFltrService;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** The slice [10:00, 10:05) of Wednesday 2026-12-09; its pattern time is 1005. */
class UticStat05MinFltrServiceTest extends ServerTestSupport {
    @Autowired
    private UticStat05MinFltrService fltrService;

    private void runFilter() {
        // The filter reads these static bounds; the window here runs from 10:00:00 up to, but not
        // including, 10:05:00.
        ApplicationRepository.past30Min = "20261209100000";
        ApplicationRepository.past25Min = "20261209100500";
        fltrService.processing();
    }

    private void pattern(String table, String linkId, int speed) {
        jdbc.update("INSERT INTO " + table + " VALUES (?, '1005', ?)", linkId, speed);
    }

    @Test
    void standardDeviationRuleLeavesOutlierOut() {
        // Eight samples of 60 and one of 10 fall in the window, while the 99 at 10:05:00 lies
        // outside it.
        traffic("RCV_LINK_TRAFFIC", "U", "L1", "202612091000", 60, 60, 60, 60, 60, 60, 60, 60, 10);
        traffic("RCV_LINK_TRAFFIC", "U", "L1", "202612091005", 99);

        runFilter();
        assertThat(speed("LINK_FILTER", "LINK_ID = 'L1'")).isEqualByComparingTo("60");
        // DATA_CNT still counts all nine samples, the dropped 10 included.
        assertThat(jdbc.queryForObject("SELECT DATA_CNT FROM LINK_FILTER", Integer.class)).isEqualTo(9);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM STAT_LOCAL_LOG", Integer.class)).isEqualTo(9);

        // With T01 set to N the cut no longer applies, so the mean takes in the 10: (8 × 60 + 10)
        // / 9 = 54.44.
        code("C01", "T01", "N", 999, 999);
        runFilter();
        assertThat(speed("LINK_FILTER", "LINK_ID = 'L1'")).isEqualByComparingTo("54.44");
    }

    @Test
    void patternBandNullsSpeedAndFillsItFromTheDaysPattern() {
        traffic("RCV_LINK_TRAFFIC", "U", "L2", "202612091000", 30);
        traffic("RCV_LINK_TRAFFIC", "U", "L3", "202612091000", 70);
        pattern("PATN_WEEK", "L2", 60);
        pattern("PATN_WEEK", "L3", 60);

        // Against the weekday pattern of 60, L2's 30 is replaced by 60, while L3's 70 is kept with
        // the pattern speed stored beside it.
        runFilter();
        assertThat(speed("LINK_FILTER", "LINK_ID = 'L2'")).isEqualByComparingTo("60");
        assertThat(speed("LINK_FILTER", "LINK_ID = 'L3'")).isEqualByComparingTo("70");
        assertThat(jdbc.queryForObject("SELECT PTRN_SPEED FROM LINK_FILTER WHERE LINK_ID = 'L3'", BigDecimal.class))
                .isEqualByComparingTo("60");

        // Marking the day a holiday makes the holiday pattern of 50 apply, and L3's 70 now falls
        // outside its band and is replaced by 50.
        jdbc.update("INSERT INTO HOLIDAY VALUES ('20261209', 'holiday')");
        pattern("PATN_HOLIDAY", "L3", 50);
        runFilter();
        assertThat(speed("LINK_FILTER", "LINK_ID = 'L3'")).isEqualByComparingTo("50");
    }

    @Test
    void roadRankBoundsClampSpeed() {
        link("L4", 1, null, "101", 1000);
        link("L6", 1, null, "102", 1000);
        traffic("RCV_LINK_TRAFFIC", "U", "L4", "202612091000", 170);
        traffic("RCV_LINK_TRAFFIC", "U", "L5", "202612091000", 3);
        traffic("RCV_LINK_TRAFFIC", "U", "L6", "202612091000", 100);

        // L4 on rank 101 is capped at 150, L5, which has no LINK row, is raised from 3 to 5, and
        // L6 on rank 102 keeps 100.
        runFilter();
        assertThat(speed("LINK_FILTER", "LINK_ID = 'L4'")).isEqualByComparingTo("150");
        assertThat(speed("LINK_FILTER", "LINK_ID = 'L5'")).isEqualByComparingTo("5");
        assertThat(speed("LINK_FILTER", "LINK_ID = 'L6'")).isEqualByComparingTo("100");
    }

    @Test
    void patternAndRoadRankStepsAreSkippedWhenSwitchedOff() {
        link("L4", 1, null, "101", 1000);
        traffic("RCV_LINK_TRAFFIC", "U", "L2", "202612091000", 30);
        traffic("RCV_LINK_TRAFFIC", "U", "L4", "202612091000", 170);
        pattern("PATN_WEEK", "L2", 60);
        // These two code rows switch the pattern and road-rank steps off, so L2 keeps 30 and L4
        // keeps 170.
        code("C01", "T02", "N", 0, 0);
        code("C01", "T03", "N", 30, 30);

        runFilter();
        assertThat(speed("LINK_FILTER", "LINK_ID = 'L2'")).isEqualByComparingTo("30");
        assertThat(speed("LINK_FILTER", "LINK_ID = 'L4'")).isEqualByComparingTo("170");
    }
}
