// Stand-in for vCenter/ESX: a plain in-process server behind VimPortType that answers from the
// inventory.xml of an "sdk" folder. VimServiceLocator.getVimPort(URL) hands it out through connect:
// a file: URL names the folder; any other URL, or a folder without inventory.xml, fails like an
// unreachable server. One instance serves each folder; its methods are synchronized, so several
// client threads can log in, browse, read events and query counters at once.
package vcenter;

import com.vmware.vim25.DynamicProperty;
import com.vmware.vim25.Event;
import com.vmware.vim25.EventFilterSpec;
import com.vmware.vim25.FileInfo;
import com.vmware.vim25.FileNotFound;
import com.vmware.vim25.FileQuery;
import com.vmware.vim25.FileQueryFlags;
import com.vmware.vim25.HostDatastoreBrowserSearchResults;
import com.vmware.vim25.HostDatastoreBrowserSearchSpec;
import com.vmware.vim25.InvalidArgument;
import com.vmware.vim25.InvalidLogin;
import com.vmware.vim25.InvalidProperty;
import com.vmware.vim25.LicenseAvailabilityInfo;
import com.vmware.vim25.LicenseUsageInfo;
import com.vmware.vim25.ManagedObjectNotFound;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ObjectContent;
import com.vmware.vim25.ObjectSpec;
import com.vmware.vim25.PerfCounterInfo;
import com.vmware.vim25.PerfEntityMetric;
import com.vmware.vim25.PerfEntityMetricBase;
import com.vmware.vim25.PerfMetricId;
import com.vmware.vim25.PerfMetricIntSeries;
import com.vmware.vim25.PerfMetricSeries;
import com.vmware.vim25.PerfQuerySpec;
import com.vmware.vim25.PerfSampleInfo;
import com.vmware.vim25.Permission;
import com.vmware.vim25.PropertyFilterSpec;
import com.vmware.vim25.PropertySpec;
import com.vmware.vim25.SelectionSpec;
import com.vmware.vim25.ServiceContent;
import com.vmware.vim25.TaskInfoState;
import com.vmware.vim25.TraversalSpec;
import com.vmware.vim25.UserSession;
import com.vmware.vim25.VimPortType;
import com.vmware.vim25.VmDiskFileInfo;
import com.vmware.vim25.VmDiskFileQuery;
import com.vmware.vim25.VmSnapshotFileInfo;
import com.vmware.vim25.VmSnapshotFileQuery;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLDecoder;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

public class VCenter implements VimPortType {

	private static final Logger m_Logger = Logger.getLogger(VCenter.class.getName());
	private static final Map<File, VCenter> SERVERS = new HashMap<File, VCenter>();
	private static final int MAX_TASKS = 200;

	/** Supertype of each managed object type that has one below ManagedEntity. */
	private static final Map<String, String> SUPERTYPE = new HashMap<String, String>();
	static {
		SUPERTYPE.put("ClusterComputeResource", "ComputeResource");
		SUPERTYPE.put("VirtualApp", "ResourcePool");
		SUPERTYPE.put("EventHistoryCollector", "HistoryCollector");
		for (String t : new String[] {"ComputeResource", "Folder", "Datacenter", "HostSystem", "VirtualMachine",
				"ResourcePool", "Datastore", "Network"}) {
			SUPERTYPE.put(t, "ManagedEntity");
		}
	}

	/** Properties that lead from a managed entity to the entities below it (event recursion). */
	private static final String[] CHILD_PROPERTIES = {"childEntity", "hostFolder", "vmFolder", "host", "vm", "resourcePool"};

	private final File folder;
	private final Inventory inventory;
	private final Map<String, ManagedObject> objects = new LinkedHashMap<String, ManagedObject>();
	private final Map<String, ManagedObject> tasks = new LinkedHashMap<String, ManagedObject>() {
		private static final long serialVersionUID = 1L;

		protected boolean removeEldestEntry(Map.Entry<String, ManagedObject> eldest) {
			return size() > MAX_TASKS;
		}
	};
	private final Map<String, Collector> collectors = new HashMap<String, Collector>();
	private final Map<Integer, String> counterNames = new HashMap<Integer, String>();
	private final ServiceContent content;
	private int sessions = 0;
	private int sequence = 0;

