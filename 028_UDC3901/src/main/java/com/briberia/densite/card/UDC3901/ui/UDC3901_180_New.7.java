package com.briberia.densite.card.UDC3901.ui;

import com.briberia.densite.card.UDC3901.interfaces.AudioMixerConstants;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.coreconstants.DolbyMetadataCommonConstants;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.densite.tools.streaming.ui.AlmPlayer;
import com.briberia.densite.tools.streaming.ui.AudioScaleControl;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.MTBChoice;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTSliderH;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.CustomizedRadio;
import com.briberia.icontrol.beans.view.DoubleRangeControlledListener;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel2;
import com.briberia.icontrol.panel.tools.PresetNameDialog;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Card panel for the UDC3901. It builds the RALM meter panel, the video input/output tabs and the
 * video processing controls, and it listens to its own controls.
 */
public class UDC3901_180_New
        extends MultiMenuCollapsablePanel2
        implements XVPCommonConstants,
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

    //vars
    //-----------------------------------------------------------------------------------------------------------------------------
    //inputs
    private static final String[] radioInputLabels = { "Input 1", "Input 2" };
    //ALM meters
    private static String[] ALM_PLAYER_TXT;
    //listeners
    private BeanConfirmationListenerImpl confirmatonListener;
    // Video
    private JTabbedPane videoProcPane;
    private JPanel vProcBasicPanel, vProcAdvPanel;
    /**
     * -1 until a video mode value has been seen.
     */
    private int rgbMode;  // to monitor any switch on the rgb choice jump box
    private JPanel pnlVideoProc;
    private MTSliderH sliderAllGain, sliderChroma, sliderLuma_G, sliderB, sliderR, sliderBlack_Offset_G, slider_Offset_B, slider_Offset_R, sliderHue;
    private MTBChoice rgbChoice;
    private SelectionListenerImpl selListener;
    private AudioScaleControl asc;
    private AlmPlayer[] vuMeters;
    private CustomizedRadio[] mmAlmRadio;  // ALM multimeter
    /**
     * Selected multimeter option per meter: 0 is OFF, 1 is RALM, -1 is none yet.
     */
    private int[] mmAlmDisplay;  // ALM multimeter
    private JButton[] btnReset;
    /**
     * Status per meter: -1 is unknown, and 0 disables the RALM option and stops the meter.
     */
    private int[] meterStatus;
    // Dynamic Detection
    private JLabel lblTimingValue, lblTimingValue2;
    // Input Selection
    private CustomizedRadio radioInput;
    /**
     * Enabled state for each input choice, in the same order as radioInputLabels.
     */
    private boolean[] radioInputStates;
    //optic fiber output warning
    protected JPanel pnlFibOut;
    private JTextField txtFiberWarning;
    protected AccessButton abInput;
    JTabbedPane paneInput;

    private void setupALM(JPanel pnlALM) {
        // -1 means no status received yet; processAudio skips any meter still at -1. A display
        // value of -1 would neither start nor stop a meter in processAlmMMClick.
        meterStatus = new int[] { -1, -1, -1, -1 };
        mmAlmDisplay = new int[] { -1, -1, -1, -1 };
        mmAlmRadio = new CustomizedRadio[4];
        btnReset = new JButton[4];
        JPanel pnlMeters = new JPanel();
        pnlMeters.setLayout(new GridLayout(1, 4));
        pnlALM.add(pnlMeters, new MTGridLayoutConstraint(0, 0, 7, 4));
        vuMeters = new AlmPlayer[4];
        vuMeters[0] = new AlmPlayer("UDC3901_0");
        vuMeters[0].setPlayerSize(90, 260);
        vuMeters[0].setHorizontalRendererAlignment(SwingConstants.CENTER);
        pnlMeters.add(vuMeters[0]);
        for (int i = 1; i < 4; i++) {
            // Meters 1 to 3 share meter 0's audio scale, so the single AudioScaleControl built on
            // vuMeters[0] below drives all four meters.
            vuMeters[i] = new AlmPlayer("UDC3901_" + i, vuMeters[0].getAudioScale());
            vuMeters[i].setPlayerSize(90, 260);
            vuMeters[i].setHorizontalRendererAlignment(SwingConstants.CENTER);
            pnlMeters.add(vuMeters[i]);
        }
        String[] channels = { "RALM 1", "RALM 2", "RALM 3", "RALM 4" };
        JPanel pnlClient = new JPanel();
        pnlClient.setLayout(new BoxLayout(pnlClient, BoxLayout.X_AXIS));
        JTabbedPane tabbedPane = new JTabbedPane();
        tabbedPane.setFont(MTBeanConstants.fnt10);
        pnlClient.add(tabbedPane);
        JPanel pnlActivation = new JPanel();
        tabbedPane.addTab("RALM Connections", pnlActivation);
        pnlActivation.setLayout(new MTGridLayout(1, 4));
        for (int i = 0; i < 4; i++) {
            //creates the multi-meter radio button for ALM
            mmAlmRadio[i] = new CustomizedRadio(channels[i], 4, 1, new int[][] { { 0, 0 }, { 1, 0 } });
            String[] lbls = { "OFF", "RALM" };
            boolean[] stats = { true, true };
            mmAlmRadio[i].updateGui(lbls, stats, true);
            // Every meter starts on option 0, OFF.
            mmAlmRadio[i].updateValue(new int[] { 0 });
            mmAlmRadio[i].addSelectionListener(selListener);
            btnReset[i] = new JButton("Reset counter");
            btnReset[i].setMargin(new Insets(0, 0, 0, 0));
            btnReset[i].setFont(MTBeanConstants.fnt10);
            // All four reset buttons share this listener, so the handler has to tell them apart by
            // comparing the source with btnReset entries.
            btnReset[i].addActionListener(this);
            mmAlmRadio[i].getInsidePanel().add(btnReset[i], new MTGridLayoutConstraint(3, 0, 1, 1));
            pnlActivation.add(mmAlmRadio[i], new MTGridLayoutConstraint(0, i, 1, 1));
        }
        // Bound to meter 0's scale; because the other meters share it, scale changes reach all
        // four.
        asc = new AudioScaleControl(vuMeters[0].getAudioScale(), this, true);
        JPanel ppnl = new JPanel();
        ppnl.setLayout(new MTGridLayout(6, 1));
        ppnl.add(asc, new MTGridLayoutConstraint(0, 0, 5, 1));
        tabbedPane.addTab("Meter Ballistics Config", ppnl);
        pnlALM.add(pnlClient, new MTGridLayoutConstraint(7, 0, 3, 4));
        //meter configuration
        JPanel pnlCardControl = createGroupPane(pnlALM, "RALM Remote Control", 3, 21, 10, 0, 2, 4);
        // A failure in any insertItem call or cast skips every combo after it; the error is only
        // printed.
        try {
            // The four enable combos sit in two rows at columns 0 and 11, a 2x2 block.
            MTComboBox cmb = (MTComboBox)insertItem(pnlCardControl, IC_StringKeys.METER_ENABLED[0], IC_StringKeys.METER_ENABLED_INFO[0], 0, 0, 1, 10, 7);
            cmb.setFramed(false);
            cmb.setUseInset(false);
            cmb.setCellsForComponents(1, 3);
            // The four meter-enable combos each get a 4000 ms timeout; the aMeter_freq combo below
            // keeps its default.
            cmb.setTimeoutMillis(4000);
            cmb = (MTComboBox)insertItem(pnlCardControl, IC_StringKeys.METER_ENABLED[1], IC_StringKeys.METER_ENABLED_INFO[1], 1, 0, 1, 10, 7);
            cmb.setFramed(false);
            cmb.setUseInset(false);
            cmb.setCellsForComponents(1, 3);
            cmb.setTimeoutMillis(4000);
            cmb = (MTComboBox)insertItem(pnlCardControl, IC_StringKeys.METER_ENABLED[2], IC_StringKeys.METER_ENABLED_INFO[2], 0, 11, 1, 10, 7);
            cmb.setFramed(false);
            cmb.setUseInset(false);
            cmb.setCellsForComponents(1, 3);
            cmb.setTimeoutMillis(4000);
            cmb = (MTComboBox)insertItem(pnlCardControl, IC_StringKeys.METER_ENABLED[3], IC_StringKeys.METER_ENABLED_INFO[3], 1, 11, 1, 10, 7);
            cmb.setFramed(false);
            cmb.setUseInset(false);
            cmb.setCellsForComponents(1, 3);
            cmb.setTimeoutMillis(4000);
            cmb = (MTComboBox)insertItem(pnlCardControl, "aMeter_freq", "aMeter_freq_INFO", 2, 0, 1, 10, 7);
            cmb.setFramed(false);
            cmb.setUseInset(false);
            cmb.setCellsForComponents(1, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All four meters are refreshed, so setupALM must have run first or vuMeters is null.
     */
    public void refreshScale() {
        for (int i = 0; i < 4; i++) {
            vuMeters[i].refreshScale();
        }
    }

    /**
     * Meter 0 is set on its own and then 1 to 3 in the loop; together all four get the same index.
     */
    public void setAudioScaleIndex(int scaleIdx) {
        vuMeters[0].setAudioScaleIndex(scaleIdx);
        for (int i = 1; i < 4; i++) {
            vuMeters[i].setAudioScaleIndex(scaleIdx);
        }
    }

    /**
     * Applies the displayed ALM multimeter selection and starts or stops the meter.
     */
    private void processAlmMMClick(int i) {
        // The radio value is set before the meter changes. Any value other than 0 or 1 only
        // updates the radio and leaves the meter as it was.
        mmAlmRadio[i].updateValue(new int[] { mmAlmDisplay[i] });
        if (mmAlmDisplay[i] == 0) {
            vuMeters[i].stop();
        } else if (mmAlmDisplay[i] == 1) {
            vuMeters[i].start();
        }
    }

    private void refreshAlmMMRadio(int idx) {
        // OFF is always selectable; RALM is selectable only while the meter status is non-zero.
        boolean[] b = { true, meterStatus[idx] != 0 };
        // The labels come from the shared static ALM_PLAYER_TXT, not the "OFF"/"RALM" literals
        // used when the radio was first built.
        mmAlmRadio[idx].updateGui(ALM_PLAYER_TXT, b, true);
    }

    /**
     * Enable or disable ALM Multimeter options accordingly
     */
    private void processAudio(int idx) {
        // A status of -1 means nothing is known yet, so the radio is left as built in setupALM.
        if (meterStatus[idx] != -1) {
            // Status 0 forces the display back to OFF and stops the meter before the RALM choice
            // is disabled, so a disabled choice is never left selected with a running meter.
            if (meterStatus[idx] == 0) {
                mmAlmDisplay[idx] = 0;
                processAlmMMClick(idx);
                refreshAlmMMRadio(idx);
            } else {
                refreshAlmMMRadio(idx);
            }
        }
    }

    /**
     *
     * @throws Exception
     */
    protected void setupInputPanel() throws Exception {
        abInput = insertButton(0, "Video Input / Output", null);
        JPanel pnl = abInput.panels[0];
        // The radio takes the top rows and the tab pane fills rows 3 onward across all 14 columns.
        pnl.setLayout(new MTGridLayout(24, 14));
        //add top panel elements
        radioInputStates = new boolean[] { true, true };
        radioInput = new CustomizedRadio("Input Select", 2, 1, new int[][] { { 0, 0 }, { 1, 0 } });
        radioInput.updateGui(radioInputLabels, radioInputStates, true);
        radioInput.addSelectionListener(selListener);
        pnl.add(radioInput, new MTGridLayoutConstraint(0, 1, 3, 4));
        //add tabpane
        paneInput = new JTabbedPane();
        paneInput.setFont(MTBeanConstants.fnt10);
        pnl.add(paneInput, new MTGridLayoutConstraint(3, 0, 21, 14));
        //tab 0, input/output config
        JPanel pnlInOut = createTab(paneInput, "Input/Output Config.", 14, 4);
        JPanel pnlIn = createGroupPane(pnlInOut, "Input Config", 2, 8, 0, 0, 3, 4);
        MTComboBox cmb = (MTComboBox)insertItem(pnlIn, "vInput1Source", "vInput1Source_INFO", 0, 0, 1, 4, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 3);
        cmb.setEnableDisableMode();
        cmb = (MTComboBox)insertItem(pnlIn, "vInput2Source", "vInput2Source_INFO", 1, 0, 1, 4, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 3);
        cmb.setEnableDisableMode();
        JPanel pnlBNC = createGroupPane(pnlInOut, "BNC Output Config", 2, 8, 3, 0, 3, 4);
        cmb = (MTComboBox)insertItem(pnlBNC, "vOutput1Source", "vOutput1Source_INFO", 0, 0, 1, 4, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 3);
        cmb = (MTComboBox)insertItem(pnlBNC, "vOutput2Source", "vOutput2Source_INFO", 1, 0, 1, 4, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 3);
        // Unlike the input and BNC panes, the fiber pane is kept in a field so it stays reachable
        // after setup.
        pnlFibOut = createGroupPane(pnlInOut, "Fiber Output Config", 2, 8, 6, 0, 3, 4);
        cmb = (MTComboBox)insertItem(pnlFibOut, "vFiber1Source", "vFiber1Source_INFO", 0, 0, 1, 4, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 3);
        cmb.setEnableDisableMode();
        cmb = (MTComboBox)insertItem(pnlFibOut, "vFiber2Source", "vFiber2Source_INFO", 1, 0, 1, 4, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 3);
        cmb.setEnableDisableMode();
        //add optic fiber module info in the panel
        setupOpticFiberModulePane(pnlInOut);
        //add fiber warning for invalid output routing
        txtFiberWarning = new JTextField(
            "Note: Selections in red are not valid according to the detected optic fiber module");
        txtFiberWarning.setFont(MTBeanConstants.fnt10);
        txtFiberWarning.setForeground(MTBeanConstants.ALARM_RED);
        txtFiberWarning.setEditable(false);
        // The warning takes the last row of the 14-row tab.
        pnlInOut.add(txtFiberWarning, new MTGridLayoutConstraint(13, 0, 1, 4));
        //tab 1, input 2 mode
        JPanel pnlInput2 = createTab(paneInput, "Input 2", 12, 4);
        cmb = (MTComboBox)insertItem(pnlInput2, "dInput2Mode", "dInput2Mode_INFO", 1, 0, 1, 2, 7);
        cmb.setFramed(false);
        JPanel pnlFOM = createGroupPane(pnlInput2, "Input Failover Config", 1, 1, 4, 0, 3, 4);
        // No cast is made because this item gets no framing or cell setup.
        insertItem(pnlFOM, "dAutoSwitchDelay", "dAutoSwitchDelay_INFO", 0, 0, 1, 1, 5);
        //tab 2, deglitcher
        JPanel pnlDeglitcher = createTab(paneInput, "Deglitcher", 12, 4);
        cmb = (MTComboBox)insertItem(pnlDeglitcher, "vDeglitcher", "vDeglitcher_INFO", 1, 0, 1, 2, 7);
        cmb.setFramed(false);
        JPanel pnlTimingValue = createGroupPane(
            pnlDeglitcher,
            "Input timing to reference",
            11,
            10,
            3,
            0,
            3,
            4);
        JLabel lbl = new JLabel("Input 1:");
        lbl.setFont(MTBeanConstants.fnt10);
        pnlTimingValue.add(lbl, new MTGridLayoutConstraint(1, 0, 4, 3));
        lblTimingValue = new JLabel();
        lblTimingValue.setBorder(BorderFactory.createLoweredBevelBorder());
        pnlTimingValue.add(lblTimingValue, new MTGridLayoutConstraint(1, 3, 4, 7));
        lblTimingValue.setHorizontalAlignment(SwingConstants.CENTER);
        lbl = new JLabel("Input 2:");
        lbl.setFont(MTBeanConstants.fnt10);
        pnlTimingValue.add(lbl, new MTGridLayoutConstraint(6, 0, 4, 3));
        lblTimingValue2 = new JLabel();
        lblTimingValue2.setBorder(BorderFactory.createLoweredBevelBorder());
        pnlTimingValue.add(lblTimingValue2, new MTGridLayoutConstraint(6, 3, 4, 7));
        lblTimingValue2.setHorizontalAlignment(SwingConstants.CENTER);
        JLabel txt = new JLabel(
            "<html><font size=3>Note:</font><br><font size=2>To be glitchless, both inputs must be less than one line apart <br>and synchronous to the reference. Refer to the manual for details.</font></HTML>");
        pnlDeglitcher.add(txt, new MTGridLayoutConstraint(6, 0, 2, 4));
        //tab 3, freeze
        JPanel pnlFreeze = createTab(paneInput, "Freeze", 12, 4);
        cmb = (MTComboBox)insertItem(pnlFreeze, "vFrzType", "vFrzType_INFO", 1, 0, 1, 2, 7);
        cmb.setFramed(false);
        cmb = (MTComboBox)insertItem(pnlFreeze, "vFrzMode", "vFrzMode_INFO", 2, 0, 1, 2, 7);
        cmb.setFramed(false);
        MTCheckBox chk = (MTCheckBox)insertItem(pnlFreeze, "vFrzManual", "vFrzManual_INFO", 3, 0, 1, 2, 2);
        chk.setFramed(false);
    }

    private void setupVProcPanel() {
        // -1 matches no video mode value, so the first mode value seen is treated as a switch.
        rgbMode = -1;
        rgbChoice = (MTBChoice)insertItem(pnlVideoProc, "vVideoMode", "vVideoMode_INFO", 0, 1, 2, 2, 4);
        // Changes to the video mode choice go through the confirmation listener rather than
        // applying directly.
        rgbChoice.setBeanConfirmationListener(confirmatonListener);
        insertItem(pnlVideoProc, "vRgbGammut", "vRgbGammut_INFO", 0, 3, 2, 2, 4);
        videoProcPane = new JTabbedPane();
        videoProcPane.setFont(MTBeanConstants.fnt10);
        pnlVideoProc.add(videoProcPane, new MTGridLayoutConstraint(2, 0, 16, 6));
        vProcBasicPanel = createTab(videoProcPane, "Basic", 16, 4);
        vProcAdvPanel = createTab(videoProcPane, "Advanced", 16, 4);
        // These sliders are built directly instead of through insertItem, so each is registered in
        // components by hand. None of them is added to a panel here.
        sliderAllGain = new MTSliderH();
        sliderChroma = new MTSliderH();
        sliderLuma_G = new MTSliderH();
        sliderB = new MTSliderH();
        sliderR = new MTSliderH();
        sliderBlack_Offset_G = new MTSliderH();
        slider_Offset_B = new MTSliderH();
        slider_Offset_R = new MTSliderH();
        sliderHue = new MTSliderH();
        try {
            sliderAllGain.setParamID("vAllGain");
            sliderAllGain.setParamIDInfo("vAllGain_INFO");
            components.add(sliderAllGain);
            sliderChroma.setParamID("vChroma");
            sliderChroma.setParamIDInfo("vChroma_INFO");
            components.add(sliderChroma);
            sliderLuma_G.setParamID("vLuma");
            sliderLuma_G.setParamIDInfo("vLuma_INFO");
            components.add(sliderLuma_G);
            sliderB.setParamID("vBGain");
            sliderB.setParamIDInfo("vBGain_INFO");
            components.add(sliderB);
            sliderR.setParamID("vRGain");
            sliderR.setParamIDInfo("vRGain_INFO");
            components.add(sliderR);
            sliderBlack_Offset_G.setParamID("vOffsetG");
            sliderBlack_Offset_G.setParamIDInfo("vOffsetG_INFO");
            components.add(sliderBlack_Offset_G);
            slider_Offset_B.setParamID("vOffsetB");
            slider_Offset_B.setParamIDInfo("vOffsetB_INFO");
            components.add(slider_Offset_B);
            slider_Offset_R.setParamID("vOffsetR");
            slider_Offset_R.setParamIDInfo("vOffsetR_INFO");
            components.add(slider_Offset_R);
            sliderHue.setParamID("vHue");
            sliderHue.setParamIDInfo("vHue_INFO");
            components.add(sliderHue);
        } catch (Exception e) {}
        // Every switch between the Basic and Advanced tabs calls updateVideoProc.
        videoProcPane.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent ce) {
                updateVideoProc();
            }
        });
    }
}
