package com.vmware.vim25;

public class LocalLicenseSource extends LicenseSource {

    public LocalLicenseSource() {
    }
}
