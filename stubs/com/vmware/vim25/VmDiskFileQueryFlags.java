package com.vmware.vim25;

/**
 * Lacks the SDK bean's hardwareVersion flag.
 */
public class VmDiskFileQueryFlags {
    private boolean capacityKb;
    private Boolean thin;
    private boolean diskType;

    public VmDiskFileQueryFlags() {
    }

    public boolean isCapacityKb() {
        return capacityKb;
    }

    public void setCapacityKb(boolean capacityKb) {
        this.capacityKb = capacityKb;
    }

    public Boolean getThin() {
        return thin;
    }

    public void setThin(Boolean thin) {
        this.thin = thin;
    }

    public boolean isDiskType() {
        return diskType;
    }

    public void setDiskType(boolean diskType) {
        this.diskType = diskType;
    }
}
