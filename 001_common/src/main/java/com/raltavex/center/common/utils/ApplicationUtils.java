/*
 * Finds an application's pid file and checks whether the process it names is still alive.
 * getApplicationPidPath builds the path, and isRunning reads the pid from that path. On Windows,
 * isRunning runs tasklist filtered by that pid; on other systems it asks ProcessHandle. Every
 * failure, and a missing file, ends as false.
 */
package com.raltavex.center.common.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ApplicationUtils {
	private ApplicationUtils() { }
	
	// 애플리케이션의 pid 파일 위치 계산
	public static Path getApplicationPidPath(Class<?> applicationClass, String appName) {
	    String pidFileName = appName + ".pid";
	    try {
	        // The code source location is the jar file or classes directory, and its parent holds
	        // conf; for example, /opt/app/app.jar gives /opt/app/conf/<appName>.pid.
	        File appDir = new File(applicationClass.getProtectionDomain().getCodeSource().getLocation().toURI())
	                .getParentFile();
	        return appDir.toPath().resolve("conf").resolve(pidFileName);
	    } catch (Exception e) {
	        // Any failure, such as a null code source or a bad URI, falls back to a conf directory
	        // relative to the working directory.
	        return Paths.get("./conf", pidFileName);
	    }
	}

	// 현재 애플리케이션이 이미 실행 중인지 확인
	public static boolean isRunning(Path pidPath) {
	    if (Files.exists(pidPath)) {
	        try {
	            // Trimming removes a trailing newline before parsing; non-numeric content throws
	            // and is caught below.
	            String pidStr = new String(Files.readAllBytes(pidPath)).trim();
	            long pid = Long.parseLong(pidStr);

	            String os = System.getProperty("os.name").toLowerCase();
				// Other operating systems ask the process handle whether the pid is alive.
				if(!os.contains("win")) {
					return ProcessHandle.of(pid).map(ProcessHandle::isAlive).orElse(false);
				}
				else {
					Process process = new ProcessBuilder("tasklist", "/FI", "PID eq " + pid).start();
					try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                        String line;
                        while ((line = reader.readLine()) != null) {
                            if (line.contains(String.valueOf(pid))) {
                                return true;
                            }
                        }
                    }
					finally {
                        // The tasklist process is destroyed whether or not the pid was found.
                        process.destroy();
                    }
				}
			}
	        catch (Exception e) {
	            System.out.println("Error checking if application is running: " + e.getMessage());
	        }
	    }

	    return false;
	}
}
