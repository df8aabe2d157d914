package com.vmware.vim25;

public class InvalidLogin extends VimFault {
    public InvalidLogin() {
    }

    public InvalidLogin(String message) {
        super(message);
    }
}
