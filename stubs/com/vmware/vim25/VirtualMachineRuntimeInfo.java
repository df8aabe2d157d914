package com.vmware.vim25;

/**
 * Lacks the SDK bean's host reference, question and suspendTime, so nothing here tells which host
 * runs the machine.
 */
public class VirtualMachineRuntimeInfo {
    private VirtualMachinePowerState powerState;
    private java.util.Calendar bootTime;
    private VirtualMachineConnectionState connectionState;
    private Integer maxCpuUsage;
    private Integer maxMemoryUsage;
    private Long memoryOverhead;

    public VirtualMachineRuntimeInfo() {
    }

    public VirtualMachinePowerState getPowerState() {
        return powerState;
    }

    public void setPowerState(VirtualMachinePowerState powerState) {
        this.powerState = powerState;
    }

    public java.util.Calendar getBootTime() {
        return bootTime;
    }

    public void setBootTime(java.util.Calendar bootTime) {
        this.bootTime = bootTime;
    }

    public VirtualMachineConnectionState getConnectionState() {
        return connectionState;
    }

    public void setConnectionState(VirtualMachineConnectionState connectionState) {
        this.connectionState = connectionState;
    }

    public Integer getMaxCpuUsage() {
        return maxCpuUsage;
    }

    public void setMaxCpuUsage(Integer maxCpuUsage) {
        this.maxCpuUsage = maxCpuUsage;
    }

    public Integer getMaxMemoryUsage() {
        return maxMemoryUsage;
    }

    public void setMaxMemoryUsage(Integer maxMemoryUsage) {
        this.maxMemoryUsage = maxMemoryUsage;
    }

    public Long getMemoryOverhead() {
        return memoryOverhead;
    }

    public void setMemoryOverhead(Long memoryOverhead) {
        this.memoryOverhead = memoryOverhead;
    }
}
