package com.vmware.vim25;

/**
 * Has no propagate flag, unlike the vim25 SDK class.
 */
public class Permission {
    private ManagedObjectReference entity;
    private boolean group;
    private String principal;
    private int roleId;

    public Permission() {
    }

    public ManagedObjectReference getEntity() {
        return entity;
    }

    public void setEntity(ManagedObjectReference entity) {
        this.entity = entity;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }
}
