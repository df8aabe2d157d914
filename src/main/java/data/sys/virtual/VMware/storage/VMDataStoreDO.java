/*
 * Describes one datastore, keyed by URL: name, type, capacity, free, used and maximum file sizes,
 * VMFS uuid and an uncommitted amount. populateFrom takes values from another VMDataStoreDO and
 * then sets the display name from the name. The derived getters turn byte counts into gigabytes
 * and a used-to-capacity percentage, and return 0 where inputs are missing.
 */
package data.sys.virtual.VMware.storage;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;

import org.apache.log4j.Logger;

public class VMDataStoreDO extends DataModel implements TekObject
{
	private static final long serialVersionUID = 3818500559005513993L;
	private static final String CLASS_NAME_PREFIX = "DataStoreDO: ";

	public String name;
	public String type;
	public String url;
	public Long capacity_in_bytes;
	public Long freeSpace_in_bytes;
	public Long maxFileSize_in_bytes;
	public Long usedSpace_in_bytes;
	public String vmfsUuid;
	/**
	 * Held as a String, unlike the other byte amounts, so it takes no part in the numeric getters
	 * below.
	 */
	public String uncommited_in_bytes;

	/**
	 * Primitive long, so an unset gather time reads as 0.
	 */
	private long m_GatherTime;

	@Override
	public final String getKey()
	{
		return url;
	}

	public Long getCapacity_in_bytes()
	{
		return capacity_in_bytes;
	}

	public void setCapacity_in_bytes(Long capacity_in_bytes)
	{
		this.capacity_in_bytes = capacity_in_bytes;
	}

	public Long getFreeSpace_in_bytes()
	{
		return freeSpace_in_bytes;
	}

	public void setFreeSpace_in_bytes(Long freeSpace_in_bytes)
	{
		this.freeSpace_in_bytes = freeSpace_in_bytes;
	}

	public Long getMaxFileSize_in_bytes()
	{
		return maxFileSize_in_bytes;
	}

	public void setMaxFileSize_in_bytes(Long maxFileSize_in_bytes)
	{
		this.maxFileSize_in_bytes = maxFileSize_in_bytes;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public Long getUsedSpace_in_bytes()
	{
		return usedSpace_in_bytes;
	}

	public void setUsedSpace_in_bytes(Long usedSpace_in_bytes)
	{
		this.usedSpace_in_bytes = usedSpace_in_bytes;
	}

	/**
	 * The display name is set after copyProperties, so getName reads the state that copy leaves. A
	 * null or non-matching argument is logged as an error, and this object is returned as it was.
	 */
	public final DataModel populateFrom(TekObject tekObj)
	{
		Logger logger = Logger.getLogger(VMDataStoreDO.class.getName());

		if(tekObj instanceof VMDataStoreDO)
		{
			if ( logger.isDebugEnabled() )
				logger.debug(CLASS_NAME_PREFIX + "Received TekObject -> " + tekObj);

			VMDataStoreDO VmWareDataStr = (VMDataStoreDO) tekObj;
			copyProperties(this, VmWareDataStr);
			setKeyDisplayName(getName());
		}
		else
			logger.error(CLASS_NAME_PREFIX + "Received unexpected TekObject -> " + tekObj);

		return this;
	}

	public long getM_GatherTime() {
		return m_GatherTime;
	}

	public void setM_GatherTime(long gatherTime) {
		m_GatherTime = gatherTime;
	}

	public String getVmfsUuid() {
		return vmfsUuid;
	}

	public void setVmfsUuid(String vmfsUuid) {
		this.vmfsUuid = vmfsUuid;
	}

	/**
	 * Returns 0 when used space or capacity is missing or capacity is not positive, which also
	 * avoids dividing by zero. Example: used 53687091200 over capacity 214748364800 is 0.25, times
	 * 100 gives 25.0.
	 */
	public Float getUsagePercentage()
	{
		Float retVal = new Float(0.00);

		if ((this.usedSpace_in_bytes != null) && (this.capacity_in_bytes != null) && (this.capacity_in_bytes > 0))
		{
			retVal = new Float((this.usedSpace_in_bytes.floatValue() / this.capacity_in_bytes.floatValue())*100.0f);
		}
		return retVal;
	}
	
	/**
	 * Divides by 1073741824, which is 2 to the 30th. The long is widened to float, so 2147483648
	 * bytes gives 2.0 and very large counts lose precision. A null capacity gives 0; the free and
	 * used getters below work the same way.
	 */
	public Float getCapacity_in_gb() {
		Float capacityInGb = new Float(0.00);
		if ( this.capacity_in_bytes != null ) {
			capacityInGb = new Float(this.capacity_in_bytes / 1073741824.00f);
		}
		return capacityInGb;
	}
	
	public Float getFreeSpace_in_gb() {
		Float freeSpaceInGb = new Float(0.00);
		if ( this.freeSpace_in_bytes != null ) {
			freeSpaceInGb = new Float(this.freeSpace_in_bytes / 1073741824.00f);
		}
		return freeSpaceInGb;
	}
	
	public Float getUsedSpace_in_gb() {
		Float usedSpaceInGb = new Float(0.00);
		if ( this.usedSpace_in_bytes != null ) {
			usedSpaceInGb = new Float(this.usedSpace_in_bytes / 1073741824.00f);
		}
		return usedSpaceInGb;
	}

    public String getUncommited_in_bytes() {
        return uncommited_in_bytes;
    }

    public void setUncommited_in_bytes(String uncommited_in_bytes) {
        this.uncommited_in_bytes = uncommited_in_bytes;
    }
}
