package com.vmware.vim25;

/**
 * Java enum; the SDK class has fromValue instead.
 */
public enum VirtualMachineToolsStatus {
    toolsNotInstalled, toolsNotRunning, toolsOld, toolsOk;

    public String getValue() {
        return name();
    }

    @Override
    public String toString() {
        return name();
    }
}
