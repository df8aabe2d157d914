package data.sys.virtual.VMware.asset;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;

import org.apache.log4j.Logger;

// ---------------------------------------------------------------------------
public class VMHostAssetDO extends DataModel implements TekObject
{
	/**
	 * Host asset record handled by the DTH and cached under hostId. It holds host hardware,
	 * product and state values. populateFrom fills it from another instance of this class. The
	 * serialization id is fixed, so serialized instances stay compatible only while this value is
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Prefix for the log lines written by populateFrom.
	 */
	private static final String CLASS_NAME_PREFIX  = "HostDO: ";
	
	/**
	 * Cache key. getKey returns it as is, so an unset hostId gives a null key.
	 */
	private String hostId;
	private String hostName;
	private String model;
	private String vendor;
	private String uuid;
	private String processor_type;
	/**
	 * Boxed types let every counter and measure stay null when no value was supplied, which is
	 * different from zero.
	 */
	private Integer cpu_mhz_average;
	private Long physical_mem_size_bytes;
	private Integer cpu_core_count;
	private Integer cpu_pkg_count;
	private Integer  nic_count;
	private Integer  hba_count;
	private Float cpu_overall_usage_mhz;
	/**
	 * Holds megabytes only until populateFrom runs. calcMem_overall_usage_in_bytes then overwrites
	 * this same field with the byte count.
	 */
	private Float mem_overall_usage_mb;

	private String  connection_state;
	/**
	 * vm_count and vm_running_count are stored as given. Nothing here keeps the running count
	 * within the total.
	 */
	private Long    vm_count;
	private Long    vm_running_count;
	
	private Integer   hba_fc_count;
	private Integer   hba_pScsi_count;
	private Integer   hba_iScsi_count;
	
	
	private String   fullName;
	private String   apiVersion;
	private String   apiType;
	private String   build;
	private String   osType;
	private String   productLineId;
	private String   product_vendor;
	private String   version;
	
	private Long  m_GatherTime;
	
	//*******************  INTERFACE TekObject METHOD IMPLEMENTATIONS  ********************
	/* 
	 * Return the key of the data model. The DTH will use this to 
	 * uniquely identify an object in the cache.  
	 */
	@Override
	public final String getKey() 
	{
		// Returns null while hostId is unset.
		return( hostId );
	}

	// ---------------------------------------------------------------------------
	/*
	 * Entry point for the DTH to initialize this object.
	 */
	public final DataModel populateFrom( TekObject tekObj )
	{
		// Returns this after copying from another VMHostAssetDO. For any other type, or for null,
		// it logs an error and returns null. Callers must handle that null.
		Logger logger = Logger.getLogger( VMHostAssetDO.class.getName());
		DataModel  retVal = null;
		if(tekObj instanceof VMHostAssetDO) {
			// The guard keeps tekObj's string form from being built when debug logging is off.
			if (logger.isDebugEnabled()) {
				logger.debug( CLASS_NAME_PREFIX + "Received TekObject -> " + tekObj );
			}
			VMHostAssetDO hostAsset = (VMHostAssetDO)tekObj;
			// This copies all var's of same name/type 
			copyProperties(this, hostAsset);
			
			// This must come after the copy, because it reads the copied megabyte value and writes
			// bytes back into the same field. For example, 1.5 MB becomes 1572864.0. If the copy
			// came after it, the copied value would replace the converted one.
			calcMem_overall_usage_in_bytes(getMem_overall_usage_mb());
			retVal = this;
		}
		else {
			logger.error( CLASS_NAME_PREFIX + "Received unexpected TekObject -> " + tekObj );
		}
		return (retVal);
	}

	// ---------------------------------------------------------------------------
	//Returns the hostId of the resource .
	public String getHostId() {
		return hostId;
	}

	// ---------------------------------------------------------------------------
	//Sets the hostId of the resource.
	public void setHostId(String hostId) {
		this.hostId = hostId;
	}

	// ---------------------------------------------------------------------------
	//Returns the vm_count of the resource .
	public Long getVm_count() {
		return vm_count;
	}

	// ---------------------------------------------------------------------------
	//Sets the vm_count of the resource.
	public void setVm_count(Long vm_count) {
		this.vm_count = vm_count;
	}

	// ---------------------------------------------------------------------------
	//Returns the connection_state of the resource .
	public String getConnection_state() {
		return connection_state;
	}

	// ---------------------------------------------------------------------------
	//Sets the connection_state of the resource.
	public void setConnection_state(String connection_state) {
		this.connection_state = connection_state;
	}

