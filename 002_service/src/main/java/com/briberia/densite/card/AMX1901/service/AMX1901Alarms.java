/*
 * Keeps the card's alarm state in step with the control service. It asks the card for alarm
 * settings and states, decodes the card messages into AlarmItem records, and turns user edits back
 * into card set commands. Messages enter through processMessage, which routes them by opcode to a
 * decoder. Each decoder compares every decoded value with the cached AlarmItem field and puts only
 * changed values into the caller's exMap, while GSM alarm changes go out through dispatchAlarm.
 * Each setter copies the last stored config message of its family, patches a few bytes and sends
 * the copy with owner.setCardCommand, so a family's config message must arrive before its settings
 * can be edited. initAlarms builds the ServiceAlarm2 objects and their group tree, and rear and
 * input presence flags set from outside decide when states are reported as unknown.
 */
package com.briberia.densite.card.AMX1901.service;

import com.briberia.densite.card.AMX1901.interfaces.AMX1901_Interface;
import com.briberia.densite.core.common.MTDensiteCommand;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTSliderInfo;
import com.briberia.icontrol.service.MTStatus;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.service.ServiceAlarm2;
import com.briberia.icontrol.service.ServiceAlarmGroup;
import com.briberia.icontrol.service.ServiceAlarmHandler;
import com.briberia.icontrol.service.UnsupportedAlarmParameterException;
import com.briberia.icontrol.service.alarm.LEDConfigSupportedAlarm;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.module.agc.interfaces.AGCInterface;
import com.briberia.module.api.GenericParamClass;
import com.briberia.module.api.GenericParamClassOwner;
import com.briberia.module.videometadata.interfaces.VideoMetadataConstants;
import com.briberia.module.videometadata.interfaces.VideoMetadataInterface;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Holds one AlarmItem per card alarm index, keyed in mapIndexAlarms, and the last raw config
 * message of each family in configMsg. The alarms array holds the matching ServiceAlarm2 objects
 * under the same indexes and stays all null until initAlarms runs.
 */
public class AMX1901Alarms extends GenericParamClass implements AMX1901_Interface {

    private static final Logger log = Logger.getLogger(AMX1901Alarms.class);

    /**
     * Highest card alarm index; getInitializationCommands polls 0 through this value inclusive,
     * which is 76 requests.
     */
    private static final int ALARM_MAX_INDEX = 75;

    /**
     * Opcodes routed by processMessage. Each *_ERROR handler reads a bit field from m[0]; each
     * *_CONFIG handler reads thresholds, durations and enable bits for the same family.
     */
    private static final int ALARM_CONFIG = 0x1001;
   
    private static final int VID_BLACK_ERROR = 0x1181;
    private static final int VID_BLACK_CONFIG = 0x1183;
    
    private static final int VID_MTDT_ERROR = 0x1186;
    private static final int VID_MTDT_ERROR_CONFIG = 0x1188;

    private static final int AUD_OVERLOAD_ERROR = 0x1251;
    private static final int AUD_OVERLOAD_CONFIG = 0x1253;
    private static final int AUD_NSD_ERROR = 0x1261;
    private static final int AUD_NSD_CONFIG = 0x1263;
    private static final int AUD_PHASE_ERROR = 0x1271;
    private static final int AUD_PHASE_CONFIG = 0x1273;
    
    

    private static final int AUD_LOUDMIN_ERROR = 0x1286;
    private static final int AUD_LOUDMIN_CONFIG = 0x1288;
    private static final int AUD_LOUDMAX_ERROR = 0x1281;
    private static final int AUD_LOUDMAX_CONFIG = 0x1283;
    
    /**
     * Message carrying one status bit per alarm index, read through getGSMValueFromAlarmStatus.
     */
    private static final int ALL_ALARMS_STATUS = 0x1006;
    
    /**
     * Sizes of the per-channel, per-program and per-group families; each family takes a run of
     * consecutive alarm indexes of this length.
     */
    private static final int NR_CHANNELS = 8;
    
    private static final int NR_PROGRAMS = 8;

    private static final int NR_GROUPS = 4;

    /**
     * Marker for values not yet decoded or not applicable; AlarmItem byte positions set to it make
     * setAllAlarmParams skip that field.
     */
    private static final int INVALID = -1;

    /**
     * Single alarms; their index, byte positions and config family are fixed in initAlarmItems.
     */
    private AlarmItem alarmRearAbsence;
    private AlarmItem alarmHardwareFailure;
    private AlarmItem alarmRefAbsence;
    private AlarmItem alarmBlackDetect;

    private AlarmItem alarmAFD;
    private AlarmItem alarmSMPTEMeta;
    private AlarmItem alarmAudioMeta;
    private AlarmItem alarmLTC;
    private AlarmItem alarmATC;

    /**
     * Element i is the i-th channel, program or group. initAlarmItems maps overload to indexes
     * 31-38, silence to 39-46, minimum level to 47-54, maximum level to 55-62, phase to 63-66,
     * clipping to 19-26, group presence to 27-30 and mute to 67-74.
     */
    private AlarmItem alarmOverload[] = new AlarmItem[NR_CHANNELS];
    private AlarmItem alarmSilence[] = new AlarmItem[NR_CHANNELS];
   
    private AlarmItem alarmPgmMinLevel[] = new AlarmItem[NR_PROGRAMS];
    private AlarmItem alarmPgmMaxLevel[] = new AlarmItem[NR_PROGRAMS];
    private AlarmItem alarmPhase[] = new AlarmItem[NR_GROUPS];
    private AlarmItem alarmClippingInput[]=new AlarmItem[NR_CHANNELS];
    private AlarmItem alarmGroupPresence[]=new AlarmItem[NR_GROUPS];
    private AlarmItem alarmMute[]=new AlarmItem[NR_CHANNELS];
   
    private AlarmItem alarmSfpAbsence;
    private AlarmItem alarmSfpMismatch;
    private AlarmItem alarmSfpTemperature1;
    private AlarmItem alarmSfpTemperature2;
    private AlarmItem alarmSfpVoltage1;
    private AlarmItem alarmSfpVoltage2;
    private AlarmItem alarmSfpPower1;
    private AlarmItem alarmSfpPower2;
    private AlarmItem alarmTestMode;
    private AlarmItem alarmVideoNoLock;
    /**
     * Black-detection window as the card reports it, one-based and INVALID until the first
     * black-config message; the UI sees these values minus one.
     */
    private int blackPixelStart = INVALID;
    private int blackPixelStop = INVALID;
    private int blackLineStart = INVALID;
    private int blackLineStop = INVALID;
    /**
     * Lookup from card alarm index to AlarmItem. An index with no entry, such as 3, makes
     * _1001_ALARM_CONFIG and the setters ignore the alarm.
     */
    private Map<Integer, AlarmItem> mapIndexAlarms;
    /**
     * Last config message of each family, kept raw so that a setter can resend it with one field
     * changed. The slot is chosen by the IDX_MSG_* values below and is null until that message
     * arrives.
     */
    private byte[][] configMsg = new byte[7][];

    /**
     * Slots in configMsg; each AlarmItem records its slot in configMsgIdx.
     */
    private int IDX_MSG_VID_BLACk = 0;
    private int IDX_MSG_META_ERROR = 1;
    private int IDX_MSG_OVERLOAD = 2;
    private int IDX_MSG_SILENCE = 3;
    private int IDX_MSG_PHASE = 4;
    private int IDX_MSG_LOUDMIN= 5;
    private int IDX_MSG_LOUDMAX= 6;
    /**
     * Format code from setVideoFormat; it chooses the limits in getMaxLineStop and
     * getMaxPixelStop.
     */
    private int videoFormat;
  
    /**
     * Two-entry choice list shared by the enable and apply-to-all descriptors; filled in the
     * static block.
     */
    static MTChoice OFF_ON_CHOICES[] = new MTChoice[2];
    private static final String[] LED_COLORS = new String[]{"Green", "Yellow", "Red", "Flashing red"};
    private static final int DURATION_MAX = 90;
    private static final int DURATION_MIN = 0;
    private static final int CLEAR_DURATION_MAX = 10;
    private static final int CLEAR_DURATION_MIN = 0;
    private static final String LED_COLOR_NAME = "LED Color";
    private static final String ENABLE_NAME = "Enable";
    private static final String DURATION_NAME = "Duration";
    private static final String CLEAR_DURATION_NAME = "Clear Duration";
    private static final String THRESHOLD_NAME = "Threshold";
    private static final String LINE_START_NAME = "Line Start";
    private static final String LINE_STOP_NAME = "Line Stop";
    private static final String PIXEL_START_NAME = "Pixel Start";
    private static final String PIXEL_STOP_NAME = "Pixel Stop";
    private static final String APPLY_TO_ALL_NAME = "Apply To All";
    private static final String PIXELS = "Pixels";
    private static final String LINES = "Lines";
    private static final String DBFS = "dBFS";
    private static final String DEGREES = "degrees";
    /**
     * When true, edits to enable, duration, clear duration, threshold and LED level are spread
     * over the edited alarm's whole family (see getAlarmRange). Only setApplyToAll changes it.
     */
    private boolean applyToAll = false;
    /**
     * Filled by createGSMAlarms. A null entry (index 3 always, every index before initAlarms)
     * makes a GSM update store its value without dispatching.
     */
    private ServiceAlarm2[] alarms = new ServiceAlarm2[AMX1901_Interface.ALARM_KEYS.length];
    /**
     * Absence flags set from outside; isRearInvalid and isRearInputInvalid turn them into the
     * unknown status.
     */
    private boolean isRearAbsent;
    private AGCInterface agcHandler;
    private VideoMetadataInterface videoMetadata;
    private ServiceAlarmGroup serviceAlarmGrp;
    private boolean isInputAbsent;
    /**
     * True when any enabled overload alarm is in error; one of the inputs ranked by
     * updateAudioIconInDashboard.
     */
    private boolean audioAnalogOutputOverloaded = false;

    static {
        OFF_ON_CHOICES[0] = new MTChoice(LEX.GenericKeys[19], LEX.GenericKeys_RCP[19], true);
	OFF_ON_CHOICES[1] = new MTChoice(LEX.GenericKeys[18], LEX.GenericKeys_RCP[18], true);
    }
    
    /**
     * agcHandler and vidMDClass may be null; createAlarmsTree checks each before use. The alarm
     * items are built here, so messages can be decoded before initAlarms is called.
     */
    public AMX1901Alarms(GenericParamClassOwner owner, AGCInterface agcHandler, VideoMetadataInterface vidMDClass){
        super(owner);
        this.agcHandler = agcHandler;
        this.videoMetadata = vidMDClass;
        init();
    }

    private void init(){
	initAlarmItems();
    }
    
    /**
     * Appends one get request per alarm index from 0 through ALARM_MAX_INDEX, with the index as
     * third byte (index 5 gives 0x10 0x00 0x05), then a fixed list of two-byte get requests. The
     * list is only filled here; the caller does the sending.
     */
    public void getInitializationCommands(List<MTDensiteCommand> lst) {
        if (log.isDebugEnabled()) {
            log.debug("Sending initialization commands...");
        }

        for(int alarmIdx=0; alarmIdx<=ALARM_MAX_INDEX; alarmIdx++){
            lst.add(MTDensiteCommand.createGetCommand(new byte[]{(byte) 0x10, (byte) 0x00, (byte)alarmIdx}));
        }
        
	lst.add(MTDensiteCommand.createGetCommand(new byte[] { (byte) 0x11, (byte) 0x80 }));
        lst.add(MTDensiteCommand.createGetCommand(new byte[] { (byte) 0x11, (byte) 0x82 }));
	lst.add(MTDensiteCommand.createGetCommand(new byte[] { (byte) 0x11, (byte) 0x85 }));
	lst.add(MTDensiteCommand.createGetCommand(new byte[] { (byte) 0x11, (byte) 0x87 }));
	lst.add(MTDensiteCommand.createGetCommand(new byte[] { (byte) 0x12, (byte) 0x50 }));
	lst.add(MTDensiteCommand.createGetCommand(new byte[] { (byte) 0x12, (byte) 0x52 }));
	lst.add(MTDensiteCommand.createGetCommand(new byte[] { (byte) 0x12, (byte) 0x60 }));
	lst.add(MTDensiteCommand.createGetCommand(new byte[] { (byte) 0x12, (byte) 0x62 }));
	lst.add(MTDensiteCommand.createGetCommand(new byte[] { (byte) 0x12, (byte) 0x70 }));
	lst.add(MTDensiteCommand.createGetCommand(new byte[] { (byte) 0x12, (byte) 0x72 }));
	lst.add(MTDensiteCommand.createGetCommand(new byte[] { (byte) 0x12, (byte) 0x85 }));
	lst.add(MTDensiteCommand.createGetCommand(new byte[] { (byte) 0x12, (byte) 0x87 }));
	lst.add(MTDensiteCommand.createGetCommand(new byte[] { (byte) 0x12, (byte) 0x80 }));
	lst.add(MTDensiteCommand.createGetCommand(new byte[] { (byte) 0x12, (byte) 0x82 }));
        lst.add(MTDensiteCommand.createGetCommand(new byte[] { (byte) 0x10, (byte) 0x05 }));

    }
    
