/*
 * Queries vSphere performance counters for one managed entity and adds each integer sample to a
 * MockParser, and separately turns host and VM state into a numeric status code with a description
 * under the "vmware_status" record. gatherData unpacks the client and device and hands off to
 * printPerfData, which issues a single queryPerf call and passes the result to
 * displayValuesWithName; that method uses three caller-supplied maps to pick record and field
 * names. The persistStatusData methods reset the shared m_Status and m_StatusDescription fields to
 * normal, let setStatusDataHost or setStatusDataVM overwrite them, and then write both fields.
 * getStatusCode also writes m_StatusDescription, so the last call decides the description that
 * gets written.
 */
package mod.sys.virtual.VMware.dg;

import com.tektools.agent.parser.mock.MockParser;
import com.vmware.vim25.ArrayOfEvent;
import com.vmware.vim25.GuestInfo;
import com.vmware.vim25.HostListSummary;
import com.vmware.vim25.HostRuntimeInfo;
import com.vmware.vim25.HostSystemConnectionState;
import com.vmware.vim25.InvalidArgument;
import com.vmware.vim25.ManagedEntityStatus;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.PerfCounterInfo;
import com.vmware.vim25.PerfEntityMetric;
import com.vmware.vim25.PerfEntityMetricBase;
import com.vmware.vim25.PerfMetricId;
import com.vmware.vim25.PerfMetricIntSeries;
import com.vmware.vim25.PerfMetricSeries;
import com.vmware.vim25.PerfQuerySpec;
import com.vmware.vim25.PerfSampleInfo;
import com.vmware.vim25.RuntimeFault;
import com.vmware.vim25.VimPortType;
import com.vmware.vim25.VirtualMachineConnectionState;
import com.vmware.vim25.VirtualMachinePowerState;

import java.rmi.RemoteException;
import java.util.Map;

import mod.sys.virtual.VMware.VMClient;
import mod.sys.virtual.VMware.VMwareDevice;

import org.apache.log4j.Logger;

/**
 * This class is responsible to get configuration and performance details of
 * VMware Resources.
 */
public class VMDataGatherer_Perf extends VMDataGatherer {

	
    /**
     * The constructor appends the device id to this prefix, so device 7 logs as
     * "VMDataGatherer_Perf(7) :".
     */
    private String m_LogPrefix = "VMDataGatherer_Perf";

    // Logger reference for this sub system
    protected Logger m_Logger = Logger.getLogger(getClass().getName());

    // Stores the status description string.
    private String m_StatusDescription = null;
    // Contains the status code.
    private int m_Status = 10;

    /**
     * These codes are written as text into the "status" field: 10 normal, 11 warning, 12 error, 13
     * for an entity status getStatusCode does not recognise, and 14 for a VM that is not powered
     * on.
     */
    private final int STATUS_NORMAL = 10;
    private final int STATUS_WARNING = 11;
    private final int STATUS_ERROR = 12;
    private final int STATUS_UNKNOWN = 13;
    private final int STATUS_RESOURCE_DOWN = 14;
   
    /**
     * Used as the default description, and set by getStatusCode for a green status.
     */
    public final String VMWARE_STATUS_NORMAL 				= "Normal";
    
    // For ESX Host 
    private final String VMWARE_STATUS_HOST_DISCONNECTED     = "Error: ESX Host is disconnected from VC";
    private final String VMWARE_STATUS_HOST_NOT_RESPONDING   = "Error: VC is not receiving heartbeats from this ESX Host";
    private final String VMWARE_STATUS_HOST_MAINTENANCE_MODE = "Warning: ESX Host is in Maintenance Mode";

    // For VM
    private final String VMWARE_STATUS_VM_DISCONNECTED       = "Warning: VC is disconnected from this VM";
    private final String VMWARE_STATUS_VM_INACCESSIBLE       = "Error: One or more of the VM configuration files are inaccessible.";
    private final String VMWARE_STATUS_VM_INVALID            = "Error: The VM configuration format is invalid.";
    private final String VMWARE_STATUS_VM_ORPHANED           = "Error: Orphaned VM.The virtual machine is no longer registered on the host it is associated with.";
    /**
     * Paired with code 14 in setStatusDataVM for every power state other than poweredOn, including
     * a null power state.
     */
    private final String VMWARE_STATUS_VM_POWER_STATE        = "Normal: VM is Powered Off.";
    private final String VMWARE_STATUS_VM_GUEST_NOT_RUNNING  = "Warning: Guest is not running.";

