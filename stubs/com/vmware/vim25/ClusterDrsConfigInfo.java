package com.vmware.vim25;

/**
 * This stub has no enableVmBehaviorOverrides or option fields, which the vSphere API class has.
 */
public class ClusterDrsConfigInfo {
    private Integer vmotionRate;
    private DrsBehavior defaultVmBehavior;
    private Boolean enabled;

    public ClusterDrsConfigInfo() {
    }

    public Integer getVmotionRate() {
        return vmotionRate;
    }

    public void setVmotionRate(Integer vmotionRate) {
        this.vmotionRate = vmotionRate;
    }

    public DrsBehavior getDefaultVmBehavior() {
        return defaultVmBehavior;
    }

    public void setDefaultVmBehavior(DrsBehavior defaultVmBehavior) {
        this.defaultVmBehavior = defaultVmBehavior;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
