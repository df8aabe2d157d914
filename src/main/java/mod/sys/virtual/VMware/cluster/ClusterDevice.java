/*
 * Manages collection for a cluster by owning up to two analyzers, one for assets and one for
 * performance. initialize creates each one only when the device status is "online" and its
 * frequency is set and non-zero. Start, stop and data handling are then forwarded to whichever
 * analyzers exist. Calling initialize before startDevice is required, since until then both fields
 * stay null and the other methods do nothing.
 */
package mod.sys.virtual.VMware.cluster;

import com.tektools.agent.parser.Callback;
import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.ParserMgr;

import mod.sys.virtual.VMware.VMwareDevice;
import mod.sys.virtual.VMware.analyzer.VMAssetAnalyzer;
import mod.sys.virtual.VMware.analyzer.VMPerfAnalyzer;

import org.apache.log4j.Logger;

public class ClusterDevice extends VMwareDevice {
    private Logger m_Logger = Logger.getLogger(ClusterDevice.class.getName());
	private VMPerfAnalyzer m_PerfAnalyzer = null;
	private VMAssetAnalyzer m_AssetAnalyzer = null;
	public final String STATUS_ONLINE = "online";
    
    
	@Override
	public void initialize(GenericParserModule gpm, ParserMgr parserMgr) {
		
		// The status is compared exactly with "online"; any other value leaves both analyzers
		// null.
		if(this.getStatus().equals(STATUS_ONLINE)){
			// The null test comes first so the zero comparison never unboxes a missing frequency.
			if(this.getConfigFreqInSecs()==null || this.getConfigFreqInSecs() == 0){
				
				m_Logger.warn("CLUSTER Device - "+this.getDeviceIP()+"("+this.getDeviceIdent()+") : Asset collection is offline.");
	    		
	    	}else{
	    		// create asset analyzer
	    		m_AssetAnalyzer = new VMAssetAnalyzer(gpm, parserMgr, this);
	    	}
	    	
	    	// The perf frequency is checked separately, so a cluster can run perf without asset
	    	// collection or the reverse.
	    	if(this.getPerfFreqInSecs()==null || this.getPerfFreqInSecs() == 0){
	    		m_Logger.warn("CLUSTER Device - "+this.getDeviceIP()+"("+this.getDeviceIdent()+") : Perf collection is offline.");
	    	}else{
	    		// create perf analyzer
	    		m_PerfAnalyzer = new VMPerfAnalyzer(gpm, parserMgr, this);
	    	}
		}else{
			m_Logger.warn("CLUSTER Device - "+this.getDeviceIP()+"("+this.getDeviceIdent()+") collection is offline.");
		}
	}

	@Override
	public void startDevice() {
		// Without braces, this condition guards only the log line.
		if(m_AssetAnalyzer!=null || m_PerfAnalyzer !=null)
		m_Logger.warn(" Starting CLUSTER Device - "+this.getDeviceIP()+"("+this.getDeviceIdent()+")");
		// start asset analyzer
		// start perf analyzer
		if(m_AssetAnalyzer!=null)
			m_AssetAnalyzer.start();
		
		if(m_PerfAnalyzer!=null)
			m_PerfAnalyzer.start();
		
	}

	@Override
	public void stopDevice() {
		if(m_AssetAnalyzer!=null || m_PerfAnalyzer!=null)
		m_Logger.warn(" Stopping CLUSTER Device - "+this.getDeviceIP()+"("+this.getDeviceIdent()+")");
		// stop asset analyzer
		// stop perf analyzer
		if(m_AssetAnalyzer!=null)
			m_AssetAnalyzer.stop();
		if(m_PerfAnalyzer!=null)
			m_PerfAnalyzer.stop();
	}

	@Override
	protected void handleData(Callback cb, boolean isParserDone) {
		
		// The same callback goes to both analyzers, asset first.
		if(m_AssetAnalyzer!=null)
			m_AssetAnalyzer.handleData(cb, isParserDone);
		
		if(m_PerfAnalyzer!=null)
		  	m_PerfAnalyzer.handleData(cb, isParserDone);
	}
}
