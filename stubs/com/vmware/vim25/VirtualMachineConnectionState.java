package com.vmware.vim25;

/**
 * Java enum here; the SDK's Axis class adds fromValue and fromString.
 */
public enum VirtualMachineConnectionState {
    connected, disconnected, inaccessible, invalid, orphaned;

    public String getValue() {
        return name();
    }

    @Override
    public String toString() {
        return name();
    }
}
