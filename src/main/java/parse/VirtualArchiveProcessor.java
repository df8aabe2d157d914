package parse;

import com.tektools.datamodel.utils.CollectionDatabaseHandler;
import com.tektools.datamodel.utils.DataModelArchiveProcessor;
import com.tektools.utils.Collectible;
import com.tektools.utils.DataConnection;
import com.tektools.utils.DataManager;
import com.tektools.utils.license.LicenseUtils;

import data.sys.virtual.VirtualDBConstants;
import data.sys.virtual.VirtualDataConstants;
import data.sys.virtual.VirtualModuleConstants;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

import mod.sys.virtual.VMware.utils.VMDBUtils;

import org.apache.log4j.Logger;

/**
 *  VirtualArchiveProcessor Class is used to consolidate the data for VmWare Module.
 *  It finds the list of the current VM's of each ESX and updates their age category
 *  and last collect time.
 */
public class VirtualArchiveProcessor extends DataModelArchiveProcessor implements VirtualDataConstants, VirtualDBConstants, VirtualModuleConstants {

	private static final String CLASS_NAME_PREFIX = "VmWareArchiveProcessor: ";

	/**
	 * The server_setup name whose value holds comma-separated age limits in days, for example
	 * "7,30".
	 */
	final String CONSTANTS_VMWARE_VMAGECATEGORIES_BY_BOOT_TIME = "vmAgeCategories";

	final String CONSTANTS_VMWARE_VMAGECATEGORIES_BY_ACCESS_TIME = "vmAgeCategoriesByLastAccessTime";
	
	private Logger m_Logger = Logger.getLogger(VirtualArchiveProcessor.class.getName());
	
	/**
	 * The following table name is needed to get AGE_CATEGORIES info from server_setup table.
	 */
	public static final String DB_SERVERSETUP = "server_setup";

	/**
	 * The following field name is needed to get AGE_CATEGORIES info from server_setup table.
	 */
	public static final String DB_SERVERSETUP_VALUE = "ssValue";

	/**
	 * The following field name is needed to get AGE_CATEGORIES info from server_setup table.
	 */
	public static final String DB_SERVERSETUP_NAME = "ssName";

	/**
	 * Delimiter used by VMWARE age categories field in the database.
	 */
	public static final String VMWARE_VM_AGE_CATS_DELIMITER = ",";

	/**
	 * VMWare age category report table field containing age count information.
	 */
	public static final String DB_VMWARE_AGE_CAT_AGECOUNT = "ageCount";
	
	/**
	 * VMWare age category report table field containing notrunning vm count information.
	 */
	public static final String DB_VMWARE_AGE_CAT_NOT_RUNNING_COUNT = "notRunning";

	/**
	 * VMWare age category index to denote the vms which are in notrunning state.
	 */
	public static int VMWARE_AGE_CAT_NOT_RUNNING_INDEX = 6;
	
	/**
	 * This map will store Esx to Vm relation temporarily for further processing
	 */	
	public HashMap esx_to_vm_map = new HashMap();
	
	/**
	 * Device ids whose last collect time postamble sets. The map is emptied at the end of each
	 * postamble.
	 */
	public HashMap esx_to_vm_perf_map = new HashMap();

	/**
	 * This method constructs the preamble object to be placed in the collectibles for final consolidation in the post processor.
	 * 
	 * @param collectible
	 *            The collectible.
	 */
	public void preamble(Collectible collectible) {
		// The instance maps themselves are handed over, so postamble clears the same maps this
		// processor fills.
		HashMap ele_Map = new HashMap();
	
		ele_Map.put("esx2vm", esx_to_vm_map);
		ele_Map.put("esx2vm_perf", esx_to_vm_perf_map);
		
		collectible.setObject(ele_Map);
	} 

