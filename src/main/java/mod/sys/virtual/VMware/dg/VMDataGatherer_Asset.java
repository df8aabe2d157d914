/*
 * Turns property maps that were already fetched for clusters, hosts, virtual machines and
 * templates into rows of named values on a MockParser, keyed by a cluster key, host key or VM
 * UUID. Each gather entry point unpacks its map by vim25 property name, such as 'config',
 * 'summary' or 'name', and hands the pieces to a matching persist method. The host path also
 * writes VM identity rows, can pull recent events through a server-side event collector, and walks
 * resource pools for standalone hosts; cluster pools come from the cluster path instead. Cluster,
 * host and identity writers log and swallow failures, while the VM, template and pool writers let
 * exceptions reach the caller.
 */
package mod.sys.virtual.VMware.dg;

import com.tektools.agent.parser.ParserUtils;
import com.tektools.agent.parser.mock.MockParser;
import com.tektools.kernel.Module;
import com.vmware.vim25.AboutInfo;
import com.vmware.vim25.ArrayOfEvent;
import com.vmware.vim25.ArrayOfManagedObjectReference;
import com.vmware.vim25.ClusterConfigInfo;
import com.vmware.vim25.ClusterDasConfigInfo;
import com.vmware.vim25.ClusterDrsConfigInfo;
import com.vmware.vim25.ComputeResourceSummary;
import com.vmware.vim25.Event;
import com.vmware.vim25.EventFilterSpec;
import com.vmware.vim25.EventFilterSpecByEntity;
import com.vmware.vim25.EventFilterSpecByTime;
import com.vmware.vim25.EventFilterSpecRecursionOption;
import com.vmware.vim25.GuestDiskInfo;
import com.vmware.vim25.GuestInfo;
import com.vmware.vim25.GuestNicInfo;
import com.vmware.vim25.HostConfigInfo;
import com.vmware.vim25.HostFibreChannelHba;
import com.vmware.vim25.HostHardwareSummary;
import com.vmware.vim25.HostHostBusAdapter;
import com.vmware.vim25.HostInternetScsiHba;
import com.vmware.vim25.HostListSummary;
import com.vmware.vim25.HostListSummaryQuickStats;
import com.vmware.vim25.HostParallelScsiHba;
import com.vmware.vim25.HostRuntimeInfo;
import com.vmware.vim25.HostStorageDeviceInfo;
import com.vmware.vim25.HostSystemConnectionState;
import com.vmware.vim25.ManagedEntityStatus;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ResourceAllocationInfo;
import com.vmware.vim25.RuntimeFault;
import com.vmware.vim25.VirtualHardware;
import com.vmware.vim25.VirtualMachineConfigInfo;
import com.vmware.vim25.VirtualMachineConfigSummary;
import com.vmware.vim25.VirtualMachineFileInfo;
import com.vmware.vim25.VirtualMachineGuestSummary;
import com.vmware.vim25.VirtualMachineQuickStats;
import com.vmware.vim25.VirtualMachineRuntimeInfo;
import com.vmware.vim25.VirtualMachineSummary;

import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import mod.sys.virtual.VMware.VMClient;

import org.apache.log4j.Logger;

/**
 * One instance serves one device id, which the constructor folds into the log prefix so every
 * prefixed log line from this gatherer names its device.
 */
public class VMDataGatherer_Asset extends VMDataGatherer {

    /**
     * Starts as the bare class label; the constructor appends the device id, so device 42 gives
     * the prefix 'VMDataGatherer_Asset(42) :'.
     */
    private String m_LogPrefix = "VMDataGatherer_Asset";
    /**
     * Named after the runtime class, so a subclass logs under its own name rather than this one.
     */
    protected Logger m_Logger = Logger.getLogger(this.getClass().getName());
    
    private Integer m_deviceId;


    /**
     * A null deviceId does not fail here; string concatenation renders it as 'null' inside the
     * prefix.
     */
    public VMDataGatherer_Asset(Integer deviceId) {
    	m_LogPrefix = m_LogPrefix + "(" + deviceId + ") :";
    	m_deviceId = deviceId;
    }
    
    /**
     * Expects clusterDetailsMap keyed by vim25 property names; a missing key yields null, which
     * persistCluster tolerates for the config and summary objects. Cluster fields are written
     * before resource pools, and because persistCluster logs its own failures, the pool step still
     * runs after a bad cluster row, while exceptions from the pool step reach the caller.
     */
    public void gatherDataCluster(ManagedObjectReference mor, MockParser mp, String primaryKey, HashMap clusterDetailsMap,VMClient vmClient, HashMap vm_Mor_to_Uuid_map) 
    	throws Exception{
    	//1. Identify cluster related properties.
    	//2. Save them in the appropriate Abstract DS
    	persistCluster(
    			(ClusterConfigInfo)clusterDetailsMap.get("configuration"),
    			(ComputeResourceSummary) clusterDetailsMap.get("summary"),
    			(String)clusterDetailsMap.get("name"),
    			(ManagedEntityStatus) clusterDetailsMap.get("configStatus"),
    			(ManagedEntityStatus) clusterDetailsMap.get("overallStatus"),
    			mp,
    			primaryKey);
    	
    	// Pool rows go to mp, the same parser as the cluster row; persistClusterResourcePools
    	// writes nothing when the 'resourcePool' entry is null.
    	persistClusterResourcePools((ManagedObjectReference)clusterDetailsMap.get("resourcePool"),mp,vmClient, vm_Mor_to_Uuid_map);
    	
    }
    
    
    /**
     * Fixed order: the host row on mp, then VM identity, events and resource pools, all on mpRaw.
     * vmCount and vmRunningCount come from the caller and are only stored. beginTimeInMins sets
     * the event window, where 0 means two hours back as handled in getEventInfo.
     */
    public void gatherData(ManagedObjectReference mor, MockParser mp, String primaryKey, HashMap hostDetailsMap, int vmCount, int vmRunningCount, MockParser mpRaw, VMClient vmClient, int beginTimeInMins, HashMap vm_Mor_to_Uuid_map) throws Exception{

    	persistHost(
    			(HostConfigInfo)hostDetailsMap.get("config"),
    			(HostListSummary) hostDetailsMap.get("summary"),
    			(String) hostDetailsMap.get("name"),
    			mp,
    			primaryKey,
    			vmCount,
    			vmRunningCount);
    	
    	//Persist VM identity
    	persistVmIdentity(vm_Mor_to_Uuid_map,mpRaw);
    	
    	//Persist event info for Host
    	String propEvtCollns = "module." + Module.getType() + "." + "eventCollectionStatus";
    	// The option name is built from the module type, as 'module.' + type +
    	// '.eventCollectionStatus', so each module type reads its own setting.
    	int eventCollectionStatus = ParserUtils.to_int(Module.getOption(propEvtCollns));
    	// Only 0 and 1 are handled; any other value skips event collection without writing a log
    	// line.
    	switch (eventCollectionStatus)
    	{
    	case 0:
    		m_Logger.info(m_LogPrefix + " Event collection is disabled.");
    		break;
    	case 1:
    		// Events are read for this host and, through the recursive entity filter built in
    		// getEventInfo, for everything beneath it.
    		getEventInfo(mor,beginTimeInMins,vmClient,mpRaw);// this call made to persist events occured in host
    		break;
    	}
    	
    	//Persist the Resource pool info
    	persistResourcePools(mor, (ManagedObjectReference)hostDetailsMap.get("parent"), mpRaw, vmClient, vm_Mor_to_Uuid_map);
    }
    
