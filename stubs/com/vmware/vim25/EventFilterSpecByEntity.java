package com.vmware.vim25;

/**
 * Unlike the vSphere API's ByEntity spec, this stub has no mandatory-field check.
 */
public class EventFilterSpecByEntity {
    private ManagedObjectReference entity;
    private EventFilterSpecRecursionOption recursion;

    public EventFilterSpecByEntity() {
    }

    public ManagedObjectReference getEntity() {
        return entity;
    }

    public void setEntity(ManagedObjectReference entity) {
        this.entity = entity;
    }

    public EventFilterSpecRecursionOption getRecursion() {
        return recursion;
    }

    public void setRecursion(EventFilterSpecRecursionOption recursion) {
        this.recursion = recursion;
    }
}
