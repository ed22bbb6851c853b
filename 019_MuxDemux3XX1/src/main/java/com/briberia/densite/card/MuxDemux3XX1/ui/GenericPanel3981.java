package com.briberia.densite.card.MuxDemux3XX1.ui;

import com.briberia.densite.core.services.ui.GenericParamGuiOwner;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.densite.tools.preset.ui.PresetNameDialog;
import com.briberia.densite.tools.streaming.ui.SingleThumbnailPanel;
import com.briberia.feature.loudnesslogger.ui.LoudnessControlPanel;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.DashItemStatus;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTSliderH;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.beans.view.PcmChannelStatus;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel2;
import com.briberia.icontrol.panel.tools.OptionPanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
import com.briberia.icontrol.panel.tools.afd.AFD_ReplacementPanel;
import com.briberia.icontrol.panel.tools.profile.ProfileTransferPanel;
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.module.agc.ui.AGCPanel;
import com.briberia.module.audiodownmix.ui.AudioDownmixPanel;
import com.briberia.module.autopresetrecall.ui.AutomaticPresetRecallPanel;
import com.briberia.module.dolbyDencoder.ui.DolbyD_EncoderPanel;
import com.briberia.module.dolbyEencoder.ui.DolbyE_EncoderPanel;
import com.briberia.module.dolbydecoder.ui.DolbyDecoderPanel;
import com.briberia.module.dolbymetadata.ui.DolbyMetadataPresetConfirmationPanel;
import com.briberia.module.dolbymetadata.ui.MetadataPanel;
import com.briberia.module.dsp700.ui.DSP700Panel;
import com.briberia.module.dsp700junger.ui.DSP700_JAPanel;
import com.briberia.module.dsp710dolbydecoder.ui.DSP710DolbyDecoderPanel;
import com.briberia.module.dup701.ui.DUP701Panel2;
import com.briberia.module.ralm.ui.RALMPanel;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

/**
 * Configuration panel for the 3981 card. It implements the bean, option-panel, action, item,
 * preset-name, AFD and metadata-confirmation listener interfaces, so this one instance receives
 * all of those callbacks itself.
 */
