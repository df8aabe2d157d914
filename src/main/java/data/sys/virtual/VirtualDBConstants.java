/*
 * Collects, as compile-time constants, the table names, column names, integer status and
 * relationship codes, and a few literal data values that other code uses to build and read SQL
 * about virtual hosts, virtual machines, datastores, SAN and storage-array records, agent pushes
 * and performance statistics. Constants are grouped by table: a table-name constant comes first
 * and the column-name constants for that table follow, so callers pair each column with the table
 * it is listed under. Nothing here runs or holds state. The Java compiler inlines each of these
 * values into the classes that use it, so a changed value only reaches those classes once they are
 * recompiled.
 */
package data.sys.virtual;

/**
 * Every field below is implicitly public, static and final because it is declared in an interface,
 * so the modifiers written on each line add nothing. A class reaches the values either by
 * implementing VirtualDBConstants or by qualifying them with its name. Many constants share one
 * string, such as deviceId, DeviceId or Time, so a value alone never tells which constant or table
 * it came from. Pick the constant listed under the table being queried, even when another group
 * holds the same text.
 */
public interface VirtualDBConstants {
	/**
	 * The only column constant for this table, DB_DATASTORE_FILE_INFO_VM_ID, is declared further
	 * down under its own heading rather than next to it. Its text, virtualMachineId, is also the
	 * column text of DB_VMWARE_AGE_CATEGORY_VM_ID.
	 */
	public static final String DB_DATASTORE_FILE_INFO = "vmware_datastore_file_info";	
	/**
	 * Holds vmware_respool, which differs from DB_VMWARE_RES_POOLS near the end of the file
	 * (vmware_resPools) both by a capital P and by a trailing s. String.equals treats the two as
	 * unrelated, so any code that relates one table to the other must do so explicitly.
	 */
	public static final String DB_RESPOOL = "vmware_respool";
	
	/**
	 * Holds vmware_event without a trailing s. The keyId, message and other event column constants
	 * are grouped under DB_VMWARE_EVENTS, which holds vmware_events. Within this interface, those
	 * columns are tied only to the plural table.
	 */
	public static final String DB_EVENT = "vmware_event";
	//vmware specfic
	public static final String DB_VMWARE_RELATIONSHIPS = "vmware_relationships";
	/**
	 * The two age-category constants name two different tables, one ending in _relationship and
	 * one in _access_time. The deviceId and virtualMachineId column constants further down are
	 * grouped under the first table's name only.
	 */
	public static final String DB_VMWARE_AGE_CATEGORY_RELATIONSHIP_BY_BOOT_TIME = "vmware_age_category_relationship";
	public static final String DB_VMWARE_AGE_CATEGORY_RELATIONSHIP_BY_ACCESS_TIME = "vmware_age_category_access_time";
	public static final String DB_DISC_VIRTUALCENTER = "vmware_virtual_center";
	/**
	 * The constant's name ends in ESX, but its text is vmware_stats_discovery_host. SQL, logs and
	 * stored schema carry that text, so search for it when tracing this table.
	 */
	public static final String DB_VMWARE_DISC_ESX = "vmware_stats_discovery_host";
	public static final String DB_DISC_LIC_USAGE = "vmware_license_feature_usage";
	public static final String DB_DISC_LIC_AVAIL = "vmware_license_feature_available";

	public static final String DB_DEVICE_TO_AGENT_TYPES = "device_to_agent_types"; 
	/**
	 * Column text AgentTypeid ends in a lower-case d. No other table here declares that column, so
	 * this constant pairs only with DB_DEVICE_TO_AGENT_TYPES.
	 */
	public static final String DB_DEVICE_TO_AGENT_TYPES_AGENT_TYPE_ID = "AgentTypeid";

	/**
	 * Unlike the string constants around it, this is an int. As a compile-time constant, 2101 is
	 * copied into each class that reads it. If the value changes here but a caller is not
	 * recompiled, that caller keeps comparing against 2101.
	 */
	public static final int DB_DEVICE_TO_AGENT_TYPES_VMWARE_TYPE_ID = 2101;	//vmware

	//sp_devices : those use for vmware and netapp
	public static final String DB_DEVICES = "devices" ;
	/**
	 * Column texts in the devices group mix case: deviceid and active are all lower case, while
	 * most others start with a capital, as HostOS and DeviceIPAddress do. Java compares strings
	 * case-sensitively, so a map keyed by these names must use the constant rather than a retyped
	 * spelling.
	 */
	public static final String DB_DEVICES_HOSTOS = "HostOS";
	public static final String DB_DEVICES_DEVICEIP = "DeviceIPAddress";
	public static final String DB_DEVICES_PARENTDEVICEID = "ParentDeviceId";
	public static final String DB_DEVICES_HOST_NAME = "DeviceHostName";
	public static final String DB_DEVICES_RETIRE = "Retire";
	public static final String DB_DEVICES_ACTIVE = "active";//for Netapp device
	public static final String DB_DEVICES_PARAMETERS = "Parameters";	
	public static final String DB_DEVICES_HOSTOSNAME = "HostOSName";
	public static final String DB_DEVICE_CREATION_TIME = "DeviceCreationTime";
	/**
	 * STORAGE_ARRAY_DEVICE and NETAPP_DEVICE hold data values, not table or column names. Storage
	 * Array contains a space, so in SQL it can appear only as a quoted string literal or a bound
	 * parameter, never as a bare identifier.
	 */
	public static final String STORAGE_ARRAY_DEVICE = "Storage Array";
	public static final String NETAPP_DEVICE = "NetApp";
	/**
	 * This group's device id column is the all-lower-case deviceid. The push and host-identity
	 * tables use deviceId, and most statistics and asset tables use DeviceId. With at least three
	 * spellings for the same idea, each constant must stay with its own table.
	 */
	public static final String DB_DEVICES_DEVICEID = "deviceid";
	public static final String DB_DEVICES_TIME = "Time";
	public static final String DB_DEVICES_LAST_COLLECT_TIME = "LastCollectTime";
	public static final String DB_DEVICES_DC_STATUS_CODE = "statusCode";
	public static final String DB_DEVICES_DC_STATUS_DESCRIPTION = "statusDescription";
	
	/**
	 * The four status codes are consecutive, 10 through 13, so a test such as code >=
	 * STATUS_NORMAL && code <= STATUS_UNKNOWN accepts exactly these four. In numeric order
	 * STATUS_UNKNOWN is above STATUS_ERROR: Math.max(STATUS_ERROR, STATUS_UNKNOWN) gives 13. Any
	 * code that picks the worst status by taking the largest number therefore chooses unknown over
	 * error.
	 */
	public static final int STATUS_NORMAL = 10;
	public static final int STATUS_WARNING = 11;
	public static final int STATUS_ERROR = 12;
	public static final int STATUS_UNKNOWN = 13; 
	/**
	 * This is text for STATUS_NORMAL only. No message constant is declared here for the warning,
	 * error or unknown codes, so callers that need text for those codes must supply it themselves.
	 */
	public static final String MSG_STATUS_NORMAL = "Normal"; 
	
	// datastore_file_info
	public static final String DB_DATASTORE_FILE_INFO_VM_ID = "virtualMachineId";
	//vmware_relatioships
	public static final String DB_VMWARE_RELATIONSHIPS_FROM = "fromId";
	public static final String DB_VMWARE_RELATIONSHIPS_TO = "toId";
	/**
	 * The column text is the bare word type, which is also the column text of
	 * DB_VMWARE_DATASTORE_CURRENT_TYPE and AS_PUSH_TYPE. A single SQL statement that names more
	 * than one of these tables must qualify type with its table name, or the column reference is
	 * ambiguous.
	 */
	public static final String DB_VMWARE_RELATIONSHIPS_TYPE = "type";
	
	// vmware_age_category_relationship
	public static final String DB_VMWARE_AGE_CATEGORY_DEVICE_ID = "deviceId";
	/**
	 * This shares the text virtualMachineId with DB_DATASTORE_FILE_INFO_VM_ID. A query that names
	 * both the age-category table and the datastore file table must qualify this column with its
	 * table.
	 */
	public static final String DB_VMWARE_AGE_CATEGORY_VM_ID = "virtualMachineId";
	
	//vmware related relationhis type in VMWARE_RELATIONSHIPS;
	public static final int VMWARE_RELATIONSHIPS_VC_TO_HOST = 1;
	public static final int VMWARE_RELATIONSHIPS_VC_TO_DC = 2;
	public static final int VMWARE_RELATIONSHIPS_DC_TO_HOST = 3;
	public static final int VMWARE_RELATIONSHIPS_HOST_TO_VM = 4;
	public static final int VMWARE_RELATIONSHIPS_DS_TO_VM = 6;
	public static final int VMWARE_RELATIONSHIPS_HOST_TO_DS = 7;
	public static final int VMWARE_RELATIONSHIPS_VC_TO_CLUSTER = 10;
	public static final int VMWARE_RELATIONSHIPS_DC_TO_CLUSTER = 11;
	public static final int VMWARE_RELATIONSHIPS_CLUSTER_TO_HOST = 12;
	
