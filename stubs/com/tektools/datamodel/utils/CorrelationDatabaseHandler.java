// Stand-in for the agent framework's correlation queue: the correlation engine is not in this
// build, so a request is only logged.
package com.tektools.datamodel.utils;

import org.apache.log4j.Logger;

public class CorrelationDatabaseHandler {

	private static final Logger m_Logger = Logger.getLogger(CorrelationDatabaseHandler.class.getName());

	public CorrelationDatabaseHandler() {
	}

	public void addCorrelateEntry(int deviceId, int type) {
		m_Logger.info("Correlation requested for device " + deviceId + ", type " + type + " (no correlation engine in this build)");
	}
}
