package com.vmware.vim25;

/**
 * Extends VirtualDeviceBackingInfo directly and holds fileName and datastore itself, whereas in
 * the vim25 SDK these come from its parent, VirtualDeviceFileBackingInfo.
 */
public class VirtualDiskRawDiskMappingVer1BackingInfo extends VirtualDeviceBackingInfo {
    private String deviceName;
    private String lunUuid;
    private String fileName;
    private String compatibilityMode;
    private ManagedObjectReference datastore;
    private String diskMode;

    public VirtualDiskRawDiskMappingVer1BackingInfo() {
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getLunUuid() {
        return lunUuid;
    }

    public void setLunUuid(String lunUuid) {
        this.lunUuid = lunUuid;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getCompatibilityMode() {
        return compatibilityMode;
    }

    public void setCompatibilityMode(String compatibilityMode) {
        this.compatibilityMode = compatibilityMode;
    }

    public ManagedObjectReference getDatastore() {
        return datastore;
    }

    public void setDatastore(ManagedObjectReference datastore) {
        this.datastore = datastore;
    }

    public String getDiskMode() {
        return diskMode;
    }

    public void setDiskMode(String diskMode) {
        this.diskMode = diskMode;
    }
}
