/*
 * Runs a repeating collection cycle for one VMware device on its own thread. Each cycle logs on,
 * gathers vCenter, cluster, or host and per-VM data through the abstract hooks, and then hands the
 * parsed data to the generic parser module. start() creates the thread. run() loops while that
 * thread is uninterrupted: it calls collectDataForDevice, then notifyGPMForAllParsers, then sleeps
 * out the rest of getFreqInSecs(). Synchronous devices take a lock object from the static
 * DEVICES_URL_MAP, so analyzers with the same key collect one at a time. Repository ids and mock
 * callbacks are cached per identifier. createRepositoryForDevice must run for an identifier before
 * getMockParser, so the callback gets its repository id.
 */
package mod.sys.virtual.VMware.analyzer;

import com.tektools.agent.parser.Callback;
import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.ParserMgr;
import com.tektools.agent.parser.mock.MockCallback;
import com.tektools.agent.parser.mock.MockParser;
import com.tektools.datamodel.Container;
import com.tektools.kernel.Module;
import com.tektools.utils.HealthStatusOverviewUtils;
import com.tektools.utils.StringUtils;
import com.vmware.vim25.GuestInfo;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.VirtualMachineConfigInfo;
import com.vmware.vim25.VirtualMachineSummary;

import data.sys.virtual.VMware.VMContainer;
import data.sys.virtual.VMware.VMContainerIdentityDO;
import data.sys.virtual.VirtualModuleConstants;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import mod.sys.virtual.VMware.VMwareDevice;
import mod.sys.virtual.VMware.utils.VMsAndTemplatesList;

import org.apache.log4j.Logger;

/**
 * Abstract part of the VM Server Analyzer
 */
public abstract class VMAnalyzer implements Runnable, VirtualModuleConstants {
    /**
     * Shared by every analyzer in the JVM and guarded by synchronizing on the map itself. Each key
     * is stored as its own value, so the value acts as a lock object per service-URL key.
     */
    protected static final Map DEVICES_URL_MAP = new HashMap();
    /**
     * Log prefix; the constructor appends the device ident and analyzer type.
     */
    private String CN = "VMwareAnalyzer";
    protected Logger m_Logger = Logger.getLogger(VMAnalyzer.class.getName());
    /**
     * Set by start() and cleared by stop(). isThreadRunnable() reads it, so clearing it ends the
     * run loop and the notify loop.
     */
    protected Thread m_CurrentVMAnalyzerThread;
    protected VMwareDevice m_VMDevice;
    /**
     * Maps an identifier to its MockCallback. getMockParser fills it, and notifyGPMForAllParsers
     * walks it after every successful cycle.
     */
    protected Map m_MockCallbacks;
    protected MockParser m_MockParser;
    protected ParserMgr m_ParserMgr;
    protected GenericParserModule m_GenericParserModule;
    /**
     * Maps an identifier to the repository id returned by the generic parser module. handleData
     * looks it up by callback alias, which getMockParser sets to that same identifier.
     */
    private Map m_Repositories;
    /**
     * Start of the current cycle in milliseconds. run() uses it for elapsed time and sleep length,
     * and populateContainerIdentityObject stores it as the gather time.
     */
    protected long m_Time;
    /**
     * stop() sets this to false.
     */
    protected boolean m_ContinueRunning = true;
    /**
     * Logon tries per cycle; see the retry loop in collectDataForDevice for how the two interact.
     */
    protected final int MAX_CONNECTION_ATTEMPTS = 2;
    protected final int WAIT_TIME_IN_SEC_FOR_NEXT_CONNECTION_TRY = 5;
    /**
     * Reset to zero at the start of every collectDataForDevice call and counted only for
     * non-template VMs on the asset gatherer path.
     */
    protected int m_VmRunningCount = 0;
    protected int m_VmCount = 0;
    /**
     * Read right after each collectData call under keys such as "guest", "config", "summary",
     * "config.template", "config.uuid" and "name".
     */
    protected HashMap m_ManagedObjectDetailsMap = new HashMap();
    /**
     * Cleared each cycle. It holds VM reference value to UUID, and reference value plus "_name" to
     * the VM name.
     */
    protected HashMap m_Vm_Mor_to_Uuid_map = new HashMap();
    /**
     * One object reused for every device; populateContainerIdentityObject overwrites its fields on
     * each repository lookup.
     */
    protected VMContainerIdentityDO m_ContainerIdentityDO = null;

    /**
     * Requires a non-null device ident, since it is used in the log prefix and later as a map key
     * and modulus operand.
     */
    public VMAnalyzer(GenericParserModule gpm, ParserMgr parserMgr, VMwareDevice device) {
        this.m_VMDevice = device;
        this.m_ParserMgr = parserMgr;
        this.m_GenericParserModule = gpm;
        // getType() is dispatched to the subclass here. With ident 42 and type "perf" the prefix
        // becomes "VMwareAnalyzer(42 perf) :".
        this.CN += "(" + this.m_VMDevice.getDeviceIdent() + " " + this.getType() + ") :";
        this.m_Repositories = new HashMap();
        this.m_MockCallbacks = new HashMap();
    }

