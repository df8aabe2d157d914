package com.vmware.vim25;

public class ArrayOfManagedObjectReference {
    private ManagedObjectReference[] managedObjectReference;

    public ArrayOfManagedObjectReference() {
    }

    public ManagedObjectReference[] getManagedObjectReference() {
        return managedObjectReference;
    }

    public void setManagedObjectReference(ManagedObjectReference[] managedObjectReference) {
        this.managedObjectReference = managedObjectReference;
    }
}
