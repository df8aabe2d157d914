package com.vmware.vim25;

public class ManagedObjectNotFound extends RuntimeFault {
    public ManagedObjectNotFound() {
    }

    public ManagedObjectNotFound(String message) {
        super(message);
    }

    private ManagedObjectReference obj;

    public ManagedObjectReference getObj() {
        return obj;
    }

    public void setObj(ManagedObjectReference obj) {
        this.obj = obj;
    }
}
