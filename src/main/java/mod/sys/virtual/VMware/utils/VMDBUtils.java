/*
 * Keeps the device inventory and VMware relationship tables in step with what discovery reports,
 * and answers storage and switch lookups for the same module. Each database method gets a
 * connection from the shared DataManager, builds its SQL by string concatenation, runs it and
 * releases the connection in a finally block; replaceSpclSQLChars and toSQLString only build
 * literals. The main path is getVirtualMachineDeviceId: a VM is looked up by UUID in
 * devices.DeviceIPAddress and is then treated as unchanged, moved, reactivated or new, with the
 * work passed to updateDeviceName, updateRelationship, recordNewVMotion and addNewVirtualMachine.
 * Open VMotion tracking rows carry endTime 0. Helpers that insert a device read its id back as the
 * largest active deviceid. Most SQLExceptions are logged and turned into -1, null or default
 * results rather than thrown.
 */
package mod.sys.virtual.VMware.utils;

import com.tektools.datamodel.utils.CorrelationDatabaseHandler;
import com.tektools.kernel.Module;
import com.tektools.utils.DataConnection;
import com.tektools.utils.DataManager;

import data.sys.virtual.VirtualModuleConstants;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * DB operations used by the VMware module, including VMotion tracking.
 */
public class VMDBUtils implements VirtualModuleConstants {

	/**
	 * Prefix added to log messages so that lines from these helpers can be told apart.
	 */
	private static final String CN = "VMDBUtils:";
	private static Logger m_Logger = Logger.getLogger(VMDBUtils.class.getName());
	
	/**
	 * Push type that updateDeviceESX passes to insertPushItem, which writes it to the type column
	 * of both push tables. It is static but not final, so any code can change it for every later
	 * push.
	 */
	public static int AGENT_PUSHTYPE_CONFIG = 102;
	
	/**
	 * Status text written to both sp_agent_push and sp_agent_pushhistory when a push is queued.
	 */
	public static final String  PUSH_PENDING = "Pending";
		
	
	/**
	 * Get DeviceId of a Virtual Machine with given UUID
	 * @param UUID UUID of the VM.
	 * @param hostDeviceId Device Id of the ESX where the VM is running
	 * @param deviceHostName Host Name of the VM
	 * @param gathererTime Time at which Gatherer is run in milli seconds.
	 */
	public static int getVirtualMachineDeviceIdOld(String UUID, int hostDeviceId, String deviceHostName, long gathererTime){
		
		// Stays -1 when the query throws before a row is read. If the exception comes after the
		// row is read, the id found so far is returned.
		int retDeviceId = -1;
		DataManager dataManager = DataManager.getInstance();
		DataConnection connection = null;
		String query = null;
		int retire = 0;
		int parentDeviceId = 0;
		
		long startTime = System.currentTimeMillis();
		try{
			connection = dataManager.getConnection();
			// The Retire flag is not filtered here, so a retired VM with the same UUID is found as
			// well. Only the first row returned is used.
			query = "SELECT deviceid,Retire,ParentDeviceId FROM devices WHERE DeviceIPAddress = '"+replaceSpclSQLChars(UUID)+"'";
			if(m_Logger.isDebugEnabled()){
				m_Logger.debug(CN+" query -> "+query);
			}
			ResultSet resultSet = connection.executeQuery(query);
			if(resultSet.next()){
				retDeviceId = resultSet.getInt("deviceid");
				parentDeviceId = resultSet.getInt("ParentDeviceId");
				retire = resultSet.getInt("Retire");
				
				// Unchanged VM: refreshing the name and the host-to-VM row covers renames and a
				// lost relationship row. The early return still runs the finally block, so the
				// connection is released.
				if(retire == 0 && parentDeviceId == hostDeviceId){
					m_Logger.debug(CN+" No change in the Inventory.So returning VM DeviceId. VM Name = "+deviceHostName+" EsxId = "+hostDeviceId);
					updateDeviceName(retDeviceId,deviceHostName);
					updateRelationship(parentDeviceId,retDeviceId,VMWARE_RELATIONSHIPS_HOST_TO_VM);
					m_Logger.debug(CN+"  Time to get VirtualMachine("+deviceHostName+", Device Id = "+retDeviceId+") is "+
							(System.currentTimeMillis()-startTime)/1000+" seconds");
					return retDeviceId;
				}
				else if(retire == 0 && parentDeviceId != hostDeviceId){
					long maxStartTime = 0;	
					query = new StringBuilder().append("SELECT MAX(startTime) MAX_START_TIME FROM vmware_vmotion_tracking WHERE ")
									   .append(new StringBuilder().append("vmId=").append(retDeviceId).toString())
									   .append(" AND ")
									   .append(new StringBuilder().append("esxHostId").append("=").append(hostDeviceId).toString())
									   .append(" AND ")
									   .append(new StringBuilder().append("endTime").append("=0").toString()).toString();
					
					// MAX over no rows returns one row holding NULL, and getLong reads NULL as 0.
					// So maxStartTime is 0 both when no open entry exists and when no row comes
					// back at all.
					ResultSet resultSetMaxTime = connection.executeQuery(query);
					if(resultSetMaxTime.next()){
						maxStartTime = resultSetMaxTime.getLong("MAX_START_TIME");
					}
					
					// Example: the VM is stored under ESX 5 and is now seen on ESX 9, with no open
					// entry for VM and 9. All host-to-VM rows pointing at the VM are removed, then
					// parent 9 and the 9-to-VM row are written. If an open entry exists, nothing
					// is written and only a log line is produced.
					if(maxStartTime == 0){
						m_Logger.info(CN+" VMotion occured. Old ESX - "+parentDeviceId+" data hasnt been collected. "+
						"So Removing and inserting VM_TO_ESX relationship. VM Name = "+deviceHostName+
						" New EsxId = "+hostDeviceId);
						removeVmFromEsx(retDeviceId,parentDeviceId,gathererTime);
						recordNewVMotion(retDeviceId,hostDeviceId,deviceHostName,gathererTime);
					}
					else{
						m_Logger.info(CN+" VMotion occured. VM data is already updated to New ESX. VM Name = "+deviceHostName+" EsxId = "+parentDeviceId);
					}
				}
				else if(retire == 1){
					m_Logger.info(CN+" VMotion occured. VM is discovered under new ESX - "+hostDeviceId+". Inserting VM_TO_ESX relationship."+
							" VM Name = "+deviceHostName);
					// Updates SP Agent Parameter values
					insertSPAgentParameterValues(retDeviceId);
					updateRetireField(retDeviceId, 0, "VMware VM");
					recordNewVMotion(retDeviceId,hostDeviceId,deviceHostName,gathererTime,parentDeviceId);
					new CorrelationDatabaseHandler().addCorrelateEntry(retDeviceId,11);
					new CorrelationDatabaseHandler().addCorrelateEntry(retDeviceId,12);
				}
				if(m_Logger.isDebugEnabled()){
					m_Logger.debug(CN+"Found device ID -> "+retDeviceId);
				}
			}
			else{
				m_Logger.info(CN+" No device ID was found for the Virtual Machine with UUID -> "+UUID+
						", Adding a new Virtual Machine.");
				// addNewVirtualMachine returns the new id, or -1 if the insert fails or an
				// argument is null.
				retDeviceId = addNewVirtualMachine(UUID,hostDeviceId,deviceHostName,gathererTime);
			}
		}catch(SQLException sqle){
			m_Logger.error(CN+"Unexpected exception caught: ",sqle);
			Module.redirectException(sqle);
		}
		finally{
			dataManager.releaseConnection(connection);
		}
			
		// Elapsed time is in whole seconds by integer division, so 2500 ms is logged as 2.
		m_Logger.debug(CN+"  Time to get VirtualMachine("+deviceHostName+", Device Id = "+retDeviceId+") is "+
				(System.currentTimeMillis()-startTime)/1000+" seconds");
		return retDeviceId;	
	}
	
	
	/**
	 * Add a new Virtual Machine device and its relationship to the ESX
	 * @param UUID UUID of the VM.
	 * @param parentDevID Device Id of the ESX where the VM is running
	 * @param deviceHostName Host Name of the VM
	 * @param startTime Start time recorded in the VMotion tracking table.
	 * @return Device Id of the new VM, -1 on failure.
	 */
	public static int addNewVirtualMachine(String UUID, int parentDevID, String deviceHostName,long startTime){
		
		// Stays -1 when UUID or deviceHostName is null or when the insert throws.
		int retDeviceId = -1;
		DataManager dataMgr = DataManager.getInstance();
		DataConnection con = null;
		StringBuffer sqlString = new StringBuffer();
		
		try{
			if (UUID != null && deviceHostName != null) {
				deviceHostName = replaceSpclSQLChars(deviceHostName);
				UUID = replaceSpclSQLChars(UUID);				
				con = dataMgr.getConnection();
				// HostOS and HostOSName are both set to "VMware VM", which is the value
				// updateRetireField later matches for VMs. DeviceCreationTime is the current
				// clock, not startTime.
				sqlString.append("INSERT INTO devices(");
				sqlString.append("DeviceIPAddress,HostOS,ParentDeviceId,DeviceHostName,HostOSName,DeviceCreationTime) values (");
				sqlString.append(new StringBuilder().append("'").append(UUID).append("','").append("VMware VM").append("',").append(parentDevID).append(",'")
											 .append(deviceHostName).append("','").append("VMware VM").append("',").append(System.currentTimeMillis()).append(")").toString());
				con.executeUpdate(sqlString.toString());
				// The new row's id is taken to be the largest deviceid among active rows.
				String queryDeviceId = new String("SELECT MAX(deviceid) FROM devices WHERE Retire = 0 ");
				ResultSet rs = con.executeQuery(queryDeviceId);
				// An aggregate query returns a single row, so the body runs once. The
				// relationship, the open tracking row (with startTime and endTime 0), the SP agent
				// values and the correlation entries are then added for that id in that order.
				while (rs.next()) {
					retDeviceId = rs.getInt(1);
					updateRelationship(parentDevID,retDeviceId,VMWARE_RELATIONSHIPS_HOST_TO_VM);
					insertTrackingTableStartTime(parentDevID,retDeviceId,startTime);
					insertSPAgentParameterValues(retDeviceId);
					
					new CorrelationDatabaseHandler().addCorrelateEntry(retDeviceId,11);
					new CorrelationDatabaseHandler().addCorrelateEntry(retDeviceId,12);
				}
			}
			else  {
				m_Logger.error("VMDBUtils:: addNewVirtualMachine : UUID or DeviceHostName is Null.");
			}
		}
		catch (SQLException sqlEx) {
			m_Logger.error(sqlEx);
			return retDeviceId;
		} finally {
			dataMgr.releaseConnection(con);
		}
		return retDeviceId;
	}
	
