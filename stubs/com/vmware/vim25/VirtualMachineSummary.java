package com.vmware.vim25;

/**
 * Lacks the SDK bean's vm reference, storage summary and customValue array.
 */
public class VirtualMachineSummary {
    private VirtualMachineRuntimeInfo runtime;
    private ManagedEntityStatus overallStatus;
    private VirtualMachineConfigSummary config;
    private VirtualMachineQuickStats quickStats;
    private VirtualMachineGuestSummary guest;

    public VirtualMachineSummary() {
    }

    public VirtualMachineRuntimeInfo getRuntime() {
        return runtime;
    }

    public void setRuntime(VirtualMachineRuntimeInfo runtime) {
        this.runtime = runtime;
    }

    public ManagedEntityStatus getOverallStatus() {
        return overallStatus;
    }

    public void setOverallStatus(ManagedEntityStatus overallStatus) {
        this.overallStatus = overallStatus;
    }

    public VirtualMachineConfigSummary getConfig() {
        return config;
    }

    public void setConfig(VirtualMachineConfigSummary config) {
        this.config = config;
    }

    public VirtualMachineQuickStats getQuickStats() {
        return quickStats;
    }

    public void setQuickStats(VirtualMachineQuickStats quickStats) {
        this.quickStats = quickStats;
    }

    public VirtualMachineGuestSummary getGuest() {
        return guest;
    }

    public void setGuest(VirtualMachineGuestSummary guest) {
        this.guest = guest;
    }
}
