// Stand-in for the agent framework's collection database helper: reads server settings from the
// server_setup table.
package com.tektools.datamodel.utils;

import com.tektools.utils.DataConnection;
import com.tektools.utils.DataManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;

public class CollectionDatabaseHandler {

	public CollectionDatabaseHandler() {
	}

	/**
	 * server_setup.ssValue of the row whose ssName is name, or null when there is none.
	 */
	public String getSSPValue(String name) throws SQLException {
		DataManager dm = DataManager.getInstance();
		DataConnection con = null;
		try {
			con = dm.getConnection();
			ResultSet rs = con.executeQuery("SELECT ssValue FROM server_setup WHERE ssName = ?", Collections.singletonList(name));
			return rs.next() ? rs.getString(1) : null;
		} finally {
			dm.releaseConnection(con);
		}
	}
}