	/**
	 * The stand-in server of a file: URL's folder, loaded on first use. Anything else fails with
	 * a ServiceException, as an unreachable server would.
	 */
	public static VimPortType connect(URL url) throws ServiceException {
		if (url == null || !"file".equals(url.getProtocol())) {
			throw new ServiceException("Connection refused: no vCenter/ESX answers at " + url);
		}
		File dir;
		try {
			dir = new File(URLDecoder.decode(url.getPath().replace("+", "%2B"), "UTF-8"));
			if (!new File(dir, "inventory.xml").isFile()) {
				throw new ServiceException("Connection refused: no vCenter/ESX answers at " + url);
			}
			dir = dir.getCanonicalFile();
		} catch (IOException e) {
			throw new ServiceException("Connection refused: no vCenter/ESX answers at " + url, e);
		}
		synchronized (SERVERS) {
			VCenter server = SERVERS.get(dir);
			if (server == null) {
				try {
					server = new VCenter(dir, Inventory.load(new File(dir, "inventory.xml")));
				} catch (IOException e) {
					m_Logger.error("Stand-in vCenter at " + dir + " cannot read its inventory: " + e.getMessage());
					throw new ServiceException("Service unavailable at " + url + ": " + e.getMessage(), e);
				}
				SERVERS.put(dir, server);
			}
			return server;
		}
	}

	VCenter(File folder, Inventory inventory) {
		this.folder = folder;
		this.inventory = inventory;
		for (ManagedObject mo : inventory.getObjects()) {
			objects.put(mo.getValue(), mo);
		}
		addServiceObject("ServiceInstance", "ServiceInstance");
		addServiceObject("PropertyCollector", "propertyCollector");
		addServiceObject("SessionManager", "SessionManager");
		addServiceObject("AuthorizationManager", "AuthorizationManager");
		addServiceObject("LicenseManager", "LicenseManager");
		addServiceObject("EventManager", "EventManager");
		ManagedObject perfManager = addServiceObject("PerformanceManager", "PerfMgr");
		perfManager.put("perfCounter", inventory.getPerfCounters().toArray(new PerfCounterInfo[0]));
		for (PerfCounterInfo c : inventory.getPerfCounters()) {
			counterNames.put(Integer.valueOf(c.getKey()), c.getGroupInfo().getKey() + "." + c.getNameInfo().getKey() + "."
					+ c.getRollupType().getValue());
		}
		content = new ServiceContent();
		content.setRootFolder(ref("Folder", inventory.getRootFolder()));
		content.setPropertyCollector(ref("PropertyCollector", "propertyCollector"));
		content.setSessionManager(ref("SessionManager", "SessionManager"));
		content.setPerfManager(ref("PerformanceManager", "PerfMgr"));
		content.setAuthorizationManager(ref("AuthorizationManager", "AuthorizationManager"));
		content.setLicenseManager(ref("LicenseManager", "LicenseManager"));
		content.setEventManager(ref("EventManager", "EventManager"));
		content.setAbout(inventory.getAbout());
		m_Logger.info("Stand-in vCenter serving " + folder + ": " + inventory.getObjects().size() + " managed objects, "
				+ inventory.getPerfCounters().size() + " counters, " + inventory.getPerfSeries().size() + " perf series, "
				+ inventory.getEvents().size() + " events, " + inventory.getFiles().size() + " datastore files");
	}

	private ManagedObject addServiceObject(String type, String value) {
		ManagedObject mo = new ManagedObject(type, value);
		if (!objects.containsKey(value)) {
			objects.put(value, mo);
		}
		return objects.get(value);
	}

