// Stand-in for the agent framework's device base class: the bean the device loader of
// GenericParserModule creates and fills from the settings.
package com.tektools.kernel;

public abstract class Device {

	private Integer deviceIdent;
	private String deviceIP;
	private String deviceName;
	private String deviceType;

	public Device() {
	}

	public Integer getDeviceIdent() {
		return deviceIdent;
	}

	public void setDeviceIdent(Integer deviceIdent) {
		this.deviceIdent = deviceIdent;
	}

	public String getDeviceIP() {
		return deviceIP;
	}

	public void setDeviceIP(String deviceIP) {
		this.deviceIP = deviceIP;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
}
