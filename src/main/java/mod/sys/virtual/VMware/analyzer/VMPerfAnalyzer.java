/*
 * Collects VMware performance and status data for one device and feeds it into mock parser records
 * that map onto data objects in a container. The record set depends on the device: the cluster
 * path uses cpu, mem and clusterServices records, and every other path uses cpu, mem, disk, net
 * and sys. instantiateObjects builds the counter maps, and freeObjects drops them along with the
 * cached metric array. For each managed object, collectData first fills m_ManagedObjectDetailsMap
 * with queried properties, and refreshData then reads that map to persist status records before
 * handing the maps and metrics to the performance gatherer.
 */
package mod.sys.virtual.VMware.analyzer;

import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.ParserMgr;
import com.tektools.agent.parser.mock.MockParser;
import com.tektools.datamodel.Container;
import com.tektools.datamodel.dmo.healthstatus.CollectionJobsSummaryDO;
import com.tektools.kernel.Module;
import com.vmware.vim25.GuestInfo;
import com.vmware.vim25.HostListSummary;
import com.vmware.vim25.ManagedEntityStatus;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.PerfMetricId;
import com.vmware.vim25.VirtualMachineConnectionState;
import com.vmware.vim25.VirtualMachinePowerState;

import data.sys.virtual.VMware.VMContainerIdentityDO;
import data.sys.virtual.VMware.perf.ClusterPerfDO;
import data.sys.virtual.VMware.perf.VMCpuPerfDO;
import data.sys.virtual.VMware.perf.VMDiskPerfDO;
import data.sys.virtual.VMware.perf.VMHostStatusDO;
import data.sys.virtual.VMware.perf.VMMemPerfDO;
import data.sys.virtual.VMware.perf.VMNetPerfDO;
import data.sys.virtual.VMware.perf.VMPerfContainer;
import data.sys.virtual.VMware.perf.VMSysPerfDO;

import java.util.HashMap;
import java.util.Map;

import mod.sys.virtual.VMware.VMwareDevice;
import mod.sys.virtual.VMware.dg.VMDataGatherer_Perf;

public class VMPerfAnalyzer extends VMAnalyzer
{
	/**
	 * Uses the runtime class name, so log lines from a subclass carry that subclass's name.
	 */
	private String CN = this.getClass().getName();
	/**
	 * Created once in the constructor and bound to the device identity, client and type known at
	 * that moment.
	 */
	private VMDataGatherer_Perf m_PerfDG;
	/**
	 * Maps a counter group such as "cpu" to its record name; here every entry maps a group to the
	 * same text.
	 */
	private Map m_CounterGpRecName = null;
	/**
	 * Maps a full counter name in group.name.rollup form to the data key it is stored under, e.g.
	 * "cpu.usage.average" to "cmn_cpu_busy".
	 */
	private Map m_CounterDK = null;
	/**
	 * Maps a counter group to the key field that names its instance, e.g. "disk" to
	 * "cmn_disk_name".
	 */
	private Map m_CounterGpKey = null;
	/**
	 * Loaded by refreshData on first use and reset to null by clearMaps, so it is fetched again
	 * after the next cycle.
	 */
	private PerfMetricId[] m_PerfMetrics = null;

	public VMPerfAnalyzer(GenericParserModule gpm, ParserMgr parserMgr, VMwareDevice vmDevice)
	{
		// The superclass constructor runs first because the gatherer below is built from
		// m_VMDevice.
		super(gpm, parserMgr, vmDevice);
		m_PerfDG = new VMDataGatherer_Perf(m_VMDevice.getDeviceIdent(), m_VMDevice.getVMClient(), m_VMDevice
				.getDeviceType());
	}

	@Override
	public String getType()
	{
		return "perf";
	}

