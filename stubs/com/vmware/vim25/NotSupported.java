package com.vmware.vim25;

public class NotSupported extends RuntimeFault {
    public NotSupported() {
    }

    public NotSupported(String message) {
        super(message);
    }
}