    /**
     * Unpacks 'config', 'guest' and 'summary' from the map; deviceName, ipAddress and
     * additionalInfo are not stored on the VM row itself but are copied onto every guest disk row.
     */
    public void gatherDataVM(ManagedObjectReference mor, VMClient vmClient, MockParser mp, HashMap vmDetailsMap, String deviceName, String ipAddress, String additionalInfo) throws Exception{
    	persistVirtualMachine(mor,
    			(VirtualMachineConfigInfo)vmDetailsMap.get("config"),
    			(GuestInfo)vmDetailsMap.get("guest"),
    			(VirtualMachineSummary)vmDetailsMap.get("summary"),
    			vmClient,
    			mp,
    			deviceName,
    			ipAddress,
    			additionalInfo);
    }

    /**
     * Templates use only 'config' and 'summary'; this path reads no guest object and makes no
     * remote stats call.
     */
    public void gatherDataTemplates(ManagedObjectReference mor, MockParser mp, HashMap vmTemplateDetailsMap) throws Exception{
    	persistTemplates((VirtualMachineConfigInfo)vmTemplateDetailsMap.get("config"),
    					( VirtualMachineSummary)vmTemplateDetailsMap.get("summary"), mp);
    }

    
    /**
     * Each group of fields is guarded on its own. Name and both statuses are always attempted, HA
     * and DRS fields need their config blocks, and capacity fields need the summary. A null status
     * is stored as the text 'null' because String.valueOf is used. Any exception ends the method
     * after logging, so fields added before the failure stay in mp and later ones are lost.
     */
    public void persistCluster(ClusterConfigInfo config, ComputeResourceSummary clusterSummary, String clusterName, ManagedEntityStatus configStatus, ManagedEntityStatus overallStatus, MockParser mp, String primaryKey){
    	
    	try{
    		mp.addValue("vmware_asset_cluster",primaryKey,"name", clusterName,false);
    		m_Logger.debug(m_LogPrefix + "ConfStatus = "+configStatus);
    		mp.addValue("vmware_asset_cluster",primaryKey,"configStatus", String.valueOf(configStatus),false);
	    	m_Logger.info(m_LogPrefix + "Overall Status of the Cluster - "+"("+clusterName+")"+" is "+ overallStatus);
	    	mp.addValue("vmware_asset_cluster",primaryKey,"overallStatus", String.valueOf(overallStatus),false);
    		if(config != null){
    			ClusterDasConfigInfo haConfig = config.getDasConfig();
    			if(haConfig != null)
    			{
			    	m_Logger.debug(m_LogPrefix + "AdmissionControl = "+haConfig.getAdmissionControlEnabled());
			    	// Admission control and ha_status are written whenever the HA block exists, as
			    	// String.valueOf of a Boolean, so an unset flag becomes 'null'; the failover
			    	// level is written only when it is set.
			    	mp.addValue("vmware_asset_cluster",primaryKey,"ha_admission_control_status",String.valueOf(haConfig.getAdmissionControlEnabled()),false);
    				
			    	if(haConfig.getFailoverLevel() != null){
			    		m_Logger.debug(m_LogPrefix + "Failover Level = "+ haConfig.getFailoverLevel());
				    	mp.addValue("vmware_asset_cluster",primaryKey,"ha_failover_level",String.valueOf(haConfig.getFailoverLevel()),false);
			    	}
			    	
			    	m_Logger.debug(m_LogPrefix + "Enable = "+haConfig.getEnabled());
			    	mp.addValue("vmware_asset_cluster",primaryKey,"ha_status",String.valueOf(haConfig.getEnabled()),false);
			    	

    			}
    			ClusterDrsConfigInfo drsConfig = config.getDrsConfig();
    			if(drsConfig != null){
			    	// The vMotion rate and default VM behaviour are optional in the DRS block, so
			    	// each is written only when present; the behaviour is stored by its enum text
			    	// value.
			    	if(drsConfig.getVmotionRate() != null )
			    	{
					   	m_Logger.debug(m_LogPrefix + "VMotion Rate = "+drsConfig.getVmotionRate());
					    mp.addValue("vmware_asset_cluster",primaryKey,"drs_Vmotion_rate",String.valueOf(drsConfig.getVmotionRate()),false);
			    	}
			    	
			   		m_Logger.debug(m_LogPrefix + "Vm Behiour = "+drsConfig.getDefaultVmBehavior());
			   		if(drsConfig.getDefaultVmBehavior() != null){
			   			mp.addValue("vmware_asset_cluster",primaryKey,"drs_behaviour_on_Vm",drsConfig.getDefaultVmBehavior().getValue(),false);
			    	}
			   		
			   		m_Logger.debug(m_LogPrefix + "Enable = "+drsConfig.getEnabled());
			    	// drs_status, like ha_status, is written for any present DRS block, even when
			    	// the flag itself is unset.
			    	mp.addValue("vmware_asset_cluster",primaryKey,"drs_status",String.valueOf(drsConfig.getEnabled()),false);
			    	
    			}
    		}
	    	
	    	// Six capacity values are copied from the summary exactly as returned, with no unit
	    	// conversion.
	    	if(clusterSummary != null){
	    		m_Logger.debug(m_LogPrefix + " Effective CPU = "+clusterSummary.getEffectiveCpu());
		    	mp.addValue("vmware_asset_cluster",primaryKey,"effective_cpu_mhz",String.valueOf(clusterSummary.getEffectiveCpu()),false);
		    	
		       	m_Logger.debug(m_LogPrefix + " Effective Mem = "+clusterSummary.getEffectiveMemory());
		    	mp.addValue("vmware_asset_cluster",primaryKey,"effective_mem_bytes",String.valueOf(clusterSummary.getEffectiveMemory()),false);
		       	
		    	m_Logger.debug(m_LogPrefix + " CPU Cores = "+clusterSummary.getNumCpuCores());
		    	mp.addValue("vmware_asset_cluster",primaryKey,"cpu_core_count",String.valueOf(clusterSummary.getNumCpuCores()),false);

		    	m_Logger.debug(m_LogPrefix + " CPU Thread = "+clusterSummary.getNumCpuThreads());
		    	mp.addValue("vmware_asset_cluster",primaryKey,"cpu_thread_count",String.valueOf(clusterSummary.getNumCpuThreads()),false);
		    	
		    	m_Logger.debug(m_LogPrefix + " Total CPU = "+clusterSummary.getTotalCpu());
		    	mp.addValue("vmware_asset_cluster",primaryKey,"total_cpu_mhz",String.valueOf(clusterSummary.getTotalCpu()),false);
		    	
		    	m_Logger.debug(m_LogPrefix + " Total Mem = "+clusterSummary.getTotalMemory());
		    	mp.addValue("vmware_asset_cluster",primaryKey,"total_mem_bytes",String.valueOf(clusterSummary.getTotalMemory()),false);	
	    	}
    	}
    	catch(Exception e)
	    {
    		// Swallowing the exception keeps a bad cluster from stopping gatherDataCluster before
    		// its resource-pool step.
    		m_Logger.error(m_LogPrefix + "  Caught Exception : " + " Name : " + e.getClass().getName() + " Message : " + e.getMessage() + " \nTrace : ");
	    }   	
    }
    