    // Constructor of class VMDataGatherer_Perf; builds the log prefix from the device id.
    public VMDataGatherer_Perf(Integer deviceId, VMClient vmClient,
            String deviceType) {
        // Only the device id is kept, inside the log prefix; no other constructor argument is
        // stored here.
        m_LogPrefix = m_LogPrefix + "(" + deviceId + ") :";
    }

    /**
     * Takes the SOAP service and performance manager reference from vmClient, boxes intervalId and
     * maxSample, and takes the device identifier and type from device before delegating. The
     * InterruptedException comes from printPerfData when the worker thread is no longer runnable.
     */
    public void gatherData(VMClient vmClient, MockParser mp,
    		ManagedObjectReference entityRef, 
			int intervalId,
    		String format, 
    		int maxSample, 
    		long time, 
    		Boolean isVMData, 
    		VMwareDevice device,
    		Map m_CounterGpRecName,
    		Map m_CounterDK,
    		Map m_CounterGpKey,
    		PerfMetricId[] m_PerfMetrics,
    		String name,
    		String ipAddress,
    		String additionalInfo,boolean needStartTime) throws InterruptedException {
	
        // device.getDeviceIdent() becomes the deviceId that starts every primary key built in
        // displayValuesWithName.
        printPerfData(vmClient.getService(), vmClient.getPerfManager(), mp,
                entityRef, new Integer(intervalId), format, new Integer(maxSample), time, 
                device.getDeviceIdent(), isVMData, vmClient, device.getDeviceType(),
        		m_CounterGpRecName,
        		m_CounterDK,
        		m_CounterGpKey, m_PerfMetrics,name,ipAddress,additionalInfo,needStartTime);
	}

    /**
     * Writes the VM's computed status code and description to the parser under the "vmware_status"
     * record, keyed by deviceIdent.
     */
    public void persistStatusDataVM(MockParser mp, GuestInfo guestInfo,
            VirtualMachineConnectionState connectionState,
            VirtualMachinePowerState powerState,
            ManagedEntityStatus overallStatus, ManagedEntityStatus configStatus,
            String deviceIdent) {
        // The status fields are instance state shared across calls, so they are reset first. This
        // keeps values from the previous entity from leaking into this one.
        m_StatusDescription = VMWARE_STATUS_NORMAL;
        m_Status = STATUS_NORMAL;
        setStatusDataVM(guestInfo, connectionState, powerState, overallStatus,
                configStatus);
        
        // The code is written as its decimal text, for example "11" for a disconnected VM.
        mp.addValue("vmware_status", deviceIdent, "status", String.valueOf(m_Status),	false);
        mp.addValue("vmware_status", deviceIdent, "statusDescription", m_StatusDescription,false);
    }

    public void persistStatusDataCluster(MockParser mp, 
    								ManagedEntityStatus overallStatus, 
    								ManagedEntityStatus configStatus,
                                    ArrayOfEvent configIssue, String deviceIdent) {
    }

    /**
     * Same flow as persistStatusDataVM, but for an ESX host summary.
     */
    public void persistStatusDataHost(MockParser mp, 
    		HostListSummary hostSummary, 
                                            ManagedEntityStatus configStatus,
                                            ManagedEntityStatus overallStatus,
                                            String deviceIdent) {
                // setStatusDataHost changes nothing when hostSummary is null, so this reset is
                // what makes a null summary report 10 and "Normal".
                m_StatusDescription = VMWARE_STATUS_NORMAL;
                m_Status = STATUS_NORMAL;
                setStatusDataHost(hostSummary, configStatus, overallStatus);
                mp.addValue("vmware_status", deviceIdent, "status", String.valueOf(m_Status), false);
                mp.addValue("vmware_status", deviceIdent, "statusDescription", m_StatusDescription,false);
	}


