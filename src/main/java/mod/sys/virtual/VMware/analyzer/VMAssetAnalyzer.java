package mod.sys.virtual.VMware.analyzer;

import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.ParserMgr;
import com.tektools.agent.parser.mock.MockParser;
import com.tektools.datamodel.Container;
import com.tektools.datamodel.dmo.healthstatus.CollectionJobsSummaryDO;
import com.tektools.kernel.Module;
import com.vmware.vim25.ManagedObjectReference;

import data.sys.virtual.VMware.VMContainerIdentityDO;
import data.sys.virtual.VMware.asset.VMAssetContainer;
import data.sys.virtual.VMware.asset.VMClusterAssetDO;
import data.sys.virtual.VMware.asset.VMEventDO;
import data.sys.virtual.VMware.asset.VMGuestDiskInfoDO;
import data.sys.virtual.VMware.asset.VMHostAssetDO;
import data.sys.virtual.VMware.asset.VMHostIdentityDO;
import data.sys.virtual.VMware.asset.VMResPoolConfigDO;
import data.sys.virtual.VMware.asset.VMResPoolDO;
import data.sys.virtual.VMware.asset.VMVirtualMachineAssetDO;
import data.sys.virtual.VMware.asset.VMVirtualMachineIdentityDO;
import data.sys.virtual.VMware.asset.VMVirtualMachineTemplateDO;

import java.util.HashMap;
import java.util.Map;

import mod.sys.virtual.VMware.VMwareDevice;
import mod.sys.virtual.VMware.dg.VMDataGatherer_Asset;

/**
 * Analyzer of type "asset". The record set it uses depends on the raw flag and doSelector, and
 * getVMContainer and initMockParser must pick the same set for the same arguments.
 */
public class VMAssetAnalyzer extends VMAnalyzer {

	private String CN = getClass().getName();
	
	private VMDataGatherer_Asset m_AssetDG;
	
	private long m_EventBeginTimeInMins = 0;

	public VMAssetAnalyzer(GenericParserModule gpm, ParserMgr parserMgr, VMwareDevice device){
		super(gpm, parserMgr, device);
		if(m_VMDevice.getLastEventCollectTime() != null && m_VMDevice.getLastEventCollectTime() != 0){
			// Minutes since the last event collection, truncated by integer division. For example,
			// 90 minutes 30 seconds ago gives 90. If the time is null or 0, the value stays 0.
			m_EventBeginTimeInMins = (System.currentTimeMillis() - m_VMDevice.getLastEventCollectTime())/TIME_MS_PER_MIN;
		}
		// Builds the gatherer with the device identity.
		m_AssetDG = new VMDataGatherer_Asset(m_VMDevice.getDeviceIdent());
	}
	/**
	 * Get the type of this analyzer
	 * @return The type of this analyzer
	 */
	public String getType(){
		return "asset";
	}
	
	/**
	 * Get the container by populating it with the proper object definition
	 * @param rawFlag Should we populate the container with raw records
	 * @return The container populated correctly
	 */
	public Container getVMContainer(boolean rawFlag, int doSelector){
		// The container identity and the collection jobs summary are always defined. The other
		// classes depend on the raw flag and doSelector.
		Map definition = new HashMap();
		definition.put(VMContainerIdentityDO.class, new Class[]{VMContainerIdentityDO.class});
		
		if(rawFlag){
			// Selector 1 is events, resource pools and VM identity. Selector 2 is cluster and
			// resource pools. Any other value, including 0, gives templates. These branches match
			// initMockParser.
			if(doSelector == 1) {
				m_Logger.debug(CN+" Adding Event and RP objects to Container..");
				definition.put(VMEventDO.class, new Class[]{VMEventDO.class});
				definition.put(VMResPoolDO.class, new Class[]{VMResPoolDO.class});
				definition.put(VMResPoolConfigDO.class, new Class[]{VMResPoolConfigDO.class});
				definition.put(VMVirtualMachineIdentityDO.class, new Class[]{VMVirtualMachineIdentityDO.class});
			} else if(doSelector == 2) {
				definition.put(VMClusterAssetDO.class, new Class[]{VMClusterAssetDO.class});
				definition.put(VMResPoolDO.class, new Class[]{VMResPoolDO.class});
				definition.put(VMResPoolConfigDO.class, new Class[]{VMResPoolConfigDO.class});
			} else {
				m_Logger.debug(CN+" Adding VM objects to Container..");
				definition.put(VMVirtualMachineTemplateDO.class, new Class[]{VMVirtualMachineTemplateDO.class});		
			}

		}
		else{
			// The non-raw container holds guest disk, VM asset and host classes.
			definition.put(VMGuestDiskInfoDO.class, new Class[]{VMGuestDiskInfoDO.class});
			definition.put(VMVirtualMachineAssetDO.class, new Class[]{VMVirtualMachineAssetDO.class});
			definition.put(VMHostAssetDO.class, new Class[]{VMHostAssetDO.class});
			definition.put(VMHostIdentityDO.class, new Class[]{VMHostIdentityDO.class});
		}
		
		//Add collection Jobs counts object
		m_Logger.info(CN+" Adding Collectin jobs summary to definition..");
		definition.put(CollectionJobsSummaryDO.class, new Class[]{CollectionJobsSummaryDO.class});
		
		Container c = new VMAssetContainer();
		c.useDefinition(definition);
		return c;
	}

