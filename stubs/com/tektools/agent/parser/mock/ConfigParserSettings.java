// Stand-in for the agent framework's parser settings: whether the framework also makes daily
// summary objects from a parser's rows.
package com.tektools.agent.parser.mock;

public class ConfigParserSettings {

	private boolean m_IsRollupOn = false;
	private long m_AggregationFreqInSecs = 0L;

	/**
	 * True: besides the raw objects, one "Daily" summary object per row key and day.
	 */
	public synchronized void setIsRollupOn(boolean isRollupOn) {
		m_IsRollupOn = isRollupOn;
	}

	public synchronized boolean isRollupOn() {
		return m_IsRollupOn;
	}

	/**
	 * 0 means the default period (a day); the only period this build rolls up to.
	 */
	public synchronized void setAggregationFreqInSecs(long aggregationFreqInSecs) {
		m_AggregationFreqInSecs = aggregationFreqInSecs;
	}

	public synchronized long getAggregationFreqInSecs() {
		return m_AggregationFreqInSecs;
	}
}
