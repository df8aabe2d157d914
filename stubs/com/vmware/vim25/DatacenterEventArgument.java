package com.vmware.vim25;

/**
 * Stands alone here; in the vSphere API it extends EntityEventArgument, which holds name.
 */
public class DatacenterEventArgument {
    private String name;

    public DatacenterEventArgument() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
