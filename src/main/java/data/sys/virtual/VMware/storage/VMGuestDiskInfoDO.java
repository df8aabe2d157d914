/*
 * Describes one file system inside a VM guest, keyed by uuid plus file system id: capacity, free
 * and used space in megabytes, VM name and uuid. populateFrom copies from another
 * VMGuestDiskInfoDO. It then rescales the three space values through the calc methods and sets the
 * display name.
 */
package data.sys.virtual.VMware.storage;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;

import org.apache.log4j.Logger;

public class VMGuestDiskInfoDO extends DataModel implements TekObject
{
	private static final long serialVersionUID = -6749842110074621972L;
	private static final String CLASS_NAME_PREFIX = "VMGuestDiskInfoDO: ";

	public String fileSystemId;
	public Float capacity_in_mb;
	public Float freeSpace_in_mb;
	public Float usedSpace_in_mb;
	public String vmName;
	public String uuid;
	
	
	
	/**
	 * Plain concatenation with no separator, so a null part becomes the text null.
	 */
	@Override
	public final String getKey()
	{
		return uuid + fileSystemId;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getFileSystemId() {
		return fileSystemId;
	}


	public void setFileSystemId(String diskPath) {
		this.fileSystemId = diskPath;
	}

	public final DataModel populateFrom(TekObject tekObj)
	{
		Logger logger = Logger.getLogger(VMGuestDiskInfoDO.class.getName());

		if(tekObj instanceof VMGuestDiskInfoDO) 
		{
			if ( logger.isDebugEnabled() )
				logger.debug(CLASS_NAME_PREFIX + "Received TekObject -> " + tekObj);

			VMGuestDiskInfoDO vmWareDiskInfo = (VMGuestDiskInfoDO) tekObj;
			copyProperties(this, vmWareDiskInfo);
			// The copied values are treated as bytes and divided by 1048576, so a copied capacity
			// of 1073741824 becomes 1024.0. These steps must follow copyProperties so that they
			// act on the copied values.
			calcDisk_capacity_in_mb(this.getCapacity_in_mb());
			calcDisk_freeSpace_in_mb(this.getFreeSpace_in_mb());
			calcDisk_usedSpace_in_mb(this.getUsedSpace_in_mb());
			// The display name comes from the file system id left after the copy.
			setKeyDisplayName(getFileSystemId());
		}
		else
			logger.error(CLASS_NAME_PREFIX + "Received unexpected TekObject -> " + tekObj);


		return this;
	}
	
	/**
	 * A null argument leaves the field as it was. Otherwise the argument divided by 2 to the 20th
	 * is stored; the free and used methods below work the same way.
	 */
	public void calcDisk_capacity_in_mb(Float disk_size_in_bytes) {
		Float fMb;
		if (disk_size_in_bytes != null) {
			fMb = new Float(disk_size_in_bytes / 1048576.00f);
			setCapacity_in_mb(fMb);
		}
	}

	public void calcDisk_freeSpace_in_mb(Float disk_size_in_bytes) {
		Float fMb;
		if (disk_size_in_bytes != null) {
			fMb = new Float(disk_size_in_bytes / 1048576.00f);
			setFreeSpace_in_mb(fMb);
		}
	}

	public void calcDisk_usedSpace_in_mb(Float disk_size_in_bytes) {
		Float fMb;
		if (disk_size_in_bytes != null) {
			fMb = new Float(disk_size_in_bytes / 1048576.00f);
			setUsedSpace_in_mb(fMb);
		}
	}

	public Float getCapacity_in_mb()
	{
		return capacity_in_mb;
	}


	public void setCapacity_in_mb(Float capacity_in_mb)
	{
		this.capacity_in_mb = capacity_in_mb;
	}


	public Float getFreeSpace_in_mb()
	{
		return freeSpace_in_mb;
	}


	public void setFreeSpace_in_mb(Float freeSpace_in_mb)
	{
		this.freeSpace_in_mb = freeSpace_in_mb;
	}


	public Float getUsedSpace_in_mb()
	{
		return usedSpace_in_mb;
	}


	public void setUsedSpace_in_mb(Float usedSpace_in_mb)
	{
		this.usedSpace_in_mb = usedSpace_in_mb;
	}


	public String getVmName()
	{
		return vmName;
	}


	public void setVmName(String vmName)
	{
		this.vmName = vmName;
	}

	/**
	 * Returns 0 when used or capacity is missing or capacity is not positive. Example: used 256
	 * over capacity 1024 is 0.25, times 100 gives 25.0.
	 */
	public Float getUsagePercentage()
	{
		Float retVal = new Float(0.00);

		if ((this.usedSpace_in_mb != null) && (this.capacity_in_mb != null) && (this.capacity_in_mb > 0))
		{
			retVal = new Float((this.usedSpace_in_mb / this.capacity_in_mb)*new Float(100.00));
		}
		return retVal;
	}

}