	/**
	 * Add New ESX Device
	 * @param ipAddress
	 * @param hostName
	 * @param hostMOR
	 * @return Device Id of the new device, -1 on failure.
	 */
	public static int addDevice(String ipAddress, String hostName, String hostMOR) {
		int retDeviceId = -1;
		DataManager dataMgr = DataManager.getInstance();
		DataConnection con = null;
		StringBuffer sqlString = new StringBuffer();
		try {
			// The connection is taken before the null check, so it is taken and released even when
			// nothing is inserted.
			con = dataMgr.getConnection();
			// If any of the three arguments is null, no row is written and -1 is returned with no
			// log line.
			if (hostName != null && ipAddress != null && hostMOR !=null) {
				hostName = replaceSpclSQLChars(hostName);
				ipAddress = replaceSpclSQLChars(ipAddress);
				hostMOR = replaceSpclSQLChars(hostMOR);
				sqlString.append("insert into devices(");
				// ESX rows get ParentDeviceId 0 and active 1, and the host MOR goes into
				// Parameters. updateDeviceESX later compares that stored MOR with the current one.
				sqlString.append("DeviceIPAddress,DeviceHostName,HostOS,ParentDeviceId,active,Parameters,HostOSName,DeviceCreationTime) values (");
				sqlString.append(new StringBuilder().append("'").append(ipAddress).append("'").append(",'")
											 .append(hostName).append("'").append(",'").append("VMware ESX").append("',").append(0).append(",").append(1)
											 .append(",'").append(hostMOR).append("','").append("VMware ESX").append("',").append(System.currentTimeMillis()).append(")").toString());
				
				con.executeUpdate(sqlString.toString());
				// As in addNewVirtualMachine, the id is read back as the largest active deviceid.
				String queryDeviceId = new String("select max(deviceid) from devices where Retire = 0 ");
				ResultSet rs = con.executeQuery(queryDeviceId);
				while (rs.next()) {
					retDeviceId = rs.getInt(1);
				}
			}
		} catch (SQLException sqlEx) {
			m_Logger.error(sqlEx);
			return retDeviceId;
		} finally {
			dataMgr.releaseConnection(con);
		}
		return retDeviceId;
	}
	
	/**
	 * Update the Host MOR and the relationships of an ESX
	 * @param vcDeviceId
	 * @param esxDeviceId
	 */
	public static void updateDeviceESX(int vcDeviceId, int esxDeviceId, String dataCenterName, String ipAddress, String hostName, String hostMOR,String clusterRef) {

		DataManager dataManager = DataManager.getInstance();
		DataConnection connection = null;
		String query = null;
		String hostMorStringFromDb = null;
		// Stays -1 when no active row has this IP. hostMorStringFromDb then stays null, and the
		// MOR update below is skipped.
		int parentDeviceId = -1;

		try{
			// dataCenterName is escaped by getDataCenterDeviceId, the one place that uses it.
			hostName = replaceSpclSQLChars(hostName);
			
			connection = dataManager.getConnection();
			
			// The ESX is found again by IP among active rows to read the MOR stored in Parameters
			// and its parent.
			query = "SELECT Parameters,ParentDeviceId FROM devices WHERE DeviceIPAddress = '"+replaceSpclSQLChars(ipAddress)+"' AND RETIRE=0";
			
			if(m_Logger.isDebugEnabled()){
				m_Logger.debug(CN+" query -> "+query);
			}
			
			ResultSet resultSet = connection.executeQuery(query);
			if(resultSet.next()){
				hostMorStringFromDb = resultSet.getString("Parameters");
				parentDeviceId = resultSet.getInt("ParentDeviceId");
			}
			
			// The MOR is updated only when one is stored and it differs. The update is keyed by
			// esxDeviceId, not by the row found by IP.
			if(hostMorStringFromDb!=null && !hostMorStringFromDb.equals(hostMOR)){
				//Update the Host MOR if Not equal
				updateDeviceField(esxDeviceId,"Parameters",hostMOR);
				
				//Update the Push Item List to push the config change
				if (parentDeviceId != 0) {
					// A config push is queued against the parent, with the ESX id as the push id.
					// ESX rows added by addDevice have parent 0, so they are skipped by the check
					// above.
					insertPushItem(parentDeviceId,System.currentTimeMillis(),"Update-Host MOR",0,0,AGENT_PUSHTYPE_CONFIG,esxDeviceId,"Pushing new Host-MOR");
				}
			}
			
			// The relationships are refreshed on every call, whether or not the MOR changed.
			updateRelationship(vcDeviceId, esxDeviceId, VMWARE_RELATIONSHIPS_VC_TO_HOST);
			// If no active data center matches this name under the VC, -1 is passed as the from
			// id.
			updateRelationship(getDataCenterDeviceId(vcDeviceId,dataCenterName),esxDeviceId,VMWARE_RELATIONSHIPS_DC_TO_HOST);
			if(clusterRef !=null){
				// getClusterDeviceId also clears Retire on a retired cluster, so the relationship
				// below points at an active device.
				int clusterDeviceid = getClusterDeviceId(clusterRef, vcDeviceId);
				if(clusterDeviceid!=-1){
					updateRelationship(clusterDeviceid, esxDeviceId, VMWARE_RELATIONSHIPS_CLUSTER_TO_HOST);
				}
			}
			
		}catch(SQLException sqle){
			m_Logger.error(CN+"Unexpected exception caught: ",sqle);
			Module.redirectException(sqle);
		}
		finally{
			dataManager.releaseConnection(connection);
		}
		return;
	}
	
	
	/**
	 * Update Counters for ESX Discovery stats
	 * @param esxDeviceId
	 * @param time
	 * @param vm_count
	 * @param vm_running_count
	 */
	public static void updateEsxDiscoveryStats(int esxDeviceId, long time, String vm_count, String vm_running_count) {

		DataManager dataMgr = DataManager.getInstance();
		DataConnection con = null;
		StringBuffer sqlString = new StringBuffer();
		try {
			con = dataMgr.getConnection();
			// MySQL REPLACE deletes any existing row with the same primary or unique key before
			// inserting, so repeated calls for one host overwrite rather than fail.
			sqlString.append("REPLACE INTO vmware_stats_discovery_host");
			// The values are positional, in table column order. A null count becomes an unquoted
			// NULL through toSQLString.
			sqlString.append(" values (" + esxDeviceId +  "," + time + "," + toSQLString(vm_count) +"," + toSQLString(vm_running_count) +")");
			con.executeUpdate(sqlString.toString());
			m_Logger.debug("Update Query (ESX Disc Stats) =" + sqlString.toString());
		} catch (SQLException sqlEx) {
			m_Logger.error(sqlEx);
			return;
		} finally {
			dataMgr.releaseConnection(con);
		}
	}
	
	
	/**
	 * Renames the active row only, so a retired device keeps its old name. A null name is logged
	 * and nothing is written.
	 */
	public static void updateDeviceName(int deviceId, String hostName) {
		DataManager dataMgr = DataManager.getInstance();
		DataConnection con = null;
		StringBuffer sqlString = new StringBuffer();
		try {
			if (hostName != null) {
				hostName = replaceSpclSQLChars(hostName);
				con = dataMgr.getConnection();
				sqlString.append("update devices");
				sqlString.append(" set DeviceHostName = '" + hostName +"' where ");
				sqlString.append("deviceid=" + deviceId + " and RETIRE = " + 0);
				con.executeUpdate(sqlString.toString());
				m_Logger.debug("Update Query (Device HostName) =" + sqlString.toString());
			}
			else  {
				m_Logger.error("VMDBUtils::updateDeviceName: DeviceName is NULL");
			}
		} catch (SQLException sqlEx) {
			m_Logger.error(sqlEx);
			return;
		} finally {
			dataMgr.releaseConnection(con);
		}
	}
	
	/**
	 * Name and parent change in one statement, which is how recordNewVMotion moves a VM under its
	 * new ESX.
	 */
	public static void updateDeviceNameAndParentDeviceId(int deviceId, String hostName, int parentDeviceId) {
		DataManager dataMgr = DataManager.getInstance();
		DataConnection con = null;
		StringBuffer sqlString = new StringBuffer();
		try {
			if (hostName != null) {
				hostName = replaceSpclSQLChars(hostName);
				con = dataMgr.getConnection();
				sqlString.append("UPDATE devices");
				sqlString.append(new StringBuilder().append(" SET DeviceHostName = '").append(hostName).append("',")
												.append("ParentDeviceId").append("= ").append(parentDeviceId).append(" WHERE ").toString());
				sqlString.append("deviceid=" + deviceId + " AND RETIRE = " + 0);
				con.executeUpdate(sqlString.toString());
				m_Logger.debug("Update Query (Device HostName) =" + sqlString.toString());
			}
			else  {
				m_Logger.error("VMDBUtils::updateDeviceNameAndParentDeviceId: DeviceName is NULL");
			}
		} catch (SQLException sqlEx) {
			m_Logger.error(sqlEx);
			return;
		} finally {
			dataMgr.releaseConnection(con);
		}
	}
	
	
	/**
	 * fieldName is placed into the SQL as given and only the value is escaped. The value is always
	 * quoted as a string, and only active rows change.
	 */
	public static void updateDeviceField(int deviceId, String fieldName, String value) {
		DataManager dataMgr = DataManager.getInstance();
		DataConnection con = null;
		StringBuffer sqlString = new StringBuffer();
		try {
			if (value != null) {
				value = replaceSpclSQLChars(value);
				con = dataMgr.getConnection();
				sqlString.append("update devices");
				sqlString.append(" set " + fieldName + " = '" + value +"' where ");
				sqlString.append("deviceid=" + deviceId + " and RETIRE = " + 0);
				con.executeUpdate(sqlString.toString());
				m_Logger.debug("Update Query (Device "+fieldName+") =" + sqlString.toString());
			}
			else  {
				m_Logger.error("VMDBUtils::updateDeviceField: Field -"+fieldName+" is NULL");
			}
		} catch (SQLException sqlEx) {
			m_Logger.error(sqlEx);
			return;
		} finally {
			dataMgr.releaseConnection(con);
		}
	}
	
	
	/**
	 * Only the first two entries of each array are used, and shorter arrays throw
	 * ArrayIndexOutOfBoundsException, which is not caught. The caller's values array is
	 * overwritten with the escaped strings.
	 */
	public static void updateDeviceFields(int deviceId, String[] fieldNames, String[] values) {
		DataManager dataMgr = DataManager.getInstance();
		DataConnection con = null;
		StringBuffer sqlString = new StringBuffer();
		try {
			if (values[0] != null && values[1] != null) {
				values[0] = replaceSpclSQLChars(values[0]);
				values[1] = replaceSpclSQLChars(values[1]);
				con = dataMgr.getConnection();
				sqlString.append("update devices");
				sqlString.append(" set " + fieldNames[0] + " = '" + values[0] +"',"+ fieldNames[1] + " = '" + values[1]+ "' where ");
				sqlString.append("deviceid=" + deviceId + " and RETIRE = " + 0);
				con.executeUpdate(sqlString.toString());
				m_Logger.debug("Update Query (Device "+fieldNames[0] +"," + fieldNames[1] + ") =" + sqlString.toString());
			}
			else  {
				m_Logger.error("VMDBUtils::updateDeviceField: Field -"+fieldNames[0] + "  or " + fieldNames[1]+" is NULL");
			}
		} catch (SQLException sqlEx) {
			m_Logger.error(sqlEx);
			return;
		} finally {
			dataMgr.releaseConnection(con);
		}
	}
	