	/**
	 * The resource-pool codes continue the same sequence rather than starting a new one. RP_TO_RP
	 * is the only code here whose name has the same kind at both ends.
	 */
	public static final int VMWARE_RELATIONSHIPS_RP_TO_RP = 13;
	public static final int VMWARE_RELATIONSHIPS_RP_TO_VM = 14;
	public static final int VMWARE_RELATIONSHIPS_HOST_TO_RP = 15;
	public static final int VMWARE_RELATIONSHIPS_CLUSTER_TO_RP = 16;
	
	
	//vmware vmotion tracking
    public static final String DB_VMWARE_VMOTION_TRACKING = "vmware_vmotion_tracking";
    /**
     * Tracking rows have separate startTime and endTime columns, with a lower-case t, unlike the
     * Time column used by most other tables here.
     */
    public static final String DB_VMWARE_VMOTION_TRACKING_ESX_HOSTID = "esxHostId";
    public static final String DB_VMWARE_VMOTION_TRACKING_VM_ID = "vmId";
    public static final String DB_VMWARE_VMOTION_TRACKING_START_TIME = "startTime";
    public static final String DB_VMWARE_VMOTION_TRACKING_END_TIME = "endTime";
	
	//vmware_cpu_perf_stats
	public static final String DB_VMWARE_CPU_PERF_STATS = "vmware_cpu_perf_stats";
	public static final String DB_VMWARE_CPU_PERF_STATS_DEVICEID = "deviceId";
	public static final String DB_VMWARE_CPU_PERF_STATS_TIME = "time";
	public static final String DB_VMWARE_CPU_PERF_STATS_USAGE_MHZ = "usageMhz"; 
	/**
	 * reservedCapacity is the same column text in the cpu, mp and memory groups, and
	 * usagePercentage is likewise shared by all three.
	 */
	public static final String DB_VMWARE_CPU_PERF_STATS_RES_CAPACITY = "reservedCapacity";
	public static final String DB_VMWARE_CPU_PERF_STATS_USED = "used";
	public static final String DB_VMWARE_CPU_PERF_STATS_GUARANTEED = "guaranteed";
	public static final String DB_VMWARE_CPU_PERF_STATS_EXTRA = "extra";
	public static final String DB_VMWARE_CPU_PERF_STATS_READY = "ready";
	public static final String DB_VMWARE_CPU_PERF_STATS_USAGE_PERCENT = "usagePercentage"; 
	public static final String DB_VMWARE_CPU_PERF_STATS_WAIT = "wait";
	/**
	 * The column text is sys, shorter than the constant's SYSTEM suffix. The mp group uses the
	 * same text.
	 */
	public static final String DB_VMWARE_CPU_PERF_STATS_SYSTEM = "sys";
	public static final String DB_VMWARE_CPU_PERF_STATS_IDLE = "idle";
	
	//vmware_sum_cpu_perf_stats
	public static final String DB_VMWARE_SUM_CPU_PERF_STATS = "vmware_sum_cpu_perf_stats";
	/**
	 * The cpu summary table gets a single column constant, summaryUnit with a lower-case s. The
	 * ent_ tables and the host and vm history tables further down spell it SummaryUnit.
	 */
	public static final String DB_VMWARE_SUM_CPU_PERF_STATS_SUMMARY = "summaryUnit";
	
	//vmware_mp_perf_stats
	public static final String DB_VMWARE_MP_PERF_STATS = "vmware_mp_perf_stats";
	public static final String DB_VMWARE_MP_PERF_STATS_DEVICEID = "deviceId";
	public static final String DB_VMWARE_MP_PERF_STATS_TIME = "time";
	public static final String DB_VMWARE_MP_PERF_STATS_CPUID = "CpuId";
	public static final String DB_VMWARE_MP_PERF_STATS_USAGE_MHZ = "usageMhz"; 
	public static final String DB_VMWARE_MP_PERF_STATS_RES_CAPACITY = "reservedCapacity";
	public static final String DB_VMWARE_MP_PERF_STATS_USED = "used";
	public static final String DB_VMWARE_MP_PERF_STATS_GUARANTEED = "guaranteed";
	public static final String DB_VMWARE_MP_PERF_STATS_EXTRA = "extra";
	public static final String DB_VMWARE_MP_PERF_STATS_READY = "ready";
	public static final String DB_VMWARE_MP_PERF_STATS_USAGE_PERCENT = "usagePercentage"; 
	public static final String DB_VMWARE_MP_PERF_STATS_WAIT = "wait";
	public static final String DB_VMWARE_MP_PERF_STATS_SYSTEM = "sys";
	public static final String DB_VMWARE_MP_PERF_STATS_IDLE = "idle";
	
	//DB_VMWARE_SUM_MP_PERF_STATS
	public static final String DB_VMWARE_SUM_MP_PERF_STATS = "vmware_sum_mp_perf_stats";
	public static final String DB_VMWARE_SUM_MP_PERF_STATS_SUMMARY = "summaryUnit";
	
	
	//ent_cpu_perf_stats
	public static final String DB_ENT_CPU_PERF_STATS = "ent_cpu_perf_stats";		
	/**
	 * This group spells the device column DeviceID, ending in a capital D, while the ent_host
	 * tables below use DeviceId. Keep each constant with its own table when building SQL or map
	 * keys.
	 */
	public static final String DB_ENT_CPU_PERF_STATS_DEVICEID = "DeviceID";
	public static final String DB_ENT_CPU_PERF_STATS_OS = "os";
	public static final String DB_ENT_CPU_PERF_STATS_TIME = "Time";
	/**
	 * This ent table has a SummaryUnit column of its own. The vmware statistics groups instead
	 * keep summaryUnit in separate sum tables.
	 */
	public static final String DB_ENT_CPU_PERF_STATS_SUMMARYUNIT = "SummaryUnit";
	public static final String DB_ENT_CPU_PERF_STATS_FREEMEMORY = "FreeMemory";
	public static final String DB_ENT_CPU_PERF_STATS_PAGEFAULTSPERSEC = "PageFaultsPerSec";
	public static final String DB_ENT_CPU_PERF_STATS_PAGESINPERSEC = "PagesInPerSec";
	public static final String DB_ENT_CPU_PERF_STATS_PAGESOUTPERSEC = "PagesOutPerSec";
	/**
	 * Besides PercentBusy, this table's column constants also cover FreeMemory and three paging
	 * rates, PageFaultsPerSec, PagesInPerSec and PagesOutPerSec.
	 */
	public static final String DB_ENT_CPU_PERF_STATS_PERCENTBUSY = "PercentBusy";
		
	//vmware_mem_perf_stats
	public static final String DB_VMWARE_MEM_PERF_STATS = "vmware_mem_perf_stats";
	/**
	 * The memory group writes Time with a capital, unlike the time of the cpu and mp groups. Its
	 * device column is deviceId, whereas ent_cpu_perf_stats uses DeviceID.
	 */
	public static final String DB_VMWARE_MEM_PERF_STATS_TIME = "Time";
	public static final String DB_VMWARE_MEM_PERF_STATS_DEVICEID = "deviceId";
	
	public static final String DB_VMWARE_MEM_PERF_STATS_USAGE_IN_PERCENT = "usagePercentage";	
	public static final String DB_VMWARE_MEM_PERF_STATS_CONSUMED = "consumed";
	public static final String DB_VMWARE_MEM_PERF_STATS_ZERO = "zero";
	public static final String DB_VMWARE_MEM_PERF_STATS_STATE = "state";
	public static final String DB_VMWARE_MEM_PERF_STATS_ACTIVE = "active";
	public static final String DB_VMWARE_MEM_PERF_STATS_SHARED = "shared";
	public static final String DB_VMWARE_MEM_PERF_STATS_GRANTED = "granted";
	public static final String DB_VMWARE_MEM_PERF_STATS_OVERHEAD = "overhead";
	public static final String DB_VMWARE_MEM_PERF_STATS_SWAPIN = "swapIn";
	public static final String DB_VMWARE_MEM_PERF_STATS_SWAPOUT = "swapOut";
	public static final String DB_VMWARE_MEM_PERF_STATS_SWAPPED = "swapped";
	public static final String DB_VMWARE_MEM_PERF_STATS_SWAPUSED = "swapUsed";
	public static final String DB_VMWARE_MEM_PERF_STATS_SWAPTARGET = "swapTarget";
	public static final String DB_VMWARE_MEM_PERF_STATS_UNRESERVED = "unreserved";
	/**
	 * The balloon constants hold vmmemctl and vmmemctlTarget. SQL and stored rows carry those
	 * words, so search for them, not for balloon, when tracing these columns.
	 */
	public static final String DB_VMWARE_MEM_PERF_STATS_BALLOON = "vmmemctl";
	public static final String DB_VMWARE_MEM_PERF_STATS_BALLOONTARGET = "vmmemctlTarget";
	public static final String DB_VMWARE_MEM_PERF_STATS_HEAPFREE = "heapFree";
	public static final String DB_VMWARE_MEM_PERF_STATS_HEAP = "heap";
	public static final String DB_VMWARE_MEM_PERF_STATS_RESERVED_CAPACITY = "reservedCapacity";

	
	//vmware_sum_mem_perf_stats
	public static final String DB_VMWARE_SUM_MEM_PERF_STATS = "vmware_sum_mem_perf_stats";
	public static final String DB_VMWARE_SUM_MEM_PERF_STATS_SUMMARY = "summaryUnit";
	