    /**
     * Main method for doing the Server collection
     * 
     * @see java.lang.Runnable#run()
     */
    public void run() {
        // Appends the numeric thread id to the name given by start(), so log lines from several
        // analyzers can be told apart.
        Thread.currentThread().setName(Thread.currentThread().getName() + " - " + Thread.currentThread().getId());
        String logPrefix = this.CN + ".run():";
        try {
            // Ends once stop() interrupts or clears m_CurrentVMAnalyzerThread. An interrupt during
            // a sleep also ends it through the InterruptedException handler.
            while (this.isThreadRunnable()) {
                long startTime = 0;
                // Hands the VM client this analyzer's thread at the start of every cycle, before
                // any logon attempt.
                this.m_VMDevice.getVMClient().setM_CurrentVMAnalyzerThread(this.m_CurrentVMAnalyzerThread);
                //first check which approach to follow
                if (this.m_VMDevice.isAdvanceDeviceThreadingFlag()) {
                    this.m_Logger.warn(logPrefix + " New approach: Advance Device Threading Enabled ");
                    // Synchronous devices serialize on a shared lock; asynchronous ones collect
                    // directly in the else branch.
                    if (this.m_VMDevice.isSynchronous()) {
                        // Share one lock per service URL, analyzer type and connection slot
                        Object o = null;
                        this.m_Logger.warn(logPrefix + " Starting of run method ");
                        synchronized (DEVICES_URL_MAP) {
                            String serviceUrl = this.m_VMDevice.getServiceURL();
                            // Slot is device ident modulo the connection count. Ident 17 with 4
                            // asset connections gives slot 1, key "<url>_asset_1", which devices
                            // 1, 5, 9 and 13 also share. A zero count throws ArithmeticException,
                            // which the outer catch turns into the end of the loop.
                            int assetId = this.m_VMDevice.getDeviceIdent().intValue() % this.m_VMDevice.getNumberOfConnectionsForAsset().intValue();
                            int strgId = this.m_VMDevice.getDeviceIdent().intValue() % this.m_VMDevice.getNumberOfConnectionsForStorage().intValue();
                            int perfId = this.m_VMDevice.getDeviceIdent().intValue() % this.m_VMDevice.getNumberOfConnectionsForPerf().intValue();
                            // All three slots are computed, but only the one matching getType() is
                            // used; any other type keeps the bare service URL as key.
                            if ("perf".equals(this.getType())) {
                                serviceUrl = serviceUrl + "_" + "perf" + "_" + perfId;
                            } else if ("strg".equals(this.getType())) {
                                serviceUrl = serviceUrl + "_" + "strg" + "_" + strgId;
                            } else if ("asset".equals(this.getType())) {
                                serviceUrl = serviceUrl + "_" + "asset" + "_" + assetId;
                            }

                            // The first analyzer to ask stores its own key string as the value.
                            // Later analyzers get that same instance, so synchronizing on it
                            // excludes each other.
                            o = DEVICES_URL_MAP.get(serviceUrl);
                            if (o == null) {
                                o = serviceUrl;
                                DEVICES_URL_MAP.put(o, o);
                                this.m_Logger.warn(logPrefix + " Synchronously adding new SDK URL (" + o + ") to map.  Num of unique URL's -->"
                                + DEVICES_URL_MAP.size());
                            }
                            // Wakes any threads waiting on the map monitor before this thread
                            // moves on to the per-key lock.
                            DEVICES_URL_MAP.notifyAll();
                        }

                        this.m_Logger.warn(logPrefix + " Waiting to run " + o);
                        // The lock is held across collection and the GPM notification. At most one
                        // analyzer per key runs that whole span at a time.
                        synchronized (o) {
                            this.m_Logger.warn(logPrefix + " Collection Started - " + this.m_VMDevice.getDeviceIdent());
                            startTime = this.collectDataForDevice(logPrefix);

                            // startTime is 0 only when logon failed, so nothing is pushed to the
                            // GPM for a cycle that never connected.
                            if (startTime > 0) {
                                this.notifyGPMForAllParsers();
                                this.m_Logger.warn(logPrefix + " Total time taken for Device - " + this.m_VMDevice.getDeviceIdent() + " is " + (System.currentTimeMillis() - this.m_Time)
                                    / 1000 + " seconds");
                            }
                            // Wakes threads waiting on this key's lock before it is released.
                            o.notifyAll();
                        }
                    } else {
                        // Asynchronous devices take no lock, so several analyzers on one URL may
                        // collect at once.
                        startTime = this.collectDataForDevice(logPrefix);
                        if (startTime > 0) {
                            this.notifyGPMForAllParsers();
                        }
                    }
                } else {
                    // The older scheme keys the lock on the URL alone, with no connection slots.
                    this.m_Logger.warn(logPrefix + " Old approach: Advance Device Threading Disabled ");
                    //first check if synchronous and if yes then apply OLD CODE. If asynchronous, go ahead and call this function directly as no wait code will be implemeted in that case.
                    if (this.m_VMDevice.isSynchronous() && this.m_VMDevice.getNumOfConnections() > 1) {
                        Object o = null;
                        synchronized (DEVICES_URL_MAP) {
                            String serviceUrl = this.m_VMDevice.getServiceURL();
                            if ("perf".equals(this.getType())) {
                                serviceUrl = serviceUrl + "_" + "perf";
                            }
                            o = DEVICES_URL_MAP.get(serviceUrl);
                            if (o == null) {
                                o = serviceUrl;
                                DEVICES_URL_MAP.put(o, o);
                                this.m_Logger.warn(logPrefix + " Synchronously adding new SDK URL (" + o + ") to map.  Num of unique URL's -->"
                                + DEVICES_URL_MAP.size());
                            }
                            DEVICES_URL_MAP.notifyAll();
                        }

                        synchronized (o) {
                            startTime = this.collectDataForDevice(logPrefix);
                            o.notifyAll();
                        }
                    } else if (this.m_VMDevice.isSynchronous() && this.m_VMDevice.getNumOfConnections() == 1) {
                        Object o = null;
                        synchronized (DEVICES_URL_MAP) {
                            String serviceUrl = this.m_VMDevice.getServiceURL();
                            o = DEVICES_URL_MAP.get(serviceUrl);
                            if (o == null) {
                                o = serviceUrl;
                                DEVICES_URL_MAP.put(o, o);
                                this.m_Logger.warn(logPrefix + " Synchronously adding new SDK URL (" + o + ") to map.  Num of unique URL's -->"
                                + DEVICES_URL_MAP.size());
                            }
                            DEVICES_URL_MAP.notifyAll();
                        }

                        // Unlike the newer scheme, only collection is under the lock; the GPM
                        // notification below runs after it is released.
                        synchronized (o) {
                            startTime = this.collectDataForDevice(logPrefix);
                            o.notifyAll();
                        }
                    } else {
                        // Asynchronous, or a connection count below one: no lock is taken.
                        startTime = this.collectDataForDevice(logPrefix);
                    }

                    if (startTime > 0) {
                        this.notifyGPMForAllParsers();
                        this.m_Logger.warn(logPrefix + " Total time taken for Device - " + this.m_VMDevice.getDeviceIdent() + " is " + (System.currentTimeMillis() - this.m_Time) / 1000
                            + " seconds");
                    }
                }

                // till now data is collected from VC and ESX, now put the thread in sleep
                long collectTimeInSecs = (System.currentTimeMillis() - this.m_Time) / 1000;

                this.m_Logger.warn(logPrefix + " Before going to sleep ");
                // On success the cycle sleeps out the remainder of the period: a frequency of 300
                // s and a 120 s collection sleep 180 s. A collection longer than the period starts
                // the next cycle at once. A failed logon (startTime 0) sleeps the full period.
                if (startTime > 0 && collectTimeInSecs < this.getFreqInSecs()) {
                    Thread.sleep((this.getFreqInSecs() - collectTimeInSecs) * 1000);
                } else if (startTime == 0 || m_Time == 0) {
                    Thread.sleep(this.getFreqInSecs() * 1000);
                }
                this.m_Logger.warn(logPrefix + " After sleep----> ");
            }
        } catch (InterruptedException ie) {
            // Restores the interrupt status that was cleared when InterruptedException was thrown,
            // so code above this thread still sees the interrupt.
            Thread currThread = Thread.currentThread();
            currThread.interrupt();
            this.m_Logger.error(this.CN + currThread.getName() + " interrupted ");
        } catch (Exception e) {
            this.m_Logger.error(logPrefix + " caught Exception gathering data", e);
            // Any other exception also ends the loop for good; the analyzer does not restart on
            // its own.
            Module.redirectException(e);
        } finally {
            // Runs however the loop ends, so the device's client mapping is removed on interrupt,
            // exception, or normal exit.
            this.m_VMDevice.removeVMClientMapping();
            this.m_Logger.info(logPrefix + " disconnected");
        }
    }

