package com.briberia.densite.card.MuxDemux3XX1.ui;

import com.briberia.densite.core.services.ui.GenericParamGui;
import com.briberia.densite.core.services.ui.GenericParamGuiOwner;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.densite.tools.preset.ui.PresetNameDialog;
import com.briberia.densite.tools.streaming.ui.SingleThumbnailPanel;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.DashItemInfo;
import com.briberia.icontrol.beans.DashItemInterface;
import com.briberia.icontrol.beans.DashItemStatus;
import com.briberia.icontrol.beans.GenericProxyProcessor;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTDashBoard3;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTSliderH;
import com.briberia.icontrol.beans.ValueGetSupported;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel2;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
import com.briberia.icontrol.panel.tools.afd.AFD_ReplacementPanel;
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.module.agc.ui.AGCPanel;
import com.briberia.module.audiodynaproc.ui.AudioDynamicProcPanel;
import com.briberia.module.dolbyDencoder.ui.DolbyD_EncoderPanel;
import com.briberia.module.dolbyEencoder.ui.DolbyE_EncoderPanel;
import com.briberia.module.dolbydecoder.ui.DolbyDecoderPanel;
import com.briberia.module.dolbymetadata.ui.DolbyMetadataPresetConfirmationPanel;
import com.briberia.module.dsp700.ui.DSP700Panel;
import com.briberia.module.dsp700junger.ui.DSP700_JAPanel;
import com.briberia.module.dsp710dolbydecoder.ui.DSP710DolbyDecoderPanel;
import com.briberia.module.dup701.ui.DUP701Panel2;
import com.briberia.module.ralm.ui.RALMPanel;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.beans.PropertyVetoException;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

