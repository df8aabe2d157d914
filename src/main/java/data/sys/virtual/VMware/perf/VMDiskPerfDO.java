/*
 * Carries one VM disk sample and derives VM-level figures from the inherited per-disk counters.
 * populateFrom accepts only a VMDiskPerfDO with a disk name and copies it through the inherited
 * populate. It then multiplies the KB read and write rates by 1024 in place. For the "_Total" row
 * it rescales the copied vm_usage; for other rows it rebuilds vm_usage and vm_reads_writes_per_sec
 * from the converted counters. The latency, sample-time and gather-time fields are plain holders.
 */
package data.sys.virtual.VMware.perf;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;
import com.tektools.datamodel.dmo.perf.DiskPerfDO;

public class VMDiskPerfDO extends DiskPerfDO implements TekObject, VMPerfDO {

	private static final long serialVersionUID = -7627426436926639632L;

	private Float vm_usage;

	private Float vm_reads_writes_per_sec;
	private Float vm_reads_per_sec;
	private Float vm_writes_per_sec;

	private Float vm_disk_reads_per_sec_in_kb;
	private Float vm_disk_writes_per_sec_in_kb;

	private Long deviceLatency;
	private Long readLatency;
	private Long writeLatency;
	private Long queueLatency;
	
	private Long sampleTime = null;
	private Long m_GatherTime;
	private Boolean vmDataFlag;

	public Float getVm_usage() {
		return vm_usage;
	}

	public void setVm_usage(Float vmUsage) {
		vm_usage = vmUsage;
	}

	public DataModel populateFrom(TekObject tekObj) {

		// Null is returned when the argument is not a VMDiskPerfDO or has no disk name. In that
		// case no conversion runs.
		DataModel retVal = null;

		if (tekObj instanceof VMDiskPerfDO) {
			DiskPerfDO disk = (DiskPerfDO) tekObj;

			if (disk.getCmn_disk_name() != null) {
				// The check ignores case. The "_Total" row keeps its copied vm_usage and only
				// multiplies it by 1024, rather than summing the read and write rates.
				if (disk.getCmn_disk_name().equalsIgnoreCase("_Total")) {
					retVal = populate(true, tekObj);

					calc_vm_disk_reads_per_sec_in_bytes
					(getCmn_disk_reads_per_sec_in_kb());
					calc_vm_disk_writes_per_sec_in_bytes
					(getCmn_disk_writes_per_sec_in_kb());
					calc_vm_usage_in_bytes(getVm_usage());
				} else {
					retVal = populate(false, tekObj);

					// The results are written back into the same cmn_*_in_kb fields, so 2 KB/s
					// becomes 2048 even though the field name still says kb.
					calc_vm_disk_reads_per_sec_in_bytes
					(getCmn_disk_reads_per_sec_in_kb());
					calc_vm_disk_writes_per_sec_in_bytes
					(getCmn_disk_writes_per_sec_in_kb());
					// This must come after the two conversions. With reads of 2 and writes of 3,
					// vm_usage becomes 2048 + 3072 = 5120, not 5.
					calc_vm_usage(getCmn_disk_reads_per_sec_in_kb(),
							getCmn_disk_writes_per_sec_in_kb());
					// These per-second counts are summed without any scaling, so 10 reads and 4
					// writes give 14.
					calc_vm_reads_writes_per_sec(
							getCmn_disk_reads_per_sec(),
							getCmn_disk_writes_per_sec());
				}
			}
		}

		return retVal;
	}

	public Float getVm_reads_per_sec() {
		// The value is derived each time from cmn_disk_reads_per_sec divided by 20 and rounded,
		// not taken from the vm_reads_per_sec field. For example, 250 gives 12.5, which rounds to
		// 13.0; null gives null.
		if (getCmn_disk_reads_per_sec() != null) {
			return new Float(
					Math.round(getCmn_disk_reads_per_sec() / 20));
		}

		return null;
	}

	public void setVm_reads_per_sec(Float vmReadsPerSec) {
		vm_reads_per_sec = vmReadsPerSec;
	}

	public Float getVm_writes_per_sec() {
		// Derived the same way from the write counter: 90/20 is 4.5, which rounds to 5.0.
		if (getCmn_disk_writes_per_sec() != null) {
			return new Float(
					Math.round(getCmn_disk_writes_per_sec() / 20));
		}

		return null;
	}

	public void setVm_writes_per_sec(Float vmWritesPerSec) {
		vm_writes_per_sec = vmWritesPerSec;
	}

	public Float getVm_disk_reads_per_sec_in_kb() {
		return vm_disk_reads_per_sec_in_kb;
	}

	public void setVm_disk_reads_per_sec_in_kb(Float vmDiskReadsPerSec) {
		vm_disk_reads_per_sec_in_kb = vmDiskReadsPerSec;
	}

	public Float getVm_disk_writes_per_sec_in_kb() {
		return vm_disk_writes_per_sec_in_kb;
	}

	public void setVm_disk_writes_per_sec_in_kb(Float vmDiskWritesPerSec) {
		vm_disk_writes_per_sec_in_kb = vmDiskWritesPerSec;
	}

