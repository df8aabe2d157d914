package com.vmware.vim25;

/**
 * There is no file property, unlike vSphere.
 */
public class FileFault extends VimFault {
    public FileFault() {
    }

    public FileFault(String message) {
        super(message);
    }
}
