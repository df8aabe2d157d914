package com.vmware.vim25;

/**
 * Unlike the vSphere API class, this stub has no name, system or info fields.
 */
public class AuthorizationRole {
    private int roleId;
    private String[] privilege;

    public AuthorizationRole() {
    }

    public String getPrivilege(int i) {
        return privilege[i];
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public String[] getPrivilege() {
        return privilege;
    }

    public void setPrivilege(String[] privilege) {
        this.privilege = privilege;
    }
}
