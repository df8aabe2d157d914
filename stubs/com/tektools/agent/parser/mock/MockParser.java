// Stand-in for the agent framework's in-process parser: records and their data-object classes,
// rollup settings, and rows (record, primary key) of field values, each value with the numeric
// flag given to addValue.
package com.tektools.agent.parser.mock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MockParser {

	private final String m_CallbackName;
	private final ConfigParserSettings m_Settings = new ConfigParserSettings();
	private final List<String> m_Records = new ArrayList<String>();
	private final Map<String, Class> m_Definitions = new HashMap<String, Class>();
	private final Map<String, Row> m_Rows = new LinkedHashMap<String, Row>();
	private boolean m_IsParserFinished = false;

	public MockParser(String callbackName) {
		m_CallbackName = callbackName;
	}

	public String getCallbackName() {
		return m_CallbackName;
	}

	public ConfigParserSettings getConfigParserSettings() {
		return m_Settings;
	}

	public synchronized void setIsParserFinished(boolean isParserFinished) {
		m_IsParserFinished = isParserFinished;
	}

	public synchronized boolean isParserFinished() {
		return m_IsParserFinished;
	}

	/**
	 * Declares a record (table) this parser produces.
	 */
	public synchronized void addRecord(String recordName) {
		if (!m_Records.contains(recordName)) {
			m_Records.add(recordName);
		}
	}

	public synchronized List<String> getRecords() {
		return new ArrayList<String>(m_Records);
	}

	/**
	 * Rows of the record become objects of the class named fqcn.
	 */
	public synchronized void setObjectDefinitionForRecord(String recordName, String fqcn) throws ClassNotFoundException {
		m_Definitions.put(recordName, Class.forName(fqcn));
	}

	/**
	 * The class rows of the record become, or null when none is defined.
	 */
	public synchronized Class getObjectDefinitionForRecord(String recordName) {
		return m_Definitions.get(recordName);
	}

	/**
	 * Stores value (may be null or "null") under field in row (record, primaryKey); a later value
	 * replaces an earlier one. numeric marks a measure that daily summaries average.
	 */
	public synchronized void addValue(String record, String primaryKey, String field, String value, boolean numeric) {
		String key = record + '\u0000' + primaryKey;
		Row row = m_Rows.get(key);
		if (row == null) {
			row = new Row(record, primaryKey);
			m_Rows.put(key, row);
		}
		row.values.put(field, value);
		if (numeric) {
			row.numeric.add(field);
		} else {
			row.numeric.remove(field);
		}
	}

	public synchronized boolean isEmpty() {
		return m_Rows.isEmpty();
	}

	/**
	 * Clears all rows; records, definitions and settings stay.
	 */
	public synchronized void removeAllData() {
		m_Rows.clear();
	}

	/**
	 * A copy of the rows, in the order they were first written.
	 */
	public synchronized List<Row> getRows() {
		List<Row> copy = new ArrayList<Row>();
		for (Row row : m_Rows.values()) {
			Row r = new Row(row.record, row.primaryKey);
			r.values.putAll(row.values);
			r.numeric.addAll(row.numeric);
			copy.add(r);
		}
		return copy;
	}

	/**
	 * One row: the field values of (record, primary key).
	 */
	public static class Row {
		private final String record;
		private final String primaryKey;
		private final Map<String, String> values = new LinkedHashMap<String, String>();
		private final Set<String> numeric = new HashSet<String>();

		Row(String record, String primaryKey) {
			this.record = record;
			this.primaryKey = primaryKey;
		}

		public String getRecord() {
			return record;
		}

		public String getPrimaryKey() {
			return primaryKey;
		}

		/**
		 * Field to value, in the order the fields were first written.
		 */
		public Map<String, String> getValues() {
			return Collections.unmodifiableMap(values);
		}

		public boolean isNumeric(String field) {
			return numeric.contains(field);
		}

		public Set<String> getNumericFields() {
			return Collections.unmodifiableSet(numeric);
		}
	}
}
