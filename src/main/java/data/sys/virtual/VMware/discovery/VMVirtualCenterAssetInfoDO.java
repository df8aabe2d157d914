/*
 * Holds the about-info of one virtual center as a DataModel record with eight String properties,
 * each filled through its setter. getKey returns the full name. populateFrom copies properties
 * only when handed another instance of this class; any other input is logged as an error and
 * leaves the record unchanged.
 */
package data.sys.virtual.VMware.discovery;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;

import org.apache.log4j.Logger;

/**
 * About info of a discovered virtual center, keyed by its full name.
 */
public class VMVirtualCenterAssetInfoDO extends DataModel implements TekObject
{
    private static final long serialVersionUID = 1L;
    /**
     * Prefix that every error line written by populateFrom starts with.
     */
    private static final String CLASS_NAME_PREFIX = "VMVirtualCenterAssetInfoDO: ";

    private String apiType;
    private String apiVersion;
    private String build;
    private String fullName;
    private String osType;
    private String productLineId;
    private String vendor;
    private String version;

    /**
     * The full name alone is the key, so two records with the same full name share a key, and a
     * record whose full name was never set has a null key.
     */
    public String getKey()
    {
        return this.fullName;
    }

    /**
     * Copies every property from another VMVirtualCenterAssetInfoDO. Any other type is only logged
     * and leaves this object unchanged. Returns this either way.
     */
    public final DataModel populateFrom(TekObject tekObj)
    {
        Logger logger = Logger.getLogger(VMVirtualCenterAssetInfoDO.class.getName());
        // A null argument fails this instanceof test and takes the error branch, which logs the
        // text null and returns this unchanged.
        if (tekObj instanceof VMVirtualCenterAssetInfoDO)
        {
            copyProperties(this, tekObj);
        }
        else
        {
            logger.error(CLASS_NAME_PREFIX+ "Received unexpected TekObject -> "+ tekObj);
        }
        return this;
    }

	public String getApiType() {
		return apiType;
	}

	public void setApiType(String apiType) {
		this.apiType = apiType;
	}

	public String getApiVersion() {
		return apiVersion;
	}

	public void setApiVersion(String apiVersion) {
		this.apiVersion = apiVersion;
	}

	public String getBuild() {
		return build;
	}

	public void setBuild(String build) {
		this.build = build;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getOsType() {
		return osType;
	}

	public void setOsType(String osType) {
		this.osType = osType;
	}

	public String getProductLineId() {
		return productLineId;
	}

	public void setProductLineId(String productLineId) {
		this.productLineId = productLineId;
	}

	public String getVendor() {
		return vendor;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
