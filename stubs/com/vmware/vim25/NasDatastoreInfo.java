package com.vmware.vim25;

public class NasDatastoreInfo extends DatastoreInfo {
    private HostNasVolume nas;

    public NasDatastoreInfo() {
    }

    public HostNasVolume getNas() {
        return nas;
    }

    public void setNas(HostNasVolume nas) {
        this.nas = nas;
    }
}
