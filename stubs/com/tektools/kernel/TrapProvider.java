// Stand-in for the agent framework's trap sender: this build has no trap receiver, so a trap is
// logged at ERROR on this class's logger.
package com.tektools.kernel;

import org.apache.log4j.Logger;

public class TrapProvider {

	private static final Logger m_Logger = Logger.getLogger(TrapProvider.class.getName());

	public void sendCriticalTrap(int deviceId, String msg) {
		m_Logger.error("Critical trap for device " + deviceId + ": " + msg);
	}
}
