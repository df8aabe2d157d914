package data.sys.virtual.VMware.perf;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import mod.sys.virtual.VirtualCycle;

import org.junit.Test;

/**
 * The ESX performance job of device ESX1 (host-11) in the shared cycle: the latest sample of each
 * 20-second series of the inventory, scaled by the data objects.
 */
public class EsxPerfJobTest {

	@Test
	public void hostCountersAreTheLatestSamplesScaled() throws Exception {
		VMCpuPerfDO cpu = VirtualCycle.one("2_perf", VMCpuPerfDO.class);
		assertEquals(21.5f, cpu.getCmn_cpu_busy(), 0f); // cpu.usage.average 2150, in hundredths of a percent
		assertEquals(2180f, cpu.getVm_usage_mhz(), 0f);
		assertEquals(Boolean.FALSE, cpu.getVmDataFlag());

		VMMemPerfDO mem = VirtualCycle.one("2_perf", VMMemPerfDO.class);
		assertEquals(48.1f, mem.getVm_usage_in_percentage(), 1e-4f); // mem.usage.average 4810
		assertEquals(15795000f * 1024, mem.getVm_consumed_in_kb(), 0f); // KB, held in bytes
		assertEquals(1f, mem.getVm_state(), 0f); // mem.state.average 1 (soft), a code kept as it is

		VMDiskPerfDO disk = VirtualCycle.one("2_perf", VMDiskPerfDO.class);
		// 1760 reads in the 20-second sample; disk.read.average 1800 KB/s, held in bytes
		assertEquals(Arrays.asList(1760f, 88f, 1800f * 1024),
				Arrays.asList(disk.getCmn_disk_reads_per_sec(), disk.getVm_reads_per_sec(), disk.getCmn_disk_reads_per_sec_in_kb()));

		VMNetPerfDO net = VirtualCycle.one("2_perf", VMNetPerfDO.class);
		assertEquals(Arrays.asList(735f * 1024, 463f), Arrays.asList(net.getCmn_net_bytes_in_per_sec(), net.getVm_net_packets_in_per_sec()));

		assertEquals(1728040f, VirtualCycle.one("2_perf", VMSysPerfDO.class).getVm_sys_uptime(), 0f);
		// esx03 (ESX2) has configStatus yellow
		assertEquals("Warning-Configuration Status is yellow", VirtualCycle.one("3_perf", VMHostStatusDO.class).getStatusDescription());

		// the powered-on VM web01 (vm-21) in its own container: cpu.usage.average 750
		VMCpuPerfDO vmCpu = VirtualCycle.one("2_42011a2b-3c4d-5e6f-7a8b-9c0d1e2f0021_perf", VMCpuPerfDO.class);
		assertEquals(Arrays.asList(7.5f, Boolean.TRUE), Arrays.asList(vmCpu.getCmn_cpu_busy(), vmCpu.getVmDataFlag()));
	}

}
