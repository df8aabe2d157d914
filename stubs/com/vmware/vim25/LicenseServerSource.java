package com.vmware.vim25;

public class LicenseServerSource extends LicenseSource {
    private String licenseServer;

    public LicenseServerSource() {
    }

    public String getLicenseServer() {
        return licenseServer;
    }

    public void setLicenseServer(String licenseServer) {
        this.licenseServer = licenseServer;
    }
}
