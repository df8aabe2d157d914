/*
 * Carries one cluster performance sample: effective CPU in MHz, effective memory, a cmn_cpu_id
 * that serves as the key, sample and gather times, and a VM data flag. populateFrom copies another
 * ClusterPerfDO into this instance. It then rescales the copied memory figure through
 * calc_eff_mem_in_bytes, so effective_mem_bytes holds the multiplied value only after populateFrom
 * has run.
 */
package data.sys.virtual.VMware.perf;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;
import com.tektools.datamodel.dmo.perf.PerfDO;

public class ClusterPerfDO extends PerfDO implements TekObject, VMPerfDO {

	private static final long serialVersionUID = 1L;
	private Integer effective_cpu_mhz;
	private Float effective_mem_bytes;
	private String cmn_cpu_id;
	private Long sampleTime;
	private Long m_GatherTime;
	private Boolean vmDataFlag;

	@Override
	public final String getKey() {
		return this.cmn_cpu_id;
	}

	public final DataModel populateFrom(TekObject tekObj) {

		// A null argument or an argument of another type is ignored without logging, and this is
		// returned as it was.
		if (tekObj instanceof ClusterPerfDO) {

			ClusterPerfDO cluster = (ClusterPerfDO) tekObj;
			copyProperties(this, cluster);
			// This must follow copyProperties because it multiplies the value that was just copied
			// in.
			calc_eff_mem_in_bytes(getEffective_mem_bytes());

		}

		return this;
	}

	public Long getM_GatherTime() {
		return m_GatherTime;
	}

	public void setM_GatherTime(Long gatherTime) {
		m_GatherTime = gatherTime;
	}

	public final Integer getEffective_cpu_mhz() {
		return effective_cpu_mhz;
	}

	public final void setEffective_cpu_mhz(Integer effectiveCpuMhz) {
		effective_cpu_mhz = effectiveCpuMhz;
	}

	public final Float getEffective_mem_bytes() {
		return effective_mem_bytes;
	}

	public final void setEffective_mem_bytes(Float effectiveMemBytes) {
		effective_mem_bytes = effectiveMemBytes;
	}

	public final Long getSampleTime() {
		return sampleTime;
	}

	public final void setSampleTime(Long sampleTime) {
		this.sampleTime = sampleTime;
	}

	@Override
	public final Boolean getVmDataFlag() {
		return vmDataFlag;
	}

	@Override
	public final void setVmDataFlag(Boolean vmDataFlag) {
		this.vmDataFlag = vmDataFlag;
	}

	public final String getCmn_cpu_id() {
		return cmn_cpu_id;
	}

	public final void setCmn_cpu_id(String cmnCpuId) {
		cmn_cpu_id = cmnCpuId;
	}
	
	public void calc_eff_mem_in_bytes(Float eff_mem_in_mb_orig)
	{
		if(eff_mem_in_mb_orig != null)
		{
			// Multiplies by 1024*1024, treating the input as megabytes, so 2.0 becomes 2097152.0.
			// A null input leaves the field untouched.
			Float fBytes = new Float(eff_mem_in_mb_orig.floatValue()*1024*1024);
			setEffective_mem_bytes(fBytes);
		}
	}
}