	//vmware_cluster_perf_stats
	public static final String DB_VMWARE_CLUSTER_PERF_STATS = "vmware_cluster_perf_stats";
	public static final String DB_VMWARE_CLUSTER_PERF_STATS_TIME = "Time";
	public static final String DB_VMWARE_CLUSTER_PERF_STATS_DEVICEID = "deviceId";
	
	/**
	 * The two effective-capacity columns use snake case with a unit suffix, effective_mem_bytes
	 * and effective_cpu_mhz, unlike the camel-case names in the memory and cpu groups.
	 */
	public static final String DB_VMWARE_CLUSTER_PERF_STATS_EFF_MEM_BYTES = "effective_mem_bytes";
	public static final String DB_VMWARE_CLUSTER_PERF_STATS_EFF_CPU_MHZ = "effective_cpu_mhz";	
	
	//vmware_sum_cluster_perf_stats
	public static final String DB_VMWARE_SUM_CLUSTER_PERF_STATS = "vmware_sum_cluster_perf_stats";
	public static final String DB_VMWARE_SUM_CLUSTER_PERF_STATS_SUMMARY = "summaryUnit";
	

	//vmware_disk_perf_stats
	public static final String DB_VMWARE_DISK_PERF_STATS = "vmware_disk_perf_stats";
	public static final String DB_VMWARE_DISK_PERF_STATS_TIME = "Time";
	public static final String DB_VMWARE_DISK_PERF_STATS_DEVICEID = "deviceId";
	/**
	 * Id sits beside deviceId, so a disk statistics row carries its own identifier column. The ent
	 * disk table below declares the same text, Id, as its only column constant.
	 */
	public static final String DB_VMWARE_DISK_PERF_STATS_ID = "Id";
	public static final String DB_VMWARE_DISK_PERF_STATS_NUMBERREAD = "numberRead";
	public static final String DB_VMWARE_DISK_PERF_STATS_NUMBERWRITE = "numberWrite";
	public static final String DB_VMWARE_DISK_PERF_STATS_NUMBERREAD_WRITE = "numberReadWrite";
	public static final String DB_VMWARE_DISK_PERF_STATS_READ = "read_kb_per_sec";
	public static final String DB_VMWARE_DISK_PERF_STATS_WRITE = "write_kb_per_sec";
	public static final String DB_VMWARE_DISK_PERF_STATS_DISK_USAGE_IN_KBPS = "diskUsage_in_kbps";

	/**
	 * The four latency columns are declared without a unit in their text, unlike the throughput
	 * columns above, which end in kb_per_sec or in_kbps.
	 */
	public static final String DB_VMWARE_DISK_PERF_STATS_LATENCY_DEVICE = "deviceLatency";
	public static final String DB_VMWARE_DISK_PERF_STATS_LATENCY_READ = "readLatency";
	public static final String DB_VMWARE_DISK_PERF_STATS_LATENCY_WRITE = "writeLatency";
	public static final String DB_VMWARE_DISK_PERF_STATS_LATENCY_QUEUE = "queueLatency";

	//vmware_sum_disk_perf_stats
	public static final String DB_VMWARE_SUM_DISK_PERF_STATS = "vmware_sum_disk_perf_stats";
	/**
	 * Like the cpu, mp, memory and cluster sum tables, the disk sum table declares only
	 * summaryUnit. The sys sum table further down spells it SummaryUnit.
	 */
	public static final String DB_VMWARE_SUM_DISK_PERF_STATS_SUMMARY = "summaryUnit";
	
	//ent_host_perf_stats
	public static final String DB_ENT_HOST_PERF_STATS = "ent_host_perf_stats";		
	public static final String DB_ENT_HOST_PERF_STATS_DEVICEID = "DeviceId";
	public static final String DB_ENT_HOST_PERF_STATS_OS = "os";
	public static final String DB_ENT_HOST_PERF_STATS_SUMMARYUNIT = "SummaryUnit";
	/**
	 * The KB constants hold BytesReadPerSec and BytesWrittenPerSec. The stored column text is what
	 * SQL sees, so search for those words when tracing these columns.
	 */
	public static final String DB_ENT_HOST_PERF_STATS_KBREADPERSEC = "BytesReadPerSec";
	public static final String DB_ENT_HOST_PERF_STATS_KBWRITTENPERSEC = "BytesWrittenPerSec";
	public static final String DB_ENT_HOST_PERF_STATS_PERCENTBUSY = "PercentBusy";
	public static final String DB_ENT_HOST_PERF_STATS_AVGDISKQUEUELEN = "AvgDiskQueueLength";
	public static final String DB_ENT_HOST_PERF_STATS_TIME = "Time";
	
	//ent_disk_perf_stats
	public static final String DB_ENT_DISK_PERF_STATS  = "ent_disk_perf_stats";
	public static final String DB_ENT_DISK_PERF_STATS_ID = "Id";
	
	// ent_host_perf_net
	public static final String DB_ENT_HOST_PERF_NET  = "ent_host_perf_net";
	public static final String DB_ENT_HOST_PERF_NET_DEVICEID = "DeviceId";
	public static final String DB_ENT_HOST_PERF_NET_TIME = "Time";
	/**
	 * Besides Time, the net table declares separate GmtOffset, Day and Hour columns. InterfaceId
	 * is the only column here that names an interface.
	 */
	public static final String DB_ENT_HOST_PERF_NET_GMTOFFSET = "GmtOffset";
	public static final String DB_ENT_HOST_PERF_NET_DAY = "Day";
	public static final String DB_ENT_HOST_PERF_NET_HOUR = "Hour";
	public static final String DB_ENT_HOST_PERF_NET_SYSTEMLEVEL = "SystemLevel";
	public static final String DB_ENT_HOST_PERF_NET_INTERFACEID = "InterfaceId";
	public static final String DB_ENT_HOST_PERF_NET_BYTESINPERSEC = "BytesInPerSec";
	public static final String DB_ENT_HOST_PERF_NET_BYTESOUTPERSEC = "BytesOutPerSec";
	public static final String DB_ENT_HOST_PERF_NET_PACKETSINPERSEC = "PacketsInPerSec";
	public static final String DB_ENT_HOST_PERF_NET_PACKETSOUTPERSEC = "PacketsOutPerSec";
	public static final String DB_ENT_HOST_PERF_NET_NET_USAGE_IN_KBPS = "netUsage_in_kbps";

	//ent_host_perf_net_sum
	public static final String DB_ENT_HOST_PERF_NET_SUM = "ent_host_perf_net_sum";
	/**
	 * No column constant other than SummaryUnit is declared for the net sum table.
	 */
	public static final String DB_ENT_HOST_PERF_NET_SUM_SUMMARYUNIT = "SummaryUnit";	
	
	//vmware_sys_perf_stats
	public static final String DB_VMWARE_SYS_PERF_STATS = "vmware_sys_perf_stats";
	/**
	 * The sys group uses snake case for its metrics, sys_uptime and sys_heartbeats, but DeviceId
	 * and Time for its key columns.
	 */
	public static final String DB_VMWARE_SYS_PERF_STATS_UPTIME = "sys_uptime";
	public static final String DB_VMWARE_SYS_PERF_STATS_HEARTBEATS = "sys_heartbeats";
	public static final String DB_VMWARE_SYS_PERF_STATS_DEVICEID = "DeviceId";
	public static final String DB_VMWARE_SYS_PERF_STATS_TIME = "Time";
	
	//vmware_sum_sys_perf_stats
	public static final String DB_VMWARE_SUM_SYS_PERF_STATS = "vmware_sum_sys_perf_stats";
	public static final String DB_VMWARE_SUM_SYS_PERF_STATS_SUMMARYUNIT = "SummaryUnit";	
	
