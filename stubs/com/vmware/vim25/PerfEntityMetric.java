package com.vmware.vim25;

public class PerfEntityMetric extends PerfEntityMetricBase {
    private PerfMetricSeries[] value;
    private PerfSampleInfo[] sampleInfo;

    public PerfEntityMetric() {
    }

    public PerfMetricSeries[] getValue() {
        return value;
    }

    public void setValue(PerfMetricSeries[] value) {
        this.value = value;
    }

    public PerfSampleInfo[] getSampleInfo() {
        return sampleInfo;
    }

    public void setSampleInfo(PerfSampleInfo[] sampleInfo) {
        this.sampleInfo = sampleInfo;
    }
}
