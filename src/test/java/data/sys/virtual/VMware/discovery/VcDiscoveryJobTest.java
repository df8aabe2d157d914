/*
 * Drives the discovery container 1_disc of the shared cycle through its own insertToDB and reads
 * back the written rows. These are the virtual center's about-info, the devices for the
 * datacenter, cluster, hosts and datastores, the relationship rows between them, the license
 * availability and usage of each host, and an orphaned disk file. The second test hands
 * insertVCObjs the filled about-info plus a blank one with device ident 99 and expects true. Both
 * tests first write the devices row for deviceid 1 so that the VC has a name. The helpers device
 * and rows turn queries and expected values into comparable lists.
 */
package data.sys.virtual.VMware.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tektools.utils.Collectible;

import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import mod.sys.virtual.VirtualCycle;

import org.junit.Test;

/**
 * Job 6: the VC discovery container of the shared cycle, written by its own insertToDB.
 */
public class VcDiscoveryJobTest {

	/**
	 * Expected address of the vmfs01 device and the prefix of the orphan's folder path.
	 */
	private static final String VMFS = "ds:///vmfs/volumes/4d8f2a1c-6b1e2f30-9a4b-001b21a1b2c3/";

	@Test
	public void insertToDBWritesTheVirtualCenterItsTreeTheLicencesAndTheOrphanedDisk() throws Exception {
		VMDiscoveryContainer disc = (VMDiscoveryContainer) VirtualCycle.container("1_disc");
		// isVCAvailable needs the VC's device name
		VirtualCycle.update("REPLACE INTO devices (deviceid, DeviceIPAddress, DeviceHostName, HostOS) VALUES (1, 'vcenter.lab.local', 'vcenter.lab.local', 'VMware VC')");
		disc.insertToDB(new Collectible("1"));

		// The columns come from the eight properties of VMVirtualCenterAssetInfoDO, stored as they
		// were read.
		assertEquals(rows("VMware vCenter Server 4.1.0 build-258902|VirtualCenter|4.1|258902|win32-x86|vpx|VMware, Inc.|4.1.0"),
				VirtualCycle.query("SELECT CONCAT_WS('|', fullName, apiType, apiVersion, build, osType, productLineId, vendor, version) FROM vmware_virtual_center WHERE deviceid = 1"));
		// The condition is spliced into the query: ParentDeviceId ties the datacenter to the VC,
		// Parameters holds the host's managed-object ref, and 1 adds no condition for the
		// datastores.
		int dc = device("datacenter-2", "Lab", "VMware DC", "ParentDeviceId = 1");
		int cluster = device("domain-c7", "Cluster01", "VMware CLUSTER", "Parameters = '1'");
		int esx01 = device("esx01.lab.local", "esx01.lab.local", "VMware ESX", "Parameters = 'host-11'");
		int esx02 = device("esx02.lab.local", "esx02.lab.local", "VMware ESX", "Parameters = 'host-12'");
		int esx03 = device("esx03.lab.local", "esx03.lab.local", "VMware ESX", "Parameters = 'host-13'");
		int vmfs = device(VMFS, "vmfs01", "VMware DS", "1");
		device("netfs://nas01.lab.local//export/vmstore/", "nfs01", "VMware DS", "1");

		// VC: datacenter (2), hosts (1), cluster (10); datacenter: hosts (3), cluster (11); cluster: its hosts (12)
		assertEquals(new TreeSet<Object>(rows(1, dc, 2, 1, esx01, 1, 1, esx02, 1, 1, esx03, 1, 1, cluster, 10, dc, esx01, 3, dc, esx02, 3,
				dc, esx03, 3, dc, cluster, 11, cluster, esx01, 12, cluster, esx02, 12)), new TreeSet<Object>(VirtualCycle.query(
				"SELECT CONCAT(fromId, '>', toId, ':', type) FROM vmware_relationships WHERE fromId IN (1, ?, ?)", dc, cluster)));

		// availability as reported (available/total), usage with featureRequired from the reservation of the same feature
		for (int esx : new int[] {esx01, esx02, esx03}) {
			// Each host gets the same three features in the same states.
			assertEquals(rows("das:optional:6/8", "esxFull:enabled:2/8", "vmotion:enabled:4/8"), VirtualCycle.query(
					"SELECT CONCAT(featureKey, ':', featureState, ':', available, '/', total) FROM vmware_license_feature_available WHERE deviceid = ? ORDER BY featureKey", esx));
			assertEquals(rows("das:VMware HA:0", "esxFull:ESX Server Standard:2", "vmotion:VMotion:2"), VirtualCycle.query(
					"SELECT CONCAT(featureKey, ':', featureName, ':', featureRequired) FROM vmware_license_feature_usage WHERE deviceid = ? ORDER BY featureKey", esx));
		}

		// the .vmdk of no VM, under the datacenter
		assertEquals(rows(vmfs + "|" + VMFS + "/[vmfs01] old-web/|old-web.vmdk|10737418240|VMDK|-1"), VirtualCycle.query(
				"SELECT CONCAT_WS('|', dataStoreId, folder_path, file_name, file_size_in_bytes, file_type, virtualMachineId) FROM vmware_datastore_file_info WHERE deviceid = ?", dc));
	}

	@Test
	public void anAvailableVirtualCenterCountsWhenALaterOneIsGone() throws Exception {
		VMDiscoveryContainer disc = (VMDiscoveryContainer) VirtualCycle.container("1_disc");
		VirtualCycle.update("REPLACE INTO devices (deviceid, DeviceIPAddress, DeviceHostName, HostOS) VALUES (1, 'vcenter.lab.local', 'vcenter.lab.local', 'VMware VC')");
		VMVirtualCenterAssetInfoDO gone = new VMVirtualCenterAssetInfoDO();
		gone.setDeviceIdent("99");
		// The filled record comes first in the list and the blank one second; insertVCObjs must
		// still report true.
		assertTrue(disc.insertVCObjs(Arrays.asList(disc.getAllDataObjects(VMVirtualCenterAssetInfoDO.class).get(0), gone)));
	}

	/**
	 * The one active device with this address, name and type (and the extra condition).
	 */
	private static int device(String ip, String name, String os, String condition) throws Exception {
		// Retire = 0 keeps the match to active devices; the condition is appended as raw SQL, so
		// it must be a complete boolean expression.
		List<Object> ids = VirtualCycle.query("SELECT deviceid FROM devices WHERE DeviceIPAddress = ? AND DeviceHostName = ? AND HostOS = ? AND Retire = 0 AND "
				+ condition, ip, name, os);
		// Exactly one row must match; the failure message names the device and type.
		assertEquals(name + " " + os, 1, ids.size());
		return ((Number) ids.get(0)).intValue();
	}

	/**
	 * Strings, or (from, to, type) triples as "from>to:type".
	 */
	private static List<Object> rows(Object... v) {
		// The first argument picks the mode, so at least one value is needed, and strings and
		// triples cannot be mixed.
		if (v[0] instanceof String) {
			return Arrays.asList(v);
		}
		// Integer division drops an incomplete trailing triple; rows(1, 5, 2, 5, 7, 3) gives
		// [1>5:2, 5>7:3].
		Object[] r = new Object[v.length / 3];
		for (int i = 0; i < r.length; i++) {
			r[i] = v[3 * i] + ">" + v[3 * i + 1] + ":" + v[3 * i + 2];
		}
		return Arrays.asList(r);
	}
}
