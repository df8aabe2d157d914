// Stand-in for the agent framework's persistor provider: hands out one named DataPersistor per
// name, shared by all threads, each kept in a file under the given folder.
package com.tektools.kernel.persist.data;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PersistorProvider {

	private final File m_Dir;
	private final Map<String, DataPersistor> m_Persistors = new HashMap<String, DataPersistor>();

	public PersistorProvider(String dir) {
		m_Dir = new File(dir);
	}

	public synchronized DataPersistor getDataPersistor(String name) {
		DataPersistor dp = m_Persistors.get(name);
		if (dp == null) {
			// The name becomes the file name; characters other than letters, digits, '.', '_'
			// and '-' are replaced.
			String fileName = String.valueOf(name).replaceAll("[^A-Za-z0-9._-]", "_") + ".ser";
			dp = new DataPersistor(name, new File(m_Dir, fileName));
			m_Persistors.put(name, dp);
		}
		return dp;
	}
}
