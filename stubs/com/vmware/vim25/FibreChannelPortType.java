package com.vmware.vim25;

public enum FibreChannelPortType {
    ;

    public String getValue() {
        return name();
    }

    @Override
    public String toString() {
        return name();
    }
}
