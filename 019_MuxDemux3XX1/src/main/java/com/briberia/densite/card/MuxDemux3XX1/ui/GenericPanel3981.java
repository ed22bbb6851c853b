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
import com.briberia.densite.core.services.ui.MultiZoneDisplay;
import com.briberia.icontrol.beans.MTButtonChoice;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.view.RangeControlledListener;
import com.briberia.icontrol.beans.view.SpinButton;
import com.briberia.module.audiodynaproc.ui.AudioDynamicProcPanel;
import java.awt.MediaTracker;
import java.awt.font.TextAttribute;
import java.text.AttributedString;
import javax.swing.JCheckBox;
import com.briberia.icontrol.beans.GenericProxyProcessor;
import com.briberia.module.videometadata.interfaces.VideoMetadataConstants;
import java.lang.reflect.Method;
import javax.swing.SwingConstants;
import com.briberia.densite.coreconstants.AudioProcConstants;
import com.briberia.densite.coreconstants.ParameterConstantsHelper;
import com.briberia.icontrol.panel.tools.CompactTabbedPaneUI;
import com.briberia.module.audiomixer.interfaces.AudioMixerConstants;
import com.briberia.module.fiber.ui.SFPInfoPanel;
import javax.swing.BorderFactory;
import com.briberia.densite.core.services.ui.GenericParamGui;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.icontrol.beans.DashItemInfo;
import com.briberia.icontrol.beans.DashItemInterface;
import com.briberia.icontrol.beans.MTDashBoard3;
import com.briberia.icontrol.beans.ValueGetSupported;
import com.briberia.icontrol.service.MTParameter;
import java.beans.PropertyVetoException;
import javax.swing.JComponent;
import com.briberia.icontrol.beans.MTAES;
import com.briberia.icontrol.beans.MTAESDetected;
import com.briberia.icontrol.beans.MTColorBoxStatus;
import com.briberia.icontrol.service.LEX;
import com.briberia.module.loudness.ui.LoudnessPanel;
import java.util.Hashtable;
import java.util.Iterator;
import com.briberia.icontrol.beans.BeanConfirmationListener;
import com.briberia.icontrol.beans.ProxyProcessor;
import com.briberia.icontrol.panel.MTGenericPanel;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Arrays;
import javax.swing.JOptionPane;
import com.briberia.icontrol.beans.BChoice;
import com.briberia.icontrol.panel.tools.profile.ProfileOwnerWindow;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTFirmwareData;
import com.briberia.icontrol.service.MTProfileData;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.rmi.RemoteException;
import javax.swing.UIManager;
import com.briberia.densite.core.services.ui.MultiZoneDisplayModel;
import com.briberia.icontrol.beans.view.RangeControlledObject;
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageDecoder;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

/**
 * Passes itself as owner to every sub-panel it creates and serves as the listener for bean value
 * changes, option keys, buttons, checkboxes, the preset-name dialog, both AFD dialogs and the
 * metadata preset confirmation. Each callback tells its source apart by comparing it with the
 * stored fields, so a listener must stay attached to the same component object that the matching
 * field holds.
 */
public class GenericPanel3981 extends MultiMenuCollapsablePanel2 implements GenericParamGuiOwner, BeanValueChangeListener, OptionPanelListener, ActionListener, ItemListener, PresetNameDialog.PresetNameDialogParent, AFD_ReplacementPanel.Listener, AFDSelectionPanelSMPTE.Listener, DolbyMetadataPresetConfirmationPanel.DolbyMetadataPresetConfirmationPanelOwner {
    private static final long serialVersionUID = 1;
    private static final Logger log = Logger.getLogger(GenericPanel3981.class);
    private static final int MIN_ZONE_MARGE = 10;
    protected static final Color[] PCM_COLOR_BOX = {MTBeanConstants.PCM_PCM_COLOR, MTBeanConstants.PCM_NPCM_COLOR, MTBeanConstants.PCM_DOLBYE_COLOR, MTBeanConstants.PCM_AC3_COLOR, MTBeanConstants.PCM_NA};
    private static final String TXT_FIBER_WARNING = "Note: Selections in red are not valid according to the detected optic fiber module";
    private static final String NOTE_GPI = "<HTML>Note: Not affected by User Presets.</HTML>";
    private static final String AUDIO_PROC_DISABLE_TITLE = "Audio Proc Not Active";
    private static final String AUDIO_PROC_DISABLE_DESC = "<HTML>These Audio Proc channels were disabled because they are used by the Dolby Encoder module.  Corresponding audio input channels will not be processed.</HTML>";
    private static final String TXT_ACTIVATION_1 = "Dynamic Processing activation";
    protected static final String TXT_OPTION_1 = "AMX-3981-OPT-DP (Dynamic Processing Option).\nAMX-3981-OPT-DP is a software option that enables the Audio Dynamic Processing function for the AMX-3981.\nFor additional details, please consult our Web site at http://www.vendor.example.\n\nTo activate the option on this card, please contact Example Systems Customer Service at +1-555-0100, and specify card serial number: ";
    protected static final String TXT_OPTION_1_ADX = "ADX-3981-OPT-DP (Dynamic Processing Option).\nADX-3981-OPT-DP is a software option that enables the Audio Dynamic Processing function for the ADX-3981.\nFor additional details, please consult our Web site at http://www.vendor.example.\n\nTo activate the option on this card, please contact Example Systems Customer Service at +1-555-0100, and specify card serial number: ";
    protected static final String TXT_OPTION_1_EAP39 = "EAP-3901-OPT-DP (Dynamic Processing Option).\nEAP-3901-OPT-DP is a software option that enables the Audio Dynamic Processing function for the EAP-3901.\nFor additional details, please consult our Web site at http://www.vendor.example.\n\nTo activate the option on this card, please contact Example Systems Customer Service at +1-555-0100, and specify card serial number: ";
    protected static final String TXT_OPTION_1_EAP31 = "EAP-3101-OPT-DP (Dynamic Processing Option).\nEAP-3101-OPT-DP is a software option that enables the Audio Dynamic Processing function for the EAP-3101.\nFor additional details, please consult our Web site at http://www.vendor.example.\n\nTo activate the option on this card, please contact Example Systems Customer Service at +1-555-0100, and specify card serial number: ";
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
    private static final String MIN_DELAY_WARN_MSG_P1 = "<HTML>Warning!<br> You are about to enable the \"Minimum Processing Delay\" mode.<BR>This will reduce the processing delay of the video to about ";
    private static final String MIN_DELAY_WARN_MSG_P2 = " and the processing delay <BR>of the audio to a range of 2 to 6 msec depending on the enabled options.<BR>In this mode, the following features will be disabled:<UL><LI>AFD Auto mode</LI><LI>Frame buffer</LI><LI>A/V deglitcher</LI><LI>Freeze functions</LI><LI>Dolby-E alignment</LI></UL>Click OK to enable the Minimum Processing Delay mode or Cancel to abort the current operation.</HTML>";
    private static final String MIN_DELAY_WARN_MSG_SD = "<HTML>Warning!<br> You are about to enable the \"Minimum Processing Delay\" mode.<BR>This will reduce the processing delay of the video to about 20 µs  and the processing delay <BR>of the audio to a range of 2 to 6 msec depending on the enabled options.<BR>In this mode, the following features will be disabled:<UL><LI>AFD Auto mode</LI><LI>Frame buffer</LI><LI>A/V deglitcher</LI><LI>Freeze functions</LI><LI>Dolby-E alignment</LI></UL>Click OK to enable the Minimum Processing Delay mode or Cancel to abort the current operation.</HTML>";
    private static final String MIN_DELAY_WARN_MSG_HD = "<HTML>Warning!<br> You are about to enable the \"Minimum Processing Delay\" mode.<BR>This will reduce the processing delay of the video to about 7.5 µs  and the processing delay <BR>of the audio to a range of 2 to 6 msec depending on the enabled options.<BR>In this mode, the following features will be disabled:<UL><LI>AFD Auto mode</LI><LI>Frame buffer</LI><LI>A/V deglitcher</LI><LI>Freeze functions</LI><LI>Dolby-E alignment</LI></UL>Click OK to enable the Minimum Processing Delay mode or Cancel to abort the current operation.</HTML>";
    private static final String MIN_DELAY_WARN_MSG_3G = "<HTML>Warning!<br> You are about to enable the \"Minimum Processing Delay\" mode.<BR>This will reduce the processing delay of the video to about 4 µs (4 lines and 4µs for level B) and the processing delay <BR>of the audio to a range of 2 to 6 msec depending on the enabled options.<BR>In this mode, the following features will be disabled:<UL><LI>AFD Auto mode</LI><LI>Frame buffer</LI><LI>A/V deglitcher</LI><LI>Freeze functions</LI><LI>Dolby-E alignment</LI></UL>Click OK to enable the Minimum Processing Delay mode or Cancel to abort the current operation.</HTML>";
    public static final String[] ALIGN_CH = {"CH 1-8", "CH 9-16", "CH 17-24", "CH 25-32"};
    /**
     * Six profile ids handed to the metadata panel together with the names built in
     * processMetadataProfile. The first pairs with "Generator" and the next five with the user
     * preset names, so their order must match that name array entry for entry.
     */
    static final Integer[] PROFILES = {DolbyMetadataConstants.GENERATOR_PROFILE_META, DolbyMetadataConstants.USER1_PROFILE_META, DolbyMetadataConstants.USER2_PROFILE_META, DolbyMetadataConstants.USER3_PROFILE_META, DolbyMetadataConstants.USER4_PROFILE_META, DolbyMetadataConstants.USER5_PROFILE_META};
    /**
     * Labels for the eight outer tabs built in setupAudioProcPanel_1_32; tab i covers channels
     * 4i+1 to 4i+4, e.g. tab 2 is channels 9 to 12.
     */
    public static final String[] CH_PAIRS = {"CH 1-4", "CH 5-8", "CH 9-12", "CH 13-16", "CH 17-20", "CH 21-24", "CH 25-28", "CH 29-32"};
    private static final String TIMING_NOTE_60 = "<HTML><font size=2>Note: 1 Frame = 33ms</font></HTML>";
    private static final String TIMING_NOTE_50 = "<HTML><font size=2>Note: 1 Frame = 40ms</font></HTML>";
    private static final String TIMING_NOTE_24 = "<HTML><font size=2>Note: 1 Frame = 41.7ms</font></HTML>";
    /**
     * Shared formatter for the millisecond part of the delay labels. Because it comes from
     * NumberFormat.getInstance, its decimal separator follows the default locale, and the pattern
     * set in the static block below keeps at most three decimals.
     */
    private static DecimalFormat dlbyDelayFormatter = (DecimalFormat) NumberFormat.getInstance();
    /**
     * Dashboard icon paths: the two rows hold the Cardsystem and ToneStatus image sets. Each row
     * is ordered none, OK, warning, error, the same order in which updateInAudDB passes entries 0
     * to 3 to setNone, setOK, setWarning and setError. The row itself is chosen by the number
     * received in the audio status.
     */
    static final String IMG_PATH_AUDIO[][] = new String[][]{
		{"/com/briberia/icontrol/images/png/status/Cardsystem_D.png","/com/briberia/icontrol/images/png/status/Cardsystem_G.png","/com/briberia/icontrol/images/png/status/Cardsystem_Y.png","/com/briberia/icontrol/images/png/status/Cardsystem_E.png"},
		{"/com/briberia/icontrol/images/png/status/ToneStatus_NONE.png", "/com/briberia/icontrol/images/png/status/ToneStatus_OK.png", "/com/briberia/icontrol/images/png/status/ToneStatus_WARNING.png", "/com/briberia/icontrol/images/png/status/ToneStatus_ERROR.png"}
	};
    /**
     * Four input status icon sets (generic, 525, 625 and hd file names), each in the same none,
     * OK, warning, error order. updateInDB picks the row from the received status number, so only
     * 0 to 3 select a set; any other value throws inside that method's try and is logged.
     */
    static final String IMG_PATH[][] =
	{
		{"/com/briberia/icontrol/images/png/status/InputStatus_NONE.png","/com/briberia/icontrol/images/png/status/InputStatus_OK.png","/com/briberia/icontrol/images/png/status/InputStatus_WARNING.png","/com/briberia/icontrol/images/png/status/InputStatus_ERROR.png"},
		{"/com/briberia/icontrol/images/png/status/InputStatus_525_NONE.png","/com/briberia/icontrol/images/png/status/InputStatus_525_OK.png","/com/briberia/icontrol/images/png/status/InputStatus_525_WARNING.png","/com/briberia/icontrol/images/png/status/InputStatus_525_ERROR.png"},
		{"/com/briberia/icontrol/images/png/status/InputStatus_625_NONE.png","/com/briberia/icontrol/images/png/status/InputStatus_625_OK.png","/com/briberia/icontrol/images/png/status/InputStatus_625_WARNING.png","/com/briberia/icontrol/images/png/status/InputStatus_625_ERROR.png"},
		{"/com/briberia/icontrol/images/png/status/InputStatus_hd_none.png","/com/briberia/icontrol/images/png/status/InputStatus_hd_ok.png","/com/briberia/icontrol/images/png/status/InputStatus_hd_warning.png","/com/briberia/icontrol/images/png/status/InputStatus_hd_error.png"}
	};
    private static final String LINE_MIXER_TEXT2 = "Basic";
    private static final String LINE_MIXER_TEXT3 = "Advanced";
    private static final String LINE_AUD_ABUS_TEXT = "ABUS";
    /**
     * Row positions for the side access buttons and the alarm control. The insertButton calls in
     * this class pass the same numbers as literals, e.g. 0 for video input, 1 for metadata, 11 for
     * lipsync, 19 for alarms and 20 for info, so changing a constant here does not move a button.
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
    /**
     * True only while notifyAllDataArrived lets the base class dispatch the bulk initial values.
     * Handlers that depend on several values (ALC texts, dashboard icons, timing text) test it and
     * skip their work, and notifyAllDataArrived calls them once after the flag drops, so every one
     * of them sees the full data set.
     */
    private boolean allDataInProgress;
    protected JTabbedPane paneInput;
    protected JPanel pnlFib;
    private JTextField lblFiberModuleType;
    private JTextField txtFiberWarning;
    /**
     * Parameter key to public handler Method, filled by addProxyProcessor during setup and read by
     * invokeMethod, which locks on the map itself.
     */
    private HashMap methodMap;
    private JLabel lblTimingValue;
    private MTCheckBox chkMinDelay;
    private MTSliderH sliderTimingH;
    private MTSliderH sliderTimingV;
    private MTSliderH sliderTimingF;
    private JLabel lblTimingNote;
    private JLabel lblTotalDelay_HD;
    /**
     * Last reference presence (true when the card reports 1). getTotalDelay uses it to decide
     * whether the delay text starts with the processing-delay wording.
     */
    private boolean refPresence;
    protected MultiMenuCollapsablePanel2.AccessButton abAudio;
    protected JPanel audSilencePanel;
    protected JPanel pnlAudioDowmix;
    protected JPanel pnlAudioAESInputs;
    protected JPanel pnlAudioStatus;
    protected JPanel pnlAudioProc;
    /**
     * One inner tabbed pane per four-channel group. Each normally holds three tabs;
     * disableAudioProc adds a fourth note tab, and the tab count is what tells the enable and
     * disable helpers whether they have anything to do.
     */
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
    /**
     * Per-channel type values; the delay label for a pair is only filled in when the value of that
     * pair's first channel is 2.
     */
    protected PcmChannelStatus[] pcmLabels;
    protected int[] pcmValues;
    private AGCPanel agcPanel;
    private MultiMenuCollapsablePanel2.AccessButton agcTab;
    private OptionPanel oppAlc;
    private JPanel optionAlc;
    /**
     * ALC option level received from the card, used as an index into TXT_OPT_ALC_NAMES and
     * TXT_OPT_ALC_CHANNELS. initComponents starts it at 6, the value processALCStatus treats as
     * the option not being enabled.
     */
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
    /**
     * Parallel per-pair arrays: label i shows the measured delay of pair i and button i sends i to
     * setAutoAdjust, which is how actionPerformed finds the pair from the clicked button.
     */
    protected JLabel[] lblGBandLines;
    protected JButton[] btnAutoDelay;
    /**
     * Minimum byte count required by the single-pair delay refresh; the all-pairs refresh instead
     * requires at least 32 bytes.
     */
    protected int dolbyDelayLenByteLen;
    protected int videoFormat;
    /**
     * Raw delay values, two bytes per channel pair with the high byte first, decoded by
     * processDolbyDelayValues(int, double).
     */
    protected byte[] dolbyDelayBytes;
    private SingleThumbnailPanel thPanel;
    private RALMPanel ralmPanel;
    /**
     * Label tables indexed by channel or pair number. setupAudioOutputPanel, setupMixPanel, the
     * three audio proc fillers and processALCStatus read them, so they must be filled before those
     * methods run.
     */
    protected String[] CH_PAIRS2;
    protected String[] CHANNEL_NUMBER;
    protected String[] TXT_OPT_ALC_NAMES;
    /**
     * Texts for ALC levels 0 to 6 used as the ALC panel caption; the received status value is used
     * directly as the index, so the order must follow the card's numbering.
     */
    private static final String[] TXT_OPT_ALC_CHANNELS = new String[]{"2-Channel ALC", "4-Channel ALC", "6-Channel ALC", "8-Channel ALC", "16-Channel ALC", "32-Channel ALC", "0-Channel ALC"};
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
    /**
     * Stays -1 until the first loudness option status arrives; only the value 1 enables the
     * loudness tab and button.
     */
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
    /**
     * Position of the Freeze tab inside paneInput, or -1 until processInputTabSubtabs has computed
     * it; refreshFreezeTabState does nothing while it is -1.
     */
    private int freezeTabIndex;
    protected boolean extRefSupported;
    protected MultiMenuCollapsablePanel2.AccessButton abInput;
    /**
     * Installed module codes read in notifyAllDataArrived; 0 means no panel is built for that
     * slot, and Status_Choice_Adapter checks module1 before acting on the output channel key.
     */
    protected int module1;
    protected int module2;
    private Status_Choice_Adapter adapter;
    /**
     * Eight-channel set whose proc tabs are disabled for module 1, or -1 when none is.
     * disableAudioProc re-enables the previous set before storing a new one, so at most one set is
     * disabled at a time.
     */
    private int audioProcDisableSet1;
    private int audioProcDisableSet2;
    /**
     * Card software level received through process_SERVICE_VERSION. It chooses the test panel
     * layout and the ALC panel variant in notifyAllDataArrived and is passed to the loudness
     * panel, so it has to arrive before that call.
     */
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
     * Single listener shared by every GenericProxyProcessor made in this class. It first tries the
     * reflected handler for the key and handles one extra key inline: module 1's output channel,
     * which decides which audio proc channels are disabled.
     */
    class Status_Choice_Adapter implements ProxyProcessorListener {
        public void newVal(String mod, Object val) {
            // A key with a working handler is finished here; only unmapped keys, or keys whose
            // handler threw, reach the output channel check below.
            if (mod != null) {
                if (GenericPanel3981.this.invokeMethod(mod, val)) {
                    return;
                }
                // Acted on only when module 1 has one of the two encoder codes, 3 or 2, the same
                // codes for which notifyAllDataArrived registers a processor for this key.
                if (mod.equals(IC_StringKeys.MODULES[0] + "dOutChannel") && (GenericPanel3981.this.module1 == 3 || GenericPanel3981.this.module1 == 2)) {
                    Integer dc = (Integer) val;
                    // The previous set is read before disableAudioProc overwrites it, so the
                    // dynamic processing tab of the old set can be re-enabled; e.g. moving from
                    // set 0 to set 2 re-enables dynamic tab 0 and then disables dynamic tab 2.
                    int xx = GenericPanel3981.this.audioProcDisableSet1;
                    GenericPanel3981.this.disableAudioProc(0, dc.intValue());
                    if (xx != -1) {
                        GenericPanel3981.this.dynaProc.setAudioProcTabEnabled(xx, true);
                    }
                    GenericPanel3981.this.dynaProc.setAudioProcTabEnabled(dc, false);
                }
            }
        }

        @Override // com.briberia.icontrol.beans.ProxyProcessorListener
        public void newInfo(String key, Object info) {
        }
    }

	static {
		// At most three decimals and no forced trailing zeros: 6.25 prints as 6.25 and 6.0 prints
		// as 6.
		dlbyDelayFormatter.applyPattern("#.###");
	}
    protected boolean afdSubstiteSDHDSupported;

    /**
     * Six preset recall combos: indexes 0 to 2 hold the activation combos of GPI 1 to 3 and
     * indexes 3 to 5 the release combos. The confirmation listener checks membership in this array
     * to decide whether to warn about automatic preset recall.
     */
    MTComboBox[] cmbGPI;

    private static final String AUTO_PRESETS_GPI_CONFLICT_WARNING_TITLE = "Warning";
	private static final String AUTO_PRESETS_GPI_CONFLICT_WARNING_MSG =
		"<html><font size=3>You are about to enable User Presets recall using the GPIs."+
		"<br>This mode is incompatible with Automatic Preset Recall using the audio channel presence and type."+
		"<br><br>If you accept this change, the Automatic Preset Recall will be disabled and you"+
		"<br> will have to re-enable them later if needed.<br><br>Click <B>OK</B> to enable GPIs and disble Automatic Preset Recall."+
		"<br>Click <B>Cancel</B> to abort the current operation.</font></html>";
	private JCheckBox chkFactoryParameters;
	private JCheckBox chkFactoryAlarms;
	private JButton btnFactory;

