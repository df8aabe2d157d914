/*
 * Holds one virtual disk of a virtual machine: the disk file, a uuid, the datastore URL, the VM
 * name and a flag marking snapshot disks. populateFrom runs the inherited copyProperties with
 * another VMVirtualDiskInfo and, unlike the raw device mapping class, does no unit conversion.
 * getKey joins uuid and disk file to identify the record.
 */
package data.sys.virtual.VMware.storage;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;

import org.apache.log4j.Logger;

/*
 * Implementation class for mapping VirtualDisk information from VirtualMachine.
 */
public class VMVirtualDiskInfo extends  DataModel  implements TekObject
{
	private static final long serialVersionUID = -1041359881296296840L; 
	private static final String CLASS_NAME_PREFIX = "VMVirtualDiskInfo: ";
   
	public String diskFile; 
	public String uuid;
	public String dsURL; 
	public String vmName;
	public Boolean isSnapShotVMDK;
	
	
	@Override
	/**
	 * specified primary Key
	 */	
	public final String getKey() {
		// Concatenated with no separator, so uuid "u1" and diskFile "x.vmdk" give "u1x.vmdk", and
		// a null part appears as the text "null".
		return  this.uuid + this.diskFile;
	}
	
   public String getDiskFile() {
	   return diskFile;
   }
   
   public String getUuid() {
	   return uuid;
   }
   
   public void setUuid(String uuid) {
	   this.uuid = uuid;
   }
   
   public void setDiskFile(String diskFile) {
	   this.diskFile = diskFile;
   }
   
 
   public final DataModel populateFrom(TekObject tekObj)
   {
      Logger logger = Logger.getLogger(VMVirtualDiskInfo.class.getName());
  	  if (tekObj instanceof VMVirtualDiskInfo) {
	       if (logger.isDebugEnabled())
	          logger.debug(CLASS_NAME_PREFIX + "Received TekObject -> " + tekObj);
	       
	       VMVirtualDiskInfo vmWareDiskInfo = (VMVirtualDiskInfo) tekObj;
	       copyProperties(this, vmWareDiskInfo);
     } else {
    	 logger.error(CLASS_NAME_PREFIX + "Received unexpected TekObject -> " + tekObj);
     }
      // Returns this even when the argument was of another type, in which case the fields are
      // untouched and only an error is logged.
      return this; 
   }

public String getDsURL() {
	return dsURL;
}

public void setDsURL(String dsURL) {
	this.dsURL = dsURL;
}

public String getVmName() {
	return vmName;
}

public void setVmName(String vmName) {
	this.vmName = vmName;
}

public Boolean getIsSnapShotVMDK() {
	return isSnapShotVMDK;
}

public void setIsSnapShotVMDK(Boolean isSnapShotVMDK) {
	this.isSnapShotVMDK = isSnapShotVMDK;
}

  
}
