package data.sys.virtual.VMware.asset;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;

import org.apache.log4j.Logger;

/**
 * Minimal record that names a virtual machine by vmUuid and vmName. It does no unit conversion.
 */
public class VMVirtualMachineIdentityDO extends DataModel implements TekObject {

	private static final long serialVersionUID = 1L;

	private static final String CLASS_NAME_PREFIX = "VMVirtualMachineIdentityDO: ";

	// Fields that uniquely identify the virtual machine

	public String vmUuid;			// This field contains the virtual machines "id"

	public String vmName;			// This field contains a virtual machines name

	/**
	 * vmUuid is the key, and it is null until set.
	 */
	@Override
	public final String getKey() {
		return vmUuid;
	}

	/**
	 * Copies tekObj as it is. Any other type, including null, is logged as an error and leaves
	 * this record unchanged.
	 */
	public final DataModel populateFrom(TekObject tekObj) {
		final Logger logger = Logger.getLogger(VMVirtualMachineIdentityDO.class.getName());

		/* Check if the object received matches the expected type */

		if ( tekObj instanceof VMVirtualMachineIdentityDO ) {
			if ( logger.isDebugEnabled() ) {
				logger.debug(CLASS_NAME_PREFIX +"Received TekObject -> "+ tekObj);
			}

			VMVirtualMachineIdentityDO VmWareVirtMac = (VMVirtualMachineIdentityDO) tekObj;

			/* Copy the properties from the provided object */

			copyProperties(this, VmWareVirtMac);
		}
		else {
			logger.error(CLASS_NAME_PREFIX +"Received unexpected TekObject -> "+ tekObj);
		}

		return this;
	}

	// Getters and Setters

	public final String getVmUuid() {
		return vmUuid;
	}

	public final void setVmUuid(String vmUuid) {
		this.vmUuid = vmUuid;
	}

	public final String getVmName() {
		return vmName;
	}

	public final void setVmName(String vmName) {
		this.vmName = vmName;
	}

	private Long m_GatherTime;

	public Long getM_GatherTime() {
		return m_GatherTime;
	}

	public void setM_GatherTime(Long gatherTime) {
		this.m_GatherTime = gatherTime;
	}
}
