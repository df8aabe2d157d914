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

    /**
     * The in-process stand-in vCenter/ESX (package vcenter) of a file: URL naming its sdk folder;
     * any other URL, or a folder without an inventory, throws as an unreachable server does.
     */
    public VimPortType getVimPort(URL url) throws ServiceException {
        return vcenter.VCenter.connect(url);
    }
}
