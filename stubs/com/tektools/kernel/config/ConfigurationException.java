// Stand-in for the agent framework's configuration error: unchecked, thrown on a bad device setting.
package com.tektools.kernel.config;

public class ConfigurationException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ConfigurationException(String message) {
		super(message);
	}
}
