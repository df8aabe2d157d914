/*
 * Declares the shared vocabulary for collecting virtualization data as a constant interface. It
 * holds time-unit conversions, the string keys under which each collected field is stored, VMware
 * performance counter names, short class-information names and the fully qualified names of
 * data-object classes. Every field is implicitly public static final and set by a constant
 * expression, so the compiler copies each value into every class that reads it; after changing a
 * value, recompile those classes too. Implementing the interface brings all names into scope
 * unqualified. Only the time constants refer to one another, and many string values repeat across
 * groups.
 */
package data.sys.virtual;

/**
 * Class to hold constants used in virtulization
 *
 */
public interface VirtualDataConstants {

    /**
     * Base of the millisecond chain below. Each larger unit is built from the one before it, so
     * changing this value rescales all four.
     */
    public final static long TIME_MS_PER_SECOND = 1000L;
    /**
     * 60 × 1,000 = 60,000 ms. It is declared long and built from a long, so any product taken from
     * it stays in 64-bit arithmetic.
     */
    public final static long TIME_MS_PER_MIN = 60L * TIME_MS_PER_SECOND;
    /**
     * 60 × 60,000 = 3,600,000 ms.
     */
    public final static long TIME_MS_PER_HOUR = 60L * TIME_MS_PER_MIN;
    /**
     * 24 × 3,600,000 = 86,400,000 ms. That still fits in an int, but a product such as 30 × this
     * value is 2,592,000,000, past Integer.MAX_VALUE (2,147,483,647). Because the constant is
     * long, that product is computed as long and does not wrap.
     */
    public final static long TIME_MS_PER_DAY = 24L * TIME_MS_PER_HOUR;

    /**
     * This seconds chain is separate from the millisecond chain, and mixing the two is off by a
     * factor of 1,000: TIME_SECONDS_PER_MIN is 60 while TIME_MS_PER_MIN is 60,000.
     */
    public final static long TIME_SECONDS_PER_MIN = 60L;
    /**
     * 60 × 60 = 3,600 seconds.
     */
    public final static long TIME_SECONDS_PER_HOUR = 60L * TIME_SECONDS_PER_MIN;
    /**
     * 24 × 3,600 = 86,400 seconds.
     */
    public final static long TIME_SECONDS_PER_DAY = 24L * TIME_SECONDS_PER_HOUR;
    /**
     * A fixed 30-day month, 30 × 86,400 = 2,592,000 seconds, not a calendar month. A 31-day month
     * is 2,678,400 seconds, which is 86,400 more than this value.
     */
    public final static long TIME_SECONDS_PER_MONTH = 30L * TIME_SECONDS_PER_DAY;

    // VMware constants start
    public final static String VIRTUAL_HOST_SYSTEM_TYPE = "HostSystem";

    // VMWARE VC Discovery Constants
    public final static String VMWARE_DISC_VC_FULL_NAME = "fullName";
    /**
     * Keys for the product description of a discovered server. The same strings come back in the
     * host asset group (fullName, apiVersion, apiType, build, osType, productLineId, version), so
     * one map serves both groups' keys. The exception is the vendor entry, "vendor" here and
     * "product_vendor" there.
     */
    public final static String VMWARE_DISC_VC_API_VERSION = "apiVersion";
    public final static String VMWARE_DISC_VC_API_TYPE = "apiType";
    public final static String VMWARE_DISC_VC_BUILD = "build";
    public final static String VMWARE_DISC_VC_OS_TYPE = "osType";
    public final static String VMWARE_DISC_VC_PRODUCT_ID = "productLineId";
    /**
     * "vendor" is also the value of VMWARE_HOST_HW_SYS_VENDOR, so in one map those two fields
     * would overwrite each other.
     */
    public final static String VMWARE_DISC_VC_VENDOR = "vendor";
    public final static String VMWARE_DISC_VC_VERSION = "version";
    /**
     * The key keeps its "m_" prefix. String keys must match character for character and case for
     * case, so a lookup has to use this exact string.
     */
    public final static String VMWARE_GATHER_TIME = "m_GatherTime";
    public final static String VMWARE_VM_DATA_FLAG = "vmDataFlag";
    /**
     * Device-level keys without a VMware prefix in their names. "deviceName" is also the value of
     * VMWARE_VM_RDM_DEVICE_NAME.
     */
    public final static String DEVICE_NAME = "deviceName";
    public final static String DEVICE_IPADDRESS = "deviceIP";
    public final static String DEVICE_ADDITIONAL_INFO = "additionalInfo";
    

    // VMWARE Host Properties Constants
    public final static String VMWARE_HOST_HOST_NAME = "hostName";
    /**
     * "uuid" is shared with VMWARE_VM_UUID, VMWARE_VIRTUAL_MACHINE_DISK_INFO_UUID and
     * VMWARE_VMFS_VOLUMES_UUID, so the same string names a field in four kinds of record.
     */
    public final static String VMWARE_HOST_UUID = "uuid";
    public final static String VMWARE_HOST_HW_SYS_MODEL = "model";
    public final static String VMWARE_HOST_HW_SYS_VENDOR = "vendor";
    /**
     * Hardware keys are snake_case, unlike the camelCase status keys that start at
     * VMWARE_HOST_STATUS_MAINTENANCE_MODE. A key written by hand must follow the spelling of its
     * own constant.
     */
    public final static String VMWARE_HOST_HW_PROCESSOR_TYPE = "processor_type";
    public final static String VMWARE_HOST_HW_CPU_MHZ_AVERAGE = "cpu_mhz_average";
    /**
     * This key is in bytes, while VMWARE_HOST_HW_MEM_OVERALL_USAGE_MB further down is in megabytes
     * by its string, so the two memory keys use different units.
     */
    public final static String VMWARE_HOST_HW_MEM_PHYSICAL_SIZE_IN_BYTES = "physical_mem_size_bytes";
    /**
     * "cpu_core_count" is also the value of VMWARE_CLUSTER_CPU_CORE_COUNT.
     */
    public final static String VMWARE_HOST_HW_CPU_CORE_COUNT = "cpu_core_count";
    public final static String VMWARE_HOST_HW_CPU_PKG_COUNT = "cpu_pkg_count";
    public final static String VMWARE_HOST_HW_NIC_COUNT = "nic_count";
    public final static String VMWARE_HOST_HW_HBA_COUNT = "hba_count";
    public final static String VMWARE_HOST_VM_COUNT = "vm_count";
    public final static String VMWARE_HOST_VM_RUNNING_COUNT = "vm_running_count";
    public final static String VMWARE_HOST_HW_HBA_FC_COUNT = "hba_fc_count";
    /**
     * The mixed case inside "hba_pScsi_count" and "hba_iScsi_count" is part of the key and must be
     * matched exactly.
     */
    public final static String VMWARE_HOST_HW_HBA_PSCSI_COUNT = "hba_pScsi_count";
    public final static String VMWARE_HOST_HW_HBA_ISCSI_COUNT = "hba_iScsi_count";
    public final static String VMWARE_HOST_STATUS_MAINTENANCE_MODE = "maintenanceMode";
    /**
     * "connectionState" is also the value of VMWARE_VM_SUMMARY_CONNECTION_STATE. It differs from
     * VMWARE_HOST_HW_CONNECTION_STATE ("connection_state"), so the two host constants address
     * different entries.
     */
    public final static String VMWARE_HOST_STATUS_CONNECTION_STATE = "connectionState";
    public final static String VMWARE_HOST_STATUS_CONFIG_STATUS = "configStatus";
    public final static String VMWARE_HOST_STATUS_HEALTH_STATUS = "healthStatus";
    public final static String VMWARE_HOST_STATUS_CONFIG_ISSUE = "configIssue";
    /**
     * "powerStatus" differs from the VM summary's "powerState" in its last letters, so those two
     * keys never collide.
     */
    public final static String VMWARE_HOST_STATUS_POWER_STATUS = "powerStatus";
    public final static String VMWARE_HOST_STATUS_GUEST_VMWARE_TOOLS_STATE = "guestVmwareToolsState";
    /**
     * "guestState" equals VMWARE_VM_GUEST_STATE.
     */
    public final static String VMWARE_HOST_STATUS_GUEST_STATE = "guestState";
    /**
     * "status" equals VMWARE_VM_SUMMARY_STATUS.
     */
    public final static String VMWARE_HOST_STATUS_STATUS = "status";
    public final static String VMWARE_HOST_STATUS_STATUS_DESCRIPTION = "statusDescription";
    /**
     * Unlike the keys above, the four colour strings are status values, not field names. They are
     * lowercase, the spelling vSphere uses for managed-entity status, and String.equals is
     * case-sensitive, so "Red" would not match.
     */
    public final static String VMWARE_HOST_STATUS_VALUE_RED = "red";
    public final static String VMWARE_HOST_STATUS_VALUE_YELLOW = "yellow";
    public final static String VMWARE_HOST_STATUS_VALUE_GREEN = "green";
    public final static String VMWARE_HOST_STATUS_VALUE_GRAY = "gray";
    /**
     * A dotted property path rather than a flat key. It names the guestState property inside a
     * virtual machine's guest object, in the path form that vSphere property retrieval uses.
     */
    public final static String VMWARE_HOST_VM_GUEST_RUNNING_PROPERTY = "guest.guestState";
    /**
     * A state value rather than a key; any comparison against it is case-sensitive.
     */
    public final static String VMWARE_HOST_VM_GUEST_RUNNING = "poweredOn";
    /**
     * Units are part of the strings: CPU usage in MHz, memory usage in MB.
     */
    public final static String VMWARE_HOST_HW_CPU_OVERALL_USAGE_MHZ = "cpu_overall_usage_mhz";
    public final static String VMWARE_HOST_HW_MEM_OVERALL_USAGE_MB = "mem_overall_usage_mb";
    public final static String VMWARE_HOST_HW_CONNECTION_STATE = "connection_state";

