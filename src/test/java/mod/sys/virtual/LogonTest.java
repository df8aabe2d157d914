/*
 * Starts the module with two failing ESX devices, one with a wrong password and one with an
 * unreachable URL. It waits up to 30 seconds for both critical traps in the log, then checks that
 * neither device got an asset container.
 */
package mod.sys.virtual;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tektools.kernel.Module;

import org.junit.Test;

public class LogonTest {

	private static final String LOGIN_TRAP = "Critical trap for device 5: Connection Error.Unable to login due to wrong credentials.";
	private static final String CONNECTION_TRAP = "Critical trap for device 6: Connection Error. Unable to locate Service port.";

	@Test
	public void aWrongPasswordGivesTheLoginTrapAndAnUnreachableUrlTheConnectionTrap() throws Exception {
		Module.configure(VirtualCycle.settings(VirtualCycle.DB, "ESXBADPW", "ESXNOURL"));
		Virtual virtual = new Virtual();
		virtual.start();
		try {
			long end = System.currentTimeMillis() + 30000;
			while (!(VirtualCycle.logged(LOGIN_TRAP) && VirtualCycle.logged(CONNECTION_TRAP)) && System.currentTimeMillis() < end) {
				Thread.sleep(200);
			}
		} finally {
			// Stopping in finally also joins the collector threads, so they cannot outlive the
			// test.
			VirtualCycle.stop(virtual);
		}
		assertTrue(VirtualCycle.logged(LOGIN_TRAP));
		assertTrue(VirtualCycle.logged(CONNECTION_TRAP));
		assertNull(virtual.getContainer("5_asset"));
		assertNull(virtual.getContainer("6_asset"));
	}
}
