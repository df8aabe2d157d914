/*
 * Holds one memory performance sample for a virtual machine and, in populateFrom, fills itself
 * from another object of this class and then rescales its own values in place. After
 * copyProperties runs, each calc_ method is passed a field's current value through its getter and
 * writes the result back through the matching setter, so it reads and writes the same field. Size
 * fields are multiplied by 1024, the usage percentage is divided by 100, and vm_state passes
 * through unchanged. A null field is skipped by its calc_ method and stays null. Any other input,
 * including null, is only logged, and the fields keep their values.
 */
package data.sys.virtual.VMware.perf;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;
import com.tektools.datamodel.dmo.perf.MemPerfDO;

import org.apache.log4j.Logger;

public class VMMemPerfDO extends MemPerfDO implements TekObject, VMPerfDO
{
	/**
	 * Fixed serialization version; changing it stops earlier serialized instances of this class
	 * from deserializing.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Put at the front of each log message that populateFrom writes.
	 */
	private static final String CN = " VMMemPerfDO";
		
	private String vm_instance_name = null;
	/**
	 * Holds the value as set until populateFrom divides it by 100, for example 5000 becomes 50.0.
	 */
	private Float vm_usage_in_percentage = null;
	/**
	 * This and every other *_in_kb field holds the value as set until populateFrom's matching
	 * calc_ step multiplies it by 1024 in place, for example 2048 becomes 2097152.0.
	 */
	private Float vm_vmmemctl_in_kb = null;
	private Float vm_active_in_kb = null;
	private Float vm_granted_in_kb = null;
	private Float vm_shared_in_kb = null;
	private Float vm_zero_in_kb = null;
	private Float vm_unreserved_in_kb = null;
	private Float vm_swapunreserved_in_kb = null;
	private Float vm_swapused_in_kb = null;
	private Float vm_sharedcommon_in_kb = null;
	private Float vm_heap_in_kb = null;
	private Float vm_heapfree_in_kb = null;
	private Float vm_state = null;
	private Float vm_swapped_in_kb = null;
	private Float vm_swaptarget_in_kb = null;
	private Float vm_swapin_in_kb = null;
	private Float vm_swapout_in_kb = null;
	private Float vm_vmmemctltarget_in_kb = null;
	private Float vm_consumed_in_kb = null;
	private Float vm_overhead_in_kb = null;
	private Float vm_resrvedcapacity_in_kb = null;
	
	/**
	 * Read and written only through the VMPerfDO accessors below; populateFrom never sets it
	 * directly.
	 */
	private Boolean vmDataFlag;
	/**
	 * Neither timestamp is touched by any of the conversion steps.
	 */
	private Long m_GatherTime;
	private Long sampleTime;
	
