package data.sys.virtual.VMware;

import com.tektools.datamodel.Container;
import com.tektools.utils.DataConnection;
import com.tektools.utils.DataManager;

import data.sys.virtual.VirtualModuleConstants;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import mod.sys.virtual.VMware.utils.VMDBUtils;

import org.apache.log4j.Logger;

/**
 * represents the entry class for all the VMware dataObjects.
 * 
 */
public abstract class VMContainer extends Container implements
		VirtualModuleConstants {

	private static final long serialVersionUID = 6467363119471192902L;

	/** The class name prefix used by loggers. */
	private static final String CN = "VMContainer";
	// initialize the logger
	private Logger m_Logger = Logger.getLogger(VMContainer.class.getName());
	private int deviceTypeId;
	private String vmIdent;
	private String vmName;
	private long m_GatherTime;

	/**
	 * Template, cluster and unset type ids all give an empty string.
	 */
	public String getOs() {
		String retOS = "";
		if (deviceTypeId == DEVICETYPE_ESX_ID)
			retOS = DEVICETYPE_ESX;
		else if (deviceTypeId == DEVICETYPE_VC_ID)
			retOS = DEVICETYPE_VC;
		else if(deviceTypeId == DEVICETYPE_VM_ID)
			retOS = DEVICETYPE_VM;
		return retOS;
	}

	public int getContainerDeviceId() {
		// For ESX, template and cluster (ids 1, 4, 5), deviceIdent is the device id itself. A
		// non-numeric value throws NumberFormatException. The status is set to 10/"Normal" before
		// the id is returned.
		if ((DEVICETYPE_ESX_ID == deviceTypeId) || (DEVICETYPE_TEMPLATE_ID == deviceTypeId) || (DEVICETYPE_CLUSTER_ID == deviceTypeId)) {

			VMDBUtils.updateDeviceFields(Integer.parseInt(deviceIdent),
					new String[] { "statusCode", "statusDescription" },
					new String[] { String.valueOf(STATUS_NORMAL), "Normal" });
			return Integer.parseInt(deviceIdent);
		} else if (DEVICETYPE_VM_ID == deviceTypeId) {
			// A VM's own device id is looked up from its ident, its parent id in deviceIdent, its
			// name and its gather time. The status update then goes to the VM, not the parent.
			int vmDeviceId = -1;
			vmDeviceId = VMDBUtils.getVirtualMachineDeviceId(getVmIdent(),
					Integer.parseInt(deviceIdent), getVmName(),
					getM_GatherTime());

			VMDBUtils.updateDeviceFields(vmDeviceId,
					new String[] { "statusCode", "statusDescription" },
					new String[] { String.valueOf(STATUS_NORMAL), "Normal" });

			return vmDeviceId;
		}
		// The VC id (3) and any other id reach this line. No status is updated for them.
		m_Logger.error("VMContainer Unknown Device Type in container!");
		return -1;
	}

	public int getParentDeviceIdForVM() {
		// Throws NumberFormatException if deviceIdent is not numeric. isLicensed may already have
		// cut it down to its first token.
		return Integer.parseInt(deviceIdent);
	}

	/**
	 * gets the deviceTypeId
	 * 
	 * @return deviceTypeId
	 */
	public int getDeviceTypeId() {
		return this.deviceTypeId;
	}

	/**
	 * sets the deviceTypeId
	 * 
	 * @param deviceTypeId
	 *            the deviceTypeId to set
	 */
	public void setDeviceTypeId(int deviceTypeId) {
		this.deviceTypeId = deviceTypeId;
	}

	/**
	 * gets the vmIdent
	 * 
	 * @return vmIdent
	 */
	public String getVmIdent() {
		return this.vmIdent;
	}

	/**
	 * sets the vmIdent
	 * 
	 * @param vmIdent
	 *            the vmIdent to set
	 */
	public void setVmIdent(String vmIdent) {
		this.vmIdent = vmIdent;
	}

	/**
	 * Checks whether corresponding VC exists in the database
	 * 
	 * @param vcDeviceid
	 * @return true if a device name is found for the given device id
	 */
	public boolean isVCAvailable(int vcDeviceid) {
		m_Logger.debug("VMContainer Deviceid = " + vcDeviceid
				+ "  VC. isVCAvailable() =  "
				+ !("".equals(VMDBUtils.getDeviceName(vcDeviceid))));
		// A device counts as available only if its name is non-empty. The name is fetched once for
		// the log line and again here.
		return !"".equals(VMDBUtils.getDeviceName((vcDeviceid)));
	}

	/**
	 * Check whether the device of this container is licensed (agent type 2101).
	 * For cluster data the cluster device is validated instead.
	 * 
	 * @return Boolean spefifying is it license or not.
	 */
	public boolean isLicensed() {
		boolean isLicense = false;
		// The identity must be loaded first, because isClusterData and vmIdent come from it.
		if (!populateIdentityDO()) {
			m_Logger.info("VMContainer : isLicensed(): Identity Object isn't populated correctly and returning false");
			return false;
		}
		DataManager dataMgr = DataManager.getInstance();
		DataConnection con = null;
		StringBuffer sqlString = new StringBuffer();
		int ret = -1;
		try {
			// A cluster is valid only if a non-retired device row has this id and its
			// DeviceIPAddress equals vmIdent. Single quotes are doubled to keep the SQL literal
			// intact. The return skips the agent-type check, but finally still releases the
			// connection.
			if (isClusterData()) {
				con = dataMgr.getConnection();
				sqlString.append("SELECT deviceid FROM devices where deviceid = "
						+ Integer.parseInt(deviceIdent)
						+ " AND RETIRE = 0 AND "
						+ "DeviceIPAddress"
						+ " = '"
						+ (vmIdent == null ? null : vmIdent.replace("'", "''")) + "'");
				m_Logger.debug("About to execute query " + sqlString.toString());
				ResultSet rs = con.executeQuery(sqlString.toString());
				if (rs.next()) {
					ret = rs.getInt("deviceid");
				} 
				if(ret != -1) {
					m_Logger.debug("VMContainer Cluster is validated and inserting data.");
					return true;
				} else {
					m_Logger.error("VMContainer Invalid cluster. Cluster deviceid = " + deviceIdent);
					return false;
				}
			} else if (deviceIdent.indexOf("##tt##") != -1) {
				StringTokenizer deviceId = new StringTokenizer(deviceIdent,
						"##tt##");
				if (deviceId.hasMoreTokens()) {
					deviceIdent = deviceId.nextToken();
				}
			}
			// Licensed means a device_to_agent_types row exists with AgentTypeid 2101 for this
			// device.
			con = dataMgr.getConnection();
			sqlString
					.append("SELECT * FROM device_to_agent_types where AgentTypeid = 2101"
							+ " AND deviceid = " + Integer.parseInt(deviceIdent));
			m_Logger.debug("About to execute query " + sqlString.toString());
			ResultSet rs = con.executeQuery(sqlString.toString());
			if (rs.next()) {
				ret = rs.getInt(1);
			}

			if (ret != -1) {
				isLicense = true;
			}
		} catch (SQLException sqlEx) {
			m_Logger.error(sqlEx);
		} catch (NumberFormatException nfEx) {
			m_Logger.error("VMContainer isLicensed(): invalid deviceid = " + deviceIdent, nfEx);
		} finally {
			dataMgr.releaseConnection(con);
		}
		return isLicense;
	}

	/**
	 * Fetches the identity details from the VMContainerIdentityDO and
	 * pre-populates member variables of this container.
	 * 
	 * @return true if identity container was obtained and values were copied
	 *         otherwise false
	 */
	public boolean populateIdentityDO() {
		// Only the first VMContainerIdentityDO is used; any others are ignored.
		VMContainerIdentityDO m_IdentityDO = null;
		final List lstVmObjs = getAllDataObjects(VMContainerIdentityDO.class);
		if (lstVmObjs != null) {
			final Iterator it = lstVmObjs.iterator();
			if (it.hasNext()) {
				m_IdentityDO = (VMContainerIdentityDO) it.next();
			}
		}
		if (m_IdentityDO == null) {
			return false;
		}
		if (m_IdentityDO.getDeviceTypeId() != null) {
			deviceTypeId = m_IdentityDO.getDeviceTypeId();
			vmIdent = m_IdentityDO.getVmIdent();
			vmName = m_IdentityDO.getVmName();
			// deviceTypeId, vmIdent and vmName are already overwritten here, so a false return for
			// a null gather time still leaves them changed.
			if (m_IdentityDO.getM_GatherTime() != null) {
				m_GatherTime = m_IdentityDO.getM_GatherTime();
			} else {
				m_Logger.error("VMContainer populateIdentifiedDO : gatherTime is Null and returning false");
				return false;
			}
		} else {
			m_Logger.error("VMContainer populateIdentifiedDO : deviceTypeId is Null and returning false");
			return false;
		}
		return true;
	}

	public String getVmName() {
		return vmName;
	}

	public void setVmName(String vmName) {
		this.vmName = vmName;
	}

	/**
	 * get the gather time form the container.
	 * @return the gather time
	 */
	public long getM_GatherTime() {
		return m_GatherTime;
	}

	public void setM_GatherTime(long gatherTime) {
		m_GatherTime = gatherTime;
	}
	
    /**
     * Check whether the container holds cluster data, i.e. its device type is a cluster.
     * @return Boolean.
     */
    public boolean isClusterData() {
        if(DEVICETYPE_CLUSTER_ID == deviceTypeId) {
            return true;
        } else {
            return false;
        }
    }
}
