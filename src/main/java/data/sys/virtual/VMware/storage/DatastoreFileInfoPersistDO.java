/*
 * Serializable holder for one datastore file entry: name, size, folder path, modification time,
 * datastore name and URL, file type, capacity and thin flag. Unlike VMDatastoreFileInfoDO, its key
 * is a field set directly rather than computed. All fields are public, so the accessors can be
 * bypassed and add no checks.
 */
package data.sys.virtual.VMware.storage;

import java.io.Serializable;

public class DatastoreFileInfoPersistDO implements Serializable {
	/**
	 * Serialized copies stay readable across compatible class changes only while this value stays
	 * the same.
	 */
	private static final long serialVersionUID = 6156870265154075611L;

	public String file_name;
	public Long file_size_in_bytes;
	public String folder_path;
	/**
	 * Primitive long, so an unset time reads as 0, whereas the Long sizes read as null.
	 */
	public long last_modified_time;
	public String key;
	public String dsName;
	public String dsURL;
	public String file_type;
	
	public Long capacity_in_bytes;
	public boolean isThin;
	
	public Long getCapacity_in_bytes()
	{
		return capacity_in_bytes;
	}
	
	public void setCapacity_in_bytes(Long capacity_in_bytes)
	{
		this.capacity_in_bytes = capacity_in_bytes;
	}
	
	/**
	 * The boolean accessors follow the isThin/setThin bean naming rather than getIsThin.
	 */
	public boolean isThin()
	{
		return isThin;
	}
	
	public void setThin(boolean isThin)
	{
		this.isThin = isThin;
	} 

	public String getFile_name()
	{
		return file_name;
	}
	
	public void setFile_name(String file_name)
	{
		this.file_name = file_name;
	}
	
	public Long getFile_size_in_bytes()
	{
		return file_size_in_bytes;
	}
	
	public void setFile_size_in_bytes(Long file_size_in_bytes)
	{
		this.file_size_in_bytes = file_size_in_bytes;
	}
	
	public String getFolder_path()
	{
		return folder_path;
	}
	
	public void setFolder_path(String folder_path)
	{
		this.folder_path = folder_path;
	}
	
	public long getLast_modified_time()
	{
		return last_modified_time;
	}

	public void setLast_modified_time(long last_modified_time)
	{
		this.last_modified_time = last_modified_time;
	}

	public String getKey()
	{
		return key;
	}
	
	public void setKey(String persistDOKey)
	{
		this.key = persistDOKey;
	}
	
	public final String getFile_type() {
		return file_type;
	}

	public final void setFile_type(String file_type) {
		this.file_type = file_type;
	}

	public final String getDsName() {
		return dsName;
	}

	public final void setDsName(String dsName) {
		this.dsName = dsName;
	}

	public final String getDsURL() {
		return dsURL;
	}

	public final void setDsURL(String dsURL) {
		this.dsURL = dsURL;
	}

	
}
