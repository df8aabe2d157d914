package com.vmware.vim25;

public class LicenseSource {

    public LicenseSource() {
    }
}
