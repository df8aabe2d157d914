package data.sys.virtual.VMware.discovery;

import com.tektools.utils.Collectible;

import data.sys.virtual.VMware.VMContainer;
import data.sys.virtual.VMware.storage.VMDatastoreFileInfoDO;
import data.sys.virtual.VirtualModuleConstants;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mod.sys.virtual.VMware.utils.VMDBUtils;

import org.apache.log4j.Logger;

/**
 * Holds the objects of one discovery collection. insertToDB writes them in a fixed order and then
 * retires clusters that no longer appear.
 */
public class VMDiscoveryContainer extends VMContainer implements VirtualModuleConstants{

	private static final long serialVersionUID = 1L;
	private static final String CLASS_NAME_PREFIX = "VMDiscoveryContainer: ";
	private Logger m_Logger = Logger.getLogger(this.getClass().getName());
	protected Collectible m_Collectible = null;
	/**
	 * Cluster device ids related to the virtual center before this run, plus the VC id under
	 * CONST_VC_DEV_ID. Ids still related after this run are removed, and whatever remains is
	 * retired.
	 */
	HashMap m_ClustersToRetire = null;
	private final String CONST_VC_DEV_ID = "VCDEVICEID";
	
	public final String getArchiveName() {
		return "discovery";
	}

	/**
	 * Always returns true, even when no available virtual center was found.
	 */
	public final boolean insertToDB(Collectible collectible) {
		m_Collectible = collectible;
		m_Logger.warn(CLASS_NAME_PREFIX+" Started Collecting data from Discovery Container for device - "+m_Collectible.getDeviceId());
		if(m_Collectible!=null)
		{
			List dataCenterObjs = getAllDataObjects(VMDataCenterDO.class);
			List hostObjs = getAllDataObjects(VMEsxHostDO.class);
			List vcObjs = getAllDataObjects(VMVirtualCenterAssetInfoDO.class);
			List clusterObjs = getAllDataObjects(VMClusterDO.class);
			List licUsageObjs = getAllDataObjects(VMLicenseUsageInfo.class);
			List licAvailObjs = getAllDataObjects(VMLicenseAvailableInfo.class);
			List dataStoreFileInfoObjs = getAllDataObjects(VMDatastoreFileInfoDO.class);
			List dataStoreObjs = getAllDataObjects(VMDiscoverDataStoreDO.class);
			
			boolean vcFound = false;
			
			if(vcObjs!=null)
			 vcFound = insertVCObjs(vcObjs);			
			
			// vcFound is true when any virtual center is available. When it is false, nothing
			// beneath the virtual center is written and no clusters are retired.
			if(vcFound)
			{
				// The order matters. insertVCObjs must already have cleared the old relationships
				// that these steps rebuild. Datacenters go before clusters and file info because
				// both look up the datacenter device id. Hosts go before license rows because
				// those rows look up the host device id, and insertESXHosts deletes the old
				// license rows first.
				if(dataCenterObjs!=null)
					insertDataCenters(dataCenterObjs);
				
				if(clusterObjs!=null)
					insertCluster(clusterObjs);
								
				if(hostObjs!=null)
					insertESXHosts(hostObjs);
				
				if(licUsageObjs!=null)
					insertLicUsageObjs(licUsageObjs);
				
				if(licAvailObjs!=null)
					insertLicAvailObjs(licAvailObjs);
				
				if(dataStoreObjs!=null)
					insertDataStores(dataStoreObjs);
				
				if(dataStoreFileInfoObjs!=null)
					insertDataStoreFileInfo(dataStoreFileInfoObjs);
				
				// Must run last, because it compares the earlier cluster snapshot against the type
				// 10 links that insertCluster has just re-added.
				updateClusters();
			}
			else
			{
				m_Logger.error(CLASS_NAME_PREFIX+" Virtual center is already retired. DeviceId = "+collectible.getDeviceId());
			}
		}
		return true;	
	}

