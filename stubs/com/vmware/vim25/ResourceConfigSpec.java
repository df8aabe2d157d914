package com.vmware.vim25;

public class ResourceConfigSpec {
    private ManagedObjectReference entity;
    private String changeVersion;
    private java.util.Calendar lastModified;
    private ResourceAllocationInfo memoryAllocation;
    private ResourceAllocationInfo cpuAllocation;

    public ResourceConfigSpec() {
    }

    public ManagedObjectReference getEntity() {
        return entity;
    }

    public void setEntity(ManagedObjectReference entity) {
        this.entity = entity;
    }

    public String getChangeVersion() {
        return changeVersion;
    }

    public void setChangeVersion(String changeVersion) {
        this.changeVersion = changeVersion;
    }

    public java.util.Calendar getLastModified() {
        return lastModified;
    }

    public void setLastModified(java.util.Calendar lastModified) {
        this.lastModified = lastModified;
    }

    public ResourceAllocationInfo getMemoryAllocation() {
        return memoryAllocation;
    }

    public void setMemoryAllocation(ResourceAllocationInfo memoryAllocation) {
        this.memoryAllocation = memoryAllocation;
    }

    public ResourceAllocationInfo getCpuAllocation() {
        return cpuAllocation;
    }

    public void setCpuAllocation(ResourceAllocationInfo cpuAllocation) {
        this.cpuAllocation = cpuAllocation;
    }
}
