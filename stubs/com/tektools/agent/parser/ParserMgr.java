// Stand-in for the agent framework's parser manager: makes MockCallback/MockParser pairs and finds
// the parser of a callback.
package com.tektools.agent.parser;

import com.tektools.agent.parser.mock.MockCallback;
import com.tektools.agent.parser.mock.MockParser;

import java.util.IdentityHashMap;
import java.util.Map;

public class ParserMgr {

	private final Map<MockCallback, MockParser> m_Parsers = new IdentityHashMap<MockCallback, MockParser>();

	/**
	 * A new callback named name, targeting gpc, with a new empty parser.
	 */
	public synchronized MockCallback createMockCallback(GenericParserCallback gpc, String name) {
		MockParser mp = new MockParser(name);
		MockCallback cb = new MockCallback(name, gpc, mp);
		m_Parsers.put(cb, mp);
		return cb;
	}

	/**
	 * The parser of cb; null for a null or unknown callback.
	 */
	public synchronized MockParser getMockParser(MockCallback cb) {
		return (cb == null) ? null : m_Parsers.get(cb);
	}
}
