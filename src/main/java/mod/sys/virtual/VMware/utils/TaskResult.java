package mod.sys.virtual.VMware.utils;

import com.vmware.vim25.ManagedObjectReference;

/**
 * This is a bean class which is used across other classes to refer the task result.
 */
public class TaskResult {
	
    /**
     * Result Type - true on Successful task Completion Else false.
     */
    boolean result = false;
	
    /**
     * Task ManagedObjectReference object. This can be directly Managed ref id used to refer the task!!! 
     */
    ManagedObjectReference task = null;
	
	/**
	 * 
	 * @param result
     */
    public TaskResult(boolean result) {
        // Only the result is set here; the task reference stays null until setTask is called.
        this.result = result;
    }	
	
	/**
	 * Getter for Result info.
	 * @return
     */
    public final boolean getResult() {
		return result;
	}
	
	/**
	 * Setter for Result.
	 * @param l_Res boolean object.
     */
    public final void setResult(boolean l_Res) {
        this.result = l_Res;
    }
	
	/**
	 *  Getter to task ManagedObjectReference.
	 * @return
     */
    public final ManagedObjectReference getTask() {
		// Returns null when no task reference was set.
		return task;
	}
	
	/**
	 * Setter to task ManagedObjectReference object.
	 * @param p_Task
     */
    public final void setTask(ManagedObjectReference p_Task) {
        this.task = p_Task;
    }
}
