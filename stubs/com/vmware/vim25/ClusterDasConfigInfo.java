package com.vmware.vim25;

/**
 * This stub has no vmMonitoring, hostMonitoring or admissionControlPolicy fields, which the
 * vSphere API class has.
 */
public class ClusterDasConfigInfo {
    private Boolean admissionControlEnabled;
    private Integer failoverLevel;
    private Boolean enabled;

    public ClusterDasConfigInfo() {
    }

    public Boolean getAdmissionControlEnabled() {
        return admissionControlEnabled;
    }

    public void setAdmissionControlEnabled(Boolean admissionControlEnabled) {
        this.admissionControlEnabled = admissionControlEnabled;
    }

    public Integer getFailoverLevel() {
        return failoverLevel;
    }

    public void setFailoverLevel(Integer failoverLevel) {
        this.failoverLevel = failoverLevel;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
