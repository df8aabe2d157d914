/*
 * Writes the VMware performance data objects held in this container into database tables.
 * insertToDB takes a Collectible, resolves the device id and then runs one insert step per kind of
 * data: CPU, memory, cluster, disk, network, system and host status. Each step reads the
 * container's objects of one class. Raw objects are added to a raw table with updateDbInsert;
 * other objects go to a summary table with updateDbReplace, tagged with their aggregation type.
 * Any step that finds at least one object sets a shared flag, and the flag then makes insertToDB
 * record the device in the Collectible's shared map. Collection job summaries are written last.
 */
package data.sys.virtual.VMware.perf;

import com.tektools.agent.parser.ParserUtils;
import com.tektools.datamodel.dmo.healthstatus.CollectionJobsSummaryDO;
import com.tektools.datamodel.dmo.perf.CpuPerfDO;
import com.tektools.datamodel.dmo.perf.MemPerfDO;
import com.tektools.kernel.Module;
import com.tektools.utils.Collectible;

import data.sys.virtual.VMware.VMContainer;
import data.sys.virtual.VirtualModuleConstants;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mod.sys.virtual.VMware.utils.VMDBUtils;

import org.apache.log4j.Logger;

public class VMPerfContainer extends VMContainer implements VirtualModuleConstants {

	private static final long serialVersionUID = 1L;

	/**
	 * The logger is named after the runtime class, so a subclass logs under its own name.
	 */
	private Logger m_Logger = Logger.getLogger(this.getClass().getName());

	/**
	 * Set by insertToDB before any step runs; updateDeviceLastCollectTimeMap reads it to reach the
	 * shared map of collected devices.
	 */
	protected Collectible m_Collectible;

	/**
	 * Zero means not yet resolved; getDeviceId fills it in lazily when a step runs outside
	 * insertToDB.
	 */
	private int m_DeviceID;

	/**
	 * Set to true by any insert step whose list has at least one element, even if every row then
	 * fails; this class never sets it back to false.
	 */
	boolean m_updateCollectTimeFlag = false;

	/**
	 * Read once per instance, at construction, from the module option named module.<module
	 * type>.advanceDeviceThreadingEnabled.
	 */
	boolean advanceDeviceThreadingFlag = ParserUtils.to_boolean(Module.getOption("module." + Module.getType() + "." + "advanceDeviceThreadingEnabled"));
	
	/**
	 * With the option on, each host gets its own archive: the part of deviceIdent before the first
	 * '#', so "host12#vm3" gives "performance_host12" and "host12" with no '#' gives the same.
	 * With the option off, every instance shares "performance".
	 */
	@Override
	public final String getArchiveName() {
		
		if(advanceDeviceThreadingFlag){

			m_Logger.warn(m_Logger + " getArchiveName(Advance Device Threading Flag Enabled) ");
			String hostDeviceId = deviceIdent;
			// The length check skips the split for an empty ident, which would then yield
			// "performance_".
			if(hostDeviceId.length()>0 && hostDeviceId.contains("#")){
				String[] aryHostDevId = hostDeviceId.split("#");
				hostDeviceId = aryHostDevId[0];			
			}
			m_Logger.warn(m_Logger + " hostDeviceId: "+hostDeviceId);
			return "performance_"+hostDeviceId;
		}else{
			m_Logger.warn(m_Logger + " getArchiveName(Advance Device Threading Flag not Enabled) ");
		return "performance";
		}
	}

	/**
	 * Returns true in every case, including when the module is not licensed or the collectible is
	 * null; in those cases nothing is written.
	 */
	public final boolean insertToDB(Collectible collectible) {
		if (isLicensed()) {
			m_Collectible = collectible;

			if (m_Collectible != null) {

				// Resolved before the steps because every row written below carries this id.
				m_DeviceID = getContainerDeviceId();

				// Per-object exceptions are caught in the CPU, memory, cluster and disk steps. The
				// network, system and status steps have no try/catch, so an exception there
				// propagates out of insertToDB and the later steps do not run.
				insertCPUData();
				insertMemData();
				insertClusterData();
				insertDiskData();
				insertNetworkData();
				insertSystemData();
				insertStatusData();

				// The shared map is touched only when at least one step found data, so an empty
				// collection does not mark the device as collected.
				if (m_updateCollectTimeFlag)
					this.updateDeviceLastCollectTimeMap();

				// Runs whether or not data was found, and it does not affect the collect-time
				// flag.
				insertCollectionJobsSummary(); 

			}

		}

		return true;

	}

