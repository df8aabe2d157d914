// Stand-in for the agent framework's Module facade: settings (a Properties file), module options,
// exception redirection, the trap provider and the data persistor provider.
package com.tektools.kernel;

import com.tektools.kernel.persist.data.PersistorProvider;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

public class Module {

	private static final Logger m_Logger = Logger.getLogger(Module.class.getName());
	private static final TrapProvider TRAP_PROVIDER = new TrapProvider();
	private static Properties settings = new Properties();
	private static PersistorProvider persistorProvider = null;

	/**
	 * Reads a settings file (java.util.Properties format).
	 */
	public static Properties loadSettings(String path) throws IOException {
		Properties props = new Properties();
		InputStream in = new FileInputStream(path);
		try {
			props.load(in);
		} finally {
			in.close();
		}
		return props;
	}

	/**
	 * Installs the settings as the current ones. The persistor provider is reset, so a new
	 * persistor.dir applies.
	 */
	public static synchronized void configure(Properties newSettings) {
		settings = (newSettings == null) ? new Properties() : newSettings;
		persistorProvider = null;
	}

	/**
	 * Returns a setting, or defaultValue when it is not set.
	 */
	public static synchronized String getSetting(String key, String defaultValue) {
		return settings.getProperty(key, defaultValue);
	}

	/**
	 * A copy of the current settings.
	 */
	public static synchronized Properties getSettings() {
		Properties copy = new Properties();
		copy.putAll(settings);
		return copy;
	}

	/**
	 * Returns a module option ("module.<type>.<name>"), or null.
	 */
	public static String getOption(String key) {
		return getSetting(key, null);
	}

	/**
	 * The module type of the settings key module.type, "virtual" when unset.
	 */
	public static String getType() {
		return getSetting("module.type", "virtual");
	}

	/**
	 * Logs an exception handed over by the module; never throws.
	 */
	public static void redirectException(Throwable e) {
		m_Logger.error("Exception redirected to the framework: " + e, e);
	}

	public static TrapProvider getTrapProvider() {
		return TRAP_PROVIDER;
	}

	public static synchronized PersistorProvider getPersistorProvider() {
		if (persistorProvider == null) {
			persistorProvider = new PersistorProvider(getSetting("persistor.dir", "target/persistor"));
		}
		return persistorProvider;
	}
}