    /**
     * Routes a card message by opcode to its decoder, which records changes in exMap (a raw type,
     * used as Map<String, MTParameter>). Returns true when a decoder ran and false for an opcode
     * not listed. A message too short for its decoder throws ArrayIndexOutOfBoundsException, which
     * is logged with the opcode and bytes and also gives false.
     */
    public boolean processMessage(int opcode, byte[] message, Map exMap) {
        try {
            switch (opcode) {
                case ALARM_CONFIG:
                    return _1001_ALARM_CONFIG(message, exMap);  
                case ALL_ALARMS_STATUS:
                    return _1006_ALL_ALARMS_STATUS(message);
                case AUD_PHASE_CONFIG:
                    return _1273_AUD_PHASE_CONFIG(message, exMap);
                case AUD_PHASE_ERROR:
                    return _1271_AUD_PHASE_ERROR(message, exMap);
                case AUD_NSD_CONFIG:
                    return _1263_AUD_NSD_CONFIG(message, exMap);
                case AUD_NSD_ERROR:
                    return _1261_AUD_NSD_ERROR(message, exMap);
                case AUD_LOUDMAX_CONFIG:
                    return _1283_AUD_LOUDMAX_CONFIG(message, exMap);
                case AUD_LOUDMAX_ERROR:
                    return _1281_AUD_LOUDMAX_ERROR(message, exMap);
                case AUD_LOUDMIN_CONFIG:
                    return _1288_AUD_LOUDMIN_CONFIG(message, exMap);
                case AUD_LOUDMIN_ERROR:
                    return _1286_AUD_LOUDMIN_ERROR(message, exMap);
                case AUD_OVERLOAD_CONFIG:
                    return _1253_AUD_OVERLOAD_CONFIG(message, exMap);
                case AUD_OVERLOAD_ERROR:
                    return _1251_AUD_OVERLOAD_ERROR(message, exMap);
                    
                case VID_MTDT_ERROR_CONFIG:
                    return _1188_VID_MTDT_ERROR_CONFIG(message, exMap);
                case VID_MTDT_ERROR:
                    return _1186_VID_MTDT_ERROR(message, exMap);
                case VID_BLACK_CONFIG:
                    return _1183_VID_BLACK_CONFIG(message, exMap);
                case VID_BLACK_ERROR:
                    return _1181_VID_BLACK_ERROR(message, exMap);
            
                
            }
        } catch (Exception exc) {   
            log.error("[processMessage] Problem processing message. Opcode = 0x" + Integer.toHexString(opcode) 
                        + "; Message=" + Arrays.toString(message), exc);
        }

        return false;
    }

    /**
     * Creates every AlarmItem and its map entry. In the ten-argument form each byte position
     * points into the set message from prepareSetMessage, which puts a two-byte opcode in front of
     * the stored config message. Each position is therefore two more than the offset the decoder
     * reads: black detection's enable byte 13 is config byte m[11].
     */
    private void initAlarmItems(){
       
        mapIndexAlarms = new HashMap<Integer, AlarmItem>();
        alarmRearAbsence = new AlarmItem(0, INVALID, INVALID, INVALID, INVALID, INVALID, INVALID, INVALID, INVALID, INVALID);
        mapIndexAlarms.put(0, alarmRearAbsence);
        alarmHardwareFailure = new AlarmItem(1, INVALID, INVALID, INVALID, INVALID, INVALID, INVALID, INVALID, INVALID, INVALID);
        mapIndexAlarms.put(1, alarmHardwareFailure);
        alarmRefAbsence = new AlarmItem(2, INVALID, INVALID, INVALID, INVALID, INVALID, INVALID, INVALID, INVALID, INVALID);
        mapIndexAlarms.put(2, alarmRefAbsence);
        // Black detection uses enable bit 0 of byte 13, set duration byte 3, clear duration byte 4
        // and threshold byte 2 kept within 0..140, and is resent with opcode 0x1184.
        alarmBlackDetect = new AlarmItem(13, 13, 0, 3, 4, 0, 140, 2, 0x1184, IDX_MSG_VID_BLACk);
        mapIndexAlarms.put(13, alarmBlackDetect);

        // The five metadata alarms share one config message and enable byte 12, each with its own
        // bit 0-4 and its own pair of duration bytes; none of them has a threshold.
        alarmAFD = new AlarmItem(16, 12, 0, 2,  3, INVALID, INVALID,INVALID, 0x1189, IDX_MSG_META_ERROR);
        mapIndexAlarms.put(16, alarmAFD);

        alarmATC = new AlarmItem(17, 12, 1, 4, 5, INVALID, INVALID,INVALID, 0x1189, IDX_MSG_META_ERROR);
        mapIndexAlarms.put(17, alarmATC);

        alarmLTC = new AlarmItem(18, 12, 2, 6, 7, INVALID, INVALID,INVALID, 0x1189, IDX_MSG_META_ERROR);
        mapIndexAlarms.put(18, alarmLTC);

        alarmSMPTEMeta = new AlarmItem(14, 12, 3, 8,  9, INVALID, INVALID,INVALID, 0x1189, IDX_MSG_META_ERROR);
        mapIndexAlarms.put(14, alarmSMPTEMeta);

        alarmAudioMeta = new AlarmItem(15, 12, 4, 10, 11, INVALID, INVALID,INVALID, 0x1189, IDX_MSG_META_ERROR);
        mapIndexAlarms.put(15, alarmAudioMeta);
        
        for(int i=0; i<NR_CHANNELS; i++){
            // Channel i uses threshold byte 2+3i, set duration byte 3+3i, clear duration byte 4+3i
            // and bit i of enable byte 26. For i = 2 that is bytes 8, 9 and 10 and bit 2, which
            // are config bytes m[6], m[7], m[8] and m[24].
            alarmOverload[i] = new AlarmItem(31 + i, 26, i, 3 + i * 3, 4 + i * 3, 0, 20, 2 + i * 3, 0x1254, IDX_MSG_OVERLOAD);
            mapIndexAlarms.put(31 + i, alarmOverload[i]);
        }

        for(int i=0; i<NR_CHANNELS; i++){
            // Silence thresholds are kept within 40..80 and resent with opcode 0x1264; the byte
            // layout matches overload.
            alarmSilence[i] = new AlarmItem(39 + i, 26, i, 3 + i * 3, 4 + i * 3, 40, 80, 2 + i * 3, 0x1264, IDX_MSG_SILENCE);
            mapIndexAlarms.put(39 + i, alarmSilence[i]);
        }

        for(int i=0; i<NR_PROGRAMS; i++){
            // Minimum-level thresholds are kept within 25..40 and maximum-level thresholds (below)
            // within 0..25. Both use three bytes per program, with enable bits in byte 26.
            alarmPgmMinLevel[i] = new AlarmItem(47 + i, 26, i, 3 + i * 3, 4 + i * 3, 25, 40, 2 + i * 3, 0x1289, IDX_MSG_LOUDMIN);
            mapIndexAlarms.put(47 + i, alarmPgmMinLevel[i]);
        }
        
        for(int i=0; i<NR_PROGRAMS; i++){
            alarmPgmMaxLevel[i] = new AlarmItem(55 + i, 26, i, 3 + i * 3, 4 + i * 3, 0, 25, 2 + i * 3, 0x1284, IDX_MSG_LOUDMAX);
            mapIndexAlarms.put(55 + i, alarmPgmMaxLevel[i]);
        }
        
        for(int i=0; i<NR_GROUPS; i++){
            // Phase has four three-byte entries, so its enable bits sit in byte 14 (config byte
            // m[12]) rather than 26.
            alarmPhase[i] = new AlarmItem(63 + i, 14, i, 3 + i * 3, 4 + i * 3, 90, 180,2 + i * 3, 0x1274, IDX_MSG_PHASE);
            mapIndexAlarms.put(63 + i, alarmPhase[i]);
            // Group presence, clipping, mute, SFP, test mode and video lock items carry only an
            // index. Their state comes from the all-alarm status message, and all their byte
            // positions are INVALID.
            alarmGroupPresence[i] = new AlarmItem(27 + i);
            mapIndexAlarms.put(27 + i, alarmGroupPresence[i]);
        }
        for (int i = 0; i < NR_CHANNELS; i++) {
            alarmClippingInput[i] = new AlarmItem(19 + i);
            alarmClippingInput[i].enable=1;
            mapIndexAlarms.put(19 + i, alarmClippingInput[i]);
        }
    
        for (int i = 0; i < NR_CHANNELS; i++) {
            alarmMute[i] = new AlarmItem(67 + i);
            mapIndexAlarms.put(67 + i, alarmMute[i]);
        }


        alarmSfpAbsence = new AlarmItem(4);
        mapIndexAlarms.put(4, alarmSfpAbsence);
        alarmSfpMismatch = new AlarmItem(5);
        mapIndexAlarms.put(5, alarmSfpMismatch);
        alarmSfpTemperature1 = new AlarmItem(6);
        mapIndexAlarms.put(6, alarmSfpTemperature1);
        alarmSfpTemperature2 = new AlarmItem(7);
        mapIndexAlarms.put(7, alarmSfpTemperature2);
        alarmSfpVoltage1 = new AlarmItem(8);
        mapIndexAlarms.put(8, alarmSfpVoltage1);
        alarmSfpVoltage2 = new AlarmItem(9);
        mapIndexAlarms.put(9, alarmSfpVoltage2);
        alarmSfpPower1 = new AlarmItem(10);
        mapIndexAlarms.put(10, alarmSfpPower1);
        alarmSfpPower2 = new AlarmItem(11);
        mapIndexAlarms.put(11, alarmSfpPower2);
        
        alarmTestMode = new AlarmItem(75);
        mapIndexAlarms.put(75, alarmTestMode);
        alarmVideoNoLock = new AlarmItem(12);
        mapIndexAlarms.put(12, alarmVideoNoLock);
       
    }

    
    /**
     * Registers the descriptors the UI reads for each alarm setting, keyed by the alarm key plus a
     * suffix and _INFO. In order: LED and enable for all video and audio alarms, then duration,
     * clear duration, threshold, the black window and apply-to-all. Many keys share one
     * MTParameter object.
     */
    public void initInfo(Map<String, MTParameter> map) {
       
        MTChoiceInfo chInfo = new MTChoiceInfo();
        chInfo.name=LED_COLOR_NAME;
        chInfo.choices = new MTChoice[4];
        chInfo.choices[0] = new MTChoice(LED_COLORS[0], null, true);
        chInfo.choices[1] = new MTChoice(LED_COLORS[1], null, true);
        chInfo.choices[2] = new MTChoice(LED_COLORS[2], null, true);
        chInfo.choices[3] = new MTChoice(LED_COLORS[3], null, true);
        MTParameter param = new MTParameter(chInfo, 22, true, 2);
        addAllParamInfos(param, "_LED",map);
        MTChoiceInfo choiceInfo = new MTChoiceInfo();
        choiceInfo.name = ENABLE_NAME;
        choiceInfo.choices = OFF_ON_CHOICES;
        param = new MTParameter(choiceInfo,22,true,2);
        addAllParamInfos(param, "_E",map);
        
        // Duration sliders differ per family in one numeric argument only: 5.0 for the video
        // alarms and phase groups, 0.0 for overload, and 15.0 for silence and both loudness
        // families.
        MTSliderInfo sldrInfo=new MTSliderInfo(DURATION_NAME, DURATION_MIN, DURATION_MAX, 1.0, 10, DURATION_MIN + 5.0, LEX.GenericUnits[0]);
        param = new MTParameter(sldrInfo, 21, true, 2);
        String alarmSuffix = "_D_INFO";
        addAllVideoParamInfos(param, alarmSuffix,map);
        
    
        for(int idx=0; idx<NR_GROUPS; idx++) {
            map.put(ALARM_KEYS[63+idx].concat(alarmSuffix), param);
        }
       
	sldrInfo=new MTSliderInfo(DURATION_NAME, DURATION_MIN, DURATION_MAX, 1.0, 10, DURATION_MIN + 0.0, LEX.GenericUnits[0]);
        param = new MTParameter(sldrInfo, 21, true, 2);
        for(int idx=0; idx<NR_CHANNELS; idx++) {
            map.put(ALARM_KEYS[31+idx].concat(alarmSuffix), param);
        }
	sldrInfo=new MTSliderInfo(DURATION_NAME, DURATION_MIN, DURATION_MAX, 1.0, 10, DURATION_MIN + 15.0, LEX.GenericUnits[0]);
        param = new MTParameter(sldrInfo, 21, true, 2);
        for(int idx=0; idx<NR_CHANNELS; idx++) {
            map.put(ALARM_KEYS[39+idx].concat(alarmSuffix), param);
        }

        // The silence duration slider object is reused for both loudness families.
        for(int idx=0; idx<NR_PROGRAMS; idx++) {
            map.put(ALARM_KEYS[47+idx].concat(alarmSuffix), param);
        }
        for(int idx=0; idx<NR_PROGRAMS; idx++) {
            map.put(ALARM_KEYS[55+idx].concat(alarmSuffix), param);
        }
       
	sldrInfo=new MTSliderInfo(CLEAR_DURATION_NAME, CLEAR_DURATION_MIN, CLEAR_DURATION_MAX, 1.0, 1, CLEAR_DURATION_MIN + 0.0, LEX.GenericUnits[0]);
        param = new MTParameter(sldrInfo, 21, true, 2);
	alarmSuffix = "_CD".concat("_INFO");
        addAllVideoParamInfos(param, alarmSuffix,map);
	
        sldrInfo=new MTSliderInfo(CLEAR_DURATION_NAME, CLEAR_DURATION_MIN, CLEAR_DURATION_MAX, 1.0, 1, CLEAR_DURATION_MIN + 0.0, LEX.GenericUnits[0]);
        param = new MTParameter(sldrInfo, 21, true, 2);
	addAllAudioParamInfos(param, alarmSuffix,map);
        
	// Threshold sliders follow the family order black, overload, silence, phase, minimum, maximum.
	// Black detection uses a literal suffix and the others use alarmSuffix, which holds the same
	// _V_INFO text.
	sldrInfo = new MTSliderInfo(THRESHOLD_NAME, 0, 140, 1, 10, 0, LEX.GenericUnits[10]);
        param = new MTParameter(sldrInfo, 21,true,2);
	alarmSuffix = "_V".concat("_INFO");
        map.put(ALARM_KEYS[13].concat("_V_INFO"), param);
        
        sldrInfo = new MTSliderInfo(THRESHOLD_NAME, 0, -20, 1, 2, 1, DBFS);
	param = new MTParameter(sldrInfo, 21, true, 2);
        for (int idx=0; idx<NR_CHANNELS; idx++){
            map.put(ALARM_KEYS[31+idx].concat(alarmSuffix), param);
        }
        
        sldrInfo = new MTSliderInfo(THRESHOLD_NAME, -40, -80, 1, 4, -60, DBFS);
        param = new MTParameter(sldrInfo, 21, true, 2);
	for (int idx=0; idx < NR_CHANNELS; idx++){        
            map.put(ALARM_KEYS[39 +idx].concat(alarmSuffix), param);
        }
        
        sldrInfo = new MTSliderInfo(THRESHOLD_NAME, 90, 180, 1, 10, 115, DEGREES);
        param = new MTParameter(sldrInfo, 21, true, 2);
	for (int idx=0; idx < NR_GROUPS; idx++){
            map.put(ALARM_KEYS[63 + idx].concat(alarmSuffix), param);
        }
        
        sldrInfo = new MTSliderInfo(THRESHOLD_NAME, -25, -40, 1,4,-30, DBFS);
	param = new MTParameter(sldrInfo, 21, true, 2);
	for (int idx=0; idx < NR_PROGRAMS; idx++){
            map.put(ALARM_KEYS[47 + idx].concat(alarmSuffix), param);
        }
        
	sldrInfo = new MTSliderInfo(THRESHOLD_NAME, 0, -25, 1, 2, -12, DBFS);
	param = new MTParameter(sldrInfo, 21, true, 2);
	for (int idx=0; idx < NR_PROGRAMS; idx++){
            map.put(ALARM_KEYS[55 + idx].concat(alarmSuffix), param);
        }
        
	// The first black-window sliders allow 1..1080 lines and 1..1920 pixels. setVideoFormat and
	// _1183_VID_BLACK_CONFIG later replace them with limits that depend on the format and on the
	// stored window.
	sldrInfo = new MTSliderInfo(LINE_START_NAME, 1, 1080, 1,1,1, LINES);
	param = new MTParameter(sldrInfo, 21, true, 2);
	map.put(ALARM_KEYS[13].concat("LineStart_INFO"), param);
        
        sldrInfo = new MTSliderInfo(LINE_STOP_NAME, 1, 1080, 1,1,1, LINES);
	param = new MTParameter(sldrInfo, 21, true, 2);
	map.put(ALARM_KEYS[13].concat("LineStop_INFO"), param);

	sldrInfo = new MTSliderInfo( PIXEL_START_NAME, 1, 1920, 1,1,1, PIXELS);
	param = new MTParameter(sldrInfo, 21, true, 2);
	map.put(ALARM_KEYS[13].concat("PixelStart_INFO"), param);
        
	sldrInfo = new MTSliderInfo( PIXEL_STOP_NAME, 1, 1920, 1,1,1, PIXELS);
	param = new MTParameter(sldrInfo, 21, true, 2);
	map.put(ALARM_KEYS[13].concat("PixelStop_INFO"), param);

	choiceInfo=new MTChoiceInfo();
        choiceInfo.name=APPLY_TO_ALL_NAME;
        choiceInfo.choices = OFF_ON_CHOICES;
        param = new MTParameter(choiceInfo,22,true,2);
	// Apply-to-all is one flag for the whole card, so its key carries no alarm name.
	map.put ("dApplyToAll" + "_INFO",param );
   
    }

