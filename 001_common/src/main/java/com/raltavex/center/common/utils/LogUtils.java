package com.raltavex.center.common.utils;

import java.nio.charset.Charset;
import java.text.DecimalFormat;

public class LogUtils {

	private LogUtils() { }

	/**
	 * A count of zero or less returns an empty string.
	 */
	public static String repeatString(String str, int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			sb.append(str);
		}
		return sb.toString();
	}

	/**
	 * Width is counted in EUC-KR bytes, where Hangul takes two bytes. Longer text loses characters
	 * from the end; shorter text is left-padded, so "abc" with 5 gives "  abc". Truncation is not
	 * padded afterwards: "가나" with 3 gives "가", two bytes.
	 */
	public static String adjustLogMsg(String logMsg, int targetBytes) {
		byte[] bytes = logMsg.getBytes(Charset.forName("EUC-KR")); // Use proper encoding for Korean characters

		if (bytes.length > targetBytes) {
			// Truncate the string if it's too long
			while (logMsg.getBytes(Charset.forName("EUC-KR")).length > targetBytes) {
				logMsg = logMsg.substring(0, logMsg.length() - 1);
			}
		} else {
			// Pad the string if it's too short
			int paddingSize = targetBytes - bytes.length;
			logMsg = repeatString(" ", paddingSize) + logMsg;
		}

		return logMsg;
	}

	public static String elapsedLog(String logMsg, int count, long elapsedTime) {
		// Adjust log message to fit into 38 bytes
		String adjustedMsg = adjustLogMsg(logMsg, 38);

		// Format elapsed time with commas
		DecimalFormat df = new DecimalFormat("#,###");
		// %8s right-aligns the grouped number in eight characters; wider values such as 1,234,567
		// simply widen the line.
		return String.format("%s: [%8s ms, %8s EA]", adjustedMsg, df.format(elapsedTime),df.format(count));
	}

	public static String elapsedLog(String logMsg) {
		// Adjust log message to fit into 38 bytes
		String adjustedMsg = adjustLogMsg(logMsg, 38);

		return String.format("%s", adjustedMsg);
	}

	public static String elapsedLogLength(String logMsg, int length) {
		// Adjust log message to fit into (38 - length) bytes
		String adjustedMsg = adjustLogMsg(logMsg, 38 - length);

		return String.format("%s", adjustedMsg);
	}

	public static String elapsedLog(String logMsg, long elapsedTime) {
		// Adjust log message to fit into 38 bytes
		String adjustedMsg = adjustLogMsg(logMsg, 38);

		// Format elapsed time with commas
		DecimalFormat df = new DecimalFormat("#,###");
		return String.format("%s: [%8s ms]", adjustedMsg, df.format(elapsedTime));
	}

	public static String elapsedLogLength(String logMsg, long elapsedTime, int length) {
		// Adjust log message to fit into (38 - length) bytes
		String adjustedMsg = adjustLogMsg(logMsg, 38 - length);

		// Format elapsed time with commas
		DecimalFormat df = new DecimalFormat("#,###");
		return String.format("%s: [%8s ms]", adjustedMsg, df.format(elapsedTime));
	}


	public static String numberLog(long nmbr) {
		// Format number with commas
		DecimalFormat df = new DecimalFormat("#,###");
		return String.format("%8s", df.format(nmbr));
	}

	public static String numberLog(int nmbr) {
		// Format number with commas
		DecimalFormat df = new DecimalFormat("#,###");
		return String.format("%8s", df.format(nmbr));
	}	
}
