package mod.sys.virtual;

import com.tektools.agent.parser.GenericParserModule;

import data.sys.virtual.VirtualModuleConstants;

import mod.sys.virtual.VMware.VC.VCDevice;
import mod.sys.virtual.VMware.VMwareSubModule;
import mod.sys.virtual.VMware.cluster.ClusterDevice;
import mod.sys.virtual.VMware.esx.ESXDevice;

/**
 * Generic parser module for the virtual clients (ESX, vCenter, cluster).
 */
public class Virtual extends GenericParserModule implements VirtualModuleConstants{
	
	private VMwareSubModule m_VirtualSubModule = null; 
	
	public Virtual() throws Exception {
		super("Devices");
		// Create the VMware sub module that drives the devices.
		m_VirtualSubModule = new VMwareSubModule(this, this, m_ParserMgr);
	}

	/**
	 * Maps a device type to its device class name by prefix, so "VMware ESX 5.5" gives ESXDevice.
	 * A null type or any other prefix gives null.
	 */
	protected String getDeviceClass(String type){
		if(type == null){
			return null;
		}
		// Check for the type of the Virtual Client
		// Return the Device Class Based on the Type
		if(type.startsWith("VMware ESX")){ 
			return ESXDevice.class.getName();
		}
		if(type.startsWith("VMware VC")){
			return VCDevice.class.getName();
		}
		if(type.startsWith("VMware CLUSTER")){
			return ClusterDevice.class.getName();
		}
		return null;
	}

	/**
	 * The method which will start the Virtual Clients(ESX/vCenter) Generic Sub Module
	 */
	protected void startGenericParserModule() throws Exception{
		// The sub module pushes the module options into each device and initializes it before
		// starting it.
		m_VirtualSubModule.startSubModule();
	}
	
	/**
	 * The method which will stop the Virtual Clients(ESX/vCenter) Generic Sub Module
	 */
	protected void stopGenericParserModule() throws Exception{
		m_VirtualSubModule.stopSubModule();
	}

}
