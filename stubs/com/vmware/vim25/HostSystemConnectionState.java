package com.vmware.vim25;

public enum HostSystemConnectionState {
    connected, disconnected, notResponding;

    public String getValue() {
        return name();
    }

    @Override
    public String toString() {
        return name();
    }
}
