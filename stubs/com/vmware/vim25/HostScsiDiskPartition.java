package com.vmware.vim25;

public class HostScsiDiskPartition {
    private String diskName;
    private int partition;

    public HostScsiDiskPartition() {
    }

    public String getDiskName() {
        return diskName;
    }

    public void setDiskName(String diskName) {
        this.diskName = diskName;
    }

    public int getPartition() {
        return partition;
    }

    public void setPartition(int partition) {
        this.partition = partition;
    }
}
