package com.vmware.vim25;

/**
 * Lacks the vim25 SDK class's key and userName fields.
 */
public class UserSession {
    private String fullName;
    private java.util.Calendar loginTime;

    public UserSession() {
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public java.util.Calendar getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(java.util.Calendar loginTime) {
        this.loginTime = loginTime;
    }
}
