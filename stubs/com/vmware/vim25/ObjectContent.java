package com.vmware.vim25;

public class ObjectContent {
    private ManagedObjectReference obj;
    private DynamicProperty[] propSet;

    public ObjectContent() {
    }

    public DynamicProperty getPropSet(int i) {
        return propSet[i];
    }

    public ManagedObjectReference getObj() {
        return obj;
    }

    public void setObj(ManagedObjectReference obj) {
        this.obj = obj;
    }

    public DynamicProperty[] getPropSet() {
        return propSet;
    }

    public void setPropSet(DynamicProperty[] propSet) {
        this.propSet = propSet;
    }
}
