// Stand-in for the agent framework's data container: holds the data objects made from one
// refresh of a repository, and writes rows for its subclasses with parameterised SQL.
package com.tektools.datamodel;

import com.tektools.utils.Collectible;
import com.tektools.utils.DataConnection;
import com.tektools.utils.DataManager;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public abstract class Container implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The repository's device id, set by the framework; subclasses may reassign it.
	 */
	protected String deviceIdent;
	private Map definition = new LinkedHashMap();
	private List dataObjects = new ArrayList();

	public Container() {
	}

	public String getDeviceIdent() {
		return deviceIdent;
	}

	public void setDeviceIdent(String deviceIdent) {
		this.deviceIdent = deviceIdent;
	}

	/**
	 * Map of parsed object class to the data-object classes (Class[]) made from it.
	 */
	public void useDefinition(Map def) {
		definition = (def == null) ? new LinkedHashMap() : new LinkedHashMap(def);
	}

	public Map getDefinition() {
		return definition;
	}

	/**
	 * For each class C the definition maps the parsed object's class to, makes
	 * new C().populateFrom(parsed), drops a null result, stamps it and hands it to
	 * handleNewDataObject.
	 */
	public void addParsedObject(TekObject parsed, String name, boolean raw, Long aggTime, String aggType) {
		Class[] targets = (Class[]) definition.get(parsed.getClass());
		if (targets == null) {
			return;
		}
		for (int i = 0; i < targets.length; i++) {
			DataModel dm;
			try {
				dm = ((DataModel) targets[i].newInstance()).populateFrom(parsed);
			} catch (Exception e) {
				Logger.getLogger(Container.class.getName()).error("Cannot make a " + targets[i].getName() + " from " + name, e);
				continue;
			}
			if (dm == null) {
				continue;
			}
			dm.setRawData(raw);
			dm.setAggTime(aggTime);
			dm.setAggType(aggType);
			dm.setDeviceIdent(deviceIdent);
			dm.setDataObjectName(name);
			handleNewDataObject(dm);
		}
	}

	/**
	 * Keeps every object, in order.
	 */
	protected void handleNewDataObject(DataModel dm) {
		if (dm != null) {
			dataObjects.add(dm);
		}
	}

	/**
	 * Every data object held, in order.
	 */
	public List getAllDataObjects() {
		return new ArrayList(dataObjects);
	}

	/**
	 * The objects that are instances of c (raw and summaries), in order; empty when none.
	 */
	public List getAllDataObjects(Class c) {
		List ret = new ArrayList();
		for (Iterator it = dataObjects.iterator(); it.hasNext();) {
			Object o = it.next();
			if (c.isInstance(o)) {
				ret.add(o);
			}
		}
		return ret;
	}

	/**
	 * The instances of c whose aggregation type equals aggType (null matches raw objects).
	 */
	public List getAllDataObjects(Class c, String aggType, boolean includeSubclasses) {
		return getAllDataObjects(c, aggType, null, includeSubclasses);
	}

	/**
	 * As above, also filtered by data object name when dataObjectName is not null.
	 */
	public List getAllDataObjects(Class c, String aggType, String dataObjectName, boolean includeSubclasses) {
		List ret = new ArrayList();
		for (Iterator it = getAllDataObjects(c).iterator(); it.hasNext();) {
			DataModel dm = (DataModel) it.next();
			boolean sameType = (aggType == null) ? dm.getAggType() == null : aggType.equals(dm.getAggType());
			boolean sameName = (dataObjectName == null) || dataObjectName.equals(dm.getDataObjectName());
			if (sameType && sameName) {
				ret.add(dm);
			}
		}
		return ret;
	}

	/**
	 * Name of the archive this container is processed in.
	 */
	public abstract String getArchiveName();

	/**
	 * Writes the container; called between the archive processor's preamble and postamble.
	 */
	public abstract boolean insertToDB(Collectible collectible);

	/**
	 * INSERT INTO table (k1,..) VALUES (?,..). False when the statement fails (logged).
	 */
	protected boolean updateDbInsert(String table, Map fields) {
		return runWrite("INSERT INTO", table, fields);
	}

	/**
	 * REPLACE INTO table (k1,..) VALUES (?,..): an upsert on the table's unique key.
	 */
	protected boolean updateDbReplace(String table, Map fields) {
		return runWrite("REPLACE INTO", table, fields);
	}

	/**
	 * DELETE FROM table WHERE k1 = ? AND ..; a null value matches IS NULL. An empty map deletes
	 * nothing.
	 */
	protected boolean updateDbDelete(String table, Map fields) {
		if (fields == null || fields.isEmpty()) {
			Logger.getLogger(Container.class.getName()).warn("updateDbDelete on " + table + " without a condition: nothing deleted");
			return false;
		}
		StringBuilder sql = new StringBuilder("DELETE FROM ").append(quote(table)).append(" WHERE ");
		List params = new ArrayList();
		boolean first = true;
		for (Iterator it = fields.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			if (!first) {
				sql.append(" AND ");
			}
			first = false;
			if (e.getValue() == null) {
				sql.append(quote(String.valueOf(e.getKey()))).append(" IS NULL");
			} else {
				sql.append(quote(String.valueOf(e.getKey()))).append(" = ?");
				params.add(toParam(e.getValue()));
			}
		}
		return execute(sql.toString(), params);
	}

	private boolean runWrite(String verb, String table, Map fields) {
		StringBuilder cols = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		List params = new ArrayList();
		if (fields != null) {
			for (Iterator it = fields.entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				if (cols.length() > 0) {
					cols.append(",");
					marks.append(",");
				}
				cols.append(quote(String.valueOf(e.getKey())));
				marks.append("?");
				params.add(toParam(e.getValue()));
			}
		}
		return execute(verb + " " + quote(table) + " (" + cols + ") VALUES (" + marks + ")", params);
	}

	private boolean execute(String sql, List params) {
		DataManager dm = DataManager.getInstance();
		DataConnection con = null;
		try {
			con = dm.getConnection();
			con.executeUpdate(sql, params);
			return true;
		} catch (SQLException e) {
			Logger.getLogger(Container.class.getName()).error("SQL failed: " + sql + " " + params, e);
			return false;
		} finally {
			dm.releaseConnection(con);
		}
	}

	private static Object toParam(Object value) {
		if (value == null || value instanceof Number || value instanceof String || value instanceof Boolean) {
			return value;
		}
		return String.valueOf(value);
	}

	private static String quote(String identifier) {
		return "`" + identifier.replace("`", "``") + "`";
	}
}
