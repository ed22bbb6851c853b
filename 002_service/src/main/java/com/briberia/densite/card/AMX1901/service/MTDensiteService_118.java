/*
 * Runs the control service for one card. It queues the read commands from prepareCommandsList and
 * decodes each reply in messageReceived, dispatching on the opcode. Each decoded value is kept in
 * a field, and only changed parameters are put into the exMap handed back to the caller. User
 * changes arrive in setParam, which looks up the setter that doExtraInit registered by reflection;
 * the setter rebuilds a card message from cached fields and sends it with setCommand, usually as
 * the read opcode plus one. Helper modules built in the constructor receive some replies and send
 * through the owner callbacks. Profile reads and writes wait by polling flags that reply handlers
 * clear.
 */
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
import com.briberia.densite.core.services.LatchUtilities;
import com.briberia.densite.core.services.api.MTDensiteService;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.densite.coreconstants.GenericMessageInterface;
import com.briberia.densite.coreconstants.ParameterConstantsHelper;
import com.briberia.feature.loudnesslogger.AMX1901LoggerStructure;
import com.briberia.feature.loudnesslogger.LoudnessLoggerFeature;
import com.briberia.feature.loudnesslogger.LoudnessLoggerProxy;
import com.briberia.feature.loudnesslogger.XVPLoudnessLoggerFeature;
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTFirmwareData;
import com.briberia.icontrol.service.MTGenProxy;
import com.briberia.icontrol.service.MTParamInfo;
import com.briberia.icontrol.service.MTProfileData;
import com.briberia.icontrol.service.MTSliderInfo;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.service.PersistentData;
import com.briberia.icontrol.service.PhysicalGroup;
import com.briberia.icontrol.service.ServiceAlarm2;
import com.briberia.icontrol.service.ServiceAlarmGroup;
import com.briberia.icontrol.service.ServiceAlarmHandler;
import com.briberia.icontrol.service.ServiceParameterToleranceGroup;
import com.briberia.icontrol.service.ShortLabel;
import com.briberia.icontrol.service.SourceID;
import com.briberia.icontrol.service.alarm.DensiteGPISupportedAlarm;
import com.briberia.icontrol.service.alarm.LEDConfigSupportedAlarm;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.icontrol.subscription.data.DeviceMetadata;
import com.briberia.module.api.GenericParamInterface;
import com.briberia.module.fiber.interfaces.SFPModuleSpecs;
import com.briberia.module.fiber.ui.SFPInfoPanel;
import com.briberia.module.videometadata.interfaces.VideoMetadataConstants;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;
import net.jini.lookup.entry.Comment;
import net.jini.lookup.entry.Name;
import net.jini.lookup.entry.ServiceInfo;

import org.apache.log4j.Logger;

