// Stand-in for the agent framework's in-process parser callback: made by ParserMgr together with
// its MockParser; carries the alias (routing key) and the repository id.
package com.tektools.agent.parser.mock;

import com.tektools.agent.parser.Callback;
import com.tektools.agent.parser.GenericParserCallback;

public class MockCallback implements Callback {

	private final String m_Name;
	private final GenericParserCallback m_Target;
	private final MockParser m_Parser;
	private String m_Alias;
	private String m_RepositoryId;

	public MockCallback(String name, GenericParserCallback target, MockParser parser) {
		m_Name = name;
		m_Target = target;
		m_Parser = parser;
	}

	public String getName() {
		return m_Name;
	}

	public GenericParserCallback getTarget() {
		return m_Target;
	}

	/**
	 * The parser made together with this callback.
	 */
	public MockParser getMockParser() {
		return m_Parser;
	}

	public synchronized String getAlias() {
		return m_Alias;
	}

	public synchronized void setAlias(String alias) {
		m_Alias = alias;
	}

	public synchronized String getRepositoryId() {
		return m_RepositoryId;
	}

	public synchronized void setRepositoryId(String repositoryId) {
		m_RepositoryId = repositoryId;
	}

	public String getFullName() {
		return "MockCallback[" + m_Name + "]";
	}

	public String toString() {
		return getFullName();
	}
}
