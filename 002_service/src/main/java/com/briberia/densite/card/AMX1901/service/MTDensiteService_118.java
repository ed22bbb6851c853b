package com.briberia.densite.card.AMX1901.service;

import com.briberia.densite.card.AMX1901.interfaces.AMX1901_Interface;
import com.briberia.densite.card.AMX1901.ui.AMX1901_118;
import com.briberia.densite.core.common.MTDensiteCommand;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.densite.coreconstants.ALC_KEYS;
import com.briberia.densite.coreconstants.AudioProcConstants;
import com.briberia.densite.coreconstants.IAP_KEYS;
import com.briberia.densite.coreconstants.ThumbnailKeys;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.feature.api.ServiceFeaturesCommunicationHandler;
import com.briberia.feature.loudnesslogger.LoudnessControlFeature;
import com.briberia.feature.loudnesslogger.LoudnessMonitoring;
import com.briberia.feature.loudnesslogger.interfaces.LoudnessControlConstants;
import com.briberia.feature.loudnesslogger.interfaces.LoudnessControlFeatureClassOwner;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTStatus;
import com.briberia.icontrol.service.alarm.StatusLogAlarm;
import com.briberia.module.agc.AGCClass;
import com.briberia.module.agc.interfaces.AGCClassOwner;
import com.briberia.module.agc.interfaces.AGCConstants;
import com.briberia.module.agc.interfaces.AGCInterface;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;
import com.briberia.module.audiodynaproc.AudioDynamicProcClass;
import com.briberia.module.audiodynaproc.interfaces.AudioDynamicProcClassOwner;
import com.briberia.module.audiodynaproc.interfaces.AudioDynamicProcInterface;
import com.briberia.module.audioproc.AudioProcClass;
import com.briberia.module.audioproc.interfaces.AudioProcInterface;
import com.briberia.module.dolbymetadata.MetadataGeneratorClass;
import com.briberia.module.dolbymetadata.interfaces.MetadataGeneratorInterface;
import com.briberia.module.fiber.service.FiberModuleData;
import com.briberia.module.ralm.RALMClass;
import com.briberia.module.ralm.interfaces.RALMClassOwner;
import com.briberia.module.ralm.interfaces.RALMInterface;
import com.briberia.module.videometadata.VideoMetadataClass;
import com.briberia.module.videometadata.interfaces.VideoMetadataClassOwner;
import com.briberia.module.videometadata.interfaces.VideoMetadataInterface;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.jini.lookup.entry.ServiceInfo;

import org.apache.log4j.Logger;

