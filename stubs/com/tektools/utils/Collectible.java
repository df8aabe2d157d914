// Stand-in for the agent framework's archive batch object: one per batch, handed to preamble,
// every container's insertToDB and postamble.
package com.tektools.utils;

public class Collectible {

	private final Object m_DeviceId;
	private Object m_Object;

	public Collectible(Object deviceId) {
		m_DeviceId = deviceId;
	}

	public Object getDeviceId() {
		return m_DeviceId;
	}

	public Object getObject() {
		return m_Object;
	}

	public void setObject(Object object) {
		m_Object = object;
	}
}
