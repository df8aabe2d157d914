package com.vmware.vim25;

public class HostScsiDisk extends ScsiLun {
    private String canonicalName;
    private String uuid;
    private String vendor;
    private HostDiskDimensionsLba capacity;

    public HostScsiDisk() {
    }

    public String getCanonicalName() {
        return canonicalName;
    }

    public void setCanonicalName(String canonicalName) {
        this.canonicalName = canonicalName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public HostDiskDimensionsLba getCapacity() {
        return capacity;
    }

    public void setCapacity(HostDiskDimensionsLba capacity) {
        this.capacity = capacity;
    }
}
