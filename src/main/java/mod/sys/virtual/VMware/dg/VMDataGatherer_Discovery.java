/*
 * Discovers a VMware inventory through a VMClient and records it as rows in MockParser tables.
 * gatherData walks each datacenter: it records the datacenter and its compute resources, sending
 * clusters to clusterDiscovery and standalone resources straight to hostDiscovery. hostDiscovery
 * counts VMs and records license availability and usage. Datastore name and URL rows follow, and
 * optionally an orphaned-VMDK pass runs. That pass must run in a fixed order: collect every *.vmdk
 * file of the datacenter's datastores into a map, remove each file a VM layout references, then
 * write out what is left. The instance counter hostCount is shared by every host recorded. Between
 * remote calls, a false isThreadRunnable() aborts the walk with InterruptedException.
 */
package mod.sys.virtual.VMware.dg;

import com.tektools.agent.parser.mock.MockParser;
import com.vmware.vim25.AboutInfo;
import com.vmware.vim25.ArrayOfHostDatastoreBrowserSearchResults;
import com.vmware.vim25.ArrayOfManagedObjectReference;
import com.vmware.vim25.DatastoreInfo;
import com.vmware.vim25.FileInfo;
import com.vmware.vim25.HostDatastoreBrowserSearchResults;
import com.vmware.vim25.LicenseAvailabilityInfo;
import com.vmware.vim25.LicenseFeatureInfo;
import com.vmware.vim25.LicenseReservationInfo;
import com.vmware.vim25.LicenseServerSource;
import com.vmware.vim25.LicenseSource;
import com.vmware.vim25.LicenseUsageInfo;
import com.vmware.vim25.LocalLicenseSource;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.NotSupported;
import com.vmware.vim25.ObjectContent;
import com.vmware.vim25.RuntimeFault;
import com.vmware.vim25.VirtualMachineFileLayout;
import com.vmware.vim25.VirtualMachineFileLayoutDiskLayout;
import com.vmware.vim25.VirtualMachineFileLayoutSnapshotLayout;
import com.vmware.vim25.VirtualMachinePowerState;
import com.vmware.vim25.VmDiskFileInfo;

import data.sys.virtual.VMware.storage.DatastoreFileInfoPersistDO;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mod.sys.virtual.VMware.VMClient;
import mod.sys.virtual.VMware.utils.TaskResult;
import mod.sys.virtual.VMware.utils.VersionUtil;

import org.apache.log4j.Logger;

public class VMDataGatherer_Discovery extends VMDataGatherer {

	/**
	 * The constructor appends "(deviceId) :" so every log line names its device; deviceId 7 gives
	 * the prefix "VMDataGatherer_Discovery(7) :".
	 */
	private String m_LogPrefix = "VMDataGatherer_Discovery";

	protected Logger m_Logger = Logger.getLogger(this.getClass().getName());

	/**
	 * Incremented by hostDiscovery once per host whose name lookup succeeds; nothing in this class
	 * resets it, so repeated gatherData calls on one instance keep adding to it.
	 */
	int hostCount = 0;

	public VMDataGatherer_Discovery(Integer deviceId) {
		m_LogPrefix += ("(" + deviceId + ") :");
	}

