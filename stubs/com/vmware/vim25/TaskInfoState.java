package com.vmware.vim25;

public enum TaskInfoState {
    queued, running, success, error;

    public String getValue() {
        return name();
    }

    @Override
    public String toString() {
        return name();
    }
}