    /**
     * hostName is written first and unconditionally. HBA and VM counts need config, while
     * hardware, quick stats and connection state need the summary. Any exception is logged and
     * swallowed, so a partly filled host row can remain and gatherData still moves on to identity
     * and events.
     */
    public void persistHost(HostConfigInfo config, HostListSummary hostSummary, String hostName ,MockParser mp, String primaryKey, int vmCount, int vmRunningCount){
    	try{
        	mp.addValue("vmware_host",primaryKey,"hostName", hostName,false);
        	
		    if (config != null) {
		    	AboutInfo about = config.getProduct();
		    	// Product details go through persistAboutInfo, which adds eight about-info fields
		    	// to this same host row and needs a non-null AboutInfo.
		    	if(about != null)
		    		persistAboutInfo(about,primaryKey,mp);
		    	
		    	
		    	// Counters start at zero, so a host with no storage info or no adapters still
		    	// reports 0 for every HBA column instead of leaving them out.
		    	int hbaCount = 0;
		    	int fcHbaCount = 0;
		    	int pScsiHbaCount = 0;
		    	int iScsiHbaCount = 0;
		    	HostStorageDeviceInfo  strgInfo = config.getStorageDevice();
		    	if (strgInfo != null) {
	                HostHostBusAdapter[] hbaAdap = strgInfo.getHostBusAdapter();
	                if (hbaAdap != null) {
		                hbaCount = hbaAdap.length;
		                // Each adapter raises at most one typed counter, and adapters of any other
		                // class raise only the total. For example, two Fibre Channel, one iSCSI
		                // and one adapter of another type give hba_count 4, hba_fc_count 2,
		                // hba_iScsi_count 1 and hba_pScsi_count 0.
		                for (int j = 0; j < hbaCount; j++) {
		                    if (hbaAdap[j] instanceof HostFibreChannelHba)
		                    {
		                    	fcHbaCount++;
		                    }else if (hbaAdap[j] instanceof HostParallelScsiHba){
		                    	// Parallel SCSI adapters are counted in pScsiHbaCount and stored as
		                    	// hba_pScsi_count.
		                    	pScsiHbaCount++;
		                    }else if (hbaAdap[j] instanceof HostInternetScsiHba){
		                    	iScsiHbaCount++;
		                    }
		                }	                	
	                }
		    	}
		    	m_Logger.debug(m_LogPrefix + " hbaCount ="+hbaCount); 
		    	mp.addValue("vmware_host",primaryKey,"hba_count",String.valueOf(hbaCount),false);
		    	
		    	m_Logger.debug(m_LogPrefix + " fcHbaCount ="+fcHbaCount); 
		    	mp.addValue("vmware_host",primaryKey,"hba_fc_count",String.valueOf(fcHbaCount),false);
		    	
		    	m_Logger.debug(m_LogPrefix + " sasHbaCount ="+pScsiHbaCount);
		    	mp.addValue("vmware_host",primaryKey,"hba_pScsi_count",String.valueOf(pScsiHbaCount),false);
		    	
		    	m_Logger.debug(m_LogPrefix + " iScsiHbaCount ="+iScsiHbaCount);
		    	mp.addValue("vmware_host",primaryKey,"hba_iScsi_count",String.valueOf(iScsiHbaCount),false);
		    	
		    	// The VM counts sit inside the config check, so a host without config gets no
		    	// vm_count or vm_running_count. These counts and the numeric hardware values pass
		    	// true as the last addValue argument while descriptive fields pass false; keep a
		    	// column's flag when moving it.
		    	mp.addValue("vmware_host",primaryKey,"vm_count",String.valueOf(vmCount),true);
		    	mp.addValue("vmware_host",primaryKey,"vm_running_count",String.valueOf(vmRunningCount),true);	    	
		    	
		    	m_Logger.warn(m_LogPrefix + "Host Name ="+hostName+" # of VMs = "+vmCount+"   Running VMs = "+vmRunningCount);	
		    	
		    } 
		    if(hostSummary != null){
		    	HostHardwareSummary hostHardware = hostSummary.getHardware();
		    	if(hostHardware != null){
			    	// Hardware values are copied as text. Among them, cpu_mhz_average, memory
			    	// size, core and package counts use the true flag, but nic_count uses false.
			    	mp.addValue("vmware_host",primaryKey,"model", hostHardware.getModel(),false);
			    	mp.addValue("vmware_host",primaryKey,"vendor", hostHardware.getVendor(),false);
			    	mp.addValue("vmware_host",primaryKey,"uuid", hostHardware.getUuid(),false);
			    	mp.addValue("vmware_host",primaryKey,"processor_type", hostHardware.getCpuModel(),false);
			    	mp.addValue("vmware_host",primaryKey,"cpu_mhz_average", String.valueOf(hostHardware.getCpuMhz()),true);
			    	mp.addValue("vmware_host",primaryKey,"physical_mem_size_bytes", String.valueOf(hostHardware.getMemorySize()),true);
			    	mp.addValue("vmware_host",primaryKey,"cpu_core_count", String.valueOf(hostHardware.getNumCpuCores()),true);
			    	mp.addValue("vmware_host",primaryKey,"cpu_pkg_count", String.valueOf(hostHardware.getNumCpuPkgs()),true);										
			    	mp.addValue("vmware_host",primaryKey,"nic_count", String.valueOf(hostHardware.getNumNics()),false);										
		    	}
		    	
		    	
		    	HostListSummaryQuickStats hostQuick = hostSummary.getQuickStats();
		    	if(hostQuick != null){
		    		// Quick stats values are boxed and may be absent, so each is written only when
		    		// non-null, under an MHz column for CPU and an MB column for memory.
		    		if(hostQuick.getOverallCpuUsage() != null){
		    			
				    	m_Logger.debug(m_LogPrefix + " Overall CPU USage : "+hostQuick.getOverallCpuUsage());
						mp.addValue("vmware_host",primaryKey,"cpu_overall_usage_mhz", String.valueOf(hostQuick.getOverallCpuUsage()),true);
						
		    		}
		    		
		    		if(hostQuick.getOverallMemoryUsage() != null){
			    	mp.addValue("vmware_host",primaryKey,"mem_overall_usage_mb", String.valueOf(hostQuick.getOverallMemoryUsage()),true);

		    		}
		    	}	
		    	
		    	HostRuntimeInfo runTimeInfo = hostSummary.getRuntime();
		    	if(runTimeInfo != null){
		    		// The connection state is stored by its enum text, such as 'connected', and is
		    		// skipped when the runtime info or the state is absent.
		    		HostSystemConnectionState connectionState = runTimeInfo.getConnectionState();
		    		if(connectionState != null){
				    	m_Logger.debug(m_LogPrefix + " State : "+connectionState.getValue());
						mp.addValue("vmware_host",primaryKey,"connection_state", connectionState.getValue(),false);
		    		}
		    	}
		    }
		    
		       	//model, vendor, UUID, // processor info // NIC info // HBA info
    	}
    	catch(Exception e)
	    {
    		// Catches everything, including null dereferences in the nested getters, so one bad
    		// host summary does not abort gatherData.
    		m_Logger.error(m_LogPrefix + "  Caught Exception : " + " Name : " + e.getClass().getName() + " Message : " + e.getMessage() + " \nTrace : ");
	    }
    }

    
	/**
	 * The shared map holds two kinds of entries: a key mapped to a VM UUID, and the same key plus
	 * '_name' mapped to the VM name. Each plain key gives one vmware_vm_identity row keyed by that
	 * key, holding vmUuid and vmName; keys 'vm-7' and 'vm-7_name' give one row 'vm-7'. A missing
	 * name entry is written as the text 'null'. A non-String key fails the cast and ends the loop
	 * at the catch.
	 */
	public void persistVmIdentity(HashMap vm_Mor_to_Uuid_map, MockParser mpRaw){
    	try{
    		Set mapSet = vm_Mor_to_Uuid_map.keySet();
    		
    		if(mapSet == null) return;
    		
    		Iterator mapSetIter = mapSet.iterator();
    		
    		while(mapSetIter.hasNext()){
    			String key = (String)mapSetIter.next();
    			
    			// HashMap allows a null key; it is passed over instead of producing a row keyed
    			// null.
    			if(key == null) continue;
    			
    			// entries ending in "_name" hold the VM name for the matching key
    			if(key.endsWith("_name")) continue;
    			
	    	    // String.valueOf turns the stored UUID object into text, so a null value becomes
	    	    // 'null' rather than an exception.
	    	    mpRaw.addValue("vmware_vm_identity",key,"vmUuid", String.valueOf(vm_Mor_to_Uuid_map.get(key)),false);
    			mpRaw.addValue("vmware_vm_identity",key,"vmName", String.valueOf(vm_Mor_to_Uuid_map.get(key+"_name")),false);
    			m_Logger.debug(m_LogPrefix + "Key = "+ String.valueOf(key) +" Name ="+vm_Mor_to_Uuid_map.get(key+"_name"));
    		}
		    
    	}
    	catch(Exception e){
    		m_Logger.error(m_LogPrefix + "  Caught Exception : " + " Name : " + e.getClass().getName() + " Message : " + e.getMessage() + " \nTrace : ");
    	}
    	
    }
    