    /**
     * A timestamp key separate from VMWARE_GATHER_TIME. The strings differ, so they address
     * different fields.
     */
    public final static String VMWARE_SAMPLE_TIME = "sampleTime";

    // VMWARE Host Asset Related Constants
    public final static String VMWARE_HOST_FULL_NAME = "fullName";
    /**
     * Host asset keys repeat the discovery strings at the top of the file, vendor aside.
     */
    public final static String VMWARE_HOST_API_VERSION = "apiVersion";
    public final static String VMWARE_HOST_API_TYPE = "apiType";
    public final static String VMWARE_HOST_BUILD = "build";
    public final static String VMWARE_HOST_OS_TYPE = "osType";
    public final static String VMWARE_HOST_PRODUCT_ID = "productLineId";
    /**
     * "product_vendor" keeps the product vendor apart from the hardware vendor, which
     * VMWARE_HOST_HW_SYS_VENDOR stores under "vendor".
     */
    public final static String VMWARE_HOST_VENDOR = "product_vendor";
    public final static String VMWARE_HOST_VERSION = "version";

    // VMWARE Virtual Machine Asset Related Constants starts
    public final static String VMWARE_VM_ID = "vmId";
    /**
     * "name" is shared by six constants: this one plus the snapshot, datastore, VMFS volume,
     * resource pool and cluster name keys.
     */
    public final static String VMWARE_VM_NAME = "name";
    public final static String VMWARE_VM_HOST_ID = "hostId";
    public final static String VMWARE_VM_NUMBER_ETHERNET_CARDS = "numberOfEthernetCards";
    public final static String VMWARE_VM_NUMBER_VIRTUAL_DISKS = "numberOfVirtualDisks";
    public final static String VMWARE_VM_GUEST_ID = "guestId";
    public final static String VMWARE_VM_GUEST_NAME = "guestName";
    public final static String VMWARE_VM_GUEST_FAMILY = "guestFamily";
    public final static String VMWARE_VM_GUEST_STATE = "guestState";
    public final static String VMWARE_VM_GUEST_IPADDRESS = "guestIpAddress";
    /**
     * "VmWare" in these two keys keeps its mixed case and must be used as spelled.
     */
    public final static String VMWARE_VM_GUEST_VMWARETOOLS_STATUS = "guestVmWareToolsStatus";
    public final static String VMWARE_VM_GUEST_VMWARETOOLS_VERSION = "guestVmWareToolsVersion";
    public final static String VMWARE_VM_GUEST_DNS_NAME = "guestDnsName";
    public final static String VMWARE_VM_UUID = "uuid";
    /**
     * These memory usage keys have no unit in their strings, unlike the CPU key
     * "hostCpuUsage_in_mhz" beside them.
     */
    public final static String VMWARE_VM_GUEST_MEM_USAGE = "guestMemUsage";
    public final static String VMWARE_VM_HOST_MEM_USAGE = "hostMemUsage";
    /**
     * A percentage, so its scale differs from the raw usage keys above it.
     */
    public final static String VMWARE_VM_GUEST_MEM_USAGE_PERCENTAGE = "guestMemUsagePercentage";
    public final static String VMWARE_VM_HOST_CPU_USAGE_IN_MHZ = "hostCpuUsage_in_mhz";
    public final static String VMWARE_VM_LOCATION_ID = "locationId";
    /**
     * "lastModifiedTime" differs only in its first letter from "LastModifiedTime"
     * (VMWARE_RESPOOL_DB_CONFIG_LAST_MODIFIED_TIME). As map keys they are two separate entries.
     */
    public final static String VMWARE_VM_LAST_MODIFIED_TIME = "lastModifiedTime";
    public final static String VMWARE_VM_CONFIG_FILE_PATH = "configFilePath";
    public final static String VMWARE_VM_LOG_DIRECTORY = "logDirectory";
    public final static String VMWARE_VM_SUMMARY_BOOT_TIME = "bootTime";
    /**
     * "connectionState" is also the host status connection key.
     */
    public final static String VMWARE_VM_SUMMARY_CONNECTION_STATE = "connectionState";
    public final static String VMWARE_VM_SUMMARY_POWER_STATE = "powerState";
    public final static String VMWARE_VM_SUMMARY_STATUS = "status";
    /**
     * The CPU limit, reservation and usage keys end in "_in_mhz". The memory keys from
     * VMWARE_VM_SUMMARY_MEM_SIZE down have no unit in their strings.
     */
    public final static String VMWARE_VM_SUMMARY_CPU_LIMIT_IN_MHZ = "cpuLimit_in_mhz";
    public final static String VMWARE_VM_SUMMARY_CPU_RESERVATION_IN_MHZ = "cpuReservation_in_mhz";
    public final static String VMWARE_VM_SUMMARY_NUMBER_OF_CPU = "numberOfCpu";
    public final static String VMWARE_VM_SUMMARY_CPU_MAX_USAGE_IN_MHZ = "cpuMaxUsage_in_mhz";
    public final static String VMWARE_VM_SUMMARY_CPU_OVERALL_USAGE_IN_MHZ = "overallCpuUsage_in_mhz";
    public final static String VMWARE_VM_SUMMARY_MEM_SIZE = "memSize";
    /**
     * "memLimit" and "memReservation" are also the resource pool config memory keys, so records of
     * both kinds use identical names for them.
     */
    public final static String VMWARE_VM_SUMMARY_MEM_LIMIT = "memLimit";
    public final static String VMWARE_VM_SUMMARY_MEM_RESERVATION = "memReservation";
    /**
     * "memMaxUsage" equals VMWARE_RESPOOL_MEM_MAX_USAGE.
     */
    public final static String VMWARE_VM_SUMMARY_MEM_MAX_USAGE = "memMaxUsage";
    public final static String VMWARE_VM_SUMMARY_MEM_OVERHEAD_USAGE = "memOverHead";

