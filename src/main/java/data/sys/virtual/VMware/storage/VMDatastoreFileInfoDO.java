/*
 * Describes one file found on a datastore: name, folder, modification time, size, type, datastore
 * name, dcRef, URL, capacity and thin flag. populateFrom takes values only from another
 * VMDatastoreFileInfoDO. getKey builds the identity from the URL, folder path and file name.
 */
package data.sys.virtual.VMware.storage;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;

import org.apache.log4j.Logger;

/**
 * File entry within a datastore, keyed by url plus folder path plus file name.
 */
public class VMDatastoreFileInfoDO extends DataModel implements TekObject {
	private static final long serialVersionUID = 4537507403103808588L;
	private static final String CLASS_NAME_PREFIX = "DataStoreFileInfoDO: ";

	public String file_name;
	public String folder_path;
	/**
	 * A boxed Long here, so an unset time is null, whereas DatastoreFileInfoPersistDO uses a
	 * primitive long that reads 0.
	 */
	public Long last_modified_time;
	public Long file_size_in_bytes;
	public String file_type;

	/**
	 * Primitive long, so an unset gather time reads as 0.
	 */
	private long m_GatherTime;

	public String dsName;
	public String dcRef;

	public String url;
	
	/**
	 * Stored apart from file_size_in_bytes; nothing in this class relates the two values.
	 */
	public Long capacity_in_bytes;
	/**
	 * Primitive boolean, so it reads false until set. Its accessors use the getIsThin/setIsThin
	 * names.
	 */
	public boolean isThin;
	
	public Long getCapacity_in_bytes()
	{
		return capacity_in_bytes;
	}
	
	public void setCapacity_in_bytes(Long capacity_in_bytes)
	{
		this.capacity_in_bytes = capacity_in_bytes;
	}
	
	public boolean getIsThin()
	{
		return isThin;
	}
	
	public void setIsThin(boolean isThin)
	{
		this.isThin = isThin;
	} 

	/**
	 * On a match, this object and the received one are passed to the inherited copyProperties. For
	 * null or any other type it logs an error and returns this object unchanged.
	 */
	public final DataModel populateFrom(TekObject tekObj) {
		Logger logger = Logger.getLogger(VMDatastoreFileInfoDO.class.getName());

		if (tekObj instanceof VMDatastoreFileInfoDO) {
			if (logger.isDebugEnabled())
				logger.debug(CLASS_NAME_PREFIX + "Received TekObject -> " + tekObj);

			VMDatastoreFileInfoDO fileInfo = (VMDatastoreFileInfoDO) tekObj;
			copyProperties(this, fileInfo);
		}
		else
			logger.error(CLASS_NAME_PREFIX + "Received unexpected TekObject -> " + tekObj);

		return this;
	}

	/**
	 * Plain concatenation with no separator. A null part becomes the text "null". file_name is in
	 * the key, so files in the same folder of one datastore keep keys of their own.
	 */
	@Override
	public String getKey() {
		return url + folder_path + file_name;
	}

	public String getFile_name() {
		return file_name;
	}

	public void setFile_name(String fileName) {
		this.file_name = fileName;
	}

	public String getFolder_path() {
		return folder_path;
	}

	public void setFolder_path(String folderPath) {
		this.folder_path = folderPath;
	}

	public Long getLast_modified_time() {
		return last_modified_time;
	}

	public void setLast_modified_time(Long lastModifiedTime) {
		this.last_modified_time = lastModifiedTime;
	}

	public Long getFile_size_in_bytes() {
		return file_size_in_bytes;
	}

	public void setFile_size_in_bytes(Long sizeInBytes) {
		this.file_size_in_bytes = sizeInBytes;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Changing the URL, folder path or file name changes getKey, so set them before the object is
	 * keyed.
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	public long getM_GatherTime() {
		return m_GatherTime;
	}

	public void setM_GatherTime(long gatherTime) {
		m_GatherTime = gatherTime;
	}

	public final String getFile_type() {
		return file_type;
	}

	public final void setFile_type(String file_type) {
		this.file_type = file_type;
	}

	public final String getDcRef() {
		return dcRef;
	}

	public final void setDcRef(String dcRef) {
		this.dcRef = dcRef;
	}

	public final String getDsName() {
		return dsName;
	}

	public final void setDsName(String dsName) {
		this.dsName = dsName;
	}
}