    /**
     * Appends _INFO to alarmType and registers param for every video and audio alarm key.
     */
    private void addAllParamInfos(MTParameter param, String alarmType,Map<String, MTParameter> map){
        String alarmSuffix = alarmType.concat("_INFO");
        addAllVideoParamInfos(param, alarmSuffix,map);
        addAllAudioParamInfos(param, alarmSuffix,map);
    }

    /**
     * Registers param for the six video-side alarms: black detection and the five metadata alarms.
     */
    private void addAllVideoParamInfos(MTParameter param, String alarmSuffix,Map<String, MTParameter> map){
	map.put(ALARM_KEYS[13].concat(alarmSuffix), param);
        map.put(ALARM_KEYS[16].concat(alarmSuffix), param);
        map.put(ALARM_KEYS[17].concat(alarmSuffix), param);
        map.put(ALARM_KEYS[18].concat(alarmSuffix), param);
        map.put(ALARM_KEYS[14].concat(alarmSuffix), param);
        map.put(ALARM_KEYS[15].concat(alarmSuffix), param);
    }

    /**
     * Registers param for all 36 audio-family alarms: 8 overload, 8 silence, 8 minimum, 8 maximum
     * and 4 phase.
     */
    private void addAllAudioParamInfos(MTParameter param, String alarmSuffix,Map<String, MTParameter> map) {
	for (int idx=0; idx<NR_CHANNELS; idx++){
            map.put(ALARM_KEYS[31+idx].concat(alarmSuffix), param);
            map.put(ALARM_KEYS[39+idx].concat(alarmSuffix), param);
        }

        for(int idx=0; idx<NR_PROGRAMS; idx++) {
            map.put(ALARM_KEYS[47+idx].concat(alarmSuffix), param);
            map.put(ALARM_KEYS[55+idx].concat(alarmSuffix), param);
        }

        for(int idx=0; idx<NR_GROUPS; idx++) {
            map.put(ALARM_KEYS[63 + idx].concat(alarmSuffix), param);
        }
    }
  
    /**
     * Dispatches an edit by key suffix, tested in this order; "_CD" does not end in "_D", so those
     * two tests never overlap. Keys matching none, including the _INFO descriptors, return false.
     * True only means a setter ran, since the setters return silently for an unknown alarm or a
     * rejected value. Exceptions, such as val not being an Integer or a family whose config
     * message has not arrived, are logged and give false.
     */
    public boolean setParam(Object paramID, String type, Object val) {
        try{
            String key = paramID.toString();
            if (key.endsWith("_LED")) {
                setAlarmLevelLED(key, type, val);
                return true;
            }
            if (key.endsWith("_E")) {
                setAlarmEnable(key, type, val);
                return true;
            }
            if (key.endsWith("_D")) {
                setAlarmDuration(key, type, val);
                return true;
            }
            if (key.endsWith("_CD")) {
                setAlarmClearDuration(key, type, val);
                return true;
            }
            if (key.endsWith("_V")) {
                setAlarmThreshold(key, type, val);
                return true;
            }
            if (key.endsWith("LineStart")) {
                setAlarmLineStart(key, type, val);
                return true;
            }
            if (key.endsWith("LineStop")) {
                setAlarmLineStop(key, type, val);
                return true;
            }
            if (key.endsWith("PixelStart")) {
                setAlarmPixelStart(key, type, val);
                return true;
            }
            if (key.endsWith("PixelStop")) {
                setAlarmPixelStop(key, type, val);
                return true;
            }
            if (key.equals("dApplyToAll")) {
                setApplyToAll(key, type, val);
                return true;
            }
        }catch(Exception e) {
            log.error("[setParam] for: paramID="+paramID+", type="+type+", val="+val, e);
        }
   
        return false;
    }

   /**
    * Decodes alarm m[0]'s LED level (low two bits of m[1], 0-3) and report flag (bit 0 of m[2]).
    * Unknown indexes are ignored but still reported as handled. Only changed values are cached and
    * published, under _LED and _GPI.
    */
   private boolean _1001_ALARM_CONFIG(byte[] m, Map<String,MTParameter> exMap){
        int alarmIdx=m[0]& 0xFF;
        int alarmLevelLED = m[1] & 0x03;
        int alarmReport = m[2] & 0x01;
        AlarmItem alarmItem=mapIndexAlarms.get(alarmIdx);
        if(alarmItem != null) {
            String paramKey = ALARM_KEYS[alarmItem.alarmIndex];
            if (alarmLevelLED != alarmItem.levelLED) {
                alarmItem.levelLED = alarmLevelLED;
                exMap.put(paramKey.concat("_LED"), new MTParameter(alarmLevelLED));
            }
            if (alarmReport != alarmItem.reportGPI) {
                alarmItem.reportGPI = alarmReport;
                exMap.put(paramKey.concat("_GPI"), new MTParameter(alarmReport));
            }
        }
        
        return true;
    }
  
   /**
    * Black detection's error is bit 0 of m[0]; it reads as unknown while either the rear or the
    * input is absent.
    */
   private boolean _1181_VID_BLACK_ERROR(byte m[], Map<String, MTParameter> exMap) {
	   parseAlarmError(alarmBlackDetect, m[0],0, exMap, isRearInputInvalid());
	   return true;
   }
   
   /**
    * Bits 0-4 of m[0] are the AFD, ATC, LTC, SMPTE and audio metadata errors. LTC and audio
    * metadata depend only on rear presence and the others on input presence too, matching
    * updateInputPresence, which refreshes only those three plus black detection.
    */
   private boolean _1186_VID_MTDT_ERROR(byte m[], Map<String, MTParameter> exMap) {
	   parseAlarmError(alarmAFD, m[0], 0, exMap,isRearInputInvalid());
	   parseAlarmError(alarmATC, m[0], 1, exMap,isRearInputInvalid());
	   parseAlarmError(alarmLTC, m[0], 2, exMap,isRearInvalid());
	   parseAlarmError(alarmSMPTEMeta, m[0], 3, exMap,isRearInputInvalid());
	   parseAlarmError(alarmAudioMeta, m[0], 4, exMap,isRearInvalid());
	   return true;
   }
   