	private static ManagedObjectReference ref(String type, String value) {
		ManagedObjectReference mor = new ManagedObjectReference();
		mor.setType(type);
		mor.set_value(value);
		return mor;
	}

	// ---------------------------------------------------------------- session

	public synchronized ServiceContent retrieveServiceContent(ManagedObjectReference serviceInstance) throws RemoteException {
		find(serviceInstance);
		return content;
	}

	public synchronized Calendar currentTime(ManagedObjectReference serviceInstance) throws RemoteException {
		return Calendar.getInstance();
	}

	public synchronized UserSession login(ManagedObjectReference sessionManager, String userName, String password, String locale)
			throws RemoteException {
		find(sessionManager);
		if (userName == null || password == null || !userName.equals(inventory.getUserName())
				|| !password.equals(inventory.getPassword())) {
			m_Logger.info("Stand-in vCenter " + folder.getName() + ": login refused for user " + userName);
			throw new InvalidLogin("Cannot complete login due to an incorrect user name or password.");
		}
		sessions++;
		UserSession session = new UserSession();
		session.setFullName(inventory.getUserFullName() != null ? inventory.getUserFullName() : userName);
		session.setLoginTime(Calendar.getInstance());
		m_Logger.info("Stand-in vCenter " + folder.getName() + ": " + userName + " logged in (" + sessions + " session(s))");
		return session;
	}

	public synchronized void logout(ManagedObjectReference sessionManager) throws RemoteException {
		find(sessionManager);
		if (sessions > 0) {
			sessions--;
		}
		m_Logger.info("Stand-in vCenter " + folder.getName() + ": logout (" + sessions + " session(s) left)");
	}

	// ---------------------------------------------------------------- property collector

	public synchronized ObjectContent[] retrieveProperties(ManagedObjectReference propertyCollector, PropertyFilterSpec[] specSet)
			throws RemoteException {
		find(propertyCollector);
		if (specSet == null) {
			throw new InvalidArgument("specSet");
		}
		List<ObjectContent> result = new ArrayList<ObjectContent>();
		for (PropertyFilterSpec spec : specSet) {
			if (spec == null || spec.getObjectSet() == null || spec.getPropSet() == null) {
				throw new InvalidArgument("A filter spec needs an objectSet and a propSet");
			}
			Map<String, TraversalSpec> named = new HashMap<String, TraversalSpec>();
			for (ObjectSpec os : spec.getObjectSet()) {
				collectNamed(os.getSelectSet(), named, new IdentityHashMap<SelectionSpec, Boolean>());
			}
			Set<ManagedObject> found = new LinkedHashSet<ManagedObject>();
			for (ObjectSpec os : spec.getObjectSet()) {
				ManagedObject start = find(os.getObj());
				if (!Boolean.TRUE.equals(os.getSkip())) {
					found.add(start);
				}
				walk(start, os.getSelectSet(), named, found, new HashSet<String>());
			}
			for (ManagedObject mo : found) {
				List<PropertySpec> specs = new ArrayList<PropertySpec>();
				for (PropertySpec ps : spec.getPropSet()) {
					if (ps != null && isA(mo.getType(), ps.getType())) {
						specs.add(ps);
					}
				}
				if (!specs.isEmpty()) {
					result.add(content(mo, specs));
				}
			}
		}
		return result.isEmpty() ? null : result.toArray(new ObjectContent[0]);
	}

	private void collectNamed(SelectionSpec[] selectSet, Map<String, TraversalSpec> named, Map<SelectionSpec, Boolean> seen) {
		if (selectSet == null) {
			return;
		}
		for (SelectionSpec s : selectSet) {
			if (s instanceof TraversalSpec && seen.put(s, Boolean.TRUE) == null) {
				if (s.getName() != null) {
					named.put(s.getName(), (TraversalSpec) s);
				}
				collectNamed(((TraversalSpec) s).getSelectSet(), named, seen);
			}
		}
	}