public class GenericPanel3981 extends MultiMenuCollapsablePanel2 implements GenericParamGuiOwner, BeanValueChangeListener, OptionPanelListener, ActionListener, ItemListener, PresetNameDialog.PresetNameDialogParent, AFD_ReplacementPanel.Listener, AFDSelectionPanelSMPTE.Listener, DolbyMetadataPresetConfirmationPanel.DolbyMetadataPresetConfirmationPanelOwner {
    private static final long serialVersionUID = 1;
    private static final Logger log = Logger.getLogger(GenericPanel3981.class);
    private static final int MIN_ZONE_MARGE = 10;
    /**
     * Five status colours, one per PCM channel state, in the order listed.
     */
    protected static final Color[] PCM_COLOR_BOX = {MTBeanConstants.PCM_PCM_COLOR, MTBeanConstants.PCM_NPCM_COLOR, MTBeanConstants.PCM_DOLBYE_COLOR, MTBeanConstants.PCM_AC3_COLOR, MTBeanConstants.PCM_NA};
    private static final String TXT_FIBER_WARNING = "Note: Selections in red are not valid according to the detected optic fiber module";
    private static final String NOTE_GPI = "<HTML>Note: Not affected by User Presets.</HTML>";
    private static final String AUDIO_PROC_DISABLE_TITLE = "Audio Proc Not Active";
    private static final String AUDIO_PROC_DISABLE_DESC = "<HTML>These Audio Proc channels were disabled because they are used by the Dolby Encoder module.  Corresponding audio input channels will not be processed.</HTML>";
    private static final String TXT_ACTIVATION_1 = "Dynamic Processing activation";
    /**
     * Each option text ends with "serial number: " so the card serial number can be appended to it
     * to complete the sentence.
     */
    protected static final String TXT_OPTION_1 = "AMX-3981-OPT-DP (Dynamic Processing Option).\nAMX-3981-OPT-DP is a software option that enables the Audio Dynamic Processing function for the AMX-3981.\nFor additional details, please consult our Web site at http://www.vendor.example.\n\nTo activate the option on this card, please contact Example Systems Customer Service at +1-555-0100, and specify card serial number: ";
    protected static final String TXT_OPTION_1_ADX = "ADX-3981-OPT-DP (Dynamic Processing Option).\nADX-3981-OPT-DP is a software option that enables the Audio Dynamic Processing function for the ADX-3981.\nFor additional details, please consult our Web site at http://www.vendor.example.\n\nTo activate the option on this card, please contact Example Systems Customer Service at +1-555-0100, and specify card serial number: ";
    protected static final String TXT_OPTION_1_EAP39 = "EAP-3901-OPT-DP (Dynamic Processing Option).\nEAP-3901-OPT-DP is a software option that enables the Audio Dynamic Processing function for the EAP-3901.\nFor additional details, please consult our Web site at http://www.vendor.example.\n\nTo activate the option on this card, please contact Example Systems Customer Service at +1-555-0100, and specify card serial number: ";
    protected static final String TXT_OPTION_1_EAP31 = "EAP-3101-OPT-DP (Dynamic Processing Option).\nEAP-3101-OPT-DP is a software option that enables the Audio Dynamic Processing function for the EAP-3101.\nFor additional details, please consult our Web site at http://www.vendor.example.\n\nTo activate the option on this card, please contact Example Systems Customer Service at +1-555-0100, and specify card serial number: ";
    /**
     * Shown before an option is turned off, because turning it off means the license key has to be
     * entered again.
     */
    private static final String BE_CAREFUL_1 = "Warning: If you disable the Dynamic Processing option, you will need to enter the license key again to reactivate it.";
    private static final String OPTION_ACT_1 = "Dynamic Processing Option is Activated";
    private static final String OPTION_NACT_1 = "Dynamic Processing Option is not Activated";
    private static final String TXT_ACTIVATION_LOUDNESS = "Loudness Measurement activation";
    protected static final String TXT_OPTION_LOUDNESS = "AMX-3981-OPT-LM (Loudness Measurement Option).\nAMX-3981-LM is a software option that enables Loudness Measurement function for the AMX-3981.\nFor additional details, please consult our Web site at http://www.vendor.example.\n\nTo activate the option on this card, please contact Example Systems Customer Service at +1-555-0100, and specify card serial number: ";
    protected static final String TXT_OPTION_LOUDNESS_ADX = "ADX-3981-OPT-LM (Loudness Measurement Option).\nADX-3981-LM is a software option that enables Loudness Measurement function for the ADX-3981.\nFor additional details, please consult our Web site at http://www.vendor.example.\n\nTo activate the option on this card, please contact Example Systems Customer Service at +1-555-0100, and specify card serial number: ";
    protected static final String TXT_OPTION_LOUDNESS_EAP39 = "EAP-3901-OPT-LM (Loudness Measurement Option).\nEAP-3901-LM is a software option that enables Loudness Measurement function for the EAP-3901.\nFor additional details, please consult our Web site at http://www.vendor.example.\n\nTo activate the option on this card, please contact Example Systems Customer Service at +1-555-0100, and specify card serial number: ";
    protected static final String TXT_OPTION_LOUDNESS_EAP31 = "EAP-3101-OPT-LM (Loudness Measurement Option).\nEAP-3101-LM is a software option that enables Loudness Measurement function for the EAP-3101.\nFor additional details, please consult our Web site at http://www.vendor.example.\n\nTo activate the option on this card, please contact Example Systems Customer Service at +1-555-0100, and specify card serial number: ";
    private static final String BE_CAREFUL_LOUDNESS = "Warning: If you disable the Loudness option, you will need to enter the license key again to reactivate it.";
    private static final String OPTION_ACT_LOUDNESS = "Loudness Measurement Option is Activated";
    private static final String OPTION_NACT_LOUDNESS = "Loudness Measurement Option is not Activated";
    private static final String TXT_ACTIVATION_LIPSYNC = "Remote Lipsync activation";
    private static final String BE_CAREFUL_LIPSYNC = "Warning: If you disable the Remote Lipsync option, you will need to enter the license key again to reactivate it.";
    private static final String OPTION_ACT_LIPSYNC = "Remote Lipsync Option is Activated";
    private static final String OPTION_NACT_LIPSYNC = "Remote Lipsync Option is not Activated";
    private static final String MIN_DELAY_WARN_TITLE = "Minimum Delay Warning Message";
    /**
     * P1 ends with "about " and P2 starts with " and the processing delay". The caller places the
     * video delay text between the two parts, while the SD, HD and 3G messages below already
     * include their delay.
     */
    private static final String MIN_DELAY_WARN_MSG_P1 = "<HTML>Warning!<br> You are about to enable the \"Minimum Processing Delay\" mode.<BR>This will reduce the processing delay of the video to about ";
    private static final String MIN_DELAY_WARN_MSG_P2 = " and the processing delay <BR>of the audio to a range of 2 to 6 msec depending on the enabled options.<BR>In this mode, the following features will be disabled:<UL><LI>AFD Auto mode</LI><LI>Frame buffer</LI><LI>A/V deglitcher</LI><LI>Freeze functions</LI><LI>Dolby-E alignment</LI></UL>Click OK to enable the Minimum Processing Delay mode or Cancel to abort the current operation.</HTML>";
    private static final String MIN_DELAY_WARN_MSG_SD = "<HTML>Warning!<br> You are about to enable the \"Minimum Processing Delay\" mode.<BR>This will reduce the processing delay of the video to about 20 µs  and the processing delay <BR>of the audio to a range of 2 to 6 msec depending on the enabled options.<BR>In this mode, the following features will be disabled:<UL><LI>AFD Auto mode</LI><LI>Frame buffer</LI><LI>A/V deglitcher</LI><LI>Freeze functions</LI><LI>Dolby-E alignment</LI></UL>Click OK to enable the Minimum Processing Delay mode or Cancel to abort the current operation.</HTML>";
    private static final String MIN_DELAY_WARN_MSG_HD = "<HTML>Warning!<br> You are about to enable the \"Minimum Processing Delay\" mode.<BR>This will reduce the processing delay of the video to about 7.5 µs  and the processing delay <BR>of the audio to a range of 2 to 6 msec depending on the enabled options.<BR>In this mode, the following features will be disabled:<UL><LI>AFD Auto mode</LI><LI>Frame buffer</LI><LI>A/V deglitcher</LI><LI>Freeze functions</LI><LI>Dolby-E alignment</LI></UL>Click OK to enable the Minimum Processing Delay mode or Cancel to abort the current operation.</HTML>";
    private static final String MIN_DELAY_WARN_MSG_3G = "<HTML>Warning!<br> You are about to enable the \"Minimum Processing Delay\" mode.<BR>This will reduce the processing delay of the video to about 4 µs (4 lines and 4µs for level B) and the processing delay <BR>of the audio to a range of 2 to 6 msec depending on the enabled options.<BR>In this mode, the following features will be disabled:<UL><LI>AFD Auto mode</LI><LI>Frame buffer</LI><LI>A/V deglitcher</LI><LI>Freeze functions</LI><LI>Dolby-E alignment</LI></UL>Click OK to enable the Minimum Processing Delay mode or Cancel to abort the current operation.</HTML>";
    /**
     * Four groups of eight channels, covering channels 1 to 32.
     */
    public static final String[] ALIGN_CH = {"CH 1-8", "CH 9-16", "CH 17-24", "CH 25-32"};
    /**
     * Generator profile first, then user profiles 1 to 5. A position in this array selects the
     * profile at that position.
     */
    static final Integer[] PROFILES = {DolbyMetadataConstants.GENERATOR_PROFILE_META, DolbyMetadataConstants.USER1_PROFILE_META, DolbyMetadataConstants.USER2_PROFILE_META, DolbyMetadataConstants.USER3_PROFILE_META, DolbyMetadataConstants.USER4_PROFILE_META, DolbyMetadataConstants.USER5_PROFILE_META};
    /**
     * Eight groups of four channels, covering channels 1 to 32.
     */
    public static final String[] CH_PAIRS = {"CH 1-4", "CH 5-8", "CH 9-12", "CH 13-16", "CH 17-20", "CH 21-24", "CH 25-28", "CH 29-32"};
    /**
     * Each note gives one frame as 1000 ms divided by the frame rate. The 60 and 50 notes match 30
     * and 25 frames per second (1000/30 ≈ 33, 1000/25 = 40), and the 24 note gives 1000/24 ≈ 41.7.
     */
    private static final String TIMING_NOTE_60 = "<HTML><font size=2>Note: 1 Frame = 33ms</font></HTML>";
    private static final String TIMING_NOTE_50 = "<HTML><font size=2>Note: 1 Frame = 40ms</font></HTML>";
    private static final String TIMING_NOTE_24 = "<HTML><font size=2>Note: 1 Frame = 41.7ms</font></HTML>";
    /**
     * One formatter is shared by every instance. DecimalFormat is not synchronized, so it should
     * be used from only one thread at a time.
     */
    private static DecimalFormat dlbyDelayFormatter = (DecimalFormat) NumberFormat.getInstance();
    static final String[][] IMG_PATH_AUDIO;
    static final String[][] IMG_PATH;
    private static final String LINE_MIXER_TEXT2 = "Basic";
    private static final String LINE_MIXER_TEXT3 = "Advanced";
    private static final String LINE_AUD_ABUS_TEXT = "ABUS";
    /**
     * LINES is the row count. The LINE_* row indices shown run from 0 to 20, all below 25, and
     * each index is used only once.
     */
    protected static final int LINES = 25;
    protected static final int LINES_DB = 3;
    protected static final int LINE_INFO = 20;
    protected static final int LINE_IN = 0;
    protected static final int LINE_MD = 1;
    protected static final int LINE_VP = 2;
    protected static final int LINE_AUD = 4;
    private static final int LINE_ALC = 5;
    protected static final int LINE_AUD_DYN = 6;
    protected static final int LINE_AUD_MODULES = 7;
    protected static final int LINE_AUD_META = 8;
    protected static final int LINE_AUD_OUT = 9;
    private static final int LINE_LOUDNESS = 10;
    private static final int LINE_LIPSYNC = 11;
    private static final int LINE_REF = 12;
    private static final int LINE_ABUS = 13;
    private static final int LINE_THUMB = 14;
    private static final int LINE_TEST = 15;
    private static final int LINE_FACTORY = 16;
    private static final int LINE_OPT = 17;
    private static final int LINE_ALARMS = 19;
    private JPanel pnlDB_Title;
    protected JLabel tabName;
    private boolean allDataInProgress;
    protected JTabbedPane paneInput;
    protected JPanel pnlFib;
    private JTextField lblFiberModuleType;
    private JTextField txtFiberWarning;
    private HashMap methodMap;
    private JLabel lblTimingValue;
    private MTCheckBox chkMinDelay;
    private MTSliderH sliderTimingH;
    private MTSliderH sliderTimingV;
    private MTSliderH sliderTimingF;
    private JLabel lblTimingNote;
    private JLabel lblTotalDelay_HD;
    private boolean refPresence;
    protected MultiMenuCollapsablePanel2.AccessButton abAudio;
    protected JPanel audSilencePanel;
    protected JPanel pnlAudioDowmix;
    protected JPanel pnlAudioAESInputs;
    protected JPanel pnlAudioStatus;
    protected JPanel pnlAudioProc;
    protected JTabbedPane[] audioProcConfigTabbedPanes;
    protected MultiMenuCollapsablePanel2.AccessButton abAudioMix;
    protected AudioDownmixPanel audioDownmixPanel;
    private MultiMenuCollapsablePanel2.AccessButton mAccessButtonMetaData;
    private MetadataPanel mdPanel_1;
    private AMX_MetadataCommonPanel mdPanelCommon;
    private MTComboBox cardSystemComboBox;
    private MultiMenuCollapsablePanel2.AccessButton modulesAccessButton;
    private JTextField lblModule1;
    private JTextField lblModule2;
    protected int rearType;
    protected JTextField lblRearType;
    protected JPanel pnlInfoTab;
    protected MultiMenuCollapsablePanel2.AccessButton abInfo;
    protected JTextField lblFiberModule;
    protected JPanel fiberOutConfig;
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
    protected PcmChannelStatus[] pcmLabels;
    protected int[] pcmValues;
    private AGCPanel agcPanel;
    private MultiMenuCollapsablePanel2.AccessButton agcTab;
    private OptionPanel oppAlc;
    private JPanel optionAlc;
    private int alcOptStatus;
    private OptionPanel oppIAP;
    private int iapStatus;
    private BeanConfirmationListenerImpl confirmatonListener;
    private PresetNameDialog presetDialog;
    private JButton btnPresetEdit;
    private ProfileTransferPanel profiler;
    private String[] presetLabels;
    private String[] presetLabels_Meta;
    private int currentPreset;
    protected JLabel[] lblGBandLines;
    protected JButton[] btnAutoDelay;
    protected int dolbyDelayLenByteLen;
    protected int videoFormat;
    protected byte[] dolbyDelayBytes;
    private SingleThumbnailPanel thPanel;
    private RALMPanel ralmPanel;
    protected String[] CH_PAIRS2;
    protected String[] CHANNEL_NUMBER;
    protected String[] TXT_OPT_ALC_NAMES;
    private static final String[] TXT_OPT_ALC_CHANNELS;
    private String serialNumber;
    protected String cardName;
    private ImageIcon[][] imgAudio_DashBoard;
    private ImageIcon[][] imgInputStatus_DashBoard;
    private DashItemStatus audStatusDbItem;
    private DashItemStatus in1StatusDbItem;
    private MTStatusInfo audStatusValue;
    private MTStatusInfo in1StausValue;
    private JPanel mLoudnessConfig;
    private OptionPanel mOppLoudnessProcamp;
    private int mLoudnessOption = -1;
    private DolbyMetadataPresetConfirmationPanel metadataPresetWarningPanel;
    protected boolean mDolbyModulesSupported;
    protected boolean mLoudnessSupported;
    protected boolean mDeglitcherSupported;
    protected boolean mAbusSupported;
    protected boolean mLipsyncSupported;
    protected boolean lipsyncSupported_Factory;
    protected JLabel lblWarning_TC;
    protected JLabel lblWarning_AFD;
    private int freezeTabIndex;
    protected boolean extRefSupported;
    protected MultiMenuCollapsablePanel2.AccessButton abInput;
    protected int module1;
    protected int module2;
    private Status_Choice_Adapter adapter;
    private int audioProcDisableSet1;
    private int audioProcDisableSet2;
    protected int serviceVersion;
    private MultiMenuCollapsablePanel2.AccessButton abTest;
    protected boolean gpiLatchModeSupported;
    protected MultiMenuCollapsablePanel2.AccessButton abLipsync;
    public JTabbedPane paneOptions;
    protected boolean loudnessLoggerSupported;
    private LoudnessControlPanel loudnessPanel;
    protected MultiMenuCollapsablePanel2.AccessButton loudnessButton;
    private static final int LOUDNESS_PROGRAMS = 4;
    private static final String TXT_DOLBY_META_LOUDNESS_TAB = "Loudness";
    private static final String TXT_FACTORY = "Factory/Presets";
    private static final String TXT_AUTOMATIC_PRESET_RECALL = "Automatic Preset Recall";
    protected boolean automaticPresetRecallSupported = false;
    private MultiMenuCollapsablePanel2.AccessButton abFactoryPresets;
    JPanel pnlFactory;
    JPanel pnlAutoPreset;
    AutomaticPresetRecallPanel pnlAutomaticPreset;
    protected boolean audioInputSelectionSupported = false;
    protected boolean fiberModuleInfoSupported = false;
    protected JPanel tabFiberOutput;
    protected JPanel tabSFPInfo;

