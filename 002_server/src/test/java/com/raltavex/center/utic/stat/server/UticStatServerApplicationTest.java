/*
 * The tests run in a fixed order over one context: the check for NORMAL from startup comes first,
 * and terminate, which writes STOP, runs last, since resetState never truncates process_state. In
 * between, the tests check code loading and the /info listing of recorded runs.
 */
package com.raltavex.center.utic.stat.server;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import com.raltavex.center.utic.stat.server.dto.BatchJobInfoDto;
import com.raltavex.center.utic.stat.server.repository.ApplicationRepository;
import com.raltavex.center.utic.stat.server.service.UticStatParamService.CodeValueKey;
import com.raltavex.center.utic.stat.server.service.UticStatPrepareService;

import java.util.Map;

import org.hamcrest.Matchers;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.web.servlet.MockMvc;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class UticStatServerApplicationTest extends ServerTestSupport {
    @Autowired
    private UticStatPrepareService prepareService;
    @Autowired
    private MockMvc mockMvc;
    @Autowired
    private UticStatServerApplication application;

    private Map<String, Object> processState() {
        return jdbc.queryForMap("SELECT RUN_STATE, UPDATE_TIME FROM PROCESS_STATE WHERE PROCESS_ID = ?", config.getProcessId());
    }

    @Test
    @Order(1)
    void startRecordsNormalAndLoadsCodeValues() {
        // Stripping dashes, spaces and colons turns the booting time into the same digit form as
        // UPDATE_TIME, so the two compare as strings.
        String booted = config.getBootingTime().replaceAll("[- :]", "");
        assertThat(processState().get("RUN_STATE")).isEqualTo("NORMAL");
        assertThat((String) processState().get("UPDATE_TIME")).isGreaterThanOrEqualTo(booted);

        // One T05 row yields CODE_04 from its value, 15, and CODE_05 from its last number, 2.
        jdbc.update("INSERT INTO CODEDEFINE VALUES ('C01', 'T05', '15', 1, 2)");
        prepareService.processing();
        assertThat(paramService.getCodeValue(CodeValueKey.CODE_04).getCodeValue()).isEqualTo("15");
        assertThat(paramService.getCodeValue(CodeValueKey.CODE_05).getCodeValue()).isEqualTo("2");
    }

    @Test
    @Order(2)
    void infoListsRecordedRuns() throws Exception {
        BatchJobInfoDto run = new BatchJobInfoDto("2026-12-09 10:05:00");
        run.setFltr05MinTime(1234);
        ApplicationRepository.addJobInfo(run);

        // The row shows run number 1, the run time twice, zeros, and the filter time 1234 with a
        // grouping comma.
        mockMvc.perform(get("/info")).andExpect(content().string(Matchers.containsString(
                "   1 2026-12-09 10:05:00  2026-12-09 10:05:00         0        0    1,234")));
    }

    @Test
    @Order(3)
    void terminateRecordsStop() {
        application.terminate();
        assertThat(processState().get("RUN_STATE")).isEqualTo("STOP");
        // Terminating also turns the schedule off.
        assertThat(config.isStartSchedule()).isFalse();
    }
}
