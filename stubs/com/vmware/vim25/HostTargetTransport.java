package com.vmware.vim25;

public class HostTargetTransport {

    public HostTargetTransport() {
    }
}