	/**
	 * Initialize the parser by populating the parser for the proper
	 * which in turn will populate the container when the parseXML is called on the parser 
	 * @param mp The parser to be initialized
	 * @param isRaw Is the data raw
	 */
	public void initMockParser(MockParser mp, boolean isRaw, int doSelector){
		// Rollup is on only for non-raw data, and aggregation frequency is 0.
		mp.getConfigParserSettings().setIsRollupOn(!isRaw);
		mp.getConfigParserSettings().setAggregationFreqInSecs(0);
		try{
			// Each record name is paired with the same class that getVMContainer registers for
			// these arguments.
			mp.addRecord("vmware_container_id");
			mp.setObjectDefinitionForRecord("vmware_container_id", "data.sys.virtual.VMware.VMContainerIdentityDO");
			
			if(isRaw){
				if(doSelector == 1) {
				
					mp.addRecord("vmware_event");
					mp.addRecord("vmware_resourcePool");
					mp.addRecord("vmware_resourcePool_config");
					mp.addRecord("vmware_vm_identity");
	
					mp.setObjectDefinitionForRecord("vmware_event", "data.sys.virtual.VMware.asset.VMEventDO");
					mp.setObjectDefinitionForRecord("vmware_resourcePool", "data.sys.virtual.VMware.asset.VMResPoolDO");
					mp.setObjectDefinitionForRecord("vmware_resourcePool_config", "data.sys.virtual.VMware.asset.VMResPoolConfigDO");
					mp.setObjectDefinitionForRecord("vmware_vm_identity", "data.sys.virtual.VMware.asset.VMVirtualMachineIdentityDO");
				} else if(doSelector == 2) {
					
					mp.addRecord("vmware_asset_cluster");
					mp.addRecord("vmware_resourcePool");
					mp.addRecord("vmware_resourcePool_config");
	
					mp.setObjectDefinitionForRecord("vmware_asset_cluster", "data.sys.virtual.VMware.asset.VMClusterAssetDO");
					mp.setObjectDefinitionForRecord("vmware_resourcePool", "data.sys.virtual.VMware.asset.VMResPoolDO");
					mp.setObjectDefinitionForRecord("vmware_resourcePool_config", "data.sys.virtual.VMware.asset.VMResPoolConfigDO");
				} else {
					mp.addRecord("vmware_virtual_machine_template");
						
					mp.setObjectDefinitionForRecord("vmware_virtual_machine_template", "data.sys.virtual.VMware.asset.VMVirtualMachineTemplateDO");
				}
				
			}
			else{
				mp.addRecord("vmware_virtual_machine_disk");
				
				mp.setObjectDefinitionForRecord("vmware_virtual_machine_disk", "data.sys.virtual.VMware.asset.VMGuestDiskInfoDO");
				
				mp.addRecord("vmware_virtual_machine");

				mp.setObjectDefinitionForRecord("vmware_virtual_machine", "data.sys.virtual.VMware.asset.VMVirtualMachineAssetDO");

				mp.addRecord("vmware_host");

				mp.setObjectDefinitionForRecord("vmware_host", "data.sys.virtual.VMware.asset.VMHostAssetDO");
				
				mp.addRecord("vmware_host_identity");

				mp.setObjectDefinitionForRecord("vmware_host_identity", "data.sys.virtual.VMware.asset.VMHostIdentityDO");
				
			}
			
			//Add mock parser for collection jobs summary
			mp.addRecord("collection_jobs_summary");
			mp.setObjectDefinitionForRecord("collection_jobs_summary", "com.tektools.datamodel.dmo.healthstatus.CollectionJobsSummaryDO");

		}
		catch(Exception e){
			// Failures are logged and redirected rather than rethrown, so the parser may be only
			// partly defined.
			m_Logger.error(CN+"Error setting object definition ("+Thread.currentThread().getName()+").",e);
			Module.redirectException(e);
		}
	}

