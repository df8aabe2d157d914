package com.vmware.vim25;

public class FileQueryFlags {
    private boolean fileSize;
    private boolean fileType;
    private boolean modification;
    private Boolean fileOwner;

    public FileQueryFlags() {
    }

    public boolean isFileSize() {
        return fileSize;
    }

    public void setFileSize(boolean fileSize) {
        this.fileSize = fileSize;
    }

    public boolean isFileType() {
        return fileType;
    }

    public void setFileType(boolean fileType) {
        this.fileType = fileType;
    }

    public boolean isModification() {
        return modification;
    }

    public void setModification(boolean modification) {
        this.modification = modification;
    }

    public Boolean getFileOwner() {
        return fileOwner;
    }

    public void setFileOwner(Boolean fileOwner) {
        this.fileOwner = fileOwner;
    }
}
