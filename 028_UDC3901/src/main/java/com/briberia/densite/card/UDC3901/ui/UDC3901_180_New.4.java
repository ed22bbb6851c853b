package com.briberia.densite.card.UDC3901.ui;

import com.briberia.densite.card.UDC3901.interfaces.AudioMixerConstants;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.coreconstants.DolbyMetadataCommonConstants;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.GenericProxyProcessor;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTStatusLabel;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.DoubleRangeControlledListener;
import com.briberia.icontrol.beans.view.SpinButton;
import com.briberia.icontrol.beans.view.SpinButton3;
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel2;
import com.briberia.icontrol.panel.tools.PresetNameDialog;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

public class UDC3901_180_New extends MultiMenuCollapsablePanel2
    implements 	XVPCommonConstants, 
    			UDC3901_0180Interface,
    			ActionListener,
    			AudioScaleControlParent,			
				DoubleRangeControlledListener,
				BeanValueChangeListener,
				YCbCrPaletteListener,
				MillisCountTimerClient,
				AFDSelectionPanelSMPTE.Listener,
				ItemListener,
				PresetNameDialog.PresetNameDialogParent,
				AudioDownmixConstants,
				AudioMixerConstants,
				DolbyMetadataCommonConstants {
	
	private static Logger log = Logger.getLogger(UDC3901_180_New.class);

	protected boolean	allDataInProgress;
	private ProxyProcessorImpl	ppImpl;
	
	
	/**
	 * Registered for five keys but acts only on the meter and timing keys. Values for the other
	 * keys are received and ignored.
	 */
	class ProxyProcessorImpl_Dyna implements ProxyProcessorListener {

		public void newInfo(String key, Object val) {
		}

		public void newVal(String key, Object val) {

			if (key != null) {
				if (key.equals("dInstantMeter")) {
					// meter refreshes are ignored while the full data set is being processed
					if (allDataInProgress) {
						return;
					}
					// The meter key is expected to carry a byte array. Any other type fails here
					// with a ClassCastException.
					refreshMeter((byte[])val);
				} else if (key.equals("dTimingValue")) {
					updateTimingValue(val);				
				} 

			}
				
		}
		
	}
	
	private JLabel tabName;
	
	protected int	rearType;
	private JTextField lblRearType;
	protected JPanel pnlInfoTab;
	protected JTextField lblFiberModule;
	
	protected JTabbedPane metaPane_HD;
	protected JTabbedPane metaPane_SD;
	
	private JPanel pnlFib;
	protected JPanel pnlFibOut;
	protected JPanel pnlAFD_SD;
	protected JPanel pnlAFD_HD;
	protected JPanel pnlAFD;

	protected int serviceVersion;
	protected AccessButton abVideo;
	protected AccessButton abAudio;


	private JPanel audSilencePanel;
	
	private JPanel pnlAudioDowmix;
	private JPanel pnlAudioStatus;
	private JPanel pnlAudioProc;
	private MTStatusLabel auxChModeStatLabel;
	private MTStatusLabel audDmixCLvlStatLabel;
	private MTStatusLabel audDmixSLvlStatLabel;
	private MTStatusLabel audDmixDialnormLabel;
	private MTGenericPanel.InsetBorderedPanel pnlDownmixManual;
	private JPanel pnlDownmixFollow;
	protected AccessButton monitoringAccessBtn;
	protected AccessButton abInfo;

	
	private void seupDownMixPanel() throws Exception{
		
		// Rows 0 to 7 of this 36-row grid are left free for the audio silence panel, which
		// tabSelected places at (0, 0, 8, 4). The downmix controls fill rows 8 to 35.
		pnlAudioDowmix.setLayout(new MTGridLayout(36, 4));
		
		JPanel pnDnMix = new JPanel();
		pnDnMix.setLayout(new MTGridLayout(24, 16));
		pnlAudioDowmix.add(pnDnMix, new MTGridLayoutConstraint(8, 0, 28, 4));
		
		JPanel pnlDownmixShuffler = createGroupPane(pnDnMix, "Input Channels",  6, 1, 0, 0, 12, 7);
		MTComboBox cmb = (MTComboBox) insertItem(pnlDownmixShuffler, "dDnMixInLeft",
				"dDnMixInLeft_INFO", 0, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb = (MTComboBox) insertItem(pnlDownmixShuffler, "dDnMixInRight",
				"dDnMixInRight_INFO", 1, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb = (MTComboBox) insertItem(pnlDownmixShuffler, "dDnMixInCenter",
				"dDnMixInCenter_INFO", 2, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb = (MTComboBox) insertItem(pnlDownmixShuffler, "dDnMixInLFE",
				"dDnMixInLFE_INFO", 3, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb = (MTComboBox) insertItem(pnlDownmixShuffler, "dDnMixInLs",
				"dDnMixInLs_INFO", 4, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb = (MTComboBox) insertItem(pnlDownmixShuffler, "dDnMixInRs",
				"dDnMixInRs_INFO", 5, 0, 1, 1, 7);
		cmb.setFramed(false);
		
		JPanel pnlLevelConf = createGroupPane(pnDnMix, "Downmix", 6, 8, 0, 7, 7, 9);
		
		cmb = (MTComboBox) insertItem(pnlLevelConf, "dDnMixLvl",
				"dDnMixLvl_INFO", 0, 0, 2, 8, 7);
		cmb.setFramed(false);
		cmb.setUseInset(true, false);
		cmb.setCellsForComponents(5, 11);
		
		cmb = (MTComboBox) insertItem(pnlLevelConf, "dDnMixNormLevel",
				"dDnMixNormLevel_INFO", 2, 0, 2, 8, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 1);
		cmb.setUseInset(true, false);
		
		cmb = (MTComboBox) insertItem(pnlLevelConf, "dDnMixOutCH",
				"dDnMixOutCH_INFO", 4, 0, 2, 8, 7);
		cmb.setFramed(false);
		cmb.setUseInset(true, false);
		
		pnlDownmixFollow = createGroupPane(pnDnMix, "Follow Metadata Config",  60, 1, 12, 0, 12, 7);
		
		insertItem(pnlDownmixFollow, "dMdPresenceDownmix",
				"dMdPresenceDownmix_INFO", 0, 0, 10, 1, 0);
		
		auxChModeStatLabel = (MTStatusLabel) insertItem(pnlDownmixFollow, "dAuxChModeStatus",
				"dAuxChModeStatus_INFO", 12, 0, 8, 1, 11);
		
		auxChModeStatLabel.setFramed(false);
		auxChModeStatLabel.setCellsForComponents(3, 2);
		
		audDmixDialnormLabel = (MTStatusLabel) insertItem(pnlDownmixFollow, "aDnMixDialnorm",
				"aDnMixDialnorm_INFO", 22, 0, 8, 1, 11);
		audDmixDialnormLabel.setFramed(false);
		audDmixDialnormLabel.setCellsForComponents(3, 2);
		
		audDmixCLvlStatLabel = (MTStatusLabel) insertItem(pnlDownmixFollow, "aDnMixCenterLevelStatus",
				"aDnMixCenterLevelStatus_INFO", 32, 0, 8, 1, 11);
		audDmixCLvlStatLabel.setFramed(false);
		audDmixCLvlStatLabel.setCellsForComponents(3, 2);
		
		audDmixSLvlStatLabel = (MTStatusLabel) insertItem(pnlDownmixFollow, "aDnMixSurrLevelStatus",
				"aDnMixSurrLevelStatus_INFO", 42, 0, 8, 1, 11);
		audDmixSLvlStatLabel.setFramed(false);
		audDmixSLvlStatLabel.setCellsForComponents(3, 2);
		
		pnlDownmixManual = createGroupPane(pnDnMix, "",  6, 1, 12, 7, 12, 9);
		
		// The manual controls occupy rows 1 to 5. The order of the insert calls does not decide
		// their placement, and row 0 stays empty.
		cmb = (MTComboBox) insertItem(pnlDownmixManual, "dDnMixDialnormMode",
				"dDnMixDialnormMode_INFO", 2, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(3, 2);
		
		cmb = (MTComboBox) insertItem(pnlDownmixManual, "dDnMixMode",
				"dDnMixMode_INFO", 1, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(3, 2);
		
		cmb = (MTComboBox) insertItem(pnlDownmixManual, "dDnMixCenter",
				"dDnMixCenter_INFO", 3, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(3, 2);
		
		cmb = (MTComboBox) insertItem(pnlDownmixManual, "dDnMixSurround",
				"dDnMixSurround_INFO", 4, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(3, 2);
		
		cmb = (MTComboBox) insertItem(pnlDownmixManual, "dDnMixLFE",
				"dDnMixLFE_INFO", 5, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(3, 2);
		
	}
	
	private void setupMonitoring() {
		
		monitoringAccessBtn = insertButton(14, "Monitoring", new String[] {"Thumbnails", "RALM"});
		
		JPanel pnl0 = monitoringAccessBtn.panels[0];
		pnl0.setLayout(new MTGridLayout(14, 2));
		
		setupThumbail(pnl0);

		JPanel pnl1 = monitoringAccessBtn.panels[1];
		pnl1.setLayout(new MTGridLayout(12, 4));
		
		setupALM(pnl1);
				
		// In solo mode the monitoring button is built but disabled.
		if (isSolo) {
			monitoringAccessBtn.setEnabled(false);
		}
	}

	/**
	 * Subclasses can override this to move the info rows. Only entries 1 and 2 are read here.
	 */
	protected int[] getLinePosInInfoTab() {
		return new int[] {1, 2, 3, 4, 5, 6};
	}
	protected void setupInfoTab() {
		abInfo = insertButton(20, "Info", null);
		pnlInfoTab = abInfo.panels[0];
		pnlInfoTab.setLayout(new MTGridLayout(23, 36));
		
		int[] linePos = getLinePosInInfoTab();
		
		JLabel lbl = new JLabel("Rear Type");
		lbl.setHorizontalAlignment(JLabel.LEADING);
		pnlInfoTab.add(lbl, new MTGridLayoutConstraint(linePos[1], 0, 1, 11));
		
		lblRearType = new JTextField();
		lblRearType.setFont(MTBeanConstants.fnt10);
		lblRearType.setEditable(false);
		// The text field starts at column 14 and spans 22 columns, reaching the full width of 36.
		pnlInfoTab.add(lblRearType, new MTGridLayoutConstraint(linePos[1], 14, 1, 22));
		
		lbl = new JLabel("Optical Fiber Module");
		lbl.setHorizontalAlignment(JLabel.LEADING);
		pnlInfoTab.add(lbl, new MTGridLayoutConstraint(linePos[2], 0, 1, 11));
		
		lblFiberModule = new JTextField();
		lblFiberModule.setFont(MTBeanConstants.fnt10);
		lblFiberModule.setEditable(false);
		pnlInfoTab.add(lblFiberModule, new MTGridLayoutConstraint(linePos[2], 14, 1, 22));
		
	}
	protected void updateRear(int x) {
		rearType = x;
		// x must be a valid index into UDC3901_REARS, or this throws before the fiber panels are
		// updated.
		lblRearType.setText(UDC3901_REARS[x]);
		// Rear types from 10 upward are shown in red.
		if (x >= 10) {
			lblRearType.setForeground(Color.RED);
		} else {
			lblRearType.setForeground(MTBeanConstants.TEXTFIELD_FORECOLOR);
		}
		
		updateFiberPanels(rearType);
	}

	protected void updateFiberPanels(int rearType) {
		// Only rear types 1, 3, 5 and 7 have the optical fiber panels. Every other value hides
		// them.
		boolean fib = rearType == 1 || rearType == 3 || rearType == 5 || rearType == 7;
		
		// The fiber panels may not have been built, so each one is checked for null before it is
		// shown or hidden.
		if (pnlFib != null) {
			pnlFib.setVisible(fib);
		}
		
		if (pnlFibOut != null) {
			pnlFibOut.setVisible(fib);
		}	
	}

	public void addInfoTab(JPanel pnl, String tabName) {
		// Added below the info lines, at row 7, spanning 12 rows and all 36 columns.
		pnlInfoTab.add(pnl, new MTGridLayoutConstraint(7, 0, 12, 36));
	}
	
	
	protected void tabSelected(AccessButton t) {
		String txt = t.getSelectedText();
		if (txt != null) {
			tabName.setText(txt);
			
			// the shared AFD and audio silence panels move to the tab being shown
			if (t == abVideo) {
				// Index 0 of the video pane is the HD view and index 1 is the SD view.
				if (t.pane.getSelectedIndex() == 0) {
					pnlAFD_SD.remove(pnlAFD);
					pnlAFD_HD.add(pnlAFD, new MTGridLayoutConstraint(0, 0, 2, 10));
					pnlAFD_HD.validate();
					pnlAFD_HD.invalidate();
					pnlAFD.validate();
					pnlAFD.invalidate();
				} else if (t.pane.getSelectedIndex() == 1) {
					pnlAFD_HD.remove(pnlAFD);
					pnlAFD_SD.add(pnlAFD, new MTGridLayoutConstraint(0, 0, 2, 10));
					pnlAFD_SD.validate();
					pnlAFD_SD.validate();
					pnlAFD.validate();
					pnlAFD.invalidate();
				}
			} else if (t == abAudio) {
				if (t.pane.getSelectedIndex() == 0) {
					pnlAudioProc.add(audSilencePanel, new MTGridLayoutConstraint(0, 0, 8, 4));
				} else if (t.pane.getSelectedIndex() == 1) {
					pnlAudioDowmix.add(audSilencePanel, new MTGridLayoutConstraint(0, 0, 8, 4));
				} else if (t.pane.getSelectedIndex() == 2) {
					pnlAudioStatus.add(audSilencePanel, new MTGridLayoutConstraint(0, 0, 8, 4));
				}
			}
		}
	}
	protected void notifyAllDataArrived()  {
		try {
			// Set before the superclass processes the full data set so that meter frames arriving
			// meanwhile are dropped. It is cleared only after the monitors are set up.
			allDataInProgress = true;
			
			// Read first because the version-dependent layout further down depends on it.
			serviceVersion = getServiceVersion();

			super.notifyAllDataArrived();
			
			setupMonitors();

			allDataInProgress = false;
			
			updateIn1DB();
			updateIn2DB();
			updateInAudDB();
			updateHardFailure();
			
			updateTimingDelayTotal_HD();
			updateTimingDelayTotal_SD();

			updateVideoProc();
			processModel();
			processFactorySelection();
			processDolbyDelayValues();
			updateMask_HD();
			updateMask_SD();
			processOutPos();
			processOutPos_SD();
			
			// The apply-downmix combo exists only for service versions 210 through 899, so it is
			// added after the service version is known. It goes at row 52 because the four status
			// labels above it sit at rows 12, 22, 32 and 42, each 8 rows high, ending at row 50 of
			// the 60-row follow panel.
			if (serviceVersion >= 210 && serviceVersion < 900) {
				MTComboBox cmb = (MTComboBox) insertItem_2(pnlDownmixFollow, "dDnMixApplyDn",
						"dDnMixApplyDn_INFO", 52, 0, 8, 1, 7);
				cmb.setFramed(false);
				cmb.setCellsForComponents(10, 7);
				cmb.setUseInset(false, true);
				pnlDownmixFollow.validate();
				pnlDownmixFollow.invalidate();
			}	
			// Two separate XDS panels are created because one component cannot sit in both panes.
			// The SD copy is condensed and the HD copy is not, and both are inserted as the fourth
			// tab.
			if (isValidXDSFeature()) {
				VChipPanel xds = getXDSPanel();
				xds.isCondensed(true);
				metaPane_SD.insertTab("XDS", null, xds, null, 3);
		
				VChipPanel xds1 = getXDSPanel();
				xds1.isCondensed(false);
				metaPane_HD.insertTab("XDS", null, xds1, null, 3);					
			}
		} catch (Exception e) {
			log.error("notifyAllDataArrived", e);
		}
	}
	
	protected void addProxyProcessor(String  key, ProxyProcessorListener l) {
		// Each key gets its own processor, added to the panel's component list so that it receives
		// that key's values.
		GenericProxyProcessor pp = new GenericProxyProcessor(key, l);
		super.components.add(pp);
	}
	protected void setupProxyProcessors() {
		ProxyProcessorImpl_Dyna dynaAd = new ProxyProcessorImpl_Dyna();
		addProxyProcessor("dAudioLimiterUpdate", dynaAd);
		addProxyProcessor("dTimingValue", dynaAd);
		addProxyProcessor("dDynamicAlmEnabled", dynaAd);
		addProxyProcessor("dDynamicAlmEnabled2", dynaAd);
		addProxyProcessor("dInstantMeter", dynaAd);
		
		addProxyProcessor("vVideoMode", ppImpl);
		addProxyProcessor("serialNumber", ppImpl);
		addProxyProcessor("dRearType", ppImpl);
		addProxyProcessor("dFiberSelWarning", ppImpl);
		
		addProxyProcessor("dAudOptionStatus", ppImpl);
		addProxyProcessor("dKeyFillOptionStatus", ppImpl);
		
		addProxyProcessor("dIAPStatus", ppImpl);
		
		addProxyProcessor("rtspURL_Thumb", ppImpl);
		addProxyProcessor("vThumb_F", ppImpl);
		addProxyProcessor("vFormatIn", ppImpl);
		addProxyProcessor("rtspURL_Audio", ppImpl);
		addProxyProcessor("avRefPres", ppImpl);
		addProxyProcessor("dWarningLineInsert", ppImpl);
		
		addProxyProcessor("vBG_COLOR_Mode", ppImpl);
		addProxyProcessor("vBG_COLOR", ppImpl);
		// Registers the first four meter-enabled keys.
		for (int i = 0; i < 4; i++) {
			addProxyProcessor(IC_StringKeys.METER_ENABLED[i], ppImpl);
		}
		
		addProxyProcessor("vBG_COLOR_SD", ppImpl);
		addProxyProcessor("dInputAFDDetected", ppImpl);
		addProxyProcessor("dOutputAFDInserted_SD", ppImpl);
		addProxyProcessor("dOutputAFDInserted_HD", ppImpl);
		addProxyProcessor("dCurrentPreset", ppImpl);
		addProxyProcessor("dSrcSelIn", ppImpl);
		addProxyProcessor("dInput2Mode", ppImpl);
		addProxyProcessor("dEmbedChPCMStatus", ppImpl);
		addProxyProcessor("avRefOrigin", ppImpl);
		
		// The AFD, preset, mask, status and model keys go to a single adapter, while most device
		// info keys go to ppImpl.
		Status_Choice_Adapter stChAdapter = new Status_Choice_Adapter();
		addProxyProcessor("dAFDMode", stChAdapter);
		addProxyProcessor("dAFDValue", stChAdapter);
		addProxyProcessor("dAFDKeepLast", stChAdapter);
		addProxyProcessor("dAFDStatusValue", stChAdapter);
		addProxyProcessor("vAspectRatioOut", stChAdapter);
		addProxyProcessor("ARC_UPDATE", stChAdapter);
		addProxyProcessor("vOutFormat", stChAdapter);
		addProxyProcessor("vPreset", stChAdapter);
		addProxyProcessor("vPreset_SD", stChAdapter);
		addProxyProcessor("vMaskT", stChAdapter);
		addProxyProcessor("vMaskL", stChAdapter);
		addProxyProcessor("vMaskB", stChAdapter);
		addProxyProcessor("vMaskR", stChAdapter);
		
		addProxyProcessor("vMaskT_SD", stChAdapter);
		addProxyProcessor("vMaskL_SD", stChAdapter);
		addProxyProcessor("vMaskB_SD", stChAdapter);
		addProxyProcessor("vMaskR_SD", stChAdapter);
		addProxyProcessor("dIn1St", stChAdapter);
		addProxyProcessor("dHardwareFailure", stChAdapter);
		
		addProxyProcessor("dIn2St", stChAdapter);
		addProxyProcessor("aAudioStatus", stChAdapter);
		addProxyProcessor("dCardSystemConfig", stChAdapter);
		addProxyProcessor("vXVPModel", stChAdapter);
		
		addProxyProcessor("dDolbyDelay", stChAdapter);
		addProxyProcessor("dDveV", stChAdapter);
		addProxyProcessor("dDveH", stChAdapter);
		addProxyProcessor("dDveV_SD", stChAdapter);
		addProxyProcessor("dDveH_SD", stChAdapter);
		addProxyProcessor("dOpticFiberModule", stChAdapter);
		
		addProxyProcessor("dThumbnailInput1", ppImpl);
		addProxyProcessor("dThumbnailInput2", ppImpl);
		addProxyProcessor("thDynaState", ppImpl);
		addProxyProcessor("dPresetsNames", ppImpl);
		addProxyProcessor("dPresetsNamesMeta", ppImpl);
		
		addProxyProcessor("vDetectedInputFormat", ppImpl);
		addProxyProcessor("dDnMixLvl", ppImpl);
		
		addProxyProcessor("vOutFormatSD", stChAdapter);
		
	}
	
	private void removeSpin3(SpinButton3 spin) {
		if (spin != null) {
			spin.addDoubleRangeControlledListener(null);
			spin.killIt();
			spin = null;
		}
	}
	private void removeSpin(SpinButton spin) {
		if (spin != null) {
			spin.addRangeControlledListener(null);
			spin.killIt();
			spin = null;
		}
	}
	
}
