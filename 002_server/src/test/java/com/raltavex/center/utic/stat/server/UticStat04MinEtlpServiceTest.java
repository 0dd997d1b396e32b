/*
 * Checks that the four-minute ETLP copies samples from TPEGDB.RCV_LINK_TRAFFIC into
 * RCV_LINK_TRAFFIC from the past10Min bound on, and that running it twice adds no duplicates.
 */
package com.raltavex.center.utic.stat.server;

import static org.assertj.core.api.Assertions.assertThat;

import com.raltavex.center.utic.stat.server.repository.ApplicationRepository;
import com.raltavex.center.utic.stat.server.service.UticStat04MinEtlpService;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class UticStat04MinEtlpServiceTest extends ServerTestSupport {
    @Autowired
    private UticStat04MinEtlpService etlpService;

    @Test
    void copiesCollectedTrafficFromTheBoundOnce() {
        traffic("TPEGDB.RCV_LINK_TRAFFIC", "U", "L1", "202612091049", 50);
        traffic("TPEGDB.RCV_LINK_TRAFFIC", "U", "L1", "202612091050", 51);
        traffic("TPEGDB.RCV_LINK_TRAFFIC", "U", "L1", "202612091051", 52);
        // The samples sit at 10:49:00, 10:50:00 and 10:51:00, and a bound of 10:50:00 keeps the
        // last two.
        ApplicationRepository.past10Min = "20261209105000";

        etlpService.processing();
        // The second run over the same bound must leave the same two rows.
        etlpService.processing();

        assertThat(jdbc.queryForList("SELECT REG_DATE FROM RCV_LINK_TRAFFIC ORDER BY REG_DATE", String.class))
                .containsExactly("20261209105000", "20261209105100");
    }
}
