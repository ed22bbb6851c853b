package com.briberia.densite.card.AMX1901.service;

import com.briberia.densite.card.AMX1901.interfaces.AMX1901_Interface;
import com.briberia.densite.core.common.MTDensiteCommand;
import com.briberia.densite.core.services.LatchUtilities;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.densite.coreconstants.ALC_KEYS;
import com.briberia.densite.coreconstants.AudioProcConstants;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.densite.coreconstants.IAP_KEYS;
import com.briberia.densite.coreconstants.ThumbnailKeys;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.feature.api.ServiceFeaturesCommunicationHandler;
import com.briberia.feature.loudnesslogger.interfaces.LoudnessControlConstants;
import com.briberia.feature.loudnesslogger.interfaces.LoudnessControlFeatureClassOwner;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.module.agc.interfaces.AGCClassOwner;
import com.briberia.module.agc.interfaces.AGCConstants;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;
import com.briberia.module.audiodynaproc.interfaces.AudioDynamicProcClassOwner;
import com.briberia.module.ralm.interfaces.RALMClassOwner;
import com.briberia.module.ralm.interfaces.RALMInterface;
import com.briberia.module.videometadata.interfaces.VideoMetadataClassOwner;
import java.util.Map;

import org.apache.log4j.Logger;

public class MTDensiteService_118 extends MTDensiteCardService2 implements AMX1901_Interface, VideoMetadataClassOwner, ServiceFeaturesCommunicationHandler,
        AudioDownmixConstants, AudioProcConstants, AudioDynamicProcClassOwner, RALMClassOwner, AGCClassOwner, AGCConstants,
        XVPCommonConstants, ALC_KEYS, IAP_KEYS, LoudnessControlConstants, LoudnessControlFeatureClassOwner, ThumbnailKeys
{
    private static final Logger log = Logger.getLogger(MTDensiteService_118.class);

    private boolean prossPostInitInProgress;
    protected int rearVal = -1;
    //Misc
    private int videoInputSelect = -1;
    private int minTimingDelay = -1;
    //vRecovery
    protected int videoRecoveryFormat = -1;
    private int videoRecoverySignal = -1;
    //vTest
    protected AMX1901_Service_Util amxServiceUtil;
    protected int vidTest = -1;
    //Reference
    protected int ref_urs = -1;
    protected int ext_ref_missing = -1;
    //Fiber Output sources
    private int fiberOut_1_Enable = -1;
    private int fiberOut_2_Enable = -1;
    //Loudness Global Config
    private int meterMode = -1;
    private int target = -1;
    private int shortTermTimeWindow = -1;
    private int relativeGating = -1;
    //Audio program config
    private byte[] audioProgramsConfig;
    protected RALMInterface ralmClass;
    //Dolby Metadata config
    protected int dolbyInsertionMode = -1;
    protected int dolbyInsertionLine = -1;
    protected int dolbySdid = -1;
    protected byte[] dolbyMetadataConfig;
    //Dolby Metadata delay
    private int dolbyMDdelayMsec = -1;
    private int dolbyMDdelaySamples = -1;
    //Dolby Physical line parameters
    private int minValueMetadataInsertLine = -1;
    private int maxValueMetadataInsertLine = -1;

    //Enable/Disable VideoInputSelect feature by RearType
    private void enableVideoInputSelectByRearType(Map<String, MTParameter> exMap) {
        MTParameter parameter = (MTParameter) parameters.get("vInput1Source_INFO");
        // Input selection is enabled only when the rear is present, matches, and is an SFP-capable
        // type.
        if (!isRearAbsent() && !isRearMismatch() && rearSupportSfp()) {
            parameter.setEnabled(true);
        } else {
            parameter.setEnabled(false);
        }
        exMap.put("vInput1Source_INFO", parameter);
    }

    private boolean _0104_serial_number(byte[] m, Map<String, MTParameter> exMap) {
        String[] digits = DensiteByteParser.parseSerialNumber(m);
        if (digits != null) {
            // Parsed digits are shown as "<0><1>-<2><3>". A null parse adds no key and reports
            // false.
            exMap.put("serialNumber", new MTParameter(digits[0] + digits[1] + "-" + digits[2] + digits[3], 1, true, 1));
            amxServiceUtil.printKeyParamMap("0104", "Serial Number", exMap);
            return true;
        }
        return false;
    }

    private void setVideoInputSource(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), videoInputSelect, 0, 1);
        // getNewIntVal returns Integer.MAX_VALUE when no command should go out, for example for an
        // out-of-range value, and the setter then returns without sending.
        if (v == Integer.MAX_VALUE) {
            return;
        }
        byte[] msg = new byte[3];
        msg[0] = 17;
        msg[1] = 20;
        msg[2] = (byte) v;
        setCommand(4372, msg, "vInput1Source", false);

    }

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

    private void setMDConfig_Embed(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), dolbyInsertionMode, 0, 3);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        set_DolbyMetaData_config(1, v, DolbyMetadataConstants.METADATA_CONFIG_EMBED[0]);

    }

    private void setMDConfig_SDID(String type, Object val) {
        // The current value is also shifted down by one so that it is compared in the same 0-based
        // range as the UI index.
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), dolbySdid - 1, 0, 8);   // valid 1-9
        if (v == Integer.MAX_VALUE) {
            return;
        }
        // The UI index 0-8 is shifted back to the stored SDID range 1-9, so index 0 sends 1 and
        // index 8 sends 9.
        v += 1;
        set_DolbyMetaData_config(3, v, DolbyMetadataConstants.METADATA_CONFIG_SDID[0]);

    }

    private void setMDConfig_InsertLine(String type, Object val) {
        // The UI value is an offset from the lowest insertion line. For example, a minimum of 9
        // and a UI value of 3 give line 12, which is then checked against the min/max line range.
        int newVal = ((Integer) val).intValue() + minValueMetadataInsertLine;
        int v = DensiteByteParser.getNewIntVal(type, newVal, dolbyInsertionLine, minValueMetadataInsertLine, maxValueMetadataInsertLine);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        set_DolbyMetaData_config(2, v, "aDolbyLineInsert");
    }

    // type: 1 = insertion mode, 2 = insertion line, 3 = SDID
    private void set_DolbyMetaData_config(int type, int value, String paramId) {
        byte[] msg = new byte[8];
        msg[0] = 17;
        msg[1] = 116;
        // Bytes 3-5 carry the metadata delay in the same command. They are resent from the cached
        // config so that changing mode, line or SDID leaves the delay as it is.
        msg[3] = dolbyMetadataConfig[1];
        msg[4] = dolbyMetadataConfig[2];
        msg[5] = dolbyMetadataConfig[3];
        // The command always carries mode, line and SDID together. The chosen field gets the new
        // value and the other two are resent from cached state. An unknown type leaves bytes 2, 6
        // and 7 at zero.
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

    private void setMDConfig_samples(String type, Object val) {
        setMDConfig_delay(dolbyMDdelayMsec, ((Integer) val).intValue());

    }

    private void setMDConfig_msecs(String type, Object val) {
        setMDConfig_delay(((Integer) val).intValue(), dolbyMDdelaySamples);

    }

    private void setLoudness_GlobalConfigMeterMode(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, val, meterMode, 0, 3);
        if (v == Integer.MAX_VALUE) {
            return;
        }

        byte[] theData = copyGlobalConfig();
        // Meter mode occupies bits 0-2 of byte 2. Only those bits are replaced in a copy of the
        // cached global config, so the other fields are resent unchanged.
        theData[2] &= ~0x07;
        theData[2] |= (v & 0x07);

        if (log.isDebugEnabled()) {
            log.debug("Sending " + MTDensiteCommand.toString(5898, theData));
        }
        setCommand(5898, theData, GLOBAL_CONFIG_PARAM_KEY[0], false);

    }

    private void setLoudness_GlobalConfigTarget(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, val, target - 1, 0, 30);
        if (v == Integer.MAX_VALUE) {
            return;
        }

        byte[] theData = copyGlobalConfig();
        // The UI range 0-30 is stored as 1-31, which is why the current value was compared as
        // target - 1.
        v = v + 1;
        // Target occupies bits 3-7 of byte 2. For example, UI 4 becomes 5 and is written as 5 << 3
        // = 0x28.
        theData[2] &= (byte) ~0xf8;
        theData[2] |= (v & 0x1f) << 3;

        if (log.isDebugEnabled()) {
            log.debug("Sending " + MTDensiteCommand.toString(5898, theData));
        }
        setCommand(5898, theData, GLOBAL_CONFIG_PARAM_KEY[1], false);
    }

    private void setLoudness_GlobalConfigShortTermTimeWindow(String type, Object val) {
        int theValue = ((Integer) val).intValue();
        // The UI value is 0-based and the stored window is 1-15, so UI 0 is sent as 1.
        theValue += 1;
        int v = DensiteByteParser.getNewIntVal(type, theValue, shortTermTimeWindow, 1, 15);
        if (v == Integer.MAX_VALUE) {
            return;
        }

        byte[] theData = copyGlobalConfig();
        // The window occupies bits 0-3 of byte 3.
        theData[3] &= (byte) ~0x0f;
        theData[3] |= (theValue & 0x0f);
        if (log.isDebugEnabled()) {
            log.debug("Sending " + MTDensiteCommand.toString(5898, theData));
        }
        setCommand(5898, theData, GLOBAL_CONFIG_PARAM_KEY[2], false);
    }

    private void setLoudness_GlobalConfigRelativeGating(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, val, relativeGating, 0, 2);
        if (v == Integer.MAX_VALUE) {
            return;
        }

        byte[] theData = copyGlobalConfig();
        // Relative gating occupies bits 4-5 of byte 3. The window bits in the same byte are
        // preserved.
        theData[3] &= (byte) ~0x30;
        theData[3] |= ((v & 0x03) << 4);
        if (log.isDebugEnabled()) {
            log.debug("Sending " + MTDensiteCommand.toString(5898, theData));
        }
        setCommand(5898, theData, GLOBAL_CONFIG_PARAM_KEY[3], false);
    }

    private void setAudioProgramMode(String type, Object val, Object additionalParameter) {
        int progIndex = ((Integer) additionalParameter).intValue();
        int newProgModeValue = DensiteByteParser.getNewIntVal(type, val, audioProgramsConfig[progIndex], 0, 12);
        if (newProgModeValue == Integer.MAX_VALUE) {
            return;
        }

        // A mode that passes the 0-12 range check can still be refused for this program, and in
        // that case nothing is sent.
        if (!validProgramMode(newProgModeValue, progIndex)) {
            return;
        }

        // The message is a 2-byte header followed by the whole cached program table. Only the slot
        // at progIndex + 2 takes the new mode.
        byte[] message = new byte[audioProgramsConfig.length + 2];
        System.arraycopy(audioProgramsConfig, 0, message, 2, audioProgramsConfig.length);

        message[0] = 18;
        message[1] = -110;
        message[progIndex + 2] = (byte) newProgModeValue;

        setCommand(4754, message, LoudnessControlConstants.PROGRAM_SETTING_KEY[1] + progIndex, false);
    }

    /**
     * Mode, line and SDID are resent from cached state because this command carries all of them
     * along with the delay.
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
     * Writes the low 24 bits of val big-endian into b[0..2]; any higher bits are dropped. For
     * example, 106 becomes 00 00 6A. b must hold at least 3 bytes.
     */
    protected void setBytes(int val, byte[] b) {
        b[0] = (byte)(val >> 16);
        b[1] = (byte)(val >> 8);
        b[2] = (byte)val;
    }

    //vTest
    private void setTest(String type, Object val) {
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
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), videoRecoveryFormat, 0, 14);
        if (v == Integer.MAX_VALUE) {
            return;
        }

        byte[] msg = new byte[4];
        msg[0] = 17;
        msg[1] = 50;
        // Signal and format share one command, so the cached signal is resent with the new format.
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
        // The cached format is resent with the new signal.
        msg[2] = (byte) v;
        msg[3] = (byte) videoRecoveryFormat;

        setCommand(4402, msg, "vRecoverySignal", false);
    }

    //vFiberOut1
    private void setFiberOut1Enable(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), fiberOut_1_Enable, 0, 1);
        if (v == Integer.MAX_VALUE) {
            return;
        }

        // FiberOut1 is in bit 0 and FiberOut2 in bit 1. For example, both enabled give 0x03 and
        // only output 2 enabled gives 0x02.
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
        // A value of 1 means the external reference is missing. The field is -1 until a value is
        // set.
        return (ext_ref_missing == 0x01);
    }

    private boolean isUrsMissing() {
        // A URS value of 0 means missing, which differs from the external reference flag where 1
        // means missing.
        return (ref_urs == 0x00);
    }

    /**
     * Codes 1-5 report the external format name. Code 0 and any other value read as "OK".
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

    @Override
    protected void processPostInit() {
    	// The flag is set only when persisted data exists, before RALM restores from it. The proxy
    	// is notified and the alarm handler is started in both cases.
    	Map<String, Integer> savedData = LatchUtilities.readPersistentData(data.token);
    	if (savedData != null) {
    		prossPostInitInProgress = true;
    		ralmClass.processPostInit(savedData);
    	}
    	notifyProxy();
    	initServiceAlarmHandler(data.token, alarmGrp);
    }
}
