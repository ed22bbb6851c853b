package com.briberia.densite.card.AMX1901.service;

import com.briberia.densite.card.AMX1901.interfaces.AMX1901_Interface;
import com.briberia.densite.core.common.MTDensiteCommand;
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
import com.briberia.icontrol.service.MTSliderInfo;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.module.agc.interfaces.AGCClassOwner;
import com.briberia.module.agc.interfaces.AGCConstants;
import com.briberia.module.agc.interfaces.AGCInterface;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;
import com.briberia.module.audiodynaproc.interfaces.AudioDynamicProcClassOwner;
import com.briberia.module.ralm.interfaces.RALMClassOwner;
import com.briberia.module.videometadata.interfaces.VideoMetadataClassOwner;
import com.briberia.module.videometadata.interfaces.VideoMetadataInterface;
import java.util.ArrayList;
import java.util.Map;

/**
 * Card service that decodes BSR reports into parameter map entries. Fields holding -1 (or -10 for
 * groups) mean no report has been received yet, so the first report always differs and gets
 * published.
 */
public class MTDensiteService_118 extends MTDensiteCardService2 implements AMX1901_Interface, VideoMetadataClassOwner, ServiceFeaturesCommunicationHandler, AudioDownmixConstants, AudioProcConstants, AudioDynamicProcClassOwner, RALMClassOwner, AGCClassOwner, AGCConstants, XVPCommonConstants, ALC_KEYS, IAP_KEYS, LoudnessControlConstants, LoudnessControlFeatureClassOwner, ThumbnailKeys {

    private int videoInputSelect = -1;
    private int minTimingDelay = -1;
    protected int videoInputFormat = -1;
    protected AMX1901_Service_Util amxServiceUtil;
    protected int vidTest = -1;
    protected int refOrigin_val = -1;
    protected int refURS_no_freq = -1;
    protected int ref_ext_format = -1;
    protected int ref_ext_freq = -1;
    protected int ref_urs = -1;
    protected int ext_ref_missing = -1;
    private int fiberOut_1_Enable = -1;
    private int fiberOut_2_Enable = -1;
    private int videoInputFiberWarningON = -1;
    private boolean fiberInputEnable = false;
    protected VideoMetadataInterface vidMDClass;
    private byte[] audioProgramsConfig;
    private int[] programMode = new int[] { -1, -1, -1, -1, -1, -1, -1, -1 };
    private int[] channels = new int[] { -1, -1, -1, -1, -1, -1, -1, -1 };
    private int[] phase_val;
    private byte audioInputPhases;
    private byte[][] audioInputDelays;
    private int[] audioInputDelayMsecs;
    private int[] audioInputDelaySamples;
    private int[] grp_status = { -10, -10, -10, -10 };
    private int[] chStatus;
    private boolean isAnalogAudioInputMissing;
    private int zero_dbfs_val = -1;

    protected int afdStatus = -1;
    protected int ltcInputStatus = -1;
    protected int dvitcStatus = -1;
    protected int atcLtcStatus = -1;
    protected int atcVitcStatus = -1;

    // dolby
    protected int dolbyInputPresence = -1;
    protected int rs422InputPresence = -1;
    protected int dolbyInsertionMode = -1;
    protected int dolbyInsertionLine = -1;
    protected int dolbySdid = -1;

    /**
     * Builds the list of requests used to query the card. Loops append a third byte: a channel
     * index 0..7, or 1..5 for the 0x19 0x88 request.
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
        if (ref_ext_format != val) {
            ref_ext_format = val;
            // Any nonzero value in the 3 format bits is shown as "present".
            exMap.put("dRefExtPres", ServiceConstants.IntegerParams[ref_ext_format > 0 ? 1 : 0]);
        }

        // ref not locked (1101)
        if (ref_ext_format > 0) {
            ext_ref_missing = 0;
            // The frequency sits in bits 4..6 and is only meaningful while an external format is
            // detected.
            ref_ext_freq = ((msg[0] >> 4) & 0x7);
        } else {
            ext_ref_missing = 1;
            ref_ext_freq = -1;
        }

        // update refURS label
        val = msg[1] & 0x01;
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
        int val = msg[0] & 0x3;
        if (refOrigin_val != val) {
            refOrigin_val = val;
        }
        // The reference display is rechecked even when the origin is unchanged.
        checkReference(exMap);
        amxServiceUtil.printKeyParamMap("1103", "Choice of Ref signal source", exMap);
        return true;
    }

    /** BSR - 1111 |Video status */
    private boolean _1111_video_status(byte[] msg, Map<String, MTParameter> exMap) {

        checkVideoStatus(msg, exMap);
        checkVideoFormat(msg, exMap);
        checkReference(exMap);
        amxServiceUtil.printKeyParamMap("1111", "Video Status", exMap);
        return true;
    }