	/**
	 * UpdateRetireField of devices
	 * @param deviceId
	 * @param retire
	 * @param hostOs
	 */
	public static void updateRetireField(int deviceId, int retire, String hostOs) {
		DataManager dataMgr = DataManager.getInstance();
		DataConnection con = null;
		StringBuffer sqlString = new StringBuffer();
		try {
				// No Retire filter is applied, so this both retires and reactivates. The row must
				// also match hostOs, so for example updateRetireField(7, 0, "VMware VM") does not
				// touch a cluster with id 7.
				con = dataMgr.getConnection();
				sqlString.append("update devices");
				sqlString.append(" set RETIRE = " + retire +" where ");
				sqlString.append(new StringBuilder().append("deviceid=").append(deviceId).append(" and ").append("HostOS")
											 .append("='").append(replaceSpclSQLChars(hostOs)).append("'").toString());
				con.executeUpdate(sqlString.toString());
				m_Logger.debug("Update Query (Device Retire) ="+sqlString.toString());
		} catch (SQLException sqlEx) {
			m_Logger.error(sqlEx);
			return;
		} finally {
			dataMgr.releaseConnection(con);
		}
	}
	
	
	/**
	 * Update ParentDeviceId of devices
	 * @param deviceId
	 * @param parentDeviceId
	 */
	public static void updateParentDeviceId(int deviceId, int parentDeviceId) {
		DataManager dataMgr = DataManager.getInstance();
		DataConnection con = null;
		StringBuffer sqlString = new StringBuffer();
		try {
				// Only active rows are moved. For a retired device this updates nothing.
				con = dataMgr.getConnection();
				sqlString.append("update devices");
				sqlString.append(" set ParentDeviceId = " + parentDeviceId +" where ");
				sqlString.append("deviceid=" + deviceId + " and RETIRE = " + 0);
				con.executeUpdate(sqlString.toString());
				m_Logger.debug("Update Query (Parent DeviceID) ="+sqlString.toString());
		} catch (SQLException sqlEx) {
			m_Logger.error(sqlEx);
			return;
		} finally {
			dataMgr.releaseConnection(con);
		}
	}
	
	
	/**
	 * Get Device Id by IP address or host identity
	 * @param IPAddress - IP address or host identity of the device.
	 * @return - Returns deviceId. -1 in case not found.
	 */
	public static int getDeviceIdJoinHostIdentity(String IPAddress) {
		DataManager dataMgr = DataManager.getInstance();
		DataConnection con = null;
        StringBuffer sqlString = new StringBuffer();
        int ret = -1;
        try {
        		con = dataMgr.getConnection();
                // The left join keeps devices that have no host-identity rows, and the same input
                // is compared with both the IP column and hostidentity. When several rows match,
                // the first is returned.
                sqlString.append("select a.deviceid from devices a left join device_to_hostidentity b " +
                		"on a.deviceid=b.deviceid where (a.deviceIpaddress='"+replaceSpclSQLChars(IPAddress)+"' or b.hostidentity='"+replaceSpclSQLChars(IPAddress)+"'"+") and RETIRE = 0");
                m_Logger.debug("getDeviceIdJoinHostIdentity : query " + sqlString.toString());
                ResultSet rs = con.executeQuery(sqlString.toString());
                if (rs.next())  {
                    ret = rs.getInt(1);
                }
        }
        catch (SQLException sqlEx) { 
            m_Logger.error(sqlEx);
            return ret;
        }
        finally {
        	dataMgr.releaseConnection(con);
        }
        return ret;
	}
	
	/**
	 * Get Device Id from Device table by IP address and HostOs
	 * @param IPAddress - DeviceIPAddress value.
	 * @param hostOs - HostOs value.
	 * @return - Returns deviceId. -1 in case not found.
	 */
	public static int getDeviceId(String IPAddress, String hostOs) {
		DataManager dataMgr = DataManager.getInstance();
		DataConnection con = null;
        StringBuffer sqlString = new StringBuffer();
        int ret = -1;
        try {
        		con = dataMgr.getConnection();
                // Both the IP and HostOS must match an active row. The first match is returned.
                sqlString.append(new StringBuilder().append("Select deviceid from devices where ").append("DeviceIPAddress")
                									.append(" = '").append(replaceSpclSQLChars(IPAddress)).append("'")
                									.append(" and RETIRE = 0 AND HOSTOS = '").append(replaceSpclSQLChars(hostOs)).append("'").toString());
                m_Logger.debug("About to execute query "+sqlString.toString());
                ResultSet rs = con.executeQuery(sqlString.toString());
                if (rs.next())  {
                    ret = rs.getInt(1);
                }
        }
        catch (SQLException sqlEx) { 
            m_Logger.error(sqlEx);
            return ret;
        }
        finally {
        	dataMgr.releaseConnection(con);
        }
        return ret;
	}
	
	
	/**
	 * Get Cluster Device Id from Device table; a retired cluster is reactivated.
	 * @param IPAddress - Cluster reference stored as DeviceIPAddress.
	 * @param vcId - Device Id of the VC stored in Parameters.
	 * @return - Returns deviceId. -1 in case not found.
	 */
	public static int getClusterDeviceId(String IPAddress, int vcId) {
		DataManager dataMgr = DataManager.getInstance();
		DataConnection con = null;
        StringBuffer sqlString = new StringBuffer();
        int ret = -1;
        try {
        		con = dataMgr.getConnection();
                // Parameters holds the VC id as text, so the int is compared as a quoted string.
                // Retired clusters are included on purpose so that they can be reactivated below.
                sqlString.append(new StringBuilder().append("Select distinct deviceid,retire from devices where ").append("DeviceIPAddress")
                									.append(" = '").append(replaceSpclSQLChars(IPAddress)).append("'").append(" and parameters = '").append(vcId)
                									.append("' AND HOSTOS = '").append("VMware CLUSTER").append("'").toString());
                m_Logger.debug("About to execute query "+sqlString.toString());
                ResultSet rs = con.executeQuery(sqlString.toString());
                if (rs.next())  {
                    ret = rs.getInt("deviceid");
                    int retire = rs.getInt("Retire");
                    // Reactivation runs through updateRetireField on its own connection while this
                    // one is still open. The id is returned either way.
                    if(retire == 1){
                    	// Update Retire flag
                    	m_Logger.info("Updating Retire flag for the cluster ="+ret);
                    	updateRetireField(ret, 0, "VMware CLUSTER");
                    }
                }
        }
        catch (SQLException sqlEx) { 
            m_Logger.error(sqlEx);
            return ret;
        }
        finally {
        	dataMgr.releaseConnection(con);
        }
        return ret;
	}

	/**
	 * Get Device Id from Device table with "DeviceHostName" field value
	 * @param deviceName - value of "DeviceHostName" field
	 * @param hostOs - HostOs
	 * @return - Returns deviceId. -1 in case not found.
	 */
	public static int getDeviceIdForDeviceName(String deviceName, String hostOs) {
		DataManager dataMgr = DataManager.getInstance();
		DataConnection con = null;
        StringBuffer sqlString = new StringBuffer();
        int ret = -1;
        try {
        		con = dataMgr.getConnection();
        		// Lookup by display name, not identity, so two active devices with the same name
        		// and OS give the first one found.
        		sqlString.append("Select deviceid from devices where " +"DeviceHostName" + " = '" +replaceSpclSQLChars(deviceName)+"' and " +
        				" HostOs='"+replaceSpclSQLChars(hostOs)+"' AND RETIRE = 0");
                m_Logger.debug("About to execute query "+sqlString.toString());
                ResultSet rs = con.executeQuery(sqlString.toString());    
                if (rs.next()) {
                    ret = rs.getInt(1);
                }
        }
        catch (SQLException sqlEx) { 
            m_Logger.error(sqlEx);
            return ret;
        }
        finally {
        	dataMgr.releaseConnection(con);
        }
        return ret;
	}
	
