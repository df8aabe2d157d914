package com.vmware.vim25;

public class HostMultipathInfo {
    private HostMultipathInfoLogicalUnit[] lun;

    public HostMultipathInfo() {
    }

    public HostMultipathInfoLogicalUnit[] getLun() {
        return lun;
    }

    public void setLun(HostMultipathInfoLogicalUnit[] lun) {
        this.lun = lun;
    }
}
