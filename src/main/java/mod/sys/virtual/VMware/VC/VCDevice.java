/*
 * Runs discovery collection for a vCenter device through an optional discovery analyzer.
 * initialize decides whether to create the analyzer, and startDevice, stopDevice and handleData
 * only forward to it when it exists, so initialize must run first.
 */
package mod.sys.virtual.VMware.VC;

import com.tektools.agent.parser.Callback;
import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.ParserMgr;

import mod.sys.virtual.VMware.VMwareDevice;
import mod.sys.virtual.VMware.analyzer.VMDiscAnalyzer;

import org.apache.log4j.Logger;

/**
 * vcenter Device.
 *   
 */
public class VCDevice extends VMwareDevice{
	
	private Logger m_Logger = Logger.getLogger(VCDevice.class.getName());
	/**
	 * Stays null unless initialize found the device online with a non-zero discovery frequency;
	 * while null, the other three methods do nothing.
	 */
	private VMDiscAnalyzer m_DiscAnalyzer = null ;
	public final String STATUS_ONLINE="online";

		
	protected void handleData(Callback cb, boolean isParserFinished) {
		if(m_DiscAnalyzer != null){
			m_DiscAnalyzer.handleData(cb, isParserFinished);
		}
	}
	
	public void initialize(GenericParserModule gpm, ParserMgr parserMgr){		
		// Example: status "online" with a discovery frequency of 0 or null takes the else branch,
		// so no analyzer is created and nothing is collected for this device.
		if( this.getStatus().equals(STATUS_ONLINE) && this.getDisFreqInSecs()!=null && this.getDisFreqInSecs().intValue()!= 0){
			m_DiscAnalyzer = new VMDiscAnalyzer(gpm, parserMgr, this);
		}else{
			m_Logger.warn("VC Device - " + this.getDeviceIP()+" ("+this.getDeviceIdent()+"): Discovery collection is offline.");
		}
	}

	
	
	public void startDevice() {
		
		if(m_DiscAnalyzer != null){
			m_Logger.warn(" Starting VC Device - " + this.getDeviceIP()+ "(" + this.getDeviceIdent() + ")");
			m_DiscAnalyzer.start();	
		}
	
	}

	
	public void stopDevice() {
		if(m_DiscAnalyzer != null){
			m_Logger.warn(" Stopping VC Device - " + this.getDeviceIP()+ "(" + this.getDeviceIdent() + ")");
		    m_DiscAnalyzer.stop();	
		}

	}

}