    /**
     * Receives value updates from the proxy. Each update first goes through invokeMethod. Only
     * keys it does not handle reach the output-channel handling below.
     */
    class Status_Choice_Adapter implements ProxyProcessorListener {
        /**
         * An update with a null key is ignored. The value may still be null, but the cast below
         * needs a non-null Integer once the key matches.
         */
        public void newVal(String mod, Object val) {
            if (mod != null) {
                // A true result means the key was already handled, so nothing else runs for this
                // update.
                if (GenericPanel3981.this.invokeMethod(mod, val)) {
                    return;
                }
                // Reacts only to the output-channel key of the first module slot, and only when
                // module1 is 2 or 3. Any other key or module value that invokeMethod did not
                // handle is dropped.
                if (mod.equals(IC_StringKeys.MODULES[0] + "dOutChannel") && (GenericPanel3981.this.module1 == 3 || GenericPanel3981.this.module1 == 2)) {
                    // The value has to be a non-null Integer. Any other type throws
                    // ClassCastException here, and null throws NullPointerException at
                    // dc.intValue().
                    Integer dc = (Integer) val;
                    // Keeps audioProcDisableSet1 as it was before disableAudioProc runs, so the
                    // set disabled by the previous update can be enabled again.
                    int xx = GenericPanel3981.this.audioProcDisableSet1;
                    GenericPanel3981.this.disableAudioProc(0, dc.intValue());
                    // -1 means no set was disabled before, so nothing needs to be enabled again.
                    if (xx != -1) {
                        GenericPanel3981.this.dynaProc.setAudioProcTabEnabled(xx, true);
                    }
                    // Disabling runs after the old set is enabled again. When the new channel set
                    // is the same as the old one, the tab therefore stays disabled instead of
                    // being switched back on.
                    GenericPanel3981.this.dynaProc.setAudioProcTabEnabled(dc, false);
                }
            }
        }

        /**
         * Info updates need no handling by this adapter and are ignored.
         */
        @Override // com.briberia.icontrol.beans.ProxyProcessorListener
        public void newInfo(String key, Object info) {
        }
    }
}
