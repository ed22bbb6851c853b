/*
 * Runs the service side of the card: it turns replies from the card into parameter updates and
 * alarms, and turns client parameter changes into card command messages. Replies reach
 * messageReceived, which finds a handler named "_" plus the reply opcode in hex by reflection;
 * each handler decodes the bytes, caches the last value in a field and puts only changed values
 * into the update map. Several handlers then rebuild derived dashboard and choice infos
 * (processInputStatus, processDashboardDependency, processCodecDependency, processAFDDependency)
 * from those shared fields, so what they show depends on which replies have already arrived.
 * Client writes go through setParam to the handler registered in initServiceCommands, which builds
 * a byte message whose first two bytes repeat the opcode; most handlers leave the cached field to
 * be updated by the card's next reply. Profile reads and writes block the caller, polling a flag
 * that the reply, ack or nack handlers clear.
 */
package com.briberia.densite.card.SME1901.service;

import com.briberia.densite.card.SME1901.interfaces.SME1901_0148Interface;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTProfileData;
import com.briberia.icontrol.service.ServiceAlarm2;
import com.briberia.icontrol.service.alarm.DensiteGPISupportedAlarm;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixClassOwner;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixInterface;
import com.briberia.module.audioproc.interfaces.AudioProcClassOwner;
import com.briberia.module.audioproc.interfaces.AudioProcInterface;
import com.briberia.module.fiber.service.FiberModuleData;
import java.util.HashMap;
import java.util.Map;
import org.apache.log4j.Logger;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTStatus;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.module.audiodownmix.AudioDownmixClass;
import com.briberia.module.audioproc.AudioProcClass;
import java.rmi.RemoteException;
import net.jini.core.entry.Entry;
import net.jini.lookup.entry.ServiceInfo;
import com.briberia.densite.core.common.MTDensiteCommand;
import com.briberia.densite.coreconstants.FiberAlarms;
import com.briberia.icontrol.service.ServiceAlarmGroup;
import com.briberia.icontrol.service.ServiceAlarmHandler;
import java.util.ArrayList;
import java.lang.reflect.Method;
import com.briberia.icontrol.service.MTFirmwareData;
import com.briberia.icontrol.service.ServiceParameterToleranceGroup;
import java.util.Iterator;
import com.briberia.module.fiber.interfaces.SFPModuleSpecs;
import java.io.UnsupportedEncodingException;
import org.apache.commons.lang.ArrayUtils;
import com.briberia.densite.core.services.api.MTDensiteService;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.icontrol.service.alarm.LEDConfigSupportedAlarm;
import com.briberia.module.api.GenericParamInterface;
import com.briberia.module.fiber.ui.SFPInfoPanel;

/**
 * Also acts as owner for the audio processing and downmix helper objects created in
 * initClassVariables: they receive this object through setGenericParamOwner and reach the card and
 * the state table back through setCardCommand, notifyParameters and the dispatchServiceAlarm
 * methods at the end of the class. Several owner callbacks the helpers could use to send their own
 * commands are left empty here.
 */
