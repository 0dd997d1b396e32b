/*
 * Runs the traffic statistics batch from the wall clock. Each call to run derives minute flags.
 * One minute before each 5-minute boundary it runs the ETLP and prepare services and returns. On
 * the boundary it refreshes the shared past-time strings, then runs the filter and 5-minute
 * statistics steps, and the 15-minute statistics and hourly pattern work when their flags hold.
 * Each step's duration goes into a BatchJobInfoDto that is added to ApplicationRepository.
 * Instance fields carry state from one call to the next: the running flag, the last start time and
 * the last ETLP duration.
 */
package com.raltavex.center.utic.stat.server.controller;

import com.raltavex.center.common.utils.LogUtils;
import com.raltavex.center.common.utils.TimeUtils;
import com.raltavex.center.utic.stat.server.dto.BatchJobInfoDto;
import com.raltavex.center.utic.stat.server.repository.ApplicationRepository;
import com.raltavex.center.utic.stat.server.service.UticStat04MinEtlpService;
import com.raltavex.center.utic.stat.server.service.UticStat05MinFltrService;
import com.raltavex.center.utic.stat.server.service.UticStat05MinStatService;
import com.raltavex.center.utic.stat.server.service.UticStat15MinStatService;
import com.raltavex.center.utic.stat.server.service.UticStatPatternService;
import com.raltavex.center.utic.stat.server.service.UticStatPrepareService;

import java.time.LocalDateTime;

import lombok.RequiredArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;

@Controller
@RequiredArgsConstructor
public class UticStatServerController {
    private static final Logger log = LoggerFactory.getLogger(UticStatServerController.class);

    private final UticStatPrepareService prepareService;
    private final UticStat04MinEtlpService etlp04MinService;
    private final UticStat05MinFltrService fltr05MinService;
    private final UticStat05MinStatService stat05MinService;
    private final UticStat15MinStatService stat15MinService;
    private final UticStatPatternService patternService;

    /**
     * \b Description : 배치 작업에 사용할 변수.
     *
     */
    private long etlpElapsed = 0;
    private long dayElapsed = 0;
    /**
     * Start time string of the latest 5-minute run, used as the label in the start, end and
     * overlap log lines.
     */
    private String prevPrcsTime = "";
    /**
     * Set while a step is in progress and cleared in finally blocks. A 5-minute run that finds it
     * set only logs a warning and carries on; it does not skip its work.
     */
    private boolean isRunning = false;
    /**
     * Recomputed from the clock by calculateTime on each run call. isEtlp and is05Min are never
     * both true, because a minute m and m+1 cannot both be multiples of 5.
     */
    private boolean isEtlp = false;
    private boolean is05Min = false;
    private boolean is15Min = false;
    private boolean is30Min = false;
    private boolean isHour = false;
    private boolean isDay = false;

    /**
     * \b Description : 실행 시점 체크
     *
     */
    private void calculateTime() {
        LocalDateTime currentDT = LocalDateTime.now();
        int thour = currentDT.getHour();
        int tminute = currentDT.getMinute();
        // Minute 14 gives 15 % 5 == 0 and minute 59 gives 60 % 5 == 0, so ETLP fires one minute
        // before each 5-minute boundary.
        isEtlp = ((tminute + 1) % 5) == 0;
        is05Min = (tminute % 5) == 0;
        is15Min = (tminute % 15) == 0;
        is30Min = (tminute % 30) == 0;
        // At minute 0, is05Min, is15Min, is30Min and isHour are all true, so the hourly run also
        // does the 5- and 15-minute work. isDay additionally requires hour 0.
        isHour = (tminute == 0);
        isDay = ((thour == 0) && (tminute == 0));
    }

    /**
     * \b Description : 초기화
     *
     */
    private void initialize() {
        LocalDateTime currentDT = LocalDateTime.now();
        int tyear = currentDT.getYear();
        int tmonth = currentDT.getMonthValue();
        int tdate = currentDT.getDayOfMonth();
        int thour = currentDT.getHour();
        int tminute = currentDT.getMinute();
        // Seconds are forced to 00, so a call at 14:05:37 yields a string ending in 140500, and
        // every offset below is aligned to whole minutes.
        String prcsTime = String.format("%04d%02d%02d%02d%02d00", tyear, tmonth, tdate, thour, tminute);

        // Writes static fields shared through ApplicationRepository, refreshing them before the
        // filter and stat steps run in the same call.
        ApplicationRepository.past10Min = TimeUtils.addMinutes(prcsTime, -10);
        ApplicationRepository.past25Min = TimeUtils.addMinutes(prcsTime, -25);
        ApplicationRepository.past30Min = TimeUtils.addMinutes(prcsTime, -30);
        ApplicationRepository.past45Min = TimeUtils.addMinutes(prcsTime, -45);
        ApplicationRepository.past60Min = TimeUtils.addMinutes(prcsTime, -60);
        ApplicationRepository.past90Min = TimeUtils.addMinutes(prcsTime, -90);
        ApplicationRepository.past120Min = TimeUtils.addMinutes(prcsTime, -120);
        // regDate is the same instant as past25Min, not the current time.
        ApplicationRepository.regDate = ApplicationRepository.past25Min;
    }

