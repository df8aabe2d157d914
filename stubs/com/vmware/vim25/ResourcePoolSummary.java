package com.vmware.vim25;

/**
 * Has no name field, unlike the vim25 SDK class.
 */
public class ResourcePoolSummary {
    private ResourceConfigSpec config;
    private ResourcePoolRuntimeInfo runtime;

    public ResourcePoolSummary() {
    }

    public ResourceConfigSpec getConfig() {
        return config;
    }

    public void setConfig(ResourceConfigSpec config) {
        this.config = config;
    }

    public ResourcePoolRuntimeInfo getRuntime() {
        return runtime;
    }

    public void setRuntime(ResourcePoolRuntimeInfo runtime) {
        this.runtime = runtime;
    }
}