	/**
	 * Entry point. A null client is logged and returns with nothing recorded, and a null or empty
	 * datacenter list records only the about info. For each datacenter the steps run in this
	 * order: name rows, compute resources and hosts, datastore rows, then the orphaned-VMDK scan
	 * when bVmdkCollectFlag is set. An InterruptedException from any stop check propagates to the
	 * caller, leaving the rows already added in place.
	 */
	public void gatherData(VMClient vmClient, MockParser mp, boolean bVmdkCollectFlag, int vcDeviceId) throws InterruptedException {

		if (vmClient == null) {
			m_Logger.error(m_LogPrefix + "VMClient is NULL");
			return;
		}

		AboutInfo about = vmClient.getM_AboutInfo();

		if (about != null) {
			persistAboutInfo(about, mp);
		}

		List dataCenterRefs = vmClient.getAllDataCenterRef();

		// Stop checks sit after each remote call so that a stop request is seen before the next,
		// possibly slow, round trip.
		if (!isThreadRunnable()) {
			throw (new InterruptedException());
		}

		if (dataCenterRefs != null) {
			if (dataCenterRefs.size() > 0)
			{
				Iterator dcIter = dataCenterRefs.iterator();

				m_Logger.warn(m_LogPrefix + "Number of Datacenters = " + dataCenterRefs.size());

				while (dcIter.hasNext()) {

					ManagedObjectReference dcRef = (ManagedObjectReference) dcIter.next();
					String dcName = (String) vmClient.getObjectOfMOR(dcRef, "name");

					if (!isThreadRunnable()) {
						throw (new InterruptedException());
					}

					// Falls back to the reference value, so the datacenter row always has a dcName
					// column.
					if (dcName == null) {
						dcName = new String(dcRef.get_value());
					}

					m_Logger.warn(m_LogPrefix + "Datacenter Name = " + dcName);

					// Both columns use the reference value as the primary key, so they land in the
					// same vmware_disc_datacenter row.
					mp.addValue("vmware_disc_datacenter", dcRef.get_value(), "dcName", dcName, false);

					mp.addValue("vmware_disc_datacenter", dcRef.get_value(), "dcRef", dcRef.get_value(), false);

					// Fetches the ComputeResource entities under the datacenter's hostFolder;
					// clusters come back in the same array and are told apart by their type string
					// below.
					ObjectContent[] compResArray = vmClient.getFolderEntityForDC(dcRef, "ComputeResource", "hostFolder", true);

					if (!isThreadRunnable()) {
						throw (new InterruptedException());
					}

					if (compResArray != null) {

						int compResLength = compResArray.length;

						for (int j = 0; j < compResLength; j++) {

							if (compResArray[j] != null) {
								if (compResArray[j].getObj() != null) {

									// A cluster goes to clusterDiscovery, which calls
									// hostDiscovery for every member host with the cluster's
									// reference. Any other compute resource reports only its first
									// host, with a null clusterRef, so that host row gets no
									// clusterRef column.
									if ("ClusterComputeResource".equals(compResArray[j].getObj().getType())) {
										clusterDiscovery(compResArray[j], vmClient, mp, dcRef.get_value());
									}

									else {

										// A standalone compute resource holds a single host
										ArrayOfManagedObjectReference arrayofHost = (ArrayOfManagedObjectReference) vmClient.getPropertyValueFromOc(compResArray[j], "host");
										if (arrayofHost != null) {
											ManagedObjectReference[] hostArray = arrayofHost.getManagedObjectReference();

											if (hostArray != null) {
												hostDiscovery(mp, vmClient, hostArray[0], dcRef.get_value(), null);
											}
										}
									}
								}

							}

							if (!isThreadRunnable()) {
								throw (new InterruptedException());
							}
						}

					}

					// Datastore rows are recorded whether or not the VMDK flag is set.
					dataStoreDiscovery(mp, vmClient, dcRef);

					if (bVmdkCollectFlag) {

						m_Logger.warn(m_LogPrefix + "Started collecting Orphaned VMDKs from Datacenter = " + dcName);
						gatherOrphanedVMDKs(vmClient, dcRef, mp, vcDeviceId);

					}

					else {
						m_Logger.debug(m_LogPrefix + " Not collecting Orphaned VMDKs from Datacenter = " + dcName);
					}

				}

				// hostCount is the running total over all datacenters processed by this instance,
				// not just the last one.
				m_Logger.warn(m_LogPrefix + "Number of Hosts for VirtualCenter - " + vcDeviceId + " = " + hostCount);
			}
		}
	}

	/**
	 * Collects the name of the host, the count of VMs configured on the host and of VMs running on it, and the host's licensing information.
	 * */

