/*
 * Builds the asset record of one virtual machine. populateFrom takes another instance of this
 * class and copies its properties into this one. It then rescales the memory fields from megabytes
 * to bytes and sets the key display name from name. Any other input, including null, is logged as
 * an error and leaves this object as it was, and the same object is still returned. getKey exposes
 * vmId as the record's identity. The rest is plain field storage: public fields paired with
 * getters and setters, and the conversion methods write through those setters.
 */
package data.sys.virtual.VMware.asset;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;

import org.apache.log4j.Logger;

/**
 * Asset record for one virtual machine, keyed by vmId. The fields guestMemUsage, hostMemUsage,
 * memLimit, memMaxUsage, memReservation and memSize arrive in megabytes and hold bytes once
 * populateFrom has run; a memLimit of -1 (no limit) stays -1. memOverHead and guestMemUsagePercentage are never rescaled here.
 */
public class VMVirtualMachineAssetDO extends DataModel implements TekObject {

	/**
	 * Fixed serialization version; keep it unchanged so instances serialized earlier stay
	 * readable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Prefix for the debug and error messages that populateFrom writes.
	 */
	private static final String CLASS_NAME_PREFIX = "VirtualMachineDO: ";

	// Fields that uniquely identify the virtual machine

	public String vmId;

	/**
	 * Also becomes the key display name when populateFrom gets an object of the right type.
	 */
	public String name;
	public String guestName;
	public String guestId;
	public String guestFamily;
	public String guestState;
	public String guestIpAddress;
	public String guestVmWareToolsStatus;
	public String guestVmWareToolsVersion;
	public String guestDnsName;
	public String locationId;
	/**
	 * Holds megabytes as supplied and bytes after populateFrom; for example, 256 becomes
	 * 268435456.
	 */
	public Float guestMemUsage;
	public Float hostMemUsage;
	/**
	 * The CPU figures carry their unit in the name and are never rescaled.
	 */
	public Integer hostCpuUsage_in_mhz;
	public Float guestMemUsagePercentage;
	public Long lastModifiedTime;
	public String configFilePath;
	public String logDirectory;
	public Integer numberOfEthernetCards;
	public Integer numberOfVirtualDisks;
	public Long bootTime;
	public String connectionState;
	public String powerState;
	public String status;
	public Long cpuLimit_in_mhz;
	public Long cpuReservation_in_mhz;
	public Integer numberOfCpu;
	public Integer cpuMaxUsage_in_mhz;
	public Integer overallCpuUsage_in_mhz;
	public Float memLimit;
	public Float memReservation;
	public Float memSize;
	public Float memMaxUsage;
	public Long memOverHead;
	public String networkName;

	public Float getGuestMemUsagePercentage() {
		return guestMemUsagePercentage;
	}

	public void setGuestMemUsagePercentage(Float guestMemUsagePercentage) {
		this.guestMemUsagePercentage = guestMemUsagePercentage;
	}

	/**
	 * Kept separately from guestDnsName; nothing in this class links the two.
	 */
	public String dnsName;

	@Override
	public final String getKey() {
		return vmId;
	}

	public final DataModel populateFrom(TekObject tekObj) {
		// Looked up on each call; log4j returns the same logger for the same name, so nothing
		// builds up.
		final Logger				logger				= Logger.getLogger(VMVirtualMachineAssetDO.class.getName());

		// Check if the object received matches the expected type

		if ( tekObj instanceof VMVirtualMachineAssetDO ) {

			// The isDebugEnabled guard avoids building the message string, including the object's
			// toString, when debug output is off.
			if ( logger.isDebugEnabled() ) {
				logger.debug(CLASS_NAME_PREFIX +"Received TekObject -> "+ tekObj);
			}

			// The cast cannot throw because the instanceof test above matched. A null argument
			// never gets here, since instanceof is false for null.
			VMVirtualMachineAssetDO VmWareVirtMac = (VMVirtualMachineAssetDO) tekObj;

			/* Copy the properties from the provided object */

			copyProperties(this, VmWareVirtMac);

			/* Calculate VM information */

			calcGuest_mem_usage_in_bytes(getGuestMemUsage());
			// The conversions run after the copy, so they act on the copied values. If the
			// source's memory fields come across, they must still be in megabytes: an already
			// populated source would be scaled by 1048576 a second time.
			calcHost_mem_usage_in_bytes(getHostMemUsage());

			// Each conversion skips a null field, so unset fields stay null instead of failing on
			// unboxing.
			calcMem_limit_in_bytes(getMemLimit());
			calcMem_maximum_usage_in_bytes(getMemMaxUsage());
			calcMem_reservation_in_bytes(getMemReservation());
			calcMem_size_in_bytes(getMemSize());

			/* Set display name */

			setKeyDisplayName(getName());
		}
		else {
			// Unknown input is only logged; the fields keep their previous values and the caller
			// still gets this object back.
			logger.error(CLASS_NAME_PREFIX +"Received unexpected TekObject -> "+ tekObj);
		}

		return this;
	}