	/** Follows the traversal specs that apply to mo's type, adding every object reached that is not skipped. */
	private void walk(ManagedObject mo, SelectionSpec[] selectSet, Map<String, TraversalSpec> named, Set<ManagedObject> found,
			Set<String> visited) throws RemoteException {
		if (selectSet == null) {
			return;
		}
		for (SelectionSpec s : selectSet) {
			TraversalSpec ts = (s instanceof TraversalSpec) ? (TraversalSpec) s : named.get(s == null ? null : s.getName());
			if (ts == null) {
				throw new InvalidArgument("No traversal spec named " + (s == null ? null : s.getName()));
			}
			if (!isA(mo.getType(), ts.getType()) || !visited.add(mo.getValue() + "\u0000" + System.identityHashCode(ts))) {
				continue;
			}
			for (ManagedObject target : referenced(value(mo, ts.getPath()))) {
				if (!Boolean.TRUE.equals(ts.getSkip())) {
					found.add(target);
				}
				walk(target, ts.getSelectSet(), named, found, visited);
			}
		}
	}

	/** The managed objects a property value refers to (a MOR or an array of them); unknown ones are left out. */
	private List<ManagedObject> referenced(Object val) {
		List<ManagedObject> list = new ArrayList<ManagedObject>();
		Object[] mors = (val instanceof ManagedObjectReference[]) ? (Object[]) val : new Object[] {val};
		for (Object o : mors) {
			if (o instanceof ManagedObjectReference) {
				ManagedObject mo = lookup((ManagedObjectReference) o);
				if (mo != null) {
					list.add(mo);
				}
			}
		}
		return list;
	}

	private ObjectContent content(ManagedObject mo, List<PropertySpec> specs) throws RemoteException {
		Set<String> paths = new LinkedHashSet<String>();
		for (PropertySpec ps : specs) {
			if (Boolean.TRUE.equals(ps.getAll())) {
				paths.addAll(mo.names());
			}
			if (ps.getPathSet() != null) {
				for (String p : ps.getPathSet()) {
					if (p != null) {
						paths.add(p);
					}
				}
			}
		}
		List<DynamicProperty> props = new ArrayList<DynamicProperty>();
		for (String path : paths) {
			Object val = value(mo, path);
			if (val != null) {
				DynamicProperty dp = new DynamicProperty();
				dp.setName(path);
				dp.setVal(wrap(val));
				props.add(dp);
			}
		}
		ObjectContent oc = new ObjectContent();
		oc.setObj(mo.mor());
		oc.setPropSet(props.isEmpty() ? null : props.toArray(new DynamicProperty[0]));
		return oc;
	}

	/**
	 * The value of a property path: the value stored under the exact path, else the stored value of
	 * its first part with the rest read through the beans' getters. Null when unset.
	 */
	private Object value(ManagedObject mo, String path) throws RemoteException {
		if (path == null || path.length() == 0) {
			throw new InvalidProperty("Empty property path on " + mo.getType());
		}
		if (mo.has(path) || path.indexOf('.') < 0) {
			return mo.get(path);
		}
		String[] parts = path.split("\\.");
		Object val = mo.get(parts[0]);
		for (int i = 1; i < parts.length && val != null; i++) {
			Method getter = getter(val.getClass(), parts[i]);
			if (getter == null) {
				throw new InvalidProperty("Property " + path + " does not exist on " + mo.getType());
			}
			try {
				val = getter.invoke(val);
			} catch (Exception e) {
				throw new InvalidProperty("Property " + path + " of " + mo.getValue() + ": " + e);
			}
		}
		return val;
	}

	private static Method getter(Class<?> c, String name) {
		String cap = Character.toUpperCase(name.charAt(0)) + name.substring(1);
		for (String prefix : new String[] {"get", "is"}) {
			try {
				return c.getMethod(prefix + cap);
			} catch (NoSuchMethodException e) {
				// try the next form
			}
		}
		return null;
	}

