package com.briberia.densite.card.SME1901.service;

import com.briberia.densite.card.SME1901.interfaces.SME1901_0148Interface;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTStatus;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.service.ServiceAlarm2;
import com.briberia.icontrol.service.alarm.DensiteGPISupportedAlarm;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixClassOwner;
import com.briberia.module.audioproc.interfaces.AudioProcClassOwner;
import com.briberia.module.fiber.interfaces.SFPModuleSpecs;
import com.briberia.module.fiber.service.FiberModuleData;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;
import org.apache.log4j.Logger;

public class MTDensiteService_148 extends MTDensiteCardService2
        implements SME1901_0148Interface, AudioProcClassOwner, AudioDownmixClassOwner {

    private static final Logger log = Logger.getLogger(MTDensiteService_148.class);

    /**
     * Module types for which the optical input choice is enabled.
     */
    public static final int[] FIBER_MODULES_IN1 = { 132, 2, 31, 32, 128, 133, 130 };

    private FiberModuleData fiberModule = new FiberModuleData();

    private int fiberModuleType;

    // format
    protected int videoFormat;
    /**
     * Formats returned by getRealFormat when the selected input has no signal or no lock.
     */
    private int signalFormatNoSignal = 26;
    private int signalFormatNoLock = 27;

    // streaming
    protected int[] streamingEnable = new int[2];
    protected int streamingProtocol;

    private String[] streamingPorts = new String[2];
    private String[] streamingIPs = new String[2];

    // audio codec
    private boolean firstTimeReceivingChannels;
    private int audioCodecInputType;
    private int[] audioCodecSelectedChannels = new int[2];
    private int audioCodecDdPassthrough;
    private int audioCodecEncoding;
    private int leftChannelOnUI;
    private int rightChannelOnUI;
    protected int audioCodecProxy1080;

    // input config
    private int inputConfigs;

    private HashMap<String, Integer> alarmsVal;

    // alarms
    private DensiteGPISupportedAlarm alarmElectricalNoSignal;
    private DensiteGPISupportedAlarm alarmElectricalNoLock;
    private DensiteGPISupportedAlarm alarmOpticalNoSignal;
    private DensiteGPISupportedAlarm alarmOpticalNoLock;

    /**
     * Returns videoFormat, or 26 or 27 when the selected input has no signal or no lock, so format
     * tables indexed by it need at least 28 entries.
     */
    protected int getRealFormat() {// Returns the signal state based on the alarms status
        int realFormat = videoFormat;


        // inputConfigs 0 selects the electrical alarms; any other value selects the optical ones.
        ServiceAlarm2 noCarrierAlarm = inputConfigs == 0 ? alarmElectricalNoSignal : alarmOpticalNoSignal;
        ServiceAlarm2 noLockAlarm = inputConfigs == 0 ? alarmElectricalNoLock : alarmOpticalNoLock;

        // No signal takes priority over no lock. Both alarm keys must be present in alarmsVal,
        // because the lookup result is unboxed.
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

        // A "no lock" input still counts as having a signal.
        return (format != signalFormatNoSignal);
    }

    protected void processCodecDependency(Map<String, MTParameter> exMap) {
        MTChoiceInfo chInfo = new MTChoiceInfo();
        MTChoice[] choices = new MTChoice[AUDIO_CODEC_STREAMING_1080_MAIN_PRESETS.length];

        // Presets are restricted only when proxy streaming is enabled and audioCodecProxy1080 is
        // not 4; otherwise every preset stays active and auto resize is off.
        if ((audioCodecProxy1080 != 4)
                && (streamingEnable[1] != 0)) {
            int format = getRealFormat();
            int resolution = SME1901_0148Interface.VIDEO_FORMAT_RESOLUTIONS[format];

            // Auto resize is on only for a 1080-line format that needs limited presets.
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

                // Case 5 disables presets 1 to 3, so the preset table needs at least four entries.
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



    protected boolean _1326(byte[] messageData, Map<String, MTParameter> exMap) {
        if (messageData.length < 4) {
            return false;
        }

        int srcLeftTemp = messageData[0] & maskFor(4, 0);
        int srcRightTemp = messageData[1] & maskFor(4, 0);
        int cfgTemp = messageData[2] & maskFor(0, 0);
        int ddPassthroughTemp = (messageData[3] & maskFor(2, 2)) >> 2;// dd passthrough status
        // A left source above 0xF (for example 0x12) marks input type 1. Channels are stored only
        // for type 0, so while type 1 is active the last type 0 channel stays shown.
        int audioTypeTemp = srcLeftTemp > 0xF ? 1 : 0;

        // left channel
        if (audioCodecSelectedChannels[0] != srcLeftTemp) {
            if (audioTypeTemp == 0) {
                audioCodecSelectedChannels[0] = srcLeftTemp;
                leftChannelOnUI = audioCodecSelectedChannels[0];
            }
            // Sends the stored channel, not srcLeftTemp, so a type 1 value never reaches the UI.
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
            // The UI flag is the inverse of the card bit: card 0 shows as 1.
            int UIDdPassthroughFlag = audioCodecDdPassthrough == 0 ? 1 : 0;
            exMap.put("dAUDIO_CODEC_DD_PASSTHROUGH",
                    ServiceConstants.IntegerParams[UIDdPassthroughFlag]);
        }

        // The first message always pushes both type 0 channels, even when they did not change.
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
     * Layout: bytes 0-3 main IP, 4-5 main port, 6-9 proxy IP, 10-11 proxy port, byte 12 flags (bit
     * 1 main mode, bit 2 proxy mode, bit 3 protocol). Shorter messages are rejected.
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

            // The card reports a mode bit of 0 for an enabled stream, so the bit is inverted
            // before comparing, making streamingEnable 1 mean enabled.
            modesTemp[i] = (modesTemp[i] == 0) ? 1 : 0;

            if (streamingEnable[i] != modesTemp[i]) {
                streamingEnable[i] = modesTemp[i];
                exMap.put(STREAMING_ENABLE[i], ServiceConstants.IntegerParams[streamingEnable[i]]);
                // processCodecDependency reads streamingEnable[1], so it must run after the new
                // value is stored above.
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

    private void processFiberDependencies(Map<String, MTParameter> exMap) {
        // Optical input is offered only for module types listed in FIBER_MODULES_IN1.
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
        // Without a listed module, every state uses level 0 and the status is marked inactive.
        stInfo.status = active ? status : statusDisabled;
        stInfo.isActive = active;

        exMap.put("dSIGNAL_STATUS_IN_OPTICAL_INFO",
                new MTParameter(stInfo, 23, active, 1));
    }

    /**
     * Offsets: part number bytes 16-31, serial bytes 33-48, date code bytes 49-56. A present
     * module therefore needs at least 57 bytes of moduleInfo.
     */
    private boolean _121F(byte[] moduleInfo, Map<String, MTParameter> exMap) {


        int type = fiberModule.getModuleType();
        String partNumber = "N/A";

        // Type 0 gives "N/A" and type 1 gives "UNKNOWN"; only other types read the part number
        // from the message.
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
        // The part number is trimmed before the name and wavelength lookups use it.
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


        // Must follow setPartNumber, since the wavelengths are looked up from the stored part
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
        // Only bit 0 is read, so the value is 0 (electrical) or 1 (optical).
        int val = checkRange(messageData[0] & 0x1, 0, 1);

        if (inputConfigs != val) {
            inputConfigs = val;

            exMap.put("dInputConfig1", ServiceConstants.IntegerParams[val]);

            // The input choice decides which alarms getRealFormat reads, so dependants are
            // refreshed, but only when the value changes.
            processInputDepency(exMap);
            processDashboardDependency(exMap);
            processInputStatus(exMap);
        }

        return true;
    }
}