/**
 * Implements the owner interfaces of the helper modules, so each module, once given this object
 * through setGenericParamOwner, can send card messages and publish parameters through the
 * callbacks near the end of the class. The constant interfaces supply the key arrays used
 * throughout.
 */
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
	/**
	 * Shared OFF/ON choice array filled in the static block. The same instance backs several
	 * choice infos, so editing one of its entries changes every control that uses it.
	 */
	public static MTChoice[] onOffChoice = new MTChoice[2];
	/**
	 * Shared two-entry status array: index 0 has status 0 and index 1 has status 1. Many status
	 * infos point at this one array, so editing it affects all of them.
	 */
	public static MTStatus[] onOffStatus;
	static MTChoice[] choicesOffAuto;
	/**
	 * True only while processPostInit replays saved data into ralmClass. saveData checks it so the
	 * replay does not write the same data straight back to disk.
	 */
	private boolean prossPostInitInProgress;
	/**
	 * Card-independent parameter infos, built once in the static block. getParamInfos copies them
	 * into each new map before adding the per-instance entries.
	 */
	protected static Map<String, MTParameter> staticMap;
	/**
	 * Maps a parameter ID to its setter and is filled by doExtraInit. setParam reads it while
	 * holding a lock on the map. These setters take (sender ID, value).
	 */
	private Map<String, Method> serviceCommands;
	/**
	 * Maps a parameter ID to a setter plus a fixed extra argument, usually a channel, program or
	 * mixer index, so one method serves eight keys. setParam consults it only when serviceCommands
	 * has no entry for the ID.
	 */
	private Map<String, ParametizedMethod> parametizedServiceCommands;
	/**
	 * Data persisted per card token. It is loaded in doExtraInit, extended by saveRALMData and
	 * written by saveData.
	 */
	protected Map<String, Integer> dataToSave;
	/**
	 * Rear type decoded by _0009_card_status. 0x0F means no rear, 0x04 means a mismatch, and 0 or
	 * 1 means a rear that takes SFP.
	 */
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
	/**
	 * Sentinel for a value not yet received. Masked bit fields decode to 0 or more, so the first
	 * reply always differs from the cached -1 and gets published.
	 */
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
	/**
	 * Ready-to-send 0x170A buffer. Bytes 0-1 hold the opcode (23 = 0x17, 10 = 0x0A) and the rest
	 * is a copy of the last 0x1709 payload, so payload byte n sits at index n+2. It stays null
	 * until the first 0x1709 arrives, and the loudness setters need it.
	 */
	private byte[] globalConfig;
	private int meterMode;
	private int target;
	private int shortTermTimeWindow;
	private int relativeGating;
	private int enableMonitoring;
	private int segmentMarker;
	/**
	 * One cached bit per segment-marker key, split out of the 4-bit marker field of 0x1709. It is
	 * sized in the constructor.
	 */
	private byte[] segmentMarkers;
	private static final int LOUDNESS_AUDIO_PROGRAMS = 8;
	private static final int ALC_NUMBER_PROGRAMS = 8;
	/**
	 * Raw copy of the last 0x1291 payload: 8 program modes followed by 8 channel indexes. The
	 * program-mode and channel setters resend it whole with one byte changed, so a reply must
	 * arrive before they can run.
	 */
	private byte[] audioProgramsConfig;
	/**
	 * Coding mode of each of the 8 programs, taken from bytes 0-7 of 0x1291.
	 */
	private int programMode[];
	/**
	 * Input channel index (0-7) chosen for each of the 8 mapping slots, taken from bytes 8-15 of
	 * 0x1291. It stays -1 until received, and refreshPgmChannelsAvailability skips such slots.
	 */
	private int channels[];
	private final int numberOfChannels;
	private int[] phase_val;
	/**
	 * Whole phase-invert byte, one bit per analog input. setPhase edits one bit and resends the
	 * entire byte, so the other channels keep their setting.
	 */
	private byte audioInputPhases;
	/**
	 * Last raw 0x1221 message per channel, indexed by the channel byte at msg[0].
	 */
	private byte[][] audioInputDelays;
	/**
	 * Each channel's input delay, split into whole milliseconds and leftover samples at 48 samples
	 * per millisecond. Each delay setter combines its own new part with the other cached part.
	 */
	private int[] audioInputDelayMsecs;
	private int[] audioInputDelaySamples;
	private int[] grp_status;
	private int[] chStatus;
	private boolean isAnalogAudioInputMissing;
	private boolean isAudioInputClipping;
	private boolean isAudioOutputClipping;
	/**
	 * Combined per-input state published under AUD_SILENCE: 0 absent, 1 present, 2 clipping. It
	 * stays -1 until both presence and clipping are known.
	 */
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
	/**
	 * Last raw 0x1173 payload. set_DolbyMetaData_config copies its delay bytes 1-3 into each
	 * 0x1174 it builds, so this must be received before any Dolby setter runs.
	 */
	protected byte[] dolbyMetadataConfig;
	private int dolbyMDdelayMsec;
	private int dolbyMDdelaySamples;
	/**
	 * Lowest and highest insertion line for the current video format, set by
	 * updateMetadataAudioInsertLineComboBox. setMDConfig_InsertLine adds the low bound to the
	 * chosen index.
	 */
	private int minValueMetadataInsertLine;
	private int maxValueMetadataInsertLine;
	private int opt_iap;
	private AGCInterface agcHandler;
	private int opt_agc;
	/**
	 * Last instant-loudness payload, stored so it can be handed to the AGC handler.
	 */
	private byte[] instantLoudnessMsg;
	/**
	 * Metadata insert-line ranges per video format group. The same numbers are passed to
	 * setAFDLineInsertRanges and written out literally in _1173_dolbymetadata_config and
	 * updateMetadataAudioInsertLineComboBox.
	 */
	private static final int rangeMin525_SD = 12;
	private static final int rangeMax525_SD = 19;
	private static final int rangeMin625_SD = 8;
	private static final int rangeMax625_SD = 22;
	private static final int rangeMin3G_HD = 9;
	private static final int rangeMax3G_HD = 20;
	/**
	 * LED level of alarm index 12 from 0x1001. A level of 0 makes the dashboard input status read
	 * 'Disabled'.
	 */
	private int videoNoLockLedLevel;
	/**
	 * Maps each alarm key to its position in ALARM_KEYS and is built in the static block.
	 * getAlarmSet returns its key set.
	 */
	private static Map<String, Integer> mapAccessIndxAlarm;
	/**
	 * Text alarm under key vFormatIn that carries the dashboard input text. It is created in
	 * initAlarms and fed by checkVideoFormat.
	 */
	protected StatusLogAlarm formatTextAlarm;
	protected String inTextAlarmVal;

	/**
	 * Maps each ALARM_KEYS entry to its array index. The static block must create
	 * mapAccessIndxAlarm before calling this.
	 */
	static void initMapAccessIndxAlarm() {
		for (int i = 0; i < AMX1901_Interface.ALARM_KEYS.length; i++)
			mapAccessIndxAlarm.put(AMX1901_Interface.ALARM_KEYS[i], new Integer(i));
	}

	protected int mdErrorWarning;
	/**
	 * User slot 0-4 chosen in dUserMode. loadConfig and saveConfig send it as 1-5.
	 */
	protected int userMode;
	/**
	 * Preset reported by 0x10C1: 0 is Custom, 1 is Factory, and 2-6 are the entries of
	 * presetLabels.
	 */
	protected int currentPreset;
	private StatusLogAlarm currentPresetTextAlarm;
	/**
	 * Labels for presets 2-6, indexed by currentPreset - 2.
	 */
	private String[] presetLabels;
	private LoudnessMonitoring loudnessMonitoring;
	private AMX1901LoudnessLoggerHelper loudnessLoggerHelper;
	private LoudnessControlFeature loudnessControlFeature;
	static Map<String, MTParameter> staticMapSpecific = new HashMap<String, MTParameter>();
	private int[] audMixOpMode;
	private int[] audMixInput_A;
	private int[] audMixLevel_A;
	private int[] audMixInput_B;
	private int[] audMixLevel_B;
	private int[] audMixLevel_SUM_A_B;
	/**
	 * Whole output-mute byte, one bit per mixer. It is kept so setMixMute can change one bit and
	 * resend all eight.
	 */
	private byte audioOutputMute;
	private int[] audio_mute_values;
	/**
	 * Cached 0x1241 payload. Bytes 0-3 are the source of each of the four embed groups and byte 4
	 * is the word length; both related setters resend all five bytes.
	 */
	private byte[] audioEmbedOut;
	private AMX1901Alarms alarmsFeature;
	/**
	 * Meter mode to value for LoudnessMonitoring. Mode 0 maps to 1 and modes 1-3 map to 0, the
	 * same split updateTargetUnit makes between LUFS and LKFS.
	 */
	private static final Map<Integer, Integer> LOUDNESS_UNIT_MAP;
	/**
	 * The static block sets both flags true, so validateCardValue logs and clamps out-of-range
	 * 0x1709 fields.
	 */
	private static boolean VALIDATION_ENABLED;
	private static boolean VALIDATION_CORRECTION;
	/**
	 * True while getProfileData waits. _1033_profile and restorePointDone clear it, and
	 * _1033_profile ignores replies while it is false.
	 */
	private boolean waitForProfile;

	/**
	 * Sets every cached field to its 'unknown' sentinel, then builds the helper modules. Each
	 * module is created and configured in its own try block. A module that cannot be created stays
	 * null and is logged, one that fails while being configured stays in place, and the rest are
	 * still built. Each module gets this service as its owner before initialize, because it sends
	 * card commands and parameter updates back through the owner callbacks.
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
		// All eight programs and all eight channel slots start at -1 until 0x1291 arrives.
		this.programMode = new int[] {  INVALID_ENTRY,  INVALID_ENTRY,  INVALID_ENTRY,  INVALID_ENTRY,  INVALID_ENTRY,  INVALID_ENTRY,  INVALID_ENTRY,  INVALID_ENTRY };
		this.channels = new int[] {  INVALID_ENTRY,  INVALID_ENTRY,  INVALID_ENTRY,  INVALID_ENTRY,  INVALID_ENTRY,  INVALID_ENTRY,  INVALID_ENTRY,  INVALID_ENTRY };
		this.numberOfChannels = 8;

		// The four audio-group flags start at -10, a value no decoded bit can take, so the first
		// 0x1205 replaces them.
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
		// userMode starts at slot 0 rather than at the sentinel; it is only ever set by
		// setUserMode.
		this.userMode = 0;
		this.currentPreset =  INVALID_ENTRY;
		this.currentPresetTextAlarm = null;
		// Display names for presets 2-6. processCurrentPresetAlarm picks
		// presetLabels[currentPreset - 2].
		this.presetLabels = new String[] { "U1", "U2", "U3", "U4", "U5" };

		// Cache of the last 0x1231 fields for each mixer. The mixer setters rebuild the full
		// 9-byte 0x1232 message from it.
		this.audMixOpMode = new int[8];
		this.audMixInput_A = new int[8];
		this.audMixLevel_A = new int[8];
		this.audMixInput_B = new int[8];
		this.audMixLevel_B = new int[8];
		this.audMixLevel_SUM_A_B = new int[8];
		// The five cached bytes of 0x1241: four group sources and the word length.
		this.audioEmbedOut = new byte[5];

		log.info(getStartMessage());
		createServiceAlarmHandler();
		this.amxServiceUtil = new AMX1901_Service_Util();
		this.fiberModule = new FiberModuleData();
		try {
			// The metadata module receives the AFD replies and the 4451, 4513 and 4515 (0x1163,
			// 0x11A1, 0x11A3) replies from messageReceived. It is configured with simple metadata
			// and with the insert-line ranges also held in the rangeMin/rangeMax constants.
			this.vidMDClass = new VideoMetadataClass();
		}
		catch (Exception e) {
			log.error("Error creating " + VideoMetadataClass.class.getName());
		}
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
			// The metadata generator is set to one path with setAbusSupported(false) before
			// initialize. getParamInfos later adds its parameter infos.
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
			// Dynamics processor for 8 channels. Opcode 5377 (0x1501) goes straight to it, and
			// profile and configuration loads call its initMajorLoad before sending.
			this.dynaProcClass = new AudioDynamicProcClass();
		}
		catch (Exception e) {
			log.error("Error creating " + AudioDynamicProcClass.class.getName());
		}
		if (this.dynaProcClass != null) {
			try {
				this.dynaProcClass.setGenericParamOwner(this);
				this.dynaProcClass.setChannelCount(8);
				((AudioDynamicProcClass)this.dynaProcClass).setdoNotConvertATTorRelTime(true);
				this.dynaProcClass.initialize();
			}
			catch (Exception e) {
				log.error("Error configuring " + AudioDynamicProcClass.class.getName());
			}
		}
		try {
			// Unlike the other modules, ralmClass is initialized first and only then given its
			// simple config and the refresh rates 2, 1, 0. It receives 0x10A1 and 0x10A3 and
			// persists settings through saveRALMData.
			this.ralmClass = new RALMClass();
		}
		catch (Exception e) {
			log.error("Error creating " + RALMClass.class.getName());
		}
		if (this.ralmClass != null) {
			try {
				this.ralmClass.setGenericParamOwner(this);
				this.ralmClass.initialize();
				((RALMClass)this.ralmClass).setSimpleRalmConfig(true);
				((RALMClass)this.ralmClass).setRefreshRates(2, 1, 0);
			}
			catch (Exception e) {
				log.error("Error configuring " + RALMClass.class.getName());
			}
		}
		try {
			// Audio processor set to 16 channel pairs. In this class it is only asked for
			// parameter infos.
			this.audioProcClass = new AudioProcClass();
		}
		catch (Exception e) {
			log.error("Error creating " + AudioProcClass.class.getName());
		}
		if (this.audioProcClass != null) {
			try {
				this.audioProcClass.setGenericParamOwner(this);
				this.audioProcClass.setChannelPairCount(16);
				this.audioProcClass.initialize();
			}
			catch (Exception e) {
				log.error("Error configuring " + AudioProcClass.class.getName());
			}
		}
		try {
			// AGC handler for 8 programs. It receives 0x1981, 0x1989 and 0x198C as message types
			// 1, 3 and 2, the instant-loudness payloads of 0x1987, the option value from 0x10B1
			// and the program modes from 0x1291.
			this.agcHandler = new AGCClass();
		}
		catch (Exception e) {
			log.error("Error creating " + AGCClass.class.getName());
		}
		if (this.agcHandler != null) {
			try {
				this.agcHandler.setGenericParamOwner(this);
				((AGCClass)this.agcHandler).setSimpleAgcConfig(true);
				this.agcHandler.setNrPrograms(8);
				this.agcHandler.setGlobalModeExtended(false);
				this.agcHandler.initialize();
			}
			catch (Exception e) {
				log.error("Error configuring " + AGCClass.class.getName());
			}
		}
		// One byte per segment-marker key, compared against the bits of the 0x1709 marker field.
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
		// Card read commands come first, then the loudness logger's own reads, then the alarm
		// feature's. Both features are created in doExtraInit, so a call made before that returns
		// just the card commands.
		ArrayList<MTDensiteCommand> lst = new ArrayList<>();
		prepareCommandsList(lst);

		if (loudnessLoggerHelper != null) {
			List<byte[]> loudnessLoggerCmds = loudnessLoggerHelper.loggerFeat.getInitializationCommands();
			for (byte[] command : loudnessLoggerCmds) {
				lst.add(createGetCommand(command));
			}
		}

		if (alarmsFeature != null) {
			alarmsFeature.getInitializationCommands(lst);
		}

		MTDensiteCommand[] cmds = new MTDensiteCommand[lst.size()];
		lst.toArray(cmds);
		return cmds;
	}

	// Dispatch a received message by opcode
	protected boolean messageReceived(MTDensiteCommand message, Map exMap) {
		// ret collects results only for the cases that break out of the switch. Those cases, and
		// any opcode without a case, are also offered to loudness monitoring and, if it claims the
		// opcode, to the logger helper. Cases that return never reach them.
		boolean ret = false;
		switch (message.opcode) {
		// Opcodes are written in decimal and match the hex in each handler's name; for example
		// 4353 = 0x1101 goes to _1101_ref_signal_status.
		case 9:
			return _0009_card_status(message.message, exMap);
		case 182:
			return _00B6_dbfs(message.message, exMap);
		case 260:
			return _0104_serial_number(message.message, exMap);
		// 326 (0x0146) is passed to the loudness control feature as message type 3, or dropped
		// when no feature exists.
		case 326:
			if (this.loudnessControlFeature != null) {
				int msgType = 3;
				return this.loudnessControlFeature.processMessage(msgType, message.message, exMap);
			}
			return false;
		// 0x1001 goes to both the alarm feature and _1001_alarm_config, and the two results are
		// OR-ed.
		case 4097:
			if (alarmsFeature != null)
				ret |= alarmsFeature.processMessage(message.opcode, message.message, exMap);
			ret |= _1001_alarm_config(message.message, exMap);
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
			// With no alarm feature these opcodes leave the switch and go on to the monitoring and
			// logger checks below it.
			if (alarmsFeature != null)
				return alarmsFeature.processMessage(message.opcode, message.message, exMap);
			break;
		case 4147:
			return _1033_profile(message.message, exMap);
		case 4257:
			return this.ralmClass.processMessage(0, message.message, exMap);
		case 4259:
			// 0x10A3 only feeds almData and publishes nothing.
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
			// 0x1544 is published raw as dInstantMeter without being decoded.
			exMap.put("dInstantMeter", new MTParameter(message.message, 1, true, 1));
			return true;
		case 5897:
			// 0x1709 is decoded here and is then also offered to monitoring and the logger below
			// the switch.
			ret |= _0x1709_loudness_config(message.message, exMap);
			break;
		case 6529:
			if (this.agcHandler != null) {
				return this.agcHandler.processMessage(1, message.message, exMap);
			}
			return false;
		case 6535:
			// The raw payload is stored and published, then handed to the AGC handler before the
			// handler processes the update, in that order.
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

		if (this.loudnessMonitoring != null) {
			ret |= this.loudnessMonitoring.processMessage(message.opcode, message.message);
		}
		if (this.loudnessLoggerHelper != null && this.loudnessLoggerHelper.isInterestedIn(message.opcode)) {
			ret |= this.loudnessLoggerHelper.processMessage(message.opcode, message.message);
		}
		return ret;
	}


    /**
     * Each entry queries one opcode, whose two leading bytes are written first. Where a third byte
     * is present it selects an index: 0-7 for the per-channel or per-mixer reads and 1-5 for the
     * last loop. Each indexed read gets its own reply message.
     */
    protected void prepareCommandsList(ArrayList<MTDensiteCommand> lst) {

        // system
        lst.add(createCommand(new byte[] { 0x0, (byte) 0x8 }, 10));

        // card type
        lst.add(createCommand(new byte[] { 0x1, 0x3 }, 10));

        // video config part
        lst.add(createCommand(new byte[] { 0x10, (byte) 0xB0 }, 10));

        // video reference part
        lst.add(createCommand(new byte[] { 0x11, 0x00 }, 10));
        lst.add(createCommand(new byte[] { 0x11, 0x30 }, 10));
        lst.add(createCommand(new byte[] { 0x11, 0x10 }, 10));
        lst.add(createCommand(new byte[] { 0x11, 0x12 }, 10));
        lst.add(createCommand(new byte[] { 0x11, 0x15 }, 10));
        lst.add(createCommand(new byte[] { 0x11, 0x02 }, 10));
        lst.add(createCommand(new byte[] { 0x11, 0x40 }, 10));
        lst.add(createCommand(new byte[] { 0x11, (byte) 0x90 }, 10));
        lst.add(createCommand(new byte[] { 0x11, (byte) 0x94 }, 10));
        lst.add(createCommand(new byte[] { 0x11, 0x20 }, 10));
        lst.add(createCommand(new byte[] { 0x11, (byte) 0xA0 }, 10));
        lst.add(createCommand(new byte[] { 0x11, (byte) 0xA2 }, 10));

        lst.add(createCommand(new byte[] { 0x11, (byte) 0x60 }, 10));
        lst.add(createCommand(new byte[] { 0x11, 0x62 }, 10));
        lst.add(createGetCommand(0x1150)); // ref signal format auto-detection
        lst.add(createGetCommand(0x1152)); // status of ext reference signal inputs
        lst.add(createGetCommand(0x1155)); // loss of current ext reference signal

        // video fiber part
        lst.add(createCommand(new byte[] { 0x11, 0x70 }, 10));
        lst.add(createCommand(new byte[] { 0x11, 0x72 }, 10));

        // audio
        for (int i = 0; i < 8; i++)
            lst.add(createCommand(new byte[] { 0x15, 0x00, (byte) i }, 10));

        // audio part
        lst.add(createCommand(new byte[] { 0x15, 0x40 }, 10));

        // audio downmix part
        lst.add(createCommand(new byte[] { 0x10, -96 }, 10));
        for (int i = 0; i < 8; i++)
            lst.add(createCommand(new byte[] { 0x12, 0x20, (byte) i }, 10));
        lst.add(createCommand(new byte[] { 0x12, 0x10 }, 10));
        lst.add(createCommand(new byte[] { 0x12, 0x00 }, 10));
        lst.add(createCommand(new byte[] { 0x12, 0x04 }, 10));

        // AES specs monitoring of audio input/output
        lst.add(createCommand(new byte[] { 0x00, (byte) 0xB5 }, 10));
        for (int i = 0; i < 8; i++)
            lst.add(createCommand(new byte[] { 0x19, (byte) 0x80, (byte) i }, 10));

        lst.add(createCommand(new byte[] { 0x17, 0x08 }, 10));
        lst.add(createCommand(new byte[] { 0x12, (byte) 0x90 }, 10));
        lst.add(createGetCommand(0x10C0)); // FPGA sw ver upper22 bit
        lst.add(createCommand(new byte[] { 0x01, 0x45 }, 10));

        // audio equalizer part
        for (int i = 0; i < 8; i++)
            lst.add(createCommand(new byte[] { 0x12, 0x30, (byte) i }, 10));
        lst.add(createCommand(new byte[] { 0x12, 0x33 }, 10));
        lst.add(createCommand(new byte[] { 0x12, 0x40 }, 10));
        lst.add(createCommand(new byte[] { 0x12, 0x02 }, 10));

        for (int i = 0; i < 8; i++)
            lst.add(createCommand(new byte[] { 0x19, (byte) 0x8B, (byte) i }, 10));

        for (int i = 1; i <= 5; i++)
            lst.add(createCommand(new byte[] { 0x19, (byte) 0x88, (byte) i }, 10));
    }


    /** BSR - 1101 | Reference status */
    private boolean _1101_ref_signal_status(byte[] msg, Map<String, MTParameter> exMap) {

        // ext ref fault
        int val = msg[0] & 0x7;
        // dRefExtPres is only 0 or 1: any nonzero format counts as present.
        if (ref_ext_format != val) {
            ref_ext_format = val;
            exMap.put("dRefExtPres", ServiceConstants.IntegerParams[ref_ext_format > 0 ? 1 : 0]);
        }

        // ref not locked (1101)
        if (ref_ext_format > 0) {
            // ext_ref_missing drives isExtRefMissing in checkReference. The frequency is set to -1
            // when no format is reported.
            ext_ref_missing = 0;
            ref_ext_freq = ((msg[0] >> 4) & 0x7);
        } else {
            ext_ref_missing = 1;
            ref_ext_freq = -1;
        }

        // update refURS label
        val = msg[1] & 0x01;
        // refURS_no_freq simply mirrors ref_urs. Both are published only when the bit changes.
        if (val != ref_urs) {
            ref_urs = val;
            if (ref_urs == 1)
                refURS_no_freq = 1; // status shall be red
            else
                refURS_no_freq = 0; // status shall be green

            exMap.put("vRefUrsNoFreqPresence", ServiceConstants.IntegerParams[refURS_no_freq]);
            exMap.put("dRefURSPres", ServiceConstants.IntegerParams[ref_urs]);
        }

        checkReference(exMap);
        amxServiceUtil.printKeyParamMap("1101", "Ref signal status", exMap);
        return true;
    }


    /** BSR - 1103 | Reference Origin */
    private boolean _1103_reference_selection(byte[] msg, Map<String, MTParameter> exMap) {
        // Only bits 0-1 are kept. Value 0 makes checkReference use the first available of input,
        // external and URS, falling back to free run; values 1-3 force external, URS or free run.
        int val = msg[0] & 0x3;
        if (refOrigin_val != val) {
            refOrigin_val = val;
        }
        checkReference(exMap);
        amxServiceUtil.printKeyParamMap("1103", "Choice of Ref signal source", exMap);
        return true;
    }


    /** BSR - 1111 |Video status */
    private boolean _1111_video_status(byte[] msg, Map<String, MTParameter> exMap) {

        // Presence must be decoded before format, because checkVideoFormat's dashboard text and
        // output format use isVideoInputPresent, and case 0 of checkReference does as well.
        checkVideoStatus(msg, exMap);
        checkVideoFormat(msg, exMap);
        checkReference(exMap);
        amxServiceUtil.printKeyParamMap("1111", "Video Status", exMap);
        return true;
    }


    /** BSR - 1113 | Input Source */
    private boolean _1113_video_input_select(byte[] msg, Map<String, MTParameter> exMap) {
        // Bit 0 set to 0 selects BNC and set to 1 selects FIBER, matching the vInput1Source
        // choices.
        int val = msg[0] & 0x1;
        if (videoInputSelect != val)
            videoInputSelect = val;

        // enforce sdi for card without sfp
        if (!this.rearSupportSfp() && videoInputSelect == 1)
            this.setVideoInputSource("SET", 0);

        // update canvas
        if (videoInputSelect != -1)
            exMap.put("vInput1Source", ServiceConstants.IntegerParams[videoInputSelect]);

        // dFiberSelWarning is raised when fiber is selected but the module ID does not allow fiber
        // input. fiberInputEnable is set by enableVideoInputSelect from 0x1191.
        if (videoInputSelect == 1 && !fiberInputEnable)
            videoInputFiberWarningON = 1;
        else
            videoInputFiberWarningON = 0;

        exMap.put("dFiberSelWarning", ServiceConstants.IntegerParams[videoInputFiberWarningON]);

        amxServiceUtil.printKeyParamMap("1113", "Video Input Select", exMap);

        return true;
    }


    /** BSR - 1116 | Minimum Delay */
    private boolean _1116_video_minimum_delay(byte[] msg, Map<String, MTParameter> exMap) {
        // Only bit 0 is kept, and the value is published on every reply, not only when it changes.
        int val = msg[0] & 0x1;
        if (minTimingDelay != val)
            minTimingDelay = val;

        // update canvas
        exMap.put("vMinDelayMode", ServiceConstants.IntegerParams[minTimingDelay]);
        return true;
    }


    /** BSR - 1131 | Video recovery */
    private boolean _1131_video_recovery(byte[] msg, Map<String, MTParameter> exMap) {
        // The decoding lives in updateVideoRecoveryFormat, so this always reports true.
        updateVideoRecoveryFormat(msg, exMap);
        return true;
    }


    /** BSR - 10B1 | Card Options (IAP / ALC) */
    private boolean _10B1_card_options(byte[] msg, Map<String, MTParameter> exMap) {
        // IAP
        int val = msg[0] & 1;
        // Bit 0 is the IAP option flag, published as 0 or 1.
        if (val != opt_iap) {
            opt_iap = val;
            exMap.put("dIAPStatus", ServiceConstants.IntegerParams[opt_iap]);
        }

        // ALC
        val = (msg[0] >> 1) & 1;
        // ALC ON val = 3, ALC OFF val = 6
        val = val == 0 ? 6 : 3;
        // The ALC bit becomes 3 or 6 because those are the indexes of the only two filled entries
        // of the dALCOptStatus_INFO array built in initStaticMap. The AGC handler receives the
        // same value.
        if (val != opt_agc) {
            opt_agc = val;
            exMap.put("dALCOptStatus", ServiceConstants.IntegerParams[opt_agc]);
            if(agcHandler!=null)
            	agcHandler.setOption(opt_agc, exMap);
        }

        return true;
    }


    /** BSR - 1121 | Fiber Transmit enable */
    private boolean _1121_fiber_enable(byte[] msg, Map<String, MTParameter> exMap) {
        // Bit 0 is fiber out 1 and bit 1 is fiber out 2. Both are republished on every reply.
        int tmp = msg[0] & 1;
        if (fiberOut_1_Enable != tmp)
            fiberOut_1_Enable = tmp;
        exMap.put("vFiber1Source", ServiceConstants.IntegerParams[fiberOut_1_Enable]);

        tmp = (msg[0] >> 1) & 1;
        if (fiberOut_2_Enable != tmp)
            fiberOut_2_Enable = tmp;
        exMap.put("vFiber2Source", ServiceConstants.IntegerParams[fiberOut_2_Enable]);

        amxServiceUtil.printKeyParamMap("1121", "Fiber enable", exMap);
        return true;
    }


    /** BSR - 1141 | generator */
    private boolean _1141_test_pattern(byte[] msg, Map<String, MTParameter> exMap) {
        // Bits 0-1 give the test mode, which processOperationMode then copies into avTestStatus.
        // The method returns false when the mode is unchanged, so a repeated value reports
        // nothing.
        int tmp = msg[0] & 0x3;

        if (vidTest != tmp) {
            vidTest = tmp;
            exMap.put("vTest", ServiceConstants.IntegerParams[msg[0] & 0x3]);
            processOperationMode(exMap);
            amxServiceUtil.printKeyParamMap("1141", "Test Pattern", exMap);
            return true;
        } else {
            return false;
        }
    }


    /** BSR - 1151 | AFD status */
    private boolean _1151_afd_status(byte[] msg, Map<String, MTParameter> exMap) {
        // A first byte of -1 (0xFF) is read as AFD absent and anything else as present. The flag
        // then goes into the combined metadata status byte.
        afdStatus = (msg[0] == -1) ? 0 : 1;

        // update metadata flags
        byte[] metadataStatus = new byte[] { (byte) getMetadataStatus(), 0 };
        // The status byte is passed to the metadata module as message type 1 before the AFD
        // payload itself is passed as type 5. checkConflictMessage then recomputes the line-insert
        // warning.
        vidMDClass.processMessage(1, metadataStatus, exMap);

        boolean ret = vidMDClass.processMessage(5, msg, exMap);
        checkConflictMessage(exMap);

        return ret;
    }


    /**
     * Packs the presence flags into one byte: LTC at bit 7, DVITC at bit 6, ATC LTC at bit 5, ATC
     * VITC at bit 4 and AFD at bit 2. For example, AFD and LTC present with the rest 0 gives 0x84,
     * stored as the signed byte -124.
     */
    private int getMetadataStatus() {
        return (byte) (afdStatus << 2 | ltcInputStatus << 7 | dvitcStatus << 6 | atcLtcStatus << 5 | atcVitcStatus << 4);
    }


    /** BSR - 1153 | AFD config */
    private boolean _1153_afd_config(byte[] msg, Map<String, MTParameter> exMap) {
        // The AFD config is passed as message type 4, and the warning is recomputed afterwards
        // because AFD insertion takes part in it.
        boolean ret = vidMDClass.processMessage(4, msg, exMap);
        checkConflictMessage(exMap);
        return ret;
    }


    /** BSR - 1156 | AFD error action */
    private boolean _1156_afd_substitute(byte[] msg, Map<String, MTParameter> exMap) {
        // The AFD substitute action is passed as message type 6, followed by the same warning
        // refresh.
        boolean ret = vidMDClass.processMessage(6, msg, exMap);
        checkConflictMessage(exMap);
        return ret;
    }


    /** BSR - 1161 | time code status */
    private boolean _1161_time_code_status(byte[] msg, Map<String, MTParameter> exMap) {

        // Byte 0 bits 0-3 hold LTC, DVITC, ATC LTC and ATC VITC presence. getMetadataStatus
        // re-packs them at bits 7, 6, 5 and 4.
        ltcInputStatus = msg[0] & 0x1;
        dvitcStatus = (msg[0] >> 1) & 0x1;
        atcLtcStatus = (msg[0] >> 2) & 0x1;
        atcVitcStatus = (msg[0] >> 3) & 0x1;

        // update metadata flags
        byte[] metadataStatus = new byte[] { (byte) getMetadataStatus(), 0 };
        vidMDClass.processMessage(1, metadataStatus, exMap);

        return true;
    }


    // MetaData dolby support
    /** BSR - 1171 | metadata status Dolby E */
    private boolean _1171_dolbymetadata_status(byte[] msg, Map<String, MTParameter> exMap) {
        // Bit 0 is RS-422 presence and bit 1 is embedded metadata presence. Both are republished
        // on every reply.
        int tmp = msg[0] & 0x1;
        if (rs422InputPresence != tmp)
            rs422InputPresence = tmp;

        tmp = (msg[0] >> 1) & 0x1;
        if (dolbyInputPresence != tmp)
            dolbyInputPresence = tmp;

        exMap.put("dMDStatusRS422", ServiceConstants.IntegerParams[rs422InputPresence]);
        exMap.put("dMdPresenceEmbed1", ServiceConstants.IntegerParams[dolbyInputPresence]);
        return true;
    }


    /** BSR - 1173 | metadata config Dolby E */
    private boolean _1173_dolbymetadata_config(byte[] msg, Map<String, MTParameter> exMap) {

        // Payload layout: byte 0 bits 0-1 are the insertion mode, bytes 1-3 the signed 24-bit
        // delay, byte 4 the insertion line and byte 5 the SDID.
        int tmp = msg[0] & 0x3;
        if (dolbyInsertionMode != tmp)
            dolbyInsertionMode = tmp;

        exMap.put(DolbyMetadataConstants.METADATA_CONFIG_EMBED[0], ServiceConstants.IntegerParams[dolbyInsertionMode]);

        tmp = (msg[4] & 0xFF);
        if (dolbyInsertionLine != tmp)
            dolbyInsertionLine = tmp;

        if (videoInputFormat == 0) {
            // pal
            tmp = checkRange(dolbyInsertionLine, 12, 19) - 12;
        } else if (videoInputFormat == 1) {
            tmp = checkRange(dolbyInsertionLine, 8, 22) - 8;
        } else {
            // ntsc
            tmp = checkRange(dolbyInsertionLine, 9, 20) - 9;
        }

        exMap.put("aDolbyLineInsert", ServiceConstants.IntegerParams[tmp]);

        tmp = (msg[5] & 0xFF);
        if (dolbySdid != tmp)
            dolbySdid = tmp;

        // The SDID is stored as sent (1-9) but shown as a zero-based choice, and 0 or less shows
        // as choice 0. For example, SDID 3 shows as choice 2.
        exMap.put(DolbyMetadataConstants.METADATA_CONFIG_SDID[0], ServiceConstants.IntegerParams[dolbySdid <= 0 ? 0 : dolbySdid - 1]);

        // Also caches the raw payload in dolbyMetadataConfig and publishes the delay.
        updateMetadataDelay(msg, exMap);

        return true;
    }


    /** BSR - 1211 | Audio input phase */
    private boolean _1211_audio_input_phase(byte[] msg, Map<String, MTParameter> exMap) {
        audioInputPhases = msg[0]; // must be saved for channel mapping

        int tmp = 0;
        // Bit i of byte 0 is the phase invert of analog input i. All eight keys are published on
        // every reply.
        for (int i = 0; i < 8; i++) {
            tmp = (msg[0] >> i) & 0x1;
            if (phase_val[i] != tmp)
                phase_val[i] = tmp;
            exMap.put(AUDIO_PHASE_KEYS[i], ServiceConstants.IntegerParams[tmp]);
        }
        return true;
    }


    /** BSR - 1221 | BSR - 1223 | Audio input delay */
    private boolean _1221_audio_input_delay(byte[] msg, Map<String, MTParameter> exMap) {

        // msg[0] is the channel 0-7 and msg[1-3] is the delay in samples, a signed 24-bit
        // big-endian number.
        int channelNumber = msg[0];

        if (audioInputDelays[channelNumber] != msg) {
            audioInputDelays[channelNumber] = msg;

            // The sign is extended by hand: if bit 23 is set, the value is taken as a negative
            // two's complement number. For example, 0x00012C gives 300, which is 6 ms and 12
            // samples. 0xFFFFD0 gives -48, which is -1 ms and 0 samples. Java division truncates
            // toward zero, so -50 gives -1 ms and -2 samples.
            int delay = ((((int) msg[1]) & 0xFF) << 16) | ((((int) msg[2]) & 0xFF) << 8) | (((int) msg[3]) & 0xFF);
            // if negative
            if ((delay & 0x00800000) != 0)
                delay = -((~delay & 0x00FFFFFF) + 1);

            // full msecs
            audioInputDelayMsecs[channelNumber] = delay / 48;
            if (audioInputDelayMsecs[channelNumber] != Integer.MAX_VALUE)
                exMap.put(AudioProcConstants.AUDIO_DLY_C_KEYS[channelNumber], new MTParameter(new Integer(audioInputDelayMsecs[channelNumber]), 1, true, 1));

            // change max of second part
            MTParameter p = (MTParameter) getParameters().get(AudioProcConstants.AUDIO_DLY_F_KEYS_I[channelNumber]);
            // The fine slider's range is set to 0-47 on the stored parameter object, and that
            // object is republished only if its range was different.
            MTSliderInfo slInfo = (MTSliderInfo) p.getValue();
            if (slInfo.min != 0.0 || slInfo.max != 47.0) {
                slInfo.min = 0.0;
                slInfo.max = 47.0;
                exMap.put(AudioProcConstants.AUDIO_DLY_F_KEYS_I[channelNumber], p);
            }

            // The remainder after whole milliseconds is the fine part, 0-47 for positive delays.
            audioInputDelaySamples[channelNumber] = delay % 48;
            if (audioInputDelaySamples[channelNumber] != Integer.MAX_VALUE)
                exMap.put(AudioProcConstants.AUDIO_DLY_F_KEYS[channelNumber], new MTParameter(new Integer(audioInputDelaySamples[channelNumber]), 1, true, 1));
        }

        return true;
    }


    /**
     * Result of the last 0x1201: true when no analog input reported presence.
     */
    public boolean getIsAnalogAudioInputMissing() {
        return isAnalogAudioInputMissing;
    }


    /** BSR - 1201 | Input Audio presence */
    private boolean _1201_audio_presence_status(byte[] msg, Map<String, MTParameter> exMap) {
        // Bit i of byte 0 is the presence of analog input i. A change refreshes that input's
        // combined presence/clipping status. isAnalogAudioInputMissing ends true only when all
        // eight bits are 0.
        int tmp = 0;
        isAnalogAudioInputMissing = true;

        int channelIdx;
        for (channelIdx = 0; channelIdx < 8; channelIdx++) {
            tmp = (msg[0] >> channelIdx) & 0x1;

            if (chStatus[channelIdx] != tmp) {
                chStatus[channelIdx] = tmp;

                // update for channel
                updateAudioPresenceStatus(channelIdx, exMap);
            }

            // check for IAP deactivation
            if (chStatus[channelIdx] == 1)
                isAnalogAudioInputMissing = false;

        }
        return true;
    }


    /** BSR - 1205 | audio group status */
    private boolean _1205_audio_group_status(byte[] msg, Map<String, MTParameter> exMap) {
        // Four group bits from byte 0, published under AUD_GRPS on every reply.
        int numberOfGroups = 4;
        int tmp = 0;
        for (int i = 0; i < numberOfGroups; i++) {
            tmp = (msg[0] >> i) & 0x1;
            if (grp_status[i] != tmp)
                grp_status[i] = tmp;

            exMap.put(AUD_GRPS[i], ServiceConstants.IntegerParams[tmp]);
        }
        return true;
    }


    /** BSR - 00B6 | 0 dBFS scaling */
    private boolean _00B6_dbfs(byte[] msg, Map<String, MTParameter> exMap) {

        // Scaling index bounded by checkRange to 0-24, matching the 25 entries of
        // a0dBFSScaling_INFO.
        int val = checkRange(msg[0], 0, 24);
        if (zero_dbfs_val != val) {
            zero_dbfs_val = val;
            exMap.put("a0dBFSScaling", ServiceConstants.IntegerParams[zero_dbfs_val]);
        }
        return true;
    }

    /**
     * Changes the input channel of mapping slot paramIndex. The cached 0x1291 payload is copied
     * behind the 0x12 0x92 header and byte 8 + paramIndex is replaced, so all other programs and
     * slots are resent unchanged. For example, slot 2 set to channel 5 writes 5 at message index
     * 12.
     */
    private void setAGC_CHANNELS(String type, Object val, Object additionalParameter) {
        int paramIndex = ((Integer) additionalParameter).intValue();
        int configTableIndex = paramIndex + 8;

        // custom get new value
        int v = DensiteByteParser.getNewIntVal(type, val, audioProgramsConfig[configTableIndex], 0, 7);
        // getNewIntVal returns Integer.MAX_VALUE to mean there is nothing to send.
        if (v == Integer.MAX_VALUE)
            return;

        byte[] message = new byte[audioProgramsConfig.length + 2];
        System.arraycopy(audioProgramsConfig, 0, message, 2, audioProgramsConfig.length);
        message[0] = 0x12;
        // -110 is the signed form of 0x92, so the header spells the 0x1292 set opcode.
        message[1] = -110;
        message[configTableIndex + 2] = (byte) v;

        setCommand(0x1292, message, AGC_CHANNELS[paramIndex], false);
    }


    /** BSR - 1291 | Audio program config */
    private boolean _1291_audio_program_config(byte[] msg, Map<String, MTParameter> exMap) {
        // savemsg
        audioProgramsConfig = new byte[msg.length];
        System.arraycopy(msg, 0, audioProgramsConfig, 0, msg.length);

        boolean progModeChanged = false;
        boolean channelsInputChanged = false;

        // update processing parameters
        for (int p = 0; p < 8; p++) {
            if (programMode[p] != msg[p]) {
                programMode[p] = msg[p];
                exMap.put(PROGRAM_SETTING_KEY[1] + p, ServiceConstants.IntegerParams[msg[p]]);
                // Each changed program refreshes its status text and the set of loudness input
                // slots that are active.
                updateProgramModeLoudnessDependencies(p, exMap);
                progModeChanged = true;
            }
        }

        if (progModeChanged)
            activateInputChannelsComboBoxes(exMap);

        int temp = 0;
        int byteIndex = 8;

        // update audio channel map
        for (int i = 0; i < 8; i++) {
            temp = msg[byteIndex++];
            if (temp != channels[i]) {
                channels[i] = temp;
                exMap.put(AGC_CHANNELS[i], ServiceConstants.IntegerParams[temp]);
                channelsInputChanged = true;
            }
        }

        // Channel availability is refreshed on every reply, even when nothing changed.
        refreshPgmChannelsAvailability(exMap);

        if (progModeChanged || channelsInputChanged)
            updateAllLoudnessInputChannelsSettings(programMode, channels, exMap);

        if (progModeChanged && agcHandler!=null) {
        	agcHandler.updateProgramMode(programMode);
        }

        return true;
    }


    /**
     * Adds up the channels that all programs need and enables that many mapping slots, counting
     * from slot 0. For example, programs needing 2 and 3 channels enable slots 0-4 and disable
     * slots 5-7.
     */
    private void activateInputChannelsComboBoxes(Map<String, MTParameter> exMap) {
        int totalChannelsUsed = 0;

        for (int i = 0; i < 8; i++)
            totalChannelsUsed += getNumberOfChannelsFromProgramMode(programMode[i]);

        for (int i = 0; i < 8; i++) {
            boolean isActive = i < totalChannelsUsed;
            changeParameterI(exMap, AGC_CHANNELS_INFO[i], isActive, null);

        }
    }


	/**
	 * Accepts a new mode for progIndex only if the channels it needs plus those of the other seven
	 * programs fit in 8. For example, if the others use 6 channels, a mode needing 3 makes 9 and
	 * is refused, and setAudioProgramMode then sends nothing.
	 */
	private boolean validProgramMode( int newProgModeValue, int progIndex ) {
		int i;
		int totalChannelsUsed = 0;

		// sum the number of channels used
		for ( i = 0; i < 8; i++ ) {
			if ( progIndex != i ) {
				totalChannelsUsed += getNumberOfChannelsFromProgramMode( programMode[i] );
			}
		}

		// check the one we want to change
		if ( ( getNumberOfChannelsFromProgramMode( newProgModeValue ) + totalChannelsUsed ) > 8 ) {
			return false;
		}
		return true;
	}


	/**
	 * Channel count per coding mode, read from AGC_PGM_CODING_MODE_CH_MAP. An index outside that
	 * table throws ArrayIndexOutOfBoundsException.
	 */
	private int getNumberOfChannelsFromProgramMode( int newProgModeValue ) {
		return AGC_PGM_CODING_MODE_CH_MAP[ newProgModeValue ];
	}


    /**
     * For each enabled slot, marks all eight channel choices active and then deactivates the
     * channels held by the other enabled slots, so a channel in use is offered as inactive
     * elsewhere. For example, if slot 1 uses channel 3, choice 3 becomes inactive in every other
     * enabled slot. It edits the stored infos from getParameters() and republishes each enabled
     * one.
     */
    protected void refreshPgmChannelsAvailability(Map<String, MTParameter> exMap) {
        MTChoiceInfo info;
        MTParameter[] params = new MTParameter[8];

        // collect the existing parameters from the main map
        for (int i = 0; i< 8; ++i) {
            params[i] = (MTParameter)getParameters().get(AGC_CHANNELS_INFO[i]);
        }
        for (int i = 0; i < 8; ++i) {
            if (!params[i].isEnabled()) {
                continue;
            }
            info = (MTChoiceInfo)params[i].getValue();

            // rediscover the channels taken by all program inputs
            for (int j = 0; j < 8; ++j) {
                info.choices[j].active = true;
            }
            // reset the ones that are not allowed to be active by the 'other'
            // program inputs
            for (int j = 0; j < 8; ++j) {
                // Skips the slot itself, slots whose channel is not yet received (-1), and
                // disabled slots.
                if ((i == j) || channels[j] == -1 || !params[j].isEnabled()) {
                    continue;
                }
                info.choices[channels[j]].active = false;
            }
            exMap.put(AGC_CHANNELS_INFO[i], params[i]);
        }
    }


	/**
	 *    Loudness Configuration
	 */
	private  boolean  _0x1709_loudness_config(byte[] m, Map<String, MTParameter> map) {
		// Decodes the 0x1709 loudness config. Each field is masked out, checked by
		// validateCardValue and published only when it changes; choice-backed fields are published
		// as zero-based indexes. The method also refreshes globalConfig, which the 0x170A setters
		// copy, and returns false for a null or empty payload.
		boolean   b        = false;
		int       _meterMode = 0, _target = 0, _shortTermTimeWindow = 0, _relativeGating = 0;
		int       _enableMonitoring = 0, _segmentMarker = 0;
		byte      temp;

		// received 0x1709
		if (log.isDebugEnabled()) {
			log.debug("Received 1709");
		}

		if (m != null && m.length > 0) {
			// The buffer is sized from the first payload and then reused; each later payload is
			// copied in at offset 2.
			if (globalConfig == null) {
				globalConfig    = new byte[m.length+2];
				globalConfig[0] = 23;
				globalConfig[1] = 10;
			}
			System.arraycopy(m, 0, globalConfig, 2, m.length);

			// Byte 0 : bits 0-2 Meter Mode, bits 3-7  Target
			_meterMode = m[0] & 0x07;
			// A new meter mode also rebuilds the target labels and resets the enable state of the
			// later settings through processMeterMode.
			if ((_meterMode = validateCardValue("0x1709:meterMode", _meterMode, 0, 3)) != meterMode) {
				meterMode = _meterMode;
				processMeterMode(meterMode, map);
				map.put(LoudnessControlConstants.GLOBAL_CONFIG_PARAM_KEY[0], new MTParameter(meterMode));
			}

			// Target occupies bits 3-7 with values 1-31 and is shown as choice target-1. For
			// example, byte 0 = 0xBB gives mode 3 and target 23, shown as choice 22 labelled
			// '-23'.
			_target = (m[0] >>> 3) & 0x1f;
			if ((_target = validateCardValue("0x1709:target", _target, 1, 31)) != target) {
				target = _target;
				map.put(LoudnessControlConstants.GLOBAL_CONFIG_PARAM_KEY[1], new MTParameter(target-1));
			}

			// Byte 1 :	bits 0-3 Short Term Time Window
			_shortTermTimeWindow = m[1] & 0x0f;
			// The window is 1-15 and is shown as choice window-1, whose label is '(i+1) sec', so a
			// raw 3 shows as '3 sec'.
			if ((_shortTermTimeWindow = validateCardValue("0x1709:shortTermTimeWindow", _shortTermTimeWindow, 1, 15)) != shortTermTimeWindow) {
				shortTermTimeWindow = _shortTermTimeWindow;
				map.put(LoudnessControlConstants.GLOBAL_CONFIG_PARAM_KEY[2], new MTParameter(shortTermTimeWindow-1));
			}

			// Byte 1 : bits 4-5 Relative Gating
			_relativeGating = (m[1] >> 4) & 0x03;
			if ((_relativeGating = validateCardValue("0x1709:relativeGating", _relativeGating, 0, 2)) != relativeGating) {
				relativeGating = _relativeGating;
				map.put(LoudnessControlConstants.GLOBAL_CONFIG_PARAM_KEY[3], new MTParameter(relativeGating));
			}

			// Byte 1 : bits 6 Enable Loudness Monitoring
			_enableMonitoring = (m[1] >> 6) & 0x01;
			// Not validated, because a single masked bit can only be 0 or 1.
			if (_enableMonitoring != enableMonitoring) {
				enableMonitoring = _enableMonitoring;
				map.put("GlobalConfigEnableLoudnessMonitoring", new MTParameter(enableMonitoring));
			}

			// Byte 2 : bits 0-3 Segment Marker
			_segmentMarker = m[2] & 0x0f;
			// Bit i of the 4-bit marker field goes to segmentMarkers[i]. Only bits that have a key
			// are examined, and only bits that changed are published.
			if ((_segmentMarker = validateCardValue("0x1709:segmentMarker", _segmentMarker, 0, 15)) != segmentMarker) {
				segmentMarker = _segmentMarker;
				// process the segment markers
				for (int i = 0; i < LoudnessControlConstants.GLOBAL_CONFIG_SEGMENT_MARKER_KEY.length; i++) {
					temp = (byte)((segmentMarker >> i) & 0x01);
					if (temp != segmentMarkers[i]) {
						segmentMarkers[i] = temp;
						map.put(LoudnessControlConstants.GLOBAL_CONFIG_SEGMENT_MARKER_KEY[i], new MTParameter(segmentMarkers[i]));
					}
				}
			}

			if (log.isDebugEnabled()) {
				log.debug(" + Meter mode           = " + meterMode);
				log.debug(" + Target               = " + target);
				log.debug(" + Short Term Window    = " + shortTermTimeWindow);
				log.debug(" + Relative Gating      = " + relativeGating);
				log.debug(" + Segment Marker       = " + segmentMarker);
			}
			b = true;
		}
		return b;
	}


	/**
	 * Returns a copy of the global config bytes
	 */
	private byte[] copyGlobalConfig() {
		// Each setter edits its own copy, so the cache keeps the card's reported values until the
		// next 0x1709 arrives.
		byte[] theData = new byte[globalConfig.length];
		System.arraycopy(globalConfig, 0, theData, 0, globalConfig.length);
		return theData;
	}


	/**
	 * Processes the chosen meter mode: updates the target unit and makes the
	 * global config parameters after the target active only in meter mode 3.
	 */
	private void processMeterMode(int theMeterMode, Map<String, MTParameter> map) {
		// The loop starts at index 2, so the meter mode and target keys are skipped. The target's
		// enable state is set by updateTargetUnit using the same flag.
		boolean isActive = theMeterMode == 3;
		int length = LoudnessControlConstants.GLOBAL_CONFIG_PARAM_KEY.length;

		// Update the target unit
		updateTargetUnit(theMeterMode, map, isActive);
		for (int i = 2; i < length; i++) {
			changeParameterI(map, LoudnessControlConstants.GLOBAL_CONFIG_PARAM_KEY[i]+"_INFO", isActive, null);
		}
	}


	/**
	 * Updates the target unit displayed based off of the meterMode
	 */
	private void updateTargetUnit(int meterMode, Map<String, MTParameter> map, boolean isActive) {
		// Rebuilds the 31 target labels from -1 to -31 with the unit appended, for example '-23
		// LKFS'. It publishes a new info object instead of editing the stored one.
		MTChoiceInfo chInf = null;
		MTParameter param = null;
		String unit = "LUFS";

		// LUFS for meter mode 0, LKFS otherwise
		if (meterMode >= 1) {
			unit = "LKFS";
		}
		chInf = new MTChoiceInfo();
		chInf.name = "Target";
		chInf.choices = new MTChoice[31];
		chInf.isActive = isActive;
		for (int i = 0; i < 31; i++) {
			chInf.choices[i] = new MTChoice(-(i + 1) + " " + unit);
		}
		param = new MTParameter(chInf, 22, isActive, 2);
		map.put(LoudnessControlConstants.GLOBAL_CONFIG_PARAM_KEY[1] + "_INFO", param);
	}


	/**
	 * Validates send Card values against a pre-determined set of ranges.
	 *
	 * @param property the name of the property being validated
	 * @param value the value to test
	 * @param min the minimum range of the property
	 * @param max the maximum range of the property
	 * @return the value to use; if the default test fails and the correction policy has a mode set, the value may be corrected
	 */
	private int validateCardValue(String property, int value, int min, int max) {
		String message = null;
		int fixed = value;
		// For example, a target of 0 with a minimum of 1 is logged and returned as 1 while
		// correction is on; with correction off the 0 is returned and only logged.
		if (VALIDATION_ENABLED) {
			if (value < min || value > max) {
				message = "Validation error: ";
				message += " value = " + value + ", min = " + min + ", max = " + max;
				message += ", property = '" + property + "'";
				if (VALIDATION_CORRECTION) {
					if (value < min) {
						fixed = min;
					}
					if (value > max) {
						fixed = max;
					}
					log.error(message + " [correction applied = " + fixed + "]");
				}
				else {
					log.error(message + " [no correction applied]");
				}
			}
		}
		return fixed;
	}


	/********************************************************************************************************************
	 *
	 * Audio Processor
	 *
			 *******************************************************************************************************************/
	private void setPhase(String type, Object val, Object additionalParameter) {
		// Changes one channel's phase bit in the cached whole-input byte and sends the byte as
		// 0x1212 (18, 18). The cache holds the requested bit as soon as it is sent, before any
		// 0x1211 reply.
		int ch = ((Integer)additionalParameter).intValue();
		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), phase_val[ch], 0, 1);

		if (v == Integer.MAX_VALUE) {
			return;
		}

		byte[] msg = new byte[3];

		audioInputPhases = DensiteByteParser.insertBitInByte(audioInputPhases, v, ch);

		msg[0] = 18;
		msg[1] = 18;
		msg[2] = audioInputPhases;

		setCommand(4626, msg, AUDIO_PHASE_KEYS[ch], false);
	}



	/**
	 * Keeps the cached fine samples and replaces the milliseconds; 0x1222 carries the channel
	 * followed by the total in samples. For example, 20 ms with 7 cached samples sends 967 =
	 * 0x0003C7.
	 */
	private void setAudioInputCoarseDelay(String type, Object val, Object additionalParameter) {
		int input = ((Integer) additionalParameter).intValue();
		int delayMsecs = ((Integer) val).intValue();
		int delaySamples = audioInputDelaySamples[input];
		String paramId = AUDIO_DLY_C_KEYS[input];

		// total delay in samples, at 48 samples per millisecond
		int newVal = (delayMsecs * 48) + delaySamples;

		byte[] delayBytes = new byte[3];
		setBytes(newVal, delayBytes);

		byte[] msg = new byte[6];

		// the delay is sent as 24 bits
		msg[0] = 18;
		msg[1] = 34;
		msg[2] = (byte)input;
		msg[3] = delayBytes[0];
		msg[4] = delayBytes[1];
		msg[5] = delayBytes[2];

		setCommand(4642, msg, paramId, false);
	}




	/**
	 * Mirror of the coarse setter: it keeps the cached milliseconds and uses the new samples. For
	 * example, 6 ms and 40 samples send 328 = 0x000148.
	 */
	private void setAudioInputFineDelay(String type, Object val, Object additionalParameter) {
		int input = ((Integer)additionalParameter).intValue();

		int delayMsecs = audioInputDelayMsecs[input];
		int delaySamples = ((Integer) val).intValue();
		String paramId = AUDIO_DLY_F_KEYS[input];

		// total delay in samples, at 48 samples per millisecond
		int newVal = (delayMsecs * 48) + delaySamples;

		byte[] delayBytes = new byte[3];
		setBytes(newVal, delayBytes);

		byte[] msg = new byte[6];

		// the delay is sent as 24 bits
		msg[0] = 18;
		msg[1] = 34;
		msg[2] = (byte)input;
		msg[3] = delayBytes[0];
		msg[4] = delayBytes[1];
		msg[5] = delayBytes[2];

		setCommand(4642, msg, paramId, false);
	}




	/**
	 * Sends 0x00B7 carrying the new scaling followed by the current one.
	 */
	private void setZeroDBFS(String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), zero_dbfs_val, 0, 24);

		if (v == Integer.MAX_VALUE) {
			return;
		}

		byte[] msg = new byte[4];

		msg[0] = 0x00;
		msg[1] = (byte)0xb7;
		msg[2] = (byte)v;
		msg[3] = (byte)zero_dbfs_val;

		setCommand(183, msg, "a0dBFSScaling", false);
	}


	/********************************************************************************************************************
	 *
	 * Dynamic ALM
	 *
			 *******************************************************************************************************************/


	private boolean _1541_dyn_alm_config(byte[] m, Map<String, MTParameter> exMap) {
		// Only bit 0 is used.
		int tmp;

		tmp = (m[0] & 0x01);
		if (dynamicAlmEnabled != tmp) {
			dynamicAlmEnabled = tmp;
			exMap.put("dDynamicAlmEnabled", ServiceConstants.IntegerParams[dynamicAlmEnabled]);
		}
		return true;
	}



	/***********************************************************************************************************************
	 *
	 * Video Metadata
	 *
						 ***********************************************************************************************************************/

	private void updateMetadataDelay(byte[] m, Map<String, MTParameter> exMap) {

		// Uses the same signed 24-bit decoding as the audio input delay, split into milliseconds
		// and 0-47 samples at 48 samples per millisecond. It also sets the Dolby samples slider to
		// 0-47 and republishes the slider only when its range differed.
		MTParameter p;
		MTSliderInfo slInfo;
		int tmp;

		// Kept for set_DolbyMetaData_config, which reuses bytes 1-3.
		dolbyMetadataConfig = m;

		tmp = (  ( (m[1] & 0xff) << 16) | ( (m[2] & 0xff) << 8) | (  m[3] & 0xff));

		if ((tmp & 0x00800000) != 0) {
			tmp = -((~tmp & 0x00ffffff) + 0x0000001); // if msb is set.  we have a signed int.
		}

		if ((dolbyMDdelayMsec = tmp / 48) != Integer.MAX_VALUE) {
			exMap.put(DolbyMetadataConstants.METADATA_CONFIG_DELAY_MSECS[0], new MTParameter( new Integer(dolbyMDdelayMsec), 1, true, 1));
		}

		// we need to update the delay samples slider values

		p = (MTParameter)this.getParameters().get(DolbyMetadataConstants.METADATA_CONFIG_DELAY_SAMPLES_I[0]);

		slInfo = (MTSliderInfo)p.getValue();

		if (slInfo.min != 0 || slInfo.max != 47) {
			slInfo.min = 0;
			slInfo.max = 47;
			exMap.put(DolbyMetadataConstants.METADATA_CONFIG_DELAY_SAMPLES_I[0], p);
		}

		if ((dolbyMDdelaySamples = tmp % 48) != Integer.MAX_VALUE) {
			exMap.put(DolbyMetadataConstants.METADATA_CONFIG_DELAY_SAMPLES[0], new MTParameter( new Integer(dolbyMDdelaySamples), 1, true, 1));
		}
	}



	// rebuilds the metadata insert line choices for the current video input format

	private void updateMetadataAudioInsertLineComboBox(Map<String, MTParameter> exMap) {

		MTChoiceInfo   comboBox = null;

		MTParameter parameter = (MTParameter)parameters.get("aDolbyLineInsert_INFO");

		if (parameter != null) {
			comboBox = (MTChoiceInfo) parameter.getValue();

			if (videoInputFormat == 0) {
				comboBox.choices = new MTChoice[8];
				minValueMetadataInsertLine = 12;
				maxValueMetadataInsertLine = 19;
				for(int i = 0; i < comboBox.choices.length; i++) {
					comboBox.choices[i] = new MTChoice(String.valueOf(i + 12), null, true);
				}
				exMap.put("aDolbyLineInsert_INFO", parameter);
			}
			else if (videoInputFormat == 1) {
				comboBox.choices = new MTChoice[15];
				minValueMetadataInsertLine = 8;
				maxValueMetadataInsertLine = 22;
				for(int i = 0; i < comboBox.choices.length; i++) {
					comboBox.choices[i] = new MTChoice( String.valueOf(i + 8), null, true);
				}
				exMap.put("aDolbyLineInsert_INFO", parameter);
			} else {
				comboBox.choices = new MTChoice[12];
				minValueMetadataInsertLine = 9;
				maxValueMetadataInsertLine = 20;
				for(int i = 0; i < comboBox.choices.length; i++) {
					comboBox.choices[i] = new MTChoice( String.valueOf(i + 9), null, true);
				}
				exMap.put("aDolbyLineInsert_INFO", parameter);
			}
		}
	}


	/**
	 * Label for the SFP module ID from 0x1191. IDs 128 and 133 both read 'SFP-RT', and unlisted
	 * IDs fall back to 'UNKNOWN'.
	 */
	private String getModuleType(int moduleID) {
        switch (moduleID) {
        case 0:
			return "UNKNOWN";
		case 128:
		case 133:
			return "SFP-RT";
        case 129:
			return "SFP-TT";
        case 131:
			return "SFP-T";
        case 132:
			return "SFP-R";
        case 255:
			return "N/A";
        default:
			return "UNKNOWN";
        }
	}


	/**
	 * Updates the SFP mismatch status LED
	 */
	private void updateSfpMismatchLed(Map<String, MTParameter> exMap) {
		// Sets status 2 when a module is present but its ID is 0. Otherwise it sets status 0, also
		// naming the module 'N/A' when no module is present either. It is called from both 0x0009
		// (presence) and 0x1191 (ID), so the result reflects whichever arrived last.
		MTParameter theParam = (MTParameter)parameters.get("vSfpMismatch_INFO");
		if (theParam != null) {
			MTStatusInfo stInfo = (MTStatusInfo)theParam.getValue();
			if (isInsertedFiberNotSupported()) {
				stInfo.status[0].status = 2;
				exMap.put("dFiberStatusNameSFP1", new MTParameter("NOT SUPPORTED", 1));
			}
			else if (isFiberModuleNotNotAvailable()) {
				stInfo.status[0].status = 0;
				exMap.put("dFiberStatusNameSFP1", new MTParameter("N/A", 1));
			} else {
				stInfo.status[0].status = 0;
			}

			exMap.put("vSfpMismatch_INFO", theParam);
		}
	}


    /**
     * Byte 0 is the module ID and bytes 2-13 hold per-channel power, temperature and voltage.
     * Readings are decoded only when SFPModuleSpecs reports the module type as present; otherwise
     * -Double.MAX_VALUE marks them 'N/A'. Each reading is republished only when it differs from
     * the value stored in fiberModule.
     */
    private boolean _1191_fiber_status(byte[] msg, Map<String, MTParameter> exMap) {
        int tmp = msg[0] & 0xFF;
        if (tmp > 0xFF) {
            tmp = 0xFF;
        }
        if (fiberModuleType != tmp) {
            fiberModuleType = tmp;
        }

        // Fiber controls are enabled or disabled for this ID on every reply.
        processFiberDependencies(exMap, fiberModuleType);

        exMap.put("dOpticFiberModule", new MTParameter(getModuleType(fiberModuleType), 4, true, 1));

        String strVal;
        // The module type and short channel labels are looked up only when the ID changes.
        if (fiberModule.getModuleID() != tmp) {
            fiberModule.setModuleID(tmp);
            int moduleType = SFPModuleSpecs.geModuleType(tmp);
            if (fiberModule.getModuleType() != moduleType) {
                fiberModule.setModuleType(moduleType);
                exMap.put("dFiberStatusTypeSFP1", new MTParameter(moduleType, 1));
                exMap.put("dFiberStatusTypeChA", new MTParameter(SFPModuleSpecs.getShortType(moduleType, 0), 1));
                exMap.put("dFiberStatusTypeChB", new MTParameter(SFPModuleSpecs.getShortType(moduleType, 1), 1));
            }
        }

        int moduleType = fiberModule.getModuleType();

        // channel 1 power
        double newVal = -Double.MAX_VALUE;
        if (SFPModuleSpecs.isModulePresent(moduleType)) {
            // Power is raw/10000 converted with 10*log10 and rounded to two decimals. For example,
            // raw 5000 gives 10*log10(0.5) = -3.0103, shown as -3.01. A raw 0 ends far below -30
            // and shows as '< -30'.
            newVal = DensiteByteParser.twoBytesToInt(msg[2], msg[3]);
            newVal = Math.log10(newVal / 10000.) * 10.;
            newVal = Math.round(newVal * 100.) / 100.;
        }
        if (Double.compare(fiberModule.getPowerCH1(), newVal) != 0) {
            fiberModule.setPowerCH1(newVal);
            strVal = convertPowerToString(newVal);
            exMap.put("dFiberStatusCh1Power", new MTParameter(strVal));
        }

        // channel 2 power
        newVal = -Double.MAX_VALUE;
        if (SFPModuleSpecs.isModulePresent(moduleType)) {
            newVal = DensiteByteParser.twoBytesToInt(msg[4], msg[5]);
            newVal = Math.log10(newVal / 10000.) * 10.;
            newVal = Math.round(newVal * 100.) / 100.;
        }
        if (Double.compare(fiberModule.getPowerCH2(), newVal) != 0) {
            fiberModule.setPowerCH2(newVal);
            strVal = convertPowerToString(newVal);
            exMap.put("dFiberStatusCh2Power", new MTParameter(strVal));
        }

        // channel 1 temperature
        newVal = -Double.MAX_VALUE;
        if (SFPModuleSpecs.isModulePresent(moduleType)) {
            // Temperature takes byte 6 as the whole part and byte 7 as the decimals, scaled by the
            // number of digits in byte 7. For example, 35 and 5 give 35.5, and 35 and 25 give
            // 35.25. The display truncates to whole degrees, '35'.
            float integerPart = msg[6];
            int decimalPart = msg[7];
            float decimalPartFloat = (float) decimalPart / (float) Math.pow(10.0, String.valueOf(decimalPart).length());
            newVal = integerPart + decimalPartFloat;
        }
        if (Double.compare(fiberModule.getTemperatureCH1(), newVal) != 0) {
            fiberModule.setTemperatureCH1(newVal);
            strVal = (newVal > -Double.MAX_VALUE) ? String.valueOf(((int) newVal)) : "N/A";
            exMap.put("dFiberStatusCh1Temp", new MTParameter(strVal));
        }

        // channel 2 temperature
        newVal = -Double.MAX_VALUE;
        if (SFPModuleSpecs.isModulePresent(moduleType)) {
            float integerPart = msg[8];
            int decimalPart = msg[9];
            float decimalPartFloat = (float) decimalPart / (float) Math.pow(10.0, String.valueOf(decimalPart).length());
            newVal = integerPart + decimalPartFloat;
        }
        if (Double.compare(fiberModule.getTemperatureCH2(), newVal) != 0) {
            fiberModule.setTemperatureCH2(newVal);
            strVal = (newVal > -Double.MAX_VALUE) ? String.valueOf(((int) newVal)) : "N/A";
            exMap.put("dFiberStatusCh2Temp", new MTParameter(strVal));
        }

        // channel 1 Voltage
        newVal = -Double.MAX_VALUE;
        if (SFPModuleSpecs.isModulePresent(moduleType)) {
            // Voltage is raw/10000 rounded to two decimals; for example, raw 33000 gives 3.3.
            newVal = DensiteByteParser.twoBytesToInt(msg[10], msg[11]) / 10000.;
            newVal = Math.round(newVal * 100.) / 100.;
        }
        if (Double.compare(fiberModule.getVoltageCH1(), newVal) != 0) {
            fiberModule.setVoltageCH1(newVal);
            strVal = (newVal > -Double.MAX_VALUE) ? String.valueOf(newVal) : "N/A";
            exMap.put("dFiberStatusCh1Voltage", new MTParameter(strVal));
        }

        // channel 2 Voltage
        newVal = -Double.MAX_VALUE;
        if (SFPModuleSpecs.isModulePresent(moduleType)) {
            newVal = DensiteByteParser.twoBytesToInt(msg[12], msg[13]) / 10000.;
            newVal = Math.round(newVal * 100.) / 100.;
        }
        if (Double.compare(fiberModule.getVoltageCH2(), newVal) != 0) {
            fiberModule.setVoltageCH2(newVal);
            strVal = (newVal > -Double.MAX_VALUE) ? String.valueOf(newVal) : "N/A";
            exMap.put("dFiberStatusCh2Voltage", new MTParameter(strVal));
        }

        return true;
    }


    /**
     * The payload holds three fixed ASCII fields: part number at 0-16, serial number at 17-33 and
     * date code at 34-42. Each is trimmed and defaults to 'N/A'. A module type of 1 skips the part
     * number, and the serial number and date code are read only when the type counts as present.
     * The module name is looked up from the part number unless the module is unsupported or has no
     * part number.
     */
    private boolean _1195_fiber_module_info(byte[] msg, Map<String, MTParameter> exMap) {
        int type = fiberModule.getModuleType();
        String paramKey, partNumber, serialNumber, dateCode, moduleName;
        partNumber = "N/A";
        serialNumber = "N/A";
        dateCode = "N/A";
        moduleName = "N/A";

        if (type != 1) {
            try {
                partNumber = new String(msg, 0, 17, "ASCII");
            } catch (UnsupportedEncodingException e) {
                log.error("parseFiberModuleInfo", e);
                partNumber = new String(msg, 0, 17);
            }
        } else if (isInsertedFiberNotSupported()) {
            moduleName = "NOT SUPPORTED";
        }
        // else keep the default one "N/A"

        partNumber = partNumber.trim();
        if (partNumber.equals("")) {
            partNumber = "N/A";
        }

        fiberModule.setPartNumber(partNumber);
        paramKey = "dFMInfoPartNumberSFP1";
        exMap.put(paramKey, new MTParameter(partNumber, 1));

        if (isInsertedFiberNotSupported()) {
            moduleName = "NOT SUPPORTED";
        } else if (partNumber.equals("N/A")) {
            moduleName = partNumber;
        } else {
            moduleName = SFPModuleSpecs.getName(partNumber);
        }

        fiberModule.setModuleName(moduleName);
        paramKey = "dFiberStatusNameSFP1";
        exMap.put(paramKey, new MTParameter(moduleName, 1));

        // Serial Number
        if (SFPModuleSpecs.isModulePresent(type)) {
            try {
                serialNumber = new String(msg, 17, 17, "ASCII");
            } catch (UnsupportedEncodingException e) {
                log.error("parseFiberModuleInfo", e);
                serialNumber = new String(msg, 17, 17);
            }
        }
        serialNumber = serialNumber.trim();
        fiberModule.setSerialNumber(serialNumber);
        paramKey = "dFMInfoSerialNumberSFP1";
        exMap.put(paramKey, new MTParameter(serialNumber, 1));

        // Date Code
        if (SFPModuleSpecs.isModulePresent(type)) {
            try {
                dateCode = new String(msg, 34, 9, "ASCII");
            } catch (UnsupportedEncodingException e) {
                log.error("parseFiberModuleInfo", e);
                dateCode = new String(msg, 34, 9);
            }
        }
        dateCode = dateCode.trim();
        fiberModule.setDateCode(dateCode);
        paramKey = "dFMInfoDataCodeSFP1";
        exMap.put(paramKey, new MTParameter(dateCode, 1));

        // Wavelengths are looked up from the part number just stored in fiberModule, so this call
        // must follow setPartNumber.
        updateWavelengthSFP(exMap);
        return true;
    }


    /**
     * Module present (bit 0 of 0x0009) but module ID 0.
     */
    private boolean isInsertedFiberNotSupported() {
        return fiberModuleType == 0 && fiberModulePresence == 1;
    }


    /**
     * Neither present nor identified.
     */
    private boolean isFiberModuleNotNotAvailable() {
        return fiberModuleType == 0 && fiberModulePresence == 0;
    }


    /**
     * -Double.MAX_VALUE is the 'not read' marker set in _1191_fiber_status.
     */
    private String convertPowerToString(double powerValue) {
        String strVal = "";

        if (powerValue == -Double.MAX_VALUE) {
            strVal = "N/A";
        } else if (powerValue < -30.0) {
            strVal = "< -30";
        } else {
            strVal = String.valueOf(powerValue);
        }

        return strVal;
    }


    /**
     * Out 1 stays enabled for every ID except 132 and 0, and Out 2 is enabled only for 129. Fiber
     * input availability and the mismatch LED are then refreshed. All of this edits the stored
     * parameter objects.
     */
    private void processFiberDependencies(Map<String, MTParameter> exMap, int moduleID) {
        MTParameter parameter_out1 = (MTParameter) parameters.get("vFiber1Source_INFO");
        boolean fiberOut1_state = moduleID != 132 && moduleID != 0;
        parameter_out1.setEnabled(fiberOut1_state);
        exMap.put("vFiber1Source_INFO", parameter_out1);

        MTParameter parameter_out2 = (MTParameter) parameters.get("vFiber2Source_INFO");
        switch (moduleID) {
            case 129:
                parameter_out2.setEnabled(true);
                break;
            default:
                parameter_out2.setEnabled(false);
                break;
        }
        exMap.put("vFiber2Source_INFO", parameter_out2);

        enableVideoInputSelect(exMap, moduleID);
        updateSfpMismatchLed(exMap);
    }


    /**
     * Fiber input is allowed for IDs 128, 132 and 133. Otherwise choice 1 (FIBER) of vInput1Source
     * is made inactive. The flag also drives the fiber selection warning in
     * _1113_video_input_select.
     */
    private void enableVideoInputSelect(Map<String, MTParameter> exMap, int moduleID) {
        if (moduleID == 128 || moduleID == 132 || moduleID == 133) {
            fiberInputEnable = true;
        } else {
            fiberInputEnable = false;
        }

        MTParameter param = (MTParameter) getParameters().get("vInput1Source_INFO");
        MTChoiceInfo info = (MTChoiceInfo) param.getValue();

        info.choices[1].active = fiberInputEnable;
        exMap.put("vInput1Source_INFO", param);
    }


    private void updateWavelengthSFP(Map<String, MTParameter> exMap) {
        String wave1 = SFPModuleSpecs.getWavelength1(fiberModule.getPartNumber());
        String wave2 = SFPModuleSpecs.getWavelength2(fiberModule.getPartNumber());

        exMap.put("dSFPWavelengthCh1", new MTParameter(wave1, 1));
        exMap.put("dSFPWavelengthCh2", new MTParameter(wave2, 1));
    }


    /**
     * Recomputes the reference LEDs and the avRefFormat status from refOrigin_val,
     * videoPresenceStatus and the external and URS flags. Origin 0 falls back from input to
     * external to URS to free run. Origins 1-3 light their own source and report code 3 when that
     * source is missing. For example, origin 0 with no video and an external format 2 lights the
     * external LED with code 1. The status and avRefPres are republished only when they change.
     */
    private void checkReference(Map<String, MTParameter> exMap) {
        String refSatusString = "Input used";
        int refStatusCode = 0;
        boolean isFreeRun = false;

        // All LEDs are cleared first; enableReferenceLED clears them again before lighting one.
        disableAllReferenceLED(exMap);

        switch (refOrigin_val) {
            case 0:
                if (videoPresenceStatus == 1) {
                    enableReferenceLED(exMap, 0);
                    refSatusString = "Input used";
                    refStatusCode = 0;
                } else {
                    exMap.put("vRefInputSrcPres", ServiceConstants.IntegerParams[0]);
                    if (isExtRefMissing()) {
                        exMap.put("vRefExtSrcPres", ServiceConstants.IntegerParams[0]);
                        if (isUrsMissing()) {
                            exMap.put("vRefUrsSrcPres", ServiceConstants.IntegerParams[0]);
                            refSatusString = "No Reference";
                            refStatusCode = 0;
                            enableReferenceLED(exMap, 3);
                            isFreeRun = true;
                        } else {
                            enableReferenceLED(exMap, 2);
                            refSatusString = "URS";
                            refStatusCode = 1;
                        }
                    } else {
                        enableReferenceLED(exMap, 1);
                        refSatusString = formatReferenceString(ref_ext_format);
                        refStatusCode = 1;
                    }
                }
                break;

            case 1:
                enableReferenceLED(exMap, 1);
                if (isExtRefMissing()) {
                    refSatusString = "External Missing";
                    refStatusCode = 3;
                } else {
                    refStatusCode = 1;
                    refSatusString = formatReferenceString(ref_ext_format);
                }
                break;

            case 2:
                enableReferenceLED(exMap, 2);
                if (isUrsMissing()) {
                    refSatusString = "URS Missing";
                    refStatusCode = 3;
                } else {
                    refSatusString = "URS";
                    refStatusCode = 1;
                }
                break;

            case 3:
                enableReferenceLED(exMap, 3);
                refSatusString = "No Reference";
                refStatusCode = 0;
                isFreeRun = true;
                break;
        }

        // Repeats the free-run state chosen in the switch onto both free-run infos.
        if (isFreeRun) {
            freeRunReferenceLedUpdate(exMap, true);
        } else {
            freeRunReferenceLedUpdate(exMap, false);
        }

        // The status and text are edited in place on the stored info, which is published only when
        // either differs.
        MTParameter p = (MTParameter) parameters.get("avRefFormat_INFO");
        if (p != null) {
            MTStatusInfo stInfo = (MTStatusInfo) p.getValue();
            if (stInfo.status[0].status != refStatusCode || !(stInfo.status[0].message).equals(refSatusString)) {
                stInfo.status[0].status = refStatusCode;
                stInfo.status[0].message = refSatusString;
                exMap.put("avRefFormat_INFO", p);
            }
        }

        if (refOK != refStatusCode) {
            refOK = refStatusCode;
            exMap.put("avRefPres", ServiceConstants.IntegerParams[refOK]);
        }
    }


    /**
     * Resets all four source indicators and both free-run LEDs, then lights the chosen one: 0
     * input, 1 external, 2 URS, 3 free run.
     */
    private void enableReferenceLED(Map<String, MTParameter> exMap, int choice) {
        exMap.put("vRefInputSrcPres", ServiceConstants.IntegerParams[0]);
        exMap.put("vRefExtSrcPres", ServiceConstants.IntegerParams[0]);
        exMap.put("vRefUrsSrcPres", ServiceConstants.IntegerParams[0]);
        exMap.put("vRefFreeRunSrcPres", ServiceConstants.IntegerParams[0]);
        exMap.put("vOutPutFreeRun", ServiceConstants.IntegerParams[0]);

        freeRunReferenceLedUpdate(exMap, false);

        switch (choice) {
            case 0:
                exMap.put("vRefInputSrcPres", ServiceConstants.IntegerParams[1]);
                break;

            case 1:
                exMap.put("vRefExtSrcPres", ServiceConstants.IntegerParams[1]);
                break;

            case 2:
                exMap.put("vRefUrsSrcPres", ServiceConstants.IntegerParams[1]);
                break;

            case 3:
                freeRunReferenceLedUpdate(exMap, true);
                break;
        }
    }


    /**
     * Sets status 2 when isYellow and 0 otherwise on both free-run infos, each of which
     * getParamInfos creates with a single status entry.
     */
    private void freeRunReferenceLedUpdate(Map<String, MTParameter> exMap, boolean isYellow) {
        MTParameter theParam = (MTParameter) parameters.get("vRefFreeRunSrcPres_INFO");
        MTStatusInfo stInfo;

        if (theParam != null) {
            stInfo = (MTStatusInfo) theParam.getValue();
            if (isYellow) {
                stInfo.status[0].status = 2;
            } else {
                stInfo.status[0].status = 0;
            }

            exMap.put("vRefFreeRunSrcPres_INFO", theParam);

            theParam = (MTParameter) parameters.get("vOutPutFreeRun_INFO");
            if (theParam != null) {
                stInfo = (MTStatusInfo) theParam.getValue();
                if (isYellow) {
                    stInfo.status[0].status = 2;
                } else {
                    stInfo.status[0].status = 0;
                }
            }
            exMap.put("vOutPutFreeRun_INFO", theParam);
        }
    }


    private void disableAllReferenceLED(Map<String, MTParameter> exMap) {
        exMap.put("vRefUrsSrcPres", ServiceConstants.IntegerParams[0]);
        exMap.put("vRefInputSrcPres", ServiceConstants.IntegerParams[0]);
        exMap.put("vRefExtSrcPres", ServiceConstants.IntegerParams[0]);
        freeRunReferenceLedUpdate(exMap, false);
    }


    /**
     * Bit 0 of byte 0 is video presence. When it changes, the alarm feature is told through
     * updateInputPresence, with true passed when the bit is 0.
     */
    private void checkVideoStatus(byte[] msg, Map<String, MTParameter> exMap) {
        // bit0 = video presence
        int tmp = msg[0] & 0x01;
        if (videoPresenceStatus != tmp) {
            videoPresenceStatus = tmp;
            if (alarmsFeature != null) {
                alarmsFeature.updateInputPresence(videoPresenceStatus != 1);
            }
        }
    }


    public boolean isVideoInputPresent() {
        return videoPresenceStatus == 1;
    }


    /**
     * Byte 1 bits 0-3 are the input format index and bits 6-7 the format type. A new format is
     * pushed to the output format, to the metadata, RALM and alarm modules, to the insert-line
     * choices and to the word-length choices. Every reply then refreshes the output format, the
     * dashboard text, the format text alarm and the enable state of the input selector.
     */
    private void checkVideoFormat(byte[] msg, Map<String, MTParameter> exMap) {

        int tmp = msg[1] & 0xF;
        if (videoInputFormat != tmp) {
            videoInputFormat = tmp;
            updateVideoOutputFormat(exMap, videoInputFormat);
            vidMDClass.setVideoFormat(videoInputFormat, exMap);
            ralmClass.setVideoFormat(videoInputFormat);
            if (alarmsFeature != null) {
                alarmsFeature.setVideoFormat(videoInputFormat, exMap);
            }
            updateMetadataAudioInsertLineComboBox(exMap);
            updateAudioWordLengthChoice(getVideoFormat(videoInputFormat), exMap);
        }
        // A type of 2 or 3 adds a '3G-A, ' or '3G-B, ' prefix to the dashboard text.
        tmp = (msg[1] >> 6) & 0x3;
        if (videoFormatType != tmp) {
            videoFormatType = tmp;
        }
        checkVideoOutputFormat(exMap);

        inTextAlarmVal = updateDashboardInputStatus(exMap);
        dispatchAlarm(formatTextAlarm, inTextAlarmVal);
        enableVideoInputSelectByRearType(exMap);
    }


    /**
     * Checks in order: LED level 0 gives 'Disabled' (status -1); no rear gives 'No Rear' (status
     * 3); video present gives the format name (status 1) with its FORMATS_OK value; otherwise 'No
     * video detected' (status 3). For example, format type 2 puts '3G-A, ' in front of the name.
     * The returned text feeds the format alarm.
     */
    private String updateDashboardInputStatus(Map<String, MTParameter> exMap) {
        String dashboardText;
        int dashboardStatus, dashboardFormat;
        if (videoNoLockLedLevel == 0) {
            dashboardText = "Disabled";
            dashboardStatus = -1;
            dashboardFormat = 0;
        } else {
            if (isRearAbsent()) {
                dashboardText = "No Rear";
                dashboardStatus = 3;
                dashboardFormat = 0;
            } else {
                if (isVideoInputPresent()) {
                    dashboardText = VIDEO_INPUT_FORMATS[videoInputFormat];
                    if (getVideoFormatType() == 2) {
                        dashboardText = "3G-A, " + dashboardText;
                    } else if (getVideoFormatType() == 3) {
                        dashboardText = "3G-B, " + dashboardText;
                    }
                    dashboardStatus = 1;
                    dashboardFormat = FORMATS_OK[getVideoFormat(videoInputFormat)];
                } else {
                    dashboardText = "No video detected";
                    dashboardStatus = 3;
                    dashboardFormat = 0;
                }
            }
        }
        sendDashboardStatus(dashboardStatus, dashboardFormat, dashboardText, "dIn1St_INFO", exMap, "Input Status");
        return dashboardText;
    }


    /**
     * Without an input, the output shows the recovery format; nothing is updated while the rear is
     * absent.
     */
    private void checkVideoOutputFormat(Map<String, MTParameter> exMap) {
        if (!isRearAbsent()) {
            if (isVideoInputPresent()) {
                updateVideoOutputFormat(exMap, videoInputFormat);
            } else {
                updateVideoOutputFormat(exMap, videoRecoveryFormat);
            }
        }
    }


    private int getVideoFormatType() {
        return videoFormatType;
    }

	  
	
	/**
	 * Format groups 0 and 1 offer 24 and 20 bits, and higher groups offer only 24 bits. Callers
	 * pass getVideoFormat of the input or recovery format.
	 */
	private void updateAudioWordLengthChoice(int videoType, Map<String,MTParameter> exMap)
	{
		MTParameter parameter = (MTParameter) parameters.get("aWordLength_INFO");  
		if (parameter==null) return;
		MTChoiceInfo chInf = (MTChoiceInfo)parameter.getValue();
		if (videoType<=1)
		{
			chInf.choices= new MTChoice[2];
		    chInf.choices[0] = new MTChoice("24 bits", null, true);
		    chInf.choices[1] = new MTChoice("20 bits", null, true);
		} else {
			chInf.choices= new MTChoice[1];
		    chInf.choices[0] = new MTChoice("24 bits", null, true);
		}
		
		exMap.put("aWordLength_INFO", parameter);
	}


	
	private void updateVideoOutputFormat(Map<String,MTParameter> exMap, int videoOutPutFormat )
	{
		exMap.put("vOutPutFormat", ServiceConstants.IntegerParams[videoOutPutFormat]); 
				
	}

	
	/**
	 * Folds the 4-bit format index: 0-11 pass through, 12 and 13 map to 3, and anything else maps
	 * to 0. For example, 12 gives 3 and 14 gives 0.
	 */
	private int getVideoFormat(int vidFormat)
	{
		if (vidFormat<=11) return vidFormat;
		if (vidFormat>11 && vidFormat<=13) return 3;
		return 0; 
	}

	
	/**
	 * Byte 1 bits 0-3 are the recovery format and byte 0 bit 0 the recovery signal. While no input
	 * is present, the output format and word-length choices follow the recovery format.
	 */
	private void updateVideoRecoveryFormat(byte[] m,Map<String,MTParameter> exMap)
	{
		 int tmp =  (m[1] & 0xF);
		 if (videoRecoveryFormat != tmp)
		 {
			 videoRecoveryFormat = tmp;
			 
			 exMap.put("vRecoveryFormat", ServiceConstants.IntegerParams[videoRecoveryFormat]);
		 }
		 
		 
		 tmp =  (m[0] & 0x1);
		 if (videoRecoverySignal != tmp)
		 {
			 videoRecoverySignal = tmp;
			 exMap.put("vRecoverySignal", ServiceConstants.IntegerParams[videoRecoverySignal]);
		 }
		 
		 if (!isVideoInputPresent())
		 {
			 updateVideoOutputFormat(exMap, videoRecoveryFormat);
			 updateAudioWordLengthChoice(getVideoFormat(videoRecoveryFormat),exMap);
		 }
	}

	
	/**
	 * Copies vidTest into avTestStatus when it changes; _1141_test_pattern is its only caller
	 * here.
	 */
	private void processOperationMode(Map<String,MTParameter> exMap)
	{
		int tmp = vidTest;
		if (opMode!=tmp)
		{
			opMode = tmp;
			 exMap.put("avTestStatus", ServiceConstants.IntegerParams[opMode]);			
		} 
	}

	

	/**
	 * Extra classes listed for this service's codebase, next to the panel class.
	 */
	protected Class<?>[] getSpecificCodebaseClasses()
	{
	  return new Class[] { AMX1901_118.class,ParameterConstantsHelper.class,AGCInterface.class ,AudioDynamicProcInterface.class,
	    GenericParamInterface.class, VideoMetadataInterface.class,
	    LoudnessControlConstants.class, SFPInfoPanel.class, LoudnessLoggerProxy.class };
	}

	
	/**
	 * Order matters here. Handlers are registered first, persisted data is loaded, and the
	 * per-channel arrays that the audio handlers index are allocated. The loudness, logger and
	 * alarm features are then built before initProxy and initAlarms, which use them, and init()
	 * runs last. A failure while registering is logged and the rest still runs.
	 */
	protected void doExtraInit()
	{
		setThreadCodebase();
		
		entrys = getEntries();
		parseVersion();
		try {
			// Plain setters take (sender, value); parametized setters also receive the fixed index
			// passed as the last registerHandler argument.
			Class[] params = new Class[] { String.class, Object.class };
			final Class<?>[] parametizedParams = new Class<?>[]{String.class, Object.class, Object.class};  
			 registerHandler(serviceCommands, "vTest", "setTest", params);
			 registerHandler(serviceCommands, "vRecoveryFormat", "setVideoRecoveryFormat", params);
			 registerHandler(serviceCommands, "vRecoverySignal", "setVideoRecoverySignal", params);
			 registerHandler(serviceCommands, "vFiber1Source", "setFiberOut1Enable", params);
			 registerHandler(serviceCommands, "vFiber2Source", "setFiberOut2Enable", params);
			 registerHandler(serviceCommands, "vInput1Source", "setVideoInputSource", params);
			 
			 
			 registerHandler(serviceCommands, "vMinDelayMode", "setMinTimingDelay", params);
			 
			 registerHandler(serviceCommands, DolbyMetadataConstants.METADATA_CONFIG_EMBED[0], "setMDConfig_Embed", params);
			 registerHandler(serviceCommands, "aDolbyLineInsert", "setMDConfig_InsertLine", params);
			 
			 registerHandler(serviceCommands, DolbyMetadataConstants.METADATA_CONFIG_SDID[0], "setMDConfig_SDID", params);
			 registerHandler(serviceCommands, DolbyMetadataConstants.METADATA_CONFIG_DELAY_SAMPLES[0], "setMDConfig_samples", params);
			 registerHandler(serviceCommands, DolbyMetadataConstants.METADATA_CONFIG_DELAY_MSECS[0], "setMDConfig_msecs", params);
			 
			 registerHandler(serviceCommands, "a0dBFSScaling", "setZeroDBFS", params);
			 
			  registerHandler(serviceCommands, "dALCOptKeys", "setAlcKey", params);
			 
			 registerHandler(serviceCommands, "dIAPKeys", "setIapKey", params);
			  
			 // Each of the eight channels gets phase, coarse delay and fine delay setters bound to
			 // its index.
			 for (int i=0; i<8; i++)
			 {
				 // Audio phase extension cmd
				 registerHandler(parametizedServiceCommands, AUDIO_PHASE_KEYS[i], "setPhase",parametizedParams, i);
				 
				 // Audio Delay extension cmd
				 registerHandler(parametizedServiceCommands, AUDIO_DLY_C_KEYS[i], "setAudioInputCoarseDelay",parametizedParams, i);
				 registerHandler(parametizedServiceCommands, AUDIO_DLY_F_KEYS[i], "setAudioInputFineDelay",parametizedParams, i);
			 }
			
			
			// LOUDNESS LOGGER
			 // global
	      registerHandler(serviceCommands, GLOBAL_CONFIG_PARAM_KEY[0], "setLoudness_GlobalConfigMeterMode", params);
	      registerHandler(serviceCommands, GLOBAL_CONFIG_PARAM_KEY[1], "setLoudness_GlobalConfigTarget", params);
	      registerHandler(serviceCommands, GLOBAL_CONFIG_PARAM_KEY[2], "setLoudness_GlobalConfigShortTermTimeWindow", params);
	      registerHandler(serviceCommands, GLOBAL_CONFIG_PARAM_KEY[3], "setLoudness_GlobalConfigRelativeGating", params);
	      registerHandler(serviceCommands, "GlobalConfigEnableLoudnessMonitoring", "setLoudness_GlobalConfigEnableMonitoring", params);
	      registerHandler(serviceCommands, GLOBAL_CONFIG_SEGMENT_MARKER_KEY[0] , "setLoudness_GlobalConfigSegmentMarker0", params);
	      // Only segment markers 0 and 2 have setters and info entries in this class.
	      registerHandler(serviceCommands, GLOBAL_CONFIG_SEGMENT_MARKER_KEY[2], "setLoudness_GlobalConfigSegmentMarker2", params);
	      

	      // program
	      for (int p = 0; p < 8; p++) {
	    	 // Program p's mode key is built as PROGRAM_SETTING_KEY[1] + p, the same key
	    	 // _1291_audio_program_config publishes.
	    	 registerHandler(parametizedServiceCommands,
				LoudnessControlConstants.PROGRAM_SETTING_KEY[1]+p,
				"setAudioProgramMode", parametizedParams, p);
	      
	      }			
			
			
			// AGC commands
			
	       for (int i = 0; i < 8; i++)
			{
				registerHandler(parametizedServiceCommands, AGC_CHANNELS[i], "setAGC_CHANNELS", parametizedParams, i);
				registerHandler(parametizedServiceCommands, AUD_OP_MODE_KEYS[i], "setMixOperationMode", parametizedParams, i);
				registerHandler(parametizedServiceCommands, AUD_CH_SEL_SRC_A_KEYS[i], "setMixChA_Source", parametizedParams, i);
				registerHandler(parametizedServiceCommands, AUD_CH_SEL_SRC_B_KEYS[i], "setMixChB_Source", parametizedParams, i);
				registerHandler(parametizedServiceCommands, AUD_LEVEL_SUM_KEYS[i], "setMixSumLevel", parametizedParams, i);
				registerHandler(parametizedServiceCommands, AUD_MUTE_MIX_KEYS[i], "setMixMute", parametizedParams, i);
				registerHandler(parametizedServiceCommands, AUD_LVL_SRC_A_KEYS[i], "setMixLevelA", parametizedParams, i);
				registerHandler(parametizedServiceCommands, AUD_LVL_SRC_B_KEYS[i], "setMixLevelB", parametizedParams, i);
	    	  }
			
			 registerHandler(serviceCommands, "aWordLength", "setAudioWordLength", params);
			 
			 // Four embed groups, indexes 0-3, matching bytes 0-3 of 0x1241.
			 for (int i=0; i<4; i++)
			 {
				 registerHandler(parametizedServiceCommands, AUD_INSERT_GROUP_SRC[i], "setAudioInsertGroupSrc", parametizedParams, i);
			 }
			 
			 registerHandler(serviceCommands, "dUserMode", "setUserMode", params);
			 registerHandler(serviceCommands, "dLoadFactory", "loadFact", params);
			 registerHandler(serviceCommands, "dLoadConfig", "loadConfig", params);
			 registerHandler(serviceCommands, "dSaveConfig", "saveConfig", params);
			 
			 registerHandler(serviceCommands, "dPresetsName", "setAGCPresetName", params);
			 
		} catch (Exception ex) {
			log.error("doExtraInit", ex);
		} 
	
		// Data persisted under the card token seeds dataToSave, so later RALM saves write it back
		// together with their new entries.
		LatchUtilities.createDirectoryForCard(data.token);
		  
		  
		  Map<String, Integer> savedData = LatchUtilities.readPersistentData(data.token);
		  if (savedData != null) {
		    this.dataToSave.putAll(savedData);
		  }
	    vidMDClass.setAFDFieldExtractionVLISupported(true);
	    
	    this.maxNackCounter_PROCESS = 1;
	    this.maxRetrySet = 1;
		
	    // These arrays are created here rather than in the constructor, so the audio handlers that
	    // index them depend on doExtraInit having run.
	    phase_val = new int[8];
	    audioInputDelays = new byte[8][4];
	    audioInputDelayMsecs = new int[8];
	    audioInputDelaySamples = new int[8];
	    chStatus = new int[8];
	    // -1 marks unknown, so updateAudioPresenceStatus waits until both presence and clipping
	    // have been received.
	    Arrays.fill(chStatus, -1);
	    audioPresenceStatus = new int[8];
	    Arrays.fill(audioPresenceStatus, -1);
	    audio_mute_values = new int[8];
		Arrays.fill(audio_mute_values, -1);
	    this.audio_clipping_error_mixers = new int[8];
	    Arrays.fill(this.audio_clipping_error_mixers, -1);
	    this.audio_clipping_error_inputs = new int[8];
	    Arrays.fill(this.audio_clipping_error_inputs, -1);
     
	    
	    
	    // The loudness control feature is built for 8 programs and given the two program button
	    // keys and dSegmentName as its parameter ID list.
	    this.loudnessControlFeature = new LoudnessControlFeature(this, 8);
	    List<String> paramIdList = new ArrayList();
	    paramIdList.add(LoudnessControlConstants.GLOBAL_CONFIG_PROGRAM_BUTTON_KEY[0]);
	    paramIdList.add(LoudnessControlConstants.GLOBAL_CONFIG_PROGRAM_BUTTON_KEY[1]);
	    paramIdList.add("dSegmentName");
	    this.loudnessControlFeature.setParamIDHandlerList(paramIdList);
	    this.loudnessControlFeature.initFeature();
	    // Monitoring for 8 programs, using LOUDNESS_UNIT_MAP for the per-meter-mode value.
	    this.loudnessMonitoring = new LoudnessMonitoring(this, 8, 1, LOUDNESS_UNIT_MAP);
	    
	  	    this.loudnessLoggerHelper = new AMX1901LoudnessLoggerHelper();
	    // The alarm feature takes the AGC and metadata modules, so it is built after the
	    // constructor has created them.
	    this.alarmsFeature = new AMX1901Alarms(this,this.agcHandler,this.vidMDClass);
	    // initProxy picks LoudnessLoggerProxy because loudnessLoggerHelper now exists, and
	    // initAlarms returns early without alarmsFeature, so both calls must follow the lines
	    // above.
	    initProxy();
	    initAlarms();
	    init();
		
	}

	
	
	/**
	 * Cleans up each module and sets it to null so the null-checked paths skip it. The logger
	 * feature and alarm feature are cleaned but their references are kept.
	 */
	protected void stopCommand()
	{
	  super.stopCommand();
	  if (this.vidMDClass != null)
	  {
	    this.vidMDClass.cleanUp();
	    this.vidMDClass = null;
	  }
	  if (this.mdGenerator != null)
	  {
	    this.mdGenerator.cleanUp();
	    this.mdGenerator = null;
	  }
	  if (this.dynaProcClass != null)
	  {
	    this.dynaProcClass.cleanUp();
	    this.dynaProcClass = null;
	  }
	  if (this.ralmClass != null)
	  {
	    this.ralmClass.cleanUp();
	    this.ralmClass = null;
	  }
	  if (this.agcHandler != null)
	  {
	    this.agcHandler.cleanUp();
	    this.agcHandler = null;
	  }
	  
	 
	  if (this.loudnessMonitoring != null)
	  {
	    this.loudnessMonitoring.cleanUp();
	    this.loudnessMonitoring = null;
	  }
	  
	  if (this.loudnessLoggerHelper != null) {
			this.loudnessLoggerHelper.loggerFeat.clean();
	  }
	  
	  if(this.alarmsFeature != null) {
		  this.alarmsFeature.cleanUp();
	  }		  
	  
	}


	 
	/**
	 * Creates the top alarm group and lets the alarm feature fill it. It then adds the
	 * input-format text alarm to the feature's GRP_VIDEO group, and adds the current-preset text
	 * alarm and the card LED alarm to the top group. alarmGrp is also the group that
	 * getProfileData puts into profiles.
	 */
	protected void initAlarms(String device)
	{
		if(alarmsFeature == null) {
			return;
		}
		
		alarmGrp = new ServiceAlarmGroup("dServiceAlarmGroup", device, true);
		this.alarmsFeature.initAlarms(alarmGrp, device, mapAccessAlarms);
		
		formatTextAlarm  = ServiceAlarmHandler.createTextAlarm("vFormatIn", LEX.GenericTitles[95], device, mapAccessAlarms);
		List<ServiceAlarm2> list = new ArrayList<>();
		list.add(formatTextAlarm);
		ServiceAlarmGroup groupVideo = this.alarmsFeature.getAlarmGroupByID("GRP_VIDEO");		
		groupVideo.insertLeafAlarms(list,3);
		
		currentPresetTextAlarm  = ServiceAlarmHandler.createTextAlarm("dCurrentPreset", "Current Preset", device, mapAccessAlarms);
		alarmGrp.addLeafAlarm(currentPresetTextAlarm);
		
		cardLedAlarm = ServiceAlarmHandler.createLedStatusAlarm(device);
		alarmGrp.addLeafAlarm(cardLedAlarm);
		
		parameters.put("dServiceAlarmGroup", alarmGrp);
		mapAccessAlarms.put(cardLedAlarm.getKey(), cardLedAlarm);
		
	}

	
	/**
	 * Converts the level to the card's scale with getCardValFromGSMAlamLevel and sends it through
	 * the alarm feature.
	 */
	public void changeAlarmLEDLevel(LEDConfigSupportedAlarm alarm, byte level)
	{
		level = MTDensiteService.getCardValFromGSMAlamLevel(level);
		setLedLevel(alarm, level);
	}

	
	  /**
	   * Disabling sends LED level 0; enabling sends the alarm's own configured level.
	   */
	  public void changeAlarmLEDEnabled(LEDConfigSupportedAlarm alarm, boolean enabled)
	  {
	    byte level = 0;
	    if (enabled) {
	      level = MTDensiteService.getCardValFromGSMAlamLevel(alarm.getLEDLevel());
	    }
	    setLedLevel(alarm, level);
	  }

	  
	  
	  protected Set getAlarmSet()
	  {
		  return mapAccessIndxAlarm.keySet();
	  }

		 
		/**
		 * Does nothing when there is no alarm feature.
		 */
		protected void setLedLevel(LEDConfigSupportedAlarm alarm, byte level) {
			if(alarmsFeature != null) {
				this.alarmsFeature.setLedLevel(alarm, level);
			}
		}

	  /**
	   * Debug printers gated by isDebugSessionPrintMap and isDebugSession, which the constructor
	   * sets false. They write to standard output, not to the log.
	   */
	  public class AMX1901_Service_Util
		{
			public void printKeyParamMap(String opcode,String description ,Map<String,MTParameter> exMap)
			{
			  if (isDebugSessionPrintMap)
			  {
				Set<String> keys =  exMap.keySet();
			    Iterator<String> i = keys.iterator();
			    
			    System.out.println("AMX1901: Opcode << 0x"+opcode+" >> "+ description);
			    System.out.println(" ");
			    while(  i.hasNext() ) 
			    {
			      
			      String key = i.next().toString();
			      String value = exMap.get(key).toString();
			      
			      System.out.println("[ " + key + " ] " + " ===> " + value);
			      System.out.println(" "); 
			    }
			  }
			}
		
			public void printMessageReceived(MTDensiteCommand  message)
			{
			  if (isDebugSession)
			  {
				  System.out.println("------------------------------------------------------ ");
		          System.out.print("AMX1901 Opcode << 0x"+Integer.toHexString(message.opcode)+" >> ");    
		          System.out.println("Message: { "+message.toString()+" }");
			  }
			}
		
		}
	
		
		/**
		 * Edits status[0] of the stored info in place and publishes it only when the status, text,
		 * format string or title differs. The format number is carried as a string in rcpVal.
		 */
		private void sendDashboardStatus(int type,  int format, String msg, String keyInfo, Map<String, MTParameter> exMap,String title)
		{
				  
				  String rcp_msg = String.valueOf(format);
				  MTParameter p=(MTParameter)parameters.get(keyInfo);
						
				  MTStatusInfo stInfo = (MTStatusInfo)p.getValue();
				  MTStatus st = stInfo.status[0];
				  
				  if (st.status !=type || !st.message.equals(msg) || !st.rcpVal.equals(rcp_msg) || (title!=null && !stInfo.name.equals(title)))
				  {
				    if (title!=null)
				    {
				      stInfo.name=title;
				    }
				    
					stInfo.status[0].status = type;
					stInfo.status[0].message = msg;
					stInfo.status[0].rcpVal =  rcp_msg;
					exMap.put(keyInfo,p);
				  }
				  
				
			  
		}

		
	    
	    
	    /**
	     * Byte 0 packs the LED level in bits 3-4 and fiber presence in bit 0. The rear type is
	     * built from bits 1-2 plus bits 5-6, which are moved down to bits 2-3. For example, 0x1E
	     * gives rear type 3, and 0x7E gives 0x0F, meaning no rear.
	     */
	    private boolean _0009_card_status(byte[] m,Map<String,MTParameter> exMap)
	    {
	    	checkLedAlarm(cardLedAlarm, getLedNativeValue((m[0] >> 3) & 0x03), exMap);
	    	int tmp = m[0] & 0x1;
	   	  
	    	if (tmp !=fiberModulePresence)
	 	   {
	 		  fiberModulePresence = tmp;
	 	   }
	   	   // Called on every reply because presence feeds the mismatch check even when the module
	   	   // ID is unchanged.
	   	   updateSfpMismatchLed(exMap);
		   tmp = (m[0] >>> 1) & 0x3; 
		   tmp |= ((m[0] >>> 3) & 0xc);
		 	   

	 	   if (rearVal != tmp)
	 	    {
	 	    	rearVal =tmp;
				exMap.put("dRearType", ServiceConstants.IntegerParams[rearVal]);	  
				amxServiceUtil.printKeyParamMap("0009","Card Status",exMap);	
	 	   }
	 	   
	 	   // compute alarm
	 	   if (this.alarmsFeature!=null) {
	 		   this.alarmsFeature.updateRearPresence(this.isRearAbsent());
	 	   }
	 	   
		  return true;
	    }


    //Enable/Disable VideoInputSelect feature by RearType
    private void enableVideoInputSelectByRearType(Map<String, MTParameter> exMap) {
        // The selector is enabled only when a rear is present, is not mismatched, and is of a type
        // that takes SFP.
        MTParameter parameter = (MTParameter) parameters.get("vInput1Source_INFO");
        if (!isRearAbsent() && !isRearMismatch() && rearSupportSfp()) {
            parameter.setEnabled(true);
        } else {
            parameter.setEnabled(false);
        }
        exMap.put("vInput1Source_INFO", parameter);
    }


    /**
     * Joins four digit groups as 'ab-cd'. It returns false without publishing when parsing yields
     * null.
     */
    private boolean _0104_serial_number(byte[] m, Map<String, MTParameter> exMap) {
        String[] digits = DensiteByteParser.parseSerialNumber(m);
        if (digits != null) {
            exMap.put("serialNumber", new MTParameter(digits[0] + digits[1] + "-" + digits[2] + digits[3], 1, true, 1));
            amxServiceUtil.printKeyParamMap("0104", "Serial Number", exMap);
            return true;
        }
        return false;
    }


    /**
     * Sends 0x1114 with 0 or 1; _1113_video_input_select also calls it with "SET" and 0 to force
     * BNC on rears without SFP.
     */
    private void setVideoInputSource(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), videoInputSelect, 0, 1);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        byte[] msg = new byte[3];
        msg[0] = 17;
        msg[1] = 20;
        msg[2] = (byte) v;
        setCommand(4372, msg, "vInput1Source", false);

    }


    /**
     * Sends 0x1117 with the new 0/1 value.
     */
    private void setMinTimingDelay(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), minTimingDelay, 0, 1);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        byte[] msg = new byte[3];
        msg[0] = 17;
        msg[1] = 23;
        msg[2] = (byte) v;
        setCommand(4375, msg, "vMinDelayMode", false);

    }


    /**
     * Mode 0-3 (Pass, Insert, Auto, Blank) is sent through the shared 0x1174 builder.
     */
    private void setMDConfig_Embed(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), dolbyInsertionMode, 0, 3);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        set_DolbyMetaData_config(1, v, DolbyMetadataConstants.METADATA_CONFIG_EMBED[0]);

    }


    private void setMDConfig_SDID(String type, Object val) {
        // The choice index 0-8 is compared with the cached SDID minus 1 and sent back as 1-9; for
        // example, choice 2 sends SDID 3.
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), dolbySdid - 1, 0, 8);   // valid 1-9
        if (v == Integer.MAX_VALUE) {
            return;
        }
        v += 1;
        set_DolbyMetaData_config(3, v, DolbyMetadataConstants.METADATA_CONFIG_SDID[0]);

    }


    private void setMDConfig_InsertLine(String type, Object val) {
        int newVal = ((Integer) val).intValue() + minValueMetadataInsertLine;
        int v = DensiteByteParser.getNewIntVal(type, newVal, dolbyInsertionLine, minValueMetadataInsertLine, maxValueMetadataInsertLine);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        set_DolbyMetaData_config(2, v, "aDolbyLineInsert");
    }


    // type: 1 = insertion mode, 2 = insertion line, 3 = SDID
    private void set_DolbyMetaData_config(int type, int value, String paramId) {
        // Builds 0x1174 as header, mode, three delay bytes, line, SDID. The delay always comes
        // from the cached 0x1173, and the two fields not being changed come from the cache.
        byte[] msg = new byte[8];
        msg[0] = 17;
        msg[1] = 116;
        msg[3] = dolbyMetadataConfig[1];
        msg[4] = dolbyMetadataConfig[2];
        msg[5] = dolbyMetadataConfig[3];
        switch (type) {
            case 1:
                msg[2] = (byte) value;
                msg[6] = (byte) dolbyInsertionLine;
                msg[7] = (byte) dolbySdid;
                break;

            case 2:
                msg[2] = (byte) dolbyInsertionMode;
                msg[6] = (byte) value;
                msg[7] = (byte) dolbySdid;
                break;

            case 3:
                msg[2] = (byte) dolbyInsertionMode;
                msg[6] = (byte) dolbyInsertionLine;
                msg[7] = (byte) value;
                break;
        }
        setCommand(4468, msg, paramId, false);

    }


    /**
     * The fine samples change while the cached milliseconds are kept.
     */
    private void setMDConfig_samples(String type, Object val) {
        setMDConfig_delay(dolbyMDdelayMsec, ((Integer) val).intValue());

    }


    /**
     * The milliseconds change while the cached samples are kept.
     */
    private void setMDConfig_msecs(String type, Object val) {
        setMDConfig_delay(((Integer) val).intValue(), dolbyMDdelaySamples);

    }


    /**
     * Meter mode lives in bits 0-2 of payload byte 0, which is index 2 of the copy. For example,
     * mode 3 over a cached 0xB8 gives 0xBB.
     */
    private void setLoudness_GlobalConfigMeterMode(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, val, meterMode, 0, 3);
        if (v == Integer.MAX_VALUE) {
            return;
        }

        byte[] theData = copyGlobalConfig();
        theData[2] &= ~0x07;
        theData[2] |= (v & 0x07);

        if (log.isDebugEnabled()) {
            log.debug("Sending " + MTDensiteCommand.toString(5898, theData));
        }
        setCommand(5898, theData, GLOBAL_CONFIG_PARAM_KEY[0], false);

    }


    /**
     * Choice 0-30 becomes target 1-31 in bits 3-7 of payload byte 0, leaving the mode bits intact.
     * For example, choice 22 becomes 23, which shifts to 0xB8.
     */
    private void setLoudness_GlobalConfigTarget(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, val, target - 1, 0, 30);
        if (v == Integer.MAX_VALUE) {
            return;
        }

        byte[] theData = copyGlobalConfig();
        v = v + 1;
        theData[2] &= (byte) ~0xf8;
        theData[2] |= (v & 0x1f) << 3;

        if (log.isDebugEnabled()) {
            log.debug("Sending " + MTDensiteCommand.toString(5898, theData));
        }
        setCommand(5898, theData, GLOBAL_CONFIG_PARAM_KEY[1], false);
    }


    /**
     * The zero-based choice is turned into 1-15 before the check, and the low nibble of payload
     * byte 1 (index 3) is replaced. For example, choice 2 writes 3.
     */
    private void setLoudness_GlobalConfigShortTermTimeWindow(String type, Object val) {
        int theValue = ((Integer) val).intValue();
        theValue += 1;
        int v = DensiteByteParser.getNewIntVal(type, theValue, shortTermTimeWindow, 1, 15);
        if (v == Integer.MAX_VALUE) {
            return;
        }

        byte[] theData = copyGlobalConfig();
        theData[3] &= (byte) ~0x0f;
        theData[3] |= (theValue & 0x0f);
        if (log.isDebugEnabled()) {
            log.debug("Sending " + MTDensiteCommand.toString(5898, theData));
        }
        setCommand(5898, theData, GLOBAL_CONFIG_PARAM_KEY[2], false);
    }


    /**
     * Gating 0-2 goes into bits 4-5 of payload byte 1; for example, 1 gives 0x10.
     */
    private void setLoudness_GlobalConfigRelativeGating(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, val, relativeGating, 0, 2);
        if (v == Integer.MAX_VALUE) {
            return;
        }

        byte[] theData = copyGlobalConfig();
        theData[3] &= (byte) ~0x30;
        theData[3] |= ((v & 0x03) << 4);
        if (log.isDebugEnabled()) {
            log.debug("Sending " + MTDensiteCommand.toString(5898, theData));
        }
        setCommand(5898, theData, GLOBAL_CONFIG_PARAM_KEY[3], false);
    }


    /**
     * Changes one program's coding mode (0-12), but only if validProgramMode says all programs
     * still fit in 8 channels. The whole cached 0x1291 payload is resent as 0x1292 with byte
     * progIndex replaced.
     */
    private void setAudioProgramMode(String type, Object val, Object additionalParameter) {
        int progIndex = ((Integer) additionalParameter).intValue();
        int newProgModeValue = DensiteByteParser.getNewIntVal(type, val, audioProgramsConfig[progIndex], 0, 12);
        if (newProgModeValue == Integer.MAX_VALUE) {
            return;
        }

        if (!validProgramMode(newProgModeValue, progIndex)) {
            return;
        }

        byte[] message = new byte[audioProgramsConfig.length + 2];
        System.arraycopy(audioProgramsConfig, 0, message, 2, audioProgramsConfig.length);

        message[0] = 18;
        message[1] = -110;
        message[progIndex + 2] = (byte) newProgModeValue;

        setCommand(4754, message, LoudnessControlConstants.PROGRAM_SETTING_KEY[1] + progIndex, false);
    }


    /**
     * The total is written as 24-bit big-endian into bytes 3-5 of 0x1174, between the cached mode
     * and the cached line and SDID. For example, 10 ms and 5 samples give 485 = 0x0001E5.
     */
    protected void setMDConfig_delay(int mSecsValue, int samplesValue) {
        //48 samples in one millisec
        int val = samplesValue + (mSecsValue*48);
        byte[] delayBytes = new byte[3];
        setBytes(val,delayBytes);

        byte[] msg = new byte[8];
        msg[0] = 17;
        msg[1] = 116;
        msg[2] = (byte) dolbyInsertionMode;
        msg[3] = delayBytes[0];
        msg[4] = delayBytes[1];
        msg[5] = delayBytes[2];
        msg[6] = (byte) dolbyInsertionLine;
        msg[7] = (byte) dolbySdid;

        setCommand(4468, msg, DolbyMetadataConstants.METADATA_CONFIG_DELAY_MSECS[0], false);
    }


    /**
     * Keeps the low 24 bits, high byte first. A negative total keeps its two's complement form;
     * for example, -48 gives 0xFF 0xFF 0xD0, which the decoders read back as -48.
     */
    protected void setBytes(int val, byte[] b) {
        b[0] = (byte)(val >> 16);
        b[1] = (byte)(val >> 8);
        b[2] = (byte)val;
    }


    //vTest
    private void setTest(String type, Object val) {
        // Test mode 0-2 is sent as 0x1142, and the 0x1141 reply updates vidTest.
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), vidTest, 0, 2);
        if (v == Integer.MAX_VALUE) {
            return;
        }

        byte[] msg = new byte[3];
        msg[0] = 17;
        msg[1] = 66;
        msg[2] = (byte) v;

        setCommand(4418, msg, "vTest", false);
    }


    //vRecovery
    private void setVideoRecoveryFormat(String type, Object val) {
        // The recovery format (0-14) and the signal share 0x1132, signal first, so each setter
        // takes the other value from the cache.
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), videoRecoveryFormat, 0, 14);
        if (v == Integer.MAX_VALUE) {
            return;
        }

        byte[] msg = new byte[4];
        msg[0] = 17;
        msg[1] = 50;
        msg[2] = (byte) videoRecoverySignal;
        msg[3] = (byte) v;

        setCommand(4402, msg, "vRecoveryFormat", false);
    }


    private void setVideoRecoverySignal(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), videoRecoverySignal, 0, 1);
        if (v == Integer.MAX_VALUE) {
            return;
        }

        byte[] msg = new byte[4];
        msg[0] = 17;
        msg[1] = 50;
        msg[2] = (byte) v;
        msg[3] = (byte) videoRecoveryFormat;

        setCommand(4402, msg, "vRecoverySignal", false);
    }


    //vFiberOut1
    private void setFiberOut1Enable(String type, Object val) {
        // Fiber out 1 goes to bit 0 and the cached out 2 to bit 1 of the single 0x1122 byte. For
        // example, enabling out 1 while out 2 is on sends 3.
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), fiberOut_1_Enable, 0, 1);
        if (v == Integer.MAX_VALUE) {
            return;
        }

        byte[] tmp = new byte[3];
        tmp[0] = (byte) v;
        tmp[1] = (byte) fiberOut_2_Enable;
        tmp[2] = (byte) (tmp[0] | (tmp[1] << 1));

        byte[] msg = new byte[3];
        msg[0] = 17;
        msg[1] = 34;
        msg[2] = tmp[2];

        setCommand(4386, msg, "vFiber1Source", false);
    }


    //vFiber2Source
    private void setFiberOut2Enable(String type, Object val) {
        // Builds the same combined byte as setFiberOut1Enable, with the new value in bit 1.
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), fiberOut_2_Enable, 0, 1);
        if (v == Integer.MAX_VALUE) {
            return;
        }

        // FiberOut1 in bit 0, FiberOut2 in bit 1
        byte[] tmp = new byte[3];
        tmp[0] = (byte) fiberOut_1_Enable;
        tmp[1] = (byte) v;
        tmp[2] = (byte) (tmp[0] | (tmp[1] << 1));

        byte[] msg = new byte[3];
        msg[0] = 17;
        msg[1] = 34;
        msg[2] = tmp[2];

        setCommand(4386, msg, "vFiber2Source", false);
    }


    private boolean isExtRefMissing() {
        return (ext_ref_missing == 0x01);
    }


    /**
     * A URS bit of 0 counts as missing.
     */
    private boolean isUrsMissing() {
        return (ref_urs == 0x00);
    }


    /**
     * Formats 1-5 name the external reference from AMX19XX_REF_FORMATS; 0 and any other value give
     * 'OK'.
     */
    private String formatReferenceString(int ref_format) {
        String str = "";

        switch (ref_format) {
            case 0x01:
                str = "External Used, Format: " + AMX19XX_REF_FORMATS[1];
                break;
            case 0x02:
                str = "External Used, Format: " + AMX19XX_REF_FORMATS[2];
                break;
            case 0x03:
                str = "External Used, Format: " + AMX19XX_REF_FORMATS[3];
                break;
            case 0x04:
                str = "External Used, Format: " + AMX19XX_REF_FORMATS[4];
                break;
            case 0x05:
                str = "External Used, Format: " + AMX19XX_REF_FORMATS[5];
                break;
            case 0x00:
            default:
                str = "OK";
        }
        return str;
    }

    
    /**
     * All four rear-type bits set means no rear.
     */
    protected boolean isRearAbsent() {
        return rearVal == 0x0F;
    }

    
    protected boolean isRearMismatch() {
        return rearVal == 0x04;
    }

    
    protected boolean rearSupportSfp() {
        // Only rear types 0 and 1 support SFP
        return rearVal <= 1;
    }


    /**
     * Replays persisted data into ralmClass with prossPostInitInProgress set, so saveData does not
     * rewrite the file during the replay. It then notifies the proxy and starts the alarm handler
     * with the token and alarm group.
     */
    @Override
    protected void processPostInit() {
    	Map<String, Integer> savedData = LatchUtilities.readPersistentData(data.token);
    	if (savedData != null) {
    		prossPostInitInProgress = true;
    		ralmClass.processPostInit(savedData);
    		prossPostInitInProgress = false;
    	}
    	notifyProxy();
    	initServiceAlarmHandler(data.token, alarmGrp);
    }


    /**
     * Builds a fresh info map in this order: the static entries, each existing module's infos,
     * this card's own entries, the loudness and fiber sections, and finally the alarm feature's
     * entries. A later put replaces an earlier one with the same key, so this order decides which
     * definition is kept.
     */
    @Override
    protected Map getParamInfos() {

        Map<String, MTParameter> theMap = new HashMap<>();
        theMap.putAll(staticMap);

        if (vidMDClass != null) vidMDClass.initInfo(theMap);
        if (mdGenerator != null) mdGenerator.initInfo( theMap);
        if (ralmClass != null) ralmClass.initInfo(theMap);
        if (audioProcClass != null) audioProcClass.initInfo(theMap);
        if (agcHandler != null) agcHandler.initInfo(theMap);

        MTChoiceInfo chInf;
        MTStatusInfo stInfo;

        // avRefOrigin
        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[55];
        chInf.choices = new MTChoice[4];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[75], LEX.GenericKeys_RCP[75], true);
        int idxCh = 1;
        chInf.choices[idxCh++] = new MTChoice(LEX.GenericKeys[76], LEX.GenericKeys_RCP[76], true);
        chInf.choices[idxCh++]= new MTChoice(LEX.GenericKeys[77], LEX.GenericKeys_RCP[77], true);
        chInf.choices[idxCh] = new MTChoice(LEX.GenericKeys[78], LEX.GenericKeys_RCP[78], true);
        theMap.put("avRefOrigin_INFO", new MTParameter(
                chInf, 22,
                true, 2));

        //avRefFormat
        stInfo = new MTStatusInfo();
        stInfo.name = LEX.GenericTitles[30];
        stInfo.status = new MTStatus[1];
        // Single status entry that checkReference edits in place.
        stInfo.status[0] = new MTStatus(LEX.GenericKeys[0], null, 0);
        theMap.put("avRefFormat_INFO", new MTParameter(
                stInfo, 23,
                true, 1));
        theMap.put("avRefFormat", ServiceConstants.IntegerParams[0]);
        
        // dUserConfiguration
        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[60];
        chInf.choices = new MTChoice[5];
        for (int i = 0; i< chInf.choices.length; i++)
            chInf.choices[i] = new MTChoice(GenericMessageInterface.USER_CONFIG_SEL_I[i],
                    GenericMessageInterface.USER_CONFIG_SEL_RCP_I[i], true);
        // Five user slots, matching userMode 0-4.
        theMap.put("dUserMode_INFO", new MTParameter(
                chInf, 22,
                true, 2));

        //dHardwareFailure
        stInfo = new MTStatusInfo();
        stInfo.name = "Health monitoring";
        stInfo.status = new MTStatus[1];
        stInfo.status[0] = new MTStatus("Hardware OK", LEX.GenericKeys[0], 1);
        theMap.put("dHardwareFailure_INFO", new MTParameter(
                stInfo, 23,
                true, 1));

        //aAudioStatus
        stInfo = new MTStatusInfo();
        stInfo.name = "Audio Status";
        stInfo.status = new MTStatus[1];
        stInfo.status[0] = new MTStatus(LEX.GenericKeys[0], LEX.GenericKeys[0], 1);
        theMap.put("aAudioStatus_INFO", new MTParameter(
                stInfo, 23,
                true, 1));
        theMap.put("aAudioStatus", ServiceConstants.IntegerParams[0]);


        //dIn1St_INFO
        stInfo = new MTStatusInfo();
        // Single status entry that sendDashboardStatus rewrites.
        stInfo.name = "Input Status";
        stInfo.status = new MTStatus[1];
        stInfo.status[0] = new MTStatus(LEX.GenericKeys[0], LEX.GenericKeys[0], 1);
        theMap.put("dIn1St_INFO", new MTParameter(
                stInfo, 23,
                true, 1));
        theMap.put("dIn1St", ServiceConstants.IntegerParams[0]);



        // vTest
        chInf = new MTChoiceInfo();
        // Three choices for test modes 0-2, the range setTest accepts.
        chInf.name = "Test Pattern Mode" ;
        chInf.choices = new MTChoice[3];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[19], null, true);
        chInf.choices[1] = new MTChoice("Color Bars & Tone", null, true);
        chInf.choices[2] = new MTChoice("Lipsync", null, true);
        theMap.put("vTest_INFO", new MTParameter(
                chInf, 22,
                true, 2));

        //dLocalConfig
        theMap.put("dLocalConfig",
                new MTParameter(
                new Integer(0),
                1,
                true, 1)
        );

        //dLoadFactory
        theMap.put("dLoadFactory",
                new MTParameter(
                new Integer(0),
                1,
                true, 2)
        );
        
        //dUserMode
        theMap.put("dUserMode",
                new MTParameter(
                new Integer(0),
                1,
                true, 2)
        );
        
        //dLoadConfig
        theMap.put("dLoadConfig",
                new MTParameter(
                new Integer(0),
                1,
                true, 2)
        );
        
        //dSaveConfig
        theMap.put("dSaveConfig",
                new MTParameter(
                new Integer(0),
                1,
                true, 2)
        );
        
        

        // vRefEffectiveStatus
        
        stInfo = new MTStatusInfo();
        stInfo.name = " URS";
        // These reference status infos all share onOffStatus, so they show the same two states.
        stInfo.status = onOffStatus;
        theMap.put("vRefUrsNoFreqPresence_INFO", new MTParameter(
                stInfo, 23,
                true, 1));

        stInfo = new MTStatusInfo();
        stInfo.name = " Input";
        stInfo.status = onOffStatus;
        theMap.put("vRefInputSrcPres_INFO", new MTParameter(
                stInfo, 23,
                true, 1));

        stInfo = new MTStatusInfo();
        stInfo.name = " External";
        stInfo.status = onOffStatus;
        theMap.put("vRefExtSrcPres_INFO", new MTParameter(
                stInfo, 23,
                true, 1));

        stInfo = new MTStatusInfo();
        stInfo.name = " URS";
        stInfo.status = onOffStatus;
        theMap.put("vRefUrsSrcPres_INFO", new MTParameter(
                stInfo, 23,
                true, 1));

     

        // A single status entry that freeRunReferenceLedUpdate sets to 0 or 2.
        createGenericMTStatusInfo(new MTStatus[]{
            new MTStatus("freeRunLabel", null, 0),
        }, " Free-Run", "vRefFreeRunSrcPres_INFO", theMap);

        

        // Input Source
        MTChoiceInfo chInfo = new MTChoiceInfo();
        // Choice 0 is BNC and choice 1 is FIBER, the bit value of 0x1113; enableVideoInputSelect
        // makes choice 1 inactive when fiber input is not allowed.
        chInfo.name = "Input";
        chInfo.choices = new MTChoice[2];
        chInfo.choices[0] = new MTChoice("BNC", null, true);
        chInfo.choices[1] = new MTChoice("FIBER", null, true);
        chInfo.isActive = true;
        theMap.put("vInput1Source_INFO", new MTParameter(
                chInfo,
                22,
                true,
                2));
        theMap.put("vInput1Source", ServiceConstants.IntegerParams[0]);


        // Output source Fiber 1
        chInfo = new MTChoiceInfo();
        chInfo.name = "Out 1";
        chInfo.choices = new MTChoice[2];
        chInfo.choices[0] = new MTChoice("OFF", null, true);
        chInfo.choices[1] = new MTChoice("ON", null, true);
        chInfo.isActive = true;
        theMap.put("vFiber1Source_INFO", new MTParameter(
                chInfo,
                22,
                true,
                2));
        // Output source Fiber 2
        chInfo = new MTChoiceInfo();
        chInfo.name = "Out 2";
        chInfo.choices = new MTChoice[2];
        chInfo.choices[0] = new MTChoice("OFF", null, true);
        chInfo.choices[1] = new MTChoice("ON", null, true);
        chInfo.isActive = true;
        // Out 2 is created differently from Out 1; processFiberDependencies sets its enabled
        // state, enabling it only for module 129.
        theMap.put("vFiber2Source_INFO", new MTParameter(
                chInfo,
                22,
                false,
                2));


        // Recovery Format
        chInfo = new MTChoiceInfo();
        chInfo.name = "Format";
        // One recovery choice per short format name; setVideoRecoveryFormat accepts 0-14.
        chInfo.choices = new MTChoice[VIDEO_FORMATS_SHORT.length];
        for (int i = 0; i < VIDEO_FORMATS_SHORT.length; i++) {
            chInfo.choices[i] = new MTChoice(VIDEO_FORMATS_SHORT[i], null, true);
            chInfo.isActive = true;
        }
        theMap.put("vRecoveryFormat_INFO", new MTParameter(
                chInfo,
                22,
                true,
                2));

        // Recovery Signal
        chInfo = new MTChoiceInfo();
        chInfo.name = "Signal";
        chInfo.choices = new MTChoice[2];
        chInfo.choices[0] = new MTChoice("Black", null, true);
        chInfo.choices[1] = new MTChoice("Color Bar", null, true);
        chInfo.isActive = true;
        theMap.put("vRecoverySignal_INFO", new MTParameter(
                chInfo,
                22,
                true,
                2));

        //vOutPut Format
        stInfo = new MTStatusInfo();
        stInfo.name = "Format";
        stInfo.status = new MTStatus[VIDEO_FORMATS_SHORT.length];
        for (int i = 0; i < VIDEO_FORMATS_SHORT.length; i++) {
            stInfo.status[i] = new MTStatus(VIDEO_FORMATS_SHORT[i], null, 1);
            stInfo.isActive = true;
        }
        theMap.put("vOutPutFormat_INFO", new MTParameter(
                stInfo,
                23,
                true,
                1));

        createGenericMTStatusInfo(new MTStatus[]{
            new MTStatus("freeRunLabel2", null, 0),
        }, " Free-Run", "vOutPutFreeRun_INFO", theMap);
        
        // Mismatch LED with a single entry, edited by updateSfpMismatchLed.
        createGenericMTStatusInfo(new MTStatus[]{
            new MTStatus("sfpMismatchLabel", null, 0),
        }, "   SFP Mismatch", "vSfpMismatch_INFO", theMap);
        
        theMap.put("vSfpMismatch",
                ServiceConstants.IntegerParams[0]);

        // Timecode
        chInfo = new MTChoiceInfo();
        chInfo.name = "Timecode (DVITC)";
        chInfo.choices = new MTChoice[2];
        chInfo.choices[0] = new MTChoice("OFF", null, true);
        chInfo.choices[1] = new MTChoice("ON", null, true);
        chInfo.isActive = true;
        theMap.put("dGPITimecodeInsertion_INFO", new MTParameter(
                chInfo,
                22,
                true,
                2));

        //dDVITCMonitoring
        stInfo = new MTStatusInfo();
        stInfo.name = "DVITC on Insertion Line (SD)";
        stInfo.status = onOffStatus;
        MTParameter param = new MTParameter(
                stInfo,
                23,
                true,
                1);
        theMap.put("dDVITCMonitoring_INFO", param);
        theMap.put("dDVITCMonitoring",
                ServiceConstants.IntegerParams[0]);
        //dLTCMonitoring
        stInfo = new MTStatusInfo();
        stInfo.name = "LTC Input";
        stInfo.status = onOffStatus;
        param = new MTParameter(
                stInfo,
                23,
                true,
                1);
        theMap.put("dLTCMonitoring_INFO", param);
        theMap.put("dLTCMonitoring",
                ServiceConstants.IntegerParams[0]);
        // dTCPresAtcLtc dTCPresAtcVitc
        theMap.put("dTCPresAtcLtc",
                ServiceConstants.IntegerParams[0]);
        theMap.put("dTCPresAtcVitc",
                ServiceConstants.IntegerParams[0]);
        //GPI status
        MTChoice[] choices = new MTChoice[2];
        for (int i = 0; i < 2; i++) {
            // Both GPI status entries share onOffStatus.
            stInfo = new MTStatusInfo();
            stInfo.name = "GPI " + (i + 1);
            stInfo.status = onOffStatus;
            param = new MTParameter(
                    stInfo,
                    23,
                    true,
                    1);
            theMap.put(VideoMetadataConstants.GPI_STATUS_I[i], param);
        }
        choices = new MTChoice[2];
        choices[0] = new MTChoice("OFF", null, true);
        choices[1] = new MTChoice("Embed", null, true);

        chInf = new MTChoiceInfo();
        chInf.name = "Mode";
        chInf.choices = choices;
        param = new MTParameter(chInf,
                22,
                true,
                2);
        // Both GPI mode keys share one parameter object.
        theMap.put(VideoMetadataConstants.GPI_MODE_I[0], param);
        theMap.put(VideoMetadataConstants.GPI_MODE_I[1], param);

        // dLtcAtcDelay
        chInf = new MTChoiceInfo();
        chInf.name = "Delay";
        // 51 delay choices: '0 Frame', then '+1 Frame' to '+50 Frame'.
        chInf.choices = new MTChoice[51];
        chInf.choices[0] = new MTChoice("0 Frame", null, true);
        for (int i = 1; i < 51; i++) {
            chInf.choices[i] = new MTChoice("+" + i + " Frame", null, true);
        }
        param = new MTParameter(chInf,
                22,
                true,
                2);
        theMap.put("dLtcAtcDelay_INFO", param);

        chInfo = new MTChoiceInfo();
        chInfo.name = "SD Insertion Line";
        chInfo.choices = new MTChoice[1];
        chInfo.choices[0] = new MTChoice(String.valueOf(0), null, true);
        theMap.put("vTCLine_INFO", new MTParameter(chInfo,
                22,
                true,
                2));

        // dMdPresenceEmbed
        stInfo = new MTStatusInfo();
        stInfo.name = "<HTML>Input Presence<br> (with Inserter SDID) </HTML>";
        stInfo.status = onOffStatus;
        param = new MTParameter(
                stInfo,
                23,
                true,
                1);
        theMap.put("dMdPresenceEmbed1_INFO", param);
        theMap.put("dMdPresenceEmbed1", ServiceConstants.IntegerParams[0]);

        // dMDStatusRS422
        stInfo = new MTStatusInfo();
        stInfo.name = "RS-422 Input Presence";
        stInfo.status = onOffStatus;
        theMap.put("dMDStatusRS422_INFO", new MTParameter(
                stInfo, 23,
                true, 1));
        theMap.put("dMDStatusRS422",
                ServiceConstants.IntegerParams[0]);

        ///////////////////////////////////INSERTION
        choices = new MTChoice[4];
        choices[0] = new MTChoice("Pass", "Pass", true);
        choices[1] = new MTChoice("Insert", "Insert", true);
        choices[2] = new MTChoice("Auto", "Auto", true);
        choices[3] = new MTChoice("Blank", "Blank", true);
        chInfo = new MTChoiceInfo();
        chInfo.name = "Insertion";
        chInfo.choices = choices;
        param = new MTParameter(chInfo,
                22,
                true,
                2);
        // Insertion choices 0-3 match the mode bits of 0x1173; the value is 2 until the card
        // replies.
        theMap.put(DolbyMetadataConstants.METADATA_CONFIG_EMBED_INFO[0], param);
        theMap.put(DolbyMetadataConstants.METADATA_CONFIG_EMBED[0], ServiceConstants.IntegerParams[2]);


        // Coarse and fine Dolby delay sliders. updateMetadataDelay sets the fine one's range to
        // 0-47 on each reply when it differs.
        MTSliderInfo slInfoDelayC =
            new MTSliderInfo("CH 1 Coarse ", 0.0, 2700.0, 1.0, 50, 0.0, LEX.GenericUnits[1]);
        param = new MTParameter(
                slInfoDelayC,
                21,
                true,
                2);
        theMap.put(DolbyMetadataConstants.METADATA_CONFIG_DELAY_MSECS_I[0], param);

        MTSliderInfo slInfoDelayF =
            new MTSliderInfo("CH 1 Fine ", 1.0, 47.0, 1.0, 3, 0.0, LEX.GenericUnits[8]);
        theMap.put(DolbyMetadataConstants.METADATA_CONFIG_DELAY_SAMPLES_I[0],
        new MTParameter(
                slInfoDelayF,
                21,
                true,
                2));
        
        ///////////////////////////////////////////////////////////////////////////////////////
        
        //Audio Processor Params banded---
        MTSliderInfo slInfo;
        slInfo = new MTSliderInfo("Dynamic Gain", 0, 24.0, 1, 4, 0.0, "dB");
        chInf = new MTChoiceInfo();
        chInf.name = "Mode";
        chInf.choices = new MTChoice[4];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[312], LEX.GenericKeys_RCP[312], true);
        chInf.choices[1] = new MTChoice(LEX.GenericKeys[311], LEX.GenericKeys_RCP[311], true);
        chInf.choices[2] = new MTChoice("Group 1", "GRP1", true);
        chInf.choices[3] = new MTChoice("Group 2", "GRP2", true);

        // Each dynamics-processing info object below is created once and put under all 8 channel
        // keys.
        MTParameter paramMode = new MTParameter(
                chInf,
                22, true, 2);

        chInf = new MTChoiceInfo();
        chInf.name = "Bypass Settings";
        chInf.choices = new MTChoice[2];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[19], null, true);
        chInf.choices[1] = new MTChoice(LEX.GenericKeys[18], LEX.GenericKeys_RCP[18], true);

        MTParameter paramBypass = new MTParameter(
                chInf,
                22,
                true,
                2);
        slInfo = new MTSliderInfo("Limiter Threshold", -20, 0, 1, 4, 0.0, "dBFS");
        MTParameter paramThLim = new MTParameter(
                slInfo,
                21,
                true,
                1);

        slInfo = new MTSliderInfo("Threshold", -60.0, 0, 1, 6, -60.0, "dBFS");
        MTParameter paramThComp = new MTParameter(
                slInfo,
                21,
                true,
                1);

        chInf = new MTChoiceInfo();
        chInf.name = "Ratio";
        chInf.choices = new MTChoice[9];

        chInf.choices[0] = new MTChoice("1/1 (OFF)", "1", true);
        chInf.choices[1] = new MTChoice("1/1.25", "1.25", true);
        chInf.choices[2] = new MTChoice("1/1.5", "1.5", true);
        chInf.choices[3] = new MTChoice("1/1.75", "1.75", true);
        chInf.choices[4] = new MTChoice("1/2", "2", true);
        chInf.choices[5] = new MTChoice("1/3", "3", true);
        chInf.choices[6] = new MTChoice("1/4", "4", true);
        chInf.choices[7] = new MTChoice("1/8", "8", true);
        chInf.choices[8] = new MTChoice("1/16", "16", true);

        MTParameter paramCompRatio = new MTParameter(
                chInf,
                22,
                true,
                2);

        slInfo = new MTSliderInfo("Expander Threshold", -80, -40, 1, 6, -80.0, "dBFS");
        MTParameter paramThExp = new MTParameter(
                slInfo,
                21, true, 1);

        slInfo = new MTSliderInfo("Dynamic Gain", 0, 24.0, 1, 4, 0.0, "dB");
        MTParameter paramDynGain = new MTParameter(slInfo,
                21, true, 1);


        chInf = new MTChoiceInfo();
        chInf.name = "Ratio";
        chInf.choices = new MTChoice[9];
        chInf.choices[0] = new MTChoice("1/1 (OFF)", "1", true);
        chInf.choices[1] = new MTChoice("1.125/1", "1.125", true);
        chInf.choices[2] = new MTChoice("1.25/1", "1.25", true);
        chInf.choices[3] = new MTChoice("1.375/1", "1.375", true);
        chInf.choices[4] = new MTChoice("1.5/1", "1.5", true);
        chInf.choices[5] = new MTChoice("1.625/1", "1.625", true);
        chInf.choices[6] = new MTChoice("1.75/1", "1.75", true);
        chInf.choices[7] = new MTChoice("1.875/1", "1.875", true);
        chInf.choices[8] = new MTChoice("2/1", "2", true);
        MTParameter paramExpRatio = new MTParameter(
                chInf,
                22,
                true,
                2);


        chInf = new MTChoiceInfo();
        chInf.name = "Attack Time";
        chInf.choices = new MTChoice[8];
        chInf.choices[0] = new MTChoice("1 ms", null, true);
        chInf.choices[1] = new MTChoice("5 ms", null, true);
        chInf.choices[2] = new MTChoice("10 ms", null, true);
        chInf.choices[3] = new MTChoice("20 ms", null, true);
        chInf.choices[4] = new MTChoice("40 ms", null, true);
        chInf.choices[5] = new MTChoice("80 ms", null, true);
        chInf.choices[6] = new MTChoice("160 ms", null, true);
        chInf.choices[7] = new MTChoice("320 ms", null, true);

        MTParameter paramCompAttack = new MTParameter(
                chInf,
                22, true,
                2);

        chInf = new MTChoiceInfo();
        chInf.name = "Release Time";
        chInf.choices = new MTChoice[8];
        chInf.choices[0] = new MTChoice("72 dB/s", null, true);
        chInf.choices[1] = new MTChoice("48 dB/s", null, true);
        chInf.choices[2] = new MTChoice("36 dB/s", null, true);
        chInf.choices[3] = new MTChoice("24 dB/s", null, true);
        chInf.choices[4] = new MTChoice("18 dB/s", null, true);
        chInf.choices[5] = new MTChoice("12 dB/s", null, true);
        chInf.choices[6] = new MTChoice("9 dB/s", null, true);
        chInf.choices[7] = new MTChoice("6 dB/s", null, true);
        MTParameter paramCompRelease = new MTParameter(
                chInf,
                22, true,
                2);

        //INFO params for 8 channels
        for (int i = 0; i < 8; i++) {
            // These are shared instances: a change to one channel's info object shows up under
            // every channel's key.
            theMap.put(IC_StringKeys.AUD_DYN_PROC_MODE_INFO[i], paramMode);
            theMap.put(IC_StringKeys.AUD_DYN_PROC_BYPASS_INFO[i], paramBypass);
            theMap.put(IC_StringKeys.AUD_DYN_PROC_LIMITER_THRESHOLD_INFO[i], paramThLim);
            theMap.put(IC_StringKeys.AUD_DYN_PROC_COMP_THRESHOLD_INFO[i], paramThComp);
            theMap.put(IC_StringKeys.AUD_DYN_PROC_COMP_RATIO_INFO[i], paramCompRatio);
            theMap.put(IC_StringKeys.AUD_DYN_PROC_EXP_THRESHOLD_INFO[i], paramThExp);
            theMap.put(IC_StringKeys.AUD_DYN_PROC_EXP_RATIO_INFO[i], paramExpRatio);
            theMap.put(IC_StringKeys.AUD_DYN_PROC_GAIN_INFO[i], paramDynGain);
            theMap.put(IC_StringKeys.AUD_DYN_PROC_COMP_ATTACK_TIME_INFO[i], paramCompAttack);
            theMap.put(IC_StringKeys.AUD_DYN_PROC_COMP_RELEASE_TIME_INFO[i], paramCompRelease);
        }

        stInfo = new MTStatusInfo();
        stInfo.name = LEX.GenericTitles[72];
        MTStatus status[] = new MTStatus[2];
        status[0] = new MTStatus(LEX.GenericKeys[103], null, 2);
        status[1] = new MTStatus(LEX.GenericKeys[104], null, 1);
        stInfo.status = status;
        theMap.put("dAudOptionStatus_INFO", new MTParameter(
                stInfo, 23,
                true, 1));


        // LEX.GenericKeys indexes of the 0 dBFS scaling choices
        final int ZERO_DBFS_ARRAY[] =
        {
            205, 206, 207, 208, 209,
            210, 211, 212, 213, 214,
            215, 216, 217, 218, 219,
            220, 221, 222, 223, 224,
            225, 226, 227, 228, 229
        };
        // 25 choices, indexes 0-24 as decoded by _00B6_dbfs.
        chInf = new MTChoiceInfo();
        chInf.name = "<HTML><b>Analog to digital conversion ratio<br>adjustment for digital full scale<b></HTML>";
        chInf.choices = new MTChoice[ZERO_DBFS_ARRAY.length];
        for (int i = 0; i < ZERO_DBFS_ARRAY.length; i++) {
            chInf.choices[i] = new MTChoice(LEX.GenericKeys[ZERO_DBFS_ARRAY[i]], null, true);
            chInf.isActive = true;
        }
        param = new MTParameter(
                chInf,
                22,
                true,
                2);
        
        theMap.put("a0dBFSScaling_INFO", param);
        theMap.put("a0dBFSScaling",
                ServiceConstants.IntegerParams[0]);

        stInfo = new MTStatusInfo();
        stInfo.name = LEX.GenericTitles[140];
        // Three states 0, 1 and 2, as produced by updateAudioPresenceStatus, shown with status 0,
        // 1 and 3.
        status = new MTStatus[3];

        status[0] = new MTStatus(LEX.GenericKeys[19], null, 0);
        status[1] = new MTStatus(LEX.GenericKeys[0], null, 1);
        status[2] = new MTStatus(LEX.GenericKeys[1], null, 3);

        stInfo.status = status;
        param = new MTParameter(stInfo,
                23,
                true,
                1);
        // One parameter object is shared by all eight AUD_SILENCE_I keys.
        for (int i = 0; i < 8; i++) {
            theMap.put(IC_StringKeys.AUD_SILENCE_I[i], param);
        }
        iniInfoSpecificAudioProc(theMap);
        initGlobalConfigParams(theMap);
        if (loudnessControlFeature != null) {
            loudnessControlFeature.initLoggingStatusParams(theMap);
            loudnessControlFeature.initEngineControlParams(theMap);
            loudnessControlFeature.initInputChannelsStatusParams(theMap);
        }
        initFiberModuleInfoMap(theMap);
        initLoudnesLoggingParamInfo(theMap);
        initAudioProgramParamInfo(theMap);
        initAudioOutputParamInfo(theMap);
        initMonitoringRalmParamInfo(theMap);
        if (alarmsFeature != null)
            alarmsFeature.initInfo(theMap);
        return theMap;
    }


	/**
	 * Builds four two-choice enable selectors and a three-choice meter rate. It also builds RTSP
	 * addresses from the local host address and the card token: one thumbnail URL and four audio
	 * URLs ending in token_1_A to token_4_A. The audio tokens are handed to ralmClass. Any
	 * failure, such as in the host lookup, is logged and leaves the RTSP entries out.
	 */
	private void initMonitoringRalmParamInfo(Map<String,MTParameter> map) {
      MTChoice[] chAlm;
      MTChoiceInfo chInf;
		
        // Enable Monitoring
        for (int i = 0; i < 4; i++) {
          chAlm = new MTChoice[2];
          // Choice 0 is the common first label, and choice 1 is the label for meter i + 1.
          chAlm[0] = new MTChoice(RALM_CH_AMX1901[0], RALM_CH_AMX1901[0], RALM_CH_RCP200[0], true);
          chAlm[1] = new MTChoice(RALM_CH_AMX1901[i + 1], RALM_CH_AMX1901[i + 1], RALM_CH_RCP200[i + 1], true);
  
          chInf = new MTChoiceInfo();
          chInf.name = "RALM " + (i + 1);
          chInf.choices = chAlm;
  
          map.put(IC_StringKeys.METER_ENABLED_INFO[i], new MTParameter(chInf, 22, true, 2));
        }
  
        // Meter frequency
        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[234];
        chInf.choices = new MTChoice[3];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[241], null, true);
        chInf.choices[1] = new MTChoice(LEX.GenericKeys[93], null, true);
        chInf.choices[2] = new MTChoice(LEX.GenericKeys[242], null, true);
  
        map.put("aMeter_freq_INFO", new MTParameter(chInf, 22, true, 2));
  
        try {
          // RtspUrl Thumbnail
          final String rtspStr = InetAddress.getLocalHost().getHostAddress();
          map.put("rtspURL_Thumb", new MTParameter("rtsp://" + rtspStr + "/" + data.token, 1, true, 1));

          // RtspUrl Audio
          final String[] audioTokens = new String[] { data.token+"_1_A", data.token+"_2_A", data.token+"_3_A", data.token+"_4_A" };
          
          // Rtsp Audio
          final String ALM_RTSP[] = new String[] {
                  "rtsp://" + rtspStr + "/" + audioTokens[0],
                  "rtsp://" + rtspStr + "/" + audioTokens[1],
                  "rtsp://" + rtspStr + "/" + audioTokens[2],
                  "rtsp://" + rtspStr + "/" + audioTokens[3]
                  };
          map.put("rtspURL_Audio", new MTParameter(ALM_RTSP, 4,true,1));
          
          ralmClass.setAudioTokens( audioTokens );          
          
        } catch (Exception e) {
          log.error("getParamInfos",e);
        }      
	}

	
	/**
	 * For each of the 8 programs, adds a coding-mode choice over MANUAL_CODING_MODES with default
	 * value 0. It then adds 8 channel-slot selectors offering 'CH 1' to 'CH 8', whose choices
	 * refreshPgmChannelsAvailability later toggles.
	 */
	private void initAudioProgramParamInfo(Map<String,MTParameter> map) {
    MTParameter param=null;
    MTChoiceInfo chInf=null;
	  int i,j;

    //Audio Program Parameters
    //============================
    for(int p=0; p<8;p++ ) {
      chInf = new MTChoiceInfo();
      chInf.choices = new MTChoice[MANUAL_CODING_MODES.length];
      for(i=0;i<MANUAL_CODING_MODES.length;i++ ){
        chInf.choices[i] = new MTChoice(MANUAL_CODING_MODES[i]);
      }
      chInf.name="PGM "+(p+1);
    
      param = new MTParameter(chInf,22,true,2);
      map.put(LoudnessControlConstants.PROGRAM_SETTING_KEY[1]+p+"_INFO",param);
      map.put(LoudnessControlConstants.PROGRAM_SETTING_KEY[1]+p,new MTParameter(0));
    }
	  

    for( i=0;i<8;i++) {
      MTChoice[] chChoices = new MTChoice[8];
      for(j=0;j<8;j++) {
        chChoices[j] = new MTChoice("CH "+String.valueOf(j+1),null,true);
      }  
      MTChoiceInfo chInfo = new MTChoiceInfo();
      chInfo.name="CH "+(i+1);
      chInfo.choices=chChoices;
      param = new MTParameter(chInfo,22,true,2);
      map.put(AGC_CHANNELS_INFO[i], param); 
    }
	}


	
	/**
	 * Per mixer: operation mode (4 choices, modes 0-3), A and B source selectors, A and B level
	 * sliders, mute, sum mode (3 choices) and a clipping status. The infChoices, sumChoices and
	 * channelSel_8 arrays are shared by all mixers, while each mixer gets its own info object.
	 */
	private void initAudioOutputParamInfo(Map<String,MTParameter> currentMap) {
    MTChoice[] infChoices = new MTChoice[4];

    infChoices[0] = new MTChoice(LEX.GenericKeys[19],null,true);
    infChoices[1] = new MTChoice(LEX.GenericKeys[116],LEX.GenericKeys_RCP[116],true);
    infChoices[2] = new MTChoice(LEX.GenericKeys[117],LEX.GenericKeys_RCP[117],true);
    infChoices[3] = new MTChoice(LEX.GenericKeys[118],LEX.GenericKeys_RCP[118],true);

    MTChoice[] sumChoices = new MTChoice[3];
    sumChoices[0] = new MTChoice(LEX.GenericKeys[204],LEX.GenericKeys_RCP[204],true);
    sumChoices[1] = new MTChoice(LEX.GenericKeys[203],LEX.GenericKeys_RCP[203],true);
    sumChoices[2] = new MTChoice(LEX.GenericKeys[202],LEX.GenericKeys_RCP[202],true);

    for(int i=0;i<8;i++) {

      //
      // Audio number of outs channels
      //
      MTChoiceInfo chInfo = new MTChoiceInfo();
      chInfo.name=LEX.GenericTitles[84];
      chInfo.choices=infChoices;

      MTParameter opModeParam = new MTParameter(chInfo,22,true,2);
      currentMap.put(AUD_OP_MODE_KEYS_I[i], opModeParam);
      
      //
      // Audio Channel select src A
      //
      MTChoiceInfo chInf = new MTChoiceInfo();
      chInf.name=LEX.GenericTitles[86];
      chInf.choices = channelSel_8;
      MTParameter abusSelChAParam = new MTParameter(chInf,22,true,2);
      currentMap.put(AUD_CH_SEL_SRC_A_KEYS_I[i], abusSelChAParam); 

      //
      // Audio Channel select src B
      //
      chInf = new MTChoiceInfo();
      chInf.name=LEX.GenericTitles[86];
      chInf.choices = channelSel_8;
      MTParameter abusSelChBParam = new MTParameter(chInf,22,true,2);
      currentMap.put(AUD_CH_SEL_SRC_B_KEYS_I[i], abusSelChBParam); 

      //
      // Audio Level source A
      //
      MTSliderInfo slInfo = new MTSliderInfo(LEX.GenericTitles[10], -96.0,  12.0,  0.5,  10, 0.0, LEX.GenericUnits[4]);
      MTParameter audLvlAParam = new MTParameter(slInfo,21,true,1);
      currentMap.put(AUD_LVL_SRC_A_KEYS_I[i], audLvlAParam); 

      //
      // Audio Level source B
      //
      slInfo = new MTSliderInfo(LEX.GenericTitles[10], -96.0,  12.0,  0.5,  10, 0.0, LEX.GenericUnits[4]);
      MTParameter audLvlBParam = new MTParameter(slInfo,21,true,1);
      currentMap.put(AUD_LVL_SRC_B_KEYS_I[i], audLvlBParam); 

      //
      // Audio Mute Mix
      //
      chInf = new MTChoiceInfo();
      chInf.name=LEX.GenericTitles[5];
      chInf.choices = onOffChoice;
      MTParameter audMuteMixParam = new MTParameter(chInf,22,true,2);
      currentMap.put(AUD_MUTE_MIX_KEYS_I[i], audMuteMixParam); 


      //
      // Audio Level Sum
      //
      chInf = new MTChoiceInfo();
      chInf.name=LEX.GenericTitles[87];
      chInf.choices = sumChoices;
      MTParameter audLvlSumParam = new MTParameter(chInf,22,true,2);
      currentMap.put(AUD_LEVEL_SUM_KEYS_I[i], audLvlSumParam); 

      // Audio clipping error
      MTStatus[] disabledErrorStatus = new MTStatus[] {
        new MTStatus(LEX.GenericKeys[19],null,0),
        new MTStatus(LEX.GenericKeys[18],null,3)
      };

      MTStatusInfo stInfo = new MTStatusInfo();
      stInfo.name = "Clipping";
      stInfo.status = disabledErrorStatus;
      currentMap.put(AUD_CLIPPING_ERROR_KEYS_I[i], new MTParameter(stInfo,23, true, 1));

      currentMap.put(AUD_CLIPPING_ERROR_KEYS[i], ServiceConstants.IntegerParams[0]);
    }
	
    //
    // Audio Word Length
    //
    MTChoiceInfo chInf = new MTChoiceInfo();
    chInf.name="Audio Word Length";
    chInf.choices = new MTChoice[2];
    chInf.choices[0] = new MTChoice("24 bits", null, true);
    chInf.choices[1] = new MTChoice("20 bits", null, true);
    
    currentMap.put("aWordLength_INFO", new MTParameter(chInf,22,true,2));

    // Group source choices 0-3 match the values of bytes 0-3 of 0x1241 and the range
    // setAudioInsertGroupSrc accepts.
    MTChoice[] choices = new MTChoice[4];
    choices[0] = new MTChoice("Pass", "pass", true);
    choices[1] = new MTChoice("Blank", "Blank", true);
    choices[2] = new MTChoice("CH1-4", "CH1-4", true);
    choices[3] = new MTChoice("CH5-8", "CH5-8", true);

    for(int i=0; i<4; i++) {
      // Group insertion source
      MTChoiceInfo chInfo = new MTChoiceInfo();
      chInfo.name="Group " + (i+1) + " Source";
      chInfo.choices=choices;
      currentMap.put(AUD_INSERT_GROUP_SRC_I[i], new MTParameter(chInfo,22,true,2));
    }
	}

	
	/**
	 * Info and a default value of 0 for each loudness setting decoded from 0x1709. The choice
	 * indexes match the zero-based values _0x1709_loudness_config publishes (target-1, window-1).
	 * updateTargetUnit later replaces the target labels with labels that carry the unit.
	 */
	private void initGlobalConfigParams(Map<String, MTParameter> map) {
    MTChoiceInfo chInf = null;
    MTParameter param = null;
		
    // 0. meter mode
    chInf = new MTChoiceInfo();
    chInf.name = "Meter Mode";
    // Meter mode 3 is 'Custom', the mode in which processMeterMode enables the later settings.
    chInf.choices = new MTChoice[4];
    chInf.choices[0] = new MTChoice("EBU R128 2011");
    chInf.choices[1] = new MTChoice("A85 ITU BS.1770-2");
    chInf.choices[2] = new MTChoice("ARIB TR-B32");
    chInf.choices[3] = new MTChoice("Custom");
    param = new MTParameter(chInf,22,true,2);
    map.put(GLOBAL_CONFIG_PARAM_KEY[0]+"_INFO",param);
    map.put(GLOBAL_CONFIG_PARAM_KEY[0],new MTParameter(0));

    // 1. target
    chInf = new MTChoiceInfo();
    chInf.name = "Target";							
    chInf.choices = new MTChoice[31];
    for(int i=0;i<31;i++) {
      chInf.choices[i] = new MTChoice("-"+(i+1) );
    }
    param = new MTParameter(chInf,22,true,2);
    map.put(GLOBAL_CONFIG_PARAM_KEY[1]+"_INFO",param);
    map.put(GLOBAL_CONFIG_PARAM_KEY[1],new MTParameter(0));

    // 2. short-term time window in seconds
    chInf = new MTChoiceInfo();
    chInf.name = "<html>Short-Term <br>Time Window</html>";
    chInf.choices = new MTChoice[15];
    for(int i=0;i<15;i++) {
      chInf.choices[i] = new MTChoice((i+1)+" sec");
    }
    param = new MTParameter(chInf,22,true,2);
    map.put(GLOBAL_CONFIG_PARAM_KEY[2]+"_INFO",param);
    map.put(GLOBAL_CONFIG_PARAM_KEY[2],new MTParameter(0));

    // 3.  gating in dB
    chInf = new MTChoiceInfo();
    chInf.name = "<html>Relative<br>Gating</html>";
    chInf.choices = new MTChoice[3];
    chInf.choices[0] = new MTChoice(" -8 dB");
    chInf.choices[1] = new MTChoice("-10 dB");
    chInf.choices[2] = new MTChoice("N/A");
    param = new MTParameter(chInf,22,true,2);
    map.put(GLOBAL_CONFIG_PARAM_KEY[3]+"_INFO",param);
    map.put(GLOBAL_CONFIG_PARAM_KEY[3],new MTParameter(0));

    // 5-1. Config -Enable loudness
    chInf = new MTChoiceInfo();
    chInf.name = "Enable Loudness Monitoring";
    chInf.choices = new MTChoice[2];
    chInf.choices[0] = new MTChoice("OFF");
    chInf.choices[1] = new MTChoice("ON"); 
    chInf.isActive=true;
    param = new MTParameter(chInf,22,true,2);
    map.put("GlobalConfigEnableLoudnessMonitoring"+"_INFO",param);
    map.put("GlobalConfigEnableLoudnessMonitoring",new MTParameter(0));
      
    // 5-2.  Config. - Segment markers
    chInf = null;
    param = null;
    chInf = new MTChoiceInfo();
    chInf.name = "User Event";
    chInf.choices = new MTChoice[2];
    chInf.choices[0] = new MTChoice("OFF");
    chInf.choices[1] = new MTChoice("ON"); 
    param = new MTParameter(chInf,22,true,2);
    map.put(LoudnessControlConstants.GLOBAL_CONFIG_SEGMENT_MARKER_KEY[0]+"_INFO",param);
    map.put(LoudnessControlConstants.GLOBAL_CONFIG_SEGMENT_MARKER_KEY[0],new MTParameter(0));
    

    chInf = new MTChoiceInfo();
    chInf.name = "Target Change";
    chInf.choices = new MTChoice[2];
    chInf.choices[0] = new MTChoice("OFF");
    chInf.choices[1] = new MTChoice("ON");
    param = new MTParameter(chInf,22,true,2);
    map.put(LoudnessControlConstants.GLOBAL_CONFIG_SEGMENT_MARKER_KEY[2]+"_INFO",param);
    map.put(LoudnessControlConstants.GLOBAL_CONFIG_SEGMENT_MARKER_KEY[2],new MTParameter(0));

	}

	
	/**
	 * For each analog channel, adds a new coarse and fine delay slider and a phase-invert choice
	 * over the shared onOffChoice. They are stored under the _I keys that the delay and phase
	 * handlers read.
	 */
	private void iniInfoSpecificAudioProc(Map<String,MTParameter> theMap) {
		MTChoiceInfo chInfo=new MTChoiceInfo();
		for(int i=0;i<8;i++) {	
		  // a. coarse delay
      MTSliderInfo coarseDelay = new MTSliderInfo(LEX.GenericTitles[74], 0.0, 2700.0, 1.0, 200, 0.0, LEX.GenericUnits[1]);    
      MTParameter coarseDelayCh1Param = new MTParameter(coarseDelay,21,true,1);
      
      // b. fine delay
      MTSliderInfo fineDelay = new MTSliderInfo(LEX.GenericTitles[75], 0.0, 47.0, 1.0, 30, 0.0, LEX.GenericUnits[8]);    
      MTParameter fineDelayCh1Param = new MTParameter(fineDelay,21,true,1);  
      
      // C. channel invert
      chInfo = new MTChoiceInfo();
      chInfo.name="Analog "+(i+1);
      chInfo.choices=onOffChoice;
      MTParameter chPhInvertParam = new MTParameter(chInfo,22,true,2);
      
      theMap.put(AUDIO_PHASE_KEYS_I[i], chPhInvertParam);
      theMap.put(AUDIO_DLY_C_KEYS_I[i], coarseDelayCh1Param);
      theMap.put(AUDIO_DLY_F_KEYS_I[i], fineDelayCh1Param);
		}		
	}

	
    
  /**
   * Routes a user change. Plain setters are tried first, then index-bound setters, each under a
   * lock on its map, and the call ends once one is found. A String 'dProfile' writes a profile and
   * still continues to the modules. Otherwise each module is asked in turn, and the first that
   * reports handling the change stops the search. Exceptions from a setter, which reflection
   * wraps, are logged.
   */
  protected void setParam(Object paramID,String theSenderID,Object val) {
    if(paramID instanceof String) {
      
      synchronized (serviceCommands) {
        Method method = serviceCommands.get(paramID);
        if( method!=null ) {
          try {
            // The registered method is invoked with the sender ID and the value.
            method.invoke(this,theSenderID,val);
          } catch(Exception e) {
            log.error("setParam",e);
          }
          return;
        }
      }
      
      synchronized (parametizedServiceCommands) {
        ParametizedMethod parametizedMethod = parametizedServiceCommands.get(paramID);
        if( parametizedMethod!=null ) {
          try {
            parametizedMethod.method.invoke( this, theSenderID, val, parametizedMethod.parameters );
          } catch(Exception e) {
            log.error("setParam",e);
          }
          return;
        }
      }
      String key = (String)paramID;
      if(key.equals("dProfile")) {
        setProfileData((MTProfileData)val);
      }
    }
    
    if(vidMDClass!=null && vidMDClass.setParam(paramID, theSenderID, val) ) {
      return;
    }
    
    if(dynaProcClass!=null && dynaProcClass.setParam(paramID, theSenderID, val) ) {
      return;
    }
    
    if(ralmClass!=null && ralmClass.setParam(paramID, theSenderID, val) ) {
      return;
    }
    
    if(agcHandler!=null && agcHandler.setParam(paramID, theSenderID, val) ) {
      return;
    }
    
    if(loudnessControlFeature!=null && loudnessControlFeature.setParam(paramID, theSenderID, val) ) {
      return;
    }

    if(alarmsFeature!=null && alarmsFeature.setParam(paramID, theSenderID, val) ) {
      return;
    }
  }

  
  
  /**
   * Firmware queries: action 100 returns the version with action 101, and 102 returns 103. Action
   * 105 returns 106 if the last profile write failed, 107 while it is still waiting, or 108
   * otherwise. Profile data requests block inside getProfileData. Anything unmatched goes to the
   * superclass.
   */
  @Override
  public Object getParameter(Object paramID) {
    if(paramID instanceof MTFirmwareData) {
      MTFirmwareData fdata = (MTFirmwareData)paramID;
      if( fdata.actionType == 100 ) {
        fdata = new MTFirmwareData(majorVersion,middleVersion,minorVersion,101);
        return fdata;
      }
      if( fdata.actionType == 102 ) {
        fdata = new MTFirmwareData(103);
        return fdata;
      }
      if( fdata.actionType == 105 ) {
    	int theStatus=105;
        if( writeProfileFailed == true  ) {
        	theStatus=106;
        } else if( waitForWritingProfile == true ) {
        	theStatus=107;
        } else {
        	theStatus=108;
        }
        return new MTFirmwareData(theStatus);
      }
    } else
    if(paramID instanceof MTProfileData) {
      return getProfileData((MTProfileData)paramID);
      } else
    if("get_profiles".equals(paramID)) {
      return PROFILES_AMX;
    } else if( paramID.equals("dLongID") ) {
    	return data.token;
    	    	
    }
    
    return super.getParameter(paramID);
  }

  
