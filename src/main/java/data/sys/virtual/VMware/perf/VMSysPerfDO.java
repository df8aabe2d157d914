/*
 * Holds one VM system performance sample, keyed by its source id, with uptime and heartbeat
 * values, sample and gather times, and the VM data flag required by VMPerfDO. populateFrom brings
 * in a received object's values. It accepts only another VMSysPerfDO and always returns this
 * object.
 */
package data.sys.virtual.VMware.perf;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;
import com.tektools.datamodel.dmo.perf.PerfDO;

import org.apache.log4j.Logger;

public class VMSysPerfDO extends PerfDO implements TekObject, VMPerfDO {
	private static final long serialVersionUID = 1L;
	
	private static final String CLASS_NAME_PREFIX = "VmWareSysPerfDO: ";
	
	private String sourceId;
	private Float vm_sys_uptime;
	private Float vm_sys_heartbeats;
	
	private Long sampleTime;
	private Long m_GatherTime;
	
	private Boolean vmDataFlag;
	
	/**
	 * The key is the source id alone, so it is null until setSourceId is called.
	 */
	@Override
	public String getKey() {
		return sourceId;
	}
	
	/**
	 * Looks up a fresh Logger on every call. Null or any other type fails the instanceof test, is
	 * logged as an error, and nothing is copied. This object is still returned, so callers cannot
	 * tell the two outcomes apart by the return value.
	 */
	public final DataModel populateFrom(TekObject tekObj)
	{
		Logger logger = Logger.getLogger(VMSysPerfDO.class.getName());
		
		if(tekObj instanceof VMSysPerfDO) 
		{
			if ( logger.isDebugEnabled() )
				logger.debug(CLASS_NAME_PREFIX + "Received TekObject -> " + tekObj);

			VMSysPerfDO sysPerf = (VMSysPerfDO) tekObj;
			copyProperties(this, sysPerf);
		}
		else
			logger.error(CLASS_NAME_PREFIX + "Received unexpected TekObject -> " + tekObj);
		
		
		return this;
	}
	
	public String getSourceId() {
		return sourceId;
	}
	public void setSourceId(String source) {
		this.sourceId = source;
	}
	
	public Long getSampleTime() {
		return sampleTime;
	}
	public void setSampleTime(Long sampleTime) {
		this.sampleTime = sampleTime;
	}
	
	public Float getVm_sys_heartbeats() {
		return vm_sys_heartbeats;
	}
	
	public void setVm_sys_heartbeats(Float vm_sys_heartbeats) {
		this.vm_sys_heartbeats = vm_sys_heartbeats;
	}
	
	public Float getVm_sys_uptime() {
		return vm_sys_uptime;
	}
	
	public void setVm_sys_uptime(Float vm_sys_uptime) {
		this.vm_sys_uptime = vm_sys_uptime;
	}
	
	@Override
	public Boolean getVmDataFlag() {
		return vmDataFlag;
	}

	@Override
	public void setVmDataFlag(Boolean vmDataFlag) {
		this.vmDataFlag = vmDataFlag;
	}

	public Long getM_GatherTime() {
		return m_GatherTime;
	}

	public void setM_GatherTime(Long gatherTime) {
		m_GatherTime = gatherTime;
	}
}
