package com.vmware.vim25;

public class ArrayOfDatastoreHostMount {
    private DatastoreHostMount[] datastoreHostMount;

    public ArrayOfDatastoreHostMount() {
    }

    public DatastoreHostMount[] getDatastoreHostMount() {
        return datastoreHostMount;
    }

    public void setDatastoreHostMount(DatastoreHostMount[] datastoreHostMount) {
        this.datastoreHostMount = datastoreHostMount;
    }
}