    /** BSR - 1113 | Input Source */
    private boolean _1113_video_input_select(byte[] msg, Map<String, MTParameter> exMap) {
        int val = msg[0] & 0x1;
        if (videoInputSelect != val)
            videoInputSelect = val;

        // enforce sdi for card without sfp
        if (!this.rearSupportSfp() && videoInputSelect == 1)
            this.setVideoInputSource("SET", 0);

        // update canvas
        if (videoInputSelect != -1)
            exMap.put("vInput1Source", ServiceConstants.IntegerParams[videoInputSelect]);

        // The warning is raised when fiber is selected while fiber input is not enabled.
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
        int val = msg[0] & 0x1;
        if (minTimingDelay != val)
            minTimingDelay = val;

        // update canvas
        exMap.put("vMinDelayMode", ServiceConstants.IntegerParams[minTimingDelay]);
        return true;
    }

    /** BSR - 1131 | Video recovery */
    private boolean _1131_video_recovery(byte[] msg, Map<String, MTParameter> exMap) {
        updateVideoRecoveryFormat(msg, exMap);
        return true;
    }

    private int opt_iap = -1;
    private AGCInterface agcHandler;
    private int opt_agc = -1;

    /** BSR - 10B1 | Card Options (IAP / ALC) */
    private boolean _10B1_card_options(byte[] msg, Map<String, MTParameter> exMap) {
        // IAP
        int val = msg[0] & 1;
        if (val != opt_iap) {
            opt_iap = val;
            exMap.put("dIAPStatus", ServiceConstants.IntegerParams[opt_iap]);
        }

        // ALC
        val = (msg[0] >> 1) & 1;
        // ALC ON val = 3, ALC OFF val = 6
        val = val == 0 ? 6 : 3;
        // opt_agc starts at -1, which never matches 3 or 6, so the first report always publishes
        // the ALC status.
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
        int tmp = msg[0] & 0x3;

        if (vidTest != tmp) {
            vidTest = tmp;
            exMap.put("vTest", ServiceConstants.IntegerParams[msg[0] & 0x3]);
            processOperationMode(exMap);
            amxServiceUtil.printKeyParamMap("1141", "Test Pattern", exMap);
            return true;
        } else {
            // Unlike the other handlers, this one reports false when the pattern is unchanged.
            return false;
        }
    }

    /** BSR - 1151 | AFD status */
    private boolean _1151_afd_status(byte[] msg, Map<String, MTParameter> exMap) {
        // A first byte of 0xFF (-1 as a signed byte) marks AFD as absent. Any other value marks it
        // present.
        afdStatus = (msg[0] == -1) ? 0 : 1;

        // update metadata flags
        byte[] metadataStatus = new byte[] { (byte) getMetadataStatus(), 0 };
        // The status flags go out before the AFD message itself, so the metadata module already
        // sees the new AFD presence when it handles message 5.
        vidMDClass.processMessage(1, metadataStatus, exMap);

        boolean ret = vidMDClass.processMessage(5, msg, exMap);
        checkConflictMessage(exMap);

        return ret;
    }

    private int getMetadataStatus() {
        // Bit layout of the status byte: bit 7 LTC, bit 6 DVITC, bit 5 ATC LTC, bit 4 ATC VITC,
        // bit 2 AFD. It is sent to the metadata module as message type 1.
        return (byte) (afdStatus << 2 | ltcInputStatus << 7 | dvitcStatus << 6 | atcLtcStatus << 5 | atcVitcStatus << 4);
    }