	// Methods calculating additional VM information

	public void calcGuest_mem_usage_in_bytes(Float guestMemUsage_in_mb) {

		// The null test is required because the multiplication unboxes the Float and would throw
		// NullPointerException on null.
		if ( null != guestMemUsage_in_mb ) {

			// Multiplying by 1024*1024 = 1048576, a power of two, scales a float exactly unless it
			// overflows; 512 MB becomes 536870912 bytes.
			Float fBytes = new Float(guestMemUsage_in_mb * 1024*1024);

			// The setter replaces the megabyte value, so calling this method again on the same
			// object multiplies again.
			setGuestMemUsage(fBytes);
		}
	}

	public void calcHost_mem_usage_in_bytes(Float hostMemUsage_in_mb) {

		if ( null != hostMemUsage_in_mb ) {

			Float fBytes = new Float(hostMemUsage_in_mb * 1024*1024);

			setHostMemUsage(fBytes);
		}
	}

	public void calcMem_limit_in_bytes(Float memLimit_in_mb) {

		// -1 stands for no limit and is kept as it is.
		if ( null != memLimit_in_mb && memLimit_in_mb.floatValue() != -1 ) {

			// The float -1.0 compares equal to the int -1 after widening, so only exactly -1 skips
			// this step. For example, 2048 becomes 2147483648.
			Float fBytes = new Float(memLimit_in_mb * 1024*1024);

			setMemLimit(fBytes);
		}
	}

	public void calcMem_maximum_usage_in_bytes(Float memMaxUsage_in_mb) {

		if ( null != memMaxUsage_in_mb ) {

			// Same scaling as guest usage: 1.5 MB becomes 1572864 bytes.
			Float fBytes = new Float(memMaxUsage_in_mb * 1024*1024);

			setMemMaxUsage(fBytes);
		}
	}

	public void calcMem_reservation_in_bytes(Float memReservation_in_mb) {

		if ( null != memReservation_in_mb ) {

			Float fBytes = new Float(memReservation_in_mb * 1024*1024);

			setMemReservation(fBytes);
		}
	}

