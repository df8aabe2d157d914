package com.vmware.vim25;

public class InvalidProperty extends MethodFault {
    public InvalidProperty() {
    }

    public InvalidProperty(String message) {
        super(message);
    }
}