	/** Java arrays go out in the SDK's ArrayOfXxx wrapper of their element type, as on the wire. */
	private static Object wrap(Object val) {
		if (val == null || !val.getClass().isArray() || val.getClass().getComponentType().isPrimitive()) {
			return val;
		}
		Class<?> element = val.getClass().getComponentType();
		try {
			Class<?> wrapper = Class.forName("com.vmware.vim25.ArrayOf" + element.getSimpleName());
			Object w = wrapper.newInstance();
			wrapper.getMethod("set" + element.getSimpleName(), val.getClass()).invoke(w, val);
			return w;
		} catch (Exception e) {
			return val;
		}
	}

	// ---------------------------------------------------------------- lookup

	private static boolean isA(String type, String wanted) {
		for (String t = type; t != null; t = SUPERTYPE.get(t)) {
			if (t.equals(wanted)) {
				return true;
			}
		}
		return false;
	}

	/** The object a MOR names, looked up by value and accepted when its type is the MOR's type or below it. */
	private ManagedObject lookup(ManagedObjectReference mor) {
		if (mor == null || mor.get_value() == null) {
			return null;
		}
		ManagedObject mo = objects.get(mor.get_value());
		if (mo == null) {
			mo = tasks.get(mor.get_value());
		}
		if (mo == null) {
			mo = collectors.get(mor.get_value());
		}
		return (mo != null && isA(mo.getType(), mor.getType())) ? mo : null;
	}

	private ManagedObject find(ManagedObjectReference mor) throws RemoteException {
		if (mor == null) {
			throw new InvalidArgument("A managed object reference is required");
		}
		ManagedObject mo = lookup(mor);
		if (mo == null) {
			ManagedObjectNotFound fault = new ManagedObjectNotFound("The object " + mor + " has already been deleted or has not been completely created");
			fault.setObj(mor);
			throw fault;
		}
		return mo;
	}

	private void descendants(ManagedObject mo, Set<String> into) {
		for (String p : CHILD_PROPERTIES) {
			for (ManagedObject child : referenced(mo.get(p))) {
				if (into.add(child.getValue())) {
					descendants(child, into);
				}
			}
		}
	}

	// ---------------------------------------------------------------- performance

	public synchronized PerfEntityMetricBase[] queryPerf(ManagedObjectReference perfManager, PerfQuerySpec[] querySpec)
			throws RemoteException {
		find(perfManager);
		if (querySpec == null) {
			throw new InvalidArgument("querySpec");
		}
		List<PerfEntityMetricBase> result = new ArrayList<PerfEntityMetricBase>();
		long now = System.currentTimeMillis();
		for (PerfQuerySpec spec : querySpec) {
			ManagedObject entity = find(spec.getEntity());
			int interval = (spec.getIntervalId() != null) ? spec.getIntervalId().intValue() : 20;
			int max = (spec.getMaxSample() != null && spec.getMaxSample().intValue() > 0) ? spec.getMaxSample().intValue() : Integer.MAX_VALUE;
			List<PerfMetricSeries> series = new ArrayList<PerfMetricSeries>();
			Set<String> seen = new HashSet<String>();
			int samples = 0;
			for (PerfMetricId id : metricIds(spec)) {
				String counter = counterNames.get(Integer.valueOf(id.getCounterId()));
				for (Inventory.PerfSeries s : inventory.getPerfSeries()) {
					if (!s.counter.equals(counter) || !Arrays.asList(s.entities).contains(entity.getValue())
							|| !(id.getInstance() == null || "*".equals(id.getInstance()) || id.getInstance().equals(s.instance))
							|| !seen.add(id.getCounterId() + "\u0000" + s.instance)) {
						continue;
					}
					long[] values = Arrays.copyOfRange(s.values, Math.max(0, s.values.length - max), s.values.length);
					PerfMetricIntSeries ms = new PerfMetricIntSeries();
					ms.setId(new PerfMetricId(null, null, id.getCounterId(), s.instance));
					ms.setValue(values);
					series.add(ms);
					samples = Math.max(samples, values.length);
				}
			}
			if (series.isEmpty()) {
				continue;
			}
			PerfSampleInfo[] infos = new PerfSampleInfo[samples];
			for (int k = 0; k < samples; k++) {
				Calendar c = Calendar.getInstance();
				c.setTimeInMillis(now - 1000L * (inventory.getPerfLatestSampleSecondsAgo() + (long) (samples - 1 - k) * interval));
				infos[k] = new PerfSampleInfo();
				infos[k].setTimestamp(c);
			}
			PerfEntityMetric metric = new PerfEntityMetric();
			metric.setValue(series.toArray(new PerfMetricSeries[0]));
			metric.setSampleInfo(infos);
			result.add(metric);
		}
		return result.isEmpty() ? null : result.toArray(new PerfEntityMetricBase[0]);
	}