	/**
	 * The device id of this container. insertToDB sets it; a public insert method called on its
	 * own resolves it on first use.
	 */
	private int getDeviceId() {
		// A device id of zero is stored as zero, so if getContainerDeviceId returns 0 it is looked
		// up again on every call.
		if (m_DeviceID == 0) {
			m_DeviceID = getContainerDeviceId();
		}
		return m_DeviceID;
	}

	/**
	 * Returns true whenever the list is non-null, even if every row failed; a failure in one CPU
	 * object is logged and the loop moves on to the next.
	 */
	private boolean insertCPUData() {

		boolean retVal = false;

		List lstCpuObjs = getAllDataObjects(VMCpuPerfDO.class);
		if (lstCpuObjs != null) {

			VMCpuPerfDO cpuData = null;
			m_Logger.debug("VMPerfContainer insert cpu data into DB");

			Iterator it = lstCpuObjs.iterator();

			// update the last collect time flag
			if (it.hasNext())
				m_updateCollectTimeFlag = true;

			while (it.hasNext()) {
				try {
					cpuData = (VMCpuPerfDO) it.next();
					// A null system-level flag counts as false, so such objects are stored as
					// per-CPU rows.
					if (cpuData.getIsSystemLevel() != null && cpuData.getIsSystemLevel()) {
						m_Logger.debug("VMPerfContainer inserting the System statistics for CPU");
						insertSystemLevelDataCPU(cpuData);
					} else {
						m_Logger.debug("VMPerfContainer inserting individual cpu statistics");
						insertInstanceDataCPU(cpuData);
					}
					
				} catch (Exception e) {
					m_Logger.error("VMPerfContainer exception caught (" + e.getMessage() + ") trying to insert "
							+ "Cpu/Mem data (type: " + cpuData.getAggType() + ") for-->" + cpuData.getDataObjectName(), e);
				}
			}
			m_Logger.debug("VMPerfContainer done inserting cpu data");
			retVal = true;

		}

		return retVal;
	}

	/**
	 * Writes one whole-system CPU row, which has no CpuId column. Raw samples are inserted into
	 * vmware_cpu_perf_stats. Aggregated samples are replaced into vmware_sum_cpu_perf_stats with
	 * summaryUnit set to the aggregation type, so a repeated summary for the same key overwrites
	 * instead of adding a row.
	 */
	private void insertSystemLevelDataCPU(VMCpuPerfDO cpuData) {

		Map fieldsMap = new HashMap();
		fieldsMap.clear();
		if (cpuData != null) {
			fieldsMap.put("deviceId", new Integer(getDeviceId()));
			fieldsMap.put("time", cpuData.getAggTime());
			fieldsMap.put("usageMhz", cpuData.getVm_usage_mhz());
			fieldsMap.put("used", cpuData.getVm_used());
			fieldsMap.put("guaranteed", cpuData.getVm_guaranteed());
			fieldsMap.put("extra", cpuData.getVm_extra());
			fieldsMap.put("ready", cpuData.getVm_ready());
			fieldsMap.put("usagePercentage", cpuData.getCmn_cpu_busy());
			fieldsMap.put("wait", cpuData.getCmn_cpu_wait());
			fieldsMap.put("sys", cpuData.getCmn_cpu_sys());
			fieldsMap.put("idle", cpuData.getCmn_cpu_idle());

			if (cpuData.isRawData()) {
				this.updateDbInsert("vmware_cpu_perf_stats", fieldsMap);
			} else {
				fieldsMap.put("summaryUnit", cpuData.getAggType());
				this.updateDbReplace("vmware_sum_cpu_perf_stats", fieldsMap);
			}
		}

	}
	
