package com.vmware.vim25;

public class GuestNicInfo {
    private String[] ipAddress;

    public GuestNicInfo() {
    }

    public String[] getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String[] ipAddress) {
        this.ipAddress = ipAddress;
    }
}
