package com.vmware.vim25;

public class HostListSummary {
    private HostHardwareSummary hardware;
    private HostListSummaryQuickStats quickStats;
    private HostRuntimeInfo runtime;

    public HostListSummary() {
    }

    public HostHardwareSummary getHardware() {
        return hardware;
    }

    public void setHardware(HostHardwareSummary hardware) {
        this.hardware = hardware;
    }

    public HostListSummaryQuickStats getQuickStats() {
        return quickStats;
    }

    public void setQuickStats(HostListSummaryQuickStats quickStats) {
        this.quickStats = quickStats;
    }

    public HostRuntimeInfo getRuntime() {
        return runtime;
    }

    public void setRuntime(HostRuntimeInfo runtime) {
        this.runtime = runtime;
    }
}