    /**
     * Builds one PerfQuerySpec from the entity, interval, format, sample limit and metric ids,
     * queries it, and forwards any result to displayValuesWithName. Query failures are logged
     * rather than thrown, so they look the same as an empty result.
     */
    public void printPerfData(VimPortType service,
            ManagedObjectReference perfMgr, MockParser mp,
            ManagedObjectReference entityRef, Integer intervalId, String format,
            Integer maxSample, long time, Integer deviceId, Boolean isVMData,
            VMClient vmClient, String deviceType, Map m_CounterGpRecName,
            Map m_CounterDK,
            Map m_CounterGpKey, PerfMetricId[] m_PerfMetrics,String name,String ipAddress,String additionalInfo,boolean needStartTime) throws InterruptedException {
                    	
        // Without a service no query can be made, so nothing is logged about counters and nothing
        // is added to the parser.
        if (service == null) {
            m_Logger.error(m_LogPrefix + "Service is NULL");
            return;
        }

        // A null metric list skips the query entirely and logs that no metrics exist. A non-null
        // list is sent as is, so its ids decide which counters come back.
        if (m_PerfMetrics != null) {
            // Create PerfQuerySpec instance
            PerfQuerySpec pQSpec = new PerfQuerySpec();
            // maxSample limits how many samples per series the server returns, and the intervalId
            // chosen here decides which branch stores them later.
            pQSpec.setEntity(entityRef);
            pQSpec.setIntervalId(intervalId);
            pQSpec.setFormat(format);
            pQSpec.setMaxSample(maxSample);
            pQSpec.setMetricId(m_PerfMetrics);

            // queryPerf takes an array of specs; here it always holds this single spec, so the
            // result covers at most this one entity.
            PerfQuerySpec qSpecs[] = { pQSpec };
            PerfEntityMetricBase[] perfCounterValues = null;

            // Each catch only logs, leaving perfCounterValues null so the "no counters" branch
            // below runs.
            try {
                perfCounterValues = service.queryPerf(perfMgr, qSpecs);
                // The runnable check is made after the remote call returns. The
                // InterruptedException is not matched by any catch below, so it propagates to the
                // caller and skips all parsing of the fetched values.
                if (!isThreadRunnable()) {
                    throw new InterruptedException();
                }
            } catch (IllegalArgumentException iAE) {
                m_Logger.error(m_LogPrefix
                        + " Illegal Argument Exception." + iAE.getMessage());
            } catch (InvalidArgument iA) {
                m_Logger.error(m_LogPrefix + " Invalid Argument."
                        + iA.getInvalidProperty());
            } catch (RuntimeFault rF) {
                m_Logger.error(m_LogPrefix + "RunTime Fault Message :"
                        + rF.getMessage() + "  " + rF.getFaultReason());
            } catch (RemoteException rE) {
                m_Logger.error(m_LogPrefix + "RunTime Exception", rE);
            }

            // A null result here means either that the query failed or that the server returned
            // none.
            if (perfCounterValues != null) {
                m_Logger.info(m_LogPrefix + " Collecting performance counters for "
                        + entityRef.get_value() + " and DeviceId = "
                        + deviceId);
                displayValuesWithName(mp,perfCounterValues, entityRef.get_value(), time,
                        deviceId, isVMData, vmClient, intervalId,
                        m_CounterGpRecName,m_CounterDK,m_CounterGpKey,name,ipAddress,additionalInfo);
            } else {
                m_Logger.info(m_LogPrefix
                        + " There are no counters available for this virtualmachine. VM Mor = "
                        + entityRef.get_value());
            }
        } else {
            m_Logger.info(m_LogPrefix
                    + " There are no Performance Metrics available for this virtualmachine. VM Mor = "
                    + entityRef.get_value());
        }
    }

