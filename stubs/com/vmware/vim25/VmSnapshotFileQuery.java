package com.vmware.vim25;

public class VmSnapshotFileQuery extends FileQuery {

    public VmSnapshotFileQuery() {
    }
}
