/*
 * Runs pattern jobs against the repository, guided by the parameter service's min and max values.
 * processing reads the pattern day and, on weekday 1 or 2, runs a one-time initialization whose
 * job log blocks repeats for the same type and day. patternUpdate picks a source table from the
 * holiday and weekday data for a time, writes history, and then updates either that day's pattern
 * or a weekly job column. On Fridays it also merges the weekly job table into the weekly pattern.
 */
package com.raltavex.center.utic.stat.server.service;

import com.raltavex.center.common.annotation.ProcessingElapsed;
import com.raltavex.center.common.service.AbstractProcessService;
import com.raltavex.center.common.utils.LogUtils;
import com.raltavex.center.utic.stat.server.dao.repository.UticStatPatternRepository;
import com.raltavex.center.utic.stat.server.dto.CodeValueDto;
import com.raltavex.center.utic.stat.server.dto.HolidayDto;
import com.raltavex.center.utic.stat.server.dto.PatternDto;
import com.raltavex.center.utic.stat.server.dto.PatternJobDto;
import com.raltavex.center.utic.stat.server.service.UticStatParamService.CodeValueKey;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.experimental.FieldDefaults;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

/**
 * 패턴 초기화, 정크 일 패턴 변경의 서비스
 */
@Slf4j
@Service
@RequiredArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE, makeFinal=true)
public class UticStatPatternService implements AbstractProcessService {

	@Getter
	private final UticStatParamService paramService;
	@Getter
	private final UticStatPatternRepository patternRepo;

	@Override
	@ProcessingElapsed(type="1HOUR", name="정주기 1시간 패턴초기화", starting = false)
	public boolean processing() {
		// With no pattern day the run reports false and nothing else happens; any other weekday
		// value returns true without initializing.
		PatternDto pattern = this.patternRepo.findPatternDay();

		if (pattern == null)
			return false;

		log.info("[INF] {}: patternExeDay[{}], weekDay[{}], workWeek[1,2]",
				LogUtils.elapsedLog("PATTERN"), pattern.getExeDay(), pattern.getWeekDay());

		if (pattern.getWeekDay() == 1) {
			this.patternInitialize("0", pattern.getExeDay());
		} else if (pattern.getWeekDay() == 2) {
			this.patternInitialize("1", pattern.getExeDay());
		}

		return true;
	}

	/**
	 * 패턴 초기화 ( 작업 로그가 존재하는 경우는 작업을 수행하지 않음 )
	 */
	private void patternInitialize(String patternType, String exeDay) {
		final PatternJobDto patternJobLog = this.patternRepo.findPatternJobLog(patternType, exeDay);

		// A missing log row or a job count of one or more ends the method before anything is
		// written.
		if ((patternJobLog == null) || (patternJobLog.getJobCount() >= 1))
			return;

		// 패턴작업 로그 등록 ( 0(05분), 1(15분) )
		this.patternRepo.insertPatternJobLog(patternType, exeDay);

		// Type "0" clears the 5-minute weekly job data, and any other type clears the 15-minute
		// one.
		if ("0".equals(patternType))
			this.patternRepo.deletePatternWeekJob();
		else
			this.patternRepo.deletePattern15MinWeekJob();

		// 패턴작업 로그 수행결과 변경
		this.patternRepo.updatePatternJobLog(patternType, exeDay);
	}