	/**
	 * A doSelector of 2 picks the cluster classes and any other value picks the host and VM
	 * classes. The identity, status and collection-jobs classes are added in both cases. The class
	 * sets mirror the records that initMockParser registers for the same selector.
	 */
	@Override
	public Container getVMContainer(boolean rawFlag, int doSelector)
	{
		Map definition = new HashMap();
		definition.put(VMContainerIdentityDO.class, new Class[] {VMContainerIdentityDO.class});
		definition.put(VMHostStatusDO.class, new Class[] {VMHostStatusDO.class});
		if (doSelector == 2)
		{
			definition.put(VMCpuPerfDO.class, new Class[] {VMCpuPerfDO.class});
			definition.put(VMMemPerfDO.class, new Class[] {VMMemPerfDO.class});
			definition.put(ClusterPerfDO.class, new Class[] {ClusterPerfDO.class});
		}
		else
		{
			definition.put(VMCpuPerfDO.class, new Class[] {VMCpuPerfDO.class});
			definition.put(VMMemPerfDO.class, new Class[] {VMMemPerfDO.class});
			definition.put(VMDiskPerfDO.class, new Class[] {VMDiskPerfDO.class});
			definition.put(VMNetPerfDO.class, new Class[] {VMNetPerfDO.class});
			definition.put(VMSysPerfDO.class, new Class[] {VMSysPerfDO.class});
		}
		definition.put(CollectionJobsSummaryDO.class, new Class[] {CollectionJobsSummaryDO.class});
		Container c = new VMPerfContainer();
		c.useDefinition(definition);
		return c;
	}

	@Override
	public void refreshData(String identifier, ManagedObjectReference mor, int type, String deviceName,
			String ipAddress, String additionalInfo) throws InterruptedException
	{
		try
		{
			MockParser mp = null;
			// Metrics are fetched only when none are cached, then reused by later calls until
			// clearMaps resets them.
			if (m_PerfMetrics == null)
			{
				getM_PerfMetrics();
			}
			// The gatherer is told which analyzer thread is current before any gathering starts.
			m_PerfDG.setM_CurrentVMAnalyzerThread(m_CurrentVMAnalyzerThread);
			if ("VMware CLUSTER".equals(m_VMDevice.getDeviceType()))
			{
				// Selector 2 here matches the cluster records registered in initMockParser. No
				// status record is persisted on this path.
				mp = getMockParser(identifier, false, 2);
				m_PerfDG.gatherData(m_VMDevice.getVMClient(), mp, mor, 300, "normal", 1, getM_Time(), new Boolean(
						false), m_VMDevice, m_CounterGpRecName, m_CounterDK, m_CounterGpKey, m_PerfMetrics, deviceName,
						ipAddress, additionalInfo, true);
			}
			else
			{
				mp = getMockParser(identifier, false, 0);
				// Stays null when type is neither the ESX nor the VM id. In that case no status
				// record is written, but gatherData still runs and receives the null.
				Boolean isVMData = null;
				if (type == DEVICETYPE_ESX_ID)
				{
					isVMData = new Boolean(false);
					// The casts rely on collectData having fetched "summary", "configStatus" and
					// "overallStatus" for the ESX type. A missing key yields null rather than an
					// error here.
					m_PerfDG.persistStatusDataHost(mp, (HostListSummary) m_ManagedObjectDetailsMap.get("summary"),
							(ManagedEntityStatus) m_ManagedObjectDetailsMap.get("configStatus"),
							(ManagedEntityStatus) m_ManagedObjectDetailsMap.get("overallStatus"), m_VMDevice
									.getDeviceIdent().toString());
				}
				else if (type == DEVICETYPE_VM_ID)
				{
					isVMData = new Boolean(true);
					// The identifier combines the device identity with the managed object
					// reference text, so each VM under one device gets its own status key.
					m_PerfDG.persistStatusDataVM(mp, (GuestInfo) m_ManagedObjectDetailsMap.get("guest"),
							(VirtualMachineConnectionState) m_ManagedObjectDetailsMap.get("runtime.connectionState"),
							(VirtualMachinePowerState) m_ManagedObjectDetailsMap.get("runtime.powerState"),
							(ManagedEntityStatus) m_ManagedObjectDetailsMap.get("overallStatus"),
							(ManagedEntityStatus) m_ManagedObjectDetailsMap.get("configStatus"), m_VMDevice
									.getDeviceIdent().toString()
									+ mor.toString());
				}
				m_PerfDG.gatherData(m_VMDevice.getVMClient(), mp, mor, 20, "normal", 1, getM_Time(), isVMData,
						m_VMDevice, m_CounterGpRecName, m_CounterDK, m_CounterGpKey, m_PerfMetrics, deviceName,
						ipAddress, additionalInfo, false);
			}
			// Populate the container id data.
			if (mp != null)
			{
				populateContainerIdentityData(mp, identifier);
			}
		}
		catch (InterruptedException ie)
		{
			throw ie;
		}
		catch (Exception e)
		{
			m_Logger.error(CN + " Error collecting data (" + Thread.currentThread().getName() + ").", e);
		}
	}

