// Stand-in for the agent framework's data-object base class: the stamps the framework puts on
// every object (raw or summary, aggregation time and type, device, name) and the property copy
// the subclasses use in populateFrom.
package com.tektools.datamodel;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.apache.log4j.Logger;

public abstract class DataModel implements TekObject, Serializable {

	private static final long serialVersionUID = 1L;

	private boolean rawData;
	private Long aggTime;
	private String aggType;
	private String deviceIdent;
	private String dataObjectName;
	private String keyDisplayName;
	private Boolean isSystemLevel;

	public DataModel() {
	}

	public abstract String getKey();

	/**
	 * Fills this object from the parsed object and returns it, or null to drop it.
	 */
	public abstract DataModel populateFrom(TekObject src);

	/**
	 * Copies every bean property of src (public getX or boolean isX, inherited ones too) to dest
	 * when dest has a public setX taking exactly the getter's type.
	 */
	protected static void copyProperties(Object dest, Object src) {
		if (dest == null || src == null) {
			return;
		}
		for (Method getter : src.getClass().getMethods()) {
			String name = getter.getName();
			String prop;
			if (name.startsWith("get") && name.length() > 3 && !name.equals("getClass")) {
				prop = name.substring(3);
			} else if (name.startsWith("is") && name.length() > 2 && getter.getReturnType() == boolean.class) {
				prop = name.substring(2);
			} else {
				continue;
			}
			if (getter.getParameterTypes().length != 0 || Modifier.isStatic(getter.getModifiers())) {
				continue;
			}
			Method setter;
			try {
				setter = dest.getClass().getMethod("set" + prop, getter.getReturnType());
			} catch (NoSuchMethodException e) {
				continue;
			}
			try {
				setter.invoke(dest, getter.invoke(src));
			} catch (Exception e) {
				Logger.getLogger(DataModel.class.getName()).debug("copyProperties: " + prop + " not copied", e);
			}
		}
	}

	/**
	 * Copies src into this object, records the system-level flag and returns this.
	 */
	public DataModel populate(boolean isSystemLevel, TekObject src) {
		copyProperties(this, src);
		this.isSystemLevel = Boolean.valueOf(isSystemLevel);
		return this;
	}

	public Boolean getIsSystemLevel() {
		return isSystemLevel;
	}

	public void setIsSystemLevel(Boolean isSystemLevel) {
		this.isSystemLevel = isSystemLevel;
	}

	/**
	 * True for an object of one collection, false for a rollup summary.
	 */
	public boolean isRawData() {
		return rawData;
	}

	public void setRawData(boolean rawData) {
		this.rawData = rawData;
	}

	/**
	 * Collection time (ms) of a raw object, period start of a summary.
	 */
	public Long getAggTime() {
		return aggTime;
	}

	public void setAggTime(Long aggTime) {
		this.aggTime = aggTime;
	}

	/**
	 * Summary unit ("Daily"); null for raw objects.
	 */
	public String getAggType() {
		return aggType;
	}

	public void setAggType(String aggType) {
		this.aggType = aggType;
	}

	public String getDeviceIdent() {
		return deviceIdent;
	}

	public void setDeviceIdent(String deviceIdent) {
		this.deviceIdent = deviceIdent;
	}

	public String getDataObjectName() {
		return dataObjectName;
	}

	public void setDataObjectName(String dataObjectName) {
		this.dataObjectName = dataObjectName;
	}

	public String getKeyDisplayName() {
		return keyDisplayName;
	}

	public void setKeyDisplayName(String keyDisplayName) {
		this.keyDisplayName = keyDisplayName;
	}
}
