// Stand-in for the agent framework's sub-module base: registers itself with its
// GenericParserModule, which hands it every parsed data set.
package com.tektools.agent.parser;

public abstract class GenericParserSubModule {

	protected GenericParserModule m_GenericParserModule;
	protected ParserMgr m_ParserMgr;

	public GenericParserSubModule(GenericParserModule gpm, ParserMgr parserMgr) {
		m_GenericParserModule = gpm;
		m_ParserMgr = parserMgr;
		if (gpm != null) {
			gpm.addSubModule(this);
		}
	}

	/**
	 * Called by the module for each callback whose data is ready.
	 */
	public abstract void handleParsedData(Callback cb, String[] recordNames, boolean isParserFinished);

	public abstract void startSubModule();

	public abstract void stopSubModule();
}
