/*
 * Provides string helpers: a "1"/"0" flag for a boolean, two styles of splitting with trimming,
 * and null-safe empty and blank tests.
 */
package com.raltavex.center.common.utils;

import java.util.StringTokenizer;

public class StringUtils {

	private StringUtils() { }

	public static String getString(boolean value) {
		return value ? "1" : "0";
	}

	public static java.util.List<String> splitEmpty(String value, String separator) {
		java.util.List<String> results = new java.util.ArrayList<String>();
		// Each character of separator is a delimiter, and runs of delimiters yield no token, so
		// "a,,b" gives [a, b]; "a, ,b" gives [a, "", b].
		StringTokenizer stringTokenizer = new StringTokenizer(value, separator);
		while (stringTokenizer.hasMoreTokens()) {
			results.add(stringTokenizer.nextToken().trim());
		}

		return results;
	}

	public static java.util.List<String> split(String value, String separator) {
		// separator is a regular expression, so characters such as "." or "|" need escaping.
		String[] splits = value.split(separator);
		java.util.List<String> results = new java.util.ArrayList<String>();
		for (int ii = 0; ii < splits.length; ii++) {
			splits[ii] = splits[ii].trim();
			// Tokens that are empty after trimming are dropped.
			if (!splits[ii].isEmpty()) {
				results.add(splits[ii]);
			}
		}

		return results;
	}

	public static boolean isEmpty(String str) {
		return str == null || str.isEmpty();
	}

	public static boolean isBlank(String s) {
		return  (s == null) || (s.trim().isEmpty());
	}

}