    /**
     * Nothing is written unless the config carries a UUID, which becomes the primary key of the VM
     * row and the prefix of its disk and identity keys. The files, allocation, hardware, guest and
     * summary sections each check their own object, so any one may be missing. There is no catch
     * here, so a remote or data error propagates to gatherDataVM's caller.
     */
    public void persistVirtualMachine(ManagedObjectReference mor, VirtualMachineConfigInfo vmConf, GuestInfo vmGuest, VirtualMachineSummary vmSummary, VMClient vmClient, MockParser mp, String deviceName, String ipAddress, String additionalInfo) throws Exception
    {
		String primaryKey = null;
		if (vmConf !=null){
			primaryKey = vmConf.getUuid();
			String vmName = vmConf.getName();
			if (primaryKey != null){
				// vmId holds the same UUID that serves as the row key.
				mp.addValue("vmware_virtual_machine",primaryKey,"vmId", primaryKey,false);
	    		mp.addValue("vmware_virtual_machine",primaryKey,"name", vmName,false);
	    		
	    		m_Logger.warn(m_LogPrefix + " VM Name    = " +vmConf.getName() + "  Guest Name = "+vmConf.getGuestFullName());
		    		// guestName and guestId are first taken from the config; when guest info
		    		// exists they are added again further down from the running guest, after these
		    		// values.
		    		mp.addValue("vmware_virtual_machine",primaryKey,"guestName", vmConf.getGuestFullName(),false);	
		    	
		    		mp.addValue("vmware_virtual_machine",primaryKey,"guestId", vmConf.getGuestId(),false);
		    		m_Logger.debug(m_LogPrefix + "  Guest Id   = " +vmConf.getGuestId());
		    	
		    		mp.addValue("vmware_virtual_machine",primaryKey,"locationId", vmConf.getLocationId(),false);
		    		m_Logger.debug(m_LogPrefix + "  Location Id= "+vmConf.getLocationId());
		    	
		    		Calendar modTime = vmConf.getModified();
		    		if(modTime != null && modTime.getTime() != null){
		    			// The modification time is stored as epoch milliseconds via
		    			// Calendar.getTime().getTime(), and only when both the Calendar and its
		    			// Date exist.
		    			mp.addValue("vmware_virtual_machine",primaryKey,"lastModifiedTime", String.valueOf(modTime.getTime().getTime()),false);
		    			m_Logger.debug(m_LogPrefix + "  Last Modified Time = "+String.valueOf(modTime.getTime()));
		    		}
		    	
		    		VirtualMachineFileInfo vmFile = vmConf.getFiles();
		    		if(vmFile != null){
		    			mp.addValue("vmware_virtual_machine",primaryKey,"configFilePath", vmFile.getVmPathName(),false);
			    		m_Logger.debug(m_LogPrefix + "  VM Configuration File Path = "+vmFile.getVmPathName());
			    	
			    		mp.addValue("vmware_virtual_machine",primaryKey,"logDirectory", vmFile.getLogDirectory(),false);
			    		m_Logger.debug(m_LogPrefix + "  VM Log File Directory      = "+ vmFile.getLogDirectory());  		
		    		}
		    	
		    		ResourceAllocationInfo cpuAll = vmConf.getCpuAllocation();
		    		if (cpuAll !=null){
		    			// Limits and reservations are boxed and optional, so each is written only
		    			// when set, under MHz-named columns for CPU and plain columns for memory,
		    			// which the logs label MB.
		    			if(cpuAll.getLimit()!=null){
				    		mp.addValue("vmware_virtual_machine",primaryKey,"cpuLimit_in_mhz", String.valueOf(cpuAll.getLimit()),false);	
				    		m_Logger.debug(m_LogPrefix + "  CPU Limit = "+ cpuAll.getLimit()+" MHZ");
		    			}
			    	
		    			if(cpuAll.getReservation()!=null){
				    		mp.addValue("vmware_virtual_machine",primaryKey,"cpuReservation_in_mhz", String.valueOf(cpuAll.getReservation()),false);
				    		m_Logger.debug(m_LogPrefix + "  CPU Reservation = "+cpuAll.getReservation()+" MHZ");
		    			}
		    		}
		    	
		    		ResourceAllocationInfo memAll = vmConf.getMemoryAllocation();
		    		if (memAll !=null){
		    			if(memAll.getLimit()!=null){
		    				mp.addValue("vmware_virtual_machine",primaryKey,"memLimit", String.valueOf(memAll.getLimit()),false);	
				    		m_Logger.debug(m_LogPrefix + "  Memory Limit = "+ memAll.getLimit()+" MB");
		    			}
			    	
		    			if(memAll.getReservation()!=null){
		    				mp.addValue("vmware_virtual_machine",primaryKey,"memReservation", String.valueOf(memAll.getReservation()),false);
				    		m_Logger.debug(m_LogPrefix + "  Memory Reservation = "+memAll.getReservation()+" MB");
		    			}
		    		}
			    	

		    		
		    		VirtualHardware vmHardware = vmConf.getHardware();
		    		if(vmHardware!=null){	    	
		    			m_Logger.debug(m_LogPrefix + " Hardware Details");			    	
		    			// numberOfCpu and memSize pass true here, but persistTemplates passes
		    			// false for the same fields.
		    			mp.addValue("vmware_virtual_machine",primaryKey,"numberOfCpu", String.valueOf(vmHardware.getNumCPU()),true);
		    			m_Logger.debug(m_LogPrefix + "  Number of CPUs = " + vmHardware.getNumCPU());			    	
		    			
		    			mp.addValue("vmware_virtual_machine",primaryKey,"memSize", String.valueOf(vmHardware.getMemoryMB()),true);
		    			
		    			// Remote stats query for this VM's active memory, with its arguments
		    			// passed to VMClient unchanged. The thread check right after it stops the
		    			// method, before any further rows are written, when gathering was stopped
		    			// during the call.
		    			long memActive_queryStats = vmClient.getActiveMemory(mor,new Integer(20),"normal",new Integer(1));
		    			if (!isThreadRunnable()) throw new InterruptedException();	    
		    			
		    			// A zero result writes '0' as the percentage instead of computing one.
		    			if(memActive_queryStats != 0){
		    		    	m_Logger.debug(m_LogPrefix + "  Guest Memory Usage = "+memActive_queryStats/1024+" MB");			    	
	
		    				int memHW = vmHardware.getMemoryMB();
		    		    	m_Logger.debug(m_LogPrefix + "  Memory Size  = "+vmHardware.getMemoryMB()+" MB");
		    				
		    		    	// Percentage = (active / 1024, integer division) / configured MB *
		    		    	// 100. For example, 524288 with 2048 MB configured gives 512 / 2048 *
		    		    	// 100 = 25.0; an active value of 1500 becomes 1 before the division.
		    		    	Float percentage = new Float ((float)((memActive_queryStats/1024)) /memHW * 100);
		    		    	m_Logger.debug(m_LogPrefix + "  Guest Memory Usage (%) = "+percentage.floatValue() + "%");	
		    		    	
		    		    	mp.addValue("vmware_virtual_machine",primaryKey,"guestMemUsagePercentage", String.valueOf(percentage),true);	
		    			}
		    			else{
		    				mp.addValue("vmware_virtual_machine",primaryKey,"guestMemUsagePercentage", "0",true);
		    					
		    			}
		    		}
		    	
		    		// Guest sections depend only on the guest object; disk, NIC and the remaining
		    		// guest fields are each skipped when their part is absent.
		    		if(vmGuest!=null){
			    		// Disk Information
			    		GuestDiskInfo[] diskInfos = vmGuest.getDisk();
			    		if(diskInfos!=null){
			    			int diskInfoSize = diskInfos.length;    		
			    			for (int p=0;p<diskInfoSize;p++){
			    				
			    				// Disk rows are keyed by the UUID joined directly to the disk
			    				// path, such as '<uuid>/var', so the same path reported twice for
			    				// one VM maps to one key.
			    				String key = primaryKey + diskInfos[p].getDiskPath();
			    				// Capacity and free space are written exactly as returned, without
			    				// conversion.
			    				mp.addValue("vmware_virtual_machine_disk",key,"capacity_in_mb", String.valueOf(diskInfos[p].getCapacity()),false);
			    				mp.addValue("vmware_virtual_machine_disk",key,"fileSystemId", diskInfos[p].getDiskPath(),false);
			    				m_Logger.debug(m_LogPrefix + " DiskPath = "+ diskInfos[p].getDiskPath());
			    				mp.addValue("vmware_virtual_machine_disk",key,"freeSpace_in_mb", String.valueOf(diskInfos[p].getFreeSpace()),false);
			    				mp.addValue("vmware_virtual_machine_disk",key,"uuid", primaryKey,false);
			    				mp.addValue("vmware_virtual_machine_disk",key,"vmName",vmName,false);
			    				mp.addValue("vmware_virtual_machine_disk",key,"deviceName", deviceName,false);
			    				mp.addValue("vmware_virtual_machine_disk",key,"deviceIP", ipAddress,false);
			    				mp.addValue("vmware_virtual_machine_disk",key,"additionalInfo", additionalInfo,false);
			    			}
			    		}
			    		
			    		// Nic Information
			    		GuestNicInfo[] nicInfos = vmGuest.getNet();
			    		GuestNicInfo nicInfo;
			    		if(nicInfos!=null){
			    			m_Logger.warn(m_LogPrefix + "  Gathering NIC information for VM "+primaryKey);
			    			int nicInfoSize = nicInfos.length;    		
			    			for (int q=0;q<nicInfoSize;q++){
	
			    				nicInfo = nicInfos [q];
			    			
			    		    	String [] ipAddresses = nicInfo.getIpAddress();
			    		    	if (ipAddresses != null) {		    	    	
			    		    		for (String ip : ipAddresses) {
			    		    			if (null == ip || !ip.contains(":")) { 	// skips IPv6 addresses
			    		    				m_Logger.info(m_LogPrefix + " IP Address = "+ip+" for vm uid "+primaryKey);
			    		    				mp.addValue("vmware_host_identity",primaryKey+":"+ip,"hostIdentity",ip,false);
			    		    				
			    		    			} 	
			    		    				
			    		    		}			    		    					    			
			    		    	} 
			    			}
			    		}
			    	
			    		// Guest Information
				    	m_Logger.debug(m_LogPrefix + "  Guest Details");
				    	// guestFamily, guestState and guestIpAddress come only from here;
				    	// guestName and guestId repeat fields written earlier from the config.
				    	mp.addValue("vmware_virtual_machine",primaryKey,"guestFamily", vmGuest.getGuestFamily(),false);
				    	m_Logger.debug(m_LogPrefix + "  Guest OS Family = "+vmGuest.getGuestFamily());
				    	
				    	mp.addValue("vmware_virtual_machine",primaryKey,"guestName", vmGuest.getGuestFullName(),false);
				    	m_Logger.debug(m_LogPrefix + "  Guest OS Name   = "+ vmGuest.getGuestFullName());
				    	
				    	mp.addValue("vmware_virtual_machine",primaryKey,"guestId", vmGuest.getGuestId(),false);
				    	m_Logger.debug(m_LogPrefix + "  Guest ID\t\t   = "+ vmGuest.getGuestId());
				    	
				    	mp.addValue("vmware_virtual_machine",primaryKey,"guestState", vmGuest.getGuestState(),false);
				    	m_Logger.debug(m_LogPrefix + "  Guest State\t   = "+ vmGuest.getGuestState());
				    	
				    	mp.addValue("vmware_virtual_machine",primaryKey,"guestIpAddress", vmGuest.getIpAddress(),false);
				    	m_Logger.info(m_LogPrefix + "  Guest IP Address= "+ vmGuest.getIpAddress());
				    	
				    	// The tools status enum is stored by its text value and only when present,
				    	// while tools version and guest IP are passed as they are, even when null.
				    	if(vmGuest.getToolsStatus()!= null){
				    		mp.addValue("vmware_virtual_machine",primaryKey,"guestVmWareToolsStatus", vmGuest.getToolsStatus().getValue(),false);
				    		m_Logger.debug(m_LogPrefix + "  VM Tools status = "+ vmGuest.getToolsStatus());
				    	}
				    	
				    	mp.addValue("vmware_virtual_machine",primaryKey,"guestVmWareToolsVersion", vmGuest.getToolsVersion(),false);
				    	m_Logger.debug(m_LogPrefix + "Vmware Tools Version = "+ vmGuest.getToolsVersion());
				    	
				    	if(vmGuest.getHostName()!= null){
				    		mp.addValue("vmware_virtual_machine",primaryKey,"guestDnsName", vmGuest.getHostName(),false);
				    		m_Logger.debug(m_LogPrefix + "  Host Name\t   = "+ vmGuest.getHostName());
				    	}
		    		}
			    	
			    	// This block sits outside the guest check, so status, runtime, config summary
			    	// and quick stats are written even for a VM without guest info.
			    	if (vmSummary != null){
			    		
			    		ManagedEntityStatus status = vmSummary.getOverallStatus();
			    		if(status != null){
			    			mp.addValue("vmware_virtual_machine",primaryKey,"status", status.getValue(),false);
			    			m_Logger.debug(m_LogPrefix + "  Status = " +status.getValue());
			    		}
			    		
			    		VirtualMachineRuntimeInfo vmRunTimeInfo = vmSummary.getRuntime();
			    		if (vmRunTimeInfo != null){
			    			
			    			Calendar bootTime = vmRunTimeInfo.getBootTime();
			    			// Boot time uses epoch milliseconds, the same form as
			    			// lastModifiedTime.
			    			if(bootTime!=null && bootTime.getTime() != null){
			    				mp.addValue("vmware_virtual_machine",primaryKey,"bootTime", String.valueOf(bootTime.getTime().getTime()),false);
			    				m_Logger.debug(m_LogPrefix + "  Boot Time = " + String.valueOf(bootTime.getTime()));
			    			}
			    		
			    			if(vmRunTimeInfo.getConnectionState() != null){
			    				mp.addValue("vmware_virtual_machine",primaryKey,"connectionState", vmRunTimeInfo.getConnectionState().getValue(),false);
			    				m_Logger.debug(m_LogPrefix + "  Connection State = " + vmRunTimeInfo.getConnectionState());
			    			}
			    		
			    			if(vmRunTimeInfo.getMaxCpuUsage() != null){
			    				// Max CPU, max memory, overhead and quick stats pass true, while
			    				// status, state and count fields pass false.
			    				mp.addValue("vmware_virtual_machine",primaryKey,"cpuMaxUsage_in_mhz", String.valueOf(vmRunTimeInfo.getMaxCpuUsage()),true);
			    				m_Logger.debug(m_LogPrefix + "  Maximum CPU Usage = " + vmRunTimeInfo.getMaxCpuUsage()+ " MHZ");
			    			}
			    		
			    			if(vmRunTimeInfo.getMaxMemoryUsage() != null){
			    				mp.addValue("vmware_virtual_machine",primaryKey,"memMaxUsage", String.valueOf(vmRunTimeInfo.getMaxMemoryUsage()),true);
			    				m_Logger.debug(m_LogPrefix + "  Maximum Mem Usage = " + vmRunTimeInfo.getMaxMemoryUsage()+ " MB ");
			    			}
			    		
			    			if(vmRunTimeInfo.getMemoryOverhead() != null){
			    				mp.addValue("vmware_virtual_machine",primaryKey,"memOverHead", String.valueOf(vmRunTimeInfo.getMemoryOverhead()),true);
			    				m_Logger.debug(m_LogPrefix + "  Mem Overhead = " + vmRunTimeInfo.getMemoryOverhead()+ " BYTES ");
			    			}
			    		
			    			if(vmRunTimeInfo.getPowerState() != null){
			    				mp.addValue("vmware_virtual_machine",primaryKey,"powerState", vmRunTimeInfo.getPowerState().getValue(),false);
			    				m_Logger.debug(m_LogPrefix + "  Power State = " + vmRunTimeInfo.getPowerState().getValue());
			    			}		    		
			    		}
			    	
			    		VirtualMachineConfigSummary vmConfigurationDetails = vmSummary.getConfig();
			    		if(vmConfigurationDetails !=null){
			    			
			    			if(vmConfigurationDetails.getNumEthernetCards()!=null){
			    				mp.addValue("vmware_virtual_machine",primaryKey,"numberOfEthernetCards", String.valueOf(vmConfigurationDetails.getNumEthernetCards()),false);
			    				m_Logger.debug(m_LogPrefix + "  Number of Ethernet Cards = " + vmConfigurationDetails.getNumEthernetCards());
			    			}
			    			
			    			if(vmConfigurationDetails.getNumVirtualDisks()!=null){
			    				mp.addValue("vmware_virtual_machine",primaryKey,"numberOfVirtualDisks", String.valueOf(vmConfigurationDetails.getNumVirtualDisks()),false);
			    				m_Logger.debug(m_LogPrefix + "  Number of Virtual Disks  = " + vmConfigurationDetails.getNumVirtualDisks());
			    			}
			    		}	    		
			    		// Live guest memory, host memory and CPU usage come from quick stats; each
			    		// boxed value is skipped when absent.
			    		VirtualMachineQuickStats quickStats = vmSummary.getQuickStats();
			    		if(quickStats != null){
			    			if(quickStats.getGuestMemoryUsage() != null){
			    				mp.addValue("vmware_virtual_machine",primaryKey,"guestMemUsage", String.valueOf(quickStats.getGuestMemoryUsage()),true);
			    				m_Logger.debug(m_LogPrefix + "  Guest Memory Usage = " + quickStats.getGuestMemoryUsage() + " MB ");
			    			}
			    		
			    			if(quickStats.getHostMemoryUsage() != null){
			    				mp.addValue("vmware_virtual_machine",primaryKey,"hostMemUsage", String.valueOf(quickStats.getHostMemoryUsage()),true);
			    				m_Logger.debug(m_LogPrefix + "  Host Memory Usage  = " + quickStats.getHostMemoryUsage() + " MB ");
			    			}
			    		
			    			if(quickStats.getOverallCpuUsage() != null){
			    				mp.addValue("vmware_virtual_machine",primaryKey,"overallCpuUsage_in_mhz", String.valueOf(quickStats.getOverallCpuUsage()),true);
			    				m_Logger.debug(m_LogPrefix + "  Host CPU Usage  = " + quickStats.getOverallCpuUsage() + " MHZ ");
			    			}
			    		}	    		
			    	}	    	
				}
    	}
    }
    
