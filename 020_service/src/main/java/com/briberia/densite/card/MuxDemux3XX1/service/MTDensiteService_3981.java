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
	protected boolean extRefSupported;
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
	protected int[] alarmsVals;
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
	public static final int[][] LIPSYNC_ZONE_DIM_BY_FORMAT;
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
	private static final String[] SINGLE_PATH_OPERATION_MODE;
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

}
