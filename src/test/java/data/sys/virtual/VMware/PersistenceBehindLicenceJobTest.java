/*
 * Runs the database writes of the shared cycle's containers directly and reads the results back
 * with SQL. First, the asset container of ESX1 refuses insertToDB because isLicensed is false; a
 * row count of every table taken before and after the call shows nothing was written. Then the
 * storage and performance insert methods are called one by one. Before the datastore insert, two
 * Daily history points are seeded for vmfs01, and the lr_coeff trend row is checked against them.
 * The containers whose rows carry the gather time get populateIdentityDO first.
 */
package data.sys.virtual.VMware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.tektools.datamodel.DataModel;
import com.tektools.utils.Collectible;

import data.sys.virtual.VMware.perf.VMNetPerfDO;
import data.sys.virtual.VMware.perf.VMPerfContainer;
import data.sys.virtual.VMware.storage.VMDataStoreDO;
import data.sys.virtual.VMware.storage.VMGuestDiskInfoDO;
import data.sys.virtual.VMware.storage.VMNfsVolume;
import data.sys.virtual.VMware.storage.VMStorageContainer;
import data.sys.virtual.VMware.storage.VMVmfsVolume;

import java.util.Arrays;
import java.util.List;

import mod.sys.virtual.VMware.utils.VMDBUtils;
import mod.sys.virtual.VirtualCycle;

import org.junit.Test;

/**
 * Job 8: persistence behind the licence, with the containers the shared cycle filled.
 */
public class PersistenceBehindLicenceJobTest {

	/**
	 * Url of vmfs01, used as the address passed to getDataStoreId and as the expected url column.
	 */
	private static final String VMFS = "ds:///vmfs/volumes/4d8f2a1c-6b1e2f30-9a4b-001b21a1b2c3/";
	private static final String NFS = "netfs://nas01.lab.local//export/vmstore/";
	/**
	 * One day in milliseconds; it places the seeded history rows and turns the per-millisecond
	 * slope into a daily one.
	 */
	private static final long DAY = 86400000L;