    // VMWARE VM Snapshot Related Constants starts
    public final static String VMWARE_VM_SNAPSHOT_ID = "snapshotId";
    /**
     * The snapshot ID and VM keys repeat in the snapshot-file group below, so records of both
     * kinds carry the snapshot and its VM under identical key names.
     */
    public final static String VMWARE_VM_SNAPSHOT_VM_UUID = "virtualMachineUuid";
    public final static String VMWARE_VM_SNAPSHOT_NAME = "name";
    /**
     * "createdTime" equals VMWARE_EVENT_CREATED_TIME.
     */
    public final static String VMWARE_VM_SNAPSHOT_CREATE_TIME = "createdTime";
    public final static String VMWARE_VM_SNAPSHOT_DESCRIPTION = "description";
    public final static String VMWARE_VM_SNAPSHOT_VM_STATE = "vmState";
    public final static String VMWARE_VM_SNAPSHOT_QUIESCED = "quiesced";
    public final static String VMWARE_VM_SNAPSHOT_IS_CURRENT_SNAPSHOT = "isCurrentSnapshot";

    // VMWARE VM Snapshot Files Related Constants starts
    public final static String VMWARE_VM_SNAPSHOT_FILES_ID = "snapshotId";
    /**
     * Same values as VMWARE_VM_SNAPSHOT_ID and VMWARE_VM_SNAPSHOT_VM_UUID; this group only adds
     * the file name and type.
     */
    public final static String VMWARE_VM_SNAPSHOT_FILES_VM_UUID = "virtualMachineUuid";
    public final static String VMWARE_VM_SNAPSHOT_FILES_FILE_NAME = "fileName";
    public final static String VMWARE_VM_SNAPSHOT_FILES_FILE_TYPE = "fileType";

    // VMWARE VM Network information related constant
    public final static String VMWARE_VM_NETWORK_NAME = "networkName";

    // VMWARE EVENT REALTED CONSTANTS START
    public final static String VMWARE_EVENT_CLUSTER_REF = "computeResourceRef";
    /**
     * Event keys mostly hold references rather than names. The cluster reference uses the string
     * "computeResourceRef".
     */
    public final static String VMWARE_EVENT_CREATED_TIME = "createdTime";
    /**
     * "dataCenterRef" is also the value of VMWARE_DISC_CLUSTER_DATACENTER_REF.
     */
    public final static String VMWARE_EVENT_DC_REF = "dataCenterRef";
    public final static String VMWARE_EVENT_MESSAGE = "message";
    public final static String VMWARE_EVENT_HOST_REF = "hostRef";
    public final static String VMWARE_EVENT_VM_REF = "virtualMachineRef";
    public final static String VMWARE_EVENT_USER_NAME = "userName";
    public final static String VMWARE_EVENT_KEY_ID = "keyId";

    // VMWARE Datastore related constants start
    public final static String VMWARE_DATASTORE_DATASTORE_ID = "dataStoreId";
    public final static String VMWARE_DATASTORE_NAME = "name";
    public final static String VMWARE_DATASTORE_URL = "url";
    /**
     * "type" is also the VMFS and NFS volume type key.
     */
    public final static String VMWARE_DATASTORE_TYPE = "type";
    /**
     * Size keys end in "_in_bytes". "capacity_in_bytes" is shared with the file-info, RDM and VMFS
     * volume groups.
     */
    public final static String VMWARE_DATASTORE_CAPACITY_IN_BYTES = "capacity_in_bytes";
    public final static String VMWARE_DATASTORE_FREESPACE_IN_BYTES = "freeSpace_in_bytes";
    public final static String VMWARE_DATASTORE_MAXFILESIZE_IN_BYTES = "maxFileSize_in_bytes";
    public final static String VMWARE_DATASTORE_USEDSPACE_IN_BYTES = "usedSpace_in_bytes";
    public final static String VMWARE_DATASTORE_VIRTUAL_MACHINES = "virtualMachines";
    /**
     * "uncommited" is part of the key as spelled, so a lookup must use this exact string.
     */
    public final static String VMWARE_DATASTORE_UNCOMMITED_IN_BYTES = "uncommited_in_bytes";
    public final static String VMWARE_DATASTORE_HOSTS = "hosts";

    // VMWARE Datastore File Info related constants
    public final static String VMWARE_DATASTORE_FILEINFO_FOLDER_PATH = "folder_path";
    /**
     * "file_name" is also VMWARE_VM_RDM_FILE_NAME.
     */
    public final static String VMWARE_DATASTORE_FILEINFO_FILE_NAME = "file_name";
    public final static String VMWARE_DATASTORE_FILEINFO_MODIFIED_TIME = "last_modified_time";
    public final static String VMWARE_DATASTORE_FILEINFO_FILE_SIZE = "file_size_in_bytes";
    public final static String VMWARE_DATASTORE_FILEINFO_IS_SNAPSHOT = "isSnapshot";
    /**
     * "snapshotId" is the same string the two snapshot groups use.
     */
    public final static String VMWARE_DATASTORE_FILEINFO_SNAPSHOT_ID = "snapshotId";
    public final static String VMWARE_DATASTORE_FILEINFO_FILE_TYPE = "file_type";
    /**
     * A value rather than a key: the yes case for the isSnapshot flag. It is uppercase and
     * String.equals is case-sensitive, so "yes" or "Yes" would not match it.
     */
    public final static String VMWARE_DATASTORE_FILEINFO_IS_SNAPSHOT_YES = "YES";
    public final static String VMWARE_DATASTORE_FILEINFO_DS_NAME = "dsName";
    /**
     * Same string as VMWARE_DATASTORE_CAPACITY_IN_BYTES.
     */
    public final static String VMWARE_DATASTORE_FILEINFO_CAPACITY = "capacity_in_bytes";
    public final static String VMWARE_DATASTORE_FILEINFO_IS_THIN = "isThin";

    // VMWare RDM Properties
    public final static String VMWARE_VM_RDM_DATASTORE_URL = "dsUrl";
    public final static String VMWARE_VM_RDM_DISK_LABEL = "disk_label";
    public final static String VMWARE_VM_RDM_FILE_NAME = "file_name";
    public final static String VMWARE_VM_RDM_CAPACITY_IN_BYTES = "capacity_in_bytes";
    /**
     * A share level and a share count form a pair, the same pattern the resource pool config uses
     * for CPU and memory.
     */
    public final static String VMWARE_VM_RDM_DISK_SHARE_LEVEL = "diskShareLevel";
    public final static String VMWARE_VM_RDM_DISK_SHARE_COUNT = "diskShareCount";
    public final static String VMWARE_VM_RDM_DISK_MODE = "diskMode";
    public final static String VMWARE_VM_RDM_COMPATIBILITY_MODE = "compatibilityMode";
    public final static String VMWARE_VM_RDM_DEVICE_NAME = "deviceName";
    /**
     * "lunUuid" and "lunId" also appear in the VMFS extent group.
     */
    public final static String VMWARE_VM_RDM_LUN_UUID = "lunUuid";
    /**
     * "vmUuid" and "vmName" are also used by the resource pool config group, and "vmName" by both
     * disk groups.
     */
    public final static String VMWARE_VM_RDM_VM_UUID = "vmUuid";
    public final static String VMWARE_VM_RDM_VM_NAME = "vmName";
    public final static String VMWARE_VM_RDM_HOST_INITIATOR = "hostInitiator";
    public final static String VMWARE_VM_RDM_LUN_ID = "lunId";

    // VMWare Guest Disk information 
    public final static String VMWARE_GUEST_DISK_INFO_FILE_SYSTEM_ID = "fileSystemId";
    /**
     * Guest disk sizes end in "_in_mb", unlike the "_in_bytes" datastore and volume keys, so
     * comparing them needs a unit conversion first.
     */
    public final static String VMWARE_GUEST_DISK_INFO_CAPACITY_IN_MB = "capacity_in_mb";
    public final static String VMWARE_GUEST_DISK_INFO_FREE_SPACE_IN_MB = "freeSpace_in_mb";
    public final static String VMWARE_GUEST_DISK_INFO_USED_SPACE_IN_MB = "usedSpace_in_mb";
    public final static String VMWARE_GUEST_DISK_INFO_VM_NAME = "vmName";
    
