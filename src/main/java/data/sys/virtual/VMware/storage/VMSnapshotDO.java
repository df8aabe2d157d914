/*
 * Holds one virtual machine snapshot record: its id, the owning VM's uuid and name, a label,
 * creation time, description, VM state and the quiesced and current-snapshot flags. populateFrom
 * accepts another VMSnapshotDO, passes it with this instance to the inherited copyProperties and
 * returns this. Any other TekObject is logged as an error and yields null. getKey identifies the
 * record by VM uuid plus snapshot id.
 */
package data.sys.virtual.VMware.storage;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;

import org.apache.log4j.Logger;

public class VMSnapshotDO extends DataModel implements TekObject
{
  private static final long serialVersionUID = 1L;
  private static final String CLASS_NAME_PREFIX = "VMSnapshotDO: ";

  public String snapshotId;
  public String virtualMachineUuid;
  public String vmName;
  public String name;
  public Long createdTime;
  public String description;
  public String vmState;
  public Boolean quiesced;
  public Boolean isCurrentSnapshot;

  @Override
  public final String getKey() {
	  // No separator between the parts: uuid "vm1" and snapshot id "5" give "vm15", and a null
	  // part appears as the text "null".
	  return virtualMachineUuid + snapshotId;
  }

  public final DataModel populateFrom(TekObject tekObj) {
    Logger logger = Logger.getLogger(VMSnapshotDO.class.getName());
    // Stays null unless the instanceof check passes, so callers must handle a null result for an
    // argument of the wrong type.
    DataModel retVal = null;
    if (tekObj instanceof VMSnapshotDO) {
      // The guard skips building the message string when debug logging is off.
      if (logger.isDebugEnabled()) {
        logger.debug(CLASS_NAME_PREFIX + "Received TekObject -> " + tekObj);
      }
      VMSnapshotDO VmWareSnapshotDo = (VMSnapshotDO)tekObj;
      copyProperties(this, VmWareSnapshotDo);
      retVal = this;
    } else {
      logger.error(CLASS_NAME_PREFIX + "Received unexpected TekObject -> " + tekObj);
    }
    return retVal;
  }

  public final Long getCreatedTime() {
    return this.createdTime;
  }

  public final void setCreatedTime(Long createdTime) {
    this.createdTime = createdTime;
  }

  public final String getDescription() {
    return this.description;
  }

  public final void setDescription(String description) {
    this.description = description;
  }

  public final String getName() {
    return this.name;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final Boolean getQuiesced() {
    return this.quiesced;
  }

  public final void setQuiesced(Boolean quiesced) {
    this.quiesced = quiesced;
  }

  public final String getSnapshotId() {
    return this.snapshotId;
  }

  public final void setSnapshotId(String snapshotId) {
    this.snapshotId = snapshotId;
  }

  public final String getVirtualMachineUuid() {
    return this.virtualMachineUuid;
  }

  public final void setVirtualMachineUuid(String virtualMachineUuid) {
    this.virtualMachineUuid = virtualMachineUuid;
  }

  public final String getVmState() {
    return this.vmState;
  }

  public final void setVmState(String vmState) {
    this.vmState = vmState;
  }

  public final Boolean getIsCurrentSnapshot() {
    return this.isCurrentSnapshot;
  }

  public final void setIsCurrentSnapshot(Boolean isCurrentSnapshot) {
    this.isCurrentSnapshot = isCurrentSnapshot;
  }

  public final String getVmName() {
    return this.vmName;
  }

  public final void setVmName(String vmName) {
    this.vmName = vmName;
  }
}
