package com.vmware.vim25;

public class PerfMetricSeries {
    private PerfMetricId id;

    public PerfMetricSeries() {
    }

    public PerfMetricId getId() {
        return id;
    }

    public void setId(PerfMetricId id) {
        this.id = id;
    }
}
