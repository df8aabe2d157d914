package com.vmware.vim25;

public class HostScsiTopologyLun {
    private String key;
    private int lun;

    public HostScsiTopologyLun() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getLun() {
        return lun;
    }

    public void setLun(int lun) {
        this.lun = lun;
    }
}