	/**
	 * Same columns as the system-level row plus CpuId, written to the per-processor tables
	 * vmware_mp_perf_stats (raw) and vmware_sum_mp_perf_stats (summary).
	 */
	private void insertInstanceDataCPU(VMCpuPerfDO cpuData) {

		Map fieldsMap = new HashMap();
		fieldsMap.clear();
		if (cpuData != null) {
			fieldsMap.put("deviceId", new Integer(getDeviceId()));
			fieldsMap.put("time", cpuData.getAggTime());
			fieldsMap.put("CpuId", cpuData.getCmn_cpu_id());
			fieldsMap.put("usageMhz", cpuData.getVm_usage_mhz());
			fieldsMap.put("used", cpuData.getVm_used());
			fieldsMap.put("guaranteed", cpuData.getVm_guaranteed());
			fieldsMap.put("extra", cpuData.getVm_extra());
			fieldsMap.put("ready", cpuData.getVm_ready());
			fieldsMap.put("usagePercentage", cpuData.getCmn_cpu_busy());
			fieldsMap.put("wait", cpuData.getCmn_cpu_wait());
			fieldsMap.put("sys", cpuData.getCmn_cpu_sys());
			fieldsMap.put("idle", cpuData.getCmn_cpu_idle());

			if (cpuData.isRawData()) {
				this.updateDbInsert("vmware_mp_perf_stats", fieldsMap);
			} else {
				fieldsMap.put("summaryUnit", cpuData.getAggType());
				this.updateDbReplace("vmware_sum_mp_perf_stats", fieldsMap);
			}
		}

	}

	/**
	 * Every memory object goes through insertDataMem with no system/instance split; it returns
	 * true whenever the list is non-null.
	 */
	private boolean insertMemData() {
		boolean retVal = false;

		List lstMemObjs = getAllDataObjects(VMMemPerfDO.class);
		if (lstMemObjs != null) {
			m_Logger.debug("VMPerfContainer insert mem data into DB");

			VMMemPerfDO memData = null;

			Iterator it = lstMemObjs.iterator();

			// update the last collect time flag
			if (it.hasNext())
				m_updateCollectTimeFlag = true;

			while (it.hasNext()) {
				try {

					memData = (VMMemPerfDO) it.next();
					m_Logger.debug("VMPerfContainer inserting memory statistics");
					insertDataMem(memData);

				} catch (Exception e) {
					m_Logger.error("VMPerfContainer exception caught (" + e.getMessage() + ") trying to insert "
							+ "Mem data (type: " + memData.getAggType() + ") for-->" + memData.getDataObjectName(), e);
				}
			}
			m_Logger.debug("VMPerfContainer done inserting mem data");
			retVal = true;

		}

		return retVal;
	}

	/**
	 * Copies the memory metrics, most of them in kilobytes, into one row. Raw samples go to
	 * vmware_mem_perf_stats; aggregated ones are replaced into vmware_sum_mem_perf_stats with
	 * their summaryUnit.
	 */
	private void insertDataMem(VMMemPerfDO memData) {

		Map fieldsMap = new HashMap();
		fieldsMap.clear();

		if (memData != null) {
			fieldsMap.put("deviceId", new Integer(getDeviceId()));
			fieldsMap.put("Time", memData.getAggTime());
			fieldsMap.put("usagePercentage", memData.getVm_usage_in_percentage());
			fieldsMap.put("consumed", memData.getVm_consumed_in_kb());
			fieldsMap.put("zero", memData.getVm_zero_in_kb());
			fieldsMap.put("state", memData.getVm_state());
			fieldsMap.put("active", memData.getVm_active_in_kb());
			fieldsMap.put("shared", memData.getVm_shared_in_kb());
			fieldsMap.put("granted", memData.getVm_granted_in_kb());
			fieldsMap.put("overhead", memData.getVm_overhead_in_kb());
			fieldsMap.put("swapIn", memData.getVm_swapin_in_kb());
			fieldsMap.put("swapped", memData.getVm_swapped_in_kb());
			fieldsMap.put("swapOut", memData.getVm_swapout_in_kb());
			fieldsMap.put("swapUsed", memData.getVm_swapused_in_kb());
			fieldsMap.put("swapTarget", memData.getVm_swaptarget_in_kb());
			fieldsMap.put("unreserved", memData.getVm_unreserved_in_kb());
			fieldsMap.put("vmmemctl", memData.getVm_vmmemctl_in_kb());
			fieldsMap.put("vmmemctlTarget", memData.getVm_vmmemctltarget_in_kb());
			fieldsMap.put("heap", memData.getVm_heap_in_kb());
			fieldsMap.put("heapFree", memData.getVm_heapfree_in_kb());
			fieldsMap.put("reservedCapacity", memData.getVm_resrvedcapacity_in_kb());

			if (memData.isRawData()) {
				this.updateDbInsert("vmware_mem_perf_stats", fieldsMap);
			} else {
				fieldsMap.put("summaryUnit", memData.getAggType());
				this.updateDbReplace("vmware_sum_mem_perf_stats", fieldsMap);
			}
		}
	}

