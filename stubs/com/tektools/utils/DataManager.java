// Stand-in for the agent framework's database manager: JDBC connections to the database named by
// the settings db.url, db.user and db.password (default a local MariaDB, database virtual, user
// root, no password), with released connections kept for reuse.
package com.tektools.utils;

import com.tektools.kernel.Module;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class DataManager {

	private static final Logger m_Logger = Logger.getLogger(DataManager.class.getName());
	private static final DataManager INSTANCE = new DataManager();
	private final List<DataConnection> m_Idle = new ArrayList<DataConnection>();

	private DataManager() {
	}

	public static DataManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Returns an idle connection to the current database, or opens a new one.
	 */
	public DataConnection getConnection() throws SQLException {
		String url = Module.getSetting("db.url", "jdbc:mariadb://127.0.0.1:3306/virtual");
		String user = Module.getSetting("db.user", "root");
		String password = Module.getSetting("db.password", "");
		String key = url + "|" + user + "|" + password;
		synchronized (m_Idle) {
			while (!m_Idle.isEmpty()) {
				DataConnection dc = m_Idle.remove(m_Idle.size() - 1);
				if (dc.getKey().equals(key) && isUsable(dc)) {
					return dc;
				}
				close(dc);
			}
		}
		Connection con = DriverManager.getConnection(url, user, password);
		return new DataConnection(con, key);
	}

	/**
	 * Closes the connection's statements and keeps it for reuse. Null is ignored.
	 */
	public void releaseConnection(DataConnection dc) {
		if (dc == null) {
			return;
		}
		dc.closeStatements();
		synchronized (m_Idle) {
			if (!m_Idle.contains(dc)) {
				m_Idle.add(dc);
			}
		}
	}

	/**
	 * Escapes a value for use inside a '...' or "..." SQL literal. Null gives null.
	 */
	public String normalizeSQLString(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"");
	}

	private boolean isUsable(DataConnection dc) {
		try {
			return dc.getConnection().isValid(2);
		} catch (SQLException e) {
			return false;
		}
	}

	private void close(DataConnection dc) {
		try {
			dc.getConnection().close();
		} catch (SQLException e) {
			m_Logger.debug("closing a stale connection failed", e);
		}
	}
}
