package data.sys.virtual.VMware.asset;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;

import org.apache.log4j.Logger;

/**
 * Cluster asset data keyed by clusterId. After populateFrom, effective memory is held in bytes.
 */
public class VMClusterAssetDO  extends DataModel implements TekObject {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Class/method name prefix used by loggers.
	 */
	private static final String CLASS_NAME_PREFIX = "HostDO: ";
	private String clusterId;
	private String name;
	private String configStatus;
	private String overallStatus;
	/**
	 * Copied as received; unlike effective memory, it is not converted by populateFrom.
	 */
	private Long total_mem_bytes;
	private Integer total_cpu_mhz;
	private Integer cpu_core_count;
	private Integer cpu_thread_count;
	private Integer effective_cpu_mhz;
	/**
	 * Holds megabytes as received and bytes after populateFrom converts it.
	 */
	private Long effective_mem_bytes;
	private String drs_behaviour_on_Vm;
	private String drs_status;
	private Integer drs_Vmotion_rate;	
	private String ha_admission_control_status;
	private String ha_status;
	private Integer ha_failover_level;
	private Long m_GatherTime;
	
	/**
	 * @see DataModel#getKey()
	 */
	@Override
	public final String getKey() {
		// Null until clusterId is set. Two clusters with the same id share a key.
		return clusterId;
	}
	/**
	 * @see DataModel#populateFrom(TekObject)
	 */
	public final DataModel populateFrom(final TekObject tekObj) {
		Logger logger = Logger.getLogger(VMClusterAssetDO.class.getName());
		DataModel retVal = null;
		if (tekObj instanceof VMClusterAssetDO) {
			if (logger.isDebugEnabled()) {
				logger.debug(CLASS_NAME_PREFIX + "Received TekObject -> " + tekObj);
			}
			VMClusterAssetDO clusterAsset = (VMClusterAssetDO) tekObj;
			copyProperties(this, clusterAsset);
			// The effective memory value arrives in MB and is converted to bytes in place, e.g.
			// 2048 MB becomes 2147483648 bytes. Each call multiplies again, so the conversion must
			// run exactly once per copy.
			calcMem_effective_in_bytes(this.getEffective_mem_bytes());
			retVal = this;
		} else {
			logger.error(CLASS_NAME_PREFIX + "Received unexpected TekObject -> "
			        + tekObj);
        }
        // Gives null for an unexpected type, unlike VMContainerIdentityDO and VMGuestDiskInfoDO,
        // which return this.
        return retVal;
    }

	/**
	 * @return the clusterId
	 */
	public String getClusterId() {
		return clusterId;
	}
	/**
	 * @param clusterId the clusterId to set
	 */
	public void setClusterId(String clusterId) {
		this.clusterId = clusterId;
	}
	