	/**
	 * Collect and push the data to the parser
	 * @param identifier The name of the device
	 * @param mor The mor for which we are trying to collect data
	 * @param type The type of data gathering for which these functions are called
	 * @param deviceName deviceName
	 * @param ipAddress ipAddress
	 * @param additionalInfo additional information passed on to the VM data gathering
	 */
	public void refreshData(String identifier, ManagedObjectReference mor, int type, String deviceName, String ipAddress, String additionalInfo) throws InterruptedException{
		try{
			MockParser mp = null;
			MockParser mpRaw = null;
			// A host uses a non-raw parser plus a raw parser with selector 1. The raw one is
			// stored under the identifier with "_r" appended, and its repository is created before
			// that parser is requested.
			if(type == DEVICETYPE_ESX_ID){
				mp = getMockParser(identifier, false, 0);
				createRepositoryForDevice(identifier+"_r", DEVICETYPE_ESX_ID, mor.get_value(), null, true, m_VMDevice.getDeviceIdent().toString(), 1);
				mpRaw = getMockParser(identifier+"_r", true, 1);
				m_AssetDG.setM_CurrentVMAnalyzerThread(m_CurrentVMAnalyzerThread);
				// The event window passed to gathering is the collection interval in minutes, for
				// example 300 seconds gives 5, or the longer time since the last event collection
				// that the constructor set, which serves the first cycle only.
				long eventWindowInMins = Math.max(m_EventBeginTimeInMins, getFreqInSecs()/60);
				m_EventBeginTimeInMins = getFreqInSecs()/60;
				// The cast truncates the long window to an int.
				m_AssetDG.gatherData(mor, mp, m_VMDevice.getDeviceIdent().toString(), m_ManagedObjectDetailsMap,m_VmCount,m_VmRunningCount,mpRaw,m_VMDevice.getVMClient(), (int) eventWindowInMins,
						m_Vm_Mor_to_Uuid_map);
			}else if(type == DEVICETYPE_VM_ID){
				mp = getMockParser(identifier, false, 0);
				m_AssetDG.setM_CurrentVMAnalyzerThread(m_CurrentVMAnalyzerThread);
				m_AssetDG.gatherDataVM(mor, m_VMDevice.getVMClient(), mp, m_ManagedObjectDetailsMap, deviceName, ipAddress, additionalInfo);
			}else if(type == DEVICETYPE_TEMPLATE_ID){
				// Templates: raw with selector 0 falls into the template branch of
				// initMockParser.
				mp = getMockParser(identifier, true, 0);
				m_AssetDG.gatherDataTemplates(mor, mp, m_ManagedObjectDetailsMap);
			} else if(type == DEVICETYPE_CLUSTER_ID){
				// Clusters use the raw selector 2 record set.
				mp = getMockParser(identifier, true, 2);
				m_AssetDG.setM_CurrentVMAnalyzerThread(m_CurrentVMAnalyzerThread);
				m_AssetDG.gatherDataCluster(mor, mp, m_VMDevice.getDeviceIdent().toString(), m_ManagedObjectDetailsMap,m_VMDevice.getVMClient(), m_Vm_Mor_to_Uuid_map);
			}
			// For any other type both parsers stay null and no identity data is added.
			if(mp != null){
				populateContainerIdentityData(mp, identifier);
			}
			if(mpRaw != null){
				populateContainerIdentityData(mpRaw, identifier);
			}			
		}catch(InterruptedException ie){
			throw ie;
		}
		catch(Exception e){
			m_Logger.error(CN+" Error collecting data ("+Thread.currentThread().getName()+").",e);
		}
	}
	