    /**
     * Whenever a new discovery data set is gatherered, this method is called
     * 
     * @param cb
     *            the new callback containing the refreshed data
     * @param isParserDone
     *            True if this will be the last time this Parser has data
     */
    public final void handleData(Callback cb, boolean isParserDone) {
        // Callbacks whose alias is not a cached identifier, including a null callback, are ignored
        // without logging.
        String logPrefix = this.CN + ".handleData():";
        String alias = (cb != null) ? cb.getAlias() : null;

        if ((cb != null) && this.m_Repositories.containsKey(alias)) {
            String repId = (String) this.m_Repositories.get(alias);

            // With advance device threading the VMware-specific refresh is used with flags false
            // and true; otherwise the plain refresh with flag true.
            if (m_VMDevice.isAdvanceDeviceThreadingFlag()) {
                this.m_GenericParserModule.refreshRepositoryForVMWare(cb, false, true, repId);
            } else {
                this.m_GenericParserModule.refreshRepository(cb, true, repId);
            }

            // The done flag only adds a log line; the refresh above runs the same way either way.
            if (isParserDone) {
                this.m_Logger.info(logPrefix + " parser is done, closing out data (repositoryId: " + repId + ")-->" + alias);
            }
        }
    }

    /**
     * This methods creates a thread, so that collection will start and be independent of other parts of the program.
     */
    public void start() {
        // Restarting first stops the previous thread, which also calls freeObjects() and marks the
        // VM client interrupted.
        if (this.m_CurrentVMAnalyzerThread != null) {
            this.stop();
        }

        // The thread name is "VMware_<type>_<ident>", such as "VMware_perf_42"; run() later
        // appends the thread id.
        this.m_CurrentVMAnalyzerThread = new Thread(this, "VMware_" + this.getType() + "_" + this.m_VMDevice.getDeviceIdent());
        this.m_CurrentVMAnalyzerThread.start();

    }

    /**
     * This method stops the thread created in start() method.
     */
    public void stop() {
        // The calling thread is renamed only for the length of this call, and its name is restored
        // at the end.
        String threadName = Thread.currentThread().getName();
        Thread.currentThread().setName(threadName + "_VMAnalyzer_" + this.m_VMDevice.getDeviceIdent());
        if (this.m_CurrentVMAnalyzerThread != null) {
            // The interrupt breaks run() out of any sleep. Clearing the field afterwards makes
            // isThreadRunnable() false even if the interrupt status is later cleared.
            this.m_CurrentVMAnalyzerThread.interrupt();
            this.m_ContinueRunning = false;
            this.m_VMDevice.getVMClient().setM_IsInterrupted(true);
            this.freeObjects();
            this.m_CurrentVMAnalyzerThread = null;
        }
        Thread.currentThread().setName(threadName);
    }

