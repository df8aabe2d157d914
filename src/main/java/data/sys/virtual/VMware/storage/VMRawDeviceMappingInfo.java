/*
 * Holds one raw device mapping record of a virtual machine: the disk's datastore URL, label, file
 * name, size, share and mode settings, and the LUN and VM it belongs to. populateFrom accepts
 * another instance of this class and passes it, together with this instance, to the inherited
 * copyProperties. It then rescales capacity_in_bytes by 1024 through calc_capacity_in_bytes, so
 * the capacity present at that point is read as kilobytes. getKey joins the VM uuid and the file
 * name to identify the record.
 */
package data.sys.virtual.VMware.storage;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;

import org.apache.log4j.Logger;

/*
 * Implementation class for mapping RDM information from VirtualMachine.
 */
public class VMRawDeviceMappingInfo extends  DataModel  implements TekObject
{
   private static final long serialVersionUID = 4537507403103808588L;
   private static final String CLASS_NAME_PREFIX = "VMRawDeviceMappingInfo: ";

   public String dsUrl;
   public String disk_label;
   public String file_name ;
   public Long  capacity_in_bytes;
   public String  diskShareLevel;
   public Integer diskShareCount;
   public String diskMode;
   public String compatibilityMode;
   public String deviceName;
   public String lunUuid;
   public String vmUuid;
   public String vmName;
   private String hostInitiator;
   private String lunId;
 
   
   @Override
   /**
    * specified primary Key
    */
   public String getKey() {
	 // Plain string concatenation with no separator: vmUuid "vm1" and file_name "a.vmdk" give
	 // "vm1a.vmdk", and a null field appears in the key as the text "null".
	 return  this.vmUuid + this.file_name;
   }
   
   public final DataModel populateFrom(TekObject tekObj)
   {
      Logger logger = Logger.getLogger(VMRawDeviceMappingInfo.class.getName());
  	  if (tekObj instanceof VMRawDeviceMappingInfo) {
	       // The guard skips building the message string when debug logging is off.
	       if (logger.isDebugEnabled())
	          logger.debug(CLASS_NAME_PREFIX + "Received TekObject -> " + tekObj);
	       
	       VMRawDeviceMappingInfo rdmInfo = (VMRawDeviceMappingInfo) tekObj;
	       // The copy runs before the rescale below, so the capacity that gets multiplied is the
	       // one present after copyProperties.
	       copyProperties(this, rdmInfo);
	       // Reads the current capacity as kilobytes and overwrites it with bytes; for example
	       // 4096 becomes 4096 * 1024 = 4194304.
	       calc_capacity_in_bytes(getCapacity_in_bytes());
     } else {
    	 logger.error(CLASS_NAME_PREFIX + "Received unexpected TekObject -> " + tekObj);
     }
      // Returns this on both branches, so the result does not show whether the argument matched; a
      // mismatch appears only in the error log, and the fields stay as they were.
      return this; 
   }
   
   public String getFile_name() {
	   return file_name;
   }
   
   public void setFile_name(String fileName) {
	   this.file_name = fileName;
   }

   public Long getCapacity_in_bytes() {
	   return capacity_in_bytes;
   }
   
   public void setCapacity_in_bytes(Long sizeInBytes) {
	   this.capacity_in_bytes = sizeInBytes;
   }
   
   public String getDsUrl() {
	   return dsUrl;
   }
   
   public void setDsUrl(String url) {
	   this.dsUrl = url;
   }
   
   public final String getCompatibilityMode()
   {
      return this.compatibilityMode;
   }

   public final void setCompatibilityMode(String compatibilityMode)
   {
      this.compatibilityMode = compatibilityMode;
   }

   public final String getDeviceName()
   {
      return this.deviceName;
   }

   public final void setDeviceName(String deviceName)
   {
      this.deviceName = deviceName;
   }

   public final String getDisk_label()
   {
      return this.disk_label;
   }

   public final void setDisk_label(String disk_label)
   {
      this.disk_label = disk_label;
   }

   public final String getDiskMode()
   {
      return this.diskMode;
   }

   public final void setDiskMode(String diskMode)
   {
      this.diskMode = diskMode;
   }

   public final Integer getDiskShareCount()
   {
      return this.diskShareCount;
   }

   public final void setDiskShareCount(Integer diskShareCount)
   {
      this.diskShareCount = diskShareCount;
   }

   public final String getDiskShareLevel()
   {
      return this.diskShareLevel;
   }

   public final void setDiskShareLevel(String diskShareLevel)
   {
      this.diskShareLevel = diskShareLevel;
   }

   public final String getLunUuid()
   {
      return this.lunUuid;
   }

   public final void setLunUuid(String lunUuid)
   {
      this.lunUuid = lunUuid;
   }
   
   // Converts a capacity given in KB to bytes and stores it
   public void calc_capacity_in_bytes(Long vm_capacity_in_kb_orig)
   {
      // A null capacity leaves capacity_in_bytes as it was.
      if(vm_capacity_in_kb_orig != null)
      {
         // The product is computed in long arithmetic after unboxing, so inputs above
         // Long.MAX_VALUE / 1024 wrap around without an exception.
         Long fBytes = new Long(vm_capacity_in_kb_orig *1024);
         setCapacity_in_bytes(fBytes);
      }
   }
   
   public final String getVmName()
   {
      return this.vmName;
   }

   public final void setVmName(String vmName)
   {
      this.vmName = vmName;
   }

   public final String getVmUuid()
   {
      return this.vmUuid;
   }

   public final void setVmUuid(String vmUuid)
   {
      this.vmUuid = vmUuid;
   }

   public final String getHostInitiator()
   {
      return this.hostInitiator;
   }

   public final void setHostInitiator(String hostInitiator)
   {
      this.hostInitiator = hostInitiator;
   }

   public final String getLunId()
   {
      return this.lunId;
   }

   public final void setLunId(String lunId)
   {
      this.lunId = lunId;
   }
}
