// Stand-in for the agent framework's memory performance data-object base: the module's memory
// object carries all its own properties, so this adds only a key.
package com.tektools.datamodel.dmo.perf;

public abstract class MemPerfDO extends PerfDO {

	private static final long serialVersionUID = 1L;

	/**
	 * One memory object per container and sample, so no key.
	 */
	public String getKey() {
		return null;
	}
}