	/**
	 * Get the frequency at which data for this analyzer should be collected in seconds
	 * @return The frequency
	 */
	public long getFreqInSecs(){
		return m_VMDevice.getConfigFreqInSecs();
	}

	/**
	 * VMs are iterated for this analyzer.
	 */
	public boolean skipVMIterate(){
		return false;
	}
	
	/**
	 * Collect the data for this analyzer based on the type of collector
	 * @param mor The MOR for which the data needs to be collected
	 * @param type The type of collector - 1 for a host, 2 for a VM
	 */
	public int collectData(ManagedObjectReference mor, int type) throws InterruptedException{

		// The map is cleared first, so a failed fetch leaves it empty and not holding the previous
		// object's properties.
		m_ManagedObjectDetailsMap.clear();
		try{
			if(type == DEVICETYPE_ESX_ID){
				long st = System.currentTimeMillis();
				// "parent" is requested only when the setting is exactly the string "true",
				// case-sensitive.
				if("true".equals(m_VMDevice.getCollectResPoolInfoForESX())){
					m_ManagedObjectDetailsMap = (HashMap)m_VMDevice.getVMClient().getObjectMapOfMOR(mor, new String[]{"config", "summary", "name", "parent"});
				}else{
					m_ManagedObjectDetailsMap = (HashMap)m_VMDevice.getVMClient().getObjectMapOfMOR(mor, new String[]{"config", "summary", "name"});
				}
				m_Logger.debug(CN+"Time to collect ESX data (new method) in seconds = "+((System.currentTimeMillis()-st)/1000));
				// Checked after each remote fetch, so a stop request turns into an
				// InterruptedException.
				if(!isThreadRunnable()){
					throw(new InterruptedException());
				}
			}else if(type == DEVICETYPE_VM_ID){
				long st = System.currentTimeMillis();
				m_ManagedObjectDetailsMap = (HashMap)m_VMDevice.getVMClient().getObjectMapOfMOR(mor, new String[]{"config", "guest", "summary"});
				m_Logger.debug(CN+"Time to collect VM data (new method) in seconds = "+((System.currentTimeMillis()-st)/1000));
				if(!isThreadRunnable()){
					throw(new InterruptedException());
				}
			}else if(type == DEVICETYPE_TEMPLATE_ID){
				long st = System.currentTimeMillis();
				m_ManagedObjectDetailsMap = (HashMap)m_VMDevice.getVMClient().getObjectMapOfMOR(mor, new String[]{"config", "summary"});
				m_Logger.debug(CN+"Time to collect VM Template data (new method) in seconds = "+((System.currentTimeMillis()-st)/1000));
				if(!isThreadRunnable()){
					throw(new InterruptedException());
				}
			} else if(type == DEVICETYPE_CLUSTER_ID){
				long st = System.currentTimeMillis();
				// The cluster fetch includes "resourcePool".
				m_ManagedObjectDetailsMap = (HashMap)m_VMDevice.getVMClient().getObjectMapOfMOR(mor, new String[]{"overallStatus", "configStatus", "configuration", "summary", "name", "resourcePool"});
				m_Logger.debug(CN+"Time to collect Cluster data (new method) in seconds = "+((System.currentTimeMillis()-st)/1000));
				if(!isThreadRunnable()){
					throw(new InterruptedException());
				}
			}
		}catch(InterruptedException ie){
			throw ie;
		}
		catch(Exception e){
			m_Logger.error(CN+" Error collecting data ("+Thread.currentThread().getName()+").",e);
		}
	// Returns 1 whether or not the fetch succeeded.
	return DATA_TYPE_ASSET_ID;
}

}