	/**
	 * Gets the MemPerfDO corresponding to the specified CpuPerfDO, i.e. one with
	 * the same aggregation time as the CpuPerfDO.
	 */
	protected VMMemPerfDO getCorrespondingMemPerfDO(CpuPerfDO cpuData) throws Exception {

		// A null name means the lookup is filtered only by the CPU object's aggregation type.
		return getCorrespondingMemPerfDO(cpuData, null);
	}

	/**
	 * Gets the MemPerfDO corresponding to the specified CpuPerfDO, i.e. one with
	 * the same aggregation time as the CpuPerfDO.
	 */
	protected VMMemPerfDO getCorrespondingMemPerfDO(CpuPerfDO cpuData, String memDataObjectNameToCompare)
			throws Exception {

		MemPerfDO retVal = null;
		List lstMemObjs = null;
		String error = null;

		// The second lookup also filters by the given data object name.
		if (memDataObjectNameToCompare == null)
			lstMemObjs = this.getAllDataObjects(MemPerfDO.class, cpuData.getAggType(), true);
		else
			lstMemObjs = this
					.getAllDataObjects(MemPerfDO.class, cpuData.getAggType(), memDataObjectNameToCompare, true);

		if (lstMemObjs != null) {

			// A single match is returned as it is, without comparing its aggregation time to the
			// CPU object's.
			if (lstMemObjs.size() == 1) {
				retVal = (MemPerfDO) lstMemObjs.get(0);

			} else {
				// if more than one MemPerfDO was found corresponding to the CpuPerfDO,
				// get the latest one.

				MemPerfDO latestMemPerfDO = null, memPerfDO;
				// With several candidates, only those whose aggTime equals the CPU object's are
				// kept, and the one with the largest getTime wins. Because the comparison is >=, a
				// tie goes to the later element: times 100, 200, 200 pick the third. A candidate
				// with a null time never replaces one already chosen.
				for (int x = 0; x < lstMemObjs.size(); x++) {
					memPerfDO = (MemPerfDO) lstMemObjs.get(x);

					if (cpuData.getAggTime() == memPerfDO.getAggTime()) {
						if (latestMemPerfDO != null) {
							if (memPerfDO.getTime() != null && latestMemPerfDO.getTime() != null) {
								if (memPerfDO.getTime() >= latestMemPerfDO.getTime())
									latestMemPerfDO = memPerfDO;
							}
						} else
							latestMemPerfDO = memPerfDO;
					}
				}

				retVal = latestMemPerfDO;
			}

			// An empty list reaches the loop branch and leaves retVal null, so the exception
			// message reports a count of 0.
			if (retVal == null)
				error = "Container does not contain MemPerfDO (" + lstMemObjs.size() + ") corresponding to CpuPerfDO (aggType: "
						+ cpuData.getAggType() + "aggTime: " + cpuData.getAggTime() + ", memObjectNameToCompare: "
						+ memDataObjectNameToCompare + "): " + cpuData.getDataObjectName();

		} else
			error = "No MemPerfDOs (MemPerfDO list was null) found for CpuPerfDO (aggType: " + cpuData.getAggType() + "): "
					+ cpuData.getDataObjectName();

		// Every no-match case is reported by throwing; this method never returns null.
		if (error != null)
			throw new Exception(error);

		// The matches are found as MemPerfDO, so a match that is not a VMMemPerfDO makes this cast
		// throw ClassCastException.
		return (VMMemPerfDO)retVal;
	}

