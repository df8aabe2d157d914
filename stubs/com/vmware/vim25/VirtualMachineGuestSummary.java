package com.vmware.vim25;

/**
 * Only toolsStatus; the SDK bean has guestId, ipAddress too.
 */
public class VirtualMachineGuestSummary {
    private VirtualMachineToolsStatus toolsStatus;

    public VirtualMachineGuestSummary() {
    }

    public VirtualMachineToolsStatus getToolsStatus() {
        return toolsStatus;
    }

    public void setToolsStatus(VirtualMachineToolsStatus toolsStatus) {
        this.toolsStatus = toolsStatus;
    }
}
