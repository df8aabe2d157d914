package com.vmware.vim25;

public enum SharesLevel {
    low, normal, high, custom;

    public String getValue() {
        return name();
    }

    @Override
    public String toString() {
        return name();
    }
}