	public void hostDiscovery(MockParser mp, VMClient vmClient, ManagedObjectReference mor, String dataCenterName, String clusterRef) {

		// Counts of non-template VMs, and of those whose power state is poweredOn.
		int vmRunningCount = 0;
		int vmCount = 0;

		// Everything runs inside one try, so an exception anywhere is logged and ends this host
		// only. Rows already added stay, and the caller's loop continues with the next host.
		try {
			String hostMOR = mor.get_value();

			// The host's reference value keys every vmware_disc_esxhost column, so all of them
			// merge into one row per host.
			String primaryKey = hostMOR;
			mp.addValue("vmware_disc_esxhost", primaryKey, "hostMOR", hostMOR, false);
			mp.addValue("vmware_disc_esxhost", primaryKey, "dataCenterName", dataCenterName, false);
			if (clusterRef != null) {
				mp.addValue("vmware_disc_esxhost", primaryKey, "clusterRef", clusterRef, false);
			}

			String[] propertyNames = new String[2];
			propertyNames[0] = "name";
			propertyNames[1] = "vm";

			// Name and VM list come back in one call; a null map fails at the next line and is
			// caught below, so such a host is neither recorded by name nor counted.
			HashMap hostDetailsMap = (HashMap) vmClient.getObjectMapOfMOR(mor, propertyNames);

			String hostName = (String) hostDetailsMap.get("name");

			mp.addValue("vmware_disc_esxhost", primaryKey, "hostName", hostName, false);
			m_Logger.warn(m_LogPrefix + "HostName = " + hostName);
			// The ipAddress column is filled with the host name; the license rows below are also
			// keyed and labelled by this same name.
			mp.addValue("vmware_disc_esxhost", primaryKey, "ipAddress", hostName, false);
			hostCount++;

			// Number of VirtualMachines configured on host

			ArrayOfManagedObjectReference vMs = (ArrayOfManagedObjectReference) hostDetailsMap.get("vm");

			if (vMs != null) {

				ManagedObjectReference[] virtualMachine = vMs.getManagedObjectReference();

				if (virtualMachine != null) {
					int vLength = virtualMachine.length;

					// Each VM costs one extra remote call, fetching only its template flag and
					// power state.
					for (int i = 0; i < vLength; i++) {

						propertyNames = new String[2];
						propertyNames[0] = "config.template";
						propertyNames[1] = "runtime.powerState";

						HashMap vmDetailsMap = (HashMap) vmClient.getObjectMapOfMOR(virtualMachine[i], propertyNames);

						Boolean istemplate = (Boolean) vmDetailsMap.get("config.template");

						// A VM with a null template flag counts in neither total, and templates
						// are skipped. For example, a template, a powered-on VM and a powered-off
						// VM give vm_count 2 and vm_running_count 1.
						if (istemplate != null) {
							if (!istemplate) {

								vmCount++;
								VirtualMachinePowerState running_state = (VirtualMachinePowerState) vmDetailsMap.get("runtime.powerState");

								if (running_state != null) {
									if (running_state.getValue().equals("poweredOn")) {
										vmRunningCount++;
									}
								}

							}
						}

					}

					m_Logger.warn(m_LogPrefix + " Total VMs = " + vmCount + " Running VMs = " + vmRunningCount);

					// With no non-template VMs, neither count column is written, so absent columns
					// mean zero rather than "0".
					if (vmCount > 0) {
						mp.addValue("vmware_disc_esxhost", primaryKey, "vm_count", String.valueOf(vmCount), false);
						mp.addValue("vmware_disc_esxhost", primaryKey, "vm_running_count", String.valueOf(vmRunningCount), false);

					}
				}

			}

			// Each license query has its own try, so a failure of the availability query still
			// lets the usage query run. NotSupported is handled first so its more specific message
			// is logged.
			try {
				printLicenseAvailableInfo(vmClient.getService().queryLicenseSourceAvailability(vmClient.getServiceContent().getLicenseManager(), mor), hostName, mp);
			} catch (NotSupported ns) {
				// Print unsupported message
				m_Logger.info(m_LogPrefix + "Unable to query License Availability information. Query is not supported on this server.");
			} catch (RuntimeFault runFault) {
				m_Logger.info(m_LogPrefix + "Unable to query License Availability information.");
			} catch (RemoteException re) {
				m_Logger.info(m_LogPrefix + "Unable to query License Availability information.");
			}

			try {
				printLicenseUsageInfo(vmClient.getService().queryLicenseUsage(vmClient.getServiceContent().getLicenseManager(), mor), hostName, mp);
			} catch (NotSupported ns) {
				// Print unsupported message
				m_Logger.info(m_LogPrefix + "Unable to query License Usage information. Query is not supported on this server.");
			} catch (RuntimeFault runFault) {
				m_Logger.info(m_LogPrefix + "Unable to query License Usage information.");
			} catch (RemoteException re) {
				m_Logger.info(m_LogPrefix + "Unable to query License Usage information.");
			}

		} catch (Exception e) {
			m_Logger.error(m_LogPrefix + "Caught Exception : " + " Name : " + e.getClass().getName() + " Message : " + e.getMessage() + " \nTrace : ");
		}
	}

	/**
	 * Records the VirtualCenter about information.
	 * 
	 * @param abt
	 * @param mp
	 */

	public void persistAboutInfo(AboutInfo abt, MockParser mp) {
		// The row is keyed by the product's full name, so a second call with the same full name
		// writes into the same vmware_disc_virtualcenter row.
		String primaryKey = abt.getFullName();

		mp.addValue("vmware_disc_virtualcenter", primaryKey, "apiType", abt.getApiType(), false);
		m_Logger.warn(m_LogPrefix + " API Type    = " + abt.getApiType());
		mp.addValue("vmware_disc_virtualcenter", primaryKey, "apiVersion", abt.getApiVersion(), false);
		m_Logger.warn(m_LogPrefix + " API Version = " + abt.getApiVersion());
		mp.addValue("vmware_disc_virtualcenter", primaryKey, "fullName", abt.getFullName(), false);
		m_Logger.debug(m_LogPrefix + " Full Name   = " + abt.getFullName());
		mp.addValue("vmware_disc_virtualcenter", primaryKey, "build", abt.getBuild(), false);
		m_Logger.debug(m_LogPrefix + " BUILD       = " + abt.getBuild());
		mp.addValue("vmware_disc_virtualcenter", primaryKey, "osType", abt.getOsType(), false);
		m_Logger.debug(m_LogPrefix + " OS Type     = " + abt.getOsType());
		mp.addValue("vmware_disc_virtualcenter", primaryKey, "productLineId", abt.getProductLineId(), false);
		m_Logger.debug(m_LogPrefix + " ProductLine = " + abt.getProductLineId());
		mp.addValue("vmware_disc_virtualcenter", primaryKey, "vendor", abt.getVendor(), false);
		m_Logger.debug(m_LogPrefix + " Vendor	   = " + abt.getVendor());
		mp.addValue("vmware_disc_virtualcenter", primaryKey, "version", abt.getVersion(), false);
		m_Logger.debug(m_LogPrefix + " Version     = " + abt.getVersion());
	}

