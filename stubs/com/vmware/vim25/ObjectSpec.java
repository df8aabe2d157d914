package com.vmware.vim25;

public class ObjectSpec {
    private ManagedObjectReference obj;
    private Boolean skip;
    private SelectionSpec[] selectSet;

    public ObjectSpec() {
    }

    /**
     * Ignores dynamicType and dynamicProperty, which the SDK constructor passes on to its
     * DynamicData base.
     */
    public ObjectSpec(String dynamicType, DynamicProperty[] dynamicProperty, ManagedObjectReference obj, Boolean skip, SelectionSpec[] selectSet) {
        this.obj = obj;
        this.skip = skip;
        this.selectSet = selectSet;
    }

    public ManagedObjectReference getObj() {
        return obj;
    }

    public void setObj(ManagedObjectReference obj) {
        this.obj = obj;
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
