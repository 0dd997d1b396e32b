/*
 * Boots the full server with MockMvc for integration tests. Before each test it turns the schedule
 * off, truncates every table of the public and tpegdb schemas except process_state, and reruns the
 * parameter service's init. The helpers insert traffic samples, links and code definitions through
 * JDBC and read a single speed back.
 */
package com.raltavex.center.utic.stat.server;

import com.raltavex.center.utic.stat.server.config.ApplicationConfig;
import com.raltavex.center.utic.stat.server.service.UticStatParamService;

import java.math.BigDecimal;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.util.AopTestUtils;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * The whole server against the test database; each test starts with empty tables (but
 * PROCESS_STATE), the code defaults and the minute scheduler held off.
 */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class ServerTestSupport {
    @Autowired
    protected JdbcTemplate jdbc;
    @Autowired
    protected ApplicationConfig config;
    @Autowired
    protected UticStatParamService paramService;

    @BeforeEach
    void resetState() {
        config.setStartSchedule(false);
        // A PostgreSQL DO block joins every schema-qualified table name from PG_TABLES into one
        // TRUNCATE; leaving out process_state keeps the row that the server wrote at startup.
        jdbc.execute("DO $$ BEGIN EXECUTE (SELECT 'TRUNCATE ' || STRING_AGG(SCHEMANAME || '.' || TABLENAME, ', ') "
                + "FROM PG_TABLES WHERE SCHEMANAME IN ('public', 'tpegdb') AND TABLENAME <> 'process_state'); END $$");
        // getTargetObject unwraps the Spring proxy so that reflection reaches init on the service
        // object itself.
        ReflectionTestUtils.invokeMethod((Object) AopTestUtils.getTargetObject(paramService), "init");
    }

    /** Samples of one link a second apart from time12 (yyyyMMddHHmm) on. */
    protected void traffic(String table, String revType, String linkId, String time12, double... speeds) {
        // Each speed gets its index as a two-digit second: time12 202612091000 with three speeds
        // gives REG_DATE 20261209100000, 20261209100001 and 20261209100002.
        for (int ii = 0; ii < speeds.length; ii++) {
            jdbc.update("INSERT INTO " + table + " (CENTER_ID, LINK_ID, REG_DATE, REV_TYPE, SPEED) VALUES ('C1', ?, ?, ?, ?)",
                    linkId, time12 + String.format("%02d", ii), revType, speeds[ii]);
        }
    }

    protected void link(String linkId, int level, String upLinkId, String roadRank, int length) {
        jdbc.update("INSERT INTO LINK VALUES (?, ?, ?, ?, ?)", linkId, level, upLinkId, roadRank, length);
    }

    protected void code(String mainCode, String subCode, String value, int min, int max) {
        jdbc.update("INSERT INTO CODEDEFINE VALUES (?, ?, ?, ?, ?)", mainCode, subCode, value, min, max);
        // Reruns the parameter service after each insert so that later service calls use the new
        // code value.
        paramService.processing();
    }

    protected BigDecimal speed(String table, String where) {
        // Exactly one row must match, since queryForObject throws on none or on several.
        return jdbc.queryForObject("SELECT SPEED FROM " + table + " WHERE " + where, BigDecimal.class);
    }
}
