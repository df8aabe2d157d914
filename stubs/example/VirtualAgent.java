// Example that plays the monitoring agent's part for this module: it reads a settings file into the
// framework replacement, creates the database from the schema when missing, creates and starts the
// module, lets it run for the given number of seconds, stops it and exits.
// Usage: VirtualAgent <settings.properties> <seconds>
package example;

import com.tektools.kernel.Module;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import mod.sys.virtual.Virtual;

import org.apache.log4j.PropertyConfigurator;

public class VirtualAgent {

	public static void main(String[] args) throws Exception {
		File settingsFile = new File(args[0]);
		PropertyConfigurator.configure(new File(settingsFile.getParentFile(), "log4j.properties").getPath());
		Module.configure(Module.loadSettings(settingsFile.getPath()));
		createDatabase();
		Virtual virtual = new Virtual();
		virtual.start();
		Thread.sleep(Long.parseLong(args[1]) * 1000L);
		virtual.stop();
		System.exit(0);
	}

	/**
	 * Creates the database named in the settings' db.url when missing and loads the schema into it.
	 */
	public static void createDatabase() throws Exception {
		String url = Module.getSetting("db.url", "jdbc:mariadb://127.0.0.1:3306/virtual");
		int slash = url.lastIndexOf('/');
		String name = url.substring(slash + 1).split("\\?")[0];
		Connection con = DriverManager.getConnection(url.substring(0, slash + 1),
				Module.getSetting("db.user", "root"), Module.getSetting("db.password", ""));
		try {
			Statement st = con.createStatement();
			st.execute("CREATE DATABASE IF NOT EXISTS `" + name + "`");
			st.execute("USE `" + name + "`");
			BufferedReader in = new BufferedReader(new InputStreamReader(
					VirtualAgent.class.getResourceAsStream("/virtual-schema.sql"), "UTF-8"));
			StringBuilder sql = new StringBuilder();
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				if (line.trim().startsWith("--")) {
					continue;
				}
				sql.append(line).append('\n');
				if (line.trim().endsWith(";")) {
					st.execute(sql.toString().trim().replaceAll(";$", ""));
					sql.setLength(0);
				}
			}
			in.close();
		} finally {
			con.close();
		}
	}
}
