/*
 * Measures the time since construction or the last reset, and formats nanosecond spans as text.
 * Each instance keeps one nanoTime start stamp, and every reading subtracts it from the current
 * nanoTime, so readings grow until reset is called. The static formatters take any span in
 * nanoseconds.
 */
package com.raltavex.center.common.utils;

import java.util.concurrent.TimeUnit;

public class Elapsed {
	/**
	 * The stamp is in nanoTime units, so it only has meaning as a difference, never as a
	 * wall-clock time.
	 */
	private long sTime = 0; 

	public Elapsed() {
		this.reset();
	}

	private long getElapsed() {
		return System.nanoTime() - this.sTime;
	}

	public long nanoSeconds() {
		return getElapsed();
	}
	
	public long milliSeconds() {
		// TimeUnit.convert truncates, so 1,999,999 ns reads as 1 ms.
		return TimeUnit.MILLISECONDS.convert(getElapsed(), TimeUnit.NANOSECONDS);
	}

	public long seconds() {
		return TimeUnit.SECONDS.convert(getElapsed(), TimeUnit.NANOSECONDS);
	}
	
	public void reset() {
		this.sTime = System.nanoTime();
	}

	public String elapsedTimeStr() {
		return elapsedTimeStr(this.getElapsed());
	}

	public String elapsedStr() {
		return elapsedStr(this.getElapsed());
	}

	public static String elapsedStr(long elapsed) {
		
		long milliSeconds = 	TimeUnit.MILLISECONDS.convert(elapsed, TimeUnit.NANOSECONDS);

		// %,d groups thousands with the default locale's separator.
		return String.format("Elapsed: %,d ms.",
			milliSeconds);
	}

	public static String elapsedTimeStr(long elapsed) {
		// Each unit is reduced modulo the next larger one, and output starts at the largest
		// non-zero unit; for example, 61,002,003,004 ns gives "1 min.  1 sec.   2 ms.   3 us.   4
		// ns.".
		long hours = 	TimeUnit.HOURS.convert(elapsed, TimeUnit.NANOSECONDS);
		long minutes = 	TimeUnit.MINUTES.convert(elapsed, TimeUnit.NANOSECONDS)%60;
		long seconds = 	TimeUnit.SECONDS.convert(elapsed, TimeUnit.NANOSECONDS)%60;
		long milliSeconds = 	TimeUnit.MILLISECONDS.convert(elapsed, TimeUnit.NANOSECONDS)%1000;
		long microSeconds = TimeUnit.MICROSECONDS.convert(elapsed, TimeUnit.NANOSECONDS)%1000;
		long nanoSeconds = 	elapsed%1000;

		// Hours are not reduced modulo anything, so a span over a day prints, for example, 25 hr.
		if(hours>0)
				return String.format("Elapsed: %,d hr. %2d min. %2d sec. %3d ms. %3d us. %3d ns.", 
					hours, minutes, seconds, milliSeconds, microSeconds, nanoSeconds);
		if(minutes>0)
				return String.format("Elapsed: %2d min. %2d sec. %3d ms. %3d us. %3d ns.", 
					minutes, seconds, milliSeconds, microSeconds, nanoSeconds);
		if(seconds>0)
				return String.format("Elapsed: %2d sec. %3d ms. %3d us. %3d ns.", 
					seconds, milliSeconds, microSeconds, nanoSeconds);
		if(milliSeconds>0)
				return String.format("Elapsed: %3d ms. %3d us. %3d ns.", 
					milliSeconds, microSeconds, nanoSeconds);
		// Below one millisecond, dashes fill the leading units.
		if(microSeconds>0)
				return String.format("Elapsed: --- ms. %3d us. %3d ns.", 
					microSeconds, nanoSeconds);
	
		return String.format("Elapsed: --- ms. --- us. %3d ns.",
			nanoSeconds);
	}

}
