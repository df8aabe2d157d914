package com.vmware.vim25;

/**
 * Lacks the SDK type's vm reference.
 */
public class VmEventArgument {
    private String name;

    public VmEventArgument() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
