package com.vmware.vim25;

public class InvalidRequest extends RuntimeFault {
    public InvalidRequest() {
    }

    public InvalidRequest(String message) {
        super(message);
    }
}
