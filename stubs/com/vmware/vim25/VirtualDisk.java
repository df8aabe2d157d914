package com.vmware.vim25;

public class VirtualDisk extends VirtualDevice {
    private long capacityInKB;
    private SharesInfo shares;

    public VirtualDisk() {
    }

    public long getCapacityInKB() {
        return capacityInKB;
    }

    public void setCapacityInKB(long capacityInKB) {
        this.capacityInKB = capacityInKB;
    }

    public SharesInfo getShares() {
        return shares;
    }

    public void setShares(SharesInfo shares) {
        this.shares = shares;
    }
}
