package com.vmware.vim25;

/**
 * Stands alone here; in the vSphere API it extends EntityEventArgument, which holds name.
 */
public class ComputeResourceEventArgument {
    private String name;

    public ComputeResourceEventArgument() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
