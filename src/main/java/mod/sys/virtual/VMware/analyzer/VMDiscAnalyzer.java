package mod.sys.virtual.VMware.analyzer;

import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.ParserMgr;
import com.tektools.agent.parser.mock.MockParser;
import com.tektools.datamodel.Container;
import com.tektools.kernel.Module;
import com.vmware.vim25.ManagedObjectReference;

import data.sys.virtual.VMware.discovery.VMClusterDO;
import data.sys.virtual.VMware.discovery.VMDataCenterDO;
import data.sys.virtual.VMware.discovery.VMDiscoverDataStoreDO;
import data.sys.virtual.VMware.discovery.VMDiscoveryContainer;
import data.sys.virtual.VMware.discovery.VMEsxHostDO;
import data.sys.virtual.VMware.discovery.VMLicenseAvailableInfo;
import data.sys.virtual.VMware.discovery.VMLicenseUsageInfo;
import data.sys.virtual.VMware.discovery.VMVirtualCenterAssetInfoDO;
import data.sys.virtual.VMware.storage.VMDatastoreFileInfoDO;

import java.util.HashMap;
import java.util.Map;

import mod.sys.virtual.VMware.VMwareDevice;
import mod.sys.virtual.VMware.dg.VMDataGatherer_Discovery;

/**
 * Analyzer of type "disc". It uses one fixed record set whatever the raw flag, selector or
 * collection type.
 */
public class VMDiscAnalyzer extends VMAnalyzer {

	private String CN = this.getClass().getName();
	
	private VMDataGatherer_Discovery m_DiscDG;
	
	public VMDiscAnalyzer(GenericParserModule gpm, ParserMgr parserMgr, VMwareDevice device){
		super(gpm, parserMgr, device);
		m_DiscDG = new VMDataGatherer_Discovery(m_VMDevice.getDeviceIdent());
	}
	
	/**
	 * Get the type of this analyzer
	 * @return The type of Analyzer
	 */
	public String getType(){
		return "disc";
	}
	
	/**
	 * Get the container by populating it with the proper object definition
	 * @param rawFlag Should we populate the container with raw records
	 * @return The container populated correctly
	 */
	public Container getVMContainer(boolean rawFlag, int doSelector){
		// rawFlag and doSelector are ignored. The classes match the records registered in
		// initMockParser.
		Map definition = new HashMap();
		definition.put(VMEsxHostDO.class, new Class[]{VMEsxHostDO.class});
		definition.put(VMDataCenterDO.class, new Class[]{VMDataCenterDO.class});
		definition.put(VMVirtualCenterAssetInfoDO.class, new Class[]{VMVirtualCenterAssetInfoDO.class});
		definition.put(VMClusterDO.class, new Class[]{VMClusterDO.class});
		definition.put(VMLicenseUsageInfo.class, new Class[]{VMLicenseUsageInfo.class});
		definition.put(VMLicenseAvailableInfo.class, new Class[]{VMLicenseAvailableInfo.class});
		definition.put(VMDatastoreFileInfoDO.class, new Class[]{VMDatastoreFileInfoDO.class});
		definition.put(VMDiscoverDataStoreDO.class, new Class[]{VMDiscoverDataStoreDO.class});
		
		Container c = new VMDiscoveryContainer();
		c.useDefinition(definition);
		return c;
	}

