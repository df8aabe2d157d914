// Stand-in for the agent framework's network performance data-object base: the common (cmn_*) properties.
package com.tektools.datamodel.dmo.perf;

public abstract class NetPerfDO extends PerfDO {

	private static final long serialVersionUID = 1L;

	private String cmn_net_interface_name;
	private Float cmn_net_packets_in_per_sec;
	private Float cmn_net_packets_out_per_sec;
	private Float cmn_net_bytes_in_per_sec;
	private Float cmn_net_bytes_out_per_sec;

	public String getKey() {
		return cmn_net_interface_name;
	}

	public String getCmn_net_interface_name() {
		return cmn_net_interface_name;
	}

	public void setCmn_net_interface_name(String cmn_net_interface_name) {
		this.cmn_net_interface_name = cmn_net_interface_name;
	}

	public Float getCmn_net_packets_in_per_sec() {
		return cmn_net_packets_in_per_sec;
	}

	public void setCmn_net_packets_in_per_sec(Float cmn_net_packets_in_per_sec) {
		this.cmn_net_packets_in_per_sec = cmn_net_packets_in_per_sec;
	}

	public Float getCmn_net_packets_out_per_sec() {
		return cmn_net_packets_out_per_sec;
	}

	public void setCmn_net_packets_out_per_sec(Float cmn_net_packets_out_per_sec) {
		this.cmn_net_packets_out_per_sec = cmn_net_packets_out_per_sec;
	}

	public Float getCmn_net_bytes_in_per_sec() {
		return cmn_net_bytes_in_per_sec;
	}

	public void setCmn_net_bytes_in_per_sec(Float cmn_net_bytes_in_per_sec) {
		this.cmn_net_bytes_in_per_sec = cmn_net_bytes_in_per_sec;
	}

	public Float getCmn_net_bytes_out_per_sec() {
		return cmn_net_bytes_out_per_sec;
	}

	public void setCmn_net_bytes_out_per_sec(Float cmn_net_bytes_out_per_sec) {
		this.cmn_net_bytes_out_per_sec = cmn_net_bytes_out_per_sec;
	}
}