	@Override
	public void initMockParser(MockParser mockParser, boolean isRaw, int doSelector)
	{
		// Rollup is switched on and the aggregation frequency set to 0 before any record is
		// registered.
		mockParser.getConfigParserSettings().setIsRollupOn(true);
		mockParser.getConfigParserSettings().setAggregationFreqInSecs(0L);
		try
		{
			// Each record name registered here must match a value in m_CounterGpRecName, such as
			// "cpu", and its class must appear in getVMContainer's definition for the same
			// selector.
			mockParser.addRecord("vmware_container_id");
			mockParser.setObjectDefinitionForRecord("vmware_container_id",
					"data.sys.virtual.VMware.VMContainerIdentityDO");
			mockParser.addRecord("vmware_status");
			mockParser.setObjectDefinitionForRecord("vmware_status", VMHostStatusDO.class.getName());
			if (doSelector == 2)
			{
				mockParser.addRecord("clusterServices");
				mockParser.addRecord("cpu");
				mockParser.addRecord("mem");
				mockParser.setObjectDefinitionForRecord("cpu", VMCpuPerfDO.class.getName());
				mockParser.setObjectDefinitionForRecord("mem", VMMemPerfDO.class.getName());
				mockParser.setObjectDefinitionForRecord("clusterServices", ClusterPerfDO.class.getName());
			}
			else
			{
				mockParser.addRecord("cpu");
				mockParser.addRecord("mem");
				mockParser.addRecord("disk");
				mockParser.addRecord("net");
				mockParser.addRecord("sys");
				mockParser.setObjectDefinitionForRecord("cpu", VMCpuPerfDO.class.getName());
				mockParser.setObjectDefinitionForRecord("mem", VMMemPerfDO.class.getName());
				mockParser.setObjectDefinitionForRecord("disk", VMDiskPerfDO.class.getName());
				mockParser.setObjectDefinitionForRecord("net", VMNetPerfDO.class.getName());
				mockParser.setObjectDefinitionForRecord("sys", VMSysPerfDO.class.getName());
			}
			mockParser.addRecord("collection_jobs_summary");
			mockParser.setObjectDefinitionForRecord("collection_jobs_summary",
					"com.tektools.datamodel.dmo.healthstatus.CollectionJobsSummaryDO");
		}
		catch (Exception e)
		{
			m_Logger.error(CN + "Error setting object definition" + " (" + Thread.currentThread().getName() + ").", e);
			Module.redirectException(e);
		}
	}

	@Override
	public long getFreqInSecs()
	{
		return m_VMDevice.getPerfFreqInSecs();
	}

	@Override
	public boolean skipVMIterate()
	{
		// Returning false keeps the per-VM iteration enabled for this analyzer.
		return false;
	}

	@Override
	public int collectData(ManagedObjectReference mor, int type) throws InterruptedException
	{
		// The map is cleared first, so a failed query, or a type that is neither VM nor ESX,
		// leaves it empty instead of holding the previous object's properties.
		m_ManagedObjectDetailsMap.clear();
		try
		{
			if (type == DEVICETYPE_VM_ID) // fire query
			{
				long startTime = System.currentTimeMillis();
				// On success the map is replaced by the client's result rather than filled in
				// place.
				m_ManagedObjectDetailsMap = (HashMap) m_VMDevice.getVMClient()
						.getObjectMapOfMOR(
								mor,
								new String[] {"config.uuid", "name", "config.template", "guest", "configStatus",
										"overallStatus", "runtime.powerState", "runtime.connectionState"});
				// Integer division reports whole seconds, e.g. 1999 ms is logged as 1.
				m_Logger.debug(CN + "Time to collect VM data (new method) in seconds = "
						+ (System.currentTimeMillis() - startTime) / 1000);
				// A thread that is no longer runnable after the VM query is turned into an
				// InterruptedException, which the catch below rethrows.
				if (!isThreadRunnable())
				{
					throw new InterruptedException();
				}
			}
			else if (type == DEVICETYPE_ESX_ID) // fire query
			{
				m_ManagedObjectDetailsMap = (HashMap) m_VMDevice.getVMClient().getObjectMapOfMOR(mor,
						new String[] {"summary", "configStatus", "overallStatus"});
			}
		}
		catch (InterruptedException ie)
		{
			throw ie;
		}
		catch (Exception e)
		{
			m_Logger.error(CN + " Error collecting data (" + Thread.currentThread().getName() + ").", e);
		}
		// The performance id is returned whether or not the query succeeded.
		return DATA_TYPE_PERFORMANCE_ID;
	}

