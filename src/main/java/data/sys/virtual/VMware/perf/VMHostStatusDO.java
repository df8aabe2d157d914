/*
 * Holds the status snapshot of one item keyed by id: maintenance mode, connection state, config
 * and health status, config issue, power status, guest tools and guest state, and an overall
 * status with its description. populateFrom copies every property from another VMHostStatusDO. It
 * returns this on success and null otherwise, so callers can detect a rejected input by the return
 * value. The class only stores these values; it never derives or checks them.
 */
package data.sys.virtual.VMware.perf;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;

import org.apache.log4j.Logger;

public class VMHostStatusDO extends DataModel implements TekObject {

	private static final long serialVersionUID = 1L;
	/**
	 * This prefix is placed in front of each log message written by populateFrom.
	 */
	private static final String CLASS_NAME_PREFIX = "HostDO: ";
	private String id;
	private Integer maintenanceMode;
	private String connectionState;
	private Integer configStatus;
	private Integer healthStatus;
	private String configIssue;
	private Integer powerStatus;
	private String guestVmwareToolsState;
	private String guestState;
	private Integer status;
	private String statusDescription;

	@Override
	public final String getKey() {
		// The key is the id alone, so a null id gives a null key.
		return id;
	}

	public final DataModel populateFrom(TekObject tekObj) {
		Logger logger = Logger.getLogger(VMHostStatusDO.class.getName());

		// This stays null unless the argument is a VMHostStatusDO. A rejected argument therefore
		// returns null, unlike the license classes, which return this.
		DataModel retVal = null;
		if (tekObj instanceof VMHostStatusDO) {
			// The debug check avoids building the message string, which includes tekObj's
			// toString, when debug logging is off.
			if (logger.isDebugEnabled()) {
				logger.debug(CLASS_NAME_PREFIX
						+ "Received TekObject -> " + tekObj);
			}

			VMHostStatusDO hostStatus = ((VMHostStatusDO) tekObj);
			// DataModel's copyProperties overwrites this instance's fields from hostStatus; no
			// field is assigned directly here.
			copyProperties(this, hostStatus);
			retVal = this;
		} else {
			// Null and unrelated types both land here; they are logged as errors and nothing is
			// copied.
			logger.error(CLASS_NAME_PREFIX
					+ "Received unexpected TekObject -> "
					+ tekObj);
		}

		return retVal;

	}

	public final String getId() {
		return id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final Integer getMaintenanceMode() {
		return maintenanceMode;
	}

	public final void setMaintenanceMode(Integer maintenanceMode) {
		this.maintenanceMode = maintenanceMode;
	}

	public final String getConnectionState() {
		return connectionState;
	}

	public final void setConnectionState(String connectionState) {
		this.connectionState = connectionState;
	}

	public final Integer getConfigStatus() {
		return configStatus;
	}

	public final void setConfigStatus(Integer configStatus) {
		this.configStatus = configStatus;
	}

	public final Integer getHealthStatus() {
		return healthStatus;
	}

	public final void setHealthStatus(Integer healthStatus) {
		this.healthStatus = healthStatus;
	}

	public final String getConfigIssue() {
		return configIssue;
	}

	public final void setConfigIssue(String configIssue) {
		this.configIssue = configIssue;
	}

	public final Integer getPowerStatus() {
		return powerStatus;
	}

	public final void setPowerStatus(Integer powerStatus) {
		this.powerStatus = powerStatus;
	}

	public final String getGuestVmwareToolsState() {
		return guestVmwareToolsState;
	}

	public final void setGuestVmwareToolsState(String guestVmwareToolsState) {
		this.guestVmwareToolsState = guestVmwareToolsState;
	}

	public final String getGuestState() {
		return guestState;
	}

	public final void setGuestState(String guestState) {
		this.guestState = guestState;
	}

	public final Integer getStatus() {
		return status;
	}

	public final void setStatus(Integer status) {
		this.status = status;
	}

	public final String getStatusDescription() {
		return statusDescription;
	}

	public final void setStatusDescription(String statusDescription) {
		this.statusDescription = statusDescription;
	}

}
