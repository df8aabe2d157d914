/*
 * Gathers storage data for one ESX host through VMClient and writes it as table rows into
 * MockParser objects: host bus adapters, datastores with their VMFS extents or NFS volumes,
 * datastore file listings, guest disks, VM disk files, raw-disk mappings and snapshots. gatherData
 * drives the run in a fixed order: HBA info first, then every datastore, then every VM.
 * persistHostHbaInfo caches the host's storage device info in m_StrgDeviceInfo, and the LUN,
 * adapter and initiator lookups read that cache, so they depend on that order. When a datastore is
 * mounted on several hosts, gatherers share a static map under a lock, so one of them browses the
 * datastore files and stores the list in a DataPersistor while the others replay that stored list.
 * Some lookups hand results back through the fields m_InitiatorDetails and m_LunTargetName rather
 * than through return values.
 */
package mod.sys.virtual.VMware.dg;

import com.tektools.agent.parser.mock.MockParser;
import com.tektools.kernel.Module;
import com.tektools.kernel.persist.data.DataPersistor;
import com.tektools.utils.StringUtils;
import com.vmware.vim25.ArrayOfDatastoreHostMount;
import com.vmware.vim25.ArrayOfHostDatastoreBrowserSearchResults;
import com.vmware.vim25.ArrayOfManagedObjectReference;
import com.vmware.vim25.DatastoreHostMount;
import com.vmware.vim25.DatastoreInfo;
import com.vmware.vim25.DatastoreSummary;
import com.vmware.vim25.FileInfo;
import com.vmware.vim25.GuestDiskInfo;
import com.vmware.vim25.GuestInfo;
import com.vmware.vim25.HostDatastoreBrowserSearchResults;
import com.vmware.vim25.HostFibreChannelHba;
import com.vmware.vim25.HostFibreChannelTargetTransport;
import com.vmware.vim25.HostHostBusAdapter;
import com.vmware.vim25.HostInternetScsiHba;
import com.vmware.vim25.HostInternetScsiTargetTransport;
import com.vmware.vim25.HostMultipathInfo;
import com.vmware.vim25.HostMultipathInfoLogicalUnit;
import com.vmware.vim25.HostMultipathInfoPath;
import com.vmware.vim25.HostNasVolume;
import com.vmware.vim25.HostScsiDisk;
import com.vmware.vim25.HostScsiDiskPartition;
import com.vmware.vim25.HostScsiTopology;
import com.vmware.vim25.HostScsiTopologyInterface;
import com.vmware.vim25.HostScsiTopologyLun;
import com.vmware.vim25.HostScsiTopologyTarget;
import com.vmware.vim25.HostStorageDeviceInfo;
import com.vmware.vim25.HostVmfsVolume;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.NasDatastoreInfo;
import com.vmware.vim25.ScsiLun;
import com.vmware.vim25.VirtualDevice;
import com.vmware.vim25.VirtualDisk;
import com.vmware.vim25.VirtualDiskRawDiskMappingVer1BackingInfo;
import com.vmware.vim25.VirtualHardware;
import com.vmware.vim25.VirtualMachineFileLayout;
import com.vmware.vim25.VirtualMachineFileLayoutDiskLayout;
import com.vmware.vim25.VirtualMachineFileLayoutSnapshotLayout;
import com.vmware.vim25.VirtualMachineSnapshotInfo;
import com.vmware.vim25.VirtualMachineSnapshotTree;
import com.vmware.vim25.VmDiskFileInfo;
import com.vmware.vim25.VmSnapshotFileInfo;
import com.vmware.vim25.VmfsDatastoreInfo;

import data.sys.virtual.VMware.storage.DatastoreFileInfoPersistDO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import mod.sys.virtual.VMware.VMClient;
import mod.sys.virtual.VMware.utils.TaskResult;
import mod.sys.virtual.VMware.utils.VMsAndTemplatesList;
import mod.sys.virtual.VMware.utils.VersionUtil;

import org.apache.log4j.Logger;

/**
 * Extends VMDataGatherer, whose isThreadRunnable is polled during gatherData to stop the run with
 * InterruptedException. Instance fields carry state between the methods of one gatherData call and
 * are reset at its start or end.
 */
public class VMDataGatherer_Strg extends VMDataGatherer {

	/**
	 * The constructor appends the device id, so device 7 gives the prefix "VMDataGatherer_Strg(7)
	 * :".
	 */
	private String m_LogPrefix = "VMDataGatherer_Strg";
	protected Logger m_Logger = Logger.getLogger(this.getClass().getName());
	/**
	 * Filled by persistHostHbaInfo at the start of gatherData and set to null at its end;
	 * exploreVMFS, getLunId, getAdapterName, getDeviceNameFromUuid and the initiator lookups all
	 * read it.
	 */
	private HostStorageDeviceInfo m_StrgDeviceInfo = null;
	/**
	 * Two-element array written by getHostInitiatorAndProtocolForDeviceName: index 0 holds the
	 * initiator (formatted FC port WWN or iSCSI name) and index 1 holds "FC" or "iSCSI". Both are
	 * empty strings when no adapter matched. exploreVMFS reads it right after getLunId.
	 */
	String[] m_InitiatorDetails = null;
	/**
	 * Target name of the active path chosen by getAdapterName. It is reset to "" on every call of
	 * getAdapterName, and populateMappingDo writes it only when it is not empty.
	 */
	String m_LunTargetName = null;

	/**
	 * Static, so it is shared by every instance in the JVM. Keys are datastore URLs mapped to the
	 * datastore reference value that names the persistor holding the file list. The extra key
	 * "dsFileInfoCollectionStartTimeInMS" holds a Long timestamp. All access in this class
	 * synchronizes on the map itself.
	 */
	protected static final Map DATASTORE_MAP = new HashMap();
	/**
	 * Per instance. It maps datastore reference value to URL for every datastore of the host and
	 * is filled before any VM is processed, so the raw-disk-mapping rows in
	 * persistVirtualMachineDiskInfo can name their datastore URL.
	 */
	protected final Map DATASTORE_URL_MAP = new HashMap();

	
	/**
	 * getAdapterName picks a multipath path only when its state equals this text.
	 */
	String MULTI_PATH_STATE_ACTIVE = "active";
	
	public VMDataGatherer_Strg(Integer deviceId) {
		m_LogPrefix = m_LogPrefix + "(" + deviceId + ") :";
	}

