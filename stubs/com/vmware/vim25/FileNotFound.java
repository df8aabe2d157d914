package com.vmware.vim25;

public class FileNotFound extends FileFault {
    public FileNotFound() {
    }

    public FileNotFound(String message) {
        super(message);
    }
}
