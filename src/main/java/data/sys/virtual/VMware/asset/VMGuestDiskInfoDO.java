package data.sys.virtual.VMware.asset;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;

import org.apache.log4j.Logger;

/**
 * represents an data object that is used to contain guest disk information
 * for a VM.
 * 
 */
public class VMGuestDiskInfoDO extends DataModel implements TekObject {

	private static final long serialVersionUID = -6749842110074621972L;
	/**
	 * Class/method name prefix used by loggers.
	 */
	private static final String CLASS_NAME_PREFIX = "VMGuestDiskInfoDO: ";
	public String fileSystemId;
	public Float capacity_in_mb;
	public Float freeSpace_in_mb;
	public Float usedSpace_in_mb;
	public String uuid;
	public String vmName;

	/**
	 * @see DataModel#getKey()
	 */
	@Override
	public final String getKey() {
		// The parts are joined with no separator, so "ab"+"c" and "a"+"bc" give the same key. A
		// null part shows up as the text "null".
		return uuid + fileSystemId;
	}

	/**
	 * @return the uuid
	 */
	public String getUuid() {
		return uuid;
	}

	/**
	 * @param uuid
	 *            the uuid to set
	 */
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	/**
	 * @return the fileSystemId
	 */
	public String getFileSystemId() {
		return fileSystemId;
	}

	/**
	 * @param diskPath
	 *            the fileSystemId to set
	 */
	public void setFileSystemId(String diskPath) {
		this.fileSystemId = diskPath;
	}

	/**
	 * @see DataModel#populateFrom(TekObject)
	 */
	public final DataModel populateFrom(final TekObject tekObj) {
		Logger logger = Logger.getLogger(VMGuestDiskInfoDO.class.getName());
		if (tekObj instanceof VMGuestDiskInfoDO) {
			if (logger.isDebugEnabled()) {
				logger.debug(CLASS_NAME_PREFIX + "Received TekObject -> "
						+ tekObj);
			}
			VMGuestDiskInfoDO vmWareDiskInfo = (VMGuestDiskInfoDO) tekObj;
			copyProperties(this, vmWareDiskInfo);
			// Capacity and free space arrive in bytes and are divided by 1048576 into MB, e.g.
			// 10737418240 becomes 10240.0. Each call divides again, so it must run exactly once
			// per copy.
			calcDisk_capacity_in_mb(this.getCapacity_in_mb());
			calcDisk_freeSpace_in_mb(this.getFreeSpace_in_mb());
			// Must follow both conversions so that all three values are in MB. Left unset if
			// capacity or free space is null.
			if (this.getCapacity_in_mb() != null && this.getFreeSpace_in_mb() != null) {
				setUsedSpace_in_mb(new Float(this.getCapacity_in_mb().floatValue()
						- this.getFreeSpace_in_mb().floatValue()));
			}
			// The display name is the file system id, not the uuid-based key.
			setKeyDisplayName(getFileSystemId());
		} else {
			logger.error(CLASS_NAME_PREFIX
					+ "Received unexpected TekObject -> " + tekObj);
		}
		// Returns this even for an unexpected type, with the fields unchanged.
		return this;
	}

	public void calcDisk_capacity_in_mb(Float disk_size_in_bytes) {
		if (disk_size_in_bytes != null) {
			Float fMb = new Float(disk_size_in_bytes.floatValue() / 1048576.0F);
			setCapacity_in_mb(fMb);
		}
	}

	public void calcDisk_freeSpace_in_mb(Float disk_size_in_bytes) {
		if (disk_size_in_bytes != null) {
			Float fMb = new Float(disk_size_in_bytes.floatValue() / 1048576.0F);
			setFreeSpace_in_mb(fMb);
		}
	}

	/**
	 * @return the capacity_in_mb
	 */
	public Float getCapacity_in_mb() {
		return capacity_in_mb;
	}

	/**
	 * @param capacity_in_mb
	 *            the capacity_in_mb to set
	 */
	public void setCapacity_in_mb(Float capacity_in_mb) {
		this.capacity_in_mb = capacity_in_mb;
	}

	/**
	 * @return the freeSpace_in_mb
	 */
	public Float getFreeSpace_in_mb() {
		return freeSpace_in_mb;
	}

	/**
	 * @param freeSpace_in_mb
	 *            the freeSpace_in_mb to set
	 */
	public void setFreeSpace_in_mb(Float freeSpace_in_mb) {
		this.freeSpace_in_mb = freeSpace_in_mb;
	}

	/**
	 * @return the usedSpace_in_mb
	 */
	public Float getUsedSpace_in_mb() {
		return usedSpace_in_mb;
	}

	/**
	 * @param usedSpace_in_mb
	 *            the usedSpace_in_mb to set
	 */
	public void setUsedSpace_in_mb(Float usedSpace_in_mb) {
		this.usedSpace_in_mb = usedSpace_in_mb;
	}

	/**
	 * @return the vmName
	 */
	public String getVmName() {
		return vmName;
	}

	/**
	 * @param vmName
	 *            the vmName to set
	 */
	public void setVmName(String vmName) {
		this.vmName = vmName;
	}

	/**
	 * Gives 0 when either value is null or capacity is not positive, e.g. 2560 used of 10240 gives
	 * 25.0. The result is not clamped to 0..100.
	 */
	public Float getUsagePercentage() {
		Float retVal = new Float(0.0f);
		if ((this.usedSpace_in_mb != null) && (this.capacity_in_mb != null)) {
			if (this.capacity_in_mb.floatValue() > 0.0f) {
				retVal = new Float(this.usedSpace_in_mb.floatValue()
						/ this.capacity_in_mb.floatValue()
						* 100.0f);
			}
		}
		return retVal;
	}

}
