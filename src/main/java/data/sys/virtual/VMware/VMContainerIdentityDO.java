package data.sys.virtual.VMware;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;

import org.apache.log4j.Logger;

/**
 * represents an data object that is used to identify a virtual machine.
 * 
 */
public class VMContainerIdentityDO extends DataModel implements TekObject {

	private static final long serialVersionUID = 1L;
	/**
	 * Class/method name prefix used by loggers.
	 */
	private static final String CLASS_NAME_PREFIX = "VMVirtualMachineIdentityDO: ";
	/**
	 * Wrapper types let null mean "not supplied". VMContainer.populateIdentityDO rejects a null
	 * deviceTypeId or gather time.
	 */
	private Integer deviceTypeId;
	private String vmIdent;
	public String vmName;
	private Long m_GatherTime;

	/**
	 * Creates a new empty instance of VMContainerIdentityDO.
	 */
	public VMContainerIdentityDO() {
	}

	/**
	 * Creates a new instance of VMContainerIdentityDO initializing the
	 * values of the member fields with the ones given.
	 * 
	 * @param deviceTypeId
	 * @param vmIdent
	 * @param vmName
	 * @param gatherTime
	 */
	public VMContainerIdentityDO(Integer deviceTypeId, String vmIdent,
			String vmName, Long gatherTime) {
		this.deviceTypeId = deviceTypeId;
		this.vmIdent = vmIdent;
		this.vmName = vmName;
		this.m_GatherTime = gatherTime;
	}

	/**
	 * @see DataModel#getKey()
	 */
	@Override
	public final String getKey() {
		// Objects with the same vmIdent share a key; an unset vmIdent gives a null key.
		return vmIdent;
	}

	/**
	 * @see DataModel#populateFrom(TekObject)
	 */
	public final DataModel populateFrom(final TekObject tekObj) {
		Logger logger = Logger.getLogger(VMContainerIdentityDO.class.getName());
		if (tekObj instanceof VMContainerIdentityDO) {
			if (logger.isDebugEnabled()) {
				logger.debug(CLASS_NAME_PREFIX + "Received TekObject -> "
						+ tekObj);
			}
			VMContainerIdentityDO VmWareVirtMac = (VMContainerIdentityDO) tekObj;
			copyProperties(this, VmWareVirtMac);
		} else {
			logger.error(CLASS_NAME_PREFIX
					+ "Received unexpected TekObject -> " + tekObj);
		}
		// Returns this even when the type does not match, so the caller gets this object unchanged
		// rather than null.
		return this;
	}

	/**
	 * gets the deviceTypeId
	 * 
	 * @return deviceTypeId
	 */
	public final Integer getDeviceTypeId() {
		return this.deviceTypeId;
	}

	/**
	 * sets the deviceTypeId
	 * 
	 * @param deviceTypeId
	 *            the deviceTypeId to set
	 */
	public final void setDeviceTypeId(Integer deviceTypeId) {
		this.deviceTypeId = deviceTypeId;
	}

	/**
	 * gets the vmIdent
	 * 
	 * @return vmIdent
	 */
	public final String getVmIdent() {
		return this.vmIdent;
	}

	/**
	 * sets the vmIdent
	 * 
	 * @param vmIdent
	 *            the vmIdent to set
	 */
	public final void setVmIdent(String vmIdent) {
		this.vmIdent = vmIdent;
	}

	/**
	 * @return the vmName
	 */
	public final String getVmName() {
		return vmName;
	}

	/**
	 * @param vmName
	 *            the vmName to set
	 */
	public final void setVmName(String vmName) {
		this.vmName = vmName;
	}

	public Long getM_GatherTime() {
		return m_GatherTime;
	}

	public void setM_GatherTime(Long gatherTime) {
		this.m_GatherTime = gatherTime;
	}
}