    /** BSR - 1153 | AFD config */
    private boolean _1153_afd_config(byte[] msg, Map<String, MTParameter> exMap) {
        boolean ret = vidMDClass.processMessage(4, msg, exMap);
        checkConflictMessage(exMap);
        return ret;
    }

    /** BSR - 1156 | AFD error action */
    private boolean _1156_afd_substitute(byte[] msg, Map<String, MTParameter> exMap) {
        boolean ret = vidMDClass.processMessage(6, msg, exMap);
        checkConflictMessage(exMap);
        return ret;
    }

    /** BSR - 1161 | time code status */
    private boolean _1161_time_code_status(byte[] msg, Map<String, MTParameter> exMap) {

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

        int tmp = msg[0] & 0x3;
        if (dolbyInsertionMode != tmp)
            dolbyInsertionMode = tmp;

        exMap.put(DolbyMetadataConstants.METADATA_CONFIG_EMBED[0], ServiceConstants.IntegerParams[dolbyInsertionMode]);

        // This handler reads bytes 4 and 5, so the message must be at least 6 bytes long.
        tmp = (msg[4] & 0xFF);
        if (dolbyInsertionLine != tmp)
            dolbyInsertionLine = tmp;

        // The insertion line is turned into a 0-based list index by subtracting the first allowed
        // line. For example PAL line 15 gives index 3. Any format other than 0 or 1, including the
        // initial -1, uses the 9..20 range.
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

        // The SDID list is offset by one: 1 maps to index 0, and 0 also falls back to index 0.
        exMap.put(DolbyMetadataConstants.METADATA_CONFIG_SDID[0], ServiceConstants.IntegerParams[dolbySdid <= 0 ? 0 : dolbySdid - 1]);

        updateMetadataDelay(msg, exMap);

        return true;
    }

    /** BSR - 1211 | Audio input phase */
    private boolean _1211_audio_input_phase(byte[] msg, Map<String, MTParameter> exMap) {
        audioInputPhases = msg[0]; // must be saved for channel mapping

        int tmp = 0;
        for (int i = 0; i < 8; i++) {
            // Bit i of the first byte is the phase of channel i.
            tmp = (msg[0] >> i) & 0x1;
            if (phase_val[i] != tmp)
                phase_val[i] = tmp;
            exMap.put(AUDIO_PHASE_KEYS[i], ServiceConstants.IntegerParams[tmp]);
        }
        return true;
    }

    /** BSR - 1221 | BSR - 1223 | Audio input delay */
    private boolean _1221_audio_input_delay(byte[] msg, Map<String, MTParameter> exMap) {

        // The first byte is the channel number. It is used directly as an index into the
        // per-channel arrays and key tables, so it has to be a valid channel index.
        int channelNumber = msg[0];

        if (audioInputDelays[channelNumber] != msg) {
            audioInputDelays[channelNumber] = msg;

            // The delay arrives as a 24-bit two's complement sample count, most significant byte
            // first, in msg[1..3]. Bit 23 is the sign: for example FF FF D0 gives 0xFFFFD0, whose
            // inverse within 24 bits is 0x2F, plus one is 48, so the delay is -48.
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
            MTSliderInfo slInfo = (MTSliderInfo) p.getValue();
            // The fine slider's range is forced to 0..47 to match the possible remainder of a
            // division by 48. The parameter is republished only when the range actually changes.
            if (slInfo.min != 0.0 || slInfo.max != 47.0) {
                slInfo.min = 0.0;
                slInfo.max = 47.0;
                exMap.put(AudioProcConstants.AUDIO_DLY_F_KEYS_I[channelNumber], p);
            }

            // The remainder is the leftover samples, 0..47 for a positive delay, so 100 gives 4. A
            // negative delay keeps its sign, so -50 gives -2.
            audioInputDelaySamples[channelNumber] = delay % 48;
            if (audioInputDelaySamples[channelNumber] != Integer.MAX_VALUE)
                exMap.put(AudioProcConstants.AUDIO_DLY_F_KEYS[channelNumber], new MTParameter(new Integer(audioInputDelaySamples[channelNumber]), 1, true, 1));
        }

        return true;
    }

