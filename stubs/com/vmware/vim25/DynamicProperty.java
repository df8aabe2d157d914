package com.vmware.vim25;

public class DynamicProperty {
    private String name;
    private Object val;

    public DynamicProperty() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getVal() {
        return val;
    }

    public void setVal(Object val) {
        this.val = val;
    }
}