    /**
     * Returns a gatherer type that collectDataForDevice compares with DATA_TYPE_ASSET_ID and
     * DATA_TYPE_PERFORMANCE_ID, and leaves details in m_ManagedObjectDetailsMap for the caller to
     * read.
     */
    public abstract int collectData(ManagedObjectReference mor, int deviceTypeId) throws InterruptedException;

    /**
     * Called after createRepositoryForDevice for the same identifier. The VC path passes a null
     * reference.
     */
    public abstract void refreshData(String identifier, ManagedObjectReference mor, int deviceTypeId, String deviceName, String deviceIp, String deviceLabel) throws InterruptedException;

    /**
     * The result is cast to VMContainer in createRepositoryForDevice, so implementations must
     * return that type.
     */
    public abstract Container getVMContainer(boolean rawFlag, int doSelector);

    /**
     * Cycle period in seconds, used for the sleep in run() and passed to the health-status
     * reports.
     */
    public abstract long getFreqInSecs();

    /**
     * Checks the stored analyzer thread, not the caller's thread. It is consulted by the run loop,
     * the logon retry loop and the GPM notification loop.
     */
    protected boolean isThreadRunnable() {
        boolean retVal = false;
        if ((this.m_CurrentVMAnalyzerThread != null) && !this.m_CurrentVMAnalyzerThread.isInterrupted()) {
            this.m_Logger.debug(this.CN + "Thread not interrupted.");
            retVal = true;
        }
        return retVal;
    }

    /**
     * The returned string forms part of lock keys, identifiers and thread names; "perf", "strg",
     * "asset" and "disc" get special handling.
     */
    public abstract String getType();

    /**
     * Hook called after a successful logon, before any data is gathered in the cycle.
     */
    public void instantiateObjects() {
    }

    /**
     * Hook called after a collection completes without exception and from stop(); it is skipped
     * when collection throws.
     */
    public void freeObjects() {
    }

    /**
     * Returns the cached parser for an identifier, or creates the callback and parser on first
     * use. initMockParser runs only at creation. The repository id is copied from m_Repositories
     * at that moment, so it is null if createRepositoryForDevice has not yet run for the
     * identifier.
     */
    public MockParser getMockParser(String identifier, boolean isRaw, int doSelector) throws Exception {
        MockParser retVal = null;

        MockCallback mockCallback = (MockCallback) this.m_MockCallbacks.get(identifier);
        retVal = this.m_ParserMgr.getMockParser(mockCallback);
        if (retVal == null) {
            mockCallback = this.m_ParserMgr.createMockCallback(this.m_GenericParserModule, identifier);
            // Using the identifier as alias is what lets handleData find the repository id for
            // this callback.
            mockCallback.setAlias(identifier);

            retVal = this.m_ParserMgr.getMockParser(mockCallback);

            this.initMockParser(retVal, isRaw, doSelector);

            this.m_MockCallbacks.put(identifier, mockCallback);
            String repositoryId = (String) this.m_Repositories.get(identifier);
            mockCallback.setRepositoryId(repositoryId);
            this.m_Logger.info(this.CN + ".getMockParser(): new MockCallback (name: " + identifier + ", alias: " + mockCallback.getAlias() + ", repositoryId: "
            + mockCallback.getRepositoryId() + ") created for ClassName (" + identifier + ").  Now managing " + this.m_MockCallbacks.size() + " MockCallbacks");
        }

        return retVal;
    }

    /**
     * Called once per identifier, when getMockParser first creates its parser.
     */
    public abstract void initMockParser(MockParser mp, boolean isRaw, int doSelector);

    /**
     * When true, the host path skips per-VM collection and host collectData, and only refreshes
     * the host repository.
     */
    public abstract boolean skipVMIterate();

    /**
     * The first call for an identifier creates the repository, builds and registers the container,
     * and caches the id. Later calls return the cached id and only update the shared identity
     * object. The other arguments then have no effect on the repository.
     */
    public String createRepositoryForDevice(String identifier, int deviceTypeId, String vmIdent, String vmName, boolean rawFlag, String deviceId, int doSelector) {
        String retVal;

        if (this.m_Repositories.containsKey(identifier)) {
            retVal = (String) this.m_Repositories.get(identifier);
            this.populateContainerIdentityObject(new Integer(deviceTypeId), vmName, vmIdent);
        } else {

            // VM and template device ids carry the "##tt##" marker ("<ident>##tt##<uuid>"), which
            // selects the overload with the "VMware VM" type and owning device ident.
            if (deviceId.indexOf("##tt##") != -1) {
                this.m_Logger.debug(this.CN + " Adding Repository with DeviceType");
                retVal = this.m_GenericParserModule.createRepository(deviceId, identifier, "VMware VM", String.valueOf(this.m_VMDevice.getDeviceIdent()));
            } else {
                this.m_Logger.debug(this.CN + " Adding Repository without DeviceType");
                retVal = this.m_GenericParserModule.createRepository(deviceId, identifier);
            }

            // The container is fetched before the identity object is updated for this device, then
            // registered under the new repository id.
            VMContainer vmContainer = (VMContainer) this.getVMContainer(rawFlag, doSelector);
            this.populateContainerIdentityObject(new Integer(deviceTypeId), vmName, vmIdent);
            this.m_Logger.debug(this.CN + " (First Iteration) Populating populateContainerIdentityObject = VmName = " + vmName);
            this.m_GenericParserModule.registerContainer(vmContainer, retVal);
            // Cached only after registration, so a failure above leaves the identifier uncached
            // and the next cycle tries again.
            this.m_Repositories.put(identifier, retVal);
        }
        return retVal;
    }