public class MTDensiteService_148 extends MTDensiteCardService2 implements SME1901_0148Interface,
																			AudioProcClassOwner,
																				AudioDownmixClassOwner {

	private static final long serialVersionUID = 1L;		
	private static final Logger log = Logger.getLogger(MTDensiteService_148.class);
	
	/**
	 * Maps a parameter key to the handler method and extra argument that setParam invokes; filled
	 * once by initServiceCommands at the end of initClassVariables.
	 */
	HashMap<String, ParametizedMethod> serviceCommands;
	
	/**
	 * The card-state fields below start at -1 in initClassVariables, a value the masked bit fields
	 * of a reply cannot take, so the first reply for each always counts as a change and is
	 * published; the derived dashboard methods also test for >= 0 to wait until the values they
	 * read have arrived.
	 */
	private int testType;
	private int rearType;
	private int ethernetUnlockedState;	
	private String ipAddress, networkMask, gateway, macAddress;
	private int ethDuplexSpeed;	
	
	/**
	 * Fiber module IDs (byte 0 of the 0x1218 reply) for which the optical input counts as usable:
	 * processFiberDependencies enables the Optical input choice, and processInputStatus follows
	 * inputConfigs, only when fiberModuleType is in this list; otherwise only the electrical input
	 * is reported.
	 */
	public static final int[] FIBER_MODULES_IN1 = new int[] {132,
																2,
																31,
																32,
																128,
																133,
																130,
															};
	public static final int[] FIBER_MODULES_OUT1 = new int[] {131};	
	
	private int fiberSpecificType;	
	private FiberModuleData fiberModule = new FiberModuleData();
	private int fiberModuleType;
	
	/**
	 * Index into VIDEO_FORMATS and VIDEO_FORMAT_RESOLUTIONS; _1033 adds VIDEO_FORMATS.length/2
	 * when the ratio bit is 0, so the array holds two halves of formats.
	 */
	protected int videoFormat;
	private int videoInputMode;
	private int level3G;
	private int isProgressive = 0;
	/**
	 * formatRatio starts at 0 rather than -1, so the formatRatio >= 0 guards in processInputStatus
	 * and processDashboardDependency never hold those methods back on its account.
	 */
	protected int formatRatio = 0;
	private int formatMode = 0;
	//Aici am pus indexul pt fiber
		
	private static final int OPTICAL_INDEX = 1;
	private static final int ELECTRICAL_INDEX = 0;

	/**
	 * Index 0 holds the electrical input and index 1 the optical input, both written by _120D.
	 */
	private int[] signalStatuses = new int[2];
	private int[] signalBitrates = new int[2];

	/**
	 * These indexes point into the five-entry status list built for dSigStatInElect_INFO and
	 * dSIGNAL_STATUS_IN_OPTICAL_INFO in getParamInfos; processInputStatus writes them instead of
	 * the card's own value when an alarm overrides the reported status. signalBitrateError 0
	 * selects the Unknown bitrate entry.
	 */
	private int singalStatusWarning = 1;
	private int signalStatusError = 2;
	private int signalStatusOK = 3;
	private int signalStatusDisabled = 4;
	private int signalBitrateError = 0;

	/**
	 * Values written into dVidFormatInput for no carrier, no lock and unknown status;
	 * getRealFormat substitutes the first two for videoFormat, so VIDEO_FORMATS and
	 * VIDEO_FORMAT_RESOLUTIONS must have entries at these indexes.
	 */
	private int signalFormatNoSignal = 26;
	private int signalFormatNoLock = 27;
	private int signalFormatUnknown = 28;
	private int signalStatusUnknown = 0;	
	
	/**
	 * Presence flags for closed captions, teletext and timecodes, decoded by _11F5 and _11FA; the
	 * two-element teletext arrays cover the two pages, and teletextPages holds the page numbers as
	 * plain decimals such as 123.
	 */
	private int ccPrensence;
	private int teletextPresence;
	private int[] teletextPagePresence = new int[2];
	private int[] teletextSubPresence = new int[2];
	private int[] teletextPages = new int[2];
	private int vitcPresence;
	private int ltcPresence;

	/**
	 * Presence fields are 0 or 1; each matching flag field holds the detected code, or the last
	 * AFD_NAME_SMPTE index when the item is absent (see _11F3).
	 */
	private int afdPresence;
	private int afdFlag;
	private int vliFlag;
	private int vliPresence;
	private int wssFlag;
	private int wssPresence;	

	/**
	 * One presence bit per audio group, decoded by _1084; each group covers four of the 16
	 * channels.
	 */
	private int[] groupVal = new int[4];
	private int[] pcmVal = new int[16];

	/**
	 * One critical alarm per audio group, raised by _1084 while the group is absent.
	 */
	private ServiceAlarm2[] logID_AudGrp;
	
	//download mix stuff
	protected AudioProcInterface audioProcClass;	
	/**
	 * Helpers created in initClassVariables: audioProcClass receives the channel types from _1084,
	 * and downmixClass adds its parameter infos in getParamInfos. Either stays null if its
	 * constructor throws.
	 */
	protected AudioDownmixInterface downmixClass;
	
	/**
	 * Last downmix settings reported by _1086; setDownmixConfig rebuilds the whole command from
	 * them, so only the field being changed differs from the card's current state.
	 */
	private int downmixMode;
	private int downmixType;
	private int downmixSrcL;
	private int downmixSrcR;
	private int downmixSrcC;
	private int downmixSrcLFE;
	private int downmixSrcLS;
	private int downmixSrcRS;
	private int downmixLvlLRL;
	private int downmixLvlC;
	private int downmixLvlLFE;
	private int downmixLvlS;
	
	//streaming	
	protected int[] streamingEnable = new int[2];
	/**
	 * streamingProtocol and the streaming arrays come from _1331; index 0 is the main stream and
	 * index 1 the proxy stream, and streamingEnable holds 1 for enabled after _1331 inverts the
	 * card's mode bits.
	 */
	protected int streamingProtocol;
	private String[] streamingPorts = new String[2];
	private String[] streamingIPs = new String[2];
	
	/**
	 * True until the first 0x1326 reply, which then also pushes the channels shown on the UI.
	 */
	private boolean firstTimeReceivingChannels;
	//audio codec input type is ANALOG OR DIGTIAL
	private int audioCodecInputType;
	//audio codec selected channels
	private int[] audioCodecSelectedChannels = new int[2];
	
	/**
	 * Holds the card's bit as reported; _1326 publishes it inverted, so card value 0 shows as 1 on
	 * dAUDIO_CODEC_DD_PASSTHROUGH.
	 */
	private int audioCodecDdPassthrough;
	private int audioCodecEncoding;
	
	/**
	 * Channels the UI shows and that the set handlers put into the 0x1327 command; 0-based, range
	 * 0..15, matching the 16 "Ch." choices.
	 */
	private int leftChannelOnUI;
	private int rightChannelOnUI;
	
	///VCC///
	protected int audioCodecMain1080;
	/**
	 * The codec preset fields hold card values, not choice indexes; the indexToValues maps convert
	 * between the two. A card value of 4 is what processDashboardDependency treats as a disabled
	 * stream.
	 */
	protected int audioCodecProxy1080;
	
	protected int audioCodecMain720;
	protected int audioCodecProxy720;
	
	protected int audioCodecMainSD;
	protected int audioCodecProxySD;
	
	/**
	 * Force-progressive bit, read from bit 5 of byte 3 in the 0x1321 reply and written at bit 5 of
	 * msg[5] by setEncodingVideoConfig.
	 */
	protected int videoCodecForceProgressive;
	
	///Audio Video///
	private static Map<Integer, Integer> indexToValues1080Map; 
	/**
	 * Per streaming preset key, these map the UI choice index to the value sent to the card; all
	 * are built in the static block.
	 */
	private static Map<Integer, Integer> indexToValues720Map;
	private static Map<Integer, Integer> indexToValuesSDMap;
	private static Map<Integer, Integer> indexToValues1080ProxyMap;
	private static Map<Integer, Integer> indexToValues720ProxyMap;
	private static Map<Integer, Integer> indexToValuesSDProxyMap;
	
	/**
	 * Keyed by parameter key, so getIndexToValuesMap returns null for any other key, which is how
	 * setEncodingVideoConfig tells the force-progressive key apart.
	 */
	private static Map<String, Map<Integer, Integer>> indexToValuesMasterMap;
	
	/**
	 * Time of the last accepted load, save or factory request; because the three share one stamp,
	 * any second request within 1000 ms is ignored, whichever of the three it is.
	 */
	private long lastPresetTime;
	private boolean isLoaded;
	private int userMode;
	
	/**
	 * Monitor used only as a one-second timer in waitAndSendNo.
	 */
	private Object syncWait = new Object();
	
	//inputa, outputa	
	private int inputConfigs;
	/**
	 * inputConfigs is the selected input, 0 electrical and 1 optical as in dInputConfig1_INFO;
	 * only element 0 of opticalConfigs and reclockerConfigs is written, by _1212 and _1215.
	 */
	private int[] opticalConfigs = new int[2];
	private int[] reclockerConfigs = new int[2];
	
	private long lastMajorLoadTime;
	
	//GPI part
	private HashMap<String, Integer> alarmsVal;
	/**
	 * alarmsVal keeps the last 0/1 value per alarm key (seeded with -1 in initAlarms);
	 * alarmsLEDVal keeps the two-bit LED setting per alarm from _1021, which setLedLevel echoes
	 * back for the alarms it is not changing.
	 */
	private HashMap<String, Integer> alarmsLEDVal;
	
	/**
	 * All created by createGPIAlarm in initAlarms; all but the hardware and no-rear alarms also
	 * have a two-bit LED slot decoded by _1021.
	 */
	private DensiteGPISupportedAlarm alarmHardwareFaillure;
	private DensiteGPISupportedAlarm alarmNoRear;
	private DensiteGPISupportedAlarm alarmRearSFPMismatch;
	private DensiteGPISupportedAlarm alarmSFPAbsence;
	private DensiteGPISupportedAlarm alarmRXPowerError;
	private DensiteGPISupportedAlarm alarmRXPowerWarning; 
	private DensiteGPISupportedAlarm alarmTempError;
	private DensiteGPISupportedAlarm alarmElectricalNoSignal;
	private DensiteGPISupportedAlarm alarmElectricalNoLock;
	private DensiteGPISupportedAlarm alarmOpticalNoSignal;
	private DensiteGPISupportedAlarm alarmOpticalNoLock;
	
	//warning alarms from 148
	private ServiceAlarm2 alarmAFDAbsence,
							alarmVLIAbsence,
							alarmWSSAbsence,
							alarmDolbyMetadataAbsence,
							alarmClosedCaptioningAbsence,
							alarmTeletextAbsence,
							alarmTimecodeAbsence;
	
	//alarm test enabled
	private ServiceAlarm2 alarmTestEnabled;

	private ServiceAlarm2 alarmEthernetLinkDown;
	
	//dolby metadata
	private int dolbyMetaSource;
	/**
	 * Raw card values from _12F6: line and index keep the card's numbering, and the UI offsets are
	 * applied only when publishing and when sending.
	 */
	private int dolbyMetaLine;
	private int dolbyMetaIndex;
	private int dolbyMetaPresence;
		
	//profile part
	private boolean waitForProfile;
	/**
	 * waitForProfile is set by getProfileData and cleared by _1136 or restorePointDone; pData is
	 * the object those handlers fill and getProfileData returns.
	 */
	private Object waitProfileObject = new Object();
	private MTProfileData pData;

	//when Service is writing profile on the card
	private boolean waitForWritingProfile;
	/**
	 * Profile write state: setProfileData sets waitForWritingProfile before sending, ackReception
	 * or nackReception clear it, and getParameter reports the outcome for actionType 105.
	 */
	private boolean writeProfileFailed;
	private boolean waitForWritingProfile_Nack;
	private Object waitWritingProfileObject = new Object();	
	
	/**
	 * Must stay above the static block: static initializers run in textual order and the block
	 * fills this map. The MTParameter objects in it are shared by every instance, because
	 * getParamInfos copies only the references.
	 */
	protected static HashMap<String, MTParameter> staticParamInfo = new HashMap<String, MTParameter>();	

	/**
	 * Builds the parameter infos that do not depend on card state. Status infos are stored as
	 * (info, 23, true, 1) and choice infos as (info, 22, true, 2) throughout the file. The last
	 * MTStatus argument is the level this file pairs with normal texts (1), no lock (2), error or
	 * no carrier (3) and disabled (0).
	 */
	static
	{
		// Two choices reused by the restart-codec and reset-IP infos.
		MTChoice[] onOffChoice = new MTChoice[2];
		onOffChoice[0] = new MTChoice(LEX.GenericKeys[19],null,true);
		onOffChoice[1] = new MTChoice(LEX.GenericKeys[18],null,true);

		MTStatus[] statuses;

		MTStatusInfo stInfo;
		
		// One status array is shared by the next several infos; only the MTStatusInfo objects and
		// their names differ.
		statuses = new MTStatus[2];
		statuses[0] = new MTStatus("Absent", "Absent", 0);
		statuses[1] = new MTStatus("Present", "Present", 1);
		stInfo = new MTStatusInfo();
		stInfo.name = "Presence";
		stInfo.status = statuses;
		staticParamInfo.put("dCCPresence_INFO", new MTParameter(stInfo, 23, true, 1));
		
		stInfo = new MTStatusInfo();
		stInfo.name = "Status";
		stInfo.status = statuses;
		staticParamInfo.put("dEthPortStatus2_INFO", new MTParameter(stInfo, 23, true, 1));
		
		stInfo = new MTStatusInfo();
		stInfo.name = "Presence";
		stInfo.status = statuses;
		staticParamInfo.put("dVIDEO_METADATA_TELETEXT_PRESENCE_INFO", new MTParameter(stInfo, 23, true, 1));
		
		stInfo = new MTStatusInfo();
		stInfo.name = "Presence";
		stInfo.status = statuses;
		staticParamInfo.put(SME1901_0148Interface.VIDEO_METADATA_TELETEXT_PAGE_PRESENCE_INFO[0], new MTParameter(stInfo, 23, true, 1));
		
		stInfo = new MTStatusInfo();
		stInfo.name = "Presence";
		stInfo.status = statuses;
		staticParamInfo.put(SME1901_0148Interface.VIDEO_METADATA_TELETEXT_PAGE_PRESENCE_INFO[1], new MTParameter(stInfo, 23, true, 1));
		
		stInfo = new MTStatusInfo();
		stInfo.name = "Subtitle";
		stInfo.status = statuses;
		staticParamInfo.put(SME1901_0148Interface.VIDEO_METADATA_TELETEXT_SUB_PRESENCE_INFO[0], new MTParameter(stInfo, 23, true, 1));
		
		stInfo = new MTStatusInfo();
		stInfo.name = "Subtitle";
		stInfo.status = statuses;
		staticParamInfo.put(SME1901_0148Interface.VIDEO_METADATA_TELETEXT_SUB_PRESENCE_INFO[1], new MTParameter(stInfo, 23, true, 1));
		
		statuses = new MTStatus[2];
		statuses[0] = new MTStatus("Absent", "Absent", 0);
		statuses[1] = new MTStatus("Present", "Present", 1);
		stInfo = new MTStatusInfo();
		stInfo.name = "AFD";
		stInfo.status = statuses;
		staticParamInfo.put("dVIDEO_METADATA_AFD_PRESENCE_INFO", new MTParameter(stInfo, 23, true, 1));
		
		
		stInfo = new MTStatusInfo();
		stInfo.name = LEX.GenericTitles[140];
		statuses = new MTStatus[2];
		statuses[0] = new MTStatus(LEX.GenericKeys[154],null,0);
		statuses[1] = new MTStatus(LEX.GenericKeys[0],null,1);
		stInfo.status = statuses;
		// A single MTParameter object is stored under every audio group key.
		MTParameter paramAudio = new MTParameter(stInfo, 23, true, 1);
		for (int i = 0; i < SME1901_0148Interface.SME1901XVPCommonConstants.AUD_GRPS_I.length; i++)
			staticParamInfo.put(SME1901_0148Interface.SME1901XVPCommonConstants.AUD_GRPS_I[i], paramAudio);
		
		MTChoiceInfo chInfo = new MTChoiceInfo();
		chInfo.name = "Streaming Protocol";
		chInfo.choices = new MTChoice[STREAMING_PROTOCOLS.length];
		for (int i = 0; i < STREAMING_PROTOCOLS.length; i++)
			chInfo.choices[i] = new MTChoice(STREAMING_PROTOCOLS[i], STREAMING_PROTOCOLS[i], true);
		staticParamInfo.put("dSTREAMING_PROTOCOL_INFO", new MTParameter(chInfo, 22,true, 2));
		
		chInfo = new MTChoiceInfo();
		chInfo.name = "Enable Connection";
		MTChoice[] choices = new MTChoice[STREAMING_ENABLE_CHOICES.length];
		for (int i = 0; i < choices.length; i++)
			choices[i] = new MTChoice(STREAMING_ENABLE_CHOICES[i], STREAMING_ENABLE_CHOICES[i], STREAMING_ENABLE_CHOICES[i], true);
		chInfo.choices = choices;
		staticParamInfo.put(STREAMING_ENABLE_INFO[0], new MTParameter(chInfo, 22,true, 2));
		staticParamInfo.put(STREAMING_ENABLE_INFO[1], new MTParameter(chInfo, 22,true, 2));
		
		chInfo = new MTChoiceInfo();
		chInfo.name = "";
		chInfo.choices = new MTChoice[2];
		chInfo.choices[0] = new MTChoice("Channels","CHAN", true);
		chInfo.choices[1] = new MTChoice("Downmix","DMIX", true);
		staticParamInfo.put("dAUDIO_CODEC_INPUT_TYPE_INFO", new MTParameter(chInfo, 22,true, 2));
		
		// Choices "Ch. 1" to "Ch. 16" sit at indexes 0..15, the same range the audio codec
		// handlers accept; the array is shared by the left and right infos.
		MTChoice[] channelChoices = new MTChoice[16];
		for(int i=1; i<=channelChoices.length; ++i)
			channelChoices[i-1] = new MTChoice("Ch. " + i, "Ch. " +i, true);
		
		chInfo = new MTChoiceInfo();
		chInfo.name = "Left";
		chInfo.choices = channelChoices;
		staticParamInfo.put("dAUDIO_CODEC_LEFT_CHANNEL_INPUT_INFO", new MTParameter(chInfo, 22,true, 2));
		
		
		chInfo = new MTChoiceInfo();
		chInfo.name = "Right";
		chInfo.choices = channelChoices;
		staticParamInfo.put("dAUDIO_CODEC_RIGHT_CHANNEL_INPUT_INFO", new MTParameter(chInfo, 22,true, 2));
		
		chInfo = new MTChoiceInfo();
		chInfo.name = "Encoding";
		chInfo.choices = new MTChoice[AUDIO_CODEC_ENCODING_TYPES.length];
		for(int i=0; i<AUDIO_CODEC_ENCODING_TYPES.length; ++i)
			chInfo.choices[i] = new MTChoice(AUDIO_CODEC_ENCODING_TYPES[i], AUDIO_CODEC_ENCODING_TYPES[i], true);
		staticParamInfo.put("dAUDIO_CODEC_ENCODING_INFO", new MTParameter(chInfo, 22,true, 2));


		
		chInfo = new MTChoiceInfo();
		chInfo.name = "Dolby Digital Passthrough";
		chInfo.choices = new MTChoice[CHECKBOX_OPTIONS.length];
		for(int i=0; i<CHECKBOX_OPTIONS.length; ++i)
			chInfo.choices[i] = new MTChoice(CHECKBOX_OPTIONS[i], null, true);
		staticParamInfo.put("dAUDIO_CODEC_DD_PASSTHROUGH_INFO", new MTParameter(chInfo, 22,true, 2));

		chInfo = new MTChoiceInfo();
		chInfo.name = "Force Progressive Mode Encoding";
		chInfo.choices = new MTChoice[CHECKBOX_OPTIONS.length];
		for(int i=0; i<CHECKBOX_OPTIONS.length; ++i)
			chInfo.choices[i] = new MTChoice(CHECKBOX_OPTIONS[i], null, true);
		staticParamInfo.put("dVIDEO_CODEC_FORCE_PROGRESSIVE_INFO", new MTParameter(chInfo, 22,true, 2));

		// Test Pattern
		stInfo = new MTStatusInfo();
		stInfo.name = "Operating Mode";
		// The status index is the test type _1101 reports; index 0 carries level 1 and the other
		// two patterns level 2.
		stInfo.status = new MTStatus[3];
		stInfo.status[0] = new MTStatus(TEST_PATTERNS_TYPES_DASHBOARD[0], null, 1);
		stInfo.status[1] = new MTStatus(TEST_PATTERNS_TYPES_DASHBOARD[1], null, 2);
		stInfo.status[2] = new MTStatus(TEST_PATTERNS_TYPES_DASHBOARD[2], null, 2);	
		
		staticParamInfo.put("dTestPatternDashboardInfo", new MTParameter(stInfo, 23, true, 1));		
		
		
		chInfo = new MTChoiceInfo();
		chInfo.name = "Pattern";
		chInfo.choices = new MTChoice[3];
		chInfo.choices[0] = new MTChoice(TEST_PATTERNS_TYPES[0],TEST_PATTERNS_TYPES[0],true);
		chInfo.choices[1] = new MTChoice(TEST_PATTERNS_TYPES[1],TEST_PATTERNS_TYPES[1],true);
		chInfo.choices[2] = new MTChoice(TEST_PATTERNS_TYPES[2],TEST_PATTERNS_TYPES[2],true);
		staticParamInfo.put("vTest_INFO", new MTParameter(chInfo, 22, true, 2 ));

		chInfo = new MTChoiceInfo();
		chInfo.name = "Restart Codec";
		chInfo.choices = onOffChoice;
		staticParamInfo.put("dRESTART_CODEC_INFO", new MTParameter(chInfo, 22, true, 2 ));

		chInfo = new MTChoiceInfo();
		chInfo.name = "Reset IP";
		chInfo.choices = onOffChoice;
		staticParamInfo.put("dRESET_IP_INFO", new MTParameter(chInfo, 22, true, 2 ));
		
		// DOLBY META DATA INFO CONFIGS
		statuses = new MTStatus[2];
		// Absent carries level 3 here, unlike the presence infos above where it is 0.
		statuses[0] = new MTStatus("Absent", "Absent", 3);
		statuses[1] = new MTStatus("Present", "Present", 1);
		stInfo = new MTStatusInfo();
		stInfo.name = "Video";
		stInfo.status = statuses;
		staticParamInfo.put("vDOLBYPres_INFO", new MTParameter(stInfo, 23, true, 1));
		// DOLBY METADATA SOURCE
		chInfo = new MTChoiceInfo();
		chInfo.name = "Source";
		chInfo.choices = new MTChoice[DOLBY_METADATA_SOURCE_CHOICES.length];
		for(int i=0; i<chInfo.choices.length; ++i)
			chInfo.choices[i] = new MTChoice(DOLBY_METADATA_SOURCE_CHOICES[i], DOLBY_METADATA_SOURCE_CHOICES[i], true);
		staticParamInfo.put("dDOLBY_METADATA_SOURCE_INFO", new MTParameter(chInfo, 22, false, 2));
		
		chInfo = new MTChoiceInfo();
		chInfo.name = "Line";
		chInfo.choices = new MTChoice[DOLBY_METADATA_SOURCE_LINE_CHOICES.length];
		for(int i=0; i<chInfo.choices.length; ++i)
			chInfo.choices[i] = new MTChoice(DOLBY_METADATA_SOURCE_LINE_CHOICES[i], DOLBY_METADATA_SOURCE_LINE_CHOICES[i], true);
		staticParamInfo.put("dDOLBY_METADATA_SOURCE_LINE_INFO", new MTParameter(chInfo, 22, true, 2));
		
		chInfo = new MTChoiceInfo();
		chInfo.name = "SDID";
		chInfo.choices = new MTChoice[DOLBY_METADATA_SOURCE_INDEX_CHOICES.length];
		for(int i=0; i<chInfo.choices.length; ++i)
			chInfo.choices[i] = new MTChoice(DOLBY_METADATA_SOURCE_INDEX_CHOICES[i], DOLBY_METADATA_SOURCE_INDEX_CHOICES[i], true);
		staticParamInfo.put("dDOLBY_METADATA_SOURCE_INDEX_INFO", new MTParameter(chInfo, 22, true, 2));
		
		// Placeholders with one empty status each for the SFP readings and identification strings.
		createMTStatusInfo(new MTStatus[] {new MTStatus("", null, 1)}, null, "dFiberStatusNameSFP1_INFO", staticParamInfo);
		createMTStatusInfo(new MTStatus[] {new MTStatus("", null, 1)}, null, "dFMInfoPartNumberSFP1_INFO", staticParamInfo);
		createMTStatusInfo(new MTStatus[] {new MTStatus("", null, 1)}, null, "dFMInfoSerialNumberSFP1_INFO", staticParamInfo);
		createMTStatusInfo(new MTStatus[] {new MTStatus("", null, 1)}, null, "dFMInfoDataCodeSFP1_INFO", staticParamInfo);
		createMTStatusInfo(new MTStatus[] {new MTStatus("", null, 1)}, null, "dFiberStatusCh1Temp_INFO", staticParamInfo);
		createMTStatusInfo(new MTStatus[] {new MTStatus("", null, 1)}, null, "dFiberStatusCh2Temp_INFO", staticParamInfo);
		createMTStatusInfo(new MTStatus[] {new MTStatus("", null, 1)}, null, "dFiberStatusCh1Voltage_INFO", staticParamInfo);
		createMTStatusInfo(new MTStatus[] {new MTStatus("", null, 1)}, null, "dFiberStatusCh2Voltage_INFO", staticParamInfo);
		createMTStatusInfo(new MTStatus[] {new MTStatus("", null, 1)}, null, "dFiberStatusCh1Power_INFO", staticParamInfo);
		createMTStatusInfo(new MTStatus[] {new MTStatus("", null, 1)}, null, "dFiberStatusCh2Power_INFO", staticParamInfo);
		createMTStatusInfo(new MTStatus[] {new MTStatus("", null, 1)}, null, "dSFPWavelengthCh1_INFO", staticParamInfo);
		createMTStatusInfo(new MTStatus[] {new MTStatus("", null, 1)}, null, "dSFPWavelengthCh2_INFO", staticParamInfo);
		

		// Video Format Input
		MTStatusInfo sI = new MTStatusInfo();

		// VIDEO_FORMATS holds two halves selected by the ratio bit in _1033; in each half the last
		// two entries get levels 3 and 2 and the rest level 1.
		sI.name = "Format";
		sI.status = new MTStatus[VIDEO_FORMATS.length];
		for(int i=0; i<VIDEO_FORMATS.length/2 - 2; ++i){
			sI.status[i] = new MTStatus(VIDEO_FORMATS[i], null, 1);
		}
		sI.status[VIDEO_FORMATS.length/2 - 1] = new MTStatus(VIDEO_FORMATS[VIDEO_FORMATS.length/2 - 1], null, 3);
		sI.status[VIDEO_FORMATS.length/2 - 2] = new MTStatus(VIDEO_FORMATS[VIDEO_FORMATS.length/2 - 2], null, 2);
		for(int i=VIDEO_FORMATS.length/2; i<VIDEO_FORMATS.length-2; ++i){
			sI.status[i] = new MTStatus(VIDEO_FORMATS[i], null, 1);
		}
		sI.status[VIDEO_FORMATS.length - 1] = new MTStatus(VIDEO_FORMATS[("dVidFormat".length() - 1)], null, 3);
		sI.status[VIDEO_FORMATS.length - 2] = new MTStatus(VIDEO_FORMATS[("dVidFormat".length() - 2)], null, 2);
		staticParamInfo.put("dVidFormatInput_INFO", new MTParameter(sI, 23, true, 1));

		// INPUT MODE
		sI = new MTStatusInfo();
		sI.name = "Input Mode";
		sI.status = new MTStatus[INPUT_MODES.length];
		for(int i=0; i<sI.status.length; ++i)
			sI.status[i] = new MTStatus(INPUT_MODES[i], null, 1);
		staticParamInfo.put("dVidFormatMode_INFO", new MTParameter(sI, 23, true, 1));

		// INPUT LEVEL
		sI = new MTStatusInfo();
		sI.name = "";
		sI.status = new MTStatus[INPUT_LEVEL.length];
		for(int i=0; i<sI.status.length; ++i)
			sI.status[i] = new MTStatus(INPUT_LEVEL[i], null, 1);
		staticParamInfo.put("dVidFormat3GMode_INFO", new MTParameter(sI, 23, true, 1));

		// SIGNAL STATUS BITRATE
		statuses = new MTStatus[4];
		// Indexes match bitrateRemaping: card codes 2, 5 and 6 become 1, 2 and 3, and 0 stays
		// Unknown.
		statuses[0] = new MTStatus("Unknown", null, 3);
		statuses[1] = new MTStatus("270 Mb/s", null, 1);
		statuses[2] = new MTStatus("1485 Mb/s", null, 1);
		statuses[3] = new MTStatus("2970Mb/s", null, 1);
		stInfo = new MTStatusInfo();
		stInfo.name = "Bitrate";
		stInfo.status = statuses;
		staticParamInfo.put("dSIGNAL_STATUS_BITRATE", new MTParameter(stInfo, 23, true, 1));
				
		// REAR
		stInfo = new MTStatusInfo();
		stInfo.name = LEX.GenericTitles[31];
		// Every rear type gets level 1 except the last, which gets level 3.
		stInfo.status = new MTStatus[REAR_TYPES.length];
		for(int i=0; i<stInfo.status.length-1; ++i)
			stInfo.status[i] = new MTStatus(REAR_TYPES[i], null, 1);
		stInfo.status[stInfo.status.length-1] = new MTStatus(REAR_TYPES[REAR_TYPES.length-1],null,3);
		staticParamInfo.put("dRearType_INFO", new MTParameter(stInfo, 23, true, 1));

		// REAR
		MTStatusInfo sIRearType = new MTStatusInfo();
		sIRearType.name = LEX.GenericTitles[31];
		sIRearType.status = new MTStatus[REAR_TYPES.length];
		for(int i=0; i<sIRearType.status.length-1; ++i)
			sIRearType.status[i] = new MTStatus(REAR_TYPES[i], null, 1);
		sIRearType.status[sIRearType.status.length-1] = new MTStatus(REAR_TYPES[REAR_TYPES.length-1],null,3);
		staticParamInfo.put("dRearType_INFO", new MTParameter(sIRearType, 23, true, 1));

		// NETWORK CONFIGS
		chInfo = new MTChoiceInfo();
		chInfo.name = "Ethernet Speed";
		chInfo.choices = new MTChoice[ETH_DUPLEX_SPEEDS.length];
		for(int i = 0; i < chInfo.choices.length; ++i)
			chInfo.choices[i] = new MTChoice(ETH_DUPLEX_SPEEDS[i], null ,true);
		staticParamInfo.put("dEthPortSpeed_INFO", new MTParameter(chInfo, 22,true, 2));
		
		
		stInfo = new MTStatusInfo();
		stInfo.name = "Ethernet Status";
		stInfo.status = new MTStatus[ETH_DUPLEX_SPEEDS_DASHBOARD.length];

		for(int i=0; i<stInfo.status.length-1; ++i)
			stInfo.status[i] = new MTStatus(ETH_DUPLEX_SPEEDS_DASHBOARD[i], ETH_DUPLEX_SPEEDS_DASHBOARD[i], 1);
		// The last entry, at level 3, is what processEthDashboard shows while the link-down alarm
		// is set.
		stInfo.status[stInfo.status.length-1] = new MTStatus(ETH_DUPLEX_SPEEDS_DASHBOARD[ETH_DUPLEX_SPEEDS_DASHBOARD.length-1], ETH_DUPLEX_SPEEDS_DASHBOARD[ETH_DUPLEX_SPEEDS_DASHBOARD.length-1] ,3);
		staticParamInfo.put("dETHERNET_STATUS_DASHBOARD_INFO", new MTParameter(stInfo, 23, true, 1));

		
		
		//Common Header
		chInfo = new MTChoiceInfo();
		chInfo.name = LEX.GenericTitles[60];
		chInfo.choices = new MTChoice[5];
		chInfo.choices[0] = new MTChoice(LEX.GenericKeys[84], LEX.GenericKeys_RCP[84] ,true);		
		chInfo.choices[1] = new MTChoice(LEX.GenericKeys[85], LEX.GenericKeys_RCP[85] ,true);
		chInfo.choices[2] = new MTChoice(LEX.GenericKeys[86], LEX.GenericKeys_RCP[86] ,true);		
		chInfo.choices[3] = new MTChoice(LEX.GenericKeys[87], LEX.GenericKeys_RCP[87] ,true);
		chInfo.choices[4] = new MTChoice(LEX.GenericKeys[115], LEX.GenericKeys_RCP[115] ,true);
		staticParamInfo.put("dUserMode_INFO", new MTParameter(chInfo, 22, true, 2 ));

		// Starts at 0; setUserMode accepts 0..4, one value per choice of dUserMode_INFO.
		staticParamInfo.put("dUserMode", new MTParameter(new Integer(0), 1, true, 2 ));
		
		chInfo = new MTChoiceInfo();
		chInfo.name = LEX.GenericTitles[58];
		chInfo.choices = new MTChoice[2];
		chInfo.choices[0] = new MTChoice(LEX.GenericKeys[88], LEX.GenericKeys_RCP[88] ,true);		
		chInfo.choices[1] = new MTChoice(LEX.GenericKeys[33], LEX.GenericKeys_RCP[33] ,true);		
		staticParamInfo.put("dLoadConfig_INFO", new MTParameter(chInfo, 22, true, 2 ));

		staticParamInfo.put("dLoadConfig", new MTParameter(new Integer(0), 1, true, 2 ));

		chInfo = new MTChoiceInfo();
		chInfo.name = LEX.GenericTitles[59];
		chInfo.choices = new MTChoice[2];
		chInfo.choices[0] = new MTChoice(LEX.GenericKeys[89], LEX.GenericKeys_RCP[89] ,true);		
		chInfo.choices[1] = new MTChoice(LEX.GenericKeys[90], LEX.GenericKeys_RCP[90] ,true);
		staticParamInfo.put("dSaveConfig_INFO", new MTParameter(chInfo, 22, true, 2 ));

		staticParamInfo.put("dSaveConfig", new MTParameter(new Integer(0), 1, true, 2 ));		
		
		stInfo = new MTStatusInfo();
		stInfo.name = "Manual Card Configuration";
		MTStatus[] status = new MTStatus[2];
		status[0] = new MTStatus("OFF", "OFF", 1);
		status[1] = new MTStatus("ON", "ON", 2);
		stInfo.status = status;
		staticParamInfo.put("dLocalConfig_INFO", new MTParameter(stInfo, 23, true, 1));
		staticParamInfo.put("dLocalConfig", new MTParameter(new Integer(0), 1, true, 1 ));
		
		MTChoiceInfo chInf = new MTChoiceInfo();
		chInf.name = "Input";
		chInf.choices = new MTChoice[2];
		chInf.choices[0] = new MTChoice("Electrical","ELEA", true);
		chInf.choices[1] = new MTChoice("Optical","OPTA", true);
		// Choice order sets the wire value: 0 Electrical and 1 Optical, as decoded by _120F and
		// sent by setInputConfig.
		staticParamInfo.put("dInputConfig1_INFO", new MTParameter(chInf, 22,true, 2));
		staticParamInfo.put("dInputConfig1", new MTParameter(new Integer(0), 1, true, 2 ));
		
		chInf = new MTChoiceInfo();
		chInf.name = "Reclocker";
		chInf.choices = new MTChoice[2];
		chInf.choices[0] = new MTChoice("ON",LEX.GenericKeys_RCP[18], true);
		chInf.choices[1] = new MTChoice("Bypass","OPTA", true);
		staticParamInfo.put("dReclockerConfig1_INFO", new MTParameter(chInf, 22,true, 2));
		staticParamInfo.put("dReclockerConfig1", new MTParameter(new Integer(0), 1, true, 2 ));
		
		
		// audio stuff: per streaming format, maps a choice index to its channel value
		indexToValuesMasterMap = new HashMap<String,Map<Integer,Integer>>();
		
		// Example: choosing index 2 in the 1080 main list sends card value 1, and a card report of
		// 1 maps back to index 2 through findKeyWithValue. In every map the last index maps to 4,
		// the value processDashboardDependency treats as disabled, and the values are unique so
		// the reverse lookup is unambiguous.
		indexToValues1080Map = new HashMap<Integer,Integer>();
		indexToValues1080Map.put(0, 5);
		indexToValues1080Map.put(1, 0);
		indexToValues1080Map.put(2, 1);
		indexToValues1080Map.put(3, 2);
		indexToValues1080Map.put(4, 3);
		indexToValues1080Map.put(5, 4);
		indexToValuesMasterMap.put("dAUDIO_CODEC_STREAMING_1080_MAIN", indexToValues1080Map);
		
		indexToValues1080ProxyMap = new HashMap<Integer,Integer>();
		indexToValues1080ProxyMap.put(0, 5);
		indexToValues1080ProxyMap.put(1, 1);
		indexToValues1080ProxyMap.put(2, 3);
		indexToValues1080ProxyMap.put(3, 4);
		indexToValuesMasterMap.put("dAUDIO_CODEC_STREAMING_1080_PROXY", indexToValues1080ProxyMap);
		
		
		indexToValues720Map = new HashMap<Integer,Integer>();
		indexToValues720Map.put(0, 5);
		indexToValues720Map.put(1, 0);
		indexToValues720Map.put(2, 1);
		indexToValues720Map.put(3, 3);
		indexToValues720Map.put(4, 4);
		indexToValuesMasterMap.put("dAUDIO_CODEC_STREAMING_720_MAIN", indexToValues720Map);
		
		indexToValues720ProxyMap = new HashMap<Integer,Integer>();
		indexToValues720ProxyMap.put(0, 5);
		indexToValues720ProxyMap.put(1, 1);
		indexToValues720ProxyMap.put(2, 3);
		indexToValues720ProxyMap.put(3, 4);
		indexToValuesMasterMap.put("dAUDIO_CODEC_STREAMING_720_PROXY", indexToValues720ProxyMap);
		
		
		indexToValuesSDMap = new HashMap<Integer,Integer>();
		indexToValuesSDMap.put(0, 5);
		indexToValuesSDMap.put(1, 1);
		indexToValuesSDMap.put(2, 3);
		indexToValuesSDMap.put(3, 4);
		indexToValuesMasterMap.put("dAUDIO_CODEC_STREAMING_SD_MAIN", indexToValuesSDMap);
		
		indexToValuesSDProxyMap = new HashMap<Integer,Integer>();
		indexToValuesSDProxyMap.put(0, 5);
		indexToValuesSDProxyMap.put(1, 1);
		indexToValuesSDProxyMap.put(2, 3);
		indexToValuesSDProxyMap.put(3, 4);
		indexToValuesMasterMap.put("dAUDIO_CODEC_STREAMING_SD_PROXY", indexToValuesSDProxyMap);
	}
	
	/**
	 * Instance field initializers run after super() returns and before the calls below;
	 * createServiceAlarmHandler comes before initClassVariables, and initClassVariables ends by
	 * registering the set handlers.
	 */
	public MTDensiteService_148() throws RemoteException {

		super();
		logServiceStarted();
		createServiceAlarmHandler();
		initClassVariables();
	}

	protected void logServiceStarted() {
		log.info("Service " + getDeviceName() + " started");
	}

	/**
	 * Each registration ties a parameter key to a private method taking (String type, Object val,
	 * Object extra); the last argument comes back as extra, which is how one method such as
	 * setDownmixConfig or setEncodingVideoConfig serves several keys. An exception is only logged
	 * and leaves the remaining keys unregistered.
	 */
	private void initServiceCommands() {
		try {
			// All handlers share this signature; setParam invokes them with exactly these three
			// arguments.
			Class<?>[] params = { Class.forName("java.lang.String"), Class.forName("java.lang.Object"), Class.forName("java.lang.Object") };
			serviceCommands = new HashMap<String, ParametizedMethod>();

			// set Commands
			registerHandler(serviceCommands,"vTest","setTestType",params,null);
			registerHandler(serviceCommands,"dIPConfig","setIPConfig",params,null);
			registerHandler(serviceCommands,"dEthPortSpeed","setEthDuplexSpeed",params,null);
			registerHandler(serviceCommands,"dLoadConfig","loadConfig",params,null);
			registerHandler(serviceCommands,"dSaveConfig","saveConfig",params,null);
			registerHandler(serviceCommands,"dUserMode","setUserMode",params,null);
			registerHandler(serviceCommands,"dInputConfig1","setInputConfig",params,null);
			registerHandler(serviceCommands,"dReclockerConfig1","setReclockerConfig",params,null);
			
			// Teletext
			for(int i = 0; i < SME1901_0148Interface.VIDEO_METADATA_TELETEXT_PAGE.length ; i++)
				registerHandler(serviceCommands,SME1901_0148Interface.VIDEO_METADATA_TELETEXT_PAGE[i] , "setTeletextPage", params, i);
			
			// Downmix
			registerHandler(serviceCommands,"dDnMixMode","setDownmixConfig",params,"dDnMixMode");
			// All downmix keys reach setDownmixConfig, which uses the key to choose the byte to
			// change.
			registerHandler(serviceCommands,"dDnMixLvl","setDownmixConfig",params,"dDnMixLvl");
			registerHandler(serviceCommands,"dDnMixInLeft","setDownmixConfig",params,"dDnMixInLeft");
			registerHandler(serviceCommands,"dDnMixInRight","setDownmixConfig",params,"dDnMixInRight");
			registerHandler(serviceCommands,"dDnMixInCenter","setDownmixConfig",params,"dDnMixInCenter");
			registerHandler(serviceCommands,"dDnMixInLFE","setDownmixConfig",params,"dDnMixInLFE");
			registerHandler(serviceCommands,"dDnMixInLs","setDownmixConfig",params,"dDnMixInLs");
			registerHandler(serviceCommands,"dDnMixInRs","setDownmixConfig",params,"dDnMixInRs");
			registerHandler(serviceCommands,"dDnMixCenter","setDownmixConfig",params,"dDnMixCenter");
			registerHandler(serviceCommands,"dDnMixLFE","setDownmixConfig",params,"dDnMixLFE");
			registerHandler(serviceCommands,"dDnMixSurround","setDownmixConfig",params,"dDnMixSurround");
			
			// C101 Handler 
			registerHandler(serviceCommands,"dAUDIO_CODEC_ENCODING", "setAudioCodecConfigEncoding", params,"dAUDIO_CODEC_ENCODING");
			// These audio codec handlers rebuild the same 0x1327 message from cached state.
			registerHandler(serviceCommands,"dAUDIO_CODEC_LEFT_CHANNEL_INPUT", "setAudioCodecInputLeft", params,null);
			registerHandler(serviceCommands,"dAUDIO_CODEC_RIGHT_CHANNEL_INPUT", "setAudioCodecInputRight", params,null);
			registerHandler(serviceCommands,"dAUDIO_CODEC_INPUT_TYPE", "setAudioCodecInputType", params,null);
			registerHandler(serviceCommands,"dAUDIO_CODEC_DD_PASSTHROUGH", "setAudioCodecDdPassthrough", params,null);
			
			// The six preset keys and the force-progressive key share setEncodingVideoConfig,
			// which always sends all presets together.
			registerHandler(serviceCommands,"dAUDIO_CODEC_STREAMING_1080_MAIN", "setEncodingVideoConfig", params, "dAUDIO_CODEC_STREAMING_1080_MAIN");
			registerHandler(serviceCommands,"dAUDIO_CODEC_STREAMING_1080_PROXY", "setEncodingVideoConfig", params, "dAUDIO_CODEC_STREAMING_1080_PROXY");
			registerHandler(serviceCommands,"dAUDIO_CODEC_STREAMING_720_MAIN", "setEncodingVideoConfig", params, "dAUDIO_CODEC_STREAMING_720_MAIN");
			registerHandler(serviceCommands,"dAUDIO_CODEC_STREAMING_720_PROXY", "setEncodingVideoConfig", params, "dAUDIO_CODEC_STREAMING_720_PROXY");
			registerHandler(serviceCommands,"dAUDIO_CODEC_STREAMING_SD_MAIN", "setEncodingVideoConfig", params, "dAUDIO_CODEC_STREAMING_SD_MAIN");
			registerHandler(serviceCommands,"dAUDIO_CODEC_STREAMING_SD_PROXY", "setEncodingVideoConfig", params, "dAUDIO_CODEC_STREAMING_SD_PROXY");
			registerHandler(serviceCommands,"dVIDEO_CODEC_FORCE_PROGRESSIVE", "setEncodingVideoConfig", params, "dVIDEO_CODEC_FORCE_PROGRESSIVE");
			registerHandler(serviceCommands,"dRESTART_CODEC", "setRestartEncoder", params, 1);
			registerHandler(serviceCommands,"dSTREAMING_CONFIG", "setStreamingConfig", params, null);
			
			// Dolby
			registerHandler(serviceCommands,"dDOLBY_METADATA_SOURCE", "setDolbyMetadata", params, "dDOLBY_METADATA_SOURCE");
			registerHandler(serviceCommands,"dDOLBY_METADATA_SOURCE_LINE", "setDolbyMetadata", params, "dDOLBY_METADATA_SOURCE_LINE");
			registerHandler(serviceCommands,"dDOLBY_METADATA_SOURCE_INDEX", "setDolbyMetadata", params, "dDOLBY_METADATA_SOURCE_INDEX");
			
			registerHandler(serviceCommands,"dRESET_IP", "resetIPConfiguration", params, null);
			registerHandler(serviceCommands,"dLoadFactory", "loadFactory", params, null);
			registerHandler(serviceCommands,"dProfile", "setProfileData", params, null);
			
		} catch (Exception e) {
			log.warn("initServiceComamnd failled: " + e.getMessage());
		}
	}

	/**
	 * Picks the left channel and moves the right one to the next channel, capped at 15. Example:
	 * left 3 makes right 4; left 15 keeps right at 15. With SDI input (type 0) the pair goes to
	 * the card and _1326 reports it back; for other input types nothing is sent and the state
	 * table is updated directly.
	 */
	private void setAudioCodecInputLeft(String type, Object val, Object additionaleParameter) {

		int value = DensiteByteParser.getNewIntVal(type,(Integer) val, leftChannelOnUI, 0, 15);
		if (value != Integer.MAX_VALUE) {
			leftChannelOnUI = value;
			byte rightChAutoVal = (byte) (leftChannelOnUI + 1);
			if (rightChAutoVal > 15)
				rightChAutoVal = 15;

			// if the input type is SDI, send the command;
			// otherwise update the table manually
			if (audioCodecInputType == 0) // sdi inputs
			{
				// Layout of the 0x1327 command shared by the audio codec handlers: opcode high and
				// low bytes, left channel, right channel, encoding, and the DD passthrough flag at
				// bit 2 of the last byte.
				byte[] msg = new byte[6];
				msg[0] = 0x13;
				msg[1] = 0x27;
				msg[2] = (byte) (leftChannelOnUI);
				msg[3] = (byte) rightChAutoVal;
				msg[4] = (byte) audioCodecEncoding;
				msg[5] = (byte) (audioCodecDdPassthrough << 2);
				setCommand(0x1327, msg, "dAUDIO_CODEC_LEFT_CHANNEL_INPUT", false);
			} else {
				// For non-SDI input the card is not told; ServiceStateTable and both UI fields are
				// updated here and listeners notified at once.
				ServiceStateTable.put("dAUDIO_CODEC_LEFT_CHANNEL_INPUT", ServiceConstants.IntegerParams[leftChannelOnUI]);
				ServiceStateTable.put("dAUDIO_CODEC_RIGHT_CHANNEL_INPUT", ServiceConstants.IntegerParams[rightChAutoVal]);
				rightChannelOnUI = rightChAutoVal;
				notifyProxyListeners();
			}

		}
	}

	/**
	 * Like setAudioCodecInputLeft but changes only the right channel, with no automatic pairing.
	 */
	private void setAudioCodecInputRight(String type, Object val, Object additionaleParameter) {
		int value = DensiteByteParser.getNewIntVal(type, (Integer) val, rightChannelOnUI, 0, 15);
		if (value != Integer.MAX_VALUE) {
			rightChannelOnUI = value;
			if (audioCodecInputType == 0) // sdi inputs
			{
				byte[] msg = new byte[6];
				msg[0] = 0x13;
				msg[1] = 0x27;
				msg[2] = (byte) (leftChannelOnUI);
				msg[3] = (byte) rightChannelOnUI;
				msg[4] = (byte) audioCodecEncoding;
				msg[5] = (byte) (audioCodecDdPassthrough << 2);
				setCommand(0x1327, msg, "dAUDIO_CODEC_RIGHT_CHANNEL_INPUT", false);
			} else {
				ServiceStateTable.put("dAUDIO_CODEC_RIGHT_CHANNEL_INPUT", ServiceConstants.IntegerParams[rightChannelOnUI]);
				notifyProxyListeners();
			}

		}
	}

	/**
	 * The chosen type itself is not stored: audioCodecInputType changes only when _1326 reports a
	 * left source above 15.
	 */
	private void setAudioCodecInputType(String type, Object val, Object additionaleParameter) {
		int value = DensiteByteParser.getNewIntVal(type, (Integer) val, audioCodecInputType, 0, 15);
		if (value != Integer.MAX_VALUE) {
			if (value == 0) // sdi inputs
			{
				byte[] msg = new byte[6];
				msg[0] = 0x13;
				msg[1] = 0x27;
				msg[2] = (byte) (leftChannelOnUI);
				msg[3] = (byte) rightChannelOnUI;
				msg[4] = (byte) audioCodecEncoding;
				msg[5] = (byte) (audioCodecDdPassthrough << 2);
				setCommand(0x1327, msg, "dAUDIO_CODEC_RIGHT_CHANNEL_INPUT", false);
			} else {
				// 24 is AES input and 25 is AESEBU2
				byte[] msg = new byte[6];
				msg[0] = 0x13;
				msg[1] = 0x27;
				// 24 and 25 exceed 15, so the next 0x1326 reply sets audioCodecInputType to 1, and
				// setAudioCodecConfigEncoding sends the same pair while that type holds.
				msg[2] = (byte) (24);
				msg[3] = (byte) (25);
				msg[4] = (byte) audioCodecEncoding;
				msg[5] = (byte) (audioCodecDdPassthrough << 2);
				setCommand(0x1327, msg, "dAUDIO_CODEC_RIGHT_CHANNEL_INPUT", false);
			}

		}
	}

	private void setAudioCodecDdPassthrough(String type, Object val, Object additionaleParameter) {

		int value = 0;
		if (value != Integer.MAX_VALUE) {
			byte[] msg = new byte[6];
			msg[0] = 0x13;
			msg[1] = 0x27;
			msg[2] = (byte) (leftChannelOnUI);
			msg[3] = (byte) rightChannelOnUI;
			msg[4] = (byte) audioCodecEncoding;
			msg[5] = (byte) (value << 2);
			setCommand(0x1327, msg, "dAUDIO_CODEC_DD_PASSTHROUGH", false);
		}

	}

	/**
	 * Resets all cached state to the "not yet reported" values. The audio helpers are sized for 16
	 * channels, matching the 4 groups of 4 channels decoded in _1084.
	 */
	private void initClassVariables() {

		testType = -1;
		rearType = -1;
		ethernetUnlockedState = -1;
		ipAddress = "";
		networkMask = "";
		gateway = "";
		macAddress = "";
		ethDuplexSpeed = -1;
		userMode = 0;
		fiberSpecificType = -1;
		fiberModuleType = -1;
		videoFormat = -1;
		videoInputMode = -1;
		level3G = -1;
		ccPrensence = -1;
		teletextPresence = -1;
		vitcPresence = -1;
		ltcPresence = -1;
		afdFlag = -1;
		afdPresence = -1;
		vliFlag = -1;
		vliPresence = -1;
		wssFlag = -1;
		wssPresence = -1;

		downmixMode = -1;
		downmixType = -1;
		downmixSrcL = -1;
		downmixSrcR = -1;
		downmixSrcC = -1;
		downmixSrcLFE = -1;
		downmixSrcLS = -1;
		downmixSrcRS = -1;
		downmixLvlLRL = -1;
		downmixLvlC = -1;
		downmixLvlLFE = -1;
		downmixLvlS = -1;
		audioCodecEncoding = -1;
		audioCodecInputType = -1;
		// The selected and UI channels start as 0 and 1, the pair setAudioCodecInputLeft would
		// produce for left 0.
		audioCodecSelectedChannels[0] = 0;
		audioCodecSelectedChannels[1] = 1;
		audioCodecDdPassthrough = 0;
		audioCodecProxy1080 = 5;

		audioCodecMain1080 = -1;
		audioCodecProxy720 = -1;
		audioCodecMain720 = -1;
		audioCodecProxySD = -1;
		audioCodecMainSD = -1;
		videoCodecForceProgressive = -1; 

		dolbyMetaIndex = -1;
		dolbyMetaLine = -1;
		dolbyMetaPresence = -1;
		dolbyMetaSource = -1;
		leftChannelOnUI = 0;
		rightChannelOnUI = 1;
		inputConfigs = -1;
		firstTimeReceivingChannels = true;

		streamingProtocol = -1;
		initArray(opticalConfigs,-1);
		initArray(reclockerConfigs,-1);
		initArray(signalStatuses,-1);
		initArray(signalBitrates,-1);
		initArray(teletextPagePresence,-1);
		initArray(teletextSubPresence,-1);
		initArray(teletextPages,-1);
		initArray(groupVal,-1);
		initArray(pcmVal,-1);
		initArray(streamingEnable,-1);
		// The streaming strings start with values that the 0x1331 comparisons test against, so the
		// first reply publishes whatever differs.
		initArray(streamingIPs,"127.0.0.1");
		initArray(streamingPorts,"-1");

		// Filled only by _1021, and setLedLevel reads it, so LED changes expect a 0x1021 reply to
		// have arrived first.
		alarmsLEDVal = new HashMap<>();
		
		// creating Audio Classes
		try {
			// Construction and configuration failures are logged and not rethrown.
			audioProcClass = new AudioProcClass();
		} catch (Exception e) {
			log.error("Error creating " + AudioProcClass.class.getName());
		}

		if (audioProcClass != null) {
			try {

				audioProcClass.setGenericParamOwner(this);
				// 16 channel pairs here, while the downmix helper below gets 16 channels and one
				// metadata path.
				audioProcClass.setChannelPairCount(16);
				audioProcClass.initialize();

			} catch (Exception e) {

				log.error("Error configuring " + AudioProcClass.class.getName());
			}

		}

		try {
			downmixClass = new AudioDownmixSMEClass();
		} catch (Exception e) {
			log.error("Error creating " + AudioDownmixSMEClass.class.getName());
		}

		if (downmixClass != null) {
			try {

				downmixClass.setGenericParamOwner(this);
				downmixClass.setChannelCount(16);
				downmixClass.setMetadataPathCount(1);
				downmixClass.initialize();

			} catch (Exception e) {

				log.error("Error configuring " + AudioDownmixClass.class.getName());
			}

		}

		// initialized last
		initServiceCommands();
	}
	
	private void initArray(int a[],int val)
	{
		for(int i= 0; i < a.length; i++)
			a[i] = val;
	}
	
	private void initArray(String a[],String val)
	{
		for(int i= 0; i < a.length; i++)
			a[i] = val;
	}

	@Override
	protected void reinit() {
		super.reinit();
	}

	/**
	 * Builds the lookup entries and the alarm tree before init(); processPostInit later hands the
	 * same alarmGrp to initServiceAlarmHandler, so initAlarms must have run by then.
	 */
	protected void doExtraInit() {
		setThreadCodebase();
		entrys = getEntries();
		initAlarms(getDeviceName());
		init();
	}

	protected void processPostInit() {
		initServiceAlarmHandler(data.token, alarmGrp);
		notifyProxy();
	}

	/**
	 * Fixed service information and panel name for the lookup entries; parseVersion runs first.
	 */
	private Entry[] getEntries() {
		parseVersion();
		String panelName = "SME1901_148";
		ServiceInfo serviceInfo = createServiceInfo(deviceName, deviceName, "1.30", "0935-0100-020", null);
		return createEntries(deviceName, "Monitoring Streaming Media encoder and 3Gbps HD-SDI Distribution Amplifier", panelName, serviceInfo, panelName, SME1901_0148Interface.class);
	}

	public String getDeviceName() {
		return "SME-1901";
	}

	/**
	 * Maps each request opcode to the opcode of its reply, each listed request to the next opcode;
	 * messageReceived dispatches replies by that reply opcode. Example: request 0x0044 is answered
	 * by 0x0045 and handled by _45. Any other opcode gives -1.
	 */
	protected int getReceptionOpcode(int opc) {
		switch (opc) {
		case 0x0044:
			return 0x0045;
		case 0x1020:
			return 0x1021;
		case 0x1026:
			return 0x1027;
		case 0x1032:
			return 0x1033;
		case 0x104d:
			return 0x104e;
		case 0x1083:
			return 0x1084;
		case 0x1085:
			return 0x1086;
		case 0x1100:
			return 0x1101;
		case 0x1135:
			return 0x1136;
		// 0x11f3 and 0x11f4 are both requests here, answered by 0x11f4 and 0x11f5, so 0x11f4
		// appears on both sides.
		case 0x11f3:
			return 0x11f4;
		case 0x11f4:
			return 0x11f5;
		case 0x11f6:
			return 0x11f7;
		case 0x11f9:
			return 0x11fa;
		case 0x120c:
			return 0x120d;
		case 0x120e:
			return 0x120f;
		case 0x1211:
			return 0x1212;
		case 0x1214:
			return 0x1215;
		case 0x121c:
			return 0x121d;
		case 0x12f3:
			return 0x12f4;
		case 0x12f5:
			return 0x12f6;
		case 0x1320:
			return 0x1321;
		case 0x1325:
			return 0x1326;
		case 0x1330:
			return 0x1331;

		default:
			return -1;
		}
	}
	
	/**
	 * Builds the alarm tree: input (optical, electrical), audio groups, SFP, video metadata and
	 * audio metadata groups, with the general alarms attached directly to alarmGrp at the end.
	 * Every alarm _1027 decodes is seeded with -1 in alarmsVal, so the first 0x1027 reply
	 * dispatches each of them once.
	 */
	protected void initAlarms(String mtsUniqueID) 
	{
		alarmsVal=new HashMap<String, Integer>();
		
		alarmGrp=new ServiceAlarmGroup("dServiceAlarmGroup", mtsUniqueID, true);
		alarmHardwareFaillure=ServiceAlarmHandler.createGPIAlarm("dHardwareFailure","Hardware Failure",mtsUniqueID,mapAccessAlarms);
		
		alarmNoRear=ServiceAlarmHandler.createGPIAlarm(SME1901XVPCommonConstants.ALARM_KEYS[9],
				SME1901XVPCommonConstants.ALARM_STR[9],mtsUniqueID,mapAccessAlarms);
		
		alarmRearSFPMismatch=ServiceAlarmHandler.createGPIAlarm("dRearOrSFPMismatch",(String) FiberAlarms.NamesSingleChannel.get("dRearOrSFPMismatch"),mtsUniqueID,mapAccessAlarms);
		
		alarmEthernetLinkDown=ServiceAlarmHandler.createOverallStatusAlarm_Critical("dEthPortStatus2","Ethernet Port Status", mtsUniqueID, mapAccessAlarms);
		
		alarmTestEnabled=ServiceAlarmHandler.createOverallStatusAlarm_Critical("vTest","Test Pattern", mtsUniqueID, mapAccessAlarms);
		
		alarmsVal.put(alarmHardwareFaillure.getKey(), -1);
		alarmsVal.put(alarmNoRear.getKey(), -1);
		alarmsVal.put(alarmRearSFPMismatch.getKey(), -1);
		alarmsVal.put(alarmEthernetLinkDown.getKey(), -1);
		alarmsVal.put(alarmTestEnabled.getKey(), -1);
		
		ServiceAlarmGroup inputGroup=new ServiceAlarmGroup("InputAlarms", "Inputs");
		
		ServiceAlarmGroup opticalGroup=new ServiceAlarmGroup("InputOpticalAlarm", "Optical");
		alarmOpticalNoLock=ServiceAlarmHandler.createGPIAlarm("dOptNoLock", "No Lock", mtsUniqueID, mapAccessAlarms);
		alarmOpticalNoSignal=ServiceAlarmHandler.createGPIAlarm("dOptNoSignal", "No Carrier", mtsUniqueID, mapAccessAlarms);
		
		alarmsVal.put(alarmOpticalNoSignal.getKey(), -1);
		alarmsVal.put(alarmOpticalNoLock.getKey(), -1);
		
		opticalGroup.addLeafAlarm(alarmOpticalNoSignal);
		opticalGroup.addLeafAlarm(alarmOpticalNoLock);
		inputGroup.addAlarmGroup(opticalGroup);
		
		
		ServiceAlarmGroup electricalGroup=new ServiceAlarmGroup("InputElectricalAlarm", "Electrical");
		alarmElectricalNoLock=ServiceAlarmHandler.createGPIAlarm("dElectNoLock", "No Lock", mtsUniqueID, mapAccessAlarms);
		alarmElectricalNoSignal=ServiceAlarmHandler.createGPIAlarm("dElectNoSignal", "No Carrier", mtsUniqueID, mapAccessAlarms);
		
		alarmsVal.put(alarmElectricalNoLock.getKey(), -1);
		alarmsVal.put(alarmElectricalNoSignal.getKey(), -1);
		
		electricalGroup.addLeafAlarm(alarmElectricalNoSignal);
		electricalGroup.addLeafAlarm(alarmElectricalNoLock);
		
		inputGroup.addAlarmGroup(electricalGroup);
		alarmGrp.addAlarmGroup(inputGroup);
		
		ServiceAlarmGroup grpAudio=new ServiceAlarmGroup("GRP_AUDIO", LEX.GenericAlarmGroupNames[6]);
		alarmGrp.addAlarmGroup(grpAudio);
				
		// Audio group alarms are not in alarmsVal; _1084 dispatches them on every reply.
		logID_AudGrp=new ServiceAlarm2[4];
		logID_AudGrp[0]=ServiceAlarmHandler.createOverallStatusAlarm_Critical(SME1901XVPCommonConstants.AUD_GRPS[0],LEX.GenericLogTitles[18],mtsUniqueID,mapAccessAlarms);
		logID_AudGrp[1]=ServiceAlarmHandler.createOverallStatusAlarm_Critical(SME1901XVPCommonConstants.AUD_GRPS[1],LEX.GenericLogTitles[19],mtsUniqueID,mapAccessAlarms);
		logID_AudGrp[2]=ServiceAlarmHandler.createOverallStatusAlarm_Critical(SME1901XVPCommonConstants.AUD_GRPS[2],LEX.GenericLogTitles[20],mtsUniqueID,mapAccessAlarms);
		logID_AudGrp[3]=ServiceAlarmHandler.createOverallStatusAlarm_Critical(SME1901XVPCommonConstants.AUD_GRPS[3],LEX.GenericLogTitles[21],mtsUniqueID,mapAccessAlarms);
		for (ServiceAlarm2 s:logID_AudGrp) grpAudio.addLeafAlarm(s);
		

		
		ServiceAlarmGroup sfpGroup=new ServiceAlarmGroup("FiberAlarms", "SFP");
		alarmSFPAbsence=ServiceAlarmHandler.createGPIAlarm("NoSFP", (String) FiberAlarms.NamesSingleChannel.get("NoSFP"), mtsUniqueID, mapAccessAlarms);
		alarmRXPowerError=ServiceAlarmHandler.createGPIAlarm(FiberAlarms.RX_POWER_ERROR[0], (String) FiberAlarms.NamesSingleChannel.get(FiberAlarms.RX_POWER_ERROR[0]), mtsUniqueID, mapAccessAlarms);
		alarmRXPowerWarning=ServiceAlarmHandler.createGPIAlarm(FiberAlarms.RX_POWER_WARNING[0], (String) FiberAlarms.NamesSingleChannel.get(FiberAlarms.RX_POWER_WARNING[0]), mtsUniqueID, mapAccessAlarms);
		alarmTempError=ServiceAlarmHandler.createGPIAlarm(FiberAlarms.TEMPERATURE_ERROR[0], (String) FiberAlarms.NamesSingleChannel.get(FiberAlarms.TEMPERATURE_ERROR[0]), mtsUniqueID, mapAccessAlarms);
		
		sfpGroup.addLeafAlarm(alarmSFPAbsence);
		sfpGroup.addLeafAlarm(alarmRXPowerError);
		sfpGroup.addLeafAlarm(alarmRXPowerWarning);
		sfpGroup.addLeafAlarm(alarmTempError);
		alarmsVal.put(alarmSFPAbsence.getKey(), -1);
		alarmsVal.put(alarmRXPowerError.getKey(), -1);
		alarmsVal.put(alarmRXPowerWarning.getKey(), -1);
		alarmsVal.put(alarmTempError.getKey(), -1);
		alarmGrp.addAlarmGroup(sfpGroup);

		ServiceAlarmGroup grpVidMeta= new ServiceAlarmGroup("dVidMetaAlm", "Video Metadata");
		alarmGrp.addAlarmGroup(grpVidMeta);
		
		ServiceAlarmGroup grpAFD= new ServiceAlarmGroup("dVidMetaAdfALM", "AFD");
		alarmAFDAbsence = ServiceAlarmHandler.createOverallStatusAlarm_Critical("dAFDStatus","AFD Presence", mtsUniqueID, mapAccessAlarms);
		alarmVLIAbsence = ServiceAlarmHandler.createOverallStatusAlarm_Critical("vVLIPres","VLI Presence", mtsUniqueID, mapAccessAlarms);
		alarmWSSAbsence = ServiceAlarmHandler.createOverallStatusAlarm_Critical("vWSSPres","WSS Presence", mtsUniqueID, mapAccessAlarms);
		grpAFD.addLeafAlarm(alarmAFDAbsence);
		grpAFD.addLeafAlarm(alarmVLIAbsence);
		grpAFD.addLeafAlarm(alarmWSSAbsence);
		
		alarmsVal.put(alarmAFDAbsence.getKey(), -1);
		alarmsVal.put(alarmVLIAbsence.getKey(), -1);
		alarmsVal.put(alarmWSSAbsence.getKey(), -1);
		
		grpVidMeta.addAlarmGroup(grpAFD);
		
		alarmClosedCaptioningAbsence = ServiceAlarmHandler.createOverallStatusAlarm_Critical("dCCPresence","Closed Captioning Presence", mtsUniqueID, mapAccessAlarms);
		alarmTeletextAbsence = ServiceAlarmHandler.createOverallStatusAlarm_Critical("dTeletextPresence","Teletext Presence", mtsUniqueID, mapAccessAlarms);
		alarmTimecodeAbsence = ServiceAlarmHandler.createOverallStatusAlarm_Critical("dVideoMetadataPresence","Timecode Presence", mtsUniqueID, mapAccessAlarms);
		grpVidMeta.addLeafAlarm(alarmClosedCaptioningAbsence);
		grpVidMeta.addLeafAlarm(alarmTeletextAbsence);
		grpVidMeta.addLeafAlarm(alarmTimecodeAbsence);		
		
		alarmsVal.put(alarmClosedCaptioningAbsence.getKey(), -1);
		alarmsVal.put(alarmTeletextAbsence.getKey(), -1);
		alarmsVal.put(alarmTimecodeAbsence.getKey(), -1);
		
		ServiceAlarmGroup grpAudMeta= new ServiceAlarmGroup("dAudMetaAlm", "Audio Metadata");
		alarmGrp.addAlarmGroup(grpAudMeta);
		ServiceAlarmGroup grpDolby= new ServiceAlarmGroup("dAudMetaDolbyAlm", "Dolby");
		grpAudMeta.addAlarmGroup(grpDolby);
		alarmDolbyMetadataAbsence = ServiceAlarmHandler.createOverallStatusAlarm_Critical("vDOLBYPres","Dolby Metadata Presence", mtsUniqueID, mapAccessAlarms);
		alarmsVal.put(alarmDolbyMetadataAbsence.getKey(), -1);
		grpDolby.addLeafAlarm(alarmDolbyMetadataAbsence);
		
		// Publishes the tree under dServiceAlarmGroup, the same key getProfileData and
		// setExtraProfileParameters use for it.
		parameters.put("dServiceAlarmGroup", alarmGrp);

		alarmGrp.addLeafAlarm(alarmHardwareFaillure);
		alarmGrp.addLeafAlarm(alarmNoRear);
		alarmGrp.addLeafAlarm(alarmRearSFPMismatch);
		alarmGrp.addLeafAlarm(alarmEthernetLinkDown);
		
		alarmGrp.addLeafAlarm(alarmTestEnabled);
	}
	
	/**
	 * Queries sent at start-up, each just two opcode bytes with the same second argument; replies
	 * come back through messageReceived, mostly under the reply opcodes listed in
	 * getReceptionOpcode (0x1032 is answered by 0x1033, decoded in _1033).
	 */
	protected MTDensiteCommand[] getInitializationCommands() 
	{
		ArrayList<MTDensiteCommand> commands=new ArrayList<MTDensiteCommand>();

		commands.add(createCommand(new byte[]{0x11,0},10));
		commands.add(createCommand(new byte[]{0x12,0x1c},10));
		
		commands.add(createCommand(new byte[]{0x00,0x44},10));
		commands.add(createCommand(new byte[]{0x10,0x4d},10));
		
		commands.add(createCommand(new byte[]{0x12,0x0e},10));
		commands.add(createCommand(new byte[]{0x12,0x11},10));
		commands.add(createCommand(new byte[]{0x12,0x14},10));
		commands.add(createCommand(new byte[]{0x12,0x17},10));
		
		commands.add(createCommand(new byte[]{0x12,0x1e},10));
		commands.add(createCommand(new byte[]{0x10,0x32},10));
		commands.add(createCommand(new byte[]{0x12,0x0c},10));
		commands.add(createCommand(new byte[]{0x11,(byte)0xf4,},10));
		commands.add(createCommand(new byte[]{0x11,(byte)0xf2,},10));
		commands.add(createCommand(new byte[]{0x11,(byte)0xf6,},10));		

		commands.add(createCommand(new byte[]{0x11,(byte)0xf9,},10));
		

		commands.add(createCommand(new byte[]{0x10,(byte)0x83,},10));
		commands.add(createCommand(new byte[]{0x10,(byte)0x85,},10));
		
		commands.add(createCommand(new byte[]{0x13,0x30},10));
		commands.add(createCommand(new byte[]{0x13,0x25},10));
		
		commands.add(createCommand(new byte[]{0x13,0x20},10));
		
		commands.add(createCommand(new byte[]{0x10,0x20},10));
		
		commands.add(createCommand(new byte[]{0x10, 0x26},10));
		
		commands.add(createCommand(new byte[]{(byte)0x12, (byte)0xf3},10));
		commands.add(createCommand(new byte[]{(byte)0x12, (byte)0xf5},10));
		
		MTDensiteCommand[] commandsArray=new MTDensiteCommand[commands.size()];
		
		return commands.toArray(commandsArray);
	}
	

	/**
	 * Per-instance parameter infos: the static templates, the downmix helper's infos, then items
	 * added here that the dependency methods later replace through the update map. A later put
	 * replaces an earlier entry under the same key.
	 */
	@Override
	protected HashMap getParamInfos() 
	{
		HashMap<String,MTParameter> x=new HashMap<String,MTParameter>();
		
		x.putAll(staticParamInfo);
		
		// audio downmix info
		downmixClass.initInfo(x);
		
		// Put after downmixClass.initInfo, so this entry wins if the helper also defined
		// dDnMixLvl_INFO.
		MTChoiceInfo  chInf=new MTChoiceInfo();
		chInf.name="Oper. Mode";
		chInf.choices=new MTChoice[2];
		chInf.choices[0]=new MTChoice(LEX.GenericKeys[321],LEX.GenericKeys_RCP[321],null,true);
		chInf.choices[1]=new MTChoice("Follow Metadata","FOL","Path",true);
		
		x.put("dDnMixLvl_INFO",new MTParameter(chInf, 22,true,2));
		
		// presets, info and names are parallel lists of six; entry i of each builds one choice
		// info, and the SD entries are later replaced by processCodecConfigPreset for the current
		// region.
		ArrayList<String[]> presets= new ArrayList<String[]>();
		presets.add(SME1901_0148Interface.AUDIO_CODEC_STREAMING_1080_MAIN_PRESETS);
		presets.add(SME1901_0148Interface.AUDIO_CODEC_STREAMING_1080_PROXY_PRESETS);
		presets.add(SME1901_0148Interface.AUDIO_CODEC_STREAMING_720_MAIN_PRESETS);
		presets.add(SME1901_0148Interface.AUDIO_CODEC_STREAMING_720_PROXY_PRESETS);
		presets.add(SME1901_0148Interface.AUDIO_CODEC_STREAMING_SD_MAIN_PRESETS);
		presets.add(SME1901_0148Interface.AUDIO_CODEC_STREAMING_SD_PROXY_PRESETS);

		ArrayList<String> info= new ArrayList<String>();
		info.add("dAUDIO_CODEC_STREAMING_1080_MAIN_INFO");
		info.add("dAUDIO_CODEC_STREAMING_1080_PROXY_INFO");
		info.add("dAUDIO_CODEC_STREAMING_720_MAIN_INFO");
		info.add("dAUDIO_CODEC_STREAMING_720_PROXY_INFO");
		info.add("dAUDIO_CODEC_STREAMING_SD_MAIN_INFO");
		info.add("dAUDIO_CODEC_STREAMING_SD_PROXY_INFO");

		ArrayList<String> names= new ArrayList<String>();
		names.add("1080p/i Main");
		names.add("1080p/i Proxy");
		names.add("720p Main");
		names.add("720p Proxy");
		names.add("SD Main");
		names.add("SD Proxy");

		// initiate them
		for (int i=0;i<6;i++)
		{
			MTChoiceInfo  chInfo=new MTChoiceInfo();
			MTChoice[] choices=new MTChoice[presets.get(i).length];
			for (int j=0;j<presets.get(i).length;j++){choices[j]=new MTChoice(presets.get(i)[j],presets.get(i)[j],true);}
			chInfo.name=names.get(i);
			chInfo.choices=choices;
			// add to Params
			x.put(info.get(i), new MTParameter(chInfo, 22,true,2));
		}

		// Dashboard items with a single status slot and a default value of IntegerParams[0];
		// sendDashboardStatus rewrites that slot in place.
		MTStatusInfo stInfo=new MTStatusInfo();
		stInfo.name="Electrical Input Status";
		MTStatus[] status=new MTStatus[1];
		status[0]=new MTStatus(LEX.GenericKeys[0],LEX.GenericKeys[0],1);
		stInfo.status=status;
		x.put("dIn1St_INFO",new MTParameter(stInfo, 23,true,1));
		x.put("dIn1St",ServiceConstants.IntegerParams[0]);
		
		stInfo=new MTStatusInfo();
		stInfo.name="Optical Input Status";
		status=new MTStatus[1];
		status[0]=new MTStatus(LEX.GenericKeys[0],LEX.GenericKeys[0],1);
		stInfo.status=status;
		x.put("dIn2St_INFO",new MTParameter(stInfo, 23,true,1));
		x.put("dIn2St",ServiceConstants.IntegerParams[0]);
		
		stInfo=new MTStatusInfo();
		stInfo.name="Main Output Status";
		status=new MTStatus[1];
		status[0]=new MTStatus(LEX.GenericKeys[0],LEX.GenericKeys[0],1);
		stInfo.status=status;
		x.put("dIP_MAIN_OUTPUT_INFO",new MTParameter(stInfo, 23,true,1));
		x.put("dIP_MAIN_OUTPUT",ServiceConstants.IntegerParams[0]);
	
		stInfo=new MTStatusInfo();
		stInfo.name="Proxy Output Status";
		status=new MTStatus[1];
		status[0]=new MTStatus(LEX.GenericKeys[0],LEX.GenericKeys[0],1);
		stInfo.status=status;
		x.put("dIP_PROXY_OUTPUT_INFO",new MTParameter(stInfo, 23,true,1));
		x.put("dIP_PROXY_OUTPUT",ServiceConstants.IntegerParams[0]);
		
		stInfo=new MTStatusInfo();
		stInfo.name="Health monitoring";
		status=new MTStatus[1];
		status[0]=new MTStatus(LEX.GenericKeys[0],LEX.GenericKeys[0],1);
		stInfo.status=status;
		x.put("dHardwareFailure_INFO",new MTParameter(stInfo, 23,true,1));
		x.put("dHardwareFailure",ServiceConstants.IntegerParams[0]);
		
		
		// One status array shared by the four presence infos below; Absent carries level 3.
		MTStatus[] statuses= new MTStatus[2];
		statuses[0] = new MTStatus("Absent",	"Absent",	3);
		statuses[1] = new MTStatus("Present",	"Present",	1);
		
		stInfo=new MTStatusInfo();
		stInfo.name="VLI Presence";
		stInfo.status=statuses;
		x.put("dVIDEO_METADATA_ADF_VLI_PRESENCE_INFO",new MTParameter(stInfo, 23,true,1));
		
		stInfo=new MTStatusInfo();
		stInfo.name="WSS Presence";
		stInfo.status=statuses;
		x.put("dVIDEO_METADATA_ADF_WSS_PRESENCE_INFO",new MTParameter(stInfo, 23,true,1));
		
		stInfo=new MTStatusInfo();
		stInfo.name="ATC-LTC";
		stInfo.status=statuses;
		x.put("dVIDEO_METADATA_TIMECODE_LTC_PRESENCE_INFO",new MTParameter(stInfo, 23,true,1));
		
		stInfo=new MTStatusInfo();
		stInfo.name="DVITC/ATC-VITC";
		stInfo.status=statuses;
		x.put("dVIDEO_METADATA_TIMECODE_VITC_PRESENCE_INFO",new MTParameter(stInfo, 23,true,1));
		
		
		// the last AFD entry gets a different status level than the others
		statuses= new MTStatus[AFD_NAME_SMPTE.length];
		// The last AFD name is the entry _11F3 uses for an absent item, which is why it alone gets
		// level 3.
		for (int i=0;i<statuses.length-1;i++) 															statuses[i] = new MTStatus(AFD_NAME_SMPTE[i],AFD_NAME_SMPTE[i],1);
		statuses[statuses.length-1] = new MTStatus(AFD_NAME_SMPTE[statuses.length-1],AFD_NAME_SMPTE[statuses.length-1],3);

		stInfo=new MTStatusInfo();
		stInfo.status=statuses;
		x.put("dVIDEO_METADATA_AFD_AFD_DETECTED_INFO",new MTParameter(stInfo, 23,true,1));

		stInfo=new MTStatusInfo();
		stInfo.status=statuses;
		x.put("dVIDEO_METADATA_AFD_VLI_DETECTED_INFO",new MTParameter(stInfo, 23,true,1));

		stInfo=new MTStatusInfo();
		stInfo.status=statuses;
		x.put("dVIDEO_METADATA_AFD_WSS_DETECTED_INFO",new MTParameter(stInfo, 23,true,1));
		

		// Indexes match the signal constants: 0 Unknown, 1 No lock, 2 and 3 library texts, 4 No
		// Carrier at level 0. _120D maps the card's 0xFF to 4.
		statuses= new MTStatus[5];
		statuses[0]= new MTStatus("Unknown",	null,	3);
		statuses[1]= new MTStatus("No lock",	null,	2);
		statuses[2]= new MTStatus(LEX.GenericKeys[173],	null,	3);
		statuses[3]= new MTStatus(LEX.GenericKeys[0],	null,	1);
		statuses[4]= new MTStatus("No Carrier",	null,	0);

		stInfo=new MTStatusInfo();
		stInfo.name="Electrical Input";
		stInfo.status=statuses;
		x.put("dSigStatInElect_INFO",new MTParameter(stInfo, 23,true,1));

		stInfo=new MTStatusInfo();
		stInfo.name="Optical Input";
		stInfo.status=statuses;
		x.put("dSIGNAL_STATUS_IN_OPTICAL_INFO",new MTParameter(stInfo, 23,true,1));
		
		return x;
	}

	/***********************************************************
	 * Set a dashboard status
	 **********************************************************/
	private void sendDashboardStatus(int type, int format,String msg, String keyInfo,Map<String,MTParameter> exMap, 
			String title) 
	{
		// Int overload used by processInputStatus: the number becomes the RCP text, so callers
		// passing 0 store "0".
		String rcp_msg = String.valueOf(format);
		MTParameter p = (MTParameter) parameters.get(keyInfo);
		MTStatusInfo stInfo = (MTStatusInfo) p.getValue();
		MTStatus st = stInfo.status[0];
		// Only the first status slot is compared and rewritten; the MTParameter held in parameters
		// is changed in place and put into exMap only when level, message, RCP text or a given
		// title differ, so repeating the same status publishes nothing.
		if (st.status != type || !st.message.equals(msg) || !st.rcpVal.equals(rcp_msg) || ((title != null) && !stInfo.name.equals(title)))
		{				
			if (title != null)
			{
				stInfo.name = title;
			}

			stInfo.status[0].status = type;
			stInfo.status[0].message = msg;			
			stInfo.status[0].rcpVal = rcp_msg; // assign RCP message
			exMap.put(keyInfo, p);
		}
	}
	/**
	 * Same as the overload above but takes the RCP text directly; processDashboardDependency uses
	 * it to show the selected 1080 main preset as RCP text and the applied one as message.
	 */
	protected void sendDashboardStatus(int type, String rcpmsg, String msg, String keyInfo,Map<String,MTParameter> exMap, 
			String title) 
	{
		MTParameter p = (MTParameter) parameters.get(keyInfo);
		MTStatusInfo stInfo = (MTStatusInfo) p.getValue();
		MTStatus st = stInfo.status[0];
		if (st.status != type || !st.message.equals(msg) || !st.rcpVal.equals(rcpmsg) || ((title != null) && !stInfo.name.equals(title)))
		{				
			if (title != null)
			{
				stInfo.name = title;
			}

			stInfo.status[0].status = type;
			stInfo.status[0].message = msg;			
			stInfo.status[0].rcpVal = rcpmsg;
			exMap.put(keyInfo, p);
		}
	}

	/**
	 * Handler names are "_" plus the reply opcode in upper-case hex without leading zeros: opcode
	 * 0x104e calls _104E and 0x45 calls _45. A reply without a handler gives false with no log; a
	 * handler that throws is logged and also gives false.
	 */
	protected boolean messageReceived(MTDensiteCommand message,Map exMap) 
	{
		boolean hasReceived = false;
		// Locks the service object so that reply handlers, which read and write the shared cache
		// fields, run one at a time.
		synchronized (this)
		{
			try 
			{
				// handlers are named "_" followed by the opcode in upper-case hex
				Class<?> params[] =		{Class.forName("[B"),Class.forName("java.util.Map")};
				Method method = getDeclaredMethod(this.getClass(),"_"+Integer.toHexString(message.opcode).toUpperCase(),params);
				hasReceived = (boolean) method.invoke(this,message.message,exMap);
			} 
			catch (NoSuchMethodException ex) 
			{
			}
			catch (Exception ex) 
			{
				log.error("Error message "+message.opcode,ex);
			}
		}
		return hasReceived;
	}

	/**
	 * These handlers accept a reply without decoding it, so messageReceived reports it as
	 * received.
	 */
	protected boolean _9(byte[] messageData,HashMap<String, MTParameter> exMap)
	{
		return true;
	}

	protected boolean _1224(byte[] messageData,HashMap<String, MTParameter> exMap)
	{
		return true;
	}

	protected boolean _1227(byte[] messageData,HashMap<String, MTParameter> exMap)
	{
		return true;
	}

	protected boolean _122D(byte[] messageData,HashMap<String, MTParameter> exMap)
	{
		return true;
	}

	protected boolean _1221(byte[] messageData,HashMap<String, MTParameter> exMap)
	{
		return true;
	}

	protected boolean _1334(byte[] messageData,HashMap<String, MTParameter> exMap)
	{
		return true;
	}

	/**
	 * Builds a mask with bits lowBit..highBit set. Example: maskFor(5,4) is 0x30 and maskFor(4,0)
	 * is 0x1F. The result is a byte, so a mask including bit 7 is negative: maskFor(7,6) is -64,
	 * which sign-extends to 0xFFFFFFC0 in an int expression, and callers mask the data with 0xFF
	 * first when the shifted result must be positive.
	 */
	protected byte maskFor(int highBit, int lowBit)
	{
		int delta = highBit - lowBit;

		byte mask = 0;
		for (int i = lowBit ; i <= delta+lowBit ; i++)
		{
			mask += (1 << i);			
		}

		return mask;
	}

	/**
	 * Ethernet configuration reply: byte 0 the unlock state, three four-byte addresses at offsets
	 * 1, 5 and 9, and the MAC from offset 13. Each value is published only when it differs from
	 * the cached one, and the empty initial strings make the first reply publish them all.
	 */
	protected boolean _45(byte[] messageData, Map<String, MTParameter> exMap) {

		int unlockStateTemp = (int) messageData[0];
		String ipAddressTemp = DensiteByteParser.readIP(messageData, 1);
		String networkMaskTemp = DensiteByteParser.readIP(messageData, 5);
		String gatewayTemp = DensiteByteParser.readIP(messageData, 9);
		String macAddressTemp = DensiteByteParser.readMAC(messageData, 13);

		if (unlockStateTemp != this.ethernetUnlockedState)
		{
			this.ethernetUnlockedState = unlockStateTemp;
			exMap.put("dIPConfigUnlock", new MTParameter(ethernetUnlockedState, 1, true, 1));		
		}

		if (!ipAddressTemp.equals(this.ipAddress))
		{
			this.ipAddress = ipAddressTemp;
			exMap.put("dIPAddress", new MTParameter(ipAddress, 1, true, 1));
		}

		if (!networkMaskTemp.equals(this.networkMask))
		{
			this.networkMask = networkMaskTemp;
			exMap.put("dIPMask", new MTParameter(networkMask, 1, true, 1));
		}

		if (!gatewayTemp.equals(this.gateway))
		{
			this.gateway = gatewayTemp;
			exMap.put("dIPGateway", new MTParameter(gateway, 1, true, 1));
		}

		if (!macAddressTemp.equals(this.macAddress))
		{
			this.macAddress = macAddressTemp;
			exMap.put("dIPConfigMACAddress", new MTParameter(macAddress, 1, true, 1));
		}

		return true;
	}

	/**
	 * Ethernet speed reply; a change also refreshes the Ethernet dashboard, which uses the speed
	 * as an index into ETH_DUPLEX_SPEEDS_DASHBOARD.
	 */
	protected boolean _104E(byte[] messageData, Map<String, MTParameter> exMap)
	{
		int value = checkRange((int) messageData[0], 0, 4);
		if (this.ethDuplexSpeed != value)
		{
			this.ethDuplexSpeed = value;
			exMap.put("dEthPortSpeed", ServiceConstants.IntegerParams[this.ethDuplexSpeed]);
			processEthDashboard(exMap);
		}

		return true;
	}

	/**
	 * Test pattern reply; published on every reply without a change check, both to the control and
	 * to the dashboard status.
	 */
	protected boolean _1101(byte[] messageData, Map<String, MTParameter> exMap) {

		int value = checkRange((int) messageData[0], 0, 2);
		this.testType = value;

		exMap.put("vTest", ServiceConstants.IntegerParams[this.testType]);
		exMap.put("dTestPatternDashboard",ServiceConstants.IntegerParams[this.testType]);

		return true;
	}

	/**
	 * LED configuration reply holding eight two-bit fields, each passed to checkAlarmConfig and
	 * stored in alarmsLEDVal. Byte 0 bits 5-4 mismatch and 7-6 SFP absence; byte 1 bits 1-0, 3-2,
	 * 5-4 and 7-6 electrical no signal, optical no signal, electrical no lock and optical no lock;
	 * byte 2 bits 3-2 RX error and 1-0 RX warning; byte 3 bits 3-2 temperature. setLedLevel writes
	 * the same positions back, shifted by the two opcode bytes.
	 */
	protected boolean _1021(byte[] messageData, Map<String, MTParameter> exMap)
	{
		if (messageData.length < 4)
		{
			return false;
		}

		alarmCommandList.clear();
		int configTemp = 0;
		checkAlarmConfig(alarmHardwareFaillure, 3, alarmCommandList, true);
		checkAlarmConfig(alarmNoRear, 3, alarmCommandList, true);

		configTemp = (messageData[0] & maskFor(5, 4)) >> 4;
		configTemp = (int) configTemp & 0xff;	
		checkAlarmConfig(alarmRearSFPMismatch, configTemp, alarmCommandList, false);
		this.alarmsLEDVal.put(this.alarmRearSFPMismatch.getKey(), configTemp);
		// Bits 7-6 need the & 0xFF first: for a byte such as 0xC0 (-64) the masked int would stay
		// negative and >> 6 would give -1 instead of 3.
		configTemp = messageData[0];
		configTemp = (int) configTemp & 0xff;	
		configTemp = (configTemp & maskFor(7, 6)) >> 6;	
		checkAlarmConfig(alarmSFPAbsence, configTemp, alarmCommandList, false);
		this.alarmsLEDVal.put(this.alarmSFPAbsence.getKey(),configTemp);

		configTemp = (messageData[2] & maskFor(3, 2)) >> 2;
		checkAlarmConfig(alarmRXPowerError, configTemp, alarmCommandList, false);
		this.alarmsLEDVal.put(this.alarmRXPowerError.getKey(), configTemp);

		configTemp = (messageData[2] & maskFor(1, 0)) >> 0;		
		checkAlarmConfig(alarmRXPowerWarning, configTemp, alarmCommandList, false);
		this.alarmsLEDVal.put(this.alarmRXPowerWarning.getKey(), configTemp);

		configTemp = messageData[3];
		configTemp = (int) configTemp & 0xff;
		configTemp = (configTemp & maskFor(3, 2)) >> 2;

		checkAlarmConfig(alarmTempError, configTemp, alarmCommandList, false);
		this.alarmsLEDVal.put(this.alarmTempError.getKey(), configTemp);

		configTemp = (messageData[1] & maskFor(1, 0)) >> 0;
		checkAlarmConfig(alarmElectricalNoSignal, configTemp, alarmCommandList, false);
		this.alarmsLEDVal.put(this.alarmElectricalNoSignal.getKey(), configTemp);

		configTemp = (messageData[1] & maskFor(3, 2)) >> 2;
		checkAlarmConfig(alarmOpticalNoSignal, configTemp, alarmCommandList, false);
		this.alarmsLEDVal.put(this.alarmOpticalNoSignal.getKey(), configTemp);

		configTemp = (messageData[1] & maskFor(5, 4)) >> 4;
		checkAlarmConfig(alarmElectricalNoLock, configTemp, alarmCommandList, false);
		this.alarmsLEDVal.put(this.alarmElectricalNoLock.getKey(), configTemp);

		configTemp = messageData[1];
		configTemp = (int) configTemp & 0xff;
		configTemp = (configTemp & maskFor(7, 6)) >> 6;	
		checkAlarmConfig(alarmOpticalNoLock, configTemp, alarmCommandList, false);
		this.alarmsLEDVal.put(this.alarmOpticalNoLock.getKey(), configTemp);

		return true;
	}

	/**
	 * Alarm status reply, one bit per alarm; each bit is dispatched only when it differs from
	 * alarmsVal, and the new value is stored first so dashboards computed afterwards see it. Byte
	 * 0 bits 0-7: hardware, no rear, mismatch, SFP absence, electrical no signal, optical no
	 * signal, electrical no lock, optical no lock; byte 1 bit 0 RX warning, bit 1 RX error, bit 5
	 * temperature; byte 2 bits 0-6 AFD, VLI, WSS, vDOLBYPres, CC, teletext, timecode and bit 7
	 * test pattern; byte 3 bit 4 Ethernet link down.
	 */
	protected boolean _1027(byte[] messageData, Map<String, MTParameter> exMap)
	{
		if (messageData.length < 4)
		{
			return false;
		}

		boolean redoInputStatus 	= false;
		alarmCommandList.clear();
		int almValTemp = 0;

		almValTemp = (messageData[0]& maskFor(0, 0)) >> 0;
		if (almValTemp != this.alarmsVal.get(this.alarmHardwareFaillure.getKey()))
		{
			this.alarmsVal.put(this.alarmHardwareFaillure.getKey(), almValTemp);
			dispatchAlarm(this.alarmHardwareFaillure,almValTemp != 0 ? 1 : 0);			
			processHardwareFaillureDashboard(exMap);			
		}

		almValTemp = (messageData[0]& maskFor(1,1)) >> 1;
		if (almValTemp != this.alarmsVal.get(this.alarmNoRear.getKey()))
		{
			this.alarmsVal.put(this.alarmNoRear.getKey(), almValTemp);
			dispatchAlarm(this.alarmNoRear, almValTemp != 0 ? 1 : 0);	
		}

		almValTemp = (messageData[0] & maskFor(2,2)) >> 2;
		if (almValTemp != this.alarmsVal.get(this.alarmRearSFPMismatch.getKey()))
		{
			this.alarmsVal.put(this.alarmRearSFPMismatch.getKey(), almValTemp);
			dispatchAlarm(this.alarmRearSFPMismatch, almValTemp != 0 ? 1 : 0);		
		}

		almValTemp = (messageData[0] & maskFor(3,3)) >> 3;
		if (almValTemp != this.alarmsVal.get(this.alarmSFPAbsence.getKey()))
		{
			this.alarmsVal.put(this.alarmSFPAbsence.getKey(), almValTemp);
			dispatchAlarm(this.alarmSFPAbsence, almValTemp != 0 ? 1 : 0);
			redoInputStatus  = true;
		}

		almValTemp = (messageData[1] & maskFor(1,1)) >> 1;
		if (almValTemp != this.alarmsVal.get(this.alarmRXPowerError.getKey()))
		{
			this.alarmsVal.put(this.alarmRXPowerError.getKey(), almValTemp);
			dispatchAlarm(this.alarmRXPowerError, almValTemp != 0 ? 1 : 0);
		}

		almValTemp = (messageData[1] & maskFor(0,0)) >> 0;
		if (almValTemp != this.alarmsVal.get(this.alarmRXPowerWarning.getKey()))
		{
			this.alarmsVal.put(this.alarmRXPowerWarning.getKey(), almValTemp);
			dispatchAlarm(this.alarmRXPowerWarning, almValTemp != 0 ? 1 : 0);
		}

		almValTemp = (messageData[1] & maskFor(5,5)) >> 5;
		if (almValTemp != this.alarmsVal.get(this.alarmTempError.getKey()))
		{
			this.alarmsVal.put(this.alarmTempError.getKey(), almValTemp);
			dispatchAlarm(this.alarmTempError, almValTemp != 0 ? 1 : 0);	
		}

		// A carrier change on the selected electrical input also rewrites the format: no signal
		// shows IntegerParams[26], the same index as signalFormatNoSignal, and regained signal
		// restores videoFormat. Carrier changes, the electrical no-lock bit and SFP absence set
		// redoInputStatus so processInputStatus runs once at the end.
		almValTemp = (messageData[0] & maskFor(4,4)) >> 4;
		if (almValTemp != this.alarmsVal.get(this.alarmElectricalNoSignal.getKey()))
		{
			redoInputStatus  = true;
			this.alarmsVal.put(this.alarmElectricalNoSignal.getKey(), almValTemp);
			dispatchAlarm(this.alarmElectricalNoSignal, almValTemp != 0 ? 1 : 0);	
			if(this.inputConfigs==0 && almValTemp == 1){
				exMap.put("dSigStatInElect", ServiceConstants.IntegerParams[2]);
				exMap.put("dVidFormatInput", ServiceConstants.IntegerParams[26]); //i.e. none
			} else if(this.inputConfigs==0 && almValTemp == 0){
				exMap.put("dVidFormatInput", ServiceConstants.IntegerParams[this.videoFormat]);
			}
		}

		almValTemp = (messageData[0] & maskFor(5,5)) >> 5;
		if (almValTemp != this.alarmsVal.get(this.alarmOpticalNoSignal.getKey()))
		{
			redoInputStatus  = true;
			this.alarmsVal.put(this.alarmOpticalNoSignal.getKey(), almValTemp);
			dispatchAlarm(this.alarmOpticalNoSignal, almValTemp != 0 ? 1 : 0);	
			if(this.inputConfigs==1 && almValTemp == 1){
				exMap.put("dSIGNAL_STATUS_IN_OPTICAL", ServiceConstants.IntegerParams[2]);
				exMap.put("dVidFormatInput", ServiceConstants.IntegerParams[26]); //i.e. none
			} else if(this.inputConfigs==1 && almValTemp == 0){
				exMap.put("dVidFormatInput", ServiceConstants.IntegerParams[this.videoFormat]);
			}
		}

		// No-lock alarms are stored raw but dispatched as 1 only while their input is the selected
		// one (inputConfigs 0 electrical, 1 optical).
		almValTemp = (messageData[0] & maskFor(6,6)) >> 6;
		if (almValTemp != this.alarmsVal.get(this.alarmElectricalNoLock.getKey()))
		{
			redoInputStatus  = true;
			this.alarmsVal.put(this.alarmElectricalNoLock.getKey(), almValTemp);
			dispatchAlarm(this.alarmElectricalNoLock, (almValTemp != 0 && this.inputConfigs==0) ? 1 : 0);	
		}

		// Bit 7 needs the & 0xFF, as explained at maskFor.
		almValTemp = ((messageData[0] & 0xff) & maskFor(7,7)) >> 7;
		if (almValTemp != this.alarmsVal.get(this.alarmOpticalNoLock.getKey()))
		{
			this.alarmsVal.put(this.alarmOpticalNoLock.getKey(), almValTemp);
			dispatchAlarm(this.alarmOpticalNoLock, (almValTemp != 0 && this.inputConfigs==1)? 1 : 0);			
		}

		almValTemp = (messageData[2] & maskFor(0,0)) >> 0;
		if (almValTemp != this.alarmsVal.get(this.alarmAFDAbsence.getKey()))
		{
			this.alarmsVal.put(this.alarmAFDAbsence.getKey(), almValTemp);
			dispatchAlarm(this.alarmAFDAbsence, almValTemp != 0 ? 1 : 0);
		}

		almValTemp = (messageData[2] & maskFor(1,1)) >> 1;
		if (almValTemp != this.alarmsVal.get(this.alarmVLIAbsence.getKey()))
		{
			this.alarmsVal.put(this.alarmVLIAbsence.getKey(), almValTemp);
			dispatchAlarm(this.alarmVLIAbsence, almValTemp != 0 ? 1 : 0);	
		}

		almValTemp = (messageData[2] & maskFor(2,2)) >> 2;
		if (almValTemp != this.alarmsVal.get(this.alarmWSSAbsence.getKey()))
		{
			this.alarmsVal.put(this.alarmWSSAbsence.getKey(), almValTemp);
			dispatchAlarm(this.alarmWSSAbsence, almValTemp != 0 ? 1 : 0);	
		}

		almValTemp = (messageData[2] & maskFor(3,3)) >> 3;
		if (almValTemp != this.alarmsVal.get(this.alarmDolbyMetadataAbsence.getKey()))
		{
			this.alarmsVal.put(this.alarmDolbyMetadataAbsence.getKey(), almValTemp);
			dispatchAlarm(this.alarmDolbyMetadataAbsence, almValTemp != 0 ? 1 : 0);
		}

		almValTemp = (messageData[2] & maskFor(4,4)) >> 4;
		if (almValTemp != this.alarmsVal.get(this.alarmClosedCaptioningAbsence.getKey()))
		{
			this.alarmsVal.put(this.alarmClosedCaptioningAbsence.getKey(), almValTemp);
			dispatchAlarm(this.alarmClosedCaptioningAbsence, almValTemp != 0 ? 1 : 0);
		}

		almValTemp = (messageData[2] & maskFor(5,5)) >> 5;
		if (almValTemp != this.alarmsVal.get(this.alarmTeletextAbsence.getKey()))
		{
			this.alarmsVal.put(this.alarmTeletextAbsence.getKey(), almValTemp);
			dispatchAlarm(this.alarmTeletextAbsence, almValTemp != 0 ? 1 : 0);
		}

		almValTemp = (messageData[2] & maskFor(6,6)) >> 6;
		if (almValTemp != this.alarmsVal.get(this.alarmTimecodeAbsence.getKey()))
		{
			this.alarmsVal.put(this.alarmTimecodeAbsence.getKey(), almValTemp);
			dispatchAlarm(this.alarmTimecodeAbsence, almValTemp != 0 ? 1 : 0);	
		}
		almValTemp = ((messageData[2] & 0xff) & maskFor(7,7)) >> 7;
		if (almValTemp != this.alarmsVal.get(this.alarmTestEnabled.getKey()))
		{
			this.alarmsVal.put(this.alarmTestEnabled.getKey(), almValTemp);
			dispatchAlarm(this.alarmTestEnabled, almValTemp != 0 ? 1 : 0);
		}
		// dEthPortStatus2 is published inverted: a link-down bit of 0 gives 1.
		almValTemp = (messageData[3] & maskFor(4,4)) >> 4;
		if (almValTemp != this.alarmsVal.get(this.alarmEthernetLinkDown.getKey()))
		{
			this.alarmsVal.put(this.alarmEthernetLinkDown.getKey(), almValTemp);
			dispatchAlarm(this.alarmEthernetLinkDown, almValTemp != 0 ? 1 : 0);
			exMap.put("dEthPortStatus2", ServiceConstants.IntegerParams[almValTemp==0 ? 1: 0]);
		}

		// The Ethernet and streaming dashboards are recomputed on every alarm reply;
		// sendDashboardStatus drops the unchanged ones.
		processEthDashboard(exMap);
		processDashboardDependency(exMap);
		if (redoInputStatus){
			processInputStatus(exMap);
		}
		return true;
	}
	/**
	 * Level 1 with the normal text when the stored hardware-failure bit is 0, level 3 with the
	 * failure text otherwise.
	 */
	private void processHardwareFaillureDashboard(Map<String, MTParameter> exMap) {
		int alarmVal = this.alarmsVal.get(this.alarmHardwareFaillure.getKey());
		String msg = (alarmVal == 0 ? LEX.GenericKeys[0] : LEX.GenericKeys[353]);
		
		sendDashboardStatus(
				alarmVal == 0? 1 : 3, msg, msg ,//status, rcp message, message, 
				"dHardwareFailure_INFO" , exMap, null); //dashboard item id, map, title
	}

	/**
	 * Waits until the speed is known. While alarmsVal still holds the seed -1, the link counts as
	 * down and the last entry is shown at level 3.
	 */
	private void processEthDashboard(Map<String, MTParameter> exMap) 
	{

		if (this.ethDuplexSpeed >= 0)
		{
			if (this.alarmsVal.get(this.alarmEthernetLinkDown.getKey()) == 0)
			{
				sendDashboardStatus(
						1, ETH_DUPLEX_SPEEDS_DASHBOARD[this.ethDuplexSpeed] , 
						ETH_DUPLEX_SPEEDS_DASHBOARD[this.ethDuplexSpeed] ,//status, rcp message, message, 
						"dETHERNET_STATUS_DASHBOARD_INFO" , exMap, null); //dashboard item id, map, title		
			}
			else
			{
				sendDashboardStatus(3,
						ETH_DUPLEX_SPEEDS_DASHBOARD[ETH_DUPLEX_SPEEDS_DASHBOARD.length-1],
						ETH_DUPLEX_SPEEDS_DASHBOARD[ETH_DUPLEX_SPEEDS_DASHBOARD.length-1], 
						"dETHERNET_STATUS_DASHBOARD_INFO", exMap, null);
			}
		}

	}

	/**
	 * Video format reply, layout as in the comment below. Resolution comes from
	 * VIDEO_FORMAT_RESOLUTIONS at the new index, so that array must cover both halves of
	 * VIDEO_FORMATS. Dashboard and input status are recomputed on every reply, not only on change.
	 */
	protected boolean _1033(byte[] messageData, Map<String, MTParameter> exMap) {
		// byte 0: bits 0-5 video format, bits 6-7 input mode
		// byte 1: bit 0 progressive, bit 1 ratio, bits 2-3 3G level
		int formatTemp = checkRange(messageData[0] & 0x3F, 0, VIDEO_FORMATS.length / 2);
		int inputModeTemp = checkRange((messageData[0] & 0xC0) >> 6, 0, INPUT_MODES.length);
		inputModeTemp &= 0xFF;
		int lvel3gTemp = checkRange((messageData[1] & 0x0C) >> 2, 0, INPUT_LEVEL.length);
		formatMode = (messageData[0] >> 6) & maskFor(1,0);
		isProgressive = messageData[1] & 0x01;
		formatRatio = (messageData[1] >> 1) & 0x01;
		// Example: format bits 3 with ratio bit 1 give index 3; with ratio bit 0 they give 3 +
		// VIDEO_FORMATS.length/2.
		if(formatRatio == 0)
			formatTemp += VIDEO_FORMATS.length / 2;
		if (videoFormat != formatTemp) {
			videoFormat = formatTemp;
			exMap.put("dVidFormatInput", ServiceConstants.IntegerParams[videoFormat]);
			int currentResolution = SME1901_0148Interface.VIDEO_FORMAT_RESOLUTIONS[videoFormat];
			exMap.put("dVidFormatResolution", new MTParameter(currentResolution));
						
		}
		// level3G is updated before the input mode, so mode 2 below uses this reply's level:
		// dVidFormatMode becomes 2 + level3G.
		if(level3G != lvel3gTemp )
		{
			level3G = lvel3gTemp;
			exMap.put("dVidFormat3GMode", ServiceConstants.IntegerParams[level3G]);
		}
		if(videoInputMode != inputModeTemp)
		{
			videoInputMode = inputModeTemp;
			if (videoInputMode == 2){
				exMap.put("dVidFormatMode", ServiceConstants.IntegerParams[videoInputMode+level3G]);
			}else{
				exMap.put("dVidFormatMode", ServiceConstants.IntegerParams[videoInputMode]);
			}
		}
		this.processDashboardDependency(exMap);
		this.processInputStatus(exMap);
		return true;
	}
	
	/**
	 * Profile read reply: byte 0 is dropped and the rest stored in pData.data; clearing
	 * waitForProfile ends the polling loop in getProfileData at its next 500 ms wake-up. Ignored
	 * when no read is pending, and returns false in both cases.
	 */
	@SuppressWarnings({ "unchecked", "unused" })
	private boolean _1136(byte[] messageData, Map exMap){
		if(waitForProfile == false)
			return false;
		byte[] profileBytes = new byte[messageData.length -1];
		System.arraycopy(messageData, 1, profileBytes, 0, messageData.length - 1);
		pData.data = profileBytes;
		synchronized (waitProfileObject) {
			waitForProfile = false;
		}
		return false;
	}

	@SuppressWarnings({ "unchecked", "unused" })
	private boolean _0015(byte[] messageData, Map exMap){
		if(waitForProfile == false)
			return false;
		pData.data = messageData;
		synchronized (waitProfileObject) {
			waitForProfile = false;
		}
		return false;
	}

	/**
	 * Handles firmware and profile queries before falling back to the superclass. For
	 * MTFirmwareData, actionType 100 returns the version with 101, 102 returns 103, and 105
	 * reports the last profile write: 106 if it failed, 107 while still waiting for the card, 108
	 * when done. "get_profiles" and "dLongID" return the profile list and data.token.
	 */
	@Override
	public Object getParameter(Object paramID) {
		if(paramID instanceof MTFirmwareData)
		{
			MTFirmwareData fdata = ((MTFirmwareData)paramID);
			if(fdata.actionType == 100)
			{
				fdata = new MTFirmwareData(majorVersion,middleVersion,minorVersion,101);
				return fdata;
			}
			else if(fdata.actionType == 102)
			{
				fdata = new MTFirmwareData(103);
				return fdata;
			}
			else if(fdata.actionType == 105)
			{
				int x = 105;
				if(writeProfileFailed)
					x = 106;
				else
				{
					if(waitForWritingProfile)
						x = 107;
					else
						x = 108;
				}
				return new MTFirmwareData(x);
			}
		}
		else if(paramID instanceof MTProfileData){
			return getProfileData((MTProfileData)paramID);
		}else if("get_profiles".equals(paramID)){
			return SME1901XVPCommonConstants.PROFILES_XVP;	
		}else if(paramID.equals("dLongID")){
			return data.token;
		}
		return super.getParameter(paramID);
	}
	
	/**
	 * Writes a profile and blocks the caller until the card answers or about 15 s pass. The
	 * payload is the opcode bytes 17 and 55 (0x11 0x37, the 4407 passed to setCommand), one slot
	 * byte, then the profile data.
	 */
	@SuppressWarnings("unchecked")
	private void setProfileData(String type, Object val, Object additionalParams){
		MTProfileData param = (MTProfileData) val;
		byte[] newData =  (byte[]) param.data;
		byte[] msg = new byte[newData.length + 3];
		msg[0] = 17;
		msg[1] = 55;
		// User profiles 1-5 use slots 0-4 and the current profile 0xFF; any other preset ID leaves
		// slot 0.
		if(param.presetID.equals(MTProfileData.USER1_PROFILE))
			msg[2] = 0;
		else if(param.presetID.equals(MTProfileData.USER2_PROFILE))
			msg[2] = 1;
		else if(param.presetID.equals(MTProfileData.USER3_PROFILE))
			msg[2] = 2;
		else if(param.presetID.equals(MTProfileData.USER4_PROFILE))
			msg[2] = 3;
		else if(param.presetID.equals(MTProfileData.USER5_PROFILE))
			msg[2] = 4;
		else if(param.presetID.equals(MTProfileData.CURRENT_PROFILE))
			msg[2] = (byte) 0xFF;
		System.arraycopy(newData, 0, msg,3 , newData.length);
		// The receive timeout is raised to 15000 for the duration of the write and set back to
		// 3000 at the end, as ackReception and nackReception also do.
		TIMEOUT_ON_RECEIVE = 15000;
		writeProfileFailed = false;
		// Set before sending so that an ack arriving before the wait begins still finds the flag
		// and clears it; the loop then ends at once.
		waitForWritingProfile = true;
		setCommand(4407,msg, "PROFILE_SET", false);
		int counter = 0;
		// wait releases the monitor, so ackReception and nackReception can enter their blocks on
		// the same object; no notify is sent, so the flag is rechecked every 500 ms, up to 30
		// times.
		synchronized (waitWritingProfileObject) {
			while(waitForWritingProfile && (counter++ < 30))
			{
				try {
					waitWritingProfileObject.wait(500);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// A write that timed out counts as failed; only a successful write of the current
			// profile applies the extra parameters (alarm group, tolerances) carried with it.
			if(waitForWritingProfile || writeProfileFailed)
				writeProfileFailed = true;
			else
			{
				if(param.parameters != null && param.presetID.equals(MTProfileData.CURRENT_PROFILE))
				{	
					this.setExtraProfileParameters(param.parameters);
				}
			}
		}
			TIMEOUT_ON_RECEIVE = 3000;
	}
	
	/**
	 * Applies a profile's extras: dServiceAlarmGroup through copyAlarmGroup, and TOLERANCE_CONFIG
	 * through copyTolerance only when tolerHandler exists; other keys are ignored.
	 */
	@SuppressWarnings("unchecked")
	private void setExtraProfileParameters(Map params){
		Iterator it = params.keySet().iterator();
		while (it.hasNext()) {
			String k = (String) it.next();
			if(k.equals("dServiceAlarmGroup"))
			{
				ServiceAlarmGroup alarmGroup = (ServiceAlarmGroup) params.get(k);
				this.copyAlarmGroup(alarmGroup, null);
			}else if(k.equals("TOLERANCE_CONFIG"))
			{
				if(tolerHandler != null)
				{
					ServiceParameterToleranceGroup g = (ServiceParameterToleranceGroup) params.get(k);
					this.copyTolerance(g, null);
				}
			} 
		}
	}
	
	
	private byte getMembockID(){
		return (byte)109;
	}

	/**
	 * Ends a pending profile write as successful; does nothing when no write is waiting.
	 */
	protected void ackReception() {
		synchronized (waitWritingProfileObject) {
			if(waitForWritingProfile)
			{
				TIMEOUT_ON_RECEIVE = 3000;
				waitForWritingProfile = false;
			}
		}
	}
	
	/**
	 * A NACK ends the wait the same way an ACK does, but it also sets writeProfileFailed, so
	 * setProfileData treats the write as failed. waitForWritingProfile_Nack also records the NACK.
	 */
	protected void nackReception() {
		synchronized (waitWritingProfileObject) {
			if(waitForWritingProfile)
			{
				TIMEOUT_ON_RECEIVE = 3000;
				waitForWritingProfile = false;
				nack = false;
				waitForWritingProfile_Nack = true;
				writeProfileFailed = true;
			}
		}
	}

	/**
	 * Reads a profile and blocks up to about 15 s. The request is opcode bytes 17 and 53 (0x1135,
	 * sent as 4405) plus the slot byte coded as in setProfileData; getReceptionOpcode maps 0x1135
	 * to 0x1136, whose handler _1136 fills pData.
	 */
	@SuppressWarnings({ "unchecked" })
	private MTProfileData getProfileData(MTProfileData param){
			byte[] msg = {17,53,0};
			if(param.presetID.equals(MTProfileData.USER1_PROFILE))
				msg[2] = 0;
			else if(param.presetID.equals(MTProfileData.USER2_PROFILE))
				msg[2] = 1;
			else if(param.presetID.equals(MTProfileData.USER3_PROFILE))
				msg[2] = 2;
			else if(param.presetID.equals(MTProfileData.USER4_PROFILE))
				msg[2] = 3;
			else if(param.presetID.equals(MTProfileData.USER5_PROFILE))
				msg[2] = 4;
			else if(param.presetID.equals(MTProfileData.CURRENT_PROFILE))
				msg[2] = (byte) 0xFF;
			// State is prepared before sending so the reply handler finds waitForProfile set and
			// pData ready.
			waitForProfile = true;
			int counter = 0;
			pData = new MTProfileData(param.presetID,null);
			TIMEOUT_ON_RECEIVE = 15000;
			setCommand(4405, msg, "PROFILE_GET",true);
			// For the current profile the alarm tree is attached under the key
			// setExtraProfileParameters reads, so a later setProfileData with the same object
			// restores it.
			if(param.presetID.equals(MTProfileData.CURRENT_PROFILE)){
				HashMap extra = new HashMap();
				if(alarmGrp != null){
					extra.put("dServiceAlarmGroup",alarmGrp); 
				}		
				pData.parameters = extra;
			}				
			// Same 30 × 500 ms polling as setProfileData; on timeout pData is returned with
			// whatever the handlers stored, possibly no data.
			synchronized (waitProfileObject) {
				while(waitForProfile && (counter++ < 30))
				{
					try {
						waitProfileObject.wait(500);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			TIMEOUT_ON_RECEIVE = 3000;
			return pData;
		
	}
	
	/**
	 * Completes a pending read with the restore point result and restorePointList in place of
	 * profile bytes; waitForProfile is cleared even when no read is pending.
	 */
	@SuppressWarnings("unchecked")
	protected void restorePointDone(int completed){
		TIMEOUT_ON_RECEIVE = 3000;
		if(waitForProfile)
		{	
			pData.restorePointError = completed;
			pData.data = restorePointList;
		}
		synchronized (waitProfileObject) {
			waitForProfile = false;
		}
		
	}

	/**
	 * Audio status reply. For a present group each channel byte is decoded: bits 7-3 type code,
	 * bit 2 subframe flag, bit 1 frame flag, bit 0 non-PCM. With either flag set, code 1 becomes
	 * type 3, code 28 type 2 and any other code type 1; with neither flag, the type is 1 for
	 * non-PCM and 0 for PCM. Absent groups get type 4 on all four channels.
	 */
	protected boolean _1084(byte[] messageData,Map<String, MTParameter> exMap){
		// byte 0: one presence bit per audio group; bytes 2..17: one status byte per channel
		if(messageData.length < 18)
			return false;
		byte groupBytes = messageData[0];
		int[] groupValTemp = new int[groupVal.length];
		for(int i = 0; i < groupVal.length; i++)
		{
			groupValTemp[i] =  (groupBytes & (1<<i)) >> i;
			groupVal[i] = groupValTemp[i];
			exMap.put(SME1901XVPCommonConstants.AUD_GRPS[i], ServiceConstants.IntegerParams[groupVal[i]]);
			groupVal[i] = (groupVal[i] == 0) ? 0 : 1;

			// Root status follows the group bit for the group's four channels, 4i to 4i+3.
			audioProcClass.setChannelRootStatus(i * 4, groupVal[i], exMap);
			audioProcClass.setChannelRootStatus(i * 4 + 1, groupVal[i], exMap);
			audioProcClass.setChannelRootStatus(i * 4 + 2, groupVal[i], exMap);
			audioProcClass.setChannelRootStatus(i * 4 + 3, groupVal[i], exMap);

			if (groupVal[i] == 0) {
				for (int j = 0; j < 4; j++)
					audioProcClass.setChannelType(i*4 + j, 4,exMap);
			}else
			{
				for(int j = 0; j < 4; j++)
				{ 
					int indexChannel = i*4 + j;

					// Channel bytes start at offset 2, so channel 4i+j is byte 4i+j+2; group 3
					// channel 3 is byte 17, hence the 18-byte minimum.
					int channelByte = messageData[4*i + j + 2];
					channelByte &= 0xFF;
					
					int typeTmp = (channelByte >>> 3) & maskFor(4, 0);
					typeTmp &= 0xFF;
					
					byte isNonPCM = (byte) (channelByte & maskFor(0, 0));
					
					int frameStatus = (channelByte >>> 1) & maskFor(0, 0);
					frameStatus &= 0xFF;
					
					int subFrameStatus = (channelByte >>> 2) & maskFor(0, 0);
					subFrameStatus &= 0xFF;

					if (frameStatus == 1 || subFrameStatus == 1) {

						switch (typeTmp) {
							case 1:
								typeTmp = 3;
								break;
							case 28:
								typeTmp = 2;
								break;
							default:
								typeTmp = 1;
								break;
						}

						// a frame-paired channel also sets its partner; the partner is then skipped
						if (frameStatus == 1) {

							// Example: byte 0x0A on channel 0 has code 1 and the frame flag, so it
							// becomes type 3; being even, it also sets channel 1 to type 3 and
							// skips it, and channel 0 is set after. An odd channel with the frame
							// flag also sets the channel before it, which already had its own
							// pass.
							boolean isOdd = j % 2 == 1;
							if (isOdd) {
								audioProcClass.setChannelType(indexChannel - 1, typeTmp, exMap);

							} else {
								audioProcClass.setChannelType(indexChannel + 1, typeTmp, exMap);
								j++;
							}
						}
					} else {
						if (isNonPCM == 1) {
							typeTmp = 1;
						} else {
							typeTmp = 0;
						}
					}

					audioProcClass.setChannelType(indexChannel, typeTmp, exMap);
				}
			}
			// Raised (1) while the group is absent, sent on every reply.
			dispatchAlarm(logID_AudGrp[i],(groupVal[i]==0)?1:0);
		}
		return true;
	}

	/**
	 * Downmix reply: byte 0 bit 1 mode and bit 2 type, bytes 1-6 five-bit sources L, R, C, LFE,
	 * Ls, Rs, bytes 7-10 levels for L/R, C, LFE and surround. The L/R level is stored without
	 * publishing; the others go out only on change.
	 */
	protected boolean _1086(byte[] messageData,Map<String, MTParameter> exMap)
	{
		if(messageData.length < 14)
			return false;
		int cfgModeTemp = (messageData[0] & maskFor(1,1)) >> 1;
		int cfgTypeTemp = (messageData[0] & maskFor(2,2)) >> 2;
		int srcLTemp = messageData[1] & maskFor(4,0);
		int srcRTemp = messageData[2] & maskFor(4,0);
		int srcCTemp = messageData[3] & maskFor(4,0);
		int srcLFETemp = messageData[4] & maskFor(4,0);
		int srcLSTemp = messageData[5] & maskFor(4,0);
		int srcRSTemp = messageData[6] & maskFor(4,0);
		int lvlLRTemp = messageData[7] & maskFor(2,0);
		int lvlCTemp = messageData[8] & maskFor(2,0);
		int lvlLFETemp = messageData[9] & maskFor(3,0);
		int lvlSTemp = messageData[10] & maskFor(2,0);
		
		if(downmixMode != cfgModeTemp)
		{
			downmixMode = cfgModeTemp;
			exMap.put("dDnMixMode", ServiceConstants.IntegerParams[downmixMode]);
		}
		if(downmixType != cfgTypeTemp)
		{
			downmixType = cfgTypeTemp;
			exMap.put("dDnMixLvl", ServiceConstants.IntegerParams[downmixType]);
		}
		if(downmixSrcL != srcLTemp)
		{
			downmixSrcL = srcLTemp;
			exMap.put("dDnMixInLeft", ServiceConstants.IntegerParams[downmixSrcL]);
		}
		if(downmixSrcR != srcRTemp)
		{
			downmixSrcR = srcRTemp;
			exMap.put("dDnMixInRight", ServiceConstants.IntegerParams[downmixSrcR]);
		}
		if(downmixSrcC != srcCTemp)
		{
			downmixSrcC = srcCTemp;
			exMap.put("dDnMixInCenter", ServiceConstants.IntegerParams[downmixSrcC]);
		}
		if(downmixSrcLFE != srcLFETemp)
		{
			downmixSrcLFE = srcLFETemp;
			exMap.put("dDnMixInLFE", ServiceConstants.IntegerParams[downmixSrcLFE]);
		}
		if(downmixSrcLS != srcLSTemp)
		{
			downmixSrcLS = srcLSTemp;
			exMap.put("dDnMixInLs", ServiceConstants.IntegerParams[downmixSrcLS]);
		}
		if(downmixSrcRS != srcRSTemp)
		{
			downmixSrcRS = srcRSTemp;
			exMap.put("dDnMixInRs", ServiceConstants.IntegerParams[downmixSrcRS]);
		}
		if(downmixLvlC != lvlCTemp)
		{
			downmixLvlC = lvlCTemp;
			exMap.put("dDnMixCenter", ServiceConstants.IntegerParams[downmixLvlC]);
		}
		if(downmixLvlLFE != lvlLFETemp)
		{
			downmixLvlLFE = lvlLFETemp;
			exMap.put("dDnMixLFE", ServiceConstants.IntegerParams[downmixLvlLFE]);
		}
		if(downmixLvlS != lvlSTemp)
		{
			downmixLvlS = lvlSTemp;
			exMap.put("dDnMixSurround", ServiceConstants.IntegerParams[downmixLvlS]);
		}
		downmixLvlLRL = lvlLRTemp;
		return true;
	}
	
	/**
	 * Rear type reply; published on every reply.
	 */
	protected boolean _121D(byte[] messageData,Map<String, MTParameter> exMap){
		int value = checkRange(messageData[0], 0, 31);
		rearType = value;
		exMap.put("dRearType", ServiceConstants.IntegerParams[rearType]);
		return true;
	}

	/**
	 * Presence bit for vDOLBYPres, bit 0 of byte 0.
	 */
	protected boolean _12F4(byte[] messageData,Map<String, MTParameter> exMap){
		if(messageData.length < 1)
			return false;
		int dolbyPresenceTemp = messageData[0] & 0x01;
		if(dolbyPresenceTemp != dolbyMetaPresence)
		{
			dolbyMetaPresence = dolbyPresenceTemp;
			exMap.put("vDOLBYPres", ServiceConstants.IntegerParams[dolbyMetaPresence]);
		}
			
		return true;
	}
	

	/**
	 * Metadata source reply: byte 0 bits 1-0 source, byte 1 bits 4-0 line, byte 2 bits 3-0 index.
	 * Cached values stay in card numbering; the UI index is derived only when publishing.
	 */
	protected boolean _12F6(byte[] messageData,Map<String, MTParameter> exMap){
		if(messageData.length < 3)
			return false;
		int dolbySrcTemp = messageData[0]  & maskFor(1,0);
		int dolbyLineTemp = messageData[1] & maskFor(4,0);
		int dolbySDIDTemp = messageData[2] & maskFor(3,0);
		if(dolbyMetaSource != dolbySrcTemp){
			dolbyMetaSource = dolbySrcTemp;
			exMap.put("dDOLBY_METADATA_SOURCE", ServiceConstants.IntegerParams[dolbyMetaSource]);
		}
		if(dolbyLineTemp != dolbyMetaLine){
			dolbyMetaLine = dolbyLineTemp;
			// Line: card 0 shows as 0 and any other card line as line - 7, the inverse of
			// setDolbyMetadata. Example: card 9 shows as 2.
			exMap.put("dDOLBY_METADATA_SOURCE_LINE", ServiceConstants.IntegerParams[(dolbyMetaLine==0)?0:dolbyMetaLine -7]);
		}
		if(dolbySDIDTemp != dolbyMetaIndex){
			dolbyMetaIndex = dolbySDIDTemp;
			// Index: card 0 shows as 0 and any other as index - 1, the inverse of the +1 in
			// setDolbyMetadata, so card 1 also shows as 0.
			exMap.put("dDOLBY_METADATA_SOURCE_INDEX", ServiceConstants.IntegerParams[(dolbyMetaIndex==0)? 0 : dolbyMetaIndex - 1]);
		}
		return true;
	}
	
	protected boolean _11F3(byte[] messageData,Map<String, MTParameter> exMap)
	{
		// 0 AFD bit7 presence, bits 4-0 AFD value
		// 1 VLI bit7 presence, bits 4-0 VLI value
		// 2 WSS bit7 presence, bits 4-0 WSS value
		if(messageData.length < 3)
			return false;
		// maskFor(7,7) is -128, so the AND keeps only bit 7 (a negative value when set); the next
		// line folds it to 0 or 1.
		int afdPresenceTemp = messageData[0] & maskFor(7,7);
		afdPresenceTemp = (afdPresenceTemp == 0)?0:1;
		int vliPresenceTemp = messageData[1] & maskFor(7,7);
		vliPresenceTemp = (vliPresenceTemp == 0)?0:1;
		int wssPresenceTemp = messageData[2] & maskFor(7,7);
		wssPresenceTemp = (wssPresenceTemp == 0)?0:1;
		// An absent item reports the last AFD_NAME_SMPTE index, the entry given level 3 in
		// getParamInfos and processAFDDependency.
		int afdFlagTemp = (afdPresenceTemp == 1)?messageData[0] & maskFor(4,0):AFD_NAME_SMPTE.length -1;
		int vliFlagTemp = (vliPresenceTemp == 1)?messageData[1] & maskFor(4,0):AFD_NAME_SMPTE.length -1;
		int wssFlagTemp = (wssPresenceTemp == 1)?messageData[2] & maskFor(4,0):AFD_NAME_SMPTE.length -1;
		if(afdPresenceTemp != afdPresence){
			afdPresence = afdPresenceTemp;
			exMap.put("dAFDStatus", ServiceConstants.IntegerParams[afdPresence]);
		}
		if(afdFlag != afdFlagTemp){
			afdFlag = afdFlagTemp;
			exMap.put("dInputAFDDetected", ServiceConstants.IntegerParams[afdFlag]);
		}
		if(vliPresenceTemp != vliPresence)
		{
			vliPresence = vliPresenceTemp;
			exMap.put("vVLIPres", ServiceConstants.IntegerParams[vliPresence]);
		}
		if(vliFlag != vliFlagTemp)
		{
			vliFlag = vliFlagTemp;
			exMap.put("vInputVLIDetected", ServiceConstants.IntegerParams[vliFlag]);
		}
		if(wssPresenceTemp != wssPresence)
		{
			wssPresence = wssPresenceTemp;
			exMap.put("vWSSPres", ServiceConstants.IntegerParams[wssPresence]);
		}
		if(wssFlag != wssFlagTemp)
		{
			wssFlag = wssFlagTemp;
			exMap.put("vInputWSSDetected", ServiceConstants.IntegerParams[wssFlag]);
		}
		return true;
	}
	
	/**
	 * Closed caption and teletext presence: byte 0 bit 0 closed captions; byte 1 bit 0 teletext,
	 * bits 2 and 4 the two pages, bits 3 and 5 their subtitles.
	 */
	protected boolean _11F5(byte[] messageData, Map<String, MTParameter> exMap) {
		if (messageData.length < 2)
			return false;
		
		int ccPresenceTemp = checkRange(messageData[0] & 0x01, 0, 1);
		int teletextPresenceTemp = checkRange(messageData[1] & 0x01, 0, 1);
		
		int [] teletextPagePresenceTemp = new int [SME1901_0148Interface.VIDEO_METADATA_TELETEXT_PAGE_PRESENCE.length];
		int [] teletextSubPresenceTemp = new int [SME1901_0148Interface.VIDEO_METADATA_TELETEXT_SUB_PRESENCE.length];
		teletextPagePresenceTemp[0] = ((messageData[1] & maskFor(2, 2)) != 0) ? 1 : 0;
		teletextPagePresenceTemp[1] = ((messageData[1] & maskFor(4, 4)) != 0) ? 1 : 0;
		teletextSubPresenceTemp[0] = ((messageData[1] & maskFor(3, 3)) != 0) ? 1 : 0;
		teletextSubPresenceTemp[1] = ((messageData[1] & maskFor(5, 5)) != 0) ? 1 : 0;
		
		if (ccPresenceTemp != ccPrensence){
			ccPrensence = ccPresenceTemp;
			exMap.put("dCCPresence", ServiceConstants.IntegerParams[ccPrensence]);
		}
		if(teletextPresenceTemp != teletextPresence){
			teletextPresence = teletextPresenceTemp;
			exMap.put("dTeletextPresence", ServiceConstants.IntegerParams[teletextPresence]);
		}
		
		
		for (int i = 0; i < teletextPagePresenceTemp.length; i++){
			if (teletextPagePresenceTemp[i] != teletextPagePresence[i]){
				teletextPagePresence[i] = teletextPagePresenceTemp[i];
				exMap.put(SME1901_0148Interface.VIDEO_METADATA_TELETEXT_PAGE_PRESENCE[i], ServiceConstants.IntegerParams[teletextPagePresence[i]]);
			}
		}
		
		for (int i = 0; i < teletextSubPresenceTemp.length; i++){
			if (teletextSubPresenceTemp[i] != teletextSubPresence[i]){
				teletextSubPresence[i] = teletextSubPresenceTemp[i];
				exMap.put(SME1901_0148Interface.VIDEO_METADATA_TELETEXT_SUB_PRESENCE[i], ServiceConstants.IntegerParams[teletextSubPresence[i]]);
			}
		}
		
		
		return true;
	}
	
	/**
	 * Teletext page numbers: for each page a hundreds digit in the low nibble, then a byte holding
	 * tens and units as two nibbles. Example: 0x01 and 0x23 give 1*100 + 2*10 + 3 = 123. Pages are
	 * published as strings.
	 */
	protected boolean _11F7(byte[] messageData, Map<String, MTParameter> exMap) {
		if (messageData.length < 4)
			return false;
		
		int msb1 = checkRange(messageData[0] & 0x0F, 0, 9);
		int lsb1 = checkRange(messageData[1], -153, 153);
		int msb2 = checkRange(messageData[2] & 0x0F, 0, 9);
		int lsb2 = checkRange(messageData[3], -153, 153);
		
		// Bytes above 0x7F arrive negative; adding 256 restores 0..255 before the nibbles are
		// split.
		if (lsb1 < 0)
			lsb1 += 256;
		if (lsb2 < 0)
			lsb2 += 256;
		
		int[] pagesTemp = new int [2];
		pagesTemp[0] = msb1 * 100 + lsb1/16*10 + lsb1%16;
		pagesTemp[1] = msb2 * 100 + lsb2/16*10 + lsb2%16;
		
		for (int i = 0; i < pagesTemp.length; i ++){
			if (teletextPages[i] != pagesTemp[i]){
				teletextPages[i] = pagesTemp[i];
				exMap.put(SME1901_0148Interface.VIDEO_METADATA_TELETEXT_PAGE[i], new MTParameter(String.valueOf(teletextPages[i]), 1, true, 1));
			}
		}
		
		return true;
	}
	
	/**
	 * Timecode presence: bit 0 VITC, bit 1 LTC.
	 */
	protected boolean _11FA(byte[] messageData, Map<String, MTParameter> exMap){
		if (messageData.length < 1)
			return false;
		
		int vitcTemp = ((messageData[0] & maskFor(0, 0)) == 0) ? 0 : 1;
		int ltcTemp = ((messageData[0] & maskFor(1, 1)) == 0) ? 0 : 1;
		
		if (vitcTemp != vitcPresence) {
			vitcPresence = vitcTemp;
			exMap.put("vVITCPres", ServiceConstants.IntegerParams[vitcPresence]);
		}
		
		if (ltcTemp != ltcPresence){
			ltcPresence = ltcTemp;
			exMap.put("dLtcEmbed", ServiceConstants.IntegerParams[ltcPresence]);
		}
		
		return true;
	}
	
	/**
	 * Signal status reply: bytes 0 and 2 the electrical and optical status, bytes 1 and 3 their
	 * bitrate codes. A status byte of 0xFF, read as -1, becomes 255 and then 4, the
	 * signalStatusDisabled index.
	 */
	protected boolean _120D(byte [] messageData, Map<String, MTParameter> exMap){
		int signalElecTemp = checkRange (messageData[0] == -1?255:messageData[0], 0, 255);
		int signalOpticalTemp = checkRange (messageData[2] == -1?255:messageData[2], 0, 255);
		int bitrateElecTemp = checkRange (messageData[1], 0, 6);
		int bitrateOpticalTemp = checkRange (messageData[3], 0, 6);
		
		signalElecTemp = (signalElecTemp == 255)?4:signalElecTemp;
		signalOpticalTemp = (signalOpticalTemp == 255)?4:signalOpticalTemp;
		
		boolean redoDashboard = false;

		
		// Bitrate codes are remapped before the change check, so the cache holds status indexes
		// rather than card codes.
		bitrateElecTemp = bitrateRemaping(bitrateElecTemp);
		bitrateOpticalTemp = bitrateRemaping(bitrateOpticalTemp);
		
		if (bitrateElecTemp != signalBitrates [0]) {
			signalBitrates [0] = bitrateElecTemp;
			exMap.put("dSIGNAL_STATUS_BITRATE_ELECTRICAL", ServiceConstants.IntegerParams[signalBitrates[0]]);
			redoDashboard = true;
		}
		
		if (bitrateOpticalTemp != signalBitrates [1]) {
			signalBitrates [1] = bitrateOpticalTemp;
			exMap.put("dSIGNAL_STATUS_BITRATE_OPTICAL", ServiceConstants.IntegerParams[signalBitrates[1]]);
			redoDashboard = true;
		}
		
		// dSIGNAL_STATUS_BITRATE follows the selected input and is sent on every reply.
		if (inputConfigs == 0)
			exMap.put("dSIGNAL_STATUS_BITRATE", 
					ServiceConstants.IntegerParams[signalBitrates[0]]);
		else
			exMap.put("dSIGNAL_STATUS_BITRATE", 
					ServiceConstants.IntegerParams[signalBitrates[1]]);
		
		if (signalElecTemp != signalStatuses [0]) {
			signalStatuses [0] = signalElecTemp;
			exMap.put("dSigStatInElect", ServiceConstants.IntegerParams[signalStatuses[0]]);
			redoDashboard = true;
		}
		
		if (signalOpticalTemp != signalStatuses [1]) {
			signalStatuses [1] = signalOpticalTemp;
			exMap.put("dSIGNAL_STATUS_IN_OPTICAL", ServiceConstants.IntegerParams[signalStatuses[1]]);
			redoDashboard = true;
		}
		
		// Only a change triggers the dashboard and input status recomputation.
		if (redoDashboard){
			processDashboardDependency(exMap);
			processInputStatus(exMap);
		}
		
		return true;
	}
	
	/**
	 * Maps card bitrate codes 2, 5 and 6 to status indexes 1, 2 and 3 (270, 1485 and 2970 Mb/s in
	 * the dSIGNAL_STATUS_BITRATE list); other codes pass unchanged, 0 being Unknown.
	 */
	private int bitrateRemaping(int bitrateFromCard){
		int statusVal = bitrateFromCard;
		switch (bitrateFromCard){
		case 2:
			statusVal = 1;
			break;
		case 5:
			statusVal = 2;
			break;
		case 6:
			statusVal = 3;	
			break;
		}
		
		return statusVal;
	}
	
	/**
	 * Optical configuration: bit 0 of byte 1, stored in element 0.
	 */
	boolean _1212(byte []messageData, Map<String, MTParameter>exMap){
		int val = messageData[1] & 0x01;
		
		if (opticalConfigs [0] != val){
			opticalConfigs [0] = val;
			exMap.put("dOpticalConfig1", ServiceConstants.IntegerParams[val]);
		}
		
		return true;
	}
	
	/**
	 * Reclocker configuration: bit 0 of byte 0; setReclockerConfig uses the cached value as the
	 * current one.
	 */
	boolean _1215(byte []messageData, Map<String, MTParameter>exMap){
		int val = messageData[0] & 0x01;
		
		if (reclockerConfigs [0] != val){
			reclockerConfigs [0] = val;
			exMap.put("dReclockerConfig1", ServiceConstants.IntegerParams[val]);
		}
		
		return true;
	}
	
	/**
	 * SFP status reply. Byte 0 is the module ID; readings come from bytes 3-4 (temperature), 7-8
	 * (voltage) and 11-12 (power) only when SFPModuleSpecs reports a module for the stored type,
	 * and are -Double.MAX_VALUE otherwise, which shows as N/A. The optical input choices are
	 * refreshed at the end.
	 */
	boolean _1218(byte []messageData, Map<String, MTParameter>exMap) {
		/* Check if fiber module type changed and process inter-parameter dependencies */
		boolean isModuleTypeChanged = false;
		
		int tmp = messageData[0] & 0xFF;
		if (tmp > 0xFF)
			tmp = 0xFF;
		// fiberModuleType keeps the raw ID checked against FIBER_MODULES_IN1, while fiberModule
		// tracks the ID and the derived module type separately.
		if (fiberModuleType != tmp) {
			fiberModuleType = tmp;
			setFiberOutput();
		}
		if (fiberModule.getModuleID() != tmp) {
			fiberModule.setModuleID(tmp);
			
				int moduleType = SFPModuleSpecs.geModuleType(tmp);
				// On a type change the type, the two channel descriptions and a warning are
				// published: no warning for types 0-3, a partial-status note for type 6 and an
				// unsupported note otherwise.
				if (fiberModule.getModuleType() != moduleType) {
					isModuleTypeChanged = true;
					fiberModule.setModuleType(moduleType);
					/* Module type */
					exMap.put("dFiberStatusTypeSFP1", new MTParameter(moduleType, 1));
					/* Channel A description */
					exMap.put("dFiberStatusTypeChA",
							new MTParameter(SFPModuleSpecs.getShortType(moduleType, 0), 1));
					/* Channel B description */
					exMap.put("dFiberStatusTypeChB",
							new MTParameter(SFPModuleSpecs.getShortType(moduleType, 1), 1));
					/* Warning message */
					if (moduleType == 2 ||
						moduleType == 3 ||
						moduleType == 0 ||
						moduleType == 1) {
						exMap.put("dWarningMessage", new MTParameter("", 1));
					} else {
						String message = "";
						if (moduleType == 6)
							message += "Transmission through Channel B is possible but " +
									"statuses are not reported";
						else
							message += "Channel B is unsuported.";
						exMap.put("dWarningMessage", new MTParameter(message, 1));
					}
				}
		}
		int moduleType = fiberModule.getModuleType();
		
		/* Add to the update map statuses that are dependent on module type */
		/* Ch1 Power */
		double newVal = -Double.MAX_VALUE;
		if (SFPModuleSpecs.isModulePresent(moduleType)) {
			newVal = DensiteByteParser.twoBytesToInt(messageData[11], messageData[12]);
			// Power is 10 * log10(raw / 10000), rounded to two decimals. Example: raw 10000 gives
			// 0.0 and raw 1000 gives -10.0; convertPowerToString then shows values below -30 as "<
			// -30".
			newVal = Math.log10(newVal/10000) * 10;
			newVal = (double)Math.round(newVal * 100) / 100;
		}
		// Double.compare treats the -Double.MAX_VALUE sentinel as equal to itself, so an absent
		// module publishes N/A once rather than on every reply.
		if (Double.compare(fiberModule.getPowerCH1(), newVal) != 0) {
			fiberModule.setPowerCH1(newVal);
			//Prepare strings for easier visualization of the values
			String strVal = convertPowerToString(newVal);
			exMap.put("dFiberStatusCh1Power", new MTParameter(strVal));
		}
		/* Ch1 Temperature */
		newVal = -Double.MAX_VALUE;
		if (SFPModuleSpecs.isModulePresent(moduleType)) {
			float integerPart = messageData[3];
			int decimalPart = messageData[4];
			// The decimal byte is scaled by its number of digits: integer 35 with decimal 7 gives
			// 35.7, with decimal 25 gives 35.25. Only the integer part is published.
			float decimalPartFloat = (float)decimalPart / (float)Math.pow(10, String.valueOf(decimalPart).length());
			newVal = integerPart+decimalPartFloat;
		}
		if (Double.compare(fiberModule.getTemperatureCH1(), newVal) != 0) {
			fiberModule.setTemperatureCH1(newVal);
			String newStringVal;
			if (newVal > -Double.MAX_VALUE)
				newStringVal = String.valueOf((int)newVal);
			else
				newStringVal = "N/A";
			exMap.put("dFiberStatusCh1Temp", new MTParameter(newStringVal));
		}
		/* Ch1 Voltage */
		newVal = -Double.MAX_VALUE;
		if (SFPModuleSpecs.isModulePresent(moduleType)) {
			newVal = DensiteByteParser.twoBytesToInt(messageData[7], messageData[8]);
			// Voltage is raw / 10000 rounded to two decimals; raw 33000 gives 3.3.
			newVal /= 10000.0;
			newVal = (double)Math.round(newVal * 100) / 100;
		}
		if (Double.compare(fiberModule.getVoltageCH1(), newVal) != 0) {
			fiberModule.setVoltageCH1(newVal);
			String newStringVal;
			if (newVal > -Double.MAX_VALUE)
				newStringVal = String.valueOf(newVal);
			else
				newStringVal = "N/A";
			exMap.put("dFiberStatusCh1Voltage", new MTParameter(newStringVal));
		}
		processFiberDependencies(exMap);
		return true;
	}
	
	/**
	 * Codec preset reply: bytes 0-2 hold 1080, 720 and SD with main in the low nibble and proxy in
	 * the high nibble; byte 3 bit 5 is force-progressive. Values are cached as card values and
	 * published as the choice index findKeyWithValue finds.
	 */
	protected boolean _1321(byte[] messageData, Map<String, MTParameter> exMap) {
		if (messageData.length < 4)
			return false;
		
		// Stays true unless force-progressive changed in this reply, in which case
		// processCodecDependency is skipped for this reply.
		boolean redoCodecDependencies = true;
		
		int main1080 = messageData[0] & maskFor(3, 0);
		int proxy1080 = (messageData[0] & maskFor(7, 4)) >> 4;
		proxy1080 = proxy1080 & 0xFF;
		int main720 = messageData[1] & maskFor(3, 0);
		int proxy720 = (messageData[1] & maskFor(7, 4)) >> 4;
		proxy720 = proxy720 & 0xFF;
		int mainSD = messageData[2] & maskFor(3, 0);
		int proxySD = (messageData[2] & maskFor(7, 4)) >> 4;
		proxySD = proxySD & 0xFF;
		int forceProgressive = (messageData[3] & maskFor(5, 5)) >> 5;
		
		int index = -1;
		
		if (audioCodecMain1080 != main1080){
			audioCodecMain1080 = main1080;
			// Example: card value 1 for 1080 main is published as index 2 of the 1080 main list.
			index = findKeyWithValue("dAUDIO_CODEC_STREAMING_1080_MAIN", audioCodecMain1080);
			exMap.put("dAUDIO_CODEC_STREAMING_1080_MAIN", ServiceConstants.IntegerParams[index]);
		}
		if (audioCodecProxy1080 != proxy1080){
			audioCodecProxy1080 = proxy1080;
			index = findKeyWithValue("dAUDIO_CODEC_STREAMING_1080_PROXY", audioCodecProxy1080);
			exMap.put("dAUDIO_CODEC_STREAMING_1080_PROXY", ServiceConstants.IntegerParams[index]);
		}
		if (audioCodecMain720 != main720){
			audioCodecMain720 = main720;
			index = findKeyWithValue("dAUDIO_CODEC_STREAMING_720_MAIN", audioCodecMain720);
			exMap.put("dAUDIO_CODEC_STREAMING_720_MAIN", ServiceConstants.IntegerParams[index]);
		}
		if (audioCodecProxy720 != proxy720){
			audioCodecProxy720 = proxy720;
			index = findKeyWithValue("dAUDIO_CODEC_STREAMING_720_PROXY", audioCodecProxy720);
			exMap.put("dAUDIO_CODEC_STREAMING_720_PROXY", ServiceConstants.IntegerParams[index]);
		}
		if (audioCodecMainSD != mainSD){
			audioCodecMainSD = mainSD;
			index = findKeyWithValue("dAUDIO_CODEC_STREAMING_SD_MAIN", audioCodecMainSD);
			exMap.put("dAUDIO_CODEC_STREAMING_SD_MAIN", ServiceConstants.IntegerParams[index]);
		}
		if (audioCodecProxySD != proxySD){
			audioCodecProxySD = proxySD;
			index = findKeyWithValue("dAUDIO_CODEC_STREAMING_SD_PROXY", audioCodecProxySD);
			exMap.put("dAUDIO_CODEC_STREAMING_SD_PROXY", ServiceConstants.IntegerParams[index]);
		}
		if (videoCodecForceProgressive != forceProgressive) {
			videoCodecForceProgressive = forceProgressive;
			exMap.put("dVIDEO_CODEC_FORCE_PROGRESSIVE", 
					ServiceConstants.IntegerParams[videoCodecForceProgressive]);
			
			redoCodecDependencies = false;
		}
		
		processDashboardDependency(exMap);
		
		if (redoCodecDependencies)
			processCodecDependency(exMap);
		
		return true;
	}
	
	/**
	 * Reverse lookup in a preset map: returns the choice index whose card value is target, or -1
	 * when none matches. Values within each map are unique, so the HashMap iteration order does
	 * not matter.
	 */
	protected int findKeyWithValue(String dataKey, int target) {
		
        Map<Integer, Integer> data = getIndexToValuesMap(dataKey);
            
		for (Map.Entry<Integer, Integer> entry : data.entrySet()) {
            if (entry.getValue() == target) {
                return entry.getKey();
            }
        }
        // Return -1 if no match is found
        return -1;
    }
	
	/**
	 * Uses the cached videoFormat.
	 */
	private void processVideoFormatDependency (Map<String, MTParameter> exMap){
		processVideoFormatDependency(exMap, videoFormat);
	}
	
	/**
	 * Enables the timecode infos by resolution. SD means 480, 525, 576 or 625 lines; HD means any
	 * other format except the no-lock and no-signal codes. LTC is active only for HD, VITC for SD
	 * or HD, and inactive infos use statuses whose entries all have level 0.
	 */
	private void processVideoFormatDependency (Map<String, MTParameter> exMap, int format){
		new ArrayList<MTParameter>();
		
		int currentResolution = SME1901_0148Interface.VIDEO_FORMAT_RESOLUTIONS[format];
		
		boolean isSD = 
				(currentResolution == 480 ||
				currentResolution == 525||
				currentResolution == 576 ||
				currentResolution == 625);
		boolean isHD = (isSD)?
				false:
				(format != signalFormatNoLock &&
				format != signalFormatNoSignal);
		
		MTStatus[] statuses = new MTStatus[2];
		statuses[0] = new MTStatus("Absent", "Absent", 0);
		statuses[1] = new MTStatus("Present", "Present", 1);
		
		MTStatus[] statusesDisabled = new MTStatus[2];
		statusesDisabled[0] = new MTStatus("Absent", "Absent", 0);
		statusesDisabled[1] = new MTStatus("Present", "Present", 0);
		
		
		MTStatusInfo stInfo = new MTStatusInfo();
		stInfo.name = "ATC-LTC";
		stInfo.status = (isHD)?statuses:statusesDisabled;
		stInfo.isActive = isHD;
		exMap.put("dVIDEO_METADATA_TIMECODE_LTC_PRESENCE_INFO", new MTParameter(stInfo, 23,isHD, 1));
		
		stInfo = new MTStatusInfo();
		stInfo.name = "DVITC/ATC-VITC";
		stInfo.status = (isSD ||isHD)?statuses:statusesDisabled;
		stInfo.isActive = isSD || isHD;
		exMap.put("dVIDEO_METADATA_TIMECODE_VITC_PRESENCE_INFO", new MTParameter(stInfo, 23, isSD || isHD, 1));
		
	}
	
	/**
	 * Enables the AFD, VLI and WSS infos from the real format (see getRealFormat): WSS for
	 * 576/625, VLI for 480/525 and wherever WSS is active, AFD unless there is no lock or no
	 * signal. The AFD detected list always keeps its statuses; the VLI and WSS lists switch to N/A
	 * at level 0 when inactive. Does nothing before the first format report.
	 */
	private void processAFDDependency(Map<String, MTParameter> exMap) {
		if (videoFormat >= 0) {
			int realFormat = getRealFormat();
			int currentRatio = SME1901_0148Interface.VIDEO_FORMAT_RESOLUTIONS[realFormat];
			
			MTStatus[] statuses = new MTStatus[2];
			statuses[0] = new MTStatus("Absent", "Absent", 0);
			statuses[1] = new MTStatus("Present", "Present", 1);
			
			MTStatus[] statusesDisabled = new MTStatus[2];
			statusesDisabled[0] = new MTStatus("Absent", "Absent", 0);
			statusesDisabled[1] = new MTStatus("Present", "Present", 0);
			
			boolean wssActive = 
					currentRatio == 576 ||
					currentRatio == 625;
			boolean vliActive = 
					currentRatio == 480 || 
					currentRatio == 525 ||
					wssActive;
			boolean afdActive = 
					realFormat != signalFormatNoLock && 
					realFormat != signalFormatNoSignal;
			
			MTStatusInfo stInfo = new MTStatusInfo();
			stInfo.name = "AFD Presence";
			stInfo.isActive = afdActive;
			stInfo.status = (afdActive)?statuses:statusesDisabled;
			exMap.put("dVIDEO_METADATA_AFD_PRESENCE_INFO", new MTParameter(stInfo, 23, afdActive, 1));
			
			stInfo = new MTStatusInfo();
			stInfo.name = "VLI Presence";
			stInfo.isActive = vliActive;
			stInfo.status = (vliActive)?statuses:statusesDisabled;
			exMap.put("dVIDEO_METADATA_ADF_VLI_PRESENCE_INFO", new MTParameter(stInfo, 23, vliActive, 1));
		
			stInfo = new MTStatusInfo();
			stInfo.name = "WSS Presence";
			stInfo.isActive = wssActive;
			stInfo.status = (wssActive)?statuses:statusesDisabled;
			exMap.put("dVIDEO_METADATA_ADF_WSS_PRESENCE_INFO", new MTParameter(stInfo, 23, wssActive, 1));
			
			statuses = new MTStatus[AFD_NAME_SMPTE.length];
			for (int i = 0; i < statuses.length - 1; i++)
				statuses[i] = new MTStatus(AFD_NAME_SMPTE[i], AFD_NAME_SMPTE[i], 1);
			statuses[statuses.length - 1] = new MTStatus(AFD_NAME_SMPTE[statuses.length - 1], AFD_NAME_SMPTE[statuses.length - 1], 3);
			
			statusesDisabled = new MTStatus[AFD_NAME_SMPTE.length ];
			for (int i = 0; i < statusesDisabled.length; i++)
				statusesDisabled[i] = new MTStatus("N/A", "N/A", 0);
			
			stInfo = new MTStatusInfo();
			stInfo.status = statuses;
			exMap.put("dVIDEO_METADATA_AFD_AFD_DETECTED_INFO", new MTParameter(stInfo, 23, afdActive, 1));
			
			stInfo = new MTStatusInfo();
			stInfo.status = (vliActive)?statuses:statusesDisabled;
			stInfo.isActive = vliActive;
			exMap.put("dVIDEO_METADATA_AFD_VLI_DETECTED_INFO", new MTParameter(stInfo, 23, vliActive, 1));
			
			stInfo = new MTStatusInfo();
			stInfo.status = (wssActive)?statuses:statusesDisabled;
			stInfo.isActive = wssActive;
			exMap.put("dVIDEO_METADATA_AFD_WSS_DETECTED_INFO", new MTParameter(stInfo, 23, wssActive, 1));
		}
		
	}

    /**
     * Replaces videoFormat by the no-signal or no-lock code when the selected input's alarm is
     * stored as 1, no-signal taking precedence. While the alarms still hold -1 the reported format
     * is returned.
     */
    protected int getRealFormat() {// Returns the signal state based on the alarms status
        int realFormat = videoFormat;


        ServiceAlarm2 noCarrierAlarm = inputConfigs == 0 ? alarmElectricalNoSignal : alarmOpticalNoSignal;
        ServiceAlarm2 noLockAlarm = inputConfigs == 0 ? alarmElectricalNoLock : alarmOpticalNoLock;

        if (alarmsVal.get(noCarrierAlarm.getKey()) == 1) {
            realFormat = signalFormatNoSignal;
        } else if (alarmsVal.get(noLockAlarm.getKey()) == 1) {
            realFormat = signalFormatNoLock;
        }

        return realFormat;
    }

    private boolean hasSignal() {

        // The input has a signal unless the real format is "no signal"

        int format = getRealFormat();

        return (format != signalFormatNoSignal);
    }

    /**
     * Rebuilds the 1080 main choice list from the 1080 proxy preset. With the proxy enabled and
     * not 4, proxy 1 or 3 disables choice indexes 1-2 (card values 0-1) and proxy 5 indexes 1-3
     * (values 0-2), the same mains setEncodingVideoConfig raises when the proxy changes. Auto
     * resize is flagged only when a limited main preset is selected on a 1080 input with the proxy
     * enabled.
     */
    protected void processCodecDependency(Map<String, MTParameter> exMap) {
        MTChoiceInfo chInfo = new MTChoiceInfo();
        MTChoice[] choices = new MTChoice[AUDIO_CODEC_STREAMING_1080_MAIN_PRESETS.length];

        if ((audioCodecProxy1080 != 4)
                && (streamingEnable[1] != 0)) {
            int format = getRealFormat();
            int resolution = SME1901_0148Interface.VIDEO_FORMAT_RESOLUTIONS[format];

            if (isLimitedPresetRequired() && (resolution == 1080)) {
                exMap.put("dSTREAMING_MAIN_AUTO_RESIZE", new MTParameter(true));
            } else {
                exMap.put("dSTREAMING_MAIN_AUTO_RESIZE", new MTParameter(false));
            }

            for (int j = 0; j < AUDIO_CODEC_STREAMING_1080_MAIN_PRESETS.length; j++) {
                choices[j] = new MTChoice(AUDIO_CODEC_STREAMING_1080_MAIN_PRESETS[j],
                        AUDIO_CODEC_STREAMING_1080_MAIN_PRESETS[j], true);
            }

            switch (audioCodecProxy1080) {
                case 1:
                case 3:
                    choices[1].active = false;
                    choices[2].active = false;
                    break;

                case 5:
                    choices[1].active = false;
                    choices[2].active = false;
                    choices[3].active = false;
                    break;

                default:
                    break;
            }
        } else {

            for (int j = 0; j < AUDIO_CODEC_STREAMING_1080_MAIN_PRESETS.length; j++) {
                choices[j] = new MTChoice(AUDIO_CODEC_STREAMING_1080_MAIN_PRESETS[j],
                        AUDIO_CODEC_STREAMING_1080_MAIN_PRESETS[j], true);
            }
            exMap.put("dSTREAMING_MAIN_AUTO_RESIZE", new MTParameter(false));
        }

        chInfo.name = "1080p/i Main";
        chInfo.choices = choices;
        exMap.put("dAUDIO_CODEC_STREAMING_1080_MAIN_INFO", new MTParameter(
                chInfo, 22, true, 2));
    }



    /**
     * Audio codec reply: bytes 0 and 1 are five-bit left and right sources, byte 2 bit 0 the
     * encoding, byte 3 bit 2 the passthrough flag. A left source above 15 marks non-SDI input
     * (type 1); the selected channels are stored only for SDI input, and for other types the
     * previous channels are republished.
     */
    protected boolean _1326(byte[] messageData, Map<String, MTParameter> exMap) {
        if (messageData.length < 4) {
            return false;
        }

        int srcLeftTemp = messageData[0] & maskFor(4, 0);
        int srcRightTemp = messageData[1] & maskFor(4, 0);
        int cfgTemp = messageData[2] & maskFor(0, 0);
        int ddPassthroughTemp = (messageData[3] & maskFor(2, 2)) >> 2;// dd passthrough status
        int audioTypeTemp = srcLeftTemp > 0xF ? 1 : 0;

        // left channel
        if (audioCodecSelectedChannels[0] != srcLeftTemp) {
            if (audioTypeTemp == 0) {
                audioCodecSelectedChannels[0] = srcLeftTemp;
                leftChannelOnUI = audioCodecSelectedChannels[0];
            }
            exMap.put("dAUDIO_CODEC_LEFT_CHANNEL_INPUT",
                    ServiceConstants.IntegerParams[audioCodecSelectedChannels[0]]);
        }

        // right channel
        if (audioCodecSelectedChannels[1] != srcRightTemp) {
            if (audioTypeTemp == 0) {
                audioCodecSelectedChannels[1] = srcRightTemp;
                rightChannelOnUI = audioCodecSelectedChannels[1];
            }
            exMap.put("dAUDIO_CODEC_RIGHT_CHANNEL_INPUT",
                    ServiceConstants.IntegerParams[audioCodecSelectedChannels[1]]);
        }

        // Encoding
        if (audioCodecEncoding != cfgTemp) {
            audioCodecEncoding = cfgTemp;
            exMap.put("dAUDIO_CODEC_ENCODING",
                    ServiceConstants.IntegerParams[audioCodecEncoding]);
        }

        // Input Type
        if (audioCodecInputType != audioTypeTemp) {
            audioCodecInputType = audioTypeTemp;
            exMap.put("dAUDIO_CODEC_INPUT_TYPE",
                    ServiceConstants.IntegerParams[audioCodecInputType]);
        }

        // DdPassthrough
        if (audioCodecDdPassthrough != ddPassthroughTemp) {
            audioCodecDdPassthrough = ddPassthroughTemp;
            int UIDdPassthroughFlag = audioCodecDdPassthrough == 0 ? 1 : 0;
            exMap.put("dAUDIO_CODEC_DD_PASSTHROUGH",
                    ServiceConstants.IntegerParams[UIDdPassthroughFlag]);
        }

        if (firstTimeReceivingChannels) { // on the first message, push the channels shown on the UI
            firstTimeReceivingChannels = false;
            if (audioTypeTemp == 0) {
                exMap.put("dAUDIO_CODEC_LEFT_CHANNEL_INPUT",
                        ServiceConstants.IntegerParams[leftChannelOnUI]);
                exMap.put("dAUDIO_CODEC_RIGHT_CHANNEL_INPUT",
                        ServiceConstants.IntegerParams[rightChannelOnUI]);
            }
        }

        return true;
    }


    /**
     * Streaming reply: main IP at bytes 0-3 and port at 4-5, proxy IP at 6-9 and port at 10-11,
     * byte 12 bit 1 main mode, bit 2 proxy mode and bit 3 protocol. A mode bit of 0 means enabled,
     * so the loop inverts it before comparing with streamingEnable.
     */
    protected boolean _1331(byte[] messageData, Map<String, MTParameter> exMap) {
        if (messageData.length < 13) {
            return false;
        }

        String[] ipsTemp = new String[2];
        String[] portsTemp = new String[2];
        int[] modesTemp = new int[3];

        // IP
        ipsTemp[0] = DensiteByteParser.readIP(messageData, 0);

        // Ports
        int mainPortTempInt = DensiteByteParser.twoBytesToInt(messageData[4], messageData[5]); // the Main port is 16 bits

        portsTemp[0] = String.valueOf(mainPortTempInt);
        // Modes
        modesTemp[0] = (messageData[12] & maskFor(1, 1)) >> 1;

        // IP
        ipsTemp[1] = DensiteByteParser.readIP(messageData, 6);

        // Ports
        int proxyPortTempInt = DensiteByteParser.twoBytesToInt(messageData[10], messageData[11]);
        portsTemp[1] = String.valueOf(proxyPortTempInt);
        // Modes
        modesTemp[1] = (messageData[12] & maskFor(2, 2)) >> 2;
        modesTemp[2] = (messageData[12] & maskFor(3, 3)) >> 3;

        // common streaming information
        if (streamingProtocol != modesTemp[2]) {
            streamingProtocol = modesTemp[2];
            exMap.put("dSTREAMING_PROTOCOL", ServiceConstants.IntegerParams[
                    streamingProtocol]);
        }

        // updated EX map
        for (int i = 0; i < 2; i++) {
            if (!streamingIPs[i].equals(ipsTemp[i])) {
                streamingIPs[i] = ipsTemp[i];
                exMap.put(STREAMING_IPS[i], new MTParameter(streamingIPs[i]));
            }

            if (!streamingPorts[i].equals(portsTemp[i])) {
                streamingPorts[i] = portsTemp[i];
                exMap.put(STREAMING_PORTS[i], new MTParameter(streamingPorts[i]));
            }

            modesTemp[i] = (modesTemp[i] == 0) ? 1 : 0;

            if (streamingEnable[i] != modesTemp[i]) {
                streamingEnable[i] = modesTemp[i];
                exMap.put(STREAMING_ENABLE[i], ServiceConstants.IntegerParams[streamingEnable[i]]);
                // A change of either enable flag rebuilds the 1080 main choices, which depend on
                // whether the proxy is enabled.
                processCodecDependency(exMap);

            }
        }

        processDashboardDependency(exMap);

        return true;
    }

    // The message is built but not sent
    private void setFiberOutput() {
        byte[] msg = new byte[4];

        msg[0] = 18;
        msg[1] = 19;
        msg[2] = (byte) ((fiberModuleType == 131) ? 1 : 0);
        msg[3] = 0;


    }

    /**
     * Enables the Optical input choice and the optical status info only for module IDs in
     * FIBER_MODULES_IN1; the Electrical choice stays enabled. Called after every SFP status reply.
     */
    private void processFiberDependencies(Map<String, MTParameter> exMap) {
        boolean active = ArrayUtils.contains(FIBER_MODULES_IN1, fiberModuleType);

        MTChoiceInfo chInf = new MTChoiceInfo();

        chInf.name = "Channel";
        chInf.choices = new MTChoice[2];
        chInf.choices[0] = new MTChoice("Electrical", "ELEA", true);
        chInf.choices[1] = new MTChoice("Optical", "OPTA", active);

        exMap.put("dInputConfig1_INFO", new MTParameter(
                chInf, 22, true, 2));

        MTStatus[] status = new MTStatus[5];

        status[0] = new MTStatus("Unknown", null, 3);
        status[1] = new MTStatus("No lock", null, 2);
        status[2] = new MTStatus(LEX.GenericKeys[173], null, 3);
        status[3] = new MTStatus(LEX.GenericKeys[0], null, 1);
        status[4] = new MTStatus("No Carrier", null, 0);

        MTStatus[] statusDisabled = new MTStatus[5];

        statusDisabled[0] = new MTStatus("Unknown", null, 0);
        statusDisabled[1] = new MTStatus("No lock", null, 0);
        statusDisabled[2] = new MTStatus(LEX.GenericKeys[173], null, 0);
        statusDisabled[3] = new MTStatus(LEX.GenericKeys[0], null, 0);
        statusDisabled[4] = new MTStatus("No Carrier", null, 0);

        MTStatusInfo stInfo = new MTStatusInfo();

        stInfo.name = "Optical Input";
        stInfo.status = active ? status : statusDisabled;
        stInfo.isActive = active;

        exMap.put("dSIGNAL_STATUS_IN_OPTICAL_INFO",
                new MTParameter(stInfo, 23, active, 1));
    }

    /**
     * SFP information reply, read with the module type from the last 0x1218 reply: part number
     * from bytes 16-31 unless the type is 0 (N/A) or 1 (UNKNOWN), serial number from bytes 33-48
     * and date code from 49-56 when a module is present. Each string is trimmed, stored and
     * published, and the module name and wavelengths are derived from the part number.
     */
    private boolean _121F(byte[] moduleInfo, Map<String, MTParameter> exMap) {


        int type = fiberModule.getModuleType();
        String partNumber = "N/A";

        if (type == 0) {
            partNumber = "N/A";
        } else if (type == 1) {
            partNumber = "UNKNOWN";
        } else {
            try {
                // ASCII encoding is needed
                partNumber = new String(moduleInfo, 16, 16, "ASCII");
            } catch (UnsupportedEncodingException e) {
                log.error("parseFiberModuleInfo", e); //$NON-NLS-1$
                partNumber = new String(moduleInfo, 0, 16);
            }
        }
        partNumber = partNumber.trim();
        fiberModule.setPartNumber(partNumber);


        String paramKey = "dFMInfoPartNumberSFP1";
        exMap.put(paramKey, new MTParameter(partNumber, 1));


        String moduleName = SFPModuleSpecs.getName(partNumber);
        fiberModule.setModuleName(moduleName);

        paramKey = "dFiberStatusNameSFP1";
        exMap.put(paramKey, new MTParameter(moduleName, 1));

        String serialNumber = "N/A";
        if (SFPModuleSpecs.isModulePresent(type)) {
            try {
                serialNumber = new String(moduleInfo, 33, 16, "ASCII");
            } catch (UnsupportedEncodingException e) {
                log.error("parseFiberModuleInfo", e); //$NON-NLS-1$
                serialNumber = new String(moduleInfo, 33, 16);
            }
        }
        serialNumber = serialNumber.trim();
        fiberModule.setSerialNumber(serialNumber);
        paramKey = "dFMInfoSerialNumberSFP1";
        exMap.put(paramKey, new MTParameter(serialNumber, 1));

        String dateCode = "N/A";
        if (SFPModuleSpecs.isModulePresent(type)) {
            try {
                dateCode = new String(moduleInfo, 49, 8, "ASCII");
            } catch (UnsupportedEncodingException e) {
                log.error("parseFiberModuleInfo", e); //$NON-NLS-1$
                dateCode = new String(moduleInfo, 49, 8);
            }
        }
        dateCode = dateCode.trim();
        fiberModule.setDateCode(dateCode);

        paramKey = "dFMInfoDataCodeSFP1";
        exMap.put(paramKey, new MTParameter(dateCode, 1));


        // Runs after setPartNumber because the wavelengths are looked up from the stored part
        // number.
        updateWavelengthSFP(exMap);
        return true;
    }

    private void updateWavelengthSFP(Map<String, MTParameter> exMap) {// Refreshes the dashboard wavelengths

        String wave1 = SFPModuleSpecs.getWavelength1(fiberModule.getPartNumber());
        String wave2 = SFPModuleSpecs.getWavelength2(fiberModule.getPartNumber());

        exMap.put("dSFPWavelengthCh1", new MTParameter(wave1,
                1));
        exMap.put("dSFPWavelengthCh2", new MTParameter(wave2,
                1));
    }

    // Input configs
    boolean _120F(byte[] messageData, Map<String, MTParameter> exMap) {
        // Input selection reply, bit 0: 0 electrical, 1 optical. A change relabels the bitrate
        // info and recomputes dashboard and input status.
        int val = checkRange(messageData[0] & 0x1, 0, 1);

        if (inputConfigs != val) {
            inputConfigs = val;

            exMap.put("dInputConfig1", ServiceConstants.IntegerParams[val]);

            processInputDepency(exMap);
            processDashboardDependency(exMap);
            processInputStatus(exMap);
        }

        return true;
    }

    /**
     * Writes the input status items. If the fiber module is not a receiver, only the electrical
     * input is reported whatever inputConfigs says; otherwise the selected input is reported and
     * the other marked Disabled. For the reported input the checks run in order: no-carrier alarm,
     * no-lock alarm, card status Unknown, then locked with the current format, each setting
     * dashboard slot, status index, bitrate and shown format. Nothing happens until the format and
     * both bitrates are known.
     */
    private void processInputStatus(Map<String, MTParameter> exMap) {

        boolean fiberIsReceiver = ArrayUtils.contains(FIBER_MODULES_IN1, fiberModuleType);

        if (formatRatio >= 0 && videoFormat >= 0 && signalBitrates[0] >= 0 && signalBitrates[1] >= 0) {
            if (!fiberIsReceiver) {
                // The electrical conditions
                exMap.put("dSIGNAL_STATUS_IN_OPTICAL", ServiceConstants.IntegerParams[signalStatusDisabled]);
                sendDashboardStatus(0, 0, "Disabled", "dIn2St_INFO", exMap, null);
                if (alarmsVal.get(alarmElectricalNoSignal.getKey()).intValue() == 1) {
                    sendDashboardStatus(3, 0, "No Carrier", "dIn1St_INFO", exMap, null);
                    exMap.put("dSigStatInElect", ServiceConstants.IntegerParams[signalStatusError]);
                    exMap.put("dSIGNAL_STATUS_BITRATE", ServiceConstants.IntegerParams[signalBitrateError]);
                    exMap.put("dVidFormatInput", ServiceConstants.IntegerParams[signalFormatNoSignal]);
                    processVideoFormatDependency(exMap, signalFormatNoSignal);
                } else if (alarmsVal.get(alarmElectricalNoLock.getKey()).intValue() == 1) {
                    sendDashboardStatus(2, 0, "No Lock", "dIn1St_INFO", exMap, null);
                    exMap.put("dSigStatInElect", ServiceConstants.IntegerParams[singalStatusWarning]);
                    exMap.put("dSIGNAL_STATUS_BITRATE", ServiceConstants.IntegerParams[signalBitrateError]);
                    exMap.put("dVidFormatInput", ServiceConstants.IntegerParams[signalFormatNoLock]);
                    processVideoFormatDependency(exMap, signalFormatNoLock);
                }
                // If there is no alarm, check the input signal status given by the card
                else if (signalStatuses[0] == signalStatusUnknown) {
                    sendDashboardStatus(3, 0, "Unknown", "dIn1St_INFO", exMap, null);
                    exMap.put("dSigStatInElect", ServiceConstants.IntegerParams[signalStatusError]);
                    exMap.put("dSIGNAL_STATUS_BITRATE", ServiceConstants.IntegerParams[signalBitrateError]);
                    exMap.put("dVidFormatInput", ServiceConstants.IntegerParams[signalFormatUnknown]);
                    processVideoFormatDependency(exMap);
                } else {
                    sendDashboardStatus(1, 0, "Carrier detected & locked - " + VIDEO_FORMATS[videoFormat],
                            "dIn1St_INFO", exMap, null);
                    exMap.put("dSigStatInElect", ServiceConstants.IntegerParams[signalStatusOK]);
                    exMap.put("dSIGNAL_STATUS_BITRATE", ServiceConstants.IntegerParams[signalBitrates[0]]);
                    exMap.put("dVidFormatInput", ServiceConstants.IntegerParams[videoFormat]);
                    processVideoFormatDependency(exMap, videoFormat);
                }
            } else {
                // With a receiver module, inputConfigs 0 reports the electrical input and any
                // other value the optical input.
                if (inputConfigs == 0) {
                    // The electrical input is selected, it holds the information
                    if (alarmsVal.get(alarmElectricalNoSignal.getKey()).intValue() == 1) {
                        sendDashboardStatus(3, 0, "No Carrier", "dIn1St_INFO", exMap, null);
                        exMap.put("dSigStatInElect", ServiceConstants.IntegerParams[signalStatusError]);
                        exMap.put("dSIGNAL_STATUS_BITRATE", ServiceConstants.IntegerParams[signalBitrateError]);
                        exMap.put("dVidFormatInput", ServiceConstants.IntegerParams[signalFormatNoSignal]);
                        processVideoFormatDependency(exMap, signalFormatNoSignal);
                    } else if (alarmsVal.get(alarmElectricalNoLock.getKey()).intValue() == 1) {
                        sendDashboardStatus(2, 0, "No Lock", "dIn1St_INFO", exMap, null);
                        exMap.put("dSigStatInElect", ServiceConstants.IntegerParams[singalStatusWarning]);
                        exMap.put("dSIGNAL_STATUS_BITRATE", ServiceConstants.IntegerParams[signalBitrateError]);
                        exMap.put("dVidFormatInput", ServiceConstants.IntegerParams[signalFormatNoLock]);
                        processVideoFormatDependency(exMap, signalFormatNoLock);
                    } else if (signalStatuses[0] == signalStatusUnknown) {
                        sendDashboardStatus(3, 0, "Unknown", "dIn1St_INFO", exMap, null);
                        exMap.put("dSigStatInElect", ServiceConstants.IntegerParams[signalStatusError]);
                        exMap.put("dSIGNAL_STATUS_BITRATE", ServiceConstants.IntegerParams[signalBitrateError]);
                        exMap.put("dVidFormatInput", ServiceConstants.IntegerParams[signalFormatUnknown]);
                        processVideoFormatDependency(exMap);
                    } else {
                        sendDashboardStatus(1, 0, "Carrier detected & locked - " + VIDEO_FORMATS[videoFormat],
                                "dIn1St_INFO", exMap, null);
                        exMap.put("dSigStatInElect", ServiceConstants.IntegerParams[signalStatusOK]);
                        exMap.put("dSIGNAL_STATUS_BITRATE", ServiceConstants.IntegerParams[signalBitrates[0]]);
                        exMap.put("dVidFormatInput", ServiceConstants.IntegerParams[videoFormat]);
                        processVideoFormatDependency(exMap, videoFormat);
                    }
                    // The optical is disabled
                    exMap.put("dSIGNAL_STATUS_IN_OPTICAL", ServiceConstants.IntegerParams[signalStatusDisabled]);
                    sendDashboardStatus(0, 0, "Disabled", "dIn2St_INFO", exMap, null);
                } else {
                    // The fiber receiver is present and active.
                    if (alarmsVal.get(alarmOpticalNoSignal.getKey()).intValue() == 1) {
                        sendDashboardStatus(3, 0, "No Carrier", "dIn2St_INFO", exMap, null);
                        exMap.put("dSIGNAL_STATUS_IN_OPTICAL", ServiceConstants.IntegerParams[signalStatusError]);
                        exMap.put("dSIGNAL_STATUS_BITRATE", ServiceConstants.IntegerParams[signalBitrateError]);
                        exMap.put("dVidFormatInput", ServiceConstants.IntegerParams[signalFormatNoSignal]);
                        processVideoFormatDependency(exMap, signalFormatNoSignal);
                    } else if (alarmsVal.get(alarmOpticalNoLock.getKey()).intValue() == 1) {
                        sendDashboardStatus(2, 0, "No Lock", "dIn2St_INFO", exMap, null);
                        exMap.put("dSIGNAL_STATUS_IN_OPTICAL", ServiceConstants.IntegerParams[singalStatusWarning]);
                        exMap.put("dSIGNAL_STATUS_BITRATE", ServiceConstants.IntegerParams[signalBitrateError]);
                        exMap.put("dVidFormatInput", ServiceConstants.IntegerParams[signalFormatNoLock]);
                        processVideoFormatDependency(exMap, signalFormatNoLock);
                    } else if (signalStatuses[1] == signalStatusUnknown) {
                        sendDashboardStatus(3, 0, "Unknown", "dIn2St_INFO", exMap, null);
                        exMap.put("dSIGNAL_STATUS_IN_OPTICAL", ServiceConstants.IntegerParams[signalStatusError]);
                        exMap.put("dSIGNAL_STATUS_BITRATE", ServiceConstants.IntegerParams[signalBitrateError]);
                        exMap.put("dVidFormatInput", ServiceConstants.IntegerParams[signalFormatUnknown]);
                        processVideoFormatDependency(exMap);
                    } else {
                        sendDashboardStatus(1, 0, "Carrier detected & locked - " + VIDEO_FORMATS[videoFormat],
                                "dIn2St_INFO", exMap, null);
                        exMap.put("dSIGNAL_STATUS_IN_OPTICAL", ServiceConstants.IntegerParams[signalStatusOK]);
                        exMap.put("dSIGNAL_STATUS_BITRATE", ServiceConstants.IntegerParams[signalBitrates[1]]);
                        exMap.put("dVidFormatInput", ServiceConstants.IntegerParams[videoFormat]);
                        processVideoFormatDependency(exMap, videoFormat);
                    }
                    exMap.put("dSigStatInElect", ServiceConstants.IntegerParams[signalStatusDisabled]);
                    sendDashboardStatus(0, 0, "Disabled", "dIn1St_INFO", exMap, null);
                }
            }
            processAFDDependency(exMap);
            processCodecConfigPreset(exMap);
        }
    }

    /**
     * Replaces the SD main and proxy choice lists with the 480 or 576 variants for the current
     * region.
     */
    private void processCodecConfigPreset(Map<String, MTParameter> exMap) {
        ArrayList<String[]> presets = new ArrayList<String[]>();
        if (isSignal480i()) {
            presets.add(AUDIO_CODEC_STREAMING_SD_MAIN_PRESETS_480);
            presets.add(AUDIO_CODEC_STREAMING_SD_PROXY_PRESETS_480);
        } else {
            presets.add(AUDIO_CODEC_STREAMING_SD_MAIN_PRESETS_576);
            presets.add(AUDIO_CODEC_STREAMING_SD_PROXY_PRESETS_576);
        }
        ArrayList<String> info = new ArrayList<String>();
        info.add("dAUDIO_CODEC_STREAMING_SD_MAIN_INFO");
        info.add("dAUDIO_CODEC_STREAMING_SD_PROXY_INFO");
        ArrayList<String> names = new ArrayList<String>();
        names.add("SD Main");
        names.add("SD Proxy");
        for (int i = 0; i < presets.size(); i++) {
            MTChoiceInfo chInfo = new MTChoiceInfo();
            MTChoice[] choices = new MTChoice[presets.get(i).length];
            for (int j = 0; j < presets.get(i).length; j++) {
                choices[j] = new MTChoice(presets.get(i)[j], presets.get(i)[j], true);
            }
            chInfo.name = names.get(i);
            chInfo.choices = choices;
            exMap.put(info.get(i), new MTParameter(chInfo, 22, true, 2));
        }
    }

    /**
     * True unless the region of videoFormat is "576i", and true before any format report.
     */
    private boolean isSignal480i() {
        boolean isNA = true;
        if (videoFormat >= 0) {
            String region = VIDEO_FORMATS_REGION[videoFormat];
            if (region == "576i") {
                isNA = false;
            }
        }
        return isNA;
    }

    /**
     * Shows the main and proxy output dashboards once the format and the three main presets are
     * known. The presets for the input's resolution are used (SD 480/525/576/625, 720, 1080);
     * other resolutions keep the disabled value 4. With signal, an enabled stream whose preset is
     * not 4 shows the preset at level 1, else Disabled at level 0; without signal, Disabled when
     * streaming is off, otherwise No Carrier at level 3.
     */
    protected void processDashboardDependency(Map<String, MTParameter> exMap) {
        if (videoFormat >= 0 && formatRatio >= 0 && audioCodecMain1080 >= 0 && audioCodecMain720 >= 0
                && audioCodecMainSD >= 0) {
            int inputQuality = VIDEO_FORMAT_RESOLUTIONS[videoFormat];
            int disabledValue = 4;
            int mainVal = disabledValue;
            int proxyVal = disabledValue;
            int index = 0;
            // get the currently chosen presets
            if (inputQuality == 480 || inputQuality == 525 || inputQuality == 625 || inputQuality == 576) {
                mainVal = audioCodecMainSD;
                proxyVal = audioCodecProxySD;
            } else if (inputQuality == 720) {
                mainVal = audioCodecMain720;
                proxyVal = audioCodecProxy720;
            } else if (inputQuality == 1080) {
                mainVal = audioCodecMain1080;
                proxyVal = audioCodecProxy1080;
            }
            // When the main is limited on a 1080 input, value 2 is shown as applied instead of the
            // selection. Example: main 0 (choice 1) with proxy 1 enabled is limited, so the RCP
            // text shows choice 1 and the message choice 3, the index of value 2.
            int realAudioCodecMain1080 = audioCodecMain1080;
            if (inputQuality == 1080 && isMainLimited()) {
                realAudioCodecMain1080 = 2;
            }
            if (signalIsPresent()) {
                if (streamingEnable[0] != 0 && mainVal != disabledValue) {
                    if (inputQuality == 1080) {
                        // Show the selected main preset and the one actually
                        // applied when the main is limited
                        sendDashboardStatus(
                                1,
                                AUDIO_CODEC_STREAMING_1080_MAIN_PRESETS[findKeyWithValue(
                                        "dAUDIO_CODEC_STREAMING_1080_MAIN", audioCodecMain1080)],
                                AUDIO_CODEC_STREAMING_1080_MAIN_PRESETS[findKeyWithValue(
                                        "dAUDIO_CODEC_STREAMING_1080_MAIN", realAudioCodecMain1080)],
                                "dIP_MAIN_OUTPUT_INFO", exMap, null);
                    } else if (inputQuality == 720) {
                        index = findKeyWithValue("dAUDIO_CODEC_STREAMING_720_MAIN", audioCodecMain720);
                        sendDashboardStatus(1, AUDIO_CODEC_STREAMING_720_MAIN_PRESETS[index],
                                AUDIO_CODEC_STREAMING_720_MAIN_PRESETS[index], "dIP_MAIN_OUTPUT_INFO", exMap, null);
                    } else {
                        index = findKeyWithValue("dAUDIO_CODEC_STREAMING_SD_MAIN", audioCodecMainSD);
                        sendDashboardStatus(1, AUDIO_CODEC_STREAMING_SD_MAIN_PRESETS[index],
                                AUDIO_CODEC_STREAMING_SD_MAIN_PRESETS[index], "dIP_MAIN_OUTPUT_INFO", exMap, null);
                    }
                } else {
                    // streaming main is disabled
                    sendDashboardStatus(0, "Disabled", "Disabled", "dIP_MAIN_OUTPUT_INFO", exMap, null);
                }
            } else {
                if (streamingEnable[0] == 0) {
                    sendDashboardStatus(0, "Disabled", "Disabled", "dIP_MAIN_OUTPUT_INFO", exMap, null);
                } else {
                    sendDashboardStatus(3, "No Carrier", "No Carrier", "dIP_MAIN_OUTPUT_INFO", exMap, null);
                }
            }
            if (signalIsPresent()) {
                if (streamingEnable[1] != 0 && proxyVal != disabledValue) {
                    if (inputQuality == 1080) {
                        index = findKeyWithValue("dAUDIO_CODEC_STREAMING_1080_PROXY", audioCodecProxy1080);
                        sendDashboardStatus(1, AUDIO_CODEC_STREAMING_1080_PROXY_PRESETS[index],
                                AUDIO_CODEC_STREAMING_1080_PROXY_PRESETS[index], "dIP_PROXY_OUTPUT_INFO", exMap, null);
                    } else if (inputQuality == 720) {
                        index = findKeyWithValue("dAUDIO_CODEC_STREAMING_720_PROXY", audioCodecProxy720);
                        sendDashboardStatus(1, AUDIO_CODEC_STREAMING_720_PROXY_PRESETS[index],
                                AUDIO_CODEC_STREAMING_720_PROXY_PRESETS[index], "dIP_PROXY_OUTPUT_INFO", exMap, null);
                    } else {
                        index = findKeyWithValue("dAUDIO_CODEC_STREAMING_SD_PROXY", audioCodecProxySD);
                        sendDashboardStatus(1, AUDIO_CODEC_STREAMING_SD_PROXY_PRESETS[index],
                                AUDIO_CODEC_STREAMING_SD_PROXY_PRESETS[index], "dIP_PROXY_OUTPUT_INFO", exMap, null);
                    }
                } else {
                    // streaming proxy is disabled
                    sendDashboardStatus(0, "Disabled", "Disabled", "dIP_PROXY_OUTPUT_INFO", exMap, null);
                }
            } else {
                if (streamingEnable[1] == 0) {
                    sendDashboardStatus(0, "Disabled", "Disabled", "dIP_PROXY_OUTPUT_INFO", exMap, null);
                } else {
                    sendDashboardStatus(3, "No Carrier", "No Carrier", "dIP_PROXY_OUTPUT_INFO", exMap, null);
                }
            }
        }
    }

    /**
     * The main is limited when the 1080 proxy is enabled with a value below 3 and the main holds a
     * value that needs the limited preset.
     */
    protected boolean isMainLimited() {
        return audioCodecProxy1080 < 3 && streamingEnable[1] != 0
                && isLimitedPresetRequired();
    }

    /**
     * Main card values 0, 1 and 5 need the limited preset.
     */
    protected boolean isLimitedPresetRequired() {
        return (audioCodecMain1080 < 2 || audioCodecMain1080 == 5);
    }

    /**
     * True when the no-signal alarm of the selected input is stored as 0; false while it is 1 or
     * still -1, and false while inputConfigs is unknown.
     */
    protected boolean signalIsPresent() {
        return ((inputConfigs == 0 && (alarmsVal.get(alarmElectricalNoSignal.getKey()).intValue() == 0)) || (inputConfigs == 1 && alarmsVal
                .get(alarmOpticalNoSignal.getKey()).intValue() == 0));
    }

    /**
     * Relabels the bitrate info as Electrical or Optical after an input change; the status list
     * matches bitrateRemaping.
     */
    private void processInputDepency(Map<String, MTParameter> exMap) {
        MTStatus[] statuses = new MTStatus[4];
        statuses[0] = new MTStatus("Unknown", null, 3);
        statuses[1] = new MTStatus("270 Mb/s", null, 1);
        statuses[2] = new MTStatus("1485 Mb/s", null, 1);
        statuses[3] = new MTStatus("2970Mb/s", null, 1);
        MTStatusInfo stInfo = new MTStatusInfo();
        stInfo.name = (inputConfigs == 0 ? "Electrical" : "Optical") + " Bitrate";
        stInfo.status = statuses;
        exMap.put("dSIGNAL_STATUS_BITRATE_INFO", new MTParameter(stInfo, 23, true,
                2));
    }

    /**
     * Dispatches a client write to the handler registered for paramID; unknown keys are ignored.
     * Invocation errors, including exceptions the handler throws, are logged and not passed on.
     */
    @Override
    protected void setParam(Object paramID, String type, Object val) {
        synchronized (serviceCommands) {
            Object parametizedMethodObject = serviceCommands.get(paramID);
            if (parametizedMethodObject != null) {
                ParametizedMethod pM = (ParametizedMethod) parametizedMethodObject;
                Method m = pM.method;
                Object additionalArguments = pM.parameters;
                try {
                    m.invoke(this, type, val, additionalArguments);
                } catch (Exception e) {
                    log.warn("setParam error for " + paramID, e);
                }
            }
        }
    }

    /**
     * Sends test pattern value 0..3 with opcode 0x1102; the cached testType changes only when
     * _1101 reports it.
     */
    private void setTestType(String type, Object val, Object additionalParams) {
        int value = DensiteByteParser.getNewIntVal(type, (Integer) val, testType, 0, 3);
        if (value != Integer.MAX_VALUE) {
            byte[] msg = new byte[3];
            msg[0] = (byte) 0x11;
            msg[1] = (byte) 0x02;
            msg[2] = (byte) value;
            setCommand(0x1102, msg, "vTest", false);
        }
    }

    /**
     * With byte[][] the three four-byte arrays fill payload offsets 2-5, 6-9 and 10-13; with
     * byte[] its first 12 bytes are copied there; any other value sends those bytes as zero. The
     * last byte is 1 in every case.
     */
    private void setIPConfig(String type, Object val, Object additionaleParameter) {
        byte[] msg = new byte[15];
        msg[0] = (byte) 0x00;
        msg[1] = (byte) 0x46;
        msg[14] = (byte) 0x01;
        if (val instanceof byte[][]) {
            byte[][] newVal = (byte[][]) val;
            System.arraycopy(newVal[0], 0, msg, 2, 4);
            System.arraycopy(newVal[1], 0, msg, 6, 4);
            System.arraycopy(newVal[2], 0, msg, 10, 4);
            msg[14] = (byte) 0x01;
            setCommand(0x0046, msg, "dIPConfig", false);
            return;
        } else if (val instanceof byte[]) {
            byte[] v = (byte[]) val;
            System.arraycopy(v, 0, msg, 2, 12);
        }

        setCommand(0x0046, msg, "dIPConfig", false);
    }

    /**
     * Copies the first 13 bytes of a byte[] value after the 0x1332 opcode bytes; any other value
     * leaves them zero.
     */
    private void setStreamingConfig(String type, Object val, Object additionaleParameter) {
        byte[] msg = new byte[15];
        msg[0] = (byte) 0x13;
        msg[1] = (byte) 0x32;
        if (val instanceof byte[]) {
            byte[] v = (byte[]) val;
            System.arraycopy(v, 0, msg, 2, 13);
        }

        setCommand(0x1332, msg, "dIPConfig", false);
    }

    /**
     * Ethernet speed 0..4, the range _104E accepts; sent with opcode 0x104F.
     */
    private void setEthDuplexSpeed(String type, Object val, Object additionaleParameter) {
        int value = DensiteByteParser.getNewIntVal(type, (Integer) val, ethDuplexSpeed, 0, 4);
        if (value != Integer.MAX_VALUE) {
            byte[] msg = new byte[3];
            msg[0] = (byte) 0x10;
            msg[1] = (byte) 0x4F;
            msg[2] = (byte) value;
            setCommand(0x104F, msg, "dEthPortSpeed", false);
        }
    }

    /**
     * Always sends 1 after the 0x1328 opcode bytes, whatever the value.
     */
    private void setRestartEncoder(String type, Object val, Object additionaleParameter) {
        byte[] msg = new byte[3];
        msg[0] = (byte) 0x13;
        msg[1] = (byte) 0x28;
        msg[2] = (byte) 0x01;
        setCommand(0x1328, msg, "dRESTART_CODEC", false);
    }

    /**
     * 0 electrical or 1 optical, sent with 0x1210 and reported back through _120F.
     */
    private void setInputConfig(String type, Object val, Object additionaleParameter) {
        int value = DensiteByteParser.getNewIntVal(type, (Integer) val, inputConfigs, 0, 1);
        if (value != Integer.MAX_VALUE) {
            byte[] msg = new byte[4];
            msg[0] = (byte) 0x12;
            msg[1] = (byte) 0x10;
            msg[2] = (byte) value;
            msg[3] = (byte) 0x00;
            setCommand(0x1210, msg, "dInputConfig1", false);
        }
    }

    /**
     * Builds the full 0x1087 downmix command (16 and -121 are 0x10 and 0x87; 4231 is 0x1087) from
     * the cached 0x1086 state, then replaces the one field named by the key. It is sent only when
     * getNewIntVal yields a new value, so an unknown key sends nothing.
     */
    private void setDownmixConfig(String type, Object val, Object additionaleParameter)
    {
        String key = (String)additionaleParameter;
        int intVal = ((Integer)val).intValue();

        byte[] msg = new byte[16];
        msg[0] = 16;
        msg[1] = -121;
        // Mode at bit 1 and type at bit 2, the positions _1086 decodes. Example: mode 1 with type
        // 0 gives 2.
        msg[2] = (byte)((downmixMode << 1) + (downmixType << 2));
        msg[3] = (byte)downmixSrcL;
        msg[4] = (byte)downmixSrcR;
        msg[5] = (byte)downmixSrcC;
        msg[6] = (byte)downmixSrcLFE;
        msg[7] = (byte)downmixSrcLS;
        msg[8] = (byte)downmixSrcRS;
        msg[9] = (byte)downmixLvlLRL;
        msg[10] = (byte)downmixLvlC;
        msg[11] = (byte)downmixLvlLFE;
        msg[12] = (byte)downmixLvlS;
        msg[13] = (byte)0;
        msg[14] = (byte)0;
        msg[15] = (byte)0;

        int value = Integer.MAX_VALUE;

        if (key.equals("dDnMixMode"))
        {
            value = DensiteByteParser.getNewIntVal(type, intVal, downmixMode, 0, 1);
            msg[2] = (byte)((value << 1) + (downmixType << 2));
        }
        else if (key.equals("dDnMixLvl"))
        {
            value = DensiteByteParser.getNewIntVal(type, intVal, downmixType, 0, 1);
            msg[2] = (byte)((downmixMode << 1) + (value << 2));
        }
        else if (key.equals("dDnMixInLeft"))
        {
            value = DensiteByteParser.getNewIntVal(type, intVal, downmixSrcL, 0, 15);
            msg[3] = (byte)value;
        }
        else if (key.equals("dDnMixInRight"))
        {
            value = DensiteByteParser.getNewIntVal(type, intVal, downmixSrcR, 0, 15);
            msg[4] = (byte)value;
        }
        else if (key.equals("dDnMixInCenter"))
        {
            value = DensiteByteParser.getNewIntVal(type, intVal, downmixSrcC, 0, 15);
            msg[5] = (byte)value;
        }
        else if (key.equals("dDnMixInLFE"))
        {
            value = DensiteByteParser.getNewIntVal(type, intVal, downmixSrcLFE, 0, 15);
            msg[6] = (byte)value;
        }
        else if (key.equals("dDnMixInLs"))
        {
            value = DensiteByteParser.getNewIntVal(type, intVal, downmixSrcLS, 0, 15);
            msg[7] = (byte)value;
        }
        else if (key.equals("dDnMixInRs"))
        {
            value = DensiteByteParser.getNewIntVal(type, intVal, downmixSrcRS, 0, 15);
            msg[8] = (byte)value;
        }
        else if (key.equals("dDnMixCenter"))
        {
            value = DensiteByteParser.getNewIntVal(type, intVal, downmixLvlC, 0, 7);
            msg[10] = (byte)value;
        }
        else if (key.equals("dDnMixLFE"))
        {
            value = DensiteByteParser.getNewIntVal(type, intVal, downmixLvlLFE, 0, 12);
            msg[11] = (byte)value;
        }
        else if (key.equals("dDnMixSurround"))
        {
            value = DensiteByteParser.getNewIntVal(type, intVal, downmixLvlS, 0, 7);
            msg[12] = (byte)value;
        }

        if (value != Integer.MAX_VALUE)
        {
            setCommand(4231, msg, "downmixconfig", false);
        }

    }

    /**
     * Set the encoding video configuration
     */
    public void setEncodingVideoConfig(String type, Object val, Object additionaleParameter)
    {
        // Sends all six presets and the force-progressive flag as one 0x1322 command (19 and 34
        // are 0x13 and 0x22; 4898 is 0x1322), starting from the cached values and replacing the
        // one named by the key.
        String key = (String)additionaleParameter;
        int intVal = ((Integer)val).intValue();

        int main1080 = audioCodecMain1080;
        int proxy1080 = audioCodecProxy1080;
        int main720 = audioCodecMain720;
        int proxy720 = audioCodecProxy720;
        int mainSD = audioCodecMainSD;
        int proxySD = audioCodecProxySD;
        int videoCodecForceProgressiveVal = videoCodecForceProgressive;

        Map<Integer, Integer> indexToValuesMap = MTDensiteService_148.getIndexToValuesMap(key);
        if (indexToValuesMap != null)
        {
            // For preset keys the value is the UI choice index, converted straight to the card
            // value without getNewIntVal. Example: 1080 proxy index 1 sends card value 1.
            int value = indexToValuesMap.get(Integer.valueOf(intVal)).intValue();

            if (key.equals("dAUDIO_CODEC_STREAMING_1080_MAIN"))
            {
                main1080 = value;
            }
            else if (key.equals("dAUDIO_CODEC_STREAMING_1080_PROXY"))
            {
                proxy1080 = value;
                // With the proxy enabled, a 1080 proxy of 1 or 3 raises a main of 0 or 1 to 2, and
                // a proxy of 5 raises a main of 0-2 to 3, so the main is never one of the choices
                // processCodecDependency disables for that proxy.
                if (streamingEnable[1] != 0)
                {
                    switch (proxy1080)
                    {
                        case 1:
                        case 3:
                            if (main1080 == 0 || main1080 == 1)
                                main1080 = 2;
                            break;
                        case 5:
                            if (main1080 == 0 || main1080 == 1 || main1080 == 2)
                                main1080 = 3;
                            break;
                    }
                }
            }
            else if (key.equals("dAUDIO_CODEC_STREAMING_720_MAIN"))
            {
                main720 = value;
            }
            else if (key.equals("dAUDIO_CODEC_STREAMING_720_PROXY"))
            {
                proxy720 = value;
            }
            else if (key.equals("dAUDIO_CODEC_STREAMING_SD_MAIN"))
            {
                mainSD = value;
            }
            else if (key.equals("dAUDIO_CODEC_STREAMING_SD_PROXY"))
            {
                proxySD = value;
            }
        }
        else if (key.equals("dVIDEO_CODEC_FORCE_PROGRESSIVE"))
        {
            // Only this key goes through getNewIntVal; no new value means nothing is sent.
            videoCodecForceProgressiveVal = DensiteByteParser.getNewIntVal(type, intVal, videoCodecForceProgressive, 0, 1);
            if (videoCodecForceProgressiveVal == Integer.MAX_VALUE)
                return;
        }

        byte[] msg = new byte[12];
        msg[0] = 19;
        msg[1] = 34;
        // Proxy in the high nibble and main in the low nibble, as _1321 decodes them. Example:
        // proxy 3 and main 2 give 0x32.
        msg[2] = (byte)((proxy1080 << 4) + (main1080 << 0));
        msg[3] = (byte)((proxy720 << 4) + (main720 << 0));
        msg[4] = (byte)((proxySD << 4) + (mainSD << 0));
        msg[5] = (byte)(videoCodecForceProgressiveVal << 5);
        msg[6] = (byte)0;
        msg[7] = (byte)0;
        msg[8] = (byte)0;// Reserved
        msg[9] = (byte)0;// Reserved
        msg[10] = (byte)0;// Reserved
        msg[11] = (byte)0;// Reserved

        setCommand(4898, msg, "encVidconfig", false);
    }

    /**
     * Reclocker value 0..4 with cached element 0 as the current value; sent with 0x1216 (18, 22).
     */
    private void setReclockerConfig(String type, Object val, Object additionaleParameter)
    {

        int value = DensiteByteParser.getNewIntVal(type, ((Integer)val).intValue(), reclockerConfigs[0], 0, 4);

        if (value != Integer.MAX_VALUE)
        {
            byte[] msg = new byte[4];
            msg[0] = 18;
            msg[1] = 22;
            msg[2] = (byte)value;
            msg[3] = (byte)0;
            // Reference Rate Reclocker
            setCommand(4630, msg, "dReclockerConfig1", false);
        }
    }

    /**
     * Sends both teletext pages in one 0x11F8 command (17 and -8 are 0x11 and 0xF8; 4600 is
     * 0x11F8): the page being set arrives as two bytes in val and the other is re-encoded from
     * teletextPages. The extra argument is the page index given at registration.
     */
    private void setTeletextPage(String type, Object val, Object additionaleParameter)
    {
        int index = ((Integer)additionaleParameter).intValue();
        byte[] valBytes = (byte[])val;
        byte[] msg = new byte[6];
        msg[0] = 17;
        msg[1] = -8;

        if (index == 0)
        {
            msg[2] = valBytes[0];
            msg[3] = valBytes[1];
            int pageNum = teletextPages[1];
            // Inverse of _11F7: page 123 gives hundreds byte 1 and 23 becomes 2*16 + 3 = 0x23.
            byte pageNumLSB = (byte)(pageNum % 100);
            msg[4] = (byte)(pageNum / 100);
            msg[5] = (byte)((byte)(pageNumLSB / 10 * 16) + (byte)(pageNumLSB % 10));
        }
        else
        {
            msg[4] = valBytes[0];
            msg[5] = valBytes[1];
            int pageNum = teletextPages[0];
            byte pageNumLSB = (byte)(pageNum % 100);
            msg[2] = (byte)(pageNum / 100);
            msg[3] = (byte)((byte)(pageNumLSB / 10 * 16) + (byte)(pageNumLSB % 10));
        }
        // Teletext page
        setCommand(4600, msg, VIDEO_METADATA_TELETEXT_PAGE[index], false);
    }

    /**
     * Sends source, line and index together with 0x12F7 (18 and -9): the field named by the key
     * takes the UI value, the others their cached card values.
     */
    private void setDolbyMetadata(String type, Object val, Object additionaleParameter)
    {
        String key = (String)additionaleParameter;
        int valInt = ((Integer)val).intValue();
        byte[] msg = new byte[5];
        msg[0] = 18;
        msg[1] = -9;
        if (key.equals("dDOLBY_METADATA_SOURCE"))
            msg[2] = (byte)valInt;
        else
            msg[2] = (byte)dolbyMetaSource;
        if (key.equals("dDOLBY_METADATA_SOURCE_LINE"))
            msg[3] = (byte)(valInt == 0 ? valInt : (valInt + 7)); // 7 - our offset
        else
            msg[3] = (byte)dolbyMetaLine;
        if (key.equals("dDOLBY_METADATA_SOURCE_INDEX"))
            msg[4] = (byte)(valInt + 1); // index is sent 1-based
        else
            msg[4] = (byte)dolbyMetaIndex;
        // Dolby Metadata
        setCommand(4855, msg, "dsetDolbyMetadata", false);
    }

    /**
     * Sends only the opcode bytes 0x1009 (16, 9); the value is ignored.
     */
    private void resetIPConfiguration(String type, Object val, Object additionaleParameter)
    {
        byte[] msg = new byte[2];
        msg[0] = 16;
        msg[1] = 9;
        // IP config
        setCommand(4105, msg, "resetIPConf", false);
    }

    /**
     * Rebuilds the 0x1327 command with the cached channels, or 24 and 25 for non-SDI input, and
     * replaces the encoding byte (0..1); 19 and 39 are 0x13 and 0x27, and 4903 is 0x1327.
     */
    private void setAudioCodecConfigEncoding(String type, Object val, Object additionaleParameter)
    {
        String key = (String)additionaleParameter;
        int intVal = ((Integer)val).intValue();
        byte[] msg = new byte[6];
        msg[0] = 19;
        msg[1] = 39;
        if (audioCodecInputType == 0)
        {
            msg[2] = (byte)audioCodecSelectedChannels[0];
            msg[3] = (byte)audioCodecSelectedChannels[1];
        }
        else
        {
            msg[2] = (byte)24;
            msg[3] = (byte)25;
        }
        msg[4] = (byte)audioCodecEncoding;
        msg[5] = (byte)(audioCodecDdPassthrough << 2);

        int value = Integer.MAX_VALUE;

        if (key.equals("dAUDIO_CODEC_ENCODING"))
        {
            value = DensiteByteParser.getNewIntVal(type, intVal, audioCodecEncoding, 0, 1);
            msg[4] = (byte)value;
        }

        if (value != Integer.MAX_VALUE)
        {
            setCommand(4903, msg, "audioCodec", false);
        }
    }

    // convert the level and update the LED slot
    @Override
    public void changeAlarmLEDLevel(LEDConfigSupportedAlarm alarm, byte level)
    {
        // Converts the level with getCardValFromGSMAlamLevel and writes it into the alarm's LED
        // slot.
        level = MTDensiteService.getCardValFromGSMAlamLevel(level);
        setLedLevel(alarm, level);
    }

    // change slot according to enable/disable state of the alarm
    @Override
    public void changeAlarmLEDEnabled(LEDConfigSupportedAlarm alarm, boolean enabled)
    {
        // A disabled alarm gets level 0; an enabled one its configured LED level, converted the
        // same way.
        byte level = 0;
        if (enabled)
            level = MTDensiteService.getCardValFromGSMAlamLevel(alarm.getLEDLevel());
        setLedLevel(alarm, level);
    }

    /**
     * Sends the full 0x1022 LED configuration (16, 34; 4130 is 0x1022). Bytes 2-5 mirror bytes 0-3
     * of the 0x1021 reply decoded by _1021: the given alarm's slot takes level and every other
     * slot its value from alarmsLEDVal. Example: setting optical no lock to 2 puts 2 << 6 into
     * byte 3.
     */
    protected void setLedLevel(LEDConfigSupportedAlarm alarm, byte level)
    {
        byte[] messageData = new byte[6];
        messageData[0] = 16;
        messageData[1] = 34;
        if (alarm != alarmSFPAbsence)
            messageData[2] |= alarmsLEDVal.get(alarmSFPAbsence.getKey()) << 6;
        else
            messageData[2] |= level << 6;
        if (alarm != alarmRearSFPMismatch)
            messageData[2] |= alarmsLEDVal.get(alarmRearSFPMismatch.getKey()) << 4;
        else
            messageData[2] |= level << 4;
        if (alarm != alarmElectricalNoSignal)
            messageData[3] |= alarmsLEDVal.get(alarmElectricalNoSignal.getKey()) << 0;
        else
            messageData[3] |= level << 0;
        if (alarm != alarmOpticalNoSignal)
            messageData[3] |= alarmsLEDVal.get(alarmOpticalNoSignal.getKey()) << 2;
        else
            messageData[3] |= level << 2;
        if (alarm != alarmElectricalNoLock)
            messageData[3] |= alarmsLEDVal.get(alarmElectricalNoLock.getKey()) << 4;
        else
            messageData[3] |= level << 4;
        if (alarm != alarmOpticalNoLock)
            messageData[3] |= alarmsLEDVal.get(alarmOpticalNoLock.getKey()) << 6;
        else
            messageData[3] |= level << 6;
        if (alarm != alarmRXPowerError)
            messageData[4] |= alarmsLEDVal.get(alarmRXPowerError.getKey()) << 2;
        else
            messageData[4] |= level << 2;
        if (alarm != alarmRXPowerWarning)
            messageData[4] |= alarmsLEDVal.get(alarmRXPowerWarning.getKey()) << 0;
        else
            messageData[4] |= level << 0;
        if (alarm != alarmTempError)
            messageData[5] |= alarmsLEDVal.get(alarmTempError.getKey()) << 2;
        else
            messageData[5] |= level << 2;
        setCommand(4130, messageData, alarm.getKey(), false);
    }

    // load, save, factory setttings
    public void loadConfig(String type, Object val, Object additionalParameter)
    {
        // Loads the preset slot selected by userMode (0x1133, sent as 17, 51). Values outside 0..1
        // and types other than SET or INC are ignored, as is any load, save or factory request
        // within 1000 ms of the previous one. The state table shows 1 while the command is sent
        // and 0 about a second later.
        int v = ((Integer)val).intValue();
        if (v < 0 || v > 1) return;
        if (type.equalsIgnoreCase("SET") || type.equalsIgnoreCase("INC"))
        {
            long t = System.currentTimeMillis();
            if (t - lastPresetTime < 1000) return;
            lastPresetTime = t;
            // isLoaded decides what getLoad_V reports; it is set before publishing 1 and cleared
            // before waitAndSendNo publishes again.
            isLoaded = true;
            synchronized (ServiceStateTable)
            {
                ServiceStateTable.put("dLoadConfig", getLoad_V(null));
            }
            notifyProxyListeners();
            initMajorLoad();
            byte[] msg = new byte[3];
            msg[0] = 17;
            msg[1] = 51;
            msg[2] = (byte)userMode;
            setCommand(4403, msg, "dLoadConfig", false);
            isLoaded = false;
            waitAndSendNo("dLoadConfig");
        }
    }

    /**
     * Same flow as loadConfig, saving to the userMode slot with 0x1134 (17, 52) and without
     * stamping a major load.
     */
    public void saveConfig(String type, Object val, Object additionalParameter)
    {
        int v = ((Integer)val).intValue();
        if (v < 0 || v > 1) return;
        if (type.equalsIgnoreCase("SET") || type.equalsIgnoreCase("INC"))
        {
            long t = System.currentTimeMillis();
            if (t - lastPresetTime < 1000) return;
            lastPresetTime = t;
            isLoaded = true;
            synchronized (ServiceStateTable)
            {
                ServiceStateTable.put("dSaveConfig", getLoad_V(null));
            }
            notifyProxyListeners();
            byte[] msg = new byte[3];
            msg[0] = 17;
            msg[1] = 52;
            msg[2] = (byte)userMode;
            setCommand(4404, msg, "dSaveConfig", false);
            isLoaded = false;
            waitAndSendNo("dSaveConfig");
        }
    }

    /**
     * Same flow as loadConfig with opcode 0x001C; the state table key is dLoadFactory.
     */
    private void loadFactory(String type, Object val, Object additionalParameter)
    {
        int v = ((Integer)val).intValue();
        if (v < 0 || v > 1) return;
        if (type.equalsIgnoreCase("SET") || type.equalsIgnoreCase("INC"))
        {
            long t = System.currentTimeMillis();
            if (t - lastPresetTime < 1000) return;
            lastPresetTime = t;
            isLoaded = true;
            synchronized (ServiceStateTable)
            {
                ServiceStateTable.put("dLoadFactory", getLoad_V(null));
            }
            notifyProxyListeners();
            initMajorLoad();
            byte[] msg = new byte[3];
            msg[0] = 0;
            msg[1] = 28;
            msg[2] = (byte)3;
            setCommand(28, msg, "dLoadConfig", false);
            isLoaded = false;
            waitAndSendNo("dLoadFactory");
        }
    }

    /**
     * Wraps 1 while isLoaded is set, else 0.
     */
    private Object getLoad_V(Object item)
    {
        Integer val;
        if (isLoaded) val = new Integer(1);
        else val = new Integer(0);
        return new MTParameter(val, 1, true, 2);
    }

    // wait up to one second, then publish the current load state for the key
    private void waitAndSendNo(String key)
    {
        // Waits about a second on syncWait, then replaces the key's entry with the current load
        // state (0 for every caller, since each clears isLoaded first) and notifies listeners.
        // Errors are printed and swallowed.
        try
        {
            synchronized (syncWait)
            {
                syncWait.wait(1000);
            }
            synchronized (ServiceStateTable)
            {
                if (ServiceStateTable.get(key) != null)
                    ServiceStateTable.remove(key);
                ServiceStateTable.put(key, getLoad_V(null));
            }
            notifyProxyListeners();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Stores the preset slot 0..4 used by load and save; nothing is sent to the card.
     */
    public void setUserMode(String type, Object val, Object additionalParameter)
    {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer)val).intValue(), userMode, 0, 4);
        if (v == Integer.MAX_VALUE) return;
        userMode = v;
        synchronized (ServiceStateTable)
        {
            ServiceStateTable.put("dUserMode", new MTParameter(new Integer(userMode), 1, true, 2));
        }
        notifyProxy();
    }

    // ////// service's own methods /////////

    // initializes the info about last major load on the service
    private void initMajorLoad()
    {
        lastMajorLoadTime = System.currentTimeMillis();
    }

    /**
     * Turns the power sentinel into N/A, values below -30 into "< -30" and others into their
     * decimal text. Example: -32.5 gives "< -30" and -3.25 gives "-3.25".
     */
    private String convertPowerToString(double powerValue)
    {
        String strVal = "";
        if (powerValue == -Double.MAX_VALUE)
        {
            strVal = "N/A";
        }
        else if (powerValue < -30.0)
        {
            strVal = "< -30";
        }
        else
        {
            strVal = String.valueOf(powerValue);
        }
        return strVal;
    }

    @Override
    protected Class<?>[] getSpecificCodebaseClasses()
    {
        return new Class[] { SME1901_0148Interface.class, SFPInfoPanel.class, XVPCommonConstants.class, AudioProcClass.class,
                AudioDownmixClass.class };
    }

    @Override
    public void changeParameterI(Map exMap, String key, boolean isActive, String name)
    {
        changeParameterInfo(exMap, key, isActive, name);
    }

    /**
     * Lets the audio helpers send card commands through this service.
     */
    @Override
    public void setCardCommand(GenericParamInterface source, int opcode, byte[] msg, String key, boolean isGet)
    {
        setCommand(opcode, msg, key, isGet);
    }

    @Override
    public Object setGenericParam(GenericParamInterface source, Object parameterKey, Object val, Map exMap)
    {
        // this class does not have generic parameters
        return null;
    }

    @Override
    public Object getGenericParam(GenericParamInterface source, Object parameterKey)
    {
        return null;
    }

    @Override
    public void setAudioProcCommand(GenericParamInterface source, int pair, byte[] msg, String key)
    {
    }

    @Override
    public void refreshAudioStatus(GenericParamInterface source, Map map, int globalAudioStatus)
    {
    }

    @Override
    public void setDownmixCommand(GenericParamInterface source, byte[] msg, String key)
    {
    }

    @Override
    public void setMetadataPath(GenericParamInterface source, int path, String key)
    {
    }

    @Override
    public Map getParameters()
    {
        return parameters;
    }

    /**
     * Merges the helper's values into the state table under its lock, then notifies the proxy.
     */
    @Override
    public void notifyParameters(Map map)
    {
        synchronized (ServiceStateTable)
        {
            ServiceStateTable.putAll(map);
        }
        notifyProxy();
    }

    @Override
    public void dispatchServiceAlarm(ServiceAlarm2 alarm, int nativeValue, long timecode)
    {
        dispatchAlarm(alarm, nativeValue, timecode);
    }

    @Override
    public void dispatchServiceAlarm(ServiceAlarm2 alarm, String text, long timecode)
    {
        dispatchAlarm(alarm, text, timecode);
    }

    /**
     * Returns null for keys without a preset map, such as dVIDEO_CODEC_FORCE_PROGRESSIVE.
     */
    protected static Map<Integer, Integer> getIndexToValuesMap(String mapKey)
    {
        return indexToValuesMasterMap.get(mapKey);
    }
	
}
