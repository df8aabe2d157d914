package com.vmware.vim25;

public class InvalidArgument extends RuntimeFault {
    public InvalidArgument() {
    }

    public InvalidArgument(String message) {
        super(message);
    }

    private String invalidProperty;

    public String getInvalidProperty() {
        return invalidProperty;
    }

    public void setInvalidProperty(String invalidProperty) {
        this.invalidProperty = invalidProperty;
    }
}
