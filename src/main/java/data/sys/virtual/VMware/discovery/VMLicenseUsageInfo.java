/*
 * Holds one license feature's usage record: the license server, the feature's key, name, cost unit
 * and state, and a featureRequired count, all tied to an ipAddress. populateFrom copies the
 * properties of another VMLicenseUsageInfo into this instance and always returns this. getKey
 * identifies the record by joining ipAddress and featureKey.
 */
package data.sys.virtual.VMware.discovery;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;

import org.apache.log4j.Logger;

public class VMLicenseUsageInfo extends DataModel implements TekObject {

	private static final long serialVersionUID = 1L;
	private static final String CLASS_NAME_PREFIX = "VMLicenseUsageInfo: ";
	
	private String ipAddress;
	private String licenseServer;
	private String featureKey; 
	private String featureName; 
	private String featureCostUnit;
	private String featureState;
	private Integer featureRequired;

	@Override
	public String getKey() {
		// This is plain concatenation with no separator, so "hostA" and "k1" give "hostAk1". A
		// null part becomes the text "null", and the pairs "ab"/"c" and "a"/"bc" give the same
		// key. licenseServer plays no part in the key.
		return ipAddress + featureKey;
	}

	public final DataModel populateFrom(TekObject tekObj) {
		Logger logger = Logger.getLogger(VMLicenseUsageInfo.class.getName());
		
		// A null argument or any other type skips the copy and logs an error, yet this is still
		// returned unchanged.
		if(tekObj instanceof VMLicenseUsageInfo)
		{
			if (logger.isDebugEnabled()) {
				logger.debug(CLASS_NAME_PREFIX + "Received TekObject -> " + tekObj);
			}
		
			VMLicenseUsageInfo licUsage =  ((VMLicenseUsageInfo) tekObj);
			// The state of this is replaced by licUsage's properties through DataModel's
			// copyProperties; no field is assigned directly here.
			copyProperties(this, licUsage);
		}
		else
		{
			logger.error(CLASS_NAME_PREFIX + "Received unexpected TekObject -> " + tekObj);
		}				

		return this;
		
	}

	public final String getFeatureCostUnit() {
		return featureCostUnit;
	}

	public final void setFeatureCostUnit(String featureCostUnit) {
		this.featureCostUnit = featureCostUnit;
	}

	public final String getFeatureKey() {
		return featureKey;
	}

	public final void setFeatureKey(String featureKey) {
		this.featureKey = featureKey;
	}

	public final String getFeatureName() {
		return featureName;
	}

	public final void setFeatureName(String featureName) {
		this.featureName = featureName;
	}

	public final Integer getFeatureRequired() {
		return featureRequired;
	}

	public final void setFeatureRequired(Integer featureRequired) {
		this.featureRequired = featureRequired;
	}

	public final String getFeatureState() {
		return featureState;
	}

	public final void setFeatureState(String featureState) {
		this.featureState = featureState;
	}

	public final String getIpAddress() {
		return ipAddress;
	}

	public final void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public final String getLicenseServer() {
		return licenseServer;
	}

	public final void setLicenseServer(String licenseServer) {
		this.licenseServer = licenseServer;
	}

}
