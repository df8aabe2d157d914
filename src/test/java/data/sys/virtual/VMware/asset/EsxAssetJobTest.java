package data.sys.virtual.VMware.asset;

import static org.junit.Assert.assertEquals;

import com.tektools.datamodel.Container;

import data.sys.virtual.VMware.VMContainerIdentityDO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

import mod.sys.virtual.VirtualCycle;

import org.junit.Test;

/**
 * The ESX asset job of device ESX1 (host-11, esx01.lab.local of the sample inventory) in the shared
 * cycle: host, VMs, template, identities and the events of the window.
 */
public class EsxAssetJobTest {

	private static final String WEB01 = "42011a2b-3c4d-5e6f-7a8b-9c0d1e2f0021";
	private static final String DB01 = "42011a2b-3c4d-5e6f-7a8b-9c0d1e2f0022";
	private static final String TMPL = "42011a2b-3c4d-5e6f-7a8b-9c0d1e2f0023";

	@Test
	public void hostVmsTemplateIdentitiesAndEventsComeFromTheInventory() throws Exception {
		VMHostAssetDO host = VirtualCycle.one("2_asset", VMHostAssetDO.class);
		assertEquals(Arrays.asList("esx01.lab.local", "VMware ESX 4.1.0 build-260247", "ProLiant DL380 G6", 51539607552L),
				Arrays.asList(host.getHostName(), host.getFullName(), host.getModel(), host.getPhysical_mem_size_bytes()));
		// HBAs vmhba0 (parallel SCSI), vmhba1 (FC), vmhba33 (iSCSI); web01 on, db01 off, the template not a VM
		assertEquals(Arrays.asList(3, 1, 1, 1, 2L, 1L), Arrays.asList(host.getHba_count(), host.getHba_fc_count(), host.getHba_iScsi_count(),
				host.getHba_pScsi_count(), host.getVm_count(), host.getVm_running_count()));
		assertEquals(15420f * 1048576, host.getMem_overall_usage_mb(), 0f); // overallMemoryUsage in MB, held in bytes
		assertEquals("host-11", VirtualCycle.one("2_asset", VMContainerIdentityDO.class).getVmIdent());

		// db01 (its container is filled before the raw twin the shared cycle waits for; web01's after it)
		VMVirtualMachineAssetDO db01 = VirtualCycle.one("2_" + DB01 + "_asset", VMVirtualMachineAssetDO.class);
		assertEquals(Arrays.asList("db01", "poweredOff", "toolsNotRunning", "[vmfs01] db01/db01.vmx", 4, 2, 10132),
				Arrays.asList(db01.getName(), db01.getPowerState(), db01.getGuestVmWareToolsStatus(), db01.getConfigFilePath(),
						db01.getNumberOfCpu(), db01.getNumberOfEthernetCards(), db01.getCpuMaxUsage_in_mhz()));
		// memoryMB 8192 and the reservation 1024 MB, held in bytes, the limit -1 (none) kept; no mem.active sample while powered off
		assertEquals(Arrays.asList(8192f * 1048576, 1024f * 1048576, -1f, 0f),
				Arrays.asList(db01.getMemSize(), db01.getMemReservation(), db01.getMemLimit(), db01.getGuestMemUsagePercentage()));
		assertEquals("db01", VirtualCycle.one("2_" + DB01 + "_asset", VMContainerIdentityDO.class).getVmName());

		VMVirtualMachineTemplateDO tmpl = VirtualCycle.one("2_" + TMPL + "_asset_template", VMVirtualMachineTemplateDO.class);
		assertEquals(Arrays.asList("tmpl-rhel5", "[vmfs01] tmpl-rhel5/tmpl-rhel5.vmtx", 1),
				Arrays.asList(tmpl.getName(), tmpl.getConfigFilePath(), tmpl.getNumberOfCpu()));
		assertEquals(TMPL, VirtualCycle.one("2_" + TMPL + "_asset_template", VMContainerIdentityDO.class).getVmIdent());

		// the raw twin: identities of the host's VMs and the 3 events of the window, latest page included
		Map<String, VMVirtualMachineIdentityDO> vms = VirtualCycle.raw("2_asset_r", VMVirtualMachineIdentityDO.class, VMVirtualMachineIdentityDO::getVmUuid);
		assertEquals(Arrays.asList(WEB01, DB01), new ArrayList<String>(vms.keySet()));
		assertEquals(Arrays.asList("web01", "db01"), Arrays.asList(vms.get(WEB01).getVmName(), vms.get(DB01).getVmName()));
		Map<String, VMEventDO> events = VirtualCycle.raw("2_asset_r", VMEventDO.class, VMEventDO::getKeyId);
		assertEquals("[4101, 4102, 4103]", events.keySet().toString());
		VMEventDO off = events.get("4103");
		assertEquals(Arrays.asList("db01 on esx01.lab.local in Lab is powered off", "db01", "esx01.lab.local", "Cluster01", "LAB\\operator"),
				Arrays.asList(off.getMessage(), off.getVirtualMachineRef(), off.getHostRef(), off.getComputeResourceRef(), off.getUserName()));
	}

	@Test
	public void theFirstEventWindowReachesBackToTheLastEventCollection() throws Exception {
		Properties s = VirtualCycle.settings(VirtualCycle.DB, "ESX1");
		s.setProperty("Devices.ESX1.lastEventCollectTime", String.valueOf(System.currentTimeMillis() - 20 * 60000L));
		Container raw = VirtualCycle.run(s, 60, "2_asset_r").getContainer("2_asset_r");
		Set<String> keys = new TreeSet<String>();
		for (Object e : raw.getAllDataObjects(VMEventDO.class, null, false)) {
			keys.add(((VMEventDO) e).getKeyId());
		}
		assertEquals("[4100, 4101, 4102, 4103]", keys.toString());
	}
}
