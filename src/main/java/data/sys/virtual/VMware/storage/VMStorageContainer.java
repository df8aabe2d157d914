/*
 * Writes one collection's VMware storage data to the database and keeps usage trends up to date.
 * insertToDB pulls each kind of data object from the container and passes each list to its own
 * insert method in a fixed order: datastores, snapshots, datastore files, guest disks, HBAs, VMFS
 * volumes and extents, NFS volumes, raw device mappings, then job summaries. Raw entries are
 * written with updateDbReplace, mostly stamped with the gather time, and rows from earlier gathers
 * are deleted; aggregated entries go to history tables, and daily ones feed a linear fit that is
 * stored in lr_coeff. Every step shares the host device id cached in m_DeviceID, and each method
 * reuses one map that it clears and refills for each row.
 */
package data.sys.virtual.VMware.storage;

import com.tektools.agent.parser.ParserUtils;
import com.tektools.agent.shared.san.XiotechStrgArrayQO;
import com.tektools.datamodel.dmo.healthstatus.CollectionJobsSummaryDO;
import com.tektools.datamodel.utils.CollectionDatabaseHandler;
import com.tektools.datamodel.utils.CorrelationDatabaseHandler;
import com.tektools.datamodel.utils.TrendingUtils;
import com.tektools.kernel.Module;
import com.tektools.utils.Collectible;
import com.tektools.utils.DataConnection;
import com.tektools.utils.DataManager;
import com.tektools.utils.TimeConversions;

import data.sys.virtual.VMware.VMContainer;
import data.sys.virtual.VirtualModuleConstants;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mod.sys.virtual.VMware.utils.VMDBUtils;

import org.apache.log4j.Logger;

/**
 * Data objects, the gather time, the container's device lookup, deviceIdent and the updateDb
 * writers all come from inherited code; the relationship type codes come from
 * VirtualModuleConstants.
 */
public class VMStorageContainer extends VMContainer implements VirtualModuleConstants {
	
	private static final long serialVersionUID = -4414772345824046677L;
	
	private static final String CLASS_NAME_PREFIX = "VMStorageContainer: ";
	
	/**
	 * Named after the runtime class, so a subclass logs under its own name.
	 */
	private Logger m_Logger = Logger.getLogger(this.getClass().getName());
		
	/**
	 * Set by insertToDB to the collectible it was given; a null value makes insertToDB skip all
	 * writes.
	 */
	protected Collectible m_Collectible;
	
	 /** Member variable for Containing Device Id */
    private int m_DeviceID;	
	
    /**
     * Read once, when the instance is built, from the module option
     * "module.<type>.advanceDeviceThreadingEnabled"; getArchiveName picks its form from this flag.
     */
    boolean advanceDeviceThreadingFlag = ParserUtils.to_boolean(Module.getOption("module."+ Module.getType()+"."+"advanceDeviceThreadingEnabled"));
	
    
    /**
	 * Archive name
	 */
    @Override
	public final String getArchiveName()
	{
		// With the flag set, the archive name carries the host part of deviceIdent. For example,
		// "42#esx" gives "strg_42", "42" gives "strg_42", and an empty ident gives "strg_".
		if(advanceDeviceThreadingFlag){
			m_Logger.warn(CLASS_NAME_PREFIX +" getArchiveName(Advance Device Threading Flag Enabled) ");
			String hostDeviceId = deviceIdent;
			// Only the text before the first '#' is kept; an ident with no '#' is used whole.
			if (hostDeviceId.length() > 0 && hostDeviceId.contains("#")) {
				String[] aryHostDevId = hostDeviceId.split("#");
				hostDeviceId = aryHostDevId[0];
			}
			m_Logger.warn(CLASS_NAME_PREFIX +" hostDeviceId: "+hostDeviceId);
			return "strg_"+hostDeviceId;
		}else{
			m_Logger.warn(CLASS_NAME_PREFIX +" getArchiveName(Advance Device Threading Flag not Enabled) ");
			return "strg";
		}
	}

	/**
	 * The device id of this container. insertToDB sets it; a public insert method called on its
	 * own resolves it on first use.
	 */
	private int getDeviceId() {
		// Zero doubles as "not yet resolved", so a container whose lookup yields 0 repeats the
		// lookup on every call.
		if (m_DeviceID == 0) {
			m_DeviceID = getContainerDeviceId();
		}
		return m_DeviceID;
	}

	@Override
	public final boolean insertToDB( Collectible collectible )
	{
 		// An unlicensed container, or a null collectible, writes nothing but still returns true.
 		if ( isLicensed() )
 		{
 			m_Collectible = collectible;
 			
 			if( m_Collectible != null )
 			{
 				// All lists are taken before any writes begin. A null list skips its step, while
 				// an empty list reaches its insert method and writes nothing.
 				List dataStoreObjs = getAllDataObjects(VMDataStoreDO.class);
 				List dataStoreFileInfoObjs = getAllDataObjects(VMDatastoreFileInfoDO.class);
 				List guestDiskInfo = getAllDataObjects(VMGuestDiskInfoDO.class);
 				List hbaInfo = getAllDataObjects(OSSanAdapterDO.class);
 				List vmfsInfo = getAllDataObjects(VMVmfsVolume.class);
 				List nfsInfo = getAllDataObjects(VMNfsVolume.class);
 				List vmfsExtents = getAllDataObjects(VMVmfsExtent.class);
 				List snapShots = getAllDataObjects(VMSnapshotDO.class);
 				List vmRdmObjs = getAllDataObjects(VMRawDeviceMappingInfo.class);
 				List jobStatusObjs = getAllDataObjects(CollectionJobsSummaryDO.class);
 				
 				// Fetch m_DeviceID for later use.
				m_DeviceID = getContainerDeviceId();
 				
 				// The order matters. Datastores go first, so their relationships and current rows
 				// are rebuilt before the dependent data. Datastore file info must precede
 				// insertVmRdmMapping, which re-types file rows that are already stored from VMDK
 				// to RDM.
 				if(dataStoreObjs != null) {
 					insertDataStore(dataStoreObjs);
 	   			}
 				if(snapShots != null) {
 					insertVmSnapshots(snapShots);
 	   			}
 				
  				if(dataStoreFileInfoObjs != null) {
 					insertDataStoreFileInfo(dataStoreFileInfoObjs);
 	   			}
 				
  				if(guestDiskInfo != null) {
 					insertGuestDiskInfo(guestDiskInfo);
 	   			}
  				
  				if(hbaInfo != null) {
 					insertHbaInfo(hbaInfo);
 	   			} 
  				
  				if(vmfsInfo != null) {
 					insertVmfsVolumes(vmfsInfo);
 	   			}
  				
  				if(vmfsExtents != null) {  					
 					insertVmfsExtentsCorrelations(vmfsExtents);
 	   			}
  				
  				if(nfsInfo != null) {
 					insertNfsVolumes(nfsInfo);
 	   			}
  				
  				if(vmRdmObjs != null) {
  					insertVmRdmMapping(vmRdmObjs);
  				}
  				if(jobStatusObjs != null){
  					insertCollectionJobsSummary(jobStatusObjs);
  				}
  				
 			}
 		}
 		
 		// The result is true whether or not anything was written; failures inside the steps are
 		// logged or left to the callee.
 		return true;
	}
	