	/**
	 * Runs one collection for the host referenced by morHost. mpRaw receives HBA, VMFS, NFS,
	 * file-listing, disk-file, RDM and snapshot rows; mp receives datastore summary and guest disk
	 * rows. Datastores are handled before VMs because the VM pass reads DATASTORE_URL_MAP. The
	 * interruption check runs after each datastore fetch and after each VM.
	 */
	public void gatherData(ManagedObjectReference morHost, VMClient vmClient, MockParser mp, MockParser mpRaw, long frequencyInSecs, int esxDeviceId, String deviceName, String ipAddress, 
			String additionalInfo)
			throws InterruptedException {

		// With no client nothing is collected, and the per-run maps are left as they were.
		if (vmClient == null) {
			m_Logger.error(m_LogPrefix + "VMClient is NULL");
			return;
		}

		// Must come before the datastore loop, because exploreVMFS matches extents against the
		// device info this call caches. morHost.toString() is passed as deviceId, which the method
		// does not read.
		persistHostHbaInfo(morHost, vmClient, mpRaw, morHost.toString());

		// Cleared at the start as well as the end, because an InterruptedException thrown mid-run
		// skips the clearing at the end.
		DATASTORE_URL_MAP.clear();
		// Getting ManagedObjectReference of data stores
		ArrayOfManagedObjectReference arDS = (ArrayOfManagedObjectReference) vmClient.getObjectOfMOR(morHost, "datastore");

		if (arDS != null) {
			ManagedObjectReference dataStores[] = arDS.getManagedObjectReference();
			if (dataStores != null) {
				int dsLength = dataStores.length;
				// iterate for each datastore
				for (int i = 0; i < dsLength; i++) {

					long startTime = System.currentTimeMillis();
					// One property fetch returns the four datastore properties in a map keyed by
					// property name.
					HashMap dataStoreDetailsMap = (HashMap) vmClient.getObjectMapOfMOR(dataStores[i], new String[] { "info", "summary", "browser", "host" });
					m_Logger.debug(m_LogPrefix + "Time to collect Datastore data (new method) in seconds = " + ((System.currentTimeMillis() - startTime) / 1000));
					// Throwing here abandons the remaining datastores, the VM pass and the final
					// clearing of per-run state.
					if (!isThreadRunnable()) {
						throw new InterruptedException();
					}
					if (dataStoreDetailsMap != null) {
						if (dataStoreDetailsMap.get("info") != null) {
							// The URL is recorded before the host check, so datastores skipped
							// below can still be resolved by RDM rows.
							DATASTORE_URL_MAP.put(dataStores[i].get_value(), ((DatastoreInfo) dataStoreDetailsMap.get("info")).getUrl());
						}
						// Get list of hosts for this datastore
						ArrayOfDatastoreHostMount hosts = (ArrayOfDatastoreHostMount) dataStoreDetailsMap.get("host");
						m_Logger.info(m_LogPrefix + "Hosts are : " + hosts);
						if (hosts != null) {
							DatastoreHostMount[] hostList = hosts.getDatastoreHostMount();
							m_Logger.info(m_LogPrefix + "hostList are : " + hostList);
							// A datastore whose host property or mount array is null gets no rows
							// at all, not even the summary.
							if (hostList == null) {
								m_Logger.debug(m_LogPrefix + "No host is associated with this datastore - " + dataStores[i].get_value());
								continue;
							}
							// If only one host is associated with this
							// datastore, continue with regular flow.
							// For multiple hosts, we need to avoid spawning the
							// mechanism of collecting VMDK,Swap, Snapshot list
							// multiple times.
							// So, in the first host thread, collect the
							// datastore file info list and populate it in the
							// map.
							// In the subsequent host threads, check for this
							// info in map and use it.

							if (hostList.length <= 1) {
								// A single mount, or an empty mount array, is persisted directly.
								// Both flags are false, so the files are browsed without caching
								// the list.
								m_Logger.info(m_LogPrefix + "Inside if condition where hosts are more than zero ");
								persistDataStore((DatastoreInfo) dataStoreDetailsMap.get("info"), (DatastoreSummary) dataStoreDetailsMap.get("summary"),
										(ManagedObjectReference) dataStoreDetailsMap.get("browser"), mp, vmClient, dataStores[i].get_value(), morHost.get_value(),
										morHost, mpRaw, false, false, esxDeviceId, deviceName, ipAddress, additionalInfo);
							} else {
								// A datastore mounted on several hosts is decided and persisted
								// while this thread holds the DATASTORE_MAP lock. The first
								// gatherer to reach a URL browses and caches it, while gatherers
								// for other hosts block until it finishes and then replay the
								// cache.
								m_Logger.info(m_LogPrefix + "Inside if condition where hosts are equal to zero ");
								DatastoreInfo dsInfo = (DatastoreInfo) dataStoreDetailsMap.get("info");
								DatastoreSummary dsSummary = (DatastoreSummary) dataStoreDetailsMap.get("summary");
								ManagedObjectReference dsBrowser = (ManagedObjectReference) dataStoreDetailsMap.get("browser");
								// The same monitor guards the reset, the URL check and the
								// browse-and-store in exploreDataStoreFolder, which locks it again
								// reentrantly.
								synchronized (DATASTORE_MAP) {

									/*
									 * Clearing the datastore map and persistors after three poll cycles.
									 */
									Long collectionStartTime = (Long) DATASTORE_MAP.get("dsFileInfoCollectionStartTimeInMS");
									m_Logger.info(m_LogPrefix + "threshold is :  " + collectionStartTime);
									// The first multi-host datastore after a reset stamps the
									// start time. Once more than three poll intervals have passed,
									// every persistor named in the map is deleted and the map is
									// emptied, so the file lists are browsed again. Example: with
									// frequencyInSecs = 300, cached lists live for just over 900
									// seconds.
									if (collectionStartTime == null) {
										DATASTORE_MAP.put("dsFileInfoCollectionStartTimeInMS", new Long(System.currentTimeMillis()));
									} else {
										long duration = (System.currentTimeMillis() - collectionStartTime) / 1000;
										m_Logger.info(m_LogPrefix + " Duration (map added) = " + duration + " and frequenctInSecs is : " + frequencyInSecs);
										if (duration > (frequencyInSecs * 3)) {
											m_Logger.info(m_LogPrefix + "Completed three cycles and clearing Datastore Map and persistor files.");
											Set dsMapSet = DATASTORE_MAP.keySet();
											if (dsMapSet != null) {
												Iterator dsMapSetIter = dsMapSet.iterator();
												while (dsMapSetIter.hasNext()) {
													String dsKey = (String) dsMapSetIter.next();
													// The timestamp entry holds a Long, not a persistor
													// name, so it is skipped when deleting.
													if (!"dsFileInfoCollectionStartTimeInMS".equals(dsKey)) {
														// Each map value is the datastore reference value
														// under which exploreDataStoreFolder wrote the list,
														// so delete drops that stored list.
														DataPersistor dP = Module.getPersistorProvider().getDataPersistor((String) DATASTORE_MAP.get(dsKey));
														dP.delete();
													}
												}
											}
											// Clearing also removes the timestamp, so this
											// datastore misses at the URL check below and is
											// browsed again.
											DATASTORE_MAP.clear();
										}

									}

									m_Logger.info(m_LogPrefix + "Before checking the URL " + dsInfo.getUrl());
									// A present URL means some gatherer has already browsed a
									// datastore with this URL and stored its file list since the
									// last reset.
									if (DATASTORE_MAP.containsKey(dsInfo.getUrl())) {
										// If the map contains the data by this
										// time, read the
										// datastore file list from map and
										// persist it
										m_Logger.info(m_LogPrefix + "If Datastores map contains URL : " + dsInfo.getUrl());
										// The first flag is true: persistDataStore replays the
										// stored list instead of browsing.
										persistDataStore(dsInfo, dsSummary, dsBrowser, mp, vmClient, dataStores[i].get_value(), morHost.get_value(), morHost, mpRaw, true, false,
												esxDeviceId, deviceName, ipAddress, additionalInfo);
									} else {
										// If not, collect the VMDK, Swap,
										// Snapshots list for this datastore and
										// set this flag for collecting and
										// writing to map
										m_Logger.info(m_LogPrefix + "If Datastores map doesn't contains URL : " + dsInfo.getUrl());
										// The second flag is true: browse, store the list and
										// register the URL so later hosts can reuse it.
										persistDataStore(dsInfo, dsSummary, dsBrowser, mp, vmClient, dataStores[i].get_value(), morHost.get_value(), morHost, mpRaw, false, true,
												esxDeviceId, deviceName, ipAddress, additionalInfo);
									}
									// Wakes any thread waiting on the map's monitor before the
									// lock is released.
									DATASTORE_MAP.notifyAll();
								}
							}

						}
					} else {
						m_Logger.error(m_LogPrefix + "GatherData : Could not able to get properties of dataStore.");
					}
				}
			}
		}

		// Now getting ManagedObjectReference of all the VMs
		VMsAndTemplatesList vmAndTemplateList = vmClient.getVMsAndTemplatesForHost(morHost);
		ManagedObjectReference[] virtualMachines = null;

		// A null template list or a null VM array skips the VM pass but still runs the final
		// clearing.
		if (vmAndTemplateList != null) {
			virtualMachines = vmAndTemplateList.getVirtualMachines();
		}

		if (virtualMachines != null) {
			int len = virtualMachines.length;
			for (int k = 0; k < len; k++) {
				// Templates are filtered inside gatherDataVM, so every VM reference on the host is
				// passed in.
				gatherDataVM(virtualMachines[k], vmClient, mp, mpRaw);
				if (!isThreadRunnable()) {
					throw new InterruptedException();
				}
			}
		}
		
		// Drops per-run state so the next run starts from fresh device info and URLs.
		DATASTORE_URL_MAP.clear();
		m_StrgDeviceInfo = null;
		
	}

	/**
	 * Writes the datastore summary row and, only when the summary reports the datastore
	 * accessible, its VMFS or NFS details and file listing. deviceId carries the host reference
	 * value. The key joins it with the datastore reference value, e.g. "host-10" and "datastore-5"
	 * give "host-10datastore-5". The two flags choose one of three paths: replay the stored list
	 * (first flag), browse and store (second flag), or browse only (both false).
	 */
	public void persistDataStore(DatastoreInfo dsInfo, DatastoreSummary dsSummary, ManagedObjectReference dataStoreBrowser, MockParser mp, VMClient vmClient, String dataStore,
			String deviceId, ManagedObjectReference hostMOR, MockParser mpRaw, boolean isDiskFileInfoAvailable, boolean isNeedToPersistDiskFileInfo, int esxDeviceId, String deviceName,
			String ipAddress, String additionalInfo) throws InterruptedException {
		String primaryKey = deviceId + dataStore;
		m_Logger.info(m_LogPrefix + "Inside persistDataStore method");
		String dsName = null;
		String dsURL = null;
		boolean isAccessible = false;

		if (dsInfo != null) {
			// maxFileSize is written whenever info exists, even for datastores reported as
			// inaccessible.
			mp.addValue("vmware_datastore", primaryKey, "maxFileSize_in_bytes", String.valueOf(dsInfo.getMaxFileSize()), false);
			dsName = dsInfo.getName();
			dsURL = dsInfo.getUrl();

			// Without a summary, isAccessible stays false, so only maxFileSize is written and
			// nothing is browsed.
			if (dsSummary != null) {
				isAccessible = dsSummary.isAccessible();
				m_Logger.info(m_LogPrefix + " DataStore Name = " + dsSummary.getName() + "(" + dataStore + ")" + " ,isAccessible flag is : " + isAccessible + ", FreeSpace is : "
						+ dsSummary.getFreeSpace() + " , Capacity is : " + dsSummary.getCapacity() + ", Uncommitted bytes are : " + dsSummary.getUncommitted());
				m_Logger.info(m_LogPrefix + " deviceName is : " + deviceName + " , ipAddress is : " + ipAddress + ",  Type is : " + dsSummary.getType() + " , URL is : " + dsSummary.getUrl()
						+ " and additionalInfo is : " + additionalInfo);
				if (isAccessible && isAccessible == false) {
					isAccessible = false;
				}
				m_Logger.info(m_LogPrefix + " isAccessible flag is : " + isAccessible);

				if (isAccessible) {
					mp.addValue("vmware_datastore", primaryKey, "name", dsSummary.getName(), false);
					m_Logger.warn(m_LogPrefix + " DataStore Name = " + dsSummary.getName() + "(" + dataStore + ")");
					m_Logger.debug(m_LogPrefix + " Type = " + dsSummary.getType() + ".  URL = " + dsSummary.getUrl() + ".   FreeSpace = " + dsSummary.getFreeSpace() + " BYTES." + "   Capacity = "
							+ dsSummary.getCapacity() + " BYTES");
					mp.addValue("vmware_datastore", primaryKey, "type", dsSummary.getType(), false);
					mp.addValue("vmware_datastore", primaryKey, "url", dsSummary.getUrl(), false);
					// The last argument is true only for the four size figures; every text field
					// passes false.
					mp.addValue("vmware_datastore", primaryKey, "freeSpace_in_bytes", String.valueOf(dsSummary.getFreeSpace()), true);
					mp.addValue("vmware_datastore", primaryKey, "capacity_in_bytes", String.valueOf(dsSummary.getCapacity()), true);
					// Used space is capacity minus free space; a capacity of 1000 bytes with 400
					// free gives 600.
					mp.addValue("vmware_datastore", primaryKey, "usedSpace_in_bytes", String.valueOf(dsSummary.getCapacity() - dsSummary.getFreeSpace()), true);
					mp.addValue("vmware_datastore", primaryKey, "uncommited_in_bytes", String.valueOf(dsSummary.getUncommitted()), true);
					mp.addValue("vmware_datastore", primaryKey, "deviceName", deviceName, false);
					mp.addValue("vmware_datastore", primaryKey, "deviceIP", ipAddress, false);
					mp.addValue("vmware_datastore", primaryKey, "additionalInfo", additionalInfo, false);
				} else {
					m_Logger.info(m_LogPrefix + " DataStore Name = " + dsSummary.getName() + " is in-active or un-mounted");
				}
			}

			// Type-specific rows go to mpRaw. VMFS volumes go through exploreVMFS, which needs the
			// device info cached by persistHostHbaInfo. NAS volumes get a vmware_nfs row.
			if (isAccessible) {
				if (dsInfo instanceof VmfsDatastoreInfo) {
					VmfsDatastoreInfo vmfsInfo = (VmfsDatastoreInfo) dsInfo;
					exploreVMFS(vmfsInfo, hostMOR, mpRaw, dsURL);
				}
				if (dsInfo instanceof NasDatastoreInfo) {
					NasDatastoreInfo nfsInfo = (NasDatastoreInfo) dsInfo;
					HostNasVolume nasVolume = nfsInfo.getNas();
					if (nasVolume != null) {
						// The NFS key extends the datastore key with the remote host and path, so
						// two exports from one datastore key stay separate.
						primaryKey = primaryKey + nasVolume.getRemoteHost() + nasVolume.getRemotePath();
						mpRaw.addValue("vmware_nfs", primaryKey, "dsUrl", nfsInfo.getUrl(), false);
						mpRaw.addValue("vmware_nfs", primaryKey, "remoteHost", nasVolume.getRemoteHost(), false);
						mpRaw.addValue("vmware_nfs", primaryKey, "remotePath", nasVolume.getRemotePath(), false);

						m_Logger.warn(m_LogPrefix + " Remote Host = " + nasVolume.getRemoteHost() + " Remote Path = " + nasVolume.getRemotePath());
						if (dsSummary != null) {
							// The NFS capacity is written only when a summary exists, although the
							// accessible check already requires one.
							mpRaw.addValue("vmware_nfs", primaryKey, "capcityInBytes", String.valueOf(dsSummary.getCapacity()), false);
						}

					}
				}
			}
		}
		// Listing is skipped for inaccessible datastores, and also when info was null, since
		// isAccessible stays false then.
		if (isAccessible) {
			if (isDiskFileInfoAvailable) {
				// The stored list is read from the persistor named by this host's datastore
				// reference value, under the URL key.
				readDatastoreFileInfoFromMap(dsURL, mpRaw, dataStore);
			} else if (dataStoreBrowser != null && dsName != null && dsURL != null && isAccessible) {
				m_Logger.debug(m_LogPrefix + " DataStore browser found. Browser id = " + dataStoreBrowser.get_value());
				// Browsing also needs the browser reference, the name and the URL; if any is
				// missing, no file rows are written.
				exploreDataStoreFolder(dataStoreBrowser, dsName, dsURL, vmClient, mpRaw, deviceId, isNeedToPersistDiskFileInfo, dataStore, esxDeviceId);
			}
		}
		m_Logger.info(m_LogPrefix + "end of persistDataStore method");
	}