	/***
	 * This method gets Cluster Details from Virtual Center or HOST
	 * 
	 * @param oc
	 * @param vmClient
	 * @param mp
	 * @param dataCenterRef
	 ***/
	public void clusterDiscovery(ObjectContent oc, VMClient vmClient, MockParser mp, String dataCenterRef) {
		// One vmware_disc_cluster row per cluster, keyed by its reference value; that value is
		// also stored as clusterRef and passed to each member host. hostDiscovery catches its own
		// exceptions, so one failing host does not stop the rest; an exception here ends only this
		// cluster.
		try {
			ManagedObjectReference clusterMor = oc.getObj();
			String key = clusterMor.get_value();

			String clusterName = (String) vmClient.getPropertyValueFromOc(oc, "name");

			mp.addValue("vmware_disc_cluster", key, "clusterName", clusterName, false);
			m_Logger.warn(m_LogPrefix + "Cluster Name = " + clusterName);

			mp.addValue("vmware_disc_cluster", key, "clusterRef", key, false);
			mp.addValue("vmware_disc_cluster", key, "dataCenterRef", dataCenterRef, false);

			ArrayOfManagedObjectReference arrayofHost = (ArrayOfManagedObjectReference) vmClient.getPropertyValueFromOc(oc, "host");
			if (arrayofHost != null) {
				ManagedObjectReference[] hostArray = arrayofHost.getManagedObjectReference();

				if (hostArray != null) {
					int hostLength = hostArray.length;
					for (int l = 0; l < hostLength; l++) {

						hostDiscovery(mp, vmClient, hostArray[l], dataCenterRef, clusterMor.get_value());
					}
				}
			}
		} catch (Exception e) {
			m_Logger.error(m_LogPrefix + "Caught Exception : " + " Name : " + e.getClass().getName() + " Message : " + e.getMessage() + " \nTrace : ");
		}
	}

	/**
	 * Records the license usage information (features, license source and reservations) of a host.
	 * 
	 * @param licenseInfo
	 * @param ipAddress
	 * @param mp
	 */

	public void printLicenseUsageInfo(LicenseUsageInfo licenseInfo, String ipAddress, MockParser mp) {

		// A null usage info records nothing.
		if (licenseInfo != null) {

			String primaryKey = null;

			LicenseFeatureInfo[] featureInfo = licenseInfo.getFeatureInfo();

			if (featureInfo != null) {

				for (int j = 0; j < featureInfo.length; j++) {
					// The key is the host name and feature key joined with no separator, for
					// example "esx01" and "vc" give "esx01vc".
					primaryKey = ipAddress + featureInfo[j].getKey();

					mp.addValue("vmware_disc_lic_usage", primaryKey, "ipAddress", ipAddress, false);

					// The license source belongs to the whole usage info, so the same
					// licenseServer value is written into every feature row.
					LicenseSource source = licenseInfo.getSource();

					if (source != null) {
						if (source instanceof LocalLicenseSource) {
							mp.addValue("vmware_disc_lic_usage", primaryKey, "licenseServer", "Local", false);
							m_Logger.debug(m_LogPrefix + "License is Local");
						} else if (source instanceof LicenseServerSource) {
							LicenseServerSource server = (LicenseServerSource) source;
							String serverString = server.getLicenseServer();

							// Keep only the host part of "port@host" or "host:port"
							int ind = serverString.indexOf('@');
							int ind1 = serverString.indexOf(':');

							// For example, "27000@licsrv" keeps "licsrv" after the '@', and
							// "licsrv:27000" keeps "licsrv" before the ':'. A string with neither,
							// or with the separator at index 0, is stored unchanged, and '@' wins
							// when both appear.
							if (ind > 0) {
								serverString = serverString.substring(ind + 1);
							} else if (ind1 > 0) {
								serverString = serverString.substring(0, ind1);
							}

							mp.addValue("vmware_disc_lic_usage", primaryKey, "licenseServer", serverString, false);
							m_Logger.info(m_LogPrefix + "License is from Server and Server is " + serverString);
						}
					}

					mp.addValue("vmware_disc_lic_usage", primaryKey, "featureName", featureInfo[j].getFeatureName(), false);
					m_Logger.debug(m_LogPrefix + "Feature Name = " + featureInfo[j].getFeatureName());
					mp.addValue("vmware_disc_lic_usage", primaryKey, "featureKey", featureInfo[j].getKey(), false);
					m_Logger.debug(m_LogPrefix + " Key = " + featureInfo[j].getKey());
					mp.addValue("vmware_disc_lic_usage", primaryKey, "featureCostUnit", String.valueOf(featureInfo[j].getCostUnit()), false);
					m_Logger.debug(m_LogPrefix + " CostUnit = " + featureInfo[j].getCostUnit());
					mp.addValue("vmware_disc_lic_usage", primaryKey, "featureState", String.valueOf(featureInfo[j].getState()), false);
					m_Logger.debug(m_LogPrefix + " State = " + String.valueOf(featureInfo[j].getState()));
				}

			} else {
				m_Logger.debug(m_LogPrefix + "No License usage-feature information is available.");
			}

			LicenseReservationInfo[] reservationInfo = licenseInfo.getReservationInfo();

			if (reservationInfo != null) {

				for (int j = 0; j < reservationInfo.length; j++) {
					// Reservation rows use the same key scheme as the feature rows, so
					// featureRequired merges into the usage row of the feature with the same key;
					// the reservation state is only logged.
					primaryKey = ipAddress + reservationInfo[j].getKey();
					mp.addValue("vmware_disc_lic_usage", primaryKey, "featureRequired", String.valueOf(reservationInfo[j].getRequired()), false);
					m_Logger.debug(m_LogPrefix + " Required = " + reservationInfo[j].getRequired());
					m_Logger.debug(m_LogPrefix + " State = " + String.valueOf(reservationInfo[j].getState()));
				}
			}

		}

	}

