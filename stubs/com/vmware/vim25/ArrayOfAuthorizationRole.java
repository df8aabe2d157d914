package com.vmware.vim25;

public class ArrayOfAuthorizationRole {
    private AuthorizationRole[] authorizationRole;

    public ArrayOfAuthorizationRole() {
    }

    public AuthorizationRole[] getAuthorizationRole() {
        return authorizationRole;
    }

    public void setAuthorizationRole(AuthorizationRole[] authorizationRole) {
        this.authorizationRole = authorizationRole;
    }
}