	/**
	 * This method inserts the Virtual center details given in DO list to database
	 * for every virtual center that is still available, clears its old relationships
	 * and marks it as normal.
	 * @param virtualCenterObjs
	 * @return true if any virtual center is available
	 */
	public boolean insertVCObjs(List virtualCenterObjs)
	{
		boolean vcFound = false;
		Iterator vcIter = virtualCenterObjs.iterator();
		VMVirtualCenterAssetInfoDO vc = null;
		// Reused for every virtual center. Every key is overwritten on each pass, so no value
		// carries over from the previous one.
		Map fieldsMap = new HashMap();
		while (vcIter.hasNext()) 
		{
			vc = (VMVirtualCenterAssetInfoDO) vcIter.next();
			if(vc!=null)			
			{
				// A non-numeric or null device ident throws NumberFormatException and aborts the
				// whole insert.
				if(isVCAvailable(Integer.parseInt(vc.getDeviceIdent())))
				{		
					vcFound = true;
					fieldsMap.put("deviceid", new Integer(vc.getDeviceIdent()));
					fieldsMap.put("apiType", vc.getApiType());
					fieldsMap.put("apiVersion", vc.getApiVersion());
					fieldsMap.put("build", vc.getBuild());
					fieldsMap.put("fullName", VMDBUtils.replaceSpclSQLChars(vc.getFullName()));
					fieldsMap.put("osType", vc.getOsType());
					fieldsMap.put("productLineId", vc.getProductLineId());				
					fieldsMap.put("vendor", vc.getVendor());
					fieldsMap.put("version", vc.getVersion());				
					updateDbReplace("vmware_virtual_center", fieldsMap);
					
					// Remember the current clusters so that stale ones can be retired later
					populateOldClustersMap(new Integer(vc.getDeviceIdent()));
					// Delete all old datacenters from relationship table
					VMDBUtils.deleteRelationship(new Integer(vc.getDeviceIdent()), VMWARE_RELATIONSHIPS_VC_TO_DC, true);
					// Delete all old esx hosts from relationship table
					VMDBUtils.deleteRelationship(new Integer(vc.getDeviceIdent()), VMWARE_RELATIONSHIPS_VC_TO_HOST, true);
					// Delete all old clusters from relationship table
					VMDBUtils.deleteRelationship(new Integer(vc.getDeviceIdent()), VMWARE_RELATIONSHIPS_VC_TO_CLUSTER, true);
					
					// Each call to populateOldClustersMap replaces m_ClustersToRetire, so with
					// several available virtual centers only the last one's old clusters are
					// considered for retirement.
					int vcId = Integer.parseInt(vc.getDeviceIdent());
					VMDBUtils.updateDeviceField(vcId, "LastCollectTime", String.valueOf(System.currentTimeMillis()));
					VMDBUtils.updateDeviceFields(vcId, new String[] { "statusCode", "statusDescription" }, new String[] {
                            String.valueOf(STATUS_NORMAL), "Normal" });
				}
			}
		}		
		return vcFound;
	}
	
