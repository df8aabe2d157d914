package data.sys.virtual.VMware.asset;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;

import org.apache.log4j.Logger;

/**
 * represents an data object that is used to contain event information.
 * 
 */
public class VMEventDO extends DataModel implements TekObject {

	private static final long serialVersionUID = 1L;
	/**
	 * Class/method name prefix used by loggers.
	 */
	private static final String CLASS_NAME_PREFIX = "EventDO: ";
	/**
	 * The fields are public as well as having setters, so both paths reach the same state.
	 */
	public String computeResourceRef;
	public Long createdTime;
	public String dataCenterRef;
	public String message;
	public String hostRef;
	public String virtualMachineRef;
	public String userName;

	public String keyId;

	/**
	 * @see DataModel#getKey()
	 */
	@Override
	public final String getKey() {
		// Events with the same keyId share a key and can stand for each other; an unset keyId
		// gives a null key.
		return keyId;
	}

	/**
	 * @see DataModel#populateFrom(TekObject)
	 */
	public final DataModel populateFrom(final TekObject tekObj) {
		Logger logger = Logger.getLogger(VMEventDO.class.getName());
		DataModel retVal = null;
		if (tekObj instanceof VMEventDO) {
			if (logger.isDebugEnabled()) {
				logger.debug(CLASS_NAME_PREFIX + "Received TekObject -> "
						+ tekObj);
			}
			VMEventDO VmWareEventDo = (VMEventDO) tekObj;
			copyProperties(this, VmWareEventDo);
			retVal = this;
		} else {
			logger.error(CLASS_NAME_PREFIX
					+ "Received unexpected TekObject -> " + tekObj);
		}
		// Null for an unexpected type, unlike VMGuestDiskInfoDO, which returns this either way.
		return retVal;
	}

	/**
	 * @return the computeResourceRef
	 */
	public String getComputeResourceRef() {
		return computeResourceRef;
	}

	/**
	 * @param computeResourceRef
	 *            the computeResourceRef to set
	 */
	public void setComputeResourceRef(String computeResourceRef) {
		this.computeResourceRef = computeResourceRef;
	}

	/**
	 * @return the createdTime
	 */
	public Long getCreatedTime() {
		return createdTime;
	}

	/**
	 * @param createdTime
	 *            the createdTime to set
	 */
	public void setCreatedTime(Long createdTime) {
		this.createdTime = createdTime;
	}

	/**
	 * @return the dataCenterRef
	 */
	public String getDataCenterRef() {
		return dataCenterRef;
	}

	/**
	 * @param dataCenterRef
	 *            the dataCenterRef to set
	 */
	public void setDataCenterRef(String dataCenterRef) {
		this.dataCenterRef = dataCenterRef;
	}

	/**
	 * @return the hostRef
	 */
	public String getHostRef() {
		return hostRef;
	}

	/**
	 * @param hostRef
	 *            the hostRef to set
	 */
	public void setHostRef(String hostRef) {
		this.hostRef = hostRef;
	}

	/**
	 * @return the keyId
	 */
	public String getKeyId() {
		return keyId;
	}

	/**
	 * @param keyId
	 *            the keyId to set
	 */
	public void setKeyId(String keyId) {
		this.keyId = keyId;
	}

	/**
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * @param message
	 *            the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param userName
	 *            the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @return the virtualMachineRef
	 */
	public String getVirtualMachineRef() {
		return virtualMachineRef;
	}

	/**
	 * @param virtualMachineRef
	 *            the virtualMachineRef to set
	 */
	public void setVirtualMachineRef(String virtualMachineRef) {
		this.virtualMachineRef = virtualMachineRef;
	}
}