    //VMWARE Virtual Disk information 
    public final static String VMWARE_VIRTUAL_MACHINE_DISK_INFO_NAME = "diskFile";
    public final static String VMWARE_VIRTUAL_MACHINE_DISK_INFO_UUID = "uuid";
    public final static String VMWARE_VIRTUAL_MACHINE_DISK_INFO_DS_URL = "dsURL";
    public final static String VMWARE_VIRTUAL_MACHINE_DISK_INFO_VM_NAME = "vmName";
    /**
     * The mixed case in "isSnapShotVMDK" must be matched exactly.
     */
    public final static String VMWARE_VIRTUAL_MACHINE_DISK_INFO_IS_SNAPSHOT = "isSnapShotVMDK";
    
    // VMWare HBA Constants
    public final static String VMWARE_HBA_NODE_WWN = "node_wwn";
    /**
     * HBA keys are snake_case and include separate node and port world-wide-name keys.
     */
    public final static String VMWARE_HBA_ADAPTER_NAME = "adapter_name";
    public final static String VMWARE_HBA_PORT_WWN = "port_wwn";
    public final static String VMWARE_HBA_MODEL = "model";
    public final static String VMWARE_HBA_DRIVER_NAME = "driver_name";
    public final static String VMWARE_HBA_PORT_SPEED = "port_speed";
    public final static String VMWARE_HBA_PORT_TYPE = "port_type";

    // VMFS Volume Constants
    public final static String VMWARE_VMFS_VOLUMES_BLK_SIZE_IN_BYTES = "blk_size_in_bytes";
    /**
     * "uuid" here is also the host, VM and virtual disk UUID key.
     */
    public final static String VMWARE_VMFS_VOLUMES_UUID = "uuid";
    public final static String VMWARE_VMFS_VOLUMES_MAJOR_VERSION = "major_version";
    public final static String VMWARE_VMFS_VOLUMES_MAX_BLOCKS = "max_blocks";
    /**
     * "version" here equals VMWARE_DISC_VC_VERSION and VMWARE_HOST_VERSION.
     */
    public final static String VMWARE_VMFS_VOLUMES_VERSION = "version";
    public final static String VMWARE_VMFS_VOLUMES_VMFS_UPGRADABLE = "vmfs_upgradable";
    public final static String VMWARE_VMFS_VOLUMES_NAME = "name";
    public final static String VMWARE_VMFS_VOLUMES_CAPACITY_IN_BYTES = "capacity_in_bytes";
    public final static String VMWARE_VMFS_VOLUMES_TYPE = "type";
    public final static String VMWARE_VMFS_VOLUMES_DS_URL = "dsUrl";

    // NFS Volume Constants
    public final static String VMWARE_NFS_VOLUMES_TYPE = "type";
    /**
     * "type" and "dsUrl" repeat the VMFS volume keys, so both volume kinds share those two names.
     */
    public final static String VMWARE_NFS_VOLUMES_DS_URL = "dsUrl";
    public final static String VMWARE_NFS_VOLUMES_REMOTE_HOST = "remoteHost";
    public final static String VMWARE_NFS_VOLUMES_REMOTE_PATH = "remotePath";
    /**
     * "capcityInBytes" is camelCase and spelled as shown, so it never equals the
     * "capacity_in_bytes" of the datastore and VMFS groups; a lookup must use this exact string.
     */
    public final static String VMWARE_NFS_VOLUMES_CAPACITY_IN_BYTES = "capcityInBytes";

    // VMFS Extent Constants
    public final static String VMWARE_STRG_VMFS_EXTENT_UUID = "vmfsUuid";
    public final static String VMWARE_STRG_VMFS_EXTENT_PARTITION_ID = "partition_id";
    /**
     * "dataStoreUrl" is a separate key from the "dsUrl" of the volume and RDM groups.
     */
    public final static String VMWARE_STRG_VMFS_EXTENT_DATASTORE_URL = "dataStoreUrl";
    public final static String VMWARE_STRG_VMFS_EXTENT_PORT_NAME = "port_name";
    public final static String VMWARE_STRG_VMFS_EXTENT_LUN_ID = "lunId";
    public final static String VMWARE_STRG_VMFS_EXTENT_LUN_SIZE = "lunSize";
    public final static String VMWARE_STRG_VMFS_EXTENT_LUN_UUID = "lunUuid";
    public final static String VMWARE_STRG_VMFS_EXTENT_LUN_VENDOR = "lunVendor";
    public final static String VMWARE_STRG_VMFS_EXTENT_LUN_TABLE_DECIDER = "tableDecider";
    /**
     * The three constants after this key hold protocol values, not keys, and must be matched in
     * their exact case, e.g. "iSCSI".
     */
    public final static String VMWARE_STRG_VMFS_EXTENT_LUN_PROTOCOL = "protocol";
    public final static String VMWARE_STRG_VMFS_EXTENT_LUN_PROTOCOL_FC = "FC";
    public final static String VMWARE_STRG_VMFS_EXTENT_LUN_PROTOCOL_ISCSI = "iSCSI";
    /**
     * The PSCSI-named constant holds "SAS", so a comparison against it matches only "SAS".
     */
    public final static String VMWARE_STRG_VMFS_EXTENT_LUN_PROTOCOL_PSCSI = "SAS";
    public final static String VMWARE_STRG_VMFS_EXTENT_LUN_TARGET_ID = "targetId";
    public final static String VMWARE_STRG_VMFS_EXTENT_LUN_TARGET_NAME = "targetName";
    public final static String VMWARE_STRG_VMFS_EXTENT_DISK_NAME = "extentDiskName";

    // VMWARE RESOURCE POOL CONSTANTS
    public final static String VMWARE_RESPOOL_REF = "resPoolRef";
    public final static String VMWARE_RESPOOL_NAME = "name";
    public final static String VMWARE_RESPOOL_CONFIG_STATUS = "configStatus";
    public final static String VMWARE_RESPOOL_OVERALL_STATUS = "overallStatus";
    public final static String VMWARE_RESPOOL_OWNER_REF = "ownerRef";
    public final static String VMWARE_RESPOOL_PARENT_REF = "parentRef";
    public final static String VMWARE_RESPOOL_CPU_MAX_USAGE = "cpuMaxUsage";
    public final static String VMWARE_RESPOOL_CPU_OVERALL_USAGE = "cpuOverallUsage";
    public final static String VMWARE_RESPOOL_CPU_RESERVATION_FOR_VM = "cpuReservationUsedForVM";
    /**
     * The pool's reservation key has no "ForPool" in its string ("cpuReservationUsed"), while the
     * unreserved pool key keeps it ("cpuUnReservedForPool"). The memory pair follows the same
     * pattern.
     */
    public final static String VMWARE_RESPOOL_CPU_RESERVATION_FOR_POOL = "cpuReservationUsed";
    public final static String VMWARE_RESPOOL_CPU_UNRESERVED_FOR_VM = "cpuUnReservedForVM";
    public final static String VMWARE_RESPOOL_CPU_UNRESERVED_FOR_POOL = "cpuUnReservedForPool";
    public final static String VMWARE_RESPOOL_MEM_MAX_USAGE = "memMaxUsage";
    public final static String VMWARE_RESPOOL_MEM_OVERALL_USAGE = "memOverallUsage";
    public final static String VMWARE_RESPOOL_MEM_RESERVATION_FOR_VM = "memReservationUsedForVM";
    public final static String VMWARE_RESPOOL_MEM_RESERVATION_FOR_POOL = "memReservationUsed";
    public final static String VMWARE_RESPOOL_MEM_UNRESERVED_FOR_VM = "memUnReservedForVM";
    public final static String VMWARE_RESPOOL_MEM_UNRESERVED_FOR_POOL = "memUnReservedForPool";
    public final static String VMWARE_RESPOOL_IS_PARENT_RP_FLAG = "parentRPFlag";

