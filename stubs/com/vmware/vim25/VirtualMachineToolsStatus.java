package com.vmware.vim25;

public enum VirtualMachineToolsStatus {
    ;

    public String getValue() {
        return name();
    }

    @Override
    public String toString() {
        return name();
    }
}
