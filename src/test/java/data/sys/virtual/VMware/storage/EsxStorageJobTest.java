/*
 * Checks the records the shared cycle's storage job left in four containers: 2_strg and 2_strg_r
 * of ESX1, and 3_strg and 3_strg_r of ESX2. It reads the datastore, the VMFS volume and its FC and
 * iSCSI extents, the datastore files, the snapshot and its files, the VM disks, the raw device
 * mapping, a guest disk and the SAN adapters, and compares each against inventory values. A second
 * test seeds a chain of SMI-S rows for array device 900. It expects
 * VMDBUtils.getStrgDetailsSMISTables to report size 0 for a volume whose block counts are NULL.
 */
package data.sys.virtual.VMware.storage;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.TreeMap;

import mod.sys.virtual.VMware.utils.VMDBUtils;
import mod.sys.virtual.VirtualCycle;

import org.junit.Test;

/**
 * The ESX storage job in the shared cycle: ESX1 (host-11) with the VMFS datastore vmfs01 on a FC and
 * an iSCSI LUN, ESX2 (host-13) with the NFS datastore nfs01.
 */
public class EsxStorageJobTest {

	@Test
	public void datastoresVolumesFilesSnapshotsDisksAndHbasComeFromTheInventory() throws Exception {
		// Typed by the framework from the gatherer's text (Long sizes, the String uncommitted); the
		// gatherer's deviceName/deviceIP/additionalInfo have no setter and are skipped.
		VMDataStoreDO ds = VirtualCycle.one("2_strg", VMDataStoreDO.class);
		// Used space must equal capacity minus free, 751619276800 − 493921239040 = 257698037760;
		// uncommitted stays a String.
		assertEquals(Arrays.asList("vmfs01", "VMFS", 751619276800L, 493921239040L, 751619276800L - 493921239040L, 274877906944L, "42949672960"),
				Arrays.asList(ds.getName(), ds.getType(), ds.getCapacity_in_bytes(), ds.getFreeSpace_in_bytes(), ds.getUsedSpace_in_bytes(),
						ds.getMaxFileSize_in_bytes(), ds.getUncommited_in_bytes()));

		VMVmfsVolume vmfs = VirtualCycle.one("2_strg_r", VMVmfsVolume.class);
		assertEquals(Arrays.asList("4d8f2a1c-6b1e2f30-9a4b-001b21a1b2c3", "3.46", 1048576L, 751619276800L),
				Arrays.asList(vmfs.getUuid(), vmfs.getVersion(), vmfs.getBlk_size_in_bytes(), vmfs.getCapacity_in_bytes()));
		// Extents are keyed by protocol, one for each LUN behind vmfs01.
		Map<String, VMVmfsExtent> extents = VirtualCycle.raw("2_strg_r", VMVmfsExtent.class, VMVmfsExtent::getProtocol);
		assertEquals("[FC, iSCSI]", extents.keySet().toString());
		VMVmfsExtent fc = extents.get("FC"); // LUN 3 of 1048576000 512-byte blocks; target port WWN 0x5006016041e0a1b2
		// 1048576000 blocks × 512 bytes = 536870912000, the expected LUN size; the WWN's sixteen
		// hex digits appear as colon-separated pairs.
		assertEquals(Arrays.asList("naa.60060160a0b12800d2c3b4a5e6f7a801", "3", 536870912000L, "50:06:01:60:41:e0:a1:b2"),
				Arrays.asList(fc.getExtentDiskName(), fc.getLunId(), fc.getLunSize(), fc.getTargetName()));
		assertEquals("iqn.2001-05.com.equallogic:0-8a0906-d0c1e2f3a-lab-vmfs01", extents.get("iSCSI").getTargetName());

		// vmfs01's files, the .vmx matching no search pattern
		Map<String, VMDatastoreFileInfoDO> files = VirtualCycle.raw("2_strg_r", VMDatastoreFileInfoDO.class, VMDatastoreFileInfoDO::getFile_name);
		assertEquals("[db01.vmdk, old-web.vmdk, tmpl-rhel5.vmdk, web01-000001.vmdk, web01-5c1e2a3b.vswp, web01-Snapshot1.vmsn, web01.vmdk]",
				files.keySet().toString());
		VMDatastoreFileInfoDO vmdk = files.get("web01.vmdk");
		// Capacity 41943040 KB × 1024 = 42949672960 bytes, twice the file size 21474836480, with
		// the thin flag true.
		assertEquals(Arrays.asList("VMDK", 21474836480L, 41943040L * 1024, true),
				Arrays.asList(vmdk.getFile_type(), vmdk.getFile_size_in_bytes(), vmdk.getCapacity_in_bytes(), vmdk.getIsThin()));

		VMSnapshotDO snap = VirtualCycle.one("2_strg_r", VMSnapshotDO.class);
		// GregorianCalendar counts months from zero and uses the JVM's default time zone, so the
		// expected creation time is local time.
		assertEquals(Arrays.asList("before-patch", "web01", "poweredOn", true, true, new GregorianCalendar(2011, 2, 18, 22, 5).getTimeInMillis()),
				Arrays.asList(snap.getName(), snap.getVmName(), snap.getVmState(), snap.getIsCurrentSnapshot(), snap.getQuiesced(), snap.getCreatedTime()));
		// the snapshot's own files: the delta disk that no snapshot layout lists
		assertEquals("[vmfs01] web01/web01-000001.vmdk", VirtualCycle.one("2_strg_r", VMSnapshotFilesDO.class).getFileName());

		// A TreeMap sorts by disk file, so toString gives a fixed order for the comparison below.
		Map<String, Boolean> disks = new TreeMap<String, Boolean>(); // disk file: snapshot flag
		for (VMVirtualDiskInfo d : VirtualCycle.raw("2_strg_r", VMVirtualDiskInfo.class, VMVirtualDiskInfo::getDiskFile).values()) {
			disks.put(d.getDiskFile(), d.getIsSnapShotVMDK());
		}
		// Only the delta disk and the .vmsn file carry the snapshot flag; the base disks and the
		// .vswp file do not.
		assertEquals("{[vmfs01] db01/db01.vmdk=false, [vmfs01] db01/db01_1.vmdk=false, [vmfs01] web01/web01-000001.vmdk=true, [vmfs01] web01/web01-5c1e2a3b.vswp=false, "
				+ "[vmfs01] web01/web01-Snapshot1.vmsn=true, [vmfs01] web01/web01.vmdk=false}", disks.toString());
		// db01's raw device mapping: capacityInKB 52428800, held in bytes
		VMRawDeviceMappingInfo rdm = VirtualCycle.one("2_strg_r", VMRawDeviceMappingInfo.class);
		// 52428800 KB × 1024 = 53687091200 bytes.
		assertEquals(Arrays.asList("vmhba1:0:7", 52428800L * 1024), Arrays.asList(rdm.getDeviceName(), rdm.getCapacity_in_bytes()));
		VMGuestDiskInfoDO root = VirtualCycle.raw("2_strg", VMGuestDiskInfoDO.class, VMGuestDiskInfoDO::getFileSystemId).get("/");
		// The guest disk holds megabytes as floats; the free space is 21474836480 / 1048576 =
		// 20480.
		assertEquals(Arrays.asList(39460020224f / 1048576, 21474836480f / 1048576), Arrays.asList(root.getCapacity_in_mb(), root.getFreeSpace_in_mb()));

		// FC and iSCSI adapters (the parallel SCSI vmhba0 is none); FC WWNs in hex
		Map<String, OSSanAdapterDO> hbas = VirtualCycle.raw("2_strg_r", OSSanAdapterDO.class, OSSanAdapterDO::getAdapter_name);
		assertEquals("[vmhba1, vmhba33]", hbas.keySet().toString());
		OSSanAdapterDO fcHba = hbas.get("vmhba1");
		// Port speed is compared as the Long 4 and port type as the text fabric.
		assertEquals(Arrays.asList("21:00:00:24:ff:2a:1b:01", "20:00:00:24:ff:2a:1b:01", "qla2xxx", 4L, "fabric"),
				Arrays.asList(fcHba.getPort_wwn(), fcHba.getNode_wwn(), fcHba.getDriver_name(), fcHba.getPort_speed(), fcHba.getPort_type()));
		assertEquals("iqn.1998-01.com.vmware:esx01-4f2a1b01", hbas.get("vmhba33").getPort_wwn());

		// ESX2: nfs01, after a datastore whose host mount holder holds no list
		assertEquals("NFS", VirtualCycle.one("3_strg", VMDataStoreDO.class).getType());
		// The NFS capacity is compared as the String 1099511627776, 1 TB in bytes.
		VMNfsVolume nfs = VirtualCycle.one("3_strg_r", VMNfsVolume.class);
		assertEquals(Arrays.asList("nas01.lab.local", "/export/vmstore", "1099511627776"),
				Arrays.asList(nfs.getRemoteHost(), nfs.getRemotePath(), nfs.getCapcityInBytes()));
	}

