/*
 * Connects to a vSphere server through the Axis web-service port and answers inventory,
 * permission, performance and datastore questions. initConnection locates the port and service
 * content, and logon revalidates or creates the session and then loads the counter maps. The query
 * methods then build PropertyFilterSpec requests against the stored property collector and root
 * folder. Most remote steps first check the analyzer thread registered with
 * setM_CurrentVMAnalyzerThread, and throw InterruptedException if it is missing or interrupted.
 * Faults are mostly logged and turned into null or empty results, with traps sent for connection,
 * login and datastore failures; the resource-pool methods write their results into a MockParser.
 */
package mod.sys.virtual.VMware;

import com.tektools.agent.parser.ParserUtils;
import com.tektools.agent.parser.mock.MockParser;
import com.tektools.kernel.Module;
import com.vmware.vim25.AboutInfo;
import com.vmware.vim25.ArrayOfAuthorizationRole;
import com.vmware.vim25.ArrayOfManagedObjectReference;
import com.vmware.vim25.ArrayOfPerfCounterInfo;
import com.vmware.vim25.ArrayOfResourceConfigSpec;
import com.vmware.vim25.AuthorizationRole;
import com.vmware.vim25.DynamicProperty;
import com.vmware.vim25.FileFault;
import com.vmware.vim25.FileNotFound;
import com.vmware.vim25.FileQuery;
import com.vmware.vim25.FileQueryFlags;
import com.vmware.vim25.HostDatastoreBrowserSearchSpec;
import com.vmware.vim25.InvalidArgument;
import com.vmware.vim25.InvalidDatastore;
import com.vmware.vim25.InvalidLogin;
import com.vmware.vim25.InvalidProperty;
import com.vmware.vim25.InvalidRequest;
import com.vmware.vim25.InvalidType;
import com.vmware.vim25.ManagedEntityStatus;
import com.vmware.vim25.ManagedObjectNotFound;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.NoPermission;
import com.vmware.vim25.NotSupported;
import com.vmware.vim25.ObjectContent;
import com.vmware.vim25.ObjectSpec;
import com.vmware.vim25.PerfCounterInfo;
import com.vmware.vim25.PerfEntityMetric;
import com.vmware.vim25.PerfEntityMetricBase;
import com.vmware.vim25.PerfMetricId;
import com.vmware.vim25.PerfMetricIntSeries;
import com.vmware.vim25.PerfMetricSeries;
import com.vmware.vim25.PerfQuerySpec;
import com.vmware.vim25.Permission;
import com.vmware.vim25.PropertyFilterSpec;
import com.vmware.vim25.PropertySpec;
import com.vmware.vim25.ResourceAllocationInfo;
import com.vmware.vim25.ResourceConfigSpec;
import com.vmware.vim25.ResourcePoolResourceUsage;
import com.vmware.vim25.ResourcePoolRuntimeInfo;
import com.vmware.vim25.ResourcePoolSummary;
import com.vmware.vim25.RuntimeFault;
import com.vmware.vim25.SelectionSpec;
import com.vmware.vim25.ServiceContent;
import com.vmware.vim25.SharesInfo;
import com.vmware.vim25.TaskInfoState;
import com.vmware.vim25.TraversalSpec;
import com.vmware.vim25.UserSession;
import com.vmware.vim25.VimPortType;
import com.vmware.vim25.VimServiceLocator;
import com.vmware.vim25.VirtualMachineConfigInfo;
import com.vmware.vim25.VirtualMachinePowerState;
import com.vmware.vim25.VirtualMachineRuntimeInfo;
import com.vmware.vim25.VirtualMachineSummary;
import com.vmware.vim25.VmDiskFileQuery;
import com.vmware.vim25.VmDiskFileQueryFlags;
import com.vmware.vim25.VmSnapshotFileQuery;

import data.sys.virtual.VirtualDataConstants;
import data.sys.virtual.VirtualModuleConstants;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.rpc.ServiceException;

import mod.sys.virtual.VMware.utils.TaskResult;
import mod.sys.virtual.VMware.utils.VMsAndTemplatesList;
import mod.sys.virtual.VMware.utils.VersionUtil;
import mod.sys.virtual.VMware.utils.VirtualTrapUtils;

import org.apache.log4j.Logger;

/**
 * Implements the two constant interfaces so that their constants, such as the TT_VIRTUAL_* trap
 * numbers, can be used unqualified in this class.
 */
public class VMClient implements VirtualDataConstants, VirtualModuleConstants {
    private static Logger m_Logger = Logger.getLogger(VMClient.class.getName());
    
    // held for this session
    protected ServiceContent m_ServiceContent;
    /**
     * m_ServiceRef is the fixed ServiceInstance reference built in initConnection; logon passes it
     * to currentTime to test whether the session is still alive.
     */
    protected ManagedObjectReference m_ServiceRef;
    /**
     * m_Service is the Axis port from initConnection, and every remote call in this class goes
     * through it. disconnect does not clear it, so only the session is dropped.
     */
    protected VimPortType m_Service;
    /**
     * m_SessionManager is copied from the service content and also gates disconnect: logout runs
     * only while it is non-null, and each disconnect path sets it to null.
     */
    protected ManagedObjectReference m_SessionManager;
    /**
     * m_RootFolder is the start object of the full-inventory and datacenter traversals; it is null
     * until initConnection succeeds.
     */
    protected ManagedObjectReference m_RootFolder;
    /**
     * m_PropertyCollector is the target of every retrieveProperties call here, so all property
     * queries need a prior successful initConnection.
     */
    protected ManagedObjectReference m_PropertyCollector;
    
    /**
     * Holds the URL and credentials. The no-argument constructor leaves it null, so initialize
     * must run before initConnection or logon read the URL.
     */
    private ClientInfo m_ClientInfo;
    private String m_LogPrefix;
    /**
     * Only read and written through its synchronized accessors; isThreadRunnable does not consult
     * this flag.
     */
    private boolean m_IsInterrupted = false;
    /**
     * The thread whose interrupt status isThreadRunnable checks. While it is null every such check
     * fails, and the calling method throws InterruptedException.
     */
    private Thread m_CurrentVMAnalyzerThread;
    
    /**
     * Set true by logon when login fails with InvalidLogin, NoPermission or a remote error, and
     * reset to false before each fresh login attempt.
     */
    private boolean m_BadUserPasswordFail = false;
    
    //Map for PerfCounters Info
    private HashMap m_CounterToKeyMap = new HashMap();
    /**
     * m_CounterToKeyMap above maps a "group.name.rollup" string to the Integer counter key, and
     * this map goes the other way, from Integer key to the full PerfCounterInfo. Both are filled
     * by loadPerfCounterMaps after login and cleared by disconnect.
     */
    private HashMap m_KeyToCounterMap = new HashMap();
    /**
     * Host metric list built once by populatePerfMetricArraysHost from the counter map. disconnect
     * sets it back to null, so the next session rebuilds it from fresh keys.
     */
    private PerfMetricId[] m_PerfMetricsHost = null;
    /**
     * Cluster counterpart of m_PerfMetricsHost, with the same build-once, reset-on-disconnect life
     * cycle.
     */
    private PerfMetricId[] m_PerfMetricsCluster = null;
    
    //Required Privileges
    private String[] m_PrivilegeNames = {"System.View", "System.Anonymous","Datastore.Browse", "System.Read", "Global.Licenses"};
    /**
     * Parallel to m_PrivilegeNames: index j is set true by printRoles when the role grants
     * m_PrivilegeNames[j]. Entries only ever change from false to true in this class.
     */
    private boolean[] m_PrevilegeAvailable = new boolean[m_PrivilegeNames.length];
    
    /**
     * Static, so one value is shared by every VMClient instance. logon sets it to the server time
     * minus six minutes, and the static accessors read or replace it.
     */
    private static Calendar currentTime = null; 
    /**
     * Offset in minutes added to currentTime: -6 moves the perf collection start back, so a server
     * time of 10:30 becomes 10:24.
     */
    private final int PERF_COLLECTION_START_DURATION_IN_MINS = -6;
    /**
     * Non-null while this client holds a login session. logon tests it to choose between
     * revalidating and logging in again, and disconnect sets it to null.
     */
    UserSession m_Session = null;
    /**
     * Filled once per instance by loadSupportedAPIVersions and not reset by disconnect, so later
     * logons keep the first non-null list. collectDatastoreFiles checks it for 4.0 support.
     */
    private ArrayList<String> m_APIVersions = null;
    
    
    /**
     * Only stores the connection details; no network work happens until initConnection or logon.
     */
    public VMClient(String serviceURL, String userName, String password) {
        m_ClientInfo = new ClientInfo(serviceURL, userName, password);
        m_LogPrefix = "VMClient : ";
        m_BadUserPasswordFail = false;
    }
    
    /**
     * Leaves m_ClientInfo null, so initialize must be called before any method that reads the URL
     * or credentials.
     */
    public VMClient() {
        m_ClientInfo = null;
        
    }
    
    /**
     * Replaces the connection details. An existing session keeps running until the next logon
     * finds it dead or disconnect is called.
     */
    public void initialize(String serviceURL, String userName, String password) {
        m_ClientInfo = new ClientInfo(serviceURL, userName, password);
    }
    
    /**
     * Initializes vCenter root connection.
     * @return true - success, false - failure.
     */
    
    public synchronized boolean initConnection(int deviceid) throws InterruptedException {
    	// Builds the fixed ServiceInstance reference, locates the port, then fetches the service
    	// content. Each stage returns false with a connection-failure trap on error. The
    	// interruption checks between stages throw InterruptedException when no live analyzer
    	// thread is registered.
    	m_ServiceRef = new ManagedObjectReference();
    	m_ServiceRef.setType("ServiceInstance");
    	m_ServiceRef.set_value("ServiceInstance");
    	VimServiceLocator locator = new VimServiceLocator();
    	// This first interruption check runs before any network work, so without a registered,
    	// uninterrupted analyzer thread nothing is contacted.
    	if(!isThreadRunnable())
    	{
    		throw new InterruptedException();
    	}
    	m_Logger.debug(m_LogPrefix + "Located VimServiceLocator.");
    	// setMaintainSession(true) makes the Axis stub keep the HTTP session cookie across calls,
    	// so the session opened by logon is carried on every later request.
    	locator.setMaintainSession(true);
    	
    	try{
    		// A malformed URL string fails here with MalformedURLException before any network
    		// access.
    		m_Service = locator.getVimPort(new URL(m_ClientInfo.getServiceURL()));
    		m_Logger.warn(Thread.currentThread().getName() + " : " + m_LogPrefix + "Located Port.");
    		if(!isThreadRunnable())
    		{
    			throw new InterruptedException();
    		}
    		// Every failure in this method sends a connection-failure trap carrying the service
    		// URL before it returns false.
    		if (m_Service == null) {
    			VirtualTrapUtils.sendVirtualModuleTrap(deviceid, TT_VIRTUAL_VC_CONNECTION_FAILURE_TRAPNUMBER, m_ClientInfo.getServiceURL(), "Connection Error. Unable to locate service Port!");
    			m_Logger.error(m_LogPrefix + " Null Service Port!");
    			return false;
    		}
    	} catch (MalformedURLException urlE) {
    		VirtualTrapUtils.sendVirtualModuleTrap(deviceid, TT_VIRTUAL_VC_CONNECTION_FAILURE_TRAPNUMBER, m_ClientInfo.getServiceURL(), "Connection Error. Malformed URL - " + m_ClientInfo.getServiceURL() + "!");
    		m_Logger.error(m_LogPrefix + " Unable to locate Service port.  Malformed URL.");
    		m_Logger.error(m_LogPrefix + " Error : ", urlE);
    		return false;
    	} catch (ServiceException exService) {
    		VirtualTrapUtils.sendVirtualModuleTrap(deviceid, TT_VIRTUAL_VC_CONNECTION_FAILURE_TRAPNUMBER, m_ClientInfo.getServiceURL(), "Connection Error. Unable to locate Service port.");
    		m_Logger.error(m_LogPrefix + " Unable to locate Service port.");
    		m_Logger.error(m_LogPrefix + " Error : ", exService);
    		return false;
    	}
    	try {
    		// retrieveServiceContent needs no login. Its result provides the root folder, property
    		// collector and session manager references stored below.
    		m_ServiceContent = m_Service.retrieveServiceContent(m_ServiceRef);
    		m_Logger.info(m_LogPrefix + "Retrieved ServiceContent.");
    		if(!isThreadRunnable())
    		{
    			throw new InterruptedException();
    		}
    		if (m_ServiceContent == null) {
    			VirtualTrapUtils.sendVirtualModuleTrap(deviceid, TT_VIRTUAL_VC_CONNECTION_FAILURE_TRAPNUMBER, m_ClientInfo.getServiceURL(), "Connection Error. Unable to retreive service content!");
    			m_Logger.error(m_LogPrefix + " Null Service Content!");
    			return false;
    		}
    		// These three references are cached for the session; the query methods read
    		// m_RootFolder and m_PropertyCollector directly, not the service content.
    		m_RootFolder = m_ServiceContent.getRootFolder();
    		m_PropertyCollector = m_ServiceContent.getPropertyCollector();
    		m_SessionManager = m_ServiceContent.getSessionManager();
    	} catch (RuntimeFault runFault) {
    		VirtualTrapUtils.sendVirtualModuleTrap(deviceid, TT_VIRTUAL_VC_CONNECTION_FAILURE_TRAPNUMBER, m_ClientInfo.getServiceURL(), "Connection Error. Unable to retrieve service content");
    		m_Logger.error(m_LogPrefix + " Unable to retrieve service content");
    		m_Logger.error(m_LogPrefix + runFault.getFaultString(), runFault);
    		return false;
    	} catch (RemoteException re) {
    		VirtualTrapUtils.sendVirtualModuleTrap(deviceid, TT_VIRTUAL_VC_CONNECTION_FAILURE_TRAPNUMBER, m_ClientInfo.getServiceURL(), "Connection Error. Unable to retrieve service content");
    		m_Logger.error(m_LogPrefix + " Unable to retrieve service content:");
    		m_Logger.error(m_LogPrefix + " Remote Exception " + re.getMessage());
    		
    		
    		return false;
    	}
    	return true;
    }
    
