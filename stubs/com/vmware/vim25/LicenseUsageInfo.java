package com.vmware.vim25;

public class LicenseUsageInfo {
    private LicenseFeatureInfo[] featureInfo;
    private LicenseSource source;
    private LicenseReservationInfo[] reservationInfo;

    public LicenseUsageInfo() {
    }

    public LicenseFeatureInfo[] getFeatureInfo() {
        return featureInfo;
    }

    public void setFeatureInfo(LicenseFeatureInfo[] featureInfo) {
        this.featureInfo = featureInfo;
    }

    public LicenseSource getSource() {
        return source;
    }

    public void setSource(LicenseSource source) {
        this.source = source;
    }

    public LicenseReservationInfo[] getReservationInfo() {
        return reservationInfo;
    }

    public void setReservationInfo(LicenseReservationInfo[] reservationInfo) {
        this.reservationInfo = reservationInfo;
    }
}
