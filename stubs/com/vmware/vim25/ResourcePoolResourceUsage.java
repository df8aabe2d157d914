package com.vmware.vim25;

public class ResourcePoolResourceUsage {
    private long maxUsage;
    private long overallUsage;
    private long reservationUsedForVm;
    private long reservationUsed;
    private long unreservedForVm;
    private long unreservedForPool;

    public ResourcePoolResourceUsage() {
    }

    public long getMaxUsage() {
        return maxUsage;
    }

    public void setMaxUsage(long maxUsage) {
        this.maxUsage = maxUsage;
    }

    public long getOverallUsage() {
        return overallUsage;
    }

    public void setOverallUsage(long overallUsage) {
        this.overallUsage = overallUsage;
    }

    public long getReservationUsedForVm() {
        return reservationUsedForVm;
    }

    public void setReservationUsedForVm(long reservationUsedForVm) {
        this.reservationUsedForVm = reservationUsedForVm;
    }

    public long getReservationUsed() {
        return reservationUsed;
    }

    public void setReservationUsed(long reservationUsed) {
        this.reservationUsed = reservationUsed;
    }

    public long getUnreservedForVm() {
        return unreservedForVm;
    }

    public void setUnreservedForVm(long unreservedForVm) {
        this.unreservedForVm = unreservedForVm;
    }

    public long getUnreservedForPool() {
        return unreservedForPool;
    }

    public void setUnreservedForPool(long unreservedForPool) {
        this.unreservedForPool = unreservedForPool;
    }
}