    /**
     *
     * @return true - login successful, false - login failed
     * @throws InterruptedException
     */
    public synchronized boolean logon(int deviceid) throws InterruptedException {
    	/*
         * Check if session is still alive
         */
    	if(m_Session != null) {
    		// A live session is probed with a currentTime call. A null answer or any fault counts
    		// as an expired session, and disconnect then clears m_Session so the login block below
    		// runs in the same call.
    		try {
    			currentTime = m_Service.currentTime(m_ServiceRef);
    			
    			// On success the shared currentTime is also moved back six minutes, so a
    			// revalidated session refreshes the perf start time just as a new login does.
    			if (currentTime != null) {
    				/*
    				 * Performance stats depend on collection times,
    				 * so the start time is moved back by 6 minutes.
    				 */
    				currentTime.add(Calendar.MINUTE , PERF_COLLECTION_START_DURATION_IN_MINS);
    				m_Logger.info(Thread.currentThread().getName() +
    						" : " + m_LogPrefix + " Session is alive. Session Name = " + m_Session.getFullName());
    			} else {
    				/*
    				 * Needs a login
    				 */
    				m_Logger.error(Thread.currentThread().getName() +
    						" : " + m_LogPrefix + "Session Timed out. Logging out and re-connecting");
    				// disconnect resets m_Session only when m_SessionManager is non-null. That
    				// reset is what lets the m_Session == null block below log in again.
    				disconnect();
    			}
    		} catch(RuntimeFault rF) {
    			m_Logger.error(Thread.currentThread().getName() +
    					" : " + m_LogPrefix + "Session Timed out. Logging out and re-connecting");
    			disconnect();
    		} catch(RemoteException re) {
    			m_Logger.error(Thread.currentThread().getName() +
    					" : " + m_LogPrefix + "Session Timed out. Logging out and re-connecting");
    			disconnect();
    		}
    	}
    	
    	// Fresh login path: clear the bad-credential flag, drop any old session, rebuild the
    	// connection, log in, then load the counter maps and API versions. The counter maps come
    	// after login because they are read from the perf manager with a property request.
    	if(m_Session == null) {
    		try {
    			long tempTime = System.currentTimeMillis();
      			setM_BadUserPasswordFail(false);
    			// disconnect runs before initConnection, so an old session is logged out and the
    			// counter caches are emptied before they are reloaded below.
    			disconnect();
    			boolean connectionStatus = initConnection(deviceid);
    			if(!connectionStatus){
    				return false;
    			}
    			m_SessionManager = m_ServiceContent.getSessionManager();
    			if (m_SessionManager != null && m_Service != null) {
    				
    				// The last argument is the locale; null leaves the server default. The
    				// returned UserSession becomes m_Session, which later logon calls test.
    				m_Session = m_Service.login(m_SessionManager, m_ClientInfo.getUserName(), m_ClientInfo.getPassword(),null);
    				tempTime = System.currentTimeMillis();
    				m_Logger.warn(Thread.currentThread().getName()+ ":" +
    						m_LogPrefix + "Logged in.");
    				
    					// The server's login time, not the local clock, seeds the shared
    					// currentTime, so perf windows follow the server clock.
    					currentTime = m_Session.getLoginTime();	
    					
    					if (currentTime != null) {
    						m_Logger.info(Thread.currentThread().getName() +
    								" : " + m_LogPrefix + " Current Time is " + currentTime.getTime());
    						/*
    	                     * Performance stats depend on collection times,
    	                     * so the start time is moved back by 6 minutes.
    	                     */
    	                    currentTime.add(Calendar.MINUTE , PERF_COLLECTION_START_DURATION_IN_MINS);    
    					}   
    					// Counters reload on every fresh login because disconnect emptied both
    					// maps. API versions are fetched only while m_APIVersions is still null.
    					loadPerfCounterMaps();
    					loadSupportedAPIVersions();
    			}
    			
    			// m_Session is null here when the session manager or port was missing or login
    			// returned no session; login faults leave through the catch blocks instead.
    			if (m_Session != null) {
    				return true;
    			} else {
    				m_Logger.error(m_LogPrefix + " Unable to create a valid session.");
    				return false;
    			}
    		} catch (InvalidLogin e) {
    			setM_BadUserPasswordFail(true);
    			m_SessionManager = null;
    			m_Session = null;
    			VirtualTrapUtils.sendVirtualModuleTrap(deviceid, TT_VIRTUAL_BAD_USER_PASSWORD_VC_TRAPNUMBER, m_ClientInfo.getServiceURL(), "Connection Error.Unable to login due to wrong credentials.");
    			m_Logger.error(m_LogPrefix + "Unable to login.Bad uname/pwd.");
    			return false;
    		} catch (NoPermission n) 
    		{
    			setM_BadUserPasswordFail(true);
    			m_SessionManager = null;
    			m_Session = null;
    			VirtualTrapUtils.sendVirtualModuleTrap(deviceid, TT_VIRTUAL_BAD_USER_PASSWORD_VC_TRAPNUMBER, m_ClientInfo.getServiceURL(), "Connection Error.Unable to login due to insufficient permissions.");
    			m_Logger.error(m_LogPrefix + "Unable to login. Insufficient permissions.");
    			return false;
    		} catch (RemoteException re) {
    			setM_BadUserPasswordFail(true);
    			m_SessionManager = null;
    			m_Session = null;
    			VirtualTrapUtils.sendVirtualModuleTrap(deviceid, TT_VIRTUAL_BAD_USER_PASSWORD_VC_TRAPNUMBER, m_ClientInfo.getServiceURL(), "Connection Error.Unable to login.");
    			m_Logger.error(m_LogPrefix + "Unable to login. Remote Exception.");
    			return false;
    		}
    	}
    	// Reached when the existing session answered currentTime with a non-null time, so no new
    	// login was needed.
    	return true;
    }
    
    /**
     * Can be null if the service content is null
     * @return null on error or the performance manager object
     */
    
    public ManagedObjectReference getPerfManager() {
    	// Null before initConnection has stored the service content; getActiveMemory and
    	// loadPerfCounterMaps pass this value straight to the server.
    	if (m_ServiceContent != null) {
    		return m_ServiceContent.getPerfManager();
    	}
    	return null;
    }
    
    /**
     * @return Returns the authorization manager.
     */
    public ManagedObjectReference getAuthorizationManager() {
        // Null before initConnection; printRoles and printPermission use it as their target
        // object.
        if (m_ServiceContent != null) {
            return m_ServiceContent.getAuthorizationManager();
        }
        return null;
    }
    
    
    /**
     * @return Returns the m_Service.
     */
    public VimPortType getService() {
        return m_Service;
    }
    
    /**
     * @return Returns the m_PropertyCollector.
     */
    public ManagedObjectReference getPropertyCollector() {
        return m_PropertyCollector;
    }
   
    /**
	 * @return Returns the m_RootFolder.
	 */
	public ManagedObjectReference getRootFolder() {
		return m_RootFolder;
	}

    /**
     * @return Returns the m_ServiceContent.
     */
    public ServiceContent getServiceContent() {
        return m_ServiceContent;
    }
    
    /**
     * @return Returns the m_APIVersions.
     */
    public ArrayList<String> getAPIVersions() {
        // Returns the field itself, so callers share the list this class holds. It is null until a
        // login has loaded it.
        return m_APIVersions;
    }

    
    /**
     * 
     * @param hostName
     * @return if hostName is "ttnull" then returns the first Host.
     */
    public ManagedObjectReference getHostReference(String hostName) throws InterruptedException{
    	// "ttnull" is a sentinel meaning any host: the first HostSystem found by a full traversal
    	// from the root folder is returned, or null if none is found. Any other name, including
    	// null, is wrapped as a HostSystem reference without asking the server whether it exists.
    	ManagedObjectReference retMOR = null;
    	if (hostName!= null && hostName.equals("ttnull")) {
    		retMOR = getFirstDecendentMoRef("HostSystem");
    		if(!isThreadRunnable())
    		{
    			throw new InterruptedException();
    		}
    	} else {
    		retMOR = new ManagedObjectReference();
    		retMOR.set_value(hostName);
    		retMOR.setType("HostSystem");
    	}
    	return retMOR;
    }
    
    /**
     * Equivalent to getHostReference("ttnull"), so it returns the first host in the server's
     * traversal order.
     */
    public ManagedObjectReference getHostReference() throws InterruptedException{
    	return getHostReference("ttnull");
    }
    
    /* 
     * Keeps only the references whose config.template is false.
     */
    public ManagedObjectReference[] filterOnlyVms (ManagedObjectReference[] morArray) throws InterruptedException {
    	// Each reference costs one config.template request. A reference whose flag comes back
    	// null, as when the request fails, is dropped along with the templates. Returns null, not
    	// an empty array, when nothing qualifies or the input is null.
    	ManagedObjectReference[] retVMs = null;
        ArrayList vmList = new ArrayList();
    	if (morArray != null) {

    		int len = morArray.length;
    		for (int j = 0 ; j < len; j++)
    		{
    			Boolean isTemplate = (Boolean)getObjectOfMOR(morArray[j], "config.template");
                if(!isThreadRunnable())
                {
                    throw new InterruptedException();
                }
    			if (isTemplate != null && !isTemplate)
    			{
    				vmList.add(morArray[j]);
    			}
    		}


    		// An empty list leaves retVMs null, so callers get null rather than a zero-length
    		// array.
    		if (vmList != null && vmList.size() > 0)
    		{ 
    			retVMs = new ManagedObjectReference[vmList.size()];
    			int morCounter = 0 ;
    			for (Iterator i = vmList.iterator();i.hasNext(); ) {
    				retVMs[morCounter++] = (ManagedObjectReference)i.next();
    			}

    		}

    	}
    	return (retVMs);
    }
    
    // just gets the VMs for this host
     public VMsAndTemplatesList getVMsAndTemplatesForHost (ManagedObjectReference host) 
     throws InterruptedException {
     
     // Reads the host's vm property and puts every returned reference into the VM slot without
     // checking config.template, so this list is not split into VMs and templates. Returns null
     // for a null host or when the property read fails.
     VMsAndTemplatesList retVmAndTemplates = null;
     if (host != null) {
    	 ArrayOfManagedObjectReference vMs = (ArrayOfManagedObjectReference)getObjectOfMOR(host,"vm");
         if(!isThreadRunnable())
         {
             throw new InterruptedException();
         }
         if (vMs != null) 
         {
         ManagedObjectReference[] vmRefs = vMs.getManagedObjectReference();
         
 		retVmAndTemplates = new VMsAndTemplatesList();
 		retVmAndTemplates.setVirtualMachines(vmRefs);
    	 }
     	}
     
     return (retVmAndTemplates);
    }
     
    /**
     * Uses the same per-reference config.template request as filterOnlyVms, but drops nothing. For
     * input {vm-1 false, vm-2 true, vm-3 null} the VMs are {vm-1} and the templates {vm-2, vm-3}.
     * Each output array is null when empty, and the whole result is null when both are or the
     * input is null.
     */
    public VMsAndTemplatesList filterVMsAndTemplates(ManagedObjectReference[] morArray) throws InterruptedException {
     
         VMsAndTemplatesList retVmAndTemplates = null;      
         ManagedObjectReference[] retVMs = null;	
 		ManagedObjectReference[] retTemplates = null;   
         ArrayList vmList = new ArrayList();
         ArrayList templateList = new ArrayList();
          
        if (morArray != null) {
            
            int len = morArray.length;
            for (int j = 0 ; j < len; j++)
            {
                Boolean isTemplate = (Boolean)getObjectOfMOR(morArray[j], "config.template");
                if(!isThreadRunnable())
                {
                    throw new InterruptedException();
                }
                // Only a false flag counts as a VM; the else branch takes both true and null, so a
                // failed lookup is filed as a template.
                if (isTemplate != null && !isTemplate)
                {
                    vmList.add(morArray[j]);
                } 
                else {
                    templateList.add(morArray[j]);
                }
            }
           
 
            if (vmList != null && vmList.size() > 0)
            { 
                retVMs = new ManagedObjectReference[vmList.size()];
                int morCounter = 0 ;
                for (Iterator i = vmList.iterator();i.hasNext(); ) {
                retVMs[morCounter++] = (ManagedObjectReference)i.next();
                }    
            }
            if (templateList != null && templateList.size() > 0)
            {	
                retTemplates = new ManagedObjectReference[templateList.size()];
                int morCounter = 0 ;
                for (Iterator i = templateList.iterator();i.hasNext(); ) {
                retTemplates[morCounter++] = (ManagedObjectReference)i.next();
                }   
                m_Logger.info(m_LogPrefix + "Number of Templates = " + retTemplates.length);
            }
            if (retVMs != null || retTemplates != null)
            {
            	retVmAndTemplates = new VMsAndTemplatesList();
            	retVmAndTemplates.setVirtualMachines(retVMs);
            	retVmAndTemplates.setTemplates(retTemplates);
            }
        }

        return(retVmAndTemplates);
    } 
   
    /**
     * <p> Returns all the properties(all=true) </p>
     * @param moRef - ManagedReference that will provide the type and the name of the value to retrieve.
     * @return the object values retrieved - if moRef is null or bad then null is returned and failure stack trace is logged
     */
    public ObjectContent[] getProperties(ManagedObjectReference moRef) throws InterruptedException {
        
        // set up a spec to collect the property
        PropertySpec pSpec = new PropertySpec();
        // moRef must be non-null, because its type names the PropertySpec. setAll(true) asks for
        // every property of that single object, with no traversal. Faults are logged and leave the
        // result null; only the interruption checks throw.
        pSpec.setType(moRef.getType());
        pSpec.setAll(new Boolean(true));
        
        ObjectSpec oSpec = new ObjectSpec();
        oSpec.setObj(moRef);
        
        PropertyFilterSpec pfSpec = new PropertyFilterSpec();
        pfSpec.setPropSet(new PropertySpec[] {pSpec});
        pfSpec.setObjectSet(new ObjectSpec[] {oSpec});
        
        ObjectContent[] ocs = null;
        try {
            if(!isThreadRunnable())
            {
                throw new InterruptedException();
            }
            ocs = m_Service.retrieveProperties(
                    m_PropertyCollector, new PropertyFilterSpec[] { pfSpec });
            if(!isThreadRunnable())
            {
                throw new InterruptedException();
            }
        } catch(InvalidArgument iA)
        {
            m_Logger.error(m_LogPrefix + " Invalid Argument in getProperties Method.");
            m_Logger.error(m_LogPrefix + "Fault Reason = " + iA.getFaultReason());
            m_Logger.error(m_LogPrefix + "Fault String = " + iA.getFaultString());
        } catch(InvalidProperty iP)
        {
            m_Logger.error(m_LogPrefix + " Invalid Property in getProperties Method.");
            m_Logger.error(m_LogPrefix + "Fault Reason = " + iP.getFaultReason());
            m_Logger.error(m_LogPrefix + "Fault String = " + iP.getFaultString());
        } catch(InvalidType iT)
        {
            m_Logger.error(m_LogPrefix + " Invalid Type in getProperties Method.");
            m_Logger.error(m_LogPrefix + "Fault Reason = " + iT.getFaultReason());
            m_Logger.error(m_LogPrefix + "Fault String = " + iT.getFaultString());
        }  catch(ManagedObjectNotFound mONF)
        {
            m_Logger.error(m_LogPrefix + "Managed Object is not found in the inventory in getProperties Method.");
            if(mONF.getObj() != null)
            {
                m_Logger.error(m_LogPrefix + "Managed Object Name = " + mONF.getObj().get_value());
            }
            m_Logger.error(m_LogPrefix + "Fault Reason = " + mONF.getFaultReason());
            m_Logger.error(m_LogPrefix + "Fault String = " + mONF.getFaultString());
        } catch(RuntimeFault rF)
        {
            m_Logger.error(m_LogPrefix + "RunTime Fault Message :" + rF.getMessage());
            m_Logger.error(m_LogPrefix + "Fault Reason = " + rF.getFaultReason());
            m_Logger.error(m_LogPrefix + "Fault String = " + rF.getFaultString());
            
        } catch(RemoteException rE)
        {
            m_Logger.error(m_LogPrefix + "Remote Exception", rE);
        }
        return ocs;
    }
    
    /**
     * <p> Finds the first managed object reference of the type specified
     *  below the root folder. </p>
     *
     * @param type - The name of the type we want the first reference for.
     * @return the first reference found or null if not found
     *
     */
    private ManagedObjectReference getFirstDecendentMoRef(String type) throws InterruptedException {
    	// Takes index 0 of the traversal result, so which object counts as first follows the order
    	// the server returns. Null when nothing of the type exists or the query failed.
    	ArrayList morlist = getDecendentMoRefs(type);
        if(!isThreadRunnable())
        {
            throw new InterruptedException();
        }
        ManagedObjectReference mor = null;
    	if ((morlist != null) && (morlist.size() > 0)) {
    		mor = (ManagedObjectReference)morlist.get(0);
    	} 
    	return mor;
    }
    