	//ent_host_disk_usage_current
	public static final String DB_ENT_HOST_DISK_USAGE_CURRENT = "ent_host_disk_usage_current";
	public static final String DB_ENT_HOST_DISK_USAGE_CURRENT_TIME = "Time";
	public static final String DB_ENT_HOST_DISK_USAGE_CURRENT_DEVICEID = "DeviceId";
	public static final String DB_ENT_HOST_DISK_USAGE_CURRENT_OS = "os";
	public static final String DB_ENT_HOST_DISK_USAGE_CURRENT_FILESYSTEMID = "FileSystemId";
	public static final String DB_ENT_HOST_DISK_USAGE_CURRENT_FREEMB = "FreeMB";
	public static final String DB_ENT_HOST_DISK_USAGE_CURRENT_TOTALMB = "TotalMB";
	public static final String DB_ENT_HOST_DISK_USAGE_CURRENT_USEDMB = "UsedMB";
	public static final String DB_ENT_HOST_DISK_USAGE_CURRENT_SPTYPE = "spType";
	
	/**
	 * Holds the two-letter text FS. It is declared between the two disk-usage groups, and unlike
	 * its neighbours its name begins DB_VALUE rather than naming a column.
	 */
	public static final String DB_VALUE_STRG_PATH_TYPE_FS = "FS";
	
	//ent_host_disk_usage
	public static final String DB_ENT_HOST_DISK_USAGE = "ent_host_disk_usage";
	public static final String DB_ENT_HOST_DISK_USAGE_TIME = "Time";
	public static final String DB_ENT_HOST_DISK_USAGE_DEVICEID = "DeviceId";
	public static final String DB_ENT_HOST_DISK_USAGE_SUMMARYUNIT = "SummaryUnit";
	public static final String DB_ENT_HOST_DISK_USAGE_FILESYSTEMID = "FileSystemId";
	public static final String DB_ENT_HOST_DISK_USAGE_FREEMB = "FreeMB";
	public static final String DB_ENT_HOST_DISK_USAGE_TOTALMB = "TotalMB";
	public static final String DB_ENT_HOST_DISK_USAGE_USEDMB = "UsedMB";
	public static final String DB_ENT_HOST_DISK_USAGE_SPTYPE = "spType";
	
	public static final String DB_GLOBAL_VALUE_SSP_ST_TREND_MINIMUM = "stdTrendMinimum";
	
	/**
	 * The lr_coeff group names nine columns: FieldValue, Intercept, Slope, three columns spelled
	 * EightyPer, NintyPer and HundredPer, and TableName, FieldName and SeriesName.
	 */
	public static final String DB_LR_COEFF = "lr_coeff";
	public static final String DB_LR_COEFF_FIELDVALUE = "FieldValue";
	public static final String DB_LR_COEFF_INTERCEPT = "Intercept";
	public static final String DB_LR_COEFF_SLOPE = "Slope";
	public static final String DB_LR_COEFF_EIGHTYPER = "EightyPer";
	public static final String DB_LR_COEFF_NINTYPER = "NintyPer";
	public static final String DB_LR_COEFF_HUNDREDPER = "HundredPer";
	public static final String DB_LR_COEFF_TABLENAME = "TableName";
	public static final String DB_LR_COEFF_FIELDNAME = "FieldName";
	public static final String DB_LR_COEFF_SERIESNAME = "SeriesName";
	
	// vmware_asset_host
	public static final String DB_VMWARE_ASSET_HOST = "vmware_asset_host";
	/**
	 * Host asset columns mix case: DeviceId and Time start with a capital, processor_type and
	 * product_vendor use snake case, and the rest are camel case. vendor and product_vendor are
	 * two separate column texts.
	 */
	public static final String DB_VMWARE_ASSET_HOST_DEVICEID = "DeviceId";	
	public static final String DB_VMWARE_ASSET_HOST_TIME = "Time";
	public static final String DB_VMWARE_ASSET_HOST_MODEL = "model";
	public static final String DB_VMWARE_ASSET_HOST_VENDOR = "vendor";
	public static final String DB_VMWARE_ASSET_HOST_UUID = "uuid";
	public static final String DB_VMWARE_ASSET_HOST_PROCESSOR_TYPE = "processor_type";
	public static final String DB_VMWARE_ASSET_HOST_FULL_NAME = "fullName";
	public static final String DB_VMWARE_ASSET_HOST_API_VERSION = "apiVersion";
	public static final String DB_VMWARE_ASSET_HOST_API_TYPE = "apiType";
	public static final String DB_VMWARE_ASSET_HOST_BUILD = "build";
	public static final String DB_VMWARE_ASSET_HOST_OS_TYPE = "osType";
	public static final String DB_VMWARE_ASSET_HOST_PRODUCT_LINE_ID = "productLineId";
	public static final String DB_VMWARE_ASSET_HOST_VERSION = "version";
	public static final String DB_VMWARE_ASSET_HOST_PRODUCT_VENDOR = "product_vendor";	
	
	public static final String DB_VMWARE_STATS_HOST_CURRENT = "vmware_stats_host_current";
	public static final String DB_VMWARE_STATS_HOST_CURRENT_DEVICEID = "DeviceId";
	public static final String DB_VMWARE_STATS_HOST_CURRENT_TIME = "Time";	
	public static final String DB_VMWARE_STATS_HOST_CURRENT_CPU_MHZ_AVERAGE = "cpu_mhz_average";
	/**
	 * The size columns carry their unit in the text, physical_mem_size_bytes and cpu_mhz_average,
	 * while the count columns end in _count.
	 */
	public static final String DB_VMWARE_STATS_HOST_CURRENT_MEM_PHYSICAL_SIZE_IN_BYTES = "physical_mem_size_bytes";
	public static final String DB_VMWARE_STATS_HOST_CURRENT_CPU_CORE_COUNT = "cpu_core_count";
	public static final String DB_VMWARE_STATS_HOST_CURRENT_CPU_PKG_COUNT = "cpu_pkg_count";
	public static final String DB_VMWARE_STATS_HOST_CURRENT_NIC_COUNT = "nic_count";
	public static final String DB_VMWARE_STATS_HOST_CURRENT_HBA_COUNT = "hba_count";
	public static final String DB_VMWARE_STATS_HOST_CURRENT_CPU_OVERALL_USAGE_MHZ = "cpu_overall_usage_mhz";
	/**
	 * The constant's name says MB, but the column text is mem_overall_usage with no unit, unlike
	 * the cpu usage column just above, which ends in _mhz.
	 */
	public static final String DB_VMWARE_STATS_HOST_CURRENT_MEM_OVERALL_USAGE_MB = "mem_overall_usage";
	public static final String DB_VMWARE_STATS_HOST_CURRENT_CONNECTION_STATE = "connection_state";
	public static final String DB_VMWARE_STATS_HOST_CURRENT_VM_COUNT = "vm_count";
	public static final String DB_VMWARE_STATS_HOST_CURRENT_VM_RUNNING_COUNT = "vm_running_count";
	public static final String DB_VMWARE_STATS_HOST_CURRENT_HBA_FC_COUNT = "hba_fc_count";
	public static final String DB_VMWARE_STATS_HOST_CURRENT_HBA_PSCSI_COUNT = "hba_pScsi_count";
	public static final String DB_VMWARE_STATS_HOST_CURRENT_HBA_ISCSI_COUNT = "hba_iScsi_count";
	
	/**
	 * Host, vm and datastore statistics each come as a current table with many column constants
	 * plus a history table, for which only its name and SummaryUnit are declared here. Each
	 * history table name is the current one without the _current suffix, as
	 * vmware_stats_host_current becomes vmware_stats_host.
	 */
	public static final String DB_VMWARE_STATS_HOST_HISTORY = "vmware_stats_host";
	public static final String DB_VMWARE_STATS_HOST_HISTORY_SUMMARY_UNIT = "SummaryUnit";

	// vmware_asset_vm
	public static final String DB_VMWARE_ASSET_VM = "vmware_asset_vm";
	public static final String DB_VMWARE_ASSET_VM_DEVICEID = "DeviceId";	
	public static final String DB_VMWARE_ASSET_VM_TIME = "Time";
	/**
	 * Spelled uuId here, but uuid in vmware_asset_host and vmware_vmfs. Java treats these as
	 * different strings, so a map key shared across these tables needs one chosen spelling.
	 */
	public static final String DB_VMWARE_ASSET_VM_UUID = "uuId";
	public static final String DB_VMWARE_ASSET_VM_NAME = "Name";
	public static final String DB_VMWARE_ASSET_VM_GUEST_NAME = "GuestName";
	public static final String DB_VMWARE_ASSET_VM_GUEST_ID = "GuestId";
	public static final String DB_VMWARE_ASSET_VM_GUEST_FAMILY = "GuestFamily";
	public static final String DB_VMWARE_ASSET_VM_GUEST_IPADDRESS = "GuestIpAddress";
	/**
	 * The DNS constant holds GuestHostName. SQL and stored rows carry that text.
	 */
	public static final String DB_VMWARE_ASSET_VM_GUEST_DNS_NAME = "GuestHostName";
		
