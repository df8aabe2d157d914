package com.vmware.vim25;

public class NoPermission extends RuntimeFault {
    public NoPermission() {
    }

    public NoPermission(String message) {
        super(message);
    }

    private String privilegeId;

    public String getPrivilegeId() {
        return privilegeId;
    }

    public void setPrivilegeId(String privilegeId) {
        this.privilegeId = privilegeId;
    }
}
