/*
 * Abstract data model for a SAN host bus adapter: identity, driver, firmware and hardware
 * versions, vendor details, port count, fabric, OS device, and port WWN, speed and type. Records
 * are keyed by node WWN. The accessors from driver name through vendor id are final, so subclasses
 * such as OSSanAdapterDO cannot override them. The adapter name, fabric, OS device and port
 * accessors can still be overridden.
 */
package data.sys.virtual.VMware.storage;

import com.tektools.datamodel.DataModel;

public abstract class SanAdapterDO extends DataModel
{
	private static final long serialVersionUID = 6277725672601562735L;
	private String adapter_name;
	/**
	 * Serves as the key and stays null until setNode_wwn is called.
	 */
	private String node_wwn;
	private String driver_name;
	private String driver_version;
	private String firmware_version;
	private String hardware_version;
	private String manufacturer;
	private String model;
	private String model_description;
	/**
	 * The numeric fields are boxed Longs, so they stay null when unset rather than reading 0.
	 */
	private Long number_of_ports;
	private String option_rom_version;
	private String serial_number;
	private String symbolic_name;
	private String vendor_id;
	private String fabric;
	private String osdevice;
	/**
	 * Not part of the key, so adapters with one node WWN but different port WWNs map to the same
	 * key.
	 */
	private String port_wwn;
	private String prod_id;
	private Long port_speed;
	private String port_type;
		
	/**
	 * Only calls the DataModel constructor, so every field starts null.
	 */
	public SanAdapterDO()
	{
		super();
	}
	/**
	 * Returns node_wwn unchanged: a null WWN gives a null key, and a repeated WWN gives a shared
	 * key.
	 */
	@Override
	public String getKey()
	{
		return node_wwn;
	}
	public final String getDriver_name()
	{
		return driver_name;
	}
	public final void setDriver_name(String driver_name)
	{
		this.driver_name = driver_name;
	}
	public final String getDriver_version()
	{
		return driver_version;
	}
	public final void setDriver_version(String driver_version)
	{
		this.driver_version = driver_version;
	}
	public final String getFirmware_version()
	{
		return firmware_version;
	}
	public final void setFirmware_version(String firmware_version)
	{
		this.firmware_version = firmware_version;
	}
	public final String getHardware_version()
	{
		return hardware_version;
	}
	public final void setHardware_version(String hardware_version)
	{
		this.hardware_version = hardware_version;
	}
	public final String getManufacturer()
	{
		return manufacturer;
	}
	public final void setManufacturer(String manufacturer)
	{
		this.manufacturer = manufacturer;
	}
	public final String getModel()
	{
		return model;
	}
	public final void setModel(String model)
	{
		this.model = model;
	}
	public final String getModel_description()
	{
		return model_description;
	}
	public final void setModel_description(String model_description)
	{
		this.model_description = model_description;
	}
	public final String getNode_wwn()
	{
		return node_wwn;
	}
	/**
	 * Changing this after the record has been keyed changes what getKey returns.
	 */
	public final void setNode_wwn(String node_wwn)
	{
		this.node_wwn = node_wwn;
	}
	public final Long getNumber_of_ports()
	{
		return number_of_ports;
	}
	public final void setNumber_of_ports(Long number_of_ports)
	{
		this.number_of_ports = number_of_ports;
	}
	public final String getOption_rom_version()
	{
		return option_rom_version;
	}
	public final void setOption_rom_version(String option_rom_version)
	{
		this.option_rom_version = option_rom_version;
	}
	public final String getSerial_number()
	{
		return serial_number;
	}
	public final void setSerial_number(String serial_number)
	{
		this.serial_number = serial_number;
	}
	public final String getSymbolic_name()
	{
		return symbolic_name;
	}
	public final void setSymbolic_name(String symbolic_name)
	{
		this.symbolic_name = symbolic_name;
	}
	public final String getVendor_id()
	{
		return vendor_id;
	}
	public final void setVendor_id(String vendor_id)
	{
		this.vendor_id = vendor_id;
	}
	/**
	 * From here on the accessors are not final and may be overridden by subclasses.
	 */
	public String getAdapter_name()
	{
		return adapter_name;
	}
	public void setAdapter_name(String adapter_name)
	{
		this.adapter_name = adapter_name;
	}
	public String getFabric()
	{
		return fabric;
	}
	public void setFabric(String fabric)
	{
		this.fabric = fabric;
	}
	public String getOsdevice()
	{
		return osdevice;
	}
	public void setOsdevice(String osdevice)
	{
		this.osdevice = osdevice;
	}
	public String getPort_wwn()
	{
		return port_wwn;
	}
	public void setPort_wwn(String port_wwn)
	{
		this.port_wwn = port_wwn;
	}
	public String getProd_id()
	{
		return prod_id;
	}
	public void setProd_id(String prod_id)
	{
		this.prod_id = prod_id;
	}
	public Long getPort_speed()
	{
		return port_speed;
	}
	/**
	 * The class fixes no unit for the speed and stores whatever value the caller sets.
	 */
	public void setPort_speed(Long port_speed)
	{
		this.port_speed = port_speed;
	}
	public String getPort_type()
	{
		return port_type;
	}
	public void setPort_type(String port_type)
	{
		this.port_type = port_type;
	}
}
