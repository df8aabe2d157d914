package com.vmware.vim25;

public class HostStorageDeviceInfo {
    private HostHostBusAdapter[] hostBusAdapter;
    private ScsiLun[] scsiLun;
    private HostScsiTopology scsiTopology;
    private HostMultipathInfo multipathInfo;

    public HostStorageDeviceInfo() {
    }

    public HostHostBusAdapter[] getHostBusAdapter() {
        return hostBusAdapter;
    }

    public void setHostBusAdapter(HostHostBusAdapter[] hostBusAdapter) {
        this.hostBusAdapter = hostBusAdapter;
    }

    public ScsiLun[] getScsiLun() {
        return scsiLun;
    }

    public void setScsiLun(ScsiLun[] scsiLun) {
        this.scsiLun = scsiLun;
    }

    public HostScsiTopology getScsiTopology() {
        return scsiTopology;
    }

    public void setScsiTopology(HostScsiTopology scsiTopology) {
        this.scsiTopology = scsiTopology;
    }

    public HostMultipathInfo getMultipathInfo() {
        return multipathInfo;
    }

    public void setMultipathInfo(HostMultipathInfo multipathInfo) {
        this.multipathInfo = multipathInfo;
    }
}
