package mod.sys.virtual.VMware.utils;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.NodeList;

/**
 * Reads the API versions a server supports from the vimServiceVersions.xml found beside its
 * service URL (for https://host/sdk that is https://host/sdk/vimServiceVersions.xml).
 */
public class VersionUtil {

	private static Logger m_Logger = Logger.getLogger(VersionUtil.class.getName());

	/**
	 * Every version the file lists, current and prior, or null when it cannot be read.
	 */
	public static ArrayList<String> getSupportedVersions(String serviceURL) {
		if (serviceURL == null) {
			return null;
		}
		String base = serviceURL.endsWith("/") ? serviceURL : serviceURL + "/";
		InputStream in = null;
		try {
			in = new URL(base + "vimServiceVersions.xml").openStream();
			NodeList versions = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("version");
			ArrayList<String> result = new ArrayList<String>();
			for (int i = 0; i < versions.getLength(); i++) {
				result.add(versions.item(i).getTextContent().trim());
			}
			return result;
		} catch (Exception e) {
			m_Logger.error("VersionUtil: cannot read the supported versions of " + serviceURL + ": " + e);
			return null;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
				// nothing left to do
			}
		}
	}

	/**
	 * True when the list holds the version; false for a null list.
	 */
	public static boolean isApiVersionSupported(ArrayList<String> versions, String version) {
		return versions != null && versions.contains(version);
	}
}