   /**
    * Bit i of m[0] is channel i's overload error. The flag is cleared first and set again if any
    * enabled channel ends in error, so it reflects only this message when the dashboard is
    * updated.
    */
   private boolean _1251_AUD_OVERLOAD_ERROR(byte m[], Map<String, MTParameter> exMap)
   {
       audioAnalogOutputOverloaded = false;
       for (int idx=0; idx < NR_CHANNELS; idx++) {
           parseAlarmError(alarmOverload[idx], m[0], idx, exMap, isRearInvalid());

           if (alarmOverload[idx].error == 1  && alarmOverload[idx].enable == 1) {
               audioAnalogOutputOverloaded = true;                                                         
           }
       }
       
       updateAudioIconInDashboard(exMap);
       return true;
   }
   
   /**
    * These dashboard inputs come from the owner, which must be an MTDensiteService_118 or the cast
    * fails.
    */
   private boolean isAudioInputClipping() {
       return ((MTDensiteService_118)owner).getIsAudioInputClipping();
   }
   
   private boolean isAudioOutputClipping() {
       return ((MTDensiteService_118)owner).getIsAudioOutputClipping();
   }
   
   private boolean isAnalogAudioInputMissing() {
      return ((MTDensiteService_118)owner).getIsAnalogAudioInputMissing();
   }
   
   private boolean isAudioOutputOverloaded() {
       return audioAnalogOutputOverloaded;
   }
   
   /**
    * Picks one audio status line, and the first true test wins: analog input missing, input
    * clipping, output no signal, output overload or clipping, maximum loudness, minimum loudness;
    * otherwise OK with type 1. With input clipping and maximum loudness both true, only the
    * clipping message is shown.
    */
   private void updateAudioIconInDashboard(Map<String, MTParameter> exMap) {

       if (isAnalogAudioInputMissing()) {
            sendDashboardStatus(3, 1, "Analog Audio Input Status: ANLG(s) \"Silence\"", "aAudioStatus_INFO", exMap, null);    
       } else if (isAudioInputClipping()) {
            sendDashboardStatus(3, 1, "Analog Audio Input Status: ANLG(s) \"Clipping\"", "aAudioStatus_INFO", exMap, null);
       } else if (isAudioAnalogOutputNoSignal()) {
           sendDashboardStatus(3, 1, "Audio Output: Ch(s) \"No Signal\"", "aAudioStatus_INFO", exMap, null);
       } else if (isAudioOutputOverloaded() || isAudioOutputClipping()) {
           sendDashboardStatus(3, 1, "Audio Output: Ch(s) \"Overload\" or \"Clipping\"", "aAudioStatus_INFO", exMap, null);
       } else if (isAudioOutputInMaxLoudness()) {
           sendDashboardStatus(3, 1, "Audio Output: PGM(s) \"Maximum Loudness\"", "aAudioStatus_INFO", exMap, null);
       } else if (isAudioOutputInMinLoudness()) {
           sendDashboardStatus(3, 1, "Audio Output: PGM(s) \"Minimum Loudness\"", "aAudioStatus_INFO", exMap, null);
       } else {
           sendDashboardStatus(1, 1, "Analog Audio Status: \"OK\"", "aAudioStatus_INFO", exMap, null);    
       }
   }

   /**
    * Set by the silence error and config handlers when any enabled silence alarm is in error.
    */
   private boolean audioAnalogOutputNoSignal = false;

   /**
    * Same reset-then-scan pattern as the overload handler, over the eight silence alarms.
    */
   private boolean _1261_AUD_NSD_ERROR(byte m[], Map<String, MTParameter> exMap)
   {
       audioAnalogOutputNoSignal = false;
       for (int idx=0; idx <NR_CHANNELS; idx++)
       {
           parseAlarmError(alarmSilence[idx], m[0], idx, exMap, isRearInvalid());

           if (alarmSilence[idx].error == 1  && alarmSilence[idx].enable == 1) {
               audioAnalogOutputNoSignal = true;
           }
       }

       updateAudioIconInDashboard(exMap);
        return true;
   }

    private boolean isAudioAnalogOutputNoSignal() {
        
        return audioAnalogOutputNoSignal;
   }
   
   /**
    * Phase errors feed no dashboard flag, so no dashboard update follows.
    */
   private boolean _1271_AUD_PHASE_ERROR(byte m[], Map<String, MTParameter> exMap)
   {   for (int idx=0; idx<NR_GROUPS; idx++)
            parseAlarmError(alarmPhase[idx], m[0], idx, exMap, isRearInvalid());
       return true;
   }

   /**
    * Minimum-loudness flag, recomputed by both the minimum-level error and config handlers.
    */
   private boolean audioOutputHasMinLoudness = false;

   private boolean _1286_AUD_LOUDMIN_ERROR(byte m[], Map<String, MTParameter> exMap)
   {
       audioOutputHasMinLoudness = false;
       for (int idx=0; idx<NR_PROGRAMS; idx++)
       {
           parseAlarmError(alarmPgmMinLevel[idx], m[0], idx, exMap, isRearInvalid());

           if (alarmPgmMinLevel[idx].error == 1  && alarmPgmMinLevel[idx].enable == 1) {
               audioOutputHasMinLoudness = true;
           }
       }

       updateAudioIconInDashboard(exMap);
       return true;
   }

   private boolean isAudioOutputInMinLoudness() {
       return audioOutputHasMinLoudness;
   }
   
   /**
    * Maximum-loudness flag, recomputed by both the maximum-level error and config handlers.
    */
   private boolean audioOutputHasMaxLoudness = false;
   private boolean _1281_AUD_LOUDMAX_ERROR(byte m[], Map<String, MTParameter> exMap)
   {
       audioOutputHasMaxLoudness = false;
       for (int idx=0; idx<NR_PROGRAMS; idx++)
       {
           parseAlarmError(alarmPgmMaxLevel[idx], m[0], idx, exMap, isRearInvalid());

            if (alarmPgmMaxLevel[idx].error == 1  && alarmPgmMaxLevel[idx].enable == 1) {
                audioOutputHasMaxLoudness = true;                                                         
            }
       }

       updateAudioIconInDashboard(exMap);
       return true;
   }

   private boolean isAudioOutputInMaxLoudness() {
       return audioOutputHasMaxLoudness;
   }

    /**
     * Reads one status bit per alarm index. SFP index 4 must come first because the other SFP
     * entries read its freshly stored statusGSM; moving it would judge them by the previous
     * message. Indexes 0, 1, 2, 12 and 75 are never unknown, while group presence, mute and
     * clipping become unknown when the rear is absent. Nothing goes into an exMap here; changes
     * leave only through dispatchAlarm.
     */
    private boolean _1006_ALL_ALARMS_STATUS(byte message[]) {

        updateSFPAlarmStatus(4, message);
        updateSFPAlarmStatus(5, message);
        updateSFPAlarmStatus(6, message);
        updateSFPAlarmStatus(7, message);
        updateSFPAlarmStatus(8, message);
        updateSFPAlarmStatus(9, message);
        updateSFPAlarmStatus(10, message);
        updateSFPAlarmStatus(11, message);

        updateAlarmStatus(0, message, false);
        updateAlarmStatus(1, message, false);
        updateAlarmStatus(2, message, false);

        for(int idx=0; idx<4; idx++) {
            updateAlarmStatus(27 + idx, message, isRearInvalid());
        }

        updateAlarmStatus(12, message, false);
        
        for (int idx=0; idx<NR_CHANNELS; idx++) {
            updateAlarmStatus(67 + idx, message, isRearInvalid());
        }

        updateAlarmStatus(75, message, false);

        for (int idx=0; idx<NR_CHANNELS; idx++) {
            updateAlarmStatus(19 + idx, message, isRearInvalid());
        }
        return true;
    }

    /**
     * Alarm index n is bit n%8 of byte n/8, counting from the least significant bit: index 27
     * reads bit 3 of message[3].
     */
    private int getGSMValueFromAlarmStatus(int alarmIndex, byte[] message) {

        int byteIdx = alarmIndex / 8;
        int bitIdx = alarmIndex % 8;
        int cardValue = (message[byteIdx] >> bitIdx) & 0x01;

        int gsmValue = (cardValue == 0)?0 : 1;

        return gsmValue;
    }

    /**
     * Stores and dispatches a GSM value only when it differs from the stored one. statusGSM starts
     * at Integer.MIN_VALUE, which no status here produces, so the first value always counts as a
     * change. A change seen before initAlarms is stored but not dispatched, and is dispatched
     * later only if it changes again.
     */
    private void updateGSMAlarm(int alarmIndex, int gsmValue) {

        AlarmItem alarmItem = mapIndexAlarms.get(alarmIndex);

        if (alarmItem != null) {
            if (gsmValue != alarmItem.statusGSM) {
                alarmItem.statusGSM = gsmValue;

                if(alarms[alarmIndex] != null) {
                    dispatchAlarm(alarms[alarmIndex], gsmValue, -1L);
                }
            }
        }
    }

    private void updateAlarmStatus(int alarmIndex, byte[] message, boolean isUnknown) {

        // -2 is the same unknown value getGSMAlarmStatus gives, so both paths report unknown
        // alike.
        int gsmValue = isUnknown ? -2 : getGSMValueFromAlarmStatus(alarmIndex, message);
        updateGSMAlarm(alarmIndex, gsmValue);
    }

    /**
     * Edits the first MTStatus of the owner's parameter keyInfo in place and puts that parameter
     * in exMap. This happens only when the type, message, format as text or a non-null title
     * differ, so repeated identical calls publish nothing. keyInfo must already exist in
     * owner.getParameters(); otherwise p is null and the call throws.
     */
    private void sendDashboardStatus(int type, int format, String msg, String keyInfo, Map<String, MTParameter> exMap, String title){
       
		String rcp_msg=String.valueOf(format);
		MTParameter p=(MTParameter)owner.getParameters().get(keyInfo);
		MTStatusInfo stInfo=(MTStatusInfo)p.getValue();
                MTStatus st=stInfo.status[0];
                if (st.status != type || !st.message.equals(msg) || !st.rcpVal.equals(rcp_msg) || (title != null && !stInfo.name.equals(title))){
                
                    if (title!=null){
                        stInfo.name=title;
                    }
                    
                    stInfo.status[0].status=type;
                    stInfo.status[0].message=msg;
                    stInfo.status[0].rcpVal=rcp_msg;
                    exMap.put(keyInfo, p);
                }
                    
    }

    /**
     * While alarm 4's stored GSM value is 1, each other SFP alarm is reported as -2.
     */
    private void updateSFPAlarmStatus(int alarmIndex, byte[] message) {

        int gsmValue = getGSMValueFromAlarmStatus(alarmIndex, message);

        // SFP alarms other than the module absence are unknown while the module is absent
        if (alarmIndex != 4) {
            gsmValue = mapIndexAlarms.get(4).statusGSM == 1 ? -2 : gsmValue;
        }

        updateGSMAlarm(alarmIndex, gsmValue);
    }