	// search all the files from datastore
	public void exploreDataStoreFolder(ManagedObjectReference hostBrowser, String dsName, String dsURL, VMClient vmClient, MockParser mp, String deviceId, boolean isNeedToPersistDiskFileInfo,
			String dsMOR, int esxDeviceId) throws InterruptedException {
		// Retrieve all the files from datastore
		ArrayList dsFileInfoList = null;
		// Starts a datastore search for files matching the three patterns and reads the
		// folder-wise results from the task's "info.result" property. A failed search or a missing
		// task reference returns without writing rows or storing anything. In that case the URL is
		// not registered in DATASTORE_MAP, so the next multi-host gatherer tries the browse
		// itself.
		TaskResult taskResult = vmClient.collectDatastoreFiles(hostBrowser, dsName, new String[] { "*.vmdk", "*.vmsn", "*.vswp" }, esxDeviceId);

		if (!taskResult.getResult()) {
			return;
		}

		if (taskResult.getTask() == null) {
			m_Logger.error(m_LogPrefix + "Task Reference is NULL. So unable to continue.");
			return;
		}

		// Create the list only when the file info has to be persisted for other hosts
		if (isNeedToPersistDiskFileInfo) {
			// The list is built only when the caller must store it for other hosts; otherwise it
			// stays null and the storing step below is skipped.
			dsFileInfoList = new ArrayList();
		}
		ArrayOfHostDatastoreBrowserSearchResults searchResult = (ArrayOfHostDatastoreBrowserSearchResults) vmClient.getObjectOfMOR(taskResult.getTask(), "info.result");

		if (searchResult != null) {
			// exploring multilevel files
			HostDatastoreBrowserSearchResults folderWiseFiles[] = searchResult.getHostDatastoreBrowserSearchResults();
			if (folderWiseFiles != null) {
				int folderCount = folderWiseFiles.length;
				m_Logger.info(m_LogPrefix + " Number of Subfolders under Datastore '" + dsName + "'  = " + folderCount);

				for (int p = 0; p < folderCount; p++) {
					FileInfo fInfos[] = folderWiseFiles[p].getFile();
					// Folder key is the URL, a slash and the folder path; each file key appends
					// the file path directly with no separator. This is the same key that
					// writeDataStoreFileInfoToMap stores, so replayed rows address the same
					// records.
					String primaryKey = dsURL + "/" + folderWiseFiles[p].getFolderPath();
					if (fInfos != null) {
						if (dsFileInfoList != null) {
							// The stored copy is built from the same FileInfo array before the
							// rows are written.
							writeDataStoreFileInfoToMap(dsURL, fInfos, primaryKey, dsFileInfoList, vmClient);
						}
						for (int s = 0; s < fInfos.length; s++) {
							// Type is decided by class, not by extension. Snapshot-file info gives
							// SNAPSHOT with its file size, and disk-file info gives VMDK. Anything
							// else is written as SWAP.
							if (fInfos[s] instanceof VmSnapshotFileInfo) {
								mp.addValue("vmware_datastore_fileInfo", (primaryKey + fInfos[s].getPath()), "file_type", "SNAPSHOT",
										false);
								mp.addValue("vmware_datastore_fileInfo", (primaryKey + fInfos[s].getPath()), "capacity_in_bytes",
										String.valueOf(fInfos[s].getFileSize()), false);
								m_Logger.info(m_LogPrefix + "File Type = Snapshot File ");
							} else if (fInfos[s] instanceof VmDiskFileInfo) {
								mp.addValue("vmware_datastore_fileInfo", (primaryKey + fInfos[s].getPath()), "file_type", "VMDK",
										false);
								// VMDK capacity is the provisioned size converted from KB; 2048 KB
								// gives 2097152 bytes.
								mp.addValue("vmware_datastore_fileInfo", (primaryKey + fInfos[s].getPath()), "capacity_in_bytes",
										String.valueOf(((VmDiskFileInfo) fInfos[s]).getCapacityKb().longValue() * 1024), false);

								// The thin flag is read only when the client's API versions
								// include "4.0"; otherwise "false" is written.
								if (VersionUtil.isApiVersionSupported(vmClient.getAPIVersions(), "4.0")) {
									mp.addValue("vmware_datastore_fileInfo", (primaryKey + fInfos[s].getPath()), "isThin",
											String.valueOf((((VmDiskFileInfo) fInfos[s]).getThin())), false);
								} else {
									mp.addValue("vmware_datastore_fileInfo", (primaryKey + fInfos[s].getPath()), "isThin",
											String.valueOf(false), false);
								}
								m_Logger.info(m_LogPrefix + "File Type = VMDK File ");
							} else {
								mp.addValue("vmware_datastore_fileInfo", (primaryKey + fInfos[s].getPath()), "file_type", "SWAP",
										false);
								mp.addValue("vmware_datastore_fileInfo", (primaryKey + fInfos[s].getPath()), "capacity_in_bytes",
										String.valueOf(fInfos[s].getFileSize()), false);
								m_Logger.debug(m_LogPrefix + "File Type = SWAP File ");
							}

							mp.addValue("vmware_datastore_fileInfo", (primaryKey + fInfos[s].getPath()), "url", dsURL, false);
							mp.addValue("vmware_datastore_fileInfo", (primaryKey + fInfos[s].getPath()), "folder_path", primaryKey,
									false);
							mp.addValue("vmware_datastore_fileInfo", (primaryKey + fInfos[s].getPath()), "file_name", fInfos[s].getPath(),
									false);
							m_Logger.info(m_LogPrefix + " File Name " + fInfos[s].getPath());
							// Modification time is written as epoch milliseconds and omitted when
							// the search returned none.
							if (fInfos[s].getModification() != null) {
								mp.addValue("vmware_datastore_fileInfo", (primaryKey + fInfos[s].getPath()), "last_modified_time",
										String.valueOf(fInfos[s].getModification().getTime().getTime()), false);
							}
							mp.addValue("vmware_datastore_fileInfo", (primaryKey + fInfos[s].getPath()), "file_size_in_bytes",
									String.valueOf(fInfos[s].getFileSize()), false);
						}
					}
				}
				// After all folders, the list is written under the URL key to a persistor named by
				// the datastore reference value. It is flushed and closed before the URL enters
				// DATASTORE_MAP, so a gatherer that finds the URL also finds the stored list.
				if (dsFileInfoList != null) {

					DataPersistor dataPersistor = Module.getPersistorProvider().getDataPersistor(dsMOR);

					dataPersistor.setOverwrite(false);
					dataPersistor.write(dsURL, dsFileInfoList);
					dataPersistor.flush();
					dataPersistor.close();
					m_Logger.debug(m_LogPrefix + ": Persisted VMDK files list.");

					synchronized (DATASTORE_MAP) {
						m_Logger.debug(m_LogPrefix + "Size of DS Fileinfo list = " + dsFileInfoList.size() + " for datastore = "
								+ dsURL);
						// The value is the persistor name, which the three-cycle reset in
						// gatherData uses to delete the list.
						DATASTORE_MAP.put(dsURL, dsMOR);
						DATASTORE_MAP.notifyAll();
					}

				}
			}
		}

	}

