package com.vmware.vim25;

public class HostEventArgument {
    private String name;

    public HostEventArgument() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
