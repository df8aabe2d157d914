package data.sys.virtual.VMware.asset;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;

import org.apache.log4j.Logger;

// ---------------------------------------------------------------------------
public class VMHostIdentityDO extends DataModel implements TekObject
{
	/**
	 * Maps a deviceId to a host identity string. It is cached under the deviceId as text.
	 */
	private static final long serialVersionUID = 1L;
	private static final String CLASS_NAME_PREFIX  = "VMHostIdentityDO: ";
	
	public Integer deviceId;
	public String hostIdentity;
	
	
	//*******************  INTERFACE TekObject METHOD IMPLEMENTATIONS  ********************
	/* 
	 * This uniquely identifies this VMHostIdentityDO object.  The cache
	 * will use this key to uniquely identify this object in the cache. 
	 */
	@Override
	public String getKey() 
	{
		// String concatenation turns a null deviceId into the key "null", so every instance
		// without a deviceId shares that key. A deviceId of 42 gives "42".
		return( deviceId+"" );
	}

	// ---------------------------------------------------------------------------
	/*
	 * Entry point for the DTH to initialize this object.
	 * The DTH will call this method and pass it the object that
	 * it wants to transfer into its internal object. 
	 */
	public DataModel populateFrom( TekObject tekObj )
	{
		// Unlike the other populateFrom methods in this package, this one always returns this. For
		// an unexpected type or null, it logs at info level and leaves the object unchanged.
		Logger logger = Logger.getLogger( VMHostIdentityDO.class.getName());
	        
		if(tekObj instanceof VMHostIdentityDO) {
			if (logger.isDebugEnabled()) {
				logger.debug( CLASS_NAME_PREFIX + "Received TekObject -> " + tekObj );
			}
			VMHostIdentityDO vmHostIdentity = (VMHostIdentityDO)tekObj;
			// This copies all var's of same name/type 
			copyProperties(this, vmHostIdentity);
		    logger.debug( CLASS_NAME_PREFIX +"Received VMHostIdentityDO -> "+getKey() +" , " + getHostIdentity());
		}
		else {
			logger.info( CLASS_NAME_PREFIX + "Received unexpected TekObject -> " + tekObj );
		}
		return( this );
	}



	/**
	 * @return the deviceId
	 */
	public Integer getDeviceId() {
		return deviceId;
	}



	/**
	 * @param deviceId the deviceId to set
	 */
	public void setDeviceId(Integer deviceId) {
		this.deviceId = deviceId;
	}



	/**
	 * @return the hostIdentity
	 */
	public String getHostIdentity() {
		return hostIdentity;
	}



	/**
	 * @param hostIdentity the hostIdentity to set
	 */
	public void setHostIdentity(String hostIdentity) {
		this.hostIdentity = hostIdentity;
	}

}