    /**
     * Mirrors the VM writer, but writes rows to vmware_virtual_machine_template, reads no guest
     * object, makes no stats call, writes no disk or NIC rows, and passes false as the flag for
     * every field. A config without a UUID writes nothing. There is no catch, so errors reach the
     * caller.
     */
    public void persistTemplates(VirtualMachineConfigInfo vmConf, VirtualMachineSummary vmSummary, MockParser mp) throws Exception
    {
		String primaryKey = null;
		if (vmConf !=null){
			primaryKey = vmConf.getUuid();
			if (primaryKey != null){
				mp.addValue("vmware_virtual_machine_template",primaryKey,"vmId", primaryKey,false);
	    		mp.addValue("vmware_virtual_machine_template",primaryKey,"name", vmConf.getName(),false);
	    		m_Logger.warn(m_LogPrefix + " VM Template Name = " +vmConf.getName()+"("+primaryKey+")");
	    		
	    		mp.addValue("vmware_virtual_machine_template",primaryKey,"guestName", vmConf.getGuestFullName(),false);	
	    		m_Logger.debug(m_LogPrefix + "  Guest Name = " +vmConf.getGuestFullName());
		    	
	    		mp.addValue("vmware_virtual_machine_template",primaryKey,"guestId", vmConf.getGuestId(),false);
	    		m_Logger.debug(m_LogPrefix + "  Guest Id   = " +vmConf.getGuestId());
		    	
	    		Calendar modTime = vmConf.getModified();
	    		if(modTime != null && modTime.getTime() != null){
	    			mp.addValue("vmware_virtual_machine_template",primaryKey,"lastModifiedTime", String.valueOf(modTime.getTime().getTime()),false);
	    			m_Logger.debug(m_LogPrefix + "  Last Modified Time = "+String.valueOf(modTime.getTime()));
	    		}
		    	
	    		VirtualMachineFileInfo vmFile = vmConf.getFiles();
	    		if(vmFile != null){
	    			mp.addValue("vmware_virtual_machine_template",primaryKey,"configFilePath", vmFile.getVmPathName(),false);
		    		m_Logger.debug(m_LogPrefix + "  VM Configuration File Path = "+vmFile.getVmPathName());
		    	
		    		mp.addValue("vmware_virtual_machine_template",primaryKey,"logDirectory", vmFile.getLogDirectory(),false);
		    		m_Logger.debug(m_LogPrefix + "  VM Log File Directory      = "+ vmFile.getLogDirectory());  		
	    		}

	    		VirtualHardware vmHardware = vmConf.getHardware();
	    		if(vmHardware!=null){	    	
	    			m_Logger.debug(m_LogPrefix + " Hardware Details");			    	
	    			mp.addValue("vmware_virtual_machine_template",primaryKey,"numberOfCpu", String.valueOf(vmHardware.getNumCPU()),false);
	    			m_Logger.debug(m_LogPrefix + "  Number of CPUs = " + vmHardware.getNumCPU());
	    			mp.addValue("vmware_virtual_machine_template",primaryKey,"memSize", String.valueOf(vmHardware.getMemoryMB()),false);
	    		}
		    	
	    		
		    	if (vmSummary != null){
		    		ManagedEntityStatus status = vmSummary.getOverallStatus();
		    		if(status != null){
		    			mp.addValue("vmware_virtual_machine_template",primaryKey,"status", status.getValue(),false);
		    			m_Logger.debug(m_LogPrefix + "  Status = " +status.getValue());
		    		}
		    		
	    			// The tools status comes from the summary's guest part. When that part exists
	    			// but has no status, 'notRunning' is stored; when the part is missing, no
	    			// status is written at all.
	    			VirtualMachineGuestSummary guestSummary = vmSummary.getGuest();
	    			if(guestSummary != null){
		    			if(guestSummary.getToolsStatus()!= null){
		    				mp.addValue("vmware_virtual_machine_template",primaryKey,"guestVmWareToolsStatus", guestSummary.getToolsStatus().getValue(),false);
		    				m_Logger.debug(m_LogPrefix + "  VM Tools status = "+ guestSummary.getToolsStatus());
		    			}
		    			else {
		    	    		mp.addValue("vmware_virtual_machine_template",primaryKey,"guestVmWareToolsStatus", "notRunning",false);
		    			}
	    			}
		    		
		    		VirtualMachineRuntimeInfo vmRunTimeInfo = vmSummary.getRuntime();
		    		if (vmRunTimeInfo != null){
		    			
		    			Calendar bootTime = vmRunTimeInfo.getBootTime();
		    			if(bootTime!=null && bootTime.getTime() != null){
		    				mp.addValue("vmware_virtual_machine_template",primaryKey,"bootTime", String.valueOf(bootTime.getTime().getTime()),false);
		    				m_Logger.debug(m_LogPrefix + "  Boot Time = " + String.valueOf(bootTime.getTime()));
		    			}
		    		
		    			if(vmRunTimeInfo.getConnectionState() != null){
		    				mp.addValue("vmware_virtual_machine_template",primaryKey,"connectionState", vmRunTimeInfo.getConnectionState().getValue(),false);
		    				m_Logger.debug(m_LogPrefix + "  Connection State = " + vmRunTimeInfo.getConnectionState());
		    			}

		    		
		    			if(vmRunTimeInfo.getMemoryOverhead() != null){
		    				mp.addValue("vmware_virtual_machine_template",primaryKey,"memOverHead", String.valueOf(vmRunTimeInfo.getMemoryOverhead()),false);
		    				m_Logger.debug(m_LogPrefix + "  Mem Overhead = " + vmRunTimeInfo.getMemoryOverhead()+ " BYTES ");
		    			}
		    		
		    			if(vmRunTimeInfo.getPowerState() != null){
		    				mp.addValue("vmware_virtual_machine_template",primaryKey,"powerState", vmRunTimeInfo.getPowerState().getValue(),false);
		    				m_Logger.debug(m_LogPrefix + "  Power State = " + vmRunTimeInfo.getPowerState().getValue());
		    			}		    		
		    		}
		    	
		    		// Only the Ethernet card count is read from the config summary here.
		    		VirtualMachineConfigSummary vmConfigurationDetails = vmSummary.getConfig();
		    		if(vmConfigurationDetails != null){
			    		if(vmConfigurationDetails.getNumEthernetCards()!=null){
		    				mp.addValue("vmware_virtual_machine_template",primaryKey,"numberOfEthernetCards", String.valueOf(vmConfigurationDetails.getNumEthernetCards()),false);
		    				m_Logger.debug(m_LogPrefix + "  Number of Ethernet Cards = " + vmConfigurationDetails.getNumEthernetCards());
			    		}					
		    		}
		    		

		    	}	    	
			}
    	}
    }    
    