	@Test
	public void aSmisLunWithoutBlockCountsHasSizeZero() throws Exception {
		VirtualCycle.sharedCycle();
		String wwn = "21:00:00:24:ff:2a:1b:01";
		VirtualCycle.update("INSERT INTO devices (deviceid, DeviceHostName) VALUES (900, 'array01')");
		// The rows link by their text keys. Controller ctl exposes volume vol as LUN 7, target ctl
		// grants privilege priv, subject priv names hardware id hw, and hw carries the WWN.
		VirtualCycle.update("INSERT INTO tt_cim_time VALUES (900, 1, 'strg')");
		VirtualCycle.update("INSERT INTO tt_cim_scsiprotocol_controller VALUES (900, 1, 'ctl')");
		VirtualCycle.update("INSERT INTO tt_cim_protocol_controller_for_unit VALUES (900, 1, 'ctl', 'vol', '7')");
		VirtualCycle.update("INSERT INTO tt_cim_authorized_target VALUES (900, 1, 'ctl', 'priv')");
		VirtualCycle.update("INSERT INTO tt_cim_authorized_privilege VALUES (900, 1, 'priv')");
		VirtualCycle.update("INSERT INTO tt_cim_authorized_subject VALUES (900, 1, 'priv', 'hw')");
		VirtualCycle.update("INSERT INTO tt_cim_storage_hardwareid VALUES (900, 1, 'hw', ?, NULL)", wwn);
		// The two trailing NULLs leave the volume without block counts.
		VirtualCycle.update("INSERT INTO tt_cim_storage_volume VALUES (900, 1, 'vol', 'lun07', '600601601a2b2800', NULL, NULL)");
		// The arguments are the initiator WWN, LUN 7 and the volume id. The result holds the
		// volume name, its size as 0 and the array's device id 900.
		assertEquals(Arrays.asList("lun07", "0", "900"), Arrays.asList(VMDBUtils.getStrgDetailsSMISTables(wwn, "7", "600601601a2b2800")));
	}
}
