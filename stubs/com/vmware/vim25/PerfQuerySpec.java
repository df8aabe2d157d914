package com.vmware.vim25;

/**
 * Has no startTime or endTime, unlike the vim25 SDK class, so no time range can be set.
 */
public class PerfQuerySpec {
    private ManagedObjectReference entity;
    private Integer intervalId;
    private String format;
    private Integer maxSample;
    private PerfMetricId[] metricId;

    public PerfQuerySpec() {
    }

    public ManagedObjectReference getEntity() {
        return entity;
    }

    public void setEntity(ManagedObjectReference entity) {
        this.entity = entity;
    }

    public Integer getIntervalId() {
        return intervalId;
    }

    public void setIntervalId(Integer intervalId) {
        this.intervalId = intervalId;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public Integer getMaxSample() {
        return maxSample;
    }

    public void setMaxSample(Integer maxSample) {
        this.maxSample = maxSample;
    }

    public PerfMetricId[] getMetricId() {
        return metricId;
    }

    public void setMetricId(PerfMetricId[] metricId) {
        this.metricId = metricId;
    }
}
