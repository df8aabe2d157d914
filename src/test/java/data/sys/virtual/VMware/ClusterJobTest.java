/*
 * Checks what the shared VirtualCycle produced for the cluster device's asset container 4_asset
 * and performance container 4_perf. It covers the cluster record's HA, DRS, CPU and memory values,
 * the two resource pools and their parent link, the per-VM pool configuration, and the latest
 * cluster, CPU and memory samples.
 */
package data.sys.virtual.VMware;

import static org.junit.Assert.assertEquals;

import data.sys.virtual.VMware.asset.VMClusterAssetDO;
import data.sys.virtual.VMware.asset.VMResPoolConfigDO;
import data.sys.virtual.VMware.asset.VMResPoolDO;
import data.sys.virtual.VMware.perf.ClusterPerfDO;
import data.sys.virtual.VMware.perf.VMCpuPerfDO;
import data.sys.virtual.VMware.perf.VMMemPerfDO;

import java.util.Arrays;
import java.util.Map;

import mod.sys.virtual.VirtualCycle;

import org.junit.Test;

/**
 * The cluster asset and performance jobs of device CLUSTER (domain-c7, Cluster01) in the shared
 * cycle.
 */
public class ClusterJobTest {

	@Test
	public void clusterAssetPoolsAndPerfComeFromTheInventory() throws Exception {
		VMClusterAssetDO cluster = VirtualCycle.one("4_asset", VMClusterAssetDO.class);
		// Nine values are compared as one list so a single failure shows them all; total memory
		// 103079215104 is 96 GB in bytes.
		assertEquals(Arrays.asList("Cluster01", "true", 1, "true", "fullyAutomated", 3, 34000, 16, 103079215104L),
				Arrays.asList(cluster.getName(), cluster.getHa_status(), cluster.getHa_failover_level(), cluster.getDrs_status(),
						cluster.getDrs_behaviour_on_Vm(), cluster.getDrs_Vmotion_rate(), cluster.getEffective_cpu_mhz(),
						cluster.getCpu_core_count(), cluster.getTotal_mem_bytes()));
		// 90112 MB × 1048576 = 94489280512, so the record holds bytes although the source reports
		// megabytes.
		assertEquals(Long.valueOf(90112L * 1048576), cluster.getEffective_mem_bytes()); // effectiveMemory in MB

		// root pool Resources (db01) with the child pool Production (web01)
		Map<String, VMResPoolDO> pools = VirtualCycle.raw("4_asset", VMResPoolDO.class, VMResPoolDO::getResPoolRef);
		// Keys are the pools' resgroup refs; the root pool resgroup-8 is the parent of resgroup-9.
		assertEquals("[resgroup-8, resgroup-9]", pools.keySet().toString());
		VMResPoolDO production = pools.get("resgroup-9");
		// The child pool points at resgroup-8 and has parentRPFlag false, while the root pool
		// Resources has true.
		assertEquals(Arrays.asList("Production", "resgroup-8", false, 4360L, 4000),
				Arrays.asList(production.getName(), production.getParentRef(), production.getParentRPFlag(), production.getCpuOverallUsage(),
						production.getCpuShareCount()));
		assertEquals(Arrays.asList("Resources", true), Arrays.asList(pools.get("resgroup-8").getName(), pools.get("resgroup-8").getParentRPFlag()));
		// Configurations are keyed by VM name, one per VM, and each names the pool it sits in.
		Map<String, VMResPoolConfigDO> configs = VirtualCycle.raw("4_asset", VMResPoolConfigDO.class, VMResPoolConfigDO::getVmName);
		assertEquals("[db01, web01]", configs.keySet().toString());
		VMResPoolConfigDO web01 = configs.get("web01");
		assertEquals(Arrays.asList("resgroup-9", "7", 1024L), Arrays.asList(web01.getParentResPoolRef(), web01.getConfigChangeVersion(), web01.getMemReservation()));

		// 5-minute series: the latest sample
		ClusterPerfDO perf = VirtualCycle.one("4_perf", ClusterPerfDO.class);
		assertEquals(Integer.valueOf(34000), perf.getEffective_cpu_mhz());
		// Delta 0 requires the exact float product 90112 × 1048576; the memory percentage below
		// allows 1e-4 because 46.8 has no exact float form.
		assertEquals(90112f * 1048576, perf.getEffective_mem_bytes(), 0f);
		assertEquals(4360f, VirtualCycle.one("4_perf", VMCpuPerfDO.class).getVm_usage_mhz(), 0f);
		assertEquals(46.8f, VirtualCycle.one("4_perf", VMMemPerfDO.class).getVm_usage_in_percentage(), 1e-4f);
	}

}
