package com.vmware.vim25;

public class RuntimeFault extends MethodFault {
    public RuntimeFault() {
    }

    public RuntimeFault(String message) {
        super(message);
    }
}
