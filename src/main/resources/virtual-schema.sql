-- Tables read and written by the VMware collection module (MariaDB); tables only, safe to run again.

-- Devices, relationships and VM bookkeeping
CREATE TABLE IF NOT EXISTS devices (
  deviceid INT NOT NULL AUTO_INCREMENT,
  DeviceIPAddress VARCHAR(512),
  HostOS VARCHAR(64),
  HostOSName VARCHAR(64),
  ParentDeviceId INT,
  DeviceHostName VARCHAR(255),
  Parameters VARCHAR(255),
  active INT,
  Retire INT NOT NULL DEFAULT 0,
  DeviceCreationTime BIGINT,
  LastCollectTime BIGINT,
  statusCode VARCHAR(32),
  statusDescription VARCHAR(255),
  PRIMARY KEY (deviceid)
);

CREATE TABLE IF NOT EXISTS vmware_relationships (
  fromId INT NOT NULL,
  toId INT NOT NULL,
  type INT NOT NULL,
  PRIMARY KEY (fromId, toId, type)
);

CREATE TABLE IF NOT EXISTS vmware_vmotion_tracking (
  esxHostId INT,
  vmId INT,
  startTime BIGINT,
  endTime BIGINT
);

CREATE TABLE IF NOT EXISTS vmware_age_category_relationship (
  deviceId INT NOT NULL,
  virtualMachineId INT NOT NULL,
  categoryId INT,
  PRIMARY KEY (deviceId, virtualMachineId)
);

