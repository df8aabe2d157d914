package com.vmware.vim25;

public class HostConfigInfo {
    private AboutInfo product;
    private HostStorageDeviceInfo storageDevice;

    public HostConfigInfo() {
    }

    public AboutInfo getProduct() {
        return product;
    }

    public void setProduct(AboutInfo product) {
        this.product = product;
    }

    public HostStorageDeviceInfo getStorageDevice() {
        return storageDevice;
    }

    public void setStorageDevice(HostStorageDeviceInfo storageDevice) {
        this.storageDevice = storageDevice;
    }
}