	public Long getSampleTime() {
		return sampleTime;
	}

	public void setSampleTime(Long sampleTime) {
		this.sampleTime = sampleTime;
	}

	@Override
	public Boolean getVmDataFlag() {
		return vmDataFlag;
	}

	@Override
	public void setVmDataFlag(Boolean vmDataFlag) {
		this.vmDataFlag = vmDataFlag;
	}
	
	
	public void calc_vm_disk_reads_per_sec_in_bytes(Float disk_reads_per_sec_in_kb)
	{
		if(disk_reads_per_sec_in_kb != null)
		{
			// The input is multiplied by 1024 and stored back into the KB field. A null input
			// leaves the field as it was.
			Float fBytes = new Float(disk_reads_per_sec_in_kb*1024);
			setCmn_disk_reads_per_sec_in_kb(fBytes);
		}
	}
	
	public void calc_vm_disk_writes_per_sec_in_bytes(Float disk_writes_per_sec_in_kb)
	{
		if(disk_writes_per_sec_in_kb != null)
		{
			Float fBytes = new Float(disk_writes_per_sec_in_kb*1024);
			setCmn_disk_writes_per_sec_in_kb(fBytes);
		}
	}
	
	public void calc_vm_usage_in_bytes(Float vm_usage_in_kb)
	{
		if(vm_usage_in_kb != null)
		{
			// This scales vm_usage in place, so 5.0 becomes 5120.0. Calling it twice would
			// multiply by 1024 again.
			Float fBytes = new Float(vm_usage_in_kb*1024);
			setVm_usage(fBytes);
		}	
	}
	
	public void calc_vm_usage(Float vm_disk_reads_per_sec_in_kb_orig, Float vm_disk_writes_per_sec_in_kb_orig)
	{
		// The result starts at 0, so when both inputs are null vm_usage is set to 0 rather than
		// null. When one input is null, the other input is stored alone.
		Float fBytes = new Float(0);
		
		if(vm_disk_reads_per_sec_in_kb_orig != null)
		{
			fBytes = vm_disk_reads_per_sec_in_kb_orig;
			
			if(vm_disk_writes_per_sec_in_kb_orig != null)
			{
				fBytes = new Float(fBytes.floatValue() + vm_disk_writes_per_sec_in_kb_orig.floatValue()) ;
			}
		}
		else
		{
			if(vm_disk_writes_per_sec_in_kb_orig != null)
			{
				fBytes = vm_disk_writes_per_sec_in_kb_orig;
				
				if(vm_disk_reads_per_sec_in_kb_orig != null)
				{
					fBytes = new Float(fBytes.floatValue() + vm_disk_reads_per_sec_in_kb_orig.floatValue()) ;
				}
			}
		}
		
		setVm_usage(fBytes);
	}
	
	public void calc_vm_reads_writes_per_sec(Float vm_disk_reads_per_sec_in_orig, Float vm_disk_writes_per_sec_in_orig)
	{
		// The same rules apply as in calc_vm_usage: both null gives 0, one null gives the other
		// value, and both present gives their sum.
		Float fTotal = new Float(0);
		
		if(vm_disk_reads_per_sec_in_orig != null)
		{
			fTotal = vm_disk_reads_per_sec_in_orig;
			
			if(vm_disk_writes_per_sec_in_orig != null)
			{
				fTotal = new Float(fTotal.floatValue() + vm_disk_writes_per_sec_in_orig.floatValue()) ;
			}
		}
		else
		{
			if(vm_disk_writes_per_sec_in_orig != null)
			{
				fTotal = vm_disk_writes_per_sec_in_orig;
				
				if(vm_disk_reads_per_sec_in_orig != null)
				{
					fTotal = new Float(fTotal.floatValue() + vm_disk_reads_per_sec_in_orig.floatValue()) ;
				}
			}
		}
		
		setVm_reads_writes_per_sec(fTotal);
	}

	public Float getVm_reads_writes_per_sec() {
		return vm_reads_writes_per_sec;
	}

	public void setVm_reads_writes_per_sec(Float vmReadsWritesPerSec) {
		vm_reads_writes_per_sec = vmReadsWritesPerSec;
	}

	
	public Long getM_GatherTime() {
		return m_GatherTime;
	}

	
	public void setM_GatherTime(Long gatherTime) {
		m_GatherTime = gatherTime;
	}

	public Long getDeviceLatency() {
		return deviceLatency;
	}

	public void setDeviceLatency(Long deviceLatency) {
		this.deviceLatency = deviceLatency;
	}

	public Long getReadLatency() {
		return readLatency;
	}

	public void setReadLatency(Long readLatency) {
		this.readLatency = readLatency;
	}

	public Long getWriteLatency() {
		return writeLatency;
	}

	public void setWriteLatency(Long writeLatency) {
		this.writeLatency = writeLatency;
	}

	public Long getQueueLatency() {
		return queueLatency;
	}

	public void setQueueLatency(Long queueLatency) {
		this.queueLatency = queueLatency;
	}

}
