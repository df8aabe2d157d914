package com.vmware.vim25;

/**
 * Lacks the SDK bean's configFile and logFile arrays.
 */
public class VirtualMachineFileLayout {
    private VirtualMachineFileLayoutSnapshotLayout[] snapshot;
    private VirtualMachineFileLayoutDiskLayout[] disk;
    private String swapFile;

    public VirtualMachineFileLayout() {
    }

    public VirtualMachineFileLayoutSnapshotLayout[] getSnapshot() {
        return snapshot;
    }

    public void setSnapshot(VirtualMachineFileLayoutSnapshotLayout[] snapshot) {
        this.snapshot = snapshot;
    }

    public VirtualMachineFileLayoutDiskLayout[] getDisk() {
        return disk;
    }

    public void setDisk(VirtualMachineFileLayoutDiskLayout[] disk) {
        this.disk = disk;
    }

    public String getSwapFile() {
        return swapFile;
    }

    public void setSwapFile(String swapFile) {
        this.swapFile = swapFile;
    }
}
