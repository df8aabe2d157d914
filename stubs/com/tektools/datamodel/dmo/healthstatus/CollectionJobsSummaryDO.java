// Stand-in for the agent framework's collection-job summary data object: one collection job of a
// device (type, start and end, status, frequency).
package com.tektools.datamodel.dmo.healthstatus;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;

public class CollectionJobsSummaryDO extends DataModel implements TekObject {

	private static final long serialVersionUID = 1L;

	private String deviceId;
	private Long startTime;
	private Long endTime;
	private String jobType;
	private Integer moduleType;
	private Integer jobStatus;
	private Long frequency;

	public CollectionJobsSummaryDO() {
	}

	public String getKey() {
		return deviceId + "_" + jobType + "_" + startTime;
	}

	/**
	 * Copies another CollectionJobsSummaryDO; anything else gives null.
	 */
	public DataModel populateFrom(TekObject src) {
		if (!(src instanceof CollectionJobsSummaryDO)) {
			return null;
		}
		copyProperties(this, src);
		return this;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public Long getStartTime() {
		return startTime;
	}

	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}

	public Long getEndTime() {
		return endTime;
	}

	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}

	public String getJobType() {
		return jobType;
	}

	public void setJobType(String jobType) {
		this.jobType = jobType;
	}

	public Integer getModuleType() {
		return moduleType;
	}

	public void setModuleType(Integer moduleType) {
		this.moduleType = moduleType;
	}

	public Integer getJobStatus() {
		return jobStatus;
	}

	public void setJobStatus(Integer jobStatus) {
		this.jobStatus = jobStatus;
	}

	public Long getFrequency() {
		return frequency;
	}

	public void setFrequency(Long frequency) {
		this.frequency = frequency;
	}
}
