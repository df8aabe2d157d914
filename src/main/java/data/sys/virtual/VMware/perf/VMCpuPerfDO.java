/*
 * Carries one VM CPU sample: usage in MHz, the used, guaranteed, extra and ready figures, sample
 * and gather times, and a VM data flag. populateFrom accepts only a VMCpuPerfDO that has a cpu id.
 * It hands the copy to the inherited populate, flagging the "_Total" row, and then rescales
 * cmn_cpu_busy into a percentage. If vm_usage_mhz is set beforehand, it decides what an
 * out-of-range busy value becomes.
 */
package data.sys.virtual.VMware.perf;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;
import com.tektools.datamodel.dmo.perf.CpuPerfDO;

public class VMCpuPerfDO extends CpuPerfDO implements TekObject, VMPerfDO {

	private static final long serialVersionUID = 1L;
	private Float vm_usage_mhz;
	private Float vm_used;
	private Float vm_guaranteed;
	private Float vm_extra;
	private Float vm_ready;
	private Long sampleTime;
	private Long m_GatherTime;
	private Boolean vmDataFlag;

	public final DataModel populateFrom(TekObject tekObj) {
		// This stays null, and null is returned, when the argument is not a VMCpuPerfDO or its
		// cmn_cpu_id is null. In that case no rescaling happens.
		DataModel retVal = null;

		if (tekObj instanceof VMCpuPerfDO) {
			CpuPerfDO cpu = (CpuPerfDO) tekObj;

			if (cpu.getCmn_cpu_id() != null) {
				// The comparison ignores case, so "_TOTAL" also counts as the total row and is
				// passed to populate with true.
				if (cpu.getCmn_cpu_id().equalsIgnoreCase("_Total")) {
					retVal = populate(true, tekObj);
				} else {
					retVal = populate(false, tekObj);
				}

				// This runs after populate so that it rescales the busy value that was just copied
				// in, not an earlier one.
				calc_cpu_usage_in_percentage_in_hundreds(getCmn_cpu_busy());

			}
		}

		return retVal;
	}

	public Float getVm_used() {
		return vm_used;
	}

	public void setVm_used(Float vmUsed) {
		vm_used = vmUsed;
	}

	public Float getVm_guaranteed() {
		return vm_guaranteed;
	}

	public void setVm_guaranteed(Float vmGuaranteed) {
		vm_guaranteed = vmGuaranteed;
	}

	public Float getVm_extra() {
		return vm_extra;
	}

	public void setVm_extra(Float vmExtra) {
		vm_extra = vmExtra;
	}

	public Float getVm_ready() {
		return vm_ready;
	}

	public void setVm_ready(Float vmReady) {
		vm_ready = vmReady;
	}

	public Float getVm_usage_mhz() {
		return vm_usage_mhz;
	}

	public Long getSampleTime() {
		return sampleTime;
	}

	public void setSampleTime(Long sampleTime) {
		this.sampleTime = sampleTime;
	}

	public void setVm_usage_mhz(Float vmUsageMhz) {
		vm_usage_mhz = vmUsageMhz;
	}

	@Override
	public Boolean getVmDataFlag() {
		return vmDataFlag;
	}

	@Override
	public void setVmDataFlag(Boolean vmDataFlag) {
		this.vmDataFlag = vmDataFlag;
	}
	
	public void calc_cpu_usage_in_percentage_in_hundreds(Float cpu_usage_in_percentage_orig)
	{
		if(cpu_usage_in_percentage_orig != null)
		{

			Float percentage = null;
			
			// values above 100 percent are replaced by 99.99 if there is usage, otherwise by 0
			if((cpu_usage_in_percentage_orig/100) <= 100)
			{
			    percentage = new Float(cpu_usage_in_percentage_orig.floatValue()/100);
			}
			else
			{
				// The result depends on vm_usage_mhz as it stands when this method is called: a
				// positive value gives 99.99, while null or zero gives 0.0.
				if((getVm_usage_mhz() != null) && (getVm_usage_mhz()>0))
				{
					percentage = new Float(99.99);
				}	
				else
				{
					percentage = new Float(0.0);
				}
				
			}
			
			
			setCmn_cpu_busy(percentage);
		}
	}
	
	public Long getM_GatherTime() {
		return m_GatherTime;
	}

	
	public void setM_GatherTime(Long gatherTime) {
		m_GatherTime = gatherTime;
	}
	
	
}
