package com.vmware.vim25;

public class HostScsiTopologyInterface {
    private HostScsiTopologyTarget[] target;
    private String key;

    public HostScsiTopologyInterface() {
    }

    public HostScsiTopologyTarget[] getTarget() {
        return target;
    }

    public void setTarget(HostScsiTopologyTarget[] target) {
        this.target = target;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
