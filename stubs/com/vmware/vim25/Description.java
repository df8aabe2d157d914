package com.vmware.vim25;

/**
 * There is no summary field, unlike vSphere.
 */
public class Description {
    private String label;

    public Description() {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
