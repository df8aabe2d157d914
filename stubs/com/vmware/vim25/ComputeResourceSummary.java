package com.vmware.vim25;

/**
 * This stub has no numHosts, numEffectiveHosts or overallStatus fields, which the vSphere API
 * class has.
 */
public class ComputeResourceSummary {
    private int effectiveCpu;
    private long effectiveMemory;
    private short numCpuCores;
    private short numCpuThreads;
    private int totalCpu;
    private long totalMemory;

    public ComputeResourceSummary() {
    }

    public int getEffectiveCpu() {
        return effectiveCpu;
    }

    public void setEffectiveCpu(int effectiveCpu) {
        this.effectiveCpu = effectiveCpu;
    }

    public long getEffectiveMemory() {
        return effectiveMemory;
    }

    public void setEffectiveMemory(long effectiveMemory) {
        this.effectiveMemory = effectiveMemory;
    }

    public short getNumCpuCores() {
        return numCpuCores;
    }

    public void setNumCpuCores(short numCpuCores) {
        this.numCpuCores = numCpuCores;
    }

    public short getNumCpuThreads() {
        return numCpuThreads;
    }

    public void setNumCpuThreads(short numCpuThreads) {
        this.numCpuThreads = numCpuThreads;
    }

    public int getTotalCpu() {
        return totalCpu;
    }

    public void setTotalCpu(int totalCpu) {
        this.totalCpu = totalCpu;
    }

    public long getTotalMemory() {
        return totalMemory;
    }

    public void setTotalMemory(long totalMemory) {
        this.totalMemory = totalMemory;
    }
}
