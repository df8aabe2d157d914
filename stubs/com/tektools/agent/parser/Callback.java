// Stand-in for the agent framework's parser callback: what a parser hands to the module when
// its data is ready.
package com.tektools.agent.parser;

public interface Callback {

	/**
	 * The routing key set by the owner of the callback.
	 */
	String getAlias();
}