	public static final String DB_VMWARE_ASSET_VM_LOCATION_ID = "LocationId";	
	public static final String DB_VMWARE_ASSET_VM_LAST_MODIFIED_TIME = "LastModifiedTime";
	public static final String DB_VMWARE_ASSET_VM_CONFIG_FILE_PATH = "ConfigFilePath";
	public static final String DB_VMWARE_ASSET_VM_LOG_DIRECTORY = "LogDirectory";
	public static final String DB_VMWARE_ASSET_VM_NETWORK_NAME = "NetworkName";
	
	public static final String DB_VMWARE_ASSET_VM_GUEST_VMWARETOOLS_VERSION = "guestVmWareToolsVersion";
	
	public static final String DB_VMWARE_STATS_VM_CURRENT = "vmware_stats_vm_current";
	public static final String DB_VMWARE_STATS_VM_CURRENT_DEVICEID = "DeviceId";
	public static final String DB_VMWARE_STATS_VM_CURRENT_TIME = "Time";
	
	/**
	 * Columns in the current vm table mix units into their names: CpuLimit_in_mhz and
	 * OverallCpuUsage_in_mhz state mhz and MemOverHead_in_bytes states bytes. MemLimit, MemSize,
	 * MemReservation and MemMaxUsage state no unit.
	 */
	public static final String DB_VMWARE_STATS_VM_CURRENT_GUEST_STATE = "GuestState";
	public static final String DB_VMWARE_STATS_VM_CURRENT_GUEST_MEM_USAGE = "GuestMemUsage";
	public static final String DB_VMWARE_STATS_VM_CURRENT_GUEST_MEM_USAGE_PERCENTAGE = "guestMemUsagePercentage";
	/**
	 * The constant's name says MB, but the column text is HostMemUsage, with no unit.
	 */
	public static final String DB_VMWARE_STATS_VM_CURRENT_HOST_MEM_USAGE_IN_MB = "HostMemUsage";
	public static final String DB_VMWARE_STATS_VM_CURRENT_CONNECTION_STATE = "ConnectionState";
	public static final String DB_VMWARE_STATS_VM_CURRENT_POWER_STATE = "PowerState";
	public static final String DB_VMWARE_STATS_VM_CURRENT_CPU_LIMIT_IN_MHZ = "CpuLimit_in_mhz";
	public static final String DB_VMWARE_STATS_VM_CURRENT_CPU_RESERVATION_IN_MHZ = "CpuReservation_in_mhz";
	public static final String DB_VMWARE_STATS_VM_CURRENT_NUMBER_ETHERNET_CARDS = "NumberOfEthernetCards";
	public static final String DB_VMWARE_STATS_VM_CURRENT_NUMBER_VIRTUAL_DISKS = "NumberOfVirtualDisks";
	public static final String DB_VMWARE_STATS_VM_CURRENT_BOOT_TIME = "BootTime";
	public static final String DB_VMWARE_STATS_VM_CURRENT_NUMBER_OF_CPU = "NumberOfCpu";
	public static final String DB_VMWARE_STATS_VM_CURRENT_CPU_MAX_USAGE_IN_MHZ = "CpuMaxUsage_in_mhz";
	public static final String DB_VMWARE_STATS_VM_CURRENT_OVERALL_CPU_USAGE_IN_MHZ = "OverallCpuUsage_in_mhz";	
	
	public static final String DB_VMWARE_STATS_VM_CURRENT_MEM_LIMIT = "MemLimit";
	public static final String DB_VMWARE_STATS_VM_CURRENT_MEM_SIZE= "MemSize";
	public static final String DB_VMWARE_STATS_VM_CURRENT_MEM_RESERVATION = "MemReservation";
	public static final String DB_VMWARE_STATS_VM_CURRENT_MEM_MAX_USAGE = "MemMaxUsage";
	public static final String DB_VMWARE_STATS_VM_CURRENT_MEM_OVERHEAD_USAGE = "MemOverHead_in_bytes";
	/**
	 * hostCpuUsage_in_mhz starts lower case, while most columns in this group start with a
	 * capital, and status is all lower case.
	 */
	public static final String DB_VMWARE_STATS_VM_CURRENT_HOST_CPU_USAGE_IN_MHZ = "hostCpuUsage_in_mhz";
	public static final String DB_VMWARE_STATS_VM_CURRENT_STATUS = "status";
	public static final String DB_VMWARE_STATS_VM_CURRENT_GUEST_VMWARETOOLS_STATUS = "GuestVmWareToolsStatus";
	
	public static final String DB_VMWARE_STATS_VM_HISTORY = "vmware_stats_vm";	
	public static final String DB_VMWARE_STATS_VM_HISTORY_SUMMARY_UNIT = "SummaryUnit";
	
	//vmware_vm_template
 	public static final String DB_VMWARE_VM_TEMPLATE = "vmware_vm_template";
 	
 	//vmware_asset_cluster
 	public static final String DB_VMWARE_VM_ASSET_CLUSTER = "vmware_asset_cluster";
 	
	/**
	 * Each current datastore row declares both a DeviceId and a dataStoreId column. The vmfs and
	 * nfs tables below use the same dataStoreId text, while vmware_datastore_to_san spells it
	 * DataStoreId.
	 */
	public static final String DB_VMWARE_DATASTORE_CURRENT = "vmware_datastore_current";
	public static final String DB_VMWARE_DATASTORE_CURRENT_DEVICEID = "DeviceId";
	public static final String DB_VMWARE_DATASTORE_CURRENT_TIME = "Time";	
	public static final String DB_VMWARE_DATASTORE_CURRENT_DATASTORE_ID = "dataStoreId";
	public static final String DB_VMWARE_DATASTORE_CURRENT_NAME = "name";
	public static final String DB_VMWARE_DATASTORE_CURRENT_URL = "url";
	public static final String DB_VMWARE_DATASTORE_CURRENT_TYPE = "type";
	/**
	 * The capacity, free space, maximum file size, used space and uncommitted columns of this
	 * table all end in _in_bytes.
	 */
	public static final String DB_VMWARE_DATASTORE_CURRENT_CAPACITY_IN_BYTES = "capacity_in_bytes";
	public static final String DB_VMWARE_DATASTORE_CURRENT_FREESPACE_IN_BYTES = "freeSpace_in_bytes";
	public static final String DB_VMWARE_DATASTORE_CURRENT_MAXFILESIZE_IN_BYTES = "maxFileSize_in_bytes";
	public static final String DB_VMWARE_DATASTORE_CURRENT_USEDSPACE_IN_BYTES = "usedSpace_in_bytes";
	public static final String DB_VMWARE_DATASTORE_CURRENT_UNCOMMITED = "uncommited_in_bytes";
		
	public static final String DB_VMWARE_DATASTORE_HISTORY = "vmware_datastore";
	public static final String DB_VMWARE_DATASTORE_HISTORY_SUMMARYUNIT = "SummaryUnit";

	public static final String DB_SAN_HBA_DETAILS = "san_hba_details" ;
	public static final String DB_SAN_HBA_DETAILS_DEVICEID = "DeviceId";
	public static final String DB_SAN_HBA_DETAILS_TIME = "Time";
	public static final String DB_SAN_HBA_DETAILS_NODEWWN = "NodeWwn"; 
	public static final String DB_SAN_HBA_DETAILS_DRVNAM  = "DrvNam";
	public static final String DB_SAN_HBA_DETAILS_MODEL   = "Model"; 
	public static final String DB_SAN_HBA_DETAILS_NPORTS  = "NPorts"; 

	public static final String DB_SAN_HBA_PORT_DETAILS = "san_hba_port_details" ;
	public static final String DB_SAN_HBA_PORT_DETAILS_DEVICEID = "DeviceId";
	public static final String DB_SAN_HBA_PORT_DETAILS_TIME = "Time";
	public static final String DB_SAN_HBA_PORT_DETAILS_HBA_WWN = "HbaWwn"; 
	public static final String DB_SAN_HBA_PORT_DETAILS_PORT_WWN = "PortWwn"; 
	public static final String DB_SAN_HBA_PORT_DETAILS_PORT_TYPE = "PortType"; 
	public static final String DB_SAN_HBA_PORT_DETAILS_PORT_SPEED = "PortSpeed"; 
	