    /**
     * Config layout: m[0] threshold (0..140), m[1] and m[2] set and clear durations, then two-byte
     * line start m[3..4], line stop m[5..6], pixel start m[7..8] and pixel stop m[9..10], and
     * enable as bit 0 of m[11]. The message is stored first so later edits can resend it. Window
     * values are cached one-based and published minus one.
     */
    private boolean _1183_VID_BLACK_CONFIG(byte m[], Map<String, MTParameter> exMap) {
        configMsg[IDX_MSG_VID_BLACk] = m;
        String paramKey = ALARM_KEYS[13];

        int threshold = checkRange(m[0] & 0xFF, 0, 140);
        if (threshold != alarmBlackDetect.threshold) {
            alarmBlackDetect.threshold = threshold;
            exMap.put(paramKey.concat("_V"), new MTParameter(threshold));
        }

        // Enable is bit 0 of m[11]; the status is unknown while the rear or the input is absent.
        parseAlarmSetClearEnable(alarmBlackDetect, m[1], m[2], m[11], 0, exMap, isRearInputInvalid());

        int lineStart = DensiteByteParser.twoBytesToInt(m[3], m[4]);
        lineStart = checkRange(lineStart, 1, 1080);
        if (lineStart != blackLineStart) {
            blackLineStart = lineStart;
            // A card line start of 1 shows as 0 in the UI; setAlarmLineStart adds the 1 back.
            exMap.put(paramKey.concat("LineStart"), new MTParameter(lineStart - 1));
        }

        int lineStop = DensiteByteParser.twoBytesToInt(m[5], m[6]);
        lineStop = checkRange(lineStop, 1, 1080);
        if (lineStop != blackLineStop) {
            blackLineStop = lineStop;
            exMap.put(paramKey.concat("LineStop"), new MTParameter(lineStop - 1));
            // Line start can not go beyond the line stop
            MTSliderInfo sldrInfo = new MTSliderInfo(LINE_START_NAME, 1, blackLineStop, 1, 1, 1, LINES);
            MTParameter param = new MTParameter(sldrInfo, 21, true, 2);
            // Replaces the start slider so that its maximum follows the stop: a stop of 576 makes
            // the start slider run 1..576.
            exMap.put(ALARM_KEYS[13].concat("LineStart_INFO"), param);
        }

        int pixStart = DensiteByteParser.twoBytesToInt(m[7], m[8]);
        pixStart = checkRange(pixStart, 1, 1920);
        if (pixStart != blackPixelStart) {
            blackPixelStart = pixStart;
            exMap.put(paramKey.concat("PixelStart"), new MTParameter(pixStart - 1));
        }

        int pixStop = DensiteByteParser.twoBytesToInt(m[9], m[10]);
        pixStop = checkRange(pixStop, 1, 1920);
        if (pixStop != blackPixelStop) {
            blackPixelStop = pixStop;
            exMap.put(paramKey.concat("PixelStop"), new MTParameter(pixStop - 1));
            // Pixel start can not go beyond the pixel stop
            MTSliderInfo sldrInfo = new MTSliderInfo(PIXEL_START_NAME, 1, blackPixelStop, 1, 1, 1, PIXELS);
            MTParameter param = new MTParameter(sldrInfo, 21, true, 2);
            exMap.put(ALARM_KEYS[13].concat("PixelStart_INFO"), param);
        }
        return true;
    }

    /**
     * Five alarms with two bytes each: for k = 0 AFD, 1 ATC, 2 LTC, 3 SMPTE and 4 audio metadata,
     * set duration is m[2k], clear duration is m[2k+1] and enable is bit k of m[10].
     */
    private boolean _1188_VID_MTDT_ERROR_CONFIG(byte m[], Map<String, MTParameter> exMap) {
        configMsg[IDX_MSG_META_ERROR] = m;
        parseAlarmSetClearEnable(alarmAFD, m[0], m[1], m[10], 0, exMap, isRearInputInvalid());
        parseAlarmSetClearEnable(alarmATC, m[2], m[3], m[10], 1, exMap, isRearInputInvalid());
        parseAlarmSetClearEnable(alarmLTC, m[4], m[5], m[10], 2, exMap, isRearInvalid());
        parseAlarmSetClearEnable(alarmSMPTEMeta, m[6], m[7], m[10], 3, exMap, isRearInputInvalid());
        parseAlarmSetClearEnable(alarmAudioMeta, m[8], m[9], m[10], 4, exMap, isRearInvalid());
        return true;
    }

    /**
     * Three bytes per channel (threshold, set, clear) for eight channels, then the enable bits in
     * m[24], so the message needs at least 25 bytes. The flag is recomputed here because an enable
     * change alters each alarm's error value.
     */
    private boolean _1253_AUD_OVERLOAD_CONFIG(byte m[], Map<String, MTParameter> exMap) {
        configMsg[IDX_MSG_OVERLOAD] = m;
        audioAnalogOutputOverloaded = false;
        for (int idx=0; idx < NR_CHANNELS; idx++) {
            parseThreshold(alarmOverload[idx], m[idx * 3], 0, 20, exMap);
            parseAlarmSetClearEnable(alarmOverload[idx], m[idx * 3 + 1], m[idx * 3 + 2], m[24], idx, exMap, isRearInvalid());

            if (alarmOverload[idx].error == 1  && alarmOverload[idx].enable == 1) {
                audioAnalogOutputOverloaded = true;
            }
        }

        updateAudioIconInDashboard(exMap);
        return true;
    }

    /**
     * Same layout as the overload config; thresholds are kept within 40..80.
     */
    private boolean _1263_AUD_NSD_CONFIG(byte m[], Map<String, MTParameter> exMap) {
        configMsg[IDX_MSG_SILENCE] = m;
        audioAnalogOutputNoSignal = false;
        for (int idx=0; idx < NR_CHANNELS; idx++) {
            parseThreshold(alarmSilence[idx], m[idx * 3], 40, 80, exMap);
            parseAlarmSetClearEnable(alarmSilence[idx], m[idx * 3 + 1], m[idx * 3 + 2], m[24], idx, exMap, isRearInvalid());

            if (alarmSilence[idx].error == 1  && alarmSilence[idx].enable == 1) {
                audioAnalogOutputNoSignal = true;
            }
        }

        updateAudioIconInDashboard(exMap);
        return true;
    }

    /**
     * Four groups of three bytes with the enable bits in m[12]; thresholds are kept within
     * 90..180.
     */
    private boolean _1273_AUD_PHASE_CONFIG(byte m[], Map<String, MTParameter> exMap) {
        configMsg[IDX_MSG_PHASE] = m;
        for (int idx=0; idx < NR_GROUPS; idx++) {
            parseThreshold(alarmPhase[idx], m[idx * 3], 90, 180, exMap);
            parseAlarmSetClearEnable(alarmPhase[idx], m[idx * 3 + 1], m[idx * 3 + 2], m[12], idx, exMap, isRearInvalid());
        }
        return true;
    }

    /**
     * Same eight-entry layout as overload; thresholds are kept within 25..40.
     */
    private boolean _1288_AUD_LOUDMIN_CONFIG(byte m[], Map<String, MTParameter> exMap) {
        audioOutputHasMinLoudness = false;
        configMsg[IDX_MSG_LOUDMIN] = m;
        for (int idx=0; idx < NR_PROGRAMS; idx++) {
            parseThreshold(alarmPgmMinLevel[idx], m[idx * 3], 25, 40, exMap);
            parseAlarmSetClearEnable(alarmPgmMinLevel[idx], m[idx * 3 + 1], m[idx * 3 + 2], m[24], idx, exMap, isRearInvalid());

            if (alarmPgmMinLevel[idx].error == 1  && alarmPgmMinLevel[idx].enable == 1) {
                audioOutputHasMinLoudness = true;
            }
        }

        updateAudioIconInDashboard(exMap);
        return true;
    }

    /**
     * Same eight-entry layout as overload; thresholds are kept within 0..25.
     */
    private boolean _1283_AUD_LOUDMAX_CONFIG(byte m[], Map<String, MTParameter> exMap) {
        configMsg[IDX_MSG_LOUDMAX] = m;
        audioOutputHasMaxLoudness = false;
        for (int idx=0; idx < NR_PROGRAMS; idx++) {
            parseThreshold(alarmPgmMaxLevel[idx], m[idx * 3], 0, 25, exMap);
            parseAlarmSetClearEnable(alarmPgmMaxLevel[idx], m[idx * 3 + 1], m[idx * 3 + 2], m[24], idx, exMap, isRearInvalid());

            if (alarmPgmMaxLevel[idx].error == 1  && alarmPgmMaxLevel[idx].enable == 1) {
                audioOutputHasMaxLoudness = true;
            }
        }

        updateAudioIconInDashboard(exMap);
        return true;
    }

    /**
     * Cached state of one card alarm and the places its settings occupy in the family's set
     * message. error holds the derived UI status 0-3, cardError the raw card bit and statusGSM the
     * derived GSM value. The *ByteIdx fields are positions in the message from prepareSetMessage,
     * or INVALID when the alarm has no such field.
     */
    class AlarmItem{

        int alarmIndex;
        int levelLED;
        int reportGPI;
        int error;
        int cardError;
        int statusGSM;
        int setDuration;
        int clearDuration;
        int threshold;
        int enable;
        int thresholdMax;
        int thresholdMin;
        int configMsgIdx;
        int configOpcode;
        int enableByteIdx;
        int enableBitIdx;
        int durationByteIdx;
        int clearDurationByteIdx;
        int thresholdByteIdx;

        /**
         * For alarms with no configurable fields; every position and threshold bound is INVALID.
         */
        public AlarmItem(int alarmIdx){
            this(alarmIdx, INVALID, INVALID, INVALID, INVALID, INVALID, INVALID, INVALID, INVALID, INVALID);
        }

        /**
         * Status, enable, LED level and report flag start at values their decoders never produce,
         * so the first message always publishes them. statusGSM starts at Integer.MIN_VALUE
         * because -1 is a real GSM value.
         */
        public AlarmItem(int alarmIdx, int enableByteIdx, int enableBitIdx, int durationByteIdx, int clearDurationByteIdx, int thresholdMin, int thresholdMax,  int thresholdByteIdx, int configOpcode, int configMsg) {
            
            this.alarmIndex=alarmIdx;
            this.levelLED=INVALID;
            this.reportGPI=INVALID;
            this.error=INVALID;
            this.cardError=INVALID;
            this.statusGSM= Integer.MIN_VALUE;
            this.setDuration=INVALID;
            this.clearDuration=INVALID;
            this.threshold=INVALID;
            this.enable=INVALID;
            this.thresholdMin=thresholdMin;
            this.thresholdMax=thresholdMax;
	
            this.enableByteIdx = enableByteIdx;
            this.enableBitIdx = enableBitIdx;
            this.durationByteIdx = durationByteIdx;
            this.clearDurationByteIdx = clearDurationByteIdx;
            this.thresholdByteIdx = thresholdByteIdx;
            this.configOpcode = configOpcode;
            this.configMsgIdx = configMsg;
        }
        
    }

    /**
     * Publishes the format and rebuilds all four black-window sliders. Start sliders end at the
     * stored stop (1 while no stop is known) and stop sliders at the format limit. Example: format
     * 0 with a stored line stop of 400 gives line start 1..400 and line stop 1..479.
     */
    public void setVideoFormat(int videoFormat,Map<String, MTParameter> map){
    	
        try{
        	this.videoFormat=videoFormat;
        	map.put("alarmInputFormat", new MTParameter(videoFormat));
        	int maxStartLine=(blackLineStop==-1)?1:blackLineStop;
        	MTSliderInfo sldrInfo = new MTSliderInfo(LINE_START_NAME,1,maxStartLine,1,1,1, LINES);
        	MTParameter param = new MTParameter(sldrInfo, 21, true, 2);
        	map.put(ALARM_KEYS[13].concat("LineStart_INFO"),param);
        	sldrInfo = new MTSliderInfo(LINE_STOP_NAME, 1, getMaxLineStop(), 1,1,1, LINES);
        	param = new MTParameter(sldrInfo, 21, true, 2);
        	map.put(ALARM_KEYS[13].concat("LineStop_INFO"),param);
        	int maxPixelStart=(blackPixelStop==-1)?1:blackPixelStop;
                sldrInfo = new MTSliderInfo(PIXEL_START_NAME,1,maxPixelStart,1,1,1, PIXELS);
        	param = new MTParameter(sldrInfo, 21, true, 2);
        	map.put(ALARM_KEYS[13].concat("PixelStart_INFO"),param);
        	sldrInfo = new MTSliderInfo(PIXEL_STOP_NAME,1, getMaxPixelStop(),1,1,1, PIXELS);
        	param = new MTParameter(sldrInfo, 21, true, 2);
        	map.put(ALARM_KEYS[13].concat("PixelStop_INFO"),param);
            }catch(Exception e) {
            	log.error("[setVideoFormat]", e);
        }
    }
    
