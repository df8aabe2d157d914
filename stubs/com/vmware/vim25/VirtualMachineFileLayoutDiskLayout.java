package com.vmware.vim25;

public class VirtualMachineFileLayoutDiskLayout {
    private String[] diskFile;
    private int key;

    public VirtualMachineFileLayoutDiskLayout() {
    }

    public String[] getDiskFile() {
        return diskFile;
    }

    public void setDiskFile(String[] diskFile) {
        this.diskFile = diskFile;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }
}