	/**
	 * The storage array group uses abbreviated column texts, SerNum, Manufac and FwVer, that
	 * differ from the words in the constants' names.
	 */
	public static final String DB_SAN_STORAGE_ARRAY_DETAILS = "san_strg_array_details";
	public static final String DB_SAN_STORAGE_ARRAY_DETAILS_TIME = "Time";
	public static final String DB_SAN_STORAGE_ARRAY_DETAILS_DEVICEID = "DeviceId";
	public static final String DB_SAN_STORAGE_ARRAY_DETAILS_SERNUM = "SerNum";
	public static final String DB_SAN_STORAGE_ARRAY_DETAILS_MANUFACTURER = "Manufac";
	public static final String DB_SAN_STORAGE_ARRAY_DETAILS_MODEL = "Model";
	public static final String DB_SAN_STORAGE_ARRAY_DETAILS_FWREV= "FwVer";
	
	/**
	 * The vmfs table spells its capacity column Capacity_in_bytes with a capital C, unlike
	 * capacity_in_bytes in vmware_datastore_current.
	 */
	public static final String DB_VMWARE_VMFS = "vmware_vmfs";	
	public static final String DB_VMWARE_VMFS_DATASTORE_ID = "dataStoreId";
	public static final String DB_VMWARE_VMFS_NAME = "Name";
	public static final String DB_VMWARE_VMFS_TYPE = "Type";
	public static final String DB_VMWARE_VMFS_UUID = "uuid";
	public static final String DB_VMWARE_VMFS_CAPACITY_IN_BYTES = "Capacity_in_bytes";
	public static final String DB_VMWARE_VMFS_BLOCK_SIZE_IN_BYTES = "blockSize_in_bytes";
	public static final String DB_VMWARE_VMFS_MAX_BLOCKS = "maxBlocks";
	public static final String DB_VMWARE_VMFS_MAJOR_VERSION = "majorVersion";
	public static final String DB_VMWARE_VMFS_VERSION = "version";

	public static final String DB_VMWARE_NFS = "vmware_nfs";	
	public static final String DB_VMWARE_NFS_DATASTORE_ID = "dataStoreId";	
	public static final String DB_VMWARE_NFS_TYPE = "Type";
	/**
	 * Holds url, the same text as DB_VMWARE_DATASTORE_CURRENT_URL, although the constant's name
	 * ends in UUID.
	 */
	public static final String DB_VMWARE_NFS_UUID = "url";
	public static final String DB_VMWARE_NFS_REMOTE_HOST_IP_ADDRESS = "remoteHostIpAddress";
	public static final String DB_VMWARE_NFS_REMOTE_HOST_ID = "remoteHostId";
	public static final String DB_VMWARE_NFS_REMOTE_HOST_PATH = "remotePath";
	/**
	 * The column text fkVolumeid ends in a lower-case id. The vmware_nfs_volume_info group
	 * declares its own id column as the bare text id.
	 */
	public static final String DB_VMWARE_NFS_FK_VOLUME_ID = "fkVolumeid";
	
	/**
	 * The volume info table's address column has the same text, remoteHostIpAddress, as the nfs
	 * table's. Any SQL statement naming both tables must qualify that column with its table.
	 */
	public static final String DB_VMWARE_NFS_VOLUME_INFO = "vmware_nfs_volume_info";
	public static final String DB_VMWARE_NFS_VOLUME_INFO_ID = "id";
	public static final String DB_VMWARE_NFS_VOLUME_INFO_VOLUME_NAME = "volumeName";
	public static final String DB_VMWARE_NFS_VOLUME_INFO_IP_ADDRESS = "remoteHostIpAddress";
	
	public static final String DB_VMWARE_VM_RDM_MAPPING = "vmware_vm_rdm_mapping";
	
	/**
	 * Column constants for this table cover adapter, switch, LUN and storage-array fields. LunId
	 * here starts with a capital L, while netapp_lun_map spells it lunId.
	 */
	public static final String DB_VMWARE_DATASTORE_TO_SAN = "vmware_datastore_to_san";
	public static final String DB_VMWARE_DATASTORE_TO_SAN_DEVICEID = "DeviceId";
	public static final String DB_VMWARE_DATASTORE_TO_SAN_TIME = "Time";
	public static final String DB_VMWARE_DATASTORE_TO_SAN_DATASTORE_ID= "DataStoreId";
	public static final String DB_VMWARE_DATASTORE_TO_SAN_VM_COUNT = "VmCount";
	public static final String DB_VMWARE_DATASTORE_TO_SAN_PORTWWN= "PortWwn";
	public static final String DB_VMWARE_DATASTORE_TO_SAN_LUN_IDENT = "LunId";
	public static final String DB_VMWARE_DATASTORE_TO_SAN_ADAPTER_ALIAS= "AdapterAlias";
	public static final String DB_VMWARE_DATASTORE_TO_SAN_LUN_NAME = "LunName";
	public static final String DB_VMWARE_DATASTORE_TO_SAN_LUN_SIZE = "LunSize";
	public static final String DB_VMWARE_DATASTORE_TO_SAN_STRG_ARRAY_NAME = "StrgArrayName";
	public static final String DB_VMWARE_DATASTORE_TO_SAN_ADAPTER_TO_SWITCH = "AdapterToSwitchPort";
	public static final String DB_VMWARE_DATASTORE_TO_SAN_SWITCH_VENDOR = "SwitchVendor";
	public static final String DB_VMWARE_DATASTORE_TO_SAN_SWITCH_MODEL = "SwitchModel";
	public static final String DB_VMWARE_DATASTORE_TO_SAN_SWITCH_LOG_NAME = "SwitchLogicalName";
	
	public static final String DB_VMWARE_DATASTORE_TO_SAN_PROTOCOL= "Protocol";
	public static final String DB_VMWARE_DATASTORE_TO_SAN_STRG_ARRAY_ID = "ArrayId";
	/**
	 * Not Monitored and Unable to Locate are data values containing spaces, not column names. In
	 * SQL they belong in quoted literals or bound parameters.
	 */
	public static final String STRG_ARRAY_NOT_MONITORED = "Not Monitored";
    public static final String STRG_ARRAY_AMBIGUITY = "Unable to Locate"; 


	/**
	 * The SCSI mapping group pairs host-side columns (HostInitiator, PortId, OsDeviceName and the
	 * ScsiBus, ScsiTarget and ScsiLun triple) with the array-side ArrayNodeWwn, ArrayPortWwn,
	 * ArrayLun and ArrayLuid columns.
	 */
	public static final String DB_ENT_SCSI_DISK_MAPPINGS = "ent_scsi_disk_mappings";		
	public static final String DB_ENT_SCSI_DISK_MAPPINGS_DEVICEID = "DeviceId";
	public static final String DB_ENT_SCSI_DISK_MAPPINGS_TIME = "Time";
	public static final String DB_ENT_SCSI_DISK_MAPPINGS_HOSTINITIATOR = "HostInitiator";
	public static final String DB_ENT_SCSI_DISK_MAPPINGS_PORTID = "PortId";
	public static final String DB_ENT_SCSI_DISK_MAPPINGS_OSDEVICENAME = "OsDeviceName";
	public static final String DB_ENT_SCSI_DISK_MAPPINGS_SCSIBUS = "ScsiBus";
	public static final String DB_ENT_SCSI_DISK_MAPPINGS_SCSILUN = "ScsiLun";
	public static final String DB_ENT_SCSI_DISK_MAPPINGS_SCSITARGET = "ScsiTarget";
	public static final String DB_ENT_SCSI_DISK_MAPPINGS_ARRAYNODEWWN = "ArrayNodeWwn";
	public static final String DB_ENT_SCSI_DISK_MAPPINGS_ARRAYPORTWWN = "ArrayPortWwn";
	public static final String DB_ENT_SCSI_DISK_MAPPINGS_ARRAYLUN = "ArrayLun";
	public static final String DB_ENT_SCSI_DISK_MAPPINGS_ARRAYLUID = "ArrayLuid";
	public static final String DB_ENT_SCSI_DISK_MAPPINGS_DISKTYPE = "DiskType";
	/**
	 * Parameters is the same column text as DB_DEVICES_PARAMETERS in the devices table.
	 */
	public static final String DB_ENT_SCSI_DISK_MAPPINGS_PARAMETERS = "Parameters";
	public static final String DB_ENT_SCSI_DISK_MAPPINGS_LUN_SIZE = "LunSize";
	public static final String DB_ENT_SCSI_DISK_MAPPINGS_ARRAY_VENDOR= "ArrayVendor";
	public static final String DB_ENT_SCSI_DISK_MAPPINGS_DISKNAME = "DiskName";

