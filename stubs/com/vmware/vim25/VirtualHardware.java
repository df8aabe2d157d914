package com.vmware.vim25;

public class VirtualHardware {
    private int numCPU;
    private int memoryMB;
    private VirtualDevice[] device;

    public VirtualHardware() {
    }

    public VirtualDevice getDevice(int i) {
        return device[i];
    }

    public int getNumCPU() {
        return numCPU;
    }

    public void setNumCPU(int numCPU) {
        this.numCPU = numCPU;
    }

    public int getMemoryMB() {
        return memoryMB;
    }

    public void setMemoryMB(int memoryMB) {
        this.memoryMB = memoryMB;
    }

    public VirtualDevice[] getDevice() {
        return device;
    }

    public void setDevice(VirtualDevice[] device) {
        this.device = device;
    }
}
