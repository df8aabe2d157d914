/*
 * Holds one network performance sample for a virtual machine interface and, in populateFrom, fills
 * itself from another object of this class through the inherited populate method. On the row whose
 * interface name is _Total, in any case, the usage value is multiplied by 1024; on every other
 * row, usage is set to the sum of the inherited bytes-in and bytes-out rates. The kb-per-second
 * setters also write scaled values into the inherited byte rates, and the packet getters derive
 * their results from the inherited packet rates.
 */
package data.sys.virtual.VMware.perf;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;
import com.tektools.datamodel.dmo.perf.NetPerfDO;

import org.apache.log4j.Logger;

public class VMNetPerfDO extends NetPerfDO implements TekObject, VMPerfDO {
	
	
private static final long serialVersionUID = 1L;
	
	private static final String CLASS_NAME_PREFIX = "VmWareNetPerfDO: ";
	
	private String sourceId;
	private Float vm_net_usage_in_kbps;
	private Float vm_net_kb_in_per_sec;
	private Float vm_net_kb_out_per_sec;
	private Long sampleTime;
	private Boolean vmDataFlag;
	private Long m_GatherTime;
	
	public Long getSampleTime() {
		return sampleTime;
	}

	public void setSampleTime(Long sampleTime) {
		this.sampleTime = sampleTime;
	}
	
	public final DataModel populateFrom(final TekObject tekObj) {
		Logger logger = Logger.getLogger(VMNetPerfDO.class.getName());
		// Stays null when tekObj is null or of another type, or when its interface name is null;
		// in that last case nothing is populated and no error is logged.
		DataModel retVal = null;
		if (tekObj instanceof VMNetPerfDO) {
			VMNetPerfDO net = (VMNetPerfDO) tekObj;
			if (net.getCmn_net_interface_name() != null) {
				if (net.getCmn_net_interface_name()
						.equalsIgnoreCase("_Total")) {
					retVal = populate(true, tekObj);
					calc_vm_usage_in_bytes(getVm_net_usage_in_kbps());
				} else {
					retVal = populate(false, tekObj);
					// Sums byte rates as they are, with no scaling, for example 100.0 in and 50.0
					// out give 150.0.
					calc_vm_usage(getCmn_net_bytes_in_per_sec(), getCmn_net_bytes_out_per_sec());
				}
			}

		} else {
			logger.error(CLASS_NAME_PREFIX + "Received unexpected TekObject -> " + tekObj);
		}

		return retVal;
	}
	
	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}
	
	public Float getVm_net_kb_in_per_sec() 
	{
		return vm_net_kb_in_per_sec;
	}

	public void setVm_net_kb_in_per_sec(Float vm_net_kb_in_per_sec) 
	{
		this.vm_net_kb_in_per_sec = vm_net_kb_in_per_sec;
		if (null != vm_net_kb_in_per_sec) 
		{
			// The fraction is kept, so 1.9 becomes 1945.6. Each call also overwrites the inherited
			// bytes-in value.
			super.setCmn_net_bytes_in_per_sec(new Float(this.vm_net_kb_in_per_sec.floatValue() * 1024L));
		}	
	}
	
	public Float getVm_net_kb_out_per_sec() 
	{
		return vm_net_kb_out_per_sec;
	}

	public void setVm_net_kb_out_per_sec(Float vm_net_kb_out_per_sec) 
	{
		this.vm_net_kb_out_per_sec = vm_net_kb_out_per_sec;
		if (null != vm_net_kb_out_per_sec) 
		{
			// This keeps the fraction the same way as the inbound setter and overwrites the
			// inherited bytes-out value.
			super.setCmn_net_bytes_out_per_sec(new Float(this.vm_net_kb_out_per_sec.floatValue() * 1024L));
		}	
	}
	
	public Float getVm_net_usage_in_kbps() 
	{
		return vm_net_usage_in_kbps;
	}

	public void setVm_net_usage_in_kbps(Float vm_net_usage_in_kbps) 
	{
		this.vm_net_usage_in_kbps = vm_net_usage_in_kbps;
	}
	
	@Override
	public Boolean getVmDataFlag()
	{
		return vmDataFlag;
	}
	
	@Override
	public void setVmDataFlag(Boolean vmDataFlag)
	{
		this.vmDataFlag = vmDataFlag;
	}
	
	public void calc_vm_usage(Float vm_net_kb_in_per_sec_orig, Float vm_net_kb_out_per_sec_orig) 
	{
		// Starts at 0, so when both inputs are null the usage is set to 0.0 rather than left null.
		Float fBytes = new Float(0);
		
		if (null != vm_net_kb_in_per_sec_orig)
		{		
			fBytes = vm_net_kb_in_per_sec_orig;  
			if (null != vm_net_kb_out_per_sec_orig)
			{
				fBytes = new Float(fBytes + vm_net_kb_out_per_sec_orig);
			}
		}
		else
		{
			// With only the outbound value present, for example null and 40.0, usage becomes 40.0.
			if(null != vm_net_kb_out_per_sec_orig)
			{
				fBytes = vm_net_kb_out_per_sec_orig;
				if (null != vm_net_kb_in_per_sec_orig)
				{
					fBytes = new Float(fBytes + vm_net_kb_in_per_sec_orig);
				}
			}
		}
		setVm_net_usage_in_kbps(fBytes);
	}
	
	public void calc_vm_usage_in_bytes (Float vm_usage_in_kb) 
	{
		// A null input leaves usage unchanged; otherwise it is scaled in place, for example 2.5
		// gives 2560.0.
		if (null != vm_usage_in_kb) 
		{
			Float fBytes = new Float(vm_usage_in_kb * 1024);
			setVm_net_usage_in_kbps(fBytes);
		}
	}
	
	
	public Long getM_GatherTime()
	{
		return m_GatherTime;
	}

	public void setM_GatherTime(Long gatherTime)
	{
		m_GatherTime = gatherTime;
	}
	
	public Float getVm_net_packets_in_per_sec() 
	{
		if (getCmn_net_packets_in_per_sec() != null) {
			// Math.round on the float quotient returns an int, so the result is a whole number,
			// for example 45 gives 2.25 and then 2.0; the inherited value itself is unchanged.
			return new Float(Math.round(getCmn_net_packets_in_per_sec() / 20));
		}
		return null;
	}

	public Float getVm_net_packets_out_per_sec()
	{
		// Uses the same division and rounding as the inbound getter, and a null rate gives null.
		if (getCmn_net_packets_out_per_sec() != null) {
			return new Float(Math.round(getCmn_net_packets_out_per_sec() / 20));
		}
		return null;
	}

}
