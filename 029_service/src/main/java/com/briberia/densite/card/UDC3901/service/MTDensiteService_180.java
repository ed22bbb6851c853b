package com.briberia.densite.card.UDC3901.service;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.densite.core.streaming.ThumbnailMediaControl;
import com.briberia.densite.coreconstants.AGCCommonConstants;
import com.briberia.densite.coreconstants.AudioProcConstants;
import com.briberia.densite.coreconstants.DSP700Constants;
import com.briberia.densite.coreconstants.DolbyMetadataCommonConstants;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.densite.coreconstants.ThumbnailKeys;
import com.briberia.densite.coreconstants.VideoProcessingConstants;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.feature.api.ServiceFeaturesCommunicationHandler;
import com.briberia.feature.api.ServiceFeaturesContainer;
import com.briberia.feature.fingerprint.common.FingerprintFeature;
import com.briberia.icontrol.sas.common.SignaturePublisher;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTProfileData;
import com.briberia.icontrol.service.alarm.DensiteGPISupportedAlarm;
import com.briberia.icontrol.service.alarm.OverallStatusSupportedAlarm;
import com.briberia.icontrol.service.alarm.StatusLogAlarm;
import com.briberia.icontrol.service.cardcontrol.GenericControlParameterClass;
import com.briberia.icontrol.service.cardcontrol.GenericControlParameterListener;
import com.briberia.icontrol.service.cardcontrol.RGBGenericProcampClass;
import com.briberia.icontrol.service.cardcontrol.RGBGenericProcampListener;
import com.briberia.icontrol.tools.arc.AR_Converter;
import com.briberia.icontrol.tools.arc.AR_ConverterListener;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import com.briberia.module.api.GenericParamClassOwner;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;
import com.briberia.module.autopresetrecall.AutomaticPresetRecall;
import com.briberia.module.dolbyDencoder.interfaces.DolbyD_EncoderClassOwner;
import com.briberia.module.dolbyEencoder.interfaces.DolbyE_EncoderClassOwner;
import com.briberia.module.dolbydecoder.interfaces.DolbyDecoderClassOwner;
import com.briberia.module.dsp700.interfaces.DSP700ClassOwner;
import com.briberia.module.dsp710dolbydecoder.interfaces.DSP710DolbyDecoderClassOwner;
import com.briberia.module.dup701.interfaces.DUP701ClassOwner;
import com.briberia.module.msb.SDI_MSBAdapter;
import com.briberia.module.msb.api.MSBAdapterParent;
import com.briberia.module.msb.relation.MSBRelationInterface;
import com.briberia.streaming.tools.MTAudioMeterDataStream;
import com.briberia.streaming.tools.MTRawDataProducer;
import com.briberia.streaming.tools.MTRtpTransmitter;
import java.util.HashMap;
import java.util.Map;
import org.apache.log4j.Logger;
import com.briberia.densite.core.services.MTDensiteServiceUtils;
import com.briberia.icontrol.service.InputPort;
import com.briberia.icontrol.service.OutputPort;
import com.briberia.icontrol.tools.timer.MillisCountTimer;
import java.rmi.RemoteException;
import net.jini.core.entry.Entry;
import net.jini.lookup.entry.ServiceInfo;
import com.briberia.densite.core.services.LatchUtilities;
import com.briberia.icontrol.service.IC_StringKeys;
import java.util.Arrays;
import com.briberia.densite.card.UDC3901.proxy.UDC3901Proxy;
import com.briberia.densite.core.common.MTDensiteCommand;
import com.briberia.icontrol.service.CompositeControl;
import com.briberia.icontrol.service.VirtualControlGenProxy;
import com.briberia.icontrol.service.VirtualControlUtilproxy;
import com.briberia.icontrol.service.composite.GenericCompositeControl;
import com.briberia.icontrol.service.composite.VirtualControlUtil;
import java.util.ArrayList;
import java.util.List;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import org.apache.commons.lang.ArrayUtils;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.icontrol.tools.arc.DN_Converter;
import com.briberia.icontrol.tools.arc.UP_Converter;
import com.briberia.icontrol.tools.arc.AR_ConverterConstants;
import com.briberia.icontrol.service.MTSliderInfo;
import com.briberia.icontrol.service.MTStatus;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.common.util.ThreadPool;
import com.briberia.icontrol.service.ServiceAlarm2;
import java.lang.reflect.Method;
import com.briberia.densite.feature.legacycommons.util.CommonUtils;
import com.briberia.icontrol.service.MTFirmwareData;
import com.briberia.icontrol.service.PersistentData;
import com.briberia.module.msb.MSBRelationCommand;
import com.briberia.module.msb.MSBRelationData;
import com.briberia.module.msb.command.MSBRelationCommand_SDI;
import com.briberia.module.msb.relation.MSBRelationListener;
import com.briberia.streaming.tools.MTRawDataConsumer;
import java.util.Iterator;
import net.jini.lookup.JoinManager;
import com.briberia.icontrol.service.ServiceAlarmGroup;
import com.briberia.icontrol.service.ServiceParameterToleranceGroup;
import java.net.InetAddress;
import com.briberia.icontrol.service.ServiceAlarmHandler;
import com.briberia.densite.core.services.api.MTDensiteService;
import com.briberia.icontrol.service.alarm.LEDConfigSupportedAlarm;
import java.util.Set;
import com.briberia.icontrol.service.ServiceParameterToleranceHandler;
import java.text.DecimalFormat;
import com.briberia.icontrol.service.MTParamInfo;
import com.briberia.icontrol.service.ShortLabel;
import com.briberia.module.api.GenericParamInterface;
import net.jini.lookup.entry.Comment;
import net.jini.lookup.entry.Name;
import java.util.EnumMap;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import com.briberia.densite.card.UDC3901.interfaces.AudioMixerConstants;
import com.briberia.densite.coreconstants.CommonDolbyDecoderConstants;
import com.briberia.feature.api.ui.PanelFeaturesContainer;
import com.briberia.feature.fingerprint.ui.FingerprintPanel;
import com.briberia.feature.loudnesslogger.interfaces.LoudnessControlConstants;
import com.briberia.icontrol.service.MTGenProxy;
import com.briberia.module.audiodynaproc.interfaces.AudioDynamicProcConstants;
import com.briberia.module.autopresetrecall.ui.AutomaticPresetRecallPanel;
import com.briberia.module.dolbyDencoder.ui.DolbyD_EncoderPanel;
import com.briberia.module.dolbyEencoder.ui.DolbyE_EncoderPanel;
import com.briberia.module.dolbydecoder.ui.DolbyDecoderPanel;
import com.briberia.module.dolbymetadata.ui.MetadataPanel;
import com.briberia.module.dsp700.ui.DSP700Panel;
import com.briberia.module.dsp700junger.ui.DSP700_JAPanel;
import com.briberia.module.dsp710dolbydecoder.ui.DSP710DolbyDecoderPanel;
import com.briberia.module.dup701.ui.DUP701Panel;
import com.briberia.module.signature.proxy.ServiceSignatureProxy;
import com.briberia.module.videometadata.interfaces.VideoMetadataConstants;
import com.briberia.module.videotiming.interfaces.VideoTimingConstants;
import java.net.UnknownHostException;

/**
 * Service for one UDC3901 card. The many constant interfaces bring their constants into scope
 * unqualified; rawtypes is suppressed because the maps held here are raw Map and HashMap.
 */
@SuppressWarnings({ "rawtypes" })
public class MTDensiteService_180 extends MTDensiteCardService2
		implements
			MSBRelationInterface,
			RGBGenericProcampListener,
			MTRawDataProducer,
			MSBAdapterParent,
			GenericControlParameterListener,
			AR_ConverterListener,
			MillisCountTimerClient,
			GenericParamClassOwner,
			ServiceFeaturesContainer,

			SCTE104.SCTE104Owner,
			AutomaticPresetRecall.AutomaticPresetRecallOwner,
			DSP710DolbyDecoderClassOwner,
			ThumbnailKeys,
			AudioProcConstants,
			VideoProcessingConstants,
			DolbyDecoderClassOwner,
			ServiceFeaturesCommunicationHandler,
			UDCConstants,
			XVPCommonConstants,
			AudioDownmixConstants,
			UDC3901_0180Interface,
			DolbyMetadataCommonConstants,
			DolbyMetadataConstants,
			AGCCommonConstants,
			DSP700Constants,
			DUP701ClassOwner, DolbyD_EncoderClassOwner, DolbyE_EncoderClassOwner, DSP700ClassOwner {

	// Keep this value fixed; changing it makes previously serialized instances fail to deserialize
	// with InvalidClassException.
	private static final long serialVersionUID = -3163726416886878334L;

	/*
	 * Possible UDC3901 card's rear modules
	 */
	public static final String[] UDC3901_REARS = {"XVP-3901-3DRP", //XVP-3901-3DRP (model)
			"XVP-3901-3DRP-F", //XVP-3901-3DRP-F (model)
			"XVP-3901-3TRP", //XVP-3901-3TRP (model)
			"XVP-3901-3TRP-F", //XVP-3901-3TRP-F (model)
			"XVP-3901-3DRP-4AESIN", //XVP-3901-3DRP-4AESIN (model)
			"XVP-3901-3DRP-4AESIN-F", //XVP-3901-3DRP-4AESIN-F (model)
			"XVP-3901-3DRP-R", //XVP-3901-3DRP-R (model)
			"XVP-3901-3DRP-R-F", //XVP-3901-3DRP-R-F (model)
			"UDC-3901-3DRP", //DRP
			"UDC-3901-3+SRP", // SRP
			LEX.GenericKeys[46], "Undefined Rear"};

	//minimum supported card version (major, middle)
	private static final int SUPPRTED_MAJOR = 3;
	// Together with SUPPRTED_MAJOR this sets 3.1 as the lowest accepted major.middle pair.
	private static final int SUPPRTED_MIDDLE = 1;

	private static double RATIO_AR = 1.0; //no conversion
	private static double RATIO_DN = 0.75; //converter for down-conversion
	// Both operands are doubles; with integer literals 4 / 3 would truncate to 1. RATIO_DN times
	// RATIO_UP is 0.75 * 4/3 = 1.0, so the two converters undo each other and give RATIO_AR.
	private static double RATIO_UP = 4.0 / 3.0; //converter for up-conversion

	private static int RATIO_4_3 = 0; //xml combo ratio values
	private static int RATIO_16_9 = 1; //xml combo ratio	values

	private static int MAX_COUNTER_SCRAP_THUMBNAIL = 3;

	/*
	 * Logger for holding general application messages.
	 */
	private static final Logger log = Logger.getLogger(MTDensiteService_180.class);
	// Static, so one map is shared by every instance of this service in the same class loader
	// rather than held per card.
	static Map staticMap = new HashMap();

	static final String SET_S = "SET";
	static final String INC_S = "INC";
	static final String DEC_S = "DEC";

	private boolean deprecated = false;

	protected int serviceVersion = 0;

	private int userMode = 0;

	private int factoryParams = 0;
	private int factoryAlarms = 0;

	// meterStream, transmitter, tramitterStarted and meterStatus are all four entries long and
	// share one index; resize them together.
	private MTAudioMeterDataStream[] meterStream = new MTAudioMeterDataStream[4];
	private MTRtpTransmitter[] transmitter = new MTRtpTransmitter[4];
	private boolean[] tramitterStarted = {false, false, false, false};

	private int meterFreqVal = -1;
	private int[] meterStatus = {-1, -1, -1, -1};
	private int freqMillis;

	/**
	 * XVP services Audio, Video & Meta tokens
	 */
	private String[] audioTokens;
	private byte[] meterBytes;
	private int dynamicAlmEnabled = -1;
	private int dynamicAlmEnabled2 = -1;
	private Map dataToSave = new HashMap();

	private int rearVal = -1;

	private Map serviceCommandsCustom = new HashMap();
	private Map serviceCommands = new HashMap();

	private boolean waitForProfile;
	// Plain Object used only as a monitor, like waitWritingProfileObject and syncWait; any wait or
	// notify on it must run while synchronized on this same object.
	private Object waitProfileObject = new Object();
	private MTProfileData pData;

	private boolean waitForWritingProfile;
	private boolean waitForWritingProfile_Nack;
	private Object waitWritingProfileObject = new Object();

	private boolean writeProfileFailed;
	private long lastLoadTime;

	private boolean isLoaded;

	private Object syncWait = new Object();

	private boolean prossPostInitInProgress;

	/**
	 * MSB related
	 */
	private SDI_MSBAdapter msbAdapter;

	/**
	 * Thumbnail block
	 */
	private ThumbnailMediaControl mediaControls[] = new ThumbnailMediaControl[2];
	// mediaControls, thumbnailEnabled, header_W, header_H, playerStarting and thBusyState each
	// hold two entries under the same index; keep their lengths equal.
	private byte[] thBytes;
	private int[] thumbnailEnabled = {-1, -1}; //value of thumbnail enabled from spi
	private int thumbnailType = -1;
	private int format = -1;
	private int quality = -1;
	private int rate = -1;
	private int header_W[] = {-1, -1};
	private int[] header_H = {0, 0};
	private boolean[] playerStarting = {false, false};
	private boolean thSpecialCase210;

	private String[] videoTokens;

	int cardSystem = -1;

	/**
	 * AudioState block
	 */
	private int[] abusPres = {-1, -1, -1, -1};
	private byte[] audioStatusBytes;

	private int[] aes_status = {-10, -10, -10, -10}; //aes status bytes
	private int[] grp_status = {-10, -10, -10, -10}; //grp status bytes;
	private int[] grp_Alarms = {-10, -10, -10, -10}; //grp alarms;

	private int[] chSilDet;
	private int[] chPcmStatus; //ch pcm by status bytes

	private int[] nPcmStatus;

	private int audIOMux = -1;

	/**
	 * AudioProcessor block
	 */
	private byte[][] audProcBytes; //data field

	protected int numberOfChannelPairs; //UI format
	private int numberOfChannels; //UI format

	// These per-channel arrays have no initializer, so they stay null until allocated and their
	// length is not fixed here.
	private int[] audDet_val;
	private int[] lock_val;
	private int[] diff_val;
	private int[] diff_coarse;
	private int[] diff_fine;
	private int[] mute_val;
	private int[] phase_val;
	private int[] sigThreshold;
	private int[] noSigDelay;

	private GenericControlParameterClass[] param_AP_DelayC;
	private GenericControlParameterClass[] param_AP_DelayF;
	private GenericControlParameterClass[] param_AP_LVL;
	private GenericControlParameterClass parame_inFailDelay;

	/**
	 * Video Input & Output Selection Matrix
	 */
	byte[] vidInOutBytes; //data field

	private int inSelected = -1; //current input selection from UI
	private int selectedOK = -1; //selected and set ok
	private int gpiValue = -1; //gpi remote control
	private int keyFillOutValue = -1; //transparency output

	/**
	 * VideoProcAmp block
	 */
	private byte[] videoProcBytes; //data field

	private byte[] videoProcBytes_S;

	private RGBGenericProcampClass rgbSupport; //convertor for RGB

	/**
	 * Processor class for handling iControl parameters.
	 */
	private GenericControlParameterClass hueParameter;
	private GenericControlParameterClass gOffsetParameter;
	private GenericControlParameterClass bOffsetParameter;
	private GenericControlParameterClass rOffsetParameter;
	private GenericControlParameterClass gammaCorrParameter;

	private int videoMode = -1;
	private int rgbGammut = -1;

	/**
	 * InputStatus block
	 */
	private int in1Format = -1; // reported input1 format
	private int in1Status = -1; // reported input1 status
	private int in2Status = -1; // reported input2 status byte
	private byte[] inStatusBytes;

	/**
	 * System block
	 */
	private int xvpMode = -1;
	private double aspectRatio = -1.0;
	private double aspectRatio_SD = -1.0;

	/**
	 * MetaData presence
	 */
	private int metaPresence[] = {-1, -1, -1, -1, -1, -1}; //codes : AFD BAR AR DTS DOLBY TC
	// The index follows the listed codes: 0 is AFD and 5 is TC.
	private int tc2Presence = -1;
	private int nameDropperPres = -1;

	private int manFreeze = -1;

	private int frzType = -1;
	private int frzAuto = -1;

	private int vidTest = -1;

	/**
	 * common block
	 */
	private int opMode = -1; // card current operation mode
	private byte[] dnMixBytes;

	private int dnmix_Mode = -1;
	private int dnmix_OutCh = -1;
	private int dnmix_ApplyDN = -1;
	private int dnmix_LvlMode = -1;

	private int dnmix_CenterLevel = -1;
	// 1 - TV1 - less attenuation (-1.5dB)
	// 2 - TV2 -most attenuation (-4.5dB)
	// 3 - LoRo - no attenuation (0dB)

	private int dnmix_SurrLevel = -1;
	// 1 - LoRo - 0dB MP analog
	// 2 - LtRt - the -3dB
	// 3 - TV2 - the -6dB
	private int dnmix_LFELevel = -1;
	// 1 - 0dB 2-(-10dB)

	private int dnmix_InLeft = -1;
	private int dnmix_InRight = -1;
	private int dnmix_InCenter = -1;
	private int dnmix_InLFE = -1;
	private int dnmix_InLs = -1;
	private int dnmix_InRs = -1;

	private int dnmix_NormLevel = -1;

	private int dialnormLevel = -1;

	private int deglitcher = -1;

	private GenericControlParameterClass param_VTiming_SD;
	private GenericControlParameterClass param_HTiming_SD;
	private GenericControlParameterClass param_VTiming_HD;
	private GenericControlParameterClass param_HTiming_HD;

	private int fieldDelay = -1;
	private int horizontalTimingMax_SD = -1;
	private int horizontalTimingMax_HD = -1;

	private int outFormat = -1;

	private byte[] metadataBytes;

	private int vbiInsert_HD = -1;
	private int vbiInsert_SD = -1;
	private int ccInsert_HD = -1;
	private int ccInsert_SD = -1;
	private int tcInsert_HD = -1;
	private int tcInsert2_HD = -1;
	private int tcInsert_SD = -1;
	private int tcInsert2_SD = -1;
	private int tcInsertLine_SD = -1;
	private int tcInsertLine2_SD = -1;
	private int tcDetectLine_SD = -1;
	private int tcDetectLine2_SD = -1;
	private int tcDetectLine_HD = -1;
	private int tcDetectLine2_HD = -1;
	private int tcDupInsert = -1;
	private int tcDupInsert2 = -1;
	private int afdInsert_SD = -1;
	private int afdInsertLine_SD = -1;
	private int afdInsert_HD = -1;
	private int afdInsertLine_HD = -1;
	private int audioInsert_SD = -1;
	private int audioInsert_HD = -1;

	private int sdLine_21_23_Insert = -1;

	private int vliInsert_SD = -1;
	private int wssInsert_SD = -1;

	private int scte104Presence = -1;
	private int scte104InsertHd = -1;
	private int scte104InsertSd = -1;
	private int scte104InsertLineHd = -1;
	private int scte104InsertLineSd = -1;

	private int dolbyDetect_HD_1 = -1;
	private int dolbyDetect_HD_2 = -1;
	private int dolbyInsertLine_SD = -1;
	private int dolbyInsertLine_SD2 = -1;
	private int dolbyInsert_HD = -1;
	private int dolbyInsert_HD2 = -1;

	private int dolbyMode_SD = -1;
	private int dolbyMode_HD = -1;
	private int dolbyDialnorm_SD = -1;
	private int dolbyDialnorm_HD = -1;

	private GenericControlParameterClass param_DetEnhancer_H;
	private GenericControlParameterClass param_DetEnhancer_H_SD;
	private GenericControlParameterClass param_DetEnhancer_V;

	private int mpegMode = -1;
	private int horizEnhancerMode = -1;
	private int vertEnhancerMode = -1;

	/**
	 * Video Timing Block
	 */
	private byte[] bgColorBytes;

	/**
	 * Video Aspect Ratio Converter
	 */
	private byte[] videoAspectBytes;

	private int afdMode = -1;
	private int afdMode2 = -1;
	private int afdSD = -1;
	private int afdSelect = -1;
	private int outAspectRatio = -1;
	private int alternateArc = -1;
	private int keepLast_val = -1;
	private int afdVal = -1;
	private int lastAFD_val = 0;

	private int afdIn = -1;

	/**
	 * AFD Information block & Legacy AFD/AR
	 */
	private byte[] afdStatusBytes;

	/**
	 * ARC block & Legacy AFD/AR
	 */
	private int refOrigin_val = -1;
	private int refOrigin_used = -1;
	private int ursFormat_val = -10;

	private boolean sending_state = false;

	private AR_Converter converter;
	private HashMap mapArc = new HashMap();
	private byte[] arcBytes;
	private byte[] presetBytes;

	private int[] current_presets;
	private int current_presetsVal = -1; //index of custom preset

	private int typeConv = -1; //type of APC conv. 0 TurnOff 1 down 2 Up
	private double ratioConv = -1;
	private int idx_Vcrop = -1;
	private int idx_Hcrop = -1;
	private int idx_Vmax_IN = -1;
	private int idx_Hmax_IN = -1;
	private int idx_Vmax_OUT = -1;
	private int idx_Hmax_OUT = -1;

	private int vcrop_sent = -1;
	private int hcrop_sent = -1;
	private int vpos_sent = -1;
	private int hpos_sent = -1;
	private int hsize_sent = -1;
	private int vsize_sent = -1;
	private int center_v = -1;
	private int center_h = -1;
	private boolean ana_lock;
	private boolean side_lock;
	private boolean vcrop_lock;
	private boolean hcrop_lock;
	private int rcp_lock;

	private int[] masks_val = {-1, -1, -1, -1};

	/**
	 * ARC block for SD
	 */
	private AR_Converter converter_SD;
	// The SD converter state mirrors the HD fields above one for one, except idx_Freq_OUT_SD and
	// idx_HmaxConv_OUT_SD, which have no HD counterpart, and the lock flags, of which only
	// rcp_lock_SD exists.
	private HashMap mapArc_SD = new HashMap();
	private byte[] arcBytes_SD;
	private byte[] presetBytes_SD;

	private int[] current_presets_SD;
	private int current_presetsVal_SD = -1; //index of custom preset

	private int typeConv_SD = -1; //type of APC conv. 0 TurnOff 1 down 2 Up
	private double ratioConv_SD = -1;
	private int idx_Vcrop_SD = -1;
	private int idx_Hcrop_SD = -1;
	private int idx_Vmax_IN_SD = -1;
	private int idx_Hmax_IN_SD = -1;
	private int idx_Vmax_OUT_SD = -1;
	private int idx_Hmax_OUT_SD = -1;
	private int idx_Freq_OUT_SD = -1;

	private int vcrop_sent_SD = -1;
	private int hcrop_sent_SD = -1;
	private int vpos_sent_SD = -1;
	private int hpos_sent_SD = -1;
	private int hsize_sent_SD = -1;
	private int vsize_sent_SD = -1;
	private int center_v_SD = -1;
	private int center_h_SD = -1;
	private int rcp_lock_SD;

	private int[] masks_val_SD = {-1, -1, -1, -1};

	private byte[] alarmBytes;
	private DensiteGPISupportedAlarm[] alarms;
	private int[] alarmsVals;

	/**
	 * Audio Group aggregation support
	 */
	private OverallStatusSupportedAlarm logID_AudGrp[] = new OverallStatusSupportedAlarm[4]; //log ID to automate insertion

	private StatusLogAlarm afdInTextAlarm;

	private StatusLogAlarm afdOutTextAlarm_SD;

	private StatusLogAlarm afdOutTextAlarm_HD;
	private StatusLogAlarm formatTextAlarm;
	private StatusLogAlarm refTextAlarm;
	private StatusLogAlarm selectedInputTextAlarm;
	private OverallStatusSupportedAlarm logID_cc;
	private OverallStatusSupportedAlarm logID_tc;
	private OverallStatusSupportedAlarm logID_dolby; //Dolby,DTS,AC3
	private OverallStatusSupportedAlarm logID_afd;
	private OverallStatusSupportedAlarm logID_nameDropper;
    private OverallStatusSupportedAlarm scte104PresenceAlarm = null;

	private StatusLogAlarm hardwareFailureTextAlarm;
	private String hardwareFailureTextAlarmText;
	private String inTextAlarmVal;

	private StatusLogAlarm outFormatAlarm;
	private String outFormatAlarmValue;

	private StatusLogAlarm currentPresetTextAlarm;

	private OverallStatusSupportedAlarm alarmAllGain_min; //logid to automate hint setting
	private OverallStatusSupportedAlarm alarmAllGain_max; //logid to automate hint setting

	protected StatusLogAlarm afdInModeTextAlarm;

	private int input2Mode = -1;

	private int refOK = -1;
	private String timingValue = "";
	private String timingValue2 = "";
	private byte[] timingBytes;
	private byte[] fModeBytes;
	private String afdDetectedVal;
	private String afdInsertedVal_HD;

	private String afdInsertedVal_SD;

	private int currentPreset = -1;

	private int ref_ext = -1;
	private int ref_urs = -1;
	private int cardModel = -1;

	private byte[] systemStatusBytes;
	private int delayCoarseSubstract = 0;

	private int refStatus = -10;
	private int outFormatRate = -1;

	private boolean audioProcMessageReady = false;

	private int filmMode = -1;
	private int vidOverFilm = -1;

	private int lineWarning = -1;
	private int lineWarning_HD = -1;

	private int film32Mode = -1;
	private int film22Mode = -1;
	private int film55Mode = -1;

	private int bypassRelay = -1;
	// Static with no initializer, so it is null until first assigned and then shared by every
	// instance of this service.
	private static Map mapAccessIndxAlarm;

	/**
	 * Variables for support of alternate horizontal ARC display mode
	 */
	private int hPos_out = -1;

	private int vPos_out = 0;
	private int hPos_out_SD = -1;

	private int vPos_out_SD = -1;
	private boolean isGPIConfigSupported = false;
	private int gpi_status_input1 = -1;

	private int gpi_status_input2 = -1;
	private int gpi_status_user1 = -1;
	private int gpi_status_user2 = -1;
	private int gpi_status_user3 = -1;
	private int gpi_status_user4 = -1;

	private byte[] gpiConfigBytes;
	private int gpi_enable_input1 = -1;
	private int gpi_enable_input2 = -1;
	private int gpi_enable_cmb_input2 = -1;
	private int gpi_enable_input2_2 = -1;
	private int gpi_enable_user1 = -1;
	private int gpi_enable_user2 = -1;
	private int gpi_enable_user3 = -1;
	private int gpi_enable_user4 = -1;
	private int gpi_enable_user5 = -1;

	// As a signed byte 0xff holds -1, so comparing it with the int 0xff is false unless it is
	// masked with 0xff first.
	private byte gpoConfigByte = (byte) 0xff; // On,N.C.
	private int gpoConfig = -1; // GPO mode from spi as integer
	private int gpoConfigCustom = 0;

	private int option_iap = -1;
	private int option_loudness = -1;
	protected int opt_agc = -1; // ALC level from the card options
	private int moduleInstalled_1 = -1;
	private int moduleInstalled_2 = -1;

	private int in1Source = -1; // current Input 1 source(on bnc)
	private int in2Source = -1; // current input 2 source
	private int out1Source = -1; // video source for output1(bnc)
	private int out2Source = -1; // video source for output2(bnc)
	private int outFib1Source = -1; // video source for fiber 1
	private int outFib2Source = -1; // video source for fiber 2

	private int[] thBusyState = {1, 1}; //thumbNAIL BUSY STATE(2 threads)
	private int fiberWarningVal = -2; //for initial detection(it can be zero)
	private int fiberModuleType = -1; //type of deployed fiber
	private int fiberInputSelections = -1; //fiber input selections

	private UDC3901_MixerClass mixerClass;

	private int supFormatMaxIndex;

	private int forcedFormatMaxIndex;

	private int channelCount;

	protected int phase;

	private int in1_Format;

	private int in2_Format;

	private int selectedInputFormat = -1;
	// Twenty labels in three runs by index: 0-4 are U1-U5, 5-14 are U1-U10 and 15-19 are JA1-JA5.
	// Labels repeat across runs, so a label alone does not pick a preset; the index does.
	private String[] presetLabels = new String[]{"U1", "U2", "U3", "U4", "U5", "U1", "U2", "U3", "U4", "U5", "U6", "U7", "U8", "U9", "U10",
			"JA1", "JA2", "JA3", "JA4", "JA5"};

	// Ten entries, the same count as the middle run of presetLabels; with pALC and pJA this gives
	// 5 + 10 + 5 = 20, the length of presetLabels.
	String pMeta[] = {"U1", "U2", "U3", "U4", "U5", "U6", "U7", "U8", "U9", "U10"};
	String pALC[] = {"U1", "U2", "U3", "U4", "U5"};
	String pJA[] = {"U1", "U2", "U3", "U4", "U5"};

	private int currentMetaPreset1 = -1;
	private int currentMetaPreset2 = -1;

	private int currentMetaPreset1_Last = -1;
	private int currentMetaPreset2_Last = -1;

	private int[] aesSRConvVal = {-1, -1, -1, -1};

	private int refURS_2997 = -1;
	private int refURS_25 = -1;

	/**
	 * AudioDownmixDolby
	 */

	private byte[] downmixStatusBytes;

	private int meta_dnmixMode = -1;
	private int meta_dnmixLtRtCenter = -1;
	private int meta_dnmixLtRtSurr = -1;
	private int meta_dnmixDialnorm = -1;

	private int gen1PcmDecodeVal = -1;
	private int gen2PcmDecodeVal = -1;

	private UDC3901_ToolClass toolClass = new UDC3901_ToolClass();

	/**
	 * set of parameters to help issue spi commands toward module dolby d
	 */

	private byte[] dolbyDelayBytes;

	private int _3DOperatingMode = -1;
	private boolean is3DXBoard = false;

	private int selectedInputCD = -1;
	private int selectedInputError = -1;
	private FingerprintFeature fingerprint;
	private SignaturePublisher FPProxy;
	// Blank static final: the language requires exactly one assignment in a static initializer, or
	// the class does not compile.
	private static final String[] FP_TABS_LABELS = new String[] {"3G/HD Output", "SD Output"};
	private static final int FINGERPRINT_VERSION = 1;

	/*
	 * VLI/WSS
	 */
	private OverallStatusSupportedAlarm logID_vli;
	private OverallStatusSupportedAlarm logID_wss;

	private StatusLogAlarm vliOutTextAlarm_SD;
	private StatusLogAlarm wssOutTextAlarm_SD;

	private int idx_HmaxConv_OUT_SD = -1;

	private int convert2325ToPSF = -1;
	private int outFormatStatusHD_ANC953 = -1;

	SCTE104 scte104;

	/**
	 * SCTE104 GPI status
	 */
	private OverallStatusSupportedAlarm alarmsSCTE104_GPI_Status[]; //array of improvised alarms

	private StatusLogAlarm alarmsSCTE104_GPI_TXT[]; //array of improvised alarms

	private StatusLogAlarm alarmsSCTE104_GPI_MSG;

	int audioTypeStatus[] = new int[16];
	private VChipFeature vChipFeature;

	// input selection identifier control and csh storage
	private StatusLogAlarm alarmSourceSelectedInput1;
	private StatusLogAlarm alarmSourceSelectedInput2;
	private StatusLogAlarm alarmFormatSelectedBncOut1;
	private StatusLogAlarm alarmFormatSelectedBncOut2;
	private StatusLogAlarm alarmFormatSelectedFiberOut1;
	private StatusLogAlarm alarmFormatSelectedFiberOut2;
	//side panel
	private boolean isSidePanelBlurSupported = false;
	private int sidePanelBlurEnabled = -1;
	private int sidePanelBlurLevel = -1;
	private int sidePanelBlurPreset = -1;

	// Blank static finals like FP_TABS_LABELS; each of the four must be assigned exactly once in a
	// static initializer.
	public static final int[] FIBER_MODULES_IN1 = new int[] {0x02,0x03,0x04, 0x07,0x08,0x09, 0x0C,0x0F};
	public static final int[] FIBER_MODULES_IN2 = new int[] {0x02,0x07,0x0C};
	public static final int[] FIBER_MODULES_OUT1 = new int[] {0x01,0x06, 0x0A,0x0B, 0x0D,0x0E};
	public static final int[] FIBER_MODULES_OUT2 = new int[] {0x01,0x03, 0x05,0x06, 0x08,0x09, 0x0A,0x0B, 0x0D};

	public static final int[] FIBER_MODULES_WAVE = new int[] {0x0A,0x0B};
    public static final String FIBER_POWER_DEFAULT_MESSAGE = "N/A";
    
    public MTDensiteService_180() throws RemoteException {		
        mediaControls[0] = new ThumbnailMediaControl();
        mediaControls[1] = new ThumbnailMediaControl();
        // Every parameter reports changes back to this service through the listener set right
        // after it. The first two constructor arguments are the bounds, e.g. 0 to 15 here and 0 to
        // 360 for hue.
        parame_inFailDelay = new GenericControlParameterClass(0, 15, 1);
        parame_inFailDelay.setListener(this);
        // The RGB procamp range is symmetric, from -800 to 800.
        rgbSupport = new RGBGenericProcampClass(-800, 800);
        rgbSupport.setListener(this);
        hueParameter = new GenericControlParameterClass(0, 360, 25);
        hueParameter.setListener(this);
        gOffsetParameter = new GenericControlParameterClass(0, 200, 12);
        gOffsetParameter.setListener(this);
        bOffsetParameter = new GenericControlParameterClass(0, 200, 12);
        bOffsetParameter.setListener(this);
        rOffsetParameter = new GenericControlParameterClass(0, 200, 12);
        rOffsetParameter.setListener(this);
        gammaCorrParameter = new GenericControlParameterClass(0, 8, 2);
        gammaCorrParameter.setListener(this);

        param_VTiming_HD = new GenericControlParameterClass(0, 31, 1);
        param_VTiming_HD.setListener(this);
        param_HTiming_HD = new GenericControlParameterClass(0, 10, 200);
        param_HTiming_HD.setListener(this);
        param_VTiming_SD = new GenericControlParameterClass(0, 15, 1);
        param_VTiming_SD.setListener(this);
        param_HTiming_SD = new GenericControlParameterClass(0, 10, 200);
        param_HTiming_SD.setListener(this);
        param_DetEnhancer_H = new GenericControlParameterClass(0, 7, 1);
        param_DetEnhancer_H.setListener(this);
        param_DetEnhancer_H_SD = new GenericControlParameterClass(0, 7, 1);
        param_DetEnhancer_H_SD.setListener(this);
        param_DetEnhancer_V = new GenericControlParameterClass(0, 15, 1);
        param_DetEnhancer_V.setListener(this);

        MillisCountTimer.register(this, 2);

        createServiceAlarmHandler();

        msbAdapter = new SDI_MSBAdapter(this);
    }

    /**
     * Asks for a restart whenever majorVersion is still -1. Otherwise it re-parses
     * firmware_version and asks only when the major number changed, so a change in the middle or
     * minor number alone returns false.
     */
    public boolean checkForRestart() {
        // The version string is taken from data before comparing, so parseVersion sees the current
        // firmware.
        firmware_version = data.firmware_version;
        if (majorVersion == -1) {
            return true;
        } else {
            int oldMajor = majorVersion;
            parseVersion();
            showDebugMessage("::checkForRestart oldMajor " + oldMajor + " newMajor " + majorVersion);
            return oldMajor != majorVersion;
        }
    }

    /**
     * register before init when the firmware version is not supported
     */
    protected boolean registerBeforeInit() {
        // serviceVersion is -1 only after getEntries met firmware it does not map, so registration
        // happens before init only in that case.
        if (serviceVersion == -1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * gather card informations
     */
    protected Entry[] getEntries() {
        // Supported versions append a suffix to "UDC3901_180", e.g. 9.5.3 gives "UDC3901_180_953".
        // Unsupported versions replace the whole name with "FirmwareWarningPanel".
        String panelName = "";

        setThreadCodebase();
        panelName = "UDC3901_180";
        // Major 0 is handled like 2.0: service version 200, panel suffix "_2", 16 channel pairs.
        if (majorVersion == 0) {
            serviceVersion = 200;
            panelName += "_2";

            numberOfChannelPairs = 16;
            phase = 1;
        } else if (majorVersion == 9) {
            // These are the defaults for every 9.x. 9.0 and 9.1 keep them. Unsupported 9.x also
            // keeps them, even though serviceVersion becomes -1.
            numberOfChannelPairs = 8;
            phase = 0;
            if (middleVersion == 0) {
                serviceVersion = 900;
            } else if (middleVersion == 1) {
                serviceVersion = 910;
            } else if (middleVersion == 2) {
                serviceVersion = 200;
                panelName += "_2";
                phase = 1;
                numberOfChannelPairs = 16; //9.2.x -> 2.0.0
            } else if (middleVersion == 3) {
                // 9.3 and 9.4 reuse the 2.2 and 2.4 service versions and the "_2" panel.
                serviceVersion = 220;
                panelName += "_2";
                phase = 1;
                numberOfChannelPairs = 16;
            } else if (middleVersion == 4) {
                serviceVersion = 240;
                panelName += "_2";
                phase = 1;
                numberOfChannelPairs = 16;
            }
            //SPECIAL filtering: 9.5.x
            else if (middleVersion == 5 && (minorVersion < 3 || minorVersion == 8)) {
                serviceVersion = 300;
                panelName += "_3";
                phase = 2;
                numberOfChannelPairs = 16;
            } else if (middleVersion == 5 && minorVersion == 3) {
                serviceVersion = 353;
                panelName += "_953";
                phase = 2;
                numberOfChannelPairs = 16;
            } else if (middleVersion == 5 && minorVersion == 4) {
                serviceVersion = 354;
                panelName += "_954";
                phase = 2;
                numberOfChannelPairs = 16;
            } else if (middleVersion == 5 && minorVersion == 5) {
                serviceVersion = 354;
                panelName += "_954";
                phase = 2;
                numberOfChannelPairs = 16;
            } else if (middleVersion == 5 && minorVersion == 6) {
                serviceVersion = 956;
                panelName += "_956";
                phase = 2;
                numberOfChannelPairs = 16;
            } else if (middleVersion == 5 && minorVersion == 7) {
                serviceVersion = 957;
                panelName += "_957";
                phase = 2;
                numberOfChannelPairs = 16;
                //SPECIAL filtering: 9.6.x
            } else if (middleVersion == 6) {
                // 9.6.1 is mapped like 9.5.4 (354, "_954", phase 2). It does not follow the other
                // 9.6 releases.
                if (minorVersion == 1) { /* 9.6.1 */

                    serviceVersion = 354;
                    panelName += "_954";
                    phase = 2;
                    numberOfChannelPairs = 16;
                } else if (minorVersion == 7) { /* 9.6.7 */

                    // 9.6.7 reuses the 3.2 service version with the "_4" panel.
                    serviceVersion = 320;
                    phase = 3;
                    numberOfChannelPairs = 16;
                    panelName += "_4";
                }else if (minorVersion == 5){
                    // 9.6.5 is the only version that turns on isSidePanelBlurSupported. It also
                    // has its own "_965" panel.
                    serviceVersion = 310;
                    phase = 3;
                    numberOfChannelPairs = 16;
                    isSidePanelBlurSupported = true;
                    panelName += "_965";
                } else if (minorVersion == 8){
                    serviceVersion = 968;
                    phase = 2;
                    numberOfChannelPairs = 16;
                    panelName += "_968";
                }
                else { /* 9.6.x, where x != 1, 5, 7, 8 */

                    // Every other 9.6 minor takes the 3.1 mapping.
                    serviceVersion = 310;
                    panelName += "_4";
                    phase = 3;
                    numberOfChannelPairs = 16;
                }
             //SPECIAL filtering: 9.9.0
            } else if (middleVersion == 9 && minorVersion == 0) {
                // Only 9.9.0 is accepted from the 9.9 line, and it reuses the 2.5 mapping. Any
                // other 9.9.x gets the warning panel.
                serviceVersion = 250;
                panelName += "_2";
                phase = 1;
                numberOfChannelPairs = 16;

            } else {
                // Unmapped 9.x firmware: serviceVersion -1 makes registerBeforeInit return true,
                // and canProcessUpdate is cleared.
                serviceVersion = -1;
                panelName = "FirmwareWarningPanel";
                canProcessUpdate = false;
            }
        } else if (3 >= majorVersion) {
            if (majorVersion == 1) {
                serviceVersion = 100;

                phase = 0;
                numberOfChannelPairs = 8;
            } else if (majorVersion == 2) {
                // All 2.x releases share the panel, phase and channel count. Only the service
                // version follows the middle number, e.g. 2.3 gives 230.
                panelName += "_2";
                phase = 1;
                numberOfChannelPairs = 16;
                
                if (middleVersion == 0) {
                    serviceVersion = 200;
                } else if (middleVersion == 1) {
                    serviceVersion = 210;
                } else if (middleVersion == 2) {
                    serviceVersion = 220;
                } else if (middleVersion == 3) {
                    serviceVersion = 230;
                } else if (middleVersion == 4) {
                    serviceVersion = 240;
                } else if (middleVersion == 5) {
                    serviceVersion = 250;
                } else {
                    serviceVersion = -1;
                    panelName = "FirmwareWarningPanel";
                    canProcessUpdate = false;
                }

            } else if (majorVersion == 3) {
                // 3.0 uses the "_3" panel with phase 2. 3.1 to 3.4 use "_4" with phase 3.
                if (middleVersion == 0) {
                    serviceVersion = 300;
                    panelName += "_3";
                    phase = 2;
                    numberOfChannelPairs = 16;
                } else if (middleVersion == 1) {
                    serviceVersion = 310;
                    panelName += "_4";
                    phase = 3;
                    numberOfChannelPairs = 16;
                } else if (middleVersion == 2) {
                    serviceVersion = 320;
                    panelName += "_4";
                    phase = 3;
                    numberOfChannelPairs = 16;
                } else if (middleVersion == 3) {
                    serviceVersion = 330;
                    panelName += "_4";
                    phase = 3;
                    numberOfChannelPairs = 16;
                } else if (middleVersion == 4) {
                    serviceVersion = 340;
                    panelName += "_4";
                    phase = 3;
                    numberOfChannelPairs = 16;
                } else {
                    serviceVersion = -1;
                    panelName = "FirmwareWarningPanel";
                    canProcessUpdate = false;
                }

                // Every 3.x with a middle number of 2 or more is flagged deprecated, including the
                // unsupported 3.5 and above.
                if (3 == majorVersion && 1 < middleVersion) {
                    deprecated = true;
                }
            }
        } else {
            // Majors 4 to 8 and 10 and above end here with the warning panel.
            serviceVersion = -1;
            panelName = "FirmwareWarningPanel";
            canProcessUpdate = false;
        }

        Entry entries[] = null;
        Entry portEntries[] = null;

        if (is3DXBoard) {
            // 3DX-3901 entries
            String productName = "3DX-3901_XVP";
            ServiceInfo serviceInfo = createServiceInfo(productName, productName, "2.50", "0943-0100-110", "2.5.0");
            entries = createEntries(
                    productName,
                    "Stereoscopic 3D video processor",
                    panelName,
                    serviceInfo,
                    panelName,
                    UDC3901_0180Interface.class
            );
            portEntries = new Entry[]{new InputPort("1"), new InputPort("2"), new OutputPort("A"), new OutputPort("B"),new OutputPort("C")};
        }
        //general entries
        else if (isDPI()) {
            String productName = "UDC-3901-DPI";
            ServiceInfo serviceInfo = createServiceInfo(productName, productName, "3.00", "3062-0100-100", "3.0.0");
            entries = createEntries(
                    productName,
                    "HD up/down/cross converter",
                    panelName,
                    serviceInfo,
                    panelName,
                    UDC3901_0180Interface.class
            );
            portEntries = new Entry[]{new InputPort("1"), new InputPort("2"), new OutputPort("A"), new OutputPort("B")};
        } else {
            String productName = "UDC-3901";
            ServiceInfo serviceInfo = createServiceInfo(productName, productName, "3.00", "3062-0100-100", "3.0.0");
            entries = createEntries(
                    productName,
                    "HD up/down/cross converter",
                    panelName,
                    serviceInfo,
                    panelName,
                    UDC3901_0180Interface.class
            );

            portEntries = new Entry[]{new InputPort("1"), new InputPort("2"), new OutputPort("A"), new OutputPort("B")};
        }
        // The port entries are appended to the service entries, so both sets are registered
        // together.
        entries = MTDensiteServiceUtils.mergeEntries(entries, portEntries);

        return entries;
    }
    
    private boolean isDDPlusSupported_level1(){
        // True for service versions 330 up to 899. This includes 330, 340, 353 and 354. It
        // excludes 300 to 320 and the 9xx values such as 956, 957 and 968.
        return ( (this.serviceVersion >= 330 && this.serviceVersion < 900) );
    }
    private boolean isDDVersionSupported(String moduleVersion){
        String[] split = moduleVersion.split("\\.");
        if (split.length == 4 && Integer.parseInt(split[0]) >= 5 && Integer.parseInt(split[1]) >= 1){
            return true;
        }
        return false;
    }
    
	private UDC3901_MD_Generator mdGenerator = new UDC3901_MD_Generator(this);

	private AutomaticPresetRecall automaticPreset;

	/** 
     * {@inheritDoc}
	 */
    protected void doExtraInit(){
    // MSBRelation
    msbAdapter.setData(data);
    msbAdapter.initializeParameters("UDC-3901","UDC-3901","UDC-3901");
    // serviceVersion is read further down to decide which features and handlers are set up, so
    // parsing must come first.
    parseVersion();

    // The entries fetched here are the ones logged at the end of the method.
    entrys = getEntries();
    isGPIConfigSupported = true;
    toolClass.fillParameterInfo(phase);
    // Every per-channel array below is sized from numberOfChannelPairs, which this method never
    // assigns, so it must hold its value before this point. With 0 pairs all arrays are empty and
    // the per-channel registration and init loops do nothing.
    audProcBytes = new byte[numberOfChannelPairs][16];
    // There are two channels per pair, e.g. 8 pairs give 16 channels. Arrays for lock and delay
    // difference are sized per pair; the rest are sized per channel.
    numberOfChannels = 	numberOfChannelPairs * 2;
    audDet_val = new int[numberOfChannels];
    lock_val = new int[numberOfChannelPairs];
    diff_val = new int[numberOfChannelPairs];
    diff_coarse = new int[numberOfChannelPairs];
    diff_fine = new int[numberOfChannelPairs];
    mute_val = new int[numberOfChannels];
    phase_val = new int[numberOfChannels];
    sigThreshold = new int[numberOfChannels];
    noSigDelay = new int[numberOfChannels];
    chSilDet = new int[numberOfChannels];
    chPcmStatus = new int[numberOfChannels];
    nPcmStatus = new int[numberOfChannels];
    // These three status arrays also start at -1 instead of 0.
    Arrays.fill(chSilDet, -1);
    Arrays.fill(chPcmStatus, -1);
    Arrays.fill(nPcmStatus, -1);
    param_AP_DelayC = new GenericControlParameterClass[numberOfChannels];
    param_AP_DelayF = new GenericControlParameterClass[numberOfChannels];
    param_AP_LVL = new GenericControlParameterClass[numberOfChannels];
    // Phase 1 or higher gives 32 channels, anything lower gives 16. The value is later handed to
    // the mixer as vidChnMax.
    channelCount = (phase >= 1 ? 32 : 16);
    // Phase 0 gives 5 and 5; any other phase gives 13 and 7. A negative phase counts as non-zero
    // here but as below 1 in channelCount above, so it gets 16 channels with the larger format
    // ranges.
    supFormatMaxIndex = !(phase == 0) ? 13 : 5;
    forcedFormatMaxIndex = !(phase == 0) ? 7 : 5;
    
    // Any exception in this block is only logged by the catch below. All registrations after the
    // failing one are skipped, and so are mixerClass, vChipFeature, the 3D handler and the
    // metadata generator version. The rest of the method still runs, so a failed start can leave
    // mixerClass null.
    try
    {
    	// Every handler registered below is given this (String, Object) parameter list, so a named
    	// method must take exactly these two types. If a class lookup fails, no handler is
    	// registered.
    	Class[] params = { Class.forName("java.lang.String"),
				           Class.forName("java.lang.Object") };
    	    	    	
    	registerHandler(serviceCommands,"dUserMode","setUserMode",params);
    	registerHandler(serviceCommandsCustom,"dAutoSwitchDelay","setAutoSwitchDelay",params);
    	
    	registerHandler(serviceCommandsCustom,"dInput2Mode","setInput2Mode",params);
    	registerHandler(serviceCommandsCustom,"dSrcSelIn","setSrcSelection",params);
    	registerHandler(serviceCommandsCustom,"dGpiConfig","setGpiValue",params);

    	registerHandler(serviceCommandsCustom,"vFrzMode","setFrzAuto",params);
    	registerHandler(serviceCommandsCustom,"vFrzType","setFrzType",params);
    	registerHandler(serviceCommandsCustom,"vFrzManual","setManFrz",params);
    	registerHandler(serviceCommandsCustom,"vDeglitcher","setDeglitcher",params);
    	
    	registerHandler(serviceCommandsCustom,"vInput1Source","setIn1Source",params);
    	registerHandler(serviceCommandsCustom,"vInput2Source","setIn2Source",params);
    	registerHandler(serviceCommandsCustom,"vOutput1Source","setOut1Source",params);
    	registerHandler(serviceCommandsCustom,"vOutput2Source","setOut2Source",params);
    	registerHandler(serviceCommandsCustom,"vFiber1Source","setFib1Source",params);
    	registerHandler(serviceCommandsCustom,"vFiber2Source","setFib2Source",params);

    	// Meter
    	for(int i=0;i<4;i++)
    	{
    		// This expects at least 4 entries in METER_ENABLED; handler names run from setMeterE_0
    		// to setMeterE_3.
    		registerHandler(serviceCommands,IC_StringKeys.METER_ENABLED[i],"setMeterE_"+i,params);
    	}

    	registerHandler(serviceCommands,"aMeter_freq","setMeterFreq",params);

    	registerHandler(serviceCommands,"vThumb_Type","setTh_Type",params);
    	registerHandler(serviceCommands,"dThumbnailInput1","setTh_Enable_0",params);
    	registerHandler(serviceCommands,"dThumbnailInput2","setTh_Enable_1",params);
    	registerHandler(serviceCommands,"vThumb_F","setTh_Format",params);
    	registerHandler(serviceCommands,"vThumb_Q","setTh_Quality",params);
    	registerHandler(serviceCommands,"vThumb_R","setTh_Rate",params);

    	registerHandler(serviceCommandsCustom,"dCardSystemConfig","setCardSystem",params);
    	registerHandler(serviceCommandsCustom,"aIODemux","setIOMux",params);      							

    	// Each key table (AUDIO_LVL_KEYS, AUDIO_MUTE_KEYS and the others) needs at least
    	// numberOfChannels entries. A shorter table throws here, and the catch then skips every
    	// later registration. The channel index is appended to the handler name, e.g. channel 3
    	// gives "setLevel_3".
    	for(int i=0;i<numberOfChannels;i++){

    	    registerHandler(serviceCommandsCustom,AUDIO_LVL_KEYS[i],"setLevel_"+i,params);// audio level
    	    registerHandler(serviceCommandsCustom,AUDIO_MUTE_KEYS[i],"setMute_"+i,params);// audio mute
    	    registerHandler(serviceCommandsCustom,AUDIO_PHASE_KEYS[i],"setPhase_"+i,params);// audio phase
    	    registerHandler(serviceCommandsCustom,AUDIO_DLY_C_KEYS[i],"setDelay_C_"+i,params);// audio delay coarse
    	    registerHandler(serviceCommandsCustom,AUDIO_DLY_F_KEYS[i],"setDelay_F_"+i,params);// audio delay fine

    	    registerHandler(serviceCommandsCustom,CHANNELS_ALARMS[i],"setSilenceDet_"+i,params);// audio detect

    	    registerHandler(serviceCommandsCustom,AUD_NO_SIGNAL_THRESHOLDS[i],"setNSD_Threshold_"+i,params);// no signal threshold
    	    registerHandler(serviceCommandsCustom,AUD_NO_SIGNAL_ALARM_DELAYS[i],"setNSD_Delay_"+i,params);// no signal delay
    	}  

    	// Lock handlers are registered per pair, not per channel, so AUDIO_LOCK_KEYS needs
    	// numberOfChannelPairs entries.
    	for(int i=0;i<numberOfChannelPairs;i++)
    		registerHandler(serviceCommandsCustom,AUDIO_LOCK_KEYS[i],"setLock_"+i,params);// delay lock      							

    	//video proc
    	registerHandler(serviceCommandsCustom,"vAllGain","setAllGain",params);
    	// vLuma and vYGain share one handler, so setLuma receives either key.
    	registerHandler(serviceCommandsCustom,"vLuma","setLuma",params);
    	registerHandler(serviceCommandsCustom,"vYGain","setLuma",params);
    	registerHandler(serviceCommandsCustom,"vBGain","setBGain",params);
    	registerHandler(serviceCommandsCustom,"vRGain","setRGain",params);
    	registerHandler(serviceCommandsCustom,"vChroma","setChroma",params);
    	registerHandler(serviceCommandsCustom,"vHue","setHue",params);
    	registerHandler(serviceCommandsCustom,"vOffsetG","setGOffset",params);
    	registerHandler(serviceCommandsCustom,"vOffsetB","setBOffset",params);
    	registerHandler(serviceCommandsCustom,"vOffsetR","setROffset",params);
    	registerHandler(serviceCommandsCustom, "vVideoMode","setVideoMode",params);
    	registerHandler(serviceCommandsCustom,"dGammaCorrection","setGammaCorrection",params);
    	registerHandler(serviceCommandsCustom, "vRgbGammut","setRgbGammut",params);      		              							

    	//Audio options
    	registerHandler(serviceCommands,"dAudOptionKeys", "setAudioKey",params);		
    	registerHandler(serviceCommands,"dFullptionKeys", "setFullKey",params);		
    	registerHandler(serviceCommands,"dAudOptionCancel", "cancelAudioOption",params);		
    	registerHandler(serviceCommands,"dIAPKeys", "setIAPKey",params);		

    	registerHandler(serviceCommandsCustom, "vTest","setTest",params);
    	registerHandler(serviceCommandsCustom, "dDnMixMode","setDnMix_MODE",params);
    	registerHandler(serviceCommandsCustom, "dDnMixOutCH","setDnMix_OU_CH",params);
    	registerHandler(serviceCommandsCustom, "dDnMixLvl","setDnMix_LEVEL",params);
    	registerHandler(serviceCommandsCustom, "dDnMixCenter","setDnMix_CENTER",params);
    	registerHandler(serviceCommandsCustom, "dDnMixSurround","setDnMix_SURROUND",params);
    	registerHandler(serviceCommandsCustom, "dDnMixLFE","setDnMix_LFE",params);
    	registerHandler(serviceCommandsCustom, "dDnMixInLeft","setDnMix_IN_LEFT",params);
    	registerHandler(serviceCommandsCustom, "dDnMixInRight","setDnMix_IN_RIGHT",params);
    	registerHandler(serviceCommandsCustom, "dDnMixInCenter","setDnMix_IN_CENTER",params);
    	registerHandler(serviceCommandsCustom, "dDnMixInLFE","setDnMix_IN_LFE",params);
    	registerHandler(serviceCommandsCustom, "dDnMixInLs","setDnMix_IN_Ls",params);
    	registerHandler(serviceCommandsCustom, "dDnMixInRs","setDnMix_IN_Rs",params);

    	registerHandler(serviceCommandsCustom, "dDnMixNormLevel","setDnMix_NORM_LEVEL",params);
    	registerHandler(serviceCommandsCustom, "dDnMixDialnormMode","stDMIX_DIALNORM_MODE",params);
    	registerHandler(serviceCommandsCustom, "dDnMixApplyDn","stDMIX_APPLY_DN",params);




    	// XVP HD
    	registerHandler(serviceCommandsCustom, "vOutFormat","setOutputFormat",params);
    	registerHandler(serviceCommandsCustom,"vVTiming_HD","setVTiming_HD",params);
    	registerHandler(serviceCommandsCustom,"vHTiming_HD","setHTiming_HD",params);
    	registerHandler(serviceCommandsCustom,"vVTiming_SD","setVTiming_SD",params);
    	registerHandler(serviceCommandsCustom,"vHTiming_SD","setHTiming_SD",params);

    	registerHandler(serviceCommandsCustom,"dFieldMode", "setFrameDelay",params);
    	
    	//T C insert parameters
    	registerHandler(serviceCommandsCustom,"vVBIInsert_SD","setVbiInsert_SD",params);
    	registerHandler(serviceCommandsCustom,"vCCInsert_SD","setCCInsert_SD",params);
    	registerHandler(serviceCommandsCustom,"vTCInsertLine","setTCInsertLine",params);
    	registerHandler(serviceCommandsCustom,"vTCInsertLine2","setTCInsertLine2",params);
    	registerHandler(serviceCommandsCustom,"vTCInsert_SD","setTCInsert_SD",params);
    	registerHandler(serviceCommandsCustom,"vTCInsert2_SD","setTCInsert2_SD",params);
    	registerHandler(serviceCommandsCustom,"vTcDetectLine_SD","setTCDetect_SD",params);
    	registerHandler(serviceCommandsCustom,"vTcDetectLine2_SD","setTCDetect2_SD",params);
    	registerHandler(serviceCommandsCustom,"dTCDuplicate","setTCDuplicate",params);
    	registerHandler(serviceCommandsCustom,"dTCDuplicate2","setTCDuplicate2",params);
    	registerHandler(serviceCommandsCustom,"dAFDInsertion_SD","setAFDInsert_SD",params);
    	registerHandler(serviceCommandsCustom,"dAFDInsertionLine_SD","setAFDInsertLine_SD",params);
    	// Both line 21 blanking keys go to the same SD handler.
    	registerHandler(serviceCommandsCustom,"vLine21Blank","setLine21Blanking_SD",params);
    	registerHandler(serviceCommandsCustom,"vLine21Blank2","setLine21Blanking_SD",params);
    	
    	registerHandler(serviceCommandsCustom,"vLine21RCP_SD","setLine21_RCP_SD",params);
    	registerHandler(serviceCommandsCustom,"vLine23RCP_SD","setLine23_RCP_SD",params);
    	registerHandler(serviceCommandsCustom,"aDolbyLineInsert_SD","setDolbyLineInsert_SD",params);    
    	registerHandler(serviceCommandsCustom,"aDolbyLineInsert_SD2","setDolbyLineInsert_SD2",params);
    	registerHandler(serviceCommandsCustom,"dMetaDataInsert_SD","setMetadataInsert_SD",params);		
    	registerHandler(serviceCommandsCustom,"dDolbyDialNorm_SD","setDialnorm_SD",params);
    	registerHandler(serviceCommandsCustom,"vAUDInsert_SD","setAudioInsert_SD",params);
    	registerHandler(serviceCommandsCustom,"vSCTE104InsertionSd","setSCTE104InsertionSd",params);
    	registerHandler(serviceCommandsCustom,"vSCTE104InsertionLineSd","setSCTE104InsertionLineSd",params);
    	
    	
        registerHandler(serviceCommandsCustom,"vVBIInsert_HD","setVbiInsert_HD",params);
        registerHandler(serviceCommandsCustom,"vCCInsert_HD","setCCInsert_HD",params);		
		//HD T C insert parameters
    	registerHandler(serviceCommandsCustom,"vTCInsert_HD","setTCInsert_HD",params);
    	registerHandler(serviceCommandsCustom,"vTCInsert2_HD","setTCInsert2_HD",params);
    	registerHandler(serviceCommandsCustom,"vTcDetectLine_HD","setTCDetect_HD",params);
    	registerHandler(serviceCommandsCustom,"vTcDetectLine2_HD","setTCDetect2_HD",params);
    	registerHandler(serviceCommandsCustom,"dAFDInsertion_HD","setAFDInsert_HD",params);
    	registerHandler(serviceCommandsCustom,"dAFDInsertionLine_HD","setAFDInsertLine_HD",params);
    	registerHandler(serviceCommandsCustom,"aDolbyDetect_SDID1_HD","setDolbyLineDetect_HD1",params);    
    	registerHandler(serviceCommandsCustom,"aDolbyDetect_SDID2_HD","setDolbyLineDetect_HD2",params);
    	registerHandler(serviceCommandsCustom,"aDolbyLineInsert_HD","setDolbyLineInsert_HD",params);    
    	registerHandler(serviceCommandsCustom,"aDolbyLineInsert_HD2","setDolbyLineInsert_HD2",params);
    	registerHandler(serviceCommandsCustom,"dMetaDataInsert_HD","setMetadataInsert_HD",params);		
    	registerHandler(serviceCommandsCustom,"dDolbyDialNorm_HD","setDialnorm_HD",params);
    	registerHandler(serviceCommandsCustom,"vAUDInsert_HD","setAudioInsert_HD",params);
		registerHandler(serviceCommandsCustom,"vSCTE104InsertionHd","setSCTE104InsertionHd",params);
		registerHandler(serviceCommandsCustom,"vSCTE104InsertionLineHd","setSCTE104InsertionLineHd",params);

		registerHandler(serviceCommandsCustom, "vHDetailEnhancerSD","setHAdvDetail_SD_RCP",params);
		registerHandler(serviceCommandsCustom, "vHDetailEnhancerHD","setHAdvDetail_HD_RCP",params);
        registerHandler(serviceCommandsCustom, "vHDetailEnhancer","setAdvDetail_H",params);
        registerHandler(serviceCommandsCustom, "vVDetailEnhancer","setAdvDetail_V",params);      
        registerHandler(serviceCommandsCustom, "vHDetailEnhancerMODE","setAdvDetail_Mode",params);
        registerHandler(serviceCommandsCustom, "vVDetailEnhancerMODE","setAdvDetail_Mode_V",params);
        registerHandler(serviceCommandsCustom, "vMPEGProcMode","setAdvDetail_Mpeg",params);
        
      //Background color
        registerHandler(serviceCommandsCustom, "vBG_COLOR_Mode","setBGColorMode",params);
        registerHandler(serviceCommandsCustom, "vBG_COLOR","setBGColor",params);
        registerHandler(serviceCommandsCustom, "vBG_COLOR_SD","setBGColor_SD",params);        
        registerHandler(serviceCommandsCustom, "vBG_COLOR_Y","setBGColor_Y",params);
        registerHandler(serviceCommandsCustom, "vBG_COLOR_Cb","setBGColor_Cb",params);
        registerHandler(serviceCommandsCustom, "vBG_COLOR_Cr","setBGColor_Cr",params);        
        registerHandler(serviceCommandsCustom, "vBG_COLOR_Y_SD","setBGColor_Y_SD",params);
        registerHandler(serviceCommandsCustom, "vBG_COLOR_Cb_SD","setBGColor_Cb_SD",params);
        registerHandler(serviceCommandsCustom, "vBG_COLOR_Cr_SD","setBGColor_Cr_SD",params);      
        
        //AFD
        registerHandler(serviceCommandsCustom, "dAFDMode2","setAFDMode",params);
        registerHandler(serviceCommandsCustom, "dAFDKeepLast","setKeepAFDLast",params);
        registerHandler(serviceCommandsCustom, "dAFDValue","setAFD",params);      
        registerHandler(serviceCommandsCustom, "dRCPAFDValue","setAFD_RCP",params);
        registerHandler(serviceCommandsCustom, "dAFDType","setSDAFDSource",params);

        registerHandler(serviceCommandsCustom, "vAspectRatioOut","setOuputAR",params);
        registerHandler(serviceCommandsCustom, "vAspectRatioOutMode","setOuputARMode",params);
        registerHandler(serviceCommandsCustom, "dUrsType","setURS",params);
        
        //Resizer/Scaler
        registerHandler(serviceCommandsCustom,"avRefOrigin","setRefOrigin",params);
        registerHandler(serviceCommandsCustom,"vPreset","setPreset",params);
        registerHandler(serviceCommandsCustom,"vPreset_SD","setPreset_SD",params);


        // Scaler parameters
        registerHandler(serviceCommandsCustom, "vHcrop","setHcrop",params);
        registerHandler(serviceCommandsCustom, "vVcrop","setVcrop",params);
        // The _IC and plain position keys map to the same handler, here and in the SD group below.
        registerHandler(serviceCommandsCustom, "vHpos_IC","setHpos",params);
        registerHandler(serviceCommandsCustom, "vHpos","setHpos",params);
        registerHandler(serviceCommandsCustom, "vVpos_IC","setVpos",params);
        registerHandler(serviceCommandsCustom, "vVpos","setVpos",params);
        registerHandler(serviceCommandsCustom, "vHSize","setHsize",params);
        registerHandler(serviceCommandsCustom, "vVSize","setVsize",params);
        registerHandler(serviceCommandsCustom, "vAna","setAna",params);
        registerHandler(serviceCommandsCustom, "vVcropLock","setLock_Vcrop",params);
        registerHandler(serviceCommandsCustom, "vHcropLock","setLock_Hcrop",params);
        registerHandler(serviceCommandsCustom, "vAnaLock","setLock_Ana",params);
        registerHandler(serviceCommandsCustom, "vHVSizeLock","setLock_HV",params);
        registerHandler(serviceCommandsCustom, "vVcropCenter","setCenter_V",params);
        registerHandler(serviceCommandsCustom, "vHcropCenter","setCenter_H",params);
        registerHandler(serviceCommandsCustom, "vMaskT","setMask_T",params);
        registerHandler(serviceCommandsCustom, "vMaskL","setMask_L",params);
        registerHandler(serviceCommandsCustom, "vMaskB","setMask_B",params);
        registerHandler(serviceCommandsCustom, "vMaskR","setMask_R",params);
        registerHandler(serviceCommandsCustom, "vRCPLock","setLock_RCP",params);
        registerHandler(serviceCommandsCustom, "dLoadFactory","loadFact",params);
		registerHandler(serviceCommandsCustom,"dFactoryParam","setFactoryParameters_RCP",params); // Factory Parameters 
		registerHandler(serviceCommandsCustom,"dFactoryAlarm","setFactoryAlarms_RCP",params); // Factory Alarms 

        registerHandler(serviceCommandsCustom,"vFilmMode","setFilmMode",params);
        registerHandler(serviceCommandsCustom, "vVOF","setVOF",params); 
        registerHandler(serviceCommandsCustom, "vMode32Disable","set32Disable",params);
        registerHandler(serviceCommandsCustom, "vMode22Disable","set22Disable",params);
        registerHandler(serviceCommandsCustom, "vMode55Disable","set55Disable",params);
        registerHandler(serviceCommandsCustom,"aAfdAlternateARC","setAlternateArc",params);
        // DELAY parameters
        registerHandler(serviceCommandsCustom,"dDolbyDelayNow","setDolbyDelayNow",params);
        
        //DVE parameters
        registerHandler(serviceCommandsCustom,"dDveH","setHpos_out",params);
        registerHandler(serviceCommandsCustom,"dDveV","setVpos_out",params);
        
        
        // SD scaler parameters
        registerHandler(serviceCommandsCustom, "vHcrop_SD","setHcrop_SD",params);
        registerHandler(serviceCommandsCustom, "vVcrop_SD","setVcrop_SD",params);
        registerHandler(serviceCommandsCustom, "vHpos_IC_SD","setHpos_SD",params);
        registerHandler(serviceCommandsCustom, "vHpos_SD","setHpos_SD",params);
        registerHandler(serviceCommandsCustom, "vVpos_IC_SD","setVpos_SD",params);
        registerHandler(serviceCommandsCustom, "vVpos_SD","setVpos_SD",params);
        registerHandler(serviceCommandsCustom, "vHSize_SD","setHsize_SD",params);
        registerHandler(serviceCommandsCustom, "vVSize_SD","setVsize_SD",params);
        registerHandler(serviceCommandsCustom, "vAna_SD","setAna_SD",params);
        registerHandler(serviceCommandsCustom, "vVcropLock_SD","setLock_Vcrop_SD",params);
        registerHandler(serviceCommandsCustom, "vHcropLock_SD","setLock_Hcrop_SD",params);
        registerHandler(serviceCommandsCustom, "vAnaLock_SD","setLock_Ana_SD",params);
        registerHandler(serviceCommandsCustom, "vHVSizeLock_SD","setLock_HV_SD",params);
        registerHandler(serviceCommandsCustom, "vVcropCenter_SD","setCenter_V_SD",params);
        registerHandler(serviceCommandsCustom, "vHcropCenter_SD","setCenter_H_SD",params);
        registerHandler(serviceCommandsCustom, "vMaskT_SD","setMask_T_SD",params);
        registerHandler(serviceCommandsCustom, "vMaskL_SD","setMask_L_SD",params);
        registerHandler(serviceCommandsCustom, "vMaskB_SD","setMask_B_SD",params);
        registerHandler(serviceCommandsCustom, "vMaskR_SD","setMask_R_SD",params);
        registerHandler(serviceCommandsCustom, "vRCPLock_SD","setLock_RCP_SD",params);
        
        
        registerHandler(serviceCommandsCustom,"dDveH_SD","setHpos_out_SD",params);
        registerHandler(serviceCommandsCustom,"dDveV_SD","setVpos_out_SD",params);
        registerHandler(serviceCommandsCustom,"vArcPositionOutSD","rcp200_setARC_PositionOut_SD",params);
        registerHandler(serviceCommandsCustom,"vArcPositionOutHD","rcp200_setARC_PositionOut_HD",params);
        registerHandler(serviceCommandsCustom,"vHVSizeOutHD","rcp200_setHVSizeOut_HD",params);
        registerHandler(serviceCommandsCustom,"vHVSizeOutSD","rcp200_setHVSizeOut_SD",params);

        registerHandler(serviceCommandsCustom,"dGpiConfigUser1","setGPIConfig_User1",params);
        registerHandler(serviceCommandsCustom,"dGpiConfigUser2","setGPIConfig_User2",params);
        registerHandler(serviceCommandsCustom,"dGpiConfigUser3","setGPIConfig_User3",params);
        registerHandler(serviceCommandsCustom,"dGpiConfigUser4","setGPIConfig_User4",params);
        registerHandler(serviceCommandsCustom,"dGpiConfigUser5","setGPIConfig_User5",params);
        registerHandler(serviceCommandsCustom,"dGpiConfigIn1","setGPIConfig_Input1",params);
        registerHandler(serviceCommandsCustom,"dGpiConfigIn2","setGPIConfig_Input2",params);
        registerHandler(serviceCommandsCustom,"dGpiConfig6In2","setGPIConfig_6_Input2",params);
        registerHandler(serviceCommandsCustom,"dGpiConfigIn2_2","setGPIConfig_Input2_2",params);
        registerHandler(serviceCommandsCustom,"sidePanelBlurEnabled","setSidePanelBlurEnabled",params);
        registerHandler(serviceCommandsCustom,"sidePanelBlurLevel","setSidePanelBlurLevel",params);
        registerHandler(serviceCommandsCustom,"sidePanelBlurPreset","setPreset_SD_BLUR",params);
        registerHandler(serviceCommandsCustom,"dGpoConfigDefaultDuration","setGPOConfigDefault",params);
        registerHandler(serviceCommandsCustom,"dGpoConfigCustomDuration","setGPOConfigCustom",params);
        registerHandler(serviceCommandsCustom,"dKeyFillOut","setKeyFillOut",params);
        
        registerHandler(serviceCommandsCustom, "dPresetsName","setPresetName", params);

        //Sample rate convertor
        registerHandler(serviceCommands,AUD_SAMPLE_RATE_CONV_AES[0],"setSRConv_0",params);
        registerHandler(serviceCommands,AUD_SAMPLE_RATE_CONV_AES[1],"setSRConv_1",params);
        registerHandler(serviceCommands,AUD_SAMPLE_RATE_CONV_AES[2],"setSRConv_2",params);
        registerHandler(serviceCommands,AUD_SAMPLE_RATE_CONV_AES[3],"setSRConv_3",params);
        
        registerHandler(serviceCommandsCustom,"dBypassRealy","setBYPASS_RELAY",params);
        
        mixerClass = new UDC3901_MixerClass(this);
        // The mixer channel limit follows the phase: 32 or 16.
        mixerClass.vidChnMax = channelCount;
        
        
		if( (serviceVersion >= 230 && serviceVersion < 900) || serviceVersion == 957)
		{	
		}	
		
		// V-Chip
		if(isValidVChipFeature()) {
			vChipFeature = new VChipFeature(this);
			vChipFeature.setServiceVersion(serviceVersion);
		}
		
		// Stereoscopic 3D
		if( (serviceVersion >= 250 && serviceVersion < 900) || serviceVersion == 957)
		{	
			registerHandler(serviceCommandsCustom,"d3DOperatingMode","set3DOperatingMode",params);
		}
		
		// Dolby Metadata 
        if(mdGenerator != null){
        	mdGenerator.setVersion(serviceVersion);
        }
		
        // This output mode handler is registered only for versions 353 and 957.
        if( (serviceVersion == 353 || serviceVersion == 957))
		{
			registerHandler(serviceCommandsCustom,"vOutMode2325pSF","setVideoOutMode2325pSF",params);
		}
        
    }catch(Exception ex)
    {
      log.error("doExtraInit",ex);
    } 	
    // Per-channel states start at -1 rather than the array default 0. This loop sits outside the
    // try, so the arrays are initialised even when a registration failed.
    for(int i=0; i<numberOfChannels ; i++)
    {
    	mute_val[i] = -1;
    	phase_val[i] = -1;
    	audDet_val[i] = -1;
    	sigThreshold[i] = -1;
    	noSigDelay[i] = -1;
    }
    // Lock state per pair starts at -1, while the delay difference values start at 0.
    for(int i=0; i<numberOfChannelPairs ; i++)
    {
    	lock_val[i] = -1;
        diff_val[i] = 0;
        diff_coarse[i] = 0;
        diff_fine[i] = 0;
	}
    // One delay coarse, delay fine and level parameter is created per channel, each reporting back
    // to this service as its listener. They sit after the try block, so they exist even if
    // registration stopped early.
    for(int i=0; i<numberOfChannels ; i++)
    {
		param_AP_DelayF[i] = new GenericControlParameterClass(0,200, 10);   
		param_AP_DelayC[i] = new GenericControlParameterClass(0,2000, 200);
		param_AP_LVL[i] = new GenericControlParameterClass(0,216, 20);
		param_AP_DelayC[i].setListener(this);
		param_AP_DelayF[i].setListener(this);
		param_AP_LVL[i].setListener(this);
	}
    
    
    
    // The card directory is created before reading. Persistent data is keyed by the card token.
    LatchUtilities.createDirectoryForCard(data.token);
    Map savedData = LatchUtilities.readPersistentData(data.token);
    // A null result means nothing was saved, and dataToSave stays as it was. Otherwise saved keys
    // overwrite any equal keys already present.
    if (savedData != null){
        dataToSave.putAll(savedData);
    }

// Tolerance Handler start
    createServiceToleranceHandler();

    // SCTE104 is created only for versions 354, 956 and 968, each with its own second argument.
    // For every other version scte104 stays null.
    if(serviceVersion==354){
        scte104 = new SCTE104(this, 1);
    } else if(serviceVersion==956){
        scte104 = new SCTE104(this, 2);
    } else if(serviceVersion==968){
        scte104 = new SCTE104(this, 3);
    }

    //Alarms
    initAlarms();
    //Proxy
    initProxy();
    
    maxNackCounter_PROCESS = 1;
	maxRetrySet = 1;
    
    audioGrouping_initParams();
    
   
    // Automatic preset recall exists only from phase 3 on. Below that, automaticPreset stays null.
    if(phase >= 3){
	    // Automatic Preset Recall
	    automaticPreset = new AutomaticPresetRecall(this);
	    automaticPreset.initialize(); 
    }

    // init() runs last, after the arrays, handlers, saved data, alarms, proxy and optional
    // features above are set up.
    init();
    // The level check avoids building the entry list string when info logging is off.
    if (log.isInfoEnabled()) log.info("doExtraInit - entrys: "+Arrays.asList(entrys));
}

    /**
     * The proxy type chosen here by phase must match the cast at the end of this method, which
     * tests the same phase condition.
     */
    protected void initProxy(){
    	if(phase >= 2){
	    	proxy = new UDC3901Proxy(this, nameList);
    	}else{
	    	proxy = new VirtualControlGenProxy(this, nameList);
    	}
    	VirtualControlUtilproxy p = VirtualControlUtil.initVirtualProxy();

        Map<String, String> hMap = new HashMap<String, String>();
    	StringBuffer XML = new StringBuffer();
    	XML.append( "<TABS>");
    		XML.append( "<TAB NAME=\"Video Processing\">");
	    		XML.append( "<PARAM NAME=\"All Gain\" KEY=\"vAllGain\"/>");
	    		XML.append( "<PARAM NAME=\"Luminance\" KEY=\"vLuma\"/>");
	    		XML.append( "<PARAM NAME=\"Chrominance\" KEY=\"vChroma\"/>");
	    		XML.append( "<PARAM NAME=\"Hue\" KEY=\"vHue\"/>");
	    		XML.append( "<PARAM NAME=\"Black Level\" KEY=\"vOffsetG\"/>");
    		XML.append( "</TAB>");
    	XML.append( "</TABS>");

    	hMap.put("parameters", XML.toString());

    	CompositeControl cc = new GenericCompositeControl(data.token,
    			  "Video Processing",
    			  "com.briberia.icontrol.panel.virtual.composite.VideoProcBuilder",
    			  hMap);
    	cc.setDeviceName("UDC-3901");

        // Takes the first channelCount silence keys. System.arraycopy throws if channelCount
        // exceeds the length of IC_StringKeys.AUD_SILENCE.
        String[] AUD_SILENCE = new String[channelCount];
        System.arraycopy(IC_StringKeys.AUD_SILENCE,0,AUD_SILENCE,0,channelCount);

    	// Audio processing is built per pair, so 16 channels give 8 pairs. An odd channelCount
    	// drops its last channel here.
    	CompositeControl ccAudioProc = VirtualControlUtil.initAudioProcessing(channelCount/2, data.token, AUD_SILENCE,"UDC-3901");


    	CompositeControl ccAudioMixerOUT1 = VirtualControlUtil.initAudioMixer(data.token,
    			"UDC-3901", "HD Mixer", UDC3901_ToolClass.chExtOu1, UDC3901_ToolClass.paramExtOu1);

    	CompositeControl ccAudioMixerOUT2 = VirtualControlUtil.initAudioMixer(data.token,
    			"UDC-3901", "SD Mixer", UDC3901_ToolClass.chExtOu2, UDC3901_ToolClass.paramExtOu2);

	    	CompositeControl ccAudioMixerAES = VirtualControlUtil.initAudioMixer(data.token,
	    			"UDC-3901", "AES Mixer", UDC3901_ToolClass.chExt, UDC3901_ToolClass.paramExt);

            CompositeControl ccUsers = VirtualControlUtil.initUserPresets(data.token, "dUserMode", "dSaveConfig", "dLoadConfig", "UDC-3901");


            // The title, key and type arrays are parallel and must keep the same length and order
            // (five entries each).
            CompositeControl ccDashboard = VirtualControlUtil.initDashboardStatusParameter(data.token,
                    new String[] {"Input 1 Status", "Input 2 Status",
                    "Audio Status","Health monitoring",
                    LEX.GenericTitles[30]},
                    new String[] {"dIn1St","dIn2St",
                    "aAudioStatus","dHardwareFailure",
                    "avRefFormat"},
                    new int[] {0, 0,
                    27,76,
                    13},"UDC-3901");

            // The dashboard is placed first in this array, ahead of the processing and mixer
            // controls.
            CompositeControl[] controls = new CompositeControl[]{
            ccDashboard,
            cc, ccAudioProc, ccAudioMixerOUT1, ccAudioMixerOUT2, ccAudioMixerAES,ccUsers};

            p.setControls(controls);
            if(phase >= 2){
            	((UDC3901Proxy)proxy).setVirtualproxy(p);
            }else{
            	((VirtualControlGenProxy)proxy).setVirtualproxy(p);
            }

	}

    /**
     * Rebuilds the fingerprint feature for the current cardModel. Any previous instance is cleaned
     * first, so calling this again does not leave the old feature active.
     */
    protected void setupFingerprint() {
        if (fingerprint != null) {
            fingerprint.clean();
        }

        FingerprintFeature.Configuration config = new FingerprintFeature.Configuration();
        config.setVersion(1);
        config.setChannelsPerFeed(17);
        config.setCardName(data.cardName);
        config.setCardToken(data.token);
        config.setCustomFeeds(true);

        String[] analyzerFeedsLabels = null;
        String[] panelFeedsLabels = null;
        // Every known model uses two feeds. Model 0 publishes both, labelled HD and SD. Models 1
        // to 4 publish only one, labelled Output. The analyzer label count always equals
        // publishableFeeds.
        int feedsCount = 2;
        int publishableFeeds = 2;

        boolean initFP = true;
        switch (cardModel) {
            case 0:
                // The older URI scheme needs the card name prefixed to each feed label. Newer URIs
                // use the bare label.
                if (FingerprintFeature.isPre440FingerprintURIs()) {
                    analyzerFeedsLabels = new String[]{ data.cardName + "_Output_HD", data.cardName + "_Output_SD" };
                } else {
                    analyzerFeedsLabels = new String[]{"Output_HD", "Output_SD"};
                }
                panelFeedsLabels = FP_TABS_LABELS;
                feedsCount = 2;
                break;
            case 1:
            case 3:
                feedsCount = 2;
                publishableFeeds = 1;
                if (FingerprintFeature.isPre440FingerprintURIs()) {
                    analyzerFeedsLabels = new String[]{ data.cardName + "_Output" };
                } else {
                    analyzerFeedsLabels = new String[]{"Output"};
                }
                panelFeedsLabels = FP_TABS_LABELS;
                break;
            case 2:
                feedsCount = 2;
                publishableFeeds = 1;
                if (FingerprintFeature.isPre440FingerprintURIs()) {
                    analyzerFeedsLabels = new String[]{ data.cardName + "_Output" };
                } else {
                    analyzerFeedsLabels = new String[]{"Output"};
                }
                panelFeedsLabels = FP_TABS_LABELS;
                break;
            case 4:
                feedsCount = 2;
                publishableFeeds = 1;
                if (FingerprintFeature.isPre440FingerprintURIs()) {
                    analyzerFeedsLabels = new String[]{ data.cardName + "_Output" };
                } else {
                    analyzerFeedsLabels = new String[]{"Output"};
                }
                panelFeedsLabels = FP_TABS_LABELS;
                break;
            // Unknown models log an error and skip construction. Any existing fingerprint is still
            // cleaned above, and its init commands are sent below.
            default:
                log.error("[doExtraInit] Unknown XVP model when initializing fingerprint");
                initFP = false;
        }

        if (initFP) {
            config.setFeedsCount(feedsCount);
            config.setPublishableFeedsCount(publishableFeeds);
            fingerprint = new FingerprintFeature(this, config);
            fingerprint.setAnalyzerFeedInfo(analyzerFeedsLabels);
            fingerprint.setFeedNames(panelFeedsLabels);
        }

        // send init commands
        if (fingerprint != null) {
            List<byte[]> getCommands = fingerprint.getInitializationCommands();
            for (byte[] command : getCommands) {
                // Fingerprint queries use the same value 10 as the card's own initialization
                // commands.
                MTDensiteCommand MTCmd = createCommand(command, 10);
                setCommand(MTCmd, MTCmd.toString());
            }
        }
    }


    /**
     * Releases streams, adapters and parameter listeners when the service stops. super.stopCommand
     * runs first. The media and transmitter loops are each wrapped so that a failure in one does
     * not skip the other. All cleanup after those loops assumes the parameter objects, msbAdapter
     * and mixerClass were created beforehand.
     */
    @Override
    protected void stopCommand() {
        super.stopCommand();
        try {
            for (int i = 0; i < 2; i++) {
                if (mediaControls[i] != null) {
                    mediaControls[i].setStarted(false);
                }
                // The slot is cleared even when the control was already null, so the array ends up
                // empty either way.
                mediaControls[i] = null;
            }
        }
        catch (Exception ex) {
            log.error("stopCommand", ex);
        }
        try {
            for (int i = 0; i < 4; i++) {
                // Any non-zero status, including the initial -1, counts as possibly transmitting.
                if (meterStatus[i] != 0) {
                    if (transmitter[i] != null) {
                        transmitter[i].stop();
                        transmitter[i].dispose();
                        transmitter[i] = null;
                    }
                }
            }
        }
        catch (Exception e) {
            log.error("stopCommand", e);
        }

        msbAdapter.cleanUp();
        msbAdapter = null;

        // The three delay and level arrays must each hold at least numberOfChannels elements.
        for (int i = 0; i < numberOfChannels; i++) {

            // Listeners are detached before the reference is dropped, so later parameter callbacks
            // no longer reach this stopped service.
            param_AP_DelayC[i].setListener(null);
            param_AP_DelayF[i].setListener(null);
            param_AP_LVL[i].setListener(null);

            param_AP_DelayC[i] = null;
            param_AP_DelayF[i] = null;
            param_AP_LVL[i] = null;
        }

        parame_inFailDelay.setListener(null);
        parame_inFailDelay = null;

        rgbSupport.setListener(null);
        rgbSupport = null;

        hueParameter.setListener(null);
        hueParameter = null;

        gOffsetParameter.setListener(null);
        gOffsetParameter = null;

        bOffsetParameter.setListener(null);
        bOffsetParameter = null;

        rOffsetParameter.setListener(null);
        rOffsetParameter = null;

        gammaCorrParameter.setListener(null);
        gammaCorrParameter = null;

        param_VTiming_HD.setListener(null);
        param_VTiming_HD = null;

        param_HTiming_HD.setListener(null);
        param_HTiming_HD = null;

        param_VTiming_SD.setListener(null);
        param_VTiming_SD = null;

        param_HTiming_SD.setListener(null);
        param_HTiming_SD = null;

        param_DetEnhancer_H.setListener(null);
        param_DetEnhancer_H = null;

        param_DetEnhancer_H_SD.setListener(null);
        param_DetEnhancer_H_SD = null;

        param_DetEnhancer_V.setListener(null);
        param_DetEnhancer_V = null;

        mixerClass.cleanUp();

        if (mdGenerator != null) {
            mdGenerator.cleanUp();
            mdGenerator = null;
        }

        if (vChipFeature != null) {
            vChipFeature.cleanUp();
            vChipFeature = null;
        }
        if (meterStream != null) {
            for (int i = 0; i < meterStream.length; i++) {
                if (meterStream[i] != null) {
                    meterStream[i].cleanUp();
                    meterStream[i] = null;
                }
            }
        }

        // Unregistered last, after the components it might drive are already released.
        MillisCountTimer.unregister(this);
    }

    /**
     * Builds the query list sent when the card is initialized. It returns null only when
     * serviceVersion is -1. Additions are gated by phase and by version ranges, and system control
     * and system error queries always close the list.
     */
    protected MTDensiteCommand[] getInitializationCommands() {
        if(serviceVersion == -1){
            return null;
        }
        ArrayList lst = new ArrayList();

        lst.add(createCommand(new byte[]{0x0, 0x8}, 10));
        lst.add(createCommand(new byte[]{0x1, 0x3}, 10));

        lst.add(createCommand(new byte[]{0x10, (byte)0xb0}, 10));
        lst.add(createCommand(new byte[]{0x11, 0x38}, 10));
        lst.add(createCommand(new byte[]{0x10, 0x30}, 10));
        lst.add(createCommand(new byte[]{0x10, 0x38}, 10));
        lst.add(createCommand(new byte[]{0x10, (byte) 0x80}, 10));
        lst.add(createCommand(new byte[]{0x10, (byte) 0x83}, 10));
        lst.add(createCommand(new byte[]{0x10, (byte) 0x85}, 10));

        //  8.3 Audio mixer
        lst.add(createCommand(new byte[]{0x12, 0x00}, 10));

        // 8.3.1 EXT2 Output (SDI)
        lst.add(createCommand(new byte[]{0x12, 0x3, 0x00}, 10));
        // 8.3.2  EXT1 Output (HD-SDI)
        lst.add(createCommand(new byte[]{0x12, 0x3, 0x01}, 10));

        // 8.3.3  EXT Output
        lst.add(createCommand(new byte[]{0x12, 0x6}, 10));

        // 9 Video format
        lst.add(createCommand(new byte[]{0x10, (byte) 0x35}, 10));
        // 9.1 Preset
        lst.add(createCommand(new byte[]{0x10, 0x32}, 10));
        // 9.1.1 Output mode
        lst.add(createCommand(new byte[]{0x10, (byte) 0xa0}, 10));
        // 9.2 Resolution
        lst.add(createCommand(new byte[]{0x11, 28}, 10));
        // 10.4 Pro-amp
        // 10.4.1 Color saturation
        lst.add(createCommand(new byte[]{0x11, 0}, 10));
        lst.add(createCommand(new byte[]{0x10, (byte) 0x90}, 10));
        // 10.4.1 Picture brightness
        lst.add(createCommand(new byte[]{0x10, 0x4c}, 10));
        // 10.4.1 RGB Gain enable
        lst.add(createCommand(new byte[]{0x10, 0x43}, 10));
        // 10.4.1 RGB Gain HUE
        lst.add(createCommand(new byte[]{0x10, 0x40}, 10));
        // 10.4.1 OFFSET RGB enable
        lst.add(createCommand(new byte[]{0x11, 34}, 10));
        // 10.4.1 OFFSET RGB HUE
        lst.add(createCommand(new byte[]{0x10, 0x56}, 10));
        // 10.4.1 Input H delay compensation
        lst.add(createCommand(new byte[]{0x10, 0x49, 0}, 10));
        lst.add(createCommand(new byte[]{0x10, 0x49, 1}, 10));
        // 10.4.1 Input V delay compensation
        lst.add(createCommand(new byte[]{0x10, 0x46, 0}, 10));
        lst.add(createCommand(new byte[]{0x10, 0x46, 1}, 10));
        // 11.1.1 Deinterlacer
        lst.add(createCommand(new byte[]{0x11, 45}, 10));

        //11.1.2 3:2 Cadence Detection and Inverter
        lst.add(createCommand(new byte[]{0x11, 43}, 10));

        //11.1.3 DVE
        lst.add(createCommand(new byte[]{0x11, 38}, 10));

        //11.1.4 Signal detector
        lst.add(createCommand(new byte[]{0x11, 36}, 10));

        //11.1.5 Audio to Video delay
        lst.add(createCommand(new byte[]{0x11, 47}, 10));

        //12.1 Alarm
        //12.1.1 Color Framming (YUV color range):
        lst.add(createCommand(new byte[]{0x10, 89}, 10));

        //12.1.1 Video output status alarm 
        lst.add(createCommand(new byte[]{0x12, 32}, 10));

        // Green pulse disable
        lst.add(createCommand(new byte[]{0x10, (byte) 0xA7}, 10));

        // Software reset auto request config
        lst.add(createCommand(new byte[]{0x10, (byte) 0xA4}, 10));

        // Audio level measuring window
        lst.add(createCommand(new byte[]{0x12, 23}, 10));

        // Audio Processing
        for (int i = 0, mx = numberOfChannelPairs * 2; i < mx; i++) {
            // One query per channel, with the channel index as the third byte. For example, 8
            // pairs give indices 0 to 15.
            lst.add(createCommand(new byte[]{0x15, 0, (byte) i}, 10));
        }
        if(phase >= 1){
            // SCTE 35 video delay
            lst.add(createCommand(new byte[]{0x12, (byte) 0xF0}, 10));
            // SCTE 35 video delay - matchframe
            lst.add(createCommand(new byte[]{0x12, (byte) 0xF3}, 10));
            lst.add(createCommand(new byte[]{0x12, (byte) 0xF5, 0}, 10));
            lst.add(createCommand(new byte[]{0x12, (byte) 0xF5, 1}, 10));
            lst.add(createCommand(new byte[]{0x12, (byte) 0xE8, 0}, 10));
            lst.add(createCommand(new byte[]{0x12, (byte) 0xE8, 1}, 10));
            lst.add(createCommand(new byte[]{0x13, (byte) 0xF0}, 10));
            // SCTE 104
            lst.add(createCommand(new byte[]{0x12, (byte) 0xE6}, 10));
            // Test output
            lst.add(createCommand(new byte[]{0x14, (byte) 0x40}, 10));

            //12.2.1 Ethernet connection speed and duplex mode
            lst.add(createCommand(new byte[]{0x12, (byte) 0xFB}, 10));

            // && binds tighter than ||, so this reads (230 <= v < 900) or v == 957. Version 240
            // gets the ALC queries, 900 does not, and 957 does.
            if(serviceVersion >= 230 && serviceVersion < 900 || serviceVersion == 957){
                // auto level control
                lst.add(createCommand(new byte[]{0x15, 10}, 10));
                lst.add(createCommand(new byte[]{0x15, 12, 0}, 10));
                lst.add(createCommand(new byte[]{0x15, 12, 1}, 10));
                lst.add(createCommand(new byte[]{0x15, 12, 2}, 10));
                lst.add(createCommand(new byte[]{0x15, 12, 3}, 10));

            }

            // The VChip feature appends its own queries to the same list, only inside the version
            // window checked by isValidVChipFeature.
            if(isValidVChipFeature() && vChipFeature != null){
                vChipFeature.getInitializationCommands(lst);
            }

            // Same grouping as the ALC check, with a lower bound of 250.
            if(serviceVersion >=  250 && serviceVersion < 900 || serviceVersion == 957){
                lst.add(createGetCommand(0x1C00));
            }
        }
        // Queries the four ALC entries 4 to 7, which follow the 0 to 3 entries added under phase 1
        // for matching versions.
        if(phase >= 2){
            lst.add(createGetCommand(0x120C));
            lst.add(createGetCommand(0x1209));

            lst.add(createCommand(new byte[]{0x15, 12, 4}, 10));
            lst.add(createCommand(new byte[]{0x15, 12, 5}, 10));
            lst.add(createCommand(new byte[]{0x15, 12, 6}, 10));
            lst.add(createCommand(new byte[]{0x15, 12, 7}, 10));
            lst.add(createGetCommand(0x1215));
        }
        // Automatic preset queries require both phase 3 or above and an existing recall object.
        if(phase >= 3 && automaticPreset != null){
            automaticPreset.getInitializationCommands(lst);
        }
        // System Control
        lst.add(createCommand(new byte[]{0x10, 0x0}, 10));

        if(serviceVersion == 353 || serviceVersion == 957){
            //card processing delay
            lst.add(createCommand(new byte[]{0x10, (byte) 0x96}, 10));
        }

        // SCTE 104 queries are added for version 354 or for DPI cards, and only if the SCTE104
        // object exists.
        if(serviceVersion == 354 || isDPI()){
            if(scte104 != null){
                scte104.getInitializationCommands(lst);
            }
        }
       if(serviceVersion == 968 ){
        lst.add(createGetCommand(0x10A9));
       }

        // System Error
        lst.add(createCommand(new byte[]{0x1c, 0x03}, 10));
        lst.add(createCommand(new byte[]{0x1c, 0x07}, 10));
        lst.add(createCommand(new byte[]{0x1c, 0x08}, 10));

        // Copies the list into an array in insertion order, so commands are sent in the order they
        // were added.
        MTDensiteCommand cmds[] = new MTDensiteCommand[lst.size()];
        lst.toArray(cmds);
        return cmds;
    }
    
    /**
     * True for 320 to 899 only. Unlike the ALC and 0x1C00 checks, version 957 is not included
     * here.
     */
    protected boolean isValidVChipFeature(){
        return serviceVersion >= 320 && serviceVersion < 900 ;
    }
	
	/**
	 * Maps a request opcode to the opcode of its reply. Most replies are the request plus 1, but
	 * 0x1200, 0x1203, 0x1206 and 0x1C07 reply at plus 2. Opcodes not listed are offered to the
	 * optional features in order, and -1 means no owner.
	 */
	protected int getReceptionOpcode(int opc) 
	{
		switch (opc) 
		{
		case 0x0008: return 0x0009;
		case 0x1000: return 0x1001;
		case 0x1030: return 0x1031;
		case 0x1032: return 0x1033;
		case 0x1035: return 0x1036;
		case 0x1038: return 0x1039;
		case 0x1040: return 0x1041;
		case 0x1043: return 0x1044;
		case 0x1046: return 0x1047;
		case 0x1049: return 0x104A;
		case 0x104C: return 0x104D;
		case 0x1056: return 0x1057;
		case 0x1059: return 0x105A;
		case 0x1080: return 0x1081;
		case 0x1083: return 0x1084;
		case 0x1085: return 0x1086;
		case 0x1090: return 0x1091;
		case 0x1096: return 0x1097;
		case 0x10A0: return 0x10A1;
		case 0x10A4: return 0x10A5;
		case 0x10A7: return 0x10A8;
		case 0x10A9: return 0x10AA;
		case 0x10B0: return 0x10B1;
		case 0x1100: return 0x1101;
		case 0x111C: return 0x111D;
		case 0x1122: return 0x1123;
		case 0x1124: return 0x1125;
		case 0x1126: return 0x1127;
		case 0x112B: return 0x112C;
		case 0x112D: return 0x112E;
		case 0x112F: return 0x1130;
		case 0x1138: return 0x1139;
		case 0x1200: return 0x1202;
		case 0x1203: return 0x1205;
		case 0x1206: return 0x1208;
		case 0x1209: return 0x120A;
		case 0x120C: return 0x120D;
		case 0x1215: return 0x1216;
		case 0x1217: return 0x1218;			//1- Optical Fiber Module Type
		case 0x1220: return 0x1221;
		case 0x12E6: return 0x12E7;
		case 0x12E8: return 0x12E9;
		case 0x12EB: return 0x12EC;
		case 0x12F0: return 0x12F1;
		case 0x12F3: return 0x12F4;
		case 0x12F5: return 0x12F6;
		case 0x12F7: return 0x12F8;
		case 0x12FB: return 0x12FC;
		case 0x13F0: return 0x13F1;
		case 0x1440: return 0x1441;
		case 0x1500: return 0x1501;
		case 0x150A: return 0x150B;
		case 0x150C: return 0x150D;
		case 0x1700: return 0x1701;
		case 0x1704: return 0x1705;
		case 0x1706: return 0x1707;
		case 0x1C00: return 0x1C01;
		case 0x1C03: return 0x1C04;
		case 0x1C07: return 0x1C09;
		case 0x1C08: return 0x1C0A;
		default:
		{
			// Ask the optional features whether they own this opcode
			int recOpcode = -1;
			// The first feature that returns something other than -1 wins, so this order decides
			// ownership if two features claim the same opcode.
			if(scte104 != null) {
				recOpcode = scte104.getReceptionOpcode(opc);
				if(recOpcode != -1) {
					return recOpcode;
				}
			}
			if(automaticPreset != null) {
				recOpcode = automaticPreset.getReceptionOpcode(opc);
				if(recOpcode != -1) {
					return recOpcode;
				}
			}
			if(vChipFeature != null) {
				recOpcode = vChipFeature.getReceptionOpcode(opc);
				if(recOpcode != -1) {
					return recOpcode;
				}
			}
			return -1;
		}
		}
	}

	/**
	 * Runs under the service lock. Cases that return directly are never seen by the optional
	 * features. Cases that break, and unknown opcodes, are also passed to vChip, SCTE104 and
	 * preset recall, with their results OR-ed into ret.
	 */
	protected boolean messageReceived(MTDensiteCommand message, Map exMap) {
		
		boolean ret = false;
		synchronized (this) {
			switch (message.opcode) {			
			
			case 0x0009: return _0009(message.message, exMap);
			case 0x0015: return _0015(message.message, exMap);
			case 0x0104: return _0104(message.message, exMap);
			case 0x0121: return _0121(message.message, exMap);
			case 0x1001: return _1001(message.message, exMap);
			case 0x1031: return _1031(message.message, exMap);
			case 0x1033: return _1033(message.message, exMap);
			case 0x1036: return _1036(message.message, exMap);
			case 0x1039: return _1039(message.message, exMap);
			case 0x1041: return _1041(message.message, exMap);
			case 0x1044: return _1044(message.message, exMap);
			case 0x1047: return _1047(message.message, exMap);
			case 0x104A: return _104A(message.message, exMap);
			case 0x104D: ret|=_104D(message.message, exMap); break;
			case 0x1057: return _1057(message.message, exMap);
			case 0x105A: return _105A(message.message, exMap);
			case 0x1081: return _1081(message.message, exMap);
			case 0x1084: return _1084(message.message, exMap);
			case 0x1086: return _1086(message.message, exMap);
			case 0x1089: return _1089(message.message, exMap);
			case 0x108C: return _108C(message.message, exMap);
			case 0x1091: return _1091(message.message, exMap);
			case 0x1094: return _1094(message.message, exMap);
			case 0x1097:
			{
				// 0x1097 is decoded here only for service versions 353 and 957. For any other
				// version it falls through to the optional features.
				boolean isValidCardProcDelayService = serviceVersion == 353 || serviceVersion == 957;
				if(isValidCardProcDelayService) {
					return _1097(message.message, exMap);
				}
				break;
			}
			case 0x10A1: return _10A1(message.message, exMap);
			case 0x10A3: almData(message.message); return false;
			case 0x10A5: return _10A5(message.message, exMap);
			case 0x10A8: return _10A8(message.message, exMap);
			case 0x10AA: return _10AA(message.message, exMap);
			case 0x10B1: return _10B1(message.message, exMap);
			case 0x1101: return _1101(message.message, exMap);
			case 0x111D: ret|=_111D(message.message, exMap); break;
			case 0x1123: return _1123(message.message, exMap);
			case 0x1125: return _1125(message.message, exMap);
			case 0x1127: return _1127(message.message, exMap);
			case 0x1129: return _1129(message.message, exMap);
			case 0x112C: return _112C(message.message, exMap);
			case 0x112E: return _112E(message.message, exMap);
			case 0x1130: return _1130(message.message, exMap);
			case 0x1136: return _1136(message.message, exMap);
			case 0x1139: return _1139(message.message, exMap);
			case 0x1202: return _1202(message.message, exMap);
			case 0x1205: return _1205(message.message, exMap);
			case 0x1208: return _1208(message.message, exMap);
			case 0x120A: return _120A(message.message, exMap);
			case 0x120D: return _120D(message.message, exMap);
			case 0x1216: return _1216(message.message, exMap);
			case 0x1218: return _1218(message.message, exMap);
			case 0x1221: return _1221(message.message, exMap);
			case 0x12E1: return _12E1(message, exMap);
			case 0x12E7: return _12E7(message.message, exMap);
			case 0x12E9: ret|=_12E9(message.message, exMap); break;
			case 0x12EC: return _12EC(message.message, exMap);
			case 0x12F1: ret|=_12F1(message.message, exMap); break;
			case 0x12F4: return _12F4(message.message, exMap);
			case 0x12F6: ret|=_12F6(message.message, exMap); break;
			case 0x12F8: return _12F8(message.message, exMap);
			case 0x12FC: return _12FC(message.message, exMap);
			case 0x12FE: return _12FE(message.message, exMap);
			case 0x13F1: return _13F1(message.message, exMap);
			case 0x1441: return _1441(message.message, exMap);
			case 0x1544:
			{
				// The instant meter parameter is stored in exMap before the RCP-200 meter
				// processing runs, and the case always reports true.
				exMap.put("dInstantMeter", new MTParameter(message.message, 1, true, 1));
				rcp200_processDynamicInstantMeter(message.message, exMap);
				return true;
			}
			case 0x1751: return fingerprint.configChanged(message.message);
			case 0x1C01: return _1C01( message.message, exMap );
			case 0x1C04: return _1C04( message.message, exMap );
			case 0x1C09: return _1C09( message.message, exMap );
			case 0x1C0A: return _1C0A( message.message, exMap );
			case 0x49504547: return _49504547(message.message, exMap);
			case 0x5349474E:
				// Signatures that arrive before all data is ready are dropped.
				if(allDataReady) {
					fingerprint.processSignature(message.message);
				}
				return false;
			default:
				break;
			}

			if(vChipFeature != null) {
				ret |= vChipFeature.processMessage(message, exMap);
			}
			
			if(scte104 != null) {
				ret |= scte104.messageReceived(message, exMap);
			}
			if(automaticPreset != null) {
				ret |= automaticPreset.messageReceived(message, exMap);
			}
			
			return ret;
		}
	}

	public boolean isAllDataReady() {
		return allDataReady;
	}

	/**
	 * These start at -1 so the first phase-3 message always differs from them. Wavelengths and
	 * powers are 0..65535 and presence flags are 0 or 1, so every value is published at least
	 * once.
	 */
	private int waveLengthFiber1 = -1;
	private int waveLengthFiber2 = -1;

	private int signalPowerFiber1 = -1;
	private int signalPowerFiber2 = -1;
	
	private int signalPresenceFiber1 = -1;
	private int signalPresenceFiber2 = -1;
	
	private int HDFormatRaw;
	private byte[] hdOutFormatBytes;

	/**
	 * Rear values 1, 3, 5, 7, 8 and 9 carry fiber. 10 means absent and 11 means undefined.
	 */
	private boolean isRearSupportFiber() {
		return (rearVal == 1) || (rearVal == 3)
		|| (rearVal == 5)
		|| (rearVal == 7) || (rearVal == 8) || (rearVal == 9);
	}

	private boolean isRearAbsent() {
		return rearVal == 10;
	}

	private boolean isRearUndefined() {
		return rearVal == 11;
	}

	private boolean _1218(byte[] m, Map exMap) {		
		
		// Before phase 2 only the module type byte is decoded. From phase 2 onward the full status
		// (type, presence, power and wavelength) is decoded.
		if (phase < 2) {
			return _1218_PHASE2( m, exMap);
		}
		else{
			return _1218_PHASE3(m, exMap);
		}
	}
	
	private boolean _1218_PHASE2(byte[] m, Map exMap) {		
		// Phase 2 bounds the type to 0..5 before it is used as an index into FIBER_MODELS.
		fiberModuleType = checkRange(m[0], 0, 5);
		String moduleType = XVPCommonConstants.FIBER_MODELS[fiberModuleType];
		exMap.put("dOpticFiberModule",	new MTParameter(moduleType, 4, true, 1));
		
		processFiberDependencies(exMap);
		return true;
	}
	
	private void processFiberDependencies(Map exMap) {
		MTChoiceInfo chInfo;
		MTParameter p;		
		// Without a fiber-capable rear, each input offers only its first choice and the parameter
		// is flagged false. The fiber warning is refreshed instead of the fiber source info.
		if (!isRearSupportFiber()){
			chInfo = new MTChoiceInfo();
			chInfo.name = "Input 1";			
			chInfo.choices = new MTChoice[1];
			chInfo.choices[0] = new MTChoice( INPUTS_1[0], INPUTS_1_RCP[0], true);
			p = new MTParameter(chInfo, 22, false, 2);
			exMap.put("vInput1Source_INFO", p);
			chInfo.isActive = false;
			
			chInfo = new MTChoiceInfo();
			chInfo.name = "Input 2";			
			chInfo.choices = new MTChoice[1];
			chInfo.choices[0] = new MTChoice( INPUTS_2[0], INPUTS_2_RCP[0], true);
			p = new MTParameter(chInfo, 22, false, 2);
			exMap.put("vInput2Source_INFO", p);
			chInfo.isActive = false;			
			
			refreshFiberWarning(exMap);
		}else{			
		
			// Fiber choices are enabled only when the installed module appears in the matching
			// FIBER_MODULES_IN table.
			boolean activeIn1 = ArrayUtils.contains(FIBER_MODULES_IN1, fiberModuleType);
			boolean activeIn2 = ArrayUtils.contains(FIBER_MODULES_IN2, fiberModuleType);
		
			chInfo = new MTChoiceInfo();
			chInfo.name = "Input 1";
			chInfo.choices = new MTChoice[2];
			chInfo.choices[0] = new MTChoice( INPUTS_1[0], INPUTS_1_RCP[0], true);
			chInfo.choices[1] = new MTChoice( INPUTS_1[1], INPUTS_1_RCP[1], activeIn1);
			p = new MTParameter(chInfo, 22, true, 2);
			exMap.put("vInput1Source_INFO", p);
			
			chInfo = new MTChoiceInfo();
			chInfo.name = "Input 2";			
			chInfo.choices = new MTChoice[3];
			chInfo.choices[0] = new MTChoice( INPUTS_2[0], INPUTS_2_RCP[0], true);
			chInfo.choices[1] = new MTChoice( INPUTS_2[1], INPUTS_2_RCP[1], activeIn1);
			chInfo.choices[2] = new MTChoice( INPUTS_2[2], INPUTS_2_RCP[2], activeIn2);
			p = new MTParameter(chInfo, 22, true, 2);
			exMap.put("vInput2Source_INFO", p);
		
			processFiberSourceInfo( exMap, false);
		}
	}
	
	private boolean _1218_PHASE3(byte[] m, Map exMap) {		
		String moduleType = "";		
		int tmp;
		boolean isTypeChanged = false, isWavelengthChanged = false;
		
		// Phase 3 bounds the type by the UDCConstants table length, whereas phase 2 uses a fixed
		// 0..5 bound and the XVPCommonConstants table.
		tmp = checkRange(m[0], 0, UDCConstants.FIBER_MODELS.length - 1);
		if (fiberModuleType != tmp) {
			fiberModuleType = tmp;
			isTypeChanged = true;
		}
		
		// Wavelengths are big-endian 16-bit values in bytes 6-7 and 8-9, so a phase-3 message must
		// carry at least 10 bytes.
		int wLen1 = (m[6] & 0xFF) << 8 | (m[7] & 0xFF);
		int wLen2 = (m[8] & 0xFF) << 8 | (m[9] & 0xFF);
		
		if ((waveLengthFiber1 != wLen1) || (waveLengthFiber2 != wLen2)) {
			waveLengthFiber1 = wLen1;
			waveLengthFiber2 = wLen2;
			
			isWavelengthChanged = true;
		}
		
		// Only module types 10 and 11 have a name that depends on wavelength, and they are
		// formatted only when listed in FIBER_MODULES_WAVE. Every other type is named directly
		// from the table.
		if ((fiberModuleType >= 10) && (fiberModuleType <= 11)) {
			if (ArrayUtils.contains(FIBER_MODULES_WAVE, fiberModuleType)) {
				// Each wavelength id keeps the hundreds and tens digits of the 16-bit wavelength.
				// For example, 1570 % 1000 = 570, and 570 / 10 = 57. The two ids fill the format
				// template of module types 10 and 11.
				int id1 = (waveLengthFiber1 % 1000) / 10;
				int id2 = (waveLengthFiber2 % 1000) / 10;
				moduleType = String.format(UDCConstants.FIBER_MODELS[fiberModuleType], id1, id2);
			}	
		}else {
			moduleType = UDCConstants.FIBER_MODELS[fiberModuleType];
		}
		
		if (isTypeChanged || isWavelengthChanged) {			
			exMap.put("dOpticFiberModule", new MTParameter(moduleType, 4, true, 1));
		}
		
		// check signal presence channel 1
		boolean isSignalPresenceChanged = false;
		// Bit 0 of byte 1 is the channel 1 presence flag and bit 1 is the channel 2 flag. The mask
		// keeps sign extension from the byte shift out of the result.
		int sigPres1 = m[1] & 0x01;
		if (signalPresenceFiber1 != sigPres1) {
			signalPresenceFiber1 = sigPres1;
			isSignalPresenceChanged = true;
		}
		
		// check power 1 channel
		boolean isPowerChanged = false;
		// Channel 1 power is big-endian in bytes 2-3, and channel 2 power is in bytes 4-5.
		int sPow1 = ((m[2] & 0xFF) << 8 | (m[3] & 0xFF));
		if (signalPowerFiber1 != sPow1) {
			signalPowerFiber1 = sPow1;
			isPowerChanged = true;
		}
		
		// process power 1 channel
		if (isTypeChanged || isSignalPresenceChanged || isPowerChanged) {
			String sPowValue = "N/A";
			// Input modules show power only while signal is present. Output modules show it only
			// while outFib1Source is above 0. Otherwise, and for modules in neither table, "N/A"
			// is shown.
			if (ArrayUtils.contains(FIBER_MODULES_IN1, fiberModuleType)) {
				if (signalPresenceFiber1 == 1) {
					// Reports optical power as 10·log10(raw / 10000), rounded to three decimals.
					// For example, a raw value of 10000 gives 0.0 and 5000 gives -3.01. A raw
					// value of 0 gives -Infinity, which falls below -30 and so is shown as "<
					// -30".
					double dPow = 10 * Math.log10(signalPowerFiber1 / 10000.0);
					Object pow = Math.round(dPow * 1000) / 1000.0;
					if ((Double)pow < -30.0) {
						sPowValue = "< -30";
					}else {
						sPowValue = pow.toString();
					}
				}
			}else if (ArrayUtils.contains(FIBER_MODULES_OUT1, fiberModuleType)) {
				if (outFib1Source > 0) {
					double dPow = 10 * Math.log10(signalPowerFiber1 / 10000.0);
					Object pow = Math.round(dPow * 1000) / 1000.0;
					if ((Double)pow < -30.0) {
						sPowValue = "< -30";
					}else {
						sPowValue = pow.toString();
					}
				}
			}
			exMap.put("dFiberStatusCh1Power", new MTParameter(sPowValue, 4, true, 1));
		}
		
		// check signal presence channel 2
		isSignalPresenceChanged = false;
		int sigPres2 = (m[1] >> 1) & 0x01;
		if (signalPresenceFiber2 != sigPres2) {
			signalPresenceFiber2 = sigPres2;
			isSignalPresenceChanged = true;
		}
		
		// check power 2 channel
		int sPow2 = ((m[4] & 0xFF) << 8 | (m[5] & 0xFF));
		if (signalPowerFiber2 != sPow2) {
			signalPowerFiber2 = sPow2;
			isPowerChanged = true;
		}
		
		// process power 2 channel
		if (isTypeChanged || isSignalPresenceChanged || isPowerChanged) {
			String sPowValue = "N/A";
			if (ArrayUtils.contains(FIBER_MODULES_IN2, fiberModuleType)) {
				if (signalPresenceFiber2 == 1) {
					double dPow = 10 * Math.log10(signalPowerFiber2 / 10000.0);
					Object pow = Math.round(dPow * 1000) / 1000.0;
					if ((Double)pow < -30.0) {
						sPowValue = "< -30";
					}else {
						sPowValue = pow.toString();
					}
				}
			}else if (ArrayUtils.contains(FIBER_MODULES_OUT2, fiberModuleType)) {
				if (outFib2Source > 0) {
					double dPow = 10 * Math.log10(signalPowerFiber2 / 10000.0);
					Object pow = Math.round(dPow * 1000) / 1000.0;
					if ((Double)pow < -30.0) {
						sPowValue = "< -30";
					}else {
						sPowValue = pow.toString();
					}
				}
			}
			exMap.put("dFiberStatusCh2Power", new MTParameter(sPowValue, 4, true, 1));
		}
				
		// Rx/Tx names depend only on the module type, so they are republished only when the type
		// changes.
		if (isTypeChanged) {
			String[] rxtxNames = UDCConstants.FIBER_RXTX_NAMES[fiberModuleType];
			exMap.put("dFiberModuleRxTxNames", new MTParameter(rxtxNames, 4, true, 1));
		}
		
		// Input source choices are rebuilt on every phase-3 message, even when nothing changed, so
		// they always reflect the current rear and module.
		processFiberDependencies(exMap);
		return true;
	}

    /**
     * Indexed by HDFormatRaw when the HD output format is passed to the fingerprint feature.
     */
	private static final int[] FORMAT_MAPPINGS = new int[] {
		-1,
		2,
		4,
		6,
		6,
		-1,
		3,
		5,
		7,
		7,
	};
        
    private void processFiberSourceInfo(Map exMap, boolean forced) {
        // Nothing is built until the rear supports fiber and the module type, card model and input
        // format have all been reported.
        if (!isRearSupportFiber() || isRearAbsent() || isRearUndefined()) {
            return;
        }
        if (fiberModuleType == -1 || cardModel == -1 || in1Format == -1) {
            return;
        }
        boolean activeOut1 = ArrayUtils.contains(FIBER_MODULES_OUT1, fiberModuleType);
        boolean activeOut2 = ArrayUtils.contains(FIBER_MODULES_OUT2, fiberModuleType);
        MTParameter p = (MTParameter) parameters.get("vFiber1Source_INFO");
        MTChoiceInfo chInfo = (MTChoiceInfo) p.getValue();
        
        MTParameter p2 = (MTParameter) parameters.get("vFiber2Source_INFO");
        MTChoiceInfo chInfo2 = (MTChoiceInfo) p2.getValue();

        int nChoices = chInfo.choices.length;
        
        // rebuild the choice lists when the card model no longer matches the current list size
        if ( (cardModel == 0 && nChoices == 2) || (cardModel != 0 && nChoices == 3) || forced || fiberInputSelections == -1) {
            fiberInputSelections = cardModel == 0 ? 3 : 2;
            MTChoice[] choices = new MTChoice[fiberInputSelections];
            MTChoice[] choices2 = new MTChoice[fiberInputSelections];
            choices[0] = new MTChoice(OUTPUTS[0], OUTPUTS_RCP[0], true);
            choices2[0] = new MTChoice(OUTPUTS[0], OUTPUTS_RCP[0], true);
            
            if(cardModel == 2) {
                // On model 2 the second entry is OUTPUTS[2] with an SD input and OUTPUTS[1]
                // otherwise. Model 4 always uses OUTPUTS[2].
                int f = isSDIn() ? 2 : 1;
                choices[1] = new MTChoice(OUTPUTS[f], OUTPUTS_RCP[f], true);
                choices2[1] = new MTChoice(OUTPUTS[f], OUTPUTS_RCP[f], true);
            } else if(cardModel == 4) {
                choices[1] = new MTChoice(OUTPUTS[2], OUTPUTS_RCP[2], true);
                choices2[1] = new MTChoice(OUTPUTS[2], OUTPUTS_RCP[2], true);
            } else {

                if (fiberInputSelections > 1) {
                    choices[1] = new MTChoice(OUTPUTS[1], OUTPUTS_RCP[1], true);
                    choices2[1] = new MTChoice(OUTPUTS[1], OUTPUTS_RCP[1], true);
                }
                if (fiberInputSelections > 2) {
                    choices[2] = new MTChoice(OUTPUTS[2], OUTPUTS_RCP[2], true);
                    choices2[2] = new MTChoice(OUTPUTS[2], OUTPUTS_RCP[2], true);
                }
            }
            
            
            chInfo.choices = choices;

            chInfo2.choices = choices2;
        }
        // The active flags are set on every call, not only when the lists are rebuilt, so a change
        // of fiber module type alone still shows.
        if (fiberInputSelections > 1) {
            chInfo.choices[1].active = activeOut1;
            chInfo2.choices[1].active = activeOut2;
        }
        if (fiberInputSelections > 2) {
            chInfo.choices[2].active = activeOut1;
            chInfo2.choices[2].active = activeOut2;
        }
        // Both parameters go into exMap on every call, even when unchanged.
        exMap.put("vFiber1Source_INFO", p);
        exMap.put("vFiber2Source_INFO", p2);
        processFiberOutput(exMap);
        
        refreshFiberWarning(exMap);
        
    }
    
    private MTParameter getSCTE104InsertionLineInfo( int min, int max ) {

        List<MTChoice> choices = new ArrayList<>();

        // The bounds are inclusive, with one decimal label per line. Bounds 9 to 11 give "9",
        // "10", "11", and a min above max gives an empty list.
        for ( int i = min; i <= max; i++ ) {
            choices.add( new MTChoice( Integer.toString( i ), null, true ) );
        }

        MTChoiceInfo choiceInfo = new MTChoiceInfo();
        choiceInfo.name = "Insertion Line";
        choiceInfo.choices = choices.toArray( new MTChoice[ choices.size() ] );
        
        return new MTParameter( choiceInfo, 22, true, 2 );
    }

    private void processFiberOutput( Map exMap ) {

        if ( vidInOutBytes == null || cardModel == -1 ) {
            return;
        }
        // The low nibble of byte 3 is the source of fiber output 1 and the high nibble that of
        // fiber output 2. Masking after the shift drops the sign bits of a negative byte.
        int tmp = checkRange(vidInOutBytes[3] & 0x0f, 0, 2);
        // Models other than 0 offer only two sources, so any nonzero value becomes 1. For byte
        // 0x21, model 0 gives 1 and 2, and the other models give 1 and 1.
        if(cardModel != 0) {
            tmp = tmp == 0 ? 0 : 1;
        }
        if(outFib1Source != tmp) {

            outFib1Source = tmp;
            exMap.put("vFiber1Source", ServiceConstants.IntegerParams[outFib1Source]);
            // The alarm is updated only when the source changes.
            updateFormatSelectedFiberOutAlarm(alarmFormatSelectedFiberOut1, outFib1Source);
            
        }
        tmp = checkRange((vidInOutBytes[3] >> 4) & 0x0f, 0, 2);
        if(cardModel != 0) {
            tmp = tmp == 0 ? 0 : 1;
        }
        if(outFib2Source != tmp) {
            
            outFib2Source = tmp;
            exMap.put("vFiber2Source", ServiceConstants.IntegerParams[outFib2Source]);
            updateFormatSelectedFiberOutAlarm(alarmFormatSelectedFiberOut2, outFib2Source);
        }      
    }
    
    public void setHpos_out(String type, Object val) {
        // An Integer.MAX_VALUE from getNewIntVal means there is nothing to send. Sub-address 7
        // carries the horizontal position and 9 the vertical one.
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), hPos_out, 0, 2);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        sendArcMsg(7, v, "dDveH");
    }

    public void setHpos_out_SD(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), hPos_out_SD, 0, 2);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        sendArcMsg_SD(7, v, "dDveH_SD");
    }

    public void setVpos_out(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), vPos_out, 0, 2);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        sendArcMsg(9, v, "dDveV");
    }

    public void setVpos_out_SD(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), vPos_out_SD, 0, 2);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        sendArcMsg_SD(9, v, "dDveV_SD");
    }

    private boolean _1221(byte[] m, Map exMap) {
        dolbyDelayBytes = m;
        // The raw message bytes are published as the parameter value and kept for the delay
        // processing that follows.
        exMap.put("dDolbyDelay", new MTParameter(m, 1, true, 1));
        rcp200_processDolbyDelayValues( exMap );
        return true;
    }

    public void setDolbyDelayNow(String type, Object val) {
        int idx = ((Integer) val).intValue();
        byte[] msg = new byte[3];
        msg[0] = (byte) 18;
        msg[1] = (byte) 38;
        // One bit is set for the chosen index, so index 3 gives 0x08. Only indices 0 to 7 fit in
        // the byte.
        msg[2] = (byte) (1 << idx);
        setCommand(4646, msg, "dDolbyDelayNow", false);
    }

    // film mode / deinterlacer status
    private boolean _105A(byte[] m, Map exMap) {
        // Bit 0 of m[1] is film mode and bit 1 is video-over-film. Bits 0 to 2 of m[0] disable the
        // 3:2, 2:2 and 5:5 cadences. Each value is published only when it changes.
        int val = m[1] & 0x1;
        if (filmMode != val) {
            filmMode = val;
            exMap.put("vFilmMode", ServiceConstants.IntegerParams[val]);
            // The video-over-film info is passed true only while film mode is on.
            changeParameterInfo(exMap, "vVOF_INFO", (val == 1), null);
        }
        val = (m[1] >> 1) & 0x1;
        if (vidOverFilm != val) {
            vidOverFilm = val;
            exMap.put("vVOF", ServiceConstants.IntegerParams[val]);
        }
        val = m[0] & 0x1;
        if (film32Mode != val) {
            film32Mode = val;
            exMap.put("vMode32Disable", ServiceConstants.IntegerParams[val]);
        }
        val = (m[0] >> 1) & 0x1;
        if (film22Mode != val) {
            film22Mode = val;
            exMap.put("vMode22Disable", ServiceConstants.IntegerParams[val]);
        }
        val = (m[0] >> 2) & 0x1;
        if (film55Mode != val) {
            film55Mode = val;
            exMap.put("vMode55Disable", ServiceConstants.IntegerParams[val]);
        }

        return true;
    }

    public void setFilmMode(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), filmMode, 0, 1);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        // The mode byte and the disable byte are rebuilt from the last reported status with only
        // one field replaced, so the other bits are sent again unchanged. With filmMode 1 and a
        // new VOF of 1, the mode byte is 1 | (1 << 1) = 3.
        setDeinterlacer(v | (vidOverFilm << 1), film32Mode | (film22Mode << 1) | (film55Mode << 2), "vFilmMode");
    }

    public void setVOF(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), vidOverFilm, 0, 1);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        setDeinterlacer(filmMode | (v << 1), film32Mode | (film22Mode << 1) | (film55Mode << 2), "vVOF");
    }

    public void set32Disable(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), film32Mode, 0, 1);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        setDeinterlacer(filmMode | (vidOverFilm << 1), v | (film22Mode << 1) | (film55Mode << 2), "vMode32Disable");
    }

    public void set22Disable(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), film22Mode, 0, 1);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        setDeinterlacer(filmMode | (vidOverFilm << 1), film32Mode | (v << 1) | (film55Mode << 2), "vMode22Disable");
    }

    public void set55Disable(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), film55Mode, 0, 1);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        setDeinterlacer(filmMode | (vidOverFilm << 1), film32Mode | (film22Mode << 1) | (v << 2), "vMode55Disable");
    }

    private void setDeinterlacer(int v, int v2, String key) {
        byte[] msg = new byte[4];
        msg[0] = (byte) 16;
        msg[1] = (byte) 91;
        // The disable bits go before the mode bits, the same order as the status message, where
        // m[0] holds the disables and m[1] the modes.
        msg[2] = (byte) v2;
        msg[3] = (byte) v;
        setCommand(4187, msg, key, false);
    }

    // card model
    private boolean _1139(byte[] m, Map exMap) {
        int val = checkRange(m[0], 0, 4);
        if (cardModel != val) {
            cardModel = val;
            this.header_W[0] = -1;
            this.header_W[1] = -1;
            // Both aspect-ratio views are refreshed only on model 0, and only once all data has
            // arrived.
            if (allDataReady && cardModel == 0) {
                updateAspectRatio_SD(exMap);
                updateAspectRatio(exMap);
            }
            updateRALM_Info(exMap);
            exMap.put("vXVPModel", ServiceConstants.IntegerParams[cardModel]);
            exMap.put("dCardModel", ServiceConstants.IntegerParams[cardModel]);
            processFiberSourceInfo(exMap, false);
            processCardOption(exMap);
            processKeyFillInfo(exMap, false);
            processThumbnailInfo( exMap );
            
            // Fingerprint setup waits for phase 2. If a fingerprint already existed, its HD and SD
            // output formats are sent again after setup for the new model.
            if(phase >= 2) {
                boolean firstTime = true;
                if(fingerprint != null) {
                    firstTime = false;
                }
                setupFingerprint();
                if(!firstTime) {
                    if(this.hasHDFingerprint()) {
                        fingerprint.formatChanged(getHDOutIndex(), FORMAT_MAPPINGS[HDFormatRaw]);
                    }
                    if(hasSDFingerprint()) {
                        // Even input formats map to SD format ID 0 and odd ones to 1.
                        int SDOutFormatID = in1Format % 2 == 0 ? 0 : 1;
                        fingerprint.formatChanged(getSDOutIndex(false), SDOutFormatID);
                    }
                }

            }
            // True is returned only when the model changed.
            return true;
        }

        return false;
    }

    private boolean hasHDFingerprint() {
    	// Models 0, 1 and 3 always have an HD fingerprint, and model 2 has one only when in1Format
    	// is above 1.
    	return cardModel == 0 || cardModel == 3 || cardModel == 1 || (cardModel == 2 && in1Format > 1);
    }
    
    private void processThumbnailInfo(Map exMap) {
        
        // Model 0 labels two thumbnail inputs, HD and SD. Other models have a single output and
        // pass false for the second input.
        if(cardModel == 0) {
            changeParameterInfo(exMap, "dThumbnailInput1_INFO", true, "HD Output" );
            changeParameterInfo(exMap, "dThumbnailInput2_INFO", true, "SD Output" );
        } else {
            changeParameterInfo(exMap, "dThumbnailInput1_INFO", true, "Output" );
            changeParameterInfo(exMap, "dThumbnailInput2_INFO", false, "SD Output" );
        }
    }
 
    // current preset
    private boolean _1130(byte[] m, Map exMap) {

        int val = checkRange(m[0], 0, 6);

        if (currentPreset != val) {

            currentPreset = val;
            exMap.put("dCurrentPreset", ServiceConstants.IntegerParams[currentPreset]);
            
            processCurrentPresetAlarm();

            return true;
        }
        return false;
    }

    private void processCurrentPresetAlarm() {
        
        if(presetLabels == null || currentPreset == -1) {
            return;
        }
        
        if(currentPreset == 0) {
            dispatchAlarm(currentPresetTextAlarm, "Custom");
        } else if(currentPreset == 1) {
            dispatchAlarm(currentPresetTextAlarm, "Factory");
        } else {
            // Presets 0 and 1 are Custom and Factory. From 2 on the label index is currentPreset -
            // 2, so preset 4 shows "U3", and values up to 6 reach only U1 to U5.
            dispatchAlarm(currentPresetTextAlarm, presetLabels[currentPreset - 2]);
        }
    }
    
    // card status: LED state and rear type
    private boolean _0009(byte[] m, Map exMap) {
        checkLedAlarm(cardLedAlarm, this.getLedNativeValue((m[0] >> 3) & 3), exMap);

        // Packs bits 5-6 of the status byte into bits 3-4 and keeps bits 0-2, so bit 0 becomes the
        // fiber flag and the upper four bits the rear code. For 0x23 this gives 0x0B, which is fib
        // 1, tmp 5 and rear type 8.
        int val5Bits = (((m[0] & 0x60) >> 2)
                | ((((m[0] & 0x07) & 0xFF) & 0x1F)));
        int fib = ((val5Bits & 0x01));
        int tmp = ((val5Bits >> 1));

        // Codes 1, 3, 2 and 4 each have a fiber variant one above the base value. A code not
        // listed leaves rearVal as it was, and 11 is used only when no rear type was ever decoded.
        if (tmp == 15) {
            rearVal = 10;
        } else if (tmp == 0x1) {
            rearVal = 0;
            if (fib == 0x1) {
                rearVal = 1;
            }
        } else if (tmp == 0x3) {
            rearVal = 2;
            if (fib == 0x1) {
                rearVal = 3;
            }
        } else if (tmp == 0x2) {
            rearVal = 4;
            if (fib == 0x1) {
                rearVal = 5;
            }
        } else if (tmp == 0x4) {
            rearVal = 6;
            if (fib == 0x1) {
                rearVal = 7;
            }
        } else if (tmp == 0x5) {
            rearVal = 8;
        } else if (tmp == 0x6) {
            rearVal = 9;
            MTChoiceInfo chInfo = new MTChoiceInfo();
            chInfo.name = "ABUS In";

            chInfo.choices = new MTChoice[3];
            chInfo.choices[0] = new MTChoice("OFF", null, true);
            chInfo.choices[1] = new MTChoice("VANC Stream 1", null, true);
            chInfo.choices[2] = new MTChoice("VANC Stream 2", null, true);
            MTParameter param = new MTParameter(chInfo, 0x16, true, 2);
            exMap.put("dMDCfgAbusIn_INFO", param);
        }

        if (rearVal == -1) {
            rearVal = 11;
        }
        MTChoiceInfo chInf = new MTChoiceInfo();
        chInf.name = "Primary";

        // With rear code 6 the RS-422 entry is left out, so Primary has two choices and Backup
        // five, and Blank and Generator each move down one index.
        chInf.choices = new MTChoice[(tmp == 6) ? 2 : 3];
        chInf.choices[0] = new MTChoice("VANC Stream 1", null, true);
        chInf.choices[1] = new MTChoice("VANC Stream 2", null, true);

        if (tmp != 6) {
            chInf.choices[2] = new MTChoice("RS-422", null, true);
        }

        MTParameter param = new MTParameter(chInf, 0x16, true, 2);
        // Both metadata inputs share the same parameter object, and these lists are rebuilt on
        // every status message.
        exMap.put(METADATA_CONFIG_INPUTS_I[0], param);
        exMap.put(METADATA_CONFIG_INPUTS_I[1], param);

        chInf = new MTChoiceInfo();
        chInf.name = "Backup";

        chInf.choices = new MTChoice[(tmp == 6) ? 5 : 6];
        chInf.choices[0] = new MTChoice("Last Valid", "Last", true);
        chInf.choices[1] = new MTChoice("VANC Stream 1", null, true);
        chInf.choices[2] = new MTChoice("VANC Stream 2", null, true);

        if (tmp != 6) {
            chInf.choices[3] = new MTChoice("RS-422", null, true);
            chInf.choices[4] = new MTChoice("Blank", "BLNK", true);
            chInf.choices[5] = new MTChoice("Generator", "GEN", true);
        } else {
            chInf.choices[3] = new MTChoice("Blank", "BLNK", true);
            chInf.choices[4] = new MTChoice("Generator", "GEN", true);
        }

        param = new MTParameter(chInf, 0x16, true, 2);
        exMap.put(METADATA_CONFIG_BACKUP_I[0], param);
        exMap.put(METADATA_CONFIG_BACKUP_I[1], param);
        exMap.put("dRearType", ServiceConstants.IntegerParams[rearVal]);

        return true;
    }

    private boolean _112E(byte[] m, Map exMap) {
        timingBytes = m;
        checkTimingValue( exMap );
        return true;
    }

    // aspect ratio converter settings; the last byte selects the HD (0) or SD path
    private boolean _1047(byte[] m, Map exMap) {

        if (m[m.length - 1] == 0) {
            arcBytes = m;
            this.checkARC(exMap);

            if (converter != null && !sending_state) {
                converter.getValues(this.mapArc);
            }

            processVideoAdv(exMap);
            processBGColor(exMap);

        } else {
            arcBytes_SD = m;
            checkARC_SD(exMap);
            if (converter_SD != null && !sending_state) {
                converter_SD.getValues(mapArc_SD);
            }
            processVideoAdv_SD(exMap);
            processBGColor_SD(exMap);
        }

        return true;
    }

	/**
	 * Runs only once allDataReady is set. Maps are cleared first so values from the previous
	 * format don't survive; checkARC must fill mapArc before converter.getValues reads it, and the
	 * same order is repeated for the SD path.
	 */
	private void initArcParameters(Map exMap){
		if(allDataReady){
			mapArc.clear();
			mapArc_SD.clear();
			
			updateConverters();
			
			updatePresets(exMap);
			checkPresetsChange(exMap);
			
			checkARC(exMap);
			converter.setRatio(ratioConv);
			converter.getValues(mapArc);
			converter.checkForCenters();
			converter.setLock(ANA_P);
			
			enable_RCP_ARC(exMap);
			
			updateConverter_SD();
			
			updatePresets_SD(exMap);
			checkPresetsChange_SD(exMap);
			
			checkARC_SD(exMap);
			converter_SD.setRatio(ratioConv_SD);
			converter_SD.getValues(mapArc_SD);
			converter_SD.checkForCenters();
			converter_SD.setLock(ANA_P);
			
			enable_RCP_ARC_SD(exMap);
		}
	}
	/**
	 * afdMode 0 forces 4:3 and 1 forces 16:9; any other mode decides from afdIn, where codes 0 to
	 * 15 count as 4:3.
	 */
	private boolean isInput43(){
		if(afdMode==0)return true;
		else if(afdMode==1)return false;
		else return afdIn<=15;
	}

	/**
	 * Each old converter is cleaned up before it is replaced, so no stale listener or state
	 * remains attached.
	 */
	private void updateConverters(){
		if(converter!=null){
			converter.cleanup();
			converter=null;
		}
		updateConverter_HD();
		if(converter_SD!=null){
			converter_SD.cleanup();
			converter_SD = null;
		}
		updateConverter_SD();
	}
	
	/**
	 * in1Format must be in 0..9. Any other value leaves the idx_* fields unchanged, and while they
	 * are still -1 the table lookups below throw ArrayIndexOutOfBoundsException.
	 */
	protected void updateConverter_HD(){
		// outFormat 1 is the only value treated as not 1080, which selects the smaller output
		// table entries (Hmax index 1, Vmax index 2 instead of 2 and 3).
		boolean is1080 = (outFormat==0 || outFormat>=2); 
		switch(in1Format){
			case 0:
				idx_Hcrop = 0;
				idx_Vcrop = 0;
				idx_Hmax_IN = 0;
				idx_Vmax_IN = 0;
				idx_Hmax_OUT = is1080?2:1;
				idx_Vmax_OUT = is1080?3:2;
			break;
			case 1:
				idx_Hcrop = 0;
				idx_Vcrop = 1;
				idx_Hmax_IN = 0;
				idx_Vmax_IN = 1;
				idx_Hmax_OUT = is1080?2:1;
				idx_Vmax_OUT = is1080?3:2;
			break;
			case 2:
			case 3:
			case 6:
			case 7:
			case 8:
			case 9:
				idx_Hcrop = 2;
				idx_Vcrop = 3;
				idx_Hmax_IN = 2;
				idx_Vmax_IN = 3;
				idx_Hmax_OUT = is1080?2:1;
				idx_Vmax_OUT = is1080?3:2;
			break;
			case 4:
			case 5:
				idx_Hcrop = 1;
				idx_Vcrop = 2;
				idx_Hmax_IN = 1;
				idx_Vmax_IN = 2;
				idx_Hmax_OUT = is1080?2:1;
				idx_Vmax_OUT = is1080?3:2;
			break;
		}
		// A 4:3 input is stretched with ratio 4/3 (UP); anything else passes through at 1.0 (AR).
		if(isInput43()){
			typeConv = 1;
			ratioConv = RATIO_UP;
			converter = new UP_Converter();
		}
		else{
			typeConv = 0;
			ratioConv = RATIO_AR;
			converter = new AR_Converter();
		}
		converter.setListener(this);
		// Crop and size move in steps of 8 horizontally and 4 vertically, for both the HD and the
		// SD converter.
		converter.setStep_Hcrop(8);
		converter.setStep_Vcrop(4);
		
		converter.setMax_Hcrop(MAX_TABLE_HCROP[idx_Hcrop]);
		converter.setMax_Vcrop(MAX_TABLE_VCROP[idx_Vcrop]);
		
		converter.setHmax_IN(MAX_TABLE_Hmax[idx_Hmax_IN]);
		converter.setVmax_IN(MAX_TABLE_Vmax[idx_Vmax_IN]);
		
		converter.setHmax_OUT(MAX_TABLE_Hmax[idx_Hmax_OUT]);
		converter.setVmax_OUT(MAX_TABLE_Vmax[idx_Vmax_OUT]);
		
		converter.setStep_HSize(8);
		converter.setMax_Hsize(MAX_TABLE_OUT_H_SIZE[idx_Hmax_OUT]);
		
		converter.setStep_VSize(4);
		converter.setMax_Vsize(MAX_TABLE_OUT_V_SIZE[idx_Vmax_OUT]);
		
		rcp200_updateARC_HD();
		rcp200_updateARC_PositionOut_HD_Info();
	}
	
	protected void updateConverter_SD(){
		
		// Same in1Format precondition as the HD path. Formats 2 and 6 (and 4 in the second group)
		// get output index 0; the others in their group get 1.
		switch(in1Format){
			case 0:
				idx_Hcrop_SD = 0;
				idx_Vcrop_SD = 0;
				idx_Hmax_IN_SD = 0;
				idx_Vmax_IN_SD = 0;
				
				idx_Hmax_OUT_SD = idx_Hmax_IN_SD;
				idx_Vmax_OUT_SD = idx_Vmax_IN_SD;
				idx_Freq_OUT_SD = 0;
			break;
			case 1:
				idx_Hcrop_SD = 0;
				idx_Vcrop_SD = 1;
				idx_Hmax_IN_SD = 0;
				idx_Vmax_IN_SD = 1;
				
				idx_Hmax_OUT_SD = idx_Hmax_IN_SD;
				idx_Vmax_OUT_SD = idx_Vmax_IN_SD;
				idx_Freq_OUT_SD = 1;
			break;
			case 2:
			case 3:
			case 6:
			case 7:
			case 8:
			case 9:
				idx_Hcrop_SD = 2;
				idx_Vcrop_SD = 3;
				idx_Hmax_IN_SD = 2;
				idx_Vmax_IN_SD = 3;
				
				idx_Hmax_OUT_SD = 0;
				if(in1Format==2 || in1Format==6){
					idx_Vmax_OUT_SD = 0;
					idx_Freq_OUT_SD = 0;
				}
				else{
					idx_Vmax_OUT_SD = 1;
					idx_Freq_OUT_SD = 2;
				}
			break;
			case 4:
			case 5:
				idx_Hcrop_SD = 1;
				idx_Vcrop_SD = 2;
				idx_Hmax_IN_SD = 1;
				idx_Vmax_IN_SD = 2;
				
				idx_Hmax_OUT_SD = 0;
				if(in1Format==4){
					idx_Vmax_OUT_SD = 0;
					idx_Freq_OUT_SD = 0;
				}
				else{
					idx_Vmax_OUT_SD = 1;
					idx_Freq_OUT_SD = 1;
				}
			break;
		}
		
		// For in1Format 0 or 1, the SD ratio depends on both input and output aspect. With
		// outAspectRatio 0, a 4:3 input passes at 1.0 and a 16:9 input shrinks at 0.75. For other
		// formats only outAspectRatio matters.
		if(in1Format<=1){
			if(outAspectRatio==0){
				if(isInput43()){//4:3
					typeConv_SD = 0;
					ratioConv_SD = RATIO_AR;
					converter_SD = new AR_Converter();
					((AR_Converter)converter_SD).setHcropWindow(1);
				}
				else{
					typeConv_SD = 2;
					ratioConv_SD = RATIO_DN;
					converter_SD = new DN_Converter();
				}
			}
			else{
				if(isInput43()){
					typeConv_SD = 1;
					ratioConv_SD = RATIO_UP;
					converter_SD = new UP_Converter();
				}
				else{
					typeConv_SD = 0;
					ratioConv_SD = RATIO_AR;
					converter_SD = new AR_Converter();
				}
			}
		}
		else{
			if(outAspectRatio==0){
				typeConv_SD = 2;
				ratioConv_SD = RATIO_DN;
				converter_SD = new DN_Converter();
			}
			else{
				typeConv_SD = 0;
				ratioConv_SD = RATIO_AR;
				converter_SD = new AR_Converter();
			}
		}
		
		converter_SD.setListener(this);
		converter_SD.setStep_Hcrop(8);
		converter_SD.setStep_Vcrop(4);
		
		converter_SD.setMax_Hcrop(MAX_TABLE_HCROP[idx_Hcrop_SD]);
		converter_SD.setMax_Vcrop(MAX_TABLE_VCROP[idx_Vcrop_SD]);
		
		converter_SD.setHmax_IN(MAX_TABLE_Hmax[idx_Hmax_IN_SD]);
		converter_SD.setVmax_IN(MAX_TABLE_Vmax[idx_Vmax_IN_SD]);
		
		converter_SD.setHmax_OUT(MAX_TABLE_Hmax[idx_Hmax_OUT_SD]);
		converter_SD.setVmax_OUT(MAX_TABLE_Vmax[idx_Vmax_OUT_SD]);
		
		converter_SD.setStep_HSize(8);
		converter_SD.setMax_Hsize(MAX_TABLE_OUT_H_SIZE[idx_Hmax_OUT_SD]);
		
		converter_SD.setStep_VSize(4);
		converter_SD.setMax_Vsize(MAX_TABLE_OUT_V_SIZE[idx_Vmax_OUT_SD]);
		
		rcp200_updateARC_SD();
		rcp200_updateARC_PositionOut_SD_Info();
	}
	
	private void updateAFDSelect(int afdSelect, Map map) {
		//the service value is one less than the selection
		afdSelect--;
		map.put("dAFDFieldExtract",new MTParameter(afdSelect));
			
	}
	private void updatePresets(Map exMap){
		int[] psets = null;
		
		// Service versions 220..899, 900..909 and exactly 957 get a third preset (key index 0);
		// every other version gets two.
		boolean isValidService = (serviceVersion >= 900 && serviceVersion < 910)||(serviceVersion >= 220 && serviceVersion < 900) || serviceVersion == 957;
		
		if(in1Format<=1){
			if(isInput43()){//4:3
				// current_presets and psets are always set together with the same length, one
				// entry per offered choice.
				current_presets = new int[]{3,1,2,4,0};
				psets = new int[]{0,1,2,3,4};
			}
			else{//16:9
				if (isValidService){
					current_presets = new int[]{1,2,0};
					psets = new int[]{5,0,4};
				}else{
					current_presets = new int[]{1,0};
					psets = new int[]{5,4};
				}
			}
		}
		else{
			if (isValidService){
				current_presets = new int[]{1,2,0};
				psets = new int[]{5,0,4};
			}else{
				current_presets = new int[]{1,0};
				psets = new int[]{5,4};
			}
		}
		
		if(psets!=null){
			
			// The existing parameter is reused and only its choices are replaced, so the key keeps
			// one MTParameter across format changes.
			MTParameter p = (MTParameter)parameters.get("vPreset_INFO");
			MTChoiceInfo chInfo = null;
			if(p==null){
				chInfo = new MTChoiceInfo(); 
				chInfo.name = LEX.GenericTitles[126];
				p = new MTParameter(chInfo ,22,true,2);
			}
			else chInfo = (MTChoiceInfo)p.getValue();
			
			chInfo.choices = new MTChoice[psets.length];
			for(int i=0; i<psets.length; i++)
				chInfo.choices[i] = new MTChoice( PRESET_KEYS[psets[i]], RCP_PRESET_KEYS[psets[i]],RCP200_PRESET_KEYS[psets[i]], true);
			
			exMap.put("vPreset_INFO",p);
		}
	}
	/**
	 * Same pattern as updatePresets, but the lists also depend on outAspectRatio. The 16:9-to-4:3
	 * cases offer key 9 where the others offer 1.
	 */
	private void updatePresets_SD(Map exMap){
		int[] psets = null;
		
		if(in1Format<=1){
			if(outAspectRatio==0){
				if(isInput43()){//4:3
					current_presets_SD = new int[]{1,0};
					psets = new int[]{5,4};
				}
				else{//16:9
					current_presets_SD = new int[]{3,1,2,4,0};
					psets = new int[]{0,9,2,3,4};
				}
			}
			else{
				if(isInput43()){
					current_presets_SD = new int[]{3,1,2,4,0};
					psets = new int[]{0,1,2,3,4};
				}
				else{
					current_presets_SD = new int[]{1,0};
					psets = new int[]{5,4};
				}
			}
		}
		else{
			if(outAspectRatio==0){
				current_presets_SD = new int[]{3,1,2,4,0};
				psets = new int[]{0,9,2,3,4};
			}
			else{
				current_presets_SD = new int[]{1,0};
				psets = new int[]{5,4};
			}
		}
		
		if(psets!=null){
			MTParameter p = (MTParameter)parameters.get("vPreset_SD_INFO");
			MTChoiceInfo chInfo = null;
			if(p==null){
				chInfo = new MTChoiceInfo(); 
				chInfo.name = LEX.GenericTitles[126];
				p = new MTParameter(chInfo ,22,true,2);
			}
			else chInfo = (MTChoiceInfo)p.getValue();
			
			chInfo.choices = new MTChoice[psets.length];
			for(int i=0; i<psets.length; i++)
				chInfo.choices[i] = new MTChoice( PRESET_KEYS[psets[i]], RCP_PRESET_KEYS[psets[i]],RCP200_PRESET_KEYS[psets[i]], true);
			
			exMap.put("vPreset_SD_INFO",p);
		}
	}
	private void checkARC(Map exMap){
		// Byte layout: 0 H crop, 1 H position (AR only), 2 V crop, 3 V position, 4 H size
		// (non-AR), 5 output H position. The & 0xFF reads each byte unsigned, so (byte)0xC8 gives
		// 200, not -56.
		if(arcBytes!=null){
			mapArc.put(H_CROP_P,new Integer(arcBytes[0] & 0xFF));
			// A *_sent value is taken from the device only when it was never set or nothing is
			// being sent. While sending_state is true, the value already sent is kept.
			if(hcrop_sent==-1 || !sending_state)
				hcrop_sent = arcBytes[0] & 0xFF;
			
			mapArc.put(V_CROP_P,new Integer(arcBytes[2] & 0xFF ));
			
			if(vcrop_sent==-1 || !sending_state)
				vcrop_sent = arcBytes[2] & 0xFF;
			
			mapArc.put(V_POS_P,new Integer(arcBytes[3] & 0xFF));
			if(vpos_sent==-1 || !sending_state)
				vpos_sent = arcBytes[3] & 0xFF;
			
			// AR converters (typeConv 0) position horizontally; UP converters size horizontally
			// instead.
			if(typeConv==0){
				mapArc.put(H_POS_P,new Integer(arcBytes[1] & 0xFF));
				if(hpos_sent==-1 || !sending_state)
					hpos_sent = arcBytes[1] & 0xFF;
			}
			else{
				mapArc.put(H_SIZE_P,new Integer(arcBytes[4] & 0xFF ));
				if(hsize_sent==-1 || !sending_state)
					hsize_sent = arcBytes[4] & 0xFF;
			}
			
			// The result is used as an index into IntegerParams. dDveH is only republished when it
			// changes, so repeated reads with the same byte add nothing to exMap.
			int tmp = checkRange(arcBytes[5],0,2);
			if(hPos_out!=tmp){
				hPos_out=tmp;
				exMap.put("dDveH",ServiceConstants.IntegerParams[hPos_out]);
				rcp200_updateArcOutPosValue_HD(exMap);
			}
		}
		
		// Runs even when arcBytes is still null.
		checkMask(exMap);
	}
    /**
     * Copies the SD ARC readback into mapArc_SD and pushes changed output positions into exMap. It
     * does nothing while arcBytes_SD is null and reads up to byte 11, so the buffer needs at least
     * 12 bytes.
     */
    private void checkARC_SD(Map exMap)
    {
        if (arcBytes_SD != null)
        {
            // "& 0xFF" reads the signed byte as unsigned: byte -56 becomes 200.
            mapArc_SD.put(H_CROP_P, new Integer(arcBytes_SD[0] & 0xFF));
            if (hcrop_sent_SD == -1 || sending_state == false)
                hcrop_sent_SD = arcBytes_SD[0] & 0xFF;
            mapArc_SD.put(V_CROP_P, new Integer(arcBytes_SD[2] & 0xFF));
            if (vcrop_sent_SD == -1 || sending_state == false)
                vcrop_sent_SD = arcBytes_SD[2] & 0xFF;
            // With outAspectRatio 0, vertical size and position depend on typeConv_SD and
            // horizontal size is not touched. Otherwise the roles of the two axes swap.
            if (outAspectRatio == 0)
            {
                mapArc_SD.put(H_POS_P, new Integer(arcBytes_SD[1] & 0xFF));
                if (hpos_sent_SD == -1 || sending_state == false)
                    hpos_sent_SD = arcBytes_SD[1] & 0xFF;
                if (typeConv_SD == 0)
                {
                    mapArc_SD.put(V_POS_P, new Integer(arcBytes_SD[3] & 0xFF));
                    if (vpos_sent_SD == -1 || sending_state == false)
                        vpos_sent_SD = arcBytes_SD[3] & 0xFF;
                    // Vertical size is forced to 0 and recorded as sent without waiting for a
                    // timeout.
                    mapArc_SD.put(V_SIZE_P, new Integer(0));
                    vsize_sent_SD = 0;
                }
                else
                {
                    mapArc_SD.put(V_POS_P, new Integer(0));
                    vpos_sent_SD = 0;
                    if (typeConv_SD == 2)
                    {
                        mapArc_SD.put(V_SIZE_P, new Integer(arcBytes_SD[6] & 0xFF));
                        if (vsize_sent_SD == -1 || sending_state == false)
                        vsize_sent_SD = arcBytes_SD[6] & 0xFF;
                        mapArc_SD.put(V_POS_P, new Integer(0));
                        vpos_sent_SD = 0;
                    }
                }
					// The result indexes IntegerParams, so it must stay within that table; 0 and 2
					// are the bounds given to checkRange.
					int tmp = checkRange(arcBytes_SD[7], 0,2);
					  // Output position is pushed only on change, so repeated identical readbacks
					  // add nothing to exMap.
					  if (vPos_out_SD != tmp)
					{
						  vPos_out_SD = tmp;
						  exMap.put("dDveV_SD",ServiceConstants.IntegerParams[tmp]);
				         rcp200_updateArcOutPosValue_SD(exMap);
      }
            }
            else
            {
                mapArc_SD.put(V_POS_P, new Integer(arcBytes_SD[3] & 0xFF));
                if (vpos_sent_SD == -1 || sending_state == false)
                    vpos_sent_SD = arcBytes_SD[3] & 0xFF;
                if (typeConv_SD == 0)
                {
                    mapArc_SD.put(H_POS_P, new Integer(arcBytes_SD[1] & 0xFF));
                    if (hpos_sent_SD == -1 || sending_state == false)
                        hpos_sent_SD = arcBytes_SD[1] & 0xFF;
                    mapArc_SD.put(H_SIZE_P, new Integer(0));
                    hsize_sent_SD = 0;
                }
                else
                {
                    mapArc_SD.put(H_POS_P, new Integer(0));
                    hpos_sent_SD = 0;
                    if (typeConv_SD == 1)
                    {
                        mapArc_SD.put(H_SIZE_P, new Integer(arcBytes_SD[4] & 0xFF));
                        if (hsize_sent_SD == -1 || sending_state == false)
                            hsize_sent_SD = arcBytes_SD[4] & 0xFF;
                        mapArc_SD.put(H_POS_P, new Integer(0));
                        hpos_sent_SD = 0;
                    }
                }
				int tmp = checkRange(arcBytes_SD[5], 0,2);
		      if (hPos_out_SD != tmp)
		      {
				  hPos_out_SD = tmp;
				  exMap.put("dDveH_SD",ServiceConstants.IntegerParams[tmp]);
			      rcp200_updateArcOutPosValue_SD(exMap);
		   }
            }
            checkMask_SD(exMap);
        }
    }
    /**
     * Publishes each mask edge only when it differs from the cached value. Reads arcBytes[8..11]
     * with no null check, so arcBytes must be set first.
     */
    private void checkMask(Map exMap)
    {
        int x = arcBytes[8] & 0xFF;
        if (masks_val[0] != x)
        {
            masks_val[0] = x;
            exMap
					  .put(
							  "vMaskT",
							  new MTParameter(
									  new Integer(masks_val[0]),
									  1,
									  true,
									  1));
        }
        x = arcBytes[9] & 0xFF;
        if (masks_val[2] != x)
        {
            masks_val[2] = x;
            exMap
					  .put(
							  "vMaskB",
							  new MTParameter(
									  new Integer(masks_val[2]),
									  1,
									  true,
									  1));
        }
        x = arcBytes[10] & 0xFF;
        if (masks_val[1] != x)
        {
            masks_val[1] = x;
            exMap
					  .put(
							  "vMaskL",
							  new MTParameter(
									  new Integer(masks_val[1]),
									  1,
									  true,
									  1));
        }
        x = arcBytes[11] & 0xFF;
        if (masks_val[3] != x)
        {
            masks_val[3] = x;
            exMap
					  .put(
							  "vMaskR",
							  new MTParameter(
									  new Integer(masks_val[3]),
									  1,
									  true,
									  1));
        }
    }
    private void checkMask_SD(Map exMap)
    {
        int x = arcBytes_SD[8] & 0xFF;
        if (masks_val_SD[0] != x)
        {
            masks_val_SD[0] = x;
            exMap
					  .put(
							  "vMaskT_SD",
							  new MTParameter(
									  new Integer(masks_val_SD[0]),
									  1,
									  true,
									  1));
        }
        x = arcBytes_SD[9] & 0xFF;
        if (masks_val_SD[2] != x)
        {
            masks_val_SD[2] = x;
            exMap
					  .put(
							  "vMaskB_SD",
							  new MTParameter(
									  new Integer(masks_val_SD[2]),
									  1,
									  true,
									  1));
        }
        x = arcBytes_SD[10] & 0xFF;
        if (masks_val_SD[1] != x)
        {
            masks_val_SD[1] = x;
            exMap
					  .put(
							  "vMaskL_SD",
							  new MTParameter(
									  new Integer(masks_val_SD[1]),
									  1,
									  true,
									  1));
        }
        x = arcBytes_SD[11] & 0xFF;
        if (masks_val_SD[3] != x)
        {
            masks_val_SD[3] = x;
            exMap
					  .put(
							  "vMaskR_SD",
							  new MTParameter(
									  new Integer(masks_val_SD[3]),
									  1,
									  true,
									  1));
        }
    }
    /**
     * Timer callback. Any idx other than 0 is treated as SD.
     */
    public void timeout(int idx)
    { // idx 0 is the HD converter, any other value the SD one
        if (idx == 0)
            timeout_HD();
        else
            timeout_SD();
    }
    /**
     * Clears the sending state, then checks mapArc against what was last sent and asks the
     * converter to recompute only if something differs. Unboxing throws if a key is missing, so
     * mapArc must already hold every key read here.
     */
    private void timeout_HD()
    {
        sending_state = false;
        boolean sendIt = false;
        int tmp = ((Integer) mapArc.get(H_CROP_P)).intValue();
        if (hcrop_sent != tmp)
        {
            hcrop_sent = tmp;
            // Puts back the same value just recorded as sent; the map content does not change.
            mapArc.put(H_CROP_P, new Integer(hcrop_sent));
            sendIt = true;
        }
        tmp = ((Integer) mapArc.get(V_CROP_P)).intValue();
        if (vcrop_sent != tmp)
        {
            vcrop_sent = tmp;
            mapArc.put(V_CROP_P, new Integer(vcrop_sent));
            sendIt = true;
        }
        tmp = ((Integer) mapArc.get(V_POS_P)).intValue();
        if (vpos_sent != tmp)
        {
            vpos_sent = tmp;
            mapArc.put(V_POS_P, new Integer(vpos_sent));
            sendIt = true;
        }
        // typeConv 0 tracks horizontal position. Any other type tracks horizontal size instead.
        if (typeConv == 0)
        {
            tmp = ((Integer) mapArc.get(H_POS_P)).intValue();
            if (hpos_sent != tmp)
            {
                hpos_sent = tmp;
                mapArc.put(H_POS_P, new Integer(hpos_sent));
                sendIt = true;
            }
        }
        else
        {
            tmp = ((Integer) mapArc.get(H_SIZE_P)).intValue();
            if (hsize_sent != tmp)
            {
                hsize_sent = tmp;
                mapArc.put(H_SIZE_P, new Integer(hsize_sent));
                sendIt = true;
            }
        }
        if (sendIt && (converter != null))
            converter.getValues(mapArc);
    }
    /**
     * SD counterpart of timeout_HD. Which keys are compared depends on typeConv_SD, and each of
     * them must already be in mapArc_SD.
     */
    private void timeout_SD()
    {
        sending_state = false;
        boolean sendIt = false;
        int tmp = ((Integer) mapArc_SD.get(H_CROP_P)).intValue();
        if (hcrop_sent_SD != tmp)
        {
            hcrop_sent_SD = tmp;
            mapArc_SD.put(H_CROP_P, new Integer(hcrop_sent_SD));
            sendIt = true;
        }
        tmp = ((Integer) mapArc_SD.get(V_CROP_P)).intValue();
        if (vcrop_sent_SD != tmp)
        {
            vcrop_sent_SD = tmp;
            mapArc_SD.put(V_CROP_P, new Integer(vcrop_sent_SD));
            sendIt = true;
        }
        // Type 0 tracks both positions, type 1 vertical position and horizontal size, and any
        // other type horizontal position and vertical size.
        if (typeConv_SD == 0)
        {
            tmp = ((Integer) mapArc_SD.get(V_POS_P)).intValue();
            if (vpos_sent_SD != tmp)
            {
                vpos_sent_SD = tmp;
                mapArc_SD.put(V_POS_P, new Integer(vpos_sent_SD));
                sendIt = true;
            }
            tmp = ((Integer) mapArc_SD.get(H_POS_P)).intValue();
            if (hpos_sent_SD != tmp)
            {
                hpos_sent_SD = tmp;
                mapArc_SD.put(H_POS_P, new Integer(hpos_sent_SD));
                sendIt = true;
            }
        }
        else if (typeConv_SD == 1)
        {
            tmp = ((Integer) mapArc_SD.get(V_POS_P)).intValue();
            if (vpos_sent_SD != tmp)
            {
                vpos_sent_SD = tmp;
                mapArc_SD.put(V_POS_P, new Integer(vpos_sent_SD));
                sendIt = true;
            }
            tmp = ((Integer) mapArc_SD.get(H_SIZE_P)).intValue();
            if (hsize_sent_SD != tmp)
            {
                hsize_sent_SD = tmp;
                mapArc_SD.put(H_SIZE_P, new Integer(hsize_sent_SD));
                sendIt = true;
            }
        }
        else
        {
            tmp = ((Integer) mapArc_SD.get(H_POS_P)).intValue();
            if (hpos_sent_SD != tmp)
            {
                hpos_sent_SD = tmp;
                mapArc_SD.put(H_POS_P, new Integer(hpos_sent_SD));
                sendIt = true;
            }
            tmp = ((Integer) mapArc_SD.get(V_SIZE_P)).intValue();
            if (vsize_sent_SD != tmp)
            {
                vsize_sent_SD = tmp;
                mapArc_SD.put(V_SIZE_P, new Integer(vsize_sent_SD));
                sendIt = true;
            }
        }
        if (sendIt && (converter_SD != null))
            converter_SD.getValues(mapArc_SD);
    }
    /**
     * Matched by identity. Any source that is not converter_SD is handled as HD.
     */
    public void updateParameters(AR_Converter source, Map data)
    {
        if (source == converter_SD)
            updateSDConverterValues(data);
        else
            updateHDConverterValues(data);
    }
    /**
     * Copies HD converter output into ServiceStateTable under its lock and derives the register
     * values for the card. A bits_* value left at -1 means the converter gave no value for it.
     */
    protected void updateHDConverterValues(Map data)
    {
        int bits_32 = -1;
        int bits_40 = -1;
        int bits_48 = -1;
        int bits_56 = -1;
        boolean isUpdateCard = false;
		synchronized (ServiceStateTable)
		{
			// Marks that an ARC update happened, before any individual value is written.
			ServiceStateTable.put("ARC_UPDATE", ServiceConstants.IntegerParams[1]);
			if (typeConv == 0)
			{
				Object x = data.get(AR_ConverterConstants.H_CROP_P_INT);
				if (x != null)
				{
					ServiceStateTable.put("vHcropInt", new MTParameter(x, 1,
							true, 1));
					// Integer division truncates: a horizontal crop of 100 gives 12.
					bits_32 = ((Integer) x).intValue() / 8;
					isUpdateCard = true;
				}
				x = data.get(AR_ConverterConstants.H_CROP_P);
				if (x != null)
					ServiceStateTable.put("vHcrop", new MTParameter(x, 1, true,
							1));
			}
			else
			{
				// Only type 0 uses horizontal crop, so other types publish it as zero.
				ServiceStateTable.put("vHcropInt", new MTParameter(new Integer(0),
						1, true,
						1));
				ServiceStateTable.put("vHcrop", new MTParameter(new Double(0),
						1, true,
						1));
			}
			if (typeConv == 0)
			{
				Object x = data.get(AR_ConverterConstants.H_POS_P);
				if (x != null)
				{
					ServiceStateTable.put("vHpos_IC", new MTParameter(x, 1,
							true, 1));
					ServiceStateTable.put("vHpos", new MTParameter(x, 1, true,
							1));
					// Type 1 overwrites this slot with the horizontal size further down.
					bits_56 = ((Integer) x).intValue() / 4;
					isUpdateCard = true;
				}
			}
			else
			{
				ServiceStateTable.put("vHpos_IC", new MTParameter(new Integer(0),
						1, true,
						1));
				ServiceStateTable.put("vHpos", new MTParameter(new Integer(0),
						1, true,
						1));
			}
			Object x = data.get(AR_ConverterConstants.V_CROP_P_INT);
			if (x != null)
			{
				ServiceStateTable.put("vVcropInt", new MTParameter(x, 1, true,
						1));
				bits_40 = ((Integer) x).intValue() / 4;
				isUpdateCard = true;
			}
			x = data.get(AR_ConverterConstants.V_CROP_P);
			if (x != null)
				ServiceStateTable.put("vVcrop", new MTParameter(x, 1, true,
						1));
			x = data.get(AR_ConverterConstants.V_POS_P);
			if (x != null)
			{
				ServiceStateTable.put("vVpos_IC", new MTParameter(x, 1, true,
						1));
				ServiceStateTable.put("vVpos", new MTParameter(x, 1, true,
						1));
				// A vertical position of 7 gives 3.
				bits_48 = ((Integer) x).intValue() / 2;
				isUpdateCard = true;
			}
			if (typeConv == 1)
			{
				x = data.get(AR_ConverterConstants.H_SIZE_P_INT);
				if (x != null)
				{
					ServiceStateTable.put("vHSizeInt", new MTParameter(x, 1,
							true, 1));
					// Shares bits_56 with horizontal position, which only type 0 sets, so both
					// never apply at once.
					bits_56 = ((Integer) x).intValue() / 8;
					isUpdateCard = true;
				}
				x = data.get(AR_ConverterConstants.H_SIZE_P);
				if (x != null)
				{
					ServiceStateTable.put("vHSize", new MTParameter(x, 1, true,
							1));
					//update size value to param for usage in GUI
					ServiceStateTable.put("vHVSizeOutHD", new MTParameter(x,
							1, true,
							1));
				}
			}
			else
			{
				ServiceStateTable.put("vHSizeInt", new MTParameter(new Integer(0),
						1, true,
						1));
				ServiceStateTable.put("vHSize", new MTParameter(new Double(0),
						1, true,
						1));

				ServiceStateTable.put("vHVSizeOutHD", new MTParameter(new Double(0),
						1, true,
						1));
			}
			x = data.get(AR_ConverterConstants.ANA_P);
			if (x != null)
				ServiceStateTable.put("vAna", new MTParameter(x, 1, true,
						1));
			x = data.get(AR_ConverterConstants.V_CENTER_P);
			if (x != null)
			{
				// Kept as 1/0 instead of the Boolean. Stays -1 until the converter first reports
				// it.
				center_v = ((Boolean) x).booleanValue() ? 1 : 0;
				ServiceStateTable.put("vVcropCenter", ((Boolean) x).booleanValue() ? ServiceConstants.IntegerParams[1]
						: ServiceConstants.IntegerParams[0]);
			}
			if (typeConv == 0)
			{
				x = data.get(AR_ConverterConstants.H_CENTER_P);
				if (x != null)
				{
					center_h = ((Boolean) x).booleanValue() ? 1 : 0;
					ServiceStateTable.put("vHcropCenter", ((Boolean) x).booleanValue() ? ServiceConstants.IntegerParams[1]
							: ServiceConstants.IntegerParams[0]);
				}
			}
			// Locks are processed in the order vertical crop, horizontal crop, side letterbox,
			// anamorphic. When several are true, the last one sets rcp_lock and vRCPLock. A false
			// lock leaves rcp_lock unchanged.
			x = data.get(AR_ConverterConstants.VCROP_LOCK);
			if (x != null)
			{
				vcrop_lock = ((Boolean) x).booleanValue();
				ServiceStateTable.put("vVcropLock", ((Boolean) x).booleanValue() ? ServiceConstants.IntegerParams[1]
						: ServiceConstants.IntegerParams[0]);
				if (vcrop_lock)
				{
					rcp_lock = 0;
					ServiceStateTable.put("vRCPLock", ServiceConstants.IntegerParams[0]);
				}
			}
			x = data.get(AR_ConverterConstants.HCROP_LOCK);
			if (x != null)
			{
				hcrop_lock = ((Boolean) x).booleanValue();
				ServiceStateTable.put("vHcropLock", ((Boolean) x).booleanValue() ? ServiceConstants.IntegerParams[1]
						: ServiceConstants.IntegerParams[0]);
				if (hcrop_lock)
				{
					rcp_lock = 1;
					ServiceStateTable.put("vRCPLock", ServiceConstants.IntegerParams[1]);
				}
			}
			x = data.get(AR_ConverterConstants.SIDE_LBOX_LOCK);
			if (x != null)
			{
				side_lock = ((Boolean) x).booleanValue();
				ServiceStateTable.put("vHVSizeLock", ((Boolean) x).booleanValue() ? ServiceConstants.IntegerParams[1]
						: ServiceConstants.IntegerParams[0]);
				if (side_lock)
				{
					rcp_lock = 2;
					ServiceStateTable.put("vRCPLock", ServiceConstants.IntegerParams[2]);
				}
			}
			x = data.get(AR_ConverterConstants.ANA_LOCK);
			if (x != null)
			{
				ana_lock = ((Boolean) x).booleanValue();
				ServiceStateTable.put("vAnaLock", ((Boolean) x).booleanValue() ? ServiceConstants.IntegerParams[1]
						: ServiceConstants.IntegerParams[0]);
				if (ana_lock)
				{
					rcp_lock = 4;
					ServiceStateTable.put("vRCPLock", ServiceConstants.IntegerParams[4]);
				}
			}
		}
        // Called after the synchronized block, so the table lock is not held while notifying.
        notifyProxy();
        // The card is written only when a hardware value arrived and a send is in progress. An
        // update with none of those values ends the sending state.
        if (isUpdateCard)
		{
			if (sending_state == true)
			{
				updateCard_ARC_HD(bits_32, bits_40, bits_48, bits_56);
			}
		}
        else
            sending_state = false;
    }

   /**
    * Mirrors one converter result map into ServiceStateTable and turns raw values into card units.
    * Entries that are absent are left alone. Non-Integer values for the *_INT and position keys,
    * or non-Boolean values for the center and lock keys, throw ClassCastException.
    */
   private void updateSDConverterValues(Map data) {
      // values to send to the card; -1 keeps the last value sent
      int hCrop = -1, vCrop = -1, aPos = -1, bPos = -1;
      boolean isUpdateCard = false;

      synchronized (ServiceStateTable) {
         ServiceStateTable.put("ARC_UPDATE", ServiceConstants.IntegerParams[1]);

         // Horizontal crop applies only when typeConv_SD is 0 or 2. For any other type, the
         // horizontal crop, position and vertical size entries are reset to zero and no horizontal
         // crop is sent.
         if ((typeConv_SD != 0) && (typeConv_SD != 2)) {
            ServiceStateTable.put("vHcropInt_SD", new MTParameter(new Integer(0), 1, true, 1));
            ServiceStateTable.put("vHcrop_SD", new MTParameter(new Double(0.0), 1, true, 1));
            ServiceStateTable.put("vHpos_IC_SD", new MTParameter(new Integer(0), 1, true, 1));
            ServiceStateTable.put("vHpos_SD", new MTParameter(new Integer(0), 1, true, 1));
            ServiceStateTable.put("vVSize_SD", new MTParameter(new Double(0.0), 1, true, 1));
            ServiceStateTable.put("vVSizeInt_SD", new MTParameter(new Integer(0), 1, true, 1));
         } else {
            Object x = data.get(AR_ConverterConstants.H_CROP_P_INT);
            if (x != null) {
               ServiceStateTable.put("vHcropInt_SD", new MTParameter(x, 1, true, 1));
               // Card units are an eighth of the converter integer, with integer division. For
               // example, 64 becomes 8 and 63 becomes 7.
               hCrop = ((Integer) x).intValue() / 8;
               isUpdateCard = true;
            }

            x = data.get(AR_ConverterConstants.H_CROP_P);
            if (x != null) {
               ServiceStateTable.put("vHcrop_SD", new MTParameter(x, 1, true, 1));
               isUpdateCard = true;
            }

         }

         // Vertical crop applies only when typeConv_SD is 0 or 1. Otherwise the vertical crop,
         // position and horizontal size entries are reset to zero.
         if ((typeConv_SD != 0) && (typeConv_SD != 1)) {
            ServiceStateTable.put("vVcropInt_SD", new MTParameter(new Integer(0), 1, true, 1));
            ServiceStateTable.put("vVcrop_SD", new MTParameter(new Double(0.0), 1, true, 1));
            ServiceStateTable.put("vVpos_IC_SD", new MTParameter(new Integer(0), 1, true, 1));
            ServiceStateTable.put("vVpos_SD", new MTParameter(new Integer(0), 1, true, 1));
            ServiceStateTable.put("vHSize_SD", new MTParameter(new Double(0.0), 1, true, 1));
            ServiceStateTable.put("vHSizeInt_SD", new MTParameter(new Integer(0), 1, true, 1));
         } else {
            Object x = data.get(AR_ConverterConstants.V_CROP_P_INT);
            if (x != null) {
               ServiceStateTable.put("vVcropInt_SD", new MTParameter(x, 1, true, 1));
               vCrop = ((Integer) x).intValue() / 4;
               isUpdateCard = true;
            }

            x = data.get(AR_ConverterConstants.V_CROP_P);
            if (x != null) {
               ServiceStateTable.put("vVcrop_SD", new MTParameter(x, 1, true, 1));
            }
         }

         // What aPos carries depends on outAspectRatio. At 0 it is the horizontal position divided
         // by 4, for example 40 becomes 10. Otherwise it is the vertical position divided by 2.
         // updateCard_ARC_SD uses the same switch to pick msg[3] or msg[5].
         if (outAspectRatio == 0) {
            if (typeConv_SD == 0 || (typeConv_SD == 2)) {

               Object x = data.get(AR_ConverterConstants.H_POS_P);
               if (x != null) {
                  ServiceStateTable.put("vHpos_IC_SD", new MTParameter(x, 1, true, 1));
                  ServiceStateTable.put("vHpos_SD", new MTParameter(x, 1, true, 1));
                  aPos = ((Integer) x).intValue() / 4;
                  isUpdateCard = true;
               }
            }
         } else {
            if (typeConv_SD == 0 || (typeConv_SD == 1)) {

               Object x = data.get(AR_ConverterConstants.V_POS_P);
               if (x != null) {
                  ServiceStateTable.put("vVpos_IC_SD", new MTParameter(x, 1, true, 1));
                  ServiceStateTable.put("vVpos_SD", new MTParameter(x, 1, true, 1));
                  aPos = ((Integer) x).intValue() / 2;
                  isUpdateCard = true;
               }
            }
         }

         // bPos is the other axis. At outAspectRatio 0 it is the vertical position for type 0, or
         // the vertical size divided by 4 for type 2. Otherwise it is the horizontal position for
         // type 0, or the horizontal size divided by 8 for type 1. Any other type leaves bPos at
         // -1.
         if (outAspectRatio == 0) {
            if (typeConv_SD == 0) {
               Object x = data.get(AR_ConverterConstants.V_POS_P);
               if (x != null) {
                  ServiceStateTable.put("vVpos_IC_SD", new MTParameter(x, 1, true, 1));
                  ServiceStateTable.put("vVpos_SD", new MTParameter(x, 1, true, 1));
                  bPos = ((Integer) x).intValue() / 2;
                  isUpdateCard = true;
               }
            } else if (typeConv_SD == 2) {
               Object x = data.get(AR_ConverterConstants.V_SIZE_P_INT);
               if (x != null) {
                  ServiceStateTable.put("vVSizeInt_SD", new MTParameter(x, 1, true, 1));
                  bPos = ((Integer) x).intValue() / 4;
                  isUpdateCard = true;
               }

               x = data.get(AR_ConverterConstants.V_SIZE_P);
               if (x != null) {
                  ServiceStateTable.put("vVSize_SD", new MTParameter(x, 1, true, 1));
               }
            }
         } else {

            if (typeConv_SD == 0) {
               Object x = data.get(AR_ConverterConstants.H_POS_P);
               if (x != null) {
                  ServiceStateTable.put("vHpos_IC_SD", new MTParameter(x, 1, true, 1));
                  ServiceStateTable.put("vHpos_SD", new MTParameter(x, 1, true, 1));
                  bPos = ((Integer) x).intValue() / 4;
                  isUpdateCard = true;
               }
            } else if (typeConv_SD == 1) {
               Object x = data.get(AR_ConverterConstants.H_SIZE_P_INT);
               if (x != null) {
                  ServiceStateTable.put("vHSizeInt_SD", new MTParameter(x, 1, true, 1));
                  bPos = ((Integer) x).intValue() / 8;
                  isUpdateCard = true;
               }

               x = data.get(AR_ConverterConstants.H_SIZE_P);
               if (x != null) {
                  ServiceStateTable.put("vHSize_SD", new MTParameter(x, 1, true, 1));
               }
            }
         }

         Object x = data.get(AR_ConverterConstants.ANA_P);
         if (x != null) {
            ServiceStateTable.put("vAna_SD", new MTParameter(x, 1, true, 1));
         }

         x = data.get(AR_ConverterConstants.V_CENTER_P);
         if (x != null) {
            center_v_SD = ((Boolean) x).booleanValue() ? 1 : 0;
            ServiceStateTable.put("vVcropCenter_SD", ((Boolean) x).booleanValue() ? ServiceConstants.IntegerParams[1] : ServiceConstants.IntegerParams[0]);
         }

         x = data.get(AR_ConverterConstants.H_CENTER_P);
         if (x != null) {
            center_h_SD = ((Boolean) x).booleanValue() ? 1 : 0;
            ServiceStateTable.put("vHcropCenter_SD", ((Boolean) x).booleanValue() ? ServiceConstants.IntegerParams[1] : ServiceConstants.IntegerParams[0]);
         }

         // The lock checks run in a fixed order, and each true lock overwrites rcp_lock_SD. When
         // several are true, the last one wins: analog (4) beats side/letterbox (3 or 2), which
         // beats H crop (1), which beats V crop (0). A false lock never resets rcp_lock_SD.
         x = data.get(AR_ConverterConstants.VCROP_LOCK);
         if (x != null) {
            ServiceStateTable.put("vVcropLock_SD", ((Boolean) x).booleanValue() ? ServiceConstants.IntegerParams[1] : ServiceConstants.IntegerParams[0]);
            if (((Boolean) x).booleanValue()) {
               rcp_lock_SD = 0;
               ServiceStateTable.put("vRCPLock_SD", ServiceConstants.IntegerParams[0]);
            }
         }

         x = data.get(AR_ConverterConstants.HCROP_LOCK);
         if (x != null) {
            ServiceStateTable.put("vHcropLock_SD", ((Boolean) x).booleanValue() ? ServiceConstants.IntegerParams[1] : ServiceConstants.IntegerParams[0]);
            if (((Boolean) x).booleanValue()) {
               rcp_lock_SD = 1;
               ServiceStateTable.put("vRCPLock_SD", ServiceConstants.IntegerParams[1]);
            }
         }

         x = data.get(AR_ConverterConstants.SIDE_LBOX_LOCK);
         if (x != null) {
            ServiceStateTable.put("vHVSizeLock_SD", ((Boolean) x).booleanValue() ? ServiceConstants.IntegerParams[1] : ServiceConstants.IntegerParams[0]);
            // The side/letterbox lock maps to 3 for type 2 and to 2 for type 1. For any other
            // type, only the vHVSizeLock_SD flag changes.
            if (((Boolean) x).booleanValue()) {
               if (typeConv_SD == 2) {
                  rcp_lock_SD = 3;
                  ServiceStateTable.put("vRCPLock_SD", ServiceConstants.IntegerParams[3]);
               } else if (typeConv_SD == 1) {
                  rcp_lock_SD = 2;
                  ServiceStateTable.put("vRCPLock_SD", ServiceConstants.IntegerParams[2]);
               }
            }
         }

         x = data.get(AR_ConverterConstants.ANA_LOCK);
         if (x != null) {
            ServiceStateTable.put("vAnaLock_SD", ((Boolean) x).booleanValue() ? ServiceConstants.IntegerParams[1] : ServiceConstants.IntegerParams[0]);
            if (((Boolean) x).booleanValue()) {
               rcp_lock_SD = 4;
               ServiceStateTable.put("vRCPLock_SD", ServiceConstants.IntegerParams[4]);
            }
         }
      } // sync
      // Runs after the lock is released. The card is written only when sending_state is true,
      // which a user setter sets just before it moves the converter. If the map carries nothing
      // for the card, the flag is cleared, so later converter callbacks do not write the card.
      notifyProxy();
      rcp200_updateHVSizeOut_SD(data);
      if (isUpdateCard) {
         if (sending_state) {
            updateCard_ARC_SD(hCrop, vCrop, aPos, bPos);
         }
      } else {
         sending_state = false;
      }
   }


   private void updateCard_ARC_HD(int hCrop, int vCrop, int vPos, int hPosSize) {
      // The message is the two header bytes followed by a copy of arcBytes, with selected bytes
      // overwritten afterwards. msg[7] is written, so arcBytes must hold at least 6 bytes.
      byte[] msg = new byte[arcBytes.length + 2];
      msg[0] = (byte) 0x10;
      msg[1] = (byte) 0x48;
      System.arraycopy(arcBytes, 0, msg, 2, arcBytes.length);

      if (hCrop == -1) {
         hCrop = this.hcrop_sent;
      }
      // The (byte) cast keeps only the low 8 bits, so 300 is sent as 44. Until something has been
      // recorded, the fallback is -1, which is written as 0xFF.
      msg[2] = (byte) hCrop; // Input1_Hcrop = hCrop
      if (vCrop == -1) {
         vCrop = this.vcrop_sent;
      }
      msg[4] = (byte) vCrop; // Input1_Vcrop = vCrop
      if (vPos == -1) {
         vPos = this.vpos_sent;
      }
      msg[5] = (byte) vPos;
      // Input1_Vpos = vPos
      if (hPosSize == -1) {
         // typeConv 0 sends a horizontal position in msg[3]. Any other type sends a horizontal
         // size in msg[6], with hPos_out in msg[7].
         if (typeConv == 0) {
            hPosSize = this.hpos_sent;
            msg[3] = (byte) hPosSize; // Input1_Hpos = hPosSize
         } else {
            hPosSize = this.hsize_sent;
            msg[6] = (byte) hPosSize; // Input1_Hsize = hsize for cross conv
            msg[7] = (byte) hPos_out;
         }
      } else { // we have a new value for hPosSize
         if (typeConv == 0) {
            msg[3] = (byte) hPosSize; // Input1_Hpos = hPos
         } else {
            msg[6] = (byte) hPosSize; // Input1_Hsize = hsize for cross conv
            msg[7] = (byte) hPos_out;
         }
      }

      this.hcrop_sent = hCrop;
      this.vcrop_sent = vCrop;
      this.vpos_sent = vPos;
      // Only one of hpos_sent and hsize_sent stays meaningful; the other is zeroed. After a type
      // switch, a -1 argument therefore falls back to 0.
      if (typeConv == 0) {
         this.hpos_sent = hPosSize;
         this.hsize_sent = 0;
      } else {
         this.hsize_sent = hPosSize;
         this.hpos_sent = 0;
      }

      // 4168 is 0x1048, the same value as the two header bytes at msg[0] and msg[1].
      setCommand(4168, msg, "ARC_UPDATE", false);
      // The HD path counts under id 0 and the SD path under id 1, both for 1000 ms.
      MillisCountTimer.startCount(this, 0, 1000);
   }

   private void updateCard_ARC_SD(int hCrop, int vCrop, int aPos, int bPos) {
      // msg[9] is written, so arcBytes_SD must hold at least 8 bytes.
      byte[] msg = new byte[arcBytes_SD.length + 2];
      msg[0] = (byte) 0x10;
      msg[1] = (byte) 0x48;
      System.arraycopy(arcBytes_SD, 0, msg, 2, arcBytes_SD.length);

      // Unlike the HD path, a sent value is recorded here only when a new one is given. Stored
      // values for other modes are not zeroed.
      if (hCrop == -1) {
         hCrop = this.hcrop_sent_SD;
      } else {
         this.hcrop_sent_SD = hCrop;
      }

      msg[2] = (byte) hCrop; // Input2_Hcrop = hCrop

      if (vCrop == -1) {
         vCrop = this.vcrop_sent_SD;
      } else {
         this.vcrop_sent_SD = vCrop;
      }
      msg[4] = (byte) vCrop; // Input2_Vcrop = vCrop

      if (aPos == -1) {
         if (outAspectRatio == 0) {
            aPos = this.hpos_sent_SD;
            msg[3] = (byte) aPos; // Input2_Hpos = hPos
         } else {
            aPos = this.vpos_sent_SD;
            msg[5] = (byte) aPos; // Input2_Vpos = vPos
         }
      } else { // we have a new value for aPos
         if (outAspectRatio == 0) {
            this.hpos_sent_SD = aPos;
            msg[3] = (byte) aPos; // Input2_Hpos = hPos
         } else {
            this.vpos_sent_SD = aPos;
            msg[5] = (byte) aPos; // Input2_Vpos = vPos
         }
      }

      // When typeConv_SD does not match the current branch, bPos fills no byte, and those
      // positions keep the arcBytes_SD copy.
      if (bPos == -1) {
         if (outAspectRatio == 0) {

            if (typeConv_SD == 0) {
               bPos = this.vpos_sent_SD;
               msg[5] = (byte) bPos; // Input2_Vpos = vPos
            } else if (typeConv_SD == 2) {
               bPos = this.vsize_sent_SD;
               msg[8] = (byte) bPos; // Input2_Vsize
               msg[9] = (byte) vPos_out_SD;
            }
         } else {

            if (typeConv_SD == 0) {
               bPos = this.hpos_sent_SD;
               msg[3] = (byte) bPos; // Input2_Hpos = hPos
            } else if (typeConv_SD == 1) {
               bPos = this.hsize_sent_SD;
               msg[6] = (byte) bPos; // Input2_Hsize
               msg[7] = (byte) hPos_out_SD;
            }
         }
      } else { // we have a new value for bPos

         if (outAspectRatio == 0) {

            if (typeConv_SD == 0) {
               this.vpos_sent_SD = bPos;
               msg[5] = (byte) bPos; // Input2_Vpos = vPos
            } else if (typeConv_SD == 2) {
               this.vsize_sent_SD = bPos;
               msg[8] = (byte) bPos; // Input2_Vsize
               msg[9] = (byte) vPos_out_SD;
            }
         } else {

            if (typeConv_SD == 0) {
               this.hpos_sent_SD = bPos;
               msg[3] = (byte) bPos; // Input2_Hpos = hPos
            } else if (typeConv_SD == 1) {
               this.hsize_sent_SD = bPos;
               msg[6] = (byte) bPos; // Input2_Hsize
               msg[7] = (byte) hPos_out_SD;
            }
         }
      }

      setCommand(4168, msg, "ARC_UPDATE", false);
      MillisCountTimer.startCount(this, 1, 1000);
   }


   public void setHcrop(String key, Object val) {
      // sending_state must be set before the converter call. The converter's callback checks it to
      // decide whether to write the card.
      sending_state = true;
      if (key.equalsIgnoreCase("INC")) {
         converter.inc(H_CROP_P);
      } else if (key.equalsIgnoreCase("DEC")) {
         converter.dec(H_CROP_P);
      } else if (key.equalsIgnoreCase("SET")) {
         // SET expects a Double. Any other type throws ClassCastException after sending_state is
         // already true.
         converter.set(H_CROP_P, (Double) val);
      }
   }

   public void setHcrop_SD(String key, Object val) {
      sending_state = true;
      if (key.equalsIgnoreCase("INC")) {
         converter_SD.inc(H_CROP_P);
      } else if (key.equalsIgnoreCase("DEC")) {
         converter_SD.dec(H_CROP_P);
      } else if (key.equalsIgnoreCase("SET")) {
         converter_SD.set(H_CROP_P, (Double) val);
      }
   }

   public void setVcrop(String key, Object val) {
      sending_state = true;
      if (key.equalsIgnoreCase("INC")) {
         converter.inc(V_CROP_P);
      } else if (key.equalsIgnoreCase("DEC")) {
         converter.dec(V_CROP_P);
      } else if (key.equalsIgnoreCase("SET")) {
         converter.set(V_CROP_P, (Double) val);
      }
   }

   public void setVcrop_SD(String key, Object val) {
      sending_state = true;
      if (key.equalsIgnoreCase("INC")) {
         converter_SD.inc(V_CROP_P);
      } else if (key.equalsIgnoreCase("DEC")) {
         converter_SD.dec(V_CROP_P);
      } else if (key.equalsIgnoreCase("SET")) {
         converter_SD.set(V_CROP_P, (Double) val);
      }
   }

   public void setHpos(String key, Object val) {
      sending_state = true;
      if (key.equalsIgnoreCase("INC")) {
         converter.inc(H_POS_P);
      } else if (key.equalsIgnoreCase("DEC")) {
         converter.dec(H_POS_P);
      } else if (key.equalsIgnoreCase("SET")) {
         // The UI value is divided by 4 before it reaches the converter, so 100 becomes 25. The
         // key is compared case-insensitively. Unknown keys change nothing, but sending_state is
         // still left true.
         converter.set(H_POS_P, ((Integer) val).intValue() / 4);
      }
   }

   public void setHpos_SD(String key, Object val) {
      sending_state = true;
      if (key.equalsIgnoreCase("INC")) {
         converter_SD.inc(H_POS_P);
      } else if (key.equalsIgnoreCase("DEC")) {
         converter_SD.dec(H_POS_P);
      } else if (key.equalsIgnoreCase("SET")) {
         converter_SD.set(H_POS_P, ((Integer) val).intValue() / 4);
      }
   }

   public void setVpos(String key, Object val) {
      sending_state = true;
      if (key.equalsIgnoreCase("INC")) {
         converter.inc(V_POS_P);
      } else if (key.equalsIgnoreCase("DEC")) {
         converter.dec(V_POS_P);
      } else if (key.equalsIgnoreCase("SET")) {
         // The vertical position is divided by 2, so 100 becomes 50.
         converter.set(V_POS_P, ((Integer) val).intValue() / 2);
      }
   }

   public void setVpos_SD(String key, Object val) {
      sending_state = true;
      if (key.equalsIgnoreCase("INC")) {
         converter_SD.inc(V_POS_P);
      } else if (key.equalsIgnoreCase("DEC")) {
         converter_SD.dec(V_POS_P);
      } else if (key.equalsIgnoreCase("SET")) {
         converter_SD.set(V_POS_P, ((Integer) val).intValue() / 2);
      }
   }

   public void setHsize(String key, Object val) {
      sending_state = true;
      if (key.equalsIgnoreCase("INC")) {
         converter.inc(H_SIZE_P);
      } else if (key.equalsIgnoreCase("DEC")) {
         converter.dec(H_SIZE_P);
      } else if (key.equalsIgnoreCase("SET")) {
         converter.set(H_SIZE_P, (Double) val);
      }
   }

   public void setHsize_SD(String key, Object val) {
      sending_state = true;
      if (key.equalsIgnoreCase("INC")) {
         converter_SD.inc(H_SIZE_P);
      } else if (key.equalsIgnoreCase("DEC")) {
         converter_SD.dec(H_SIZE_P);
      } else if (key.equalsIgnoreCase("SET")) {
         converter_SD.set(H_SIZE_P, (Double) val);
      }
   }

   public void setVsize(String key, Object val) {
      sending_state = true;
      if (key.equalsIgnoreCase("INC")) {
         converter.inc(V_SIZE_P);
      } else if (key.equalsIgnoreCase("DEC")) {
         converter.dec(V_SIZE_P);
      } else if (key.equalsIgnoreCase("SET")) {
         converter.set(V_SIZE_P, (Double) val);
      }
   }


   public void setVsize_SD(String key, Object val) {
      this.sending_state = true;
      if (key.equalsIgnoreCase("INC"))
         converter_SD.inc(V_SIZE_P);
      else if (key.equalsIgnoreCase("DEC"))
         converter_SD.dec(V_SIZE_P);
      else if (key.equalsIgnoreCase("SET"))
         converter_SD.set(V_SIZE_P, (Double) val);
   }

   public void setAna(String key, Object val) {
      this.sending_state = true;
      if (key.equalsIgnoreCase("INC"))
         converter.inc(ANA_P);
      else if (key.equalsIgnoreCase("DEC"))
         converter.dec(ANA_P);
      else if (key.equalsIgnoreCase("SET"))
         converter.set(ANA_P, (Double) val);
   }

   public void setAna_SD(String key, Object val) {
      this.sending_state = true;
      if (key.equalsIgnoreCase("INC"))
         converter_SD.inc(ANA_P);
      else if (key.equalsIgnoreCase("DEC"))
         converter_SD.dec(ANA_P);
      else if (key.equalsIgnoreCase("SET"))
         converter_SD.set(ANA_P, (Double) val);
   }

   /**
    * Any key except DEC selects this lock. DEC never releases it.
    */
   public void setLock_Vcrop(String key, Object val) {
      if (key.equalsIgnoreCase("DEC")) return;
      converter.setLock(V_CROP_P);
   }

   public void setLock_Vcrop_SD(String key, Object val) {
      if (key.equalsIgnoreCase("DEC")) return;
      converter_SD.setLock(V_CROP_P);
   }

   public void setLock_Hcrop(String key, Object val) {
      // Horizontal conversion (1) has no H crop lock.
      if (typeConv == 1) return;
      if (key.equalsIgnoreCase("DEC")) return;
      converter.setLock(H_CROP_P);
   }

   public void setLock_Hcrop_SD(String key, Object val) {
      if (typeConv_SD == 1) return;
      if (key.equalsIgnoreCase("DEC")) return;
      converter_SD.setLock(H_CROP_P);
   }

   public void setLock_Ana(String key, Object val) {
      if (key.equalsIgnoreCase("DEC")) return;
      converter.setLock(ANA_P);
   }

   public void setLock_Ana_SD(String key, Object val) {
      if (key.equalsIgnoreCase("DEC")) return;
      converter_SD.setLock(ANA_P);
   }

   /**
    * Anamorphic conversion has no size lock. Vertical locks V size and horizontal locks H size.
    */
   public void setLock_HV(String key, Object val) {
      if (typeConv == 0) return;
      if (key.equalsIgnoreCase("DEC")) return;
      if (typeConv == 2)
         converter.setLock(V_SIZE_P);
      else if (typeConv == 1)
         converter.setLock(H_SIZE_P);
   }

   public void setLock_HV_SD(String key, Object val) {
      if (typeConv_SD == 0) return;
      if (key.equalsIgnoreCase("DEC")) return;
      if (typeConv_SD == 2)
         converter_SD.setLock(V_SIZE_P);
      else if (typeConv_SD == 1)
         converter_SD.setLock(H_SIZE_P);
   }

   /**
    * Center is a 0/1 flag. Integer.MAX_VALUE means no change.
    */
   public void setCenter_V(String key, Object val) {

      this.sending_state = true;
      int v = DensiteByteParser.getNewIntVal(key, (Integer) val, center_v, 0, 1);
      if (v == Integer.MAX_VALUE) return;

      converter.setCenter_V((v == 1) ? true : false);
   }

   public void setCenter_V_SD(String key, Object val) {

      this.sending_state = true;
      int v = DensiteByteParser.getNewIntVal(key, (Integer) val, center_v_SD, 0, 1);
      if (v == Integer.MAX_VALUE) return;

      converter_SD.setCenter_V((v == 1) ? true : false);
   }

   public void setCenter_H(String key, Object val) {

      this.sending_state = true;
      int v = DensiteByteParser.getNewIntVal(key, (Integer) val, center_h, 0, 1);
      if (v == Integer.MAX_VALUE) return;

      converter.setCenter_H((v == 1) ? true : false);
   }

   public void setCenter_H_SD(String key, Object val) {

      this.sending_state = true;
      int v = DensiteByteParser.getNewIntVal(key, (Integer) val, center_h_SD, 0, 1);
      if (v == Integer.MAX_VALUE) return;

      converter_SD.setCenter_H((v == 1) ? true : false);
   }

   /**
    * Steps the RCP lock through a fixed cycle for the current conversion type. rcp_lock codes are
    * 0 = V crop, 1 = H crop, 2 = H size, 3 = V size, 4 = anamorphic. Anamorphic cycles 0, 1, 4;
    * horizontal 0, 2, 4; vertical 1, 3, 4. Example: horizontal at 0, INC gives 2 and INC again
    * gives 4. rcp_lock itself is not written here.
    */
   public void setLock_RCP(String key, Object val) {

      int temp = rcp_lock;
      int newVal = rcp_lock;

      // a SET is turned into a single INC or DEC step
      if (key.equalsIgnoreCase("SET") && val instanceof Integer) {
         newVal = ((Integer) val).intValue();
         if (newVal > temp) {
            key = "INC";
         } else if (newVal < temp) {
            key = "DEC";
         }
      }
      if (typeConv == 0) {
         if (key.equalsIgnoreCase("INC")) temp = (rcp_lock == 0) ? 1 : 4;
         else if (key.equalsIgnoreCase("DEC")) temp = (rcp_lock == 4) ? 1 : 0;
      } else if (typeConv == 1) {
         if (key.equalsIgnoreCase("INC")) temp = (rcp_lock == 0) ? 2 : 4;
         else if (key.equalsIgnoreCase("DEC")) temp = (rcp_lock == 4) ? 2 : 0;
      } else if (typeConv == 2) {
         if (key.equalsIgnoreCase("INC")) temp = (rcp_lock == 1) ? 3 : 4;
         else if (key.equalsIgnoreCase("DEC")) temp = (rcp_lock == 4) ? 3 : 1;
      } else return;

      // Only a real move sends a lock command.
      if (temp == rcp_lock) return;

      switch (temp) {
         case 0:
            converter.setLock(V_CROP_P);
            break;
         case 1:
            converter.setLock(H_CROP_P);
            break;
         case 2:
            converter.setLock(H_SIZE_P);
            break;
         case 3:
            converter.setLock(V_SIZE_P);
            break;
         case 4:
            converter.setLock(ANA_P);
            break;
         default:
            converter.setLock(ANA_P);
            break;
      }
   }

   /**
    * Same cycle as setLock_RCP, applied to the SD converter and rcp_lock_SD.
    */
   public void setLock_RCP_SD(String key, Object val) {

      int temp = rcp_lock_SD;
      int newVal = rcp_lock_SD;

      // a SET is turned into a single INC or DEC step
      if (key.equalsIgnoreCase("SET") && val instanceof Integer) {
         newVal = ((Integer) val).intValue();
         if (newVal > temp) {
            key = "INC";
         } else if (newVal < temp) {
            key = "DEC";
         }
      }
      if (typeConv_SD == 0) {
         if (key.equalsIgnoreCase("INC")) temp = (rcp_lock_SD == 0) ? 1 : 4;
         else if (key.equalsIgnoreCase("DEC")) temp = (rcp_lock_SD == 4) ? 1 : 0;
      } else if (typeConv_SD == 1) {
         if (key.equalsIgnoreCase("INC")) temp = (rcp_lock_SD == 0) ? 2 : 4;
         else if (key.equalsIgnoreCase("DEC")) temp = (rcp_lock_SD == 4) ? 2 : 0;
      } else if (typeConv_SD == 2) {
         if (key.equalsIgnoreCase("INC")) temp = (rcp_lock_SD == 1) ? 3 : 4;
         else if (key.equalsIgnoreCase("DEC")) temp = (rcp_lock_SD == 4) ? 3 : 1;
      } else return;


      if (temp == rcp_lock_SD)
         return;

      switch (temp) {
         case 0:
            converter_SD.setLock(V_CROP_P);
            break;
         case 1:
            converter_SD.setLock(H_CROP_P);
            break;
         case 2:
            converter_SD.setLock(H_SIZE_P);
            break;
         case 3:
            converter_SD.setLock(V_SIZE_P);
            break;
         case 4:
            converter_SD.setLock(ANA_P);
            break;
         default:
            converter_SD.setLock(ANA_P);
            break;
      }
   }

   /**
    * masks_val is ordered T, L, B, R (0..3), but the message bytes are T = 10, B = 11, L = 12, R =
    * 13. Keep both indexes when adding a side.
    */
   public void setMask_T(String type, Object val) {
      setMask("vMaskT", type, 0, val, 10, getMaxTB());
   }

   public void setMask_L(String type, Object val) {
      setMask("vMaskL", type, 1, val, 12, getMaxLR());
   }

   public void setMask_B(String type, Object val) {
      setMask("vMaskB", type, 2, val, 11, getMaxTB());
   }

   public void setMask_R(String type, Object val) {
      setMask("vMaskR", type, 3, val, 13, getMaxLR());
   }

   public void setMask_T_SD(String type, Object val) {
      setMask_SD("vMaskT_SD", type, 0, val, 10, getMaxTB_SD());
   }

   public void setMask_L_SD(String type, Object val) {
      setMask_SD("vMaskL_SD", type, 1, val, 12, getMaxLR_SD());
   }

   public void setMask_B_SD(String type, Object val) {
      setMask_SD("vMaskB_SD", type, 2, val, 11, getMaxTB_SD());
   }

   public void setMask_R_SD(String type, Object val) {
      setMask_SD("vMaskR_SD", type, 3, val, 13, getMaxLR_SD());
   }

   /**
    * Output format 1 uses MASK_LR_MAX[1], any other known format uses [0], and an unknown format
    * (-1) falls back to 128.
    */
   private int getMaxLR() {
      return (outFormat != -1) ? MASK_LR_MAX[(outFormat == 1 ? 1 : 0)] : 128;
   }

   /**
    * SD always uses the third column of the limit tables.
    */
   private int getMaxLR_SD() {
      return MASK_LR_MAX[2];
   }

   /**
    * Row 0 is for 60 Hz and row 1 for any other rate. With refStatus -1 the input rate decides,
    * otherwise the reference rate. The local rate hides the field of the same name.
    */
   private int getMaxTB() {
      if (outFormat != -1) {
         int rate = -1;
         if (refStatus == -1) {
            rate = (is60HzIn()) ? 0 : 1;
         } else rate = (isRef60HzIn()) ? 0 : 1;
         return MASK_TB_MAX[rate][(outFormat == 1 ? 1 : 0)];
      }
      return 128;
   }

   private int getMaxTB_SD() {
      int rate = -1;
      if (refStatus == -1) {
         rate = (is60HzIn()) ? 0 : 1;
      } else rate = (isRef60HzIn()) ? 0 : 1;
      return MASK_TB_MAX[rate][2];
   }

   /**
    * INC and DEC pass a step of 1; SET passes the requested value. Any other key or a non-Integer
    * SET is dropped. Integer.MAX_VALUE from getNewIntVal means there is nothing to send.
    */
   private void setMask(String key, String type, int idx, Object nVal, int idxByte, int mx) {
      int newValue = -1;
      if (type.equalsIgnoreCase("INC") || type.equalsIgnoreCase("DEC")) newValue = 1;
      else if (type.equalsIgnoreCase("SET") && nVal instanceof Integer)
         newValue = ((Integer) nVal).intValue();
      else return;
      int val = DensiteByteParser.getNewIntVal(type, newValue, masks_val[idx], 0, mx);
      if (val == Integer.MAX_VALUE) return;
      sendArcMsg(idxByte, val, key);
   }

   /**
    * The message is a two-byte header followed by a copy of the current ARC bytes, with one byte
    * replaced. idxByte counts from the start of msg, so idxByte 10 overwrites arcBytes[8].
    * arcBytes must already be set and hold at least idxByte - 1 bytes.
    */
   private void sendArcMsg(int idxByte, int val, String key) {
      byte[] msg = new byte[2 + arcBytes.length];
      msg[0] = 0x10;
      msg[1] = 72;
      System.arraycopy(arcBytes, 0, msg, 2, arcBytes.length);
      // The cast keeps the low 8 bits: 128 is sent as 0x80.
      msg[idxByte] = (byte) val;
      setCommand(4168, msg, key, false);
   }

   private void setMask_SD(String key, String type, int idx, Object nVal, int idxByte, int mx) {
      int newValue = -1;
      if (type.equalsIgnoreCase("INC") || type.equalsIgnoreCase("DEC")) newValue = 1;
      else if (type.equalsIgnoreCase("SET") && nVal instanceof Integer)
         newValue = ((Integer) nVal).intValue();
      else return;

      int val = DensiteByteParser.getNewIntVal(type, newValue, masks_val_SD[idx], 0, mx);
      if (val == Integer.MAX_VALUE) return;

      sendArcMsg_SD(idxByte, val, key);
   }

   private void sendArcMsg_SD(int idxByte, int val, String key) {
      byte[] msg = new byte[2 + arcBytes_SD.length];
      msg[0] = 0x10;
      msg[1] = 72;
      System.arraycopy(arcBytes_SD, 0, msg, 2, arcBytes_SD.length);
      msg[idxByte] = (byte) val;
      setCommand(4168, msg, key, false);
   }


   /**
    * Returns true whether or not a preset change was found.
    */
   private boolean _104A(byte[] m, Map exMap) {

      // m[0] = preset value
      // m[1] = 0 for the HD converter, otherwise SD
      if (m[1] == 0) {
         presetBytes = m;
         checkPresetsChange(exMap);
      } else {
         presetBytes_SD = m;
         if (isSidePanelBlurSupported) {
            checkPresetsChange_SD_BLUR(exMap);
         } else {
            checkPresetsChange_SD(exMap);
         }
      }
      return true;
   }

   /**
    * The device reports the preset value, but the UI holds its index in current_presets. Example:
    * list {5, 7, 9} with byte 7 publishes index 1. A value not in the list is ignored, and an
    * unchanged index publishes nothing.
    */
   protected void checkPresetsChange(Map exMap) {
      if (current_presets == null) return;
      int tmp = presetBytes[0];
      int val = -1;
      for (int i = 0; i < current_presets.length; i++) {
         if (tmp == current_presets[i]) {
            val = i;
            break;
         }
      }
      if (val != -1 && current_presetsVal != val) {
         current_presetsVal = val;
         exMap.put("vPreset", ServiceConstants.IntegerParams[val]);
      }
   }

   protected void checkPresetsChange_SD(Map exMap) {
      if (current_presets_SD == null) return;
      int tmp = presetBytes_SD[0];

      int val = -1;
      for (int i = 0; i < current_presets_SD.length; i++) {
         if (tmp == current_presets_SD[i]) {
            val = i;
            break;
         }
      }
      if (val != -1 && current_presetsVal_SD != val) {
         current_presetsVal_SD = val;
         exMap.put("vPreset_SD", ServiceConstants.IntegerParams[val]);
      }
   }

   /**
    * In blur mode only raw presets 2 and 3 are valid. current_presetsVal_SD holds the raw byte
    * here, not a list index as in checkPresetsChange_SD. Raw 3 maps to UI 0 and raw 2 to UI 1, the
    * reverse of setPreset_SD_BLUR.
    */
   protected void checkPresetsChange_SD_BLUR(Map exMap) {
      int tmp = presetBytes_SD[0];
      if (tmp != 2 && tmp != 3) {
         // auto reset value
         log.warn("_104A - Value for side panel blur scaling adjustment are invalid, resetting to default Anamorphic");
         // Any other value forces UI 0, which is raw 3. Nothing is published until the device
         // reports back.
         setPreset_SD_BLUR("SET", 0);
         return;
      }
      if (tmp != current_presetsVal_SD) {
         current_presetsVal_SD = tmp;
         sidePanelBlurPreset = current_presetsVal_SD == 3 ? 0 : 1;
         exMap.put("sidePanelBlurPreset", ServiceConstants.IntegerParams[sidePanelBlurPreset]);
      }
   }

   /**
    * The UI value is an index; the byte sent is the preset value at that index. Does nothing until
    * the preset list is known.
    */
   public void setPreset(String key, Object val) {
      if (current_presets == null) return;
      int v = DensiteByteParser.getNewIntVal(key, (Integer) val, current_presetsVal, 0, current_presets.length - 1);
      if (v == Integer.MAX_VALUE) return;
      this.sending_state = false;
      byte[] msg = new byte[4];

      msg[0] = 0x10;
      msg[1] = 75;
      msg[2] = (byte) current_presets[v];
      // The last byte selects the converter: 0 for HD, 1 for SD.
      msg[3] = 0;

      setCommand(4171, msg, key, false);
   }

   public void setPreset_SD(String key, Object val) {
      if (current_presets_SD == null) return;
      int v = DensiteByteParser.getNewIntVal(key, (Integer) val, current_presetsVal_SD, 0, current_presets_SD.length - 1);
      if (v == Integer.MAX_VALUE) return;

      this.sending_state = false;
      byte[] msg = new byte[4];
      msg[0] = 0x10;
      msg[1] = 75;
      msg[2] = (byte) current_presets_SD[v];
      msg[3] = 1;

      setCommand(4171, msg, key, false);
   }

   private void setPreset_SD_BLUR(String type, Object val) {
      int v = DensiteByteParser.getNewIntVal(type, (Integer) val, sidePanelBlurPreset, 0, 1);
      if (v == Integer.MAX_VALUE) return;

      // UI 0 sends raw 3 and UI 1 sends raw 2. This must stay the inverse of
      // checkPresetsChange_SD_BLUR.
      int mapping = 2;
      if (v == 0) {
         mapping = 3;
      }
      byte[] msg = new byte[4];
      msg[0] = 0x10;
      msg[1] = 75;
      msg[2] = (byte) mapping;
      msg[3] = 1; // 1 = SD

      setCommand(4171, msg, "sidePanelBlurPreset", false);
   }


   private boolean _1123(byte[] m, Map map) {

      // Stored first, so every processor below reads this status.
      afdStatusBytes = m;
      processAfdIn(map);
      processAfdOut_SD(map);
      processAfdOut_HD(map);
      enable_RCP_ARC(map);

      // VLI/WSS status is only processed from phase 2 on.
      if (phase >= 2) {
         processVliWss(map);
      }
      return true;
   }


   /**
    * SD insertion uses status byte 2 and HD uses byte 1. -1 means the insert setting is not known
    * yet, so nothing is published. A setting of 0, or a code outside 0..31, reads "N/A". Bytes are
    * signed, so values of 128 and above also give "N/A".
    */
   private void processAfdOut_SD(Map map) {
      if (afdStatusBytes != null && afdInsert_SD != -1) {
         String afdInsertion = "N/A";
         if (afdInsert_SD != 0) {
            int val = afdStatusBytes[2];
            if (val >= 0 && val <= 31) {
               afdInsertion = AFD_NAME_SMPTE[val];
            }
         }

         // Publishes and raises the alarm on the first value and on each change only.
         if ((afdInsertedVal_SD != null && !afdInsertedVal_SD.equals(afdInsertion)) || afdInsertedVal_SD == null) {
            afdInsertedVal_SD = afdInsertion;
            map.put("dOutputAFDInserted_SD", new MTParameter(afdInsertedVal_SD, 4, true, 1));
            dispatchAlarm(afdOutTextAlarm_SD, afdInsertedVal_SD);
         }
      }
   }

   private void processAfdOut_HD(Map map) {
      if (afdStatusBytes != null && afdInsert_HD != -1) {
         String afdInsertion = "N/A";
         if (afdInsert_HD != 0) {
            int val = afdStatusBytes[1];
            if (val >= 0 && val <= 31) {
               afdInsertion = AFD_NAME_SMPTE[val];
            }
         }

         if ((afdInsertedVal_HD != null && !afdInsertedVal_HD.equals(afdInsertion)) || afdInsertedVal_HD == null) {
            afdInsertedVal_HD = afdInsertion;
            map.put("dOutputAFDInserted_HD", new MTParameter(afdInsertedVal_HD, 4, true, 1));
            dispatchAlarm(afdOutTextAlarm_HD, afdInsertedVal_HD);
         }
      }
   }
  private int afdPriority = -1;
  private int vliPriority = -1;
  private int wssPriority = -1;
  private int outAspectRatioAuto = -1;
  private int outAspectRatioMode = -1;
  private int hSizeConvOutSD = -1;


  private int dualStreamStatus = -1;



  private void processAfdIn(Map exMap)
  {

    // Waits until mode, status bytes and metadata presence have all been received.
    if (afdMode != -1    && afdStatusBytes != null    && metaPresence[0] != -1)    {
      int val;
      // In the two manual modes a fixed code per mode is shown instead of the status byte.
      if (afdMode < 2)      {
        val = afdMode == 0 ? 0x08 : 0x18;
      }
      else      {
        val = checkRange(afdStatusBytes[0], 0, 0x1f);
      }

      if (afdIn != val)      {
        afdIn = val;
        exMap.put("dAFDStatusValue", ServiceConstants.IntegerParams[afdIn]);
        initArcParameters(exMap);
      }
      String afdDetected = "N/A";
      // A detected AFD is read only when metadata presence slot 2 is 1 and status byte 3 is not
      // 0xFF. Otherwise "N/A" is shown.
      if (metaPresence[2] == 1)      {
        if (afdStatusBytes[3] != -1)        {
          val = checkRange(afdStatusBytes[3], 0, 0x1f);
          afdDetected = AFD_NAME_SMPTE[val];

        }

      }
      // Also true on the first call, when no value has been published yet.
      if ( (afdDetectedVal != null && !afdDetectedVal.equals(afdDetected)) || afdDetectedVal == null)
      {
        afdDetectedVal = afdDetected;
        exMap.put("dInputAFDDetected", new MTParameter(afdDetectedVal, 4, true, 1));
        dispatchAlarm(afdInTextAlarm, afdDetectedVal);
      }
    }
  }

  public boolean _1057(byte[] refBytes, Map exMap)
  {
    // Bits 0-1 hold the reference origin and bits 4-5 the URS format. For example, 0x21 gives
    // origin 1 and URS 2.
    int val = refBytes[0] & 0x03;
    if (refOrigin_val != val){
      refOrigin_val = val;
      exMap.put("avRefOrigin", ServiceConstants.IntegerParams[val]);
    }
    val = (refBytes[0] >> 4) & 0x03;
    if (ursFormat_val != val)
    {
      ursFormat_val = val;
      exMap.put("dUrsType", ServiceConstants.IntegerParams[val]);
      MTParameter p = (MTParameter) parameters.get("avRefOrigin_INFO");
      MTChoiceInfo chInfo = (MTChoiceInfo) p.getValue();
      // Origin choice 2 is offered only when the URS format is not 0. setRefOrigin passes {2} in
      // that same case.
      chInfo.choices[2].active = val != 0;
      exMap.put("avRefOrigin_INFO", p);
    }
    checkReference(exMap);

    return true;

  }

  public void setRefOrigin(String type, Object val)
 {
   int v = DensiteByteParser.getNewIntVal(type, ( (Integer) val).intValue(),
                                          refOrigin_val, 0, 3, ursFormat_val == 0 ? new int[] {2} : null);
   // Integer.MAX_VALUE means there is nothing to send.
   if (v == Integer.MAX_VALUE)
   {
     return;
   }
   setRefMsg(v, ursFormat_val, "avRefOrigin");
 }

 public void setURS(String type, Object val)
 {
   int v = DensiteByteParser.getNewIntVal(type, ( (Integer) val).intValue(),
                                          ursFormat_val, 0, 2);
   if (v == Integer.MAX_VALUE)
   {
     return;
   }
   setRefMsg(refOrigin_val, v, "dUrsType");

 }

 /**
  * Both fields go in one byte, in the layout _1057 parses: orig 1 with urs 2 gives 0x21. Changing
  * one field resends the current value of the other.
  */
 private void setRefMsg(int orig, int urs, String key)
 {
     byte[] msg = new byte[3];
     msg[0] = (byte) (0x10);
     msg[1] = (byte) 0x58;
     msg[2] = (byte) (orig | (urs << 4));
     setCommand(0x1058, msg, key, false);
 }



  public boolean _1041(byte[] aspectBytes, Map exMap)
  {
    videoAspectBytes = aspectBytes;
    processAFD(exMap);
    processAlternateARC(exMap);
    return true;
  }

  /**
   * The alternate ARC flag is bit 0 of byte 5 before phase 2 and of byte 4 from phase 2 on.
   * Shorter status arrays are skipped.
   */
  private void processAlternateARC(Map exMap)
  {
    int alternateByteIndex;
    if (phase < 2)
      alternateByteIndex = 5;
    else
      alternateByteIndex = 4;

    if (videoAspectBytes.length > alternateByteIndex)
    {
      int tmp = videoAspectBytes[alternateByteIndex] & 0x01;
      if (alternateArc != tmp)
      {
        alternateArc = tmp;
        exMap.put("aAfdAlternateARC", ServiceConstants.IntegerParams[tmp]);
      }
    }

  }

  public void setAlternateArc(String type, Object val)
  {
    int tmp = DensiteByteParser.getNewIntVal(type, ( (Integer) val).intValue(), alternateArc, 0, 1);
    if (tmp == Integer.MAX_VALUE)
    {
      return;
    }
    // idx 7 writes payload byte 5 and idx 6 writes byte 4 (see sendAFDMsg).
    if (videoAspectBytes.length >= 6)
    {
      sendAFDMsg(7, tmp, "aAfdAlternateARC");
    }
    else
    {
      if (phase >= 2)
        sendAFDMsg(6, tmp, "aAfdAlternateARC");
    }
  }



  /**
   * processAFDMode and processAFDDefaultForced update afdMode, keepLast_val and afdVal before
   * checkAFDAlarm builds its text from them.
   */
  private void processAFD(Map exMap)
  {
    boolean changed = processAFDMode(exMap, false);
    processAFDDefaultForced(exMap);
    checkAFDAlarm();
    // From phase 2 on, byte 2 holds the priority and control bits instead of the AFD type.
    if (phase < 2)
    {
      processAFDType(exMap);
    }
    else
    {
      processAFDControl(exMap);
    }
    int val = checkRange(videoAspectBytes[3], 0, 1);
    if (outAspectRatio != val)    {
      outAspectRatio = val;
      updateAspectRatio_SD(exMap);
      exMap.put("vAspectRatioOut", ServiceConstants.IntegerParams[outAspectRatio]);
      initArcParameters(exMap);
      // Only phase 2 and later report the auto bit that processOutAspectRatioMode needs.
      if (phase > 1)
      {
        processOutAspectRatioMode(exMap);
      }
    }
    else    {
      // Presets are refreshed here when the mode changed but the output aspect did not.
      if (changed)      {
        updatePresets(exMap);
        updatePresets_SD(exMap);
      }
    }
    // The select field is bits 6-7 of byte 4. After the mask it can't exceed 3, so only 0 needs
    // correcting.
    int _afdSelect = (videoAspectBytes[4] >> 6) & 0x3;
    if (_afdSelect != afdSelect)
    {
      afdSelect = _afdSelect;
      if (afdSelect < 1)
      {
        log.error("Erroneous 'AFD Select' value (is " + afdSelect +
                  " should be 1 to 3)");
        afdSelect = 1;
      }
      if (afdSelect > 3)
      {
        afdSelect = 3;
      }
      updateAFDSelect(afdSelect, exMap);
    }
  }

  /**
   * Byte 2 layout: bits 0-1 AFD priority, bits 2-3 VLI, bits 4-5 WSS, bit 6 auto output aspect,
   * bit 7 SD H-size conversion. For example, 0x4E gives priorities 2, 3 and 0, auto on, and
   * conversion off.
   */
  private void processAFDControl(Map exMap)
  {
    int val = videoAspectBytes[2] & 0x03;
    if (afdPriority != val)
    {
      afdPriority = val;
      exMap.put("vAFDPriority", ServiceConstants.IntegerParams[val]);
    }
    val = (videoAspectBytes[2] >> 2) & 0x03;
    if (vliPriority != val)
    {
      vliPriority = val;
      exMap.put("vVLIPriority", ServiceConstants.IntegerParams[val]);
    }
    val = (videoAspectBytes[2] >> 4) & 0x03;
    if (wssPriority != val)
    {
      wssPriority = val;
      exMap.put("vWSSPriority", ServiceConstants.IntegerParams[val]);
    }
    val = ( (videoAspectBytes[2] >> 6) & 0x01);
    if (outAspectRatioAuto != val)
    {
      outAspectRatioAuto = val;
      processOutAspectRatioMode(exMap);
    }

    val = ( (videoAspectBytes[2] >> 7) & 0x01);
    if (hSizeConvOutSD != val)
    {
      hSizeConvOutSD = val;
      exMap.put("vHSizeConversionOutSD", ServiceConstants.IntegerParams[val]);
      updateOutputFormat_SD();
    }
  }

  /**
   * Mode 2 means automatic. Otherwise the mode follows the output aspect (0 or 1). Nothing is
   * published until both inputs are known.
   */
  private void processOutAspectRatioMode(Map exMap)
  {
    if (outAspectRatioAuto == -1 || outAspectRatio == -1)
    {
      return;
    }
    int tmp;
    if (outAspectRatioAuto == 1)
    {
      tmp = 2;
    }
    else
    {
      if (outAspectRatio == 0)
      {
        tmp = 0;
      }
      else
      {
        tmp = 1;
      }
    }
    if (outAspectRatioMode != tmp)
    {
      outAspectRatioMode = tmp;
      exMap.put("vAspectRatioOutMode", ServiceConstants.IntegerParams[tmp]);
    }

  }



  private boolean processAFDMode(Map exMap, boolean forceIt)
  {
    boolean afdModeChanged = false;
    if (videoAspectBytes != null && in1Format != -1) {
      int val = checkRange(videoAspectBytes[0], 0, 3);
      changeParameterInfo(exMap, "dAFDValue_INFO",
                          val >= 2 && keepLast_val == 0, null);
      changeParameterInfo(exMap, "dRCPAFDValue_INFO",
                          val >= 2 && keepLast_val == 0, null);

      changeParameterInfo(exMap, "dAFDKeepLast_INFO",
                          val == 2, null);
      // forceIt republishes even when the mode is unchanged.
      if (afdMode != val || forceIt)      {
        afdMode = val;
        // When in1Format > 1 the device's mode 0 has no choice in the list (see
        // processAFDMode_INFO), so device modes 1..3 are shown as 0..2. Device mode 0 becomes -1
        // here and is held within 0..2.
        if (in1Format > 1)        {
          val--;
          val = checkRange(val, 0, 2);
        }
        if (afdMode2 != val)        {
          afdMode2 = val;
          afdModeChanged = true;
          exMap.put("dAFDMode2", ServiceConstants.IntegerParams[val]);
          // Both branches are true exactly when the device mode is 2 or 3.
          boolean manual = in1Format > 1 ? afdMode2 != 0 :
                           afdMode2 >= 2;
          changeParameterInfo(exMap, "aAfdAlternateARC_INFO", manual, null);
        }
        exMap.put("dAFDMode", ServiceConstants.IntegerParams[afdMode]);
        processAfdIn(exMap);
        enable_RCP_ARC(exMap);
        rcp200_updateARC_PositionOut_HD_Info();
        rcp200_updateARC_PositionOut_SD_Info();
        rcp200_updateARC_Presets_HDSD_Info(exMap);
      }
    }
    return afdModeChanged;
  }

  private void processAFDDefaultForced(Map exMap)
  {
    // A byte value of 0xFF (-1) means keep last. It maps to 32, just outside the 0..31 AFD range,
    // so it can't be mistaken for a real value.
    int val = videoAspectBytes[1] == -1 ? 32 : checkRange(videoAspectBytes[1], 0, 31);
    if (val == 32)
    {
      if (keepLast_val == 0 || keepLast_val == -1)
      {
        keepLast_val = 1;
        exMap.put("dAFDKeepLast", ServiceConstants.IntegerParams[keepLast_val]);
        changeParameterInfo(exMap, "dAFDValue_INFO",
                            afdMode >= 2 && keepLast_val == 0, null);
        changeParameterInfo(exMap, "dRCPAFDValue_INFO",
                            afdMode >= 2 && keepLast_val == 0, null);
      }
    }
    else
    {
      if (keepLast_val == 1 || keepLast_val == -1)
      {
        keepLast_val = 0;
        exMap.put("dAFDKeepLast", ServiceConstants.IntegerParams[keepLast_val]);
        changeParameterInfo(exMap, "dAFDValue_INFO",
                            afdMode >= 2 && keepLast_val == 0, null);
        changeParameterInfo(exMap, "dRCPAFDValue_INFO",
                            afdMode >= 2 && keepLast_val == 0, null);
        if (afdVal == -1 || afdVal != val)
        {
          afdVal = val;
          lastAFD_val = val;
          exMap.put("dAFDValue", ServiceConstants.IntegerParams[afdVal]);
          exMap.put("dAFDValueSMPTE",
                    ServiceConstants.IntegerParams[afdVal]);
          rcp200_updateAfdValue(afdVal, exMap);
        }
      }
      else
      {
        // In keep-last mode afdVal is left untouched, so lastAFD_val keeps the last real value for
        // setKeepAFDLast to restore.
        if (afdVal != val)
        {
          afdVal = val;
          lastAFD_val = val;
          exMap.put("dAFDValue", ServiceConstants.IntegerParams[afdVal]);
          exMap.put("dAFDValueSMPTE",
                    ServiceConstants.IntegerParams[afdVal]);
          rcp200_updateAfdValue(afdVal, exMap);

        }
      }
    }

  }

  private void rcp200_updateARC_Presets_HDSD_Info(Map exMap)
  {
    changeParameterInfo(exMap, "vPreset_INFO", afdMode < 2, null);
    changeParameterInfo(exMap, "vPreset_SD_INFO", afdMode < 2, null);
  }

  private void checkAFDAlarm()
  {
    String newVal = "N/A";
    switch (afdMode)
    {
      case 0:
        newVal = "Manual - 4:3";
        break;
      case 1:
        newVal = "Manual - 16:9";
        break;
      case 2:
        if (keepLast_val == 1)
        {
          newVal = "Auto - Keep Last";
        }
        else
        {
          if (afdVal >= 0 && afdVal < AFD_NAME_SMPTE.length)
          {
            newVal = "Auto - " + AFD_NAME_SMPTE[afdVal];
          }
          else
          {
            newVal = "Auto - N/A";
          }
        }
        break;
      case 3:
        if (afdVal >= 0 && afdVal < AFD_NAME_SMPTE.length)
        {
          newVal = "Forced - " + AFD_NAME_SMPTE[afdVal];
        }
        else
        {
          newVal = "Forced - N/A";
        }
        break;
      default:
        newVal = "N/A";
        break;


    }
    dispatchAlarm(afdInModeTextAlarm, newVal);
  }

  private void processAFDMode_INFO(Map exMap)
  {
    MTChoiceInfo chInfo = new MTChoiceInfo();
    chInfo.name = LEX.GenericTitles[284];
    // The choice lists must line up with the index shift in setAFDMode and processAFDMode.
    if (in1Format <= 1)
    {
      chInfo.choices = new MTChoice[4];
      chInfo.choices[0] = new MTChoice(LEX.GenericKeys[166], null, true);
      chInfo.choices[1] = new MTChoice(LEX.GenericKeys[167], null, true);
      chInfo.choices[2] = new MTChoice(LEX.GenericKeys[75], LEX.GenericKeys_RCP[75], true);
      chInfo.choices[3] = new MTChoice("Forced", "FORC", true);
    }
    else
    {
      chInfo.choices = new MTChoice[3];
      chInfo.choices[0] = new MTChoice(LEX.GenericKeys[167], null, true);
      chInfo.choices[1] = new MTChoice(LEX.GenericKeys[75], LEX.GenericKeys_RCP[75], true);
      chInfo.choices[2] = new MTChoice("Forced", "FORC", true);
    }
    boolean enabled = true;
    // For these two service versions, the choice is enabled only while dualStreamStatus is 0, once
    // that status is known.
    if ( (serviceVersion == 353 ||
          serviceVersion == 957) &&
        dualStreamStatus != -1)
    {
      enabled = dualStreamStatus == 0;
    }
    chInfo.isActive = enabled;
    exMap.put("dAFDMode2_INFO", new MTParameter(chInfo, 22, enabled, 2));

  }



  public void setKeepAFDLast(String type, Object val)
  {
    int tmp = DensiteByteParser.getNewIntVal(type, ( (Integer) val).intValue(), keepLast_val, 0, 1);
    if (tmp == Integer.MAX_VALUE)
    {
      return;
    }
    // Sending -1 selects keep last. Turning keep last off restores the last real AFD value.
    if (tmp == 1)
    {
      sendAFDValue(-1); //send force afd - Keep last
    }
    else
    {
      sendAFDValue(lastAFD_val);
    }
  }

  public void setAFD(String type, Object val)
  {
    int tmp = DensiteByteParser.getNewIntVal(type, ( (Integer) val).intValue(), afdVal, 0, 0x1f);
    if (tmp == Integer.MAX_VALUE)
    {
      return;
    }
    sendAFDValue(tmp);
  }

  public void setAFD_RCP(String type, Object val)
  {
    try
    {
      // An index outside the table throws, which is logged, and nothing is sent.
      int newVal = UDC3901_ToolClass.RCP200_AFD_TO_SUPPORTED_VALUES_SET[ ( (Integer) val).intValue()];
      sendAFDValue(newVal);
    }
    catch (Exception e)
    {
      log.error("setAFD_RCP - ", e);
    }

  }

  public void setSDAFDSource(String type, Object val)
  {
    int tmp = DensiteByteParser.getNewIntVal(type, ( (Integer) val).intValue(), afdSD, 0, 2);
    if (tmp == Integer.MAX_VALUE)
    {
      return;
    }
    sendAFDMsg(4, tmp, "dAFDType");
  }

  public void setAFDMode(String type, Object val)
  {
    int tmp = DensiteByteParser.getNewIntVal(type, ( (Integer) val).intValue(), afdMode2, 0, in1Format <= 1 ? 4 : 3);
    if (tmp == Integer.MAX_VALUE)
    {
      return;
    }
    // Reverses the shift in processAFDMode. For example, with in1Format > 1, list choice 0 is sent
    // as device mode 1.
    if (in1Format > 1)
    {
      tmp++;
    }
    sendAFDMsg(2, tmp, "dAFDMode2_INFO");
  }

  public void setOuputAR(String type, Object val)
  {
    // Only phases 0 and 1 accept a manual output aspect.
    if (phase > 1)
    {
      return;
    }
    int tmp = DensiteByteParser.getNewIntVal(type, ( (Integer) val).intValue(), outAspectRatio, 0, 1);
    if (tmp == Integer.MAX_VALUE)
    {
      return;
    }
    sendAFDMsg(5, tmp, "vAspectRatioOut");
  }

  private void sendAFDValue(int val)
  {
    sendAFDMsg(3, val, "dAFDValue");

  }



  /**
   * Every AFD command echoes the last received videoAspectBytes and overwrites one byte, so all
   * other fields keep their current values. idx counts the two header bytes: idx 2 is payload byte
   * 0 (mode), 3 is byte 1 (AFD value), 4 is byte 2, 5 is byte 3 (output aspect). _1041 must have
   * run first or videoAspectBytes is null.
   */
  private void sendAFDMsg(int idx, int val, String key)
  {
    byte[] msg = new byte[videoAspectBytes.length + 2];
    msg[0] = (byte) (0x10);
    msg[1] = 0x42;
    System.arraycopy(videoAspectBytes, 0, msg, 2, videoAspectBytes.length);
    // A value of -1 is sent as 0xFF, which processAFDDefaultForced reads back as "keep last".
    msg[idx] = (byte) (val & 0xFF);

    setCommand(0x1042, msg, key, false);

  }

  /**
   * Turns a signed byte into 0..255. For example, -16 becomes 240.
   */
  private int getColorFromByte(int x, int substract)
  {
    if (x < 0)
    {
      x += 256;
    }
    return x;
  }


  public void setBGColorMode(String type, Object val)
  {
    int v = DensiteByteParser.getNewIntVal(type, ( (Integer) val).intValue(), xvpMode, 0, 1);
    if (v == Integer.MAX_VALUE)
    {
      return;
    }
    bgColorBytes[0] = (byte) v;
    setBgColorMsg("vBG_COLOR_Mode");
  }



  private int getColorToByte(int x, int add)
  {
    x += add;
    return x;
  }



  public void setBGColor(String type, Object val)
  {
    int[] yCbCr = (int[]) val;
    int y, cb, cr;
    y = yCbCr[0];
    cb = yCbCr[1];
    cr = yCbCr[2];
    // Y goes in the low byte, Cb in the next and Cr in the third. For example, Y 0x10, Cb 0x80 and
    // Cr 0x80 give 0x808010, written to arcBytes 17..19.
    int v = y;
    v |= (cb << 8);
    v |= (cr << 16);
    arcBytes[8 + 9] = (byte) v;
    arcBytes[8 + 10] = (byte) (v >> 8);
    arcBytes[8 + 11] = (byte) (v >> 16);
    setBgColorMsg("vBG_COLOR");

  }

  public void setBGColor_Y(String type, Object val)
  {
    int v = DensiteByteParser.getNewIntVal(type, ( (Integer) val).intValue(), arcBytes[8],
                                           1,
                                           254);
    if (v == Integer.MAX_VALUE)
    {
      return;
    }
    arcBytes[8 + 9] = (byte) v;
    setBgColorMsg("vBG_COLOR_Y");

  }

  public void setBGColor_Cb(String type, Object val)
  {
    int v = DensiteByteParser.getNewIntVal(type, ( (Integer) val).intValue(),
                                           arcBytes[9],
                                           1,
                                           254);
    if (v == Integer.MAX_VALUE)
    {
      return;
    }
    arcBytes[8 + 10] = (byte) v;
    setBgColorMsg("vBG_COLOR_Cb");
  }

  public void setBGColor_Cr(String type, Object val)
  {
    int v = DensiteByteParser.getNewIntVal(type, ( (Integer) val).intValue(), arcBytes[10],
                                           1,
                                           254);
    if (v == Integer.MAX_VALUE)
    {
      return;
    }
    arcBytes[8 + 11] = (byte) v;
    setBgColorMsg("vBG_COLOR_Cr");

  }

  /**
   * Sends the whole arcBytes block, so fields that were not edited are echoed unchanged.
   */
  public void setBgColorMsg(String key)
  {
    byte[] msg = new byte[arcBytes.length + 2];
    msg[0] = (byte) (0x10);
    msg[1] = 0x48;
    System.arraycopy(arcBytes, 0, msg, 2, arcBytes.length);
    setCommand(0x1048, msg, key, false);
  }
	
	
	
	/**
	 * Changes BG color for SD part
	 */
	public void setBGColor_SD(String paramID, Object paramValue){
		int yCbCr[]=(int[])paramValue;
		int y	= yCbCr[0];
		int cb=yCbCr[1];
		int cr	= yCbCr[2];


		// Y, Cb and Cr are packed with Y in the low byte and then split into bytes 17..19. For
		// example y=16, cb=128, cr=128 gives 0x808010, which is written as 0x10, 0x80, 0x80. Each
		// component is expected to fit in 8 bits; a larger value spills into the next byte.
		int v=y;
		v |= cb<<8;
		v |= cr<<16;
		arcBytes_SD[17] = (byte)v;
		arcBytes_SD[18] = (byte)(v>>8);
		arcBytes_SD[19] = (byte)(v>>16);
		setBgColorMsg_SD("vBG_COLOR_SD");

	}

	/**
	 * Changes BG color Y-Component for SD part
	 */
	public void setBGColor_Y_SD(String paramID, Object paramValue){
		int v=DensiteByteParser.getNewIntVal(paramID, (Integer)paramValue, arcBytes_SD[8], 1, 254);
		if (v==Integer.MAX_VALUE) return;
		arcBytes_SD[17]=(byte)v;
		setBgColorMsg_SD("vBG_COLOR_Y_SD");
	}
	
	/**
	 * Changes BG color Cb-Component for SD part
	 */
	public void setBGColor_Cb_SD(String paramID, Object paramValue){
		int v=DensiteByteParser.getNewIntVal(paramID, (Integer)paramValue, arcBytes_SD[9], 1, 254);
		if (v==Integer.MAX_VALUE) return;
		arcBytes_SD[18]=(byte)v;		setBgColorMsg_SD("vBG_COLOR_Cb_SD");
	}
	
	/**
	 * Changes BG color Cr-Component for SD part
	 */
	public void setBGColor_Cr_SD(String paramID, Object paramValue){
		int v=DensiteByteParser.getNewIntVal(paramID, (Integer)paramValue, arcBytes_SD[10], 1, 254);
		if (v==Integer.MAX_VALUE) return;
		arcBytes_SD[19]=(byte)v;		setBgColorMsg_SD("vBG_COLOR_Cr_SD");
	}
	
	private void setBgColorMsg_SD(String key){ 
		// The message is arcBytes_SD behind a two-byte header of 16 and 0x48, so payload byte i
		// ends up at msg[i+2].
		byte[] msg = new byte[arcBytes_SD.length+2];
		msg[0] = 16;
		msg[1] = 0x48;
		
		System.arraycopy(arcBytes_SD, 0, msg, 2, arcBytes_SD.length);		
		setCommand(4168, msg, key, false);
	}

	private boolean processVideoAdv(Map map){

		int idx=12;
		// The horizontal detail level is read at offset 13. A result of Integer.MAX_VALUE is
		// skipped rather than used as an index into IntegerParams.
		int val=param_DetEnhancer_H.getParameterValue(arcBytes[idx+1]);
		if (val!=Integer.MAX_VALUE) map.put("vHDetailEnhancerHD", ServiceConstants.IntegerParams[val]);

		// Only bit 0 is kept, so the value is always a valid 0 or 1 index.
		val = (arcBytes[idx + 3] & 1);
		if (mpegMode != val) {
			mpegMode = val;
			map.put("vMPEGProcMode", ServiceConstants.IntegerParams[val]);
		}
		
		return true;
	}

	/**
	 * Processing data
	 */
	private boolean processVideoAdv_SD(Map map){

		int idx=12;
		int val=param_DetEnhancer_H_SD.getParameterValue(arcBytes_SD[idx+1]);
		if (val!=Integer.MAX_VALUE) map.put("vHDetailEnhancerSD", ServiceConstants.IntegerParams[val]);
		
		// The signed byte is shifted by 8 before lookup, so a raw -8 gives 0 and a raw 0 gives 8.
		val=param_DetEnhancer_V.getParameterValue(arcBytes_SD[idx+2]+8);
		if (val!=Integer.MAX_VALUE) map.put("vVDetailEnhancer", ServiceConstants.IntegerParams[val]);
		
		val = (arcBytes_SD[idx + 3] & 1);
		if (horizEnhancerMode != val) {
			horizEnhancerMode = val;
			map.put("vHDetailEnhancerMODE", ServiceConstants.IntegerParams[val]);
		}
		
		val = (arcBytes_SD[idx + 4] & 1);
		if (vertEnhancerMode != val) {
			vertEnhancerMode = val;
			map.put("vVDetailEnhancerMODE", ServiceConstants.IntegerParams[val]);
		}

		return true;
	}
	
	
	/**
	 * Set param to parameter
	 */
	public void setAdvDetail_H(String parameterID,Object paramValue){
		param_DetEnhancer_H.setParameterValue(parameterID,(Integer)paramValue);
	}
	
	/**
	 * Set param to parameter SD
	 */
	public void setAdvDetail_H_SD(String parameterID,Object paramValue){
		param_DetEnhancer_H_SD.setParameterValue(parameterID,(Integer)paramValue);
	}
	
	/**
	 * Set param to parameter 
	 */
	public void setAdvDetail_V(String parameterID,Object paramValue){
		param_DetEnhancer_V.setParameterValue(parameterID,(Integer)paramValue);
	}
	

	public void setAdvDetail_Mode(String parameterID, Object paramValue){
		// The cached mode is passed as the current value with a 0..1 range. When the helper
		// returns Integer.MAX_VALUE, nothing is sent.
		int v=DensiteByteParser.getNewIntVal(parameterID, (Integer)paramValue, horizEnhancerMode, 0, 1);
		if (v==Integer.MAX_VALUE) return;
		
		// The horizontal mode goes to SD ARC byte 17 and the vertical mode to byte 18. The MPEG
		// mode uses byte 17 of the HD ARC message instead.
		sendArcMsg_SD(17, v, "vHDetailEnhancerMODE"); 
	}
	
	public void setAdvDetail_Mode_V(String parameterID, Object paramValue){
		int v=DensiteByteParser.getNewIntVal(parameterID, (Integer)paramValue, vertEnhancerMode, 0, 1);
		if (v==Integer.MAX_VALUE) return;
		
		sendArcMsg_SD(18, v, "vVDetailEnhancerMODE"); 
	}
	
	public void setAdvDetail_Mpeg(String parameterID, Object paramValue){
		int v=DensiteByteParser.getNewIntVal(parameterID, (Integer)paramValue, mpegMode, 0, 1);
		if (v==Integer.MAX_VALUE) return;
		
		sendArcMsg(17, v, "vMPEGProcMode"); 
	}

	/**
	 * The combined and per-component colours are published on every call, not only on change.
	 */
	private void processBGColor(Map exMap){
		int y	= getColorFromByte(arcBytes[17], 16);
		int cb	= getColorFromByte(arcBytes[18], 128);
		int cr	= getColorFromByte(arcBytes[19], 128); 
		exMap.put("vBG_COLOR",new MTParameter(new int[]{y,cb,cr},1,true,2));
		exMap.put("vBG_COLOR_Y",new MTParameter(new Integer(y),1,true,1));
		exMap.put("vBG_COLOR_Cb",new MTParameter(new Integer(cb),1,true,1));
		exMap.put("vBG_COLOR_Cr",new MTParameter(new Integer(cr),1,true,1));
	}
	
	private void processBGColor_SD(Map exMap){
		int y	= getColorFromByte(arcBytes_SD[17], 16);
		int cb	= getColorFromByte(arcBytes_SD[18], 128);
		int cr	= getColorFromByte(arcBytes_SD[19], 128); 
		exMap.put("vBG_COLOR_SD",new MTParameter(new int[]{y,cb,cr},1,true,2));
		exMap.put("vBG_COLOR_Y_SD",new MTParameter(new Integer(y),1,true,1));
		exMap.put("vBG_COLOR_Cb_SD",new MTParameter(new Integer(cb),1,true,1));
		exMap.put("vBG_COLOR_Cr_SD",new MTParameter(new Integer(cr),1,true,1));
	}
	
	

	
	/**
	 * Payloads shorter than 16 bytes are rejected because the decoders read up to
	 * metadataBytes[15]. The array reference itself is kept, so later refreshes triggered by a
	 * format change reread this same data.
	 */
	private boolean _104D(byte[] m, Map exMap){
		if (m.length<16) return false;
		metadataBytes=m;
		// SD is decoded before HD. The SD pass can also refresh the HD closed-caption info.
		processMetadataBytes_SD(exMap);
		processMetadataBytes_HD(exMap);
		return true;
	}

	/**
	 * Process metadta bytes SD
	 */
	private void processMetadataBytes_SD(Map exMap){
		int val=metadataBytes[3] & 1; //vbi insert
		if (vbiInsert_SD!=val){
			vbiInsert_SD=val;
			exMap.put("vVBIInsert_SD", ServiceConstants.IntegerParams[val]);
		}
		
		val=(metadataBytes[3] >>1) & 1; //cc insert
		val=val==0?0:1;
		if (ccInsert_SD!=val){
			ccInsert_SD=val;
			exMap.put("vCCInsert_SD", ServiceConstants.IntegerParams[val]);
		}
		
		processTC_Values_SD(exMap);
		
		
		val=(metadataBytes[3] >>3) & 1; //tc duplicate insert
		val=val==0?0:1;
		if (tcDupInsert!=val){
			tcDupInsert=val;
			exMap.put("dTCDuplicate", ServiceConstants.IntegerParams[val]);
		}
		
		val=(metadataBytes[2] >>4) & 1; //tc duplicate insert 2
		val=val==0?0:1;
		if (tcDupInsert2!=val){
			tcDupInsert2=val;
			exMap.put("dTCDuplicate2", ServiceConstants.IntegerParams[val]);
		}
		
		// Below phase 2 only the AFD insert is decoded. From phase 2 on, the combined AFD/VLI/WSS
		// path is used.
		if (phase<2) processAfdInsert_SD(exMap); else processAfdVliWssInsert_SD(exMap);
		
		// This two-bit field is limited to 0..2 by checkRange before it is used as an index into
		// IntegerParams.
		val=checkRange((metadataBytes[3] >>4) & 3,0,2); //audio insert
		if (audioInsert_SD!=val)
		{
			audioInsert_SD=val;
			exMap.put("vAUDInsert_SD", ServiceConstants.IntegerParams[val]);
		}
	
		// This single bit drives all four line 21/23 parameters. When it changes, the CC info for
		// both SD and HD is refreshed.
		val=(metadataBytes[3]>>6) & 1;  //line 21/23 insert
		val=val==0?0:1;
		if (sdLine_21_23_Insert!=val){
			sdLine_21_23_Insert=val;
			exMap.put("vLine21Blank", ServiceConstants.IntegerParams[val]);
			exMap.put("vLine21Blank2", ServiceConstants.IntegerParams[val]);
			exMap.put("vLine21RCP_SD", ServiceConstants.IntegerParams[val]);
			exMap.put("vLine23RCP_SD", ServiceConstants.IntegerParams[val]);
			processCC_SD_Info(exMap);
			processCC_HD_Info(exMap);
		}
		
		
		updateDolbyInsertLine_SD(exMap);
	
		val=checkRange(metadataBytes[12] ,0,2); 
		if (dolbyMode_SD!=val)
		{
			dolbyMode_SD=val;
			exMap.put("dMetaDataInsert_SD",ServiceConstants.IntegerParams[val]);
			// The dial-norm info is toggled with a flag that is true only when the mode is 2.
			changeParameterInfo(exMap, "dDolbyDialNorm_SD_INFO", dolbyMode_SD==2, null);
		}

		val=checkRange(metadataBytes[13] ,0,7); 
		if (dolbyDialnorm_SD!=val)
		{
			dolbyDialnorm_SD=val;
			exMap.put("dDolbyDialNorm_SD", ServiceConstants.IntegerParams[val]);
		}

		checkLineWarning_SD(exMap);
		
	}
	



	private void updateDolbyInsertLine_SD_INFO (Map exMap){
		
		// One MTParameter instance is published under both the SD and the SD2 info keys, so
		// replacing its choices changes both lists at once.
		MTParameter p=(MTParameter)parameters.get("aDolbyLineInsert_SD_INFO"); // shared with the SD2 info
		MTChoiceInfo info=(MTChoiceInfo)p.getValue();
		
		
		// The parity of in1Format selects the SD line layout. Even formats get 8 choices for lines
		// 12 to 19, and odd formats get 15 choices for lines 8 to 22. While in1Format is -1, -1 %
		// 2 is -1 in Java, so neither branch runs and the choices stay as they are.
		if (in1Format%2==0&&info.choices.length!=8)
		{
			MTChoice[] choicesLinesSDDetect=new MTChoice[8];
			for (int i=0;i<choicesLinesSDDetect.length;i++)
				choicesLinesSDDetect[i]=new MTChoice(String.valueOf(12+i),null,true);
			info.choices=choicesLinesSDDetect;
		}else if (in1Format%2==1&&info.choices.length!=15)
		{
			MTChoice[] choicesLinesSDDetect=new MTChoice[15];
			for (int i=0;i<choicesLinesSDDetect.length;i++)
				choicesLinesSDDetect[i]=new MTChoice(String.valueOf(8+i),null,true);
			info.choices=choicesLinesSDDetect;
		}
			
		exMap.put("aDolbyLineInsert_SD_INFO",p);
		exMap.put("aDolbyLineInsert_SD2_INFO",p);
	}
	
	private void updateDolbyInsertLine_SD(Map exMap)
	{
        // Both metadata and a known input format are needed, because the line offset depends on
        // the format parity.
        if (metadataBytes == null || in1Format == -1) return;
        // for dolby line insertion
        int val;
        if (in1Format % 2 == 0) {
            // Byte 11 holds an absolute line number that is turned into a choice index matching
            // the lists above. On even formats line 12 gives 0 and line 19 gives 7. On odd formats
            // line 8 gives 0 and line 22 gives 14.
            val = (metadataBytes[11]) - 12;
            val = checkRange(val, 0, 7);
        } else {
            val = (metadataBytes[11]) - 8;
            val = checkRange(val, 0, 14);
        }
        if (dolbyInsertLine_SD != val) {
            dolbyInsertLine_SD = val;
            exMap.put("aDolbyLineInsert_SD", ServiceConstants.IntegerParams[val]);
        }
        // The second SD insert line is decoded only from phase 1 upward.
        if (phase < 1) return;
        if (in1Format % 2 == 0) {
            val = (metadataBytes[12]) - 12;
            val = checkRange(val, 0, 7);
        } else {
            val = (metadataBytes[12]) - 8;
            val = checkRange(val, 0, 14);
        }
        if (dolbyInsertLine_SD2 != val) {
            dolbyInsertLine_SD2 = val;
            exMap.put("aDolbyLineInsert_SD2", ServiceConstants.IntegerParams[val]);
        }

    }

	/**
	 * Process metadata bytes HD
	 */
	private void processMetadataBytes_HD(Map exMap){

		int val=metadataBytes[1] & 1; //vbi insert
		if (vbiInsert_HD!=val){
			vbiInsert_HD=val;
			exMap.put("vVBIInsert_HD", ServiceConstants.IntegerParams[val]);
		}
		
		val=(metadataBytes[1] >>1) & 1;
		val=val==0?0:1;
		if (ccInsert_HD!=val){
			ccInsert_HD=val;
			exMap.put("vCCInsert_HD", ServiceConstants.IntegerParams[val]);
		}
		
		processTC_Values_HD(exMap);
		
		
		processAfdInsert_HD(exMap);
		
		
		
		val=(metadataBytes[1]>> 3) & 1;
		if (audioInsert_HD!=val)
		{
			audioInsert_HD=val;
			exMap.put("vAUDInsert_HD", ServiceConstants.IntegerParams[val]);
		}
		
		// The low and high nibbles of byte 6 hold two 1-based SDID selections. A nibble of 1
		// becomes index 0, and the result is limited to 0..9.
		val=checkRange((metadataBytes[6] & 0xF)-1,0,9);
		if (dolbyDetect_HD_1!=val)
		{
			dolbyDetect_HD_1=val;
			exMap.put("aDolbyDetect_SDID1_HD", ServiceConstants.IntegerParams[val]);
		}
		
		val=checkRange( ((metadataBytes[6] >>4) & 0xF)-1 ,0,9);
		if (dolbyDetect_HD_2!=val)
		{
			dolbyDetect_HD_2=val;
			exMap.put("aDolbyDetect_SDID2_HD", ServiceConstants.IntegerParams[val]);
		}
		
		// Byte 7 is an absolute line, with index = line - 9, so line 9 gives 0 and line 20 gives
		// 11.
		val=checkRange((metadataBytes[7] ) -9 ,0,11); //for dolby line insertion
		if (dolbyInsert_HD!=val)
		{
			dolbyInsert_HD=val;
			exMap.put("aDolbyLineInsert_HD", ServiceConstants.IntegerParams[val]);
		}

		// In phase 0, byte 8 carries the HD metadata mode. In later phases the same byte is read
		// as the second HD insert line, using the same -9 offset as byte 7.
		if (phase==0)
		{
			val=checkRange(metadataBytes[8] ,0,2); // for dolby mode
			if (dolbyMode_HD!=val)
			{
				dolbyMode_HD=val;
				exMap.put("dMetaDataInsert_HD",ServiceConstants.IntegerParams[val]);
				changeParameterInfo(exMap, "dDolbyDialNorm_HD_INFO", dolbyMode_HD==2, null);
			}
		}
		else
		{
			val=checkRange((metadataBytes[8] ) -9 ,0,11); //for dolby line insertion
			if (dolbyInsert_HD2!=val)
			{
				dolbyInsert_HD2=val;
				exMap.put("aDolbyLineInsert_HD2", ServiceConstants.IntegerParams[val]);
			}
		}	

		
		val=checkRange(metadataBytes[9] ,0,7); //for dolby dialLevel
		if (dolbyDialnorm_HD!=val)
		{
			dolbyDialnorm_HD=val;
			exMap.put("dDolbyDialNorm_HD", ServiceConstants.IntegerParams[val]);
		}
		
		
	}


	private void processAfdInsert_I(Map exMap){
		// This runs only below phase 2 and only once both the input and output formats are known.
		if (phase<2)
			if (in1Format!=-1&&outFormat!=-1){
				MTParameter p=(MTParameter)parameters.get("dAFDInsertion_SD_INFO");
				
				MTChoiceInfo chInfo=(MTChoiceInfo) p.getValue();
				// Even formats offer OFF/AFD/VLI, and odd formats add WSS. The info is replaced
				// and published only when the choice count must change. The AFD value is decoded
				// afterwards in either case.
				if (in1Format%2==0&&chInfo.choices.length!=3){
					chInfo.choices=new MTChoice[3];
					chInfo.choices[0]=new MTChoice("OFF",null,true);
					chInfo.choices[1]=new MTChoice("AFD",null,true);
					chInfo.choices[2]=new MTChoice("VLI",null,true);	
					p.setValue(chInfo);
					exMap.put("dAFDInsertion_SD_INFO", p);
				}
				else if (in1Format%2==1&&chInfo.choices.length!=4){
					chInfo.choices=new MTChoice[4];
					chInfo.choices[0]=new MTChoice("OFF",null,true);
					chInfo.choices[1]=new MTChoice("AFD",null,true);
					chInfo.choices[2]=new MTChoice("VLI",null,true);	
					chInfo.choices[3]=new MTChoice("WSS",null,true);	
					p.setValue(chInfo);
					exMap.put("dAFDInsertion_SD_INFO", p);
				}
				
				processAfdInsert_SD(exMap);
			}		
	}
	
	private void processAfdInsert_SD(Map exMap){
		if (in1Format==-1||metadataBytes==null)return;
		int val=-1;
		
		// The upper limit for the low three bits of byte 2 follows the choice count: 2 on even
		// formats, 3 on odd.
		if (in1Format%2==0)
			val=checkRange((metadataBytes[2] &7),0,2);
		else
			val=checkRange((metadataBytes[2] &7),0,3);
		
		if (afdInsert_SD!=val){
			afdInsert_SD=val;
			exMap.put("dAFDInsertion_SD", ServiceConstants.IntegerParams[val]);
			// The insertion line info is enabled only when mode 1 (AFD) is selected.
			changeParameterInfo(exMap, "dAFDInsertionLine_SD_INFO", val==1, null);
			processAfdOut_SD(exMap);
		}
	
		// Byte 15 is an absolute line. Even formats subtract 12 and allow 0..7. Odd formats
		// subtract 8 and allow 0..11, so for example line 10 gives 2.
		val=metadataBytes[15];
		
		if (in1Format%2==0)
			val=val-12;
		else
			val=val-8;
	
		val=checkRange(val,0,in1Format%2==0?7:11);
		if (afdInsertLine_SD!=val){
			afdInsertLine_SD=val;
			exMap.put("dAFDInsertionLine_SD", ServiceConstants.IntegerParams[val]);
		}
	}
	
	private void processAfdInsert_HD(Map exMap){
		if (in1Format==-1||metadataBytes==null)return;
		int val=-1;
		

		val=(metadataBytes[1] >>4) & 1;
		
		if (afdInsert_HD !=val){
			afdInsert_HD =val;
			exMap.put("dAFDInsertion_HD", ServiceConstants.IntegerParams[val]);
			processAFDInsertionLineHD_Info(exMap);
			processAfdOut_HD(exMap);
		}
	
		// The HD AFD line uses line - 9 with a range of 0..10, so line 9 gives 0 and line 19 gives
		// 10.
		val=metadataBytes[14];

		val=val-9;
		
		val=checkRange(val,0,10);
		if (afdInsertLine_HD!=val){
			afdInsertLine_HD=val;
			exMap.put("dAFDInsertionLine_HD", ServiceConstants.IntegerParams[val]);
		}
	}

    private void processAFDInsertionLineHD_Info(Map exMap) {
        // Nothing is sent until the HD insertion setting is known.
        if (afdInsert_HD == -1) {
            return;
        }
        boolean enabled = afdInsert_HD == 1;

        // For service version 957 with a known dual-stream status, the info is enabled only while
        // that status is 0.
        if (serviceVersion == 957 && dualStreamStatus != -1) {
            enabled &= dualStreamStatus == 0;
        }

        changeParameterInfo(exMap, "dAFDInsertionLine_HD_INFO", enabled, null);
    }

    /**
     * Computes a warning code from 0 to 8 for clashing SD insertion lines, where 0 means no clash.
     * It runs only once allDataReady is set.
     */
    private void checkLineWarning_SD_Phase2(Map exMap) {
        if (allDataReady) {
            int tmp = 0;
            boolean conDolbyVli = false;
            // Code 8 needs phase 1 or above, a 60 Hz input, AFD mode 2 and a Dolby line index of 2
            // on either Dolby line.
            if (phase >= 1 && is60HzIn()) {
                conDolbyVli = (afdInsert_SD == 2
                        && ((dolbyMode_SD >= 1 && dolbyInsertLine_SD == 2)
                        || (mdGenerator.md_embed[3] >= 1 && dolbyInsertLine_SD2 == 2)));
            }
            if (in1Format <= 1) {
                if (phase == 0 && dolbyMode_SD >= 1 && afdInsert_SD == 1 && vbiInsert_SD == 1) {
                    tmp = 1;
                } else if (phase == 0 && dolbyMode_SD >= 1 && vbiInsert_SD == 1) {
                    tmp = 2;
                } else if (phase == 0 && afdInsert_SD == 1 && vbiInsert_SD == 1) {
                    tmp = 3;
                } else if (conDolbyVli) {
                    tmp = 8;
                } else if (phase >= 1) {
                    // From phase 1 on, Dolby insertion is read from md_embed[2] and md_embed[3] in
                    // place of dolbyMode_SD.
                    if ((mdGenerator.md_embed[2] >= 1 || mdGenerator.md_embed[3] >= 1) && afdInsert_SD == 1 && vbiInsert_SD == 1) {
                        tmp = 1;
                    } else if ((mdGenerator.md_embed[2] >= 1 || mdGenerator.md_embed[3] >= 1) && vbiInsert_SD == 1) {
                        tmp = 2;
                    } else if (afdInsert_SD == 1 && vbiInsert_SD == 1) {
                        tmp = 3;
                    }
                }


            } else if (in1Format % 2 == 0) {
                boolean condDolby = false;

                if (phase == 0) {
                    // Indices are compared, and the setter offsets make TC index d+2 land on the
                    // Dolby byte. TC index d+2 is written as d+12, which is also the value written
                    // for Dolby index d. Example: Dolby index 3 and TC index 5 both write 15.
                    condDolby = (dolbyMode_SD >= 1 && tcInsert_SD == 1 && tcInsertLine_SD == (dolbyInsertLine_SD + 2));
                    // With duplicate on, equal indices clash because TC index d writes d+10, two
                    // below the Dolby value d+12.
                    condDolby = condDolby || (dolbyMode_SD >= 1 && tcInsert_SD == 1 && tcDupInsert == 1 && tcInsertLine_SD == dolbyInsertLine_SD);
                }

                // AFD uses the same offset of 12 as Dolby, so the same rules apply.
                boolean condAFD = (afdInsert_SD == 1 && tcInsert_SD == 1 && tcInsertLine_SD == (afdInsertLine_SD + 2));
                condAFD = condAFD || (afdInsert_SD == 1 && tcInsert_SD == 1 && tcDupInsert == 1 && tcInsertLine_SD == afdInsertLine_SD);

                boolean conTCTC = false;
                if (phase >= 1) {
                    // This replaces the phase 0 result. md_embed[2] is matched against the first
                    // Dolby line and md_embed[3] against the second, each against both TC
                    // inserters.
                    condDolby = (mdGenerator.md_embed[2] >= 1 && tcInsert_SD == 1 && tcInsertLine_SD == (dolbyInsertLine_SD + 2));
                    condDolby = condDolby || (mdGenerator.md_embed[2] >= 1 && tcInsert_SD == 1 && tcDupInsert == 1 && tcInsertLine_SD == dolbyInsertLine_SD);
                    condDolby = condDolby || (mdGenerator.md_embed[2] >= 1 && tcInsert2_SD == 1 && tcInsertLine2_SD == (dolbyInsertLine_SD + 2));
                    condDolby = condDolby || (mdGenerator.md_embed[2] >= 1 && tcInsert2_SD == 1 && tcDupInsert2 == 1 && tcInsertLine2_SD == dolbyInsertLine_SD);

                    condAFD = condAFD || (afdInsert_SD == 1 && tcInsert2_SD == 1 && tcInsertLine2_SD == (afdInsertLine_SD + 2));
                    condAFD = condAFD || (afdInsert_SD == 1 && tcInsert2_SD == 1 && tcDupInsert2 == 1 && tcInsertLine2_SD == afdInsertLine_SD);

                    condDolby = condDolby || (mdGenerator.md_embed[3] >= 1 && tcInsert_SD == 1 && tcInsertLine_SD == (dolbyInsertLine_SD2 + 2));
                    condDolby = condDolby || (mdGenerator.md_embed[3] >= 1 && tcInsert_SD == 1 && tcDupInsert == 1 && tcInsertLine_SD == dolbyInsertLine_SD2);
                    condDolby = condDolby || (mdGenerator.md_embed[3] >= 1 && tcInsert2_SD == 1 && tcInsertLine2_SD == (dolbyInsertLine_SD2 + 2));
                    condDolby = condDolby || (mdGenerator.md_embed[3] >= 1 && tcInsert2_SD == 1 && tcDupInsert2 == 1 && tcInsertLine2_SD == dolbyInsertLine_SD2);

                    // Two TC inserters clash on the same index. They also clash when one has
                    // duplicate on and the other sits two indices above it.
                    if (tcInsert_SD == 1 && tcInsert2_SD == 1) {
                        if (tcInsertLine_SD == tcInsertLine2_SD) {
                            conTCTC = true;
                        } else if (tcDupInsert == 1 && (tcInsertLine_SD + 2) == tcInsertLine2_SD) {
                            conTCTC = true;
                        }
                        if (tcDupInsert2 == 1 && tcInsertLine_SD == (tcInsertLine2_SD + 2)) {
                            conTCTC = true;
                        }
                    }
                }

                // Order of precedence: Dolby with AFD 4, Dolby 5, AFD 6, TC with TC 7, then 8.
                if (condDolby && condAFD) {
                    tmp = 4;
                } else if (condDolby) {
                    tmp = 5;
                } else if (condAFD) {
                    tmp = 6;
                } else if (conTCTC) {
                    tmp = 7;
                } else if (conDolbyVli) {
                    tmp = 8;
                }
            } else {
                boolean condDolby = false;

                if (phase == 0) {
                    // Odd formats use offset 7 for TC and 8 for Dolby and AFD. A clash is
                    // therefore TC index d+1, which writes d+8. With duplicate on it is TC index
                    // d-1, which writes d+6, two below d+8.
                    condDolby = (dolbyMode_SD >= 1 && tcInsert_SD == 1 && tcInsertLine_SD == (dolbyInsertLine_SD + 1));
                    condDolby = condDolby || (dolbyMode_SD >= 1 && tcInsert_SD == 1 && tcDupInsert == 1 && tcInsertLine_SD == (dolbyInsertLine_SD - 1));
                }

                boolean condAFD = (afdInsert_SD == 1 && tcInsert_SD == 1 && tcInsertLine_SD == (afdInsertLine_SD + 1));
                condAFD = condAFD || (afdInsert_SD == 1 && tcInsert_SD == 1 && tcDupInsert == 1 && tcInsertLine_SD == (afdInsertLine_SD - 1));

                boolean conTCTC = false;
                if (phase >= 1) {
                    condDolby = (mdGenerator.md_embed[2] >= 1 && tcInsert_SD == 1 && tcInsertLine_SD == (dolbyInsertLine_SD + 1));
                    condDolby = condDolby || (mdGenerator.md_embed[2] >= 1 && tcInsert_SD == 1 && tcDupInsert == 1 && tcInsertLine_SD == (dolbyInsertLine_SD - 1));
                    condDolby = condDolby || (mdGenerator.md_embed[2] >= 1 && tcInsert2_SD == 1 && tcInsertLine2_SD == (dolbyInsertLine_SD + 1));
                    condDolby = condDolby || (mdGenerator.md_embed[2] >= 1 && tcInsert2_SD == 1 && tcDupInsert2 == 1 && tcInsertLine2_SD == (dolbyInsertLine_SD - 1));

                    condAFD = condAFD || (afdInsert_SD == 1 && tcInsert2_SD == 1 && tcInsertLine2_SD == (afdInsertLine_SD + 1));
                    condAFD = condAFD || (afdInsert_SD == 1 && tcInsert2_SD == 1 && tcDupInsert2 == 1 && tcInsertLine2_SD == (afdInsertLine_SD - 1));

                    condDolby = condDolby || (mdGenerator.md_embed[3] >= 1 && tcInsert_SD == 1 && tcInsertLine_SD == (dolbyInsertLine_SD2 + 1));
                    condDolby = condDolby || (mdGenerator.md_embed[3] >= 1 && tcInsert_SD == 1 && tcDupInsert == 1 && tcInsertLine_SD == (dolbyInsertLine_SD2 - 1));
                    condDolby = condDolby || (mdGenerator.md_embed[3] >= 1 && tcInsert2_SD == 1 && tcInsertLine2_SD == (dolbyInsertLine_SD2 + 1));
                    condDolby = condDolby || (mdGenerator.md_embed[3] >= 1 && tcInsert2_SD == 1 && tcDupInsert2 == 1 && tcInsertLine2_SD == (dolbyInsertLine_SD2 - 1));

                    if (tcInsert_SD == 1 && tcInsert2_SD == 1) {
                        if (tcInsertLine_SD == tcInsertLine2_SD) {
                            conTCTC = true;
                        } else if (tcDupInsert == 1 && (tcInsertLine_SD + 2) == tcInsertLine2_SD) {
                            conTCTC = true;
                        }
                        if (tcDupInsert2 == 1 && tcInsertLine_SD == (tcInsertLine2_SD + 2)) {
                            conTCTC = true;
                        }
                    }
                }

                // Odd formats above 1 never produce code 8.
                if (condDolby && condAFD) {
                    tmp = 4;
                } else if (condDolby) {
                    tmp = 5;
                } else if (condAFD) {
                    tmp = 6;
                } else if (conTCTC) {
                    tmp = 7;
                }
            }

            // lineWarning starts at -1, so the first run always publishes, even code 0. After that
            // a code is sent only when it changes.
            if (lineWarning != tmp) {
                lineWarning = tmp;
                exMap.put("dWarningLineInsert", ServiceConstants.IntegerParams[tmp]);
            }
        }
    }

    private void checkLineWarning_SD(Map exMap) {
        if (phase < 2) {
            checkLineWarning_SD_Phase2(exMap);
        } else {
            checkLineWarning_SD_Phase3(exMap);
        }
    }

    public void setVbiInsert_SD(String type, Object val) {
        // A non-Integer val throws ClassCastException and a null val throws NullPointerException.
        // When getNewIntVal returns Integer.MAX_VALUE, nothing is written or sent. The cached
        // field is only read here.
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), vbiInsert_SD, 0, 1);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        // Only bit 0 changes; the other flags in byte 3 are kept.
        metadataBytes[3] = DensiteByteParser.insertBitInByte(metadataBytes[3], v, 0);
        setMetadataMsg_SD("vVBIInsert_SD");
    }

    public void setCCInsert_SD(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), ccInsert_SD, 0, 1);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        metadataBytes[3] = DensiteByteParser.insertBitInByte(metadataBytes[3], v, 1);
        setMetadataMsg_SD("vCCInsert_SD");
    }

    public void setTCInsertLine(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), tcInsertLine_SD, 0, in1Format % 2 == 0 ? 11 : 16);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        // The stored value is index plus offset. Even indices 0..11 give 10..21 and odd indices
        // 0..16 give 7..23, all within a signed byte.
        v += in1Format % 2 == 0 ? 10 : 7;
        metadataBytes[5] = (byte) v;
        setMetadataMsg_SD("vTCInsertLine");
    }

    public void setTCInsertLine2(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), tcInsertLine2_SD, 0, in1Format % 2 == 0 ? 11 : 16);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        v += in1Format % 2 == 0 ? 10 : 7;
        metadataBytes[17] = (byte) v;
        setMetadataMsg_SD("vTCInsertLine2");
    }

    public void setTCInsert_SD(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), tcInsert_SD, 0, 1);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        metadataBytes[3] = DensiteByteParser.insertBitInByte(metadataBytes[3], v, 2);
        setMetadataMsg_SD("vTCInsert_SD");
    }

    public void setTCInsert2_SD(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), tcInsert2_SD, 0, 1);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        // The second inserter's flag sits in byte 2, beside its duplicate flag in bit 4.
        metadataBytes[2] = DensiteByteParser.insertBitInByte(metadataBytes[2], v, 3);
        setMetadataMsg_SD("vTCInsert2_SD");
    }

    public void setTCDetect_SD(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), tcDetectLine_SD, 0, in1Format % 2 == 0 ? 11 : 18);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        // Even indices 0..11 give 9..20 and odd indices 0..18 give 6..24.
        metadataBytes[4] = (byte) (v + (in1Format % 2 == 0 ? 9 : 6));
        setMetadataMsg_SD("vTcDetectLine_SD");
    }

    public void setTCDetect2_SD(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), tcDetectLine2_SD, 0, in1Format % 2 == 0 ? 11 : 18);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        metadataBytes[16] = (byte) (v + (in1Format % 2 == 0 ? 9 : 6));
        setMetadataMsg_SD("vTcDetectLine2_SD");
    }

    public void setTCDuplicate(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), tcDupInsert, 0, 1);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        metadataBytes[3] = DensiteByteParser.insertBitInByte(metadataBytes[3], v, 3);
        setMetadataMsg_SD("dTCDuplicate");
    }

    public void setTCDuplicate2(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), tcDupInsert2, 0, 1);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        metadataBytes[2] = DensiteByteParser.insertBitInByte(metadataBytes[2], v, 4);
        setMetadataMsg_SD("dTCDuplicate2");
    }

    public void setAFDInsert_SD(String type, Object val) {
        // Before phase 2 the AFD mode is 0..3 in bits 0-1. From phase 2 on it is 0..1 in bit 0.
        int max = phase < 2 ? 3 : 1;
        int mask = phase < 2 ? 24 : 30;
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), afdInsert_SD, 0, max);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        // The mask 24 keeps bits 3-4 and the mask 30 keeps bits 1-4. Either way the TC insert 2
        // and duplicate 2 flags survive, while the old AFD value and bits 5-7 are cleared before v
        // is ORed in.
        metadataBytes[2] = (byte) (metadataBytes[2] & mask);
        metadataBytes[2] = (byte) (metadataBytes[2] | v);
        setMetadataMsg_SD("dAFDInsertion_SD");
    }

    public void setAFDInsertLine_SD(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), afdInsertLine_SD, 0, in1Format % 2 == 0 ? 8 : 12);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        // These offsets match the Dolby line setters, which lets the warning check compare indices
        // directly. Even indices 0..8 give 12..20 and odd indices 0..12 give 8..20.
        int add = 0;
        if (in1Format % 2 == 0) {
            add = 12;
        } else {
            add = 8;
        }
        metadataBytes[15] = (byte) (v + add);
        setMetadataMsg_SD("dAFDInsertionLine_SD");
    }

    public void setLine21Blanking_SD(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), sdLine_21_23_Insert, 0, 1);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        metadataBytes[3] = DensiteByteParser.insertBitInByte(metadataBytes[3], v, 6);
        setMetadataMsg_SD("vLine21Blank");
    }

    public void setAudioInsert_SD(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), audioInsert_SD, 0, 2);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        // 0 clears both bits, 1 sets bit 4 and 2 sets bit 5, so both bits are never set together.
        int bitMSB = v == 2 ? 1 : 0;
        int bitLSB = v == 1 ? 1 : 0;
        metadataBytes[3] = DensiteByteParser.insertBitInByte(metadataBytes[3], bitMSB, 5);
        metadataBytes[3] = DensiteByteParser.insertBitInByte(metadataBytes[3], bitLSB, 4);
        setMetadataMsg_SD("vAUDInsert_SD");
    }

    public void setDolbyLineInsert_SD(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), dolbyInsertLine_SD, 0, in1Format % 2 == 0 ? 8 : 14);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        // Even indices 0..8 give 12..20 and odd indices 0..14 give 8..22.
        metadataBytes[11] = (byte) (v + (in1Format % 2 == 0 ? 12 : 8));
        setMetadataMsg_SD("aDolbyLineInsert_SD");
    }

    public void setDolbyLineInsert_SD2(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), dolbyInsertLine_SD2, 0, in1Format % 2 == 0 ? 8 : 14);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        metadataBytes[12] = (byte) (v + (in1Format % 2 == 0 ? 12 : 8));
        setMetadataMsg_SD("aDolbyLineInsert_SD2");
    }

    public void setMetadataInsert_SD(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), dolbyMode_SD, 0, 2);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        // The value 0..2 is written as the whole byte.
        metadataBytes[12] = (byte) v;
        setMetadataMsg_SD("dMetaDataInsert_SD");
    }

    public void setDialnorm_SD(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), dolbyDialnorm_SD, 0, 7);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        // The value 0..7 is written as the whole byte.
        metadataBytes[13] = (byte) v;
        setMetadataMsg_SD("dDolbyDialNorm");
    }
    
    
    
    
    private void setMetadataMsg_SD(String exMsg){
        // The whole cached block is resent for any single field change, prefixed by the two
        // command bytes 0x10 and 0x4e that match the command id. metadataBytes must be non-null
        // here.
        byte []tempBytes = new byte[metadataBytes.length + 2];
        tempBytes[0] = 0x10;
        tempBytes[1] = 0x4e;
        System.arraycopy(metadataBytes, 0, tempBytes, 2, metadataBytes.length);
        setCommand(0x104E, tempBytes, exMsg, false);
    }
    
    public void setSCTE104InsertionSd(String exMsg, Object exVal){
        int value = DensiteByteParser.getNewIntVal(exMsg, (Integer)exVal, scte104InsertSd, 0, 1);
        // Integer.MAX_VALUE from getNewIntVal ends the call without sending anything.
        if(value == Integer.MAX_VALUE) return;
        // The cached line is resent with the new flag because both share one command byte.
        sendSCTE104Sd("vSCTE104InsertionSd", value, scte104InsertLineSd);
    }
    public void setSCTE104InsertionLineSd(String exMsg, Object exVal){
        // The incoming value is an offset from the lowest allowed line, so the minimum is added
        // before the range check and the line sent is absolute. At 60 Hz, offset 0 is line 0x0c
        // and the top is 0x13; otherwise the range is 0x08 to 0x16.
        int value = DensiteByteParser.getNewIntVal(exMsg, ((Integer)exVal) + getSCTE104MinInsertionLineSd(), scte104InsertLineSd, getSCTE104MinInsertionLineSd(), getSCTE104MaxInsertionLineSd());
        if(value == Integer.MAX_VALUE) return;
        sendSCTE104Sd("vSCTE104InsertionLineSd", scte104InsertSd, value);
    }
    private int getSCTE104MinInsertionLineSd(){
        // 60 Hz inputs allow a different SD insertion line range from other rates.
        return is60HzIn() ?
                0x0c :
                    0x08;
    }
    private int getSCTE104MaxInsertionLineSd(){
        return is60HzIn() ?
                0x13 :
                    0x16;
    }
    private void sendSCTE104Sd(String exMsg, int insertion, int line){
        byte []command = new byte[3];
        command[0] = 0x1c;
        command[1] = 0x05;
        // The third byte packs the enable flag into bit 7 and the line into bits 0 to 4. For
        // example, insertion 1 on line 0x0c gives 0x80 | 0x0c = 0x8C. Every allowed line (at most
        // 0x16) fits in the five low bits.
        command[2] = (byte)(((insertion & 0x01) << 7) | (line & 0x1F));
        setCommand(0x1C05, command, exMsg, false);
    }
    public void setVbiInsert_HD(String exMsg, Object exVal){
        int value = DensiteByteParser.getNewIntVal(exMsg, (Integer)exVal, vbiInsert_HD, 0, 1);
        if(value == Integer.MAX_VALUE) return;
        metadataBytes[1] = DensiteByteParser.insertBitInByte(metadataBytes[1], value, 0);
        setMetadataMsg_HD("vVBIInsert_HD");
    }
    public void setCCInsert_HD(String exMsg, Object exVal){
        int value = DensiteByteParser.getNewIntVal(exMsg, (Integer)exVal, ccInsert_HD, 0, 1);
        if(value == Integer.MAX_VALUE) return;
        metadataBytes[1] = DensiteByteParser.insertBitInByte(metadataBytes[1], value, 1);
        setMetadataMsg_HD("vCCInsert_HD");
    }
    public void setTCDetect_HD(String exMsg, Object exVal){
        // An even in1Format takes the 625-line range (offset 0 to 11 stored as line + 9); an odd
        // one takes the 525-line range (0 to 18 stored as line + 6). For example, NTSC offset 3 is
        // written as line 9. processTC_Values_HD subtracts the same bases when reading back.
        int value = DensiteByteParser.getNewIntVal(exMsg, (Integer)exVal, tcDetectLine_HD, 0, in1Format % 2 == 0 ?11/*11 lines in PAL format*/ : 18/*18 lines in NTSC format*/);
        if(value == Integer.MAX_VALUE) return;
        metadataBytes[4] = (byte)(value + (in1Format % 2 == 0 ?9/*9 lines in PAL format*/ : 6/*6 lines in NTSC format*/));
        setMetadataMsg_HD("vTcDetectLine_HD");
    }
    public void setTCDetect2_HD(String exMsg, Object exVal){
        int value = DensiteByteParser.getNewIntVal(exMsg, (Integer)exVal, tcDetectLine2_HD, 0, in1Format % 2 == 0 ?11/*11 lines in PAL format*/ : 18/*18 lines in NTSC format*/);
        if(value == Integer.MAX_VALUE) return;
        metadataBytes[16] = (byte)(value + (in1Format % 2 == 0 ?9/*9 lines in PAL format*/ : 6/*6 lines in NTSC format*/));
        setMetadataMsg_HD("vTcDetectLine2_HD");
    }
    public void setTCInsert_HD(String exMsg, Object exVal){
        int value = DensiteByteParser.getNewIntVal(exMsg, (Integer)exVal, tcInsert_HD, 0, 1);
        if(value == Integer.MAX_VALUE) return;
        metadataBytes[1] = DensiteByteParser.insertBitInByte(metadataBytes[1], value, 2);
        setMetadataMsg_HD("vTCInsert_HD");
    }
    
    public void setTCInsert2_HD(String exMsg, Object exVal){
        int value = DensiteByteParser.getNewIntVal(exMsg, (Integer)exVal, tcInsert2_HD, 0, 1);
        if(value == Integer.MAX_VALUE) return;
        metadataBytes[0] = (byte)value;
        setMetadataMsg_HD("vTCInsert2_HD");
    } 
    public void setAFDInsert_HD(String exMsg, Object exVal){
        int value = DensiteByteParser.getNewIntVal(exMsg, (Integer)exVal, afdInsert_HD, 0, 1);
        if(value == Integer.MAX_VALUE) return;
        metadataBytes[1] = DensiteByteParser.insertBitInByte(metadataBytes[1], value, 4);
        setMetadataMsg_HD("dAFDInsertion_HD");
    }
    public void setAFDInsertLine_HD(String exMsg, Object exVal){
        int value = DensiteByteParser.getNewIntVal(exMsg, (Integer)exVal, afdInsertLine_HD, 0, 11);
        if(value == Integer.MAX_VALUE) return;
        metadataBytes[14] = (byte)(value + 9 /*9 lines in PAL format*/);
        setMetadataMsg_HD("dAFDInsertionLine_HD");
    }
    public void setAudioInsert_HD(String exMsg, Object exVal){
        int value = DensiteByteParser.getNewIntVal(exMsg, (Integer)exVal, audioInsert_HD, 0, 1);
        if(value == Integer.MAX_VALUE) return;
        metadataBytes[1] = DensiteByteParser.insertBitInByte(metadataBytes[1], value, 3);
        setMetadataMsg_HD("vAUDInsert_HD");
    }
    public void setDolbyLineDetect_HD1(String exMsg, Object exVal){
        int value = DensiteByteParser.getNewIntVal(exMsg, (Integer)exVal, dolbyDetect_HD_1, 0, 8);
        if(value == Integer.MAX_VALUE) return;
        // Byte 6 holds both detect settings: SDID 1 plus one in the low nibble and SDID 2 plus one
        // in the high nibble. For example, 2 and 4 give 0x03 | 0x50 = 0x53. The other half is
        // rebuilt from its cached field, so that field must already hold the card's value.
        metadataBytes[6] = (byte)((value+1) | ((dolbyDetect_HD_2 + 1) << 4));
        setMetadataMsg_HD("aDolbyDetect_SDID1_HD");
    }
    
    public void setDolbyLineDetect_HD2(String exMsg, Object exVal){
        int value = DensiteByteParser.getNewIntVal(exMsg, (Integer)exVal, dolbyDetect_HD_2, 0, 8);
        if(value == Integer.MAX_VALUE) return;
        metadataBytes[6] = (byte)(dolbyDetect_HD_1 + 1 | ((value + 1) << 4));
        setMetadataMsg_HD("aDolbyDetect_SDID2_HD");
    }
    
    public void setDolbyLineInsert_HD(String exMsg, Object exVal){
        int value = DensiteByteParser.getNewIntVal(exMsg, (Integer)exVal, dolbyInsert_HD, 0, 11);
        if(value == Integer.MAX_VALUE) return;
        metadataBytes[7] = (byte)(value + 9 /*9 lines in PAL format*/);
        setMetadataMsg_HD("aDolbyLineInsert_HD");
    }
    public void setDolbyLineInsert_HD2(String exMsg, Object exVal){
        int value = DensiteByteParser.getNewIntVal(exMsg, (Integer)exVal, dolbyInsert_HD2, 0, 11);
        if(value == Integer.MAX_VALUE) return;
        metadataBytes[8] = (byte)(value + 9 /*9 lines in PAL format*/);
        setMetadataMsg_HD("aDolbyLineInsert_HD2");
    }
    public void setMetadataInsert_HD(String exMsg, Object exVal){
        int value = DensiteByteParser.getNewIntVal(exMsg, (Integer)exVal, dolbyMode_HD, 0, 2);
        if(value == Integer.MAX_VALUE) return;
        metadataBytes[8] = (byte)value;
        setMetadataMsg_HD("dMetaDataInsert_HD");
    }
    public void setDialnorm_HD(String exMsg, Object exVal){
        int value = DensiteByteParser.getNewIntVal(exMsg, (Integer)exVal, dolbyDialnorm_HD, 0, 7);
        if(value == Integer.MAX_VALUE) return;
        metadataBytes[9] = (byte)value;
        setMetadataMsg_HD("dDolbyDialNorm_HD");
    }
    
    private void setMetadataMsg_HD(String exMsg){
        // HD settings live in the same block as SD, so they go out through the same 0x104E
        // command.
        setMetadataMsg_SD(exMsg);
    }
    public void setSCTE104InsertionHd(String exMsg, Object exVal){
        int value = DensiteByteParser.getNewIntVal(exMsg, (Integer)exVal, scte104InsertHd, 0, 1);
        if(value == Integer.MAX_VALUE) return;
        sendSCTE104Hd("vSCTE104InsertionHd", value, scte104InsertLineHd);
    }
    public void setSCTE104InsertionLineHd(String exMsg, Object exVal){
        // As on SD, the value is an offset from line 0x09, so offsets 0 to 11 map to lines 0x09 to
        // 0x14.
        int value = DensiteByteParser.getNewIntVal(exMsg, ((Integer)exVal) + getSCTE104MinInsertionLineHd(), scte104InsertLineHd, getSCTE104MinInsertionLineHd(), getSCTE104MaxInsertionLineHd());
        if(value == Integer.MAX_VALUE) return;
        sendSCTE104Hd("vSCTE104InsertionLineHd", scte104InsertHd, value);
    }
    private int getSCTE104MinInsertionLineHd(){
        return 0x09;
    }
    private int getSCTE104MaxInsertionLineHd(){
        return 0x14;
    }
    private void sendSCTE104Hd(String exMsg, int insertion, int line){

        byte []command = new byte[3];
        command[0] = 0x1c;
        command[1] = 0x06;
        command[2] = (byte)(((insertion & 0x01) << 7) | (line & 0x1F));
        setCommand(0x1C06, command, exMsg, false);
    }
    
    private void processTC_Values_SD(Map exMap){
        // Both the block and the input format are needed, because line offsets depend on the
        // 625/525 choice.
        if(metadataBytes == null || in1Format == -1) return;
        // SD timecode insert is bit 2 of byte 3. HD uses bit 2 of byte 1, the bit setTCInsert_HD
        // writes.
        int tempVal = ((metadataBytes[3] >> 2) & 0x01) == 0 ? 0 : 1;
        if(tcInsert_SD != tempVal){
            tcInsert_SD = tempVal;            
            // Only changed values are put in the map, and the cache is updated first so the next
            // pass compares against it. The value indexes IntegerParams, so it must be
            // non-negative and within that array.
            exMap.put("vTCInsert_SD", ServiceConstants.IntegerParams[tcInsert_SD]);                        
        }
        tempVal = (metadataBytes[2] >> 3) & 0x01;        
        if(tcInsert2_SD != tempVal){
            tcInsert2_SD = tempVal;            
            exMap.put("vTCInsert2_SD", ServiceConstants.IntegerParams[tcInsert2_SD]);                        
        }        
        if(in1Format % 2 == 0){
            // checkRange's result minus the base line gives the offset shown to the user. For
            // example, on 625 lines a stored 0x0c reads as 2.
            tempVal = checkRange(metadataBytes[5], 0x0a/*10 line for 625*/, 0x14) - 0x0a;
        }else{
            tempVal = checkRange(metadataBytes[5], 0x07/*7 line for 525*/, 0x17) - 0x07;                    
        }  
        if(tcInsertLine_SD != tempVal){
            tcInsertLine_SD = tempVal;
            exMap.put("vTCInsertLine", ServiceConstants.IntegerParams[tcInsertLine_SD]);                        
        }
        // Bytes 16 and 17 carry the second timecode settings and exist only when the block is
        // longer than 16 bytes.
        if(metadataBytes.length > 16){
            if(in1Format % 2 == 0){
                tempVal = checkRange(metadataBytes[17], 0x0a/*10 line for 625*/, 0x14) - 0x0a;
            }else{
                tempVal = checkRange(metadataBytes[17], 0x07/*7 line for 525*/, 0x17) - 0x07;                    
            }  
            if(tcInsertLine2_SD != tempVal){
                tcInsertLine2_SD = tempVal;
                exMap.put("vTCInsertLine2", ServiceConstants.IntegerParams[tcInsertLine2_SD]);                        
            }
        }
        if(in1Format % 2 == 0){
            tempVal = checkRange(metadataBytes[4], 0x09/*9 line for 625*/, 0x14) - 0x09;
        }else{
            tempVal = checkRange(metadataBytes[4], 0x06/*6 line for 525*/, 0x17) - 0x06;                    
        }  
        if(tcDetectLine_SD != tempVal){
            tcDetectLine_SD = tempVal;
            exMap.put("vTcDetectLine_SD", ServiceConstants.IntegerParams[tcDetectLine_SD]);                        
        }
        if(metadataBytes.length > 16){
            if(in1Format % 2 == 0){
                tempVal = checkRange(metadataBytes[16], 0x09/*9 line for 625*/, 0x14) - 0x09;
            }else{
                tempVal = checkRange(metadataBytes[16], 0x06/*6 line for 525*/, 0x17) - 0x06;                    
            }  
            if(tcDetectLine2_SD != tempVal){
                tcDetectLine2_SD = tempVal;
                exMap.put("vTcDetectLine2_SD", ServiceConstants.IntegerParams[tcDetectLine2_SD]);                        
            } 
            // On SD this runs on every pass with a long block; on HD only when the first detect
            // line changes.
            processTimecode2Info(exMap);
        }
    }
    
    private void processTC_Values_HD(Map exMap){
        if(metadataBytes == null || in1Format == -1) return;
        int tempVal = ((metadataBytes[1] >> 2) & 0x01) == 0 ? 0 : 1;
        if(tcInsert_HD != tempVal){
            tcInsert_HD = tempVal;            
            exMap.put("vTCInsert_HD", ServiceConstants.IntegerParams[tcInsert_HD]);                        
        } 
        if(in1Format % 2 == 0){
            tempVal = checkRange(metadataBytes[4], 0x09/*9 line for 625*/, 0x14) - 0x09;
        }else{
            tempVal = checkRange(metadataBytes[4], 0x06/*6 line for 525*/, 0x17) - 0x06;                    
        } 
        if(tcDetectLine_HD != tempVal){
            tcDetectLine_HD = tempVal;                        
            exMap.put("vTcDetectLine_HD", ServiceConstants.IntegerParams[tcDetectLine_HD]);        
            processTimecode2Info(exMap);
        } 
        // Only bit 0 of byte 0 is read back, while setTCInsert2_HD writes the whole byte.
        tempVal = metadataBytes[0] & 0x01;
        if(tcInsert2_HD != tempVal){
            tcInsert2_HD = tempVal;            
            exMap.put("vTCInsert2_HD", ServiceConstants.IntegerParams[tcInsert2_HD]);                        
        }
        if(metadataBytes.length > 16){
            if(in1Format % 2 == 0){
                tempVal = checkRange(metadataBytes[16], 0x09/*9 line for 625*/, 0x14) - 0x09;
            }else{
                tempVal = checkRange(metadataBytes[16], 0x06/*6 line for 525*/, 0x17) - 0x06;                    
            } 
            if(tcDetectLine2_HD != tempVal){
                tcDetectLine2_HD = tempVal;
                exMap.put("vTcDetectLine2_HD", ServiceConstants.IntegerParams[tcDetectLine2_HD]);
            }
        }
    }
    
    private void processVBIInsertHD_I(Map exMap){
        // Services 353 and 957 use the ANC953 rule, which also depends on output format and
        // dual-stream status.
        if(serviceVersion == 353 ||
                serviceVersion == 957){
            updateVBIInsertHD_INFO_ANC953(exMap);
        }else{
            updateVBIInsertHD_INFO(exMap);
        }
    }
    
    private void updateVBIInsertHD_INFO(Map exMap){
        if(in1Format == -1) return;
        // Active only when in1Format is above 1 and the selected input's deglitcher is enabled.
        boolean active = in1Format > 1 && !isSelectedInputDeglitcherDisabled();
        changeParameterInfo(exMap, "vVBIInsert_HD_INFO", active, null);
    }
    
    private boolean is1080p23Input(){
        // && binds tighter than ||, so each input index is paired only with its own format field.
        // in1_Format is a separate field from in1Format.
        return inSelected == 0 && in1_Format == 0x07/*1080p/23.98*/ ||
                inSelected == 1 && in2_Format == 0x07/*1080p/23.98*/;
    }
    
    private boolean is1080p23sfInput(){
        return inSelected == 0 && in1_Format == 0x08/*1080psf/23.98*/ ||
                inSelected == 1 && in2_Format == 0x08/*1080psf/23.98*/;
    }
    
    private void updateVBIInsertHD_INFO_ANC953(Map exMap){
        // Nothing is published until all six statuses are known, since each can change the result.
        if(outFormatStatusHD_ANC953 == -1 || 
                dualStreamStatus == -1 ||
                in1Format == -1 ||
                inSelected == -1 ||
                in1_Format == -1 ||
                in2_Format == -1) return;
        boolean active = in1Format > 1 && !isSelectedInputDeglitcherDisabled();
        
        // The order of checks matters: a 1080p/23.98 input forces inactive even when a later
        // output or dual-stream condition would match. The psf case is active only with output
        // status 0x09. Output statuses 0x06 and 0x07 are active only with dual stream on. Anything
        // else keeps the base rule.
        if(is1080p23Input()){
            active = false;
        }else if(is1080p23sfInput() && outFormatStatusHD_ANC953 == 0x09){
            active = true;
        }else if((outFormatStatusHD_ANC953 == 0x06 || 
                outFormatStatusHD_ANC953 == 0x07) && 
                dualStreamStatus == 0x01/*on*/){
            active = true;
        }

        changeParameterInfo(exMap, "vVBIInsert_HD_INFO", active, null);
    }
    
    private void processVBIInsertSD_I(Map exMap){
        if(in1Format == -1) return;
        // SD VBI insertion is offered only for an SD input whose deglitcher is enabled.
        boolean active = isSDIn() && !isSelectedInputDeglitcherDisabled();
        changeParameterInfo(exMap, "vVBIInsert_SD_INFO", active, null);
    }
    
    private void processTC_INFO(Map exMap) {
        MTChoiceInfo chInfo = new MTChoiceInfo();
        chInfo.name = "SD Insertion Line";
        
        MTChoice[] choice;
        
        // Parity of in1Format selects the line range: even gives 11 lines (10 to 20), odd gives 16
        // lines (7 to 22).
        if((in1Format % 2) == 0) {
            choice = new MTChoice[11];
            for(int i=0 ;i<choice.length; i++) {
                choice[i] = new MTChoice(String.valueOf(10 + i), null, true);
            }
        } else {
            choice = new MTChoice[16]; 
            for(int i=0 ;i<choice.length; i++) {
                choice[i] = new MTChoice(String.valueOf(7 + i), null, true);
            }
        }
        chInfo.choices = choice;
        exMap.put("vTCInsertLine_INFO", new MTParameter(chInfo, 22, true, 2));

        chInfo = new MTChoiceInfo();
        chInfo.name = "SD Insertion Line";
        
        if((in1Format % 2) == 0) {
            choice = new MTChoice[11];
            for(int i=0 ;i<choice.length; i++) {
                choice[i] = new MTChoice(String.valueOf(10 + i), null, true);
            }
        } else {
            choice = new MTChoice[16]; 
            for(int i=0 ;i<choice.length; i++) {
                choice[i] = new MTChoice(String.valueOf(7 + i), null, true);
            }
        }
        chInfo.choices = choice;
        exMap.put("vTCInsertLine2_INFO", new MTParameter(chInfo, 22, true, 2));

        chInfo = new MTChoiceInfo();
        chInfo.name = "SD Detection Line";
        
        if((in1Format % 2) == 0) {
            choice = new MTChoice[12];
            // The detection lists put an extra keyed entry at index 0, so each line number sits
            // one position later than in the insertion lists.
            choice[0] = new MTChoice(LEX.GenericKeys[75], null, true);
            for(int i=0 ;i<11; i++) {
                choice[i+1] = new MTChoice(String.valueOf(10 + i), null, true);
            }
        } else {
            choice = new MTChoice[17]; 
            choice[0] = new MTChoice(LEX.GenericKeys[75], null, true);
            for(int i=0 ;i<16; i++) {
                choice[i+1] = new MTChoice(String.valueOf(7 + i), null, true);
            }
        }
        chInfo.choices = choice;
        exMap.put("vTcDetectLine_SD_INFO", new MTParameter(chInfo, 22, true, 2));        
        
        chInfo = new MTChoiceInfo();
        chInfo.name = "SD Detection Line";
        // The HD info shares the same choice array as the SD info, so changing one list changes
        // both.
        chInfo.choices = choice;
        exMap.put("vTcDetectLine_HD_INFO", new MTParameter(chInfo, 22, true, 2));        

        chInfo = new MTChoiceInfo();
        chInfo.name = "SD Detection Line";
        
        if((in1Format % 2) == 0) {
            choice = new MTChoice[12];
            choice[0] = new MTChoice(LEX.GenericKeys[19], null, true);
            for(int i=0 ;i<11; i++) {
                choice[i+1] = new MTChoice(String.valueOf(10 + i), null, true);
            }
        } else {
            choice = new MTChoice[17]; 
            choice[0] = new MTChoice(LEX.GenericKeys[19], null, true);
            for(int i=0 ;i<16; i++) {
                choice[i+1] = new MTChoice(String.valueOf(7 + i), null, true);
            }
        }
        chInfo.choices = choice;
        exMap.put("vTcDetectLine2_SD_INFO", new MTParameter(chInfo, 22, true, 2));        

        chInfo = new MTChoiceInfo();
        chInfo.name = "SD Detection Line";
        chInfo.choices = choice;
        exMap.put("vTcDetectLine2_HD_INFO", new MTParameter(chInfo, 22, true, 2)); 

        // The new infos are stored in parameters before processTimecodeInfo runs on the same map.
        parameters.putAll(exMap);
        processTimecodeInfo(exMap);
    }

    private void updateTiming_SD(Map exMap) {
        // Nothing is computed until the input format is known (-1 means unknown).
        if(in1Format == -1) return;
       
        MTParameter param = (MTParameter) parameters.get("vHTiming_SD_INFO");
        MTSliderInfo slInfo;
        
        // An existing slider info is reused so that only step and max are replaced.
        if(param == null) {
            slInfo = new MTSliderInfo();
            slInfo.name = LEX.GenericTitles[53];
            slInfo.unit = LEX.GenericUnits[2];
            slInfo.min = 0.0;
            slInfo.fstep = 170;
            slInfo.nominal = 0;
        } else {
            slInfo = (MTSliderInfo)param.getValue();
        }
       
        boolean is60Hz = is60HzIn();

        if(is60Hz) {
            horizontalTimingMax_SD = 1715;
            slInfo.step = 27.0 / 729;
        } else {
            horizontalTimingMax_SD = 1727;
            slInfo.step = 27.0 / 729;
        }
        // Both rates use the same step. This gives 1715 × 27/729 ≈ 63.52 at 60 Hz and 1727 ×
        // 27/729 ≈ 63.96 at 50 Hz.
        slInfo.max = horizontalTimingMax_SD * slInfo.step;
        param_HTiming_SD.setMax(horizontalTimingMax_SD);
        
        exMap.put("vHTiming_SD_INFO", new MTParameter(slInfo, 21, true, 2));
        exMap.put("vHTiming_SD", new MTParameter(new Integer(param_HTiming_SD.getValue()), 1, true, 1));
    }

    private void updateTiming_HD(Map exMap) {
        // Both formats must be known because the step and maximum depend on each.
        if((outFormat == -1) || (in1Format == -1)) return;

        MTParameter param = (MTParameter) parameters.get("vHTiming_HD_INFO");
        MTSliderInfo slInfo;
        if(param == null) {
            slInfo = new MTSliderInfo();
            slInfo.name = LEX.GenericTitles[53];
            slInfo.unit = LEX.GenericUnits[2];
            slInfo.min = 0.0;
            slInfo.fstep = 170;
            slInfo.nominal = 0;
        } else {
            slInfo = (MTSliderInfo)param.getValue();
        }

        boolean is60Hz = is60HzIn();
  
        if(is60Hz) {
            if(outFormat == 0) {
                horizontalTimingMax_HD = 2199;
                slInfo.step = 0.01348148148148148;
            } else if(outFormat == 1) {
                horizontalTimingMax_HD = 1649;
                slInfo.step = 0.01348148148148148;
            } else {
                horizontalTimingMax_HD = 2199;
                slInfo.step = 0.006742687944735581;
            }
        } else { //50 Hz
            if(outFormat == 0) {
                horizontalTimingMax_HD = 2639;
                slInfo.step = 0.013468013468013467;
            } else if(outFormat == 1) {
                horizontalTimingMax_HD = 1979;
                slInfo.step = 0.013468013468013467;
            } else {
                horizontalTimingMax_HD = 2639;
                slInfo.step = 0.006736558460696392;
            }
        }
        boolean isValidService = (serviceVersion == 353) || (serviceVersion == 957);
        // For service 353/957 with status 8 or 9, the other rules are overridden. For example, the
        // max becomes 2749 × 0.013481… ≈ 37.06.
        if(isValidService && (outFormatStatusHD_ANC953 == 8 || outFormatStatusHD_ANC953 == 9)) {
            horizontalTimingMax_HD = 2749;
            slInfo.step = 0.01348148148148148;
        }
        // The max is shown in display units, while param_HTiming_HD is limited in raw counts. For
        // example, at 60 Hz with outFormat 0 the max is 2199 × 0.013481… ≈ 29.65.
        slInfo.max = horizontalTimingMax_HD * slInfo.step;
        param_HTiming_HD.setMax(horizontalTimingMax_HD);
        
        exMap.put("vHTiming_HD_INFO", new MTParameter(slInfo, 21, true, 2));
        exMap.put("vHTiming_HD", new MTParameter(new Integer(param_HTiming_HD.getValue()), 1, true, 1));
        processToleranceValue(toolClass.slInfoTimingHoriz_HD, param_HTiming_HD.getValue());
        
     }

    private boolean _1044(byte[] msg, Map exMap) {
        fModeBytes = msg;
        
        // The vertical timing arrives as a signed byte, so the offset of 16 maps -16..15 onto
        // 0..31 before clamping. Vertical SD below uses +8, mapping onto 0..15.
        int val = msg[0] + 16;
        val = checkRange(val, 0, 31);
        val = param_VTiming_HD.getParameterValue(val);
        // Integer.MAX_VALUE from getParameterValue means no update is published for this field.
        if(val != Integer.MAX_VALUE) {
            exMap.put("vVTiming_HD", ServiceConstants.IntegerParams[val]);
            processToleranceValue(toolClass.slInfoTimingVertical_HD, val);
       }
        
        val = DensiteByteParser.get2BytesVal(msg[1], msg[2]);
        // The horizontal value is clamped only once updateTiming_HD has set a maximum. Until then,
        // -1 marks it as unknown.
        if(horizontalTimingMax_HD != -1) val = checkRange(val, 0, horizontalTimingMax_HD);
        val = param_HTiming_HD.getParameterValue(val);
        if(val != Integer.MAX_VALUE) {
            exMap.put("vHTiming_HD", new MTParameter(new Integer(val), 1, true, 1));
            processToleranceValue(toolClass.slInfoTimingHoriz_HD, val);
        }
        
        val = msg[3] + 8;
        val = checkRange(val, 0, 15);
        val = param_VTiming_SD.getParameterValue(val);
        if(val != Integer.MAX_VALUE) {
            exMap.put("vVTiming_SD", ServiceConstants.IntegerParams[val]);
            processToleranceValue(toolClass.slInfoTimingVertical_SD, val);
       }
        
        val = DensiteByteParser.get2BytesVal(msg[4], msg[5]);
        if(horizontalTimingMax_SD != -1) val = checkRange(val, 0, horizontalTimingMax_SD);
        val = param_HTiming_SD.getParameterValue(val); 
        if(val != Integer.MAX_VALUE) {
            exMap.put("vHTiming_SD", new MTParameter(new Integer(val), 1, true, 1)); 
            processToleranceValue(toolClass.slInfoTimingHoriz_SD, val);
        }
        
        // Masking with 0xFF reads the byte as unsigned before clamping to 0..15.
        val = checkRange((int)msg[6] & 0x00FF, 0, 15);
        // The coarse delay is recomputed only when the field delay actually changes.
        if(fieldDelay != val) {
            fieldDelay = val;
            exMap.put("dFieldMode", ServiceConstants.IntegerParams[val]);
            updateCoarseDelay_I(exMap);
        }
        return true;
    }
    
    public void setVTiming_SD(String type, Object val) {
        param_VTiming_SD.setParameterValue(type, (Integer)val);

    }

    public void setHTiming_SD(String type, Object val) {
        param_HTiming_SD.setParameterValue(type, (Integer)val);
    }

    public void setVTiming_HD(String type, Object val) {
        param_VTiming_HD.setParameterValue(type, (Integer)val);
    }

    public void setHTiming_HD(String type, Object val) {
        param_HTiming_HD.setParameterValue(type, (Integer)val);
    }

    public void setFrameDelay(String type, Object val) {
        // Integer.MAX_VALUE means there is no valid new value, and nothing is sent.
        int v = DensiteByteParser.getNewIntVal(type, ((Integer)val).intValue(), fieldDelay, 0, 15);
        if(v == Integer.MAX_VALUE) return;
        
        // The -16 and -8 undo the offsets that _1044 adds to the vertical timings. The other three
        // timings are resent as they are, because the message always carries all five values.
        setTimingMsg(param_VTiming_HD.getValue() - 16, param_HTiming_HD.getValue(),
                param_VTiming_SD.getValue() - 8, param_HTiming_SD.getValue(), v, "dFieldMode");
    }

    private void setTimingMsg(int vHD, int hHD, int vSD, int hSD, int f, String key) {
        byte[] hBytesHD = DensiteByteParser.set2BytesVal(hHD);
        byte[] hBytesSD = DensiteByteParser.set2BytesVal(hSD);
        
        // The seven payload bytes after the two header bytes are in the same order as the seven
        // bytes read in _1044. Command 4165 is 0x1045, the 0x10 and 0x45 placed in msg[0] and
        // msg[1].
        byte[] msg = new byte[9];
        msg[0] = 16;
        msg[1] = 0x45; // msg type
        msg[2] = (byte)vHD;
        msg[3] = hBytesHD[0];
        msg[4] = hBytesHD[1];
        msg[5] = (byte)vSD;
        msg[6] = hBytesSD[0];
        msg[7] = hBytesSD[1];
        msg[8] = (byte)f;
        
        setCommand(4165, msg, key, false);
    }

    private boolean _1039(byte[] msg, Map exMap) {
        hdOutFormatBytes = msg;
        // Service versions 353 and 957 use the alternate format handling. The raw bytes are cached
        // first, because setOutputFormat edits them.
        boolean isValidService = (serviceVersion == 353) || (serviceVersion == 957);
        if(isValidService) {
            return processHdOutFormatMsg_ANC953(hdOutFormatBytes, exMap);
        }
        return processHdOutFormatMsg(msg, exMap);
    }
    
    private boolean processHdOutFormatMsg(byte[] msg, Map exMap) {
        int val = msg[0];
        HDFormatRaw = msg[0];
        
        // map the raw format byte onto the output format choice index
        if(phase == 0) {
            if((val == 0x01) || (val == 0x04)) {
                val = 0;
            } else {
                val = 1;
            }
        } else {
            if((val == 1) || (val == 6)) {
                val = 0;
            } else if((val == 2) || (val == 7)) {
                val = 1;
            } else if((val == 3) || (val == 8)) {
                val = 2;
            } else {
                val = 3;
            }
        }

        if(outFormat != val) {
            // outFormat must be set before updateTiming_HD runs, because that method reads it.
            outFormat = val;
            exMap.put("vOutFormat", ServiceConstants.IntegerParams[val]);
            processOutputFormatAlarm();
            updateTiming_HD(exMap);
            updateAspectRatio(exMap);
            initArcParameters(exMap);
            
            if(phase >= 2) {
                // FORMAT_MAPPINGS is indexed by the raw byte kept in HDFormatRaw, not by the
                // remapped choice index. The fingerprint is only told about format changes from
                // phase 2 on.
                fingerprint.formatChanged(getHDOutIndex(), FORMAT_MAPPINGS[HDFormatRaw]);
            }
        }
        
        return true;
    }

    private void updateAFDInsert_SD_INFO(Map exMap) {
        MTChoice[] choicesLinesSDDetect;
        
        // At 60 Hz there are 8 lines (12 to 19); otherwise there are 12 lines (8 to 19). The
        // existing info object is changed in place, so the parameter must already exist.
        if(is60HzIn()) {
            choicesLinesSDDetect = new MTChoice[8];
            for(int i=0 ;i<choicesLinesSDDetect.length; i++) {
                choicesLinesSDDetect[i] = new MTChoice(String.valueOf(12 + i), null, true);
            }
        } else {
            choicesLinesSDDetect = new MTChoice[12];
            for(int i=0 ;i<choicesLinesSDDetect.length; i++) {
                choicesLinesSDDetect[i] = new MTChoice(String.valueOf(8 + i), null, true);
            }
        }

        MTParameter p = (MTParameter)parameters.get("dAFDInsertionLine_SD_INFO");
        MTChoiceInfo info = (MTChoiceInfo)p.getValue();
        info.choices = choicesLinesSDDetect;
        
        exMap.put("dAFDInsertionLine_SD_INFO", p);
    }

    public void setOutputFormat(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer)val).intValue(), outFormat, 0, phase == 0 ? 1 : 3);
        if(v == Integer.MAX_VALUE) return;
        // Encoding: the choice index plus 1, plus 3 (phase 0) or 5 (later phases) when in1Format
        // is odd. For example, in a later phase choice 2 on an odd input sends 2+1+5 = 8, which
        // processHdOutFormatMsg decodes back to 2.
        v++;
        
        if(phase == 0) {
            if((in1Format % 2) == 1) {
                v += 3;
            }
        } else {
            if((in1Format % 2) == 1) {
                v += 5;
            }
        }
        // This writes into the buffer cached by _1039, so the other bytes of the last received
        // format message are sent back unchanged.
        hdOutFormatBytes[0] = (byte) v; 
        setHDOutFormat("vOutFormat");
    }
    
    private void updateOutputFormatsHD(Map exMap) {
        if(!allDataReady) return;
        MTParameter p = (MTParameter) parameters.get("vOutFormat_INFO");
        MTChoiceInfo chInfo = (MTChoiceInfo)p.getValue();
        
        int rate;
        
        // A valid, locked reference takes precedence over the input for choosing the rate. Rate 0
        // is 60 Hz and rate 1 is 50 Hz.
        if((refStatus != -1) && (refOK == 1)) {
            rate = isRef60HzIn() ? 0 : 1;
        } else { 
            rate = is60HzIn() ? 0 : 1;
        } 

        // outFormatRate starts at -1, so the first call always fills the labels. After that they
        // are rewritten only when the rate changes.
        if(outFormatRate != rate) {
            outFormatRate = rate;
            if(phase == 0) {
                chInfo.choices[0].label = FORMATS_STR[rate][0];
                chInfo.choices[1].label = FORMATS_STR[rate][1]; 
                chInfo.choices[0].rcpVal = FORMATS_STR_RCP[rate][0];
                chInfo.choices[1].rcpVal = FORMATS_STR_RCP[rate][1];
            } else {
                chInfo.choices[0].label = FORMATS_STR_PHASE2[rate][0];
                chInfo.choices[0].rcpVal = FORMATS_STR_RCP_PHASE2[rate][0];
                chInfo.choices[1].label = FORMATS_STR_PHASE2[rate][1];
                chInfo.choices[1].rcpVal = FORMATS_STR_RCP_PHASE2[rate][1];
                // In later phases, table columns 0, 1, 3 and 4 feed choices 0 to 3, so column 2 is
                // never shown.
                chInfo.choices[2].label = FORMATS_STR_PHASE2[rate][3];
                chInfo.choices[2].rcpVal = FORMATS_STR_RCP_PHASE2[rate][3];
                chInfo.choices[3].label = FORMATS_STR_PHASE2[rate][4];
                chInfo.choices[3].rcpVal = FORMATS_STR_RCP_PHASE2[rate][4];
            }
            exMap.put("vOutFormat_INFO", p);
            processOutputFormatAlarm();
        }
    }
    
    private void updateOutputFormats(Map exMap) {
        boolean isValidService = (serviceVersion == 353) || (serviceVersion == 957);
        if(isValidService) {
            updateOutputFormatsHD_ANC953(exMap);
        } else {
            updateOutputFormatsHD(exMap);
        }
    }
    private int vliPresence = -1;
    private int wssPresence = -1;

    // Handles the down-mix parameter bytes reported by the card
    private boolean _1091(byte[] bytes, Map exMap){

        dnMixBytes = bytes;

        // bit0-bit1 mode

        int val;

        // Bits 0-1 are clamped to 0..2 before the phase-specific mapping.
        val = bytes[0] & 3;
        val = checkRange(val,0,2);


        if( phase>=1 ) {

            // From phase 1 the card reports the mode as value + 1, which matches setDnMixB2. Raw 0
            // and 1 both map to 0 (Disable), so the result is 0..1.
            val--;
            if (val < 0) {
                val = 0;
            }//Disable

            if (dnmix_Mode != val) {
                dnmix_Mode = val;
                exMap.put("dDnMixMode", ServiceConstants.IntegerParams[val]);
            }
        } else {

            if (dnmix_Mode != val) {
                dnmix_Mode = val;
                exMap.put("dDnMixMode", ServiceConstants.IntegerParams[val]);

                // In phase 0 the output channel info is enabled only while down-mix is on. It is
                // labelled LoRo for mode 2 and LtRt otherwise.
                changeParameterInfo(exMap, "dDnMixOutCH_INFO", dnmix_Mode != 0, dnmix_Mode == 2 ? "LoRo" : "LtRt");
            }
        }

        // bit2 (and bit5 from phase 1) Down mix Output Channel config

        if (phase >= 1) {
            // From phase 1 the output config is two bits split across the byte: bit5 is the high
            // bit and bit2 the low. Example: 0x24 sets both, giving 3.
            int b1 = (bytes[0] >> 5) & 0x01;
            int b0 = (bytes[0] >> 2) & 0x01;
            val = ( b1 << 1) | b0 ;

            val = val & 0x03;

        } else {
            val = (bytes[0] >> 2) & 0x01;
        }

        if (dnmix_OutCh != val) {
            dnmix_OutCh = val;
            exMap.put("dDnMixOutCH", ServiceConstants.IntegerParams[val]);
        }


        // bit6 applyDN

        val = (((bytes[0] >> 6) & 0x01) == 0) ?  1 : 0 ;

        // Bit6 is inverted: a clear bit means apply, so ApplyDN is 1 when the bit is 0. Both
        // setters write it back inverted.
        if( dnmix_ApplyDN != val ) {
            dnmix_ApplyDN = val;
            exMap.put("dDnMixApplyDn",ServiceConstants.IntegerParams[val]);
        }

        // bit3 Level Mode
        if( phase==0 ) {
            val = (bytes[0] >> 3) & 0x01;
            if (dnmix_LvlMode != val) {
                dnmix_LvlMode = val;
                exMap.put("dDnMixLvl", ServiceConstants.IntegerParams[val]);
            }
        }else {

            processDownMixOperMode(exMap);
        }



        // 0-7 Center Level
        val = checkRange(bytes[1],0,7);

        if( dnmix_CenterLevel != val ) {

            dnmix_CenterLevel=val;
            exMap.put("dDnMixCenter",ServiceConstants.IntegerParams[val]);
        }
        // 0-7 Surr Level
        val = checkRange(bytes[2],0,7);
        if( dnmix_SurrLevel != val ) {
            dnmix_SurrLevel=val;
            exMap.put("dDnMixSurround",ServiceConstants.IntegerParams[val]);
        }
        // 0-12 LFE Level
        val = checkRange(bytes[3],0,12);
        if( dnmix_LFELevel != val ) {
            dnmix_LFELevel=val;
            exMap.put("dDnMixLFE",ServiceConstants.IntegerParams[val]);
        }

        // Input routing bytes 4..9 are channel indexes, clamped to 0..numberOfChannels-1.
        val = checkRange(bytes[4],0,numberOfChannels-1);
        if( dnmix_InLeft != val ) {
            dnmix_InLeft=val;
            exMap.put("dDnMixInLeft",ServiceConstants.IntegerParams[val]);
        }

        val = checkRange(bytes[5],0,numberOfChannels-1);
        if( dnmix_InRight != val ) {
            dnmix_InRight=val;
            exMap.put("dDnMixInRight",ServiceConstants.IntegerParams[val]);
        }

        val = checkRange(bytes[6],0,numberOfChannels-1);
        if( dnmix_InCenter != val ) {
            dnmix_InCenter=val;
            exMap.put("dDnMixInCenter",ServiceConstants.IntegerParams[val]);
        }

        val = checkRange(bytes[7],0,numberOfChannels-1);
        if( dnmix_InLFE != val ) {
            dnmix_InLFE=val;
            exMap.put("dDnMixInLFE",ServiceConstants.IntegerParams[val]);
        }

        val = checkRange(bytes[8],0,numberOfChannels-1);
        if( dnmix_InLs != val ) {
            dnmix_InLs=val;
            exMap.put("dDnMixInLs",ServiceConstants.IntegerParams[val]);
        }

        val = checkRange(bytes[9],0,numberOfChannels-1);
        if( dnmix_InRs != val ) {
            dnmix_InRs=val;
            exMap.put("dDnMixInRs",ServiceConstants.IntegerParams[val]);
        }

        val = bytes[10] & 0x01;

         // Only services 210..899 and 957 use the full byte with values 0..2. All others keep just
         // bit0.
         boolean isValidService =( serviceVersion>=210 && serviceVersion<900) || serviceVersion == 957;

        if (isValidService){
            val = checkRange(bytes[10], 0, 2);
        }


        if( dnmix_NormLevel != val ) {
            dnmix_NormLevel=val;
            exMap.put("dDnMixNormLevel",ServiceConstants.IntegerParams[val]);
        }


        //check dialnorm
        if( phase >=1) {
            // The dialnorm byte 11 is read only from phase 1, so from then on the block must be at
            // least 12 bytes long.
            val = checkRange(bytes[11], 0, 31);
            if (dialnormLevel != val) {
                dialnormLevel = val;
                exMap.put("dDnMixDialnormMode", ServiceConstants.IntegerParams[val]);
            }
        }

        return true;
    }

    private void processDownMixOperMode(Map exMap) {

        // Both the down-mix block and the metadata config bytes are needed to derive the mode.
        // When either is missing, the previous dnmix_LvlMode is kept.
        if( dnMixBytes==null || mdGenerator == null ||mdGenerator.metaDataConfigBytes==null ) {
            return;
        }
        // From phase 1 the level mode is derived, not read. It is 0 when bit7 (enable) is clear
        // and 1 when bit3 is set. Otherwise it is 2 plus bit0 of metadata config byte 16, so 2 or
        // 3. This is the inverse of what setDnMixB2 and the mdGenerator path write.
        int path = ( mdGenerator.metaDataConfigBytes[16] & 0x01);
        int level = ( dnMixBytes[0] >> 3 ) & 0x01;
        int en = ( dnMixBytes[0] >> 7 ) & 0x01;

        int val;

        if( en==0 ) {
            val = 0;
        } else {

            if( level == 0 ) {
                val = path + 2;
            } else {
                val = 1;
            }

        }

        if( dnmix_LvlMode != val ) {

            dnmix_LvlMode=val;

            exMap.put("dDnMixLvl",ServiceConstants.IntegerParams[val]);

            //refresh other parameter infos
            checkAudioDownMixParameterInfo(exMap);
            refreshDownMixStatusBytes(exMap);

        }

    }

    ///////////////////////////////////////////////////////////////
    public void setDnMix_MODE(String param, Object v) {

        // From phase 1 the mode is limited to 0..1, because it is sent as mode + 1 and read back
        // from the raw range 0..2.
        int nv = DensiteByteParser.getNewIntVal(param,((Integer)v),dnmix_Mode,0,(phase>=1) ? 1 : 2);
        // A result of Integer.MAX_VALUE means nothing is sent.
        if( nv==Integer.MAX_VALUE) return;

        if( phase >= 1 ) {
            setDnMixB2(nv,dnmix_OutCh,dnmix_LvlMode,"dDnMixMode");
        }else {
            // Phase 0 layout: mode in bits 0-1, output config in bit2 and level mode in bit3. All
            // other bits are sent as 0.
            setDnMix(2, nv | (dnmix_OutCh << 2) | (dnmix_LvlMode << 3), "dDnMixMode");
        }

    }

    public void setDnMix_OU_CH(String param, Object v){
        int nv = DensiteByteParser.getNewIntVal(param,((Integer)v),dnmix_OutCh,0,  (phase>=1) ? 3 : 1 );
        if( nv==Integer.MAX_VALUE) return;

        if( phase >= 1 ) {
            setDnMixB2(dnmix_Mode,nv,dnmix_LvlMode,"dDnMixOutCH");

        } else {
            setDnMix(2, dnmix_Mode | (nv << 2) | (dnmix_LvlMode << 3), "dDnMixOutCH");
        }

    }

    public void stDMIX_APPLY_DN(String param, Object v){

        int nv = DensiteByteParser.getNewIntVal(param,((Integer)v),dnmix_ApplyDN,0,1);
        if( nv==Integer.MAX_VALUE) return;

        setDnMixB210(dnmix_Mode, dnmix_OutCh, dnmix_LvlMode, (nv==0)?1:0, "dDnMixApplyDn");

    }

    private void setDnMixB2(int mode, int outCh, int lvlMode, String param) {

        int dnEnable = 0;
        int lvlBit=0;
        // Level mode 0 disables down-mix, leaving bit7 and bit3 clear. Mode 1 enables it with bit3
        // set. Modes 2 and 3 enable it with bit3 clear; the choice between them is the path held
        // by mdGenerator, not this byte.
        if( lvlMode != 0 ) {
            dnEnable = 1;
            lvlBit = (lvlMode==1) ? 1 : 0;
        }

        int outChBit0 = ((outCh == 1) || (outCh == 3)) ? 1 : 0;
        int outChBit1 = ((outCh == 2) || (outCh == 3)) ?  1 : 0;

        // Mode goes out as mode + 1, and + binds tighter than |, so the sum is formed before the
        // flags are ORed in. Example: mode 1, outCh 3, lvlMode 1 gives 2 | 4 | 32 | 8 | 128 = 174
        // (0xAE).
        int nv = mode + 1 | (outChBit0 << 2) | (outChBit1 << 5) |
                (lvlBit << 3) | (dnEnable << 7);

         boolean isValidService =( serviceVersion>=210 && serviceVersion<900) || serviceVersion == 957;

        // Only services 210..899 and 957 carry the apply bit here. It is written inverted, so
        // ApplyDN 1 clears bit6.
        if (isValidService){
            int applym =(dnmix_ApplyDN == 0 ? 1 : 0);
            nv = nv | (applym << 6);
        }

        setDnMix(2,nv,param);
    }

    private void setDnMixB210(int mode, int dnChmode, int levelMode, int applyDN, String param) {

        int dnEnable = 0;
        int lvlBit=0;
        if( levelMode != 0 ) {
            dnEnable = 1;
            lvlBit = (levelMode==1) ? 1 : 0;
        }

        int outChBit0 = ((dnChmode == 1) || (dnChmode == 3)) ? 1 : 0;
        int outChBit1 = ((dnChmode == 2) || (dnChmode == 3)) ?  1 : 0;

        int nv = mode + 1 | (outChBit0 << 2) | (outChBit1 << 5) |
                (lvlBit << 3) | (dnEnable << 7);

        // applyDN arrives already in wire form, because stDMIX_APPLY_DN inverts it before the
        // call.
        nv = nv | (applyDN << 6);

        setDnMix(2,nv,param);
    }


    public void setDnMix_LEVEL(String param, Object v) {

        if( phase >= 1 ) {


            int nv = (Integer) v;

            int path = ( mdGenerator.metaDataConfigBytes[16] & 0x01);



            if( nv == 0 ) {
                setDnMixB2(dnmix_Mode,dnmix_OutCh,0,"dDnMixLvl");

            } else {
                if( nv == 1 ) {
                    setDnMixB2(dnmix_Mode,dnmix_OutCh,1,"dDnMixLvl");
                } else {

                    // Choices 2 and 3 write the same byte and differ only in the metadata path nv
                    // - 2. From off, the byte takes nv as given. From 1, it is set to 2. From 2 or
                    // 3, only the path is sent. In the first two cases the path is sent only when
                    // it differs.
                    if( dnmix_LvlMode==0 ) {
                        setDnMixB2(dnmix_Mode,dnmix_OutCh,nv,"dDnMixLvl");
                        if (path != nv - 2) {
                            mdGenerator.setParam("dMDCfgDnMix", "SET", new Integer(nv - 2));
                        }

                    } else {
                        if( dnmix_LvlMode==1 ) {
                            setDnMixB2(dnmix_Mode,dnmix_OutCh,2,"dDnMixLvl");
                            if (path != nv - 2) {
                                mdGenerator.setParam("dMDCfgDnMix", "SET", new Integer(nv - 2));
                            }
                        } else {
                            mdGenerator.setParam("dMDCfgDnMix", "SET", new Integer(nv - 2));
                        }
                    }

                }
            }

        } else {


            int nv = DensiteByteParser.getNewIntVal(param, ((Integer) v), dnmix_LvlMode, 0, 1);
            if (nv == Integer.MAX_VALUE) {
                return;
            }
            setDnMix(2, dnmix_Mode | (dnmix_OutCh << 2) | (nv << 3), "dDnMixLvl");
        }
    }

    public void setDnMix_CENTER(String param, Object v) {
        int nv = DensiteByteParser.getNewIntVal(param,((Integer)v),dnmix_CenterLevel,0,7);
        if( nv==(Integer.MAX_VALUE)) return;
        setDnMix(3, nv, "dDnMixCenter");
    }
    public void setDnMix_SURROUND(String param, Object v){
        int nv = DensiteByteParser.getNewIntVal(param,((Integer)v),dnmix_SurrLevel,0,7);
        if( nv==Integer.MAX_VALUE) return;
        setDnMix(4, nv, "dDnMixSurround");
    }
    public void setDnMix_LFE(String param, Object v){
        int nv = DensiteByteParser.getNewIntVal(param,((Integer)v),dnmix_LFELevel,0,12);
        if( nv==Integer.MAX_VALUE)  return;
        setDnMix(5, nv, "dDnMixLFE");
    }

    public void setDnMix_IN_LEFT(String param, Object v){
        int nv = DensiteByteParser.getNewIntVal(param,((Integer)v),dnmix_InLeft,0,numberOfChannels-1);
        if( nv==Integer.MAX_VALUE) return;
        setDnMix(6, nv, "dDnMixInLeft");
    }

    public void setDnMix_IN_RIGHT(String param, Object v){
        int nv = DensiteByteParser.getNewIntVal(param,((Integer)v),dnmix_InRight,0,numberOfChannels-1);
        if( nv==Integer.MAX_VALUE) return;
        setDnMix(7, nv, "dDnMixInRight");
    }
    public void setDnMix_IN_CENTER(String param, Object v){
        int nv = DensiteByteParser.getNewIntVal(param,((Integer)v),dnmix_InCenter,0,numberOfChannels-1);
        if( nv==Integer.MAX_VALUE) return;
        setDnMix(8, nv, "dDnMixInCenter");
    }
    public void setDnMix_IN_LFE(String param, Object v){
        int nv = DensiteByteParser.getNewIntVal(param,((Integer)v),dnmix_InLFE,0, numberOfChannels-1);
        if( nv==Integer.MAX_VALUE) return;
        setDnMix(9, nv, "dDnMixInLFE");
    }
    public void setDnMix_IN_Ls(String param, Object v){
        int nv = DensiteByteParser.getNewIntVal(param,((Integer)v),dnmix_InLs,0,numberOfChannels-1);
        if( nv==Integer.MAX_VALUE) return;
        setDnMix(10, nv, "dDnMixInLs");
    }
    public void setDnMix_IN_Rs(String param, Object v){
        int nv = DensiteByteParser.getNewIntVal(param,((Integer)v),dnmix_InRs,0,numberOfChannels-1);
        if( nv==Integer.MAX_VALUE) return;
        setDnMix(11, nv, "dDnMixInRs");
    }

    public void setDnMix_NORM_LEVEL(String param, Object v){

        boolean isValidService =( serviceVersion>=210 && serviceVersion<900) || serviceVersion == 957;


        int nv = DensiteByteParser.getNewIntVal(param,((Integer)v),dnmix_NormLevel,0,  (isValidService ?2 : 1 ));
        if( nv==Integer.MAX_VALUE) return;
        setDnMix(12, nv, "dDnMixNormLevel");
    }

    public void stDMIX_DIALNORM_MODE(String param, Object v){
        int nv = DensiteByteParser.getNewIntVal(param,((Integer)v),dialnormLevel,0,31);
        if( nv==Integer.MAX_VALUE) return;
        setDnMix(13, nv, "dDnMixDialnormMode");
    }

    private void setDnMix(int index, int v, String param) {
        // The whole last reported block is resent with one byte replaced, so dnMixBytes must
        // already have been set by _1091. The target index is the parsed byte index plus 2 for the
        // 0x10 0x92 header; for example, bytes[1] (center) goes to sb[3].
        byte[] sb = new byte[dnMixBytes.length+2];
        sb[0] = (byte) 0x10;
        sb[1] = (byte) 0x92;
        System.arraycopy(dnMixBytes, 0, sb, 2, dnMixBytes.length);
        sb[index] = (byte) v;
        setCommand(4242, sb,param,false);
    }

    // Handles the video test mode byte
    private boolean _1101(byte[] bytes, Map exMap) {

        // Returns true only when the test bit changes. The operation mode is recomputed only then.
        int tmp = (bytes[0] & 0x01);
        if( vidTest != tmp ) {
            vidTest = tmp;
            exMap.put("vTest",ServiceConstants.IntegerParams[(bytes[0] & 0x01)]);
            //check operation mode
            processOperationMode(exMap);
            return true;
        }
        return false;
    }

    /**
     * Test overrides freeze: 0 is normal, 1 is test and 2 is freeze.
     */
    private void processOperationMode(Map exMap) {
        int opVal = 0;

        if (vidTest == 1){
            opVal = 1;
        }else if (manFreeze == 1 ){
            opVal = 2;
        }

        if (opMode != opVal ){
            opMode = opVal;
            exMap.put("avTestStatus",ServiceConstants.IntegerParams[opMode]);
        }


    }


    public void setTest(String param, Object val) {
        int Nv = DensiteByteParser.getNewIntVal(param,((Integer)val),vidTest,0,1);
        if( Nv==Integer.MAX_VALUE) return;

        // The frame is 0x11 0x02 followed by the test value, 0 or 1.
        byte[] ba = new byte[3];
        ba[0] = (byte) 0x11;
        ba[1] = (byte) 0x02;
        ba[2] = (byte) Nv;
        setCommand(264, ba,"vTest",false);
    }

    // Handles the metadata presence flags
    private boolean _111D(byte[] bytes, Map exMap) {

        //bit0 CC
        int val = bytes[0] & 0x01;

        if( metaPresence[0] != val ) {
            metaPresence[0] = val;
            exMap.put("dCCPresence", ServiceConstants.IntegerParams[val]);

            // The alarm state is the inverse of presence: a cleared bit (absent) raises it.
            dispatchAlarm(logID_cc, val == 0 ? 1 : 0);
        }
        //bit1 TC
        val = ( bytes[0] >> 1 ) & 0x01;
        if( metaPresence[1] != val ) {
            metaPresence[1] = val;
            exMap.put("vSdiTimecode", ServiceConstants.IntegerParams[val]);

            dispatchAlarm(logID_tc, val == 0 ? 1 : 0);


        }

        //bit2 AFD
        val = ( bytes[0] >> 2 ) & 0x01;
        if( metaPresence[2] != val ) {
            metaPresence[2] = val;
            exMap.put("dAFDStatus", ServiceConstants.IntegerParams[val]);

            dispatchAlarm(logID_afd, val == 0 ? 1 : 0);
        }

        //bit4 dolby header
        val = ( bytes[0] >> 4 ) & 0x01;
        // Bit3 and bit5 are not read. Bit4 is kept in metaPresence[3].
        if( metaPresence[3] != val ) {
            metaPresence[3] = val;
            exMap.put("vDOLBYPres", ServiceConstants.IntegerParams[val]);

            dispatchAlarm(logID_dolby,val==0?1:0);
        }

        //bit6 time code 2
        val = ( bytes[0] >> 6 ) & 0x01;
        if( tc2Presence != val ) {
            tc2Presence = val;
            exMap.put("vSdiTimecode2", ServiceConstants.IntegerParams[val]);
        }

        //bit7 name dropper
        val = ( bytes[0] >> 7 ) & 0x01;
        if( nameDropperPres != val) {
            nameDropperPres = val;
            exMap.put("vNameDropperPres", ServiceConstants.IntegerParams[val]);

            dispatchAlarm(logID_nameDropper,val==0?1:0);

        }

        // The VLI and WSS flags sit in a second byte that is read only from phase 2. A one-byte
        // block skips them.
        if( phase >= 2 && bytes.length > 1)  {

            val = bytes[1] & 0x01;
            if( vliPresence != val ) {
                vliPresence = val;
                exMap.put("vVLIPres",ServiceConstants.IntegerParams[val]);

                processVliWss(exMap);

                dispatchAlarm(logID_vli,val==0?1:0);
            }

            val = (bytes[1] >> 1) & 0x01;
            if( wssPresence != val ) {
                wssPresence = val;
                exMap.put("vWSSPres",ServiceConstants.IntegerParams[val]);

                processVliWss(exMap);

                dispatchAlarm(logID_wss,val==0?1:0);
            }


        }
        // These run on every report, not only on change, and the method always returns true.
        processAfdIn(exMap);


        enable_RCP_ARC(exMap);

        return true;
    }
///////////////////////////////////////////////////////////////////


    // Handles the input status bytes
    private boolean _1031(byte[] bytes, Map exMap) {
        // The raw bytes are kept before processing so that processInputStatus can read them.
        inStatusBytes = bytes;
        return processInputStatus(exMap);
    }


    ///////////////////////////////////////////////////////////
    public boolean isSDIn(){
        // in1Format 0 and 1 count as SD. Before any input status is received it is -1, which also
        // counts as SD here.
        return in1Format<=1;
    }

    public boolean is60HzIn(){
        // Even formats count as 60 Hz. The initial -1 does not, because Java's % gives -1 for it.
        return in1Format%2 == 0;
    }

    private boolean isRef60HzIn() {
        // Codes 0..5 count as 60 Hz when even; above 5, only code 13 does.
        if (inStatusBytes[2] <= 5) {
            return (inStatusBytes[2] % 2) == 0;
        } else {
            return (inStatusBytes[2] == 13);
        }
    }

    /**
     * Runs only once the selected input, the status bytes and the input 2 mode are all known;
     * otherwise returns false. Byte 1 bits: 0 alarm 21, 1 input 2 video error, 2 and 3 carrier of
     * inputs 1 and 2, 4 external ref, 5 URS ref, 6 selected-input error, 7 selected-input carrier.
     */
    private boolean processInputStatus(Map exMap) {
        if ((inSelected != -1) && (inStatusBytes != null) && (input2Mode != -1)) {
            int value = 0;
            // Carrier detect bits of input 1 and input 2
            int cd1 = (inStatusBytes[1] >> 2) & 0x01;
            int cd2 = (inStatusBytes[1] >> 3) & 0x01;

            if (inSelected == 0 && cd1 == 1) {
                value = 1;
            } else if (inSelected == 1 && cd2 == 1) {
                value = 1;
            }
            // MSB status and audio status are refreshed only when the selected-input OK state
            // changes, not on every status frame.
            if (this.selectedOK != value) {
                this.selectedOK = value;
                checkMSBStatus();
                refreshAudioStatus(exMap);
            }

            value = inStatusBytes[0] & 0x01;
            if (this.refURS_2997 != value) {
                this.refURS_2997 = value;
                // The value is a single bit, so it always falls within the first two entries of
                // IntegerParams.
                exMap.put("vRefURS2997Presence", ServiceConstants.IntegerParams[this.refURS_2997]);
            }
            value = (inStatusBytes[0] >> 1) & 0x01;
            if (this.refURS_25 != value) {
                this.refURS_25 = value;
                exMap.put("vRefURS25Presence", ServiceConstants.IntegerParams[this.refURS_25]);
            }

            value = cd1;
            if (this.in1Status != value) {
                this.in1Status = value;
                exMap.put("vCD1", ServiceConstants.IntegerParams[this.in1Status]);
                dispatchAlarm(alarms[17], (this.in1Status == 0) ? 1 : 0); //Input 1 No Signal
            }

            value = (inStatusBytes[1] >> 4) & 0x01;
            if (this.ref_ext != value) {
                this.ref_ext = value;
                exMap.put("dRefExtPres", ServiceConstants.IntegerParams[this.ref_ext]);
            }

            value = (inStatusBytes[1] >> 5) & 0x01;
            if (this.ref_urs != value) {
                this.ref_urs = value;
                exMap.put("dRefURSPres", ServiceConstants.IntegerParams[this.ref_urs]);
            }

            // Byte 8 is read only by service 957.
            if (serviceVersion == 957) {
                updateLevelBDualStreamStatus(inStatusBytes[8], exMap);
            }

            processInputsStatus(exMap);
            processInput2CarrierStatus(exMap);

            value = (inStatusBytes[1] & 0x01) == 1 ? 1 : 0;
            if (this.alarmsVals[21] != value) {
                this.alarmsVals[21] = value;
                dispatchAlarm(alarms[21], value);
            }

            value = (inStatusBytes[1] >> 7) & 0x1;
            if (phase >= 2) {
                // The fingerprint reset fires only on a change to 0 and only once phase has
                // reached 2, since the fingerprint is used there.
                if ((selectedInputCD != value) && (value == 0x0)) {
                    selectedInputCD = value;
                    if (hasSDFingerprint()) {
                        fingerprint.resetSignatureHandler(getSDOutIndex(true), "Signal lost in active input");
                    }
                }
            }

            value = (inStatusBytes[1] >> 6) & 0x1;
            if (phase >= 2) {
                if ((selectedInputError != value) && (value == 1)) {
                    selectedInputError = value;
                    if (hasSDFingerprint()) {
                        fingerprint.resetSignatureHandler(getSDOutIndex(true), "Video error in active input");
                    }
                }
            }

            processVideoError2();

            refOrigin_used = checkRange(this.inStatusBytes[6], 0, 2);
            boolean isValidService = (serviceVersion == 353) || (serviceVersion == 957);
            // For services 353 and 957, input format codes 8 and 9 are rewritten to 6 inside the
            // shared status buffer itself, so this method and every later reader of inStatusBytes
            // see format 6 for them.
            if (isValidService && ((inStatusBytes[5] == 0x08) || (inStatusBytes[5] == 0x09))) {
                inStatusBytes[5] = 0x06;
            }
            // Only codes 0..forcedFormatMaxIndex that differ from the stored one start the refresh
            // below; an out-of-range code keeps the previous format and only refStatus is updated.
            if ((inStatusBytes[5] >= 0) && (inStatusBytes[5] <= forcedFormatMaxIndex) && (in1Format != inStatusBytes[5])) { //Valid format received and changed
                in1Format = inStatusBytes[5];
                processFiberSourceInfo(exMap, true);
                updateRALM_Info(exMap);
                processCardOption(exMap);
                checkFieldModeInfo(exMap);

                exMap.put("vFormatIn", ServiceConstants.IntegerParams[this.in1Format]);
                // Formats 0 and 1 are SD; anything above 1 is HD.
                boolean isHD = (in1Format > 0x01);
                changeParameterInfo(exMap, "aDolbyLineDetect_HD_INFO", isHD, null);
                changeParameterInfo(exMap, "aDolbyLineDetect_SD_INFO", !isHD, null);

                updateCoarseDelay_I(exMap);

                updateAspectRatio(exMap);
                updateAspectRatio_SD(exMap);
                updateRalmTiming();
                updateTiming_HD(exMap);
                updateTiming_SD(exMap);
                processTC_INFO(exMap);
                processLine21_23_SD(exMap);
                processLine21_23_RCP_HD(exMap);
                processLine21_23_RCP_SD(exMap);

                processTC_Values_HD(exMap);
                processTC_Values_SD(exMap);
                processAFDMode_INFO(exMap);
                processAFDMode(exMap, true);

                // On an HD input the last AFD value is raised to at least 8.
                if ((this.in1Format > 0x01) && (lastAFD_val < 0x08)) {
                    lastAFD_val = 0x08;
                }
                processAFDType_I(exMap);
                processAfdInsert_I(exMap);

                processCC_HD_Info(exMap);
                processCC_SD_Info(exMap);
                changeParameterInfo(exMap, "vLine21Blank2_INFO", in1Format <= 1, null);

                initArcParameters(exMap);
                refStatus = this.inStatusBytes[2];

                updateAFDInsert_SD_INFO(exMap);

                checkLineWarning_SD(exMap);

                rcp200_processDolbyDelayValues(exMap);
                rcp200_updateAfdValue_INFO(exMap);
                if (phase >= 2) {
                    updateTeletex_INFO(exMap);
                    updateTeletextStatusHD(exMap);
                    updateTeletextStatusSD(exMap);

                    // Even format codes map to SD output format 0, odd ones to 1.
                    int SDOutFormatID = (this.in1Format % 2) == 0 ? 0 : 1;

                    fingerprint.formatChanged(getSDOutIndex(true), getSDOutIndex(false), SDOutFormatID);

                    updateWSSInsert_INFO(exMap);
                    updateHSizeConvOutSD_INFO(exMap);
                }

                exMap.put("vSCTE104InsertionLineSd_INFO", getSCTE104InsertionLineInfo(getSCTE104MinInsertionLineSd(), getSCTE104MaxInsertionLineSd()));
            } else {
                refStatus = this.inStatusBytes[2];
            }

            boolean isValidOutHd = (serviceVersion == 353) || (serviceVersion == 957);

            if (isValidOutHd && (inStatusBytes[7] != outFormatStatusHD_ANC953)) {
                // Masked to 0..255 so the byte can index IntegerParams.
                outFormatStatusHD_ANC953 = inStatusBytes[7] & 0xFF;
                exMap.put("vOutFormatStatusHD", ServiceConstants.IntegerParams[outFormatStatusHD_ANC953]);

                // Timing, coarse delay and field-mode choices all depend on HD output format codes
                // 8 and 9, so they are recomputed whenever it changes.
                updateTiming_HD(exMap);
                updateCoarseDelay_I(exMap);
                checkFieldModeInfo(exMap);
            }

            processVBIInsertHD_I(exMap);
            processVBIInsertSD_I(exMap);

            checkReference(exMap);

            updateOutputFormats(exMap);

            updateDolbyInsertLine_SD_INFO(exMap);
            updateDolbyInsertLine_SD(exMap);

            processTimecodeInfo(exMap);

            checkLineWarning_SD(exMap);

            return true;
        }
        return false;
    }

    private boolean hasSDFingerprint() {
        // && binds tighter than ||, so only model 2 depends on the input being SD; models 0 and 4
        // always have an SD fingerprint.
        return ((cardModel == 0) ||
                (cardModel == 4) ||
                (cardModel == 2) && (in1Format <= 1));
    }

    private int getHDOutIndex() {
        // Model 4 has no HD output index.
        if (this.cardModel == 4) {
            return -1;
        }
        return 0;
    }

    private int getSDOutIndex(boolean forService) {
        // Models 1 and 3 have no SD output. Model 4, and model 2 with an SD input, use index 0
        // only when asked for the service side; all other cases use 1.
        if ((this.cardModel == 3) || (this.cardModel == 1)) {
            return -1;
        } else if (forService && ((cardModel == 4) || (cardModel == 2 && in1Format <= 1))) {
            return 0;
        } else {
            return 1;
        }
    }

    private void processAFDType_I(Map exMap) {
        MTParameter p = (MTParameter) parameters.get("dAFDType_INFO");
        MTChoiceInfo chInfo = (MTChoiceInfo) p.getValue();
        // The choice list is rebuilt only when its length does not fit the format: format 0 offers
        // AFD and VLI, format 1 adds WSS, HD offers AFD only. Format -1 leaves it as is.
        if ((this.in1Format == 0) && (chInfo.choices.length != 2)) {

            chInfo.choices = new MTChoice[2];
            chInfo.choices[0] = new MTChoice("AFD", null, true);
            chInfo.choices[1] = new MTChoice("VLI", null, true);

            p.setValue(chInfo);
            exMap.put("dAFDType_INFO", p);

        } else if ((this.in1Format == 1) && (chInfo.choices.length != 3)) {

            chInfo.choices = new MTChoice[3];
            chInfo.choices[0] = new MTChoice("AFD", null, true);
            chInfo.choices[1] = new MTChoice("VLI", null, true);
            chInfo.choices[2] = new MTChoice("WSS", null, true);

            p.setValue(chInfo);
            exMap.put("dAFDType_INFO", p);
        } else if ((this.in1Format > 1) && (chInfo.choices.length != 1)) {

            chInfo.choices = new MTChoice[1];
            chInfo.choices[0] = new MTChoice("AFD", null, true);

            p.setValue(chInfo);
            exMap.put("dAFDType_INFO", p);

        }

        processAFDType(exMap);

    }

    private void processAFDType(Map exMap) {
        if ((videoAspectBytes != null) && (this.in1Format != -1)) {
            int val = 0;
            // HD formats leave val at 0.
            if (this.in1Format == 0) {
                val = checkRange(videoAspectBytes[2], 0, 1);
            } else if (this.in1Format == 1) {
                val = checkRange(videoAspectBytes[2], 0, 2);
            }
            if (afdSD != val) {
                afdSD = val;
                exMap.put("dAFDType", ServiceConstants.IntegerParams[afdSD]);
            }
        }
    }

    private void checkFieldModeInfo(Map exMap) {
        if (in1Format == -1) {
            return;
        }

        MTParameter p = (MTParameter) parameters.get("dFieldMode_INFO");
        MTChoiceInfo chInf = (MTChoiceInfo) p.getValue();

        boolean is60 = is60HzIn();
        String[] delays = (is60) ? UDC3901_ToolClass.DELAY_FRAMES_5997 : UDC3901_ToolClass.DELAY_FRAMES_50;

        boolean isValidService = (serviceVersion == 353) || (serviceVersion == 957);
        if (isValidService && ((outFormatStatusHD_ANC953 == 0x08) || (outFormatStatusHD_ANC953 == 0x09))) {
            delays = UDC3901_ToolClass.DELAY_FRAMES_2398;
        }

        // Sixteen delay choices are offered, or fourteen for service 957 with HD output format 8
        // or 9; each delay table must hold at least sixteen entries.
        int maxDelayIdx = 16;
        if ((serviceVersion == 957) && ((outFormatStatusHD_ANC953 == 0x08) || (outFormatStatusHD_ANC953 == 0x09))) {
            maxDelayIdx = 14;
        }

        chInf.choices = new MTChoice[maxDelayIdx];

        for (int i = 0; i < maxDelayIdx; i++) {
            chInf.choices[i] = new MTChoice(delays[i], null, true);
        }

        exMap.put("dFieldMode_INFO", p);
    }

    private void updateCoarseDelay_I(Map exMap) {
        if ((fieldDelay == -1) || (in1Format == -1)) {
            return;
        }
        // Field duration in milliseconds
        double val = (is60HzIn()) ? 33.4001336005344 : 40.0;

        boolean isValidService = (serviceVersion == 353) || (serviceVersion == 957);

        if (isValidService && ((outFormatStatusHD_ANC953 == 0x08) || (outFormatStatusHD_ANC953 == 0x09))) {
            // Used instead when services 353 or 957 report HD output format 8 or 9.
            val = 41.70141784820684;
        }

        val = val * fieldDelay;

        // The cast truncates, so 3 x 33.4001336005344 = 100.2004 becomes 100 ms.
        int v = (int) val;
        // Sliders, limits and metadata are touched only when the whole-millisecond offset changes.
        if (delayCoarseSubstract != v) {
            delayCoarseSubstract = v;

            double min;
            if (delayCoarseSubstract == 0) {
                min = 0.0D;
            } else {
                min = -delayCoarseSubstract;
            }

            // Each channel pair owns two delay keys, 2i and 2i+1. Both slider minimums move down
            // by the offset and both maximums move up by it; with an offset of 120 the range
            // becomes -120..2120.
            for (int i = 0; i < numberOfChannelPairs; i++) {
                int idx1 = 2 * i;
                int idx2 = 2 * i + 1;
                MTParameter p = (MTParameter) parameters.get(AUDIO_DLY_C_KEYS_I[idx1]);
                MTSliderInfo slInfo = (MTSliderInfo) p.getValue();
                slInfo.min = min;
                exMap.put(AUDIO_DLY_C_KEYS_I[idx1], p);

                p = (MTParameter) parameters.get(AUDIO_DLY_C_KEYS_I[idx2]);
                slInfo = (MTSliderInfo) p.getValue();
                slInfo.min = min;
                exMap.put(AUDIO_DLY_C_KEYS_I[idx2], p);

                this.param_AP_DelayC[idx1].setMax(2000 + delayCoarseSubstract);
                this.param_AP_DelayC[idx2].setMax(2000 + delayCoarseSubstract);

                processAudioDelay(i, exMap, true);
            }
            // The metadata generator receives the same offset as the audio delays.
            mdGenerator.setAdditionalDelay(delayCoarseSubstract, exMap);
        }
    }

    private void processCC_HD_Info(Map exMap) {
        if (sdLine_21_23_Insert != -1) {
            boolean act = false;
            // Without a 60 Hz input, HD CC insertion is never active. Format 0 also needs the line
            // 21/23 insert flag at 1; the other 60 Hz formats are always active.
            if (is60HzIn()) {
                if (this.in1Format == 0) {
                    act = (sdLine_21_23_Insert == 0x01);
                } else {
                    act = true;

                }
            }
            if (serviceVersion == 957) {
                // For service 957, once the dual-stream status is known it must be 0 for CC
                // insertion.
                if (dualStreamStatus != -1) {
                    act &= (dualStreamStatus == 0);
                }
            }
            changeParameterInfo(exMap, "vCCInsert_HD_INFO", act, null);
        }
    }

    private void processCC_SD_Info(Map exMap) {
        if (sdLine_21_23_Insert != -1) {
            // SD CC insertion needs both a 60 Hz input and the line 21/23 insert flag at 1.
            boolean act = (is60HzIn() && (sdLine_21_23_Insert == 0x01));
            changeParameterInfo(exMap, "vCCInsert_SD_INFO", act, null);
        }
    }

    private void processVideoError2() {
        if ((inStatusBytes != null) && (input2Mode != -1)) {
            int value = 0;
            int cd2 = (inStatusBytes[1] >> 3) & 0x01;

            // With no carrier on input 2 the alarm gets -2 instead of the error bit, setting apart
            // a missing signal from a video error.
            if (cd2 == 0) {
                value = -2;
            } else {
                value = (inStatusBytes[1] >> 1) & 0x01;
                value = (value == 1) ? 1 : 0;
            }
            // Alarm 22 is dispatched only when its value changes.
            if (alarmsVals[22] != value) {
                alarmsVals[22] = value;
                dispatchAlarm(alarms[22], value);
            }
        }
    }

    int rcp200_In1StatusValue = 0;
    int rcp200_In2StatusValue = 0;

    private int dualStreamStatus1=-1,dualStreamStatus2=-1;

    private void processInputsStatus  (Map exMap)
    {
        // Nothing is computed or sent until the status bytes, alarm bytes, input 2 mode and
        // selected input are all known and alarmsVals[12] is not -2; alarmsVals must already be
        // allocated, since it is read here.
        if ((inStatusBytes!=null)&&(alarmBytes!=null)&&(input2Mode!=-1)&&(inSelected!=-1)&&(alarmsVals[12]!=-2))
        {

            // In inStatusBytes[1], bit 0 and bit 1 are the TRS error flags for inputs 1 and 2, and
            // bit 2 and bit 3 are their lock flags.
            int videoTrsLock1=((inStatusBytes[1]>>2)&0x01);
            int videoTrsLock2=((inStatusBytes[1]>>3)&0x01);
            int videoTrsError1=(inStatusBytes[1]&0x01);
            int videoTrsError2=((inStatusBytes[1]>>1)&0x01);

            in1_Format=checkRange(inStatusBytes[3],0,supFormatMaxIndex);
            in2_Format=checkRange(inStatusBytes[4],0,supFormatMaxIndex);

            int videoTrsAlarmLevel2=checkRange(alarmBytes[18],0,2);
            // In failover mode this starts equal to the normal input 2 level and is passed
            // separately to the failover branches.
            int videoTrsAlarmLevel2ModeFailover=videoTrsAlarmLevel2;


            String tmpInStatus="N/A";

            //No Rear Module case
            if (isRearAbsent()) {
                // With no rear module, both inputs show status 3 with format 0, and the detected
                // format is forced to 20.
                sendDashboardStatus(3, 0, MSG_NO_REAR , "dIn1St_INFO",exMap,null);
                sendDashboardStatus(3, 0, MSG_NO_REAR , "dIn2St_INFO",exMap,null);

                tmpInStatus= MSG_NO_REAR;

                // Each exMap entry below is written only when its value changed, so repeated calls
                // with the same bytes send nothing.
                if (selectedInputFormat!=20){
					selectedInputFormat=20;
					exMap.put("vDetectedInputFormat",new MTParameter(new Integer (selectedInputFormat), 1, true,1));
	            }

                if (rcp200_In1StatusValue!=3)
                {
                	rcp200_In1StatusValue=3;
                	exMap.put("dIn1StRCP",ServiceConstants.IntegerParams[rcp200_In1StatusValue]);
                }

                if (rcp200_In2StatusValue!=3)
                {
                	rcp200_In2StatusValue=3;
                	exMap.put("dIn2StRCP",ServiceConstants.IntegerParams[rcp200_In2StatusValue]);
                }
            }
            else

            //Undefined Rear Module case
            if (isRearUndefined()) {
                    sendDashboardStatus(3,0,"Undefined Rear", "dIn1St_INFO",exMap,null);
                    sendDashboardStatus(3,0,"Undefined Rear", "dIn2St_INFO",exMap,null);
                    tmpInStatus="Undefined Rear";

                    if (selectedInputFormat!=20){
						selectedInputFormat=20;
						exMap.put("vDetectedInputFormat",new MTParameter(new Integer (selectedInputFormat), 1, true,1));
    	            }

                    if (rcp200_In1StatusValue!=3)
                    {
                    	rcp200_In1StatusValue=3;
                    	exMap.put("dIn1StRCP",ServiceConstants.IntegerParams[rcp200_In1StatusValue]);
                    }

                    if (rcp200_In2StatusValue!=3)
                    {
                    	rcp200_In2StatusValue=3;
                    	exMap.put("dIn2StRCP",ServiceConstants.IntegerParams[rcp200_In2StatusValue]);
                    }
            }
            else

            //done with Rear module special cases, input stream validity.
            if (input2Mode==0)
            {
                // A value of 0 selects input 1, and any other value selects input 2.
                if (inSelected==0) //input 1 selected
                {
                        tmpInStatus= "Input 1: "+checkInputStatus_Selected("dIn1St_INFO",videoTrsLock1,videoTrsError1,in1_Format,dualStreamStatus1, 2, exMap, "Input 1 status")+" Input 2: "
                            +checkInputStatus("dIn2St_INFO", videoTrsLock2, videoTrsError2, in2_Format,dualStreamStatus2, videoTrsAlarmLevel2, exMap, "Input 2 status");

                        if (selectedInputFormat!=in1_Format){
            				selectedInputFormat=in1_Format;
            				exMap.put("vDetectedInputFormat",new MTParameter(new Integer (selectedInputFormat), 1, true,1));
        	            }

                        //RCP200
                        int tmp_In1=rcp200_checkInputStatus_Selected(videoTrsLock1,videoTrsError1);
                        if (rcp200_In1StatusValue!=tmp_In1)
                    	{
                    		rcp200_In1StatusValue=tmp_In1;
                    		exMap.put("dIn1StRCP",ServiceConstants.IntegerParams[rcp200_In1StatusValue]);
                    	}

                    	int tmp_In2=rcp200_checkInputStatus(videoTrsLock2,videoTrsError2,videoTrsAlarmLevel2);
                        if (rcp200_In2StatusValue!=tmp_In2)
                    	{
                    		rcp200_In2StatusValue=tmp_In2;
                    		exMap.put("dIn2StRCP",ServiceConstants.IntegerParams[rcp200_In2StatusValue]);
                    	}
                }
                else //input 2 selected
                {
                        tmpInStatus= "Input 1: "+checkInputStatus("dIn1St_INFO",videoTrsLock1,videoTrsError1,in1_Format,dualStreamStatus1, 2, exMap, "Input 1 status")+" Input 2: "
                            +checkInputStatus_Selected("dIn2St_INFO", videoTrsLock2, videoTrsError2, in2_Format,dualStreamStatus2, 2, exMap, "Input 2 status");

                        if (selectedInputFormat!=in2_Format){
            				selectedInputFormat=in2_Format;
            				exMap.put("vDetectedInputFormat",new MTParameter(new Integer (selectedInputFormat), 1, true,1));
        	            }

                        //RCP200
                        int tmp_In1=rcp200_checkInputStatus(videoTrsLock1,videoTrsError1,2);
                        if (rcp200_In1StatusValue!=tmp_In1)
                    	{
                    		rcp200_In1StatusValue=tmp_In1;
                    		exMap.put("dIn1StRCP",ServiceConstants.IntegerParams[rcp200_In1StatusValue]);
                    	}

                    	int tmp_In2=rcp200_checkInputStatus_Selected(videoTrsLock2,videoTrsError2);
                        if (rcp200_In2StatusValue!=tmp_In2)
                    	{
                    		rcp200_In2StatusValue=tmp_In2;
                    		exMap.put("dIn2StRCP",ServiceConstants.IntegerParams[rcp200_In2StatusValue]);
                    	}
                }
            }
            else
            if (input2Mode==1) //Failover Mode
            {
                if (inSelected==0) //input 1 selected
                {
                        tmpInStatus= "Input 1: "+checkInputStatus_Selected("dIn1St_INFO",videoTrsLock1,videoTrsError1,in1_Format,dualStreamStatus1, 2, exMap, "Input 1 status")+" Input 2: "
                            +checkInputStatus("dIn2St_INFO", videoTrsLock2, videoTrsError2, in2_Format, dualStreamStatus2, videoTrsAlarmLevel2ModeFailover, exMap, "Input 2 status");

                        if (selectedInputFormat!=in1_Format){
            				selectedInputFormat=in1_Format;
            				exMap.put("vDetectedInputFormat",new MTParameter(new Integer (selectedInputFormat), 1, true,1));
        	            }

                        //RCP200
                        int tmp_In1=rcp200_checkInputStatus_Selected(videoTrsLock1,videoTrsError1);
                        if (rcp200_In1StatusValue!=tmp_In1)
                    	{
                    		rcp200_In1StatusValue=tmp_In1;
                    		exMap.put("dIn1StRCP",ServiceConstants.IntegerParams[rcp200_In1StatusValue]);
                    	}

                    	int tmp_In2=rcp200_checkInputStatus(videoTrsLock2,videoTrsError2,videoTrsAlarmLevel2ModeFailover);
                        if (rcp200_In2StatusValue!=tmp_In2)
                    	{
                    		rcp200_In2StatusValue=tmp_In2;
                    		exMap.put("dIn2StRCP",ServiceConstants.IntegerParams[rcp200_In2StatusValue]);
                    	}
                }
                else //input 2 selected
                {
                        tmpInStatus= "Input 1: "+checkInputStatus("dIn1St_INFO",videoTrsLock1,videoTrsError1,in1_Format, dualStreamStatus1, 2, exMap, "Input 1 status")+" Input 2: "
                            +checkCardMsgSelected_FailOver(videoTrsLock2, videoTrsError2, exMap);

                        if (selectedInputFormat!=in2_Format){
            				selectedInputFormat=in2_Format;
            				exMap.put("vDetectedInputFormat",new MTParameter(new Integer (selectedInputFormat), 1, true,1));
        	            }

                        //RCP200
                        int tmp_In1=rcp200_checkInputStatus(videoTrsLock1,videoTrsError1,2);
                        if (rcp200_In1StatusValue!=tmp_In1)
                    	{
                    		rcp200_In1StatusValue=tmp_In1;
                    		exMap.put("dIn1StRCP",ServiceConstants.IntegerParams[rcp200_In1StatusValue]);
                    	}

                    	// While input 2 is the failover source, its RCP value comes from the
                    	// failover rules rather than the normal selected-input rules.
                    	int tmp_In2=rcp200_checkCardMsgSelected_FailOver(videoTrsLock2,videoTrsError2);
                        if (rcp200_In2StatusValue!=tmp_In2)
                    	{
                    		rcp200_In2StatusValue=tmp_In2;
                    		exMap.put("dIn2StRCP",ServiceConstants.IntegerParams[rcp200_In2StatusValue]);
                    	}
                }
            }
            else
            {
                tmpInStatus= "Input 1: "+checkInputStatus_Selected("dIn1St_INFO",videoTrsLock1,videoTrsError1,in1_Format, dualStreamStatus1,2, exMap, "Input 1 status")
                        +" Input 2: "+checkCardMsgSelected_KeyFill(videoTrsLock2, videoTrsError2, exMap);

                if (selectedInputFormat!=in1_Format){
    				selectedInputFormat=in1_Format;
    				exMap.put("vDetectedInputFormat",new MTParameter(new Integer (selectedInputFormat), 1, true,1));
	            }

                //RCP200
                int tmp_In1=rcp200_checkInputStatus_Selected(videoTrsLock1,videoTrsError1);
                if (rcp200_In1StatusValue!=tmp_In1)
            	{
            		rcp200_In1StatusValue=tmp_In1;
            		exMap.put("dIn1StRCP",ServiceConstants.IntegerParams[rcp200_In1StatusValue]);
            	}

            	int tmp_In2=rcp200_checkCardMsgSelected_KeyFill(videoTrsLock2,videoTrsError2);
                if (rcp200_In2StatusValue!=tmp_In2)
            	{
            		rcp200_In2StatusValue=tmp_In2;
            		exMap.put("dIn2StRCP",ServiceConstants.IntegerParams[rcp200_In2StatusValue]);
            	}
            }

            // The text alarm fires on the first pass, while inTextAlarmVal is null, and afterwards
            // only when the combined status text changes.
            if (((inTextAlarmVal!=null)&&(tmpInStatus.equals(inTextAlarmVal)==false))||(inTextAlarmVal==null))
            {
                inTextAlarmVal=tmpInStatus;
                dispatchAlarm(formatTextAlarm,inTextAlarmVal);
            }

        }

    }

    private String checkCardMsgSelected_KeyFill (int carrierDetect,int in2Error,Map exMap){
        // This reads the raw signed byte rather than the clamped in2_Format, so a byte above 127
        // arrives negative, fails the range test below and is reported as not supported.
        int format=inStatusBytes[4];

        int maxFormat=supFormatMaxIndex;

        // For 957, the limit is raised to 15 so the remapped indices 14 and 15 pass the range
        // test. For example, format 12 with dualStreamStatus2 == 1 becomes 14 and still gets a
        // message.
        if (serviceVersion == 957 ){
        	maxFormat=15;
	        //12 , 13 are dual stream formats for 957
	        //14 , 15 are extras introduced in Index table
	        if (dualStreamStatus2==1){
	        	if (format == 12)
	        		format=14;
	        	else  if (format == 13)
	        		format=15;
		        }
	    }

        String msgFormat="";

        // msgFormat stays empty for an out-of-range format. It is used only in branches that
        // repeat this range test.
        if ((format>=0)&&(format<=maxFormat)) {
        	msgFormat= MSG_FORMATS_OK[format];
        }

        // No carrier outranks a TRS error, and a TRS error outranks the format result.
        if (carrierDetect==0){
            sendDashboardStatus(3,0,MSG_NO_CARRIER , "dIn2St_INFO",exMap, "Input 2 status");
            return MSG_NO_CARRIER;
        }

        else if (in2Error==1){
            if ((format>=0)&&(format<=maxFormat)){
                String tMsg = msgFormat+", "+ "Video/TRS Error";
                sendDashboardStatus(3,FORMATS_OK[format],tMsg,"dIn2St_INFO",exMap, "Input 2 status");
                return tMsg;
            }
            else{
                sendDashboardStatus(3,0,"Video/TRS Error","dIn2St_INFO",exMap, "Input 2 status");
                return "Video/TRS Error";
            }
        }

        else{
            if ((format>=0)&&(format<=maxFormat)){
                sendDashboardStatus(1,FORMATS_OK[format],msgFormat,"dIn2St_INFO",exMap, "Input 2 status");
                return msgFormat;
            }
            else{
                sendDashboardStatus(3,0,"Input 2 Format Not Supported" ,"dIn2St_INFO",exMap, "Input 2 status");
                return "Input 2 Format Not Supported";
            }
        }
    }

    private String checkCardMsgSelected_FailOver (int carrierDetect,int in2Error,Map exMap){
        int format=inStatusBytes[4];
        int maxFormat=supFormatMaxIndex;

        if (serviceVersion == 957 ){
        	maxFormat=15;
	        //12 , 13 are dual stream formats for 957
	        //14 , 15 are extras introduced in Index table
	        if (dualStreamStatus2==1){
	        	if (format == 12)
	        		format=14;
	        	else  if (format == 13)
	        		format=15;
	        	}
	    }
        String msgFormat="";
        if ((format>=0)&&(format<=maxFormat)) {
        	msgFormat= MSG_FORMATS_OK[format];
        }

        // The failover order is no carrier, then ref mismatch, then TRS error, then format. Every
        // message is prefixed so the dashboard shows that input 2 took over.
        if (carrierDetect==0){
            sendDashboardStatus(3,0,"Failover Detected, "+MSG_NO_CARRIER , "dIn2St_INFO",exMap, "Input 2 status");
            return "Failover Detected, "+MSG_NO_CARRIER;
        }

        else if (alarmsVals[12]==1){
            if ((format>=0)&&(format<=maxFormat)){

            	String tMsg = "Failover Detected, "+msgFormat+", "+MSG_REF_MISMATCH;
                sendDashboardStatus(3,FORMATS_OK[format],tMsg ,"dIn2St_INFO",exMap, "Input 2 status");
                return tMsg;
            }
            else{
            	sendDashboardStatus(3,0,"Failover Detected, "+MSG_REF_MISMATCH , "dIn2St_INFO",exMap, "Input 2 status");
            	return "Failover Detected, "+MSG_REF_MISMATCH;
            }
        }

        else if (in2Error==1){
            if ((format>=0)&&(format<=maxFormat)){
                String tMsg ="Failover Detected, "+ msgFormat+", "+ "Video/TRS Error";

                sendDashboardStatus(3,FORMATS_OK[format],tMsg,"dIn2St_INFO",exMap, "Input 2 status");
                return tMsg;
            }
            else{
                sendDashboardStatus(3,0,"Failover Detected, Video/TRS Error","dIn2St_INFO",exMap, "Input 2 status");
                return "Failover Detected, Video/TRS Error";
            }
        }

        else{
            if ((format>=0)&&(format<=maxFormat)){
            	// In the healthy case, the level from alarmBytes[16] sets the status: 0 maps to
            	// status 1, and 1 or 2 map through ERROR_STATUS.
            	int tmp=checkRange(alarmBytes[16],0,2);
            	if (tmp == 0){
                     sendDashboardStatus(1,FORMATS_OK[format],"Failover Detected, "+msgFormat,"dIn2St_INFO",exMap, "Input 2 status");
                     return "Failover Detected, "+msgFormat;
            	}
            	else {
                    sendDashboardStatus(ERROR_STATUS[tmp],FORMATS_OK[format],"Failover Detected, "+msgFormat,"dIn2St_INFO",exMap, "Input 2 status");
                    return "Failover Detected, "+msgFormat;
            	}
            }
            else{
                sendDashboardStatus(3,0,"Failover Detected, Format Not Supported" ,"dIn2St_INFO",exMap, "Input 2 status");
                return "Failover Detected, Format Not Supported";
            }
        }
    }

    /**
     * The format is not range-checked here, so callers must pass a value already limited by
     * checkRange. With the 957 remap, FORMATS_OK and MSG_FORMATS_OK need at least 16 entries.
     */
    private String checkInputStatus_Selected (String keyInfo, int carrierDetect, int error, int format, int dsStatus, int alarmLevel, Map exMap, String title) {
        if (serviceVersion == 957 ){
	        //12 , 13 are dual stream formats for 957
	        if (dsStatus==1){
	        	if (format == 12)
	        		format=14;
	        	else  if (format == 13)
	        		format=15;
	        	}
	    }
        // Priority is no carrier, then ref mismatch, then TRS error, then healthy. Any problem on
        // the selected input reports status 3.
        if (carrierDetect==0){
            sendDashboardStatus(3,0,MSG_NO_CARRIER,keyInfo,exMap, title);
            return MSG_NO_CARRIER;
        }

        else if (alarmsVals[12]==1)
        { //Provides Ref Mismatch alarm to be invoked also when the input is selected...
        	sendDashboardStatus(3,FORMATS_OK[format],MSG_FORMATS_OK[format]+", "+MSG_REF_MISMATCH,keyInfo,exMap, title);
            return MSG_FORMATS_OK[format]+", "+MSG_REF_MISMATCH;
        }

        else if (error==1){
            sendDashboardStatus(3,FORMATS_OK[format],MSG_FORMATS_OK[format]+", "+"Video/TRS Error",keyInfo,exMap, title);
            return MSG_FORMATS_OK[format]+", "+"Video/TRS Error";
        }

        else{
            sendDashboardStatus(1,FORMATS_OK[format],MSG_FORMATS_OK[format],keyInfo,exMap, title);
            return MSG_FORMATS_OK[format];
        }
    }

    private String checkInputStatus (String keyInfo, int carrierDetect, int error, int format, int dsStatus, int alarmLevel,Map exMap, String title){
        if (serviceVersion == 957){
	    //12 , 13 are dual stream formats for 957
	        if (dsStatus==1){
	        	if (format == 12)
	        		format=14;
	        	else  if (format == 13)
	        		format=15;
		        }
	    }
        // An unselected input reports problems at ERROR_STATUS[alarmLevel], so its severity is
        // configurable. A healthy input always reports status 1.
        if (carrierDetect==0){
            sendDashboardStatus(ERROR_STATUS[alarmLevel],0,MSG_NO_CARRIER,keyInfo,exMap, title);
            return MSG_NO_CARRIER;
        }

        else if (error==1){
            sendDashboardStatus(ERROR_STATUS[alarmLevel],FORMATS_OK[format],MSG_FORMATS_OK[format]+", "+"Video/TRS Error",keyInfo,exMap, title);
            return MSG_FORMATS_OK[format]+", "+"Video/TRS Error";
        }

        else{
            sendDashboardStatus(1,FORMATS_OK[format],MSG_FORMATS_OK[format],keyInfo,exMap, title);
            return MSG_FORMATS_OK[format];
        }
    }

    /**
     * This edits the shared status object in parameters in place, but adds it to exMap only when
     * the status, message, format code or title differ, so exMap carries changes only. keyInfo
     * must exist in parameters. A null title leaves the name as it is.
     */
    private void sendDashboardStatus (int type, int format, String msg, String keyInfo,Map exMap, String title) {
        // The RCP value is the format index as text, for example format 7 gives "7"; 0 is used
        // when no format applies.
        String rcp_msg=String.valueOf(format);

        MTParameter p=(MTParameter) parameters.get(keyInfo);
        MTStatusInfo stInfo=(MTStatusInfo)p.getValue();
        MTStatus st=stInfo.status[0];

        if ((st.status!=type)||(st.message.equals(msg)==false)||(st.rcpVal.equals(rcp_msg)==false)||((title!=null&&(stInfo.name.equals(title)==false)))){
            if (title!=null) stInfo.name=title;
            stInfo.status[0].status=type;
            stInfo.status[0].message=msg;
            stInfo.status[0].rcpVal=rcp_msg;

            exMap.put(keyInfo,p);
        }
    }

	private void processTimecodeInfo(Map exMap) {
		// Nothing is updated until the input format has been reported; in1Format 0 or 1 counts as
		// SD.
		if (in1Format != -1) {

			boolean isSDIn = in1Format <= 1;
			// inSelected 0 picks input 1's format, anything else input 2's; the second timecode is
			// allowed for formats 2..5 and 10 and up.
			int inF = (inSelected == 0) ? in1_Format : in2_Format;
			boolean tc2En = ((inF >= 2) && (inF <= 5)) || (inF >= 10);

			changeParameterInfo(exMap, "vTCInsertLine_INFO", !isSDIn, null);
			changeParameterInfo(exMap, "vTCInsertLine2_INFO", tc2En, null);
			changeParameterInfo(exMap, "dTCDuplicate_INFO", !isSDIn, null);
			changeParameterInfo(exMap, "dTCDuplicate2_INFO", tc2En, null);
			changeParameterInfo(exMap, "vTCInsert_SD_INFO", !isSDIn, null);
			changeParameterInfo(exMap, "vTCInsert2_SD_INFO", tc2En, null);

			changeParameterInfo(exMap, "vTcDetectLine_HD_INFO", isSDIn, null);
			changeParameterInfo(exMap, "vTcDetectLine_SD_INFO", isSDIn, null);

			processTimecode2Info(exMap);
		}
	}

	private void processTimecode2Info(Map exMap) {
		// Needs phase 1 or later and a known HD detect line.
		if (phase >= 1) {
			if ((in1Format != -1) && (tcDetectLine_HD != -1)) {
				boolean isSDIn = in1Format <= 1;

				boolean b = isSDIn && (tcDetectLine_HD != 0);
				changeParameterInfo(exMap, "vTcDetectLine2_HD_INFO", b, null);
				processTimecode2Insertion_Info(exMap);

				changeParameterInfo(exMap, "vTcDetectLine2_SD_INFO", isSDIn && (tcDetectLine_SD != 0), null);

			}
		}
	}

	private void processTimecode2Insertion_Info(Map exMap) {
		if (phase >= 1) {
			if ((in1Format != -1) && (tcDetectLine_HD != -1)) {
				boolean isSDIn = in1Format <= 1;
				// Unlike the detect-line flag, insertion needs a strictly positive HD detect line.
				boolean b = isSDIn && (tcDetectLine_HD > 0);

				// On service version 957, once dual-stream status is known, insertion also
				// requires it to be 0.
				if ((serviceVersion == 957) && (dualStreamStatus != -1)) {
					b &= (dualStreamStatus == 0);
				}
				changeParameterInfo(exMap, "vTCInsert2_HD_INFO", b, null);
			}
		}
	}

	private void checkReference(Map exMap) {

		if ((inStatusBytes != null) && (refOrigin_val != -1)) {

			// An alarm value of -2 skips the whole check, including checkTimingValue; 1 means no
			// reference and gives status 3.
			if (alarmsVals[11] != -2) {

				String x = null;
				int st = 1;

				if (alarmsVals[11] == 1) {
					// no ref
					x = "Missing";
					st = 3;

				} else {
					int tmp;

					// Codes 13 and 14 are folded onto 6 and 7 so that only 0..7 index
					// REF_PRESENCE_STR; the byte is signed, so negative codes and anything else
					// fall to the out-of-range branch.
					tmp = inStatusBytes[2];
					if (tmp == 13) {
						tmp = 6;
					} else if (tmp == 14) {
						tmp = 7;
					}

					if ((tmp < 0) || (tmp > 7)) {
						if (refOrigin_val == 0) {
							x = LEX.GenericKeys[154];
							st = 0;
						} else {
							x = LEX.GenericKeys[154];
							st = 0;
						}
					} else {

						if (refOrigin_val == 0) {
							// With refOrigin_val 0 the text follows refOrigin_used: 0 external, 1
							// URS, anything else input with status 0.
							if (refOrigin_used == 0) {
								x = "External Used, Format: " + UDC3901_ToolClass.REF_PRESENCE_STR[tmp];
							} else if (refOrigin_used == 1) {
								x = "URS Used, Format: " + UDC3901_ToolClass.REF_PRESENCE_STR[tmp];
							} else {
								x = "Input Used, Format: " + UDC3901_ToolClass.REF_PRESENCE_STR[tmp];
								st = 0;
							}
						} else if (refOrigin_val == 1) {
							x = "External, Format: " + UDC3901_ToolClass.REF_PRESENCE_STR[tmp];
						} else if (refOrigin_val == 2) {
							x = "URS, Format: " + UDC3901_ToolClass.REF_PRESENCE_STR[tmp];
						} else {
							x = "Input, Format: " + UDC3901_ToolClass.REF_PRESENCE_STR[tmp];
							st = 0;
						}
					}
				}

				MTParameter p = (MTParameter) parameters.get("avRefFormat_INFO");
				if (p != null) {
					MTStatusInfo stInfo = (MTStatusInfo) p.getValue();

					// The alarm is dispatched only when the text changes; a status-only change
					// updates the parameter silently.
					if ((stInfo.status[0].status != st) || (!stInfo.status[0].message.equals(x))) {
						if (!stInfo.status[0].message.equals(x)) {
							dispatchAlarm(refTextAlarm, x);
						}
						stInfo.status[0].status = st;
						stInfo.status[0].message = x;
						exMap.put("avRefFormat_INFO", p);
					}

				}

				// refOK caches the last status so avRefPres is pushed only on change; st is 0, 1
				// or 3, so IntegerParams must have at least four entries.
				if (refOK != st) {
					refOK = st;
					exMap.put("avRefPres", ServiceConstants.IntegerParams[refOK]);
				}

				checkTimingValue(exMap);
			}

		}
		return;
	}

	private void updateAspectRatio(Map exMap) {

		if ((in1Format == -1) || (outFormat == -1)) {
			return;
		}

		if (cardModel == 0) {
			double tmp = getHDApectRatio();
			if (aspectRatio != tmp) {
				aspectRatio = tmp;
				// Resetting header_W forces the JPEG header to be fetched again after the ratio is
				// applied.
				header_W[0] = -1;
				processAspectRatio();
			}

		} else {
			updateAspectRatio_singleChannel(exMap);
		}

		// Runs even when the ratio did not change, so model-specific enabling follows every input
		// or output format update.
		updateModelSpecificParameters(exMap);
	}

	private void updateModelSpecificParameters(Map exMap) {
		MTParameter p, p1, p2;
		MTChoiceInfo ch, ch1, ch2;

		// p1 and p2 are read without null checks, so both entries must be registered before this
		// runs.
		p1 = (MTParameter) parameters.get(METADATA_CONFIG_EMBED_INFO[0]);
		ch1 = (MTChoiceInfo) p1.getValue();
		p2 = (MTParameter) parameters.get(METADATA_CONFIG_EMBED_INFO[2]);
		ch2 = (MTChoiceInfo) p2.getValue();

		// Model 0 keeps both embed parameters on; the line-insert and SDID parameters are
		// re-enabled only when one of them was found disabled. Each parameter is published under
		// two keys.
		if (cardModel == 0) {
			boolean enableAll = false;
			if (!p1.isEnabled()) {
				enableAll = true;
				p1.setEnabled(true);
				ch1.isActive = true;
				exMap.put(METADATA_CONFIG_EMBED_INFO[0], p1);
				exMap.put(METADATA_CONFIG_EMBED_INFO[1], p1);
			}
			if (!p2.isEnabled()) {
				enableAll = true;
				p2.setEnabled(true);
				ch2.isActive = true;
				exMap.put(METADATA_CONFIG_EMBED_INFO[2], p2);
				exMap.put(METADATA_CONFIG_EMBED_INFO[3], p2);
			}

			if (enableAll) {
				p = (MTParameter) parameters.get("aDolbyLineInsert_HD_INFO");
				ch = (MTChoiceInfo) p.getValue();
				p.setEnabled(true);
				ch.isActive = true;
				exMap.put("aDolbyLineInsert_HD_INFO", p);
				exMap.put("aDolbyLineInsert_HD2_INFO", p);

				p = (MTParameter) parameters.get("aDolbyLineInsert_SD_INFO");
				ch = (MTChoiceInfo) p.getValue();
				p.setEnabled(true);
				ch.isActive = true;
				exMap.put("aDolbyLineInsert_SD_INFO", p);
				exMap.put("aDolbyLineInsert_SD2_INFO", p);

				p = (MTParameter) parameters.get(METADATA_CONFIG_SDID_INFO[0]);
				ch = (MTChoiceInfo) p.getValue();
				p.setEnabled(true);
				ch.isActive = true;
				exMap.put(METADATA_CONFIG_SDID_INFO[0], p);

				p = (MTParameter) parameters.get(METADATA_CONFIG_SDID_INFO[1]);
				ch = (MTChoiceInfo) p.getValue();
				p.setEnabled(true);
				ch.isActive = true;
				exMap.put(METADATA_CONFIG_SDID_INFO[1], p);

				p = (MTParameter) parameters.get(METADATA_CONFIG_SDID_INFO[2]);
				ch = (MTChoiceInfo) p.getValue();
				p.setEnabled(true);
				ch.isActive = true;
				exMap.put(METADATA_CONFIG_SDID_INFO[2], p);

				p = (MTParameter) parameters.get(METADATA_CONFIG_SDID_INFO[3]);
				ch = (MTChoiceInfo) p.getValue();
				p.setEnabled(true);
				ch.isActive = true;
				exMap.put(METADATA_CONFIG_SDID_INFO[3], p);

			}
		} else if (cardModel == 2) {
			// Acts only on a transition: an SD input (in1Format <= 1) while the p1 side is still
			// enabled moves everything to the p2 side: HD line insert and SDID 0/1 off, SD line
			// insert and SDID 2/3 on. The next branch does the reverse.
			if ((in1Format <= 1) && (p1.isEnabled())) {
				p1.setEnabled(false);
				ch1.isActive = false;
				p2.setEnabled(true);
				ch2.isActive = true;
				exMap.put(METADATA_CONFIG_EMBED_INFO[0], p1);
				exMap.put(METADATA_CONFIG_EMBED_INFO[1], p1);
				exMap.put(METADATA_CONFIG_EMBED_INFO[2], p2);
				exMap.put(METADATA_CONFIG_EMBED_INFO[3], p2);

				p = (MTParameter) parameters.get("aDolbyLineInsert_HD_INFO");
				ch = (MTChoiceInfo) p.getValue();
				p.setEnabled(false);
				ch.isActive = false;
				exMap.put("aDolbyLineInsert_HD_INFO", p);
				exMap.put("aDolbyLineInsert_HD2_INFO", p);

				p = (MTParameter) parameters.get("aDolbyLineInsert_SD_INFO");
				ch = (MTChoiceInfo) p.getValue();
				p.setEnabled(true);
				ch.isActive = true;
				exMap.put("aDolbyLineInsert_SD_INFO", p);
				exMap.put("aDolbyLineInsert_SD2_INFO", p);

				p = (MTParameter) parameters.get(METADATA_CONFIG_SDID_INFO[0]);
				ch = (MTChoiceInfo) p.getValue();
				p.setEnabled(false);
				ch.isActive = false;
				exMap.put(METADATA_CONFIG_SDID_INFO[0], p);

				p = (MTParameter) parameters.get(METADATA_CONFIG_SDID_INFO[1]);
				ch = (MTChoiceInfo) p.getValue();
				p.setEnabled(false);
				ch.isActive = false;
				exMap.put(METADATA_CONFIG_SDID_INFO[1], p);

				p = (MTParameter) parameters.get(METADATA_CONFIG_SDID_INFO[2]);
				ch = (MTChoiceInfo) p.getValue();
				p.setEnabled(true);
				ch.isActive = true;
				exMap.put(METADATA_CONFIG_SDID_INFO[2], p);

				p = (MTParameter) parameters.get(METADATA_CONFIG_SDID_INFO[3]);
				ch = (MTChoiceInfo) p.getValue();
				p.setEnabled(true);
				ch.isActive = true;
				exMap.put(METADATA_CONFIG_SDID_INFO[3], p);

			} else if ((in1Format > 1) && (p2.isEnabled())) {
				p1.setEnabled(true);
				ch1.isActive = true;
				p2.setEnabled(false);
				ch2.isActive = false;
				exMap.put(METADATA_CONFIG_EMBED_INFO[0], p1);
				exMap.put(METADATA_CONFIG_EMBED_INFO[1], p1);
				exMap.put(METADATA_CONFIG_EMBED_INFO[2], p2);
				exMap.put(METADATA_CONFIG_EMBED_INFO[3], p2);

				p = (MTParameter) parameters.get("aDolbyLineInsert_HD_INFO");
				ch = (MTChoiceInfo) p.getValue();
				p.setEnabled(true);
				ch.isActive = true;
				exMap.put("aDolbyLineInsert_HD_INFO", p);
				exMap.put("aDolbyLineInsert_HD2_INFO", p);

				p = (MTParameter) parameters.get("aDolbyLineInsert_SD_INFO");
				ch = (MTChoiceInfo) p.getValue();
				p.setEnabled(false);
				ch.isActive = false;
				exMap.put("aDolbyLineInsert_SD_INFO", p);
				exMap.put("aDolbyLineInsert_SD2_INFO", p);

				p = (MTParameter) parameters.get(METADATA_CONFIG_SDID_INFO[0]);
				ch = (MTChoiceInfo) p.getValue();
				p.setEnabled(true);
				ch.isActive = true;
				exMap.put(METADATA_CONFIG_SDID_INFO[0], p);

				p = (MTParameter) parameters.get(METADATA_CONFIG_SDID_INFO[1]);
				ch = (MTChoiceInfo) p.getValue();
				p.setEnabled(true);
				ch.isActive = true;
				exMap.put(METADATA_CONFIG_SDID_INFO[1], p);

				p = (MTParameter) parameters.get(METADATA_CONFIG_SDID_INFO[2]);
				ch = (MTChoiceInfo) p.getValue();
				p.setEnabled(false);
				ch.isActive = false;
				exMap.put(METADATA_CONFIG_SDID_INFO[2], p);

				p = (MTParameter) parameters.get(METADATA_CONFIG_SDID_INFO[3]);
				ch = (MTChoiceInfo) p.getValue();
				p.setEnabled(false);
				ch.isActive = false;
				exMap.put(METADATA_CONFIG_SDID_INFO[3], p);

			}
		}
	}

	private void updateAspectRatio_SD(Map exMap) {

		// Model 0 drives the SD thumbnail on channel 1; other models share channel 0 through the
		// single-channel path.
		if ((in1Format == -1) || (outAspectRatio == -1)) {
			return;
		}

		if (cardModel == 0) {
			double tmp = getSDApectRatio();
			if ((tmp != -1) && (aspectRatio_SD != tmp)) {
				aspectRatio_SD = tmp;
				header_W[1] = -1;
				processAspectRatio_SD();
			}
		} else {
			updateAspectRatio_singleChannel(exMap);
		}
	}

	private double getHDApectRatio() {
		// outFormat 1 gives the first fixed ratio; every other value gives 1.25.
		return (outFormat == 1) ? 1.0457516339869282 : 1.25;
	}

	/**
	 * Even in1Format selects the first pair and outAspectRatio 0 the smaller value, e.g. in1Format
	 * 0 with outAspectRatio 0 gives 0.909..., in1Format 1 with outAspectRatio 1 gives 1.3409...
	 */
	private double getSDApectRatio() {
		if ((in1Format % 2) == 0) {
			if (outAspectRatio == 0) {

				return 0.9090909090909091;
			}
			return 1.1590909090909092;
		}

		if (outAspectRatio == 0) {

			return 1.0909090909090908;
		}
		return 1.3409090909090908;

	}

	/**
	 * Model 2 picks by input (SD when in1Format <= 1), models 1 and 3 use the HD ratio, model 4
	 * the SD ratio; any other model leaves tmp at -1 and nothing happens. Always drives channel 0.
	 */
	private void updateAspectRatio_singleChannel(Map exMap) {
		double tmp = -1;

		if (cardModel == 2) {
			if (in1Format <= 1) {
				tmp = getSDApectRatio();
			} else {
				tmp = getHDApectRatio();
			}
		} else if ((cardModel == 3) || (cardModel == 1)) {
			tmp = getHDApectRatio();
		} else if (cardModel == 4) {
			tmp = getSDApectRatio();
		}

		if (tmp == -1) {
			return;
		}

		if (aspectRatio != tmp) {
			aspectRatio = tmp;
			header_W[0] = -1;
			processAspectRatio();
		}
	}

	private void processAspectRatio() {

		// Mark channel 0 busy and publish thDynaState before the background work starts. Both
		// channels share thBusyState, so each publish carries both states.
		playerStarting[0] = true;
		thBusyState[0] = 0;
		synchronized (ServiceStateTable) {
			ServiceStateTable.put("thDynaState", new MTParameter(thBusyState, 1, true, 1));
		}
		notifyProxy();

		// The worker reads the aspectRatio field when it runs, so a newer value set before then is
		// the one applied. The busy flag is cleared even if setAspectRatio throws, so thDynaState
		// cannot stay busy; playerStarting is cleared before the header is requested.
		ThreadPool.start(new Runnable() {
			public void run() {

				try {
					mediaControls[0].setAspectRatio(aspectRatio);

				} catch (Exception ex) {
					log.error("updateAspectRatio", ex);
				}

				thBusyState[0] = 1;
				synchronized (ServiceStateTable) {
					ServiceStateTable.put("thDynaState", new MTParameter(thBusyState, 1, true, 1));
				}
				notifyProxy();

				playerStarting[0] = false;
				getJPEGHeader(0);
			}
		}, "processAspectRatio");

	}

	private void processAspectRatio_SD() {

		playerStarting[1] = true;
		thBusyState[1] = 0;
		synchronized (ServiceStateTable) {
			ServiceStateTable.put("thDynaState", new MTParameter(thBusyState, 1, true, 1));
		}
		notifyProxy();

		ThreadPool.start(new Runnable() {
			public void run() {

				try {
					mediaControls[1].setAspectRatio(aspectRatio_SD);

				} catch (Exception ex) {
					log.error("updateAspectRatio", ex);
				}

				thBusyState[1] = 1;
				synchronized (ServiceStateTable) {
					ServiceStateTable.put("thDynaState", new MTParameter(thBusyState, 1, true, 1));
				}
				notifyProxy();

				playerStarting[1] = false;

				getJPEGHeader(1);
			}
		}, "processAspectRatio");

	}

	public void setAudioKey(String type, Object val) {
		setKey("dAudOptionKeys", 0, val);
	}

	public void setFullKey(String type, Object val) {
		setKey("dFullptionKeys", 4, val);
	}

	public void setIAPKey(String type, Object val) {
		setKey("dIAPKeys", 2, val);
	}

	/** Sends an 8 hex digit option key as 4 bytes for the given option slot. */
	private void setKey(String key, int idx, Object val) {
		String v = (String) val;
		// Strings of any other length are ignored; a non-String value throws ClassCastException.
		if (v.length() == 8) {
			// Layout: 1, 8, the slot index (audio 0, IAP 2, full 4), then the four key bytes.
			byte[] msg = new byte[7];
			msg[0] = 1;
			msg[1] = 8;

			msg[2] = (byte) idx;

			// Each digit pair is parsed as hex, e.g. "0A1B2C3D" gives 0x0A 0x1B 0x2C 0x3D; pairs
			// above 7F keep their bits as negative bytes, and non-hex digits throw
			// NumberFormatException.
			for (int i = 0; i < 4; i++)
				msg[3 + i] = (byte) Integer.decode("0x" + v.substring(i * 2, i * 2 + 2)).intValue();

			setCommand(264, msg, key, false);
		}
	}


	/**
	 * Decodes the video in/out status block; bytes 0 to 6 are read, so the block must hold at
	 * least 7 bytes. Byte 0 packs bit 0 input, bits 1-2 input 2 mode, bits 3-6 fail delay, bit 7
	 * GPI. Example: 0xAB gives input 1, mode 1, delay 5, GPI 1.
	 */
	private boolean _1036(byte[] bytes, Map exMap) {
		// Kept for setVidInOut, which echoes this block back with one byte replaced.
		vidInOutBytes = bytes;
		int tmp = bytes[0] & 1;
		if (inSelected != tmp) {
			inSelected = tmp;
			exMap.put("dSrcSelIn", ServiceConstants.IntegerParams[tmp]); // NLS_DISABLE
			dispatchAlarm(selectedInputTextAlarm, inSelected == 0 ? LEX.GenericKeys[168] : LEX.GenericKeys[169]);
			processInputStatus(exMap);
		}

		tmp = (bytes[0] & 0x80) == 0 ? 0 : 1;
		if (gpiValue != tmp) {
			gpiValue = tmp;
			exMap.put("dGpiConfig", ServiceConstants.IntegerParams[tmp]); // NLS_DISABLE
		}

		// Bytes are signed, so the shift sign-extends; the 0x0F mask keeps only the four delay
		// bits.
		tmp = (bytes[0] >> 3) & 0x0F;
		tmp = parame_inFailDelay.getParameterValue(tmp);
		if( tmp!= Integer.MAX_VALUE ){
			exMap.put( "dAutoSwitchDelay", ServiceConstants.IntegerParams[tmp] );//NLS_DISABLE
		}

		tmp = (bytes[0] >> 1) & 0x03;
		tmp = checkRange(tmp, 0, 2);
		// The two-bit field can read 3; it is clamped into 0..2 first.
		if (input2Mode != tmp) {
			// on change input2Mode
			input2Mode = tmp;
			processInputStatus(exMap);
			exMap.put("dInput2Mode", ServiceConstants.IntegerParams[tmp]); // NLS_DISABLE
			// Software auto switch delay parameter
			changeParameterInfo(exMap, "dAutoSwitchDelay_INFO", input2Mode == 1, null);

			processKeyFillInfo(exMap, false);

			// enable disable option #1 on source Select parameter according to input2Mode
			MTParameter p = (MTParameter) parameters.get("dSrcSelIn_INFO"); // NLS_DISABLE
			if (p != null) {
				// Source choice 1 is disabled while input 2 mode is 2.
				boolean act = input2Mode != 2;
				MTChoiceInfo info = (MTChoiceInfo)p.getValue();
				if (info.choices[1].active!=act) {
					info.choices[1].active = act;
					exMap.put("dSrcSelIn_INFO", p); // NLS_DISABLE
				}

			}

			// processInput once more
			processInputStatus(exMap);
		}

		//Control 0x37 #1
		MTChoiceInfo chInf = new MTChoiceInfo();
		chInf.name = "Input 2 Mode"; // NLS_DISABLE
		chInf.choices = new MTChoice[2];
		chInf.choices[0] = new MTChoice("2x1 Switch", "2x1", true); // NLS_DISABLE
		chInf.choices[1] = new MTChoice("Failover", "FAIL", true); // NLS_DISABLE
		exMap.put("dInput2Mode_INFO", new MTParameter(chInf, 22, true, 2)); // NLS_DISABLE

		tmp = bytes[1] & 1;
		if (in1Source != tmp) {
			in1Source = tmp;
			exMap.put("vInput1Source", ServiceConstants.IntegerParams[tmp]); // NLS_DISABLE
			dispatchAlarm(alarmSourceSelectedInput1,TXT_INPUTS_1[in1Source]);
		}

		// The four-bit field is clamped to 0..2, matching the setter's range.
		tmp = (bytes[1] >> 4) & 0x0F;
		tmp = checkRange(tmp, 0, 2);
		if (in2Source != tmp) {
			in2Source = tmp;
			exMap.put("vInput2Source", ServiceConstants.IntegerParams[tmp]); // NLS_DISABLE
			dispatchAlarm( alarmSourceSelectedInput2,TXT_INPUTS_2[in2Source] );
		}

		tmp = bytes[2] & 1;
		if (out1Source != tmp) {
			out1Source = tmp;
			exMap.put("vOutput1Source", ServiceConstants.IntegerParams[tmp]); // NLS_DISABLE
			dispatchAlarm(alarmFormatSelectedBncOut1, TXT_BNC_OUT[out1Source] );
		}

		tmp = (bytes[2] >> 4) & 1;
		if (out2Source != tmp) {
			out2Source = tmp;
			exMap.put("vOutput2Source", ServiceConstants.IntegerParams[tmp]); // NLS_DISABLE
			dispatchAlarm( alarmFormatSelectedBncOut2, TXT_BNC_OUT[out2Source] );
		}

		processFiberOutput(exMap);

		tmp = bytes[4] & 1;
		if (deglitcher != tmp) {
			deglitcher = tmp;
			exMap.put("vDeglitcher", ServiceConstants.IntegerParams[tmp]); // NLS_DISABLE
			checkTimingValue(exMap);
		}

		tmp = bytes[5] & 1;
		if (frzAuto != tmp) {
			frzAuto = tmp;
			exMap.put("vFrzMode", ServiceConstants.IntegerParams[frzAuto]); // NLS_DISABLE
		}

		tmp = (bytes[5] >> 1) & 3;
		if (frzType != tmp) {
			frzType = tmp;
			// On these two service versions with dual stream active, the type is shown as 3 while
			// the cache keeps the card's raw value.
			if ( (serviceVersion == 0x161 || serviceVersion == 0x3BD) && dualStreamStatus == 1) {
				tmp = 3;
			}
			exMap.put("vFrzType", ServiceConstants.IntegerParams[tmp]); // NLS_DISABLE

			// check dual mode status
			if ((serviceVersion == 0x161 || serviceVersion == 0x3BD)
					&& inStatusBytes != null) {
				updateLevelBDualStreamStatus(inStatusBytes[8], exMap);
			}
		}

		tmp = (bytes[5] >> 3) & 1;
		if (manFreeze != tmp) {
			manFreeze = tmp;
			exMap.put("vFrzManual", ServiceConstants.IntegerParams[manFreeze]); // NLS_DISABLE
			processOperationMode(exMap);
		}

		tmp = (bytes[5] >> 7) & 1;
		if (bypassRelay != tmp) {
			bypassRelay = tmp;
			exMap.put("dBypassRealy", ServiceConstants.IntegerParams[tmp]);
		}

		refreshFiberWarning(exMap);

		tmp = bytes[6]&1;
		if (keyFillOutValue != tmp) {
			keyFillOutValue = tmp;
			exMap.put("dKeyFillOut", ServiceConstants.IntegerParams[keyFillOutValue]); // NLS_DISABLE
		}


		return true;
	}


	/**
	 * The key fill output is offered only outside dual stream, with input 2 mode 2 and card model
	 * 0.
	 */
	private void processKeyFillInfo(Map exMap, boolean updateFormat) {
		if (dualStreamStatus == 1) {
			changeParameterInfo(exMap, "dKeyFillOut_INFO", false, null);
		} else {
			changeParameterInfo(exMap, "dKeyFillOut_INFO", input2Mode == 2 && cardModel == 0, null);
		}
	}

	private void refreshFiberWarning(Map exMap) {
		boolean activeIn1 = ArrayUtils.contains(FIBER_MODULES_IN1, fiberModuleType);
		boolean activeIn2 = ArrayUtils.contains(FIBER_MODULES_IN2, fiberModuleType);
		boolean activeOut1 = ArrayUtils.contains(FIBER_MODULES_OUT1, fiberModuleType);
		boolean activeOut2 = ArrayUtils.contains(FIBER_MODULES_OUT2, fiberModuleType);
		// Stays -1 when the rear has no fiber support. The parameter then shows 0, but the alarm
		// receives -1.
		int tmp = -1;
		if (isRearSupportFiber()) {
			// Warn if any path selects a fiber source (value 1 or more) that the fitted module
			// type cannot carry.
			if ((in1Source>=1 && !activeIn1) || (in2Source>=1 && !activeIn2) || (outFib1Source>=1 && !activeOut1) || (outFib2Source>=1 && !activeOut2)) {
				tmp = 1;
			} else {
				tmp = 0;
			}
		}

		if (fiberWarningVal != tmp) {
			fiberWarningVal = tmp;
			exMap.put("dFiberSelWarning", ServiceConstants.IntegerParams[tmp==1?1:0]); // NLS_DISABLE
			dispatchAlarm(alarms[43], tmp);
		}
	}

	public void setSrcSelection(String key, Object param) {
		// Integer.MAX_VALUE from getNewIntVal means nothing to write, so no command is sent.
		int v = DensiteByteParser.getNewIntVal(key, ((Integer) param).intValue(), inSelected, 0, 1);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		// The whole byte is rebuilt from the cached fields, so the other three fields are resent
		// unchanged.
		v = v | (input2Mode << 1) | (parame_inFailDelay.getValue() << 3) | (gpiValue << 7);
		setVidInOut(2, v, "dSrcSelIn"); // NLS_DISABLE
	}

	public void setInput2Mode(String key, Object param) {
		int v = DensiteByteParser.getNewIntVal(key, ((Integer) param).intValue(), input2Mode, 0, 2);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		v = inSelected | (v << 1) | (parame_inFailDelay.getValue() << 3) | (gpiValue << 7);
		setVidInOut(2, v, "dInput2Mode"); // NLS_DISABLE
	}

	public void setGpiValue(String key, Object param) {
		int v = DensiteByteParser.getNewIntVal(key, ((Integer) param).intValue(), gpiValue, 0, 1);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		v = inSelected | (input2Mode << 1) | (parame_inFailDelay.getValue()<< 3) | (v << 7);
		setVidInOut(2, v, "dGpiConfig"); // NLS_DISABLE
	}

	public void setAutoSwitchDelay(String key, Object param) {
		parame_inFailDelay.setParameterValue(key, (Integer) param);
	}

	public void setFrzAuto(String key, Object param) {
		int v = DensiteByteParser.getNewIntVal(key, ((Integer) param).intValue(), frzAuto, 0, 1);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		// Freeze byte layout: bit 0 auto, bits 1-2 type, bit 3 manual, bit 7 bypass relay. The
		// relay bit is kept only from service version 0xE6.
		v = v | (frzType << 1) | (manFreeze << 3);
		if (serviceVersion>=0xE6) {
			v |= bypassRelay << 7;
		}
		setVidInOut(7, v, "vFrzMode"); // NLS_DISABLE
	}

	public void setFrzType(String key, Object param) {
		int v = DensiteByteParser.getNewIntVal(key, ((Integer) param).intValue(), frzType, 0, 3);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		v = frzAuto | (v << 1) | (manFreeze << 3);
		if (serviceVersion>=0xE6) {
			v |= bypassRelay << 7;
		}
		setVidInOut(7, v, "vFrzType"); // NLS_DISABLE
	}

	public void setManFrz(String key, Object param) {
		int v = DensiteByteParser.getNewIntVal(key, ((Integer) param).intValue(), manFreeze, 0, 1);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		v = frzAuto | (frzType << 1) | (v << 3);
		if (serviceVersion>=0xE6) {
			v |= bypassRelay << 7;
		}
		setVidInOut(7, v, "vFrzManual");// NLS_DISABLE
	}

	public void setBYPASS_RELAY(String key, Object param) {
		int v = DensiteByteParser.getNewIntVal(key, ((Integer) param).intValue(), bypassRelay, 0, 1);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		v = frzAuto | (frzType << 1) | (manFreeze << 3) | (v << 7);
		setVidInOut(7, v, "vFrzManual");
	}

	public void setDeglitcher(String key, Object param) {
		int v = DensiteByteParser.getNewIntVal(key, ((Integer) param).intValue(), deglitcher, 0, 1);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		setVidInOut(6, v, "vDeglitcher"); // NLS_DISABLE
	}

	public void setIn1Source(String key, Object param) {
		// Ignored unless the rear supports fiber.
		if (!isRearSupportFiber()) {
			return;
		}
		int v = DensiteByteParser.getNewIntVal(key, ((Integer) param).intValue(), in1Source, 0, 1);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		setVidInOut(3, v | (in2Source << 4), "vInput1Source"); // NLS_DISABLE

	}

	public void setIn2Source(String key, Object param) {
		if (!isRearSupportFiber()) {
			return;
		}
		int v = DensiteByteParser.getNewIntVal(key, ((Integer) param).intValue(), in2Source, 0, 2);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		setVidInOut(3, in1Source | (v << 4), "vInput2Source"); // NLS_DISABLE
	}

	public void setOut1Source(String key, Object param) {
		int v = DensiteByteParser.getNewIntVal(key, ((Integer) param).intValue(), out1Source, 0, 1);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		setVidInOut(4, v | (out2Source << 4), "vOutput1Source"); // NLS_DISABLE
	}

	public void setOut2Source(String key, Object param) {
		int v = DensiteByteParser.getNewIntVal(key, ((Integer) param).intValue(), out2Source, 0, 1);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		setVidInOut(4, out1Source | (v << 4), "vOutput2Source"); // NLS_DISABLE
	}

	public void setFib1Source(String key, Object param) {
		// Card model 0 accepts values 0..2; other models accept only 0..1.
		int v = DensiteByteParser.getNewIntVal(key, ((Integer) param).intValue(), outFib1Source, 0, cardModel==0?2:1);
		if (v == Integer.MAX_VALUE) {
			return;
		}

		// 0 is sent as is; any other value is mapped to the source code this card model expects.
		if (v!=0) {
			v = getFiberSource(v);
		}

		setVidInOut(5, v | (outFib2Source << 4), "vFiber1Source"); // NLS_DISABLE
	}

	/**
	 * Models 0, 1 and 3 keep the requested value. Model 4 always uses 2; the others use 2 when
	 * isSDIn() holds, otherwise 1.
	 */
	private int getFiberSource(int v) {
		if (cardModel == 0 || cardModel == 1 || cardModel == 3) {
			// don't change value
		} else if (cardModel == 4) {
			v = 2;
		} else if (isSDIn()) {
			v = 2;
		} else{
			v = 1;
		}
		return v;
	}

	public void setFib2Source(String key, Object param) {
		int v = DensiteByteParser.getNewIntVal(key, ((Integer) param).intValue(), outFib2Source, 0, cardModel==0?2:1);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		if (v!=0) {
			v = getFiberSource(v);
		}
		setVidInOut(5, outFib1Source | (v << 4), "vFiber2Source"); // NLS_DISABLE
	}


	public void setKeyFillOut(String key, Object param) {
		int v = DensiteByteParser.getNewIntVal(key, ((Integer) param).intValue(), keyFillOutValue, 0, 1);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		setVidInOut(8, v, "dKeyFillOut"); // NLS_DISABLE
	}


	/**
	 * b indexes the outgoing frame, which is the status block behind a two-byte header. So b is
	 * status byte b - 2: 2 writes byte 0, 7 writes byte 5, 8 writes byte 6. Nothing is sent before
	 * the first status block arrives.
	 */
	private void setVidInOut(int b, int v, String key) {
		if (vidInOutBytes != null) {
			byte[] bb = new byte[vidInOutBytes.length + 2];
			bb[0] = 0x10;
			bb[1] = 0x37;
			System.arraycopy(vidInOutBytes, 0, bb, 2, vidInOutBytes.length);
			bb[b] = (byte) v;
			setCommand(4151, bb, key, false);
		}
	}


	/**
	 * Sends a standalone freeze command built only from the arguments, not the cached status. The
	 * bypass relay bit is never set here.
	 */
	public void setFreeze(int frzAuto1, int frzType1, int manFreeze1, String key) {
		byte[] bb = new byte[3];
		bb[0] = 0x10;
		bb[1] = (byte) 0x98;
		bb[2] = (byte) (frzAuto1 | (frzType1 << 1) | (manFreeze1 << 3));
		setCommand(4248, bb, key, false);
	}

	
    private boolean _1033(byte[] data_vp, Map exMap) {
		videoProcBytes = data_vp;
		// Both fields reference the same array, so writing into videoProcBytes_S after a send also
		// updates videoProcBytes.
		videoProcBytes_S = data_vp;

		// Bit 0 of byte 12 selects the mode. 0 uses the Y/Cb/Cr labels and enables Y gain, hue and
		// chroma. 1 uses the G/B/R labels and disables those three.
		int val = data_vp[12] &0x01;
		
		if (videoMode!= val) {
			videoMode = val;
			exMap.put("vVideoMode", ServiceConstants.IntegerParams[val]);
			
			changeParameterInfo(exMap, "vLuma_INFO", true, (val==0)? "Y Gain":"G Gain");
			changeParameterInfo(exMap, "vBGain_INFO", true, (val==0)? "Cb Gain":"B Gain");
			changeParameterInfo(exMap, "vRGain_INFO", true, (val==0)? "Cr Gain":"R Gain");
			changeParameterInfo(exMap, "vOffsetG_INFO", true, (val==0)? "Black Offset":"G Offset");
			changeParameterInfo(exMap, "vOffsetB_INFO", true, (val==0)? "Cb Offset":"B Offset");
			changeParameterInfo(exMap, "vOffsetR_INFO", true, (val==0)? "Cr Offset":"R Offset");
			
			changeParameterInfo(exMap, "vYGain_INFO", (val==0) , null);
			changeParameterInfo(exMap, "vHue_INFO", val==0 , null);
			changeParameterInfo(exMap, "vChroma_INFO", val==0 , null);
		}
		
		// Raw gains are offset by 800, so a raw 0 reads as 800.
		int gain = DensiteByteParser.get2BytesVal(data_vp[0], data_vp[1]) + 800;
		MTParameter paramG = rgbSupport.getGGain(gain);
		if (paramG!=null) {
			exMap.put("vLuma", paramG);
			exMap.put("vYGain", paramG);	// Must be the same

			processToleranceValue(toolClass.slInfoLuma, (Integer) paramG.getValue());
		}
		
		gain = DensiteByteParser.get2BytesVal(data_vp[2], data_vp[3]) + 800;
		MTParameter paramB = rgbSupport.getBGain(gain);
		if (paramB!=null) {
			exMap.put("vBGain", paramB);
			
			processToleranceValue(toolClass.slInfoCbGain, (Integer) paramB.getValue());
		}
		

		gain = DensiteByteParser.get2BytesVal(data_vp[4], data_vp[5]) + 800;
		MTParameter paramR = rgbSupport.getRGain(gain);
		if (paramR!=null) {
			exMap.put("vRGain", paramR);
			
			processToleranceValue(toolClass.slInfoCrGain, (Integer) paramR.getValue());
		}
		
		// Chroma
		if (paramB!=null || paramR!=null) {
			processSat(exMap);
		}
		
		// AllGain
		processAll(exMap);
	
		val = DensiteByteParser.get2BytesVal(data_vp[6], data_vp[7]) +180;
		val = hueParameter.getParameterValue(val);
		if (val!=Integer.MAX_VALUE)	{
			exMap.put("vHue", new MTParameter(new Integer(val), 1, true, 1));
		
			processToleranceValue(toolClass.slInfoHue, val);
		}
			
		// The byte is signed, so raw -128..127 becomes -28..227 before range checking.
		val = data_vp[8]+100;
		val = gOffsetParameter.getParameterValue(val);
		if (val!=Integer.MAX_VALUE)	{
			exMap.put("vOffsetG", new MTParameter(new Integer(val), 1, true, 1));
			
			processToleranceValue(toolClass.slInfoBlack_GLevel, val);
		}
			
		val = data_vp[9]+100;
		val = bOffsetParameter.getParameterValue(val);
		if (val!=Integer.MAX_VALUE)	{
			exMap.put("vOffsetB", new MTParameter(new Integer(val), 1, true, 1));
			
			processToleranceValue(toolClass.slInfoCb_BLevel, val);
		}
			
		val = data_vp[10]+100;
		val = rOffsetParameter.getParameterValue(val);
		if (val!=Integer.MAX_VALUE)	{
			exMap.put("vOffsetR", new MTParameter(new Integer(val), 1, true, 1));
			
			processToleranceValue(toolClass.slInfoCr_RLevel, val);
		}
		
		// Only raw gamma values 0 to 8 are accepted. Anything else leaves the current value
		// unreported.
		val = data_vp[11];
		if (val>=0 && val<=8)	{
			val = gammaCorrParameter.getParameterValue(val);
			if (val!=Integer.MAX_VALUE)
				exMap.put("dGammaCorrection", new MTParameter(new Integer(val), 1, true, 1));
		}
		
		val = (data_vp[12] >>1) &0x01;
		if (rgbGammut != val)	{
			rgbGammut = val;
			exMap.put("vRgbGammut", ServiceConstants.IntegerParams[val]);
		}

		return true;
	}

	private void processSat(Map exMap) {
		MTParameter param = rgbSupport.getSatIinfo(parameters, "vChroma_INFO");
		if (param!=null)
			exMap.put("vChroma_INFO", param);
			
		param = rgbSupport.getSat();
		exMap.put("vChroma", param);
		
		processToleranceValue(toolClass.slInfoChroma, (Integer) param.getValue());
	}

	private void processAll(Map exMap) {
		MTParameter param = rgbSupport.getAllInfo(parameters, "vAllGain_INFO");
		if (param!=null)
			exMap.put("vAllGain_INFO", param);
			
		param = rgbSupport.getAll();
		exMap.put("vAllGain", param);
		
		processToleranceValue(toolClass.slInfoAllGain, (Integer) param.getValue());
	}
	
	public void refreshAllGain() {
		HashMap exMap = new HashMap();
		
		processAll(exMap);
		
		notifyParameters(exMap);
	}
	
	public void setAllGain(String type, Object val) {
		rgbSupport.setAll(type, val);
	}
	
	public void setLuma(String type, Object val) {
		rgbSupport.setGGain(type, val);
	}
	
	public void setBGain(String type, Object val) {
		rgbSupport.setBGain(type, val);
	}
	
	public void setRGain(String type, Object val) {
		rgbSupport.setRGain(type, val);
	}
	
	public void setChroma(String type, Object val) {
		rgbSupport.setSat(type, val);
	}
	
	public void setHue(String type, Object val) {
		hueParameter.setParameterValue(type, (Integer) val);
	}
	

	public void setHue(int val) {
		// This inverts the +180 applied in _1033. For example, a hue of 180 sends raw 0 to data
		// bytes 6-7, which are message index 8.
		byte[] x = DensiteByteParser.set2BytesVal(val-180);
		setVideoProc(x, 8, "vHue");
	}
	
	public void setGOffset(String type, Object val) {
		gOffsetParameter.setParameterValue(type, (Integer) val);
	}
	
	public void setBOffset(String type, Object val) {
		bOffsetParameter.setParameterValue(type, (Integer) val);
	}
	
	public void setROffset(String type, Object val) {
		rOffsetParameter.setParameterValue(type, (Integer) val);
	}
	
	public void setOffset(int byteIdx, int val, String key) {
		// This inverts the +100 applied in _1033. For example, 90 sends -10, and 100 sends 0.
		// byteIdx must include the 2-byte header.
		setVideoProc(new byte[] {(byte) (val-100)},byteIdx, key);
	}
	
	public void setVideoMode(String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, (((Integer) val).intValue()), videoMode, 0, 1);
		if (v==Integer.MAX_VALUE)
			return;
		
		// Index 14 is data byte 12 after the header. Bit 0 is the video mode and bit 1 the RGB
		// gamut, so the other bit is rebuilt from its cached value. For example, mode 1 with gamut
		// 1 sends 0x03.
		setVideoProc(new byte[] {(byte) (v | (rgbGammut<<1))},14,"vVideoMode");
	}
	
	public void setGammaCorrection(String type, Object val) {
		gammaCorrParameter.setParameterValue(type, (Integer) val);
	}
	
	public void setRgbGammut(String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, (((Integer) val).intValue()), rgbGammut, 0, 1);
		if (v==Integer.MAX_VALUE)
			return;
		
		// Same byte as the video mode. The cached video mode fills bit 0 so that it is left as it
		// was.
		setVideoProc(new byte[] {(byte) (videoMode | (v<<1))},14,"vRgbGammut");
	}

	/**
	 * Convenience to change all gain values at once
	 */
	public void setGBRValues(int g, int b, int r) {
		byte[] msg = new byte[6];
		
		// Each gain inverts the +800 applied in _1033. For example, g = 1000 sends raw 200. The
		// three gains fill data bytes 0-5, which start at message index 2.
		byte[] x = DensiteByteParser.set2BytesVal(g-800);
		msg[0] = x[0];
		msg[1] = x[1];
		
		x = DensiteByteParser.set2BytesVal(b-800);
		msg[2] = x[0];
		msg[3] = x[1];
		
		x = DensiteByteParser.set2BytesVal(r-800);
		msg[4] = x[0];
		msg[5] = x[1];
		
		setVideoProc(msg,2, "vAllGain");
	}
	
	private void setVideoProc(byte[] val, int idxInitial, String key) {
		// The message is a 2-byte header followed by a full copy of the current video-processing
		// block, with only the changed bytes overwritten. So idxInitial counts the header: data
		// byte n goes at index n+2. A _1033 message must have arrived first so that videoProcBytes
		// is set.
		byte[] msg = new byte[videoProcBytes.length + 2];
		msg[0] = 16;
		msg[1] = 52;
		
		if (setTolerTargetInProgress == true)
			System.arraycopy(videoProcBytes_S, 0, msg, 2, videoProcBytes_S.length);
		else
			System.arraycopy(videoProcBytes, 0, msg, 2, videoProcBytes.length);
		
		System.arraycopy(videoProcBytes, 0, msg, 2, videoProcBytes.length);
		System.arraycopy(val, 0, msg, idxInitial, val.length);
		
		setCommand(4148, msg, key, false);
		
		// While a tolerance target is being set, the sent bytes are kept so that the next set in
		// the sequence builds on this one rather than on the last status received.
		if (setTolerTargetInProgress == true)
			System.arraycopy(msg, 2, videoProcBytes_S, 0, videoProcBytes_S.length);

	}
	
	/**
	 * The Serial Number has 4 chars
	 */
	private boolean _0104(byte[] data_sn, Map exMap)	{
		String[] sn = DensiteByteParser.parseSerialNumber(data_sn);
		if (sn!=null)	{
			// This formats the four parsed parts as "AB-CD". A parse that returns null reports
			// nothing and returns false.
			exMap.put("serialNumber", new MTParameter(sn[0]+sn[1]+"-"+sn[2]+sn[3], 1, true, 1));
			return true;
		}
		
		return false;
	}

	private boolean _1081(byte[] data_cs, Map exMap) {
		// Any value above 1 collapses to 2, leaving 0, 1 or 2 as the IntegerParams index.
		int system = data_cs[0];
		if (system >1)
			system = 2;
		
		// Dependent mixer, audio and downmix state is refreshed only when the system changes. An
		// unchanged value returns false.
		if (cardSystem!= system)	{
			cardSystem= system;
            exMap.put("dCardSystemConfig", ServiceConstants.IntegerParams[system]);
            
            mixerClass.processCardSystemDep(exMap);
            
            refreshAudioMsg(exMap); // system value affects on AesStatus
            checkAudioOption(exMap);
            refreshDownMixStatusBytes(exMap);
            
            return true;
		}
		
		return false;
	}
	
	private boolean _1084(byte[] data, Map exMap) {
		audioStatusBytes = data;
		refreshAudioMsg(exMap);
		
        return true;
	}
	
	private void refreshAudioMsg(Map exMap) {
		if (allDataReady == true)
		{
			// The bus presence bits are not in index order: bus 0 reads bit 2, bus 1 bit 3, bus 2
			// bit 0 and bus 3 bit 1.
			int[] order = {2,3,0,1};
			for (int i=0;i<4;i++)	{
				int val = (audioStatusBytes[1] >> order[i]) & 0x01;
				if (abusPres[i]!=val)	{
					abusPres[i] = val;
					exMap.put(ABUS_PRESENCE[i],ServiceConstants.IntegerParams[val]);
				}
			}
			refreshAudioStatus(exMap);
		}
	}
	
	private void refreshAudioStatus(Map exMap) {
		// Nothing is evaluated until the status bytes, the card system and the I/O mux are all
		// known.
		if (audioStatusBytes == null || cardSystem == -1 || audIOMux==-1)
			return;
		
		if (allDataReady == false)	return;
		
		refreshAesGrpsStatus(exMap);
		refreshSilence(exMap);
		refreshPCM(exMap);
		processGlobalAudioStatus(exMap);
	}
	
	private void refreshAesGrpsStatus(Map exMap)	{
		for (int i=0;i<4;i++)	{
			// Byte 0 carries group presence in bits 0-3 and AES presence in bits 4-7.
			int val = (audioStatusBytes[0]>>i) & 0x01;
			if (grp_status[i] != val)	{
				grp_status[i] = val;
				
				exMap.put(AUD_GRPS[i], ServiceConstants.IntegerParams[val]);
			}
			// A present group clears its alarm (0). An absent group raises 1 if selectedOK is 1
			// and -2 otherwise.
			val = (grp_status[i] == 0) ? (selectedOK==1)?1:-2	:	0;
			if (grp_Alarms[i]!=val)	{
				grp_Alarms[i]=val;
				dispatchAlarm(logID_AudGrp[i], grp_Alarms[i]);
			}
			
			checkAesStatus(i,exMap);
		}
	}
	
	
	private void checkAesStatus(int aes, Map exMap) {
		int val = 0;
		int alarmVal = 0;
		// AES alarms use slots 23-26. Silence alarms use 27-42, and 44-59 when phase is at least
		// 1.
		int idxAlarm = 23+aes;
		
		val = (audioStatusBytes[0] >> (aes+4)) & 0x01;
		if (val == 1)	alarmVal = 0;	
		else 	{
			alarmVal = 1;	// for alarm dispatching
			
			// When the input is missing, the reported status follows the alarm byte: 0 gives 0, 1
			// gives 2 and any other value gives 3.
			val = (alarmBytes[idxAlarm]==0)	?	0	:	(alarmBytes[idxAlarm]==0x01) ? 2 : 3 ;
		}
		
		if (aes_status[aes]!=val)	{
			aes_status[aes]=val;

			exMap.put(AUD_PRESENCE_AES[aes], ServiceConstants.IntegerParams[val]);
		}
		
		if (alarmsVals[idxAlarm]!=alarmVal)	{
			alarmsVals[idxAlarm]=alarmVal;
			dispatchAlarm(alarms[idxAlarm], alarmVal);
		}
	}

	private void refreshSilence(Map exMap) {
		for (int i=0;i<4;i++)
			checkSilenceAlarm(27+i, i, grp_status[0] ==1, (audioStatusBytes[2]>> i) & 0x01, exMap);
		for (int i=4;i<8;i++)
			checkSilenceAlarm(27+i, i, grp_status[1] ==1, (audioStatusBytes[2]>> i) & 0x01, exMap);
		
		// With mux 1, channels 8-15 are two per AES input. Otherwise they follow groups 2 and 3.
		// Either way the bits come from byte 3.
		if (audIOMux==1)	{
			checkSilenceAlarm(35, 8, aes_status[0]==1, audioStatusBytes[3] & 0x01, exMap);
			checkSilenceAlarm(36, 9, aes_status[0]==1, (audioStatusBytes[3]>> 1) & 0x01, exMap);
			checkSilenceAlarm(37, 10, aes_status[1]==1, (audioStatusBytes[3]>> 2) & 0x01, exMap);
			checkSilenceAlarm(38, 11, aes_status[1]==1, (audioStatusBytes[3]>> 3) & 0x01, exMap);
			checkSilenceAlarm(39, 12, aes_status[2]==1, (audioStatusBytes[3]>> 4) & 0x01, exMap);
			checkSilenceAlarm(40, 13, aes_status[2]==1, (audioStatusBytes[3]>> 5) & 0x01, exMap);
			checkSilenceAlarm(41, 14, aes_status[3]==1, (audioStatusBytes[3]>> 6) & 0x01, exMap);
			checkSilenceAlarm(42, 15, aes_status[3]==1, (audioStatusBytes[3]>> 7) & 0x01, exMap);
		}
		else	{
			for (int i=0;i<4;i++)	{
				int idx = i+8;
				checkSilenceAlarm(27+idx, idx, grp_status[2] ==1, (audioStatusBytes[3]>> i) & 0x01, exMap);
			}
			for (int i=4;i<8;i++)	{
				int idx = i+8;
				checkSilenceAlarm(27+idx, idx, grp_status[3] ==1, (audioStatusBytes[3]>> i) & 0x01, exMap);
			}
		}
		
		// Channels 16-31 come from bytes 4 and 5 and are checked only from phase 1 onward.
		if (phase >= 1)	{
			for (int i=0;i<8;i++)	{
				int idx = i+16;	
				checkSilenceAlarm(44+i, idx, true, (audioStatusBytes[4]>> i) & 0x01, exMap);
			}
			
			for (int i=0;i<8;i++)	{
				int idx = i+24;	
				checkSilenceAlarm(52+i, idx, true, (audioStatusBytes[5]>> i) & 0x01, exMap);
			}
		}
		
	}

	private void checkSilenceAlarm(int idxAlarm, int detectIdx, boolean srcOK, int detectBit, Map exMap) {
		int val = 0;
		int alarmVal = 0;
		
		// Detection off reports 0 with alarm -1. A clear bit means audio is present (1, no alarm).
		// A set bit raises the alarm, and its status follows the alarm byte.
		if (audDet_val[detectIdx] == 0)	{
			val = 0;
			alarmVal = -1;
		}
		else if (detectBit == 0)	{
			val = 1;
			alarmVal = 0;
		}
		else	{
			alarmVal =1;
			val = (alarmBytes[idxAlarm]==0)	?	0	:	(alarmBytes[idxAlarm]==0x01) ? 2 : 3 ;
		}
		
		// Only changes are reported. The -10 initial values in the status arrays force the first
		// report.
		if (chSilDet[detectIdx]!= val)	{
			chSilDet[detectIdx]= val;
			exMap.put(IC_StringKeys.AUD_SILENCE[detectIdx], ServiceConstants.IntegerParams[val]);
		}
		
		if (alarmsVals[idxAlarm]!=alarmVal)	{
			alarmsVals[idxAlarm]=alarmVal;
			dispatchAlarm(alarms[idxAlarm], alarmVal);
		}
	}

	/**
	 * The status layout depends on phase. PCM type bytes start at 6 for phase 0 and at 10
	 * otherwise. The one-bit-per-channel bytes start at 4 or 6.
	 */
	private void refreshPCM(Map exMap) {

		// CH pcm status
		boolean changed = false;
		// Two bits per channel, four channels per byte. Index 5 is in byte indexBytePCMType + 1,
		// bits 2 and 3.
		int indexBytePCMType = phase == 0 ? 6 : 10;

		for (int i = 0; i < 4; i++) {
			changed |= checkPCMAlarm(i, grp_status[0] == 1, (audioStatusBytes[indexBytePCMType] >> (i * 2)) & 0X03);
		}
		for (int i = 4, ii = 0; i < 8; i++, ii++) {
			changed |= checkPCMAlarm(i, grp_status[1] == 1, (audioStatusBytes[indexBytePCMType + 1] >> (ii * 2)) & 0X03);
		}
		// Each AES status gates two channels: aes_status[0] gates indexes 8 and 9, aes_status[3]
		// gates 14 and 15.
		if (audIOMux == 1) {// aes
			changed |= checkPCMAlarm(8, (aes_status[0] == 1), (audioStatusBytes[indexBytePCMType + 2] & 0X03));
			changed |= checkPCMAlarm(9, (aes_status[0] == 1), (audioStatusBytes[indexBytePCMType + 2] >> 2) & 0X03);
			changed |= checkPCMAlarm(10, (aes_status[1] == 1), (audioStatusBytes[indexBytePCMType + 2] >> 4) & 0X03);
			changed |= checkPCMAlarm(11, (aes_status[1] == 1), (audioStatusBytes[indexBytePCMType + 2] >> 6) & 0X03);

			changed |= checkPCMAlarm(12, (aes_status[2] == 1), (audioStatusBytes[indexBytePCMType + 3] & 0X03));
			changed |= checkPCMAlarm(13, (aes_status[2] == 1), (audioStatusBytes[indexBytePCMType + 3] >> 2) & 0X03);
			changed |= checkPCMAlarm(14, (aes_status[3] == 1), (audioStatusBytes[indexBytePCMType + 3] >> 4) & 0X03);
			changed |= checkPCMAlarm(15, (aes_status[3] == 1), (audioStatusBytes[indexBytePCMType + 3] >> 6) & 0X03);
		} else {
			for (int i = 0; i < 4; i++) {
				changed |= checkPCMAlarm(8 + i, grp_status[2] == 1, (audioStatusBytes[indexBytePCMType + 2] >> (i * 2)) & 0X03);
			}
			for (int i = 4, ii = 0; i < 8; i++, ii++) {
				changed |= checkPCMAlarm(i + 8, grp_status[3] == 1, (audioStatusBytes[indexBytePCMType + 3] >> (ii * 2)) & 0X03);
			}
		}

		// channels 17 to 32
		if (phase >= 1) {
			// Channels 17 to 32 have no source check, so their value is always the card bits plus
			// one.
			for (int i = 0; i < 4; i++) {
				changed |= checkPCMAlarm(i + 16, true, (audioStatusBytes[indexBytePCMType + 4] >> (i * 2)) & 0X03);
			}
			for (int i = 4, ii = 0; i < 8; i++, ii++) {
				changed |= checkPCMAlarm(i + 16, true, (audioStatusBytes[indexBytePCMType + 5] >> (ii * 2)) & 0X03);
			}
			for (int i = 0; i < 4; i++) {
				changed |= checkPCMAlarm(i + 24, true, (audioStatusBytes[indexBytePCMType + 6] >> (i * 2)) & 0X03);
			}
			for (int i = 4, ii = 0; i < 8; i++, ii++) {
				changed |= checkPCMAlarm(i + 24, true, (audioStatusBytes[indexBytePCMType + 7] >> (ii * 2)) & 0X03);
			}
		}
		// The map entry and the Dolby delay recompute happen only when at least one channel
		// changed.
		if (changed) {
			exMap.put("dEmbedChPCMStatus", new MTParameter(chPcmStatus, 1, true, 1));
			rcp200_processDolbyDelayValues(exMap);
		}

		// CH nPcm status (mute / phase / level)
		// this val is used against the mute parameter
		// if pcm status is 0 we disable mute/phase/level control
		int initialPCMByte = phase == 0 ? 4 : 6;
		
		// A channel bit changing to 0 disables that channel's mute, phase and level controls, and
		// a change to 1 enables them.
		for (int i = 0; i < 8; i++) {
			int val = (audioStatusBytes[initialPCMByte] >> i) & 0x0001;// ch 1 to 8
			if (nPcmStatus[i] != val) {
				nPcmStatus[i] = val;
				changeParameterInfo(exMap, AUDIO_MUTE_KEYS_I[i], (val == 0), null);
				changeParameterInfo(exMap, AUDIO_PHASE_KEYS_I[i], (val == 0), null);
				changeParameterInfo(exMap, AUDIO_LVL_KEYS_I[i], (val == 0), null);
			}
		}
		for (int i = 0; i < 8; i++) {
			int ch = i + 8;// Ch 9 to 16
			int val = ((audioStatusBytes[initialPCMByte + 1] >> i) & 0x0001);
			if (nPcmStatus[ch] != val) {
				nPcmStatus[ch] = val;
				changeParameterInfo(exMap, AUDIO_MUTE_KEYS_I[ch], (val == 0), null);
				changeParameterInfo(exMap, AUDIO_PHASE_KEYS_I[ch], (val == 0), null);
				changeParameterInfo(exMap, AUDIO_LVL_KEYS_I[ch], (val == 0), null);
			}
		}
	
		// channels 17 to 32
		if (phase >= 1) {
			for (int i = 0; i < 8; i++) {
				int ch = i + 16;// ch 17 to 24
				int val = ((audioStatusBytes[initialPCMByte + 2] >> i) & 0x0001);
				if (nPcmStatus[ch] != val) {
					nPcmStatus[ch] = val;
					changeParameterInfo(exMap, AUDIO_MUTE_KEYS_I[ch], (val == 0), null);
					changeParameterInfo(exMap, AUDIO_PHASE_KEYS_I[ch], (val == 0), null);
					changeParameterInfo(exMap, AUDIO_LVL_KEYS_I[ch], (val == 0), null);
				}
			}
			for (int i = 0; i < 8; i++) {
				int ch = i + 24;// ch 25 to 32
				int val = ((audioStatusBytes[initialPCMByte + 3] >> i) & 0x0001);
				if (nPcmStatus[ch] != val) {
					nPcmStatus[ch] = val;
					changeParameterInfo(exMap, AUDIO_MUTE_KEYS_I[ch], (val == 0), null);
					changeParameterInfo(exMap, AUDIO_PHASE_KEYS_I[ch], (val == 0), null);
					changeParameterInfo(exMap, AUDIO_LVL_KEYS_I[ch], (val == 0), null);
				}
			}
		}
		// update automaticPreset
		if (automaticPreset != null) {
			// Audio type is read from byte 10 whatever the phase: 16 channels, two bits each,
			// stored plus one. Byte 0xE4 gives 1, 2, 3, 4. The mask keeps only the wanted bit
			// pair, so sign extension of negative bytes does no harm.
			int indexByte = 10;// 4 bytes for AUDIO Type status

			for (int j = 0; j < 4; j++) {
				byte audio = audioStatusBytes[indexByte + j];
				for (int i = 0; i < 4; i++) {
					// get each couple of bits
					audioTypeStatus[j*4+i] =(audio >>> (i * 2)) & 0x3;
					// shift by one
					audioTypeStatus[j*4+i]++;
				}
			}
			log.debug("180_updateAudioTypeStatus " + Arrays.toString(audioTypeStatus));
			automaticPreset.updateAudioTypeStatus(audioTypeStatus, exMap);
		}
	}

	/**
	 * Returns true only when the stored value changes. A stored 0 means the source is not OK.
	 * Otherwise it holds the 2-bit card value plus one, 1 to 4.
	 */
	private boolean checkPCMAlarm(int pcmIdx, boolean srcOK, int pcmBit) {
		int val = 0;
		if (srcOK) {
			val = pcmBit + 1;
		}
		boolean ret = false;
		if (chPcmStatus[pcmIdx] != val) {
			chPcmStatus[pcmIdx] = val;
			ret = true;
		}
		return ret;
	}

	/**
	 * Bit 0 of byte 0 is the audio IO demux. Bits 1 to 4 are the sample rate conversion state of
	 * AES 1 to 4. Both caches start at -1, so the first message publishes every value.
	 */
	private boolean _1086(byte message[], Map exMap) {
		if (audIOMux != (message[0] & 0X01)) {
			// refreshPCM reads audIOMux to decide whether channels 9 to 16 follow AES or group
			// status.
			audIOMux = (message[0] & 0X01);
			exMap.put("aIODemux", ServiceConstants.IntegerParams[audIOMux]);
			// update status
			refreshAudioStatus(exMap);
		}

		// sample rate conversion status
		int v;
		for (int i = 0; i < 4; i++) {
			v = ((message[0] >> (i + 1)) & 0X01);
			if (aesSRConvVal[i] != v) {
				aesSRConvVal[i] = v;
				// The card bit is inverted before publishing: 0 is sent as 1 and 1 as 0.
				v = (v == 0) ? 1 : 0;
				exMap.put(AUD_SAMPLE_RATE_CONV_AES[i], ServiceConstants.IntegerParams[v]);
			}
		}
		return true;
	}

	/**
	 * Full audio processing message: exactly 16 bytes per channel pair, pair 0 first. A wrong
	 * length is rejected before anything is copied.
	 */
	private boolean _1202(byte message[], Map exMap) {
		// check length
		if (message.length != numberOfChannelPairs * 16) {
			return false;
		}

		int stIdx;
		// copy bytes
		for (int i = 0; i < numberOfChannelPairs; i++) {
			stIdx = (16 * i);
			System.arraycopy(message, stIdx, audProcBytes[i], 0, 16);
		}

		// Set before the loop so processAudioDelay, called from processAudioProc, is not skipped
		// for this message.
		audioProcMessageReady = true;

		// process bytes
		for (int i = 0; i < numberOfChannelPairs; i++) {
			processAudioProc(i, exMap);
		}

		return true;
	}

	/**
	 * Single pair update: byte 0 is the pair index and bytes 1 to 16 are its block. The index
	 * check keeps audProcBytes in bounds.
	 */
	private boolean _1094(byte message[], Map exMap) {
		// check offsets
		if (message[0] < 0 || message[0] >= numberOfChannelPairs) {
			return false;
		}
		// copy bytes
		System.arraycopy(message, 1, audProcBytes[message[0]], 0, 16);
		return processAudioProc(message[0], exMap);
	}

	/**
	 * Decodes one pair's 16-byte block. Byte 0 is the lock flag, channel A starts at byte 1 and
	 * channel B at byte 9. From each channel start: +0 level, +1 flags (bit 0 phase, bit 1 mute,
	 * bit 2 audio absent), +2 and +3 coarse delay, +4 fine delay, +5 silence threshold, +6 silence
	 * delay. Pair 3 covers channel indexes 6 and 7.
	 */
	private boolean processAudioProc(int pair, Map exMap) {
		int[] idx = { pair * 2, pair * 2 + 1 };
		byte[] m = audProcBytes[pair];
		int val, idxByte;

		int[] idxBytes = { 1, 9 };

		// process for each channel
		for (int i = 0; i < 2; i++) {
			idxByte = idxBytes[i];
			// level
			val = (m[idxByte] < 0 ? m[idxByte] + 256 : m[idxByte]);
			// The level byte above is read unsigned, so -56 becomes 200. A result of
			// Integer.MAX_VALUE is treated as nothing to publish.
			val = param_AP_LVL[idx[i]].getParameterValue(val);
			if (val != Integer.MAX_VALUE) {
				exMap.put(AUDIO_LVL_KEYS[idx[i]], new MTParameter(new Integer(val), 1, true, 1));
				processToleranceValue(toolClass.audLevel[idx[i]], val);
			}
			idxByte++;

			// phase
			val = (m[idxByte] & 0x01);
			if (phase_val[idx[i]] != val) {
				phase_val[idx[i]] = val;
				exMap.put(AUDIO_PHASE_KEYS[idx[i]], ServiceConstants.IntegerParams[val]);
			}

			// mute
			val = ((m[idxByte] >> 1) & 0x01);
			if (mute_val[idx[i]] != val) {
				mute_val[idx[i]] = val;
				exMap.put(AUDIO_MUTE_KEYS[idx[i]], ServiceConstants.IntegerParams[val]);
			}

			// audio absent
			val = ((m[idxByte] >> 2) & 0x01);
			if (audDet_val[idx[i]] != val) {
				audDet_val[idx[i]] = val;
				exMap.put(CHANNELS_ALARMS[idx[i]], ServiceConstants.IntegerParams[val]);
				// update status
				refreshAudioStatus(exMap);
			}

			// if format is ready
			if (in1Format != -1) {
				// Handles both channels of the pair, so it runs once per loop pass. It waits until
				// in1Format is set.
				processAudioDelay(pair, exMap, false);
			}

			// Moves from the flags byte (+1) past the delay bytes to the silence threshold (+5).
			idxByte += 4;
			// silence threshold
			val = checkRange(m[idxByte], 0, 4);
			if (sigThreshold[idx[i]] != val) {
				sigThreshold[idx[i]] = val;
				exMap.put(AUD_NO_SIGNAL_THRESHOLDS[idx[i]], ServiceConstants.IntegerParams[val]);
			}

			// silence delay
			idxByte++;
			val = checkRange(m[idxByte], 0, 15);
			if (noSigDelay[idx[i]] != val) {
				noSigDelay[idx[i]] = val;
				exMap.put(AUD_NO_SIGNAL_ALARM_DELAYS[idx[i]], ServiceConstants.IntegerParams[val]);
			}
		}

		// lock
		val = (m[0] == 0x00) ? 0 : 1;
		// Any nonzero byte 0 counts as locked. When the pair becomes locked, the A minus B
		// differences are kept, so levels 10 and 4 give 6. The pair is then removed from its audio
		// processing group.
		if (lock_val[pair] != val) {
			lock_val[pair] = val;
			exMap.put(AUDIO_LOCK_KEYS[pair], ServiceConstants.IntegerParams[val]);
			if (val == 1) {
				diff_val[pair] = param_AP_LVL[idx[0]].getValue() - param_AP_LVL[idx[1]].getValue();
				diff_fine[pair] = param_AP_DelayF[idx[0]].getValue() - param_AP_DelayF[idx[1]].getValue();
				diff_coarse[pair] = param_AP_DelayC[idx[0]].getValue() - param_AP_DelayC[idx[1]].getValue();
				audioGrouping_removeFromAudioProcGroup(pair);
			}
		}
		return true;
	}

	/**
	 * Processes the coarse and fine audio delays of a channel pair.
	 **/
	private void processAudioDelay(int pair, Map exMap, boolean forceIt) {

		// wait until the audio processing bytes have been received
		if (!audioProcMessageReady) {
			// Only _1202 sets this flag, so _1094 updates change no delay until a full block has
			// arrived.
			return;
		}
		int[] idx = { pair * 2, pair * 2 + 1 };
		byte[] m = audProcBytes[pair];
		int val, idxByte;
		int[] idxBytes = { 1, 9 };

		// process for each channel
		for (int i = 0; i < 2; i++) {
			// coarse delay
			idxByte = idxBytes[i] + 2;
			val = DensiteByteParser.get2BytesVal(m[idxByte], m[idxByte + 1]);
			val += delayCoarseSubstract;
			val = param_AP_DelayC[idx[i]].getParameterValue(val);
			if (val != Integer.MAX_VALUE) {
				exMap.put(AUDIO_DLY_C_KEYS[idx[i]], new MTParameter(new Integer(val), 1, true, 1));
				processToleranceValue(toolClass.coarseDelay[idx[i]], val);
			} else if (forceIt) {
				exMap.put(AUDIO_DLY_C_KEYS[idx[i]], new MTParameter(new Integer(param_AP_DelayC[idx[i]].getValue()), 1, true, 1));
				processToleranceValue(toolClass.coarseDelay[idx[i]], param_AP_DelayC[idx[i]].getValue());
			}

			idxByte += 2;

			// fine delay
			val = m[idxByte] + 100;
			// The fine delay above is the signed byte plus 100, so -100..127 maps to 0..227 and
			// -20 gives 80.
			val = param_AP_DelayF[idx[i]].getParameterValue(val);
			if (val != Integer.MAX_VALUE) {
				exMap.put(AUDIO_DLY_F_KEYS[idx[i]], new MTParameter(new Integer(val), 1, true, 1));
				processToleranceValue(toolClass.fineDelay[idx[i]], val);
			} else if (forceIt) {
				exMap.put(AUDIO_DLY_F_KEYS[idx[i]], new MTParameter(new Integer(param_AP_DelayF[idx[i]].getValue()), 1, true, 1));
				processToleranceValue(toolClass.fineDelay[idx[i]], param_AP_DelayF[idx[i]].getValue());
			}
		}
	}

	private boolean _1205(byte message[], Map exMap) {
		return mixerClass.processMessage_all(message, exMap);
	}

	private boolean _1089(byte message[], Map exMap) {
		return mixerClass.processMessage(message, exMap);
	}

	private boolean _1208(byte message[], Map exMap) {
		return mixerClass.processMessage_all_AES(message, exMap);
	}

	private boolean _108C(byte message[], Map exMap) {
		return mixerClass.processMessage_AES(message, exMap);
	}

	@Override
	public Map getParameters() {
		return parameters;
	}

	@Override
	public void notifyParameters(Map map) {
		// The state table is updated under its own lock, and notifyProxy runs after the lock is
		// released.
		synchronized (ServiceStateTable) {
			ServiceStateTable.putAll(map);
		}
		notifyProxy();
	}

	@Override
	public void dispatchServiceAlarm(ServiceAlarm2 alarm, int nativeValue, long timecode) {
		dispatchAlarm(alarm, nativeValue);
	}

	@Override
	public void dispatchServiceAlarm(ServiceAlarm2 alarm, String text, long timecode) {
		dispatchAlarm(alarm, text);
	}

	private void checkCardSystemStatus(Map exMap) {
	}

	/**
	 * Sends one dashboard status, by priority: card system mismatch, any AES status of 3 or more,
	 * any channel silence of 3 or more, an AES or silence level of 2, all disabled, else OK.
	 */
	private void processGlobalAudioStatus(Map exMap) {
		if (allDataReady) {
			// check card system
			if (alarmsVals[10] == 1) {
				// card system mismatch
				sendDashboardStatus(3, 0, "Card System Mismatch", "aAudioStatus_INFO", exMap, null);
			}
			else
			{
				int st = -1;
				int mxAES = 0, mxSil = 0;
				// look for all aes errors
				for (int i = 0; i < 4; i++) {
					if (aes_status[i] > st) {
						st = aes_status[i];
					}
				}
				if (st >= 3) {
					sendDashboardStatus(3, 1, "AES (s) Absent", "aAudioStatus_INFO", exMap, null);
				}
				else
				{
					// st is not reset between scans, so mxSil is never below mxAES. With an AES
					// maximum of 2 and all silence values at 1, mxSil is 2 and the AES message
					// wins.
					mxAES = st;
					// look for all silence
					for (int i = 0; i < 16; i++) {
						if (chSilDet[i] > st) {
							st = chSilDet[i];
						}
					}
					if (st >= 3) {
						sendDashboardStatus(3, 1, "CH(s) Silence", "aAudioStatus_INFO", exMap, null);
					}
					else
					{
						mxSil = st;
						// look for all pcm errors
						for (int i = 0; i < 16; i++) {
							if (chPcmStatus[i] > st) {
								st = chPcmStatus[i];
							}
						}
						if (mxAES == 2 || mxSil == 2) {
							// receiving aes
							if (mxAES == 2) {
								sendDashboardStatus(2, 1, "AES (s) Absent", "aAudioStatus_INFO", exMap, null);
							} else if (mxSil == 2) {
								sendDashboardStatus(2, 1, "CH(s) Silence", "aAudioStatus_INFO", exMap, null);
							}
						}
						// if no audio
						else if (mxAES == 0 && mxSil == 0) {
							sendDashboardStatus(0, 1, "All Audio Disabled", "aAudioStatus_INFO", exMap, null);
						}
						// receiving audio
						else
						{
							sendDashboardStatus(1, 1, "Audio OK", "aAudioStatus_INFO", exMap, null);
						}
					}
				}
			}
		}

	}

	/**
	 * Thumbnail config: byte 0 type, 1 format, 2 quality, 3 rate, 4 per-input enable bits. Any
	 * length but 5 is ignored.
	 */
	private boolean _1001(byte[] data, Map changes) {
		if (data.length != 5)
			return false;
		boolean changed = false;     
		// thBytes is the caller's array itself, so clearing bit 7 of the rate also changes data.
		thBytes = data;                    
		thBytes[3] &= 0x7F;

		try {                           
			if (thumbnailType != thBytes[0]) {
				thumbnailType = thBytes[0];
				// Type 2 on service versions 210-899 or 957 skips the size rewriting in _49504547.
				// Entering or leaving this case stops both players so they restart below.
				boolean isValidService= (serviceVersion >= 210 && serviceVersion <900) || serviceVersion == 957;

				boolean spCase210 = thumbnailType == 2 && isValidService;
				if (thSpecialCase210 != spCase210) {
					thSpecialCase210 = spCase210;
					mediaControls[0].setStarted(false);
					mediaControls[1].setStarted(false);
				}
				// Type 2 shows as choice 1, every other type as 0.
				changes.put("vThumb_Type", ServiceConstants.IntegerParams[thumbnailType==2?1:0]);   
				changed = true;
				boolean enablesmallLarge = thumbnailType != 2;
				MTParameter p = (MTParameter) parameters.get("vThumb_F_INFO");
				if (p != null) {
					if (p.getValue() != null) {
						MTChoiceInfo info = (MTChoiceInfo) p.getValue();
						if (info.choices[0].active != enablesmallLarge) {
							info.choices[0].active = enablesmallLarge;
							info.choices[2].active = enablesmallLarge;
							changes.put("vThumb_F_INFO", p);
						}
					}
				}
			}
			// Type 0 disables both inputs whatever byte 4 says.
			int val = ((thBytes[4] & 0x01) != 0 && thumbnailType != 0) ? 1 : 0;
			if (thumbnailEnabled[0] != val) {
				thumbnailEnabled[0] = val;
				changes.put("dThumbnailInput1", ServiceConstants.IntegerParams[val]);           
				changed = true;
			}
			val = ((thBytes[4] & 0x02) != 0 && thumbnailType != 0) ? 1 : 0;
			if (thumbnailEnabled[1] != val) {
				thumbnailEnabled[1] = val;
				changes.put("dThumbnailInput2", ServiceConstants.IntegerParams[val]);           
				changed = true;
			}
			if (format != thBytes[1]) {
				// The first format received stops nothing. Later changes stop both players so they
				// restart with the new format.
				if (format != -1) {                     
					mediaControls[0].setStarted(false);
					mediaControls[1].setStarted(false);
				}                    
				format = thBytes[1];
				changes.put("vThumb_F", ServiceConstants.IntegerParams[format]);                
				changed = true;
			}
			if (quality != thBytes[2]) {
				quality = thBytes[2];
				changes.put("vThumb_Q", ServiceConstants.IntegerParams[quality]);               
				changed = true;
			}
			if (rate != thBytes[3]) {
				rate = thBytes[3];
				changes.put("vThumb_R", ServiceConstants.IntegerParams[rate]);                  
				changed = true;
			}                
			// A fresh start resets header_W, so the frame size is learned again.
			if (thumbnailEnabled[0] != 0) {
				if (mediaControls[0].setStarted(true)) {
					header_W[0] = -1;                   
					getJPEGHeader(0);
				} 
			} 
			if (thumbnailEnabled[1] != 0) {
				if (mediaControls[1].setStarted(true)) {
					header_W[1] = -1;                   
					getJPEGHeader(1);
				} 
			} 
			if (changed)                    
				saveThumbnailData();
		} catch (Exception e) {
			log.error("_1001", e);
		}
		return changed;
	}
	/**
	 * starts the video player for thumbnail data.
	 */
	private void startThumbnailMediaControl() {
		// Busy flags are cleared before the background start so _49504547 stops forwarding frames.
		// Each is set back after its index is handled, even when that throws.
		thBusyState[0]=0;
		thBusyState[1]=0;

		ThreadPool.start(new Runnable(){                
			public void run(){
				for(int i=0;i<2;i++){
					try {
						if (thumbnailEnabled[i] != 0) {
							if (mediaControls[i].setStarted(true)) {
								header_W[i] = -1;                   
								getJPEGHeader(i);
							} 
						} 
					} catch (Exception ex) {
						log.error("[startThumbnailMediaControl]",ex);
					}
					thBusyState[i]=1;
				}
			}                
		},"startThumbnailMediaControl");
	}
	/**
	 * sets the started state of the video players for thumbnail data.
	 */
	private void setStartedThumbnailMediaControl(final boolean started) {
		log.info("_1001 THUMBNAIL_CONFIG received format BEGIN setStartedThumbnailMediaControl");
		thBusyState[0]=0;
		thBusyState[1]=0;

		ThreadPool.start(new Runnable(){                
			public void run(){
				for(int i=0;i<2;i++){
					try {
						mediaControls[i].setStarted(started);
					} catch (Exception ex) {
						log.error("[setStartedThumbnailMediaControl]",ex);
					}
					thBusyState[i]=1;
				}
			}                
		},"setStateThumbnailMediaControl");
	}


	private boolean _49504547(byte[] data, Map changes) {                
		if (cardModel == -1)
			return false;
		// Byte length-3 holds the input number starting at 1. Only card model 0 has two thumbnail
		// inputs; other models always use slot 0, and any other input number is ignored.
		int sid = data[data.length - 3] - 1;
		if(cardModel!=0)
			sid = 0; 
		if(sid == 0 || sid ==1){
			// Height and width are big-endian 16-bit values at bytes 163-164 and 165-166.
			int height = ((data[163] & 0xFF) << 8) | (data[164] & 0xFF);
			int width = ((data[165] & 0xFF) << 8) | (data[166] & 0xFF);
			// header_W is -1 after a player start and drops by one per frame. With the limit of 3,
			// frames seen at -1 and -2 are dropped, and the third sets the width and height that
			// later frames must match.
			if(header_W[sid]==-MAX_COUNTER_SCRAP_THUMBNAIL){
				header_W[sid] = width;
				header_H[sid] = height;
			}else if(header_W[sid]<0){
				header_W[sid]--;
				return false;
			}else if(header_W[sid] != width || header_H[sid] != height){
				return false;
			}                        
			if (!thSpecialCase210) {
				boolean isHDOut = cardModel == 3 || cardModel == 1 ||
				(cardModel == 2 && in1Format > 1);
				if((cardModel == 0 && sid == 0) || isHDOut){
					// Rewrites the size in the frame's own header bytes before it reaches the
					// player and fingerprint. With outFormat 1, any width but 408 becomes 104
					// (from 102) or 200, and height 60 becomes 56; otherwise height 67 becomes 64.
					if(outFormat == 1){
						if(width != 408){
							if(width == 102)
								width = 104;
							else
								width = 200;

							data[165] = (byte)((width >> 8) & 0xff);
							data[166] = (byte)(width & 0xff);

							if(height == 60){                                    
								height = 56;
								data[163] = (byte)((height >> 8) & 0xff);
								data[164] = (byte)(height & 0xff);

							}
						}

					}else if (outFormat == 0 || outFormat > 1){                            
						if(height == 67){
							height = 64;
							data[163] = (byte)((height >> 8) & 0xff);
							data[164] = (byte)(height & 0xff);
						} 

					}
				}
			}
			try{
				if (mediaControls[sid] != null && !playerStarting[sid]) {
					//No updates if busy state ie start/stop thumbnail                          
					if(thBusyState[sid]==1)
						mediaControls[sid].setData(data); //Send data only if not busy                               
				}                            
			}catch (Exception e) {
				log.error(e);
			}
			// Fingerprint gets thumbnails only from phase 2. On model 2 the input frame also fills
			// output slot 1.
			if(phase>=2){
				fingerprint.setThumbnail(sid, data);
				//Set thumbnail of main video also on output thumbnail
				if(cardModel == 2 && sid == 0)
					fingerprint.setThumbnail(1, data);
			}
		} 
		// Frames never produce parameter changes, so this always reports false.
		return false;
	}

	/**
	 * Meter config: bytes 0-3 one per meter, bit 7 enable and low bits the channel. Byte 4 bits 7
	 * and 6 are the dynamic flags, bits 0-5 the rate in frames.
	 */
	private boolean _10A1(byte[] data, Map changes) {
		meterBytes = data;
		boolean isChanged = false;
		for (int i = 0; i < 4; i++) {
			// 0 means off; otherwise channel index plus one, e.g. 0x82 gives 3.
			int tmp = (data[i] & 0x80) == 0 ? 0 : (data[i] & 0x7F) + 1;
			//Correct tmp index
			if(cardModel!=0 && tmp>8)
				tmp -=8;
			if (meterStatus[i] != tmp) {
				// Moving between two channels keeps the running transmitter. Only turning on or
				// off, or the first report (-1), creates or tears it down.
				if (meterStatus[i] != 0 && tmp != 0 && meterStatus[i] != -1) {
					meterStatus[i] = tmp;
				} else {
					meterStatus[i] = tmp;
					processAlmActivation(i);
				}
				changes.put(IC_StringKeys.METER_ENABLED[i], ServiceConstants.IntegerParams[meterStatus[i]]);
				isChanged = true;
			}
		}

		// Maps the frame count back to the choice that getSetFreq turns into frames, e.g. 15 gives
		// 1.
		int v = data[4] & 0x7F;
		if (v <= 10)
			v = 2;
		else if (v <= 15)
			v = 1;
		else
			v = 0;
		if (meterFreqVal != v) {
			meterFreqVal = v;
			isChanged = true;
			changes.put("aMeter_freq", new MTParameter(new Integer(meterFreqVal), 1, true, 1));
		}
		updateRalmTiming();

		v=(meterBytes[4] & 0x80) == 0 ? 0 : 1;
		if (dynamicAlmEnabled != v) {
			dynamicAlmEnabled = v;
			changes.put("dDynamicAlmEnabled", ServiceConstants.IntegerParams[dynamicAlmEnabled]);
			isChanged = true;
		}
		v=(meterBytes[4]>>6) & 0x1;
		if (dynamicAlmEnabled2 != v) {
			dynamicAlmEnabled2 = v;
			changes.put("dDynamicAlmEnabled2", ServiceConstants.IntegerParams[dynamicAlmEnabled2]);
			isChanged = true;
		}
		// meterBytes is the same array as data. Only the rate bits are kept, so commands copied
		// from meterBytes carry no dynamic flags.
		meterBytes[4] &= 0x3F;
		if (isChanged) {                
			if (allDataReady) {
				for (int i = 0; i < 4; i++)
					dataToSave.put(IC_StringKeys.METER_ENABLED[i], new Integer(meterStatus[i]));
				dataToSave.put("aMeter_freq", new Integer(meterFreqVal));
				saveData(); 
			}
		}                
		return isChanged;
	}

	/**
	 * Status 0 stops and frees the transmitter. Any other value builds a new stream and
	 * transmitter on audioTokens[idx]. Failures are only printed and leave the started flag as it
	 * was.
	 */
	private void processAlmActivation(int idx) { // includes create stuff
		try {
			if (meterStatus[idx] == 0) {

				if (transmitter[idx] != null) {
					transmitter[idx].stop();
					transmitter[idx].dispose();
					transmitter[idx] = null;
					tramitterStarted[idx] = false;
				}

			} else {
				MTAudioMeterDataStream s = new MTAudioMeterDataStream(this);                
				meterStream[idx] = s;
				transmitter[idx] = MTRtpTransmitter
				.newInstance(audioTokens[idx], s);
				transmitter[idx].init();
				transmitter[idx].start();
				tramitterStarted[idx] = true;
			}
		} catch (Exception x) {
			x.printStackTrace();
		}
	}

	/**
	 * Frame count times frame length: 10 frames give 166 ms at 60 Hz, 200 ms otherwise. Does
	 * nothing until a meter config has arrived.
	 */
	private void updateRalmTiming() {
		if(meterBytes!=null){
			if(is60HzIn())
				freqMillis = (int) (meterBytes[4] * 16.67);
			else
				freqMillis = (int) (meterBytes[4] * 20d);
		}
	}

	public void setMeterE_0(String type, Object val) {
		setMeterEnable(0, type, val);
	}

	public void setMeterE_1(String type, Object val) {
		setMeterEnable(1, type, val);
	}

	public void setMeterE_2(String type, Object val) {
		setMeterEnable(2, type, val);
	}

	public void setMeterE_3(String type, Object val) {
		setMeterEnable(3, type, val);
	}

	/**
	 * Integer.MAX_VALUE from the parser means there is no new value to send. The command resends
	 * the current five meter bytes with one replaced, so meterBytes must already hold a config.
	 */
	private void setMeterEnable(int idx, String key, Object val) {
		int v = DensiteByteParser.getNewIntVal("SET", ((Integer) val).intValue(),
				meterStatus[idx], 0, 20);
		if (v == Integer.MAX_VALUE)
			return;

		// Channels above 8 are shifted by 8 on models other than 0.
		if(cardModel!=0 && v>8){ //Translate
			v+=8;
		}                

		byte[] msg = new byte[7];
		msg[0] = 0x10;
		msg[1] = (byte) 0xa2;
		System.arraycopy(meterBytes,0,msg,2,meterBytes.length);
		msg[2 + idx] = getMeterByte(v);                
		setCommand(0x1062, msg, key, false);
	}

	/**
	 * Builds every meter byte and the rate from scratch rather than copying meterBytes.
	 */
	private void activateMeter(int[] meterEn,int meterFr) {       
		meterFr = getSetFreq(meterFr);

		byte[] msg = new byte[7];
		msg[0] = 0x10;
		msg[1] = (byte) 0xa2;
		for (int i = 0; i < 4; i++)
			msg[2 + i] = getMeterByte(meterEn[i]);
		msg[6] = (byte)meterFr;
		setCommand(0x1062, msg, "aMeter_E", false);
	}

	/**
	 * 0 stays 0 (off); n becomes 0x80 | (n-1), e.g. 3 gives 0x82.
	 */
	private byte getMeterByte(int meterEn) {
		if (meterEn == 0)
			return 0;
		return (byte) (0x80 | (meterEn - 1));
	}

	public void setMeterFreq(String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(),
				meterFreqVal, 0, 2);
		if (v == Integer.MAX_VALUE)
			return;
		v = getSetFreq(v);

		byte[] msg = new byte[7];
		msg[0] = 0x10;
		msg[1] = (byte) 0xa2;
		System.arraycopy(meterBytes,0,msg,2,meterBytes.length);
		msg[6] = (byte) v;
		setCommand(0x1062, msg, "aMeter_freq", false);
	}

	/**
	 * Choice to frames between updates: 0 gives 20, 1 gives 15, anything else 10.
	 */
	private int getSetFreq(int soft) {
		if (soft == 0)
			return 20;
		if (soft == 1)
			return 15;
		return 10;
	}

	/**
	 * Shares 48 bytes of level data among the active meters. With 2 active: 24 bytes each, 12
	 * pairs of 5 bytes, plus a 4-byte header, giving 64 bytes. Pairs alternate between meters.
	 */
	private void almData(byte[] data) {
		try {                            
			int numberOfActiveStreams = 0;                   
			int extra=4;
			for (int i = 0; i < 4; i++)
				if (meterStatus[i] != 0)
					numberOfActiveStreams++;

			// With no active meter this divides by zero; the ArithmeticException is caught and
			// logged below.
			int numberOfBytesPerChannel = 48 / numberOfActiveStreams;
			int msgLen = numberOfBytesPerChannel * 2 + (numberOfBytesPerChannel / 2) + extra;
			byte[][] contents = new byte[numberOfActiveStreams][msgLen];

			int byteIdx = 0;
			int msgIdx = extra;                         
			for (int i = 0; i < numberOfBytesPerChannel; i += 2) {
				for (int j = 0; j < numberOfActiveStreams; j++) {
					contents[j][msgIdx] = (byte) (data[byteIdx] & 0x3F);
					contents[j][msgIdx + 1] = (byte) (data[byteIdx + 1] & 0x3F);
					contents[j][msgIdx + 2] = 0;
					contents[j][msgIdx + 3] = 0;
					// Keeps the top two bits of each sample: bits 6-7 of the first byte go to bits
					// 2-3, and those of the second to bits 0-1.
					contents[j][msgIdx + 4] = (byte) (((data[byteIdx] >> 4) & 0x0C) | ((data[byteIdx + 1] >> 6) & 0x03));
					byteIdx += 2;
				}
				msgIdx += 5;
			}

			for (int i = 0; i < numberOfActiveStreams; i++) {
				// Header is 0x80 | pair count, then the update period in ms as one byte, then a
				// fixed 0x98 and 0.
				contents[i][0] = (byte) (0x80 | (numberOfBytesPerChannel / 2));
				contents[i][1] = (byte) freqMillis;
				contents[i][2] = (byte)0x98;
				contents[i][3] = 0; // all msb bits are 0
			}

			int idxContents = 0;
			// Buffers go to started meters in index order.
			for(int idx=0; idx<meterStatus.length;idx++) {
				if(meterStatus[idx]>0 && tramitterStarted[idx] && contents.length>idxContents){

					meterStream[idx].updateData(contents[idxContents], 0, contents[idxContents].length);
					idxContents++;
				}
			}
		} catch (Exception ex) {
			log.error("almData", ex);
		}
	}

	private void saveThumbnailData() {
		if (allDataReady) {
			dataToSave.put("vThumb_M", new Integer(thBytes[0]));
			dataToSave.put("vThumb_F", new Integer(thBytes[1]));
			dataToSave.put("vThumb_Q", new Integer(thBytes[2]));
			dataToSave.put("vThumb_R", new Integer(thBytes[3]));
			// Input 1 goes in bit 0 and input 2 in bit 1, as in byte 4 of the thumbnail config.
			dataToSave.put("THUMBNAIL_CH", new Integer(thumbnailEnabled[0]
			                                                            | (thumbnailEnabled[1] << 1)));                
			saveData();
		}
	}

	/**
	 * Handlers are tried in order and the first that claims the parameter ends the call. Config
	 * load and save need userMode below 5. Fingerprint takes part only from phase 2, automatic
	 * preset from phase 3.
	 */
	protected void setParam(Object paramID, String type, Object val) {
		if(log.isDebugEnabled())
			log.debug("ParamID: "+paramID+", type: "+type+", value: "+val);

		if(paramID instanceof String){
			String key=(String)paramID;
			if(mdGenerator!=null && mdGenerator.setParam(paramID,type,val)){
				return;
			}

			// dAFDFieldExtract does not return, so the key still goes on to the later handlers.
			if("dAFDFieldExtract".equals(key)){
				afdFieldExtract(((Integer)val).intValue());
			}
		}
		
		synchronized(serviceCommands){
			Object cmd = serviceCommands.get(paramID);
			if (cmd != null) {
				// Command methods are called by reflection with (type, val).
				Method m = (Method) cmd;
				try {
					m.invoke(this, new Object[] { type, val });
				} catch (Exception e) {
					log.error("setParam", e);
				}
				return;
			}
		}
		synchronized(serviceCommandsCustom){
			Object cmd = serviceCommandsCustom.get(paramID);
			if (cmd != null) {
				Method m = (Method) cmd;
				try {
					m.invoke(this, new Object[] { type, val });
				} catch (Exception e) {
					log.error("setParam", e);
				}
				return;
			}
		}
		if(mixerClass.setParam(paramID,type,val))
			return;
		//VChip
		if(vChipFeature!=null && vChipFeature.setParam(paramID,type,val))
			return;
		
		
		if(paramID instanceof String){
			String key=(String)paramID;
			if(key.equals("dLoadConfig")) {
				if(userMode<5) loadConfig(val, type, key);
			}else if(key.equals("dSaveConfig")){
				if(userMode<5) saveConfig(val, type, key);
			}else if(key.equals("dProfile"))
				setProfileData((MTProfileData)val);
		}
		if(phase>=2){
			if(phase3_setParam(paramID,type,val))
				return;

			boolean handled = fingerprint.setParameter(paramID, type, val);
			if(handled)
				return;
		}
		
		if(audioGrouping_setParam(paramID,type,val)){
			return;
		}
		
		if(scte104!=null && scte104.setParam(paramID, type, val)){
			return;
		}
		
		if(phase>=3 && automaticPreset.setParam(paramID,type,val))
			return;

	}
	
	/**
	 * Sends command 0x1042: two header bytes 0x10 0x42 followed by a copy of videoAspectBytes, so
	 * data[6] is videoAspectBytes[4]. videoAspectBytes must be non-null and at least 5 bytes long.
	 */
	private void afdFieldExtract(int val) {
		
		byte[] data=new byte[videoAspectBytes.length+2];
		System.arraycopy(videoAspectBytes, 0, data, 2, videoAspectBytes.length);
		
		data[0]=0x10;
		data[1]=0x42;
		val++; //increase +1 card counts from 0.
		
		// the field value goes into the two top bits of byte 6
		data[6] &= ~(3 << 6);
		// Only the low two bits of the incremented value survive. For example, val 0 becomes 1 and
		// sets the top bits to 01 (0x40), while val 3 becomes 4 and sets them to 00.
		data[6] |= (val & 3) << 6;
		
		setCommand(0x1042, data, "dAFDFieldExtract", false);
		
	}

	/**
	 * Ignored if any load or save ran less than 1000 ms ago, since lastLoadTime is shared with
	 * loadConfig and saveConfig. Types other than SET and INC only update that timestamp.
	 */
	protected void loadFact(String type, Object val) {
		long t = System.currentTimeMillis();
		if(t - lastLoadTime < 1000) return;
		lastLoadTime = t;
		if(type.equalsIgnoreCase("SET") || type.equalsIgnoreCase("INC")) {
			// Publishes the "loading" value of dLoadFactory to proxies before the command goes
			// out. isLoaded is cleared right after the send.
			isLoaded = true;
			synchronized (ServiceStateTable) {
				ServiceStateTable.put("dLoadFactory", getLoad_V(null));
			}
			notifyProxyListeners();
		}
			
		if(type.equalsIgnoreCase("SET")) {
			byte[] msg = new byte[3];
			msg[0] = 0x00;
			msg[1] = 0x1C;
			// With SET, val must be an Integer, and only its low byte is sent.
			msg[2] = ((Integer)val).byteValue();
			setCommand(0x1C, msg, "dLoadFactory", false);
			
			isLoaded = false;
			waitAndSendNo("dLoadFactory");
		} else if(type.equalsIgnoreCase("INC")) {
			byte[] msg = new byte[3];
			msg[0] = 0x00;
			msg[1] = 0x1C;
			// The alarms flag goes in bit 1 and the params flag in bit 0. For example, alarms 1
			// and params 0 give 0x02.
			msg[2] = (byte)((factoryAlarms << 1) | factoryParams) ;
			setCommand(0x1C, msg, "dLoadFactory", false);
			
			isLoaded = false;
			waitAndSendNo("dLoadFactory");
		}
	}
	
	/**
	 * val acts only as a trigger and must be 0 or 1; anything else is ignored. The profile slot
	 * sent is userMode, not val.
	 */
	public void loadConfig(Object val, String type, String key) {
		int v = (Integer)val;
		if(v < 0 || v > 1) {
			return;
		}
		if(type.equalsIgnoreCase("SET") || type.equalsIgnoreCase("INC")) {
			// The 1000 ms throttle is checked only for SET and INC, so other types leave
			// lastLoadTime untouched.
			long t = System.currentTimeMillis();
			if(t - lastLoadTime < 1000) return;
			lastLoadTime = t;
			isLoaded = true;
			synchronized (ServiceStateTable) {
				ServiceStateTable.put(key, getLoad_V(null));
			}
			notifyProxyListeners();
			
			byte[] msg = new byte[3];
			msg[0] = 0x11;
			msg[1] = 0x33;
			msg[2] = (byte)userMode;
			setCommand(0x1133, msg, key, false);
			
			isLoaded = false;
			waitAndSendNo(key);
		}
	}
	
	/**
	 * Mirrors loadConfig but sends 0x1134 instead of 0x1133.
	 */
	public void saveConfig(Object val, String type, String key) {
		
		int v = (Integer)val;
		if(v < 0 || v > 1) {
			return;
		}
		
		if(type.equalsIgnoreCase("SET") || type.equalsIgnoreCase("INC")) {
			long t = System.currentTimeMillis();
			if(t - lastLoadTime < 1000) return;
			lastLoadTime = t;
			isLoaded = true;
			synchronized (ServiceStateTable) {
				ServiceStateTable.put(key, getLoad_V(null));
			}
			notifyProxyListeners();
			
			byte[] msg = new byte[3];
			msg[0] = 0x11;
			msg[1] = 0x34;
			msg[2] = (byte)userMode;
			setCommand(0x1134, msg, key, false);
			
			isLoaded = false;
			waitAndSendNo(key);
		}
	}
	
	public void setUserMode(String type, Object val) {
		// The new value is kept within 0..4. Integer.MAX_VALUE marks a rejected change, and the
		// stored mode is left as it was.
		int v = DensiteByteParser.getNewIntVal(type, (Integer)val, userMode, 0, 4);
		if(v == Integer.MAX_VALUE) return;
		userMode = v;
		synchronized (ServiceStateTable) {
			ServiceStateTable.put("dUserMode", new MTParameter(new Integer(userMode), 1, true, 2));
		}
		notifyProxy();
	}
	
	@SuppressWarnings("unchecked")
	protected void processPostInit() {
		entrys = getEntries();
		registerProxy();
		processCardModel();
		
		Map savedData = LatchUtilities.readPersistentData(data.token);
		if(savedData!= null) {
			
			// Blocks saveData while saved values are being replayed, so the replay does not write
			// the same data back.
			prossPostInitInProgress=true;
			Iterator it = savedData.keySet().iterator();
			while(it.hasNext()) {
				String k = (String) it.next();
				Integer val=(Integer) savedData.get(k);
				if(k.equals("vThumb_M")) {
					int thumbEn=val.intValue();
					// Non-zero vThumb_M needs vThumb_F, vThumb_Q, vThumb_R and THUMBNAIL_CH saved
					// too. A missing key throws NullPointerException while unboxing.
					if(thumbEn!=0) {
						int thumb_F=((Integer)savedData.get("vThumb_F")).intValue();
						int thumb_Q=((Integer)savedData.get("vThumb_Q")).intValue();
						int thumb_R=((Integer)savedData.get("vThumb_R")).intValue();
						int thumb_Mask=((Integer)savedData.get("THUMBNAIL_CH")).intValue();
						activateThumbnail(thumbEn, thumb_F, thumb_Q, thumb_R, thumb_Mask);
					}
				} else if(k.equals(IC_StringKeys.METER_ENABLED[0])) {
					int[] meterEn = new int[] {
							val.intValue(),
							((Integer)savedData.get(IC_StringKeys.METER_ENABLED[1])).intValue(),
							((Integer)savedData.get(IC_StringKeys.METER_ENABLED[2])).intValue(),
							((Integer)savedData.get(IC_StringKeys.METER_ENABLED[3])).intValue()
					};
					// Meters are re-enabled if any of the four flags is set, and that requires
					// aMeter_freq to be saved.
					if(meterEn[0]!=0 || meterEn[1]!=0 || meterEn[2]!=0 || meterEn[3]!=0) {
						int meterFr=((Integer)savedData.get("aMeter_freq")).intValue();
						activateMeter(meterEn, meterFr);
					}
				}
			}	
			prossPostInitInProgress=false;
		}
		msbAdapter.initAdapter();
		checkMSBStatus();
		// All derived state is rebuilt under one lock on ServiceStateTable, so readers never see
		// it half updated.
		synchronized (ServiceStateTable) {	
			initArcParameters(ServiceStateTable);
			refreshAudioMsg(ServiceStateTable);
			processTimecodeInfo(ServiceStateTable);
			checkTimingValue(ServiceStateTable);
			processAFDType_I(ServiceStateTable);
			processAfdInsert_I(ServiceStateTable);
			checkLineWarning_SD(ServiceStateTable);
			updateOutputFormats(ServiceStateTable);
			processFactorySelection_RCP(ServiceStateTable);
			
			for(int i=0; i<numberOfChannelPairs; i++) {
				processAudioDelay(i, ServiceStateTable,true);
			}
			
			processFiberSourceInfo(ServiceStateTable,true);
		}		
		initToleranceRange();
		initServiceAlarmHandler(data.token, alarmGrp);
		notifyProxy();
	}
	
	
	private void activateThumbnail(int thumbEn, int thumb_F, int thumb_Q, int thumb_R, int thumb_Mask) {
		byte[] msg = new byte[7];
		msg[0] = (byte)0x10;
		msg[1] = (byte)0x2;
		msg[2] = (byte)thumbEn;
		msg[3] = (byte)thumb_F;
		msg[4] = (byte)thumb_Q;
		msg[5] = (byte)thumb_R;
		msg[6] = (byte)thumb_Mask;
		setCommand(4098, msg, "vThumb_M", false);
	}
	
	@SuppressWarnings("unchecked")
	private void saveData() {
		// Nothing is persisted until initial data is complete, or while processPostInit is
		// replaying saved values.
		if(allDataReady==false) return; 
		
		if(prossPostInitInProgress==true) return; 
		
		LatchUtilities.writePersistentData(data.token, dataToSave);
		return;
	}
	
	public JoinManager getJoinManager() {	
		return joinManager;	
	}
	
	public boolean isServiceInitialized()	{
		return allDataReady;
	}
	
	protected void processSignal() {}

	public void setRelationListener(MSBRelationListener rtl) {
		msbAdapter.setRelationListener(rtl);
	}
	
	public String getToken() {
		return msbAdapter.getToken();
	}

	public MSBRelationData getMSBRelationData() {
		return msbAdapter.getMSBRelationData();
	}

	public MSBRelationCommand getMSBRelationCommand(Map map) {	
		return msbAdapter.getMSBRelationCommand(map);
	}

	public Map setMSBRelationCommand(MSBRelationCommand command) {
		((MSBRelationCommand_SDI)command).getSignal();
		return msbAdapter.setMSBRelationCommand(command);
	}
	
	public boolean isPersistenceRequired() {
		return msbAdapter.isPersistenceRequired();
	}
	
	@Override
	protected boolean writeServiceAttributes(PersistentData state)	{
		msbAdapter.writeServiceAttributes(state);
		return super.writeServiceAttributes(state);
	}
	
	private void checkMSBStatus(){
		// selectedOK starts at -1, so the signal is reported as not OK until it is set to 0.
		msbAdapter.signalStatusChanged(selectedOK==0);
	}
	
	public void addConsumer(MTRawDataConsumer mtrdc) {
		
	}

	@Override
	public boolean isConsumer(MTRawDataConsumer mtrdc) {
		return false;
	}

	@Override
	public void removeConsumer(MTRawDataConsumer mtrdc) {
		
	}
	
	@Override
	public Object getParameter(Object paramID) {
		if(paramID instanceof MTFirmwareData) {
			MTFirmwareData fdata=(MTFirmwareData)paramID;
			// Firmware queries use fixed codes: 100 returns the version with 101, 102 returns 103,
			// and 105 returns 106 if the profile write failed, 107 if it is still in progress, or
			// 108 otherwise.
			if(fdata.actionType==100){
				fdata=new MTFirmwareData(this.majorVersion, this.middleVersion, this.minorVersion, 101 );
				return fdata;
			}else if(fdata.actionType==102){
				fdata=new MTFirmwareData(103);
		    	
				return fdata;
			}else if(fdata.actionType==105){
				
				int x=105;
				if(this.writeProfileFailed) x=106;
				else if(this.waitForWritingProfile) x=107;
				else x=108;
				return new MTFirmwareData(x);
			}
		} else if(paramID instanceof MTProfileData) {
			return getProfileData((MTProfileData)paramID);
		} else if( "get_profiles".equals(paramID)) {
			return PROFILES_XVP;
		} else if(paramID.equals("dLongID")) {
			return data.token;
		} 
		
		if(paramID instanceof String && paramID.toString().startsWith("ui-model")) {
		    // A key ending in "/plain" returns uncompressed XML; any other ui-model key returns
		    // the zipped form.
		    byte[] uiXml = (paramID.toString().endsWith("/plain")) ? 
		            CommonUtils.loadUiModelXml(getClass()) : CommonUtils.loadUiModelXmlZipped(getClass());
			if(log.isInfoEnabled()) {        
                log.info("getParameter - ui-model: " + ((uiXml!=null) ? "OK" : "Failed"));
			}
			return uiXml;
		}
		
		// The fingerprint feature is consulted only from phase 2 on. A null answer falls through
		// to the superclass.
		if(phase>=2) {
			Object ret=fingerprint.getParameter(paramID);
			if(ret!=null) return ret;
		}
		
		return super.getParameter(paramID);
	}

	/**
	 * Blocks the caller until a reply handler or restorePointDone clears waitForProfile, or about
	 * 15 s pass. pData is returned either way, and its data stays null if no reply came.
	 */
	private MTProfileData getProfileData(MTProfileData param) {
		
		pData=new MTProfileData(param.presetID,null);
		// The receive timeout is raised for the profile transfer, and every exit path puts it back
		// to 3000.
		this.TIMEOUT_ON_RECEIVE=15*1000;
		
		waitForProfile=true;
		final int id=param.presetID;
		if(phase>=1 && id>=1000 && id<=1011) {
			byte[] msg=new byte[]{ 0x12, (byte)0xE0, 0 };
			// Maps ids 1000..1011 to a slot byte: 1000 gives 0x10, 1011 gives 0x11, and 1001..1010
			// give 0..9 (for example, 1005 gives 4).
			msg[2]=(byte)(id==1000?0x10: (id==1011? 0x11: (id==1012? -1: id-1001)));
    		setCommand(0x12E0, msg, "PROFILE_GET", true);
		} else if(param.presetID.equals(MTProfileData.ALL_PROFILE)) {
			
    		if(!doGetRestorePoint()) {
    	    	this.waitForProfile=false;
    	    	this.TIMEOUT_ON_RECEIVE=3000;
    	    	return null;
    		}
			
    	} else {
	    	byte[] msg;
	    	if(param.presetID.equals(MTProfileData.CURRENT_PROFILE)) msg=new byte[] {0x0, 0x14};
	    	else {
		    	msg=new byte[] { 0x11, 0x35, 0 };
		    	// USER1..USER5 map to slots 0..4. Any other id returns null without sending.
		    	if(param.presetID.equals(MTProfileData.USER1_PROFILE)) msg[2]=0x0;
		    	else if(param.presetID.equals(MTProfileData.USER2_PROFILE)) msg[2]=0x1;
		    	else if(param.presetID.equals(MTProfileData.USER3_PROFILE)) msg[2]=0x2;
		    	else if(param.presetID.equals(MTProfileData.USER4_PROFILE)) msg[2]=0x3;
		    	else if(param.presetID.equals(MTProfileData.USER5_PROFILE)) msg[2]=0x4;
		    	else {
		    		this.waitForProfile=false;
		        	this.TIMEOUT_ON_RECEIVE=3000;
		    		return null;
		    	}
	    	}
	    	if(param.presetID.equals(MTProfileData.CURRENT_PROFILE)) setCommand(0x14, msg, "PROFILE_GET", true);
	    	else setCommand(4405, msg, "PROFILE_GET", true);
    	}
		// Card-side state that is not part of the profile reply is attached here, before the wait,
		// so it is returned even if the wait times out.
		if(param.presetID.equals(MTProfileData.CURRENT_PROFILE)) {
			HashMap extra = new HashMap();
			if(thBytes!=null) extra.put("vThumb_M", thBytes);
			if(meterBytes!=null) extra.put("aMeter_E", meterBytes);
			if(alarmGrp!=null) extra.put("dServiceAlarmGroup", alarmGrp);
			if(tolerHandler!=null) extra.put("TOLERANCE_CONFIG", tolerHandler.getGroup());
			pData.parameters=extra;
		} else if(param.presetID.equals(MTProfileData.ALL_PROFILE)) {
			HashMap extra = new HashMap();
			if(alarmGrp!=null) extra.put("dServiceAlarmGroup", alarmGrp);
			if(tolerHandler!=null) extra.put("TOLERANCE_CONFIG", tolerHandler.getGroup());
			pData.parameters=extra;
		}
		// poll until a reply handler clears waitForProfile, at most 30 times 500 ms
		int counter=0;
		synchronized(waitProfileObject) {
			while(waitForProfile && counter++ < 30) {
				try {
					waitProfileObject.wait(500);
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
		this.TIMEOUT_ON_RECEIVE=3000;
		return pData;
	}

	private boolean _12E1(MTDensiteCommand message, Map exMap) {
		if(!waitForProfile) return false;
		// The first byte of the reply is dropped before it is stored as profile data.
		byte[] c=new byte[message.message.length-1];
		System.arraycopy(message.message, 1, c, 0, message.message.length-1);
		pData.data=c;
		synchronized(waitProfileObject) {
			// No notify is sent, so the waiting caller sees the cleared flag at its next 500 ms
			// wake-up.
			waitForProfile=false;
		}
		// Always returns false, even when the reply was consumed.
		return false;
	}
	
	private boolean _0015(byte[] m, Map exMap) {
		if(!waitForProfile) return false;
		pData.data=m;
		synchronized(waitProfileObject) {
			waitForProfile=false;
		}
		return false;
	}
	
	private boolean _0121(byte[] m, Map exMap) {	
		if(!waitForProfile) return false;
		pData.data=m;
		synchronized(waitProfileObject) {
			waitForProfile=false;
		}
		return false;
	}

	protected void restorePointDone(int completed) {
		this.TIMEOUT_ON_RECEIVE=3000;
    	// Results are stored only if a request is pending, but the wait flag is cleared in every
    	// case.
    	if(waitForProfile) {
			pData.restorePointError=completed;
			pData.data=restorePointList;
    	}
	    synchronized(waitProfileObject) {
	    	waitForProfile=false;
		}
	}

	private boolean _1136(byte[] m, Map exMap) {
		if(!waitForProfile) return false;
		// Like _12E1, this strips the leading byte; m must hold at least one byte.
		byte[] c=new byte[m.length-1];
		System.arraycopy(m, 1, c, 0, m.length-1);
		pData.data=c;
		synchronized(waitProfileObject) {
			waitForProfile=false;
		}
		return false;
	}

	private void setProfileData(MTProfileData param) {
		// The 15000 ms timeout covers the long wait for a profile write; each normal exit sets it
		// back to 3000.
		TIMEOUT_ON_RECEIVE = 15000;
		writeProfileFailed = false;
		waitForWritingProfile_Nack = false;
		waitForWritingProfile = true;

		int id = param.presetID;

		if (phase >= 1 && id >= 1000 && id <= 1011) {
			byte[] newData = (byte[]) param.data;
			byte[] msg = new byte[newData.length + 3];
			msg[0] = 0x12;
			msg[1] = (byte) 0xE2;
			// Preset 1000 maps to slot 0x10 and 1011 to 0x11. Presets 1001 to 1010 map to slots 0
			// to 9, so 1004 gives 3. This branch runs only from phase 1 upward.
			msg[2] = (byte) (id == 1000 ? 0x10 : id == 1011 ? 0x11 : id == 1012 ? 0xFF : (id - 1001));

			System.arraycopy(newData, 0, msg, 3, newData.length);
			TIMEOUT_ON_RECEIVE = 15000;
			writeProfileFailed = false;
			waitForWritingProfile = true;
			setCommand(0x12E2, msg, "PROFILE_SET", false);
		} else if (param.presetID.equals(MTProfileData.ALL_PROFILE)) {
			// If the restore point is not started, nothing is awaited and the wait below ends at
			// once.
			if (!doSetRestorePoint((List) param.data)) {
				waitForWritingProfile = false;
			}
		} else {
			byte[] msg;
			byte[] newData = (byte[]) param.data;
			if (param.presetID.equals(MTProfileData.CURRENT_PROFILE)) {
				// The current profile uses a four-byte header and command 0x16, not the 0x1137
				// slot write.
				msg = new byte[newData.length + 4];
				msg[0] = 0x00;
				msg[1] = 0x16;
				msg[2] = 0x00;
				msg[3] = 0x43;
				System.arraycopy(newData, 0, msg, 4, newData.length);
			} else {
				msg = new byte[newData.length + 3];
				msg[0] = 0x11;
				msg[1] = 0x37;
				// User profiles 1 to 5 go to slots 0 to 4 in byte 2.
				if (param.presetID.equals(MTProfileData.USER1_PROFILE)) {
					msg[2] = 0x00;
				} else if (param.presetID.equals(MTProfileData.USER2_PROFILE)) {
					msg[2] = 0x01;
				} else if (param.presetID.equals(MTProfileData.USER3_PROFILE)) {
					msg[2] = 0x02;
				} else if (param.presetID.equals(MTProfileData.USER4_PROFILE)) {
					msg[2] = 0x03;
				} else if (param.presetID.equals(MTProfileData.USER5_PROFILE)) {
					msg[2] = 0x04;
				} else {
					// An unknown preset fails at once without sending anything. The normal 3000 ms
					// timeout, raised above, is restored first.
					TIMEOUT_ON_RECEIVE = 3000;
					waitForWritingProfile = false;
					writeProfileFailed = true;
					return;
				}
				System.arraycopy(newData, 0, msg, 3, newData.length);
			}

			if (param.presetID.equals(MTProfileData.CURRENT_PROFILE)) {
				setCommand(0x16, msg, "PROFILE_SET", false);
			} else {
				setCommand(0x1137, msg, "PROFILE_SET", false);
			}
		}
		int counter = 0;
		synchronized (waitWritingProfileObject) {
			// Polls in 500 ms slices, at most 30 times, so a write waits about 15 s, which matches
			// the 15000 ms receive timeout set above. Only ackReception or nackReception clearing
			// waitForWritingProfile ends it early. Neither calls notify, so the change is seen at
			// the next slice.
			while (waitForWritingProfile && counter++ < 30) {
				try {
					waitWritingProfileObject.wait(500);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			TIMEOUT_ON_RECEIVE = 3000;
			// Still waiting means no reply came in time, and the nack flag means the card refused.
			// Both count as failure. Only a successful write of the current or full profile goes
			// on to push the extra parameters.
			if (waitForWritingProfile || waitForWritingProfile_Nack) {
				writeProfileFailed = true;
			} else {
				if (param.parameters != null && (param.presetID.equals(MTProfileData.CURRENT_PROFILE) || param.presetID.equals(MTProfileData.ALL_PROFILE))) {
					setExtraProfileParameters(param.parameters);
				}
			}
		}
	}

	/**
	 * Only the four keys below are applied; any other key is ignored. Tolerance copies are skipped
	 * while tolerHandler is null. Each value must have the type its key is cast to.
	 */
	private void setExtraProfileParameters(Map params) {
		for (Iterator it = params.keySet().iterator(); it.hasNext();) {
			String k = (String) it.next();
			if (k.equals("vThumb_M")) {
				setThumbnail_Copy((byte[]) params.get(k));
			} else if (k.equals("aMeter_E")) {
				setMeter_Copy((byte[]) params.get(k));
			} else if (k.equals("dServiceAlarmGroup")) {
				ServiceAlarmGroup alarmGroup = (ServiceAlarmGroup) params.get(k);
				copyAlarmGroup(alarmGroup, null);
			} else if (k.equals("TOLERANCE_CONFIG") && tolerHandler != null) {
				ServiceParameterToleranceGroup g = (ServiceParameterToleranceGroup) params.get(k);
				copyTolerance(g, null);
			}
		}
	}

	protected void ackReception() {
		synchronized (waitWritingProfileObject) {
			// A reply that arrives with no write pending is ignored, so it cannot end a later
			// wait.
			if (waitForWritingProfile) {
				TIMEOUT_ON_RECEIVE = 3000;
				waitForWritingProfile = false;
			}
		}
	}

	protected void nackReception() {
		synchronized (waitWritingProfileObject) {
			if (waitForWritingProfile) {
				TIMEOUT_ON_RECEIVE = 3000;
				waitForWritingProfile = false;
				nack = false;
				// This flag is the only record of the refusal. setProfileData reads it after the
				// wait, and it is cleared only at the start of the next write.
				waitForWritingProfile_Nack = true;
			}
		}
	}

	/**
	 * Sends a saved thumbnail block unchanged, with the same command and header that sendThMsg
	 * uses.
	 */
	private void setThumbnail_Copy(byte[] data) {
		byte[] msg = new byte[data.length + 2];
		msg[0] = 0x10;
		msg[1] = 0x02;
		System.arraycopy(data, 0, msg, 2, data.length);
		setCommand(0x1002, msg, "vThumb_M", false);
	}

	private void setMeter_Copy(byte[] data) {
		byte[] msg = new byte[data.length + 2];
		msg[0] = 0x10;
		msg[1] = (byte) 0xA2;
		System.arraycopy(data, 0, msg, 2, data.length);
		setCommand(0x10A2, msg, "aMeter_E", false);
	}

	public void setTh_Enable_0(String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), thumbnailEnabled[0], 0, 1);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		// Enabling an input while the type is 0 writes type 1 into the cached block itself, so
		// later thumbnail messages carry it too.
		if (v == 1 && thumbnailType == 0) {
			thBytes[0] = 1;
		}
		// Bit 0 is input 1 and bit 1 is input 2; the other input keeps its cached bit. With v = 1
		// and input 2 already on, the byte is 3.
		sendThMsg(4, "dThumbnailInput1", (v | (thumbnailEnabled[1] << 1)));
	}

	public void setTh_Enable_1(String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), thumbnailEnabled[1], 0, 1);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		if (v == 1 && thumbnailType == 0) {
			thBytes[0] = 1;
		}
		sendThMsg(4, "dThumbnailInput2", (thumbnailEnabled[0] | (v << 1)));
	}

	public void setTh_Type(String type, Object val) {
		int v = ((Integer) val).intValue();
		sendThMsg(0, "vThumb_Type", (v + 1)); // the card's type values start one above the incoming value
	}

	public void setTh_Format(String type, Object val) {
		if (thumbnailType == 2)
			return;
		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), format, 0, 2);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		sendThMsg(1, "vThumb_F", v);
	}

	public void setTh_Quality(String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), quality, 0, 2);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		sendThMsg(2, "vThumb_Q", v);
	}

	public void setTh_Rate(String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), rate, 0, 11);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		sendThMsg(3, "vThumb_R", v);
	}

	/**
	 * Sends the whole cached thumbnail block behind the 0x10 0x02 header with one byte replaced:
	 * param 0 is type, 1 format, 2 quality, 3 rate and 4 the input-enable mask. thBytes must hold
	 * at least five bytes. The cache itself is not changed here.
	 */
	private void sendThMsg(int param, String key, int val) {
		byte[] msg = new byte[thBytes.length + 2];
		msg[0] = 0x10;
		msg[1] = 0x02;
		System.arraycopy(thBytes, 0, msg, 2, thBytes.length);
		msg[2 + param] = (byte) val;

		// A type byte of 2 forces the format and quality bytes to 1, whatever was cached or passed
		// in. setTh_Format likewise drops changes while thumbnailType is 2.
		if (msg[2] == 0x02) {
			msg[3] = 1;
			msg[4] = 1;
		}

		setCommand(0x1002, msg, key, false);
	}

	public void setCardSystem(String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), cardSystem, 0, 2);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		byte[] msg = new byte[3];
		msg[0] = 0x10;
		msg[1] = (byte) 0x82;
		msg[2] = (byte) v;
		setCommand(0x1082, msg, "dCardSystemConfig", false);
	}

	public void setIOMux(String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), audIOMux, 0, 1);
		if (v == Integer.MAX_VALUE) {
			return;
		}

		// Bit 0 is the mux and bits 1 to 4 are the sample-rate conversion flags of AES 0 to 3. For
		// example, mux 1 with flags 1,0,1,0 gives 0x0B.
		v |= aesSRConvVal[0] << 1 | aesSRConvVal[1] << 2 | aesSRConvVal[2] << 3 | aesSRConvVal[3] << 4;
		byte[] msg = new byte[3];
		msg[0] = 0x10;
		msg[1] = (byte) 0x87;
		msg[2] = (byte) v;
		setCommand(0x1087, msg, "aIODemux", false);
	}

	public void setSRConv_0(String type, Object val) {
		setSRConv(0, AUD_SAMPLE_RATE_CONV_AES[0], type, val);
	}

	public void setSRConv_1(String type, Object val) {
		setSRConv(1, AUD_SAMPLE_RATE_CONV_AES[1], type, val);
	}

	public void setSRConv_2(String type, Object val) {
		setSRConv(2, AUD_SAMPLE_RATE_CONV_AES[2], type, val);
	}

	public void setSRConv_3(String type, Object val) {
		setSRConv(3, AUD_SAMPLE_RATE_CONV_AES[3], type, val);
	}

	private void setSRConv(int idx, String key, String type, Object val) {
		int v = ((Integer) val).intValue();
		// The card's bit is the inverse of the incoming value: 0 sends 1 and anything else sends
		// 0. aesSRConvVal holds the card's polarity.
		v = v == 0 ? 1 : 0;
		v = DensiteByteParser.getNewIntVal(type, v, aesSRConvVal[idx], 0, 1);
		if (v == Integer.MAX_VALUE) {
			return;
		}

		byte tmp = (byte) (audIOMux | aesSRConvVal[0] << 1 | aesSRConvVal[1] << 2 | aesSRConvVal[2] << 3 | aesSRConvVal[3] << 4);
		// Only this AES index's bit (idx + 1) changes; the mux bit and the other flags come from
		// the cache.
		tmp = DensiteByteParser.insertBitInByte(tmp, v, idx + 1);
		byte[] msg = new byte[3];
		msg[0] = 0x10;
		msg[1] = (byte) 0x87;
		msg[2] = (byte) tmp;
		setCommand(0x1087, msg, key, false);
	}

	/**
	 * While the lock at idxLock is on and no tolerance target is being set, an INC or DEC step is
	 * cut down so neither channel of the pair leaves min to max. SET and other types pass
	 * unchanged. With max 216 and values 200 and 210, an INC of 10 becomes min(16, 6) = 6. Only
	 * the step is limited; pOther is not moved here.
	 */
	private int checkLockDependent(String type, int val, int idxLock, GenericControlParameterClass pChanged, GenericControlParameterClass pOther, int min, int max) {
		int ret = val;
		if (!setTolerTargetInProgress && lock_val[idxLock] == 1) {
			if (type.equalsIgnoreCase("INC")) {
				int mx = Math.min(max - pChanged.getValue(), max - pOther.getValue());
				if (val > mx) {
					ret = mx;
				}
			} else if (type.equalsIgnoreCase("DEC")) {
				int mn = Math.min(pChanged.getValue() - min, pOther.getValue() - min);
				if (val > mn) {
					ret = mn;
				}
			}
		}

		return ret;
	}

	private void sendLevel(int ch, int oCh, String type, int val) {
		// Grouped channels go through the grouping path and skip the lock clamp.
		if (audioGrouping_isGrouped(ch)) {
			audioGrouping_sendLevelGrouped(ch, type, val);
		} else {
			sendLevelUngrouped(ch, oCh, type, val);
		}
	}

	private void sendLevelUngrouped(int ch, int oCh, String type, int val) {
		if (!type.equalsIgnoreCase("SET")) {
			// All pairs share lock index 0 and the range 0 to 216.
			val = checkLockDependent(type, val, 0, param_AP_LVL[ch], param_AP_LVL[oCh], 0, 216);
			// A step clamped to zero means a channel of the pair is already at its limit, so
			// nothing is sent. A requested step of 0 is dropped the same way.
			if (val == 0)
				return;
		}
		param_AP_LVL[ch].setParameterValue(type, val);
	}

	/**
	 * For the lock check, channels pair even with odd: 0 with 1, 2 with 3, and so on. A null val
	 * fails on unboxing.
	 */
	public void setLevel_0(String type, Object val) {
		sendLevel(0, 1, type, (Integer) val);
	}

	public void setLevel_1(String type, Object val) {
		sendLevel(1, 0, type, (Integer) val);
	}

	public void setLevel_2(String type, Object val) {
		sendLevel(2, 3, type, (Integer) val);
	}

	public void setLevel_3(String type, Object val) {
		sendLevel(3, 2, type, (Integer) val);
	}

	public void setLevel_4(String type, Object val) {
		sendLevel(4, 5, type, (Integer) val);
	}

	public void setLevel_5(String type, Object val) {
		sendLevel(5, 4, type, (Integer) val);
	}

	public void setLevel_6(String type, Object val) {
		sendLevel(6, 7, type, (Integer) val);
	}

	public void setLevel_7(String type, Object val) {
		sendLevel(7, 6, type, (Integer) val);
	}

	public void setLevel_8(String type, Object val) {
		sendLevel(8, 9, type, (Integer) val);
	}

	public void setLevel_9(String type, Object val) {
		sendLevel(9, 8, type, (Integer) val);
	}

	public void setLevel_10(String type, Object val) {
		sendLevel(10, 11, type, (Integer) val);
	}

	public void setLevel_11(String type, Object val) {
		sendLevel(11, 10, type, (Integer) val);
	}

	public void setLevel_12(String type, Object val) {
		sendLevel(12, 13, type, (Integer) val);
	}

	public void setLevel_13(String type, Object val) {
		sendLevel(13, 12, type, (Integer) val);
	}

	public void setLevel_14(String type, Object val) {
		sendLevel(14, 15, type, (Integer) val);
	}

	public void setLevel_15(String type, Object val) {
		sendLevel(15, 14, type, (Integer) val);
	}

	public void setLevel_16(String type, Object val) {
		sendLevel(16, 17, type, (Integer) val);
	}

	public void setLevel_17(String type, Object val) {
		sendLevel(17, 16, type, (Integer) val);
	}

	public void setLevel_18(String type, Object val) {
		sendLevel(18, 19, type, (Integer) val);
	}

	public void setLevel_19(String type, Object val) {
		sendLevel(19, 18, type, (Integer) val);
	}

	public void setLevel_20(String type, Object val) {
		sendLevel(20, 21, type, (Integer) val);
	}

	public void setLevel_21(String type, Object val) {
		sendLevel(21, 20, type, (Integer) val);
	}

	public void setLevel_22(String type, Object val) {
		sendLevel(22, 23, type, (Integer) val);
	}

	public void setLevel_23(String type, Object val) {
		sendLevel(23, 22, type, (Integer) val);
	}

	public void setLevel_24(String type, Object val) {
		sendLevel(24, 25, type, (Integer) val);
	}

	public void setLevel_25(String type, Object val) {
		sendLevel(25, 24, type, (Integer) val);
	}

	public void setLevel_26(String type, Object val) {
		sendLevel(26, 27, type, (Integer) val);
	}

	public void setLevel_27(String type, Object val) {
		sendLevel(27, 26, type, (Integer) val);
	}

	public void setLevel_28(String type, Object val) {
		sendLevel(28, 29, type, (Integer) val);
	}

	public void setLevel_29(String type, Object val) {
		sendLevel(29, 28, type, (Integer) val);
	}

	public void setLevel_30(String type, Object val) {
		sendLevel(30, 31, type, (Integer) val);
	}

	public void setLevel_31(String type, Object val) {
		sendLevel(31, 30, type, (Integer) val);
	}

	public void setMute_0(String type, Object val) {
		setMute(0, type, val);
	}

	public void setMute_1(String type, Object val) {
		setMute(1, type, val);
	}

	public void setMute_2(String type, Object val) {
		setMute(2, type, val);
	}

	public void setMute_3(String type, Object val) {
		setMute(3, type, val);
	}

	public void setMute_4(String type, Object val) {
		setMute(4, type, val);
	}

	public void setMute_5(String type, Object val) {
		setMute(5, type, val);
	}

	public void setMute_6(String type, Object val) {
		setMute(6, type, val);
	}

	public void setMute_7(String type, Object val) {
		setMute(7, type, val);
	}

	public void setMute_8(String type, Object val) {
		setMute(8, type, val);
	}

	public void setMute_9(String type, Object val) {
		setMute(9, type, val);
	}

	public void setMute_10(String type, Object val) {
		setMute(10, type, val);
	}

	public void setMute_11(String type, Object val) {
		setMute(11, type, val);
	}

	public void setMute_12(String type, Object val) {
		setMute(12, type, val);
	}

	public void setMute_13(String type, Object val) {
		setMute(13, type, val);
	}

	public void setMute_14(String type, Object val) {
		setMute(14, type, val);
	}

	public void setMute_15(String type, Object val) {
		setMute(15, type, val);
	}

	public void setMute_16(String type, Object val) {
		setMute(16, type, val);
	}

	public void setMute_17(String type, Object val) {
		setMute(17, type, val);
	}

	public void setMute_18(String type, Object val) {
		setMute(18, type, val);
	}

	public void setMute_19(String type, Object val) {
		setMute(19, type, val);
	}

	public void setMute_20(String type, Object val) {
		setMute(20, type, val);
	}

	public void setMute_21(String type, Object val) {
		setMute(21, type, val);
	}

	public void setMute_22(String type, Object val) {
		setMute(22, type, val);
	}

	public void setMute_23(String type, Object val) {
		setMute(23, type, val);
	}

	public void setMute_24(String type, Object val) {
		setMute(24, type, val);
	}

	public void setMute_25(String type, Object val) {
		setMute(25, type, val);
	}

	public void setMute_26(String type, Object val) {
		setMute(26, type, val);
	}

	public void setMute_27(String type, Object val) {
		setMute(27, type, val);
	}

	public void setMute_28(String type, Object val) {
		setMute(28, type, val);
	}

	public void setMute_29(String type, Object val) {
		setMute(29, type, val);
	}

	public void setMute_30(String type, Object val) {
		setMute(30, type, val);
	}

	public void setMute_31(String type, Object val) {
		setMute(31, type, val);
	}

	public void setPhase_0(String type, Object val) {
		setPhase(0, type, val);
	}

	public void setPhase_1(String type, Object val) {
		setPhase(1, type, val);
	}

	public void setPhase_2(String type, Object val) {
		setPhase(2, type, val);
	}

	public void setPhase_3(String type, Object val) {
		setPhase(3, type, val);
	}

	public void setPhase_4(String type, Object val) {
		setPhase(4, type, val);
	}

	public void setPhase_5(String type, Object val) {
		setPhase(5, type, val);
	}

	/**
	 * Each setPhase_n forwards to the shared setPhase with n as a fixed first argument, and type
	 * and val pass through unchanged. These wrappers do no checking of their own, so any check on
	 * type or val is left to setPhase. The number in each method name must match the literal it
	 * passes. A copy slip would route the value to another index without any error.
	 */
	public void setPhase_6(String type, Object val) {
		this.setPhase(6, type, val);
	}

	public void setPhase_7(String type, Object val) {
		this.setPhase(7, type, val);
	}

	public void setPhase_8(String type, Object val) {
		this.setPhase(8, type, val);
	}

	public void setPhase_9(String type, Object val) {
		this.setPhase(9, type, val);
	}

	public void setPhase_10(String type, Object val) {
		this.setPhase(10, type, val);
	}

	public void setPhase_11(String type, Object val) {
		this.setPhase(11, type, val);
	}


	public void setPhase_12(String type, Object val) {
		this.setPhase(12, type, val);
	}

	public void setPhase_13(String type, Object val) {
		this.setPhase(13, type, val);
	}

	public void setPhase_14(String type, Object val) {
		this.setPhase(14, type, val);
	}

	public void setPhase_15(String type, Object val) {
		this.setPhase(15, type, val);
	}

	public void setPhase_16(String type, Object val) {
		this.setPhase(16, type, val);
	}

	public void setPhase_17(String type, Object val) {
		this.setPhase(17, type, val);
	}

	public void setPhase_18(String type, Object val) {
		this.setPhase(18, type, val);
	}

	public void setPhase_19(String type, Object val) {
		this.setPhase(19, type, val);
	}

	public void setPhase_20(String type, Object val) {
		this.setPhase(20, type, val);
	}

	public void setPhase_21(String type, Object val) {
		this.setPhase(21, type, val);
	}

	public void setPhase_22(String type, Object val) {
		this.setPhase(22, type, val);
	}

	public void setPhase_23(String type, Object val) {
		this.setPhase(23, type, val);
	}

	public void setPhase_24(String type, Object val) {
		this.setPhase(24, type, val);
	}

	public void setPhase_25(String type, Object val) {
		this.setPhase(25, type, val);
	}

	public void setPhase_26(String type, Object val) {
		this.setPhase(26, type, val);
	}

	public void setPhase_27(String type, Object val) {
		this.setPhase(27, type, val);
	}

	public void setPhase_28(String type, Object val) {
		this.setPhase(28, type, val);
	}

	public void setPhase_29(String type, Object val) {
		this.setPhase(29, type, val);
	}

	public void setPhase_30(String type, Object val) {
		this.setPhase(30, type, val);
	}

	public void setPhase_31(String type, Object val) {
		this.setPhase(31, type, val);
	}

	
	/**
	 * The value must be an Integer. Any other type fails the cast with ClassCastException before
	 * the parameter object is touched. Unlike the other families, these setters write straight
	 * into the parameter object rather than going through a shared indexed helper.
	 */
	public void setDelay_C_0(String type, Object val) {
		param_AP_DelayC[0].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_1(String type, Object val) {
		param_AP_DelayC[1].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_2(String type, Object val) {
		param_AP_DelayC[2].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_3(String type, Object val) {
		param_AP_DelayC[3].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_4(String type, Object val) {
		param_AP_DelayC[4].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_5(String type, Object val) {
		param_AP_DelayC[5].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_6(String type, Object val) {
		param_AP_DelayC[6].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_7(String type, Object val) {
		param_AP_DelayC[7].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_8(String type, Object val) {
		param_AP_DelayC[8].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_9(String type, Object val) {
		param_AP_DelayC[9].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_10(String type, Object val) {
		param_AP_DelayC[10].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_11(String type, Object val) {
		param_AP_DelayC[11].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_12(String type, Object val) {
		param_AP_DelayC[12].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_13(String type, Object val) {
		param_AP_DelayC[13].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_14(String type, Object val) {
		param_AP_DelayC[14].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_15(String type, Object val) {
		param_AP_DelayC[15].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_16(String type, Object val) {
		param_AP_DelayC[16].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_17(String type, Object val) {
		param_AP_DelayC[17].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_18(String type, Object val) {
		param_AP_DelayC[18].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_19(String type, Object val) {
		param_AP_DelayC[19].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_20(String type, Object val) {
		param_AP_DelayC[20].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_21(String type, Object val) {
		param_AP_DelayC[21].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_22(String type, Object val) {
		param_AP_DelayC[22].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_23(String type, Object val) {
		param_AP_DelayC[23].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_24(String type, Object val) {
		param_AP_DelayC[24].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_25(String type, Object val) {
		param_AP_DelayC[25].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_26(String type, Object val) {
		param_AP_DelayC[26].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_27(String type, Object val) {
		param_AP_DelayC[27].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_28(String type, Object val) {
		param_AP_DelayC[28].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_29(String type, Object val) {
		param_AP_DelayC[29].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_30(String type, Object val) {
		param_AP_DelayC[30].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_31(String type, Object val) {
		param_AP_DelayC[31].setParameterValue(type, (Integer) val);
	}

	/**
	 * This follows the same contract as setDelay_C_0, including the Integer cast, but addresses
	 * the F array. When changing the length of either array, keep both families and both arrays in
	 * step so every setter has an entry to land on.
	 */
	public void setDelay_F_0(String type, Object val) {
		param_AP_DelayF[0].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_1(String type, Object val) {
		param_AP_DelayF[1].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_2(String type, Object val) {
		param_AP_DelayF[2].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_3(String type, Object val) {
		param_AP_DelayF[3].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_4(String type, Object val) {
		param_AP_DelayF[4].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_5(String type, Object val) {
		param_AP_DelayF[5].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_6(String type, Object val) {
		param_AP_DelayF[6].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_7(String type, Object val) {
		param_AP_DelayF[7].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_8(String type, Object val) {
		param_AP_DelayF[8].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_9(String type, Object val) {
		param_AP_DelayF[9].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_10(String type, Object val) {
		param_AP_DelayF[10].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_11(String type, Object val) {
		param_AP_DelayF[11].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_12(String type, Object val) {
		param_AP_DelayF[12].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_13(String type, Object val) {
		param_AP_DelayF[13].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_14(String type, Object val) {
		param_AP_DelayF[14].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_15(String type, Object val) {
		param_AP_DelayF[15].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_16(String type, Object val) {
		param_AP_DelayF[16].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_17(String type, Object val) {
		param_AP_DelayF[17].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_18(String type, Object val) {
		param_AP_DelayF[18].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_19(String type, Object val) {
		param_AP_DelayF[19].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_20(String type, Object val) {
		param_AP_DelayF[20].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_21(String type, Object val) {
		param_AP_DelayF[21].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_22(String type, Object val) {
		param_AP_DelayF[22].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_23(String type, Object val) {
		param_AP_DelayF[23].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_24(String type, Object val) {
		param_AP_DelayF[24].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_25(String type, Object val) {
		param_AP_DelayF[25].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_26(String type, Object val) {
		param_AP_DelayF[26].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_27(String type, Object val) {
		param_AP_DelayF[27].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_28(String type, Object val) {
		param_AP_DelayF[28].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_29(String type, Object val) {
		param_AP_DelayF[29].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_30(String type, Object val) {
		param_AP_DelayF[30].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_31(String type, Object val) {
		param_AP_DelayF[31].setParameterValue(type, (Integer) val);
	}

	/**
	 * The setLock wrappers cover indices 0 through 15 only, half the span of the delay, silence
	 * and threshold families. Each one forwards its fixed index to setLock with type and val
	 * unchanged.
	 */
	public void setLock_0(String type, Object val) {
		this.setLock(0, type, val);
	}

	public void setLock_1(String type, Object val) {
		this.setLock(1, type, val);
	}

	public void setLock_2(String type, Object val) {
		this.setLock(2, type, val);
	}

	public void setLock_3(String type, Object val) {
		this.setLock(3, type, val);
	}

	public void setLock_4(String type, Object val) {
		this.setLock(4, type, val);
	}

	public void setLock_5(String type, Object val) {
		this.setLock(5, type, val);
	}

	public void setLock_6(String type, Object val) {
		this.setLock(6, type, val);
	}

	public void setLock_7(String type, Object val) {
		this.setLock(7, type, val);
	}

	public void setLock_8(String type, Object val) {
		this.setLock(8, type, val);
	}

	public void setLock_9(String type, Object val) {
		this.setLock(9, type, val);
	}

	public void setLock_10(String type, Object val) {
		this.setLock(10, type, val);
	}

	public void setLock_11(String type, Object val) {
		this.setLock(11, type, val);
	}

	public void setLock_12(String type, Object val) {
		this.setLock(12, type, val);
	}

	public void setLock_13(String type, Object val) {
		this.setLock(13, type, val);
	}

	public void setLock_14(String type, Object val) {
		this.setLock(14, type, val);
	}

	public void setLock_15(String type, Object val) {
		this.setLock(15, type, val);
	}

	/**
	 * The setSilenceDet wrappers cover indices 0 through 31 and forward to setSilenceDet with the
	 * fixed index. No cast or check happens here, so the value reaches setSilenceDet exactly as
	 * received.
	 */
	public void setSilenceDet_0(String type, Object val) {
		this.setSilenceDet(0, type, val);
	}

	public void setSilenceDet_1(String type, Object val) {
		this.setSilenceDet(1, type, val);
	}

	public void setSilenceDet_2(String type, Object val) {
		this.setSilenceDet(2, type, val);
	}

	public void setSilenceDet_3(String type, Object val) {
		this.setSilenceDet(3, type, val);
	}

	public void setSilenceDet_4(String type, Object val) {
		this.setSilenceDet(4, type, val);
	}

	public void setSilenceDet_5(String type, Object val) {
		this.setSilenceDet(5, type, val);
	}

	public void setSilenceDet_6(String type, Object val) {
		this.setSilenceDet(6, type, val);
	}

	public void setSilenceDet_7(String type, Object val) {
		this.setSilenceDet(7, type, val);
	}

	public void setSilenceDet_8(String type, Object val) {
		this.setSilenceDet(8, type, val);
	}

	public void setSilenceDet_9(String type, Object val) {
		this.setSilenceDet(9, type, val);
	}

	public void setSilenceDet_10(String type, Object val) {
		this.setSilenceDet(10, type, val);
	}

	public void setSilenceDet_11(String type, Object val) {
		this.setSilenceDet(11, type, val);
	}

	public void setSilenceDet_12(String type, Object val) {
		this.setSilenceDet(12, type, val);
	}

	public void setSilenceDet_13(String type, Object val) {
		this.setSilenceDet(13, type, val);
	}

	public void setSilenceDet_14(String type, Object val) {
		this.setSilenceDet(14, type, val);
	}

	public void setSilenceDet_15(String type, Object val) {
		this.setSilenceDet(15, type, val);
	}

	public void setSilenceDet_16(String type, Object val) {
		this.setSilenceDet(16, type, val);
	}

	public void setSilenceDet_17(String type, Object val) {
		this.setSilenceDet(17, type, val);
	}

	public void setSilenceDet_18(String type, Object val) {
		this.setSilenceDet(18, type, val);
	}

	public void setSilenceDet_19(String type, Object val) {
		this.setSilenceDet(19, type, val);
	}

	public void setSilenceDet_20(String type, Object val) {
		this.setSilenceDet(20, type, val);
	}

	public void setSilenceDet_21(String type, Object val) {
		this.setSilenceDet(21, type, val);
	}

	public void setSilenceDet_22(String type, Object val) {
		this.setSilenceDet(22, type, val);
	}

	public void setSilenceDet_23(String type, Object val) {
		this.setSilenceDet(23, type, val);
	}

	public void setSilenceDet_24(String type, Object val) {
		this.setSilenceDet(24, type, val);
	}

	public void setSilenceDet_25(String type, Object val) {
		this.setSilenceDet(25, type, val);
	}

	public void setSilenceDet_26(String type, Object val) {
		this.setSilenceDet(26, type, val);
	}

	public void setSilenceDet_27(String type, Object val) {
		this.setSilenceDet(27, type, val);
	}

	public void setSilenceDet_28(String type, Object val) {
		this.setSilenceDet(28, type, val);
	}

	public void setSilenceDet_29(String type, Object val) {
		this.setSilenceDet(29, type, val);
	}

	public void setSilenceDet_30(String type, Object val) {
		this.setSilenceDet(30, type, val);
	}

	public void setSilenceDet_31(String type, Object val) {
		this.setSilenceDet(31, type, val);
	}

	/**
	 * The setNSD_Threshold wrappers cover indices 0 through 31 in the same forwarding pattern. As
	 * with the other families, the suffix and the literal index must agree.
	 */
	public void setNSD_Threshold_0(String type, Object val) {
		this.setNSD_Threshold(0, type, val);
	}

	public void setNSD_Threshold_1(String type, Object val) {
		this.setNSD_Threshold(1, type, val);
	}

	public void setNSD_Threshold_2(String type, Object val) {
		this.setNSD_Threshold(2, type, val);
	}

	public void setNSD_Threshold_3(String type, Object val) {
		this.setNSD_Threshold(3, type, val);
	}

	public void setNSD_Threshold_4(String type, Object val) {
		this.setNSD_Threshold(4, type, val);
	}

	public void setNSD_Threshold_5(String type, Object val) {
		this.setNSD_Threshold(5, type, val);
	}

	public void setNSD_Threshold_6(String type, Object val) {
		this.setNSD_Threshold(6, type, val);
	}

	public void setNSD_Threshold_7(String type, Object val) {
		this.setNSD_Threshold(7, type, val);
	}

	public void setNSD_Threshold_8(String type, Object val) {
		this.setNSD_Threshold(8, type, val);
	}

	public void setNSD_Threshold_9(String type, Object val) {
		this.setNSD_Threshold(9, type, val);
	}

	public void setNSD_Threshold_10(String type, Object val) {
		this.setNSD_Threshold(10, type, val);
	}

	public void setNSD_Threshold_11(String type, Object val) {
		this.setNSD_Threshold(11, type, val);
	}

	public void setNSD_Threshold_12(String type, Object val) {
		this.setNSD_Threshold(12, type, val);
	}

	public void setNSD_Threshold_13(String type, Object val) {
		this.setNSD_Threshold(13, type, val);
	}

	public void setNSD_Threshold_14(String type, Object val) {
		this.setNSD_Threshold(14, type, val);
	}

	public void setNSD_Threshold_15(String type, Object val) {
		this.setNSD_Threshold(15, type, val);
	}

	public void setNSD_Threshold_16(String type, Object val) {
		this.setNSD_Threshold(16, type, val);
	}

	public void setNSD_Threshold_17(String type, Object val) {
		this.setNSD_Threshold(17, type, val);
	}

	public void setNSD_Threshold_18(String type, Object val) {
		this.setNSD_Threshold(18, type, val);
	}

	public void setNSD_Threshold_19(String type, Object val) {
		this.setNSD_Threshold(19, type, val);
	}

	public void setNSD_Threshold_20(String type, Object val) {
		this.setNSD_Threshold(20, type, val);
	}

	public void setNSD_Threshold_21(String type, Object val) {
		this.setNSD_Threshold(21, type, val);
	}

	public void setNSD_Threshold_22(String type, Object val) {
		this.setNSD_Threshold(22, type, val);
	}

	public void setNSD_Threshold_23(String type, Object val) {
		this.setNSD_Threshold(23, type, val);
	}

	public void setNSD_Threshold_24(String type, Object val) {
		this.setNSD_Threshold(24, type, val);
	}

	public void setNSD_Threshold_25(String type, Object val) {
		this.setNSD_Threshold(25, type, val);
	}

	public void setNSD_Threshold_26(String type, Object val) {
		this.setNSD_Threshold(26, type, val);
	}

	public void setNSD_Threshold_27(String type, Object val) {
		this.setNSD_Threshold(27, type, val);
	}

	public void setNSD_Threshold_28(String type, Object val) {
		this.setNSD_Threshold(28, type, val);
	}

	public void setNSD_Threshold_29(String type, Object val) {
		this.setNSD_Threshold(29, type, val);
	}

	public void setNSD_Threshold_30(String type, Object val) {
		this.setNSD_Threshold(30, type, val);
	}

	public void setNSD_Threshold_31(String type, Object val) {
		this.setNSD_Threshold(31, type, val);
	}

	/**
	 * The setNSD_Delay wrappers cover indices 0 through 2 only. Each forwards its fixed index to
	 * setNSD_Delay with type and val unchanged.
	 */
	public void setNSD_Delay_0(String type, Object val) {
		this.setNSD_Delay(0, type, val);
	}

	public void setNSD_Delay_1(String type, Object val) {
		this.setNSD_Delay(1, type, val);
	}

	public void setNSD_Delay_2(String type, Object val) {
		this.setNSD_Delay(2, type, val);
	} //0 to 15
  
  /**
   * These fixed-channel entry points cover channels 3 to 31, so noSigDelay needs at least 32
   * entries and audProcBytes at least 16 rows.
   */
  public void setNSD_Delay_3(String paramValueKey, Object newValue) {
    setNSD_Delay(3, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_4(String paramValueKey, Object newValue) {
    setNSD_Delay(4, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_5(String paramValueKey, Object newValue) {
    setNSD_Delay(5, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_6(String paramValueKey, Object newValue) {
    setNSD_Delay(6, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_7(String paramValueKey, Object newValue) {
    setNSD_Delay(7, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_8(String paramValueKey, Object newValue) {
    setNSD_Delay(8, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_9(String paramValueKey, Object newValue) {
    setNSD_Delay(9, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_10(String paramValueKey, Object newValue) {
    setNSD_Delay(10, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_11(String paramValueKey, Object newValue) {
    setNSD_Delay(11, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_12(String paramValueKey, Object newValue) {
    setNSD_Delay(12, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_13(String paramValueKey, Object newValue) {
    setNSD_Delay(13, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_14(String paramValueKey, Object newValue) {
    setNSD_Delay(14, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_15(String paramValueKey, Object newValue) {
    setNSD_Delay(15, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_16(String paramValueKey, Object newValue) {
    setNSD_Delay(16, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_17(String paramValueKey, Object newValue) {
    setNSD_Delay(17, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_18(String paramValueKey, Object newValue) {
    setNSD_Delay(18, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_19(String paramValueKey, Object newValue) {
    setNSD_Delay(19, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_20(String paramValueKey, Object newValue) {
    setNSD_Delay(20, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_21(String paramValueKey, Object newValue) {
    setNSD_Delay(21, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_22(String paramValueKey, Object newValue) {
    setNSD_Delay(22, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_23(String paramValueKey, Object newValue) {
    setNSD_Delay(23, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_24(String paramValueKey, Object newValue) {
    setNSD_Delay(24, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_25(String paramValueKey, Object newValue) {
    setNSD_Delay(25, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_26(String paramValueKey, Object newValue) {
    setNSD_Delay(26, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_27(String paramValueKey, Object newValue) {
    setNSD_Delay(27, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_28(String paramValueKey, Object newValue) {
    setNSD_Delay(28, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_29(String paramValueKey, Object newValue) {
    setNSD_Delay(29, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_30(String paramValueKey, Object newValue) {
    setNSD_Delay(30, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_31(String paramValueKey, Object newValue) {
    setNSD_Delay(31, paramValueKey, newValue);
  }
  
  private void setLock(int pair, String paramValueKey, Object newValue) {
    // Integer.MAX_VALUE from getNewIntVal means no usable value, so nothing is stored or sent.
    // newValue must be an Integer, or the cast throws.
    int v = DensiteByteParser.getNewIntVal(paramValueKey, ((Integer)newValue).intValue(), this.lock_val[pair], 0, 1);
    if (v == Integer.MAX_VALUE)
      return; 
    // Lock is per pair, so the same value goes into both halves.
    this.audProcBytes[pair][0] = (byte)v;
    this.audProcBytes[pair][8] = (byte)v;
    sendAudProcCommand(pair, AUDIO_LOCK_KEYS[pair]);
  }
  
  private void setPhase(int ch, String paramValueKey, Object newValue) {
    int v = DensiteByteParser.getNewIntVal(paramValueKey, ((Integer)newValue).intValue(), this.phase_val[ch], 0, 1);
    if (v == Integer.MAX_VALUE)
      return; 
    int pair = ch / 2;
    // The even channel uses the flag byte at 2 and the odd channel the one at 10. Phase is bit 0
    // of that byte, mute is bit 1 and silence detection is bit 2, so the other bits are kept.
    int idxByte = (ch % 2 == 0) ? 2 : 10;
    this.audProcBytes[pair][idxByte] = DensiteByteParser.insertBitInByte(this.audProcBytes[pair][idxByte], v, 0);
    sendAudProcCommand(pair, AUDIO_PHASE_KEYS[ch]);
  }
  
  private void setMute(int ch, String paramValueKey, Object newValue) {
    int v = DensiteByteParser.getNewIntVal(paramValueKey, ((Integer)newValue).intValue(), this.mute_val[ch], 0, 1);
    if (v == Integer.MAX_VALUE)
      return; 
    int pair = ch / 2;
    int idxByte = (ch % 2 == 0) ? 2 : 10;
    this.audProcBytes[pair][idxByte] = DensiteByteParser.insertBitInByte(this.audProcBytes[pair][idxByte], v, 1);
    sendAudProcCommand(pair, AUDIO_MUTE_KEYS[ch]);
  }
  
  private void setSilenceDet(int ch, String paramValueKey, Object newValue) {
    int v = DensiteByteParser.getNewIntVal(paramValueKey, ((Integer)newValue).intValue(), this.audDet_val[ch], 0, 1);
    if (v == Integer.MAX_VALUE)
      return; 
    int pair = ch / 2;
    int idxByte = (ch % 2 == 0) ? 2 : 10;
    this.audProcBytes[pair][idxByte] = DensiteByteParser.insertBitInByte(this.audProcBytes[pair][idxByte], v, 2);
    sendAudProcCommand(pair, CHANNELS_ALARMS[ch]);
  }
  
  public void setNSD_Threshold(int ch, String paramValueKey, Object newValue) {
    int v = DensiteByteParser.getNewIntVal(paramValueKey, ((Integer)newValue).intValue(), this.sigThreshold[ch], 0, 4);
    if (v == Integer.MAX_VALUE)
      return; 
    // The threshold range is 0 to 4. It is stored at byte 6 for the even channel and 14 for the
    // odd one.
    int idxByte = (ch % 2 == 0) ? 6 : 14;
    int pair = ch / 2;
    this.audProcBytes[pair][idxByte] = (byte)v;
    sendAudProcCommand(pair, AUD_NO_SIGNAL_THRESHOLDS[ch]);
  }
  
  public void setNSD_Delay(int ch, String paramValueKey, Object newValue) {
    int v = DensiteByteParser.getNewIntVal(paramValueKey, ((Integer)newValue).intValue(), this.noSigDelay[ch], 0, 15);
    if (v == Integer.MAX_VALUE)
      return; 
    // The delay range is 0 to 15. It is stored at byte 7 for the even channel and 15 for the odd
    // one; for example, channel 31 writes pair 15, byte 15.
    int idxByte = (ch % 2 == 0) ? 7 : 15;
    int pair = ch / 2;
    this.audProcBytes[pair][idxByte] = (byte)v;
    sendAudProcCommand(pair, AUD_NO_SIGNAL_ALARM_DELAYS[ch]);
  }
  
  private void sendAudProcCommand(int pair, String paramValueKey) {
    // The whole 16-byte pair state is resent on every change, so a change to one channel also
    // resends its partner's current bytes. The layout is two header bytes, then the pair index,
    // then the 16 state bytes.
    byte[] m = new byte[19];
    m[0] = 16;
    m[1] = -107;
    m[2] = (byte)pair;
    for (int i = 0; i < 16; i++)
      m[3 + i] = this.audProcBytes[pair][i]; 
    setCommand(4245, m, paramValueKey, false);
  }
  
  public void setParameterValue(GenericControlParameterClass source, int val) {
    if (this.parame_inFailDelay == source) {
      // This packs several fields into one value: inSelected in bit 0, input2Mode from bit 1, the
      // delay from bit 3 and gpiValue from bit 7. A delay above 15 would spill into the gpiValue
      // bit. For example, 1, 2, 5 and 1 give 1|4|40|128 = 173.
      val = this.inSelected | this.input2Mode << 1 | val << 3 | this.gpiValue << 7;
      setVidInOut(2, val, "dAutoSwitchDelay");
      return;
    } 
    if (this.hueParameter == source) {
      setHue(val);
      return;
    } 
    if (this.gOffsetParameter == source) {
      setOffset(10, val, "vOffsetG");
      return;
    } 
    if (this.bOffsetParameter == source) {
      setOffset(11, val, "vOffsetB");
      return;
    } 
    if (this.rOffsetParameter == source) {
      setOffset(12, val, "vOffsetR");
      return;
    } 
    if (this.gammaCorrParameter == source) {
      setVideoProc(new byte[] { (byte)val }, 13, "dGammaCorrection");
      return;
    } 
    // The source is matched by identity. idx stays -1 after a failed search, so the next loop
    // starts clean. All three arrays must be non-null before any timing or detail-enhancer
    // parameter arrives, because these loops run first.
    int idx = -1;
    int i = 0;
    for (i = 0; i < this.param_AP_LVL.length; i++) {
      if (this.param_AP_LVL[i] == source) {
        idx = i;
        break;
      } 
    } 
    if (idx != -1) {
      setAudioProc_Level(idx, val);
      return;
    } 
    for (i = 0; i < this.param_AP_DelayC.length; i++) {
      if (this.param_AP_DelayC[i] == source) {
        idx = i;
        break;
      } 
    } 
    if (idx != -1) {
      setAudioProc_DelayC(idx, val);
      return;
    } 
    for (i = 0; i < this.param_AP_DelayF.length; i++) {
      if (this.param_AP_DelayF[i] == source) {
        idx = i;
        break;
      } 
    } 
    if (idx != -1) {
      setAudioProc_DelayF(idx, val);
      return;
    } 
    // Every timing change resends all four timing values plus fieldDelay, taking the others from
    // their current parameter values. HD vertical is sent minus 16 and SD vertical minus 8. For
    // example, a VTiming_HD of 20 goes out as 4.
    if (source == this.param_VTiming_HD) {
      setTimingMsg(val - 16, this.param_HTiming_HD
          .getValue(), this.param_VTiming_SD
          .getValue() - 8, this.param_HTiming_SD
          .getValue(), this.fieldDelay, "vVTiming_HD");
    } else if (source == this.param_HTiming_HD) {
      setTimingMsg(this.param_VTiming_HD
          .getValue() - 16, val, this.param_VTiming_SD
          .getValue() - 8, this.param_HTiming_SD
          .getValue(), this.fieldDelay, "vHTiming_HD");
    } else if (source == this.param_VTiming_SD) {
      setTimingMsg(this.param_VTiming_HD
          .getValue() - 16, this.param_HTiming_HD
          .getValue(), val - 8, this.param_HTiming_SD
          .getValue(), this.fieldDelay, "vVTiming_SD");
    } else if (source == this.param_HTiming_SD) {
      setTimingMsg(this.param_VTiming_HD
          .getValue() - 16, this.param_HTiming_HD
          .getValue(), this.param_VTiming_SD
          .getValue() - 8, val, this.fieldDelay, "vHTiming_SD");
    } else if (source == this.param_DetEnhancer_H) {
      sendArcMsg(15, val, "vHDetailEnhancerHD");
    } else if (source == this.param_DetEnhancer_H_SD) {
      sendArcMsg_SD(15, val, "vHDetailEnhancerSD");
    } else if (source == this.param_DetEnhancer_V) {
      // The vertical detail enhancer is sent minus 8, while the horizontal ones are sent
      // unchanged.
      sendArcMsg_SD(16, val - 8, "vVDetailEnhancer");
    } 
  }
  
  /**
   * Grouped channels take the grouping path and never reach the per-pair lock logic below.
   */
  private void setAudioProc_Level(int ch, int val) {
    if (audioGrouping_isGrouped(ch)) {
      audioGrouping_setAudioProc_Level_Grouped(ch, val);
    } else {
      setAudioProc_Level_Ungrouped(ch, val);
    } 
  }
  
  private void setAudioProc_Level_Ungrouped(int ch, int val) {
    // -1 means no matching channel and is ignored.
    if (ch == -1)
      return; 
    int pair = ch / 2;
    // While the pair is locked, the partner channel follows and keeps diff_val[pair] as even minus
    // odd. If the partner would leave 0 to 216, it is clamped and the changed channel is pulled
    // back by the same offset. For example, with diff 10 and even set to 230, odd would be 220, so
    // odd becomes 216 and even becomes 226.
    if (this.lock_val[pair] == 1 && !this.setTolerTargetInProgress) {
      int oVal = 0;
      if (ch % 2 == 0) {
        oVal = val - this.diff_val[pair];
        if (oVal > 216) {
          oVal = 216;
          val = oVal + this.diff_val[pair];
        } 
        if (oVal < 0) {
          oVal = 0;
          val = oVal + this.diff_val[pair];
        } 
        this.audProcBytes[pair][1] = (byte)val;
        this.audProcBytes[pair][9] = (byte)oVal;
      } else {
        oVal = val + this.diff_val[pair];
        if (oVal > 216) {
          oVal = 216;
          val = oVal - this.diff_val[pair];
        } 
        if (oVal < 0) {
          oVal = 0;
          val = oVal - this.diff_val[pair];
        } 
        this.audProcBytes[pair][9] = (byte)val;
        this.audProcBytes[pair][1] = (byte)oVal;
      } 
    } else if (ch % 2 == 0) {
      this.audProcBytes[pair][1] = (byte)val;
    } else {
      this.audProcBytes[pair][9] = (byte)val;
    } 
    sendAudProcCommand(pair, AUDIO_LVL_KEYS[ch]);
  }
  
  private void setAudioProc_DelayC(int ch, int val) {
    if (audioGrouping_isGrouped(ch)) {
      audioGrouping_setAudioProc_DelayC_Grouped(ch, val);
    } else {
      setAudioProc_DelayC_Ungrouped(ch, val);
    } 
  }
  
  private void setAudioProc_DelayC_Ungrouped(int ch, int val) {
    if (ch == -1)
      return; 
    int pair = ch / 2;
    // This applies the same lock rule as level, using diff_coarse and a ceiling of 2000 plus
    // delayCoarseSubstract. For example, with diff 50, substract 0 and odd set to 1980, even would
    // be 2030, so even becomes 2000 and odd becomes 1950.
    if (this.lock_val[pair] == 1 && !this.setTolerTargetInProgress) {
      int oVal = 0;
      int mx = 2000 + this.delayCoarseSubstract;
      if (ch % 2 == 0) {
        oVal = val - this.diff_coarse[pair];
        if (oVal > mx) {
          oVal = mx;
          val = oVal + this.diff_coarse[pair];
        } 
        if (oVal < 0) {
          oVal = 0;
          val = oVal + this.diff_coarse[pair];
        } 
        // The offset is removed only after clamping, so the limits apply to the displayed values
        // rather than the encoded ones.
        val -= this.delayCoarseSubstract;
        oVal -= this.delayCoarseSubstract;
        byte[] xx = DensiteByteParser.set2BytesVal(val);
        byte[] oxx = DensiteByteParser.set2BytesVal(oVal);
        this.audProcBytes[pair][3] = xx[0];
        this.audProcBytes[pair][4] = xx[1];
        this.audProcBytes[pair][11] = oxx[0];
        this.audProcBytes[pair][12] = oxx[1];
      } else {
        oVal = val + this.diff_coarse[pair];
        if (oVal > mx) {
          oVal = mx;
          val = oVal - this.diff_coarse[pair];
        } 
        if (oVal < 0) {
          oVal = 0;
          val = oVal - this.diff_coarse[pair];
        } 
        val -= this.delayCoarseSubstract;
        oVal -= this.delayCoarseSubstract;
        byte[] xx = DensiteByteParser.set2BytesVal(val);
        byte[] oxx = DensiteByteParser.set2BytesVal(oVal);
        this.audProcBytes[pair][3] = oxx[0];
        this.audProcBytes[pair][4] = oxx[1];
        this.audProcBytes[pair][11] = xx[0];
        this.audProcBytes[pair][12] = xx[1];
      } 
    } else {
      val -= this.delayCoarseSubstract;
      // When unlocked, only the changed channel's two bytes are rewritten.
      if (ch % 2 == 0) {
        byte[] xx = DensiteByteParser.set2BytesVal(val);
        this.audProcBytes[pair][3] = xx[0];
        this.audProcBytes[pair][4] = xx[1];
      } else {
        byte[] xx = DensiteByteParser.set2BytesVal(val);
        this.audProcBytes[pair][11] = xx[0];
        this.audProcBytes[pair][12] = xx[1];
      } 
    } 
    sendAudProcCommand(pair, AUDIO_DLY_C_KEYS[ch]);
  }
  
  /**
   * Fine delay is neither grouped nor mirrored across a locked pair. It is stored minus 100, so
   * 100 becomes 0, and the byte cast keeps only the low 8 bits.
   */
  private void setAudioProc_DelayF(int ch, int val) {
    if (ch == -1)
      return; 
    int pair = ch / 2;
    if (ch % 2 == 0) {
      this.audProcBytes[pair][5] = (byte)(val - 100);
    } else {
      this.audProcBytes[pair][13] = (byte)(val - 100);
    } 
    sendAudProcCommand(pair, AUDIO_DLY_F_KEYS[ch]);
  }
  
  private static void initStaticMap() { UDC3901_ToolClass.initStaticMap(staticMap); }

  protected Map getParamInfos(){
		// A serviceVersion of -1 returns only the firmware warning descriptions, and none of the
		// entries below are built.
		if(serviceVersion==-1){
            return getFirwareWarningInfos();
        }
        // The order of the merges matters. Entries from toolClass.currentMap replace staticMap
        // entries that share a key, and every put below replaces both.
        Map x=new HashMap();
		x.putAll(staticMap);
        x.putAll(toolClass.currentMap);
		x.put("dServiceVersion", new MTParameter(new Integer(serviceVersion), 1, true, 1));
        // The range is 230 to 899 inclusive, plus 957. For example, 229 and 900 are excluded and
        // 899 is included.
        boolean isValidService = (serviceVersion >= 230 && serviceVersion <900) || (serviceVersion==957);
		if(isValidService){
			MTChoiceInfo chInf = new MTChoiceInfo();
			chInf.name = "Load to Generator";
			chInf.choices = new MTChoice[7];
			for(int i = 0; i < 5; i++)
				chInf.choices[i] = new MTChoice("USER"+ (i+1), null, true);
			chInf.choices[5] = new MTChoice("Factory 2.0", "FACT", true);
			chInf.choices[6] = new MTChoice("Factory 5.1", "FACT", true);

			// One parameter object is shared by both keys of each pair below.
			MTParameter param = new MTParameter(chInf, 22, true, 2);
			x.put(METADATA_CONFIG_LOAD_PRESET_INFO[0], param);
			x.put(METADATA_CONFIG_LOAD_PRESET_INFO[1], param);

			chInf = new MTChoiceInfo();
			chInf.name = "Save Generator";
			chInf.choices = new MTChoice[5];
			for(int i = 0; i < 5; i++)
				chInf.choices[i] = new MTChoice("USER"+ (i+1), null, true);

			param = new MTParameter(chInf, 22, true, 2);
			x.put(METADATA_CONFIG_SAVE_PRESET_INFO[0], param);
			x.put(METADATA_CONFIG_SAVE_PRESET_INFO[1], param);

			chInf = new MTChoiceInfo();
			chInf.name = "Save Input";
			chInf.choices = new MTChoice[7];
			for(int i = 0; i < 5; i++)
				chInf.choices[i] = new MTChoice("USER"+ (i+1), null, true);

			chInf.choices[5] = new MTChoice("Generator 1", "GEN1", true);
			chInf.choices[6] = new MTChoice("Generator 2", "GEN2", true);

			param = new MTParameter(chInf, 22, true, 2);
			x.put(METADATA_CONFIG_INPUT_PRESET_INFO[0], param);
			x.put(METADATA_CONFIG_INPUT_PRESET_INFO[1], param);
		}

		// Any exception in this block, including a failed local host lookup, leaves out the RTSP
		// entries that were not yet added. The rest of the map is still built. rtspURL_Thumb is
		// put before the media controls get their keys, so it can be present while rtspURL_Audio
		// is missing.
		try {
            InetAddress myAddress = InetAddress.getLocalHost();
            String rtspStr =  myAddress.getHostAddress();
            videoTokens = new String[] {data.token + "_1", data.token + "_2"};
            String[] rtspKeys = new String[] {"rtsp://" + rtspStr + "/" + videoTokens[0], "rtsp://" + rtspStr + "/" + videoTokens[1]};
			x.put("rtspURL_Thumb", new MTParameter(rtspKeys, 1, true, 1));
            mediaControls[0].setRtspKey(videoTokens[0]);
            mediaControls[1].setRtspKey(videoTokens[1]);

            audioTokens = new String[] {data.token + "_1_A", data.token + "_2_A", data.token + "_3_A", data.token + "_4_A"};
			String[] ALM_RTSP    = new String[] {"rtsp://" + rtspStr + "/" + audioTokens[0], "rtsp://" + rtspStr + "/" + audioTokens[1], "rtsp://" + rtspStr + "/" + audioTokens[2], "rtsp://" + rtspStr + "/" + audioTokens[3]};
			x.put("rtspURL_Audio", new MTParameter(ALM_RTSP, 4, true, 1));


		} catch(Exception ee) {
		}


// DOWNMIX

		MTChoice[] dnMixChChoices = new MTChoice[numberOfChannels];
		// The choice count equals numberOfChannels, so CHANNEL_NAMES needs at least that many
		// names. A value of zero gives an empty choice list.
		for (int i = 0; i < numberOfChannels; i++)
				dnMixChChoices[i] = new MTChoice(CHANNEL_NAMES[i], null , true);

		// All six downmix inputs below share the same choices array.
		MTChoiceInfo chInf = new MTChoiceInfo();
		chInf.name = "Left";
		chInf.choices = dnMixChChoices;
		x.put("dDnMixInLeft_INFO", new MTParameter(chInf, 22, true, 2));

		chInf = new MTChoiceInfo();
		chInf.name = "Right";
		chInf.choices = dnMixChChoices;
		x.put("dDnMixInRight_INFO", new MTParameter(chInf, 22, true, 2));

		chInf = new MTChoiceInfo();
		chInf.name = "Center";
		chInf.choices = dnMixChChoices;
		x.put("dDnMixInCenter_INFO", new MTParameter(chInf, 22, true, 2));

		chInf = new MTChoiceInfo();
		chInf.name = "LFE";
		chInf.choices = dnMixChChoices;
		x.put("dDnMixInLFE_INFO", new MTParameter(chInf, 22, true, 2));

		chInf = new MTChoiceInfo();
		chInf.name = "Ls";
		chInf.choices = dnMixChChoices;
		x.put("dDnMixInLs_INFO", new MTParameter(chInf, 22, true, 2));

		chInf = new MTChoiceInfo();
		chInf.name = "Rs";
		chInf.choices = dnMixChChoices;
		x.put("dDnMixInRs_INFO", new MTParameter(chInf, 22, true, 2));

		chInf = new MTChoiceInfo();
		chInf.name = "Output Channels";
        // Phase 1 or higher offers 4 output pairs, and lower phases offer only the first 2.
        chInf.choices = new MTChoice[phase >= 1 ? 4 : 2];
		chInf.choices[0] = new MTChoice("CH 7&8", "7&8", true);
		chInf.choices[1] = new MTChoice("CH 15&16", "1516", true);
        if(phase >= 1) {
		    chInf.choices[2] = new MTChoice("CH 23&24", "2324", true);
		    chInf.choices[3] = new MTChoice("CH 31&32", "3132", true);
        }
		x.put("dDnMixOutCH_INFO", new MTParameter(chInf, 22, true, 2));

        chInf = new MTChoiceInfo();
		chInf.name = "Apply Dialnorm";
		chInf.choices = UDC3901_ToolClass.onOffChoice;
		x.put("dDnMixApplyDn_INFO", new MTParameter(chInf, 22, true, 2));


        MTParameter paramCompAttack;
        MTParameter paramCompRelease;

        // The 7-step and 4-step lists do not share index meanings. Index 1 is "5 ms" and "36 dB/s"
        // in the long lists but "10 ms" and "24 dB/s" in the short ones.
        isValidService = ((serviceVersion >= 210 && serviceVersion <900) ||(serviceVersion == 957));
        if(isValidService){
			chInf = new MTChoiceInfo();
			chInf.name = "Normalization";
			chInf.choices = new MTChoice[3];
			chInf.choices[0] = new MTChoice("OFF", null, true);
			chInf.choices[1] = new MTChoice("Level A", null, true);
			chInf.choices[2] = new MTChoice("Level B", null, true);
			x.put("dDnMixNormLevel_INFO", new MTParameter(chInf, 22, true, 2));

			chInf = new MTChoiceInfo();
			chInf.name = "Attack Time";
			chInf.choices = new MTChoice[7];
			chInf.choices[0] = new MTChoice("1 ms", null, true);
			chInf.choices[1] = new MTChoice("5 ms", null, true);
			chInf.choices[2] = new MTChoice("10 ms", null, true);
			chInf.choices[3] = new MTChoice("20 ms", null, true);
			chInf.choices[4] = new MTChoice("40 ms", null, true);
			chInf.choices[5] = new MTChoice("80 ms", null, true);
			chInf.choices[6] = new MTChoice("160 ms", null, true);

            paramCompAttack  = new MTParameter(chInf, 22, true, 2);

            chInf = new MTChoiceInfo();
			chInf.name = "Release Time";
            chInf.choices = new MTChoice[7];
            chInf.choices[0] = new MTChoice("48 dB/s", null, true);
            chInf.choices[1] = new MTChoice("36 dB/s", null, true);
            chInf.choices[2] = new MTChoice("24 dB/s", null, true);
			chInf.choices[3] = new MTChoice("18 dB/s", null, true);
            chInf.choices[4] = new MTChoice("12 dB/s", null, true);
            chInf.choices[5] = new MTChoice("9 dB/s", null, true);
			chInf.choices[6] = new MTChoice("6 dB/s", null, true);
            paramCompRelease = new MTParameter(chInf, 22, true, 2);
		}
        else
        {
            chInf = new MTChoiceInfo();
            chInf.name = "Attack Time";
            chInf.choices = new MTChoice[4];
            chInf.choices[0] = new MTChoice("1 ms", null, true);
            chInf.choices[1] = new MTChoice("10 ms", null, true);
            chInf.choices[2] = new MTChoice("40 ms", null, true);
            chInf.choices[3] = new MTChoice("160 ms", null, true);

            paramCompAttack  = new MTParameter(chInf, 22, true, 2);

            chInf = new MTChoiceInfo();
            chInf.name = "Release Time";
            chInf.choices = new MTChoice[4];
            chInf.choices[0] = new MTChoice("48 dB/s", null, true);
            chInf.choices[1] = new MTChoice("24 dB/s", null, true);
            chInf.choices[2] = new MTChoice("12 dB/s", null, true);
            chInf.choices[3] = new MTChoice("6 dB/s", null, true);
            paramCompRelease = new MTParameter(chInf, 22, true, 2);
        }

        // The same two parameter objects are put under 32 keys, so both IC_StringKeys arrays must
        // hold at least 32 entries.
        for (int i = 0; i < 32; i++) {
            x.put(IC_StringKeys.AUD_DYN_PROC_COMP_ATTACK_TIME_INFO[i], paramCompAttack);
            x.put(IC_StringKeys.AUD_DYN_PROC_COMP_RELEASE_TIME_INFO[i], paramCompRelease);
        }


		x.put("thDynaState", new MTParameter(thBusyState, 1, true, 1));
		// The deprecated flag selects IntegerParams[1] when true and IntegerParams[0] when false.
		x.put("ddeprecatd", ServiceConstants.IntegerParams[(deprecated)?1:0]);

        // Phase 2 or higher adds the teletext and fingerprint streaming entries.
        if(phase>= 2)
        {
            initTeletextInfo(x);

            chInf = new MTChoiceInfo();
            chInf.name = "Fingerprint Streaming";
            chInf.choices = UDC3901_ToolClass.onOffChoice;
            x.put("dLipsyncMode_INFO", new MTParameter(chInf, 22, true, 2));
        }

        // This option is added only for versions 353 and 957.
        isValidService = (serviceVersion == 353 || serviceVersion == 957);
        if(isValidService)
        {
            chInf = new MTChoiceInfo();
            chInf.name = "<html>Enable 23.98pSF HD Output<br>for 23.98p and 23.98pSF Input</html>";
            chInf.choices = UDC3901_ToolClass.onOffChoice;
            x.put("vOutMode2325pSF_INFO", new MTParameter(chInf, 22, true, 2));
        }

        // The SCTE104 descriptions are added only for version 354 or a DPI card, and only when
        // scte104 exists.
        if((serviceVersion == 354 || isDPI()) && scte104 != null)
            scte104.initParamInfo(x);
        if(vChipFeature != null)
            vChipFeature.initInfo(x);
        // Automatic preset descriptions need phase 3 or higher and an existing automaticPreset.
        if(phase >= 3 && automaticPreset != null)
            automaticPreset.initParamInfo(x);

        MTStatusInfo stInfo = new MTStatusInfo();
        stInfo.name = "Rear Type";
        MTStatus[] status = new MTStatus[UDC3901_REARS.length];
        for (int i = 0; i < UDC3901_REARS.length; i++) {
            // The last two rear types get status 3 and all the others get 1. With 5 rears, indices
            // 0 to 2 get 1 and indices 3 and 4 get 3.
            status[i] = new MTStatus(UDC3901_REARS[i], UDC3901_REARS[i], i<UDC3901_REARS.length - 2 ? 1 : 3);
        }
        stInfo.status = status;
        x.put("dRearType_INFO", new MTParameter(stInfo, 23, true, 1));

        MTChoiceInfo chInfo = new MTChoiceInfo();
        MTParameter param = null;
        if (serviceVersion >= 320 && serviceVersion < 900) {
            chInfo.name = "Mode";
            chInfo.choices = new MTChoice[3];
            chInfo.choices[0] = new MTChoice("EBU R128-2014", null, true);
            chInfo.choices[1] = new MTChoice("ATSC A85 :2013", null, true);
            chInfo.choices[2] = new MTChoice("ARIB TR-B32", null, true);
        } else {
            chInfo.name = "ALC Filter";
            chInfo.choices = new MTChoice[2];
            chInfo.choices[0] = new MTChoice("NONE", null, true);
            chInfo.choices[1] = new MTChoice("ITU-R BS.1770", null, true);
        }

        if(isSidePanelBlurSupported) {
            MTChoice[] onOffChoice = new MTChoice[2];
            onOffChoice[0] = new MTChoice(LEX.GenericKeys[19], null, true);
            onOffChoice[1] = new MTChoice(LEX.GenericKeys[18], null, true);

            chInfo = new MTChoiceInfo();
            chInfo.name = "Activate";
            chInfo.choices = onOffChoice;
            param = new MTParameter(chInfo, 22, true, 2);
            x.put("sidePanelBlurEnabled_INFO", param);

            MTChoice[] blurLevel = new MTChoice[3];
            blurLevel[0] = new MTChoice("Low", null, true);
            blurLevel[1] = new MTChoice("Medium", null, true);
            blurLevel[2] = new MTChoice("High", null, true);

            chInfo = new MTChoiceInfo();
            chInfo.name = "Blur level";
            chInfo.choices = blurLevel;
            param = new MTParameter(chInfo, 22, true, 2);
            x.put("sidePanelBlurLevel_INFO", param);

            MTChoice[] scalingAdjustment = new MTChoice[2];
            scalingAdjustment[0] = new MTChoice("Anamorphic", null, true);
            scalingAdjustment[1] = new MTChoice("Crop 25%", null, true);

            chInfo = new MTChoiceInfo();
            chInfo.name = "Scaling adjustment";
            chInfo.choices = scalingAdjustment;
            param = new MTParameter(chInfo, 22, true, 2);
            x.put("sidePanelBlurPreset_INFO", param);
        }

        // The GPO pulse duration settings are added only for version 968.
        if(serviceVersion == 968){
            MTChoice[] onOffChoice = new MTChoice[2];
            onOffChoice[0] = new MTChoice(LEX.GenericKeys[19], null, true);
            onOffChoice[1] = new MTChoice(LEX.GenericKeys[18], null, true);

            chInfo = new MTChoiceInfo();
            chInfo.name = "Default pulse duration (17 ms)";
            chInfo.choices = onOffChoice;
            param = new MTParameter(chInfo, 22, true, 2);
            x.put("dGpoConfigDefaultDuration_INFO", param);


            MTSliderInfo slider = new MTSliderInfo("Custom pulse duration", 20.0, 500.0, 10.0, 30, 0.0, LEX.GenericUnits[1]);
            param = new MTParameter(slider, 21, true, 2);
            x.put("dGpoConfigCustomDuration_INFO", param);


        }

        // These presence, insertion and insertion-line entries are added for every version.
        MTStatus [] presenceStatus = new MTStatus[2];
        presenceStatus[0] = new MTStatus("Not Detected", "Not Detected", "Not Detected", -1);
        presenceStatus[1] = new MTStatus("Detected", "Detected", "Detected", 1);

        stInfo = new MTStatusInfo();
        stInfo.name = "Presence";
        stInfo.status = presenceStatus;

        param = new MTParameter(stInfo, 23, true, 1);
        x.put("vSCTE104Status_INFO", param);

        MTChoice[] autoOffChoice = new MTChoice[2];
        autoOffChoice[0] = new MTChoice(LEX.GenericKeys[19], null, true);
        autoOffChoice[1] = new MTChoice(LEX.GenericKeys[75], null, true);

        chInfo = new MTChoiceInfo();
        chInfo.name = "Insertion";
        chInfo.choices = autoOffChoice;
        param = new MTParameter(chInfo, 22, true, 2);
        // SD and HD insertion share one parameter object.
        x.put("vSCTE104InsertionSd_INFO", param);
        x.put("vSCTE104InsertionHd_INFO", param);

        // The SD and HD line ranges each come from their own min and max getters.
        x.put("vSCTE104InsertionLineSd_INFO", getSCTE104InsertionLineInfo(getSCTE104MinInsertionLineSd(), getSCTE104MaxInsertionLineSd()));
        x.put("vSCTE104InsertionLineHd_INFO", getSCTE104InsertionLineInfo(getSCTE104MinInsertionLineHd(), getSCTE104MaxInsertionLineHd()));

        return x;
	}

    /**
     * This sends a GET_HEADER command for a thumbnail stream. The third byte is sid plus one, so
     * sid 0 sends 1 and sid 1 sends 2. The cast to byte wraps past 127, so sid 127 sends -128. The
     * command tag carries the raw sid, as in "GET_HEADER0".
     */
    private void getJPEGHeader(int sid){
      byte cmd[] = new byte[3];
      cmd[0] = 16;
      cmd[1] = 3;
      cmd [2] = (byte)(sid+1);
      setCommand(4099, cmd, "GET_HEADER" +sid, false);
  }

    private void initAlarms() {
        String device = "UDC-3901";

        // Phase 0 gets 44 slots (0..43). Later phases get 60, adding 44..59 for the HD audio
        // alarms. Slots that initAlarms never assigns stay null.
        alarms = new DensiteGPISupportedAlarm[ (phase == 0 ? 44 : 60)];
        alarmsVals = new int[alarms.length];
        // Every entry starts at -1 instead of Java's default 0.
        Arrays.fill(alarmsVals, -1);

        // admin alarms
        alarms[0] = ServiceAlarmHandler.createGPIAlarm_Critical("dHardwareFailure", "Hardware Failure", device, mapAccessAlarms);
        hardwareFailureTextAlarm = ServiceAlarmHandler.createTextAlarm("dHardwareFailureDesc", "Harware Failure Description",  device, mapAccessAlarms);

        // input alarms
        for(int i = 9; i < 14; i++) {
            alarms[i] = ServiceAlarmHandler.createGPIAlarm_Critical(ALARM_KEYS[i], ALARM_STR[i], device, mapAccessAlarms);
        }
        alarms[14] = ServiceAlarmHandler.createGPIAlarm_Minor(ALARM_KEYS[14], ALARM_STR[14], device, mapAccessAlarms);
        alarms[16] = ServiceAlarmHandler.createGPIAlarm_Critical(ALARM_KEYS[16], ALARM_STR[16], device, mapAccessAlarms); //Free Running
        alarms[17] = ServiceAlarmHandler.createGPIAlarm_Critical(ALARM_KEYS[17], ALARM_STR[17], device, mapAccessAlarms); //Hanc Error
        alarms[21] = ServiceAlarmHandler.createGPIAlarm_Critical(ALARM_KEYS[21], ALARM_STR[21], device, mapAccessAlarms); //LOSV
        alarms[22] = ServiceAlarmHandler.createGPIAlarm_Critical(ALARM_KEYS[22], ALARM_STR[22], device, mapAccessAlarms); //Carrier/Input 1
        alarms[18] = ServiceAlarmHandler.createGPIAlarm_Critical(ALARM_KEYS[18], ALARM_STR[18], device, mapAccessAlarms); //Tmg Fail


        // audio alarms
        for(int i = 23; i < 43; i++) {
            alarms[i] = ServiceAlarmHandler.createGPIAlarm_Minor(ALARM_KEYS[i], ALARM_STR[i], device, mapAccessAlarms);
        }

        //add hd audio alarms
        if (phase >= 1) {
            // This range exists only when phase >= 1, because the phase 0 array stops at 43.
            for (int i = 44; i < 60; i++) {
                alarms[i] = ServiceAlarmHandler.createGPIAlarm_Minor(ALARM_KEYS[i], ALARM_STR[i], device, mapAccessAlarms);
            }
        }

        // Index 43 is set after the audio loop. In phase 0 it is the last slot of the 44-entry
        // array.
        alarms[43] = ServiceAlarmHandler.createGPIAlarm_Minor("dFiberSelError", "Fiber Selection Error", device, mapAccessAlarms);

        //---------------------------------------------------------------------
        for (int i = 0; i < 4; i++) {
            // Group i takes title 18 + i, so the four groups use GenericLogTitles 18..21.
            logID_AudGrp[i] = ServiceAlarmHandler.createOverallStatusAlarm_Critical(AUD_GRPS[i], LEX.GenericLogTitles[18 + i], device, mapAccessAlarms);
        }

        afdInModeTextAlarm = ServiceAlarmHandler.createTextAlarm("dAFDValue", "Input AFD Mode", device, mapAccessAlarms);

        // From phase 2 on, this alarm is labelled as the AFD of the selected input.
        String afdAlarmName = (phase < 2) ? "AFD Detected" : "Selected Input AFD";
        afdInTextAlarm = ServiceAlarmHandler.createTextAlarm("dInputAFDDetected", afdAlarmName, device, mapAccessAlarms);
        afdOutTextAlarm_HD = ServiceAlarmHandler.createTextAlarm("dOutputAFDInserted_HD", "HD Out AFD Inserted", device, mapAccessAlarms);
        afdOutTextAlarm_SD = ServiceAlarmHandler.createTextAlarm("dOutputAFDInserted_SD", "SD Out AFD Inserted", device, mapAccessAlarms);

        formatTextAlarm = ServiceAlarmHandler.createTextAlarm("vFormatIn", LEX.GenericTitles[95], device, mapAccessAlarms);
        refTextAlarm = ServiceAlarmHandler.createTextAlarm("refUsed", LEX.GenericTitles[30], device, mapAccessAlarms);
        logID_cc = ServiceAlarmHandler.createOverallStatusAlarm_Critical("dCCPresence", "CC Presence", device, mapAccessAlarms);
        // The CC, timecode and Dolby presence alarms start with overall status and logging off,
        // and both levels set to -1.
        logID_cc.setOverallStatusEnabled(false);
        logID_cc.setLogEnabled(false);
        logID_cc.setOverallStatusLevel((byte) -1);
        logID_cc.setLogLevel((byte) -1);
        logID_tc = ServiceAlarmHandler.createOverallStatusAlarm_Critical("vSdiTimecode", "Timecode Presence", device, mapAccessAlarms);
        logID_tc.setOverallStatusEnabled(false);
        logID_tc.setLogEnabled(false);
        logID_tc.setOverallStatusLevel((byte) -1);
        logID_tc.setLogLevel((byte) -1);
        logID_dolby = ServiceAlarmHandler.createOverallStatusAlarm_Critical("vDOLBYPres", "Dolby Metadata Presence", device, mapAccessAlarms);
        logID_dolby.setOverallStatusEnabled(false);
        logID_dolby.setLogEnabled(false);
        logID_dolby.setOverallStatusLevel((byte) -1);
        logID_dolby.setLogLevel((byte) -1);
        logID_afd = ServiceAlarmHandler.createOverallStatusAlarm_Disabled("dAFDStatus", "AFD Presence", device, mapAccessAlarms);
        if (phase >= 2) {
            logID_vli = ServiceAlarmHandler.createOverallStatusAlarm_Disabled("vVLIPres", "VLI Presence", device, mapAccessAlarms);
            logID_wss = ServiceAlarmHandler.createOverallStatusAlarm_Disabled("vWSSPres", "WSS Presence", device, mapAccessAlarms);
            vliOutTextAlarm_SD = ServiceAlarmHandler.createTextAlarm("dOutputVLIInsertedSD", "SD Out VLI Inserted", device, mapAccessAlarms);
            wssOutTextAlarm_SD = ServiceAlarmHandler.createTextAlarm("dOutputWSSInsertedSD", "SD Out WSS Inserted", device, mapAccessAlarms);
        }
        logID_nameDropper = ServiceAlarmHandler.createOverallStatusAlarm_Critical("vNameDropperPres", "Namedropper Presence", device, mapAccessAlarms);
        scte104PresenceAlarm = ServiceAlarmHandler.createOverallStatusAlarm_Disabled("vSCTE104Status", "SCTE-104 Presence", device, mapAccessAlarms);
        selectedInputTextAlarm = ServiceAlarmHandler.createTextAlarm("vOutput1", LEX.GenericTitles[302], device, mapAccessAlarms);
        currentPresetTextAlarm = ServiceAlarmHandler.createTextAlarm("dCurrentPreset", "Current Preset",  device, mapAccessAlarms);

        // add alarms to the alarmGrp here
        alarmGrp = new ServiceAlarmGroup("dServiceAlarmGroup", device, true);
        ServiceAlarmGroup grpIn = new ServiceAlarmGroup("GRP_IN", LEX.GenericAlarmGroupNames[9]);
        alarmGrp.addAlarmGroup(grpIn);
        grpIn.addLeafAlarm(alarms[17]);
        grpIn.addLeafAlarm(alarms[18]);
        grpIn.addLeafAlarm(alarms[21]);
        grpIn.addLeafAlarm(alarms[22]);
        grpIn.addLeafAlarm(alarms[16]);
        grpIn.addLeafAlarm(alarms[43]);

        grpIn.addLeafAlarm(formatTextAlarm);
        grpIn.addLeafAlarm(logID_cc);
        grpIn.addLeafAlarm(logID_tc);
        // DPI services do not list the Dolby metadata presence alarm under the input group.
        if (!isDPI()) {
            grpIn.addLeafAlarm(logID_dolby);
        }
        grpIn.addLeafAlarm(selectedInputTextAlarm);
        initAlarmsInputOutputConfig(grpIn, device, mapAccessAlarms);

        ServiceAlarmGroup grpRef = new ServiceAlarmGroup("GRP_REF", LEX.GenericAlarmGroupNames[1]);
        alarmGrp.addAlarmGroup(grpRef);
        grpRef.addLeafAlarm(alarms[11]); // ref
        grpRef.addLeafAlarm(alarms[12]); // ref
        grpRef.addLeafAlarm(refTextAlarm);

        ServiceAlarmGroup grpAudio = new ServiceAlarmGroup("GRP_AUDIO", LEX.GenericAlarmGroupNames[6]);
        alarmGrp.addAlarmGroup(grpAudio);

        ServiceAlarmGroup grpAudioProc = new ServiceAlarmGroup("GRP_AUDIO_PROC", LEX.GenericAlarmGroupNames[28]);
        grpAudio.addAlarmGroup(grpAudioProc);

        ServiceAlarmGroup grpAudioProcGrpPres = new ServiceAlarmGroup("GRP_PRESENCE", "Group Presence");
        grpAudioProc.addAlarmGroup(grpAudioProcGrpPres);
        for (int i = 0; i < 4; i++) {
            grpAudioProcGrpPres.addLeafAlarm(logID_AudGrp[i]);
        }

        ServiceAlarmGroup grpAudioProcSilDet = new ServiceAlarmGroup("GRP_SILENCE_DETECT", "Silence Detect");
        grpAudioProc.addAlarmGroup(grpAudioProcSilDet);
        for( int i = 27;i < 43; i++ ){
            grpAudioProcSilDet.addLeafAlarm(alarms[i]);
        }

        if (phase >= 1) {
            for (int i = 44; i < 60; i++) {
                grpAudioProcSilDet.addLeafAlarm(alarms[i]);
            }
        }

        alarmGrp.addLeafAlarm(alarms[9]);
        alarmGrp.addLeafAlarm(alarms[10]);
        alarmGrp.addLeafAlarm(alarms[13]);
        alarmGrp.addLeafAlarm(alarms[14]);
        // The LED level is locked only for hardware failure (0) and alarm 9.
        alarms[0].setLEDLevelLocked(true);
        alarms[9].setLEDLevelLocked(true);

        alarmGrp.addLeafAlarm(alarms[0]); // alarm hardware failure
        alarmGrp.addLeafAlarm(hardwareFailureTextAlarm); // alarm hardware failure
        alarmGrp.addLeafAlarm(logID_afd);

        if (phase >= 2) {
            alarmGrp.addLeafAlarm(logID_vli);
            alarmGrp.addLeafAlarm(logID_wss);
        }

        alarmGrp.addLeafAlarm(logID_nameDropper);
        alarmGrp.addLeafAlarm(scte104PresenceAlarm);
        alarmGrp.addLeafAlarm(afdInModeTextAlarm);
        alarmGrp.addLeafAlarm(afdInTextAlarm);
        alarmGrp.addLeafAlarm(afdOutTextAlarm_HD);
        alarmGrp.addLeafAlarm(afdOutTextAlarm_SD);

        if (phase >= 2) {
            alarmGrp.addLeafAlarm(vliOutTextAlarm_SD);
            alarmGrp.addLeafAlarm(wssOutTextAlarm_SD);
        }

        outFormatAlarm = ServiceAlarmHandler.createTextAlarm("vOutFormat", "HD Output Format", device, mapAccessAlarms);
        alarmGrp.addLeafAlarm(outFormatAlarm);

        alarmGrp.addLeafAlarm(currentPresetTextAlarm);

        // V-Chip alarms are added only when the feature is valid and its object exists.
        if (isValidVChipFeature() && vChipFeature != null) {
            vChipFeature.initAlarms(alarmGrp, device, mapAccessAlarms);
        }

        String[] gpiKeys = {"dGpiStatusUser1", "dGpiStatusUser2", "dGpiStatusUser3", "dGpiStatusUser4", "dGpiStatusIn1", "dGpiStatusIn2"};
        String[] gpiKeys_TXT = {"dGpiStatusUser1_TXT", "dGpiStatusUser2_TXT", "dGpiStatusUser3_TXT", "dGpiStatusUser4_TXT", "dGpiStatusIn1_TXT", "dGpiStatusIn2_TXT"};

        // The SCTE-104 cue group is built only for service version 354 or a DPI service.
        boolean isValidSCTE104Service = serviceVersion == 354 || isDPI();

        if (isValidSCTE104Service) {
            ServiceAlarmGroup grpSCTE104 = new ServiceAlarmGroup("GRP_SCTE", "SCTE-104");
            ServiceAlarmGroup grpSCTE104_gpi = new ServiceAlarmGroup("GRP_SCTE_gpi", "Cue Alarms");
            alarmsSCTE104_GPI_Status = new OverallStatusSupportedAlarm[6];
            alarmsSCTE104_GPI_TXT = new StatusLogAlarm[6];

            // gpiKeys and gpiKeys_TXT must each hold at least 6 entries. Cues are numbered from 1,
            // so i = 0 gives "Cue 1".
            for (int i = 0; i < alarmsSCTE104_GPI_Status.length; i++) {
                int number = i + 1;
                alarmsSCTE104_GPI_Status[i] = ServiceAlarmHandler.createOverallStatusAlarm_Disabled(gpiKeys[i], "Cue " + number, device, mapAccessAlarms);
                grpSCTE104_gpi.addLeafAlarm(alarmsSCTE104_GPI_Status[i]);
                alarmsSCTE104_GPI_TXT[i] = ServiceAlarmHandler.createTextAlarm(gpiKeys_TXT[i], "Cue " + number + " Text", device, mapAccessAlarms);
                grpSCTE104_gpi.addLeafAlarm(alarmsSCTE104_GPI_TXT[i]);
            }

            grpSCTE104.addAlarmGroup(grpSCTE104_gpi);
            alarmGrp.addAlarmGroup(grpSCTE104);

            // The cue group is attached even when scte104 is null. Only its own alarms are
            // skipped.
            if( scte104 != null )
                scte104.initAlarms( grpSCTE104, grpSCTE104_gpi, device, mapAccessAlarms );
        }

        buildToleranceAlarms(device);
        // The LED status alarm is assigned and added in one step, as the last leaf of the top
        // group.
        alarmGrp.addLeafAlarm(cardLedAlarm = ServiceAlarmHandler.createLedStatusAlarm(device));
        // The group is published under the same key it was created with.
        parameters.put("dServiceAlarmGroup", alarmGrp);	// put alarmGroup into parameters
        mapAccessAlarms.put(cardLedAlarm.getKey(), cardLedAlarm);
    }

    /**
     * mapAccessIndxAlarm must already exist, and ALARM_KEYS must hold at least 60 keys. Each key
     * maps to its array index.
     */
    static void initMapAccessIndxAlarm() {
        for (int i = 0; i < 60; i++) {
            mapAccessIndxAlarm.put(ALARM_KEYS[i], new Integer(i));
        }
        // "dFiberSelError" is mapped to 43 explicitly, because alarms[43] is created under that
        // key and not under ALARM_KEYS[43].
        mapAccessIndxAlarm.put("dFiberSelError", new Integer(43));
    }

    /**
     * This is the full alarm frame, accepted only with at least 44 bytes. It replaces alarmBytes
     * with a new 60-byte buffer. A shorter frame leaves the tail zero: a 50-byte frame copies 50
     * bytes, and bytes 50..59 stay 0.
     */
    private boolean _112C(byte[] data, Map exMap)
    {
        if (data.length > 43) {
            alarmBytes = new byte[60];
            System.arraycopy(data, 0, alarmBytes, 0, Math.min(data.length, alarmBytes.length));
            alarmCommandList.clear();
            // Indices 18..20 are not passed to processAlarmConfig here.
            for (int i = 0; i < 18; i++) {
                processAlarmConfig(i, data[i], alarmCommandList);
            }
            for (int i = 21; i <= 43; i++) {
                processAlarmConfig(i, data[i], alarmCommandList);
            }
            // add hd audio alarms
            if (phase >= 1) {
                // The HD loop is bounded by the frame length too, so a 50-byte frame processes
                // only 44..49.
                for (int i = 44; i < 60 && i < data.length; i++) {
                    processAlarmConfig(i, data[i], alarmCommandList);
                }
            }
            processInputsStatus(exMap);
            processInput2CarrierStatus(exMap);
            refreshAudioStatus(exMap);
            // Commands are forwarded only after all data is ready and at least one alarm changed.
            // Listeners are notified before the state table is cleared.
            if ((allDataReady == true) && (alarmCommandList.size() > 0)) {
                synchronized (ServiceStateTable) { //ServiceStateTable is the Map w/ the alarms to be processed
                    ServiceAlarmHandler.addServiceAlarmCommandToMap(alarmCommandList, ServiceStateTable);
                    notifyProxyListeners();
                    ServiceStateTable.clear();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * This is the single alarm update: exactly two bytes, an alarm index and its config byte. It
     * writes into alarmBytes, so a full frame must have allocated that buffer first.
     */
    private boolean _1129(byte[] data, Map exMap)
    {
        showMessage("1129", data);
        // highest valid alarm index
        int max = phase == 0 ? 43 : 59;
        // data[0] is a signed byte, so negative indices are rejected. max equals alarms.length - 1
        // for each phase.
        if (data.length == 2 && data[0] >= 0 && data[0] <= max) {
            alarmBytes[data[0]] = data[1];
            alarmCommandList.clear();

            // Index 18 is reprocessed from the stored byte and also refreshes both input and input
            // 2 carrier status.
            if (data[0] == 18) {
                processAlarmConfig(18, alarmBytes[18], alarmCommandList); //Tmg Fail alarm
                if (data[0] == 18) {
                    processInputsStatus(exMap);
                    processInput2CarrierStatus(exMap);
                }
            } else if (data[0] == 16) {
                // A Free Running change refreshes only the input status.
                processAlarmConfig(data[0], data[1], alarmCommandList); //Free Running alarm
                processInputsStatus(exMap);
            } else if (data[0] >= 23) {
                processAlarmConfig(data[0], data[1], alarmCommandList);
                refreshAudioStatus(exMap);
            } else {
                processAlarmConfig(data[0], data[1], alarmCommandList);
            }

            if ((allDataReady == true) && (alarmCommandList.size() > 0)) {
                synchronized (ServiceStateTable) {
                    ServiceAlarmHandler.addServiceAlarmCommandToMap(alarmCommandList, ServiceStateTable);
                    notifyProxyListeners();
                    ServiceStateTable.clear();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Only the low two bits of the config byte are used, so 0x06 gives 2.
     */
    private boolean processAlarmConfig(int idx, byte val, List list) {
        return checkAlarmConfig(alarms[idx], val & 3, list);
    }

    /**
     * Same as above, with the extra flag passed through to checkAlarmConfig.
     */
    private boolean processAlarmConfig(int idx, byte val, List list, boolean b) {
        return checkAlarmConfig(alarms[idx], val & 3, list, b);
    }

  // System status bits: each bit maps to one alarm index
  private boolean _1125(byte[] m, Map exMap)
  {
    this.systemStatusBytes = m;
    
    // Each alarm fires only when its bit changes. Bit 6 is not read, so alarm index 15 is never
    // updated from this byte.
    checkAlarm(9, m[0] & 0x1);
    boolean ckeckAllAudio = checkAlarm(10, m[0] >> 1 & 0x1);
    checkAlarm(11, m[0] >> 2 & 0x1);
    checkAlarm(12, m[0] >> 3 & 0x1);
    checkAlarm(13, m[0] >> 4 & 0x1);
    
    checkAlarm(14, m[0] >> 5 & 0x1);
    
    checkAlarm(16, m[0] >> 7 & 0x1);
    
    processInputsStatus(exMap);
    
    checkReference(exMap);
    // A full audio refresh runs only when bit 1 actually changed, and only after inputs and
    // reference have been reprocessed.
    if (ckeckAllAudio) {
      refreshAudioStatus(exMap);
    }
    return true;
  }
  
  // Hardware failure status: the two low bits of m[1] are fan errors, anything else is critical
  private boolean _1127(byte[] m, Map exMap)
  {
    int val = 0;
    String tmpText;
    // The fan-only path needs every byte zero except the two low bits of m[1]. Any other set bit,
    // even next to a fan bit, is reported as a critical failure with the raw bytes.
    if ((m[0] == 0) && ((m[1] & 0xFC) == 0) && (m[2] == 0) && (m[3] == 0)) {
      if ((m[1] & 0x3) != 0)
      {
        String txt = "Failure";
        int fan1Err = m[1] & 0x1;
        int fan2Err = m[1] >> 1 & 0x1;
        if (fan1Err == 1)
        {
          if (fan2Err == 1)
          {
            txt = "Cooling Fan #1 & #2 Error";
            val = 1;
          }
          else
          {
            txt = "Cooling Fan #1 Error";
            val = 2;
          }
        }
        else if (fan2Err == 1)
        {
          txt = "Cooling Fan #2 Error";
          val = 3;
        }
        tmpText = txt;
        sendDashboardStatus(3, 0, txt, "dHardwareFailure_INFO", exMap, null);
      }
      else
      {
        tmpText = "Hardware OK";
        sendDashboardStatus(1, 0, tmpText, "dHardwareFailure_INFO", exMap, null);
      }
    }
    else
    {
      String m4 = Integer.toHexString(m[0] & 0xFF);
      if (m4.length() == 1) {
        m4 = "0" + m4;
      }
      String m3 = Integer.toHexString(m[1] & 0xFF);
      if (m3.length() == 1) {
        m3 = "0" + m3;
      }
      String m2 = Integer.toHexString(m[2] & 0xFF);
      if (m2.length() == 1) {
        m2 = "0" + m2;
      }
      String m1 = Integer.toHexString(m[3] & 0xFF);
      if (m1.length() == 1) {
        m1 = "0" + m1;
      }
      // The hex code lists bytes in the order m[3], m[2], m[0], m[1], each padded to two digits.
      // For example, m = {0x01, 0x02, 0x03, 0x04} shows as "( 04030102 )".
      String m0 = m1 + m2 + m4 + m3;
      
      tmpText = ("Critical Hardware Failure ( " + m0.toUpperCase() + " )");
      sendDashboardStatus(3, 0, tmpText, "dHardwareFailure_INFO", exMap, null);
      val = 4;
    }
    if ((val == 0) && ((m[0] != 0) || (m[1] != 0))) {
      val = 4;
    }
    // The on/off alarm carries only 0 or 1, so the fan detail (1 to 3) and critical (4) survive
    // only in the status text alarm.
    val = val == 0 ? 0 : 1;
    if (this.alarmsVals[0] != val)
    {
      this.alarmsVals[0] = val;
      dispatchAlarm(this.alarms[0], val);
    }
    // The text alarm is sent on the first call, while the stored text is still null, and after
    // that only when the text changes.
    if ((this.hardwareFailureTextAlarmText == null) || 
      (!this.hardwareFailureTextAlarmText.equals(tmpText)))
    {
      this.hardwareFailureTextAlarmText = tmpText;
      dispatchAlarm(this.hardwareFailureTextAlarm, this.hardwareFailureTextAlarmText);
    }
    return true;
  }
  
  /**
   * Reduces any nonzero value to 1 and dispatches only on a change. Returns true if the alarm
   * changed. idx must be valid for both alarmsVals and alarms.
   */
  private boolean checkAlarm(int idx, int val)
  {
    val = val == 0 ? 0 : 1;
    if (this.alarmsVals[idx] != val)
    {
      this.alarmsVals[idx] = val;
      dispatchAlarm(this.alarms[idx], val);
      return true;
    }
    return false;
  }
  private void processInput2CarrierStatus(Map exMap)
  {
    // Returns until both status blocks and the input 2 mode are known. The status is then
    // recomputed and sent only on change.
    if ((this.inStatusBytes == null) || (this.alarmBytes == null) || (this.input2Mode == -1)) {
      return;
    }
    // Status codes: 3 means carrier present, 2 is forced when input 2 is selected or mode is not
    // 0, otherwise the value comes from alarmBytes[18] limited to 0 to 2. Only code 3 clears alarm
    // 18.
    int tmp = this.inStatusBytes[1] >> 3 & 0x1;
    if (tmp == 0)
    {
      if (this.input2Mode == 0)
      {
        if (this.inSelected == 1) {
          tmp = 2;
        } else {
          tmp = checkRange(this.alarmBytes[18], 0, 2);
        }
      }
      else {
        tmp = 2;
      }
    }
    else {
      tmp = 3;
    }
    if (this.in2Status != tmp)
    {
      this.in2Status = tmp;
      // tmp is always 0 to 3 here, which keeps the IntegerParams index in range.
      exMap.put("vCD2", ServiceConstants.IntegerParams[tmp]);
      dispatchAlarm(this.alarms[18], tmp == 3 ? 0 : 1);
    }
  }

  public void changeAlarmLEDLevel(LEDConfigSupportedAlarm alarm, byte level)
  {
    level = MTDensiteService.getCardValFromGSMAlamLevel(level);
    setLedLevel(alarm, level);
  }
  
  public void changeAlarmLEDEnabled(LEDConfigSupportedAlarm alarm, boolean enabled)
  {
    // Disabling sends level 0. Enabling sends the alarm's stored level converted to the card
    // value.
    byte level = enabled ? MTDensiteService.getCardValFromGSMAlamLevel(alarm.getLEDLevel()) : 0;
    setLedLevel(alarm, level);
  }
  
  protected Set getAlarmSet()
  {
    return mapAccessIndxAlarm.keySet();
  }
  
  /**
   * Alarms with no entry in mapAccessIndxAlarm are silently ignored. The message is fixed 17, 42,
   * then the alarm index, then the level.
   */
  protected void setLedLevel(LEDConfigSupportedAlarm alarm, byte level)
  {
    Integer index = (Integer)mapAccessIndxAlarm.get(alarm.getKey());
    if (index != null)
    {
      byte xx = index.byteValue();
      byte[] msg = new byte[4];
      msg[0] = 17;
      msg[1] = 42;
      msg[2] = xx;
      msg[3] = level;
      setCommand(4394, msg, alarm.getKey(), false);
    }
  }
  
  // Big-endian 32-bit value from the first four bytes
  private static int get4BytesVal(byte[] x)
  {
    // Masking each byte with 0xFF stops sign extension. For example, {0x00, 0x00, 0x01, 0x2C}
    // gives 300 and {0xFF, 0xFF, 0xFF, 0xFE} gives -2.
    return (x[0] & 0xFF) << 24 | (x[1] & 0xFF) << 16 | (x[2] & 0xFF) << 8 | x[3] & 0xFF;
  }
  
  private void checkTimingValue(Map exMap)
  {
    // Nothing is computed until deglitcher, reference state and timing bytes have all been
    // received at least once.
    if ((this.deglitcher == -1) || (this.refOK == -1) || (this.timingBytes == null)) {
      return;
    }
    String val = null;
    String val2 = null;
    if (this.deglitcher == 0)
    {
      val = "Deglitcher Disabled";
      val2 = "Deglitcher Disabled";
    }
    else
    {
      if (this.refOK != 1)
      {
        val = null;
        val2 = null;
      }
      else
      {
        if (isDeglitcherDisabled(this.in1_Format))
        {
          val = "Deglitcher Disabled";
        }
        else if ((this.timingBytes != null) && (this.timingBytes.length == 16)) {
          if (this.in1Status == 0)
          {
            val = "No Carrier";
          }
          else
          {
            byte[] lines = new byte[4];
            byte[] pixels = new byte[4];
            System.arraycopy(this.timingBytes, 0, lines, 0, 4);
            System.arraycopy(this.timingBytes, 4, pixels, 0, 4);
            StringBuffer sb = new StringBuffer();
            int pix;
            int l = get4BytesVal(lines);
            pix = get4BytesVal(pixels);
            // The pixel word holds IEEE float bits, not an integer. For example, 0x3F800000
            // formats as 1.0 and 0x40000000 as 2.0.
            float f = Float.intBitsToFloat(pix);
            sb.append(l);
            // Values -1, 0 and 1 take the singular "line". For example, -2 gives "-2 lines ".
            if (Math.abs(l) > 1) {
              sb.append(" lines ");
            } else {
              sb.append(" line ");
            }
            sb.append(UDC3901_ToolClass.decimalTimingFormat.format(f));
            sb.append(" ");
            sb.append(LEX.GenericUnits[2]);
            
            val = sb.toString();
          }
        }
        // Input 2 counts as carrying a signal only at status 3, the value set when bit 3 of
        // inStatusBytes[1] is on. Input 1 uses 0 to mean no carrier.
        if (this.in2Status != 3)
        {
          val2 = "No Carrier";
        }
        else if (isDeglitcherDisabled(this.in2_Format))
        {
          val2 = "Deglitcher Disabled";
        }
        else if ((this.timingBytes != null) && (this.timingBytes.length == 16))
        {
          byte[] lines = new byte[4];
          byte[] pixels = new byte[4];
          System.arraycopy(this.timingBytes, 8, lines, 0, 4);
          System.arraycopy(this.timingBytes, 12, pixels, 0, 4);
          StringBuffer sb = new StringBuffer();
          int pix;
          int l = get4BytesVal(lines);
          pix = get4BytesVal(pixels);
          float f = Float.intBitsToFloat(pix);
          sb.append(l);
          if (Math.abs(l) > 1) {
            sb.append(" lines ");
          } else {
            sb.append(" line ");
          }
          sb.append(UDC3901_ToolClass.decimalTimingFormat.format(f));
          sb.append(" ");
          sb.append(LEX.GenericUnits[2]);
          
          val2 = sb.toString();
        }
      }
    }
    boolean sendIt = false;
    if (val != null)
    {
      if (((this.timingValue != null) && (!val.equals(this.timingValue))) || (this.timingValue == null))
      {
        this.timingValue = val;
        sendIt = true;
      }
    }
    else if (this.timingValue != null)
    {
      this.timingValue = null;
      sendIt = true;
    }
    if (val2 != null)
    {
      if (((this.timingValue2 != null) && (!val2.equals(this.timingValue2))) || (this.timingValue2 == null))
      {
        this.timingValue2 = val2;
        sendIt = true;
      }
    }
    else if (this.timingValue2 != null)
    {
      this.timingValue2 = null;
      sendIt = true;
    }
    // Publishes only when either text changed. When both are null, a null value is sent, which
    // clears the display.
    if (sendIt) {
      if ((this.timingValue == null) && (this.timingValue2 == null)) {
        exMap.put("dTimingValue", new MTParameter(null, 1, true, 1));
      } else {
        exMap.put("dTimingValue", new MTParameter(new String[] { this.timingValue, this.timingValue2 }, 1, true, 1));
      }
    }
    // The deglitcher info flag is refreshed on every call, even when no timing text changed.
    boolean deglitDis = isSelectedInputDeglitcherDisabled();
    changeParameterInfo(exMap, "vDeglitcher_INFO", !deglitDis, null);
  }
  
  private boolean isDeglitcherDisabled(int inFormat)
  {
    // Input formats 6 to 9 have the deglitcher disabled.
    if ((inFormat != 7) && (inFormat != 8) && (inFormat != 6) && (inFormat != 9)) {
      return false;
    }
    return true;
  }
  
  private boolean isSelectedInputDeglitcherDisabled()
  {
    return ((this.inSelected == 0) && (isDeglitcherDisabled(this.in1_Format))) || ((this.inSelected == 1) && (isDeglitcherDisabled(this.in2_Format)));
  }
  
  public void cancelAudioOption(String type, Object val)
  {
    // The cancel message is fixed: the type and value arguments do not change it.
    byte[] msg = new byte[7];
    
    msg[0] = 1;
    msg[1] = 8;
    msg[2] = 0;
    msg[3] = 0;
    msg[4] = 0;
    msg[5] = 0;
    msg[6] = 0;
    
    setCommand(264, msg, "dAudOptionKeys", false);
  }
  private void waitAndSendNo(String key)
  {
    try
    {
      synchronized (this.syncWait)
      {
        // Waits up to one second, or less if syncWait is notified, before publishing the loaded
        // flag. An interrupt is logged, and the flag is then not sent.
        this.syncWait.wait(1000L);
      }
      synchronized (this.ServiceStateTable)
      {
        this.ServiceStateTable.put(key, getLoad_V(null));
      }
      notifyProxyListeners();
    }
    catch (Exception e)
    {
      log.error("waitAndSendNo", e);
    }
  }
  
  public void setHAdvDetail_HD_RCP(String type, Object val)
  {
    this.param_DetEnhancer_H.setParameterValue(type, (Integer)val);
  }
  
  public void setHAdvDetail_SD_RCP(String type, Object val)
  {
    this.param_DetEnhancer_H_SD.setParameterValue(type, (Integer)val);
  }
  
  private int getImageProviderIndex()
  {
    if (this.afdMode == 0) {
      return 8;
    }
    if (this.afdMode == 1) {
      return 24;
    }
    return this.afdIn;
  }
  
  private void enable_RCP_ARC(Map exMap)
  {
    boolean x2;
    // An unknown afdMode (-1) also counts as below 2, so controls stay enabled until a mode
    // arrives.
    boolean md = this.afdMode < 2;
    
    // Conversion type 1 disables horizontal crop, 2 disables vertical crop, and 0 disables output
    // sizing.
    boolean x1 = (md) && (this.typeConv != 1);
    changeParameterInfo(exMap, "vHcrop_INFO", x1, null);
    changeParameterInfo(exMap, "vHpos_INFO", x1, null);
    changeParameterInfo(exMap, "vHcropCenter_INFO", x1, null);
    
    x2 = (md) && (this.typeConv != 2);
    changeParameterInfo(exMap, "vVcrop_INFO", x2, null);
    changeParameterInfo(exMap, "vVpos_INFO", x2, null);
    changeParameterInfo(exMap, "vVcropCenter_INFO", x2, null);
    
    boolean x3 = (md) && (this.typeConv != 0);
    changeParameterInfo(exMap, "vHVSizeOutHD_INFO", x3, null);
    changeParameterInfo(exMap, "vHSize_INFO", x3, null);
    // The HD vertical size control is always disabled, whatever the mode.
    changeParameterInfo(exMap, "vVSize_INFO", false, null);
    
    changeParameterInfo(exMap, "vAna_INFO", md, null);
    changeParameterInfo(exMap, "vRCPLock_INFO", md, null);
    
    changeParameterInfo(exMap, "vMaskL_INFO", md, null);
    changeParameterInfo(exMap, "vMaskR_INFO", md, null);
    changeParameterInfo(exMap, "vMaskT_INFO", md, null);
    changeParameterInfo(exMap, "vMaskB_INFO", md, null);
    
    rcp200_updateRCPLock_HD_Info(exMap);
  }
  
  private void enable_RCP_ARC_SD(Map exMap)
  {
    boolean x2;
    boolean md = this.afdMode < 2;
    
    boolean x1 = (md) && (this.typeConv_SD != 1);
    changeParameterInfo(exMap, "vHcrop_SD_INFO", x1, null);
    changeParameterInfo(exMap, "vHpos_SD_INFO", x1, null);
    changeParameterInfo(exMap, "vHcropCenter_SD_INFO", x1, null);
    
    x2 = (md) && (this.typeConv_SD != 2);
    changeParameterInfo(exMap, "vVcrop_SD_INFO", x2, null);
    changeParameterInfo(exMap, "vVpos_SD_INFO", x2, null);
    changeParameterInfo(exMap, "vVcropCenter_SD_INFO", x2, null);
    
    boolean x3 = (md) && (this.typeConv_SD != 0);
    changeParameterInfo(exMap, "vHVSizeOutSD_INFO", x3, null);
    if (this.typeConv_SD == 1)
    {
      changeParameterInfo(exMap, "vHSize_SD_INFO", md, null);
      changeParameterInfo(exMap, "vVSize_SD_INFO", false, null);
    }
    else if (this.typeConv_SD == 2)
    {
      changeParameterInfo(exMap, "vHSize_SD_INFO", false, null);
      changeParameterInfo(exMap, "vVSize_SD_INFO", md, null);
    }
    else
    {
      changeParameterInfo(exMap, "vHSize_SD_INFO", false, null);
      changeParameterInfo(exMap, "vVSize_SD_INFO", false, null);
    }
    changeParameterInfo(exMap, "vAna_SD_INFO", md, null);
    
    changeParameterInfo(exMap, "vRCPLock_SD_INFO", md, null);
    // With afdMode 2 or more the provider index is afdIn. For the listed indexes the SD masks stay
    // enabled even though the other aspect controls are off.
    if (!md)
    {
      int x = getImageProviderIndex();
      if ((x == 0) || (x == 1) || (x == 5) || (x == 6) || (x == 8) || (x == 9) || 
        (x == 13) || (x == 14)) {
        md = true;
      }
    }
    changeParameterInfo(exMap, "vMaskL_SD_INFO", md, null);
    changeParameterInfo(exMap, "vMaskR_SD_INFO", md, null);
    changeParameterInfo(exMap, "vMaskT_SD_INFO", md, null);
    changeParameterInfo(exMap, "vMaskB_SD_INFO", md, null);
    
    rcp200_updateRCPLock_SD_Info(exMap);
  }

  private void setFactoryParameters_RCP(String type, Object val)
  {
    int v = DensiteByteParser.getNewIntVal(type, ((Integer)val).intValue(), this.factoryParams, 0, 1);
    // Integer.MAX_VALUE from the parser means no new value, so nothing is stored or sent.
    if (v == Integer.MAX_VALUE) {
      return;
    }
    this.factoryParams = v;
    // The state write and the info update run under the table lock. The proxy is notified only
    // after the lock is released.
    synchronized (this.ServiceStateTable)
    {
      this.ServiceStateTable.put("dFactoryParam", new MTParameter(new Integer(this.factoryParams), 1, true, 2));
      processFactorySelection_RCP(this.ServiceStateTable);
    }
    notifyProxy();
  }
  
  private void setFactoryAlarms_RCP(String type, Object val)
  {
    int v = DensiteByteParser.getNewIntVal(type, ((Integer)val).intValue(), this.factoryAlarms, 0, 1);
    if (v == Integer.MAX_VALUE) {
      return;
    }
    this.factoryAlarms = v;
    synchronized (this.ServiceStateTable)
    {
      this.ServiceStateTable.put("dFactoryAlarm", new MTParameter(new Integer(this.factoryAlarms), 1, true, 2));
      processFactorySelection_RCP(this.ServiceStateTable);
    }
    notifyProxy();
  }
  
  private void processFactorySelection_RCP(Map exMap)
  {
    // Load Factory is enabled when either the parameter or the alarm selection equals 1. Callers
    // hold the ServiceStateTable lock.
    changeParameterInfo(this.ServiceStateTable, "dLoadFactory_INFO", (this.factoryParams == 1) || (this.factoryAlarms == 1), null);
  }
  
  private Object getLoad_V(Object item)
  {
    // Reports 1 when loaded and 0 otherwise.
    return new MTParameter(this.isLoaded ? 1 : 0, true, 2);
  }
  private void checkAudioOption(Map exMap)
  {
    int i;
    // The per-channel key arrays must hold at least numberOfChannels entries, and the lock keys at
    // least numberOfChannelPairs.
    for (i = 0; i < this.numberOfChannels; i++)
    {
      changeParameterInfo(exMap, AUDIO_LVL_KEYS_I[i], true, null);
      changeParameterInfo(exMap, AUDIO_MUTE_KEYS_I[i], true, null);
      changeParameterInfo(exMap, AUDIO_PHASE_KEYS_I[i], true, null);
      changeParameterInfo(exMap, AUDIO_DLY_C_KEYS_I[i], true, null);
      changeParameterInfo(exMap, AUDIO_DLY_F_KEYS_I[i], true, null);
      changeParameterInfo(exMap, AUD_NO_SIGNAL_THRESHOLDS_INFO[i], true, null);
      changeParameterInfo(exMap, AUD_NO_SIGNAL_ALARM_DELAYS_INFO[i], true, null);
    }
    for (i = 0; i < this.numberOfChannelPairs; i++)
    {
      changeParameterInfo(exMap, AUDIO_LOCK_KEYS_I[i], true, null);
    }
    checkAudioDownMixParameterInfo(exMap);
    changeParameterInfo(exMap, "aIODemux_INFO", true, null);
    // All 40 mixer entries and the 4 AES sample-rate converter controls are refreshed regardless
    // of the channel count.
    for (i = 0; i < 40; i++) {
      this.mixerClass.updateMixDependents(i, exMap);
    }
    for (i = 0; i < 4; i++) {
      changeParameterInfo(exMap, AUD_SAMPLE_RATE_CONV_AES_I[i], true, null);
    }
    updateRALM_Info(exMap);
  }
	
	//----------------------------------------------------------------------------------------------
	private void checkAudioDownMixParameterInfo(Map exMap)
	{
		
		boolean mix_opt = true;
		// The level selector is always enabled, since the other parameters depend on it.
		changeParameterInfo(exMap, "dDnMixLvl_INFO", mix_opt, null);
		
		// Before phase 1 every downmix parameter stays enabled. From then on, level mode 0
		// disables everything except the level itself.
		if(phase>=1)
			mix_opt = (dnmix_LvlMode!=0);
		
		changeParameterInfo(exMap, "dDnMixMode_INFO", mix_opt, null);
		changeParameterInfo(exMap, "dDnMixCenter_INFO", mix_opt, null);
		changeParameterInfo(exMap, "dDnMixSurround_INFO", mix_opt, null);
		changeParameterInfo(exMap, "dDnMixLFE_INFO"	, mix_opt, null);
		changeParameterInfo(exMap, "dDnMixNormLevel_INFO", mix_opt, null);
		changeParameterInfo(exMap, "dDnMixDialnormMode_INFO", mix_opt, null);
		changeParameterInfo(exMap, "dDnMixInLeft_INFO", mix_opt, null);
		changeParameterInfo(exMap, "dDnMixInRight_INFO", mix_opt, null);
		changeParameterInfo(exMap, "dDnMixInCenter_INFO", mix_opt, null);
		changeParameterInfo(exMap, "dDnMixInLFE_INFO", mix_opt, null);
		changeParameterInfo(exMap, "dDnMixInLs_INFO", mix_opt, null);
		changeParameterInfo(exMap, "dDnMixInRs_INFO", mix_opt, null);
		changeParameterInfo(exMap, "dDnMixOutCH_INFO", mix_opt, null);
		changeParameterInfo(exMap, "dMDCfgDnMix_INFO", mix_opt, null);

		// Apply is offered only for level modes above 1.
		changeParameterInfo(exMap, "dDnMixApplyDn_INFO", mix_opt && (dnmix_LvlMode>1), null);
		
		
	}
	
	private void updateRALM_Info(Map exMap)
	{
		// Choices depend on both card model and input format, so nothing is built until both have
		// been reported.
		if((cardModel==-1) || (in1Format==-1))
			return; 
		MTParameter p = (MTParameter)parameters.get(IC_StringKeys.METER_ENABLED_INFO[0]);
		MTChoiceInfo info = (MTChoiceInfo)p.getValue();
		MTChoice[] choices = null;
		if(cardModel==0) //SD
		{
			// The SD list is the table without its last four entries.
			if(info.choices.length!=(RALM_CH_3901.length-4))
			{
				int len = (RALM_CH_3901.length-4);
				choices = new MTChoice[len];
				for(int i=0;i<len;i++)
					choices[i] = new MTChoice(RALM_CH_3901[i], RALM_CH_3901[i], RALM_CH_3901_RCP200[i], true);
			}
		}
		else if(cardModel==3 || cardModel==1 || (cardModel==2 && !isSDIn()))
		{
			int len = 13;
			// Both HD and SD-on-model-2 lists have 13 entries. The label at index 1 tells them
			// apart, so a switch between them still rebuilds the list.
			if(info.choices.length!=len || !info.choices[1].label.equals(RALM_CH_3901[1]))
			{
				choices = new MTChoice[len];
				// Entries 0-8, then 17-20, give 13 choices.
				for(int i=0;i<9;i++)
					choices[i] = new MTChoice(RALM_CH_3901[i], RALM_CH_3901[i], RALM_CH_3901_RCP200[i], true);
				choices[9] = new MTChoice(RALM_CH_3901[17], RALM_CH_3901[17], RALM_CH_3901_RCP200[17], true);
				choices[10] = new MTChoice(RALM_CH_3901[18], RALM_CH_3901[18], RALM_CH_3901_RCP200[18], true);
				choices[11] = new MTChoice(RALM_CH_3901[19], RALM_CH_3901[19], RALM_CH_3901_RCP200[19], true);
				choices[12] = new MTChoice(RALM_CH_3901[20], RALM_CH_3901[20], RALM_CH_3901_RCP200[20], true);
			}
		}
		else{ //2 && SDIn
			int len = 13;
			if(info.choices.length!=len || !info.choices[1].label.equals(RALM_CH_3901[9]))
			{
				choices = new MTChoice[len];
				choices[0] = new MTChoice(RALM_CH_3901[0], RALM_CH_3901[0], RALM_CH_3901_RCP200[0], true);
				// Entry 0, then entries 9-20, give 13 choices.
				for(int i=1,j=9;i<len;i++,j++)
					choices[i] = new MTChoice(RALM_CH_3901[j], RALM_CH_3901[j], RALM_CH_3901_RCP200[j], true);
			}
		}
			
		// choices stays null when the current list already matches, and then no parameter is
		// resent. The same array is shared by all four meter parameters.
		if(choices!=null)
		{
			info.choices = choices;
			exMap.put(IC_StringKeys.METER_ENABLED_INFO[0], p);
			
			p = (MTParameter)parameters.get(IC_StringKeys.METER_ENABLED_INFO[1]);
			
			info = (MTChoiceInfo)p.getValue();
			info.choices = choices;
			exMap.put(IC_StringKeys.METER_ENABLED_INFO[1], p);
			
			p = (MTParameter)parameters.get(IC_StringKeys.METER_ENABLED_INFO[2]);
			
			info = (MTChoiceInfo)p.getValue();
			info.choices = choices;
			exMap.put(IC_StringKeys.METER_ENABLED_INFO[2], p);
			
			p = (MTParameter)parameters.get(IC_StringKeys.METER_ENABLED_INFO[3]);
			
			info = (MTChoiceInfo)p.getValue();
			info.choices = choices;
			exMap.put(IC_StringKeys.METER_ENABLED_INFO[3], p);
		}
		
	}
	
	private void processLine21_23_SD(Map exMap)
	{
		
		// The same title choice is applied to both blanking parameters, so they always show the
		// same line label.
		MTParameter p = (MTParameter)parameters.get("vLine21Blank_INFO");
		
		MTChoiceInfo info = (MTChoiceInfo)p.getValue();
		if(in1Format%2==0) //SD 525
			info.name = LEX.GenericTitles[243];
		else
			info.name = LEX.GenericTitles[244];
		p.setValue(info);
		exMap.put("vLine21Blank_INFO", p);
		
		
		p = (MTParameter)parameters.get("vLine21Blank2_INFO");
		info = (MTChoiceInfo)p.getValue();
		if(in1Format%2==0) //SD 525
			info.name = LEX.GenericTitles[243];
		else
			info.name = LEX.GenericTitles[244];
		p.setValue(info);
		exMap.put("vLine21Blank2_INFO", p);
	}
			
	private void processLine21_23_RCP_SD(Map exMap)
	{
		if(in1Format==-1)
			return;
		// Only formats 0 and 1 enable an RCP control. Even formats show line 21 and odd formats
		// show line 23, never both.
		boolean is525 = (in1Format%2==0);
		boolean isActive = in1Format<=1;
		changeParameterInfo(exMap, "vLine21RCP_SD_INFO", is525&&isActive, null);
		changeParameterInfo(exMap, "vLine23RCP_SD_INFO", !is525&&isActive, null);
	}
	private void processLine21_23_RCP_HD(Map exMap)
	{
		if(in1Format==-1)
			return;
		boolean is525 = (in1Format%2==0);
		boolean isActive = in1Format<=1;
		changeParameterInfo(exMap, "vLine21RCP_HD_INFO", is525&&isActive, null);
		changeParameterInfo(exMap, "vLine23RCP_HD_INFO", !is525&&isActive, null);
	}
	
	public void setLine21_RCP_SD(String type, Object val)
	{
		setLine21Blanking_SD(type, val);
	}
	
	public void setLine23_RCP_SD(String type, Object val)
	{
		// Line 23 goes through the same setter as line 21; only the RCP control shown differs by
		// format.
		setLine21Blanking_SD(type, val);
	}
	
	//----------------------------------------------------------------------------------------------




	//----------------------------------------------------------------------------------------------
	private boolean _10A8(byte[] data, Map exMap)
	{
		String timestamp = getTimestamp();
		// Bits 0-3 carry user1-4 and bits 4-5 carry input1-2. They are in the same order as alarm
		// slots 0-5.
		int val = data[0] & 0x01;
		if(gpi_status_user1!=val)
		{
			gpi_status_user1 = val;
			exMap.put("dGpiStatusUser1", ServiceConstants.IntegerParams[val]);

			// Only the status array is checked; the text array is assumed to be present whenever
			// it is.
			if (alarmsSCTE104_GPI_Status!=null) {
				// A set bit maps to alarm status 0 and a clear bit to -1. The text alarm gets the
				// shared timestamp of this message.
				dispatchAlarm(alarmsSCTE104_GPI_Status[0], (val==1 ? 0 : -1));
				dispatchAlarm(alarmsSCTE104_GPI_TXT[0], timestamp);
			}
		}
		val = (data[0] >> 1) & 0x01;
		
		if(gpi_status_user2!=val)
		{
			gpi_status_user2 = val;
			exMap.put("dGpiStatusUser2", ServiceConstants.IntegerParams[val]);

			if (alarmsSCTE104_GPI_Status!=null) {
				dispatchAlarm(alarmsSCTE104_GPI_Status[1], (val==1 ? 0 : -1));
				dispatchAlarm(alarmsSCTE104_GPI_TXT[1], timestamp);
			}
		}
		val = (data[0] >> 2) & 0x01;
		
		if(gpi_status_user3!=val)
		{
			gpi_status_user3 = val;
			exMap.put("dGpiStatusUser3", ServiceConstants.IntegerParams[val]);

			if (alarmsSCTE104_GPI_Status!=null) {
				dispatchAlarm(alarmsSCTE104_GPI_Status[2], (val==1 ? 0 : -1));
				dispatchAlarm(alarmsSCTE104_GPI_TXT[2], timestamp);
			}
		}
		
		val = (data[0] >> 3) & 0x01;
		if(gpi_status_user4!=val)
		{
			gpi_status_user4 = val;
			exMap.put("dGpiStatusUser4", ServiceConstants.IntegerParams[val]);

			if (alarmsSCTE104_GPI_Status!=null) {
				dispatchAlarm(alarmsSCTE104_GPI_Status[3], (val==1 ? 0 : -1));
				dispatchAlarm(alarmsSCTE104_GPI_TXT[3], timestamp);
			}
		}
		
		val = (data[0] >> 4) & 0x01;
		if(gpi_status_input1!=val)
		{
			gpi_status_input1 = val;
			exMap.put("dGpiStatusIn1", ServiceConstants.IntegerParams[val]);
			
			if (alarmsSCTE104_GPI_Status!=null) {
				dispatchAlarm(alarmsSCTE104_GPI_Status[4], (val==1 ? 0 : -1));
				dispatchAlarm(alarmsSCTE104_GPI_TXT[4], timestamp);
			}
		}
		
		val = (data[0] >> 5) & 0x01;
		if(gpi_status_input2!=val)
		{
			gpi_status_input2 = val;
			exMap.put("dGpiStatusIn2", ServiceConstants.IntegerParams[val]);
			
			if (alarmsSCTE104_GPI_Status!=null) {
				dispatchAlarm(alarmsSCTE104_GPI_Status[5], (val==1 ? 0 : -1));
				dispatchAlarm(alarmsSCTE104_GPI_TXT[5], timestamp);
			}
		}

		return true;
	}
	
	private boolean _10AA(byte[] data, Map exMap)
	{
		// gpoConfigByte starts at -1, so the first message is reported unless the card sends 0xFF.
		// Returns false when nothing changed.
		if(gpoConfigByte!=data[0])
		{
			gpoConfigByte = data[0];
			// A config byte of 0 means default duration. Any other byte N means custom, with
			// custom index N-1. For example, byte 5 gives gpoConfig 0 and gpoConfigCustom 4.
			gpoConfig = (gpoConfigByte==0) ? 1 : 0;
			MTParameter onOff = ServiceConstants.IntegerParams[gpoConfig];
			exMap.put("dGpoConfigDefaultDuration", onOff);

			if(gpoConfig==0) //custom!!!
			{
				gpoConfigCustom = gpoConfigByte-1;
				exMap.put("dGpoConfigCustomDuration", ServiceConstants.IntegerParams[gpoConfigCustom]);
			
				changeParameterInfo(exMap, "dGpoConfigCustomDuration_INFO", true, null);
			}
			else
			{
				changeParameterInfo(exMap, "dGpoConfigCustomDuration_INFO", false, null);
			}
			
			return true;
		}
		return false;
	}
	
	/** The card options as the family decodes them: byte 0 bit 0 IAP, bit 1 loudness, byte 1 the ALC level. */
	private boolean _10B1(byte[] b, Map exMap)
	{
		int v = b[0] & 1;
		if (option_iap != v)
		{
			option_iap = v;
			exMap.put("dIAPStatus", ServiceConstants.IntegerParams[v]);
		}
		v = (b[0] >> 1) & 1;
		if (option_loudness != v)
		{
			option_loudness = v;
			exMap.put("dLoudOptStatus", ServiceConstants.IntegerParams[v]);
		}
		if (b.length >= 2)
		{
			// the highest set bit from 7 down to 3 picks the level; none gives 6
			v = ((b[1] & 0xC0) != 0) ? 4 : ((b[1] & 0x20) != 0) ? 3 : ((b[1] & 0x10) != 0) ? 2 : ((b[1] & 0x08) != 0) ? 0 : 6;
			if (opt_agc != v)
			{
				opt_agc = v;
				exMap.put("dALCOptStatus", ServiceConstants.IntegerParams[v]);
			}
		}
		return true;
	}

	/** The two audio module slots: type (byte 0, 3; 0 empty) and version (bytes 1-2, 4-5), the types published when they change. */
	private boolean _1441(byte[] m, Map exMap)
	{
		if (m.length < 6) {
			return false;
		}
		exMap.put("dModuleVer1", new MTParameter("Ver: " + getVersionAsString(m, 1, 2), 1, true, 1));
		int tmp = checkRange(m[0], 0, 16);
		// type 1 with a module of version 5 or above is the DSP710 decoder
		if ((tmp == 1) && (((m[1] >> 4) & 0xf) >= 5))
			tmp = 21;
		if (moduleInstalled_1 != tmp)
		{
			moduleInstalled_1 = tmp;
			exMap.put("dModuleInstalled1", ServiceConstants.IntegerParams[tmp]);
		}
		exMap.put("dModuleVer2", new MTParameter("Ver: " + getVersionAsString(m, 4, 5), 1, true, 1));
		tmp = checkRange(m[3], 0, 16);
		if ((tmp == 1) && (((m[4] >> 4) & 0xf) == 5))
			tmp = 21;
		if (moduleInstalled_2 != tmp)
		{
			moduleInstalled_2 = tmp;
			exMap.put("dModuleInstalled2", ServiceConstants.IntegerParams[tmp]);
		}
		return true;
	}

	public void setGPOConfig(String key, int value)
	{
		byte[] msg = new byte[3];
		msg[0] = 0x10;
		msg[1] = (byte) 0xAB;
		msg[2] =(byte) value;
		// 4267 is 0x10AB, the same two bytes as the message header.
		setCommand(4267,msg, key, false);
	} 
	
	public void setGPOConfigDefault(String type, Object val) 
	{
		int v = DensiteByteParser.getNewIntVal(type,((Integer)val).intValue(), gpoConfig, 0, 1);
		// Integer.MAX_VALUE is treated as "no value to send", so nothing goes to the card.
		if(v==Integer.MAX_VALUE)
			return;
		
		if(v==1)
			setGPOConfig("dGpoConfigDefaultDuration", 0);
		else
			setGPOConfig("dGpoConfigDefaultDuration", gpoConfigCustom + 1);
	}
	
	public void setGPOConfigCustom(String type, Object val) 
	{
		final int MAX = 48;
		final int MIN = 0;
		
		int v = DensiteByteParser.getNewIntVal(type, ((Integer)val).intValue(), gpoConfigCustom, MIN, MAX);
		if(v==Integer.MAX_VALUE)
			return;
		
		// The range 0..48 becomes bytes 1..49; 0 is reserved for default duration.
		setGPOConfig("dGpoConfigCustomDuration", (v+1));
	}
	
	
	private boolean _10A5(byte[] data, Map exMap)
	{
		int val;
		// The array is kept as-is, so setGPIConfig_6_Input2 can echo both config bytes back to the
		// card. It needs at least two bytes, because data[1] is read below.
		gpiConfigBytes = data;
		// a cleared bit means the GPI is enabled
		val = data[0] & 1;
		val = (val==0) ? 1 : 0;
		if(gpi_enable_user1!=val)
		{
			gpi_enable_user1 = val;
			exMap.put("dGpiConfigUser1", ServiceConstants.IntegerParams[val]);
		}
		
		val = (data[0] >> 1) & 1;
		val = (val==0) ? 1 : 0;
		
		if(gpi_enable_user2!=val)
		{
			gpi_enable_user2 = val;
			exMap.put("dGpiConfigUser2",  ServiceConstants.IntegerParams[val]);
		}
		
		val = (data[0] >> 2) & 1;
		val = (val==0) ? 1 : 0;
		
		if(gpi_enable_user3!=val)
		{
			gpi_enable_user3 = val;
			exMap.put("dGpiConfigUser3",  ServiceConstants.IntegerParams[val]);
		}
		
		val = (data[0] >> 3) & 1;
		val = (val==0) ? 1 : 0;
		
		if(gpi_enable_user4!=val)
		{
			gpi_enable_user4 = val;
			exMap.put("dGpiConfigUser4",  ServiceConstants.IntegerParams[val]);
		}
		
		val = (data[0] >> 4) & 1;
		val = (val==0) ? 1 : 0;
		
		if(gpi_enable_input1!=val)
		{
			gpi_enable_input1 = val;
			exMap.put("dGpiConfigIn1",  ServiceConstants.IntegerParams[val]);
		}
		
		val = (data[0] >> 5) & 1;
		val = (val==0) ? 1 : 0;
		
		if(gpi_enable_input2!=val)
		{
			gpi_enable_input2 = val;
			exMap.put("dGpiConfigIn2",  ServiceConstants.IntegerParams[val]);
		}
		
		val = (data[0] >> 6) & 1;
		val = (val==0) ? 1 : 0;
		
		if(gpi_enable_user5!=val)
		{
			gpi_enable_user5 = val;
			exMap.put("dGpiConfigUser5",  ServiceConstants.IntegerParams[val]);
		}
		
		val = (data[0] >> 7) & 1;
		val = (val==0) ? 1 : 0;
		
		if(gpi_enable_input2_2!=val)
		{
			gpi_enable_input2_2 = val;
			exMap.put("dGpiConfigIn2_2",  ServiceConstants.IntegerParams[val]);
		}
		
		// Unlike the bits of data[0], the combination flag in data[1] bit 0 is taken as-is,
		// without inversion.
		val = (data[1]) & 1;
		if(gpi_enable_cmb_input2!=val)
		{
			gpi_enable_cmb_input2 = val;
			exMap.put("dGpiConfig6In2",  ServiceConstants.IntegerParams[val]);
		}
		
		return true;
			
	}
	

	
	public void setGPIConfig_User1(String type, Object val) 
	{
		int v = DensiteByteParser.getNewIntVal(type,((Integer)val).intValue(), gpi_enable_user1, 0, 1);
		if(v==Integer.MAX_VALUE)
			return;
		// The card stores a cleared bit for an enabled GPI, so the UI value is inverted before
		// sending. The bit index passed matches the position decoded in _10A5.
		v = (v==0) ? 1 : 0;
		setGPIConfig(0, v, "dGpiConfigUser1");
	}
	public void setGPIConfig_User2(String type, Object val) 
	{
		int v = DensiteByteParser.getNewIntVal(type,((Integer)val).intValue(), gpi_enable_user2, 0, 1);
		if(v==Integer.MAX_VALUE)
			return;
		v = (v==0) ? 1 : 0;
		setGPIConfig(1, v, "dGpiConfigUser2");
	}
	public void setGPIConfig_User3(String type, Object val) 
	{
		int v = DensiteByteParser.getNewIntVal(type,((Integer)val).intValue(), gpi_enable_user3, 0, 1);
		if(v==Integer.MAX_VALUE)
			return;
		v = (v==0) ? 1 : 0;
		setGPIConfig(2, v, "dGpiConfigUser3");
	}
	
	public void setGPIConfig_User4(String type, Object val) 
	{
		int v = DensiteByteParser.getNewIntVal(type,((Integer)val).intValue(), gpi_enable_user4, 0, 1);
		if(v==Integer.MAX_VALUE)
			return;
		v = (v==0) ? 1 : 0;
		setGPIConfig(3, v, "dGpiConfigUser4");
	}
	
	public void setGPIConfig_User5(String type, Object val) 
	{
		int v = DensiteByteParser.getNewIntVal(type,((Integer)val).intValue(), gpi_enable_user5, 0, 1);
		if(v==Integer.MAX_VALUE)
			return;
		v = (v==0) ? 1 : 0;
		setGPIConfig(6, v, "dGpiConfigUser5");
	}
	
	public void setGPIConfig_Input1(String type, Object val) 
	{
		int v = DensiteByteParser.getNewIntVal(type,((Integer)val).intValue(), gpi_enable_input1, 0, 1);
		if(v==Integer.MAX_VALUE)
			return;
		v = (v==0) ? 1 : 0;
		setGPIConfig(4, v, "dGpiConfigIn1");
	}
	
	public void setGPIConfig_Input2(String type, Object val) 
	{
		int v = DensiteByteParser.getNewIntVal(type,((Integer)val).intValue(), gpi_enable_input2, 0, 1);
		if(v==Integer.MAX_VALUE)
			return;
		v = (v==0) ? 1 : 0;
		setGPIConfig(5, v, "dGpiConfigIn2");
	}
	
	public void setGPIConfig_6_Input2(String type, Object val) 
	{
		int v = DensiteByteParser.getNewIntVal(type,((Integer)val).intValue(), gpi_enable_cmb_input2, 0, 1);
		if(v==Integer.MAX_VALUE)
			return;
		
		// Rebuilds the full configuration from the last bytes the card sent, with a two-byte
		// header in front. This needs a prior _10A5 message, since gpiConfigBytes is only set
		// there. msg[3] is the second config byte, which is wholly replaced by v; the first byte
		// is resent unchanged.
		byte[] msg = new byte[gpiConfigBytes.length+2];
		System.arraycopy(gpiConfigBytes, 0, msg, 2,gpiConfigBytes.length);
		msg[0] = 0x10;
		msg[1] = (byte) 0xA6;
		msg[3] = (byte) (v & 0xFF);
		
		// 4262 is 0x10A6, matching the header bytes.
		setCommand(4262, msg, "dGpiConfig6In2", false);
	}
	//----------------------------------------------------------------------------------------------


    
    public void setGPIConfig_Input2_2(String cmdKey, Object p){
    	int val = DensiteByteParser.getNewIntVal(cmdKey, (Integer)p, gpi_enable_input2_2,  0, 1);
    	if(val == Integer.MAX_VALUE)
    		return;	// the parameter was not changed
    	val = (val == 0) ? 1 : 0;
    	setGPIConfig(7, val, "dGpiConfigIn2_2");
    }
    
    /**
     * The stored GPI byte is the inverse of the requested value: 0 from the UI is sent as 1 in bit
     * 7, and 1 is sent as 0.
     */
    private void setGPIConfig(int bit, int val, String key){
    	// Clearing a GPI bit disables automatic preset recall, but only once phase has reached 3
    	// and the recall object exists.
    	if (phase >=3 && automaticPreset != null && val == 0){
    		// If the user disables one of the GPI signals, then the auto preset recall must be disabled
			automaticPreset.setAutoPresetRecallDisabled();
		}
    	
    	// The message is the 0x10A6 header followed by the last received GPI configuration, so
    	// every other bit is sent back unchanged. Only payload byte msg[2] is edited.
    	// gpiConfigBytes must be set before this call.
    	byte[] msg = new byte[gpiConfigBytes.length + 2];
    	msg[0] = 0x10;
    	msg[1] = (byte)0xA6;
    	System.arraycopy(gpiConfigBytes, 0, msg, 2, gpiConfigBytes.length);
    	msg[2] = DensiteByteParser.insertBitInByte(msg[2], val, bit);
    	setCommand(0x10A6, msg, key, false);
    }
    
    private void processCardOption(Map exMap){
    	// Nothing changes until both the card model and the input format are known. The output
    	// format is disabled on model 2, and on model 3 when in1Format is above 1. Output sources
    	// are enabled only on model 0.
    	if(!(cardModel == -1 ||  in1Format == -1)){
    		boolean isOutFormatEnabled = cardModel != 2 && (cardModel != 3 || in1Format <= 1);
    		changeParameterInfo(exMap, "vOutFormat_INFO", isOutFormatEnabled, null);
    		
    		boolean isOutSourcesEnabled = cardModel == 0;
    		changeParameterInfo(exMap, "vOutput1Source_INFO", isOutSourcesEnabled, null);
    		changeParameterInfo(exMap, "vOutput2Source_INFO", isOutSourcesEnabled, null);
    	}
    }
    
    private void processOutputFormatAlarm(){
    	if(outFormat == -1 || outFormatRate == -1)
    		return;
    	
    	MTParameter p = (MTParameter)parameters.get("vOutFormat_INFO");
    	if(p == null)
    		return;
    	MTChoiceInfo chInfo = (MTChoiceInfo)p.getValue();
    	if(chInfo == null || chInfo.choices.length <= outFormat)
    		return;
    	
    	// The alarm is sent only when the selected label changes. A missing parameter or an
    	// out-of-range index skips it.
    	if(outFormatAlarmValue == null || !outFormatAlarmValue.equals(chInfo.choices[outFormat].label)){	// parameter changed
    		outFormatAlarmValue = chInfo.choices[outFormat].label;
    		dispatchAlarm(outFormatAlarm, outFormatAlarmValue);
    	}
    }
    public void setStartDynamicALm(String cmdKey){
    	// The payload copies meterBytes from offset 2, so msg[6] is meterBytes[4]. meterBytes must
    	// hold at least 5 bytes. Any other key sends the meter bytes unchanged.
    	byte[] msg = new byte[meterBytes.length + 2];
    	System.arraycopy(meterBytes, 0, msg, 2, meterBytes.length);
    	msg[0] = 0x10;
    	msg[1] = (byte)0xA2;
    	if(cmdKey.equals("dDynamicAlmEnabled")){
    		// The first alarm sets bit 7 and clears bit 6.
    		msg[6] = (byte)(((int)meterBytes[4]) | 0x80);
    		msg[6] = DensiteByteParser.insertBitInByte(msg[6], 0, 6);
    	}else if(cmdKey.equals("dDynamicAlmEnabled2")){ 
    		// The second alarm sets bit 6 and clears bit 7.
    		msg[6] = (byte)(((int)meterBytes[4]) | 0x40);
    		msg[6] = DensiteByteParser.insertBitInByte(msg[6], 0, 7);
    	}

    	setCommand(0x10A2, msg, cmdKey, false);
    	
    }
    
    public void setDynamicProcCommand(int cmd, byte[] msg, String cmdKey, boolean requestValue){
    	setCommand(cmd, msg, cmdKey, requestValue, 0);
    }

	/**
	 * Pads to two digits by prefixing "0" and keeping the last two characters: 5 gives "05", 12
	 * gives "12". Callers pass nibbles 0-15.
	 */
	String getAs2Digit(int value){
    	StringBuilder sb = new StringBuilder();
    	sb.append("0");
    	sb.append(value);
    	String ss = sb.toString();
    	return (ss.substring(ss.length() - 2));
    }
    
    String getVersionAsString(byte[] m, int offs, int subOffs){
    	
    	StringBuilder sb;
    	sb = new StringBuilder();
    	sb.append(getAs2Digit((m[offs] >> 4) & 0x0F)); sb.append(".");
    	sb.append(getAs2Digit(m[offs] & 0x0F)); sb.append(".");
    	sb.append(getAs2Digit((m[subOffs] >> 4) & 0x0F)); sb.append(".");
    	sb.append(getAs2Digit(m[subOffs] & 0x0F));
    	return sb.toString();
    }

    private boolean _12F1(byte[] m, Map exMap){
			// The generator must parse the message first, because the general metadata and downmix
			// checks read its state.
			mdGenerator.processMessage(0, m, exMap);
    		checkMetadataGeneralParameters(exMap);
            processDownMixOperMode(exMap);
			checkLineWarning_SD(exMap);
    	return true;
    }

	/**
	 * Starts at -1 so the first message publishes all eight presence flags.
	 */
	private int[] mdPresence = new int[]{-1, -1, -1, -1, -1, -1, -1, -1};
	// Metadata presence per input and generator PCM decoder states
	private boolean _12F4(byte[] m, Map exMap) {

		int tmp;
		for(int i = 0; i < 8; i++){
			// Bit i of m[0] is the metadata presence of input i.
			tmp = (m[0] >> i) & 0x01;
			if(mdPresence[i] != tmp){
				mdPresence[i] = tmp;
				exMap.put(METADATA_PRESENCE_ARRAY[i], ServiceConstants.IntegerParams[tmp]);
			}
		}
		
		// Bit 6 of m[1] and m[2] is the PCM decoder state of generators 1 and 2. Generator
		// configuration stays enabled only while that state is 0.
		tmp = (m[1] >> 6) & 0x01;
		if(gen1PcmDecodeVal != tmp){
			gen1PcmDecodeVal = tmp;
			exMap.put(GENERATOR_PCM_DECODER_STATE[0],  ServiceConstants.IntegerParams[tmp]);
			changeParameterInfo(exMap, "dMDCfgGenerator_INFO", tmp == 0, null);
		}
		tmp = (m[2] >> 6) & 0x01;
		if(gen2PcmDecodeVal != tmp){
			gen2PcmDecodeVal = tmp;
			exMap.put(GENERATOR_PCM_DECODER_STATE[1],  ServiceConstants.IntegerParams[tmp]);
			changeParameterInfo(exMap, "dMDCfgGenerator2_INFO", tmp == 0, null);
		}
		
		mdGenerator.processMessage(1, m, exMap);

		checkMetadataGeneralParameters(exMap);
		refreshDownMixStatusBytes(exMap);
		return true;
	}

	private boolean _12F6(byte[] m, Map exMap) {
		// Each handler forwards its message with its own index: 12F6 uses 2, 12F8 uses 3, 12E9
		// uses 4 and 12EC uses 5.
		boolean ret = mdGenerator.processMessage(2, m, exMap);
		boolean[] pres = new boolean[2];
		for(int i = 0; i < 2; i++)
			pres[i] = mdGenerator.isInputPresent(i, mdGenerator.getSelectedInput(i));
		return ret;
	}

	private boolean _12F8(byte[] m, Map exMap) {
		boolean ret = mdGenerator.processMessage(3, m, exMap);
		boolean[] pres = new boolean[2];
		for(int i = 0; i < 2; i++)
			pres[i] = mdGenerator.isInputPresent(i, mdGenerator.getSelectedInput(i));
		return ret;
	}

	private boolean _12E9(byte[] m, Map exMap) {
		boolean ret = mdGenerator.processMessage(4, m, exMap);
		boolean[] pres = new boolean[2];
		for(int i = 0; i < 2; i++)
			pres[i] = mdGenerator.isInputPresent(i, mdGenerator.getSelectedInput(i));
		return ret;
	}

	private boolean _12EC(byte[] m, Map exMap) {
		boolean ret = mdGenerator.processMessage(5, m, exMap);
		boolean[] pres = new boolean[2];
		for(int i = 0; i < 2; i++)
			pres[i] = mdGenerator.isInputPresent(i, mdGenerator.getSelectedInput(i));

		return ret;
	}
	
    protected boolean processUnusedNack(MTDensiteCommand cmd){
    	return true;
    }

    // Parses the block of preset names (17 bytes per name) and decorates the metadata/ALC labels
    private boolean parseLabels(byte[] m, Map exMap){
    	// Each name takes 17 bytes: 255 bytes is 15 names and 340 bytes is 20 names. Any other
    	// length is rejected with false.
    	int mx = (m.length == 255) ? 15 : ((m.length == 340) ? 20 : 0);
    	if(mx == 0)
    		return false;
    	ArrayList lst = parseNames(m, mx);
    	String n;
    	for(int i = 0; i < mx; i++){
    		n = (String)lst.get(i);
    		if(n != null)
    			presetLabels[i] = n;
    	}
    	// These copies are taken before the labels are decorated, so pMeta, pALC and pJA keep the
    	// raw names. Indices 10-14 feed both pMeta and pALC.
    	System.arraycopy(presetLabels, 5, pMeta, 0, 10);
    	System.arraycopy(presetLabels, 10, pALC, 0, 5);
    	if(mx == 20)
        	System.arraycopy(presetLabels, 15, pJA, 0, 5);
    	
    	// Service versions 230-899 and 957 split indices 5-14 into META 1-5 and ALC 1-5, and 15-19
    	// also use the "ALC" prefix. Other versions label 5-14 as META 1-10.
    	boolean isValidService = (serviceVersion >= 230 && serviceVersion < 900) || (serviceVersion == 957);
    	
    	if(isValidService){
       		int idx = 0;
    		for(int i = 5; i < 10; i++){
    			// A blank name, or one equal to the default, keeps the default. Otherwise the name
    			// is appended, e.g. "Sports" at index 6 gives "META 2 (Sports)".
    			String meta = "META ";
            	meta += (idx+1);
            	if(presetLabels[i] == null || presetLabels[i].trim().equalsIgnoreCase(meta))
            		presetLabels[i] = meta;
            	else
            		presetLabels[i] = meta + " (" + presetLabels[i].trim() + ")";
            	idx++;
    		}
    		
    		idx = 0;
    		for(int i = 10; i < 15; i++){
    			String alc = "ALC ";
            	alc += (idx+1);
            	if(presetLabels[i] == null || presetLabels[i].trim().equalsIgnoreCase(alc))
            		presetLabels[i] = alc;
            	else
            		presetLabels[i] = alc + " (" + presetLabels[i].trim() + ")";
            	idx++;
    		}
    		
    		if(mx == 20){
    			idx = 0;
        		for(int i = 15; i < 20; i++){
        			String ja = "ALC ";
                	ja += (idx+1);
                	if(presetLabels[i] == null || presetLabels[i].trim().equalsIgnoreCase(ja))
                		presetLabels[i] = ja;
                	else
                		presetLabels[i] = ja + " (" + presetLabels[i].trim() + ")";
                	idx++;
        		}
    		}
    		

    	}else{
    		int idx = 0;
    		for(int i = 5; i < 15; i++){
    			String meta = "META ";
            	meta += (idx+1);
            	if(presetLabels[i] == null || presetLabels[i].trim().equalsIgnoreCase(meta))
            		presetLabels[i] = meta;
            	else
            		presetLabels[i] = meta + " (" + presetLabels[i].trim() + ")";
            	idx++;
    		}
    	}
    	
    	exMap.put("dPresetsNamesMeta", new MTParameter(pMeta, 1, true, 1));
    	exMap.put("dPresetsNames", new MTParameter(presetLabels, 1, true, 1));

		updatePresetNames(exMap);
		updateMetadataPresetNames(exMap);
    	if(mx == 20){
    		// The published parameter gets its own copy, so later edits to pJA do not change it.
    		String[] jaPresets = new String[5];
    		System.arraycopy(pJA, 0, jaPresets, 0, 5);
    		exMap.put(JA_PRESETS[0], new MTParameter(jaPresets, 1, true, 1));
    		updateJAPresetNames(exMap);
    		updateJACurrentPresetNames(exMap);
    	}

    	return true;
    }

    private void updateJAPresetNames(Map exMap){
		// One parameter object is published under 8 keys, each also with both module prefixes. The
		// parameter must exist with at least 5 choices.
		final MTParameter p = (MTParameter)parameters.get(JA_PRESET_LOAD_SAVE_INFO[0]);
		MTChoiceInfo chInfo = ((MTChoiceInfo)p.getValue());
		for(int i = 0; i < 5; i++)
			chInfo.choices[i].label = presetLabels[i+15];
		
		for(int i = 0; i < 8; i++){
			exMap.put(JA_PRESET_LOAD_SAVE_INFO[i], p);
			exMap.put(IC_StringKeys.MODULES[0] + JA_PRESET_LOAD_SAVE_INFO[i], p);
			exMap.put(IC_StringKeys.MODULES[1] + JA_PRESET_LOAD_SAVE_INFO[i], p);
		}
    }
    
    private void updateJACurrentPresetNames(Map exMap){
		MTParameter p = (MTParameter)parameters.get(IC_StringKeys.MODULES[0] + DSP700_JA_CURRENT_PRESET_I[0]);
		MTStatusInfo stInfo = ((MTStatusInfo)p.getValue());
		for(int i = 0; i < 5; i++)
			stInfo.status[i+1].message = presetLabels[i+15];
		for(int i = 0; i < 8; i++){
			exMap.put(IC_StringKeys.MODULES[0] + DSP700_JA_CURRENT_PRESET_I[i], p);
			exMap.put(IC_StringKeys.MODULES[1] + DSP700_JA_CURRENT_PRESET_I[i], p);
		}
    }
    
    private void updatePresetNames(Map exMap){
        MTParameter p = (MTParameter)parameters.get("dUserMode_INFO");
        MTChoiceInfo chInfo = ((MTChoiceInfo)p.getValue());
        for(int i = 0; i < 5; i++){
        	// Labels 0-4 become "USER n" or "USER n (name)". After that the current preset alarm
        	// is refreshed with the new labels.
        	final String user  = "USER " + (i + 1);
        	if(presetLabels[i] == null || presetLabels[i].trim().equalsIgnoreCase(user))
        		chInfo.choices[i].label = user;
        	else
        		chInfo.choices[i].label = user + " (" + presetLabels[i].trim() + ")";
        }
        exMap.put("dUserMode_INFO", p);
        processCurrentPresetAlarm();
    }

    private void updateMetadataPresetNames(Map exMap){
        MTParameter p = (MTParameter)parameters.get(METADATA_CONFIG_LOAD_PRESET_INFO[0]);
        MTChoiceInfo chInfo = ((MTChoiceInfo)p.getValue());
    	boolean isValidService = (serviceVersion >= 230 && serviceVersion < 900) || (serviceVersion == 957);
    	// Newer services relabel only the first 5 metadata choices, older ones all 10. Load, save
    	// and input presets share the same labels under both index keys.
    	int mx = isValidService ? 5 : 10;

    	for(int i = 0; i < mx; i++)
    		chInfo.choices[i].label = presetLabels[i+5];
    	exMap.put(METADATA_CONFIG_LOAD_PRESET_INFO[0], p);
    	exMap.put(METADATA_CONFIG_LOAD_PRESET_INFO[1], p);
    	
    	p = (MTParameter)parameters.get(METADATA_CONFIG_SAVE_PRESET_INFO[0]);
        chInfo = ((MTChoiceInfo)p.getValue());
    	for(int i = 0; i < mx; i++)
    		chInfo.choices[i].label = presetLabels[i+5];
    	exMap.put(METADATA_CONFIG_SAVE_PRESET_INFO[0], p);
    	exMap.put(METADATA_CONFIG_SAVE_PRESET_INFO[1], p);
    	
    	p = (MTParameter)parameters.get(METADATA_CONFIG_INPUT_PRESET_INFO[0]);
        chInfo = ((MTChoiceInfo)p.getValue());
    	for(int i = 0; i < mx; i++)
    		chInfo.choices[i].label = presetLabels[i+5];
    	exMap.put(METADATA_CONFIG_INPUT_PRESET_INFO[0], p);
    	exMap.put(METADATA_CONFIG_INPUT_PRESET_INFO[1], p);
    	
    }
    
    /**
     * The name in each 17-byte field ends at the first zero byte. A field starting with zero, or
     * with no zero at all, yields an empty string. x must hold at least mx*17 bytes.
     */
    private ArrayList parseNames(byte[] x, int mx){
        int st = 0;
        ArrayList lst = new ArrayList();
        byte[] b = null;
        int idx;
        for(int i = 0; i < mx; i++){
            b = new byte[17];
            idx = i * 17;
            System.arraycopy(x, idx, b, 0, 17);
            int lastIndex = 0;
            for(int j = 0; j < 17; j++){
                if(b[j] == 0){
                    lastIndex = j;
                    break;
                }
            }
            if(lastIndex == 0)
                lst.add(new String());
            else
                lst.add(new String(b, 0, lastIndex));
            b = null;
        }
        return lst;
    }
    
    private boolean _13F1(byte[] x, Map exMap){
        parseLabels(x, exMap);
        return true;
    }

    private boolean _12FE(byte[] x, Map exMap){
        // x[0] is the preset index. Signed values outside 0-19 are ignored.
        int idx = x[0];
        if(idx < 0 || idx >= presetLabels.length)
            return true;
        String name;
        if(x.length > 1){
            int len = 1;
            // The name runs from x[1] up to the first zero found at index 2 or later.
            // {3,'A','B',0} gives len 3 and the name "AB". With no zero, the name is empty.
            for(int i = 2; i < x.length; i++){
                if(x[i] == 0){
                    len = i;
                    break;
                }
            }
            byte[] b = new byte[len - 1];
            System.arraycopy(x, 1, b, 0, b.length);
            name = new String(b);
        }else{
            name = new String();
        }
        exMap.put("dPresetsNames", new MTParameter(presetLabels, 1, true, 1));
        presetLabels[idx] = name;
        
        if(idx <= 4){
			updatePresetNames(exMap);
        }else{

        	// Indices 15-19 are treated as JA only on services 240-899 and 957. Otherwise they
        	// fall to the metadata branch, where the pMeta length check skips them.
        	boolean isJAValidService = (serviceVersion >= 240 && serviceVersion < 900) || (serviceVersion == 957); 
        	if(isJAValidService && idx >= 15){
        		pJA[idx - 15] = name;
            	exMap.put(JA_PRESETS[0], new MTParameter(pJA, 1, true, 1));
        		String ja = "ALC ";
            	ja += (idx - 15 + 1);
            	if(presetLabels[idx] == null || presetLabels[idx].trim().equalsIgnoreCase(ja))
            		presetLabels[idx] = ja;
            	else
            		presetLabels[idx] = ja + " (" + presetLabels[idx].trim() + ")";
            	
       			updateJAPresetNames(exMap);
       			updateJACurrentPresetNames(exMap);
        	}else{
        		if(idx - 5 < pMeta.length)
        			pMeta[idx - 5] = name;
            	exMap.put("dPresetsNamesMeta", new MTParameter(pMeta, 1, true, 1));
        		String meta = "META ";
            	meta += (idx - 5 + 1);
            	if(presetLabels[idx] == null || presetLabels[idx].trim().equalsIgnoreCase(meta))
            		presetLabels[idx] = meta;
            	else
            		presetLabels[idx] = meta + " (" + presetLabels[idx].trim() + ")";
            	
    			updateMetadataPresetNames(exMap);
        	}
        }
        exMap.put("dPresetsNames", new MTParameter(presetLabels, 1, true, 1));
        
        return true;
    }

    // Currently selected metadata presets, each in [0..12]
    private boolean _12E7(byte[] m, Map exMap){
    	int tmp = checkRange(m[ 0], 0, 12);
		if(currentMetaPreset1 != tmp){
		 	currentMetaPreset1 = tmp;
			exMap.put(CURRENT_METADATA_PRESETS[0], ServiceConstants.IntegerParams[tmp]);
		}
    	tmp = checkRange(m[1], 0, 12);
 		if(currentMetaPreset2 != tmp){
 			currentMetaPreset2 = tmp;
 			exMap.put(CURRENT_METADATA_PRESETS[1], ServiceConstants.IntegerParams[tmp]);
 		}
 	
  		// The last-preset bytes are present only in messages of 4 or more bytes. Shorter messages
  		// leave the previous values untouched.
  		if(m.length >= 4){
	    	tmp = checkRange(m[2], 0, 12);
			if(currentMetaPreset1_Last != tmp){
			 	currentMetaPreset1_Last = tmp;
			 	exMap.put(CURRENT_METADATA_PRESETS_OLD[0],  ServiceConstants.IntegerParams[tmp]);
			}
	    	tmp = checkRange(m[3], 0, 12);
			if(currentMetaPreset2_Last != tmp){
				currentMetaPreset2_Last = tmp;
				exMap.put(CURRENT_METADATA_PRESETS_OLD[1],  ServiceConstants.IntegerParams[tmp]);
			}
  		}
    	return true;
    }

    /**
     * Keeps the array itself, not a copy, then republishes the downmix status from it. Always
     * returns true.
     */
    private boolean _12FC(byte[] m, Map exMap) {

        downmixStatusBytes = m;
        refreshDownMixStatusBytes(exMap);


        return true;

    }

    private void refreshDownMixStatusBytes(Map exMap) {

        // Nothing is published until status bytes have arrived, cardSystem is set and
        // mdPresence[0] is no longer -1.
        if ((downmixStatusBytes == null) || (cardSystem == -1) || (mdPresence[0] == (-1))) {
            return;
        }

        // mixer: dnmix_LvlMode
        boolean mix_opt = dnmix_LvlMode != 0 ? true : false;
        if (mix_opt) {
            // presence
            int pres = (downmixStatusBytes[0] & 0x01) != 0 ? 1 : 0;
            // Metadata counts as present only when bit 0 of byte 0 is set and mdPresence[5] is
            // nonzero.
            pres = ((pres != 0) && (mdPresence[5] != 0)) ? 1 : 0;
            int tmp;

            // The mode comes from byte 1 through checkRange with bounds 0..2, or 0 when absent. It
            // indexes IntegerParams.
            tmp = (pres != 0) ? checkRange(downmixStatusBytes[1], 0, 2) : 0;

            // Only changed values go into exMap. Because the cached fields start at -1, the first
            // pass publishes every status.
            if (meta_dnmixMode != tmp) {
                meta_dnmixMode = tmp;
                exMap.put("dAuxChModeStatus", ServiceConstants.IntegerParams[tmp]);
            }

            // center and surround levels: low and high nibble of the selected byte, 8 when absent
            int center = 0, surr = 0;
            // Mode 2 takes both levels from byte 3, any other mode from byte 2. For byte 0x53,
            // center = 3 and surr = 5. For a negative byte such as 0xF3, the shift fills with sign
            // bits, but the 0x07 mask still keeps surr in 0..7.
            if (meta_dnmixMode == 2) {
                center = (pres != 0) ? (downmixStatusBytes[3] & 0x07) : 8;
                surr = (pres != 0) ? ((downmixStatusBytes[3] >> 4) & 0x07) : 8;
            } else {
                center = (pres != 0) ? (downmixStatusBytes[2] & 0x07) : 8;
                surr = (pres != 0) ? ((downmixStatusBytes[2] >> 4) & 0x07) : 8;
            }

            if (meta_dnmixLtRtCenter != center) {
                meta_dnmixLtRtCenter = center;
                exMap.put("aDnMixCenterLevelStatus", ServiceConstants.IntegerParams[center]);
            }
            if (meta_dnmixLtRtSurr != surr) {
                meta_dnmixLtRtSurr = surr;
                exMap.put("aDnMixSurrLevelStatus", ServiceConstants.IntegerParams[surr]);
            }

            // Dialnorm comes from byte 4 through checkRange with bounds 1..31, and is 0 when
            // metadata is absent.
            tmp = pres != 0 ? checkRange(downmixStatusBytes[4], 1, 31) : 0;
            if (meta_dnmixDialnorm != tmp) {
                meta_dnmixDialnorm = tmp;
                exMap.put("aDnMixDialnorm", ServiceConstants.IntegerParams[tmp]);
            }
        } else {    // last status entry of each parameter
            int tmp;
            // With level mode 0, each status is set to the last entry of its status list. Each
            // _INFO parameter must exist and hold an MTStatusInfo, since nothing here catches a
            // failure.
            tmp = ((MTStatusInfo) ((MTParameter) parameters.get("dAuxChModeStatus_INFO")).getValue()).status.length - 1;
            if (meta_dnmixMode != tmp) {
                meta_dnmixMode = tmp;
                exMap.put("dAuxChModeStatus", ServiceConstants.IntegerParams[tmp]);
            }
            tmp = ((MTStatusInfo) ((MTParameter) parameters.get("aDnMixCenterLevelStatus_INFO")).getValue()).status.length - 1;
            if (meta_dnmixLtRtCenter != tmp) {
                meta_dnmixLtRtCenter = tmp;
                exMap.put("aDnMixCenterLevelStatus", ServiceConstants.IntegerParams[tmp]);
            }
            tmp = ((MTStatusInfo) ((MTParameter) parameters.get("aDnMixSurrLevelStatus_INFO")).getValue()).status.length - 1;
            if (meta_dnmixLtRtSurr != tmp) {
                meta_dnmixLtRtSurr = tmp;
                exMap.put("aDnMixSurrLevelStatus", ServiceConstants.IntegerParams[tmp]);
            }
            tmp = ((MTStatusInfo) ((MTParameter) parameters.get("aDnMixDialnorm_INFO")).getValue()).status.length - 1;
            if (meta_dnmixDialnorm != tmp) {
                meta_dnmixDialnorm = tmp;
                exMap.put("aDnMixDialnorm", ServiceConstants.IntegerParams[tmp]);
            }
        }
    }

    /**
     * val must be an Object[] holding an Integer preset index and a String name, otherwise the
     * casts throw.
     */
    public void setPresetName(String type, Object val) {

        Object[] o = (Object[]) val;
        int index = (Integer) o[0];
        String name = (String) o[1];

        // Truncation is by characters. getBytes uses the platform charset, so non-ASCII names can
        // still exceed 16 bytes.
        if (name.length() > 16) {
            name = name.substring(0, 16);
        }

        byte[] bArray = name.getBytes();
        // The layout is 0x12, 0xFF, index, name bytes, then a trailing zero. "Studio A" gives 8
        // name bytes, a 12-byte message and a zero at offset 11.
        byte[] msg = new byte[4 + bArray.length];
        msg[0] = (byte) 0x12;
        msg[1] = (byte) 0xFF;
        // Only the low 8 bits of the index are sent.
        msg[2] = (byte) index;

        System.arraycopy(bArray, 0, msg, 3, bArray.length);
        msg[msg.length - 1] = (byte) 0x00;
        // 4863 equals 0x12FF, matching the first two message bytes. The reply is tracked under
        // dPresetsName plus the index.
        setCommand(4863, msg, "dPresetsName" + index, false);
    }

    /**
     * Per-path metadata input sources. 10 marks a path whose selected input is not present.
     */
    private int md_input_src = 9, md_input2_src = 9;


    private void checkMetadataGeneralParameters(Map exMap) {
        // first: check if the generator is ready
        if ((mdGenerator == null)) {
            return;
        }

        int selected;

        // input 1 ------------------
        selected = mdGenerator.getSelectedInput(0);
        // A selected input that is not present is reported as 10.
        selected = mdGenerator.isInputPresent(0, selected) ? selected : 10;
        if (md_input_src != selected) {
            md_input_src = selected; // 0_INPUT_SOURCE
            exMap.put(METADATA_INPUT_SOURCE[0], ServiceConstants.IntegerParams[md_input_src]);
        }

        // md present
        if (md_input_src == 10) {
            selected = mdGenerator.isManualGeneratorActive(0) ? 1 : 0;
        } else {
            selected = 1;
        }

        // input 2 ------------------
        selected = mdGenerator.getSelectedInput(1);
        selected = mdGenerator.isInputPresent(1, selected) ? selected : 10;
        if (md_input2_src != selected) {
            md_input2_src = selected; // 1_INPUT_SOURCE
            exMap.put(METADATA_INPUT_SOURCE[1], ServiceConstants.IntegerParams[md_input2_src]);
        }

        // md present
        if (md_input2_src == 10) {
            selected = mdGenerator.isManualGeneratorActive(1) ? 1 : 0;
        } else {
            selected = 10;
        }

        boolean[] pres = new boolean[2];
        for (int i = 0; i < 2; i++) {
            pres[i] = mdGenerator.isInputPresent(i, mdGenerator.getSelectedInput(i));
        }
    }

    /**
     * Only paths 0 and 1 exist. Any other path returns 10, the same value used for an absent
     * input.
     */
    public int getMetadataInputSource(int path) {
        switch (path) {
            case 0: // path0
                return md_input_src;
            case 1:
                return md_input2_src;
        }
        return 10;
    }

    /**
     * For conversion types 0, 1 and 2, each type enables its own subset of choices 0..3, and
     * choice 4 stays active. Any other type leaves the choices untouched but still publishes the
     * parameter. vRCPLock_INFO needs at least five choices.
     */
    private void rcp200_updateRCPLock_HD_Info(Map exMap) {

        try {
            MTParameter p = (MTParameter) parameters.get("vRCPLock_INFO");
            MTChoiceInfo chInfo = (MTChoiceInfo) p.getValue();

            // enable the lock choices that fit the conversion type
            if (typeConv == 0) {
                chInfo.choices[0].active = true;
                chInfo.choices[1].active = true;
                chInfo.choices[2].active = false;
                chInfo.choices[3].active = false;
                chInfo.choices[4].active = true;

            } else if (typeConv == 1) {
                chInfo.choices[0].active = true;
                chInfo.choices[1].active = false;
                chInfo.choices[2].active = true;
                chInfo.choices[3].active = false;
                chInfo.choices[4].active = true;

            } else if (typeConv == 2) {
                chInfo.choices[0].active = false;
                chInfo.choices[1].active = true;
                chInfo.choices[2].active = false;
                chInfo.choices[3].active = true;
                chInfo.choices[4].active = true;
            }
            // Put last, so an exception above leaves exMap without this parameter and is only
            // logged.
            exMap.put("vRCPLock_INFO", p);

        } catch (Exception e) {
            log.error("rcp200_updateRCPLock_HD_Info-", e);
        }
    }

    /**
     * SD twin of the HD method, driven by typeConv_SD and vRCPLock_SD_INFO. It keeps the same
     * choice pattern per type.
     */
    private void rcp200_updateRCPLock_SD_Info(Map exMap) {

        try {
            MTParameter p = (MTParameter) parameters.get("vRCPLock_SD_INFO");
            MTChoiceInfo chInfo = (MTChoiceInfo) p.getValue();

            // enable the lock choices that fit the SD conversion type
            if (typeConv_SD == 0) {
                chInfo.choices[0].active = true;
                chInfo.choices[1].active = true;
                chInfo.choices[2].active = false;
                chInfo.choices[3].active = false;
                chInfo.choices[4].active = true;

            } else if (typeConv_SD == 1) {
                chInfo.choices[0].active = true;
                chInfo.choices[1].active = false;
                chInfo.choices[2].active = true;
                chInfo.choices[3].active = false;
                chInfo.choices[4].active = true;

            } else if (typeConv_SD == 2) {
                chInfo.choices[0].active = false;
                chInfo.choices[1].active = true;
                chInfo.choices[2].active = false;
                chInfo.choices[3].active = true;
                chInfo.choices[4].active = true;
            }
            exMap.put("vRCPLock_SD_INFO", p);

        } catch (Exception e) {
            log.error("rcp200_updateRCPLock_SD_Info-", e);
        }
    }

    /**
     * Builds the tolerance tree. It has video processing, video timing split into HD and SD out,
     * and audio processing split into levels and fixed delays. The finished tree is stored under
     * TOLERANCE_CONFIG.
     */
    protected void createServiceToleranceHandler() {
        ServiceParameterToleranceGroup root = new ServiceParameterToleranceGroup("UDC-3901", "root");
        tolerHandler = new ServiceParameterToleranceHandler(data.token, root);
        tolerHandler.setListener(this);

        ServiceParameterToleranceGroup groupV = new ServiceParameterToleranceGroup("Video Processing", "vp");
        root.addServiceParameterToleranceGroup(groupV);
        groupV.addLeafParameterTolerance("vAllGain", toolClass.slInfoAllGain);
        groupV.addLeafParameterTolerance("vChroma", toolClass.slInfoChroma);
        groupV.addLeafParameterTolerance("vLuma", toolClass.slInfoLuma);
        groupV.addLeafParameterTolerance("vBGain", toolClass.slInfoCbGain);
        groupV.addLeafParameterTolerance("vRGain", toolClass.slInfoCrGain);
        groupV.addLeafParameterTolerance("vOffsetG", toolClass.slInfoBlack_GLevel);
        groupV.addLeafParameterTolerance("vOffsetB", toolClass.slInfoCb_BLevel);
        groupV.addLeafParameterTolerance("vOffsetR", toolClass.slInfoCr_RLevel);
        groupV.addLeafParameterTolerance("vHue", toolClass.slInfoHue);

        ServiceParameterToleranceGroup groupVT = new ServiceParameterToleranceGroup("Video Timing", "tm");
        root.addServiceParameterToleranceGroup(groupVT);

        ServiceParameterToleranceGroup groupVTHD = new ServiceParameterToleranceGroup("HD Out", "tmhd");
        groupVT.addServiceParameterToleranceGroup(groupVTHD);
        ServiceParameterToleranceGroup groupVTSD = new ServiceParameterToleranceGroup("SD Out", "tmsd");
        groupVT.addServiceParameterToleranceGroup(groupVTSD);

        groupVTSD.addLeafParameterTolerance("vVTiming_SD", toolClass.slInfoTimingVertical_SD);
        groupVTSD.addLeafParameterTolerance("vHTiming_SD", toolClass.slInfoTimingHoriz_SD);
        groupVTHD.addLeafParameterTolerance("vVTiming_HD", toolClass.slInfoTimingVertical_HD);
        groupVTHD.addLeafParameterTolerance("vHTiming_HD", toolClass.slInfoTimingHoriz_HD);

        ServiceParameterToleranceGroup groupA = new ServiceParameterToleranceGroup("Audio Processing", "ap");
        root.addServiceParameterToleranceGroup(groupA);
        ServiceParameterToleranceGroup apLevels = new ServiceParameterToleranceGroup("Levels", "apLevels");
        ServiceParameterToleranceGroup apDelays = new ServiceParameterToleranceGroup("Fixed Delays", "apDelays");
        groupA.addServiceParameterToleranceGroup(apLevels);
        groupA.addServiceParameterToleranceGroup(apDelays);

        // Each of the 32 audio channels gets a level, a coarse delay and a fine delay. The key
        // tables and toolClass arrays must hold at least 32 entries.
        for (int i = 0; i < 32; i++) {
            apLevels.addLeafParameterTolerance(AUDIO_LVL_KEYS[i], toolClass.audLevel[i]);
            apDelays.addLeafParameterTolerance(AUDIO_DLY_C_KEYS[i], toolClass.coarseDelay[i]);
            apDelays.addLeafParameterTolerance(AUDIO_DLY_F_KEYS[i], toolClass.fineDelay[i]);
        }

        // chroma -> Cb/Cr gains, all gain -> Cb/Cr gains and luma
        tolerHandler.initDependency(toolClass.slInfoChroma.key, new String[]{toolClass.slInfoCbGain.key, toolClass.slInfoCrGain.key});
        // Changing all gain also affects the Cb gain, the Cr gain and luma.
        tolerHandler.initDependency(toolClass.slInfoAllGain.key, new String[]{toolClass.slInfoCbGain.key, toolClass.slInfoCrGain.key, toolClass.slInfoLuma.key});

        parameters.put("TOLERANCE_CONFIG", root);
    }

    /**
     * Alarm tree mirroring the tolerance groups, with one alarm per tolerance leaf created from
     * the same toolClass info. It hangs under the tolerance alarm group.
     */
    protected void buildToleranceAlarms(String device) {
        ServiceAlarmGroup alarmGrpToler = createToleranceAlarmGroup();
        alarmGrp.addAlarmGroup(alarmGrpToler);

        ServiceAlarmGroup alarmGrpVP = new ServiceAlarmGroup("vp", "Video Processing");
        ServiceAlarmGroup alarmGrpAP = new ServiceAlarmGroup("ap", "Audio Processing");
        ServiceAlarmGroup alarmGrpTiming = new ServiceAlarmGroup("tm", "Video Timing");

        ServiceAlarmGroup alarmGrpTimingHD = new ServiceAlarmGroup("tmHD", "HD Out");
        ServiceAlarmGroup alarmGrpTimingSD = new ServiceAlarmGroup("tmSD", "SD Out");

        alarmGrpToler.addAlarmGroup(alarmGrpVP);
        alarmGrpToler.addAlarmGroup(alarmGrpTiming);
        alarmGrpTiming.addAlarmGroup(alarmGrpTimingHD);
        alarmGrpTiming.addAlarmGroup(alarmGrpTimingSD);

        alarmGrpToler.addAlarmGroup(alarmGrpAP);

        slInfoAllGainAlarms = createToleranceAlarm(toolClass.slInfoAllGain, device);
        alarmGrpVP.addLeafAlarm(slInfoAllGainAlarms);

        slInfoChromaAlarms = createToleranceAlarm(toolClass.slInfoChroma, device);
        alarmGrpVP.addLeafAlarm(slInfoChromaAlarms);

        slInfoLumaAlarms = createToleranceAlarm(toolClass.slInfoLuma, device);
        alarmGrpVP.addLeafAlarm(slInfoLumaAlarms);

        slInfoCbGainAlarms = createToleranceAlarm(toolClass.slInfoCbGain, device);
        alarmGrpVP.addLeafAlarm(slInfoCbGainAlarms);

        slInfoCrGainAlarms = createToleranceAlarm(toolClass.slInfoCrGain, device);
        alarmGrpVP.addLeafAlarm(slInfoCrGainAlarms);

        slInfoBlack_GLevelAlarms = createToleranceAlarm(toolClass.slInfoBlack_GLevel, device);
        alarmGrpVP.addLeafAlarm(slInfoBlack_GLevelAlarms);

        slInfoCb_BLevelAlarms = createToleranceAlarm(toolClass.slInfoCb_BLevel, device);
        alarmGrpVP.addLeafAlarm(slInfoCb_BLevelAlarms);

        slInfoCr_RLevelAlarms = createToleranceAlarm(toolClass.slInfoCr_RLevel, device);
        alarmGrpVP.addLeafAlarm(slInfoCr_RLevelAlarms);

        slInfoHueAlarms = createToleranceAlarm(toolClass.slInfoHue, device);
        alarmGrpVP.addLeafAlarm(slInfoHueAlarms);

        slInfoTimingVertical_HDAlarm = createToleranceAlarm(toolClass.slInfoTimingVertical_HD, device);
        slInfoTimingHoriz_HDAlarm = createToleranceAlarm(toolClass.slInfoTimingHoriz_HD, device);
        alarmGrpTimingHD.addLeafAlarm(slInfoTimingVertical_HDAlarm);
        alarmGrpTimingHD.addLeafAlarm(slInfoTimingHoriz_HDAlarm);

        slInfoTimingVertical_SDAlarm = createToleranceAlarm(toolClass.slInfoTimingVertical_SD, device);
        slInfoTimingHoriz_SDAlarm = createToleranceAlarm(toolClass.slInfoTimingHoriz_SD, device);
        alarmGrpTimingSD.addLeafAlarm(slInfoTimingVertical_SDAlarm);
        alarmGrpTimingSD.addLeafAlarm(slInfoTimingHoriz_SDAlarm);

        ServiceAlarmGroup apLevels = new ServiceAlarmGroup("apLevels", "Levels");
        ServiceAlarmGroup apDelays = new ServiceAlarmGroup("apDelays", "Fixed Delays");
        alarmGrpAP.addAlarmGroup(apLevels);
        alarmGrpAP.addAlarmGroup(apDelays);

        // 32 matches the length of the alarm arrays declared below.
        for (int i = 0; i < 32; i++) {
            audLevelAlarms[i] = createToleranceAlarm(toolClass.audLevel[i], device);
            coarseDelayAlarms[i] = createToleranceAlarm(toolClass.coarseDelay[i], device);
            fineDelayAlarms[i] = createToleranceAlarm(toolClass.fineDelay[i], device);
            apLevels.addLeafAlarm(audLevelAlarms[i]);
            apDelays.addLeafAlarm(coarseDelayAlarms[i]);
            apDelays.addLeafAlarm(fineDelayAlarms[i]);
        }
    }

    /**
     * Sized for the 32 audio channels filled by buildToleranceAlarms.
     */
    private OverallStatusSupportedAlarm[] audLevelAlarms = new OverallStatusSupportedAlarm[32];
    private OverallStatusSupportedAlarm[] coarseDelayAlarms = new OverallStatusSupportedAlarm[32];
    private OverallStatusSupportedAlarm[] fineDelayAlarms = new OverallStatusSupportedAlarm[32];

    private OverallStatusSupportedAlarm slInfoLumaAlarms, slInfoChromaAlarms, slInfoAllGainAlarms, slInfoCbGainAlarms,
            slInfoCrGainAlarms, slInfoHueAlarms,
            slInfoBlack_GLevelAlarms, slInfoCb_BLevelAlarms, slInfoCr_RLevelAlarms,
            slInfoTimingVertical_SDAlarm, slInfoTimingVertical_HDAlarm, slInfoTimingHoriz_SDAlarm, slInfoTimingHoriz_HDAlarm;

	private static DecimalFormat dlbyDelayFormatter = (DecimalFormat)NumberFormat.getInstance();

    @Override
    protected void processSetTarget() {
        // Batching is on only while the parent applies the target, so procamp changes made during
        // that call go out together. Batching is switched off again only if the parent returns
        // normally.
        rgbSupport.setBatchSending(true);
        super.processSetTarget();
        rgbSupport.setBatchSending(false);

        // calculate differences
        for (int pair = 0; pair < lock_val.length; pair++) {
            // Only pairs marked 1 are recomputed; other pairs keep their previous differences.
            if (lock_val[pair] == 1) {
                int idx1 = pair * 2;
                int idx2 = pair * 2 + 1;
                diff_val[pair] = param_AP_LVL[idx1].getValue() - param_AP_LVL[idx2].getValue();
                diff_fine[pair] = param_AP_DelayF[idx1].getValue() - param_AP_DelayF[idx2].getValue();
                diff_coarse[pair] = param_AP_DelayC[idx1].getValue() - param_AP_DelayC[idx2].getValue();
            }
        }
    }

    // RCP 200

    private void rcp200_processDolbyDelayValues(Map exMap) {
        try {
            // Nothing is published until the input format is known and all inputs are present. The
            // byte array needs 16 bytes: 8 channels of 2 bytes each.
            if (in1Format == -1 || dolbyDelayBytes == null || dolbyDelayBytes.length < 16 || chPcmStatus == null) {
                return;
            }
            double sPerLine = 0d; /* samples per line */
            // Formats 0, 2 and 4 use the 60 Hz samples-per-line figure; every other format uses
            // the other figure.
            boolean is60Hz = (in1Format == 0 || in1Format == 2 || in1Format == 4);
            String[] dolbyEOffsetStr = new String[8]; /* holds formatted lines and milliseconds */
            if (is60Hz) {
                sPerLine = 3.051;
            } else {
                sPerLine = 3.072;
            }
            for (int i = 0; i < 8; i++) {
                int idx = i * 2;
                // Only even channel indexes are read, so chPcmStatus needs at least 15 entries. A
                // status other than 3 shows "N/A".
                if (chPcmStatus[idx] == 3) {
                    // This is a big-endian 16-bit value. The high byte is sign-extended and the
                    // low byte is masked. For example, 0x01 0x2C gives 300 samples. A high byte of
                    // 0x80 or above gives a negative count.
                    int samples = dolbyDelayBytes[idx] << 8 | (dolbyDelayBytes[idx + 1] & 0xFF);
                    // The cast truncates toward zero. For example, 300 samples at 3.051 is 98.33,
                    // which gives 98 lines.
                    int lines = (int) (samples / sPerLine);
                    // The divisor is 48 samples per millisecond. For example, 300 samples gives
                    // 6.25 ms.
                    double msec = samples / 48d;
                    dolbyEOffsetStr[i] = lines + " lines (" + dlbyDelayFormatter.format(msec) + " ms)";
                } else {
                    dolbyEOffsetStr[i] = "N/A";
                }
            }
            exMap.put("dDolbyDelayStr", new MTParameter(dolbyEOffsetStr, 1, true, 1));

        } catch (Exception e) {
            log.error("rcp200_processDolbyDelayValues", e);
        }

    }

    private void rcp200_updateAfdValue(int afdVal, Map exMap) {
        try {
            // afdVal indexes the conversion table directly. An out-of-range value throws, is
            // logged, and puts nothing into exMap.
            exMap.put("dRCPAFDValue", ServiceConstants.IntegerParams[UDC3901_ToolClass.RCP200_AFD_TO_SUPPORTED_VALUES[afdVal]]);
        } catch (Exception e) {
            log.error("rcp200_updateAfdValue", e);
        }
    }

    private void rcp200_updateAfdValue_INFO(Map exMap) {
        try {
            // Formats 0 and 1 count as SD. So does the unset value -1.
            boolean isSD = (in1Format <= 1) ? true : false;
            MTParameter p = (MTParameter) parameters.get("dRCPAFDValue_INFO");
            MTChoiceInfo chInfo = (MTChoiceInfo) p.getValue();
            // The shared parameter object is modified in place. Its first 10 choices are active
            // only for SD, and it must hold at least 10 choices.
            for (int idx = 0; idx < 10; idx++) {
                chInfo.choices[idx].active = isSD;
            }

            exMap.put("dRCPAFDValue_INFO", p);

        } catch (Exception e) {
            log.error("rcp200_updateAfdValue_INFO", e);
        }
    }

    private void rcp200_updateARC_HD() {
        try {
            // The HD output ratio is fixed at 16:9; only the input ratio varies.
            int inRatio = (isInput43()) ? RATIO_4_3 : RATIO_16_9;
            int outRatio = RATIO_16_9; /* 16:9 output always */
            // The table indexes start at -1, and any index still at -1 throws inside this block.
            // Entries already put stay in the table, but notifyProxy is skipped.
            synchronized (ServiceStateTable) {
                ServiceStateTable.put("vArcHmaxInHD", new MTParameter(new Integer(MAX_TABLE_Hmax[idx_Hmax_IN]), 1, true, 1));
                ServiceStateTable.put("vArcVmaxInHD", new MTParameter(new Integer(MAX_TABLE_Vmax[idx_Vmax_IN]), 1, true, 1));
                ServiceStateTable.put("vArcRatioInHD", new MTParameter(new Integer(inRatio), 1, true, 1));
                ServiceStateTable.put("vArcHmaxOutHD", new MTParameter(new Integer(MAX_TABLE_Hmax[idx_Hmax_OUT]), 1, true, 1));
                ServiceStateTable.put("vArcVmaxOutHD", new MTParameter(new Integer(MAX_TABLE_Vmax[idx_Vmax_OUT]), 1, true, 1));
                ServiceStateTable.put("vArcRatioOutHD", new MTParameter(new Integer(outRatio), 1, true, 1));
            }
            notifyProxy();
        } catch (Exception e) {
            log.error("rcp200_updateARC_HD-", e);
        }
    }

    private void rcp200_updateARC_SD() {
        try {
            int inRatio = (isInput43()) ? RATIO_4_3 : RATIO_16_9;
            // Only 0 gives a 4:3 output. Any other value, including the unset -1, gives 16:9.
            int outRatio = (outAspectRatio == 0) ? RATIO_4_3 : RATIO_16_9;
            synchronized (ServiceStateTable) {
                ServiceStateTable.put("vArcHmaxInSD", new MTParameter(new Integer(MAX_TABLE_Hmax[idx_Hmax_IN_SD]), 1, true, 1));
                ServiceStateTable.put("vArcVmaxInSD", new MTParameter(new Integer(MAX_TABLE_Vmax[idx_Vmax_IN_SD]), 1, true, 1));
                ServiceStateTable.put("vArcRatioInSD", new MTParameter(new Integer(inRatio), 1, true, 1));
                ServiceStateTable.put("vArcHmaxOutSD", new MTParameter(new Integer(MAX_TABLE_Hmax[idx_Hmax_OUT_SD]), 1, true, 1));
                ServiceStateTable.put("vArcVmaxOutSD", new MTParameter(new Integer(MAX_TABLE_Vmax[idx_Vmax_OUT_SD]), 1, true, 1));
                ServiceStateTable.put("vArcRatioOutSD", new MTParameter(new Integer(outRatio), 1, true, 1));
            }
            notifyProxy();
            // This runs only after every SD entry was put without an exception.
            updateOutputFormat_SD();
        } catch (Exception e) {
            log.error("rcp200_updateARC_HD-", e);
        }
    }

    private void rcp200_updateARC_PositionOut_HD_Info() {
        try {
            // Nothing is published until both the conversion type and the AFD mode have been
            // received.
            if (typeConv == -1 || afdMode == -1) {
                return;
            }

            MTParameter p = (MTParameter) parameters.get("vArcPositionOutHD_INFO");
            MTChoiceInfo chInfo = (MTChoiceInfo) p.getValue();

            String[] pos = null;
            boolean isEnabled = false;

            // The position choice is enabled only when afdMode is 0 or 1. Conversion type 2 offers
            // the vertical list and type 1 the horizontal list.
            if (typeConv == 2 && afdMode <= 1) {
                pos = LEX.POS_TOGGLE_V;
                isEnabled = true;
            } else if (typeConv == 1 && afdMode <= 1) {
                pos = LEX.POS_TOGGLE_H;
                isEnabled = true;
            } else {
                pos = LEX.POS_TOGGLE_H; // setting default values to avoid the value to be undefined
                isEnabled = false;
            }
            // The choice array is replaced, not resized, so its length always matches the chosen
            // list.
            chInfo.choices = new MTChoice[pos.length];
            for (int i = 0; i < pos.length; i++) {
                chInfo.choices[i] = new MTChoice(pos[i], null, true);
            }
            p.setValue(chInfo);
            p.setEnabled(isEnabled);
            // The active flag and the enabled flag are kept equal.
            chInfo.isActive = isEnabled;

            // put this into ServiceStateTable
            synchronized (ServiceStateTable) {
                ServiceStateTable.put("vArcPositionOutHD_INFO", p);
            }
            notifyProxy();

        } catch (Exception e) {
            log.error("rcp200_updateARC_PositionOut_HD_Info-", e);
        }
    }

    private void rcp200_updateARC_PositionOut_SD_Info() {
        try {
            if (typeConv_SD == -1 || afdMode == -1 || outAspectRatio == -1) {
                return;
            }
            MTParameter p = (MTParameter) parameters.get("vArcPositionOutSD_INFO");
            MTChoiceInfo chInfo = (MTChoiceInfo) p.getValue();

            String[] pos = null;
            boolean isEnabled = false;

            if (typeConv_SD == 2 && afdMode <= 1) {
                pos = LEX.POS_TOGGLE_V;
                isEnabled = true;
            } else if (typeConv_SD == 1 && afdMode <= 1) {
                pos = LEX.POS_TOGGLE_H;
                isEnabled = true;
            } else {
                // When disabled, the list still follows the output ratio. A 4:3 output shows the
                // vertical list.
                if (outAspectRatio == 0) {
                    pos = LEX.POS_TOGGLE_V;
                } else {
                    pos = LEX.POS_TOGGLE_H;
                }
                isEnabled = false;
            }
            chInfo.choices = new MTChoice[pos.length];
            for (int i = 0; i < pos.length; i++) {
                chInfo.choices[i] = new MTChoice(pos[i], null, true);
            }
            p.setValue(chInfo);
            p.setEnabled(isEnabled);
            chInfo.isActive = isEnabled;

            // put this into ServiceStateTable
            synchronized (ServiceStateTable) {
                ServiceStateTable.put("vArcPositionOutSD_INFO", p);
            }
            notifyProxy();

        } catch (Exception e) {
            log.error("rcp200_updateARC_PositionOut_HD_Info-", e);
        }
    }

    /**
     * The UI index swaps 0 and 1, and every other index becomes 2. For example, 0 becomes 1, 1
     * becomes 0 and 5 becomes 2. A conversion type other than 1 or 2 ignores the request. A
     * non-Integer val throws and is logged.
     */
    public void rcp200_setARC_PositionOut_SD(String type, Object val) {
        try {
            int idx = (Integer) val;
            if (typeConv_SD == 2) {
                setVpos_out_SD(type, new Integer((idx == 0) ? 1 : ((idx == 1) ? 0 : 2)));
            } else if (typeConv_SD == 1) {
                setHpos_out_SD(type, new Integer((idx == 0) ? 1 : ((idx == 1) ? 0 : 2)));
            }
        } catch (Exception e) {
            log.error("rcp200_setPosOut_SD-", e);
        }
    }

    public void rcp200_setARC_PositionOut_HD(String type, Object val) {
        try {
            int idx = (Integer) val;
            if (typeConv == 2) {
                setVpos_out(type, new Integer((idx == 0) ? 1 : ((idx == 1) ? 0 : 2)));
            } else if (typeConv == 1) {
                setHpos_out(type, new Integer((idx == 0) ? 1 : ((idx == 1) ? 0 : 2)));
            }
        } catch (Exception e) {
            log.error("rcp200_setARC_PositionOut_HD-", e);
        }
    }

    /**
     * The last value sent starts at -1, so the first call always publishes.
     */
    private int arcPos_out_hd = -1;

    private void rcp200_updateArcOutPosValue_HD(Map exMap) {
        try {
            int tmp = -1;
            // This is the inverse of the mapping used when setting. For example, a stored position
            // 1 is shown as index 0. An unset hPos_out of -1 is shown as 2.
            if (typeConv == 2) {
                tmp = (vPos_out == 0) ? 1 : ((vPos_out == 1) ? 0 : 2);
            } else if (typeConv == 1) {
                tmp = (hPos_out == 0) ? 1 : ((hPos_out == 1) ? 0 : 2);
            } else {
                tmp = (hPos_out == 0) ? 1 : ((hPos_out == 1) ? 0 : 2);
            }
            // exMap receives a value only when it changes.
            if (arcPos_out_hd != tmp) {
                arcPos_out_hd = tmp;
                exMap.put("vArcPositionOutHD", ServiceConstants.IntegerParams[tmp]);
            }
        } catch (Exception e) {
            log.error("rcp200_updateArcOutPosValue_HD-", e);
        }
    }

    private int arcPos_out_sd = -1;

    private void rcp200_updateArcOutPosValue_SD(Map exMap) {
        try {
            int tmp = -1;
            if (typeConv_SD == 2) {
                tmp = (vPos_out_SD == 0) ? 1 : ((vPos_out_SD == 1) ? 0 : 2);
            } else if (typeConv_SD == 1) {
                tmp = (hPos_out_SD == 0) ? 1 : ((hPos_out_SD == 1) ? 0 : 2);
            } else if (outAspectRatio == 0) {
                tmp = (vPos_out_SD == 0) ? 1 : ((vPos_out_SD == 1) ? 0 : 2);
            } else {
                tmp = (hPos_out_SD == 0) ? 1 : ((hPos_out_SD == 1) ? 0 : 2);
            }
            if (arcPos_out_sd != tmp) {
                arcPos_out_sd = tmp;
                exMap.put("vArcPositionOutSD", ServiceConstants.IntegerParams[tmp]);
            }
        } catch (Exception e) {
            log.error("rcp200_updateArcOutPosValue_SD-", e);
        }
    }

    /**
     * The result is 3 for no carrier, for alarm 12 set, or for an input error, and 1 otherwise. It
     * is -1 if alarmsVals is missing or shorter than 13.
     */
    private int rcp200_checkInputStatus_Selected(int carrierDetect, int error) {
        int tmp = -1;
        try {
            if (carrierDetect == 0) {
                tmp = 3;
            } else if (alarmsVals[12] == 1) {
                tmp = 3;
            } else if (error == 1) {
                tmp = 3;
            } else {
                tmp = 1;
            }
        } catch (Exception e) {
            log.error("rcp200_checkInputStatus_Selected-", e);
        }
        return tmp;
    }

    private int rcp200_checkInputStatus(int carrierDetect, int error, int alarmLevel) {
        int tmp = -1;
        try {
            if (carrierDetect == 0) {
                // alarmLevel indexes ERROR_STATUS directly. Out of range yields -1.
                tmp = ERROR_STATUS[alarmLevel];
            } else if (error == 1) {
                tmp = ERROR_STATUS[alarmLevel];
            } else {
                tmp = 1;
            }
        } catch (Exception e) {
            log.error("rcp200_checkInputStatus-", e);
        }
        return tmp;
    }

    /**
     * Only one path yields anything but 3: a carrier is present, alarm 12 and the input error are
     * clear, and inStatusBytes[4] lies in 0..supFormatMaxIndex. inStatusBytes[4] is a signed byte,
     * so values above 127 fall outside that range.
     */
    private int rcp200_checkCardMsgSelected_FailOver(int carrierDetect, int in2Error) {
        int tmp = -1;
        try {
            if (carrierDetect == 0) {
                tmp = 3;
            } else if (alarmsVals[12] == 1) {
                if (inStatusBytes[4] >= 0 && inStatusBytes[4] <= supFormatMaxIndex) {
                    tmp = 3;
                } else {
                    tmp = 3;
                }
            } else if (in2Error == 1) {
                if (inStatusBytes[4] >= 0 && inStatusBytes[4] <= supFormatMaxIndex) {
                    tmp = 3;
                } else {
                    tmp = 3;
                }
            } else {
                if (inStatusBytes[4] >= 0 && inStatusBytes[4] <= supFormatMaxIndex) {
                    // A result of 0 maps to status 1. Other results index ERROR_STATUS.
                    int v = checkRange(alarmBytes[16], 0, 2);
                    if (v == 0) {
                        tmp = 1;
                    } else {
                        tmp = ERROR_STATUS[v];
                    }
                } else {
                    tmp = 3;
                }
            }
        } catch (Exception e) {
            log.error("rcp200_checkCardMsgSelected_FailOver-", e);
        }
        return tmp;
    }

    /**
     * Same as the fail-over check except that alarm 12 is not consulted. A supported format with
     * no error gives 1.
     */
    private int rcp200_checkCardMsgSelected_KeyFill(int carrierDetect, int in2Error) {
        int tmp = -1;
        try {
            if (carrierDetect == 0) {
                tmp = 3;
            } else if (in2Error == 1) {
                if (inStatusBytes[4] >= 0 && inStatusBytes[4] <= supFormatMaxIndex) {
                    tmp = 3;
                } else {
                    tmp = 3;
                }
            } else {
                if (inStatusBytes[4] >= 0 && inStatusBytes[4] <= supFormatMaxIndex) {
                    tmp = 1;
                } else {
                    tmp = 3;
                }
            }
        } catch (Exception e) {
            log.error("rcp200_checkCardMsgSelected_KeyFill-", e);
        }
        return tmp;
    }

    public void rcp200_setHVSizeOut_HD(String type, Object val) {

        try {
            // HD always sets the horizontal size, whatever typeConv holds.
            setHsize(type, val);
        } catch (Exception e) {
            log.error("rcp200_setHVSizeOut_HD-", e);
        }
    }

    public void rcp200_setHVSizeOut_SD(String type, Object val) {
        try {
            // Every type other than 1 sets the vertical size, including 0 and the unset -1.
            if (typeConv_SD == 1) {
                setHsize_SD(type, val);
            } else {
                setVsize_SD(type, val);
            }
        } catch (Exception e) {
            log.error("rcp200_setHVSizeOut_SD-", e);
        }
    }

    private void rcp200_updateHVSizeOut_SD(Map data) {
        try {
            synchronized (ServiceStateTable) {
                // Type 0 publishes 0. Type 1 writes the H size only for a non-4:3 output, and type
                // 2 writes the V size only for a 4:3 output. A missing key leaves the previous
                // entry, yet notifyProxy still runs.
                if (typeConv_SD == 0) {
                    ServiceStateTable.put("vHVSizeOutSD", new MTParameter(new Double(0d), 1, true, 1));
                } else if (typeConv_SD == 1) {
                    if (outAspectRatio != 0) {
                        Object x = data.get(AR_ConverterConstants.H_SIZE_P);
                        if (x != null) {
                            ServiceStateTable.put("vHVSizeOutSD", new MTParameter(x, 1, true, 1));
                        }
                    }
                } else if (typeConv_SD == 2) {
                    if (outAspectRatio == 0) {
                        Object x = data.get(AR_ConverterConstants.V_SIZE_P);
                        if (x != null) {
                            ServiceStateTable.put("vHVSizeOutSD", new MTParameter(x, 1, true, 1));
                        }
                    }
                }
            }
            notifyProxy();
        } catch (Exception e) {
            log.error("rcp200_updateHVSizeOut_SD-", e);
        }
    }

    //Dynamic instant meters: two groups of 4 meters, 2 bytes per meter
    private void rcp200_processDynamicInstantMeter(byte[] d, Map exMap) {
      try {
        // Only a 32-byte message is decoded; any other length is dropped without logging. The two
        // groups read just bytes 0-15, and bytes 16-31 are not read.
        if (d.length != 32) return;
        
        byte[][] meters = new byte[4][9];
        int idx = 0;
        for (int i = 0; i < 4; i++) {
          meters[i][0] = (byte)0x89; meters[i][1] = 0x01; meters[i][2] = (byte)0x98; meters[i][3] = 0x00;
          // Only the low 6 bits of each byte are the meter level. The top two bits go into the
          // last record byte.
          meters[i][4] = (byte)(d[idx] & 0x3F);
          meters[i][5] = (byte)(d[idx + 1] & 0x3F);
          meters[i][6] = 0x00; meters[i][7] = 0x00;
          // Bits 7-6 of each input byte are packed into one value: the first byte's pair lands in
          // bits 3-2 and the second's in bits 1-0. The masks also drop the sign bits that >>
          // copies in from a negative byte. For example, 0xC5 and 0x41 give 0x05, 0x01 and 0x0D.
          meters[i][8] = (byte)(((d[idx] >> 4) & 0x0C) | ((d[idx + 1] >> 6) & 0x03));
          idx += 2;
        }
        exMap.put("dDynamicInstantMeter1", new MTParameter(meters, 1, true, 1));
        
        // idx is not reset here, so the second group goes on at byte 8 and covers bytes 8-15.
        meters = new byte[4][9];
        for (int i = 0; i < 4; i++) {
          meters[i][0] = (byte)0x89; meters[i][1] = 0x01; meters[i][2] = (byte)0x98; meters[i][3] = 0x00;
          meters[i][4] = (byte)(d[idx] & 0x3F);
          meters[i][5] = (byte)(d[idx + 1] & 0x3F);
          meters[i][6] = 0x00; meters[i][7] = 0x00;
          meters[i][8] = (byte)(((d[idx] >> 4) & 0x0C) | ((d[idx + 1] >> 6) & 0x03));
          idx += 2;
        }
        exMap.put("dDynamicInstantMeter2", new MTParameter(meters, 1, true, 1));
      } catch (Exception e) {
        log.error("rcp200_processDynamicInstantMeter-", e);
      }
    }//rcp200_processDynamicInstantMeter
    
    public void changeParameterI(Map exMap, 
			         String paramName,
			         boolean enabled,
			         String info) {
    	
	// This forwards to changeParameterInfo with the same arguments.
	super.changeParameterInfo(exMap, paramName, enabled, info);
    } 
      
    public void setCardCommand(GenericParamInterface source, 
	                             int command, 
	                             byte[] bodyContent, 
	     	                     String techName, 
	     	                     boolean series) {
	     	
	// source is ignored; the command is sent as if issued by this service.
	setCommand(command, bodyContent, techName, series);
	
    }//method
  //Don't implement
    public Object getGenericParam(GenericParamInterface source, Object key) { return null;}
    public Object setGenericParam(GenericParamInterface source, Object key, Object value, Map exMap) { return null;} 
    
  //1C01
    private boolean _1C01(byte[] m, Map exMap) {
      // Only bit 0 matters. processCardModel uses this flag to pick the 3DX-3901 or UDC-3901
      // lookup names.
      is3DXBoard = ((m[0] & 0x01) == 0x01);           
      exMap.put("dIs3DXBoard", new MTParameter (new Boolean(is3DXBoard), 5, true, 2));
      return true;
    }//_1C01      

  //1C02
    public void set3DOperatingMode(String techName, Object value) {
      // value must be an Integer, or the cast throws ClassCastException.
      int newVal = DensiteByteParser.getNewIntVal(techName, ((Integer)value).intValue(), _3DOperatingMode, 0, 1);      
      // Integer.MAX_VALUE from getNewIntVal means no command should be sent.
      if (newVal == Integer.MAX_VALUE) return;
      
  	  byte[] command = new byte[3];
  	  command[0] = 0x1C; command[1] = 0x02; command[2] = (byte)newVal;
  	  setCommand(0x1C02, command, "d3DOperatingMode", false);
    }//set3DOperatingMode
      
  //1C04
    private boolean _1C04(byte[] m, Map exMap) {
      boolean isControlEnabled;
      // From service version 900 the same 1C04 message carries side panel blur settings. Older
      // services send SCTE-104 presence in bit 0 instead.
      if (serviceVersion >= 900) {
        int tmpEnabled = (int)m[0];
        int tmpLevel = (int)m[1];
        if (sidePanelBlurEnabled != tmpEnabled) {
          sidePanelBlurEnabled = tmpEnabled;
          // The raw bytes are used as indexes into IntegerParams, so they must be non-negative and
          // within that array. A byte of 0x80 or more becomes negative here.
          exMap.put("sidePanelBlurEnabled", ServiceConstants.IntegerParams[sidePanelBlurEnabled]);    
          // Blur level and preset are editable only while blur is on. They are updated only when
          // the enabled value changes.
          isControlEnabled = (sidePanelBlurEnabled == 1);
          changeParameterInfo(exMap, "sidePanelBlurLevel_INFO", isControlEnabled, null);
          changeParameterInfo(exMap, "sidePanelBlurPreset_INFO", isControlEnabled, null);
        }//if
        if (sidePanelBlurLevel != tmpLevel) {
          sidePanelBlurLevel = tmpLevel;    
          exMap.put("sidePanelBlurLevel", ServiceConstants.IntegerParams[sidePanelBlurLevel]);    
        }//if
      } else {   //Older services: SCTE-104 presence
        int newSCTEPresence = m[0] & 1;
        if (newSCTEPresence != scte104Presence) {
            scte104Presence = newSCTEPresence;
            exMap.put("vSCTE104Status", new MTParameter (scte104Presence));
            // The alarm value is the inverse of presence: missing SCTE-104 (0) raises 1.
            dispatchAlarm(scte104PresenceAlarm, scte104Presence == 0 ? 1 : 0);
        }
      }//if
  	  return true;
    }//_1C04  
    
    //1C09
    private boolean _1C09(byte[] m, Map exMap) {
        // Bit 7 is the insertion on/off flag and the low 5 bits are the raw line number (0-31).
        // The & 1 removes the sign extension from a negative byte.
        int newSCTEInsertion = (m[0] >> 7) & 1;
        int newSCTEInsertionLine = m[0] & 0x1F;
        
        if (newSCTEInsertion != scte104InsertSd) {
            scte104InsertSd = newSCTEInsertion;
            exMap.put("vSCTE104InsertionSd", new MTParameter (scte104InsertSd));
        }
        if (newSCTEInsertionLine != scte104InsertLineSd) {
            scte104InsertLineSd = newSCTEInsertionLine;
            // The raw line is cached but the offset from the minimum line is published. If the
            // minimum is 9, raw 0x8C gives insertion 1 and published line 12 - 9 = 3.
            exMap.put("vSCTE104InsertionLineSd", new MTParameter (scte104InsertLineSd - getSCTE104MinInsertionLineSd()));

        }
        return true;
      }//_1C09    
      
    //1C0A
    private boolean _1C0A(byte[] m, Map exMap) {
        int newSCTEInsertion = (m[0] >> 7) & 1;
        int newSCTEInsertionLine = m[0] & 0x1F;
       
        if (newSCTEInsertion != scte104InsertHd) {
            scte104InsertHd = newSCTEInsertion;
            exMap.put("vSCTE104InsertionHd", new MTParameter (scte104InsertHd));
        }
        if (newSCTEInsertionLine != scte104InsertLineHd) {
            scte104InsertLineHd = newSCTEInsertionLine;
            // Same decoding as 1C09 for HD. The published line is relative to the HD minimum
            // insertion line.
            exMap.put("vSCTE104InsertionLineHd", new MTParameter (scte104InsertLineHd - getSCTE104MinInsertionLineHd()));
        }
        return true;
    }//_1C0A
    
  //1C05
    public void setSidePanelBlurEnabled(String techName, Object value) {    
            int tmp = ((Integer)value).intValue();
            
            int newVal = DensiteByteParser.getNewIntVal(techName, tmp, sidePanelBlurEnabled, 0, 1);
            if (newVal == Integer.MAX_VALUE) return;
            
            // One 1C05 command always carries both fields. The level is taken from the last
            // reported value, which is still -1 (sent as 0xFF) before any 1C04 report.
            setSidePanelBlur(tmp, sidePanelBlurLevel, "sidePanelBlurEnabled");
    }//setSidePanelBlurEnabled

  //1C05
    public void setSidePanelBlurLevel(String techName, Object value) {    
        int tmp = ((Integer)value).intValue();
    
        int newVal = DensiteByteParser.getNewIntVal(techName, tmp, sidePanelBlurLevel, 0, 2);
        if (newVal == Integer.MAX_VALUE) return;
    
        // The enabled flag is taken from the last reported value, with the same -1 case before any
        // 1C04 report.
        setSidePanelBlur(sidePanelBlurEnabled, tmp, "sidePanelBlurLevel");

    }//setSidePanelBlurLevel

    /**
     * The 1C05 command body is 4 bytes: the message code, then the enabled flag and the level.
     * lev2 is the parameter name used to track the command.
     */
    private void setSidePanelBlur(int enabled, int level, String lev2) {
      byte[] command = new byte[4];
      
      command[0] = 0x1C; command[1] = 0x05;
      command[2] = (byte)enabled; command[3] = (byte)level; 
      
      setCommand(0x1C05, command, lev2, false);              
    }//setSidePanelBlur
   
    //Attributes management
    private void processCardModel() {
        // Without a join manager there are no lookup attributes to rename.
        if (null == joinManager) return;
        
        Entry[] entries = joinManager.getAttributes();
        Name n = null;
        ShortLabel sl = null;
        Comment c = null;
        // The loop stops once one Name, one ShortLabel and one Comment have been seen. A repeated
        // type before then replaces the earlier entry.
        for (int i = 0; i < entries.length; i++) {
            if (entries[i] instanceof Name) {
                n = (Name)entries[i];
            } else 
            if (entries[i] instanceof ShortLabel) {
                sl = (ShortLabel)entries[i];
            } else 
            if (entries[i] instanceof Comment) {
                c = (Comment)entries[i];
            }
            if (n != null && sl != null && c != null) {
                break;
            }
        }
        
        String nName = null;
        String nShortLabel = null;
        String nComment = null;
        
        if (is3DXBoard) {
            if (n != null) {
                nName = replaceEntryString(n.name, "UDC-3901", "3DX-3901");
            }
            if (sl != null) {
                nShortLabel = replaceEntryString(sl.shortLabel, "UDC-3901", "3DX-3901");                
            }
            if (c != null) {
                nComment = replaceEntryString(c.comment, "HD up/down/cross converter", "Stereoscopic 3D video processor");
            }
        } else {
            if (n != null) {
                nName = replaceEntryString(n.name, "3DX-3901", "UDC-3901");
            }
            if (sl != null) {
                nShortLabel = replaceEntryString(sl.shortLabel, "3DX-3901", "UDC-3901");                
            }
            if (c != null) {
                nComment = replaceEntryString(c.comment, "Stereoscopic 3D video processor", "HD up/down/cross converter");
            }            
        }
        
        // Lookup attributes are rewritten only when all three entries exist with non-null text.
        // They are rewritten even when no string changed.
        if (n != null && nName != null &&
            sl != null && nShortLabel != null &&
            c != null && nComment != null) {
            modifyLookupAttributes(new Entry [] {n, sl, c}, 
                                   new Entry [] {new Name(nName), new ShortLabel(nShortLabel), new Comment(nComment)});
        }        
    }//processCardModel
    
    /**
     * Only an exact whole-string match is replaced; a substring is left as is. Null input returns
     * null, which blocks the update in processCardModel.
     */
    private String replaceEntryString(String currentString, String wrongString, String replaceString) {
        if (currentString != null) {
            if (currentString.equals(wrongString)) {
                return replaceString;
            } else {
                return currentString;
            }
        }
        return null;
    }//replaceEntry
    
  //Teletext features    
    private int[] teletextPresence      = {-1, -1, -1, -1, -1, -1, -1, -1,  -1, -1, -1, -1, -1, -1, -1, -1};
    /**
     * 16 entries, one per VBI line 7 to 22, matching the line loops in initTeletextInfo.
     */
    private int[] teletextInsertSD      = {-1, -1, -1, -1, -1, -1, -1, -1,  -1, -1, -1, -1, -1, -1, -1, -1};
    private int[] teletextInsertHD      = {-1, -1, -1, -1, -1, -1, -1, -1,  -1, -1, -1, -1, -1, -1, -1, -1};
    private int  teletextInsertModeSD   = -1;    
    private int  teletextInsertModeHD   = -1; 
    private int  teletextInsertLineHD   = -1;
    private byte[] teletextConfigBytes;
    private int teletextStatusSD = -1;
    private int teletextStatusHD = -1;
    private int teletextActiveStatusSD = -1;
    private int teletextActiveStatusHD = -1; 
    private int vliDetectedFlag = -1; 
    private int vliInsertedFlag_SD = -1;
    private int wssDetectedFlag = -1;
    private int wssInsertedFlag_SD = -1;
	private static boolean isAudioProcGroupingEnabled = Boolean.getBoolean("icontrol.service.audioproc.allowGrouping");
          
    public void initTeletextInfo(Map map) {
    //Info
      for (int i = 7; i <= 22; i++) {
        MTChoiceInfo chInfo = new MTChoiceInfo();
          chInfo.name = String.valueOf(i);
          chInfo.choices = UDC3901_ToolClass.onOffChoice;
          map.put("dTeletextInsertOnLineSD" + i + "_INFO", new MTParameter (chInfo, 22, true, 2));
      }    
      for (int i = 7; i <= 22; i++) {
        MTChoiceInfo chInfo = new MTChoiceInfo();
          chInfo.name = String.valueOf(i);
          chInfo.choices = UDC3901_ToolClass.onOffChoice;
          map.put("dTeletextInsertOnLineHD" + i + "_INFO", new MTParameter (chInfo, 22, true, 2));
      }    
      
      MTChoiceInfo chInfo = new MTChoiceInfo();
        chInfo.name = "Insertion Mode";
        chInfo.choices = new MTChoice[2];
          // SD choice order differs from HD (index 0 here is GenericKeys[75], while for HD it is
          // index 1). A mode index must be read per standard.
          chInfo.choices[0] = new MTChoice(LEX.GenericKeys[75], null, true);
          chInfo.choices[1] = new MTChoice(LEX.GenericKeys[354], null, true);
        map.put("dTeletextInsertionModeSD_INFO", new MTParameter (chInfo, 22, true, 2));
        
      chInfo = new MTChoiceInfo();
        chInfo.name = "Insertion Mode";
        chInfo.choices = new MTChoice[2];
          chInfo.choices[0] = new MTChoice(LEX.GenericKeys[19], null, true);
          chInfo.choices[1] = new MTChoice(LEX.GenericKeys[75], null, true);
        map.put("dTeletextInsertionModeHD_INFO", new MTParameter (chInfo, 22, true, 2));
        
      chInfo = new MTChoiceInfo();
        chInfo.name = "Insertion Line";
        chInfo.choices = new MTChoice[12];
        // Choice index i selects line i + 9, so the 12 choices cover lines 9 to 20.
        for(int i = 0; i < 12; i++) {              
          chInfo.choices[i] = new MTChoice(Integer.toString(i + 9), null, true);                    
        }
        map.put("dTeletextInsertionLineHD_INFO", new MTParameter (chInfo, 22, true, 2));
          
    //Status Presence        
      MTStatus[] status = new MTStatus[2];
        status[0] = new MTStatus(LEX.GenericKeys[154], null, 0);                            
        status[1] = new MTStatus(LEX.GenericKeys[0], null, 1);       

      
      for (int i = 7; i <= 22; i++) {
        MTStatusInfo stInfo = new MTStatusInfo();
          stInfo.name = Integer.toString(i);
          stInfo.status = status;
          map.put("dTeletextPresence" + i + "_INFO", new MTParameter (stInfo, 23, true, 1));
      }    
        
    //Status Insert Flag
      MTStatusInfo stInfo = new MTStatusInfo();
        stInfo.name = "Current Mode";
        // Three states: the two insertion modes in the same order as the choices, plus
        // GenericKeys[62].
        stInfo.status = new MTStatus[3];
          stInfo.status[0] = new MTStatus(LEX.GenericKeys[75], null, 1);
          stInfo.status[1] = new MTStatus(LEX.GenericKeys[354], null, 1);
          stInfo.status[2] = new MTStatus(LEX.GenericKeys[62], null, 1);
        map.put("dTeletextStatusSD_INFO", new MTParameter(stInfo, 23, true, 1)); 
      stInfo = new MTStatusInfo();
        stInfo.name = "Current Mode";
        stInfo.status = new MTStatus[3];
          stInfo.status[0] = new MTStatus(LEX.GenericKeys[19], null, 1);
          stInfo.status[1] = new MTStatus(LEX.GenericKeys[75], null, 1);
          stInfo.status[2] = new MTStatus(LEX.GenericKeys[62], null, 1);
        map.put("dTeletextStatusHD_INFO", new MTParameter(stInfo, 23, true, 1)); 
        
      // This array is shared by the SD and HD active-status infos.
      MTStatus[] statusActive = new MTStatus[2];
        statusActive[0] = new MTStatus("Inactive", null, 1);                            
        statusActive[1] = new MTStatus("Active", null, 1);                            
      stInfo = new MTStatusInfo();
        stInfo.name = "Active";
        stInfo.status = statusActive;
        map.put("dTeletextActiveStatusSD_INFO", new MTParameter(stInfo, 23, true, 1));  
        
      stInfo = new MTStatusInfo();
        stInfo.name = "Active";
        stInfo.status = statusActive;
        map.put("dTeletextActiveStatusHD_INFO", new MTParameter(stInfo, 23, true, 1));  
        
    //vliPresence
      stInfo = new MTStatusInfo();
        stInfo.name = "VLI Presence";
        stInfo.status = UDC3901_ToolClass.onOffStatus;
        map.put("vVLIPres_INFO", new MTParameter (stInfo, 23, true, 1));
        
    //wssPresence
      stInfo = new MTStatusInfo();
        stInfo.name = "WSS Presence";
        stInfo.status = UDC3901_ToolClass.onOffStatus;
        map.put("vWSSPres_INFO", new MTParameter (stInfo, 23, true, 1));
        
        
    //vliDetectedFlag
      MTParamInfo stringInfo = new MTParamInfo("VLI Detected");
      map.put("vInputVLIDetected_INFO", new MTParameter (stringInfo, 23, true, 1));
                                          
    //wssDetectedFlag
      stringInfo = new MTParamInfo("WSS Detected");
      map.put("vInputWSSDetected_INFO", new MTParameter (stringInfo, 23, true, 1));
                                           
    //vliInsertedFlag_SD
      stringInfo = new MTParamInfo("VLI Inserted");
      map.put("dOutputVLIInsertedSD_INFO", new MTParameter (stringInfo, 23, true, 1));
        
    //wssInsertedFlag_SD
      stringInfo = new MTParamInfo("WSS Inserted");
      map.put("dOutputWSSInsertedSD_INFO", new MTParameter (stringInfo, 23, true, 1));                    
    //Priority    

      MTChoice[] priority = new MTChoice[4];
        priority[0] = new MTChoice("Don't use", null, true);
        priority[1] = new MTChoice("1", null, true);
        priority[2] = new MTChoice("2", null, true);
        priority[3] = new MTChoice("3", null, true);

      chInfo = new MTChoiceInfo();
       chInfo.name = "AFD Priority";
       chInfo.choices = priority;
      map.put("vAFDPriority_INFO", new MTParameter (chInfo, 22, true, 2));
      
      chInfo = new MTChoiceInfo();
       chInfo.name = "VLI Priority";
       chInfo.choices = priority;
      map.put("vVLIPriority_INFO", new MTParameter (chInfo, 22, true, 2));
       
      chInfo = new MTChoiceInfo();
       chInfo.name = "WSS Priority";
       chInfo.choices = priority;
      map.put("vWSSPriority_INFO", new MTParameter (chInfo, 22, true, 2));          
     
     
      chInfo = new MTChoiceInfo();
        chInfo.name = "VLI";
        chInfo.choices = UDC3901_ToolClass.onOffChoice;
      map.put("dVLIInsertion_SD_INFO", new MTParameter (chInfo, 22, true, 2));
      
      chInfo = new MTChoiceInfo();
        chInfo.name = "WSS";
        chInfo.choices = UDC3901_ToolClass.onOffChoice;
      map.put("dWSSInsertion_SD_INFO", new MTParameter (chInfo, 22, true, 2));     

      chInfo = new MTChoiceInfo();
        chInfo.name = "H Size";
        chInfo.choices = new MTChoice[2];
          chInfo.choices[0] = new MTChoice("720 pixels", null, true);
          chInfo.choices[1] = new MTChoice("704 pixels", null, true);
        map.put("vHSizeConversionOutSD_INFO", new MTParameter(chInfo, 22, true, 2));
                
/*Fiber*/  
    //Info Module
      stInfo = new MTStatusInfo();
        stInfo.name = "Vendor Name";		                                
        // Empty status lists: these fiber entries carry no states.
        stInfo.status = new MTStatus[0];
       map.put("dFiberModuleVendorName_INFO", new MTParameter (stInfo, 23, true, 1));
    //Value Module (N/A, ...)
     map.put("dFiberModuleVendorName", new MTParameter("N/A", 4, true, 1));

    //Status Ch1
      stInfo = new MTStatusInfo();
        stInfo.name = "A";
        stInfo.status = new MTStatus[0];
      map.put("dFiberStatusCh1Power_INFO", new MTParameter (stInfo, 23, true, 1));
        
    //Status Ch2
      stInfo = new MTStatusInfo();
        stInfo.name = "B";
        stInfo.status = new MTStatus[0];
      map.put("dFiberStatusCh2Power_INFO", new MTParameter (stInfo, 23, true, 1));
        
    }//initTeletextInfo
    

	 
	 // teletext insertion config: SD line bits, HD line bits, then modes and HD line
	 private boolean _120A(byte[] bytes,Map exMap)
	 {
		 boolean isChanged = false;
		 teletextConfigBytes = bytes;
		 
		 // The two bytes form one 16-bit word with bit i for line i + 7. So bytes[1] holds lines
		 // 7-14 and bytes[0] holds lines 15-22. For example, bytes[0]=0x80 and bytes[1]=0x01 gives
		 // lines 22 and 7.
		 int tmpAll = ((bytes[0] & 0xFF) << 8) | ((bytes[1] & 0xFF));
		 for (int i = 0; i < 16; i++)
		 {
			  int tmp = (tmpAll >> i) & 0x1;
			  if(teletextInsertSD[i] != tmp)
			  {
				  teletextInsertSD[i] = tmp;
				  exMap.put("dTeletextInsertOnLineSD" + (i + 7), ServiceConstants.IntegerParams[tmp]);
				  // The SD line warning is re-evaluated on every changed SD line.
				  checkLineWarning_SD_Phase3(exMap);
				  isChanged = true;
			  }
		 }
		 

		 tmpAll = ((bytes[2] & 0xFF) << 8) | ((bytes[3] & 0xFF));
		 for (int i = 0; i < 16; i++)
		 {
			  int tmp = (tmpAll >>> i) & 0x1;
			  if(teletextInsertHD[i] != tmp)
			  {
				  teletextInsertHD[i] = tmp;
				  exMap.put("dTeletextInsertOnLineHD" + (i + 7), ServiceConstants.IntegerParams[tmp]);
				  isChanged = true;
			  }
		 }
		 
		 
		 // bytes[4] packs the SD mode in bits 0-1, the HD mode in bits 2-3 and the HD line in bits
		 // 4-7.
		 int tmp = bytes[4]&0x03;
		 if(teletextInsertModeSD!=tmp)
		 {
			 teletextInsertModeSD = tmp;
			 exMap.put("dTeletextInsertionModeSD", ServiceConstants.IntegerParams[tmp]);
			 updateTeletextStatusSD(exMap);
			 isChanged = true;
		 }
		 
		 tmp = bytes[4]>>>2;
		 tmp = tmp&0x03;
		 if(teletextInsertModeHD!=tmp)
		 {
			 teletextInsertModeHD = tmp;
			 exMap.put("dTeletextInsertionModeHD", ServiceConstants.IntegerParams[tmp]);
			 updateTeletextStatusHD(exMap);
			 isChanged = true;
		 }
		 
		 // The byte is sign-extended to int before the shift, and the 0xf mask drops the extended
		 // bits. For example, (byte)0xB5 gives 11.
		 tmp = bytes[4]>>>4;
		 tmp = tmp&0xf;
		 // Values 12-15 are ignored and the last valid line is kept. This matches the 0-11 range
		 // accepted by the setter.
		 if(tmp<12&&teletextInsertLineHD!=tmp)
		 {
			 teletextInsertLineHD = tmp;
			 exMap.put("dTeletextInsertionLineHD", ServiceConstants.IntegerParams[tmp]);
			 isChanged = true;
		 }

		return isChanged;
	 }
	 
	 // teletext presence per line (lines 7 to 22)
	 private boolean _120D (byte[] bytes,Map exMap)
	 {
		 boolean isChanged = false;
		 int tmpAll = ((bytes[0] & 0xFF) << 8) | ((bytes[1] & 0xFF));
		 for (int i = 0; i < 16; i++)
		 {
			  int tmpLine = (tmpAll >>> i) & 0x1;
			  if(teletextPresence[i] != tmpLine)
				  {
				  		teletextPresence[i] = tmpLine;
					    exMap.put("dTeletextPresence" + (i + 7), ServiceConstants.IntegerParams[tmpLine]);
					    isChanged = true;
				  }
		 }
		return isChanged;
	 }
	
	
	 
	/**
	 * Returns true when this method claims the parameter, even if no command ends up being sent.
	 * Per-line keys are matched by prefix, and the line number is parsed later.
	 */
	private boolean phase3_setParam(Object paramID, String serviceName, Object arg) 
	{
		 boolean bresult = false;
		 if (paramID instanceof String)
		 {
			 String paramIDSTR = (String)paramID;
		 
			 if (paramIDSTR.startsWith("dTeletextInsertOnLineSD")) 
			 {
				 bresult = true;
				  set_TELETEXT_INSERT_ON_LINE_SD(paramID,serviceName,arg);
			 }
			else if (paramIDSTR.startsWith("dTeletextInsertOnLineHD")) 
			{
				 bresult = true;
				  set_TELETEXT_INSERT_ON_LINE_HD(paramID,serviceName,arg);
			}
			else if (paramIDSTR.equals("dTeletextInsertionModeSD")) 
			{
				bresult = true;
				set_TELETEXT_INSERTION_MODE_SD(serviceName,arg);
			}
			else if (paramIDSTR.equals("dTeletextInsertionModeHD")) 
			{
				bresult = true;
				 set_TELETEXT_INSERTION_MODE_HD(serviceName,arg);
			}
			else if (paramIDSTR.equals("dTeletextInsertionLineHD")) 
			{
				bresult = true;
				 set_TELETEXT_INSERTION_LINE_HD(serviceName,arg);
			}
			else if(paramIDSTR.equals("vAFDPriority"))
			{
				bresult = true;
				 set_AFD_PRIORITY(serviceName,arg);
			}
			else if(paramIDSTR.equals("vVLIPriority"))
			{
				bresult = true;
				 set_VLI_PRIORITY(serviceName,arg);
			}
			else if(paramIDSTR.equals("vWSSPriority"))
			{
				bresult = true;
				 set_WSS_PRIORITY(serviceName,arg);
			}
			else if(paramIDSTR.equals("dVLIInsertion_SD"))
			{
				 bresult = true;
				setVLIInsert_SD(serviceName,arg);
			}
			else if(paramIDSTR.equals("dWSSInsertion_SD"))
			{
				bresult = true;
				setWSSInsert_SD(serviceName,arg);
			}
			else if(paramIDSTR.equals("vHSizeConversionOutSD"))
			{
				bresult = true;
				setHSizeConvOutSD(serviceName,arg);
			}
		 }
		 
		return bresult;
	}


	 private void set_TELETEXT_INSERTION_MODE_SD(String serviceName,Object arg)
	 {
		 int v = DensiteByteParser.getNewIntVal(serviceName, (Integer)arg, teletextInsertModeSD, 0, 1);
		 // Integer.MAX_VALUE from getNewIntVal means no command is sent.
		 if(v == Integer.MAX_VALUE)
			 return;
		 
		 // The command is two header bytes followed by a copy of the cached config block. Only the
		 // edited field changes, and teletextConfigBytes itself is left untouched. This needs a
		 // config block from _120A, because the field is null until then. msg[6] is bytes[4] of
		 // that block.
		 byte[] msg = new byte[teletextConfigBytes.length+2];
		 msg[0] = 18;
		 msg[1] = 11;
		 System.arraycopy(teletextConfigBytes, 0, msg, 2, teletextConfigBytes.length);
		 msg[6] = DensiteByteParser.insertBitInByte(msg[6],v,0);
		 // The mode is limited to 0 or 1, so the upper bit of the 2-bit field is written as 0.
		 msg[6] = DensiteByteParser.insertBitInByte(msg[6],0,1);
		 setCommand(4619 ,  msg, "dTeletextInsertionModeSD" , false);
		 showMessage("set_TELETEXT_INSERTION_MODE_SD", msg);
	 }
	 
	 private void set_TELETEXT_INSERTION_MODE_HD(String serviceName,Object arg)
	 {
		 int v = DensiteByteParser.getNewIntVal(serviceName, (Integer)arg, teletextInsertModeHD, 0, 1);
		 if(v == Integer.MAX_VALUE)
			 return;
		 
		 byte[] msg = new byte[teletextConfigBytes.length+2];
		 msg[0] = 18;
		 msg[1] = 11;
		 System.arraycopy(teletextConfigBytes, 0, msg, 2, teletextConfigBytes.length);
		 msg[6] = DensiteByteParser.insertBitInByte(msg[6],v,2);
		 msg[6] = DensiteByteParser.insertBitInByte(msg[6],0,3);
		 setCommand(4619 ,  msg, "dTeletextInsertionModeHD" , false);
	 }
	 
	 private void set_TELETEXT_INSERTION_LINE_HD(String serviceName,Object arg)
	 {
		 int v = DensiteByteParser.getNewIntVal(serviceName, (Integer)arg, teletextInsertLineHD, 0, 11);
		 if(v == Integer.MAX_VALUE)
			 return;
		 
		 byte[] msg = new byte[teletextConfigBytes.length+2];
		 msg[0] = 18;
		 msg[1] = 11;
		 System.arraycopy(teletextConfigBytes, 0, msg, 2, teletextConfigBytes.length);
		 // Keeps the low nibble, which holds both modes, and replaces the HD line in the high
		 // nibble. For example, v=11 gives 0xB0.
		 msg[6] &= 0xf;
		 
		 byte line = (byte) (v<<4);
		 msg[6] |= line;
		 
		 setCommand(4619 ,  msg, "dTeletextInsertionLineHD" , false);
		 showMessage("set_TELETEXT_INSERTION_LINE_HD", msg);
	 }
	 
	 private void set_TELETEXT_INSERT_ON_LINE_SD(Object key,String serviceName,Object arg)
	 {
		  String s = ((String)key).substring("dTeletextInsertOnLineSD".length());
		  // The key suffix must be decimal digits, or Integer.parseInt throws
		  // NumberFormatException. For example, "dTeletextInsertOnLineSD12" gives idx 5.
		  int idx = Integer.parseInt(s)-7;
		  
		  if(idx<0||idx>15)
			  return;

		  int v = DensiteByteParser.getNewIntVal(serviceName, (Integer)arg, teletextInsertSD[idx], 0, 1);
		  if(v == Integer.MAX_VALUE)
			 return;
		  
		  // Mirrors the layout parsed in _120A, where msg[3] is bytes[1] (lines 7-14) and msg[2]
		  // is bytes[0] (lines 15-22). For example, line 22 gives idx 15, which is msg[2] bit 7.
		  int cardByte = (idx<8)?3:2;
		  int cardIdx = (idx<8)?(idx):(idx-8);
		 
		  byte[] msg = new byte[teletextConfigBytes.length+2];
		  msg[0] = 18;
		  msg[1] = 11;
		  System.arraycopy(teletextConfigBytes, 0, msg, 2, teletextConfigBytes.length);
		  
		  msg[cardByte] = DensiteByteParser.insertBitInByte(msg[cardByte],v,cardIdx);
		  setCommand(4619, msg, "dTeletextInsertOnLineSD" + (idx + 7), false);
		 
	 }
	 
	 private void set_TELETEXT_INSERT_ON_LINE_HD(Object key,String serviceName,Object arg)
	 {
		  String s = ((String)key).substring("dTeletextInsertOnLineHD".length());
		  int idx = Integer.parseInt(s)-7;
		  
		  if(idx<0||idx>15)
			  return;

		  
		  int v = DensiteByteParser.getNewIntVal(serviceName, (Integer)arg, teletextInsertHD[idx], 0, 1);
		  
		  if(v == Integer.MAX_VALUE)
			 return;
		  
		  // Same mapping as the SD setter, shifted to config bytes 2-3: msg[5] holds lines 7-14
		  // and msg[4] holds lines 15-22.
		  int cardByte = (idx<8)?5:4;
		  int cardIdx = (idx<8)?(idx):(idx-8);
		  
		  
		  byte[] msg = new byte[teletextConfigBytes.length+2];
		  msg[0] = 18;
		  msg[1] = 11;
		  System.arraycopy(teletextConfigBytes, 0, msg, 2, teletextConfigBytes.length);
		  msg[cardByte] = DensiteByteParser.insertBitInByte(msg[cardByte],v,cardIdx);
		  setCommand(4619, msg, "dTeletextInsertOnLineHD" + (idx + 7), false);
		 
		 
	 }

	private void set_AFD_PRIORITY(String serviceName,Object arg)
	 {
		 if(phase<2)
		 {
			 // not available before phase 2
			 return; 
		 }
		 
		 int v = DensiteByteParser.getNewIntVal(serviceName, (Integer)arg, afdPriority, 0, 3);
		 if(v == Integer.MAX_VALUE)
			 return;

		 // msg[4] is videoAspectBytes[2], which holds all three 2-bit priority fields. Only the
		 // field being set is cleared and rewritten.
		 byte[] msg = new byte[videoAspectBytes.length+2];
		 msg[0] =(byte) 0x10;
		 msg[1] = 0x42; 
		 System.arraycopy(videoAspectBytes, 0, msg, 2, videoAspectBytes.length);
		 
		 // AFD priority in bits 0-1
		 msg[4] = (byte)(msg[4] & 0xFC);
		 msg[4] = (byte)(msg[4] | v);
		 setCommand(4162, msg, "vAFDPriority", false);
	 }
	 
	 private void set_VLI_PRIORITY(String serviceName,Object arg)
	 {
		 if(phase<2)
		 {
			 // not available before phase 2
			 return; 
		 }
		 
		 int v = DensiteByteParser.getNewIntVal(serviceName, (Integer)arg, vliPriority, 0, 3);
		 if(v == Integer.MAX_VALUE)
			 return;

		 byte[] msg = new byte[videoAspectBytes.length+2];
		 msg[0] =(byte) 0x10;
		 msg[1] = 0x42; 
		 System.arraycopy(videoAspectBytes, 0, msg, 2, videoAspectBytes.length);
		 
		 // VLI priority in bits 2-3
		 msg[4] = (byte)(msg[4] & 0xF3);
		 msg[4] = (byte)(msg[4] | (v<<2));
		 setCommand(4162, msg, "vVLIPriority", false);
	 }
	 
	private void set_WSS_PRIORITY(String serviceName,Object arg)
	 {
		 if(phase<2)
		 {
			 // not available before phase 2
			 return; 
		 }
		 
		 int v = DensiteByteParser.getNewIntVal(serviceName, (Integer)arg, wssPriority, 0, 3);
		 if(v == Integer.MAX_VALUE)
			 return;

		 byte[] msg = new byte[videoAspectBytes.length+2];
		 msg[0] =(byte) 0x10;
		 msg[1] = 0x42; 
		 System.arraycopy(videoAspectBytes, 0, msg, 2, videoAspectBytes.length);
		 
		 // WSS priority in bits 4-5
		 msg[4] = (byte)(msg[4] & 0xCF);
		 // For example, v=3 ORs in 0x30.
		 msg[4] = (byte)(msg[4] | (v<<4));
		 setCommand(4162, msg, "vWSSPriority", false);
	 }
	 
	// teletext parameters are disabled for 60 Hz inputs
	private void updateTeletex_INFO(Map exMap){
		boolean en = !is60HzIn();
		for (int i=7;i<=22;i++){
			changeParameterInfo(exMap, "dTeletextPresence"+i+"_INFO", en,null);
			changeParameterInfo(exMap, "dTeletextInsertOnLineSD" + i+ "_INFO", en,null);
			changeParameterInfo(exMap, "dTeletextInsertOnLineHD" + i+ "_INFO", en,null);
		}
		
		changeParameterInfo(exMap, "dTeletextInsertionModeSD_INFO", en,null);
		changeParameterInfo(exMap, "dTeletextInsertionModeHD_INFO", en,null);
		changeParameterInfo(exMap, "dTeletextInsertionLineHD_INFO", en,null);

	}
	
	 private void updateTeletextStatusHD(Map exMap)
	 {
		 int tmp = -1;
		 
		 // A non-SD input always reports status 2. Otherwise only modes 0 and 1 map to a status,
		 // and any other mode keeps the previous one.
		 if(!isSDIn())
			 tmp = 2;
		 else if (teletextInsertModeHD==0)
		 	 tmp = 0;
		 else if (teletextInsertModeHD==1)
		     tmp = 1;
		 
		 if(tmp!=-1)
		 {
			 if(teletextStatusHD!=tmp)
				 {
				 	 teletextStatusHD = tmp;
				 	 exMap.put("dTeletextStatusHD", ServiceConstants.IntegerParams[tmp]);
				 }
		 }
		 // HD is active only in status 1.
		 tmp = (teletextStatusHD==1) ?(1):(0);
		 if(teletextActiveStatusHD!=tmp)
		 {
			 teletextActiveStatusHD = tmp;
			 exMap.put("dTeletextActiveStatusHD", ServiceConstants.IntegerParams[tmp]);
		 }
	 }
	 
	 private void updateTeletextStatusSD(Map exMap)
	 {
		 int tmp = -1;
		 
		 // This is the inverse input test of the HD method: an SD input reports status 2.
		 if(isSDIn())
			 tmp = 2;
		 else if (teletextInsertModeSD==0)
		 	 tmp = 0;
		 else if (teletextInsertModeSD==1)
		     tmp = 1;
		 
		 if(tmp!=-1)
		 {
			 if(teletextStatusSD!=tmp)
				 {
				 	 teletextStatusSD = tmp;
				 	 exMap.put("dTeletextStatusSD", ServiceConstants.IntegerParams[tmp]);
				 }
		 }
		 // SD counts as active in every state except 2, including before any status has been set.
		 tmp = (teletextStatusSD==2) ?(0):(1);
		 if(teletextActiveStatusSD!=tmp)
		 {
			 teletextActiveStatusSD = tmp;
			 exMap.put("dTeletextActiveStatusSD", ServiceConstants.IntegerParams[tmp]);
		 }
	 }
	 

	private void processVliWss(Map map)
	{
		 // Does nothing until an AFD status block has arrived.
		 if(afdStatusBytes==null||afdStatusBytes.length<6)
			 return;
		 
		//VLI Detected Input
		int val ;
		// A raw byte of -1 (0xFF) means no code. Other values are clamped to 0-0x1F so they can
		// index AFD_NAME_SMPTE. 0xff then stands for "N/A".
		if(vliPresence==1&&afdStatusBytes[4]!=-1)
			val = checkRange(afdStatusBytes[4], 0, 0x1F);
		else
			val = 0xff;
		
		if(vliDetectedFlag!=val)
		{
			vliDetectedFlag = val;
			String str = (val==0xff)?("N/A"):(AFD_NAME_SMPTE[val]);
			map.put("vInputVLIDetected", new MTParameter(str, 4, true, 1));
		}
		
		//WSS Detected Input
		if(wssPresence==1&&afdStatusBytes[5]!=-1)
			val = checkRange(afdStatusBytes[5], 0, 0x1F);
		else
			val = 0xff;
		
		if(wssDetectedFlag!=val)
		{
			wssDetectedFlag = val;
			String str = (val==0xff)?("N/A"):(AFD_NAME_SMPTE[val]);
			map.put("vInputWSSDetected", new MTParameter(str, 4, true, 1));
		}
		
		
		//VLI Inserted Output
		if(vliInsert_SD==1&&afdStatusBytes[6]!=-1)
			val = checkRange(afdStatusBytes[6], 0, 0x1F);
		else
			val = 0xff;
		
		if(vliInsertedFlag_SD!=val)
		{
			vliInsertedFlag_SD = val;
			String str = (val==0xff)?("N/A"):(AFD_NAME_SMPTE[val]);
			map.put("dOutputVLIInsertedSD", new MTParameter(str, 4, true, 1));
			// The output alarm fires only when the inserted value changes.
			dispatchAlarm(vliOutTextAlarm_SD , str); 
		}
		
		//WSS Inserted Output
		if(wssInsert_SD==1&&afdStatusBytes[7]!=-1)
			val = checkRange(afdStatusBytes[7], 0, 0x1F);
		else
			val = 0xff;
		
		if(wssInsertedFlag_SD!=val)
		{
			wssInsertedFlag_SD = val;
			String str = (val==0xff)?("N/A"):(AFD_NAME_SMPTE[val]);
			map.put("dOutputWSSInsertedSD", new MTParameter(str, 4, true, 1));
			dispatchAlarm(wssOutTextAlarm_SD, str);
		}
		

	}
	 
	private void processAfdVliWssInsert_SD(Map exMap)
	{
		// Needs both an input format and a metadata block before anything is derived.
		if(in1Format==-1||metadataBytes==null)
			return;
		
		int val ;
		// metadataBytes[2] holds the AFD insert flag in bit 0, VLI in bit 1 and WSS in bit 2.
		val = metadataBytes[2] & 1;
		if(afdInsert_SD!=val)
		{
			afdInsert_SD = val;
			exMap.put("dAFDInsertion_SD", ServiceConstants.IntegerParams[val]);
			// The insertion line parameter is enabled only while AFD insertion is on.
			changeParameterInfo(exMap, "dAFDInsertionLine_SD"+ "_INFO", (val==1), null);
			processAfdOut_SD(exMap);
		}
		
		val = (metadataBytes[2]>>1)&1;
		if(vliInsert_SD!=val)
		{
			 vliInsert_SD = val;
			exMap.put("dVLIInsertion_SD", ServiceConstants.IntegerParams[val]);
			// The VLI and WSS inserted outputs depend on these flags, so they are recomputed when
			// the flags change.
			processVliWss(exMap);
		}
		
		val = (metadataBytes[2]>>2)&1;
		if(wssInsert_SD!=val)
		{
			 wssInsert_SD = val;
			exMap.put("dWSSInsertion_SD", ServiceConstants.IntegerParams[val]);
			processVliWss(exMap);
		}
		
		// The card sends the absolute line, which is turned into an index. An even in1Format
		// subtracts 12 and gives 0-7, while an odd one subtracts 8 and gives 0-11. For example, 15
		// becomes 3 for an even format and 7 for an odd one.
		val =metadataBytes[15] ;

		if(in1Format%2==0)
		 	val = val - 12;
		 else
			val =  val - 8;
		
		val = checkRange(val, 0, (in1Format%2==0)?7:11);
		if(afdInsertLine_SD!=val)
		{
			 afdInsertLine_SD = val;
			exMap.put("dAFDInsertionLine_SD", ServiceConstants.IntegerParams[val]);
		}
		
		
	}



	public void setVLIInsert_SD(String type ,Object val)
	{
		int v = DensiteByteParser.getNewIntVal(type, (Integer)val, vliInsert_SD, 0, 1);
		if(v == Integer.MAX_VALUE)
			 return;
		
		 // The 0x1D mask keeps bits 0, 2, 3 and 4 and clears bit 1 before the new VLI value is
		 // ORed in. Unlike the teletext setters, this edits the cached metadataBytes in place.
		 metadataBytes[2] = (byte)(metadataBytes[2] & 0x1D);
		 metadataBytes[2] = (byte)(metadataBytes[2] | (v<<1));
		 setMetadataMsg_SD("dVLIInsertion_SD");
	}

	public void setWSSInsert_SD(String type ,Object val)
	{
		int v = DensiteByteParser.getNewIntVal(type, (Integer)val, wssInsert_SD, 0, 1);
		if(v == Integer.MAX_VALUE)
			 return;
		
		 // The 0x1B mask keeps bits 0, 1, 3 and 4 and clears bit 2 for the WSS value. This also
		 // edits the cache in place.
		 metadataBytes[2] = (byte)(metadataBytes[2] & 0x1B);
		 metadataBytes[2] = (byte)(metadataBytes[2] | (v<<2));
		 setMetadataMsg_SD("dWSSInsertion_SD");
	}

        @Override
        public void sendMessageToCard(String key, boolean get, byte[] message) {

            if (message != null) {
                // The first two bytes form the opcode, high byte first, so {0x17, 0x50} gives
                // 0x1750. A non-null message must hold at least two bytes; a null message is
                // ignored.
                int id = message[0] << 8 | (message[1] & 0xFF);
                setCommand(id, message, key, get);

                if (log.isDebugEnabled()) {
                    log.debug("[sendMessageToCard] opcode=0x" + Integer.toHexString(id) + " msg (base-10)=" + Arrays.toString(message) + " key=" + key);
                }
            }

        }


        @Override
        public Map<?, byte[]> getOpcodes() {
            // Each opcode is stored as two bytes, high byte first, in the same form
            // sendMessageToCard decodes.
            Map<FingerprintFeature.NeededOpcodes, byte[]> codes=new EnumMap<FingerprintFeature.NeededOpcodes, byte[]>(FingerprintFeature.NeededOpcodes.class);
            codes.put(FingerprintFeature.NeededOpcodes.GET_LIPSYNC_CONFIG, new byte[]{0x17, 0x50});
            codes.put(FingerprintFeature.NeededOpcodes.SET_LIPSYNC_CONFIG, new byte[]{0x17, 0x52});

            codes.put(FingerprintFeature.NeededOpcodes.SET_LIPSYNC_WINDOW_DEFAULT, new byte[]{0x17, 0x56});
            return codes;
        }


        private void updateWSSInsert_INFO(Map exMap) {
            changeParameterInfo(exMap, "dWSSInsertion_SD_INFO", !is60HzIn(), null);
        }



    // +++++ Current Line Warning

    private void checkLineWarning_SD_Phase3(Map exMap) {
        // Nothing is computed until all card data has arrived, so the -1 defaults never produce a
        // warning.
        if (!allDataReady)
            return;


        // Entries 2 and 3 of md_embed are read as the two Dolby insert flags; any value of 1 or
        // more counts as inserted.
        boolean isDolbyInserted1 = mdGenerator.md_embed[2] >= 1;
        boolean isDolbyInserted2 = mdGenerator.md_embed[3] >= 1;
        // The Dolby line is the stored value plus 12 on 60 Hz input, or plus 8 otherwise. For
        // example, a stored 3 gives line 15 at 60 Hz and line 11 at other rates.
        int dolbyInsertionLine1 = is60HzIn() ? dolbyInsertLine_SD + 12 : dolbyInsertLine_SD + 8;
        int dolbyInsertionLine2 = is60HzIn() ? dolbyInsertLine_SD2 + 12 : dolbyInsertLine_SD2 + 8;
        boolean isAFDInserted = (afdInsert_SD == 1);
        int afdInsertionLine = is60HzIn() ? afdInsertLine_SD + 12 : afdInsertLine_SD + 8;
        boolean isVliInserted = (vliInsert_SD == 1);
        // VLI has no configurable line: it is always compared against line 14 on 60 Hz input and
        // line 11 otherwise.
        int vliInsertionLine = is60HzIn() ? 14 : 11;
        boolean isVbiInserted = (vbiInsert_SD == 1);

        boolean isTC1Inserted = tcInsert_SD == 1;
        boolean isTC1DupInserted = tcDupInsert == 1;
        // A timecode line is the stored value plus 10 on 60 Hz input, or plus 7 otherwise. Its
        // duplicate always sits two lines lower, so a stored 3 at other rates gives line 10 with
        // its duplicate on 12.
        int tc1InsertionLine = is60HzIn() ? tcInsertLine_SD + 10 : tcInsertLine_SD + 7;
        int tc1DupInsertionLine = tc1InsertionLine + 2;

        boolean isTC2Inserted = tcInsert2_SD == 1;
        boolean isTC2DupInserted = tcDupInsert2 == 1;
        int tc2InsertionLine = is60HzIn() ? tcInsertLine2_SD + 10 : tcInsertLine2_SD + 7;
        int tc2DupInsertionLine = tc2InsertionLine + 2;

        boolean isTeletextSupported = !is60HzIn();
        boolean isTeletextInserted = false;
        if (isTeletextSupported) {
            for (int i = 0; i < 16; i++) {
                if (teletextInsertSD[i] == 1) {
                    isTeletextInserted = true;
                    break;
                }
            }
        }

        // The timecodes conflict on the same main line, or when one stream's duplicate line lands
        // on the other's main line.
        boolean conflictTc1Tc2 = false;
        if (isTC1Inserted && isTC2Inserted) {
            if (tc1InsertionLine == tc2InsertionLine)
                conflictTc1Tc2 = true;
            else {
                if (isTC1DupInserted && tc1DupInsertionLine == tc2InsertionLine) {
                    conflictTc1Tc2 = true;
                } else if (isTC2DupInserted && tc1InsertionLine == tc2DupInsertionLine) {
                    conflictTc1Tc2 = true;
                }

            }
        }
        boolean conflictDolbyVLI = false;
        // && binds tighter than ||, so this is true when either Dolby stream shares the fixed VLI
        // line.
        conflictDolbyVLI = isDolbyInserted1 && isVliInserted && dolbyInsertionLine1 == vliInsertionLine || isDolbyInserted2 && isVliInserted && dolbyInsertionLine2 == vliInsertionLine;


        boolean conflictDolbyTC = false;
        if (isDolbyInserted1) {
            if (isTC1Inserted) {
                if (dolbyInsertionLine1 == tc1InsertionLine)
                    conflictDolbyTC = true;
                if (isTC1DupInserted && dolbyInsertionLine1 == tc1DupInsertionLine)
                    conflictDolbyTC = true;
            }
            if (isTC2Inserted) {
                if (dolbyInsertionLine1 == tc2InsertionLine)
                    conflictDolbyTC = true;
                if (isTC2DupInserted && dolbyInsertionLine1 == tc2DupInsertionLine)
                    conflictDolbyTC = true;
            }

        }
        if (isDolbyInserted2) {
            if (isTC1Inserted) {
                if (dolbyInsertionLine2 == tc1InsertionLine)
                    conflictDolbyTC = true;
                if (isTC1DupInserted && dolbyInsertionLine2 == tc1DupInsertionLine)
                    conflictDolbyTC = true;
            }
            if (isTC2Inserted) {
                if (dolbyInsertionLine2 == tc2InsertionLine)
                    conflictDolbyTC = true;
                if (isTC2DupInserted && dolbyInsertionLine2 == tc2DupInsertionLine)
                    conflictDolbyTC = true;
            }

        }


        boolean conflictTeletextAFD = false;
        if (isTeletextInserted && isAFDInserted) {
            for (int i = 0; i < 16; i++) {
                if (teletextInsertSD[i] == 1) {
                    // Teletext slot i stands for line i + 7, so the 16 slots cover lines 7 to 22.
                    // The same mapping is used in every teletext comparison below.
                    if (i + 7 == afdInsertionLine) {
                        conflictTeletextAFD = true;
                        break;
                    }
                }
            }

        }
        boolean conflictTeletextTc1Tc2 = false;
        if (isTeletextInserted) {
            if (isTC1Inserted) {
                for (int i = 0; i < 16; i++) {
                    if (teletextInsertSD[i] == 1) {
                        if (i + 7 == tc1InsertionLine) {
                            conflictTeletextTc1Tc2 = true;
                            break;
                        }
                    }
                }
                if (isTC1DupInserted) {
                    for (int i = 0; i < 16; i++) {
                        if (teletextInsertSD[i] == 1) {
                            if (i + 7 == tc1DupInsertionLine) {
                                conflictTeletextTc1Tc2 = true;
                                break;
                            }
                        }
                    }
                }

            }
            if (isTC2Inserted) {
                for (int i = 0; i < 16; i++) {
                    if (teletextInsertSD[i] == 1) {
                        if (i + 7 == tc2InsertionLine) {
                            conflictTeletextTc1Tc2 = true;
                            break;
                        }
                    }
                }
                if (isTC2DupInserted) {
                    for (int i = 0; i < 16; i++) {
                        if (teletextInsertSD[i] == 1) {
                            if (i + 7 == tc2DupInsertionLine) {
                                conflictTeletextTc1Tc2 = true;
                                break;
                            }
                        }
                    }
                }
            }

        }

        boolean conflictDolbyTeletext = false;
        if (isTeletextInserted) {
            if (isDolbyInserted1) {
                for (int i = 0; i < 16; i++) {
                    if (teletextInsertSD[i] == 1) {
                        if (i + 7 == dolbyInsertionLine1) {
                            conflictDolbyTeletext = true;
                            break;
                        }
                    }
                }
            }
            if (isDolbyInserted2) {
                for (int i = 0; i < 16; i++) {
                    if (teletextInsertSD[i] == 1) {
                        if (i + 7 == dolbyInsertionLine2) {
                            conflictDolbyTeletext = true;
                            break;
                        }
                    }
                }
            }
        }

        boolean conflictAfdVli = false;
        if (isAFDInserted && isVliInserted) {
            if (afdInsertionLine == vliInsertionLine)
                conflictAfdVli = true;
        }

        boolean conflictAfdTc = false;
        if (isAFDInserted) {
            if (isTC1Inserted) {
                if (afdInsertionLine == tc1InsertionLine)
                    conflictAfdTc = true;
                if (isTC1DupInserted && afdInsertionLine == tc1DupInsertionLine)
                    conflictAfdTc = true;

            }
            if (isTC2Inserted) {
                if (afdInsertionLine == tc2InsertionLine)
                    conflictAfdTc = true;
                if (isTC2DupInserted && afdInsertionLine == tc2DupInsertionLine)
                    conflictAfdTc = true;

            }

        }
        // 0 means no warning. It is also kept when nothing below matches.
        int tmp = 0;

        // A format of 1 or less, including the unknown -1, only reports Dolby/VLI, AFD/VLI and the
        // VBI combination codes. The full conflict table is used only for higher formats.
        if (in1Format <= 1) {
            if (conflictDolbyVLI) {
                tmp = 12;
            } else if (conflictAfdVli) {
                tmp = 18;
            } else if ((isDolbyInserted1 || isDolbyInserted2) && isAFDInserted && isVbiInserted) {
                // Codes 1 to 3 are used when teletext is supported (not 60 Hz) and codes 4 to 6
                // when it is not.
                tmp = isTeletextSupported ? 1 : 4;
            } else if ((isDolbyInserted1 || isDolbyInserted2) && !isAFDInserted && isVbiInserted) {
                tmp = isTeletextSupported ? 2 : 5;
            } else if (!isDolbyInserted1 && !isDolbyInserted2 && isAFDInserted && isVbiInserted) {
                tmp = isTeletextSupported ? 3 : 6;
            }
        } else {
            // Combined conflicts are tested before single ones, so the first matching branch gives
            // the most specific code. Dolby conflicts outrank teletext conflicts, which outrank
            // AFD conflicts, which outrank the TC1/TC2 conflict.
            if (conflictDolbyTeletext && conflictDolbyVLI && conflictDolbyTC) { //all together
                tmp = 7;
            } else if (conflictDolbyTeletext && conflictDolbyVLI) {
                tmp = 8;
            } else if (conflictDolbyTeletext && conflictDolbyTC) {
                tmp = 9;
            } else if (conflictDolbyVLI && conflictDolbyTC) {
                tmp = 10;
            } else if (conflictDolbyTC) {
                tmp = 11;
            } else if (conflictDolbyVLI) {
                tmp = 12;
            } else if (conflictDolbyTeletext) {
                tmp = 13;
            }
            else if (conflictTeletextAFD && conflictTeletextTc1Tc2) {
                tmp = 14;
            } else if (conflictTeletextAFD) {
                tmp = 15;
            } else if (conflictTeletextTc1Tc2) {
                tmp = 16;
            }
            else if (conflictAfdVli && conflictAfdTc) {
                tmp = 17;
            } else if (conflictAfdVli) {
                tmp = 18;
            } else if (conflictAfdTc) {
                tmp = 19;
            } else if (conflictTc1Tc2) {
                tmp = 20;
            }
        }

        // The warning is published only when the code changes. Because lineWarning starts at -1,
        // the first complete check always publishes, even a 0. The code is used as an index into
        // IntegerParams.
        if (lineWarning != tmp) {
            lineWarning = tmp;
            exMap.put("dWarningLineInsert", (MTParameter) ServiceConstants.IntegerParams[lineWarning]);
        }

    } // Hsize Conversion

    private void updateHSizeConvOutSD_INFO(Map exMap) {
        // Nothing is updated until the input format is known.
        if (in1Format == -1)
            return;
        changeParameterInfo(exMap, "vHSizeConversionOutSD_INFO", !isSDIn(), null);
    }

    private void setHSizeConvOutSD(String type, Object val) {
        // Before phase 2 the request is dropped and nothing is sent.
        if (phase < 2)
            return;
        // Only 0 or 1 is accepted. Integer.MAX_VALUE means there is no new value, and nothing is
        // sent.
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val), hSizeConvOutSD, 0, 1);
        if (v == Integer.MAX_VALUE)
            return;

        // The message is opcode 0x10 0x42 followed by a copy of the cached aspect bytes. msg[4]
        // therefore carries videoAspectBytes[2], so the cache needs at least three bytes.
        byte[] msg = new byte[2 + videoAspectBytes.length];
        msg[0] = 0x10; // OPCODE
        msg[1] = (byte) 0x42;

        System.arraycopy(videoAspectBytes, 0, msg, 2, videoAspectBytes.length);

        // Only bit 7 of the copied byte changes; all other bits keep their cached values.
        msg[4] = (byte) DensiteByteParser.insertBitInByte(msg[4], v, 7);

        setCommand(0x1042, msg, "vHSizeConversionOutSD", false);
    }


    private void updateOutputFormat_SD() {
        try {
            // All four indexes must be known before a format string is built; until then nothing
            // is published.
            if ((hSizeConvOutSD == -1) || (idx_Hmax_OUT_SD == -1) || (idx_Vmax_OUT_SD == -1) || (idx_Freq_OUT_SD == -1))
                return;
            idx_HmaxConv_OUT_SD = idx_Hmax_OUT_SD;
            if (phase >= 2) {
                // From phase 2 on, an Hmax index of 0 becomes index 4 when H-size conversion is
                // on.
                if (idx_Hmax_OUT_SD == 0)
                    idx_HmaxConv_OUT_SD = hSizeConvOutSD == 1 ? 4 : 0;
            }
            String sOutFormat_SD = MAX_TABLE_Hmax_STR[idx_HmaxConv_OUT_SD] +
                    " x " + MAX_TABLE_Vmax_STR[idx_Vmax_OUT_SD] + " " + FREQ_TAB_STR[idx_Freq_OUT_SD];
            ServiceStateTable.put("vOutFormatSD", new MTParameter(new String(sOutFormat_SD), 1, true, 1));
            notifyProxy();
        } catch (Exception e) {
            log.error("updateOutputFormat_SD-", e);
        }
    }

    private boolean _1216(byte[] m, Map exMap) {
        // The first 16 bytes are the vendor name in the platform charset, so m must hold at least
        // 16 bytes. After trimming, an empty name is shown as "N/A".
        String vendorName = new String(m, 0, 16);
        vendorName = vendorName.trim();
        if (vendorName.length() < 1) {
            vendorName = "N/A";
        }
        exMap.put("dFiberModuleVendorName", new MTParameter(vendorName, 4, true, 1));
        return true;
    }

    @Override
    public void sendToClients(String paramID, MTParameter param) {
        log.debug("[sendToClients] Sending paramID=" + paramID + ", param=" + param.getValue());
        ServiceStateTable.put(paramID, param);
        notifyProxy();
    }


    // +++++ Audio Processing Grouping

    private int[] audioProcGrouping = new int[16 * 2]; // audio channels grouping array

	public static int MAX_AUDIO_CHANNELS_IN_GROUP = 16;

    private void audioGrouping_initParams() {
        // With grouping disabled every channel reports -1. With it enabled the array is reset to 0
        // and then filled from the saved XML.
        Arrays.fill(audioProcGrouping, -1);
        ServiceStateTable.put("aAudProcGroupingEnabled", ServiceConstants.IntegerParams[isAudioProcGroupingEnabled ? 1 : 0]);
        if (isAudioProcGroupingEnabled) {
            Arrays.fill(audioProcGrouping, 0);

            audioGrouping_loadAudioProcGroupingFromXML();
        }

        // Only the first 16 of the 32 array entries are published.
        for (int i = 0; i < 16; i++) {
            ServiceStateTable.put("aAudProcGroupCH" + (i + 1), new MTParameter(new Integer(audioProcGrouping[i]), 1, true, 1));
        }

        notifyProxy();
    }

    private boolean audioGrouping_setParam(Object paramID, String type, Object val) {
        boolean handled = false;

        // Any key with the group prefix is claimed as handled, even when grouping is disabled and
        // nothing changes.
        if (paramID instanceof String) {
            String key = (String) paramID;
            if (key.startsWith("aAudProcGroupCH")) {
                handled = true;
                audioGrouping_setAudioProcGroup(paramID, type, val);
            }
        }

        return handled;
    }

    private void audioGrouping_removeFromAudioProcGroup(int pair) {
        if (!isAudioProcGroupingEnabled)
            return;

        // Pair p covers channels 2p and 2p + 1, which are published as 1-based keys, so pair 0
        // clears CH1 and CH2.
        audioProcGrouping[pair * 2] = 0;
        audioProcGrouping[pair * 2 + 1] = 0;

        ServiceStateTable.put("aAudProcGroupCH" + (pair * 2 + 1), ServiceConstants.IntegerParams[0]);
        ServiceStateTable.put("aAudProcGroupCH" + (pair * 2 + 2), ServiceConstants.IntegerParams[0]);
        notifyProxy();

        audioGrouping_saveAudioProcGroupingToXML();
    }

    private void audioGrouping_setAudioProcGroup(Object key, String type, Object val) {
        if (!isAudioProcGroupingEnabled)
            return;

        log.warn("audioGrouping_setAudioProcGroup - " + key + " " + type + " " + val);

        String s = ((String) key).substring("aAudProcGroupCH".length());
        // The key suffix is 1-based, so "aAudProcGroupCH5" gives index 4. A non-numeric suffix
        // throws NumberFormatException.
        int idx = Integer.parseInt(s) - 1; // audio channels starts from 0

        if (idx < 0 || idx > 15)
            return;

        if (val instanceof Integer) {
            log.warn("audioGrouping_setAudioProcGroup - INTEGER");

        }
        // Group values range from 0 to 16.
        int v = DensiteByteParser.getNewIntVal(type, (Integer) val, audioProcGrouping[idx], 0, 16);
        if (v == Integer.MAX_VALUE)
            return;

        audioProcGrouping[idx] = v;
        ServiceStateTable.put("aAudProcGroupCH" + (idx + 1), ServiceConstants.IntegerParams[audioProcGrouping[idx]]);
        notifyProxy();

        // Setting group 1 locks the channel's pair; for example, index 5 locks pair 2.
        if (v == 1) {
            int pair = idx / 2;
            setLock(pair, "SET", 0);
        }

        audioGrouping_saveAudioProcGroupingToXML();
    }

    private boolean audioGrouping_isGrouped(int ch) {
        // Both 0 and -1 count as ungrouped.
        return isAudioProcGroupingEnabled && audioProcGrouping[ch] > 0;
    }

    private void audioGrouping_sendLevelGrouped(int ch, String type, int val) {
        log.warn("sendLevelGrouped - ch=" + ch + " type=" + type + " val=" + val);
        param_AP_LVL[ch].setParameterValue(type, val);
    }


    public void setOuputARMode(String type, Object val) {
        if (phase < 2)
            return;
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val), outAspectRatioMode, 0, 2);
        if (v == Integer.MAX_VALUE)
            return;
        // Mode 2 is automatic. Modes 0 and 1 are manual and are written into msg[5], which
        // replaces the cached videoAspectBytes[3].
        int auto = (v == 2) ? 1 : 0;
        // Unlike the H-size setter, this keeps only the low six bits of msg[4] before setting bit
        // 6, so bit 7 goes out as 0.
        byte[] msg = new byte[2 + videoAspectBytes.length];
        msg[0] = 0x10; // OPCODE
        msg[1] = (byte) 0x42;

        System.arraycopy(videoAspectBytes, 0, msg, 2, videoAspectBytes.length);

        // bit 6 of byte 4 selects automatic mode
        msg[4] = (byte) ((msg[4] & 0x3F) | (auto << 6));

        if (auto == 0) {
            msg[5] = (byte) v; // manual
        }

        setCommand(0x1042, msg, "vAspectRatioOutMode", false);

    }

	static {
		initStaticMap();
		// The map must exist before initMapAccessIndxAlarm runs, which is why it is created here
		// in the static block.
		mapAccessIndxAlarm = new HashMap();
		initMapAccessIndxAlarm();	
	}
    static {
        // Allows up to three decimals with no trailing zeros, so 1.5 prints as "1.5".
        dlbyDelayFormatter.applyPattern( "#.###");
    }
	
	/**
	 * Applies one level to every channel among the first 16 that shares ch's group number. A group
	 * number of 0 means ungrouped. Nothing is sent while setTolerTargetInProgress is set.
	 */
	private void audioGrouping_setAudioProc_Level_Grouped(int ch, int val) {
		if(setTolerTargetInProgress) {
			log.warn("audioGrouping_setAudioProc_Level_Grouped - setTolerTargetInProgress=TRUE, set command is not executed");
		return;
		} else {
			if(ch>=0 && audioProcGrouping[ch]>0) {
				int groupNr = audioProcGrouping[ch];
				for(int i=0;i<MAX_AUDIO_CHANNELS_IN_GROUP;i++) {
					if(audioProcGrouping[i]==groupNr) {
						int pair = i/2;
						// The even channel of a pair uses byte 1 and the odd channel uses byte 9.
						// If both channels of pair 1 (channels 2 and 3) are in the group, one
						// command covers both and uses the key of channel 3.
						if(i%2 == 0) {
							audProcBytes[pair][1] = (byte)val; //set level
							if(audioProcGrouping[i+1]==groupNr) {
								audProcBytes[pair][9] = (byte)val; //set level
								//second channel of the pair is handled here => skip it
								i++;
							}
						} else {
							audProcBytes[pair][9] = (byte)val; //set level
						}
						// Bytes 0 and 8 are cleared before every send, so no relay-off and no CH2
						// update come from a stale value.
						audProcBytes[pair][0] = 0; /* no relay off */
						audProcBytes[pair][8] = 0; /* no CH2 update */
				  	sendAudProcCommands(pair, AUDIO_LVL_KEYS[i]);
					}
				}	
			} else {
				log.info("audioGrouping_setAudioProc_Level_Grouped - channel " + ch + " is not grouped, set command is not executed");
			}
		}
	}
	/**
	 * Builds a 19-byte frame: two header bytes, the pair index, then the pair's 16 stored bytes.
	 * audProcBytes[pair] must hold at least 16 bytes.
	 */
	private void sendAudProcCommands(int pair, String key) {
		byte[] msg = new byte[19];
	  msg[0] = 16;
	  msg[1] = -107;
	  msg[2] = (byte)pair;
	  for(int i=0;i<16;i++) {
		  msg[3 + i] = audProcBytes[pair][i];
  	}
 	  
 	  setCommand(4245, msg, key, false, 1);
		
	}

	private void audioGrouping_setAudioProc_DelayC_Grouped(int ch, int val) {
		if(setTolerTargetInProgress) {
			log.warn("audioGrouping_setAudioProc_DelayC_Grouped - setTolerTargetInProgress=TRUE, set command is not executed");
			return;
		} else {
			if(ch>=0 && audioProcGrouping[ch]>0) {
				int groupNr = audioProcGrouping[ch];
				// The card takes the delay relative to delayCoarseSubstract. With an offset of 10,
				// a requested 100 is sent as 90, in two bytes (3-4 for the even channel, 11-12 for
				// the odd one).
				val = val - delayCoarseSubstract;		        			 
				byte[] valBytes = DensiteByteParser.set2BytesVal(val);
				
				for(int i=0;i<MAX_AUDIO_CHANNELS_IN_GROUP;i++) {
					if(audioProcGrouping[i]==groupNr) {
						int pair = i/2;
						if(i%2 == 0) {
							audProcBytes[pair][3] = valBytes[0];
							audProcBytes[pair][4] = valBytes[1];														
							if(audioProcGrouping[i+1]==groupNr) {
								audProcBytes[pair][11] = valBytes[0];
								audProcBytes[pair][12] = valBytes[1];
								i++;								
							}
						} else {
							audProcBytes[pair][11] = valBytes[0];
							audProcBytes[pair][12] = valBytes[1];							
						}
						audProcBytes[pair][0] = 0; /* no relay off */
						audProcBytes[pair][8] = 0; /* no CH2 update */

				  	sendAudProcCommands(pair, AUDIO_LVL_KEYS[i]);
						
					}
				}	
			} else {
				log.info("audioGrouping_setAudioProc_DelayC_Grouped - channel " + ch + " is not grouped, set command is not executed");
			}
		}
	}
	/**
	 * Channels missing from the file keep their current group. An exception stops the loop, so
	 * earlier channels may already be updated.
	 */
	private void audioGrouping_loadAudioProcGroupingFromXML() {	
		try {
			LatchUtilities.createDirectoryForCard(data.token);
			HashMap readMap = LatchUtilities.readPersistentData(data.token, "audiogrouping", '=');
			if(readMap!=null) {
				for (int i = 0; i < audioProcGrouping.length; i++) {
					Integer val = (Integer)readMap.get(AUDIO_LVL_KEYS[i]);
					if(val!=null) {
						audioProcGrouping[i] = val.intValue();
					}
				}
			}
		} catch (Exception e) {
			log.error("audioGrouping_loadAudioProcGroupingFromXML - ", e);
		}		
	}
	private void audioGrouping_saveAudioProcGroupingToXML() {	
		try {
			// LinkedHashMap keeps the entries in channel order. The file name and the '='
			// separator must match the loader.
			LinkedHashMap map = new LinkedHashMap();
			for(int i=0;i<audioProcGrouping.length;i++) {
				map.put(AUDIO_LVL_KEYS[i], new Integer(audioProcGrouping[i]));
			}
			LatchUtilities.writePersistentData(data.token, map, "audiogrouping", '=');
		} catch (Exception e) {
			log.error("audioGrouping_saveAudioProcGroupingToXML - ", e);
		}		
	}
	
    /**
     * Handles the HD output format status. msg[0] is the raw format and bit 0 of msg[1] is the
     * 23/25 pSF flag, so msg needs at least two bytes. Always returns true; any exception is only
     * logged.
     */
    private boolean processHdOutFormatMsg_ANC953(byte[] msg, Map exMap) {
        try{
        	int val = msg[0];
        	if(serviceVersion == 353) {
	        	if(outFormatStatusHD_ANC953 == 8 || outFormatStatusHD_ANC953 == 9) {
	        		val = 1;
	        	}
        	}
        	if(serviceVersion == 957) {
	        	if(val == 5) {
	        		val = 1;
	        	}
        	}
        	// HDFormatRaw keeps the raw value after the version-specific remapping but before it
        	// is collapsed. For example, raw 7 gives outFormat 1 and fingerprint index
        	// FORMAT_MAPPINGS[7] = 5.
        	HDFormatRaw = val;
        	
        	if(val == 1 || val == 6) {
        		val = 0;
        	} else if(val == 2 || val == 7) {
        		val = 1;
        	} else if(val == 3 || val == 8) {
        		val = 2;
        	} else {//format invalid or None
        		val = 3; 
        	}
        	// The downstream updates run only when the collapsed index changes. A raw change
        	// between 1 and 6 keeps outFormat at 0, so none of them run, including the fingerprint
        	// call.
        	if(outFormat!=val) {
        		outFormat = val;
        		exMap.put("vOutFormat", ServiceConstants.IntegerParams[outFormat]);
        		if(serviceVersion == 353 || serviceVersion == 957) {
        			updateOutputFormatsHD_ANC953(exMap);
        		}
        		processOutputFormatAlarm();
        		updateTiming_HD(exMap);
        		updateAspectRatio(exMap);
            	initArcParameters(exMap);
        		//fingerprint
            	if(phase>=2) {
            		fingerprint.formatChanged(getHDOutIndex(), FORMAT_MAPPINGS[HDFormatRaw]);
            	}
        	}
        		
        	val = (int)msg[1] & 0x01;
        	if(convert2325ToPSF!=val) {
        		convert2325ToPSF = val;
        		exMap.put("vOutMode2325pSF", ServiceConstants.IntegerParams[convert2325ToPSF]);
        	}
    		
        }catch(Exception e){
        	log.error("processHdOutFormatMsg_ANC953 - ",e);
        }
        return true;
	}
    
	/**
	 * A result of Integer.MAX_VALUE means no new value in range 0-1, so nothing is sent. Otherwise
	 * the whole cached format block is resent with byte 1 changed.
	 */
	public void setVideoOutMode2325pSF(String type, Object val)  {
		try {
			int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), convert2325ToPSF, 0, 1); 
			if (v == Integer.MAX_VALUE)
				return;
			hdOutFormatBytes[1] = (byte)v;
			setHDOutFormat("vOutMode2325pSF");
		} catch (Exception e) {
			log.error("setVideoOutMode2325pSF -",e);
		}	 
	}
	
	private void setHDOutFormat(String key) {
		// Nothing can be sent until the format block has been received from the card.
		if(hdOutFormatBytes!=null) {
	    	byte[] msg = new byte[hdOutFormatBytes.length + 2];
			msg[0] = 16;
			msg[1] = 58;
			System.arraycopy(hdOutFormatBytes, 0, msg, 2, hdOutFormatBytes.length);
	    	setCommand(4154, msg, key, false);
		}		
	}

	/**
	 * Does nothing until allDataReady. Dual stream and 23 pSF relabel only the current choice and
	 * disable the control. Otherwise rate 0 means 60 Hz and 1 means the other family.
	 */
	private void updateOutputFormatsHD_ANC953(Map exMap) {
        try {
        	if(allDataReady) {
        		int rate;
        		MTParameter p = (MTParameter)parameters.get("vOutFormat_INFO");
        		MTChoiceInfo chInfo = (MTChoiceInfo)p.getValue();
        		boolean isDualStream = false;
        		if(serviceVersion == 957) {
        			isDualStream = (outFormatStatusHD_ANC953 == 6 || outFormatStatusHD_ANC953 == 7) && dualStreamStatus == 1;	
        		}
        		if(isDualStream) {
        			String fmt = outFormatStatusHD_ANC953 == 6 ? "1920x1080p59 B DS" : "1920x1080p50 B DS";
	    			chInfo.choices[outFormat] = new MTChoice(fmt, null, true);	
	    			chInfo.isActive = false;
    				p.setValue(chInfo);	
    				p.setEnabled(false);				
    				exMap.put("vOutFormat_INFO", p);
    				processOutputFormatAlarm();
        		} else if(outFormatStatusHD_ANC953 == 8 || outFormatStatusHD_ANC953 == 9) {// 23 PSF
	    			chInfo.choices[outFormat] = new MTChoice("1920x1080pSF 23", null, true);
	    			chInfo.isActive = false;
    				p.setValue(chInfo);	
    				p.setEnabled(false);				
    				exMap.put("vOutFormat_INFO", p);
    				processOutputFormatAlarm();
        		} else {
        			// The reference decides the rate only when its status is known and it is
        			// valid. Otherwise the input rate is used.
        			if(refStatus!=-1 && refOK==1) {
        				rate = isRef60HzIn()?0:1;	
        			} else {
        				rate = is60HzIn()?0:1;	        	
        			}	
    	    		if(outFormatRate!=rate) {
    	    			outFormatRate = rate;
    	    		}

        			// Choices 0-3 take columns 0, 1, 3 and 4 of the format table; column 2 is
        			// never shown.
        			chInfo.choices[0].label = FORMATS_STR_PHASE2[rate][0];
        			chInfo.choices[0].rcpVal = FORMATS_STR_RCP_PHASE2[rate][0];
        			chInfo.choices[1].label = FORMATS_STR_PHASE2[rate][1];
        			chInfo.choices[1].rcpVal = FORMATS_STR_RCP_PHASE2[rate][1];
        			chInfo.choices[2].label = FORMATS_STR_PHASE2[rate][3];
        			chInfo.choices[2].rcpVal = FORMATS_STR_RCP_PHASE2[rate][3];
        			chInfo.choices[3].label = FORMATS_STR_PHASE2[rate][4];
        			chInfo.choices[3].rcpVal = FORMATS_STR_RCP_PHASE2[rate][4];

	        		// The control is off for card model 2, and for model 3 when in1Format is above
	        		// 1.
	        		boolean outFormatEnabled = cardModel!=2 && (cardModel!=3 || in1Format<=1);	        		
        			chInfo.isActive = outFormatEnabled;
    				p.setValue(chInfo);	
    				p.setEnabled(outFormatEnabled);		
    				exMap.put("vOutFormat_INFO", p);
    				processOutputFormatAlarm();
        		}
        	}
        }catch(Exception e){
        	log.error("updateOutputFormatsHD_ANC953 - ",e);
        }
	}	

    private boolean _1097(byte[] msg, Map exMap) {
        try{
          // The four bytes are the bit pattern of an IEEE-754 float, so 0x3F800000 reads as 1.0.
          int intBits = get4BytesVal(msg);
          float delay = Float.intBitsToFloat(intBits);
          StringBuffer sb = new StringBuffer();
          sb.append(UDC3901_ToolClass.decimalTimingFormat.format(delay));
          sb.append(" ");
          sb.append(LEX.GenericUnits[1]);
          exMap.put("vCardProcessingDelay",  new MTParameter(sb.toString(), 4, true, 1));
        }catch(Exception e){
          log.error("_1097 - ",e);
        }
        return true;
    }
   
    private String getTimestamp() {
    	Calendar calendar = Calendar.getInstance(); 
	    // A new formatter is made per call because SimpleDateFormat is not thread-safe.
	    SimpleDateFormat frmt = new SimpleDateFormat("HH:mm:ss.SSS");
	    return frmt.format(calendar.getTime());     
    }
	public void setGPIConfigDisabled() {
		 try{
			// The block is cloned so that forcing its first byte to 0xFF does not change the
			// cached configuration. A null cache ends in the logged exception.
			byte[] configBytes = (byte[])this.gpiConfigBytes.clone();
		   	byte[] msg = new byte[configBytes.length + 2];
		   	msg[0] = 16;
		   	msg[1] = -90;
		   	System.arraycopy(configBytes, 0, msg, 2, configBytes.length);
		   	msg[2] = (byte)0xFF;
		   	setCommand(4262, msg, "dGpiConfigUser1", false);		   		   	
		 }catch(Exception e){
			 log.error("setGPIDisabled - ", e);
		 }
	 }// 0 = no , 1 = DS

/**
 * The module payload is shifted by two bytes to make room for the 19, 2 header. source is not
 * used.
 */
public void setDSP710DolbyDecoderCommand(GenericParamInterface source, byte[] msg, String key) {
	byte[] m = new byte[msg.length + 2];
	System.arraycopy(msg, 0, m, 2, msg.length);
	m[0x00] = 19;
	m[0x01] = 2;
	setCommand(4866, m, key, false);
	
}

public void setDolbyDecoderCommand(GenericParamInterface source, byte[] msg, String key) {
	byte[] m = new byte[msg.length + 2];
	System.arraycopy(msg, 0, m, 2, msg.length);
	m[0x00] = 19;
	m[0x01] = 2;
	setCommand(4866, m, key, false);
}

public void notifyDolbyEncoderInProg(GenericParamInterface source,
		int moduleSlot, int val, Map exMap) {
	// moduleSlot selects the key prefix, and val must be a valid index into IntegerParams.
	exMap.put(IC_StringKeys.MODULES[moduleSlot] + "dDolbyDEncInProgram", ServiceConstants.IntegerParams[val]);
}

public void notifyDolbyEncoderOutProg(GenericParamInterface source,
		int moduleSlot, int val, Map exMap) {
	exMap.put(IC_StringKeys.MODULES[moduleSlot] + "dDolbyEEncOutProgram", ServiceConstants.IntegerParams[val]);
}

/**
 * Ignored until both the selected input and the freeze type are known. Bit 0 is input 1's
 * dual-stream state and bit 1 is input 2's. For example, 0x02 with inSelected 1 gives status 1.
 */
private void updateLevelBDualStreamStatus(byte newVal, Map exMap) {
	 if(inSelected == -1 || frzType == -1) return;
	
	 try{		
		int ch1Status = newVal & (1 << 0);
		int ch2Status = (newVal & (1 << 1)) >> 1;

		if(dualStreamStatus1 != ch1Status) {
			dualStreamStatus1 = ch1Status;
		}
		if(dualStreamStatus2 != ch2Status) {
			dualStreamStatus2 = ch2Status;
		}
		
		int tmp = 0;
		 if(inSelected == 0) {
			 tmp = ch1Status;
		 } else {
			 tmp = ch2Status;
		 }
		
       if(dualStreamStatus!=tmp) {
       	dualStreamStatus = tmp;
       	exMap.put("vOutFormatLvLBStatusHD", ServiceConstants.IntegerParams[dualStreamStatus]);
       	
       	// While dual stream is active, the freeze type is shown as 3 and the listed controls are
       	// disabled. frzType itself is kept, so it reappears when dual stream ends.
       	int frz = dualStreamStatus==1?3:frzType;
	 		exMap.put("vFrzType", ServiceConstants.IntegerParams[frz]);
	 		boolean enabled = dualStreamStatus==0;
	 		changeParameterI(exMap, "vFrzType_INFO", enabled, null);
	 		changeParameterI(exMap, "dAFDMode2_INFO", enabled, null);
	 		processKeyFillInfo(exMap, false);
	 		processCC_HD_Info(exMap);
	 		changeParameterI(exMap, "vTCInsert_HD_INFO", enabled, null);
	 		processTimecode2Insertion_Info(exMap);
	 		changeParameterI(exMap, "dAFDInsertion_HD_INFO", enabled, null);
	 		processAFDInsertionLineHD_Info(exMap);
	 		changeParameterI(exMap, "dOutputAFDInserted_HD_INFO", enabled, null);

       }				
	}catch(Exception e)	{
		log.error("updateLevelBDualStreamStatus-", e);
	}	
}
	
	/**
	 * Classes returned here are added to the codebase the service exports for this card type, so
	 * each listed interface and panel must stay reachable from it.
	 */
	protected Class<?>[] getSpecificCodebaseClasses()
	{
		return new Class<?>[]{
				UDC3901_0180Interface.class,
				FingerprintPanel.class,
				PanelFeaturesContainer.class,
				DolbyDecoderPanel.class,
				DolbyD_EncoderPanel.class,
				DolbyE_EncoderPanel.class,
				CommonDolbyDecoderConstants.class,
				XVPCommonConstants.class,
				AudioDownmixConstants.class,
				AudioDynamicProcConstants.class,
				AudioMixerConstants.class,
				DolbyMetadataConstants.class,
				ThumbnailKeys.class,
				VideoMetadataConstants.class,
				VideoTimingConstants.class,
				DSP710DolbyDecoderPanel.class,
				DUP701Panel.class,
				DSP700Constants.class,
				DSP700_JAPanel.class,
				AutomaticPresetRecallPanel.class,
				DSP700Panel.class,
				LoudnessControlConstants.class,
				MetadataPanel.class,
				ServiceSignatureProxy.class
				};
	}
	
	@Override
	protected String getCodebase()
	{
		// Each URL ends with a space so entries stay space-separated when more are appended; if
		// the host cannot be resolved, the base codebase is returned unchanged.
		String current = super.getCodebase();
		try
		{
			String ip = getIPAddress();
			current += "http://" + ip + "/lib/sas-common.jar "; 
			current += "http://" + ip + "/lib/sas-publisher.jar ";
			current += "http://" + ip + "/lib/icontrol-subscription.jar ";
			current += "http://" + ip + "/lib/mtfc-services.jar ";
			current += "http://" + ip + "/lib/sas-common.jar ";
			current += "http://" + ip + "/lib/sas-common.jar ";
			
		}
		catch(UnknownHostException ex)
		{
			log.error("getCodebase", ex);
		}
		return current;
	}
	
	private void initAlarmsInputOutputConfig(ServiceAlarmGroup grp, String device, Map mapAccessAlarms)
	{	
		alarmSourceSelectedInput1 = ServiceAlarmHandler.createTextAlarm("dSourceSelectedInput1", "Source Selected Input 1", device, mapAccessAlarms );
		alarmSourceSelectedInput2 = ServiceAlarmHandler.createTextAlarm("dSourceSelectedInput2", "Source Selected Input 2", device, mapAccessAlarms );
		alarmFormatSelectedBncOut1 = ServiceAlarmHandler.createTextAlarm("dFormatSelectedBncOut1", "Format Selected BNC Output 1", device, mapAccessAlarms );
		alarmFormatSelectedBncOut2 = ServiceAlarmHandler.createTextAlarm("dFormatSelectedBncOut2", "Format Selected BNC Output 2", device, mapAccessAlarms );
		alarmFormatSelectedFiberOut1 = ServiceAlarmHandler.createTextAlarm("dFormatSelectedFiberOut1", "Format Selected Fiber Output 1", device, mapAccessAlarms );
		alarmFormatSelectedFiberOut2 = ServiceAlarmHandler.createTextAlarm("dFormatSelectedFiberOut2", "Format Selected Fiber Output 2", device, mapAccessAlarms );
	
		grp.addLeafAlarm(alarmSourceSelectedInput1);
		grp.addLeafAlarm(alarmSourceSelectedInput2);
		grp.addLeafAlarm(alarmFormatSelectedBncOut1);
		grp.addLeafAlarm(alarmFormatSelectedBncOut2);
		grp.addLeafAlarm(alarmFormatSelectedFiberOut1);
		grp.addLeafAlarm(alarmFormatSelectedFiberOut2);
	}
	
	/**
	 * The value indexes TXT_FIBER_OUT only when the rear supports fiber; otherwise "N/A" is sent
	 * and newValue is never read, so an out-of-range value throws only on fiber rears.
	 */
	private void updateFormatSelectedFiberOutAlarm(StatusLogAlarm alarm, int newValue)
	{		
		boolean isAvailable = isRearSupportFiber();
		String textValue = (isAvailable)?TXT_FIBER_OUT[newValue]:"N/A";
		
	    dispatchAlarm(alarm,textValue);
	}

	/**
	 * Builds a frame of a two-byte header followed by msg, then sends it under command 5654. For a
	 * 10-byte msg the frame is 12 bytes, with msg at offsets 2 to 11.
	 */
	public void loadDSP700Preset(GenericParamInterface source, byte[] msg, String key)
	{	
		byte[] m = new byte[msg.length+2];
		m[0] = 0x16;
		m[1] = 0x16;
		System.arraycopy(msg,0, m,2,msg.length);
		setCommand(5654,m, key, false);
	}
		
	/**
	 * Same framing as loadDSP700Preset, with a different second header byte and command 5653.
	 */
	public void setDSP700Command(GenericParamInterface source, byte[] msg, String key)
	{	
		byte[] m = new byte[msg.length+2];
		m[0] = 0x16;
		m[1] = 0x15;
		System.arraycopy(msg,0, m,2,msg.length);
		setCommand(5653,m, key, false);
	}	
		
	/**
	 * Same two-byte-header framing, sent as command 5650.
	 */
	public void setDUP701Command(GenericParamInterface source, byte[] msg, String key)
	{		
		byte[] m = new byte[msg.length+2];
		m[0] = 0x16;
		m[1] = 0x12;
		System.arraycopy(msg,0, m,2,msg.length);
		setCommand(5650,m, key, false);
	}
	
	/**
	 * Same two-byte-header framing, sent as command 5659.
	 */
	public void setDSP700Mode(GenericParamInterface source, byte[] msg, String key)
	{		
		byte[] m = new byte[msg.length+2];
		m[0] = 0x16;
		m[1] = 0x1B;
		System.arraycopy(msg,0, m,2,msg.length);
		setCommand(5659,m, key, false);
	}
	
	public void setDolbyD_EncoderConfigCommand(GenericParamInterface source, byte[] msg, String key)
	{
		byte[] m = new byte[msg.length+2];
		// The copy fills only offsets 2 and up, so writing the header after it gives the same
		// frame as writing it first.
		System.arraycopy(msg, 0,m, 2, msg.length);
		m[0] = 0x14;
		m[1] = 0x57;
		setCommand(5207,m, key, false);
	}
	
	/**
	 * Same framing as the Dolby D command, with a different second header byte and command 5202.
	 */
	public void setDolbyE_EncoderConfigCommand(GenericParamInterface source, byte[] msg, String key)
	{
		byte[] m = new byte[msg.length+2];
		System.arraycopy(msg, 0,m, 2, msg.length);
		m[0] = 0x14;
		m[1] = 0x52;
		setCommand(5202, m, key, false);
	}
	
	@Override
    public void joinJiniCommunity(Entry[] attributes, Object sp) {
        super.joinJiniCommunity(attributes, sp);
        String toAdd = null;
        try {
            // The unicast property, when set, takes priority over the local host address for the
            // jar URLs.
            String ip = System.getProperty("icontrol.services.unicast");
            if (ip == null) {
                ip = InetAddress.getLocalHost().getHostAddress();
            }

            // The leading space separates these URLs from the existing codebase text they are
            // appended to.
            toAdd = " http://" + ip + "/lib/sas-common.jar" + " http://" + ip + "/lib/sas-publisher.jar" + " http://" + ip + "/lib/loudness-logger-server-dl.jar" + "  http://" + ip + "/lib/loudness-publisher.jar" + "  http://" + ip + "/lib/icontrol-subscription.jar ";
        } catch (UnknownHostException ex) {
            log.error("getCodebase", ex);
        }
        // If the address could not be resolved, no codebase is changed.
        if (toAdd == null) {
        	return;
        }
        // append the extra jars to the codebase of every proxy class up to MTGenProxy
        boolean finished = false;
        // The walk stops only at a class whose name ends in MTGenProxy, so sp's class is expected
        // to extend such a class.
        Class clazz = sp.getClass();
        while (!finished) {
            String className = clazz.getName();
            if (className.endsWith("MTGenProxy")) {
            	finished = true;
            } else {
	            long key = calculateCodebaseKey(clazz,className);
	            // Only classes that already have a codebase entry are extended; the others are
	            // skipped.
	            String existing_cb = (String) MTGenProxy.codebaseMap.get(Long.valueOf(key));
	            if (existing_cb != null) {
	            	// The presence of sas-common.jar marks an entry as already extended, so
	            	// joining again does not append the jars a second time.
	            	if (existing_cb.indexOf("sas-common.jar")==-1) {
	            		MTGenProxy.codebaseMap.put(Long.valueOf(key),existing_cb+toAdd);
	            	}
	            }
	            clazz = clazz.getSuperclass();
            }
        }
    }	
	
	private boolean isDPI()
	{
		return serviceVersion==0x03BC || serviceVersion==0x03C8;
	}
	
	/**
	 * Always reports audio processing as active, whatever the card state.
	 */
	public boolean isAudioProcessingActive()
	{
		return true;
	}

}
