/*
 * Shared constants that any implementing class inherits along with those of the three parent
 * interfaces: data-type codes and their numeric ids, archive names, device-type ids and labels,
 * rollup map keys, trap numbers, trap OIDs and a system parameter name.
 */
package data.sys.virtual;

import com.tektools.constants.Constants;

/**
 * This interface will be used to contain all the virtual module contants that
 * will be required by the different classes of this module.
 */
public interface VirtualModuleConstants extends Constants, VirtualDataConstants,
		VirtualDBConstants {

	String DATA_TYPE_PERFORMANCE = "perf";
	String DATA_TYPE_STORAGE = "strg";
	String DATA_TYPE_ASSET = "asset";
	String DATA_TYPE_DISCOVERY = "disc";

	/**
	 * Numeric ids pair with the string codes above as asset 1, performance 2, storage 3, discovery
	 * 4, which is not their declaration order.
	 */
	int DATA_TYPE_ASSET_ID = 1;
	int DATA_TYPE_PERFORMANCE_ID = 2;
	int DATA_TYPE_STORAGE_ID = 3;
	int DATA_TYPE_DISCOVERY_ID = 4;

	String ARCHIVE_DISCOVERY = "discovery";
	String ARCHIVE_PERFORMANCE = "performance";
	/**
	 * Same value as DATA_TYPE_STORAGE.
	 */
	String ARCHIVE_STORAGE = "strg";
	String ARCHIVE_ASSET = "asset";

	/**
	 * VMContainer.getOs maps only ids 1, 2 and 3 to labels, so template and cluster ids yield an
	 * empty string there.
	 */
	int DEVICETYPE_ESX_ID = 1;
	int DEVICETYPE_VM_ID = 2;
	int DEVICETYPE_VC_ID = 3;
	int DEVICETYPE_TEMPLATE_ID = 4;
	int DEVICETYPE_CLUSTER_ID = 5;

	String DEVICETYPE_ESX = "VMware ESX";
	String DEVICETYPE_VC = "VMware VC";
	String DEVICETYPE_VM = "VMware VM";
	String DEVICETYPE_DC = "VMware DC";
	String DEVICETYPE_DS = "VMware DS";
	String DEVICETYPE_CLUSTER = "VMware CLUSTER";
	String DEVICETYPE_RP = "VMware RP";

	String ROLLUP_OBJECTS_MAP_ESX_VM_ASSET = "esx2vm";
	String ROLLUP_OBJECTS_MAP_ESX_VM_STRG = "esx2vm_strg";
	String ROLLUP_OBJECTS_MAP_ESX_VM_PERF = "esx2vm_perf";
	String ROLLUP_OBJECTS_MAP_ESX_TIME = "esx2time";

	// Trap ids.
	int TT_VIRTUAL_VC_INSUFFICIENT_PREVILEGE_TRAPNUMBER = 42;
	int TT_VIRTUAL_BAD_USER_PASSWORD_VC_TRAPNUMBER = 43;
	int TT_VIRTUAL_VC_CONNECTION_FAILURE_TRAPNUMBER = 44;
	// Trap Oids
	String TT_VIRTUAL_ENTERPRISE_OID = "1.3.6.1.4.1.10089.5";
	/**
	 * Each derived OID appends a suffix to the enterprise OID, for example ".88" for the error
	 * message.
	 */
	String TT_VIRTUAL_VC_OR_ESX_IP_ADDRESS_OID = TT_VIRTUAL_ENTERPRISE_OID
			+ ".107";
	String TT_VIRTUAL_PROXY_IP_ADDRESS_OID = TT_VIRTUAL_ENTERPRISE_OID + ".86";
	String TT_VIRTUAL_ERROR_MSG_OID = TT_VIRTUAL_ENTERPRISE_OID + ".88";

	// System Parameter Constants
	String ADVANCE_DEVICE_THREADING_ENABLED = "advanceDeviceThreadingEnabled";
}