	/* (non-Javadoc)
	 * @see com.tektools.datamodel.utils.DataModelArchiveProcessor#postamble(com.tektools.utils.Collectible)
	 * This method is used to update the age categories and collect times of the ESX devices and their VMs in the database.
	 */
	public void postamble(Collectible collectible) {
		// Does nothing when no object was set on the collectible.
		HashMap ele_Map = (HashMap)collectible.getObject();
		
		if (ele_Map != null) {
			// Locks are taken in this order: the element map, then esx2vm, then esx2vm_perf.
			synchronized (ele_Map) {
				DataManager dm = DataManager.getInstance();
				DataConnection con = null;
				
				try {
					con = dm.getConnection();
					HashMap esx_vm_map = (HashMap)ele_Map.get("esx2vm");
					
					//start - data conf related part!!
					synchronized (esx_vm_map) {						
						//To store esxId and corresponding vm's.
						//Get set of elements from the map which is used to find the current esxids.
						Set deviceSet = esx_vm_map.keySet();
						//esx2v map
						Iterator l_Iterator = deviceSet.iterator();
						int[] l_VmAgeCategoriesByBootTime = null;
						
						// Age limits are read from server_setup only when at least one device is
						// present.
						if (l_Iterator.hasNext()) {
							l_VmAgeCategoriesByBootTime = parseOutVMAgeCategories(getSSPValue(CONSTANTS_VMWARE_VMAGECATEGORIES_BY_BOOT_TIME));
						}
						
						
						while (l_Iterator.hasNext()) {
        	    			// Keys must be Integer device ids, or the cast fails.
        	    			Integer l_Element = (Integer) l_Iterator.next();
        	    			
        	    			m_Logger.debug(" Device Id For (Asset Collection ) = " + l_Element);
        	    			
        	    			//Update the last collect time of the ESX device.
                            VMDBUtils.updateDeviceField(l_Element, "LastCollectTime", String.valueOf(System.currentTimeMillis()));
        	    			//delete the VM categories for the ESXId's
                            deleteAgeCategory(l_Element, "vmware_age_category_relationship");
        	    			
        	    			ResultSet l_rs;
        	    			// The toId values of the rows selected here are read as VM ids further
        	    			// down.
        	    			String l_Query = new StringBuilder().append("select toId from vmware_relationships where fromId =  ")
        	    					.append(l_Element.intValue()).append(" and type =  ")
        	    					.append(VMWARE_RELATIONSHIPS_HOST_TO_VM).toString();

        	    			//get the vms list					
        	    			l_rs = con.executeQuery(l_Query);
        	    									
        					// Each VM id is appended directly to this prefix, so it must end with
        					// "DeviceId = ".
        					String l_VMLastBootTimeQuery = "SELECT BootTime FROM vmware_stats_vm_current WHERE DeviceId = ";    	    									
        							
        					//find the vm Age Category and Update the Last Collect Time
        					findVmAgecategoryAndUpdateLastAccessTime(l_VmAgeCategoriesByBootTime, l_rs, "toId", con, l_VMLastBootTimeQuery, "BootTime", l_Element, "vmware_age_category_relationship", true);
        					l_rs.close();
        					m_Logger.debug(CLASS_NAME_PREFIX + " - Query to get the list of VMs for Boot Time = " +
                                    l_VMLastBootTimeQuery);        	    			
						} // end while - Device Set!!!
					// Reached only if no SQLException occurred. Otherwise the entries stay and are
					// processed again on the next pass.
					esx_vm_map.clear(); //clear the contents.
					}//end sync   
			
					//start - for perf data.					
						//Get the perf collection HashMap.
						HashMap l_ESX2VMPerfMap = (HashMap)ele_Map.get("esx2vm_perf");
						
						synchronized (l_ESX2VMPerfMap) {
						    //To store ESX/VHOST IDS in order to update the collecttimes.
						    //Get set of elements from the map which is used to find the current esxids for PerfData.
						    Set l_DeviceSetPerf = l_ESX2VMPerfMap.keySet();
						    
						    //Update Last Collect time for ESX/VHOST which are used for collecting 
						    //perf data.						    
						    updateLastCollectTimePerf(l_DeviceSetPerf);
						    
						    // This update is also skipped when the device loop above throws an
						    // SQLException.
						    l_ESX2VMPerfMap.clear();
						}
						
					//end - for perf data..	    			    		
				} 
				catch (SQLException e) {
					// The connection is released in finally whether or not the updates succeed.
					Logger.getLogger(CollectionDatabaseHandler.class.getName()).error(e);
				} finally {
					//release connection
					dm.releaseConnection(con);
				}
			}
		}
	}

