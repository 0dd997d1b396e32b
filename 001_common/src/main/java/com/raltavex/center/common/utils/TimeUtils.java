package com.raltavex.center.common.utils;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class TimeUtils {
	private TimeUtils() { }
	
	// 시간 타입 상수
	public static final int TYPE_CURR_05MIN = 0;
	public static final int TYPE_PRCS_05MIN = 1;
	public static final int TYPE_PRCS_15MIN = 2;
	public static final int TYPE_PRCS_HOUR = 3;
	public static final int TYPE_PRCS_DAY = 4;
	public static final int TYPE_PRCS_MONTH = 5;
	public static final int TYPE_PRCS_YEAR = 6;	
	
	/**
	 * An interrupt ends the sleep early and is otherwise ignored.
	 */
	public static void sleep(long delay) {
		try {
			TimeUnit.MILLISECONDS.sleep(delay);
		}
		catch (InterruptedException e) {
		}
	}

	public static String elapsedTime(long startTime, long endTime) {
		return elapsedTimeStr(endTime - startTime);
	}

	public static String elapsedTime(long startTime) {
		return elapsedTimeStr(System.nanoTime() - startTime);
	}

	/**
	 * Seconds carry the whole remainder with no minutes or hours, e.g. 3,723,000,000,000 ns gives
	 * 3,723 sec.
	 */
	public static String elapsedTimeStr(long elapsed) {
		long seconds = 	TimeUnit.SECONDS.convert(elapsed, TimeUnit.NANOSECONDS);
		long milliSeconds = 	TimeUnit.MILLISECONDS.convert(elapsed, TimeUnit.NANOSECONDS)%1000;
		long microSeconds = TimeUnit.MICROSECONDS.convert(elapsed, TimeUnit.NANOSECONDS)%1000;
		long nanoSeconds = 	elapsed%1000;

		if(seconds>0)
				return String.format("Elapsed: %,d sec. %3d ms. %3d us. %3d ns.", 
					seconds, milliSeconds, microSeconds, nanoSeconds);
		if(milliSeconds>0)
				return String.format("Elapsed: %3d ms. %3d us. %3d ns.", 
					milliSeconds, microSeconds, nanoSeconds);
		if(microSeconds>0)
				return String.format("Elapsed: --- ms. %3d us. %3d ns.", 
					microSeconds, nanoSeconds);
	
		return String.format("Elapsed: --- ms. --- us. %3d ns.",
			nanoSeconds);
	}

	/**
	 * Monotonic milliseconds; unrelated to wall-clock time.
	 */
	public static long currentElapsedTime() {
		return System.nanoTime()/1000000;
	}

	public static long currentTimeMillis() {
		return System.currentTimeMillis();
	}

	public static long currentTimeSeconds() {
		return TimeUnit.SECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
	}

	/**
	 * Shifts a currentElapsedTime() reading by the present offset between wall and monotonic
	 * clocks, e.g. wall 1,000,000 ms, monotonic 400 now, input 300 gives 999,900.
	 */
	public static java.util.Date elapsedTimeToDate(long elapsedTime) {
		long wallTime = currentTimeMillis() + elapsedTime - currentElapsedTime();
		return new java.util.Date(wallTime);
	}
	
	/*
	 * 현재시간의 문자열 생성
	 * 형식 : YYYYMMDDHH24MISS
	 */
	public static String getCurrentTimeString() {
		Calendar cal = Calendar.getInstance();
		return new SimpleDateFormat("yyyyMMddHHmmss").format(cal.getTime());
	}

	public static String getCurrentTimeString(String paramFmt) {
		Calendar cal = Calendar.getInstance();
		return new SimpleDateFormat(paramFmt).format(cal.getTime());
	}

	/**
	 *  현재시간의 Date 생성
	 *
	 * @return 현재 날짜시간
	 */
	public static java.util.Date getCurrentDate() {
		Calendar cal = Calendar.getInstance();
		return cal.getTime();
	}

	/**
	 *  문자열을 날짜시간으로 변환
	 *
	 * @param paramTime the param time
	 * @return
	 */
	public static java.util.Date stringToDate(String paramTime) {
		// A new SimpleDateFormat per call because instances are not thread-safe to share. Parsing
		// is lenient, so out-of-range fields roll over; failure throws, naming the bad input.
		SimpleDateFormat transFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		try {
			return transFormat.parse(paramTime);
		} catch (java.text.ParseException e) {
			throw new IllegalArgumentException("Unparseable time: " + paramTime, e);
		}
	}

	/**
	 * @param paramDt the param dt
	 * @return
	 */
	public static String dateToString(java.util.Date paramDt, String paramFmt) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(paramDt);
		return new SimpleDateFormat(paramFmt).format(cal.getTime());
	}

	public static String dateToString(java.util.Date paramDt) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(paramDt);
		return new SimpleDateFormat("yyyyMMddHHmmss").format(cal.getTime());
	}

	public static String getNowDatetime() {
	    java.util.Date today = new java.util.Date();
	    // Z appends the numeric zone offset such as +0900.
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
	    return sdf.format(today);
	}	

	public static String now() {
	    java.util.Date today = new java.util.Date();
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    return sdf.format(today);
	}	

	/*
	 * 현재시간의 초 단위 값 (반올림)
	 */
	public static long getCurrentTimeSeconds() {
		Calendar cal = Calendar.getInstance();
		// Rounds half up: 1,500 ms gives 2 seconds, unlike currentTimeSeconds, which truncates.
		return Math.round(cal.getTimeInMillis() / 1000.);
	}

	public static long getCurrentTimeMilliSeconds() {
		Calendar cal = Calendar.getInstance();
		return cal.getTimeInMillis();
	}

	/**
	 * 가장 최근의 5분 단위 시간 문자열 생성
	 *
	 * @param paramDt     the param dt
	 * @return
	 */
	public static String getFiveMinString(java.util.Date paramDt) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(paramDt);

		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		int min = cal.get(Calendar.MINUTE);
		// Floors to the 5-minute boundary: 10:37:42 gives 10:35:00.
		cal.add(Calendar.MINUTE, ( -(min % 5) ));

		return new SimpleDateFormat("yyyyMMddHHmmss").format(cal.getTime());
	}

	public static String getFiveMinString() {
		Calendar cal = Calendar.getInstance();
		return getFiveMinString(cal.getTime());
	}

	/**
	 * 가장 최근의 ITS수집 시간 생성 
	 *
	 * @param paramDt     the param dt
	 * @param cycle       the cycle
	 * @param period      the period
	 * @return
	 */
	private static String getItsTimeString(java.util.Date paramDt, int cycle, int period) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(paramDt);

		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		int min = cal.get(Calendar.MINUTE);
		cal.add(Calendar.MINUTE, (-(min % cycle) - (cycle * period)));

		return new SimpleDateFormat("yyyyMMddHHmmss").format(cal.getTime());
	}

	/**
	 * 타입별 구간의 종료 시간(다음 구간 시작 1초 전) 문자열 생성
	 *
	 * @param paramDt the param dt
	 * @param type    the type
	 * @return
	 */
	private static String getItsTimeToString(java.util.Date paramDt, int type) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(paramDt);

		switch (type) {
			case TYPE_CURR_05MIN:	cal.add(Calendar.MINUTE, 5); break;
			case TYPE_PRCS_05MIN:	cal.add(Calendar.MINUTE, 5); break;
			case TYPE_PRCS_15MIN:	cal.add(Calendar.MINUTE, 15); break;
			case TYPE_PRCS_HOUR:	cal.add(Calendar.HOUR_OF_DAY, 1); break;
			case TYPE_PRCS_DAY:	    cal.add(Calendar.DATE, 1); break;
			case TYPE_PRCS_MONTH:	cal.add(Calendar.MONTH, 1); break;
			case TYPE_PRCS_YEAR:	cal.add(Calendar.YEAR, 1); break;
		}
		cal.add(Calendar.SECOND, -1);

		return new SimpleDateFormat("yyyyMMddHHmmss").format(cal.getTime());
	}

