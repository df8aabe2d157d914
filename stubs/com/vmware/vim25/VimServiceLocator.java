package com.vmware.vim25;

import java.net.URL;

import javax.xml.rpc.ServiceException;

public class VimServiceLocator {
    private boolean maintainSession;

    public VimServiceLocator() {
    }

    public void setMaintainSession(boolean maintainSession) {
        this.maintainSession = maintainSession;
    }

    public VimPortType getVimPort(URL url) throws ServiceException {
        throw new ServiceException("no server at " + url);
    }
}
