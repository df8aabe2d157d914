/*
 * Holds one license feature's availability figures, an available count and a total count, together
 * with the feature's key, name, cost unit and state, all tied to an ipAddress. populateFrom fills
 * this instance by copying the properties of another VMLicenseAvailableInfo. It returns this
 * whether or not the copy took place. getKey joins ipAddress and featureKey to identify the
 * record.
 */
package data.sys.virtual.VMware.discovery;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;

import org.apache.log4j.Logger;

public class VMLicenseAvailableInfo extends DataModel implements TekObject {

	private static final long serialVersionUID = 1L;
	private static final String CLASS_NAME_PREFIX = "VMLicenseUsageInfo: ";
	
	private String ipAddress;
	private String featureKey; 
	private String featureName; 
	private String featureCostUnit;
	private String featureState;
	
	private Integer available;
	private Integer total;

	@Override
	public String getKey() {
		// This is plain concatenation with no separator, so ipAddress "hostA" and featureKey "k1"
		// give "hostAk1". A null part appears as the text "null". The pairs "ab"/"c" and "a"/"bc"
		// produce the same key.
		return ipAddress + featureKey;
	}

	public final DataModel populateFrom(TekObject tekObj) {
		Logger logger = Logger.getLogger(VMLicenseAvailableInfo.class.getName());
		
		// Any other type, and also null, takes the else branch. Nothing is copied, an error is
		// logged, and this is still returned unchanged, so callers cannot tell the two outcomes
		// apart by the return value.
		if(tekObj instanceof VMLicenseAvailableInfo)
		{
			if (logger.isDebugEnabled()) {
				logger.debug(CLASS_NAME_PREFIX + "Received TekObject -> " + tekObj);
			}
		
			VMLicenseAvailableInfo licAvail =  ((VMLicenseAvailableInfo) tekObj);
			// Fills this from licAvail through DataModel's copyProperties; no field is assigned
			// directly here.
			copyProperties(this, licAvail);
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

	public final Integer getAvailable() {
		return available;
	}

	public final void setAvailable(Integer available) {
		this.available = available;
	}

	public final Integer getTotal() {
		return total;
	}

	public final void setTotal(Integer total) {
		this.total = total;
	}

}
