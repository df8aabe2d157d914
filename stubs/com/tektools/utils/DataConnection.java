// Stand-in for the agent framework's pooled database connection: each call gets its own
// Statement, so a result set stays open while other queries and updates run.
package com.tektools.utils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class DataConnection {

	private final Connection m_Connection;
	private final String m_Key;
	private final List<Statement> m_Open = new ArrayList<Statement>();

	DataConnection(Connection connection, String key) {
		m_Connection = connection;
		m_Key = key;
	}

	String getKey() {
		return m_Key;
	}

	Connection getConnection() {
		return m_Connection;
	}

	/**
	 * The result set stays open until the connection is released.
	 */
	public synchronized ResultSet executeQuery(String sql) throws SQLException {
		Statement st = m_Connection.createStatement();
		m_Open.add(st);
		return st.executeQuery(sql);
	}

	/**
	 * Runs a query whose values are bound to its '?' parameters, in order; the result set stays
	 * open until the connection is released.
	 */
	public synchronized ResultSet executeQuery(String sql, List<?> params) throws SQLException {
		PreparedStatement ps = m_Connection.prepareStatement(sql);
		m_Open.add(ps);
		bind(ps, params);
		return ps.executeQuery();
	}

	public int executeUpdate(String sql) throws SQLException {
		Statement st = m_Connection.createStatement();
		try {
			return st.executeUpdate(sql);
		} finally {
			st.close();
		}
	}

	/**
	 * Runs an update whose values are bound to its '?' parameters, in order.
	 */
	public int executeUpdate(String sql, List<?> params) throws SQLException {
		PreparedStatement ps = m_Connection.prepareStatement(sql);
		try {
			bind(ps, params);
			return ps.executeUpdate();
		} finally {
			ps.close();
		}
	}

	private static void bind(PreparedStatement ps, List<?> params) throws SQLException {
		for (int i = 0; i < params.size(); i++) {
			ps.setObject(i + 1, params.get(i));
		}
	}

	/**
	 * Closes the statements (and so the result sets) opened by executeQuery.
	 */
	synchronized void closeStatements() {
		for (Statement st : m_Open) {
			try {
				st.close();
			} catch (SQLException e) {
				// already closed or broken; the connection check on reuse handles the rest
			}
		}
		m_Open.clear();
	}
}