	/**
	 * Returns an empty string when no active row exists or the query fails. It can return null if
	 * the stored name is NULL.
	 */
	public static String getDeviceName(int deviceId) {
		DataManager dataMgr = DataManager.getInstance();
		DataConnection con = null;
        StringBuffer sqlString = new StringBuffer();
        String deviceName = "";
        try {
        		con = dataMgr.getConnection();
        		sqlString.append("SELECT DeviceHostName FROM devices WHERE deviceid = " + deviceId + " AND RETIRE = 0");
                m_Logger.debug("About to execute query "+sqlString.toString());
                ResultSet rs = con.executeQuery(sqlString.toString());    
                if (rs.next()) {
                    deviceName = rs.getString("DeviceHostName");
                }
        }
        catch (SQLException sqlEx) { 
            m_Logger.error(sqlEx);
            return deviceName;
        }
        finally {
        	dataMgr.releaseConnection(con);
        }
        return deviceName;
	}

	
	/**
	 * Get the data center DeviceId by its identity and ParentDeviceId
	 * @param parentDeviceId - ParentDeviceId of the data center
	 * @param Identity - DeviceIPAddress value of the data center
	 * @return - Returns deviceId. -1 in case not found.
	 */
	public static int getDataCenterDeviceId(int parentDeviceId, String Identity) {
		DataManager dataMgr = DataManager.getInstance();
		DataConnection con = null;
        StringBuffer sqlString = new StringBuffer();
        int ret = -1;
        try {
        		// Data centers are identified by their reference together with their parent VC, so
        		// the same reference under two VCs stays distinct.
        		Identity = replaceSpclSQLChars(Identity);
        		con = dataMgr.getConnection();
        		 
        		sqlString.append(new StringBuilder().append("Select deviceid from devices where " +"DeviceIPAddress")
        																			.append(" = '").append(Identity).append("' AND ")
        																			.append("ParentDeviceId").append("=").append(parentDeviceId)
        																			.append(" AND RETIRE = 0").toString());
                m_Logger.debug("About to execute query "+sqlString.toString());
                ResultSet rs = con.executeQuery(sqlString.toString());    
                if (rs.next()) {
                    ret = rs.getInt(1);
                }
        }
        catch (SQLException sqlEx) { 
            m_Logger.error(sqlEx);
            return ret;
        }
        finally {
        	dataMgr.releaseConnection(con);
        }
        return ret;
	}
	
	/**
	 * Add new Data center or Cluster device
	 * @param dcName
	 * @param dcRef
	 * @param parentDevID
	 * @param hostOS
	 * @param parameter
	 * @return Device Id of the new device, -1 on failure.
	 */
	public static int addNewDataCenterOrCluster(String dcName, String dcRef, int parentDevID, String hostOS,String parameter){
		
		int retDeviceId = -1;
		DataManager dataMgr = DataManager.getInstance();
		DataConnection con = null;
		StringBuffer sqlString = new StringBuffer();
		
		try {
			// The null check covers only the name and reference. For clusters, getClusterDeviceId
			// expects Parameters to hold the VC id and hostOS to be "VMware CLUSTER".
			if (dcName != null && dcRef != null) {
				dcName = replaceSpclSQLChars(dcName);
				dcRef = replaceSpclSQLChars(dcRef);
				hostOS = replaceSpclSQLChars(hostOS);
				parameter = replaceSpclSQLChars(parameter);
				con = dataMgr.getConnection();
				sqlString.append("insert into devices(");
				sqlString.append("DeviceIPAddress,HostOS,ParentDeviceId,DeviceHostName,HostOSName,Parameters,DeviceCreationTime) values (");
				sqlString.append("'" + dcRef + "','" + hostOS + "'," + parentDevID + ",'" + dcName+ "','" + hostOS +"','"+parameter+"'," + System.currentTimeMillis() + ")");
				con.executeUpdate(sqlString.toString());
				// The id is read back as the largest active deviceid, as in the other insert
				// helpers.
				String queryDeviceId = new String("select max(deviceid) from devices where Retire = 0 ");
				ResultSet rs = con.executeQuery(queryDeviceId);    
				while (rs.next()) {
					retDeviceId = rs.getInt(1);
				}
			}
			else  {
				m_Logger.error("VMDBUtils: addNewDataCenterOrCluster : DatacenterName or DatacenterRef is Null.");
			}
		} catch (SQLException sqlEx) {
			m_Logger.error(sqlEx);
			return retDeviceId;
		} finally {
			dataMgr.releaseConnection(con);
		}
		return retDeviceId;
	}

	/**
	 * Update the Relationship between 2 Devices
	 * @param from Source of the Relationship
	 * @param to Destination of the Relationship
	 * @param type Type of the relationship
	 */
	public static void updateRelationship(int from, int to, int type) {
		DataManager dataMgr = DataManager.getInstance();
		DataConnection con = null;
		StringBuffer sqlString = new StringBuffer();
		try {
				con = dataMgr.getConnection();
				// Values are positional: from, to, type. With REPLACE, an existing row with the
				// same key is overwritten instead of causing a duplicate-key error.
				sqlString.append("REPLACE INTO vmware_relationships");
				sqlString.append(" values ("+from + "," + to  +"," + type +")");
				con.executeUpdate(sqlString.toString());
				m_Logger.debug(CN+" Query to Update Relationship = "+sqlString.toString());
		} catch (SQLException sqlEx) {
			m_Logger.error(sqlEx);
			return;
		} finally {
			dataMgr.releaseConnection(con);
		}
	}
	
	
	/**
	 * Remove the ESX to Virtual Machine relationship
	 * @param vmDeviceId Virtual Machine Device Id
	 * @param esxDeviceId ESX Device ID
	 * @param endTime Time at which record has to be updated.
	 */
	public static void removeVmFromEsx(int vmDeviceId, int esxDeviceId, long endTime){				
		
		// Matches on toId only, so every host-to-VM row pointing at this VM is deleted, whatever
		// the ESX. This clears the old host before recordNewVMotion adds the new one.
		deleteRelationship(new Integer(vmDeviceId),VMWARE_RELATIONSHIPS_HOST_TO_VM,false);
	}
	
	/**
	 * Record a Virtual Machine under a new ESX
	 * @param vmDeviceId Virtual Machine Device Id
	 * @param esxDeviceId ESX Device ID
	 * @param deviceHostName Host Name of the VM
	 * @param startTime Time of the VMotion.
	 */
	public static void recordNewVMotion(int vmDeviceId, int esxDeviceId, String deviceHostName,long startTime){				
		//Update Host Name
		updateDeviceNameAndParentDeviceId(vmDeviceId, deviceHostName, esxDeviceId);
		
		//Adding Relationship
		updateRelationship(esxDeviceId, vmDeviceId, VMWARE_RELATIONSHIPS_HOST_TO_VM);
	}
	
	
	/**
	 * Record a Virtual Machine under a new ESX; if the old ESX is retired,
	 * its open tracking entries for the VM are deleted first.
	 * @param vmDeviceId Virtual Machine Device Id
	 * @param esxDeviceId ESX Device ID
	 * @param deviceHostName Host Name of the VM
	 * @param startTime Time of the VMotion.
	 * @param parentDeviceId Device Id of the old ESX
	 */
	public static void recordNewVMotion(int vmDeviceId, int esxDeviceId, String deviceHostName,long startTime,int parentDeviceId){				
		DataManager dataManager = DataManager.getInstance();
		DataConnection connection = null;
		String query = null;
		ResultSet resultSetRetire = null;

		try{
			connection = dataManager.getConnection();
			
			// Checks whether the old ESX is still active. A missing or retired parent makes the
			// query return no rows.
			query = new StringBuilder().append("SELECT ").append("Retire").append(" FROM devices WHERE ").append("deviceid").append("=").append(parentDeviceId)
									   .append(" AND ").append("Retire").append(" = ").append("0").toString();
			m_Logger.debug(CN+" Query to check ESX retire or not (Manual deletion of ESX) "+query);
			resultSetRetire = connection.executeQuery(query);
			// The old ESX is active: the VM is moved and the tracking table is left alone.
			if(resultSetRetire.next()){
				m_Logger.info(CN+" VMotion occured. VM is discovered under new ESX - "+esxDeviceId+". Inserting VM_TO_ESX relationship."+
						" VM Name = "+deviceHostName);
				recordNewVMotion(vmDeviceId,esxDeviceId,deviceHostName,startTime);
			}else{
				// The old ESX is retired or gone: every open tracking row for the VM is deleted,
				// whatever its host, before the VM is moved.
				query = new StringBuilder().append("DELETE FROM vmware_vmotion_tracking WHERE ")
						   .append(new StringBuilder().append("vmId").append(" = ").append(vmDeviceId).toString())
						   .append(" AND ")
						   .append(new StringBuilder().append("endTime").append(" =0").toString()).toString();
				connection.executeUpdate(query);					
				recordNewVMotion(vmDeviceId,esxDeviceId,deviceHostName,startTime);
			}
		} catch (SQLException sqlEx) {
			m_Logger.error(sqlEx);
		}finally {
			dataManager.releaseConnection(connection);
		}
	}
	
	
	/**
	 * Add VM start Time to tracking table
	 * @param esxHostId ESX Device ID
	 * @param vmDeviceId Virtual Machine Device Id
	 * @param startTime Time at which record has to be updated.
	 */
	public static void insertTrackingTableStartTime(int esxHostId, int vmDeviceId, long startTime){
		DataManager dataMgr = DataManager.getInstance();
		DataConnection con = null;
		StringBuffer sqlString = new StringBuffer();
		try {
				con = dataMgr.getConnection();
				sqlString.append("INSERT INTO vmware_vmotion_tracking");
				sqlString.append(" (esxHostId,vmId,startTime,endTime");
				// endTime 0 marks the entry as open. updateTrackingTableEndTime closes it, and
				// getVirtualMachineDeviceIdOld looks for open entries.
				sqlString.append(") VALUES ("+esxHostId + "," + vmDeviceId  +"," + startTime +"," + 0+")");
				m_Logger.info(CN+" Query to Update StartTime = "+sqlString.toString());
				con.executeUpdate(sqlString.toString());
		} catch (SQLException sqlEx) {
			m_Logger.error(sqlEx);
			return;
		} finally {
			dataMgr.releaseConnection(con);
		}
	}
	
