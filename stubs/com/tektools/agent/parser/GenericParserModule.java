// Stand-in for the agent framework's generic parser module: loads the devices from the settings,
// passes parsed data to the sub-modules, turns a parser's rows into data objects in a fresh
// container of the repository (with daily summaries when rollup is on) and runs the archive step.
package com.tektools.agent.parser;

import com.tektools.agent.parser.mock.MockCallback;
import com.tektools.agent.parser.mock.MockParser;
import com.tektools.datamodel.Container;
import com.tektools.datamodel.TekObject;
import com.tektools.datamodel.utils.DataModelArchiveProcessor;
import com.tektools.kernel.Device;
import com.tektools.kernel.Module;
import com.tektools.utils.Collectible;
import com.tektools.utils.TimeConversions;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.Logger;

public abstract class GenericParserModule implements GenericParserCallback {

	public static final String AGG_TYPE_DAILY = "Daily";
	private static final Logger m_Logger = Logger.getLogger(GenericParserModule.class.getName());

	protected ParserMgr m_ParserMgr;
	private final Map<String, Device> m_Devices = new LinkedHashMap<String, Device>();
	private final List<GenericParserSubModule> m_SubModules = new CopyOnWriteArrayList<GenericParserSubModule>();
	private final Map<String, Repository> m_Repositories = new HashMap<String, Repository>();
	private DataModelArchiveProcessor m_ArchiveProcessor = null;
	private boolean m_ArchiveProcessorFailed = false;

	/**
	 * Loads the devices listed under devicesTag in the settings: devicesTag=NAME1,NAME2 and per
	 * device devicesTag.NAME.type plus devicesTag.NAME.property=value for its bean setters.
	 */
	public GenericParserModule(String devicesTag) throws Exception {
		m_ParserMgr = new ParserMgr();
		loadDevices(devicesTag);
	}

	/**
	 * The device class name for a device type, or null to skip devices of that type.
	 */
	protected abstract String getDeviceClass(String deviceType);

	protected void startGenericParserModule() throws Exception {
	}

	protected void stopGenericParserModule() throws Exception {
	}

	/**
	 * Starts the module (runs startGenericParserModule).
	 */
	public void start() {
		try {
			startGenericParserModule();
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException("Module start failed: " + e, e);
		}
	}

	/**
	 * Stops the module (runs stopGenericParserModule).
	 */
	public void stop() {
		try {
			stopGenericParserModule();
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException("Module stop failed: " + e, e);
		}
	}

	public Set getDeviceNames() {
		return Collections.unmodifiableSet(m_Devices.keySet());
	}

	public Device getDevice(String name) {
		return m_Devices.get(name);
	}

	void addSubModule(GenericParserSubModule subModule) {
		m_SubModules.add(subModule);
	}

	/**
	 * Creates the repository of a collection stream once per identifier; the identifier is the
	 * repository id. deviceId becomes the deviceIdent of every container filled for it.
	 */
	public String createRepository(String deviceId, String identifier) {
		return createRepository(deviceId, identifier, null, null);
	}

	public String createRepository(String deviceId, String identifier, String deviceType, String parentDeviceIdent) {
		synchronized (m_Repositories) {
			if (!m_Repositories.containsKey(identifier)) {
				m_Repositories.put(identifier, new Repository(deviceId));
			}
		}
		return identifier;
	}

	/**
	 * Binds a container prototype (its class and definition) to a repository.
	 */
	public void registerContainer(Container c, String repositoryId) {
		Repository repo = getRepository(repositoryId);
		if (repo == null) {
			m_Logger.warn("registerContainer: no repository " + repositoryId);
			return;
		}
		repo.prototype = c;
	}

	/**
	 * The last container filled for the repository, or null.
	 */
	public Container getContainer(String repositoryId) {
		Repository repo = getRepository(repositoryId);
		return (repo == null) ? null : repo.last;
	}

	/**
	 * Hands the callback to every sub-module, with the finished flag of its parser.
	 */
	public void handleParsedData(Callback cb, String[] recordNames) {
		MockParser mp = getParser(cb);
		boolean finished = (mp != null) && mp.isParserFinished();
		for (GenericParserSubModule sub : m_SubModules) {
			sub.handleParsedData(cb, recordNames, finished);
		}
	}

