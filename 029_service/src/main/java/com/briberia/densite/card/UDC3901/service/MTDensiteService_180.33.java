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
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.service.ServiceAlarmGroup;
import com.briberia.icontrol.service.ServiceParameterToleranceGroup;
import com.briberia.icontrol.service.ServiceParameterToleranceHandler;
import com.briberia.icontrol.service.alarm.OverallStatusSupportedAlarm;
import com.briberia.icontrol.service.cardcontrol.GenericControlParameterListener;
import com.briberia.icontrol.service.cardcontrol.RGBGenericProcampListener;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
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
import java.text.DecimalFormat;
import java.util.Map;
import org.apache.log4j.Logger;

public class MTDensiteService_180 extends MTDensiteCardService2 implements MSBRelationInterface, RGBGenericProcampListener, MTRawDataProducer,
        MSBAdapterParent, GenericControlParameterListener, AR_ConverterListener, MillisCountTimerClient, GenericParamClassOwner, ServiceFeaturesContainer,
        SCTE104.SCTE104Owner, AutomaticPresetRecall.AutomaticPresetRecallOwner, DSP710DolbyDecoderClassOwner, ThumbnailKeys, AudioProcConstants,
        VideoProcessingConstants, DolbyDecoderClassOwner, ServiceFeaturesCommunicationHandler, UDCConstants, XVPCommonConstants,
        AudioDownmixConstants, UDC3901_0180Interface, DolbyMetadataCommonConstants, DolbyMetadataConstants, AGCCommonConstants, DSP700Constants,
        DUP701ClassOwner, DolbyD_EncoderClassOwner, DolbyE_EncoderClassOwner, DSP700ClassOwner {
    private static final Logger log = Logger.getLogger(MTDensiteService_180.class);


    /**
     * -1 until the card system is known, and the downmix refresh is skipped while it stays -1.
     */
    int cardSystem = -1;

    /**
     * Keeps the array itself, not a copy, then republishes the downmix status from it. Always
     * returns true.
     */
    private boolean _12FC(byte[] m, Map exMap) {

        downmixStatusBytes = m;
        refreshDownMixStatusBytes(exMap);


        return true;

    }

    /**
     * Zero selects the last-entry branch of the refresh. Any other value, including the initial
     * -1, reads the status bytes.
     */
    private int dnmix_LvlMode = -1;

    private int typeConv = -1;
    private int typeConv_SD = -1;

    private byte[] downmixStatusBytes;


    /**
     * Last published downmix values. -1 never matches a computed value, so the first refresh
     * always sends them.
     */
    private int meta_dnmixMode = -1;
    private int meta_dnmixLtRtCenter = -1;
    private int meta_dnmixLtRtSurr = -1;
    private int meta_dnmixDialnorm = -1;

    private UDC3901_ToolClass toolClass = new UDC3901_ToolClass();

    private UDC3901_MD_Generator mdGenerator = new UDC3901_MD_Generator(this);
    /**
     * Eight metadata presence flags, where -1 means not yet known. Index 0 gates the downmix
     * refresh and index 5 gates downmix presence.
     */
    private int[] mdPresence = {-1, -1, -1, -1, -1, -1, -1, -1};

    private void refreshDownMixStatusBytes(Map exMap) {

        // Nothing is published until status bytes have arrived, cardSystem is set and
        // mdPresence[0] is no longer -1.
        if ((downmixStatusBytes == null) || (cardSystem == -1) || (mdPresence[0] == (-1))) {
            return;
        }

        // mixer: dnmix_LvlMode
        boolean mix_opt = dnmix_LvlMode != 0 ? true : false;
        if (mix_opt) {
            // presence
            int pres = (downmixStatusBytes[0] & 0x01) != 0 ? 1 : 0;
            // Metadata counts as present only when bit 0 of byte 0 is set and mdPresence[5] is
            // nonzero.
            pres = ((pres != 0) && (mdPresence[5] != 0)) ? 1 : 0;
            int tmp;

            // The mode comes from byte 1 through checkRange with bounds 0..2, or 0 when absent. It
            // indexes IntegerParams.
            tmp = (pres != 0) ? checkRange(downmixStatusBytes[1], 0, 2) : 0;

            // Only changed values go into exMap. Because the cached fields start at -1, the first
            // pass publishes every status.
            if (meta_dnmixMode != tmp) {
                meta_dnmixMode = tmp;
                exMap.put("dAuxChModeStatus", ServiceConstants.IntegerParams[tmp]);
            }

            // center and surround levels: low and high nibble of the selected byte, 8 when absent
            int center = 0, surr = 0;
            // Mode 2 takes both levels from byte 3, any other mode from byte 2. For byte 0x53,
            // center = 3 and surr = 5. For a negative byte such as 0xF3, the shift fills with sign
            // bits, but the 0x07 mask still keeps surr in 0..7.
            if (meta_dnmixMode == 2) {
                center = (pres != 0) ? (downmixStatusBytes[3] & 0x07) : 8;
                surr = (pres != 0) ? ((downmixStatusBytes[3] >> 4) & 0x07) : 8;
            } else {
                center = (pres != 0) ? (downmixStatusBytes[2] & 0x07) : 8;
                surr = (pres != 0) ? ((downmixStatusBytes[2] >> 4) & 0x07) : 8;
            }

            if (meta_dnmixLtRtCenter != center) {
                meta_dnmixLtRtCenter = center;
                exMap.put("aDnMixCenterLevelStatus", ServiceConstants.IntegerParams[center]);
            }
            if (meta_dnmixLtRtSurr != surr) {
                meta_dnmixLtRtSurr = surr;
                exMap.put("aDnMixSurrLevelStatus", ServiceConstants.IntegerParams[surr]);
            }

            // Dialnorm comes from byte 4 through checkRange with bounds 1..31, and is 0 when
            // metadata is absent.
            tmp = pres != 0 ? checkRange(downmixStatusBytes[4], 1, 31) : 0;
            if (meta_dnmixDialnorm != tmp) {
                meta_dnmixDialnorm = tmp;
                exMap.put("aDnMixDialnorm", ServiceConstants.IntegerParams[tmp]);
            }
        } else {    // last status entry of each parameter
            int tmp;
            // With level mode 0, each status is set to the last entry of its status list. Each
            // _INFO parameter must exist and hold an MTStatusInfo, since nothing here catches a
            // failure.
            tmp = ((MTStatusInfo) ((MTParameter) parameters.get("dAuxChModeStatus_INFO")).getValue()).status.length - 1;
            if (meta_dnmixMode != tmp) {
                meta_dnmixMode = tmp;
                exMap.put("dAuxChModeStatus", ServiceConstants.IntegerParams[tmp]);
            }
            tmp = ((MTStatusInfo) ((MTParameter) parameters.get("aDnMixCenterLevelStatus_INFO")).getValue()).status.length - 1;
            if (meta_dnmixLtRtCenter != tmp) {
                meta_dnmixLtRtCenter = tmp;
                exMap.put("aDnMixCenterLevelStatus", ServiceConstants.IntegerParams[tmp]);
            }
            tmp = ((MTStatusInfo) ((MTParameter) parameters.get("aDnMixSurrLevelStatus_INFO")).getValue()).status.length - 1;
            if (meta_dnmixLtRtSurr != tmp) {
                meta_dnmixLtRtSurr = tmp;
                exMap.put("aDnMixSurrLevelStatus", ServiceConstants.IntegerParams[tmp]);
            }
            tmp = ((MTStatusInfo) ((MTParameter) parameters.get("aDnMixDialnorm_INFO")).getValue()).status.length - 1;
            if (meta_dnmixDialnorm != tmp) {
                meta_dnmixDialnorm = tmp;
                exMap.put("aDnMixDialnorm", ServiceConstants.IntegerParams[tmp]);
            }
        }
    }

    /**
     * val must be an Object[] holding an Integer preset index and a String name, otherwise the
     * casts throw.
     */
    public void setPresetName(String type, Object val) {

        Object[] o = (Object[]) val;
        int index = (Integer) o[0];
        String name = (String) o[1];

        // Truncation is by characters. getBytes uses the platform charset, so non-ASCII names can
        // still exceed 16 bytes.
        if (name.length() > 16) {
            name = name.substring(0, 16);
        }

        byte[] bArray = name.getBytes();
        // The layout is 0x12, 0xFF, index, name bytes, then a trailing zero. "Studio A" gives 8
        // name bytes, a 12-byte message and a zero at offset 11.
        byte[] msg = new byte[4 + bArray.length];
        msg[0] = (byte) 0x12;
        msg[1] = (byte) 0xFF;
        // Only the low 8 bits of the index are sent.
        msg[2] = (byte) index;

        System.arraycopy(bArray, 0, msg, 3, bArray.length);
        msg[msg.length - 1] = (byte) 0x00;
        // 4863 equals 0x12FF, matching the first two message bytes. The reply is tracked under
        // dPresetsName plus the index.
        setCommand(4863, msg, "dPresetsName" + index, false);
    }

    /**
     * Per-path metadata input sources. 10 marks a path whose selected input is not present.
     */
    private int md_input_src = 9, md_input2_src = 9;


    private void checkMetadataGeneralParameters(Map exMap) {
        // first: check if the generator is ready
        if ((mdGenerator == null)) {
            return;
        }

        int selected;

        // input 1 ------------------
        selected = mdGenerator.getSelectedInput(0);
        // A selected input that is not present is reported as 10.
        selected = mdGenerator.isInputPresent(0, selected) ? selected : 10;
        if (md_input_src != selected) {
            md_input_src = selected; // 0_INPUT_SOURCE
            exMap.put(METADATA_INPUT_SOURCE[0], ServiceConstants.IntegerParams[md_input_src]);
        }

        // md present
        if (md_input_src == 10) {
            selected = mdGenerator.isManualGeneratorActive(0) ? 1 : 0;
        } else {
            selected = 1;
        }

        // input 2 ------------------
        selected = mdGenerator.getSelectedInput(1);
        selected = mdGenerator.isInputPresent(1, selected) ? selected : 10;
        if (md_input2_src != selected) {
            md_input2_src = selected; // 1_INPUT_SOURCE
            exMap.put(METADATA_INPUT_SOURCE[1], ServiceConstants.IntegerParams[md_input2_src]);
        }

        // md present
        if (md_input2_src == 10) {
            selected = mdGenerator.isManualGeneratorActive(1) ? 1 : 0;
        } else {
            selected = 10;
        }

        boolean[] pres = new boolean[2];
        for (int i = 0; i < 2; i++) {
            pres[i] = mdGenerator.isInputPresent(i, mdGenerator.getSelectedInput(i));
        }
    }

    /**
     * Only paths 0 and 1 exist. Any other path returns 10, the same value used for an absent
     * input.
     */
    public int getMetadataInputSource(int path) {
        switch (path) {
            case 0: // path0
                return md_input_src;
            case 1:
                return md_input2_src;
        }
        return 10;
    }

    /**
     * For conversion types 0, 1 and 2, each type enables its own subset of choices 0..3, and
     * choice 4 stays active. Any other type leaves the choices untouched but still publishes the
     * parameter. vRCPLock_INFO needs at least five choices.
     */
    private void rcp200_updateRCPLock_HD_Info(Map exMap) {

        try {
            MTParameter p = (MTParameter) parameters.get("vRCPLock_INFO");
            MTChoiceInfo chInfo = (MTChoiceInfo) p.getValue();

            // enable the lock choices that fit the conversion type
            if (typeConv == 0) {
                chInfo.choices[0].active = true;
                chInfo.choices[1].active = true;
                chInfo.choices[2].active = false;
                chInfo.choices[3].active = false;
                chInfo.choices[4].active = true;

            } else if (typeConv == 1) {
                chInfo.choices[0].active = true;
                chInfo.choices[1].active = false;
                chInfo.choices[2].active = true;
                chInfo.choices[3].active = false;
                chInfo.choices[4].active = true;

            } else if (typeConv == 2) {
                chInfo.choices[0].active = false;
                chInfo.choices[1].active = true;
                chInfo.choices[2].active = false;
                chInfo.choices[3].active = true;
                chInfo.choices[4].active = true;
            }
            // Put last, so an exception above leaves exMap without this parameter and is only
            // logged.
            exMap.put("vRCPLock_INFO", p);

        } catch (Exception e) {
            log.error("rcp200_updateRCPLock_HD_Info-", e);
        }
    }

    /**
     * SD twin of the HD method, driven by typeConv_SD and vRCPLock_SD_INFO. It keeps the same
     * choice pattern per type.
     */
    private void rcp200_updateRCPLock_SD_Info(Map exMap) {

        try {
            MTParameter p = (MTParameter) parameters.get("vRCPLock_SD_INFO");
            MTChoiceInfo chInfo = (MTChoiceInfo) p.getValue();

            // enable the lock choices that fit the SD conversion type
            if (typeConv_SD == 0) {
                chInfo.choices[0].active = true;
                chInfo.choices[1].active = true;
                chInfo.choices[2].active = false;
                chInfo.choices[3].active = false;
                chInfo.choices[4].active = true;

            } else if (typeConv_SD == 1) {
                chInfo.choices[0].active = true;
                chInfo.choices[1].active = false;
                chInfo.choices[2].active = true;
                chInfo.choices[3].active = false;
                chInfo.choices[4].active = true;

            } else if (typeConv_SD == 2) {
                chInfo.choices[0].active = false;
                chInfo.choices[1].active = true;
                chInfo.choices[2].active = false;
                chInfo.choices[3].active = true;
                chInfo.choices[4].active = true;
            }
            exMap.put("vRCPLock_SD_INFO", p);

        } catch (Exception e) {
            log.error("rcp200_updateRCPLock_SD_Info-", e);
        }
    }

    /**
     * Builds the tolerance tree. It has video processing, video timing split into HD and SD out,
     * and audio processing split into levels and fixed delays. The finished tree is stored under
     * TOLERANCE_CONFIG.
     */
    protected void createServiceToleranceHandler() {
        ServiceParameterToleranceGroup root = new ServiceParameterToleranceGroup("UDC-3901", "root");
        tolerHandler = new ServiceParameterToleranceHandler(data.token, root);
        tolerHandler.setListener(this);

        ServiceParameterToleranceGroup groupV = new ServiceParameterToleranceGroup("Video Processing", "vp");
        root.addServiceParameterToleranceGroup(groupV);
        groupV.addLeafParameterTolerance("vAllGain", toolClass.slInfoAllGain);
        groupV.addLeafParameterTolerance("vChroma", toolClass.slInfoChroma);
        groupV.addLeafParameterTolerance("vLuma", toolClass.slInfoLuma);
        groupV.addLeafParameterTolerance("vBGain", toolClass.slInfoCbGain);
        groupV.addLeafParameterTolerance("vRGain", toolClass.slInfoCrGain);
        groupV.addLeafParameterTolerance("vOffsetG", toolClass.slInfoBlack_GLevel);
        groupV.addLeafParameterTolerance("vOffsetB", toolClass.slInfoCb_BLevel);
        groupV.addLeafParameterTolerance("vOffsetR", toolClass.slInfoCr_RLevel);
        groupV.addLeafParameterTolerance("vHue", toolClass.slInfoHue);

        ServiceParameterToleranceGroup groupVT = new ServiceParameterToleranceGroup("Video Timing", "tm");
        root.addServiceParameterToleranceGroup(groupVT);

        ServiceParameterToleranceGroup groupVTHD = new ServiceParameterToleranceGroup("HD Out", "tmhd");
        groupVT.addServiceParameterToleranceGroup(groupVTHD);
        ServiceParameterToleranceGroup groupVTSD = new ServiceParameterToleranceGroup("SD Out", "tmsd");
        groupVT.addServiceParameterToleranceGroup(groupVTSD);

        groupVTSD.addLeafParameterTolerance("vVTiming_SD", toolClass.slInfoTimingVertical_SD);
        groupVTSD.addLeafParameterTolerance("vHTiming_SD", toolClass.slInfoTimingHoriz_SD);
        groupVTHD.addLeafParameterTolerance("vVTiming_HD", toolClass.slInfoTimingVertical_HD);
        groupVTHD.addLeafParameterTolerance("vHTiming_HD", toolClass.slInfoTimingHoriz_HD);

        ServiceParameterToleranceGroup groupA = new ServiceParameterToleranceGroup("Audio Processing", "ap");
        root.addServiceParameterToleranceGroup(groupA);
        ServiceParameterToleranceGroup apLevels = new ServiceParameterToleranceGroup("Levels", "apLevels");
        ServiceParameterToleranceGroup apDelays = new ServiceParameterToleranceGroup("Fixed Delays", "apDelays");
        groupA.addServiceParameterToleranceGroup(apLevels);
        groupA.addServiceParameterToleranceGroup(apDelays);

        // Each of the 32 audio channels gets a level, a coarse delay and a fine delay. The key
        // tables and toolClass arrays must hold at least 32 entries.
        for (int i = 0; i < 32; i++) {
            apLevels.addLeafParameterTolerance(AUDIO_LVL_KEYS[i], toolClass.audLevel[i]);
            apDelays.addLeafParameterTolerance(AUDIO_DLY_C_KEYS[i], toolClass.coarseDelay[i]);
            apDelays.addLeafParameterTolerance(AUDIO_DLY_F_KEYS[i], toolClass.fineDelay[i]);
        }

        // chroma -> Cb/Cr gains, all gain -> Cb/Cr gains and luma
        tolerHandler.initDependency(toolClass.slInfoChroma.key, new String[]{toolClass.slInfoCbGain.key, toolClass.slInfoCrGain.key});
        // Changing all gain also affects the Cb gain, the Cr gain and luma.
        tolerHandler.initDependency(toolClass.slInfoAllGain.key, new String[]{toolClass.slInfoCbGain.key, toolClass.slInfoCrGain.key, toolClass.slInfoLuma.key});

        parameters.put("TOLERANCE_CONFIG", root);
    }

    /**
     * Alarm tree mirroring the tolerance groups, with one alarm per tolerance leaf created from
     * the same toolClass info. It hangs under the tolerance alarm group.
     */
    protected void buildToleranceAlarms(String device) {
        ServiceAlarmGroup alarmGrpToler = createToleranceAlarmGroup();
        alarmGrp.addAlarmGroup(alarmGrpToler);

        ServiceAlarmGroup alarmGrpVP = new ServiceAlarmGroup("vp", "Video Processing");
        ServiceAlarmGroup alarmGrpAP = new ServiceAlarmGroup("ap", "Audio Processing");
        ServiceAlarmGroup alarmGrpTiming = new ServiceAlarmGroup("tm", "Video Timing");

        ServiceAlarmGroup alarmGrpTimingHD = new ServiceAlarmGroup("tmHD", "HD Out");
        ServiceAlarmGroup alarmGrpTimingSD = new ServiceAlarmGroup("tmSD", "SD Out");

        alarmGrpToler.addAlarmGroup(alarmGrpVP);
        alarmGrpToler.addAlarmGroup(alarmGrpTiming);
        alarmGrpTiming.addAlarmGroup(alarmGrpTimingHD);
        alarmGrpTiming.addAlarmGroup(alarmGrpTimingSD);

        alarmGrpToler.addAlarmGroup(alarmGrpAP);

        slInfoAllGainAlarms = createToleranceAlarm(toolClass.slInfoAllGain, device);
        alarmGrpVP.addLeafAlarm(slInfoAllGainAlarms);

        slInfoChromaAlarms = createToleranceAlarm(toolClass.slInfoChroma, device);
        alarmGrpVP.addLeafAlarm(slInfoChromaAlarms);

        slInfoLumaAlarms = createToleranceAlarm(toolClass.slInfoLuma, device);
        alarmGrpVP.addLeafAlarm(slInfoLumaAlarms);

        slInfoCbGainAlarms = createToleranceAlarm(toolClass.slInfoCbGain, device);
        alarmGrpVP.addLeafAlarm(slInfoCbGainAlarms);

        slInfoCrGainAlarms = createToleranceAlarm(toolClass.slInfoCrGain, device);
        alarmGrpVP.addLeafAlarm(slInfoCrGainAlarms);

        slInfoBlack_GLevelAlarms = createToleranceAlarm(toolClass.slInfoBlack_GLevel, device);
        alarmGrpVP.addLeafAlarm(slInfoBlack_GLevelAlarms);

        slInfoCb_BLevelAlarms = createToleranceAlarm(toolClass.slInfoCb_BLevel, device);
        alarmGrpVP.addLeafAlarm(slInfoCb_BLevelAlarms);

        slInfoCr_RLevelAlarms = createToleranceAlarm(toolClass.slInfoCr_RLevel, device);
        alarmGrpVP.addLeafAlarm(slInfoCr_RLevelAlarms);

        slInfoHueAlarms = createToleranceAlarm(toolClass.slInfoHue, device);
        alarmGrpVP.addLeafAlarm(slInfoHueAlarms);

        slInfoTimingVertical_HDAlarm = createToleranceAlarm(toolClass.slInfoTimingVertical_HD, device);
        slInfoTimingHoriz_HDAlarm = createToleranceAlarm(toolClass.slInfoTimingHoriz_HD, device);
        alarmGrpTimingHD.addLeafAlarm(slInfoTimingVertical_HDAlarm);
        alarmGrpTimingHD.addLeafAlarm(slInfoTimingHoriz_HDAlarm);

        slInfoTimingVertical_SDAlarm = createToleranceAlarm(toolClass.slInfoTimingVertical_SD, device);
        slInfoTimingHoriz_SDAlarm = createToleranceAlarm(toolClass.slInfoTimingHoriz_SD, device);
        alarmGrpTimingSD.addLeafAlarm(slInfoTimingVertical_SDAlarm);
        alarmGrpTimingSD.addLeafAlarm(slInfoTimingHoriz_SDAlarm);

        ServiceAlarmGroup apLevels = new ServiceAlarmGroup("apLevels", "Levels");
        ServiceAlarmGroup apDelays = new ServiceAlarmGroup("apDelays", "Fixed Delays");
        alarmGrpAP.addAlarmGroup(apLevels);
        alarmGrpAP.addAlarmGroup(apDelays);

        // 32 matches the length of the alarm arrays declared below.
        for (int i = 0; i < 32; i++) {
            audLevelAlarms[i] = createToleranceAlarm(toolClass.audLevel[i], device);
            coarseDelayAlarms[i] = createToleranceAlarm(toolClass.coarseDelay[i], device);
            fineDelayAlarms[i] = createToleranceAlarm(toolClass.fineDelay[i], device);
            apLevels.addLeafAlarm(audLevelAlarms[i]);
            apDelays.addLeafAlarm(coarseDelayAlarms[i]);
            apDelays.addLeafAlarm(fineDelayAlarms[i]);
        }
    }

    /**
     * Sized for the 32 audio channels filled by buildToleranceAlarms.
     */
    private OverallStatusSupportedAlarm[] audLevelAlarms = new OverallStatusSupportedAlarm[32];
    private OverallStatusSupportedAlarm[] coarseDelayAlarms = new OverallStatusSupportedAlarm[32];
    private OverallStatusSupportedAlarm[] fineDelayAlarms = new OverallStatusSupportedAlarm[32];

    private OverallStatusSupportedAlarm slInfoLumaAlarms, slInfoChromaAlarms, slInfoAllGainAlarms, slInfoCbGainAlarms,
            slInfoCrGainAlarms, slInfoHueAlarms,
            slInfoBlack_GLevelAlarms, slInfoCb_BLevelAlarms, slInfoCr_RLevelAlarms,
            slInfoTimingVertical_SDAlarm, slInfoTimingVertical_HDAlarm, slInfoTimingHoriz_SDAlarm, slInfoTimingHoriz_HDAlarm;

    private static DecimalFormat dlbyDelayFormatter;

}
