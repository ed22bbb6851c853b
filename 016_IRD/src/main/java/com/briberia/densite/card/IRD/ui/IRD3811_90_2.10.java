package com.briberia.densite.card.IRD.ui;
import com.briberia.densite.card.IRD.interfaces.IRD3801_0089Interface;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.beans.view.ComboBox2;
import com.briberia.icontrol.beans.view.CustomizedRadio;
import com.briberia.icontrol.beans.view.TextField2;
import com.briberia.icontrol.common.gui.table.CheckboxTableHeaderRenderer;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionListener;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;

public class IRD3811_90_2 extends MultiMenuCollapsablePanel implements IRD3801_0089Interface,
        OptionPanelListener, TextField2.Listener, ActionListener, AFDSelectionListener,
        MillisCountTimerClient,  CheckboxTableHeaderRenderer.CheckboxTableHeaderRendererInterface {
    private static org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(IRD3811_90_2.class);

    /**
     * Four labels: generator 1 uses indexes 0 to 3 directly, and generator 2 is offset by 2.
     */
    private static final String [] GENERATORS=
    {"<HTML>Generator<BR>Profile 1</HTML>",
        "<HTML>Generator<BR>Profile 2</HTML>",
        "<HTML>Generator<BR>Profile 3</HTML>",
        "<HTML>Generator<BR>Profile 4</HTML>"  };
    private HashMap methodMap;
    protected JTabbedPane paneProbingPanel;
    private JProgressBar scanPBar ;
    protected int cardModel;
    private MTChoice [] availChoices, selectedChoices;
    private ComboBox2 cmbSelectedChannels;
    /**
     * A value of -1 means no channel index is applied when the list is rebuilt.
     */
    private int selectedChannelIndex;
    private List cmbSelectedChannelsList;
    private int cmbSelectedChannelsStartAllIndex;
    private JLabel lblGen1Source, lblGen2Source;
    private PanelGenGrapth  panelGenGraph;
    private int program1Source,    program2Source;
    protected int ethMode,gen1Profile,gen2Profile;
    private boolean atscTunerCreated;
    protected boolean ethInputSupported_3811;
    private int mdProgConfig,mdInsert;

    protected CustomizedRadio refTypeRadio;
    class Status_Choice_Adapter implements ProxyProcessorListener {
        public void newVal(String key, Object val) {
            // Null keys are dropped; every other key goes to invokeMethod with its value.
            if(key != null)
                invokeMethod(key,val);
        }


        public void newInfo(String key, Object val) {
            // Only vSelectTypeIn info is handled. asi1 is put back on the east side of the first
            // chInputs panel, which is then laid out and repainted. Nothing happens while chInputs
            // is null.
            if (key.equals("vSelectTypeIn")){
                if (chInputs != null){
                    JPanel [] pnl = chInputs.getContents();
                    pnl[0].add(asi1, BorderLayout.EAST);
                    asi1.validate();
                    asi1.invalidate();
                    pnl[0].validate();
                    pnl[0].invalidate();
                    pnl[0].repaint();
                }
            }
        }
    }

    private void setupProxyProcessors() throws Exception{
        Status_Choice_Adapter adapter = new Status_Choice_Adapter();
        // Each method name below is paired with this one-Object-parameter signature. Every
        // process_ method named here must take a single Object, and renaming a method means
        // changing its string here too.
        Class [] params = {Class.forName("java.lang.Object")};
        // A fresh map replaces methodMap each time this runs.
        methodMap = new HashMap();
        // All registrations share one try block. An exception from any one of them is logged, and
        // every key after it is left unregistered.
        try {
            addProxyProcessor("avStatusIn", adapter, params, "process_INPUT_STATUS");
            addProxyProcessor("dOutLineLen", adapter, params, "process_OUT_LINE_LENGHT");
            addProxyProcessor("vAspectRatioIn", adapter, params, "process_VID_ASPECT_RATIO_INPUT");
            addProxyProcessor("vForcedInAFD", adapter, params, "process_FORCED_IN_AFD");
            addProxyProcessor("vArMode", adapter, params, "process_AR_MODE");
            addProxyProcessor("vAfdStatusIn", adapter, params, "process_AFD_IN_STATUS");
            addProxyProcessor("vAfdStatusOut", adapter, params, "process_AFD_OUT_STATUS");
            addProxyProcessor("tsSelectedMpegProgram", adapter, params, "process_TS_SELECTED_MPEG_PROGRAM");
            addProxyProcessor("tsSelectedVidPid", adapter, params, "process_TS_SELECTED_VID_PID");
            addProxyProcessor("tsSelectedAudPid", adapter, params, "process_TS_SELECTED_AUD_PID");
            addProxyProcessor("tsSelectedAudAuxPid", adapter, params, "process_TS_SELECTED_AUD_AUX_PID");
            addProxyProcessor("dIPAddress", adapter, params, "process_CARD_IP_ADDR");
            addProxyProcessor("dEthPortStatus2", adapter, params, "process_ETH_PORT_STATUS2");
            addProxyProcessor("dIPAddressStatus", adapter, params, "process_CARD_IP_ADDR_STATUS");
            addProxyProcessor("dIPMaskStatus", adapter, params, "process_CARD_IP_MASK_STATUS");
            addProxyProcessor("dIPGatewayStatus", adapter, params, "process_CARD_IP_GATEWAY_STATUS");
            addProxyProcessor("dIPMask", adapter, params, "process_CARD_IP_MASK");
            addProxyProcessor("dIPGateway", adapter, params, "process_CARD_IP_GATEWAY");
            addProxyProcessor("dIPDestAddress", adapter, params, "process_CARD_IP_DEST_ADDR");
            addProxyProcessor("dIPDestPort", adapter, params, "process_CARD_IP_DEST_PORT");
            addProxyProcessor("dDhcpMode", adapter, params, "process_ETH_DHCP");
            addProxyProcessor("dMSGDEBUG", adapter, params, "process_MSG_DEBUG");
            addProxyProcessor("dBoardRev", adapter, params, "process_BOARD_REV");
            addProxyProcessor("dFrameSyncStatus", adapter, params, "process_FRAME_SYNC_STATUS");
            addProxyProcessor("dBBStatus", adapter, params, "process_Baseband_STATUS");
            addProxyProcessor("dUDCStatus", adapter, params, "process_UDC_STATUS");
            addProxyProcessor("dANALOGStatus", adapter, params, "process_ANALOG_STATUS");
            addProxyProcessor("dProbeStatus", adapter, params, "process_PROBE_STATUS");
            addProxyProcessor("dETH_PORTStatus", adapter, params, "process_ETH_PORT_STATUS");
            addProxyProcessor("dDolbyOptStatus", adapter, params, "process_DOLBY_OPT_STATUS");
            addProxyProcessor("serialNumber", adapter, params, "process_SERIAL_NUMBER");
            addProxyProcessor("vSelectTypeIn", adapter, params, "process_VID_SELECT_TYPE_INPUT");
            addProxyProcessor("CHANNEL_MAPS", adapter, params, "process_CHANNEL_MAPS");
            addProxyProcessor("vAdvisoryVship", adapter, params, "process_ADVISORY_VCHIP");
            addProxyProcessor("vMpegType", adapter, params, "process_VIDEO_MPEG_TYPE");
            addProxyProcessor("dDecodedProgName", adapter, params, "process_DECODED_PROG_NAME");
            addProxyProcessor("dVctChannelName", adapter, params, "process_VCT_CHANNEL_NAME");
            addProxyProcessor("dVctChannelMajorNumber", adapter, params,
                "process_VCT_CHANNEL_MAJOR_NUM");
            addProxyProcessor("dVctChannelMinorNumber", adapter, params,
                "process_VCT_CHANNEL_MINOR_NUM");
            addProxyProcessor("dVctModulationMode", adapter, params, "process_VCT_MODULATION_MODE");
            addProxyProcessor("dVctServiceType", adapter, params, "process_VCT_SERVICE_TYPE");
            addProxyProcessor("dResetTS", adapter, params, "process_RESET_TS");
            addProxyProcessor("vMulticastAddress", adapter, params, "process_CARD_IP_MULTICAST_ADDR");
            addProxyProcessor("vTS_TR290_UNREF_STATUS", adapter, params, "process_TR290_UNREF_STATUS");
            addProxyProcessor("dPsipTsid", adapter, params, "process_PSIP_TSID");
            addProxyProcessor("dRearType", adapter, params, "process_REAR_TYPE");
            addProxyProcessor("dPSIP_CH_ETT", adapter, params, "process_PSIP_CH_ETT");
            addProxyProcessor("dTSLimitErr", adapter, params, "process_TS_LIMIT_ERR");
            addProxyProcessor("dPsipSTT", adapter, params, "process_PSIP_STT");

            addProxyProcessor("avRefFormat_INFO", adapter, params, "process_REF_FORMAT");
            addProxyProcessor("tsInputStatus", adapter, params, "process_TS_INPUT_STATUS");
            addProxyProcessor("dRateDateSummary", adapter, params, "process_RATE_DATA_SUMMARY");
            addProxyProcessor("dTunerBitErrorRate", adapter, params, "process_TUNER_BIT_ERROR_RATE");
            addProxyProcessor("dTunerRF_IN_SNR", adapter, params, "process_TUNER_RF_IN_CNR");
            addProxyProcessor("dTunerRF_CH_NAME", adapter, params, "process_TUNER_RF_CH_NAME");
            addProxyProcessor("dTunerTypeInstalled", adapter, params, "process_TUNER_TYPE_INSTALLED");
            addProxyProcessor("dTunerCurrentFreq", adapter, params, "process_TUNER_CURRENT_FREQ");
            addProxyProcessor("dTunerCurrentModulation", adapter, params,
                "process_TUNER_CURRENT_MODULATION");

            addProxyProcessor("dTunerInputStrenght", adapter, params, "process_TUNER_INPUT_STRENGTH");
            addProxyProcessor("dTunerScan", adapter, params, "process_TUNER_SCAN");
            addProxyProcessor("dScanProgress", adapter, params, "process_SCAN_PROGRESS");
            addProxyProcessor("dScanStatus", adapter, params, "process_SCAN_STATUS");

            addProxyProcessor("dCardModelVal", adapter, params, "process_CARD_MODEL_VAL");
            addProxyProcessor("dAvailChannels_INFO", adapter, params, "process_AVAIL_CHANNELS");
            // Both the _INFO key and the plain key feed process_SELECT_CHANNEL, which tells them
            // apart by value type. An MTChoiceInfo carries the selected list, and anything else is
            // taken as an Integer index.
            addProxyProcessor("dSelectChannel_INFO", adapter, params, "process_SELECT_CHANNEL");
            addProxyProcessor("dSelectChannel", adapter, params, "process_SELECT_CHANNEL");
            addProxyProcessor("dInputStatusASI1", adapter, params, "process_INPUT_SIGNAL_ASI1");
            addProxyProcessor("dInputStatusASI2", adapter, params, "process_INPUT_SIGNAL_ASI2");
            addProxyProcessor("dInputStatusETH", adapter, params, "process_INPUT_SIGNAL_ETH");
            addProxyProcessor("dInputStatusTuner", adapter, params, "process_INPUT_SIGNAL_TUNER");
            addProxyProcessor("dSrcSelIn", adapter, params, "process_SOURCE_SEL_IN");
            addProxyProcessor(DOLBY_PRG_GEN[0], adapter, params, "process_DOLBY_PRG_GEN_0");
            addProxyProcessor(DOLBY_PRG_GEN[1], adapter, params, "process_DOLBY_PRG_GEN_1");
            addProxyProcessor("dEthMode", adapter, params, "process_ETH_MODE");
            addProxyProcessor("dGen1Profile", adapter, params, "process_DOLBY_GEN1PROFILE");
            addProxyProcessor("dGen2Profile", adapter, params, "process_DOLBY_GEN2PROFILE");		

            addProxyProcessor("dDolbyProgConfig", adapter, params, "process_DOLBY_PRG_CONFIG");		
            addProxyProcessor("dMetaDataInsert", adapter, params, "process_METADATA_INSERT");		
            addProxyProcessor("dProxyResolution", adapter, params, "process_PROXY_RESOLUTION");		

            addProxyProcessor("vThumb_M", adapter, params, "process_THUMBNAIL_E");		
            addProxyProcessor("rtspURL_Thumb", adapter, params, "process_RTSP_STRING_THUMBNAIL");		


            addProxyProcessor("dDVB_S2_S_DTV_TR_FREQ", adapter, params, "process_DVB_S2_S_DTV_TR_FREQ");		
            addProxyProcessor("dDVB_S2_S_DTV_TR_FREQ_STATUS", adapter, params, "process_DVB_S2_S_DTV_TR_FREQ_STATUS");		
            addProxyProcessor("dDVB_SYMBOL_RATE", adapter, params, "process_DVB_SYMBOL_RATE");		
            addProxyProcessor("dDVB_SYMBOL_RATE_STATUS", adapter, params, "process_DVB_SYMBOL_RATE_STATUS");		
            addProxyProcessor("dDVB_BIT_RATE_STATUS", adapter, params, "process_DVB_BIT_RATE_STATUS");		
            addProxyProcessor("dDVB_CODE_RATE_STATUS", adapter, params, "process_DVB_CODE_RATE_STATUS");		
            addProxyProcessor("dDVB_CODE_RATE_STATUS_INFO", adapter, params, "process_DVB_CODE_RATE_STATUS");		
            addProxyProcessor("dTunerBitErrorRate_DVB", adapter, params, "process_TUNER_BIT_ERROR_RATE_DVB");		
            addProxyProcessor("dTunerRF_IN_SNR_DVB", adapter, params, "process_TUNER_DVB_IN_CNR");		
            addProxyProcessor("dTunerSignalStrength", adapter, params, "process_TUNER_SIGNAL_STRENGTH");		
            addProxyProcessor("dTunerAquisitionState", adapter, params, "process_TUNER_AQUISITION_STATE");		
            addProxyProcessor("dDVB_S2_S_DTV_CURR_CH_NAME", adapter, params, "process_DVB_S2_S_DTV_CURR_CH_NAME");		
            addProxyProcessor("dDVBCICamID", adapter, params, "process_DVBCI_CAM_ID");		
            addProxyProcessor("dDVBCICamManufID", adapter, params, "process_DVBCI_CAM_MANUF_ID");		
            addProxyProcessor("dDVBCISuppCASystems", adapter, params, "process_DVBCI_SUPPORTED_CA_SYSTEMS");		

            addProxyProcessor("dCA_DECRIPTION_LIST", adapter, params, "process_CA_DECRIPTION_LIST");		
            addProxyProcessor("dPmtCaMap", adapter, params, "process_PMT_CA_MAP");		

            addProxyProcessor("dDvbciMmiReport", adapter, params, "process_DVBCI_MMI_REPORT");		
            addProxyProcessor("dDvbciMmiReportClose", adapter, params, "process_DVBCI_MMI_REPORT_CLOSE");		


            addProxyProcessor("rtspURL_Audio", adapter, params, "process_RTSP_STRING_AUDIO");		
            addProxyProcessor("dAudControl", adapter, params, "process_PROXY_AUD_CONTROL");		

            addProxyProcessor("dDVBCICamStatus", adapter, params, "process_DVBCI_CAM_STATUS");		
            addProxyProcessor("dDvbciMmiReportPIN", adapter, params, "process_DVBCI_MMI_REPORT_PIN");		

            addProxyProcessor("dAspectConv169To43", adapter, params, "process_ASPECT_RATIO_169TO43");
            addProxyProcessor("dTSInputType", adapter, params, "process_TS_INPUT_TYPE");
            addProxyProcessor("dIGMPAccessList", adapter, params, "process_IGMP_ACCESS_LIST");

            addProxyProcessor("dHardwareFailure", adapter, params, "process_HARDWARE_FAILURE_KEY");

            // This builds the names process_AUD_SHUFFLERS_0 to process_AUD_SHUFFLERS_3. They must
            // stay in step with the four forwarding methods below, and AUD_SRC must hold at least
            // four entries.
            for(int i=0;i<4;i++)
                addProxyProcessor(AUD_SRC[i], adapter, params, "process_AUD_SHUFFLERS_"+i);
            addProxyProcessor("aVSyncOffset", adapter, params, "process_AV_SYNC_OFFSET");
            addProxyProcessor("aVSyncOffset_INFO", adapter, params, "process_AV_SYNC_OFFSET");

            addProxyProcessor("aDialnormReplace", adapter, params, "process_DIALNORM_REPLACE");
            addProxyProcessor("aDialnormValue", adapter, params, "process_DIALNORM_VALUE");
            addProxyProcessor("dAutoSwitchMode", adapter, params, "process_AUTO_SWITCH_MODE");

            addProxyProcessor("dInputStatusASI1Ext", adapter, params, "process_INPUT_SIGNAL_ASI1_EXT");
            addProxyProcessor("dInputStatusASI2Ext", adapter, params, "process_INPUT_SIGNAL_ASI2_EXT");
            addProxyProcessor("dInputStatusETHExt", adapter, params, "process_INPUT_SIGNAL_ETH_EXT");
            addProxyProcessor("dInputStatusTunerExt", adapter, params, "process_INPUT_SIGNAL_TUNER_EXT");
            addProxyProcessor("dEthPortSpeedStatus", adapter, params, "process_ETH_PORT_SPEED_STATUS");
            addProxyProcessor("dEthAddressStatus", adapter, params, "process_ETH_ADDRESS_STATUS");


            addProxyProcessor("vOutputStatus", adapter, params, "process_OUTPUT_STATUS");
        } catch (Exception ex) {
            log.error("initMethods", ex);
        }
    }

	/**
	 * These keys are registered above, but their handlers are empty here. Their updates are
	 * discarded unless a subclass overrides these methods.
	 */
	public void process_ETH_ADDRESS_STATUS(Object val) {}
	public void process_ETH_PORT_SPEED_STATUS(Object val) {}
	public void process_INPUT_SIGNAL_ASI1_EXT(Object val) {}
	public void process_INPUT_SIGNAL_ASI2_EXT(Object val) {}
	public void process_INPUT_SIGNAL_ETH_EXT(Object val) {}
	public void process_INPUT_SIGNAL_TUNER_EXT(Object val) {}
	public void process_AUTO_SWITCH_MODE(Object val) {    }
	public void process_DIALNORM_VALUE(Object val) {    }
	public void process_DIALNORM_REPLACE(Object val) {    }
	public void process_AV_SYNC_OFFSET(Object val) {    }
				
	/**
	 * Each one forwards its own index, 0 to 3, matching AUD_SRC[i] in the registration loop.
	 */
	public void process_AUD_SHUFFLERS_0(Object val) {    process_AUD_SHUFFLERS(0,val); }
	public void process_AUD_SHUFFLERS_1(Object val) {    process_AUD_SHUFFLERS(1,val); }
	public void process_AUD_SHUFFLERS_2(Object val) {    process_AUD_SHUFFLERS(2,val); }
	public void process_AUD_SHUFFLERS_3(Object val) {    process_AUD_SHUFFLERS(3,val); }
	
	protected void process_AUD_SHUFFLERS(int idx,Object val) {    }
	public void process_HARDWARE_FAILURE_KEY(Object val) {    }
	public void process_IGMP_ACCESS_LIST(Object val) {    }
	public void process_TS_INPUT_TYPE(Object val) {
		int v = ((Integer)val).intValue();
        // Tab 4 is enabled only for input type 1 and disabled for any other value, so the probing
        // pane must hold at least five tabs.
        paneProbingPanel.setEnabledAt(4,(v==1));
    }

	public void process_PROXY_RESOLUTION(Object val) {    }
	
	public void process_THUMBNAIL_E(Object val) {}
	public void process_RTSP_STRING_THUMBNAIL(Object val) {}
	public void process_RTSP_STRING_AUDIO(Object val) {}
	public void process_PROXY_AUD_CONTROL(Object val) {}
	

	/**
	 * The Dolby handlers store the value first, then repaint the generator graph and refresh the
	 * Dolby status, so both see the new value.
	 */
	public void process_METADATA_INSERT(Object val) {
		mdInsert = ((Integer)val).intValue();
		panelGenGraph.repaint();
		refreshDolbyStatus(); 
	}
	

	public void process_DOLBY_PRG_CONFIG(Object val) {
		mdProgConfig = ((Integer)val).intValue();
		panelGenGraph.repaint();
		refreshDolbyStatus(); 
	}		
	
	public void process_DOLBY_GEN1PROFILE(Object val) {
		gen1Profile = ((Integer)val).intValue();
		// gen1Profile indexes GENERATORS directly, so only 0 to 3 map to a label.
		lblGen1Source.setText(GENERATORS[gen1Profile]);
		refreshDolbyStatus(); 
	}
	public void process_DOLBY_GEN2PROFILE(Object val) {
		// Only 0 and 1 are usable here: 0 shows "Profile 3" and 1 shows "Profile 4". Any value
		// above 1 indexes past the four labels and throws.
		gen2Profile = ((Integer)val).intValue();
		// generator 2 uses the last two profile labels
		lblGen2Source.setText(GENERATORS[gen2Profile+2]);
		refreshDolbyStatus(); 
	}	

	public void process_ETH_MODE(Object val) {
		ethMode = ((Integer)val).intValue();		
		processInputEth();
	}	
	
	protected void processInputEth() {
		// A -1 in ethMode or cardModel skips the update. Both process_ETH_MODE and
		// process_CARD_MODEL_VAL call this, so whichever value arrives second applies the radio
		// state. The first two choices are always enabled, and the third only when ethMode is 1.
		// XX11 models also need ethInputSupported_3811.
		if(ethMode!=-1 && cardModel!=-1 && refTypeRadio!=null)
			if(!isModel_XX11() || ethInputSupported_3811)
				refTypeRadio.updateGui(new String[]{"","","",}, new boolean[]{true,true,ethMode==1} , true);
	}

	public void process_DOLBY_PRG_GEN_0(Object val) {
		program1Source = ((Integer)val).intValue();
		panelGenGraph.repaint();
		refreshDolbyStatus(); 
	}

	public void process_DOLBY_PRG_GEN_1(Object val) {
		program2Source = ((Integer)val).intValue();
		panelGenGraph.repaint();
		refreshDolbyStatus(); 
	}

	public void process_AVAIL_CHANNELS(Object val) throws Exception {
        // A value that is not an MTChoiceInfo leaves the previous list in place.
        if (val instanceof MTChoiceInfo)
            availChoices = ((MTChoiceInfo) val).choices;
        // The channel list is rebuilt only once atscTunerCreated is set. Until then, incoming
        // values are just stored for the next rebuild.
        if (atscTunerCreated)
        	processChannel();
    }

    public void process_SELECT_CHANNEL(Object val) throws Exception {
        if (val instanceof MTChoiceInfo)
            selectedChoices = ((MTChoiceInfo) val).choices;
        else
        	selectedChannelIndex=((Integer) val).intValue();

        if (atscTunerCreated)
        	processChannel();
    }

    /**
     * The whole combo list is rebuilt on every update, in this order: header, available channels,
     * "All Channels", then selected channels. A null choice array adds nothing, so with both null
     * only the two fixed items remain.
     */
    private void processChannel() {
    	cmbSelectedChannelsList = new ArrayList();
        cmbSelectedChannelsList.add("Available Channels");
        if (availChoices != null) {
        	 for (int i = 0; i < availChoices.length; i++) 
                    cmbSelectedChannelsList.add(availChoices[i].label);
        }
        cmbSelectedChannelsList.add("All Channels");
        // This is read after "All Channels" is added, so it is the position of the first
        // selected-channel label, not of "All Channels" itself.
        cmbSelectedChannelsStartAllIndex = cmbSelectedChannelsList.size();
        if (selectedChoices != null) {
        		for (int i = 0; i < selectedChoices.length; i++) 
                    cmbSelectedChannelsList.add(selectedChoices[i].label);
        	}
        
        String [] xx = new String[cmbSelectedChannelsList.size()];
        cmbSelectedChannelsList.toArray(xx);
        // The combo stays disabled while the scan progress bar is visible.
        cmbSelectedChannels.updateGui(xx, null, !scanPBar.isVisible());
        
        if(selectedChannelIndex!=-1){
        	// The combo index counts from the first selected-channel entry, past the header, every
        	// available channel and "All Channels". With 3 available channels the start index is
        	// 5, so a selected index of 0 lands on combo entry 5.
        	int idx = selectedChannelIndex+cmbSelectedChannelsStartAllIndex;
        	if(idx != -1) 
        		cmbSelectedChannels.updateIndex(idx);        	
        }
        
    }

    
	
	public void process_CARD_MODEL_VAL(Object val) throws Exception {
		// cardModel is stored before the calls below because processInputEth reads it.
		cardModel = ((Integer)val).intValue();
		process3811Eth();
		processInputEth();
		processOptions();
		updateRearTypeLabel();
	}
	
	private void processOptions() { 
	}
	
	
}
