package com.briberia.densite.card.MuxDemux3XX1.ui;
import com.briberia.densite.core.services.ui.GenericParamGuiOwner;
import com.briberia.densite.coreconstants.AudioProcConstants;
import com.briberia.densite.coreconstants.ParameterConstantsHelper;
import com.briberia.densite.tools.preset.ui.PresetNameDialog;
import com.briberia.densite.tools.streaming.ui.SingleThumbnailPanel;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel2;
import com.briberia.icontrol.panel.tools.OptionPanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
import com.briberia.icontrol.panel.tools.afd.AFD_ReplacementPanel;
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.module.agc.ui.AGCPanel;
import com.briberia.module.dolbymetadata.ui.DolbyMetadataPresetConfirmationPanel;
import com.briberia.module.dolbymetadata.ui.MetadataPanel;
import com.briberia.module.ralm.ui.RALMPanel;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.HashMap;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

/**
 * Control panel for this card. Device parameter updates arrive through the adapter, and each
 * registered key is sent to the process_ method named for it in setupProxyProcessors.
 */
public class GenericPanel3981 extends MultiMenuCollapsablePanel2 implements GenericParamGuiOwner, BeanValueChangeListener
        , OptionPanelListener, ActionListener, ItemListener, PresetNameDialog.PresetNameDialogParent, AFD_ReplacementPanel.Listener, AFDSelectionPanelSMPTE.Listener
        , DolbyMetadataPresetConfirmationPanel.DolbyMetadataPresetConfirmationPanelOwner {

    private static final Logger log = Logger.getLogger(GenericPanel3981.class);
    /**
     * While true, processALCStatus and the timing recompute in process_REF_PRESENCE return early.
     * The stored values are still updated.
     */
    private boolean allDataInProgress;
    private JTextField lblFiberModuleType;
    private JTextField txtFiberWarning;
    private HashMap methodMap;
    private JLabel lblTimingValue;
    private JLabel lblTimingNote;
    private boolean refPresence;

    private MultiMenuCollapsablePanel2.AccessButton mAccessButtonMetaData;
    private  com.briberia.module.dolbymetadata.ui.MetadataPanel mdPanel_1;
    private AMX_MetadataCommonPanel mdPanelCommon;
    protected int rearType;
    private com.briberia.module.agc.ui.AGCPanel agcPanel;
    private MultiMenuCollapsablePanel2.AccessButton agcTab;
    private OptionPanel oppAlc;
    private int alcOptStatus;
    private OptionPanel oppIAP; // for IAP
    private int iapStatus;
    private PresetNameDialog presetDialog;
    private String[] presetLabels;
    private String[] presetLabels_Meta;
    private int currentPreset;
    protected int videoFormat;
    protected byte[] dolbyDelayBytes;
    private SingleThumbnailPanel thPanel; // for thumbnails
    private RALMPanel ralmPanel; // for audio streaming commands

    protected String[] TXT_OPT_ALC_NAMES;
    private static final String[] TXT_OPT_ALC_CHANNELS;

    protected String cardName;
    private MTStatusInfo audStatusValue;
    private MTStatusInfo in1StausValue;

    private com.briberia.icontrol.panel.tools.OptionPanel mOppLoudnessProcamp; // for loudness
    /**
     * Starts at -1, so the loudness controls stay disabled until a status of exactly 1 arrives.
     */
    private int mLoudnessOption = -1;
    protected boolean mLoudnessSupported;
    protected boolean mLipsyncSupported;
    private Status_Choice_Adapter adapter;
    protected int serviceVersion;
    protected MultiMenuCollapsablePanel2.AccessButton loudnessButton;
    private JLabel lblCurrentPreset;
    protected MultiMenuCollapsablePanel2.AccessButton abAudioDyna;

    // AFD transcoding
    protected int afdStatusValue; // incoming afd
    protected int afdOut; // output afd
    protected int[] afdReplacements;
    protected AFD_ReplacementPanel afdRepPanel;
    protected int afdReplaceEnable; // replace disable or enabled
    private static final int[] AFD_TO_SUPPORTED_VALUES;
    protected AFDSelectionPanelSMPTE afdSelPanel;
    protected int afdValue;
    private int afdMode;

    // For lip sync
    private int[] lipsync_zones;


    class Status_Choice_Adapter implements ProxyProcessorListener {

        /**
         * Most handlers cast val to Integer, int[], String[] or byte[] without checking. A value
         * of another type throws ClassCastException.
         */
        public void newVal(String key, Object val) {
            if (key != null) {

                // A key with a registered process_ method is handled there. Only keys without one
                // reach the dOutChannel case below.
                if (invokeMethod(key, val)) {
                    return;
                } else if (key.equals(IC_StringKeys.MODULES[0] + "dOutChannel") && (module1 == 3 || module1 == 2)) {
                    Integer tmp = (Integer) val;
                    // Read before disableAudioProc runs, so the tab re-enabled is the one recorded
                    // before this call. A value of -1 means no tab was recorded.
                    final int xx = audioProcDisableSet1;
                    disableAudioProc(0, tmp.intValue());
                    if (xx != -1) {
                        dynaProc.setAudioProcTabEnabled(xx, true);
                    }
                    // The newly selected output channel's tab is disabled after the old one is
                    // re-enabled. If both are the same, the tab ends up disabled.
                    dynaProc.setAudioProcTabEnabled(tmp, false);
                }
            }
        }

        public void newInfo(String key, Object val) {
        }
    }

    private void setupProxyProcessors() throws Exception {
        adapter = new Status_Choice_Adapter();
        // Every handler must take exactly one Object parameter and be named as given below.
        Class[] params = new Class[1];
        params[0] = Class.forName("java.lang.Object");

        methodMap = new HashMap();
        try {

            addProxyProcessor("dOpticFiberModule", adapter, params, "process_OPTIC_FIBER_MODULE");
            addProxyProcessor("dFiberSelWarning", adapter, params, "process_FIBER_SELECTION_WARNING");
            addProxyProcessor("dRearType", adapter, params, "process_REAR_TYPE");
            addProxyProcessor("dTimingValue", adapter, params, "process_TIMING_VALUE");
            addProxyProcessor("avRefPres", adapter, params, "process_REF_PRESENCE");
            addProxyProcessor("dSDIDWarning", adapter, params, "process_SDID_WARNING");

            // 32 channels, each bound to its own process_AUD_CHANNEL_TYPE_i wrapper. The bound
            // must match both the wrapper count and AUD_CHANNEL_TYPE's length.
            for (int i = 0; i < 32; i++) {
                addProxyProcessor(AudioProcConstants.AUD_CHANNEL_TYPE[i], adapter, params, "process_AUD_CHANNEL_TYPE_" + i);
            }

            addProxyProcessor("dALCOptStatus", adapter, params, "process_ALC_OPTION_STATUS");
            addProxyProcessor("serialNumber", adapter, params, "process_SERIAL_NUMBER");
            addProxyProcessor("dIAPStatus", adapter, params, "process_IAP_STATUS");

            addProxyProcessor("dPresetsNames", adapter, params, "process_PRESETS_NAMES");
            addProxyProcessor("dPresetsNamesMeta", adapter, params, "process_PRESETS_NAMES_META");
            addProxyProcessor("dCurrentPreset", adapter, params, "process_CURRENT_PRESET");
            addProxyProcessor("vFormatIn", adapter, params, "process_VID_FORMAT_INPUT");
            addProxyProcessor("dDolbyDelay", adapter, params, "process_DOLBY_DELAY");

            // For thumbnails
            addProxyProcessor("rtspURL_Thumb", adapter, params, "process_RTSP_STRING_THUMBNAIL");
            // For audio streaming commands
            addProxyProcessor("rtspURL_Audio", adapter, params, "process_RTSP_STRING_AUDIO");

            addProxyProcessor("dAFDValue", adapter, params, "process_AFD_VALUE");
            addProxyProcessor("dAFDMode", adapter, params, "process_AFD_MODE");
            addProxyProcessor("dAFDKeepLast", adapter, params, "process_AFD_KEEP_LAST");
            addProxyProcessor("dAFDStatusValue", adapter, params, "process_AFD_STATUS_VALUE");
            addProxyProcessor("dOutputAFDInserted", adapter, params, "process_OUTPUT_INSERTED_AFD");
            addProxyProcessor("dAFDReplaceEnable", adapter, params, "process_AFD_REPLACE_ENABLE");
            addProxyProcessor("dAFDReplace", adapter, params, "process_AFD_REPLACE");

            addProxyProcessor("aAudioStatus_INFO", adapter, params, "process_AUDIO_STATUS");
            addProxyProcessor("dLoudOptStatus", adapter, params, "process_LOUDNESS_OPTION_STATUS");
            addProxyProcessor("dWarningLineInsert", adapter, params, "process_WARNING_LINE_INSERT");
            addProxyProcessor("dIn1St_INFO", adapter, params, "process_IN1_STATUS_I");
            addProxyProcessor("dServiceVersion", adapter, params, "process_SERVICE_VERSION");

            addProxyProcessor("ZoneLipsync1", adapter, params, "process_ZONE_LIPSYNC1");
            addProxyProcessor("dFrameSyncStatus", adapter, params, "process_FRAME_SYNC_STATUS");
        } catch (Exception ex) {
            log.error("setupProxyProcessors", ex);
        }
    }

    public void process_SERVICE_VERSION(Object val) {
        serviceVersion = ((Integer) val).intValue();
    }

    public void process_ZONE_LIPSYNC1(Object val) {
        lipsync_zones = (int[]) val;
        updateZone_ls();
        refreshDisplayZone_ls();
    }

    public void process_WARNING_LINE_INSERT(Object val) {
    }

    protected void setMetadataWarningMessage(String txt, Color c) {
        if (mdPanelCommon != null) {
            mdPanelCommon.setWarningMessage(txt, c);
        }
    }

    public void process_LOUDNESS_OPTION_STATUS(Object val) {
        mLoudnessOption = ((Integer) val).intValue();
        updateLoudnessControl();
        // mOppLoudnessProcamp must exist before the first loudness status arrives.
        mOppLoudnessProcamp.setOptionEnabled(mLoudnessOption == 1);
    }

    private void updateLoudnessControl() {
        boolean en = (mLoudnessOption == 1);
        if (mLoudnessSupported) {
            // Pane index 2 follows the loudness option only when mLoudnessSupported is set.
            mAccessButtonMetaData.pane.setEnabledAt(2, en);
        }
        if (loudnessButton != null) {
            loudnessButton.setEnabled(en);
            // If the button being disabled holds focus, selection moves to tab 0 so a disabled tab
            // does not stay current.
            if (!en && loudnessButton.isFocusOwner()) {
                selectTabIndex(0);
            }
        }
    }

    public void process_AUDIO_STATUS(Object val) {
        audStatusValue = (MTStatusInfo) val;
        updateInAudDB();
    }

    public void process_IN1_STATUS_I(Object val) {
        in1StausValue = (MTStatusInfo) val;
        updateIn1DB();
    }

    public void process_AFD_REPLACE(Object val) {
        afdReplacements = (int[]) val;
        if (afdRepPanel != null) {
            afdRepPanel.setReplacement(afdReplacements);
        }
        // Output-side AFD changes (replacements, enable, inserted value) redraw image 2. The
        // incoming AFD redraws image 1.
        processImage2();
    }

    public void process_AFD_REPLACE_ENABLE(Object val) {
        afdReplaceEnable = ((Integer) val).intValue();
        processImage2();
    }

    public void process_OUTPUT_INSERTED_AFD(Object val) {
        afdOut = ((Integer) val).intValue();
        processImage2();
    }

    public void process_AFD_STATUS_VALUE(Object val) {
        afdStatusValue = ((Integer) val).intValue();
        processImage1();
    }

    public void process_AFD_KEEP_LAST(Object val) {
        // The keep-last value itself is not stored. It only triggers a recompute of the dependent
        // controls.
        processAFDDependents();
    }

    public void process_AFD_MODE(Object val) {
        afdMode = ((Integer) val).intValue();
        processAFDDependents();
    }

    public void process_AFD_VALUE(Object val) {
        afdValue = ((Integer) val).intValue();
        // afdValue must be a valid index into AFD_TO_SUPPORTED_VALUES. The lookup runs even when
        // afdSelPanel is not built yet.
        int afdSelPanelIndex = AFD_TO_SUPPORTED_VALUES[afdValue];
        if (afdSelPanel != null) {
            afdSelPanel.setRealSelectedIndex(afdSelPanelIndex);
        }
        processAFDDependents();
    }

    public void process_RTSP_STRING_AUDIO(Object val) {
        // The audio panel receives the raw value, while the thumbnail panel gets its string form.
        // Both panels must exist before these keys arrive.
        ralmPanel.setURL(val);
    }


    public void process_RTSP_STRING_THUMBNAIL(Object val) {
        thPanel.setURL(val.toString());
    }

    public void process_DOLBY_DELAY(Object val) {
        dolbyDelayBytes = (byte[]) val;
        processDolbyDelayValues();
    }

    public void process_VID_FORMAT_INPUT(Object val) {
        videoFormat = ((Integer) val).intValue();
        thPanel.setVideoFormat(videoFormat, -1);
        processDolbyDelayValues();

        // update label note according to the video format
        if (ParameterConstantsHelper.isForced24Hz(videoFormat)) {
            // 1000 / 24 is about 41.7 ms per frame.
            lblTimingNote.setText("<HTML><font size=2>Note: 1 Frame = 41.7ms</font></HTML>");
        } else if (ParameterConstantsHelper.isForced60Hz(videoFormat)) {
            // 33 ms matches 1000 / 30.
            lblTimingNote.setText("<HTML><font size=2>Note: 1 Frame = 33ms</font></HTML>");
        } else {
            // Every other format falls back to 40 ms, which is 1000 / 25.
            lblTimingNote.setText("<HTML><font size=2>Note: 1 Frame = 40ms</font></HTML>");
        }

        // Zone info is refreshed here only when lipsync is supported.
        if (mLipsyncSupported) {
            updateZone_Info_ls();
        }
    }

    public void process_CURRENT_PRESET(Object val) {
        currentPreset = ((Integer) val).intValue();
        updatePresetName();
    }

    public void process_PRESETS_NAMES_META(Object val) {
        presetLabels_Meta = (String[]) val;
        // mdPanel_1 must exist here, because this call comes before processMetadataProfile's null
        // check.
        mdPanel_1.setPresetLabels(presetLabels_Meta);
        processMetadataProfile();
    }

    private void processMetadataProfile() {
        if (mdPanel_1 != null && presetLabels_Meta != null) {
            // Six entries: "Generator" first, then the first five metadata preset names.
            // presetLabels_Meta needs at least 5 entries.
            String[] names = new String[1 + 5];
            names[0] = "Generator";
            System.arraycopy(presetLabels_Meta, 0, names, 1, 5);
            mdPanel_1.setProfileParameters(getShortName(), PROFILES, names);
        }
    }

    public void process_PRESETS_NAMES(Object val) {
        String[] pl = (String[]) val;
        presetLabels = new String[5];
        // Only the first 5 names are kept, so pl must hold at least 5.
        System.arraycopy(pl, 0, presetLabels, 0, 5);
        if (presetDialog != null) {
            presetDialog.setData(presetLabels);
        }
        updatePresetName();
    }

    private void updatePresetName() {
        // Nothing is shown until preset names arrive. Both handlers call this, so whichever of
        // name and index arrives last updates the label.
        if (presetLabels != null) {
            if (currentPreset == 0) {
                lblCurrentPreset.setText("Custom");
            } else if (currentPreset == 1) {
                lblCurrentPreset.setText("Factory");
            } else {
                // Index 0 is Custom and 1 is Factory; 2 to 6 map to the five user names. For
                // example, currentPreset 4 shows presetLabels[2].
                lblCurrentPreset.setText(presetLabels[currentPreset - 2]);
            }
        }
    }

    public void process_IAP_STATUS(Object val) {
        iapStatus = ((Integer) val).intValue();
        oppIAP.setOptionEnabled(iapStatus == 1);
        abAudioDyna.setEnabled(iapStatus == 1);
    }

    public void process_SERIAL_NUMBER(Object val) {
        // The serial is stored first, then read back so both option panels receive the stored
        // value.
        setSerialNumber((String) val);
        oppIAP.setSerialNumber(getSerialNumber());
        mOppLoudnessProcamp.setSerialNumber(getSerialNumber());
    }

    public void process_ALC_OPTION_STATUS(Object val) {
        alcOptStatus = ((Integer) val).intValue();
        processALCStatus();
    }

    private void processALCStatus() {
        if (allDataInProgress) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        sb.append(cardName + "-OPT-ALC-X (ALC Option).\n" + cardName + "-OPT-ALC-X");
        sb.append(" is a software option that enables the on-board Automatic Loudness Control on " + cardName + ".\n");
        sb.append("For additional details, please consult our Web site at http://www.vendor.example.\n\nTo activate the option on this card, please contact Vendor Customer Service at +1-555-010-0100, and specify card serial number: ");
        sb.append(getSerialNumber());

        // alcOptStatus indexes both TXT_OPT_ALC_NAMES and TXT_OPT_ALC_CHANNELS and must fit both
        // arrays.
        String active = "ALC " + TXT_OPT_ALC_NAMES[alcOptStatus] + " Option is Activated";
        String notActive = "ALC Option is not Activated";
        // Text order is description, blank, activated text, not-activated text.
        oppAlc.setTexts(new String[]{sb.toString(), "", active, notActive});
        // Status 6 is the only value that marks the option as off and disables the AGC tab.
        oppAlc.setOptionEnabled(alcOptStatus != 6);

        // Statuses 0 to 3 relabel the enable button "Upgrade ALC" and re-enable the key field.
        // Statuses 4 and 5 leave both as they are.
        if (alcOptStatus < 4) {
            JButton btnEn = oppAlc.getEnableButton();
            btnEn.setText("Upgrade ALC");
            btnEn.setEnabled(true);
            oppAlc.getTextFieldKey().setEnabled(true);
        }

        // agc tab and labels
        agcTab.setEnabled(alcOptStatus != 6);
        if (agcPanel != null) {
            agcPanel.setOptionText(TXT_OPT_ALC_CHANNELS[alcOptStatus]);
        }
    }

    public void process_AUD_CHANNEL_TYPE_0(Object val) {
        process_AUD_CHANNEL_TYPE(0, val);
    }

    public void process_AUD_CHANNEL_TYPE_1(Object val) {
        process_AUD_CHANNEL_TYPE(1, val);
    }

    public void process_AUD_CHANNEL_TYPE_2(Object val) {
        process_AUD_CHANNEL_TYPE(2, val);
    }

    public void process_AUD_CHANNEL_TYPE_3(Object val) {
        process_AUD_CHANNEL_TYPE(3, val);
    }

    public void process_AUD_CHANNEL_TYPE_4(Object val) {
        process_AUD_CHANNEL_TYPE(4, val);
    }

    public void process_AUD_CHANNEL_TYPE_5(Object val) {
        process_AUD_CHANNEL_TYPE(5, val);
    }

    public void process_AUD_CHANNEL_TYPE_6(Object val) {
        process_AUD_CHANNEL_TYPE(6, val);
    }

    public void process_AUD_CHANNEL_TYPE_7(Object val) {
        process_AUD_CHANNEL_TYPE(7, val);
    }

    public void process_AUD_CHANNEL_TYPE_8(Object val) {
        process_AUD_CHANNEL_TYPE(8, val);
    }

    public void process_AUD_CHANNEL_TYPE_9(Object val) {
        process_AUD_CHANNEL_TYPE(9, val);
    }

    public void process_AUD_CHANNEL_TYPE_10(Object val) {
        process_AUD_CHANNEL_TYPE(10, val);
    }

    public void process_AUD_CHANNEL_TYPE_11(Object val) {
        process_AUD_CHANNEL_TYPE(11, val);
    }

    public void process_AUD_CHANNEL_TYPE_12(Object val) {
        process_AUD_CHANNEL_TYPE(12, val);
    }

    public void process_AUD_CHANNEL_TYPE_13(Object val) {
        process_AUD_CHANNEL_TYPE(13, val);
    }

    public void process_AUD_CHANNEL_TYPE_14(Object val) {
        process_AUD_CHANNEL_TYPE(14, val);
    }

    public void process_AUD_CHANNEL_TYPE_15(Object val) {
        process_AUD_CHANNEL_TYPE(15, val);
    }

    public void process_AUD_CHANNEL_TYPE_16(Object val) {
        process_AUD_CHANNEL_TYPE(16, val);
    }

    public void process_AUD_CHANNEL_TYPE_17(Object val) {
        process_AUD_CHANNEL_TYPE(17, val);
    }

    public void process_AUD_CHANNEL_TYPE_18(Object val) {
        process_AUD_CHANNEL_TYPE(18, val);
    }

    public void process_AUD_CHANNEL_TYPE_19(Object val) {
        process_AUD_CHANNEL_TYPE(19, val);
    }

    public void process_AUD_CHANNEL_TYPE_20(Object val) {
        process_AUD_CHANNEL_TYPE(20, val);
    }

    public void process_AUD_CHANNEL_TYPE_21(Object val) {
        process_AUD_CHANNEL_TYPE(21, val);
    }

    public void process_AUD_CHANNEL_TYPE_22(Object val) {
        process_AUD_CHANNEL_TYPE(22, val);
    }

    public void process_AUD_CHANNEL_TYPE_23(Object val) {
        process_AUD_CHANNEL_TYPE(23, val);
    }

    public void process_AUD_CHANNEL_TYPE_24(Object val) {
        process_AUD_CHANNEL_TYPE(24, val);
    }

    public void process_AUD_CHANNEL_TYPE_25(Object val) {
        process_AUD_CHANNEL_TYPE(25, val);
    }

    public void process_AUD_CHANNEL_TYPE_26(Object val) {
        process_AUD_CHANNEL_TYPE(26, val);
    }

    public void process_AUD_CHANNEL_TYPE_27(Object val) {
        process_AUD_CHANNEL_TYPE(27, val);
    }

    public void process_AUD_CHANNEL_TYPE_28(Object val) {
        process_AUD_CHANNEL_TYPE(28, val);
    }

    public void process_AUD_CHANNEL_TYPE_29(Object val) {
        process_AUD_CHANNEL_TYPE(29, val);
    }

    public void process_AUD_CHANNEL_TYPE_30(Object val) {
        process_AUD_CHANNEL_TYPE(30, val);
    }

    public void process_AUD_CHANNEL_TYPE_31(Object val) {
        process_AUD_CHANNEL_TYPE(31, val);
    }

    protected void process_AUD_CHANNEL_TYPE(int ch, Object val) {
    }

    public void process_SDID_WARNING(Object val) {
    }

    public void process_OPTIC_FIBER_MODULE(Object val) {
        // Non-String values are ignored, and the field updates only once it exists.
        if ((val instanceof String) && (lblFiberModuleType != null)) {
            lblFiberModuleType.setText(val.toString());
        }
    }

    public void process_FIBER_SELECTION_WARNING(Object val) {
        int tmp = ((Integer) val).intValue();
        // The warning is visible only when the value is exactly 1.
        txtFiberWarning.setVisible(tmp == 1);
    }

    public void process_REAR_TYPE(Object val) {
    }

    protected boolean isRearSupportFiber() {
        // Only rear types 1, 3, 5 and 7 report fiber support. Any other value, including 0,
        // returns false.
        return (rearType == 1 || rearType == 3 || rearType == 5 || rearType == 7);
    }

    public void process_TIMING_VALUE(Object val) {
        // A null value means no reference, shown in alarm red. Any other value is shown as its
        // string in the normal colour.
        if (val == null) {
            lblTimingValue.setForeground(MTBeanConstants.ALARM_RED);
            lblTimingValue.setText("Missing Reference");
        } else {
            lblTimingValue.setForeground(MTBeanConstants.TEXTFIELD_FORECOLOR);
            lblTimingValue.setText(val.toString());
        }
    }

    public void process_REF_PRESENCE(Object val) {
        // The flag is stored even during bulk loading, so a later timing recompute sees the
        // current presence.
        refPresence = ((Integer) val).intValue() == 1;
        if (allDataInProgress) {
            return;
        }
        updateTimingDelayTotal_HD(false);
    }

}