	/**
	 * This method insert Datacenter given in DO list to database.
	 * If that datacenter is found in relationship table under given virtual center then updates other fields except deviceId.
	 * If datacenter not found in relationship table then adds new device for it.
	 * After inserting datacenter updates relationship with that virtual center.
	 * @param dataCenterObjs
	 */
	public void insertDataCenters(List dataCenterObjs)
	{
		Iterator dataCenterIter = dataCenterObjs.iterator();
		VMDataCenterDO dataCenter = null;
		int virtualCenterDeviceId = -1;
		int dataCenterDeviceId = -1;

		while (dataCenterIter.hasNext()) 
		{
			dataCenter = (VMDataCenterDO) dataCenterIter.next();		
			// for getting Virtual center's (parent) Device Id for relation
			if(dataCenter!=null)			
			{
				virtualCenterDeviceId = Integer.parseInt(dataCenter.getDeviceIdent());
				// To check if DC with same reference and parent vc exists or not
				dataCenterDeviceId = VMDBUtils.getDataCenterDeviceId(virtualCenterDeviceId, dataCenter.getDcRef());
				
				// -1 means no datacenter with this reference exists under this virtual center, so
				// a new device is added. Otherwise only its name is refreshed.
				if(dataCenterDeviceId == -1)
					dataCenterDeviceId = VMDBUtils.addNewDataCenterOrCluster(dataCenter.getDcName(),dataCenter.getDcRef(), 
							virtualCenterDeviceId, "VMware DC" , null);
				else
					VMDBUtils.updateDeviceName(dataCenterDeviceId,dataCenter.getDcName());		

				// If adding the device also returned -1, this datacenter is skipped and gets no
				// relationships.
				if(dataCenterDeviceId!=-1)
				{
					// Re-links the datacenter, since insertVCObjs removed all type 2 links. Its
					// host (3) and cluster (11) links are then cleared, and insertCluster re-adds
					// the type 11 links for clusters seen in this run.
					VMDBUtils.updateRelationship(virtualCenterDeviceId, dataCenterDeviceId, VMWARE_RELATIONSHIPS_VC_TO_DC);
					
					/* This call is for deleting all Esx hosts related to this dataCenter from relationship table */
					VMDBUtils.deleteRelationship(new Integer(dataCenterDeviceId), VMWARE_RELATIONSHIPS_DC_TO_HOST, true);
					
					// delete all old clusters assigned to this datacenter
					VMDBUtils.deleteRelationship(new Integer(dataCenterDeviceId), VMWARE_RELATIONSHIPS_DC_TO_CLUSTER, true);
					
					// File rows removed below for this datacenter are written again later by
					// insertDataStoreFileInfo.
					VMDBUtils.updateDeviceField(dataCenterDeviceId, "LastCollectTime", String.valueOf(System.currentTimeMillis()));
					
					// delete datastore file info under this datacenter					
					VMDBUtils.deleteTableForDeviceId(dataCenterDeviceId, "vmware_datastore_file_info");
				}
			}
		}		
	}
	/**
	 * This method insert Cluster given in DO list to database.
	 * If that cluster is found in relationship table under given virtual center then updates other fields except deviceId.
	 * If cluster not found in relationship table then adds new device for it.
	 * After inserting cluster updates relationship with that virtual center.
	 * @param clusterObjs
	 */
	public void insertCluster(List clusterObjs)
	{
		Iterator clusterIter = clusterObjs.iterator();
		VMClusterDO cluster = null;
		int virtualCenterDeviceId = -1;
		int clusterDeviceId = -1;
		int dataCenterId = -1;
		while (clusterIter.hasNext()) 
		{
			cluster = (VMClusterDO) clusterIter.next();		
			// for getting Virtual center's (parent) Device Id for relation
			if(cluster!=null)			
			{
				virtualCenterDeviceId = Integer.parseInt(cluster.getDeviceIdent());
				m_Logger.warn(CLASS_NAME_PREFIX+" virtualCenterDeviceId - "+virtualCenterDeviceId);
				// Can be -1 when the datacenter reference is not stored. The value is still passed
				// to the type 11 relationship update below.
				dataCenterId = VMDBUtils.getDataCenterDeviceId(virtualCenterDeviceId, cluster.getDataCenterRef());
				m_Logger.warn(CLASS_NAME_PREFIX+" dataCenterId - "+dataCenterId);
				
				// To check if Cluster with same reference and parent vc exists or not
				clusterDeviceId = VMDBUtils.getClusterDeviceId(cluster.getClusterRef(), virtualCenterDeviceId);
				m_Logger.warn(CLASS_NAME_PREFIX+" clusterDeviceId - "+clusterDeviceId);
				
				if(clusterDeviceId == -1)
				{
					// Unlike datacenters, the virtual center id goes in the last argument as a
					// string, with 0 in the parent position.
					clusterDeviceId = VMDBUtils.addNewDataCenterOrCluster(cluster.getClusterName(),cluster.getClusterRef(),
																		0, "VMware CLUSTER", virtualCenterDeviceId+"");
				}
				else
					VMDBUtils.updateDeviceName(clusterDeviceId,cluster.getClusterName());		

				if(clusterDeviceId!=-1)
				{
					// Re-adding the type 10 link is what keeps this cluster out of the set retired
					// by updateClusters.
					VMDBUtils.updateRelationship(virtualCenterDeviceId, clusterDeviceId, VMWARE_RELATIONSHIPS_VC_TO_CLUSTER);
					// update relationship between DC and cluster
					VMDBUtils.updateRelationship(dataCenterId, clusterDeviceId, VMWARE_RELATIONSHIPS_DC_TO_CLUSTER);
					
					/* This call is for deleting all Esx hosts related to this cluster from relationship table */
					VMDBUtils.deleteRelationship(new Integer(clusterDeviceId), VMWARE_RELATIONSHIPS_CLUSTER_TO_HOST, true);					
				}
			}
		}		
	}	
	