    /**
     * This method adds the metric values to the parser. It uses the counter
     * name rather than ID.
     * 
     * @param values
     *            The output of queryPerf.
     * @param sourceName
     *            The name of the entity.
     */
    void displayValuesWithName(MockParser mp,PerfEntityMetricBase[] values, String sourceName, long time,
            Integer deviceId, Boolean isVMData, VMClient vmClient,
            Integer interVal, Map m_CounterGpRecName,Map m_CounterDK,Map m_CounterGpKey,String name,String ipAddress,String additionalInfo) {
        // The outer catch covers the whole walk. Any exception, such as a failed cast or an
        // out-of-range sample index, is logged and ends processing of all remaining series, while
        // values already added to the parser stay.
        try {
            String primaryKey = new String();
            String instanceName = new String();
            
            PerfCounterInfo pCounterInfo = null;
            // Each element is cast to PerfEntityMetric, the normal-format result. A result of
            // another PerfEntityMetricBase subtype fails the cast and ends up in the catch.
            if (values != null) {
                for (int i = 0; i < values.length; ++i) {
                    // vals holds one series per counter and instance, and infos holds the
                    // timestamps that line up with the sample positions of those series.
                    PerfMetricSeries[] vals = ((PerfEntityMetric) values[i])
                            .getValue();
                    PerfSampleInfo[] infos = ((PerfEntityMetric) values[i])
                            .getSampleInfo();

                    if (vals != null) {
                        for (int vi = 0; vi < vals.length; ++vi) {
                            if (vals[vi] != null) {
                               // The counter id is resolved through vmClient's counter table to
                               // get the group, name and rollup type needed for naming.
                               if (vals[vi].getId() != null) {
                                    pCounterInfo = vmClient
                                            .getCounterInfoElement(vals[vi]
                                                    .getId().getCounterId());
                                }

                                if (pCounterInfo != null) {
                                    
                                	String counterGroup = pCounterInfo
                                    .getGroupInfo().getKey();
                                	
                                    // The key has the form group.name.rollup, for example
                                    // cpu.usage.average. It is looked up in m_CounterDK to find
                                    // the parser field name for this counter.
                                    String counterKey = counterGroup +
		                            "." + pCounterInfo.getNameInfo().getKey() +
		                            "." +  pCounterInfo.getRollupType().toString();     	
                                   
                                    
                                    // Only integer series are stored; series of any other type are
                                    // skipped silently.
                                    if (vals[vi] instanceof PerfMetricIntSeries) {
                                        PerfMetricIntSeries val = (PerfMetricIntSeries) vals[vi];

                                        PerfMetricId pID = val.getId();
                                        // An empty instance string is the aggregate over all
                                        // instances, so it is stored under the instance name
                                        // "_Total".
                                        if ("".equals(pID.getInstance())) {
                                            instanceName = "_Total";
                                        } else {
                                            instanceName = pID.getInstance();
                                        }
                                        long[] longs = val.getValue();
                                        
                                        // A counter is written only if both its full key has a
                                        // field name and its group has an instance-field name.
                                        // This lets the maps act as a whitelist of what gets
                                        // persisted.
                                        if (m_CounterDK.get(counterKey) != null && m_CounterGpKey.get(counterGroup) != null) {
                                            
                                        	m_Logger.debug("Counter key = "
                                                    + counterKey
                                                    + "  Counter Name = "
                                                    + m_CounterDK.get(counterKey));

                                            // For the 300 second interval only the latest sample is stored
                                            if (interVal.intValue() == 300) {
                                                // For device 7, entity "vm-42" and the aggregate
                                                // instance, the key is "7_vm-42__Total". Every
                                                // counter of one group and instance on this entity
                                                // shares it, so their fields are added under the
                                                // same record and key.
                                                primaryKey = deviceId
                                                        .toString()
                                                        + "_"
                                                        + sourceName
                                                        + "_" + instanceName;
                                                // Only the newest sample, at the last position, is
                                                // used for this interval.
                                                int index = longs.length - 1;
                                                m_Logger.debug(" Primary  Key = "
                                                        + primaryKey
                                                        + " Value = "
                                                        + longs[index]);
                                                long insertValue = longs[index];
                                                // A newest value of zero is replaced by the one
                                                // before it when the series has at least two
                                                // samples. For example, [5, 8, 0] stores 8, but [0]
                                                // stores 0.
                                                if ((insertValue == 0)&&(longs!=null)&&longs.length>1) {
                                                	insertValue=longs[longs.length-2];
                                                }
                                                
                                                // The record name comes from m_CounterGpRecName by
                                                // group, and the field name from m_CounterDK by
                                                // counter key. The counter value is the only field
                                                // added with true.
                                                mp.addValue((String) m_CounterGpRecName
                                                                .get(counterGroup),
                                                        primaryKey,
                                                        String.valueOf(m_CounterDK
                                                                .get(counterKey)),
                                                        String.valueOf(insertValue),true);
                                                // The instance name goes into the group's designated
                                                // instance field from m_CounterGpKey, so "_Total"
                                                // marks the aggregate row.
                                                mp.addValue((String) m_CounterGpRecName
                                                                .get(counterGroup),
                                                        primaryKey,
                                                        (String) m_CounterGpKey
                                                                .get(counterGroup),
                                                        instanceName,false);
                                                
                                                // The same descriptive fields are added for every
                                                // counter written, so each record and key pair
                                                // carries the VM flag, name, IP and extra info no
                                                // matter which counter reached it first.
                                                mp.addValue((String) m_CounterGpRecName
                                                        .get(counterGroup),
                                                primaryKey,
                                                "vmDataFlag",
                                                String.valueOf(isVMData),false);
                                                
                                                mp.addValue((String) m_CounterGpRecName
                                                        .get(counterGroup),
                                                primaryKey,
                                                "deviceName",
                                                name,false);
                                        
                                                mp.addValue((String) m_CounterGpRecName
                                                        .get(counterGroup),
                                                primaryKey,
                                                "deviceIP",
                                                ipAddress,false);
                                        
                                                mp.addValue((String) m_CounterGpRecName
                                                        .get(counterGroup),
                                                primaryKey,
                                                "additionalInfo",
                                                additionalInfo,false);
                                                
                                            } else {
                                                // For any interval other than 300, every sample is
                                                // written. The primary key does not depend on k, so
                                                // all samples of a series go under the same key,
                                                // each with its own sampleTime.
                                                for (int k = 0; k < longs.length; ++k) {
                                                    primaryKey = deviceId
                                                            .toString()
                                                            + "_"
                                                            + sourceName
                                                            + "_" + instanceName;
                                                    m_Logger.debug(" Primary  Key = "
                                                            + primaryKey
                                                            + " Value = "
                                                            + longs[k]);
                                                    long insertValue = longs[k];
                                                    
                                                    // The timestamp at the same index k in sampleInfo is
                                                    // written as epoch milliseconds. This relies on
                                                    // infos being at least as long as the value array.
                                                    mp.addValue((String) m_CounterGpRecName
                                                                    .get(counterGroup),
                                                            primaryKey,
                                                            "sampleTime",
                                                            String.valueOf(infos[k]
                                                                    .getTimestamp()
                                                                    .getTimeInMillis()),
                                                                    false);
                                                    
                                                    // Unlike the 300-second branch, a zero here is
                                                    // stored as is, with no fallback to an earlier
                                                    // sample.
                                                    mp.addValue((String) m_CounterGpRecName
                                                                    .get(counterGroup),
                                                            primaryKey,
                                                            String.valueOf(m_CounterDK
                                                                    .get(counterKey)),
                                                            String.valueOf(insertValue),true);

                                                    mp.addValue((String) m_CounterGpRecName
                                                                    .get(counterGroup),
                                                            primaryKey,
                                                            (String) m_CounterGpKey
                                                                    .get(counterGroup),
                                                            instanceName,false);
                                                    
                                                    mp.addValue((String) m_CounterGpRecName
                                                            .get(counterGroup),
                                                    primaryKey,
                                                    "vmDataFlag",
                                                    String.valueOf(isVMData),false);

                                                    mp.addValue((String) m_CounterGpRecName
                                                            .get(counterGroup),
                                                    primaryKey,
                                                    "deviceName",
                                                    name,false);
                                            
                                                    mp.addValue((String) m_CounterGpRecName
                                                            .get(counterGroup),
                                                    primaryKey,
                                                    "deviceIP",
                                                    ipAddress,false);
                                    
                                                    mp.addValue((String) m_CounterGpRecName
                                                            .get(counterGroup),
                                                    primaryKey,
                                                    "additionalInfo",
                                                    additionalInfo,false);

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
        } catch (Exception e) {
            // Logging here is the only effect; the caller is not told that parsing stopped part
            // way.
            m_Logger.error("Exception occured in PrintPerfData..", e);
        }
    }

    /**
     * Sets the status and the status description of the Host.
     * 
     * @param hostSummary
     * @return void
     */
    public void setStatusDataHost(HostListSummary hostSummary,
            ManagedEntityStatus configStatus, ManagedEntityStatus overallStatus) {
        // With a null summary neither status field is touched, so the caller's preset values
        // stand.
        if (hostSummary != null) {
            String log = null;
            HostRuntimeInfo runTimeInfo = hostSummary.getRuntime();
            if (runTimeInfo != null) {
                HostSystemConnectionState connectionState = runTimeInfo
                        .getConnectionState();
                // A null connection state skips the connection checks and leaves log null, so the
                // maintenance log line below begins with "null".
                if (connectionState != null) {
                    log = m_LogPrefix + "Connection State="
                            + connectionState.getValue();
                    // Connected only confirms normal and falls through to the maintenance and
                    // entity-status checks; it does not return.
                    if ("connected".equals(connectionState.getValue())) {
                        m_Status = STATUS_NORMAL;
                        m_StatusDescription = VMWARE_STATUS_NORMAL;
                    }

                    // Disconnected and notResponding both return at once with error 12, so
                    // maintenance mode and the entity statuses are not considered.
                    if ("disconnected".equals(connectionState.getValue())) {
                        m_Status = STATUS_ERROR;
                        m_StatusDescription = VMWARE_STATUS_HOST_DISCONNECTED;
                        m_Logger.info(log);
                        return;
                    }
                    if ("notResponding".equals(connectionState.getValue())) {
                        m_Status = STATUS_ERROR;
                        m_StatusDescription = VMWARE_STATUS_HOST_NOT_RESPONDING;
                        m_Logger.info(log);
                        return;
                    }
                }
                // This is reached when the state is connected, null or not one of the strings
                // checked above.
                m_Logger.info(log + " Maintenance Mode = "
                        + runTimeInfo.isInMaintenanceMode());

                // Maintenance mode outranks the overall and configuration statuses and yields
                // warning 11.
                if (runTimeInfo.isInMaintenanceMode()) {
                    m_Status = STATUS_WARNING;
                    m_StatusDescription = VMWARE_STATUS_HOST_MAINTENANCE_MODE;
                    return;
                }
            }

            // String.valueOf turns a null status into "null", which getStatusCode maps to 13,
            // unknown. The configuration status is checked only when the overall status is green.
            // For example, overall green with configuration yellow gives 11 and
            // "Warning-Configuration Status is yellow"; overall red gives 12 and skips the
            // configuration check.
            m_Status = getStatusCode(String.valueOf(overallStatus),
                    "Overall Status");

            if (m_Status == STATUS_NORMAL) {
                m_Status = getStatusCode(String.valueOf(configStatus),
                        "Configuration Status");
            }
            return;
        }
    }

    /**
     * Sets the status and the status description of the VM.
     * 
     * @param guestInfo
     * @return void
     */
    public void setStatusDataVM(GuestInfo guestInfo,
            VirtualMachineConnectionState connectionState,
            VirtualMachinePowerState powerState,
            ManagedEntityStatus overallStatus,
            ManagedEntityStatus configStatus) {
        String log = null;

        // Each failing connection state returns early, disconnected with a warning (11) and the
        // others with an error (12), before power state or entity statuses are looked at.
        if (connectionState != null) {
            log = m_LogPrefix + " Connection State : "
                    + connectionState.getValue();
            // Connected, a null state, or any state not named below falls through to the
            // power-state checks.
            if ("connected".equals(connectionState.getValue())) {
                m_Status = STATUS_NORMAL;
                m_StatusDescription = VMWARE_STATUS_NORMAL;
            }

            if ("disconnected".equals(connectionState.getValue())) {
                m_Status = STATUS_WARNING;
                m_StatusDescription = VMWARE_STATUS_VM_DISCONNECTED;
                m_Logger.info(log);
                return;
            }
            if ("inaccessible".equals(connectionState.getValue())) {
                m_Status = STATUS_ERROR;
                m_StatusDescription = VMWARE_STATUS_VM_INACCESSIBLE;
                m_Logger.info(log);
                return;
            }
            if ("invalid".equals(connectionState.getValue())) {
                m_Status = STATUS_ERROR;
                m_StatusDescription = VMWARE_STATUS_VM_INVALID;
                m_Logger.info(log);
                return;

            }
            if ("orphaned".equals(connectionState.getValue())) {
                m_Status = STATUS_ERROR;
                m_StatusDescription = VMWARE_STATUS_VM_ORPHANED;
                m_Logger.info(log);
                return;
            }

        }

        // Anything other than poweredOn, including a null power state, lands in the else branch as
        // 14.
        if (powerState != null
                && powerState.getValue().equals("poweredOn")) {
            log = log + " Power State=" + powerState.getValue();
            m_Status = STATUS_NORMAL;
            m_Status = getStatusCode(String.valueOf(overallStatus),
                    "Overall Status");

            // The configuration status is consulted only when the overall status came back normal;
            // otherwise the overall result and its description stand.
            if (m_Status == STATUS_NORMAL) {
                m_Status = getStatusCode(String.valueOf(configStatus),
                        "Configuration Status");
            }

            // The guest state is checked only when both entity statuses are green. A null
            // guestInfo, or a guest state not named below, leaves 10 with the "Normal" description
            // set by getStatusCode.
            if (m_Status == STATUS_NORMAL) {
                if (guestInfo != null) {
                    m_Logger.info(log + " Guest State="
                            + guestInfo.getGuestState());
                    // Running keeps code 10. notRunning, shuttingDown, unknown and standby
                    // downgrade it to warning 11 with the guest-not-running text.
                    if ("running".equals(guestInfo.getGuestState())) {
                        m_StatusDescription = VMWARE_STATUS_NORMAL;
                        return;
                    } else if ("notRunning".equals(guestInfo.getGuestState())
                            || "shuttingDown".equals(guestInfo.getGuestState())
                            || "unknown".equals(guestInfo.getGuestState())
                            || "standby".equals(guestInfo.getGuestState())) {
                        m_Status = STATUS_WARNING;
                        m_StatusDescription = VMWARE_STATUS_VM_GUEST_NOT_RUNNING;
                        return;
                    }
                }
            }
            return;
        } else {
            // The log shows "null" as the power state when none was given, and log itself may
            // start with "null" when the connection state was null.
            log = log + " Power State=" + (powerState != null ? powerState.getValue() : null);
            m_Status = STATUS_RESOURCE_DOWN;
            m_StatusDescription = VMWARE_STATUS_VM_POWER_STATE;
            m_Logger.info(log);
            return;

        }
    }

    /**
     * Return the respective status code for the ManagedEntityStatus value
     * 
     * @param status
     * @return int
     */
    public int getStatusCode(String status, String desc) {

        // Matching ignores case, so "GREEN" and "green" both give 10. As a side effect, the
        // description is overwritten with text naming desc, for example "Error-Overall Status is
        // red".
        if ("green".equalsIgnoreCase(status)) {
            m_StatusDescription = VMWARE_STATUS_NORMAL;
            return STATUS_NORMAL;
        } else if ("yellow".equalsIgnoreCase(status)) {
            m_StatusDescription = "Warning-" + desc + " is yellow";
            return STATUS_WARNING;
        } else if ("red".equalsIgnoreCase(status)) {
            m_StatusDescription = "Error-" + desc + " is red";
            return STATUS_ERROR;
        }
        // Any other text, including "null" from a missing status or "gray", gives 13 and a
        // description such as "Error-Configuration Status is unknown".
        m_StatusDescription = "Error-" + desc + " is unknown";
        return STATUS_UNKNOWN;
    }	
}