	/**
	 * Records one vmware_disc_lic_avail row per available feature, keyed by host name plus feature
	 * key as in printLicenseUsageInfo, with the feature details and the available and total
	 * amounts; a null array records nothing.
	 */
	public void printLicenseAvailableInfo(LicenseAvailabilityInfo[] licenseAvailInfo, String ipAddress, MockParser mp) {
		if (licenseAvailInfo != null) {

			String primaryKey = null;

			for (int j = 0; j < licenseAvailInfo.length; j++) {

				LicenseFeatureInfo featureInfo = licenseAvailInfo[j].getFeature();

				primaryKey = ipAddress + featureInfo.getKey();

				mp.addValue("vmware_disc_lic_avail", primaryKey, "ipAddress", ipAddress, false);
				mp.addValue("vmware_disc_lic_avail", primaryKey, "featureName", featureInfo.getFeatureName(), false);
				m_Logger.debug(m_LogPrefix + "Feature Name = " + featureInfo.getFeatureName());
				mp.addValue("vmware_disc_lic_avail", primaryKey, "featureKey", featureInfo.getKey(), false);
				m_Logger.debug(m_LogPrefix + " Key = " + featureInfo.getKey());
				mp.addValue("vmware_disc_lic_avail", primaryKey, "featureCostUnit", String.valueOf(featureInfo.getCostUnit()), false);
				m_Logger.debug(m_LogPrefix + " CostUnit = " + featureInfo.getCostUnit());
				mp.addValue("vmware_disc_lic_avail", primaryKey, "featureState", String.valueOf(featureInfo.getState()), false);
				m_Logger.debug(m_LogPrefix + " State = " + String.valueOf(featureInfo.getState()));

				mp.addValue("vmware_disc_lic_avail", primaryKey, "available", String.valueOf(licenseAvailInfo[j].getAvailable()), false);
				m_Logger.debug(m_LogPrefix + " Available = " + licenseAvailInfo[j].getAvailable());

				mp.addValue("vmware_disc_lic_avail", primaryKey, "total", String.valueOf(licenseAvailInfo[j].getTotal()), false);
				m_Logger.debug(m_LogPrefix + " Total = " + licenseAvailInfo[j].getTotal());

			}

		}
	}

	/*****
	 * Collects the VMDK files of all datastores of the datacenter, removes those used by a virtual machine and records the remaining (orphaned) ones.
	 * 
	 * @param vmClient
	 * @param morDatacenter
	 * @param mp
	 * @param vcDeviceId
	 * @throws InterruptedException
	 * ****/
	public void gatherOrphanedVMDKs(VMClient vmClient, ManagedObjectReference morDatacenter, MockParser mp, int vcDeviceId) throws InterruptedException {

		// A null client is logged and nothing is recorded.
		if (vmClient == null) {
			m_Logger.error(m_LogPrefix + "VMClient is NULL");
			return;
		}

		// Maps "folder path + file path" to the file's DatastoreFileInfoPersistDO; it lives only
		// for this datacenter and is filled, pruned and written in that order.
		HashMap vmdkMap = new HashMap();

		// The datastore list is fetched again here, independently of dataStoreDiscovery.
		ArrayOfManagedObjectReference arDS = (ArrayOfManagedObjectReference) vmClient.getObjectOfMOR(morDatacenter, "datastore");

		if (arDS != null) {
			ManagedObjectReference[] dataStores = arDS.getManagedObjectReference();

			if (dataStores != null) {

				int dsLength = dataStores.length;

				for (int i = 0; i < dsLength; i++) {

					long startTime = System.currentTimeMillis();

					// The browser reference is fetched with the info because persistDataStore
					// needs it to run the file search.
					HashMap dataStoreDetailsMap = (HashMap) vmClient.getObjectMapOfMOR(dataStores[i], new String[] { "info", "browser" });

					m_Logger.debug(m_LogPrefix + "Time to collect Datastore data (new method) in seconds = " + (System.currentTimeMillis() - startTime) / 1000);

					if (!isThreadRunnable()) {
						throw (new InterruptedException());
					}

					if (dataStoreDetailsMap != null) {
						persistDataStore((DatastoreInfo) dataStoreDetailsMap.get("info"), (ManagedObjectReference) dataStoreDetailsMap.get("browser"), vmClient, morDatacenter, vmdkMap, vcDeviceId);
					}

					else {
						m_Logger.error(m_LogPrefix + "GatherData : Could not able to get properties of dataStore.");
					}

				}

			}
		}

		// VMDK files referenced by a virtual machine are removed from the map
		ObjectContent[] vmArray = vmClient.getFolderEntityForDC(morDatacenter, "VirtualMachine", "vmFolder", false);

		if (!isThreadRunnable()) {
			throw (new InterruptedException());
		}

		if (vmArray != null) {
			int vmLength = vmArray.length;

			for (int j = 0; j < vmLength; j++) {
				if (vmArray[j] != null) {

					gatherDataVM(vmArray[j].getObj(), vmClient, vmdkMap);
				}

				if (!isThreadRunnable()) {
					throw (new InterruptedException());
				}
			}
		}

		m_Logger.info(m_LogPrefix + " Printing Orphaned VMDKs");

		// Whatever survived the removals is written as orphaned, then the map is cleared.
		writeOrphanedVMDK(vmdkMap, mp, morDatacenter.get_value());
		vmdkMap.clear();

	}

