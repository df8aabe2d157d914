package com.vmware.vim25;

public class VirtualMachineFileLayoutSnapshotLayout {
    private String[] snapshotFile;
    private ManagedObjectReference key;

    public VirtualMachineFileLayoutSnapshotLayout() {
    }

    public String[] getSnapshotFile() {
        return snapshotFile;
    }

    public void setSnapshotFile(String[] snapshotFile) {
        this.snapshotFile = snapshotFile;
    }

    public ManagedObjectReference getKey() {
        return key;
    }

    public void setKey(ManagedObjectReference key) {
        this.key = key;
    }
}