    /**
     * <p> Finds all of the managed object references of the type requested </p>
     *
     * @param type type name to look for, such as HostSystem or VirtualMachine
     * @return A list of references of the types requested underneath the root reference
     */
    private ArrayList getDecendentMoRefs(String type) throws InterruptedException {
        // A single type/name pair. Each match comes back with its name, but only the references
        // are kept. An empty list, not null, is returned when nothing is found or the query
        // failed.
        String[][] typeinfo =  {{ type, "name" }};

        // retrieve all of the objects of the type
    	ObjectContent[] ocary = getContentsRecursively(typeinfo, true);
        if(!isThreadRunnable())
        {
            throw new InterruptedException();
        }
        ArrayList refs = new ArrayList();
    	if (ocary == null || ocary.length == 0) {
    		return refs;
    	}

    	// get all of the reference objects from the object content
    	for (int oci = 0; oci < ocary.length; oci++) {
    		refs.add(ocary[oci].getObj());
    	}
    	return refs;
    }

    /**
     * <p> Recursively retrieves the managed objects of types specified in typeinfo
     * starting at the root managed object down and returns only the properties
     * given in the typeinfo. </p>
     *
     * @param typeinfo property type and property name pairs for what properties
     *  to bring back
     * @param recurse flag to determine if the contents should be recursive or not
     * @return array of object content for the query
     */
    private ObjectContent[] getContentsRecursively(String[][] typeinfo, boolean recurse) throws InterruptedException {
 	
    	// Null or empty typeinfo returns null at once. With recurse true the filter starts at the
    	// root folder and follows buildFullTraversal's paths. With recurse false the selection set
    	// stays null, so only the root folder itself is examined.
    	if (typeinfo == null || typeinfo.length == 0)
    	{
    		return null;
    	}
    	
        SelectionSpec[] selectionSpecs = null;
    	if(recurse)
    	{
       		selectionSpecs = buildFullTraversal();
    	}
    	
        // build a search spec object for this
    	PropertySpec[] propspecary = buildPropertySpecArray(typeinfo);
    	// The arguments are propSet, objectSet and reportMissingObjectsInResults=false. The root
    	// folder is not skipped (skip FALSE), so it is also returned if its type matches one in
    	// typeinfo.
    	PropertyFilterSpec spec = new PropertyFilterSpec(null, null, propspecary,
    			new ObjectSpec[] { new ObjectSpec(null, null, m_RootFolder, Boolean.FALSE, selectionSpecs) },
                Boolean.valueOf(false));

        // retrieve properties from server and update entity list
    	ObjectContent[] retoc = null;
		// As in the other query methods, faults are logged and leave retoc null; only the
		// interruption checks throw.
		try {
			 if(!isThreadRunnable())
		       { 
		     	  throw new InterruptedException();
		       }
				 retoc = m_Service.retrieveProperties(m_PropertyCollector, new PropertyFilterSpec[] {
						  spec });
				 if(!isThreadRunnable())
			       {
			     	  throw new InterruptedException();
			       }
		} catch(InvalidArgument iA)
		                      {  
		                                  m_Logger.error(m_LogPrefix + " Invalid Argument. Fault Reason: " + iA.getFaultReason() + " Fault String: " + iA.getFaultString());
		                      } catch(InvalidProperty iP)
		    	             { 
		    	    	          m_Logger.error(m_LogPrefix + " Invalid Property. Fault Reason: " + iP.getFaultReason() + " Fault String: " + iP.getFaultString());
		    	  } catch(InvalidType iT)
		      	{   
		      	       m_Logger.error(m_LogPrefix + " Invalid Type. Fault Reason: " + iT.getFaultReason() + " Fault String: " + iT.getFaultString());
		     } catch(ManagedObjectNotFound mONF)
				{  
		                  m_Logger.error(m_LogPrefix + "Managed Object is not found in the inventory.");
		                  if(mONF.getObj() != null)
		                  {
		                              m_Logger.error(m_LogPrefix + "Managed Object Name = " + mONF.getObj().get_value());
		                   }
		                  m_Logger.error(m_LogPrefix + "Fault Reason = " + mONF.getFaultReason());
		            m_Logger.error(m_LogPrefix + "Fault String = " + mONF.getFaultString());
		   } catch(RuntimeFault rF)
		    {
		                m_Logger.error(m_LogPrefix + "RunTime Fault Message :" + rF.getMessage());
		                m_Logger.error(m_LogPrefix + "Fault Reason = " + rF.getFaultReason());
		                m_Logger.error(m_LogPrefix + "Fault String = " + rF.getFaultString());

		 } catch(RemoteException rE)
		  {
		              m_Logger.error(m_LogPrefix + "RunTime Exception", rE);
		  }
     	return retoc;
    }

    /**
     * Builds the traversal spec array for marking all the possible paths to traverse
     * @return TraversalSpec[] the traversal spec array to traverse from the roots to the targets
     */
    public SelectionSpec[] buildFullTraversal() {

    	/*
    	 * Datacenter to its host folder.
    	 */
    	TraversalSpec dcToHf = new TraversalSpec(null, null, "dcToHf",
    			"Datacenter", "hostFolder", Boolean.FALSE,
    			new SelectionSpec[] { new SelectionSpec(null, null, "visitFolders") });
    	// Specs refer to each other by name: the SelectionSpec named "visitFolders" inside dcToHf
    	// points back at the folder spec built below, so a datacenter's host folder is walked like
    	// any other folder. setName repeats the name already passed as the third constructor
    	// argument.
    	dcToHf.setName("dcToHf");

    	/*
    	 * Datacenter to its VM folder.
    	 */
    	TraversalSpec dcToVmf = new TraversalSpec(null, null, "dcToVmf",
    			"Datacenter", "vmFolder", Boolean.FALSE,
    			new SelectionSpec[] { new SelectionSpec(null, null, "visitFolders") });
    	// Same pattern for the VM folder; this is the path by which the full traversal reaches
    	// VirtualMachine objects.
    	dcToVmf.setName("dcToVmf");

    	/*
    	 * ComputeResource to its hosts.
    	 */
    	TraversalSpec crToH = new TraversalSpec(null, null, "crToH",
    			"ComputeResource", "host", Boolean.FALSE,
    			new SelectionSpec[] { });
    	// The empty selection set ends the walk at the hosts: HostSystem objects are collected,
    	// but nothing below them is followed.
    	crToH.setName("crToH");

    	/*
    	 * ComputeResource to its resource pools.
    	 */
    	TraversalSpec crToRp = new TraversalSpec(null, null, "crToRp",
    			"ComputeResource", "resourcePool", Boolean.FALSE,
    			new SelectionSpec[] { new SelectionSpec(null, null, "rpToRp") });
    	// Hands off to rpToRp by name, so the root resource pool and every nested pool are
    	// visited.
    	crToRp.setName("crToRp");

    	/*
    	 * ResourcePool to its child resource pools.
    	 */
    	TraversalSpec rpToRp = new TraversalSpec(null, null, "rpToRp",
    			"ResourcePool", "resourcePool", Boolean.FALSE,
    			new SelectionSpec[] { new SelectionSpec(null, null, "rpToRp") });
    	// Naming itself in its own select set makes the pool walk recursive to any depth.
    	rpToRp.setName("rpToRp");

    	/*
    	 * folderToChildEntity
    	 * Description: The folder-to-children traversal spec.  This is the first
    	 *              spec to invoke and uses the others as selection specs.
    	 */

    	TraversalSpec traversalSpec = new TraversalSpec(null, null, "visitFolders",
    			"Folder", "childEntity", Boolean.FALSE,
    			new SelectionSpec[] {
    			new SelectionSpec(null, null, "visitFolders"),
    			dcToHf, dcToVmf,
    			crToH, crToRp,
    			rpToRp });
    	// "visitFolders" is the entry spec. It lists itself for nested folders, plus the
    	// datacenter, compute-resource and pool specs, and the named SelectionSpecs inside those
    	// specs resolve against this set.
    	traversalSpec.setName("visitFolders");
    // Only the entry spec is returned; the server reaches the others through its select set.
    return new SelectionSpec[]{traversalSpec};
    }

    /**
     * <p> Builds one PropertySpec per type named in typeinfo, collecting
     * the property names that follow each type. </p>
     *
     * @param typeinfo two dim array of name value pairs
     * @return array of PropertySpec objects for accessing getting properties
     */
    public PropertySpec[] buildPropertySpecArray(String[][] typeinfo) {
    	
    	// Eliminate duplicates
    	HashMap tInfo = new HashMap();
    	// First pass groups property names by type in a map of sets, so repeated types merge and
    	// repeated names collapse. In each row, index 0 is the type and the rest are property
    	// names.
    	for(int ti=0; ti < typeinfo.length; ti++)
    	{
    		Set props = (Set) tInfo.get(typeinfo[ti][0]);
    		if(props == null)
    		{
    			props = new HashSet();
    			tInfo.put(typeinfo[ti][0], props);
    		}
    		// typeSkipped drops only the first element of each row, the type name, and keeps every
    		// element after it.
    		boolean typeSkipped = false;
    		for(int pi=0; pi < typeinfo[ti].length; pi++)
    		{
    			String prop = typeinfo[ti][pi];
    			if(typeSkipped)
    			{
    				props.add(prop);
    			}
    			else {
    				typeSkipped = true;
    			}
    		}
    	}
    	
    	// Create PropertySpecs
    	ArrayList pSpecs = new ArrayList();
    	// Second pass emits one PropertySpec per distinct type, in HashMap order rather than input
    	// order. A type with no names gets all=TRUE and an empty path set. Example:
    	// {{"HostSystem","name"},{"HostSystem","name","vm"},{"Datacenter"}} gives HostSystem with
    	// paths {name, vm} and all=false, plus Datacenter with all=true.
    	for(Iterator ki = tInfo.keySet().iterator(); ki.hasNext();)
    	{
    		String type = (String) ki.next();
    		PropertySpec pSpec = new PropertySpec();
    		Set props = (Set) tInfo.get(type);
    		pSpec.setType(type);
    		pSpec.setAll(props.isEmpty() ? Boolean.TRUE : Boolean.FALSE);
    		// The path array is sized first and then filled by index, so its length equals the
    		// number of distinct names for that type.
    		pSpec.setPathSet(new String[props.size()]);
    		int index = 0;
    		for(Iterator pi = props.iterator(); pi.hasNext();)
    		{
    			String prop = (String) pi.next();
    			pSpec.setPathSet(index++, prop);
    		}
    		pSpecs.add(pSpec);
    	}
    	return (PropertySpec[]) pSpecs.toArray(new PropertySpec[0]);
    }
    
    /**
     * 
     * @param vmMOR
     * @return the VM's config.uuid, or an empty string
     */
    public String getVirtualMachineUUID(ManagedObjectReference vmMOR)
    throws InterruptedException {
    	// Returns "" for a null reference, a failed request or a non-string value; otherwise
    	// returns the config.uuid string from getObjectOfMOR.
    	String uuID="";
    	if(vmMOR != null)
    	{
    		 Object obj = getObjectOfMOR(vmMOR,"config.uuid");
    		if((obj != null) && (obj instanceof String))
    		{
    			uuID = obj.toString();
    		}
    	}
    	return uuID;
    }
    
    /**
     * 
     * @param vmMOR
     * @return the VM's name, or an empty string
     */
    public String getVirtualMachineName(ManagedObjectReference vmMOR)
    throws InterruptedException {
    	// Same pattern as getVirtualMachineUUID for the name property, with "" as the fallback.
    	String name="";
    	if(vmMOR != null)
    	{
    		Object obj = getObjectOfMOR(vmMOR,"name");
    		if((obj != null) && (obj instanceof String))
    		{
    			name = obj.toString();
    		}
    	}
    	return name;
    }
    
    /**
     * Plain holder for the URL and login details that initConnection and logon read.
     */
    private class ClientInfo {
        private String serviceURL, userName, password;
        
        public ClientInfo(String serviceURL, String userName, String password) {
            this.serviceURL = serviceURL;
            this.userName = userName;
            this.password = password;
        }
        
        /**
         * @return Returns the serviceURL.
         */
        public String getServiceURL() {
            return serviceURL;
        }
        
        /**
         * @param serviceURL The serviceURL to set.
         */
        public void setServiceURL(String serviceURL) {
            this.serviceURL = serviceURL;
        }
        
        /**
         * @return Returns the userName.
         */
        public String getUserName() {
            return userName;
        }
        
        /**
         * @param userName The userName to set.
         */
        public void setUserName(String userName) {
            this.userName = userName;
        }
        
        /**
         * @return Returns the password.
         */
        public String getPassword() {
            return password;
        }
        
        /**
         * @param password The password to set.
         */
        public void setPassword(String password) {
            this.password = password;
        }
    }
    
    /**
     * Walks Folder.childEntity recursively from the root folder, which is itself skipped, and
     * collects Datacenter objects with their name. Only the references are kept. The list is
     * empty, not null, when the query fails, and the interruption check runs only after the
     * request.
     */
    public List getAllDataCenterRef()throws InterruptedException {
        
        PropertySpec pSpec = new PropertySpec();
        pSpec.setType("Datacenter");
        pSpec.setPathSet(new String[]{"name"});
        
        // This named SelectionSpec lets folder2childEntity list itself in its own select set,
        // which makes the folder walk recursive.
        SelectionSpec recurseFolders = new SelectionSpec();
        recurseFolders.setName("folder2childEntity");
        
        TraversalSpec folder2childEntity = new TraversalSpec();
        folder2childEntity.setType("Folder");
        folder2childEntity.setPath("childEntity");
        folder2childEntity.setName(recurseFolders.getName());
        folder2childEntity.setSelectSet(new SelectionSpec[]{recurseFolders});
        

        ObjectSpec oSpec = new ObjectSpec();
        oSpec.setObj(m_RootFolder);
        oSpec.setSkip(Boolean.TRUE);
        oSpec.setSelectSet(new SelectionSpec[]{folder2childEntity});
        
        PropertyFilterSpec pfSpec = new PropertyFilterSpec();
        pfSpec.setPropSet(new PropertySpec[]{pSpec});
        pfSpec.setObjectSet(new ObjectSpec[]{oSpec});
        
        ObjectContent[] ocary = null;
        
        try {
            ocary = m_Service.retrieveProperties(
                    m_PropertyCollector, new PropertyFilterSpec[] { pfSpec });
            if(!isThreadRunnable())
            {
                throw new InterruptedException();
            }
        } catch(InvalidArgument iA)
		{
			m_Logger.error(m_LogPrefix + " Invalid Argument.");
			m_Logger.error(m_LogPrefix + "Fault Reason = " + iA.getFaultReason());
			m_Logger.error(m_LogPrefix + "Fault String = " + iA.getFaultString());
		} catch(InvalidProperty iP)
		{
			m_Logger.error(m_LogPrefix + " Invalid Property.");
			m_Logger.error(m_LogPrefix + "Fault Reason = " + iP.getFaultReason());
			m_Logger.error(m_LogPrefix + "Fault String = " + iP.getFaultString());
		} catch(InvalidType iT)
		{
			m_Logger.error(m_LogPrefix + " Invalid Type.");
			m_Logger.error(m_LogPrefix + "Fault Reason = " + iT.getFaultReason());
			m_Logger.error(m_LogPrefix + "Fault String = " + iT.getFaultString());
		}  catch(ManagedObjectNotFound mONF)
		{
			m_Logger.error(m_LogPrefix + "Managed Object is not found in the inventory.");
			if(mONF.getObj() != null)
			{
				m_Logger.error(m_LogPrefix + "Managed Object Name = " + mONF.getObj().get_value());
			}
			m_Logger.error(m_LogPrefix + "Fault Reason = " + mONF.getFaultReason());
			m_Logger.error(m_LogPrefix + "Fault String = " + mONF.getFaultString());
		} catch(RuntimeFault rF)
		{
			m_Logger.error(m_LogPrefix + "RunTime Fault Message :" + rF.getMessage());
			m_Logger.error(m_LogPrefix + "Fault Reason = " + rF.getFaultReason());
			m_Logger.error(m_LogPrefix + "Fault String = " + rF.getFaultString());
			
		} catch(RemoteException rE)
		{
			m_Logger.error(m_LogPrefix + "RunTime Exception", rE);
		}
		
		List dcArray = new ArrayList();
		if(ocary != null)
		{
			ObjectContent oc = null;
			ManagedObjectReference mor = null; 
			for(int oci=0; oci < ocary.length; oci++) 
			{
				oc = ocary[oci];
				mor = oc.getObj();
				dcArray.add(mor);
			}
		}
		return dcArray;
	}
    