	/** The asked metric ids, or every catalogue counter for all instances when none is asked. */
	private List<PerfMetricId> metricIds(PerfQuerySpec spec) {
		if (spec.getMetricId() != null) {
			return Arrays.asList(spec.getMetricId());
		}
		List<PerfMetricId> all = new ArrayList<PerfMetricId>();
		for (Integer key : counterNames.keySet()) {
			all.add(new PerfMetricId(null, null, key.intValue(), "*"));
		}
		return all;
	}

	public synchronized Permission[] retrieveAllPermissions(ManagedObjectReference authorizationManager) throws RemoteException {
		find(authorizationManager);
		return new Permission[0];
	}

	// ---------------------------------------------------------------- licences

	public synchronized LicenseAvailabilityInfo[] queryLicenseSourceAvailability(ManagedObjectReference licenseManager,
			ManagedObjectReference host) throws RemoteException {
		find(licenseManager);
		return inventory.getLicenseAvailability().get(find(host).getValue());
	}

	public synchronized LicenseUsageInfo queryLicenseUsage(ManagedObjectReference licenseManager, ManagedObjectReference host)
			throws RemoteException {
		find(licenseManager);
		return inventory.getLicenseUsage().get(find(host).getValue());
	}

	// ---------------------------------------------------------------- events

	/** An event history collector: the matching events, oldest first, its page size and read position. */
	private static class Collector extends ManagedObject {
		final List<Event> events;
		int pageSize = 10;
		int position;

		Collector(String value, List<Event> events) {
			super("EventHistoryCollector", value);
			this.events = events;
			reset();
		}

		void reset() {
			position = latestStart();
		}

		public Object get(String name) {
			if ("latestPage".equals(name)) {
				return events.isEmpty() ? null : events.subList(latestStart(), events.size()).toArray(new Event[0]);
			}
			return super.get(name);
		}

		/** Where the latest page starts: the newest pageSize events form it. */
		private int latestStart() {
			return Math.max(0, events.size() - pageSize);
		}

		public boolean has(String name) {
			return "latestPage".equals(name) || super.has(name);
		}

		public List<String> names() {
			List<String> names = super.names();
			names.add(0, "latestPage");
			return names;
		}
	}

	public synchronized ManagedObjectReference createCollectorForEvents(ManagedObjectReference eventManager, EventFilterSpec filter)
			throws RemoteException {
		find(eventManager);
		Set<String> scope = null;
		if (filter != null && filter.getEntity() != null && filter.getEntity().getEntity() != null) {
			ManagedObject root = find(filter.getEntity().getEntity());
			scope = new HashSet<String>();
			scope.add(root.getValue());
			String recursion = (filter.getEntity().getRecursion() == null) ? "self" : filter.getEntity().getRecursion().getValue();
			if ("all".equals(recursion) || "children".equals(recursion)) {
				descendants(root, scope);
			}
		}
		long begin = (filter != null && filter.getTime() != null && filter.getTime().getBeginTime() != null)
				? filter.getTime().getBeginTime().getTimeInMillis() : Long.MIN_VALUE;
		boolean fullMessage = filter == null || !Boolean.TRUE.equals(filter.getDisableFullMessage());
		long now = System.currentTimeMillis();
		List<Inventory.StoredEvent> stored = new ArrayList<Inventory.StoredEvent>(inventory.getEvents());
		stored.sort((a, b) -> Integer.compare(b.secondsAgo, a.secondsAgo));
		List<Event> events = new ArrayList<Event>();
		for (Inventory.StoredEvent se : stored) {
			long created = now - 1000L * se.secondsAgo;
			if (created < begin || (scope != null && Collections.disjoint(scope, Arrays.asList(se.entities)))) {
				continue;
			}
			events.add(copy(se.event, created, fullMessage));
		}
		Collector c = new Collector("session[stand-in]collector-" + (++sequence), events);
		collectors.put(c.getValue(), c);
		m_Logger.debug("Stand-in vCenter " + folder.getName() + ": " + c.getValue() + " holds " + events.size() + " event(s)");
		return c.mor();
	}

