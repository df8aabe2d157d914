// Stand-in for the agent framework's data persistor: a named key/value store of Serializable
// values, kept in one file; flush writes the file, read loads it on first use.
package com.tektools.kernel.persist.data;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class DataPersistor {

	private static final Logger m_Logger = Logger.getLogger(DataPersistor.class.getName());
	private final String m_Name;
	private final File m_File;
	private HashMap<String, Object> m_Data = null;
	private boolean m_Overwrite = true;
	private boolean m_Dirty = false;

	DataPersistor(String name, File file) {
		m_Name = name;
		m_File = file;
	}

	public String getName() {
		return m_Name;
	}

	/**
	 * With false, write keeps an entry that already exists.
	 */
	public synchronized void setOverwrite(boolean overwrite) {
		m_Overwrite = overwrite;
	}

	public synchronized void write(String key, Object value) {
		load();
		if (m_Overwrite || !m_Data.containsKey(key)) {
			m_Data.put(key, value);
			m_Dirty = true;
		}
	}

	/**
	 * Returns the stored value, or null when absent.
	 */
	public synchronized Object read(String key) {
		load();
		return m_Data.get(key);
	}

	public synchronized void flush() {
		if (m_Data == null || !m_Dirty) {
			return;
		}
		try {
			File dir = m_File.getAbsoluteFile().getParentFile();
			if (dir != null) {
				dir.mkdirs();
			}
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(m_File));
			try {
				out.writeObject(m_Data);
			} finally {
				out.close();
			}
			m_Dirty = false;
		} catch (IOException e) {
			m_Logger.error("DataPersistor " + m_Name + ": cannot write " + m_File, e);
		}
	}

	/**
	 * Writes pending changes; the store stays usable, as it is shared.
	 */
	public synchronized void close() {
		flush();
	}

	/**
	 * Removes every entry and the file.
	 */
	public synchronized void delete() {
		m_Data = new HashMap<String, Object>();
		m_Dirty = false;
		if (m_File.exists() && !m_File.delete()) {
			m_Logger.warn("DataPersistor " + m_Name + ": cannot delete " + m_File);
		}
	}

	@SuppressWarnings("unchecked")
	private void load() {
		if (m_Data != null) {
			return;
		}
		m_Data = new HashMap<String, Object>();
		if (!m_File.exists()) {
			return;
		}
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(m_File));
			try {
				m_Data = (HashMap<String, Object>) in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			m_Logger.error("DataPersistor " + m_Name + ": cannot read " + m_File, e);
		}
	}
}
