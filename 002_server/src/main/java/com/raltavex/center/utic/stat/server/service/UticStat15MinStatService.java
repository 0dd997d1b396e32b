/*
 * Builds the 15-minute center and location statistics over the window between the 45-minute-ago
 * and 30-minute-ago reference times. It then runs the pattern update for the 30-minute-ago time
 * with the flag false, which separates it from the 5-minute call. Both times are read from
 * ApplicationRepository's static fields, so they must be set before processing.
 */
package com.raltavex.center.utic.stat.server.service;

import com.raltavex.center.common.annotation.ProcessingElapsed;
import com.raltavex.center.common.service.AbstractProcessService;
import com.raltavex.center.common.utils.LogUtils;
import com.raltavex.center.utic.stat.server.dao.repository.UticStat15MinStatRepository;
import com.raltavex.center.utic.stat.server.repository.ApplicationRepository;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class UticStat15MinStatService implements AbstractProcessService {
    private static final Logger log = LoggerFactory.getLogger(UticStat15MinStatService.class);
    private final UticStat15MinStatRepository statRepo;
    private final UticStatPatternService patternService;

    @Override
    @ProcessingElapsed(type = "15MIN", name = "정주기 15분 통계생성", starting = false)
    public boolean processing() {

        // The window bounds keep only the first 12 characters, while regDate keeps the full
        // past30Min string for the pattern update. A string shorter than 12 characters makes
        // substring throw.
        String past30Min = ApplicationRepository.past30Min.substring(0,12);
        String past45Min = ApplicationRepository.past45Min.substring(0,12);
        String regDate = ApplicationRepository.past30Min;

        log.info("[INF] {}: past30Min[{}], past45Min[{}], patternTime[{}]", LogUtils.elapsedLog("15분 통계시각"), past30Min, past45Min, regDate);

        // Both inserts take the same two bounds, with the later time first.
        statRepo.insertStat15MinCenter(past30Min, past45Min);
        statRepo.insertStat15MinLoc(past30Min, past45Min);
        patternService.patternUpdate(regDate, false); // 패턴 업데이트

        return false;
    }
    
    

    public UticStat15MinStatRepository getStatRepo() {
		return statRepo;
	}



	public UticStatPatternService getPatternService() {
		return patternService;
	}



	/**
	 * Constructor injection of the 15-minute repository and the shared pattern service.
	 */
	public UticStat15MinStatService(UticStat15MinStatRepository statRepo,
			UticStatPatternService patternService) {
		this.statRepo = statRepo;
		this.patternService = patternService;
	}



}
