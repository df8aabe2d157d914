// Stand-in for the agent framework's password decryption: device passwords are kept
// Base64-encoded in the settings, so decrypt decodes them (UTF-8).
package com.tektools.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class CryptUtils {

	/**
	 * Returns null for null; throws IllegalArgumentException for text that is not Base64.
	 */
	public static String decrypt(String encoded) {
		if (encoded == null) {
			return null;
		}
		return new String(Base64.getDecoder().decode(encoded.trim()), StandardCharsets.UTF_8);
	}
}
