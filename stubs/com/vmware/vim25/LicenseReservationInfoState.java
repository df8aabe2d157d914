package com.vmware.vim25;

public enum LicenseReservationInfoState {
    notUsed, noLicense, unlicensedUse, licensed;

    public String getValue() {
        return name();
    }

    @Override
    public String toString() {
        return name();
    }
}
