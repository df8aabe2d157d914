// Stand-in for the agent framework's trending helpers: a least-squares line over (time, percent)
// points and the date at which that line reaches a given percent.
package com.tektools.datamodel.utils;

import java.util.List;

public class TrendingUtils {

	/** calculateLRDate: the line does not grow, so it never reaches the percent. */
	public static final long NEVER = 0L;
	/** calculateLRDate: the line is already at or above the percent now. */
	public static final long ALREADY_REACHED = 1L;
	/** calculateLRDate: the date is too far away to be represented. */
	public static final long OUT_OF_RANGE = 2L;

	/**
	 * Least-squares fit y = intercept + slope * x over the Number lists x (time in ms) and y.
	 * Returns {intercept, slope}; {0, 0} (no trend) for fewer than two points, lists of different
	 * sizes or x values that are all equal.
	 */
	public static double[] calculateLRCoeff(List x, List y) {
		double[] none = new double[] {0, 0};
		if (x == null || y == null || x.size() != y.size() || x.size() < 2) {
			return none;
		}
		int n = x.size();
		double sx = 0, sy = 0, sxx = 0, sxy = 0;
		for (int i = 0; i < n; i++) {
			double xi = ((Number) x.get(i)).doubleValue();
			double yi = ((Number) y.get(i)).doubleValue();
			sx += xi;
			sy += yi;
			sxx += xi * xi;
			sxy += xi * yi;
		}
		double mx = sx / n;
		double my = sy / n;
		double varX = sxx - n * mx * mx;
		if (varX == 0 || Double.isNaN(varX)) {
			return none;
		}
		double slope = (sxy - n * mx * my) / varX;
		double intercept = my - slope * mx;
		if (Double.isNaN(slope) || Double.isInfinite(slope)) {
			return none;
		}
		return new double[] {intercept, slope};
	}

	/**
	 * The time (ms) at which intercept + slope * t reaches percent. NEVER (0) when the slope is
	 * not positive, ALREADY_REACHED (1) when the line is there by now, OUT_OF_RANGE (2) when the
	 * date cannot be represented.
	 */
	public static long calculateLRDate(double intercept, double slope, int percent) {
		if (!(slope > 0) || Double.isInfinite(slope)) {
			return NEVER;
		}
		double t = (percent - intercept) / slope;
		if (Double.isNaN(t) || t >= Long.MAX_VALUE) {
			return OUT_OF_RANGE;
		}
		if (t <= System.currentTimeMillis()) {
			return ALREADY_REACHED;
		}
		return (long) t;
	}
}
