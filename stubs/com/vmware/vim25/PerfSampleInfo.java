package com.vmware.vim25;

/**
 * Has no interval field, unlike the vim25 SDK class.
 */
public class PerfSampleInfo {
    private java.util.Calendar timestamp;

    public PerfSampleInfo() {
    }

    public java.util.Calendar getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(java.util.Calendar timestamp) {
        this.timestamp = timestamp;
    }
}