	private static Event copy(Event e, long created, boolean fullMessage) {
		Event c = new Event();
		c.setKey(e.getKey());
		c.setFullFormattedMessage(fullMessage ? e.getFullFormattedMessage() : null);
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(created);
		c.setCreatedTime(cal);
		c.setUserName(e.getUserName());
		c.setComputeResource(e.getComputeResource());
		c.setDatacenter(e.getDatacenter());
		c.setHost(e.getHost());
		c.setVm(e.getVm());
		return c;
	}

	private Collector collector(ManagedObjectReference mor) throws RemoteException {
		ManagedObject mo = find(mor);
		if (!(mo instanceof Collector)) {
			throw new InvalidArgument(mor + " is not an event history collector");
		}
		return (Collector) mo;
	}

	public synchronized void setCollectorPageSize(ManagedObjectReference collector, int maxCount) throws RemoteException {
		if (maxCount < 0) {
			throw new InvalidArgument("maxCount");
		}
		Collector c = collector(collector);
		c.pageSize = maxCount;
		c.reset();
	}

	public synchronized void resetCollector(ManagedObjectReference collector) throws RemoteException {
		collector(collector).reset();
	}

	public synchronized Event[] readPreviousEvents(ManagedObjectReference collector, int maxCount) throws RemoteException {
		if (maxCount <= 0) {
			throw new InvalidArgument("maxCount");
		}
		Collector c = collector(collector);
		if (c.position <= 0) {
			return null;
		}
		int from = Math.max(0, c.position - maxCount);
		Event[] page = c.events.subList(from, c.position).toArray(new Event[0]);
		c.position = from;
		return page;
	}

	public synchronized void destroyCollector(ManagedObjectReference collector) throws RemoteException {
		collectors.remove(collector(collector).getValue());
	}

	// ---------------------------------------------------------------- datastore browser