	/**
	 * Each map is created only when null, so a repeated call adds to the existing maps, and put
	 * replaces entries under the same key. The device type string must match "VMware CLUSTER"
	 * exactly to get the cluster counters.
	 */
	public void populateMaps(String deviceType)
	{
		if (m_CounterGpRecName == null)
		{
			m_CounterGpRecName = new HashMap();
		}
		if (m_CounterDK == null)
		{
			m_CounterDK = new HashMap();
		}
		if (m_CounterGpKey == null)
		{
			m_CounterGpKey = new HashMap();
		}
		if ("VMware CLUSTER".equals(deviceType))
		{
			// The cluster path maps a smaller set of counters, with only usagemhz under cpu.
			m_CounterGpRecName.put("cpu", "cpu");
			m_CounterGpKey.put("cpu", "cmn_cpu_id");
			m_CounterDK.put("cpu.usagemhz.average", "vm_usage_mhz");
			m_CounterGpRecName.put("clusterServices", "clusterServices");
			m_CounterDK.put("clusterServices.effectivemem.average", "effective_mem_bytes");
			m_CounterDK.put("clusterServices.effectivecpu.average", "effective_cpu_mhz");
			m_CounterGpKey.put("clusterServices", "cmn_cpu_id");
			// In both branches, mem counters are grouped under "mem" and keyed by
			// "vm_instance_name", e.g. "mem.usage.average" becomes "vm_usage_in_percentage".
			m_CounterGpRecName.put("mem", "mem");
			m_CounterDK.put("mem.usage.average", "vm_usage_in_percentage");
			m_CounterDK.put("mem.zero.average", "vm_zero_in_kb");
			m_CounterDK.put("mem.state.average", "vm_state");
			m_CounterDK.put("mem.active.average", "vm_active_in_kb");
			m_CounterDK.put("mem.shared.average", "vm_shared_in_kb");
			m_CounterDK.put("mem.granted.average", "vm_granted_in_kb");
			m_CounterDK.put("mem.overhead.average", "vm_overhead_in_kb");
			m_CounterDK.put("mem.swapused.average", "vm_swapused_in_kb");
			m_CounterDK.put("mem.unreserved.average", "vm_unreserved_in_kb");
			m_CounterDK.put("mem.vmmemctl.average", "vm_vmmemctl_in_kb");
			m_CounterDK.put("mem.heapfree.average", "vm_heapfree_in_kb");
			m_CounterDK.put("mem.heap.average", "vm_heap_in_kb");
			m_CounterGpKey.put("mem", "vm_instance_name");
		}
		else
		{
			m_CounterGpRecName.put("cpu", "cpu");
			m_CounterDK.put("cpu.ready.summation", "vm_ready");
			m_CounterDK.put("cpu.extra.summation", "vm_extra");
			m_CounterDK.put("cpu.guaranteed.latest", "vm_guaranteed");
			m_CounterDK.put("cpu.system.summation", "cmn_cpu_sys");
			m_CounterDK.put("cpu.usagemhz.average", "vm_usage_mhz");
			m_CounterDK.put("cpu.usage.average", "cmn_cpu_busy");
			m_CounterDK.put("cpu.used.summation", "vm_used");
			m_CounterDK.put("cpu.wait.summation", "cmn_cpu_wait");
			m_CounterDK.put("cpu.idle.summation", "cmn_cpu_idle");
			m_CounterGpKey.put("cpu", "cmn_cpu_id");
			m_CounterGpRecName.put("mem", "mem");
			m_CounterDK.put("mem.usage.average", "vm_usage_in_percentage");
			m_CounterDK.put("mem.consumed.average", "vm_consumed_in_kb");
			m_CounterDK.put("mem.zero.average", "vm_zero_in_kb");
			m_CounterDK.put("mem.state.average", "vm_state");
			m_CounterDK.put("mem.active.average", "vm_active_in_kb");
			m_CounterDK.put("mem.shared.average", "vm_shared_in_kb");
			m_CounterDK.put("mem.granted.average", "vm_granted_in_kb");
			m_CounterDK.put("mem.overhead.average", "vm_overhead_in_kb");
			m_CounterDK.put("mem.swapin.average", "vm_swapin_in_kb");
			m_CounterDK.put("mem.swapped.average", "vm_swapped_in_kb");
			m_CounterDK.put("mem.swapout.average", "vm_swapout_in_kb");
			m_CounterDK.put("mem.swapused.average", "vm_swapused_in_kb");
			m_CounterDK.put("mem.swaptarget.average", "vm_swaptarget_in_kb");
			m_CounterDK.put("mem.unreserved.average", "vm_unreserved_in_kb");
			m_CounterDK.put("mem.vmmemctl.average", "vm_vmmemctl_in_kb");
			m_CounterDK.put("mem.vmmemctltarget.average", "vm_vmmemctltarget_in_kb");
			m_CounterDK.put("mem.heapfree.average", "vm_heapfree_in_kb");
			m_CounterDK.put("mem.heap.average", "vm_heap_in_kb");
			m_CounterDK.put("mem.reservedCapacity.average", "vm_resrvedcapacity_in_kb");
			m_CounterGpKey.put("mem", "vm_instance_name");
			m_CounterGpRecName.put("disk", "disk");
			m_CounterDK.put("disk.usage.average", "vm_usage");
			m_CounterDK.put("disk.numberRead.summation", "cmn_disk_reads_per_sec");
			m_CounterDK.put("disk.numberWrite.summation", "cmn_disk_writes_per_sec");
			m_CounterDK.put("disk.read.average", "cmn_disk_reads_per_sec_in_kb");
			m_CounterDK.put("disk.write.average", "cmn_disk_writes_per_sec_in_kb");
			m_CounterDK.put("disk.queueLatency.average", "queueLatency");
			m_CounterDK.put("disk.totalLatency.average", "deviceLatency");
			m_CounterDK.put("disk.totalReadLatency.average", "readLatency");
			m_CounterDK.put("disk.totalWriteLatency.average", "writeLatency");
			m_CounterGpKey.put("disk", "cmn_disk_name");
			m_CounterGpRecName.put("net", "net");
			m_CounterGpKey.put("net", "cmn_net_interface_name");
			m_CounterDK.put("net.packetsRx.summation", "cmn_net_packets_in_per_sec");
			m_CounterDK.put("net.received.average", "vm_net_kb_in_per_sec");
			m_CounterDK.put("net.packetsTx.summation", "cmn_net_packets_out_per_sec");
			m_CounterDK.put("net.transmitted.average", "vm_net_kb_out_per_sec");
			m_CounterDK.put("net.usage.average", "vm_net_usage_in_kbps");
			// The sys group is keyed by "sourceId" rather than by an instance-name field.
			m_CounterGpRecName.put("sys", "sys");
			m_CounterGpKey.put("sys", "sourceId");
			m_CounterDK.put("sys.heartbeat.summation", "vm_sys_heartbeats");
			m_CounterDK.put("sys.uptime.latest", "vm_sys_uptime");
		}
	}

