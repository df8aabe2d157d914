package com.vmware.vim25;

public class ArrayOfPerfCounterInfo {
    private PerfCounterInfo[] perfCounterInfo;

    public ArrayOfPerfCounterInfo() {
    }

    public PerfCounterInfo[] getPerfCounterInfo() {
        return perfCounterInfo;
    }

    public void setPerfCounterInfo(PerfCounterInfo[] perfCounterInfo) {
        this.perfCounterInfo = perfCounterInfo;
    }
}