	/**
	 * This method is used to find the vm age category and update the lastCollectTime.
	 * 
	 * @param l_VmAgeCategoriesByBootTime
	 * @param ResObj
	 * @param columnName
	 * @param DbPool
	 * @param VMLastBootTimeQuery
	 * @param VMWARE_VM_LAST_BOOT_TIME_DB_FIELD_NAME
	 * @param DeviceId
	 * @param TableName
	 * @param updateLastCollectTime whether VMs without a boot time are put in the not running category.
	 * @throws SQLException
	 */
    public synchronized void findVmAgecategoryAndUpdateLastAccessTime(
            final int[] l_VmAgeCategoriesByBootTime, ResultSet ResObj,
            String columnName, DataConnection DbPool,
            String VMLastBootTimeQuery, String VMWARE_VM_LAST_BOOT_TIME_DB_FIELD_NAME,
            int DeviceId, String TableName, boolean updateLastCollectTime) throws SQLException
    {
        ResultSet bootTimeResult = null;

        // There is one more category than there are limits. For example, "7,30" gives 3
        // categories: 0 is newer than 7 days, 1 is newer than 30 days, and 2 is the rest.
        int NoOfCategories = l_VmAgeCategoriesByBootTime.length + 1;

        // This overwrites a static field shared by all instances. The not-running index is the
        // category count, one past the last age index; with limits "7,30" it becomes 3.
        VMWARE_AGE_CAT_NOT_RUNNING_INDEX = NoOfCategories;

        // To store vmids and the corresponding category they are based on.
        HashMap<Integer, Integer> VMCategoryMap;
        Set VMList;
        long[] m_CutOffDays;

        VMCategoryMap = new HashMap<Integer, Integer>();

        // clear the map
        VMCategoryMap.clear();

        m_CutOffDays = initCutOffDates(
                l_VmAgeCategoriesByBootTime, NoOfCategories);
        while (ResObj.next()) {
            int cur_vm = ResObj.getInt(columnName);

            // Runs one query per VM returned in ResObj.
            bootTimeResult = DbPool.executeQuery(VMLastBootTimeQuery + String.valueOf(cur_vm));

            // A VM with no row in the stats table gets no category and no collect time update.
            if (bootTimeResult.next()) {
                Long lastBootTimeOb = new Long(
                        bootTimeResult.getLong(VMWARE_VM_LAST_BOOT_TIME_DB_FIELD_NAME));
                // getLong returns 0 for SQL NULL, so a missing boot time and a 0 boot time both
                // take the else branch.
                if (lastBootTimeOb != null && lastBootTimeOb.longValue() != 0) {
                    addToCategory(lastBootTimeOb.longValue(), cur_vm,
                            VMCategoryMap, NoOfCategories, m_CutOffDays);
                } else if (updateLastCollectTime) {
                	// Only when the flag is true. Otherwise such VMs are left out and their
                	// relationship rows stay deleted.
                	VMCategoryMap.put(new Integer(cur_vm), new Integer(VMWARE_AGE_CAT_NOT_RUNNING_INDEX));
                }
            }
            bootTimeResult.close();
        }
        VMList = VMCategoryMap.keySet();
        
        if (VMList.isEmpty()) {
            // Only logs; no relationship or collect time is written for this device.
            m_Logger.debug(CLASS_NAME_PREFIX + "No virtualmachine found for Device - " + DeviceId);
        } else {
	        Iterator vmIterator = VMList.iterator();
	        
	        while (vmIterator.hasNext()) {
	            Integer vmrecord = (Integer) vmIterator.next();
	            Integer catId = VMCategoryMap.get(vmrecord);
	            //update the age category
	            VMDBUtils.updateAgeCategoryRelationship(DeviceId, vmrecord, catId, TableName);
	            VMDBUtils.updateDeviceField(vmrecord, "LastCollectTime", String.valueOf(System.currentTimeMillis()));
	        }
        }
    }

