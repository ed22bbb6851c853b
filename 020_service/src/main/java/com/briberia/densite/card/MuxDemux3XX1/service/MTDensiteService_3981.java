/*
 * Abstract base service for a multi-module audio/video card. The constructor builds the processing
 * helpers: video timing, audio processing, downmix, metadata generator, thumbnail, RALM, AGC and
 * dynamic processing. Each helper is created and configured in its own try block, so a failure
 * only logs and leaves that helper null or partly set up. The helpers receive this service as
 * their owner and call back through the owner methods, which forward to the inherited command,
 * parameter, proxy and alarm plumbing. doExtraInit runs later and registers key-to-method command
 * handlers. It then loads persisted data, creates optional features from flags and serviceVersion
 * set before it runs, and finishes with initProxy, initAlarms and init in that order.
 */
package com.briberia.densite.card.MuxDemux3XX1.service;

import com.briberia.densite.card.MuxDemux3XX1.interfaces.MuxDemux3XX1Interface;
import com.briberia.densite.core.services.LatchUtilities;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.feature.api.ServiceFeaturesCommunicationHandler;
import com.briberia.feature.loudnesslogger.LoudnessControlFeature;
import com.briberia.feature.loudnesslogger.LoudnessMonitoring;
import com.briberia.feature.loudnesslogger.interfaces.LoudnessControlFeatureClassOwner;
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.service.ServiceAlarm2;
import com.briberia.icontrol.service.alarm.DensiteGPISupportedAlarm;
import com.briberia.icontrol.service.alarm.OverallStatusSupportedAlarm;
import com.briberia.icontrol.service.alarm.StatusLogAlarm;
import com.briberia.module.agc.AGCClass;
import com.briberia.module.agc.interfaces.AGCClassOwner;
import com.briberia.module.agc.interfaces.AGCConstants;
import com.briberia.module.agc.interfaces.AGCInterface;
import com.briberia.module.api.GenericParamClassOwner;
import com.briberia.module.api.GenericParamInterface;
import com.briberia.module.audiodownmix.AudioDownmixClass;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixClassOwner;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixInterface;
import com.briberia.module.audiodynaproc.AudioDynamicProcClass;
import com.briberia.module.audiodynaproc.interfaces.AudioDynamicProcClassOwner;
import com.briberia.module.audiodynaproc.interfaces.AudioDynamicProcInterface;
import com.briberia.module.audiomixer.interfaces.MixerParamClassOwner;
import com.briberia.module.audiomixer.interfaces.MixerParamInterface;
import com.briberia.module.audioproc.AudioProcClass;
import com.briberia.module.audioproc.interfaces.AudioProcClassOwner;
import com.briberia.module.audioproc.interfaces.AudioProcInterface;
import com.briberia.module.autopresetrecall.AutomaticPresetRecall;
import com.briberia.module.dolbyDencoder.interfaces.DolbyD_EncoderClassOwner;
import com.briberia.module.dolbyEencoder.interfaces.DolbyE_EncoderClassOwner;
import com.briberia.module.dolbydecoder.interfaces.DolbyDecoderClassOwner;
import com.briberia.module.dolbydecoder.interfaces.DolbyDecoderInterface;
import com.briberia.module.dolbymetadata.MetadataGeneratorClass;
import com.briberia.module.dolbymetadata.interfaces.MetadataGeneratorClassOwner;
import com.briberia.module.dolbymetadata.interfaces.MetadataGeneratorInterface;
import com.briberia.module.dsp700.interfaces.DSP700ClassOwner;
import com.briberia.module.dsp710dolbydecoder.interfaces.DSP710DolbyDecoderClassOwner;
import com.briberia.module.dup701.interfaces.DUP701ClassOwner;
import com.briberia.module.loudness.LoudnessParamClass;
import com.briberia.module.loudness.interfaces.LoudnessParamClassOwner;
import com.briberia.module.loudness.interfaces.LoudnessParamInterface;
import com.briberia.module.ralm.RALMClass;
import com.briberia.module.ralm.interfaces.RALMClassOwner;
import com.briberia.module.ralm.interfaces.RALMInterface;
import com.briberia.module.signature.SignatureServiceHandler;
import com.briberia.module.signature.interfaces.SignatureServiceHandlerOwner;
import com.briberia.module.signature.interfaces.SignatureServiceInterface;
import com.briberia.module.thumbnail.ThumbnailClass;
import com.briberia.module.thumbnail.interfaces.ThumbnailClassOwner;
import com.briberia.module.thumbnail.interfaces.ThumbnailInterface;
import com.briberia.module.videometadata.interfaces.VideoMetadataClassOwner;
import com.briberia.module.videometadata.interfaces.VideoMetadataInterface;
import com.briberia.module.videotiming.VideoTimingClass;
import com.briberia.module.videotiming.interfaces.VideoTimingClassOwner;
import com.briberia.module.videotiming.interfaces.VideoTimingInterface;
import com.briberia.streaming.tools.MTRawDataProducer;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.apache.log4j.Logger;
import com.briberia.densite.core.services.api.MTDensiteService;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.ServiceAlarmGroup;
import com.briberia.icontrol.service.ServiceAlarmHandler;
import com.briberia.icontrol.service.alarm.LEDConfigSupportedAlarm;
import com.briberia.module.dolbyDencoder.interfaces.DolbyD_EncoderInterface;
import com.briberia.module.dolbyEencoder.interfaces.DolbyE_EncoderInterface;
import com.briberia.module.dsp700junger.interfaces.DSP700_JAInterface;
import com.briberia.module.dsp710dolbydecoder.interfaces.DSP710DolbyDecoderInterface;
import com.briberia.module.dup701.interfaces.DUP701Interface;
import java.util.List;
import java.util.Set;
import net.jini.core.entry.Entry;
import com.briberia.densite.core.common.MTDensiteCommand;
import com.briberia.feature.loudnesslogger.XVP3901LoggerStructure;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTStatus;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.module.loudness.interfaces.LoudnessConstants;
import java.util.ArrayList;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.module.dsp700.interfaces.DSP700Interface;
import com.briberia.densite.core.frames.MTDensiteFrame;
import com.briberia.densite.core.services.ModuleStarter;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.densite.coreconstants.DolbyMetaSeg3Interface;
import com.briberia.densite.coreconstants.DolbyMetadataCommonConstants;
import org.apache.commons.lang.ArrayUtils;
import com.briberia.densite.coreconstants.DSP700Constants;
import com.briberia.densite.coreconstants.GenericMessageInterface;
import com.briberia.icontrol.service.MTValInfo;
import java.net.InetAddress;
import com.briberia.densite.coreconstants.ParameterConstantsHelper;
import com.briberia.icontrol.service.MTProfileData;
import com.briberia.module.videometadata.interfaces.VideoMetadataConstants;
import java.lang.reflect.Method;
import com.briberia.streaming.tools.MTRawDataConsumer;
import com.briberia.icontrol.service.MTFirmwareData;
import com.briberia.icontrol.service.ServiceParameterToleranceGroup;
import com.briberia.icontrol.service.SignatureCommand;
import java.text.DecimalFormat;
import java.util.Iterator;
import com.briberia.densite.card.MuxDemux3XX1.proxy.LoudnessSignatureProxy;
import com.briberia.densite.coreconstants.CommonDolbyDecoderConstants;
import com.briberia.feature.loudnesslogger.interfaces.LoudnessControlConstants;
import com.briberia.module.dolbymetadata.ui.DolbyMetadataPresetConfirmationPanel;
import com.briberia.module.dsp710dolbydecoder.ui.DSP710DolbyDecoderPanel;
import com.briberia.module.dup701.ui.DUP701Panel2;
import com.briberia.module.fiber.ui.SFPInfoPanel;
import com.briberia.module.signature.proxy.ServiceSignatureProxy;
import com.briberia.feature.loudnesslogger.LoudnessLoggerFeature;
import com.briberia.feature.loudnesslogger.LoudnessLoggerProxy;
import com.briberia.feature.loudnesslogger.XVPLoudnessLoggerFeature;
import com.briberia.icontrol.service.MTGenProxy;
import com.briberia.icontrol.service.PersistentData;
import com.briberia.icontrol.service.PhysicalGroup;
import com.briberia.icontrol.service.ShortLabel;
import com.briberia.icontrol.service.SourceID;
import com.briberia.icontrol.subscription.data.DeviceMetadata;
import com.briberia.module.fiber.interfaces.SFPModuleSpecs;
import com.briberia.module.fiber.service.FiberModuleData;
import java.io.UnsupportedEncodingException;
import java.text.NumberFormat;
import net.jini.lookup.entry.Comment;
import net.jini.lookup.entry.Name;
import net.jini.lookup.entry.ServiceInfo;