	/**
	 * Hosts are matched by IP address and device type "VMware ESX", not by the DO key. An unknown
	 * host is added as a new device. Its license usage and availability rows are deleted so the
	 * license inserts that follow hold only this run's rows.
	 */
	public void insertESXHosts(List hostObjs)
	{
		Iterator hostIter = hostObjs.iterator();
		int hostDeviceId = -1;
		VMEsxHostDO host = null;		
		
		while (hostIter.hasNext()) 
		{
			host = (VMEsxHostDO) hostIter.next();
			if(host!=null)
			{
				// for getting ESXHost Device Id
				hostDeviceId = VMDBUtils.getDeviceId(host.getIpAddress(),"VMware ESX" );
				m_Logger.warn(CLASS_NAME_PREFIX+" hostDeviceId - "+hostDeviceId);

				if(hostDeviceId == -1)
					hostDeviceId = VMDBUtils.addDevice(host.getIpAddress(), host.getHostName(), host.getHostMOR());
				
				// Update Esx host's details
				if(hostDeviceId!=-1)
				{
					VMDBUtils.updateDeviceESX(Integer.parseInt(host.getDeviceIdent()), hostDeviceId, 
							host.getDataCenterName(), host.getIpAddress(),
							host.getHostName(), host.getHostMOR(),host.getClusterRef());
					// The counts are Longs, so an unset count is passed as the string "null".
					VMDBUtils.updateEsxDiscoveryStats(hostDeviceId, host.getAggTime(),
							host.getVm_count()+"",host.getVm_running_count()+"");
					
					// Deleting entries in  tables 
					VMDBUtils.deleteTableForDeviceId(hostDeviceId,"vmware_license_feature_usage");
					VMDBUtils.deleteTableForDeviceId(hostDeviceId,"vmware_license_feature_available");					
				}				
			}							
		}		
	}	

	
	public void insertLicUsageObjs(List licUsageObjs)
	{
		Iterator licIter = licUsageObjs.iterator();
		int hostDeviceId = -1;
		VMLicenseUsageInfo licUsage = null;	
		// Reused for each row. Every key is overwritten each time.
		Map fieldsMap = new HashMap();
		while (licIter.hasNext()) 
		{
			licUsage = (VMLicenseUsageInfo) licIter.next();
			if(licUsage!=null)
			{
				// Fire insertion in this table Only when given Host is available in Device management
				hostDeviceId = VMDBUtils.getDeviceId(licUsage.getIpAddress(), "VMware ESX");
				if(hostDeviceId!=-1)
				{
					fieldsMap.put("deviceid", new Integer(hostDeviceId));
					fieldsMap.put("Time", licUsage.getAggTime());					
					fieldsMap.put("licenseServer", licUsage.getLicenseServer());
					fieldsMap.put("featureCostUnit", licUsage.getFeatureCostUnit());
					fieldsMap.put("featureKey", licUsage.getFeatureKey());
					fieldsMap.put("featureName", licUsage.getFeatureName());
					fieldsMap.put("featureRequired", licUsage.getFeatureRequired());
					fieldsMap.put("featureState", licUsage.getFeatureState());				
					updateDbInsert("vmware_license_feature_usage", fieldsMap);
				}
			}							
		}		
	}	

	
	public void insertLicAvailObjs(List licAvailObjs)
	{
		Iterator licIter = licAvailObjs.iterator();
		int hostDeviceId = -1;
		VMLicenseAvailableInfo licAvail = null;	
		// Reused for each row. Every key is overwritten each time.
		Map fieldsMap = new HashMap();
		
		while (licIter.hasNext()) 
		{
			licAvail = (VMLicenseAvailableInfo) licIter.next();
			if(licAvail!=null)
			{
				// Fire insertion in this table Only when given Host is available in Device management
				hostDeviceId = VMDBUtils.getDeviceId(licAvail.getIpAddress(), "VMware ESX");
				if(hostDeviceId!=-1)
				{
					fieldsMap.put("deviceid", new Integer(hostDeviceId));
					fieldsMap.put("Time", licAvail.getAggTime());					
					fieldsMap.put("featureCostUnit", licAvail.getFeatureCostUnit());
					fieldsMap.put("featureKey", licAvail.getFeatureKey());
					fieldsMap.put("featureName", licAvail.getFeatureName());					
					fieldsMap.put("featureState", licAvail.getFeatureState());
					fieldsMap.put("available", licAvail.getAvailable());		
					fieldsMap.put("total", licAvail.getTotal());
					updateDbInsert("vmware_license_feature_available", fieldsMap);
				}
			}							
		}		
	}	