	/**
	 * Add SP Agent Parameter values while creating new device
	 * @param vmDeviceId
	 */
	public static void insertSPAgentParameterValues(int vmDeviceId){
		DataManager dataMgr = DataManager.getInstance();
		DataConnection con = null;
		
		try {
				con = dataMgr.getConnection();
				
				// One row is copied per setup parameter linked to agent type 2103. Each row has
				// policy id -1000 and the setup value in all three value columns. REPLACE lets a
				// reactivated VM run this again without duplicate-key errors.
				String insertString = new StringBuilder().append("REPLACE INTO sp_agent_values")
												 .append("(policyId,deviceId,paramId,policyValue,deviceValue,actualValue) ")
												 .append("select ").append(-1000).append(",").append(vmDeviceId).append(",")
												 .append("sta.asIndex,sas.asValue,sas.asValue,sas.asValue")
												 .append(" from `").append("sp_agent_setup_to_agent_types").append("` sta inner join `").append("sp_agent_setup")
												 .append("` sas on sta.`asIndex` = sas.`asIndex` and sta.`agentTypeId` = ").append(2103).toString();
				
				m_Logger.debug(CN+" Query to insert SP Agent Values  = "+insertString);
				con.executeUpdate(insertString);
		} catch (SQLException sqlEx) {
			m_Logger.error(sqlEx);
			return;
		} finally {
			dataMgr.releaseConnection(con);
		}
	}
	
	

	/**
	 * Update VM end time to tracking table
	 * @param esxHostId ESX Device ID
	 * @param vmDeviceId Virtual Machine Device Id
	 * @param endTime Time at which record has to be updated.
	 */
	public static void updateTrackingTableEndTime(int esxHostId, int vmDeviceId, long endTime){
		DataManager dataMgr = DataManager.getInstance();
		DataConnection con = null;
		StringBuffer sqlString = new StringBuffer();
		try {
				con = dataMgr.getConnection();
				sqlString.append("UPDATE vmware_vmotion_tracking");
				sqlString.append(new StringBuilder().append(" SET ").append("endTime").append("=").append(endTime).append(" WHERE ")
								 .append("vmId").append("=").append(vmDeviceId).append(" AND ")
								 .append("esxHostId").append("=").append(esxHostId).toString());
				
				// Only open entries for this VM on this host are closed. Entries already closed
				// keep their end time, and several open entries are all closed together.
				sqlString.append(" AND startTime IS NOT NULL AND endTime =0");
				
				m_Logger.info(CN+" Query to Update EndTime = "+sqlString.toString());
				con.executeUpdate(sqlString.toString());
		} catch (SQLException sqlEx) {
			m_Logger.error(sqlEx);
			return;
		} finally {
			dataMgr.releaseConnection(con);
		}
	}
	
	/**
	 * Add Age categories for VM
	 * @param hostId Target DB device Id
	 * @param vmId Source DB host Id
	 * @param categoryId The id of the category added
	 * @param tableName Name of the Table in which update has to be done
	 */
	public static void updateAgeCategoryRelationship(int hostId, int vmId, int categoryId, String tableName){
		DataManager dataMgr = DataManager.getInstance();
		DataConnection con = null;
		StringBuffer sqlString = new StringBuffer();
		try {
				con = dataMgr.getConnection();
				// tableName is placed into the SQL as given. The three values are positional, in
				// that table's column order.
				sqlString.append("REPLACE INTO " + tableName);
				sqlString.append(" values ("+hostId + "," + vmId  +"," + categoryId +")");
				con.executeUpdate(sqlString.toString());
				m_Logger.debug("Adding Category "+sqlString.toString());
		} catch (SQLException sqlEx) {
			m_Logger.error(sqlEx);
			return;
		} finally {
			dataMgr.releaseConnection(con);
		}
	}
	
	
	/**
	 * Check If there is an active deviceId with DeviceIpAddress = dsURL.
	 * If not found and addNew is set, a new DataStore device is added;
	 * if found with a different name, the DataStore is renamed.
	 * @param dsURL - DataStore URL
	 * @return - Returns deviceId of the DataStore URl
	 */
	public static int getDataStoreId(String dsURL, String dataStoreName, boolean addNew) {
		DataManager dataMgr = DataManager.getInstance();
		DataConnection con = null;
        StringBuffer sqlString = new StringBuffer();
        int ret = -1;
        String datastoreNameLocal = null;
        try {
        		// A null URL returns -1 without touching the database.
        		if(dsURL!=null){
	        		dsURL = replaceSpclSQLChars(dsURL);
	        		con = dataMgr.getConnection();
	        		sqlString.append("Select deviceid,DeviceHostName from devices where " +"DeviceIPAddress" +" = '"+ dsURL + "' and RETIRE = 0");
	                m_Logger.debug("About to execute query "+sqlString.toString());
	                ResultSet rs = con.executeQuery(sqlString.toString());
	                // Only the first active row with this URL is used. Its stored name is kept for
	                // the rename check below.
	                if (rs.next())  {
	                    ret = rs.getInt(1);
	                    datastoreNameLocal =  rs.getString(2);
	                }
	                // Not found: a datastore row is inserted only when addNew is set and a name is
	                // given. Otherwise -1 is returned.
	                if(ret == -1){
	                	if(addNew && dataStoreName!=null){
	                			dataStoreName = replaceSpclSQLChars(dataStoreName);
		                		sqlString.setLength(0);
			                	sqlString.append("insert into devices(");
			    				sqlString.append("DeviceIPAddress,HostOS,HostOSName,DeviceHostName,DeviceCreationTime) values (");
			    				sqlString.append(new StringBuilder().append("'").append(dsURL).append("'").append(",'").append("VMware DS").append("','")
			    													.append("VMware DS").append("','").append(dataStoreName).append("',").append(System.currentTimeMillis()).append(")").toString());
			    				con.executeUpdate(sqlString.toString());
			    				String queryDeviceId = new String("select max(deviceid) from devices where Retire = 0 ");
			    				ResultSet rs1 = con.executeQuery(queryDeviceId);    
			    				// The new id is read back as the largest active deviceid.
			    				while (rs1.next()) {
			    					ret = rs1.getInt(1);
			    				}
	                	}
	                }
	                //Condition if dataStore got Renamed
	                else if(dataStoreName!=null && !dataStoreName.equals(datastoreNameLocal)){
	                	m_Logger.info("Renaming the Datastore : "+datastoreNameLocal+" to "+dataStoreName);
	                	dataStoreName = replaceSpclSQLChars(dataStoreName);
	                	sqlString.setLength(0);
	                	sqlString.append(new StringBuilder().append("update devices set DeviceHostName = '").append(dataStoreName)
													.append("'  WHERE ").append("deviceid")
													.append("  = ").append(ret).toString());
	                	con.executeUpdate(sqlString.toString());
	                }
        		}
        }
        catch (SQLException sqlEx) { 
            m_Logger.error(sqlEx);
            return ret;
        }
        finally {
        	dataMgr.releaseConnection(con);
        }
        return ret;    
	}
	
	/**
	 * Get resource Pool Device Id.
	 * @param resPoolMor Resource pool Mor ID.
	 * @param resPoolName Name of the Resource pool
	 * @param parentDeviceId Parent Device Id.
	 * @param addNew Boolean indicating to add new Resource pool if not exists
	 * @return Device Id of the Resource pool, -1 if not found.
	 */
	public static int getResPoolDeviceId(String resPoolMor,String resPoolName,int parentDeviceId, boolean addNew){
		DataManager dataMgr = DataManager.getInstance();
		DataConnection con = null;
        StringBuffer sqlString = new StringBuffer();
        int ret = -1;
        try {
        		// Resource pools are matched by MOR within one parent, so the same MOR under
        		// another parent is a different device.
        		if(resPoolMor!=null){
        			resPoolMor = replaceSpclSQLChars(resPoolMor);
	        		con = dataMgr.getConnection();
	        		sqlString.append(new StringBuilder().append("Select deviceid from devices where ").append("DeviceIPAddress")
	        													.append(" = '").append(resPoolMor).append("' and RETIRE = 0 and ").append("ParentDeviceId")
	        													.append("=").append(parentDeviceId).toString());
	                m_Logger.debug("About to execute query "+sqlString.toString());
	                ResultSet rs = con.executeQuery(sqlString.toString());
	                if (rs.next())  {
	                    ret = rs.getInt(1);
	                }
	                // A missing pool is inserted only when addNew is set and a name is given. The
	                // new row gets the same parent, so a later lookup finds it.
	                if(ret == -1 && addNew && resPoolName!=null){
		                	resPoolName = replaceSpclSQLChars(resPoolName);
		                	sqlString.setLength(0);
		                	sqlString.append("insert into devices(");
		    				sqlString.append("DeviceIPAddress,HostOS,HostOSName,DeviceHostName,ParentDeviceId,DeviceCreationTime) values (");
		    				sqlString.append(new StringBuilder().append("'").append(resPoolMor).append("','").append("VMware RP").append("','")
		    													.append("VMware RP").append("','").append(resPoolName).append("',").append(parentDeviceId).append(",")
		    													.append(System.currentTimeMillis()).append(")").toString());
		    				con.executeUpdate(sqlString.toString());
		    				String queryDeviceId = new String("select max(deviceid) from devices where Retire = 0 ");
		    				ResultSet rs1 = con.executeQuery(queryDeviceId);    
		    				while (rs1.next()) {
		    					ret = rs1.getInt(1);
		    				}
	                }
        		}
        		else{
        			// Only a null MOR reaches here. A null name with addNew returns -1 from the
        			// branch above, without this log line.
        			m_Logger.error("VMDBUtils: : getResPoolDeviceId: resPoolMor or resPoolName is NULL");
        		}
        }
        catch (SQLException sqlEx) { 
            m_Logger.error(sqlEx);
            return ret;
        }
        finally {
        	dataMgr.releaseConnection(con);
        }
        return ret;    
	}
	
	
	/**
	 * Delete Relationship Entries 
	 * @param id
	 * @param type
	 * @param fromOrToFlag true to match on fromId, false to match on toId
	 */
	public static void deleteRelationship(Integer id, int type, boolean fromOrToFlag){
		DataManager dm = DataManager.getInstance();
		DataConnection con = null;
		try{
			con = dm.getConnection();
			String delQuery = new String();
			// true deletes the rows that start at id and false deletes the rows that end at id, in
			// both cases only for the given type. A null id throws NullPointerException when it is
			// unboxed, which is not caught.
			if(fromOrToFlag){
				delQuery = new StringBuilder().append("delete from vmware_relationships where ").append("fromId").append(" = ")
											  .append(id.intValue()).append(" AND ").append("type").append(" = ")
											  .append(type).toString();
				m_Logger.debug("Deleting Relationship - "+delQuery);
				con.executeUpdate(delQuery);
			}
			else{
				delQuery = new StringBuilder().append("delete from vmware_relationships where ").append("toId").append(" = ")
				  			  .append(id.intValue()).append(" AND ").append("type").append(" = ")
				  			  .append(type).toString();
				m_Logger.debug("Deleting Relationship - "+delQuery);
				con.executeUpdate(delQuery);
			}
		}
		catch(SQLException sqlEx){
			m_Logger.error(sqlEx);
		}
		finally{
			dm.releaseConnection(con);
		}
	}

	
	/**
	 * Get Device ID list using relationship fetching with associated device Id.
	 * @param id Input ID used to fetch the deviceIds.
	 * @param type - Type of relationship.
	 * @param fromOrToFlag Flag which indicated whether relationship from or to 
	 * @return - HashMap containing list of DB device Ids
	 */
	public static HashMap getDeviceIdMapforRelationship(Integer id, int type, boolean fromOrToFlag){
		HashMap result = null;
		DataManager dm = DataManager.getInstance();
		DataConnection con = null;
		ResultSet rs = null;
		try{
			con = dm.getConnection();
			String selQuery = new String();
			if(fromOrToFlag){
				selQuery = new StringBuilder().append("SELECT  ").append("toId").append(" as DEVID from vmware_relationships where ")
											  .append("fromId").append(" = ").append(id.intValue()).append(" AND ")
											  .append("type").append(" = ").append(type).toString();
				m_Logger.debug("Selecting Relationship - "+selQuery);
				rs = con.executeQuery(selQuery);
			}
			else{
				selQuery = new StringBuilder().append("SELECT  ").append("fromId").append(" as DEVID from vmware_relationships where ")
												.append("toId").append(" = ").append(id.intValue()).append(" AND ")
												.append("type").append(" = ").append(type).toString();
				m_Logger.debug("Selecting Relationship - "+selQuery);
				rs = con.executeQuery(selQuery);
			}
			// Returns null, not an empty map, when nothing matches or the query fails. Otherwise
			// the keys are the related ids with empty-string values, so duplicate ids collapse
			// into one key.
			if(rs.next()){
				result = new HashMap();
				result.put(new Integer(rs.getInt("DEVID")), "");
				while(rs.next()){
					 result.put (new Integer(rs.getInt("DEVID")), "");
				}
			}
		}
		catch(SQLException sqlEx){
			m_Logger.error(sqlEx);
		}
		finally{
			dm.releaseConnection(con);
		}
		return result;		
	}
	
