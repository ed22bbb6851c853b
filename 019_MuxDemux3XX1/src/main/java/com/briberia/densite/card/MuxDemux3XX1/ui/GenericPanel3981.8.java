package com.briberia.densite.card.MuxDemux3XX1.ui;
import com.briberia.densite.core.services.ui.GenericParamGuiOwner;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.densite.tools.preset.ui.PresetNameDialog;
import com.briberia.icontrol.beans.BeanConfirmationListener;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTButtonChoice;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.ProxyProcessor;
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel2;
import com.briberia.icontrol.panel.tools.OptionPanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
import com.briberia.icontrol.panel.tools.afd.AFD_ReplacementPanel;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.module.audiodynaproc.ui.AudioDynamicProcPanel;
import com.briberia.module.autopresetrecall.ui.AutomaticPresetRecallPanel;
import com.briberia.module.dolbymetadata.ui.DolbyMetadataPresetConfirmationPanel;
import com.briberia.module.dolbymetadata.ui.MetadataPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

public class GenericPanel3981
    extends MultiMenuCollapsablePanel2
    implements GenericParamGuiOwner, BeanValueChangeListener, OptionPanelListener, ActionListener, ItemListener,
        PresetNameDialog.PresetNameDialogParent, AFD_ReplacementPanel.Listener, AFDSelectionPanelSMPTE.Listener,
        DolbyMetadataPresetConfirmationPanel.DolbyMetadataPresetConfirmationPanelOwner {

    /**
     * For log4j.
     */
    private static final Logger log = Logger.getLogger(GenericPanel3981.class);

    // MODULE: AR_DELAY!!!!
    private MTCheckBox chkMinDelay;

    // MODULE: DOLBY METADATA!!!!
    private MetadataPanel mdPanel_1;

    // MODULE: CARD SYSTEM!!!!
    private MTComboBox cardSystemComboBox;

    private OptionPanel oppAlc;
    private JPanel optionAlc;
    private OptionPanel oppIAP;
    private BeanConfirmationListenerImpl confirmatonListener;

    private PresetNameDialog presetDialog;
    private JButton btnPresetEdit;
    private String[] presetLabels;

    protected JButton[] btnAutoDelay;

    protected int videoFormat;

    private OptionPanel mOppLoudnessProcamp;
    private DolbyMetadataPresetConfirmationPanel metadataPresetWarningPanel;

    protected boolean mLoudnessSupported;

    public JTabbedPane paneOptions;

    protected boolean loudnessLoggerSupported;

    protected boolean automaticPresetRecallSupported = false;

    private MultiMenuCollapsablePanel2.AccessButton abFactoryPresets;

    JPanel pnlFactory;
    JPanel pnlAutoPreset;
    AutomaticPresetRecallPanel pnlAutomaticPreset;


    protected boolean audioInputSelectionSupported = false;

    protected boolean afdSubstiteSDHDSupported;

    MTComboBox[] cmbGPI;

    private JCheckBox chkFactoryParameters;
    private JCheckBox chkFactoryAlarms;
    private JButton btnFactory;
    private JLabel lblCurrentPreset;
    private JButton btnProfiles;
    private MTButtonChoice btnUserLoad;
    private MTButtonChoice btnUserSave;

    protected AudioDynamicProcPanel dynaProc;
    protected MultiMenuCollapsablePanel2.AccessButton abAudioDyna;
    private static final String[] DYNA_PROC_Title;
    protected int[] afdReplacements;
    protected AFD_ReplacementPanel afdRepPanel;
    JButton btnAFDPreset;
    private JButton btnEdit;
    private JButton lipsync_btnFull;
    private JButton lipsync_btnFactory;

    public void setupOptionPanel() {
        // Builds the Options tabs in the order Dynamic Processing, ALC, then Loudness Measurement,
        // which appears only when loudness or the loudness logger is supported.
        AccessButton ab = insertButton(17, "Options", null);

        JPanel pnlOptions = ab.panels[0];
        pnlOptions.setLayout(new MTGridLayout(1, 1));

        paneOptions = new JTabbedPane();
        paneOptions.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        pnlOptions.add(paneOptions, new MTGridLayoutConstraint(0, 0, 1, 1));
        paneOptions.setFont(MTBeanConstants.fnt10);

        JPanel option;
        JPanel optionLoudness;

        option = createTab(paneOptions, "Dynamic Processing", 13, 1);

        // access to dynamic processing license key
        oppIAP = new OptionPanel(
                10, 4,
                "Dynamic Processing activation",
                getTXT_OPTION_DYNAPROC(),
                "Warning: If you disable the Dynamic Processing option, you will need to enter the license key again to reactivate it.",
                "Dynamic Processing Option is Activated",
                "Dynamic Processing Option is not Activated");
        oppIAP.setOptionPanelListener(this);
        option.add(oppIAP, new MTGridLayoutConstraint(0, 0, 8, 1));

        optionAlc = MTGenericPanel.createTab(paneOptions, "ALC", 13, 1);

        // The ALC panel is given empty strings for all of its texts.
        oppAlc = new OptionPanel(
                10,4,
                "ALC activation",
                "",
                "",
                "",
                "");
        oppAlc.setOptionPanelListener(this);
        optionAlc.add(oppAlc, new MTGridLayoutConstraint(0, 0, 8, 1));

        // If LOUDNESS or LOUDNESS LOGGER
        optionLoudness = new JPanel();
        optionLoudness.setLayout(new MTGridLayout(13, 1));
        // The loudness panel and its OptionPanel are always built, even when the tab is not added.
        // This keeps mOppLoudnessProcamp non-null for the identity checks in sendOptionKeyMessage.
        if (mLoudnessSupported || loudnessLoggerSupported)
            paneOptions.addTab("Loudness Measurement", optionLoudness);
        mOppLoudnessProcamp = new OptionPanel(
                10, 4, "Loudness Measurement activation",
                getTXT_OPTION_LOUDNESS(),
                "Warning: If you disable the Loudness option, you will need to enter the license key again to reactivate it.",
                "Loudness Measurement Option is Activated",
                "Loudness Measurement Option is not Activated");
        mOppLoudnessProcamp.setOptionPanelListener(this);
        optionLoudness.add(mOppLoudnessProcamp, new MTGridLayoutConstraint(0, 0, 8, 1));
    }

    /**
     * Returns null here. A subclass can override it to supply the Dynamic Processing option text.
     */
    protected String getTXT_OPTION_DYNAPROC() {
        return null;
    }

    /**
     * Returns null here. A subclass can override it to supply the Loudness option text.
     */
    protected String getTXT_OPTION_LOUDNESS() {
        return null;
    }

    /**
     * Dispatch is by identity of the OptionPanel, and each one writes its key to its own
     * parameter. Failures are logged and not passed to the caller. An unknown source is ignored.
     */
    public void sendOptionKeyMessage(OptionPanel source, String key) {
        if (source == oppIAP) {
            try {
                setParameter("dIAPKeys", "SET", key);
            } catch (Exception ex) {
                log.error("sendOptionKeyMessage", ex);
            }
        } else if (source == oppAlc) {
            try {
                setParameter("dALCOptKeys", "SET", key);
            } catch (Exception ex) {
                log.error("sendOptionKeyMessage", ex);
            }
        } else if (source == mOppLoudnessProcamp) {
            try {
                setParameter("dLoudOptKeys", "SET", key);
            } catch (Exception ex) {
                log.error("sendOptionKeyMessage LOUDNESS_OPTION_KEY", ex);
            }
        }
    }

    /**
     * Cancelling an option entry sends nothing to the card.
     */
    public void cancelOption(OptionPanel source) {
    }

    protected void setupPresetsPanel() throws Exception {
        try {
            String[] tabs = null;
            // The number of tab names decides how many panels insertButton provides. panels[1]
            // exists only when the second tab is listed, and it is read under the same flag.
            if (automaticPresetRecallSupported)
                tabs = new String[] {
                      "Factory/Presets",
                      "Automatic Preset Recall",
                  };
            else
                tabs = new String[] {
                   "Factory/Presets"
               };

            abFactoryPresets = insertButton(16, "Factory/Presets", tabs);
            pnlFactory = abFactoryPresets.panels[0];
            pnlFactory.setLayout(new MTGridLayout(45, 10));
            setupFactoryPanel(pnlFactory);
            if (automaticPresetRecallSupported) {
                pnlAutoPreset = abFactoryPresets.panels[1];
                pnlAutoPreset.setLayout(new MTGridLayout(1, 1));
                setupAutoPresetRecallPanel(pnlAutoPreset);
            }
        }catch (Exception e) {
            log.error("setupPresetsPanel - ",e);
        }
    }

    private void setupAutoPresetRecallPanel(JPanel parent) {
        try {
            // Errors while building the panel are logged and not rethrown. The Factory/Presets
            // setup continues either way.
            pnlAutomaticPreset = new AutomaticPresetRecallPanel(this, 2);
            // The audio input selection flag is passed to the panel before init() is called.
            pnlAutomaticPreset.setAudioInputSelectionSupported(audioInputSelectionSupported);
            pnlAutomaticPreset.init();
            parent.add(pnlAutomaticPreset, new MTGridLayoutConstraint(0, 0, 1, 1));
        } catch (Exception e) {
            log.error("setupAutoPresetPanel", e);
        }
    }

    private void setupFactoryPanel(JPanel parent) throws Exception {
        JPanel frameFactory = createGroupPane(parent, "Factory", 3, 10, 1, 0, 9, 4);
        JPanel framePresets = createGroupPane(parent, "User Presets", 6, 10, 10, 0, 9, 6);

        chkFactoryParameters = new JCheckBox("Card Parameters");
        chkFactoryParameters.setFont(MTBeanConstants.fnt10);
        frameFactory.add(chkFactoryParameters, new MTGridLayoutConstraint(0, 0, 1, 10));
        chkFactoryParameters.addItemListener(this);
        chkFactoryAlarms = new JCheckBox("Card Alarms");
        chkFactoryAlarms.setFont(MTBeanConstants.fnt10);
        frameFactory.add(chkFactoryAlarms, new MTGridLayoutConstraint(1, 0, 1, 10));
        chkFactoryAlarms.addItemListener(this);
        btnFactory = new JButton("Load Factory...");
        btnFactory.setFont(MTBeanConstants.fnt10);
        frameFactory.add(btnFactory,new MTGridLayoutConstraint(2, 1, 1, 8));
        btnFactory.addActionListener(this);
        MTComboBox cmbUserConfig = (MTComboBox) insertItem(framePresets, "dUserMode", "dUserMode_INFO", 1, 0, 2, 10, 7);
        cmbUserConfig.setUseInset(false);
        cmbUserConfig.setFramed(false);
        cmbUserConfig.setCellsForComponents(0, 1);
        btnUserLoad = (MTButtonChoice) insertItem(framePresets, "dLoadConfig", "dLoadConfig_INFO", 4, 0, 2, 5, 18);
        btnUserLoad.setOpaque(false);
        // confirmatonListener is read at this point. It must already be created when this method
        // runs, or the load and save buttons get a null listener.
        btnUserLoad.setBeanConfirmationListener(confirmatonListener);
        btnUserSave  = (MTButtonChoice) insertItem(framePresets, "dSaveConfig", "dSaveConfig_INFO", 4, 5, 2, 5, 18);
        btnUserSave.setOpaque(false);
        btnUserSave.setBeanConfirmationListener(confirmatonListener);
        btnProfiles = new JButton("Profiles...");
        btnProfiles.setFont(MTBeanConstants.fnt10);
        btnProfiles.addActionListener(this);
        parent.add(btnProfiles, new MTGridLayoutConstraint(37,3,2,4));
        btnPresetEdit = new JButton("Edit Presets Label...");
        btnPresetEdit.setFont(MTBeanConstants.fnt10);
        btnPresetEdit.addActionListener(this);
        parent.add(btnPresetEdit, new MTGridLayoutConstraint(39,3,2,4));

        // Current presets enabled
        JPanel x = new JPanel();
        x.setBackground(Color.GRAY);
        // Because the panel is not opaque, the gray background set above is never painted.
        x.setOpaque(false);
        x.setLayout(new MTGridLayout(2,1));
        // The current-preset display is placed on tabsPanel, at row 21, rather than inside the
        // Factory/Presets panel.
        tabsPanel.add(x, new MTGridLayoutConstraint(21,0,2,1));
        JLabel lbl = new JLabel("Current Preset");
        lbl.setHorizontalAlignment(SwingConstants.CENTER);
        lbl.setFont(MTBeanConstants.fnt12);
        x.add(lbl, new MTGridLayoutConstraint(0,0,1,1));

        lblCurrentPreset = new JLabel();
        lblCurrentPreset.setFont(MTBeanConstants.fnt12);
        lblCurrentPreset.setHorizontalAlignment(SwingConstants.CENTER);
        lblCurrentPreset.setBorder(BorderFactory.createLoweredBevelBorder());
        x.add(lblCurrentPreset, new MTGridLayoutConstraint(1,0,1,1));
    }

    private void loadFactory() {
        // Bit mask for dLoadFactory: bit 0 is card parameters and bit 1 is card alarms. For
        // example, both boxes checked gives 1 | 2 = 3, and only alarms gives 2.
        int factoryType = 0;
        if (chkFactoryAlarms.isSelected())
            factoryType |= 1<<1;
        if (chkFactoryParameters.isSelected())
            factoryType |= 1<<0;

        // Nothing is sent when neither box is checked. btnFactory is never disabled at start, so
        // it can be clicked before any checkbox has changed, and this guard covers that case.
        if (factoryType != 0) {
            if (JOptionPane.showConfirmDialog(this, LEX.LOAD_FACTORY_WARNING_MSG_SEL, "Load Factory Settings Confirmation", JOptionPane.OK_CANCEL_OPTION)
                    == JOptionPane.OK_OPTION) {
                try {
                    setParameter("dLoadFactory", "SET", new Integer(factoryType));
                } catch (Exception ex) {
                    log.error("loadFactory",ex);
                }
            }
        }
    }
    private void processFactorySelection() {
        // Load Factory is enabled only while at least one of the two checkboxes is checked.
        btnFactory.setEnabled(chkFactoryParameters.isSelected() || chkFactoryAlarms.isSelected());
    }
    public void itemStateChanged(ItemEvent itemEvent) {
        if (itemEvent.getSource() == chkFactoryParameters)
            processFactorySelection();
        else if (itemEvent.getSource() == chkFactoryAlarms)
            processFactorySelection();
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == btnProfiles) {
           showProfile();
        } else if (e.getSource() == btnPresetEdit) {
            showPresetEditor();
        } else if (e.getSource() == btnFactory)
            loadFactory();
        else if (e.getSource() == btnAFDPreset)
            showAFDDialog();
        else if (e.getSource() == btnEdit) {
            // A new substitution panel is built on every click and loaded with the current
            // afdReplacements before it is shown.
            afdRepPanel =  new AFD_ReplacementPanel();
            afdRepPanel.setSubstituteSDHDSupported(afdSubstiteSDHDSupported);
            afdRepPanel.initialize();
            afdRepPanel.setListener(this);
            afdRepPanel.setReplacement(afdReplacements);
            afdRepPanel.showDialog(this, "AFD Substitution Table", 420, 320);
        } else if (e.getSource() == lipsync_btnFull) {
            setFullScreenLipsyncZone();
        } else if (e.getSource() == lipsync_btnFactory) {
            setFactoryScreenLipsyncZone();
        } else {
            // The remaining sources are matched by identity against btnAutoDelay. idx stays -1
            // when there is no match, and then nothing happens. If the same button appears twice,
            // the last index wins.
            int idx = -1;
            if (btnAutoDelay != null) {
                for (int i = 0; i < btnAutoDelay.length; i++)
                    if (e.getSource() == btnAutoDelay[i])
                        idx = i;
                if (idx != -1) {
                    setAutoAdjust(idx);
                }
            }
        }
    }

    /**
     * Reads an integer parameter value.
     *
     * @param key parameter id
     * @return the value, or -1 if it is missing or cannot be read
     */
    private int getValue(String key) {
         try {
            MTParameter param = (MTParameter) proxy.getParameter(key);
            if (param == null)
                return -1;
            // A value that is not an Integer throws ClassCastException, which is caught below and
            // also gives -1.
            return ((Integer) param.getValue()).intValue();
        } catch (Exception eX) {
            return -1;
        }

    }

    class BeanConfirmationListenerImpl implements BeanConfirmationListener {
        /**
         * A null return means no confirmation is asked for. A two-element array holds the dialog
         * title and then the message. valueToSend is always cast to Integer, so every bean using
         * this listener must send Integer values.
         */
        public String[] getConfirmationMessage(ProxyProcessor source, Object valueToSend) {
            int value;

            value = ((Integer) valueToSend).intValue();

            if (source == cardSystemComboBox) {
                // The warning appears only when the new value is lower than the current
                // configuration. If the parameter is missing, getValue gives -1, so no warning is
                // shown for non-negative values.
                if (getValue("dCardSystemConfig") > value)
                    return new String[] {"Card System Configuration Warning", LEX.CARD_SYSTEM_WARNING_MSG};
            } else if (source == btnUserLoad) {
                int x = getValue("dUserMode");
                // The current dUserMode value indexes the message array, so it must be a valid
                // index into LEX.LOAD_USERS_WARNING_MSG.
                return new String[] {"Load User Settings Confirmation", LEX.LOAD_USERS_WARNING_MSG[x]};
            } else if (source == btnUserSave) {
                // When the metadata preset check fails, the warning panel is opened and the method
                // falls through to return null. The save is then started from doSaveConfig instead
                // of through this confirmation.
                if (checkMetadataPresets()) {
                    int x = getValue("dUserMode");
                    return new String[] {"Save User Settings Confirmation", LEX.SAVE_USERS_WARNING_MSG[x]};
                } else {
                    // dolby presets are restricted: a warning is presented instead
                    showMetadataWarning();
                }
            } else if (source == chkMinDelay && value == 1) {
                String msg;
                // The wording depends on videoFormat. Values 0 and 1, values 2 to 5, and all other
                // values each quote a different video delay. The rest of the text is the same.
                if (videoFormat == 0 || videoFormat == 1) {
                    msg = "<HTML>Warning!<br> You are about to enable the \"Minimum Processing Delay\" mode.<BR>" +
                    "This will reduce the processing delay of the video to about 20 \u00b5s  and the processing delay <BR>" +
                    "of the audio to a range of 2 to 6 msec depending on the enabled options.<BR>" +
                    "In this mode, the following features will be disabled:<UL>" +
                        "<LI>AFD Auto mode</LI>" +
                        "<LI>Frame buffer</LI>" +
                        "<LI>A/V deglitcher</LI>" +
                        "<LI>Freeze functions</LI>" +
                        "<LI>Dolby-E alignment</LI>" +
                    "</UL>Click OK to enable the Minimum Processing Delay mode or Cancel to abort the current operation.</HTML>";
                } else if (videoFormat == 5 ||
                        videoFormat == 4 ||
                        videoFormat == 3 ||
                        videoFormat == 2) {
                    msg = "<HTML>Warning!<br> You are about to enable the \"Minimum Processing Delay\" mode.<BR>" +
                    "This will reduce the processing delay of the video to about 7.5 \u00b5s  and the processing delay <BR>" +
                    "of the audio to a range of 2 to 6 msec depending on the enabled options.<BR>" +
                    "In this mode, the following features will be disabled:<UL>" +
                        "<LI>AFD Auto mode</LI>" +
                        "<LI>Frame buffer</LI>" +
                        "<LI>A/V deglitcher</LI>" +
                        "<LI>Freeze functions</LI>" +
                        "<LI>Dolby-E alignment</LI>" +
                    "</UL>Click OK to enable the Minimum Processing Delay mode or Cancel to abort the current operation.</HTML>";
                }
                else {
                    msg = "<HTML>Warning!<br> You are about to enable the \"Minimum Processing Delay\" mode.<BR>" +
                    "This will reduce the processing delay of the video to about 4 \u00b5s (4 lines and 4\u00b5s for level B) and the processing delay <BR>" +
                    "of the audio to a range of 2 to 6 msec depending on the enabled options.<BR>" +
                    "In this mode, the following features will be disabled:<UL>" +
                        "<LI>AFD Auto mode</LI>" +
                        "<LI>Frame buffer</LI>" +
                        "<LI>A/V deglitcher</LI>" +
                        "<LI>Freeze functions</LI>" +
                        "<LI>Dolby-E alignment</LI>" +
                    "</UL>Click OK to enable the Minimum Processing Delay mode or Cancel to abort the current operation.</HTML>";
                }
                return new String[] {"Minimum Delay Warning Message", msg};
            }

            else if (Arrays.asList(cmbGPI).contains(source) && pnlAutomaticPreset != null) {
                // Only values 1 to 5 count as user presets. 0 and values of 6 or more never
                // trigger the Automatic Preset Recall warning.
                boolean isUserPreset = value > 0 && value < 6;
                if (isUserPreset && pnlAutomaticPreset.isAnyAutoPresetRecallEnabled()) {
                    return new String[] {
                            "Warning",
                            "<html><font size=3>You are about to enable User Presets recall using the GPIs." +
                            "<br>This mode is incompatible with Automatic Preset Recall using the audio channel presence and type." +
                            "<br><br>If you accept this change, the Automatic Preset Recall will be disabled and you" +
                            "<br> will have to re-enable them later if needed.<br><br>Click <B>OK</B> to enable GPIs and disble" +
                            " Automatic Preset Recall.<br>Click <B>Cancel</B> to abort the current operation.</font></html>"
                   };
                }
            }
            return null;
        }
    }

    protected void showMetadataWarning() {
        // A new panel is created each time. Its reference is cleared in userPresetDialogClosed.
        metadataPresetWarningPanel = new DolbyMetadataPresetConfirmationPanel(this,
                false,
                new MetadataPanel[] {mdPanel_1},
                this);
        metadataPresetWarningPanel.setSize(new Dimension(600, 300));
        metadataPresetWarningPanel.setVisible(true);
    }

    public void userPresetDialogClosed(DolbyMetadataPresetConfirmationPanel source) {
        metadataPresetWarningPanel = null;
    }

    public void doSaveConfig(DolbyMetadataPresetConfirmationPanel source) {
        try {
            // This sends the save directly, without the confirmation listener. It is called from
            // the metadata warning panel.
            setParameter("dSaveConfig", "SET", new Integer(1));
        } catch (Exception ex) {
            log.error("loadUser - " + XVPCommonConstants.x, ex);
        }
    }

    protected boolean checkMetadataPresets() {
        // Saving is refused only when the metadata panel exists and its current preset is 0.
        // Without the panel, saving is always allowed.
        if (mdPanel_1 != null) {
            int preset = mdPanel_1.getCurrentPreset();
            if ( preset == 0)
                return false;
        }
        return true;
    }

    private void setupAudioDyna() throws Exception {
        // DYNA_PROC_Title must hold at least four entries, one per tab.
        abAudioDyna = insertButton(6, "Dynamic Proc.", new String[] {
                DYNA_PROC_Title[0], DYNA_PROC_Title[1], DYNA_PROC_Title[2], DYNA_PROC_Title[3]});
        dynaProc = new AudioDynamicProcPanel(this);
    }

    private void showPresetEditor() {
        // A new dialog is built on each call. Labels are passed only when presetLabels is set, and
        // the reference is cleared again in panelClosed.
        presetDialog = new PresetNameDialog(this, true, 5, 16);
        presetDialog.setPresetNameDialogParent(this);
        if (presetLabels != null)
            presetDialog.setData(presetLabels);
        presetDialog.setVisible(true);
    }

    public void setPresetName(int preset, String name) {
        try {
            // The value sent is a two-element array: the preset number as an Integer, followed by
            // the name.
            getProxy().setParameter(
                    "dPresetsName",
                    "SET",
                    new Object[] {
                            new Integer(preset),
                            name
                    });
        } catch (Exception ex) {
            log.error("setPresetName",ex);
        }
    }

    public void panelClosed(PresetNameDialog panel) {
        presetDialog = null;
    }


}
