package com.vmware.vim25;

public class InvalidType extends InvalidRequest {
    public InvalidType() {
    }

    public InvalidType(String message) {
        super(message);
    }
}