	/**
	 * Returns this in both branches, so the caller always gets a non-null result, even when
	 * nothing was copied.
	 */
	public final DataModel populateFrom(final TekObject tekObj)
    {
        // Looked up on each call; log4j hands back the same logger for the same name.
        Logger logger = Logger.getLogger(VMMemPerfDO.class.getName());
        
        // instanceof is false for null, so a null tekObj takes the error branch and is logged as
        // null.
        if (tekObj instanceof VMMemPerfDO)
        {
            // The guard skips building the message, including the call to tekObj's toString, when
            // debug output is off.
            if (logger.isDebugEnabled())
            {
                logger.debug(CN + "Received TekObject -> " + tekObj);
            }
            VMMemPerfDO VmWareMem = (VMMemPerfDO)tekObj ;
            
            // The steps below read this object's fields, not VmWareMem's, so they must run after
            // this copy; run before it, they would scale the old values and the copy would then
            // overwrite them.
            copyProperties(this, VmWareMem);
                      
            // No step reads another step's field, so the order among them does not matter; each
            // one converts its field once per populateFrom call.
            calc_vm_usage_in_percentage_orig_in_hundreds(getVm_usage_in_percentage());
            calc_vm_memctrl_in_bytes(getVm_vmmemctl_in_kb());
            calc_vm_active_in_bytes(getVm_active_in_kb());
            calc_vm_granted_in_bytes(getVm_granted_in_kb());
            calc_vm_shared_in_bytes(getVm_shared_in_kb());
            calc_vm_zero_in_bytes(getVm_zero_in_kb());
            calc_vm_unreserved_in_bytes(getVm_unreserved_in_kb());
            calc_vm_swapunreserved_in_bytes(getVm_swapunreserved_in_kb());
            calc_vm_swapused_in_bytes(getVm_swapused_in_kb());
            calc_vm_sharedcommon_in_bytes(getVm_sharedcommon_in_kb());
            calc_vm_heap_in_bytes(getVm_heap_in_kb());
            calc_vm_heapfree_in_bytes(getVm_heapfree_in_kb());
            // vm_state is a state code and keeps its value.
            calc_vm_state_in_bytes(getVm_state());
            calc_vm_swapped_in_in_bytes(getVm_swapped_in_kb());
            calc_vm_swap_target_in_bytes(getVm_swaptarget_in_kb());
            calc_vm_swapin_in_bytes(getVm_swapin_in_kb());
            calc_vm_swapout_in_bytes(getVm_swapout_in_kb());
            calc_vm_memctrltarget_in_bytes(getVm_vmmemctltarget_in_kb());
	        calc_vm_consumed_in_bytes(getVm_consumed_in_kb());
	        calc_vm_overhead_in_bytes(getVm_overhead_in_kb());
	        // The last conversion; as with the others, a null value leaves its field null.
	        calc_vm_reserved_capacity_in_bytes(getVm_resrvedcapacity_in_kb());  
            
        }
        else
        {
            // Nothing is copied or converted on this path.
            logger.error(CN + "Received unexpected TekObject -> " + tekObj);
        }
        
        return this;
    }
       
    // Accessors Mutators
    public Float getVm_usage_in_percentage()
    {
    	return vm_usage_in_percentage;
    }

	public void setVm_usage_in_percentage(Float vm_usage_in_percentage)
	{
		this.vm_usage_in_percentage = vm_usage_in_percentage;
	}
	
    public Float getVm_vmmemctl_in_kb()
    {
    	return vm_vmmemctl_in_kb;
    }

	public void setVm_vmmemctl_in_kb(Float vm_vmmemctl_in_kb)
	{
		this.vm_vmmemctl_in_kb = vm_vmmemctl_in_kb;
	}

	public Float getVm_active_in_kb()
	{
		return vm_active_in_kb;
	}

	public void setVm_active_in_kb(Float vm_active_in_kb)
	{
		this.vm_active_in_kb = vm_active_in_kb;
	}

	public Float getVm_granted_in_kb()
	{
		return vm_granted_in_kb;
	}

	public void setVm_granted_in_kb(Float vm_granted_in_kb)
	{
		this.vm_granted_in_kb = vm_granted_in_kb;
	}

	public Float getVm_shared_in_kb()
	{
		return vm_shared_in_kb;
	}

	public void setVm_shared_in_kb(Float vm_shared_in_kb)
	{
		this.vm_shared_in_kb = vm_shared_in_kb;
	}

	public Float getVm_zero_in_kb()
	{
		return vm_zero_in_kb;
	}

	public void setVm_zero_in_kb(Float vm_zero_in_kb)
	{
		this.vm_zero_in_kb = vm_zero_in_kb;
	}

	public Float getVm_unreserved_in_kb()
	{
		return vm_unreserved_in_kb;
	}

	public void setVm_unreserved_in_kb(Float vm_unreserved_in_kb)
	{
		this.vm_unreserved_in_kb = vm_unreserved_in_kb;
	}
	
	public Float getVm_swapunreserved_in_kb()
	{
		return vm_swapunreserved_in_kb;
	}

	public void setVm_swapunreserved_in_kb(Float vm_swapunreserved_in_kb)
	{
		this.vm_swapunreserved_in_kb = vm_swapunreserved_in_kb;
	}
	
	public Float getVm_swapused_in_kb()
	{
		return vm_swapused_in_kb;
	}

	public void setVm_swapused_in_kb(Float vm_swapused_in_kb)
	{
		this.vm_swapused_in_kb = vm_swapused_in_kb;
	}
	
	public Float getVm_sharedcommon_in_kb()
	{
		return vm_sharedcommon_in_kb;
	}