	@Test
	public void refusedWithoutTheLicenceRowTheInsertMethodsWriteAndADailySummaryDrivesTrending() throws Exception {
		// no agent type 2101 row for ESX1: the asset container refuses and writes nothing
		VMContainer asset = (VMContainer) VirtualCycle.container("2_asset");
		// The counts are taken before the refused call, so a row written to any table would change
		// the list.
		List<Object> before = rowCounts();
		assertFalse(asset.isLicensed());
		asset.insertToDB(new Collectible("2"));
		assertEquals(before, rowCounts());

		// storage: datastore (raw and Daily), VMFS volume, NFS volume
		VMStorageContainer strg = (VMStorageContainer) VirtualCycle.container("2_strg");
		// The expected current row contains strg.getM_GatherTime(), which depends on this being
		// loaded before insertDataStore.
		strg.populateIdentityDO(); // the gather time, as isLicensed would load it
		// Both ids come from getDataStoreId with true as the last argument and are then used to
		// clear, seed and query the rows of these datastores.
		int vmfs = VMDBUtils.getDataStoreId(VMFS, "vmfs01", true);
		int nfs = VMDBUtils.getDataStoreId(NFS, "nfs01", true);
		// Aggregation time of the Daily datastore record; the seeded points sit 20 and 10 days
		// before it, and the Daily rows checked later sit on it.
		long day = ((DataModel) strg.getAllDataObjects(VMDataStoreDO.class, "Daily", false).get(0)).getAggTime();
		// Both deletes come before seeding, so the trend rests on exactly the two seeded points
		// plus the one insertDataStore writes.
		VirtualCycle.update("DELETE FROM vmware_datastore WHERE dataStoreId = ?", vmfs);
		VirtualCycle.update("DELETE FROM lr_coeff WHERE DeviceId = ?", vmfs);
		// Daily history of vmfs01 (capacity 700 GB): 140 GB used 20 days before, 190 GB 10 days before
		VirtualCycle.update("INSERT INTO vmware_datastore (dataStoreId, Time, SummaryUnit, capacity_in_bytes, usedSpace_in_bytes) VALUES (?, ?, 'Daily', 751619276800, 150323855360), (?, ?, 'Daily', 751619276800, 204010946560)",
				vmfs, day - 20 * DAY, vmfs, day - 10 * DAY);
		// Writes the datastore rows from the container's own VMDataStoreDO list.
		strg.insertDataStore(strg.getAllDataObjects(VMDataStoreDO.class));
		VMStorageContainer strgRaw = (VMStorageContainer) VirtualCycle.container("2_strg_r");
		strgRaw.insertVmfsVolumes(strgRaw.getAllDataObjects(VMVmfsVolume.class));
		VMStorageContainer nfsRaw = (VMStorageContainer) VirtualCycle.container("3_strg_r");
		nfsRaw.insertNfsVolumes(nfsRaw.getAllDataObjects(VMNfsVolume.class));
		VMStorageContainer esx2 = (VMStorageContainer) VirtualCycle.container("3_strg");
		esx2.populateIdentityDO();
		// The guest disk rows come from ESX2's container; the query below finds the C:\ file
		// system id stored as it came.
		esx2.insertGuestDiskInfo(esx2.getAllDataObjects(VMGuestDiskInfoDO.class));

		// rows of these calls on their own are keyed on the container's device; a value is stored as it came
		assertEquals(Arrays.asList(2), VirtualCycle.query("SELECT fromId FROM vmware_relationships WHERE toId = ? AND type = 7", vmfs));
		assertEquals(Arrays.asList("C:\\"), VirtualCycle.query("SELECT FileSystemId FROM ent_host_disk_usage_current WHERE FileSystemId LIKE 'C:%'"));

		// Used space 257698037760 is capacity 751619276800 minus free 493921239040, that is 700 −
		// 460 = 240 GB.
		assertEquals(Arrays.asList("vmfs01|VMFS|" + VMFS + "|751619276800|493921239040|257698037760|" + strg.getM_GatherTime()), VirtualCycle.query(
				"SELECT CONCAT_WS('|', name, type, url, capacity_in_bytes, freeSpace_in_bytes, usedSpace_in_bytes, Time) FROM vmware_datastore_current WHERE dataStoreId = ?", vmfs));
		assertEquals(Arrays.asList("vmfs01|257698037760"), VirtualCycle.query(
				"SELECT CONCAT_WS('|', name, usedSpace_in_bytes) FROM vmware_datastore WHERE dataStoreId = ? AND Time = ? AND SummaryUnit = 'Daily'", vmfs, day));
		// The VMFS row is found by its uuid and must carry the same dataStoreId that
		// getDataStoreId returned.
		assertEquals(Arrays.asList(vmfs + "|vmfs01|VMFS|1048576|751619276800|3|63963136|3.46"), VirtualCycle.query(
				"SELECT CONCAT_WS('|', dataStoreId, Name, Type, blockSize_in_bytes, Capacity_in_bytes, majorVersion, maxBlocks, version) FROM vmware_vmfs WHERE uuid = '4d8f2a1c-6b1e2f30-9a4b-001b21a1b2c3'"));
		// The NFS row joins its volume row through fkVolumeid and is found by the nfs datastore
		// id.
		assertEquals(Arrays.asList(NFS + "|nas01.lab.local|/export/vmstore|/export/vmstore"), VirtualCycle.query(
				"SELECT CONCAT_WS('|', n.url, n.remoteHostIpAddress, n.remotePath, v.volumeName) FROM vmware_nfs n JOIN vmware_nfs_volume_info v ON v.id = n.fkVolumeid WHERE n.dataStoreId = ?", nfs));

		// trending over the three Daily points: used share grows about 0.7 % a day, 80 % comes before 90 % and 100 %
		assertEquals(Arrays.asList("Usage|vmware_datastore|" + vmfs + "|DataStore"), VirtualCycle.query(
				"SELECT CONCAT_WS('|', FieldName, TableName, FieldValue, SeriesName) FROM lr_coeff WHERE DeviceId = ?", vmfs));
		// Used shares are 140/700 = 20 %, 190/700 ≈ 27.1 % and 240/700 ≈ 34.3 % over 20 days,
		// about 0.71 % a day. Slope is per millisecond, so Slope × DAY must fall between 0.6 and
		// 0.8, and the three threshold times must lie in the future in rising order.
		assertEquals(Arrays.asList(1L), VirtualCycle.query("SELECT COUNT(*) FROM lr_coeff WHERE DeviceId = ? AND Slope * ? BETWEEN 0.6 AND 0.8 AND EightyPer > ? AND NintyPer > EightyPer AND HundredPer > NintyPer",
				vmfs, DAY, System.currentTimeMillis()));

		// performance: network and system rows of ESX1, raw and Daily (packets are the 20-second sums / 20)
		VMPerfContainer perf = (VMPerfContainer) VirtualCycle.container("2_perf");
		perf.populateIdentityDO();
		perf.insertNetworkData();
		perf.insertSystemData();
		// Raw rows are stored at the aggregation time of the first network sample; Daily rows are
		// stored at the datastore summary's day.
		long raw = ((DataModel) perf.getAllDataObjects(VMNetPerfDO.class, null, false).get(0)).getAggTime();
		String net = "SELECT CONCAT_WS('|', InterfaceId, PacketsInPerSec, PacketsOutPerSec, BytesInPerSec, BytesOutPerSec, netUsage_in_kbps) FROM ";
		// Bytes in 752640 = 735 × 1024 and netUsage 1310720 = 1280 × 1024; the raw and Daily rows
		// carry the same values.
		assertEquals(Arrays.asList("_Total|463|377|752640|558080|1310720"), VirtualCycle.query(net + "ent_host_perf_net WHERE Time = ? AND DeviceId = 2", raw));
		assertEquals(Arrays.asList("_Total|463|377|752640|558080|1310720"), VirtualCycle.query(net + "ent_host_perf_net_sum WHERE Time = ? AND SummaryUnit = 'Daily'", day));
		String sys = "SELECT CONCAT_WS('|', sys_heartbeats, sys_uptime) FROM ";
		assertEquals(Arrays.asList("20|1728040"), VirtualCycle.query(sys + "vmware_sys_perf_stats WHERE Time = ? AND DeviceId = 2", raw));
		assertEquals(Arrays.asList("20|1728040"), VirtualCycle.query(sys + "vmware_sum_sys_perf_stats WHERE Time = ? AND SummaryUnit = 'Daily'", day));
	}

	/**
	 * "table:rows" for every table of the test database.
	 */
	private static List<Object> rowCounts() throws Exception {
		// Builds one UNION ALL query over every table found, each branch yielding table:count; the
		// separator is added only once a branch exists.
		StringBuilder sql = new StringBuilder();
		for (Object t : VirtualCycle.query("SELECT table_name FROM information_schema.tables WHERE table_schema = DATABASE() ORDER BY table_name")) {
			sql.append(sql.length() == 0 ? "" : " UNION ALL ").append("SELECT CONCAT('").append(t).append(":', COUNT(*)) FROM `").append(t).append('`');
		}
		return VirtualCycle.query(sql.toString());
	}
}