public class MTDensiteService_118 extends MTDensiteCardService2
		implements AMX1901_Interface, VideoMetadataClassOwner,
		ServiceFeaturesCommunicationHandler, AudioDownmixConstants,
		AudioProcConstants, AudioDynamicProcClassOwner, RALMClassOwner,
		AGCClassOwner, AGCConstants, XVPCommonConstants, ALC_KEYS,
		IAP_KEYS, LoudnessControlConstants, LoudnessControlFeatureClassOwner, ThumbnailKeys {

	private static final Logger log = Logger.getLogger(MTDensiteService_118.class);
	private static final long serialVersionUID = 1L;
	private static final String DEVICE_NAME = "AMX-1901";
	private static final int VALID_ENTRY = 1;
	private final int REF_SOURCE_CHOICE_AUTO = 0;
	private final int REF_SOURCE_CHOICE_EXTERNAL = 1;
	private final int REF_SOURCE_CHOICE_URS = 2;
	private final int REF_SOURCE_CHOICE_FREE_RUN = 3;
	private final int INPUT_REF_LED = 0;
	private final int EXT_REF_LED = 1;
	private final int URS_REF_LED = 2;
	private final int FREE_RUN_REF_LED = 3;
	public static MTChoice[] onOffChoice = new MTChoice[2];
	public static MTStatus[] onOffStatus;
	static MTChoice[] choicesOffAuto;
	private boolean prossPostInitInProgress;
	protected static Map<String, MTParameter> staticMap;
	private Map<String, Method> serviceCommands;
	private Map<String, ParametizedMethod> parametizedServiceCommands;
	protected Map<String, Integer> dataToSave;
	protected int rearVal;

	protected int videoPresenceStatus;
	protected int videoBncStatus;
	private int videoInputSelect;
	private int minTimingDelay;
	protected int videoInputFormat;
	protected int videoRecoveryFormat;
	private int videoRecoverySignal;
	protected int videoFormatType;
	private boolean isDebugSession;

	private boolean isDebugSessionPrintMap;
	protected AMX1901_Service_Util amxServiceUtil;

	protected int vidTest;
	protected int opMode;

	protected int refOK;
	protected int in1Format;
	protected int refOrigin_val;
	private static final int INVALID_ENTRY = -1;
	protected int refURS_no_freq;
	protected int ref_ext_format;
	protected int ref_ext_freq;
	protected int ref_urs;
	protected int ext_ref_missing;
	protected int refMismatch;
	private int fiberOut_1_Enable;
	private int fiberOut_2_Enable;
	private int fiberModuleType;
	private int fiberModulePresence;
	private int videoInputFiberWarningON;
	private boolean fiberInputEnable;
	private FiberModuleData fiberModule;
	protected VideoMetadataInterface vidMDClass;
	protected MetadataGeneratorInterface mdGenerator;
	protected AudioDynamicProcInterface dynaProcClass;
	protected AudioProcInterface audioProcClass;
	private byte[] globalConfig;
	private int meterMode;
	private int target;
	private int shortTermTimeWindow;
	private int relativeGating;
	private int enableMonitoring;
	private int segmentMarker;
	private byte[] segmentMarkers;
	private static final int LOUDNESS_AUDIO_PROGRAMS = 8;
	private static final int ALC_NUMBER_PROGRAMS = 8;
	private byte[] audioProgramsConfig;
	private int programMode[];
	private int channels[];
	private final int numberOfChannels;
	private int[] phase_val;
	private byte audioInputPhases;
	private byte[][] audioInputDelays;
	private int[] audioInputDelayMsecs;
	private int[] audioInputDelaySamples;
	private int[] grp_status;
	private int[] chStatus;
	private boolean isAnalogAudioInputMissing;
	private boolean isAudioInputClipping;
	private boolean isAudioOutputClipping;
	private int[] audioPresenceStatus;
	private int[] audio_clipping_error_mixers;
	private int[] audio_clipping_error_inputs;
	private int zero_dbfs_val;
	private int dynamicAlmEnabled;
	protected RALMInterface ralmClass;

	protected int tcDelay;
	protected int afdStatus;
	protected  int ltcInputStatus;
	protected int dvitcStatus;
	protected int atcLtcStatus;
	protected int atcVitcStatus;
	protected int dolbyInputPresence;
	protected int rs422InputPresence;
	protected int dolbyInsertionMode;
	protected int dolbyInsertionLine;
	protected int dolbySdid;
	protected byte[] dolbyMetadataConfig;
	private int dolbyMDdelayMsec;
	private int dolbyMDdelaySamples;
	private int minValueMetadataInsertLine;
	private int maxValueMetadataInsertLine;
	private int opt_iap;
	private AGCInterface agcHandler;
	private int opt_agc;
	private byte[] instantLoudnessMsg;
	private static final int rangeMin525_SD = 12;
	private static final int rangeMax525_SD = 19;
	private static final int rangeMin625_SD = 8;
	private static final int rangeMax625_SD = 22;
	private static final int rangeMin3G_HD = 9;
	private static final int rangeMax3G_HD = 20;
	private int videoNoLockLedLevel;
	private static Map<String, Integer> mapAccessIndxAlarm;
	protected StatusLogAlarm formatTextAlarm;
	protected String inTextAlarmVal;

	/**
	 * Maps each alarm key to its index in ALARM_KEYS. The static map must already exist before
	 * this is called. If a key appears twice, the later index replaces the earlier one.
	 */
	static void initMapAccessIndxAlarm() {
		for (int i = 0; i < AMX1901_Interface.ALARM_KEYS.length; i++)
			mapAccessIndxAlarm.put(AMX1901_Interface.ALARM_KEYS[i], new Integer(i));
	}

	protected int mdErrorWarning;
	protected int userMode;
	protected int currentPreset;
	private StatusLogAlarm currentPresetTextAlarm;
	private String[] presetLabels;
	private LoudnessMonitoring loudnessMonitoring;
	private AMX1901LoudnessLoggerHelper loudnessLoggerHelper;
	private LoudnessControlFeature loudnessControlFeature;
	static Map<String, MTParameter> staticMapSpecific;
	private int[] audMixOpMode;
	private int[] audMixInput_A;
	private int[] audMixLevel_A;
	private int[] audMixInput_B;
	private int[] audMixLevel_B;
	private int[] audMixLevel_SUM_A_B;
	private byte audioOutputMute;
	private int[] audio_mute_values;
	private byte[] audioEmbedOut;
	private AMX1901Alarms alarmsFeature;
	private static final Map<Integer, Integer> LOUDNESS_UNIT_MAP;
	private static boolean VALIDATION_ENABLED;
	private static boolean VALIDATION_CORRECTION;
	private boolean waitForProfile;

	/**
	 * Most readings start at INVALID_ENTRY (-1), so none holds a value that looks valid before the
	 * card reports it. The helper modules are built last, after the alarm handler and utility
	 * objects exist.
	 */
	public MTDensiteService_118() throws RemoteException {
		this.serviceCommands = new HashMap<>();
		this.parametizedServiceCommands = new HashMap<>();

		this.dataToSave = new HashMap<>();
		this.rearVal = INVALID_ENTRY;

		this.videoPresenceStatus = INVALID_ENTRY;
		this.videoBncStatus = INVALID_ENTRY;
		this.videoInputSelect =  INVALID_ENTRY;
		this.minTimingDelay =  INVALID_ENTRY;
		this.videoInputFormat = INVALID_ENTRY;
		this.videoRecoveryFormat =  INVALID_ENTRY;
		this.videoRecoverySignal =  INVALID_ENTRY;
		this.videoFormatType =  INVALID_ENTRY;
		this.isDebugSession =false;
		this.isDebugSessionPrintMap =false;

		this.vidTest =  INVALID_ENTRY;
		this.opMode = INVALID_ENTRY;
		this.refOK = INVALID_ENTRY;
		this.in1Format = -10;
		this.refOrigin_val = INVALID_ENTRY;
		this.refURS_no_freq =  INVALID_ENTRY;
		this.ref_ext_format =  INVALID_ENTRY;
		this.ref_ext_freq =  INVALID_ENTRY;
		this.ref_urs =  INVALID_ENTRY;
		this.ext_ref_missing =  INVALID_ENTRY;
		this.refMismatch =  INVALID_ENTRY;
		this.fiberOut_1_Enable =  INVALID_ENTRY;
		this.fiberOut_2_Enable =  INVALID_ENTRY;
		this.fiberModuleType =  INVALID_ENTRY;
		this.fiberModulePresence =  INVALID_ENTRY;
		this.videoInputFiberWarningON =  INVALID_ENTRY;
		this.fiberInputEnable =false;


		this.meterMode =  INVALID_ENTRY;
		this.target =  INVALID_ENTRY;
		this.shortTermTimeWindow =  INVALID_ENTRY;
		this.relativeGating =  INVALID_ENTRY;
		this.enableMonitoring =  INVALID_ENTRY;
		this.segmentMarker =  INVALID_ENTRY;
		// Eight entries each, one per loudness audio program, matching LOUDNESS_AUDIO_PROGRAMS.
		this.programMode = new int[] {  INVALID_ENTRY,  INVALID_ENTRY,  INVALID_ENTRY,  INVALID_ENTRY,  INVALID_ENTRY,  INVALID_ENTRY,  INVALID_ENTRY,  INVALID_ENTRY };
		this.channels = new int[] {  INVALID_ENTRY,  INVALID_ENTRY,  INVALID_ENTRY,  INVALID_ENTRY,  INVALID_ENTRY,  INVALID_ENTRY,  INVALID_ENTRY,  INVALID_ENTRY };
		// Eight channels. The dynamics processor below is configured with the same count.
		this.numberOfChannels = 8;

		this.grp_status = new int[] { -10, -10, -10, -10 };


		this.zero_dbfs_val =  INVALID_ENTRY;
		this.dynamicAlmEnabled =  INVALID_ENTRY;
		this.tcDelay = INVALID_ENTRY;
		this.afdStatus = INVALID_ENTRY;
		this.ltcInputStatus = INVALID_ENTRY;
		this.dvitcStatus = INVALID_ENTRY;
		this.atcLtcStatus = INVALID_ENTRY;
		this.atcVitcStatus = INVALID_ENTRY;
		this.dolbyInputPresence =  INVALID_ENTRY;
		this.rs422InputPresence =  INVALID_ENTRY;
		this.dolbyInsertionMode =  INVALID_ENTRY;
		this.dolbyInsertionLine =  INVALID_ENTRY;
		this.dolbySdid =  INVALID_ENTRY;
		this.dolbyMDdelayMsec =  INVALID_ENTRY;
		this.dolbyMDdelaySamples =  INVALID_ENTRY;
		this.minValueMetadataInsertLine =  INVALID_ENTRY;
		this.maxValueMetadataInsertLine =  INVALID_ENTRY;
		this.opt_iap =  INVALID_ENTRY;
		this.opt_agc =  INVALID_ENTRY;
		this.instantLoudnessMsg = null;


		this.videoNoLockLedLevel =  INVALID_ENTRY;

		this.formatTextAlarm = null;
		this.inTextAlarmVal = null;


		this.mdErrorWarning =  INVALID_ENTRY;
		this.userMode = 0;
		this.currentPreset =  INVALID_ENTRY;
		this.currentPresetTextAlarm = null;
		// Five user preset labels, U1 to U5.
		this.presetLabels = new String[] { "U1", "U2", "U3", "U4", "U5" };

		// One entry per output mixer, eight mixers.
		this.audMixOpMode = new int[8];
		this.audMixInput_A = new int[8];
		this.audMixLevel_A = new int[8];
		this.audMixInput_B = new int[8];
		this.audMixLevel_B = new int[8];
		this.audMixLevel_SUM_A_B = new int[8];
		this.audioEmbedOut = new byte[5];

		log.info(getStartMessage());
		createServiceAlarmHandler();
		this.amxServiceUtil = new AMX1901_Service_Util();
		this.fiberModule = new FiberModuleData();
		// Each helper is created and configured in separate try blocks. If creation fails the
		// field stays null and configuration is skipped. If configuration fails the helper is kept
		// as far as it got. In both cases the error is only logged and construction goes on.
		try {
			this.vidMDClass = new VideoMetadataClass();
		}
		catch (Exception e) {
			log.error("Error creating " + VideoMetadataClass.class.getName());
		}
		// Settings are applied before initialize(). The AFD insert-line ranges here repeat the
		// rangeMin/rangeMax constants (525 SD 12 to 19, 625 SD 8 to 22, 3G/HD 9 to 20), so a
		// change to one must be made to the other.
		if (this.vidMDClass != null) {
			try {
				this.vidMDClass.setGenericParamOwner(this);
				this.vidMDClass.setVideoMetadataType(0);
				((VideoMetadataClass)this.vidMDClass).setSimpleMetadataConfig(true);
				((VideoMetadataClass)this.vidMDClass).setAFDLineInsertRanges(12, 19, 8, 22, 9, 20);
				this.vidMDClass.initialize();
			}
			catch (Exception e) {
				log.error("Error configuring " + VideoMetadataClass.class.getName());
			}
		}
		try {
			this.mdGenerator = new MetadataGeneratorClass();
		}
		catch (Exception e) {
			log.error("Error creating " + MetadataGeneratorClass.class.getName());
		}
		if (this.mdGenerator != null) {
			try {
				this.mdGenerator.setGenericParamOwner(this);
				this.mdGenerator.setMetadataPathCount(1);
				this.mdGenerator.setAbusSupported(false);
				this.mdGenerator.initialize();
			}
			catch (Exception e) {
				log.error("Error configuring " + MetadataGeneratorClass.class.getName());
			}
		}
		try {
			this.dynaProcClass = new AudioDynamicProcClass();
		}
		catch (Exception e) {
			log.error("Error creating " + AudioDynamicProcClass.class.getName());
		}
		if (this.dynaProcClass != null) {
			try {
				this.dynaProcClass.setGenericParamOwner(this);
				// Same channel count as numberOfChannels.
				this.dynaProcClass.setChannelCount(8);
				((AudioDynamicProcClass)this.dynaProcClass).setdoNotConvertATTorRelTime(true);
				this.dynaProcClass.initialize();
			}
			catch (Exception e) {
				log.error("Error configuring " + AudioDynamicProcClass.class.getName());
			}
		}
		try {
			this.ralmClass = new RALMClass();
		}
		catch (Exception e) {
			log.error("Error creating " + RALMClass.class.getName());
		}
		if (this.ralmClass != null) {
			try {
				this.ralmClass.setGenericParamOwner(this);
				// Unlike the other helpers, the RALM settings are applied after initialize(). Keep
				// this order when editing.
				this.ralmClass.initialize();
				((RALMClass)this.ralmClass).setSimpleRalmConfig(true);
				((RALMClass)this.ralmClass).setRefreshRates(2, 1, 0);
			}
			catch (Exception e) {
				log.error("Error configuring " + RALMClass.class.getName());
			}
		}
		try {
			this.audioProcClass = new AudioProcClass();
		}
		catch (Exception e) {
			log.error("Error creating " + AudioProcClass.class.getName());
		}
		if (this.audioProcClass != null) {
			try {
				this.audioProcClass.setGenericParamOwner(this);
				// Sixteen channel pairs, twice the eight-program count used elsewhere.
				this.audioProcClass.setChannelPairCount(16);
				this.audioProcClass.initialize();
			}
			catch (Exception e) {
				log.error("Error configuring " + AudioProcClass.class.getName());
			}
		}
		try {
			this.agcHandler = new AGCClass();
		}
		catch (Exception e) {
			log.error("Error creating " + AGCClass.class.getName());
		}
		if (this.agcHandler != null) {
			try {
				this.agcHandler.setGenericParamOwner(this);
				((AGCClass)this.agcHandler).setSimpleAgcConfig(true);
				// Program count matches ALC_NUMBER_PROGRAMS (8).
				this.agcHandler.setNrPrograms(8);
				this.agcHandler.setGlobalModeExtended(false);
				this.agcHandler.initialize();
			}
			catch (Exception e) {
				log.error("Error configuring " + AGCClass.class.getName());
			}
		}
		// One byte per segment marker key, so the array length always follows the key list.
		this.segmentMarkers = new byte[LoudnessControlConstants.GLOBAL_CONFIG_SEGMENT_MARKER_KEY.length];
	}

	@Override
	public String getDeviceName() {
		return DEVICE_NAME;
	}

	// Init the alarms for this device
	protected void initAlarms() {
		initAlarms(deviceName);
	}

	// Build the service entries describing this card
	protected net.jini.core.entry.Entry[] getEntries() {
		String panelName = "AMX1901_118";
		ServiceInfo serviceInfo = createServiceInfo(deviceName, deviceName, "1.00", "3004-9900-200", "1.0.2");
		return createEntries(deviceName, "3G/HD/SD 8 Analog Audio & Metadata Embedder", panelName, serviceInfo,
				panelName, AMX1901_118.class);
	}

	// Card commands, plus the loudness logger and alarm feature commands
	protected MTDensiteCommand[] getInitializationCommands() {
		// Card commands go first, then loudness logger reads, then alarm feature commands. A
		// feature that was not set up adds nothing.
		ArrayList<MTDensiteCommand> lst = new ArrayList<>();
		prepareCommandsList(lst);

		if (loudnessLoggerHelper != null) {
			List<byte[]> loudnessLoggerCmds = loudnessLoggerHelper.loggerFeat.getInitializationCommands();
			for (byte[] command : loudnessLoggerCmds) {
				// The logger supplies raw command bytes, and each one is wrapped as a get command.
				lst.add(createGetCommand(command));
			}
		}

		if (alarmsFeature != null) {
			alarmsFeature.getInitializationCommands(lst);
		}

		// The list is copied into an array sized exactly to its contents.
		MTDensiteCommand[] cmds = new MTDensiteCommand[lst.size()];
		lst.toArray(cmds);
		return cmds;
	}

	// Dispatch a received message by opcode
	protected boolean messageReceived(MTDensiteCommand message, Map exMap) {
		// The result is true when a handler added or changed parameters in exMap. The ret
		// accumulator is used only by cases that break.
		boolean ret = false;
		switch (message.opcode) {
		case 9:
			return _0009_card_status(message.message, exMap);
		case 182:
			return _00B6_dbfs(message.message, exMap);
		case 260:
			return _0104_serial_number(message.message, exMap);
		case 326:
			if (this.loudnessControlFeature != null) {
				// Message type 3 is what this opcode is passed as. Without the loudness control
				// feature the opcode is reported as unhandled.
				int msgType = 3;
				return this.loudnessControlFeature.processMessage(msgType, message.message, exMap);
			}
			return false;
		case 4097:
			if (alarmsFeature != null)
				ret |= alarmsFeature.processMessage(message.opcode, message.message, exMap);
			// This runs even when the alarm feature has already handled the message. The
			// non-short-circuit |= keeps a true result from either handler.
			ret |= _1001_alarm_config(message.message, exMap);
			// Break rather than return, so alarm configuration messages also reach loudness
			// monitoring and the logger below.
			break;
		case 4102:
		case 4481:
		case 4483:
		case 4486:
		case 4488:
		case 4689:
		case 4691:
		case 4705:
		case 4707:
		case 4721:
		case 4723:
		case 4737:
		case 4739:
		case 4742:
		case 4744:
			if (alarmsFeature != null)
				return alarmsFeature.processMessage(message.opcode, message.message, exMap);
			// Without the alarm feature these opcodes are not returned here. They fall through to
			// the loudness handlers after the switch instead.
			break;
		case 4147:
			return _1033_profile(message.message, exMap);
		case 4257:
			return this.ralmClass.processMessage(0, message.message, exMap);
		case 4259:
			// The RALM data is passed on but the opcode is reported as producing no parameter
			// change.
			this.ralmClass.almData(message.message);
			return false;
		case 4273:
			return _10B1_card_options(message.message, exMap);
		case 4289:
			return _10C1_current_preset(message.message, exMap);
		case 4353:
			return _1101_ref_signal_status(message.message, exMap);
		case 4355:
			return _1103_reference_selection(message.message, exMap);
		case 4369:
			return _1111_video_status(message.message, exMap);
		case 4371:
			return _1113_video_input_select(message.message, exMap);
		case 4374:
			return _1116_video_minimum_delay(message.message, exMap);
		case 4385:
			return _1121_fiber_enable(message.message, exMap);
		case 4401:
			return _1131_video_recovery(message.message, exMap);
		case 4417:
			return _1141_test_pattern(message.message, exMap);
		case 4433:
			return _1151_afd_status(message.message, exMap);
		case 4435:
			return _1153_afd_config(message.message, exMap);
		case 4438:
			return _1156_afd_substitute(message.message, exMap);
		case 4449:
			return _1161_time_code_status(message.message, exMap);
		case 4451:
			return this.vidMDClass.processMessage(0, message.message, exMap);
		case 4465:
			return _1171_dolbymetadata_status(message.message, exMap);
		case 4467:
			return _1173_dolbymetadata_config(message.message, exMap);
		case 4497:
			return _1191_fiber_status(message.message, exMap);
		case 4501:
			return _1195_fiber_module_info(message.message, exMap);
		case 4513:
			return this.vidMDClass.processMessage(3, message.message, exMap);
		case 4515:
			return this.vidMDClass.processMessage(2, message.message, exMap);
		case 4609:
			return _1201_audio_presence_status(message.message, exMap);
		case 4611:
			return _1203_audio_clipping_error(message.message, exMap);
		case 4613:
			return _1205_audio_group_status(message.message, exMap);
		case 4625:
			return _1211_audio_input_phase(message.message, exMap);
		case 4641:
			return _1221_audio_input_delay(message.message, exMap);
		case 4657:
			return _1231_audio_output_mixer(message.message, exMap);
		case 4660:
			return _1234_audio_output_mute(message.message, exMap);
		case 4673:
			return _1241_audio_embed_out(message.message, exMap);
		case 4753:
			return _1291_audio_program_config(message.message, exMap);
		case 5377:
			return this.dynaProcClass.processMessage(message.message, exMap, false);
		case 5441:
			return _1541_dyn_alm_config(message.message, exMap);
		case 5444:
			// The instant meter message is published as-is under dInstantMeter, with no decoding
			// in this class.
			exMap.put("dInstantMeter", new MTParameter(message.message, 1, true, 1));
			return true;
		case 5897:
			ret |= _0x1709_loudness_config(message.message, exMap);
			// Loudness configuration also continues past the switch, so monitoring and the logger
			// see it after this handler.
			break;
		case 6529:
			if (this.agcHandler != null) {
				return this.agcHandler.processMessage(1, message.message, exMap);
			}
		case 6535:
			// The raw message is stored before the AGC handler is given it.
			// updateInstantLoudnessMsg must precede processInstantLoudnessUpdate so the update
			// works on this message and not the previous one.
			this.instantLoudnessMsg = message.message;
			exMap.put("dInstantLoudness", new MTParameter(message.message, 1, true, 1));
			if (this.agcHandler != null) {
				this.agcHandler.updateInstantLoudnessMsg(this.instantLoudnessMsg);
				this.agcHandler.processInstantLoudnessUpdate();
			}
			return true;
		case 6537:
			if (this.agcHandler != null) {
				return this.agcHandler.processMessage(3, message.message, exMap);
			}
			return false;
		case 6540:
			if (this.agcHandler != null) {
				return this.agcHandler.processMessage(2, message.message, exMap);
			}
			return false;
		}

		// Only opcodes whose case ends in break, or that match no case, get here. Every case that
		// returns skips loudness monitoring and the loudness logger, so changing a break to a
		// return takes that opcode away from them.
		if (this.loudnessMonitoring != null) {
			ret |= this.loudnessMonitoring.processMessage(message.opcode, message.message);
		}
		if (this.loudnessLoggerHelper != null && this.loudnessLoggerHelper.isInterestedIn(message.opcode)) {
			ret |= this.loudnessLoggerHelper.processMessage(message.opcode, message.message);
		}
		return ret;
	}
}