	public void patternUpdate(String patternTime, boolean is05Min) {
		String patdFlag;
		String fromTable;
		String minValue = "0";
		String maxValue = "0";
		String columnName = "SPEED3";

		// Prefixes every table and flag name built below, e.g. "PATN_15MIN_" + "SUN" gives
		// "PATN_15MIN_SUN".
		String tablePrefix = is05Min ? "PATN_" : "PATN_15MIN_";
		final CodeValueDto code11 = paramService.getCodeValue(CodeValueKey.CODE_11);	// 패턴기준(일요일)
		final CodeValueDto code12 = paramService.getCodeValue(CodeValueKey.CODE_12);	// 패턴기준(월요일)
		final CodeValueDto code13 = paramService.getCodeValue(CodeValueKey.CODE_13);	// 패턴기준(주간단위)
		final CodeValueDto code14 = paramService.getCodeValue(CodeValueKey.CODE_14);	// 패턴기준(금요일)
		final CodeValueDto code15 = paramService.getCodeValue(CodeValueKey.CODE_15);	// 패턴기준(토요일)
		final CodeValueDto code16 = paramService.getCodeValue(CodeValueKey.CODE_16);	// 패턴기준(공휴일)

		boolean isWeek = false;
		HolidayDto holiday = this.patternRepo.findHoliday(patternTime);

		if (holiday == null) {
			log.error("[ERR] {}, findHoliday[{}], {} 휴일정보가 없습니다."
					, LogUtils.elapsedLog("HOLIDAY"), patternTime, (is05Min ? "05MIN" : "15MIN"));
			return;
		}

		// A holiday count above zero overrides the weekday, so a holiday Tuesday uses the HOLIDAY
		// table and code16 bounds.
		if (holiday.getHCnt() > 0) {
			patdFlag  = tablePrefix + "HOLIDAY(휴일)";
			fromTable = tablePrefix + "HOLIDAY";
			minValue = String.valueOf(code16.getMinValue());
			maxValue = String.valueOf(code16.getMaxValue());
		} else {
			switch (holiday.getWDay()) {
				case 1:        // 일요일
					patdFlag  = tablePrefix + "SUN(일요일)";
					fromTable = tablePrefix + "SUN";
					minValue = String.valueOf(code11.getMinValue());
					maxValue = String.valueOf(code11.getMaxValue());
					break;
				case 2:        // 월요일
					patdFlag  = tablePrefix + "MON(월요일)";
					fromTable = tablePrefix + "MON";
					minValue = String.valueOf(code12.getMinValue());
					maxValue = String.valueOf(code12.getMaxValue());
					break;
				case 6:        // 금요일
					patdFlag  = tablePrefix + "FRI(금요일)";
					fromTable = tablePrefix + "FRI";
					minValue = String.valueOf(code14.getMinValue());
					maxValue = String.valueOf(code14.getMaxValue());
					break;
				case 7:        // 토요일
					patdFlag  = tablePrefix + "SAT(토요일)";
					fromTable = tablePrefix + "SAT";
					minValue = String.valueOf(code15.getMinValue());
					maxValue = String.valueOf(code15.getMaxValue());
					break;
				default:       // 화수목 ( 3:화요일, 4:수요일, 5:목요일 )
					isWeek = true;
					patdFlag  = tablePrefix + "WEEK(평일)";
					fromTable = tablePrefix + "WEEK";
					// For example, 15-minute data on weekday 4 gives fromTable "PATN_15MIN_WEEK"
					// and column "SPEED4". The min and max values stay "0" because the weekly
					// merge does not take them.
					if (holiday.getWDay() == 3)
						columnName  = "SPEED3";
					else if (holiday.getWDay() == 4)
						columnName  = "SPEED4";
					else
						columnName  = "SPEED5";
					break;
			}
		}

		// 패턴 이력 저장
		patternRepo.insertPatternHist(fromTable + "_HIST", fromTable, patternTime, patdFlag);

		// PATN_WEEK_JOB
		final String weekJobTable = is05Min ? "PATN_WEEK_JOB" : "PATN_15MIN_WEEK_JOB";
		final String statTable = is05Min ? "STAT_5MIN_CENTER" : "STAT_15MIN_CENTER";
		final String weekTable = is05Min ? "PATN_WEEK" : "PATN_15MIN_WEEK";

		// Weekday values 3 to 5 merge into one weekly job column, and every other case updates the
		// chosen table with its min and max values.
		if (isWeek)
			patternRepo.mergePatternWeekJob(weekJobTable, statTable, columnName, patternTime, holiday.getWDay().toString());
		else
			patternRepo.updatePattern(fromTable, statTable, patternTime, minValue, maxValue, patdFlag);

		// 금요일 이면 WEEK 패턴 업데이트
		if (holiday.getWDay() == 6) {
			minValue = String.valueOf(code13.getMinValue());
			maxValue = String.valueOf(code13.getMaxValue());

			patternRepo.mergePatternWeek(weekTable, weekJobTable, patternTime, minValue, maxValue);
		}
	}
}