    // VMWARE RESOURCE POOL CONSTANTS related to configuration
    public final static String VMWARE_RESPOOL_CONFIG_PARENT_RES_POOL_REF = "parentResPoolRef";
    public final static String VMWARE_RESPOOL_CONFIG_VM_UUID = "vmUuid";
    public final static String VMWARE_RESPOOL_CONFIG_VM_NAME = "vmName";
    public final static String VMWARE_RESPOOL_CONFIG_LAST_MODIFIED_TIME = "configLastModifiedTime";
    /**
     * Two separate last-modified keys: "configLastModifiedTime" and, for the DB-named constant,
     * "LastModifiedTime" with a capital L.
     */
    public final static String VMWARE_RESPOOL_DB_CONFIG_LAST_MODIFIED_TIME = "LastModifiedTime";
    public final static String VMWARE_RESPOOL_CONFIG_CHANGE_VERSION = "configChangeVersion";
    public final static String VMWARE_RESPOOL_CONFIG_CPU_EXPANDABLE = "cpuExpandableReservation";
    /**
     * "cpuLimit" and "cpuReservation" lack the "_in_mhz" suffix of the VM summary keys, so they
     * never collide with them.
     */
    public final static String VMWARE_RESPOOL_CONFIG_CPU_LIMIT = "cpuLimit";
    public final static String VMWARE_RESPOOL_CONFIG_CPU_RESERVATION = "cpuReservation";
    public final static String VMWARE_RESPOOL_CONFIG_CPU_SHARE_LEVEL = "cpuShareLevel";
    public final static String VMWARE_RESPOOL_CONFIG_CPU_SHARE_COUNT = "cpuShareCount";
    public final static String VMWARE_RESPOOL_CONFIG_MEM_EXPANDABLE = "memExpandableReservation";
    public final static String VMWARE_RESPOOL_CONFIG_MEM_LIMIT = "memLimit";
    public final static String VMWARE_RESPOOL_CONFIG_MEM_RESERVATION = "memReservation";
    public final static String VMWARE_RESPOOL_CONFIG_MEM_SHARE_LEVEL = "memShareLevel";
    public final static String VMWARE_RESPOOL_CONFIG_MEM_SHARE_COUNT = "memShareCount";

    // VMWARE CLUSTER CONSTANTS
    public final static String VMWARE_CLUSTER_CLUSTER_ID = "clusterId";
    public final static String VMWARE_CLUSTER_NAME = "name";
    /**
     * "configStatus" and "overallStatus" equal the resource pool status keys.
     */
    public final static String VMWARE_CLUSTER_CONFIG_STATUS = "configStatus";
    public final static String VMWARE_CLUSTER_OVERALL_STATUS = "overallStatus";
    public final static String VMWARE_CLUSTER_TOTAL_MEM_BYTES = "total_mem_bytes";
    public final static String VMWARE_CLUSTER_TOTAL_CPU_MHZ = "total_cpu_mhz";
    public final static String VMWARE_CLUSTER_CPU_CORE_COUNT = "cpu_core_count";
    public final static String VMWARE_CLUSTER_CPU_THREAD_COUNT = "cpu_thread_count";
    /**
     * VMWARE_PERF_CLUSTER_EFFECTIVE_CPU_MHZ and VMWARE_PERF_CLUSTER_EFFECTIVE_MEM_BYTES repeat
     * these two strings verbatim.
     */
    public final static String VMWARE_CLUSTER_EFFECTIVE_CPU_MHZ = "effective_cpu_mhz";
    public final static String VMWARE_CLUSTER_EFFECTIVE_MEM_BYTES = "effective_mem_bytes";
    public final static String VMWARE_CLUSTER_DRS_BEHAVIOUS_ON_VM = "drs_behaviour_on_Vm";
    public final static String VMWARE_CLUSTER_DRS_STATUS = "drs_status";
    public final static String VMWARE_CLUSTER_DRS_VMOTION_STATE = "drs_Vmotion_rate";
    public final static String VMWARE_CLUSTER_HA_ADMISSION_CONTROL_STATUS = "ha_admission_control_status";
    public final static String VMWARE_CLUSTER_HA_STATUS = "ha_status";
    public final static String VMWARE_CLUSTER_HA_FAILOVER_LEVEL = "ha_failover_level";

    // DK performance related constants
    public final static String DK_PERF_VM_COMMON_SOURCE_NAME = "sourceId";
    /**
     * An instance name, not a field key: it labels the aggregate instance of a counter rather than
     * one CPU, disk or interface.
     */
    public final static String VMWARE_PERF_COMMON_TOTAL_INSTANCE_NAME = "_Total";

    // VMWARE Host Device related Constant
    public final static String VMWARE_DISC_DATACENTER_DC_NAME = "dcName";
    public final static String VMWARE_DISC_DATACENTER_DC_REF = "dcRef";
    /**
     * "hostName" equals VMWARE_HOST_HOST_NAME. "dataCenterName" further down is a separate key
     * from "dcName".
     */
    public final static String VMWARE_DISC_ESXHOST_HOST_NAME = "hostName";
    public final static String VMWARE_DISC_ESXHOST_HOST_MOR = "hostMOR";
    public final static String VMWARE_DISC_ESXHOST_IPADDRESS = "ipAddress";
    public final static String VMWARE_DISC_ESXHOST_DATACENTERNAME = "dataCenterName";
    /**
     * The host and cluster discovery groups both use "clusterRef", so a host's cluster reference
     * and a cluster's own reference share one key name.
     */
    public final static String VMWARE_DISC_ESXHOST_CLUSTER_REF = "clusterRef";
    public final static String VMWARE_DISC_CLUSTER_CLUSTER_NAME = "clusterName";
    public final static String VMWARE_DISC_CLUSTER_CLUSTER_REF = "clusterRef";
    public final static String VMWARE_DISC_CLUSTER_DATACENTER_REF = "dataCenterRef";

    // VMWARE License Related constants
    public final static String VMWARE_DISC_ESX_LICENSE_USAGE_SERVER = "licenseServer";
    /**
     * License feature keys are camelCase, like the server key above them.
     */
    public final static String VMWARE_DISC_ESX_LICENSE_USAGE_F_KEY = "featureKey";
    public final static String VMWARE_DISC_ESX_LICENSE_USAGE_F_NAME = "featureName";
    public final static String VMWARE_DISC_ESX_LICENSE_USAGE_F_COST_UNIT = "featureCostUnit";
    public final static String VMWARE_DISC_ESX_LICENSE_USAGE_F_STATE = "featureState";
    public final static String VMWARE_DISC_ESX_LICENSE_USAGE_F_REQUIRED = "featureRequired";
    public final static String VMWARE_DISC_ESX_LICENSE_AVAILABLE_TOTAL = "available";
    public final static String VMWARE_DISC_ESX_LICENSE_AVAILABLE_AVAIL = "total";

    // VMWARE VM(guest) performance related constants
    public final static String DK_PERF_VM_CPU_USAGE_IN_MHZ = "vm_usage_mhz";
    /**
     * The VM CPU output keys mix a "vm_" prefix with the "cmn_" keys below, and each key must keep
     * its own prefix.
     */
    public final static String DK_PERF_VM_CPU_RESERVED_CAPACITY = "vm_reservedCapacity";
    public final static String DK_PERF_VM_CPU_USED = "vm_used";
    public final static String DK_PERF_VM_CPU_GUARANTEED = "vm_guaranteed";
    public final static String DK_PERF_VM_CPU_EXTRA = "vm_extra";
    public final static String DK_PERF_VM_CPU_READY = "vm_ready";
    public final static String DK_PERF_CMN_CPU_BUSY = "cmn_cpu_busy";
    public final static String DK_PERF_CMN_CPU_ID = "cmn_cpu_id";
    public final static String DK_PERF_CMN_CPU_WAIT = "cmn_cpu_wait";
    public final static String DK_PERF_CMN_CPU_SYSTEM = "cmn_cpu_sys";
    public final static String DK_PERF_CMN_CPU_IDLE = "cmn_cpu_idle";
    
    
    // DK performance related VM Mem Constants
    public final static String DK_PERF_VM_MEM_INSTANCE_NAME = "vm_instance_name";