	/**
	 * Get Device ID list using relationship fetching with associated device Id.
	 * @param id Input ID used to fetch the deviceIds.
	 * @param type - Type of relationship.
	 * @param fromOrToFlag Flag which indicated whether relationship from or to 
	 * @return - ArrayList containing list of DB device Ids
	 */
	public static List getDeviceIdListforRelationship(Integer id, int type, boolean fromOrToFlag){
		List result = null;
		DataManager dm = DataManager.getInstance();
		DataConnection con = null;
		ResultSet rs = null;
		try{
			con = dm.getConnection();
			String selQuery = new String();
			if(fromOrToFlag){
				selQuery = new StringBuilder().append("SELECT  ").append("toId").append(" as DEVID from vmware_relationships where ")
											  .append("fromId").append(" = ").append(id.intValue()).append(" AND ")
											  .append("type").append(" = ").append(type).toString();
				m_Logger.debug("Selecting Relationship - "+selQuery);
				rs = con.executeQuery(selQuery);
			}
			else{
				selQuery = new StringBuilder().append("SELECT  ").append("fromId").append(" as DEVID from vmware_relationships where ")
												.append("toId").append(" = ").append(id.intValue()).append(" AND ")
												.append("type").append(" = ").append(type).toString();
				m_Logger.debug("Selecting Relationship - "+selQuery);
				rs = con.executeQuery(selQuery);
			}
			// Same query as getDeviceIdMapforRelationship, but the list keeps row order and
			// duplicates. It returns null when there are no rows or on error.
			if(rs.next()){
				result = new ArrayList();
				result.add(new Integer(rs.getInt("DEVID")));
				while(rs.next()){
					 result.add(new Integer(rs.getInt("DEVID")));
				}
			}
		}
		catch(SQLException sqlEx){
			m_Logger.error(sqlEx);
		}
		finally{
			dm.releaseConnection(con);
		}
		return result;		
	}


	
	/**
	 * Delete the entries of a deviceid from the given table
	 * @param deviceid
	 * @param tableName
	 */
	public static void deleteTableForDeviceId(int deviceid, String tableName){
		DataManager dm = DataManager.getInstance();
		DataConnection con = null;
		try{
			con = dm.getConnection();
			String delQuery = new String();
			// tableName is placed into the SQL as given. Every row for the device in that table is
			// deleted.
			delQuery = new StringBuilder().append("delete from ").append(tableName).append(" where ")
										  .append("deviceid").append(" = ")
										  .append(deviceid).toString();
			m_Logger.debug("Deleting Table for DeviceId - "+delQuery);
			con.executeUpdate(delQuery);	
		}
		catch(SQLException sqlEx){
			m_Logger.error(sqlEx);
		}
		finally{
			dm.releaseConnection(con);
		}
	}


	/**
	 * Get VM count for a datastore based on File Info table.
	 * @param dataStoreId DataStore DeviceId.
	 * @param esxHostId, ESX Host ID
	 * @return Count of VMs
	 */
	public static int getVMCountForDataStore(int dataStoreId, int esxHostId){
		int vmCount = 0;
		DataManager dm = DataManager.getInstance();
		DataConnection con = null;
		try{
			con = dm.getConnection();
			// Counts distinct VMs with files on this datastore as seen from this host. COUNT
			// returns a row even with no matches, so the result is 0 rather than missing.
			String selQuery = new StringBuilder().append("SELECT COUNT(DISTINCT ").append("virtualMachineId").append(") VMCOUNT FROM ")
												  .append("vmware_datastore_file_info").append(" WHERE ").append("dataStoreId")
												  .append(" = ").append(dataStoreId).append(" AND ").append("DeviceId").append("=").append(esxHostId).toString();
			m_Logger.debug(CN+" VM Count for Datastore - "+selQuery);
			ResultSet rs = con.executeQuery(selQuery);
			if(rs.next()){
				vmCount = rs.getInt("VMCOUNT");
			}
		}
		catch(SQLException sqlEx){
			m_Logger.error(sqlEx);
		}
		finally{
			dm.releaseConnection(con);
		}
		return vmCount;
	}
	
	
	
