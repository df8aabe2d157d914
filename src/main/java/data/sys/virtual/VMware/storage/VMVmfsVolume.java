/*
 * Carries one VMFS volume as a DataModel record. It holds the datastore url and uuid that identify
 * the volume, the name, type and version strings, and boxed size, version and block-count values
 * that stay null until set. getKey joins the url and the uuid. populateFrom passes the work to the
 * inherited populate with true as its first argument.
 */
package data.sys.virtual.VMware.storage;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;

/**
 * VMFS volume backing a datastore, keyed by datastore url and volume uuid.
 */
public class VMVmfsVolume extends DataModel implements TekObject {

	private static final long serialVersionUID = 1L;

	private String dsUrl;
	private String name;
	private String uuid;
	/**
	 * Sizes are boxed Longs, so a volume read without them holds null rather than 0; the storage
	 * test expects 1048576 and 751619276800 here.
	 */
	private Long blk_size_in_bytes;
	private Long capacity_in_bytes;
	private Integer major_version;
	private Long max_blocks;
	private String type;
	private String version;

	@Override
	public String getKey() {
		return this.dsUrl + this.uuid;
	}

	public DataModel populateFrom(TekObject obj) {
		return populate(true, obj);
	}

	public String getDsUrl() {
		return dsUrl;
	}

	public void setDsUrl(String dsUrl) {
		this.dsUrl = dsUrl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public Long getBlk_size_in_bytes() {
		return blk_size_in_bytes;
	}

	public void setBlk_size_in_bytes(Long blk_size_in_bytes) {
		this.blk_size_in_bytes = blk_size_in_bytes;
	}

	public Long getCapacity_in_bytes() {
		return capacity_in_bytes;
	}

	public void setCapacity_in_bytes(Long capacity_in_bytes) {
		this.capacity_in_bytes = capacity_in_bytes;
	}

	public Integer getMajor_version() {
		return major_version;
	}

	public void setMajor_version(Integer major_version) {
		this.major_version = major_version;
	}

	public Long getMax_blocks() {
		return max_blocks;
	}

	public void setMax_blocks(Long max_blocks) {
		this.max_blocks = max_blocks;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
