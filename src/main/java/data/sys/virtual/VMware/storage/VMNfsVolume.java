/*
 * Describes an NFS volume behind a datastore: remote host and path, type, datastore URL and a
 * capacity kept as text. It is keyed by the datastore URL, host and path joined together.
 * populateFrom delegates to the inherited populate.
 */
package data.sys.virtual.VMware.storage;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;

public class VMNfsVolume extends DataModel implements TekObject {
    private static final long serialVersionUID = 1L;

    private String remoteHost;
    private String remotePath;
    private String type;
    private String dsUrl;
    /**
     * Capacity is stored as a String, so callers must parse it before any arithmetic.
     */
    private String capcityInBytes;
    
    @Override
    public String getKey() {
        // The parts are joined with no separator, so a null part becomes the text null.
        return dsUrl+remoteHost + remotePath;
    }

    public DataModel populateFrom(TekObject obj) {
        return this.populate(true, obj);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDsUrl() {
        return dsUrl;
    }

    public void setDsUrl(String dsUrl) {
        this.dsUrl = dsUrl;
    }

    public final String getRemoteHost() {
        return remoteHost;
    }

    public final void setRemoteHost(String remoteHost) {
        this.remoteHost = remoteHost;
    }

    public final String getRemotePath() {
        return remotePath;
    }

    public final void setRemotePath(String remotePath) {
        this.remotePath = remotePath;
    }

	public final String getCapcityInBytes() {
		return capcityInBytes;
	}

	public final void setCapcityInBytes(String capcityInBytes) {
		this.capcityInBytes = capcityInBytes;
	}
}
