/*
 * Static string checks that count null and whitespace-only strings as empty.
 */
package com.ixmedex.core.ui.utils;

import java.util.Arrays;

public class StringUtils {

	public static boolean isAllEmtpy(String... strings) {
		return Arrays.asList(strings).stream().filter(s -> s == null || s.trim().isEmpty())
				.count() == strings.length;
	}

	public static boolean isOneEmpty(String... strings) {
		return Arrays.asList(strings).stream().filter(s -> s == null || s.trim().isEmpty())
				.count() > 0;
	}

	public static boolean matchesAny(String source, String... matches) {
		// Only source is lowercased, so a match containing capitals never hits; for example,
		// matchesAny("Hello", "He") is false.
		return Arrays.asList(matches).stream().filter(f -> source.toLowerCase().contains(f))
				.count() > 0;
	}
}
