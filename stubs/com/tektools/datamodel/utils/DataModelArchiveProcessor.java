// Stand-in for the agent framework's archive processor base: the hooks the archive step of
// GenericParserModule runs around the containers of a batch.
package com.tektools.datamodel.utils;

import com.tektools.utils.Collectible;

public abstract class DataModelArchiveProcessor {

	public DataModelArchiveProcessor() {
	}

	/**
	 * Asked first; only when it answers true are preamble, the containers' insertToDB and
	 * postamble run.
	 */
	public abstract boolean isLicensed(Collectible collectible, Object info);

	/**
	 * Runs once before the containers of a batch are written.
	 */
	public abstract void preamble(Collectible collectible);

	/**
	 * Runs once after the containers of a batch are written, with the same collectible.
	 */
	public abstract void postamble(Collectible collectible);
}
