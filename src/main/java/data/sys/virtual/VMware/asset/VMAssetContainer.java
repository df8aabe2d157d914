/*
 * Writes one collection pass of VMware asset data objects into database tables, keyed by the
 * device id of the host or cluster this container represents. insertToDB is the entry point. When
 * the container is licensed and has a collectible, it runs ten insert steps in a fixed order,
 * covering VM identity, host, VM, template, event, resource pool, per-VM pool config, cluster,
 * host identity and job summary. Each step fetches the data objects of one class with
 * getAllDataObjects, fills a column-to-value map and passes it to updateDbReplace, updateDbInsert
 * or updateDbDelete. Raw objects go to asset and current tables stamped with getM_GatherTime,
 * while aggregated host and VM objects go to stats tables with their own aggregation time and
 * unit. Private delete helpers run SQL on pooled DataManager connections to prune rows and
 * relationships not seen in this pass, and release each connection in a finally block.
 */
package data.sys.virtual.VMware.asset;

import com.tektools.agent.parser.ParserUtils;
import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.dmo.healthstatus.CollectionJobsSummaryDO;
import com.tektools.datamodel.utils.CollectionDatabaseHandler;
import com.tektools.kernel.Module;
import com.tektools.utils.Collectible;
import com.tektools.utils.DataConnection;
import com.tektools.utils.DataManager;

import data.sys.virtual.VMware.VMContainer;
import data.sys.virtual.VirtualModuleConstants;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mod.sys.virtual.VMware.utils.VMDBUtils;

import org.apache.log4j.Logger;

