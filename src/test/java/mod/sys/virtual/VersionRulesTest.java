/*
 * Checks that supported API versions are read from a file beside the service URL, newest first. It
 * also checks that a missing file gives null, which matches no version.
 */
package mod.sys.virtual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import mod.sys.virtual.VMware.utils.VersionUtil;

import org.junit.Test;

public class VersionRulesTest {

	@Test
	public void versionsAreReadBesideTheServiceUrl() {
		ArrayList<String> versions = VersionUtil.getSupportedVersions("file:stubs/vcenter/sdk");
		assertEquals(Arrays.asList("4.1", "4.0", "2.5"), versions);
		assertTrue(VersionUtil.isApiVersionSupported(versions, "4.0"));
		assertFalse(VersionUtil.isApiVersionSupported(versions, "5.0"));
	}

	@Test
	public void aMissingFileGivesNoVersions() {
		// The null from a missing file is accepted by isApiVersionSupported, which then answers
		// false.
		assertNull(VersionUtil.getSupportedVersions("file:stubs/vcenter/nowhere"));
		assertFalse(VersionUtil.isApiVersionSupported(null, "4.0"));
	}
}
