package com.vmware.vim25;

/**
 * Extends Object and holds only lunType, whereas the vim25 SDK class extends HostDevice.
 */
public class ScsiLun {
    private String lunType;

    public ScsiLun() {
    }

    public String getLunType() {
        return lunType;
    }

    public void setLunType(String lunType) {
        this.lunType = lunType;
    }
}