    // Highest line number for the current video format
    private int getMaxLineStop(){
    	// videoFormat is 0 until setVideoFormat runs, so the limits start at 479 lines and 720
    	// pixels. Codes 2 to 5 share 720 lines, and any other code gives 1080.
    	switch(this.videoFormat){
    	case 0:
    		return 479;
    	case 1:
    		return 575;
    	case 2:
    	case 3:
    	case 4:
    	case 5:
    		return 720;
    	default:
    		return 1080;
    	}
    	
    }
    
    // Highest pixel number for the current video format
    private int getMaxPixelStop(){
    	// Codes 0 and 1 share 720 pixels, codes 2 to 5 share 1280, and any other code gives 1920.
    	switch(this.videoFormat){
    	case 0:
    	case 1:
    		return 720;
    	case 2:
    	case 3:
    	case 4:
    	case 5:
    		return 1280;
    	default:
    		return 1920;
    	}
    	
    }

    /**
     * Fills alarms[] through createOverallStatusAlarm_Disabled for 13-18 and 27-66, and through
     * createGPIAlarm_Disabled for 0, 1, 2, 4-12, 19-26 and 67-75; index 3 gets none. Only 75, 0
     * and 1 are inside the try, with their LED level locked. If one of them throws, the rest of
     * that block is skipped and logged, but the later calls still run.
     */
    private void createGSMAlarms(String device, Map mapAccessAlarms) {

        alarms[13] = ServiceAlarmHandler.createOverallStatusAlarm_Disabled(ALARM_KEYS[13], GSM_ALARM_NAMES[13], device, mapAccessAlarms);
        alarms[14] = ServiceAlarmHandler.createOverallStatusAlarm_Disabled(ALARM_KEYS[14], GSM_ALARM_NAMES[14], device, mapAccessAlarms);
        alarms[15] = ServiceAlarmHandler.createOverallStatusAlarm_Disabled(ALARM_KEYS[15], GSM_ALARM_NAMES[15], device, mapAccessAlarms);
        alarms[16] = ServiceAlarmHandler.createOverallStatusAlarm_Disabled(ALARM_KEYS[16], GSM_ALARM_NAMES[16], device, mapAccessAlarms);
        alarms[17] = ServiceAlarmHandler.createOverallStatusAlarm_Disabled(ALARM_KEYS[17], GSM_ALARM_NAMES[17], device, mapAccessAlarms);
        alarms[18] = ServiceAlarmHandler.createOverallStatusAlarm_Disabled(ALARM_KEYS[18], GSM_ALARM_NAMES[18], device, mapAccessAlarms);

        for(int alarmIdx = 27; alarmIdx < 67; alarmIdx++) {
            alarms[alarmIdx] = ServiceAlarmHandler.createOverallStatusAlarm_Disabled(ALARM_KEYS[alarmIdx], GSM_ALARM_NAMES[alarmIdx], device, mapAccessAlarms);
        }

        try {
            alarms[75] = ServiceAlarmHandler.createGPIAlarm_Disabled(ALARM_KEYS[75], GSM_ALARM_NAMES[75], device, mapAccessAlarms);
            alarms[75].setLEDLevelLocked(true);

            alarms[0] = ServiceAlarmHandler.createGPIAlarm_Disabled(ALARM_KEYS[0], GSM_ALARM_NAMES[0], device, mapAccessAlarms);
            alarms[0].setLEDLevelLocked(true);
            alarms[1] = ServiceAlarmHandler.createGPIAlarm_Disabled(ALARM_KEYS[1], GSM_ALARM_NAMES[1], device, mapAccessAlarms);
            alarms[1].setLEDLevelLocked(true);
        } catch (UnsupportedAlarmParameterException e) {
                log.error("[initalarms]", e);
        }

        alarms[12] = ServiceAlarmHandler.createGPIAlarm_Disabled(ALARM_KEYS[12], GSM_ALARM_NAMES[12], device, mapAccessAlarms);
        alarms[2] = ServiceAlarmHandler.createGPIAlarm_Disabled(ALARM_KEYS[2], GSM_ALARM_NAMES[2], device, mapAccessAlarms);

        for(int alarmIdx = 19; alarmIdx < 27; alarmIdx++) {
            alarms[alarmIdx] = ServiceAlarmHandler.createGPIAlarm_Disabled(ALARM_KEYS[alarmIdx], GSM_ALARM_NAMES[alarmIdx], device, mapAccessAlarms);
        }

        for(int alarmIdx = 67; alarmIdx < 75; alarmIdx++) {
            alarms[alarmIdx] = ServiceAlarmHandler.createGPIAlarm_Disabled(ALARM_KEYS[alarmIdx], GSM_ALARM_NAMES[alarmIdx], device, mapAccessAlarms);
        }

        for(int alarmIdx = 4; alarmIdx <= 11; alarmIdx++) {
            alarms[alarmIdx] = ServiceAlarmHandler.createGPIAlarm_Disabled(ALARM_KEYS[alarmIdx], GSM_ALARM_NAMES[alarmIdx], device, mapAccessAlarms);
        }
    }

    /**
     * Groups the alarms created above under serviceAlarmGrp: video, audio inputs and outputs, SFP,
     * then whatever the AGC and video metadata handlers add, and finally top-level leaves 14, 15,
     * 0, 1 and 75. Alarms 16, 17 and 18 are placed only when videoMetadata is non-null; otherwise
     * they exist in alarms[] but belong to no group.
     */
    private void createAlarmsTree(ServiceAlarmGroup serviceAlarmGrp, String device, Map mapAccessAlarms) {

        ServiceAlarmGroup grpInput = new ServiceAlarmGroup("GRP_VIDEO", "Video");
        grpInput.addLeafAlarm(alarms[12]);
        grpInput.addLeafAlarm(alarms[2]);
        grpInput.addLeafAlarm(alarms[13]);
        serviceAlarmGrp.addAlarmGroup(grpInput);

        ServiceAlarmGroup grpAudio = new ServiceAlarmGroup("GRP_AUDIO", "Audio");
        serviceAlarmGrp.addAlarmGroup(grpAudio);

        ServiceAlarmGroup grpAudioIn = new ServiceAlarmGroup("GRP_AUDIO_IN", "Audio Inputs");
        grpAudio.addAlarmGroup(grpAudioIn);

            ServiceAlarmGroup grpGroupPresence = new ServiceAlarmGroup("GRP_GROUP_PRESENCE", "Group Presence");
            grpAudioIn.addAlarmGroup(grpGroupPresence);
             for (int idx = 27; idx < 31 ; idx++) {
                grpGroupPresence.addLeafAlarm(alarms[idx]);
            }

            ServiceAlarmGroup grpAnalogAudioClipping = new ServiceAlarmGroup("GRP_ANALOG_AUDIO_CLIPPING", "Analog Audio Clipping");
            grpAudioIn.addAlarmGroup(grpAnalogAudioClipping);
             for (int idx = 19; idx < 27 ; idx++) {
                grpAnalogAudioClipping.addLeafAlarm(alarms[idx]);
            }
        
            ServiceAlarmGroup grpAnalogAudioPhaseError = new ServiceAlarmGroup("GRP_ANALOG_AUDIO_PHASE_ERROR", "Analog Audio Phase Error");
            grpAudioIn.addAlarmGroup(grpAnalogAudioPhaseError);
             for (int idx = 63; idx < 63+4 ; idx++) {
                grpAnalogAudioPhaseError.addLeafAlarm(alarms[idx]);
            }

        ServiceAlarmGroup grpAudioOut = new ServiceAlarmGroup("GRP_AUDIO_OUT", "Audio Outputs");
        grpAudio.addAlarmGroup(grpAudioOut);

            ServiceAlarmGroup grpSilenceDetection = new ServiceAlarmGroup("GRP_SILENCE_DETECTION", "Silence Detection");
            grpAudioOut.addAlarmGroup(grpSilenceDetection);
             for (int idx = 39; idx < 39 +8 ; idx++) {
                grpSilenceDetection.addLeafAlarm(alarms[idx]);
            }

            ServiceAlarmGroup grpTruePeakOvld= new ServiceAlarmGroup("GRP_TRUE_PEAK_OVLD", "True Peak Overload");
            grpAudioOut.addAlarmGroup(grpTruePeakOvld);
             for (int idx = 31; idx < 31+8 ; idx++) {
                grpTruePeakOvld.addLeafAlarm(alarms[idx]);
            }

            ServiceAlarmGroup grpLoudnessMin= new ServiceAlarmGroup("GRP_LOUDNESS_MIN", "Minimum Loudness");
            grpAudioOut.addAlarmGroup(grpLoudnessMin);
            for (int idx = 47; idx < 47+8 ; idx++) {
                grpLoudnessMin.addLeafAlarm(alarms[idx]);
            }

            ServiceAlarmGroup grpLoudnessMax= new ServiceAlarmGroup("GRP_LOUDNESS_MAX", "Maximum Loudness");
            grpAudioOut.addAlarmGroup(grpLoudnessMax);
             for (int idx = 55; idx < 55+8 ; idx++) {
                grpLoudnessMax.addLeafAlarm(alarms[idx]);
            }

            ServiceAlarmGroup grpMuteError= new ServiceAlarmGroup("GRP_MUTE_ERROR", "Mute Error");
            grpAudioOut.addAlarmGroup(grpMuteError);
             for (int idx = 67; idx < 67+8 ; idx++) {
                grpMuteError.addLeafAlarm(alarms[idx]);
            }

        ServiceAlarmGroup grpSFP = new ServiceAlarmGroup("GRP_SFP", "SFP");
        serviceAlarmGrp.addAlarmGroup(grpSFP);
        // SFP leaves go in the order 4, 5, 6, 10, 8, 7, 11, 9, not in index order.
        grpSFP.addLeafAlarm(alarms[4]);
        grpSFP.addLeafAlarm(alarms[5]);
        grpSFP.addLeafAlarm(alarms[6]);
        grpSFP.addLeafAlarm(alarms[10]);
        grpSFP.addLeafAlarm(alarms[8]);
        grpSFP.addLeafAlarm(alarms[7]);
        grpSFP.addLeafAlarm(alarms[11]);
        grpSFP.addLeafAlarm(alarms[9]);

        if (agcHandler != null) {
            agcHandler.initAlarms(serviceAlarmGrp, device, mapAccessAlarms);
        }

        if(videoMetadata != null) {

            videoMetadata.initAlarms(serviceAlarmGrp, device, mapAccessAlarms);

            Map<String,ServiceAlarm2> videoMetaAlarms = videoMetadata.getVideoMetadataAlarms();

            ServiceAlarmGroup grpVideoMetadata= new ServiceAlarmGroup("GRP_VIDEO_METADATA", "Video Metadata");
            serviceAlarmGrp.addAlarmGroup(grpVideoMetadata);

            grpVideoMetadata.addLeafAlarm(alarms[16]);
            grpVideoMetadata.addLeafAlarm(videoMetaAlarms.get("dInputAFDDetected"));
            grpVideoMetadata.addLeafAlarm(videoMetaAlarms.get("dOutputAFDInserted"));

            ServiceAlarmGroup grpLTC = new ServiceAlarmGroup("GRP_LTC", "LTC");
            grpVideoMetadata.addAlarmGroup(grpLTC);


            grpLTC.addLeafAlarm(alarms[17]);
            grpLTC.addLeafAlarm(alarms[18]);

            ServiceAlarmGroup grpGPI = new ServiceAlarmGroup("GRP_GPI", "GPI");
            grpVideoMetadata.addAlarmGroup(grpGPI);

            grpGPI.addLeafAlarm(videoMetaAlarms.get(VideoMetadataConstants.GPI_STATUS[0]));
            grpGPI.addLeafAlarm(videoMetaAlarms.get(VideoMetadataConstants.GPI_STATUS[1]));
        }
        serviceAlarmGrp.addLeafAlarm(alarms[14]);
        serviceAlarmGrp.addLeafAlarm(alarms[15]);
        serviceAlarmGrp.addLeafAlarm(alarms[0]);
        serviceAlarmGrp.addLeafAlarm(alarms[1]);
        serviceAlarmGrp.addLeafAlarm(alarms[75]);
    }

    /**
     * createGSMAlarms must run before the tree is built because the tree reads alarms[]. The
     * stored alarmGrp is what getAlarmGroupByID searches later.
     */
    public void initAlarms(ServiceAlarmGroup alarmGrp, String device, Map<?, ?> mapAccessAlarms) {

        this.serviceAlarmGrp = alarmGrp;
        createGSMAlarms(device, mapAccessAlarms);
        createAlarmsTree(serviceAlarmGrp, device, mapAccessAlarms);
  }

