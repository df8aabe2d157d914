package com.vmware.vim25;

public class ArrayOfResourceConfigSpec {
    private ResourceConfigSpec[] resourceConfigSpec;

    public ArrayOfResourceConfigSpec() {
    }

    public ResourceConfigSpec[] getResourceConfigSpec() {
        return resourceConfigSpec;
    }

    public void setResourceConfigSpec(ResourceConfigSpec[] resourceConfigSpec) {
        this.resourceConfigSpec = resourceConfigSpec;
    }
}