	public synchronized ManagedObjectReference searchDatastoreSubFolders_Task(ManagedObjectReference datastoreBrowser,
			String datastorePath, HostDatastoreBrowserSearchSpec searchSpec) throws RemoteException {
		find(datastoreBrowser);
		if (datastorePath == null || !datastorePath.startsWith("[") || datastorePath.indexOf(']') < 0) {
			throw new InvalidArgument("datastorePath " + datastorePath);
		}
		String dsName = datastorePath.substring(1, datastorePath.indexOf(']'));
		String below = datastorePath.substring(datastorePath.indexOf(']') + 1).trim();
		while (below.startsWith("/")) {
			below = below.substring(1);
		}
		if (datastore(dsName) == null) {
			throw new FileNotFound("File " + datastorePath + " was not found");
		}
		String[] patterns = (searchSpec == null) ? null : searchSpec.getMatchPattern();
		boolean disk = false;
		boolean snapshot = false;
		if (searchSpec != null && searchSpec.getQuery() != null) {
			for (FileQuery q : searchSpec.getQuery()) {
				disk |= q instanceof VmDiskFileQuery;
				snapshot |= q instanceof VmSnapshotFileQuery;
			}
		}
		FileQueryFlags details = (searchSpec == null) ? null : searchSpec.getDetails();
		Map<String, List<FileInfo>> folders = new LinkedHashMap<String, List<FileInfo>>();
		for (Inventory.DatastoreFile f : inventory.getFiles()) {
			if (!f.datastore.equals(dsName) || !(f.folder + "/").startsWith(below) || !matches(f.path, patterns)) {
				continue;
			}
			String folderPath = "[" + dsName + "] " + f.folder + "/";
			List<FileInfo> list = folders.get(folderPath);
			if (list == null) {
				list = new ArrayList<FileInfo>();
				folders.put(folderPath, list);
			}
			list.add(fileInfo(f, disk, snapshot, details, searchSpec));
		}
		List<HostDatastoreBrowserSearchResults> results = new ArrayList<HostDatastoreBrowserSearchResults>();
		for (Map.Entry<String, List<FileInfo>> e : folders.entrySet()) {
			HostDatastoreBrowserSearchResults r = new HostDatastoreBrowserSearchResults();
			r.setFolderPath(e.getKey());
			r.setFile(e.getValue().toArray(new FileInfo[0]));
			results.add(r);
		}
		ManagedObject task = new ManagedObject("Task", "task-" + (++sequence));
		task.put("info.state", TaskInfoState.success);
		if (!results.isEmpty()) {
			task.put("info.result", results.toArray(new HostDatastoreBrowserSearchResults[0]));
		}
		tasks.put(task.getValue(), task);
		m_Logger.debug("Stand-in vCenter " + folder.getName() + ": " + task.getValue() + " searched " + datastorePath + ", "
				+ results.size() + " folder(s)");
		return task.mor();
	}

	/** The datastore whose info or summary carries this name, or null. */
	private ManagedObject datastore(String name) throws RemoteException {
		for (ManagedObject mo : objects.values()) {
			if ("Datastore".equals(mo.getType()) && (name.equals(value(mo, "info.name")) || name.equals(value(mo, "summary.name")))) {
				return mo;
			}
		}
		return null;
	}

	private static boolean matches(String name, String[] patterns) {
		if (patterns == null || patterns.length == 0) {
			return true;
		}
		for (String p : patterns) {
			StringBuilder regex = new StringBuilder();
			for (char ch : p.toCharArray()) {
				regex.append(ch == '*' ? ".*" : ch == '?' ? "." : java.util.regex.Pattern.quote(String.valueOf(ch)));
			}
			if (name.matches(regex.toString())) {
				return true;
			}
		}
		return false;
	}

	/** VmDiskFileInfo for .vmdk and VmSnapshotFileInfo for .vmsn when their queries were asked, else FileInfo. */
	private static FileInfo fileInfo(Inventory.DatastoreFile f, boolean disk, boolean snapshot, FileQueryFlags details,
			HostDatastoreBrowserSearchSpec spec) {
		FileInfo info;
		if (disk && f.path.endsWith(".vmdk")) {
			VmDiskFileInfo d = new VmDiskFileInfo();
			d.setCapacityKb(Long.valueOf(f.capacityKb));
			for (FileQuery q : spec.getQuery()) {
				if (q instanceof VmDiskFileQuery && ((VmDiskFileQuery) q).getDetails() != null
						&& Boolean.TRUE.equals(((VmDiskFileQuery) q).getDetails().getThin())) {
					d.setThin(Boolean.valueOf(f.thin));
				}
			}
			info = d;
		} else if (snapshot && f.path.endsWith(".vmsn")) {
			info = new VmSnapshotFileInfo();
		} else {
			info = new FileInfo();
		}
		info.setPath(f.path);
		if (details == null || details.isFileSize()) {
			info.setFileSize(Long.valueOf(f.size));
		}
		if (details == null || details.isModification()) {
			Calendar c = Calendar.getInstance();
			c.add(Calendar.DAY_OF_MONTH, -f.daysAgo);
			info.setModification(c);
		}
		return info;
	}
}
