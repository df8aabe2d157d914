// Stand-in for vCenter/ESX: the inventory a stand-in server serves, read from the inventory.xml of its
// sdk folder with java.beans.XMLDecoder. The file calls the adders below (ref, object, counter, perf,
// event, license, file) and sets the plain properties (about, userName, password, ...).
package vcenter;

import com.vmware.vim25.AboutInfo;
import com.vmware.vim25.ElementDescription;
import com.vmware.vim25.Event;
import com.vmware.vim25.LicenseAvailabilityInfo;
import com.vmware.vim25.LicenseUsageInfo;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.PerfCounterInfo;
import com.vmware.vim25.PerfSummaryType;

import java.beans.ExceptionListener;
import java.beans.XMLDecoder;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Inventory {

	/** A stored performance series: one counter and instance of one or more entities. */
	public static class PerfSeries {
		final String[] entities;
		final String counter;
		final String instance;
		final long[] values;

		PerfSeries(String[] entities, String counter, String instance, long[] values) {
			this.entities = entities;
			this.counter = counter;
			this.instance = instance;
			this.values = values;
		}
	}

	/** A stored event, the entities it concerns and its age. */
	public static class StoredEvent {
		final String[] entities;
		final int secondsAgo;
		final Event event;

		StoredEvent(String[] entities, int secondsAgo, Event event) {
			this.entities = entities;
			this.secondsAgo = secondsAgo;
			this.event = event;
		}
	}

	/** A file of a datastore, in a folder directly below the datastore's root. */
	public static class DatastoreFile {
		final String datastore;
		final String folder;
		final String path;
		final long size;
		final long capacityKb;
		final boolean thin;
		final int daysAgo;

		DatastoreFile(String datastore, String folder, String path, long size, long capacityKb, boolean thin, int daysAgo) {
			this.datastore = datastore;
			this.folder = folder;
			this.path = path;
			this.size = size;
			this.capacityKb = capacityKb;
			this.thin = thin;
			this.daysAgo = daysAgo;
		}
	}

	private String rootFolder = "group-d1";
	private AboutInfo about;
	private String userName;
	private String password;
	private String userFullName;
	private int perfLatestSampleSecondsAgo = 20;
	private final List<ManagedObject> objects = new ArrayList<ManagedObject>();
	private final List<PerfCounterInfo> perfCounters = new ArrayList<PerfCounterInfo>();
	private final List<PerfSeries> perfSeries = new ArrayList<PerfSeries>();
	private final List<StoredEvent> events = new ArrayList<StoredEvent>();
	private final Map<String, LicenseUsageInfo> licenseUsage = new HashMap<String, LicenseUsageInfo>();
	private final Map<String, LicenseAvailabilityInfo[]> licenseAvailability = new HashMap<String, LicenseAvailabilityInfo[]>();
	private final List<DatastoreFile> files = new ArrayList<DatastoreFile>();

	/**
	 * Reads an inventory file; any decoding problem fails the whole read.
	 */
	public static Inventory load(File file) throws IOException {
		final List<Exception> problems = new ArrayList<Exception>();
		InputStream in = new BufferedInputStream(new FileInputStream(file));
		Object o;
		try {
			XMLDecoder decoder = new XMLDecoder(in, null, new ExceptionListener() {
				public void exceptionThrown(Exception e) {
					problems.add(e);
				}
			}, Inventory.class.getClassLoader());
			o = decoder.readObject();
			decoder.close();
		} catch (RuntimeException e) {
			throw new IOException(file + ": " + e, e);
		} finally {
			in.close();
		}
		if (!problems.isEmpty()) {
			throw new IOException(file + ": " + problems.get(0), problems.get(0));
		}
		if (!(o instanceof Inventory)) {
			throw new IOException(file + " holds no " + Inventory.class.getName());
		}
		return (Inventory) o;
	}

	/** A managed object reference, declared once (with an XML id) and referred to by idref. */
	public ManagedObjectReference ref(String type, String value) {
		ManagedObjectReference mor = new ManagedObjectReference();
		mor.setType(type);
		mor.set_value(value);
		return mor;
	}

	/** Adds the managed object of mor; its properties are then put on the returned object. */
	public ManagedObject object(ManagedObjectReference mor) {
		ManagedObject mo = new ManagedObject(mor.getType(), mor.get_value());
		objects.add(mo);
		return mo;
	}

	/** Adds a counter to the catalogue; name is "group.name.rollup", e.g. "cpu.usage.average". */
	public void counter(int key, String name) {
		int first = name.indexOf('.');
		int last = name.lastIndexOf('.');
		PerfCounterInfo info = new PerfCounterInfo();
		info.setKey(key);
		info.setGroupInfo(description(name.substring(0, first)));
		info.setNameInfo(description(name.substring(first + 1, last)));
		info.setRollupType(PerfSummaryType.valueOf(name.substring(last + 1)));
		perfCounters.add(info);
	}

	/** A series of the aggregate instance (""), oldest value first. */
	public void perf(String entities, String counter, String values) {
		perf(entities, counter, "", values);
	}

	/** A series: entity MOR values and sample values both separated by blanks, oldest value first. */
	public void perf(String entities, String counter, String instance, String values) {
		String[] v = values.trim().split("\\s+");
		long[] longs = new long[v.length];
		for (int i = 0; i < v.length; i++) {
			longs[i] = Long.parseLong(v[i]);
		}
		perfSeries.add(new PerfSeries(entities.trim().split("\\s+"), counter, instance, longs));
	}

	/** An event about the given entities (MOR values separated by blanks), secondsAgo old when served. */
	public void event(String entities, int secondsAgo, Event event) {
		events.add(new StoredEvent(entities.trim().split("\\s+"), secondsAgo, event));
	}

	/** The licence usage and availability the licence manager reports for a host. */
	public void license(String host, LicenseUsageInfo usage, LicenseAvailabilityInfo[] availability) {
		licenseUsage.put(host, usage);
		licenseAvailability.put(host, availability);
	}

	/** A file of a datastore (by name) in the folder below its root. */
	public void file(String datastore, String folder, String path, long size, long capacityKb, boolean thin, int daysAgo) {
		files.add(new DatastoreFile(datastore, folder, path, size, capacityKb, thin, daysAgo));
	}

	private static ElementDescription description(String key) {
		ElementDescription d = new ElementDescription();
		d.setKey(key);
		d.setLabel(key);
		return d;
	}

	public String getRootFolder() {
		return rootFolder;
	}

	public void setRootFolder(String rootFolder) {
		this.rootFolder = rootFolder;
	}

	public AboutInfo getAbout() {
		return about;
	}

	public void setAbout(AboutInfo about) {
		this.about = about;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUserFullName() {
		return userFullName;
	}

	public void setUserFullName(String userFullName) {
		this.userFullName = userFullName;
	}

	/** Age of the newest stored perf sample when served; older samples follow at the query's interval. */
	public int getPerfLatestSampleSecondsAgo() {
		return perfLatestSampleSecondsAgo;
	}

	public void setPerfLatestSampleSecondsAgo(int perfLatestSampleSecondsAgo) {
		this.perfLatestSampleSecondsAgo = perfLatestSampleSecondsAgo;
	}

	public List<ManagedObject> getObjects() {
		return objects;
	}

	public List<PerfCounterInfo> getPerfCounters() {
		return perfCounters;
	}

	public List<PerfSeries> getPerfSeries() {
		return perfSeries;
	}

	public List<StoredEvent> getEvents() {
		return events;
	}

	public Map<String, LicenseUsageInfo> getLicenseUsage() {
		return licenseUsage;
	}

	public Map<String, LicenseAvailabilityInfo[]> getLicenseAvailability() {
		return licenseAvailability;
	}

	public List<DatastoreFile> getFiles() {
		return files;
	}
}
