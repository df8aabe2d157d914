package com.vmware.vim25;

public class InvalidDatastore extends VimFault {
    public InvalidDatastore() {
    }

    public InvalidDatastore(String message) {
        super(message);
    }
}
