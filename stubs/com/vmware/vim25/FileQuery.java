package com.vmware.vim25;

public class FileQuery {

    public FileQuery() {
    }
}
