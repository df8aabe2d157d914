package com.vmware.vim25;

public class ArrayOfEvent {
    private Event[] event;

    public ArrayOfEvent() {
    }

    public Event[] getEvent() {
        return event;
    }

    public void setEvent(Event[] event) {
        this.event = event;
    }
}
