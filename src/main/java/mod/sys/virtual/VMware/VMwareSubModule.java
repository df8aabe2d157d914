/*
 * Drives every device of the generic parser module through its lifecycle. On start it reads three
 * module-level options, copies them onto each device, then initializes and starts it. On stop it
 * stops each device, and each parsed-data callback is handed to every device in turn. Every device
 * the module holds must be a VMwareDevice, or the casts throw ClassCastException.
 */
package mod.sys.virtual.VMware;

import com.tektools.agent.parser.Callback;
import com.tektools.agent.parser.GenericParserCallback;
import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.GenericParserSubModule;
import com.tektools.agent.parser.ParserMgr;
import com.tektools.agent.parser.ParserUtils;
import com.tektools.kernel.Module;

import data.sys.virtual.VirtualModuleConstants;

import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

public class VMwareSubModule extends GenericParserSubModule implements VirtualModuleConstants{
	private static final String CN = "VirtualSubModule";

	private Logger m_Logger = Logger.getLogger(VMwareSubModule.class.getName());

	public VMwareSubModule(GenericParserCallback gpc, GenericParserModule gpm, ParserMgr parserMgr){
		super(gpm, parserMgr);
	}
	
	public final void startSubModule(){
		// Get the Devices
		Set devNames = m_GenericParserModule.getDeviceNames();
		m_Logger.warn("VirtualSubModule starting "+devNames.size()+" VirtualClients(s)");
		// Option keys are built from the module type; for type "X" this reads
		// "module.X.synchronous", and the single value is applied to every device.
		boolean isSynchronous = ParserUtils.to_boolean(Module.getOption("module."+Module.getType()+"."+"synchronous"));
		boolean advanceDeviceThreadingFlag = ParserUtils.to_boolean(Module.getOption("module."+Module.getType()+"."+"advanceDeviceThreadingEnabled"));
		int numOfConnections = ParserUtils.to_int(Module.getOption("module."+Module.getType()+"."+"numOfParallelConnections"));
		m_Logger.warn("VirtualSubModule Advance Device Threading Flag: "+advanceDeviceThreadingFlag);
		VMwareDevice vmDevice = null;
		for(Iterator nameIter = devNames.iterator(); nameIter.hasNext();){
			String devName = (String)nameIter.next();
			vmDevice = (VMwareDevice) m_GenericParserModule.getDevice(devName);
			vmDevice.setSynchronous(isSynchronous);
			vmDevice.setNumOfConnections(numOfConnections);
			vmDevice.setAdvanceDeviceThreadingFlag(advanceDeviceThreadingFlag);
			// Must precede startDevice: VCDevice, for instance, creates its analyzer in
			// initialize, and startDevice only acts when that analyzer exists.
			vmDevice.initialize(m_GenericParserModule, m_ParserMgr);
			vmDevice.startDevice();
		}
	}
	
	public final void stopSubModule(){
		// Get the Devices
		Set devNames = m_GenericParserModule.getDeviceNames();
		m_Logger.warn("VirtualSubModule Stopping "+devNames.size()+" VirtualClients(s)");
		VMwareDevice vmDevice = null;
		for(Iterator nameIter = devNames.iterator(); nameIter.hasNext();){
			String devName = (String)nameIter.next();
			vmDevice = (VMwareDevice) m_GenericParserModule.getDevice(devName);
			// Only stops each device; client mappings are left in the shared map.
			vmDevice.stopDevice();			
		}
	}
	
	public final void handleParsedData(Callback cb, String recordNames[], boolean isParserFinished){
		// Get the Devices
		Set devNames = m_GenericParserModule.getDeviceNames();
		VMwareDevice vmDevice = null;
		for(Iterator nameIter = devNames.iterator(); nameIter.hasNext();){
			String devName = (String)nameIter.next();
			vmDevice = (VMwareDevice) m_GenericParserModule.getDevice(devName);
			// The same callback reaches all devices; a device without an analyzer, such as a
			// VCDevice that was offline at initialize, ignores it.
			vmDevice.handleData(cb, isParserFinished);
		}
	}
	
}
