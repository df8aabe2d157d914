package com.vmware.vim25;

public class PerfMetricId {
    private int counterId;
    private String instance;

    public PerfMetricId() {
    }

    /**
     * Drops dynamicType and dynamicProperty, which the SDK constructor keeps on its DynamicData
     * base.
     */
    public PerfMetricId(String dynamicType, DynamicProperty[] dynamicProperty, int counterId, String instance) {
        this.counterId = counterId;
        this.instance = instance;
    }

    public int getCounterId() {
        return counterId;
    }

    public void setCounterId(int counterId) {
        this.counterId = counterId;
    }

    public String getInstance() {
        return instance;
    }

    public void setInstance(String instance) {
        this.instance = instance;
    }
}
