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

	private int serviceVersion;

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

	private int numberOfChannelPairs; //UI format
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
	private OverallStatusSupportedAlarm scte104PresenceAlarm;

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

	private int phase;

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
	private static final String[] FP_TABS_LABELS;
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
	public static final int[] FIBER_MODULES_IN1;
	public static final int[] FIBER_MODULES_IN2;
	public static final int[] FIBER_MODULES_OUT1;
	public static final int[] FIBER_MODULES_OUT2;

}
