// Stand-in for the agent framework's disk performance data-object base: the common (cmn_*) properties.
package com.tektools.datamodel.dmo.perf;

public abstract class DiskPerfDO extends PerfDO {

	private static final long serialVersionUID = 1L;

	private String cmn_disk_name;
	private Float cmn_disk_reads_per_sec;
	private Float cmn_disk_writes_per_sec;
	private Float cmn_disk_reads_per_sec_in_kb;
	private Float cmn_disk_writes_per_sec_in_kb;

	public String getKey() {
		return cmn_disk_name;
	}

	public String getCmn_disk_name() {
		return cmn_disk_name;
	}

	public void setCmn_disk_name(String cmn_disk_name) {
		this.cmn_disk_name = cmn_disk_name;
	}

	public Float getCmn_disk_reads_per_sec() {
		return cmn_disk_reads_per_sec;
	}

	public void setCmn_disk_reads_per_sec(Float cmn_disk_reads_per_sec) {
		this.cmn_disk_reads_per_sec = cmn_disk_reads_per_sec;
	}

	public Float getCmn_disk_writes_per_sec() {
		return cmn_disk_writes_per_sec;
	}

	public void setCmn_disk_writes_per_sec(Float cmn_disk_writes_per_sec) {
		this.cmn_disk_writes_per_sec = cmn_disk_writes_per_sec;
	}

	public Float getCmn_disk_reads_per_sec_in_kb() {
		return cmn_disk_reads_per_sec_in_kb;
	}

	public void setCmn_disk_reads_per_sec_in_kb(Float cmn_disk_reads_per_sec_in_kb) {
		this.cmn_disk_reads_per_sec_in_kb = cmn_disk_reads_per_sec_in_kb;
	}

	public Float getCmn_disk_writes_per_sec_in_kb() {
		return cmn_disk_writes_per_sec_in_kb;
	}

	public void setCmn_disk_writes_per_sec_in_kb(Float cmn_disk_writes_per_sec_in_kb) {
		this.cmn_disk_writes_per_sec_in_kb = cmn_disk_writes_per_sec_in_kb;
	}
}
