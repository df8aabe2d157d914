package com.vmware.vim25;

public enum DrsBehavior {
    manual, partiallyAutomated, fullyAutomated;

    public String getValue() {
        return name();
    }

    @Override
    public String toString() {
        return name();
    }
}
