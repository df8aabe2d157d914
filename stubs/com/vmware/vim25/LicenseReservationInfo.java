package com.vmware.vim25;

public class LicenseReservationInfo {
    private String key;
    private int required;
    private LicenseReservationInfoState state;

    public LicenseReservationInfo() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getRequired() {
        return required;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public LicenseReservationInfoState getState() {
        return state;
    }

    public void setState(LicenseReservationInfoState state) {
        this.state = state;
    }
}
