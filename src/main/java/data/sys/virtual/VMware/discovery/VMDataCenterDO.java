/*
 * Carries one discovered datacenter as a name and a reference.
 * VMDiscoveryContainer.insertDataCenters looks the datacenter up by dcRef under its virtual
 * center, adds a device named dcName when none exists, or renames the existing one. So dcRef must
 * stay stable between collections, while dcName may change.
 */
package data.sys.virtual.VMware.discovery;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;

import org.apache.log4j.Logger;

public class VMDataCenterDO extends DataModel implements TekObject
{
    private static final long serialVersionUID = 1L;
    private static final String CLASS_NAME_PREFIX = "VMDataCenterDO: ";

    private String dcName;
    private String dcRef;

    public String getKey()
    {
        return this.dcName;
    }

    public final DataModel populateFrom(TekObject tekObj)
    {
        Logger logger = Logger.getLogger(VMDataCenterDO.class.getName());
        // Null or any other type fails instanceof, so only an error is logged and this is returned
        // as it was.
        if (tekObj instanceof VMDataCenterDO)
        {
            if (logger.isDebugEnabled())
            {
                logger.debug(CLASS_NAME_PREFIX+ "Received TekObject -> "+ tekObj);
            }
            VMDataCenterDO vmDC = (VMDataCenterDO) tekObj;
            copyProperties(this, vmDC);
        }
        else
        {
            logger.error(CLASS_NAME_PREFIX+ "Received unexpected TekObject -> "+ tekObj);
        }
        return this;
    }

	public String getDcName() {
		return dcName;
	}

	public void setDcName(String dcName) {
		this.dcName = dcName;
	}

	public String getDcRef() {
		return dcRef;
	}

	public void setDcRef(String dcRef) {
		this.dcRef = dcRef;
	}	
}
