package com.vmware.vim25;

/**
 * Only all is defined, unlike vSphere, which also has children and self.
 */
public enum EventFilterSpecRecursionOption {
    all;

    public String getValue() {
        return name();
    }

    @Override
    public String toString() {
        return name();
    }
}