public class VMAssetContainer
    extends VMContainer
    implements VirtualModuleConstants
{
    /**
     * Built from getClass() at run time, so a subclass instance logs under its own class name
     * rather than this one.
     */
    private final String CLASS_NAME_PREFIX = getClass().getName();
    /**
     * Also named from the run-time class, so a subclass's messages go to that subclass's log4j
     * category.
     */
    private Logger m_Logger = Logger.getLogger(getClass().getName());
    /**
     * Set by every insertToDB call before its null check, so a null argument replaces the previous
     * collectible. insertVMData reads it to reach the shared object map.
     */
    protected Collectible m_Collectible;
    /**
     * Assigned once per insertToDB call before any step runs. Every insert step and every prune
     * query uses it as the owning host or cluster device, so it must not change partway through a
     * pass.
     */
    private int m_DeviceID;
    /**
     * Read once, when the instance is created, from the module option key "module." +
     * Module.getType() + ".advanceDeviceThreadingEnabled" and parsed by ParserUtils.to_boolean.
     * Changing the option later does not affect containers that already exist.
     */
    boolean advanceDeviceThreadingFlag = ParserUtils.to_boolean(Module.getOption( "module."
            + Module.getType() + "." + "advanceDeviceThreadingEnabled"));

    /**
     * Fixed serialization id; changing it makes previously serialized containers fail to
     * deserialize.
     */
    private static final long serialVersionUID = 6277629703115954164L;
    
    
    /**
     * Returns "asset" when the threading flag is off. When it is on, returns "asset_" followed by
     * deviceIdent up to its first '#', so each host gets its own archive name. Both branches log
     * at warn level on every call.
     */
    public final String getArchiveName()
    {
        if (advanceDeviceThreadingFlag) {
        	m_Logger.warn(CLASS_NAME_PREFIX + " getArchiveName"+ "(Advance Device Threading Flag Enabled) ");
        	// deviceIdent is read directly here and is assumed non-empty in the common case; an
        	// empty value with the flag on gives "asset_".
        	String hostDeviceId =deviceIdent;
        	
        	// Only the segment before the first '#' is kept. For example "512#3#9" splits into
        	// [512, 3, 9] and yields "asset_512", while "512" with no '#' yields "asset_512"
        	// unchanged. A value that starts with '#' gives an empty first element, so the name is
        	// "asset_".
        	if(hostDeviceId.length()>0&&hostDeviceId.contains("#")) {
				String[] aryHostDevId = hostDeviceId.split("#");
				 hostDeviceId = aryHostDevId[0];
			}
        	m_Logger.warn(CLASS_NAME_PREFIX + " hostDeviceId: " +hostDeviceId);
            return "asset"+"_"+hostDeviceId;
        }else {
        	m_Logger.warn(CLASS_NAME_PREFIX + " getArchiveName"+ "(Advance Device Threading Flag not Enabled) ");
            return "asset";
        }
    } // end of getArchiveName
    
    /**
     * Always returns true, including when the container is unlicensed or the collectible is null,
     * in which case nothing is written. Callers cannot use the result to detect failure; the
     * individual steps only log their errors.
     */
    public final boolean insertToDB(Collectible collectible)
    {
        if (isLicensed()) {
            m_Collectible = collectible;
            m_Logger.debug(CLASS_NAME_PREFIX + " Started Collecting data from Asset Container.");
            if (m_Collectible != null)
            {
                // The device id is captured before the steps run, because each step and its SQL
                // pruning is scoped to this id.
                m_DeviceID = getContainerDeviceId();
                // VM identity runs first because it rebuilds the host-to-VM relationships. The VM
                // retirement and row pruning inside it depend on that rebuilt link set.
                insertVMIdentityData();
                insertHostData();
                insertVMData();
                insertTemplateData();
                insertEvents();
                insertResourcePools();
                insertResourcePoolChild();
                insertClusterData();
                insertDeviceHostIdentity();
                insertCollectionJobsSummary();
            }
        }
        return true;
    }

    @Override
    protected void handleNewDataObject(DataModel dmNew)
    {
        // A null object is ignored rather than passed on to the parent handler.
        if(dmNew == null) {return; /* NOP */}
        
        Class classDO = dmNew.getClass();        
        // The match is on the exact class-name string, so only objects whose run-time class is
        // VMGuestDiskInfoDO are dropped. Every other class, including any subclass of it, goes to
        // super.handleNewDataObject.
        if ("data.sys.virtual.VMware.asset.VMGuestDiskInfoDO".equals(classDO.getName()))
        {
            //Do not persist this DO
            m_Logger.debug(CLASS_NAME_PREFIX+": Not persisting DO - VMGuestDiskInfoDO. Key = "+dmNew.getKey());
        } else {
            super.handleNewDataObject(dmNew);
        }
    }

    /*
     * insert Virtual Machine Identity data into DB
     */
    private boolean insertVMIdentityData()
    {
        // Returns true only when the list is non-empty, even if an exception stopped the work
        // partway; a null or empty list returns false.
        boolean retVal = false;
        VMVirtualMachineIdentityDO virtualMachine = null;
        List lstVmObjs = getAllDataObjects(VMVirtualMachineIdentityDO.class);
        // With no identity objects, nothing at all happens: the relationships, VM retirement and
        // VM rows from the previous pass stay as they were.
        if ( (lstVmObjs != null) && (lstVmObjs.size() > 0))
        {
            // vmId is reused across iterations but reassigned by each lookup before it is read.
            int vmId = -1;
            try
            {
                // Every host-to-VM link from this host is removed first and then re-added for each
                // reported VM that already has a device id. Afterwards the link set matches this
                // pass's report, and the later pruning steps treat unlinked child VMs as gone.
                deleteRelationship(m_DeviceID, VMWARE_RELATIONSHIPS_HOST_TO_VM);
                m_Logger.debug("VMAssetContainer insert VM Identity data into DB. Deviceid = "+m_DeviceID);
                Iterator it = lstVmObjs.iterator();
                while (it.hasNext())
                {
                    virtualMachine = (VMVirtualMachineIdentityDO) it.next();
                    if (virtualMachine != null)
                    {
                        // Looks the VM up by uuid among devices whose host OS is "VMware VM"; -1
                        // means no device was found.
                        vmId = VMDBUtils.getDeviceId(
                            virtualMachine.getVmUuid(), "VMware VM");
                        if (vmId != -1)
                        {
                            VMDBUtils.updateRelationship(m_DeviceID, vmId,
                                VMWARE_RELATIONSHIPS_HOST_TO_VM);
                        }
                        else
                        {
                            // For a uuid with no device yet, VMDBUtils.getVirtualMachineDeviceId
                            // is given the uuid, this host's id, the VM name and the gather time.
                            // Its return value is discarded and no link is added in this loop.
                            VMDBUtils.getVirtualMachineDeviceId( virtualMachine.getVmUuid(),
                                m_DeviceID, virtualMachine.getVmName(), getM_GatherTime());
                        }
                    }
                }
                // Must come after the relationship loop: any non-retired child VM of this host
                // that no longer has a host-to-VM link is retired.
                removeVMsFromESX(m_DeviceID);
                // The current-stats and asset rows of child VMs that lost their link are deleted.
                // This uses the same link test as the retirement above, so both steps drop the
                // same set of VMs.
                deleteCurrentDataAllVMs("vmware_stats_vm_current", m_DeviceID);
                deleteCurrentDataAllVMs("vmware_asset_vm", m_DeviceID);
                m_Logger.debug("VMAssetContainer done inserting virtualMachine Identity data");
            } catch (Exception e)
            {
                m_Logger.error("VMAssetContainer exception caught ("
                    + e.getMessage()
                    + ") trying to insert virtualMachine Identity: "
                    + virtualMachine.getDeviceIdent(), e);
            }
            retVal = true;
        }

        return retVal;
    }

    /*
     * insert host data into DB
     */
    private boolean insertHostData()
    {
        // Returns true whenever the list is non-null, including when it is empty or every object
        // failed.
        boolean retVal = false;
        VMHostAssetDO hostData = null;
        List lstHostObjs = getAllDataObjects(VMHostAssetDO.class);
        if (lstHostObjs != null)
        {
            m_Logger.debug("VMAssetContainer insert host data into DB");
            Iterator it = lstHostObjs.iterator();
            while (it.hasNext())
            {
                try
                {
                    hostData = (VMHostAssetDO) it.next();

                    if (hostData != null)
                    {
                        // A fresh map is created for each host and then reused, after a clear, for
                        // the stats row below.
                        Map <Object, Object> fieldsMap = new HashMap <Object, Object> ();                         
                        
                        // Only raw objects update the static asset row. Its Time column takes the
                        // object's aggregation time, not the gather time used for the
                        // current-stats row.
                        if (hostData.isRawData())
                        {
                            fieldsMap.clear();                             
                            fieldsMap.put("DeviceId",  Integer.valueOf(m_DeviceID));
                            fieldsMap.put("Time", hostData.getAggTime());
                            // Free-text values such as model, vendor, uuid and full name go
                            // through VMDBUtils.replaceSpclSQLChars before being stored; the
                            // numeric and enum-like fields are stored as given.
                            fieldsMap.put("model", VMDBUtils.replaceSpclSQLChars(hostData.getModel()));
                            fieldsMap.put("vendor", VMDBUtils.replaceSpclSQLChars(hostData.getVendor()));
                            fieldsMap.put("uuid", VMDBUtils.replaceSpclSQLChars(hostData.getUuid()));
                            fieldsMap.put("processor_type", hostData.getProcessor_type());
                            fieldsMap.put("apiType", hostData.getApiType());
                            fieldsMap.put("apiVersion", hostData.getApiVersion());
                            fieldsMap.put("productLineId", hostData.getProductLineId());
                            fieldsMap.put("osType", hostData.getOsType());
                            fieldsMap.put("build", hostData.getBuild());
                            fieldsMap.put("fullName", VMDBUtils.replaceSpclSQLChars(hostData.getFullName()));
                            fieldsMap.put("product_vendor", hostData.getProduct_vendor());
                            fieldsMap.put("version", hostData.getVersion());  
                            updateDbReplace("vmware_asset_host", fieldsMap);                            
                        }
                        
                        // These columns are shared by the raw and aggregated rows. The branch
                        // below only adds the time, and for aggregated data the summary unit, then
                        // chooses the table.
                        fieldsMap.clear();             
                        fieldsMap.put("DeviceId", Integer.valueOf(m_DeviceID));                        
                        fieldsMap.put("cpu_mhz_average", hostData.getCpu_mhz_average());
                        fieldsMap.put("physical_mem_size_bytes", hostData.getPhysical_mem_size_bytes());
                        fieldsMap.put("cpu_overall_usage_mhz",hostData.getCpu_overall_usage_mhz());
                        fieldsMap.put("mem_overall_usage", hostData.getMem_overall_usage_mb());
                        fieldsMap.put("connection_state", hostData.getConnection_state());
                        fieldsMap.put("cpu_core_count", hostData.getCpu_core_count());
                        fieldsMap.put("cpu_pkg_count", hostData.getCpu_pkg_count());
                        fieldsMap.put("nic_count", hostData.getNic_count());
                        fieldsMap.put("hba_count", hostData.getHba_count());
                        fieldsMap.put("vm_count", hostData.getVm_count());
                        fieldsMap.put("vm_running_count", hostData.getVm_running_count());
                        fieldsMap.put("hba_fc_count", hostData.getHba_fc_count());
                        fieldsMap.put("hba_pScsi_count", hostData.getHba_pScsi_count());
                        fieldsMap.put("hba_iScsi_count", hostData.getHba_iScsi_count());
                        
                        // Raw data fills the current snapshot and triggers pruning for this host.
                        // Aggregated data goes to vmware_stats_host, keyed by its own aggregation
                        // time and SummaryUnit, so several summary levels can coexist.
                        if (hostData.isRawData())
                        {     
                            fieldsMap.put("Time", Long.valueOf(getM_GatherTime())); 
                            updateDbReplace("vmware_stats_host_current", fieldsMap);
                            // Deletes this host's template rows from earlier passes. For example,
                            // with a gather time of 1000, rows at 900 are removed and rows at 1000
                            // are kept, so templates written later in this pass survive.
                            deleteCurrentDataAllTemplates("vmware_vm_template", m_DeviceID, getM_GatherTime());
                            // Resource pool rows of child VMs and child resource pools with an
                            // older Time are removed. Each helper throws SQLException, which is
                            // caught per host and skips the remaining pruning and the rename for
                            // that host.
                            deleteCurrentDataAllVMsOrRPs("vmware_resPools", m_DeviceID, getM_GatherTime(), "VMware VM");
                            deleteCurrentDataAllVMsOrRPs("vmware_resPools", m_DeviceID, getM_GatherTime(), "VMware RP");
                            // Host-to-RP links are dropped when their target no longer appears
                            // among pool rows with isVmConfig=0. This excludes the per-VM config
                            // rows written by insertResourcePoolChild.
                            deleteRelationship(m_DeviceID, VMWARE_RELATIONSHIPS_HOST_TO_RP, "vmware_resPools", " WHERE isVmConfig=0");
                            // The device's stored name is refreshed from the host name reported in
                            // this pass.
                            VMDBUtils.updateDeviceName(m_DeviceID, hostData.getHostName());
                        } else {                        
                            fieldsMap.put("Time", hostData.getAggTime());
                            fieldsMap.put("SummaryUnit", hostData.getAggType());
                            updateDbReplace("vmware_stats_host", fieldsMap);                 
                        } 
                    }
                } catch (Exception e)
                {
                    m_Logger.error("VMAssetContainer exception caught ("
                        + e.getMessage() + ") trying to insert host: "
                        + hostData.getDeviceIdent(), e);
                }
            }
            m_Logger.debug("VMAssetContainer done inserting host data");

            retVal = true;
        }
        return retVal;
    }

    /*
     * insert virtualMachine data into DB
     */
    private boolean insertVMData()
    {
        // Returns true whenever the list is non-null, even if some or all objects failed.
        boolean retVal = false;        
        VMVirtualMachineAssetDO virtualMachine = null;
        // One map is shared by every VM and both tables; each write is preceded by a clear, so no
        // columns leak between rows.
        Map <Object, Object> fieldsMap = new HashMap<Object, Object>();        
        List lstVmObjs = getAllDataObjects(VMVirtualMachineAssetDO.class);
        if (lstVmObjs != null)
        {
            Iterator it = lstVmObjs.iterator();
            while (it.hasNext())
            {
                try
                {
                    virtualMachine = (VMVirtualMachineAssetDO) it.next();

                    if (virtualMachine != null)
                    {
                       // Only raw VM objects register in the shared esx2vm map and refresh the
                       // static asset row. Aggregated objects skip straight to the stats row.
                       if (virtualMachine.isRawData())
                        {                                          
                            fieldsMap.clear();                       
                            // The collectible's object must be a HashMap holding another HashMap
                            // under "esx2vm"; otherwise this cast or the inner cast throws, and
                            // the per-object catch skips this VM.
                            HashMap objectsMap = (HashMap) m_Collectible.getObject();                                               
                            if(objectsMap!=null)
                            {
                                // Locks the outer map and then the inner one, in that fixed order,
                                // so other threads that take the locks in the same order cannot
                                // deadlock with this one.
                                synchronized (objectsMap)
                                {
                                    HashMap deviceList = (HashMap)objectsMap.get("esx2vm");
                                    synchronized (deviceList)
                                    {
                                        // Both key and value are getDeviceIdent() parsed as an
                                        // Integer, not m_DeviceID. A non-numeric ident throws
                                        // NumberFormatException here and this VM's rows are not
                                        // written.
                                        deviceList.put(Integer.valueOf(getDeviceIdent()), Integer
                                            .valueOf(getDeviceIdent()));
                                        m_Logger.debug("VMAssetContainer: Added to deviceList map with deviceid = "+m_DeviceID);
                                    }
                                }


                            }
                            
                            // The asset row carries the container's device id plus the VM uuid, so
                            // a host's VMs are told apart by uuId within the same DeviceId.
                            fieldsMap.put("DeviceId", Integer.valueOf(m_DeviceID));
                            fieldsMap.put("Time", Long.valueOf(getM_GatherTime()));                                                       
                            fieldsMap.put("uuId", VMDBUtils.replaceSpclSQLChars(virtualMachine.getVmId()));
                            fieldsMap.put("GuestName", VMDBUtils.replaceSpclSQLChars(virtualMachine.getGuestName()));
                            fieldsMap.put("GuestId", virtualMachine.getGuestId());
                            fieldsMap.put("GuestFamily", virtualMachine.getGuestFamily());
                            fieldsMap.put("GuestIpAddress", virtualMachine.getGuestIpAddress());
                            fieldsMap.put("GuestHostName", virtualMachine.getGuestDnsName());
                            
                            fieldsMap.put("LocationId", VMDBUtils.replaceSpclSQLChars(virtualMachine.getLocationId()));
                            fieldsMap.put("LastModifiedTime", virtualMachine.getLastModifiedTime());
                            fieldsMap.put("ConfigFilePath", VMDBUtils.replaceSpclSQLChars(virtualMachine.getConfigFilePath()));
                            fieldsMap.put("LogDirectory", VMDBUtils.replaceSpclSQLChars(virtualMachine.getLogDirectory()));                                                     
                            fieldsMap.put("guestVmWareToolsVersion", virtualMachine.getGuestVmWareToolsVersion());                                                       
                            updateDbReplace("vmware_asset_vm", fieldsMap);                           
                        }
                        
                        // Live state and usage columns shared by the current and aggregated VM
                        // rows.
                        fieldsMap.clear();
                        fieldsMap.put("DeviceId", Integer.valueOf(m_DeviceID));
                        fieldsMap.put("ConnectionState", virtualMachine.getConnectionState());
                        fieldsMap.put("BootTime", virtualMachine.getBootTime());                     
                        fieldsMap.put("GuestState", virtualMachine.getGuestState());                       
                        fieldsMap.put("GuestVmWareToolsStatus", virtualMachine.getGuestVmWareToolsStatus());
                        fieldsMap.put("PowerState", virtualMachine.getPowerState());
                        fieldsMap.put("BootTime", virtualMachine.getBootTime());
                        fieldsMap.put("CpuLimit_in_mhz", virtualMachine.getCpuLimit_in_mhz());
                        fieldsMap.put("CpuMaxUsage_in_mhz", virtualMachine.getCpuMaxUsage_in_mhz());
                        fieldsMap.put("MemMaxUsage", virtualMachine.getMemMaxUsage());
                        fieldsMap.put("CpuReservation_in_mhz", virtualMachine.getCpuReservation_in_mhz());                        
                        fieldsMap.put("OverallCpuUsage_in_mhz", virtualMachine.getOverallCpuUsage_in_mhz());
                        fieldsMap.put("GuestMemUsage", virtualMachine.getGuestMemUsage());
                        fieldsMap.put("HostMemUsage", virtualMachine.getHostMemUsage());
                        fieldsMap.put("MemReservation", virtualMachine.getMemReservation());
                        fieldsMap.put("MemOverHead_in_bytes", virtualMachine.getMemOverHead());
                        fieldsMap.put("MemLimit", virtualMachine.getMemLimit()); 
                        fieldsMap.put("MemSize", virtualMachine.getMemSize());
                        fieldsMap.put("NumberOfCpu", virtualMachine.getNumberOfCpu());
                        fieldsMap.put("NumberOfEthernetCards", virtualMachine.getNumberOfEthernetCards());
                        fieldsMap.put("NumberOfVirtualDisks", virtualMachine.getNumberOfVirtualDisks());
                        fieldsMap.put("status", virtualMachine.getStatus());
                        fieldsMap.put("hostCpuUsage_in_mhz", virtualMachine.getHostCpuUsage_in_mhz());
                        fieldsMap.put("guestMemUsagePercentage", virtualMachine.getGuestMemUsagePercentage());                        
                        
                        // Raw data replaces the current snapshot row at the gather time.
                        // Aggregated data goes to vmware_stats_vm with the object's own
                        // aggregation time and unit.
                        if (virtualMachine.isRawData())
                        {                                                   
                            fieldsMap.put("Time",  Long.valueOf(getM_GatherTime()));
                            updateDbReplace("vmware_stats_vm_current", fieldsMap);
                        } else {
                            fieldsMap.put("Time", virtualMachine.getAggTime());
                            fieldsMap.put("SummaryUnit", virtualMachine.getAggType());                                    
                            updateDbReplace("vmware_stats_vm", fieldsMap);
                        } 
                    }
                } catch (Exception e)
                {
                    m_Logger.error("VMAssetContainer exception caught ("
                        + e.getMessage()
                        + ") trying to insert virtualMachine: "
                        + virtualMachine.getDeviceIdent(), e);
                }
            }
            m_Logger.debug("VMAssetContainer done inserting virtualMachine data");

            retVal = true;
        }
        return retVal;
    }

    /*
     * insert template data into DB
     */
    private boolean insertTemplateData()
    {
        // Templates are written only from raw objects; aggregated template objects are read and
        // ignored. Old template rows are pruned in insertHostData, not here.
        boolean retVal = false;
        VMVirtualMachineTemplateDO virtualMachineTemplate = null;
        Map <Object, Object> fieldsMap = new HashMap<Object, Object>();
        List lstVmObjs = getAllDataObjects(VMVirtualMachineTemplateDO.class);
        if (lstVmObjs != null)
        {
            Iterator it = lstVmObjs.iterator();
            while (it.hasNext())
            {
                try
                {
                    virtualMachineTemplate = (VMVirtualMachineTemplateDO) it.next();

                    if (virtualMachineTemplate != null)
                    {
                       if (virtualMachineTemplate.isRawData())
                        {                                                   
                            fieldsMap.clear();                        
                            // Template rows are keyed by the container's device id plus uuId and
                            // Name, all stamped with this pass's gather time.
                            fieldsMap.put("DeviceId", Integer.valueOf(m_DeviceID));                        
                            fieldsMap.put("Time", Long.valueOf(getM_GatherTime()));                                                       
                            fieldsMap.put("uuId", VMDBUtils.replaceSpclSQLChars(virtualMachineTemplate.getVmId()));                      
                            fieldsMap.put("Name", VMDBUtils.replaceSpclSQLChars(virtualMachineTemplate.getName()));  
                            fieldsMap.put("GuestName", VMDBUtils.replaceSpclSQLChars(virtualMachineTemplate.getGuestName()));
                            fieldsMap.put("GuestId", virtualMachineTemplate.getGuestId());         
                            fieldsMap.put("LastModifiedTime", virtualMachineTemplate.getLastModifiedTime()); 
                            fieldsMap.put("ConfigFilePath", VMDBUtils.replaceSpclSQLChars(virtualMachineTemplate.getConfigFilePath()));
                            fieldsMap.put("LogDirectory", VMDBUtils.replaceSpclSQLChars(virtualMachineTemplate.getLogDirectory()));
                            fieldsMap.put("ConnectionState", virtualMachineTemplate.getConnectionState());                        
                            fieldsMap.put("GuestVmWareToolsStatus", virtualMachineTemplate.getGuestVmWareToolsStatus());                        
                            fieldsMap.put("PowerState", virtualMachineTemplate.getPowerState());                        
                            fieldsMap.put("BootTime", virtualMachineTemplate.getBootTime());                        
                            fieldsMap.put("MemOverHead_in_bytes", virtualMachineTemplate.getMemOverHead());                        
                            fieldsMap.put("MemSize", virtualMachineTemplate.getMemSize());
                            fieldsMap.put("NumberOfCpu", virtualMachineTemplate.getNumberOfCpu());
                            fieldsMap.put("NumberOfEthernetCards", virtualMachineTemplate.getNumberOfEthernetCards());                        
                            fieldsMap.put("status", virtualMachineTemplate.getStatus());                        
                            updateDbReplace("vmware_vm_template", fieldsMap); 
                        }
                    }
                } catch (Exception e)
                {
                    m_Logger.error("VMAssetContainer exception caught ("
                        + e.getMessage()
                        + ") trying to insert template: "
                        + virtualMachineTemplate.getDeviceIdent(), e);
                }
            }
            m_Logger.debug("VMAssetContainer done inserting template data");

            retVal = true;
        }
        return retVal;
    }

    /*
     * insert Cluster data into DB
     */
    private boolean insertClusterData()
    {
        // Returns true whenever the list is non-null; only raw cluster objects produce writes.
        boolean retVal = false;
        VMClusterAssetDO cluster = null;
        Map <Object, Object> fieldsMap = new HashMap<Object, Object>();
        List lstCluster = getAllDataObjects(VMClusterAssetDO.class);
        if (lstCluster != null)
        {
            Iterator it = lstCluster.iterator();
            while (it.hasNext())
            {
                try
                {
                    cluster = (VMClusterAssetDO) it.next();

                    if (cluster != null)
                    {
                        if (cluster.isRawData())
                        {
                            fieldsMap.clear();                     
                            fieldsMap.put("DeviceId", Integer.valueOf(m_DeviceID));                        
                            fieldsMap.put("Time", Long.valueOf(getM_GatherTime()));                                                       
                            // Every cluster column comes from the current object only; the map was
                            // cleared just above.
                            fieldsMap.put("configStatus", cluster.getConfigStatus());                      
                            fieldsMap.put("overallStatus", cluster.getOverallStatus());  
                            fieldsMap.put("name", VMDBUtils.replaceSpclSQLChars(cluster.getName()));  
                            fieldsMap.put("drs_behaviour_on_Vm", cluster.getDrs_behaviour_on_Vm());         
                            fieldsMap.put("drs_status", cluster.getDrs_status()); 
                            fieldsMap.put("drs_Vmotion_rate", cluster.getDrs_Vmotion_rate());
                            fieldsMap.put("ha_admission_control_status", cluster.getHa_admission_control_status());
                            fieldsMap.put("ha_failover_level", cluster.getHa_failover_level());
                            fieldsMap.put("ha_status", cluster.getHa_status());
                            fieldsMap.put("cpu_core_count", cluster.getCpu_core_count());                        
                            fieldsMap.put("cpu_thread_count", cluster.getCpu_thread_count());
                            fieldsMap.put("effective_cpu_mhz", cluster.getEffective_cpu_mhz());
                            fieldsMap.put("effective_mem_bytes", cluster.getEffective_mem_bytes());
                            fieldsMap.put("total_cpu_mhz", cluster.getTotal_cpu_mhz());                        
                            fieldsMap.put("total_mem_bytes", cluster.getTotal_mem_bytes());
                            updateDbReplace("vmware_asset_cluster", fieldsMap);
                            // LastCollectTime is set to the wall-clock time in milliseconds at
                            // this moment, not to the gather time used for the row.
                            VMDBUtils.updateDeviceField(m_DeviceID,"LastCollectTime",String.valueOf(System.currentTimeMillis()));
                            // For a cluster, pruning of resource pool rows and cluster-to-RP links
                            // happens here, after insertResourcePools has already written this
                            // pass's rows at the current Time. Those rows and their links survive
                            // the prune.
                            deleteCurrentDataAllVMsOrRPs("vmware_resPools", m_DeviceID, getM_GatherTime(), "VMware RP");
                            deleteRelationship(m_DeviceID, VMWARE_RELATIONSHIPS_CLUSTER_TO_RP, "vmware_resPools", " WHERE isVmConfig=0");
                        }

                    }
                } catch (Exception e)
                {
                    m_Logger.error("VMAssetContainer exception caught ("
                        + e.getMessage()
                        + ") trying to insert Cluster: "
                        + cluster.getDeviceIdent(), e);
                }
            }
            m_Logger.debug("VMAssetContainer done inserting Cluster data");

            retVal = true;
        }
        return retVal;
    }

    /*
     * insert events into DB
     */
    private boolean insertEvents()
    {
        // Returns true whenever the list is non-null, whether or not any event was stored.
        boolean retVal = false;
        VMEventDO vmwareEvents = null;
        Map <Object, Object> fieldsMap = new HashMap<Object, Object>();
        List lstEventObjs = getAllDataObjects(VMEventDO.class);
        if (lstEventObjs != null)
        {
            Iterator it = lstEventObjs.iterator();
            // The device value is stamped with the gather time only when at least one event
            // exists; an empty list leaves it unchanged.
            if(it.hasNext())
                VMDBUtils.updateSpAgentDeviceValue(m_DeviceID,8109,String.valueOf(getM_GatherTime()));
            while (it.hasNext())
            {
                try
                {
                    vmwareEvents = (VMEventDO) it.next();

                    if (vmwareEvents != null)
                    {
                        // The event key and creation time come from the object, while Time is the
                        // gather time, so repeated collection of the same event overwrites a
                        // single keyed row through updateDbReplace.
                        fieldsMap.clear();
                        fieldsMap.put("deviceId", Integer.valueOf(m_DeviceID));                        
                        fieldsMap.put("Time", Long.valueOf(getM_GatherTime()));                                                       
                        fieldsMap.put("keyId", vmwareEvents.getKeyId());                      
                        fieldsMap.put("createTime", vmwareEvents.getCreatedTime());  
                        fieldsMap.put("message", VMDBUtils.replaceSpclSQLChars(vmwareEvents.getMessage()));  
                        fieldsMap.put("userName", VMDBUtils.replaceSpclSQLChars(vmwareEvents.getUserName()));                                      
                        
                        // Each managed-object reference is resolved to a device id by name within
                        // its device class ("VMware DC", "VMware VM" or "VMware CLUSTER"). A null
                        // reference leaves that column out of the map entirely.
                        if(vmwareEvents.getDataCenterRef() != null)
                        {
                            fieldsMap.put("dataCenter", Integer.valueOf(VMDBUtils.getDeviceIdForDeviceName(vmwareEvents.getDataCenterRef(), "VMware DC")));
                        } 
                        
                        if (vmwareEvents.getVirtualMachineRef() != null)
                        {
                            fieldsMap.put("virtualMachine", Integer
                                .valueOf(VMDBUtils.getDeviceIdForDeviceName(
                                    vmwareEvents.getVirtualMachineRef(),
                                    "VMware VM")));
                        }

                        if (vmwareEvents.getComputeResourceRef() != null)
                        {
                            fieldsMap.put("computeResource", Integer
                                .valueOf(VMDBUtils.getDeviceIdForDeviceName(
                                    vmwareEvents.getComputeResourceRef(),
                                    "VMware CLUSTER")));
                        }                        
                        
                        updateDbReplace("vmware_events", fieldsMap);
                    }
                } catch (Exception e)
                {
                    m_Logger.error("VMAssetContainer exception caught ("
                        + e.getMessage()
                        + ") trying to insert events: "
                        + vmwareEvents.getDeviceIdent(), e);
                }
            }
            m_Logger.debug("VMAssetContainer done inserting events data");

            retVal = true;
        }
        return retVal;
    }

    /*
     * insert resource pools into DB
     */
    private boolean insertResourcePools()
    {
        // Returns true whenever the list is non-null, whether or not any pool was stored.
        boolean retVal = false;
        VMResPoolDO vmwareResPool = null;
        Map <Object, Object> fieldsMap = new HashMap<Object, Object>();
        List lstResPoolObjs = getAllDataObjects(VMResPoolDO.class);
        if (lstResPoolObjs != null)
        {
            Iterator it = lstResPoolObjs.iterator();
            while (it.hasNext())
            {
                try
                {
                    vmwareResPool = (VMResPoolDO) it.next();

                    if (vmwareResPool != null)
                    {
                        fieldsMap.clear();
                        // Resolves the pool's device from its reference and name under this
                        // container, with the flag set to true. A result of -1 skips the pool
                        // entirely, including its relationships.
                        int resPoolDeviceId = VMDBUtils.getResPoolDeviceId(
                            vmwareResPool.getResPoolRef(), vmwareResPool
                                .getName(), m_DeviceID, true);
                        if (resPoolDeviceId != -1)
                        {
                            fieldsMap.put("deviceId",
                                Integer.valueOf(resPoolDeviceId));
                            fieldsMap.put("Time", Long
                                .valueOf(getM_GatherTime()));
                            fieldsMap.put("name", VMDBUtils.replaceSpclSQLChars(vmwareResPool.getName()));
                            fieldsMap.put("configStatus", vmwareResPool
                                .getConfigStatus());
                            fieldsMap.put("overallStatus", vmwareResPool
                                .getOverallStatus());
                            // owner records the host or cluster that reported the pool, while
                            // deviceId is the pool's own device.
                            fieldsMap.put("owner",
                                Integer.valueOf(m_DeviceID));
                            fieldsMap.put("cpuMaxUsage", vmwareResPool
                                .getCpuMaxUsage());
                            fieldsMap.put("cpuOverallUsage", vmwareResPool
                                .getCpuOverallUsage());
                            fieldsMap.put("cpuReservationUsedForVM",
                                vmwareResPool.getCpuReservationUsedForVM());
                            fieldsMap.put("cpuReservationUsed", vmwareResPool
                                .getCpuReservationUsed());
                            fieldsMap.put("cpuUnReservedForVM", vmwareResPool
                                .getCpuUnReservedForVM());
                            fieldsMap.put("cpuUnReservedForPool",
                                vmwareResPool.getCpuUnReservedForPool());
                            fieldsMap.put("memMaxUsage", vmwareResPool
                                .getMemMaxUsage());
                            fieldsMap.put("memOverallUsage",
                                vmwareResPool.getMemOverallUsage());
                            fieldsMap.put("memReservationUsedForVM",
                                vmwareResPool.getMemReservationUsedForVM());
                            fieldsMap.put("memReservationUsed", vmwareResPool
                                .getMemReservationUsed());
                            fieldsMap.put("memUnReservedForVM",
                                vmwareResPool.getMemUnReservedForVM());
                            fieldsMap.put("memUnReservedForPool",
                                vmwareResPool.getMemUnReservedForPool());

                            fieldsMap.put("LastModifiedTime", vmwareResPool
                                .getConfigLastModifiedTime());
                            fieldsMap.put("configChangeVersion",
                                vmwareResPool.getConfigChangeVersion());
                            
                            // The column is set to "YES" only for a non-null true value. For false
                            // or null it is omitted, so the stored value for a false reservation
                            // depends on updateDbReplace's handling of absent columns.
                            if ( (vmwareResPool.getCpuExpandableReservation() != null) && (vmwareResPool.getCpuExpandableReservation().booleanValue()))
                            {
                                fieldsMap.put("cpuExpandableReservation", "YES");
                            }
                            
                            fieldsMap.put("cpuLimit", vmwareResPool
                                .getCpuLimit());
                            fieldsMap.put("cpuReservation", vmwareResPool
                                .getCpuReservation());
                            fieldsMap.put("cpuShareLevel", vmwareResPool
                                .getCpuShareLevel());
                            fieldsMap.put("cpuShareCount", vmwareResPool
                                .getCpuShareCount());
                            
                            if ( (vmwareResPool.getMemExpandableReservation() != null)&& (vmwareResPool.getMemExpandableReservation().booleanValue()))
                            {
                                fieldsMap.put("memExpandableReservation", "YES");
                            }
                            
                            fieldsMap.put("memLimit", vmwareResPool
                                .getMemLimit());
                            fieldsMap.put("memReservation", vmwareResPool
                                .getMemReservation());
                            fieldsMap.put("memShareLevel", vmwareResPool
                                .getMemShareLevel());
                            fieldsMap.put("memShareCount", vmwareResPool
                                .getMemShareCount());

                            updateDbReplace("vmware_resPools", fieldsMap);

                            // The link type depends on whether this container holds cluster data.
                            // It has to match the type that insertHostData or insertClusterData
                            // prunes, or stale links of the other type are never removed.
                            if (isClusterData())
                            {
                                VMDBUtils.updateRelationship(m_DeviceID,
                                    resPoolDeviceId, VMWARE_RELATIONSHIPS_CLUSTER_TO_RP);
                            }
                            else
                            {
                                VMDBUtils.updateRelationship(m_DeviceID,
                                    resPoolDeviceId, VMWARE_RELATIONSHIPS_HOST_TO_RP);
                            }

                            // A parent pool is linked only when the flag is non-null and false.
                            // For example, FALSE looks up the parent by reference, with an empty
                            // name and the flag set to false, and links parent to child; TRUE or
                            // null adds no link.
                            if ( (vmwareResPool.getParentRPFlag() != null)
                                && (! (vmwareResPool.getParentRPFlag())
                                    .booleanValue()))
                            {
                                int rpId = VMDBUtils.getResPoolDeviceId(
                                    vmwareResPool.getParentRef(), "",
                                    m_DeviceID, false);
                                if (rpId != -1)
                                {
                                    VMDBUtils.updateRelationship(rpId,
                                        resPoolDeviceId, VMWARE_RELATIONSHIPS_RP_TO_RP);
                                }
                            }
                        }
                    }
                } catch (Exception e)
                {
                    m_Logger.error("VMAssetContainer exception caught ("
                        + e.getMessage()
                        + ") trying to insert resource pools: "
                        + vmwareResPool.getDeviceIdent(), e);
                }
            }
            m_Logger.debug("VMAssetContainer done inserting resource pools data");

            retVal = true;
        }
        return retVal;
    }

    /*
     * insert resource pool child into DB
     */
    private boolean insertResourcePoolChild()
    {
        // Returns true whenever the list is non-null, whether or not any VM config was stored.
        boolean retVal = false;
        VMResPoolConfigDO vmwareResPoolChild = null;
        Map <Object, Object> fieldsMap = new HashMap<Object, Object>();
        List lstRPChildObjs = getAllDataObjects(VMResPoolConfigDO.class);
        if (lstRPChildObjs != null)
        {
            Iterator it = lstRPChildObjs.iterator();
            while (it.hasNext())
            {
                try
                {
                    vmwareResPoolChild = (VMResPoolConfigDO) it.next();

                    if (vmwareResPoolChild != null)
                    {
                        fieldsMap.clear();
                        // These rows describe one VM's resource settings and are keyed by the VM's
                        // device id. A VM with no device yet (-1) is skipped.
                        int vmId = VMDBUtils.getDeviceId(vmwareResPoolChild
                            .getVmUuid(), "VMware VM");
                        if (vmId != -1)
                        {
                            fieldsMap.put("deviceId", Integer.valueOf(vmId));
                            fieldsMap.put("Time", Long
                                .valueOf(getM_GatherTime()));
                            fieldsMap.put("LastModifiedTime",
                                vmwareResPoolChild.getConfigLastModifiedTime());
                            fieldsMap.put("configChangeVersion",
                                vmwareResPoolChild.getConfigChangeVersion());
                            if ( (vmwareResPoolChild
                                .getCpuExpandableReservation() != null)
                                && (vmwareResPoolChild
                                    .getCpuExpandableReservation()
                                    .booleanValue()))
                            {
                                fieldsMap.put("cpuExpandableReservation", "YES");
                            }
                            fieldsMap.put("cpuLimit", vmwareResPoolChild
                                .getCpuLimit());
                            fieldsMap.put("cpuReservation", vmwareResPoolChild
                                .getCpuReservation());
                            fieldsMap.put("cpuShareLevel",
                                vmwareResPoolChild.getCpuShareLevel());
                            fieldsMap.put("cpuShareCount", vmwareResPoolChild
                                .getCpuShareCount());
                            if ( (vmwareResPoolChild
                                .getMemExpandableReservation() != null)
                                && (vmwareResPoolChild
                                    .getMemExpandableReservation()
                                    .booleanValue()))
                            {
                                fieldsMap.put("memExpandableReservation", "YES");
                            }
                            fieldsMap.put("memLimit", vmwareResPoolChild
                                .getMemLimit());
                            fieldsMap.put("memReservation", vmwareResPoolChild
                                .getMemReservation());
                            fieldsMap.put("memShareLevel",
                                vmwareResPoolChild.getMemShareLevel());
                            fieldsMap.put("memShareCount", vmwareResPoolChild
                                .getMemShareCount());
                            // isVmConfig=1 marks these as per-VM rows in the shared
                            // vmware_resPools table, so the isVmConfig=0 filters used when pruning
                            // pool relationships ignore them.
                            fieldsMap.put("isVmConfig", Integer.valueOf(1));

                            updateDbReplace("vmware_resPools", fieldsMap);

                            /*
                             * set RP parent/child relationship
                             */
                            int RPSourceId = VMDBUtils.getDeviceId(
                                vmwareResPoolChild.getParentResPoolRef(),
                                "VMware RP");
                            // The parent pool is resolved by reference among "VMware RP" devices.
                            // When it is found, an RP-to-VM link is recorded; when it is not
                            // found, the config row is still kept.
                            if (RPSourceId != -1) {
                                VMDBUtils.updateRelationship(RPSourceId, vmId,
                                    VMWARE_RELATIONSHIPS_RP_TO_VM);
                            }
                        }
                    }
                } catch (Exception e)
                {
                    m_Logger.error("VMAssetContainer exception caught ("
                        + e.getMessage()
                        + ") trying to insert resource pools: "
                        + vmwareResPoolChild.getDeviceIdent(), e);
                }
            }
            m_Logger.debug("VMAssetContainer done inserting resource pools data");

            retVal = true;
        }
        return retVal;
    }
    
    
 
    /**
     * Inserts the HostIdentity data for the corresponding VM Asset into the
     * database
     *
     * @return false on error or when there is no host identity data
     */
    private boolean insertDeviceHostIdentity()
    {
    	// Logs the entry with the device id at warn level on each call.
    	m_Logger.warn(CLASS_NAME_PREFIX + " method entry insertDeviceHostIdentity() "+m_DeviceID);
        // A non-null but empty list still clears this device's rows and returns true; only a null
        // list or an exception returns false.
        boolean retVal = false;
        VMHostIdentityDO hostIdentityData = null;
        List lstHostIdentityObjs = getAllDataObjects(VMHostIdentityDO.class);
        m_Logger.info("VMAssetContainer insert host identity data into DB "+lstHostIdentityObjs);
        if (lstHostIdentityObjs != null) {
            // The delete and the inserts share one try. A failure during the delete skips all
            // inserts, and a failure partway through the loop leaves only the rows inserted before
            // it.
            try {
            	//Delete all existing entries from the table for this deviceId
            	deleteVMHostIdentity(m_DeviceID);
                Iterator it = lstHostIdentityObjs.iterator();
                while (it.hasNext()) {
                    hostIdentityData = (VMHostIdentityDO) it.next();
                    if (hostIdentityData != null) {
                    	m_Logger.info("Inserting Ip Addresses for VM "+m_DeviceID);
                        Map <Object, Object> fieldsMap = new HashMap<Object, Object>();
                        // m_DeviceID is autoboxed here, unlike the explicit Integer.valueOf used
                        // elsewhere in this class.
                        fieldsMap.put("deviceId", m_DeviceID);
                        fieldsMap.put("hostIdentity", hostIdentityData.getHostIdentity());                      
                        // Uses updateDbInsert rather than a replace because this device's rows
                        // were removed just before the loop. Each identity in the list becomes its
                        // own row.
                        updateDbInsert("device_to_hostidentity", fieldsMap);
                    }
                }
            } catch (Exception e) {
            	m_Logger.error(CLASS_NAME_PREFIX + " Error inserting VM DeviceHostIdentity data", e);
                return false;
            }
            m_Logger.debug("VMAssetContainer done inserting host identity data");
            retVal = true;
        }
        return retVal;
    }

    /*
     * Delete all host identity records of a device
     */
    private void deleteVMHostIdentity(int hostDeviceId)
        throws SQLException
    {
        // Without a DataManager, the method returns without deleting, and the caller goes on to
        // insert on top of the existing rows.
        DataManager dm = DataManager.getInstance();
        if (dm == null)
        {
            return;
        }
        DataConnection con = dm.getConnection();

        try
        {
            // The id is an int concatenated into the SQL, so the statement affects only this
            // device's rows.
            String delQuery = "delete from device_to_hostidentity where deviceId = " + hostDeviceId;
            m_Logger.debug("Deleting current VM Host Identity Data - " + delQuery);
            con.executeUpdate(delQuery);
        }
        finally
        {
            // The connection goes back to the pool even when the update throws; the SQLException
            // itself still propagates to the caller.
            dm.releaseConnection(con);
        }
    }
        
    
    /*
     * Delete current records from snapshot table of all VMs or RPs of an ESX
     */
    private void deleteCurrentDataAllVMsOrRPs(String tableName,
        int hostDeviceId, long time, String hostOs)
        throws SQLException
    {
        // Unlike deleteVMHostIdentity, this does not check for a null DataManager. Any
        // SQLException propagates to the caller's per-object catch.
        DataManager dm = DataManager.getInstance();
        DataConnection con = dm.getConnection();

        try
        {
            // For example, table vmware_resPools, host 42, time 1000 and hostOs "VMware RP" delete
            // rows of devices whose parentDeviceId is 42 and HostOS is 'VMware RP', unless their
            // Time equals 1000. hostOs is placed inside quotes, so it must not contain a quote
            // character.
            String delQuery = "delete from " + tableName + " where " +
                "DeviceId" + " IN (select deviceId from devices where "
                + "parentDeviceId = " + hostDeviceId + " and "
                + "HostOS" + "= '" + hostOs + "') AND " +
                "Time" + "!=" + time;
            m_Logger.debug("Deleting current Data - " + delQuery);
            con.executeUpdate(delQuery);

        }
        finally
        {
            dm.releaseConnection(con);
        }
    }
    
    /*
     * Delete current records from snapshot table of all VMs of an ESX
     */
    private void deleteCurrentDataAllVMs(String VMTableName,
        int hostDeviceId)
        throws SQLException
    {
        // There is no time filter. Rows are removed for every child VM of the host that has no
        // host-to-VM link from it, so the result depends on the links rebuilt in
        // insertVMIdentityData just before.
        DataManager dm = DataManager.getInstance();
        DataConnection con = dm.getConnection();
       
        try
        {
            // For example, with host 42 this deletes rows of 'VMware VM' devices whose parent is
            // 42 and that are missing from the link targets of fromid 42 for the host-to-VM type.
            String delQuery = 
              "delete from "+VMTableName+" where deviceid in ( select deviceid from devices where "+
              "parentDeviceid= "+hostDeviceId+" and hostOs='"+
              "VMware VM"+"') and deviceid "+" NOT IN (select toId from "+
              "vmware_relationships"+" where type="+VMWARE_RELATIONSHIPS_HOST_TO_VM+" and fromid = "+hostDeviceId+")";

            m_Logger.debug("Deleting current Data - " + delQuery);
            con.executeUpdate(delQuery);

        }
        finally
        {
            dm.releaseConnection(con);
        }         
    }

    /*
     * Delete current records from snapshot table of VMs template
     */
    private void deleteCurrentDataAllTemplates(String tableName,
        int hostDeviceId, long time)
        throws SQLException
    {
        // Template rows are keyed by the host's own device id, not by child devices, so no
        // subquery on devices is needed.
        DataManager dm = DataManager.getInstance();
        DataConnection con = dm.getConnection();

        try
        {
            // For example, host 42 and time 1000 delete this host's rows whose Time is not 1000.
            String delQuery = "delete from " + tableName + " where " +
                "DeviceId" + " = " + hostDeviceId + " AND " +
                "Time" + "!=" + time;
            m_Logger.debug("Deleting current Data - " + delQuery);
            con.executeUpdate(delQuery);

        }
        finally
        {
            dm.releaseConnection(con);
        }
    }

    /*
     * delete relationship data from DB .. that is not there in the VM table
     * anymore
     */
    private void deleteRelationship(int fromId, int type, String tableName,
        String filterTargetTable)
    {
        // SQL errors are logged and swallowed, so callers cannot see whether the prune happened.
        DataManager dm = DataManager.getInstance();
        DataConnection con = null;
        try
        {
            con = dm.getConnection();

            // filterTargetTable is appended directly after the table name, so it must start with a
            // space, as in " WHERE isVmConfig=0"; passing "" compares against every row of the
            // table.
            String delQuery = "delete from vmware_relationships" +
                " where fromId = " + fromId + " AND " + "type" + " = " +
                type + " AND " + "toId" + " NOT IN (" +
                "select deviceId from " + tableName + filterTargetTable + ")";

            m_Logger.debug("Deleting Relationship - " + delQuery);

            con.executeUpdate(delQuery);

        } catch (SQLException sqlEx)
        {
            m_Logger.error(sqlEx);
            return;
        } finally
        {
            dm.releaseConnection(con);
        }
    }

    /*
     * delete relationship data from DB
     */
    private void deleteRelationship(int fromId, int type)
    {
        // Removes every link of the given type from fromId, whatever its target; callers re-add
        // the ones still valid.
        DataManager dm = DataManager.getInstance();
        DataConnection con = null;
        try
        {
            con = dm.getConnection();

            String delQuery = "delete from vmware_relationships" +
                " where fromId = " + fromId + " AND " + "type" + " = " +
                type;

            m_Logger.debug("Deleting Relationship - " + delQuery);

            con.executeUpdate(delQuery);
        } catch (SQLException sqlEx)
        {
            m_Logger.error(sqlEx);
            return;
        } finally
        {
            dm.releaseConnection(con);
        }
    }

    /*
     * delete VMs from ESXServer
     */
    private void removeVMsFromESX(int deviceId)
    {
        // Finds child VMs of the host that are still active (retire=0), have host OS 'VMware VM'
        // and have no host-to-VM link from this host, then retires each one. Already-retired VMs
        // are not selected again.
        DataManager dataManager = DataManager.getInstance();
        DataConnection connection = null;        
        try
        {
            connection = dataManager.getConnection();
            
            ResultSet rsVmtoRemove = 
                connection.executeQuery(
                    "select deviceId from devices where " +
                    "parentDeviceId= "+deviceId+" and retire=0 and deviceId" +
                    " NOT IN (" +
                               "select toId from vmware_relationships"+
                                    " where fromId =  "+deviceId+
                                    " and type =  "+VMWARE_RELATIONSHIPS_HOST_TO_VM+")" +
                    "  and hostOs='VMware VM'");
            
            // Logs the same SQL text that was executed; when changing the query, change both
            // strings together.
            m_Logger.debug(
                    "Query to find list of VMs to be deleted " +
                    "select deviceId from devices where " +
                    "parentDeviceId= "+deviceId+" and retire=0 and deviceId" +
                    " NOT IN (" +
                               "select toId from vmware_relationships"+
                                    " where fromId =  "+deviceId+
                                    " and type =  "+VMWARE_RELATIONSHIPS_HOST_TO_VM+")" +
                    "  and hostOs='VMware VM'");
                      
            // deleteVM runs while this result set is still open on the connection, and each VM is
            // handled independently.
            while(rsVmtoRemove.next())
            {
                int vmDeviceId = rsVmtoRemove.getInt("deviceId");
                deleteVM(vmDeviceId,deviceId);
            }
        }
        catch(SQLException sqlEx)
        {
            // Errors are logged under CollectionDatabaseHandler's logger category rather than this
            // class's logger, then swallowed.
            Logger.getLogger(CollectionDatabaseHandler.class.getName()).error(sqlEx);
        }
        finally
        {
            dataManager.releaseConnection(connection);
        }
    } // end of removeVMsFromESX
    
    
    private boolean insertCollectionJobsSummary()
    {
        // Returns true whenever the list is non-null; per-job failures are only logged.
        boolean retVal = false;
        boolean found = false;
        CollectionJobsSummaryDO collectionJobs = null;
        Map <Object, Object> fieldsMap = new HashMap<Object, Object>();

        List lstJobObjs = getAllDataObjects(CollectionJobsSummaryDO.class);
        if (lstJobObjs != null)
        {
            Iterator it = lstJobObjs.iterator();
            while (it.hasNext())
            {
                try {
                   collectionJobs = (CollectionJobsSummaryDO) it.next();
                   if (collectionJobs != null)
                   {
                      fieldsMap.clear();
                      // The device id comes from each job object, not from m_DeviceID. It is a
                      // string that must parse as an integer, and the start and end times must be
                      // non-null; otherwise the exception skips that job.
                      fieldsMap.put("deviceId", Integer.valueOf(collectionJobs.getDeviceId()));
                      fieldsMap.put("startTime",  Long.valueOf(collectionJobs.getStartTime().longValue()));
                      fieldsMap.put("endTime",  Long.valueOf(collectionJobs.getEndTime().longValue()));
                      fieldsMap.put("jobType", collectionJobs.getJobType());
                      fieldsMap.put("moduleType", collectionJobs.getModuleType());
                      fieldsMap.put("jobStatus", collectionJobs.getJobStatus());
                      fieldsMap.put("frequency", collectionJobs.getFrequency());
                      updateDbReplace("collection_jobs_summary", fieldsMap);
                      // Only a job status of 2 clears the device's recent collection faults, after
                      // the summary row has been written. Any other status leaves them in place,
                      // and a null status throws and is caught.
                      if (collectionJobs.getJobStatus().intValue() == 2){
                         deleteRecentCollectionFaults(Integer.parseInt(collectionJobs.getDeviceId()));
                         m_Logger.debug("VMAssetContainer.insertCollectionJobsSummary - after updating the database with values ");
                      }
                   }
                } catch (Exception e) {
                   m_Logger.error("Exception occured in VMAssetContainer.insertCollectionJobsSummary", e);
                }
            }
            retVal = true;
      }
      return retVal;
   }
   
    /**
     * Protected so subclasses can change how faults are cleared. All rows of
     * recent_collection_faults matching the device id are passed to updateDbDelete, and failures
     * are logged and not rethrown, so the caller's loop continues.
     */
    protected void deleteRecentCollectionFaults(Integer deviceID) {
        Map <Object, Object> fieldsMap = new HashMap<Object, Object>();
        try {
            m_Logger.debug("VMAssetContainer.deleteRecentCollectionFaults : Inserting Recent collection faults table : deviceID is : " + deviceID);
            fieldsMap.put("deviceId", deviceID);
            updateDbDelete("recent_collection_faults", fieldsMap);
        } catch (Exception e) {
            m_Logger.error("VMAssetContainer.deleteRecentCollectionFaults: Error inserting  Recent collection faults - ", e);
        }
    }


    /*
     * delete VM
     */
    private void deleteVM( int vmDeviceId,int esxDeviceId)
    {
        // Marks the VM retired (value 1) before detaching it from the host, stamped with the
        // current wall-clock time rather than the gather time.
        VMDBUtils.updateRetireField(vmDeviceId,1,"VMware VM");
        VMDBUtils.removeVmFromEsx( vmDeviceId,esxDeviceId,System.currentTimeMillis());
    }    
}
