package com.vmware.vim25;

public enum LicenseReservationInfoState {
    ;

    public String getValue() {
        return name();
    }

    @Override
    public String toString() {
        return name();
    }
}
