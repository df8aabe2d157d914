package com.vmware.vim25;

public enum PerfSummaryType {
    /**
     * Lacks the SDK's maximum, minimum and none, so valueOf throws on those names.
     */
    average, summation, latest;

    public String getValue() {
        return name();
    }

    @Override
    public String toString() {
        return name();
    }
}