public abstract class MTDensiteService_3981 extends MTDensiteCardService2
		implements MuxDemux3XX1Interface,
		GenericParamClassOwner, VideoTimingClassOwner, AudioProcClassOwner,
		MixerParamClassOwner, AudioDownmixClassOwner,
		MetadataGeneratorClassOwner, DolbyDecoderClassOwner, DolbyE_EncoderClassOwner,
		DolbyD_EncoderClassOwner, DSP700ClassOwner, DSP710DolbyDecoderClassOwner,
		AGCClassOwner, AudioDynamicProcClassOwner, MTRawDataProducer,
		ThumbnailClassOwner, RALMClassOwner, VideoMetadataClassOwner, LoudnessParamClassOwner,
		SignatureServiceHandlerOwner, AGCConstants, DolbyMetadataConstants, DUP701ClassOwner,
		ServiceFeaturesCommunicationHandler, AutomaticPresetRecall.AutomaticPresetRecallOwner,
		LoudnessControlFeatureClassOwner {
	/**
	 * Sixteen entries, one per LIPSYNC_AUD_REMOTE_ENABLE key registered in doExtraInit. The array
	 * starts as zeros here and is replaced by a -1 filled array only when lipsyncSupported is true
	 * at doExtraInit.
	 */
	private int[] lipSyncRemote = new int[16];
	private static final Logger log = Logger.getLogger(MTDensiteService_3981.class);
	private static final long serialVersionUID = 1;
	/**
	 * Read once at class load. Boolean.getBoolean is true only when the system property exists and
	 * equals "true", ignoring case; it is false if the property is absent.
	 */
	protected static boolean isSolo = Boolean.getBoolean("icontrol.solo");
	protected static final int[] WORKING_FORMATS = new int[]
	{ 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };
	protected static final int[] WORKING_FORMATS_ANC910 = new int[]
	{ 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };
	protected static final int[] SILENCE = new int[]
	{ 1, 0 };

	protected static final int[] PCM = new int[]
	{ 0, 1, 2, 3 };
	/** determineaza gama de cimpuri din format ale formatului corespunzator hartii */
	protected static final int[] WORKING_FORMATS_MAX_FIELDS = new int[]
																																	{ 109, 90, 38, 31, 38, 31, 38, 31,
																																			};
	/**
	 * Static, so a single map is shared by every instance of every subclass in the same JVM.
	 */
	protected static Map staticMap = new HashMap();
	/**
	 * Stays -1 until it is set before doExtraInit, which branches on it. Example: 910 passes the
	 * >= 200 check, so forced vertical delay is set. The AGC then takes the 910 branch, which is
	 * tested before >= 300, and gets 4 programs rather than 8.
	 */
	protected int serviceVersion = -1;
	protected boolean deprecated;
	/**
	 * Null until doExtraInit builds it. If Class.forName or any registration throws, it keeps only
	 * the handlers registered before the failure.
	 */
	protected Map serviceCommands;
	/**
	 * Filled in doExtraInit from the card's persistent data with putAll, so a saved value replaces
	 * any entry already held under the same key.
	 */
	protected HashMap dataToSave = new HashMap();
	protected int rearVal = -1;
	protected int fiberModuleType = -1;
	protected byte[] inStatusBytes;
	protected int inStatus = -1;
	protected byte[] vidInOutBytes;
	protected int in1Source = -1;
	protected int outFib1Source = -1;
	protected int outFib2Source = -1;
	/**
	 * Starts at -2, unlike most state fields here, which start at -1 or -10 before any card value
	 * is stored.
	 */
	protected int fiberWarningVal = -2;
	protected int deglitcher = -1;
	protected int outputLevel = -1;
	protected int vidTest = -1;
	protected int opMode = -1;
	protected String timingValue = "";
	protected byte[] timingBytes;
	protected int refOK = -1;
	protected int in1Format = -10;
	protected int in1Carrier = -1;
	protected int in1VidError = -1;
	protected int refOrigin_val = -1;
	protected int refOrigin_used = -1;
	protected int ursFormat_val = -10;
	protected int refURS_2997 = -1;
	protected int refURS_25 = -1;
	protected int ref_ext = -1;
	protected int ref_urs = -1;
	protected boolean extRefSupported = false;
	protected AudioProcInterface audioProcClass;
	protected int manFreeze = -1;
	protected int frzType = -1;
	protected int frzAuto = -1;
	protected byte[] audioStatusBytes;
	/**
	 * Four entries each for abusPres and grp_pres, while aes_pres below holds eight.
	 */
	protected int[] abusPres = new int[]
																								{ -1, -1, -1, -1 };
	protected int[] grp_pres = new int[]
																								{ -10, -10, -10, -10 };
	protected int[] aes_pres = new int[]
																								{ -10, -10, -10, -10, -10, -10, -10, -10 };
	protected int cardSystem = -1;
	/**
	 * Unlike the other entries, index 1 starts at 1 instead of -1.
	 */
	protected int[] mdPresence = new int[]
																								{ -1, 1, -1, -1, -1, -1, -1, -1 };
	private int cardSystemStatus = -1;
	protected MixerParamInterface mixerParamClass;
	protected VideoTimingInterface timingDelayClass;
	protected AudioDownmixInterface downmixClass;
	protected MetadataGeneratorInterface mdGenerator;
	protected int gen1PcmDecodeVal = -1;
	protected int gen2PcmDecodeVal = -1;
	protected int md_input_src = 9;
	protected int md_input2_src = 9;
	/**
	 * Allocated in the constructor with eight entries, all set to -1.
	 */
	protected int[] aesSRConvVal;
	/**
	 * One slot per module; doExtraInit registers setOutChannel_0 and setOutChannel_1 under the
	 * dOutChannel keys of IC_StringKeys.MODULES[0] and [1].
	 */
	protected int[] outChannels = new int[]
																	{ -1, -1 };
	protected int option_iap = -1;
	private int option_loudness = -1;
	protected int opt_agc = -1;
	protected int option_framesync = -1;
	protected AGCInterface agcHandler;
	protected AudioDynamicProcInterface dynaProcClass;
	protected int userMode = 0;
	protected int currentPreset = -1;
	protected int refMissing = -1;
	protected int refMismatch = -1;
	protected ThumbnailInterface thClass;
	protected RALMInterface ralmClass;
	protected VideoMetadataInterface vidMDClass;
	private static HashMap mapAccessIndxAlarm;

	/**
	 * Maps each ALARM_LIST_KEYS entry from index 12 through 58 inclusive, 47 keys in all, to its
	 * index boxed as an Integer, giving a lookup from key to position. The static map must already
	 * be assigned before the call, since the loop calls put on it. If a key repeats in that range,
	 * the higher index wins.
	 */
	static void initMapAccessIndxAlarm() {
		for (int j = 12; j <= 58; j++) {
			mapAccessIndxAlarm.put(Common_3901StaticParameters.ALARM_LIST_KEYS[j], new Integer(j));
		}
	}

	protected byte[] alarmBytes;
	/**
	 * Alarm objects paired with alarmsVals below, which holds one value per alarm.
	 */
	protected DensiteGPISupportedAlarm[] alarms;
	protected int alarmsVals [] = null;
	private OverallStatusSupportedAlarm logID_a1Presence;
	private OverallStatusSupportedAlarm logID_a2Presence;
	private OverallStatusSupportedAlarm logID_CardSystem;
	private StatusLogAlarm csTextAlarm;
	private StatusLogAlarm formatTextAlarm;
	private StatusLogAlarm refTextAlarm;
	private StatusLogAlarm currentPresetTextAlarm;
	/**
	 * One presence alarm per audio group, four in all, matching the four entries of grp_pres.
	 */
	private OverallStatusSupportedAlarm[] logID_AudGrp = new OverallStatusSupportedAlarm[4];
	private int globalAudioStatus;
	private StatusLogAlarm hardwareFailureTextAlarm;
	private String hardwareFailureTextAlarmText;
	protected boolean abusSupported = true;
	protected boolean loudnessMeterMetadataSupported;
	protected LoudnessParamInterface mLoudnessMeter;
	protected int mdErrorWarning = -1;
	private boolean cardMinDelay;
	private int cardFrameDelay = -1;
	private int[] localTypes;
	private byte[] dolbyDelayBytes;
	/** codul de alinere curent pentru carduri ce suporta encoder Dolby E */
	protected int dolbyAlignmentCount;
	/** ultimele offset-uri investigate */
	protected String[] oldDolbyEOffsetStr;
	private byte[] instantLoudnessMsg = null;
	private String inTextAlarmVal;
	private int bypassRelay = -1;
	protected boolean lipsyncSupported;
	protected boolean lipsyncSupported_Factory;
	private SignatureServiceInterface sigHandler;

	/**
	 * Four zone bounds, addressed through the LIPSYNC_*_IDX constants: 0 start pixel, 1 stop
	 * pixel, 2 start line, 3 stop line.
	 */
	protected int[] lipsync_zones = new int[]
																																				{ -1, -1, -1, -1 };
	protected static final int MIN_LIPSYNC_ZONE_MARGE = 10;
	protected static final int LIPSYNC_START_PIXEL_IDX = 0;
	protected static final int LIPSYNC_STOP_PIXEL_IDX = 1;
	protected static final int LIPSYNC_START_LINE_IDX = 2;
	protected static final int LIPSYNC_STOP_LINE_IDX = 3;
	public static final int LIPSYNC_ZONE_DIM_BY_FORMAT[][]={
		{1,0,480,719},{1,0,576,719},{1,0,1080,1919},{1,0,720,1279}
	};
	private byte[] lastThumbnail;
	private boolean[] arrayOfActiveLipsyncChannels;
	private LoudnessControlFeature loudnessControlFeature;
	private AudioLoudnessLoggerHelper loudnessloggerHelper;
	private LoudnessMonitoring loudnessMonitoring;
	/**
	 * The same program count goes to both LoudnessControlFeature and LoudnessMonitoring in
	 * doExtraInit.
	 */
	private static final int LOUDNESS_PROGRAMS = 4;
	/**
	 * Passed to the loudness control feature as its operation mode choices before initFeature is
	 * called.
	 */
	private static final String[] SINGLE_PATH_OPERATION_MODE = new String[]{"Manual", "Path"};
	/** Other cards may use this flag to true to enable support for "automatic preset recall" feature. */
	protected boolean automaticPresetRecallSupported;
	/** * Other cards may use this flag to true to enable support for the automatic preset recall based on input
	 * selection. */
	protected boolean automaticPresetInputSelectionSupported;
	/** Handler for the automatic preset recall functionality. */
	private AutomaticPresetRecall automaticPresetRecall;
	protected boolean fiberModuleInfoSupported = false;
	/**
	 * Read in doExtraInit: when true and vidMDClass is present, SD/HD AFD substitution is enabled
	 * on it before it is initialized.
	 */
	protected boolean afdSubstitutionSDHDSupported = false;
	private boolean prossPostInitInProgress;
	private DolbyDecoderInterface dolbyDec1;
	private DolbyDecoderInterface dolbyDec2;

	/**
	 * Every helper follows the same pattern. If its constructor throws, the field stays null and
	 * the null check skips configuration. If configuring throws, the object stays assigned but may
	 * be only partly configured. setGenericParamOwner(this) always comes before initialize, so a
	 * helper has its owner by the time it initializes.
	 */
	public MTDensiteService_3981() throws RemoteException {
		createServiceAlarmHandler();
		try {
			timingDelayClass = new VideoTimingClass();
		} catch (Exception e) {
			log.error("Error creating " + VideoTimingClass.class.getName());
		}
		if (timingDelayClass != null) {
			try {
				timingDelayClass.setGenericParamOwner(this);
				timingDelayClass.initialize();
			} catch (Exception e) {
				log.error("Error configuring " + VideoTimingClass.class.getName());
			}
		}
		try {
			audioProcClass = new AudioProcClass();
		} catch (Exception e) {
			log.error("Error creating " + AudioProcClass.class.getName());
		}
		if (audioProcClass != null) {
			try {
				audioProcClass.setGenericParamOwner(this);
				// Sixteen channel pairs, which is the same 32 channels given to the downmix and
				// dynamic processing helpers below.
				audioProcClass.setChannelPairCount(16);
				audioProcClass.initialize();
			} catch (Exception e) {
				log.error("Error configuring " + AudioProcClass.class.getName());
			}
		}
		try {
			downmixClass = new AudioDownmixClass();
		} catch (Exception e) {
			log.error("Error creating " + AudioDownmixClass.class.getName());
		}
		if (downmixClass != null) {
			try {
				downmixClass.setGenericParamOwner(this);
				downmixClass.setChannelCount(32);
				downmixClass.setMetadataPathCount(1);
				downmixClass.initialize();
			} catch (Exception e) {
				log.error("Error configuring " + AudioDownmixClass.class.getName());
			}
		}
		try {
			mdGenerator = new MetadataGeneratorClass();
		} catch (Exception e) {
			log.error("Error creating " + MetadataGeneratorClass.class.getName());
		}
		if (mdGenerator != null) {
			try {
				mdGenerator.setGenericParamOwner(this);
				mdGenerator.setMetadataPathCount(1);
				// The generator is told ABUS is unsupported here, independent of the abusSupported
				// field, which defaults to true.
				mdGenerator.setAbusSupported(false);
				mdGenerator.initialize();
			} catch (Exception e) {
				log.error("Error configuring " + MetadataGeneratorClass.class.getName());
			}
		}
		try {
			thClass = new ThumbnailClass();
		} catch (Exception e) {
			log.error("Error creating " + ThumbnailClass.class.getName());
		}
		if (thClass != null) {
			try {
				thClass.setGenericParamOwner(this);
				thClass.setHDTestSpecialCaseEnabled(true);
				thClass.initialize();
			} catch (Exception e) {
				log.error("Error configuring " + ThumbnailClass.class.getName());
			}
		}
		try {
			ralmClass = new RALMClass();
		} catch (Exception e) {
			log.error("Error creating " + RALMClass.class.getName());
		}
		if (ralmClass != null) {
			try {
				ralmClass.setGenericParamOwner(this);
				ralmClass.initialize();
			} catch (Exception e) {
				log.error("Error configuring " + RALMClass.class.getName());
			}
		}
		try {
			agcHandler = new AGCClass();
		} catch (Exception e) {
			log.error("Error creating " + AGCClass.class.getName());
		}
		if (agcHandler != null) {
			try {
				agcHandler.setGenericParamOwner(this);
				// The AGC is initialized here and again at the end of doExtraInit, after its
				// program count and extended global mode may have been changed.
				agcHandler.initialize();
			} catch (Exception e) {
				log.error("Error configuring " + AGCClass.class.getName());
			}
		}
		try {
			dynaProcClass = new AudioDynamicProcClass();
		} catch (Exception e) {
			log.error("Error creating " + AudioDynamicProcClass.class.getName());
		}
		if (dynaProcClass != null) {
			try {
				dynaProcClass.setGenericParamOwner(this);
				dynaProcClass.setChannelCount(32);
				dynaProcClass.initialize();
			} catch (Exception e) {
				log.error("Error configuring " + AudioDynamicProcClass.class.getName());
			}
		}
		aesSRConvVal = new int[8];
		Arrays.fill(aesSRConvVal, -1);
	}

	
	/** rutina implementata pentru a permite accesul la parametri declarati secvential */
	public void changeParameterI(Map exMap, String key, boolean isActive, String name) {
		changeParameterInfo(exMap, key, isActive, name);
	}

	
	/** date transmise transparent */
	public void setCardCommand(GenericParamInterface source, int opcode, byte[] msg, String key, boolean isGet) {
		setCommand(opcode, msg, key, isGet);
	}

	
	/** Returns the service's parameters map. */
	public Map getParameters() {
		return parameters;
	}

	
	/** pune modificarile hartii in map-ul masterului */
	public void notifyParameters(Map map) {
		synchronized (ServiceStateTable) {
			ServiceStateTable.putAll(map);
		}
		notifyProxy();
	}

	
	/** declanseaza o alarma in Istoricul alarmelor */
	public void dispatchServiceAlarm(ServiceAlarm2 alarm, int nativeValue, long timecode) {
		// Overload for alarms carrying a numeric native value; the one below carries text instead.
		dispatchAlarm(alarm, nativeValue, timecode);
	}

	
	/** declanseaza o alarma in Istoricul alarmelor */
	public void dispatchServiceAlarm(ServiceAlarm2 alarm, String text, long timecode) {
		dispatchAlarm(alarm, text, timecode);
	}

	// --------------------------------------------------------------------------------------------------
	/** extraInit */
	@SuppressWarnings("unchecked")
	protected void doExtraInit() {
		setThreadCodebase();
		// Stored in the inherited entrys field.
		entrys = getEntries();

		// token-ul curent
		thClass.setToken(data.token);

		// inregistreaza comenzile specifice cu proprietatea ca acestea apartin clasei
		// pentru care sunt apelate
		try {
			// Each registered method name must accept a (String, Object) signature. One try covers
			// all registrations, so an exception skips every later one, including the specific and
			// lipsync handlers.
			Class[] params = new Class[]
																	{ Class.forName("java.lang.String"), Class.forName("java.lang.Object"), };
			serviceCommands = new HashMap();
			registerHandler(serviceCommands, "vDeglitcher", "setDeglitcher", params);
			registerHandler(serviceCommands, "vInput1Source", "setVID_INPUT_1_SOURCE", params);
			registerHandler(serviceCommands, "vFiber1Source", "setFIBER_1_SOURCE", params);
			registerHandler(serviceCommands, "vFiber2Source", "setFIBER_2_SOURCE", params);
			registerHandler(serviceCommands, "vHDOutLevel", "setHD_OU_LEVEL", params);
			registerHandler(serviceCommands, "vFrzMode", "setFrzAuto", params);
			registerHandler(serviceCommands, "vFrzType", "setFrzType", params);
			registerHandler(serviceCommands, "vFrzManual", "setManFrz", params);
			registerHandler(serviceCommands, "dCardSystemConfig", "setCardSystem", params);
			registerHandler(serviceCommands, IC_StringKeys.MODULES[0] + "dOutChannel", "setOutChannel_0", params);
			registerHandler(serviceCommands, IC_StringKeys.MODULES[1] + "dOutChannel", "setOutChannel_1", params);
			registerHandler(serviceCommands, "dALCOptKeys", "setALCKey", params);
			registerHandler(serviceCommands, "dIAPKeys", "setIAPKey", params);
			registerHandler(serviceCommands, "dLoudOptKeys", "setLoudnessKey", params);
			registerHandler(serviceCommands, "dLoadFactory", "loadFact", params);
			registerHandler(serviceCommands, "dUserMode", "setUserMode", params);
			registerHandler(serviceCommands, "dLoadConfig", "loadConfig", params);
			registerHandler(serviceCommands, "dSaveConfig", "saveConfig", params);
			registerHandler(serviceCommands, "dPresetsName", "setPresetName", params);
			registerHandler(serviceCommands, "dUrsType", "setURS", params);
			registerHandler(serviceCommands, "avRefOrigin", "setRefOrigin", params);
			registerHandler(serviceCommands, "dDolbyDelayNow", "setDolbyDelayNow", params);
			registerHandler(serviceCommands, "vTest", "setTest", params);
			registerHandler(serviceCommands, "dBypassRealy", "setBYPASS_RELAY", params);

			// Runs after the common keys and before the lipsync keys, so the card-specific
			// registrations sit between the two groups.
			registerSpecificHandlers();

			// Lipsync handlers are registered whatever the value of lipsyncSupported; only the
			// signature handler below depends on it.
			registerHandler(serviceCommands, "ZoneLipsync1", "setLipsyncZone1", params);
			registerHandler(serviceCommands, "ZoneLipsync1StartLine", "setLipsyncZone1StartLine", params);
			registerHandler(serviceCommands, "ZoneLipsync1StopLine", "setLipsyncZone1StopLine", params);
			registerHandler(serviceCommands, "ZoneLipsync1StartPixel", "setLipsyncZone1StartPixel", params);
			registerHandler(serviceCommands, "ZoneLipsync1StopPixel", "setLipsyncZone1StopPixel", params);
			registerHandler(serviceCommands, "ZoneLipsync1FullScreen", "setLipsyncZone1FullScreen", params);
			registerHandler(serviceCommands, "dLipsyncMode", "set_LIPSYNC_MODE", params);
			// The method name carries the loop index. Example: j = 3 binds
			// LIPSYNC_AUD_REMOTE_ENABLE[3] to "set_LIPSYNC_AUD_REMOTE_ENABLE_3".
			for (int j = 0; j < 16; j++) {
				registerHandler(serviceCommands, LIPSYNC_AUD_REMOTE_ENABLE[j],
						"set_LIPSYNC_AUD_REMOTE_ENABLE_" + j, params);
			}
			registerHandler(serviceCommands, "dResetLipsyncWindow", "set_RESET_LIPSYNC_WINDOW", params);

		} catch (Exception ex) {
			log.error("doExtraInit", ex);
		}

		// The card directory is created before the persistent read, which uses the same token.
		LatchUtilities.createDirectoryForCard(data.token);
		Map savedData = LatchUtilities.readPersistentData(data.token);
		// A null result leaves dataToSave as it was, so a card with nothing saved starts from the
		// existing map contents.
		if (savedData != null) {
			dataToSave.putAll(savedData);
		}
		// This flag must be set before doExtraInit; setting it later does not create the meter.
		if (loudnessMeterMetadataSupported) {
			mLoudnessMeter = new LoudnessParamClass(this);
			mLoudnessMeter.setMetadataPathCount(1);
		}
		// For versions 200 and up, the vertical delay is forced to the range -16 to 16 and the
		// nominal frame delay is set to 1.0.
		if (serviceVersion >= 200) {
			timingDelayClass.setUseForcedVerticalDelay(new int[]
			{ -16, 16 });
			timingDelayClass.setFrameDelayNominal(1.0);
		}
		if (lipsyncSupported) {
			try {
				sigHandler = new SignatureServiceHandler();
			} catch (Exception e) {
				log.error("Error creating " + SignatureServiceHandler.class.getName());
			}
			if (sigHandler != null) {
				try {
					sigHandler.setGenericParamOwner(this);
					sigHandler.setSignatureHandlerParameters(data.token, data.cardName, 1);
					sigHandler.initialize();
					// Feed information is set only after initialize, on feed index 0.
					sigHandler.setFeedInfo(0, getSignatureHandlerFeedName(), 17);
				} catch (Exception e) {
					log.error("Error configuring " + SignatureServiceHandler.class.getName());
				}
			}

			// Replaces the zero-filled array from the field initializer with one filled with -1.
			lipSyncRemote = new int[16];
			Arrays.fill(lipSyncRemote, -1);
		}
		// The same check is made again further down for the video metadata GPI loudness reset, so
		// both depend on one condition.
		if (isValidLoudnessFeature()) {
			loudnessControlFeature = new LoudnessControlFeature(this, LOUDNESS_PROGRAMS);
			loudnessControlFeature.setOperatioModeChoices(SINGLE_PATH_OPERATION_MODE);
			loudnessControlFeature.initFeature();

			loudnessloggerHelper = new AudioLoudnessLoggerHelper();

			loudnessMonitoring = new LoudnessMonitoring(this, LOUDNESS_PROGRAMS);
		}
		// Versions other than 910 and below 300 keep the AGC's own defaults. initialize is called
		// in every case so that settings made here take effect.
		if (agcHandler != null) {
			if (serviceVersion == 910) {
				agcHandler.setNrPrograms(4);
				agcHandler.setGlobalModeExtended(true);
			} else if (serviceVersion >= 300) {
				agcHandler.setNrPrograms(8);
				agcHandler.setGlobalModeExtended(true);
			}
			agcHandler.initialize();
		}
		// vidMDClass is not created in the constructor, so this block runs only if it was assigned
		// before doExtraInit.
		if (vidMDClass != null) {
			if (isValidLoudnessFeature()) {
				vidMDClass.setGpiResetLoudnessSupported(true);
			}
			if (afdSubstitutionSDHDSupported) {
				vidMDClass.setAfdSubstituteSDHDSupported(true);
			}
			vidMDClass.initialize();
		}
		// Input selection support is passed in before initialize, so it must be set on the flag
		// before doExtraInit runs.
		if (automaticPresetRecallSupported) {
			automaticPresetRecall = new AutomaticPresetRecall(this);
			automaticPresetRecall.setAudioInputSelectionSupported(this.automaticPresetInputSelectionSupported);
			automaticPresetRecall.initialize();
		}
		// Both inherited retry limits are set to 1 before initProxy, so the proxy starts with them
		// already in place.
		maxNackCounter_PROCESS = 1;
		maxRetrySet = 1;
		// The proxy is set up before alarms are initialized and before the final init call.
		initProxy();
		initAlarms();
		init();
	}


	
	//abstract application specifics
	protected abstract String getSignatureHandlerFeedName();
	protected abstract void registerSpecificHandlers();
	protected abstract Entry[] getEntries();
	/**
	 * No-argument overload, separate from initAlarms(String device) below, which builds the shared
	 * tree.
	 */
	protected abstract void initAlarms();
	private DUP701Interface dup701_1;
	private DolbyE_EncoderInterface encoderE_1;
	private DolbyD_EncoderInterface encoderD_1;
	private DSP700_JAInterface dsp700JA_1;
	private DSP710DolbyDecoderInterface dsp710_1;
		
	/**
	 * Sets the flag when the major part is 3 or more, or the middle or minor part is non-zero. For
	 * example, 2.0.0 leaves it unchanged, while 2.0.1 and 1.1.0 set it true. Nothing here resets
	 * it to false.
	 */
	protected void checkForLipsyncFactory(){
		if (majorVersion>=3 || middleVersion>0 || minorVersion>0) {
			lipsyncSupported_Factory = true;
		}
	}
	
	@Override
	protected void stopCommand() {
		// The parent stop runs first. Each handler below then gets cleanUp and is set to null, so
		// a second stopCommand skips handlers that are already released.
		super.stopCommand();
		
		if (timingDelayClass!=null){
			timingDelayClass.cleanUp();
			timingDelayClass=null;
		}
		
		if (audioProcClass!=null){
			audioProcClass.cleanUp();
			audioProcClass=null;
		}
		
		 if (mixerParamClass!=null)
        	{
        		mixerParamClass.cleanUp();
        		mixerParamClass=null;
        	}
		 
		 if (mdGenerator!=null){
				mdGenerator.cleanUp();
				mdGenerator=null;
			}
			
			if (downmixClass!=null){
				downmixClass.cleanUp();
				downmixClass=null;
			}
			
			if (dolbyDec1!=null){
				dolbyDec1.cleanUp();
				dolbyDec1=null;
			}
			
			if (dolbyDec2!=null){
				dolbyDec2.cleanUp();
				dolbyDec2=null;
			}
			
			if (dsp710_1!=null){
				dsp710_1.cleanUp();
				dsp710_1=null;
			}
			
			if (dup701_1!=null){
				dup701_1.cleanUp();
				dup701_1=null;
			}
			

			if (encoderE_1!=null){
				encoderE_1.cleanUp();
				encoderE_1=null;
			}
			
			if (encoderD_1!=null){
				encoderD_1.cleanUp();
				encoderD_1=null;
			}
			
			if (dsp700JA_1!=null){
				dsp700JA_1.cleanUp();
				dsp700JA_1=null;
			}
			
			if (dsp700LA_1!=null){
				dsp700LA_1.cleanUp();
				dsp700LA_1=null;
			}
			
			if (agcHandler!=null){
				agcHandler.cleanUp();
				agcHandler=null;
			}
			
			if (dynaProcClass!=null){
				dynaProcClass.cleanUp();
				dynaProcClass=null;
			}
			
			if (thClass!=null){
				thClass.cleanUp();
				thClass=null;
			}
			
			if (ralmClass!=null){
				ralmClass.cleanUp();
				ralmClass=null;
			}
			
			if (vidMDClass!=null){
				vidMDClass.cleanUp();
				vidMDClass=null;
			}
			
			if (mLoudnessMeter!=null){
				mLoudnessMeter.cleanUp();
				mLoudnessMeter=null;
			}
			
			if (sigHandler!=null)
			{
				sigHandler.cleanUp();
				sigHandler=null;
			}
			
			if(loudnessControlFeature != null){
				loudnessControlFeature.cleanUp();
				loudnessControlFeature = null;
			}
			
			// The logger feature is cleaned, but the helper reference is kept, unlike the other
			// handlers.
			if(loudnessloggerHelper != null){
				loudnessloggerHelper.loggerFeat.clean();
			}
			if(loudnessMonitoring != null){
				loudnessMonitoring.cleanUp();
				loudnessMonitoring = null;
			}
	}
	/**
	 * audioProcClass and vidMDClass are used without null checks, so both must exist before this
	 * runs; agcHandler and mLoudnessMeter are optional. Every alarm is created against the same
	 * device name and mapAccessAlarms.
	 */
	protected void initAlarms(String device){
		alarmGrp =new ServiceAlarmGroup("dServiceAlarmGroup",device, true);
		
		audioProcClass.iniAlarms(device,mapAccessAlarms);
		
		alarms=new DensiteGPISupportedAlarm[16];
		alarms[0]=ServiceAlarmHandler.createGPIAlarm("dHardwareFailure", "Hardware Failure", device, mapAccessAlarms);
		hardwareFailureTextAlarm=ServiceAlarmHandler.createTextAlarm("dHardwareFailureDesc", "Harware Failure Description", device, mapAccessAlarms);
		// The hardware failure alarm and alarm 1 get a locked LED level; alarms 2 to 15 do not.
		alarms[0].setLEDLevelLocked(true);
		
		// i walks alarms 1 to 15 while j walks list entries 11 to 25, so alarm i uses entry i+10.
		// For example, alarm 1 uses entry 11 and alarm 15 uses entry 25.
		for (int i=1,j=11;i<alarms.length;i++,j++){
			
			alarms[i]=ServiceAlarmHandler.createGPIAlarm(Common_3901StaticParameters.ALARM_LIST_KEYS[j], Common_3901StaticParameters.ALARM_LIST_STR[j], device, mapAccessAlarms);
		}
		
		alarmsVals=new int[alarms.length];
		Arrays.fill(alarmsVals, -10);
		
		alarms[1].setLEDLevelLocked(true);

		// GRP_IN takes alarms 6, 7, 2 and 3 here, plus the format and reference text alarms added
		// further down.
		ServiceAlarmGroup grpIn= new ServiceAlarmGroup("GRP_IN",LEX.GenericAlarmGroupNames[9]);
		grpIn.addLeafAlarm(alarms[6]);
		grpIn.addLeafAlarm(alarms[7]);
		grpIn.addLeafAlarm(alarms[2]);
		grpIn.addLeafAlarm(alarms[3]);
		
		ServiceAlarmGroup grpAudio= new ServiceAlarmGroup("GRP_AUDIO",LEX.GenericAlarmGroupNames[6]);
		ServiceAlarmGroup grpAudioProc= new ServiceAlarmGroup("GRP_AUDIO_PROC",LEX.GenericAlarmGroupNames[28]);
		grpAudio.addAlarmGroup(grpAudioProc);
		
		logID_AudGrp[0]=ServiceAlarmHandler.createOverallStatusAlarm_Critical(AUD_GRPS[0], LEX.GenericLogTitles[18], device, mapAccessAlarms);
		logID_AudGrp[1]=ServiceAlarmHandler.createOverallStatusAlarm_Critical(AUD_GRPS[1], LEX.GenericLogTitles[19], device, mapAccessAlarms);
		logID_AudGrp[2]=ServiceAlarmHandler.createOverallStatusAlarm_Critical(AUD_GRPS[2], LEX.GenericLogTitles[20], device, mapAccessAlarms);	
		logID_AudGrp[3]=ServiceAlarmHandler.createOverallStatusAlarm_Critical(AUD_GRPS[3], LEX.GenericLogTitles[21], device, mapAccessAlarms);	
		
		ServiceAlarmGroup grpAudioProcGrpPres= new ServiceAlarmGroup("GRP_PRESENCE", "Group Presence");
		grpAudioProc.addAlarmGroup(grpAudioProcGrpPres);
		
		for (int i=0;i<4;i++)
		{
			grpAudioProcGrpPres.addLeafAlarm(logID_AudGrp[i]);
		}
		
		// Empty in this class. A subclass override can add its alarms to grpAudio at this point,
		// before the silence-detect subgroup is attached.
		initAesPresAlarms(grpAudio);
		
	    ServiceAlarmGroup grpAudioProcSilDet= new ServiceAlarmGroup("GRP_SILENCE_DETECT", "Silence Detect");
		grpAudioProc.addAlarmGroup(grpAudioProcSilDet);
		// Every audioProcClass alarm goes under Silence Detect. _112C and _1129 later reach these
		// same alarms through card bytes 26 to 57.
		ServiceAlarm2[] sAlarms=audioProcClass.getAlarms();
		for (int i=0;i<sAlarms.length;i++)
			{
				grpAudioProcSilDet.addLeafAlarm(sAlarms[i]);
			}
		
		// Stays null when abusSupported is false, which is why the add further down repeats that
		// check.
		ServiceAlarmGroup grpCS=null;
		
		if (abusSupported)
		{
			logID_CardSystem=ServiceAlarmHandler.createOverallStatusAlarm_Critical("dCardSystemStatus", LEX.GenericTitles[246], device, mapAccessAlarms);
			logID_a1Presence=ServiceAlarmHandler.createOverallStatusAlarm_Critical("dAbusA1Pres", LEX.GenericTitles[247], device, mapAccessAlarms);
			logID_a2Presence=ServiceAlarmHandler.createOverallStatusAlarm_Critical("dAbusA2Pres", LEX.GenericTitles[248], device, mapAccessAlarms);
			csTextAlarm=ServiceAlarmHandler.createTextAlarm("dCardSystemConfig", LEX.GenericTitles[245], device, mapAccessAlarms);
			
			grpCS= new ServiceAlarmGroup("GRP_CARD_SYSTEM",LEX.GenericAlarmGroupNames[5]);
			grpCS.addLeafAlarm(logID_CardSystem);
			grpCS.addLeafAlarm(logID_a1Presence);
			grpCS.addLeafAlarm(logID_a2Presence);
			grpCS.addLeafAlarm(csTextAlarm);
		}
		
		
		formatTextAlarm=ServiceAlarmHandler.createTextAlarm("vFormatIn", LEX.GenericTitles[95], device, mapAccessAlarms);
		grpIn.addLeafAlarm(formatTextAlarm);
		refTextAlarm=ServiceAlarmHandler.createTextAlarm("refUsed", LEX.GenericTitles[30], device, mapAccessAlarms);
		grpIn.addLeafAlarm(refTextAlarm);

		
        
		alarmGrp.addAlarmGroup(grpIn);
		if (abusSupported)
			alarmGrp.addAlarmGroup(grpCS);
		alarmGrp.addAlarmGroup(grpAudio);
		
		if (agcHandler!=null)
		{
			agcHandler.initAlarms(alarmGrp,device,mapAccessAlarms);
		}
		
		// Unlike agcHandler above, vidMDClass has no null check.
		vidMDClass.initAlarms(alarmGrp,device,mapAccessAlarms);
		
		// Alarms 1, 0, 4 and 5 sit directly under the root rather than in a subgroup.
		alarmGrp.addLeafAlarm(alarms[1]);
		alarmGrp.addLeafAlarm(alarms[0]);
		alarmGrp.addLeafAlarm(hardwareFailureTextAlarm);
		alarmGrp.addLeafAlarm(alarms[4]);
		alarmGrp.addLeafAlarm(alarms[5]);
		
		currentPresetTextAlarm=ServiceAlarmHandler.createTextAlarm("dCurrentPreset","Current Preset", device, mapAccessAlarms);
		alarmGrp.addLeafAlarm(currentPresetTextAlarm);
		
		// The loudness text alarm exists only when a meter is present, and it is handed to that
		// meter through setLoudnessAlarm.
		if (mLoudnessMeter!=null)
		{
			StatusLogAlarm loudnessTextAlarm=ServiceAlarmHandler.createTextAlarm("aLoudness","Loudness", device, mapAccessAlarms);
			alarmGrp.addLeafAlarm(loudnessTextAlarm);
			mLoudnessMeter.setLoudnessAlarm(loudnessTextAlarm);
		}
		
		cardLedAlarm=ServiceAlarmHandler.createLedStatusAlarm(device);
		alarmGrp.addLeafAlarm(cardLedAlarm);
		
		// Publishes the finished tree under its own key. The LED status alarm is then registered
		// in mapAccessAlarms under its key.
		parameters.put("dServiceAlarmGroup", alarmGrp);

		mapAccessAlarms.put(cardLedAlarm.getKey(), cardLedAlarm);

	}
	
	protected void initAesPresAlarms(ServiceAlarmGroup grpAudio)
	{
	}
	
	// full alarm configuration block from the card
	private boolean _112C(byte[] data, Map extraMap){
		// Needs at least 59 bytes: byte 0 drives alarm 0, bytes 11 to 25 drive alarms 1 to 15, and
		// bytes 26 to 57 drive the 32 silence-detect alarms. A shorter block returns false and
		// changes nothing.
		if (data.length>=59){

    		alarmBytes=data;
    		// Cleared first so that only commands from this block are sent.
    		alarmCommandList.clear();
    		
    		processAlarmConfig(alarms[0],data[0],alarmCommandList);

    		processAlarmConfig(alarms[1],data[11],alarmCommandList);

    		processAlarmConfig(alarms[2],data[12],alarmCommandList);
    		processAlarmConfig(alarms[3],data[13],alarmCommandList);
    		
    		
    		processAlarmConfig(alarms[4],data[14],alarmCommandList);
    		processAlarmConfig(alarms[5],data[15],alarmCommandList);

    		processAlarmConfig(alarms[6],data[16],alarmCommandList);
    		processAlarmConfig(alarms[7],data[17],alarmCommandList);
    		
    		for (int i=18,j=8;i<26;i++,j++)
        	{
    			if (alarms[j]!=null){
	    			processAlarmConfig(alarms[j],data[i],alarmCommandList);
    			}
        	}
    		
    		// Bytes 26 to 57 are copied out, and byte i of the copy belongs to audioProcClass
    		// alarm i. getAlarms must therefore return at least 32 alarms.
    		byte[] silBytes=new byte[32];
    		System.arraycopy(data, 26, silBytes, 0, 32);

    		DensiteGPISupportedAlarm[] sAlarms=audioProcClass.getAlarms();

    		for (int i=0;i<silBytes.length;i++)
    		{
    			processAlarmConfig(sAlarms[i],silBytes[i],alarmCommandList);
    		}
    		
    		// LED levels are collected in a local map. They are merged into ServiceStateTable
    		// under its lock only when at least one entry was produced.
    		Map map=new HashMap();
    		
    		for (int i=0;i<silBytes.length;i++)
    		{
    			audioProcClass.setAlarmLedLevel(i, silBytes[i], map);
    		}
    		
    		if (map.size()>0)
    		{
    			synchronized (ServiceStateTable)
    			{
    				ServiceStateTable.putAll(map);
    			}
    		}
    		
    		// Alarm commands are pushed only once allDataReady is set; before that the block is
    		// still stored and processed, but listeners are not notified. The table is cleared
    		// after notifying so the next message starts empty.
    		if (allDataReady && alarmCommandList.size()>0)
     		{
     			synchronized (ServiceStateTable) {
     				ServiceAlarmHandler.addServiceAlarmCommandToMap(alarmCommandList, ServiceStateTable);

     				notifyProxyListeners();
     				ServiceStateTable.clear();
     			}
     		}
    		

    		return true;
    	}
    	else return false;
	}
	
	// single alarm configuration byte from the card: index, value
	private boolean _1129(byte[] data, Map extraMap){
		
		// Accepts exactly two bytes: an index from 0 to 58 and its value; anything else returns
		// false. The value is stored in alarmBytes before dispatch, so every accepted index
		// updates the stored block even when no alarm follows, as with indexes 1 to 10.
		if (data.length==2 && data[0]>=0 && data[0]<=58){
        	
    		alarmBytes[data[0]]=data[1];
    		alarmCommandList.clear();
    		
    		if (data[0]==0){
    			processAlarmConfig(alarms[0],data[1],alarmCommandList);
    		}
    		
    		else if (data[0]>10 && data[0]<=25){
	    		// For instance, byte 25 gives alarm 15.
	    		int idxAlarm=1+data[0]-11; // byte 11 maps to alarm index 1
	       		processAlarmConfig(idxAlarm,data[1],alarmCommandList);
    		}
    		else if (data[0]>25 && data[0]<=57){
    			DensiteGPISupportedAlarm[] sAlarms=audioProcClass.getAlarms();
    			// Byte 26 is silence alarm 0 and byte 57 is alarm 31; for example, {30, 2} sets
    			// alarm 4 with value 2. Its LED level goes into extraMap, not into
    			// ServiceStateTable.
    			int idxAlarm=data[0]-26;
    			
    			processAlarmConfig(sAlarms[idxAlarm],data[1],alarmCommandList);
    			
    			audioProcClass.setAlarmLedLevel(idxAlarm, data[1], extraMap);
    		}
    		
    		// Byte 58, the fiber selection error, drives alarm 48 only where alarms holds one; this
    		// card's 16 alarms have none, so, as in _112C, the byte is only stored.
    		else if (data[0]==58 && alarms.length>48){
    			processAlarmConfig(alarms[48],data[1],alarmCommandList);
    		}
    		
    		if (allDataReady && alarmCommandList.size()>0)
     		{
     			synchronized (ServiceStateTable) {
     				ServiceAlarmHandler.addServiceAlarmCommandToMap(alarmCommandList, ServiceStateTable);

     				notifyProxyListeners();
     				ServiceStateTable.clear();
     			}
     		}

    	}
		else return false;
		
		return true;

	}
	

	
	/**
	 * Only the low two bits of the card byte are used, so 0x07 and 0x03 both give 3. The list
	 * collects whatever checkAlarmConfig adds, for sending later.
	 */
	private boolean processAlarmConfig(DensiteGPISupportedAlarm alarm,byte val,List list)
	{
		return checkAlarmConfig(alarm,val & 0x03, list);
	}
	/**
	 * Same as above, but picks the GPI alarm by its position in alarms.
	 */
	private boolean processAlarmConfig(int idx,byte val,List list)
	{
		return checkAlarmConfig(alarms[idx],val & 0x03,list);
	}
	
	/**
	 * Converts the level from the GSM scale to the card value before sending it through
	 * setLedLevel.
	 */
	public void changeAlarmLEDLevel(LEDConfigSupportedAlarm alarm, byte level)
	{
		level=MTDensiteService.getCardValFromGSMAlamLevel(level);
		this.setLedLevel(alarm,level);
	}
	
    public void changeAlarmLEDEnabled(LEDConfigSupportedAlarm alarm, boolean enabled)
    {
    	// Disabling sends level 0. Enabling resends the alarm's own stored LED level, converted
    	// the same way as in changeAlarmLEDLevel.
    	byte level=(enabled)?MTDensiteService.getCardValFromGSMAlamLevel(alarm.getLEDLevel()):0;

    	setLedLevel(alarm,level);
    }
    
    /**
     * Returns the key set of the shared static table itself, so it reflects later changes to that
     * map.
     */
    protected Set getAlarmSet()
	{
		return mapAccessIndxAlarm.keySet();
	}
    
    protected void setLedLevel(LEDConfigSupportedAlarm alarm, byte level)
	{
		// An alarm whose key has no index in the static table is ignored, and nothing is sent.
		Integer index=(Integer)mapAccessIndxAlarm.get(alarm.getKey());
    	if (index!=null)
    	{
    		// The index is cut to one byte, keeping its low eight bits; 200, for example, is sent
    		// as the byte 0xC8.
    		byte xx=index.byteValue();
	    	byte[] msg=new byte[4];
	    	// The first two bytes, 0x11 and 0x2a, are the high and low bytes of the command id
	    	// 4394 (0x112A) passed to setCommand. Bytes 2 and 3 carry the alarm's index and level.
	    	msg[0]=0x11;
	    	msg[1]=0x2a;
	    	msg[2]=xx;
	    	msg[3]=level;
	    	
	    	setCommand(4394,msg,alarm.getKey(),false);
    	}
	}
	 
	/**
	 * Empty in this class; subclasses can override it.
	 */
	protected void initHardAlarms(String device)
	{
	}



	/**
	 * Appends requests to lst in the order shown. The first two bytes of each array match a
	 * request opcode in getReceptionOpcode, so for example {0x12, 0x17} is opcode 0x1217, whose
	 * reply 0x1218 goes to _1218.
	 */
	protected void prepareCommonCommands(ArrayList<MTDensiteCommand> lst)
	{
		lst.add(createCommand(new byte[] { (byte) 0x00, (byte) 0x08 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x01, (byte) 0x03 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x12, (byte) 0x17 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x10, (byte) 0xB0 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x10, (byte) 0x30 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x10, (byte) 0x35 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x11, (byte) 0x00 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x10, (byte) 0x53 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x10, (byte) 0x43 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x12, (byte) 0x03 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x10, (byte) 0x80 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x12, (byte) 0x00 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x10, (byte) 0x83 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x10, (byte) 0x90 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x12, (byte) 0xFB }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x12, (byte) 0xF0 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x12, (byte) 0xF3 }, 10));
		// The same opcode is requested twice with a third index byte of 0 and 1; both replies come
		// back as 0x12F6.
		lst.add(createCommand(new byte[] { (byte) 0x12, (byte) 0xF5, (byte) 0x00 },	10));
		lst.add(createCommand(new byte[] { (byte) 0x12, (byte) 0xF5, (byte) 0x01 },	10));
		lst.add(createCommand(new byte[] { (byte) 0x12, (byte) 0xE8, (byte) 0x00 },	10));
		lst.add(createCommand(new byte[] { (byte) 0x12, (byte) 0xE8, (byte) 0x01 },	10));


		lst.add(createCommand(new byte[] { (byte) 0x12, (byte) 0xE6 }, 10));

		// The plain loudness requests are queued only when the loudness feature is not valid. When
		// it is valid, the feature object supplies its own requests further down, so the two sets
		// are never both added.
		if(!this.isValidLoudnessFeature()) {
			lst.add(MTDensiteCardService2.createCommand(LoudnessConstants.GET_LOUDNESS_ALARMS_BYTE,
					10));
			lst.add(MTDensiteCardService2.createCommand(LoudnessConstants.GET_LOUDNESS_CONFIG_BYTE,
					10));
			lst.add(MTDensiteCardService2.createCommand(LoudnessConstants.GET_LOUDNESS_MEASURE_BYTE,
					10));
		}

		lst.add(createCommand(new byte[] { (byte) 0x13, (byte) 0xF0 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x14, (byte) 0x40 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x16, (byte) 0x20 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x15, (byte) 0x0A }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x15, (byte) 0x0C, (byte) 0x00 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x15, (byte) 0x0C, (byte) 0x01 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x15, (byte) 0x0C, (byte) 0x02 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x15, (byte) 0x0C, (byte) 0x03 }, 10));



		// Queues 32 requests of opcode 0x1500 with index bytes 0 through 31. Every reply arrives
		// as 0x1501 and is passed to dynaProcClass.
		for (int i = 0; i < 32; i++)
		{
			lst.add(createCommand(new byte[] { (byte) 0x15, (byte) 0x00, (byte) i },
					10));
		}

		lst.add(createCommand(new byte[] { (byte) 0x11, (byte) 0x2F }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x10, (byte) 0x56 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x11, (byte) 0x2D }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x12, (byte) 0x20 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x11, (byte) 0x24 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x10, (byte) 0xA0 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x11, (byte) 0x26 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x10, (byte) 0x4C }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x11, (byte) 0x1C }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x10, (byte) 0xA4 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x10, (byte) 0xA7 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x10, (byte) 0x40 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x11, (byte) 0x22 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x10, (byte) 0x46 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x11, (byte) 0x2B }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x10, (byte) 0x00 }, 10));


		if (lipsyncSupported){
			lst.add(createCommand(new byte[] { (byte) 0x17, (byte) 0x50 }, 10));
		}

		// Both checks are needed: a valid feature whose object was never created adds nothing, and
		// neither does an object whose feature is not valid.
		if (this.isValidLoudnessFeature() && this.loudnessControlFeature != null) {
			loudnessControlFeature.getInitializationCommands(lst);
		}

		if (this.isValidLoudnessFeature() && this.loudnessloggerHelper != null) {
			// The logger returns bare byte arrays, which are wrapped with createGetCommand rather
			// than the createCommand used elsewhere in this method.
			List<byte[]> loudnessLoggerCmds = loudnessloggerHelper.loggerFeat.getInitializationCommands();
			for (byte[] command : loudnessLoggerCmds) {
				lst.add(MTDensiteCardService2.createGetCommand(command));
			}
		}

		// The preset recall object appends its requests straight into lst, after all fixed
		// requests.
		if (this.automaticPresetRecallSupported && this.automaticPresetRecall != null) {
			this.automaticPresetRecall.getInitializationCommands(lst);
		}

		if (fiberModuleInfoSupported) {
			lst.add(createCommand(new byte[] { (byte) 0x12, (byte) 0x15 }, 10));
			lst.add(createCommand(new byte[] { (byte) 0x12, (byte) 0x1E }, 10));
		}

	}

	/**
	 * Returns the reply opcode expected for request opcode opc, or -1 when none is known. Most
	 * replies are opc + 1. The exceptions are 0x1200 to 0x1202, 0x1203 to 0x1205 and 0x1206 to
	 * 0x1208, and 0x111D, which maps to itself.
	 */
	protected int getReceptionOpcode(int opc)
	{
		int retMsg;
		switch (opc)
		{
			case	0x0008:	return	0x0009;
			case	0x1000:	return	0x1001;
			case	0x1030:	return	0x1031;
			case	0x1032:	return	0x1033;
			case	0x1035:	return	0x1036;
			case	0x1040:	return	0x1041;
			case	0x1046:	return	0x1047;
			case	0x104C:	return	0x104D;
			case	0x1053:	return	0x1054;
			case	0x1056:	return	0x1057;
			case	0x1080:	return	0x1081;
			case	0x1083:	return	0x1084;
			case	0x1085:	return	0x1086;
			case	0x1090:	return	0x1091;
			case	0x10A0:	return	0x10A1;
			case	0x10A4:	return	0x10A5;
			case	0x10A7:	return	0x10A8;
			case	0x10B0:	return	0x10B1;
			case	0x1100:	return	0x1101;
			case	0x111D:	return	0x111D;
			case	0x1122:	return	0x1123;
			case	0x1124:	return	0x1125;
			case	0x1126:	return	0x1127;
			case	0x112B:	return	0x112C;
			case	0x112D:	return	0x112E;
			case	0x112F:	return	0x1130;
			case	0x1138:	return	0x1139;
			case	0x1200:	return	0x1202;
			case	0x1203:	return	0x1205;
			case	0x1206:	return	0x1208;
			case	0x1217:	return	0x1218;
			case	0x1220:	return	0x1221;
			case	0x12E6:	return	0x12E7;
			case	0x12E8:	return	0x12E9;
			case	0x12F0:	return	0x12F1;
			case	0x12F3:	return	0x12F4;
			case	0x12F5:	return	0x12F6;
			case	0x12FB:	return	0x12FC;
			case	0x13F0:	return	0x13F1;
			case	0x1440:	return	0x1441;
			case	0x1500:	return	0x1501;
			case	0x150A:	return	0x150B;
			case	0x1620:	return	0x1621;
			case	0x1750:	return	0x1751;

			// Unlisted opcodes are offered in a fixed order to loudness control, the loudness
			// logger, preset recall and then fiber info. The first answer other than -1 wins, so
			// an opcode known to two features resolves to the earlier one.
			default:
				retMsg = -1;

				if(loudnessControlFeature != null)
				{
					retMsg = loudnessControlFeature.getReceptionOpcode(opc);

					if(retMsg != -1)
						return retMsg;
				}

				if(loudnessloggerHelper != null)
				{
					// The logger's message handler is cast to XVP3901LoggerStructure; any other
					// handler type here throws ClassCastException.
					retMsg = ((XVP3901LoggerStructure)loudnessloggerHelper.loggerFeat.getMessageHandler()).getReceptionOpcode(opc);

					if(retMsg != -1)
						return retMsg;
				}

				if(this.automaticPresetRecall != null)
				{
					retMsg = automaticPresetRecall.getReceptionOpcode(opc);

					if(retMsg != -1)
						return retMsg;
				}

				if(this.fiberModuleInfoSupported)
				{
					if(opc == 0x1215)
						return 0x1216;
					else if( opc == 0x121E)
						return 0x121F;
				}

				return -1;
		}
	}

	/**
	 * Routes a reply by opcode. Most cases return directly. Cases that break, such as the AGC
	 * opcodes while agcHandler is null, and unmatched opcodes fall through to the optional feature
	 * consumers below, whose results are ORed into ret.
	 */
	protected boolean messageReceived(MTDensiteCommand message, Map exMap)
	{
		boolean ret = false;

		switch (message.opcode)
		{
			case 0x0009:
				return _0009(message.message, exMap);
			case 0x0015:
				return _0015(message.message, exMap);
			case 0x0104:
				return _0104(message.message, exMap);
			case 0x0121:
				return _0121(message.message, exMap);
			case 0x1001:
				// Byte 4 of the received payload is overwritten with 1 in place before thClass
				// processes it, so any later reader of this array sees the change.
				message.message[4] = 1;
				return thClass.processMessage(0, message.message, exMap);
			case 0x1031:
				return _1031(message.message, exMap);
			case 0x1036:
				return _1036(message.message, exMap);
			case 0x1041:
				// The metadata handler's result is ignored. checkConflictMessage runs after it has
				// updated exMap, and the case always returns true.
				vidMDClass.processMessage(4, message.message, exMap);
				checkConflictMessage(exMap);
				return true;
			case 0x1044:
				return timingDelayClass.processMessage(0, message.message, exMap);
			case 0x1047:
				return vidMDClass.processMessage(6, message.message, exMap);
			case 0x104D:
				vidMDClass.processMessage(0, message.message, exMap);
				checkConflictMessage(exMap);
				return true;
			case 0x1054:
				return _1054(message.message, exMap);
			case 0x1057:
				return _1057(message.message, exMap);
			case 0x1081:
				return _1081(message.message, exMap);
			case 0x1084:
				return _1084(message.message, exMap);
			case 0x1089:
				return _1089(message.message, exMap);
			case 0x1091:
				return downmixClass.processMessage(0, message.message, exMap);
			case 0x1094:
				return _1094(message.message, exMap);
			case 0x10A1:
				return ralmClass.processMessage(0, message.message, exMap);
			case 0x10A3:
				// The alarm data is handed to ralmClass, and the case reports false regardless of
				// what that does.
				ralmClass.almData(message.message);
				return false;
			case 0x10A5:
				return vidMDClass.processMessage (2, message.message, exMap);
			case 0x10A8:
				return vidMDClass.processMessage (3, message.message, exMap);
			case 0x10B1:
				return _10B1(message.message, exMap);
			case 0x1101:
				return _1101(message.message, exMap);
			case 0x111D:
				return vidMDClass.processMessage (1, message.message, exMap);
			case 0x1123:
				return vidMDClass.processMessage (5, message.message, exMap);
			case 0x1125:
				return _1125(message.message, exMap);
			case 0x1127:
				return _1127(message.message, exMap);
			case 0x1129:
				return _1129(message.message, exMap);
			case 0x112C:
				return _112C(message.message, exMap);
			case 0x112E:
				return _112E(message.message, exMap);
			case 0x1130:
				return _1130(message.message, exMap);
			case 0x1136:
				return _1136(message.message, exMap);
			case 0x1202:
				return _1202(message.message, exMap);
			case 0x1205:
				return _1205(message.message, exMap);
			case 0x1218:
				return _1218(message.message, exMap);
			case 0x1221:
				return _1221(message.message, exMap);
			case 0x12E1:
				return _12E1(message, exMap);
			case 0x12E7:
				return _12E7(message.message, exMap);
			case 0x12E9:
				return _12E9(message.message, exMap);
			case 0x12EC:
				return _12EC(message.message, exMap);
			case 0x12F1:
				return _12F1(message.message, exMap);
			case 0x12F4:
				return _12F4(message.message, exMap);
			case 0x12F6:
				return _12F6(message.message, exMap);
			case 0x12F8:
				return _12F8(message.message, exMap);
			case 0x12FC:
				return downmixClass.processMessage(1, message.message, exMap);
			case 0x12FE:
				return _12FE(message.message, exMap);
			case 0x1301:
				return  _1301(message.message, exMap);
			case 0x1381:
				return _1381(message.message, exMap);
			case 0x13F1:
				return _13F1(message.message, exMap);
			case 0x1441:
				return _1441(message.message, exMap);
			case 0x144E:
				return _144E(message.message, exMap);
			case 0x1451:
				return _1451(message.message, exMap);
			case 0x1454:
				return _1454(message.message, exMap);
			case 0x1456:
				return _1456(message.message, exMap);
			case 0x1459:
				return _1459(message.message, exMap);
			case 0x1481:
				return _1481(message.message, exMap);
			case 0x1484:
				return _1484(message.message, exMap);
			case 0x1487:
				return _1487(message.message, exMap);

			case 0x1501:
				return dynaProcClass.processMessage(message.message, exMap, false);
			case 0x1506:
				if(agcHandler != null)
					return agcHandler.processMessage(1, message.message, exMap);
				break;
			case 0x150B:
				if(agcHandler != null)
					return agcHandler.processMessage(0, message.message, exMap);
				break;
			case 0x150D:
				if(agcHandler != null)
					return agcHandler.processMessage(2, message.message, exMap);
				break;
			case 0x150E:
				// The payload is stored before agcHandler sees it. updateInstantLoudnessMsg is
				// called before processInstantLoudnessUpdate so processing works on the new
				// message.
				instantLoudnessMsg = message.message ;
				exMap.put("dInstantLoudness", new MTParameter(message.message, 1, true, 1));
				if(agcHandler != null)
				{
					agcHandler.updateInstantLoudnessMsg(instantLoudnessMsg); //update loudness message
					agcHandler.processInstantLoudnessUpdate(); //indicate the loudness update to the processor
				}
				return true;

			case 0x1544:
				exMap.put("dInstantMeter", new MTParameter(message.message, 1, true, 1));
				return true;

			case 0x1601:
				return _1601(message.message, exMap);
			case 0x1611:
				return _1611(message.message, exMap);
			case 0x1614:
				return _1614(message.message, exMap);
			case 0x1618:
				return _1618(message.message, exMap);
			case 0x161A:
				return _161A(message.message, exMap);
			case 0x1621:
				return _1621(message.message, exMap);

			case 0x1701:
				return _1701(message.message, exMap);

			case 0x1705:
				return this.mLoudnessMeter != null ? this.mLoudnessMeter.processMessage(1, message.message, exMap) : false;
			case 0x1707:
				return this.mLoudnessMeter != null ? this.mLoudnessMeter.processMessage(0, message.message, exMap) : false;

			case 0x1751:
				return _1751(message.message, exMap);

			case 0x1B27:
				return procDSP700_JA_Msg (2, message.message, exMap);

			case 0x1B2D:
				// The low bit of the first payload byte selects entry 0 or 1 of
				// IC_StringKeys.MODULES as the key prefix; a first byte of 0x03 selects entry 1.
				// procDSP700_JA_Msg's result is ignored and the case returns true.
				int module = message.message[0] & 1 ;

				exMap.put(IC_StringKeys.MODULES[module] + "dInstantLoudnessJA", new MTParameter(message.message, 1, true, 1));
				procDSP700_JA_Msg (5, message.message, exMap);
				return true;

			case 0x1B2F:
				return procDSP700_JA_Msg (4, message.message, exMap);

			case 0x1B35:
				return procDSP700_JA_Msg (3, message.message, exMap);

			// These two values are not card opcodes. They carry thumbnail data and signature data,
			// and both cases return false after passing the data on.
			case 1229997383:
				this.lastThumbnail = message.message;
				thClass.setData(message.message);
				return false;

			case 1397311310:
				processSigMsg(message.message);
				return false;

			default:
				break;
		}

		// loudness control feature messages
		if(loudnessControlFeature != null)
		{
			// Converts an opcode into the message index the loudness control feature expects; -1
			// means the feature does not take this opcode.
			int msg = -1;
			switch(message.opcode)
			{
				case 0x0146:    msg = 3;     break;
				case 0x12E9:    msg = 6;     break;
				case 0x12F1:    msg = 4;     break;
				case 0x12F6:    msg = 5;     break;
				case 0x1709:    msg = 1;     break;
				case 0x170C:    msg = 2;     break;
				case 0x170F:    msg = 7;     break;

				default:    break;
			}

			if(msg != -1)
				ret |= loudnessControlFeature.processMessage(msg, message.message, exMap);
		}

		// The logger is offered only the opcodes it reports interest in, whereas loudness
		// monitoring and preset recall see every message that reaches this point.
		if(loudnessloggerHelper != null && loudnessloggerHelper.isInterestedIn(message.opcode))
			ret |= loudnessloggerHelper.processMessage(message.opcode, message.message);

		if(loudnessMonitoring != null)
			ret |= loudnessMonitoring.processMessage(message.opcode, message.message);

		if(automaticPresetRecall != null)
			ret |= automaticPresetRecall.messageReceived(message, exMap);

		// fiber module info
		if(fiberModuleInfoSupported)
		{
			if(message.opcode == 0x1216)
				ret |= _1216(message.message, exMap);
			else if(message.opcode == 0x121F )
				ret |= _121F(message.message, exMap);
		}

		return ret;
	}


	/**
	 * Decodes the four-byte hardware status into one of three outcomes. Any set bit in bytes 0 to
	 * 2, or in bits 1 to 7 of byte 3, is critical. Otherwise bit 0 of byte 3 means a fan error,
	 * and otherwise the hardware is OK. For {0x00, 0x01, 0x00, 0x01} the text is "Critical
	 * Hardware Failure ( 00010001 )". For {0, 0, 0, 1} it is "Cooling Fan Error".
	 */
	private boolean _1127(byte[] m, Map exMap)
	{
		int val = 0;
		String tmpText;

		if(m[0] != 0 || (m[3] & 0xFE) != 0 || m[1] != 0 || m[2] != 0)
		{
			// Each byte is masked to 0 to 255 and padded to two hex digits: 0x0A gives "a", padded
			// to "0a", which becomes "0A" after toUpperCase.
			String m4 = Integer.toHexString(m[0] & 0xFF);
			if(m4.length() == 1)
				m4 = "0" + m4;
			String m3 = Integer.toHexString(m[1] & 0xFF);
			if(m3.length() == 1)
				m3 = "0" + m3;
			String m2 = Integer.toHexString(m[2] & 0xFF);
			if(m2.length() == 1)
				m2 = "0" + m2;
			String m1 = Integer.toHexString(m[3] & 0xFF);
			if(m1.length() == 1)
				m1 = "0" + m1;

			// Bytes are joined from index 0 to 3, so byte 0 forms the leftmost two digits of the
			// text.
			String m0 = m4 + m3 + m2 + m1;
			tmpText = "Critical Hardware Failure ( " + m0.toUpperCase() + " )";
			sendDashboardStatus(3, 0, tmpText, "dHardwareFailure_INFO", exMap, null);
			val = 4 ;
		}
		else if( (m[3] & 0x01) != 0 )
		{
			tmpText = "Cooling Fan Error";
			val = 2 ;
			sendDashboardStatus(3, 0, tmpText, "dHardwareFailure_INFO", exMap, null);
		}
		else
		{
			tmpText = "Hardware OK";
			sendDashboardStatus(1, 0, tmpText, "dHardwareFailure_INFO", exMap, null);
		}

		if( val == 0 &&  (m[0] != 0 || m[1] != 0) )
			val = 4;

		// Collapses the level for checkAlarm: a fan error (2) and a critical failure (4) both
		// become 3, and OK stays 0.
		val = ( val == 0 ) ? 0 : 3 ;

		checkAlarm(0, val);

		// The alarm is re-dispatched only when the text changes, so repeated identical replies do
		// not dispatch it again.
		if(hardwareFailureTextAlarmText == null || !hardwareFailureTextAlarmText.equals(tmpText))
		{
			hardwareFailureTextAlarmText = tmpText;

			dispatchAlarm(hardwareFailureTextAlarm, hardwareFailureTextAlarmText);
		}
		return true;
	}
	/*------------------------------------------------------------
    Send to MT Dashboard formatted status and parameter.
    MTParameter used to compare new value with old value.
     -----------------------------------------------------------*/
	private void sendDashboardStatus(int type, int format, String msg, String keyInfo, Map exMap, String title)
	{
		// The format number is compared and stored as text, so format 0 becomes "0".
		String rcp_msg = String.valueOf(format);
		// A parameter holding an MTStatusInfo must already exist under keyInfo; if get returns
		// null, p.getValue() throws NullPointerException.
		MTParameter p = (MTParameter)parameters.get(keyInfo);

		MTStatusInfo stInfo = (MTStatusInfo)p.getValue();

		MTStatus st = stInfo.status[0];
		// The stored status is updated in place and put into exMap only when type, message, format
		// or the given title differs, so unchanged replies add nothing to exMap. A null title
		// leaves the name unchecked and untouched.
		if(st.status != type || ! st.message.equals(msg) || ! st.rcpVal.equals(rcp_msg) || (title != null && ! stInfo.name.equals(title)) )
		{
			if(title != null)
				stInfo.name = title;
			stInfo.status[0].status = type;
			stInfo.status[0].message = msg;
			stInfo.status[0].rcpVal = rcp_msg;

			// The same parameter object from parameters is put into exMap, so the stored value and
			// the reported value are one object.
			exMap.put(keyInfo, p);
		}
	}



	public void getJPEGHeader(GenericParamInterface gpi, int id)
	{

		// The last byte is id+1, so id 0 asks for header 1. The key includes id, which keeps the
		// requests for each id apart.
		byte[] param = new byte[3];
		param[0] = Byte.parseByte("10",16);
		param[1] = Byte.parseByte("3",16);
		param[2] = (byte)(id+1);

		setCommand(4099, param, "GET_HEADER"+id, false);
	}


	public void saveThumbnailData(GenericParamInterface source, Map v)
	{
		// Saves arriving before all data is ready are dropped, not queued.
		if (!allDataReady)
			return;

		dataToSave.putAll(v);
		saveData();
	}


	public void setThumbnailCommand(GenericParamInterface source, byte[] param, String key)
	{
		// The two prefix bytes are followed by the caller's bytes from index 2 on.
		byte[] value = new byte[param.length+2];
		value[0] = Byte.parseByte("10",16);
		value[1] = Byte.parseByte("2",16);
		value[4] = Byte.parseByte("1",16);
		System.arraycopy(param, 0, value, 2, param.length);

		setCommand(4098, value, key, false);
	}


	public void setRALMCommand(GenericParamInterface source, byte[] param, String key)
	{
		// The fixed length of 7 leaves room for at most five caller bytes after the two prefix
		// bytes.
		byte[] value = new byte[7];

		value[0] = Byte.parseByte("10",16);
		value[1] = (byte) 0xA2;
		System.arraycopy(param, 0, value, 2, param.length);

		setCommand(4258, value, key, false);
	}



	public void saveRALMData(GenericParamInterface source, Map v)
	{
		if (!allDataReady)
			return;

		dataToSave.putAll(v);
		saveData();
	}


	private void saveData()
	{
		if (allDataReady && (!prossPostInitInProgress))  {
			// Always writes the whole accumulated map under data.token, not just the latest
			// entries.
			LatchUtilities.writePersistentData(data.token, dataToSave);
		}
	}



	/**
	 * Process REAR_TYPE
	 */
	protected boolean _0009(byte [] b, Map exMap)
	{
		// Bits 3 and 4 of the byte carry the LED state.
		checkLedAlarm(cardLedAlarm, getLedNativeValue((b[0]>>3)&3), exMap);

		// 5-bit value: bits 5-6 of the byte become bits 3-4, bits 0-2 stay; bit 0 is the fiber flag
		int card_type = ( ( (b[0] & 7) + ( (b[0] & 96)>>2 ) ) & 31);
		// Example: b[0]=0x03 gives 3, fiber flag 1, base 1. Base 1 maps to 0, and the fiber flag
		// adds 1, so card_type is 1.
		int fiber_present = (card_type & 1);
		card_type = (card_type >>> 1);

		// 15 occurs only when all five bits are set. Any base from 4 to 14 falls through to 9.
		if (card_type == 15)
		{
			card_type = 8;
		}
		else if (card_type <= 3)
		{
			if(card_type==1)
			{
				card_type = 0;
			}
			else if(card_type==0)
			{
				card_type = 2;
			}
			else if(card_type==3)
			{
				card_type = 4;
			}
			else if(card_type==2)
			{
				card_type = 6;
			}
			if(fiber_present==1) card_type++;
		}
		else
		{
			card_type = 9;
		}

		// A change publishes the new type and refreshes the fiber warning. An unchanged type
		// leaves exMap untouched.
		if (rearVal != card_type)
		{
			rearVal = card_type;
			exMap.put("dRearType", ServiceConstants.IntegerParams[rearVal]);
			this.refreshFiberWarning(exMap);
		}

		return true;
	}



	/**
	 * Process REFERENCE_ALARMS
	 */
	private boolean _1125(byte [] b, Map exMap)
	{
		int v;

		// Bits 0 to 4 drive alarms 1 to 5, so alarmsVals and alarms need at least six entries.
		v = b[0]&1;
		checkAlarm(1, v);

		v = (b[0]>>1)&1;
		checkAlarm(2, v);

		v = (b[0]>>2)&1;
		checkAlarm(3, v);

		v = (b[0]>>3)&1;
		checkAlarm(4, v);

		v = (b[0]>>4)&1;
		checkAlarm(5, v);


		// Bit 1 also feeds the reference check, and bit 2 below feeds the input-status check. Each
		// is rechecked only when its bit changes.
		v = (b[0]>>1)&1;

		if (refMissing != v)
		{
			refMissing = v;
			checkReference(exMap);
		}

		v = (b[0]>>2)&1;

		if (refMismatch != v)
		{
			refMismatch = v;
			checkInputStatus(exMap);
		}

		return true;
	}


	private boolean checkAlarm(int i, int v)
	{
		// Dispatches only on a change and reports whether it dispatched.
		if (alarmsVals[i] != v)
		{
			alarmsVals[i] = v;
			this.dispatchAlarm(alarms[i], v);
			return true;
		}

		return false;
	}
	/**
	 * Process DolbyDelayValues
	 *
	 */
	private boolean _1221(byte [] b, Map exMap)
	{
		// Keeps the raw bytes before publishing them, then lets the delay processing use the
		// updated map.
		dolbyDelayBytes = b;

		exMap.put("dDolbyDelay", new MTParameter(b, 1, true, 1));

		rcp200_processDolbyDelayValues(exMap);

		return true;
	}



	public void setDolbyDelayNow(String key, Object value)
	{
		int v = (Integer)value;
		byte[] param = new byte[4];

		param[0] = Byte.parseByte("12",16);
		param[1] = Byte.parseByte("26",16);

		// Encodes v as a single set bit across two bytes. Example: v=3 sets param[3]=0x08, and
		// v=10 sets param[2]=0x04.
		if (v < 8)
			param[3] = (byte)(1<<v);
		else
			param[2] = (byte)(1<<(v-8));

		setCommand(4646, param, "dDolbyDelayNow", false);
	}


	/**
	 *
	 *  Process CurrentPreset
	 *
	 */
	private boolean _1130(byte [] b, Map exMap)
	{
		// Returns true only when the preset changes, after publishing it and refreshing the text
		// alarm.
		int v = checkRange(b[0], 0, 6);

		if (currentPreset != v)
		{
			currentPreset = v;
			exMap.put("dCurrentPreset", ServiceConstants.IntegerParams[this.currentPreset]);
			processCurrentPresetAlarm();
			return true;
		}

		return false;
	}

	private void processCurrentPresetAlarm()
	{
		// Nothing is dispatched until a preset has been decoded.
		if(presetLabels == null || this.currentPreset == -1)
			return;

		// Preset 0 is "Custom" and 1 is "Factory". Higher values index the labels at value-2, so
		// preset 4 shows "U3". With the 0 to 6 range, only the first five labels are reached.
		if (this.currentPreset == 0)
			this.dispatchAlarm(currentPresetTextAlarm, "Custom");
		else if (this.currentPreset == 1)
			this.dispatchAlarm(currentPresetTextAlarm, "Factory");
		else
			this.dispatchAlarm(currentPresetTextAlarm, presetLabels[this.currentPreset-2]);
	}

	private String[] presetLabels = new String[]{"U1","U2","U3","U4","U5",
												"U1","U2","U3","U4","U5","U6","U7","U8","U9","U10",
												"JA1","JA2","JA3","JA4","JA5"};


	public void setUserMode(String key, Object value)
	{
		// The value is limited to 0 to 4. The sentinel return means nothing is stored or sent.
		int v = DensiteByteParser.getNewIntVal(key, (Integer)value, userMode, 0, 4);
		if(v==Integer.MAX_VALUE)	// see getNewIntVal doc
			return;

		userMode = v;
		// The table is updated under its own lock, and the proxy is notified after the lock is
		// released.
		synchronized (ServiceStateTable)
		{
			ServiceStateTable.put("dUserMode", new MTParameter(new Integer(userMode), 1, true, 2));
		}

		notifyProxy();
	}


	public void loadConfig(String key, Object value)
	{
		long currentTime = System.currentTimeMillis();
		// loadConfig, saveConfig and loadFact share lastLoadTime. Any of them within 1000 ms of
		// another is silently ignored.
		if (currentTime - lastLoadTime < 1000)
		return;
		lastLoadTime = currentTime;

		//reset some stuff
		dynaProcClass.initMajorLoad();

		byte[] param = new byte[3];

		param[0] = Byte.parseByte("11",16);
		param[1] = Byte.parseByte("33",16);
		// The configuration slot is the current userMode, so setUserMode must come first to pick a
		// slot.
		param[2] = (byte) userMode;

		setCommand(4403, param, "dLoadConfig", false);
	}


	public void saveConfig(String key, Object value)
	{
		long currentTime = System.currentTimeMillis();
		if (currentTime - lastLoadTime < 1000)
		return;
		lastLoadTime = currentTime;

		byte[] param = new byte[3];

		param[0] = Byte.parseByte("11",16);
		param[1] = Byte.parseByte("34",16);
		param[2] = (byte) userMode;

		setCommand(4404, param, "dSaveConfig", false);
	}


	public void loadFact(String key, Object value)
	{
		long currentTime = System.currentTimeMillis();
		if (currentTime - lastLoadTime < 1000)
		return;
		lastLoadTime = currentTime;

		// The major load is reset before the factory load command is sent, as in loadConfig.
		dynaProcClass.initMajorLoad();

		byte[] param = new byte[3];

		param[0] = Byte.parseByte("0",16);
		param[1] = Byte.parseByte("1C",16);
		// The caller's Integer is cut down to one byte.
		param[2] =  ((Integer)value).byteValue();

		setCommand(28, param, "dLoadFactory", false);
	}


	private boolean _0104(byte[] b, Map exMap)
	{
		String[] sp = DensiteByteParser.parseSerialNumber(b);
		// A null parse publishes nothing and returns false. Otherwise the four parts are joined as
		// ab-cd.
		if(sp!=null)
		{
			exMap.put(
					"serialNumber",
					new MTParameter(sp[0]+sp[1]+"-"+sp[2]+sp[3], 1, true, 1));
			return true;
		}
		return false;
	}


	/**
	 * Process OPTIONS
	 */
	private boolean _10B1(byte[] b, Map exchMap)
	{
		int v;

		// parse IAP
		v = b[0]&1;
		if (option_iap != v)
		{
			option_iap = v;
			exchMap.put("dIAPStatus", ServiceConstants.IntegerParams[option_iap]);
		}

		// parse loudness option
		v = (b[0]>>1)&1;
		if (this.option_loudness != v)
		{
			option_loudness = v;
			exchMap.put("dLoudOptStatus", ServiceConstants.IntegerParams[option_loudness]);
		}

		// Frame sync (bit 2) is read only when serviceVersion is exactly 910.
		if (this.serviceVersion == 910)
		{
			v = (b[0]>>2)&1;
			if (this.option_framesync != v)
			{
				option_framesync = v;
				exchMap.put("dFrameSyncStatus", ServiceConstants.IntegerParams[option_framesync]);
			}
		}

		// parse AGC option
		if(b.length>=2)
		{
			// The highest set bit from 7 down to 3 picks the level. Example: b[1]=0x30 has bit 5
			// set, so v=3. If none of those bits is set, v=6.
			if( ( (b[1]>>7)&1 )==1 || ((b[1]>>6)&1)==1)
			{
				v = 4;
			}
			else if(((b[1]>>5)&1)==1)
			{
				v = 3;
			}
			else if(((b[1]>>4)&1)==1)
			{
				v = 2;
			}
			else if(((b[1]>>3)&1)==1)
			{
				v = 0;
			}
			else
			{
				v = 6;
			}

			if(opt_agc!=v)
			{
				opt_agc = v;
				exchMap.put("dALCOptStatus", ServiceConstants.IntegerParams[v]);

				// The AGC helper is told only on change, and only if one is attached.
				if (agcHandler != null)
					agcHandler.setOption(v, exchMap);
			}
		}

		if(loudnessControlFeature!=null)
		{
			loudnessControlFeature.setAudioOptionEnabled(true);
		}

		// Runs on every options report, changed or not.
		processAudioDelay(exchMap, true);

		return true;
	}


	public void setIAPKey(String key, Object value)
	{
		setKey("dIAPKeys", 0x00, value);
	}


	public void setALCKey(String key, Object value)
	{
		setKey("dALCOptKeys", 0x04, value);
	}


	public void setLoudnessKey(String key, Object value)
	{
		setKey("dLoudOptKeys", 0x01, value);
	}


	protected void setKey(String cmd, int bOption, Object value)
	{
		String s = ((String)value);

		// for parsing 8 chars as 4 bytes
		if(s.length()==8)
		{
			byte [] b = new byte[7];
			b[0] = Byte.parseByte("1",16);
		   	b[1] = Byte.parseByte("8",16);
		   	b[2] = (byte)bOption;
		   	for(int i=0; i<4; ++i)
		   	{
		   		// Each pair of characters is read as hex. Example: "0A1B2C3D" fills b[3..6] with
		   		// 0x0A, 0x1B, 0x2C, 0x3D. Non-hex text throws NumberFormatException.
		   		b[3+i] = (byte)Integer.decode("0x"+s.substring(i*2, i*2+2)).intValue();
		   	}

			setCommand(
					0x0108,
					b,
					cmd,
					false);
		}
	}


	/**
	 * Process OUT_CHANNEL_X
	 */
	private boolean _1621(byte [] b, Map exMap)
	{
		try
		{
			// A one-byte payload updates module 0 only. Any exception is logged, and the handler
			// still returns true.
			if(b.length>=1)
			{
				int tmp = checkRange(b[0], 0 , 3);
				if (outChannels[0] != tmp)
				{
					outChannels[0] = tmp;
					exMap.put(IC_StringKeys.MODULES[0] + "dOutChannel", ServiceConstants.IntegerParams[tmp]);

					// The audio-processing channel status is refreshed only for the module whose
					// channel changed.
					refreshAudioProcStatusChannels(0, exMap);
				}
			}

			if(b.length>=2)
			{
				int tmp = checkRange(b[1], 0 , 3);
				if (outChannels[1] != tmp)
				{
					outChannels[1] = tmp;
					exMap.put(IC_StringKeys.MODULES[1] + "dOutChannel", ServiceConstants.IntegerParams[tmp]);

					refreshAudioProcStatusChannels(1, exMap);
				}
			}

		}
		catch(Exception e) {log.error("[_1621]", e);}

		return true;
	}


	public void setOutChannel_0(String key, Object value)
	{
		setOutChannel(0, "dOutChannel", key, value);
	}

	public void setOutChannel_1(String key, Object value)
	{
		setOutChannel(1, "dOutChannel", key, value);
	}


	/**
	 * Set Out Channel x
	 */
	private void setOutChannel(int moduleIndex, String dKey, String key, Object value)
	{
		int v = (Integer)value;

		// Checks against the cached value for this module, in the range 0 to 3. The sentinel means
		// there is nothing to send.
		v = DensiteByteParser.getNewIntVal(key, v, outChannels[moduleIndex], 0, 3);

		if(v==Integer.MAX_VALUE)	// see getNewIntVal doc
			return;

		byte[] b = new byte[4];
		b[0] = Byte.parseByte("16",16);
		b[1] = Byte.parseByte("22",16);
		// The command always carries both channels, and the other module keeps its cached value.
		// Example: with outChannels {1,3}, setting module 1 to 2 sends 1 and 2.
		b[2] = (byte) (moduleIndex == 0 ? v : outChannels[0]);
		b[3] = (byte) (moduleIndex == 1 ? v : outChannels[1]);

		setCommand(0x1622,
					b,
					dKey,
					false );
	}

	private int moduleInstalled_1 = -1;
	private int moduleInstalled_2 = -1;
	private DSP700Interface dsp700LA_1;

	String getAs2Digit(int x)
	{
		// Pads to two digits: 7 becomes "07", and 12 becomes "012" and then "12".
		String v = "0" + String.valueOf(x);
		return v.substring(v.length()-2);
	}

	String getVersionAsString(byte[] m, int b1, int b2)
	{
		String v = getAs2Digit((m[b1] >> 4) & 0xF) + "." + getAs2Digit(m[b1] & 0xF) + "." +	getAs2Digit((m[b2] >> 4) & 0xF) + "." + getAs2Digit(m[b2] & 0xF);
		return v.toString();
	}

	private boolean isDDPlusSupported_level1()
	{
		// Example: 310 gives true, and 900 gives false.
		return (serviceVersion >= 310) && (serviceVersion < 900);
	}

	private boolean isDDVersionSupported(String moduleVersion)
	{
		String[] split = moduleVersion.split("\\.");
		if((split.length==4) &&
				(Integer.parseInt(split[0])>=5) &&
				(Integer.parseInt(split[1])>=1))
			return true;

		return false;
	}

	static final int[] RCP200_CONV_PCM=new int[]{1,2,3,4,0};


	/**
	 * Message layout as read here: byte 0 is the slot 1 type, bytes 1-2 its version, byte 3 the
	 * slot 2 type and bytes 4-5 its version. Always returns true.
	 */
	private boolean _1441(byte[] m, Map exMap)
	{
		// The array is zeroed in place, so the caller's buffer changes too. Both slots then read
		// as type 0 with version digits 0.
		if (serviceVersion < 200)
			Arrays.fill(m, (byte) 0);

		String moduleVersion1 = getVersionAsString(m, 1, 2);

		StringBuffer sb = new StringBuffer();

		// Types 11 to 16 get the long label. This test uses the type stored by the previous
		// message, because the field is only updated further down.
		if ((moduleInstalled_1 >= 11) && (moduleInstalled_1 <= 16))
		{

			sb.append("Version: ");

		}

		else
		{

			sb.append("Ver: ");

		}

		sb.append(moduleVersion1);

		// version bytes hold one decimal digit per nibble
		int extModuleVersionNumber_1 = (((m[1] >> 4) & 0xf) * 1000) + ((m[1] & 0xf) * 100)
				+ (((m[2] >> 4) & 0xf) * 10) + (m[2] & 0xf);

		// Example: bytes 0x10, 0x19 give 1000 + 0 + 10 + 9 = 1019, so latency is enabled; 0x10,
		// 0x18 give 1018, which is not. Only the type 2 encoder branch uses this flag.
		boolean latencyEnabled = (extModuleVersionNumber_1 > 1018);

		// The version text is republished on every message, while the type is published only when
		// it changes.
		exMap.put("dModuleVer1", new MTParameter(sb.toString(), 1, true, 1));

		// The result is later used as an index into ServiceConstants.IntegerParams, and the remap
		// below can make that index 21.
		int tmp = checkRange(m[0], 0, 16);

		int versionMajor = (m[1] >> 4) & 0xf;

		// Example: m[0] = 1 and m[1] = 0x52 give major 5, so tmp becomes 21 and the DSP710 decoder
		// branch is taken. With m[1] = 0x42 it stays 1.
		if ((tmp == 1) && (versionMajor >= 5))
			tmp = 21;

		if (moduleInstalled_1 != tmp)
		{
			moduleInstalled_1 = tmp;
			// Type 2 is never remapped, but when its major digit is 5 or more it also gets the
			// dDsp710Module flag set to IntegerParams[1]; otherwise the flag is IntegerParams[0].
			if (moduleInstalled_1 == 2)
			{
				exMap.put(IC_StringKeys.MODULES[0] + "dDsp710Module",
						ServiceConstants.IntegerParams[(versionMajor >= 5) ? 1 : 0]);

			}
			exMap.put("dModuleInstalled1", ServiceConstants.IntegerParams[tmp]);

		}

		String moduleVersion2 = getVersionAsString(m, 4, 5);

		sb = new StringBuffer();
		sb.append("Ver: ");
		sb.append(moduleVersion2);

		int extModuleVersionNumber_2 = (((m[4] >> 4) & 0xf) * 1000) + ((m[4] & 0xf) * 100)
				+ (((m[5] >> 4) & 0xf) * 10) + (m[5] & 0xf);

		exMap.put("dModuleVer2", new MTParameter(sb.toString(), 1, true, 1));

		tmp = checkRange(m[3], 0, 16);

		// Unlike slot 1, slot 2 remaps only when the major digit is exactly 5, so type 1 with
		// major 6 stays 1 here.
		if ((tmp == 1) && (((m[4] >> 4) & 0xf) == 5))
			tmp = 21;

		if (moduleInstalled_2 != tmp)
		{

			moduleInstalled_2 = tmp;

			exMap.put("dModuleInstalled2", ServiceConstants.IntegerParams[tmp]);

		}

		// dolby decoder
		if (moduleInstalled_1 == 1)
		{

				// This driver set-up runs on every module-info message, not only when the type
				// changes, and always uses module slot 0. cls[0] is the driver and cls[1] is
				// handed to the frame's bundle listener.
				Object cls[] = ModuleStarter.create(((MTDensiteFrame) data.extra).getFrameName(),data.slot,data.card_id,
						"dolby-decoder",0,"com.briberia.module.dolbydecoder.internal.DolbyDecoderClass",moduleVersion1);

				if (cls != null)
				{
					dolbyDec1 = (DolbyDecoderInterface) cls[0];
					((MTDensiteFrame) data.extra).processBundleListener_Module(data, 0, cls[1]);
				}

				// The check reads the field, not cls. If create returns null after an earlier call
				// stored a decoder, that older decoder is configured again and no error is logged.
				if (dolbyDec1 == null){
					log.error("Error Creating com.briberia.module.dolbydecoder.internal.DolbyDecoderClass");
				}
				else
				{

					// Set-up order here is owner, slot, initialize, then the profile, 16 input
					// pairs and initInfo. The other branches order these calls differently.
					dolbyDec1.setGenericParamOwner(this);
					dolbyDec1.setModuleSlot(0);

					dolbyDec1.initialize();

					dolbyDec1.setModeProfileToNA(true, true);

					dolbyDec1.setInputPairCount(16);

					dolbyDec1.initInfo(exMap);
				
					// Each command id equals the first two bytes read as unsigned big-endian: 19 *
					// 256 + (-128 & 0xff) = 4864 + 128 = 4992.
					setCommand(4992, new byte[]
					{ 19, -128, 0 }, "GET_1", true);

					setCommand(4864, new byte[]
					{ 19, 0, 0 }, "GET_11", true);

					setCommand(5248, new byte[]
					{ 20, -128, 0 }, "GET_12", true);

					// The same id, 20 * 256 + 131 = 5251, is registered eight times with the last
					// byte running 0 to 7, each under its own name from GET_13 to GET_137.
					setCommand(5251, new byte[]
					{ 20, -125, 0, 0 }, "GET_13", true);

					setCommand(5251, new byte[]
					{ 20, -125, 0, 1 }, "GET_131", true);

					setCommand(5251, new byte[]
					{ 20, -125, 0, 2 }, "GET_132", true);

					setCommand(5251, new byte[]
					{ 20, -125, 0, 3 }, "GET_133", true);

					setCommand(5251, new byte[]
					{ 20, -125, 0, 4 }, "GET_134", true);

					setCommand(5251, new byte[]
					{ 20, -125, 0, 5 }, "GET_135", true);

					setCommand(5251, new byte[]
					{ 20, -125, 0, 6 }, "GET_136", true);

					setCommand(5251, new byte[]
					{ 20, -125, 0, 7 }, "GET_137", true);

					setCommand(5254, new byte[]
					{ 20, -122, 0 }, "GET_14", true);
				}
			}

		else if (moduleInstalled_1 == 21)
		{

				// This branch is reached only through the remap to 21. It registers the same
				// command set as the type 1 decoder, but calls initInfo before setModuleSlot and
				// initialize.
				Object cls[] = ModuleStarter.create(((MTDensiteFrame) data.extra).getFrameName(),data.slot,data.card_id,
						"dsp710-dolby-decoder",0,"com.briberia.module.dsp710dolbydecoder.internal.DSP710DolbyDecoder",
						moduleVersion1);

				if (cls != null){

					dsp710_1 = (DSP710DolbyDecoderInterface) cls[0];
					((MTDensiteFrame) data.extra).processBundleListener_Module(data, 0, cls[1]);
				}

				if (dsp710_1 == null){
					log.error("Error Creating com.briberia.module.dsp710dolbydecoder.internal.DSP710DolbyDecoder");

				}else{

					dsp710_1.setGenericParamOwner(this);

					dsp710_1.setModeProfileToNA(true, true);

					dsp710_1.setInputPairCount(16);

					dsp710_1.initInfo(exMap);
					dsp710_1.setModuleSlot(0);
					dsp710_1.initialize();

					setCommand(4992, new byte[]
					{ 19, -128, 0 }, "GET_1", true);

					setCommand(4864, new byte[]
					{ 19, 0, 0 }, "GET_11", true);

					setCommand(5248, new byte[]
					{ 20, -128, 0 }, "GET_12", true);

					setCommand(5251, new byte[]
					{ 20, -125, 0, 0 }, "GET_13", true);

					setCommand(5251, new byte[]
					{ 20, -125, 0, 1 }, "GET_131", true);

					setCommand(5251, new byte[]
					{ 20, -125, 0, 2 }, "GET_132", true);

					setCommand(5251, new byte[]
					{ 20, -125, 0, 3 }, "GET_133", true);

					setCommand(5251, new byte[]
					{ 20, -125, 0, 4 }, "GET_134", true);

					setCommand(5251, new byte[]
					{ 20, -125, 0, 5 }, "GET_135", true);

					setCommand(5251, new byte[]
					{ 20, -125, 0, 6 }, "GET_136", true);

					setCommand(5251, new byte[]
					{ 20, -125, 0, 7 }, "GET_137", true);

					setCommand(5254, new byte[]
					{ 20, -122, 0 }, "GET_14", true);
				}
			}

		else if (moduleInstalled_1 == 4)
		{

				// The DUP701 driver gets one metadata path. Its two commands share the leading
				// byte 22, as in 22 * 256 + 16 = 5648.
				Object cls[] = ModuleStarter.create(((MTDensiteFrame) data.extra).getFrameName(),data.slot,data.card_id,
						"dup701",0,"com.briberia.module.dup701.internal.DUP701Class",moduleVersion1);

				if (cls != null){

					dup701_1 = (DUP701Interface) cls[0];
					((MTDensiteFrame) data.extra).processBundleListener_Module(data, 0, cls[1]);
				}

				if (dup701_1 == null){
					log.error("Error Creating com.briberia.module.dup701.internal.DUP701Class");

				}else{

					dup701_1.setGenericParamOwner(this);

					dup701_1.initialize();
					dup701_1.setModuleSlot(0);
					dup701_1.setMetadataPathCount(1);
					dup701_1.initInfo(exMap);

					setCommand(5648, new byte[]
					{ 22, 16, 0 }, "GET_1", true);

					setCommand(5632, new byte[]
					{ 22, 0, 0 }, "GET_11", true);
				}
			}

		else if ((moduleInstalled_1 >= 5) && (moduleInstalled_1 <= 10))
		{// DSP700

				// Types 5 to 10 all use the same DSP700 driver class. The raw type is then passed
				// to setDSP700Mode, and initialize runs last.
				Object cls[] = ModuleStarter.create(((MTDensiteFrame) data.extra).getFrameName(),data.slot,data.card_id,
						"dsp700la",0,"com.briberia.module.dsp700.internal.DSP700LAClass",moduleVersion1);

				if (cls != null){

					dsp700LA_1 = (DSP700Interface) cls[0];
					((MTDensiteFrame) data.extra).processBundleListener_Module(data, 0, cls[1]);
				}

				if (dsp700LA_1 == null){
					log.error("Error Creating com.briberia.module.dsp700.internal.DSP700LAClass");

				}else{

					dsp700LA_1.setGenericParamOwner(this);

					dsp700LA_1.setMetadataPathCount(1);

					dsp700LA_1.initInfo(exMap);
					dsp700LA_1.setDSP700Mode(true, moduleInstalled_1);
					dsp700LA_1.initDsp700Info(exMap);
					dsp700LA_1.setModuleSlot(0);
					dsp700LA_1.initialize();

					setCommand(5648, new byte[]
					{ 22, 16, 0 }, "GET_1", true);

					setCommand(5632, new byte[]
					{ 22, 0, 0 }, "GET_11", true);

					// Commands 5651, 5655 and 5657 are each registered twice, with the last byte 0
					// and then 1.
					setCommand(5651, new byte[]
					{ 22, 19, 0, 0 }, "GET_12", true);

					setCommand(5651, new byte[]
					{ 22, 19, 0, 1 }, "GET_13", true);

					setCommand(5655, new byte[]
					{ 22, 23, 0, 0 }, "GET_14", true);

					setCommand(5655, new byte[]
					{ 22, 23, 0, 1 }, "GET_15", true);

					setCommand(5657, new byte[]
					{ 22, 25, 0, 0 }, "GET_16", true);

					setCommand(5657, new byte[]
					{ 22, 25, 0, 1 }, "GET_17", true);
				}
			}

		else if (moduleInstalled_1 == 3)
		{

				// encoderE
				Object cls[] = ModuleStarter.create(((MTDensiteFrame) data.extra).getFrameName(),data.slot,data.card_id,
						"dolby-e-encoder",0,"com.briberia.module.dolbyEencoder.internal.DolbyE_EncoderClass",
						moduleVersion1);

				if (cls != null){

					encoderE_1 = (DolbyE_EncoderInterface) cls[0];
					((MTDensiteFrame) data.extra).processBundleListener_Module(data, 0, cls[1]);
				}

				if (encoderE_1 == null){
					log.error("Error Creating com.briberia.module.dolbyEencoder.internal.DolbyE_EncoderClass");

				}else{

					encoderE_1.setGenericParamOwner(this);
					encoderE_1.setModuleSlot(0);
					encoderE_1.initialize();
					// Both encoder drivers are given 32 channels, matching the four 8-channel
					// groups offered in the output choices below.
					encoderE_1.setChannelCount(32);

					encoderE_1.initInfo(exMap);
					setCommand(5200, new byte[]
					{ 20, 80, 0 }, "GET_11", true);

					setCommand(5203, new byte[]
					{ 20, 83, 0 }, "GET_12", true);

					setCommand(5248, new byte[]
					{ 20, -128, 0 }, "GET_13", true);
				}
			}

		else if (moduleInstalled_1 == 2)
		{

				// dolby
				String moduleName = "com.briberia.module.dolbyDencoder.internal.DolbyD_EncoderClass";

				Object cls[] = ModuleStarter.create(((MTDensiteFrame) data.extra).getFrameName(),data.slot,data.card_id,
						"dolby-d-encoder",0,moduleName,moduleVersion1);

				if (cls != null){

					encoderD_1 = (DolbyD_EncoderInterface) cls[0];
					((MTDensiteFrame) data.extra).processBundleListener_Module(data, 0, cls[1]);
				}

				if (encoderD_1 == null){
					log.error("Error Creating " + moduleName);

				}else{

					encoderD_1.setGenericParamOwner(this);

					encoderD_1.setModuleSlot(0);
					encoderD_1.initialize();
					encoderD_1.setChannelCount(32);

					encoderD_1.initInfo(exMap);
					// Enabled only when the slot 1 version number computed above is greater than
					// 1018.
					encoderD_1.setEncoderLatencyEnabled(latencyEnabled, exMap);

					// dDolbyEncVerSupport is 1 only when both the level check and the version
					// check pass; otherwise it is 0.
					if (isDDPlusSupported_level1() && isDDVersionSupported(moduleVersion1))
					{
						encoderD_1.setParam("dDolbyEncVerSupport", null, 1);
					}
					else
					{
						encoderD_1.setParam("dDolbyEncVerSupport", null, 0);
					}

					setCommand(5208, new byte[]
					{ 20, 88, 0 }, "GET_11", true);

					setCommand(5205, new byte[]
					{ 20, 85, 0 }, "GET_12", true);

					setCommand(5248, new byte[]
					{ 20, -128, 0 }, "GET_13", true);

					setCommand(5254, new byte[]
					{ 20, -122, 0 }, "GET_14", true);

				}
			}

		else if (((moduleInstalled_1 >= 11) && (moduleInstalled_1 <= 16)))
		{

				Object cls[] = ModuleStarter.create(((MTDensiteFrame) data.extra).getFrameName(),data.slot,data.card_id,
						"dsp700-junger",0,"com.briberia.module.dsp700junger.internal.DSP700_JAClass",
						moduleVersion1);

				if (cls != null){

					dsp700JA_1 = (DSP700_JAInterface) cls[0];
					((MTDensiteFrame) data.extra).processBundleListener_Module(data, 0, cls[1]);
				}

				if (dsp700JA_1 == null){
					log.error("Error Creating com.briberia.module.dsp700junger.internal.DSP700_JACLass");

				}else{

					dsp700JA_1.setGenericParamOwner(this);

					dsp700JA_1.setUseS_atCH5(true);

					dsp700JA_1.setVersion(2);
					dsp700JA_1.setModuleSlot(0);
					dsp700JA_1.setMetadataPathCount(1);
					dsp700JA_1.initInfo(exMap);
					// The raw type 11 to 16 is passed on here, so one driver class serves six
					// variants. initialize is called after it.
					dsp700JA_1.setModuleType(moduleInstalled_1, exMap);

					dsp700JA_1.initialize();
					setCommand(5648, new byte[]
					{ 22, 16, 0 }, "GET_1", true);

					setCommand(5632, new byte[]
					{ 22, 0, 0 }, "GET_11", true);
					setCommand(6958, new byte[]
					{ 27, 46, 0 }, "GET_12", true);
					// Names are built by string concatenation, so i = 0 gives "GET_1" + 10 =
					// "GET_110", and the eight names run from GET_110 to GET_117. All eight share
					// id 27 * 256 + 52 = 6964.
					for (int i = 0; i < 8; i++)
					{
						setCommand(6964, new byte[]
						{ 27, 52, 0, (byte) i }, "GET_1" + (10 + i), true);
					}
				}

			}

		// The base hook returns false, so both output-channel selectors are published inactive
		// unless a subclass overrides it.
		boolean outChEnabled = isOutChannelEnabled();

		
		MTChoiceInfo chInfo = new MTChoiceInfo();
		chInfo.name = "Output Channels";

		chInfo.choices = new MTChoice[4];
		// The four choices always start at channels 1, 9, 17 and 25. Their width follows the type:
		// 2 channels for encoder types 2 and 3, 6 for type 4, and 8 for every other value,
		// including 0 and -1.
		if (moduleInstalled_1 == 2 || moduleInstalled_1 == 3)
		{
			chInfo.choices[0] = new MTChoice("1-2", null, true);
			chInfo.choices[1] = new MTChoice("9-10", null, true);
			chInfo.choices[2] = new MTChoice("17-18", null, true);
			chInfo.choices[3] = new MTChoice("25-26", null, true);
		}
		else if (moduleInstalled_1 == 4)
		{
			chInfo.choices[0] = new MTChoice("1-6", null, true);
			chInfo.choices[1] = new MTChoice("9-14", null, true);
			chInfo.choices[2] = new MTChoice("17-22", null, true);
			chInfo.choices[3] = new MTChoice("25-30", null, true);
		}
		else
		{
			chInfo.choices[0] = new MTChoice("1-8", null, true);
			chInfo.choices[1] = new MTChoice("9-16", null, true);
			chInfo.choices[2] = new MTChoice("17-24", null, true);
			chInfo.choices[3] = new MTChoice("25-32", null, true);
		}
		chInfo.isActive = outChEnabled;

		MTParameter param = new MTParameter(chInfo, 22, outChEnabled, 2);

		exMap.put(IC_StringKeys.MODULES[0] + "dOutChannel_INFO", param);

		chInfo = new MTChoiceInfo();
		chInfo.name = "Output Channels";

		chInfo.choices = new MTChoice[4];
		// Same mapping for slot 2, keyed by moduleInstalled_2 and published under the second
		// module prefix.
		if (moduleInstalled_2 == 2 || moduleInstalled_2 == 3)
		{
			chInfo.choices[0] = new MTChoice("1-2", null, true);
			chInfo.choices[1] = new MTChoice("9-10", null, true);
			chInfo.choices[2] = new MTChoice("17-18", null, true);
			chInfo.choices[3] = new MTChoice("25-26", null, true);
		}
		else if (moduleInstalled_2 == 4)
		{
			chInfo.choices[0] = new MTChoice("1-6", null, true);
			chInfo.choices[1] = new MTChoice("9-14", null, true);
			chInfo.choices[2] = new MTChoice("17-22", null, true);
			chInfo.choices[3] = new MTChoice("25-30", null, true);
		}
		else
		{
			chInfo.choices[0] = new MTChoice("1-8", null, true);
			chInfo.choices[1] = new MTChoice("9-16", null, true);
			chInfo.choices[2] = new MTChoice("17-24", null, true);
			chInfo.choices[3] = new MTChoice("25-32", null, true);
		}
		chInfo.isActive = outChEnabled;

		param = new MTParameter(chInfo, 22, outChEnabled, 2);

		exMap.put(IC_StringKeys.MODULES[1] + "dOutChannel_INFO", param);

		// The encoder metadata-config entries are active only for slots holding type 2 or 3.
		changeParameterInfo(exMap, "dMDCfgEncA_INFO", ((moduleInstalled_1 == 3) || (moduleInstalled_1 == 2)), null);
		changeParameterInfo(exMap, "dMDCfgEncB_INFO", ((moduleInstalled_2 == 3) || (moduleInstalled_2 == 2)), null);

		// Both raw type 1 and the remapped 21 count as a decoder. Slot 2 can only reach 21 when
		// its major digit is exactly 5.
		boolean dec1Present = (moduleInstalled_1 == 1) || (moduleInstalled_1 == 21);
		boolean dec2Present = (moduleInstalled_2 == 1) || (moduleInstalled_2 == 21);

		changeParameterInfo(exMap, "dMDStatusDecoder_INFO", (dec1Present), null);
		changeParameterInfo(exMap, "dMDStatusDecoder2_INFO", (dec2Present), null);

		// mdGenerator is told which slots hold a decoder, together with the same map, on every
		// message.
		mdGenerator.setDecoderPresence(dec1Present, dec2Present, exMap);

		refreshAudioProcStatusChannels(exMap);

		setThreadCodebase();

		return true;
	}

	/**
	 * Overridable hook that decides whether the output-channel selectors built in _1441 are
	 * active.
	 */
	protected boolean isOutChannelEnabled()
	{
		return false;// disabled by default
	}

	/**
	 * Forwards the whole message to the decoder processor with index 3 and returns its result.
	 */
	private boolean _1484(byte[] m, Map exMap)
	{
		return procDecoderMsg(3, m, exMap);
	}

	/**
	 * Forwards the message to the decoder processor with index 1 and returns its result.
	 */
	private boolean _1301(byte[] m, Map exMap)
	{
		return procDecoderMsg(1, m, exMap);
	}

	/**
	 * Always returns true whatever procDecoderMsg reports. The metadata general parameters are
	 * checked after the decoder has processed the message.
	 */
	private boolean _1381(byte[] m, Map exMap)
	{

		procDecoderMsg(0, m, exMap);

		checkMetadataGeneralParameters(exMap);

		return true;
	}

	/**
	 * One message is offered in turn to the decoder, the Dolby E encoder and the Dolby D encoder
	 * processors, all with index 2. Their results are ignored and the method always returns true.
	 */
	private boolean _1481(byte[] m, Map exMap)
	{
		procDecoderMsg(2, m, exMap);
		procEncoder_E(2, m, exMap);
		procEncoder_D(2, m, exMap);
		return true;
	}

	/**
	 * Offers the message with index 4 to the decoder and then the Dolby D encoder processor, and
	 * always returns true.
	 */
	private boolean _1487(byte[] m, Map exMap){
		procDecoderMsg(4, m, exMap);
		procEncoder_D(4, m, exMap);
		return true;
	}


	
	/**
	 * The slot comes from msg[0] through checkRange with bounds 0 and 1. For slot 0, dolbyDec1
	 * takes precedence, and dsp710_1 is reached only when dolbyDec1 is null. If no module matches,
	 * the method returns false.
	 */
	private boolean procDecoderMsg(int msgType, byte[] msg, Map exMap){
    	int moduleSlot = checkRange(msg[0], 0, 1);
		if (moduleSlot == 0 && dolbyDec1 != null){
    		return dolbyDec1.processMessage(msgType, msg, exMap);			
		}
		if (moduleSlot == 1 && dolbyDec2 != null){
    		return dolbyDec2.processMessage(msgType, msg, exMap);			
		}
		if (moduleSlot == 0 && dsp710_1 != null){
			return dsp710_1.processMessage(msgType, msg, exMap);			
		}
		return false;
	}
	
	private boolean _1459(byte[] msg, Map exMap) {
		return procEncoder_D(1, msg, exMap);
	}
	
	private boolean _1456(byte[] msg, Map exMap) {
		return procEncoder_D(3, msg, exMap);
	}

	/**
	 * Only slot 0 has a D encoder, so slot 1 always gives false.
	 */
	private boolean procEncoder_D(int msgType, byte[] msg, Map exMap) {
		int moduleSlot = checkRange(msg[0], 0, 1);
		if (moduleSlot == 0 && encoderD_1 != null){
    		return encoderD_1.processMessage(msgType, msg, exMap);			
		}
		return false;
	}
		
	private boolean _1451(byte[] msg, Map exMap) {
		return procEncoder_E(1, msg, exMap);
	}
	/**
	 * Sends message type 0 to both encoders, ignores both results and always reports the message
	 * as handled.
	 */
	private boolean _144E(byte[] msg, Map exMap) {
		procEncoder_E(0, msg, exMap);
		procEncoder_D(0, msg, exMap);
		return true;
	}
	
	private boolean _1454(byte[] msg, Map exMap) {
		return procEncoder_E(3, msg, exMap);
	}
	

	private boolean procEncoder_E(int msgType, byte[] msg, Map exMap) {
		int moduleSlot = checkRange(msg[0], 0, 1);
		if (moduleSlot == 0 && encoderE_1 != null){
    		return encoderE_1.processMessage(msgType, msg, exMap);			
		}
		return false;
	}


	/**
	 * Requires mdGenerator to be non-null and a MetadataGeneratorClass, because the casts below
	 * throw otherwise. The generator handles type 3 first, so the meter then sees the updated
	 * dialnorm segments.
	 */
	private boolean _12F8(byte[] msg, Map exMap) {
		boolean ret = mdGenerator.processMessage(3, msg, exMap);
		boolean[] pres = isInputPresence();
		if(mLoudnessMeter != null){
			// The cast goes through Object because the generator's segment arrays are declared
			// with a different element type than the meter expects.
			mLoudnessMeter.updateDialNormInputAndGen((DolbyMetaSeg3Interface[][]) (Object) ((MetadataGeneratorClass) mdGenerator).mDolbyMetaInputSeg3, 
					(DolbyMetaSeg3Interface[][]) (Object) ((MetadataGeneratorClass) mdGenerator).mDolbyMetaCurSeg3, 
					((MetadataGeneratorClass) mdGenerator).mdCurrSEG1_Prog, pres, exMap);
		}
		return ret;

	}


	private boolean _12E9(byte[] msg, Map exMap) {
		boolean ret = mdGenerator.processMessage(4, msg, exMap);
		boolean[]  pres = isInputPresence();
		if(mLoudnessMeter != null){
			mLoudnessMeter.updateProgSel(((MetadataGeneratorClass) mdGenerator).mdInputSEG1_Prog, ((MetadataGeneratorClass) mdGenerator).mdCurrSEG1_Prog, pres, parameters, exMap);
			mLoudnessMeter.updateAcceptButton(exMap, parameters);
		}
		return ret;
	}

	/**
	 * Returns a one-element array holding the presence of generator input 0 at its currently
	 * selected source.
	 */
	private boolean[] isInputPresence() {
		boolean[]pres = new boolean[1];
		pres[0] = mdGenerator.isInputPresent(0, 
				mdGenerator.getSelectedInput(0), true);
		return pres;
	}
	
	private boolean _12F6(byte[] msg, Map exMap) {
		boolean ret = mdGenerator.processMessage(2, msg, exMap);
		boolean[]  pres = isInputPresence();
		if(mLoudnessMeter != null){
			mLoudnessMeter.updateProgSel(((MetadataGeneratorClass) mdGenerator).mdInputSEG1_Prog, ((MetadataGeneratorClass) mdGenerator).mdCurrSEG1_Prog, pres, parameters, exMap);
			mLoudnessMeter.updateAcceptButton(exMap, parameters);
		}
		return ret;
	}

	
	/**
	 * Unlike the other generator handlers, the generator's result is discarded and true is always
	 * returned. General parameters are refreshed before the downmix path check, and the conflict
	 * check runs last.
	 */
	private boolean _12F1(byte[] msg, Map exMap) {
		mdGenerator.processMessage(0, msg, exMap);
		checkMetadataGeneralParameters(exMap);
		if(mdGenerator.isDownmixPathChanged(true)){
			downmixClass.setMetadataPath(mdGenerator.getDownmixPath(), exMap);
		}
		checkConflictMessage(exMap);
		return true;
	}


	private boolean _12EC(byte[] msg, Map exMap) {
		boolean ret = mdGenerator.processMessage(5, msg, exMap);
		boolean[] pres = isInputPresence();
		if(mLoudnessMeter != null){
			mLoudnessMeter.updateDialNormInputAndGen((DolbyMetaSeg3Interface[][]) (Object) ((MetadataGeneratorClass) mdGenerator).mDolbyMetaInputSeg3, 
					(DolbyMetaSeg3Interface[][]) (Object) ((MetadataGeneratorClass) mdGenerator).mDolbyMetaCurSeg3, 
					((MetadataGeneratorClass) mdGenerator).mdCurrSEG1_Prog, pres, exMap);
		}
		return ret;
	}
	
	private boolean _12F4(byte[] msg, Map exMap){
		// Bit 5 of byte 0 is handled before the loop because it also goes to the downmix. Since
		// mdPresence[5] is already updated here, the loop does not put it a second time. Example:
		// msg[0] = 0x21 sets bits 0 and 5 to 1.
		int tmp = (msg[0] >> 5) & 0x01;
		if (mdPresence[5] != tmp) {
			mdPresence[5] = tmp;
			exMap.put(DolbyMetadataCommonConstants.METADATA_PRESENCE_ARRAY[5], ServiceConstants.IntegerParams[tmp]);
			downmixClass.setMetadataPresence(tmp, exMap);
		}
		
		for (int i = 0; i < 8; i++){
			tmp = (msg[0] >> i) & 0x01;
			if (mdPresence[i] != tmp) {
				mdPresence[i] = tmp;
				exMap.put(DolbyMetadataCommonConstants.METADATA_PRESENCE_ARRAY[i], ServiceConstants.IntegerParams[tmp]);
			}
		}
		
		// PCM decoder state
		tmp = (msg[1] >> 6) & 0x01;  // 15th bit
		// A change also updates the info text of the first generator, passing true when the bit is
		// 0.
		if (gen1PcmDecodeVal != tmp) {
			gen1PcmDecodeVal = tmp;
			exMap.put(GENERATOR_PCM_DECODER_STATE[0], ServiceConstants.IntegerParams[tmp]);
			changeParameterInfo(exMap, "dMDCfgGenerator_INFO", tmp == 0, null);
		}
		
		tmp = (msg[2] >> 6) & 0x01;  // 23rd bit
		if (gen2PcmDecodeVal != tmp) {
			gen2PcmDecodeVal = tmp;
			exMap.put(GENERATOR_PCM_DECODER_STATE[1], ServiceConstants.IntegerParams[tmp]);
			changeParameterInfo(exMap, "dMDCfgGenerator2_INFO", tmp == 0, null);
		}
		
		// The generator sees the message only after the presence and PCM bits have been published,
		// and general parameters are recomputed from its new state.
		mdGenerator.processMessage(1, msg, exMap);
		checkMetadataGeneralParameters(exMap);
		return true;
	}
	
	/**
	 * Does nothing while mdGenerator is null.
	 */
	private void checkMetadataGeneralParameters(Map exMap) {
		if (mdGenerator != null) {

			int tmp = 10; // no metadata
			int presence = 0;
			int selected = mdGenerator.getSelectedInput(0);
			if (mdGenerator.isInputPresent(0, selected, false)){
				tmp = selected;
				presence = 1;

			}
			// The source parameter goes out only on change, but the presence below is pushed to
			// the optional modules on every call.
			if (md_input_src != tmp) {
				md_input_src = tmp;
				exMap.put(METADATA_INPUT_SOURCE[0], ServiceConstants.IntegerParams[tmp]);
			}
			
			if(dsp700JA_1 != null){
				dsp700JA_1.setMetadataSource(0, presence, exMap);
			}
			
			if(dup701_1 != null){
				dup701_1.setMetadataSource(0, presence, exMap);
			}
			
			boolean[] pres = isInputPresence();
			if(mLoudnessMeter != null){
				mLoudnessMeter.updateProgSel(((MetadataGeneratorClass) mdGenerator).mdInputSEG1_Prog, ((MetadataGeneratorClass) mdGenerator).mdCurrSEG1_Prog, pres, parameters, exMap);
				mLoudnessMeter.updateDialNormInputAndGen((DolbyMetaSeg3Interface[][]) (Object) ((MetadataGeneratorClass) mdGenerator).mDolbyMetaInputSeg3, 
						(DolbyMetaSeg3Interface[][]) (Object) ((MetadataGeneratorClass) mdGenerator).mDolbyMetaCurSeg3, 
						((MetadataGeneratorClass) mdGenerator).mdCurrSEG1_Prog, pres, exMap);
			}
		}

		
	}

	private boolean _1205(byte[] msg, Map exMap) {
		// Hands the whole message to the mixer as a group, with the two numeric arguments 0 and 8.
		return mixerParamClass.processMessageGroup(msg, exMap, 0, 8);
	}
	
	private boolean _1089(byte[] msg, Map exMap) {
		// The first message byte is also passed on separately as the third argument.
		return mixerParamClass.processMessagePair(msg, exMap, msg[0]);
	}
	
	private void refreshAudioProc(Map exMap) {
		
	}
	
	private boolean _1081(byte[] msg, Map exMap) {
		// Any value above 1 becomes 2. For example, 5 becomes 2, which keeps the index inside the
		// ranges used for IntegerParams and CS_VALS.
		int tmp  = msg[0];
		if(tmp > 1) tmp = 2;
		if (cardSystem != tmp) {
			cardSystem = tmp;
			exMap.put("dCardSystemConfig", ServiceConstants.IntegerParams[tmp]);
			if(abusSupported) dispatchAlarm(csTextAlarm, LEX.CS_VALS[tmp]);
			
			// The mixer is told the new system before the mismatch status is recomputed.
			mixerParamClass.setCardSystem(cardSystem, exMap);
			checkCardSystemStatus(exMap);
			return true;
		}
		
		
		// Returns false when the system is unchanged, and nothing is published in that case.
		return false;
	}
	
	private void checkCardSystemStatus(Map exMap){
		// Waits until both the card system and the metadata presence have been received at least
		// once.
		if(cardSystem == -1 || mdPresence[0] == -1) return;
		int newVal = 0; // card system matches audio presence
		// Card is OK if those combinations:
		// 0-0-0, 1-1-0, 2-1-1
		if ((cardSystem != 0 || abusPres[0] != 0 || abusPres[1] != 0) &&
				(cardSystem != 1 || abusPres[0] != 1 || abusPres[1] != 0) &&
				(cardSystem != 2 || abusPres[0] != 1 || abusPres[1] != 1)){
			newVal = 1;
		}
		if (cardSystemStatus != newVal) {
			cardSystemStatus = newVal;
			exMap.put("dCardSystemStatus", ServiceConstants.IntegerParams[cardSystemStatus]);
			if(abusSupported)dispatchAlarm(logID_CardSystem, cardSystemStatus);
			
			// The dashboard is recomputed only when the mismatch status actually changes.
			checkGlobalAudioStatus(exMap);
		}
		
	}
	
	/**
	 * The source argument is not used. Only the new level is stored before the dashboard is
	 * re-evaluated.
	 */
	public void refreshAudioStatus(GenericParamInterface source, Map map, int globalAudioStatus){
		this.globalAudioStatus = globalAudioStatus;
		checkGlobalAudioStatus(map);
	}
	
	private void checkGlobalAudioStatus(Map exMap){
		// A card-system mismatch outranks silence. Global levels 3 and 2 give dashboard levels 3
		// and 2, and any other value ends at Audio OK.
		if(abusSupported && cardSystemStatus == 1){
			sendDashboardStatus(3, 0, "Card System Mismatch", "aAudioStatus_INFO", exMap, null);			
		}else if (globalAudioStatus == 3){
			sendDashboardStatus(3, 1, "CH(s) Silence", "aAudioStatus_INFO", exMap, null);
		}else if (globalAudioStatus == 2) {
			sendDashboardStatus(2, 1, "CH(s) Silence", "aAudioStatus_INFO", exMap, null);
		}else if (globalAudioStatus == 2) {
			sendDashboardStatus(0, 1, "Silence Detects and Alarms are Disabled", "aAudioStatus_INFO", exMap, null);
		}else{
			sendDashboardStatus(1, 1, "Audio OK", "aAudioStatus_INFO", exMap, null);
		}		
	}
	
	

	
	public void setCardSystem(String type, Object val) {
		// getNewIntVal receives the current cardSystem and the bounds 0 and 2. A result of
		// Integer.MAX_VALUE stops the command from being sent.
		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(),  cardSystem, 0, 2);
		if (v == Integer.MAX_VALUE) return;
		// Three bytes: the two command bytes 0x10 and 0x82, followed by the new system value.
		byte[] msg = new byte[3];
		msg[0] = 0x10;
		msg[1] = (byte) 0x82;
		msg[2] = (byte) v;
		setCommand(0x1082, msg, "dCardSystemConfig", false);
	}
	

	private boolean _1084(byte[] msg, Map exMap) {
		this.audioStatusBytes = msg;
		processAudioStatusMessage(exMap, false);
		// Maps each abusPres index to a bit of byte 0: index 0 to bit 6, 1 to bit 7, 2 to bit 4
		// and 3 to bit 5. For example, 0x40 gives {1,0,0,0}. The byte is sign-extended before the
		// shift, but the 0x01 mask still keeps the right bit.
		int[] shifts = {6, 7, 4, 5};
		for(int i =0; i < 4; i++){
			int val = (audioStatusBytes[0] >>> shifts[i]) & 0x01;
			if (abusPres[i] != val) {
				abusPres[i] = val;
				exMap.put(ABUS_PRESENCE[i], ServiceConstants.IntegerParams[val]);
				if(abusSupported){
					if(i==0){
						// The alarm value is inverted, so an absent bus (0) raises the alarm with
						// 1. Only indexes 0 and 1 have alarms.
						dispatchAlarm(logID_a1Presence, val == 0 ? 1 : 0);
						
					}else if(i ==1){
						dispatchAlarm(logID_a2Presence, val == 0 ? 1 : 0);
					}

				}
				
			}
			
		}
		
		// Runs even when no presence bit changed, so the status is evaluated after every such
		// message.
		checkCardSystemStatus(exMap);
		
		
		
		return true;
	}

	
	private int levelBDualStreamStatus = -1;
	/**
	 * Fiber module types for which choice 1 of fiber source 1 (OUT1) or fiber source 2 (OUT2) is
	 * made active in processFiberSourceInfo.
	 */
	public static final int[] FIBER_MODULES_OUT1 = new int[] {1, 6, 10, 11};
	public static final int[] FIBER_MODULES_OUT2 = new int[] {1, 3, 5, 6, 8, 9, 10, 11};
	
	/**
	 * Requires allDataReady and an audioStatusBytes of at least 14 bytes. Byte 0 holds four group
	 * bits, byte 1 holds eight AES bits, bytes 2 to 5 hold one silence bit per channel and bytes 6
	 * to 13 hold a 2-bit type per channel, 32 channels in all.
	 */
	private void processAudioStatusMessage(Map exMap, boolean forceRefreshAudioDelay)
	{
		if (allDataReady)
		{
			int tmp;
			boolean signalOK = isSignalOK();
			
			// All
			for (int i = 0; i < 4; i ++)
			{
				// When the signal is not OK every group reads as absent. Otherwise, for example,
				// byte 0 = 0x05 marks groups 0 and 2 present.
				tmp = signalOK ? (audioStatusBytes[0] >>> i) & 0x01 : 0;
				if (grp_pres[i] != tmp)
				{
					grp_pres[i] = tmp;
					exMap.put(AUD_GRPS[i], ServiceConstants.IntegerParams[grp_pres[i]]);
					// The alarm is raised (1) when the group is absent and cleared (0) when it is
					// present.
					dispatchAlarm(logID_AudGrp[i], (grp_pres[i] == 0 ? 1 : 0));
					
					// Group i covers channels i*4 to i*4+3; for example, group 2 sets channels 8
					// to 11.
					tmp = tmp == 0 ? 0 : 1;
					audioProcClass.setChannelRootStatus(i * 4, tmp, exMap);
					audioProcClass.setChannelRootStatus(i * 4 + 1, tmp, exMap);
					audioProcClass.setChannelRootStatus(i * 4 + 2, tmp, exMap);
					audioProcClass.setChannelRootStatus(i * 4 + 3, tmp, exMap);
				}
			}
			
			// AES alarms occupy slots 8 to 15. The whole AES block is skipped when slot 8 has no
			// alarm.
			int idxAlarm = 8;
			if (alarms[idxAlarm] != null)
			{
				for (int i = 0; i < 8; i ++, idxAlarm++)
				{
					tmp = (audioStatusBytes[1] >> i) & 0x01;
					if (aes_pres[i] != tmp)
					{
						aes_pres[i] = tmp;
						exMap.put(AUD_PRESENCE_AES[i], ServiceConstants.IntegerParams[tmp]);
						tmp = tmp == 0 ? 0 : 1;
						// AES input i drives channel pair 16+2i and 17+2i; for example, input 3
						// drives channels 22 and 23.
						audioProcClass.setChannelRootStatus(16 + i * 2, tmp, exMap);
						audioProcClass.setChannelRootStatus(16 + i * 2 + 1, tmp, exMap);
						checkAlarm(idxAlarm, (tmp == 0 ? 1 : 0));
					}
				}
			}
			
			// idx runs 0 to 31 across bytes 2 to 5, so bit i of byte 3 is channel 8+i. A set bit
			// becomes value 0 through SILENCE.
			int idx = 0;
			// Silence
			for (int i = 0; i < 8; i ++)
			{
				tmp = SILENCE[(audioStatusBytes[2] >>> i) & 0x01];
				audioProcClass.setChannelStatusValue(idx++, tmp, exMap);
			}
			for (int i = 0; i < 8; i ++)
			{
				tmp = SILENCE[(audioStatusBytes[3] >>> i) & 0x01];
				audioProcClass.setChannelStatusValue(idx++, tmp, exMap);
			}
			for (int i = 0; i < 8; i ++)
			{
				tmp = SILENCE[(audioStatusBytes[4] >>> i) & 0x01];
				audioProcClass.setChannelStatusValue(idx++, tmp, exMap);
			}
			for (int i = 0; i < 8; i ++)
			{
				tmp = SILENCE[(audioStatusBytes[5] >>> i) & 0x01];
				audioProcClass.setChannelStatusValue(idx++, tmp, exMap);
			}
			
			// Two bits per channel, lowest pair first. For example, byte 6 = 0x1B gives channel 0
			// type 3, channel 1 type 2, channel 2 type 1 and channel 3 type 0.
			idx = 0;
			// PCM
			for (int i = 0; i < 4; i ++)
			{
				tmp = PCM[(audioStatusBytes[6] >>> i * 2) & 0x03];
				audioProcClass.setChannelType(idx++, tmp, exMap);
			}
			for (int i = 0; i < 4; i ++)
			{
				tmp = PCM[(audioStatusBytes[7] >>> i * 2) & 0x03];
				audioProcClass.setChannelType(idx++, tmp, exMap);
			}
			for (int i = 0; i < 4; i ++)
			{
				tmp = PCM[(audioStatusBytes[8] >>> i * 2) & 0x03];
				audioProcClass.setChannelType(idx++, tmp, exMap);
			}
			for (int i = 0; i < 4; i ++)
			{
				tmp = PCM[(audioStatusBytes[9] >>> i * 2) & 0x03];
				audioProcClass.setChannelType(idx++, tmp, exMap);
			}
			for (int i = 0; i < 4; i ++)
			{
				tmp = PCM[(audioStatusBytes[10] >>> i * 2) & 0x03];
				audioProcClass.setChannelType(idx++, tmp, exMap);
			}
			for (int i = 0; i < 4; i ++)
			{
				tmp = PCM[(audioStatusBytes[11] >>> i * 2) & 0x03];
				audioProcClass.setChannelType(idx++, tmp, exMap);
			}
			for (int i = 0; i < 4; i ++)
			{
				tmp = PCM[(audioStatusBytes[12] >>> i * 2) & 0x03];
				audioProcClass.setChannelType(idx++, tmp, exMap);
			}
			for (int i = 0; i < 4; i ++)
			{
				tmp = PCM[(audioStatusBytes[13] >>> i * 2) & 0x03];
				audioProcClass.setChannelType(idx++, tmp, exMap);
			}
			
			// These steps run after all 32 channel types are updated, because checkPCMForAll reads
			// the types back from audioProcClass.
			processAudioDelay(exMap, forceRefreshAudioDelay);
			
			checkPCMForAll(exMap);
			
			rcp200_processDolbyDelayValues(exMap);
			
			updateAutomaticPresetRecallWithAudioTypeStatus(exMap);
		}
	}
	
	private void refreshAudioProcStatusChannels(Map exMap)
	{
		// Nothing is refreshed until outChannels[0] has been set from its starting value of -1.
		if (outChannels[0] != -1)
		{
			refreshAudioProcStatusChannels(0, exMap);
		}
	}
	
	/**
	 * Only acts for module 0 when an encoder is installed. It first sets the flag on all 32
	 * AUD_SILENCE_I entries, then clears it for the eight channels starting at outChannels[0]*8;
	 * for example, outChannels[0] = 1 clears channels 8 to 15.
	 */
	private void refreshAudioProcStatusChannels(int module, Map exMap)
	{
		// 2 and 3 are the Dolby D and Dolby E encoder modules
		if (module == 0 && (moduleInstalled_1 == 2 || moduleInstalled_1 == 3))
		{
			int ch = outChannels[0] * 8;
			int[] channels = {ch, ch + 1, ch + 2, ch + 3, ch + 4, ch + 5, ch + 6, ch + 7};
			
			
			for (int i = 0; i < 32; i ++)
			{
				changeParameterI(exMap, IC_StringKeys.AUD_SILENCE_I[i], true, null);
			}
			
			for (int i = 0; i < channels.length; i ++)
			{
				changeParameterI(exMap, IC_StringKeys.AUD_SILENCE_I[channels[i]], false, null);
			}
			
			// Holds the same eight consecutive channels as channels and is handed to whichever
			// encoder moduleInstalled_1 selects.
			int[] ghostRange = new int[8];
			ghostRange[0] = 8 * outChannels[0];
			for (int i = 1; i < ghostRange.length; i ++)
			{
				ghostRange[i] = ghostRange[i - 1] + 1;
			}
			
			if (moduleInstalled_1 == 2)
			{
				encoderD_1.setOutChannelRange(ghostRange, exMap);
			}
			else if (moduleInstalled_1 == 3)
			{
				encoderE_1.setOutChannelRange(ghostRange, exMap);
			}
		}
	}
	
	/**
	 * Returns early while the first channel type is still -1 (unknown). The first call with known
	 * types always publishes dEmbedChPCMStatus. Later calls publish only when at least one
	 * converted type differs from localTypes.
	 */
	private void checkPCMForAll(Map exMap)
	{
		int[] types = audioProcClass.getAllChannelsTypes();
		if (types[0] == -1)
		{
			return;
		}
		
		if (localTypes == null)
		{
			localTypes = new int[types.length];
			
			for (int i = 0; i < localTypes.length; i ++)
			{
				localTypes[i] = RCP200_CONV_PCM[types[i]];
			}
			
			exMap.put("dEmbedChPCMStatus", new MTParameter(localTypes, 1, true, 1));
		}
		else
		{
			boolean changed = false;
			for (int i = 0; i < localTypes.length; i ++)
			{
				if (localTypes[i] != RCP200_CONV_PCM[types[i]])
				{
					localTypes[i] = RCP200_CONV_PCM[types[i]];
					
					changed = true;
				}
			}
			
			if (changed)
			{
				exMap.put("dEmbedChPCMStatus", new MTParameter(localTypes, 1, true, 1));
			}
		}
	}
	
	/**
	 * msg[0] selects a channel pair 0 to 15; out-of-range values are dropped silently, and the
	 * message is always reported as handled.
	 */
	private boolean _1094(byte[] msg, Map exMap)
	{
		if (audioProcClass != null && msg[0] >= 0 && msg[0] < 16)
		{
			audioProcClass.processMessagePair(msg, exMap, msg[0]);
		}
		
		return true;
	}
	
	/**
	 * Passes the message to audioProcClass as a group starting at index 0 with 16 entries, and is
	 * always reported as handled.
	 */
	private boolean _1202(byte[] msg, Map exMap)
	{
		if (audioProcClass != null)
		{
			audioProcClass.processMessageGroup(msg, exMap, 0, 16);
		}
		
		return true;
	}

	/**
	 * Byte 0 layout is bits 0-1 freeze type, bit 2 auto, bit 3 manual. For example, 0x0E gives
	 * type 2, auto 1 and manual 1.
	 */
	private boolean _1054(byte[] msg, Map exMap)
	{
		int val = (msg[0] >> 2) & 0x01;
		if (frzAuto != val)
		{
			frzAuto = val;
			exMap.put("vFrzMode", ServiceConstants.IntegerParams[frzAuto]);
		}
		
		val = msg[0] & 0x03;
		if (frzType != val)
		{
			frzType = val;
			exMap.put("vFrzType", ServiceConstants.IntegerParams[frzType]);
		}
		
		val = (msg[0] >> 3) & 0x01;
		if (manFreeze != val)
		{
			manFreeze = val;
			exMap.put("vFrzManual", ServiceConstants.IntegerParams[manFreeze]);
			// Only a change of manual freeze reprocesses the operation mode.
			processOperationMode(exMap);
		}
		
		return true;
	}
	
	/**
	 * getNewIntVal returns Integer.MAX_VALUE when there is nothing to send, so the setter returns
	 * without building a command. The accepted range is 0 to 1.
	 */
	public void setFrzAuto(String type, Object val)
	{
		final int v = DensiteByteParser.getNewIntVal(type, (Integer)val, frzAuto, 0, 1);
		if (v == Integer.MAX_VALUE)
		{
			return;
		}
		
		setFreeze(v, frzType, manFreeze, "vFrzMode");
	}
	
	public void setFrzType(String type, Object val)
	{
		// Freeze type takes the full 2-bit range 0 to 3.
		final int v = DensiteByteParser.getNewIntVal(type, (Integer)val, frzType, 0, 3);
		if (v == Integer.MAX_VALUE)
		{
			return;
		}
		
		setFreeze(frzAuto, v, manFreeze, "vFrzType");
	}
	
	public void setManFrz(String type, Object val)
	{
		final int v = DensiteByteParser.getNewIntVal(type, (Integer)val, manFreeze, 0, 1);
		if (v == Integer.MAX_VALUE)
		{
			return;
		}
		
		setFreeze(frzAuto, frzType, v, "vFrzManual");
	}
	
	/**
	 * Packs the same bit layout that _1054 reads, after the two command bytes. For example, auto
	 * 1, type 2, manual 0 gives 0x06. The cached freeze fields are not changed here; only _1054
	 * assigns them.
	 */
	private void setFreeze(int auto, int type, int man, String key)
	{
		final byte[] msg = new byte[3];
		msg[0] = (byte) 0x10;
		msg[1] = (byte) 0x55;
		msg[2] = (byte) (type | (auto << 2) | (man << 3));
		
		setCommand(0x1055, msg, key, false);
	}
	
	/**
	 * Reads byte 1 bits 2, 0, 4 and 5 (carrier, video error, external and URS reference presence),
	 * byte 0 bits 0 and 1 (URS presence), byte 6 (reference origin), byte 7 bit 0 (service version
	 * 910 only), byte 5 (input format) and, later, byte 3 (status format).
	 */
	private boolean _1031(byte[] msg, Map exMap)
	{
		inStatusBytes = msg;
		int tmp;
		
		tmp = (inStatusBytes[1] >> 2) & 0x01;
		if (in1Carrier != tmp)
		{
			in1Carrier = tmp;
			exMap.put("vCD1", ServiceConstants.IntegerParams[tmp]);
			tmp = tmp == 0 ? 1 : 0;
			// Alarm 6 is active (1) when the carrier is lost.
			checkAlarm(6, tmp);
		}
		
		tmp = inStatusBytes[1] & 0x01;
		if (in1VidError != tmp)
		{
			in1VidError = tmp;
			tmp = tmp == 1 ? 1 : 0;
			// Alarm 7 follows the video error bit directly.
			checkAlarm(7, tmp);
		}
		
		tmp = (inStatusBytes[0] & 0x01);
		if (refURS_2997 != tmp)
		{
			refURS_2997 = tmp;
			exMap.put("vRefURS2997Presence", ServiceConstants.IntegerParams[tmp]);
		}
		
		tmp = (inStatusBytes[0] >> 1) & 0x01;
		if (refURS_25 != tmp)
		{
			refURS_25 = tmp;
			exMap.put("vRefURS25Presence", ServiceConstants.IntegerParams[tmp]);
		}
		
		tmp = (inStatusBytes[1] >> 4) & 0x01;
		if (ref_ext != tmp)
		{
			ref_ext = tmp;
			exMap.put("dRefExtPres", ServiceConstants.IntegerParams[tmp]);
		}
		
		tmp = (inStatusBytes[1] >> 5) & 0x01;
		if (ref_urs != tmp)
		{
			ref_urs = tmp;
			exMap.put("dRefURSPres", ServiceConstants.IntegerParams[tmp]);
		}
		
		// Byte 6 goes through checkRange against 0 to 2 and is stored on every message, not only
		// on change.
		refOrigin_used = checkRange(inStatusBytes[6], 0, 2);
		
		if (serviceVersion == 910)
		{
			updateLevelBDualStreamStatus(inStatusBytes[7] & 0x01, exMap);
		}
		
		boolean inFormatChanged = false;
		int maxLen = WORKING_FORMATS.length;
		// Only a format from 0 to 9 that differs from the cached one is accepted. Negative or
		// larger values leave the previous format in place.
		if (inStatusBytes[5] >= 0 && inStatusBytes[5] < maxLen && (in1Format != inStatusBytes[5]))
		{
			inFormatChanged = true;
			in1Format = inStatusBytes[5];
			// formatChanged runs before the new format is published and before the helper modules
			// are told. The subclass hook and the Dolby delay update come last.
			formatChanged(exMap);
			exMap.put("vFormatIn", ServiceConstants.IntegerParams[in1Format]);
			thClass.setVideoFormat(in1Format, -1);
			ralmClass.setVideoFormat(in1Format);
			vidMDClass.setVideoFormat(in1Format, exMap);
			
			if (timingDelayClass != null)
			{
				timingDelayClass.setWorkingFormat(WORKING_FORMATS[in1Format], exMap, 20);
			}

			if (audioProcClass != null)
			{
				audioProcClass.setWorkingFormat(WORKING_FORMATS[in1Format], exMap);
			}
			
			inputFormatChanged(exMap);
			
			rcp200_processDolbyDelayValues(exMap);
		}
		
		boolean ret = checkReference(exMap);
		
		checkInputStatus(exMap);
		
		checkConflictMessage(exMap);
		
		// Audio delay is refreshed with force when the format changed or checkReference returns
		// true.
		if (inFormatChanged || ret)
		{
			processAudioDelay(exMap, true);
		}

		return true;
	}
	
	/**
	 * Does nothing by default; subclasses override it to react after the helper modules have the
	 * new format.
	 */
	protected void inputFormatChanged(Map exMap){}
	
	/**
	 * Status codes in priority order: 17 when the rear is absent or undefined, 14 when there is no
	 * carrier, 15 on video error, 16 on reference mismatch, otherwise the byte 3 format 0 to 13.
	 * Only the last branch keeps isSignalOK true.
	 */
	private void checkInputStatus(Map exMap)
	{
		if (inStatusBytes != null)
		{
			int format = checkRange(inStatusBytes[3], 0, 13);
			int tmp = format;
			String txtInStatus = null;
			if (isRearAbsent() || isRearUndefined())
			{
				tmp = 17;
				txtInStatus = IN_STATUSES_STR[tmp];
				sendDashboardStatus(3, 0, txtInStatus, "dIn1St_INFO", exMap, "Input Status");
			}
			else if (in1Carrier == 0)
			{
				tmp = 14;
				txtInStatus = MSG_NO_CARRIER;
				sendDashboardStatus(3, 0, txtInStatus, "dIn1St_INFO", exMap, "Input Status");
			}
			else if (in1VidError == 1)
			{
				tmp = 15;
				txtInStatus = IN_STATUSES_STR[format] + ", " + "Video/TRS Error";
				sendDashboardStatus(3, FORMATS_OK[format], txtInStatus, "dIn1St_INFO", exMap, "Input Status");
			}
			else if (isRefMismatch())
			{
				tmp = 16;
				txtInStatus = IN_STATUSES_STR[format] + ", " + MSG_REF_MISMATCH;
				sendDashboardStatus(3, FORMATS_OK[format], txtInStatus, "dIn1St_INFO", exMap, "Input Status");
			}
			else
			{
				// With level B dual stream on, formats 12 and 13 reuse the text of formats 2 and 3
				// behind a prefix; for example, 12 shows IN_STATUSES_STR[2].
				if (levelBDualStreamStatus == 1 && (format == 12 || format == 13))
				{
					txtInStatus = "3G LB-DS: 2x " + IN_STATUSES_STR[format - 10];
				}
				else
				{
					txtInStatus = IN_STATUSES_STR[format];
				}
				sendDashboardStatus(1, FORMATS_OK[format], txtInStatus, "dIn1St_INFO", exMap, "Input Status");
			}
			
			// A status change reruns audio processing so group presence is zeroed or restored with
			// the new signal state. The signature handler is reset only when one exists.
			if (inStatus != tmp)
			{
				
				inStatus = tmp;
				exMap.put("vStatus", ServiceConstants.IntegerParams[inStatus]);
				processAudioStatusMessage(exMap, false);
				
				if (sigHandler != null && inStatus >= 0)
				{
					resetSignatureHandler();
				}
			}
			
			// The text alarm is dispatched on the first call and whenever the text changes.
			if ((inTextAlarmVal != null && !txtInStatus.equals(inTextAlarmVal)) || inTextAlarmVal == null)
			{
				inTextAlarmVal = txtInStatus;
				dispatchAlarm(formatTextAlarm, inTextAlarmVal);
			}
		}
	}
	
	/**
	 * Also true for the starting value -1, before any input status has been derived.
	 */
	private boolean isSignalOK()
	{
		return inStatus <= 13;
	}
	
	private boolean isRefMismatch()
	{
		return refMismatch == 1;
	}
	
	/**
	 * fiberModuleInfoSupported chooses how the same message is parsed.
	 */
	private boolean _1218(byte[] msg, Map exMap)
	{
		if (fiberModuleInfoSupported)
		{
			return _1218_ver_300(msg, exMap);
		}

		return _1218_ver_100(msg, exMap);
	}

	private boolean _1218_ver_100(byte[] msg, Map exMap)
	{
		// The module type is checked against 0 to 5 before it indexes FIBER_MODELS.
		fiberModuleType = checkRange(msg[0], 0, 5);
		String moduleType = FIBER_MODELS[fiberModuleType];
		exMap.put("dOpticFiberModule", new MTParameter(moduleType, 4, true, 1));
		
		processFiberDependencies(exMap);
		
		return true;
	}
	
	/**
	 * Skipped unless the rear supports fiber and is present, and both outFib1Source and
	 * fiberModuleType have left their -1 start values.
	 */
	private void processFiberSourceInfo(Map exMap, boolean forced)
	{
		if (!isRearSupportFiber() || isRearAbsent() || isRearUndefined())
		{
			return;
		}

		if (outFib1Source == -1)
		{
			return;
		}
		
		if (fiberModuleType != -1)
		{
			boolean activeOut1 = ArrayUtils.contains(FIBER_MODULES_OUT1, fiberModuleType);
			boolean activeOut2 = ArrayUtils.contains(FIBER_MODULES_OUT2, fiberModuleType);

			// A value already pending in exMap is preferred over the stored parameter, so an
			// earlier change in the same pass is not lost.
			MTParameter p = (MTParameter) exMap.get("vFiber1Source_INFO");
			if (p == null)
			{
				p = (MTParameter) parameters.get("vFiber1Source_INFO");
			}
			MTChoiceInfo info = (MTChoiceInfo) p.getValue();
			
			// Only choice 1 is toggled, and the parameter is re-put only when its active flag
			// actually flips.
			if (info.choices[1].active != activeOut1)
			{
				info.choices[1].active = activeOut1;
				exMap.put("vFiber1Source_INFO", p);
			}
			
			p = (MTParameter) exMap.get("vFiber2Source_INFO");
			if (p == null)
			{
				p = (MTParameter) parameters.get("vFiber2Source_INFO");
			}
			info = (MTChoiceInfo) p.getValue();
			
			if (info.choices[1].active != activeOut2)
			{
				info.choices[1].active = activeOut2;
				exMap.put("vFiber2Source_INFO", p);
			}
			// Runs on every pass where the module type is known, even when neither choice changed.
			refreshFiberWarning(exMap);
		}
	}

	/**
	 * Fiber module type codes that enable each fiber path; refreshFiberWarning tests
	 * fiberModuleType for membership in these lists.
	 */
	public static final int[] FIBER_MODULES_IN1 = new int[] {2, 3, 4, 7, 8, 9};
	public static final int[] FIBER_MODULES_IN2 = new int[] {2, 7};
	/**
	 * The warning value is -1 when the rear does not support fiber, 1 when any selected fiber path
	 * lacks a matching module, and 0 otherwise; -1 and 0 both publish as IntegerParams[0].
	 */
	protected void refreshFiberWarning(Map exMap) {
		//check the fiber sources against the installed fiber module
		boolean activeIn1 = ArrayUtils.contains(FIBER_MODULES_IN1, fiberModuleType);
		boolean activeIn2 = ArrayUtils.contains(FIBER_MODULES_IN2, fiberModuleType);
		boolean activeOut1 = ArrayUtils.contains(FIBER_MODULES_OUT1, fiberModuleType);
		boolean activeOut2 = ArrayUtils.contains(FIBER_MODULES_OUT2, fiberModuleType);

		int tmp = -1;
		if (isRearSupportFiber()) {
			if (in1Source >= 1 && !activeIn1) {
				tmp = 1;
			}
			else
			if (in1Source >= 2 && !activeIn2) {
				tmp = 1;
			}
			else
			if (outFib1Source >= 1 && !activeOut1) {
				tmp = 1;
			}
			else
			if (outFib2Source >= 1 && !activeOut2) {
				tmp = 1;
			}
			else
				tmp = 0;
		}

		if (fiberWarningVal != tmp) {
			fiberWarningVal = tmp;
			exMap.put("dFiberSelWarning", ServiceConstants.IntegerParams[tmp == 1 ? 1 : 0]);
		}
	}
	/**
	 * Bit layout: byte 1 bits 0-1 hold the input source, byte 2 bit 0 and bit 4 hold the fiber 1
	 * and fiber 2 sources, byte 3 holds bypass (bit 3), deglitcher (bit 2) and output level (bits
	 * 0-1), and byte 3 bit 7 goes to the timing delay class with byte 4. The payload is cached
	 * whole for the setters to edit.
	 */
	private boolean _1036(byte[] bytes, Map exMap) {
		if (bytes.length >= 4) {
			vidInOutBytes = bytes;
			//check input source
			int tmp = bytes[1] & 0x03;
			// Two bits can give 3; checkRange is called with bounds 0 and 2 before the value
			// indexes IntegerParams.
			tmp = checkRange(tmp, 0, 2);

			if (in1Source != tmp) {
				in1Source = tmp;
				exMap.put("vInput1Source", ServiceConstants.IntegerParams[tmp]);
			}
			tmp = bytes[2] & 0x01;
			if (outFib1Source != tmp) {
				outFib1Source = tmp;
				exMap.put("vFiber1Source", ServiceConstants.IntegerParams[tmp]);
			}
			tmp = (bytes[2] >> 4) & 0x01;
			if (outFib2Source != tmp) {
				outFib2Source = tmp;
				exMap.put("vFiber2Source", ServiceConstants.IntegerParams[tmp]);
			}
			tmp = (bytes[3] >> 3) & 0x01;
			if (bypassRelay != tmp) {
				bypassRelay = tmp;
				exMap.put("dBypassRealy", ServiceConstants.IntegerParams[tmp]);
			}
			tmp = (bytes[3] >> 2) & 0x01;
			if (deglitcher != tmp) {
				deglitcher = tmp;
				exMap.put("vDeglitcher", ServiceConstants.IntegerParams[tmp]);
				// The timing text reads "Deglitcher Disabled" when this bit is 0, so it must be
				// recomputed here.
				checkTimingValue(exMap);//might affect the timing value
			}
			tmp = bytes[3] & 0x03;
			tmp= checkRange(tmp, 0, 2);
			if (outputLevel != tmp) {
				outputLevel = tmp;
				exMap.put("vHDOutLevel", ServiceConstants.IntegerParams[tmp]);
			}
			if (timingDelayClass != null) {
				timingDelayClass.setMinDelay_Frame((bytes[3] >> 7) & 0x01, bytes[4], exMap);
			}
			processFiberSourceInfo(exMap, false);
		}
		// Always reports handled, even when the payload is too short to decode.
		return true;
	}

	public void setVID_INPUT_1_SOURCE(String type, Object obj) {
		int v = DensiteByteParser.getNewIntVal(type, (Integer)obj, in1Source, 0, 3);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		// Index 3 of the command message is payload byte 1, because setVidInOut adds a two-byte
		// header. The whole byte is replaced by v.
		setVidInOut(3, v, "vInput1Source");
	}

	public void setFIBER_1_SOURCE(String type, Object obj) {
		int v = DensiteByteParser.getNewIntVal(type, (Integer)obj, outFib1Source, 0, 1);
		if (v == Integer.MAX_VALUE) {
			return;
		}

		// Rebuilds payload byte 2 from both fiber sources so fiber 2 keeps its value. For example,
		// v=1 with outFib2Source=1 sends 0x11. Any other bits of that byte are dropped.
		setVidInOut(4, v | (outFib2Source << 4), "vFiber1Source");
	}

	public void setFIBER_2_SOURCE(String type, Object obj) {
		int v = DensiteByteParser.getNewIntVal(type, (Integer)obj, outFib2Source, 0, 1);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		setVidInOut(4, outFib1Source | (v << 4), "vFiber2Source");
	}
	public void setBYPASS_RELAY(String type, Object obj) {
		int v = DensiteByteParser.getNewIntVal(type, (Integer)obj, bypassRelay, 0, 1);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		// Needs vidInOutBytes from a decoded status; only bit 3 of byte 3 changes, so deglitcher
		// and level bits are kept.
		byte byteVal = DensiteByteParser.insertBitInByte(vidInOutBytes[3], v, 3);
		setVidInOut(5, byteVal, "dBypassRealy");
	}
	public void setDeglitcher(String type, Object obj) {//might affect the timing value
		int v = DensiteByteParser.getNewIntVal(type, (Integer)obj, deglitcher, 0, 1);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		byte byteVal = DensiteByteParser.insertBitInByte(vidInOutBytes[3], v, 2);
		setVidInOut(5, byteVal, "vDeglitcher");
	}
	public void setHD_OU_LEVEL(String type, Object obj) {
		int v = DensiteByteParser.getNewIntVal(type, (Integer)obj, outputLevel, 0, 2);
		if (v == Integer.MAX_VALUE) {
			return;
		}

		// Maps the level onto bits 0-1 the same way _1036 decodes them: 0 gives 00, 1 gives 01, 2
		// gives 10.
		int bit1 = v == 0 || v == 2 ? 0 : 1;
		int bit2 = v == 2 ? 1 : 0;
		byte byteVal = DensiteByteParser.insertBitInByte(vidInOutBytes[3], bit1, 0);
		byteVal = DensiteByteParser.insertBitInByte(byteVal, bit2, 1);
		setVidInOut(5, byteVal, "vHDOutLevel");
	}
	/**
	 * idx counts from the start of the message, so idx minus 2 is the payload byte that gets
	 * replaced. The message is a fixed two-byte header followed by a copy of the last status
	 * payload. Nothing is sent before _1036 has cached a payload.
	 */
	private void  setVidInOut(int idx, int val, String groupToSet) {
		if (vidInOutBytes != null) {
			byte[] msg = new byte[vidInOutBytes.length + 2];
			msg[0] = 16;
			msg[1] = (byte) 55;
			System.arraycopy(vidInOutBytes, 0, msg, 2, vidInOutBytes.length);
			msg[idx] = (byte) val;
			setCommand(4151, msg, groupToSet, false);
		}
	}
	/**
	 * Stores the raw timing payload only; checkTimingValue decodes it when deglitcher and
	 * reference state allow.
	 */
	private boolean _112E(byte[] bytes, Map exMap) {
		timingBytes = bytes;
		checkTimingValue(exMap);
		return true;
	}
	/**
	 * Unlike the other handlers, returns false when the test bits are unchanged, and then the
	 * operation mode is not recomputed.
	 */
	private boolean _1101(byte[] bytes, Map exMap) {
		int tmp = bytes[0] & 0x03;
		if (vidTest != tmp) {
			vidTest = tmp;
			exMap.put("vTest", ServiceConstants.IntegerParams[bytes[0]&3]);
			processOperationMode(exMap);
			return true;
		}
		return false;
	}
	private void processOperationMode(Map exMap) {
		int tmp = vidTest;
		// A manual freeze overrides the test mode. For example, vidTest 1 with manFreeze 1
		// publishes avTestStatus 3.
		if (manFreeze == 1) {
			tmp = 3;
		}
		if (opMode != tmp) {
			opMode = tmp;
			exMap.put("avTestStatus", ServiceConstants.IntegerParams[opMode]);
		}
	}
	public void setTest(String groupName, Object obj) {
		int v = DensiteByteParser.getNewIntVal(groupName, (Integer)obj, vidTest, 0, 2);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		byte[] msg = new byte[3];
		msg[0] = 17;
		msg[1] = 2;
		msg[2] = (byte) v;
		setCommand(0x1102, msg, "vTest",false);
	}
	/**
	 * Display numbering skips the external choice when the card has no external reference. When
	 * URS format is 0 the URS choice is excluded from selection. That is index 2 with external
	 * support and 1 without, the same choice that _1057 marks inactive.
	 */
	public void setRefOrigin(String groupName, Object obj) {
		int[] exclude = null;
		if (ursFormat_val == 0) {
			exclude = new int[] {extRefSupported ? 2 : 1};//blocked
		}
		int v = DensiteByteParser.getNewIntVal(groupName, (Integer)obj, refOrigin_val, 0, 3, exclude);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		// Converts back to card numbering, the inverse of the shift in _1057. Without external
		// support, display 1 becomes card 2.
		if (!extRefSupported && v > 0) {
			v++;
		}
		setRefMsg(v, ursFormat_val, "avRefOrigin");
	}
	public void setURS(String groupName, Object obj) {
		int v = DensiteByteParser.getNewIntVal(groupName, (Integer)obj, ursFormat_val, 0, 2);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		if (!extRefSupported) {//no external reference: skip its origin value
			// The cached origin is in display numbering, so it is shifted back to card numbering
			// before being sent with the new URS.
			setRefMsg(refOrigin_val != 0 ? refOrigin_val + 1 : 0, v, "dUrsType");
		} else {
			setRefMsg(refOrigin_val, v, "dUrsType");
		}
	}
	protected void setRefMsg(int orig, int urs, String groupName) {
		byte[] msg = new byte[3];
		msg[0] = 16;
		msg[1] = 88;
		// Origin fills the low bits and URS bits 4-5. For example, orig 2 with urs 1 gives 0x12.
		msg[2] = (byte) (orig | (urs == 0 ? 0 : (urs << 4)));
		setCommand(4184, msg, groupName, false);
	}
	private boolean _1057(byte[] bytes, Map exMap) {
		int val = bytes[0] & 0x03;
		if (!extRefSupported && val != 0) {
			val--; //no external reference: shift the values down by one
		}
		if (refOrigin_val != (val)) {
			refOrigin_val = val;
			exMap.put("avRefOrigin", ServiceConstants.IntegerParams[val]);
		}
		val = (bytes[0] >> 4) & 0x03;//4-5
		if (ursFormat_val != val) {
			ursFormat_val = val;
			exMap.put("dUrsType", ServiceConstants.IntegerParams[val]);
			// A URS change enables or disables the URS origin choice, so the choice info is
			// republished. This assumes the avRefOrigin_INFO parameter exists.
			MTParameter param = (MTParameter)parameters.get("avRefOrigin_INFO");//send the changes in displayed group! - avRefOrigin
			MTChoiceInfo chInfo = (MTChoiceInfo)param.getValue();
			chInfo.choices[extRefSupported ? 2 : 1].active = val == 0 ? false : true;
			exMap.put("avRefOrigin_INFO", param);
		}
		// Runs on every reference message, changed or not, so the reference text and timing stay
		// current.
		checkReference(exMap);//might affect displaying of reference
		return true;
	}
	private boolean isRefMissing() {
		return refMissing == 1;
	}
	/**
	 * Status 1 means a usable reference, 3 means missing, and 0 means invalid. Input-derived
	 * references are always reported as 0, and so are codes outside 0-7. Nothing is computed until
	 * both the input status payload and the reference origin are known.
	 */
	private boolean checkReference(Map exMap) {
		if (inStatusBytes == null || refOrigin_val == -1) {
			return true;
		}
		String text = null;
		int status = 1;
		if (isRefMissing()) {
			text = "Missing";
			status = 3;
		} else {
			int tmp = inStatusBytes[2];
			// Codes 13 and 14 are folded onto indexes 6 and 7 so they can index REF_PRESENCE_STR
			// with 0-7.
			if (tmp == 13) {
				tmp = 6;
			} else
			if (tmp == 14) {
				tmp = 7;
			}
			if (tmp >= 0 && tmp <= 7) {
				if (refOrigin_val == 0) {
					// Origin 0 lets the card choose, so refOrigin_used tells which source was
					// actually taken.
					if (refOrigin_used == 0) { //external
						text = ("External Used, Format: " + Common_3901StaticParameters.REF_PRESENCE_STR[tmp]);
					} else
					if (refOrigin_used == 1) { //URS (internal)
						text = ("URS Used, Format: " + Common_3901StaticParameters.REF_PRESENCE_STR[tmp]);
					} else { //input reference, reported as invalid
						text = ("Input Used, Format: " + Common_3901StaticParameters.REF_PRESENCE_STR[tmp]);
						status = 0;
					}
				} else
				if (refOrigin_val == 1) {
					if (extRefSupported) { //external
						text = ("External, Format: " + Common_3901StaticParameters.REF_PRESENCE_STR[tmp]);
					} else { //URS
						text = ("URS, Format: " + Common_3901StaticParameters.REF_PRESENCE_STR[tmp]);
					}
				} else
				if (refOrigin_val == 2) {
					if (extRefSupported) { //URS
						text = ("URS, Format: " + Common_3901StaticParameters.REF_PRESENCE_STR[tmp]);
					} else { //Input
						text = ("Input, Format: " + Common_3901StaticParameters.REF_PRESENCE_STR[tmp]);
						status = 0;
					}
				} else {//Input
					text = ("Input, Format: " + Common_3901StaticParameters.REF_PRESENCE_STR[tmp]);
					status = 0;
				}
			} else {
				if (refOrigin_val == 0) {
					text = LEX.GenericKeys[154];
					status = 0;
				} else {
					text = LEX.GenericKeys[154];
					status = 0;
				}
			}
		}
		MTParameter param = (MTParameter)parameters.get("avRefFormat_INFO");
		if (param != null) {
			MTStatusInfo stInfo = (MTStatusInfo)param.getValue();
			if (stInfo.status[0].status != status || !stInfo.status[0].message.equals(text)) {
				// The alarm fires only on a text change, and the timing class hears only of status
				// changes.
				if (!stInfo.status[0].message.equals(text)) {
					dispatchAlarm(refTextAlarm, text);
				}
				if (stInfo.status[0].status != status) {
					timingDelayClass.setFormatPresence(status == 1 ? true : false, exMap);
				}
				stInfo.status[0].status = status;
				stInfo.status[0].message = text;
				exMap.put("avRefFormat_INFO", param);
			}
		}
		if (refOK != status) {
			refOK = status;
			exMap.put("avRefPres", ServiceConstants.IntegerParams[refOK]);
		}
		checkTimingValue(exMap);
		return true;
	}
	private void checkTimingValue(Map exMap) {
		// Both inputs must be known first, otherwise a sentinel would be published as a real
		// value.
		if (deglitcher == -1 || refOK == -1) {
			return;
		}
		String val = null;
		if (deglitcher == 0) {
			val = "Deglitcher Disabled";
		} else
		if (refOK != 1) {
			val = null;
		} else
		if (timingBytes != null && timingBytes.length == 16) {
			if (in1Carrier == 0) {
				val = "No Carrier";
			} else {
				byte [] lines = new byte[4];
				byte [] pixels = new byte[4];
				System.arraycopy(timingBytes, 0, lines, 0, lines.length);
				System.arraycopy(timingBytes, 4, pixels, 0, pixels.length);

				StringBuffer sb = new StringBuffer();
				int lineCount = get4BytesVal(lines);
				int pixelCount = get4BytesVal(pixels);
				float pixelFloat = Float.intBitsToFloat(pixelCount);
				sb.append(lineCount);
				// The singular form is used for 0, 1 and -1.
				if (Math.abs(lineCount) > 1) {
					sb.append(" lines ");
				} else {
					sb.append(" line ");
				}
				sb.append(Common_3901StaticParameters.decimalTimingFormat.format(pixelFloat));
				sb.append(" ");
				sb.append(LEX.GenericUnits[2]);
				val = sb.toString();
			}
		}
		boolean sendIt = false;
		if (val != null) {
			// Publishes only on change; a null val clears the parameter once and then stays quiet.
			if ((timingValue != null && !val.equals(timingValue)) || timingValue == null) {
				timingValue = val;
				sendIt = true;
			}
		} else
		if (timingValue != null) {
			timingValue = null;
			sendIt = true;
		}
		if (sendIt) {
			if (timingValue == null) {
				exMap.put("dTimingValue", new MTParameter(null, 1, true, 1));
			} else {
				exMap.put("dTimingValue", new MTParameter(timingValue, 1, true, 1));
			}
		}
	}
	private static int get4BytesVal(byte [] bytes) {
		// Masking with 0xFF stops sign extension. For example, FF FF FF FE gives -2.
		int res = ((bytes[0] & 0xFF) << 24) | ((bytes[1] & 0xFF) << 16) | ((bytes[2] & 0xFF) << 8) | (bytes[3] & 0xFF);
		return res;
	}
	protected boolean isRearSupportFiber() {
		// Only the odd rear codes 1, 3, 5 and 7 carry fiber. rearVal -1, before any rear is known,
		// counts as no fiber.
		return rearVal == 1 || rearVal == 3 || rearVal == 5 || rearVal == 7;
	}
	protected boolean isRearAbsent() {
		return rearVal == 8;
	}
	protected boolean isRearUndefined() {
		return rearVal == 9;
	}
	protected void processPostInit() {
		Map savedData = LatchUtilities.readPersistentData(data.token);
		if (savedData != null) {
			// The flag is true only while the thumbnail and RALM classes restore saved data.
			prossPostInitInProgress = true;
			thClass.processPostInit(savedData);
			ralmClass.processPostInit(savedData);
			prossPostInitInProgress = false;
		}
		processAudioStatusMessage(ServiceStateTable, true);
		checkMetadataGeneralParameters(ServiceStateTable);
		notifyProxy();

		initServiceAlarmHandler(data.token, alarmGrp);
		// The lipsync refresh runs only once the channel array has been created.
		if (arrayOfActiveLipsyncChannels != null) {
			refreshActiveLipsyncChannels();
		}
	}

	
	/**
	 * Returns a new map on each call. Order matters because a later put replaces an earlier one
	 * under the same key: first the static entries, then the module handlers, then the service
	 * entries, then fillSpecificMapInfos.
	 */
	protected Map getParamInfos() {
		if (serviceVersion==-1)
			return getFirwareWarningInfos();
    
		// Working copy, so that handler and subclass entries never reach staticMap.
		HashMap x = new HashMap();
		x.putAll(staticMap);

		// Each handler is optional and a null one is skipped, so its keys are simply absent from
		// the result.
		if (timingDelayClass!=null) 
			timingDelayClass.initInfo(x);
		if (audioProcClass!=null)
			audioProcClass.initInfo(x);
		if (mixerParamClass!=null)
			mixerParamClass.initInfo(x);
		if (mdGenerator!=null)
			mdGenerator.initInfo(x);
		if (downmixClass!=null)
			downmixClass.initInfo(x);
		if (agcHandler!=null)
			agcHandler.initInfo(x);
		if (thClass!=null)
			thClass.initInfo(x);
		if (ralmClass!=null)
			ralmClass.initInfo(x);
		if (vidMDClass!=null)
			vidMDClass.initInfo(x);
		if (this.mLoudnessMeter!=null) {
			mLoudnessMeter.dialNormParamInfo(x);
			mLoudnessMeter.internalParamInfo(x);
		}

		if(loudnessControlFeature != null){
			loudnessControlFeature.initInfo(x);
		}

		// Plain integer parameters that all start at 0. These keys carry no choice or status list
		// here.
		x.put("dLocalConfig", new MTParameter(new Integer(0), 1, true, 1));
		x.put("dLoadFactory", new MTParameter(new Integer(0), 1, true, 2));

		x.put("dUserMode", new MTParameter(new Integer(0), 1, true, 2));

		x.put("dLoadConfig", new MTParameter(new Integer(0), 1, true, 2));
		x.put("dSaveConfig", new MTParameter(new Integer(0), 1, true, 2));

		MTChoiceInfo chInf;
		chInf = new MTChoiceInfo();
		chInf.name = LEX.GenericTitles[55];
		// The size follows the branch below. Without external reference the choices are
		// GenericKeys 75, 77 and 78 at indexes 0 to 2. With it they are 75, 76, 77 and 78 at
		// indexes 0 to 3.
		chInf.choices = new MTChoice[extRefSupported?4:3];
		chInf.choices[0]=new MTChoice(LEX.GenericKeys[75],
				LEX.GenericKeys_RCP[75],true);
		int idxCh = 1;
		if (extRefSupported) {
			chInf.choices[1]=new MTChoice(LEX.GenericKeys[76],
					LEX.GenericKeys_RCP[76],true);
			idxCh = 2;
		}

		// Post-increment: this writes at idxCh (1 or 2) and then moves to the last slot for the
		// final choice.
		chInf.choices[idxCh++]=new MTChoice(LEX.GenericKeys[77],
				LEX.GenericKeys_RCP[77],true);
		chInf.choices[idxCh] = new MTChoice(LEX.GenericKeys[78],
				LEX.GenericKeys_RCP[78],true);
		
		x.put("avRefOrigin_INFO", new MTParameter(chInf,22,true, 2));
		
		MTStatusInfo stInfo;
		stInfo = new MTStatusInfo();
		stInfo.name = LEX.GenericTitles[30];
		stInfo.status = new MTStatus[1];
		stInfo.status[0]=new MTStatus(LEX.GenericKeys[0], null, 0);
		x.put("avRefFormat_INFO", new MTParameter(stInfo, 23,true, 1));
		x.put("avRefFormat", ServiceConstants.IntegerParams[0]);

		chInf = new MTChoiceInfo();
		chInf.name = "Deglitcher";
		// Uses the shared onOffChoice array directly rather than a copy, so anything that changes
		// that array also changes this entry.
		chInf.choices = Common_3901StaticParameters.onOffChoice;
		MTParameter param = new MTParameter(chInf,22,true, 2);
		x.put("vDeglitcher_INFO", param);

		chInf = new MTChoiceInfo();
		chInf.name = "Fiber 1";
		chInf.choices = new MTChoice[2];

		chInf.choices[0]=new MTChoice(LEX.GenericKeys[19], null, true);
		chInf.choices[1]=new MTChoice(LEX.GenericKeys[18], null, true);
		param = new MTParameter(chInf,22,true, 2);
		x.put("vFiber1Source_INFO", param);

		chInf = new MTChoiceInfo();
		chInf.name = "Fiber 2";
		chInf.choices = new MTChoice[2];

		chInf.choices[0]=new MTChoice(LEX.GenericKeys[19], null, true);
		chInf.choices[1]=new MTChoice(LEX.GenericKeys[18], null, true);
		param = new MTParameter(chInf,22,true, 2);
		x.put("vFiber2Source_INFO", param);

		chInf = new MTChoiceInfo();
		chInf.name = "Load to Generator";
		chInf.choices = new MTChoice[7];
		for (int i=0; i<5; i++)
			chInf.choices[i] = new MTChoice("USER"+(i+1),null, true);
		// Both factory choices use the same second argument, "FACT", and differ only in their
		// displayed name.
		chInf.choices[5] = new MTChoice("Factory 2.0","FACT", true);
		chInf.choices[6] = new MTChoice("Factory 5.1","FACT", true);
		param = new MTParameter(chInf,22,true, 2);
		// One MTParameter object is stored under both keys of the load-preset pair. The same is
		// done for the save and input pairs below.
		x.put(DolbyMetadataConstants.METADATA_CONFIG_LOAD_PRESET_INFO[0], param);
		x.put(DolbyMetadataConstants.METADATA_CONFIG_LOAD_PRESET_INFO[1], param);

		chInf = new MTChoiceInfo();
		chInf.name = "Save Generator";
		chInf.choices = new MTChoice[5];
		for (int i=0; i<5; i++)
			chInf.choices[i] = new MTChoice("USER"+(i+1),null, true);
		
		param = new MTParameter(chInf,22,true, 2);
		x.put(DolbyMetadataConstants.METADATA_CONFIG_SAVE_PRESET_INFO[0], param);
		x.put(DolbyMetadataConstants.METADATA_CONFIG_SAVE_PRESET_INFO[1], param);

		chInf = new MTChoiceInfo();
		chInf.name = "Save Input";
		chInf.choices = new MTChoice[6];
		for (int i=0; i<5; i++)
			chInf.choices[i] = new MTChoice("USER"+(i+1),null, true);
		chInf.choices[5] = new MTChoice("Generator","GEN1", true);
		
		param = new MTParameter(chInf,22,true, 2);
		x.put(DolbyMetadataConstants.METADATA_CONFIG_INPUT_PRESET_INFO[0],param);
		x.put(DolbyMetadataConstants.METADATA_CONFIG_INPUT_PRESET_INFO[1],param);

		chInf = new MTChoiceInfo();
		chInf.name = LEX.GenericTitles[60];
		chInf.choices = new MTChoice[5];
		
		// The array length is fixed at 5, so USER_CONFIG_SEL_I and USER_CONFIG_SEL_RCP_I must each
		// hold at least 5 entries.
		for (int i=0;i<chInf.choices.length;i++) {
			chInf.choices[i]=new MTChoice(GenericMessageInterface.USER_CONFIG_SEL_I[i],
					GenericMessageInterface.USER_CONFIG_SEL_RCP_I[i],true);
		}
		x.put("dUserMode_INFO", new MTParameter(chInf,22,true,2));

		// RTSP stream URLs for the thumbnail and the four audio streams, built on the local host address
		try {
			String rtspStr = InetAddress.getLocalHost().getHostAddress();
			x.put("rtspURL_Thumb", new MTParameter("rtsp://"+rtspStr+"/"+data.token,1,true,1));
			
			String audioTokens[] = new String[4];
			audioTokens[0]=data.token+"_1_A";
			audioTokens[1]=data.token+"_2_A";
			audioTokens[2]=data.token+"_3_A";
			audioTokens[3]=data.token+"_4_A";
			
			String ALM_RTSP[] = new String[4];
			ALM_RTSP[0]="rtsp://"+rtspStr+"/"+audioTokens[0];
			ALM_RTSP[1]="rtsp://"+rtspStr+"/"+audioTokens[1];
			ALM_RTSP[2]="rtsp://"+rtspStr+"/"+audioTokens[2];
			ALM_RTSP[3]="rtsp://"+rtspStr+"/"+audioTokens[3];
			// The second constructor argument is the array length, which is 4 here.
			x.put("rtspURL_Audio", new MTParameter(ALM_RTSP,ALM_RTSP.length,true,1));

			// The same token suffixes are passed to ralmClass. This call has no null check, unlike
			// the handler calls above. If ralmClass is null, it throws into the catch below, after
			// both RTSP entries have already been put.
			ralmClass.setAudioTokens(audioTokens);
		}
		catch(Exception ex) {
			log.error("getParamInfos",ex);
		}
		
		stInfo = new MTStatusInfo();
		stInfo.name = "Health monitoring";
		stInfo.status = new MTStatus[1];
		stInfo.status[0]=new MTStatus("Hardware OK", LEX.GenericKeys[0], 1 );
		x.put("dHardwareFailure_INFO", new MTParameter(stInfo, 23,true,1));

        // A single choice, "0", shared by the SD extract-line entry and the SD insertion-line
        // entry.
        MTChoice ch[] = new MTChoice[1];
		ch[0] = new MTChoice( String.valueOf( 0 ), null, true);

		MTChoiceInfo chInfo = new MTChoiceInfo();
		chInfo.name="SD Extract Line";
		chInfo.choices = ch;
		x.put( "dGpiLineSource_INFO",   new MTParameter(chInfo,22,true, 2));

		chInfo = new MTChoiceInfo();
		chInfo.name="SD Insertion Line";
		chInfo.choices = ch;
		x.put("dGpiLineInsert_INFO",   new MTParameter(chInfo,22,true, 2));
		
		stInfo = new MTStatusInfo();
		stInfo.name = "Audio Status";
		stInfo.status = new MTStatus[1];
		stInfo.status[0]=new MTStatus(LEX.GenericKeys[0], LEX.GenericKeys[0], 1 );
		x.put("aAudioStatus_INFO", new MTParameter(stInfo,23,true, 1));
		x.put("aAudioStatus", ServiceConstants.IntegerParams[0]);

		// 5 numbered presets followed by the JA presets
		chInfo = new MTChoiceInfo();
		chInfo.name="Preset";
		// Holds 9 choices: "Preset 1" to "Preset 5", then DSP700_JA_PRESET_LIST entries 0 to 3.
		// That list must therefore hold at least 4 names.
		chInfo.choices = new MTChoice[9];
		
		for (int i=0; i<5; i++)
			chInfo.choices[i] = new MTChoice("Preset "+(i+1),null, true);
		for (int i=5,k=0;i<chInfo.choices.length;i++,k++) {
			chInfo.choices[i]=new MTChoice(DSP700Constants.DSP700_JA_PRESET_LIST[k],null, true);
		}
		param = new MTParameter(chInfo, 22,true, 2);
		// Each of the 8 JA preset load/save keys is stored three times: without a prefix, with
		// MODULES[0] and with MODULES[1]. That makes 24 puts of one shared object.
		for (int i=0; i<8; i++) {
			x.put(DSP700Constants.JA_PRESET_LOAD_SAVE_INFO[i], param);
			x.put(IC_StringKeys.MODULES[0]+DSP700Constants.JA_PRESET_LOAD_SAVE_INFO[i], param);
			x.put(IC_StringKeys.MODULES[1]+DSP700Constants.JA_PRESET_LOAD_SAVE_INFO[i], param);
		}

		// Publishes the same version that chose between the warning map and this full map.
		x.put("dServiceVersion", new MTParameter(new Integer(serviceVersion), 1, true, 1));

		stInfo = new MTStatusInfo();
		stInfo.name = "Current Preset";
		// One extra slot for "Custom" and five for the numbered presets. For a list of length L
		// there are L+6 statuses: "Custom" at 0, "Preset 1" to "Preset 5" at 1 to 5, and the L
		// list names from index 6. Unlike the choice list above, every list entry is used here.
		stInfo.status = new MTStatus[DSP700Constants.DSP700_JA_PRESET_LIST.length+6];
		int k=0;
		stInfo.status[k++]=new MTStatus("Custom", null, 1);
		for (int kk=1; kk<6; kk++)
			stInfo.status[k++]=new MTStatus("Preset "+kk ,null,1 );
		for (int m=0; m<DSP700Constants.DSP700_JA_PRESET_LIST.length; m++)
			stInfo.status[k++]=new MTStatus(DSP700Constants.DSP700_JA_PRESET_LIST[m],null,1 );
		
		param = new MTParameter(stInfo, 23,true, 1);
		// Only the MODULES-prefixed keys are added here, with no bare key, for the 8
		// current-preset names.
		for (int i=0; i<8; i++) {
			x.put(IC_StringKeys.MODULES[0]+DSP700Constants.DSP700_JA_CURRENT_PRESET_I[i], param);
			x.put(IC_StringKeys.MODULES[1]+DSP700Constants.DSP700_JA_CURRENT_PRESET_I[i], param);
		}
		
		stInfo = new MTStatusInfo();
		stInfo.name = "Input Status";
		stInfo.status = new MTStatus[1];
		stInfo.status[0]=new MTStatus(LEX.GenericKeys[0], LEX.GenericKeys[0], 1 );
		x.put("dIn1St_INFO", new MTParameter(stInfo,23,true, 1));
		x.put("dIn1St", ServiceConstants.IntegerParams[0]);

		// Five statuses shared by all 32 silence entries. GenericKeys[154] appears three times,
		// each with a different third argument (2, 3 and 0).
		MTStatus st[] = new MTStatus[5];
		st[0]=new MTStatus(LEX.GenericKeys[19], null, 0);
		st[1]=new MTStatus(LEX.GenericKeys[0], null, 1);
		st[2]=new MTStatus(LEX.GenericKeys[154], null, 2);
		st[3]=new MTStatus(LEX.GenericKeys[154], null, 3);
		st[4]=new MTStatus(LEX.GenericKeys[154], null, 0);

		// Each of the 32 silence keys gets its own MTStatusInfo and MTParameter, but all of them
		// share the st array.
		for (int i=0; i<32; i++) {
			stInfo = new MTStatusInfo();
			stInfo.name = LEX.GenericTitles[140];
			stInfo.status = st;
			param = new MTParameter(stInfo,23,true, 1);
			x.put(IC_StringKeys.AUD_SILENCE_I[i], param);
		}

		chInf = new MTChoiceInfo();
		// Versions above 100 offer three choices: GenericKeys[19], "Color Bars & Tone" and
		// "Lipsync". A version of 100 or lower, including 0, gets the two-choice "Color Bars &
		// Tone" list.
		if (serviceVersion>100) {
			chInf.name="Test Pattern Mode";
			chInf.choices = new MTChoice[3];
			chInf.choices[0] = new MTChoice(LEX.GenericKeys[19], null, true);
			chInf.choices[1] = new MTChoice("Color Bars & Tone", null, true);
			chInf.choices[2] = new MTChoice("Lipsync", null, true);
		}
		else {
			chInf.name = "Color Bars & Tone";
			chInf.choices=new MTChoice[2];
			
			chInf.choices[0]=new MTChoice(LEX.GenericKeys[19], null, true);
			chInf.choices[1]=new MTChoice(LEX.GenericKeys[18], null, true);
		}
		x.put("vTest_INFO", new MTParameter(chInf,22,true,2));

		// The four lipsync zone bounds share one MTValInfo shape and differ only in their first
		// argument.
		x.put("ZoneLipsync1StartLine_INFO", new MTParameter(new MTValInfo("lipsyncStartLine",100,1),1,true,2));
		x.put("ZoneLipsync1StopLine_INFO", new MTParameter(new MTValInfo("lipsyncStopLine",100,1),1,true,2));
		x.put("ZoneLipsync1StartPixel_INFO", new MTParameter(new MTValInfo("lipsyncStartPixel",100,1),1,true,2));
		x.put("ZoneLipsync1StopPixel_INFO", new MTParameter(new MTValInfo("lipsyncStopPixel",100,1),1,true,2));
		chInf = new MTChoiceInfo();
		chInf.name = "Full Screen";
		chInf.choices = new MTChoice[2];
		chInf.choices[0] = new MTChoice("OFF",null, true);
		chInf.choices[1] = new MTChoice("ON",null, true);
		x.put("ZoneLipsync1FullScreen_INFO", new MTParameter(chInf,22,true,2));
		// Unlike the other lipsync zone keys, full screen also gets a value entry starting at 0.
		x.put("ZoneLipsync1FullScreen", new MTParameter(new Integer(0),1,true,2));

		chInf = new MTChoiceInfo();
		chInf.name = "Freeze Type";
		chInf.choices = new MTChoice[4];
		chInf.choices[0] = new MTChoice("Field 1","FLD1", true);
		chInf.choices[1] = new MTChoice("Field 2","FLD2", true);
		chInf.choices[2] = new MTChoice("Frame","FRM", true);
		chInf.choices[3] = new MTChoice(LEX.GenericKeys[82], LEX.GenericKeys_RCP[82], true);
		x.put("vFrzType_INFO", new MTParameter(chInf,22,true,2));

		// Both the flag and the object are checked, so a supported feature with no
		// AutomaticPresetRecall instance adds nothing.
		if(automaticPresetRecallSupported && automaticPresetRecall != null){
			automaticPresetRecall.initParamInfo(x);
		}

		// Runs last, so a subclass can replace any entry put above under the same key.
		fillSpecificMapInfos(x);
		
		return x;
	}

	/**
	 * Does nothing by default. The map passed in is the one getParamInfos is about to return, so
	 * subclasses change it in place.
	 */
	protected void fillSpecificMapInfos(Map x){ }


	@Override
	protected void setParam(Object paramID, String type, Object val)
	{
		// Ids that are not strings are ignored entirely.
		if (paramID instanceof String)
		{
			// The lookup and the reflective call both run under the serviceCommands lock, so a
			// handler blocks other setParam lookups while it runs.
			synchronized (serviceCommands)
			{
				Object x = serviceCommands.get(paramID);
				if (x != null)
				{
					Method m = (Method) x;
					try
					{
						m.invoke(this, new Object[] { type, val });
					}
					catch (Exception e)
					{
						log.error("setParam",e);
					}
					// Returns even after a failed invocation, so a registered key is never offered
					// to the modules as well.
					return;
				}
			}

			String key = (String) paramID;
			String subKey = "";

			// A key made of MODULES[0] followed by X reaches the module as X; it is consumed here
			// even when no slot module is installed.
			if (key.startsWith(IC_StringKeys.MODULES[0]))
			{
				subKey = key.substring(IC_StringKeys.MODULES[0].length());

				if (dolbyDec1 != null)
					dolbyDec1.setParam(subKey, type, val);
				else if (dsp710_1 != null)
					dsp710_1.setParam(subKey, type, val);
				else if (dup701_1 != null)
					dup701_1.setParam(subKey, type, val);
				else if (encoderE_1 != null)
					encoderE_1.setParam(subKey, type, val);
				else if (encoderD_1 != null)
					encoderD_1.setParam(subKey, type, val);
				else if (dsp700JA_1 != null)
					dsp700JA_1.setParam(subKey, type, val);
				else if (dsp700LA_1 != null)
					dsp700LA_1.setParam(subKey, type, val);

				return;
			}

			// Each helper returns true when it consumed the key, so the order of these checks
			// decides which helper wins if two accept the same key.
			if (timingDelayClass != null && timingDelayClass.setParam(paramID, type, val))
				return;

			if (audioProcClass != null && audioProcClass.setParam(paramID, type, val))
				return;

			if (mixerParamClass != null && mixerParamClass.setParam(paramID, type, val))
				return;

			if (downmixClass != null && downmixClass.setParam(paramID, type, val))
				return;

			if (mdGenerator != null && mdGenerator.setParam(paramID, type, val))
				return;

			if (agcHandler != null && agcHandler.setParam(paramID, type, val))
				return;

			if (dynaProcClass != null && dynaProcClass.setParam(paramID, type, val))
				return;

			if (thClass != null && thClass.setParam(paramID, type, val))
				return;

			if (ralmClass != null && ralmClass.setParam(paramID, type, val))
				return;

			if (vidMDClass != null && vidMDClass.setParam(paramID, type, val))
				return;

			// The loudness meter returns -1 when it does not handle the key; otherwise it gives a
			// command code and fills msg with Byte objects, and an empty msg sends nothing but
			// still ends the routing.
			if (mLoudnessMeter != null)
			{
				ArrayList msg = new ArrayList();
				int cmd =  mLoudnessMeter.setParam(paramID, type, val, msg);
				if (cmd != -1){
					byte[] message = new byte[msg.size()];
					for (int i = 0; i < msg.size(); i++) {message[i] = (Byte) msg.get(i);}
					if (msg.size() > 0) setCommand(cmd, message, key, false);
					return;
				}
			}
			// The profile is applied, but control falls through so the feature handlers below
			// still see the key.
			if (key.equals("dProfile"))
			{
				setProfileData((MTProfileData) val);
			}
			if ( loudnessControlFeature != null  && loudnessControlFeature
					.setParam(paramID, type, val))
				return;

			if ( automaticPresetRecall != null && automaticPresetRecall
					.setParam(paramID, type, val))
				return;
			return;
		}
	}

	@Override
	public void fieldTimingChanged(GenericParamInterface source, int frameDelay)
	{
		// Collects the state changes; they are published only if something was added.
		Map map = new HashMap();

		if(audioProcClass!=null)
		{
			// Stored before processAudioDelay, which skips its work while the frame delay is still
			// -1.
			cardFrameDelay = frameDelay;
			// Passing false keeps the delay table out of this map; only setFieldDelay and
			// setAdditionalDelay report changes here.
			processAudioDelay(map,false);
			audioProcClass.setFieldDelay(frameDelay, map);
			if (mdGenerator != null)
			{
				// Extra metadata delay is a per-frame amount times the frame delay, e.g. 2 frames
				// give 66 with a forced 60 Hz input and 80 otherwise.
				int subDelay = ParameterConstantsHelper.isForced60Hz(in1Format) ? 33 : 40;
				mdGenerator.setAdditionalDelay(subDelay * frameDelay, map);
			}
		}

		if (map.size() > 0)
		{
			// Copied into ServiceStateTable under its own lock before notifyProxy so the proxy
			// reads the new values.
			synchronized (ServiceStateTable)
			{
				ServiceStateTable.putAll(map);				
			}
			notifyProxy();
		}

	}

	@Override
	public void setTimingHVCommand(GenericParamInterface source, byte[] msg, String key)
	{
		// Fixed 6-byte frame: command bytes 16 and 69 (0x10, 0x45 of 0x1045) followed by the
		// caller's bytes from index 2.
		byte[] m = new byte[6];
		m[0] = 16; m[1] = 69;
		System.arraycopy(msg, 0, m, 2, msg.length);
		setCommand(0x1045, m, key,false);
	}

	@Override
	public void setTimingFrameCommand(GenericParamInterface source, int val, String key)
	{
		// The frame delay value is written through setVidInOut at index 6.
		setVidInOut(6, val, key);
	}

	@Override
	public void setTimingMinDelayCommand(GenericParamInterface source, int val, String key)
	{
		// Sets bit 7 of the current byte 3 from val and keeps its other bits, then sends the
		// result through setVidInOut with index 5.
		byte b = DensiteByteParser.insertBitInByte(vidInOutBytes[3], val, 7);
		setVidInOut(5, b, key);
	}

	@Override
	public void minimumDelayChanged(GenericParamInterface source, boolean en, Map map)
	{
		// Recorded before processAudioDelay, which reads it to pick its table.
		cardMinDelay = en;

		if(audioProcClass!=null)
		{
			audioProcClass.minimumDelayChanged(en, false, true, map);
			vidMDClass.minimumDelayChanged(en, map);
			mdGenerator.minimumDelayChanged(en, map);			
			// Runs after the helpers update, with forceInfoChange true so the new compensation is
			// written into the caller's map; conflicts are then checked on the same map.
			processAudioDelay(map,true);
	        checkConflictMessage(map);
		}
	}

	protected void processAudioDelay(Map map,boolean forceInfoChange)
	{
		// Needs all card data and a known frame delay; otherwise the compensation is left
		// unchanged.
		if (allDataReady && cardFrameDelay != -1)
		{
			int[] dc = new int[32];

			if (cardMinDelay)
			{
				// Minimum-delay mode: base value 4, then the covered channels get 4 with both
				// options, 2 with neither and 3 with one.
				Arrays.fill(dc, 4);

				boolean optIAP = option_iap == 1;
				boolean optALC = opt_agc != -1 && opt_agc != 6;
				int[] types = audioProcClass.getAllChannelsTypes();

				int mx = 16;
				// With aesSRConvVal[0] at -1 the base rule covers all 32 channels; otherwise
				// channels 16 to 31 are decided per pair below.
				if(aesSRConvVal[0] == -1) mx = 32;

				for (int i = 0; i < mx; i++)
				{
					if (optIAP && optALC)
						dc[i] = 4;
					else if (!optIAP && !optALC)
						dc[i] = 2;
					else
						dc[i] = 3;
				}

				if (mx == 16)
				{
					for (int i = 16; i < 32; i++)
					{
						// Two channels per converter entry, e.g. channel 21 gives (21-16)/2 = 2.
						int aesIndex = (i - 16) / 2;			
						boolean isOFF = aesSRConvVal[aesIndex]  == 0;
						// Channel types 0 and 4 count as PCM; a PCM channel whose converter is not
						// off gets 2 more than the base, e.g. one option enabled and converter on
						// gives 5.
						boolean isPCM = types[i] == 0 || types[i] == 4;

						if (isPCM)
						{
							if (optIAP && optALC)
								dc[i] = isOFF ? 4 : 6;
							else if (!optIAP && !optALC)
								dc[i] = isOFF ? 2 : 4;
							else
								dc[i] = isOFF ? 3 : 5;
						}
						else
						{
							if (optIAP && optALC)
								dc[i] = 4;
							else if (!optIAP && !optALC)
								dc[i] = 2;
							else
								dc[i] = 3;
						}
					}
				}
			}
			else
			{
				// Normal mode fills one value for all channels: 0 when refOK is 1 and the version
				// check passes, otherwise -20, -12 or -19 by input format.
				if (ParameterConstantsHelper.isForced24Hz(in1Format))
				{
					// The 24 Hz case needs serviceVersion to equal exactly 910, while the other
					// formats accept any version from 200.
					if (refOK == 1 && serviceVersion == 910)
					{
						Arrays.fill(dc, 0);
					}
					else
					{
						Arrays.fill(dc, -20);
					}
				}
				else if (ParameterConstantsHelper.isForced60Hz(in1Format))
				{
					if (refOK == 1 && serviceVersion >= 200)
					{
						Arrays.fill(dc, 0);
					}
					else
					{
						Arrays.fill(dc, -12);
					}
				}
				else
				{
					if (refOK == 1 && serviceVersion >= 200)
					{
						Arrays.fill(dc, 0);
					}
					else
					{
						Arrays.fill(dc, -19);
					}
				}
			}

			// The map is passed only when forceInfoChange is set; otherwise null is passed.
			audioProcClass.setMinAudioDelayCompensation(dc, forceInfoChange ?  map : null);
		}
	}

	@Override
	public void setAudioProcCommand(GenericParamInterface source, int pair, byte[] msg, String key)
	{
		// 19 bytes: command bytes 0x10 and 0x95, the pair number, then up to 16 message bytes;
		// 0x95 (149) needs the cast to fit a signed byte.
		byte[] m = new byte[19];
		m[0] = 16; m[1] = (byte) 0x95;
		m[2] = (byte) pair;
		System.arraycopy(msg, 0, m, 3, msg.length);
		setCommand(0x1095, m, key,false);
	}

	@Override
	public void setMixerCommand(GenericParamInterface source, int pair, byte[] msg, String key)
	{
		// 17 bytes: command bytes 0x10 and 0x8A, the pair number, then up to 14 message bytes.
		byte[] m = new byte[17];
		m[0] = 16; m[1] = (byte) 0x8A;
		m[2] = (byte) pair;
		System.arraycopy(msg, 0, m, 3, msg.length);
		setCommand(0x108A, m, key,false);
	}

	@Override
	public void setDownmixCommand(GenericParamInterface source, byte[] msg, String key)
	{
		// Sized from the message, so any length fits after the two command bytes.
		byte[] m = new byte[msg.length + 2];
		m[0] = 16; m[1] = (byte) 0x92;
		System.arraycopy(msg, 0, m, 2, msg.length);
		setCommand(0x1092, m, key,false);
	}

	@Override
	public void setMetadataGeneratorCommand_Config(GenericParamInterface source, byte[] msg, String key)
	{
		byte[] m = new byte[msg.length + 2];
		// 0x12F2 splits into 18 and 0xF2.
		m[0] = 18; m[1] = (byte) 0xF2;
		System.arraycopy(msg, 0, m, 2, msg.length);
		setCommand(0x12F2, m, key,false);
	}

	@Override
	public void getMetadataGeneratorInputSeg3(GenericParamInterface source, int prog, int path, String key)
	{
		// The third byte packs path into bit 7 and prog into the low bits, e.g. path 1 and prog 3
		// give 0x83; unlike the setters, the last setCommand argument is true.
		setCommand(0x12F7, new byte[] { 0x12, (byte) 0xF7, (byte) ((path << 7) | (prog)) }, key, true);
	}

	@Override
	public void getMetadataGeneratorCurrentSeg3(GenericParamInterface source, int prog, int path, String key)
	{
		setCommand(0x12EB, new byte[] { 0x12, (byte) 0xEB, (byte) ((path << 7) | (prog)) }, key, true);
	}

	@Override
	public void setMetadataGeneratorSEG1Config(GenericParamInterface source, int prog, int path, int rate, String key)
	{
		byte[] msg = new byte[4];
		msg[0] = 18; msg[1] = (byte) 0xEA;
		msg[2] = (byte) prog;
		// Bit 7 is set only for path 1; any other path leaves it clear.
		if (path == 1) msg[2] |= 0x80;
		// Sent one higher than given, e.g. rate 0 goes out as 1.
		msg[3] = (byte) (rate + 1);
		setCommand(0x12EA, msg, key,false);
	}

	@Override
	public void setMetadataGeneratorSEG3Config(GenericParamInterface source, byte[] m, String key)
	{
		byte[] msg = new byte[m.length + 2];
		msg[0] = 18; msg[1] = (byte) 0xED;
		System.arraycopy(m, 0, msg, 2, m.length);
		setCommand(0x12ED, msg, key, false);
	}

	@Override
	public void setMetadataGeneratorLoadConfig(GenericParamInterface source, int path, int preset, String key)
	{
		// Preset comes before path in the payload, the reverse of the argument order.
		setCommand(0x12E3, new byte[] { 0x12, (byte) 0xE3, (byte) preset, (byte) path }, key, false);
	}

	@Override
	public void setMetadataGeneratorSaveConfig(GenericParamInterface source, int path, int preset, String key)
	{
		setCommand(0x12E4, new byte[] { 0x12, (byte) 0xE4, (byte) preset, (byte) path }, key, false);
	}

	@Override
	public void setMetadataGeneratorSaveInput(GenericParamInterface source, int path, int preset, String key)
	{
		setCommand(0x12E5, new byte[] { 0x12, (byte) 0xE5, (byte) preset, (byte) path }, key, false);
	}

	@Override
	public void setMetadataPath(GenericParamInterface source, int path, String key)
	{
		// Routed back through the generator's own setParam as a SET of the path.
		mdGenerator.setParam(key, "SET", new Integer(path));
	}

	@Override
	public void setDolbyDecoderCommand(GenericParamInterface source, byte[] msg, String key)
	{
		byte[] m = new byte[msg.length + 2];
		System.arraycopy(msg, 0, m, 2, msg.length);
		// Command bytes 19 and 2 of 0x1302 are written after the copy, into the two leading slots
		// left free.
		m[0] = 19; m[1] = 2;
		setCommand(0x1302, m, key, false);
	}

	@Override
	public void notifyDolbyEncoderInProg(GenericParamInterface source, int moduleSlot, int val, Map exMap)
	{
		// The key is prefixed with the given module slot, and the value is taken from the shared
		// IntegerParams table at index val.
		exMap.put(IC_StringKeys.MODULES[moduleSlot] + "dDolbyDEncInProgram", ServiceConstants.IntegerParams[val]);
	}

	@Override
	public void notifyDolbyEncoderOutProg(GenericParamInterface source, int moduleSlot, int val, Map exMap)
	{
		exMap.put(IC_StringKeys.MODULES[moduleSlot] + "dDolbyEEncOutProgram", ServiceConstants.IntegerParams[val]);
	}

	@Override
	public void setDolbyE_EncoderConfigCommand(GenericParamInterface source, byte[] msg, String key)
	{
		byte[] m = new byte[msg.length + 2];
		System.arraycopy(msg, 0, m, 2, msg.length);
		m[0] = 20; m[1] = 82;
		// 20*256+82 is 0x1452, matching the header bytes 20 and 82.
		setCommand(20*256+82, m, key, false);
	}

    @Override
    public void setDolbyD_EncoderConfigCommand(GenericParamInterface source, byte[] msg, String key)
    {
        byte[] m = new byte[msg.length + 2];
        System.arraycopy(msg, 0, m, 2, msg.length);
        m[0] = 20;
        m[1] = 87;
        // 20*256+87 is 0x1457, matching the header bytes 20 and 87.
        setCommand(20 * 256 + 87, m, key, false);
    }

	@Override
	public void setDSP710DolbyDecoderCommand(GenericParamInterface source, byte[] msg, String key)
	{
		byte[] m = new byte[msg.length + 2];
		System.arraycopy(msg, 0, m, 2, msg.length);
		m[0] = 19; m[1] = 2;
		// Uses the same command 0x1302 and header as setDolbyDecoderCommand.
		setCommand(0x1302, m, key, false);
	}
    String[] pMeta=new String[]{"U1","U2","U3","U4","U5","U6","U7","U8","U9","U10"};
    String[] pALC=new String[]{"U1","U2","U3","U4","U5"};
    String[] pJA=new String[]{"JA1","JA2","JA3","JA4","JA5"};

    private int currentMetaPreset1 = -1;
    private int currentMetaPreset2 = -1;
    private int currentMetaPreset1_Last = -1;
    private int currentMetaPreset2_Last = -1;
    /**
     * Edits the shared choice info in place, so every key below publishes the same updated
     * parameter object.
     */
    private void updateJAPresetNames(Map exMap) {

        MTParameter p = (MTParameter) parameters.get(DSP700Constants.JA_PRESET_LOAD_SAVE_INFO[0]);
        MTChoiceInfo chInfo = (MTChoiceInfo) p.getValue();

        for (int i = 0; i < 5; i++) {
            chInfo.choices[i].label = presetLabels[15 + i];
        }

        for (int i = 0; i < 8; i++) {
            // Each of the 8 keys is published bare and with the slot 0 and slot 1 prefixes.
            exMap.put(DSP700Constants.JA_PRESET_LOAD_SAVE_INFO[i], p);
            exMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.JA_PRESET_LOAD_SAVE_INFO[i], p);
            exMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.JA_PRESET_LOAD_SAVE_INFO[i], p);
        }
    }



    private void updateJACurrentPresetNames(Map exMap) {

        MTParameter p = (MTParameter) parameters.get(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_JA_CURRENT_PRESET_I[0]);
        MTStatusInfo stInfo = (MTStatusInfo) p.getValue();

        for (int i = 0;i < 5; i++) {
            // Status entries are shifted by one: entries 1 to 5 get JA1 to JA5 and entry 0 keeps
            // its message.
            stInfo.status[i + 1].message = presetLabels[15 + i];
        }

        for (int i = 0; i < 8; i++) {
            exMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_JA_CURRENT_PRESET_I[i], p);
            exMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_JA_CURRENT_PRESET_I[i], p);
        }
    }

    private void updatePresetNames(Map exMap) {

        MTParameter p = (MTParameter) parameters.get("dUserMode_INFO");
        MTChoiceInfo chInfo = (MTChoiceInfo) p.getValue();

        MTParameter p2 = (MTParameter) parameters.get(VideoMetadataConstants.GPI_ACTIVATION_I[0]);
        MTChoiceInfo chInfo2 = (MTChoiceInfo) p2.getValue();
        MTChoice[] choices = chInfo2.choices;

        for (int i = 0; i < 5; i++) {
            String user = "USER " + (i + 1);
            // A label differing from "USER n" (ignoring case and outer spaces) is shown in
            // brackets, e.g. "News" gives "USER 1 (News)", while " user 1 " gives plain "USER 1".
            if (presetLabels[i] != null && !presetLabels[i].trim().equalsIgnoreCase(user)) {
                chInfo.choices[i].label = user + " (" + presetLabels[i].trim() + ")";
            } else {
                chInfo.choices[i].label = user;
            }
            // GPI choices are offset by one, so choice 0 keeps its label and choices 1 to 5 copy
            // the user-mode labels.
            choices[i + 1].label = chInfo.choices[i].label;
        }

        exMap.put("dUserMode_INFO", p);

        for(int i = 0; i < 3; i++) {
            exMap.put(VideoMetadataConstants.GPI_ACTIVATION_I[i], parameters.get(VideoMetadataConstants.GPI_ACTIVATION_I[i]));
            exMap.put(VideoMetadataConstants.GPI_RELEASE_I[i], parameters.get(VideoMetadataConstants.GPI_RELEASE_I[0]));
        }
    }


    private boolean waitForProfile=false;


	private void updateMetadataPresetNames(Map exMap) {
		// here the meta pressets are the second part of preset names

		MTParameter p = (MTParameter) parameters.get(METADATA_CONFIG_LOAD_PRESET_INFO[0]);
		MTChoiceInfo chInfo = (MTChoiceInfo) p.getValue();

		// Only the first five choices are relabelled, so each choice list is assumed to have at
		// least five entries.
		int mx = 5;
		for (int i = 0; i < mx; i++) {
			chInfo.choices[i].label = presetLabels[5 + i];
		}
		exMap.put(METADATA_CONFIG_LOAD_PRESET_INFO[0], p);
		exMap.put(METADATA_CONFIG_LOAD_PRESET_INFO[1], p);

		p = (MTParameter) parameters.get(METADATA_CONFIG_SAVE_PRESET_INFO[0]);
		chInfo = (MTChoiceInfo) p.getValue();

		for (int i = 0; i < mx; i++) {
			chInfo.choices[i].label = presetLabels[5 + i];
		}
		exMap.put(METADATA_CONFIG_SAVE_PRESET_INFO[0], p);
		exMap.put(METADATA_CONFIG_SAVE_PRESET_INFO[1], p);

		p = (MTParameter) parameters.get(METADATA_CONFIG_INPUT_PRESET_INFO[0]);
		chInfo = (MTChoiceInfo) p.getValue();

		for (int i = 0; i < mx; i++) {
			chInfo.choices[i].label = presetLabels[5 + i];
		}
		exMap.put(METADATA_CONFIG_INPUT_PRESET_INFO[0], p);
		exMap.put(METADATA_CONFIG_INPUT_PRESET_INFO[1], p);
	}

	/**
	 * Gives the AGC load/save choice list labels from presetLabels[10..14] and publishes that one
	 * parameter under all four AGC_PRESET_LOAD_SAVE_INFO keys.
	 */
	private void updateAGCPresetNames(Map exMap) {

		MTParameter p = (MTParameter) parameters.get(AGC_PRESET_LOAD_SAVE_INFO[0]);
		MTChoiceInfo chInfo = (MTChoiceInfo) p.getValue();

		int mx = 5;
		for (int i = 0; i < mx; i++) {
			chInfo.choices[i].label = presetLabels[10 + i];
		}
		exMap.put(AGC_PRESET_LOAD_SAVE_INFO[0], p);
		exMap.put(AGC_PRESET_LOAD_SAVE_INFO[1], p);
		exMap.put(AGC_PRESET_LOAD_SAVE_INFO[2], p);
		exMap.put(AGC_PRESET_LOAD_SAVE_INFO[3], p);
	}

	/**
	 * Splits a names block into 20 fixed 17-byte slots, so x needs at least 340 bytes or the copy
	 * throws. For example, slot bytes 'A','B',0 give lastIndex 2 and the name "AB".
	 */
	private ArrayList parseNames(byte[] x) {
		ArrayList lst = new ArrayList();
		int st = 0;

		// 20 names of 17 bytes each, zero terminated
		final int sz = 17;
		for (int i = 0; i < 20; i++) {
			byte[] b = new byte[sz];
			int idx = st + i * sz;
			System.arraycopy(x, idx, b, 0, sz);
			// lastIndex stays 0 both when the first byte is zero and when the slot has no zero
			// byte, and both cases give an empty name.
			int lastIndex = 0;
			for (int j = 0; j < sz; j++) {
				if (b[j] == 0) {
					lastIndex = j;
					break;
				}
			}
			if (lastIndex == 0) {
				lst.add(new String());
			} else {
				lst.add(new String(b, 0, lastIndex));
			}
		}
		return lst;
	}

	private boolean _13F1(byte[] x, Map exMap) {
		parseLabels(x, exMap);
		return true;
	}

	/**
	 * Handles a single renamed preset. x[0] is the preset index and the name bytes follow up to
	 * the first zero found from position 2. For example, {7,'M','X',0} gives len 3, a two-byte
	 * name "MX", and since 7 falls in 5..9, pMeta[2]="MX" and presetLabels[7]="META 3 (MX)".
	 */
	private boolean _12FE(byte[] x, Map exMap) {
		int idx = x[0];
		// An index of 20 or more is ignored and nothing is published.
		if (idx < presetLabels.length) {
			String name;
			if (x.length > 1) {
				int len = 1;
				for (int i = 2; i < x.length; i++) {
					if (x[i] == 0) {
						len = i;
						break;
					}
				}
				byte[] b = new byte[len - 1];
				System.arraycopy(x, 1, b, 0, b.length);
				name = new String(b);
			} else {
				name = new String();
			}

			// here we use dynamic lists and set idx, for the new name
			exMap.put("dPresetsNames", new MTParameter(presetLabels, 1, true, 1));
			presetLabels[idx] = name;

			// The index decides which group is refreshed: 0-4 generic, 15-19 JA, 10-14 AGC, and
			// the rest (5-9) metadata. The JA test must come before the AGC one because both use a
			// lower bound.
			if ( idx < 5) {
				updatePresetNames(exMap);
			} else if (idx >= 15) {
				//JA Presets
				pJA[idx - 15] = name;
				exMap.put(DSP700Constants.JA_PRESETS[0], new MTParameter(pJA, 1, true, 1));
				String ja = new String("ALC " + (idx - 15 + 1));
				// A name that already equals the group default, ignoring case and surrounding
				// spaces, is shown as just the default rather than "ALC 1 (ALC 1)".
				if (presetLabels[idx] != null && !presetLabels[idx].trim().equalsIgnoreCase(ja)) {
					presetLabels[idx] = ja + " (" + presetLabels[idx].trim() + ")";
				} else {
					presetLabels[idx] = ja;
				}
				updateJAPresetNames(exMap);
				updateJACurrentPresetNames(exMap);
			} else if (idx >= 10) {
				//AGC presets
				pALC[idx - 10] = name;
				exMap.put(AGC_PRESETS[0], new MTParameter(pALC, 1, true, 1));
				String alc = new String("ALC " + (idx - 10 + 1));
				if (presetLabels[idx] != null && !presetLabels[idx].trim().equalsIgnoreCase(alc)) {
					presetLabels[idx] = alc + " (" + presetLabels[idx].trim() + ")";
				} else {
					presetLabels[idx] = alc;
				}
				updateAGCPresetNames(exMap);
				updateAGCCurrentNames(exMap, pALC);
			} else {
				pMeta[idx - 5] = name;
				exMap.put("dPresetsNamesMeta", new MTParameter(pMeta, 1, true, 1));
				String meta = new String("META " + (idx - 5 + 1));
				if (presetLabels[idx] != null && !presetLabels[idx].trim().equalsIgnoreCase(meta)) {
					presetLabels[idx] = meta + " (" + presetLabels[idx].trim() + ")";
				} else {
					presetLabels[idx] = meta;
				}
				updateMetadataPresetNames(exMap);
			}
			exMap.put("dPresetsNames", new MTParameter(presetLabels, 1, true, 1));
		}
		return true;
	}

	/**
	 * val must be an Object[] holding an Integer index and a String name. The message is 0x12,
	 * 0xFF, the index byte, the name bytes and a zero terminator, so "Abc" for index 3 makes a
	 * 7-byte message. Names are cut to 16 characters to fit the 17-byte slots that parseNames
	 * reads back.
	 */
	public void setPresetName(String type, Object val) {
		Object[] o = (Object[]) val;
		int index = (Integer) o[0];
		String name = (String) o[1];
		if (name.length() > 16) {
			name = name.substring(0, 16);
		}
		byte[] bArray = name.getBytes();
		byte[] msg = new byte[bArray.length + 4];
		msg[0] = (byte) 0x12;
		msg[1] = (byte) 0xFF;
		msg[2] = (byte) index;
		System.arraycopy(bArray, 0, msg, 3, bArray.length);
		msg[msg.length - 1] = (byte) 0x00;

		// The reply key ends with the index, so renames of different presets get different keys.
		setCommand(0x12FF, msg, "dPresetsName" + index, false);
	}

	/**
	 * m[0] and m[1] are the current metadata presets of the two channels. When the payload has
	 * four bytes, m[2] and m[3] are the previous ones. A value goes into exMap only when it
	 * differs from the stored one, which keeps repeated status messages from resending unchanged
	 * parameters.
	 */
	private boolean _12E7(byte[] m, Map exMap) {
		int tmp = checkRange(m[0], 0, 12);

		if (currentMetaPreset1 != tmp) {
			currentMetaPreset1 = tmp;
			exMap.put(CURRENT_METADATA_PRESETS[0], ServiceConstants.IntegerParams[tmp]);
		}

		tmp = checkRange(m[1], 0, 12);
		if (currentMetaPreset2 != tmp) {
			currentMetaPreset2 = tmp;
			exMap.put(CURRENT_METADATA_PRESETS[1], ServiceConstants.IntegerParams[tmp]);
		}

		if (m.length >= 4) {

			tmp = checkRange(m[2], 0, 12);
			if (currentMetaPreset1_Last != tmp) {
				currentMetaPreset1_Last = tmp;
				exMap.put(CURRENT_METADATA_PRESETS_OLD[0], ServiceConstants.IntegerParams[tmp]);
			}

			tmp = checkRange(m[3], 0, 12);
			if (currentMetaPreset2_Last != tmp) {
				currentMetaPreset2_Last = tmp;
				exMap.put(CURRENT_METADATA_PRESETS_OLD[1], ServiceConstants.IntegerParams[tmp]);
			}
		}
		return true;
	}

	/**
	 * Rebuilds every preset label from a full names block. Raw names are copied into pMeta, pALC
	 * and pJA before presetLabels[5..19] are decorated, so the group lists keep the plain names.
	 */
	private boolean parseLabels(byte[] m, Map exMap) {
		ArrayList lst = parseNames(m);
		int mx = lst.size();
		for (int i = 0; i < mx; i++) {
			String n = (String) lst.get(i);
			if (n != null) {
				presetLabels[i] = n;
			}
		}

		System.arraycopy(presetLabels, 5, pMeta, 0, 5);
		System.arraycopy(presetLabels, 10, pALC, 0, 5);
		System.arraycopy(presetLabels, 15, pJA, 0, 5);

		String meta;
		for (int i = 5, j = 0; i < 10; i++, j++) {
			meta = new String("META " + (j + 1));
			if (presetLabels[i] != null && !presetLabels[i].trim().equalsIgnoreCase(meta)) {
				presetLabels[i] = meta + " (" + presetLabels[i].trim() + ")";
			} else {
				presetLabels[i] = meta;
			}

		}

		String alc;
		for (int i = 10, j = 0; i < 15; i++, j++) {
			alc = new String("ALC " + (j + 1));
			if (presetLabels[i] != null && !presetLabels[i].trim().equalsIgnoreCase(alc)) {
				presetLabels[i] = alc + " (" + presetLabels[i].trim() + ")";
			} else {
				presetLabels[i] = alc;
			}
		}

		String ja;
		// JA entries (15-19) are decorated with the same "ALC n" prefix as AGC entries, with n
		// counting from 1 within the group.
		for (int i = 15, j = 0; i < 20; i++, j++) {
			ja = new String("ALC " + (j + 1));
			if (presetLabels[i] != null && !presetLabels[i].trim().equalsIgnoreCase(ja)) {
				presetLabels[i] = ja + " (" + presetLabels[i].trim() + ")";
			} else {
				presetLabels[i] = ja;
			}
		}

		exMap.put("dPresetsNamesMeta", new MTParameter(pMeta, 1, true, 1));
		exMap.put("dPresetsNames", new MTParameter(presetLabels, 1, true, 1));

		// Generic and metadata lists are always refreshed. AGC lists are refreshed only when
		// agcHandler exists, using a five-entry copy of pALC. JA lists are always refreshed.
		updatePresetNames(exMap);

		updateMetadataPresetNames(exMap);

		if (agcHandler != null) {
			String[] agcPresets = new String[5];
			System.arraycopy(pALC, 0, agcPresets, 0, 5);
			exMap.put(AGC_PRESETS[0], new MTParameter(agcPresets, 1, true, 1));
			updateAGCPresetNames(exMap);
			updateAGCCurrentNames(exMap, agcPresets);
		}

		exMap.put(DSP700Constants.JA_PRESETS[0], new MTParameter(pJA, 1, true, 1));
		updateJAPresetNames(exMap);
		updateJACurrentPresetNames(exMap);


		return true;
	}

	/**
	 * The _1601, _1611, _1614, _1618 and _161A handlers map to message types 0-4 for
	 * procDUP701Msg.
	 */
	private boolean _1601(byte[] m, Map exMap) {
		return procDUP701Msg(0, m, exMap);
	}

	private boolean _1611(byte[] m, Map exMap) {
		return procDUP701Msg(1, m, exMap);
	}

	private boolean _1614(byte[] m, Map exMap) {
		return procDUP701Msg(2, m, exMap);
	}

	private boolean _1618(byte[] m, Map exMap) {
		return procDUP701Msg(3, m, exMap);
	}

	private boolean _161A(byte[] m, Map exMap) {
		return procDUP701Msg(4, m, exMap);
	}

	/**
	 * Only slot 0 is dispatched, to the first present interface in the order LA, JA, DUP701, and
	 * that module's result is returned. If the slot is not 0 or no module is present,
	 * checkMetadataGeneralParameters runs and false is returned.
	 */
	private boolean procDUP701Msg(int msgType, byte[] m, Map exMap) {
		int moduleSlot = checkRange(m[0], 0, 1);

		if (moduleSlot == 0) {
			if (dsp700LA_1 != null) {
				return dsp700LA_1.processMessage(msgType, m, exMap);
			} else if (dsp700JA_1 != null) {
				return dsp700JA_1.processMessage(msgType, m, exMap);
			} else if (dup701_1 != null) {
				return dup701_1.processMessage(msgType, m, exMap);
			}
		}
		this.checkMetadataGeneralParameters(exMap);
		return false;
	}

	/**
	 * Like procDUP701Msg but only for the JA interface, with no metadata fallback.
	 */
	private boolean procDSP700_JA_Msg(int msgType, byte[] m, Map exMap) {
		int moduleSlot = checkRange(m[0], 0, 1);

		if (moduleSlot == 0) {
			if (dsp700JA_1 != null) {
				return dsp700JA_1.processMessage(msgType, m, exMap);
			}
		}

		return false;
	}

	/**
	 * Each command builder below copies the caller's payload after two header bytes that repeat
	 * the command code passed to setCommand. For example, a 3-byte payload here becomes 0x16, 0x16
	 * and then the three bytes.
	 */
	public void loadDSP700Preset(GenericParamInterface source, byte[] msg, String key) {
		byte b[] = new byte[msg.length + 2];
		b[0] = (byte) 0x16;
		b[1] = (byte) 0x16;
		System.arraycopy(msg, 0, b, 2, msg.length);
		setCommand(0x1616, b, key, false);
	}

	public void setDSP700Command(GenericParamInterface source, byte[] msg, String key) {
		byte b[] = new byte[msg.length + 2];
		b[0] = (byte) 0x16;
		b[1] = (byte) 0x15;
		System.arraycopy(msg, 0, b, 2, msg.length);

		setCommand(0x1615, b, key, false);
	}

	public void setDUP701Command(GenericParamInterface source, byte[] msg, String key) {
		byte b[] = new byte[msg.length + 2];
		b[0] = (byte) 0x16;
		b[1] = (byte) 0x12;
		System.arraycopy(msg, 0, b, 2, msg.length);
		setCommand(0x1612, b, key, false);
	}

	public void setDSP700Mode(GenericParamInterface source, byte[] msg, String key) {
		byte b[] = new byte[msg.length + 2];
		b[0] = (byte) 0x16;
		b[1] = (byte) 0x1B;
		System.arraycopy(msg, 0, b, 2, msg.length);

		setCommand(0x161B, b, key, false);
	}

	public void loadAGCPreset(GenericParamInterface source, byte[] msg, String key) {
		byte b[] = new byte[msg.length + 2];
		b[0] = (byte) 0x15;
		b[1] = (byte) 0x08;
		System.arraycopy(msg, 0, b, 2, msg.length);
		setCommand(0x1508, b, key, false);
	}

	public void saveAGCPreset(GenericParamInterface source, byte[] msg, String key) {
		byte b[] = new byte[msg.length + 2];
		b[0] = (byte) 0x15;
		b[1] = (byte) 0x09;
		System.arraycopy(msg, 0, b, 2, msg.length);

		setCommand(0x1509, b, key, false);
	}

	public void setAGCCommand(GenericParamInterface source, byte[] msg, String key) {
		byte b[] = new byte[msg.length + 2];
		b[0] = (byte) 0x15;
		b[1] = (byte) 0x07;
		System.arraycopy(msg, 0, b, 2, msg.length);

		setCommand(0x1507, b, key, false);
	}

	/**
	 * Unlike the other builders, the message is always 12 bytes. The payload must therefore be at
	 * most 10 bytes, and a shorter one leaves trailing zero bytes.
	 */
	public void setAudioDynamicProcCommand(GenericParamInterface source, byte[] msg, String key) {

		byte b[] = new byte[12];
		b[0] = (byte) 0x15;
		b[1] = (byte) 0x02;
		System.arraycopy(msg, 0, b, 2, msg.length);

		setCommand(0x1502, b, key, false);
	}

	/**
	 * Sends only the header and the channel byte. This is the only builder here that passes true
	 * as the last setCommand argument.
	 */
	public void getAudioDynamicProcCommand(GenericParamInterface source, int ch, String key) {
		byte[] msg = new byte[3];
		msg[0] = (byte) 0x15;
		msg[1] = (byte) 0x00;
		msg[2] = (byte) ch;

		setCommand(0x1500, msg, key, true);
	}

	public void setMetadataCommand(GenericParamInterface source, byte[] msg, String key) {
		byte b[] = new byte[msg.length + 2];
		b[0] = (byte) 0x10;
		b[1] = (byte) 0x4e;
		System.arraycopy(msg, 0, b, 2, msg.length);
		setCommand(0x104E, b, key, false);
	}

	public void setMetadataGPICommand(GenericParamInterface source, byte[] msg, String key) {
		byte b[] = new byte[msg.length + 2];
		b[0] = (byte) 0x10;
		b[1] = (byte) 0xA6;
		System.arraycopy(msg, 0, b, 2, msg.length);
		setCommand(0x10A6, b, key, false);
	}

	public void setAFDCommand(GenericParamInterface source, byte[] msg, String key) {
		byte b[] = new byte[msg.length + 2];
		b[0] = (byte) 0x10;
		b[1] = (byte) 0x42;
		System.arraycopy(msg, 0, b, 2, msg.length);
		setCommand(0x1042, b, key, false);
	}

	public void setAFDReplaceCommand(GenericParamInterface source, byte[] msg, String key) {
		byte b[] = new byte[msg.length + 2];
		b[0] = (byte) 0x10;
		b[1] = (byte) 0x48;
		System.arraycopy(msg, 0, b, 2, msg.length);
		setCommand(0x1048, b, key, false);
	}

	/**
	 * The payload is copied before the header bytes are written, which gives the same layout as
	 * the other builders.
	 */
	public void setStartAudioDynamicALM(GenericParamInterface source, byte[] data, String key) {
		byte[] msg = new byte[data.length + 2];
		System.arraycopy(data, 0, msg, 2, data.length);
		msg[0] = (byte) 0x10;
		msg[1] = (byte) 0xA2;
		setCommand(0x10A2, msg, key, false);
	}

	/**
	 * The raw data producer methods keep no consumers: adding and removing do nothing, and
	 * isConsumer always answers false.
	 */
	@Override
	public void addConsumer(MTRawDataConsumer mtrdc) {
	}

	@Override
	public boolean isConsumer(MTRawDataConsumer mtrdc) {
		return false;
	}

	@Override
	public void removeConsumer(MTRawDataConsumer mtrdc) {
	}

	public void setLoudnessCommand(final GenericParamInterface source, final byte[] msg, final String key) {

	}

	/**
	 * Runs only when a loudness meter is set, and always returns true. It processes the loudness
	 * configuration against the metadata generator's input and current Dolby segment 3 arrays. It
	 * then updates program selection using the current input presence, then the accept button, and
	 * finally the dialnorm values for input and generator.
	 */
	private boolean _1701(byte[] message, Map exMap) {
		if ( mLoudnessMeter != null) {
			mLoudnessMeter.processMessageLoudnessConfig( message, exMap, (DolbyMetaSeg3Interface[][]) ((MetadataGeneratorClass) mdGenerator).mDolbyMetaInputSeg3, (DolbyMetaSeg3Interface[][]) ((MetadataGeneratorClass) mdGenerator).mDolbyMetaCurSeg3);
			boolean[] pres = isInputPresence();
			mLoudnessMeter.updateProgSel(((MetadataGeneratorClass) mdGenerator).mdInputSEG1_Prog, ((MetadataGeneratorClass) mdGenerator).mdCurrSEG1_Prog, pres, parameters, exMap );
			mLoudnessMeter.updateAcceptButton(exMap, parameters);
			mLoudnessMeter.updateDialNormInputAndGen( (DolbyMetaSeg3Interface[][]) ((MetadataGeneratorClass) mdGenerator).mDolbyMetaInputSeg3, (DolbyMetaSeg3Interface[][]) ((MetadataGeneratorClass) mdGenerator).mDolbyMetaCurSeg3, ((MetadataGeneratorClass) mdGenerator).mdCurrSEG1_Prog, pres, exMap);
		}

		return true;
	}

	
	/**
	 * paramID must be non-null: a null that passes the instanceof checks reaches paramID.equals
	 * and throws. Firmware action 100 returns the version with action 101, 102 returns 103, and
	 * 105 reports the write state: 106 failed, 107 still writing, 108 finished. Other firmware
	 * actions fall through to the superclass.
	 */
	public Object getParameter(Object paramID) 
	{
		if (paramID instanceof MTFirmwareData) 
		{
			MTFirmwareData fdata = (MTFirmwareData) paramID;
			if (fdata.actionType == 100) 
			{
				fdata = new MTFirmwareData(majorVersion, middleVersion, minorVersion, 101);
				return fdata;
			}
			if (fdata.actionType == 102) 
			{
				fdata = new MTFirmwareData(103);
				return fdata;
			}
			if (fdata.actionType == 105) 
			{
				int x = 105;
				if (writeProfileFailed)
					x = 106;
				else
				{
					if (waitForWritingProfile)
						x = 107;
					else
						x = 108;
				}
				return new MTFirmwareData(x);
			}
		} 
		else if (paramID instanceof MTProfileData) 
			return getProfileData((MTProfileData) paramID);
		else if ("get_profiles".equals(paramID)) 
			return PROFILES_XVP;
		else if (paramID.equals("dLongID"))
			return data.token;
		else if (paramID instanceof SignatureCommand) 
		    return sigHandler.processSignatureCommand((SignatureCommand)paramID);
		else if (paramID.equals("GET_TUMBNAIL"))
			return lastThumbnail;
		return super.getParameter(paramID);
	}

	/**
	 * Monitor for the profile-read wait; the handlers only clear the flag under it and never
	 * notify, so the waiter notices within one 500 ms poll.
	 */
	private Object waitProfileObject = new Object();
	/**
	 * Single result holder shared by getProfileData and the reply handlers, so only one profile
	 * read can be in flight at a time.
	 */
	private MTProfileData pData;

	private boolean waitForWritingProfile;
	/**
	 * Set by nackReception so setProfileData can tell a rejected write from an acknowledged one.
	 */
	private boolean waitForWritingProfile_Nack;
	private Object waitWritingProfileObject = new Object();
	private boolean writeProfileFailed;
	private static DecimalFormat dlbyDelayFormatter;

	/**
	 * presetID is cast to Integer before any other check, so it must be an Integer even for the
	 * named profile constants. Ids 1000 to 1011 map to one index byte: 1000 gives 0x10, 1011 gives
	 * 0x11, and 1001 to 1010 give 0 to 9 (for example, 1005 gives 4). It returns null for an
	 * unknown preset or a failed restore-point request; otherwise it returns pData even after a
	 * timeout, possibly with data still null.
	 */
	private MTProfileData getProfileData(MTProfileData param) 
	{
		pData = new MTProfileData(param.presetID, null);
		TIMEOUT_ON_RECEIVE = 15 * 1000;
		waitForProfile = true;
		int id = ((Integer) param.presetID).intValue();
		if (id >= 1000
				&& id <= 1011) {
			
			byte[] msg = new byte[3];
			msg[0] = 0x12;
			msg[1] = (byte) 0xe0;
			if (id == 1000)
				msg[2] = 0x10;
			else if (id == 1011)
				msg[2] = 0x11;
			else if (id == 1012)
				msg[2] = (byte) 255;
			else
				msg[2] = (byte) (id - 1001);
			setCommand(0x12e0, msg, "PROFILE_GET", true);
		} 
		else if (param.presetID.equals(MTProfileData.ALL_PROFILE)) 
		{
			// The restore-point result arrives later through restorePointDone, which fills pData
			// and clears the wait flag.
			if (!doGetRestorePoint()) 
			{
				waitForProfile = false;
				TIMEOUT_ON_RECEIVE = 3 * 1000;
				return null;
			}
		} 
		else {
			byte[] msg = null;
			if (param.presetID.equals(MTProfileData.CURRENT_PROFILE)) 
				msg = new byte[] { 0x00, 0x14 };
			else 
			{
				msg = new byte[] { (byte) 0x11, 0x35, 0x00 };
				if (param.presetID.equals(MTProfileData.USER1_PROFILE))
					msg[2] = 0x00;
				else if (param.presetID.equals(MTProfileData.USER2_PROFILE))
					msg[2] = 0x01;
				else if (param.presetID.equals(MTProfileData.USER3_PROFILE))
					msg[2] = 0x02;
				else if (param.presetID.equals(MTProfileData.USER4_PROFILE))
					msg[2] = 0x03;
				else if (param.presetID.equals(MTProfileData.USER5_PROFILE))
					msg[2] = 0x04;
				else 
				{
					waitForProfile = false;
					TIMEOUT_ON_RECEIVE = 3 * 1000;
					return null;
				}
			}
			if (param.presetID.equals(MTProfileData.CURRENT_PROFILE))
				setCommand(0x14, msg, "PROFILE_GET", true);
			else
				setCommand(0x1135, msg, "PROFILE_GET", true);
		}
		
		// in case of current preset,we request some extra parameters
		if (param.presetID.equals(MTProfileData.CURRENT_PROFILE)) 
		{
            HashMap extra = new HashMap();
            if (thClass.getThumbnailConfigBytes() != null)
                extra.put("vThumb_M", thClass.getThumbnailConfigBytes());
            if (ralmClass.getMeterConfigBytes() != null)
                extra.put("aMeter_E", ralmClass.getMeterConfigBytes());
            if (alarmGrp != null)
				extra.put("dServiceAlarmGroup", alarmGrp);
            if(tolerHandler!=null)
            	extra.put("TOLERANCE_CONFIG", tolerHandler.getGroup());
            pData.parameters = extra;
        }
        else if (param.presetID.equals(MTProfileData.ALL_PROFILE))
		{
			HashMap extra = new HashMap();
			if (alarmGrp != null)
				extra.put("dServiceAlarmGroup", alarmGrp);
            if(tolerHandler!=null)
            	extra.put("TOLERANCE_CONFIG", tolerHandler.getGroup());
			pData.parameters = extra;
		}
		// Polls at most 30 times at 500 ms, about 15 s, matching the widened receive timeout.
		int counter = 0;
		synchronized (waitProfileObject) {
			while (waitForProfile && counter++ < 30)
				try {
					waitProfileObject.wait(500);
				} catch (Exception e) 
				{
					e.printStackTrace();
				}
		}
		TIMEOUT_ON_RECEIVE = 3 * 1000;
		return pData;
	}

	/**
	 * Drops the first byte of the reply before storing it as the profile data.
	 */
	private boolean _12E1(MTDensiteCommand m, Map exMap) 
	{
		if (!waitForProfile)
			return false;
		// An empty message would give a negative length here, but the resulting exception is not
		// caught in this method.
		byte[] c = new byte[m.message.length - 1];
		System.arraycopy(m.message, 1, c, 0, m.message.length - 1);
		pData.data = c;
		
		synchronized (waitProfileObject) {
			waitForProfile = false;
		}
		return false;
	}
	private boolean _0015(byte[] m, Map exMap) 
	{
		if (!waitForProfile)
			return false;
		pData.data = m;
		synchronized (waitProfileObject) {
			waitForProfile = false;
		}
		return false;
	}

	private boolean _0121(byte[] m, Map exMap) 
	{
		if (!waitForProfile)
			return false;
		pData.data = m;
		synchronized (waitProfileObject) {
			waitForProfile = false;
		}
		return false;
	}

	/**
	 * Stores the error code and restorePointList only if a read is still pending, but always
	 * clears the flag so a waiting reader is released.
	 */
	protected void restorePointDone(int completed) {
		TIMEOUT_ON_RECEIVE = 3 * 1000;
		if (waitForProfile) {
			pData.restorePointError = completed;
			pData.data = restorePointList;
		}
		synchronized (waitProfileObject) {
			waitForProfile = false;
		}
	}

	/**
	 * Drops the first byte of the reply before storing it, as _12E1 does.
	 */
	private boolean _1136(byte[] m, Map exMap) {
		if (!waitForProfile)
			return false;
		byte[] c = new byte[m.length - 1];
		System.arraycopy(m, 1, c, 0, m.length - 1);
		pData.data = c;
		synchronized (waitProfileObject) {
			waitForProfile = false;
		}
		return false;
	}

	/**
	 * Clears the failure and nack flags first, so each write starts from a clean state. Frames are
	 * the two opcode bytes, an index byte, then the payload; the current-profile frame adds a zero
	 * byte and getMembockID before the payload. The write counts as failed if it is still pending
	 * after about 60 polls of 500 ms, or if it was nacked. Extra parameters are applied only on
	 * success and only for the current or all-profile presets.
	 */
	private void setProfileData(MTProfileData param) 
	{
		TIMEOUT_ON_RECEIVE = 15 * 1000;
		writeProfileFailed = false;
		waitForWritingProfile = true;
		waitForWritingProfile_Nack = false;
		int id = ((Integer) param.presetID).intValue();
		if (id >= 1000
				&& id <= 1011) {
			byte[] newData = (byte[]) param.data;
			byte[] msg = new byte[newData.length + 3];
			msg[0] = 0x12;
			msg[1] = (byte) 0xe2;
			if (id == 1000)
				msg[2] = 0x10;
			else if (id == 1011)
				msg[2] = 0x11;
			else if (id == 1012)
				msg[2] = (byte) 255;
			else
				msg[2] = (byte) (id - 1001);
			System.arraycopy(newData, 0, msg, 3, newData.length);
			TIMEOUT_ON_RECEIVE = 15 * 1000;
			writeProfileFailed = false;
			waitForWritingProfile = true;
            dynaProcClass.initMajorLoad();
			setCommand(0x12e2, msg, "PROFILE_SET", false);
		} 
		else if (param.presetID.equals(MTProfileData.ALL_PROFILE)) 
		{
            dynaProcClass.initMajorLoad();
			// If the restore point cannot be started, the wait flag is cleared so the loop below
			// ends at once.
			if (!doSetRestorePoint((List) param.data))
				waitForWritingProfile = false;
		} 
		else {
			byte[] msg = null;
			byte[] newData = (byte[]) param.data;
			if (param.presetID.equals(MTProfileData.CURRENT_PROFILE)) 
			{
				msg = new byte[newData.length + 4];
				msg[0] = 0x00;
				msg[1] = 0x16;
				msg[2] = 0x00;
				msg[3] = getMembockID();
				System.arraycopy(newData, 0, msg, 4, newData.length);
			} 
			else 
			{
				msg = new byte[newData.length + 3];
				msg[0] = 0x11;
				msg[1] = 0x37;
				if (param.presetID.equals(MTProfileData.USER1_PROFILE))
					msg[2] = 0x00;
				else if (param.presetID.equals(MTProfileData.USER2_PROFILE))
					msg[2] = 0x01;
				else if (param.presetID.equals(MTProfileData.USER3_PROFILE))
					msg[2] = 0x02;
				else if (param.presetID.equals(MTProfileData.USER4_PROFILE))
					msg[2] = 0x03;
				else if (param.presetID.equals(MTProfileData.USER5_PROFILE))
					msg[2] = 0x04;
				else 
				{
					TIMEOUT_ON_RECEIVE = 3 * 1000;
					waitForWritingProfile = false;
					writeProfileFailed = true;
					return;
				}
				System.arraycopy(newData, 0, msg, 3, newData.length);
			}
            dynaProcClass.initMajorLoad();
			if(param.presetID.equals(MTProfileData.CURRENT_PROFILE))
				setCommand(0x16, msg, "PROFILE_SET", false);
			else
				setCommand(0x1137, msg, "PROFILE_SET", false);
		}
		int counter = 0;
		synchronized (waitWritingProfileObject) 
		{
			while (waitForWritingProfile && counter++ < 60)
				try {
					waitWritingProfileObject.wait(500);
				} catch (Exception e) {
					e.printStackTrace();
				}
			TIMEOUT_ON_RECEIVE = 3 * 1000;
			if (waitForWritingProfile || waitForWritingProfile_Nack)
				writeProfileFailed = true;
			else if (param.parameters != null
					&& (param.presetID.equals(MTProfileData.CURRENT_PROFILE) || param.presetID
							.equals(MTProfileData.ALL_PROFILE))) {
				setExtraProfileParameters(param.parameters);
			}
		}
	}

	/**
	 * Byte placed at offset 3 of the current-profile write frame; subclasses can override it.
	 */
	protected byte getMembockID() {
		return 78;
	}

	/**
	 * Applies the thumbnail, meter, alarm-group and tolerance extras; unknown keys are skipped,
	 * and the tolerance entry is skipped when there is no tolerHandler.
	 */
	private void setExtraProfileParameters(Map params) {
		Iterator it = params.keySet().iterator();
		while (it.hasNext()) {
			String k = (String) it.next();
			if (k.equals("vThumb_M")) {
				setThumbnail_Copy((byte[]) params.get(k));
			} else if (k.equals("aMeter_E")) {
				setMeter_Copy((byte[]) params.get(k));
			} else if (k.equals("dServiceAlarmGroup")) {
				ServiceAlarmGroup alarmGroup = (ServiceAlarmGroup) params
						.get(k);
				copyAlarmGroup(alarmGroup, null);
			} else if (k.equals("TOLERANCE_CONFIG") && tolerHandler!=null) {
				ServiceParameterToleranceGroup g = (ServiceParameterToleranceGroup) params
						.get(k);
				copyTolerance(g, null);
			} 
		}
	}

	/**
	 * Acts only while a write is pending, so a late or unrelated ack does not change the write
	 * state.
	 */
	protected void ackReception() {
		synchronized (waitWritingProfileObject) {
			if (waitForWritingProfile) 
			{
				TIMEOUT_ON_RECEIVE = 3 * 1000;
				waitForWritingProfile = false;
			}
		}
	}

	/**
	 * Also resets the shared nack flag and records the nack, which makes setProfileData mark the
	 * write as failed.
	 */
	protected void nackReception() {
		synchronized (waitWritingProfileObject) {
			if (waitForWritingProfile) 
			{
				TIMEOUT_ON_RECEIVE = 3 * 1000;
				waitForWritingProfile = false;
				nack = false;
				waitForWritingProfile_Nack = true;
			}
		}
	}

	/**
	 * Nacks for opcodes 0x1215 and 0x121e are reported as handled without reaching the superclass;
	 * all others are delegated.
	 */
	protected boolean processUnusedNack(MTDensiteCommand lastCommandSent) {
		if (log.isDebugEnabled())
			log.debug("processUnusedNack 6 for opcode "
					+ Integer.toHexString(lastCommandSent.opcode));
		if(lastCommandSent.opcode == 0x1215
				|| lastCommandSent.opcode == 0x121e)
			return true;
		return super.processUnusedNack(lastCommandSent);
	}

	/**
	 * Sends the stored thumbnail configuration back with a 0x10 0x02 prefix; data must be
	 * non-null.
	 */
	private void setThumbnail_Copy(byte[] data) 
	{
		byte[] msg = new byte[data.length + 2];
		msg[0] = 0x10;
		msg[1] = 0x02;
		msg[4] = 1;// enable copy
		System.arraycopy(data, 0, msg, 2, data.length);
		setCommand(0x1002, msg, "vThumb_M", false);
	}

	/**
	 * Sends the stored meter configuration back with a 0x10 0xA2 prefix.
	 */
	private void setMeter_Copy(byte[] data) 
	{
		byte[] msg = new byte[data.length + 2];
		msg[0] = 0x10;
		msg[1] = (byte) 0xa2;
		System.arraycopy(data, 0, msg, 2, data.length);
		setCommand(0x10a2, msg, "aMeter_E", false);
	}

	/**
	 * Empty override, so no conflict checks run for this card.
	 */
	protected void checkConflictMessage(Map exMap) 
	{
		
	}
	
	protected void initDolbyEOffsetStr(int dolbyAlignmentCount)
	{
		// Filled with empty strings, so the first computed value ("N/A" or a delay) always differs
		// and is published once.
		oldDolbyEOffsetStr = new String[dolbyAlignmentCount];
		for (int i = 0; i < dolbyAlignmentCount; i++) 
			oldDolbyEOffsetStr[i] = "";
	}
	
	/**
	 * Alignment i reads channel type i*2 and delay bytes i*2 and i*2+1, so those arrays must cover
	 * 2*dolbyAlignmentCount entries. Only channels whose type is 2 get a value; the rest show N/A.
	 * For example, bytes 0x01 0x00 give 256 samples: 256 / 3.051 gives 83 lines, and 256 / 48
	 * gives about 5.33, shown as ms. Any exception, such as a short array, is logged and
	 * swallowed.
	 */
	private void rcp200_processDolbyDelayValues(Map exMap) 
	{
		try
		{
			if(audioProcClass==null)
				return;
			int []chPcmStatus = audioProcClass.getAllChannelsTypes();
			if (in1Format == -1
					|| dolbyDelayBytes == null
					|| dolbyDelayBytes.length < 16
					|| chPcmStatus == null)
				return;
			double sPerLine = 0;
			// A forced 24 Hz format uses the same divisor as forced 60 Hz.
			boolean is60Hz = ParameterConstantsHelper.isForced60Hz(in1Format) || ParameterConstantsHelper.isForced24Hz(in1Format);
			String[] dolbyEOffsetStr = new String[dolbyAlignmentCount];
			boolean isChanged = false;
			if (is60Hz) 
				sPerLine = 3.051;
			else 
				sPerLine = 3.072;
			
			for (int i = 0; i < dolbyAlignmentCount; i++) 
			{
				int idx = i*2;
				if (chPcmStatus[idx] == 2) 
				{
					// The high byte is not masked, so a byte with its top bit set yields a
					// negative sample count.
					int samples = (dolbyDelayBytes[idx] << 8) | (dolbyDelayBytes[idx + 1] & 0x000000ff);
					int lines = (int) (samples / sPerLine);
					double msec = (double) samples / (48);
					dolbyEOffsetStr[i] = lines + " lines (" + dlbyDelayFormatter.format(msec) + " ms)";
				} 
				else
					dolbyEOffsetStr[i] = "N/A";
				if (!dolbyEOffsetStr[i].equals(oldDolbyEOffsetStr[i])) {
					oldDolbyEOffsetStr[i] = dolbyEOffsetStr[i];
					isChanged = true;
				}
			}
			if (isChanged)
				exMap.put("dDolbyDelayStr", new MTParameter(dolbyEOffsetStr, 1, true, 1));
		} 
		catch (Exception e) 
		{
			log.error("rcp200_processDolbyDelayValues",e);
		}
	}
	
	/**
	 * Relabels choices 1 to 5 with agcPresets[0] to [4], so it needs at least five names. It
	 * changes the stored parameter in place and publishes that same object under four keys.
	 */
	private void updateAGCCurrentNames(Map exMap, String[] agcPresets)
	{
		MTParameter p = (MTParameter) getParameters().get(AGCConstants.AGC_CURRENT_PRESET_INFO[0]);
		MTChoiceInfo chInfo = (MTChoiceInfo)p.getValue();
		for(int i=0;i<5;i++)
			chInfo.choices[i+1].label = agcPresets[i];
		exMap.put(AGCConstants.AGC_CURRENT_PRESET_INFO[0], p);
	    exMap.put(AGCConstants.AGC_CURRENT_PRESET_INFO[1], p);
	    exMap.put(AGCConstants.AGC_CURRENT_PRESET_INFO[2], p);
	    exMap.put(AGCConstants.AGC_CURRENT_PRESET_INFO[3], p);
	}
	
	
	/**
	 * Starts at -1 so the first lip-sync message always publishes the mode.
	 */
	private int lipSyncMode = -1;
	/**
	 * Last full lip-sync message; setLipsyncZone copies it, so a zone edit needs one to have been
	 * received first.
	 */
	private byte[] lipsyncMsg;
	
	/**
	 * Messages shorter than 11 bytes are ignored. Bit 7 of byte 0 is the mode, and bits of byte 2
	 * fill entries 0 to 7 while bits of byte 1 fill entries 8 to 15. For example, byte 2 = 0x05
	 * sets entries 0 and 2. Bytes 3 to 10 give four zone values that are published on every
	 * message, changed or not.
	 */
	private boolean _1751(byte[] m, Map exMap) 
	{
		if(m.length>=11)
		{
			lipsyncMsg = m;
			int tmp = (m[0]>>7)&1;
			if(lipSyncMode!=tmp)
			{
				lipSyncMode = tmp;
				exMap.put("dLipsyncMode", ServiceConstants.IntegerParams[tmp]);
				// A mode change resets the signature handler when one is present.
				if(sigHandler!=null)
					resetSignatureHandler();
			}
			for(int i=0;i<8;i++)
			{
				int val = (lipsyncMsg[2] >> i)&1;
				if(lipSyncRemote[i]!=val)
				{
					lipSyncRemote[i] = val;
					exMap.put(LIPSYNC_AUD_REMOTE_ENABLE[i], ServiceConstants.IntegerParams[val]);
				}
				val = (lipsyncMsg[1] >> i)&1;
				int idxCh = (i+8);
				if(lipSyncRemote[idxCh]!=val)
				{
					lipSyncRemote[idxCh] = val;
					exMap.put(LIPSYNC_AUD_REMOTE_ENABLE[idxCh], ServiceConstants.IntegerParams[val]);
				}
			}
			lipsync_zones = new int[]{mergeBytes(m[3], m[4]),mergeBytes(m[5], m[6]),mergeBytes(m[7], m[8]),mergeBytes(m[9], m[10])};
			exMap.put("ZoneLipsync1", new MTParameter(lipsync_zones, 1, true, 1));
			exMap.put("ZoneLipsync1"+"StartPixel", new MTParameter(new Integer(lipsync_zones[0]), 1, true, 1));
			exMap.put("ZoneLipsync1"+"StopPixel", new MTParameter(new Integer(lipsync_zones[1]), 1, true, 1));
			exMap.put("ZoneLipsync1"+"StartLine", new MTParameter(new Integer(lipsync_zones[2]), 1, true, 1));
			exMap.put("ZoneLipsync1"+"StopLine", new MTParameter(new Integer(lipsync_zones[3]), 1, true, 1));
			
		}
		return true;
	}

	public void setLipsyncZone1(String type, Object val)
	{
		setLipsyncZone("ZoneLipsync1", type, val);
	}
	/**
	 * val must be an int array of at least four values. The frame is 0x17 0x52 followed by the
	 * last message, so message byte k sits at k+2. Writing values at 5, 7, 9 and 11 therefore
	 * overwrites message bytes 3 to 10, the same bytes _1751 reads the zones from.
	 */
	private void setLipsyncZone(String key,String type, Object val)
	{
		byte[] msg = new byte[lipsyncMsg.length+2];
		msg[0] = 0x17;
		msg[1] = 0x52;
		System.arraycopy(lipsyncMsg, 0, msg, 2, lipsyncMsg.length);
		int[] tmp = (int[])val;
		for(int idx=0;idx<4;idx++)
			splitInto2Bytes(tmp[idx],msg,5+(idx*2));
		setCommand(0x1752, msg, key, false);
	}

    
    public void setLipsyncZone1FullScreen(String type, Object val)
    {
        try {
            if (in1Format == -1) {
            return;
            }

            // Falls back to row 0 when no forced-format test matches.
            int idxFormat = getWorkingLipsyncFormat();
            int[] tmp = LIPSYNC_ZONE_DIM_BY_FORMAT[idxFormat];

            // Reorders the row into start pixel, stop pixel, start line, stop line, which is the
            // order checkZoneRange and the zone offsets expect.
            int[] zone = new int[] { tmp[1], tmp[3], tmp[0], tmp[2] };
            setLipsyncZone("ZoneLipsync1", "SET", zone);
        }
        catch (Exception e) {
            log.error("setLipsyncZone1FullScreen - ", e);
        }
    }
    
    /**
     * Maps in1Format to a LIPSYNC_ZONE_DIM_BY_FORMAT row: 525 to 0, 625 to 1, 1080 to 2, 720 to 3.
     * Any other format also gives 0.
     */
    private int getWorkingLipsyncFormat()
    {
        int idxFormat = 0;
        if (ParameterConstantsHelper.isForced525(in1Format)) {
            idxFormat = 0;
        } else if (ParameterConstantsHelper.isForced625(in1Format)) {
            idxFormat = 1;
        } else if (ParameterConstantsHelper.isForced1080(in1Format)) {
            idxFormat = 2;
        } else if (ParameterConstantsHelper.isForced720(in1Format)) {
            idxFormat = 3;
        }
        return idxFormat;
    }

    /**
     * Accepts a new zone value only if the start stays at or above the format minimum, the stop
     * stays at or below the format maximum, and the zone stays at least 10 wide. The value not
     * being changed comes from lipsync_zones. For example, a new start pixel of 100 with a cached
     * stop pixel of 105 gives a width of 5 and is rejected.
     */
    private boolean checkZoneRange(int newVal, int idx)
    {
    	//idx == 0 -> ZoneLipsync1StartPixel
        //idx == 1 -> ZoneLipsync1StopPixel
        //idx == 2 -> ZoneLipsync1StartLine
        //idx == 3 -> ZoneLipsync1StopLine   
        int x = getWorkingLipsyncFormat();
    	int min = 0;
        int max = 0;
        int startVal = 0;
        int stopVal = 0;
        
        if (idx==0) {
            startVal = newVal;
            stopVal = lipsync_zones[1];
            min = LIPSYNC_ZONE_DIM_BY_FORMAT[x][1];
            max = LIPSYNC_ZONE_DIM_BY_FORMAT[x][3];
        }
        else if (idx==1) {
            startVal = lipsync_zones[0];            
            stopVal = newVal;
            min = LIPSYNC_ZONE_DIM_BY_FORMAT[x][1];
            max = LIPSYNC_ZONE_DIM_BY_FORMAT[x][3];
        }
        else if (idx==2) {
            startVal = newVal;
            stopVal = lipsync_zones[3];
            min = LIPSYNC_ZONE_DIM_BY_FORMAT[x][0];            
            max = LIPSYNC_ZONE_DIM_BY_FORMAT[x][2];
        }
        else if (idx==3) {
            startVal = lipsync_zones[2];            
            stopVal = newVal;
            min = LIPSYNC_ZONE_DIM_BY_FORMAT[x][0];            
            max = LIPSYNC_ZONE_DIM_BY_FORMAT[x][2];
        }
        else {
        	return false;
        }
        
        if (startVal < min) {
        	return false;
        }
        if (stopVal > max) {
        	return false;
        }
        // Enforces a minimum zone size of 10 pixels or lines. This also rejects a stop that falls
        // before the start.
        if ((stopVal - startVal) < 10) {
        	return false;
        }
        
        return true;
    }

    public void setLipsyncZone1StartPixel(String type, Object val) {
        setLipsyncZone(type, val, 0); }

    public void setLipsyncZone1StopPixel(String type, Object val) {
        setLipsyncZone(type, val, 1); }

    public void setLipsyncZone1StartLine(String type, Object val) {
        setLipsyncZone(type, val, 2); }

    public void setLipsyncZone1StopLine(String type, Object val) {
        setLipsyncZone(type, val, 3); }


    /**
     * INC and DEC step the cached value by one; any other type expects val to be a Double, which
     * is truncated to int. A value that fails checkZoneRange is dropped without sending.
     */
    private void setLipsyncZone(String type, Object val, int idx)
    {
        //idx == 0 -> ZoneLipsync1StartPixel
        //idx == 1 -> ZoneLipsync1StopPixel
        //idx == 2 -> ZoneLipsync1StartLine
        //idx == 3 -> ZoneLipsync1StopLine

        try {
            if (in1Format == -1) {
                return;
            }

            int newVal = 0;
            if (type.equalsIgnoreCase("INC")) {
                newVal = lipsync_zones[idx] + 1; }
            else if (type.equalsIgnoreCase("DEC")) {
                newVal = lipsync_zones[idx] - 1; }
            else {
                newVal = (int) ((Double) val).doubleValue(); }
            if(checkZoneRange(newVal, idx) == false)
            	return;
            
            byte[] msg = new byte[this.lipsyncMsg.length + 2];
            msg[0] = 0x17;
            msg[1] = 0x52;
            System.arraycopy(this.lipsyncMsg, 0, msg, 2, this.lipsyncMsg.length);

            // Each zone value takes two bytes starting at offset 5, so idx 2 (start line) is
            // written to msg[9] and msg[10].
            splitInto2Bytes(newVal, msg, 5 + idx * 2);
            // The local cache is not updated here.
            setCommand(5970, msg, "ZoneLipsync1", false);
        }
        catch (Exception e) {
            log.error("setLipsyncZone - ", e);
        }
    }
    
    /**
     * Rebuilds an unsigned 16-bit value from a high byte and a low byte, undoing splitInto2Bytes:
     * 0x07 and 0x80 give 1920.
     */
    private int mergeBytes(byte b1, byte b2)
    {
        return ((((b1 & 0xff) << 8) | (b2 & 0xff)) & 0x0000FFFF);
    }

    /**
     * Writes a value big-endian over two bytes and keeps only its low 16 bits: 1920 (0x0780) puts
     * 0x07 at msg[idx] and 0x80 at msg[idx+1].
     */
    private static void splitInto2Bytes(int tmp, byte[] msg, int idx)
    {
        msg[idx + 1] = (byte) (tmp & 0xFF);
        msg[idx] = (byte) ((tmp >> 8) & 0xFF);
    }

    public void set_RESET_LIPSYNC_WINDOW(String type, Object val)
    {
        // Sent only when the card reports lip-sync support, otherwise nothing happens.
        if (this.lipsyncSupported_Factory) {
            setCommand(5974, new byte[]{0x17,0x56}, "dResetLipsyncWindow", false);
        }
    }
    
    public void set_LIPSYNC_MODE(String type, Object val)
    {
        // Validates the request against the current mode in the range 0..1. Integer.MAX_VALUE
        // means there is nothing to send.
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), this.lipSyncMode, 0, 1);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        
        // The contribution bit is set only while at least one audio channel is enabled in the
        // cached lipSyncRemote state.
        int countOfEnabledChannels = 0;
        for (int i = 0; i < lipSyncRemote.length; i++) {
            if (lipSyncRemote[i] == 1) {
                countOfEnabledChannels++;
            }
        }
        
        byte[] msg = new byte[this.lipsyncMsg.length + 2];
        msg[0] = 0x17;
        msg[1] = 0x52;
        System.arraycopy(this.lipsyncMsg, 0, msg, 2, this.lipsyncMsg.length);

        // Every other bit of the byte is overwritten: mode 1 with channels gives 0x81, mode 1
        // without channels 0x80, mode 0 with channels 0x01, and mode 0 without channels 0x00.
        msg[2] = 0; //bit 7 holds the mode, bit 0 the contribution
        if (v == 1) {
            if (countOfEnabledChannels>0)
                msg[2] = (byte)0x81;
            else
                msg[2] = (byte)0x80;
        }
        else {
            if (countOfEnabledChannels>0)
                msg[2] = 0x01;
            else
                msg[2] = 0x00;
        }
            
        setCommand(5970, msg, "dLipsyncMode", false);
    }

    public void set_LIPSYNC_AUD_REMOTE_ENABLE_0(String type, Object val) {
        set_LIPSYNC_AUD_REMOTE_ENABLE(0,type, val); }

    public void set_LIPSYNC_AUD_REMOTE_ENABLE_1(String type, Object val) {
        set_LIPSYNC_AUD_REMOTE_ENABLE(1,type, val); }

    public void set_LIPSYNC_AUD_REMOTE_ENABLE_2(String type, Object val) {
        set_LIPSYNC_AUD_REMOTE_ENABLE(2,type, val); }

    public void set_LIPSYNC_AUD_REMOTE_ENABLE_3(String type, Object val) {
        set_LIPSYNC_AUD_REMOTE_ENABLE(3,type, val); }

    public void set_LIPSYNC_AUD_REMOTE_ENABLE_4(String type, Object val) {
        set_LIPSYNC_AUD_REMOTE_ENABLE(4,type, val); }

    public void set_LIPSYNC_AUD_REMOTE_ENABLE_5(String type, Object val) {
        set_LIPSYNC_AUD_REMOTE_ENABLE(5,type, val); }

    public void set_LIPSYNC_AUD_REMOTE_ENABLE_6(String type, Object val) {
        set_LIPSYNC_AUD_REMOTE_ENABLE(6,type, val); }

    public void set_LIPSYNC_AUD_REMOTE_ENABLE_7(String type, Object val) {
        set_LIPSYNC_AUD_REMOTE_ENABLE(7,type, val); }

    public void set_LIPSYNC_AUD_REMOTE_ENABLE_8(String type, Object val) {
        set_LIPSYNC_AUD_REMOTE_ENABLE(8,type, val); }

    public void set_LIPSYNC_AUD_REMOTE_ENABLE_9(String type, Object val) {
        set_LIPSYNC_AUD_REMOTE_ENABLE(9,type, val); }

    public void set_LIPSYNC_AUD_REMOTE_ENABLE_10(String type, Object val) {
        set_LIPSYNC_AUD_REMOTE_ENABLE(10,type, val); }

    public void set_LIPSYNC_AUD_REMOTE_ENABLE_11(String type, Object val) {
        set_LIPSYNC_AUD_REMOTE_ENABLE(11,type, val); }

    public void set_LIPSYNC_AUD_REMOTE_ENABLE_12(String type, Object val) {
        set_LIPSYNC_AUD_REMOTE_ENABLE(12,type, val); }

    public void set_LIPSYNC_AUD_REMOTE_ENABLE_13(String type, Object val) {
        set_LIPSYNC_AUD_REMOTE_ENABLE(13,type, val); }

    public void set_LIPSYNC_AUD_REMOTE_ENABLE_14(String type, Object val) {
        set_LIPSYNC_AUD_REMOTE_ENABLE(14,type, val); }

    public void set_LIPSYNC_AUD_REMOTE_ENABLE_15(String type, Object val) {
        set_LIPSYNC_AUD_REMOTE_ENABLE(15,type, val); }

    /**
     * Updates one channel's enable bit in the copied payload and sends it under that channel's
     * key. The other channel bits keep their values from lipsyncMsg.
     */
    private void set_LIPSYNC_AUD_REMOTE_ENABLE(int ch, String type, Object val)
    {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), this.lipSyncRemote[ch], 0, 1);
        if (v == Integer.MAX_VALUE) {
            return;
        }
                
        byte[] msg = new byte[this.lipsyncMsg.length + 2];
        msg[0] = 0x17;
        msg[1] = 0x52;
        System.arraycopy(this.lipsyncMsg, 0, msg, 2, this.lipsyncMsg.length);
        
        // Counts the channels enabled in the cache, before this request takes effect.
        int countOfEnabledChannels = 0;
        for (int i=0; i<this.lipSyncRemote.length; i++) {
            if (this.lipSyncRemote[i]==1)
                countOfEnabledChannels++;
        }
        
       // Disabling a channel when the cache shows exactly one enabled channel clears the
       // contribution bit; every other case sets it.
       if (v==0 && countOfEnabledChannels==1)
            msg[2] = (byte) DensiteByteParser.insertBitInByte(msg[2], 0, 0);    //if last enabled set contribution to 0
        else 
            msg[2] = (byte) DensiteByteParser.insertBitInByte(msg[2], 1, 0);    //use contribution otherwise
       
       // channels 0..7 live in msg[4], channels 8..15 in msg[3]
       int byteIdx;
       int b;
       // For example, channel 10 goes to bit 2 of msg[3], and channel 3 goes to bit 3 of msg[4].
       if (ch<8) {
           byteIdx = 4;
           b = DensiteByteParser.insertBitInByte(msg[4], v, ch);
       }
       else {
           byteIdx = 3;
           b = DensiteByteParser.insertBitInByte(msg[3], v, ch-8);
       }
       msg[byteIdx] = (byte)b;
        
       String key = LIPSYNC_AUD_REMOTE_ENABLE[ch];        
       setCommand(5970, msg, key, false);
    }

    /**
     * Running time in milliseconds assigned to each signature packet; 0 means no packet has
     * arrived since the last reset.
     */
    private long timestamp = 0;
    private long timestamp0=0;
    /**
     * Last sequence byte seen; -1 means the next packet starts a new sequence.
     */
    private int sigSequenceNumber=-1;
    /**
     * Length in milliseconds of the last video signature, used to advance the timestamp once per
     * packet.
     */
    private int lenMsecVideo = 0;

    /**
     * Parses one signature packet. Byte 3 is a sequence number that wraps at 256, and entries
     * start at byte 4, each a signed channel byte, a big-endian 16-bit length and that many data
     * bytes. Valid entries are sent to sigHandler together, sorted by channel. The running
     * timestamp then advances by one video length.
     */
    private void processSigMsg(byte [] m)
    {
        if (in1Format == -10) return;
        
        boolean packetError = false;
        int version = m[0];
        int input = 0;
        int seq = 0xFF&(int)m[3];

        if (sigSequenceNumber == -1) {
            sigSequenceNumber = seq;
        }
        else {
            // A gap in the sequence is reported as a lost packet, and the timestamp is pushed
            // forward by an estimate of the missing packets.
            if (((sigSequenceNumber+1) % 256) != seq) {
                log.error("*** Signature Packet Lost at sequence " + seq + " Supposed " + ((sigSequenceNumber+1) % 256));
                sigHandler.packetLost(input);

                //estimate how many packets have been lost
                int numberOfLostPackets = (256 + (seq - sigSequenceNumber)) % 256;
                numberOfLostPackets--;  //the timestamp is already advanced at the end of this method
                timestamp += lenMsecVideo*numberOfLostPackets;
            }
            sigSequenceNumber = seq;
        }
        
        //detect 60Hz format
        boolean _60Hz = ParameterConstantsHelper.isForced60Hz(in1Format);
        
        int idx = 4;
        // The first packet after a reset starts the clock at the current time minus a fixed
        // offset; timestamp0 keeps that start.
        if (timestamp==0) {
            timestamp = System.currentTimeMillis()-667;
            timestamp0 = timestamp;
        }

        ChannelData [] cd = new ChannelData[17];
        
        int count = 0;
        while (idx < m.length && !packetError) {
            int ch = (int)m[idx++];
            if (ch>=0)
                ch++;       //audio channels in range 0..15, so 0 means video signature and 1..16 means audio signatures ...
            else ch = 0;    //... and a negative channel is the video signature
            
            // The length bytes are masked to unsigned values before being combined, so a length
            // can reach 65535.
            int highByte = (int)m[idx++];
            highByte = 0xFF & highByte;
            int lowByte = (int)m[idx++];
            lowByte = 0xFF & lowByte;
            int len = (highByte<<8) | lowByte;
            
            // All-or-nothing: an entry whose data runs past the end of the packet marks the whole
            // packet as bad.
            byte [] data = new byte[len];
            if (safeCopy(m,idx,data,len)) {
                idx += len;

                if (ch == 0) {
                    if (_60Hz) {
                        // Derives the video duration from the entry length: a length of 1 gives 20
                        // ms at 50 Hz and 16 ms at 59.94 Hz, after truncation.
                        lenMsecVideo = (int)(len*1000.0/59.94);                            
                    }
                    else
                        lenMsecVideo = (int)(len*1000.0/50.0);                                
                }
            }
            else {
                packetError = true;
            }
            
            if (!packetError) {
                count++;
                ChannelData chData = new ChannelData();
                chData.ch = ch;
                chData.data = data;
                chData.timestamp = timestamp;
                // Slot 0 is the video signature and slots 1..16 are audio channels 0..15, so the
                // array needs 17 entries.
                cd[ch] = chData;
            }
        }
        
        // A bad packet sends no descriptors at all, but the clock still moves one frame so later
        // packets stay aligned.
        if (packetError) {
            sigHandler.packetLost(input);
            timestamp += lenMsecVideo;
            return;
        }
        
        int [] channels = new int[count];
        byte [][] data = new byte[count][];
        long [] timestamps = new long[count];
        int idx2 = 0;
        // Packs the filled slots in channel order, so the video signature, when present, always
        // comes first.
        for (int i=0; i<cd.length; i++) {
            if (cd[i]!=null) {
                channels[idx2] = cd[i].ch;
                data[idx2] = cd[i].data;
                timestamps[idx2] = cd[i].timestamp;
                idx2++;
            }
        }
        
        sigHandler.setDescriptorData(input, channels, data, timestamp, timestamps, sigSequenceNumber);
        
        timestamp += lenMsecVideo;
    }
    
    /**
     * Copies len bytes only when the source holds them all from srcIdx onward; otherwise it copies
     * nothing and returns false.
     */
    private boolean safeCopy(byte [] src, int srcIdx, byte [] dst, int len)
    {
        if (src.length >= srcIdx+len) {
            System.arraycopy(src, srcIdx, dst, 0, len);
            return true;
        }
        else return false;
    }

    /**
     * Holder for one parsed signature entry until the packet has been fully read.
     */
    class ChannelData
    {
        int ch;
        byte [] data;
        long timestamp;
    }

    /**
     * Does nothing until a signature handler exists. Otherwise it restarts sequence tracking and
     * sends the format code to all 17 descriptors (video plus 16 audio). in1Format values 1 to 5
     * pass through unchanged, and any other value sends 0.
     */
    private void formatChanged(Map exMap)
    {
        if (sigHandler == null) return;
        
        resetSignatureHandler();
        
        int f = 0;
        if (in1Format == 0x01) {
            f = 0x01;
        }
        else if (in1Format == 2) {
            f = 0x02;
        }
        else if (in1Format == 3) {
            f = 0x03;
        }
        else if (in1Format == 0x04) {
            f = 0x04;
        }
        else if (in1Format == 0x05) {
            f = 0x05;
        }            

        for (int i=0; i<17; i++) {
            sigHandler.setDescriptorFormat(0, i, f);
        }
    }
    
    /**
     * Subscribers on the 16 audio descriptors are told about the reset only if packets have been
     * timed since the last reset. Clearing the timestamp and sequence makes the next packet
     * restart the clock and the sequence check.
     */
    private void resetSignatureHandler()
    {
        if (timestamp!=0) {
            for (int i=0; i<16; i++)
                sigHandler.notifySubscriberReset(0, i);
        }
        timestamp = 0;
        sigSequenceNumber = -1;
        log.info("resetSignatureHandler");
    }
    
    /**
     * Both generic-parameter hooks return null without acting on the request.
     */
    public Object setGenericParam(GenericParamInterface source, Object parameterKey, Object val, Map exMap)
    {
        return null;
    }

    public Object getGenericParam(GenericParamInterface source, Object parameterKey)
    {
        return null;
    }
    
    /**
     * Keeps the caller's array and rebuilds the channel-enable masks from it. The feed argument is
     * ignored.
     */
    public void setActiveChannels(int feed, boolean[] listOfActiveChannels)
    {
        arrayOfActiveLipsyncChannels = listOfActiveChannels;
        
        refreshActiveLipsyncChannels();
    }

    /**
     * Sends nothing until the payload template exists and allDataReady is true. Index 0 of the
     * active-channel array is skipped, and index i drives audio channel i-1, so index 1 sets bit 0
     * of msg[4] and index 9 sets bit 0 of msg[3]. The contribution bit is set exactly when at
     * least one channel is active, and the command is always sent under channel 0's key.
     */
    private void refreshActiveLipsyncChannels()
    {
        if (this.lipsyncMsg != null && allDataReady) {
            byte[] msg = new byte[this.lipsyncMsg.length + 2];
            msg[0] = 0x17;
            msg[1] = 0x52;
            System.arraycopy(this.lipsyncMsg, 0, msg, 2, this.lipsyncMsg.length);

            //bit 0 of msg[2] - use contribution; msg[4] and msg[3] enable channels 0..7 and 8..15
            int countOfEnabledChannels = 0;
            for (int i = 1; i < this.arrayOfActiveLipsyncChannels.length; i++) {
                int v;
                if (this.arrayOfActiveLipsyncChannels[i])
                {
                    v = 1;
                    countOfEnabledChannels++;
                }
                else {
                    v = 0;
                }
                int ch = i-1;
                int byteIdx;
                int b;
                if (ch<8) {
                    byteIdx = 4;
                    b = DensiteByteParser.insertBitInByte(msg[4], v, ch);
                }
                else {
                    byteIdx = 3;
                    b = DensiteByteParser.insertBitInByte(msg[3], v, ch-8);
                }
                msg[byteIdx] = (byte)b;
            }            
            int contribution = countOfEnabledChannels==0?0:1;
            msg[2] = (byte) DensiteByteParser.insertBitInByte(msg[2], contribution, 0);
            
            String key = LIPSYNC_AUD_REMOTE_ENABLE[0];
            setCommand(5970, msg, key, false);
        }
    }
    
    /**
     * Only a change in status produces an update; vFrzType_INFO is published as true when the
     * status is 0.
     */
    private void updateLevelBDualStreamStatus(int newVal, Map exMap) {
        if (levelBDualStreamStatus != newVal) {
            levelBDualStreamStatus = newVal;
            changeParameterI(exMap, "vFrzType_INFO", levelBDualStreamStatus == 0, null);
        }
    }
    
    /**
     * Lists the interface, constant, panel and proxy classes tied to this service; a new array is
     * built on each call.
     */
    protected Class<?>[] getSpecificCodebaseClasses()
    {
        return new Class[]{
            MuxDemux3XX1Interface.class,
            AGCInterface.class,
            AudioDownmixInterface.class,
            AudioDynamicProcInterface.class,
            AudioProcInterface.class,
            CommonDolbyDecoderConstants.class,
            DSP710DolbyDecoderPanel.class,
            DolbyDecoderInterface.class,
            DolbyD_EncoderInterface.class,
            DolbyE_EncoderInterface.class,
            DolbyMetaSeg3Interface.class,
            DSP700Interface.class,
            DSP700_JAInterface.class,
            GenericParamInterface.class,
            LoudnessParamInterface.class,
            MixerParamInterface.class,
            RALMInterface.class,
            SignatureServiceInterface.class,
            ThumbnailInterface.class,
            VideoMetadataInterface.class,
            VideoTimingInterface.class,
            DUP701Panel2.class,
            DolbyMetadataPresetConfirmationPanel.DolbyMetadataPresetConfirmationPanelOwner.class,
            ServiceSignatureProxy.class,
            AutomaticPresetRecall.class,
            LoudnessControlConstants.class,
            SFPInfoPanel.class,
            LoudnessSignatureProxy.class
        };
    }    

    /**
     * True only for service versions 300 through 899, so the initial -1 gives false.
     */
    protected boolean isValidLoudnessFeature() {
        return serviceVersion>=300 && serviceVersion<900;
    }


    /**
	 * initialize the static parameters and the alarm access index map
	 */
    static{
        // The common entries are put first and the fiber entries second, so a fiber key that is
        // also in the common set ends with the fiber value.
        Common_3901StaticParameters.initStaticMap(staticMap);
        initFiberModuleInfoStaticMap(staticMap);

        // The map is created here, before initMapAccessIndxAlarm runs.
        mapAccessIndxAlarm = new HashMap();
        initMapAccessIndxAlarm();

        // The cast relies on NumberFormat.getInstance returning a DecimalFormat; the pattern
        // prints up to three fraction digits and drops trailing zeros.
        dlbyDelayFormatter = (DecimalFormat) NumberFormat.getInstance();
        dlbyDelayFormatter.applyPattern("#.###");
    }
		
	
	/**
	 * Chooses the proxy according to the lip sync support and the loudness feature
	 */
	protected void initProxy()
	{
	        // Lip sync is checked first. Example: with lip sync and a helper, the proxy is
	        // LoudnessSignatureProxy; with a helper but no lip sync, LoudnessLoggerProxy; with no
	        // helper, ServiceSignatureProxy or MTGenProxy.
	        if (lipsyncSupported)
	        {
                 //Lip Sync supported card initialize a different proxy
        		   if(isValidLoudnessFeature() && loudnessloggerHelper != null)
        		   {
        		       // Both loudness proxies get the logger feature and its service token from
        		       // the helper, so the helper must be built before this runs.
        		       proxy = new LoudnessSignatureProxy(this,nameList,loudnessloggerHelper.loggerFeat,loudnessloggerHelper.loggerFeat.getServiceToken());
        		   }
        		   else
        		   {    
        		       proxy = new ServiceSignatureProxy(this,nameList);
            	   }    
             }           
		   else if(isValidLoudnessFeature() && loudnessloggerHelper != null)
		   {
		       proxy = new LoudnessLoggerProxy(this, nameList,loudnessloggerHelper.loggerFeat,loudnessloggerHelper.loggerFeat.getServiceToken());
		   }
		   else
		   {	   
	           proxy = new MTGenProxy(this, nameList);
        }
	}
	
	/**
	 * Inner class, so it reads the outer service's data and readServiceAttributes; it links the
	 * service to the XVP loudness logger feature and passes incoming messages to an
	 * XVP3901LoggerStructure decoder.
	 */
	public final class AudioLoudnessLoggerHelper
	                  implements LoudnessLoggerFeature.ServiceInfoProvider {
	    
	    /** feature version */
	    private final static int LOGGER_FEAT_VERSION = 2;

	    
	    private XVPLoudnessLoggerFeature loggerFeat;

	    
	    private LoudnessLoggerFeature.LoudnessMessagesHandler messagesHandler;

	    
	    public AudioLoudnessLoggerHelper() 
	    {
	        // The handler is built before the feature because the feature constructor receives it.
	        messagesHandler = new XVP3901LoggerStructure(data.token);
	        
	        loggerFeat = new XVPLoudnessLoggerFeature(
	                    LOGGER_FEAT_VERSION,  
	                    MTDensiteService_3981.this,
	                    messagesHandler,
	                    data.cardName,
	                    data.token,
	                    this);
	        // A single audio source, index 0.
	        sources = new HashMap(1);
	        sources.put(Integer.valueOf(0), "AUDIO 1");
	    }
	    
	    
	    /**
	     * Builds the device metadata from the service's stored attribute entries; entries of other
	     * types are ignored, and a later entry of the same type overwrites an earlier one.
	     */
	    public DeviceMetadata getDeviceMetadata() {
	        log.info("getDeviceMetadata CALLED");
	        DeviceMetadata info = new DeviceMetadata(data.token);
	        PersistentData sd = readServiceAttributes();
	        Entry[] entries = sd.attrs;
	        for (Object field : entries) {
	            if (field instanceof SourceID) {
	                info.setSourceId(((SourceID) field).sourceID);
	            } else if (field instanceof Name) {
	                info.setFriendlyName(((Name) field).name);
	            } else if (field instanceof Comment) {
	                info.setComments(((Comment) field).comment);
	            } else if (field instanceof ShortLabel) {
	                info.setShortLabel(((ShortLabel) field).shortLabel);
	            } else if (field instanceof PhysicalGroup) {
	                PhysicalGroup group = (PhysicalGroup) field;
	                info.setFrame(group.frame);
	                try {
	                    // The slot is kept as a string in PhysicalGroup; a non-numeric slot is
	                    // logged and the metadata keeps no slot.
	                    info.setSlot(Integer.parseInt(group.slot));
	                } catch (NumberFormatException exc) {
	                    log.warn("[getDeviceMetadata] Could not set service slot", 
	                            exc);
	                }
	            } else if ( field instanceof ServiceInfo )
	            {
	                info.setType(((ServiceInfo)field).name);
	            }
	        }
	        return info;
	    }
	    
	    private Map<Integer, String> sources;
	    
	    public Map<Integer, String> getSources() {
	        return sources;
	    }
	    
	    
	    /**
	     * Only logs the call; nothing is registered here.
	     */
	    public void register() {
	        log.info("register CALLED");
	        
	    }
	    
	    
	    /**
	     * The decoder decides which opcodes the logger takes.
	     */
	    public boolean isInterestedIn(int opcode) {
	        return messagesHandler.shouldHandle(opcode);
	    }
	    
	    /**
	     * The return value is the decoder's result for this opcode and payload.
	     */
	    public boolean processMessage(int opcode, byte[] message) {
	        return messagesHandler.decode(opcode, message);
	    }
	}
	
	
	public void sendToClients(String paramID,MTParameter P){
		// The table is updated before notifyProxy, so the proxy sees the new value when it is
		// told.
		ServiceStateTable.put(paramID, P);
                notifyProxy();
	}
	
	/**
	 * Sends a UART message to the card; the opcode is read
	 * from the first two bytes of the message
	 */
	public void sendMessageToCard(String key, boolean messageSet, byte[] message)
	{
	    if(message != null)
	    {
	        // Big-endian opcode from the first two bytes; for example bytes 0x12, 0x1F give
	        // 0x121F. An array shorter than two bytes throws ArrayIndexOutOfBoundsException.
	        int opcode = (((int)message[0]) << 8) | (((int)message[1]) & 0xff);
            // The whole message, opcode bytes included, is passed on with the key and the set
            // flag.
            setCommand(opcode,message,key,messageSet);
		    if(log.isDebugEnabled())
            {
		        log.debug( "[sendMessageToCard] opcode=0x"+Integer.toHexString(opcode)+" msg (base-10)="+ Arrays.toString(message) + " key=" + key);
            }
	    }	    
	}
	
	/**
	 * tell the video metadata module that the GPI state is disabled
	 */
	public void setGPIConfigDisabled()
	{
		// The video metadata module may not be set; then the call does nothing.
		if(vidMDClass != null)
		{
			vidMDClass.setAllGPIConfigDisabled();
		}
	}
	
	public boolean is60HzIn()
	{
	    // The answer comes from the stored input format alone, so it reflects the last format
	    // assigned to in1Format.
	    return ParameterConstantsHelper.isForced60Hz(in1Format);
	}
	
	public boolean isAudioProcessingActive() {
		return true;
	}
	
	/**
	 * tell the automatic preset recall module to disable the automatic preset recall
	 */
	public void setDisableAutomaticPreset()
	{
		// Does nothing when no automatic preset recall module is set.
		if(automaticPresetRecall != null)
		{
			automaticPresetRecall.setAutoPresetRecallDisabled();
		}
	}
	
	/**
	 * tell the automatic preset recall the Audio Type for each channels
	 */
	private void updateAutomaticPresetRecallWithAudioTypeStatus(Map exMap)
	{
		if(automaticPresetRecall != null && audioProcClass != null)
		{
			// Each status is raised by one before it is passed on; for example statuses {0, 1, 2}
			// become {1, 2, 3}. The raise is done in place on the returned array.
			int[] audioTypeStatus = audioProcClass.getAllChannelsPCMStatuses();
			for(int i = 0 ; i <audioTypeStatus.length ; i++)
			{
				audioTypeStatus[i] = audioTypeStatus[i] + 1;
			}
			automaticPresetRecall.updateAudioTypeStatus(audioTypeStatus,exMap);
		}
	}
	
	/**
	 * Builds the Input source choice descriptor into exMap; its shape depends on whether the rear
	 * supports fiber.
	 */
	private void processFiberDependencies(Map exMap)
	{
        if (!isRearSupportFiber()) {
            // Without fiber support only the first INPUTS_1 choice is offered, and a fiber warning
            // refresh follows.
            MTChoiceInfo chInfo = new MTChoiceInfo();
            chInfo.name = "Input";
            chInfo.choices = new MTChoice[1];
            chInfo.choices[0] = new MTChoice(INPUTS_1[0], INPUTS_1_RCP[0], true);

            MTParameter p = new MTParameter(chInfo, 22, false, 2);
            exMap.put("vInput1Source_INFO", p);
            chInfo.isActive = false;
            refreshFiberWarning(exMap);
        } else {
            // Example: module type 2 is in both lists, so both fiber inputs are active; type 3
            // activates only Fiber IN1; type 1 or -1 activates neither.
            boolean activeIn1 = ArrayUtils.contains(FIBER_MODULES_IN1, fiberModuleType);
            boolean activeIn2 = ArrayUtils.contains(FIBER_MODULES_IN2, fiberModuleType);

            MTChoiceInfo chInfo = new MTChoiceInfo();
            chInfo.name = "Input";

            chInfo.choices = new MTChoice[3];
            // BNC is always offered as an active choice, whatever the module type.
            chInfo.choices[0] = new MTChoice("BNC", null, true);

            chInfo.choices[1] = new MTChoice("Fiber IN1", "FIB1", activeIn1);

            chInfo.choices[2] = new MTChoice("Fiber IN2", "FIB2", activeIn2);

            MTParameter p = new MTParameter(chInfo, 22, true, 2);
            exMap.put("vInput1Source_INFO", p);
            processFiberSourceInfo(exMap, false);
        }
	} // OUT2 SFP
	public static final int[] FIBER_MODULES_WAVE = new int[] {10, 11};



	/**
	 * Initializes the static fiber module information parameters
	 * @param staticMap
	 */
	public static void initFiberModuleInfoStaticMap(Map<String,MTParameter> staticMap){
		MTStatusInfo stInfo =new MTStatusInfo();
		stInfo.name="Vendor Name";
		String INFO="_INFO";
		stInfo.status=new MTStatus[]{};

		// The descriptor goes under the key with the _INFO suffix, and the value under the plain
		// key starts as N/A.
		staticMap.put("dFiberModuleVendorName"+INFO,new MTParameter(stInfo,23,true,1));					
		staticMap.put("dFiberModuleVendorName",new MTParameter("N/A",4,true,1));
		
		// Each of these SFP fields gets a descriptor with one status entry that has an empty
		// label; _121F and updateWavelengthSFP later put runtime values under the same keys
		// without the suffix.
		createMTStatusInfo(new MTStatus[]{
				new MTStatus("",null,1)
		}, null,"dFiberStatusNameSFP1"+INFO ,staticMap);
		
		createMTStatusInfo(new MTStatus[]{
				new MTStatus("",null,1)
		}, null,"dFMInfoPartNumberSFP1"+INFO ,staticMap);
		
		createMTStatusInfo(new MTStatus[]{
				new MTStatus("",null,1)
		}, null,"dFMInfoSerialNumberSFP1"+INFO ,staticMap);
		
		createMTStatusInfo(new MTStatus[]{
				new MTStatus("",null,1)
		}, null,"dFMInfoDataCodeSFP1"+INFO ,staticMap);
		
		createMTStatusInfo(new MTStatus[]{
				new MTStatus("",null,1)
		}, null,"dFiberStatusCh1Temp"+INFO ,staticMap);
		
		createMTStatusInfo(new MTStatus[]{
				new MTStatus("",null,1)
		}, null,"dFiberStatusCh2Temp"+INFO ,staticMap);			
		
		createMTStatusInfo(new MTStatus[]{
				new MTStatus("",null,1)
		}, null,"dFiberStatusCh1Voltage"+INFO ,staticMap);			
		
		createMTStatusInfo(new MTStatus[]{
				new MTStatus("",null,1)
		}, null,"dFiberStatusCh2Voltage"+INFO ,staticMap);
		
		createMTStatusInfo(new MTStatus[]{
				new MTStatus("",null,1)
		}, null,"dFiberStatusCh1Power"+INFO ,staticMap);
		
		createMTStatusInfo(new MTStatus[]{
				new MTStatus("",null,1)
		}, null,"dFiberStatusCh2Power"+INFO ,staticMap);
		
		createMTStatusInfo(new MTStatus[]{
				new MTStatus("",null,1)
		}, null,"dSFPWavelengthCh1"+INFO ,staticMap);
		
		createMTStatusInfo(new MTStatus[]{
				new MTStatus("",null,1)
		}, null,"dSFPWavelengthCh2"+INFO ,staticMap);
	}
	
	
