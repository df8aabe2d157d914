package com.vmware.vim25;

public class HostDatastoreBrowserSearchSpec {
    private FileQueryFlags details;
    private FileQuery[] query;
    private String[] matchPattern;

    public HostDatastoreBrowserSearchSpec() {
    }

    public FileQueryFlags getDetails() {
        return details;
    }

    public void setDetails(FileQueryFlags details) {
        this.details = details;
    }

    public FileQuery[] getQuery() {
        return query;
    }

    public void setQuery(FileQuery[] query) {
        this.query = query;
    }

    public String[] getMatchPattern() {
        return matchPattern;
    }

    public void setMatchPattern(String[] matchPattern) {
        this.matchPattern = matchPattern;
    }
}