    public boolean getIsAnalogAudioInputMissing() {
        return isAnalogAudioInputMissing;
    }

    /** BSR - 1201 | Input Audio presence */
    private boolean _1201_audio_presence_status(byte[] msg, Map<String, MTParameter> exMap) {
        int tmp = 0;
        // This is recomputed on every report and ends up true only when no channel bit is set. For
        // example, msg[0] = 0 leaves it true.
        isAnalogAudioInputMissing = true;

        int channelIdx;
        for (channelIdx = 0; channelIdx < 8; channelIdx++) {
            tmp = (msg[0] >> channelIdx) & 0x1;

            if (chStatus[channelIdx] != tmp) {
                // The per-channel update runs only when that channel's bit changes.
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
        int numberOfGroups = 4;
        int tmp = 0;
        for (int i = 0; i < numberOfGroups; i++) {
            // Bits 0..3 of the first byte are the four group status flags.
            tmp = (msg[0] >> i) & 0x1;
            if (grp_status[i] != tmp)
                grp_status[i] = tmp;

            exMap.put(AUD_GRPS[i], ServiceConstants.IntegerParams[tmp]);
        }
        return true;
    }

    /** BSR - 00B6 | 0 dBFS scaling */
    private boolean _00B6_dbfs(byte[] msg, Map<String, MTParameter> exMap) {

        // The scaling value is limited to 0..24 before it is used as an index.
        int val = checkRange(msg[0], 0, 24);
        if (zero_dbfs_val != val) {
            zero_dbfs_val = val;
            exMap.put("a0dBFSScaling", ServiceConstants.IntegerParams[zero_dbfs_val]);
        }
        return true;
    }
    /**
     * Handles a change to one slot's input channel. The additional parameter is the slot index,
     * 0..7, and the new channel must be in 0..7.
     */
    private void setAGC_CHANNELS(String type, Object val, Object additionalParameter) {
        int paramIndex = ((Integer) additionalParameter).intValue();
        // The channel map occupies bytes 8..15 of the stored program config, one byte per program
        // slot.
        int configTableIndex = paramIndex + 8;

        // custom get new value
        int v = DensiteByteParser.getNewIntVal(type, val, audioProgramsConfig[configTableIndex], 0, 7);
        // Integer.MAX_VALUE is treated as no usable value, and nothing is sent.
        if (v == Integer.MAX_VALUE)
            return;

        // The command is rebuilt from the whole stored 1291 config, with the two command bytes
        // 0x12 0x92 (-110 is 0x92) in front, so every table index shifts by 2. This requires a
        // 1291 report to have been stored first.
        byte[] message = new byte[audioProgramsConfig.length + 2];
        System.arraycopy(audioProgramsConfig, 0, message, 2, audioProgramsConfig.length);
        message[0] = 0x12;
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
            // Every field starts at -1, so the first report always publishes all eight program
            // modes.
            if (programMode[p] != msg[p]) {
                programMode[p] = msg[p];
                exMap.put(PROGRAM_SETTING_KEY[1] + p, ServiceConstants.IntegerParams[msg[p]]);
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
            // Bytes 8..15 hold the input channel chosen for each of the eight slots.
            temp = msg[byteIndex++];
            if (temp != channels[i]) {
                channels[i] = temp;
                exMap.put(AGC_CHANNELS[i], ServiceConstants.IntegerParams[temp]);
                channelsInputChanged = true;
            }
        }

        // Availability is refreshed on every report, even when nothing changed.
        refreshPgmChannelsAvailability(exMap);

        if (progModeChanged || channelsInputChanged)
            updateAllLoudnessInputChannelsSettings(programMode, channels, exMap);

        // The AGC handler may be absent, so it is only told about mode changes when it exists.
        if (progModeChanged && agcHandler!=null) {
        	agcHandler.updateProgramMode(programMode);
        }

        return true;
    }

    /**
     * The first N channel combo boxes are enabled, where N is the total channel count of all eight
     * program modes. For example, modes totalling 4 channels enable combos 0..3 and disable 4..7.
     * A total of 8 or more enables all of them.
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
}
