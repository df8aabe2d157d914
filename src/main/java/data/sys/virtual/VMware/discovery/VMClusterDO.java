/*
 * Carries one discovered cluster: its name, its reference and the reference of the datacenter
 * holding it. VMDiscoveryContainer.insertCluster finds the parent datacenter by dataCenterRef
 * under the virtual center given by getDeviceIdent. It then matches an existing cluster device by
 * clusterRef, renaming it to clusterName when found.
 */
package data.sys.virtual.VMware.discovery;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;

import org.apache.log4j.Logger;

public class VMClusterDO extends DataModel implements TekObject
{
    private static final long serialVersionUID = 1L;
    private static final String CLASS_NAME_PREFIX = "VMDataCenterDO: ";

    private String clusterName;
    private String clusterRef;
    private String dataCenterRef;

    public String getKey()
    {
        // The key is the display name, not clusterRef, so clusters sharing a name give equal keys;
        // it is null when the name is unset.
        return this.clusterName;
    }

    public final DataModel populateFrom(TekObject tekObj)
    {
        Logger logger = Logger.getLogger(VMClusterDO.class.getName());
        // Null or any other type fails instanceof, so only an error is logged and this object is
        // returned unchanged.
        if (tekObj instanceof VMClusterDO)
        {
            if (logger.isDebugEnabled())
            {
                logger.debug(CLASS_NAME_PREFIX+ "Received TekObject -> "+ tekObj);
            }
            VMClusterDO vmCluster = (VMClusterDO) tekObj;
            copyProperties(this, vmCluster);
        }
        else
        {
            logger.error(CLASS_NAME_PREFIX+ "Received unexpected TekObject -> "+ tekObj);
        }
        return this;
    }

	public String getClusterName() {
		return clusterName;
	}

	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;
	}

	public String getClusterRef() {
		return clusterRef;
	}

	public void setClusterRef(String clusterRef) {
		this.clusterRef = clusterRef;
	}

	public String getDataCenterRef() {
		return dataCenterRef;
	}

	public void setDataCenterRef(String dataCenterRef) {
		this.dataCenterRef = dataCenterRef;
	}	
}