    /**
     * 
     * @param dcMoRef
     * @param folderType
     * @param folderName
     * @param collectAllProperty
     * @return the entities of folderType under the datacenter's folderName folder
     */
    public ObjectContent[] getFolderEntityForDC (ManagedObjectReference dcMoRef, String folderType, String folderName, boolean collectAllProperty) throws InterruptedException {
    	
    	 // Starts at the datacenter (skipped), follows its folderName property, for example
    	 // "vmFolder", then recurses through Folder.childEntity, returning objects of folderType.
    	 // collectAllProperty true fills every property; false returns the objects with no
    	 // property values. Objects reached only through non-folder links, such as hosts inside a
    	 // compute resource, are not reached; getHostsForDC adds that step.
    	 PropertySpec pSpec = new PropertySpec();
	        pSpec.setType(folderType);
	        pSpec.setAll(new Boolean(collectAllProperty));
	        
	        SelectionSpec recurseFolders = new SelectionSpec();
	        recurseFolders.setName("folder2childEntity");
	        
	        TraversalSpec folder2childEntity = new TraversalSpec();
	        folder2childEntity.setType("Folder");
	        folder2childEntity.setPath("childEntity");
	        folder2childEntity.setName(recurseFolders.getName());
	        folder2childEntity.setSelectSet(new SelectionSpec[]{recurseFolders});
	        
	        // The path comes from folderName, so despite the variable name this step can lead to
	        // any datacenter folder property. It is unnamed because it is used only as the first
	        // step.
	        TraversalSpec dc2hostFolder = new TraversalSpec();
	        dc2hostFolder.setType("Datacenter");
	        dc2hostFolder.setPath(folderName);
	        dc2hostFolder.setSelectSet(new SelectionSpec[]{folder2childEntity});
	        
	        ObjectSpec oSpec = new ObjectSpec();
	        oSpec.setObj(dcMoRef);
	        oSpec.setSkip(Boolean.TRUE);
	        oSpec.setSelectSet(new SelectionSpec[]{dc2hostFolder});
	        
	        PropertyFilterSpec pfSpec = new PropertyFilterSpec();
	        pfSpec.setPropSet(new PropertySpec[]{pSpec});
	        pfSpec.setObjectSet(new ObjectSpec[]{oSpec});
	        
	        ObjectContent[] objArray = null;
	        
	        try
	        {
	        	 objArray = m_Service.retrieveProperties(
	                    m_PropertyCollector, new PropertyFilterSpec[] { pfSpec });
	        	 if(!isThreadRunnable())
	             {
	                 throw new InterruptedException();
	             }
	        } catch(InvalidArgument iA)
			{
				m_Logger.error(m_LogPrefix + " Invalid Argument.");
				m_Logger.error(m_LogPrefix + "Fault Reason = " + iA.getFaultReason());
				m_Logger.error(m_LogPrefix + "Fault String = " + iA.getFaultString());
			} catch(InvalidProperty iP)
			{
				m_Logger.error(m_LogPrefix + " Invalid Property.");
				m_Logger.error(m_LogPrefix + "Fault Reason = " + iP.getFaultReason());
				m_Logger.error(m_LogPrefix + "Fault String = " + iP.getFaultString());
			} catch(InvalidType iT)
			{
				m_Logger.error(m_LogPrefix + " Invalid Type.");
				m_Logger.error(m_LogPrefix + "Fault Reason = " + iT.getFaultReason());
				m_Logger.error(m_LogPrefix + "Fault String = " + iT.getFaultString());
			}  catch(ManagedObjectNotFound mONF)
			{
				m_Logger.error(m_LogPrefix + "Managed Object is not found in the inventory.");
				if(mONF.getObj() != null)
				{
					m_Logger.error(m_LogPrefix + "Managed Object Name = " + mONF.getObj().get_value());
				}
				m_Logger.error(m_LogPrefix + "Fault Reason = " + mONF.getFaultReason());
				m_Logger.error(m_LogPrefix + "Fault String = " + mONF.getFaultString());
			} catch(RuntimeFault rF)
			{
				m_Logger.error(m_LogPrefix + "RunTime Fault Message :" + rF.getMessage());
				m_Logger.error(m_LogPrefix + "Fault Reason = " + rF.getFaultReason());
				m_Logger.error(m_LogPrefix + "Fault String = " + rF.getFaultString());
				
			} catch(RemoteException rE)
			{
				m_Logger.error(m_LogPrefix + "RunTime Exception", rE);
			}
    	
	        return objArray;
    }
    
    /**
     * Retrieves all properties of every host under the datacenter's host folder.
     * @param dcMoRef
     * @return the host contents, or null on failure
     */
    public ObjectContent[] getHostsForDC(ManagedObjectReference dcMoRef) throws InterruptedException {

    	    // Like getFolderEntityForDC on hostFolder with one extra step: the host property of
    	    // any ComputeResource met in the folder walk is followed, so hosts in clusters and
    	    // standalone compute resources are returned with all their properties. Null when the
    	    // request fails.
    	    PropertySpec pSpec = new PropertySpec();
	        pSpec.setType("HostSystem");
	        pSpec.setAll(new Boolean(true));
	        
	        SelectionSpec recurseFolders = new SelectionSpec();
	        recurseFolders.setName("folder2childEntity");
	        
	        // Unnamed and with no select set: it is applied only from folder2childEntity and stops
	        // at the hosts.
	        TraversalSpec computeResource2host = new TraversalSpec();
	        computeResource2host.setType("ComputeResource");
	        computeResource2host.setPath("host");

	        TraversalSpec folder2childEntity = new TraversalSpec();
	        folder2childEntity.setType("Folder");
	        folder2childEntity.setPath("childEntity");
	        folder2childEntity.setName(recurseFolders.getName());
	        folder2childEntity.setSelectSet(new SelectionSpec[]{recurseFolders, computeResource2host});
	        
	        TraversalSpec dc2hostFolder = new TraversalSpec();
	        dc2hostFolder.setType("Datacenter");
	        dc2hostFolder.setPath("hostFolder");
	        dc2hostFolder.setSelectSet(new SelectionSpec[]{folder2childEntity});
	        
	        ObjectSpec oSpec = new ObjectSpec();
	        oSpec.setObj(dcMoRef);
	        oSpec.setSkip(Boolean.TRUE);
	        oSpec.setSelectSet(new SelectionSpec[]{dc2hostFolder});
	        
	        PropertyFilterSpec pfSpec = new PropertyFilterSpec();
	        pfSpec.setPropSet(new PropertySpec[]{pSpec});
	        pfSpec.setObjectSet(new ObjectSpec[]{oSpec});
	        
	        ObjectContent[] objArray = null;
	        
	        try
	        {
	        	 objArray = m_Service.retrieveProperties(
	                    m_PropertyCollector, new PropertyFilterSpec[] { pfSpec });
	        	 if(!isThreadRunnable())
	             {
	                 throw new InterruptedException();
	             }
	        } catch(InvalidArgument iA)
			{
				m_Logger.error(m_LogPrefix + " Invalid Argument.");
				m_Logger.error(m_LogPrefix + "Fault Reason = " + iA.getFaultReason());
				m_Logger.error(m_LogPrefix + "Fault String = " + iA.getFaultString());
			} catch(InvalidProperty iP)
			{
				m_Logger.error(m_LogPrefix + " Invalid Property.");
				m_Logger.error(m_LogPrefix + "Fault Reason = " + iP.getFaultReason());
				m_Logger.error(m_LogPrefix + "Fault String = " + iP.getFaultString());
			} catch(InvalidType iT)
			{
				m_Logger.error(m_LogPrefix + " Invalid Type.");
				m_Logger.error(m_LogPrefix + "Fault Reason = " + iT.getFaultReason());
				m_Logger.error(m_LogPrefix + "Fault String = " + iT.getFaultString());
			}  catch(ManagedObjectNotFound mONF)
			{
				m_Logger.error(m_LogPrefix + "Managed Object is not found in the inventory.");
				if(mONF.getObj() != null)
				{
					m_Logger.error(m_LogPrefix + "Managed Object Name = " + mONF.getObj().get_value());
				}
				m_Logger.error(m_LogPrefix + "Fault Reason = " + mONF.getFaultReason());
				m_Logger.error(m_LogPrefix + "Fault String = " + mONF.getFaultString());
			} catch(RuntimeFault rF)
			{
				m_Logger.error(m_LogPrefix + "RunTime Fault Message :" + rF.getMessage());
				m_Logger.error(m_LogPrefix + "Fault Reason = " + rF.getFaultReason());
				m_Logger.error(m_LogPrefix + "Fault String = " + rF.getFaultString());
				
			} catch(RemoteException rE)
			{
				m_Logger.error(m_LogPrefix + "RunTime Exception", rE);
			}
    		return objArray;
    }
    
   /**
    * Asks only for the datastore property of moRef, taking the type from the reference, so it
    * works for any object type that has that property. moRef must be non-null. The interruption
    * check runs only after the request.
    */
   public ObjectContent[] getDataStoresForHost (ManagedObjectReference moRef) throws InterruptedException{
        
        // set up a spec to collect the property
        PropertySpec pSpec = new PropertySpec();
        pSpec.setType(moRef.getType());
        pSpec.setPathSet(new String[]{"datastore"});
        
        ObjectSpec oSpec = new ObjectSpec();
        oSpec.setObj(moRef);
        
        PropertyFilterSpec pfSpec = new PropertyFilterSpec();
        pfSpec.setPropSet(new PropertySpec[] {pSpec});
        pfSpec.setObjectSet(new ObjectSpec[] {oSpec});
        
        ObjectContent[] ocs = null;
        try {
            ocs = m_Service.retrieveProperties(
                    m_PropertyCollector, new PropertyFilterSpec[] { pfSpec });
            if(!isThreadRunnable())
            {
                throw new InterruptedException();
            }
        } catch(InvalidArgument iA)
		{
			m_Logger.error(m_LogPrefix + " Invalid Argument.");
			m_Logger.error(m_LogPrefix + "Fault Reason = " + iA.getFaultReason());
			m_Logger.error(m_LogPrefix + "Fault String = " + iA.getFaultString());
		} catch(InvalidProperty iP)
		{
			m_Logger.error(m_LogPrefix + " Invalid Property.");
			m_Logger.error(m_LogPrefix + "Fault Reason = " + iP.getFaultReason());
			m_Logger.error(m_LogPrefix + "Fault String = " + iP.getFaultString());
		} catch(InvalidType iT)
		{
			m_Logger.error(m_LogPrefix + " Invalid Type.");
			m_Logger.error(m_LogPrefix + "Fault Reason = " + iT.getFaultReason());
			m_Logger.error(m_LogPrefix + "Fault String = " + iT.getFaultString());
		}  catch(ManagedObjectNotFound mONF)
		{
			m_Logger.error(m_LogPrefix + "Managed Object is not found in the inventory.");
			if(mONF.getObj() != null)
			{
				m_Logger.error(m_LogPrefix + "Managed Object Name = " + mONF.getObj().get_value());
			}
			m_Logger.error(m_LogPrefix + "Fault Reason = " + mONF.getFaultReason());
			m_Logger.error(m_LogPrefix + "Fault String = " + mONF.getFaultString());
		} catch(RuntimeFault rF)
		{
			m_Logger.error(m_LogPrefix + "RunTime Fault Message :" + rF.getMessage());
			m_Logger.error(m_LogPrefix + "Fault Reason = " + rF.getFaultReason());
			m_Logger.error(m_LogPrefix + "Fault String = " + rF.getFaultString());
			
		} catch(RemoteException rE)
		{
			m_Logger.error(m_LogPrefix + "RunTime Exception", rE);
		}
		return ocs;
    }
   
   /**
    * @param moRef
    * @param property
    * @return the object contents, or null on failure
    */
   public ObjectContent[] getPropertyofMOR (ManagedObjectReference moRef, String property) throws InterruptedException{
       
       // set up a spec to collect the property
       PropertySpec pSpec = new PropertySpec();
       // Both a path set and all=true are given. With all set, the server returns every property
       // of the object, so the named property arrives among the others rather than alone.
       pSpec.setType(moRef.getType());
       pSpec.setPathSet(new String[]{property});
       pSpec.setAll(new Boolean(true));
       
       ObjectSpec oSpec = new ObjectSpec();
       oSpec.setObj(moRef);
       
       PropertyFilterSpec pfSpec = new PropertyFilterSpec();
       pfSpec.setPropSet(new PropertySpec[] {pSpec});
       pfSpec.setObjectSet(new ObjectSpec[] {oSpec});
       
       ObjectContent[] ocs = null;
       try {
           ocs = m_Service.retrieveProperties(
                   m_PropertyCollector, new PropertyFilterSpec[] { pfSpec });
           if(!isThreadRunnable())
           {
               throw new InterruptedException();
           }
       } catch(InvalidArgument iA)
		{
			m_Logger.error(m_LogPrefix + " Invalid Argument.");
			m_Logger.error(m_LogPrefix + "Fault Reason = " + iA.getFaultReason());
			m_Logger.error(m_LogPrefix + "Fault String = " + iA.getFaultString());
		} catch(InvalidProperty iP)
		{
			m_Logger.error(m_LogPrefix + " Invalid Property.");
			m_Logger.error(m_LogPrefix + "Fault Reason = " + iP.getFaultReason());
			m_Logger.error(m_LogPrefix + "Fault String = " + iP.getFaultString());
		} catch(InvalidType iT)
		{
			m_Logger.error(m_LogPrefix + " Invalid Type.");
			m_Logger.error(m_LogPrefix + "Fault Reason = " + iT.getFaultReason());
			m_Logger.error(m_LogPrefix + "Fault String = " + iT.getFaultString());
		}  catch(ManagedObjectNotFound mONF)
		{
			m_Logger.error(m_LogPrefix + "Managed Object is not found in the inventory.");
			if(mONF.getObj() != null)
			{
				m_Logger.error(m_LogPrefix + "Managed Object Name = " + mONF.getObj().get_value());
			}
			m_Logger.error(m_LogPrefix + "Fault Reason = " + mONF.getFaultReason());
			m_Logger.error(m_LogPrefix + "Fault String = " + mONF.getFaultString());
		} catch(RuntimeFault rF)
		{
			m_Logger.error(m_LogPrefix + "RunTime Fault Message :" + rF.getMessage());
			m_Logger.error(m_LogPrefix + "Fault Reason = " + rF.getFaultReason());
			m_Logger.error(m_LogPrefix + "Fault String = " + rF.getFaultString());
			
		} catch(RemoteException rE)
		{
			m_Logger.error(m_LogPrefix + "RunTime Exception", rE);
		}
		return ocs;
   }
   
