/*
 * Carries one discovered ESX host: its name, managed object reference, IP address, datacenter
 * name, cluster reference and VM counts. VMDiscoveryContainer.insertESXHosts finds the host's
 * device by IP address with type "VMware ESX". If none exists, it adds one from the IP, name and
 * reference. It then passes the datacenter name, IP, name, reference and cluster reference to
 * VMDBUtils.updateDeviceESX, together with the virtual center id from getDeviceIdent.
 */
package data.sys.virtual.VMware.discovery;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;

import org.apache.log4j.Logger;

public class VMEsxHostDO extends DataModel implements TekObject
{
    private static final long serialVersionUID = 1L;
    private static final String CLASS_NAME_PREFIX = "VMEsxHostDO: ";

    private String hostName;
    private String hostMOR;
    private String ipAddress;
    private String dataCenterName;
    /**
     * Holds the cluster reference passed to updateDeviceESX.
     */
    private String clusterRef;
    /**
     * Both counts become text through string concatenation before
     * VMDBUtils.updateEsxDiscoveryStats, so an unset count is passed as the text "null".
     */
    private Long vm_count;
    private Long vm_running_count;
    
	public String getDataCenterName() {
		return dataCenterName;
	}

	public void setDataCenterName(String dataCenterName) {
		this.dataCenterName = dataCenterName;
	}

	public String getKey()
    {
        // The key is the host name, while the container matches hosts to devices by IP address.
        return this.hostName;
    }

    public final DataModel populateFrom(TekObject tekObj)
    {
        Logger logger = Logger.getLogger(VMEsxHostDO.class.getName());
        if (tekObj instanceof VMEsxHostDO)
        {
            if (logger.isDebugEnabled())
            {
                logger.debug(CLASS_NAME_PREFIX+ "Received TekObject -> "+ tekObj);
            }
            VMEsxHostDO vmHost = (VMEsxHostDO) tekObj;
            copyProperties(this, vmHost);
        }
        else
        {
            logger.error(CLASS_NAME_PREFIX+ "Received unexpected TekObject -> "+ tekObj);
        }
        return this;
    }

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getHostMOR() {
		return hostMOR;
	}

	public void setHostMOR(String hostMOR) {
		this.hostMOR = hostMOR;
	}

	public Long getVm_count() {
		return vm_count;
	}

	public void setVm_count(Long vm_count) {
		this.vm_count = vm_count;
	}

	public Long getVm_running_count() {
		return vm_running_count;
	}

	public void setVm_running_count(Long vm_running_count) {
		this.vm_running_count = vm_running_count;
	}

	public String getClusterRef() {
		return clusterRef;
	}

	public void setClusterRef(String clusterRef) {
		this.clusterRef = clusterRef;
	}	
}