    /**
     * Pushes every cached parser's data as finished. It stops early if the analyzer thread is
     * interrupted or cleared mid-way, so remaining parsers keep their data until a later cycle.
     */
    protected void notifyGPMForAllParsers() {
        this.m_Logger.warn(this.CN + ".notifyGPMForAllParsers(): notifying GPM that data is ready for all " + this.m_MockCallbacks.size() + " parsers");

        Iterator it = this.m_MockCallbacks.keySet().iterator();
        while (it.hasNext() && this.isThreadRunnable()) {
            String identifier = (String) it.next();
            MockCallback mockCallback = (MockCallback) this.m_MockCallbacks.get(identifier);
            MockParser mockParser = this.m_ParserMgr.getMockParser(mockCallback);
            this.notifyGPMForParser(mockParser, identifier, true, "      ");
        }

        this.m_Logger.warn(this.CN + ".notifyGPMForAllParsers(): notifying GPM for all ready data is done for " + this.m_MockCallbacks.size() + " parsers");
    }

    /**
     * Skips null or empty parsers. Otherwise it marks the parser finished and hands its data to
     * the GPM under the identifier. It then clears the parser, so the next cycle's data is not
     * sent together with this one's.
     */
    protected void notifyGPMForParser(MockParser mockParser, String identifier, boolean isDone, String indent) {
        if ((mockParser != null) && !mockParser.isEmpty()) {
            MockCallback mockCallback = (MockCallback) this.m_MockCallbacks.get(identifier);
            if (isDone) {
                this.m_Logger.warn(this.CN + ".notifyGPMForParser(): notifying GPM for Callback (" + mockCallback.getFullName() + ") data (isDone: " + isDone + ")-->" + identifier);
            }

            mockParser.setIsParserFinished(isDone);

            this.m_GenericParserModule.handleParsedData(mockCallback, new String[] {identifier});
            mockParser.removeAllData();
            this.m_Logger.warn(this.CN + "notifyGPMForParser Ended--->" + mockCallback.getFullName());
        } else {
            this.m_Logger.warn(this.CN + ".notifyGPMForParser(): Parsermap is empty for Identifier = (" + identifier + ")");
        }
    }

    /**
     * Exposes the current cycle's start time in milliseconds.
     */
    public long getM_Time() {
        return this.m_Time;
    }

    public void setM_Time(long time) {
        this.m_Time = time;
    }

