package com.vmware.vim25;

public class PerfMetricIntSeries extends PerfMetricSeries {
    private long[] value;

    public PerfMetricIntSeries() {
    }

    public long[] getValue() {
        return value;
    }

    public void setValue(long[] value) {
        this.value = value;
    }
}
