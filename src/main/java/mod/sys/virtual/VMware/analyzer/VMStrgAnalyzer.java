/*
 * Collects VMware storage data for one managed object into two parallel stores: an aggregated one
 * with rollup and a raw one whose identifier carries an "_r" suffix. refreshData gets both mock
 * parsers, writes a container identity record into each, then passes both to the storage data
 * gatherer, which fills them. The records set up in initMockParser must match the classes that
 * getVMContainer declares for the same raw flag. The raw side holds file, disk-file, SAN adapter,
 * VMFS/NFS volume, extent, snapshot and raw-mapping records. The aggregated side holds datastore
 * and guest-disk records. Both sides share the identity and collection-jobs records.
 */
package mod.sys.virtual.VMware.analyzer;

import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.ParserMgr;
import com.tektools.agent.parser.mock.MockParser;
import com.tektools.datamodel.Container;
import com.tektools.datamodel.dmo.healthstatus.CollectionJobsSummaryDO;
import com.tektools.kernel.Module;
import com.vmware.vim25.ManagedObjectReference;

import data.sys.virtual.VMware.VMContainerIdentityDO;
import data.sys.virtual.VMware.storage.OSSanAdapterDO;
import data.sys.virtual.VMware.storage.VMDataStoreDO;
import data.sys.virtual.VMware.storage.VMDatastoreFileInfoDO;
import data.sys.virtual.VMware.storage.VMGuestDiskInfoDO;
import data.sys.virtual.VMware.storage.VMNfsVolume;
import data.sys.virtual.VMware.storage.VMRawDeviceMappingInfo;
import data.sys.virtual.VMware.storage.VMSnapshotDO;
import data.sys.virtual.VMware.storage.VMSnapshotFilesDO;
import data.sys.virtual.VMware.storage.VMStorageContainer;
import data.sys.virtual.VMware.storage.VMVirtualDiskInfo;
import data.sys.virtual.VMware.storage.VMVmfsExtent;
import data.sys.virtual.VMware.storage.VMVmfsVolume;

import java.util.HashMap;
import java.util.Map;

import mod.sys.virtual.VMware.VMwareDevice;
import mod.sys.virtual.VMware.dg.VMDataGatherer_Strg;

public class VMStrgAnalyzer extends VMAnalyzer {
	/**
	 * Log prefix; getClass() gives the runtime class, so a subclass logs under its own name.
	 */
	private String CN = this.getClass().getName();
	/**
	 * Built once per analyzer from the device identity and reused by every refresh; refreshData
	 * resets its analyzer thread before each gather.
	 */
	private VMDataGatherer_Strg m_StrgDG;
	
	public VMStrgAnalyzer(GenericParserModule gpm, ParserMgr parserMgr,
			VMwareDevice vmDevice) {
		super(gpm, parserMgr, vmDevice);
		m_StrgDG = new VMDataGatherer_Strg(m_VMDevice.getDeviceIdent());
	}

	@Override
	public String getType() {
		return "strg";
	}

	@Override
	public long getFreqInSecs() { return m_VMDevice.getStrgFreqInSecs(); }	
	
	@Override
	public int collectData(ManagedObjectReference mor, int objType) throws InterruptedException {
		// Returns the storage type id without touching the object reference; the real collection
		// happens in refreshData.
		return DATA_TYPE_STORAGE_ID;
	}

	@Override
	public void refreshData(String instanceIdentifier,  ManagedObjectReference mor, int objType, String deviceName, String ipAddress, String additionalInfo) throws InterruptedException {
		try {
			// get the mockparser - for raw and aggregated data from VMStorageContainer
			MockParser mp = getMockParser(instanceIdentifier, false, 0);	// Non-Raw Data
			// The raw repository is registered under the ESX device type and the object's
			// reference value before its parser is fetched under the same "_r" identifier.
			createRepositoryForDevice(instanceIdentifier + "_r", DEVICETYPE_ESX_ID, mor.get_value(), null, true, m_VMDevice.getDeviceIdent().toString(), 0);
			MockParser mpRaw = getMockParser(instanceIdentifier + "_r", true, 0);	// Raw Data
			// set the analyzer thread for the datagatherer
			m_StrgDG.setM_CurrentVMAnalyzerThread(m_CurrentVMAnalyzerThread);
			
			// insert ContainerIdentityDO for the aggregated store and that of the raw data store
			populateContainerIdentityData (mp, instanceIdentifier);
			// Both containers declare VMContainerIdentityDO, so the raw store gets its own
			// identity record as well as the aggregated one.
			populateContainerIdentityData (mpRaw, instanceIdentifier);
			
			// The storage frequency is passed along so the gatherer works on the same cadence that
			// getFreqInSecs reports.
			m_StrgDG.gatherData(mor, m_VMDevice.getVMClient(), mp, mpRaw, m_VMDevice.getStrgFreqInSecs(), m_VMDevice.getDeviceIdent(), deviceName, ipAddress, additionalInfo);
		} catch (InterruptedException ie) {
			// Interruption is rethrown so a stopping analyzer thread ends. Any other failure is
			// only logged, so the caller sees a normal return even when nothing was gathered.
			throw ie;
		} catch (Exception e ) {
			m_Logger.error(CN + " Error setting object definition (" + Thread.currentThread().getName() + ").", e );
		} 		
	}
	