    /**
     * Runs one collection. It returns the cycle's start time once logon succeeded, even if
     * collection later threw, and 0 when logon never succeeded. run() uses that value to decide on
     * GPM notification and sleep length.
     */
    public long collectDataForDevice(String logPrefix) throws InterruptedException {
        long startTime = 0;
        long endTime = 0;

        String vmUUID = null;
        String vmName = null;
        int connectionAttempt = 0;
        MockParser mp = null;
        // Per-cycle counters and the VM map are reset, and the client's bad-password flag is
        // cleared so a previous failure does not block this logon.
        this.m_VmRunningCount = 0;
        this.m_VmCount = 0;
        this.m_Vm_Mor_to_Uuid_map.clear();
        this.m_VMDevice.getVMClient().setM_BadUserPasswordFail(false);


        startTime = System.currentTimeMillis();
        // The cycle's start until a branch below sets it again, so run() never measures from an
        // earlier cycle.
        this.m_Time = startTime;
        // At most MAX_CONNECTION_ATTEMPTS logon attempts, WAIT_TIME_IN_SEC_FOR_NEXT_CONNECTION_TRY
        // seconds apart. A bad user or password stops the retries at once.
        while ((this.isThreadRunnable()) && !this.m_VMDevice.getVMClient().isM_BadUserPasswordFail() && (connectionAttempt < MAX_CONNECTION_ATTEMPTS) && !this.m_VMDevice.getVMClient().logon(this.m_VMDevice.getDeviceIdent())) {
            this.m_Logger.warn(logPrefix + " Attempting to connect to VC/ESX.");
            connectionAttempt++;
            Thread.sleep(WAIT_TIME_IN_SEC_FOR_NEXT_CONNECTION_TRY * 1000);
        }

        if ((connectionAttempt < MAX_CONNECTION_ATTEMPTS) && !this.m_VMDevice.getVMClient().isM_BadUserPasswordFail()) {
            try {
                this.instantiateObjects();


                // A vCenter gets one repository under "<ident>_<type>" and a refresh with no
                // object reference; collectData is not called on this path.
                if ("VMware VC".equals(this.m_VMDevice.getDeviceType())) {
                    String identifier = this.m_VMDevice.getDeviceIdent().toString() + "_" + this.getType();
                    startTime = System.currentTimeMillis();
                    this.m_Time = startTime;
                    this.m_Logger.debug(logPrefix + " Started at " + new Date(this.m_Time).toString());


                    // VC repositories use rawFlag false and selector 0, and store no VM ident or
                    // name.
                    this.createRepositoryForDevice(identifier, DEVICETYPE_VC_ID, null, null, false, this.m_VMDevice.getDeviceIdent().toString(), 0);
                    this.refreshData(identifier, null, DEVICETYPE_VC_ID, this.m_VMDevice.getDeviceName(), this.m_VMDevice.getDeviceIP(), this.m_VMDevice.getDeviceName());
                    this.m_Logger.warn(logPrefix + "Time to collect Discovery Data (" + identifier + ")= " + (System.currentTimeMillis() - this.m_Time) / 1000 + " seconds");
                } else if ("VMware CLUSTER".equals(this.m_VMDevice.getDeviceType())) {


                    String identifier = this.m_VMDevice.getDeviceIdent().toString() + "_" + this.getType();
                    startTime = System.currentTimeMillis();
                    this.m_Logger.info("inside cluster : startTime is : " + startTime);
                    this.m_Time = startTime;
                    this.m_Logger.debug(logPrefix + " Started at " + new Date(this.m_Time).toString());


                    // The cluster's device IP holds the managed object id of the cluster
                    ManagedObjectReference clusterMOR = new ManagedObjectReference();
                    clusterMOR.set_value(this.m_VMDevice.getDeviceIP());
                    clusterMOR.setType("ClusterComputeResource");
                    // Cluster data is gathered before the repository is created. The repository
                    // uses rawFlag true and selector 2, the same values passed to getMockParser
                    // below.
                    this.collectData(clusterMOR, DEVICETYPE_CLUSTER_ID);
                    this.createRepositoryForDevice(identifier, DEVICETYPE_CLUSTER_ID, clusterMOR.get_value(), null, true, this.m_VMDevice.getDeviceIdent().toString(), 2);
                    this.refreshData(identifier, clusterMOR, DEVICETYPE_CLUSTER_ID, this.m_VMDevice.getDeviceName(), this.m_VMDevice.getDeviceIP(), this.m_VMDevice.getDeviceName());
                    endTime = System.currentTimeMillis();
                    // The parser for this identifier is created here if needed and passed with the
                    // start and end times to the health-status summary.
                    mp = this.getMockParser(identifier, true, 2);
                    this.m_Logger.info("inside cluster after : startTime is : " + startTime + ", m_Time is : " + this.m_Time + ", endTime is : " + endTime);
                    HealthStatusOverviewUtils.persistCollectionJobsSummary(mp, this.m_VMDevice.getDeviceIdent(), startTime, endTime, this.getType(), 0, 2, getFreqInSecs());
                    this.m_Logger.warn(logPrefix + " Time to collect Cluster Data (" + identifier + ")= " + (System.currentTimeMillis() - this.m_Time) / 1000 + " seconds");
                } else {
                    
                    // Host data is collected only when the host reference resolves; otherwise
                    // startTime and m_Time keep the logon time.
                    ManagedObjectReference hostMOR = this.m_VMDevice.getVMClient().getHostReference(this.m_VMDevice.getHostMOR());
                    if (hostMOR != null) {
                        // The host's own identifier is "<ident>_<type>", the same form as the VC
                        // and cluster identifiers.
                        String identifier = this.m_VMDevice.getDeviceIdent().toString() + "_" + this.getType();
                        startTime = System.currentTimeMillis();
                        this.m_Time = startTime;
                        this.m_Logger.debug(logPrefix + " Started at " + new Date(this.m_Time).toString());
                        this.m_Logger.info("inside ESX : startTime is : " + startTime);
                        // Collect the virtual machines of the host unless this analyzer skips them

                        if (!this.skipVMIterate()) {
                            String identifierVM = null;
                            long mTimeForVm = System.currentTimeMillis();
                            // A null list is treated like no VMs: the host is still collected
                            // below.
                            VMsAndTemplatesList vmAndTemplateList = this.m_VMDevice.getVMClient().getVMsAndTemplatesForHost(hostMOR);
                            ManagedObjectReference[] vmArray = null;
                            if (vmAndTemplateList != null) {
                                vmArray = vmAndTemplateList.getVirtualMachines();
                                this.m_Logger.debug(logPrefix + " Time to collect List of VM for Host (" + this.m_VMDevice.getDeviceIdent() + ")= "
                                    + (System.currentTimeMillis() - mTimeForVm) / 1000 + " seconds");
                            }

                            if (vmArray == null) {
                                this.m_Logger.warn(logPrefix + " No Virtual Machines found for ESX host -" + this.m_VMDevice.getDeviceIP());

                            } else {
                                int nLen = vmArray.length;
                                this.m_Logger.info(logPrefix + " Virtual Machines found for ESX host - " + this.m_VMDevice.getDeviceIP() + " - is - " + nLen);

                                // Each VM is gathered in turn, and the details map is read right
                                // after its collectData call, before the next VM overwrites it.
                                for (int i = 0; i < nLen; i++) {
                                    mTimeForVm = System.currentTimeMillis();
                                    int typeOfGatherer = this.collectData(vmArray[i], DEVICETYPE_VM_ID);

                                    // find the guest ip address and store it for later use
                                    String ipAddress = null;
                                    // The guest IP stays null when no "guest" entry is present,
                                    // and is passed as the device IP to refreshData.
                                    GuestInfo guest = (GuestInfo) this.m_ManagedObjectDetailsMap.get("guest");
                                    if (guest != null) {
                                        ipAddress = guest.getIpAddress();
                                    }

                                    //Gatherer may populate configuration information
                                    if (typeOfGatherer == DATA_TYPE_ASSET_ID) {
                                        VirtualMachineConfigInfo vmConf = (VirtualMachineConfigInfo) this.m_ManagedObjectDetailsMap.get("config");
                                        if (vmConf != null) {
                                            vmUUID = vmConf.getUuid();
                                            if (vmUUID != null) {
                                                // VM identifiers are "<deviceIdent>_<uuid>_<type>".
                                                // Templates add "_template" and use
                                                // DEVICETYPE_TEMPLATE_ID instead of DEVICETYPE_VM_ID.
                                                identifierVM = this.m_VMDevice.getDeviceIdent().toString() + "_" + vmUUID + "_" + this.getType();
                                                // Templates are not counted and not added to the
                                                // UUID map. For ident 42, UUID "abc" and type
                                                // "asset" the identifier is "42_abc_asset_template",
                                                // with rawFlag true.
                                                if (vmConf.isTemplate()) {
                                                    this.createRepositoryForDevice(identifierVM + "_template", DEVICETYPE_TEMPLATE_ID, vmUUID, null, true, this.m_VMDevice.getDeviceIdent().toString() + "##tt##"
                                                        + vmUUID, 0);
                                                    this.refreshData(identifierVM + "_template", vmArray[i], DEVICETYPE_TEMPLATE_ID, this.m_VMDevice.getDeviceName(), this.m_VMDevice.getDeviceIP(),
                                                        this.m_VMDevice.getDeviceName());
                                                    this.m_Logger.info(logPrefix + "  Time to collect Template(" + identifierVM + "_template" + ") Data = "
                                                        + (System.currentTimeMillis() - mTimeForVm) / 1000 + " seconds");
                                                } else {
                                                    vmName = vmConf.getName();
                                                    // Non-template VMs without a name are skipped
                                                    // entirely, including the counters.
                                                    if (vmName != null) {
                                                        // For reference value "vm-7" this stores "vm-7" ->
                                                        // UUID and "vm-7_name" -> name.
                                                        this.m_Vm_Mor_to_Uuid_map.put(vmArray[i].get_value(), vmUUID);
                                                        this.m_Vm_Mor_to_Uuid_map.put(vmArray[i].get_value() + "_name", vmName);
                                                        this.m_VmCount++;

                                                        // Either this or a previous gatherer should have gathered
                                                        // runtime.powerState
                                                        // before assumed false.
                                                        this.m_VmRunningCount += this.m_VMDevice.getVMClient().isVMRunning((VirtualMachineSummary) this.m_ManagedObjectDetailsMap.get("summary"));
                                                        this.createRepositoryForDevice(identifierVM, DEVICETYPE_VM_ID, vmUUID, vmName, false, this.m_VMDevice.getDeviceIdent().toString() + "##tt##" + vmUUID, 0);
                                                        this.refreshData(identifierVM, vmArray[i], DEVICETYPE_VM_ID, vmName, ipAddress, this.m_VMDevice.getDeviceName());
                                                        this.m_Logger.info(logPrefix + "  Time to collect VirtualMachine(" + identifierVM + ") Data = "
                                                            + (System.currentTimeMillis() - mTimeForVm) / 1000 + " seconds");
                                                    }
                                                }
                                            }
                                        }
                                    } else if (typeOfGatherer == DATA_TYPE_PERFORMANCE_ID) {
                                        // Detail gatherer: skip templates, otherwise take the UUID and name
                                        Boolean isTemplate = (Boolean) this.m_ManagedObjectDetailsMap.get("config.template");
                                        if ((isTemplate != null) && !isTemplate) {
                                            vmUUID = (String) this.m_ManagedObjectDetailsMap.get("config.uuid");
                                            vmName = (String) this.m_ManagedObjectDetailsMap.get("name");
                                            if ((vmUUID != null) && (vmName != null)) {
                                                // Uses the same identifier form as the asset path,
                                                // but does not update the VM counters or the UUID
                                                // map.
                                                identifierVM = this.m_VMDevice.getDeviceIdent().toString() + "_" + vmUUID + "_" + this.getType();
                                                this.createRepositoryForDevice(identifierVM, DEVICETYPE_VM_ID, vmUUID, vmName, false, this.m_VMDevice.getDeviceIdent().toString() + "##tt##" + vmUUID, 0);

                                                this.refreshData(identifierVM, vmArray[i], DEVICETYPE_VM_ID, vmName, ipAddress, this.m_VMDevice.getDeviceName());
                                                this.m_Logger.debug(logPrefix + "  Time to collect VirtualMachine(" + identifierVM + ") Data = " + (System.currentTimeMillis() - mTimeForVm)
                                                    / 1000 + " seconds");
                                            }
                                        }
                                    }
                                }
                            }
                            // The host is gathered after all its VMs, then its repository is
                            // created and refreshed. getEsxDeviceName picks the name field from
                            // the device name.
                            this.collectData(hostMOR, DEVICETYPE_ESX_ID);
                            this.createRepositoryForDevice(identifier, DEVICETYPE_ESX_ID, hostMOR.get_value(), null, false, this.m_VMDevice.getDeviceIdent().toString(), 0);
                            this.refreshData(identifier, hostMOR, DEVICETYPE_ESX_ID, this.getEsxDeviceName(this.m_VMDevice.getDeviceName()), this.m_VMDevice.getDeviceIP(), this.m_VMDevice.getDeviceName());

                        } else {
                            // When VMs are skipped, host collectData is skipped too; only the
                            // repository and refresh run.
                            this.createRepositoryForDevice(identifier, DEVICETYPE_ESX_ID, hostMOR.get_value(), null, false, this.m_VMDevice.getDeviceIdent().toString(), 0);
                            this.refreshData(identifier, hostMOR, DEVICETYPE_ESX_ID, this.getEsxDeviceName(this.m_VMDevice.getDeviceName()), this.m_VMDevice.getDeviceIP(), this.m_VMDevice.getDeviceName());
                        }
                        // Host parsers use rawFlag false and selector 0, matching the host
                        // repository created above.
                        mp = this.getMockParser(identifier, false, 0);
                        endTime = System.currentTimeMillis();
                        this.m_Logger.info("inside cluster after : startTime is : " + startTime + ", m_Time is : " + this.m_Time + ", endTime is : " + endTime);
                        HealthStatusOverviewUtils.persistCollectionJobsSummary(mp, this.m_VMDevice.getDeviceIdent(), startTime, endTime, this.getType(), 0, 2, getFreqInSecs());
                        this.m_Logger.warn(logPrefix + " Time to collect Host Data = " + (System.currentTimeMillis() - this.m_Time) / 1000 + " seconds");
                    }

                }
                // Reached only when nothing above threw; the catch below leaves objects allocated
                // by instantiateObjects in place.
                this.freeObjects();

            } catch (Exception e) {
                // startTime keeps its value here, so run() still notifies the GPM and sleeps as
                // for a completed cycle.
                this.m_Logger.error(this.CN + " Error collecting data ", e);
                endTime = System.currentTimeMillis();
                // Failure traps are sent with status -1, except for cluster devices and the "disc"
                // analyzer type.
                if (!"VMware CLUSTER".equals(this.m_VMDevice.getDeviceType()) && !this.getType().equals("disc")) {
                    this.m_Logger.info("Before sending connnectin failed trap : m_VMDevice.getDeviceIdent() is : " + this.m_VMDevice.getDeviceIdent() + ", starttime is : " + startTime + ", endTime is : " + endTime + ", getType is : " + this.getType());
                    HealthStatusOverviewUtils.sendCollectionJobsStatusTrap(this.m_VMDevice.getDeviceIdent(), startTime, endTime, this.getType(), 0, -1, getFreqInSecs());
                }
            }
        } else {
            // Logon failed or a bad password was reported. The same trap rule applies, and
            // startTime is set to 0 so run() skips notification and sleeps a full period.
            endTime = System.currentTimeMillis();
            if (!"VMware CLUSTER".equals(this.m_VMDevice.getDeviceType()) && !this.getType().equals("disc")) {
                this.m_Logger.info("Before sending connnectin failed trap : m_VMDevice.getDeviceIdent() is : " + this.m_VMDevice.getDeviceIdent() + ", starttime is : " + startTime + ", endTime is : " + endTime + ", getType is : " + this.getType());
                HealthStatusOverviewUtils.sendCollectionJobsStatusTrap(this.m_VMDevice.getDeviceIdent(), startTime, endTime, this.getType(), 0, -1, getFreqInSecs());
            }
            startTime = 0;
        }
        return startTime;

    }