    /**
     * Memory output keys end in "_in_kb" where their unit is kilobytes. The percentage and state
     * keys have no such suffix.
     */
    public final static String DK_PERF_VM_MEM_USAGE_IN_PERCENTAGE = "vm_usage_in_percentage";
    public final static String DK_PERF_VM_MEM_VMMEMCTL_IN_KB = "vm_vmmemctl_in_kb";
    public final static String DK_PERF_VM_MEM_ACTIVE_IN_KB = "vm_active_in_kb";
    public final static String DK_PERF_VM_MEM_GRANTED_IN_KB = "vm_granted_in_kb";
    public final static String DK_PERF_VM_MEM_SHARED_IN_KB = "vm_shared_in_kb";
    public final static String DK_PERF_VM_MEM_ZERO_IN_KB = "vm_zero_in_kb";
    public final static String DK_PERF_VM_MEM_UNRESERVED_IN_KB = "vm_unreserved_in_kb";
    public final static String DK_PERF_VM_MEM_SWAPUNRESERVED_IN_KB = "vm_swapunreserved_in_kb";
    public final static String DK_PERF_VM_MEM_SWAPUSED_IN_KB = "vm_swapused_in_kb";
    public final static String DK_PERF_VM_MEM_SHAREDCOMMON_IN_KB = "vm_sharedcommon_in_kb";
    public final static String DK_PERF_VM_MEM_HEAP_IN_KB = "vm_heap_in_kb";
    public final static String DK_PERF_VM_MEM_HEAPFREE_IN_KB = "vm_heapfree_in_kb";
    public final static String DK_PERF_VM_MEM_STATE = "vm_state";
    public final static String DK_PERF_VM_MEM_SWAPPED_IN_KB = "vm_swapped_in_kb";
    public final static String DK_PERF_VM_MEM_SWAPTARGET_IN_KB = "vm_swaptarget_in_kb";
    public final static String DK_PERF_VM_MEM_SWAPIN_IN_KB = "vm_swapin_in_kb";
    public final static String DK_PERF_VM_MEM_SWAPOUT_IN_KB = "vm_swapout_in_kb";
    public final static String DK_PERF_VM_MEM_VMMEMCTLTARGET_IN_KB = "vm_vmmemctltarget_in_kb";
    public final static String DK_PERF_VM_MEM_CONSUMED_IN_KB = "vm_consumed_in_kb";
    public final static String DK_PERF_VM_MEM_OVERHEAD_IN_KB = "vm_overhead_in_kb";
    /**
     * "vm_resrvedcapacity_in_kb" is a key as spelled and must be used exactly.
     */
    public final static String DK_PERF_VM_MEM_RESERVEDCAPACITY_IN_KB = "vm_resrvedcapacity_in_kb";

    // DK performance related VM Disk Constants
    public final static String DK_PERF_VM_DISK_USAGE = "vm_usage";
    /**
     * Disk rate keys mix the "vm_" and "cmn_" prefixes, and reads and writes each come as a count
     * and a kilobyte rate.
     */
    public final static String DK_PERF_VM_DISK_READS_PER_SEC = "cmn_disk_reads_per_sec";
    public final static String DK_PERF_VM_DISK_WRITES_PER_SEC = "cmn_disk_writes_per_sec";
    public final static String DK_PERF_VM_DISK_READS_PER_SEC_IN_KB = "cmn_disk_reads_per_sec_in_kb";
    public final static String DK_PERF_VM_DISK_WRITES_PER_SEC_IN_KB = "cmn_disk_writes_per_sec_in_kb";
    public final static String DK_PERF_CMN_DISK_NAME = "cmn_disk_name";
    public final static String DK_PERF_VM_DISK_READS_WRITES_PER_SEC = "vm_reads_writes_per_sec";

    /**
     * Latency keys are camelCase and unprefixed, unlike the "vm_"/"cmn_" keys above them.
     */
    public final static String DK_PERF_VM_DISK_LATENCY_DEVICE = "deviceLatency";
    public final static String DK_PERF_VM_DISK_LATENCY_READ = "readLatency";
    public final static String DK_PERF_VM_DISK_LATENCY_WRITE = "writeLatency";
    public final static String DK_PERF_VM_DISK_LATENCY_QUEUE = "queueLatency";

    // DK performance related VM Network Constants
    public final static String DK_PERF_VM_NET_USAGE_IN_KBPS = "vm_net_usage_in_kbps";
    /**
     * Kilobyte-per-second rates are spelled two ways, "_in_kbps" and "_kb_in_per_sec", and each
     * key must be used exactly as spelled.
     */
    public final static String DK_PERF_VM_NET_RECEIVED_IN_KBPS = "vm_net_kb_in_per_sec";
    public final static String DK_PERF_VM_NET_TRANSMITTED_IN_KBPS = "vm_net_kb_out_per_sec";
    public final static String DK_PERF_VM_NET_PKTS_RECEIVED = "cmn_net_packets_in_per_sec";
    public final static String DK_PERF_VM_NET_PKTS_TRANSMITTED = "cmn_net_packets_out_per_sec";
    public final static String DK_PERF_VM_NET_INTERFACE_NAME = "cmn_net_interface_name";

    // DK performance related System Constants
    public final static String DK_PERF_VM_SYS_UPTIME = "vm_sys_uptime";
    /**
     * System performance keys, both with the "vm_sys_" prefix.
     */
    public final static String DK_PERF_VM_SYS_HEARTBEATS = "vm_sys_heartbeats";

    // DK deviceidentity related constants
    public final static String DK_DEVICE_HOSTIDENTITY_ID = "deviceId"; 
    /**
     * Identity keys with no group prefix in their strings.
     */
    public final static String DK_DEVICE_HOSTIDENTITY = "hostIdentity"; 
    
    //VMWARE Performance catergory names
    public final static String VMWARE_PERF_GROUP_CPU = "cpu";
    public final static String VMWARE_PERF_GROUP_CPU_USAGE_IN_MHZ = "cpu.usagemhz.average";
    /**
     * The rollup suffix is part of the key. In vSphere, "summation" totals a counter over the
     * sample interval, "average" averages it and "latest" keeps the last value, so the same
     * counter under another rollup is a different key.
     */
    public final static String VMWARE_PERF_GROUP_CPU_USED = "cpu.used.summation";
    public final static String VMWARE_PERF_GROUP_CPU_GUARANTEED = "cpu.guaranteed.latest";
    public final static String VMWARE_PERF_GROUP_CPU_EXTRA = "cpu.extra.summation";
    public final static String VMWARE_PERF_GROUP_CPU_READY = "cpu.ready.summation";
    /**
     * "cpu.usage.average" is the percentage counter; "cpu.usagemhz.average" is the MHz one.
     */
    public final static String VMWARE_PERF_GROUP_CPU_USAGE_PERCENTAGE = "cpu.usage.average";
    public final static String VMWARE_PERF_GROUP_CPU_WAIT = "cpu.wait.summation";
    public final static String VMWARE_PERF_GROUP_CPU_SYSTEM = "cpu.system.summation";
    public final static String VMWARE_PERF_GROUP_CPU_IDLE = "cpu.idle.summation";

