// Stand-in for the agent framework's Xiotech storage-array query: that module is not in this
// build, so no monitored Xiotech array holds any LUN.
package com.tektools.agent.shared.san;

public class XiotechStrgArrayQO {

	public static final String NOT_MONITORED = "SAN - Not Monitored";

	public XiotechStrgArrayQO() {
	}

	/**
	 * {LUN name, LUN size, array device id or "SAN - Not Monitored"}: here always not monitored.
	 */
	public String[] getStrgArrayDetails(String portWwn, String lunId) {
		return new String[] {"", "", NOT_MONITORED};
	}
}