    /**
     * \b Description : 집계 작업
     *
     */
    public void run() {
        String lengthL = "==========================================================================================================";
        String lengthM = "----------------------------------------------------------------------------------------------------------";
        String lengthS = "**********************************************************************************************************";

        // Taken before calculateTime, so both the ETLP duration and the 5-minute total include the
        // flag check.
        long startTime = System.currentTimeMillis();

        // 데이터 처리 시점 체크.
        calculateTime();

        // 5분 주기의 마지막 분(4, 9, 14, ...)에 수행.
        if (isEtlp) {
            isRunning = true;
            try {
                // E.T.L.P 작업 처리.
                etlp04MinService.processing();
                // Runs only after the ETLP step returns. If that step throws, prepare is skipped
                // and the exception leaves run after the finally block.
                prepareService.processing();
            } finally {
                // 작업 완료 설정.
                isRunning = false;

                // Kept in a field so the next 5-minute run records it in its job info, also when a
                // step throws. The return keeps the ETLP minute from doing anything else.
                etlpElapsed = System.currentTimeMillis() - startTime;
            }
            return;
        }

        // 매 5분마다 수행.
        if (!is05Min) return;

        log.info(lengthL);
        if (isRunning) {
            log.warn("[WAN] {}: [{}] - Already running.", LogUtils.elapsedLog("Overlapping"), prevPrcsTime);
        }

        isRunning = true;
        // Overwritten only after the overlap warning, so that warning still prints the start time
        // of the run that was marked as running.
        prevPrcsTime = TimeUtils.getCurrentTimeString();
        log.info("##>> 05MIN {}: [{}]", LogUtils.elapsedLogLength("정주기 교통정보 통계 Start", 5), prevPrcsTime);

        BatchJobInfoDto infoDto = new BatchJobInfoDto(TimeUtils.now());
        // Carries the duration of the last ETLP run, normally the one a minute earlier (minute 4's
        // for the minute-5 run), so each record pairs a 5-minute run with the ETLP time before it.
        infoDto.setEtlp04MinTime(etlpElapsed);
        infoDto.setStat01MonthTime(dayElapsed);

        // If any step throws, finally clears isRunning, but the exception skips the job record and
        // the end log below, so a failed run adds no entry to the job list.
        try {
            // 초기화 작업 처리.
            this.initialize();

            // 05분 필터 작업 처리.
            long tmpTime = System.currentTimeMillis();
            fltr05MinService.processing();
            infoDto.setFltr05MinTime(System.currentTimeMillis() - tmpTime);

            // 05분 통계 작업 처리.
            log.info(lengthM);
            tmpTime = System.currentTimeMillis();
            stat05MinService.processing();
            infoDto.setStat05MinTime(System.currentTimeMillis() - tmpTime);

            log.info(lengthM);

            // 15분 통계 작업 처리.
            if (is15Min) {
                tmpTime = System.currentTimeMillis();
                stat15MinService.processing();
                infoDto.setStat15MinTime(System.currentTimeMillis() - tmpTime);

                log.info(lengthM);
            }

            if (is30Min) {

            }

            // 매시 패턴 작업 처리.
            if (isHour) {
                // On the hour the 15-minute statistics have already run above, so pattern work
                // follows them in the same call.
                tmpTime = System.currentTimeMillis();
                patternService.processing();
                infoDto.setPtrnInitTime(System.currentTimeMillis() - tmpTime);

                log.info(lengthM);
            }

            if (isDay) {

            }
        } finally {
            isRunning = false;
        }

        // Measured from startTime, so the total includes initialization and logging as well as the
        // steps.
        long elapsedTime = System.currentTimeMillis() - startTime;

        infoDto.setEndTime(TimeUtils.now());
        infoDto.setElapsedTime(elapsedTime);

        // Stored in the list that the /info endpoint reads back.
        ApplicationRepository.addJobInfo(infoDto);

        log.info("<<## 05MIN {} [{}].", LogUtils.elapsedLogLength("정주기 교통정보 통계 End", elapsedTime, 5), prevPrcsTime);
        log.info(lengthS);
    }
}