	/**
	 * Rebuilds the host-to-datastore relationships and stores each datastore's capacity figures.
	 * Raw entries go to the current table and clear stale rows; aggregated entries go to the
	 * history table, and daily entries also refresh the datastore's trend.
	 */
	public void insertDataStore(List dataStoreObjs) {
		Iterator dataStoreIter = dataStoreObjs.iterator();
		Map fieldsMap = new HashMap();
		
		// The old relationships are dropped only when at least one entry exists, so an empty list
		// leaves them in place. Each raw datastore then adds its link back.
		if (dataStoreIter.hasNext()) {
			// Delete all datastore relationship info of this device
			deleteRelationship(getDeviceId(), VMWARE_RELATIONSHIPS_HOST_TO_DS);
		}
		
		while (dataStoreIter.hasNext()) {
			VMDataStoreDO dataStore = (VMDataStoreDO) dataStoreIter.next();
			
			if(dataStore != null) {
				// This is the only lookup in the class that passes true as the third argument; the
				// later lookups of the same URLs pass false. An id of -1 skips the entry entirely.
				int dataStoreId = VMDBUtils.getDataStoreId(dataStore.getUrl(), dataStore.getName(),true);
				
				long time=getM_GatherTime();
				
				if(dataStoreId != -1) {
					
					// Clearing stops keys from the previous entry, such as SummaryUnit from an
					// aggregated entry, from leaking into a raw row.
					fieldsMap.clear();
					
					fieldsMap.put("dataStoreId", new Integer(dataStoreId));
					fieldsMap.put("name", VMDBUtils.replaceSpclSQLChars(dataStore.getName()));
					fieldsMap.put("type", dataStore.getType());	
					fieldsMap.put("url", VMDBUtils.replaceSpclSQLChars(dataStore.getUrl()));
					
					fieldsMap.put("maxFileSize_in_bytes", dataStore.getMaxFileSize_in_bytes());
					fieldsMap.put("freeSpace_in_bytes", dataStore.getFreeSpace_in_bytes());
					fieldsMap.put("capacity_in_bytes", dataStore.getCapacity_in_bytes());
					fieldsMap.put("usedSpace_in_bytes", dataStore.getUsedSpace_in_bytes());
					fieldsMap.put("uncommited_in_bytes", dataStore.getUncommited_in_bytes());
					
					// Check if the data is Raw or Aggregated
					if(dataStore.isRawData()) {
						// Raw rows carry the gather time, which the deletions below use to tell
						// current rows from stale ones.
						fieldsMap.put("Time", new Long(time));
						updateDbReplace("vmware_datastore_current", fieldsMap);
						
						VMDBUtils.updateRelationship(getDeviceId(), dataStoreId, VMWARE_RELATIONSHIPS_HOST_TO_DS);
												
						// Removes this datastore's file rows for this host whose Time differs from
						// the current gather, so only rows from this gather survive.
						deleteCurrentDataAllDSFileInfo("vmware_datastore_file_info", dataStoreId,time);
						// Runs once for each raw datastore with the same host and time. Repeats
						// delete nothing new.
						deleteCurrentDiskInfo(getDeviceId(),time);
					} else {
						// Aggregated rows take their own time and summary unit, so rows of
						// different units can sit side by side in the history table.
						fieldsMap.put("Time", dataStore.getAggTime());
						fieldsMap.put("SummaryUnit", dataStore.getAggType());
						
						updateDbReplace("vmware_datastore", fieldsMap);
						
						// Trend errors are logged and swallowed, so one datastore's failed fit
						// does not stop the others from being stored.
						if ("Daily".equals(dataStore.getAggType())) {
							try{
								this.calculateTrendingForDataStores(dataStoreId);
							}catch(SQLException sqle){
								m_Logger.error("Unable to calculate trending information! Details - > ", sqle);
							} catch (IllegalArgumentException iae) {
								m_Logger.error("IllegalArgumentException caught (" + iae.getMessage() + ") in calculateTrending");
							}							
						}
					}
				}
			}
		}
	}