	/**
	 * Holds the upper-case text NFS, while the table names above use lower-case nfs. String.equals
	 * does not treat the two as equal, so equalsIgnoreCase is needed to match one against the
	 * other.
	 */
	public static final String STR_INTERFACE_TYPE_NFS = "NFS";
	
	
	/**
	 * The tt_cim tables share DeviceId and Time as column texts. This table adds StorageId,
	 * InstanceID and iSCSIName, and its InstanceID text also appears in
	 * tt_cim_authorized_privilege.
	 */
	public static final String DB_TT_CIM_STORAGE_HARDWAREID = "tt_cim_storage_hardwareid";
	public static final String DB_TT_CIM_STORAGE_HARDWAREID_DEVICEID = "DeviceId";
	public static final String DB_TT_CIM_STORAGE_HARDWAREID_STORAGE_ID = "StorageId";
	public static final String DB_TT_CIM_STORAGE_HARDWAREID_INSTANCE_ID = "InstanceID";
	public static final String DB_TT_CIM_STORAGE_HARDWAREID_TIME = "Time";
	public static final String DB_TT_CIM_STORAGE_HARDWAREID_ISCSI_NAME = "iSCSIName";

	
	public static final String DB_SAN_LUN_PARTITION_DETAILS = "san_lun_partition_details"; 
	public static final String DB_SAN_LUN_PARTITION_DETAILS_TIME = "Time";
	public static final String DB_SAN_LUN_PARTITION_DETAILS_DEVICE_ID = "DeviceId";
	public static final String DB_SAN_LUN_PARTITION_DETAILS_LUN_ID = "LunId";
	
	public static final String DB_SAN_LUN_PARTITION_DETAILS_PARTITION_ID = "PartitionId";
	/**
	 * The alias table declares AliasName and Member but no DeviceId or Time column constant,
	 * unlike most tables here.
	 */
	public static final String DB_SAN_ALIAS_DETAILS = "san_alias_details";
	public static final String DB_SAN_ALIAS_DETAILS_ALIAS_NAME = "AliasName";
	public static final String DB_SAN_ALIAS_DETAILS_MEMBER  = "Member";
	
	
	//san_interconnect_element
	public static final String DB_SAN_INTERCONNECT_ELEMENT = "san_interconnect_element";
	public static final String DB_SAN_INTERCONNECT_ELEMENT_LOGICAL_NAME = "LogicalName";
	public static final String DB_SAN_INTERCONNECT_ELEMENT_VENDOR_NAME = "VendorName";
	public static final String DB_SAN_INTERCONNECT_ELEMENT_MODEL = "Model";
	public static final String DB_SAN_INTERCONNECT_ELEMENT_NODE_WWN = "NodeWWN";
	
	/**
	 * Attached port elements get start and end WWN columns. The end column text, EndPortWwn,
	 * includes Port, while the start one, StartWwn, does not.
	 */
	public static final String DB_SAN_ATTACHED_PORT_ELEMENT = "san_attached_port_element";
	public static final String DB_SAN_ATTACHED_PORT_ELEMENT_START_WWN = "StartWwn";
	public static final String DB_SAN_ATTACHED_PORT_ELEMENT_END_WWN = "EndPortWwn";
	
	
	public static final String DB_SAN_PORT_ELEMENT ="san_port_element";
	public static final String DB_SAN_PORT_ELEMENT_PORT_NAME = "PortName";
	public static final String DB_SAN_PORT_ELEMENT_INTERCONNECT_WWN = "InterconnectWWN";
	public static final String DB_SAN_PORT_ELEMENT_PHYSICAL_PORT = "PhysicalPort";
 	/**
 	 * netapp_lun_map and netapp_lun_info both declare a path column with the same lower-case text,
 	 * so a query naming both tables must qualify it.
 	 */
 	public static final String DB_NA_LUN_MAP = "netapp_lun_map" ;

 	public static final String DB_NA_LUN_MAP_DEVICEID = "DeviceId";
 	public static final String DB_NA_LUN_MAP_TIME = "Time"; 
 	public static final String DB_NA_LUN_MAP_PATH = "path";
 	public static final String DB_NA_LUN_MAP_IGROUP_NAME = "iGroupName";
 	public static final String DB_NA_LUN_MAP_LUN_ID = "lunId";
 	
 	public static final String DB_NA_LUN_INFO = "netapp_lun_info";
 	public static final String DB_NA_LUN_INFO_DEVICEID = "DeviceId";
 	public static final String DB_NA_LUN_INFO_PATH = "path";
 	public static final String DB_NA_LUN_INFO_SIZE = "size";
 	public static final String DB_NA_LUN_INFO_SPACE_RESERVED = "space_reserved";
 	/**
 	 * The ONLINE constant's column text is state, the same text as DB_VMWARE_MEM_PERF_STATS_STATE.
 	 */
 	public static final String DB_NA_LUN_INFO_ONLINE = "state";
 	public static final String DB_NA_LUN_INFO_READ_ONLY = "readOnly";
 	public static final String DB_NA_LUN_INFO_IS_MAPPED = "isMapped";
 	public static final String DB_NA_LUN_INFO_BACKING_SNAPSHOT_PATH = "backingSnapshotPath";
 	public static final String DB_NA_LUN_INFO_SHARE_STATE = "shareState";
 	public static final String DB_NA_LUN_INFO_UUID = "uuid";
 	
 	/**
 	 * The igroup name column is igroupName here but iGroupName in netapp_lun_map. Java string
 	 * comparison treats these as different.
 	 */
 	public static final String DB_NA_IGROUP_INITIATORS_INFO_TABLE = "netapp_igroup_initiators_info"; 
 	public static final String DB_NA_IGROUP_INITIATORS_INFO_DEVICEID = "DeviceId"; 
 	public static final String DB_NA_IGROUP_INITIATORS_INFO_TIME = "Time";
 	public static final String DB_NA_IGROUP_INITIATORS_INFO_IGROUP_NAME = "igroupName";
 	public static final String DB_NA_IGROUP_INITIATORS_INFO_INITIATOR_NAME = "initiatorName";
 	
 	/**
 	 * Both this table and tt_cim_storage_volume have a CimDeviceID column alongside DeviceId. The
 	 * two texts differ by the Cim prefix and the final capital D, so the constants keep them
 	 * apart.
 	 */
 	public static final String DB_TT_CIM_SCSIPROTOCOL_CONTROLLER = "tt_cim_scsiprotocol_controller";  
 	public static final String DB_TT_CIM_SCSIPROTOCOL_CONTROLLER_DEVICE_ID = "DeviceId";
 	public static final String DB_TT_CIM_SCSIPROTOCOL_CONTROLLER_CIM_DEVICE_ID = "CimDeviceID";
 	public static final String DB_TT_CIM_SCSIPROTOCOL_CONTROLLER_TIME = "Time";
 	
 	
 	public static final String DB_TT_CIM_TIME="tt_cim_time";
 	public static final String DB_TT_CIM_TIME_DEVICE_ID = "DeviceId";
 	public static final String DB_TT_CIM_TIME_TIME = "Time";
 	/**
 	 * tt_cim_time declares a Type column with a capital T, unlike the lower-case type of the
 	 * relationships and datastore tables.
 	 */
 	public static final String DB_TT_CIM_TIME_TYPE = "Type";
 	
 	
 	/**
 	 * Three tt_cim tables (protocol controller for unit, authorized target and authorized subject)
 	 * each declare Role and ResultRole columns with the same texts.
 	 */
 	public static final String DB_TT_CIM_PROTOCOL_CONTROLLER_FOR_UNIT = "tt_cim_protocol_controller_for_unit";
 	public static final String DB_TT_CIM_PROTOCOL_CONTROLLER_FOR_UNIT_DEVICE_NUMBER = "DeviceNumber";
 	public static final String DB_TT_CIM_PROTOCOL_CONTROLLER_FOR_UNIT_ROLE = "Role";
 	public static final String DB_TT_CIM_PROTOCOL_CONTROLLER_FOR_UNIT_TIME = "Time";
 	public static final String DB_TT_CIM_PROTOCOL_CONTROLLER_FOR_UNIT_DEVICE_ID = "DeviceId";
 	public static final String DB_TT_CIM_PROTOCOL_CONTROLLER_FOR_UNIT_RESULT_ROLE = "ResultRole";
 	
 	public static final String DB_TT_CIM_AUTHORIZED_TARGET = "tt_cim_authorized_target"; 
 	public static final String DB_TT_CIM_AUTHORIZED_TARGET_ROLE = "Role";
 	public static final String DB_TT_CIM_AUTHORIZED_TARGET_TIME = "Time";
 	public static final String DB_TT_CIM_AUTHORIZED_TARGET_DEVICE_ID = "DeviceId";
 	public static final String DB_TT_CIM_AUTHORIZED_TARGET_RESULT_ROLE = "ResultRole"; 
 	
