package com.vmware.vim25;

/**
 * There is no endTime here, unlike the vSphere API's EventFilterSpecByTime.
 */
public class EventFilterSpecByTime {
    private java.util.Calendar beginTime;

    public EventFilterSpecByTime() {
    }

    public java.util.Calendar getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(java.util.Calendar beginTime) {
        this.beginTime = beginTime;
    }
}