   /** 
    * 
    * @param moRef
    * @param property
    * @return the value of the first returned property, or null
    */
   public Object getObjectOfMOR (ManagedObjectReference moRef, String property)throws InterruptedException{

	   // Reads one property of one object and returns the value of the first property in the first
	   // result. Every fault, and IllegalArgumentException from the request, is logged and gives
	   // null; the interruption check runs only before the request. Callers cast the result, such
	   // as Boolean for config.template and TaskInfoState for info.state.
	   m_Logger.info(m_LogPrefix + ".getObjectOfMOR");
       Object retObj = null;
       // set up a spec to collect the property
       PropertySpec pSpec = new PropertySpec();
       pSpec.setType(moRef.getType());
       pSpec.setPathSet(new String[]{property});
       
       ObjectSpec oSpec = new ObjectSpec();
       oSpec.setObj(moRef);
       
       PropertyFilterSpec pfSpec = new PropertyFilterSpec();
       pfSpec.setPropSet(new PropertySpec[] {pSpec});
       pfSpec.setObjectSet(new ObjectSpec[] {oSpec});
       
       ObjectContent[] ocs = null;
       try {
           if (!isThreadRunnable()) {
               throw new InterruptedException();
           }
           ocs = m_Service.retrieveProperties(m_PropertyCollector, new PropertyFilterSpec[]{pfSpec});
       } catch(InvalidArgument iA) {
           m_Logger.error(m_LogPrefix + " Invalid Argument in getObjectOfMOR.");
           m_Logger.error(m_LogPrefix + "Fault Reason = " + iA.getFaultReason());
           m_Logger.error(m_LogPrefix + "Fault String = " + iA.getFaultString());
           return retObj;
       } catch(InvalidProperty iP) {
           m_Logger.error(m_LogPrefix + " Invalid Property in getObjectOfMOR.");
           m_Logger.error(m_LogPrefix + "Fault Reason = " + iP.getFaultReason());
           m_Logger.error(m_LogPrefix + "Fault String = " + iP.getFaultString());
           return retObj;
       } catch(InvalidType iT) {
           m_Logger.error(m_LogPrefix + " Invalid Type in getObjectOfMOR..");
           m_Logger.error(m_LogPrefix + "Fault Reason = " + iT.getFaultReason());
           m_Logger.error(m_LogPrefix + "Fault String = " + iT.getFaultString());
           return retObj;
       }  catch(ManagedObjectNotFound mONF) {
           m_Logger.error(m_LogPrefix + "Managed Object is not found in the inventory in getObjectOfMOR.");
           if(mONF.getObj() != null) {
               m_Logger.error(m_LogPrefix + "Managed Object Name = " + mONF.getObj().get_value());
           }
           m_Logger.error(m_LogPrefix + "Fault Reason = " + mONF.getFaultReason());
           m_Logger.error(m_LogPrefix + "Fault String = " + mONF.getFaultString());
           return retObj;
       } catch(RuntimeFault rF) {
           m_Logger.error(m_LogPrefix + "RunTime Fault Message :" + rF.getMessage());
           m_Logger.error(m_LogPrefix + "Fault Reason = " + rF.getFaultReason());
           m_Logger.error(m_LogPrefix + "Fault String = " + rF.getFaultString());
           return retObj;
           
       } catch(RemoteException rE) {
           m_Logger.error(m_LogPrefix + "Remote Exception  in getObjectOfMOR.", rE);
           return retObj;
       } catch (IllegalArgumentException iae) {
            m_Logger.error(m_LogPrefix + " Failed for Property " + property + " for" + moRef.getType(), iae);
            return retObj;
        }
       // The null checks guard each step down to the first DynamicProperty; with a single path
       // requested, that property is the one asked for.
       if( ocs != null && ocs[0] != null  && ocs[0].getPropSet() != null && ocs[0].getPropSet(0) != null ) {
          DynamicProperty dP = ocs[0].getPropSet(0);
          retObj = dP.getVal();
       }
       m_Logger.info(m_LogPrefix + " Property "+ property+" for "+moRef.getType()+ " -> " + retObj );
       return retObj ;
       
   }
   
   /** 
    * 
    * @param moRef
    * @param properties
    * @return map of property name to value; empty on failure
    */
   public Map getObjectMapOfMOR (ManagedObjectReference moRef, String[] properties)throws InterruptedException{
       // Like getObjectOfMOR, but for several paths in one request. The map is keyed by each
       // returned property name, so a path the server leaves out is simply absent. Faults give an
       // empty map, never null, so callers can call get without a null check.
       Map returnMap= new HashMap();
       // set up a spec to collect the property
       PropertySpec pSpec = new PropertySpec();
       pSpec.setType(moRef.getType());
       pSpec.setPathSet(properties);
 
       // Build a object spec set
       ObjectSpec oSpec = new ObjectSpec();
       oSpec.setObj(moRef);
       
       // build the filter specification
       PropertyFilterSpec pfSpec = new PropertyFilterSpec();
       pfSpec.setPropSet(new PropertySpec[] {pSpec});
       pfSpec.setObjectSet(new ObjectSpec[] {oSpec});
       
       ObjectContent[] ocs = null;
       try {
           if (!isThreadRunnable()) {
               throw new InterruptedException();
           }
           ocs = m_Service.retrieveProperties(m_PropertyCollector, new PropertyFilterSpec[]{pfSpec});
       } catch(InvalidArgument iA) {
           m_Logger.error(m_LogPrefix + " Invalid Argument in getObjectOfMOR.");
           m_Logger.error(m_LogPrefix + "Fault Reason = " + iA.getFaultReason());
           m_Logger.error(m_LogPrefix + "Fault String = " + iA.getFaultString());
           return returnMap;
       } catch(InvalidProperty iP) {
           m_Logger.error(m_LogPrefix + " Invalid Property in getObjectOfMOR.");
           m_Logger.error(m_LogPrefix + "Fault Reason = " + iP.getFaultReason());
           m_Logger.error(m_LogPrefix + "Fault String = " + iP.getFaultString());
           return returnMap;
       } catch(InvalidType iT) {
           m_Logger.error(m_LogPrefix + " Invalid Type in getObjectOfMOR..");
           m_Logger.error(m_LogPrefix + "Fault Reason = " + iT.getFaultReason());
           m_Logger.error(m_LogPrefix + "Fault String = " + iT.getFaultString());
           return returnMap;
       }  catch(ManagedObjectNotFound mONF) {
           m_Logger.error(m_LogPrefix + "Managed Object is not found in the inventory in getObjectOfMOR.");
           if(mONF.getObj() != null) {
               m_Logger.error(m_LogPrefix + "Managed Object Name = " + mONF.getObj().get_value());
           }
           m_Logger.error(m_LogPrefix + "Fault Reason = " + mONF.getFaultReason());
           m_Logger.error(m_LogPrefix + "Fault String = " + mONF.getFaultString());
           return returnMap;
       } catch(RuntimeFault rF) {
           m_Logger.error(m_LogPrefix + "RunTime Fault Message :" + rF.getMessage());
           m_Logger.error(m_LogPrefix + "Fault Reason = " + rF.getFaultReason());
           m_Logger.error(m_LogPrefix + "Fault String = " + rF.getFaultString());
           return returnMap;
           
       } catch(RemoteException rE) {
           m_Logger.error(m_LogPrefix + "Remote Exception  in getObjectOfMOR.");
           return returnMap;
       } catch (IllegalArgumentException iae) {
            m_Logger.error(m_LogPrefix + " Failed for Property " + Arrays.toString(properties) + " for" + moRef.getType(), iae);
            return returnMap;
        }
       // Only the first ObjectContent is read, since the filter names exactly one object.
       if( ocs != null && ocs[0] != null  && ocs[0].getPropSet() != null && ocs[0].getPropSet(0) != null ) {
           for (int i=0; i < ocs[0].getPropSet().length; i++) {
               DynamicProperty dP = ocs[0].getPropSet(i);
               returnMap.put(dP.getName(),dP.getVal()) ;
          }
       }
       
       
       return returnMap ;
   }
   /**
    * 
    * @param oc
    * @param property
    * @return the value of the last property with the given name, or null
    */
   public Object getPropertyValueFromOc (ObjectContent oc, String property) {
	   // oc and its property set must be non-null. Every property is scanned, so when a name
	   // occurs more than once the last match wins; null when none matches.
	   Object retObj = null;
       DynamicProperty pc = null;
       DynamicProperty[] pcary = null;
    	   pcary = oc.getPropSet();
    	   if(pcary.length > 0)
    	   {
    		   //Evaluate all Properties one by one
    		   for(int k=0; k< pcary.length; k++)
    		   {
    			   pc = pcary[k];
    			   if (property.equals(pc.getName())) {
    				   retObj = pc.getVal();
    			   }
    		   }
    	   }
       return retObj;
  }
   /** 
    * @return Returns the about info of the service content.
    */
   public AboutInfo getM_AboutInfo() {
	   // Null until initConnection has stored the service content.
	   if (m_ServiceContent != null) {
		   return m_ServiceContent.getAbout();
	   }
	   return null;
   }
   /**
    * 
    * @param oc
    * @return the VM UUID from the "config" property, or null
    */
   public String getUUID (ObjectContent oc) {
   // Looks for a property named "config" and casts it to VirtualMachineConfigInfo, so oc should
   // come from a VirtualMachine query that included config. A null oc, no properties or a null
   // config all give null.
   String retUUId = null;
   DynamicProperty pc = null;
   DynamicProperty[] pcary = null;
   if(oc != null)
   {
	   pcary = oc.getPropSet();
	   if(pcary != null)
	   {
		   if(pcary.length > 0)
		   {
			   //Evaluate all Properties one by one
			   for(int k=0; k< pcary.length; k++)
			   {
				   pc = pcary[k];
				   //uuid is part of "config" property of VMs
				   if (pc.getName().equals("config")) {
					   VirtualMachineConfigInfo vmInfo = (VirtualMachineConfigInfo)pc.getVal();
					   if(vmInfo != null)
					   {
						   retUUId = vmInfo.getUuid();
					   }
				   }  
			   }
		   }
	   }
   }
   
  return retUUId;
}
   
   /**
    * This method is initializing a string array vmDetails with
    * UUID and Name of the VM.
    * @param oc
    * @return {uuid, name}, each empty if not found
    */
   public String[] getUUIDandNameOfVM (ObjectContent oc) {
	// Returns {uuid, name}, both defaulting to "". Each slot is overwritten whenever its property
	// is found, so a null server value leaves null in that slot instead of "".
	String[] vmDetails = new String[2]; 
	vmDetails[0] = "";
	vmDetails[1] = "";
   DynamicProperty pc = null;
   DynamicProperty[] pcary = null;
   if(oc != null)
   {
	   pcary = oc.getPropSet();
	   if(pcary != null)
	   {
		   if(pcary.length > 0)
		   {
			   //Evaluate all Properties one by one
			   for(int k=0; k< pcary.length; k++)
			   {
				   pc = pcary[k];
				   //uuid is part of "config" property of VMs
				   if (pc.getName().equals("config")) {
					   VirtualMachineConfigInfo vmInfo = (VirtualMachineConfigInfo)pc.getVal();
					   if(vmInfo != null)
					   {
						   vmDetails[0] = vmInfo.getUuid();
					   }
					  
				   }
				   if (pc.getName().equals("name")) {
					   vmDetails[1] = (String)pc.getVal();
					   
				   }
				   
			   }
		   }
	   }
   }
   
  return vmDetails;
}
   
 /**
  * Queries the first mem.active.average sample of the given entity.
  */
 public long getActiveMemory (ManagedObjectReference entityRef, Integer intervalId, String format, Integer maxSample) throws InterruptedException {
    // Queries the mem.active.average counter of one entity, with instance "" for the aggregate
    // value, and returns the first number of the first int series. If mem.active.average is
    // missing from the counter map, getKeyforCounter substitutes the cpu.usage.average key, so
    // that counter is queried instead. Returns 0 when the query fails or yields no int series.
    long ret = 0;
    PerfMetricId[] pMetrics = null;
	
	try{
        pMetrics = new PerfMetricId[]{ new PerfMetricId(null,null,getKeyforCounter("mem.active.average"),
            ""
           )};
	   if(pMetrics != null)
	   {
   	   PerfQuerySpec pQSpec = new PerfQuerySpec();
       pQSpec.setEntity(entityRef);
       pQSpec.setIntervalId(intervalId);
       pQSpec.setFormat(format);
       pQSpec.setMaxSample(maxSample);
       pQSpec.setMetricId(pMetrics);
       PerfQuerySpec[] qSpecs  = { pQSpec };
       
       PerfEntityMetricBase[] perfValues = null;
        
       try {
    	   perfValues = m_Service.queryPerf(getPerfManager(), qSpecs);
           if(!isThreadRunnable())
           {
               throw new InterruptedException();
           }
       } catch(InvalidArgument iA) {
           m_Logger.error(m_LogPrefix + " Invalid Argument  in getActiveMemory method.");
           m_Logger.error(m_LogPrefix + "Fault Reason = " + iA.getFaultReason());
           m_Logger.error(m_LogPrefix + "Fault String = " + iA.getFaultString());
       } catch(RuntimeFault rF) {
           m_Logger.error(m_LogPrefix + "RunTime Fault Message in getActiveMemory method :" + rF.getMessage());
           m_Logger.error(m_LogPrefix + "Fault Reason = " + rF.getFaultReason());
           m_Logger.error(m_LogPrefix + "Fault String = " + rF.getFaultString());
       } catch(RemoteException rE) {
           m_Logger.error(m_LogPrefix + "RunTime Exception in getActiveMemory method", rE);
       } catch (IllegalArgumentException iae) {
            m_Logger.error("Parameters Used " + entityRef + "; " + intervalId + "; " + format + "; " + maxSample);
            return ret;
        }
       // Only the first entity and first series are read. A format other than normal returns a
       // different metric class, the cast throws, and the outer handler logs it and returns 0.
       if( perfValues != null ) {
            PerfMetricSeries[] vals = ((PerfEntityMetric)perfValues[0]).getValue();
            if(vals != null)
            {
    	      if(vals[0] instanceof PerfMetricIntSeries) {
                PerfMetricIntSeries val = (PerfMetricIntSeries)vals[0];
                ret = val. getValue()[0];
              }
    	   }
       }
	   }
    } catch (Exception e) {
        m_Logger.error(m_LogPrefix + "Caught Exception at " + m_LogPrefix + " getActiveMemory(): ", e);
    }
                     
       return ret;
         
    }
    
    /**
     * This method checks whether the current thread running has interrupted or not. 
     * @return true if the analyzer thread is set and not interrupted
     */
    private boolean isThreadRunnable()
    {
        // True only when an analyzer thread has been registered and is not interrupted. The check
        // looks at that registered thread, not the calling thread, so calls made from any thread
        // follow its status.
        boolean retVal = false;
        if (m_CurrentVMAnalyzerThread != null) {
            if (!m_CurrentVMAnalyzerThread.isInterrupted()) {
                m_Logger.debug(m_LogPrefix + "Thread not interrupted.");
                retVal = true;
            }
        }
        return retVal;
    }
    
    /**
     * @return Returns the m_IsInterrupted.
     */
    public synchronized boolean isM_IsInterrupted() {
        return m_IsInterrupted;
    }
    /**
     * @param isInterrupted The m_IsInterrupted to set.
     */
    public synchronized void setM_IsInterrupted(boolean isInterrupted) {
        m_IsInterrupted = isInterrupted;
    }
     /**
     * @return Returns the m_CurrentVMAnalyzerThread.
     */
    public Thread getM_CurrentVMAnalyzerThread() {
        return m_CurrentVMAnalyzerThread;
    }
    /**
     * @param currentVMAnalyzerThread The m_CurrentVMAnalyzerThread to set.
     */
    public void setM_CurrentVMAnalyzerThread(Thread currentVMAnalyzerThread) {
        // Must be set to a live thread before initConnection, logon or the query methods, because
        // isThreadRunnable fails while this field is null.
        m_CurrentVMAnalyzerThread = currentVMAnalyzerThread;
    }
    /**
     * @return Returns the m_BadUserPasswordFail.
     */
    public boolean isM_BadUserPasswordFail() {
        return m_BadUserPasswordFail;
    }
    /**
     * @param badUserPasswordFail The m_BadUserPasswordFail to set.
     */
    public void setM_BadUserPasswordFail(boolean badUserPasswordFail) {
        m_BadUserPasswordFail = badUserPasswordFail;
    }