	public void setVm_sharedcommon_in_kb(Float vm_sharedcommon_in_kb)
	{
		this.vm_sharedcommon_in_kb = vm_sharedcommon_in_kb;
	}

	public Float getVm_heap_in_kb()
	{
		return vm_heap_in_kb;
	}

	public void setVm_heap_in_kb(Float vm_heap_in_kb)
	{
		this.vm_heap_in_kb = vm_heap_in_kb;
	}
	
	public Float getVm_heapfree_in_kb()
	{
		return vm_heapfree_in_kb;
	}

	public void setVm_heapfree_in_kb(Float vm_heapfree_in_kb)
	{
		this.vm_heapfree_in_kb = vm_heapfree_in_kb;
	}
	
	public Float getVm_state()
	{
		return vm_state;
	}

	public void setVm_state(Float vm_state)
	{
		this.vm_state = vm_state;
	}

	public Float getVm_swapped_in_kb()
	{
		return vm_swapped_in_kb;
	}

	public void setVm_swapped_in_kb(Float vm_swapped_in_kb)
	{
		this.vm_swapped_in_kb = vm_swapped_in_kb;
	}
	
	public Float getVm_swaptarget_in_kb()
	{
		return vm_swaptarget_in_kb;
	}

	public void setVm_swaptarget_in_kb(Float vm_swaptarget_in_kb)
	{
		this.vm_swaptarget_in_kb = vm_swaptarget_in_kb;
	}
	
	public Float getVm_swapin_in_kb()
	{
		return vm_swapin_in_kb;
	}

	public void setVm_swapin_in_kb(Float vm_swapin_in_kb)
	{
		this.vm_swapin_in_kb = vm_swapin_in_kb;
	}
	
	public Float getVm_swapout_in_kb()
	{
		return vm_swapout_in_kb;
	}

	public void setVm_swapout_in_kb(Float vm_swapout_in_kb)
	{
		this.vm_swapout_in_kb = vm_swapout_in_kb;
	}
	
	public Float getVm_vmmemctltarget_in_kb()
	{
		return vm_vmmemctltarget_in_kb;
	}

	public void setVm_vmmemctltarget_in_kb(Float vm_vmmemctltarget_in_kb)
	{
		this.vm_vmmemctltarget_in_kb = vm_vmmemctltarget_in_kb;
	}

	public Float getVm_consumed_in_kb()
	{
		return vm_consumed_in_kb;
	}

	public void setVm_consumed_in_kb(Float vm_consumed_in_kb)
	{
		this.vm_consumed_in_kb = vm_consumed_in_kb;
	}

	public Float getVm_overhead_in_kb()
	{
		return vm_overhead_in_kb;
	}

	public void setVm_overhead_in_kb(Float vm_overhead_in_kb)
	{
		this.vm_overhead_in_kb = vm_overhead_in_kb;
	}

	public Float getVm_resrvedcapacity_in_kb()
	{
		return vm_resrvedcapacity_in_kb;
	}

	public void setVm_resrvedcapacity_in_kb(Float vm_resrvedcapacity_in_kb)
	{
		this.vm_resrvedcapacity_in_kb = vm_resrvedcapacity_in_kb;
	}
	
	public Long getSampleTime()
	{
		return sampleTime;
	}

	public void setSampleTime(Long sampleTime)
	{
		this.sampleTime = sampleTime;
	}
	
	public String getVm_instance_name()
	{
		return vm_instance_name;
	}

	public void setVm_instance_name(String vm_instance_name)
	{
		this.vm_instance_name = vm_instance_name;
	}
	
	@Override
	public Boolean getVmDataFlag()
	{
		return vmDataFlag;
	}
	
	@Override
	public void setVmDataFlag(Boolean vmDataFlag)
	{
		this.vmDataFlag = vmDataFlag;
	}
	
//	 Methods
	public void calc_vm_active_in_bytes (Float vm_active_in_kb_orig) 
	{
		// A null input returns without touching the field, so a missing sample stays null rather
		// than becoming zero.
		if (null != vm_active_in_kb_orig) 
		{
			// The Float is unboxed and multiplied as a float; scaling by 1024, a power of two, is
			// exact unless the result passes Float.MAX_VALUE and becomes Infinity, for example 1.5
			// gives 1536.0.
			Float fBytes = new Float(vm_active_in_kb_orig * 1024);
			// Writes back into the kb-named field, so after this call the field holds the value
			// times 1024.
			setVm_active_in_kb(fBytes);
		}
	}
	
