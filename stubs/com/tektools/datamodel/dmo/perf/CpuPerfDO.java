// Stand-in for the agent framework's CPU performance data-object base: the common (cmn_*) properties.
package com.tektools.datamodel.dmo.perf;

public abstract class CpuPerfDO extends PerfDO {

	private static final long serialVersionUID = 1L;

	private String cmn_cpu_id;
	private Float cmn_cpu_busy;
	private Float cmn_cpu_sys;
	private Float cmn_cpu_wait;
	private Float cmn_cpu_idle;

	public String getKey() {
		return cmn_cpu_id;
	}

	public String getCmn_cpu_id() {
		return cmn_cpu_id;
	}

	public void setCmn_cpu_id(String cmn_cpu_id) {
		this.cmn_cpu_id = cmn_cpu_id;
	}

	public Float getCmn_cpu_busy() {
		return cmn_cpu_busy;
	}

	public void setCmn_cpu_busy(Float cmn_cpu_busy) {
		this.cmn_cpu_busy = cmn_cpu_busy;
	}

	public Float getCmn_cpu_sys() {
		return cmn_cpu_sys;
	}

	public void setCmn_cpu_sys(Float cmn_cpu_sys) {
		this.cmn_cpu_sys = cmn_cpu_sys;
	}

	public Float getCmn_cpu_wait() {
		return cmn_cpu_wait;
	}

	public void setCmn_cpu_wait(Float cmn_cpu_wait) {
		this.cmn_cpu_wait = cmn_cpu_wait;
	}

	public Float getCmn_cpu_idle() {
		return cmn_cpu_idle;
	}

	public void setCmn_cpu_idle(Float cmn_cpu_idle) {
		this.cmn_cpu_idle = cmn_cpu_idle;
	}
}
