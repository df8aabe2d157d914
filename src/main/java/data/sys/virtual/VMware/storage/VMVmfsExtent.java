package data.sys.virtual.VMware.storage;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;

/**
 * Extent record; unlike the other storage classes here, its fields are private and reached only
 * through accessors.
 */
public class VMVmfsExtent extends DataModel implements TekObject {
  
	private static final long serialVersionUID = 1L;

	/**
	 * Changing partition_id, dataStoreUrl, port_name or lunId changes the value of getKey.
	 */
	private Integer partition_id;
	private String vmfsUuid;
	private String dataStoreUrl;
	private String port_name;
	private String lunId;
	private Long lunSize;
	private String lunUuid;
	private String lunVendor;
	private String tableDecider;
	private String protocol;
	private String targetId;
	private String targetName;
	private String extentDiskName;
	
	
	@Override
	/**
	 * specified primary Key
	 */
	public String getKey() {
		// Key joins datastore URL, partition id, port name and LUN id with no separator. Example:
		// "ds1", 2, "p0", "L5" give "ds12p0L5". A null part, including a null partition_id,
		// appears as the text "null".
		return  this.dataStoreUrl + this.partition_id + this.port_name + this.lunId;
	}

	
	/**
	 * No instanceof check or logging happens here; whatever type handling exists is left to the
	 * inherited populate, called with true, and its result is returned as is.
	 */
	public DataModel populateFrom(TekObject obj) {
    	return populate(true,obj);
    }

	/**
	 * @return the partition_id
	 */
	public Integer getPartition_id() {
		return partition_id;
	}

	/**
	 * @param partition_id the partition_id to set
	 */
	public void setPartition_id(Integer partition_id) {
		this.partition_id = partition_id;
	}

	/**
	 * @return the vmfsUuid
	 */
	public String getVmfsUuid() {
		return vmfsUuid;
	}

	/**
	 * @param uuid the vmfsUuid to set
	 */
	public void setVmfsUuid(String uuid) {
		this.vmfsUuid = uuid;
	}

	/**
	 * @return the dataStoreUrl
	 */
	public String getDataStoreUrl() {
		return dataStoreUrl;
	}

	/**
	 * @param dataStoreUrl the dataStoreUrl to set
	 */
	public void setDataStoreUrl(String dataStoreUrl) {
		this.dataStoreUrl = dataStoreUrl;
	}

	/**
	 * @return the port_name
	 */
	public String getPort_name() {
		return port_name;
	}

	/**
	 * @param port_name the port_name to set
	 */
	public void setPort_name(String port_name) {
		this.port_name = port_name;
	}

	/**
	 * @return the lunId
	 */
	public String getLunId() {
		return lunId;
	}

	/**
	 * @param lunId the lunId to set
	 */
	public void setLunId(String lunId) {
		this.lunId = lunId;
	}

	/**
	 * @return the lunSize
	 */
	public Long getLunSize() {
		return lunSize;
	}

	/**
	 * @param lunSize the lunSize to set
	 */
	public void setLunSize(Long lunSize) {
		this.lunSize = lunSize;
	}

	/**
	 * @return the lunUuid
	 */
	public String getLunUuid() {
		return lunUuid;
	}

	/**
	 * @param lunUuid the lunUuid to set
	 */
	public void setLunUuid(String lunUuid) {
		this.lunUuid = lunUuid;
	}

	/**
	 * @return the lunVendor
	 */
	public String getLunVendor() {
		return lunVendor;
	}

	/**
	 * @param lunVendor the lunVendor to set
	 */
	public void setLunVendor(String lunVendor) {
		this.lunVendor = lunVendor;
	}

	/**
	 * @return the tableDecider
	 */
	public String getTableDecider() {
		return tableDecider;
	}

	/**
	 * @param tableDecider the tableDecider to set
	 */
	public void setTableDecider(String tableDecider) {
		this.tableDecider = tableDecider;
	}

	public final String getProtocol() {
		return protocol;
	}

	public final void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public final String getTargetId() {
		return targetId;
	}

	public final void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public String getTargetName() {
		return targetName;
	}

	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}

	/**
	 * @return the extentDiskName
	 */
	public final String getExtentDiskName() {
		return extentDiskName;
	}

	/**
	 * @param extentDiskName the extentDiskName to set
	 */
	public final void setExtentDiskName(String extentDiskName) {
		this.extentDiskName = extentDiskName;
	}
}
