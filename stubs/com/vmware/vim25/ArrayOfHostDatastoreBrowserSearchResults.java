package com.vmware.vim25;

public class ArrayOfHostDatastoreBrowserSearchResults {
    private HostDatastoreBrowserSearchResults[] hostDatastoreBrowserSearchResults;

    public ArrayOfHostDatastoreBrowserSearchResults() {
    }

    public HostDatastoreBrowserSearchResults[] getHostDatastoreBrowserSearchResults() {
        return hostDatastoreBrowserSearchResults;
    }

    public void setHostDatastoreBrowserSearchResults(HostDatastoreBrowserSearchResults[] hostDatastoreBrowserSearchResults) {
        this.hostDatastoreBrowserSearchResults = hostDatastoreBrowserSearchResults;
    }
}
