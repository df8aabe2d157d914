package com.vmware.vim25;

public class VmSnapshotFileInfo extends FileInfo {

    public VmSnapshotFileInfo() {
    }
}
