package com.vmware.vim25;

public class HostRuntimeInfo {
    private HostSystemConnectionState connectionState;
    private boolean inMaintenanceMode;

    public HostRuntimeInfo() {
    }

    public HostSystemConnectionState getConnectionState() {
        return connectionState;
    }

    public void setConnectionState(HostSystemConnectionState connectionState) {
        this.connectionState = connectionState;
    }

    public boolean isInMaintenanceMode() {
        return inMaintenanceMode;
    }

    public void setInMaintenanceMode(boolean inMaintenanceMode) {
        this.inMaintenanceMode = inMaintenanceMode;
    }
}
