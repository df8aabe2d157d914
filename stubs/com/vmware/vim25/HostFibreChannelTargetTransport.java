package com.vmware.vim25;

public class HostFibreChannelTargetTransport extends HostTargetTransport {
    private long portWorldWideName;

    public HostFibreChannelTargetTransport() {
    }

    public long getPortWorldWideName() {
        return portWorldWideName;
    }

    public void setPortWorldWideName(long portWorldWideName) {
        this.portWorldWideName = portWorldWideName;
    }
}