	/**
	 * Replays a file list stored by exploreDataStoreFolder into mpRaw rows, using the stored keys.
	 * It writes the same fields as a browse, but capacity and isThin are written for every file
	 * type. A null read writes nothing.
	 */
	public void readDatastoreFileInfoFromMap(String dsURL, MockParser mpRaw, String dsMor) {
		ArrayList datastoreFileInfoList = null;
		m_Logger.debug(m_LogPrefix + " (" + dsMor + ") not collecting data, reading data from Map");

		DataPersistor dataPersistor = Module.getPersistorProvider().getDataPersistor(dsMor);
		try {
			Object obj = dataPersistor.read(dsURL);
			if (obj != null) {
				datastoreFileInfoList = (ArrayList) obj;
			}
		} finally {
			if (dataPersistor != null) {
				dataPersistor.close();
			}
		}
		if (datastoreFileInfoList != null) {
			m_Logger.info(m_LogPrefix + "Size of DS Fileinfo list = " + datastoreFileInfoList.size() + " for datastore = " + dsURL);
			Iterator dsFileIterator = datastoreFileInfoList.iterator();
			while (dsFileIterator.hasNext()) {
				DatastoreFileInfoPersistDO dsFileInfo = (DatastoreFileInfoPersistDO) dsFileIterator.next();

				mpRaw.addValue("vmware_datastore_fileInfo", dsFileInfo.getKey(), "url", dsURL, false);
				mpRaw.addValue("vmware_datastore_fileInfo", dsFileInfo.getKey(), "folder_path", dsFileInfo.getFolder_path(), false);
				mpRaw.addValue("vmware_datastore_fileInfo", dsFileInfo.getKey(), "file_name", dsFileInfo.getFile_name(), false);
				mpRaw.addValue("vmware_datastore_fileInfo", dsFileInfo.getKey(), "last_modified_time", String.valueOf(dsFileInfo.getLast_modified_time()), false);
				mpRaw.addValue("vmware_datastore_fileInfo", dsFileInfo.getKey(), "file_size_in_bytes", String.valueOf(dsFileInfo.getFile_size_in_bytes()), false);
				mpRaw.addValue("vmware_datastore_fileInfo", dsFileInfo.getKey(), "file_type", dsFileInfo.getFile_type(), false);
				mpRaw.addValue("vmware_datastore_fileInfo", dsFileInfo.getKey(), "capacity_in_bytes", String.valueOf(dsFileInfo.getCapacity_in_bytes()), false);
				mpRaw.addValue("vmware_datastore_fileInfo", dsFileInfo.getKey(), "isThin", String.valueOf(dsFileInfo.isThin()), false);

				m_Logger.info(m_LogPrefix + " readDatastoreFileInfoFromMap : File Name " + dsFileInfo.getFile_name());

			}
		}
	}

	/**
	 * Appends one record per file to the caller's list, which exploreDataStoreFolder later stores.
	 * Capacity defaults to the file size and is replaced by the provisioned size for VMDK files.
	 * The thin flag is set only when API version "4.0" is supported, so for other files it keeps
	 * the record's default. A null array adds nothing.
	 */
	public void writeDataStoreFileInfoToMap(String dsURL, FileInfo[] fileInfo, String primaryKey, ArrayList datastoreFileInfoList, VMClient vmClient) {

		if (fileInfo != null) {
			for (int s = 0; s < fileInfo.length; s++) {
				DatastoreFileInfoPersistDO dsFileInfo = new DatastoreFileInfoPersistDO();
				dsFileInfo.setFolder_path(primaryKey);
				// Key is folder key plus file path, matching the row key used when browsing.
				dsFileInfo.setKey(primaryKey + fileInfo[s].getPath());
				dsFileInfo.setFile_name(fileInfo[s].getPath());
				dsFileInfo.setFile_size_in_bytes(fileInfo[s].getFileSize());
				dsFileInfo.setCapacity_in_bytes(fileInfo[s].getFileSize());

				if (fileInfo[s] instanceof VmSnapshotFileInfo) {
					dsFileInfo.setFile_type("SNAPSHOT");
				} else if (fileInfo[s] instanceof VmDiskFileInfo) {
					dsFileInfo.setFile_type("VMDK");

					m_Logger.info(m_LogPrefix + " writeDataStoreFileInfoToMap:  Provisioned Size "
							+ (((VmDiskFileInfo) fileInfo[s]).getCapacityKb().longValue() * 1024));
					// Provisioned size in bytes, e.g. 1024 KB gives 1048576.
					dsFileInfo.setCapacity_in_bytes(((VmDiskFileInfo) fileInfo[s]).getCapacityKb() * 1024);

					if (VersionUtil.isApiVersionSupported(vmClient.getAPIVersions(), "4.0")) {
						m_Logger.info(m_LogPrefix + " writeDataStoreFileInfoToMap:  Thin Flag "
								+ (((VmDiskFileInfo) fileInfo[s]).getThin().booleanValue()));
						dsFileInfo.setThin(((VmDiskFileInfo) fileInfo[s]).getThin());
					}
				} else {
					dsFileInfo.setFile_type("SWAP");
				}

				m_Logger.info(m_LogPrefix + " writeDataStoreFileInfoToMap:  File Name " + fileInfo[s].getPath());

				if (fileInfo[s].getModification() != null) {
					// Stored as epoch milliseconds; left at the record's default when the search
					// returned no time.
					dsFileInfo.setLast_modified_time(fileInfo[s].getModification().getTime().getTime());
				}
				datastoreFileInfoList.add(dsFileInfo);
			}
		}
	}

	/**
	 * Fetches seven VM properties in one call. Disk info is persisted before snapshots because it
	 * returns the base disk files that getFilesOfSnapshot attaches to the first snapshot layout.
	 */
	public void gatherDataVM(ManagedObjectReference morVm, VMClient vmClient, MockParser mp, MockParser mpRaw) throws InterruptedException {
		long startTime = System.currentTimeMillis();
		HashMap vmDetailsMap = (HashMap) vmClient.getObjectMapOfMOR(morVm, new String[] { "config.hardware", "config.template", "guest", "layout", "config.uuid", "name", "snapshot" });
		m_Logger.debug(m_LogPrefix + "Time to collect VM data (new method) in seconds = " + ((System.currentTimeMillis() - startTime) / 1000));
		if (vmDetailsMap != null) {
			Boolean isTemplate = (Boolean) vmDetailsMap.get("config.template");
			// A null template flag is treated like a template, so such VMs are skipped as well.
			if (isTemplate != null && isTemplate == false) {
				ArrayList firstSnapshotFiles = persistVirtualMachineDiskInfo(((GuestInfo) vmDetailsMap.get("guest")), ((VirtualMachineFileLayout) vmDetailsMap.get("layout")),
						(String) vmDetailsMap.get("config.uuid"), (String) vmDetailsMap.get("name"), (VirtualHardware) vmDetailsMap.get("config.hardware"), mp, morVm.get_value(), mpRaw);
				persistSnapshots(((VirtualMachineFileLayout) vmDetailsMap.get("layout")), ((VirtualMachineSnapshotInfo) vmDetailsMap.get("snapshot")), (String) vmDetailsMap.get("config.uuid"),
						(String) vmDetailsMap.get("name"), mpRaw, firstSnapshotFiles);
			}
		}

	}

