package com.vmware.vim25;

public class HostHardwareSummary {
    private String model;
    private String vendor;
    private String uuid;
    private String cpuModel;
    private int cpuMhz;
    private long memorySize;
    private short numCpuCores;
    private short numCpuPkgs;
    private int numNics;

    public HostHardwareSummary() {
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCpuModel() {
        return cpuModel;
    }

    public void setCpuModel(String cpuModel) {
        this.cpuModel = cpuModel;
    }

    public int getCpuMhz() {
        return cpuMhz;
    }

    public void setCpuMhz(int cpuMhz) {
        this.cpuMhz = cpuMhz;
    }

    public long getMemorySize() {
        return memorySize;
    }

    public void setMemorySize(long memorySize) {
        this.memorySize = memorySize;
    }

    public short getNumCpuCores() {
        return numCpuCores;
    }

    public void setNumCpuCores(short numCpuCores) {
        this.numCpuCores = numCpuCores;
    }

    public short getNumCpuPkgs() {
        return numCpuPkgs;
    }

    public void setNumCpuPkgs(short numCpuPkgs) {
        this.numCpuPkgs = numCpuPkgs;
    }

    public int getNumNics() {
        return numNics;
    }

    public void setNumNics(int numNics) {
        this.numNics = numNics;
    }
}
