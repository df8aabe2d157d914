// Stand-in for the agent framework's collection-job health helpers: a job summary becomes a
// collection_jobs_summary row of the parser, and a failed job a critical trap.
package com.tektools.utils;

import com.tektools.agent.parser.mock.MockParser;
import com.tektools.kernel.Module;

public class HealthStatusOverviewUtils {

	public static final String RECORD_COLLECTION_JOBS_SUMMARY = "collection_jobs_summary";

	/**
	 * Adds one row, keyed by device, job type and start time, with the fields of
	 * CollectionJobsSummaryDO. None of them is a measure, so none is flagged numeric.
	 */
	public static void persistCollectionJobsSummary(MockParser mp, Integer deviceId, long startTime, long endTime, String jobType,
			int moduleType, int jobStatus, long frequencyInSecs) {
		String pk = deviceId + "_" + jobType + "_" + startTime;
		String rec = RECORD_COLLECTION_JOBS_SUMMARY;
		mp.addValue(rec, pk, "deviceId", String.valueOf(deviceId), false);
		mp.addValue(rec, pk, "startTime", String.valueOf(startTime), false);
		mp.addValue(rec, pk, "endTime", String.valueOf(endTime), false);
		mp.addValue(rec, pk, "jobType", jobType, false);
		mp.addValue(rec, pk, "moduleType", String.valueOf(moduleType), false);
		mp.addValue(rec, pk, "jobStatus", String.valueOf(jobStatus), false);
		mp.addValue(rec, pk, "frequency", String.valueOf(frequencyInSecs), false);
	}

	/**
	 * Sends a critical trap describing the job and its status.
	 */
	public static void sendCollectionJobsStatusTrap(Integer deviceId, long startTime, long endTime, String jobType, int moduleType,
			int jobStatus, long frequencyInSecs) {
		int id = (deviceId == null) ? -1 : deviceId.intValue();
		Module.getTrapProvider().sendCriticalTrap(id, "Collection job " + jobType + " (module type " + moduleType + ") ended with status "
				+ jobStatus + "; started " + startTime + ", ended " + endTime + ", frequency " + frequencyInSecs + " s");
	}
}
