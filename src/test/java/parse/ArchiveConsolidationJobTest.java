package parse;

import static org.junit.Assert.assertEquals;

import com.tektools.utils.Collectible;

import data.sys.virtual.VMware.perf.VMPerfContainer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import mod.sys.virtual.VirtualCycle;

import org.junit.Test;

/**
 * Job 9: the archive processor's preamble and postamble around the ids the asset and perf
 * containers put in the collectible.
 */
public class ArchiveConsolidationJobTest {

	private static final long DAY = 86400000L;

	@Test
	@SuppressWarnings("unchecked")
	public void postambleStampsTheCollectedDevicesAndSortsTheirVmsIntoAgeCategories() throws Exception {
		Integer esx = Integer.valueOf(VirtualCycle.container("2_asset").getDeviceIdent());
		VMPerfContainer clusterPerf = (VMPerfContainer) VirtualCycle.container("4_perf");
		// ESX1 and the cluster as configured (the cluster's own licence check needs its row); VMs 9101-9103 on ESX1
		VirtualCycle.update("REPLACE INTO devices (deviceid, DeviceIPAddress, DeviceHostName, HostOS, Parameters, LastCollectTime) VALUES "
				+ "(2, 'esx01.lab.local', 'esx01.lab.local', 'VMware ESX', 'host-11', 0), (4, 'domain-c7', 'Cluster01', 'VMware CLUSTER', '1', 0)");
		long now = System.currentTimeMillis();
		VirtualCycle.update("REPLACE INTO vmware_relationships VALUES (2, 9101, 4), (2, 9102, 4), (2, 9103, 4)");
		VirtualCycle.update("REPLACE INTO vmware_stats_vm_current (DeviceId, BootTime) VALUES (9101, ?), (9102, ?), (9103, 0)", now - 2 * DAY, now - 10 * DAY);

		VirtualArchiveProcessor processor = new VirtualArchiveProcessor();
		Collectible collectible = new Collectible("2");
		processor.preamble(collectible);
		Map<?, ?> maps = (Map<?, ?>) collectible.getObject();
		// the asset container puts its ESX id in "esx2vm" (key and value); the cluster perf container its own id in "esx2vm_perf"
		((HashMap<Integer, Integer>) maps.get("esx2vm")).put(esx, esx);
		clusterPerf.insertToDB(collectible);
		assertEquals("{4=4}", maps.get("esx2vm_perf").toString());
		processor.postamble(collectible);

		assertEquals(Arrays.asList(2, 4), VirtualCycle.query("SELECT deviceid FROM devices WHERE deviceid IN (2, 4) AND LastCollectTime >= ? ORDER BY deviceid", now));
		// booted 2 days ago: under 7 days (0); 10 days ago: under 30 days (1); no boot time: not running (3)
		assertEquals(Arrays.asList("9101:0", "9102:1", "9103:3"), VirtualCycle.query(
				"SELECT CONCAT(virtualMachineId, ':', categoryId) FROM vmware_age_category_relationship WHERE deviceId = 2 AND virtualMachineId > 9100 ORDER BY virtualMachineId"));
	}
}
