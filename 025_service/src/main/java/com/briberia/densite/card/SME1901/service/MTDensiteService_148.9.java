package com.briberia.densite.card.SME1901.service;

import com.briberia.densite.card.SME1901.interfaces.SME1901_0148Interface;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTStatus;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.service.alarm.DensiteGPISupportedAlarm;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixClassOwner;
import com.briberia.module.audioproc.interfaces.AudioProcClassOwner;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;
import org.apache.log4j.Logger;

public class MTDensiteService_148 extends MTDensiteCardService2 implements SME1901_0148Interface, AudioProcClassOwner,
        AudioDownmixClassOwner {
    private static final Logger log = Logger.getLogger(MTDensiteService_148.class);
    /**
     * Maps a parameter id to the setter invoked by setParam; setParam also locks on this map.
     */
    HashMap<String, ParametizedMethod> serviceCommands;
    private int testType;
    private int ethDuplexSpeed;
    public static final int[] FIBER_MODULES_IN1 = { 132, 2, 31, 32, 128, 133, 130 };
    private int fiberModuleType;
    protected int videoFormat;
    protected int formatRatio = 0;
    /**
     * Slot 0 holds the electrical input, slot 1 the optical input.
     */
    private int[] signalStatuses = new int[2];
    private int[] signalBitrates = new int[2];
    /**
     * These codes index ServiceConstants.IntegerParams, so each must stay within that array.
     */
    private int singalStatusWarning = 1;
    private int signalStatusError = 2;
    private int signalStatusOK = 3;
    private int signalStatusDisabled = 4;
    private int signalBitrateError = 0;
    private int signalFormatNoSignal = 26;
    private int signalFormatNoLock = 27;
    private int signalFormatUnknown = 28;
    private int signalStatusUnknown = 0;
    /**
     * Slot 0 is main streaming and slot 1 is proxy streaming; 0 means disabled.
     */
    protected int[] streamingEnable = new int[2];
    protected int audioCodecMain1080;
    protected int audioCodecProxy1080;
    protected int audioCodecMain720;
    protected int audioCodecProxy720;
    protected int audioCodecMainSD;
    protected int audioCodecProxySD;
    private int inputConfigs;
    private HashMap<String, Integer> alarmsVal;
    private DensiteGPISupportedAlarm alarmElectricalNoSignal;
    private DensiteGPISupportedAlarm alarmElectricalNoLock;
    private DensiteGPISupportedAlarm alarmOpticalNoSignal;
    private DensiteGPISupportedAlarm alarmOpticalNoLock;

    /**
     * Publishes status for both inputs. Only the active input gets real status; the other is
     * marked Disabled. dSIGNAL_STATUS_BITRATE and dVidFormatInput always follow the active input.
     * The checks run in a fixed order: no-signal alarm, then no-lock alarm, then card status
     * unknown, then locked. If formatRatio, videoFormat or either bitrate is negative, nothing is
     * written, including AFD and codec presets.
     */
    private void processInputStatus(Map<String, MTParameter> exMap) {

        // Without a module listed in FIBER_MODULES_IN1, the optical input is reported Disabled
        // whatever inputConfigs holds.
        boolean fiberIsReceiver = ArrayUtils.contains(FIBER_MODULES_IN1, fiberModuleType);

        if (formatRatio >= 0 && videoFormat >= 0 && signalBitrates[0] >= 0 && signalBitrates[1] >= 0) {
            if (!fiberIsReceiver) {
                // The electrical conditions
                exMap.put("dSIGNAL_STATUS_IN_OPTICAL", ServiceConstants.IntegerParams[signalStatusDisabled]);
                sendDashboardStatus(0, 0, "Disabled", "dIn2St_INFO", exMap, null);
                // alarmsVal must hold an entry for every alarm key read here, or intValue() throws
                // a NullPointerException.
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
                    // Indexing VIDEO_FORMATS is only valid because line 63 guarantees videoFormat
                    // >= 0.
                    sendDashboardStatus(1, 0, "Carrier detected & locked - " + VIDEO_FORMATS[videoFormat],
                            "dIn1St_INFO", exMap, null);
                    exMap.put("dSigStatInElect", ServiceConstants.IntegerParams[signalStatusOK]);
                    exMap.put("dSIGNAL_STATUS_BITRATE", ServiceConstants.IntegerParams[signalBitrates[0]]);
                    exMap.put("dVidFormatInput", ServiceConstants.IntegerParams[videoFormat]);
                    processVideoFormatDependency(exMap, videoFormat);
                }
            } else {
                // 0 makes the electrical input active; any other value makes the optical input
                // active.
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
            // These run after dVidFormatInput is set, and only when the guard above passed.
            processAFDDependency(exMap);
            processCodecConfigPreset(exMap);
        }
    }

    /**
     * presets, info and names are parallel lists indexed together; an entry added to one must be
     * added to all three. Each choice uses the preset string as both value and label.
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
     * Returns true unless videoFormat maps to the region "576i"; a negative videoFormat also
     * yields true.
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
     * SD, 720 and 1080 presets are chosen from the input resolution. A resolution outside these
     * leaves both values at disabledValue, so both outputs read Disabled while a signal is
     * present. The proxy codec fields are not part of the guard.
     */
    protected void processDashboardDependency(Map<String, MTParameter> exMap) {
        if (videoFormat >= 0 && formatRatio >= 0 && audioCodecMain1080 >= 0 && audioCodecMain720 >= 0
                && audioCodecMainSD >= 0) {
            int inputQuality = VIDEO_FORMAT_RESOLUTIONS[videoFormat];
            // The preset value 4 means the stream is disabled; mainVal and proxyVal start there.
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
            // When a 1080 input meets isMainLimited(), the applied main preset becomes value 2
            // while the selected one is kept. For example, audioCodecMain1080 = 1,
            // audioCodecProxy1080 = 2 and proxy streaming on give "selected 1, applied 2". With
            // audioCodecProxy1080 = 3 nothing is limited.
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
                // Without a signal, an enabled stream reports level 3 "No Carrier", and a disabled
                // one still reports Disabled.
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
     * True only when the 1080 proxy value is below 3, proxy streaming is on, and the 1080 main
     * value is 0, 1 or 5 (negative values also pass isLimitedPresetRequired).
     */
    protected boolean isMainLimited() {
        return audioCodecProxy1080 < 3 && streamingEnable[1] != 0
                && isLimitedPresetRequired();
    }

    protected boolean isLimitedPresetRequired() {
        return (audioCodecMain1080 < 2 || audioCodecMain1080 == 5);
    }

    /**
     * Only inputConfigs 0 and 1 are checked; any other value reports no signal. Only the no-signal
     * alarms count, so an input under a no-lock alarm still counts as present.
     */
    protected boolean signalIsPresent() {
        return ((inputConfigs == 0 && (alarmsVal.get(alarmElectricalNoSignal.getKey()).intValue() == 0)) || (inputConfigs == 1 && alarmsVal
                .get(alarmOpticalNoSignal.getKey()).intValue() == 0));
    }

    /**
     * The status array is indexed by bitrate code: 0 Unknown, 1 270, 2 1485, 3 2970 Mb/s. The
     * title follows the selected input.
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
     * Looks up the handler for paramID and calls it with (type, val, parameters); unknown ids are
     * ignored. Lookup and call happen under the serviceCommands lock, so setters run one at a
     * time. Any exception from a setter is logged and dropped.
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
                    log.warn(e.getStackTrace());
                }
            }
        }
    }

    /**
     * A result of Integer.MAX_VALUE from getNewIntVal means nothing is sent; accepted values are 0
     * to 3. Bytes 0 and 1 repeat the command id 0x1102.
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
     * Fixed 15-byte frame. Bytes 0 and 1 hold 0x0046, three 4-byte fields sit at 2, 6 and 10, and
     * byte 14 is 1. A byte[][] value needs three arrays of at least 4 bytes, and a byte[] value
     * needs at least 12 bytes, or arraycopy throws. Any other value type sends zeros in bytes 2 to
     * 13.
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
        } else if (val instanceof byte[]) {
            byte[] v = (byte[]) val;
            System.arraycopy(v, 0, msg, 2, 12);
        }

        setCommand(0x0046, msg, "dIPConfig", false);
    }

    /**
     * A byte[] value must hold at least 13 bytes, which fill bytes 2 to 14. Any other value type
     * sends a zero payload.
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
     * Accepted values are 0 to 4; Integer.MAX_VALUE from getNewIntVal sends nothing.
     */
    private void setEthDuplexSpeed(String type, Object val, Object additionaleParameter) {
        int value = DensiteByteParser.getNewIntVal(type, (Integer) val, ethDuplexSpeed, 0, 4);
        if (value != Integer.MAX_VALUE) {
            byte[] msg = new byte[3];
            msg[0] = (byte) 0x10;
            msg[1] = (byte) 0x4F;
            msg[2] = (byte) value;
            setCommand(0x1102, msg, "vTest", false);
        }
    }

    /**
     * type and val are ignored; every call sends the value 1.
     */
    private void setRestartEncoder(String type, Object val, Object additionaleParameter) {
        byte[] msg = new byte[3];
        msg[0] = (byte) 0x13;
        msg[1] = (byte) 0x28;
        msg[2] = (byte) 0x01;
        setCommand(0x1328, msg, "dRESTART_CODEC", false);
    }

    /**
     * Only 0 or 1 are accepted; byte 3 is always 0.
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

}