    /**
     * Adds eight product fields to the host row and dereferences abt without a check, relying on
     * persistHost to call it only with a non-null value. The product vendor goes to
     * product_vendor, a column separate from the hardware 'vendor' column that persistHost writes.
     */
    public void persistAboutInfo(AboutInfo abt,String primaryKey, MockParser mp){
    	mp.addValue("vmware_host",primaryKey,"apiType", abt.getApiType(),false);
    	m_Logger.debug("API Type    = " + abt.getApiType());
    	
    	mp.addValue("vmware_host",primaryKey,"apiVersion", abt.getApiVersion(),false);
    	m_Logger.debug("API Version = " + abt.getApiVersion());

    	mp.addValue("vmware_host",primaryKey,"fullName", abt.getFullName(),false);
    	m_Logger.debug("Full Name   = " + abt.getFullName());
    	
    	mp.addValue("vmware_host",primaryKey,"build", abt.getBuild(),false);
    	m_Logger.debug("BUILD       = " + abt.getBuild());
    	
    	mp.addValue("vmware_host",primaryKey,"osType", abt.getOsType(),false);
    	m_Logger.debug("OS Type     = " + abt.getOsType());
    	
    	mp.addValue("vmware_host",primaryKey,"productLineId", abt.getProductLineId(),false);
    	m_Logger.debug("ProductLine = " + abt.getProductLineId());
    	
    	mp.addValue("vmware_host",primaryKey,"product_vendor", abt.getVendor(),false);
    	m_Logger.debug("Vendor\t   = " + abt.getVendor());
    	
    	mp.addValue("vmware_host",primaryKey,"version", abt.getVersion(),false);
    	m_Logger.debug("Version     = " + abt.getVersion());
    }
    