	/**
	 * Both branches below call insertDiskLevelData, so system-level and per-disk objects end up in
	 * the same tables, told apart only by the Id column.
	 */
	private boolean insertDiskData() {
		boolean retVal = false;

		List lstDiskObjs = getAllDataObjects(VMDiskPerfDO.class);
		if (lstDiskObjs != null) {
			m_Logger.debug("VMPerfContainer insert disk data into DB");

			VMDiskPerfDO diskData = null;
			Iterator it = lstDiskObjs.iterator();

			// update the last collect time flag
			if (it.hasNext())
				m_updateCollectTimeFlag = true;
			while (it.hasNext()) {
				try {

					diskData = (VMDiskPerfDO) it.next();
					if (diskData.getIsSystemLevel() != null && diskData.getIsSystemLevel()) {
						m_Logger.debug("VMPerfContainer inserting the System statistics for DISK");
						insertDiskLevelData(diskData);
					} else {
						m_Logger.debug("VMPerfContainer inserting individual disk statistics");
						insertDiskLevelData(diskData);
					}
				} catch (Exception e) {
					m_Logger.error("VMPerfContainer exception caught (" + e.getMessage() + ") trying to insert "
							+ "Disk data (type: " + diskData.getAggType() + ") for-->" + diskData.getDataObjectName(), e);
				}
			}
			m_Logger.debug("VMPerfContainer done inserting Disk data");
			retVal = true;

		}
		return retVal;
	}

	private void insertDiskLevelData(VMDiskPerfDO diskData) {

		Map fieldsMap = new HashMap();

		if (diskData != null) {
			fieldsMap.clear();
			fieldsMap.put("Time", diskData.getAggTime());
			fieldsMap.put("deviceId", new Integer(getDeviceId()));
			fieldsMap.put("Id", diskData.getCmn_disk_name());

			// Rates are divided by 20 and rounded before storing. Reads of 130 give 6.5,
			// Math.round gives 7, and the float is stored as "7.0". A null rate leaves its column
			// out and counts as 0 in the sum.
			float numRead = 0, numWrite = 0;
			if (diskData.getCmn_disk_reads_per_sec() != null) {
				numRead = Math.round(diskData.getCmn_disk_reads_per_sec().floatValue() / 20.0f);
				fieldsMap.put("numberRead", String.valueOf(numRead));
			}
			if (diskData.getCmn_disk_writes_per_sec() != null) {
				numWrite = Math.round(diskData.getCmn_disk_writes_per_sec().floatValue() / 20.0f);
				fieldsMap.put("numberWrite", String.valueOf(numWrite));
			}

			fieldsMap.put("read_kb_per_sec", diskData.getCmn_disk_reads_per_sec_in_kb());
			fieldsMap.put("write_kb_per_sec", diskData.getCmn_disk_writes_per_sec_in_kb());
			fieldsMap.put("diskUsage_in_kbps", diskData.getVm_usage());
			// Always written, even when both rates are null ("0.0"). It is the sum of the already
			// rounded values, so 6.5 and 2.5 reads/writes give 7 + 3 = "10.0".
			fieldsMap.put("numberReadWrite", String.valueOf(numRead + numWrite));

			fieldsMap.put("queueLatency", diskData.getQueueLatency());
			fieldsMap.put("deviceLatency", diskData.getDeviceLatency());
			fieldsMap.put("readLatency", diskData.getReadLatency());
			fieldsMap.put("writeLatency", diskData.getWriteLatency());

			// Raw rows are inserted into vmware_disk_perf_stats; summaries are replaced into
			// vmware_sum_disk_perf_stats with summaryUnit.
			if (diskData.isRawData()) {
				this.updateDbInsert("vmware_disk_perf_stats", fieldsMap);
			} else {
				fieldsMap.put("summaryUnit", diskData.getAggType());
				this.updateDbReplace("vmware_sum_disk_perf_stats", fieldsMap);
				fieldsMap.clear();
			}

		} 
		else {
			m_Logger.debug("WinDiskContainer insertDiskLevelData - No Disk Data found !");
		}

	}

