package com.vmware.vim25;

public class HostParallelScsiHba extends HostHostBusAdapter {

    public HostParallelScsiHba() {
    }
}
