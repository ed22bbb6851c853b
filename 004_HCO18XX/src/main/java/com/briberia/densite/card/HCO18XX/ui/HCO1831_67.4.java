package com.briberia.densite.card.HCO18XX.ui;

import com.briberia.densite.card.HCO18XX.interfaces.HCO1821_0066Interface;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.icontrol.beans.MTBChoice;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.CustomizedTextProvider;
import com.briberia.icontrol.beans.view.SelectionListener;
import com.briberia.icontrol.common.gui.AudioCompressorLimiter;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.SlateOverlayPanel;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTFirmwareData;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

public class HCO1831_67
        extends MultiMenuCollapsablePanel implements HCO1821_0066Interface, OptionPanelListener,
			ActionListener, SelectionListener, AudioScaleControlParent, CustomizedTextProvider, ChangeListener, YCbCrPaletteListener, SlateOverlayPanel.Listener
{
    
    // Unit label appended to the timing text
    private static String msec = LEX.GenericUnits[2];
    /**
     * Messages are logged under the HCO1821_66 category, so that logger's configuration also
     * governs this panel.
     */
    static Logger log = Logger.getLogger(HCO1821_66.class);
    static final String[] INPUT_NAMES_VID;
    static final int[] INPUT_TGL_TO_PARAM_CONV;
    static final String[] INPUT_NAMES_AUD;
    
    static DecimalFormat decimalTimingFormat;
    
    // tabbed pane for selecting an alarm
    private JTabbedPane paneAlarms;
    private AlarmsPanel pnlVideo;
    private AlarmsPanel pnlAudio;
    
    private LevelAlarmPanel basicPanel1_V;
    private LevelAlarmPanel basicPanel2_V;
    
    private LevelAlarmPanel levelPanel1_V;
    private LevelAlarmPanel levelPanel2_V;
    
    private FormatSelectionParameterPanel formatPanel1;
    private FormatSelectionParameterPanel formatPanel2;
    
    private DurationAlarmPanel durationPanel1_V;
    private DurationAlarmPanel durationPanel2_V;
    
    private DurationAlarmPanel2 durationPanelCustom1_V;
    private DurationAlarmPanel2 durationPanelCustom2_V;
    
    private ThresholdDuration thDurationPanel1_V;
    private ThresholdDuration thDurationPanel2_V;
    
    private AlarmSelectListener alarmClickListener;
    private JPanel pnlAlarmControlContainer1;
    private JPanel pnlAlarmControlContainer2;
    
    // store the CardLayout objects so they can be manipulated
    private CardLayout cl_AlarmConfig1;
    private CardLayout cl_AlarmConfig2;
    
    private int selectedAlarmVideo;
    private int selectedAlarmAudio;
    
    // global alarms tab
    private GlobalAlarmsPanel globalAlarms;
    
    private int[] inToRefTiming_Lines;
    private double[] inToRefTiming_Microsec;
    
    private JLabel lblTIming1;
    private JLabel lblTIming2;
    private JPanel pnlDisplay;
    
    private boolean allDataInProgress;
    
    private OptionPanel csOptionPanel;
    private OptionPanel oppIAP;
    private OptionPanel oppAV;
    
    private JPanelSwitch pnlSwitch;
    private JButton btnTake;
    private JLabel lblTake;
    private BeanConfirmationListenerImpl confirmationListener;
    private JLabel lblStatus;
    private MTCheckBox chkAlarmMode;
    private int timingAlarm1;
    private int timingAlarm2;
    private JTabbedPane dynaPane18;
    private JTabbedPane dynaPane916;
    private JPanel[] pnls18;
    private JPanel[] pnls916;
    private AudioCompressorLimiter audioPresicion1;
    private AudioCompressorLimiter audioPresicion2;
    private String slateText;
    private String overlayText;
    private String failText;
    private ControlButton tglIn1;
    private ControlButton tglIn2;
    private ControlButton tglSlate;
    private ControlButton tglOverlay;
    private int refStatus;
    private int serviceVersion;
    private int singleModeInput;
    private JPanel pnlManual;
    private JPanel pnlOpMode;
    
    // -----------------------------------------------------------------
    //  Panel for showing the format in the Alarm configuration panel
    class FormatSelectionParameterPanel extends LevelAlarmPanel
    {
        MTComboBox cmb;
        
        FormatSelectionParameterPanel ( int inedx )
        {
            // put a format selector here also
            try {
                // The index picks the INPUT_PREFIX entry, so panel 0 and panel 1 edit the format
                // parameter of different inputs.
                cmb = (MTComboBox) insertItem(this,
                        INPUT_PREFIX[inedx] + "vFormatTypeIn",
                        INPUT_PREFIX[inedx] + "vFormatTypeIn" + "_INFO",
                        2, 0, 1, 5, 7);
                
                cmb.setCellsForComponents(3, 3);
                cmb.setFramed(false);
                cmb.setUseInset(false);
            } catch (Exception ex) {
            }
        }
        
        @Override
        protected void setBeanEnabled(boolean enable) {
            // This override relies on cmb having been created in the constructor.
            super.setBeanEnabled(enable);
            
            cmb.setBeanEnabled(enable);
        }
    }
    // -----------------------------------------------------------------
    // listener for allowing the selection of alarms in the left panel to
    // alter the alarm settings panel contents
    class AlarmSelectListenerImpl implements AlarmSelectListener
    {
        
        public void alarmSelected(AlarmsPanel source, int rowIndex)
        {
            if (source == pnlVideo) {
                refreshAlarmControl_V(rowIndex);
            } else if (source == pnlAudio) {
                refreshAlarmControl_A(rowIndex);
            }
        }
    }
      
    // -----------------------------------------------------------------
    // Builds the Options tab with the Clean Switch, Dynamic Processing
    // and Audio/Video proc-amp option panels.
    private void setupOptionPanel()
    {
        JPanel pnlOptions = insertTab(16, "Options", 1, 1);
        
        JTabbedPane pane = new JTabbedPane();
        pnlOptions.add(pane, new MTGridLayoutConstraint(0, 0, 1, 1));
        pane.setFont(MTBeanConstants.fnt10);
        
        JPanel option1 = createTab(pane, "Clean Switch", 13, 1);        
        String warning =
				"Warning: If you disable the Clean Switch option, " +
				"you will need to enter the license key again to reactivate it.";      
      
		csOptionPanel = new OptionPanel(
                 10,
                 4,
                 "Clean Switch activation",
		"HCO-1831-OPT-CS(Clean Switch Option)." +
				"\nHCO-1831-OPT-CS enables the Clean Switch option on the HCO-1831. It allows clean transitions between two video sources of the same format." + 
                 "\nFor additional details, please consult our Web site at http://www.vendor-site.example."  + 
                 "\n\nTo activate the option on this card, please contact Northwind Devices Customer Service at +1-555-010-0142, and specify card serial number: ",
                 warning     ,              
                 "Clean Switch is Activated",
                 "Clean Switch is not Activated"                 
                );		
                 
       // This panel receives the key and cancel callbacks through sendOptionKeyMessage and
       // cancelOption.
       csOptionPanel.setOptionPanelListener(this);
		
       option1.add(csOptionPanel, new MTGridLayoutConstraint(0, 0, 8, 1));       
       JPanel option2 = createTab(pane, "Dynamic Processing", 13, 1);       
       warning =
				"Warning: If you disable the DYNAMICS PROCESSING option, " +
				"you will need to enter the license key again to reactivate it.";      
      
	  oppIAP = new OptionPanel(
                 10,
                 4,
                 "Dynamic Processing activation",
		"HCO-1831-OPT-DP ( Dynamic Processing Option )." +
				"\nHCO-1831-OPT-DP is optional software that adds Dynamics Processing functions to the HCO-1831 Card." + 
                 "\nFor additional details, please consult our Web site at http://www.vendor-site.example."  + 
                 "\n\nTo activate the option on this card, please contact Northwind Devices Customer Service at +1-555-010-0142, and specify card serial number: ",
                 warning     ,              
                 "DYNAMICS PROCESSING is Activated",
                 "DYNAMICS PROCESSING is not Activated");
        oppIAP.setOptionPanelListener(this);
		
       option2.add(oppIAP, new MTGridLayoutConstraint(0, 0, 8, 1));
       
       JPanel option3 = createTab(pane, "Audio/Video Proc", 13, 1);       
       warning =
				"Warning: If you disable the Audio/Video option, " +
				"you will need to enter the license key again to reactivate it.";      
      
	  oppAV = new OptionPanel(
                 10,
                 4,
                 "Audio/Video proc-amp activation",
		"HCO-1831-OPT-PROC (Audio/Video proc-amp option)." +
				"\nHCO-1831-OPT-PROC is a software option that enables the audio and video proc-amp functions on the HCO-1831 card." + 
                 "\nFor additional details, please consult our Web site at http://www.vendor-site.example."  + 
                 "\n\nTo activate the option on this card, please contact Northwind Devices Customer Service at +1-555-010-0142, and specify card serial number: ",
                 warning     ,              
                 "Audio/Video proc amp is Activated",
                 "Audio/Video proc amp is not Activated");
        oppAV.setOptionPanelListener(this);
		
       option3.add(oppAV, new MTGridLayoutConstraint(0, 0, 8, 1));
    }
    
    /**
     * Sends the option key entered in the given option panel to the card.
     */
    public void sendOptionKeyMessage(OptionPanel panel, String key) {
        // Panels are matched by identity. A panel other than the three option panels sends
        // nothing.
        if (panel == csOptionPanel) {
            sendProxyMessage("dCleanSwitchKeys" , key);
        } else if (panel == oppAV) {
        	sendProxyMessage("dVidOptionKeys" , key);
        } else if (panel == oppIAP) {
            sendProxyMessage("dIAPKeys" , key);
        }
    }
    
   public void cancelOption(OptionPanel panel) {
        // Only the Clean Switch panel sends a cancel message; cancelling the other options does
        // nothing here.
        if (panel == csOptionPanel) {
            sendProxyMessage("dCleanSwitchCancel", new Integer(1));
        }      
    }      
  
    // -----------------------------------------------------------------
    // This panel populates with the sub panels for Video/Audio/etc alarms
    // and configures some of the components. 
    private void setupAlarmsPanel()
    {
        JPanel pnl = insertTab(1, "Alarms", 1, 1);
        
        paneAlarms = new JTabbedPane();
        pnl.add(paneAlarms, new MTGridLayoutConstraint(0, 0, 1, 1));
        paneAlarms.setFont(MTBeanConstants.fnt10);
        
        alarmClickListener = new AlarmSelectListenerImpl();
        pnlAlarmControlContainer1 = new JPanel();
        pnlAlarmControlContainer2 = new JPanel();
        pnlAlarmControlContainer1.setLayout(cl_AlarmConfig1 = new CardLayout());
        pnlAlarmControlContainer2.setLayout(cl_AlarmConfig2 = new CardLayout());
        
        pnlVideo = new AlarmsPanel(alarmClickListener);
        pnlAudio = new AlarmsPanel(alarmClickListener);
        
        // Video alarm IDs come from INPUT_TGL_TO_PARAM_CONV rather than from the row position.
        // Both tables need at least six entries.
        pnlVideo.model.addAlarm(INPUT_TGL_TO_PARAM_CONV[0],INPUT_NAMES_VID[0], true, true);
        pnlVideo.model.addAlarm(INPUT_TGL_TO_PARAM_CONV[1],INPUT_NAMES_VID[1], true, true);
        pnlVideo.model.addAlarm(INPUT_TGL_TO_PARAM_CONV[2],INPUT_NAMES_VID[2], true, true);
        pnlVideo.model.addAlarm(INPUT_TGL_TO_PARAM_CONV[3],INPUT_NAMES_VID[3], true, true);
        pnlVideo.model.addAlarm(INPUT_TGL_TO_PARAM_CONV[4],INPUT_NAMES_VID[4], true, true);
        pnlVideo.model.addAlarm(INPUT_TGL_TO_PARAM_CONV[5],INPUT_NAMES_VID[5], true, true);
        
        // Audio alarms use parameter IDs 7 through 26, so INPUT_NAMES_AUD must hold at least 20
        // names, indexed 0 to 19.
        for (int x = 7, i = 0; x < 27; x++, i++) {
            pnlAudio.model.addAlarm(x, INPUT_NAMES_AUD[i], true, true);
        }
        
        paneAlarms.addTab("Video", pnlVideo);
        paneAlarms.addTab("Audio", pnlAudio);
        paneAlarms.addTab("Global", globalAlarms = new GlobalAlarmsPanel());
        
        try {
            JPanel pnlMode = new JPanel();
            pnlMode.setLayout(new MTGridLayout(10,6));
            // The tab is added before the checkbox is created. If insertItem throws, the tab still
            // exists but is empty and chkAlarmMode stays null.
            paneAlarms.addTab("IN1 -> IN2", pnlMode);
            
            chkAlarmMode = (MTCheckBox) insertItem(pnlMode, "dAlarmMode", "dAlarmMode_INFO", 1, 1, 1, 4, 2);
            chkAlarmMode.setBeanConfirmationListener(confirmationListener);
        } catch (Exception e) {
            
        }
        
        // The two config containers are shared by the Video and Audio tabs and are handed to
        // whichever of the two is shown. The Global and IN1 -> IN2 tabs leave them and both
        // selections untouched.
        paneAlarms.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent ch) {
                int idx = paneAlarms.getSelectedIndex();
                
                if (idx == 0) {
                    pnlVideo.addPanels(pnlAlarmControlContainer1, pnlAlarmControlContainer2);
                    
                    // A stored selection that is unset (-1) or past the end of the list falls back
                    // to row 0, because setRowSelectionInterval needs a valid row.
                    if (selectedAlarmVideo == -1 || selectedAlarmVideo >= pnlVideo.model.list.size()) {
                        selectedAlarmVideo = 0;
                    }
                    
                    pnlVideo.table.setRowSelectionInterval(selectedAlarmVideo, selectedAlarmVideo);
                    refreshAlarmControl_V(selectedAlarmVideo);
                } else if (idx == 1) {
                    pnlAudio.addPanels(pnlAlarmControlContainer1, pnlAlarmControlContainer2);
                    
                    // Only the unset (-1) case is reset here; the stored row is otherwise used as
                    // is.
                    if (selectedAlarmAudio == -1) {
                        selectedAlarmAudio = 0;
                    }
                    
                    pnlAudio.table.setRowSelectionInterval(selectedAlarmAudio, selectedAlarmAudio);
                    refreshAlarmControl_A(selectedAlarmAudio);
                }
            }
        });
        
        // In the basic card, the enable, LED colour and level controls are disabled, so it only
        // displays the alarm.
        basicPanel1_V = new LevelAlarmPanel();
        basicPanel1_V.chkEnable.setBeanEnabled(false);
        basicPanel1_V.cmbLedColor.setBeanEnabled(false);
        basicPanel1_V.rbLevel.setBeanEnabled(false);
        levelPanel1_V = new LevelAlarmPanel();
        durationPanel1_V = new DurationAlarmPanel();
        durationPanelCustom1_V = new DurationAlarmPanel2();
        
        thDurationPanel1_V = new ThresholdDuration();
        formatPanel1 = new FormatSelectionParameterPanel(0);
        
        basicPanel2_V = new LevelAlarmPanel();
        basicPanel2_V.chkEnable.setBeanEnabled(false);
        basicPanel2_V.cmbLedColor.setBeanEnabled(false);
        basicPanel2_V.rbLevel.setBeanEnabled(false);
        levelPanel2_V = new LevelAlarmPanel();
        durationPanel2_V = new DurationAlarmPanel();
        durationPanelCustom2_V = new DurationAlarmPanel2();
        
        thDurationPanel2_V = new ThresholdDuration();
        formatPanel2 = new FormatSelectionParameterPanel(1);
        
        // Both containers register the same six card names, so one name selects the matching card
        // in each of them.
        pnlAlarmControlContainer1.add(basicPanel1_V, "BASIC_PANEL");
        pnlAlarmControlContainer1.add(levelPanel1_V, "LEVEL_PANEL");
        pnlAlarmControlContainer1.add(durationPanel1_V, "DURATION_PANEL");
        pnlAlarmControlContainer1.add(durationPanelCustom1_V, "DURATION_PANEL_CUSTOM");
        pnlAlarmControlContainer1.add(thDurationPanel1_V, "THRESHOLD_DURATION_PANEL");
        pnlAlarmControlContainer1.add(formatPanel1, "FORMAT_PANEL");
        
        pnlAlarmControlContainer2.add(basicPanel2_V, "BASIC_PANEL");
        pnlAlarmControlContainer2.add(levelPanel2_V, "LEVEL_PANEL");
        pnlAlarmControlContainer2.add(durationPanel2_V, "DURATION_PANEL");
        pnlAlarmControlContainer2.add(durationPanelCustom2_V, "DURATION_PANEL_CUSTOM");
        pnlAlarmControlContainer2.add(thDurationPanel2_V, "THRESHOLD_DURATION_PANEL");
        pnlAlarmControlContainer2.add(formatPanel2, "FORMAT_PANEL");
        
        pnlVideo.addPanels(pnlAlarmControlContainer1, pnlAlarmControlContainer2);
    }
    
    // Prepare the Configuration panel for displaying information about the currently
    // selected alarm and pick the correct configuration window
    @Override
    protected void notifyAllDataArrived()
    {
        // While the superclass replays all parameters, processTiming returns early. The timing
        // labels are therefore built only once, by the explicit call further down, after both
        // inputs' data is in.
        allDataInProgress = true;
        
        super.notifyAllDataArrived();
        
        allDataInProgress = false;
        
        // Drops the first entry of the video alarm list before row 0 is selected. The row shown
        // first is then what was the second entry added in setupAlarmsPanel.
        pnlVideo.model.list.remove(0);
        
        pnlVideo.table.setRowSelectionInterval(0,0);
        refreshAlarmControl_V(0);
        
        processTiming();
        processAlarmLevel();
        
        refreshAlmMMRadio(0);
        refreshAlmMMRadio(1);
        
        lblStatus.setText(null);
        
        updateVideoProc();
        
        // The array is indexed by the selected tab, so it must have one slot per tab. A null slot
        // leaves the compressor/limiter control unplaced and unrefreshed for that tab.
        JPanel pnl = pnls18[dynaPane18.getSelectedIndex()];
        
        if (pnl != null) {
            pnl.add(audioPresicion1, new MTGridLayoutConstraint(0, 4, 15, 2));
            refreshAP(audioPresicion1, dynaPane18.getSelectedIndex());
        }
        
        pnl = pnls916[dynaPane916.getSelectedIndex()];
        
        if (pnl != null) {
            pnl.add(audioPresicion2, new MTGridLayoutConstraint(0, 4, 15, 2));
            // The second dynamics pane's tabs map to indices starting at 8, so its tab 2 refreshes
            // index 10. The first pane's tab index is passed unchanged.
            refreshAP(audioPresicion2, 8 + dynaPane916.getSelectedIndex());
        }
        
        // The slate, fail and overlay refreshers below are given an empty string rather than null
        // when no text has been received.
        if (slateText == null) {
            slateText = "";
        }
        
        if (failText == null) {
            failText = "";
        }
        
        if (overlayText == null) {
            overlayText = "";
        }
        
        processBGColor_Slate();
        processBGColor_Fail();
        refreshSlateText();
        refreshFailText();
        refreshOverlayText();
        refreshOverlayPosition();
        
        processControlButtons();
        
        try {
            // The version is packed as major*100 + middle*10 + minor, so 2.1.3 gives 213. A middle
            // or minor part of 10 or more carries into the next place: 1.10.0 also gives 200. A
            // null reply counts as 100. If the call throws, serviceVersion keeps its previous
            // value, which is 0 on the first load.
            MTFirmwareData fwCard = (MTFirmwareData) proxy.getParameter(new MTFirmwareData(100));
            
            if (fwCard != null) {
               serviceVersion = fwCard.major * 100 + fwCard.middle * 10 + fwCard.minor;
            } else {
               serviceVersion = 100;
            }
            
            
        } catch (Exception ex) {
            log.error("notifyAllDataArrived", ex);
        }
        
        updateFWrelatedParameters();
            
        updateStatusLabel(0);
        updateStatusLabel(1);
        
        refreshRear();
        processAlarmMode();
        setTabsEnabled();
    }
      
    private void updateFWrelatedParameters() {
        // Below service version 200, both the Audio/Video and Dynamic Processing option panels are
        // enabled directly. The single-input-mode selector only exists from 200 upward.
        if (serviceVersion < 200) {
            oppAV.setOptionEnabled(true);
            oppIAP.setOptionEnabled(true);
            
        } else {
            processSingleModeInput();
            
            MTBChoice ch = new MTBChoice();
            
            try {
                ch.setParamID("vSingleInputMode");
                ch.setParamIDInfo("vSingleInputMode_INFO");
            } catch (Exception e) {
                log.error("updateFWrelatedParameters", e);
            }
            
            // The same bean is registered under both the parameter ID and its _INFO ID, so updates
            // to either key reach it.
            beansCloned.put("vSingleInputMode", ch);
            beansCloned.put("vSingleInputMode_INFO", ch);
            
            ch.setProxy(proxy);
            
            pnlOpMode.add(ch, new MTGridLayoutConstraint(5, 2, 2, 4));
            ch.processAllData();
            pnlOpMode.validate();
            pnlOpMode.invalidate();
            pnlOpMode.repaint();
        }
    }
    
    private void processSingleModeInput() {
        // -1 means the mode has not been received yet, and the manual panel is left as it was.
        if (singleModeInput != -1) {
            pnlSwitch.lvlPanel2.showLevels = singleModeInput == 0;
            
            // The panel is emptied first so that re-running the layout does not add the buttons
            // twice.
            pnlManual.removeAll();
            
            // In mode 0 both input toggles are shown, three columns each, along with the second
            // level display. Otherwise tglIn1 spans the full six columns and tglIn2 is left out.
            if (singleModeInput == 0) {
                pnlManual.add(tglIn1, new MTGridLayoutConstraint(0, 0, 3, 2));
                pnlManual.add(tglIn2, new MTGridLayoutConstraint(3, 0, 3, 2));
                pnlManual.add(tglSlate, new MTGridLayoutConstraint(6, 0, 5, 2));
                pnlManual.add(tglOverlay, new MTGridLayoutConstraint(0, 2, 6, 2));
                pnlManual.add(btnTake, new MTGridLayoutConstraint(0, 4, 6, 2));
                pnlManual.add(lblTake, new MTGridLayoutConstraint(6, 2, 5, 4));
                
                tglIn1.validate();
                tglIn1.invalidate();
                tglIn2.validate();
                tglIn2.invalidate();
            } else {
                pnlManual.add(tglIn1, new MTGridLayoutConstraint(0, 0, 6, 2));
                pnlManual.add(tglSlate, new MTGridLayoutConstraint(6, 0, 5, 2));
                pnlManual.add(tglOverlay, new MTGridLayoutConstraint(0, 2, 6, 2));
                pnlManual.add(btnTake, new MTGridLayoutConstraint(0, 4, 6, 2));
                pnlManual.add(lblTake, new MTGridLayoutConstraint(6, 2, 5, 4));
                
                tglIn1.validate();
                tglIn1.invalidate();
            }
            
            pnlManual.validate();
            pnlManual.invalidate();
            pnlManual.repaint();
            pnlSwitch.repaint();
        }
    }
    
    private void processTiming() {
        
        if (allDataInProgress) {
            return;
        }
        
        String text;
        
        processTimingInput(0);
        processTimingInput(1);
        
        // Timing is only meaningful when that input's timing alarm colour is not grey and
        // refStatus is 1. Otherwise the label says "Not applicable".
        if (getColor(timingAlarm1) != Color.GRAY && refStatus == 1) {
            // The card's input-to-reference offsets are shown with their sign flipped. With 3
            // lines and 1.5, the label reads "-3 line and -1.5" followed by the unit. A zero is
            // written as "0", so a 0.0 offset never shows as "-0".
            text = (inToRefTiming_Lines[0] == 0 ? "0" : String.valueOf(-inToRefTiming_Lines[0])) +
                    " line and " + (inToRefTiming_Microsec[0] == 0.0 ? "0" :
                    decimalTimingFormat.format(-inToRefTiming_Microsec[0])) + " " + msec;            
        } else {
             text = "Not applicable";
        }
        
        lblTIming1.setText(text);
        
        if (getColor(timingAlarm2) != Color.GRAY && refStatus == 1) {
            text = (inToRefTiming_Lines[1] == 0 ? "0" : String.valueOf(-inToRefTiming_Lines[1])) +
                    " line and " + (inToRefTiming_Microsec[1] == 0.0 ? "0" :
                    decimalTimingFormat.format(-inToRefTiming_Microsec[1])) + " " + msec;            
        } else {
             text = "Not applicable";
        }
        
        lblTIming2.setText(text);
        
        pnlDisplay.repaint();
    }
}
