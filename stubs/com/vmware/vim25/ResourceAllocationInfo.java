package com.vmware.vim25;

public class ResourceAllocationInfo {
    private Boolean expandableReservation;
    private Long limit;
    private Long reservation;
    private SharesInfo shares;

    public ResourceAllocationInfo() {
    }

    public Boolean getExpandableReservation() {
        return expandableReservation;
    }

    public void setExpandableReservation(Boolean expandableReservation) {
        this.expandableReservation = expandableReservation;
    }

    public Long getLimit() {
        return limit;
    }

    public void setLimit(Long limit) {
        this.limit = limit;
    }

    public Long getReservation() {
        return reservation;
    }

    public void setReservation(Long reservation) {
        this.reservation = reservation;
    }

    public SharesInfo getShares() {
        return shares;
    }

    public void setShares(SharesInfo shares) {
        this.shares = shares;
    }
}