	/**
	 * Turns the rows of cb's parser into data objects of a fresh container of the repository,
	 * then runs the archive step. Synchronous: the rows are read before it returns.
	 */
	public void refreshRepository(Callback cb, boolean isFinal, String repositoryId) {
		Repository repo = getRepository(repositoryId);
		MockParser mp = getParser(cb);
		if (repo == null || repo.prototype == null || mp == null) {
			m_Logger.warn("refreshRepository: no repository, container or parser for " + repositoryId + " (" + cb + ")");
			return;
		}
		long now = System.currentTimeMillis();
		List<MockParser.Row> rows = mp.getRows();
		Container c;
		try {
			c = repo.prototype.getClass().newInstance();
		} catch (Exception e) {
			m_Logger.error("refreshRepository: cannot create a " + repo.prototype.getClass().getName(), e);
			return;
		}
		c.useDefinition(repo.prototype.getDefinition());
		c.setDeviceIdent(repo.deviceId);
		for (MockParser.Row row : rows) {
			TekObject o = makeObject(mp, row, null);
			if (o != null) {
				c.addParsedObject(o, row.getRecord() + ":" + row.getPrimaryKey(), true, Long.valueOf(now), null);
			}
		}
		if (mp.getConfigParserSettings().isRollupOn()) {
			long day = TimeConversions.getStartOfDayInMs(now);
			for (MockParser.Row row : rows) {
				Map<String, Double> averages = repo.rollup(row, day);
				if (averages == null) {
					continue;
				}
				TekObject o = makeObject(mp, row, averages);
				if (o != null) {
					c.addParsedObject(o, row.getRecord() + ":" + row.getPrimaryKey(), false, Long.valueOf(day), AGG_TYPE_DAILY);
				}
			}
		}
		repo.last = c;
		archive(Collections.singletonList(c));
	}

	/**
	 * Same as refreshRepository; per-host archive names come from the containers themselves.
	 */
	public void refreshRepositoryForVMWare(Callback cb, boolean isFinal, boolean perHost, String repositoryId) {
		refreshRepository(cb, isFinal, repositoryId);
	}

	private Repository getRepository(String repositoryId) {
		synchronized (m_Repositories) {
			return m_Repositories.get(repositoryId);
		}
	}

	private MockParser getParser(Callback cb) {
		return (cb instanceof MockCallback) ? ((MockCallback) cb).getMockParser() : null;
	}

	/**
	 * A new object of the record's class with each field set through its setter; fields in
	 * averages get the average instead of the row's value. Null when the record has no class.
	 */
	private TekObject makeObject(MockParser mp, MockParser.Row row, Map<String, Double> averages) {
		Class cls = mp.getObjectDefinitionForRecord(row.getRecord());
		if (cls == null) {
			m_Logger.debug("No object definition for record " + row.getRecord() + ", row skipped");
			return null;
		}
		Object o;
		try {
			o = cls.newInstance();
		} catch (Exception e) {
			m_Logger.error("Cannot create a " + cls.getName() + " for record " + row.getRecord(), e);
			return null;
		}
		if (!(o instanceof TekObject)) {
			m_Logger.error(cls.getName() + " (record " + row.getRecord() + ") is not a TekObject");
			return null;
		}
		for (Map.Entry<String, String> e : row.getValues().entrySet()) {
			String field = e.getKey();
			try {
				if (averages != null && averages.containsKey(field)) {
					ParserUtils.setNumber(o, field, averages.get(field).doubleValue());
				} else if (e.getValue() != null && !"null".equals(e.getValue())) {
					ParserUtils.setProperty(o, field, e.getValue());
				}
			} catch (IllegalArgumentException ex) {
				m_Logger.debug(cls.getName() + "." + field + " skipped: " + ex.getMessage());
			}
		}
		return (TekObject) o;
	}

	/**
	 * The archive step: when the processor answers isLicensed, preamble, each container's
	 * insertToDB and postamble with one collectible; otherwise log and write nothing.
	 */
	private void archive(List<Container> batch) {
		if (batch.isEmpty()) {
			return;
		}
		String archiveName = batch.get(0).getArchiveName();
		DataModelArchiveProcessor processor = getArchiveProcessor();
		if (processor == null) {
			m_Logger.warn("Archive " + archiveName + ": no archive processor, nothing written");
			return;
		}
		Collectible collectible = new Collectible(batch.get(0).getDeviceIdent());
		synchronized (processor) {
			boolean licensed = false;
			try {
				licensed = processor.isLicensed(collectible, batch.get(0));
			} catch (Exception e) {
				Module.redirectException(e);
			}
			if (!licensed) {
				StringBuilder sb = new StringBuilder("Archive " + archiveName + " not licensed, nothing written:");
				for (Container c : batch) {
					sb.append(" container ").append(c.getClass().getName()).append(" deviceIdent ").append(c.getDeviceIdent())
							.append(" objects ").append(countByClass(c));
				}
				m_Logger.info(sb.toString());
				return;
			}
			try {
				processor.preamble(collectible);
				for (Container c : batch) {
					try {
						c.insertToDB(collectible);
					} catch (Exception e) {
						Module.redirectException(e);
					}
				}
				processor.postamble(collectible);
			} catch (Exception e) {
				Module.redirectException(e);
			}
		}
	}

