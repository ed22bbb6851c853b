package com.briberia.densite.card.UDC3901.service;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.core.services.MTDensiteCardService2;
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
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.ServiceAlarmGroup;
import com.briberia.icontrol.service.ServiceAlarmHandler;
import com.briberia.icontrol.service.alarm.DensiteGPISupportedAlarm;
import com.briberia.icontrol.service.alarm.OverallStatusSupportedAlarm;
import com.briberia.icontrol.service.alarm.StatusLogAlarm;
import com.briberia.icontrol.service.cardcontrol.GenericControlParameterListener;
import com.briberia.icontrol.service.cardcontrol.RGBGenericProcampListener;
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
import com.briberia.module.msb.api.MSBAdapterParent;
import com.briberia.module.msb.relation.MSBRelationInterface;
import com.briberia.streaming.tools.MTRawDataProducer;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class MTDensiteService_180 extends MTDensiteCardService2 implements
        MSBRelationInterface, RGBGenericProcampListener, MTRawDataProducer, MSBAdapterParent, GenericControlParameterListener,
        AR_ConverterListener, MillisCountTimerClient, GenericParamClassOwner, ServiceFeaturesContainer,
        SCTE104.SCTE104Owner, AutomaticPresetRecall.AutomaticPresetRecallOwner,
        DSP710DolbyDecoderClassOwner, ThumbnailKeys, AudioProcConstants, VideoProcessingConstants, DolbyDecoderClassOwner,
        ServiceFeaturesCommunicationHandler, UDCConstants, XVPCommonConstants, AudioDownmixConstants, UDC3901_0180Interface,
        DolbyMetadataCommonConstants, DolbyMetadataConstants, AGCCommonConstants, DSP700Constants, DUP701ClassOwner,
        DolbyD_EncoderClassOwner, DolbyE_EncoderClassOwner, DSP700ClassOwner {


    private int serviceVersion;
    private byte[] alarmBytes;
    private DensiteGPISupportedAlarm[] alarms;
    private int[] alarmsVals;
    private OverallStatusSupportedAlarm[] logID_AudGrp = new OverallStatusSupportedAlarm[4];
    private StatusLogAlarm afdInTextAlarm, afdOutTextAlarm_SD, afdOutTextAlarm_HD, formatTextAlarm, refTextAlarm, selectedInputTextAlarm;
    private OverallStatusSupportedAlarm logID_cc, logID_tc, logID_dolby, logID_afd, logID_nameDropper, scte104PresenceAlarm;
    private StatusLogAlarm hardwareFailureTextAlarm;
    private StatusLogAlarm outFormatAlarm, currentPresetTextAlarm;
    protected StatusLogAlarm afdInModeTextAlarm;

    private static Map mapAccessIndxAlarm;
    private int phase;
    //Added in phase2
    private OverallStatusSupportedAlarm logID_vli, logID_wss;
    private StatusLogAlarm vliOutTextAlarm_SD, wssOutTextAlarm_SD;

    SCTE104 scte104;
    private OverallStatusSupportedAlarm[] alarmsSCTE104_GPI_Status;
    private StatusLogAlarm[] alarmsSCTE104_GPI_TXT;
    private VChipFeature vChipFeature;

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
                }
                notifyProxyListeners();
                ServiceStateTable.clear();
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
                }
                notifyProxyListeners();
                ServiceStateTable.clear();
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

}