    /**
     * Marks and logs the required privileges granted to the given role.
     */
    public void printRoles(int roleId)throws InterruptedException
    {
    	// Reads every property of the authorization manager and marks which required privileges
    	// the role roleId grants. Results go to m_PrevilegeAvailable and the log; nothing is
    	// returned.
    	PropertySpec pspec= new PropertySpec();
    	pspec.setType("AuthorizationManager");
        
    	 pspec.setAll(Boolean.TRUE);
        
        ObjectSpec oSpec = new ObjectSpec();
        // Targets the authorization manager from the service content, so initConnection must have
        // run first.
        oSpec.setObj(getAuthorizationManager());
        
        PropertyFilterSpec pfSpec = new PropertyFilterSpec();
        pfSpec.setPropSet(new PropertySpec[] {pspec});
        pfSpec.setObjectSet(new ObjectSpec[] {oSpec});
        ObjectContent[] ocary = null;
       
    			try
    			{
    				ocary = m_Service.retrieveProperties(m_PropertyCollector, new PropertyFilterSpec[] { pfSpec });
    				if(!isThreadRunnable())
    				{
    					throw new InterruptedException();
    				}
    			} catch(InvalidArgument iA)
    			{
    				m_Logger.error(m_LogPrefix + " Invalid Argument in getObjectOfMOR.");
    				m_Logger.error(m_LogPrefix + "Fault Reason = " + iA.getFaultReason());
    				m_Logger.error(m_LogPrefix + "Fault String = " + iA.getFaultString());
    			} catch(InvalidProperty iP)
    			{
    				m_Logger.error(m_LogPrefix + " Invalid Property in getObjectOfMOR.");
    				m_Logger.error(m_LogPrefix + "Fault Reason = " + iP.getFaultReason());
    				m_Logger.error(m_LogPrefix + "Fault String = " + iP.getFaultString());
    			} catch(InvalidType iT)
    			{
    				m_Logger.error(m_LogPrefix + " Invalid Type in getObjectOfMOR..");
    				m_Logger.error(m_LogPrefix + "Fault Reason = " + iT.getFaultReason());
    				m_Logger.error(m_LogPrefix + "Fault String = " + iT.getFaultString());
    			}  catch(ManagedObjectNotFound mONF)
    			{
    				m_Logger.error(m_LogPrefix + "Managed Object is not found in the inventory in getObjectOfMOR.");
    				if(mONF.getObj() != null)
    				{
    					m_Logger.error(m_LogPrefix + "Managed Object Name = " + mONF.getObj().get_value());
    				}
    				m_Logger.error(m_LogPrefix + "Fault Reason = " + mONF.getFaultReason());
    				m_Logger.error(m_LogPrefix + "Fault String = " + mONF.getFaultString());
    			} catch(RuntimeFault rF)
    			{
    				m_Logger.error(m_LogPrefix + "RunTime Fault Message :" + rF.getMessage());
    				m_Logger.error(m_LogPrefix + "Fault Reason = " + rF.getFaultReason());
    				m_Logger.error(m_LogPrefix + "Fault String = " + rF.getFaultString());

    			} catch(RemoteException rE)
    			{
    				m_Logger.error(m_LogPrefix + "Remote Exception  in getObjectOfMOR.", rE);
    			}
    			if(ocary != null)
    			{
    			 ObjectContent oc = null;
                DynamicProperty pc = null;
                DynamicProperty[] pcary = null;
                
                for(int i=0; i< ocary.length; i++)
                {
                	//for each entity
                	oc = ocary[i];
                	pcary = oc.getPropSet();
                	if(pcary.length > 0)
                	{
                		//Evaluate all Properties one by one
                		for(int k=0; k< pcary.length; k++)
                		{
                			
                			pc = pcary[k];
                			// roleList holds every role defined on the server; only the role whose
                			// id equals roleId is examined.
                			if (pc.getName().equals("roleList")) {
                				ArrayOfAuthorizationRole authList = (ArrayOfAuthorizationRole)pc.getVal();
                				AuthorizationRole[] authRoleList = authList.getAuthorizationRole();
                				if(authRoleList != null){
                					for(int m=0; m < authRoleList.length; m++){
                						if (roleId == authRoleList[m].getRoleId()) {
                							if (authRoleList[m].getPrivilege() != null) {
                								int lenAuth = authRoleList[m].getPrivilege().length;
                								for (int l=0; l < lenAuth; l++) {
                									// Matches each granted privilege against the five
                									// required names; break stops at the first hit
                									// because the names in m_PrivilegeNames are
                									// distinct.
                									for (int j=0; j < m_PrivilegeNames.length; j++) 
                									{
                										if(m_PrivilegeNames[j].equals(authRoleList[m].getPrivilege(l))) {
                											m_PrevilegeAvailable[j] = true;
                											break;
                										}
                									}
                									// Logs the privilege with its 1-based position in
                									// the role's list (the third entry is logged as
                									// Privilege 3), but only for the same five required
                									// names.
                									if ("Global.Licenses".equals(authRoleList[m].getPrivilege(l)) ||
                											"System.View".equals(authRoleList[m].getPrivilege(l)) ||
                											"System.Anonymous".equals(authRoleList[m].getPrivilege(l)) ||
                											"Datastore.Browse".equals(authRoleList[m].getPrivilege(l)) ||
                											"System.Read".equals(authRoleList[m].getPrivilege(l))) {
                										m_Logger.info(m_LogPrefix + "Privilege " + (l + 1) + " - " +  authRoleList[m].getPrivilege(l));
                									}
                								}
                							}
                						}
                					}
                				}
                			}
                		}
                    }
                }
    			}
    }
    
    /**
     * Logs all permissions and returns their role ids.
     */
    public List printPermission(){
    	// Logs each permission's entity and principal at debug level and collects the role ids in
    	// server order. Duplicates remain, so a role used on several entities appears several
    	// times. A fault from the request gives an empty list.
    	List roleIds = new ArrayList();

    	try {
                Permission[] permission = m_Service.retrieveAllPermissions(getAuthorizationManager());
                
                    if(permission != null)
                    {
                                    int permLength = permission.length;
                                    for(int j = 0; j < permLength; j++)
                                    {
                                    	m_Logger.debug(m_LogPrefix + "Permission Detail - " + (j + 1));
                                    	m_Logger.debug(m_LogPrefix + "Entity name = " + permission[j].getEntity());
                                    	if(permission[j].isGroup())
                                    	{
                                    		m_Logger.debug(m_LogPrefix + "Group Name = " + permission[j].getPrincipal());
                                    	}
                                    	else
                                    	{
                                    		m_Logger.debug(m_LogPrefix + "User Name = " + permission[j].getPrincipal());
                                    	}
                                        roleIds.add(new Integer(permission[j].getRoleId()));
                                    }
                    }
            } catch(NotSupported nF)
            {
                m_Logger.error(m_LogPrefix + "Permission Fault.");
                m_Logger.error(m_LogPrefix + "Reason = " + nF.getFaultReason());
                m_Logger.error(m_LogPrefix + "String = " + nF.getFaultString());
            } catch(RemoteException rE)
            {
                m_Logger.error(m_LogPrefix + "Permission Fault.");
                m_Logger.error(m_LogPrefix + "Message = " + rE.getMessage());
            }

    	return roleIds;
    	}
    
    /**
    *
    * @param vmSummary
    * @return 1 if the VM is powered on, otherwise 0
    */
   public int isVMRunning(VirtualMachineSummary vmSummary)
   {
	   // Returns 1 only when the runtime power state is poweredOn; a missing summary, runtime or
	   // state, or any other state, gives 0.
	   int ret = 0;
	   VirtualMachineRuntimeInfo vmRunTime = null;
	   VirtualMachinePowerState running_state = null;

	   if(vmSummary != null)
	   {
		   vmRunTime = vmSummary.getRuntime();
		   if(vmRunTime != null)
		   {
			   running_state = vmRunTime.getPowerState();
			   if (running_state != null && running_state.getValue().equals("poweredOn")) {
				   ret++;
			   }
		   }
	   }
	   return ret;
   }
   
   /**
    * Reads the perf manager's perfCounter property and indexes each counter both ways. The string
    * key joins group, name and rollup with dots: group "mem", name "active" and rollup "average"
    * give "mem.active.average", the form used by getKeyforCounter and the metric builders. Nothing
    * is cleared here, so repeated calls overwrite existing entries.
    */
   public void loadPerfCounterMaps() throws InterruptedException {
	   m_Logger.debug(m_LogPrefix + " Loading Performance counter Infos into Maps..");
	   ArrayOfPerfCounterInfo pcInfos = (ArrayOfPerfCounterInfo)getObjectOfMOR(getPerfManager(), "perfCounter");
	   PerfCounterInfo[] pCounterInfos = null;
	   if(pcInfos != null) {
		   pCounterInfos = pcInfos.getPerfCounterInfo();  
	   }
	   if(pCounterInfos != null) {
		   for(int i=0; i < pCounterInfos.length; i++) {
			   if(pCounterInfos[i] != null) {
				   String counterString =  pCounterInfos[i].getGroupInfo().getKey() + "." 
				   + pCounterInfos[i].getNameInfo().getKey() + "." + pCounterInfos[i].getRollupType().getValue();
				   m_CounterToKeyMap.put(counterString, new Integer(pCounterInfos[i].getKey()));
				   m_Logger.info(m_LogPrefix + " Counter id = " + pCounterInfos[i].getKey() + "  string = " + counterString);
				   Integer key = new Integer(pCounterInfos[i].getKey());
				   m_KeyToCounterMap.put(key ,pCounterInfos[i]);
			   }
		   }
	   }
   }
   
   /**
    * Looks up a counter string. If it is absent, the lookup falls back to the cpu.usage.average
    * key; if that is also absent, as before loadPerfCounterMaps has run, it returns 0. An unknown
    * name therefore never returns null: "disk.foo.average" yields the cpu.usage.average key.
    */
   public Integer getKeyforCounter(String counterInfo) {
	   Integer retKeyTemp = (Integer)m_CounterToKeyMap.get(counterInfo);
	   m_Logger.debug(m_LogPrefix + " Counter info = " + counterInfo + "  key= " + retKeyTemp);
	   if(retKeyTemp == null)
	   {
		   retKeyTemp = (Integer)m_CounterToKeyMap.get("cpu.usage.average");
	   }
	   if(retKeyTemp == null)
       {
		   return new Integer(0);
       }
	   return retKeyTemp;
   }
   /**
    * Runs the version lookup for the service URL only while the list is null; a null result leaves
    * the field null, so the next login tries again.
    */
   private void loadSupportedAPIVersions() {
       m_Logger.info(m_LogPrefix + " loadSupportedAPIVersions for "  + m_ClientInfo.getServiceURL());
       if (m_APIVersions == null) {
           m_APIVersions = VersionUtil.getSupportedVersions(m_ClientInfo.getServiceURL());
           if (m_APIVersions != null) {
               for (int i=0; i < m_APIVersions.size(); i++) {
                   m_Logger.info(m_LogPrefix + " Supported API Versions : "  + m_APIVersions.get(i));
               }
               
           }
       }
   }
   
   /**
    * Builds the host counter list once per session, with instance "*" for all instances. Keys come
    * from getKeyforCounter, so a counter the server lacks becomes the cpu.usage.average key and
    * may duplicate that entry. If this runs before loadPerfCounterMaps, every id gets key 0, and
    * that array stays cached until disconnect.
    */
   public PerfMetricId[] populatePerfMetricArraysHost() {
       
       if (m_PerfMetricsHost == null) {
           m_PerfMetricsHost  =  new PerfMetricId[] { new PerfMetricId(null, null,
               getKeyforCounter("cpu.usagemhz.average"), "*"),
               //CPU Metric
                   
               new PerfMetricId(null, null,
               getKeyforCounter("cpu.used.summation"), "*"),
               new PerfMetricId(null, null,
               getKeyforCounter("cpu.guaranteed.latest"), "*"),
               new PerfMetricId(null, null,
               getKeyforCounter("cpu.extra.summation"), "*"),
               new PerfMetricId(null, null,
               getKeyforCounter("cpu.ready.summation"), "*"),
               new PerfMetricId(null, null,
               getKeyforCounter("cpu.usage.average"), "*"),
               new PerfMetricId(null, null,
               getKeyforCounter("cpu.wait.summation"), "*"),
               new PerfMetricId(null, null,
               getKeyforCounter("cpu.system.summation"), "*"),
               new PerfMetricId(null, null,
               getKeyforCounter("cpu.idle.summation"), "*"),
   
               //Memory Metric  
               new PerfMetricId(null, null,
               getKeyforCounter("mem.usage.average"), "*"),
               new PerfMetricId(null, null,
               getKeyforCounter("mem.consumed.average"), "*"),
               new PerfMetricId(null, null,
               getKeyforCounter("mem.zero.average"), "*"),
               new PerfMetricId(null, null,
               getKeyforCounter("mem.state.average"), "*"),
               new PerfMetricId(null, null,
               getKeyforCounter("mem.active.average"), "*"),
               new PerfMetricId(null, null,
               getKeyforCounter("mem.shared.average"), "*"),
               new PerfMetricId(null, null,
               getKeyforCounter("mem.granted.average"), "*"),
               new PerfMetricId(null, null,
               getKeyforCounter("mem.overhead.average"), "*"),
               new PerfMetricId(null, null,
               getKeyforCounter("mem.swapin.average"), "*"),
               new PerfMetricId(null, null,
               getKeyforCounter("mem.swapped.average"), "*"),
               new PerfMetricId(null, null,
               getKeyforCounter("mem.swapout.average"), "*"),
               new PerfMetricId(null, null,
               getKeyforCounter("mem.swapused.average"), "*"),
               new PerfMetricId(null, null,
               getKeyforCounter("mem.swaptarget.average"), "*"),
               new PerfMetricId(null, null,
               getKeyforCounter("mem.unreserved.average"), "*"),
               new PerfMetricId(null, null,
               getKeyforCounter("mem.vmmemctl.average"), "*"),
               new PerfMetricId(null, null,
               getKeyforCounter("mem.vmmemctltarget.average"), "*"),
   
               new PerfMetricId(null, null,
               getKeyforCounter("mem.heapfree.average"), "*"),
               new PerfMetricId(null, null,
               getKeyforCounter("mem.heap.average"), "*"),
               new PerfMetricId(null, null,
               getKeyforCounter("mem.reservedCapacity.average"), "*"),
   
   
               //Disk Metric  
               new PerfMetricId(null, null,
               getKeyforCounter("disk.numberRead.summation"), "*"),
               new PerfMetricId(null, null,
               getKeyforCounter("disk.numberWrite.summation"), "*"),
               new PerfMetricId(null, null,
               getKeyforCounter("disk.usage.average"), "*"),
               new PerfMetricId(null, null,
               getKeyforCounter("disk.read.average"), "*"),
               new PerfMetricId(null, null,
               getKeyforCounter("disk.write.average"), "*"),
               new PerfMetricId(null, null,
               getKeyforCounter("disk.queueLatency.average"), "*"),
               new PerfMetricId(null, null,
               getKeyforCounter("disk.totalLatency.average"), "*"),
               new PerfMetricId(null, null,
               getKeyforCounter("disk.totalReadLatency.average"), "*"),
               new PerfMetricId(null, null,
               getKeyforCounter("disk.totalWriteLatency.average"), "*"),
   
               //Network Metric  
               new PerfMetricId(null, null,
               getKeyforCounter("net.usage.average"), "*"),
               new PerfMetricId(null, null,
               getKeyforCounter("net.received.average"), "*"),
               new PerfMetricId(null, null,
               getKeyforCounter("net.transmitted.average"), "*"),
               new PerfMetricId(null, null,
               getKeyforCounter("net.packetsRx.summation"), "*"),
               new PerfMetricId(null, null,
               getKeyforCounter("net.packetsTx.summation"), "*"),
   
               //System Metric  
               new PerfMetricId(null, null,
               getKeyforCounter("sys.heartbeat.summation"), "*"),
               new PerfMetricId(null, null,
               getKeyforCounter("sys.uptime.latest"), "*")};
       }
       
       return m_PerfMetricsHost;
   }