CREATE TABLE IF NOT EXISTS device_to_hostidentity (
  deviceId INT,
  hostIdentity VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS sp_agent_values (
  policyId INT,
  deviceId INT NOT NULL,
  paramId INT NOT NULL,
  policyValue VARCHAR(255),
  deviceValue VARCHAR(255),
  actualValue VARCHAR(255),
  PRIMARY KEY (deviceId, paramId)
);

CREATE TABLE IF NOT EXISTS sp_agent_push (
  deviceId INT,
  type INT,
  asTimeScheduled BIGINT,
  asName VARCHAR(255),
  asOverride INT,
  id INT,
  pushName VARCHAR(255),
  status VARCHAR(32)
);

CREATE TABLE IF NOT EXISTS sp_agent_pushhistory (
  deviceId INT,
  type INT,
  asTimeScheduled BIGINT,
  asName VARCHAR(255),
  id INT,
  pushName VARCHAR(255),
  status VARCHAR(32),
  moduleType VARCHAR(32),
  prevVersion VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS collection_jobs_summary (
  deviceId INT NOT NULL,
  startTime BIGINT NOT NULL,
  endTime BIGINT,
  jobType VARCHAR(16) NOT NULL,
  moduleType INT,
  jobStatus INT,
  frequency BIGINT,
  PRIMARY KEY (deviceId, jobType, startTime)
);

CREATE TABLE IF NOT EXISTS recent_collection_faults (
  deviceId INT
);

-- Discovery
CREATE TABLE IF NOT EXISTS vmware_virtual_center (
  deviceid INT NOT NULL,
  apiType VARCHAR(64),
  apiVersion VARCHAR(64),
  build VARCHAR(64),
  fullName VARCHAR(255),
  osType VARCHAR(64),
  productLineId VARCHAR(64),
  vendor VARCHAR(128),
  version VARCHAR(64),
  PRIMARY KEY (deviceid)
);

CREATE TABLE IF NOT EXISTS vmware_stats_discovery_host (
  DeviceId INT NOT NULL,
  Time BIGINT NOT NULL,
  vm_count VARCHAR(32),
  vm_running_count VARCHAR(32),
  PRIMARY KEY (DeviceId, Time)
);

CREATE TABLE IF NOT EXISTS vmware_license_feature_usage (
  deviceid INT,
  Time BIGINT,
  licenseServer VARCHAR(255),
  featureCostUnit VARCHAR(64),
  featureKey VARCHAR(128),
  featureName VARCHAR(255),
  featureRequired INT,
  featureState VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS vmware_license_feature_available (
  deviceid INT,
  Time BIGINT,
  featureCostUnit VARCHAR(64),
  featureKey VARCHAR(128),
  featureName VARCHAR(255),
  featureState VARCHAR(64),
  available INT,
  total INT
);

-- Asset
CREATE TABLE IF NOT EXISTS vmware_asset_host (
  DeviceId INT NOT NULL,
  Time BIGINT,
  model VARCHAR(255),
  vendor VARCHAR(255),
  uuid VARCHAR(64),
  processor_type VARCHAR(255),
  apiType VARCHAR(64),
  apiVersion VARCHAR(64),
  productLineId VARCHAR(64),
  osType VARCHAR(64),
  build VARCHAR(64),
  fullName VARCHAR(255),
  product_vendor VARCHAR(255),
  version VARCHAR(64),
  PRIMARY KEY (DeviceId)
);

CREATE TABLE IF NOT EXISTS vmware_stats_host_current (
  DeviceId INT NOT NULL,
  Time BIGINT,
  cpu_mhz_average INT,
  physical_mem_size_bytes BIGINT,
  cpu_overall_usage_mhz FLOAT,
  mem_overall_usage FLOAT,
  connection_state VARCHAR(32),
  cpu_core_count INT,
  cpu_pkg_count INT,
  nic_count INT,
  hba_count INT,
  vm_count BIGINT,
  vm_running_count BIGINT,
  hba_fc_count INT,
  hba_pScsi_count INT,
  hba_iScsi_count INT,
  PRIMARY KEY (DeviceId)
);

CREATE TABLE IF NOT EXISTS vmware_stats_host (
  DeviceId INT NOT NULL,
  Time BIGINT NOT NULL,
  SummaryUnit VARCHAR(16) NOT NULL,
  cpu_mhz_average INT,
  physical_mem_size_bytes BIGINT,
  cpu_overall_usage_mhz FLOAT,
  mem_overall_usage FLOAT,
  connection_state VARCHAR(32),
  cpu_core_count INT,
  cpu_pkg_count INT,
  nic_count INT,
  hba_count INT,
  vm_count BIGINT,
  vm_running_count BIGINT,
  hba_fc_count INT,
  hba_pScsi_count INT,
  hba_iScsi_count INT,
  PRIMARY KEY (DeviceId, Time, SummaryUnit)
);

CREATE TABLE IF NOT EXISTS vmware_asset_vm (
  DeviceId INT NOT NULL,
  Time BIGINT,
  uuId VARCHAR(64),
  GuestName VARCHAR(255),
  GuestId VARCHAR(64),
  GuestFamily VARCHAR(64),
  GuestIpAddress VARCHAR(64),
  GuestHostName VARCHAR(255),
  LocationId VARCHAR(255),
  LastModifiedTime BIGINT,
  ConfigFilePath VARCHAR(512),
  LogDirectory VARCHAR(512),
  guestVmWareToolsVersion VARCHAR(32),
  PRIMARY KEY (DeviceId)
);

CREATE TABLE IF NOT EXISTS vmware_stats_vm_current (
  DeviceId INT NOT NULL,
  Time BIGINT,
  ConnectionState VARCHAR(32),
  BootTime BIGINT,
  GuestState VARCHAR(32),
  GuestVmWareToolsStatus VARCHAR(32),
  PowerState VARCHAR(32),
  CpuLimit_in_mhz BIGINT,
  CpuMaxUsage_in_mhz INT,
  MemMaxUsage FLOAT,
  CpuReservation_in_mhz BIGINT,
  OverallCpuUsage_in_mhz INT,
  GuestMemUsage FLOAT,
  HostMemUsage FLOAT,
  MemReservation FLOAT,
  MemOverHead_in_bytes BIGINT,
  MemLimit FLOAT,
  MemSize FLOAT,
  NumberOfCpu INT,
  NumberOfEthernetCards INT,
  NumberOfVirtualDisks INT,
  status VARCHAR(32),
  hostCpuUsage_in_mhz INT,
  guestMemUsagePercentage FLOAT,
  PRIMARY KEY (DeviceId)
);

CREATE TABLE IF NOT EXISTS vmware_stats_vm (
  DeviceId INT NOT NULL,
  Time BIGINT NOT NULL,
  SummaryUnit VARCHAR(16) NOT NULL,
  ConnectionState VARCHAR(32),
  BootTime BIGINT,
  GuestState VARCHAR(32),
  GuestVmWareToolsStatus VARCHAR(32),
  PowerState VARCHAR(32),
  CpuLimit_in_mhz BIGINT,
  CpuMaxUsage_in_mhz INT,
  MemMaxUsage FLOAT,
  CpuReservation_in_mhz BIGINT,
  OverallCpuUsage_in_mhz INT,
  GuestMemUsage FLOAT,
  HostMemUsage FLOAT,
  MemReservation FLOAT,
  MemOverHead_in_bytes BIGINT,
  MemLimit FLOAT,
  MemSize FLOAT,
  NumberOfCpu INT,
  NumberOfEthernetCards INT,
  NumberOfVirtualDisks INT,
  status VARCHAR(32),
  hostCpuUsage_in_mhz INT,
  guestMemUsagePercentage FLOAT,
  PRIMARY KEY (DeviceId, Time, SummaryUnit)
);

CREATE TABLE IF NOT EXISTS vmware_vm_template (
  DeviceId INT NOT NULL,
  Time BIGINT,
  uuId VARCHAR(64) NOT NULL,
  Name VARCHAR(255),
  GuestName VARCHAR(255),
  GuestId VARCHAR(64),
  LastModifiedTime BIGINT,
  ConfigFilePath VARCHAR(512),
  LogDirectory VARCHAR(512),
  ConnectionState VARCHAR(32),
  GuestVmWareToolsStatus VARCHAR(32),
  PowerState VARCHAR(32),
  BootTime BIGINT,
  MemOverHead_in_bytes BIGINT,
  MemSize FLOAT,
  NumberOfCpu INT,
  NumberOfEthernetCards INT,
  status VARCHAR(32),
  PRIMARY KEY (DeviceId, uuId)
);

CREATE TABLE IF NOT EXISTS vmware_asset_cluster (
  DeviceId INT NOT NULL,
  Time BIGINT,
  configStatus VARCHAR(32),
  overallStatus VARCHAR(32),
  name VARCHAR(255),
  drs_behaviour_on_Vm VARCHAR(64),
  drs_status VARCHAR(32),
  drs_Vmotion_rate INT,
  ha_admission_control_status VARCHAR(32),
  ha_failover_level INT,
  ha_status VARCHAR(32),
  cpu_core_count INT,
  cpu_thread_count INT,
  effective_cpu_mhz INT,
  effective_mem_bytes BIGINT,
  total_cpu_mhz INT,
  total_mem_bytes BIGINT,
  PRIMARY KEY (DeviceId)
);

CREATE TABLE IF NOT EXISTS vmware_events (
  deviceId INT NOT NULL,
  Time BIGINT,
  keyId VARCHAR(64) NOT NULL,
  createTime BIGINT,
  message TEXT,
  userName VARCHAR(255),
  dataCenter INT,
  virtualMachine INT,
  computeResource INT,
  PRIMARY KEY (deviceId, keyId)
);

CREATE TABLE IF NOT EXISTS vmware_resPools (
  deviceId INT NOT NULL,
  Time BIGINT,
  name VARCHAR(255),
  configStatus VARCHAR(32),
  overallStatus VARCHAR(32),
  owner INT,
  cpuMaxUsage BIGINT,
  cpuOverallUsage BIGINT,
  cpuReservationUsedForVM BIGINT,
  cpuReservationUsed BIGINT,
  cpuUnReservedForVM BIGINT,
  cpuUnReservedForPool BIGINT,
  memMaxUsage BIGINT,
  memOverallUsage BIGINT,
  memReservationUsedForVM BIGINT,
  memReservationUsed BIGINT,
  memUnReservedForVM BIGINT,
  memUnReservedForPool BIGINT,
  LastModifiedTime BIGINT,
  configChangeVersion VARCHAR(64),
  cpuExpandableReservation VARCHAR(3),
  cpuLimit BIGINT,
  cpuReservation BIGINT,
  cpuShareLevel VARCHAR(16),
  cpuShareCount INT,
  memExpandableReservation VARCHAR(3),
  memLimit BIGINT,
  memReservation BIGINT,
  memShareLevel VARCHAR(16),
  memShareCount INT,
  isVmConfig INT NOT NULL DEFAULT 0,
  PRIMARY KEY (deviceId)
);

-- Performance: raw samples and their summaries
CREATE TABLE IF NOT EXISTS vmware_cpu_perf_stats (
  deviceId INT,
  time BIGINT,
  usageMhz FLOAT,
  used FLOAT,
  guaranteed FLOAT,
  extra FLOAT,
  ready FLOAT,
  usagePercentage FLOAT,
  wait FLOAT,
  sys FLOAT,
  idle FLOAT
);

CREATE TABLE IF NOT EXISTS vmware_sum_cpu_perf_stats (
  deviceId INT NOT NULL,
  time BIGINT NOT NULL,
  summaryUnit VARCHAR(16) NOT NULL,
  usageMhz FLOAT,
  used FLOAT,
  guaranteed FLOAT,
  extra FLOAT,
  ready FLOAT,
  usagePercentage FLOAT,
  wait FLOAT,
  sys FLOAT,
  idle FLOAT,
  PRIMARY KEY (deviceId, time, summaryUnit)
);

CREATE TABLE IF NOT EXISTS vmware_mp_perf_stats (
  deviceId INT,
  time BIGINT,
  CpuId VARCHAR(32),
  usageMhz FLOAT,
  used FLOAT,
  guaranteed FLOAT,
  extra FLOAT,
  ready FLOAT,
  usagePercentage FLOAT,
  wait FLOAT,
  sys FLOAT,
  idle FLOAT
);

CREATE TABLE IF NOT EXISTS vmware_sum_mp_perf_stats (
  deviceId INT NOT NULL,
  time BIGINT NOT NULL,
  CpuId VARCHAR(32) NOT NULL,
  summaryUnit VARCHAR(16) NOT NULL,
  usageMhz FLOAT,
  used FLOAT,
  guaranteed FLOAT,
  extra FLOAT,
  ready FLOAT,
  usagePercentage FLOAT,
  wait FLOAT,
  sys FLOAT,
  idle FLOAT,
  PRIMARY KEY (deviceId, time, CpuId, summaryUnit)
);

CREATE TABLE IF NOT EXISTS vmware_mem_perf_stats (
  deviceId INT,
  Time BIGINT,
  usagePercentage FLOAT,
  consumed FLOAT,
  zero FLOAT,
  state FLOAT,
  active FLOAT,
  shared FLOAT,
  granted FLOAT,
  overhead FLOAT,
  swapIn FLOAT,
  swapped FLOAT,
  swapOut FLOAT,
  swapUsed FLOAT,
  swapTarget FLOAT,
  unreserved FLOAT,
  vmmemctl FLOAT,
  vmmemctlTarget FLOAT,
  heap FLOAT,
  heapFree FLOAT,
  reservedCapacity FLOAT
);

CREATE TABLE IF NOT EXISTS vmware_sum_mem_perf_stats (
  deviceId INT NOT NULL,
  Time BIGINT NOT NULL,
  summaryUnit VARCHAR(16) NOT NULL,
  usagePercentage FLOAT,
  consumed FLOAT,
  zero FLOAT,
  state FLOAT,
  active FLOAT,
  shared FLOAT,
  granted FLOAT,
  overhead FLOAT,
  swapIn FLOAT,
  swapped FLOAT,
  swapOut FLOAT,
  swapUsed FLOAT,
  swapTarget FLOAT,
  unreserved FLOAT,
  vmmemctl FLOAT,
  vmmemctlTarget FLOAT,
  heap FLOAT,
  heapFree FLOAT,
  reservedCapacity FLOAT,
  PRIMARY KEY (deviceId, Time, summaryUnit)
);

CREATE TABLE IF NOT EXISTS vmware_disk_perf_stats (
  deviceId INT,
  Time BIGINT,
  Id VARCHAR(64),
  numberRead FLOAT,
  numberWrite FLOAT,
  read_kb_per_sec FLOAT,
  write_kb_per_sec FLOAT,
  diskUsage_in_kbps FLOAT,
  numberReadWrite FLOAT,
  queueLatency BIGINT,
  deviceLatency BIGINT,
  readLatency BIGINT,
  writeLatency BIGINT
);

CREATE TABLE IF NOT EXISTS vmware_sum_disk_perf_stats (
  deviceId INT NOT NULL,
  Time BIGINT NOT NULL,
  Id VARCHAR(64) NOT NULL,
  summaryUnit VARCHAR(16) NOT NULL,
  numberRead FLOAT,
  numberWrite FLOAT,
  read_kb_per_sec FLOAT,
  write_kb_per_sec FLOAT,
  diskUsage_in_kbps FLOAT,
  numberReadWrite FLOAT,
  queueLatency BIGINT,
  deviceLatency BIGINT,
  readLatency BIGINT,
  writeLatency BIGINT,
  PRIMARY KEY (deviceId, Time, Id, summaryUnit)
);

CREATE TABLE IF NOT EXISTS ent_host_perf_net (
  DeviceId INT,
  Time BIGINT,
  GmtOffset INT,
  Day INT,
  Hour INT,
  InterfaceId VARCHAR(64),
  PacketsOutPerSec FLOAT,
  PacketsInPerSec FLOAT,
  BytesInPerSec FLOAT,
  BytesOutPerSec FLOAT,
  netUsage_in_kbps FLOAT
);

CREATE TABLE IF NOT EXISTS ent_host_perf_net_sum (
  DeviceId INT NOT NULL,
  Time BIGINT NOT NULL,
  InterfaceId VARCHAR(64) NOT NULL,
  SummaryUnit VARCHAR(16) NOT NULL,
  GmtOffset INT,
  Day INT,
  Hour INT,
  PacketsOutPerSec FLOAT,
  PacketsInPerSec FLOAT,
  BytesInPerSec FLOAT,
  BytesOutPerSec FLOAT,
  netUsage_in_kbps FLOAT,
  PRIMARY KEY (DeviceId, Time, InterfaceId, SummaryUnit)
);

CREATE TABLE IF NOT EXISTS vmware_sys_perf_stats (
  DeviceId INT,
  Time BIGINT,
  sys_heartbeats FLOAT,
  sys_uptime FLOAT
);

CREATE TABLE IF NOT EXISTS vmware_sum_sys_perf_stats (
  DeviceId INT NOT NULL,
  Time BIGINT NOT NULL,
  SummaryUnit VARCHAR(16) NOT NULL,
  sys_heartbeats FLOAT,
  sys_uptime FLOAT,
  PRIMARY KEY (DeviceId, Time, SummaryUnit)
);

CREATE TABLE IF NOT EXISTS vmware_cluster_perf_stats (
  deviceId INT,
  Time BIGINT,
  effective_cpu_mhz INT,
  effective_mem_bytes FLOAT
);

CREATE TABLE IF NOT EXISTS vmware_sum_cluster_perf_stats (
  deviceId INT NOT NULL,
  Time BIGINT NOT NULL,
  summaryUnit VARCHAR(16) NOT NULL,
  effective_cpu_mhz INT,
  effective_mem_bytes FLOAT,
  PRIMARY KEY (deviceId, Time, summaryUnit)
);

-- Storage
CREATE TABLE IF NOT EXISTS vmware_datastore_current (
  dataStoreId INT NOT NULL,
  Time BIGINT,
  name VARCHAR(255),
  type VARCHAR(16),
  url VARCHAR(512),
  maxFileSize_in_bytes BIGINT,
  freeSpace_in_bytes BIGINT,
  capacity_in_bytes BIGINT,
  usedSpace_in_bytes BIGINT,
  uncommited_in_bytes VARCHAR(32),
  PRIMARY KEY (dataStoreId)
);

CREATE TABLE IF NOT EXISTS vmware_datastore (
  dataStoreId INT NOT NULL,
  Time BIGINT NOT NULL,
  SummaryUnit VARCHAR(16) NOT NULL,
  name VARCHAR(255),
  type VARCHAR(16),
  url VARCHAR(512),
  maxFileSize_in_bytes BIGINT,
  freeSpace_in_bytes BIGINT,
  capacity_in_bytes BIGINT,
  usedSpace_in_bytes BIGINT,
  uncommited_in_bytes VARCHAR(32),
  PRIMARY KEY (dataStoreId, Time, SummaryUnit)
);

CREATE TABLE IF NOT EXISTS vmware_datastore_file_info (
  deviceid INT NOT NULL,
  Time BIGINT,
  dataStoreId INT NOT NULL,
  folder_path VARCHAR(255) NOT NULL,
  file_name VARCHAR(255) NOT NULL,
  file_size_in_bytes BIGINT,
  last_modified_time BIGINT,
  file_type VARCHAR(32),
  virtualMachineId INT,
  capacity_in_bytes BIGINT,
  isThin VARCHAR(5),
  isSnapshot VARCHAR(3),
  snapshotId VARCHAR(64),
  PRIMARY KEY (deviceid, dataStoreId, folder_path, file_name)
);

CREATE TABLE IF NOT EXISTS ent_host_disk_usage_current (
  DeviceId INT NOT NULL,
  os VARCHAR(32),
  FileSystemId VARCHAR(255) NOT NULL,
  FreeMB FLOAT,
  TotalMB FLOAT,
  UsedMB FLOAT,
  spType VARCHAR(8),
  Time BIGINT,
  PRIMARY KEY (DeviceId, FileSystemId)
);

CREATE TABLE IF NOT EXISTS ent_host_disk_usage (
  DeviceId INT NOT NULL,
  os VARCHAR(32),
  FileSystemId VARCHAR(255) NOT NULL,
  FreeMB FLOAT,
  TotalMB FLOAT,
  UsedMB FLOAT,
  spType VARCHAR(8),
  Time BIGINT NOT NULL,
  SummaryUnit VARCHAR(16) NOT NULL,
  PRIMARY KEY (DeviceId, FileSystemId, Time, SummaryUnit)
);

CREATE TABLE IF NOT EXISTS lr_coeff (
  DeviceId INT,
  FieldName VARCHAR(64),
  Intercept DOUBLE,
  Slope DOUBLE,
  EightyPer BIGINT,
  NintyPer BIGINT,
  HundredPer BIGINT,
  TableName VARCHAR(64),
  FieldValue VARCHAR(255),
  SeriesName VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS san_hba_details (
  Time BIGINT,
  DeviceId INT NOT NULL,
  NodeWwn VARCHAR(255) NOT NULL,
  Model VARCHAR(255),
  DrvNam VARCHAR(255),
  NPorts INT,
  PRIMARY KEY (DeviceId, NodeWwn)
);

CREATE TABLE IF NOT EXISTS san_hba_port_details (
  DeviceId INT NOT NULL,
  HbaWwn VARCHAR(255),
  PortWwn VARCHAR(255) NOT NULL,
  PortSpeed BIGINT,
  Time BIGINT,
  PortType VARCHAR(32),
  PRIMARY KEY (DeviceId, PortWwn)
);

CREATE TABLE IF NOT EXISTS hba_attributes (
  Time BIGINT,
  DeviceId INT NOT NULL,
  hbaWWN VARCHAR(255) NOT NULL,
  Model VARCHAR(255),
  driverName VARCHAR(255),
  numPorts INT,
  PRIMARY KEY (DeviceId, hbaWWN)
);

CREATE TABLE IF NOT EXISTS hba_port_attributes (
  DeviceId INT NOT NULL,
  Time BIGINT,
  HbaWwn VARCHAR(255),
  PortWwn VARCHAR(255) NOT NULL,
  PortSpeed BIGINT,
  PortType VARCHAR(32),
  PRIMARY KEY (DeviceId, PortWwn)
);

CREATE TABLE IF NOT EXISTS vmware_vmfs (
  uuid VARCHAR(64) NOT NULL,
  blockSize_in_bytes BIGINT,
  Capacity_in_bytes BIGINT,
  dataStoreId INT,
  majorVersion INT,
  maxBlocks BIGINT,
  Name VARCHAR(255),
  Type VARCHAR(16),
  version VARCHAR(32),
  PRIMARY KEY (uuid)
);

CREATE TABLE IF NOT EXISTS ent_scsi_disk_mappings (
  DeviceId INT NOT NULL,
  Time BIGINT,
  HostInitiator VARCHAR(255) NOT NULL,
  ScsiLun VARCHAR(64) NOT NULL DEFAULT '',
  ScsiBus INT NOT NULL DEFAULT 0,
  DiskName VARCHAR(255),
  ScsiTarget VARCHAR(64),
  LunSize BIGINT,
  ArrayVendor VARCHAR(255),
  Parameters VARCHAR(255) NOT NULL,
  DiskType VARCHAR(16),
  ArrayPortWwn VARCHAR(255),
  PRIMARY KEY (DeviceId, Parameters, HostInitiator, ScsiBus, ScsiLun)
);

CREATE TABLE IF NOT EXISTS vmware_vm_snapshots (
  deviceid INT NOT NULL,
  snapshotId VARCHAR(64) NOT NULL,
  name VARCHAR(255),
  vmState VARCHAR(32),
  createdTime BIGINT,
  description TEXT,
  Time BIGINT,
  isCurrentSnapshot VARCHAR(3),
  quiesced VARCHAR(3),
  PRIMARY KEY (deviceid, snapshotId)
);

CREATE TABLE IF NOT EXISTS vmware_nfs (
  deviceid INT,
  dataStoreId INT NOT NULL,
  url VARCHAR(512),
  Type VARCHAR(16),
  remoteHostId INT,
  remoteHostIpAddress VARCHAR(255),
  remotePath VARCHAR(512),
  fkVolumeid INT,
  PRIMARY KEY (dataStoreId)
);

CREATE TABLE IF NOT EXISTS vmware_nfs_volume_info (
  id INT NOT NULL AUTO_INCREMENT,
  volumeName VARCHAR(255),
  remoteHostIpAddress VARCHAR(255),
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS vmware_vm_rdm_mapping (
  lunId VARCHAR(64),
  virtualMachineId INT NOT NULL,
  Time BIGINT,
  dataStoreId INT,
  file_name VARCHAR(255) NOT NULL,
  capacity_in_bytes BIGINT,
  disk_label VARCHAR(255),
  diskShareLevel VARCHAR(16),
  diskShareCount INT,
  diskMode VARCHAR(32),
  compatibilityMode VARCHAR(32),
  deviceName VARCHAR(255),
  lunUuid VARCHAR(128),
  LunName VARCHAR(255),
  LunSize VARCHAR(32),
  ArrayId INT,
  StrgArrayName VARCHAR(255),
  PRIMARY KEY (virtualMachineId, file_name)
);

-- Read only here: filled by other parts of the agent
CREATE TABLE IF NOT EXISTS device_to_agent_types (
  deviceid INT NOT NULL,
  AgentTypeid INT NOT NULL,
  PRIMARY KEY (deviceid, AgentTypeid)
);

CREATE TABLE IF NOT EXISTS server_setup (
  ssName VARCHAR(128) NOT NULL,
  ssValue VARCHAR(255),
  PRIMARY KEY (ssName)
);

-- Settings the module reads: the trend row minimum and the VM age category bounds in days
INSERT IGNORE INTO server_setup (ssName, ssValue) VALUES ('stdTrendMinimum', '50'), ('vmAgeCategories', '7,30');

CREATE TABLE IF NOT EXISTS sp_agent_setup (
  asIndex INT,
  asValue VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS sp_agent_setup_to_agent_types (
  asIndex INT,
  agentTypeId INT
);

CREATE TABLE IF NOT EXISTS sys_agent_modstatus (
  deviceid INT,
  name VARCHAR(64),
  versionId VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS sys_config_module (
  scModuleId INT,
  scName VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS netapp_lun_map (
  path VARCHAR(255),
  iGroupName VARCHAR(255),
  lunId INT
);

CREATE TABLE IF NOT EXISTS netapp_lun_info (
  path VARCHAR(255),
  size BIGINT,
  DeviceId INT
);

CREATE TABLE IF NOT EXISTS netapp_igroup_initiators_info (
  igroupName VARCHAR(255),
  initiatorName VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS tt_cim_time (
  DeviceId INT,
  Time BIGINT,
  Type VARCHAR(16)
);

CREATE TABLE IF NOT EXISTS tt_cim_scsiprotocol_controller (
  DeviceId INT,
  Time BIGINT,
  CimDeviceID VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS tt_cim_protocol_controller_for_unit (
  DeviceId INT,
  Time BIGINT,
  Role VARCHAR(255),
  ResultRole VARCHAR(255),
  DeviceNumber VARCHAR(32)
);

CREATE TABLE IF NOT EXISTS tt_cim_authorized_target (
  DeviceId INT,
  Time BIGINT,
  Role VARCHAR(255),
  ResultRole VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS tt_cim_authorized_privilege (
  DeviceId INT,
  Time BIGINT,
  InstanceID VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS tt_cim_authorized_subject (
  DeviceId INT,
  Time BIGINT,
  Role VARCHAR(255),
  ResultRole VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS tt_cim_storage_hardwareid (
  DeviceId INT,
  Time BIGINT,
  InstanceID VARCHAR(255),
  StorageId VARCHAR(255),
  iSCSIName VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS tt_cim_storage_volume (
  DeviceId INT,
  Time BIGINT,
  CimDeviceID VARCHAR(255),
  ElementName VARCHAR(255),
  Name VARCHAR(255),
  BlockSize BIGINT,
  ConsumableBlocks BIGINT
);

CREATE TABLE IF NOT EXISTS san_alias_details (
  AliasName VARCHAR(255),
  Member VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS san_attached_port_element (
  StartWwn VARCHAR(255),
  EndPortWwn VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS san_port_element (
  PortName VARCHAR(255),
  InterconnectWWN VARCHAR(255),
  PhysicalPort VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS san_interconnect_element (
  LogicalName VARCHAR(255),
  VendorName VARCHAR(255),
  Model VARCHAR(255),
  NodeWWN VARCHAR(255)
);