	public void calc_vm_granted_in_bytes (Float vm_granted_in_kb_orig) 
	{
		if (null != vm_granted_in_kb_orig) 
		{
			// Same scaling as the active value, for example 4.0 gives 4096.0.
			Float fBytes = new Float(vm_granted_in_kb_orig * 1024);
			setVm_granted_in_kb(fBytes);
		}
	}
	
	public void calc_vm_shared_in_bytes (Float vm_shared_in_kb_orig) 
	{
		if (null != vm_shared_in_kb_orig) 
		{
			Float fBytes = new Float(vm_shared_in_kb_orig * 1024);
			setVm_shared_in_kb(fBytes);
		}
	}
	
	public void calc_vm_zero_in_bytes (Float vm_zero_in_kb_orig) 
	{
		if (null != vm_zero_in_kb_orig) 
		{
			// A stored 0 gives 0.0; only null is skipped.
			Float fBytes = new Float(vm_zero_in_kb_orig * 1024);
			setVm_zero_in_kb(fBytes);
		}
	}
	
	public void calc_vm_memctrl_in_bytes (Float vm_vmmemctl_in_kb_orig) 
	{
		if (null != vm_vmmemctl_in_kb_orig) 
		{
			// The input is the memctl value, read just before by populateFrom, for example 10.0
			// gives 10240.0.
			Float fBytes = new Float(vm_vmmemctl_in_kb_orig * 1024);
			setVm_vmmemctl_in_kb(fBytes);
		}
	}
	
	public void calc_vm_unreserved_in_bytes (Float vm_unreserved_in_kb_orig) 
	{
		if (null != vm_unreserved_in_kb_orig) 
		{
			Float fBytes = new Float(vm_unreserved_in_kb_orig * 1024);
			setVm_unreserved_in_kb(fBytes);
		}
	}
	
	public void calc_vm_swapunreserved_in_bytes (Float vm_swapunreserved_in_kb_orig) 
	{
		if (null != vm_swapunreserved_in_kb_orig) 
		{
			// A negative input stays negative after scaling, for example -2.0 gives -2048.0.
			Float fBytes = new Float(vm_swapunreserved_in_kb_orig * 1024);
			setVm_swapunreserved_in_kb(fBytes);
		}
	}
	
	public void calc_vm_swapused_in_bytes (Float vm_swapused_in_kb_orig) 
	{
		if (null != vm_swapused_in_kb_orig) 
		{
			Float fBytes = new Float(vm_swapused_in_kb_orig * 1024);
			setVm_swapused_in_kb(fBytes);
		}
	}
	
	public void calc_vm_sharedcommon_in_bytes (Float vm_sharedcommon_in_kb_orig) 
	{
		if (null != vm_sharedcommon_in_kb_orig) 
		{
			// Same exact power-of-two scaling, for example 0.25 gives 256.0.
			Float fBytes = new Float(vm_sharedcommon_in_kb_orig * 1024);
			setVm_sharedcommon_in_kb(fBytes);
		}
	}
	
	public void calc_vm_heap_in_bytes (Float vm_heap_in_kb_orig) 
	{
		if (null != vm_heap_in_kb_orig) 
		{
			Float fBytes = new Float(vm_heap_in_kb_orig * 1024);
			setVm_heap_in_kb(fBytes);
		}
	}
	
	public void calc_vm_heapfree_in_bytes (Float vm_heapfree_in_kb_orig) 
	{
		if (null != vm_heapfree_in_kb_orig) 
		{
			Float fBytes = new Float(vm_heapfree_in_kb_orig * 1024);
			setVm_heapfree_in_kb(fBytes);
		}
	}
	