	@Override
	public void initMockParser(MockParser mockParser, boolean doRawData, int doSelector) {
		m_Logger.debug(CN + "Adding MockCallback - " + mockParser.getCallbackName() + " and Raw value = " + doRawData);
		// For example, doRawData true turns rollup off, so the raw store keeps records as
		// collected.
		mockParser.getConfigParserSettings().setIsRollupOn(!doRawData);	// rollup only for non-raw data
		mockParser.getConfigParserSettings().setAggregationFreqInSecs(0L);
		// The finished flag is cleared so a reused parser accepts records again.
		mockParser.setIsParserFinished(false);	// init mockparser, start fresh!
		try {
			mockParser.addRecord("vmware_container_id");
			mockParser.setObjectDefinitionForRecord("vmware_container_id", "data.sys.virtual.VMware.VMContainerIdentityDO");
			// Each record name below is paired with a class that getVMContainer also registers for
			// the same flag; adding a record here needs the matching entry there.
			if (doRawData) {
				mockParser.addRecord("vmware_datastore_fileInfo");
				mockParser.addRecord("vmware_virtual_machine_disk_file");
				mockParser.addRecord("vmware_sanAdapter");
				mockParser.addRecord("vmware_vmfs_volume");
				mockParser.addRecord("vmware_nfs");
				mockParser.addRecord("vmware_vmfs_extent");
				mockParser.addRecord("vmware_strg_snapshot");
				mockParser.addRecord("vmware_strg_snapshot_files");
				mockParser.addRecord("vmware_strg_vm_rdm_info");
			
				mockParser.setObjectDefinitionForRecord("vmware_datastore_fileInfo", "data.sys.virtual.VMware.storage.VMDatastoreFileInfoDO");
				mockParser.setObjectDefinitionForRecord("vmware_virtual_machine_disk_file", "data.sys.virtual.VMware.storage.VMVirtualDiskInfo");
				mockParser.setObjectDefinitionForRecord("vmware_sanAdapter", "data.sys.virtual.VMware.storage.OSSanAdapterDO");
				mockParser.setObjectDefinitionForRecord("vmware_vmfs_volume", "data.sys.virtual.VMware.storage.VMVmfsVolume");
				mockParser.setObjectDefinitionForRecord("vmware_nfs", "data.sys.virtual.VMware.storage.VMNfsVolume");
				mockParser.setObjectDefinitionForRecord("vmware_vmfs_extent", "data.sys.virtual.VMware.storage.VMVmfsExtent");
				mockParser.setObjectDefinitionForRecord("vmware_strg_snapshot", "data.sys.virtual.VMware.storage.VMSnapshotDO");
				mockParser.setObjectDefinitionForRecord("vmware_strg_snapshot_files", "data.sys.virtual.VMware.storage.VMSnapshotFilesDO");
				mockParser.setObjectDefinitionForRecord("vmware_strg_vm_rdm_info", "data.sys.virtual.VMware.storage.VMRawDeviceMappingInfo");
			} else {
				mockParser.addRecord("vmware_datastore");
				mockParser.addRecord("vmware_virtual_machine_disk");
			
				mockParser.setObjectDefinitionForRecord("vmware_datastore", "data.sys.virtual.VMware.storage.VMDataStoreDO");
				mockParser.setObjectDefinitionForRecord("vmware_virtual_machine_disk", "data.sys.virtual.VMware.storage.VMGuestDiskInfoDO");
			}
			// Parser Module Element - collection_jobs - common to all mocks
			mockParser.addRecord("collection_jobs_summary");												
			mockParser.setObjectDefinitionForRecord("collection_jobs_summary", "com.tektools.datamodel.dmo.healthstatus.CollectionJobsSummaryDO");
			
		} catch ( Exception e ) {
			m_Logger.error(CN + "Error setting object definition (" + Thread.currentThread().getName() + ").", e );
			// The failure is logged and then handed to Module.redirectException, so setup problems
			// are not silent.
			Module.redirectException(e);
		} 	
	}

	@Override
	public Container getVMContainer(boolean doRawData, int doSelector) {
		// Each data class maps to a one-element array holding itself; the same raw/aggregated
		// split as initMockParser decides which keys appear.
		Map definition = new HashMap();
		definition.put(VMContainerIdentityDO.class, new Class[] {VMContainerIdentityDO.class});
		if (doRawData) {
			definition.put(VMDatastoreFileInfoDO.class, new Class[] {VMDatastoreFileInfoDO.class});
			definition.put( VMVirtualDiskInfo.class, new Class[] {VMVirtualDiskInfo.class});
			definition.put( OSSanAdapterDO.class, new Class[] {OSSanAdapterDO.class});
			definition.put( VMVmfsVolume.class, new Class[] {VMVmfsVolume.class});
			definition.put( VMNfsVolume.class, new Class[] {VMNfsVolume.class});
			definition.put( VMVmfsExtent.class, new Class[] {VMVmfsExtent.class});
			definition.put( VMSnapshotDO.class, new Class[] { VMSnapshotDO.class });
			definition.put( VMSnapshotFilesDO.class, new Class[] { VMSnapshotFilesDO.class });
			definition.put( VMRawDeviceMappingInfo.class, new Class[] { VMRawDeviceMappingInfo.class });
		} else {
			definition.put( VMDataStoreDO.class, new Class[] {VMDataStoreDO.class});
			definition.put( VMGuestDiskInfoDO.class, new Class[] {VMGuestDiskInfoDO.class});
		}
		
		// collection job summary
		definition.put(CollectionJobsSummaryDO.class, new Class[] {CollectionJobsSummaryDO.class});
		
		// A new container is built on every call, so containers are never shared between parsers.
		Container c = new VMStorageContainer();
		c.useDefinition(definition);
		return c;
	}
	
	@Override
	public boolean skipVMIterate() {
		// Returns true, so the VM-by-VM loop is skipped for storage; the gatherer walks the data
		// itself from the object reference.
		return true;
	}
}