	/**
	 * Writes guest disk rows to mp, and swap, snapshot, disk-file and raw-disk-mapping rows to
	 * mpRaw, all keyed from the VM's config uuid passed as primaryKey. A null uuid returns an
	 * empty list without writing anything. The returned list holds the disk files found outside
	 * every snapshot layout, which is filled only when a snapshot layout contributed a .vmdk.
	 */
	public ArrayList persistVirtualMachineDiskInfo(GuestInfo vmGuest, VirtualMachineFileLayout fileLayout, String primaryKey, String vmName, VirtualHardware vmHardware, MockParser mp,
			String deviceId, MockParser mpRaw) throws InterruptedException {

		ArrayList firstSnapshotFiles = new ArrayList();
		if (primaryKey != null) {
			if (vmGuest != null) {
				m_Logger.debug(m_LogPrefix + " Guest IP Address= " + vmGuest.getIpAddress() + "  VM Name = " + vmName);
				GuestDiskInfo[] diskInfos = vmGuest.getDisk();
				if (diskInfos != null) {
					int diskInfoSize = diskInfos.length;
					for (int p = 0; p < diskInfoSize; p++) {
						// Key is the VM uuid followed by the guest disk path.
						String key = primaryKey + diskInfos[p].getDiskPath();
						mp.addValue("vmware_virtual_machine_disk", key, "capacity_in_mb", String.valueOf(diskInfos[p].getCapacity()), true);
						// key == virtual_machine_uuid + diskpath for vm
						mp.addValue("vmware_virtual_machine_disk", key, "fileSystemId", diskInfos[p].getDiskPath(), false);
						m_Logger.debug(m_LogPrefix + " DiskPath = " + diskInfos[p].getDiskPath());
						// Free Space on the file system
						mp.addValue("vmware_virtual_machine_disk", key, "freeSpace_in_mb", String.valueOf(diskInfos[p].getFreeSpace()), true);
						// Used space is capacity minus free space, e.g. 100 minus 40 gives 60. It
						// stays 0 when the guest reports either value as missing.
						float usedSpace = 0f;
						if ((diskInfos[p].getFreeSpace() != null) && (diskInfos[p].getCapacity() != null)) {
							usedSpace = diskInfos[p].getCapacity().floatValue() - diskInfos[p].getFreeSpace().floatValue();
						}
						mp.addValue("vmware_virtual_machine_disk", key, "usedSpace_in_mb", String.valueOf(usedSpace), true);

						mp.addValue("vmware_virtual_machine_disk", key, "uuid", primaryKey, false);
						mp.addValue("vmware_virtual_machine_disk", key, "vmName", vmName, false);
					}
				}
			}
			if (fileLayout != null) {
				/** Swap file of vm **/
				if (fileLayout.getSwapFile() != null) {
					m_Logger.debug(m_LogPrefix + "File Name = " + fileLayout.getSwapFile() + " Snapshot = FALSE ");
					// The swap row is keyed by the bare uuid, unlike the other file rows, which
					// append the file name.
					mpRaw.addValue("vmware_virtual_machine_disk_file", primaryKey, "diskFile", fileLayout.getSwapFile(), false);
					mpRaw.addValue("vmware_virtual_machine_disk_file", primaryKey, "uuid", primaryKey, false);
					mpRaw.addValue("vmware_virtual_machine_disk_file", primaryKey, "vmName", vmName, false);
					mpRaw.addValue("vmware_virtual_machine_disk_file", primaryKey, "isSnapShotVMDK", String.valueOf(false), false);
				}

				// Turns true once the first snapshot layout yields a .vmdk, and then decides how
				// the disk layout files below are written.
				boolean snapShotFileFound = false;
				// Used as a set of every .vmdk named in any snapshot layout; the stored values are
				// never read.
				HashMap filesMap = new HashMap();
				/** VM Snapshot files **/
				VirtualMachineFileLayoutSnapshotLayout[] snapshotLayout = fileLayout.getSnapshot();
				if (snapshotLayout != null && snapshotLayout.length > 0) {
					for (int j = 0; j < snapshotLayout.length; j++) {
						String[] snapshotFiles = snapshotLayout[j].getSnapshotFile();
						if (snapshotFiles != null) {
							for (int i = 0; i < snapshotFiles.length; i++) {
								if (snapshotFiles[i] != null) {
									if (snapshotFiles[i].endsWith(".vmdk")) {
										// The flag is written before it is set, so in the first
										// layout [a.vmdk, b.vmdk] a is written as "false" and b as
										// "true". In later layouts the flag is already true only
										// if the first layout held a .vmdk.
										if (j == 0) {
											m_Logger.debug(m_LogPrefix + "File Name = " + snapshotFiles[i] + " Snapshot = "
													+ snapShotFileFound);
											// first set of files will be the
											// actual disk files
											mpRaw.addValue("vmware_virtual_machine_disk_file", primaryKey + snapshotFiles[i],
													"isSnapShotVMDK", String.valueOf(snapShotFileFound), false);
											snapShotFileFound = true;
										} else {
											m_Logger.debug(m_LogPrefix + "File Name = " + snapshotFiles[i] + " Snapshot = "
													+ snapShotFileFound);
											mpRaw.addValue("vmware_virtual_machine_disk_file", primaryKey + snapshotFiles[i],
													"isSnapShotVMDK", String.valueOf(snapShotFileFound), false);
										}
										filesMap.put(snapshotFiles[i], "a");
									} else if (snapshotFiles[i].endsWith(".vmsn")) {
										m_Logger.debug(m_LogPrefix + "File Name = " + snapshotFiles[i] + " Snapshot = " + true);
										mpRaw.addValue("vmware_virtual_machine_disk_file", (primaryKey + snapshotFiles[i]),
												"isSnapShotVMDK", String.valueOf(true), false);
									}

									mpRaw.addValue("vmware_virtual_machine_disk_file", primaryKey + snapshotFiles[i], "diskFile",
											snapshotFiles[i], false);
									mpRaw.addValue("vmware_virtual_machine_disk_file", primaryKey + snapshotFiles[i], "uuid",
											primaryKey, false);
									mpRaw.addValue("vmware_virtual_machine_disk_file", primaryKey + snapshotFiles[i], "vmName",
											vmName, false);
								}
							}
						}
					}

				}
				// For each disk layout, its key is matched against the keys of the VM's hardware
				// devices to find raw-disk-mapped disks, then its files are written.
				VirtualMachineFileLayoutDiskLayout[] diskFileLayout = fileLayout.getDisk();

				if (diskFileLayout != null) {
					int disks = diskFileLayout.length;

					for (int l = 0; l < disks; l++) {
						String[] diskNames = diskFileLayout[l].getDiskFile();
						int key = diskFileLayout[l].getKey();

						if (vmHardware != null) {
							VirtualDevice[] devices = vmHardware.getDevice();
							if (devices != null) {
								int deviceLength = devices.length;
								for (int k = 0; k < deviceLength; k++) {
									VirtualDevice vd = vmHardware.getDevice(k);

									if (vd != null && vd.getKey() == key) {
										if (vd instanceof VirtualDisk) {
											// Only virtual disks backed by raw disk mapping
											// produce vmware_strg_vm_rdm_info rows, keyed by uuid
											// plus backing file name.
											if (((VirtualDisk) vd).getBacking() instanceof VirtualDiskRawDiskMappingVer1BackingInfo) {
												VirtualDiskRawDiskMappingVer1BackingInfo vdRDMBackingInfo = (VirtualDiskRawDiskMappingVer1BackingInfo) ((VirtualDisk) vd).getBacking();
												VirtualDisk vDisk = (VirtualDisk) vd;
												String deviceName = vdRDMBackingInfo.getDeviceName();
												// A device name without "vmhba" is replaced by the
												// path built from the LUN uuid through the SCSI
												// topology; if none is found, the original name is
												// kept.
												if (!deviceName.contains("vmhba")) {
													String name = getDeviceNameFromUuid(vdRDMBackingInfo.getLunUuid());
													if (name != null) {
														deviceName = name;
													}
												}
												m_Logger.info(m_LogPrefix + " RDM info found for VM = " + vmName + " DiskName = " + deviceName);
												mpRaw.addValue("vmware_strg_vm_rdm_info", primaryKey + vdRDMBackingInfo.getFileName(), "vmUuid", primaryKey, false);

												mpRaw.addValue("vmware_strg_vm_rdm_info", primaryKey + vdRDMBackingInfo.getFileName(), "vmName", vmName, false);

												mpRaw.addValue("vmware_strg_vm_rdm_info", primaryKey + vdRDMBackingInfo.getFileName(), "compatibilityMode",
														vdRDMBackingInfo.getCompatibilityMode(), false);

												m_Logger.debug(m_LogPrefix + "vdRDMBackingInfo.getCompatibilityMode() = " + vdRDMBackingInfo.getCompatibilityMode());

												if (vdRDMBackingInfo.getDatastore() != null) {
													// Resolved through DATASTORE_URL_MAP, filled earlier
													// in this run; a datastore not seen in the datastore
													// loop gives null.
													mpRaw.addValue("vmware_strg_vm_rdm_info", primaryKey + vdRDMBackingInfo.getFileName(), "dsUrl",
															(String) DATASTORE_URL_MAP.get(vdRDMBackingInfo.getDatastore().get_value()), false);
												}

												m_Logger.debug(m_LogPrefix + "vdRDMBackingInfo.getDatastore() = " + vdRDMBackingInfo.getDatastore());

												mpRaw.addValue("vmware_strg_vm_rdm_info", primaryKey + vdRDMBackingInfo.getFileName(), "deviceName", deviceName, false);

												m_Logger.debug(m_LogPrefix + "vdRDMBackingInfo.getDeviceName() = " + deviceName);

												mpRaw.addValue("vmware_strg_vm_rdm_info", primaryKey + vdRDMBackingInfo.getFileName(), "diskMode", vdRDMBackingInfo.getDiskMode(), false);

												m_Logger.debug(m_LogPrefix + "vdRDMBackingInfo.getDiskMode() = " + vdRDMBackingInfo.getDiskMode());

												mpRaw.addValue("vmware_strg_vm_rdm_info", primaryKey + vdRDMBackingInfo.getFileName(), "file_name", vdRDMBackingInfo.getFileName(), false);

												m_Logger.debug(m_LogPrefix + "vdRDMBackingInfo.getFileName() = " + vdRDMBackingInfo.getFileName());

												mpRaw.addValue("vmware_strg_vm_rdm_info", primaryKey + vdRDMBackingInfo.getFileName(), "lunUuid", vdRDMBackingInfo.getLunUuid(), false);

												m_Logger.debug(m_LogPrefix + "vdRDMBackingInfo.getLunUuid() = " + vdRDMBackingInfo.getLunUuid());

												mpRaw.addValue("vmware_strg_vm_rdm_info", primaryKey + vdRDMBackingInfo.getFileName(), "capacity_in_bytes",
														String.valueOf(vDisk.getCapacityInKB()), false);

												m_Logger.debug(m_LogPrefix + "vDisk.getCapacityInKB()  = " + vDisk.getCapacityInKB());

												// The initiator comes from the HBA whose device name
												// matches the adapter field of deviceName, or ""
												// when none matches. The lunId below is another
												// colon-separated field of the same name.
												mpRaw.addValue("vmware_strg_vm_rdm_info", primaryKey + vdRDMBackingInfo.getFileName(), "hostInitiator",
														getHostInitiatorForDeviceName(deviceName), false);
												m_Logger.info(m_LogPrefix + "HostInitiator: " + getHostInitiatorForDeviceName(deviceName) + " LunId: "
														+ StringUtils.getFieldFromString(deviceName, 3, ":"));

												mpRaw.addValue("vmware_strg_vm_rdm_info", primaryKey + vdRDMBackingInfo.getFileName(), "lunId",
														StringUtils.getFieldFromString(deviceName, 3, ":"), false);

												if (vDisk.getDeviceInfo() != null) {
													mpRaw.addValue("vmware_strg_vm_rdm_info", primaryKey + vdRDMBackingInfo.getFileName(), "disk_label",
															vDisk.getDeviceInfo().getLabel(), false);
													m_Logger.debug(m_LogPrefix + "vDisk.getDeviceInfo().getLabel()  = " + vDisk.getDeviceInfo().getLabel());
												}
												if (vDisk.getShares() != null) {
													mpRaw.addValue("vmware_strg_vm_rdm_info", primaryKey + vdRDMBackingInfo.getFileName(), "diskShareLevel",
															String.valueOf(vDisk.getShares().getLevel()), false);
													mpRaw.addValue("vmware_strg_vm_rdm_info", primaryKey + vdRDMBackingInfo.getFileName(), "diskShareCount",
															String.valueOf(vDisk.getShares().getShares()), false);
												}

											}
										}

									}
								}

							}
						}

						// When the first snapshot layout held a .vmdk, only files absent from
						// every snapshot layout are written. They are flagged "true" and collected
						// for the first snapshot. Otherwise every file is written with "false".
						if (diskNames != null) {
							int diskNamesLength = diskNames.length;
							for (int m = 0; m < diskNamesLength; m++) {
								if (snapShotFileFound) {
									if (!filesMap.containsKey(diskNames[m])) {
										mpRaw.addValue("vmware_virtual_machine_disk_file", primaryKey + diskNames[m], "diskFile",
												diskNames[m], false);
										mpRaw.addValue("vmware_virtual_machine_disk_file", primaryKey + diskNames[m], "uuid",
												primaryKey, false);
										mpRaw.addValue("vmware_virtual_machine_disk_file", primaryKey + diskNames[m], "vmName", vmName, false);
										mpRaw.addValue("vmware_virtual_machine_disk_file", primaryKey + diskNames[m], "isSnapShotVMDK",
												String.valueOf(snapShotFileFound), false);
										m_Logger.debug(m_LogPrefix + "File Name = " + diskNames[m] + " Snapshot = " + snapShotFileFound);
										firstSnapshotFiles.add(diskNames[m]);
									}
								} else {
									mpRaw.addValue("vmware_virtual_machine_disk_file", primaryKey + diskNames[m], "diskFile", diskNames[m],
											false);
									mpRaw.addValue("vmware_virtual_machine_disk_file", primaryKey + diskNames[m], "uuid", primaryKey,
											false);
									mpRaw.addValue("vmware_virtual_machine_disk_file", primaryKey + diskNames[m], "vmName", vmName,
											false);
									mpRaw.addValue("vmware_virtual_machine_disk_file", primaryKey + diskNames[m], "isSnapShotVMDK",
											String.valueOf(snapShotFileFound), false);
								}
							}
						}
					}
				}
				// The set is local to this call and is not used after this point.
				filesMap.clear();
			}
		}
		return firstSnapshotFiles;
	}

