package mod.sys.virtual.VMware.dg;

import data.sys.virtual.VirtualModuleConstants;

public abstract class VMDataGatherer implements VirtualModuleConstants {
	protected Thread m_CurrentVMAnalyzerThread;
	
	/**
	 * Set the current analyzer thread on which this runs
	 * @param currentVMAnalyzerThread The current thread
	 */
	public void setM_CurrentVMAnalyzerThread( Thread currentVMAnalyzerThread) {
		m_CurrentVMAnalyzerThread = currentVMAnalyzerThread;
	}
	
	/**
	 * @return True if the analyzer thread is set and has not been interrupted
	 */
	protected boolean isThreadRunnable() {
		boolean retVal = false;
		// Uses isInterrupted, which leaves the interrupt flag set. The result is false until the
		// thread is set.
		if(m_CurrentVMAnalyzerThread != null && !m_CurrentVMAnalyzerThread.isInterrupted()) retVal = true;
		return retVal;
	}
}
