package com.vmware.vim25;

public class HostFibreChannelHba extends HostHostBusAdapter {
    private long nodeWorldWideName;
    private long portWorldWideName;
    private long speed;
    private FibreChannelPortType portType;

    public HostFibreChannelHba() {
    }

    public long getNodeWorldWideName() {
        return nodeWorldWideName;
    }

    public void setNodeWorldWideName(long nodeWorldWideName) {
        this.nodeWorldWideName = nodeWorldWideName;
    }

    public long getPortWorldWideName() {
        return portWorldWideName;
    }

    public void setPortWorldWideName(long portWorldWideName) {
        this.portWorldWideName = portWorldWideName;
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public FibreChannelPortType getPortType() {
        return portType;
    }

    public void setPortType(FibreChannelPortType portType) {
        this.portType = portType;
    }
}