    public final static String VMWARE_PERF_GROUP_MEM = "mem";
    /**
     * Each memory counter key begins with the group name "mem" and a dot.
     */
    public final static String VMWARE_PERF_GROUP_MEM_USAGE_IN_PERCENTAGE = "mem.usage.average";
    public final static String VMWARE_PERF_GROUP_MEM_CONSUMED_IN_KB = "mem.consumed.average";
    public final static String VMWARE_PERF_GROUP_MEM_ZERO_IN_KB = "mem.zero.average";
    public final static String VMWARE_PERF_GROUP_MEM_STATE = "mem.state.average";
    public final static String VMWARE_PERF_GROUP_MEM_ACTIVE_IN_KB = "mem.active.average";
    public final static String VMWARE_PERF_GROUP_MEM_SHARED_IN_KB = "mem.shared.average";
    public final static String VMWARE_PERF_GROUP_MEM_SHARED_COMMON_IN_KB = "mem.sharedcommon.average";
    public final static String VMWARE_PERF_GROUP_MEM_GRANTED_IN_KB = "mem.granted.average";
    public final static String VMWARE_PERF_GROUP_MEM_OVERHEAD_IN_KB = "mem.overhead.average";
    public final static String VMWARE_PERF_GROUP_MEM_SWAPIN_IN_KB = "mem.swapin.average";
    public final static String VMWARE_PERF_GROUP_MEM_SWAPPED_IN_KB = "mem.swapped.average";
    public final static String VMWARE_PERF_GROUP_MEM_SWAPPED_OUT_IN_KB = "mem.swapout.average";
    public final static String VMWARE_PERF_GROUP_MEM_SWAP_USED_IN_KB = "mem.swapused.average";
    public final static String VMWARE_PERF_GROUP_MEM_SWAP_UNRESERVED_IN_KB = "mem.swapunreserved.average";
    public final static String VMWARE_PERF_GROUP_MEM_SWAP_TARGET_IN_KB = "mem.swaptarget.average";
    public final static String VMWARE_PERF_GROUP_MEM_UNRESERVED_IN_KB = "mem.unreserved.average";
    /**
     * vmmemctl is vSphere's counter name for the memory balloon driver, which is why the
     * BALLOON-named constants hold "vmmemctl" strings.
     */
    public final static String VMWARE_PERF_GROUP_MEM_BALLOON_IN_KB = "mem.vmmemctl.average";
    public final static String VMWARE_PERF_GROUP_MEM_BALLOON_TARGET_IN_KB = "mem.vmmemctltarget.average";
    public final static String VMWARE_PERF_GROUP_MEM_FREE_IN_HEAP_IN_KB = "mem.heapfree.average";
    public final static String VMWARE_PERF_GROUP_MEM_HEAP_IN_KB = "mem.heap.average";
    /**
     * The capital C in "reservedCapacity" is part of the counter name and must be matched exactly.
     */
    public final static String VMWARE_PERF_GROUP_MEM_RESERVED_CAPACITY_IN_MB = "mem.reservedCapacity.average";

    public final static String VMWARE_PERF_GROUP_DISK = "disk";
    /**
     * These read and write counts are summation rollups, totals for the sample interval rather
     * than rates.
     */
    public final static String VMWARE_PERF_GROUP_DISK_READS = "disk.numberRead.summation";
    public final static String VMWARE_PERF_GROUP_DISK_WRITES = "disk.numberWrite.summation";
    public final static String VMWARE_PERF_GROUP_DISK_USAGE_IN_KBPS = "disk.usage.average";
    public final static String VMWARE_PERF_GROUP_DISK_READS_PER_SEC_IN_KB = "disk.read.average";
    public final static String VMWARE_PERF_GROUP_DISK_WRITES_PER_SEC_IN_KB = "disk.write.average";
    /**
     * Latency counters are average rollups in the disk group.
     */
    public final static String VMWARE_PERF_GROUP_DISK_LATENCY_READ = "disk.totalReadLatency.average";
    public final static String VMWARE_PERF_GROUP_DISK_LATENCY_WRITE = "disk.totalWriteLatency.average";
    public final static String VMWARE_PERF_GROUP_DISK_LATENCY_DEVICE = "disk.totalLatency.average";
    public final static String VMWARE_PERF_GROUP_DISK_LATENCY_QUEUE = "disk.queueLatency.average";

    // VMWARE System Performance Category Names
    public final static String VMWARE_PERF_GROUP_SYS = "sys";
    /**
     * The heartbeat count is a summation over the interval. Uptime uses "latest", the last value
     * in the interval.
     */
    public final static String VMWARE_PERF_KEY_SYS_HEARTBEATS = "sys.heartbeat.summation";
    public final static String VMWARE_PERF_KEY_SYS_UPTIME = "sys.uptime.latest";

    // VMWARE Netowork Performance Category Names
    public final static String VMWARE_PERF_GROUP_NET = "net";
    /**
     * Each network counter begins with "net."; packet counts use summation rollups and byte rates
     * use average.
     */
    public final static String VMWARE_PERF_KEY_NET_USAGE_IN_KBPS = "net.usage.average";
    public final static String VMWARE_PERF_KEY_NET_RECEIVED_IN_KBPS = "net.received.average";
    public final static String VMWARE_PERF_KEY_NET_TRANSMITTED_IN_KBPS = "net.transmitted.average";
    public final static String VMWARE_PERF_KEY_NET_PKTS_RECEIVED = "net.packetsRx.summation";
    public final static String VMWARE_PERF_KEY_NET_PKTS_TRANSMITTED = "net.packetsTx.summation";

    // VMWare cluster Performance catergory names
    public final static String VMWARE_PERF_GROUP_CLUSTER_SERVICES = "clusterServices";
    /**
     * Same strings as VMWARE_CLUSTER_EFFECTIVE_CPU_MHZ and VMWARE_CLUSTER_EFFECTIVE_MEM_BYTES.
     */
    public final static String VMWARE_PERF_CLUSTER_EFFECTIVE_CPU_MHZ = "effective_cpu_mhz";
    public final static String VMWARE_PERF_CLUSTER_EFFECTIVE_MEM_BYTES = "effective_mem_bytes";
    /**
     * The counter constant's name says MB while the output key it sits beside says bytes, so
     * values from this counter are in a different unit from that key's name.
     */
    public final static String VMWARE_PERF_GROUP_CLUSTER_SERVICES_EFF_MEM_IN_MB = "clusterServices.effectivemem.average";
    public final static String VMWARE_PERF_GROUP_CLUSTER_SERVICES_EFF_CPU_IN_MHZ = "clusterServices.effectivecpu.average";

    // VMware Class Identity constant
    public final static String VMWARE_CONTAINER_IDENTITY = "vmware_container_id";
    
    // VMware class Information constant starts here
    public final static String VMWARE_DISC_DC = "vmware_disc_datacenter";
    /**
     * Class-information names are lowercase identifiers with a "vmware_" prefix. Many have a
     * data-object constant further down with the same name plus "_DO", e.g. VMWARE_DISC_ESXHOST
     * and VMWARE_DISC_ESXHOST_DO. The pairing is by name only, and VMWARE_PERF_CLUSTER has none.
     */
    public final static String VMWARE_DISC_ESXHOST = "vmware_disc_esxhost";
    public final static String VMWARE_DISC_VC = "vmware_disc_virtualcenter";
    public final static String VMWARE_DISC_CLUSTER = "vmware_disc_cluster";
    public final static String VMWARE_DISC_LIC_USAGE = "vmware_disc_lic_usage";
    public final static String VMWARE_DISC_LIC_AVAIL = "vmware_disc_lic_avail";
    public final static String VMWARE_DISC_DATASTORE = "vmware_disc_datastore";
    // VMware Host Asset class information
    public final static String VMWARE_ASSET_HOST = "vmware_host";
    // VMware Virtual Machine Asset class information
    public final static String VMWARE_ASSET_VIRTUAL_MACHINE = "vmware_virtual_machine";

    // VMware Virtual Machine Identity class information
    public final static String VMWARE_ASSET_VM_IDENTITY = "vmware_vm_identity";
    // VMware Virtual Machine Template Asset class information
    public final static String VMWARE_ASSET_VIRTUAL_MACHINE_TEMPLATE = "vmware_virtual_machine_template";
    //VMware Event class information
    public final static String VMWARE_ASSET_EVENT = "vmware_event";

    //VMware Resource Pool class information
    public final static String VMWARE_ASSET_RESPOOL = "vmware_resourcePool";
    /**
     * Contains uppercase letters, so it must be matched exactly.
     */
    public final static String VMWARE_ASSET_RESPOOL_CONFIG = "vmware_resourcePool_config";

    // VMware Cluster class information
    public final static String VMWARE_ASSET_CLUSTER = "vmware_asset_cluster";
    
