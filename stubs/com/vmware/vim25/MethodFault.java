package com.vmware.vim25;

/** Base of all faults; the fault string is the exception message. */
public class MethodFault extends java.rmi.RemoteException {
    public MethodFault() {
    }

    public MethodFault(String message) {
        super(message);
    }

    public String getFaultString() {
        return super.getMessage();
    }

    public String getFaultReason() {
        return getFaultString();
    }
}
