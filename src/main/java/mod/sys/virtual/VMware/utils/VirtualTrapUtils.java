package mod.sys.virtual.VMware.utils;

import com.tektools.kernel.Module;

import data.sys.virtual.VirtualModuleConstants;

import org.apache.log4j.Logger;

/**
 * This class is designed to handle traps originated from virtual module.
 */
public class VirtualTrapUtils implements VirtualModuleConstants {
    private static final String CLASS_NAME_PREFIX = "VirtualTrapUtils: ";
    private static Logger m_Logger = Logger.getLogger(VirtualTrapUtils.class.getName());
      	    
    /**
     * Send the module level trap information.
     * 
     * @param sourceDeviceId
     * @param specificTrapType
     * @param ipAddress
     * @param errorMsg
     */
    public static void sendVirtualModuleTrap(int sourceDeviceId, int specificTrapType, String ipAddress, String errorMsg) {
       // Every trap sent here is critical and carries only the device id and the error message.
       Module.getTrapProvider().sendCriticalTrap(sourceDeviceId, errorMsg); 
    }
           
}
