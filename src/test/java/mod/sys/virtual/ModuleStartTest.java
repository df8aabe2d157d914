/*
 * Checks how the module turns the settings' devices into device objects and collector threads. A
 * supported type gets its device class and an unsupported one gets none. Collector threads, found
 * by name, exist only for online devices with a nonzero frequency. A second test runs one ESX host
 * with advanced device threading and expects its asset container to be filled.
 */
package mod.sys.virtual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tektools.kernel.Module;

import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import mod.sys.virtual.VMware.VC.VCDevice;
import mod.sys.virtual.VMware.cluster.ClusterDevice;
import mod.sys.virtual.VMware.esx.ESXDevice;

import org.junit.Test;

public class ModuleStartTest {

	@Test
	public void devicesFromSettingsGetCollectorsOnlyWhenOnlineWithAFrequency() throws Exception {
		// OFF is offline despite having all three frequencies, NOFREQ is online with a zero perf
		// frequency, and OTHER has a type that loading skips.
		Properties s = VirtualCycle.settings(VirtualCycle.DB, "VC", "ESX1", "CLUSTER", "OFF", "NOFREQ", "OTHER");
		s.setProperty("Devices.ESX1.type", "VMware ESX 5.5");
		s.setProperty("Devices.OFF.type", "VMware ESX");
		s.setProperty("Devices.OFF.deviceIdent", "7");
		s.setProperty("Devices.OFF.status", "offline");
		s.setProperty("Devices.OFF.configFreqInSecs", "60");
		s.setProperty("Devices.OFF.perfFreqInSecs", "60");
		s.setProperty("Devices.OFF.strgFreqInSecs", "60");
		s.setProperty("Devices.NOFREQ.type", "VMware ESX");
		s.setProperty("Devices.NOFREQ.deviceIdent", "8");
		s.setProperty("Devices.NOFREQ.status", "online");
		s.setProperty("Devices.NOFREQ.perfFreqInSecs", "0");
		s.setProperty("Devices.OTHER.type", "Hyper-V host");
		Module.configure(s);
		Virtual virtual = new Virtual();

		assertTrue(virtual.getDevice("VC") instanceof VCDevice);
		assertTrue(virtual.getDevice("ESX1") instanceof ESXDevice);
		assertTrue(virtual.getDevice("CLUSTER") instanceof ClusterDevice);
		assertNull(virtual.getDevice("OTHER"));

		virtual.start();
		try {
			// A collector thread is named VMware_<type>_<ident>, and renames itself with a suffix.
			Set<String> threads = new HashSet<String>();
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				// Keeping only the text before the first space drops the suffix.
				threads.add(t.getName().split(" ")[0]);
			}
			assertTrue(threads.contains("VMware_disc_1"));
			assertTrue(threads.contains("VMware_asset_2") && threads.contains("VMware_perf_2") && threads.contains("VMware_strg_2"));
			assertTrue(threads.contains("VMware_asset_4") && threads.contains("VMware_perf_4"));
			// Idents 7 and 8 belong to OFF and NOFREQ, so no collector thread may end in _7 or _8.
			assertEquals(0, countEnding(threads, "_7") + countEnding(threads, "_8"));
		} finally {
			VirtualCycle.stop(virtual);
		}
	}

	@Test
	public void asynchronousCollectorsCollectWithAdvancedDeviceThreading() throws Exception {
		Properties s = VirtualCycle.settings(VirtualCycle.DB, "ESX1");
		s.setProperty("module.virtual.advanceDeviceThreadingEnabled", "true");
		assertNotNull(VirtualCycle.run(s, 30, "2_asset").getContainer("2_asset"));
	}

	/**
	 * The VMware_ prefix keeps other JVM threads out of the count.
	 */
	private static int countEnding(Set<String> names, String suffix) {
		int n = 0;
		for (String name : names) {
			if (name.startsWith("VMware_") && name.endsWith(suffix)) {
				n++;
			}
		}
		return n;
	}
}
