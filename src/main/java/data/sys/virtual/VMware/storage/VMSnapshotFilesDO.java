/*
 * Holds one file belonging to a VM snapshot, tied to it by the snapshot id. populateFrom accepts
 * only another VMSnapshotFilesDO, runs the inherited copyProperties with it and returns this. For
 * any other TekObject it logs an error and returns null.
 */
package data.sys.virtual.VMware.storage;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;

import org.apache.log4j.Logger;

public class VMSnapshotFilesDO extends DataModel implements TekObject
{
  private static final long serialVersionUID = 1L;
  private static final String CLASS_NAME_PREFIX = "VMSnapshotFilesDO: ";

  public String snapshotId;
  public String fileName;

  @Override
  public final String getKey()
  {
    // The snapshot id and the file name form the key, so each file of one snapshot has its own.
    return this.snapshotId + this.fileName;
  }

  public final DataModel populateFrom(TekObject tekObj)
  {
    Logger logger = Logger.getLogger(VMSnapshotFilesDO.class.getName());
    // Null is the result for a mismatched type, since only the matching branch replaces it.
    DataModel retVal = null;
    if (tekObj instanceof VMSnapshotFilesDO) {
      if (logger.isDebugEnabled()) {
        logger.debug(CLASS_NAME_PREFIX + "Received TekObject -> " + tekObj);
      }
      VMSnapshotFilesDO vmWareSnapshotFileDo = (VMSnapshotFilesDO)tekObj;
      copyProperties(this, vmWareSnapshotFileDo);
      retVal = this;
    } else {
      logger.error(CLASS_NAME_PREFIX + "Received unexpected TekObject -> " + tekObj);
    }return retVal;
  }
  public final String getFileName() {
    return this.fileName;
  }

  public final void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public final String getSnapshotId() {
    return this.snapshotId;
  }

  public final void setSnapshotId(String snapshotId) {
    this.snapshotId = snapshotId;
  }
}
