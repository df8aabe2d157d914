// Stand-in for the agent framework's performance data-object base: the sample time and its GMT
// offset, day and hour, all derived from the aggregation time.
package com.tektools.datamodel.dmo.perf;

import com.tektools.datamodel.DataModel;

import java.util.Calendar;
import java.util.TimeZone;

public abstract class PerfDO extends DataModel {

	private static final long serialVersionUID = 1L;

	/**
	 * Time of the sample (ms): the aggregation time.
	 */
	public Long getTime() {
		return getAggTime();
	}

	/**
	 * Local offset from GMT at the sample time, in minutes; null without a time.
	 */
	public Long getOffset() {
		Long t = getAggTime();
		return (t == null) ? null : Long.valueOf(TimeZone.getDefault().getOffset(t.longValue()) / 60000);
	}

	/**
	 * Local day of the week of the sample (1 = Sunday .. 7 = Saturday); null without a time.
	 */
	public Integer getDay() {
		Calendar cal = calendar();
		return (cal == null) ? null : Integer.valueOf(cal.get(Calendar.DAY_OF_WEEK));
	}

	/**
	 * Local hour of the sample (0-23); null without a time.
	 */
	public Integer getHour() {
		Calendar cal = calendar();
		return (cal == null) ? null : Integer.valueOf(cal.get(Calendar.HOUR_OF_DAY));
	}

	private Calendar calendar() {
		Long t = getAggTime();
		if (t == null) {
			return null;
		}
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(t.longValue());
		return cal;
	}
}
