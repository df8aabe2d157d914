/*
 * Holds a snapshot of one resource pool: its name, status strings, owner and parent references,
 * the same allocation settings VMResPoolConfigDO carries, and CPU and memory usage and reservation
 * figures. getKey identifies the pool by resPoolRef alone. populateFrom copies the values of
 * another VMResPoolDO into this instance and returns it; for any other input it logs an error and
 * returns null. Apart from that copy, the class only stores values, and nothing here derives one
 * field from another.
 */
package data.sys.virtual.VMware.asset;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;

import org.apache.log4j.Logger;

//---------------------------------------------------------------------------
public class VMResPoolDO extends DataModel implements TekObject
{
	private static final long serialVersionUID = 1L;
	/**
	 * Prefixed to both log messages written by populateFrom; VMResPoolConfigDO uses the same text.
	 */
	private static final String CLASS_NAME_PREFIX  = "VMResPoolDO: ";
	
	// KEY Field..
	public String resPoolRef;

	/**
	 * Status and naming fields are stored as given; no value here is checked or converted.
	 */
	public String configStatus;
	public String overallStatus;
	public String name;
	public String ownerRef;
	/**
	 * parentRef and parentRPFlag are stored independently; nothing in this class keeps them
	 * consistent with each other.
	 */
	public String parentRef;
	public Boolean parentRPFlag;
	/**
	 * These allocation fields match those of VMResPoolConfigDO by name and type, from
	 * configLastModifiedTime through memShareCount.
	 */
	public Long   configLastModifiedTime;
	public String   configChangeVersion;
	public Boolean  cpuExpandableReservation;
	public Long     cpuLimit;
	public Long     cpuReservation;
	/**
	 * cpuShareLevel is free text; this class does not check it against cpuShareCount.
	 */
	public String   cpuShareLevel;
	public Integer  cpuShareCount;
	
	public Boolean  memExpandableReservation;
	public Long     memLimit;
	public Long     memReservation;
	public String   memShareLevel;
	public Integer  memShareCount;

	/**
	 * The usage and reservation figures are all boxed Long values that can hold null when no value
	 * was set; unboxing a null one into a long throws NullPointerException.
	 */
	public Long     cpuMaxUsage;
	public Long     cpuOverallUsage;
	public Long     cpuReservationUsedForVM;
	public Long     cpuReservationUsed;
	public Long     cpuUnReservedForVM;
	public Long     cpuUnReservedForPool;

	/**
	 * The six memory figures mirror the six CPU figures above, one for one.
	 */
	public Long     memMaxUsage;
	public Long     memOverallUsage;
	public Long     memReservationUsedForVM;
	public Long     memReservationUsed;
	public Long     memUnReservedForVM;
	public Long     memUnReservedForPool;



	
	//*******************  INTERFACE TekObject METHOD IMPLEMENTATIONS  ********************
	/* 
	 * Return the key of the data model. The DTH will use this to 
	 * uniquely identify an object in the cache.  
	 */
	@Override
	public final String getKey() 
	{
		// Unlike VMResPoolConfigDO, the key is the field itself, so a null resPoolRef makes getKey
		// return null rather than the text "null".
		return( resPoolRef );
	}

	// ---------------------------------------------------------------------------
	/*
	 * Entry point for the DTH to initialize this object.
	 */
	public final DataModel populateFrom( TekObject tekObj )
	{
		// Looked up on every call; log4j returns the same logger for the same name.
		Logger logger = Logger.getLogger( VMResPoolDO.class.getName());
		DataModel  retVal = null;
		// A null argument fails this test too and ends in the error branch.
		if(tekObj instanceof VMResPoolDO) {
			if (logger.isDebugEnabled()) {
				// The guard skips building the message, including tekObj's toString, when debug
				// output is off.
				logger.debug( CLASS_NAME_PREFIX + "Received TekObject -> " + tekObj );
			}
			VMResPoolDO VmWareResPoolDo = (VMResPoolDO)tekObj;
			// This copies all var's of same name/type 
			copyProperties(this, VmWareResPoolDo);
			// Returning this tells the caller the copy took place; otherwise retVal keeps its
			// null.
			retVal = this;
		}
		else {
			logger.error( CLASS_NAME_PREFIX + "Received unexpected TekObject -> " + tekObj );
		}
		// Callers get either this populated instance or null, never the source object.
		return (retVal);
	}

	public String getConfigChangeVersion() {
		return configChangeVersion;
	}

	public void setConfigChangeVersion(String configChangeVersion) {
		this.configChangeVersion = configChangeVersion;
	}

	public Long getConfigLastModifiedTime() {
		return configLastModifiedTime;
	}

	public void setConfigLastModifiedTime(Long configLastModifiedTime) {
		this.configLastModifiedTime = configLastModifiedTime;
	}

	public String getConfigStatus() {
		return configStatus;
	}

	public void setConfigStatus(String configStatus) {
		this.configStatus = configStatus;
	}

	public Boolean getCpuExpandableReservation() {
		return cpuExpandableReservation;
	}

	public void setCpuExpandableReservation(Boolean cpuExpandableReservation) {
		this.cpuExpandableReservation = cpuExpandableReservation;
	}

	public Long getCpuLimit() {
		return cpuLimit;
	}