	/**
	 * Builds a filter for mor and every entity beneath it over a time window, creates an event
	 * collector on the server, and reads its latest page. When that page is full, it walks older
	 * pages until none remain. Every page goes through persistEvents onto mp. Remote faults are
	 * logged and swallowed, InterruptedException from the thread check propagates, and the finally
	 * block destroys any collector that was created.
	 */
	public void getEventInfo(ManagedObjectReference mor, int beginTimeInMins, VMClient vmClient, MockParser mp) throws InterruptedException
    {
    	
    	EventFilterSpec espec = new EventFilterSpec();
		// Serves as the collector page size, as the size of each backward read, and as the
		// threshold that marks the latest page as full.
		final int PAGE_SIZE = 120;
		EventFilterSpecByEntity es = new EventFilterSpecByEntity();
    	es.setEntity(mor);
		es.setRecursion(EventFilterSpecRecursionOption.all);    		
		espec.setEntity(es);
		
		// Full messages are requested because persistEvents both filters and stores events by
		// their full formatted message.
		espec.setDisableFullMessage(new Boolean(false));
		ManagedObjectReference colRef = null;
		try{  		
	        Calendar calenderToBeginTime = Calendar.getInstance();
	        // Window start: 0 means two hours back; any other value means that many minutes back.
	        // At 10:00, a value of 30 starts the window at 09:30, and a value of 0 starts it at
	        // 08:00.
	        if(beginTimeInMins == 0){
	        	calenderToBeginTime.add(Calendar.HOUR_OF_DAY, -2);
	        }
	        else{
	        	calenderToBeginTime.add(Calendar.MINUTE, -beginTimeInMins);
	        }
	        
	        EventFilterSpecByTime timeSpec = new EventFilterSpecByTime();
	        // Only a begin time is set on the time filter; no end time is given.
	        timeSpec.setBeginTime(calenderToBeginTime);
	    	
	        m_Logger.warn("timeSpec------------>"+timeSpec.getBeginTime().getTime());
	    	
	        espec.setTime(timeSpec);
	    	
			// colRef stays null until this call returns, and the finally block uses that to decide
			// whether a collector needs destroying.
			colRef = vmClient.getService().createCollectorForEvents(vmClient.getServiceContent().getEventManager(), espec);
			
			if (!isThreadRunnable()) throw new InterruptedException();
		
			vmClient.getService().setCollectorPageSize(colRef, PAGE_SIZE); 
	    		
			if (!isThreadRunnable()) throw new InterruptedException();   		
	    		
			// latestPage is read as a property of the collector; a null result means no events in
			// the window and leads only to a debug line.
			ArrayOfEvent evArray = (ArrayOfEvent)vmClient.getObjectOfMOR(colRef, "latestPage");
			if (!isThreadRunnable()) throw new InterruptedException();
			
			if(evArray != null){
				Event[] events;
				events = evArray.getEvent();  
				persistEvents(events,mp);
		    		
				// A full latest page means older events in the time window may remain. In that
				// case the collector is reset and walked backwards page by page.
				if(events != null && events.length >= PAGE_SIZE )
				{
					// The reset comes before the backward reads, which depend on the position it
					// sets.
					vmClient.getService().resetCollector(colRef);
		    				
					// The loop ends only when a read returns null. Each page, even an empty array,
					// is passed to persistEvents, and the thread check runs before each page is
					// stored.
					while(events !=null){		    					
						events = vmClient.getService().readPreviousEvents(colRef,PAGE_SIZE); 
						if (!isThreadRunnable()) throw new InterruptedException();
						persistEvents(events,mp);		    					
					}
				}
			}
			else{
				m_Logger.debug(m_LogPrefix + " No events occured in the last "+ beginTimeInMins + " minutes");
			}
		}
		catch(RuntimeFault rF){
			// Fault details are logged and the method returns normally, so gatherData goes on to
			// the resource pools.
			m_Logger.error(m_LogPrefix + "RunTime Fault Message :" +rF.getMessage());
			m_Logger.error(m_LogPrefix + "Fault Reason = " +rF.getFaultReason());
			m_Logger.error(m_LogPrefix + "Fault String = " +rF.getFaultString());
		}
		catch(RemoteException rE){
			m_Logger.error(m_LogPrefix + "RunTime Exception", rE );
		}
		finally{
			// Collectors live on the server, so this one is destroyed once its pages have been
			// read, and also when a fault or a stop ends the walk early.
			if(colRef != null){
				try{
					vmClient.getService().destroyCollector(colRef);
				}
				catch(RemoteException rE){
					m_Logger.error(m_LogPrefix + "RunTime Exception", rE );
				}
			}
		}
    }
    