 	public static final String DB_TT_CIM_AUTHORIZED_PRIVILEGE= "tt_cim_authorized_privilege";
 	public static final String DB_TT_CIM_AUTHORIZED_PRIVILEGE_DEVICE_ID = "DeviceId"; 
 	public static final String DB_TT_CIM_AUTHORIZED_PRIVILEGE_TIME = "Time";
 	public static final String DB_TT_CIM_AUTHORIZED_PRIVILEGE_INSTANCE_ID = "InstanceID";
 	
 	public static final String DB_TT_CIM_AUTHORIZED_SUBJECT = "tt_cim_authorized_subject";
 	public static final String DB_TT_CIM_AUTHORIZED_SUBJECT_ROLE = "Role";
 	public static final String DB_TT_CIM_AUTHORIZED_SUBJECT_TIME = "Time";
 	public static final String DB_TT_CIM_AUTHORIZED_SUBJECT_DEVICE_ID = "DeviceId";
 	public static final String DB_TT_CIM_AUTHORIZED_SUBJECT_RESULT_ROLE = "ResultRole";
 	
 	public static final String DB_TT_CIM_STORAGE_VOLUME= "tt_cim_storage_volume";
 	public static final String DB_TT_CIM_STORAGE_VOLUME_ELEMENT_NAME = "ElementName";
 	public static final String DB_TT_CIM_STORAGE_VOLUME_DEVICE_ID = "DeviceId";
 	public static final String DB_TT_CIM_STORAGE_VOLUME_TIME = "Time";
 	public static final String DB_TT_CIM_STORAGE_VOLUME_CIM_DEVICE_ID = "CimDeviceID";
 	public static final String DB_TT_CIM_STORAGE_VOLUME_BLOCK_SIZE = "BlockSize";
 	public static final String DB_TT_CIM_STORAGE_VOLUME_CONSUMABLE_BLOCKS = "ConsumableBlocks";
 	public static final String DB_TT_CIM_STORAGE_VOLUME_NAME = "Name";
	
	/**
	 * The push table and the push history table below share the texts deviceId, id,
	 * asTimeScheduled, asName, status, type and pushName. Only the push table has asOverride, and
	 * only the history table has prevVersion and moduleType.
	 */
	public static final String AGENT_PUSH_TABLE = "sp_agent_push";
	
	public static final String AS_PUSH_DEVICE_ID = "deviceId";
	public static final String AS_PUSH_ID = "id";
	public static final String AS_PUSH_TIME = "asTimeScheduled";
	public static final String AS_PUSH_PARAM_NAME = "asName";
	public static final String AS_PUSH_OVERRIDE = "asOverride";
	public static final String AS_PUSH_STATUS = "status";
	public static final String AS_PUSH_TYPE = "type";
	public static final String AS_PUSH_PUSHNAME = "pushName";
	
	public static final String SP_AGENT_PUSHHISTORY ="sp_agent_pushhistory";
	
	public static final String SP_AGENT_PUSHHISTORY_PUSHNAME = "pushName";
	public static final String SP_AGENT_PUSHHISTORY_DEVICEID = "deviceId";
	public static final String SP_AGENT_PUSHHISTORY_TIME = "asTimeScheduled";
	public static final String SP_AGENT_PUSHHISTORY_NAME = "asName";
	public static final String SP_AGENT_PUSHHISTORY_STATUS = "status";
	public static final String SP_AGENT_PUSHHISTORY_PUSHID = "id";
	public static final String SP_AGENT_PUSHHISTORY_PUSHTYPE = "type";
	public static final String SP_AGENT_PUSHHISTORY_PREVVERSION = "prevVersion";
	public static final String SP_AGENT_PUSHHISTORY_MODULETYPE = "moduleType";
	
	
	

	
	/**
	 * sys_agent_modstatus and sys_config_module each have a name column, spelled name in the first
	 * and scName in the second, with versionId and scModuleId as their other declared columns.
	 */
	public static final String SYS_AGENT_MODSTATUS = "sys_agent_modstatus";
	public static final String SYS_AGENT_MODSTATUS_NAME = "name";
	public static final String SYS_AGENT_MODSTATUS_VERSIONID = "versionId";

	public static final String SC_MODULE = "sys_config_module";
	public static final String SC_MODULE_ID = "scModuleId";
	public static final String SC_MODULE_NAME = "scName";
	
	
	public static final String SP_AGENT_VALUES ="sp_agent_values";
	
	public static final String SP_AGENT_VALUES_DEVICEID = "deviceId";
	public static final String SP_AGENT_VALUES_PARAMID = "paramId";
	public static final String SP_AGENT_VALUES_DEVICE_VALUE = "deviceValue";
	

	
	//vmware_events
	public static final String DB_VMWARE_EVENTS = "vmware_events";
	public static final String DB_VMWARE_EVENTS_DEVICEID = "deviceId";
	public static final String DB_VMWARE_EVENTS_TIME = "Time";
	public static final String DB_VMWARE_EVENTS_KEY_ID = "keyId";
	public static final String DB_VMWARE_EVENTS_CREATE_TIME = "createTime";
	public static final String DB_VMWARE_EVENTS_MESSAGE = "message";
	public static final String DB_VMWARE_EVENTS_USERNAME = "userName";
	public static final String DB_VMWARE_EVENTS_DATACENTER = "dataCenter";
	public static final String DB_VMWARE_EVENTS_COMPUTE_RESOURCE = "computeResource";
	public static final String DB_VMWARE_EVENTS_VIRTUALMACHINE = "virtualMachine";
	
	
	/**
	 * The resource pool group declares owner and isVmConfig columns. EXPANDIBLE_YES holds YES in
	 * upper case, so comparisons against stored text must match that case or use equalsIgnoreCase.
	 */
	public static final String DB_VMWARE_RES_POOLS = "vmware_resPools";
	
	public static final String DB_VMWARE_RES_POOLS_OWNER = "owner";
	public static final String DB_VMWARE_RES_POOLS_EXPANDIBLE_YES = "YES";
	public static final String DB_VMWARE_RES_POOLS_IS_VM_CONFIG = "isVmConfig";
	
	/**
	 * hba_attributes follows the san_hba_details layout under different column texts: hbaWWN for
	 * NodeWwn, driverName for DrvNam and numPorts for NPorts, while DeviceId, Time and Model
	 * match. Code moving rows between the two tables cannot reuse one set of column names.
	 */
	public static final String DB_HBA_ATTRIBUTES = "hba_attributes";
	public static final String DB_HBA_ATTRIBUTES_DEVICEID = "DeviceId";
	public static final String DB_HBA_ATTRIBUTES_TIME = "Time";
	public static final String DB_HBA_ATTRIBUTES_NODEWWN = "hbaWWN"; 
	public static final String DB_HBA_ATTRIBUTES_DRVNAM  = "driverName";
	public static final String DB_HBA_ATTRIBUTES_MODEL   = "Model"; 
	public static final String DB_HBA_ATTRIBUTES_NPORTS  = "numPorts";

	/**
	 * hba_port_attributes uses exactly the column texts of san_hba_port_details (DeviceId, Time,
	 * HbaWwn, PortWwn, PortType and PortSpeed), so only the table name tells their rows apart.
	 */
	public static final String DB_HBA_PORT_ATTRIBUTES = "hba_port_attributes" ;
	public static final String DB_HBA_PORT_ATTRIBUTES_DEVICEID = "DeviceId";
	public static final String DB_HBA_PORT_ATTRIBUTES_TIME = "Time";
	public static final String DB_HBA_PORT_ATTRIBUTES_HBA_WWN = "HbaWwn"; 
	public static final String DB_HBA_PORT_ATTRIBUTES_PORT_WWN = "PortWwn"; 
	public static final String DB_HBA_PORT_ATTRIBUTES_PORT_TYPE = "PortType"; 
	public static final String DB_HBA_PORT_ATTRIBUTES_PORT_SPEED = "PortSpeed"; 
	
	public static final String DB_VMWARE_VM_SNAPSHOTS = "vmware_vm_snapshots" ;
	
	/**
	 * device_to_hostidentity declares deviceId and hostIdentity, both starting lower case, unlike
	 * DeviceId in most tables above.
	 */
	public static final String DB_DEVICE_HOSTIDENTITY = "device_to_hostidentity";
	public static final String DB_DEVICE_HOSTIDENTITY_DEVICEID = "deviceId";
	public static final String DB_DEVICE_HOSTIDENTITY_HOSTIDENTITY = "hostIdentity";
}
