package com.vmware.vim25;

public enum FibreChannelPortType {
    fabric, loop, pointToPoint, unknown;

    public String getValue() {
        return name();
    }

    @Override
    public String toString() {
        return name();
    }
}