    /**
     * Writes one vmware_event row per kept event, keyed by the event's numeric key as text. An
     * event is skipped when its full message is null or contains 'logged' or 'Alarm' anywhere; the
     * match is case-sensitive, so a message containing 'alarm' in lower case is kept.
     */
    public void persistEvents(Event[] event , MockParser mp)
    {
    	if(event!= null)
    	{
    		String primaryKey = null;
	    	for(int i =0 ; i<event.length; i++)		    		
	    	{
	    		// persisting events only with proper message.
	    		if(event[i].getFullFormattedMessage() != null && event[i].getFullFormattedMessage().indexOf("logged") == -1 && event[i].getFullFormattedMessage().indexOf("Alarm") == -1){
	    		    // The same event key on two pages maps to the same row key.
	    		    primaryKey = String.valueOf(event[i].getKey());
	    		    mp.addValue("vmware_event",primaryKey,"keyId", primaryKey,false);	
	    		    
	    		    // Related entity references are stored by their display names and only when
	    		    // present; userName is written even when null.
	    		    if(event[i].getComputeResource() != null){
	    		    	mp.addValue("vmware_event",primaryKey,"computeResourceRef", event[i].getComputeResource().getName(),false);
	    		    }
	    		    
	    		    if(event[i].getCreatedTime() != null){
	    		    	mp.addValue("vmware_event",primaryKey,"createdTime", String.valueOf(event[i].getCreatedTime().getTimeInMillis()),false);
	    		    }
	    		    
	    		    if(event[i].getDatacenter() != null){
	    		    	mp.addValue("vmware_event",primaryKey,"dataCenterRef", event[i].getDatacenter().getName(),false);
	    		    }	    		    
	    		    
	    		    if(event[i].getHost() != null){
	    		    	mp.addValue("vmware_event",primaryKey,"hostRef", event[i].getHost().getName(),false);
	    		    }
	    		    
	    		    mp.addValue("vmware_event",primaryKey,"message", event[i].getFullFormattedMessage(),false);
	    		    mp.addValue("vmware_event",primaryKey,"userName", event[i].getUserName(),false);
	    		    
	    		    if(event[i].getVm() != null){
	    		    	 mp.addValue("vmware_event",primaryKey,"virtualMachineRef", event[i].getVm().getName(),false);
	    		    }	    		    
	    		    
	    		    m_Logger.debug("Event Id  =" + event[i].getKey());		    		    
	    		    m_Logger.debug("Type =" + event[i].getClass().getName());
	    		    m_Logger.debug("Create Time =" + event[i].getCreatedTime().getTime().toString());
	    		    m_Logger.debug("Message =" + event[i].getFullFormattedMessage());
	    		    m_Logger.debug("User name = "+ event[i].getUserName());
	    		}
	    	}
    	}
    }
    
	/**
	 * Chooses by the host's parent type. A null parent or a cluster parent writes nothing, a
	 * ComputeResource parent gets its pool and child pools written to mpRaw, and any other type
	 * falls through with no output. hostMor appears only in log text.
	 */
	public void persistResourcePools(ManagedObjectReference hostMor,ManagedObjectReference parentRef, MockParser mpRaw, VMClient vmClient, HashMap vm_Mor_to_Uuid_map) throws Exception{
    	if(parentRef == null) {
    		m_Logger.debug(m_LogPrefix + " ParentRef is NULL and so not collecting Resource Pool data.");
    		return;
    	}
    	if("ClusterComputeResource".equals(parentRef.getType())){ // in case ref is a cluster ref then return since resource pool for cluster will be collected as part of the cluster device.
    		m_Logger.debug(m_LogPrefix + hostMor.get_value() + " : Parent is a cluster and so resourcePool info will be collected from Cluster device");
    		return;
    	}
    	else if("ComputeResource".equals(parentRef.getType())) // standalone ESX: collect the parent resource pool and its children
    	{
    		m_Logger.debug(m_LogPrefix + hostMor.get_value() + " : is a standalone ESX and so collecting resourcePool info");   		
    		// for getting the parent resourcepool
    		
		    ManagedObjectReference resPoolRef = (ManagedObjectReference) vmClient.getObjectOfMOR(parentRef, "resourcePool");
		    
		    if (resPoolRef != null) {
	            // The same eight properties as the cluster path, so printResourcePool receives
	            // maps of one shape from both callers.
	            String[] respoolProps = {"childConfiguration" , "configStatus", "name", "overallStatus", "owner","parent" ,"resourcePool","summary"};
	            HashMap resPoolDataMap = (HashMap) vmClient.getObjectMapOfMOR(resPoolRef, respoolProps);
		        // printResourcePool and getChildResPools do the actual writing; the UUID map and
		        // the true argument are passed through exactly as in the cluster path.
		        vmClient.printResourcePool(resPoolRef.get_value(), resPoolDataMap,mpRaw, vm_Mor_to_Uuid_map,true);
	        	// In this map, the 'resourcePool' property lists the pool's child pools, and they
	        	// are handed to getChildResPools as one array.
	        	ArrayOfManagedObjectReference childResPools = (ArrayOfManagedObjectReference) resPoolDataMap.get("resourcePool");
	        	
	        	if(childResPools != null){
		        	ManagedObjectReference[] childRPs = childResPools.getManagedObjectReference();
		        	if (childRPs != null) {
		        		m_Logger.debug(m_LogPrefix + ": Started children of " + resPoolRef.get_value());
		        		vmClient.getChildResPools(childRPs,mpRaw, vm_Mor_to_Uuid_map);            		
		        	}
	        	}
	        }    		
    	}
    }
    
	/**
	 * The same pool write as the standalone branch of persistResourcePools, but it starts from a
	 * pool reference the caller already holds. A null reference writes nothing, and remote errors
	 * propagate.
	 */
	public void persistClusterResourcePools(ManagedObjectReference resPoolRef,MockParser mpRaw, VMClient vmClient, HashMap vm_Mor_to_Uuid_map) throws Exception{
    
    	if (resPoolRef != null) {
            String[] respoolProps = {"childConfiguration" , "configStatus", "name", "overallStatus", "owner","parent" ,"resourcePool","summary"};
            HashMap resPoolDataMap = (HashMap) vmClient.getObjectMapOfMOR(resPoolRef, respoolProps);
	        vmClient.printResourcePool(resPoolRef.get_value(), resPoolDataMap,mpRaw, vm_Mor_to_Uuid_map,true);
        	ArrayOfManagedObjectReference childResPools = (ArrayOfManagedObjectReference) resPoolDataMap.get("resourcePool");
        	// Both the wrapper and its inner array may be null; either case means there are no
        	// child pools to walk.
        	if(childResPools != null){
	        	ManagedObjectReference[] childRPs = childResPools.getManagedObjectReference();
	        	if (childRPs != null) {
	        		m_Logger.debug(m_LogPrefix + ": Started children of " + resPoolRef.get_value());
	        		vmClient.getChildResPools(childRPs,mpRaw, vm_Mor_to_Uuid_map);            		
	        	}
        	}
        }    		
    	
    }
    
    
}