//	Parse Fiber Name SFP1
	private boolean _1216(byte[] message, Map exMap)
	{
        // Vendor name is bytes 0 to 15, and the part number is bytes 17 to 32, with byte 16
        // skipped.
        try {
            // information about VENDOR NAME
            String str = new String(message, 0, 16);
            str = str.trim();
            // A name that is blank after trimming is shown as N/A, never as an empty value.
            if (str.length() < 1) {
                str = FIBER_POWER_DEFAULT_MESSAGE;
            }
            exMap.put("dFiberModuleVendorName",
                new MTParameter(str, 4, true, 1));

            // information about "part number", just log it... not used. 
            str = new String(message, 17, 16);
            str = str.trim();
            if (str.length() < 1) {
                str = FIBER_POWER_DEFAULT_MESSAGE;
            }
            log.info("[_1216 FIBER_VENDOR_NAME] partNumber=" + str);
        } catch (StringIndexOutOfBoundsException e) {
            // If the message is too short for the vendor name range, nothing is put; if only the
            // second range is too short, the vendor name is already in exMap. Either way the
            // method returns true.
            log.error("[_1216] FIBER_VENDOR_NAME", e);
        }
		return true;
		
	}
	
	//Wavelength
	private int waveLengthFiber1=-1;
	private int waveLengthFiber2=-1;

	/**
	 * Both signal power fields use -1 as their starting value.
	 */
	private int signalPowerFiber1=-1;
	private int signalPowerFiber2=-1;
	
	/**
	 * Both signal presence fields use -1 as their starting value.
	 */
	private int signalPresenceFiber1=-1;
	private int signalPresenceFiber2=-1;
	
	public static final String FIBER_POWER_DEFAULT_MESSAGE = "N/A";
	
	
    /**
     * SFP information
     */
    private FiberModuleData fiberModule = new FiberModuleData();

    /**
     * Parse All information of module. (Vendor name is parsed in #_1216)
     * 
     * @param message - content of the message
     * @param exMap - Map where put outcome
     * @return always true
     */
    private boolean _121F(byte[] message, Map<String, MTParameter> exMap) {

        /** PART NUMBER information */
        int type = fiberModule.getModuleType();
        String info1 = FIBER_POWER_DEFAULT_MESSAGE;
        // The part number depends on the module type already held in fiberModule: type 0 gives
        // N/A, type 1 gives UNKNOWN, and any other type reads bytes 0 to 16 as ASCII.
        if (type == 0) {
            info1 = FIBER_POWER_DEFAULT_MESSAGE;
        } else if (type == 1) {
            info1 = "UNKNOWN";
        } else {
            try {
                info1 = new String(message, 0, 17, "ASCII");
            } catch (UnsupportedEncodingException e) {
                log.error("parseFiberModuleInfo", e);
                // Fallback decode with the platform default charset, used only if ASCII is
                // reported as unsupported.
                info1 = new String(message, 0, 17);
            }
        }
        info1 = info1.trim();
        /** module is parsed by part number */
        fiberModule.setPartNumber(info1);
        String paramKey = "dFMInfoPartNumberSFP1";
        exMap.put(paramKey, new MTParameter(info1, 1));
        
        // The module name is looked up from the trimmed part number, not from the message.
        String moduleName = SFPModuleSpecs.getName(info1);
        fiberModule.setModuleName(moduleName);
        paramKey = "dFiberStatusNameSFP1";
        exMap.put(paramKey, new MTParameter(moduleName, 1));

        // information about "serial number"
        info1 = FIBER_POWER_DEFAULT_MESSAGE;
        // When no module is present, the serial number stays N/A; otherwise it is bytes 17 to 33.
        if (!SFPModuleSpecs.isModulePresent(type))
            ;
        else {
            try {
                info1 = new String(message, 17, 17, "ASCII");
            } catch (UnsupportedEncodingException e) {
                log.error("parseFiberModuleInfo", e);
                info1 = new String(message, 17, 17);
            }
        }
        info1 = info1.trim();
        fiberModule.setSerialNumber(info1);
        paramKey = "dFMInfoSerialNumberSFP1";
        exMap.put(paramKey, new MTParameter(info1, 1));

        // information about "code date"
        info1 = FIBER_POWER_DEFAULT_MESSAGE;
        // When no module is present, the date code stays N/A; otherwise it is bytes 34 to 42, so a
        // present module needs a message of at least 43 bytes.
        if (!SFPModuleSpecs.isModulePresent(type))
            ;
        else {
            try {
                info1 = new String(message, 34, 9, "ASCII");
            } catch (UnsupportedEncodingException e) {
                log.error("parseFiberModuleInfo", e);
                info1 = new String(message, 34, 9);
            }
        }
        info1 = info1.trim();
        fiberModule.setDateCode(info1);
        paramKey = "dFMInfoDataCodeSFP1";
        exMap.put(paramKey, new MTParameter(info1, 1));

        /** also updates wavelengths information */
        updateWavelengthSFP(exMap);
        return true;
    }
    
    /**
     * Update wavelengths information
     * @param exMap - Map where put outcome
     */
    private void updateWavelengthSFP(Map exMap) {
        // Both channel wavelengths come from the stored part number, so they change only when
        // _121F stores a new one.
        String ch1 = SFPModuleSpecs.getWavelength1(fiberModule.getPartNumber());
        String ch2 = SFPModuleSpecs.getWavelength2(fiberModule.getPartNumber());
        exMap.put("dSFPWavelengthCh1", new MTParameter(ch1, 1));
        exMap.put("dSFPWavelengthCh2", new MTParameter(ch2, 1));
    }


	/**
	 * Reads byte 0 (module id), bytes 2-3 and 4-5 (power), 6 and 8 (temperature), and 10-11 and
	 * 12-13 (voltage), so msg must hold at least 14 bytes or an ArrayIndexOutOfBoundsException is
	 * thrown. It returns true on every path that completes.
	 */
	private boolean _1218_ver_300(byte[] msg, Map exMap) {
		boolean isModuleTypeChanged = false;
		// The mask reads the byte as unsigned, so 0xC8 gives 200 rather than -56; an id at or
		// beyond FIBER_MODELS.length is replaced by 0.
		int tmp = 0x000000FF & ((int) msg[0]);
		tmp = tmp >= FIBER_MODELS.length ? 0 : tmp;

		if (fiberModuleType != tmp) {
			fiberModuleType = tmp;
		}

		// The type is derived again only when the id changes, and the type parameters are
		// published only when that derived type differs from the stored one.
		if (fiberModule.getModuleID() != tmp) {
			fiberModule.setModuleID(tmp);
			int moduleType = SFPModuleSpecs.geModuleType_extended(tmp);
			if (fiberModule.getModuleType() != moduleType) {
				isModuleTypeChanged = true;

				fiberModule.setModuleType(moduleType);
				exMap.put("dFiberStatusTypeSFP1", new MTParameter(moduleType, 1));
				exMap.put("dFiberStatusTypeChA", new MTParameter(SFPModuleSpecs.getShortType(moduleType, 0),
						1));
				exMap.put("dFiberStatusTypeChB", new MTParameter(SFPModuleSpecs.getShortType(moduleType, 1),
						1));
			}
		}

		// This is read after the possible update above, so every reading below uses the type for
		// the current id.
		int moduleType = fiberModule.getModuleType();

		// channel 1 power parameter, converted to dB;
		// for module type 3 the channel 1 parameters are filled from the channel 2 data
		double newVal = -Double.MAX_VALUE;
		if (SFPModuleSpecs.isModulePresent(moduleType)) {
			newVal = DensiteByteParser.twoBytesToInt(msg[2], msg[3]);
			// Example: raw 5000 gives 10 * log10(0.5) = -3.0103, rounded to -3.01 dB. A raw 0
			// gives -Infinity, which rounds to a large negative value that is shown as "< -30".
			newVal = Math.log10(newVal / 10000) * 10; // 10 * log10 ( value / 10000 )
			newVal = Math.round(newVal * 100.0d) / 100.0d; // round to 0.01
		}
		// Double.compare matches values exactly, including the sentinel, so an unchanged reading
		// is neither stored again nor published.
		if (Double.compare(fiberModule.getPowerCH1(), newVal) != 0) {
			fiberModule.setPowerCH1(newVal);
			if (moduleType != 3) { // channel 1 is filled from channel 2 data for module type 3
				String strVal = convertPowerToString(newVal);
				exMap.put("dFiberStatusCh1Power", new MTParameter(strVal));
			}
		}

		// channel 2 power parameter, converted to dB
		newVal = -Double.MAX_VALUE;
		if (SFPModuleSpecs.isModulePresent(moduleType)) {
			newVal = DensiteByteParser.twoBytesToInt(msg[4], msg[5]);
			newVal = Math.log10(newVal / 10000) * 10; // 10 * log10 ( value / 10000 )
			newVal = Math.round(newVal * 100.0d) / 100.0d; // round to 0.01
		}
		// for module type 3 this value goes to the channel 1 parameter
		if (Double.compare(fiberModule.getPowerCH2(), newVal) != 0) {
			fiberModule.setPowerCH2(newVal);
			String strVal = convertPowerToString(newVal);

			// Type 3 writes channel 2 power to the channel 1 key, which is why the channel 1 block
			// above does not publish for that type.
			String paramKey = moduleType == 3 ? "dFiberStatusCh1Power" : "dFiberStatusCh2Power";
			exMap.put(paramKey, new MTParameter(strVal));
		}

		// channel1 temperature parameter
		newVal = -Double.MAX_VALUE;
		if (SFPModuleSpecs.isModulePresent(moduleType)) {
			// Unsigned byte, so the temperature ranges from 0 to 255 and is shown as a whole
			// number.
			newVal = (int) (0x000000FF & msg[6]);
		}
		if (Double.compare(fiberModule.getTemperatureCH1(), newVal) != 0) {
			fiberModule.setTemperatureCH1(newVal);
			if (moduleType != 3) { // channel 1 is filled from channel 2 data for module type 3
				String newStringVal = newVal > -Double.MAX_VALUE ? String.valueOf((int) newVal) : "N/A";
				exMap.put("dFiberStatusCh1Temp", new MTParameter(newStringVal));
			}
		}

		// channel2 temperature parameter, set to channel 1 for module type 3
		newVal = -Double.MAX_VALUE;
		if (SFPModuleSpecs.isModulePresent(moduleType)) {
			newVal = (int) (0x000000FF & msg[8]);
		}
		if (Double.compare(fiberModule.getTemperatureCH2(), newVal) != 0) {
			fiberModule.setTemperatureCH2(newVal);
			String newStringVal = newVal > -Double.MAX_VALUE ? String.valueOf((int) newVal) : "N/A";
			String paramKey = moduleType == 3 ? "dFiberStatusCh1Temp" : "dFiberStatusCh2Temp";
			exMap.put(paramKey, new MTParameter(newStringVal));
		}

		// channel1 voltage parameter
		newVal = -Double.MAX_VALUE;
		if (SFPModuleSpecs.isModulePresent(moduleType)) {
			// Example: raw 33000 / 10000 = 3.3, shown as "3.3".
			newVal = DensiteByteParser.twoBytesToInt(msg[10], msg[11]) / 10000.0d;
			newVal = Math.round(newVal * 100.0d) / 100.0d; // round to 0.01
		}
		if (Double.compare(fiberModule.getVoltageCH1(), newVal) != 0) {
			fiberModule.setVoltageCH1(newVal);
			if (moduleType != 3) { // channel 1 is filled from channel 2 data for module type 3
				String newStringVal = newVal > -Double.MAX_VALUE ? String.valueOf(newVal) : "N/A";
				exMap.put("dFiberStatusCh1Voltage", new MTParameter(newStringVal));
			}
		}

		// channel2 voltage parameter, set to channel 1 for module type 3
		newVal = -Double.MAX_VALUE;
		if (SFPModuleSpecs.isModulePresent(moduleType)) {
			newVal = DensiteByteParser.twoBytesToInt(msg[12], msg[13]) / 10000.0d;
			newVal = Math.round(newVal * 100.0d) / 100.0d; // round to 0.01
		}
		if (Double.compare(fiberModule.getVoltageCH2(), newVal) != 0) {
			fiberModule.setVoltageCH2(newVal);
			String newStringVal = newVal > -Double.MAX_VALUE ? String.valueOf(newVal) : "N/A";
			String paramKey = moduleType == 3 ? "dFiberStatusCh1Voltage" : "dFiberStatusCh2Voltage";
			exMap.put(paramKey, new MTParameter(newStringVal));
		}

		// This runs on every message, even when no entry was added above.
		processFiberDependencies(exMap);

		return true;
	}

	/**
	 * The sentinel is checked first because -Double.MAX_VALUE is also below -30 and would
	 * otherwise show as "< -30". For example, -3.01 becomes "-3.01" and -35.2 becomes "< -30".
	 */
	private String convertPowerToString(double powerValue) {
		String strVal = "";
		if (powerValue == -Double.MAX_VALUE) {
			strVal = "N/A";
		} else if (powerValue < -30.00) {
			strVal = "< -30";
		} else {
			strVal = String.valueOf(powerValue);
		}

		return strVal;
	}
}
