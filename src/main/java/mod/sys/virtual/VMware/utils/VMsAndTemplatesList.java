/*
 * Holds two separately set arrays of managed object references, one for virtual machines and one
 * for templates; each stays null until its setter runs, and getters return the stored array
 * itself.
 */
package mod.sys.virtual.VMware.utils;

import com.vmware.vim25.ManagedObjectReference;

public class VMsAndTemplatesList {
	
	protected ManagedObjectReference[] virtualMachines = null;
	
	protected ManagedObjectReference[] templates = null;
	
	
	public ManagedObjectReference[] getTemplates() {
		return templates;
	}

	public void setTemplates(ManagedObjectReference[] templates) {
		this.templates = templates;
	}

	public ManagedObjectReference[] getVirtualMachines() {
		return virtualMachines;
	}

	public void setVirtualMachines(ManagedObjectReference[] vms) {
		this.virtualMachines = vms;
	}	

}
