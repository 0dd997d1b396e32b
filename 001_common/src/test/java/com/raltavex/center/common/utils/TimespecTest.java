/*
 * Checks that a new Timespec splits the wall clock into whole seconds and a sub-second nanosecond
 * part.
 */
package com.raltavex.center.common.utils;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;

class TimespecTest {

	@Test
	void defaultConstructorHoldsTheWallClockSplitIntoSecondsAndNanoseconds() {
		long before = System.currentTimeMillis();
		Timespec timespec = new Timespec();
		long after = System.currentTimeMillis();

		assertThat(timespec.timestamp()).isBetween(0L, 999_999_999L);
		// Rebuilds milliseconds from both parts, and the result must fall between the two clock
		// reads.
		assertThat(timespec.times() * 1000 + timespec.timestamp() / 1_000_000).isBetween(before, after);
	}
}
