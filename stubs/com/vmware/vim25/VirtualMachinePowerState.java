package com.vmware.vim25;

/**
 * Java enum; the SDK class has fromValue instead.
 */
public enum VirtualMachinePowerState {
    poweredOn, poweredOff, suspended;

    public String getValue() {
        return name();
    }

    @Override
    public String toString() {
        return name();
    }
}