	public void calcMem_effective_in_bytes(Long effective_mem_in_mb) {
		// A null value leaves the field as it is.
		if (effective_mem_in_mb != null) {
			// 1024 * 1024 is computed as an int (1048576) and then multiplied as a long. It
			// overflows only above about 8.8e12 MB.
			Long fBytes = new Long(effective_mem_in_mb.longValue()
					* (1024 * 1024));
			setEffective_mem_bytes(fBytes);
		}
	}
	/**
	 * @return the configStatus
	 */
	public String getConfigStatus() {
		return configStatus;
	}
	/**
	 * @param configStatus the configStatus to set
	 */
	public void setConfigStatus(String configStatus) {
		this.configStatus = configStatus;
	}
	/**
	 * @return the cpu_core_count
	 */
	public Integer getCpu_core_count() {
		return cpu_core_count;
	}
	/**
	 * @param cpu_core_count the cpu_core_count to set
	 */
	public void setCpu_core_count(Integer cpu_core_count) {
		this.cpu_core_count = cpu_core_count;
	}
	/**
	 * @return the cpu_thread_count
	 */
	public Integer getCpu_thread_count() {
		return cpu_thread_count;
	}
	/**
	 * @param cpu_thread_count the cpu_thread_count to set
	 */
	public void setCpu_thread_count(Integer cpu_thread_count) {
		this.cpu_thread_count = cpu_thread_count;
	}
	/**
	 * @return the drs_behaviour_on_Vm
	 */
	public String getDrs_behaviour_on_Vm() {
		return drs_behaviour_on_Vm;
	}
	/**
	 * @param drs_behaviour_on_Vm the drs_behaviour_on_Vm to set
	 */
	public void setDrs_behaviour_on_Vm(String drs_behaviour_on_Vm) {
		this.drs_behaviour_on_Vm = drs_behaviour_on_Vm;
	}
	/**
	 * @return the drs_status
	 */
	public String getDrs_status() {
		return drs_status;
	}
	/**
	 * @param drs_status the drs_status to set
	 */
	public void setDrs_status(String drs_status) {
		this.drs_status = drs_status;
	}
	/**
	 * @return the drs_Vmotion_rate
	 */
	public Integer getDrs_Vmotion_rate() {
		return drs_Vmotion_rate;
	}
	/**
	 * @param drs_Vmotion_rate the drs_Vmotion_rate to set
	 */
	public void setDrs_Vmotion_rate(Integer drs_Vmotion_rate) {
		this.drs_Vmotion_rate = drs_Vmotion_rate;
	}
	/**
	 * @return the effective_cpu_mhz
	 */
	public Integer getEffective_cpu_mhz() {
		return effective_cpu_mhz;
	}
	/**
	 * @param effective_cpu_mhz the effective_cpu_mhz to set
	 */
	public void setEffective_cpu_mhz(Integer effective_cpu_mhz) {
		this.effective_cpu_mhz = effective_cpu_mhz;
	}
	/**
	 * @return the effective_mem_bytes
	 */
	public Long getEffective_mem_bytes() {
		return effective_mem_bytes;
	}
	/**
	 * @param effective_mem_bytes the effective_mem_bytes to set
	 */
	public void setEffective_mem_bytes(Long effective_mem_bytes) {
		this.effective_mem_bytes = effective_mem_bytes;
	}
	/**
	 * @return the ha_admission_control_status
	 */
	public String getHa_admission_control_status() {
		return ha_admission_control_status;
	}
	/**
	 * @param ha_admission_control_status the ha_admission_control_status to set
	 */
	public void setHa_admission_control_status(String ha_admission_control_status) {
		this.ha_admission_control_status = ha_admission_control_status;
	}
	/**
	 * @return the ha_failover_level
	 */
	public Integer getHa_failover_level() {
		return ha_failover_level;
	}
	/**
	 * @param ha_failover_level the ha_failover_level to set
	 */
	public void setHa_failover_level(Integer ha_failover_level) {
		this.ha_failover_level = ha_failover_level;
	}
	/**
	 * @return the ha_status
	 */
	public String getHa_status() {
		return ha_status;
	}
	/**
	 * @param ha_status the ha_status to set
	 */
	public void setHa_status(String ha_status) {
		this.ha_status = ha_status;
	}
	/**
	 * @return the m_GatherTime
	 */
	public Long getM_GatherTime() {
		return m_GatherTime;
	}
	/**
	 * @param gatherTime the m_GatherTime to set
	 */
	public void setM_GatherTime(Long gatherTime) {
		this.m_GatherTime = gatherTime;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return the overallStatus
	 */
	public String getOverallStatus() {
		return overallStatus;
	}
	/**
	 * @param overallStatus the overallStatus to set
	 */
	public void setOverallStatus(String overallStatus) {
		this.overallStatus = overallStatus;
	}
	/**
	 * @return the total_cpu_mhz
	 */
	public Integer getTotal_cpu_mhz() {
		return total_cpu_mhz;
	}
	/**
	 * @param total_cpu_mhz the total_cpu_mhz to set
	 */
	public void setTotal_cpu_mhz(Integer total_cpu_mhz) {
		this.total_cpu_mhz = total_cpu_mhz;
	}
	/**
	 * @return the total_mem_bytes
	 */
	public Long getTotal_mem_bytes() {
		return total_mem_bytes;
	}
	/**
	 * @param total_mem_bytes the total_mem_bytes to set
	 */
	public void setTotal_mem_bytes(Long total_mem_bytes) {
		this.total_mem_bytes = total_mem_bytes;
	}
}