	/*
	 * This method inserts File informations from Raw object to Database.
	 * It takes input from list of DO objects. Insert it in table with the
	 * device Id of the object's dataCenter and the datastore Id.
	 */
	public void insertDataStoreFileInfo(List dataStoreFileInfoObjs)
	{
		// Only raw-data objects are written. A file whose datacenter or datastore cannot be
		// resolved is skipped silently.
		Iterator fileInfoIter = dataStoreFileInfoObjs.iterator();		
		Map fieldsMap = new HashMap();
		VMDatastoreFileInfoDO fileInfo = null;
		int virtualCenterDeviceId = -1;
		int dataCenterId = -1;
		int dataStoreId = -1;
		
		while (fileInfoIter.hasNext())
		{
			fileInfo = (VMDatastoreFileInfoDO) fileInfoIter.next();
			if(fileInfo!=null && fileInfo.isRawData())
			{
				// Cleared each pass, so a skipped row leaves no values behind.
				fieldsMap.clear();
				virtualCenterDeviceId = Integer.parseInt(fileInfo.getDeviceIdent());
				dataCenterId = VMDBUtils.getDataCenterDeviceId(virtualCenterDeviceId, fileInfo.getDcRef());	
				
				if(dataCenterId!=-1)
				{
					dataStoreId = VMDBUtils.getDataStoreId(fileInfo.getUrl(), fileInfo.getDsName(), true);
					if(dataStoreId != -1)
					{
						fieldsMap.put("deviceid", new Integer(dataCenterId));
						fieldsMap.put("Time", fileInfo.getAggTime());
						fieldsMap.put("dataStoreId", new Integer(dataStoreId));
						fieldsMap.put("folder_path", VMDBUtils.replaceSpclSQLChars(fileInfo.getFolder_path()));
						fieldsMap.put("file_name", VMDBUtils.replaceSpclSQLChars(fileInfo.getFile_name()));
						fieldsMap.put("file_size_in_bytes", fileInfo.getFile_size_in_bytes());
						fieldsMap.put("last_modified_time", fileInfo.getLast_modified_time());
						// The file type is always VMDK, and no virtual machine is linked here.
						fieldsMap.put("file_type", "VMDK");
						fieldsMap.put("virtualMachineId", new Integer(-1));
						fieldsMap.put("capacity_in_bytes", fileInfo.getCapacity_in_bytes());
						fieldsMap.put("isThin", fileInfo.getIsThin());
						updateDbInsert("vmware_datastore_file_info", fieldsMap);						
					}
				}
			}			
		}
	}		
	