	@Override
	public void instantiateObjects()
	{
		// The superclass setup runs before the maps are built for the device's current type.
		super.instantiateObjects();
		populateMaps(m_VMDevice.getDeviceType());
	}

	@Override
	public void freeObjects()
	{
		// Superclass cleanup runs first, then the maps and cached metrics are dropped.
		super.freeObjects();
		clearMaps();
	}

	/**
	 * Nulling all four fields makes the next instantiateObjects rebuild the maps and the next
	 * refreshData fetch the metrics again.
	 */
	public void clearMaps()
	{
		m_CounterGpRecName = null;
		m_CounterDK = null;
		m_CounterGpKey = null;
		m_PerfMetrics = null;
	}

	/**
	 * Always queries the client and overwrites the cache, unlike refreshData, which calls this
	 * only when the cache is null. The cluster metric set is chosen by the same device type check
	 * used in populateMaps.
	 */
	public final PerfMetricId[] getM_PerfMetrics()
	{
		if ("VMware CLUSTER".equals(m_VMDevice.getDeviceType()))
		{
			m_PerfMetrics = m_VMDevice.getVMClient().populatePerfMetricArraysCluster();
		}
		else
		{
			m_PerfMetrics = m_VMDevice.getVMClient().populatePerfMetricArraysHost();
		}
		return m_PerfMetrics;
	}
}