	private JLabel lblCurrentPreset;
	private JButton btnProfiles;

    // popup menu
	private MTButtonChoice btnUserLoad;
    private MTButtonChoice btnUserSave;

	protected AudioDynamicProcPanel dynaProc;
	protected MultiMenuCollapsablePanel2.AccessButton abAudioDyna;

	//********** DYNAMIC IMAGES STATE
	private static final String[] DYNA_PROC_Title = new String[]{"Channels 1-8","Channels 9-16","Channels 17-24","Channels 25-32"};
	/**
	 * Texts passed with DYNA_PROC_Title to dynaProc.init, one per dynamic processing tab, so both
	 * arrays need the same length.
	 */
	private static final String[] DYNA_PROC_Start = new String[]{"Dynamic for 1 minute (Channels 1-16)", "Dynamic for 1 minute (Channels 1-16)","Dynamic for 1 minute (Channels 17-32)"	,"Dynamic for 1 minute (Channels 17-32)"};

	private static final int
		MONITOR_TB_GAP = 23,
		MONITOR_LR_GAP = 9,
		MONITOR_HEIGHT = 90;
	private static final int TEXT_BOTTOM = 130;

	/**
	 * Builds the panel in a fixed order: the feature flags come first because later setup steps
	 * read them, then the icons, the proxy routing and the dashboard, and then each section inside
	 * its own try, so one failing section is logged without stopping the rest.
	 */
	protected void initComponents()
	{
		//init size
		initCollapseableLayout(23, 25, 1, 3, 20, new double[]{15, 20, 5, 80},new boolean[]{true, false, true, false});

		/****** DB TITLE PANEL ******/
		pnlDB_Title = new JPanel();
		// Nine rows: the dashboard takes rows 0 to 6 and the title label rows 7 and 8.
		pnlDB_Title.setLayout(new MTGridLayout(9,1));
		freezeTabIndex = -1;

		// Must precede every setup call, since the input, metadata, option, ABUS and lipsync steps
		// all read the flags it sets; subclasses override it to switch features on.
		initSupportedFeatures();

		//***** TITLE ****
		tabName = new JLabel();
		pnlDB_Title.add(tabName,   new MTGridLayoutConstraint(7, 0, 2, 1));
		tabName.setHorizontalAlignment(JLabel.CENTER);
		addInsideRightPanel(pnlDB_Title, new MTGridLayoutConstraint(0, 0, 3, 1));

		/*** Dynamic outputs ***/
		audioProcDisableSet1 = -1;
		audioProcDisableSet2 = -1;

		// Starts at 6, the no-option value, so the ALC section stays disabled until the card
		// reports a level.
		alcOptStatus = 6;

		// One confirmation listener instance is shared by every bean that needs a warning; it
		// tells the sources apart by identity.
		confirmatonListener = new BeanConfirmationListenerImpl();

		// All sixteen input icons and eight audio icons are registered under id 0, and waitForID
		// blocks until they are loaded, so the dashboard never receives a half-loaded image.
		MediaTracker tracker = new MediaTracker(this);
		Class cl = getClass();

		imgInputStatus_DashBoard = new ImageIcon [4][4];
		for (int i=0;i<4;i++)
			for (int j=0;j<4;j++){
				imgInputStatus_DashBoard[i][j] = new ImageIcon(cl.getResource(IMG_PATH[i][j]));
				tracker.addImage(imgInputStatus_DashBoard[i][j].getImage(),0);
			}

		imgAudio_DashBoard = new ImageIcon[2][4];
		for (int i=0;i<2;i++)
			for (int j=0;j<4;j++){
				imgAudio_DashBoard[i][j] = new ImageIcon(cl.getResource(IMG_PATH_AUDIO[i][j]));
				tracker.addImage(imgAudio_DashBoard[i][j].getImage(),0);
			}
		try {
			tracker.waitForID(0);
		} catch (InterruptedException e) { log.error("initComponents.loadImages",e); }

		// Runs before the sections are built so methodMap and the adapter exist before any value
		// can reach a handler.
		try{ setupProxyProcessors();		}catch(Exception ex){ log.error("initComponents.setupProxyProcessors", ex); }


		// Not wrapped like its neighbours because setupDB catches its own errors.
		setupDB();

		try{ setupInput();			}catch(Exception ex){ log.error("initComponents.setupInput", ex); }
		try{ setupAudio();			}catch(Exception ex){ log.error("initComponents.setupAudio", ex); }
		try{ setupAudioDyna();		}catch(Exception ex){ log.error("initComponents.setupAudioDyna", ex); }
		try{ setupDolbyMetadata();	}catch(Exception ex){ log.error("initComponents.setupDolbyMetadata", ex); }
		try{ setupAudioOut();		}catch(Exception ex){ log.error("initComponents.setupAudioOut", ex); }

		// The ABUS section exists only when a subclass has set mAbusSupported in
		// initSupportedFeatures.
		if (mAbusSupported){
			try{ setupAbusPanel();		}catch(Exception ex){ log.error("initComponents.setupAbusPanel", ex); }
		}
		try{ setupOptionPanel();	}catch(Exception ex){ log.error("initComponents.setupOptionPanel", ex); }
		try{ setupInfoTab();		}catch(Exception ex){ log.error("initComponents.setupInfoTab", ex); }
		try{ setupPresetsPanel();	}catch(Exception ex){ log.error("initComponents.setupPresetsPanel", ex); }
		try{ setupRefPanel();		}catch(Exception ex){ log.error("initComponents.setupRefPanel", ex); }
        try{ setupTestPanel();		}catch(Exception ex){ log.error("initComponents.setupTestPanel", ex); }
		try{ setupMonitoring();		}catch(Exception ex){ log.error("initComponents.setupMonitoring", ex); }

		try{ setupMetadata();   }catch(Exception ex){ log.error("initComponents.setupMetadata", ex); }

        // Row 11 matches LINE_LIPSYNC; in solo mode the button is still created but disabled, so
        // fields such as the spinners exist for the handlers either way.
        if (mLipsyncSupported){
        	try{
                abLipsync = insertButton(11,"Fingerprint", null);
                JPanel pnl = abLipsync.panels[0];
                pnl.setLayout(new MTGridLayout(20,6));
                setupLipsync(pnl);
            	// disable in solo mode
                if(isSolo)
                	abLipsync.setEnabled(false);
        	}catch(Exception ex){ log.error("setupLipsync", ex); }

        }

		// Row 19 matches LINE_ALARMS; the title comes from getCardName, which subclasses supply.
		addAlarmControl(tabsPanel, 19, 0, 1, 1, getCardName(),10,true);

        setSize(530,	560);
    }

	/**
	 * Defaults before any subclass override: only the deglitcher is on, which also decides how
	 * many tabs the video input section has.
	 */
	protected void initSupportedFeatures() {
		mDolbyModulesSupported = false;
		mLoudnessSupported = false;
		mDeglitcherSupported = true;
		mAbusSupported = false;
	}

	protected void processInputTabSubtabs(boolean fib)
	{
		// mx is the tab count while the Fiber Output tab is still present: Fiber Output, the
		// optional Deglitcher, Freeze and Timing, so 3 without the deglitcher and 4 with it.
		int mx = 3;
		if (mDeglitcherSupported) mx = 4;

		// Without fibre the first tab is removed only while the count still equals mx, so repeated
		// calls remove it once and never remove a second tab.
		if (!fib)
			if (paneInput.getTabCount()== mx){
					// Freeze input option is removed
					paneInput.removeTabAt(0);
					paneInput.setSelectedIndex(0);
			}
		// With fibre and deglitcher the tab order is Fiber Output, Deglitcher, Freeze, so Freeze
		// sits at 2; each absent tab moves it down by one, e.g. no fibre and no deglitcher gives
		// 0.
		int tmpFreezeTab=-1;
		if (fib){
			// Freeze input option is added
			if (mDeglitcherSupported)
				tmpFreezeTab = 2;
			else
				tmpFreezeTab = 1;

		} else
			if (mDeglitcherSupported)
				tmpFreezeTab = 1;
			else
				tmpFreezeTab = 0;

		// Tabs are re-enabled and re-checked only when the position changed, because
		// refreshFreezeTabState disables tabs by position and an old position would leave the
		// wrong tab disabled.
		if (freezeTabIndex != tmpFreezeTab){
			freezeTabIndex = tmpFreezeTab;

			// Force a refreash
			for (int i=0;i<paneInput.getTabCount();i++)
				paneInput.setEnabledAt(i, true);

			refreshFreezeTabState();
		}
	}

	 // Enable/Disable "Freeze Input" tab functions depending on min cdelay state
	 private void refreshFreezeTabState()
	 {
		 // While minimum delay is on (value not 0) the Freeze tab and the tab just before it are
		 // disabled and the tab after Freeze (Timing) is selected; e.g. with Freeze at 2, tabs 1
		 // and 2 are disabled and tab 3 is shown. Turning it off enables both tabs again.
		 if (freezeTabIndex != -1){
			 boolean b = (chkMinDelay.getIntValue() == 0);
			 paneInput.setEnabledAt(freezeTabIndex, b);
			 if (freezeTabIndex > 0)
				 paneInput.setEnabledAt(freezeTabIndex-1, b);
			 // Moving the selection away keeps the user off a tab that has just been disabled.
			 if (!b)
				 paneInput.setSelectedIndex(freezeTabIndex+1);
		 }
	 }

	/**
	 * Returns null here; subclasses supply the card name, which becomes the alarm control title
	 * and is built into the ALC option text.
	 */
	protected String getCardName() {
		return null;
	}

	/**
	 * Null here; subclasses supply it as the name used for metadata profiles and the profile
	 * transfer window.
	 */
	protected String getShortName() {
		return null;
	}

	 /**
	  * Row 1 button with three sub-tabs: the first label comes from getAtlLtcLabel so subclasses
	  * can rename it, and each sub-tab is filled by its own builder.
	  */
	 protected void setupMetadata() {
		 MultiMenuCollapsablePanel2.AccessButton ab = insertButton(1,"Metadata", new String[]{getAtlLtcLabel(), "GPI","AFD"});
	     	JPanel pnl0 = ab.panels[0];    	buildAtcLtc(pnl0);
	    	JPanel pnl1 = ab.panels[1];    	buildGPI(pnl1);
	    	JPanel pnl3 = ab.panels[2];    	setupAFD(pnl3,true);
	}

	/**
	 * False here; when a subclass returns true, buildGPI leaves out the timecode entries and line
	 * type items that only apply beyond SD.
	 */
	protected boolean isSDSupportOnly() {
		return false;
	}

private ImagePanel pnlMonitorContainer2;

    // AFD
    private static HashMap attStringMapProperty = new HashMap();
    /**
     * Text attributes shared by every ImagePanel: 10 point for the picture caption and 12 point
     * for titles and tails.
     */
    private static HashMap attStringMapProperty_2 = new HashMap();
    private static AttributedString attrString_IN;
    private static AttributedString attrString_OUT;

    /**
     * Twenty AFD pictures loaded into mapImages at class load; the position in this list is the
     * key, and showImage draws entries 10 to 19 with the 16:9 frame because it passes idx > 9.
     */
    private static final String[] imageNames = new String[] {"4_3_2.gif", "4_3_3.gif", "4_3_4.gif", "4_3_8.gif", "4_3_9.gif",
    "4_3_10.gif", "4_3_11.gif", "4_3_13.gif", "4_3_14.gif", "4_3_15.gif",
    "16_9_2.gif", "16_9_3.gif", "16_9_4.gif", "16_9_8.gif", "16_9_9.gif",
    "16_9_10.gif", "16_9_11.gif", "16_9_13.gif", "16_9_14.gif", "16_9_15.gif",
   };

   /**
    * Index to Image cache filled once by loadImages and read by showImage.
    */
   private static HashMap mapImages = new HashMap();

    private static Color bg =  new Color(175, 139, 189);

    static {
        // Runs at class load so the pictures and text attributes are ready before any instance
        // paints.
        loadImages();
        attStringMapProperty.put(TextAttribute.FAMILY, "SansSerif");
        attStringMapProperty.put(TextAttribute.SIZE, new Float(10));
        attStringMapProperty.put(TextAttribute.FOREGROUND, Color.BLACK);

        attStringMapProperty_2.put(TextAttribute.FAMILY, "SansSerif");
        attStringMapProperty_2.put(TextAttribute.SIZE, new Float(12));
        // Titles for the input and output monitors, assigned to the two ImagePanels in setupAFD.
        attrString_IN   = new AttributedString("Input AFD",attStringMapProperty_2);
        attrString_OUT  = new AttributedString("Output AFD",attStringMapProperty_2);

    }

    private ImageIcon img43;
    private ImageIcon img169;

protected JLabel lblImg1;

/**
 * Picture index shown in the input monitor, -1 for none; processImage1 only reloads the picture
 * when the new index differs.
 */
protected int idxImage1;
protected int afdStatus;
protected int afdStatusValue;
protected int afdOut;
protected int idxImage2;

private ImagePanel pnlMonitorContainer1;

/**
 * Last substitution table received; passed to every newly opened substitution dialog so it starts
 * from the card's current values.
 */
protected int[] afdReplacements;
protected AFD_ReplacementPanel afdRepPanel;
protected int afdReplaceEnable;


	/**
	 * Identity substitution tables sent by replacementDefault: each position maps to its own code,
	 * 20 entries, or 40 when separate SD and HD tables are supported.
	 */
	private static final byte AFD_DEFAULTS[] = new byte[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19};
	private static final byte AFD_DEFAULTS_SDHD[] = new byte[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19,
		0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19};

	/**
	 * Maps a selector index 0 to 19 back to the AFD value sent to the card.
	 */
	private static final int AFD_TO_SUPPORTED_VALUES_SET[] = new int[]{2, 3, 4, 8, 9, 10, 11, 13, 14, 15, 18, 19, 20, 24, 25, 26, 27, 29, 30, 31};
	/**
	 * Maps an AFD value 0 to 31 to the selector index. Example: value 8 gives index 3 and
	 * AFD_TO_SUPPORTED_VALUES_SET[3] gives 8 back; values without their own entry share index 0 or
	 * 10 and come back as 2 or 18.
	 */
	private static final int AFD_TO_SUPPORTED_VALUES[] = new int[]{0, 0, 0, 1, 2, 0, 0, 0, 3, 4, 5, 6, 0, 7, 8, 9, 10, 10, 10, 11, 12, 10, 10,
		10, 13, 14, 15, 16, 10, 17, 18, 19};

	protected AFDSelectionPanelSMPTE afdSelPanel;
	protected int afdValue;
	private int afdMode;
	protected JTextField txtAFDValue;
	protected JLabel lblAFD;

    JButton btnAFDPreset;

    private JButton btnEdit;

/*** Lipsync ***/
	private int[] zones;
	/**
	 * Last zone from the card as start pixel, stop pixel, start line, stop line; null until the
	 * first ZoneLipsync1 value arrives.
	 */
	private int[] lipsync_zones;

	private SpinButton lipsync_spinStartLine, lipsync_spinStartPixel, lipsync_spinStopLine, lipsync_spinStopPixel;
	private JButton lipsync_btnFull, lipsync_btnFactory;

	RangeControlledListener rangeListener;

	private ZoneDisplayModelImpl_ls lipsync_zon1Model;
	private MultiZoneDisplay lipsync_pnlZon1;

	static final int[][] ZONE_DIM_BY_FORMAT = new int[][]{
		new int[]{1,0,480,719},
			new int[]{1,0,576,719},
			new int[]{1,0,1080,1919},
		new int[]{1,0,720,1279}
	};
	/**
	 * Display area per format, same index as ZONE_DIM_BY_FORMAT: line count and pixel count for
	 * the zone display model.
	 */
	static final int[] FORMAT_LINES = new int[]{480, 576, 1080, 720};
	static final int[] FORMAT_PIXELS = new int[]{720, 720, 1920, 1280};


	/**
	 * Lays out GPI status, timecode presence, preset recall on activation and release, embedding
	 * and de-embedding per GPI, and the line settings of both directions; items that only apply
	 * beyond SD are left out when isSDSupportOnly returns true.
	 */
	protected void buildGPI(JPanel pnl) {
		pnl.setLayout(new MTGridLayout(20, 10));

		JPanel pnlGPIStatus = createGroupPane(pnl, "GPI Status", 4, 1, 0, 0, 4, 5);
		JPanel pnlTcPres = createGroupPane(pnl, "Timecode Presence", 4, 1, 0, 5, 4, 5);

		for (int i = 0; i < 3; i++) {
			// The final insertItem argument picks the bean kind: the casts in this class pair 0
			// with status items, 2 with MTCheckBox, 5 with MTSliderH, 7 with MTComboBox and 18
			// with MTButtonChoice.
			insertItem(pnlGPIStatus, VideoMetadataConstants.GPI_STATUS[i], VideoMetadataConstants.GPI_STATUS_I[i], i, 0, 1, 1, 0);
		}

		boolean isSDOnly = isSDSupportOnly();

		// TC table
		insertItem(pnlTcPres, VideoMetadataConstants.GPI_STATUS_TC[2], VideoMetadataConstants.GPI_STATUS_TC_I[2], 0, 0, 1, 1, 0);
		insertItem(pnlTcPres, VideoMetadataConstants.GPI_STATUS_TC[3], VideoMetadataConstants.GPI_STATUS_TC_I[3], 1, 0, 1, 1, 0);

		if (!isSDOnly) {
			insertItem(pnlTcPres, VideoMetadataConstants.GPI_STATUS_TC[0], VideoMetadataConstants.GPI_STATUS_TC_I[0], 2, 0, 1, 1,
					0);
			insertItem(pnlTcPres, VideoMetadataConstants.GPI_STATUS_TC[1], VideoMetadataConstants.GPI_STATUS_TC_I[1], 3, 0, 1, 1,
					0);
		}

		JPanel pnlGPIPresets = createGroupPane(pnl, "Load Presets", 4, 20, 4, 0, 5, 10);

		JLabel lbl = new JLabel("On Activation Load...");
		lbl.setFont(MTBeanConstants.fnt10);
		lbl.setHorizontalAlignment(SwingConstants.CENTER);
		pnlGPIPresets.add(lbl, new MTGridLayoutConstraint(0, 2, 1, 9));

		lbl = new JLabel("On Release Load...");
		lbl.setFont(MTBeanConstants.fnt10);
		lbl.setHorizontalAlignment(SwingConstants.CENTER);
		pnlGPIPresets.add(lbl, new MTGridLayoutConstraint(0, 11, 1, 9));

		// Activation combos fill indexes 0 to 2 and release combos 3 to 5; all six share the
		// confirmation listener so enabling a user preset recall can warn about automatic preset
		// recall.
		cmbGPI = new MTComboBox[6];

		for (int i = 0; i < 3; i++) {
			cmbGPI[i] = (MTComboBox) insertItem(pnlGPIPresets, VideoMetadataConstants.GPI_ACTIVATION[i],
					VideoMetadataConstants.GPI_ACTIVATION_I[i], i + 1, 0, 1, 11, 7);
			cmbGPI[i].setFramed(false);
			cmbGPI[i].setCellsForComponents(1, 5);
			cmbGPI[i].setBeanConfirmationListener(this.confirmatonListener);

			cmbGPI[i + 3] = (MTComboBox) insertItem(pnlGPIPresets, VideoMetadataConstants.GPI_RELEASE[i],
					VideoMetadataConstants.GPI_RELEASE_I[i], i + 1, 11, 1, 9, 7);
			cmbGPI[i + 3].setFramed(false);
			cmbGPI[i + 3].setCellsForComponents(0, 1);
			cmbGPI[i + 3].setBeanConfirmationListener(this.confirmatonListener);
		}

		JPanel pblEmbDemb = createGroupPane(pnl, "GPI Embedding / De-embedding ", 30, 1, 9, 0, 11, 5);

		for (int i = 0; i < 3; i++) {

			// Each GPI gets its own nine-row group starting at row 3, 12 and 21.
			JPanel pnlGpi = createGroupPane(pblEmbDemb, "GPI " + (i + 1), 2, 1, 3 + i * 9, 0, 9, 1);

			MTComboBox cmb = (MTComboBox) insertItem(pnlGpi, VideoMetadataConstants.GPI_MODE[i], VideoMetadataConstants.GPI_MODE_I[i], 0, 0, 1, 1, 7);
			cmb.setFramed(false);

			cmb = (MTComboBox) insertItem(pnlGpi, VideoMetadataConstants.GPI_TC_BIT[i], VideoMetadataConstants.GPI_TC_BIT_I[i], 1, 0, 1, 1, 7);
			cmb.setFramed(false);

		}

		JPanel pnlEmbed = createGroupPane(pnl, "GPI Embedding Config ", 2, 1, 9, 5, 3, 5);
		if (!isSDOnly) {
			MTComboBox cmb = (MTComboBox) insertItem(pnlEmbed, "dGPIInsertType", "dGPIInsertType_INFO", 1, 0, 1, 1, 7);
			cmb.setFramed(false);
		}

		MTComboBox cmb = (MTComboBox) insertItem(pnlEmbed, "dGpiLineInsert", "dGpiLineInsert_INFO", 0, 0, 1, 1, 7);
		cmb.setFramed(false);

		// The de-embedding group gets one more row only when latch mode is supported, to hold the
		// item added at the end of this method.
		JPanel pnlDeEmbed = gpiLatchModeSupported ? createGroupPane(pnl, "GPI De-embedding Config ", 3, 1, 12, 5, 4, 5)
				: createGroupPane(pnl, "GPI De-embedding Config ", 2, 1, 12, 5, 3, 5);

		if (!isSDOnly) {
			cmb = (MTComboBox) insertItem(pnlDeEmbed, "dGPISourceType", "dGPISourceType_INFO", 1, 0, 1, 1, 7);
			cmb.setFramed(false);
		}

		cmb = (MTComboBox) insertItem(pnlDeEmbed, "dGpiLineSource", "dGpiLineSource_INFO", 0, 0, 1, 1, 7);
		cmb.setFramed(false);

		if (gpiLatchModeSupported) {
			cmb = (MTComboBox) insertItem(pnlDeEmbed, "dGpiSigInsert", "dGpiSigInsert_INFO", 2, 0, 1, 1, 7);
			cmb.setFramed(false);
		}
	}

