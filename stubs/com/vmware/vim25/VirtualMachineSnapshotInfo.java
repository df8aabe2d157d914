package com.vmware.vim25;

public class VirtualMachineSnapshotInfo {
    private ManagedObjectReference currentSnapshot;
    private VirtualMachineSnapshotTree[] rootSnapshotList;

    public VirtualMachineSnapshotInfo() {
    }

    public ManagedObjectReference getCurrentSnapshot() {
        return currentSnapshot;
    }

    public void setCurrentSnapshot(ManagedObjectReference currentSnapshot) {
        this.currentSnapshot = currentSnapshot;
    }

    public VirtualMachineSnapshotTree[] getRootSnapshotList() {
        return rootSnapshotList;
    }

    public void setRootSnapshotList(VirtualMachineSnapshotTree[] rootSnapshotList) {
        this.rootSnapshotList = rootSnapshotList;
    }
}