	/**
	 * Null elements are skipped. Both branches call insertNetData, so system totals and
	 * per-interface rows share a table; there is no per-object exception handling here.
	 */
	public void insertNetworkData() {
		List lstNetObjs = getAllDataObjects(VMNetPerfDO.class);
		if (lstNetObjs != null) {

			VMNetPerfDO netData = null;
			Iterator it = lstNetObjs.iterator();

			// update the last collect time flag
			if (it.hasNext())
				m_updateCollectTimeFlag = true;

			while (it.hasNext()) {
				netData = (VMNetPerfDO) it.next();
				if (netData != null) {
					Boolean isSystemLevel = netData.getIsSystemLevel();
					if( isSystemLevel != null && isSystemLevel ){
						m_Logger.debug("VMContainer inserting system total interface data-->" + netData.getCmn_net_interface_name());
						this.insertNetData(netData);
					}
					else {
						m_Logger.debug("VMContainer inserting per-interface data-->" + netData.getCmn_net_interface_name());
						this.insertNetData(netData);
					}
				}

			}

		}

	}

	private void insertNetData(VMNetPerfDO netData) {

		Map fieldsMap = new HashMap();

		if (netData != null) {
			fieldsMap.clear();
			fieldsMap.put("DeviceId", new Integer(getDeviceId()));
			fieldsMap.put("Time", netData.getAggTime());
			fieldsMap.put("GmtOffset", netData.getOffset());
			fieldsMap.put("Day", netData.getDay());
			fieldsMap.put("Hour", netData.getHour());
			// The interface name is passed through VMDBUtils.replaceSpclSQLChars before it becomes
			// part of the row key.
			fieldsMap.put("InterfaceId", VMDBUtils.replaceSpclSQLChars(netData.getCmn_net_interface_name()));

			// Math.round on a float yields an int, so 130 packets/sec gives 6.5, which rounds to 7
			// and is stored as "7" with no decimal part, unlike the disk counts.
			if (netData.getCmn_net_packets_out_per_sec() != null) {
				fieldsMap.put("PacketsOutPerSec",
						String.valueOf(Math.round(netData.getCmn_net_packets_out_per_sec().floatValue() / 20.0f)));
			}
			if(netData.getCmn_net_packets_in_per_sec() != null) {
				fieldsMap.put("PacketsInPerSec",
					String.valueOf(Math.round(netData.getCmn_net_packets_in_per_sec().floatValue() / 20.0f)));
			}
			fieldsMap.put("BytesInPerSec", netData.getCmn_net_bytes_in_per_sec());
			fieldsMap.put("BytesOutPerSec", netData.getCmn_net_bytes_out_per_sec());
			fieldsMap.put("netUsage_in_kbps", netData.getVm_net_usage_in_kbps());

			// These tables use capitalised column keys, including SummaryUnit; raw rows go to
			// ent_host_perf_net and summaries to ent_host_perf_net_sum.
			if (netData.isRawData()) {
				this.updateDbInsert("ent_host_perf_net", fieldsMap);
			} else {
				fieldsMap.put("SummaryUnit", netData.getAggType());
				this.updateDbReplace("ent_host_perf_net_sum", fieldsMap);
			}

		}
	}

	/**
	 * Writes heartbeat and uptime rows for each non-null object; a null list returns at once
	 * without setting the collect-time flag.
	 */
	public void insertSystemData() {
		List lstSysObjs = getAllDataObjects(VMSysPerfDO.class);
		if (lstSysObjs == null)
			return;

		VMSysPerfDO sysData = null;
		Iterator it = lstSysObjs.iterator();

		// update the last collect time flag
		if (it.hasNext())
			m_updateCollectTimeFlag = true;

		while (it.hasNext()) {
			sysData = (VMSysPerfDO) it.next();
			if (sysData != null) {
				m_Logger.debug("VMPerfContainer inserting per-interface data-->" + sysData.getSourceId());
				this.insertSysData(sysData);
			}
		}
	}