	/**
	 * Get NetApp storage details (path, size, deviceId) of a LUN
	 * @param portWWN
	 * @param lunId
	 * @param lunSize
	 * @return storage details
	 */
	public static String[] getStrgDetailsNetApp(String portWWN, String lunId, Long lunSize){
		// Defaults returned when nothing matches or the query fails: path "NA", empty size and
		// "Not Monitored" as the device id.
		String[] strgDetails = new String[3];
		strgDetails[0] = "NA";
		strgDetails[1] = "";
		strgDetails[2] = "Not Monitored";
		DataManager dm = DataManager.getInstance();
		DataConnection con = null;
		try{
			con = dm.getConnection();
			// The WHERE conditions on the initiator table and on dev.Retire require those joined
			// rows to exist, so those two left joins act as inner joins. The LUN is located
			// through the initiator's igroup.
			String selQuery = new StringBuilder().append("SELECT distinct B.path,B.size,B.DeviceId FROM netapp_lun_map A ")
			.append("LEFT JOIN netapp_lun_info B ON A.path= B.path ").append("LEFT JOIN devices dev ON dev.deviceid=B.DeviceId ")
			.append("LEFT JOIN netapp_igroup_initiators_info C ON A.iGroupName = C.igroupName ").append("WHERE C.initiatorName='")
			.append(replaceSpclSQLChars(portWWN)).append("' ").append(" AND A.").append("lunId").append(" = ").append(toSQLString(lunId)).append(" AND dev.")
			.append("Retire").append(" = 0").toString();
			
			m_Logger.debug(CN+" Query for NetApp Strg details - "+selQuery);
			ResultSet rs = con.executeQuery(selQuery);

			// Exactly one row fills in path, size and device id. More than one row keeps the path
			// and size defaults and marks the device as "Unable to Locate". No rows leaves all
			// defaults.
			if(rs.next()){
				if(rs.isLast()){
					strgDetails[0] = rs.getString("path");
					strgDetails[1] = rs.getString("size");
					strgDetails[2] = rs.getString("DeviceId");
				}
				else{
					strgDetails[2] = "Unable to Locate";
				}
			}
		}
		catch(SQLException sqlEx){
			m_Logger.error(sqlEx);
		}
		finally{
			dm.releaseConnection(con);
		}
		return strgDetails;
	}
	
	
	/**
	 * Get storage details (name, size, deviceId) of a LUN from the SMI-S tables
	 * @param portWWN
	 * @param lunId
	 * @param lunUUid
	 * @return storage details
	 */
	public static String[] getStrgDetailsSMISTables(String portWWN, String lunId,String lunUUid){
		// Same defaults as getStrgDetailsNetApp. Here slot 0 is the volume's ElementName, not a
		// path.
		String[] strgDetails = new String[3];
		strgDetails[0] = "NA";
		strgDetails[1] = "";
		strgDetails[2] = "Not Monitored";
		DataManager dm = DataManager.getInstance();
		DataConnection con = null;
		try{
			con = dm.getConnection();
			m_Logger.debug(CN+" Try using LunID.");

			// Every join is kept to the same DeviceId and the same collection Time, so rows from
			// different snapshots are not mixed. DeviceNumber is stored in hex and converted to
			// decimal, so "1A" matches lunId "26". The WWN is matched as a regular expression on
			// StorageId or exactly on iSCSIName, and GROUP BY gives one row per volume name.
			String selQuery = new StringBuilder().append("SELECT A.deviceid,D.DeviceNumber,I.ElementName,I.Name,H.StorageId,I.BlockSize,I.ConsumableBlocks,A.deviceHostName as arrayName  FROM")
												  .append(" tt_cim_time  T INNER JOIN devices A ON T.DeviceId= A.deviceid AND T.Type = 'strg' ")
												  .append("INNER JOIN ").append("tt_cim_scsiprotocol_controller").append(" ")
												  .append("C ON T.DeviceId= C.DeviceId AND T.Time = C.Time ").append("INNER JOIN ").append("tt_cim_protocol_controller_for_unit")
												  .append(" D ON C.CimDeviceID = D.Role AND C.Time = D.Time AND C.DeviceId = ")
												  .append("D.DeviceId INNER JOIN ").append("tt_cim_authorized_target").append(" E ON C.CimDeviceID = E.Role AND C.Time = E.Time AND C.DeviceId = ")
												  .append("E.DeviceId ").append("INNER JOIN ").append("tt_cim_authorized_privilege").append(" F ON E.ResultRole = F.InstanceID AND E.Time = F.Time AND E.DeviceId = ")
												  .append("F.DeviceId ").append("INNER JOIN ").append("tt_cim_authorized_subject").append(" G ON F.InstanceID = G.Role AND F.Time = G.Time AND F.DeviceId = ")
												  .append("G.DeviceId ").append("INNER JOIN ").append("tt_cim_storage_hardwareid").append(" H ON H.InstanceID = G.ResultRole AND H.Time = G.Time AND H.DeviceId = ")
												  .append("G.DeviceId ").append("INNER JOIN ").append("tt_cim_storage_volume").append(" I ON D.ResultRole = I.CimDeviceID AND D.Time = I.Time AND D.DeviceId = I.DeviceId ")
												  .append("WHERE conv(D.DeviceNumber, 16, 10)=").append(toSQLString(lunId)).append(" AND ")
												  .append("(H.").append("StorageId").append(" REGEXP '").append(replaceSpclSQLChars(portWWN)).append("' ").append(" OR H.")
												  .append("iSCSIName").append(" = '").append(replaceSpclSQLChars(portWWN)).append("')")
												  .append(" AND A.").append("Retire").append(" = 0 ")
												  .append(" GROUP BY I.").append("ElementName").toString();

			m_Logger.debug(CN+" Query for SMIS Strg details using LunId - "+selQuery);
			ResultSet rs = con.executeQuery(selQuery);
			/*
			 * With several records, pick the one whose disk name is part of the LUN UUID;
			 * otherwise take the first record.
			 */
			int numRecords = 0;
            // The rows are counted by jumping to the last one and rewinding. This needs a
            // scrollable result set; otherwise the call throws and the catch returns the defaults.
            if (rs.last()) {
                numRecords = rs.getRow();
                rs.beforeFirst();                
            }
            boolean found = false;
            // With several candidate volumes, the one whose Name appears inside the LUN UUID is
            // chosen. lunUUid must then be non-null, or contains throws NullPointerException,
            // which is not caught.
            if(numRecords > 1){
            	while (rs.next()){

					String diskName = rs.getString("Name");// DiskName is Wwn
					if(lunUUid.contains(diskName)){
						strgDetails[0] = rs.getString("ElementName");
						String numBlocks = rs.getString("ConsumableBlocks");
						String blkSize = rs.getString("BlockSize");
						// The size is ConsumableBlocks times BlockSize, for example 2097152 × 512
						// = 1073741824. Non-numeric text throws NumberFormatException, which is
						// not caught.
						if(numBlocks != null && blkSize != null && !"".equals(numBlocks) && !"".equals(blkSize)){
							strgDetails[1] = String.valueOf((Long.parseLong(numBlocks) * Long.parseLong(blkSize)));
						}else{
							strgDetails[1] = "0";
						}
						strgDetails[2] = rs.getString("deviceid");
						found = true;
						break;	
					}
				}
            	// Rewinds so that the fallback below reads the first row.
            	if(!found){
            		rs.beforeFirst();
            	}
            }
            // Reached with a single row, or when no row matched the UUID. The first row is then
            // used, and zero rows keep the defaults.
            if(!found){
            	if(rs.next()){
					strgDetails[0] = rs.getString("ElementName");
					String numBlocks = rs.getString("ConsumableBlocks");
					String blkSize = rs.getString("BlockSize");
					if(numBlocks != null && blkSize != null && !"".equals(numBlocks) && !"".equals(blkSize)){
						strgDetails[1] = String.valueOf((Long.parseLong(numBlocks) * Long.parseLong(blkSize)));
					}else{
						strgDetails[1] = "0";
					}
					strgDetails[2] = rs.getString("deviceid");
            	}
            }
		}
		catch(SQLException sqlEx){
			m_Logger.error(sqlEx);
		}
		finally{
			dm.releaseConnection(con);
		}
		return strgDetails;
	}
	
	/**
	 * Get the SAN alias name of an adapter port; defaults to the upper-cased port name.
	 * @param port_name
	 * @return alias name
	 */
	public static String getAdapterAliasName(String port_name) {
		
		// The fallback is the port name upper-cased, or null when port_name is null. The table
		// lookup uses the name as passed, not upper-cased.
		String adapterAliasName = port_name;
		DataManager dm = DataManager.getInstance();
		DataConnection con = null;

		if(port_name!=null){
			adapterAliasName = port_name.toUpperCase();
		}
		try {

			con = dm.getConnection();
			StringBuffer sqlString = new StringBuffer();
			sqlString.append("SELECT AliasName");
			sqlString.append(" FROM san_alias_details WHERE ");
			sqlString.append("Member" + " = '" + replaceSpclSQLChars(port_name) + "'");
			ResultSet rs1 = con.executeQuery(sqlString.toString());
			// The first alias found replaces the fallback. A failed query returns the fallback.
			if (rs1.next()) {
				adapterAliasName = rs1.getString("AliasName");
			} 
		} catch (SQLException sqlEx) {
			m_Logger.error(sqlEx);
			return adapterAliasName;
		} finally {
			dm.releaseConnection(con);
		}
		return adapterAliasName;
	}
	
	/**
	 * Get switch details (name, model, vendor, physical port) for a port WWN
	 * @param portWWN
	 * @return switch details
	 */
	public static String[] getSwitchDetails(String portWWN){
		// Slot order is name, model, vendor, physical port. Note that the query selects vendor
		// before model.
		String[] switchDetails = new String[4];
		switchDetails[0] = "N/A";
		switchDetails[1] = "N/A";
		switchDetails[2] = "N/A";
		switchDetails[3] = "";
		DataManager dm = DataManager.getInstance();
		DataConnection con = null;
		try{
			con = dm.getConnection();
			// Path: the attached-port row whose end port is this WWN, then its start port, then
			// the switch that owns that port. Start ports with an empty InterconnectWWN are
			// excluded. The join on D requires the end port to exist in the port table, and only
			// the first row is used.
			String selQuery = new StringBuilder().append("SELECT ").append("E.LogicalName").append(",").append("E.VendorName")
												 .append(",").append("E.Model").append(",").append("B.PhysicalPort")
												 .append(" FROM ").append("san_attached_port_element").append(" C  INNER JOIN ")
												 .append("san_port_element").append(" B ON B.PortName=C.StartWwn INNER JOIN ")
												 .append("san_interconnect_element").append(" E ON E.NodeWWN=B.InterconnectWWN INNER JOIN ")
												 .append("san_port_element").append(" D ON D.PortName = C.EndPortWwn WHERE LENGTH(B.")
												 .append("InterconnectWWN").append(")>0 AND C.")
												 .append("EndPortWwn").append(" = '").append(replaceSpclSQLChars(portWWN)).append("'").toString();
			m_Logger.debug(CN+" Query to get Switch Details - "+selQuery);
			
			ResultSet rs = con.executeQuery(selQuery);

			if(rs.next()){
				switchDetails[0] = rs.getString("LogicalName");
				switchDetails[1] = rs.getString("Model");
				switchDetails[2] = rs.getString("VendorName");
				switchDetails[3] = rs.getString("PhysicalPort");
			}
		}
		catch(SQLException sqlEx){
			m_Logger.error(sqlEx);
		}
		finally{
			dm.releaseConnection(con);
		}
		return switchDetails;
	}
	
