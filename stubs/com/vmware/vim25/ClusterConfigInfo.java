package com.vmware.vim25;

/**
 * This stub lacks the vSphere API's dasVmConfig, drsVmConfig and rule.
 */
public class ClusterConfigInfo {
    private ClusterDasConfigInfo dasConfig;
    private ClusterDrsConfigInfo drsConfig;

    public ClusterConfigInfo() {
    }

    public ClusterDasConfigInfo getDasConfig() {
        return dasConfig;
    }

    public void setDasConfig(ClusterDasConfigInfo dasConfig) {
        this.dasConfig = dasConfig;
    }

    public ClusterDrsConfigInfo getDrsConfig() {
        return drsConfig;
    }

    public void setDrsConfig(ClusterDrsConfigInfo drsConfig) {
        this.drsConfig = drsConfig;
    }
}
