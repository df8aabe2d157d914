package com.vmware.vim25;

/**
 * This stub has no freeSpace field, unlike the vSphere API class.
 */
public class DatastoreInfo {
    private String name;
    private String url;
    private long maxFileSize;

    public DatastoreInfo() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getMaxFileSize() {
        return maxFileSize;
    }

    public void setMaxFileSize(long maxFileSize) {
        this.maxFileSize = maxFileSize;
    }
}