	/**
	 * Insert an entry into sp_agent_push and sp_agent_pushhistory tables,
	 * replacing the old entries of the same device and push type.
	 * @param pushDeviceId device id which needs to be pushed
	 * @param pushTime scheduled time of the push
	 * @param pushParameter is the parameter which needs to be inserted
	 * @param pushLastAttempt last attempt time
	 * @param pushOverride override flag
	 * @param pushType is the push type
	 * @param pushId id which needs to be pushed with the push
	 * @param pushName name logged for the push
	 */
	public static void insertPushItem(int pushDeviceId,long pushTime,String pushParameter,long pushLastAttempt,
			int pushOverride,int pushType, int pushId,String pushName)
	{
		final String METHOD_NAME = "VMDBUtils::insertPushItem";
		DataManager dataMgr = DataManager.getInstance();
		DataConnection con = null;
		String deleteOldEntries=null;
		String deleteHistoryEntries=null;

		try {
			con = dataMgr.getConnection();

			// Removes every queued push of this type for the device, so at most one stays pending
			// per device and type.
			deleteOldEntries = new StringBuilder().append(" DELETE FROM ").append("sp_agent_push")
												   .append(" WHERE ").append("deviceId")
												   .append(" = ").append(pushDeviceId).append(" AND ")
												   .append("type").append(" = ").append(pushType).toString();
				
			// Removes the history rows that share a scheduled time with the current entries of
			// this device and type.
			deleteHistoryEntries = new StringBuilder().append(" DELETE FROM history using ").append("sp_agent_pushhistory")
														.append(" history , ").append("sp_agent_push").append(" current ")
														.append(" WHERE history.").append("asTimeScheduled")
														.append(" = current.").append("asTimeScheduled").append(" ")
														.append("AND current.").append("deviceId").append(" = ").append(pushDeviceId).append(" AND current.")
														.append("type").append(" = ").append(pushType).append("  AND ")
														.append("history.").append("deviceId").append(" = ").append(pushDeviceId)
														.append(" AND history.").append("type").append(" = ").append(pushType).toString();
				
			//Deleting old history of host and only that of agent/daemon push
			m_Logger.debug(METHOD_NAME+"About to execute query "+deleteHistoryEntries);
			// History must be deleted first, because it is found by joining on the current push
			// rows that the next statement removes. In the other order this delete would match
			// nothing.
			con.executeUpdate(deleteHistoryEntries);
			//Deleting old entries of host.
			m_Logger.debug(METHOD_NAME+"About to execute query "+deleteOldEntries);
			con.executeUpdate(deleteOldEntries);

			String moduleType = "na";
			//Inserting new push entry.
			moduleType ="";
			// String values are written in double quotes. replaceSpclSQLChars escapes double
			// quotes with a backslash, which matches this quoting.
			String sql = new StringBuilder().append(" INSERT INTO ").append("sp_agent_push")
											.append(" (").append("deviceId").append(",")
											.append("type").append(",")
											.append("asTimeScheduled").append(",")
											.append("asName").append(",")
											.append("asOverride").append(",")
											.append("id").append(",")
											.append("pushName").append(",")
											.append("status").append(") VALUES (")
											.append(pushDeviceId).append(",").append(pushType).append(",")
											.append(pushTime).append(",\"").append(replaceSpclSQLChars(pushParameter)).append("\"")
											.append(",").append(pushOverride).append(",")
											.append(pushId).append(",\"")
											.append(replaceSpclSQLChars(pushName)).append("\"").append(",\"").append(PUSH_PENDING).append("\"")
											.append(")").toString();
			
			m_Logger.debug(METHOD_NAME+"About to execute query "+sql);
			con.executeUpdate(sql);

			String prevVersion = "";
			
				
			// The module's current version is read for this device, with pushId taken as the
			// module id. It is empty when nothing matches, and only the first row is used.
			sql = new StringBuilder().append(" SELECT DISTINCT ").append("versionId")
										.append(" FROM  ").append("sys_agent_modstatus")
										.append(" INNER JOIN ").append("sys_config_module")
										.append(" ON ").append("scName")
										.append(" = ").append("name")
										.append(" WHERE deviceid=").append(pushDeviceId).append(" AND ").append("scModuleId").append(" = ").append(pushId).toString();
			
			m_Logger.debug(METHOD_NAME+"About to execute query: "+sql);
			ResultSet rs = con.executeQuery(sql);
			if(rs.next())
				prevVersion = rs.getString(1);
			
			
			
			// The history row mirrors the push row without asOverride and adds the module type and
			// previous version.
			sql = new StringBuilder().append(" INSERT INTO ").append("sp_agent_pushhistory")
										.append(" (").append("deviceId").append(",")
										.append("type").append(",")
										.append("asTimeScheduled").append(",")
										.append("asName").append(",")
										.append("id").append(",")
										.append("pushName").append(",")
										.append("status").append(",")
										.append("moduleType").append(",")
										.append("prevVersion").append(") VALUES (")
										.append(pushDeviceId).append(",").append(pushType).append(",")
										.append(pushTime).append(",\"").append(replaceSpclSQLChars(pushParameter)).append("\"")
										.append(",").append(pushId).append(",\"")
										.append(replaceSpclSQLChars(pushName)).append("\"").append(",\"").append(PUSH_PENDING).append("\"").append(",\"").append(moduleType).append("\"")
										.append(",\"").append(replaceSpclSQLChars(prevVersion)).append("\"").append(")").toString();
			
			m_Logger.debug(METHOD_NAME+"About to execute query "+sql);
			con.executeUpdate(sql);
		} catch (SQLException se) {
			// Errors are logged and not thrown. Statements that already ran, such as the deletes,
			// are not undone by this method.
			m_Logger.error("Error while updating push Device:Setup Parameter " + pushId + ":" + pushParameter);
			m_Logger.error("Details: " + se.getMessage());
		} finally {
			m_Logger.debug(METHOD_NAME +"Closing DB connection.");
			if (con != null) dataMgr.releaseConnection(con);
		}
	}
	
	
	public static String replaceSpclSQLChars(String text) {
		// Null and empty input are returned unchanged. Callers that concatenate a null result get
		// the text null in their SQL.
		if(text == null) {
			return text;
		}

		if(text.length() == 0) {
			return text;
		}

		StringBuffer sb = new StringBuffer(text.length());
		char[] strChars = new char[text.length()];

		text.getChars(0, text.length(), strChars, 0);

		for (int i=0; i<strChars.length; i++) {

			char c=strChars[i];

			// Characters not defined in Unicode are dropped from the output.
			if(Character.isDefined(c)) {

				switch (c) {
					// A backslash is doubled, a single quote is doubled and a double quote gets a
					// backslash. For example, O'Brien\x becomes O''Brien\\x.
					case '\\': sb.append("\\\\"); break;
					case '\'': sb.append("''"); break;
					case '"': sb.append("\\\""); break;
					default: sb.append(c);
				}

			}
		}

		return sb.toString();
	}
	
	/**
	 * Gives an unquoted NULL for null, so the column is stored as SQL NULL. Otherwise the escaped
	 * value is quoted, so "5" becomes '5'.
	 */
	private static String toSQLString(String value) {
		if (value == null) {
			return "NULL";
		}
		return "'" + replaceSpclSQLChars(value) + "'";
	}
	
	public static void updateSpAgentDeviceValue(int deviceId, int paramId, String value) {
		DataManager dataMgr = DataManager.getInstance();
		DataConnection con = null;
		StringBuffer sqlString = new StringBuffer();
		try {
				con = dataMgr.getConnection();
				sqlString.append("UPDATE sp_agent_values");
				// Only deviceValue is changed, for one parameter of one device. If
				// insertSPAgentParameterValues never created that row, nothing is updated.
				sqlString.append(new StringBuilder().append(" SET deviceValue='").append(replaceSpclSQLChars(value)).append("' WHERE ").append("paramId").append("=").append(paramId)
											 .append(" AND ").append("deviceId").append("=").append(deviceId).toString());
				
				m_Logger.debug(CN+" Query to Update SPAgentParameter = "+sqlString.toString());
				con.executeUpdate(sqlString.toString());
		} catch (SQLException sqlEx) {
			m_Logger.error(sqlEx);
			return;
		} finally {
			dataMgr.releaseConnection(con);
		}
	}
	
	
	/**
	 * Get DeviceId of a Virtual Machine with given UUID, updating its
	 * relationships; a new Virtual Machine is added if none is found.
	 */
	public static int getVirtualMachineDeviceId(String UUID, int hostDeviceId, String deviceHostName, long gathererTime){
		
		int retDeviceId = -1;
		DataManager dataManager = DataManager.getInstance();
		DataConnection connection = null;
		String query = null;
		int retire = 0;
		int parentDeviceId = 0;
		
		try{
			connection = dataManager.getConnection();
			// Same lookup as getVirtualMachineDeviceIdOld, without a Retire filter, so retired VMs
			// are found too.
			query = "SELECT deviceid,Retire,ParentDeviceId FROM devices WHERE DeviceIPAddress = '"+replaceSpclSQLChars(UUID)+"'";
			
			if(m_Logger.isDebugEnabled()){
				m_Logger.debug(CN+" query -> "+query);
			}
			ResultSet resultSet = connection.executeQuery(query);
			if(resultSet.next()){
				retDeviceId = resultSet.getInt("deviceid");
				parentDeviceId = resultSet.getInt("ParentDeviceId");
				retire = resultSet.getInt("Retire");
				
				/*
				 *  No change in the Inventory
				 * */				
				if(retire == 0 && parentDeviceId == hostDeviceId){
					m_Logger.debug(CN+" No change in the Inventory.So returning VM DeviceId. VM Name = "+deviceHostName+" EsxId = "+hostDeviceId);
					updateDeviceName(retDeviceId,deviceHostName);
					updateRelationship(parentDeviceId,retDeviceId,VMWARE_RELATIONSHIPS_HOST_TO_VM);
					return retDeviceId;									
				}
				/* 
				 *  VMotion - VM running under new ESX and the same has to be recorded 
				 */
				else if(retire == 0 && parentDeviceId != hostDeviceId){
					m_Logger.info(CN+" VMotion occured. Old ESX - "+parentDeviceId+" data hasnt been collected. "+
					"So Removing and inserting VM_TO_ESX relationship. VM Name = "+deviceHostName+
					" New EsxId = "+hostDeviceId);
					// Unlike getVirtualMachineDeviceIdOld, the tracking table is not checked here.
					// Every move of an active VM removes its old host rows and records the new
					// parent.
					removeVmFromEsx(retDeviceId,parentDeviceId,gathererTime);
					recordNewVMotion(retDeviceId,hostDeviceId,deviceHostName,gathererTime);
				}
				// VM keeps the same UUID after been removed from DB (after Retire) 
				else if(retire == 1){
					m_Logger.info(CN+" VMotion occured. VM is discovered under new ESX - "+hostDeviceId+". Inserting VM_TO_ESX relationship."+
							" VM Name = "+deviceHostName);
					// Updates SP Agent Parameter values
					insertSPAgentParameterValues(retDeviceId);
					// Clearing Retire before recordNewVMotion matters, because the name and parent
					// update there applies only to active rows. The four-argument form is used, so
					// open tracking rows are not cleared.
					updateRetireField(retDeviceId, 0, "VMware VM");
					recordNewVMotion(retDeviceId,hostDeviceId,deviceHostName,gathererTime);
					new CorrelationDatabaseHandler().addCorrelateEntry(retDeviceId,11);
					new CorrelationDatabaseHandler().addCorrelateEntry(retDeviceId,12);
				}
				
				if(m_Logger.isDebugEnabled()){
					m_Logger.debug(CN+"Found device ID -> "+retDeviceId);
				}
			}
			else{
				m_Logger.info(CN+" No device ID was found for the Virtual Machine with UUID -> "+UUID+
						", Adding a new Virtual Machine.");
				// The new id, or -1 on failure or null input.
				retDeviceId = addNewVirtualMachine(UUID,hostDeviceId,deviceHostName,gathererTime);
			}
		}catch(SQLException sqle){
			// Logged and redirected. retDeviceId keeps any id read before the failure.
			m_Logger.error(CN+"Unexpected exception caught: ",sqle);
			Module.redirectException(sqle);
		}
		finally{
			dataManager.releaseConnection(connection);
		}
			
		return retDeviceId;		
	}
	
	
}
