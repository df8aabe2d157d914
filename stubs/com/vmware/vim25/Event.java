package com.vmware.vim25;

/**
 * Holds fewer properties than the vSphere API's Event, which also carries chainId, ds, net and
 * dvs.
 */
public class Event {
    private int key;
    private String fullFormattedMessage;
    private java.util.Calendar createdTime;
    private String userName;
    private ComputeResourceEventArgument computeResource;
    private DatacenterEventArgument datacenter;
    private HostEventArgument host;
    private VmEventArgument vm;

    public Event() {
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getFullFormattedMessage() {
        return fullFormattedMessage;
    }

    public void setFullFormattedMessage(String fullFormattedMessage) {
        this.fullFormattedMessage = fullFormattedMessage;
    }

    public java.util.Calendar getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(java.util.Calendar createdTime) {
        this.createdTime = createdTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public ComputeResourceEventArgument getComputeResource() {
        return computeResource;
    }

    public void setComputeResource(ComputeResourceEventArgument computeResource) {
        this.computeResource = computeResource;
    }

    public DatacenterEventArgument getDatacenter() {
        return datacenter;
    }

    public void setDatacenter(DatacenterEventArgument datacenter) {
        this.datacenter = datacenter;
    }

    public HostEventArgument getHost() {
        return host;
    }

    public void setHost(HostEventArgument host) {
        this.host = host;
    }

    public VmEventArgument getVm() {
        return vm;
    }

    public void setVm(VmEventArgument vm) {
        this.vm = vm;
    }
}
