// Stand-in for the product's licence service: this build holds no licence, so the
// virtualization feature is never licensed.
package com.tektools.utils.license;

public class LicenseUtils {

	private static final LicenseUtils INSTANCE = new LicenseUtils();

	private LicenseUtils() {
	}

	public static LicenseUtils getInstance() {
		return INSTANCE;
	}

	public boolean isVirtualizationLicensed() {
		return false;
	}
}
