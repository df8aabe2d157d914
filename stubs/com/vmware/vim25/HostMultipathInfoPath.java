package com.vmware.vim25;

public class HostMultipathInfoPath {
    private String pathState;
    private HostTargetTransport transport;
    private String adapter;

    public HostMultipathInfoPath() {
    }

    public String getPathState() {
        return pathState;
    }

    public void setPathState(String pathState) {
        this.pathState = pathState;
    }

    public HostTargetTransport getTransport() {
        return transport;
    }

    public void setTransport(HostTargetTransport transport) {
        this.transport = transport;
    }

    public String getAdapter() {
        return adapter;
    }

    public void setAdapter(String adapter) {
        this.adapter = adapter;
    }
}
