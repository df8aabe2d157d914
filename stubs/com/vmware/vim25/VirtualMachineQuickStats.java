package com.vmware.vim25;

/**
 * Three counters only; the SDK bean also has balloonedMemory and swappedMemory.
 */
public class VirtualMachineQuickStats {
    private Integer guestMemoryUsage;
    private Integer hostMemoryUsage;
    private Integer overallCpuUsage;

    public VirtualMachineQuickStats() {
    }

    public Integer getGuestMemoryUsage() {
        return guestMemoryUsage;
    }

    public void setGuestMemoryUsage(Integer guestMemoryUsage) {
        this.guestMemoryUsage = guestMemoryUsage;
    }

    public Integer getHostMemoryUsage() {
        return hostMemoryUsage;
    }

    public void setHostMemoryUsage(Integer hostMemoryUsage) {
        this.hostMemoryUsage = hostMemoryUsage;
    }

    public Integer getOverallCpuUsage() {
        return overallCpuUsage;
    }

    public void setOverallCpuUsage(Integer overallCpuUsage) {
        this.overallCpuUsage = overallCpuUsage;
    }
}
