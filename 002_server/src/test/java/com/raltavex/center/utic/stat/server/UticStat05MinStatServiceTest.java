/*
 * Checks the five-minute statistics that are rolled up the LINK chain from level 1 to level 4,
 * together with their logs. It also checks the pattern update, which blends a day's five-minute
 * speeds into the day patterns, fills the week job from Tuesday to Thursday and merges it on
 * Friday.
 */
package com.raltavex.center.utic.stat.server;

import static org.assertj.core.api.Assertions.assertThat;

import com.raltavex.center.utic.stat.server.repository.ApplicationRepository;
import com.raltavex.center.utic.stat.server.service.UticStat05MinFltrService;
import com.raltavex.center.utic.stat.server.service.UticStat05MinStatService;
import com.raltavex.center.utic.stat.server.service.UticStatPatternService;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class UticStat05MinStatServiceTest extends ServerTestSupport {
    @Autowired
    private UticStat05MinFltrService fltrService;
    @Autowired
    private UticStat05MinStatService statService;
    @Autowired
    private UticStatPatternService patternService;

    private List<String> rows(String sql) {
        return jdbc.queryForList(sql, String.class);
    }

    private void stat(String linkId, String regDate, int speed) {
        jdbc.update("INSERT INTO STAT_5MIN_CENTER (LINK_ID, REG_DATE, SPEED) VALUES (?, ?, ?)", linkId, regDate, speed);
    }

    @Test
    void fiveMinuteStatisticsAggregateLinkLevelsWithTravelTimes() {
        link("A1", 1, "B1", "101", 1000);
        link("A2", 1, "B1", "103", 500);
        link("B1", 2, "C1", null, 1500);
        link("C1", 3, "D1", null, 3000);
        link("D1", 4, null, null, 6000);
        traffic("RCV_LINK_TRAFFIC", "U", "A1", "202612091000", 60, 60);
        // A2 has a T sample of 6 and a U sample of 8, and C9's second history row at 10:05:00 lies
        // outside the window.
        traffic("RCV_LINK_TRAFFIC", "T", "A2", "202612091001", 6);
        traffic("RCV_LINK_TRAFFIC", "U", "A2", "202612091002", 8);
        jdbc.update("INSERT INTO TRAFFIC_CENTER_HIST VALUES ('C9', 'A1', '20261209100459', 50), ('C9', 'A1', '20261209100500', 50)");
        ApplicationRepository.past30Min = "20261209100000";
        ApplicationRepository.past25Min = ApplicationRepository.regDate = "20261209100500";

        fltrService.processing();
        statService.processing();

        String columns = "LINK_ID || ' ' || SPEED || ' ' || DATA_CNT || ' ' || TRAVEL_TIME || ' ' || CONGEST_YN";
        // Travel time is length over speed in metres per second, so A2's 500 m at 7 km/h gives 257
        // s. B1 is the plain mean of A1 and A2, (60 + 7) / 2 = 33.50, with their counts summed to
        // 4, and C1 and D1 carry that speed over their own lengths.
        assertThat(rows("SELECT " + columns + " FROM STAT_5MIN_CENTER ORDER BY LINK_ID")).containsExactly(
                "A1 60.00 2 60 N", "A2 7.00 2 257 Y", "B1 33.50 4 161 Y", "C1 33.50 4 322 Y", "D1 33.50 4 645 Y");
        // The LOC table leaves out A2's T sample, so A2 gets 8 with 225 s, and B1 gets (60 + 8) /
        // 2 = 34 from three samples.
        assertThat(rows("SELECT " + columns + " FROM STAT_5MIN_LOC ORDER BY LINK_ID")).containsExactly(
                "A1 60.00 2 60 N", "A2 8.00 1 225 Y", "B1 34.00 3 159 Y", "C1 34.00 3 318 Y", "D1 34.00 3 635 Y");
        // Center C1 sent four samples in the window and C9 sent one.
        assertThat(rows("SELECT CENTER_ID || DATA_CNT FROM CENTER_LOG UNION ALL SELECT CENTER_ID || DATA_CNT FROM STAT_TRAFFIC_LOG"))
                .containsExactly("C14", "C91");
        // The filter logs count four samples over two links, and the link log holds N for A1 and Y
        // for A2.
        assertThat(rows("SELECT CONCAT_WS(' ', CODE_VALUE0, CODE_VALUE4, LOCAL_CNT, FILTER_CNT) FROM FILTER_LOG "
                + "UNION ALL SELECT LOCAL_CNT || ' ' || CENTER_CNT FROM STAT_FILTER_LOG "
                + "UNION ALL SELECT STRING_AGG(CONGEST_YN, '' ORDER BY LINK_ID) FROM LINK_FILTER_LOG"))
                .containsExactly("Y 10 4 2", "4 2", "NY");
    }

    @Test
    void patternUpdateWeighsOldAndNewSpeedsAndKeepsHistory() {
        String monday = "20261207100500";
        jdbc.update("INSERT INTO PATN_MON VALUES ('L1', '1005', 50)");
        stat("L1", monday, 60);
        stat("L2", monday, 40);

        patternService.patternUpdate(monday, true);

        // L1 moves from 50 to 52, which matches 0.8 × 50 + 0.2 × 60; L2, which had no pattern,
        // takes its 40.
        assertThat(rows("SELECT LINK_ID || ' ' || SPEED FROM PATN_MON ORDER BY LINK_ID")).containsExactly("L1 52.00", "L2 40.00");
        // The old 50 is kept in the history under the run's time.
        assertThat(rows("SELECT CONCAT_WS(' ', HIST_TIME, LINK_ID, PTRN_TIME, SPEED) FROM PATN_MON_HIST"))
                .containsExactly("20261207100500 L1 1005 50.00");
    }

    @Test
    void tuesdayToThursdayFillTheirWeekJobColumn() {
        stat("L1", "20261208100500", 40);
        stat("L1", "20261209100500", 50);

        // With Sunday as day 1, Tuesday and Wednesday write to SPEED3 and SPEED4, and WEEK_TYPE
        // ends at 4.
        patternService.patternUpdate("20261208100500", true);
        patternService.patternUpdate("20261209100500", true);

        assertThat(rows("SELECT CONCAT_WS(' ', PTRN_TIME, SPEED3, SPEED4, SPEED5, WEEK_TYPE) FROM PATN_WEEK_JOB"))
                .containsExactly("1005 40.00 50.00 4");
        // Neither run touches PATN_WEEK.
        assertThat(rows("SELECT LINK_ID FROM PATN_WEEK")).isEmpty();
    }

    @Test
    void fridayMergesTheWeekJobIntoTheWeekPattern() {
        jdbc.update("INSERT INTO PATN_WEEK_JOB VALUES ('L1', '1005', 40, 50, NULL, '4')");
        jdbc.update("INSERT INTO PATN_WEEK VALUES ('L1', '1005', 60)");
        stat("L1", "20261211100500", 70);

        patternService.patternUpdate("20261211100500", true);

        // Friday's own pattern, empty before, takes 70, while PATN_WEEK moves from 60 to 57.
        assertThat(speed("PATN_FRI", "LINK_ID = 'L1'")).isEqualByComparingTo("70");
        assertThat(speed("PATN_WEEK", "LINK_ID = 'L1'")).isEqualByComparingTo("57");
    }
}
