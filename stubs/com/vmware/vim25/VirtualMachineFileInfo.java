package com.vmware.vim25;

/**
 * Lacks the SDK bean's snapshotDirectory and suspendDirectory.
 */
public class VirtualMachineFileInfo {
    private String vmPathName;
    private String logDirectory;

    public VirtualMachineFileInfo() {
    }

    public String getVmPathName() {
        return vmPathName;
    }

    public void setVmPathName(String vmPathName) {
        this.vmPathName = vmPathName;
    }

    public String getLogDirectory() {
        return logDirectory;
    }

    public void setLogDirectory(String logDirectory) {
        this.logDirectory = logDirectory;
    }
}
