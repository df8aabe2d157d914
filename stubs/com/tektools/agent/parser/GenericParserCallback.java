// Stand-in for the agent framework's parser-data receiver: implemented by GenericParserModule.
package com.tektools.agent.parser;

public interface GenericParserCallback {

	void handleParsedData(Callback cb, String[] recordNames);
}