	/**
	 * Fetches "config.storageDevice" once and caches it in m_StrgDeviceInfo for the later lookups
	 * in this run. Fibre Channel adapters are keyed by node WWN in hex. iSCSI adapters are keyed
	 * by their iSCSI name, which also fills the node and port fields. Other adapter types are
	 * ignored.
	 */
	public void persistHostHbaInfo(ManagedObjectReference mor, VMClient vmClient, MockParser mp, String deviceId) throws InterruptedException {
		m_StrgDeviceInfo = (HostStorageDeviceInfo) vmClient.getObjectOfMOR(mor, "config.storageDevice");
		if (m_StrgDeviceInfo != null) {
			HostHostBusAdapter hbaAdap[] = m_StrgDeviceInfo.getHostBusAdapter();
			if (hbaAdap != null) {
				int len = hbaAdap.length;
				for (int j = 0; j < len; j++) {
					if (hbaAdap[j] instanceof HostFibreChannelHba) {
						HostFibreChannelHba s = (HostFibreChannelHba) hbaAdap[j];
						// The key is the unformatted uppercase hex from decimal2Hex, while
						// node_wwn stores the formatted form, e.g. "2000001B32A0B0C1" becomes
						// "20:00:00:1b:32:a0:b0:c1".
						String key = decimal2Hex(s.getNodeWorldWideName());
						m_Logger.info(m_LogPrefix + " DeviceName = " + s.getDevice() + " PortWWN (DECIMAL) = " + s.getPortWorldWideName() + " NodeWWN = " + key);
						mp.addValue("vmware_sanAdapter", key, "adapter_name", s.getDevice(), false);
						m_Logger.debug(m_LogPrefix + " Driver = " + s.getDriver());
						mp.addValue("vmware_sanAdapter", key, "driver_name", s.getDriver(), false);
						m_Logger.debug(m_LogPrefix + " Model = " + s.getModel());
						mp.addValue("vmware_sanAdapter", key, "model", s.getModel(), false);
						mp.addValue("vmware_sanAdapter", key, "node_wwn", modifyPropertyValue(key), false);
						mp.addValue("vmware_sanAdapter", key, "port_wwn", modifyPropertyValue(decimal2Hex(s.getPortWorldWideName())), false);
						mp.addValue("vmware_sanAdapter", key, "port_speed", String.valueOf(s.getSpeed()), false);
						if (s.getPortType() != null) {
							mp.addValue("vmware_sanAdapter", key, "port_type", String.valueOf(s.getPortType().getValue()), false);
						}
					} else if (hbaAdap[j] instanceof HostInternetScsiHba) {
						HostInternetScsiHba s = (HostInternetScsiHba) hbaAdap[j];
						if (s != null) {
							String key = s.getIScsiName();
							m_Logger.warn(m_LogPrefix + " DeviceName = " + s.getDevice() + " PortWWN = " + key);
							mp.addValue("vmware_sanAdapter", key, "adapter_name", s.getDevice(), false);
							m_Logger.debug(m_LogPrefix + " Driver = " + s.getDriver());
							mp.addValue("vmware_sanAdapter", key, "driver_name", s.getDriver(), false);
							m_Logger.debug(m_LogPrefix + " Model = " + s.getModel());
							mp.addValue("vmware_sanAdapter", key, "model", s.getModel(), false);
							mp.addValue("vmware_sanAdapter", key, "node_wwn", key, false);
							mp.addValue("vmware_sanAdapter", key, "port_wwn", key, false);

						}
					}
				}
			}
		}
	}

