// Stand-in for the agent framework's string helpers.
package com.tektools.utils;

public class StringUtils {

	/**
	 * Returns field idx (1-based) of s split at delim, e.g. ("vmhba1:0:5", 1, ":") gives "vmhba1".
	 * Empty fields count. Null s, an empty delim or a missing field give null.
	 */
	public static String getFieldFromString(String s, int idx, String delim) {
		if (s == null || delim == null || delim.length() == 0 || idx < 1) {
			return null;
		}
		int start = 0;
		for (int i = 1; i < idx; i++) {
			int pos = s.indexOf(delim, start);
			if (pos < 0) {
				return null;
			}
			start = pos + delim.length();
		}
		int end = s.indexOf(delim, start);
		return (end < 0) ? s.substring(start) : s.substring(start, end);
	}
}
