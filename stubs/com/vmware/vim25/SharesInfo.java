package com.vmware.vim25;

public class SharesInfo {
    private SharesLevel level;
    private int shares;

    public SharesInfo() {
    }

    public SharesLevel getLevel() {
        return level;
    }

    public void setLevel(SharesLevel level) {
        this.level = level;
    }

    public int getShares() {
        return shares;
    }

    public void setShares(int shares) {
        this.shares = shares;
    }
}