	// ---------------------------------------------------------------------------
	//Returns the cpu_core_count of the resource .
	public Integer getCpu_core_count() {
		return cpu_core_count;
	}

	// ---------------------------------------------------------------------------
	//Sets the cpu_core_count of the resource.
	public void setCpu_core_count(Integer cpu_core_count) {
		this.cpu_core_count = cpu_core_count;
	}

	// ---------------------------------------------------------------------------
	//Returns the cpu_mhz_average of the resource .
	public Integer getCpu_mhz_average() {
		return cpu_mhz_average;
	}

	// ---------------------------------------------------------------------------
	//Sets the cpu_mhz_average of the resource.
	public void setCpu_mhz_average(Integer cpu_mhz_average) {
		this.cpu_mhz_average = cpu_mhz_average;
	}

	// ---------------------------------------------------------------------------
	//Returns the cpu_pkg_count of the resource .
	public Integer getCpu_pkg_count() {
		return cpu_pkg_count;
	}

	// ---------------------------------------------------------------------------
	//Sets the cpu_pkg_count of the resource.
	public void setCpu_pkg_count(Integer cpu_pkg_count) {
		this.cpu_pkg_count = cpu_pkg_count;
	}

	// ---------------------------------------------------------------------------
	//Returns the hba_count of the resource .
	public Integer getHba_count() {
		return hba_count;
	}

	// ---------------------------------------------------------------------------
	//Sets the hba_count of the resource.
	public void setHba_count(Integer hba_count) {
		this.hba_count = hba_count;
	}

	// ---------------------------------------------------------------------------
	//Returns the hostName of the resource .
	public String getHostName() {
		return hostName;
	}

	// ---------------------------------------------------------------------------
	//Sets the hostName of the resource.
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	// ---------------------------------------------------------------------------
	//Returns the model of the resource .
	public String getModel() {
		return model;
	}

	// ---------------------------------------------------------------------------
	//Sets the model of the resource.
	public void setModel(String model) {
		this.model = model;
	}

	// ---------------------------------------------------------------------------
	//Returns the nic_count of the resource .
	public Integer getNic_count() {
		return nic_count;
	}

	// ---------------------------------------------------------------------------
	//Sets the nic_count of the resource.
	public void setNic_count(Integer nic_count) {
		this.nic_count = nic_count;
	}

	// ---------------------------------------------------------------------------
	//Returns the physical_mem_size_bytes of the resource .
	public Long getPhysical_mem_size_bytes() {
		return physical_mem_size_bytes;
	}

	// ---------------------------------------------------------------------------
	//Sets the physical_mem_size_bytes of the resource.
	public void setPhysical_mem_size_bytes(Long physical_mem_size_bytes) {
		this.physical_mem_size_bytes = physical_mem_size_bytes;
	}

	// ---------------------------------------------------------------------------
	//Returns the processor_type of the resource .
	public String getProcessor_type() {
		return processor_type;
	}

	// ---------------------------------------------------------------------------
	//Sets the processor_type of the resource.
	public void setProcessor_type(String processor_type) {
		this.processor_type = processor_type;
	}

	// ---------------------------------------------------------------------------
	//Returns the uuid of the resource .
	public String getUuid() {
		return uuid;
	}

	// ---------------------------------------------------------------------------
	//Sets the uuid of the resource.
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	// ---------------------------------------------------------------------------
	//Returns the vendor of the resource .
	public String getVendor() {
		return vendor;
	}

	// ---------------------------------------------------------------------------
	//Sets the vendor of the resource.
	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	// ---------------------------------------------------------------------------
	//apiType 
	public String getApiType() {
		return apiType;
	}

	// ---------------------------------------------------------------------------
	//Sets the apiType of the resource.
	public void setApiType(String apiType) {
		this.apiType = apiType;
	}

	// ---------------------------------------------------------------------------
	//Returns the apiVersion 
	public String getApiVersion() {
		return apiVersion;
	}

	// ---------------------------------------------------------------------------
	//Sets the apiVersion  of the resource. 
	public void setApiVersion(String apiVersion) {
		this.apiVersion = apiVersion;
	}

	// ---------------------------------------------------------------------------
	//getBuild
	public String getBuild() {
		return build;
	}

	// ---------------------------------------------------------------------------
	//setBuild
	public void setBuild(String build) {
		this.build = build;
	}

	// ---------------------------------------------------------------------------
	//getFullName
	public String getFullName() {
		return fullName;
	}

