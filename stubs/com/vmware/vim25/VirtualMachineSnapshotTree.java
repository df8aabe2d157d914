package com.vmware.vim25;

/**
 * Lacks the SDK bean's vm reference, and keeps Object's identity equals and hashCode where the
 * Axis-generated bean compares fields.
 */
public class VirtualMachineSnapshotTree {
    private ManagedObjectReference snapshot;
    private String name;
    private String description;
    private java.util.Calendar createTime;
    private VirtualMachinePowerState state;
    private boolean quiesced;
    private VirtualMachineSnapshotTree[] childSnapshotList;

    public VirtualMachineSnapshotTree() {
    }

    public ManagedObjectReference getSnapshot() {
        return snapshot;
    }

    public void setSnapshot(ManagedObjectReference snapshot) {
        this.snapshot = snapshot;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public java.util.Calendar getCreateTime() {
        return createTime;
    }

    public void setCreateTime(java.util.Calendar createTime) {
        this.createTime = createTime;
    }

    public VirtualMachinePowerState getState() {
        return state;
    }

    public void setState(VirtualMachinePowerState state) {
        this.state = state;
    }

    public boolean isQuiesced() {
        return quiesced;
    }

    public void setQuiesced(boolean quiesced) {
        this.quiesced = quiesced;
    }

    public VirtualMachineSnapshotTree[] getChildSnapshotList() {
        return childSnapshotList;
    }

    public void setChildSnapshotList(VirtualMachineSnapshotTree[] childSnapshotList) {
        this.childSnapshotList = childSnapshotList;
    }
}