    /**
     * Logs each entry at debug level; nothing is logged unless debug is enabled.
     */
    public void printMap(Map map, String logPrefix) {
        Set mapSet = map.keySet();
        if (mapSet != null) {
            Iterator mapSetIter = mapSet.iterator();
            while (mapSetIter.hasNext()) {
                Object key = mapSetIter.next();
                this.m_Logger.debug(logPrefix + "Key = " + String.valueOf(key) + "  Value = " + map.get(key));
            }
        }
    }

    /**
     * Empty hook for subclasses.
     */
    public void tempReplaceCodes() {
    }

    /**
     * One object is reused for every device. Each call overwrites its type, ident, name and gather
     * time, the last taken from m_Time at the moment of the call.
     */
    public void populateContainerIdentityObject(Integer deviceTypeId, String vmName, String vmIdent) {
        if (this.m_ContainerIdentityDO == null) {
            this.m_ContainerIdentityDO = new VMContainerIdentityDO(deviceTypeId, vmIdent, vmName, new Long(this.m_Time));
        } else {
            this.m_ContainerIdentityDO.setDeviceTypeId(deviceTypeId);
            this.m_ContainerIdentityDO.setVmIdent(vmIdent);
            this.m_ContainerIdentityDO.setVmName(vmName);
            this.m_ContainerIdentityDO.setM_GatherTime(new Long(this.m_Time));
        }
    }

