package com.vmware.vim25;

public class ElementDescription extends Description {
    private String key;

    public ElementDescription() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