static { onOffChoice = new MTChoice[2];
  // Shared choice and status arrays are built first, because initStaticMap uses onOffStatus and
  // onOffChoice.
  onOffChoice[0] = new MTChoice(LEX.GenericKeys[19],null,true);
  onOffChoice[1] = new MTChoice(LEX.GenericKeys[18],null,true);
  
  choicesOffAuto = new MTChoice[2];
  choicesOffAuto[0] = new MTChoice(LEX.GenericKeys[19],null,true);
  choicesOffAuto[1] = new MTChoice(LEX.GenericKeys[75],LEX.GenericKeys_RCP[75],true);
  
  onOffStatus = new MTStatus[2];
  onOffStatus[0] = new MTStatus(LEX.GenericKeys[19],null,0);
  onOffStatus[1] = new MTStatus(LEX.GenericKeys[18],null,1);


  // Must be assigned before initStaticMap runs, because that method also writes to staticMap
  // itself rather than only to its argument.
  staticMap = new HashMap<String,MTParameter>();
  initStaticMap(staticMap);

  mapAccessIndxAlarm = new HashMap<>();
	// mapAccessIndxAlarm has to exist first, since initMapAccessIndxAlarm fills it.
	initMapAccessIndxAlarm();
}


/**
 * Monitor for the profile-read wait loop.
 */