	/**
	 * Initialize the parser given the records and the object definitions
	 * @param mp The parser to be initialized
	 * @param isRaw Not used here
	 */
	public void initMockParser(MockParser mp, boolean isRaw, int doSelector){
		// Rollup is always off, and the parser is marked unfinished before records are added.
		mp.getConfigParserSettings().setIsRollupOn(false);
		mp.getConfigParserSettings().setAggregationFreqInSecs(0);
		mp.setIsParserFinished(false);

		// Records are added outside the try block, and each name is paired with a class below.
		mp.addRecord("vmware_disc_datacenter");
		mp.addRecord("vmware_disc_esxhost");
		mp.addRecord("vmware_disc_virtualcenter");
		mp.addRecord("vmware_disc_cluster");
		mp.addRecord("vmware_disc_lic_usage");
		mp.addRecord("vmware_disc_lic_avail");
		mp.addRecord("vmware_datastore_fileInfo");
		mp.addRecord("vmware_disc_datastore");
		
		try{
			mp.setObjectDefinitionForRecord("vmware_disc_datacenter", "data.sys.virtual.VMware.discovery.VMDataCenterDO");
			mp.setObjectDefinitionForRecord("vmware_disc_esxhost", "data.sys.virtual.VMware.discovery.VMEsxHostDO");
			mp.setObjectDefinitionForRecord("vmware_disc_virtualcenter", "data.sys.virtual.VMware.discovery.VMVirtualCenterAssetInfoDO");
			mp.setObjectDefinitionForRecord("vmware_disc_cluster", "data.sys.virtual.VMware.discovery.VMClusterDO");
			mp.setObjectDefinitionForRecord("vmware_disc_lic_usage", "data.sys.virtual.VMware.discovery.VMLicenseUsageInfo");
			mp.setObjectDefinitionForRecord("vmware_disc_lic_avail", "data.sys.virtual.VMware.discovery.VMLicenseAvailableInfo");
			mp.setObjectDefinitionForRecord("vmware_datastore_fileInfo", "data.sys.virtual.VMware.storage.VMDatastoreFileInfoDO");
			mp.setObjectDefinitionForRecord("vmware_disc_datastore", "data.sys.virtual.VMware.discovery.VMDiscoverDataStoreDO");
		}
		catch(Exception e){
			m_Logger.error(CN+"Error setting object definition ("+Thread.currentThread().getName()+").",e);
			Module.redirectException(e);
		}
	}

	/**
	 * Collect data for this analyzer and push to the mock parser
	 * @param identifier The name of the device
	 * @param mor The mor for which data needs to be collected
	 * @param type Type of data to be collected
	 * @param deviceName Name of the device
	 * @param ipAddress IP Address of the device
	 */
	public void refreshData(String identifier, ManagedObjectReference mor, int type, String deviceName, String ipAddress, String additionalInfo) throws InterruptedException{
		try{
			// Always a raw parser with selector 0. The type, device name and IP are not used here.
			MockParser mp = getMockParser(identifier, true, 0);
			m_DiscDG.setM_CurrentVMAnalyzerThread(m_CurrentVMAnalyzerThread);
			boolean orphanedVmdkFlag = false;
			// new Boolean(String) is true only for "true" in any case. A null setting keeps the
			// flag false.
			if(m_VMDevice.getCollectOrphanedVMDK() != null){
				orphanedVmdkFlag = new Boolean(m_VMDevice.getCollectOrphanedVMDK()).booleanValue();
			}
			m_DiscDG.gatherData(m_VMDevice.getVMClient(), mp, orphanedVmdkFlag, m_VMDevice.getDeviceIdent());
		}catch(InterruptedException ie){
			// Restores the interrupt status before rethrowing, so callers still see the thread as
			// interrupted.
			Thread currThread = Thread.currentThread();
			currThread.interrupt();
			throw(ie);
		}
		catch(Exception e){
			m_Logger.error(CN+" Error setting object definition ("+Thread.currentThread().getName()+").",e);
		}
	}
	
	/**
	 * Get the frequency at which data for this analyzer should be collected in seconds
	 * @return The frequency
	 */
	public long getFreqInSecs(){
		return m_VMDevice.getDisFreqInSecs();
	}
	
	public boolean skipVMIterate(){
		return false;
	}
	
	/**
	 * Templates are skipped for discovery.
	 */
	public boolean skipTemplateIterate(){
		return true;
	}
	
	/**
	 * Nothing is collected per object for this analyzer
	 * @param mor The MOR for which the data needs to be collected
	 * @param type The type of collector - 1 for a host, 2 for a VM
	 */
	public int collectData(ManagedObjectReference mor, int type) throws InterruptedException{
			
		// Returns 4 without contacting the client. All collection happens in refreshData.
		return DATA_TYPE_DISCOVERY_ID;
	}
	
	/**
	 * Get if the performance counters needs to be retrieved or are those taken from a single place
	 * @return Do you need to collect them or are they centrally managed
	 */
	public boolean isPerfCounterInfoNeeded(){
		// Performance counter info is never requested by this analyzer.
		return false;
	}

}