public class GenericPanel3981 extends MultiMenuCollapsablePanel2
        implements GenericParamGuiOwner, BeanValueChangeListener,
        OptionPanelListener, ActionListener, ItemListener,
        PresetNameDialog.PresetNameDialogParent,
        AFD_ReplacementPanel.Listener,
        AFDSelectionPanelSMPTE.Listener,
        DolbyMetadataPresetConfirmationPanel.DolbyMetadataPresetConfirmationPanelOwner {


    ///////////////////////////////////////////////////////////////////////////
    //     Instance Fields
    ///////////////////////////////////////////////////////////////////////////

    private static final Logger log =
            Logger.getLogger(GenericPanel3981.class);

    private JPanel pnlDB_Title;

    private boolean allDataInProgress;

    private MTCheckBox chkMinDelay;
    private MTSliderH sliderTimingH;
    private MTSliderH sliderTimingV;
    private MTSliderH sliderTimingF;

    private AccessButton modulesAccessButton;
    private JTextField lblModule1;
    private JTextField lblModule2;
    private JPanel pnlModule1;
    private JPanel pnlModule2;
    private DolbyDecoderPanel pnlDolbyDec_1;
    private DolbyDecoderPanel pnlDolbyDec_2;
    private DSP710DolbyDecoderPanel pnlDsp710_1;
    private DSP710DolbyDecoderPanel pnlDsp710_2;
    private DUP701Panel2 pnlDup_1;
    private DUP701Panel2 pnlDup_2;
    private DSP700Panel pnlDsp_1;
    private DSP700Panel pnlDsp_2;
    private DSP700_JAPanel pnlDspJA_1;
    private DSP700_JAPanel pnlDspJA_2;
    private DolbyE_EncoderPanel pnlDE_Enc_1;
    private DolbyE_EncoderPanel pnlDE_Enc_2;
    private DolbyD_EncoderPanel pnlDD_Enc_1;
    private DolbyD_EncoderPanel pnlDD_Enc_2;

    private AGCPanel agcPanel;
    private AccessButton agcTab;
    private SingleThumbnailPanel thPanel;
    private RALMPanel ralmPanel;

    protected String cardName;
    /**
     * Indexed [status value][state], with four states per row.
     */
    private ImageIcon imgAudio_DashBoard[][];
    private ImageIcon imgInputStatus_DashBoard[][];
    private DashItemStatus audStatusDbItem;
    private DashItemStatus in1StatusDbItem;

    private MTStatusInfo audStatusValue;
    private MTStatusInfo in1StausValue;

    protected boolean mDolbyModulesSupported;

    protected AccessButton abInput;

    protected int module1;
    protected int module2;

    private Status_Choice_Adapter adapter;

    protected int serviceVersion;

    protected boolean loudnessLoggerSupported;

    protected AudioDynamicProcPanel dynaProc;
    protected AccessButton abAudioDyna;

    /**
     * Passed to dynaProc.init together with the audio dynamics tab panels.
     */
    private static final String[] DYNA_PROC_Title;
    private static final String[] DYNA_PROC_Start;

    ///////////////////////////////////////////////////////////////////////////
    //     Dash Board
    ///////////////////////////////////////////////////////////////////////////

    private void updateInAudDB() {
        // Skipped while all data is still arriving; notifyAllDataArrived calls this once
        // afterwards. A non-numeric value or an index outside the icon table is caught and logged.
        if (!allDataInProgress && audStatusValue.status != null &&
                audStatusValue.status[0].rcpVal != null &&
                audStatusDbItem != null) {
            try {
                // rcpVal selects a row of four icons in the order none, OK, warning, error. For
                // example, "2" uses row 2 for all four states.
                int n = Integer.parseInt(audStatusValue.status[0].rcpVal);
                audStatusDbItem.setNone(0, imgAudio_DashBoard[n][0]);
                audStatusDbItem.setOK(0, imgAudio_DashBoard[n][1]);
                audStatusDbItem.setWarning(0, imgAudio_DashBoard[n][2]);
                audStatusDbItem.setError(0, imgAudio_DashBoard[n][3]);
                audStatusDbItem.processAllData();
            } catch (Exception ex) {
                log.error("updateInAudDB", ex);
            }
        }
    }

    private void updateIn1DB() {
        // A null status array leaves the item unchanged; a null rcpVal is ignored in updateInDB.
        if (in1StausValue.status != null) {
            updateInDB(in1StausValue.status[0].rcpVal, in1StatusDbItem);
        }
    }

    /**
     * Shared by the input status items and uses the input icon table rather than the audio one.
     */
    private void updateInDB(String val, DashItemStatus item) {
        if (!allDataInProgress && val != null && item != null) {
            try {
                int n = Integer.parseInt(val);
                item.setNone(0, imgInputStatus_DashBoard[n][0]);
                item.setOK(0, imgInputStatus_DashBoard[n][1]);
                item.setWarning(0, imgInputStatus_DashBoard[n][2]);
                item.setError(0, imgInputStatus_DashBoard[n][3]);
                item.processAllData();
            } catch (Exception ex) {
                log.error("updateInDB", ex);
            }
        }
    }

    private void setupDB() {
        try {
            MTDashBoard3 db = new MTDashBoard3();

            in1StatusDbItem = new DashItemStatus("dIn1St",
                    "dIn1St_INFO", -1);
            DashItemStatus lc = new DashItemStatus(
                    "dLocalConfig", "dLocalConfig_INFO", 0x45);

            DashItemStatus refStatus = new DashItemStatus("avRefFormat",
                    "avRefFormat_INFO", 13);
            audStatusDbItem = new DashItemStatus("aAudioStatus",
                    "aAudioStatus_INFO", -1);

            int op[] = {25, 26, 26, 23};
            DashItemInfo opMode = new DashItemInfo("avTestStatus",
                    "avTestStatus_INFO", op);
            DashItemStatus hmStatus = new DashItemStatus(
                    "dHardwareFailure", "dHardwareFailure_INFO", 76);

            // The array order sets the order of the dashboard categories.
            DashItemInterface items[] = {lc, in1StatusDbItem, opMode,
                    audStatusDbItem, refStatus, hmStatus};
            db.setCategories(items);

            // The dashboard spans 7 columns of row 0 in the title panel.
            pnlDB_Title.add(db, new MTGridLayoutConstraint(0, 0, 7, 1));
            components.add(db);

        } catch (Exception e) {
            log.error("setupDB", e);
        }
    }

    /**
     * Forwards to the panel's own insertItem; the source GUI is not used.
     */
    public JComponent insertItem(GenericParamGui source, JPanel owner, String label,
                                 String infoString, int x, int y, int columnSpan,
                                 int width, int height) {
        return insertItem(owner, label, infoString,
                x, y, columnSpan, width, height);
    }

    /**
     * Forwards to the panel's own insertItem_2; the source GUI is not used.
     */
    public JComponent insertItem_2(GenericParamGui source, JPanel owner, String label,
                                   String infoString, int x, int y, int columnSpan,
                                   int width, int height) {
        return insertItem_2(owner, label, infoString,
                x, y, columnSpan, width, height);
    }

    public boolean isAllDataInProgress() {
        return allDataInProgress;
    }

    /**
     * Subclasses return true to build the second module menu and panel.
     */
    protected boolean isSupporting2Modules() {
        return false;
    }

    // A type 2 module flagged as DSP-710 is reported under its own name
    private String getModuleString(int module, int moduleCode) {

        // Only module code 2 consults the per-module DSP-710 flag. A flag value of 1 gives the
        // "-2" name. Any other value, a missing parameter or a lookup failure falls through to the
        // standard table name.
        if (moduleCode == 2) {
            try {
                MTParameter p = (MTParameter) proxy.getParameter(
                        IC_StringKeys.MODULES[module] + "dDsp710Module");
                if (p != null) {
                    final int i = ((Integer) p.getValue()).intValue();
                    if (i == 1) {
                        return "MOD-DOLBY-ENC-D-2";
                    }
                }
            } catch (Exception ex) {
                log.error("getModuleString", ex);
            }
        }
        // moduleCode must be a valid index into MODULE_STR, including 0 for an empty slot.
        return XVPCommonConstants.MODULE_STR[moduleCode];
    }

    @Override
    protected void notifyAllDataArrived() {
        try {
            // The flag stays set only while the superclass distributes all parameter values, so
            // updateInAudDB and updateInDB skip every per-value update during that pass. It is
            // cleared before the two dashboard updates at the end of this try block, which then
            // run once with the final values.
            allDataInProgress = true;
            super.notifyAllDataArrived();

            allDataInProgress = false;

            // dynaProc is initialized only after the superclass pass, using the panels of
            // abAudioDyna.
            dynaProc.init(abAudioDyna.panels, DYNA_PROC_Title, DYNA_PROC_Start);

            this.processFactorySelection();

            // true gives the same recompute as a change of the minimum delay checkbox.
            updateTimingDelayTotal_HD(true);
            thPanel.setAllDataReady();
            ralmPanel.setAllDataReady();

            updateInAudDB();
            updateIn1DB();

        } catch (Exception ex) {
            log.error("notifyAllDataArrived", ex);
        }

        // This block runs even if the first one failed, so the modules, ALC and test tabs are
        // still attempted.
        try {
            // Module codes pick the panel built below; 0 means no module is installed in that
            // slot.
            MTParameter p = (MTParameter) proxy.getParameter("dModuleInstalled1");
            module1 = ((Integer) p.getValue()).intValue();
            p = (MTParameter) proxy.getParameter("dModuleInstalled2");
            module2 = ((Integer) p.getValue()).intValue();

            // Versions stay null when the card does not report them, and null is passed on to
            // setModuleVersion.
            String mod1Version = null;
            String mod2Version = null;

            p = (MTParameter) proxy.getParameter("dModuleVer1");
            if (p != null) {
                mod1Version = (String) p.getValue();
            }

            p = (MTParameter) proxy.getParameter("dModuleVer2");
            if (p != null) {
                mod2Version = (String) p.getValue();
            }

            String mod1Name = getModuleString(0, module1);
            String mod2Name = getModuleString(1, module2);

            boolean is2Modules = isSupporting2Modules();

            // The menu labels built here must match the exact strings passed to setMenuEnable
            // below, or the enable state will not apply.
            if (is2Modules) {
                modulesAccessButton = insertButton(7, "Audio Modules",
                        new String[]{
                                "Module #1: " + mod1Name,
                                "Module #2: " + mod2Name
                        });
                lblModule2.setText(mod2Name);
            } else {
                modulesAccessButton = insertButton(7, "Audio Modules",
                        new String[]{
                                "Module #1: " + mod1Name
                        });
            }
            lblModule1.setText(mod1Name);

            // panels[i] follows the order of the menu labels: index 0 is module 1 and index 1 is
            // module 2.
            pnlModule1 = modulesAccessButton.panels[0];
            pnlModule1.setLayout(new MTGridLayout(1, 1));

            if (is2Modules) {
                pnlModule2 = modulesAccessButton.panels[1];
                pnlModule2.setLayout(new MTGridLayout(1, 1));
            }

            modulesAccessButton.setMenuEnable("Module #1: " + mod1Name,
                    module1 != 0);
            if (is2Modules) {
                modulesAccessButton.setMenuEnable("Module #2: " + mod2Name,
                        module2 != 0);
            }

            boolean outChannelConfigurable = isOutputChannelConfigurable();

            // Codes: 1 Dolby decoder, 21 DSP-710 decoder, 4 DUP701, 3 Dolby E encoder, 2 Dolby D
            // encoder, 5 to 10 DSP700 and 11 to 16 DSP700 JA. The code is passed on to the last
            // two panels. Any other code leaves the module page empty.
            if (module1 != 0) {
                if (module1 == 1) {
                    pnlDolbyDec_1 = new DolbyDecoderPanel(this, 0,
                            outChannelConfigurable, false);
                    pnlDolbyDec_1.init();
                    pnlModule1.add(pnlDolbyDec_1,
                            new MTGridLayoutConstraint(0, 0, 1, 1));
                    pnlDolbyDec_1.setModuleVersion(mod1Version);
                    pnlDolbyDec_1.setMinSupportedModuleVersion("1.2.0.12");
                } else if (module1 == 21) {
                    pnlDsp710_1 = new DSP710DolbyDecoderPanel(this, 0,
                            outChannelConfigurable, false);
                    pnlDsp710_1.init();
                    pnlModule1.add(pnlDsp710_1,
                            new MTGridLayoutConstraint(0, 0, 1, 1));
                    pnlDsp710_1.setModuleVersion(mod1Version);
                    pnlDsp710_1.setMinSupportedModuleVersion("5.0.0.0");
                } else if (module1 == 4) {
                    // The automax type defaults to 0 when the parameter is absent, and it is set
                    // before init().
                    int upMaxType = 0;
                    p = (MTParameter) proxy.getParameter(IC_StringKeys.MODULES[0] + "dDUP701AutomaxType");
                    if (p != null) {
                        upMaxType = ((Integer) p.getValue()).intValue();
                    }
                    pnlDup_1 = new DUP701Panel2(this, 0, outChannelConfigurable);
                    pnlDup_1.setUpMaxType(upMaxType);
                    pnlDup_1.init();
                    pnlModule1.add(pnlDup_1, new MTGridLayoutConstraint(0, 0, 1, 1));
                    pnlDup_1.setModuleVersion(mod1Version);
                    pnlDup_1.setMinSupportedModuleVersion("1.3.0.0");
                } else if (module1 == 3) {
                    pnlDE_Enc_1 = new DolbyE_EncoderPanel(this, 0,
                            outChannelConfigurable);
                    pnlModule1.add(pnlDE_Enc_1,
                            new MTGridLayoutConstraint(0, 0, 1, 1));
                    pnlDE_Enc_1.setModuleVersion(mod1Version);
                    pnlDE_Enc_1.setMinSupportedModuleVersion("1.1.2.0");
                } else if (module1 == 2) {
                    pnlDD_Enc_1 = new DolbyD_EncoderPanel(this, 0,
                            outChannelConfigurable);
                    pnlModule1.add(pnlDD_Enc_1,
                            new MTGridLayoutConstraint(0, 0, 1, 1));
                    pnlDD_Enc_1.setModuleVersion(mod1Version);
                    String minVersion = ((mod1Name != null) && mod1Name.endsWith("-2")) ?
                            "5.0.0.0" :
                            "1.0.2.5";
                    pnlDD_Enc_1.setMinSupportedModuleVersion(minVersion);
                } else if (module1 >= 5 &&
                        module1 <= 10) {
                    pnlDsp_1 = new DSP700Panel(this, 0, module1, outChannelConfigurable);
                    pnlDsp_1.setShow5_2_withNoDUP(false);
                    pnlDsp_1.setMetadataSourceSupported(true);
                    pnlDsp_1.init();
                    pnlModule1.add(pnlDsp_1, new MTGridLayoutConstraint(0, 0, 1, 1));
                    pnlDsp_1.setModuleVersion(mod1Version);
                    pnlDsp_1.setMinSupportedModuleVersion("1.0.0.0");
                } else if (module1 >= 11 &&
                        module1 <= 16) {
                    pnlDspJA_1 = new DSP700_JAPanel(this, 0, module1, outChannelConfigurable);
                    pnlDspJA_1.setUseS_atCH5(true);
                    pnlDspJA_1.init();
                    pnlModule1.add(pnlDspJA_1, new MTGridLayoutConstraint(0, 0, 1, 1));
                    pnlDspJA_1.setModuleVersion(mod1Version);
                    pnlDspJA_1.setMinSupportedModuleVersion("1.5.0.0");
                }
            }
            // The second slot is built only when a subclass reports two-module support, because
            // pnlModule2 exists only then.
            if (is2Modules && module2 != 0) {
                if (module2 == 1) {
                    pnlDolbyDec_2 = new DolbyDecoderPanel(this, 1, true, false);
                    pnlDolbyDec_2.init();
                    pnlModule2.add(pnlDolbyDec_2,
                            new MTGridLayoutConstraint(0, 0, 1, 1));
                    pnlDolbyDec_2.setModuleVersion(mod2Version);
                    pnlDolbyDec_2.setMinSupportedModuleVersion("1.2.0.12");
                } else if (module2 == 21) {
                    pnlDsp710_2 = new DSP710DolbyDecoderPanel(this, 1, outChannelConfigurable, false);
                    pnlDsp710_2.init();
                    pnlModule2.add(pnlDsp710_2, new MTGridLayoutConstraint(0, 0, 1, 1));
                    pnlDsp710_2.setModuleVersion(mod2Version);
                    pnlDsp710_2.setMinSupportedModuleVersion("5.0.0.0");
                } else if (module2 == 4) {
                    int upMaxType = 0;
                    p = (MTParameter) proxy.getParameter(IC_StringKeys.MODULES[1] + "dDUP701AutomaxType");
                    if (p != null) {
                        upMaxType = ((Integer) p.getValue()).intValue();
                    }
                    pnlDup_2 = new DUP701Panel2(this, 1, true);
                    pnlDup_2.setUpMaxType(upMaxType);
                    pnlDup_2.init();
                    pnlModule2.add(pnlDup_2, new MTGridLayoutConstraint(0, 0, 1, 1));
                    pnlDup_2.setModuleVersion(mod2Version);
                    pnlDup_2.setMinSupportedModuleVersion("1.3.0.0");
                } else if (module2 == 3) {
                    pnlDE_Enc_2 = new DolbyE_EncoderPanel(this, 1, true);
                    pnlModule2.add(pnlDE_Enc_2, new MTGridLayoutConstraint(0, 0, 1, 1));
                    pnlDE_Enc_2.setModuleVersion(mod2Version);
                    pnlDE_Enc_2.setMinSupportedModuleVersion("1.1.2.0");
                } else if (module2 == 2) {
                    pnlDD_Enc_2 = new DolbyD_EncoderPanel(this, 1, true);
                    pnlModule2.add(pnlDD_Enc_2, new MTGridLayoutConstraint(0, 0, 1, 1));
                    pnlDD_Enc_2.setModuleVersion(mod2Version);
                    pnlDD_Enc_2.setMinSupportedModuleVersion("1.0.2.5");
                } else if (module2 >= 5 &&
                        module2 <= 10) {
                    pnlDsp_2 = new DSP700Panel(this, 1, module2, true);
                    pnlDsp_2.setShow5_2_withNoDUP(false);
                    pnlDsp_2.init();
                    pnlModule2.add(pnlDsp_2, new MTGridLayoutConstraint(0, 0, 1, 1));
                    pnlDsp_2.setModuleVersion(mod2Version);
                    pnlDsp_2.setMinSupportedModuleVersion("1.0.0.0");
                } else if (module2 >= 11 &&
                        module2 <= 16) {
                    pnlDspJA_2 = new DSP700_JAPanel(this, 1, module2, true);
                    pnlDspJA_2.setUseS_atCH5(true);
                    pnlDspJA_2.init();
                    pnlModule2.add(pnlDspJA_2, new MTGridLayoutConstraint(0, 0, 1, 1));
                    pnlDspJA_2.setModuleVersion(mod2Version);
                    pnlDspJA_2.setMinSupportedModuleVersion("1.5.0.0");
                }
            }
            agcTab = insertButton(5, "Miranda ALC", null);

            // EAP-3901 cards at service version 920 get the first AGC variant. Versions 300 to 899
            // get the second, so 450 falls in the second branch. Everything else, including 920 on
            // other cards, gets the default constructor.
            if (cardName.compareTo("EAP-3901") == 0 && serviceVersion == 920) {
                agcPanel = new AGCPanel(this, 4, false, true);
            } else if (serviceVersion >= 300 &&
                    serviceVersion < 900) {
                agcPanel = new AGCPanel(this, 8, true, false);
            } else {
                agcPanel = new AGCPanel(this);
            }
            JPanel pnl = agcTab.panels[0];
            pnl.setLayout(new MTGridLayout(1, 1));
            pnl.add(agcPanel, new MTGridLayoutConstraint(0, 0, 1, 1));
            pnl.validate();
            pnl.invalidate();

            processALCStatus();

            buildTestPanel();

            tabsPanel.validate();
            tabsPanel.invalidate();

            // The first tab is selected only after every tab button has been inserted.
            tabSelected(buttons[0]);

            // The modules tab is still built and filled but stays disabled.
            if (!mDolbyModulesSupported) {
                modulesAccessButton.setEnabled(false);
            }

            // The relay bypass checkbox exists only on rears that report a relay.
            if (isRearWithRelay()) {
                MTCheckBox chBox = (MTCheckBox) (Object) insertItem_2(
                        abInput.panels[0], "dBypassRealy",
                        "dBypassRealy_INFO", 6, 0, 4, 5, 2);
                try {
                    chBox.setFramed(false);
                } catch (PropertyVetoException e) {
                    log.error("notifyAllDataArrived", e);
                }
                abInput.panels[0].validate();
                abInput.panels[0].invalidate();
            }
            // Only encoder modules in slot 1 (codes 3 and 2) track dOutChannel. The processor is
            // stored in beansCloned so later updates reach the adapter, and processUpdate applies
            // the current value at once.
            if (module1 == 3 || module1 == 2) {

                String key = IC_StringKeys.MODULES[0] + "dOutChannel";

                GenericProxyProcessor pp = new GenericProxyProcessor(key, adapter);
                pp.setProxy(getProxy());
                beansCloned.put(key, pp);
                pp.processUpdate(key);
            }

            if (loudnessLoggerSupported) {
                setupLoudnessPanel();
                updateLoudnessControl();
            }

            tabsPanel.validate();
            tabsPanel.invalidate();

        } catch (Exception ex) {
            log.error("notifyAllDataArrived", ex);
        }
    }

    /**
     * Subclass hook passed to the slot 1 module panels.
     */
    protected boolean isOutputChannelConfigurable() {
        return true;
    }

    /**
     * Subclass hook that adds the relay bypass checkbox.
     */
    protected boolean isRearWithRelay() {
        return false;
    }

    /**
     * Any timing slider or the minimum delay checkbox recomputes the total delay. Only the
     * checkbox passes true.
     */
    public void valueChanged(ValueGetSupported source, int paramIndex) {
        if (source == sliderTimingH || source == sliderTimingV ||
                source == sliderTimingF || source == chkMinDelay) {
            updateTimingDelayTotal_HD(source == chkMinDelay);
        }
    }

}
