/*
 * Checks that ApplicationUtils.isRunning reads a pid file: false with no file, true for this JVM's
 * pid, and false for a process that has exited.
 */
package com.raltavex.center.common.utils;

import static org.assertj.core.api.Assertions.assertThat;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ApplicationUtilsTest {

	@Test
	void isRunningAnswersFromThePidFile(@TempDir Path dir) throws Exception {
		Path pidPath = dir.resolve("app.pid");
		assertThat(ApplicationUtils.isRunning(pidPath)).isFalse();

		Files.writeString(pidPath, String.valueOf(ProcessHandle.current().pid()));
		assertThat(ApplicationUtils.isRunning(pidPath)).isTrue();

		// waitFor makes sure the pid written next belongs to no live process.
		Process ended = new ProcessBuilder("true").start();
		ended.waitFor();
		Files.writeString(pidPath, String.valueOf(ended.pid()));
		assertThat(ApplicationUtils.isRunning(pidPath)).isFalse();
	}
}