	public void setCpuLimit(Long cpuLimit) {
		this.cpuLimit = cpuLimit;
	}

	public Long getCpuMaxUsage() {
		return cpuMaxUsage;
	}

	public void setCpuMaxUsage(Long cpuMaxUsage) {
		this.cpuMaxUsage = cpuMaxUsage;
	}

	public Long getCpuOverallUsage() {
		return cpuOverallUsage;
	}

	public void setCpuOverallUsage(Long cpuOverallUsage) {
		this.cpuOverallUsage = cpuOverallUsage;
	}

	public Long getCpuReservation() {
		return cpuReservation;
	}

	public void setCpuReservation(Long cpuReservation) {
		this.cpuReservation = cpuReservation;
	}

	public Long getCpuReservationUsed() {
		return cpuReservationUsed;
	}

	public void setCpuReservationUsed(Long cpuReservationUsed) {
		this.cpuReservationUsed = cpuReservationUsed;
	}

	public Long getCpuReservationUsedForVM() {
		return cpuReservationUsedForVM;
	}

	public void setCpuReservationUsedForVM(Long cpuReservationUsedForVM) {
		this.cpuReservationUsedForVM = cpuReservationUsedForVM;
	}

	public Integer getCpuShareCount() {
		return cpuShareCount;
	}

	public void setCpuShareCount(Integer cpuShareCount) {
		this.cpuShareCount = cpuShareCount;
	}

	public String getCpuShareLevel() {
		return cpuShareLevel;
	}

	public void setCpuShareLevel(String cpuShareLevel) {
		this.cpuShareLevel = cpuShareLevel;
	}

	public Long getCpuUnReservedForPool() {
		return cpuUnReservedForPool;
	}

	public void setCpuUnReservedForPool(Long cpuUnReservedForPool) {
		this.cpuUnReservedForPool = cpuUnReservedForPool;
	}

	public Long getCpuUnReservedForVM() {
		return cpuUnReservedForVM;
	}

	public void setCpuUnReservedForVM(Long cpuUnReservedForVM) {
		this.cpuUnReservedForVM = cpuUnReservedForVM;
	}

	public Boolean getMemExpandableReservation() {
		return memExpandableReservation;
	}

	public void setMemExpandableReservation(Boolean memExpandableReservation) {
		this.memExpandableReservation = memExpandableReservation;
	}

	public Long getMemLimit() {
		return memLimit;
	}

	public void setMemLimit(Long memLimit) {
		this.memLimit = memLimit;
	}

	public Long getMemMaxUsage() {
		return memMaxUsage;
	}

	public void setMemMaxUsage(Long memMaxUsage) {
		this.memMaxUsage = memMaxUsage;
	}

	public Long getMemOverallUsage() {
		return memOverallUsage;
	}

	public void setMemOverallUsage(Long memOverallUsage) {
		this.memOverallUsage = memOverallUsage;
	}

	public Long getMemReservation() {
		return memReservation;
	}

	public void setMemReservation(Long memReservation) {
		this.memReservation = memReservation;
	}

	public Long getMemReservationUsed() {
		return memReservationUsed;
	}

	public void setMemReservationUsed(Long memReservationUsed) {
		this.memReservationUsed = memReservationUsed;
	}

	public Long getMemReservationUsedForVM() {
		return memReservationUsedForVM;
	}

	public void setMemReservationUsedForVM(Long memReservationUsedForVM) {
		this.memReservationUsedForVM = memReservationUsedForVM;
	}

	public Integer getMemShareCount() {
		return memShareCount;
	}

	public void setMemShareCount(Integer memShareCount) {
		this.memShareCount = memShareCount;
	}

	public String getMemShareLevel() {
		return memShareLevel;
	}

	public void setMemShareLevel(String memShareLevel) {
		this.memShareLevel = memShareLevel;
	}

	public Long getMemUnReservedForPool() {
		return memUnReservedForPool;
	}

	public void setMemUnReservedForPool(Long memUnReservedForPool) {
		this.memUnReservedForPool = memUnReservedForPool;
	}

	public Long getMemUnReservedForVM() {
		return memUnReservedForVM;
	}

	public void setMemUnReservedForVM(Long memUnReservedForVM) {
		this.memUnReservedForVM = memUnReservedForVM;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOverallStatus() {
		return overallStatus;
	}

	public void setOverallStatus(String overallStatus) {
		this.overallStatus = overallStatus;
	}

	public String getOwnerRef() {
		return ownerRef;
	}

	public void setOwnerRef(String ownerRef) {
		this.ownerRef = ownerRef;
	}

	public String getParentRef() {
		return parentRef;
	}

	public void setParentRef(String parentRef) {
		this.parentRef = parentRef;
	}

	public String getResPoolRef() {
		return resPoolRef;
	}

	/**
	 * Changing resPoolRef changes the key getKey returns for this instance.
	 */
	public void setResPoolRef(String resPoolRef) {
		this.resPoolRef = resPoolRef;
	}

	public Boolean getParentRPFlag() {
		return parentRPFlag;
	}

	/**
	 * Takes a Boolean, so null is accepted; code that uses getParentRPFlag() directly as a
	 * condition throws NullPointerException on null.
	 */
	public void setParentRPFlag(Boolean parentRPFlag) {
		this.parentRPFlag = parentRPFlag;
	}
	
}
