package com.vmware.vim25;

/**
 * Two fields only; the SDK bean adds numCpu, memorySizeMB.
 */
public class VirtualMachineConfigSummary {
    private Integer numEthernetCards;
    private Integer numVirtualDisks;

    public VirtualMachineConfigSummary() {
    }

    public Integer getNumEthernetCards() {
        return numEthernetCards;
    }

    public void setNumEthernetCards(Integer numEthernetCards) {
        this.numEthernetCards = numEthernetCards;
    }

    public Integer getNumVirtualDisks() {
        return numVirtualDisks;
    }

    public void setNumVirtualDisks(Integer numVirtualDisks) {
        this.numVirtualDisks = numVirtualDisks;
    }
}