    /**
     * This method create the connection and gets the value for the specified server_setup.
     * @param p_FieldName
     *            is the server_Setup fieldName.
     * @return String value from the serversetup table.
     */
    public String getSSPValue(String p_FieldName) {
        String l_FieldValue = null;
        // quotes are doubled so the name cannot end the SQL string literal
        String l_SafeFieldName = (p_FieldName != null) ? p_FieldName.replace("'", "''") : null;
        String l_Query = " SELECT  " + DB_SERVERSETUP_VALUE + " FROM " + DB_SERVERSETUP
                + " WHERE " + DB_SERVERSETUP_NAME + "='" + l_SafeFieldName + "'";
        
        DataManager dm = DataManager.getInstance();
        DataConnection con = null;
		
        try {
            con = dm.getConnection();

            ResultSet rs = con.executeQuery(l_Query);

            // Only the first row is used. A missing name or an SQL error makes the method return
            // "" instead of null.
            if (rs.next()) {
                l_FieldValue = rs.getString(1);
            }
        }
		catch (SQLException e) {
			Logger.getLogger(CollectionDatabaseHandler.class.getName()).error(e);
		}
		finally {
			//release connection
			dm.releaseConnection(con);
		}		

        // return the value
        return ((l_FieldValue != null) ? l_FieldValue : ("")); // here check and return if the value is null.
    }

    /**
     * Initialize the cut off date for each age category; the last category has a cut off of 0.
     * @param VmAgeCategory age category limits in days.
     * @param NoOfCategories number of categories.
     * @return cut off dates in milliseconds.
     */
    private long[] initCutOffDates(int[] VmAgeCategory, int NoOfCategories) {
    	// The last slot is 0, so any positive boot time falls at least into the final category.
    	long[] m_CutOffDays = new long[NoOfCategories];
        
        for (int index = 0; index < VmAgeCategory.length; index++) {
            // Each cut off is now minus the limit in days. A limit of 7 gives the epoch
            // milliseconds of this moment 7 days ago.
            m_CutOffDays[index] = getPreviousDate(VmAgeCategory[index]);
        }

        m_CutOffDays[NoOfCategories - 1] = 0;
        
        return m_CutOffDays;
    }

    /**
     * Previous date from the current date is computed based on the category.
     * @param s_CategoryLimit 
     * @return Date corresponds to the s_CategoryLimit.
     */
    private long getPreviousDate(int s_CategoryLimit) {
        Calendar cal = Calendar.getInstance();
        
        // This steps back calendar days in the default time zone, so across a DST change the span
        // is not always a whole multiple of 24 hours.
        cal.add(Calendar.DATE, -s_CategoryLimit);
        
        return cal.getTimeInMillis();
    }

    private int[] parseOutVMAgeCategories(final String p_Categories) {
        int i = 0;
        int retVmAgeCats[] = null;
        // An empty value gives a zero-length array and a single category. Tokens are not trimmed,
        // so "7, 30" throws NumberFormatException on " 30".
        StringTokenizer vmcTokenizer = new StringTokenizer(p_Categories,
                VMWARE_VM_AGE_CATS_DELIMITER);

        if (vmcTokenizer != null) {
            retVmAgeCats = new int[vmcTokenizer.countTokens()];
            i = 0;

            while (vmcTokenizer.hasMoreTokens()) {
                retVmAgeCats[i] = Integer.parseInt(vmcTokenizer.nextToken());
                i++;
            }
        }

        return retVmAgeCats;
    } 

    /**
     * After finding the vmware virtualmachine object and having the corresponding Object info along with bootTime.
     * VM can be categorized based on their BootUp time w.r.t Current Time.
     * 
     * @param bootTime
     * @param vmrecord
     * @param vmCategoryMap
     * @param NoOfLevels
     * @param m_CutOffDays
     */
    private void addToCategory(long bootTime, int vmrecord,
            HashMap vmCategoryMap, int NoOfLevels,
            long[] m_CutOffDays) {
        boolean vmAgeCategoryFound = false;
        for (int level = 0; level < NoOfLevels; level++) {
            // The first cut off the boot time exceeds wins, which needs the limits in ascending
            // order. With "30,7", a VM booted 10 days ago lands in category 0.
            if (bootTime > m_CutOffDays[level]) {
                vmAgeCategoryFound = true;
                vmCategoryMap.put(new Integer(vmrecord), new Integer(level));
                break;
            }
        }
        
        //no age category is assigned to vm in the above search, may be vm boot time is unknown.
        //assign it to last category.
        if (!vmAgeCategoryFound) {
        	// The last cut off is 0, so only boot times of 0 or below reach this line.
        	m_Logger.debug(CLASS_NAME_PREFIX + "Encountered VM with boot time -> " + bootTime + ", assigning to last category by default.");
        	
        	vmCategoryMap.put(new Integer(vmrecord), new Integer(NoOfLevels - 1));
        }
    }

