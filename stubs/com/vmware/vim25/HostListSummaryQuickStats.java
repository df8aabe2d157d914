package com.vmware.vim25;

public class HostListSummaryQuickStats {
    private Integer overallCpuUsage;
    private Integer overallMemoryUsage;

    public HostListSummaryQuickStats() {
    }

    public Integer getOverallCpuUsage() {
        return overallCpuUsage;
    }

    public void setOverallCpuUsage(Integer overallCpuUsage) {
        this.overallCpuUsage = overallCpuUsage;
    }

    public Integer getOverallMemoryUsage() {
        return overallMemoryUsage;
    }

    public void setOverallMemoryUsage(Integer overallMemoryUsage) {
        this.overallMemoryUsage = overallMemoryUsage;
    }
}