	/**
	 * Stores raw file entries of each datastore, tied to the virtual machine that owns the disk
	 * file. Entries whose datastore or VM cannot be resolved are dropped, and aggregated entries
	 * are ignored.
	 */
	public void insertDataStoreFileInfo(List dataStoreFileInfoObjs) {
		Iterator fileInfoIter = dataStoreFileInfoObjs.iterator();
		Map fieldsMap = new HashMap();
		
		while (fileInfoIter.hasNext()) {
			VMDatastoreFileInfoDO fileInfo = (VMDatastoreFileInfoDO) fileInfoIter.next();
			
			if(fileInfo != null) {
				if(fileInfo.isRawData()) {
					fieldsMap.clear();
					
					// A null name is passed, so only the URL identifies the datastore.
					int dataStoreId = VMDBUtils.getDataStoreId(fileInfo.getUrl(), null,false);
					
					if(dataStoreId != -1) {
						int virtualMachineDetails[] = null;
						
						String folderPath = fileInfo.getFolder_path();
						// A slash is appended so the folder and file name join into one path. For
						// example, "[ds1] vm1" and "vm1.vmdk" give "[ds1] vm1/vm1.vmdk", and that
						// path is matched by suffix against the known disk files.
						if(folderPath!=null && !folderPath.endsWith("/")) {
							folderPath += "/";
						}
						m_Logger.debug(CLASS_NAME_PREFIX + " Folder path = "+ folderPath);
						
						// Element 0 is the VM id, or -1 when no disk matches; element 1 is 1 when
						// the matched disk is a snapshot disk.
						virtualMachineDetails = this.getVirtualMachineIdForVMDK(folderPath+fileInfo.getFile_name(),getM_GatherTime());
						
						if (virtualMachineDetails[0] != -1) {
							fieldsMap.put("deviceid", new Integer(getDeviceId()));
							fieldsMap.put("Time", new Long(getM_GatherTime()));
							fieldsMap.put("dataStoreId", new Integer(dataStoreId));
							// The folder path is stored as collected, without the slash added
							// above.
							fieldsMap.put("folder_path", VMDBUtils.replaceSpclSQLChars(fileInfo.getFolder_path()));				
							fieldsMap.put("file_name", VMDBUtils.replaceSpclSQLChars(fileInfo.getFile_name()));							
							fieldsMap.put("file_size_in_bytes", fileInfo.getFile_size_in_bytes());
							fieldsMap.put("last_modified_time", fileInfo.getLast_modified_time());
							fieldsMap.put("file_type", fileInfo.getFile_type());
							// isSnapshot and snapshotId are set only for snapshot disks; for other
							// files these keys are left out of the row.
							if(virtualMachineDetails[1]==1) {
								fieldsMap.put("isSnapshot", "YES");
								fieldsMap.put("snapshotId",this.getSnapshotIdForVMDK(folderPath+fileInfo.getFile_name(), virtualMachineDetails[0]));
							}	
							fieldsMap.put("capacity_in_bytes", fileInfo.getCapacity_in_bytes());	
							fieldsMap.put("isThin", fileInfo.getIsThin());
							fieldsMap.put("virtualMachineId",new Integer(virtualMachineDetails[0]));	
							updateDbReplace("vmware_datastore_file_info", fieldsMap);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Looks up the snapshot file whose name is a suffix of fileName and returns its snapshot id.
	 * It returns an empty string when nothing matches, and it scans the container's snapshot file
	 * objects again on every call.
	 */
	public String getSnapshotIdForVMDK(String fileName, int vmId) {
		String snapshotId = new String("");
		List snapshotFiles = getAllDataObjects(VMSnapshotFilesDO.class);
		if (snapshotFiles != null) {
			Iterator snapshotFileIter = snapshotFiles.iterator();
			while(snapshotFileIter.hasNext()) {
				VMSnapshotFilesDO snapshotFile = (VMSnapshotFilesDO) snapshotFileIter.next();
				if(snapshotFile != null ) {
					// The first suffix match wins. A short stored name that ends another file's
					// path can therefore match that file too.
					if (snapshotFile.getFileName() != null && fileName.endsWith(snapshotFile.getFileName())) {
						m_Logger.debug(CLASS_NAME_PREFIX + "("+m_DeviceID+")Snapshot Id = "+snapshotId+" found for the VMDK file = "+ fileName +" and Diskfile = "+snapshotFile.getFileName());
						return snapshotFile.getSnapshotId();
					}
				}
			}
		}
		if ("".equals(snapshotId)) {
			m_Logger.debug(CLASS_NAME_PREFIX + "("+m_DeviceID+")Snapshot Id is not able to get for VMDK file = "+ fileName);
		}
		return snapshotId;
	}
	
	/**
	 * Resolves the VM that owns a disk file. The VMDK path must end with the disk file name, and
	 * the VM is looked up by uuid, host and name. The result is a two-element array: element 0
	 * holds the VM id or -1, and element 1 holds 1 only for snapshot disks.
	 */
	public int[] getVirtualMachineIdForVMDK(String fileName,long gathererTime) {
		// The defaults, -1 and 0, are what callers see when no disk matches or the list is null.
		int retId[] = new int[2];
		retId[0] = -1;
		retId[1] = 0;	

		List virtualDisks = getAllDataObjects(VMVirtualDiskInfo.class);
		
		if (virtualDisks != null) {
			Iterator vmDiskIter = virtualDisks.iterator();
			while(vmDiskIter.hasNext()) {
				VMVirtualDiskInfo diskName = (VMVirtualDiskInfo) vmDiskIter.next();
				if(diskName != null ) {
					// A matching disk whose VM lookup returns -1 does not end the search; later
					// disks with matching names are still tried.
					if (diskName.getDiskFile() != null && fileName.endsWith(diskName.getDiskFile())) {
						// For example, for "[ds1] vm1/vm1-000001.vmdk" and a disk file
						// "vm1-000001.vmdk" marked as a snapshot with VM id 57, the method returns
						// {57, 1}.
						retId[0] = VMDBUtils.getVirtualMachineDeviceId(diskName.getUuid(), getDeviceId(), diskName.getVmName(),gathererTime);
						if(retId[0]!= -1) {
							Boolean isSnapshot = diskName.getIsSnapShotVMDK();
							if(isSnapshot!=null && isSnapshot == true) {
								retId[1] = 1;
							}
							m_Logger.debug(CLASS_NAME_PREFIX + "("+m_DeviceID+")Virutal Machine Id found for the VMDK file = "+ fileName +" and Diskfile = "+diskName.getDiskFile());
							return retId;
						}
					}
				}
			}
		}
		if (retId[0] == -1) {
			m_Logger.debug(CLASS_NAME_PREFIX + "("+m_DeviceID+")Virtualmachine-Id is not able to get for VMDK file = "+ fileName);
		}
		return retId;
		
		
	}
	
	/**
	 * Stores file system usage for each guest VM under the VM's own device id. Raw entries go to
	 * the current table, aggregated entries to the history table, and the VMs of daily entries get
	 * their trend refreshed once the loop ends.
	 */
	public void insertGuestDiskInfo(List guestDisks) {
		Iterator guestDiskInfoIter = guestDisks.iterator();
		Map fieldsMap = new HashMap();
		// A VM is added once for each daily file system entry, so it can appear more than once.
		// calculateTrending then redoes the same work for it and produces the same result.
		List vmList = new ArrayList();
		
		while (guestDiskInfoIter.hasNext()) {
			VMGuestDiskInfoDO fileInfo = (VMGuestDiskInfoDO) guestDiskInfoIter.next();
			
			if(fileInfo != null) {
				
				fieldsMap.clear();
				
				int virtualMachineId = -1;
				
				// Entries whose VM is not known for this host at the gather time are skipped.
				virtualMachineId = VMDBUtils.getVirtualMachineDeviceId(fileInfo.getUuid(), getDeviceId(), fileInfo.getVmName(),getM_GatherTime());
				
				if (virtualMachineId!=-1) {
				
					fieldsMap.put("DeviceId", new Integer(virtualMachineId));
					
					fieldsMap.put("os", "VMware VM"); 
					
					fieldsMap.put("FileSystemId", fileInfo.getFileSystemId());
					fieldsMap.put("FreeMB", fileInfo.getFreeSpace_in_mb());									
					fieldsMap.put("TotalMB", fileInfo.getCapacity_in_mb());
					fieldsMap.put("UsedMB", fileInfo.getUsedSpace_in_mb());	
					fieldsMap.put("spType", "FS");	// Type is File system
					// The raw rows written here carry the gather time. insertDataStore has already
					// cleared rows of other times for the host's VMs.
					if(fileInfo.isRawData()) {
						fieldsMap.put("Time", new Long(getM_GatherTime()));
						updateDbReplace("ent_host_disk_usage_current", fieldsMap);						
					} else {
						fieldsMap.put("Time", fileInfo.getAggTime());
						fieldsMap.put("SummaryUnit", fileInfo.getAggType());
						
						updateDbReplace("ent_host_disk_usage", fieldsMap);
						
						if ("Daily".equals(fileInfo.getAggType())) {
							vmList.add(new Integer(virtualMachineId));
						}
					}
					
				}
			}
		}
		
		// Trend errors are logged here rather than thrown, so the disk usage rows above stay
		// written.
		try{
			if (vmList != null && vmList.size() > 0) {
				calculateTrending(vmList);
			}
		}catch(SQLException sqle){
			m_Logger.error("Unable to calculate trending information! Details - > ", sqle);
		} catch (IllegalArgumentException iae) {
			m_Logger.error("IllegalArgumentException caught (" + iae.getMessage() + ") in calculateTrending");
		}				
	}
	
    
    /**
     * For each VM id, fits a line through the daily usage percentage of each distinct file system.
     * The old lr_coeff row is then replaced with the intercept, slope, and the dates for 80, 90
     * and 100 percent. One connection is held for the whole loop, while the fetch and delete
     * helpers each take their own.
     */
    public final void calculateTrending(List vmList) throws SQLException, IllegalArgumentException
	{
		DataManager dataMgr = DataManager.getInstance();
		DataConnection con = dataMgr.getConnection();

		try {
			Iterator vmIterator = vmList.iterator();
			while(vmIterator.hasNext()){
				int deviceId = ((Integer)vmIterator.next()).intValue();
				// Distinct file system ids are gathered from all rows of the VM, whatever their
				// summary unit. The fetch below then reads only the Daily rows.
				String query = "select FileSystemId from ent_host_disk_usage where DeviceId="+deviceId ;
				m_Logger.debug("Executing Query ="+query);
				ResultSet rs = con.executeQuery(query);
				List allFileSystem = new ArrayList();
				// Each id is added once, even though the query returns one row per stored time.
				while(rs.next()){
					if(!allFileSystem.contains(rs.getString(1)))
						allFileSystem.add(rs.getString(1));
				}
				
				Iterator iter = allFileSystem.iterator();
				while(iter.hasNext()){
					String fileSystemId = (String)iter.next(); // Each time make a call for the different FileSystem
					
					// Usage is the used space as a percentage of the total. For example, 30 used
					// of 120 total gives 25.
					String field = "(UsedMB/TotalMB)*100";
					double lrArr[] = new double[2];
					List xarr = null;
					List yarr = null;				
					
					// Fetches up to the configured limit of the newest daily rows. The x values
					// are times and the y values are percentages.
					List[] xyparams = fetchDataforTrending("ent_host_disk_usage", fileSystemId, deviceId, field,0,0);
					
					if(xyparams.length==2){
						xarr = xyparams[0];
						yarr = xyparams[1];
					}
					
					// Element 0 of the result is the intercept and element 1 is the slope.
					lrArr =  TrendingUtils.calculateLRCoeff(xarr,yarr);
					// A fit with both coefficients zero, or one that is not a number, counts as no
					// trend: the old row is removed and nothing new is stored.
					if((lrArr[0]==0&&lrArr[1]==0) || Double.isNaN(lrArr[0]) || Double.isNaN(lrArr[1])){
						deleteOldData(fileSystemId,deviceId);
						continue;
					}
									
					// When the 80 percent result is 0, 1 or 2, the 90 and 100 percent dates are
					// not computed; that same value is stored for both.
					long eightyPerDate = TrendingUtils.calculateLRDate(lrArr[0],lrArr[1], 80);
					long nintyPerDate = 0;
					long hundredPerDate = 0;
	
					if(eightyPerDate!=0 && eightyPerDate!=1 && eightyPerDate!=2){
						nintyPerDate = TrendingUtils.calculateLRDate(lrArr[0],lrArr[1], 90);
						hundredPerDate = TrendingUtils.calculateLRDate(lrArr[0],lrArr[1], 100);
					} else {
						nintyPerDate = eightyPerDate;
						hundredPerDate = eightyPerDate;
					}
					
					// Deleting just before the insert keeps one row per VM and file system, even
					// when the fit is recomputed.
					deleteOldData(fileSystemId,deviceId);
					
					// The row is keyed by VM id and file system id in FieldValue, with SeriesName
					// "FileSystem". The file system id is escaped through normalizeSQLString
					// because it is text from the database.
					String insert = "insert into lr_coeff( DeviceId, FieldName, Intercept, Slope, EightyPer, NintyPer, HundredPer, TableName, FieldValue, SeriesName) values("
						+deviceId+", \"Usage\""
						+", "+lrArr[0]
						+", "+lrArr[1]
						+", "+eightyPerDate
						+", "+nintyPerDate
                        +", "+hundredPerDate
						+", "+"\""+"ent_host_disk_usage"+"\""
						+", "+"\""+dataMgr.normalizeSQLString(fileSystemId)+"\""
						+", "+"\"FileSystem\""
						+")";
					m_Logger.debug("calculateTrending insert statement-->"+insert);
					con.executeUpdate(insert);
				}
			}
		} finally {
			dataMgr.releaseConnection(con);
		}
	}
        
    /**
     * Builds and runs the query for one series and returns {times, values} as two lists. Only
     * ent_host_disk_usage and vmware_datastore are handled; any other table name returns an array
     * of two nulls. Passing 0 as either time reads the newest rows with no time window.
     */
    private List[] fetchDataforTrending(String tableName, String fileSystemId, int deviceId, String field, long startTime, long endTime) throws SQLException{
		DataManager dataMgr = DataManager.getInstance();
		DataConnection con = null;
		String summaryUnit = "";
		List[] xyparams = new List[2];

		
		try{
			String fileSystem = null;
			
			// Disk usage rows are filtered by device and file system. The trend uses only Daily
			// rows, newest first.
			if(tableName.equals("ent_host_disk_usage")){
				fileSystem = "FileSystemId";
				summaryUnit = " AND SummaryUnit = 'Daily' ";
				
			int trendLimit = 50;
			// The row limit comes from the "stdTrendMinimum" setting, which overrides the 50. A
			// value that does not parse throws NumberFormatException, which callers catch as an
			// IllegalArgumentException.
			trendLimit = Integer.parseInt(new CollectionDatabaseHandler().getSSPValue("stdTrendMinimum"));
			
				String query = null;
			
			// A time window is applied only when both bounds are non-zero.
			if (startTime != 0L && endTime != 0L) {
				query = "select " + field 
					+", "+"Time "				
					+" from " + tableName
					+" where "+"deviceid"+" ="+deviceId
					+" and " + fileSystem+" = \""+dataMgr.normalizeSQLString(fileSystemId)+"\""
					+" and TIME between " + startTime + " and "
					+ endTime + summaryUnit+" ORDER BY TIME DESC LIMIT "+trendLimit;
			} else {
				query = "select " + field 
					+", "+"Time "				
					+" from " + tableName
					+" where "+"deviceid"+" ="+deviceId
					+" and " + fileSystem+" = \""+dataMgr.normalizeSQLString(fileSystemId)+"\""+summaryUnit+" ORDER BY TIME DESC LIMIT "+trendLimit;
			}			
			m_Logger.debug("TrendingUtils query-->"+query); 
			
			con = dataMgr.getConnection();
			ResultSet rs = con.executeQuery(query);
			ArrayList xarr = new ArrayList();
			ArrayList yarr = new ArrayList();
			
			// Column 1 is the value (y) and column 2 is Time (x). The lists come out newest first,
			// in matching order.
			while(rs.next()){				
				double y = rs.getDouble(1);				
				yarr.add(new Double(y));
				double x = rs.getDouble(2);				
				xarr.add(new Double(x));
			}
			
			xyparams[0] = xarr;
			xyparams[1] = yarr;
			
			}else if(tableName.equals("vmware_datastore")) { // For Data Stores 
				fileSystem = "dataStoreId";
				summaryUnit = " AND SummaryUnit = 'Daily' ";
				
			int trendLimit = 50;
			trendLimit = Integer.parseInt(new CollectionDatabaseHandler().getSSPValue("stdTrendMinimum"));
			
			String query = null;
			if (startTime != 0L && endTime != 0L) {					
					query = "select " + field 
					+", "+"Time "				
					+" from " + tableName
					+" where "+fileSystem+" = "+fileSystemId
					+ " and TIME between " + startTime + " and "
					+ endTime + summaryUnit+" ORDER BY TIME DESC LIMIT "+trendLimit;
			} else {
				query = "select " + field 
				+", "+"Time "				
				+" from " + tableName
				+" where "+fileSystem+" = "+fileSystemId+summaryUnit+" ORDER BY TIME DESC LIMIT "+trendLimit;
			}			
			m_Logger.debug("TrendingUtils query-->"+query); 
		
			con = dataMgr.getConnection();
			ResultSet rs = con.executeQuery(query);
			ArrayList xarr = new ArrayList();
			ArrayList yarr = new ArrayList();
		
			while(rs.next()){				
				double y = rs.getDouble(1);				
				yarr.add(new Double(y));
				double x = rs.getDouble(2);				
				xarr.add(new Double(x));
			}
		
			xyparams[0] = xarr;
			xyparams[1] = yarr;
			
		}
		} finally {
			dataMgr.releaseConnection(con);
			
		}	
		
		return xyparams;
    }
    
    /**
     * Removes the lr_coeff rows with the given DeviceId and FieldValue, whatever their table or
     * series name.
     */
    private void deleteOldData(String fileSystemId,int deviceId) throws SQLException{
    	DataManager dm = DataManager.getInstance();
    	DataConnection con = dm.getConnection();
    	try{
    	String delQuery = "delete from lr_coeff where "+"DeviceId"+"="+deviceId+" and "+"FieldValue"+"=\""+dm.normalizeSQLString(fileSystemId)+"\"";
    	con.executeUpdate(delQuery);
    	}finally{
    		dm.releaseConnection(con);
    	}
    }
    
    /**
     * Fits a line through the datastore's daily used-space percentage and replaces its lr_coeff
     * row in the same way as calculateTrending. Here the datastore id fills both DeviceId and
     * FieldValue.
     */
    public final void calculateTrendingForDataStores(int dataStoreId) throws SQLException, IllegalArgumentException{
		
		DataManager dataMgr = DataManager.getInstance();
		DataConnection con = dataMgr.getConnection();

		try {
					// The id in text form serves both as the series filter in the fetch and as
					// FieldValue in lr_coeff.
					String fileSystemId = new Integer(dataStoreId).toString();
					// Used space as a percentage of capacity
					String field = "(usedSpace_in_bytes/capacity_in_bytes)*100";
					double lrArr[] = new double[2];
					List xarr = null;
					List yarr = null;				
					
					// getDeviceId() is passed only to fill the parameter; the datastore query does
					// not read it.
					List[] xyparams = fetchDataforTrending("vmware_datastore", fileSystemId, getDeviceId(), field,0,0);
					
					if(xyparams.length==2){
						xarr = xyparams[0];
						yarr = xyparams[1];
					}
					
					lrArr =  TrendingUtils.calculateLRCoeff(xarr,yarr);
					
					// A flat or undefined fit removes any earlier row and stores nothing, so stale
					// predictions do not outlive the data.
					if((lrArr[0]==0&&lrArr[1]==0) || Double.isNaN(lrArr[0]) || Double.isNaN(lrArr[1])){
						deleteOldData(fileSystemId,dataStoreId);
						return;
					}
									
					long eightyPerDate = TrendingUtils.calculateLRDate(lrArr[0],lrArr[1], 80);
					long nintyPerDate = 0;
					long hundredPerDate = 0;
	
					if(eightyPerDate!=0 && eightyPerDate!=1 && eightyPerDate!=2){
						nintyPerDate = TrendingUtils.calculateLRDate(lrArr[0],lrArr[1], 90);
						hundredPerDate = TrendingUtils.calculateLRDate(lrArr[0],lrArr[1], 100);
					} else {
						nintyPerDate = eightyPerDate;
						hundredPerDate = eightyPerDate;
					}
					
					// Deleting by datastore id matches the DeviceId written in the insert below,
					// so the old row is replaced.
					deleteOldData(fileSystemId,dataStoreId);
					//Field value is the component ID and SeriesName is DataStore.
					String insert = "insert into lr_coeff( DeviceId, FieldName, Intercept, Slope, EightyPer, NintyPer, HundredPer, TableName, FieldValue, SeriesName) values("
						+dataStoreId+", \"Usage\""
						+", "+lrArr[0]
						+", "+lrArr[1]
						+", "+eightyPerDate
						+", "+nintyPerDate
						+", "+hundredPerDate
						+", "+"\""+"vmware_datastore"+"\""
						+", "+"\""+dataMgr.normalizeSQLString(fileSystemId)+"\""
						+", "+"\"DataStore\""
						+")";
					m_Logger.debug("calculateTrending insert statement-->"+insert);
					con.executeUpdate(insert);				
		} finally {
			dataMgr.releaseConnection(con);
		}
	}
        
    
    /**
     * Keeps only the current gather's file rows for one datastore on this host. SQL errors are
     * logged and not thrown, so the datastore insert goes on.
     */
    private void deleteCurrentDataAllDSFileInfo(String tableName, int dataStoreId,long time) {
		DataManager dm = DataManager.getInstance();
		DataConnection con = null;
		try {
			con = dm.getConnection();
			String delQuery = "delete from "+ tableName +" where "
					+"dataStoreId" + " = " + dataStoreId + " AND "
					+ "Time" + "!=" + time + " and "+"deviceid"+" = " + getDeviceId();

			m_Logger.debug("Deleting current Data - " + delQuery);
			
			con.executeUpdate(delQuery);
		} catch (SQLException sqle) {
			m_Logger.error("Exception : ", sqle);
		} finally {
			dm.releaseConnection(con);
		}
    
    }

    /**
     * Deletes current disk usage rows of every VM linked to the host by a host-to-VM relationship,
     * unless the row has the given time.
     */
    private void deleteCurrentDiskInfo(int esxDeviceId,long time) {
		DataManager dm = DataManager.getInstance();
		DataConnection con = null;
		try {
			con = dm.getConnection();
			String delQuery = "DELETE FROM "
								+ "ent_host_disk_usage_current"
								+ " WHERE DeviceId IN (SELECT toId FROM "
								+ "vmware_relationships"
								+ " WHERE fromId =  "
								+ esxDeviceId + " AND "
								+ "type" + " =" + VMWARE_RELATIONSHIPS_HOST_TO_VM
								+ ") AND " + "Time" + "!=" + time;
			
			m_Logger.debug("Deleting current Data for Disk - " + delQuery);
			
			con.executeUpdate(delQuery);
		} catch (SQLException sqle) {
			m_Logger.error("Exception : ", sqle);
		} finally {
			dm.releaseConnection(con);
		}    
    }
       
    
    /**
     * Deletes the device's rows in tableName whose Time differs from the given time. Errors are
     * logged only.
     */
    private void deleteCurrentData(int esxDeviceId,long time,String tableName) {
		DataManager dm = DataManager.getInstance();
		DataConnection con = null;
		try {
			con = dm.getConnection();
			String delQuery = "DELETE FROM "
								+ tableName
								+ " WHERE " + "DeviceId" 
								+ " = " + esxDeviceId + " AND "
								+ "Time" + "!=" + time;
			
			m_Logger.debug("Deleting current Data for HBA - " + delQuery);
			
			con.executeUpdate(delQuery);
		} catch (SQLException sqle) {
			m_Logger.error("Exception : ", sqle);
		} finally {
			dm.releaseConnection(con);
		}    
    }

    
    /**
     * Deletes every relationship of one type that starts at fromId. Errors are logged only, so the
     * rebuild after it still runs.
     */
    private void deleteRelationship(int fromId, int type) {
		DataManager dm = DataManager.getInstance();
		DataConnection con = null;
		try {
			con = dm.getConnection();
			String delQuery = "delete from " + "vmware_relationships"
					+ " where fromId = " + fromId + " AND " + "type" + " = "
					+ type;
			
			m_Logger.debug("Deleting Relationship - " + delQuery);
			con.executeUpdate(delQuery);
		} catch (SQLException sqle) {
			m_Logger.error("Exception : ", sqle);
		} finally {
			dm.releaseConnection(con);
		}
	} 
    
	/**
	 * Writes HBA and port details with each entry's own time. It also writes daily attribute rows
	 * stamped with the start of that day, so repeated gathers on one day replace the same
	 * attribute rows.
	 */
	private void insertHbaInfo(List hbaObjects) {
		Map fieldsMap = new HashMap();
		fieldsMap.clear();
		
		Iterator hbaIter = hbaObjects.iterator();
		boolean toDelete = true;
		
		while (hbaIter.hasNext()) {
			OSSanAdapterDO hbaDO = (OSSanAdapterDO) hbaIter.next();
			
			if(hbaDO != null) {
				// Clearing happens once, on the first non-null entry, and uses that entry's day.
				// Attribute rows from other days are removed, even if the entry then proves to be
				// aggregated.
				if(toDelete) {
					// Delete the hba port info and attributes not stamped with this day
					deleteCurrentData(getDeviceId(), TimeConversions.getStartOfDayInMs(hbaDO.getAggTime()), "hba_port_attributes");
					deleteCurrentData(getDeviceId(), TimeConversions.getStartOfDayInMs(hbaDO.getAggTime()), "hba_attributes");
					toDelete = false;
				}
				
				// Check if the data is Raw or Aggregated
				if(hbaDO.isRawData()) {
					fieldsMap.clear();
					
					// Each HBA entry counts as a single port, so NPorts is always 1, and its node
					// WWN also serves as the HbaWwn of the port row.
					fieldsMap.put("Time", hbaDO.getAggTime());
					fieldsMap.put("DeviceId", new Integer(getDeviceId()));
					fieldsMap.put("NodeWwn", hbaDO.getNode_wwn());
					fieldsMap.put("Model", hbaDO.getModel());
					fieldsMap.put("DrvNam", hbaDO.getDriver_name());
					fieldsMap.put("NPorts", new Integer(1));
					
					updateDbReplace("san_hba_details", fieldsMap);
					fieldsMap.clear();	
					fieldsMap.put("DeviceId", new Integer(getDeviceId()));
					fieldsMap.put("HbaWwn", hbaDO.getNode_wwn());
					fieldsMap.put("PortWwn", hbaDO.getPort_wwn());
					fieldsMap.put("PortSpeed", hbaDO.getPort_speed());
					fieldsMap.put("Time", hbaDO.getAggTime());
					fieldsMap.put("PortType", hbaDO.getPort_type());

					updateDbReplace("san_hba_port_details", fieldsMap);
					
					fieldsMap.clear();	
	
					// The time is truncated to the start of its day, which matches the cutoff used
					// by the deletions above.
					fieldsMap.put("Time", new Long(TimeConversions.getStartOfDayInMs(hbaDO.getAggTime().longValue())));
					fieldsMap.put("DeviceId", new Integer(getDeviceId()));							
					fieldsMap.put("hbaWWN", hbaDO.getNode_wwn());					
					fieldsMap.put("Model", hbaDO.getModel());
					fieldsMap.put("driverName", hbaDO.getDriver_name());
					fieldsMap.put("numPorts", new Integer(1));
					
					updateDbReplace("hba_attributes", fieldsMap);
					fieldsMap.clear();	

					fieldsMap.put("DeviceId", new Integer(getDeviceId()));
					fieldsMap.put("Time", new Long(TimeConversions.getStartOfDayInMs(hbaDO.getAggTime().longValue())));
					fieldsMap.put("HbaWwn", hbaDO.getNode_wwn());
					fieldsMap.put("PortWwn", hbaDO.getPort_wwn());
					fieldsMap.put("PortSpeed", hbaDO.getPort_speed());
					fieldsMap.put("PortType", hbaDO.getPort_type());
					
	
					updateDbReplace("hba_port_attributes", fieldsMap);
				}
			}
		}
	}
	
	/**
	 * Stores the properties of each raw VMFS volume, linked to its datastore by URL and name.
	 */
	public void insertVmfsVolumes(List vmfsInfo) {
		Iterator vmfsIter = vmfsInfo.iterator();
		Map fieldsMap = new HashMap();
		
		while (vmfsIter.hasNext()) {
			VMVmfsVolume vmfs = (VMVmfsVolume) vmfsIter.next();
			
			if(vmfs != null) {		
				if(vmfs.isRawData()) {
					fieldsMap.clear();
					// The datastore id is looked up without the true flag and is written as
					// returned.
					int dataStoreId = VMDBUtils.getDataStoreId(vmfs.getDsUrl(),vmfs.getName(),false);
					
					fieldsMap.put("uuid", VMDBUtils.replaceSpclSQLChars(vmfs.getUuid()));
					fieldsMap.put("blockSize_in_bytes", vmfs.getBlk_size_in_bytes());	
					fieldsMap.put("Capacity_in_bytes", vmfs.getCapacity_in_bytes());	// datastore capacity in bytes
					fieldsMap.put("dataStoreId", new Integer(dataStoreId));
					fieldsMap.put("majorVersion", vmfs.getMajor_version());
					fieldsMap.put("maxBlocks",vmfs.getMax_blocks());	
					fieldsMap.put("Name", VMDBUtils.replaceSpclSQLChars(vmfs.getName()));
					fieldsMap.put("Type", vmfs.getType());
					fieldsMap.put("version", vmfs.getVersion());
					updateDbReplace("vmware_vmfs", fieldsMap);
				}
			}
		}
	}
	
	/**
	 * Records each raw VMFS extent as a SCSI disk mapping of the host. Several columns are reused
	 * for VMware values, as their comments show, and a correlation entry is queued once if at
	 * least one row was written.
	 */
	public void insertVmfsExtentsCorrelations(List vmfsExtents) {
		
		Iterator vmfsIter = vmfsExtents.iterator();
		Map fieldsMap = new HashMap();	
		boolean isCorrelationNeeded = false;

		while (vmfsIter.hasNext()) {
			VMVmfsExtent vmfs = (VMVmfsExtent) vmfsIter.next();
			
			if(vmfs != null) {		
				if(vmfs.isRawData()) {
					
					fieldsMap.clear();
					String port_name = vmfs.getPort_name();
					String lun_id = VMDBUtils.replaceSpclSQLChars(vmfs.getLunId());
					// A missing LUN size is stored as 0 rather than null.
					Long lunSize = new Long(0);
					if(vmfs.getLunSize() != null) {
						lunSize = vmfs.getLunSize();
					}
					fieldsMap.put("DeviceId",new Integer(getDeviceId()));
					fieldsMap.put("Time", new Long(getM_GatherTime()));
					fieldsMap.put("HostInitiator", port_name);
					fieldsMap.put("ScsiLun", lun_id);
					fieldsMap.put("ScsiBus", vmfs.getPartition_id());
					fieldsMap.put("DiskName", vmfs.getExtentDiskName());					
					fieldsMap.put("ScsiTarget", vmfs.getTargetId()); // Target ID					
					fieldsMap.put("LunSize", lunSize);
					fieldsMap.put("ArrayVendor", vmfs.getTableDecider());	// Vendor
					fieldsMap.put("Parameters", vmfs.getDataStoreUrl()); // Datastore URL
					fieldsMap.put("DiskType", vmfs.getProtocol());	// Protocol
					fieldsMap.put("ArrayPortWwn", vmfs.getTargetName()); // Target Name
					
					updateDbReplace("ent_scsi_disk_mappings", fieldsMap);
					isCorrelationNeeded = true;
				}
			}
		}
		// One correlation request per call, not per extent, using the handler's code 30.
		if (isCorrelationNeeded) {
			new CorrelationDatabaseHandler().addCorrelateEntry(getDeviceId(), 30);
		}
	}
		
	/**
	 * Stores each raw snapshot under its VM's device id, and skips snapshots whose VM cannot be
	 * resolved.
	 */
	public void insertVmSnapshots(List vmSnapShots) {
		Iterator snapShotsIter = vmSnapShots.iterator();
		Map fieldsMap = new HashMap();
		
		while (snapShotsIter.hasNext()) {
			VMSnapshotDO snapShot = (VMSnapshotDO) snapShotsIter.next();
			
			if(snapShot != null) {
				if(snapShot.isRawData()) {
					fieldsMap.clear();
					int vmId = VMDBUtils.getVirtualMachineDeviceId(snapShot.getVirtualMachineUuid(),getDeviceId(),snapShot.getVmName(),getM_GatherTime());
					if(vmId != -1) {
						fieldsMap.put("deviceid", new Integer(vmId));
						fieldsMap.put("snapshotId", VMDBUtils.replaceSpclSQLChars(snapShot.getSnapshotId()));
						fieldsMap.put("name", VMDBUtils.replaceSpclSQLChars(snapShot.getName()));
						fieldsMap.put("vmState", snapShot.getVmState());
						fieldsMap.put("createdTime",snapShot.getCreatedTime());
						fieldsMap.put("description", snapShot.getDescription());
						fieldsMap.put("Time", new Long(getM_GatherTime()));
						// The flags are written only as "YES"; a false or missing flag leaves the
						// key out of the row.
						if(snapShot.getIsCurrentSnapshot() != null && snapShot.getIsCurrentSnapshot().booleanValue() == true) {
							fieldsMap.put("isCurrentSnapshot","YES");
						}
						if(snapShot.getQuiesced() != null && snapShot.getQuiesced().booleanValue()== true){
							fieldsMap.put("quiesced","YES");
						}
						
						updateDbReplace("vmware_vm_snapshots", fieldsMap);
					}
				}
			}
		}
	}
	
	/**
	 * Stores each raw NFS datastore, with its remote host, path and volume, and also records it as
	 * an "NFS" disk mapping of the host. A correlation entry is queued once if any mapping row was
	 * written.
	 */
	public void insertNfsVolumes(List nfsInfo) {
		
		Iterator nfsIter = nfsInfo.iterator();
		Map fieldsMap = new HashMap();	
		
		boolean isCorrelationNeeded = false;

		while (nfsIter.hasNext()) {
			VMNfsVolume nfs = (VMNfsVolume) nfsIter.next();
			
			if(nfs != null) {		
				if(nfs.isRawData()) {
					fieldsMap.clear();
					
					int dataStoreId = VMDBUtils.getDataStoreId(nfs.getDsUrl(),null,false);
					
					// The vmware_nfs row needs a known datastore; the disk mapping row below is
					// written either way.
					if(dataStoreId != -1) {
						// deviceid and remoteHostId are written as 0 here.
						fieldsMap.put("deviceid", new Integer(0));
						fieldsMap.put("dataStoreId", new Integer(dataStoreId));	
						fieldsMap.put("url", VMDBUtils.replaceSpclSQLChars(nfs.getDsUrl()));
						fieldsMap.put("Type", nfs.getType());
						fieldsMap.put("remoteHostId", new Integer(0));
						fieldsMap.put("remoteHostIpAddress", nfs.getRemoteHost());
						fieldsMap.put("remotePath", nfs.getRemotePath());
						
						// Resolves the remote path to a volume id, creating one if needed. On -1
						// the row is still written, just without fkVolumeid.
						int volId = getVolumeId(nfs.getRemoteHost(), nfs.getRemotePath());
						
						if(volId == -1) {							
							m_Logger.info("Error while inserting volume id for the path - " + nfs.getRemotePath());
						} else {
							m_Logger.info("Volume id for the path - " + nfs.getRemotePath() + " is - " + volId);
							fieldsMap.put("fkVolumeid", new Integer(volId));
						}
						
						updateDbReplace("vmware_nfs", fieldsMap);
					}
						
					// The map is cleared again because the mapping row uses different columns from
					// the vmware_nfs row.
					fieldsMap.clear();
										
					fieldsMap.put("DeviceId", new Integer(getDeviceId()));
					fieldsMap.put("Time", new Long(getM_GatherTime()));
					fieldsMap.put("HostInitiator", VMDBUtils.replaceSpclSQLChars(nfs.getRemotePath()));
					fieldsMap.put("ArrayVendor", nfs.getRemoteHost());					
					fieldsMap.put("LunSize", nfs.getCapcityInBytes());
					fieldsMap.put("Parameters", nfs.getDsUrl());
					fieldsMap.put("DiskType", "NFS");
					updateDbReplace("ent_scsi_disk_mappings", fieldsMap);
					isCorrelationNeeded = true;
				}
			}
		}
		// The same correlation code, 30, as for VMFS extents, requested once per call.
		if(isCorrelationNeeded) {
			new CorrelationDatabaseHandler().addCorrelateEntry(getDeviceId(), 30);
		}
	}
		
	/**
	 * For each raw RDM of a known VM, marks the VM's matching stored disk files as RDM and writes
	 * one mapping row. That row is filled from the first storage lookup that locates the LUN,
	 * tried in order: NetApp, then SMI-S tables, then Xiotech. If none locates it, the row is
	 * marked "Not Monitored".
	 */
	public void insertVmRdmMapping(List rdmInfo) {
		Iterator rdmIter = rdmInfo.iterator();
		Map fieldsMap = new HashMap();
		
		while (rdmIter.hasNext()) {
			VMRawDeviceMappingInfo rdm = (VMRawDeviceMappingInfo) rdmIter.next();
			
			if(rdm != null) {
				if(rdm.isRawData()) {
					fieldsMap.clear();
					
					boolean strgArrayFound = false;
					
					int dataStoreId = VMDBUtils.getDataStoreId(rdm.getDsUrl(),null,false);
					
					// Entries whose VM cannot be resolved are skipped, and no mapping row is
					// written for them.
					int vmId = VMDBUtils.getVirtualMachineDeviceId(rdm.getVmUuid(), getDeviceId(), rdm.getVmName(),getM_GatherTime());
					
					if(vmId != -1) {
						String port_name = rdm.getHostInitiator();
						String lun_id = VMDBUtils.replaceSpclSQLChars(rdm.getLunId());
												
						fieldsMap.put("lunId", lun_id);	
						fieldsMap.put("virtualMachineId", new Integer(vmId));
						fieldsMap.put("Time", new Long(getM_GatherTime()));
						fieldsMap.put("dataStoreId", new Integer(dataStoreId));
						fieldsMap.put("file_name", VMDBUtils.replaceSpclSQLChars(rdm.getFile_name()));						
						fieldsMap.put("capacity_in_bytes", rdm.getCapacity_in_bytes());
						fieldsMap.put("disk_label", VMDBUtils.replaceSpclSQLChars(rdm.getDisk_label()));						
						
						fieldsMap.put("diskShareLevel", rdm.getDiskShareLevel());
						fieldsMap.put("diskShareCount", rdm.getDiskShareCount());
						fieldsMap.put("diskMode", rdm.getDiskMode());
						fieldsMap.put("compatibilityMode", rdm.getCompatibilityMode());
						fieldsMap.put("deviceName",VMDBUtils.replaceSpclSQLChars( rdm.getDeviceName()));
						fieldsMap.put("lunUuid", VMDBUtils.replaceSpclSQLChars(rdm.getLunUuid()));
						
						int virtualMachineDetails[] = null;
						// The RDM file name is matched as a suffix against the container's disk
						// files. When a VM is found, its stored VMDK rows are checked as well.
						virtualMachineDetails = this.getVirtualMachineIdForVMDK(rdm.getFile_name(),getM_GatherTime());
						if (virtualMachineDetails[0] != -1) {
							
							DataManager dataMgr = DataManager.getInstance();
							DataConnection con = null;
							
							try {
								con = dataMgr.getConnection();
								// Only rows still typed VMDK are read, so a file already turned
								// into RDM is not updated again.
								ResultSet rs = con.executeQuery("select * from "+"vmware_datastore_file_info"+ " where "+"file_type"+"='VMDK' and "+"virtualmachineid"+"="+virtualMachineDetails[0]);
								m_Logger.info(CLASS_NAME_PREFIX + " select * from "+"vmware_datastore_file_info"+" where "+"file_type"+"='VMDK' and "+"virtualmachineid"+"="+virtualMachineDetails[0]);
								while(rs.next()) {
									String fileName = rs.getString("file_name");
									int dsId = rs.getInt("dataStoreId");
									// A stored file row is re-typed when the RDM file name ends
									// with its name. The update targets that single file on its
									// datastore.
									if (fileName != null && rdm.getFile_name() != null && rdm.getFile_name().endsWith(fileName)) {
										con.executeUpdate(" UPDATE "+"vmware_datastore_file_info"+" set "+"file_type"+" = 'RDM' where "+"file_type"+"='VMDK' and "+"virtualmachineid"+"="+virtualMachineDetails[0]+ " and "+"file_name"+" = '"+dataMgr.normalizeSQLString(fileName)+"'"+" and "+"dataStoreId"+" = "+dsId);
										m_Logger.info(CLASS_NAME_PREFIX + " UPDATE "+"vmware_datastore_file_info"+" set "+"file_type"+" = 'RDM' where "+"file_type"+"='VMDK' and "+"virtualmachineid"+"="+virtualMachineDetails[0]+ " and "+"file_name"+" = '"+dataMgr.normalizeSQLString(fileName)+"'"+" and "+"dataStoreId"+" = "+dsId);
									}
								}
							} catch(SQLException e) {
								m_Logger.error(CLASS_NAME_PREFIX + " SQLError while executing " + e.getMessage());
							} finally {
								dataMgr.releaseConnection(con);
							}
							//query vmware_datastore_file_info(based on vm id) where fileType='VMDK'
							//update the filetype = 'RDM' if the file_name matches the filename with that of the above result which yields filename
						}
						// Element 0 is the LUN name, element 1 the size, and element 2 either an
						// array id or one of the status strings tested below.
						String[] strgDetails = VMDBUtils.getStrgDetailsNetApp(port_name, lun_id, null);
												
						// A located array id is parsed as an integer to look up the array name, so
						// it must be numeric. An empty size leaves LunSize out of the row.
						if(!"Not Monitored".equals(strgDetails[2]) && !"Unable to Locate".equals(strgDetails[2])) {
							strgArrayFound = true;
							fieldsMap.put("LunName", VMDBUtils.replaceSpclSQLChars(strgDetails[0]));
							if(!"".equals(strgDetails[1])) { 
								fieldsMap.put("LunSize", strgDetails[1]);
							}
							fieldsMap.put("ArrayId", strgDetails[2]);
							fieldsMap.put("StrgArrayName", VMDBUtils.getDeviceName(Integer.parseInt(strgDetails[2])));
							
							updateDbReplace("vmware_vm_rdm_mapping", fieldsMap);
						} else if("Unable to Locate".equals(strgDetails[2])) {
							strgArrayFound = true;
							fieldsMap.put("StrgArrayName","Unable to Locate");
							fieldsMap.put("LunName", VMDBUtils.replaceSpclSQLChars(strgDetails[0]));
							fieldsMap.put("LunSize", strgDetails[1]);
							
							updateDbReplace("vmware_vm_rdm_mapping", fieldsMap);
						}
						
						// Each branch that writes a row sets strgArrayFound, so later lookups are
						// skipped and exactly one row is written per RDM.
						if(!strgArrayFound) {
							// The SMI-S lookup also uses the LUN uuid. Its name and size are
							// reused below if the Xiotech lookup also fails.
							String[] strgDetailsSMIS = VMDBUtils.getStrgDetailsSMISTables(port_name, lun_id, rdm.getLunUuid());
							if(!"Not Monitored".equals(strgDetailsSMIS[2])) {
								strgArrayFound = true;
								fieldsMap.put("ArrayId", strgDetailsSMIS[2]);
								fieldsMap.put("StrgArrayName", VMDBUtils.getDeviceName(Integer.parseInt(strgDetailsSMIS[2])));
								fieldsMap.put("LunName", VMDBUtils.replaceSpclSQLChars(strgDetailsSMIS[0]));
								fieldsMap.put("LunSize", strgDetailsSMIS[1]);
								updateDbReplace("vmware_vm_rdm_mapping", fieldsMap);
							}
							
							// The Xiotech lookup reports a miss with "SAN - Not Monitored", which
							// differs from the other lookups' status string.
							if(!strgArrayFound) {
								XiotechStrgArrayQO xioQuery = new XiotechStrgArrayQO();
								String[] strgDetailsXIOTECH = xioQuery.getStrgArrayDetails(port_name, lun_id);
								
								// Only the array id and LUN name are set here. Values left in the
								// map from earlier branches stay, since the map is not cleared.
								if(!"SAN - Not Monitored".equals(strgDetailsXIOTECH[2])) {
									strgArrayFound = true;
									fieldsMap.put("ArrayId", strgDetailsXIOTECH[2]);
									fieldsMap.put("StrgArrayName", VMDBUtils.getDeviceName(Integer.parseInt(strgDetailsXIOTECH[2])));
									fieldsMap.put("LunName", VMDBUtils.replaceSpclSQLChars(strgDetailsXIOTECH[0]));
									updateDbReplace("vmware_vm_rdm_mapping", fieldsMap);
								}
								
								// Once no lookup has located the array, the row is still written
								// so every mapped VM disk appears, marked "Not Monitored".
								if(!strgArrayFound) {
									fieldsMap.put("StrgArrayName", "Not Monitored");
									fieldsMap.put("LunName", VMDBUtils.replaceSpclSQLChars(strgDetailsSMIS[0]));
									fieldsMap.put("LunSize", strgDetailsSMIS[1]);
									updateDbReplace("vmware_vm_rdm_mapping", fieldsMap);
								}
							}
						}						
					}
				}
			}
		}		 
	}
	
	/**
	 * Resolves an NFS export to a volume id for the given remote host, and returns -1 for a null
	 * path.
	 */
	public int getVolumeId(String ipAddress, String remotePath) {
		
		m_Logger.info(CLASS_NAME_PREFIX + " Item = " + remotePath);
		
		if(remotePath != null) {
			// A path containing /vol/<word>/<word> is keyed by its volume name; any other path is
			// keyed by the whole remote path.
			Pattern pattern = Pattern.compile("/vol/[\\w]+/[\\w]+");
			Matcher  matcher = pattern.matcher(remotePath);
            if(!matcher.find()) {
            	m_Logger.info(CLASS_NAME_PREFIX + " Remote Path = " + remotePath + " doesn't match the pattern.");
            	return queryForVolumeId(ipAddress, remotePath);
            }
            // For example, "/vol/vol1/qtree1" splits into "", "vol", "vol1" and "qtree1", so index
            // 2 gives the volume name "vol1".
            String k[] = remotePath.split("/");
            
            // Volume Name, entityName = k[2]
            if(k != null && k.length >= 2) {
    			m_Logger.info(CLASS_NAME_PREFIX+ "Volume Name = "+k[2]);    			
    			return queryForVolumeId(ipAddress, k[2]);
            }	            
		}
		// This is reached only for a null path; every non-null path returns from one of the
		// branches above.
		return -1;
	}
	
	/**
	 * Finds the id of the (host, volume) pair in vmware_nfs_volume_info, and inserts the pair
	 * first if it is absent. SQL errors are logged and -1 is returned.
	 */
	private int queryForVolumeId(String ipAddress, String volumeName) {
		int volumeId = -1;
		DataManager dataManager = DataManager.getInstance();
		DataConnection connection = null;
		try {
			connection = dataManager.getConnection();
			
			// Escape the values before they go into the SQL text
			String safeIpAddress = ipAddress == null ? null : dataManager.normalizeSQLString(ipAddress);
			String safeVolumeName = volumeName == null ? null : dataManager.normalizeSQLString(volumeName);
			
			//check if the entity already exists
			m_Logger.info(CLASS_NAME_PREFIX+"SELECT id FROM vmware_nfs_volume_info WHERE remoteHostIpAddress='"+ safeIpAddress + "' AND " + "volumeName" + " = '" + safeVolumeName+"'");
			ResultSet rs = connection.executeQuery("SELECT id FROM vmware_nfs_volume_info WHERE remoteHostIpAddress='"
					+ safeIpAddress + "' AND " + "volumeName" + " = '" + safeVolumeName+"'");
			// An existing row is reused, so repeated gathers keep the same volume id.
			if(rs.next()) {
				volumeId = rs.getInt("id");
			} else {
				// Insert entity name into the table
				StringBuffer sqlString = new StringBuffer();

				sqlString.setLength(0);
				sqlString.append("INSERT INTO vmware_nfs_volume_info(");
				sqlString.append("volumeName"
						+ "," + "remoteHostIpAddress" + ")" + " VALUES (");
				sqlString.append("'"+safeVolumeName+"','"+safeIpAddress+"')");

				// After the insert, the id is read back with the same lookup, since the insert
				// itself returns no id.
				connection.executeUpdate(sqlString.toString());
				
				//get the newly created id for that entityname from vmware_nfs_volume_info table
				String queryVolumeId = new String("SELECT id FROM vmware_nfs_volume_info"
								+ " WHERE remoteHostIpAddress='" + safeIpAddress+ "' AND "+"volumeName"+" = '"+safeVolumeName+"'");
				ResultSet rs1=connection.executeQuery(queryVolumeId);
				if(rs1.next()){
					volumeId = rs1.getInt("id");
				}
			}
		} catch (SQLException sqlEx) {
			Logger.getLogger(CollectionDatabaseHandler.class.getName()).error(sqlEx);
		} finally {
			dataManager.releaseConnection(connection);
		}
		return volumeId;
	}
	
	/**
	 * Inserts one collection_jobs_summary row for each non-null job entry. After a job with status
	 * 2 it also clears the device's recent collection faults. It returns true whenever the list is
	 * non-null.
	 */
	private boolean insertCollectionJobsSummary(List jobStatusObjs)
	{
      boolean retVal=false;
      boolean found=false;
      CollectionJobsSummaryDO collectionJobs=null;
      Map fieldsMap = new HashMap();
      if(jobStatusObjs!=null){
      Iterator it = jobStatusObjs.iterator();
      
      while(it.hasNext()){
       try{
             collectionJobs=(CollectionJobsSummaryDO)it.next();
             // found is never set to true, so this test only skips null entries.
             if(collectionJobs!=null && !found){
    	     fieldsMap.clear();
    	     fieldsMap.put("deviceId", new Integer(collectionJobs.getDeviceId()));
    	     // A missing start or end time throws here. The catch below logs it, and the loop goes
    	     // on with the next entry.
    	     fieldsMap.put("startTime",   new Long(collectionJobs.getStartTime().longValue()));
    	     fieldsMap.put("endTime", new Long(collectionJobs.getEndTime().longValue()));
    	     fieldsMap.put("jobType", collectionJobs.getJobType());
    	     fieldsMap.put("moduleType", collectionJobs.getModuleType());
             fieldsMap.put("jobStatus", collectionJobs.getJobStatus());
    	     fieldsMap.put("frequency", collectionJobs.getFrequency());
    	     
    	     // A plain insert, unlike the replace used elsewhere, so each run adds its own summary
    	     // row. Status 2 then clears the device's recent faults, and the device id must parse
    	     // as an integer.
    	     updateDbInsert("collection_jobs_summary", fieldsMap);
    	     
    	     // Reset Recent faults if the  collection succeded
    	     if (collectionJobs.getJobStatus().intValue() == 2) {
    	     // After updating the database, delete all the recent faults for the deviceID.
    	         deleteRecentCollectionFaults(Integer.parseInt(collectionJobs.getDeviceId())); 
    	         m_Logger.debug("VMStorageContainer.insertCollectionJobsSummary - after updating the database with values ");
    	     }
    	     
             }
         }catch(Exception e){
    	  m_Logger.error("Exception occured in VMStorageContainer.insertCollectionJobsSummary - ",e);
         }
      }
      // Set only when the list was non-null, even if every entry failed.
      retVal=true;   
       
      } 
         
         return retVal;
	
	}
	/**
	 * This method is invoked when the collection is succeeded. So the alert 
	 * corresponding to the containing Device is reset.
	 * @param deviceID containing deviceId
	 */
	protected void deleteRecentCollectionFaults(Integer deviceID) {
        // Updating the database here, if the update fails, it should not throw any exceptions 
    
		Map fieldsMap = new HashMap();
		try {
	    	m_Logger.debug("VMStorageContainer.deleteRecentCollectionFaults : Inserting Recent collection faults table : deviceID is : "+deviceID);
	    	// Every recent_collection_faults row whose deviceId matches is removed, and failures
	    	// are only logged.
	    	fieldsMap.put("deviceId", deviceID);
	    	updateDbDelete("recent_collection_faults", fieldsMap);
   	    }catch (Exception e) {
   	    	m_Logger.error("VMStorageContainer.deleteRecentCollectionFaults: Error inserting  Recent collection faults - ",e);
   	    }
	}


}
