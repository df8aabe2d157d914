package com.vmware.vim25;

public class VimFault extends MethodFault {
    public VimFault() {
    }

    public VimFault(String message) {
        super(message);
    }
}
