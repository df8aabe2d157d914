package com.vmware.vim25;

/**
 * Lacks the vim25 SDK class's controllerKey, unitNumber and connectable fields.
 */
public class VirtualDevice {
    private int key;
    private Description deviceInfo;
    private VirtualDeviceBackingInfo backing;

    public VirtualDevice() {
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public Description getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(Description deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public VirtualDeviceBackingInfo getBacking() {
        return backing;
    }

    public void setBacking(VirtualDeviceBackingInfo backing) {
        this.backing = backing;
    }
}