	// ---------------------------------------------------------------------------
	//setFullName
	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	// ---------------------------------------------------------------------------
	//getOsType
	public String getOsType() {
		return osType;
	}

	// ---------------------------------------------------------------------------
	//setOsType
	public void setOsType(String osType) {
		this.osType = osType;
	}

	// ---------------------------------------------------------------------------
	//getProduct_vendor
	public String getProduct_vendor() {
		return product_vendor;
	}

	// ---------------------------------------------------------------------------
	//setProduct_vendor
	public void setProduct_vendor(String product_vendor) {
		this.product_vendor = product_vendor;
	}

	// ---------------------------------------------------------------------------
	//getProductLineId
	public String getProductLineId() {
		return productLineId;
	}

	// ---------------------------------------------------------------------------
	//setProductLineId
	public void setProductLineId(String productLineId) {
		this.productLineId = productLineId;
	}

	// ---------------------------------------------------------------------------
	//getVersion
	public String getVersion() {
		return version;
	}

	// ---------------------------------------------------------------------------
	//setVersion
	public void setVersion(String version) {
		this.version = version;
	}
	
	// ---------------------------------------------------------------------------
	//getVm_running_count
	public Long getVm_running_count() {
		return vm_running_count;
	}

	// ---------------------------------------------------------------------------
	//setVm_running_count
	public void setVm_running_count(Long vm_running_count) {
		this.vm_running_count = vm_running_count;
	}
	
	// ---------------------------------------------------------------------------
	// this calc for data size

    public void calcMem_overall_usage_in_bytes(Float mem_overall_usage_in_mb) {
    	// Converts a megabyte value to bytes and stores it through setMem_overall_usage_mb,
    	// whatever the field held before. A null argument leaves the field untouched. Calling this
    	// directly on an object that is already converted multiplies the value by 1048576 a second
    	// time.
    	if (mem_overall_usage_in_mb != null) {
			// 1048576 is 2^20, so the float product is exact. For example, 100.0 becomes
			// 104857600.0. Inputs above about 3.2e32 exceed the float range and become Infinity.
			Float fBytes = new Float (mem_overall_usage_in_mb.floatValue() * 1048576.0f);  //from MB to bytes
			
			// The result goes back into the megabyte field, so getMem_overall_usage_mb returns
			// bytes from here on.
			setMem_overall_usage_mb(fBytes);
	    }
	}

	// ---------------------------------------------------------------------------
	//Returns the HostUsage CPU of the resource .
	public Float getCpu_overall_usage_mhz() {
		return cpu_overall_usage_mhz;
	}

	// ---------------------------------------------------------------------------
	//Sets the HostUsage CPU of the resource.
	public void setCpu_overall_usage_mhz(Float cpu_overall_usage_mhz) {
		this.cpu_overall_usage_mhz = cpu_overall_usage_mhz;
	}
	// ---------------------------------------------------------------------------
	//Returns the Mem_overall_usage in MB of the resource .
	public Float getMem_overall_usage_mb() {
		// Returns bytes once populateFrom or calcMem_overall_usage_in_bytes has run on a non-null
		// value, and megabytes before that.
		return mem_overall_usage_mb;
	}

	// ---------------------------------------------------------------------------
	//Sets the Mem _total_usage in MB of the resource.
	public void setMem_overall_usage_mb(Float mem_overall_usage_mb) {
		// Also the write path of calcMem_overall_usage_in_bytes, which stores bytes here.
		this.mem_overall_usage_mb = mem_overall_usage_mb;
	}
	// ---------------------------------------------------------------------------
	//getM_GatherTime
	public Long getM_GatherTime() {
		return m_GatherTime;
	}

	// ---------------------------------------------------------------------------
	//setM_GatherTime
	public void setM_GatherTime(Long gatherTime) {
		m_GatherTime = gatherTime;
	}

	public final Integer getHba_fc_count() {
		return hba_fc_count;
	}

	public final void setHba_fc_count(Integer hba_fc_count) {
		this.hba_fc_count = hba_fc_count;
	}

	public final Integer getHba_iScsi_count() {
		return hba_iScsi_count;
	}

	public final void setHba_iScsi_count(Integer hba_iScsi_count) {
		this.hba_iScsi_count = hba_iScsi_count;
	}

	public final Integer getHba_pScsi_count() {
		return hba_pScsi_count;
	}

	public final void setHba_pScsi_count(Integer hba_sas_count) {
		this.hba_pScsi_count = hba_sas_count;
	}
}
