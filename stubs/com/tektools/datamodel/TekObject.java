// Stand-in for the agent framework's data-object interface: what a parsed object hands to
// DataModel.populateFrom.
package com.tektools.datamodel;

public interface TekObject {

	/**
	 * Identifies the object among those of its class; may be null.
	 */
	String getKey();
}