    // populate the vmdevice_id in perf map to identify the mockparser data for
    // a particular device
    public void populateContainerIdentityData(MockParser mp, String primaryKey) {
        // Nothing is written until createRepositoryForDevice has run at least once. After that,
        // the four values describe whichever device last passed through it.
        if (this.m_ContainerIdentityDO == null) {
            this.m_Logger.warn(this.CN + " m_ContainerIdentityDO is NULL - " + primaryKey);
            return;
        } else {
            this.m_Logger.debug(this.CN + " Poluating Container Identity  DO. VmName = " + this.m_ContainerIdentityDO.getVmName());
        }
        // All four values go under table "vmware_container_id", keyed by the caller's primary key.
        mp.addValue("vmware_container_id", primaryKey, "deviceTypeId", String.valueOf(this.m_ContainerIdentityDO.getDeviceTypeId()), false);
        mp.addValue("vmware_container_id", primaryKey, "vmName", this.m_ContainerIdentityDO.getVmName(), false);
        mp.addValue("vmware_container_id", primaryKey, "vmIdent", this.m_ContainerIdentityDO.getVmIdent(), false);
        mp.addValue("vmware_container_id", primaryKey, "m_GatherTime", String.valueOf(this.m_ContainerIdentityDO.getM_GatherTime()), false);
    }

    /**
     * Takes the field at position 1, as StringUtils.getFieldFromString counts positions, from the
     * "|"-separated device name; used for the host's name in refreshData.
     */
    public String getEsxDeviceName(String deviceName) {
        return StringUtils.getFieldFromString(deviceName, 1, "|");
    }

}