    /**
     * Only stores the flag; alarm states reflect it at the next decoded message, whereas
     * updateInputPresence refreshes at once.
     */
    public void updateRearPresence(boolean rearAbsent) {
        this.isRearAbsent = rearAbsent;
    }

    /**
     * Refreshes the UI status, notified to the owner straight away, and the GSM value of the
     * alarms that depend on input presence.
     */
    public void updateInputPresence(boolean inputAbsent) {
        this.isInputAbsent = inputAbsent;
        updateInputPresenceConfigAlarms();
        updateInputPresenceGSMAlarms();
    }

    private boolean isInputInvalid() {
        return isInputAbsent;
    }


    private boolean isRearInvalid() {
        return isRearAbsent;
    }

    /**
     * Non-short-circuit OR; both sides are plain field reads.
     */
    private boolean isRearInputInvalid() { return isRearInvalid() | isInputInvalid(); }

    public ServiceAlarm2[] getAlarms() { return alarms; }

    /**
     * Searches only the direct subgroups of the root group and needs initAlarms first. If no key
     * matches, it returns the last subgroup examined, or null when there are none, so a non-null
     * result alone does not mean a match.
     */
    public ServiceAlarmGroup getAlarmGroupByID(String groupID) {

        ServiceAlarmGroup group = null;
        List<Object> alarmGroups = serviceAlarmGrp.getSubGroup();

        for (Object item : alarmGroups) {
            if (!(item instanceof ServiceAlarmGroup)) {
                continue;
            }

            group = (ServiceAlarmGroup) item;
            if (group.getKey().equals(groupID)) {
                break;
            }
        }
        return group;
    }

    /**
     * Black detection, AFD, ATC and SMPTE are the items whose unknown state also depends on input
     * presence.
     */
    private void updateInputPresenceGSMAlarms() {
        updateAlarmGSM(alarmBlackDetect, isRearInputInvalid());

        updateAlarmGSM(alarmAFD, isRearInputInvalid());
        updateAlarmGSM(alarmATC, isRearInputInvalid());

        updateAlarmGSM(alarmSMPTEMeta, isRearInputInvalid());
    }

    /**
     * Collects the status changes in its own map and notifies the owner directly, since no card
     * message is being processed to carry them.
     */
    private void updateInputPresenceConfigAlarms() {

        Map<String,MTParameter> exMap = new HashMap<String, MTParameter>();
        String paramKey = ALARM_KEYS[alarmBlackDetect.alarmIndex];
        updateAlarmError(alarmBlackDetect, paramKey, exMap, isRearInputInvalid());

        paramKey = ALARM_KEYS[alarmAFD.alarmIndex];
        updateAlarmError(alarmAFD, paramKey, exMap, isRearInputInvalid());

        paramKey = ALARM_KEYS[alarmATC.alarmIndex];
        updateAlarmError(alarmATC, paramKey, exMap, isRearInputInvalid());

        paramKey = ALARM_KEYS[alarmSMPTEMeta.alarmIndex];
        updateAlarmError(alarmSMPTEMeta,paramKey, exMap, isRearInputInvalid());

        owner.notifyParameters(exMap);
    }
    

    /**
     * Stores bit errorPos of error as the raw card bit, then derives both the UI status and the
     * GSM value from it and enable. Example: error 0b00000100 with errorPos 2 gives cardError 1.
     */
    private void parseAlarmError(AlarmItem alarmItem, byte error, int errorPos, Map<String, MTParameter> exMap, boolean isUnknown) {

        String paramKey = ALARM_KEYS[alarmItem.alarmIndex];

        int cardValue = (error >> errorPos) & 0x01;
        alarmItem.cardError = cardValue;

        updateAlarmError(alarmItem, paramKey, exMap, isUnknown);
        updateAlarmGSM(alarmItem, isUnknown);
    }

    /**
     * Status is 3 when isUnknown is true, 2 when disabled, and the card bit (0 or 1) when enabled.
     * It is also 3 while enable or cardError is still INVALID.
     */
    private int getAlarmStatus(AlarmItem alarmItem, boolean isUnknown) {

        int status = 3;

        if (isUnknown) {
            status= 3;
        } else if(alarmItem.enable==0) {
            status=2;
        } else if (alarmItem.enable==1) {
            if(alarmItem.cardError == 0) {
                status=0;
            } else if (alarmItem.cardError == 1) {
                status=1;
            }
        }

        return status;
    }

    /**
     * Follows the same rules with other values: -2 when unknown or not yet decoded, -1 when
     * disabled, and otherwise the card bit.
     */
    private int getGSMAlarmStatus(AlarmItem alarmItem, boolean isUnknown) {

        int gsmStatus = -2;

        if (isUnknown) {
            gsmStatus= -2;
        } else if(alarmItem.enable==0) {
            gsmStatus=-1;
        } else if (alarmItem.enable==1) {
            if(alarmItem.cardError == 0) {
                gsmStatus=0;
            } else if (alarmItem.cardError == 1) {
                gsmStatus=1;
            }
        }
        return gsmStatus;
    }

    /**
     * Dispatches only on change; when no ServiceAlarm2 exists yet for the index, the value is
     * still stored.
     */
    private void updateAlarmGSM(AlarmItem alarmItem, boolean isUnknown) {

        int newVal = getGSMAlarmStatus(alarmItem, isUnknown);
        if(newVal != alarmItem.statusGSM) {
            alarmItem.statusGSM = newVal;

            if(alarms[alarmItem.alarmIndex] != null) {
                dispatchAlarm(alarms[alarmItem.alarmIndex], newVal, -1L);
            }
        }
    }

    /**
     * Publishes the status under the alarm key plus _ST, and only when it changed.
     */
    private void updateAlarmError(AlarmItem alarmItem, String paramKey, Map<String, MTParameter> exMap, boolean isUnknown) {

        int newVal = getAlarmStatus(alarmItem, isUnknown);


        if(newVal != alarmItem.error) {
            alarmItem.error = newVal;
            exMap.put(paramKey.concat("_ST"), new MTParameter(newVal));
        }
    }

    /**
     * Durations are kept within 0..90 and 0..10 and published under _D and _CD. An enable change
     * also recomputes the status and GSM value, since both depend on enable; a duration change
     * does not.
     */
    private void parseAlarmSetClearEnable(AlarmItem alarmItem, byte set, byte clear, byte enable, int enablePos, Map<String,MTParameter> exMap, boolean isUnknown){

        String paramKey = ALARM_KEYS[alarmItem.alarmIndex];
        int newVal = checkRange(set & 0xFF, DURATION_MIN, DURATION_MAX);
	
	if (newVal != alarmItem.setDuration){
            alarmItem.setDuration = newVal;
            exMap.put(paramKey.concat("_D"), new MTParameter(newVal));
        }

        newVal = checkRange(clear & 0xFF, CLEAR_DURATION_MIN, CLEAR_DURATION_MAX);
       
        if (newVal != alarmItem.clearDuration){
            alarmItem.clearDuration = newVal;
            exMap.put(paramKey.concat("_CD"), new MTParameter(newVal));
        }


        // Enable
        newVal = (enable >> enablePos) & 0x01;
        if (newVal != alarmItem.enable){
            alarmItem.enable = newVal;
            exMap.put(paramKey.concat("_E"), new MTParameter(newVal));
            updateAlarmError(alarmItem, paramKey, exMap, isUnknown);
            updateAlarmGSM(alarmItem, isUnknown);
        }

    }

    /**
     * Keeps the card value within min..max but publishes it offset by min; setAlarmThreshold adds
     * thresholdMin back. Example: a silence byte of 60 is stored as 60 and shown as 20. The change
     * test uses the stored card value.
     */
    private void parseThreshold(AlarmItem alarmItem,byte threshold, int min, int max, Map<String, MTParameter> exMap){
        String paramKey = ALARM_KEYS[alarmItem.alarmIndex];
        int newVal = checkRange(threshold & 0xFF, min, max);
	int sliderVal = newVal - min;
	if (newVal != alarmItem.threshold){
            alarmItem.threshold = newVal;
            exMap.put(paramKey.concat("_V"), new MTParameter(sliderVal));
        }
    }

    /**
     * Returns the first ALARM_KEYS index whose key is a prefix of paramKey, so the setting suffix
     * is ignored, and the order of ALARM_KEYS decides between keys that prefix one another.
     * Returns INVALID when none match, and INVALID has no map entry.
     */
    private int getAlarmIndexFromKey(String paramKey) {

        int alarmIndex=INVALID;

        for(int idx=0; idx<ALARM_KEYS.length; idx++) {
            if(paramKey.startsWith(ALARM_KEYS[idx])) {
                alarmIndex = idx;
                break;
            }
        }
        return alarmIndex;
    }
   
    /**
     * Sends LED commands for the edited alarm, or for its whole family when applyToAll is on. If
     * that family has more than one member, it also resends the family config with this alarm's
     * enable, threshold and durations for every member, so applying an LED level to all copies
     * those settings too.
     */
    private void setAlarmLevelLED(String key, String type, Object val) {

	int alarmIdx = getAlarmIndexFromKey(key);
        AlarmItem alarmItem=mapIndexAlarms.get(alarmIdx);
        if(alarmItem!=null) {
            int newVal = DensiteByteParser.getNewIntVal(type, (Integer) val, (int)alarmItem.levelLED, 0, 3, 1);
            // Integer.MAX_VALUE from getNewIntVal means the edit is dropped and nothing is sent;
            // every setter below uses the same test.
            if (newVal == Integer.MAX_VALUE) {
                return;
            }
            int[] range = getAlarmRange(alarmIdx, applyToAll);
            setAllAlarmLevelLED(range, newVal);
            if(applyToAll && range[1]-range[0]>0){
                // Reuses this alarm's cached settings, so they must already be decoded and the
                // family's config message stored.
                byte[] newMsg = prepareSetMessage(alarmItem.configMsgIdx, alarmItem.configOpcode);
                setAllAlarmParams("setAllAlarmParameters", range, newMsg, alarmItem.enable, alarmItem.threshold, alarmItem.setDuration, alarmItem.clearDuration);
            }
        }
    }

    /**
     * Sends one 0x1002 command per alarm in the inclusive range whose cached level differs: 0x10
     * 0x02, alarm index, level, then the current report flag, which goes back unchanged. levelLED
     * itself is not changed here; only _1001_ALARM_CONFIG writes it.
     */
    private void setAllAlarmLevelLED(int[]range, int levelLED){
        for(int idx=range[0]; idx<=range[1]; idx++) {
            AlarmItem alarm=mapIndexAlarms.get(idx);
            if(alarm.levelLED != levelLED) {
                byte[] msg = new byte[5];
                msg[0] = (byte)0x10;
                msg[1] = (byte)0x02;
                msg[2] = (byte)idx;
                msg[3] = (byte)levelLED;
                msg[4] = (byte)alarm.reportGPI;
                owner.setCardCommand(this, 0x1002, msg, ALARM_KEYS[idx].concat("_LED"), false);
            }
        }
    }
  
    /**
     * Single-alarm form of the LED command. It is sent even if the level is unchanged, and tagged
     * with the alarm's own key instead of a _LED key. The key must resolve to an AlarmItem, or
     * reading reportGPI throws.
     */
    public void setLedLevel(LEDConfigSupportedAlarm alarm, byte level){

        int alarmIdx = getAlarmIndexFromKey(alarm.getKey());
         AlarmItem alarmItem=mapIndexAlarms.get(alarmIdx);
            byte[] msg = new byte[5];
            msg[0] = (byte)0x10;
            msg[1] = (byte)0x02;
            msg[2] = (byte)alarmIdx;
            msg[3] = level;
            msg[4] = (byte)alarmItem.reportGPI;
            owner.setCardCommand(this, 0x1002, msg, alarm.getKey(), false);
    }
    
