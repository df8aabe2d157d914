package com.vmware.vim25;

/**
 * The vSphere API's FileInfo also has an owner field, which is absent here.
 */
public class FileInfo {
    private String path;
    private Long fileSize;
    private java.util.Calendar modification;

    public FileInfo() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public java.util.Calendar getModification() {
        return modification;
    }

    public void setModification(java.util.Calendar modification) {
        this.modification = modification;
    }
}
