// Stand-in for the agent framework's time helpers.
package com.tektools.utils;

import java.util.Calendar;

public class TimeConversions {

	/**
	 * Local midnight of the day holding ms.
	 */
	public static long getStartOfDayInMs(long ms) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(ms);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTimeInMillis();
	}
}
