package com.vmware.vim25;

public class HostDatastoreBrowserSearchResults {
    private FileInfo[] file;
    private String folderPath;

    public HostDatastoreBrowserSearchResults() {
    }

    public FileInfo[] getFile() {
        return file;
    }

    public void setFile(FileInfo[] file) {
        this.file = file;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }
}
