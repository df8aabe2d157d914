// Stand-in for vCenter/ESX: one managed object of the stand-in server, its type, its value (the
// MOR value) and its properties by name or exact dotted path. Values are SDK beans, MORs, and Java
// arrays, which the server hands out wrapped in the SDK's ArrayOfXxx classes.
package vcenter;

import com.vmware.vim25.ManagedObjectReference;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ManagedObject {

	private final String type;
	private final String value;
	private final Map<String, Object> properties = new LinkedHashMap<String, Object>();

	public ManagedObject(String type, String value) {
		this.type = type;
		this.value = value;
	}

	public String getType() {
		return type;
	}

	public String getValue() {
		return value;
	}

	public Map<String, Object> getProperties() {
		return properties;
	}

	/** Sets a property; the inventory file calls this for every property of the object. */
	public void put(String name, Object val) {
		properties.put(name, val);
	}

	/** The value stored under this exact name or dotted path, or null when unset. */
	public Object get(String name) {
		return properties.get(name);
	}

	public boolean has(String name) {
		return properties.containsKey(name);
	}

	/** The names of all set properties, for a property spec with all=true. */
	public List<String> names() {
		return new ArrayList<String>(properties.keySet());
	}

	public ManagedObjectReference mor() {
		ManagedObjectReference mor = new ManagedObjectReference();
		mor.setType(type);
		mor.set_value(value);
		return mor;
	}
}
