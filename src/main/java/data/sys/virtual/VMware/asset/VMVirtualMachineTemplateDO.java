/*
 * Holds the asset record of one virtual machine template, keyed by vmId. populateFrom accepts only
 * another instance of this class. It copies that object's properties into this one, then rescales
 * memSize from megabytes to bytes, so the source must still carry megabytes. Any other input is
 * logged as an error and this object is returned unchanged. Unlike the full virtual machine
 * record, no display name is set and memOverHead keeps its original unit.
 */
package data.sys.virtual.VMware.asset;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;

import org.apache.log4j.Logger;

public class VMVirtualMachineTemplateDO extends DataModel implements TekObject {

	private static final long serialVersionUID = 1L;

	private static final String CLASS_NAME_PREFIX = "VMVirtualMachineTemplateDO: ";

	// Fields that uniquely identify the VM Template

	public String vmId;

	public String name;
	public String guestName;
	public String guestId;
	public String guestVmWareToolsStatus;
	public Long lastModifiedTime;
	public String configFilePath;
	public String logDirectory;
	public Integer numberOfEthernetCards;
	public Long bootTime;
	public String connectionState;
	public String powerState;
	public String status;
	public Integer numberOfCpu;
	/**
	 * Megabytes when supplied and bytes after populateFrom; null stays null.
	 */
	public Float memSize;
	public Long memOverHead;

	@Override
	public final String getKey() {
		// Returns null until vmId has been set.
		return vmId;
	}

	public final DataModel populateFrom(TekObject tekObj) {
		// Looked up per call; log4j returns the same logger for a given name.
		final Logger logger = Logger.getLogger(VMVirtualMachineTemplateDO.class.getName());

		// Check if the object received matches the expected type

		if ( tekObj instanceof VMVirtualMachineTemplateDO ) {
			if ( logger.isDebugEnabled() ) {
				logger.debug(CLASS_NAME_PREFIX +"Received TekObject -> "+ tekObj);
			}

			// Reached only when instanceof matched, so the cast cannot fail; null input goes to
			// the else branch.
			VMVirtualMachineTemplateDO vmWareVirtMachineTemplate = (VMVirtualMachineTemplateDO) tekObj;

			// Copy the properties from the provided object
			copyProperties(this, vmWareVirtMachineTemplate);

			// Calculate additional information

			calcMem_size_in_bytes(getMemSize());
		}
		else {
			// The fields keep whatever they held before, and only this log line shows the update
			// was skipped.
			logger.error(CLASS_NAME_PREFIX +"Received unexpected TekObject -> "+ tekObj);
		}

		return this;
	}

	// Methods calculating additional VM information

	public void calcMem_size_in_bytes(Float memSize_in_mb) {

		// Guards the unboxing in the multiplication, which would throw NullPointerException on
		// null.
		if ( null != memSize_in_mb ) {

			// Scaling by 1048576, a power of two, is exact in float: 1024 MB becomes 1073741824
			// bytes.
			Float fBytes = new Float(memSize_in_mb * 1024*1024);

			// Overwrites the stored value, so a second call on the same object would multiply by
			// 1048576 again.
			setMemSize(fBytes);
		}
	}

	// Getters and Setters

	public Long getBootTime() {
		return bootTime;
	}

	public void setBootTime(Long bootTime) {
		this.bootTime = bootTime;
	}

	public String getConfigFilePath() {
		return configFilePath;
	}

	public void setConfigFilePath(String configFilePath) {
		this.configFilePath = configFilePath;
	}

	public String getConnectionState() {
		return connectionState;
	}

	public void setConnectionState(String connectionState) {
		this.connectionState = connectionState;
	}

	public String getGuestId() {
		return guestId;
	}

	public void setGuestId(String guestId) {
		this.guestId = guestId;
	}

	public String getGuestName() {
		return guestName;
	}

	public void setGuestName(String guestName) {
		this.guestName = guestName;
	}

	public String getGuestVmWareToolsStatus() {
		return guestVmWareToolsStatus;
	}

	public void setGuestVmWareToolsStatus(String guestVmWareToolsStatus) {
		this.guestVmWareToolsStatus = guestVmWareToolsStatus;
	}

	public Long getLastModifiedTime() {
		return lastModifiedTime;
	}

	public void setLastModifiedTime(Long lastModifiedTime) {
		this.lastModifiedTime = lastModifiedTime;
	}

	public String getLogDirectory() {
		return logDirectory;
	}

	public void setLogDirectory(String logDirectory) {
		this.logDirectory = logDirectory;
	}

	public Long getMemOverHead() {
		return memOverHead;
	}

	public void setMemOverHead(Long memOverHead) {
		this.memOverHead = memOverHead;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getNumberOfCpu() {
		return numberOfCpu;
	}

	public void setNumberOfCpu(Integer numberOfCpu) {
		this.numberOfCpu = numberOfCpu;
	}

	public Integer getNumberOfEthernetCards() {
		return numberOfEthernetCards;
	}

	public void setNumberOfEthernetCards(Integer numberOfEthernetCards) {
		this.numberOfEthernetCards = numberOfEthernetCards;
	}

	public String getPowerState() {
		return powerState;
	}

	public void setPowerState(String powerState) {
		this.powerState = powerState;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getVmId() {
		return vmId;
	}

	public void setVmId(String vmId) {
		this.vmId = vmId;
	}

	/**
	 * Returns bytes once populateFrom has run, and megabytes before.
	 */
	public Float getMemSize() {
		return memSize;
	}

	public void setMemSize(Float memSize) {
		this.memSize = memSize;
	}
}
