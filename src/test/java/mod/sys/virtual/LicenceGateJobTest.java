/*
 * Runs a full collection cycle of a VC and one ESX host into a database created afresh, then
 * checks both the log and the tables. Each of the four archives must be logged as refused, and no
 * table except server_setup may hold a row. The log position is taken before the run, so only new
 * lines count. The shared settings are restored at the end whatever the outcome.
 */
package mod.sys.virtual;

import static org.junit.Assert.assertEquals;

import com.tektools.kernel.Module;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Test;

/**
 * Job 10: the licence gate. A full cycle of the VC and an ESX host on a database of its own writes
 * nothing beyond the schema's settings, and the log shows each archive refused.
 */
public class LicenceGateJobTest {

	private static final String[] REFUSALS = {"Archive discovery not licensed, nothing written", "Archive asset not licensed, nothing written",
			"Archive performance not licensed, nothing written", "Archive strg not licensed, nothing written"};

	@Test
	public void aFullCycleWritesNothingAndTheLogShowsTheRefusal() throws Exception {
		Properties s = VirtualCycle.settings("virtual_gate", "VC", "ESX1");
		VirtualCycle.freshDatabase(s);
		// Lines before this index belong to earlier tests. The read is locked on LOG because the
		// appender adds to it from collector threads.
		int from;
		synchronized (VirtualCycle.LOG) {
			from = VirtualCycle.LOG.size();
		}
		try {
			VirtualCycle.run(s, 60, "1_disc", "2_asset", "2_perf", "2_strg");
			List<String> missing = missingRefusals(from);
			// run returns once the containers exist, which can be before their archive step logs
			// the refusal, so the log is polled for up to 10 more seconds.
			for (long end = System.currentTimeMillis() + 10000; !missing.isEmpty() && System.currentTimeMillis() < end; missing = missingRefusals(from)) {
				Thread.sleep(200);
			}
			assertEquals(new ArrayList<String>(), missing);

			StringBuilder sql = new StringBuilder();
			for (Object t : VirtualCycle.query("SELECT table_name FROM information_schema.tables WHERE table_schema = 'virtual_gate' AND table_name <> 'server_setup'")) {
				// For each table this appends, e.g., SELECT 'devices' FROM `devices` HAVING
				// COUNT(*) > 0, which yields the name only when the table has a row. The union
				// therefore lists the non-empty tables.
				sql.append(sql.length() == 0 ? "" : " UNION ALL ").append("SELECT '").append(t).append("' FROM `").append(t).append("` HAVING COUNT(*) > 0");
			}
			assertEquals("tables with rows", new ArrayList<Object>(), VirtualCycle.query(sql.toString()));
		} finally {
			// Points the module back at the shared test database, so later tests do not query
			// virtual_gate.
			Module.configure(VirtualCycle.settings(VirtualCycle.DB));
		}
	}

	/**
	 * Returns, in REFUSALS order, each refusal that no line logged from index from onward
	 * contains. An empty list means all four were seen.
	 */
	private static List<String> missingRefusals(int from) {
		List<String> missing = new ArrayList<String>();
		synchronized (VirtualCycle.LOG) {
			List<String> lines = VirtualCycle.LOG.subList(from, VirtualCycle.LOG.size());
			for (String refusal : REFUSALS) {
				boolean seen = false;
				for (String line : lines) {
					seen |= line.contains(refusal);
				}
				if (!seen) {
					missing.add(refusal);
				}
			}
		}
		return missing;
	}
}
