/*
 * Carries one discovered datastore as a name and a URL, which are also public fields.
 * VMDiscoveryContainer.insertDataStores passes the URL and name to VMDBUtils.getDataStoreId for
 * each raw-data entry.
 */
package data.sys.virtual.VMware.discovery;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;

import org.apache.log4j.Logger;

public class VMDiscoverDataStoreDO extends DataModel implements TekObject{


	private static final long serialVersionUID = 3818500559005513993L;
	private static final String CLASS_NAME_PREFIX = "VMDiscoverDataStoreDO: ";
	
	public String name;
	public String url;

	public final String getKey()
	{
		
		// The URL, not the name, is the key, so stores sharing a name keep distinct keys.
		return this.url;
	}


	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	public String getUrl() {
		return url;
	}


	public void setUrl(String url) {
		this.url = url;
	}

	public final DataModel populateFrom(TekObject tekObj) {
		
		Logger logger = Logger.getLogger(VMDiscoverDataStoreDO.class.getName());
		if(tekObj instanceof VMDiscoverDataStoreDO)
		{
			// The braceless if guards only the debug call; the cast and copy below run for every
			// matching object, whatever the log level.
			if(logger.isDebugEnabled())
				logger.debug(CLASS_NAME_PREFIX+"Received TekObject -> "+tekObj);
				VMDiscoverDataStoreDO VmWareDataStr = (VMDiscoverDataStoreDO)tekObj;
				copyProperties(this, VmWareDataStr);
			}
		else
				logger.error(CLASS_NAME_PREFIX+"Received unexpected TekObject -> "+tekObj);				
				return this;
	}
}