	/**
	 * Raw rows go to vmware_sys_perf_stats; summaries are replaced into vmware_sum_sys_perf_stats
	 * with SummaryUnit.
	 */
	private void insertSysData(VMSysPerfDO sysData) {

		Map fieldsMap = new HashMap();

		if (sysData != null) {
			fieldsMap.clear();
			fieldsMap.put("DeviceId", new Integer(getDeviceId()));
			fieldsMap.put("Time", sysData.getAggTime());
			fieldsMap.put("sys_heartbeats", sysData.getVm_sys_heartbeats());
			fieldsMap.put("sys_uptime", sysData.getVm_sys_uptime());

			if (sysData.isRawData()) {
				this.updateDbInsert("vmware_sys_perf_stats", fieldsMap);
			} else {
				fieldsMap.put("SummaryUnit", sysData.getAggType());
				this.updateDbReplace("vmware_sum_sys_perf_stats", fieldsMap);
			}

		}
	}

	private boolean insertClusterData() {
		boolean retVal = false;

		List lstClusterObjs = getAllDataObjects(ClusterPerfDO.class);
		if (lstClusterObjs != null) {

			ClusterPerfDO clusterData = null;
			Iterator it = lstClusterObjs.iterator();

			// update the last collect time flag
			if (it.hasNext())
				m_updateCollectTimeFlag = true;

			// One map is shared by all cluster rows and cleared at the start of each iteration, so
			// fields from one object cannot leak into the next row.
			Map fieldsMap = new HashMap();
			while (it.hasNext()) {
				try {

					clusterData = (ClusterPerfDO) it.next();
					m_Logger.debug("VMPerfContainer inserting Cluster statistics");

					fieldsMap.clear();

					if (clusterData != null) {
						fieldsMap.put("deviceId", new Integer(getDeviceId()));
						fieldsMap.put("Time", clusterData.getAggTime());
						fieldsMap.put("effective_cpu_mhz", clusterData.getEffective_cpu_mhz());
						fieldsMap.put("effective_mem_bytes", clusterData.getEffective_mem_bytes());

						// Raw rows go to vmware_cluster_perf_stats; summaries are replaced into
						// vmware_sum_cluster_perf_stats with summaryUnit.
						if (clusterData.isRawData()) {
							this.updateDbInsert("vmware_cluster_perf_stats", fieldsMap);
						} else {
							fieldsMap.put("summaryUnit", clusterData.getAggType());
							this.updateDbReplace("vmware_sum_cluster_perf_stats", fieldsMap);
						}

					}
				} catch (Exception e) {
					m_Logger.error("VMPerfContainer exception caught (" + e.getMessage() + ") trying to insert "
							+ "Cluster data (type: " + clusterData.getAggType() + ") for-->" + clusterData.getDataObjectName(), e);
				}
			}
			m_Logger.debug("VMPerfContainer done inserting Cluster data");
			retVal = true;
		}
		return retVal;

	}
	/**
	 * Writes each job summary to collection_jobs_summary. A null start or end time, or a device id
	 * string that is not numeric, throws inside the try block; the exception is logged and the
	 * loop moves on to the next job. Returns true whenever the list is non-null.
	 */
	private boolean insertCollectionJobsSummary() {

		boolean retVal = false;
		boolean found = false;

		CollectionJobsSummaryDO collectionJobs = null;
		Map fieldsMap = new HashMap();

		List lstJobObjs = getAllDataObjects(CollectionJobsSummaryDO.class);
		if (lstJobObjs != null) {

			Iterator it = lstJobObjs.iterator();
			while (it.hasNext()) {
				try {
					collectionJobs = (CollectionJobsSummaryDO) it.next();

					if (collectionJobs != null) {
						fieldsMap.clear();
						fieldsMap.put("deviceId", new Integer(getDeviceId()));
						// Times are unboxed and boxed again as Long, so a null time fails here
						// before any row is written.
						fieldsMap.put("startTime", new Long(collectionJobs.getStartTime().longValue()));
						fieldsMap.put("endTime", new Long(collectionJobs.getEndTime().longValue()));
						fieldsMap.put("jobType", collectionJobs.getJobType());
						fieldsMap.put("moduleType", collectionJobs.getModuleType());
						fieldsMap.put("jobStatus", collectionJobs.getJobStatus());
						fieldsMap.put("frequency", collectionJobs.getFrequency());

						this.updateDbInsert("collection_jobs_summary", fieldsMap);
						// Status 2 clears the device's recent collection faults after its summary
						// row is written. The id used comes from the job object, parsed from a
						// string, not from getDeviceId.
						if (collectionJobs.getJobStatus().intValue() == 2) {
							deleteRecentCollectionFaults(Integer.parseInt(collectionJobs.getDeviceId()));
							m_Logger.debug("VMPerfContainer.insertCollectionJobsSummary - after updating the database with values ");
						}
					}
				} catch (Exception e) {
					m_Logger.error("Exception occured in VMPerfContainer.insertCollectionJobsSummary - ", e);

				}
			}
			retVal = true;
		}
		return retVal;
	}
	
