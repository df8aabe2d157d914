package com.vmware.vim25;

public class HostDiskDimensionsLba {
    private int blockSize;
    private long block;

    public HostDiskDimensionsLba() {
    }

    public int getBlockSize() {
        return blockSize;
    }

    public void setBlockSize(int blockSize) {
        this.blockSize = blockSize;
    }

    public long getBlock() {
        return block;
    }

    public void setBlock(long block) {
        this.block = block;
    }
}