	/**
	 * Writes one vmfs_volume row keyed by URL plus VMFS uuid. It then matches each extent's disk
	 * name against the canonical names of the host's SCSI disks, and writes an extent row for each
	 * match whose LUN, initiator and protocol are all found. Extents are skipped when
	 * m_StrgDeviceInfo, its LUN list or its adapter list is missing.
	 */
	public void exploreVMFS(VmfsDatastoreInfo vmfsInfo, ManagedObjectReference hostMOR, MockParser mp, String dsURL) throws InterruptedException {
		if (vmfsInfo != null) {
			if (vmfsInfo.getVmfs() != null && vmfsInfo.getVmfs() instanceof HostVmfsVolume) {
				HostVmfsVolume vmfsVolumes = vmfsInfo.getVmfs();
				String vmfsUuid = vmfsVolumes.getUuid();
				String primaryKey = dsURL + vmfsUuid;

				mp.addValue("vmware_vmfs_volume", primaryKey, "dsUrl", dsURL, false);
				mp.addValue("vmware_vmfs_volume", primaryKey, "name", vmfsVolumes.getName(), false);
				mp.addValue("vmware_vmfs_volume", primaryKey, "uuid", vmfsUuid, false);
				// Block size converted from MB to bytes; 1 gives 1048576 and 8 gives 8388608.
				mp.addValue("vmware_vmfs_volume", primaryKey, "blk_size_in_bytes", String.valueOf(vmfsVolumes.getBlockSizeMb() * 1024 * 1024), false);
				mp.addValue("vmware_vmfs_volume", primaryKey, "capacity_in_bytes", String.valueOf(vmfsVolumes.getCapacity()), false);
				mp.addValue("vmware_vmfs_volume", primaryKey, "major_version", String.valueOf(vmfsVolumes.getMajorVersion()), false);
				mp.addValue("vmware_vmfs_volume", primaryKey, "type", vmfsVolumes.getType(), false);
				mp.addValue("vmware_vmfs_volume", primaryKey, "version", vmfsVolumes.getVersion(), false);
				mp.addValue("vmware_vmfs_volume", primaryKey, "max_blocks", String.valueOf(vmfsVolumes.getMaxBlocks()), false);

				HostScsiDiskPartition scsiDiskPartitions[] = vmfsVolumes.getExtent();
				if (scsiDiskPartitions != null) {
					int pq = 0;
					int scsiLength = scsiDiskPartitions.length;
					if (scsiLength > 0 && m_StrgDeviceInfo != null) {

						ScsiLun[] scsiLunArray = m_StrgDeviceInfo.getScsiLun();
						HostHostBusAdapter[] hostBusAdapters = m_StrgDeviceInfo.getHostBusAdapter();
						if (scsiLunArray != null && hostBusAdapters != null) {
							for (pq = 0; pq < scsiLength; pq++) {
								int lunLength = scsiLunArray.length;
								if (scsiDiskPartitions[pq] != null) {
									String diskName = scsiDiskPartitions[pq].getDiskName();
									int partitionId = scsiDiskPartitions[pq].getPartition();

									for (int h = 0; h < lunLength; h++) {
										// Only LUNs typed "disk" that are HostScsiDisk instances
										// can match an extent.
										if (scsiLunArray[h].getLunType() != null && "disk".equals(scsiLunArray[h].getLunType())) {
											if (scsiLunArray[h] instanceof HostScsiDisk) {
												HostScsiDisk scsiDisk = (HostScsiDisk) scsiLunArray[h];
												if (scsiDisk != null) {
													String canonicalName = scsiDisk.getCanonicalName();
													if (canonicalName != null && canonicalName.equals(diskName)) {

														// Besides returning LUN and target ids, this call
														// fills m_InitiatorDetails and m_LunTargetName,
														// which the next lines and populateMappingDo read,
														// so nothing may run between them that calls
														// getLunId or getAdapterName again.
														int[] lunTargetIds = getLunId(scsiDisk.getUuid(), diskName);

														if (lunTargetIds != null) {
															// Both fields are empty when no HBA matched the
															// active path's adapter key, and the extent is then
															// skipped.
															if (!"".equals(m_InitiatorDetails[0])
																	&& !"".equals(m_InitiatorDetails[1])) {

																populateMappingDo(mp, dsURL, vmfsUuid, scsiDisk, m_InitiatorDetails[0], diskName, partitionId,
																		m_InitiatorDetails[1], lunTargetIds[0], lunTargetIds[1]);

															}
														}

													}

												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Converts a number to uppercase hex by taking remainders of division by 16, least significant
	 * digit first, then reversing. 255 gives "FF". A value below 16 gets a leading zero: 10 gives
	 * "0A" and 0 gives "00".
	 */
	public static String decimal2Hex(long w) {
		String output = "";
		String backwards = "";
		int HEX_VALUE = 16;
		long rem;
		String digit;
		do {
			rem = w % HEX_VALUE;
			digit = DtoHex(rem);
			w = w / HEX_VALUE;
			output = output + digit;
		} while ((w / HEX_VALUE) != 0);
		rem = (w % HEX_VALUE);
		digit = DtoHex(rem);
		output = output + digit;
		for (int i = output.length() - 1; i >= 0; i--) {
			backwards = backwards + output.charAt(i);
		}
		return backwards;
	}

	/**
	 * Maps 10 to 15 to "A" to "F"; any other value is returned as its decimal text, which for 0 to
	 * 9 is already the hex digit.
	 */
	public static String DtoHex(long rem) {
		String hexText;
		hexText = String.valueOf(rem);
		if (hexText.equals("10")) {
			hexText = "A";
		} else if (hexText.equals("11")) {
			hexText = "B";
		} else if (hexText.equals("12")) {
			hexText = "C";
		} else if (hexText.equals("13")) {
			hexText = "D";
		} else if (hexText.equals("14")) {
			hexText = "E";
		} else if (hexText.equals("15")) {
			hexText = "F";
		}
		return hexText;
	}

	/**
	 * Normalises a WWN to lowercase colon-separated pairs. It lowercases the value, strips dots
	 * and colons, and pads odd lengths with a leading zero. Exactly 16 hex characters become eight
	 * pairs. Any other length, or a non-hex character, returns the input unchanged and not
	 * lowercased. Null returns null.
	 */
	public String modifyPropertyValue(String currentPropertyValue) {

		int HEX_LENGTH = 16;
		String retVal = currentPropertyValue;

		if (retVal != null) {
			retVal = retVal.toLowerCase();

			retVal = retVal.replaceAll("\\.", "");
			retVal = retVal.replaceAll(":", "");
			// A 15-digit value from decimal2Hex, for instance, becomes 16 digits here and so
			// qualifies for formatting.
			if (retVal.length() % 2 != 0) {
				retVal = ("0" + retVal);
			}
			if (retVal.length() == HEX_LENGTH) {
				StringBuffer newString = new StringBuffer();
				try {
					for (int x = 0; x < retVal.length(); x++) {
						// Parsing validates each character as a hex digit; the first failure
						// restores the original input.
						Integer.parseInt(String.valueOf(retVal.charAt(x)), HEX_LENGTH);
						newString.append(retVal.charAt(x));
						// A colon follows every odd index except the last, i.e. after characters
						// 2, 4 and so on up to 14.
						if (x > 0) {
							if ((x + 1) % 2 == 0) {
								if ((x + 1) < retVal.length()) {
									newString.append(":");
								}
							}
						}
					}
					retVal = newString.toString();
				} catch (NumberFormatException nfe) {
					retVal = currentPropertyValue;
				}
			} else {
				retVal = currentPropertyValue;
			}

		}

		return retVal;

	}

	/**
	 * Walks every root snapshot tree only when the VM has a current snapshot, marking the current
	 * one in the rows. Any exception, for example from a null file layout, is caught and logged,
	 * so snapshot rows stop but the VM pass goes on.
	 */
	public void persistSnapshots(VirtualMachineFileLayout fileLayout, VirtualMachineSnapshotInfo snapshotInfo, String uuid, String vmName, MockParser mp, ArrayList firstSnapshotFiles) {
		try {
			if (snapshotInfo != null) {
				if (snapshotInfo.getCurrentSnapshot() != null) {
					m_Logger.debug(m_LogPrefix + "******* Printing Snapshot Info for VM = " + vmName + " *********");
					String currentSnapshotId = snapshotInfo.getCurrentSnapshot().get_value();

					VirtualMachineSnapshotTree[] snapshotTree = snapshotInfo.getRootSnapshotList();

					if (snapshotTree != null) {
						int len = snapshotTree.length;

						for (int k = 0; k < len; k++) {
							printSnapshotInfo(snapshotTree[k], fileLayout.getSnapshot(), fileLayout.getDisk(), currentSnapshotId, mp, uuid, vmName, firstSnapshotFiles);
						}
					}
				}

			}
		} catch (Exception e) {
			m_Logger.error(m_LogPrefix + e.getMessage());
		}

	}

	/**
	 * Writes one vmware_strg_snapshot row keyed by VM uuid plus snapshot reference value, attaches
	 * its files, then recurses into the children depth-first. Trees without a snapshot reference
	 * are skipped together with their children.
	 */
	public void printSnapshotInfo(VirtualMachineSnapshotTree snapShotTree, VirtualMachineFileLayoutSnapshotLayout[] snapshotLayout, VirtualMachineFileLayoutDiskLayout[] diskLayout,
			String currentSnapshotId, MockParser mp, String vmUuid, String vmName, ArrayList firstSnapshotFiles) {
		if (snapShotTree != null) {
			if (snapShotTree.getSnapshot() != null) {
				String key = vmUuid + snapShotTree.getSnapshot().get_value();
				mp.addValue("vmware_strg_snapshot", key, "virtualMachineUuid", vmUuid, false);
				mp.addValue("vmware_strg_snapshot", key, "vmName", vmName, false);
				mp.addValue("vmware_strg_snapshot", key, "name", snapShotTree.getName(), false);
				m_Logger.debug(m_LogPrefix + "Snapshot name = " + snapShotTree.getName() + "\t");
				mp.addValue("vmware_strg_snapshot", key, "description", snapShotTree.getDescription(), false);
				m_Logger.debug(m_LogPrefix + " Description = " + snapShotTree.getDescription() + "\t");
				if (snapShotTree.getCreateTime() != null) {
					mp.addValue("vmware_strg_snapshot", key, "createdTime", String.valueOf(snapShotTree.getCreateTime().getTimeInMillis()), false);
				}
				mp.addValue("vmware_strg_snapshot", key, "vmState", String.valueOf(snapShotTree.getState()), false);
				m_Logger.debug(m_LogPrefix + "State = " + snapShotTree.getState() + "\t");
				mp.addValue("vmware_strg_snapshot", key, "snapshotId", snapShotTree.getSnapshot().get_value(), false);
				m_Logger.debug(m_LogPrefix + "Snapshot Id = " + snapShotTree.getSnapshot().get_value());
				if (snapShotTree.isQuiesced()) {
					mp.addValue("vmware_strg_snapshot", key, "quiesced", "true", false);
				}

				// Files are matched to this snapshot through the layout whose key equals its
				// reference value.
				getFilesOfSnapshot(snapShotTree.getSnapshot().get_value(), snapshotLayout, mp, firstSnapshotFiles);
				if (currentSnapshotId.equals(snapShotTree.getSnapshot().get_value())) {
					m_Logger.debug(m_LogPrefix + " current Snapshot = " + currentSnapshotId);
					mp.addValue("vmware_strg_snapshot", key, "isCurrentSnapshot", "true", false);
				}
				VirtualMachineSnapshotTree[] snTree = snapShotTree.getChildSnapshotList();
				if (snTree != null) {
					int len = snTree.length;
					for (int i = 0; i < len; i++) {
						printSnapshotInfo(snTree[i], snapshotLayout, diskLayout, currentSnapshotId, mp, vmUuid, vmName, firstSnapshotFiles);
					}
				}
			}
		}
	}

	/**
	 * Attaches files to the snapshot whose layout key matches. Layouts after the first list their
	 * own files. For the first layout the files come from firstSnapshotFiles, which holds the disk files
	 * persistVirtualMachineDiskInfo found outside every snapshot layout.
	 */
	public void getFilesOfSnapshot(String snapshotId, VirtualMachineFileLayoutSnapshotLayout[] snapshotLayout, MockParser mp, ArrayList firstSnapshotFiles) {
		if (snapshotLayout != null && snapshotLayout.length > 0) {
			for (int j = 0; j < snapshotLayout.length; j++) {
				// Layouts are matched by the value of their key reference; a snapshot with no
				// matching layout gets no file rows. File rows are keyed by snapshot id plus file
				// name.
				if (snapshotLayout[j] != null && snapshotLayout[j].getKey() != null && snapshotId.equals(snapshotLayout[j].getKey().get_value())) {
					if (j != 0) {
						String[] snapshotFiles = snapshotLayout[j].getSnapshotFile();
						if (snapshotFiles != null) {
							for (int i = 0; i < snapshotFiles.length; i++) {
								mp.addValue("vmware_strg_snapshot_files", snapshotId + snapshotFiles[i], "snapshotId",
										snapshotId, false);
								mp.addValue("vmware_strg_snapshot_files", snapshotId + snapshotFiles[i], "fileName",
										snapshotFiles[i], false);
							}
						}
					} else {
						if (firstSnapshotFiles != null && firstSnapshotFiles.size() > 0) {
							for (int i = 0; i < firstSnapshotFiles.size(); i++) {
								String fname = (String) firstSnapshotFiles.get(i);
								mp.addValue("vmware_strg_snapshot_files", snapshotId + fname, "snapshotId", snapshotId, false);
								mp.addValue("vmware_strg_snapshot_files", snapshotId + fname, "fileName", fname, false);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Writes every file of every disk layout as a file of the given snapshot, keyed the same way
	 * as getFilesOfSnapshot, so the same snapshot and file address one record. Null layouts or
	 * file arrays are skipped.
	 */
	public void getFilesOfDiskLayout(String snapshotId, VirtualMachineFileLayoutDiskLayout[] diskLayout, MockParser mp) {
		if (diskLayout != null) {
			for (int j = 0; j < diskLayout.length; j++) {
				if (diskLayout[j] != null) {
					String[] diskFiles = diskLayout[j].getDiskFile();
					if (diskFiles != null) {
						for (int i = 0; i < diskFiles.length; i++) {
							mp.addValue("vmware_strg_snapshot_files", snapshotId + diskFiles[i], "snapshotId",
									snapshotId, false);
							mp.addValue("vmware_strg_snapshot_files", snapshotId + diskFiles[i], "fileName",
									diskFiles[i], false);
							m_Logger.debug(m_LogPrefix + "Snapshot File Name = " + diskFiles[i]);
						}
					}
				}
			}
		}
	}

	/**
	 * Finds the initiator for an RDM device name by comparing the name's first colon-separated
	 * field with each adapter's device name. A Fibre Channel match returns its port WWN formatted
	 * by modifyPropertyValue, and an iSCSI match returns its iSCSI name. It returns "" when the
	 * device info is missing or no FC or iSCSI adapter matches.
	 */
	public String getHostInitiatorForDeviceName(String canonicalName) {

		if (m_StrgDeviceInfo != null) {
			HostHostBusAdapter hbaAdap[] = m_StrgDeviceInfo.getHostBusAdapter();
			if (hbaAdap != null) {
				int len = hbaAdap.length;
				String hbaNameReceived = StringUtils.getFieldFromString(canonicalName, 1, ":");
				for (int j = 0; j < len; j++) {
					if (hbaAdap[j] instanceof HostFibreChannelHba) {
						String deviceName = hbaAdap[j].getDevice();
						if (deviceName != null && deviceName.equals(hbaNameReceived)) {
							HostFibreChannelHba s = (HostFibreChannelHba) hbaAdap[j];
							if (s != null) {
								m_Logger.info(m_LogPrefix + " PortWWN = " + modifyPropertyValue(decimal2Hex(s.getPortWorldWideName())));
								return modifyPropertyValue(decimal2Hex(s.getPortWorldWideName()));
							}
						}
					}

					else if (hbaAdap[j] instanceof HostInternetScsiHba) {
						String deviceName = hbaAdap[j].getDevice();
						if (deviceName != null && deviceName.equals(hbaNameReceived)) {
							HostInternetScsiHba s = (HostInternetScsiHba) hbaAdap[j];
							if (s != null) {
								m_Logger.info(m_LogPrefix + " s.getIScsiName() = " + s.getIScsiName());
								return s.getIScsiName();
							}
						}
					}

				}
			}

		}
		return "";
	}

	/**
	 * Matches by adapter key, unlike getHostInitiatorForDeviceName, which matches by device name,
	 * and reports through m_InitiatorDetails instead of a return value. Both entries are reset to
	 * "" first, so a null key or no match leaves empty strings that exploreVMFS treats as no
	 * mapping. The loop does not stop at a match, so the last matching adapter wins.
	 */
	public void getHostInitiatorAndProtocolForDeviceName(String adapterKey) {
		if (m_InitiatorDetails == null) {
			m_InitiatorDetails = new String[2];
		}
		m_InitiatorDetails[0] = "";
		m_InitiatorDetails[1] = "";

		if (m_StrgDeviceInfo != null && adapterKey != null) {
			HostHostBusAdapter hbaAdap[] = m_StrgDeviceInfo.getHostBusAdapter();
			if (hbaAdap != null) {
				int len = hbaAdap.length;
				for (int j = 0; j < len; j++) {
					if (hbaAdap[j] instanceof HostFibreChannelHba) {
						String hbaKey = hbaAdap[j].getKey();
						if (hbaKey != null && hbaKey.equals(adapterKey)) {
							HostFibreChannelHba s = (HostFibreChannelHba) hbaAdap[j];
							if (s != null) {
								m_Logger.warn(m_LogPrefix + "getHostInitiatorAndProtocolForDeviceName: PortWWN = "
										+ modifyPropertyValue(decimal2Hex(s.getPortWorldWideName())));
								m_InitiatorDetails[0] = modifyPropertyValue(decimal2Hex(s.getPortWorldWideName()));
								m_InitiatorDetails[1] = "FC";
							}
						}
					} else if (hbaAdap[j] instanceof HostInternetScsiHba) {
						String hbaKey = hbaAdap[j].getKey();
						if (hbaKey != null && hbaKey.equals(adapterKey)) {
							HostInternetScsiHba s = (HostInternetScsiHba) hbaAdap[j];
							if (s != null) {
								m_Logger.warn(m_LogPrefix + "getHostInitiatorAndProtocolForDeviceName: s.getIScsiName() = " + s.getIScsiName());
								m_InitiatorDetails[0] = s.getIScsiName();
								m_InitiatorDetails[1] = "iSCSI";
							}
						}
					}

				}
			}

		}
	}

	/**
	 * Writes one vmware_vmfs_extent row. The key joins URL, disk name, partition id and initiator,
	 * so the same extent reached through two initiators gives two rows. tableDecider holds the
	 * trimmed vendor, or "NA" when the vendor is null.
	 */
	public void populateMappingDo(MockParser mp, String dsURL, String vmfsUuid, HostScsiDisk scsiDisk, String port_name, String diskName, int partitionId, String protocol, int lun, int targetId) {

		m_Logger.warn(m_LogPrefix + " Host Initiator = " + port_name + " Lun id = " + lun + " Target id = " + targetId + "  Protocol = " + protocol + " LUN Vendor = " + scsiDisk.getVendor()
				+ " Disk Name = " + diskName + " Partition Id = " + partitionId);
		String lunIdentifier = String.valueOf(lun);

		// unique identifier for the record in the mapping db for this extent
		// entry
		String extentKey = (dsURL + diskName + partitionId + port_name);

		mp.addValue("vmware_vmfs_extent", extentKey, "vmfsUuid", vmfsUuid, false);
		mp.addValue("vmware_vmfs_extent", extentKey, "dataStoreUrl", dsURL, false);
		mp.addValue("vmware_vmfs_extent", extentKey, "partition_id", String.valueOf(partitionId), false);
		mp.addValue("vmware_vmfs_extent", extentKey, "port_name", port_name, false);
		mp.addValue("vmware_vmfs_extent", extentKey, "lunId", lunIdentifier, false);
		mp.addValue("vmware_vmfs_extent", extentKey, "lunUuid", scsiDisk.getUuid(), false);
		mp.addValue("vmware_vmfs_extent", extentKey, "lunVendor", scsiDisk.getVendor(), false);
		mp.addValue("vmware_vmfs_extent", extentKey, "extentDiskName", diskName, false);

		if (scsiDisk.getVendor() != null) {
			mp.addValue("vmware_vmfs_extent", extentKey, "tableDecider", scsiDisk.getVendor().trim(), false);
		} else {
			mp.addValue("vmware_vmfs_extent", extentKey, "tableDecider", "NA", false);
		}
		mp.addValue("vmware_vmfs_extent", extentKey, "protocol", protocol, false);

		// additional properties
		mp.addValue("vmware_vmfs_extent", extentKey, "targetId", String.valueOf(targetId), false);

		if (scsiDisk.getCapacity() != null) {
			// LUN size is block size times block count; 512 times 2097152 gives 1073741824.
			mp.addValue("vmware_vmfs_extent", extentKey, "lunSize", String.valueOf(scsiDisk.getCapacity().getBlockSize() * scsiDisk.getCapacity().getBlock()), false);
		}

		// Holds the target name chosen by getAdapterName during the getLunId call just before; ""
		// means no iSCSI or FC transport was found on the chosen path.
		if (!"".equals(m_LunTargetName)) {
			mp.addValue("vmware_vmfs_extent", extentKey, "targetName", m_LunTargetName, false);
		}
	}

	/**
	 * Searches the SCSI topology for the first LUN whose key ends with the disk uuid and returns
	 * {lun, target}. On a match it also resolves the active path's adapter and fills
	 * m_InitiatorDetails and m_LunTargetName as a side effect. It returns null when nothing
	 * matches, and exploreVMFS then skips the extent.
	 */
	public int[] getLunId(String uuid, String scsiDiskIdentifier) {

		HostScsiTopology scsiTopology = m_StrgDeviceInfo.getScsiTopology();

		if (uuid != null && scsiTopology != null) {
			HostScsiTopologyInterface hostTopologyIface[] = scsiTopology.getAdapter();
			if (hostTopologyIface != null && hostTopologyIface.length > 0) {
				for (int hi = 0; hi < hostTopologyIface.length; hi++) {

					HostScsiTopologyTarget targets[] = hostTopologyIface[hi].getTarget();
					if (targets != null && targets.length > 0) {
						for (int kk = 0; kk < targets.length; kk++) {
							HostScsiTopologyLun topologyLuns[] = targets[kk].getLun();
							if (topologyLuns != null && topologyLuns.length > 0) {
								for (int ls = 0; ls < topologyLuns.length; ls++) {
									if (topologyLuns[ls] != null) {
										if (topologyLuns[ls].getKey().endsWith(uuid)) {
											getHostInitiatorAndProtocolForDeviceName(getAdapterName(uuid, scsiDiskIdentifier));
											return new int[] { topologyLuns[ls].getLun(), targets[kk].getTarget() };
										}
									}
								}
							}
						}
					}
				}
			}
		}
		m_Logger.warn(m_LogPrefix + " No Lun id found for uuid = " + uuid);
		return null;
	}

	/**
	 * Picks the first multipath logical unit whose id contains the disk identifier or equals the
	 * uuid, then the first active path on it. It records that path's target name, either the iSCSI
	 * name or the formatted FC port WWN, and returns the path's adapter key. It returns null when
	 * nothing qualifies, and getHostInitiatorAndProtocolForDeviceName then leaves both initiator
	 * fields empty.
	 */
	public String getAdapterName(String uuid, String scsiDiskIdentifier) {
		// Reset before searching, so a miss or a path with another transport leaves "", which
		// populateMappingDo skips.
		m_LunTargetName = "";
		if (scsiDiskIdentifier != null) {
			m_Logger.info(m_LogPrefix + " SCSI Identifier = " + scsiDiskIdentifier);
			HostMultipathInfo multiPathInfo = m_StrgDeviceInfo.getMultipathInfo();

			if (multiPathInfo != null) {
				HostMultipathInfoLogicalUnit pathInfos[] = multiPathInfo.getLun();
				if (pathInfos != null && pathInfos.length > 0) {
					for (int li = 0; li < pathInfos.length; li++) {
						if (pathInfos[li] != null && pathInfos[li].getId() != null) {
							if (pathInfos[li].getId().indexOf(scsiDiskIdentifier) != -1 || pathInfos[li].getId().equals(uuid)) {

								HostMultipathInfoPath multiPathInfos[] = pathInfos[li].getPath();
								if (multiPathInfos != null && multiPathInfos.length > 0) {
									for (int mi = 0; mi < multiPathInfos.length; mi++) {
										if (multiPathInfos[mi] != null && MULTI_PATH_STATE_ACTIVE.equals(multiPathInfos[mi].getPathState())) {

											if (multiPathInfos[mi].getTransport() != null && multiPathInfos[mi].getTransport() instanceof HostInternetScsiTargetTransport) {
												m_LunTargetName = ((HostInternetScsiTargetTransport) multiPathInfos[mi].getTransport()).getIScsiName();
												m_Logger.warn(m_LogPrefix + "Lun Target Name = " + m_LunTargetName);
											} else if (multiPathInfos[mi].getTransport() != null && multiPathInfos[mi].getTransport() instanceof HostFibreChannelTargetTransport) {
												long portWwn = ((HostFibreChannelTargetTransport) multiPathInfos[mi].getTransport()).getPortWorldWideName();
												m_LunTargetName = (modifyPropertyValue(decimal2Hex(portWwn)));
												m_Logger.warn(m_LogPrefix + "Lun Target Name = " + m_LunTargetName);
											}
											m_Logger.info(m_LogPrefix + " Adapter selected = " + multiPathInfos[mi].getAdapter());
											return multiPathInfos[mi].getAdapter();
										}
									}
								}
							}
						}

					}
				}
			}
		}
		m_Logger.warn(m_LogPrefix + " No Adapter selected for scsiDiskIdentifier = " + scsiDiskIdentifier);
		return null;
	}

	/**
	 * Builds a device path for a LUN uuid from the SCSI topology: the adapter key from "vmhba"
	 * onward, then target and LUN, e.g. "vmhba1", target 2 and LUN 5 give "vmhba1:2:5". It returns
	 * null when no LUN key ends with the uuid, or when the matching adapter key lacks "vmhba".
	 */
	public String getDeviceNameFromUuid(String uuid) {

		HostScsiTopology top = m_StrgDeviceInfo.getScsiTopology();

		if (top != null && uuid != null) {
			HostScsiTopologyInterface adapters[] = top.getAdapter();
			if (adapters != null && adapters.length > 0) {
				for (int i = 0; i < adapters.length; i++) {
					HostScsiTopologyTarget targets[] = adapters[i].getTarget();
					if (targets != null && targets.length > 0) {
						for (int j = 0; j < targets.length; j++) {
							HostScsiTopologyLun luns[] = targets[j].getLun();
							if (luns != null && luns.length > 0) {
								for (int k = 0; k < luns.length; k++) {
									if (luns[k] != null) {
										if (luns[k].getKey().endsWith(uuid)) {
											String adapterKey = adapters[i].getKey();
											int index = adapterKey.indexOf("vmhba");
											if (index != -1) {
												return adapterKey.substring(index, adapterKey.length()) + ":" + targets[j].getTarget() + ":" + luns[k].getLun();
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return null;
	}

}
