package mod.sys.virtual.VMware.esx;

import com.tektools.agent.parser.Callback;
import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.ParserMgr;

import mod.sys.virtual.VMware.VMwareDevice;

import org.apache.log4j.Logger;

/**
 * This class represents the VMware ESX to be monitored.
 */
public class ESXDevice extends VMwareDevice {
    private Logger m_Logger = Logger.getLogger(ESXDevice.class.getName());
    
    /**
     * To run the performance thread.
     */
    private mod.sys.virtual.VMware.analyzer.VMPerfAnalyzer m_PerfAnalyzer = null;
    
    /**
     * To run the storage thread.
     */
    private mod.sys.virtual.VMware.analyzer.VMStrgAnalyzer m_StrgAnalyzer = null;
    
    /**
     * To run the asset thread.
     */
    private mod.sys.virtual.VMware.analyzer.VMAssetAnalyzer m_AssetAnalyzer = null;
    
    /**
     * Status value of an online device.
     */
    public final String STATUS_ONLINE = "online";     

    /**
     * Creates the analyzers whose collection frequency is defined, if the device is online.
     */    
    public void initialize(GenericParserModule gpm, ParserMgr parserMgr) {
        // Analyzers are created only for an online device; otherwise all three stay null, so
        // startDevice, stopDevice and handleData do nothing for it.
        if (getStatus().equals(STATUS_ONLINE)) {
            //the performance frequency is not defined. Therefore, don't collect perfdata.
            if (getPerfFreqInSecs() != null && getPerfFreqInSecs() != 0) {
                // Created only when the performance frequency is set and non-zero; null or 0
                // leaves the analyzer null and collection off.
                m_PerfAnalyzer = new mod.sys.virtual.VMware.analyzer.VMPerfAnalyzer(gpm, parserMgr, this);
            } else {
                m_Logger.warn("ESX Device - " + getDeviceIP() +"("+ getDeviceIdent() +") : Performance collection is offline.");
            }
            
            //the storage frequency is not defined. Therefore, don't collect strgdata.
            if (getStrgFreqInSecs() != null && getStrgFreqInSecs() != 0) {
                // Same rule as above: a null or 0 storage frequency leaves this analyzer null.
                m_StrgAnalyzer = new mod.sys.virtual.VMware.analyzer.VMStrgAnalyzer(gpm, parserMgr, this);
            } else {
                m_Logger.warn("ESX Device - " + getDeviceIP() +"("+ getDeviceIdent() +") : Storage collection is offline.");
            }
            
            //the asset frequency is not defined. Therefore, don't collect assetdata.
            if (getConfigFreqInSecs() != null && getConfigFreqInSecs() != 0) {
                // A null or 0 config frequency leaves the asset analyzer null.
                m_AssetAnalyzer = new mod.sys.virtual.VMware.analyzer.VMAssetAnalyzer(gpm, parserMgr, this);
            } else {
                m_Logger.warn("ESX Device - " + getDeviceIP() +"("+ getDeviceIdent() +") : Asset collection is offline.");
            }
        } else {
            m_Logger.warn("ESX Device - " + getDeviceIP() +"("+ getDeviceIdent() +") collection is offline.");
        }
    }

    /**
     * Starts the analyzers that were created during initialization.
     */
    public void startDevice() {                
        // Logs only when at least one analyzer exists, so offline devices start without a log
        // line.
        if (m_AssetAnalyzer != null || m_PerfAnalyzer != null || m_StrgAnalyzer != null) {
            m_Logger.warn("Starting ESX Device - " + getDeviceIP() +"("+ getDeviceIdent() +")");
        }
        
        // Each analyzer is optional, and the null checks keep start, stop and dispatch limited to
        // the ones initialize created.
        if (m_AssetAnalyzer != null) { m_AssetAnalyzer.start(); }
        if (m_PerfAnalyzer != null) { m_PerfAnalyzer.start(); }
        if (m_StrgAnalyzer != null) { m_StrgAnalyzer.start(); }
    }

    /**
     * Stops the analyzers that were created during initialization.
     */
    public void stopDevice() {                
        if (m_AssetAnalyzer != null || m_PerfAnalyzer != null || m_StrgAnalyzer != null) {
            m_Logger.warn("Stopping ESX Device - " + getDeviceIP() +"("+ getDeviceIdent() +")");
        }
        
        if (m_AssetAnalyzer != null) { m_AssetAnalyzer.stop(); }
        if (m_PerfAnalyzer != null) { m_PerfAnalyzer.stop(); } 
        if (m_StrgAnalyzer != null) { m_StrgAnalyzer.stop(); }
    }                
    
    protected void handleData(Callback cb, boolean isParserDone)
    {
        // The same callback goes to every created analyzer in a fixed order: asset, performance,
        // then storage.
        if (m_AssetAnalyzer != null) { m_AssetAnalyzer.handleData(cb, isParserDone); }
        if (m_PerfAnalyzer != null) { m_PerfAnalyzer.handleData(cb, isParserDone); }
        if (m_StrgAnalyzer != null) { m_StrgAnalyzer.handleData(cb, isParserDone); }        
    }
}