	/**
	 * Deletes every recent_collection_faults row whose deviceId matches; a failure is logged and
	 * not rethrown, so the caller continues.
	 */
	protected void deleteRecentCollectionFaults(Integer deviceID) {
		Map fieldsMap = new HashMap();

		try {
			m_Logger.debug("VMPerfContainer.deleteRecentCollectionFaults : Inserting Recent collection faults table : deviceID is : "+deviceID);
			fieldsMap.put("deviceId", deviceID);

			this.updateDbDelete("recent_collection_faults", fieldsMap);
		} 
		catch (Exception e) {
			m_Logger.error("VMPerfContainer.deleteRecentCollectionFaults: Error inserting  Recent collection faults - ", e);
		}
	}

	/**
	 * Only raw status objects are used, and they update the device's statusCode and
	 * statusDescription through VMDBUtils instead of a performance table. With several raw
	 * objects, each one issues its own update in list order.
	 */
	private void insertStatusData() {
		List lstHostStatusObjs = getAllDataObjects(VMHostStatusDO.class);
		if (lstHostStatusObjs == null)
			return;

		VMHostStatusDO statusData = null;
		Map fieldsMap = new HashMap();
		Iterator it = lstHostStatusObjs.iterator();

		// update the last collect time flag
		if (it.hasNext())
			m_updateCollectTimeFlag = true;

		while (it.hasNext()) {
			statusData = (VMHostStatusDO) it.next();
			if (statusData != null && statusData.isRawData()) {
				m_Logger.debug("VMPerfContainer inserting Host Status Data -->" + m_DeviceID);
				fieldsMap.clear();

				VMDBUtils.updateDeviceFields(getDeviceId(), new String[] { "statusCode", "statusDescription" }, new String[] {
						String.valueOf(statusData.getStatus()), statusData.getStatusDescription(), });
			}
		}
	}

	/**
	 * Records this device in the last-collect-time map held by the
	 * Collectible object.
	 */
	private void updateDeviceLastCollectTimeMap() {
		// Locks the outer map and then the inner map, in that order. The inner map under
		// "esx2vm_perf" must exist, because synchronizing on a null deviceList throws
		// NullPointerException. The device id is stored as both key and value, so id 42 adds "42"
		// -> "42", and a repeated put leaves one entry.
		HashMap objectsMap = (HashMap) m_Collectible.getObject();
		if (objectsMap != null) {
			synchronized (objectsMap) {

				HashMap deviceList = (HashMap) objectsMap.get("esx2vm_perf");
				synchronized (deviceList) {
					m_Logger.debug("VMPerfContainer: update lastcollecttime map with deviceid = " + m_DeviceID);
					deviceList.put(String.valueOf(getDeviceId()), String.valueOf(getDeviceId()));
				}
			}
		}

	}

}