// 시간 타입별 처리 시간 생성
	public static String getTime(int type) {
		Calendar cal = Calendar.getInstance();
		return getTime(cal.getTime(), type);
	}

	public static String getTime(String paramStr, int type) {
		Calendar cal = Calendar.getInstance();
		// stringToDate throws IllegalArgumentException for an unparseable string.
		cal.setTime(stringToDate(paramStr));
		return getTime(cal.getTime(), type);
	}

	public static String getTime(java.util.Date paramDt, int type) {
		switch (type) {
			case TYPE_CURR_05MIN:	return getItsTimeString(paramDt, 5, 0);
			case TYPE_PRCS_05MIN:	return getItsTimeString(paramDt, 5, 1);
			case TYPE_PRCS_15MIN:	return getItsTimeString(paramDt, 15, 1);
			case TYPE_PRCS_HOUR:	return getItsTimeString(paramDt, 60, 1);
			// The day step back happens before truncation, so on the first of a month
			// TYPE_PRCS_MONTH yields the previous month, and on the first of January
			// TYPE_PRCS_YEAR yields the previous year.
			case TYPE_PRCS_DAY:		return getItsTimeString(paramDt, 1440, 1).substring(0, 8) + "000000";
			case TYPE_PRCS_MONTH:	return getItsTimeString(paramDt, 1440, 1).substring(0, 6) + "01000000";
			case TYPE_PRCS_YEAR:	return getItsTimeString(paramDt, 1440, 1).substring(0, 4) + "0101000000";
		}
		// An unknown type returns an empty string.
		return "";
	}
	
	/**
	 * Paired with getTime(type), this gives the start and end of the same window.
	 */
	public static String getToTime(int type) {
		String prcsTime = getTime(type);
		return getToTime(prcsTime, type);
	}

	public static String getToTime(String paramStr, int type) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(stringToDate(paramStr));
		return getToTime(cal.getTime(), type);
	}

	public static String getToTime(java.util.Date paramDt, int type) {
		return getItsTimeToString(paramDt, type);
	}

	public static String getCurrMin() {
		Calendar cal = Calendar.getInstance();
		return getItsTimeString(cal.getTime(), 5, 0);
	}

	public static String getCurrMin(String paramStr) {
		return getItsTimeString(stringToDate(paramStr), 5, 0);
	}

	public static String getCurrMin(java.util.Date paramDt) {
		return getItsTimeString(paramDt, 5, 0);
	}
	
	/**
	 * 5분
	 * */
	public static String get05Min() {
		Calendar cal = Calendar.getInstance();
		return getItsTimeString(cal.getTime(), 5, 1);
	}

	public static String get05Min(String paramStr) {
		return getItsTimeString(stringToDate(paramStr), 5, 1);
	}

	public static String get05Min(java.util.Date paramDt) {
		return getItsTimeString(paramDt, 5, 1);
	}

	/**
	 * 15분
	 * */
	public static String get15Min() {
		Calendar cal = Calendar.getInstance();
		return getItsTimeString(cal.getTime(), 15, 1);
	}

	public static String get15Min(String paramStr) {
		return getItsTimeString(stringToDate(paramStr), 15, 1);
	}

	public static String get15Min(java.util.Date paramDt) {
		return getItsTimeString(paramDt, 15, 1);
	}
	
	/**
	 * 한시간
	 * */
	public static String getHour() {
		Calendar cal = Calendar.getInstance();
		return getItsTimeString(cal.getTime(), 60, 1);
	}

	public static String getHour(String paramStr) {
		return getItsTimeString(stringToDate(paramStr), 60, 1);
	}

	public static String getHour(java.util.Date paramDt) {
		return getItsTimeString(paramDt, 60, 1);
	}
	
	/**
	 * 하루
	 * */
	public static String getDay() {
		Calendar cal = Calendar.getInstance();
		return getItsTimeString(cal.getTime(), 1440, 1).substring(0, 8) + "000000";
	}

	public static String getDay(String paramStr) {
		return getItsTimeString(stringToDate(paramStr), 1440, 1).substring(0, 8) + "000000";
	}

	public static String getDay(java.util.Date paramDt) {
		return getItsTimeString(paramDt, 1440, 1).substring(0, 8) + "000000";
	}

	/**
	 * 1초전 스트링 생성 
	 *
	 * @param paramDt the param dt
	 * @return the to string
	 */
	public static String getToString(java.util.Date paramDt) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(paramDt);
		cal.add(Calendar.SECOND, -1);

		return new SimpleDateFormat("yyyyMMddHHmmss").format(cal.getTime());
	}

	/**
	 * 가장 최근의 5분 스트링으로 부터 1초전 스트링 생성 
	 *
	 * @param paramDt the param dt
	 * @return the five min string
	 */
	public static String getFiveMinToString(java.util.Date paramDt) {
		// Floor to five minutes, then one second back: 10:37:42 gives 10:34:59, the end of the
		// previous window.
		String strFiveMin = getFiveMinString(paramDt);
		java.util.Date dtFiveMin = stringToDate(strFiveMin);

		return getToString(dtFiveMin);
	}

	/**
	 * 현재시간에 대한 가장 최근의 5분으로 부터 1초전 스트링 생성 
	 *
	 * @return the five min to string
	 */
	public static String getFiveMinToString() {
		Calendar cal = Calendar.getInstance();
		return getFiveMinToString(cal.getTime());
	}

	/**
	 * Any parse failure, including null, returns defaultSeconds; the local time is resolved with
	 * the system zone's offset at that time.
	 */
	public static long getStringTimeToSeconds(String paramDt, String dateFmt, long defaultSeconds) {
		try {
			// 날짜 및 시간 포맷 지정 (DateTimeFormatter 사용)
			DateTimeFormatter formatter = DateTimeFormatter.ofPattern(dateFmt);

			// String을 LocalDateTime으로 변환
			LocalDateTime dateTime = LocalDateTime.parse(paramDt, formatter);

			// LocalDateTime의 현재 시스템의 타임존에 대한 초를 바로 추출
			return dateTime.toEpochSecond(ZoneId.systemDefault().getRules().getOffset(dateTime));
		}
		catch(Exception ee) {
			return defaultSeconds;
		}
	}

	/**
	 * Only the minute is checked; malformed input throws DateTimeParseException.
	 */
	public static boolean isQuarterHour(String dateTimeStr) {
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
		LocalDateTime dateTime = LocalDateTime.parse(dateTimeStr, formatter);

		int minutes = dateTime.getMinute();
		return minutes % 15 == 0;
	}

	/**
	 * Plain local arithmetic with no zone or daylight-saving adjustment.
	 */
	public static String addMinutes(String dateTimeStr, int minutesToAdd) {
		// 날짜 및 시간 포맷 지정
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

		// String을 LocalDateTime으로 변환
		LocalDateTime dateTime = LocalDateTime.parse(dateTimeStr, formatter);

		// 분을 추가
		LocalDateTime updatedDateTime = dateTime.plusMinutes(minutesToAdd);

		// LocalDateTime을 다시 String으로 변환하여 반환
		return updatedDateTime.format(formatter);			
	}

	/**
	 * Rounds up to the next quarter and drops seconds: 10:07 gives 10:15:00, 10:15:40 gives
	 * 10:15:00, minute 0 stays.
	 */
	public static String roundToQuarterHour(String dateTimeStr) {
		// 날짜 및 시간 포맷 지정
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

		// String을 LocalDateTime으로 변환
		LocalDateTime dateTime = LocalDateTime.parse(dateTimeStr, formatter);

		// 현재 분 확인
		int minutes = dateTime.getMinute();

		int roundedMinutes;
		if (minutes == 0) {
			roundedMinutes = 0;
		} else if (minutes >= 1 && minutes <= 15) {
			roundedMinutes = 15;
		} else if (minutes >= 16 && minutes <= 30) {
			roundedMinutes = 30;
		} else if (minutes >= 31 && minutes <= 45) {
			roundedMinutes = 45;
		} else {
			// 46분 이상인 경우, 다음 시간의 0분으로 올림
			roundedMinutes = 0;
			// At 23:46 or later this carries into the next day.
			dateTime = dateTime.plusHours(1);
		}

		// 분을 올림 값으로, 초를 0으로 설정
		dateTime = dateTime.withMinute(roundedMinutes).withSecond(0);

		// LocalDateTime을 다시 String으로 변환하여 반환
		return dateTime.format(formatter);
	}

	public static String addDays(String dateTimeStr, int days) {
		// 날짜 및 시간 포맷 지정
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

		// String을 LocalDateTime으로 변환
		LocalDateTime dateTime = LocalDateTime.parse(dateTimeStr, formatter);

		// 일자를 추가
		LocalDateTime updatedDateTime = dateTime.plusDays(days);

		// LocalDateTime을 다시 String으로 변환하여 반환
		return updatedDateTime.format(formatter);			
	}
	
}