	protected String getAtlLtcLabel() {
		return "LTC";
	}

	/**
	 * Empty here; subclasses fill the first metadata sub-tab.
	 */
	protected void buildAtcLtc(JPanel pnl) {
	}

	/**
	 * Row 14 with thumbnail and audio monitoring sub-tabs. Both panels get their stream URLs later
	 * through the RTSP handlers and are told in notifyAllDataArrived that all data has arrived.
	 */
	private void setupMonitoring() {

		MultiMenuCollapsablePanel2.AccessButton ab = insertButton(14, "Monitoring", new String[] { "Thumbnails", "RALM" });

		JPanel pnl0 = ab.panels[0];
		thPanel = new SingleThumbnailPanel(this);
		thPanel.init(pnl0);

		JPanel pnl1 = ab.panels[1];
		pnl1.setLayout(new MTGridLayout(12, 4));
		ralmPanel = new RALMPanel(this);
		ralmPanel.init(pnl1);

		if (isSolo)
			ab.setEnabled(false);

	}

	/**
	 * Releases each sub-panel through its cleanUp and drops the field. The null checks cover
	 * sections that were never built: module panels depend on the installed codes, the loudness
	 * and automatic recall panels on feature flags.
	 */
	public void removeConfigPanel() {
		super.removeConfigPanel();

		if (audioDownmixPanel != null) {
			audioDownmixPanel.cleanUp();
			audioDownmixPanel = null;
		}

		if (pnlDolbyDec_1 != null) {
			pnlDolbyDec_1.cleanUp();
			pnlDolbyDec_1 = null;
		}

		if (pnlDolbyDec_2 != null) {
			pnlDolbyDec_2.cleanUp();
			pnlDolbyDec_2 = null;
		}

		if (pnlDsp710_1 != null) {
			pnlDsp710_1.cleanUp();
			pnlDsp710_1 = null;
		}

		if (pnlDsp710_2 != null) {
			pnlDsp710_2.cleanUp();
			pnlDsp710_2 = null;
		}

		if (pnlDup_1 != null) {
			pnlDup_1.cleanUp();
			pnlDup_1 = null;
		}

		if (pnlDup_2 != null) {
			pnlDup_2.cleanUp();
			pnlDup_2 = null;
		}

		if (pnlDE_Enc_1 != null) {
			pnlDE_Enc_1.cleanUp();
			pnlDE_Enc_1 = null;
		}

		if (pnlDE_Enc_2 != null) {
			pnlDE_Enc_2.cleanUp();
			pnlDE_Enc_2 = null;
		}

		if (pnlDsp_1 != null) {
			pnlDsp_1.cleanUp();
			pnlDsp_1 = null;
		}

		if (pnlDsp_2 != null) {
			pnlDsp_2.cleanUp();
			pnlDsp_2 = null;
		}

		if (mdPanel_1 != null) {
			mdPanel_1.cleanUp();
			mdPanel_1 = null;
		}

		if (pnlDD_Enc_1 != null) {
			pnlDD_Enc_1.cleanUp();
			pnlDD_Enc_1 = null;
		}

		if (pnlDD_Enc_2 != null) {
			pnlDD_Enc_2.cleanUp();
			pnlDD_Enc_2 = null;
		}

		if (pnlDspJA_1 != null) {
			pnlDspJA_1.cleanUp();
			pnlDspJA_1 = null;
		}

		if (pnlDspJA_2 != null) {
			pnlDspJA_2.cleanUp();
			pnlDspJA_2 = null;
		}

		if (mdPanelCommon != null) {
			mdPanelCommon.cleanUp();
			mdPanelCommon = null;
		}

		if (agcPanel != null) {
			agcPanel.cleanUp();
			agcPanel = null;
		}

		if (thPanel != null) {
			thPanel.cleanUp();
			thPanel = null;
		}

		if (ralmPanel != null) {
			ralmPanel.cleanUp();
			ralmPanel = null;
		}

		// These three are used without a null check, so they rely on setupFactoryPanel having
		// built them.
		btnFactory.removeActionListener(this);
		chkFactoryAlarms.removeItemListener(this);
		chkFactoryParameters.removeItemListener(this);

		// Closes an open profile transfer window before the panel goes away.
		if (profiler != null)
			profiler.exit();

		if (btnProfiles != null)
			btnProfiles.removeActionListener(this);

		if (btnPresetEdit != null)
			btnPresetEdit.removeActionListener(this);

		if (imgAudio_DashBoard != null) {
			for (int i = 0; i < 2; i++) {
				for (int j = 0; j < 4; j++) {
					imgAudio_DashBoard[i][j] = null;
				}
			}

		}

		// Each option panel is detached from this listener before the field is cleared, so a late
		// key entry cannot call back into the removed panel.
		if (mOppLoudnessProcamp != null) {
			mOppLoudnessProcamp.setOptionPanelListener(null);
			mOppLoudnessProcamp = null;
		}

		if (metadataPresetWarningPanel != null)
			metadataPresetWarningPanel.cleanUp();

		if (oppAlc != null) {
			oppAlc.setOptionPanelListener(null);
			oppAlc = null;
		}

		if (oppIAP != null) {
			oppIAP.setOptionPanelListener(null);
			oppIAP = null;
		}

		if (lipsync_btnFactory != null) {
			lipsync_btnFactory.removeActionListener(this);
			lipsync_btnFactory = null;
		}

		if (lipsync_btnFull != null) {
			lipsync_btnFull.removeActionListener(this);
			lipsync_btnFull = null;
		}

		// The spinners are released through killIt, their own cleanup call.
		if (lipsync_spinStartLine != null) {
			lipsync_spinStartLine.killIt();
			lipsync_spinStartLine = null;
		}

		if (lipsync_spinStopLine != null) {
			lipsync_spinStopLine.killIt();
			lipsync_spinStopLine = null;
		}

		if (lipsync_spinStartPixel != null) {
			lipsync_spinStartPixel.killIt();
			lipsync_spinStartPixel = null;
		}

		if (lipsync_spinStopPixel != null) {
			lipsync_spinStopPixel.killIt();
			lipsync_spinStopPixel = null;
		}

		if (loudnessPanel != null) {
			loudnessPanel.cleanUp();
			loudnessPanel = null;
		}

		if (pnlAutomaticPreset != null) {
			pnlAutomaticPreset.removeConfigPanel();
			pnlAutomaticPreset = null;
		}

	}

	// Registers a proxy for the key and maps the key to the named method, called through reflection on new values
	private void addProxyProcessor(String key, ProxyProcessorListener l, Class[] params, String mthdName) throws NoSuchMethodException {
		// getMethod only finds public methods, which is why every handler is public, and it
		// searches the runtime class, so a subclass can override a handler. The processor is added
		// to components before the lookup; a missing method name throws NoSuchMethodException and
		// the key never enters methodMap.
		GenericProxyProcessor pp = new GenericProxyProcessor(key, l);
		components.add(pp);
		Method method = this.getClass().getMethod(mthdName, params);
		methodMap.put(key, method);
	}

	/**
	 * Returns true only when a handler exists and ran. A handler that throws is logged and
	 * reported as false, so newVal then falls through to its inline key check.
	 */
	private boolean invokeMethod(String key, Object val) {
		synchronized (methodMap) {
			Object x = methodMap.get(key);
			if (x != null) {
				Method m = (Method) x;
				try {
					m.invoke(this, new Object[] { val });
					return true;
				} catch (Exception e) {
					log.error("invokeMethod " + key, e);
					return false;
				}
			}
			return false;
		}
	}


