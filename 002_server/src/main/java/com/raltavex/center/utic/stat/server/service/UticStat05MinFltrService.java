/*
 * Builds the 5-minute link filter. It reads parameter codes, rebuilds a local stat table from
 * received link traffic for the 25-to-30-minute-ago window, then rebuilds the link filter and
 * refines it step by step. Optional pattern filtering by weekday or holiday and optional road-rank
 * min/max filtering are switched on by "Y" flags in two of the codes. The reference times come
 * from ApplicationRepository's static fields, which must be set before processing runs. Each
 * repository call works on tables the previous one filled, so their order matters.
 */
package com.raltavex.center.utic.stat.server.service;

import com.raltavex.center.common.annotation.ProcessingElapsed;
import com.raltavex.center.common.service.AbstractProcessService;
import com.raltavex.center.common.utils.LogUtils;
import com.raltavex.center.utic.stat.server.dao.repository.UticStat05MinFltrRepository;
import com.raltavex.center.utic.stat.server.dao.repository.UticStatPatternRepository;
import com.raltavex.center.utic.stat.server.dto.CodeValueDto;
import com.raltavex.center.utic.stat.server.dto.HolidayDto;
import com.raltavex.center.utic.stat.server.repository.ApplicationRepository;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class UticStat05MinFltrService implements AbstractProcessService {
    private static final Logger log = LoggerFactory.getLogger(UticStat05MinFltrService.class);
    private final UticStatParamService paramService;
    private final UticStat05MinFltrRepository fltrRepo;
    private final UticStatPatternRepository patternRepo;


    @Override
    @ProcessingElapsed(type = "05MIN", name = "정주기 5분 링크필터 생성", starting = false)
    public boolean processing() {

        // past25Min drives the standard deviation, holiday lookup and pattern steps; past30Min is
        // used only for the local traffic window.
        String past25Min = ApplicationRepository.past25Min;
        String past30Min = ApplicationRepository.past30Min;

        log.info("[INF] {}: past25Min[{}], past30Min[{}]", LogUtils.elapsedLog("05분 링크필터"), past25Min, past30Min);

        // Read Parameters
        CodeValueDto code0 = paramService.getCodeValue(UticStatParamService.CodeValueKey.CODE_00);
        CodeValueDto code1 = paramService.getCodeValue(UticStatParamService.CodeValueKey.CODE_01);
        CodeValueDto code2 = paramService.getCodeValue(UticStatParamService.CodeValueKey.CODE_02);
        CodeValueDto code5 = paramService.getCodeValue(UticStatParamService.CodeValueKey.CODE_05);
        CodeValueDto code6 = paramService.getCodeValue(UticStatParamService.CodeValueKey.CODE_06);
        CodeValueDto code7 = paramService.getCodeValue(UticStatParamService.CodeValueKey.CODE_07);
        CodeValueDto code8 = paramService.getCodeValue(UticStatParamService.CodeValueKey.CODE_08);
        CodeValueDto code9 = paramService.getCodeValue(UticStatParamService.CodeValueKey.CODE_09);

        // Link Filter ---------------------------------------------------------------------------------------
        fltrRepo.truncateStatLocal();
        // The truncate just before this insert leaves the local table holding only this run's
        // window; without it, rows from earlier runs would pile up.
        fltrRepo.insertStatLocalRcvLinkTraffic(past25Min, past30Min);
        // The link filter is emptied and rebuilt each run, so the updates below apply only to rows
        // written in this run.
        fltrRepo.truncateLinkFilter();

        fltrRepo.insertLinkFilterStdDev(past25Min, code0.getCodeValue(), code5.getCodeValue()); // 링크 표준편차 업데이트

        // Only the exact string "Y" turns pattern filtering on; null, "y" or any other value
        // counts as off, and the constant-first equals never throws on null.
        if( "Y".equals(code1.getCodeValue()) ) {
            log.info("[INF] {}: LINK_FILTER 통계 최대최소 필터링 사용", LogUtils.elapsedLog("LINK_FILTER(패턴 필터링)"));

            HolidayDto holiday = patternRepo.findHoliday(past25Min);  // 요일 및 공휴일 확인
            // When no holiday row is found for past25Min, pattern filtering is skipped silently
            // even though the flag is on.
            if( holiday != null ) {
                runLinkFilterPatternUpdate(past25Min, holiday, code2);
            }
        }
        else log.info("[INF] {}: LINK_FILTER 통계 최대최소 필터링 사용안함", LogUtils.elapsedLog("LINK_FILTER(패턴 필터링)"));

        // Runs in every case, after the optional pattern step, so road rank is set whether or not
        // either filter is used.
        fltrRepo.updateLinkFilterRoadRank();               /// 도로등급 업데이트

        // code2 has two roles: its value is the switch here, while its min and max bound the
        // pattern update above.
        if( "Y".equals(code2.getCodeValue()) ) {
            log.info("[INF] {}: LINK_FILTER 도로등급 최대최소 필터링 사용", LogUtils.elapsedLog("LINK_FILTER(도로등급 필터링)"));
            // Passes four min/max pairs in the order code6 to code9; reordering the arguments
            // would move bounds between them.
            fltrRepo.updateLinkFilterMinMax(
                code6.getMinValue(), code6.getMaxValue(),
                code7.getMinValue(), code7.getMaxValue(),
                code8.getMinValue(), code8.getMaxValue(),
                code9.getMinValue(), code9.getMaxValue());
        } else log.info("[INF] {}: LINK_FILTER 도로등급 최대최소 필터링 사용안함", LogUtils.elapsedLog("LINK_FILTER(도로등급 필터링)"));

        // Runs last, after every filter update has been applied.
        fltrRepo.insertStatLocalLog();
        // Always returns true; failures show up only as exceptions thrown by the repository calls.
        return true;
    }

    /**
     * Link filter패턴 업데이트
     * @param prcsPast25Min
     * @param holiday
     * @param codeValue2
     */
    private void runLinkFilterPatternUpdate(String prcsPast25Min, HolidayDto holiday, CodeValueDto codeValue2) {
        // fromTable is the bare table name, and logTable is the same name with a day label in
        // front; both are passed to the update.
        String logTable;
        String fromTable;

        if( holiday.getHCnt() > 0 ) {
            logTable = "(휴일)PATN_HOLIDAY"; fromTable = "PATN_HOLIDAY";
        } else {
            switch (holiday.getWDay()) {
                case 2:  logTable = "(월요일)PATN_MON";  fromTable = "PATN_MON"; break;
                case 6:  logTable = "(금요일)PATN_FRI";  fromTable = "PATN_FRI"; break;
                case 7:  logTable = "(토요일)PATN_SAT";  fromTable = "PATN_SAT"; break;
                case 1:  logTable = "(일요일)PATN_SUN";  fromTable = "PATN_SUN"; break;
                default: logTable = "(평일)PATN_WEEK";   fromTable = "PATN_WEEK"; break;
            }
        }

        fltrRepo.updateLinkFilterPattern(fromTable, prcsPast25Min, codeValue2.getMinValue(), codeValue2.getMaxValue(), logTable);      /// 패턴 업데이트
        // Runs right after the pattern update, and only when pattern filtering ran.
        fltrRepo.updateLinkFilterSpeedNull();
    }




    public UticStatParamService getParamService() {
		return paramService;
	}

	public UticStat05MinFltrRepository getFltrRepo() {
		return fltrRepo;
	}

	public UticStatPatternRepository getPatternRepo() {
		return patternRepo;
	}

	/**
	 * Constructor injection; Spring supplies the parameter service and both repositories.
	 */
	public UticStat05MinFltrService(UticStatParamService paramService, UticStat05MinFltrRepository fltrRepo,
			UticStatPatternRepository patternRepo) {
		this.paramService = paramService;
		this.fltrRepo = fltrRepo;
		this.patternRepo = patternRepo;
	}

    
}
