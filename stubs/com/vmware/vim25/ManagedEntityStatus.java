package com.vmware.vim25;

public enum ManagedEntityStatus {
    gray, green, yellow, red;

    public String getValue() {
        return name();
    }

    @Override
    public String toString() {
        return name();
    }
}