   /**
    * Same rules as the host list, applied to four cluster counters; a missing cluster counter
    * falls back to the cpu.usage.average key.
    */
   public PerfMetricId[] populatePerfMetricArraysCluster() {
       if (m_PerfMetricsCluster == null) {
           m_PerfMetricsCluster = new PerfMetricId[] {
               new PerfMetricId(null, null,
               getKeyforCounter("clusterServices.effectivemem.average"), "*"),
               new PerfMetricId(null, null,
               getKeyforCounter("clusterServices.effectivecpu.average"), "*"),
               //CPU Metric
               new PerfMetricId(null, null,
               getKeyforCounter("cpu.usagemhz.average"), "*"),
                      
               //Memory Metric  
               new PerfMetricId(null, null,
               getKeyforCounter("mem.usage.average"), "*") };
               
       }
       return m_PerfMetricsCluster;
   }
   

   
   /**
    * @param key
    * @return the counter info for the key, or null
    */
   public PerfCounterInfo getCounterInfoElement(int key) {
       // Reverse lookup filled by loadPerfCounterMaps; null for an unknown key or after disconnect
       // has cleared the map.
       return (PerfCounterInfo)m_KeyToCounterMap.get(new Integer(key));
   }
   
   /**
    * Writes one resource config as string fields of record recordName, row primaryKey; resConfSpec
    * must be non-null. Limit, reservation and shares are written only when present, while
    * expandable reservation is always written, as "null" when unset. lastModified is stored as
    * epoch milliseconds, so a time 1000 ms after the epoch becomes "1000".
    */
   public void persistResPoolConfig(ResourceConfigSpec resConfSpec, MockParser mpRaw, String recordName, String primaryKey) {
       m_Logger.debug(m_LogPrefix + "Config:ChangeVersion: " + resConfSpec.getChangeVersion());
       mpRaw.addValue(recordName, primaryKey, "configChangeVersion", resConfSpec.getChangeVersion(), false);
       // lastModified time.
       Calendar modTime = resConfSpec.getLastModified(); 
       if (modTime != null && modTime.getTime() != null) 
       {
           // getTime().getTime() turns the Calendar into milliseconds since the epoch.
           mpRaw.addValue(recordName, primaryKey, "configLastModifiedTime", String.valueOf(modTime.getTime().getTime()), false);
       }
       
       ResourceAllocationInfo resMemAllocationInfo = resConfSpec.getMemoryAllocation();
       if (resMemAllocationInfo != null) {
           m_Logger.debug(m_LogPrefix + "\tConfig:Mem:Expandable = " + resMemAllocationInfo.getExpandableReservation());
           mpRaw.addValue(recordName, primaryKey, "memExpandableReservation", String.valueOf(resMemAllocationInfo.getExpandableReservation()), false);
           if (resMemAllocationInfo.getLimit() != null) {
                m_Logger.debug(m_LogPrefix + "\tConfig:Mem:Limit =  " + resMemAllocationInfo.getLimit());
                mpRaw.addValue(recordName, primaryKey, "memLimit", String.valueOf(resMemAllocationInfo.getLimit()), false);
           } 
           if (resMemAllocationInfo.getReservation() != null) {
                m_Logger.debug(m_LogPrefix + "\tConfig:Mem:Reservation= " + resMemAllocationInfo.getReservation());
                mpRaw.addValue(recordName, primaryKey, "memReservation", String.valueOf(resMemAllocationInfo.getReservation()), false);
           } 
           // Share level and count are written together; a missing level is written as "null".
           SharesInfo shareInfo = resMemAllocationInfo.getShares();
           if (shareInfo != null) {
               m_Logger.debug(m_LogPrefix + "\tConfig:Mem:Shares-Level= " + String.valueOf(shareInfo.getLevel()));
                mpRaw.addValue(recordName, primaryKey, "memShareLevel", String.valueOf(shareInfo.getLevel()), false);
                m_Logger.debug(m_LogPrefix + "\tConfig:Mem:Shares = " + shareInfo.getShares());
                mpRaw.addValue(recordName, primaryKey, "memShareCount", String.valueOf(shareInfo.getShares()), false);
           }
       }
       
       // CPU allocation is written with the same fields under a cpu prefix.
       ResourceAllocationInfo resCPUAllocationInfo = resConfSpec.getCpuAllocation();
       if (resCPUAllocationInfo != null) {
           m_Logger.debug(m_LogPrefix + "\tConfig:Cpu:Expandable = " + resCPUAllocationInfo.getExpandableReservation());
           mpRaw.addValue(recordName, primaryKey, "cpuExpandableReservation", String.valueOf(resCPUAllocationInfo.getExpandableReservation()), false);
           if (resCPUAllocationInfo.getLimit() != null) {
                m_Logger.debug(m_LogPrefix + "\tConfig:Cpu:Limit =  " + resCPUAllocationInfo.getLimit());
                mpRaw.addValue(recordName, primaryKey, "cpuLimit", String.valueOf(resCPUAllocationInfo.getLimit()), false);
           } 
           if (resCPUAllocationInfo.getReservation() != null) {
                m_Logger.debug(m_LogPrefix + "\tConfig:Cpu:Reservation= " + resCPUAllocationInfo.getReservation());
                mpRaw.addValue(recordName, primaryKey, "cpuReservation", String.valueOf(resCPUAllocationInfo.getReservation()), false);
           } 
           SharesInfo shareInfo = resCPUAllocationInfo.getShares();
           if (shareInfo != null) {
               m_Logger.debug(m_LogPrefix + "\tConfig:Cpu:Shares-Level= " + String.valueOf(shareInfo.getLevel()));
                mpRaw.addValue(recordName, primaryKey, "cpuShareLevel", String.valueOf(shareInfo.getLevel()), false);
                m_Logger.debug(m_LogPrefix + "\tConfig:Cpu:Shares = " + shareInfo.getShares());
                mpRaw.addValue(recordName, primaryKey, "cpuShareCount", String.valueOf(shareInfo.getShares()), false);
           }
       }
   }
   
   /**
    * Writes a child config of a resource pool. For vmware_resourcePool_config the row key is the
    * pool ref plus the entity ref: pool "resgroup-8" and VM "vm-21" give row "resgroup-8vm-21",
    * and that row gets the parent pool, VM uuid and VM name. The config fields then go through the
    * four-argument overload, whatever the record name.
    */
   public void persistResPoolConfig(ResourceConfigSpec resConfSpec, MockParser mpRaw, String recordName, 
           String primaryKey, HashMap vm_Mor_to_Uuid_map) throws InterruptedException {
	   if (resConfSpec != null && resConfSpec.getEntity() != null) {
		   if ("vmware_resourcePool_config".equals(recordName)) {
           mpRaw.addValue(recordName, (primaryKey + resConfSpec.getEntity().get_value()), "parentResPoolRef", primaryKey, false);
           m_Logger.debug(m_LogPrefix + "Config:Parent Res Pool : " + primaryKey);
           m_Logger.debug(m_LogPrefix + "Config:entity: " + resConfSpec.getEntity().get_value());
           // vm_Mor_to_Uuid_map is read as entity value to uuid, and entity value plus "_name" to
           // name. On a miss, the VM's config is fetched from the server with one request instead.
           if (!vm_Mor_to_Uuid_map.containsKey(resConfSpec.getEntity().get_value())) {
               HashMap vmUUIDNameDetailsMap = (HashMap)getObjectMapOfMOR(resConfSpec.getEntity(), new String[]{"config"});
               VirtualMachineConfigInfo vmConf = (VirtualMachineConfigInfo)vmUUIDNameDetailsMap.get("config");
               if(vmConf!=null)
               {
            	   mpRaw.addValue(recordName,(primaryKey + resConfSpec.getEntity().get_value()),"vmUuid", vmConf.getUuid(), false);
            	   mpRaw.addValue(recordName,(primaryKey + resConfSpec.getEntity().get_value()),"vmName", vmConf.getName(), false);
               }
           } else {
               // String.valueOf turns a missing map entry into the text "null".
               mpRaw.addValue(recordName, (primaryKey + resConfSpec.getEntity().get_value()), "vmUuid", String.valueOf(vm_Mor_to_Uuid_map.get(resConfSpec.getEntity().get_value())), false);
               mpRaw.addValue(recordName, (primaryKey + resConfSpec.getEntity().get_value()), "vmName", String.valueOf(vm_Mor_to_Uuid_map.get(resConfSpec.getEntity().get_value() + "_name")), false);
           }
		   }
           // primaryKey is extended before the delegate call, so the config fields land on the
           // same combined row as the uuid and name.
           primaryKey = primaryKey + resConfSpec.getEntity().get_value();
           persistResPoolConfig(resConfSpec, mpRaw, recordName, primaryKey);
        }
           
   }

   /**
    * @param resPoolRef
    * @param resPoolDataMap
    * @param mpRaw
    * @throws Exception
    */
   public void printResourcePool( String resPoolRef,
                                            HashMap resPoolDataMap,
                                            MockParser mpRaw,
                                            HashMap vm_Mor_to_Uuid_map, 
                                            boolean parentFlag) throws Exception {
       // Writes one pool's fields from resPoolDataMap, as built by getObjectMapOfMOR, into the
       // vmware_resourcePool record keyed by resPoolRef. The pool's own summary config goes to the
       // same row, and child VM configs go to vmware_resourcePool_config. Child pools and VMs are
       // only logged. Nothing happens for a null ref.
       if (resPoolRef != null) {
           
           mpRaw.addValue("vmware_resourcePool", resPoolRef, "parentRPFlag", String.valueOf(parentFlag), false);
           mpRaw.addValue("vmware_resourcePool", resPoolRef, "resPoolRef", resPoolRef, false);
           
           // resPoolDataMap must be non-null; a missing name is passed to addValue as null, and
           // missing status values are written as "null".
           String name = (String)resPoolDataMap.get("name");
           m_Logger.debug(m_LogPrefix + "Printing details of ResourcePool - " + name);
           mpRaw.addValue("vmware_resourcePool", resPoolRef, "name", name, false);
           
           // Retrieving the ConfigStatus of the ResourcePool.
           ManagedEntityStatus confStatus = (ManagedEntityStatus)resPoolDataMap.get("configStatus");
           m_Logger.debug(m_LogPrefix + "configStatus - " + String.valueOf(confStatus));
           mpRaw.addValue("vmware_resourcePool", resPoolRef, "configStatus", String.valueOf(confStatus), false);
           
           // Retrieving the OverallStatus of the ResourcePool.
           ManagedEntityStatus overallStatus = (ManagedEntityStatus)resPoolDataMap.get("overallStatus");
           m_Logger.info(m_LogPrefix + "overallStatus - " + String.valueOf(overallStatus));
           mpRaw.addValue("vmware_resourcePool", resPoolRef, "overallStatus", String.valueOf(overallStatus), false);
           
           // Retrieving the owner of the ResourcePool.
           ManagedObjectReference owner = (ManagedObjectReference)resPoolDataMap.get("owner");
           if(null!=owner) {
        	   m_Logger.debug(m_LogPrefix + "owner =  " + owner.get_value());
        	   mpRaw.addValue("vmware_resourcePool", resPoolRef, "ownerRef", String.valueOf(owner.get_value()), false);
           }
           
           // Retrieving the parent of the ResourcePool.
           ManagedObjectReference parent = (ManagedObjectReference)resPoolDataMap.get("parent");
           if(null!=parent) {
        	   m_Logger.debug(m_LogPrefix + "parent =  " + parent.get_value());
        	   mpRaw.addValue("vmware_resourcePool", resPoolRef, "parentRef", String.valueOf(parent.get_value()), false);
           }
           
           // Summary config and runtime usage share the row: the config overload writes fields
           // such as memLimit, and the runtime block adds cpuMaxUsage, memOverallUsage and related
           // fields.
           ResourcePoolSummary rpSummary = (ResourcePoolSummary)resPoolDataMap.get("summary");
           if (rpSummary != null) {
               ResourceConfigSpec rpConf = rpSummary.getConfig();
               if (rpConf != null) {
                   this.persistResPoolConfig(rpConf, mpRaw, "vmware_resourcePool", resPoolRef);
               }
               
               ResourcePoolRuntimeInfo runTimeInfo = rpSummary.getRuntime();
               if (runTimeInfo != null) {
                   m_Logger.debug(m_LogPrefix + "\nRuntime ResourcePool Details");
                   ResourcePoolResourceUsage cpuUsage = runTimeInfo.getCpu();
                   if (cpuUsage != null) {
                       m_Logger.debug(m_LogPrefix + "\nCPU Details");
                       m_Logger.debug(m_LogPrefix + "=== =======");
                       m_Logger.debug(m_LogPrefix + "CPU Maximum Usage = " + cpuUsage.getMaxUsage() + " MHZ");
                       mpRaw.addValue("vmware_resourcePool", resPoolRef, "cpuMaxUsage", String.valueOf(cpuUsage.getMaxUsage()), false);
                       m_Logger.debug(m_LogPrefix + "CPU Overall Usage = " + cpuUsage.getOverallUsage() + " MHZ");
                       mpRaw.addValue("vmware_resourcePool", resPoolRef, "cpuOverallUsage", String.valueOf(cpuUsage.getOverallUsage()), false);
                       m_Logger.debug(m_LogPrefix + "Reservation for VM   = " + cpuUsage.getReservationUsedForVm() + " MHZ");
                       mpRaw.addValue("vmware_resourcePool", resPoolRef, "cpuReservationUsedForVM", String.valueOf(cpuUsage.getReservationUsedForVm()), false);
                       m_Logger.debug(m_LogPrefix + "Reservation Overall = " + cpuUsage.getReservationUsed() + " MHZ");
                       mpRaw.addValue("vmware_resourcePool", resPoolRef, "cpuReservationUsed", String.valueOf(cpuUsage.getReservationUsed()), false);
                       m_Logger.debug(m_LogPrefix + "UnReserved for VM   = " + cpuUsage.getUnreservedForVm() + " MHZ");
                       mpRaw.addValue("vmware_resourcePool", resPoolRef, "cpuUnReservedForVM", String.valueOf(cpuUsage.getUnreservedForVm()), false);
                       m_Logger.debug(m_LogPrefix + "UnReserved Overall = " + cpuUsage.getUnreservedForPool() + " MHZ");
                       mpRaw.addValue("vmware_resourcePool", resPoolRef, "cpuUnReservedForPool", String.valueOf(cpuUsage.getUnreservedForPool()), false);
                   }
                   ResourcePoolResourceUsage memUsage = runTimeInfo.getMemory();
                   if (memUsage != null)
                   {
                       m_Logger.debug(m_LogPrefix + "\nMEMORY Details");
                       m_Logger.debug(m_LogPrefix + "=== =======");
                       m_Logger.debug(m_LogPrefix + "MEMORY Maximum Usage = " + memUsage.getMaxUsage() + " BYTES ");
                       mpRaw.addValue("vmware_resourcePool", resPoolRef, "memMaxUsage", String.valueOf(memUsage.getMaxUsage()), false);
                       m_Logger.debug(m_LogPrefix + "MEMORY Overall Usage = " + memUsage.getOverallUsage() + " BYTES ");
                       mpRaw.addValue("vmware_resourcePool", resPoolRef, "memOverallUsage", String.valueOf(memUsage.getOverallUsage()), false);
                       m_Logger.debug(m_LogPrefix + "Reservation for VM   = " + memUsage.getReservationUsedForVm() + " BYTES ");
                       mpRaw.addValue("vmware_resourcePool", resPoolRef, "memReservationUsedForVM", String.valueOf(memUsage.getReservationUsedForVm()), false);
                       m_Logger.debug(m_LogPrefix + "Reservation Overall = " + memUsage.getReservationUsed() + " BYTES ");
                       mpRaw.addValue("vmware_resourcePool", resPoolRef, "memReservationUsed", String.valueOf(memUsage.getReservationUsed()), false);
                       m_Logger.debug(m_LogPrefix + "UnReserved for VM   = " + memUsage.getUnreservedForVm() + " MHZ");
                       mpRaw.addValue("vmware_resourcePool", resPoolRef, "memUnReservedForVM", String.valueOf(memUsage.getUnreservedForVm()), false);
                       m_Logger.debug(m_LogPrefix + "UnReserved Overall = " + memUsage.getUnreservedForPool() + " MHZ");
                       mpRaw.addValue("vmware_resourcePool", resPoolRef, "memUnReservedForPool", String.valueOf(memUsage.getUnreservedForPool()), false);
                   }
               }
           }
           
           //Retrieving the Child Configuration of the ResourcePool.
           ArrayOfResourceConfigSpec rpChldConf = (ArrayOfResourceConfigSpec)resPoolDataMap.get("childConfiguration");
           if(null!=rpChldConf) {
        	   ResourceConfigSpec[] rpChildConf = rpChldConf.getResourceConfigSpec();
               if (rpChildConf != null) {
                   for(int k=0;k<rpChildConf.length;k++) {
                	   // Only children whose entity is a VirtualMachine are written here; child
                	   // pools get their own rows when getChildResPools reaches them.
                	   if ((rpChildConf[k].getEntity() != null) && "VirtualMachine".equals(rpChildConf[k].getEntity().getType())) {
                		   this.persistResPoolConfig(rpChildConf[k], mpRaw, "vmware_resourcePool_config", resPoolRef, vm_Mor_to_Uuid_map);
                	   }
                   }
               }
        	   
           }
           
           //Retrieving the ResourcePools of the ResourcePool.
           ArrayOfManagedObjectReference arRp = (ArrayOfManagedObjectReference)resPoolDataMap.get("resourcePool");
           // Child pool refs are only logged here; recursion into them happens in
           // getChildResPools.
           if(null!=arRp) {
               ManagedObjectReference[] rpArray = arRp.getManagedObjectReference();
               if(null!=rpArray) {
                   for(int j=0;j<rpArray.length;j++) {
                	   m_Logger.debug(m_LogPrefix + "ResPooL"+j+" = "+rpArray[j].get_value());
                   }
               }
           }
           
           //Retrieving the vms of the ResourcePool.
           ArrayOfManagedObjectReference arVm = (ArrayOfManagedObjectReference)resPoolDataMap.get("vm");
           if(null!=arVm) {
               ManagedObjectReference[] vmArray = arVm.getManagedObjectReference();
               if(null!=vmArray) {
                   for(int j=0;j<vmArray.length;j++) {
                	   m_Logger.debug(m_LogPrefix + "VM"+j+" = "+vmArray[j].get_value());
                   }
               }
           }
           
           
       }
   
   }