    //VMware Storage related classes
    public final static String VMWARE_STRG_DATASTORE = "vmware_datastore";
    /**
     * Some storage class names contain uppercase letters ("fileInfo", "sanAdapter"), and all of
     * them must be matched exactly.
     */
    public final static String VMWARE_STRG_DATASTORE_FILEINFO = "vmware_datastore_fileInfo";
    public final static String VMWARE_STRG_VIRTUAL_MACHINE_DISK_INFO = "vmware_virtual_machine_disk";
    public final static String VMWARE_STRG_VIRTUAL_MACHINE_DISK_FILE = "vmware_virtual_machine_disk_file";
    public final static String VMWARE_STRG_SAN_ADAPTER = "vmware_sanAdapter";
    public final static String VMWARE_STRG_VMFS_VOLUME = "vmware_vmfs_volume";
    public final static String VMWARE_STRG_NFS = "vmware_nfs";
    public final static String VMWARE_STRG_VMFS_EXTENT = "vmware_vmfs_extent";
    /**
     * The snapshot class names use the "vmware_strg_" prefix, while their data-object constants
     * are named VMWARE_ASSET_VM_SNAPSHOT_DO and VMWARE_ASSET_VM_SNAPSHOT_FILES_DO.
     */
    public final static String VMWARE_STRG_VM_SNAPSHOT = "vmware_strg_snapshot";
    public final static String VMWARE_STRG_VM_SNAPSHOT_FILES = "vmware_strg_snapshot_files";
    public final static String VMWARE_STRG_VM_RAW_DEVICE_INFO = "vmware_strg_vm_rdm_info";
    
    // VMware Performance Class Information Constants
    public final static String VMWARE_PERF_CPU = "vmware_perf_cpu";
    /**
     * Performance class names. Their data-object constants use longer words for memory, network
     * and system (VMWARE_PERF_MEMORY_DO and so on).
     */
    public final static String VMWARE_PERF_MEM = "vmware_perf_mem";
    public final static String VMWARE_PERF_DISK = "vmware_perf_disk";
    public final static String VMWARE_PERF_NET = "vmware_perf_net";
    public final static String VMWARE_PERF_SYS = "vmware_perf_sys";
    public final static String VMWARE_PERF_CLUSTER = "vmware_perf_cluster";

    //VMware Node Status class information
    public final static String VMWARE_STATUS = "vmware_status";
    
    // VMware Host Identity class information
    public final static String VMWARE_DEVICE_HOSTIDENTITY = "vmware_host_identity";

    // VMware Data Object Class Names starts
    public final static String VMWARE_CONTAINER_IDENTITY_DO = "data.sys.virtual.VMware.VMContainerIdentityDO";
    /**
     * Fully qualified class names held as strings. The compiler does not check them, so renaming
     * or moving a class leaves a stale string that fails only when the name is resolved at run
     * time, e.g. Class.forName throwing ClassNotFoundException.
     */
    public final static String VMWARE_DISC_DC_DO = "data.sys.virtual.VMware.discovery.VMDataCenterDO";
    public final static String VMWARE_DISC_ESXHOST_DO = "data.sys.virtual.VMware.discovery.VMEsxHostDO";
    public final static String VMWARE_DISC_VC_DO = "data.sys.virtual.VMware.discovery.VMVirtualCenterAssetInfoDO";
    public final static String VMWARE_DISC_CLUSTER_DO = "data.sys.virtual.VMware.discovery.VMClusterDO";
    /**
     * Not every class named here ends in DO (VMLicenseUsageInfo, VMLicenseAvailableInfo). The
     * string must equal the real class name exactly.
     */
    public final static String VMWARE_DISC_LIC_USAGE_DO = "data.sys.virtual.VMware.discovery.VMLicenseUsageInfo";
    public final static String VMWARE_DISC_LIC_AVAIL_DO = "data.sys.virtual.VMware.discovery.VMLicenseAvailableInfo";
    public final static String VMWARE_DISC_DATASTORE_DO = "data.sys.virtual.VMware.discovery.VMDiscoverDataStoreDO";
   
    /**
     * Asset data objects, in the asset subpackage.
     */
    public final static String VMWARE_ASSET_HOST_DO = "data.sys.virtual.VMware.asset.VMHostAssetDO";
    public final static String VMWARE_ASSET_VIRTUAL_MACHINE_DO = "data.sys.virtual.VMware.asset.VMVirtualMachineAssetDO";
    public final static String VMWARE_ASSET_VM_IDENTITY_DO = "data.sys.virtual.VMware.asset.VMVirtualMachineIdentityDO";
    public final static String VMWARE_ASSET_VIRTUAL_MACHINE_TEMPLATE_DO = "data.sys.virtual.VMware.asset.VMVirtualMachineTemplateDO";
    public final static String VMWARE_ASSET_EVENT_DO = "data.sys.virtual.VMware.asset.VMEventDO";
    public final static String VMWARE_ASSET_RESPOOL_DO = "data.sys.virtual.VMware.asset.VMResPoolDO";
    public final static String VMWARE_ASSET_RESPOOL_CONFIG_DO = "data.sys.virtual.VMware.asset.VMResPoolConfigDO";
    public final static String VMWARE_ASSET_CLUSTER_DO = "data.sys.virtual.VMware.asset.VMClusterAssetDO";


    // VMWare snapshot related files
    public final static String VMWARE_ASSET_VM_SNAPSHOT_DO = "data.sys.virtual.VMware.storage.VMSnapshotDO";
    /**
     * These snapshot classes live in the storage package even though their constants carry the
     * ASSET prefix.
     */
    public final static String VMWARE_ASSET_VM_SNAPSHOT_FILES_DO = "data.sys.virtual.VMware.storage.VMSnapshotFilesDO";

    // VMWare storage related files
    public final static String VMWARE_STRG_DATASTORE_DO = "data.sys.virtual.VMware.storage.VMDataStoreDO";
    public final static String VMWARE_STRG_DATASTORE_FILEINFO_DO = "data.sys.virtual.VMware.storage.VMDatastoreFileInfoDO";
    public final static String VMWARE_STRG_VIRTUAL_MACHINE_DISK_INFO_DO = "data.sys.virtual.VMware.storage.VMGuestDiskInfoDO";
    /**
     * Several storage class names have no DO suffix (VMVirtualDiskInfo, VMVmfsVolume, VMNfsVolume,
     * VMVmfsExtent, VMRawDeviceMappingInfo), and they must be written exactly so.
     */
    public final static String VMWARE_STRG_VIRTUAL_MACHINE_DISK_FILE_DO = "data.sys.virtual.VMware.storage.VMVirtualDiskInfo";
    public final static String VMWARE_STRG_SAN_ADAPTER_DO = "data.sys.virtual.VMware.storage.OSSanAdapterDO";
    public final static String VMWARE_STRG_VMFS_VOLUME_DO = "data.sys.virtual.VMware.storage.VMVmfsVolume";
    public final static String VMWARE_STRG_NFS_VOLUME_DO = "data.sys.virtual.VMware.storage.VMNfsVolume";
    public final static String VMWARE_STRG_VMFS_EXTENT_DO = "data.sys.virtual.VMware.storage.VMVmfsExtent";
    public final static String VMWARE_STRG_VM_RAW_DEVICE_INFO_DO = "data.sys.virtual.VMware.storage.VMRawDeviceMappingInfo";

    // VMWare performance related files
    public final static String VMWARE_PERF_CPU_DO = "data.sys.virtual.VMware.perf.VMCpuPerfDO";
    /**
     * Performance data objects, in the perf subpackage. The host status class named further down
     * lives in the same package.
     */
    public final static String VMWARE_PERF_DISK_DO = "data.sys.virtual.VMware.perf.VMDiskPerfDO";
    public final static String VMWARE_PERF_MEMORY_DO = "data.sys.virtual.VMware.perf.VMMemPerfDO";
    public final static String VMWARE_PERF_NETWORK_DO = "data.sys.virtual.VMware.perf.VMNetPerfDO";
    public final static String VMWARE_PERF_SYSTEM_DO = "data.sys.virtual.VMware.perf.VMSysPerfDO";

    //VMWARE Host Status related files
    public final static String VMWARE_STATS_HOST_DO = "data.sys.virtual.VMware.perf.VMHostStatusDO";

    //VMWare Device Host Identity related files starts
    public final static String VMWARE_DEVICE_HOSTIDENTITY_DO = "data.sys.virtual.VMware.asset.VMHostIdentityDO";

    // VMware constants end

}
