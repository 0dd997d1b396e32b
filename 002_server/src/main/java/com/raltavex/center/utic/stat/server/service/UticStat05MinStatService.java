/*
 * Produces the 5-minute statistics for ApplicationRepository.regDate. It logs center, traffic and
 * filter data, builds the center 5-minute statistics, updates pattern history, then builds the
 * location statistics. Codes 0 to 4 are read once per run: all five go into the filter log insert,
 * and code 4 also goes into the link filter log and both base statistics inserts. The center and
 * location sections share one shape: a base insert, one insert for each level from 2 to 4, then a
 * travel time update.
 */
package com.raltavex.center.utic.stat.server.service;

import com.raltavex.center.common.annotation.ProcessingElapsed;
import com.raltavex.center.common.service.AbstractProcessService;
import com.raltavex.center.common.utils.LogUtils;
import com.raltavex.center.utic.stat.server.dao.repository.UticStat05MinStatRepository;
import com.raltavex.center.utic.stat.server.dto.CodeValueDto;
import com.raltavex.center.utic.stat.server.repository.ApplicationRepository;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class UticStat05MinStatService implements AbstractProcessService {
	
    private static final Logger log = LoggerFactory.getLogger(UticStat05MinStatService.class);
    private final UticStatParamService paramService;
    private final UticStat05MinStatRepository statRepo;
    private final UticStatPatternService patternService;

    @Override
    @ProcessingElapsed(type = "05MIN", name = "정주기 5분 통계생성", starting = false)
    public boolean processing() {

        String regDate = ApplicationRepository.regDate;

        log.info("[INF] {}: regDate[{}]", LogUtils.elapsedLog("05분 통계시각"), regDate);

        // Read Parameters
        CodeValueDto codeValue0 = paramService.getCodeValue(UticStatParamService.CodeValueKey.CODE_00);
        CodeValueDto codeValue1 = paramService.getCodeValue(UticStatParamService.CodeValueKey.CODE_01);
        CodeValueDto codeValue2 = paramService.getCodeValue(UticStatParamService.CodeValueKey.CODE_02);
        CodeValueDto codeValue3 = paramService.getCodeValue(UticStatParamService.CodeValueKey.CODE_03);
        CodeValueDto codeValue4 = paramService.getCodeValue(UticStatParamService.CodeValueKey.CODE_04);

        // Insert Statistics
        statRepo.insertCenterLog(regDate); 
        statRepo.insertStatTrafficLog(regDate);
        statRepo.insertFilterLog(
            regDate,
            codeValue0.getCodeValue(),
            codeValue1.getCodeValue(),
            codeValue2.getCodeValue(),
            codeValue3.getCodeValue(),
            codeValue4.getCodeValue());

        // Unlike the calls around it, this takes no regDate, only code 4.
        statRepo.insertLinkFilterLog(codeValue4.getCodeValue());
        statRepo.insertStat5MinCenter(regDate, codeValue4.getCodeValue());
        statRepo.insertStatFilterLog(regDate);

        // Levels are passed as the strings "2", "3" and "4"; only these three get per-level
        // inserts here.
        for(int level=2; level<=4; level++) {
            statRepo.insertStat5MinCenterLevel(String.valueOf(level), regDate);
        }
        // Runs after all level inserts, so it works on the rows they wrote.
        statRepo.updateStat5MinCenterTravelTime(regDate);
        
        // Passing true marks this as the 5-minute call; the 15-minute service passes false with
        // its own time.
        patternService.patternUpdate(regDate, true); // *패턴업데이트(패턴 히스토리): 매 5분

        // Location statistics are built after the pattern update, so the pattern changes are
        // already in place before these inserts.
        statRepo.insertStat5MinLoc(regDate, codeValue4.getCodeValue());

        for(int level=2; level<=4; level++) {
        	statRepo.insertStat5MinLocLevel(String.valueOf(level), regDate);
        }
        statRepo.updateStat5MinLocTravelTime(regDate);

        // Always returns true; errors show up only as exceptions.
        return true;
    }
    
    
    public UticStatParamService getParamService() {
		return paramService;
	}

	public UticStat05MinStatRepository getStatRepo() {
		return statRepo;
	}

	public UticStatPatternService getPatternService() {
		return patternService;
	}

	/**
	 * Constructor injection of the parameter service, repository and pattern service.
	 */
	public UticStat05MinStatService(UticStatParamService paramService,
			UticStat05MinStatRepository statRepo, UticStatPatternService patternService) {
		this.paramService = paramService;
		this.statRepo = statRepo;
		this.patternService = patternService;
	}
	
}
