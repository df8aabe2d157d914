/*
 * Holds one set of CPU and memory allocation settings (limits, reservations, share levels and
 * counts, expandable-reservation flags) tied to a parent pool reference and a VM. populateFrom
 * fills this instance by copying from another VMResPoolConfigDO and returns it, or returns null
 * for any other input. Every field is public and also has a plain getter and setter, so values may
 * be set either way before the object is handed on.
 */
package data.sys.virtual.VMware.asset;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;

import org.apache.log4j.Logger;

//---------------------------------------------------------------------------
public class VMResPoolConfigDO extends DataModel implements TekObject
{
	/**
	 * CPU and memory allocation settings, stored together with vmUuid and vmName. The object is
	 * cached under parentResPoolRef and vmUuid.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Prefixed to both log messages written by populateFrom.
	 */
	private static final String CLASS_NAME_PREFIX  = "VMResPoolDO: ";
	
	// KEY Field..
	public String parentResPoolRef;

	/**
	 * Joined to parentResPoolRef with no separator to form the key, so "rp-1" and "abc" give
	 * "rp-1abc"; string concatenation turns a null part into "null", so a missing value still
	 * yields a non-null key.
	 */
	public String vmUuid;
	public String vmName;

	/**
	 * The allocation fields are boxed types, so they can hold null when no value was set; unboxing
	 * a null getter result into a primitive throws NullPointerException.
	 */
	public Long   configLastModifiedTime;
	public String   configChangeVersion;
	public Boolean  cpuExpandableReservation;
	public Long     cpuLimit;
	public Long     cpuReservation;
	public String   cpuShareLevel;
	public Integer  cpuShareCount;
	
	public Boolean  memExpandableReservation;
	public Long     memLimit;
	public Long     memReservation;
	public String   memShareLevel;
	public Integer  memShareCount;

	//*******************  INTERFACE TekObject METHOD IMPLEMENTATIONS  ********************
	/* 
	 * Return the key of the data model. The DTH will use this to 
	 * uniquely identify an object in the cache.  
	 */
	@Override
	public final String getKey() 
	{
		// The key is the parent pool reference and the VM, so each VM of one pool keeps its own
		// config.
		return( parentResPoolRef + vmUuid );
	}

	// ---------------------------------------------------------------------------
	/*
	 * Entry point for the DTH to initialize this object.
	 */
	public final DataModel populateFrom( TekObject tekObj )
	{
		Logger logger = Logger.getLogger( VMResPoolConfigDO.class.getName());
		// Stays null unless the input has the right type, so callers must check the result.
		DataModel  retVal = null;
		// instanceof is false for null, so a null argument takes the error branch and yields null.
		if(tekObj instanceof VMResPoolConfigDO) {
			// The guard keeps the string concatenation, and the call to tekObj's toString, from
			// running when debug output is off.
			if (logger.isDebugEnabled()) {
				logger.debug( CLASS_NAME_PREFIX + "Received TekObject -> " + tekObj );
			}
			VMResPoolConfigDO VmWareResPoolDo = (VMResPoolConfigDO)tekObj;
			// This copies all var's of same name/type 
			copyProperties(this, VmWareResPoolDo);
			// The receiver, now holding the copied values, is returned rather than the source
			// object.
			retVal = this;
		}
		else {
			logger.error( CLASS_NAME_PREFIX + "Received unexpected TekObject -> " + tekObj );
		}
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

	public Long getCpuReservation() {
		return cpuReservation;
	}

	public void setCpuReservation(Long cpuReservation) {
		this.cpuReservation = cpuReservation;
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

	public Long getMemReservation() {
		return memReservation;
	}

	public void setMemReservation(Long memReservation) {
		this.memReservation = memReservation;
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

	public String getParentResPoolRef() {
		return parentResPoolRef;
	}

	public void setParentResPoolRef(String parentResPoolRef) {
		this.parentResPoolRef = parentResPoolRef;
	}

	public String getVmUuid() {
		return vmUuid;
	}

	/**
	 * Changing vmUuid, like changing parentResPoolRef, changes the value getKey returns for this
	 * instance.
	 */
	public void setVmUuid(String vmUuid) {
		this.vmUuid = vmUuid;
	}

	public String getVmName() {
		return vmName;
	}

	public void setVmName(String vmName) {
		this.vmName = vmName;
	}

} // end of class VMResPoolConfigDO
