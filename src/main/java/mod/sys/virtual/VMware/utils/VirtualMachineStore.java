package mod.sys.virtual.VMware.utils;

import java.util.HashMap;
import java.util.List;

/**
 * Singleton class to store VirtualMachine basic info in a temporary container.
 * This is useful while tagging relationship b/n VirtualMachine & HostSystem under VirtualCenter.
 */
public class VirtualMachineStore {
	
    /**
     * Container for Vm's info. This map will contain hostsystem -> virtualmachines in the form of list.
     */
    private HashMap m_VirtualMachines = null;
	
    /**
     * Singleton reference.
     */
    private static VirtualMachineStore m_Ref = null;
	
	/**
	 * Creates the singleton instance.
	 */
	static {
		// Created eagerly when the class loads, so getInstance never returns null and needs no
		// locking.
		m_Ref = new VirtualMachineStore();
	}
    /**
     * Makes sure, this class will not be instantiated by other classes.
     */
    private VirtualMachineStore() {
        m_VirtualMachines = new HashMap();
    }

    /**
     * Add the virtualmachines list to the map.
     * @param hostSystemId
     * @param virtualMachines
     */
    public synchronized void add(String hostSystemId, List virtualMachines) {
    	// A null host id or list is ignored. A second add for the same host replaces its earlier
    	// list.
    	if (hostSystemId == null || virtualMachines == null) return;
    	
        
    	m_VirtualMachines.put(hostSystemId, virtualMachines);
    }
    
    /**
     * Is the store empty?
     * @return boolean value.
     */
    public synchronized boolean IsEmpty() {
        return m_VirtualMachines.isEmpty();
    }
    
    /**
     * Remove all the elements inside the store.
     */
    public synchronized void refresh() {
        m_VirtualMachines.clear();
    }
        
    /**
     * Get the list of virtualmachine against the mo_ID specified.
     * @param hostSystemId
     * @return list of virtualmachines for the host system.
     */
    public synchronized List getVirtualMachines(String hostSystemId) {
    	if (hostSystemId != null) {
    		// Returns null for a host that was never added or was cleared by refresh.
    		return (List) m_VirtualMachines.get(hostSystemId);
    	}
    	
    	return null;
    }
           
    /**
     *  Returns the Singleton instance of the class.
     * @return
     */
    public static VirtualMachineStore getInstance() {
    	return m_Ref;
    } 
    
    /**
     *  Raise exception.
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        // Always fails, so the single instance cannot be duplicated through clone.
        throw new CloneNotSupportedException(); 
    }
}