   /**
    * @param childRPs
    * @param mpRaw
    * @throws Exception
    */
   public void getChildResPools(ManagedObjectReference[] childRPs, MockParser mpRaw, HashMap vm_Mor_to_Uuid_map)throws Exception {
       HashMap resPoolDataMap = new HashMap();
       // Walks depth-first over the resourcePool property, with one property request per pool, so
       // recursion depth equals pool nesting depth. childRPs must be non-null; null entries are
       // skipped.
       for(int i = 0; i< childRPs.length; i++) {
           // Empties the map returned on the previous iteration before it is replaced; for a null
           // entry, the loop moves on without a request.
           resPoolDataMap.clear();
           if (childRPs[i] != null) {
               // All nine paths come back in one request, and the map's keys are the names listed
               // here.
               resPoolDataMap = (HashMap)getObjectMapOfMOR( childRPs[i],
                                                                               new String[]{
                                                                                   "childConfiguration",
                                                                                   "configStatus",
                                                                                   "name",
                                                                                   "overallStatus",
                                                                                   "owner",
                                                                                   "parent",
                                                                                   "resourcePool",
                                                                                   "summary",
                                                                                   "vm"
                                                                                   });
                
               // Every pool reached by this recursion is written with parentRPFlag false.
               printResourcePool(childRPs[i].get_value(), resPoolDataMap, mpRaw, vm_Mor_to_Uuid_map, false);
               
               //Invoking for the Chld Resource Pools.
               ArrayOfManagedObjectReference childResPools = (ArrayOfManagedObjectReference)resPoolDataMap.get("resourcePool");
               if(null!=childResPools) {
                   ManagedObjectReference[] child = childResPools.getManagedObjectReference();
                   if(null!=child) {
                       m_Logger.debug(m_LogPrefix + ": Started children of " + childRPs[i].get_value() );
                       // Recurses before moving to the next sibling, so rows are written in
                       // depth-first order.
                       getChildResPools(child, mpRaw, vm_Mor_to_Uuid_map);
                   }
               }
           }
       }

   }
   /**
    * Searches the datastore sub folders and waits for the browser task to finish.
    * 
    * @param dataStoreBrowser
    * @param dsName
    * @param fileMatchPattern
    * @param deviceId 
    * @return the task result; successful only if the task succeeded
    */
   public TaskResult collectDatastoreFiles(ManagedObjectReference dataStoreBrowser,
                                           String dsName,
                                           String[] fileMatchPattern,  int deviceId)throws InterruptedException{
       // Starts a datastore sub-folder search, then polls the task's info.state once per
       // TIME_MS_PER_SECOND until it leaves queued or running, or the timeout passes. The result
       // is successful, and carries the task reference, only on the success state. Error, timeout
       // and faults give the unsuccessful result created here.
       TaskResult taskResult = new TaskResult(false);
       try{
    	   // Thin-provisioning and file-owner flags are set only when m_APIVersions shows support
    	   // for API 4.0.
    	   boolean thinSupported = VersionUtil.isApiVersionSupported(m_APIVersions, "4.0");
    	   
    	   m_Logger.info(m_LogPrefix + " Server API Supports Thin provisioning : " + thinSupported);
    	   HostDatastoreBrowserSearchSpec specs = new HostDatastoreBrowserSearchSpec();
    	   FileQueryFlags fqa = new FileQueryFlags();
    	   fqa.setFileSize(true);
    	   fqa.setFileType(true);
    	   fqa.setModification(true);
    	   /*
    	    * Only set when the server API supports it.
    	    */
    	   if(thinSupported)
    	   {
    		   fqa.setFileOwner(new Boolean(false));
    	   }
    	   specs.setDetails(fqa);
    	   // Three queries: virtual disks with capacity, disk type and (when supported) thin
    	   // details; snapshot files; and a base FileQuery that matches files of any type, all
    	   // filtered by fileMatchPattern.
    	   VmDiskFileQuery diskFileQuery = new VmDiskFileQuery();
    	   VmDiskFileQueryFlags diskFqf = new VmDiskFileQueryFlags();
    	   diskFqf.setCapacityKb(true);
    	   /*
    	    * Only set when the server API supports it.
    	    */
    	   if(thinSupported)
    		   diskFqf.setThin(true);
    	   diskFqf.setDiskType(true);
    	   diskFileQuery.setDetails(diskFqf);
    	   VmSnapshotFileQuery snapShotFQ = new VmSnapshotFileQuery();
    	   FileQuery query = new FileQuery();
    	   
    	   FileQuery[] arr = new FileQuery[]{diskFileQuery, snapShotFQ, query};
    	   specs.setQuery(arr);
    	   specs.setMatchPattern(fileMatchPattern);

    	   ManagedObjectReference task = null;
    	   // The search root uses the datastore path form "[name]/"; for dsName "store1" it is
    	   // "[store1]/". The call returns a task reference, and the search itself runs on the
    	   // server as that task.
    	   task = getService().searchDatastoreSubFolders_Task(dataStoreBrowser, new String("[" + dsName + "]/"), specs);
    	   long startTime = System.currentTimeMillis();
    	   m_Logger.info(m_LogPrefix + " Browser Task started at = " + new Date(System.currentTimeMillis()));
    	   TaskInfoState tState = null;
    	   Object tempState = getObjectOfMOR(task, "info.state");
    	   // A value that is not a TaskInfoState, including null from a failed read, skips waiting
    	   // and returns the unsuccessful result.
    	   if(tempState instanceof TaskInfoState){
    		   tState = (TaskInfoState)tempState;
    		   if(!isThreadRunnable()) {
    			   throw new InterruptedException();
    		   }
    		   
    		   /*
    		    * Browser Timeout.
    		    */
    		   int browseTimeOutInMins = 3;
    		   // The default is 3 minutes; the option module.<type>.browseTimeOutInMinutes, read
    		   // through Module, overrides it when set.
    		   String timeOut = Module.getOption("module." + Module.getType() + "." + "browseTimeOutInMinutes"); 
    		   if (timeOut != null) {
    			   browseTimeOutInMins = ParserUtils.to_int(timeOut);
    		   }
    		   m_Logger.info(Thread.currentThread().getName() + "   browserTimeOut = " + browseTimeOutInMins);
    		   while ( tState != null && (TaskInfoState.queued.equals(tState) || TaskInfoState.running.equals(tState)) ) {
    			   m_Logger.debug(m_LogPrefix + " Waiting for the task to complete..");
    			   long current = System.currentTimeMillis();
    			   // Elapsed milliseconds are divided by TIME_MS_PER_MIN with integer division
    			   // before the comparison. On timeout the method stops waiting and returns
    			   // without the task reference.
    			   if(((current - startTime)/TIME_MS_PER_MIN) >= browseTimeOutInMins) {
    				   m_Logger.error(Thread.currentThread().getName() + " : " + m_LogPrefix + " Browser timeout.");
    				   return taskResult;
    			   }
    			   Thread.sleep(TIME_MS_PER_SECOND);
    			   // A null state from a failed read ends the loop and matches neither success nor
    			   // error below.
    			   tState = (TaskInfoState)getObjectOfMOR(task, "info.state");
    			   if(!isThreadRunnable()) {
    				   throw new InterruptedException();
    			   }
    		   }
    		   if ( tState != null && (TaskInfoState.success.equals(tState))) {
    			   m_Logger.info(m_LogPrefix + " Task State = " + tState);
    			   taskResult.setResult(true);
    			   taskResult.setTask(task);
    		   } else if ( tState != null && (TaskInfoState.error.equals(tState))) {
    			   m_Logger.error(m_LogPrefix + "Error in running the task. Task State = " + tState);
    		   }
    		   m_Logger.debug(m_LogPrefix + " Browser Task ended at = " + new Date(System.currentTimeMillis()));
    		   m_Logger.info(m_LogPrefix + " Result of the Task = " + taskResult.getResult());
    	   }else{
    		   m_Logger.info("TaskInfoState is invalid " + tState);
    	   }
       } catch(FileNotFound fe){
           m_Logger.error(m_LogPrefix + "File Not Found : " + fe.getMessage());
       } catch(InvalidArgument iA){
           m_Logger.error(m_LogPrefix + "Invalid Argument : " + iA.getMessage());
       } catch(FileFault fF){
           m_Logger.error(m_LogPrefix + "File Fault : " + fF.getMessage());
       } catch(InvalidDatastore iD){
           m_Logger.error(m_LogPrefix + "Invalid Datstore " + dsName);
           
       }catch (NoPermission np) {
          m_Logger.error(m_LogPrefix + np.getFaultString() + " Privilege Required = " + np.getPrivilegeId() 
                         + ".  Datstore Name = " + dsName);
          VirtualTrapUtils.sendVirtualModuleTrap(deviceId, TT_VIRTUAL_VC_INSUFFICIENT_PREVILEGE_TRAPNUMBER, m_ClientInfo.getServiceURL(), 
                                                 " Datstore Name = " + dsName + " Privilege Required = " + np.getPrivilegeId() + ".");
          
      } catch (InvalidRequest iR) {
          m_Logger.error(m_LogPrefix + "Datastore Name = "+ dsName+ " Invalid Request. " 
                         + iR.getFaultString());
          VirtualTrapUtils.sendVirtualModuleTrap(deviceId, TT_VIRTUAL_VC_INSUFFICIENT_PREVILEGE_TRAPNUMBER, m_ClientInfo.getServiceURL(), 
                                                 " Datstore Name = " + dsName + "   " + iR.getFaultString() + ".");
      }
      catch(RemoteException re){
           m_Logger.error(m_LogPrefix + ": Remote Exception " + re.getMessage());
           VirtualTrapUtils.sendVirtualModuleTrap(deviceId, TT_VIRTUAL_VC_INSUFFICIENT_PREVILEGE_TRAPNUMBER, m_ClientInfo.getServiceURL(), 
                                 " Datstore Name = " + dsName + " Unable to browse this datastore. Remote exception.");
       }
       return taskResult;
   }
    
    /**
     * Logs out of the current session and clears the cached counter data.
     */
   void disconnect()
     {
         // Logs out only when both the port and the session manager exist; otherwise nothing is
         // reset, m_Session included. After a logout, or a fault during it, the session manager,
         // session, both counter maps and the cached metric arrays are cleared, so the next logon
         // starts clean. The port and service content stay set.
         try {
             if (m_Service != null && m_SessionManager != null ) {
                 m_Logger.info(Thread.currentThread().getName() +
                         " : " + m_LogPrefix + "Logging out..");
                 m_Service.logout(m_SessionManager);
                 m_SessionManager = null;
                 m_CounterToKeyMap.clear();
                 m_KeyToCounterMap.clear();
                 m_PerfMetricsHost = null;
                 m_PerfMetricsCluster = null;
                 m_Session = null;
              }
         } catch(RuntimeFault runFault) {
             m_Logger.error(m_LogPrefix + "RunTime Fault in Disconnect Method :" + runFault.getMessage());
             m_Logger.error(m_LogPrefix + "Fault Reason = " + runFault.getFaultReason());
             m_Logger.error(m_LogPrefix + "Fault String = " + runFault.getFaultString());
             m_SessionManager = null;
             m_CounterToKeyMap.clear();
             m_KeyToCounterMap.clear();
             m_PerfMetricsHost = null;
             m_PerfMetricsCluster = null;
             m_Session = null;
         } catch (RemoteException re) {
             m_Logger.error(m_LogPrefix + "Remote Exception in Disconnect Method :");
             m_Logger.error(m_LogPrefix + " Remote Exception " + re.getMessage());
             m_SessionManager = null;
             m_CounterToKeyMap.clear();
             m_KeyToCounterMap.clear();
             m_PerfMetricsHost = null;
             m_PerfMetricsCluster = null;
             m_Session = null;
         }
         
     }
   

/**
 * @return the currentTime
 */
public static final synchronized Calendar getCurrentTime() {
	// Static and synchronized on the class, so every instance reads the single value that a logon
	// last set.
	return currentTime;
}
/**
 * @param currentTime the currentTime to set
 */
public static final synchronized void setCurrentTime(Calendar currentTime) {
	// Replaces the shared value for every instance; the next logon overwrites it again.
	VMClient.currentTime = currentTime;
}
}