	public void calcMem_size_in_bytes(Float memSize_in_mb) {

		if ( null != memSize_in_mb ) {

			// For example, 4096 MB becomes 4294967296 bytes, beyond int range but well within
			// float range.
			Float fBytes = new Float(memSize_in_mb * 1024*1024);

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

	public Long getCpuLimit_in_mhz() {
		return cpuLimit_in_mhz;
	}

	public void setCpuLimit_in_mhz(Long cpuLimit_in_mhz) {
		this.cpuLimit_in_mhz = cpuLimit_in_mhz;
	}

	public Integer getCpuMaxUsage_in_mhz() {
		return cpuMaxUsage_in_mhz;
	}

	public void setCpuMaxUsage_in_mhz(Integer cpuMaxUsage_in_mhz) {
		this.cpuMaxUsage_in_mhz = cpuMaxUsage_in_mhz;
	}

	public Long getCpuReservation_in_mhz() {
		return cpuReservation_in_mhz;
	}

	public void setCpuReservation_in_mhz(Long cpuReservation_in_mhz) {
		this.cpuReservation_in_mhz = cpuReservation_in_mhz;
	}

	public String getGuestFamily() {
		return guestFamily;
	}

	public void setGuestFamily(String guestFamily) {
		this.guestFamily = guestFamily;
	}

	public String getGuestDnsName() {
		return guestDnsName;
	}

	public void setGuestDnsName(String guestHostName) {
		this.guestDnsName = guestHostName;
	}

	public String getGuestId() {
		return guestId;
	}

	public void setGuestId(String guestId) {
		this.guestId = guestId;
	}

	public String getGuestIpAddress() {
		return guestIpAddress;
	}

	public void setGuestIpAddress(String guestIpAddress) {
		this.guestIpAddress = guestIpAddress;
	}

	/**
	 * Returns megabytes until populateFrom or calcGuest_mem_usage_in_bytes has run on this object,
	 * and bytes afterwards.
	 */
	public Float getGuestMemUsage() {
		return guestMemUsage;
	}

	public void setGuestMemUsage(Float guestMemUsage) {
		this.guestMemUsage = guestMemUsage;
	}	

	public Float getHostMemUsage() {
		return hostMemUsage;
	}

	public void setHostMemUsage(Float hostMemUsage) {
		this.hostMemUsage = hostMemUsage;
	}

	public String getGuestName() {
		return guestName;
	}

	public void setGuestName(String guestName) {
		this.guestName = guestName;
	}

	public String getGuestState() {
		return guestState;
	}

	public void setGuestState(String guestState) {
		this.guestState = guestState;
	}

	public String getGuestVmWareToolsStatus() {
		return guestVmWareToolsStatus;
	}

	public void setGuestVmWareToolsStatus(String guestVmWareToolsStatus) {
		this.guestVmWareToolsStatus = guestVmWareToolsStatus;
	}

	public String getGuestVmWareToolsVersion() {
		return guestVmWareToolsVersion;
	}

	public void setGuestVmWareToolsVersion(String guestVmWareToolsVersion) {
		this.guestVmWareToolsVersion = guestVmWareToolsVersion;
	}

	public Integer getHostCpuUsage_in_mhz() {
		return hostCpuUsage_in_mhz;
	}

	public void setHostCpuUsage_in_mhz(Integer hostCpuUsage_in_mhz) {
		this.hostCpuUsage_in_mhz = hostCpuUsage_in_mhz;
	}

	public Long getLastModifiedTime() {
		return lastModifiedTime;
	}

	public void setLastModifiedTime(Long lastModifiedTime) {
		this.lastModifiedTime = lastModifiedTime;
	}

	public String getLocationId() {
		return locationId;
	}

	public void setLocationId(String locationId) {
		this.locationId = locationId;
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

	public String getNetworkName() {
		return networkName;
	}

	public void setNetworkName(String networkName) {
		this.networkName = networkName;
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

	public Integer getNumberOfVirtualDisks() {
		return numberOfVirtualDisks;
	}

	public void setNumberOfVirtualDisks(Integer numberOfVirtualDisks) {
		this.numberOfVirtualDisks = numberOfVirtualDisks;
	}

	public Integer getOverallCpuUsage_in_mhz() {
		return overallCpuUsage_in_mhz;
	}

	public void setOverallCpuUsage_in_mhz(Integer overallCpuUsage_in_mhz) {
		this.overallCpuUsage_in_mhz = overallCpuUsage_in_mhz;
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
	 * Holds bytes after populateFrom, or -1 when there is no limit, so callers must test for -1
	 * before treating it as a size.
	 */
	public Float getMemLimit() {
		return memLimit;
	}

	public void setMemLimit(Float memLimit) {
		this.memLimit = memLimit;
	}

	public Float getMemMaxUsage() {
		return memMaxUsage;
	}

	public void setMemMaxUsage(Float memMaxUsage) {
		this.memMaxUsage = memMaxUsage;
	}

	public Float getMemReservation() {
		return memReservation;
	}

	public void setMemReservation(Float memReservation) {
		this.memReservation = memReservation;
	}

	public Float getMemSize() {
		return memSize;
	}

	public void setMemSize(Float memSize) {
		this.memSize = memSize;
	}

	public String getDnsName() {
		return dnsName;
	}

	public void setDnsName(String dnsName) {
		this.dnsName = dnsName;
	}

	/**
	 * Private, unlike the other fields, and reached only through its accessors; populateFrom never
	 * sets it directly.
	 */
	private Long m_GatherTime;

	public Long getM_GatherTime() {
		return m_GatherTime;
	}

	public void setM_GatherTime(Long gatherTime) {
		this.m_GatherTime = gatherTime;
	}

}