	private static Map<String, Integer> countByClass(Container c) {
		Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
		for (Iterator it = c.getAllDataObjects().iterator(); it.hasNext();) {
			String name = it.next().getClass().getName();
			Integer n = counts.get(name);
			counts.put(name, Integer.valueOf(n == null ? 1 : n.intValue() + 1));
		}
		return counts;
	}

	/**
	 * The processor of this module's archives, parse.VirtualArchiveProcessor; one instance, made on
	 * first use.
	 */
	private synchronized DataModelArchiveProcessor getArchiveProcessor() {
		if (m_ArchiveProcessor == null && !m_ArchiveProcessorFailed) {
			String name = "parse.VirtualArchiveProcessor";
			try {
				m_ArchiveProcessor = (DataModelArchiveProcessor) Class.forName(name).newInstance();
			} catch (Exception e) {
				m_ArchiveProcessorFailed = true;
				m_Logger.error("Cannot create the archive processor " + name, e);
			}
		}
		return m_ArchiveProcessor;
	}

	private void loadDevices(String tag) {
		Properties settings = Module.getSettings();
		String list = settings.getProperty(tag, "");
		String[] names = list.split(",");
		for (int i = 0; i < names.length; i++) {
			String name = names[i].trim();
			if (name.length() == 0) {
				continue;
			}
			String prefix = tag + "." + name + ".";
			String type = settings.getProperty(prefix + "type");
			String className = getDeviceClass(type);
			if (className == null) {
				m_Logger.warn("Device " + name + ": type " + type + " is not supported, skipped");
				continue;
			}
			Device device;
			try {
				device = (Device) Class.forName(className).newInstance();
			} catch (Exception e) {
				m_Logger.error("Device " + name + ": cannot create " + className, e);
				continue;
			}
			device.setDeviceType(type);
			device.setDeviceName(name);
			Set<String> keys = new TreeSet<String>(settings.stringPropertyNames());
			for (String key : keys) {
				if (!key.startsWith(prefix) || key.equals(prefix + "type")) {
					continue;
				}
				String property = key.substring(prefix.length());
				try {
					if (!ParserUtils.setProperty(device, property, settings.getProperty(key))) {
						m_Logger.warn("Device " + name + ": unknown property " + property + ", skipped");
					}
				} catch (RuntimeException e) {
					m_Logger.warn("Device " + name + ": property " + property + " not set: " + e.getMessage());
				}
			}
			m_Devices.put(name, device);
		}
	}

	/**
	 * A collection stream: its device id, the container prototype, the last filled container and
	 * the running daily sums of the numeric fields per row.
	 */
	private static class Repository {
		final String deviceId;
		volatile Container prototype;
		volatile Container last;
		private long day = -1;
		private final Map<String, Map<String, double[]>> sums = new HashMap<String, Map<String, double[]>>();

		Repository(String deviceId) {
			this.deviceId = deviceId;
		}

		/**
		 * Adds the row's numeric values to the day's sums and returns the averages of the day
		 * for that row, or null when the row has no numeric value.
		 */
		synchronized Map<String, Double> rollup(MockParser.Row row, long dayStart) {
			if (dayStart != day) {
				sums.clear();
				day = dayStart;
			}
			String key = row.getRecord() + '\u0000' + row.getPrimaryKey();
			Map<String, double[]> rowSums = sums.get(key);
			boolean any = false;
			for (String field : row.getNumericFields()) {
				Double v = parse(row.getValues().get(field));
				if (v == null) {
					continue;
				}
				if (rowSums == null) {
					rowSums = new HashMap<String, double[]>();
					sums.put(key, rowSums);
				}
				double[] s = rowSums.get(field);
				if (s == null) {
					s = new double[2];
					rowSums.put(field, s);
				}
				s[0] += v.doubleValue();
				s[1]++;
				any = true;
			}
			if (!any) {
				return null;
			}
			Map<String, Double> averages = new HashMap<String, Double>();
			for (Map.Entry<String, double[]> e : rowSums.entrySet()) {
				averages.put(e.getKey(), Double.valueOf(e.getValue()[0] / e.getValue()[1]));
			}
			return averages;
		}

		private static Double parse(String value) {
			if (value == null) {
				return null;
			}
			try {
				double d = Double.parseDouble(value.trim());
				return (Double.isNaN(d) || Double.isInfinite(d)) ? null : Double.valueOf(d);
			} catch (NumberFormatException e) {
				return null;
			}
		}
	}
}
