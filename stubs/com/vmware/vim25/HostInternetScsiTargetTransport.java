package com.vmware.vim25;

public class HostInternetScsiTargetTransport extends HostTargetTransport {
    private String iScsiName;

    public HostInternetScsiTargetTransport() {
    }

    public String getIScsiName() {
        return iScsiName;
    }

    public void setIScsiName(String iScsiName) {
        this.iScsiName = iScsiName;
    }
}