    /**
     * Returns a new array holding the opcode's high byte, then its low byte, then the stored
     * message, so edits never touch configMsg: 0x1254 gives 0x12, 0x54 and then the stored bytes.
     * This two-byte shift is why AlarmItem byte positions are the decoder offsets plus two.
     */
    private byte[] prepareSetMessage(int idxMessage, int opcode){
        byte[] msg = configMsg[idxMessage];
        byte[] newMsg = new byte[msg.length+2];
        newMsg[0] = (byte)((opcode>>8)&0xFF);
        newMsg[1] = (byte)(opcode&0xFF);
        System.arraycopy(msg, 0, newMsg, 2, msg.length);
        return newMsg;
    }
    /**
     * Inclusive index range to edit. Only the five audio families expand when setAll is true:
     * index 42 gives 39..46 and index 65 gives 63..66, while black detection at 13 stays 13..13.
     */
    private int[] getAlarmRange(int alarmIdx, boolean setAll){
        if(!setAll){
            return new int[]{alarmIdx, alarmIdx};
        }
        int startIdx;
        int count;
        if ((alarmIdx >= 31) && (alarmIdx < 31 + NR_CHANNELS)) {
            startIdx = 31;
            count= NR_CHANNELS;
        } else if ((alarmIdx >= 39) && (alarmIdx < 39 + NR_CHANNELS)) {
            startIdx = 39;
            count= NR_CHANNELS;
        } else if ((alarmIdx >= 47) && (alarmIdx < 47 + NR_PROGRAMS)) {
            startIdx = 47;
            count= NR_PROGRAMS;
        } else if ((alarmIdx >= 55) && (alarmIdx < 55 + NR_PROGRAMS)) {
            startIdx = 55;
            count= NR_PROGRAMS;
        } else if ((alarmIdx >= 63) && (alarmIdx < 63 + NR_GROUPS)) {
            startIdx = 63;
            count= NR_GROUPS;
        }else{
            startIdx = alarmIdx;
            count=1;
        }
        return new int[]{startIdx, startIdx+count-1};
    }
   
    /**
     * Writes the same enable bit, threshold and durations into each member's own positions in one
     * shared message, then sends it once with the first member's opcode, which every member of a
     * family shares. The threshold byte takes the card value, not the UI offset.
     */
    private void setAllAlarmParams(String key, int[]range, byte[] newMsg, int enable, int threshold, int setDuration, int clearDuration){

        for(int idx=range[0]; idx<=range[1]; idx++){
            AlarmItem alarm=mapIndexAlarms.get(idx);
            if (alarm.enableByteIdx != INVALID) {
                newMsg[alarm.enableByteIdx] = DensiteByteParser.insertBitInByte(newMsg[alarm.enableByteIdx], enable, (int) alarm.enableBitIdx);
            }
            if (alarm.thresholdByteIdx != INVALID) {
                newMsg[alarm.thresholdByteIdx] = (byte)threshold;
            }
            if (alarm.durationByteIdx != INVALID) {
                newMsg[alarm.durationByteIdx] = (byte)setDuration;
            }
            if (alarm.clearDurationByteIdx != INVALID) {
                newMsg[alarm.clearDurationByteIdx] = (byte)clearDuration;
            }
        }
        owner.setCardCommand(this, mapIndexAlarms.get(range[0]).configOpcode, newMsg, key, false);
    }

    /**
     * Without applyToAll, changes only this alarm's bit in a copy of the stored config and sends
     * it. With applyToAll, sets the bit for the whole family and also resends this alarm's LED
     * level to any member whose level differs.
     */
    private void setAlarmEnable(String key, String type, Object val) {
        
        int alarmIdx = getAlarmIndexFromKey(key);
        AlarmItem alarmItem=mapIndexAlarms.get(alarmIdx);
        if(alarmItem==null) {
            return;
        }
        int newVal = (Integer)val;
        newVal = DensiteByteParser.getNewIntVal(type, newVal, (int)alarmItem.enable, 0, 1);
        if (newVal == Integer.MAX_VALUE) {
            return;
        }

        byte[] newMsg = prepareSetMessage(alarmItem.configMsgIdx, alarmItem.configOpcode);
            if(applyToAll){
                int[] range = getAlarmRange(alarmIdx, applyToAll);
                setAllAlarmParams(key, range, newMsg, newVal, alarmItem.threshold, alarmItem.setDuration, alarmItem.clearDuration);
                setAllAlarmLevelLED(range, alarmItem.levelLED);
            } else {
                // Only this alarm's enable bit changes; every other byte is as the card last
                // reported it.
                newMsg[alarmItem.enableByteIdx] = DensiteByteParser.insertBitInByte(newMsg[alarmItem.enableByteIdx], newVal, (int) alarmItem.enableBitIdx);
                this.owner.setCardCommand(this, alarmItem.configOpcode, newMsg, key, false);
            }
    }

    /**
     * Range 0..90 matches DURATION_MIN and DURATION_MAX; the single-alarm and family cases split
     * as in setAlarmEnable.
     */
    private void setAlarmDuration(String key, String type, Object val) {
        int alarmIdx = getAlarmIndexFromKey(key);
        AlarmItem alarmItem=mapIndexAlarms.get(alarmIdx);
        if(alarmItem==null) {
            return;
        }
        int newVal = (Integer)val;
        newVal = DensiteByteParser.getNewIntVal(type, newVal, (int)alarmItem.setDuration, 0, 90);
        if (newVal == Integer.MAX_VALUE) {
            return;
        }

        byte[] newMsg = prepareSetMessage(alarmItem.configMsgIdx, alarmItem.configOpcode);
        if(applyToAll){
            int[] range = getAlarmRange(alarmIdx, applyToAll);
            setAllAlarmParams(key, range, newMsg, alarmItem.enable, alarmItem.threshold, newVal, alarmItem.clearDuration);
            setAllAlarmLevelLED(range, alarmItem.levelLED);
        } else {
            newMsg[alarmItem.durationByteIdx] = (byte) newVal;
            this.owner.setCardCommand(this, alarmItem.configOpcode, newMsg, key, false);
        }
    }

    /**
     * Range 0..10 matches CLEAR_DURATION_MIN and CLEAR_DURATION_MAX; otherwise the method works as
     * setAlarmDuration does.
     */
    private void setAlarmClearDuration(String key, String type, Object val) {
        int alarmIdx = getAlarmIndexFromKey(key);
        AlarmItem alarmItem=mapIndexAlarms.get(alarmIdx);
        if(alarmItem==null) {
            return;
        }

        int newVal = (Integer)val;
        newVal = DensiteByteParser.getNewIntVal(type, newVal, (int)alarmItem.clearDuration, 0, 10);
        if (newVal == Integer.MAX_VALUE) {
            return;
        }

        byte[] newMsg = prepareSetMessage(alarmItem.configMsgIdx, alarmItem.configOpcode);
        if(applyToAll){
            int[] range = getAlarmRange(alarmIdx, applyToAll);
            setAllAlarmParams(key, range, newMsg, alarmItem.enable, alarmItem.threshold, alarmItem.setDuration, newVal);
            setAllAlarmLevelLED(range, alarmItem.levelLED);
        } else {
            newMsg[alarmItem.clearDurationByteIdx] = (byte) newVal;
            this.owner.setCardCommand(this, alarmItem.configOpcode, newMsg, key, false);
        }
    }
    
       private void setAlarmThreshold(String key, String type, Object val) {

	int alarmIdx = getAlarmIndexFromKey(key);
        AlarmItem alarmItem=mapIndexAlarms.get(alarmIdx);
        if(alarmItem==null) {
            return;
        }
           
        // The UI value is offset from thresholdMin, so it is shifted back before the range check:
        // a silence value of 20 becomes 60 and must lie within 40..80.
        int newVal = (Integer)val + alarmItem.thresholdMin;
        newVal = DensiteByteParser.getNewIntVal(type, newVal, (int)alarmItem.threshold, alarmItem.thresholdMin, alarmItem.thresholdMax);
        if (newVal == Integer.MAX_VALUE) {
            return;
        }

        byte[] newMsg = prepareSetMessage(alarmItem.configMsgIdx, alarmItem.configOpcode);

        if(applyToAll){
            int[] range = getAlarmRange(alarmIdx, applyToAll);
            setAllAlarmParams(key, range, newMsg, alarmItem.enable, newVal, alarmItem.setDuration, alarmItem.clearDuration);
             setAllAlarmLevelLED(range, alarmItem.levelLED);
        } else {
            	newMsg[alarmItem.thresholdByteIdx] = (byte) newVal;
                this.owner.setCardCommand(this, alarmItem.configOpcode, newMsg, key, false);
        }
    }

    private void setAlarmLineStart(String key, String type, Object val) {
        // The UI is zero-based and the card one-based: UI 99 becomes 100. The value is bounded by
        // the stored line stop so the start cannot pass it.
        int newVal = (Integer) val + 1;
        newVal = DensiteByteParser.getNewIntVal(type,newVal, blackLineStart, 1, blackLineStop);
        if (newVal == Integer.MAX_VALUE) {
            return;
        }

        byte[] newMsg = prepareSetMessage(alarmBlackDetect.configMsgIdx, alarmBlackDetect.configOpcode);

        // Written high byte first into newMsg[5..6], which is config byte m[3..4] after the
        // two-byte opcode prefix; 100 gives 0x00, 0x64.
        newMsg[5] = (byte) ((newVal >> 8) & 0xFF);
        newMsg[6] = (byte) (newVal & 0xFF);

        this.owner.setCardCommand(this, alarmBlackDetect.configOpcode, newMsg, key, false);
    }

    private void setAlarmLineStop(String key, String type, Object val) {
        int newVal = (Integer) val + 1;
        // Bounded by the current format's line limit and written into newMsg[7..8], which is
        // config byte m[5..6].
        newVal = DensiteByteParser.getNewIntVal(type,newVal, blackLineStop, 1, getMaxLineStop());
        if (newVal == Integer.MAX_VALUE) {
            return;
        }

	byte[] newMsg = prepareSetMessage(alarmBlackDetect.configMsgIdx, alarmBlackDetect.configOpcode);

        newMsg[7] = (byte) ((newVal >> 8) & 0xFF);
        newMsg[8] = (byte) (newVal & 0xFF);

        this.owner.setCardCommand(this, alarmBlackDetect.configOpcode, newMsg, key, false);
    }

    private void setAlarmPixelStart(String key, String type, Object val) {
        int newVal = (Integer) val + 1;
        // Bounded by the stored pixel stop and written into newMsg[9..10], which is config byte
        // m[7..8].
        newVal = DensiteByteParser.getNewIntVal(type,newVal, blackPixelStart, 1, blackPixelStop);
        if (newVal == Integer.MAX_VALUE) {
            return;
        }

	byte[] newMsg = prepareSetMessage(alarmBlackDetect.configMsgIdx, alarmBlackDetect.configOpcode);

        newMsg[9] = (byte) ((newVal >> 8) & 0xFF);
        newMsg[10] = (byte) (newVal & 0xFF);

        this.owner.setCardCommand(this, alarmBlackDetect.configOpcode, newMsg, key, false);
    }

    private void setAlarmPixelStop(String key,String type, Object val) {
        int newVal = (Integer) val+1;
        // Bounded by the current format's pixel limit and written into newMsg[11..12], which is
        // config byte m[9..10].
        newVal = DensiteByteParser.getNewIntVal(type,newVal, blackPixelStop, 1, getMaxPixelStop());
        if (newVal == Integer.MAX_VALUE) {
            return;
        }

	byte[] newMsg = prepareSetMessage(alarmBlackDetect.configMsgIdx, alarmBlackDetect.configOpcode);

        newMsg[11] = (byte) ((newVal >> 8) & 0xFF);
        newMsg[12] = (byte) (newVal & 0xFF);

        this.owner.setCardCommand(this, alarmBlackDetect.configOpcode, newMsg, key, false);
    }

	/**
	 * Stores the flag locally only. No card command is sent, so the owner is notified directly,
	 * and only when the value changed.
	 */
	private void setApplyToAll(String key, String type, Object val){
		
		int newVal=(Integer)val;
		int currentVal=applyToAll?1:0;
		newVal = DensiteByteParser.getNewIntVal(type, newVal,currentVal, 0,1);
		if (newVal==Integer.MAX_VALUE) {
			return;
		}
		if (newVal!=currentVal){
			applyToAll=(newVal!=0);
                        Map <String, MTParameter> paramMap = new HashMap<String, MTParameter>();
                        paramMap.put(key, new MTParameter(newVal));
                        owner.notifyParameters(paramMap);
		}
	
	}

}
