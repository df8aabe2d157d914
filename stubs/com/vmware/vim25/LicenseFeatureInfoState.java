package com.vmware.vim25;

public enum LicenseFeatureInfoState {
    enabled, disabled, optional;

    public String getValue() {
        return name();
    }

    @Override
    public String toString() {
        return name();
    }
}
