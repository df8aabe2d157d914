package com.vmware.vim25;

/**
 * Lacks the SDK bean's filter.
 */
public class VmDiskFileQuery extends FileQuery {
    private VmDiskFileQueryFlags details;

    public VmDiskFileQuery() {
    }

    public VmDiskFileQueryFlags getDetails() {
        return details;
    }

    public void setDetails(VmDiskFileQueryFlags details) {
        this.details = details;
    }
}
