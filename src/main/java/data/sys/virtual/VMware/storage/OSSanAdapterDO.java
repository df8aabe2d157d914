/*
 * Concrete SAN adapter record whose populateFrom hands the received object to the inherited
 * populate with true.
 */
package data.sys.virtual.VMware.storage;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;

public class OSSanAdapterDO extends SanAdapterDO implements TekObject
{
	private static final long serialVersionUID = 1069760608622413156L;

	public DataModel populateFrom(TekObject tekobj)
	{
		return this.populate(true, tekobj);
	}
}
