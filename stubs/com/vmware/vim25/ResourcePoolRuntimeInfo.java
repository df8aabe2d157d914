package com.vmware.vim25;

/**
 * Has no overallStatus field, unlike the vim25 SDK class.
 */
public class ResourcePoolRuntimeInfo {
    private ResourcePoolResourceUsage cpu;
    private ResourcePoolResourceUsage memory;

    public ResourcePoolRuntimeInfo() {
    }

    public ResourcePoolResourceUsage getCpu() {
        return cpu;
    }

    public void setCpu(ResourcePoolResourceUsage cpu) {
        this.cpu = cpu;
    }

    public ResourcePoolResourceUsage getMemory() {
        return memory;
    }

    public void setMemory(ResourcePoolResourceUsage memory) {
        this.memory = memory;
    }
}
