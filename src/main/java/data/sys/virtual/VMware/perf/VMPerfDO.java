/*
 * Contract for reading and writing a Boolean flag on VM data objects.
 */
package data.sys.virtual.VMware.perf;

public interface VMPerfDO {

	public void setVmDataFlag(Boolean vmData);
	public Boolean getVmDataFlag();
	
}
