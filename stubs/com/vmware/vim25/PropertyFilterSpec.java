package com.vmware.vim25;

public class PropertyFilterSpec {
    private PropertySpec[] propSet;
    private ObjectSpec[] objectSet;
    private Boolean reportMissingObjectsInResults;

    public PropertyFilterSpec() {
    }

    /**
     * Drops dynamicType and dynamicProperty, which the SDK constructor stores on its DynamicData
     * base.
     */
    public PropertyFilterSpec(String dynamicType, DynamicProperty[] dynamicProperty, PropertySpec[] propSet, ObjectSpec[] objectSet, Boolean reportMissingObjectsInResults) {
        this.propSet = propSet;
        this.objectSet = objectSet;
        this.reportMissingObjectsInResults = reportMissingObjectsInResults;
    }

    public PropertySpec[] getPropSet() {
        return propSet;
    }

    public void setPropSet(PropertySpec[] propSet) {
        this.propSet = propSet;
    }

    public ObjectSpec[] getObjectSet() {
        return objectSet;
    }

    public void setObjectSet(ObjectSpec[] objectSet) {
        this.objectSet = objectSet;
    }

    public Boolean getReportMissingObjectsInResults() {
        return reportMissingObjectsInResults;
    }

    public void setReportMissingObjectsInResults(Boolean reportMissingObjectsInResults) {
        this.reportMissingObjectsInResults = reportMissingObjectsInResults;
    }
}