	/**
	 * Runs a "*.vmdk" search through the datastore browser via collectDatastoreFiles, then reads
	 * the finished task's info.result. Each returned folder's files go into vmdkMap. A null
	 * dsInfo, a failed or unfinished task, or a null task reference adds nothing for this
	 * datastore.
	 */
	public void persistDataStore(DatastoreInfo dsInfo, ManagedObjectReference dataStoreBrowser, VMClient vmClient, ManagedObjectReference dcMOR, Map vmdkMap, int vcDeviceId) throws InterruptedException {

		if (dsInfo != null) {
			String dsName = dsInfo.getName();
			String dsURL = dsInfo.getUrl();
			String primaryKey = dcMOR + dsURL;

			m_Logger.info(m_LogPrefix + " Started collecting VMDK files from Datastore = " + dsName);

			String searchKey = "*.vmdk";
			TaskResult taskResult = vmClient.collectDatastoreFiles(dataStoreBrowser, dsName, new String[] { searchKey }, vcDeviceId);

			// A false result means the search did not finish, so no files of this datastore enter
			// the map and none of them can be reported as orphaned.
			if (!taskResult.getResult()) {
				m_Logger.error(m_LogPrefix + "Task is interrupted / not completed / terminated. So unable to continue. Datastore Name = " + dsName);
				return;
			} 
				if (taskResult.getTask() == null) {
					m_Logger.error(m_LogPrefix + "Task Reference is NULL. So unable to continue. Datastore Name = " + dsName);
					return;
				} 
					ArrayOfHostDatastoreBrowserSearchResults searchResult = (ArrayOfHostDatastoreBrowserSearchResults) vmClient.getObjectOfMOR(taskResult.getTask(), "info.result");

					if (searchResult != null) {
						HostDatastoreBrowserSearchResults[] folderWiseFiles = searchResult.getHostDatastoreBrowserSearchResults();
						if (folderWiseFiles != null) {
							int folderCount = folderWiseFiles.length;

							m_Logger.info(m_LogPrefix + " Number of Subfolders under Datastore '" + dsName + "'  = " + folderCount);

							for (int p = 0; p < folderCount; p++) {
								FileInfo fInfos[] = folderWiseFiles[p].getFile();

								if (fInfos != null) {

									// Each folder's key is the datastore URL, a "/", and the
									// folder path reported by the search;
									// writeDataStoreFileInfoToMap then appends the file path.
									primaryKey = dsURL + "/" + folderWiseFiles[p].getFolderPath();

									writeDataStoreFileInfoToMap(dsName, dsURL, fInfos, primaryKey, vmdkMap, vmClient);
								}
							}
						}
					}
				
			
		}

	}

	/**
	 * Stores the datastore file information of the VMDK files into the map, keyed by folder path and file name.
	 * 
	 * @param dsName
	 * @param dsURL
	 * @param fileInfo
	 * @param primaryKey
	 * @param vmdkMap
	 *            -- To store the VMDK information into Hash Map.
	 * @param vmClient
	 */

	public void writeDataStoreFileInfoToMap(String dsName, String dsURL, FileInfo fileInfo[], String primaryKey, Map vmdkMap, VMClient vmClient) {

		// Builds one DatastoreFileInfoPersistDO per file and stores it in vmdkMap; a null array
		// adds nothing.
		if (fileInfo != null) {

			for (int s = 0; s < fileInfo.length; s++) {
				DatastoreFileInfoPersistDO dsFileInfo = new DatastoreFileInfoPersistDO();

				dsFileInfo.setDsURL(dsURL);
				dsFileInfo.setDsName(dsName);
				dsFileInfo.setFolder_path(primaryKey);
				// The record key is built before the trailing "/" is added below, so it can differ
				// from the map key. For example, folder key "P" and file "a.vmdk" give key
				// "Pa.vmdk" but map key "P/a.vmdk".
				dsFileInfo.setKey(primaryKey + fileInfo[s].getPath());
				dsFileInfo.setFile_name(fileInfo[s].getPath());
				dsFileInfo.setFile_size_in_bytes(fileInfo[s].getFileSize());
				// Capacity starts as the file size and is replaced by the provisioned capacity
				// below only for disk files.
				dsFileInfo.setCapacity_in_bytes(fileInfo[s].getFileSize());

				
				m_Logger.info(m_LogPrefix + " writeDataStoreFileInfoToMap:  File Name " + fileInfo[s].getPath());

				if (fileInfo[s] instanceof VmDiskFileInfo) {
					dsFileInfo.setFile_type("VMDK");
					
					m_Logger.info(m_LogPrefix + " writeDataStoreFileInfoToMap:  Capacity " + (((VmDiskFileInfo) fileInfo[s]).getCapacityKb() * 1024L));

					// Converts kilobytes to bytes in long arithmetic; 2097152 KB gives 2147483648
					// bytes.
					dsFileInfo.setCapacity_in_bytes(((VmDiskFileInfo) fileInfo[s]).getCapacityKb() * 1024L);

					// The thin provisioning flag is only available from API 4.0
					if (VersionUtil.isApiVersionSupported(vmClient.getAPIVersions(), "4.0")) {
					
						m_Logger.info(m_LogPrefix + " writeDataStoreFileInfoToMap:  Provision Flag " + ((VmDiskFileInfo) fileInfo[s]).getThin().booleanValue());

						dsFileInfo.setThin(((VmDiskFileInfo) fileInfo[s]).getThin());
					}

				}
				// With no modification time, last_modified_time keeps the record's default;
				// otherwise the Calendar is turned into epoch milliseconds.
				if (fileInfo[s].getModification() != null)
				{
					dsFileInfo.setLast_modified_time(fileInfo[s].getModification().getTime().getTime());
				}

				String folderPath = dsFileInfo.getFolder_path();
				if (folderPath != null) {
					// Normalises the folder path to end in "/" so that the map key is folder plus
					// file name with exactly one separator.
					if (!folderPath.endsWith("/")) {
						folderPath += "/";
						dsFileInfo.setFolder_path(folderPath);
					}

				}

				// The key ends with the file path, which checkParentDatastore matches by suffix; a
				// duplicate key replaces the earlier record.
				vmdkMap.put(dsFileInfo.getFolder_path() + fileInfo[s].getPath(), dsFileInfo);
			}
		}

	}

