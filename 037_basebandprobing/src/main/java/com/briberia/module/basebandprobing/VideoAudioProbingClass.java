/*
 * Keeps the audio and video probe settings of a card in step between a raw memory block, the
 * card's command channel and a parameter map. The setup path runs setProbingBytes or
 * processProbeOption into initProbingData, which cuts fixed-offset records out of probingBytes
 * with getBytes and passes them to the parse methods. Each parse method caches the decoded values
 * and publishes only the ones that changed. setMessage brings later updates: type 0 is a status
 * bitfield that feeds status_hard and then the checkStatus methods, and type 1 is a single
 * measurement record. The reflective setPARAM handlers registered in initialize copy a cached
 * record, patch one field and send it back through owner.setCardCommand.
 */
package com.briberia.module.basebandprobing;

import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTSliderInfo;
import com.briberia.icontrol.service.MTStatus;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.service.ServiceAlarm2;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.module.api.GenericParamClass;
import com.briberia.module.basebandprobing.interfaces.VideoAudioBasebandProbingInterface;
import com.briberia.module.basebandprobing.interfaces.VideoAudioProbingClassOwner;
import com.briberia.module.basebandprobing.interfaces.VideoAudioProbingInterface;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class VideoAudioProbingClass extends GenericParamClass implements VideoAudioBasebandProbingInterface, VideoAudioProbingInterface {

	private static final Logger log = Logger.getLogger(VideoAudioProbingClass.class);

	/**
	 * Holds the parameter descriptors for every key, shared by all instances and filled once by
	 * the static block. It must be declared before that block, because initProbeInfo writes into
	 * it during class initialisation and would find it null if it came later.
	 */
	protected static HashMap probeStaticMap = new HashMap();

	/**
	 * Byte offset in probingBytes of the first audio record; initProbeAudio lays out its records
	 * from here.
	 */
	static final int START_AUDIO = 0;
	/**
	 * Byte offset of the first video record. Each format takes 72 bytes from here, so format 1
	 * starts at 384.
	 */
	static final int START_VIDEO = 312;

	static {
		initProbeInfo();
	}

	/**
	 * Builds one descriptor object per kind of setting and stores that same object under every key
	 * of that kind, so several map entries share one instance. Because of this, changing a
	 * descriptor after it is built changes it for every key that points to it.
	 */
	protected static void initProbeInfo() {

		MTStatus[] status_ST = new MTStatus[] { new MTStatus(LEX.GenericKeys[0], null, 0x01), new MTStatus(LEX.GenericKeys[1], null, 0x00), };

		MTStatus[] status_ST_ER = new MTStatus[] { new MTStatus(LEX.GenericKeys[0], null, 0x01), new MTStatus(LEX.GenericKeys[1], null, 0x03), new MTStatus(LEX.GenericKeys[267],
				null, 0x00), new MTStatus(LEX.GenericKeys[267], null, 0x00), };

		MTStatus[] status_ST_OK_ERR = new MTStatus[] { new MTStatus(LEX.GenericKeys[0], null, 0x01), new MTStatus(LEX.GenericKeys[1], null, 0x03), };

		MTChoice[] offOnChoices = new MTChoice[] { new MTChoice(LEX.GenericKeys[19], null, true), new MTChoice(LEX.GenericKeys[18], null, true) };

		MTChoiceInfo chInf = null;

		MTParameter lockParameter = null;
		chInf = new MTChoiceInfo();
		chInf.name = "Lock";
		chInf.choices = offOnChoices;
		// A single lock descriptor is shared by the four audio lock keys.
		lockParameter = new MTParameter(chInf, 22, true, 2);

		for (int i = 0; i < 4; i++) {
			probeStaticMap.put(AUDIO_LOCK_PROBING_I[i], lockParameter);
		}

		MTParameter enableParameter = null;
		chInf = new MTChoiceInfo();
		chInf.name = "Enable";
		chInf.choices = offOnChoices;
		enableParameter = new MTParameter(chInf, 22, true, 2);

		MTParameter duration0Parameter = null;
		MTParameter duration1Parameter = null;
		MTParameter clearParameter = null;
		// Two set-duration sliders differ only in their lower bound (0 or 1). Video measures 36
		// and 37 get the 0-based slider, and all other measures get the 1-based one, which matches
		// the durMin that parseGeneric_vid and parseGeneric_aud subtract.
		MTSliderInfo slInfo = new MTSliderInfo("Set Duration", 0, 90, 1, 5, 10, "sec");
		duration0Parameter = new MTParameter(slInfo, 21, true, 1);
		slInfo = new MTSliderInfo("Set Duration", 1, 90, 1, 5, 10, "sec");
		duration1Parameter = new MTParameter(slInfo, 21, true, 1);
		slInfo = new MTSliderInfo("Clear Duration", 0, 10, 1, 2, 0, "sec");
		clearParameter = new MTParameter(slInfo, 21, true, 1);

		// Audio measures 0..35 have no format prefix, so each one takes a single key per field.
		for (int i = 0; i < 36; i++) {
			probeStaticMap.put(PARAMS_E_INFO[i], enableParameter);
			probeStaticMap.put(PARAMS_D_INFO[i], duration1Parameter);
			probeStaticMap.put(PARAMS_CLEAR_INFO[i], clearParameter);
		}

		// Video measures 36..39 get one key per entry of FORMAT_PREFIX, for every prefix and not
		// only the mapped ones. The two puts after the inner loop replace the duration descriptor
		// of measures 36 and 37 with the 0-based slider.
		for (int format = 0; format < FORMAT_PREFIX.length; format++) {
			for (int i = 36; i <= 39; i++) {
				probeStaticMap.put(FORMAT_PREFIX[format] + PARAMS_E_INFO[i], enableParameter);
				probeStaticMap.put(FORMAT_PREFIX[format] + PARAMS_D_INFO[i], duration1Parameter);
				probeStaticMap.put(FORMAT_PREFIX[format] + PARAMS_CLEAR_INFO[i], clearParameter);
			}
			probeStaticMap.put(FORMAT_PREFIX[format] + PARAMS_D_INFO[36], duration0Parameter);
			probeStaticMap.put(FORMAT_PREFIX[format] + PARAMS_D_INFO[37], duration0Parameter);
		}

		MTParameter paramOverload = null;
		MTParameter paramSilence = null;
		MTParameter paramMinLevel = null;
		MTParameter paramMaxLevel = null;
		MTParameter paramPhase = null;
		slInfo = new MTSliderInfo("Overload", -12, 0, 1, 5, -12, "dB");
		paramOverload = new MTParameter(slInfo, 21, true, 2);
		slInfo = new MTSliderInfo("Silence", -80, -40, 1, 5, -80, "dB");
		paramSilence = new MTParameter(slInfo, 21, true, 2);
		slInfo = new MTSliderInfo("Min Level", -40, -20, 1, 5, -40, "dB");
		paramMinLevel = new MTParameter(slInfo, 21, true, 2);
		slInfo = new MTSliderInfo("Max Level", -20, 0, 1, 5, -20, "dB");
		paramMaxLevel = new MTParameter(slInfo, 21, true, 2);
		slInfo = new MTSliderInfo("Phase", 95, 180, 5, 5, 95, "degrees");
		paramPhase = new MTParameter(slInfo, 21, true, 2);

		// Audio value descriptors go by index block: 0..7 overload, 8..15 silence, 16..23 min
		// level, 24..31 max level. These are the same blocks that processMeasurementConfig and
		// initProbeAudio use.
		for (int i = 0; i < 8; i++) {
			probeStaticMap.put(PARAMS_V_INFO[8 + i], paramSilence);
			probeStaticMap.put(PARAMS_V_INFO[16 + i], paramMinLevel);
			probeStaticMap.put(PARAMS_V_INFO[24 + i], paramMaxLevel);
			probeStaticMap.put(PARAMS_V_INFO[0 + i], paramOverload);
		}

		// Phase has only four entries (32..35), and its slider runs 95..180 in steps of 5, which
		// gives 18 positions (indexes 0..17).
		for (int i = 0; i < 4; i++) {
			probeStaticMap.put(PARAMS_V_INFO[32 + i], paramPhase);
		}

		MTParameter paramWhiteMax = null;
		MTParameter paramBlackMin = null;
		MTParameter paramBlackDetect = null;
		MTParameter paramFreezeDetect = null;

		// Video slider indexes line up with the decode offsets in the parse methods. White max
		// runs 550..760 in steps of 10 (indexes 0..21), black detect runs 0..140 in steps of 10
		// (indexes 0..14), and black min runs -25..50 (indexes 0..75).
		slInfo = new MTSliderInfo("White Max", 550, 760, 10, 5, 550, "mV");
		paramWhiteMax = new MTParameter(slInfo, 21, true, 2);
		slInfo = new MTSliderInfo("Black Min", -25, 50, 1, 5, 80, "mV");
		paramBlackMin = new MTParameter(slInfo, 21, true, 2);
		slInfo = new MTSliderInfo("Black Detect", 0, 140, 10, 5, 0, "mV");
		paramBlackDetect = new MTParameter(slInfo, 21, true, 2);
		chInf = new MTChoiceInfo();
		chInf.name = "Image Quality";
		// The choice order gives indexes 0, 1 and 2, which are the values parseFreeze keeps after
		// checkRange and setPARAM_Freeze sends.
		chInf.choices = new MTChoice[] { new MTChoice("Noisy", null, true), new MTChoice("Normal", null, true), new MTChoice("HiQ", null, true) };
		paramFreezeDetect = new MTParameter(chInf, 22, true, 2);

		for (int format = 0; format < FORMAT_PREFIX.length; format++) {
			probeStaticMap.put(FORMAT_PREFIX[format] + PARAMS_V_INFO[37], paramWhiteMax);
			probeStaticMap.put(FORMAT_PREFIX[format] + PARAMS_V_INFO[36], paramBlackMin);
			probeStaticMap.put(FORMAT_PREFIX[format] + PARAMS_V_INFO[39], paramBlackDetect);
			probeStaticMap.put(FORMAT_PREFIX[format] + PARAMS_V_INFO[38], paramFreezeDetect);
		}

		MTStatusInfo stInfo = new MTStatusInfo();
		stInfo.name = "Video Alarm Status";
		// The video and audio global status descriptors share this one status array.
		MTStatus[] status = new MTStatus[] { new MTStatus(LEX.GenericKeys[0], null, 0x01), new MTStatus(LEX.GenericKeys[1], null, 0x03),
				new MTStatus(LEX.GenericKeys[267], null, 0x00), };
		stInfo.status = status;
		probeStaticMap.put("vVidAlarmGlobalStatus_INFO", new MTParameter(stInfo, 23, true, 1));
		stInfo = new MTStatusInfo();
		stInfo.name = "Audio Alarm Status";
		stInfo.status = status;
		probeStaticMap.put("vAudAlarmGlobalStatus_INFO", new MTParameter(stInfo, 23, true, 1));

	}

	/**
	 * formatCount doit obligatoirement être défini au moment de l'instanciation
	 */
	protected int formatCount;
	/**
	 * A value of -1 means no format has been chosen yet, and checkStatus_vid does nothing until
	 * setWorkingFormat stores a real one.
	 */
	protected int workingFormat = -1;
	/**
	 * Maps a local format index (0..formatCount-1) to an index into FORMAT_PREFIX. For example,
	 * with the mapping {2, 0}, local format 0 publishes under FORMAT_PREFIX[2].
	 */
	protected int[] probingFormatMapping;
	/**
	 * Holds one lock flag per audio channel pair. When a pair's flag is 1, setPARAM_E_aud copies
	 * an enable change to the other channel of that pair.
	 */
	protected int[] mAUDIO_LOCK_PROBING = new int[] { 0, 0, 0, 0 };
	protected boolean parseLittleEndian;

	/**
	 * Status is evaluated only when this is 1. Any other value makes both checkStatus methods
	 * return without changes, and initProbingData skips parsing unless it is forced.
	 */
	protected int probeOption;
	protected byte[] probingBytes;

	/**
	 * Starts at -1, so the first real presence value always counts as a change. isSignalPresent
	 * treats only 1 as present.
	 */
	protected int inputSignalPresence = -1;

	/**
	 * Holds the evaluated status per alarm index, with 0..35 for audio and 36..39 for video.
	 * initProbingData fills it with -10, a value no check can produce, so the first evaluation
	 * always counts as a change.
	 */
	protected int[] status_all;
	/**
	 * Holds the raw alarm bit per alarm index, as read by processProbeStatus.
	 */
	protected int[] status_hard;

	protected int[] enables_aud;
	protected int[] values_aud;
	protected int[] setDurations_aud;
	protected int[] clearDurations_aud;

	/**
	 * Holds the latest status message. Bytes 0..3 and bytes 5..7 are read by processProbeStatus.
	 */
	protected byte[] probeStatusBytes;

	protected int[] status_vid;

	/**
	 * These arrays are indexed [local format][0..3], where 0 is black min, 1 is white max, 2 is
	 * freeze and 3 is black. They start at -1 so the first parse publishes every field.
	 */
	protected int[][] enables_vid;
	protected int[][] values_vid;
	protected int[][] setDurations_vid;
	protected int[][] clearDurations_vid;

	/**
	 * Holds the 7-byte record per [format][measure] in the getBytes layout. Audio records live
	 * only under format 0. The setters copy bytes 2..6 of these records, so the records must exist
	 * before any setter runs.
	 */
	protected byte[][][] probeBytes;
	/**
	 * Becomes true after the first full parse. Until then, processProbeStatus ignores status
	 * messages and the working-format and presence changes do not trigger status checks.
	 */
	protected boolean probeDataInitialized;
	/**
	 * A one-entry map reused by setAUDIO_LOCK_PROBING for each notification.
	 */
	protected Map tollMap = new HashMap();

	public VideoAudioProbingClass() {
	}

	public VideoAudioProbingClass(VideoAudioProbingClassOwner owner, int[] probingFormatMapping) {
		this(owner, probingFormatMapping, false);
		initialize();
	}

	public VideoAudioProbingClass(VideoAudioProbingClassOwner owner, int[] probingFormatMapping, boolean parseLittleEndian) {
		super(owner);
		// formatCount always equals the mapping length, and it sets the first dimension of every
		// per-format array allocated in initProbingData.
		this.formatCount = probingFormatMapping.length;
		this.probingFormatMapping = probingFormatMapping;
		this.parseLittleEndian = parseLittleEndian;
		initialize();
	}

	/**
	 * The handlers that initialize has already registered keep the keys built from the old
	 * mapping, and this setter does not register them again.
	 */
	public void setProbingFormatsMapping(int[] probingFormatMapping) {
		formatCount = probingFormatMapping.length;
		this.probingFormatMapping = probingFormatMapping;
	}

	public void setParseLittleEndian(boolean parseLittleEndian) {
		this.parseLittleEndian = parseLittleEndian;
	}

	/**
	 * Three 10-byte reset payloads share the header 0x13, 0x05, which matches the command code
	 * 0x1305 they are sent with. After that, MSG_RESET_A holds 0xFF in bytes 2..7 and 0x00 in
	 * bytes 8..9, MSG_RESET_V holds 0x00 in bytes 2..7 followed by 0x0C and 0x88, and MSG_RESET
	 * holds 0xFF in bytes 2..9.
	 */
	static final byte[] MSG_RESET_A = new byte[10];
	static final byte[] MSG_RESET_V = new byte[10];
	static final byte[] MSG_RESET = new byte[10];
	static {
		MSG_RESET[0] = MSG_RESET_V[0] = MSG_RESET_A[0] = 0x13;
		MSG_RESET[1] = MSG_RESET_V[1] = MSG_RESET_A[1] = 0x05;
		for (int i = 2; i < 10; i++) {
			MSG_RESET_A[i] = MSG_RESET[i] = (byte) 0xFF;
			MSG_RESET_V[i] = (byte) 0x00;
		}
		MSG_RESET_A[8] = 0x00;
		MSG_RESET_A[9] = 0x00;
		MSG_RESET_V[8] = 0x0C;
		MSG_RESET_V[9] = (byte) 0x88;
	}

	/**
	 * Registers each settable key against the name of a public handler method in this class, so
	 * that registerHandler2 can dispatch parameter changes to it. If any registration throws, the
	 * rest are skipped and the error is only logged.
	 */
	public void initialize() {
		try {
			// The two parameter types match the (String, Object) signature that every setPARAM and
			// reset handler below declares.
			Class[] params = new Class[] { Class.forName("java.lang.String"), Class.forName("java.lang.Object") };

			// A key such as PARAMS_E[5] is routed to setPARAM_E_5, so the numeric suffixes of the
			// method names must stay in step with the indexes used here.
			for (int i = 0; i < 36; i++) {
				// audio
				registerHandler2(serviceCommands, PARAMS_E[i], "setPARAM_E_" + i, params);
				registerHandler2(serviceCommands, PARAMS_D[i], "setPARAM_D_" + i, params);
				registerHandler2(serviceCommands, PARAMS_CLEAR[i], "setPARAM_CL_" + i, params);
				// video
				registerHandler2(serviceCommands, PARAMS_V[i], "setPARAM_V_" + i, params);
			}

			// audio lock probing
			for (int i = 0; i < 4; i++) {
				registerHandler2(serviceCommands, AUDIO_LOCK_PROBING[i], "setAUDIO_LOCK_PROBING_" + i, params);
			}

			// For video, the key carries the mapped format prefix while the method suffix carries
			// the local index i. Handler methods exist in this class only for suffixes 0..3, so
			// only local formats 0..3 have matching methods.
			for (int i = 0; i < formatCount; i++) {
				// video black min
				registerHandler2(serviceCommands, FORMAT_PREFIX[probingFormatMapping[i]] + PARAMS_E[36], "setPARAM_V_E_0_" + i, params);
				registerHandler2(serviceCommands, FORMAT_PREFIX[probingFormatMapping[i]] + PARAMS_D[36], "setPARAM_V_D_0_" + i, params);
				registerHandler2(serviceCommands, FORMAT_PREFIX[probingFormatMapping[i]] + PARAMS_CLEAR[36], "setPARAM_V_CL_0_" + i, params);
				registerHandler2(serviceCommands, FORMAT_PREFIX[probingFormatMapping[i]] + PARAMS_V[36], "setPARAM_V_V_0_" + i, params);
			}
			for (int i = 0; i < formatCount; i++) {
				// video white
				registerHandler2(serviceCommands, FORMAT_PREFIX[probingFormatMapping[i]] + PARAMS_E[37], "setPARAM_V_E_1_" + i, params);
				registerHandler2(serviceCommands, FORMAT_PREFIX[probingFormatMapping[i]] + PARAMS_D[37], "setPARAM_V_D_1_" + i, params);
				registerHandler2(serviceCommands, FORMAT_PREFIX[probingFormatMapping[i]] + PARAMS_CLEAR[37], "setPARAM_V_CL_1_" + i, params);
				registerHandler2(serviceCommands, FORMAT_PREFIX[probingFormatMapping[i]] + PARAMS_V[37], "setPARAM_V_V_1_" + i, params);
			}
			for (int i = 0; i < formatCount; i++) {
				// video freeze
				registerHandler2(serviceCommands, FORMAT_PREFIX[probingFormatMapping[i]] + PARAMS_E[38], "setPARAM_V_E_2_" + i, params);
				registerHandler2(serviceCommands, FORMAT_PREFIX[probingFormatMapping[i]] + PARAMS_D[38], "setPARAM_V_D_2_" + i, params);
				registerHandler2(serviceCommands, FORMAT_PREFIX[probingFormatMapping[i]] + PARAMS_CLEAR[38], "setPARAM_V_CL_2_" + i, params);
				registerHandler2(serviceCommands, FORMAT_PREFIX[probingFormatMapping[i]] + PARAMS_V[38], "setPARAM_V_V_2_" + i, params);
			}
			for (int i = 0; i < formatCount; i++) {
				// video black
				registerHandler2(serviceCommands, FORMAT_PREFIX[probingFormatMapping[i]] + PARAMS_E[39], "setPARAM_V_E_3_" + i, params);
				registerHandler2(serviceCommands, FORMAT_PREFIX[probingFormatMapping[i]] + PARAMS_D[39], "setPARAM_V_D_3_" + i, params);
				registerHandler2(serviceCommands, FORMAT_PREFIX[probingFormatMapping[i]] + PARAMS_CLEAR[39], "setPARAM_V_CL_3_" + i, params);
				registerHandler2(serviceCommands, FORMAT_PREFIX[probingFormatMapping[i]] + PARAMS_V[39], "setPARAM_V_V_3_" + i, params);
			}

			// The two reset keys lead to resetAll_V and resetAll_A, which send fixed payloads and
			// ignore the value they receive.
			registerHandler2(serviceCommands, "dReset_Current_V", "resetAll_V", params);
			registerHandler2(serviceCommands, "dReset_Current_A", "resetAll_A", params);
		} catch (Exception ex) {
			log.error("cinit", ex);
		}
	}

	public void resetAll_V(String type, Object val) {
		// Sends MSG_RESET_V as command 0x1305 and passes the reset key so the owner can tie the
		// command to it.
		owner.setCardCommand(this, 0x1305, MSG_RESET_V, "dReset_Current_V", false);
	}

	public void resetAll_A(String type, Object val) {
		owner.setCardCommand(this, 0x1305, MSG_RESET_A, "dReset_Current_A", false);
	}

	ServiceAlarm2[] alarms;

	/**
	 * The array is indexed by alarm number in checkStatus_vid, so it must be set and cover indexes
	 * 36..39 before a video status change is evaluated with probeOption equal to 1.
	 */
	public void setAlarms(ServiceAlarm2[] alarms) {
		this.alarms = alarms;
	}

	public ServiceAlarm2[] getAlarms() {
		return alarms;
	}

	/**
	 * Copies the shared descriptors and then the current lock flags into the map. Each flag is
	 * published as the IntegerParams entry for its value.
	 */
	public void initInfo(Map map) {
		map.putAll(probeStaticMap);
		map.put(AUDIO_LOCK_PROBING[0], ServiceConstants.IntegerParams[mAUDIO_LOCK_PROBING[0]]);
		map.put(AUDIO_LOCK_PROBING[1], ServiceConstants.IntegerParams[mAUDIO_LOCK_PROBING[1]]);
		map.put(AUDIO_LOCK_PROBING[2], ServiceConstants.IntegerParams[mAUDIO_LOCK_PROBING[2]]);
		map.put(AUDIO_LOCK_PROBING[3], ServiceConstants.IntegerParams[mAUDIO_LOCK_PROBING[3]]);
	}

	/**
	 * Acts only when the format really changes. It publishes vProbedFormat and, once the data has
	 * been parsed, re-evaluates the four video alarms, because their enable flags are read from
	 * the new format's row.
	 */
	public void setWorkingFormat(int format, Map exMap) {
		if (workingFormat != format) {
			exMap.put("vProbedFormat", ServiceConstants.IntegerParams[format]);
			workingFormat = format;
			if (probeDataInitialized) {
				checkStatus_vid(36, exMap);
				checkStatus_vid(37, exMap);
				checkStatus_vid(38, exMap);
				checkStatus_vid(39, exMap);
			}
		}
	}

	/**
	 * A change in signal presence can turn any enabled alarm into the no-signal state or back out
	 * of it, so once parsed, all 36 audio and 4 video alarms are re-evaluated.
	 */
	public void setInputSignalPresence(int presence, Map exMap) {
		if (inputSignalPresence != presence) {
			inputSignalPresence = presence;
			if (probeDataInitialized) {
				checkStatus_vid(36, exMap);
				checkStatus_vid(37, exMap);
				checkStatus_vid(38, exMap);
				checkStatus_vid(39, exMap);
				for (int i = 0; i < 36; i++) {
					checkStatus_aud(i, exMap);
				}
			}
		}
	}

	/**
	 * dataReady is passed on as forceReparse, so a new block with dataReady true is parsed even
	 * when data was parsed before.
	 */
	public void setProbingBytes(byte[] probingBytes, Map exMap, boolean dataReady) {
		this.probingBytes = probingBytes;
		initProbingData(exMap, dataReady);
	}

	/**
	 * Type 0 replaces the status bytes and updates the alarms from them. Type 1 carries one
	 * measurement record in the getBytes layout. Any other type is ignored.
	 */
	public void setMessage(int msgType, byte[] m, Map exMap) {
		if (msgType == 0) {
			probeStatusBytes = m;
			processProbeStatus(exMap, false);
		} else if (msgType == 1) {
			processMeasurementConfig(m, exMap);
		}
	}

	/**
	 * Stores the option, then tries the first parse without forcing it.
	 */
	public void processProbeOption(int probeStatus, Map exMap) {
		probeOption = probeStatus;
		initProbingData(exMap, false);
	}

	protected boolean isSignalPresent() {
		return inputSignalPresence == 1;
	}

	/**
	 * Parses probingBytes into fresh caches and publishes every value, but only when the block is
	 * present. Unless forceReparse is true, it also needs probeOption to be 1 and no earlier
	 * parse. If a non-forced call is blocked for either reason, it publishes global status index 2
	 * for both audio and video instead.
	 */
	protected void initProbingData(Map exMap, boolean forceReparse) {
		if (probingBytes == null) {
			return;
		}
		if ((probeOption != 1) || probeDataInitialized) {
			if (!forceReparse) {
				exMap.put("vAudAlarmGlobalStatus", ServiceConstants.IntegerParams[2]);
				exMap.put("vVidAlarmGlobalStatus", ServiceConstants.IntegerParams[2]);
				return;
			}
		}
		// Every cache is reallocated on each parse, so a forced reparse republishes all values,
		// because the -1 sentinels differ from anything the parse methods store.
		enables_aud = new int[36];
		values_aud = new int[36];
		setDurations_aud = new int[36];
		clearDurations_aud = new int[36];
		status_all = new int[PARAMS_NAME.length];
		status_hard = new int[PARAMS_NAME.length];
		// The status bytes reset to zeros here, which means the bit values stay zero until a type
		// 0 message arrives.
		probeStatusBytes = new byte[8];
		status_vid = new int[4];

		Arrays.fill(enables_aud, -1);
		Arrays.fill(values_aud, -1);
		Arrays.fill(setDurations_aud, -1);
		Arrays.fill(clearDurations_aud, -1);
		Arrays.fill(status_all, -10);
		Arrays.fill(status_hard, -1);
		Arrays.fill(status_vid, -10);

		enables_vid = new int[formatCount][4];
		values_vid = new int[formatCount][4];
		setDurations_vid = new int[formatCount][4];
		clearDurations_vid = new int[formatCount][4];
		// Records are indexed by measure up to PARAMS_NAME.length, and their byte arrays are
		// filled in by initProbeVideo, initProbeAudio and processMeasurementConfig.
		probeBytes = new byte[formatCount][PARAMS_NAME.length][];
		for (int i = 0; i < formatCount; i++) {
			Arrays.fill(enables_vid[i], -1);
			Arrays.fill(values_vid[i], -1);
			Arrays.fill(setDurations_vid[i], -1);
			Arrays.fill(clearDurations_vid[i], -1);
		}
		// The descriptors are sent together with the values, so a consumer of this map sees both
		// at once.
		exMap.putAll(probeStaticMap);
		try {
			initProbeVideo(exMap);
			initProbeAudio(exMap);
		} catch (Exception ex) {
			log.error("Error parsing memblock", ex);
		}
		// This flag is set even if parsing threw, so later status messages are processed against
		// whatever caches were filled before the exception.
		probeDataInitialized = true;
		// auto status probing
		((VideoAudioProbingClassOwner) owner).sendGetProbingStatusCommand(this);
	}

	/**
	 * Walks each format's 72-byte block starting at START_VIDEO. For format 0, black min is at
	 * 312, white max at 318, freeze at 336 and black at 360, and format 1 then starts at 384. The
	 * gaps of 18 and 24 bytes are skipped without being read.
	 */
	protected void initProbeVideo(Map map) {
		int idxByte = START_VIDEO;
		for (int i = 0; i < formatCount; i++) {
			byte[] b = getBytes(i, 36, idxByte);
			probeBytes[i][36] = b;
			parseBlackLimitMin(b, map);
			idxByte += 6;
			b = getBytes(i, 37, idxByte);
			probeBytes[i][37] = b;
			parseWhiteLimitMax(b, map);
			idxByte += 6 + 6 + 6;
			b = getBytes(i, 38, idxByte);
			probeBytes[i][38] = b;
			parseFreeze(b, map);
			idxByte += 6 + 6 + 6 + 6;
			b = getBytes(i, 39, idxByte);
			probeBytes[i][39] = b;
			parseBlack(b, map);
			idxByte += 6 + 6 + 6 + 6;
		}
	}

	/**
	 * Decodes black min as 25 plus the two value bytes, passed through checkRange with 0 and 75.
	 * For example, a value of 10 becomes index 35, the slider position for 10 on the -25..50
	 * scale. The result is published only if it differs from the cached value.
	 */
	protected void parseBlackLimitMin(byte[] data, Map map) {
		int format = data[0];
		int idx = data[1];
		parseGeneric_vid(format, idx, 0, data, map, 0);
		int tmp = 25 + DensiteByteParser.get2BytesVal(data[3], data[4]);
		tmp = checkRange(tmp, 0, 75);
		if (values_vid[format][0] != tmp) {
			values_vid[format][0] = tmp;
			map.put(FORMAT_PREFIX[probingFormatMapping[format]] + PARAMS_V[idx], ServiceConstants.IntegerParams[tmp]);
		}
	}

	/**
	 * Decodes white max as the two value bytes minus 55, bounded to 0..21. For example, a value of
	 * 60 becomes index 5, which is 600 on the slider's 550..760 scale in steps of 10.
	 */
	protected void parseWhiteLimitMax(byte[] data, Map map) {
		int format = data[0];
		int idx = data[1];
		parseGeneric_vid(format, idx, 1, data, map, 0);
		int tmp = DensiteByteParser.get2BytesVal(data[3], data[4]) - 55;
		tmp = checkRange(tmp, 0, 21);
		if (values_vid[format][1] != tmp) {
			values_vid[format][1] = tmp;
			map.put(FORMAT_PREFIX[probingFormatMapping[format]] + PARAMS_V[idx], ServiceConstants.IntegerParams[tmp]);
		}
	}

	/**
	 * Freeze takes its value from byte 4 alone, bounded to 0..2 to match the three Image Quality
	 * choices. Its set duration uses durMin 1.
	 */
	protected void parseFreeze(byte[] data, Map map) {
		int format = data[0];
		int idx = data[1];
		parseGeneric_vid(format, idx, 2, data, map, 1);
		int tmp = checkRange(data[4], 0, 2);

		if (values_vid[format][2] != tmp) {
			values_vid[format][2] = tmp;
			map.put(FORMAT_PREFIX[probingFormatMapping[format]] + PARAMS_V[idx], ServiceConstants.IntegerParams[tmp]);
		}
	}

	/**
	 * Black takes the two value bytes directly as a slider index from 0 to 14.
	 */
	protected void parseBlack(byte[] data, Map map) {
		int format = data[0];
		int idx = data[1];
		parseGeneric_vid(format, idx, 3, data, map, 1);
		int tmp = DensiteByteParser.get2BytesVal(data[3], data[4]);
		tmp = checkRange(tmp, 0, 14);
		if (values_vid[format][3] != tmp) {
			values_vid[format][3] = tmp;
			map.put(FORMAT_PREFIX[probingFormatMapping[format]] + PARAMS_V[idx], ServiceConstants.IntegerParams[tmp]);
		}
	}

	/**
	 * Decodes the three fields that every video record shares, from bytes 2, 5 and 6. Only bit 0
	 * of byte 2 is the enable flag. A change of enable also re-evaluates that alarm, since
	 * disabled is one of its states.
	 */
	protected void parseGeneric_vid(int format, int idx, int idxArray, byte[] data, Map map, int durMin) {
		int tmp;
		tmp = data[2] & 0x1;
		if (enables_vid[format][idxArray] != tmp) {
			enables_vid[format][idxArray] = tmp;
			map.put(FORMAT_PREFIX[probingFormatMapping[format]] + PARAMS_E[idx], ServiceConstants.IntegerParams[tmp]);
			checkStatus_vid(idx, map);
		}

		// The duration is bounded to durMin..90 and then shifted down by durMin. With durMin 1, a
		// byte value of 5 gives slider index 4, and setPARAM_D_vid adds the 1 back before sending.
		tmp = checkRange(data[5], durMin, 90);
		tmp -= durMin;

		if (setDurations_vid[format][idxArray] != tmp) {
			setDurations_vid[format][idxArray] = tmp;
			map.put(FORMAT_PREFIX[probingFormatMapping[format]] + PARAMS_D[idx], ServiceConstants.IntegerParams[tmp]);
		}

		tmp = checkRange(data[6], 0, 10);
		if (clearDurations_vid[format][idxArray] != tmp) {
			clearDurations_vid[format][idxArray] = tmp;
			map.put(FORMAT_PREFIX[probingFormatMapping[format]] + PARAMS_CLEAR[idx], ServiceConstants.IntegerParams[tmp]);
		}

	}

	/**
	 * Works out one video alarm's state from the enable flag of the working format, the signal
	 * presence and the raw bit, checked in that order. When the state changes, it dispatches the
	 * matching alarm and republishes the whole status_all array.
	 */
	protected void checkStatus_vid(int idx, Map exMap) {
		if (workingFormat == -1) {
			return;
		}
		// Alarm numbers 36..39 map to video columns 0..3.
		int idx_0 = idx - 36;

		if (probeOption == 1) {
			boolean changed = false;
			byte tmp;
			// A disabled probe takes priority over a missing signal, and both take priority over
			// the hardware bit.
			if (enables_vid[workingFormat][idx_0] == 0) {
				tmp = -1;
			} else if (!isSignalPresent()) {
				tmp = -2;
			} else {
				if (status_hard[idx] == 0) {
					tmp = 0;
				} else {
					tmp = 1;
				}
			}
			if (status_all[idx] != tmp) {
				status_all[idx] = tmp;
				dispatchAlarm(alarms[idx], tmp, -1L);
				changed = true;
			}
			if (changed) {
				// status: 1 alarm / 0 ok / -1 disabled / -2 no signal
				exMap.put("dCurrent_Status", new MTParameter(status_all, 1, true, 1));
			}
		}
	}

	/**
	 * Audio records start at offset 0, with eight channels per measure and 6 bytes each, so
	 * overload, silence, min level and max level fill bytes 0..191. The four phase records then
	 * start at offset 240.
	 */
	protected void initProbeAudio(Map map) {
		int idxByte = START_AUDIO;
		for (int i = 0; i < 8; i++) {
			byte[] b = getBytes(0, i, idxByte);
			probeBytes[0][i] = b;
			parseOverload(b, map);
			idxByte += 6;
		}
		for (int i = 0; i < 8; i++) {
			byte[] b = getBytes(0, 8 + i, idxByte);
			probeBytes[0][8 + i] = b;
			parseSilence(b, map);
			idxByte += 6;
		}
		for (int i = 0; i < 8; i++) {
			byte[] b = getBytes(0, 16 + i, idxByte);
			probeBytes[0][16 + i] = b;
			parseMinLevel(b, map);
			idxByte += 6;
		}
		for (int i = 0; i < 8; i++) {
			byte[] b = getBytes(0, 24 + i, idxByte);
			probeBytes[0][24 + i] = b;
			parseMaxLevel(b, map);
			idxByte += 6;
		}

		idxByte += 6 + 6 + 6 + 6 + 6 + 6 + 6 + 6;
		for (int i = 0; i < 4; i++) {
			byte[] b = getBytes(0, 32 + i, idxByte);
			probeBytes[0][32 + i] = b;
			parsePhase(b, map);
			idxByte += 6;
		}
	}

	/**
	 * Decodes overload as 12 plus the value bytes, bounded to 0..12. For example, -3 becomes index
	 * 9 on the -12..0 slider. The audio parse methods index their caches by data[1], so the
	 * record's measure byte must already be the internal index 0..35.
	 */
	protected void parseOverload(byte[] data, Map map) {
		int format = data[0];
		int idx = data[1];
		parseGeneric_aud(format, idx, data, map);
		int tmp = 12 + DensiteByteParser.get2BytesVal(data[3], data[4]);
		tmp = checkRange(tmp, 0, 12);
		if (values_aud[idx] != tmp) {
			values_aud[idx] = tmp;
			map.put(PARAMS_V[idx], ServiceConstants.IntegerParams[tmp]);
		}
	}

	protected void parseSilence(byte[] data, Map map) {
		int format = data[0];
		int idx = data[1];
		parseGeneric_aud(format, idx, data, map);
		// Silence is 80 plus the value, bounded to 0..40. For example, -60 becomes index 20 on the
		// -80..-40 slider.
		int tmp = 80 + DensiteByteParser.get2BytesVal(data[3], data[4]);
		tmp = checkRange(tmp, 0, 40);
		if (values_aud[idx] != tmp) {
			values_aud[idx] = tmp;
			map.put(PARAMS_V[idx], ServiceConstants.IntegerParams[tmp]);
		}
	}

	protected void parseMinLevel(byte[] data, Map map) {
		int format = data[0];
		int idx = data[1];
		parseGeneric_aud(format, idx, data, map);
		// Min level is 40 plus the value, bounded to 0..20, so -30 becomes index 10.
		int tmp = 40 + DensiteByteParser.get2BytesVal(data[3], data[4]);
		tmp = checkRange(tmp, 0, 20);
		if (values_aud[idx] != tmp) {
			values_aud[idx] = tmp;
			map.put(PARAMS_V[idx], ServiceConstants.IntegerParams[tmp]);
		}
	}

	protected void parseMaxLevel(byte[] data, Map map) {
		int format = data[0];
		int idx = data[1];
		parseGeneric_aud(format, idx, data, map);
		// Max level is 20 plus the value, bounded to 0..20, so -5 becomes index 15.
		int tmp = 20 + DensiteByteParser.get2BytesVal(data[3], data[4]);
		tmp = checkRange(tmp, 0, 20);
		if (values_aud[idx] != tmp) {
			values_aud[idx] = tmp;
			map.put(PARAMS_V[idx], ServiceConstants.IntegerParams[tmp]);
		}
	}

	protected void parsePhase(byte[] data, Map map) {
		int format = data[0];
		int idx = data[1];
		parseGeneric_aud(format, idx, data, map);
		// Phase is the value minus 95, bounded to 0..85 and then divided by 5. For example, 120
		// becomes 25 and then index 5, which is 120 on the 95..180 slider in steps of 5. Integer
		// division drops any remainder, so 122 also gives 5.
		int tmp = DensiteByteParser.get2BytesVal(data[3], data[4]) - 95;
		tmp = checkRange(tmp, 0, 85);
		tmp = tmp / 5;
		if (values_aud[idx] != tmp) {
			values_aud[idx] = tmp;
			map.put(PARAMS_V[idx], ServiceConstants.IntegerParams[tmp]);
		}
	}

	/**
	 * Works like parseGeneric_vid but has no format dimension. The set duration is always bounded
	 * to 1..90 and shifted by 1, which gives 0..89, and setPARAM_D_aud adds the 1 back.
	 */
	protected void parseGeneric_aud(int format, int idx, byte[] data, Map map) {
		int tmp = data[2] & 0x1;

		if (enables_aud[idx] != tmp) {
			enables_aud[idx] = tmp;
			map.put(PARAMS_E[idx], ServiceConstants.IntegerParams[tmp]);
			checkStatus_aud(idx, map);
		}

		tmp = checkRange(data[5], 1, 90) - 1;

		if (setDurations_aud[idx] != tmp) {
			setDurations_aud[idx] = tmp;
			map.put(PARAMS_D[idx], ServiceConstants.IntegerParams[tmp]);
		}

		tmp = checkRange(data[6], 0, 10);
		if (clearDurations_aud[idx] != tmp) {
			clearDurations_aud[idx] = tmp;
			map.put(PARAMS_CLEAR[idx], ServiceConstants.IntegerParams[tmp]);
		}
	}

	/**
	 * Audio alarms use codes 0 for ok, 1 for alarm, 2 for disabled and 3 for no signal, which
	 * differ from the negative codes used for video. Unlike checkStatus_vid, this method
	 * dispatches no alarm and only republishes status_all.
	 */
	protected void checkStatus_aud(int idx, Map exMap) {
		if (probeOption == 1) {
			boolean changed = false;
			int tmp = 0;

			if (enables_aud[idx] == 0) {
				tmp = 2;
			} else if (!isSignalPresent()) {
				tmp = 3;
			} else {
				if (status_hard[idx] == 0) {
					tmp = 0;
				} else {
					tmp = 1;
				}
			}

			if (status_all[idx] != tmp) {
				status_all[idx] = tmp;
				changed = true;
			}

			if (changed) {
				exMap.put("dCurrent_Status", new MTParameter(status_all, 1, true, 1));
			}
		}
	}

	/**
	 * Sorts an incoming record by its measure code in data[1]. Audio codes below 44 go to the
	 * audio parsers, and the video codes found in MESURES_IDX[36..39] go to the video parsers. The
	 * record is then stored as the new cached record, so later setters copy their untouched fields
	 * from it.
	 */
	protected void processMeasurementConfig(byte[] data, Map exMap) {
		// Codes 0..31 map one-to-one to internal indexes, and phase codes 40..43 become 32..35.
		// For example, 41 becomes 33. Codes 32..39 are stored without being parsed.
		if ((data[1] >= 0) && (data[1] < 44)) {
			if (data[1] <= 7) {
				// Overload
				parseOverload(data, exMap);
			} else if (data[1] <= 15) {
				// Silence
				parseSilence(data, exMap);
			} else if (data[1] <= 23) {
				// Min Level
				parseMinLevel(data, exMap);
			} else if (data[1] <= 31) {
				// Max Level
				parseMaxLevel(data, exMap);
			} else if ((data[1] >= 40) && (data[1] <= 43)) {
				// Phase
				data[1] = (byte) (32 + (data[1] - 40));
				// data[1] is rewritten before parsing because the parsers index their caches by
				// it. For the same reason, the store that follows must use the rewritten index.
				parsePhase(data, exMap);
			}
			// For audio, the record is stored under format 0, whatever data[0] holds.
			probeBytes[0][data[1]] = data;
		} else if (data[1] == MESURES_IDX[36]) {
			// Black min
			data[1] = 36;
			// For video, data[0] must be a local format index below formatCount, because it
			// selects the cache row and the probeBytes slot.
			parseBlackLimitMin(data, exMap);
			probeBytes[data[0]][36] = data;
		} else if (data[1] == MESURES_IDX[37]) {
			// White max
			data[1] = 37;
			parseWhiteLimitMax(data, exMap);
			probeBytes[data[0]][37] = data;
		} else if (data[1] == MESURES_IDX[38]) {
			// Freeze
			data[1] = 38;
			parseFreeze(data, exMap);
			probeBytes[data[0]][38] = data;
		} else if (data[1] == MESURES_IDX[39]) {
			// Black
			data[1] = 39;
			parseBlack(data, exMap);
			probeBytes[data[0]][39] = data;
		}
	}

	/**
	 * Turns the status bitfield into raw alarm bits. An alarm is re-evaluated only when its bit
	 * changed, unless forceRefresh is true. Nothing happens before the first parse or without a
	 * status message.
	 */
	protected void processProbeStatus(Map exMap, boolean forceRefresh) {
		if ((probeStatusBytes == null) || !probeDataInitialized) {
			return;
		}

		int idxByte;
		int tmp;

		idxByte = 0;
		int idxAlarm = 0;

		// Bytes 0..3 cover alarms 0..31, with the most significant bit first. For example, a byte
		// 0 of 0x80 sets alarm 0 to 1 and alarms 1..7 to 0.
		for (idxByte = 0; idxByte <= 3; idxByte++) {
			for (int i = 7; i >= 0; i--) {
				tmp = (probeStatusBytes[idxByte] >> i) & 0x01;
				if ((status_hard[idxAlarm] != tmp) || forceRefresh) {
					status_hard[idxAlarm] = tmp;
					checkStatus_aud(idxAlarm, exMap);
				}
				idxAlarm++;
			}
		}

		// The upper four bits of byte 5 cover alarms 32..35. Byte 4 is not read.
		for (int i = 7; i >= 4; i--) {
			tmp = (probeStatusBytes[5] >> i) & 0x01;
			if ((status_hard[idxAlarm] != tmp) || forceRefresh) {
				status_hard[idxAlarm] = tmp;
				checkStatus_aud(idxAlarm, exMap);
			}
			idxAlarm++;
		}

		// The video alarms come from individual bits: byte 6 bit 3 gives 36, byte 6 bit 2 gives
		// 37, byte 7 bit 7 gives 38 and byte 7 bit 3 gives 39.
		tmp = (probeStatusBytes[6] >> 3) & 0x01;
		if ((status_hard[idxAlarm] != tmp) || forceRefresh) {
			status_hard[idxAlarm] = tmp;
			checkStatus_vid(idxAlarm, exMap);
		}
		idxAlarm++;

		tmp = (probeStatusBytes[6] >> 2) & 0x01;
		if ((status_hard[idxAlarm] != tmp) || forceRefresh) {
			status_hard[idxAlarm] = tmp;
			checkStatus_vid(idxAlarm, exMap);
		}
		idxAlarm++;

		tmp = (probeStatusBytes[7] >> 7) & 0x01;
		if ((status_hard[idxAlarm] != tmp) || forceRefresh) {
			status_hard[idxAlarm] = tmp;
			checkStatus_vid(idxAlarm, exMap);
		}
		idxAlarm++;

		tmp = (probeStatusBytes[7] >> 3) & 0x01;
		if ((status_hard[idxAlarm] != tmp) || forceRefresh) {
			status_hard[idxAlarm] = tmp;
			checkStatus_vid(idxAlarm, exMap);
		}
	}

	/**
	 * Builds a 7-byte record from the 6-byte block at idx. It holds format, measure, the enable
	 * byte (idx), the value bytes taken from idx+3 and then idx+2, the set duration (idx+4) and
	 * the clear duration (idx+5). Byte idx+1 is not copied. The parsers and setters depend on this
	 * layout.
	 */
	protected byte[] getBytes(int format, int mesure, int idx) {
		byte[] b = new byte[7];
		b[0] = (byte) format;
		b[1] = (byte) mesure;
		b[2] = probingBytes[idx];
		b[3] = probingBytes[idx + 3];
		b[4] = probingBytes[idx + 2];
		b[5] = probingBytes[idx + 4];
		b[6] = probingBytes[idx + 5];
		return b;
	}

	/**
	 * After this call, any method that reaches owner or alarms finds them null.
	 */
	public void cleanUp() {
		owner = null;
		alarms = null;
	}

	public void setAUDIO_LOCK_PROBING_0(String type, Object val) {
		setAUDIO_LOCK_PROBING(0, type, val);
	}

	public void setAUDIO_LOCK_PROBING_1(String type, Object val) {
		setAUDIO_LOCK_PROBING(1, type, val);
	}

	public void setAUDIO_LOCK_PROBING_2(String type, Object val) {
		setAUDIO_LOCK_PROBING(2, type, val);
	}

	public void setAUDIO_LOCK_PROBING_3(String type, Object val) {
		setAUDIO_LOCK_PROBING(3, type, val);
	}

	/**
	 * Stores the lock flag for pair idx and notifies the owner with the new value. The value must
	 * be an Integer that is a valid index into IntegerParams.
	 */
	public void setAUDIO_LOCK_PROBING(int idx, String type, Object val) {
		tollMap.clear();
		synchronized (tollMap) {
			tollMap.put(AUDIO_LOCK_PROBING[idx], ServiceConstants.IntegerParams[((Integer) val).intValue()]);
		}
		// The flag is read by setPARAM_E_aud only, so locking mirrors enable changes and nothing
		// else.
		mAUDIO_LOCK_PROBING[idx] = ((Integer) val).intValue();
		owner.notifyParameters(tollMap);
	}

	public void setPARAM_E_0(String type, Object val) {
		setPARAM_E_aud(0, type, val);
	}

	public void setPARAM_E_1(String type, Object val) {
		setPARAM_E_aud(1, type, val);
	}

	public void setPARAM_E_2(String type, Object val) {
		setPARAM_E_aud(2, type, val);
	}

	public void setPARAM_E_3(String type, Object val) {
		setPARAM_E_aud(3, type, val);
	}

	public void setPARAM_E_4(String type, Object val) {
		setPARAM_E_aud(4, type, val);
	}

	public void setPARAM_E_5(String type, Object val) {
		setPARAM_E_aud(5, type, val);
	}

	public void setPARAM_E_6(String type, Object val) {
		setPARAM_E_aud(6, type, val);
	}

	public void setPARAM_E_7(String type, Object val) {
		setPARAM_E_aud(7, type, val);
	}

	public void setPARAM_E_8(String type, Object val) {
		setPARAM_E_aud(8, type, val);
	}

	public void setPARAM_E_9(String type, Object val) {
		setPARAM_E_aud(9, type, val);
	}

	public void setPARAM_E_10(String type, Object val) {
		setPARAM_E_aud(10, type, val);
	}

	public void setPARAM_E_11(String type, Object val) {
		setPARAM_E_aud(11, type, val);
	}

	public void setPARAM_E_12(String type, Object val) {
		setPARAM_E_aud(12, type, val);
	}

	public void setPARAM_E_13(String type, Object val) {
		setPARAM_E_aud(13, type, val);
	}

	public void setPARAM_E_14(String type, Object val) {
		setPARAM_E_aud(14, type, val);
	}

	public void setPARAM_E_15(String type, Object val) {
		setPARAM_E_aud(15, type, val);
	}

	public void setPARAM_E_16(String type, Object val) {
		setPARAM_E_aud(16, type, val);
	}

	public void setPARAM_E_17(String type, Object val) {
		setPARAM_E_aud(17, type, val);
	}

	public void setPARAM_E_18(String type, Object val) {
		setPARAM_E_aud(18, type, val);
	}

	public void setPARAM_E_19(String type, Object val) {
		setPARAM_E_aud(19, type, val);
	}

	public void setPARAM_E_20(String type, Object val) {
		setPARAM_E_aud(20, type, val);
	}

	public void setPARAM_E_21(String type, Object val) {
		setPARAM_E_aud(21, type, val);
	}

	public void setPARAM_E_22(String type, Object val) {
		setPARAM_E_aud(22, type, val);
	}

	public void setPARAM_E_23(String type, Object val) {
		setPARAM_E_aud(23, type, val);
	}

	public void setPARAM_E_24(String type, Object val) {
		setPARAM_E_aud(24, type, val);
	}

	public void setPARAM_E_25(String type, Object val) {
		setPARAM_E_aud(25, type, val);
	}

	public void setPARAM_E_26(String type, Object val) {
		setPARAM_E_aud(26, type, val);
	}

	public void setPARAM_E_27(String type, Object val) {
		setPARAM_E_aud(27, type, val);
	}

	public void setPARAM_E_28(String type, Object val) {
		setPARAM_E_aud(28, type, val);
	}

	public void setPARAM_E_29(String type, Object val) {
		setPARAM_E_aud(29, type, val);
	}

	public void setPARAM_E_30(String type, Object val) {
		setPARAM_E_aud(30, type, val);
	}

	public void setPARAM_E_31(String type, Object val) {
		setPARAM_E_aud(31, type, val);
	}

	public void setPARAM_E_32(String type, Object val) {
		setPARAM_E_aud(32, type, val);
	}

	public void setPARAM_E_33(String type, Object val) {
		setPARAM_E_aud(33, type, val);
	}

	public void setPARAM_E_34(String type, Object val) {
		setPARAM_E_aud(34, type, val);
	}

	public void setPARAM_E_35(String type, Object val) {
		setPARAM_E_aud(35, type, val);
	}

	/**
	 * Sends the new enable value into byte 4 of the command. When getNewIntVal returns
	 * Integer.MAX_VALUE, nothing is sent.
	 */
	protected void setPARAM_E_aud(int idx, String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, (Integer) val, enables_aud[idx], 0, 1);

		if (v == Integer.MAX_VALUE) {
			return;
		}

		setProbeMessage_aud(idx, 4, v, PARAMS_E[idx]);

		// Only indexes 0..31 take part in locking. The channel within its group of eight picks the
		// pair: idx 13 gives channel 5, so pair 2, and the partner is 12.
		if ((idx < 32)) {
			int ch_8 = idx % 8;
			if (mAUDIO_LOCK_PROBING[ch_8 / 2] == 1) {
				int otherIndex = ((idx % 2) == 0) ? idx + 1 : idx - 1;
				// Duplicate
				setProbeMessage_aud(otherIndex, 4, v, PARAMS_E[otherIndex]);
			}
		}

	}

	public void setPARAM_D_0(String type, Object val) {
		setPARAM_D_aud(0, type, val);
	}

	public void setPARAM_D_1(String type, Object val) {
		setPARAM_D_aud(1, type, val);
	}

	public void setPARAM_D_2(String type, Object val) {
		setPARAM_D_aud(2, type, val);
	}

	public void setPARAM_D_3(String type, Object val) {
		setPARAM_D_aud(3, type, val);
	}

	public void setPARAM_D_4(String type, Object val) {
		setPARAM_D_aud(4, type, val);
	}

	public void setPARAM_D_5(String type, Object val) {
		setPARAM_D_aud(5, type, val);
	}

	public void setPARAM_D_6(String type, Object val) {
		setPARAM_D_aud(6, type, val);
	}

	public void setPARAM_D_7(String type, Object val) {
		setPARAM_D_aud(7, type, val);
	}

	public void setPARAM_D_8(String type, Object val) {
		setPARAM_D_aud(8, type, val);
	}

	public void setPARAM_D_9(String type, Object val) {
		setPARAM_D_aud(9, type, val);
	}

	public void setPARAM_D_10(String type, Object val) {
		setPARAM_D_aud(10, type, val);
	}

	public void setPARAM_D_11(String type, Object val) {
		setPARAM_D_aud(11, type, val);
	}

	public void setPARAM_D_12(String type, Object val) {
		setPARAM_D_aud(12, type, val);
	}

	public void setPARAM_D_13(String type, Object val) {
		setPARAM_D_aud(13, type, val);
	}

	public void setPARAM_D_14(String type, Object val) {
		setPARAM_D_aud(14, type, val);
	}

	public void setPARAM_D_15(String type, Object val) {
		setPARAM_D_aud(15, type, val);
	}

	public void setPARAM_D_16(String type, Object val) {
		setPARAM_D_aud(16, type, val);
	}

	public void setPARAM_D_17(String type, Object val) {
		setPARAM_D_aud(17, type, val);
	}

	public void setPARAM_D_18(String type, Object val) {
		setPARAM_D_aud(18, type, val);
	}

	public void setPARAM_D_19(String type, Object val) {
		setPARAM_D_aud(19, type, val);
	}

	public void setPARAM_D_20(String type, Object val) {
		setPARAM_D_aud(20, type, val);
	}

	public void setPARAM_D_21(String type, Object val) {
		setPARAM_D_aud(21, type, val);
	}

	public void setPARAM_D_22(String type, Object val) {
		setPARAM_D_aud(22, type, val);
	}

	public void setPARAM_D_23(String type, Object val) {
		setPARAM_D_aud(23, type, val);
	}

	public void setPARAM_D_24(String type, Object val) {
		setPARAM_D_aud(24, type, val);
	}

	public void setPARAM_D_25(String type, Object val) {
		setPARAM_D_aud(25, type, val);
	}

	public void setPARAM_D_26(String type, Object val) {
		setPARAM_D_aud(26, type, val);
	}

	public void setPARAM_D_27(String type, Object val) {
		setPARAM_D_aud(27, type, val);
	}

	public void setPARAM_D_28(String type, Object val) {
		setPARAM_D_aud(28, type, val);
	}

	public void setPARAM_D_29(String type, Object val) {
		setPARAM_D_aud(29, type, val);
	}

	public void setPARAM_D_30(String type, Object val) {
		setPARAM_D_aud(30, type, val);
	}

	public void setPARAM_D_31(String type, Object val) {
		setPARAM_D_aud(31, type, val);
	}

	public void setPARAM_D_32(String type, Object val) {
		setPARAM_D_aud(32, type, val);
	}

	public void setPARAM_D_33(String type, Object val) {
		setPARAM_D_aud(33, type, val);
	}

	public void setPARAM_D_34(String type, Object val) {
		setPARAM_D_aud(34, type, val);
	}

	public void setPARAM_D_35(String type, Object val) {
		setPARAM_D_aud(35, type, val);
	}

	/**
	 * The slider index 0..89 is sent as index+1 in byte 7, which undoes the shift of 1 made in
	 * parseGeneric_aud.
	 */
	protected void setPARAM_D_aud(int idx, String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, (Integer) val, setDurations_aud[idx], 0, 89);

		if (v == Integer.MAX_VALUE) {
			return;
		}

		setProbeMessage_aud(idx, 7, v + 1, PARAMS_D[idx]);
	}

	public void setPARAM_CL_0(String type, Object val) {
		setPARAM_CL_aud(0, type, val);
	}

	public void setPARAM_CL_1(String type, Object val) {
		setPARAM_CL_aud(1, type, val);
	}

	public void setPARAM_CL_2(String type, Object val) {
		setPARAM_CL_aud(2, type, val);
	}

	public void setPARAM_CL_3(String type, Object val) {
		setPARAM_CL_aud(3, type, val);
	}

	public void setPARAM_CL_4(String type, Object val) {
		setPARAM_CL_aud(4, type, val);
	}

	public void setPARAM_CL_5(String type, Object val) {
		setPARAM_CL_aud(5, type, val);
	}

	public void setPARAM_CL_6(String type, Object val) {
		setPARAM_CL_aud(6, type, val);
	}

	public void setPARAM_CL_7(String type, Object val) {
		setPARAM_CL_aud(7, type, val);
	}

	public void setPARAM_CL_8(String type, Object val) {
		setPARAM_CL_aud(8, type, val);
	}

	public void setPARAM_CL_9(String type, Object val) {
		setPARAM_CL_aud(9, type, val);
	}

	public void setPARAM_CL_10(String type, Object val) {
		setPARAM_CL_aud(10, type, val);
	}

	public void setPARAM_CL_11(String type, Object val) {
		setPARAM_CL_aud(11, type, val);
	}

	public void setPARAM_CL_12(String type, Object val) {
		setPARAM_CL_aud(12, type, val);
	}

	public void setPARAM_CL_13(String type, Object val) {
		setPARAM_CL_aud(13, type, val);
	}

	public void setPARAM_CL_14(String type, Object val) {
		setPARAM_CL_aud(14, type, val);
	}

	public void setPARAM_CL_15(String type, Object val) {
		setPARAM_CL_aud(15, type, val);
	}

	public void setPARAM_CL_16(String type, Object val) {
		setPARAM_CL_aud(16, type, val);
	}

	public void setPARAM_CL_17(String type, Object val) {
		setPARAM_CL_aud(17, type, val);
	}

	public void setPARAM_CL_18(String type, Object val) {
		setPARAM_CL_aud(18, type, val);
	}

	public void setPARAM_CL_19(String type, Object val) {
		setPARAM_CL_aud(19, type, val);
	}

	public void setPARAM_CL_20(String type, Object val) {
		setPARAM_CL_aud(20, type, val);
	}

	public void setPARAM_CL_21(String type, Object val) {
		setPARAM_CL_aud(21, type, val);
	}

	public void setPARAM_CL_22(String type, Object val) {
		setPARAM_CL_aud(22, type, val);
	}

	public void setPARAM_CL_23(String type, Object val) {
		setPARAM_CL_aud(23, type, val);
	}

	public void setPARAM_CL_24(String type, Object val) {
		setPARAM_CL_aud(24, type, val);
	}

	public void setPARAM_CL_25(String type, Object val) {
		setPARAM_CL_aud(25, type, val);
	}

	public void setPARAM_CL_26(String type, Object val) {
		setPARAM_CL_aud(26, type, val);
	}

	public void setPARAM_CL_27(String type, Object val) {
		setPARAM_CL_aud(27, type, val);
	}

	public void setPARAM_CL_28(String type, Object val) {
		setPARAM_CL_aud(28, type, val);
	}

	public void setPARAM_CL_29(String type, Object val) {
		setPARAM_CL_aud(29, type, val);
	}

	public void setPARAM_CL_30(String type, Object val) {
		setPARAM_CL_aud(30, type, val);
	}

	public void setPARAM_CL_31(String type, Object val) {
		setPARAM_CL_aud(31, type, val);
	}

	public void setPARAM_CL_32(String type, Object val) {
		setPARAM_CL_aud(32, type, val);
	}

	public void setPARAM_CL_33(String type, Object val) {
		setPARAM_CL_aud(33, type, val);
	}

	public void setPARAM_CL_34(String type, Object val) {
		setPARAM_CL_aud(34, type, val);
	}

	public void setPARAM_CL_35(String type, Object val) {
		setPARAM_CL_aud(35, type, val);
	}

	/**
	 * The clear duration goes straight into byte 8, within the range 0..10.
	 */
	protected void setPARAM_CL_aud(int idx, String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, (Integer) val, clearDurations_aud[idx], 0, 10);

		if (v == Integer.MAX_VALUE) {
			return;
		}

		setProbeMessage_aud(idx, 8, v, PARAMS_CLEAR[idx]);
	}

	public void setPARAM_V_0(String type, Object val) {
		setPARAM_Overload(0, type, val);
	}

	public void setPARAM_V_1(String type, Object val) {
		setPARAM_Overload(1, type, val);
	}

	public void setPARAM_V_2(String type, Object val) {
		setPARAM_Overload(2, type, val);
	}

	public void setPARAM_V_3(String type, Object val) {
		setPARAM_Overload(3, type, val);
	}

	public void setPARAM_V_4(String type, Object val) {
		setPARAM_Overload(4, type, val);
	}

	public void setPARAM_V_5(String type, Object val) {
		setPARAM_Overload(5, type, val);
	}

	public void setPARAM_V_6(String type, Object val) {
		setPARAM_Overload(6, type, val);
	}

	public void setPARAM_V_7(String type, Object val) {
		setPARAM_Overload(7, type, val);
	}

	public void setPARAM_V_8(String type, Object val) {
		setPARAM_Silence(8, type, val);
	}

	public void setPARAM_V_9(String type, Object val) {
		setPARAM_Silence(9, type, val);
	}

	public void setPARAM_V_10(String type, Object val) {
		setPARAM_Silence(10, type, val);
	}

	public void setPARAM_V_11(String type, Object val) {
		setPARAM_Silence(11, type, val);
	}

	public void setPARAM_V_12(String type, Object val) {
		setPARAM_Silence(12, type, val);
	}

	public void setPARAM_V_13(String type, Object val) {
		setPARAM_Silence(13, type, val);
	}

	public void setPARAM_V_14(String type, Object val) {
		setPARAM_Silence(14, type, val);
	}

	public void setPARAM_V_15(String type, Object val) {
		setPARAM_Silence(15, type, val);
	}

	public void setPARAM_V_16(String type, Object val) {
		setPARAM_LevelMin(16, type, val);
	}

	public void setPARAM_V_17(String type, Object val) {
		setPARAM_LevelMin(17, type, val);
	}

	public void setPARAM_V_18(String type, Object val) {
		setPARAM_LevelMin(18, type, val);
	}

	public void setPARAM_V_19(String type, Object val) {
		setPARAM_LevelMin(19, type, val);
	}

	public void setPARAM_V_20(String type, Object val) {
		setPARAM_LevelMin(20, type, val);
	}

	public void setPARAM_V_21(String type, Object val) {
		setPARAM_LevelMin(21, type, val);
	}

	public void setPARAM_V_22(String type, Object val) {
		setPARAM_LevelMin(22, type, val);
	}

	public void setPARAM_V_23(String type, Object val) {
		setPARAM_LevelMin(23, type, val);
	}

	public void setPARAM_V_24(String type, Object val) {
		setPARAM_LevelMax(24, type, val);
	}

	public void setPARAM_V_25(String type, Object val) {
		setPARAM_LevelMax(25, type, val);
	}

	public void setPARAM_V_26(String type, Object val) {
		setPARAM_LevelMax(26, type, val);
	}

	public void setPARAM_V_27(String type, Object val) {
		setPARAM_LevelMax(27, type, val);
	}

	public void setPARAM_V_28(String type, Object val) {
		setPARAM_LevelMax(28, type, val);
	}

	public void setPARAM_V_29(String type, Object val) {
		setPARAM_LevelMax(29, type, val);
	}

	public void setPARAM_V_30(String type, Object val) {
		setPARAM_LevelMax(30, type, val);
	}

	public void setPARAM_V_31(String type, Object val) {
		setPARAM_LevelMax(31, type, val);
	}

	public void setPARAM_V_32(String type, Object val) {
		setPARAM_Phase(32, type, val);
	}

	public void setPARAM_V_33(String type, Object val) {
		setPARAM_Phase(33, type, val);
	}

	public void setPARAM_V_34(String type, Object val) {
		setPARAM_Phase(34, type, val);
	}

	public void setPARAM_V_35(String type, Object val) {
		setPARAM_Phase(35, type, val);
	}

	/**
	 * Each audio value setter reverses the offset used by its parser before sending. Here overload
	 * index 9 is sent as -3.
	 */
	protected void setPARAM_Overload(int idx, String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, (Integer) val, values_aud[idx], 0, 12);

		if (v == Integer.MAX_VALUE) {
			return;
		}

		setProbeMessageValue_aud(idx, -12 + v, PARAMS_E[idx]);
	}

	protected void setPARAM_Silence(int idx, String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, (Integer) val, values_aud[idx], 0, 40);

		if (v == Integer.MAX_VALUE) {
			return;
		}

		setProbeMessageValue_aud(idx, -80 + v, PARAMS_E[idx]);
	}

	protected void setPARAM_LevelMin(int idx, String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, (Integer) val, values_aud[idx], 0, 20);

		if (v == Integer.MAX_VALUE) {
			return;
		}

		setProbeMessageValue_aud(idx, -40 + v, PARAMS_E[idx]);
	}

	protected void setPARAM_LevelMax(int idx, String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, (Integer) val, values_aud[idx], 0, 20);

		if (v == Integer.MAX_VALUE) {
			return;
		}

		setProbeMessageValue_aud(idx, -20 + v, PARAMS_E[idx]);
	}

	protected void setPARAM_Phase(int idx, String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, (Integer) val, values_aud[idx], 0, 17);

		if (v == Integer.MAX_VALUE) {
			return;
		}

		// Phase index 5 is sent as 95 + 25 = 120, which reverses the divide by 5 in parsePhase.
		setProbeMessageValue_aud(idx, 95 + v * 5, PARAMS_E[idx]);
	}

	/**
	 * Builds a 9-byte set command with header 0x13, 0x02 and format 0, then the card's measure
	 * code. Bytes 4..8 come from the cached record (enable, two value bytes, set and clear
	 * durations), so the cached record must exist. The new value then replaces bytes 5 and 6, high
	 * byte first.
	 */
	protected void setProbeMessageValue_aud(int mesure, int val, String key) {
		byte[] msg = new byte[9];

		msg[0] = 0x13;
		msg[1] = 0x02;
		msg[2] = 0x00;

		msg[3] = (byte) MESURES_IDX[mesure];
		System.arraycopy(probeBytes[0][mesure], 2, msg, 4, 5);

		msg[5] = (byte) (val >> 8);
		msg[6] = (byte) val;
		owner.setCardCommand(this, 0x1302, msg, key, false);
	}

	/**
	 * Builds the same command, but replaces one single-byte field instead: 4 for enable, 7 for set
	 * duration or 8 for clear duration.
	 */
	protected void setProbeMessage_aud(int mesure, int idxByte, int val, String key) {
		byte[] msg = new byte[9];

		msg[0] = 0x13;
		msg[1] = 0x02;
		msg[2] = 0x00;

		msg[3] = (byte) MESURES_IDX[mesure];
		System.arraycopy(probeBytes[0][mesure], 2, msg, 4, 5);
		msg[idxByte] = (byte) val;

		owner.setCardCommand(this, 0x1302, msg, key, false);
	}

	public void setPARAM_V_E_0_0(String type, Object val) {
		setPARAM_E_vid(0, 0, type, val);
	}

	public void setPARAM_V_E_0_1(String type, Object val) {
		setPARAM_E_vid(0, 1, type, val);
	}

	public void setPARAM_V_E_0_2(String type, Object val) {
		setPARAM_E_vid(0, 2, type, val);
	}

	public void setPARAM_V_E_0_3(String type, Object val) {
		setPARAM_E_vid(0, 3, type, val);
	}

	public void setPARAM_V_E_1_0(String type, Object val) {
		setPARAM_E_vid(1, 0, type, val);
	}

	public void setPARAM_V_E_1_1(String type, Object val) {
		setPARAM_E_vid(1, 1, type, val);
	}

	public void setPARAM_V_E_1_2(String type, Object val) {
		setPARAM_E_vid(1, 2, type, val);
	}

	public void setPARAM_V_E_1_3(String type, Object val) {
		setPARAM_E_vid(1, 3, type, val);
	}

	public void setPARAM_V_E_2_0(String type, Object val) {
		setPARAM_E_vid(2, 0, type, val);
	}

	public void setPARAM_V_E_2_1(String type, Object val) {
		setPARAM_E_vid(2, 1, type, val);
	}

	public void setPARAM_V_E_2_2(String type, Object val) {
		setPARAM_E_vid(2, 2, type, val);
	}

	public void setPARAM_V_E_2_3(String type, Object val) {
		setPARAM_E_vid(2, 3, type, val);
	}

	public void setPARAM_V_E_3_0(String type, Object val) {
		setPARAM_E_vid(3, 0, type, val);
	}

	public void setPARAM_V_E_3_1(String type, Object val) {
		setPARAM_E_vid(3, 1, type, val);
	}

	public void setPARAM_V_E_3_2(String type, Object val) {
		setPARAM_E_vid(3, 2, type, val);
	}

	public void setPARAM_V_E_3_3(String type, Object val) {
		setPARAM_E_vid(3, 3, type, val);
	}

	/**
	 * The first argument is the measure column (0..3) and the second is the local format. The key
	 * uses the mapped format prefix.
	 */
	protected void setPARAM_E_vid(int idx, int format, String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, (Integer) val, enables_vid[format][idx], 0, 1);

		if (v == Integer.MAX_VALUE) {
			return;
		}

		setProbeMessage_vid(format, idx, 4, v, FORMAT_PREFIX[probingFormatMapping[format]] + PARAMS_E[idx]);

	}

	public void setPARAM_V_D_0_0(String type, Object val) {
		setPARAM_D_vid(0, 0, type, val, 0);
	}

	public void setPARAM_V_D_0_1(String type, Object val) {
		setPARAM_D_vid(0, 1, type, val, 0);
	}

	public void setPARAM_V_D_0_2(String type, Object val) {
		setPARAM_D_vid(0, 2, type, val, 0);
	}

	public void setPARAM_V_D_0_3(String type, Object val) {
		setPARAM_D_vid(0, 3, type, val, 0);
	}

	public void setPARAM_V_D_1_0(String type, Object val) {
		setPARAM_D_vid(1, 0, type, val, 0);
	}

	public void setPARAM_V_D_1_1(String type, Object val) {
		setPARAM_D_vid(1, 1, type, val, 0);
	}

	public void setPARAM_V_D_1_2(String type, Object val) {
		setPARAM_D_vid(1, 2, type, val, 0);
	}

	public void setPARAM_V_D_1_3(String type, Object val) {
		setPARAM_D_vid(1, 3, type, val, 0);
	}

	public void setPARAM_V_D_2_0(String type, Object val) {
		setPARAM_D_vid(2, 0, type, val, 1);
	}

	public void setPARAM_V_D_2_1(String type, Object val) {
		setPARAM_D_vid(2, 1, type, val, 1);
	}

	public void setPARAM_V_D_2_2(String type, Object val) {
		setPARAM_D_vid(2, 2, type, val, 1);
	}

	public void setPARAM_V_D_2_3(String type, Object val) {
		setPARAM_D_vid(2, 3, type, val, 1);
	}

	public void setPARAM_V_D_3_0(String type, Object val) {
		setPARAM_D_vid(3, 0, type, val, 1);
	}

	public void setPARAM_V_D_3_1(String type, Object val) {
		setPARAM_D_vid(3, 1, type, val, 1);
	}

	public void setPARAM_V_D_3_2(String type, Object val) {
		setPARAM_D_vid(3, 2, type, val, 1);
	}

	public void setPARAM_V_D_3_3(String type, Object val) {
		setPARAM_D_vid(3, 3, type, val, 1);
	}

	/**
	 * add is 0 for columns 0 and 1 and 1 for columns 2 and 3, which mirrors the durMin that
	 * parseGeneric_vid used for the same record.
	 */
	protected void setPARAM_D_vid(int idx, int format, String type, Object val, int add) {
		int v = DensiteByteParser.getNewIntVal(type, (Integer) val, setDurations_vid[format][idx], 0, 90);

		if (v == Integer.MAX_VALUE) {
			return;
		}

		setProbeMessage_vid(format, idx, 7, v + add, FORMAT_PREFIX[probingFormatMapping[format]] + PARAMS_D[idx]);
	}

	public void setPARAM_V_CL_0_0(String type, Object val) {
		setPARAM_CL_vid(0, 0, type, val);
	}

	public void setPARAM_V_CL_0_1(String type, Object val) {
		setPARAM_CL_vid(0, 1, type, val);
	}

	public void setPARAM_V_CL_0_2(String type, Object val) {
		setPARAM_CL_vid(0, 2, type, val);
	}

	public void setPARAM_V_CL_0_3(String type, Object val) {
		setPARAM_CL_vid(0, 3, type, val);
	}

	public void setPARAM_V_CL_1_0(String type, Object val) {
		setPARAM_CL_vid(1, 0, type, val);
	}

	public void setPARAM_V_CL_1_1(String type, Object val) {
		setPARAM_CL_vid(1, 1, type, val);
	}

	public void setPARAM_V_CL_1_2(String type, Object val) {
		setPARAM_CL_vid(1, 2, type, val);
	}

	public void setPARAM_V_CL_1_3(String type, Object val) {
		setPARAM_CL_vid(1, 3, type, val);
	}

	public void setPARAM_V_CL_2_0(String type, Object val) {
		setPARAM_CL_vid(2, 0, type, val);
	}

	public void setPARAM_V_CL_2_1(String type, Object val) {
		setPARAM_CL_vid(2, 1, type, val);
	}

	public void setPARAM_V_CL_2_2(String type, Object val) {
		setPARAM_CL_vid(2, 2, type, val);
	}

	public void setPARAM_V_CL_2_3(String type, Object val) {
		setPARAM_CL_vid(2, 3, type, val);
	}

	public void setPARAM_V_CL_3_0(String type, Object val) {
		setPARAM_CL_vid(3, 0, type, val);
	}

	public void setPARAM_V_CL_3_1(String type, Object val) {
		setPARAM_CL_vid(3, 1, type, val);
	}

	public void setPARAM_V_CL_3_2(String type, Object val) {
		setPARAM_CL_vid(3, 2, type, val);
	}

	public void setPARAM_V_CL_3_3(String type, Object val) {
		setPARAM_CL_vid(3, 3, type, val);
	}

	/**
	 * Writes the clear duration into byte 8 of that format's cached video record.
	 */
	protected void setPARAM_CL_vid(int idx, int format, String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, (Integer) val, clearDurations_vid[format][idx], 0, 10);

		if (v == Integer.MAX_VALUE) {
			return;
		}

		setProbeMessage_vid(format, idx, 8, v, FORMAT_PREFIX[probingFormatMapping[format]] + PARAMS_CLEAR[idx]);
	}

	public void setPARAM_V_V_0_0(String type, Object val) {
		setPARAM_BlackLimitMin(0, 0, type, val);
	}

	public void setPARAM_V_V_0_1(String type, Object val) {
		setPARAM_BlackLimitMin(0, 1, type, val);
	}

	public void setPARAM_V_V_0_2(String type, Object val) {
		setPARAM_BlackLimitMin(0, 2, type, val);
	}

	public void setPARAM_V_V_0_3(String type, Object val) {
		setPARAM_BlackLimitMin(0, 3, type, val);
	}

	public void setPARAM_V_V_1_0(String type, Object val) {
		setPARAM_WhiteLimitMax(1, 0, type, val);
	}

	public void setPARAM_V_V_1_1(String type, Object val) {
		setPARAM_WhiteLimitMax(1, 1, type, val);
	}

	public void setPARAM_V_V_1_2(String type, Object val) {
		setPARAM_WhiteLimitMax(1, 2, type, val);
	}

	public void setPARAM_V_V_1_3(String type, Object val) {
		setPARAM_WhiteLimitMax(1, 3, type, val);
	}

	public void setPARAM_V_V_2_0(String type, Object val) {
		setPARAM_Freeze(2, 0, type, val);
	}

	public void setPARAM_V_V_2_1(String type, Object val) {
		setPARAM_Freeze(2, 1, type, val);
	}

	public void setPARAM_V_V_2_2(String type, Object val) {
		setPARAM_Freeze(2, 2, type, val);
	}

	public void setPARAM_V_V_2_3(String type, Object val) {
		setPARAM_Freeze(2, 3, type, val);
	}

	public void setPARAM_V_V_3_0(String type, Object val) {
		setPARAM_Black(3, 0, type, val);
	}

	public void setPARAM_V_V_3_1(String type, Object val) {
		setPARAM_Black(3, 1, type, val);
	}

	public void setPARAM_V_V_3_2(String type, Object val) {
		setPARAM_Black(3, 2, type, val);
	}

	public void setPARAM_V_V_3_3(String type, Object val) {
		setPARAM_Black(3, 3, type, val);
	}

	/**
	 * Black min index v is sent as -25 + v. For example, index 35 is sent as 10, which reverses
	 * parseBlackLimitMin.
	 */
	protected void setPARAM_BlackLimitMin(int idx, int format, String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, (Integer) val, values_vid[format][idx], 0, 75);

		if (v == Integer.MAX_VALUE) {
			return;
		}

		setProbeMessageValue_vid(format, idx, -25 + v, PARAMS_E[idx]);
	}

	protected void setPARAM_WhiteLimitMax(int idx, int format, String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, (Integer) val, values_vid[format][idx], 0, 21);

		if (v == Integer.MAX_VALUE) {
			return;
		}

		// White max index 5 is sent as 60, which reverses the subtraction of 55 in
		// parseWhiteLimitMax.
		setProbeMessageValue_vid(format, idx, 55 + v, PARAMS_E[idx]);
	}

	protected void setPARAM_Freeze(int idx, int format, String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, (Integer) val, values_vid[format][idx], 0, 2);

		if (v == Integer.MAX_VALUE) {
			return;
		}

		setProbeMessageValue_vid(format, idx, v, PARAMS_E[idx]);
	}

	protected void setPARAM_Black(int idx, int format, String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, (Integer) val, values_vid[format][idx], 0, 14);

		if (v == Integer.MAX_VALUE) {
			return;
		}

		setProbeMessageValue_vid(format, idx, v, PARAMS_E[idx]);
	}

	/**
	 * Adds 36 to the column so it can index MESURES_IDX and probeBytes. It puts the local format
	 * in byte 2, then overwrites one single-byte field of the copied record.
	 */
	protected void setProbeMessage_vid(int format, int param, int idxByte, int val, String key) {
		param += 36;

		byte[] msg = new byte[9];

		msg[0] = 0x13;
		msg[1] = 0x02;
		msg[2] = (byte) format;

		msg[3] = (byte) MESURES_IDX[param];
		System.arraycopy(probeBytes[format][param], 2, msg, 4, 5);

		msg[idxByte] = (byte) val;

		owner.setCardCommand(this, 0x1302, msg, key, false);
	}

	/**
	 * Like setProbeMessage_vid, but writes a two-byte value into bytes 5 and 6, high byte first.
	 */
	protected void setProbeMessageValue_vid(int format, int param, int val, String key) {
		param += 36;

		byte[] msg = new byte[9];

		msg[0] = 0x13;
		msg[1] = 0x02;
		msg[2] = (byte) format;

		msg[3] = (byte) MESURES_IDX[param];
		System.arraycopy(probeBytes[format][param], 2, msg, 4, 5);

		msg[5] = (byte) (val >> 8);
		msg[6] = (byte) val;
		owner.setCardCommand(this, 0x1302, msg, key, false);
	}

	public Class<?>[] getSpecificCodebaseClasses() {
		return new Class[] { VideoAudioProbingInterface.class };
	}

}
