package com.vmware.vim25;

public class SelectionSpec {
    private String name;

    public SelectionSpec() {
    }

    /**
     * Drops dynamicType and dynamicProperty, which the SDK constructor keeps.
     */
    public SelectionSpec(String dynamicType, DynamicProperty[] dynamicProperty, String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