	/**
	 * Fetches only the VM's file layout and hands it to persistVirtualMachineDiskInfo; a null
	 * property map leaves vmdkMap unchanged.
	 */
	public void gatherDataVM(ManagedObjectReference morVm, VMClient vmClient, Map vmdkMap) throws InterruptedException {

		long startTime = System.currentTimeMillis();

		HashMap vmDetailsMap = (HashMap) vmClient.getObjectMapOfMOR(morVm, new String[] { "layout" });

		m_Logger.debug(m_LogPrefix + "Time to collect VM data (new method) in seconds = " + (System.currentTimeMillis() - startTime) / 1000);

		if (vmDetailsMap != null) {

			persistVirtualMachineDiskInfo((VirtualMachineFileLayout) vmDetailsMap.get("layout"), vmdkMap);
		}

	}

	/**
	 * Removes from the map the VMDK files referenced by the snapshot and disk layout of the virtual machine.
	 * 
	 * @param fileLayout
	 * @param vmdkMap
	 */

	public void persistVirtualMachineDiskInfo(VirtualMachineFileLayout fileLayout, Map vmdkMap) throws InterruptedException {

		// Both snapshot files and disk files count as in use, and each name removes at most one
		// map entry. A null layout removes nothing, so every file of such a VM stays in the map
		// and is reported as orphaned.
		if (fileLayout != null) {

			VirtualMachineFileLayoutSnapshotLayout snapshotLayout[] = fileLayout.getSnapshot();

			if (snapshotLayout != null) {

				if (snapshotLayout.length > 0) {
					for (int j = 0; j < snapshotLayout.length; j++) {
						String snapshotFiles[] = snapshotLayout[j].getSnapshotFile();
						if (snapshotFiles != null) {
							for (int i = 0; i < snapshotFiles.length; i++) {

								if (snapshotFiles[i] != null) {
									m_Logger.debug(m_LogPrefix + "File Name = " + snapshotFiles[i]);
									checkParentDatastore(snapshotFiles[i], vmdkMap);
								}

							}

						}
					}

				}

			}

			VirtualMachineFileLayoutDiskLayout diskFileLayout[] = fileLayout.getDisk();

			if (diskFileLayout != null) {

				int diskLength = diskFileLayout.length;

				for (int l = 0; l < diskLength; l++) {
					String diskNames[] = diskFileLayout[l].getDiskFile();
					if (diskNames != null) {
						int diskNamesLength = diskNames.length;
						for (int m = 0; m < diskNamesLength; m++) {

							m_Logger.debug(m_LogPrefix + "File Name = " + diskNames[m]);

							checkParentDatastore(diskNames[m], vmdkMap);

						}
					}
				}

			}

		}

	}

	/**
	 * The method iterates through the vmdkMap and checks whether the vmdkNameFromVM entry is there in the vmdkMap,if entry is there it removes the entry from the map.
	 * 
	 * @param vmdkNameFromVM
	 * @param vmdkMap
	 */

	public void checkParentDatastore(String vmdkNameFromVM, Map vmdkMap) {

		// Linear scan over all remaining files for each name, so the cost grows with map size
		// times the number of VM disk names.
		Set vmdkMapSet = vmdkMap.keySet();
		Iterator vmdkIterator = vmdkMapSet.iterator();

		while (vmdkIterator.hasNext()) {
			String vmdkNameFromDS = null;
			vmdkNameFromDS = (String) vmdkIterator.next();

			if (vmdkNameFromVM != null) {
				// A match means the stored key ends with the VM's whole file name string; among
				// several matches, the one removed depends on HashMap iteration order.
				if (vmdkNameFromDS.endsWith(vmdkNameFromVM)) {

					m_Logger.debug(m_LogPrefix + "checkParentDatastore: Virutal Machine found for the VMDK file = " + vmdkNameFromDS + " and Diskfile = " + vmdkNameFromVM);

					vmdkMap.remove(vmdkNameFromDS);
					// Stopping right after the removal is required, because advancing this key-set
					// iterator after removing through the map would throw
					// ConcurrentModificationException.
					break;
				}
			}
		}
	}

