/*
 * Holds a VMware device's configuration (service endpoint, credentials, collection frequencies,
 * connection counts) and shares VMClient instances across devices through a static map keyed by
 * endpoint and user. Subclasses supply the lifecycle: initialize, then startDevice and stopDevice,
 * with handleData receiving parsed callbacks in between. The sub-module writes the synchronous,
 * connection-count and threading settings before it calls initialize, so those values are already
 * set when initialize runs.
 */
package mod.sys.virtual.VMware;

import com.tektools.agent.parser.Callback;
import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.ParserMgr;
import com.tektools.kernel.Device;
import com.tektools.kernel.config.ConfigurationException;
import com.tektools.utils.CryptUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Device related to VMware.
 */
public abstract class VMwareDevice extends Device{
	
	/**
	 * Static, so all devices with the same service URL and user name get one VMClient instance;
	 * getVMClient guards it by locking on the map itself.
	 */
	private static final Map<String,VMClient> clientMapping = new HashMap<String,VMClient>();
	private  String status = null;
	private  String serviceURL = null ;
	private  String userName = null ;
	private  String password = null ;
	private  Long configFreqInSecs = null;
	private  Long perfFreqInSecs = null;
	private  Long strgFreqInSecs = null;
	private  Long disFreqInSecs = null;
	private  String hostMOR = null;
	private   boolean isSynchronous = false;
	private   Long lastEventCollectTime = null;
	private   int numOfConnections = 1;
	private String collectOrphanedVMDK = null;
	private String collectResPoolInfoForESX = null;
	private Integer numberOfConnectionsForStorage = 1;
	private Integer numberOfConnectionsForAsset = 1;
	private Integer numberOfConnectionsForPerf = 1;
	private boolean advanceDeviceThreadingFlag = false;
	
	
	/**
	 * Joins URL, a pipe and the user name; for example, serviceURL "svc" and userName "admin" give
	 * "svc|admin". The password is not in the key, so devices that differ only by password share
	 * the client built with the password of whichever device asked first.
	 */
	private String getVMClientMappingKey() {
	  StringBuilder sb = new StringBuilder();
	  sb.append(getServiceURL()).append("|").append(getUserName());
	  return sb.toString();
	 }

	/**
	 * Lookup, creation and insertion happen inside one synchronized block, so concurrent callers
	 * with the same key receive the same client instead of each building one.
	 */
	public VMClient getVMClient() {
		synchronized (clientMapping) {
			VMClient client = clientMapping.get(getVMClientMappingKey());
			if(client == null){
				client = new VMClient(getServiceURL(), getUserName(), getPassword());
				clientMapping.put(getVMClientMappingKey(), client);
			}
			return client;
		}
	}
	
	/**
	 * Goes through getVMClient, so if no client is mapped, one is created just to be disconnected;
	 * removing the entry afterwards makes the next getVMClient build a new client.
	 */
	public void removeVMClientMapping() {
		  getVMClient().disconnect();
		  clientMapping.remove(getVMClientMappingKey());
	 }

	public String getServiceURL() {
		return serviceURL;
	}

	public void setServiceURL(String serviceURL) {		
		this.serviceURL = serviceURL;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	public String getHostMOR(){
		return hostMOR;
	}
	
	public void setHostMOR(String hostMOR){
		this.hostMOR = hostMOR;
	}

	public String getStatus() {
		return status;
	}
	
	public void setStatus(String status){
		this.status = status;
	}
	
	public String getPassword() {
		return password;
	}

	/**
	 * Stores the output of CryptUtils.decrypt rather than the given value, so callers pass the
	 * encrypted string and getPassword returns the decrypted one; null is rejected with a
	 * ConfigurationException.
	 */
	public void setPassword(String password) {
		if(password != null){
			this.password = CryptUtils.decrypt(password);		
		}else{
			throw new ConfigurationException("Null password not allowed");
		} 
	}
	
	public Long getConfigFreqInSecs() {
		return configFreqInSecs;
	}

	public void setConfigFreqInSecs(Long configFreqInSecs) {
		this.configFreqInSecs = configFreqInSecs;
	}

	public Long getPerfFreqInSecs() {
		return perfFreqInSecs;
	}

	public void setPerfFreqInSecs(Long perfFreqInSecs) {
		this.perfFreqInSecs = perfFreqInSecs;
	}

	public Long getStrgFreqInSecs() {
		return strgFreqInSecs;
	}

	public void setStrgFreqInSecs(Long strgFreqInSecs) {
		this.strgFreqInSecs = strgFreqInSecs;
	}

	public Long getDisFreqInSecs() {
		return disFreqInSecs;
	}

	public void setDisFreqInSecs(Long disFreqInSecs) {
		this.disFreqInSecs = disFreqInSecs;
	}

	public abstract void initialize(GenericParserModule gpm, ParserMgr parserMgr);
	
	
	public abstract void startDevice();
	
	
	public abstract void stopDevice();
	
	   
	protected abstract void handleData(Callback cb, boolean isParserFinished);

	/**
	 * The sub-module sets this from the module's synchronous option on every device before calling
	 * initialize.
	 */
	public synchronized boolean isSynchronous() {
		return isSynchronous;
	}

	public synchronized void setSynchronous(boolean isSynchronous) {
		this.isSynchronous = isSynchronous;
	}

	public Long getLastEventCollectTime() {
		return lastEventCollectTime;
	}

	public void setLastEventCollectTime(Long lastEventCollectTime) {
		this.lastEventCollectTime = lastEventCollectTime;
	}

	/**
	 * Set from the module's numOfParallelConnections option when the sub-module starts; the
	 * storage, asset and perf counts below keep their own defaults of 1.
	 */
	public final int getNumOfConnections() {
		return numOfConnections;
	}

	public final void setNumOfConnections(int numOfConnections) {
		this.numOfConnections = numOfConnections;
	}

	public Integer getNumberOfConnectionsForStorage() {
		return numberOfConnectionsForStorage;
	}

	public void setNumberOfConnectionsForStorage(
			Integer numberOfConnectionsForStorage) {
		this.numberOfConnectionsForStorage = numberOfConnectionsForStorage;
	}

	public Integer getNumberOfConnectionsForAsset() {
		return numberOfConnectionsForAsset;
	}

	public void setNumberOfConnectionsForAsset(
			Integer numberOfConnectionsForAsset) {
		this.numberOfConnectionsForAsset = numberOfConnectionsForAsset;
	}

	public Integer getNumberOfConnectionsForPerf() {
		return numberOfConnectionsForPerf;
	}

	public void setNumberOfConnectionsForPerf(Integer numberOfConnectionsForPerf) {
		this.numberOfConnectionsForPerf = numberOfConnectionsForPerf;
	}	
	
	public boolean isAdvanceDeviceThreadingFlag() {
		return advanceDeviceThreadingFlag;
	}

	public void setAdvanceDeviceThreadingFlag(boolean advanceDeviceThreadingFlag) {
		this.advanceDeviceThreadingFlag = advanceDeviceThreadingFlag;
	}

	public final String getCollectOrphanedVMDK() {
		return collectOrphanedVMDK;
	}

	public final void setCollectOrphanedVMDK(String collectOrphanedVMDK) {
		this.collectOrphanedVMDK = collectOrphanedVMDK;
	}

	public final String getCollectResPoolInfoForESX() {
		return collectResPoolInfoForESX;
	}

	public final void setCollectResPoolInfoForESX(String collectResPoolInfoForESX) {
		this.collectResPoolInfoForESX = collectResPoolInfoForESX;
	}
	
}
