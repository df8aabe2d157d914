package com.vmware.vim25;

public class HostInternetScsiHba extends HostHostBusAdapter {
    private String iScsiName;

    public HostInternetScsiHba() {
    }

    public String getIScsiName() {
        return iScsiName;
    }

    public void setIScsiName(String iScsiName) {
        this.iScsiName = iScsiName;
    }
}