	/**
	 * vm_state is a state code, not a size, so it is kept as it is, with the same null handling as
	 * the size fields.
	 */
	public void calc_vm_state_in_bytes (Float vm_state_in_kb_orig) 
	{
		if (null != vm_state_in_kb_orig) 
		{
			// Stores a new Float with an equal value, for example 3.0 stays 3.0.
			Float fBytes = new Float(vm_state_in_kb_orig.floatValue());
			setVm_state(fBytes);
		}
	}
	
	public void calc_vm_swapped_in_in_bytes (Float vm_swapped_in_kb_orig) 
	{
		if (null != vm_swapped_in_kb_orig) 
		{
			// Scales vm_swapped_in_kb only; vm_swapin_in_kb has its own method below, despite the
			// similar names.
			Float fBytes = new Float(vm_swapped_in_kb_orig * 1024);
			setVm_swapped_in_kb(fBytes);
		}
	}
	
	public void calc_vm_swap_target_in_bytes (Float vm_swaptarget_in_kb_orig) 
	{
		if (null != vm_swaptarget_in_kb_orig) 
		{
			Float fBytes = new Float(vm_swaptarget_in_kb_orig * 1024);
			setVm_swaptarget_in_kb(fBytes);
		}
	}
	
	public void calc_vm_swapin_in_bytes (Float vm_swapin_in_kb_orig) 
	{
		if (null != vm_swapin_in_kb_orig) 
		{
			// For example 8.0 gives 8192.0; the result replaces the field's value.
			Float fBytes = new Float(vm_swapin_in_kb_orig * 1024);
			setVm_swapin_in_kb(fBytes);
		}
	}
	
	public void calc_vm_swapout_in_bytes (Float vm_swapout_in_kb_orig) 
	{
		if (null != vm_swapout_in_kb_orig) 
		{
			Float fBytes = new Float(vm_swapout_in_kb_orig * 1024);
			setVm_swapout_in_kb(fBytes);
		}
	}
	
	public void calc_vm_memctrltarget_in_bytes (Float vm_vmmemctltarget_in_kb_orig) 
	{
		if (null != vm_vmmemctltarget_in_kb_orig) 
		{
			// Scales the memctl target, kept apart from the memctl value scaled in
			// calc_vm_memctrl_in_bytes.
			Float fBytes = new Float(vm_vmmemctltarget_in_kb_orig * 1024);
			setVm_vmmemctltarget_in_kb(fBytes);
		}
	}
	
	public void calc_vm_consumed_in_bytes (Float vm_consumed_in_kb_orig) 
	{
		if (null != vm_consumed_in_kb_orig) 
		{
			// For example 524288.0 gives 536870912.0, which a float holds exactly.
			Float fBytes = new Float(vm_consumed_in_kb_orig * 1024);
			setVm_consumed_in_kb(fBytes);
		}
	}
	
	public void calc_vm_overhead_in_bytes (Float vm_overhead_in_kb_orig) 
	{
		if (null != vm_overhead_in_kb_orig) 
		{
			Float fBytes = new Float(vm_overhead_in_kb_orig * 1024);
			setVm_overhead_in_kb(fBytes);
		}
	}
	
	public void calc_vm_reserved_capacity_in_bytes (Float vm_resrvedcapacity_in_kb_orig) 
	{
		if (null != vm_resrvedcapacity_in_kb_orig) 
		{
			// Writes into vm_resrvedcapacity_in_kb, the field whose getter populateFrom passes in.
			Float fBytes = new Float(vm_resrvedcapacity_in_kb_orig * 1024);
			setVm_resrvedcapacity_in_kb(fBytes);
		}
	}	
	
	public void calc_vm_usage_in_percentage_orig_in_hundreds(Float vm_usage_in_percentage_orig)
	{
		if (null != vm_usage_in_percentage_orig)
		{
			// The division is done in float, so the result is rounded to float precision: 5000
			// gives 50.0, 1 gives about 0.01 and 0 gives 0.0.
			Float percentage = new Float(vm_usage_in_percentage_orig / 100);
			setVm_usage_in_percentage(percentage);
		}
	}
	
	/**
	 * Stored as given; neither populateFrom nor any calc_ method reads or writes it.
	 */
	public Long getM_GatherTime()
	{
		return m_GatherTime;
	}

	public void setM_GatherTime(Long gatherTime)
	{
		m_GatherTime = gatherTime;
	}
	
}
