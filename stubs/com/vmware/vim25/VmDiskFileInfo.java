package com.vmware.vim25;

/**
 * Lacks the SDK bean's diskType and hardwareVersion.
 */
public class VmDiskFileInfo extends FileInfo {
    private Long capacityKb;
    private Boolean thin;

    public VmDiskFileInfo() {
    }

    public Long getCapacityKb() {
        return capacityKb;
    }

    public void setCapacityKb(Long capacityKb) {
        this.capacityKb = capacityKb;
    }

    public Boolean getThin() {
        return thin;
    }

    public void setThin(Boolean thin) {
        this.thin = thin;
    }
}
