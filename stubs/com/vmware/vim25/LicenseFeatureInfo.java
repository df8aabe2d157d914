package com.vmware.vim25;

public class LicenseFeatureInfo {
    private String key;
    private String featureName;
    private String costUnit;
    private LicenseFeatureInfoState state;

    public LicenseFeatureInfo() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getFeatureName() {
        return featureName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public String getCostUnit() {
        return costUnit;
    }

    public void setCostUnit(String costUnit) {
        this.costUnit = costUnit;
    }

    public LicenseFeatureInfoState getState() {
        return state;
    }

    public void setState(LicenseFeatureInfoState state) {
        this.state = state;
    }
}
