package com.vmware.vim25;

public class PerfCounterInfo {
    private int key;
    private ElementDescription groupInfo;
    private ElementDescription nameInfo;
    private PerfSummaryType rollupType;

    public PerfCounterInfo() {
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public ElementDescription getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(ElementDescription groupInfo) {
        this.groupInfo = groupInfo;
    }

    public ElementDescription getNameInfo() {
        return nameInfo;
    }

    public void setNameInfo(ElementDescription nameInfo) {
        this.nameInfo = nameInfo;
    }

    public PerfSummaryType getRollupType() {
        return rollupType;
    }

    public void setRollupType(PerfSummaryType rollupType) {
        this.rollupType = rollupType;
    }
}