    /**
     * Delete the age category information from the table name specified for the hostid.
     * @param hostId host id is used to delete.
     * @param TableName, tablename used to delete the table information.
     */
    private void deleteAgeCategory(Integer hostId, String TableName) {
        DataManager dm = DataManager.getInstance();
        DataConnection con = null;
		
        try {
            con = dm.getConnection();

            // Removes every row for the host from the given table, before the categories are
            // written again.
            String l_Query = new StringBuilder().append("delete from ").append(TableName)
                    .append(" where ").append("deviceId").append(" = ")
                    .append(String.valueOf(hostId)).toString();
            
            m_Logger.debug(CLASS_NAME_PREFIX + " : Deleting Age Category - " + l_Query);
            con.executeUpdate(l_Query);
        }
		catch (SQLException e) { 
			m_Logger.error(e);
		}
		finally {
			//release connection
			dm.releaseConnection(con);
		}		
    }
    
    /**
     * Update the last collect time for ESX/VHOST devices.
     * @param l_DeviceSetPerf
     */
	private synchronized void updateLastCollectTimePerf(Set l_DeviceSetPerf) {
		DataManager      dm = DataManager.getInstance();
		DataConnection   con = null;
		
		try {
            con = dm.getConnection();
            
            // Returns null for an empty set, in which case no UPDATE is issued.
            String l_DeviceIdsPerfCSV = getCSVfromSet(l_DeviceSetPerf);
            
            if (l_DeviceIdsPerfCSV != null) {
                m_Logger.debug(CLASS_NAME_PREFIX + "updateLastCollectTimePerf: UPDATE devices SET LastCollectTime =  "
                                     + System.currentTimeMillis() + 
                                     " WHERE " + "deviceid" + " IN " + getCSVfromSet(l_DeviceSetPerf));
                
                //update device table here with last collect time!(ESX/VHOST devices)
                    con.executeUpdate("UPDATE devices SET LastCollectTime =  "
                                     + System.currentTimeMillis() + 
                                     " WHERE " + "deviceid" + " IN " + l_DeviceIdsPerfCSV);
            }
        }
        catch (SQLException e) {
            Logger.getLogger(CollectionDatabaseHandler.class.getName()).error(e);
        }
        finally {
            //release connection
            dm.releaseConnection(con);
        }
	}
	
	/**
     * Used to generate a string with comma delimited values, in order to use in SQL statements.
     * 
     * @param l_Options
     * @return comma delimited values.
     */
    public synchronized String getCSVfromSet(Set l_Options) {
           // Keep an eye on the leading delimiter.
           String retVal = new String("");
           // Set elements must be Strings. For example, {"12","15"} gives "(12,15)" in iteration
           // order; a null set gives "".
           String temp = new String();
           if (l_Options != null) {
                  Iterator it = l_Options.iterator();
                  
                  // An empty set returns null rather than "()".
                  if (!it.hasNext()) {
                  	 return null;
                  }
                  // The first one does not need a delimiter.
                  retVal = "(";
                  while (it.hasNext()) {
                         temp = (String) it.next();
                         if ("(".equals(retVal)) {
                                retVal = retVal + temp;
                         } else {
                                retVal = retVal + "," + temp;
                         }                  
                  }
              // The closing parenthesis is skipped only if the last element already ends with ")".
              if (!retVal.endsWith(")")){
               retVal = retVal + ")";
                  }
           }
     
           return retVal;
    }
    
    public boolean isLicensed(Collectible collectible, Object info)
	{
		// The license check ignores both arguments.
		return LicenseUtils.getInstance().isVirtualizationLicensed();
	}
}
