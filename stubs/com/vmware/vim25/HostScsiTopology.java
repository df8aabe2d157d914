package com.vmware.vim25;

public class HostScsiTopology {
    private HostScsiTopologyInterface[] adapter;

    public HostScsiTopology() {
    }

    public HostScsiTopologyInterface[] getAdapter() {
        return adapter;
    }

    public void setAdapter(HostScsiTopologyInterface[] adapter) {
        this.adapter = adapter;
    }
}
