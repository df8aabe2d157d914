package com.vmware.vim25;

public class HostScsiTopologyTarget {
    private HostScsiTopologyLun[] lun;
    private int target;

    public HostScsiTopologyTarget() {
    }

    public HostScsiTopologyLun[] getLun() {
        return lun;
    }

    public void setLun(HostScsiTopologyLun[] lun) {
        this.lun = lun;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }
}