private Object waitProfileObject = new Object();
  
private MTProfileData pData;

/**
 * True while setProfileData waits for the card's ack or nack.
 */
private boolean waitForWritingProfile;

/**
 * Set by nackReception so that the write counts as failed.
 */
private boolean waitForWritingProfile_Nack;

private Object waitWritingProfileObject = new Object();
  
/**
 * Result of the last profile write, reported through getParameter action 105.
 */
private boolean writeProfileFailed;


  static {
    // The anonymous subclass fills the map in its instance initializer.
    LOUDNESS_UNIT_MAP = new HashMap<Integer, Integer>() {
      {
        put(0, 1);
        put(1, 0);
        put(2, 0);
        put(3, 0);
      }
    };
    VALIDATION_ENABLED = true;
    VALIDATION_CORRECTION = true;
  }


	private static final String TEST_PATERN_0_1 = "Color Bars and Tone";

	private static final String TEST_PATERN_0_3 = "Out-of-Service Lip-Sync Test Pattern";



	/**
	 * Sends the request for the chosen preset, raises the receive timeout to 15000, then checks
	 * waitForProfile every 500 ms up to 30 times, about 15 s. The flag is cleared by _1033_profile
	 * or restorePointDone without notify, so the loop advances on its 500 ms timeout. It returns
	 * pData even if no reply came, and null only for an unknown preset or a failed restore-point
	 * start.
	 */
	private MTProfileData getProfileData(MTProfileData param){
		pData = new MTProfileData(param.presetID, null);
		TIMEOUT_ON_RECEIVE = 15000;
		waitForProfile = true;
		//---------- GET PROFILE DATA
		if (param.presetID.equals(MTProfileData.ALL_PROFILE)){
			if (!doGetRestorePoint()){
				waitForProfile = false;
				TIMEOUT_ON_RECEIVE = 3000;
				return null;
			}
		}
		else{
			byte[] msg;
			// The current profile is requested as {0, 20} with opcode 20. User presets use {16,
			// 50, n}, opcode 4146 = 0x1032, with n = 0 to 4 for USER1 to USER5.
			if (param.presetID.equals(MTProfileData.CURRENT_PROFILE))
				msg = new byte[]{ 0, 14 + 6};
			else{
				// third byte selects the user preset (0..4)
				msg = new byte[]{ 16, 32 + 18, 0};
				if (param.presetID.equals(MTProfileData.USER1_PROFILE))
					msg[2] = 0;
				else if (param.presetID.equals(MTProfileData.USER2_PROFILE))
					msg[2] = 1;
				else if (param.presetID.equals(MTProfileData.USER3_PROFILE))
					msg[2] = 2;
				else if (param.presetID.equals(MTProfileData.USER4_PROFILE))
					msg[2] = 3;
				else if (param.presetID.equals(MTProfileData.USER5_PROFILE))
					msg[2] = 4;
				else{
					waitForProfile = false;
					TIMEOUT_ON_RECEIVE = 3000;
					return null;
				}
			}


			if (param.presetID.equals(MTProfileData.CURRENT_PROFILE)) {
				setCommand(20, msg, "PROFILE_GET", true);
			} else {
				setCommand(4146, msg, "PROFILE_GET", true);
			}
		}
		//----------- INCLUDE ALARMS AND TOLERANCES
		if (param.presetID.equals(MTProfileData.CURRENT_PROFILE)){
			HashMap<String,Object> extra = new HashMap<String,Object>();
			if (alarmGrp != null)
				extra.put("dServiceAlarmGroup", alarmGrp);
			if (tolerHandler != null)
				extra.put("TOLERANCE_CONFIG", tolerHandler.getGroup());
			if (ralmClass.getMeterConfigBytes() != null) {
				//RALM
				extra.put("aMeter_E", ralmClass.getMeterConfigBytes());
			}
			pData.parameters = extra;
		}
		else if (param.presetID.equals(MTProfileData.ALL_PROFILE)){
			HashMap<String,Object> extra = new HashMap<String,Object>();
			if (alarmGrp != null)
				extra.put("dServiceAlarmGroup", alarmGrp);
			if (tolerHandler != null)
				extra.put("TOLERANCE_CONFIG", tolerHandler.getGroup());
			pData.parameters = extra;
		}
		//---------- WAIT RESPONSE
		int counter = 0;
		synchronized (waitProfileObject) {
			while (waitForProfile && counter++ < 30){
				try {
					waitProfileObject.wait(500);
				} catch (Exception e) {
					log.error("getProfileData - ", e);
					e.printStackTrace();
				}
			}
		}
		TIMEOUT_ON_RECEIVE = 3000;
		return pData;
	}


	/**
	 * Ends a full-profile read: while a read is waiting, the result code and restorePointList go
	 * into pData, and the flag is then cleared for the polling loop.
	 */
	protected void restorePointDone(int completed){
		TIMEOUT_ON_RECEIVE = 3000;
		if (waitForProfile){
			pData.restorePointError = completed;
			pData.data = restorePointList;
		}
		synchronized (waitProfileObject) {
			waitForProfile = false;
		}
	}


	/**
	 * Ack for a profile write: clears the wait flag without marking a failure.
	 */
	protected void ackReception(){
		synchronized (this.waitWritingProfileObject) {
			if (waitForWritingProfile){
				TIMEOUT_ON_RECEIVE = 3000;
				waitForWritingProfile = false;
			}
		}
	}

	/** received nack */
	protected void nackReception(){
		// Nack for a profile write: clears the wait flag, marks the write as nacked and clears the
		// inherited nack flag.
		synchronized (this.waitWritingProfileObject) {
			if (waitForWritingProfile){
				TIMEOUT_ON_RECEIVE = 3000;
				waitForWritingProfile = false;
				waitForWritingProfile_Nack = true;
				nack = false;
			}
		}
	}



	/**
	 * Copies the payload without its first byte into pData and clears the wait flag. It returns
	 * false, so nothing is published.
	 */
	private boolean _1033_profile(byte[] m, Map<String,MTParameter> exMap){
		 // PROFILE Answer
		if (!waitForProfile)
			return false;
		byte[] c = new byte[m.length - 1/*opcode*/];
		System.arraycopy(m, 1, c, 0, m.length - 1);
		pData.data = c;
		synchronized (waitProfileObject) {
			waitForProfile = false;
		}
		return false;
	}


	/**
	 * ALL goes through doSetRestorePoint. CURRENT is sent as opcode 22 with {0, 22, 0, memblock
	 * ID, data}, and user presets as 4148 = 0x1034 with {16, 52, n, data}. The dynamics module's
	 * initMajorLoad runs before sending. The method then checks every 500 ms, up to 60 times
	 * (about 30 s), for an ack or nack. A timeout or nack sets writeProfileFailed; otherwise the
	 * alarm and tolerance settings in the profile are applied for CURRENT and ALL.
	 */
	private void setProfileData(MTProfileData param){
		TIMEOUT_ON_RECEIVE = 15000;
		    writeProfileFailed = false;
			waitForWritingProfile = true;
			waitForWritingProfile_Nack = false;
			//---------- SET PROFILE DATA
			if (param.presetID.equals(MTProfileData.ALL_PROFILE)){
				dynaProcClass.initMajorLoad();
				if (!doSetRestorePoint((List)param.data))
					waitForWritingProfile = false;
			}
			else{
				byte[] newData = (byte[])param.data;
				byte[] msg;
				if (param.presetID.equals(MTProfileData.CURRENT_PROFILE)){
					msg = new byte[newData.length + 4];
					msg[0] = 0;
					msg[1] = (byte) 16 + 6;
					msg[2] = 0;
					msg[3] = getMemblockID();
					System.arraycopy(newData, 0, msg, 4, newData.length);
				}
				else{
					msg = new byte[newData.length + 3];
					msg[0] = 16;
					msg[1] = (byte)(32 + 20);
					if (param.presetID.equals(MTProfileData.USER1_PROFILE))
						msg[2] = 0;
					else if (param.presetID.equals(MTProfileData.USER2_PROFILE))
						msg[2] = 1;
					else if (param.presetID.equals(MTProfileData.USER3_PROFILE))
						msg[2] = 2;
					else if (param.presetID.equals(MTProfileData.USER4_PROFILE))
						msg[2] = 3;
					else if (param.presetID.equals(MTProfileData.USER5_PROFILE))
						msg[2] = 4;
					else{
						TIMEOUT_ON_RECEIVE = 3000;
						waitForWritingProfile = false;
						writeProfileFailed = true;
						return;
					}
					System.arraycopy(newData, 0, msg, 3, newData.length);
				}
				dynaProcClass.initMajorLoad();
				if (param.presetID.equals(MTProfileData.CURRENT_PROFILE))
					setCommand(16+6, msg, "PROFILE_SET", false);
				else{
					setCommand(4148, msg, "PROFILE_SET", false);
				}
			}
			//---------- WAIT RESPONSE - ACK
			int counter = 0;
			synchronized (waitWritingProfileObject) {
				while (waitForWritingProfile && counter++ < 60){
					try {
						waitWritingProfileObject.wait(500);
					} catch (Exception e) {
						log.error("setProfileData", e);
					}
				}
				TIMEOUT_ON_RECEIVE = 3000;
				if (waitForWritingProfile || waitForWritingProfile_Nack)
					writeProfileFailed = true;
				else{
					//----------- INCLUDE ALARMS AND TOLERANCES
					if (param.parameters != null && (param.presetID.equals(MTProfileData.CURRENT_PROFILE) || param.presetID.equals(MTProfileData.ALL_PROFILE)))
						setExtraProfileParameters(param.parameters);
				}
			}
		}


	/**
	 * Memory block ID placed in byte 3 of current-profile writes; subclasses can override it.
	 */
	protected byte getMemblockID(){
		return 0x51;
	}

	/**
	 * aMeter_E entries are passed over here; the alarm group and tolerance group are copied into
	 * the live ones.
	 */
	private void setExtraProfileParameters(Map params){
		Iterator<String> it = params.keySet().iterator();
		while (it.hasNext()){
			String k = it.next();
			if (k.equals("aMeter_E")){
			}
			else if (k.equals("dServiceAlarmGroup")){
				ServiceAlarmGroup alarmGroup = (ServiceAlarmGroup)params.get(k);
				copyAlarmGroup(alarmGroup, null);
			}
			else if (k.equals("TOLERANCE_CONFIG")){
				if (tolerHandler != null){
					ServiceParameterToleranceGroup  g = (ServiceParameterToleranceGroup)params.get(k);
					copyTolerance(g, null);
				}
			}
		}
	}


	/**
	 * Publishes one parameter outside a message round and notifies the proxy; unlike
	 * notifyParameters, it does not lock ServiceStateTable.
	 */
	public void sendToClients(String paramID, MTParameter param){
		ServiceStateTable.put(paramID, param);
		notifyProxy();
	}


	/**
	 * Rebuilds the opcode from the message's first two bytes; for example, {0x12, 0x92, ...} gives
	 * 0x1292. A null message is dropped.
	 */
	public void sendMessageToCard(String key, boolean isGet, byte[] msg){
		if (msg != null){
			int opcode =  ((int)msg[0] << 8) | msg[1] & 0xFF;
			setCommand(opcode, msg, key, isGet);
			if (log.isDebugEnabled()) {
				log.debug("[sendMessageToCard] opcode=0x" + Integer.toHexString(opcode) + " msg (base-10)=" + Arrays.toString(msg) + " key=" + key);
			}
		}
	}


	/**
	 * Twelve fiber info entries, each starting with one 'N/A' status; the 0x1191 and 0x1195
	 * handlers then publish the values under the matching keys without _INFO.
	 */
	private void initFiberModuleInfoMap(Map<String,MTParameter> exMap){
		createMTStatus_Info(new MTStatus[]{new MTStatus("N/A", null, 1)}, null, "dFiberStatusNameSFP1_INFO", exMap);
		createMTStatus_Info(new MTStatus[]{new MTStatus("N/A", null, 1)}, null, "dFMInfoPartNumberSFP1_INFO", exMap);
		createMTStatus_Info(new MTStatus[]{new MTStatus("N/A", null, 1)}, null, "dFMInfoSerialNumberSFP1_INFO", exMap);
		createMTStatus_Info(new MTStatus[]{new MTStatus("N/A", null, 1)}, null, "dFMInfoDataCodeSFP1_INFO", exMap);

		createMTStatus_Info(new MTStatus[]{new MTStatus("N/A", null, 1)}, null, "dFiberStatusCh1Temp_INFO", exMap);
		createMTStatus_Info(new MTStatus[]{new MTStatus("N/A", null, 1)}, null, "dFiberStatusCh2Temp_INFO", exMap);
		createMTStatus_Info(new MTStatus[]{new MTStatus("N/A", null, 1)}, null, "dFiberStatusCh1Voltage_INFO", exMap);
		createMTStatus_Info(new MTStatus[]{new MTStatus("N/A", null, 1)}, null, "dFiberStatusCh2Voltage_INFO", exMap);
		createMTStatus_Info(new MTStatus[]{new MTStatus("N/A", null, 1)}, null, "dFiberStatusCh1Power_INFO", exMap);
		createMTStatus_Info(new MTStatus[]{new MTStatus("N/A", null, 1)}, null, "dFiberStatusCh2Power_INFO", exMap);
		createMTStatus_Info(new MTStatus[]{new MTStatus("N/A", null, 1)}, null, "dSFPWavelengthCh1_INFO", exMap);
		createMTStatus_Info(new MTStatus[]{new MTStatus("N/A", null, 1)}, null, "dSFPWavelengthCh2_INFO", exMap);
	}


	private void createMTStatus_Info(MTStatus[] status, String statusName, String paramInfoId,
								  Map<String,MTParameter> exMap){
		MTStatusInfo stInfo = new MTStatusInfo();
		stInfo.name = statusName;
		stInfo.status = status;
		exMap.put(paramInfoId, new MTParameter(stInfo, 23, true, 1));
	}


	/**
	 * Input statuses 0-15 get status 1 and 16-19 get status 3, so IN_STATUSES_STR needs at least
	 * 20 entries.
	 */
	public static void initStaticMap(Map<String,MTParameter> theStaticMap){
			MTStatusInfo stInfo ;
			MTStatus[] inStatuses_frame ;
			//----------------IN STATUSES
			stInfo = new MTStatusInfo();
			stInfo.name = "Input Status";
			stInfo.status = new MTStatus[IN_STATUSES_STR.length];
			//0-15
			for (int i = 0; i <=15; i++)
				stInfo.status[i] = new MTStatus(IN_STATUSES_STR[i], null, 1);
			//16-19
			for (int i = 16; i <=19; i++)
				stInfo.status[i] = new MTStatus(IN_STATUSES_STR[i], null, 3);
			theStaticMap.put("vStatus_INFO", new MTParameter(stInfo, 23, true, 1));
			//----------------CD STATUSES
			inStatuses_frame = new MTStatus[2];
			inStatuses_frame[0] = new MTStatus(LEX.GenericKeys[173], null, 3);
			inStatuses_frame[1] = new MTStatus(LEX.GenericKeys[0], null, 1);
			stInfo = new MTStatusInfo();
			stInfo.name = "Input 1";
			stInfo.status = inStatuses_frame;
			theStaticMap.put("vCD1_INFO", new MTParameter(stInfo, 23, true, 1));
			//--------------- TEST PATTERN
			stInfo = new MTStatusInfo();
			stInfo.name = LEX.GenericTitles[84];
			inStatuses_frame = new MTStatus[4];
			inStatuses_frame[0] = new MTStatus(LEX.GenericKeys[63], LEX.GenericKeys_RCP[63], 1);
			inStatuses_frame[1] = new MTStatus(TEST_PATERN_0_1, "", 2);
			inStatuses_frame[2] = new MTStatus(TEST_PATERN_0_3, "", 2);
			inStatuses_frame[3] = new MTStatus(LEX.GenericTitles[275], LEX.GenericKeys_RCP[83], 2);
			stInfo.status = inStatuses_frame;
			theStaticMap.put("avTestStatus_INFO", new MTParameter(stInfo, 23, true, 1));

			stInfo = new MTStatusInfo();
			stInfo.name = " External";
			stInfo.status = onOffStatus;
			theStaticMap.put("dRefExtPres_INFO", new MTParameter(stInfo, 23, true, 1));

			stInfo = new MTStatusInfo();
			stInfo.name = "URS";
			stInfo.status = onOffStatus;
			theStaticMap.put("dRefURSPres_INFO", new MTParameter(stInfo, 23, true, 1));

			stInfo = new MTStatusInfo();
			stInfo.name = LEX.GenericTitles[27];
			MTStatus[] status;

			status = new MTStatus[2];
			status[0] = new MTStatus(LEX.GenericKeys[19], null, 1);
			status[1] = new MTStatus(LEX.GenericKeys[18], null, 2);
			stInfo.status = status;
			theStaticMap.put("dLocalConfig_INFO", new MTParameter(stInfo, 23, true, 1));

			stInfo = new MTStatusInfo();
			stInfo.name = LEX.GenericTitles[140];
			status = new MTStatus[2];
			status[0] = new MTStatus(LEX.GenericKeys[154], null, 0);
			status[1] = new MTStatus(LEX.GenericKeys[0], null, 1);
			stInfo.status = status;
			MTParameter paramAudio = new MTParameter(stInfo, 23, true, 1);
			for (int i = 0; i < AUD_GRPS_I.length; i++)
				theStaticMap.put(AUD_GRPS_I[i], paramAudio);

			stInfo = new MTStatusInfo();
			stInfo.name = LEX.GenericTitles[140];
			status = new MTStatus[2];
			status[0] = new MTStatus(LEX.GenericKeys[154], null, 0);
			status[1] = new MTStatus(LEX.GenericKeys[0], null, 1);
			stInfo.status = status;
			paramAudio = new MTParameter(stInfo, 23, true, 1);
			for (int i = 0; i < 8; i++)
				theStaticMap.put(AUD_PRESENCE_AES_INFO[i], paramAudio);


			stInfo = new MTStatusInfo();
			stInfo.name = LEX.GenericTitles[140];
			status = new MTStatus[2];
			status[0] = new MTStatus(LEX.GenericKeys[154], null, 0);
			status[1] = new MTStatus(LEX.GenericKeys[0], null, 1);
			stInfo.status = status;
			paramAudio = new MTParameter(stInfo, 23, true, 1);
			for (int i = 0; i < 4; i++)
				theStaticMap.put(AUD_GRPS_I[i], paramAudio);

			//---------MTChoice
			MTChoiceInfo chInf = new MTChoiceInfo();
			chInf.name = LEX.GenericTitles[245];
			chInf.choices = new MTChoice[3];
			chInf.choices[0] = new MTChoice(LEX.GenericKeys[252], LEX.GenericKeys_RCP[252], true);
			chInf.choices[1] = new MTChoice(LEX.GenericKeys[253], LEX.GenericKeys_RCP[253], true);
			chInf.choices[2] = new MTChoice(LEX.GenericKeys[254], LEX.GenericKeys_RCP[254], true);
			theStaticMap.put("dCardSystemConfig_INFO", new MTParameter(chInf, 22, true, 2));


			chInf = new MTChoiceInfo();
			chInf.name = "Minimum Delay";
			chInf.choices = MTDensiteService_118.onOffChoice;
			theStaticMap.put("vMinDelayMode_INFO", new MTParameter(chInf, 22, true, 2));

			stInfo = new MTStatusInfo();
			stInfo.name = "IAP Option";
			status = new MTStatus[2];
			status[0] = new MTStatus("IAP Option is Not Activated", null, 2);
			status[1] = new MTStatus("IAP Option is Activated", null, 1);
			stInfo.status = status;
			// Written to staticMap rather than to theStaticMap, so these entries land in the
			// static map whatever argument is passed.
			staticMap.put("dIAPStatus_INFO", new MTParameter(stInfo, 23, true, 1));
			stInfo = new MTStatusInfo();
			stInfo.name = "ALC Option";
			// Seven slots with only 3 and 6 filled: the two values _10B1_card_options produces
			// from the ALC bit.
			status = new MTStatus[7];
			status[6] = new MTStatus("ALC Option is Not Activated", null, 2);
			status[3] = new MTStatus("ALC Option is Activated", null, 1);
			stInfo.status = status;
			staticMap.put("dALCOptStatus_INFO", new MTParameter(stInfo, 23, true, 1));

			chInf = new MTChoiceInfo();
			chInf.name = LEX.GenericTitles[59];
			chInf.choices = new MTChoice[2];
			chInf.choices[0] = new MTChoice("Save...", LEX.GenericKeys_RCP[89], true);
			chInf.choices[1] = new MTChoice(LEX.GenericKeys[90], LEX.GenericKeys_RCP[90], true);
			staticMap.put("dSaveConfig_INFO", new MTParameter(chInf, 22, false, 2));

			chInf = new MTChoiceInfo();
			chInf.name = LEX.GenericTitles[58];
			chInf.choices = new MTChoice[2];
			chInf.choices[0] = new MTChoice("Load...", LEX.GenericKeys_RCP[88], true);
			chInf.choices[1] = new MTChoice(LEX.GenericKeys[33], LEX.GenericKeys_RCP[33], true);
			staticMap.put("dLoadConfig_INFO", new MTParameter(chInf, 22, false, 2));
	}


	private static void createGenericMTStatusInfo(MTStatus[] status, String statusName, String paramInfoId,
										   Map<String,MTParameter> hashMapParam){
		MTStatusInfo stInfo = new MTStatusInfo();
		stInfo.name = statusName;
		stInfo.status = status;
		hashMapParam.put(paramInfoId, new MTParameter(stInfo, 23, true, 1));
	}


	/**
	 * Public bridge to changeParameterInfo for the modules and features.
	 */
	public void changeParameterI(Map exMap, String key, boolean isActive, String name){
		changeParameterInfo(exMap, key, isActive, name);
	}

	public void setCardCommand(GenericParamInterface source, int opcode, byte[] msg, String key, boolean isGet){
		setCommand(opcode, msg, key, isGet);
	}

	public Map getParameters(){
		return this.parameters;
	}

	/**
	 * Merges a map of updates while holding the ServiceStateTable lock, then notifies the proxy.
	 */
	public void notifyParameters(Map map){
		synchronized (ServiceStateTable) {
			this.ServiceStateTable.putAll(map);
		}
		notifyProxy();
	}

	public void dispatchServiceAlarm(ServiceAlarm2 alarm, int nativeValue, long timecode){
		dispatchAlarm(alarm, nativeValue, timecode);
	}

	
	public void dispatchServiceAlarm(ServiceAlarm2 alarm, String text, long timecode) {
		dispatchAlarm(alarm, text, timecode);
	}

	
	
	/**
	 * Generic get and set requests from modules always return null from this owner.
	 */
	@Override
	public Object setGenericParam(GenericParamInterface source, Object parameterKey, Object val, Map exMap) {
		return null;
	}


	@Override
	public Object getGenericParam(GenericParamInterface source, Object parameterKey) {
		return null;
	}

	
	/**
	 * These module callbacks put the opcode bytes in front of the payload and send it: 0x1164
	 * here, then 0x11A4, 0x1154 and 0x1157 below.
	 */
	@Override
	public void setMetadataCommand(GenericParamInterface source, byte[] msg, String key) {
		byte[] m = new byte[msg.length + 2];
		m[0] = 0x11;
		m[1] = 0x64;
		System.arraycopy(msg, 0, m, 2, msg.length);
		setCommand(0x1164, m, key, false);
	}


	@Override
	public void setMetadataGPICommand(GenericParamInterface source, byte[] msg, String key) {
		byte[] m = new byte[msg.length + 2];
		m[0] = 0x11;
		m[1] = (byte) 0xA4;
		System.arraycopy(msg, 0, m, 2, msg.length);
		setCommand(0x11A4, m, key, false);
	}


	@Override
	public void setAFDCommand(GenericParamInterface source, byte[] msg, String key) {
		byte[] m = new byte[msg.length + 2];
		m[0] = 0x11;
		m[1] = 0x54;
		System.arraycopy(msg, 0, m, 2, msg.length);
		setCommand(0x1154, m, key, false);
	}

	
	@Override
	public void setAFDReplaceCommand(GenericParamInterface source, byte[] msg, String key) {
		byte[] m = new byte[msg.length + 2];
		m[0] = 0x11;
		m[1] = 0x57;
		System.arraycopy(msg, 0, m, 2, msg.length);
		setCommand(0x1157, m, key, false);		
	}


	@Override
	public void setDisableAutomaticPreset()
	{
		// Intentionally empty.
	}

	
	/**
	 * Computes the dWarningLineInsert code from the metadata module's time code, AFD and VLI
	 * insertion settings when in1Format is 0 or 1; otherwise the code is 0. Clashes on one line
	 * are checked first: 4 for all three, 1 for AFD with time code, 2 for metadata with time code.
	 * The plain combinations then give codes 3 and 5-12. The value is published only when it
	 * changes.
	 */
	protected void checkConflictMessage(Map<String, MTParameter> exMap)
	{
		int tmp = 0;
		if (in1Format == 0 || in1Format == 1)
		{
			boolean tcInsertion = vidMDClass.isTcInsertion();
			int tcInsertionLine = vidMDClass.getLineInsert_SD();
			boolean tcDuplicate = vidMDClass.isTcDuplicate();

			boolean mdInsertion = false;
			int mdInsertionLine = vidMDClass.getMetadataInsertionLine(0);

			boolean afdInsertion = vidMDClass.isAfdInsertion();
			int afdInsertionLine = vidMDClass.getAfdInsertionLine();

			boolean vliInsertion = vidMDClass.isVLIInsertion();
			boolean afdPass = vidMDClass.isAfdPass();
			
			// The VLI line is fixed at 14 for format 0 and 11 for format 1.
			int vliInsertionLine = in1Format == 0 ? 14 : 11;

			if (tcDuplicate)
			{
				// With duplication the time code occupies its line and the line two below, and a
				// match on either counts as a clash.
				int [] tcLines = {tcInsertionLine, tcInsertionLine + 2};
				if (mdInsertion && afdInsertion && tcInsertion && mdInsertionLine == afdInsertionLine &&
						(mdInsertionLine == tcLines[0] || mdInsertionLine == tcLines[1]))
					tmp = 4;
				else if (afdInsertion && tcInsertion && (afdInsertionLine == tcLines[0] || afdInsertionLine == tcLines[1]))
					tmp = 1;
				else if (mdInsertion && tcInsertion && (mdInsertionLine == tcLines[0] || mdInsertionLine == tcLines[1]))
					tmp = 2;
			}
			else
			{
				if (mdInsertion && afdInsertion && tcInsertion && mdInsertionLine == afdInsertionLine && mdInsertionLine == tcInsertionLine)
					tmp = 4;
				else if (afdInsertion && tcInsertion && afdInsertionLine == tcInsertionLine)
					tmp = 1;
				else if (mdInsertion && tcInsertion && mdInsertionLine == tcInsertionLine)
					tmp = 2;
			}
			
			if (tmp == 0)
			{
				if (mdInsertion && vliInsertion && mdInsertionLine == vliInsertionLine)
					tmp = 3;
				else if (mdInsertion && afdInsertion)
				 	tmp = 7;
				else if (afdInsertion)
				 	tmp = 5;
				else if (mdInsertion && mdInsertionLine == vliInsertionLine)
					tmp = 6;					
				else if (afdPass && tcInsertion && mdInsertion)
					tmp = 11;
				else if (mdInsertion)
					tmp = 9;
				else if (vliInsertion)
					tmp = 8;
				else if (afdPass && tcInsertion)
					tmp = 10;
				else if (!afdPass && tcInsertion)
					tmp = 12;
			}
		}
		if (mdErrorWarning != tmp)
		{
			mdErrorWarning = tmp;
			exMap.put("dWarningLineInsert", ServiceConstants.IntegerParams[mdErrorWarning]);
		}
	}

	
	
	/**
	 * The payload is copied behind 0x15 0x02 into a fixed 13-byte message, so it can hold at most
	 * 11 bytes, and a shorter payload leaves trailing zeros.
	 */
	@Override
	public void setAudioDynamicProcCommand(GenericParamInterface source, byte[] msg, String key) {
		byte[] m = new byte[13];
		m[0] = 0x15;
		m[1] = 0x02;
		System.arraycopy(msg, 0, m, 2, msg.length);
		setCommand(0x1502, m, key, false);		
	}

	
	/**
	 * Read request 0x1500 for one channel, the same form prepareCommandsList queues for channels
	 * 0-7.
	 */
	@Override
	public void getAudioDynamicProcCommand(GenericParamInterface source, int ch, String key) {
		byte[] msg = new byte[3];
		msg[0] = 0x15;
		msg[1] = 0x00;
		msg[2] = (byte) ch;
		setCommand(0x1500, msg, key, true);			
	}


	
	
	/**
	 * Persisted only once allDataReady is set; saveData writes the whole accumulated map.
	 */
	@Override
	public void saveRALMData(GenericParamInterface source, Map map) {
		if (allDataReady) {
			dataToSave.putAll(map);
			saveData();
		}
	}

	
	private void saveData() {
		if(!allDataReady || prossPostInitInProgress)
			return;
		LatchUtilities.writePersistentData(data.token, dataToSave);
	}

	
	
	
	/**
	 * Fixed 5-byte 0x10A2 message holding up to 3 payload bytes after the opcode.
	 */
	@Override
	public void setRALMCommand(GenericParamInterface source, byte[] data, String key) {
		byte[] msg = new byte[5];
		msg[0] = 0x10;
		msg[1] = (byte) 0xA2;
		System.arraycopy(data, 0, msg, 2, data.length);
		setCommand(0x10A2, msg, key, false);		
	}

	
	/**
	 * Sends 0x1542 with the value 1.
	 */
	@Override
	public void setStartAudioDynamicALM(GenericParamInterface source, byte[] data, String key) {
		byte[] msg = new byte[3];
		msg[0] = 0x15;
		msg[1] = 0x42;
		msg[2] = 1;
		setCommand(0x1542, msg, key, false);
	}

	
	/**
	 * The 0x198D, 0x198E and 0x1982 messages are built the same way: opcode bytes followed by the
	 * module's payload.
	 */
	@Override
	public void loadAGCPreset(GenericParamInterface source, byte[] msg, String key) {
		byte[] m = new byte[msg.length + 2];
		m[0] = 0x19;
		m[1] = (byte) 0x8D;
		System.arraycopy(msg, 0, m, 2, msg.length);
		setCommand(0x198D, m, key, false);		
	}

	
	@Override
	public void saveAGCPreset(GenericParamInterface source, byte[] msg, String key) {
		byte[] m = new byte[msg.length + 2];
		m[0] = 0x19;
		m[1] = (byte) 0x8E;
		System.arraycopy(msg, 0, m, 2, msg.length);
		setCommand(0x198E, m, key, false);		
	}

	
	@Override
	public void setAGCCommand(GenericParamInterface source, byte[] msg, String key) {
		byte[] m = new byte[msg.length + 2];
		m[0] = 0x19;
		m[1] = (byte) 0x82;
		System.arraycopy(msg, 0, m, 2, msg.length);
		setCommand(0x1982, m, key, false);		
	}

	
	/**
	 * val is an Object[] holding an Integer id and a String name. The preset byte is id % 10 + 1;
	 * for example, id 3 gives 4 and id 12 gives 3. Up to 17 name bytes in the platform default
	 * charset follow, and the rest stays zero.
	 */
	private void setAGCPresetName(String type, Object val) {
		Object[] vals = (Object[]) val;
		int id = (Integer) vals[0];
		String paramName = (String) vals[1];
		
		byte[] msg = new byte[20];
		msg[0] = 0x19;
		msg[1] = (byte) 0x8A;
		msg[2] = (byte) (id % 10 + 1);
		if (paramName != null)
			System.arraycopy(paramName.getBytes(), 0, msg, 3, Math.min(paramName.getBytes().length, msg.length - 3));

		setCommand(0x198A, msg, "SET_ALC_PRESET_NAME", false);
	}

	
	/**
	 * Preset 0-6. It is published and its alarm text dispatched only on change; otherwise the
	 * method returns false.
	 */
	private boolean _10C1_current_preset(byte[] m, Map<String, MTParameter> exMap) {
		int val = checkRange(m[0], 0, 6);
		if (currentPreset != val) {
			currentPreset = val;
			exMap.put("dCurrentPreset", ServiceConstants.IntegerParams[currentPreset]);	
			processCurrentPresetAlarm();
			return true;
		}
		return false;
	}

	
	/**
	 * Sends 'Custom' for 0, 'Factory' for 1 and a user label for 2-6, and does nothing while the
	 * preset is still unknown (-1).
	 */
	private void processCurrentPresetAlarm() {
		if (presetLabels == null || currentPreset == -1)
			return;
		
		if (currentPreset == 0)
			dispatchAlarm(currentPresetTextAlarm, "Custom");
		else if (currentPreset == 1)
			dispatchAlarm(currentPresetTextAlarm, "Factory");
		else
		 dispatchAlarm(currentPresetTextAlarm, presetLabels[currentPreset - 2]);
		
	}

	
	/**
	 * Marker 0 lives in bit 0 of payload byte 2, which is index 4 of the copy;
	 * setLoudness_GlobalConfigSegmentMarker2 uses bit 2.
	 */
	private void setLoudness_GlobalConfigSegmentMarker0(String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, val, segmentMarkers[0], 0, 1);
		if (v == Integer.MAX_VALUE)
			return;

		byte[] theData = copyGlobalConfig();
		theData[4] = DensiteByteParser.insertBitInByte(theData[4], v, 0);
		if (log.isDebugEnabled())
			log.debug("Sending " + MTDensiteCommand.toString(0x170A, theData)); //$NON-NLS-1$
		setCommand(0x170A, theData, GLOBAL_CONFIG_SEGMENT_MARKER_KEY[0], false);
	}

	
	/**
	 * Only changes local state: it stores the slot and publishes dUserMode directly, with no card
	 * message. loadConfig and saveConfig then use the slot.
	 */
	private void setUserMode(String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), userMode, 0, 4);
		if (v == Integer.MAX_VALUE)
			return;
		userMode = v;
		synchronized(ServiceStateTable) {
			ServiceStateTable.put("dUserMode", new MTParameter(new Integer(userMode), 1, true, 2));
		}
		notifyProxy();
	}


	/**
	 * Ignored if any load or save ran within the last second, since lastLoadTime is shared. After
	 * preparing the dynamics module for a bulk reload, it sends 0x1030 with slot userMode + 1, so
	 * slot 0 loads 1.
	 */
	private void loadConfig(String type, Object val) {
		long t = System.currentTimeMillis();
		if (t - lastLoadTime < 1000)
			return;
		lastLoadTime = t;	
		dynaProcClass.initMajorLoad();
		byte[] msg = new byte[3];
		msg[0] = 0x10;
		msg[1] = 0x30;
		msg[2] = (byte) (userMode + 1);
		setCommand(0x1030, msg, "dLoadConfig", false);
	}

	
	/**
	 * Same one-second guard and slot numbering as loadConfig, sent as 0x1031, without the dynamics
	 * preparation.
	 */
	private void saveConfig(String type, Object val) {
		long t = System.currentTimeMillis();
		if (t - lastLoadTime < 1000)
			return;
		lastLoadTime = t;			
		byte[] msg = new byte[3];
		msg[0] = 0x10;
		msg[1] = 0x31;
		msg[2] = (byte) (userMode + 1);
		setCommand(0x1031, msg, "dSaveConfig", false);
	}

	
	private void setLoudness_GlobalConfigSegmentMarker2(String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, val, segmentMarkers[2], 0, 1);
		if (v == Integer.MAX_VALUE)
			return;
		byte[] theData = copyGlobalConfig();
		theData[4] = DensiteByteParser.insertBitInByte(theData[4], v, 2);
		if (log.isDebugEnabled())
			log.debug("Sending " + MTDensiteCommand.toString(0x170A, theData)); //$NON-NLS-1$
		setCommand(0x170A, theData, GLOBAL_CONFIG_SEGMENT_MARKER_KEY[2], false);
	}


	/**
	 * The enable flag is bit 6 of payload byte 1, which is index 3 of the copy.
	 */
	private void setLoudness_GlobalConfigEnableMonitoring(String type, Object val) {		
		int v = DensiteByteParser.getNewIntVal(type, val, enableMonitoring, 0, 1);
		if (v == Integer.MAX_VALUE)
			return;

		byte[] theData = copyGlobalConfig();
		theData[3] &= ~(1 << 6);
		theData[3] |= ((v & 0x1) << 6);
		if (log.isDebugEnabled())
			log.debug("Sending " + MTDensiteCommand.toString(0x170A, theData)); //$NON-NLS-1$
		setCommand(0x170A, theData, "GlobalConfigEnableLoudnessMonitoring", false);
	}

	
	/**
	 * With a logger helper, the proxy is a LoudnessLoggerProxy tied to the logger feature and its
	 * token; otherwise it is a plain MTGenProxy.
	 */
	@Override
	protected void initProxy() {
		if (loudnessLoggerHelper != null) {
			proxy = new LoudnessLoggerProxy(this, nameList,
					loudnessLoggerHelper.loggerFeat, loudnessLoggerHelper.loggerFeat.getServiceToken());
		} else {
			proxy = new MTGenProxy(this, nameList);
		}
	}

	
	/**
	 * Each program gets a text info 'Manual Config Mode' under its Status key;
	 * updateProgramModeLoudnessDependencies publishes the current mode name under the same key
	 * without _INFO.
	 */
	private void initLoudnesLoggingParamInfo (Map<String, MTParameter> map) {
		
		String nullString = "Manual Config Mode";
		for (int p = 0; p < 8; p++) {
			MTParamInfo stringInfo = new MTParamInfo(nullString); 
			map.put(PROGRAM_SETTING_KEY[1] + "Status" + p + "_INFO", new MTParameter(stringInfo, 24, true, 1));
		}
	}

	
	
	/**
	 * Publishes the program's mode name and a generic 'ch<i>' value for each loudness input slot,
	 * and enables only the slots that getActiveInputChannels marks for the mode.
	 * updateAllLoudnessInputChannelsSettings, which runs afterwards in _1291, overwrites those
	 * values with real channel names.
	 */
	private void updateProgramModeLoudnessDependencies(int progIdx, Map<String, MTParameter> exMap) {
		//update program status text
		MTParameter strParam = new MTParameter(MANUAL_CODING_MODES[programMode[progIdx]]);
		exMap.put(PROGRAM_SETTING_KEY[1] + "Status" + progIdx, strParam);

		boolean [] isActive = getActiveInputChannels(programMode[progIdx]);
		for (int i = 0; i < PROGRAM_INPUT_CHANNEL_KEY.length; i++) {
			//update generic input list
			exMap.put(PROGRAM_INPUT_CHANNEL_KEY[i] + progIdx, new MTParameter("ch" + i));
			
			//update channel info
			changeParameterI(exMap, PROGRAM_INPUT_CHANNEL_KEY[i] + progIdx + "_INFO",  isActive[i], null);
		}
	}


	/**
	 * Connects the loudness logger feature to this card. It builds the message decoder and an
	 * XVPLoudnessLoggerFeature of version 2, supplies device metadata from the service attributes,
	 * and decides which opcodes messageReceived forwards to the decoder. It reads data.token and
	 * data.cardName, so it can only be created once data is set, as in doExtraInit.
	 */
	public final class AMX1901LoudnessLoggerHelper implements LoudnessLoggerFeature.ServiceInfoProvider {
		private static final int LOGGER_FEAT_VERSION = 2;
		
		private XVPLoudnessLoggerFeature loggerFeat;
		private LoudnessLoggerFeature.LoudnessMessagesHandler messagesHandler;
		private Map<Integer, String> sources;

		
		public AMX1901LoudnessLoggerHelper() {
			messagesHandler = new AMX1901LoggerStructure(data.token);
			loggerFeat = new XVPLoudnessLoggerFeature(
					LOGGER_FEAT_VERSION, MTDensiteService_118.this, messagesHandler, data.cardName, data.token, this);
			
			// A single source, at index 0.
			sources = new HashMap<Integer, String>(1);
			sources.put(0, "AUDIO 1");
		}
		
		@Override
		public DeviceMetadata getDeviceMetadata() {
			final DeviceMetadata info = new DeviceMetadata(data.token);
			final PersistentData serviceInfo = readServiceAttributes();
			for (final net.jini.core.entry.Entry field : serviceInfo.attrs) {
				if (field instanceof SourceID) {
					info.setSourceId(((SourceID) field).sourceID);
				} else
				if (field instanceof Name) {
					info.setFriendlyName(((Name) field).name);
				} else
				if (field instanceof Comment) {
					info.setComments(((Comment) field).comment);
				} else
				if (field instanceof ShortLabel) {
					info.setShortLabel(((ShortLabel) field).shortLabel);
				} else
				if (field instanceof PhysicalGroup) {
					final PhysicalGroup group = (PhysicalGroup) field;
					info.setFrame(group.frame);
					try {
						info.setSlot(Integer.parseInt(group.slot));
					} catch (NumberFormatException exc) {
						log.warn("[getDeviceMetadata] Could not set service slot", exc); //NOI18N, this is a developer message
					}
				} else
				if (field instanceof ServiceInfo) {
					info.setType(((ServiceInfo) field).name);
				}
			}
			return info;
		}

		@Override
		public Map<Integer, String> getSources() {
			return sources;
		}

		/**
		 * Only logs the call.
		 */
		public void register() {
			log.info("register CALLED"); //NOI18N, this is a developer message
		}
		
		/**
		 * messageReceived forwards an opcode only when the decoder says it handles it.
		 */
		public boolean isInterestedIn(int opcode) {
			return messagesHandler.shouldHandle(opcode);
		}

		public boolean processMessage(int opcode, byte [] message) {
			return messagesHandler.decode(opcode, message);
		}

	}



	// Retrieve Channel active
		// Marks the input channels used by the given manual coding mode.
		private boolean[] getActiveInputChannels(int manualCodingMode) {
			// Slots used per mode: 1 uses slot 2; 2 uses 0-1; 3 uses 0-2; 4 uses 0-3; 5 uses 0-1
			// and 4; and so on up to 12, which uses 0-5. Mode 0 and any unlisted mode use none.
			boolean[] isActive = new boolean[PROGRAM_INPUT_CHANNEL_KEY.length];
			
			switch (manualCodingMode) {
			case 1:
				isActive[2] = true;
				break;
			case 2:
				isActive[1] = true;
				isActive[0] = true;
				break;
			case 3:
				isActive[2] = true;
				isActive[1] = true;
				isActive[0] = true;
				break;
			case 4:
				isActive[3] = true;
				isActive[2] = true;
				isActive[1] = true;
				isActive[0] = true;
				break;
			case 5:
				isActive[4] = true;
				isActive[1] = true;
				isActive[0] = true;
				break;
			case 6:
				isActive[4] = true;
				isActive[3] = true;
				isActive[1] = true;
				isActive[0] = true;
				break;
			case 7:
				isActive[4] = true;
				isActive[2] = true;
				isActive[1] = true;
				isActive[0] = true;
				break;
			case 8:
				isActive[4] = true;
				isActive[3] = true;
				isActive[2] = true;
				isActive[1] = true;
				isActive[0] = true;
				break;
			case 9:
				isActive[5] = true;
				isActive[4] = true;
				isActive[1] = true;
				isActive[0] = true;
				break;
			case 10:
				isActive[5] = true;
				isActive[4] = true;
				isActive[3] = true;
				isActive[1] = true;
				isActive[0] = true;
				break;
			case 11:
				isActive[5] = true;
				isActive[4] = true;
				isActive[2] = true;
				isActive[1] = true;
				isActive[0] = true;
				break;
			case 12:
				isActive[5] = true;
				isActive[4] = true;
				isActive[3] = true;
				isActive[2] = true;
				isActive[1] = true;
				isActive[0] = true;
				break;
			default:
				break;
			}
			return isActive;
		}

		
		/**
		 * Uses the same one-second guard as loadConfig and sends 0x001C with the chosen value as
		 * the third byte.
		 */
		private void loadFact(String type, Object val) {
			long t = System.currentTimeMillis();
			if (t - lastLoadTime < 1000)
				return;
			lastLoadTime = t;	
			dynaProcClass.initMajorLoad();
			byte[] msg = new byte[3];
			msg[0] = 0;
			msg[1] = 0x1C;
			msg[2] = ((Integer) val).byteValue();
			setCommand(0x1C, msg, "dLoadFactory", false);
		}

	
	/**
	 * Walks the programs in order and hands out the mapping slots one per active loudness input,
	 * so slot n goes to the n-th active input overall. For example, program 0 in mode 2 (inputs 0
	 * and 1) with channels {4, 5, ...} gets 'CH5' and 'CH6', and program 1's first active input
	 * takes slot 2. Once 8 slots are used, a program's remaining inputs get no update.
	 */
	private void updateAllLoudnessInputChannelsSettings(int[] codingMode, int[] inputChannels, Map<String, MTParameter> exMap) {
		int channelCounter = -1;
		String channelName = "";
		for (int prgIdx = 0; prgIdx < codingMode.length; prgIdx++) {
			boolean[] activeChannels = getActiveInputChannels(codingMode[prgIdx]);
			for (int chIdx = 0; chIdx < activeChannels.length; chIdx++) {
				// if active channel
				if (activeChannels[chIdx]) {
					// using generic channel counter to get the coresponding input channel mapping
					if (++channelCounter >= 8)
						break; // just to be secure
					int channelNumber = inputChannels[channelCounter]+1;
					channelName = "CH" + channelNumber;
				} else {
					// inactive channel: no name
					channelName = "";
				}
				// send parameter
				exMap.put(LoudnessControlConstants.PROGRAM_INPUT_CHANNEL_KEY[chIdx] + prgIdx, new MTParameter(channelName));
			}
		}
	}


	/**
	 * One mixer per message. Byte 0 bits 0-2 select the mixer and byte 1 is the operation mode.
	 * Bytes 2 and 4 are the A and B sources (0-7), bytes 3 and 5 the levels read as unsigned, and
	 * byte 6 bits 0-1 the sum mode. A mode change also enables or disables that mixer's controls.
	 */
	private boolean _1231_audio_output_mixer(byte[] m, Map<String, MTParameter> exMap) {

		int mixerNumber = m[0] & 0x07;
		int val = (int) m[1];
		if (audMixOpMode[mixerNumber] != val) {
			audMixOpMode[mixerNumber] = val;
			exMap.put(AUD_OP_MODE_KEYS[mixerNumber], ServiceConstants.IntegerParams[val]);
			updateMixDependents(mixerNumber, exMap);
		}
		val = (int) m[2] & 0x07;
		if (audMixInput_A[mixerNumber] != val) {
			audMixInput_A[mixerNumber] = val;
			exMap.put(AUD_CH_SEL_SRC_A_KEYS[mixerNumber], ServiceConstants.IntegerParams[val]);
		}
		// Turns the signed byte into 0-255; for example, -1 becomes 255.
		val = m[3] < 0 ? (256 + m[3]) : m[3];
		if (val != Integer.MAX_VALUE && audMixLevel_A[mixerNumber] != val) {
			audMixLevel_A[mixerNumber] = val;
			exMap.put(AUD_LVL_SRC_A_KEYS[mixerNumber], new MTParameter(new Integer(val), 1, true, 1));
		}
		val = (int) m[4] & 0x07;
		if (audMixInput_B[mixerNumber] != val) {
			audMixInput_B[mixerNumber] = val;
			exMap.put(AUD_CH_SEL_SRC_B_KEYS[mixerNumber], ServiceConstants.IntegerParams[val]);
		}
		val = m[5] < 0 ? (256 + m[5]) : m[5];
		if (val != Integer.MAX_VALUE && audMixLevel_B[mixerNumber] != val) {
			audMixLevel_B[mixerNumber] = val;
			exMap.put(AUD_LVL_SRC_B_KEYS[mixerNumber], new MTParameter(new Integer(val), 1, true, 1));
		}
		val = (int) m[6] & 0x03;
		if (val != Integer.MAX_VALUE && audMixLevel_SUM_A_B[mixerNumber] != val) {
			audMixLevel_SUM_A_B[mixerNumber] = val;
			exMap.put(AUD_LEVEL_SUM_KEYS[mixerNumber], new MTParameter(new Integer(val), 1, true, 1));
		}
		return true;
	}


	/**
	 * Byte 0 bit i is clipping on input i and byte 1 bit i is clipping on mixer i. Input changes
	 * feed the combined presence status, and mixer changes are published directly. Both flags are
	 * cleared at the start of each message and raised when a bit changes to 1.
	 */
	private boolean _1203_audio_clipping_error(byte[] m, Map<String, MTParameter> exMap) {
		int val;
		isAudioInputClipping=false;
		isAudioOutputClipping=false;

		/* update Audio Input Clipping Errors */
		for (int i = 0; i < 8 ; i++) {
			val = (int) (m[0] >> i) & 0x01;
			if (audio_clipping_error_inputs[i] != val) {
				audio_clipping_error_inputs[i] = val;		/*save the value*/
				if(val == 1) {
					isAudioInputClipping=true;
				}
				updateAudioPresenceStatus(i, exMap);
			}
		}

		/* update Audio Mixer Clipping Errors */
		for (int i = 0; i < 8 ; i++) {
			val = (int) (m[1] >> i) & 0x01;
			if (audio_clipping_error_mixers[i] != val) {
				audio_clipping_error_mixers[i] = val;
				if(val == 1) {
					isAudioOutputClipping= true;
				}
				exMap.put(AUD_CLIPPING_ERROR_KEYS[i], ServiceConstants.IntegerParams[val]);
			}
		}
		return true;
	}


	public boolean getIsAudioInputClipping() {
		return isAudioInputClipping;
	}


	public boolean getIsAudioOutputClipping() {
		return isAudioOutputClipping;
	}


	/**
	 * Keeps the whole byte for setMixMute, then publishes each mixer's bit when it changes.
	 */
	private boolean _1234_audio_output_mute(final byte[] m, final Map<String, MTParameter> exMap) {
		audioOutputMute = m[0];
		int val = 0;
		for (int i = 0; i < 8; i++) {
			val = (int) (m[0] >> i) & 0x01;
			if (audio_mute_values[i] != val) {
				audio_mute_values[i] = val;
				exMap.put(AUD_MUTE_MIX_KEYS[i], ServiceConstants.IntegerParams[val]);
			}
		}
		return true;
	}


	/**
	 * Bytes 0-3 are the group sources and byte 4 is the word length; each is published when it
	 * changes.
	 */
	private boolean _1241_audio_embed_out(final byte[] m, final Map<String, MTParameter> exMap)
	{
		if(audioEmbedOut != m)
		{
			int tmp = -1;
			for (int i = 0; i < 4; i++)
			{
				tmp = m[i];
				if(tmp != audioEmbedOut[i])
				{
					audioEmbedOut[i] = (byte)tmp;
					exMap.put(AUD_INSERT_GROUP_SRC[i], ServiceConstants.IntegerParams[tmp]);
				}
			}
			tmp = m[4];
			if(tmp != audioEmbedOut[4])
			{
				audioEmbedOut[4] = (byte)tmp;
				exMap.put("aWordLength", ServiceConstants.IntegerParams[tmp]);
			}
		}
		return true;
	}


	/**
	 * Word length 0 or 1 replaces byte 4 of the five cached bytes, which are sent as 0x1242.
	 */
	private void setAudioWordLength(final String type, final Object val) {

		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), audioEmbedOut[4], 0, 1);
		if(v == Integer.MAX_VALUE)
		{
			return;
		}
		byte[] msg = new byte[7];
		msg[0] = (byte) 0x12;
		msg[1] = (byte) 0x42;
		System.arraycopy(audioEmbedOut, 0, msg, 2, audioEmbedOut.length);
		msg[6] = (byte)v;
		setCommand(4674, msg, "aWordLength", false);
	}


	/**
	 * Replaces one group's source (0-3) within the five cached bytes.
	 */
	private void setAudioInsertGroupSrc(final String type, final Object val, Object additionalParameter) {
		int index = (int)additionalParameter;
		int v = DensiteByteParser.getNewIntVal(type, val, audioEmbedOut[index], 0, 3);
		if(v == Integer.MAX_VALUE)
		{
			return;
		}
		byte[] msg = new byte[7];
		msg[0] = (byte) 0x12;
		msg[1] = (byte) 0x42;
		System.arraycopy(audioEmbedOut, 0, msg, 2, audioEmbedOut.length);
		msg[index + 2] = (byte)v;
		setCommand(4674, msg, AUD_INSERT_GROUP_SRC[index], false);

	}


	/**
	 * Each mixer setter resends the full 0x1232 message from the cache with one field replaced.
	 * Levels are cut to a byte, so 255 goes out as -1, which _1231_audio_output_mixer reads back
	 * as 255.
	 */
	private void setMixOperationMode(final String type, final Object val, Object additionalParameter) {
		int mixerValue = (int) additionalParameter;
		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), audMixOpMode[mixerValue], 0, 3);
		if(v == Integer.MAX_VALUE)
		{
			return;
		}
		byte[] msg = new byte[9];
		msg[0] = (byte) 0x12;
		msg[1] = 0x32;				/* 2 byte conmmand */
		msg[2] = (byte) (mixerValue);
		msg[3] = (byte) (v);
		msg[4] = (byte) audMixInput_A[mixerValue];
		msg[5] = (byte) audMixLevel_A[mixerValue];
		msg[6] = (byte) audMixInput_B[mixerValue];
		msg[7] = (byte) audMixLevel_B[mixerValue];
		msg[8] = (byte) audMixLevel_SUM_A_B[mixerValue];
		setCommand(4658, msg, AUD_OP_MODE_KEYS[mixerValue], false);
	}


	private void setMixChA_Source(final String type, final Object val, Object additionalParameter) {
		int mixerValue = (int) additionalParameter;
		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), audMixInput_A[mixerValue], 0, 7);
		if(v == Integer.MAX_VALUE)
		{
			return;
		}
		byte[] msg = new byte[9];
		msg[0] = (byte) 0x12;
		msg[1] = 0x32;				/* 2 byte conmmand */
		msg[2] = (byte) (mixerValue);
		msg[3] = (byte) audMixOpMode[mixerValue];
		msg[4] = (byte) v;
		msg[5] = (byte) audMixLevel_A[mixerValue];
		msg[6] = (byte) audMixInput_B[mixerValue];
		msg[7] = (byte) audMixLevel_B[mixerValue];
		msg[8] = (byte) audMixLevel_SUM_A_B[mixerValue];
		setCommand(4658, msg, AUD_CH_SEL_SRC_A_KEYS[mixerValue], false);
	}


	private void setMixChB_Source(final String type, final Object val, Object additionalParameter) {
		int mixerValue = (int) additionalParameter;
		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), audMixInput_B[mixerValue], 0, 7);
		if(v == Integer.MAX_VALUE)
		{
			return;
		}
		byte[] msg = new byte[9];
		msg[0] = (byte) 0x12;
		msg[1] = 0x32;				/* 2 byte conmmand */
		msg[2] = (byte) (mixerValue);
		msg[3] = (byte) audMixOpMode[mixerValue];
		msg[4] = (byte) audMixInput_A[mixerValue];
		msg[5] = (byte) audMixLevel_A[mixerValue];
		msg[6] = (byte) v;
		msg[7] = (byte) audMixLevel_B[mixerValue];
		msg[8] = (byte) audMixLevel_SUM_A_B[mixerValue];
		setCommand(4658, msg, AUD_CH_SEL_SRC_B_KEYS[mixerValue], false);
	}


	private void setMixSumLevel(final String type, final Object val, Object additionalParameter) {
		int mixerValue = (int) additionalParameter;
		int v = DensiteByteParser.getNewIntVal(type, val, audMixLevel_SUM_A_B[mixerValue], 0, 2);
		if(v == Integer.MAX_VALUE)
		{
			return;
		}
		byte[] msg = new byte[9];
		msg[0] = (byte) 0x12;
		msg[1] = 0x32;				/* 2 byte conmmand */
		msg[2] = (byte) (mixerValue);
		msg[3] = (byte) audMixOpMode[mixerValue];
		msg[4] = (byte) audMixInput_A[mixerValue];
		msg[5] = (byte) audMixLevel_A[mixerValue];
		msg[6] = (byte) audMixInput_B[mixerValue];
		msg[7] = (byte) audMixLevel_B[mixerValue];
		msg[8] = (byte) v;
		setCommand(4658, msg, AUD_LEVEL_SUM_KEYS[mixerValue], false);
	}


	/**
	 * Changes one mixer's mute bit in the cached byte and sends all eight bits as 0x1235.
	 */
	private void setMixMute(final String type, final Object val, Object additionalParameter) {
		int ch = (int) additionalParameter;
		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), audio_mute_values[ch], 0, 1);
		if(v == Integer.MAX_VALUE)
		{
			return;
		}
		audioOutputMute = DensiteByteParser.insertBitInByte(audioOutputMute, v, ch);
		byte[] msg = new byte[3];
		msg[0] = (byte) 0x12;
		msg[1] = 0x35;				/* 2 byte conmmand */
		msg[2] = audioOutputMute;
		setCommand(4661, msg, AUD_MUTE_MIX_KEYS[ch], false);
	}


	private void setMixLevelA(final String type, final Object val, Object additionalParameter) {
		int mixerValue = (int) additionalParameter;
		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), audMixLevel_A[mixerValue], 0, 256);
		if(v == Integer.MAX_VALUE)
		{
			return;
		}
		byte[] msg = new byte[9];
		msg[0] = (byte) 0x12;
		msg[1] = 0x32;				/* 2 byte conmmand */
		msg[2] = (byte) (mixerValue);
		msg[3] = (byte) audMixOpMode[mixerValue];
		msg[4] = (byte) audMixInput_A[mixerValue];
		msg[5] = (byte) v;
		msg[6] = (byte) audMixInput_B[mixerValue];
		msg[7] = (byte) audMixLevel_B[mixerValue];
		msg[8] = (byte) audMixLevel_SUM_A_B[mixerValue];
		setCommand(4658, msg, AUD_LVL_SRC_A_KEYS[mixerValue], false);
	}


	private void setMixLevelB(final String type, final Object val, Object additionalParameter) {
		int mixerValue = (int) additionalParameter;
		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), audMixLevel_B[mixerValue], 0, 256);
		if(v == Integer.MAX_VALUE)
		{
			return;
		}
		byte[] msg = new byte[9];
		msg[0] = (byte) 0x12;
		msg[1] = 0x32;				/* 2 byte conmmand */
		msg[2] = (byte) (mixerValue);
		msg[3] = (byte) audMixOpMode[mixerValue];
		msg[4] = (byte) audMixInput_A[mixerValue];
		msg[5] = (byte) audMixLevel_A[mixerValue];
		msg[6] = (byte) audMixInput_B[mixerValue];
		msg[7] = (byte) v;
		msg[8] = (byte) audMixLevel_SUM_A_B[mixerValue];
		setCommand(4658, msg, AUD_LVL_SRC_B_KEYS[mixerValue], false);
	}


	/**
	 * Mode 0 disables every control. Mode 1 enables source A, level A and mute. Mode 2 enables
	 * both sources, mute and sum. Mode 3 enables both sources, both levels and mute. Any other
	 * value leaves the controls as they are.
	 */
	private void updateMixDependents(int ch, Map<String, MTParameter> exMap) {
		boolean isActive = true;
		switch (audMixOpMode[ch]) {
		case 0:
			changeParameterI(exMap, AUD_CH_SEL_SRC_A_KEYS_I[ch], false, null);
			changeParameterI(exMap, AUD_CH_SEL_SRC_B_KEYS_I[ch], false, null);
			changeParameterI(exMap, AUD_LVL_SRC_A_KEYS_I[ch], false, null);
			changeParameterI(exMap, AUD_LVL_SRC_B_KEYS_I[ch], false, null);
			changeParameterI(exMap, AUD_MUTE_MIX_KEYS_I[ch], false, null);
			changeParameterI(exMap, AUD_LEVEL_SUM_KEYS_I[ch], false, null);
			break;
		case 1:
			changeParameterI(exMap, AUD_CH_SEL_SRC_A_KEYS_I[ch], isActive, null);
			changeParameterI(exMap, AUD_CH_SEL_SRC_B_KEYS_I[ch], false, null);
			changeParameterI(exMap, AUD_LVL_SRC_A_KEYS_I[ch], isActive, null);
			changeParameterI(exMap, AUD_LVL_SRC_B_KEYS_I[ch], false, null);
			changeParameterI(exMap, AUD_MUTE_MIX_KEYS_I[ch], isActive, null);
			changeParameterI(exMap, AUD_LEVEL_SUM_KEYS_I[ch], false, null);
			break;
		case 2:
			changeParameterI(exMap, AUD_CH_SEL_SRC_A_KEYS_I[ch], isActive, null);
			changeParameterI(exMap, AUD_CH_SEL_SRC_B_KEYS_I[ch], isActive, null);
			changeParameterI(exMap, AUD_LVL_SRC_A_KEYS_I[ch], false, null);
			changeParameterI(exMap, AUD_LVL_SRC_B_KEYS_I[ch], false, null);
			changeParameterI(exMap, AUD_MUTE_MIX_KEYS_I[ch], isActive, null);
			changeParameterI(exMap, AUD_LEVEL_SUM_KEYS_I[ch], isActive, null);
			break;
		case 3:
			changeParameterI(exMap, AUD_CH_SEL_SRC_A_KEYS_I[ch], isActive, null);
			changeParameterI(exMap, AUD_CH_SEL_SRC_B_KEYS_I[ch], isActive, null);
			changeParameterI(exMap, AUD_LVL_SRC_A_KEYS_I[ch], isActive, null);
			changeParameterI(exMap, AUD_LVL_SRC_B_KEYS_I[ch], isActive, null);
			changeParameterI(exMap, AUD_MUTE_MIX_KEYS_I[ch], isActive, null);
			changeParameterI(exMap, AUD_LEVEL_SUM_KEYS_I[ch], false, null);
			break;
		default:
			break;
		}
	}


	/**
	 * IAP keys use index 0 and ALC keys index 1, in byte 2 of 0x0108.
	 */
	private void setIapKey(final String type, final Object val) {
		setKey("dIAPKeys", 0, val);
	}


	private void setAlcKey(final String type, final Object val) {
		setKey("dALCOptKeys", 1, val);
	}


	/**
	 * Accepts exactly 8 characters, read as four hex bytes; for example, '1A2B3C4D' sends 0x1A,
	 * 0x2B, 0x3C, 0x4D. Other lengths are ignored. Non-hex text makes Integer.decode throw, and
	 * setParam logs the exception.
	 */
	private void setKey(final String key, int idx, final Object val) {
		String v = (String) val;
		if (v.length() == 8) {
			byte[] msg = new byte[7];
			msg[0] = 0x01;
			msg[1] = 0x08;
			msg[2] = (byte) idx;
			// key is 8 hex digits, sent as 4 bytes
			for(int i = 0; i < 4; i++) {
				msg[3 + i] = (byte) (int) Integer.decode("0x" + v.substring(i * 2, i * 2 + 2));
			}
			setCommand(264, msg, key, false);	
		}
	}


	/**
	 * Byte 0 is the alarm index into the alarm feature's list and byte 1 its LED level, 0-3 after
	 * checkRange. Index 12 also drives the dashboard's 'Disabled' state. Config commands are
	 * collected in the shared alarmCommandList and put into exMap once all data is ready. An index
	 * beyond the list returns false.
	 */
	private boolean _1001_alarm_config(final byte[] m, Map<String, MTParameter> exMap) {
		int alarmIdx = m[0] & 0xff;
		int alarmLevelLED = checkRange(m[1], 0, 3);
		alarmCommandList.clear();
		ServiceAlarm2[] configAlarms = alarmsFeature.getAlarms();
		if (alarmIdx >= configAlarms.length)
			return false;
		ServiceAlarm2 alarm = configAlarms[alarmIdx];
		if(alarm != null && alarm instanceof DensiteGPISupportedAlarm)
			checkAlarmConfig((DensiteGPISupportedAlarm)alarm, alarmLevelLED, alarmCommandList);
		if (alarmIdx == 12) {
			updateVideoNoLockLedLevel(alarmLevelLED, exMap);
		}
		if (allDataReady && alarmCommandList.size() > 0) {
			ServiceAlarmHandler.addServiceAlarmCommandToMap(alarmCommandList, exMap);
			return true;
		}
		return false;
	}


	/**
	 * Needs both presence and clipping to have been received (not -1). An absent input gives 0, a
	 * present input that is clipping gives 2, and a present, clean input gives 1.
	 */
	private void updateAudioPresenceStatus(int channelIndex, Map<String, MTParameter> exMap) {
		int presence = chStatus[channelIndex];
		int clipping = audio_clipping_error_inputs[channelIndex];

		if ((presence != -1) && (clipping != -1)) {
			int newStatus = 0;
				
			if(presence == 0)
				newStatus = 0;
			else if(clipping == 1)
				newStatus = 2;
			else
				newStatus = 1;

			if(newStatus != audioPresenceStatus[channelIndex]) {
				audioPresenceStatus[channelIndex] = newStatus;
				exMap.put(IC_StringKeys.AUD_SILENCE[channelIndex], ServiceConstants.IntegerParams[newStatus]);
			}
		}
	}


	/**
	 * Refreshes the dashboard only when the level changes.
	 */
	private void updateVideoNoLockLedLevel(int ledLevel, Map<String, MTParameter> exMap) {
		if (ledLevel != videoNoLockLedLevel) {
			videoNoLockLedLevel = ledLevel;
			updateDashboardInputStatus(exMap);
		}
	}
}
