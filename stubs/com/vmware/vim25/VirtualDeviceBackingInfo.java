package com.vmware.vim25;

public class VirtualDeviceBackingInfo {

    public VirtualDeviceBackingInfo() {
    }
}
