package com.vmware.vim25;

public class TraversalSpec extends SelectionSpec {
    private String type;
    private String path;
    private Boolean skip;
    private SelectionSpec[] selectSet;

    public TraversalSpec() {
    }

    public TraversalSpec(String dynamicType, DynamicProperty[] dynamicProperty, String name, String type, String path, Boolean skip, SelectionSpec[] selectSet) {
        // The base constructor in this stub drops dynamicType and dynamicProperty, which the SDK
        // keeps.
        super(dynamicType, dynamicProperty, name);
        this.type = type;
        this.path = path;
        this.skip = skip;
        this.selectSet = selectSet;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Boolean getSkip() {
        return skip;
    }

    public void setSkip(Boolean skip) {
        this.skip = skip;
    }

    public SelectionSpec[] getSelectSet() {
        return selectSet;
    }

    public void setSelectSet(SelectionSpec[] selectSet) {
        this.selectSet = selectSet;
    }
}
