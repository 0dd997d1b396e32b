/*
 * Each call of processing() reads the shared static bound ApplicationRepository.past10Min, logs it
 * and passes it to the repository's RCV_LINK_TRAFFIC insert, so the bound must be set before the
 * first call.
 */
package com.raltavex.center.utic.stat.server.service;

import com.raltavex.center.common.annotation.ProcessingElapsed;
import com.raltavex.center.common.service.AbstractProcessService;
import com.raltavex.center.common.utils.LogUtils;
import com.raltavex.center.utic.stat.server.dao.repository.UticStat04MinEtlpRepository;
import com.raltavex.center.utic.stat.server.repository.ApplicationRepository;

import lombok.RequiredArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * E.T.L.P: copies the collected link traffic from the 10-minute-back bound on into RCV_LINK_TRAFFIC.
 */
@Service
@RequiredArgsConstructor
public class UticStat04MinEtlpService implements AbstractProcessService {
    private static final Logger log = LoggerFactory.getLogger(UticStat04MinEtlpService.class);
    private final UticStat04MinEtlpRepository etlpRepo;

    /**
     * With starting false, the aspect logs only the end line, with the elapsed time.
     */
    @Override
    @ProcessingElapsed(type = "04MIN", name = "정주기 4분 링크소통정보 수집", starting = false)
    public boolean processing() {
        // The bound is set by the latest 5-minute run.
        String past10Min = ApplicationRepository.past10Min;

        log.info("[INF] {}: past10Min[{}]", LogUtils.elapsedLog("04분 ETLP"), past10Min);

        // The insert's row count is ignored: true is returned whenever the insert does not throw,
        // and an exception skips the end log.
        etlpRepo.insertRcvLinkTraffic(past10Min);
        return true;
    }
}