    /**
     * Every handler takes one Object parameter. All registrations share one try, so the first
     * failing lookup stops the list and leaves every later key without a handler.
     */
    private void setupProxyProcessors() throws Exception {
        adapter = new Status_Choice_Adapter();
        Class[] params = new Class[1];
        // The single parameter type looked up for each handler name.
        params[0] = Class.forName("java.lang.Object");

        methodMap = new HashMap();
        try {

            addProxyProcessor("dOpticFiberModule", adapter, params, "process_OPTIC_FIBER_MODULE");
            addProxyProcessor("dFiberSelWarning", adapter, params, "process_FIBER_SELECTION_WARNING");
            addProxyProcessor("dRearType", adapter, params, "process_REAR_TYPE");
            addProxyProcessor("dTimingValue", adapter, params, "process_TIMING_VALUE");
            addProxyProcessor("avRefPres", adapter, params, "process_REF_PRESENCE");
            addProxyProcessor("dSDIDWarning", adapter, params, "process_SDID_WARNING");

            // Each of the 32 channel type keys gets its own numbered method, because methodMap
            // binds a key to a method that receives only the value, not the channel index.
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

    /**
     * Stored for notifyAllDataArrived, which picks the test and ALC panel variants from it.
     */
    public void process_SERVICE_VERSION(Object val) {
        serviceVersion = ((Integer) val).intValue();
    }

    /**
     * Stores the zone first because updateZone_ls and the display model both read the field rather
     * than the argument.
     */
    public void process_ZONE_LIPSYNC1(Object val) {
        lipsync_zones = (int[]) val;
        updateZone_ls();
        refreshDisplayZone_ls();
    }

    public void process_WARNING_LINE_INSERT(Object val) {
    }

    /**
     * Does nothing until setupDolbyMetadata has created the common metadata panel.
     */
    protected void setMetadataWarningMessage(String txt, Color c) {
        if (mdPanelCommon != null) {
            mdPanelCommon.setWarningMessage(txt, c);
        }
    }

    /**
     * Stores the level, refreshes the tabs and button, then the option panel; only 1 counts as
     * activated.
     */
    public void process_LOUDNESS_OPTION_STATUS(Object val) {
        mLoudnessOption = ((Integer) val).intValue();
        updateLoudnessControl();
        mOppLoudnessProcamp.setOptionEnabled(mLoudnessOption == 1);
    }

    /**
     * Metadata sub-tab 2 exists only when mLoudnessSupported, hence the guard. If the loudness
     * button loses its enabled state while it owns focus, the first section is selected instead.
     */
    private void updateLoudnessControl() {
        boolean en = (mLoudnessOption == 1);
        if (mLoudnessSupported) {
            mAccessButtonMetaData.pane.setEnabledAt(2, en);
        }
        if (loudnessButton != null) {
            loudnessButton.setEnabled(en);
            if (!en && loudnessButton.isFocusOwner()) {
                selectTabIndex(0);
            }
        }
    }

    /**
     * Stores the status and lets updateInAudDB pick the icon set; during the bulk load that call
     * returns early and is repeated by notifyAllDataArrived.
     */
    public void process_AUDIO_STATUS(Object val) {
        audStatusValue = (MTStatusInfo) val;
        updateInAudDB();
    }

    public void process_IN1_STATUS_I(Object val) {
        in1StausValue = (MTStatusInfo) val;
        updateIn1DB();
    }

    /**
     * Pushes the new table into an open substitution dialog, then refreshes the output monitor.
     */
    public void process_AFD_REPLACE(Object val) {
        afdReplacements = (int[]) val;
        if (afdRepPanel != null) {
            afdRepPanel.setReplacement(afdReplacements);
        }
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

    /**
     * The value itself is not stored; processAFDDependents reads the keep-last value from the
     * proxy when it needs it.
     */
    public void process_AFD_KEEP_LAST(Object val) {
        processAFDDependents();
    }

    public void process_AFD_MODE(Object val) {
        afdMode = ((Integer) val).intValue();
        processAFDDependents();
    }

    /**
     * The value indexes AFD_TO_SUPPORTED_VALUES, so it must be 0 to 31; an open selector is moved
     * to the matching index before the dependent controls are refreshed.
     */
    public void process_AFD_VALUE(Object val) {
        afdValue = ((Integer) val).intValue();
        int afdSelPanelIndex = AFD_TO_SUPPORTED_VALUES[afdValue];
        if (afdSelPanel != null) {
            afdSelPanel.setRealSelectedIndex(afdSelPanelIndex);
        }
        processAFDDependents();
    }

    public void process_RTSP_STRING_AUDIO(Object val) {
        ralmPanel.setURL(val);
    }


    public void process_RTSP_STRING_THUMBNAIL(Object val) {
        thPanel.setURL(val.toString());
    }

    /**
     * Keeps the raw bytes; processDolbyDelayValues decodes them and returns at once while the
     * format or enough bytes are not yet known.
     */
    public void process_DOLBY_DELAY(Object val) {
        dolbyDelayBytes = (byte[]) val;
        processDolbyDelayValues();
    }

    /**
     * The format drives the thumbnail, the delay conversion, the frame duration note and the
     * lipsync spinner ranges, so all are refreshed here. The 24 Hz check is made before the 60 Hz
     * one, and any other format gets the 40 ms note.
     */
    public void process_VID_FORMAT_INPUT(Object val) {
        videoFormat = ((Integer) val).intValue();
        thPanel.setVideoFormat(videoFormat, -1);
        processDolbyDelayValues();

        // update label note according to the video format
        if (ParameterConstantsHelper.isForced24Hz(videoFormat)) {
            lblTimingNote.setText("<HTML><font size=2>Note: 1 Frame = 41.7ms</font></HTML>");
        } else if (ParameterConstantsHelper.isForced60Hz(videoFormat)) {
            lblTimingNote.setText("<HTML><font size=2>Note: 1 Frame = 33ms</font></HTML>");
        } else {
            lblTimingNote.setText("<HTML><font size=2>Note: 1 Frame = 40ms</font></HTML>");
        }

        // Only refreshed when lipsync is supported, because the spinners and zone model exist only
        // then.
        if (mLipsyncSupported) {
            updateZone_Info_ls();
        }
    }

    public void process_CURRENT_PRESET(Object val) {
        currentPreset = ((Integer) val).intValue();
        updatePresetName();
    }

    /**
     * Labels go to the metadata panel and are combined into profile names by
     * processMetadataProfile.
     */
    public void process_PRESETS_NAMES_META(Object val) {
        presetLabels_Meta = (String[]) val;
        mdPanel_1.setPresetLabels(presetLabels_Meta);
        processMetadataProfile();
    }

    /**
     * Builds six names, Generator followed by the first five labels, so they line up with
     * PROFILES. It needs both the panel and the labels, which is why it is called from
     * setupDolbyMetadata and from the label handler, whichever runs last.
     */
    private void processMetadataProfile() {
        if (mdPanel_1 != null && presetLabels_Meta != null) {
            // One generator name plus five user names; presetLabels_Meta must hold at least five
            // entries.
            String[] names = new String[1 + 5];
            names[0] = "Generator";
            System.arraycopy(presetLabels_Meta, 0, names, 1, 5);
            mdPanel_1.setProfileParameters(getShortName(), PROFILES, names);
        }
    }

    /**
     * Only the first five labels are kept, so the incoming array must hold at least five; an open
     * name editor is updated in place.
     */
    public void process_PRESETS_NAMES(Object val) {
        String[] pl = (String[]) val;
        presetLabels = new String[5];
        System.arraycopy(pl, 0, presetLabels, 0, 5);
        if (presetDialog != null) {
            presetDialog.setData(presetLabels);
        }
        updatePresetName();
    }

    /**
     * 0 shows Custom, 1 shows Factory and n of 2 or more shows user label n - 2, e.g. preset 3
     * shows the second user label. The label stays unchanged until preset names have arrived.
     */
    private void updatePresetName() {
        if (presetLabels != null) {
            if (currentPreset == 0) {
                lblCurrentPreset.setText("Custom");
            } else if (currentPreset == 1) {
                lblCurrentPreset.setText("Factory");
            } else {
                lblCurrentPreset.setText(presetLabels[currentPreset - 2]);
            }
        }
    }

    /**
     * Value 1 enables both the option panel state and the dynamic processing section button.
     */
    public void process_IAP_STATUS(Object val) {
        iapStatus = ((Integer) val).intValue();
        oppIAP.setOptionEnabled(iapStatus == 1);
        abAudioDyna.setEnabled(iapStatus == 1);
    }

    /**
     * The serial number is copied into both option panels because their activation texts ask for
     * it.
     */
    public void process_SERIAL_NUMBER(Object val) {
        setSerialNumber((String) val);
        oppIAP.setSerialNumber(getSerialNumber());
        mOppLoudnessProcamp.setSerialNumber(getSerialNumber());
    }

    public void process_ALC_OPTION_STATUS(Object val) {
        alcOptStatus = ((Integer) val).intValue();
        processALCStatus();
    }

    /**
     * Skipped during the bulk load because notifyAllDataArrived calls it once afterwards, when
     * agcTab exists. Status 6 means no option; below 4 the enable button is relabelled for upgrade
     * and the key field enabled. Example: status 2 shows the option as activated with
     * TXT_OPT_ALC_NAMES[2], allows an upgrade and captions the ALC panel 6-Channel ALC.
     */
    private void processALCStatus() {
        if (allDataInProgress) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        sb.append(cardName + "-OPT-ALC-X (ALC Option).\n" + cardName + "-OPT-ALC-X");
        sb.append(" is a software option that enables the on-board Automatic Loudness Control on " + cardName + ".\n");
        sb.append("For additional details, please consult our Web site at http://www.vendor.example.\n\nTo activate the option on this card, please contact Vendor Customer Service at +1-555-010-0100, and specify card serial number: ");
        sb.append(getSerialNumber());

        // The activated text takes its level name from TXT_OPT_ALC_NAMES at the same index.
        String active = "ALC " + TXT_OPT_ALC_NAMES[alcOptStatus] + " Option is Activated";
        String notActive = "ALC Option is not Activated";
        oppAlc.setTexts(new String[]{sb.toString(), "", active, notActive});
        oppAlc.setOptionEnabled(alcOptStatus != 6);

        if (alcOptStatus < 4) {
            JButton btnEn = oppAlc.getEnableButton();
            btnEn.setText("Upgrade ALC");
            btnEn.setEnabled(true);
            oppAlc.getTextFieldKey().setEnabled(true);
        }

        // agc tab and labels
        agcTab.setEnabled(alcOptStatus != 6);
        // agcTab is created in notifyAllDataArrived, which is why this method must not run before
        // it; the ALC panel is captioned with the channel text of the current level.
        if (agcPanel != null) {
            agcPanel.setOptionText(TXT_OPT_ALC_CHANNELS[alcOptStatus]);
        }
    }

    /**
     * Thin per-channel entry point required by the reflection lookup; all 32 numbered methods
     * delegate to process_AUD_CHANNEL_TYPE with their own channel index.
     */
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

    /**
     * Empty here; subclasses react to channel types 0 to 31 by overriding this one method instead
     * of the 32 entry points.
     */
    protected void process_AUD_CHANNEL_TYPE(int ch, Object val) {
    }

    public void process_SDID_WARNING(Object val) {
    }

    /**
     * Only String values are shown, and only when the detected module field exists; it is not
     * built when SFP info is supported.
     */
    public void process_OPTIC_FIBER_MODULE(Object val) {
        if ((val instanceof String) && (lblFiberModuleType != null)) {
            lblFiberModuleType.setText(val.toString());
        }
    }

    /**
     * The red selection warning is shown only while the card reports 1.
     */
    public void process_FIBER_SELECTION_WARNING(Object val) {
        int tmp = ((Integer) val).intValue();
        txtFiberWarning.setVisible(tmp == 1);
    }

    public void process_REAR_TYPE(Object val) {
    }

    /**
     * Rear types 1, 3, 5 and 7 are treated as fibre capable.
     */
    protected boolean isRearSupportFiber() {
        return (rearType == 1 || rearType == 3 || rearType == 5 || rearType == 7);
    }

    /**
     * A null value means no timing can be measured, so the field turns red with a text instead of
     * a number.
     */
    public void process_TIMING_VALUE(Object val) {
        if (val == null) {
            lblTimingValue.setForeground(MTBeanConstants.ALARM_RED);
            lblTimingValue.setText("Missing Reference");
        } else {
            lblTimingValue.setForeground(MTBeanConstants.TEXTFIELD_FORECOLOR);
            lblTimingValue.setText(val.toString());
        }
    }

    /**
     * The presence is stored even during the bulk load so that notifyAllDataArrived's later timing
     * refresh sees it.
     */
    public void process_REF_PRESENCE(Object val) {
        refPresence = ((Integer) val).intValue() == 1;
        if (allDataInProgress) {
            return;
        }
        updateTimingDelayTotal_HD(false);
    }

	
	/**
	 * Row 13 section with the two ABUS presence items and the card system combo; the combo is kept
	 * in a field because the confirmation listener warns when its value is lowered.
	 */
	private void setupAbusPanel() throws Exception
	{
		JPanel config;
		AccessButton ab = insertButton(13, "ABUS", null);
		JPanel pnlAbus = ab.panels[0];
		pnlAbus.setLayout ( new MTGridLayout(18, 12));
		config = createGroupPane(pnlAbus,	"Multiple Card Config",		8,  1, 2, 2, 4, 8 );
		insertItem(config, "dAbusA1Pres", "dAbusA1Pres_INFO", 0, 0, 2, 1, 0 ); 
		insertItem(config, "dAbusA2Pres", "dAbusA2Pres_INFO", 2, 0, 2, 1, 0 ); 
		// Kept so the confirmation listener can recognise this bean by identity.
		cardSystemComboBox = (MTComboBox)insertItem(config, "dCardSystemConfig", "dCardSystemConfig_INFO", 5, 0, 3, 1, 7 );
		cardSystemComboBox.setFramed(false);
		cardSystemComboBox.setUseInset(true, false);
		cardSystemComboBox.setCellsForComponents(5, 4);
	}

	/**
	 * Creates only the button; buildTestPanel fills it once serviceVersion is known.
	 */
	private void setupTestPanel() throws Exception 
	{
		abTest = insertButton(15, "Test", null);
	}
	/**
	 * Called from notifyAllDataArrived: below service version 200 the test parameter is a
	 * checkbox, from 200 on a combo with its own layout.
	 */
	private void buildTestPanel() throws Exception 
	{
		JPanel pnl = abTest.panels[0];
		if ( serviceVersion < 200)
		{
			pnl.setLayout (new MTGridLayout(10, 4));
			MTCheckBox chk = (MTCheckBox)insertItem_2(pnl, "vTest", "vTest_INFO", 1, 1, 1, 2, 2);
			chk.setFramed(false);
		}
		else
		{
			pnl.setLayout (new MTGridLayout(14 , 6));
			MTComboBox cmb = (MTComboBox)insertItem_2(pnl, "vTest", "vTest_INFO", 1, 1, 1, 4, 7);
			cmb.setFramed(false);
			cmb.setCellsForComponents(2, 3);
		}
	}

	protected void setupAudioOut() throws Exception
	{
	}

	/**
	 * The basic panel is optional; the advanced panel is required and receives a tabbed mixer with
	 * eight channel pair tabs and a Config tab.
	 */
	protected void setupAudioOutputPanel( JPanel pnlBasic, JPanel pnlAdvanced )
		throws Exception 
	{

		// Eight shuffler items in a four-by-two grid, entries 0 to 7 filled row by row.
		if ( pnlBasic != null )
		{
			pnlBasic.setLayout ( new MTGridLayout(4, 2) ); 
			insertItem(pnlBasic,	AudioMixerConstants.AUD_MIXER_SHUFFLER[0],		AudioMixerConstants.AUD_MIXER_SHUFFLER_I[0],	0, 0, 1, 1, 4 ); 
			insertItem(pnlBasic,	AudioMixerConstants.AUD_MIXER_SHUFFLER[1],		AudioMixerConstants.AUD_MIXER_SHUFFLER_I[1],	0, 1, 1, 1, 4 ); 
			insertItem(pnlBasic,	AudioMixerConstants.AUD_MIXER_SHUFFLER[2],		AudioMixerConstants.AUD_MIXER_SHUFFLER_I[2],	1, 0, 1, 1, 4 ); 
			insertItem(pnlBasic,	AudioMixerConstants.AUD_MIXER_SHUFFLER[3],		AudioMixerConstants.AUD_MIXER_SHUFFLER_I[3],	1, 1, 1, 1, 4 ); 
			insertItem(pnlBasic,	AudioMixerConstants.AUD_MIXER_SHUFFLER[4],		AudioMixerConstants.AUD_MIXER_SHUFFLER_I[4],	2, 0, 1, 1, 4 ); 
			insertItem(pnlBasic,	AudioMixerConstants.AUD_MIXER_SHUFFLER[5],		AudioMixerConstants.AUD_MIXER_SHUFFLER_I[5],	2, 1, 1, 1, 4 ); 
			insertItem(pnlBasic,	AudioMixerConstants.AUD_MIXER_SHUFFLER[6],		AudioMixerConstants.AUD_MIXER_SHUFFLER_I[6],	3, 0, 1, 1, 4 ); 
			insertItem(pnlBasic,	AudioMixerConstants.AUD_MIXER_SHUFFLER[7],		AudioMixerConstants.AUD_MIXER_SHUFFLER_I[7],	3, 1, 1, 1, 4 ); 
		}

		pnlAdvanced.setLayout ( new MTGridLayout(21 , 1) );
		JPanel[]			audioTabs = new JPanel[20];
		JTabbedPane			audioPaneMixerTab =	new JTabbedPane();
		audioPaneMixerTab.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		audioPaneMixerTab.setFont(MTBeanConstants.fnt10);
		audioPaneMixerTab.setUI(new CompactTabbedPaneUI(2, 2));
		pnlAdvanced.add( audioPaneMixerTab, new MTGridLayoutConstraint(0,0,20,1)); 
	
		// Eight tabs labelled from CH_PAIRS2; tab i holds channels 2i and 2i+1, as the calls below
		// spell out.
		for (int i=0; i < 8; i++)
		{
			audioTabs[i] = createTab(	audioPaneMixerTab, CH_PAIRS2[i], 21, 1	);
		}
		
			setupMixPanel( audioTabs[0], 0, 1 );
			setupMixPanel( audioTabs[1], 2, 3 );
			setupMixPanel( audioTabs[2], 4, 5 );
			setupMixPanel( audioTabs[3], 6, 7 );
			setupMixPanel( audioTabs[4], 8, 9 );
			setupMixPanel( audioTabs[5], 10, 11 );
			setupMixPanel( audioTabs[6], 12, 13 );
			setupMixPanel( audioTabs[7], 14, 15 );
		
		JPanel pnlConfig;
		MTComboBox cmbSD;
		// The last tab holds the audio insert setting.
		pnlConfig = createTab(	audioPaneMixerTab, "Config",	18, 8	);
		cmbSD = (MTComboBox)insertItem(pnlConfig,	"vAUDInsert",					"vAUDInsert_INFO", 1, 2, 2, 4, 7 ); 
		cmbSD.setTitle("Audio Insert");
	}

	/**
	 * Builds two channel groups side by side and one swap checkbox. ch1 is halved to index the
	 * swap keys, one per pair: e.g. channels 6 and 7 use swap key 3.
	 */
	protected void setupMixPanel(JPanel pnl, int ch1, int ch2) throws Exception
	{
		javax.swing.JPanel	pnlCh1  = createGroupPane(	pnl, CHANNEL_NUMBER[ch1],	16,  8, 0,  0, 10, 1 );
		setupMixChannel_HD( pnlCh1, ch1 ); 
		javax.swing.JPanel	pnlCh2 = createGroupPane(	pnl, CHANNEL_NUMBER[ch2],	16,  8, 11,  0, 10, 1 );
		setupMixChannel_HD( pnlCh2, ch2 ); 
		MTCheckBox chk; 
		ch1 /= 2;
		chk = (MTCheckBox)insertItem( pnl,	IC_StringKeys.MIXER_SWAP_KEYS[ch1],		IC_StringKeys.MIXER_SWAP_KEYS_INFO[ch1], 10, 0, 1, 1, 2 ); 
		chk.setFramed(false);
	}

	/**
	 * Per channel: operation mode, sum level and mute on top, then Source A and Source B groups,
	 * each with an ABUS select, a channel select and a level slider, all indexed by the same
	 * channel number.
	 */
	private void setupMixChannel_HD(JPanel pnlCh1, int ch1) throws Exception
	{
		JPanel pnl;
		MTComboBox ch;
		ch = (MTComboBox)insertItem(pnlCh1, AudioMixerConstants.AUD_OP_MODE_KEYS[ch1], AudioMixerConstants.AUD_OP_MODE_KEYS_I[ch1], 0, 0, 4, 3, 7);
		ch.setFramed( true );
		ch.setCellsForComponents( 0, 1);
		ch.setTitle("Operation Mode");
		ch = (MTComboBox)insertItem(pnlCh1, AudioMixerConstants.AUD_LEVEL_SUM_KEYS[ch1], AudioMixerConstants.AUD_LEVEL_SUM_KEYS_I[ch1], 0, 3, 4, 2, 7);
		ch.setFramed( true );
		ch.setCellsForComponents( 0, 1 );
		ch.setTitle("SUM (A+B) Level");
		MTCheckBox chk = (MTCheckBox)insertItem(pnlCh1,	AudioMixerConstants.AUD_MUTE_MIX_KEYS[ch1], AudioMixerConstants.AUD_MUTE_MIX_KEYS_I[ch1], 0, 5, 4, 2, 2);
		chk.setFramed(false);
		
		pnl = createGroupPane( pnlCh1, "Source A", 1,  9, 4,  0, 6, 8 ); 
		ch = (MTComboBox)insertItem( pnl, AudioMixerConstants.AUD_ABUS_SEL_SRC_A_KEYS[ch1], AudioMixerConstants.AUD_ABUS_SEL_SRC_A_KEYS_I[ch1], 0, 0, 1, 2, 7 );
		ch.setFramed( true );
		ch.setCellsForComponents( 0, 1 );
		ch.setTitle("ABUS Select");
		ch = (MTComboBox)insertItem( pnl, AudioMixerConstants.AUD_CH_SEL_SRC_A_KEYS[ch1], AudioMixerConstants.AUD_CH_SEL_SRC_A_KEYS_I[ch1], 0, 2, 1, 2, 7 );
		ch.setFramed( true );
		ch.setCellsForComponents( 0, 1 );
		ch.setTitle("Channel");
		// level slider
		addSlider(pnl,  AudioMixerConstants.AUD_LVL_SRC_A_KEYS[ch1], AudioMixerConstants.AUD_LVL_SRC_A_KEYS_I[ch1], 0, 4, 1, 5);

		pnl = createGroupPane( pnlCh1, "Source B", 1,  9, 10,  0, 6, 8 ); 
		ch = (MTComboBox)insertItem( pnl, AudioMixerConstants.AUD_ABUS_SEL_SRC_B_KEYS[ch1], AudioMixerConstants.AUD_ABUS_SEL_SRC_B_KEYS_I[ch1], 0, 0, 1, 2, 7 );
		ch.setFramed( true );
		ch.setCellsForComponents( 0, 1 );
		ch.setTitle("ABUS Select");
		ch = (MTComboBox)insertItem( pnl, AudioMixerConstants.AUD_CH_SEL_SRC_B_KEYS[ch1], AudioMixerConstants.AUD_CH_SEL_SRC_B_KEYS_I[ch1], 0, 2, 1, 2, 7 );
		ch.setFramed( true );
		ch.setCellsForComponents( 0, 1 );
		ch.setTitle("Channel");
		// level slider
		addSlider(pnl,  AudioMixerConstants.AUD_LVL_SRC_B_KEYS[ch1], AudioMixerConstants.AUD_LVL_SRC_B_KEYS_I[ch1], 0, 4, 1, 5);
	}
	
	/**
	 * Kind 5 is the slider kind, the same one the timing items are cast to MTSliderH from.
	 */
	private void addSlider(JPanel parent, String key, String Key_INFO, int x, int y, int l, int c) {
		insertItem(parent, key, Key_INFO, x, y, l, c, 5 );
	}

	/**
	 * Builds the video input section: input select on top, then paneInput with tabs in the order
	 * Fiber Output, Deglitcher (if supported), Freeze, Timing and, when fibre module info is
	 * supported, SFP Info. processInputTabSubtabs, refreshFreezeTabState and updateFiberPanels all
	 * rely on that order.
	 */
	private void setupInput() throws Exception 
	{
		MTComboBox cmb;
		MTCheckBox chk;
		JPanel pnl = null;
		JLabel txt;

		abInput = insertButton( 0, "Video Input / Output", null ); 
		pnl = abInput.panels[0];
		pnl.setLayout ( new MTGridLayout(70,  10) );
		cmb = (MTComboBox)insertItem(pnl,	"vInput1Source",				"vInput1Source_INFO", 0, 0, 6, 5, 7 ); 
		cmb.setTitle("Input Select");
		cmb.setCellsForComponents(1, 2);
		cmb.setEnableDisableMode();
		// Tab positions inside this pane are fixed by the order of the addTab calls below.
		paneInput = new JTabbedPane();
		paneInput.setFont(MTBeanConstants.fnt10);
		pnl.add(paneInput, new MTGridLayoutConstraint(15,0,55, 10)); 

		//Fiber output
		tabFiberOutput = new javax.swing.JPanel(); 
		// Added first so it is tab 0; processInputTabSubtabs and updateFiberPanels remove and
		// re-insert it at that position.
		paneInput.addTab("Fiber Output", tabFiberOutput);
		tabFiberOutput.setLayout (new MTGridLayout(15, 10));	

		//Fiber config
		int rowPos = 0;
		// rowPos tracks the next free row so the following groups stack under the config group,
		// whether or not the module group is added.
		fiberOutConfig = createGroupPane(	tabFiberOutput,	"Fiber Output Config",			20,  1, rowPos, 0, 3, 5 );
		cmb = (MTComboBox)insertItem(fiberOutConfig,	"vFiber1Source",				"vFiber1Source_INFO", 0, 0, 10, 1, 7 ); 
		cmb.setFramed(false); 
		cmb.setEnableDisableMode();
		cmb = (MTComboBox)insertItem(fiberOutConfig,	"vFiber2Source",				"vFiber2Source_INFO", 10, 0, 10, 1, 7 ); 
		cmb.setFramed(false); 
		cmb.setEnableDisableMode();
		rowPos += 3 ;
		
		//Fiber module 
		if (fiberModuleInfoSupported == false)
		{
			// The detected module group is built only when SFP info is not supported; in the other
			// case that information lives in the SFP Info tab.
			pnlFib = createGroupPane(	tabFiberOutput,	"Optic Fiber Module",			5,  14, rowPos, 0, 2, 7 );
			JLabel lbl = new JLabel("Detected");
			lbl.setHorizontalAlignment(javax.swing.SwingConstants.LEADING);
			lbl.setFont(MTBeanConstants.fnt10);
			pnlFib.add( lbl, new MTGridLayoutConstraint(1,0,4,3) );
	    	lblFiberModuleType = new javax.swing.JTextField();
	        lblFiberModuleType.setFont(MTBeanConstants.fnt10);
	        lblFiberModuleType.setEditable(false);
	        pnlFib.add( lblFiberModuleType, new MTGridLayoutConstraint(1,3,4,11) );
	    	rowPos += 2; 
		}        
			        
		//Fiber Warning
        txtFiberWarning = new javax.swing.JTextField("Note: Selections in red are not valid according to the detected optic fiber module");
        // Shown or hidden later by process_FIBER_SELECTION_WARNING.
        txtFiberWarning.setFont(MTBeanConstants.fnt10);
        txtFiberWarning.setForeground(MTBeanConstants.ALARM_RED);
        txtFiberWarning.setEditable(false);
        tabFiberOutput.add( txtFiberWarning, new com.briberia.icontrol.beans.MTGridLayoutConstraint(rowPos,0,1, 10) );
		
        // Deglitcher
        javax.swing.JPanel tabDeglitcher =  null;
		// Two separate checks: the tab is added here so it keeps its position before Freeze, and
		// filled in the next block.
		if (mDeglitcherSupported)
        {
	        tabDeglitcher =  new javax.swing.JPanel(); 
	        paneInput.addTab("Deglitcher", tabDeglitcher);
        }
		if ( mDeglitcherSupported)
		{
			tabDeglitcher.setLayout (new MTGridLayout(25, 10));	
	
			cmb = (MTComboBox)insertItem( tabDeglitcher,	"vDeglitcher", 					"vDeglitcher_INFO",				1,  0, 2, 4, 7 );
			cmb.setFramed(false);
			
			//Input timing to reference
			JPanel pnlTimingValue = createGroupPane(	tabDeglitcher,	"Input timing to reference",			1,  10,  3, 0, 3, 7 );
			JLabel lbl = new JLabel("Timing");
			lbl.setFont(MTBeanConstants.fnt10);
			pnlTimingValue.add( lbl, new MTGridLayoutConstraint(0, 0, 1, 3) );
	    	lblTimingValue = new JLabel();
	    	lblTimingValue.setBorder(BorderFactory.createLoweredBevelBorder());
			pnlTimingValue.add( lblTimingValue, new MTGridLayoutConstraint(0, 3, 1, 7) );
	    	lblTimingValue.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		
	    	
	    	txt =  new JLabel("<html><font size=3>Note:</font>" +
	    			"<br><font size=2>To be glitchless, input must be less than one line apart " +
	    			"<br>and synchronous to the reference. Refer to the manual for details.</font></HTML>");
	    	tabDeglitcher.add( txt, new MTGridLayoutConstraint(6,0, 8, 10) ); 
		}

		
		// Freeze type, mode and manual freeze; this tab is disabled while minimum delay is on.
		JPanel pnlFreeze = createTab(	paneInput, "Freeze",	25, 4	);
		cmb = (MTComboBox)insertItem( pnlFreeze,	"vFrzType",		 "vFrzType_INFO", 3, 0, 2, 2, 7 );
		cmb.setFramed( false );
		cmb.setCellsForComponents(1, 1);
		cmb = (MTComboBox)insertItem(pnlFreeze,	    "vFrzMode",			"vFrzMode_INFO", 6, 0, 2, 2, 7 );
		cmb.setFramed( false ); 
		cmb.setCellsForComponents(1, 1);
		chk = (MTCheckBox)insertItem(pnlFreeze,		"vFrzManual",				"vFrzManual_INFO",	9, 0, 2, 2, 2 );
		chk.setFramed( false ); 

		// The first row holds the total delay text built by getTotalDelay.
		JPanel pnlTiming = createTab(	paneInput, "Timing",	25, 4 );

		lblTotalDelay_HD = new JLabel("Timing:");
		lblTotalDelay_HD.setFont(MTBeanConstants.fnt10);
		pnlTiming.add( lblTotalDelay_HD, new MTGridLayoutConstraint(0,0, 2, 4) );
		// The checkbox has two listeners: the value listener refreshes the delay text and the
		// freeze tabs, and the confirmation listener asks before the mode is turned on.
		chkMinDelay = (MTCheckBox)insertItem( pnlTiming,	 "vMinDelayMode", 			"vMinDelayMode_INFO", 2, 0, 2, 2, 2 );
		chkMinDelay.setFramed( false ); 
		chkMinDelay.setBeanValueChangeListener( this );
		chkMinDelay.setBeanConfirmationListener(confirmatonListener);
		// Each timing slider reports changes to valueChanged so the total delay text follows it.
		sliderTimingV = (MTSliderH)insertItem( pnlTiming,	"vVTiming",			"vVTiming_INFO", 4, 0, 4, 4, 5 );
		sliderTimingV.setBeanValueChangeListener( this );
		sliderTimingH = (MTSliderH)insertItem( pnlTiming,	"vHTiming",			"vHTiming_INFO", 8, 0, 4, 4, 5 );
		sliderTimingH.setBeanValueChangeListener( this );
		// The frame duration note is set by process_VID_FORMAT_INPUT.
		lblTimingNote = new JLabel();
		pnlTiming.add( lblTimingNote, new MTGridLayoutConstraint(14,0, 2, 4) );
		lblTimingNote.setFont(MTBeanConstants.fnt10);
		sliderTimingF = (MTSliderH)insertItem( pnlTiming,	"dFieldMode",		"dFieldMode_INFO", 16, 0, 4, 4, 5 );
		sliderTimingF.setBeanValueChangeListener( this );
		// SFP Info is appended last, the position updateFiberPanels restores when it re-adds the
		// tab.
		if (fiberModuleInfoSupported == true)
		{	
			tabSFPInfo = new SFPInfoPanel( this );
			paneInput.addTab("SFP Info", tabSFPInfo);
		}
	}
	
	/**
	 * Shows the selected sub-tab name. In the audio section the single audSilencePanel is re-added
	 * to the visible sub-tab (index 0 proc, 1 downmix, 2 AES inputs, 3 status); a Swing component
	 * has one parent, so adding moves it. Opening the dynamic processing section redraws its
	 * graph.
	 */
	protected void tabSelected(AccessButton t) 
	{
		String txt = t.getSelectedText();
		if ( txt != null )
		{ 
			tabName.setText( txt );
			if (t == abAudio)
			{
				if ( t.pane.getSelectedIndex() == 0 )
				{
					pnlAudioProc.add( audSilencePanel, new MTGridLayoutConstraint(0, 0, 8, 4)); 
				} 
				else if ( t.pane.getSelectedIndex() == 1 )
				{
					pnlAudioDowmix.add( audSilencePanel, new MTGridLayoutConstraint(0, 0, 8, 4)); 
				} 
				else if ( t.pane.getSelectedIndex() == 3 )
				{
					pnlAudioStatus.add( audSilencePanel, new MTGridLayoutConstraint(0, 0, 8, 4)); 
				} 
				else if ( t.pane.getSelectedIndex() == 2 )
				{
					pnlAudioAESInputs.add( audSilencePanel, new MTGridLayoutConstraint(0, 0, 8, 4)); 
				} 
			}
			else if ( t == abAudioDyna )
			{
				 dynaProc.refreshAudioProcessingGraph();
			}
		}
	}


    ///////////////////////////////////////////////////////////////////////////
    //     Dash Board
    ///////////////////////////////////////////////////////////////////////////

    private void updateInAudDB() {
        // The first status entry is parsed as a row of imgAudio_DashBoard, so only 0 or 1 select
        // an icon set; other values throw and are logged. Skipped during the bulk load and
        // repeated by notifyAllDataArrived.
        if (!allDataInProgress && audStatusValue.status != null &&
                audStatusValue.status[0].rcpVal != null &&
                audStatusDbItem != null) {
            try {
                // The number picks one of the two rows, whose four icons become the item's none,
                // OK, warning and error images.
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

    /**
     * Uses the first status entry as the row of the input icon table.
     */
    private void updateIn1DB() {
        if (in1StausValue.status != null) {
            updateInDB(in1StausValue.status[0].rcpVal, in1StatusDbItem);
        }
    }

    /**
     * Skipped during the bulk load or before the dashboard item exists; the value selects one of
     * four icon rows, and anything outside 0 to 3 throws and is logged.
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

    /**
     * Builds the dashboard with six items; the input and audio items are kept in fields so their
     * icons can be swapped when status values arrive.
     */
    private void setupDB() {
        try {
            MTDashBoard3 db = new MTDashBoard3();

            // Created with -1 where other items get a number; its icons are set later by
            // updateInDB.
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

            // This order is the order the items appear on the dashboard.
            DashItemInterface items[] = {lc, in1StatusDbItem, opMode,
                    audStatusDbItem, refStatus, hmStatus};
            db.setCategories(items);

            // Rows 0 to 6 of the title panel; the title label takes the rest.
            pnlDB_Title.add(db, new MTGridLayoutConstraint(0, 0, 7, 1));
            components.add(db);

        } catch (Exception e) {
            log.error("setupDB", e);
        }
    }

    /**
     * Owner callback for sub-panels: the source is ignored and the item is created through this
     * panel's own insertItem with the same arguments.
     */
    public JComponent insertItem(GenericParamGui source, JPanel owner, String label,
                                 String infoString, int x, int y, int columnSpan,
                                 int width, int height) {
        return insertItem(owner, label, infoString,
                x, y, columnSpan, width, height);
    }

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
     * False here, so only module #1 gets a sub-tab unless a subclass says otherwise.
     */
    protected boolean isSupporting2Modules() {
        return false;
    }

    // A type 2 module flagged as DSP-710 is reported under its own name
    private String getModuleString(int module, int moduleCode) {

        // For code 2 the module's flag parameter is read; when it is 1 a special name ending in -2
        // is returned. Any other case, or a failed lookup that is logged, uses the name table
        // entry. notifyAllDataArrived relies on that -2 suffix to pick the minimum supported
        // version.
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
        return XVPCommonConstants.MODULE_STR[moduleCode];
    }

    /**
     * Runs once all initial values have arrived. The first block lets the base class dispatch the
     * values with allDataInProgress set and then runs the deferred refreshes once. The second
     * block builds what depends on those values: module panels from the installed codes, the ALC
     * panel from the service version, the test panel, the relay bypass item, the output channel
     * watch and the loudness section.
     */
    @Override
    protected void notifyAllDataArrived() {
        try {
            // Set before dispatch so handlers skip refreshes that need several values at once.
            allDataInProgress = true;
            super.notifyAllDataArrived();

            // Cleared before the deferred refreshes below, which would return early otherwise.
            allDataInProgress = false;

            // The dynamic processing panel is initialised here because its button panels exist
            // only after setupAudioDyna.
            dynaProc.init(abAudioDyna.panels, DYNA_PROC_Title, DYNA_PROC_Start);

            this.processFactorySelection();

            // true also refreshes the freeze tab state for the received minimum delay setting.
            updateTimingDelayTotal_HD(true);
            thPanel.setAllDataReady();
            ralmPanel.setAllDataReady();

            updateInAudDB();
            updateIn1DB();

        } catch (Exception ex) {
            log.error("notifyAllDataArrived", ex);
        }

        try {
            // If either installed-module parameter is absent the cast fails, and the catch at the
            // end of this block skips everything after it.
            MTParameter p = (MTParameter) proxy.getParameter("dModuleInstalled1");
            module1 = ((Integer) p.getValue()).intValue();
            p = (MTParameter) proxy.getParameter("dModuleInstalled2");
            module2 = ((Integer) p.getValue()).intValue();

            // Versions stay null when the card does not report them and are passed on as they are.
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

            // Names feed both the sub-tab titles and the info fields, and setMenuEnable below
            // looks sub-tabs up by the same text.
            String mod1Name = getModuleString(0, module1);
            String mod2Name = getModuleString(1, module2);

            boolean is2Modules = isSupporting2Modules();

            // The modules button is created here, not in initComponents, because the sub-tab
            // titles contain the module names.
            if (is2Modules) {
                modulesAccessButton = insertButton(7, "Audio Modules",
                        new String[]{
                                "Module #1: " + mod1Name,
                                "Module #2: " + mod2Name
                        });
                if (lblModule2 != null) {
                    lblModule2.setText(mod2Name);
                }
            } else {
                modulesAccessButton = insertButton(7, "Audio Modules",
                        new String[]{
                                "Module #1: " + mod1Name
                        });
            }
            // lblModule1 is created by setupInfoTab, which must therefore have succeeded.
            lblModule1.setText(mod1Name);

            pnlModule1 = modulesAccessButton.panels[0];
            pnlModule1.setLayout(new MTGridLayout(1, 1));

            if (is2Modules) {
                pnlModule2 = modulesAccessButton.panels[1];
                pnlModule2.setLayout(new MTGridLayout(1, 1));
            }

            // A sub-tab is disabled when its module code is 0, in which case no panel is built for
            // it below.
            modulesAccessButton.setMenuEnable("Module #1: " + mod1Name,
                    module1 != 0);
            if (is2Modules) {
                modulesAccessButton.setMenuEnable("Module #2: " + mod2Name,
                        module2 != 0);
            }

            // Module 1 panels follow this setting; most module 2 panels below are built with true
            // instead.
            boolean outChannelConfigurable = isOutputChannelConfigurable();

            // Each code selects one panel type: 1, 21 and 4 build decoder or DUP panels that need
            // init(); 3 and 2 build encoder panels without an init call; 5 to 10 and 11 to 16
            // build the two DSP panel families, which receive the code itself. Any other nonzero
            // code leaves the sub-tab empty.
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
                    // The panel's type value defaults to 0 when the module does not report one.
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
            // Module 2 uses the same code table as module 1, but only when two modules are
            // supported.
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
            // Row 5 matches LINE_ALC; the tab stays disabled until processALCStatus sees a level
            // other than 6.
            agcTab = insertButton(5, "Miranda ALC", null);

            // One card name with service version 920 gets the variant built with 4, versions 300
            // to 899 the variant built with 8, and every other case the default constructor.
            // cardName must be set here, or compareTo throws and the rest of this block is
            // skipped.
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

            // Now that agcTab and agcPanel exist, the ALC texts and tab state are applied for the
            // level received during the bulk load.
            processALCStatus();

            // Filled here because the layout depends on serviceVersion, which is known only now.
            buildTestPanel();

            tabsPanel.validate();
            tabsPanel.invalidate();

            // Refreshes the title label for the first section.
            tabSelected(buttons[0]);

            // The modules button is always built so its fields exist, but stays disabled unless a
            // subclass enables module support.
            if (!mDolbyModulesSupported) {
                modulesAccessButton.setEnabled(false);
            }

            // The relay bypass item goes into the video input panel only for rears that subclasses
            // report as having a relay.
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
            // The output channel is watched only for the two encoder codes, matching the inline
            // check in Status_Choice_Adapter.
            if (module1 == 3 || module1 == 2) {

                String key = IC_StringKeys.MODULES[0] + "dOutChannel";

                // Built directly instead of through addProxyProcessor, so the key has no methodMap
                // entry and newVal reaches its inline check.
                GenericProxyProcessor pp = new GenericProxyProcessor(key, adapter);
                pp.setProxy(getProxy());
                // Stored with the other cloned beans so the proxy keeps updating it.
                beansCloned.put(key, pp);
                // Pushes the current value at once, so the matching proc tabs are disabled without
                // waiting for the next change.
                pp.processUpdate(key);
            }

            // Built here because setupLoudnessPanel passes serviceVersion to the panel; the
            // control state is applied right after.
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
     * True here; subclasses return false to build module 1 panels with fixed output channels.
     */
    protected boolean isOutputChannelConfigurable() {
        return true;
    }

    /**
     * False here; subclasses return true to add the relay bypass item in notifyAllDataArrived.
     */
    protected boolean isRearWithRelay() {
        return false;
    }

    /**
     * Only the three timing sliders and the minimum delay checkbox affect the delay text; the
     * freeze tabs are refreshed only when the checkbox changed.
     */
    public void valueChanged(ValueGetSupported source, int paramIndex) {
        if (source == sliderTimingH || source == sliderTimingV ||
                source == sliderTimingF || source == chkMinDelay) {
            updateTimingDelayTotal_HD(source == chkMinDelay);
        }
    }


    /**
     * Skipped during the bulk load and repeated by notifyAllDataArrived.
     */
    private void updateTimingDelayTotal_HD(boolean updateFreeze) {
    	if(allDataInProgress) return;

    	// Combines the current slider texts, the minimum delay state and the reference presence
    	// into the label text.
    	String t = getTotalDelay(sliderTimingV.getStringValue(), sliderTimingH.getStringValue(), sliderTimingF.getStringValue(),
    			chkMinDelay.getIntValue(), refPresence);
    	lblTotalDelay_HD.setText(t);

    	if(updateFreeze) {
    		refreshFreezeTabState();
    	}
    }

    /**
     * Appends frames, lines and horizontal offset, skipping zero parts and inserting "plus" or
     * "minus" between them. Example: fr 1, vt -2, ht 1.5 with pDelay true gives "plus 1 frame
     * minus 2 lines plus 1.5" followed by the unit.
     */
    private void constructTotalDelay(int fr, int vt, double ht, boolean pDelay, StringBuffer showText) {
		// When pDelay is true the text already holds the processing-delay wording, so the first
		// part starts with "plus".
		if(fr != 0) {
		// if BOTH MINIMUM DELAY and REFERENCE
			if(pDelay) {
				showText.append("plus ");
			}
			showText.append(fr).append(" frame");
			if(fr > 1) {
				showText.append("s");
			}
			showText.append(" ");
		} if(vt != 0) {
			// A negative line count is written as "minus" with its absolute value; the plural is
			// chosen from the absolute value too.
			if(vt < 0) {
				showText.append("minus ").append(-vt).append(" line");
			} else {
				if(pDelay || fr > 0) {
					showText.append("plus ");
				}
				showText.append(vt).append(" line");
			}
			if(Math.abs(vt) > 1) {
				showText.append("s");
			}
			showText.append(" ");
		} if(ht != 0) {
			// The horizontal part gets "plus" only when some text comes before it, e.g. ht 2 alone
			// with pDelay false prints "2" and the unit with no prefix.
			if(ht < 0) {
				showText.append("minus ").append(-ht).append(" ").append(LEX.GenericUnits[2]);
			} else {
				// The unit text is entry 2 of LEX.GenericUnits.
				showText.append(pDelay || fr > 0 || vt != 0 ? "plus " : "").append(ht).append(" ").append(LEX.GenericUnits[2]);
			}
		}
    }

    /**
     * Returns an empty string while any slider has no value. The processing-delay wording is added
     * only when minimum delay is off and a reference is present; otherwise the parts follow "Total
     * Delay:" directly.
     */
    private String getTotalDelay(String vTiming, String hTiming, String fTiming, int minDelay, boolean withRef) {
    	StringBuffer showText = new StringBuffer();
    	if(hTiming != null && fTiming != null && vTiming != null) {

    		int fr = Integer.parseInt(fTiming);
    		int vt = Integer.parseInt(vTiming);
    		// The slider text may carry a comma as decimal separator depending on locale, so it is
    		// normalised before Double.parseDouble.
    		hTiming = hTiming.replace(',','.');
    		double ht = Double.parseDouble(hTiming);

    		if(minDelay == 0 && withRef) {
    			showText.append(" Total Delay: processing delay ");
    			constructTotalDelay(fr, vt, ht, true, showText);
    		} else {
    			showText.append(" Total Delay: ");
    			constructTotalDelay(fr, vt, ht, false, showText);
    		}
    	}
    	return showText.toString();
    }						// COMMON PANEL

    /**
     * Row 8 section with a Config and an Input / Output sub-tab, plus a Loudness sub-tab when
     * supported; updateLoudnessControl later enables or disables that third sub-tab.
     */
    private void setupDolbyMetadata() throws Exception {
    	// The third sub-tab is created only when loudness is supported, which is why
    	// updateLoudnessControl checks the same flag before touching index 2.
    	if(mLoudnessSupported) {
    		mAccessButtonMetaData = insertButton(8, "Dolby Metadata", new String[] { "Config","Input / Output","Loudness" });
    	} else {
    		mAccessButtonMetaData = insertButton(8, "Dolby Metadata", new String[] { "Config","Input / Output" });
    	}

		JPanel pnl1 = mAccessButtonMetaData.panels[0];
		pnl1.setLayout(new MTGridLayout(1,1));
		// The field is assigned inside the add call; processMetadataProfile and the preset checks
		// rely on it.
		pnl1.add(mdPanel_1 = new MetadataPanel(this, 0, true, true), new MTGridLayoutConstraint(0,0,1,1));

		JPanel pnl2 = mAccessButtonMetaData.panels[1];
		pnl2.setLayout(new MTGridLayout(1,1));
		pnl2.add(mdPanelCommon = new AMX_MetadataCommonPanel(this,false), new MTGridLayoutConstraint(0,0,1,1));

		if(mLoudnessSupported) {
			LoudnessPanel loudnessPanel = new LoudnessPanel(this);
			loudnessPanel.init();
			JPanel pnl3 = mAccessButtonMetaData.panels[2];
			pnl3.setLayout(new MTGridLayout(1,1));
			pnl3.add(loudnessPanel, new MTGridLayoutConstraint(0,0,1,1));
			
		}
		
		// Covers the case where the metadata preset names arrived before this panel existed.
		processMetadataProfile();
	}
	//====================================================================================================================================================
	// AUDIO PROC
	protected void setupAudio() throws Exception {
	}

	/**
	 * Switches every colour box held by the detection bean back to its default colours.
	 */
	protected void useAllColorInMTAESDetected(MTAESDetected aesD) {
		Hashtable table = aesD.getBeans();
		Iterator it = table.values().iterator();
		while(it.hasNext()) {
			MTColorBoxStatus st = (MTColorBoxStatus)it.next();
			st.useDefaultColors();
		}
	}

	/**
	 * The label number is 1-based: index 0 shows 1.
	 */
	protected static PcmChannelStatus createMJLabel(int i) {
		PcmChannelStatus lbl = new PcmChannelStatus("PCM", String.valueOf(i+1));
		lbl.setFont(MTBeanConstants.fnt10);
		lbl.setHorizontalAlignment(SwingConstants.CENTER);
		lbl.setOpaque(true);
		return lbl;
	}

	/**
	 * Only module 0 is handled. Set s covers panes 2s and 2s+1, e.g. set 1 is panes 2 and 3 (CH
	 * 9-12 and CH 13-16); the previously disabled set is re-enabled first so only one set is
	 * disabled at a time.
	 */
	private void disableAudioProc(int module, int set) {
		if(module == 0) {

			if(audioProcDisableSet1 != -1) {
				// Clears the previous set before the new one is stored; without it the old panes
				// would keep their note tab.
				enableAudioProc(module,audioProcDisableSet1);
			}

			audioProcDisableSet1 = set;

			// Each set covers eight channels, i.e. two four-channel panes.
			int idxPane1 = set * 2;
			int idxPane2 = idxPane1+1;
			disableAudioProc(idxPane1);
			disableAudioProc(idxPane2);
		}
	}

	/**
	 * Reverses disableAudioProc for both panes of a set; the module argument is not used.
	 */
	private void enableAudioProc(int module, int set) {
		int idxPane1 = set * 2;
		int idxPane2 = idxPane1+1;
		enableAudioProc(idxPane1);
		enableAudioProc(idxPane2);
	}

	/**
	 * Acts only when the note tab is present (four tabs), so repeated calls are harmless.
	 */
	private void enableAudioProc(int idxTab) {
		if(audioProcConfigTabbedPanes[idxTab].getTabCount() == 4) {
			// The first tab is selected before the note tab is removed so the selection never
			// points at a tab that is gone.
			audioProcConfigTabbedPanes[idxTab].setSelectedIndex(0);
			audioProcConfigTabbedPanes[idxTab].removeTabAt(3);
			for(int i = 0; i < 3; i++) {
				audioProcConfigTabbedPanes[idxTab].setEnabledAt(i,true);
			}
			audioProcConfigTabbedPanes[idxTab].validate();
			audioProcConfigTabbedPanes[idxTab].invalidate();
		}
	}
	/**
	 * Acts only when exactly three tabs exist, so a second call does not add a second note tab.
	 */
	private void disableAudioProc(int idxTab) {
		if(audioProcConfigTabbedPanes[idxTab].getTabCount() == 3) {
			for(int i = 0; i < 3; i++) {
				audioProcConfigTabbedPanes[idxTab].setEnabledAt(i,false);
			}
			audioProcConfigTabbedPanes[idxTab].addTab("Audio Proc Not Active",createDisableAudioProcNotePanel());
			audioProcConfigTabbedPanes[idxTab].validate();
			audioProcConfigTabbedPanes[idxTab].invalidate();
			// The note is selected so the user sees why the other three tabs are disabled.
			audioProcConfigTabbedPanes[idxTab].setSelectedIndex(3);
		}
	}

	/**
	 * Builds a fresh note panel for each disabled pane, because a Swing component can only sit in
	 * one pane at a time.
	 */
	private JPanel createDisableAudioProcNotePanel() {
		JPanel pnl = new JPanel();
		pnl.setLayout(new MTGridLayout(1,1));
		JLabel lbl = new JLabel("<HTML>These Audio Proc channels were disabled because they are used by the Dolby Encoder module.  Corresponding audio input channels will not be processed.</HTML>");
		lbl.setFont(MTBeanConstants.fnt14);
		pnl.add(lbl, new MTGridLayoutConstraint(0,0,1,1));
		return pnl;
	}

    /**
     * Eight outer tabs, one per four channels, each holding an inner tabbed pane with Levels,
     * Fixed Delay and Silence. The inner panes are kept in audioProcConfigTabbedPanes for the
     * enable and disable logic. pnlAudioProc must exist before this call.
     */
    protected void setupAudioProcPanel_1_32() throws Exception {                          // Input [1,32]
		JPanel[]                          audioProcTabs;
		
        JTabbedPane audioPane = new JTabbedPane();
        audioPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        audioPane.setFont(MTBeanConstants.fnt10);
        audioPane.setUI(new  CompactTabbedPaneUI(2,3));
        // Rows 0 to 7 of pnlAudioProc stay free for audSilencePanel, which tabSelected places
        // there.
        pnlAudioProc.add(audioPane, new MTGridLayoutConstraint(8,0,28,4));

        audioProcTabs = new JPanel[8];                   // is for Inputs

        audioProcConfigTabbedPanes  = new JTabbedPane[8]; // is for Inputs

        // The inner pane array has the same length as the outer tabs, so group i uses pane i.
        for(int i = 0; i < audioProcTabs.length; i++) {
            audioProcTabs[i]                 = createTab(audioPane,CH_PAIRS[i], 1,1);
            audioProcConfigTabbedPanes[i]    = new JTabbedPane();
    		audioProcConfigTabbedPanes[i].setFont(MTBeanConstants.fnt10);
            audioProcTabs[i].add(audioProcConfigTabbedPanes[i],new MTGridLayoutConstraint(0,0,1,1));
            JPanel pnlAudioLevels = createTab(audioProcConfigTabbedPanes[i], "Levels", 8,4);
            JPanel pnlAudioDelay  = createTab(audioProcConfigTabbedPanes[i], "Fixed Delay" , 8,4);
            JPanel pnlAudioConfig = createTab(audioProcConfigTabbedPanes[i], "Silence" , 10,6);
            fillAudioLevelPanel(pnlAudioLevels,i);
            fillAudioDelayPanel(pnlAudioDelay,i);
            fillAudioConfigPanel(pnlAudioConfig,i);
        }
    }

    /**
     * For group g the two AES beans use labels CH_PAIRS2[2g] and [2g+1], channel level and mute
     * keys 4g to 4g+3 and lock keys 2g and 2g+1; e.g. group 2 covers channel keys 8 to 11.
     */
    private void fillAudioLevelPanel(JPanel pnl, int pair) {
        MTAES              aes;
        MTCheckBox chkBox;
        // p4 indexes per-channel keys and p2 per-pair keys.
        int p4 = pair * 4;
		int p2 = pair * 2;

        // First channel pair of the group.
        aes = (MTAES)(Object)insertAES( pnl, CH_PAIRS2[p2]
        					, AudioProcConstants.AUDIO_LVL_KEYS[p4],AudioProcConstants.AUDIO_LVL_KEYS_I[p4], AudioProcConstants.AUDIO_MUTE_KEYS[p4],AudioProcConstants.AUDIO_MUTE_KEYS_I[p4]
        					, AudioProcConstants.AUDIO_LVL_KEYS[p4+1],AudioProcConstants.AUDIO_LVL_KEYS_I[p4+1], AudioProcConstants.AUDIO_MUTE_KEYS[p4+1],AudioProcConstants.AUDIO_MUTE_KEYS_I[p4+1]
        					, AudioProcConstants.AUDIO_LOCK_KEYS[p2],AudioProcConstants.AUDIO_LOCK_KEYS_I[p2]
        					, null
        					, null, null, null, null
        					, 0, 0, 3, 4
        				);

        try {
        	// Each channel gets a phase checkbox placed inside its own slider panel and also added
        	// to components; slider 0 takes the first channel of the pair and slider 1 the second.
        	int p5 = p4;
        	chkBox = new MTCheckBox();
        	chkBox.setParamID(AudioProcConstants.AUDIO_PHASE_KEYS[p5]);
        	chkBox.setParamIDInfo(AudioProcConstants.AUDIO_PHASE_KEYS_I[p5]);
        	chkBox.setFramed(false);
        	components.add(chkBox);
        	// A failure here only loses the phase checkboxes of this pair; it is printed and the
        	// second pair is still built.
        	aes.getSlider(0).getLayoutPanel().add(chkBox);

            p5 = p4+1;
        	chkBox = new MTCheckBox();
        	chkBox.setParamID(AudioProcConstants.AUDIO_PHASE_KEYS[p5]);
        	chkBox.setParamIDInfo(AudioProcConstants.AUDIO_PHASE_KEYS_I[p5]);
        	chkBox.setFramed(false);
        	components.add(chkBox);
        	aes.getSlider(1).getLayoutPanel().add(chkBox);

        } catch (Exception e) {
            e.printStackTrace();
		}

        // Second channel pair of the group.
        aes = (MTAES)(Object)insertAES( pnl, CH_PAIRS2[p2+1]
        					, AudioProcConstants.AUDIO_LVL_KEYS[p4+2],AudioProcConstants.AUDIO_LVL_KEYS_I[p4+2], AudioProcConstants.AUDIO_MUTE_KEYS[p4+2],AudioProcConstants.AUDIO_MUTE_KEYS_I[p4+2]
        					, AudioProcConstants.AUDIO_LVL_KEYS[p4+3],AudioProcConstants.AUDIO_LVL_KEYS_I[p4+3], AudioProcConstants.AUDIO_MUTE_KEYS[p4+3],AudioProcConstants.AUDIO_MUTE_KEYS_I[p4+3]
        					, AudioProcConstants.AUDIO_LOCK_KEYS[p2+1],AudioProcConstants.AUDIO_LOCK_KEYS_I[p2+1]
        					, null
        					, null, null, null, null
        					, 3, 0, 3, 4
        				);

        try {
        	int p6 = p4+2;
        	chkBox = new MTCheckBox();
        	chkBox.setParamID(AudioProcConstants.AUDIO_PHASE_KEYS[p6]);
        	chkBox.setParamIDInfo(AudioProcConstants.AUDIO_PHASE_KEYS_I[p6]);
        	chkBox.setFramed(false);
        	components.add(chkBox);
        	aes.getSlider(0).getLayoutPanel().add(chkBox);

            int p7 = p4+3;
        	chkBox = new MTCheckBox();
        	chkBox.setParamID(AudioProcConstants.AUDIO_PHASE_KEYS[p7]);
        	chkBox.setParamIDInfo(AudioProcConstants.AUDIO_PHASE_KEYS_I[p7]);
        	chkBox.setFramed(false);
        	components.add(chkBox);
        	aes.getSlider(1).getLayoutPanel().add(chkBox);

        } catch (Exception e) {
            e.printStackTrace();
		}
    }

	private void fillPcmPanel(JPanel pnlStatus) {
	}

    /**
     * Four channel groups stacked top to bottom, each with the two delay items from the C and F
     * key tables for channels 4g to 4g+3.
     */
    private void fillAudioDelayPanel(JPanel pnl, int pair) {
		int p4 = pair*4;
		JPanel pnl2;
		JPanel pnl3;

		// Group titles come from CHANNEL_NUMBER with the same channel index as the keys.
		pnl2 = createGroupPane(pnl, CHANNEL_NUMBER[p4], 1,2,0,0,2,4);
		insertItem( pnl2, AudioProcConstants.AUDIO_DLY_C_KEYS[p4],AudioProcConstants.AUDIO_DLY_C_KEYS_I[p4],0,0,1,1, 5);
		insertItem( pnl2, AudioProcConstants.AUDIO_DLY_F_KEYS[p4],AudioProcConstants.AUDIO_DLY_F_KEYS_I[p4],0,1,1,1, 5);

		pnl3 = createGroupPane(pnl, CHANNEL_NUMBER[p4+1], 1,2,2,0,2,4);
		insertItem( pnl3, AudioProcConstants.AUDIO_DLY_C_KEYS[p4+1],AudioProcConstants.AUDIO_DLY_C_KEYS_I[p4+1],0,0,1,1, 5);
		insertItem( pnl3, AudioProcConstants.AUDIO_DLY_F_KEYS[p4+1],AudioProcConstants.AUDIO_DLY_F_KEYS_I[p4+1],0,1,1,1, 5);

		pnl2 = createGroupPane(pnl, CHANNEL_NUMBER[p4+2], 1,2,4,0,2,4);
		insertItem( pnl2, AudioProcConstants.AUDIO_DLY_C_KEYS[p4+2],AudioProcConstants.AUDIO_DLY_C_KEYS_I[p4+2],0,0,1,1, 5);
		insertItem( pnl2, AudioProcConstants.AUDIO_DLY_F_KEYS[p4+2],AudioProcConstants.AUDIO_DLY_F_KEYS_I[p4+2],0,1,1,1, 5);

		pnl3 = createGroupPane(pnl, CHANNEL_NUMBER[p4+3], 1,2,6,0,2,4);
		insertItem( pnl3, AudioProcConstants.AUDIO_DLY_C_KEYS[p4+3],AudioProcConstants.AUDIO_DLY_C_KEYS_I[p4+3],0,0,1,1, 5);
		insertItem( pnl3, AudioProcConstants.AUDIO_DLY_F_KEYS[p4+3],AudioProcConstants.AUDIO_DLY_F_KEYS_I[p4+3],0,1,1,1, 5);
	}

    /**
     * One group per channel of the four-channel set, each with alarm enable, threshold and alarm
     * delay; a failure stops the remaining groups and is logged.
     */
    private void fillAudioConfigPanel(JPanel pnl, int pair) {
        try {
        	MTComboBox cmb;
    		MTCheckBox chk;
    		for(int i = 0; i < 4; i++) {
    			// Channel index within all channels, e.g. pair 1 and i 2 give channel 6.
    			int _pair = pair*4+i;
    			JPanel pnlx = createGroupPane(pnl, CHANNEL_NUMBER[_pair], 1, 3, i*2, 0, 2, 6);
    	
    		    cmb = (MTComboBox)(Object)insertItem(pnlx, AudioProcConstants.AUD_NO_SIGNAL_THRESHOLDS[_pair], AudioProcConstants.AUD_NO_SIGNAL_THRESHOLDS_INFO[_pair], 0, 1, 1, 1, 7);
    		    cmb.setCellsForComponents(0, 1);
    		    cmb.setTitle("Threshold");
    	
    		    cmb = (MTComboBox)(Object)insertItem(pnlx, AudioProcConstants.AUD_NO_SIGNAL_ALARM_DELAYS[_pair], AudioProcConstants.AUD_NO_SIGNAL_ALARM_DELAYS_INFO[_pair], 0, 2, 1, 1, 7);
    		    cmb.setCellsForComponents(0, 1);
    		    cmb.setTitle("No Signal Delay");
    		    
    			chk = (MTCheckBox)(Object)insertItem( pnlx, AudioProcConstants.CHANNELS_ALARMS[_pair] ,AudioProcConstants.CHANNELS_ALARMS_INFO[_pair], 0, 0, 1, 1, 2);
    			chk.setFramed(false);
    		}
        } catch (Exception ex) {
            log.error("fillAudioConfigPanel", ex);
        }
    }

    /**
     * Selecting the toggle button opens the info section.
     */
    public void showInfoTab() {
    	abInfo.tglButton.setSelected(true);
    }
    
    protected boolean isFiberSupported() {
    	return true;
    }
    
    /**
     * The tab name is not used; the panel takes rows 6 to 17 of the info section.
     */
    public void addInfoTab(JPanel pnl, String tabName) {
    	pnlInfoTab.add(pnl,new MTGridLayoutConstraint(6,0,12,36));
    }

    /**
     * Row 20 section with the rear type field and the module 1 name field; notifyAllDataArrived
     * writes the module name, so it depends on this method having run.
     */
    private void setupInfoTab() {
    	abInfo = insertButton(20,"Info",null);
    	pnlInfoTab = abInfo.panels[0];
    	pnlInfoTab.setLayout(new MTGridLayout(23,36));


    	JLabel lbl = new JLabel("Rear Type");
    	lbl.setHorizontalAlignment(SwingConstants.LEADING);
    	pnlInfoTab.add(lbl, new MTGridLayoutConstraint(3,0,1,11));

    	// Not editable, for display only; subclasses fill it.
    	lblRearType = new JTextField();
    	lblRearType.setFont(MTBeanConstants.fnt10);
    	lblRearType.setEditable(false);
    	pnlInfoTab.add(lblRearType, new MTGridLayoutConstraint(3,14,1,22));


		lbl = new JLabel("Audio Module");
    	lbl.setHorizontalAlignment(SwingConstants.LEADING);
    	pnlInfoTab.add(lbl, new MTGridLayoutConstraint(4,0,1,11));

    	lblModule1 = new JTextField();
    	lblModule1.setFont(MTBeanConstants.fnt10);
    	lblModule1.setEditable(false);
    	pnlInfoTab.add(lblModule1, new MTGridLayoutConstraint(4,14,1,22));
    }


    /**
     * Row 17 section with Dynamic Processing and ALC tabs and, when supported, a Loudness
     * Measurement tab. All three option panels are created in every case, so the handlers that use
     * them need no null check.
     */
    public void setupOptionPanel() {
        AccessButton ab = insertButton(17, "Options", null);

        JPanel pnlOptions = ab.panels[0];
        pnlOptions.setLayout(new MTGridLayout(1, 1));

        paneOptions = new JTabbedPane();
        paneOptions.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        pnlOptions.add(paneOptions, new MTGridLayoutConstraint(0, 0, 1, 1));
        paneOptions.setFont(MTBeanConstants.fnt10);

        JPanel option;
        JPanel optionLoudness;

        // The dynamic processing option text comes from getTXT_OPTION_DYNAPROC, which subclasses
        // supply.
        option = createTab(paneOptions, "Dynamic Processing", 13, 1);

        // access to dynamic processing license key
        oppIAP = new OptionPanel(
                10, 4,
                "Dynamic Processing activation",
                getTXT_OPTION_DYNAPROC(),
                "Warning: If you disable the Dynamic Processing option, you will need to enter the license key again to reactivate it.",
                "Dynamic Processing Option is Activated",
                "Dynamic Processing Option is not Activated");
        // Key entries come back through sendOptionKeyMessage, which tells the panels apart by
        // identity.
        oppIAP.setOptionPanelListener(this);
        option.add(oppIAP, new MTGridLayoutConstraint(0, 0, 8, 1));

        // The ALC option texts start empty; processALCStatus replaces them once the level and card
        // name are known.
        optionAlc = MTGenericPanel.createTab(paneOptions, "ALC", 13, 1);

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
        // This panel is filled in every case but only added as a tab when loudness or the loudness
        // logger is supported.
        optionLoudness.setLayout(new MTGridLayout(13, 1));
        // Without the tab the option panel still exists, so process_LOUDNESS_OPTION_STATUS and
        // process_SERIAL_NUMBER can update it unconditionally.
        if (mLoudnessSupported || loudnessLoggerSupported)
            paneOptions.addTab("Loudness Measurement", optionLoudness);
        // The loudness option text comes from getTXT_OPTION_LOUDNESS, which subclasses supply.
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
     * Null here; subclasses return the dynamic processing activation text.
     */
    protected String getTXT_OPTION_DYNAPROC() {
        return null;
    }

    /**
     * Null here; subclasses return the loudness activation text.
     */
    protected String getTXT_OPTION_LOUDNESS() {
        return null;
    }

    /**
     * Sends the entered key to the parameter that matches the option panel it came from; failures
     * are only logged.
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

    public void cancelOption(OptionPanel source) {
    }

    /**
     * Row 16 section with a Factory/Presets tab and, when automatic preset recall is supported, a
     * second tab for it.
     */
    protected void setupPresetsPanel() throws Exception {
        try {
            String[] tabs = null;
            if (automaticPresetRecallSupported)
                tabs = new String[] {
                      "Factory/Presets",
                      "Automatic Preset Recall",
                  };
            else
                tabs = new String[] {
                   "Factory/Presets"
               };

            // The tab list and the panel indexes below must agree: panels[1] exists only when the
            // second tab was requested.
            abFactoryPresets = insertButton(16, "Factory/Presets", tabs);
            pnlFactory = abFactoryPresets.panels[0];
            pnlFactory.setLayout(new MTGridLayout(45, 10));
            setupFactoryPanel(pnlFactory);
            // Built only when supported, which is why removeConfigPanel and the confirmation
            // listener check pnlAutomaticPreset for null.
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
            // The panel learns whether audio input selection is supported before init builds its
            // contents.
            pnlAutomaticPreset = new AutomaticPresetRecallPanel(this, 2);
            pnlAutomaticPreset.setAudioInputSelectionSupported(audioInputSelectionSupported);
            pnlAutomaticPreset.init();
            parent.add(pnlAutomaticPreset, new MTGridLayoutConstraint(0, 0, 1, 1));
        } catch (Exception e) {
            log.error("setupAutoPresetPanel", e);
        }
    }

    /**
     * Builds the factory reset controls, user preset mode with load and save, the profile and
     * label edit buttons, and a current preset label placed in tabsPanel rows 21 and 22 so it
     * stays visible across sections.
     */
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
        // The user mode chosen here selects the confirmation text shown for load and save.
        MTComboBox cmbUserConfig = (MTComboBox) insertItem(framePresets, "dUserMode", "dUserMode_INFO", 1, 0, 2, 10, 7);
        cmbUserConfig.setUseInset(false);
        cmbUserConfig.setFramed(false);
        cmbUserConfig.setCellsForComponents(0, 1);
        // Load and save go through the confirmation listener, which supplies a text or, for save,
        // may open the metadata preset panel.
        btnUserLoad = (MTButtonChoice) insertItem(framePresets, "dLoadConfig", "dLoadConfig_INFO", 4, 0, 2, 5, 18);
        btnUserLoad.setOpaque(false);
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
        // A transparent container; the grey background is not painted.
        x.setBackground(Color.GRAY);
        x.setOpaque(false);
        x.setLayout(new MTGridLayout(2,1));
        // Added to tabsPanel rather than the section so it is visible whatever section is open.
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

    /**
     * Builds a bit mask: bit 0 for card parameters and bit 1 for card alarms; e.g. both checked
     * sends 3, alarms only sends 2. Nothing is sent when the mask is 0 or the user cancels.
     */
    private void loadFactory() {
        int factoryType = 0;
        if (chkFactoryAlarms.isSelected())
            factoryType |= 1<<1;
        if (chkFactoryParameters.isSelected())
            factoryType |= 1<<0;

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
    /**
     * The load button is enabled when at least one of the two checkboxes is selected.
     */
    private void processFactorySelection() {
        btnFactory.setEnabled(chkFactoryParameters.isSelected() || chkFactoryAlarms.isSelected());
    }
    /**
     * Both checkboxes trigger the same refresh; other sources are ignored.
     */
    public void itemStateChanged(ItemEvent itemEvent) {
        if (itemEvent.getSource() == chkFactoryParameters)
            processFactorySelection();
        else if (itemEvent.getSource() == chkFactoryAlarms)
            processFactorySelection();
    }

    /**
     * Dispatches by source identity; any unmatched source is looked up in btnAutoDelay.
     */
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
            // A new substitution dialog is built on each click and seeded with the last table;
            // replacementPanelClosed clears the field again.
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
            // Index of the clicked auto delay button, which is also the pair index sent by
            // setAutoAdjust; -1 when it is none of them.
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
            return ((Integer) param.getValue()).intValue();
        } catch (Exception eX) {
            return -1;
        }

    }

    /**
     * Supplies the confirmation text a bean shows before sending a new value.
     */
    class BeanConfirmationListenerImpl implements BeanConfirmationListener {
        /**
         * Returns a title and message to ask the user before the value is sent, or null when no
         * question applies.
         */
        public String[] getConfirmationMessage(ProxyProcessor source, Object valueToSend) {
            int value;

            // The value is cast to Integer for every source that uses this listener.
            value = ((Integer) valueToSend).intValue();

            // Comparison by identity, as in every branch below.
            if (source == cardSystemComboBox) {
                // Warns only when the configuration is lowered: e.g. current 2 and new 1 warns,
                // new 3 does not. An unreadable current value gives -1, which never warns.
                if (getValue("dCardSystemConfig") > value)
                    return new String[] {"Card System Configuration Warning", LEX.CARD_SYSTEM_WARNING_MSG};
            } else if (source == btnUserLoad) {
                // The load message is chosen by the current user mode.
                int x = getValue("dUserMode");
                return new String[] {"Load User Settings Confirmation", LEX.LOAD_USERS_WARNING_MSG[x]};
            } else if (source == btnUserSave) {
                // When the metadata panel's current preset is 0 the confirmation panel is opened
                // and no message is returned here; that panel's doSaveConfig callback sends the
                // save.
                if (checkMetadataPresets()) {
                    int x = getValue("dUserMode");
                    return new String[] {"Save User Settings Confirmation", LEX.SAVE_USERS_WARNING_MSG[x]};
                } else {
                    // dolby presets are restricted: a warning is presented instead
                    showMetadataWarning();
                }
            } else if (source == chkMinDelay && value == 1) {
                // Only turning the mode on (value 1) asks; turning it off needs no confirmation.
                String msg;
                // Formats 0 and 1, then formats 2 to 5, then every other format each get their own
                // text, differing only in the quoted video delay.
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
                // Only checked when the automatic recall panel exists; values 1 to 5 count as user
                // presets.
                boolean isUserPreset = value > 0 && value < 6;
                // The warning appears only when at least one automatic recall entry is enabled.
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
            // No message: the value is sent without asking.
            return null;
        }
    }

    /**
     * Opens the preset confirmation panel for the single metadata panel; this panel acts both as
     * its parent and as its owner callback.
     */
    protected void showMetadataWarning() {
        metadataPresetWarningPanel = new DolbyMetadataPresetConfirmationPanel(this,
                false,
                new MetadataPanel[] {mdPanel_1},
                this);
        metadataPresetWarningPanel.setSize(new Dimension(600, 300));
        metadataPresetWarningPanel.setVisible(true);
    }

    /**
     * Clears the field so removeConfigPanel does not clean up a closed panel.
     */
    public void userPresetDialogClosed(DolbyMetadataPresetConfirmationPanel source) {
        metadataPresetWarningPanel = null;
    }

    /**
     * Sends the save that the confirmation listener held back for the metadata check.
     */
    public void doSaveConfig(DolbyMetadataPresetConfirmationPanel source) {
        try {
            setParameter("dSaveConfig", "SET", new Integer(1));
        } catch (Exception ex) {
            log.error("loadUser - " + XVPCommonConstants.x, ex);
        }
    }

    /**
     * False only when the metadata panel exists and its current preset is 0; true in every other
     * case, including before the panel is built.
     */
    protected boolean checkMetadataPresets() {
        if (mdPanel_1 != null) {
            int preset = mdPanel_1.getCurrentPreset();
            if ( preset == 0)
                return false;
        }
        return true;
    }

    /**
     * Creates only the button and the panel; dynaProc.init runs in notifyAllDataArrived once the
     * button panels are filled.
     */
    private void setupAudioDyna() throws Exception {
        abAudioDyna = insertButton(6, "Dynamic Proc.", new String[] {
                DYNA_PROC_Title[0], DYNA_PROC_Title[1], DYNA_PROC_Title[2], DYNA_PROC_Title[3]});
        // tabSelected calls refreshAudioProcessingGraph on this panel when its section opens.
        dynaProc = new AudioDynamicProcPanel(this);
    }

    /**
     * A fresh dialog for five presets is built each time and filled with the labels if they have
     * arrived; panelClosed clears the field so process_PRESETS_NAMES stops feeding a closed
     * dialog.
     */
    private void showPresetEditor() {
        presetDialog = new PresetNameDialog(this, true, 5, 16);
        presetDialog.setPresetNameDialogParent(this);
        if (presetLabels != null)
            presetDialog.setData(presetLabels);
        presetDialog.setVisible(true);
    }

    /**
     * Sends the preset number and the new name together as one two-element array.
     */
    public void setPresetName(int preset, String name) {
        try {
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

    /**
     * Called by the dialog when it closes.
     */
    public void panelClosed(PresetNameDialog panel) {
        presetDialog = null;
    }

	
	/**
	 * Only one profile window at a time: the profiler field guards it and ProfileOwner clears it
	 * on close.
	 */
	private void showProfile()
	{
		if (profiler != null)
		{
			return;
		}
		try
		{
			// Without firmware data no window opens.
			MTFirmwareData fw = (MTFirmwareData) proxy.getParameter(new MTFirmwareData(100));
			if (fw != null)
			{
				// The short name identifies the card type in the transfer window.
				profiler = new ProfileTransferPanel(super.proxy, getShortName(), true, new ProfileOwner(), fw);
				Integer[] ids = XVPCommonConstants.PROFILES_XVP;
				profiler.setProfilesList(ids, MTProfileData.getPresetTexts(ids));
				profiler.setCompareExtraParameters(true);
				profiler.setVisible(true);
				profiler.setResizable(false);
				profiler.setCompare(false);
				profiler.pack();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Callback object for the profile window, kept separate so the outer panel does not implement
	 * ProfileOwnerWindow itself.
	 */
	class ProfileOwner implements ProfileOwnerWindow
	{
		public void profileWIndowClosed()
		{
			profiler = null;
		}
		
		/**
		 * Reports equality whenever a profile window is open, without comparing the two data
		 * objects.
		 */
		public boolean isEquals(Object outgoingData, Object incomingData)
		{
			return (profiler == null) ? false : true;
		}
	}
	
	/**
	 * Row 12 section with reference presence items and the origin and type settings; the external
	 * reference item appears only when extRefSupported is set.
	 */
	private void setupRefPanel() throws Exception
	{
		MultiMenuCollapsablePanel2.AccessButton ab = insertButton(12, "Reference", null);
		JPanel pnl = ab.panels[0];
		
		pnl.setLayout(new MTGridLayout(15, 4));
		JPanel refStatus = createGroupPane(pnl, "Reference Presence", 3, 1, 1, 1, 3, 2);
		
		if (extRefSupported)
		{
			insertItem(refStatus, "dRefExtPres", "dRefExtPres_INFO", 0, 0, 1, 1, 0);
		}
		insertItem(refStatus, "vRefURS2997Presence", "vRefURS2997Presence_INFO", 1, 0, 1, 1, 0);
		insertItem(refStatus, "vRefURS25Presence", "vRefURS25Presence_INFO", 2, 0, 1, 1, 0);
		
		// These two sit outside the presence group, directly in the section panel.
		insertItem(pnl, "avRefOrigin", "avRefOrigin_INFO", 4, 1, 4, 2, 4);
		insertItem(pnl, "dUrsType", "dUrsType_INFO", 8, 1, 3, 2, 4);
	}
	
	/**
	 * Refreshes every pair's delay label; it returns until the format is known and at least 32
	 * bytes have arrived.
	 */
	private void processDolbyDelayValues()
	{
		if ((videoFormat == -1) || (dolbyDelayBytes == null) || (dolbyDelayBytes.length < 32))
		{
			return;
		}
		
		double sPerLine = 0.0;
		// The per-line factor depends on whether the format counts as 60 Hz, 3.051 for those and
		// 3.072 for all others.
		boolean is60Hz = ParameterConstantsHelper.isForced60Hz(videoFormat);
		if (is60Hz)
		{
			sPerLine = 3.051;
		}
		else
		{
			sPerLine = 3.072;
		}
		
		// One pass per delay label, so lblGBandLines and btnAutoDelay must be built before delay
		// values arrive.
		for (int i = 0; i < lblGBandLines.length; i++)
		{
			processDolbyDelayValues(i, sPerLine);
		}
	}
	
	/**
	 * Same check as the all-pairs version but against dolbyDelayLenByteLen, for callers that
	 * refresh one pair.
	 */
	protected void processDolbyDelayValues(int pair)
	{
		if ((videoFormat == -1) || (dolbyDelayBytes == null) || (dolbyDelayBytes.length < dolbyDelayLenByteLen))
		{
			return;
		}
		
		double sPerLine = 0.0;
		boolean is60Hz = ParameterConstantsHelper.isForced60Hz(videoFormat);
		if (is60Hz)
		{
			sPerLine = 3.051;
		}
		else
		{
			sPerLine = 3.072;
		}
		processDolbyDelayValues(pair, sPerLine);
	}

	/**
	 * idx = pair * 2 serves two indexes at once: the first channel of the pair in pcmValues and
	 * the first of the pair's two bytes.
	 */
	private void processDolbyDelayValues(int pair, double sPerLine)
	{
		final int idx = pair * 2;
		// Only a pair whose first channel value is 2 gets a delay; any other value shows N/A and
		// disables its auto adjust button.
		if (pcmValues[idx] == 2)
		{
			// High byte first: bytes 0x01 and 0x2C give 300 samples.
			final int samples = ((dolbyDelayBytes[idx] << 8) | (dolbyDelayBytes[idx + 1] & 0xFF));
			// Whole lines by truncation: 300 / 3.051 = 98.3 gives 98 when the format counts as 60
			// Hz.
			final int lines = (int) (samples / sPerLine);
			// Dividing by 48 turns samples into milliseconds: 300 samples give 6.25 ms.
			final double msec = samples / 48.0d;
			
			// With the numbers above the label reads "98 lines (6.25 ms)".
			lblGBandLines[pair].setText(lines + " lines (" + dlbyDelayFormatter.format(msec) + " ms)");
			btnAutoDelay[pair].setEnabled(true);
		}
		else
		{
			lblGBandLines[pair].setText("N/A");
			btnAutoDelay[pair].setEnabled(false);
		}
	}

	/**
	 * Sends the pair index so the card adjusts that pair's delay.
	 */
	private void setAutoAdjust(int idx)
	{
		try
		{
			setParameter("dDolbyDelayNow", "SET", new Integer(idx));
		}
		catch (Exception ex)
		{
			log.error("setAutoAdjust", ex);
		}
	}
	
	/**
	 * Builds the AFD sub-tab: input and output monitors side by side, a Config group below them,
	 * subclass-specific controls from buildSpecificAFD and an optional warning label on the last
	 * rows.
	 */
	protected void setupAFD(JPanel pnlAFD, boolean addWarning)
	{
		Class cl = getClass();
		// Frame images come from look-and-feel keys, with fallback resource paths when a key is
		// not set.
		String imagePathName = UIManager.getString("frame_43");
		if (imagePathName == null)
		{
			imagePathName = "/com/briberia/icontrol/images/frame_43.png";
		}
		img43 = new ImageIcon(cl.getResource(imagePathName));
		imagePathName = UIManager.getString("frame_169");
		if (imagePathName == null)
		{
			imagePathName = "/com/briberia/icontrol/images/frame_169.png";
		}
		img169 = new ImageIcon(cl.getResource(imagePathName));
		
		// The twenty-by-thirty grid gives the two monitors rows 0 to 6, columns 0 to 13 and 16 to
		// 29.
		pnlAFD.setLayout(new MTGridLayout(20, 30));
		pnlMonitorContainer1 = new ImagePanel();
		pnlAFD.add(pnlMonitorContainer1, new MTGridLayoutConstraint(0, 0, 7, 14));
		// Titles are set directly on the panels; paint draws them whenever they are non-null.
		pnlMonitorContainer1.attrStrTitle = attrString_IN;
		pnlMonitorContainer2 = new ImagePanel();
		pnlAFD.add(pnlMonitorContainer2, new MTGridLayoutConstraint(0, 16, 7, 14));
		pnlMonitorContainer2.attrStrTitle = attrString_OUT;
		
		// Config rows: status, mode, type, insertion line and insertion, then the default value
		// row at 50.
		final JPanel pnlConfig = createGroupPane(pnlAFD, "Config", 60, 10, 7, 0, 8, 30);
		insertItem(pnlConfig, "dAFDStatus", "dAFDStatus_INFO", 0, 0, 9, 4, 0);
		MTComboBox cmbo = (MTComboBox) insertItem(pnlConfig, "dAFDMode", "dAFDMode_INFO", 10, 0, 9, 4, 7);
		cmbo.setFramed(false);
		cmbo.setUseInset(false);
		cmbo = (MTComboBox) insertItem(pnlConfig, "dAFDType", "dAFDType_INFO", 20, 0, 9, 4, 7);
		cmbo.setFramed(false);
		cmbo.setUseInset(false);
		cmbo = (MTComboBox) insertItem(pnlConfig, "dAFDInsertionLine", "dAFDInsertionLine_INFO", 30, 0, 9, 4, 7);
		cmbo.setFramed(false);
		cmbo.setUseInset(false);
		cmbo = (MTComboBox) insertItem(pnlConfig, "dAFDInsertion", "dAFDInsertion_INFO", 40, 0, 9, 4, 7);
		cmbo.setFramed(false);
		cmbo.setUseInset(false);

		// processAFDDependents switches this text between " Forced" and " Default".
		lblAFD = new JLabel(" Default");
		lblAFD.setFont(MTBeanConstants.fnt10);
		pnlConfig.add(lblAFD, new MTGridLayoutConstraint(50, 0, 9, 2));
		txtAFDValue = new JTextField();
		txtAFDValue.setHorizontalAlignment(JTextField.LEADING);
		txtAFDValue.setFont(MTBeanConstants.fnt10);
		pnlConfig.add(txtAFDValue, new MTGridLayoutConstraint(50, 2, 9, 3));
		// Opens the AFD selector through actionPerformed; processAFDDependents enables it only
		// when a value can be set.
		btnAFDPreset = new JButton("Change...");
		btnAFDPreset.setMargin(new Insets(btnAFDPreset.getMargin().top, 0, btnAFDPreset.getMargin().bottom, 0));
		btnAFDPreset.setFont(MTBeanConstants.fnt10);
		pnlConfig.add(btnAFDPreset, new MTGridLayoutConstraint(50, 5, 9, 2));
		btnAFDPreset.addActionListener(this);

		// A keep-last change reaches process_AFD_KEEP_LAST, which reruns processAFDDependents.
		MTCheckBox chk = (MTCheckBox) insertItem(pnlConfig, "dAFDKeepLast", "dAFDKeepLast_INFO", 50, 7, 9, 2, 2);
		try
		{
			chk.setFramed(false);
		}
		catch (Exception ex)
		{
			log.error(ex);
		}
		
		// Subclasses replace the substitution table controls by overriding buildSpecificAFD.
		buildSpecificAFD(pnlAFD);
		
		// The warning label exists only when requested, so code using lblWarning_AFD must allow
		// for null.
		if (addWarning)
		{
			lblWarning_AFD = new JLabel();
			pnlAFD.add(lblWarning_AFD, new MTGridLayoutConstraint(18, 0, 2, 30));
		}
	}
	
	/**
	 * Looks the pictures up relative to BChoice's class, under the afd image folder, and keys each
	 * one by its index as an Integer.
	 */
	static void loadImages()
	{
		for (int i = 0; i < imageNames.length; i++)
		{
			Integer index = new Integer(i);
			ImageIcon img = new ImageIcon(BChoice.class.getResource("/com/briberia/icontrol/images/afd/" + imageNames[i]));
			mapImages.put(index, img.getImage());
		}
	}
	
	/**
	 * Draws an optional monitor frame, the AFD picture at an offset inside it, and up to three
	 * texts (caption, title and tail); the frame images come from the outer panel's img43 and
	 * img169.
	 */
	class ImagePanel extends JPanel
	{
		Image img;
		boolean is169;
		boolean drawFrame = false;
		AttributedString attrStr;
		AttributedString attrStrTitle;
		AttributedString attrStrTail;
		int gap = 0;
		boolean active = true;

		/**
		 * The default monitor draws the frame and uses no gap.
		 */
		ImagePanel()
		{
			this(true, 0);
		}
		
		ImagePanel(boolean drawFrame, int gap)
		{
			this.drawFrame = drawFrame;
			this.gap = gap;
			if (!drawFrame)
			{
				gap += 3;
			}
		}
		
		boolean isActive()
		{
			return active;
		}

		/**
		 * is169 decides which frame is drawn around the picture.
		 */
		void setImage(Image img, boolean is169)
		{
			this.img = img;
			this.is169 = is169;
		}

		/**
		 * Caption made from the first two entries of the array joined by a space.
		 */
		void setText(String[] desc)
		{
			attrStr = new AttributedString(desc[0] + " " + desc[1], attStringMapProperty);
		}
		
		/**
		 * Tail text in the 12 point style, set by refreshAfdIn and refreshAfdOut.
		 */
		void setTextTail(String desc)
		{
			attrStrTail = new AttributedString(desc, attStringMapProperty_2);
		}

		/**
		 * Paints the standard panel first, then either the framed picture or, without a picture,
		 * the frame with its screen area cleared. Title and tail are drawn last at fixed
		 * positions.
		 */
		@Override
		public void paint(Graphics g)
		{
			super.paint(g);

			// Without a frame, the area inside the gap is filled with the background colour.
			if (!drawFrame)
			{
				g.setColor(bg);
				g.fillRect(gap, gap, getWidth() - (2 * gap), getHeight() - (2 * gap));
			}
			if (img != null)
			{
				// The frame image is drawn at the panel origin behind the picture.
				if (drawFrame)
				{
					if (is169)
					{
						g.drawImage(img169.getImage(), 0, 0, null);
					}
					else
					{
						g.drawImage(img43.getImage(), 0, 0, null);
					}
				}
				// Inside a frame the picture starts at 9,23 plus the gap, the frame's screen area.
				g.drawImage(img, gap + (drawFrame ? 9 : gap), gap + (drawFrame ? 23 : gap), null);
				// The caption is drawn only while a picture is present.
				if (attrStr != null)
				{
					g.setColor(MTBeanConstants.TEXTFIELD_FORECOLOR);
					((Graphics2D) g).drawString(attrStr.getIterator(), gap, getHeight() - (2 * gap));
				}
			}
			else
			{
				if (drawFrame)
				{
					if (is169)
					{
						g.drawImage(img169.getImage(), 0, 0, null);
						g.setColor(getBackground());
						// The frame's screen area is cleared: 160 by 90 for 16:9 and 120 by 90
						// below for 4:3.
						g.fillRect(9, 23, 160, 90);
					}
					else
					{
						g.drawImage(img43.getImage(), 0, 0, null);
						g.setColor(getBackground());
						g.fillRect(9, 23, 120, 90);
					}
				}
			}
			// Antialiasing is switched on only for the title and tail strings and reset to the
			// default afterwards.
			Graphics2D g2D = (Graphics2D) g;
			g2D.setColor(MTBeanConstants.TEXTFIELD_FORECOLOR);
			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

			// Title x position depends on the frame width: 55 for 16:9, 45 for 4:3, at y 17.
			if (attrStrTitle != null)
			{
				((Graphics2D) g).drawString(attrStrTitle.getIterator(), is169 ? 55 : 45, 17);
			}
			// Tail at y 130, shifted left by ten pixels compared with the title.
			if (attrStrTail != null)
			{
				g2D.drawString(attrStrTail.getIterator(), is169 ? 45 : 35, 130);
			}
			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
		}
	}

	/**
	 * Substitution table group with an edit button and an enable checkbox; the button opens the
	 * dialog in actionPerformed.
	 */
	protected void buildSpecificAFD(JPanel pnlAFD)
	{
		final JPanel pnlConfig = createGroupPane(pnlAFD, "AFD Substitution Table", 10, 5, 15, 0, 3, 15);
		btnEdit = new JButton("Edit Table...");
		btnEdit.setFont(MTBeanConstants.fnt10);
		pnlConfig.add(btnEdit, new MTGridLayoutConstraint(5, 0, 5, 3));
		btnEdit.addActionListener(this);

		// The checkbox changes reach process_AFD_REPLACE_ENABLE, which refreshes the output
		// monitor.
		MTCheckBox chk = (MTCheckBox) insertItem(pnlConfig, "dAFDReplaceEnable", "dAFDReplaceEnable_INFO", 0, 0, 4, 5, 2);
		try
		{
			chk.setFramed(false);
		}
		catch (Exception ex)
		{
			log.error("buildSpecificAFD", ex);
		}
	}

	/**
	 * The edit button is enabled only in mode 2.
	 */
	protected void processAFDMode()
	{
		btnEdit.setEnabled(afdMode == 2);
	}
	
	/**
	 * Sends the table chosen in the dialog as it is.
	 */
	public void replacementApply(AFD_ReplacementPanel source, byte[] replacements)
	{
		try
		{
			setParameter("dAFDReplace", "SET", replacements);
		}
		catch (Exception e)
		{
			log.error("replacementApply", e);
		}
	}

	public void replacementDefault(AFD_ReplacementPanel source)
	{
		try
		{
			// 40 entries when separate SD and HD tables are supported, 20 otherwise.
			byte[] defaultValues = afdSubstiteSDHDSupported ? AFD_DEFAULTS_SDHD : AFD_DEFAULTS;
			setParameter("dAFDReplace", "SET", defaultValues);
		}
		catch (Exception e)
		{
			log.error("replacementApply", e);
		}
	}

	/**
	 * Called by the dialog when it closes, so the next edit builds a new one.
	 */
	public void replacementPanelClosed(AFD_ReplacementPanel source)
	{
		afdRepPanel = null;
	}
	
	/**
	 * The picture is reloaded only when the output index changed, but the tail text and repaint
	 * run every time because afdMode also changes the text.
	 */
	protected void processImage2()
	{
		if (idxImage2 != afdOut)
		{
			idxImage2 = afdOut;
			showImage(idxImage2, pnlMonitorContainer2);
		}
		
		// Runs after showImage so the tail matches the picture now stored.
		refreshAfdOut();
		pnlMonitorContainer2.repaint();
	}
	
	/**
	 * Input status 20 is shown as no picture; the output monitor is refreshed after it, so every
	 * input change cascades to the output.
	 */
	private void processImage1()
	{
		// 20 maps to -1, which showImage treats as no picture.
		final int tmp = (afdStatusValue == 20) ? -1 : afdStatusValue;
		if (idxImage1 != tmp)
		{
			idxImage1 = tmp;
			showImage(idxImage1, pnlMonitorContainer1);
			
			refreshAfdIn();
		}
		
		processImage2();
	}
	
	/**
	 * -1 clears the picture and keeps the 16:9 frame; any other index picks its picture, with
	 * indexes above 9 drawn in the 16:9 frame.
	 */
	protected void showImage(int idx, ImagePanel pnl)
	{
		if (idx == -1)
		{
			pnl.setImage(null, true);
		}
		else
		{
			// An index that is not in mapImages yields a null image, which paint draws as an empty
			// frame.
			pnl.setImage((Image) mapImages.get(new Integer(idx)), idx > 9);
		}
		pnl.repaint();
	}
	
	/**
	 * Returns while the output monitor does not exist yet, since handlers can run before setupAFD.
	 */
	protected void refreshAfdOut()
	{
		if (pnlMonitorContainer2 == null)
		{
			return;
		}
		// Indexes outside 0 to 19 are treated as none.
		final int tmp = (idxImage2 < 0) ? -1 : (idxImage2 >= 20) ? -1 : idxImage2;
		// Mode 3 also shows none, whatever the output index.
		if ((afdMode == 3) || (tmp == -1))
		{
			pnlMonitorContainer2.setTextTail("Inserted: None");
		}
		else
		{
			pnlMonitorContainer2.setTextTail("Inserted:" + VideoMetadataConstants.AFD_VALUES[tmp]);
		}
	}

	private void refreshAfdIn()
	{
		if (pnlMonitorContainer1 == null)
		{
			return;
		}
		// Same clamp as the output side: only indexes 0 to 19 get a name.
		final int tmp = (idxImage1 < 0) ? -1 : (idxImage1 >= 20) ? -1 : idxImage1;
		if (tmp == -1)
		{
			pnlMonitorContainer1.setTextTail("Detected:N/A");
		}
		else
		{
			pnlMonitorContainer1.setTextTail("Detected:" + VideoMetadataConstants.AFD_VALUES[tmp]);
		}
	}
	
	/**
	 * Opens the AFD selector sized for the current input format, with the current value
	 * preselected, and releases it once showDialog returns.
	 */
	private void showAFDDialog()
	{
		try
		{
			// When the format cannot be read it stays 0, which counts as SD below.
			MTParameter param = (MTParameter) super.proxy.getParameter("vFormatIn");
			int inFormat = 0;
			if (param != null)
			{
				inFormat = ((Integer) param.getValue()).intValue();
			}
			// Formats 0 and 1 are treated as SD, which selects the selector layout and its width.
			final boolean isSD = (inFormat == 0) || (inFormat == 1);
			
			// Kept in the field so process_AFD_VALUE can move the selection and
			// processAFDDependents can close it.
			afdSelPanel = new AFDSelectionPanelSMPTE(isSD);
			afdSelPanel.setAFDSelectionListener(this);
			
			final int w = isSD ? 490 : 300;
			// The preselected index comes from AFD_TO_SUPPORTED_VALUES, so afdValue must be 0 to
			// 31.
			afdSelPanel.showDialog(this, "Select AFD", AFD_TO_SUPPORTED_VALUES[afdValue], w, 560);
			
			// Checked again because processAFDDependents may already have cleaned up and cleared
			// the selector.
			if (afdSelPanel != null)
			{
				afdSelPanel.cleanUp();
				afdSelPanel = null;
			}
		}
		catch (RemoteException rex)
		{
			log.error("processAFDDependents", rex);
		}
	}

	/**
	 * Sends only when a panel other than the current one is armed; the index is turned back into
	 * the card's value through AFD_TO_SUPPORTED_VALUES_SET, e.g. armed index 3 sends 8.
	 */
	public void afdApply(AFDSelectionPanelSMPTE source)
	{
		int idx = source.getArmedPanelIndex();
		// -1 means nothing is armed, so nothing is sent.
		if ((idx != source.getRealSelectedIndex()) && (idx != -1))
		{
			try
			{
				idx = AFD_TO_SUPPORTED_VALUES_SET[idx];
				setParameter("dAFDValue", "SET", new Integer(idx));
			}
			catch (Exception e)
			{
				log.error("afdApply", e);
			}
		}
	}
	
	/**
	 * Decides whether a default AFD value can be set and refreshes the value field, the Change
	 * button, an open selector and both monitors.
	 */
	protected void processAFDDependents()
	{
		try
		{
			boolean enabled;

			// Mode 1 is forced mode: the value field and button are always enabled.
			if (afdMode == 1)
			{
				lblAFD.setText(" Forced");
				enabled = true;
			}
			else
			{
				lblAFD.setText(" Default");
				// In other modes both the keep-last availability info and its value are read from
				// the proxy; a failed remote read is logged and leaves the controls unchanged.
				MTParameter pInfo = (MTParameter) proxy.getParameter("dAFDKeepLast_INFO");
				MTChoiceInfo chInfo = (MTChoiceInfo) pInfo.getValue();
				MTParameter pVal = (MTParameter) proxy.getParameter("dAFDKeepLast");
				int keepLast = ((Integer) pVal.getValue()).intValue();
				// Enabled only when keep-last is active and switched off (value 0).
				enabled = chInfo.isActive && (keepLast == 0);
			}
			// While disabled the value field is emptied instead of showing a stale name.
			txtAFDValue.setEnabled(enabled);
			txtAFDValue.setText(enabled ? VideoMetadataConstants.AFD_NAME_SMPTE[afdValue] : null);
			btnAFDPreset.setEnabled(enabled);
			
			// An open selector is closed when the value can no longer be changed.
			if ((afdSelPanel != null) && !enabled)
			{
				afdSelPanel.cleanUp();
				afdSelPanel = null;
			}

			// Refreshes the input monitor, which in turn refreshes the output monitor.
			processImage1();
		}
		catch (RemoteException rex)
		{
			log.error("processAFDDependents", rex);
		}
	}
	
	/**
	 * Plain label in the 10 point font, for subclasses.
	 */
	protected JLabel createJLabel()
	{
		final JLabel lbl = new JLabel();
		lbl.setFont(MTBeanConstants.fnt10);

		return lbl;
	}


	/*****************************************************************************
	  GRAPHICS RELATED METHODS
	**************************************************************************** */

	

	private void setFullScreenLipsyncZone()
		{
		// check resolution
		if (videoFormat != -1)
			{
      // Reorders the format row into start pixel, stop pixel, start line, stop line; e.g. row
      // {1,0,480,719} sends {0,719,1,480}.
      int idxFormat = getWorkingLipsyncFormat();      
			int[] tmp = ZONE_DIM_BY_FORMAT[idxFormat];
      int[] zone = {tmp[1], tmp[3], tmp[0], tmp[2]};
			sendProxyMessage("ZoneLipsync1", zone);
			}

		}
		
  /**
   * Asks the card to restore its default lipsync window; the new zone comes back through
   * ZoneLipsync1.
   */
  private void setFactoryScreenLipsyncZone()
    {
    sendProxyMessage("dResetLipsyncWindow", new Integer(1));
    }

	/**
	 * The first matching format check wins; a format none of them matches falls back to 0, the
	 * first row.
	 */
	private int getWorkingLipsyncFormat()
		{
		int idxFormat = 0;
    if (ParameterConstantsHelper.isForced525(videoFormat) )
			{
      idxFormat = 0;
			}
    else if (ParameterConstantsHelper.isForced625(videoFormat) )
			{
      idxFormat = 1;
			}
    else if (ParameterConstantsHelper.isForced1080(videoFormat) )
			{
      idxFormat = 2;
			}
    else if (ParameterConstantsHelper.isForced720(videoFormat) )
			{
      idxFormat = 3;
			}					
      return idxFormat;
    }
		
	/**
	 * Builds the lipsync section: mode combo, the zone display over the thumbnail, four spinners
	 * for the zone edges and the Full Screen and optional Default Window buttons.
	 */
	private void setupLipsync(JPanel pnl) throws Exception
		{
    // Mode combo on row 1, above the zone display.
    MTComboBox cmb = (MTComboBox) insertItem(pnl, "dLipsyncMode", "dLipsyncMode_INFO", 1, 1, 1, 3, 7) ;
    cmb.setFramed(false);
    cmb.setCellsForComponents(3, 2);
    
		// One listener serves all four spinners and tells them apart by source.
		rangeListener = new RangeControlledListenerImpl() ;
		lipsync_zon1Model = new ZoneDisplayModelImpl_ls() ;
		// The display reads the zone, viewer size and background image from the model, which sends
		// dragged zones to the card.
		lipsync_pnlZon1 = new MultiZoneDisplay(lipsync_zon1Model) ;
		pnl.add(lipsync_pnlZon1, new MTGridLayoutConstraint(2,0,12,6)) ;
		JPanel pnlIn1 = createGroupPane(pnl,
										"Zone", 12, 8,
                    14, 0,
										5, 6) ;

		// The background thumbnail is reloaded every 5 units of the display's refresh setting.
		lipsync_pnlZon1.setBackgroundImageRefreshDelay(5) ;

		JLabel lblStartLine = new JLabel("Start Line") ;
		lblStartLine.setFont(MTBeanConstants.fnt10) ;
		// The four spinners share the same construction arguments; their ranges are set later by
		// updateZone_Info_ls.
		lipsync_spinStartLine = new SpinButton(false, null, false, false, 4,12, 1,5, 3,7) ;
		pnlIn1.add(lipsync_spinStartLine, new MTGridLayoutConstraint(4, 1, 4,3)) ;
		lipsync_spinStartLine.getInsidePanel().add(lblStartLine,
												   new MTGridLayoutConstraint(1, 0, 3,5)) ;
		JLabel lblStopLine = new JLabel("Stop Line") ;
		lblStopLine.setFont(MTBeanConstants.fnt10) ;
		lipsync_spinStopLine = new SpinButton(false, null, false, false, 4,12, 1,5, 3,7) ;
		pnlIn1.add(lipsync_spinStopLine, new MTGridLayoutConstraint(4, 4, 4,3)) ;
		lipsync_spinStopLine.getInsidePanel().add(lblStopLine,
												  new MTGridLayoutConstraint(1, 1, 3,5)) ;
		JLabel lblStartPixel = new JLabel("Start Pixel") ;
		lblStartPixel.setFont(MTBeanConstants.fnt10) ;
		lipsync_spinStartPixel = new SpinButton(false, null, false, false, 4,12, 1,5, 3,7) ;
		pnlIn1.add(lipsync_spinStartPixel, new MTGridLayoutConstraint(8, 1, 4,3)) ;
		lipsync_spinStartPixel.getInsidePanel().add(lblStartPixel,
													new MTGridLayoutConstraint(1, 0, 3,5)) ;
		JLabel lblStopPixel = new JLabel("Stop Pixel") ;
		lblStopPixel.setFont(MTBeanConstants.fnt10) ;
		lipsync_spinStopPixel = new SpinButton(false, null, false, false, 4,12, 1,5, 3,7) ;
		pnlIn1.add(lipsync_spinStopPixel, new MTGridLayoutConstraint(8, 4, 4,3)) ;
		lipsync_spinStopPixel.getInsidePanel().add(lblStopPixel,
												   new MTGridLayoutConstraint(1, 1, 3,5)) ;

		lipsync_btnFull = new JButton("Full Screen") ;
		lipsync_btnFull.setFont(MTBeanConstants.fnt10) ;
		pnlIn1.add(lipsync_btnFull, new MTGridLayoutConstraint(0,4,3,3)) ;
		
		// The Default Window button exists only when lipsyncSupported_Factory is set, which is why
		// removeConfigPanel checks it for null.
		if(lipsyncSupported_Factory){
		  lipsync_btnFactory = new JButton("Default Window") ;
	    lipsync_btnFactory.setFont(MTBeanConstants.fnt10) ;
	    pnlIn1.add(lipsync_btnFactory, new MTGridLayoutConstraint(0,1,3,3)) ;
	    lipsync_btnFactory.addActionListener(this) ;
		}

		// Listeners are attached last, after every spinner and button has been built.
		lipsync_spinStartLine.addRangeControlledListener(rangeListener) ;
		lipsync_spinStartPixel.addRangeControlledListener(rangeListener) ;
		lipsync_spinStopLine.addRangeControlledListener(rangeListener) ;
		lipsync_spinStopPixel.addRangeControlledListener(rangeListener) ;
		lipsync_btnFull.addActionListener(this) ;
		}


	/**
	 * Sets the spinner ranges from the format row (first to last line, first to last pixel), sets
	 * the display area and then reapplies the current zone.
	 */
	private void updateZone_Info_ls()
		{
    // getWorkingLipsyncFormat returns 0 to 3.
    int x = getWorkingLipsyncFormat();
		if(x != -1)
			{
			int[] mm = ZONE_DIM_BY_FORMAT[x];

			// Line spinners use row entries 0 and 2, pixel spinners entries 1 and 3.
			lipsync_spinStartLine.updateGui(mm[0], mm[2], 1.0,1, 0.0, null,
										true) ;
			lipsync_spinStopLine.updateGui(mm[0], mm[2], 1.0, 1, 0.0, null,
										   true) ;
			lipsync_spinStartPixel.updateGui(mm[1], mm[3], 1.0, 1, 0.0, null,
											true) ;
			lipsync_spinStopPixel.updateGui(mm[1], mm[3], 1.0, 1, 0.0, null,
											true) ;
			// Lines and pixels for the display area, taken from the tables with the same index.
			lipsync_zon1Model.setW_H(FORMAT_LINES[x], FORMAT_PIXELS[x]);
			updateZone_ls() ;
			refreshDisplayZone_ls() ;
			}
		}

	/**
	 * Copies the cached zone into the spinners; nothing happens before the first zone arrives.
	 */
	private void updateZone_ls()
			{
			// zone coordinates: start pixel, stop pixel, start line, stop line
			int[]	zoneCoord = lipsync_zones ;
			if (zoneCoord != null)
					{
					lipsync_spinStartPixel.updateValue(zoneCoord[0]) ;
					lipsync_spinStopPixel.updateValue(zoneCoord[1]) ;
					lipsync_spinStartLine.updateValue(zoneCoord[2] - 1) ;
					lipsync_spinStopLine.updateValue(zoneCoord[3] - 1) ;
					}
			}
	

	/**
	 * Rebuilds the model rectangle from the cached zone, then repaints the display.
	 */
	private void refreshDisplayZone_ls()
			{
			lipsync_zon1Model.refresh() ;
			lipsync_pnlZon1.repaint() ;
			}

	/**
	 * Model for the one-zone display: getZone returns a rectangle refreshed from lipsync_zones,
	 * getViewerArea the format size, the background is the latest thumbnail, and a zone moved on
	 * screen is sent to the card at once.
	 */
	class ZoneDisplayModelImpl_ls implements MultiZoneDisplayModel
			{
			Rectangle zone ;
			Dimension vArea ;
			boolean display = true ;
			ZoneDisplayModelImpl_ls()
					{
					zone = new Rectangle() ;
					}

			/**
			 * Converts stop coordinates into width and height; e.g. zone {0,719,1,480} gives x 0,
			 * y 1, width 719 and height 479.
			 */
			synchronized void refresh()
					{
					
					if(lipsync_zones != null)
						{
						zone.x = lipsync_zones[0] ;
						zone.y = lipsync_zones[2] ;
						zone.width = lipsync_zones[1] - lipsync_zones[0] ;
						zone.height = lipsync_zones[3] - lipsync_zones[2] ;
						display = isDisplayZone(0) ;
						}
					}

			/**
			 * Dimension takes width first, so pixels become width and lines height; e.g. the 1080
			 * row gives 1920 by 1080.
			 */
			synchronized void setW_H(int lines, int cols)
				{
				vArea = new Dimension(cols, lines);
				}
			/**
			 * Null until the first video format has set the area.
			 */
			public synchronized Dimension getViewerArea()
					{
					return vArea;
					}
			/**
			 * Returns the same rectangle object for every index, since there is one zone.
			 */
			public synchronized Rectangle getZone(int z) { return zone ; }
			public synchronized int getZoneCount() { return 1 ; }
			/**
			 * Converts the rectangle back to start pixel, stop pixel, start line, stop line and
			 * sends it; the display then waits for ZoneLipsync1 to echo the zone.
			 */
			public synchronized void setZone(int zone, Rectangle rect)
					{
					int[] coord = new int[]
							{
							rect.x,
							rect.x + rect.width,
							rect.y,
							rect.y + rect.height
							} ;
					sendProxyMessage("ZoneLipsync1", coord) ;
					}
			public synchronized boolean isDisplayZone(int z) { return true ; }
			public synchronized boolean isZoneLocked(int zone) { return false ; }
			public synchronized boolean isDisplayAll() { return true ; }
			/**
			 * Asks the proxy for a new thumbnail on each call, so the display's refresh delay sets
			 * how often it is decoded.
			 */
			public Image getBackgroundImage() { return getThumbnail() ; }
			public void setSelectedZone(int zone, boolean selected)
					{}
			public Color getZoneColor(int zone) { return Color.BLUE ; }
			public void setMovedZone(int zone, Rectangle rect)
					{}
			} ;

	// --------------------------------------------------------------------------------------
	class RangeControlledListenerImpl implements RangeControlledListener
			{
			/**
			 * Turns spinner choices into zone updates; a change is sent only when it keeps the
			 * start before the stop and at least 10 away from the opposite edge.
			 */
			public int getLastReceivedValue(RangeControlledObject source) { return -1 ; }
			/**
			 * Reads lipsync_zones for the opposite edge, so the zone must have arrived before the
			 * spinners are used.
			 */
			public void valueSelected(RangeControlledObject source, int value)
					{
					if(source == lipsync_spinStartLine)
						{
						if(checkZoneRange(lipsync_zones[3], value + 1) &&
								lipsync_zones[3] > value)
								sendZone("ZoneLipsync1", value + 1, 2, lipsync_zones) ;
						}
					else if(source == lipsync_spinStartPixel)
						{
						// Example: stop pixel 719, start pixel 715 is only 4 away and is dropped,
						// while 700 is sent.
						if(checkZoneRange(lipsync_zones[1], value) &&
							lipsync_zones[1] > value)
								sendZone("ZoneLipsync1", value, 0, lipsync_zones) ;
						}
					else if(source == lipsync_spinStopLine)
						{
						// The stop line is also shifted by one before sending and must stay above
						// the start line.
						if(checkZoneRange(lipsync_zones[2], value + 1) &&
								value > lipsync_zones[2])
								sendZone("ZoneLipsync1", value + 1, 3, lipsync_zones) ;
						}
					else if(source == lipsync_spinStopPixel)
						{
						// The stop pixel must stay above the start pixel and at least 10 away from
						// it.
						if(checkZoneRange(lipsync_zones[0], value) &&
							value > lipsync_zones[0] )
								sendZone("ZoneLipsync1", value, 1, lipsync_zones) ;
						}
					}

			/**
			 * True when the new value is at least 10 away from the opposite edge in either
			 * direction.
			 */
			private boolean checkZoneRange(int with, int nVal)
					{
					return (Math.abs(nVal - with) >= 10) ;
					}

			/**
			 * Sends the full four-value zone with one coordinate replaced.
			 */
			private void sendZone(String key, int value, int coordIndex, int[] current)
					{
					int[]	newCoord = new int[4] ;
					// Works on a copy so the cached zone only changes when the card echoes the new
					// value.
					System.arraycopy(current, 0, newCoord, 0, 4) ;
					newCoord[coordIndex] = value ;
					sendProxyMessage(key, newCoord) ;
					}

			} ;

	/**
	 * Every lipsync write goes through here as a SET; failures are printed and otherwise ignored.
	 */
	private void sendProxyMessage(String key, Object val)
		{
		 try
			{
			setParameter(key, "SET", val);
			}
		catch (Exception rex)
			{
			rex.printStackTrace();
			}
		}

	 /**
	  * Decodes the JPEG bytes of the current thumbnail, returning null when none is available or
	  * decoding fails, in which case the display has no background.
	  */
	 private Image getThumbnail()
		{
		try{
		// The proxy returns the raw image bytes for this request key.
		byte[] b = (byte[]) proxy.getParameter("GET_TUMBNAIL");
		if(b==null){
		  return null;
		}
		final ByteArrayInputStream inputStream = new ByteArrayInputStream(b);
		final BufferedImage srcImage;
		// Decoded with the JPEG codec of the com.sun.image.codec.jpeg package into a
		// BufferedImage.
		JPEGImageDecoder decoder = JPEGCodec.createJPEGDecoder(inputStream);
		srcImage = decoder.decodeAsBufferedImage();
		return srcImage;
		}catch(Exception e){
		  e.printStackTrace();
		}
		return null;
		}
	 
	 /**
	  * Stored so processALCStatus and the option panels can include the number in their texts.
	  */
	 public void setSerialNumber(String serialNumber){
	   this.serialNumber = serialNumber;
	 }
	 
	 public String getSerialNumber(){
	   return this.serialNumber;
	 }

	/**
	 * Empty implementation.
	 */
	public void process_FRAME_SYNC_STATUS(Object val)
		{}
	/**
	 * Row 10 matches LINE_LOUDNESS and 4 matches LOUDNESS_PROGRAMS. Called from
	 * notifyAllDataArrived because the panel needs serviceVersion.
	 */
	private void setupLoudnessPanel(){
		if (log.isDebugEnabled()) log.debug("Setting up loudness panel...");
		// The button is disabled afterwards by updateLoudnessControl unless the loudness option is
		// activated.
		this.loudnessButton = insertButton(
			10,
			"Loudness",
			null);
				
		// The panel gets this object as owner and the program count.
		this.loudnessPanel = new LoudnessControlPanel(this, 4);
    // Must follow construction and precede display, since the panel needs the version from the
    // card.
    this.loudnessPanel.setServiceVersion(serviceVersion);
		
		JPanel pnl = this.loudnessButton.panels[0];
		pnl.setLayout(new MTGridLayout(1, 1)) ;
		pnl.add(loudnessPanel, new MTGridLayoutConstraint(0, 0, 1, 1)) ;
		pnl.validate();
		pnl.invalidate();
	}
	
	
	/**
	 * Shows or hides everything fibre related: the module and config groups, the Fiber Output tab
	 * and the SFP Info tab.
	 */
	protected void updateFiberPanels(boolean fib)
	  {
	  // Either group may be absent depending on fiberModuleInfoSupported, hence the null checks.
	  if (pnlFib != null)   
	    pnlFib.setVisible(fib);
	      
	  if (fiberOutConfig != null)
	    fiberOutConfig.setVisible(fib);
	    
	  if (tabFiberOutput != null)
	    {
  	  // Removing is harmless when the tab is already gone; re-adding is done only when it is
  	  // missing, so the tab never appears twice.
  	  if (!fib)	  
  	    {
        paneInput.remove(tabFiberOutput);
  	    }
  	  else if (paneInput.indexOfComponent(tabFiberOutput) == -1)	    	 
        {
        // Re-inserted at index 0 to restore the tab order the freeze tab logic depends on.
        paneInput.add(tabFiberOutput, 0);
        }
	    }
	    
	    
	  // SFP Info follows the same rule but is appended at the end.
	  if (tabSFPInfo != null)
	    {
      if (!fib)
        {
        paneInput.remove(tabSFPInfo);
        }
  	  else if (paneInput.indexOfComponent(tabSFPInfo) == -1)      
        {
        // Added last, after Timing, as in setupInput.
        paneInput.add(tabSFPInfo);
        }	    
	    }
	    
	  // Revalidates the pane so the added or removed tabs are laid out.
	  paneInput.validate();
	  paneInput.invalidate();
	  }
	/**
	 * Lets subclasses hide the minimum delay checkbox; the checkbox stays in place and keeps its
	 * listeners.
	 */
	protected void setVisibleTimingMinimumDelay(boolean isVisible)
	  {
	  if (chkMinDelay != null)
	    chkMinDelay.setVisible(isVisible);
	  }
}