	/**
	 * Records the orphaned VMDK files left in the map.
	 * 
	 * @param vmdkMap
	 * @param mp
	 * @param dcRef
	 */
	public void writeOrphanedVMDK(Map vmdkMap, MockParser mp, String dcRef) {
		// Extracting Orphaned VMDKs from the HashMap
		Set vmdkSet = vmdkMap.keySet();
		// Every entry left is written as one vmware_datastore_fileInfo row, keyed by the record's
		// own key rather than the map key; dcRef comes from the caller, not from the record.
		Iterator iter = vmdkSet.iterator();
		

		while (iter.hasNext()) {
			String vmdkFileName = (String) iter.next();
			
			DatastoreFileInfoPersistDO dsFileInfo = (DatastoreFileInfoPersistDO)vmdkMap.get(vmdkFileName);
			mp.addValue("vmware_datastore_fileInfo", dsFileInfo.getKey(), "url", dsFileInfo.getDsURL(), false);
			mp.addValue("vmware_datastore_fileInfo", dsFileInfo.getKey(), "dsName", dsFileInfo.getDsName(), false);
			mp.addValue("vmware_datastore_fileInfo", dsFileInfo.getKey(), "dcRef", dcRef, false);
			
			mp.addValue("vmware_datastore_fileInfo", dsFileInfo.getKey(), "folder_path", dsFileInfo.getFolder_path(), false);
			
			mp.addValue("vmware_datastore_fileInfo", dsFileInfo.getKey(), "file_name", dsFileInfo.getFile_name(), false);
			m_Logger.info(m_LogPrefix + "writeOrphanedVMDK: File Name " + dsFileInfo.getFile_name());
			
			mp.addValue("vmware_datastore_fileInfo", dsFileInfo.getKey(), "last_modified_time", String.valueOf(dsFileInfo.getLast_modified_time()), false);
			
			mp.addValue("vmware_datastore_fileInfo", dsFileInfo.getKey(), "file_size_in_bytes", String.valueOf(dsFileInfo.getFile_size_in_bytes()), false);
			
			mp.addValue("vmware_datastore_fileInfo", dsFileInfo.getKey(), "capacity_in_bytes", String.valueOf(dsFileInfo.getCapacity_in_bytes()), false);
			
			mp.addValue("vmware_datastore_fileInfo", dsFileInfo.getKey(), "isThin", String.valueOf(dsFileInfo.isThin()), false);

		}
	}

	/**
	 * Records the name and URL of each datastore of the datacenter.
	 * 
	 * @param mp
	 * @param vmClient
	 * @param morDatacenter
	 * @throws InterruptedException
	 */

	public void dataStoreDiscovery(MockParser mp, VMClient vmClient, ManagedObjectReference morDatacenter) throws InterruptedException {

		// A null client is logged and nothing is recorded.
		if (vmClient == null) {
			m_Logger.error(m_LogPrefix + "VMClient is NULL");
			return;
		}

		ArrayOfManagedObjectReference arDS = (ArrayOfManagedObjectReference) vmClient.getObjectOfMOR(morDatacenter, "datastore");

		if (arDS != null) {
			ManagedObjectReference[] dataStores = arDS.getManagedObjectReference();

			if (dataStores != null) {

				int dsLength = dataStores.length;

				for (int i = 0; i < dsLength; i++) {

					long startTime = System.currentTimeMillis();

					// Only the info property is fetched here; the browser is needed only by the
					// orphaned-VMDK scan.
					HashMap dataStoreDetailsMap = (HashMap) vmClient.getObjectMapOfMOR(dataStores[i], new String[] { "info" });

					m_Logger.debug(m_LogPrefix + "Time to collect Datastore data (new method) in seconds = " + (System.currentTimeMillis() - startTime) / 1000);

					if (!isThreadRunnable()) {
						throw (new InterruptedException());
					}

					if (dataStoreDetailsMap != null) {
						DatastoreInfo dsInfo = (DatastoreInfo) dataStoreDetailsMap.get("info");
						
						if(dsInfo != null)
						{
							String dsURL = dsInfo.getUrl();
							// The key joins the datacenter reference value and the datastore URL
							// with no separator, so the same datastore seen from two datacenters
							// gives two rows.
							String primaryKey = morDatacenter.get_value() + dsURL;
							m_Logger.info(m_LogPrefix + " Datastore Name = " + dsInfo.getName());
							mp.addValue("vmware_disc_datastore", primaryKey, "url", dsURL, false);
							mp.addValue("vmware_disc_datastore", primaryKey, "name", dsInfo.getName(), false);
						}
					}

					else {
						m_Logger.error(m_LogPrefix + "GatherData : Could not able to get properties of dataStore.");
					}

				}

			}
		}

	}
}
