package mod.sys.virtual;

import com.tektools.datamodel.Container;
import com.tektools.kernel.Module;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.function.Function;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Assert;

import example.VirtualAgent;

/**
 * Test helper: runs the module as the agent does, from the sample settings in stubs/vcenter against
 * the stand-in vCenter, in a test database, and keeps what was logged.
 */
public class VirtualCycle {

	public static final String DB = "virtual_test";
	public static final List<String> LOG = new ArrayList<String>();
	private static Virtual shared = null;

	static {
		Logger.getRootLogger().setLevel(Level.INFO);
		Logger.getRootLogger().addAppender(new AppenderSkeleton() {
			protected void append(LoggingEvent event) {
				synchronized (LOG) {
					LOG.add(event.getLoggerName() + ": " + event.getRenderedMessage());
				}
			}
			public void close() {
			}
			public boolean requiresLayout() {
				return false;
			}
		});
	}

	/**
	 * The sample settings pointed at the given database; with device names, only those devices.
	 */
	public static Properties settings(String db, String... devices) throws Exception {
		Properties s = Module.loadSettings("stubs/vcenter/virtual.properties");
		s.setProperty("db.url", "jdbc:mariadb://127.0.0.1:3306/" + db);
		s.setProperty("persistor.dir", "target/test-persistor");
		if (devices.length > 0) {
			s.setProperty("Devices", String.join(",", devices));
		}
		return s;
	}

	/**
	 * Installs the settings and creates their database afresh from the schema.
	 */
	public static void freshDatabase(Properties s) throws Exception {
		Module.configure(s);
		String url = s.getProperty("db.url");
		Connection con = DriverManager.getConnection(url.substring(0, url.lastIndexOf('/') + 1), "root", "");
		con.createStatement().execute("DROP DATABASE IF EXISTS `" + url.substring(url.lastIndexOf('/') + 1) + "`");
		con.close();
		VirtualAgent.createDatabase();
	}

	/**
	 * Starts the module with the settings, waits until each repository has a filled container (or
	 * the time runs out), and stops it.
	 */
	public static Virtual run(Properties s, int seconds, String... repositoryIds) throws Exception {
		Module.configure(s);
		Virtual virtual = new Virtual();
		virtual.start();
		long end = System.currentTimeMillis() + seconds * 1000L;
		for (String id : repositoryIds) {
			while (virtual.getContainer(id) == null && System.currentTimeMillis() < end) {
				Thread.sleep(200);
			}
		}
		stop(virtual);
		return virtual;
	}

	/**
	 * Stops the module and waits until its collector threads have ended, since an ending collector
	 * disconnects the client that the devices of the next run share.
	 */
	public static void stop(Virtual virtual) throws InterruptedException {
		virtual.stop();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getName().startsWith("VMware_")) {
				t.join(30000);
			}
		}
	}

	/**
	 * One full cycle of the sample settings' good devices into the test database, shared by the tests.
	 */
	public static synchronized Virtual sharedCycle() throws Exception {
		if (shared == null) {
			Properties s = settings(DB, "VC", "ESX1", "ESX2", "CLUSTER");
			freshDatabase(s);
			String vm = "2_42011a2b-3c4d-5e6f-7a8b-9c0d1e2f00";
			shared = run(s, 120, "1_disc", "2_asset", "2_asset_r", "2_perf", "2_strg", "2_strg_r",
					"3_asset", "3_asset_r", "3_perf", "3_strg", "3_strg_r", "4_asset", "4_perf",
					vm + "21_asset", vm + "22_asset", vm + "23_asset_template", vm + "21_perf", vm + "22_perf");
		}
		Module.configure(settings(DB));
		return shared;
	}

	public static Container container(String repositoryId) throws Exception {
		return sharedCycle().getContainer(repositoryId);
	}

	/**
	 * The raw objects of the class in the repository's container, by the given key.
	 */
	public static <T> Map<String, T> raw(String repositoryId, Class<T> c, Function<T, String> key) throws Exception {
		Map<String, T> objects = new TreeMap<String, T>();
		for (Object o : container(repositoryId).getAllDataObjects(c, null, false)) {
			objects.put(key.apply(c.cast(o)), c.cast(o));
		}
		return objects;
	}

	/**
	 * The one raw object of the class in the repository's container; fails on any other count.
	 */
	public static <T> T one(String repositoryId, Class<T> c) throws Exception {
		List<?> objects = container(repositoryId).getAllDataObjects(c, null, false);
		Assert.assertEquals(c.getSimpleName() + " in " + repositoryId, 1, objects.size());
		return c.cast(objects.get(0));
	}

	public static boolean logged(String text) {
		synchronized (LOG) {
			for (String line : LOG) {
				if (line.contains(text)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The first column of each row the query returns, in the current settings' database.
	 */
	public static List<Object> query(String sql, Object... params) throws Exception {
		Connection con = DriverManager.getConnection(Module.getSetting("db.url", null), "root", "");
		try {
			PreparedStatement ps = con.prepareStatement(sql);
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			ResultSet rs = ps.executeQuery();
			List<Object> values = new ArrayList<Object>();
			while (rs.next()) {
				values.add(rs.getObject(1));
			}
			return values;
		} finally {
			con.close();
		}
	}

	public static void update(String sql, Object... params) throws Exception {
		Connection con = DriverManager.getConnection(Module.getSetting("db.url", null), "root", "");
		try {
			PreparedStatement ps = con.prepareStatement(sql);
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			ps.executeUpdate();
		} finally {
			con.close();
		}
	}
}
