package com.vmware.vim25;

/**
 * Only three of the vSphere API's filter fields exist here; there is no userName, category or type
 * filter.
 */
public class EventFilterSpec {
    private EventFilterSpecByEntity entity;
    private Boolean disableFullMessage;
    private EventFilterSpecByTime time;

    public EventFilterSpec() {
    }

    public EventFilterSpecByEntity getEntity() {
        return entity;
    }

    public void setEntity(EventFilterSpecByEntity entity) {
        this.entity = entity;
    }

    public Boolean getDisableFullMessage() {
        return disableFullMessage;
    }

    public void setDisableFullMessage(Boolean disableFullMessage) {
        this.disableFullMessage = disableFullMessage;
    }

    public EventFilterSpecByTime getTime() {
        return time;
    }

    public void setTime(EventFilterSpecByTime time) {
        this.time = time;
    }
}
