package com.vmware.vim25;

/**
 * This stub lacks the vSphere API's datastore reference, multipleHostAccess and maintenanceMode.
 */
public class DatastoreSummary {
    private boolean accessible;
    private String name;
    private String type;
    private String url;
    private long freeSpace;
    private long capacity;
    private Long uncommitted;

    public DatastoreSummary() {
    }

    public boolean isAccessible() {
        return accessible;
    }

    public void setAccessible(boolean accessible) {
        this.accessible = accessible;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getFreeSpace() {
        return freeSpace;
    }

    public void setFreeSpace(long freeSpace) {
        this.freeSpace = freeSpace;
    }

    public long getCapacity() {
        return capacity;
    }

    public void setCapacity(long capacity) {
        this.capacity = capacity;
    }

    public Long getUncommitted() {
        return uncommitted;
    }

    public void setUncommitted(Long uncommitted) {
        this.uncommitted = uncommitted;
    }
}