	/**
	 * Stores nothing itself. Each raw datastore is passed to getDataStoreId with the same flag
	 * that insertDataStoreFileInfo uses. The call runs even when debug logging is off, because
	 * Java evaluates the argument before debug is invoked.
	 */
	public void insertDataStores(List dataStoreObjs)
	{
		Iterator dsIter = dataStoreObjs.iterator();
		VMDiscoverDataStoreDO dataStore = null;

		while (dsIter.hasNext())
		{
			dataStore = (VMDiscoverDataStoreDO) dsIter.next();
			if (dataStore != null && dataStore.isRawData())
				m_Logger.debug(CLASS_NAME_PREFIX+" Datastore id = "+ VMDBUtils.getDataStoreId(dataStore.getUrl(), dataStore.getName(), true));			
		}
	}
	
	/**
	 * Stores the clusters currently related to the given virtual center,
	 * together with the virtual center's device id.
	 * @param vcDeviceid
	 */
	public void populateOldClustersMap(Integer vcDeviceid) 
	{
		// If the lookup yields null, no clusters are retired in this run.
		m_ClustersToRetire =	VMDBUtils.getDeviceIdMapforRelationship(vcDeviceid,VMWARE_RELATIONSHIPS_VC_TO_CLUSTER, true);
		if (m_ClustersToRetire !=null)
		{
			// The VC id shares the map under a String key so findClustersToRetire can recover it.
			// It must be removed before the keys are read as cluster ids, because updateClusters
			// casts every key to Integer.
			m_ClustersToRetire.put(CONST_VC_DEV_ID, vcDeviceid);
		}	
	}
	
	/*
	 * This method retires all old clusters (VMware CLUSTER)
	 */
	public void updateClusters()
	{		
		// This call removes the VC marker key. Iterating before it would hit the String key and
		// fail the Integer cast.
		findClustersToRetire();
		Integer clusterDeviceId = null;
		if(m_ClustersToRetire!=null)
		{
			Iterator clusterIter = m_ClustersToRetire.keySet().iterator();
			clusterDeviceId = null;
			while (clusterIter.hasNext())
			{
				clusterDeviceId = (Integer)clusterIter.next();
				m_Logger.error(CLASS_NAME_PREFIX+" Retired Cluster Deviceid = "+clusterDeviceId.intValue());
				if(clusterDeviceId!=null)
				{
					//enabled flag and name(like) for retire the devices
					VMDBUtils.updateRetireField(clusterDeviceId,1,"VMware CLUSTER");
					// Delete all old esx hosts from relationship table
					VMDBUtils.deleteRelationship(clusterDeviceId, VMWARE_RELATIONSHIPS_CLUSTER_TO_HOST, true);
					
					VMDBUtils.deleteRelationship(clusterDeviceId, VMWARE_RELATIONSHIPS_CLUSTER_TO_RP, true);
				}
			}
		}		
	}	
	
	public void findClustersToRetire()
	{
		if (m_ClustersToRetire != null)
		{
			// Read after insertCluster, so it lists the clusters re-linked in this run.
			List currentClusters = VMDBUtils.getDeviceIdListforRelationship((Integer)m_ClustersToRetire.get(CONST_VC_DEV_ID),VMWARE_RELATIONSHIPS_VC_TO_CLUSTER,true); 
			m_ClustersToRetire.remove(CONST_VC_DEV_ID);
			if(currentClusters!=null)
			{		
				Iterator currentClusterIter = currentClusters.iterator();
				while (currentClusterIter.hasNext())
				{
		            // Removing ids that are still related leaves only clusters absent from this
		            // run. This relies on both lookups returning equal Integer keys.
		            m_ClustersToRetire.remove(currentClusterIter.next());
		        }
			}
		}		
	}

	
}
