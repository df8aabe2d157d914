package com.vmware.vim25;

/**
 * This stub has no fields; the vSphere API class has the host key and its mountInfo.
 */
public class DatastoreHostMount {

    public DatastoreHostMount() {
    }
}
