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
import com.briberia.feature.fingerprint.common.FingerprintFeature;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTSliderInfo;
import com.briberia.icontrol.service.alarm.DensiteGPISupportedAlarm;
import com.briberia.icontrol.service.cardcontrol.GenericControlParameterClass;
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
import java.util.Map;

public class MTDensiteService_180 extends MTDensiteCardService2 implements MSBRelationInterface, RGBGenericProcampListener, MTRawDataProducer, MSBAdapterParent, GenericControlParameterListener, AR_ConverterListener, MillisCountTimerClient, GenericParamClassOwner,
        ServiceFeaturesContainer, SCTE104.SCTE104Owner, AutomaticPresetRecall.AutomaticPresetRecallOwner, DSP710DolbyDecoderClassOwner, ThumbnailKeys, AudioProcConstants, VideoProcessingConstants,
        DolbyDecoderClassOwner, ServiceFeaturesCommunicationHandler, UDCConstants, XVPCommonConstants, AudioDownmixConstants, UDC3901_0180Interface, DolbyMetadataCommonConstants, DolbyMetadataConstants,
        AGCCommonConstants, DSP700Constants, DUP701ClassOwner, DolbyD_EncoderClassOwner, DolbyE_EncoderClassOwner, DSP700ClassOwner
{
    private int serviceVersion;
    private int numberOfChannelPairs;
    private GenericControlParameterClass[] param_AP_DelayC;

    private int inSelected = -1; //0 -> In1, 1 -> In2, -1 -> No selected

    private int selectedOK = -1; //0x0 -> Selected input in KO state , 0x1-> Selected input in OK state

    private int in1Format = -1;

    private int in1Status = -1;
    private byte[] inStatusBytes;

    private int fieldDelay = -1;

    private int sdLine_21_23_Insert = -1;
    private byte[] videoAspectBytes;
    private int afdSD = -1;
    private int lastAFD_val = 0;

    private int refOrigin_used = -1;

    private DensiteGPISupportedAlarm[] alarms;
    private int[] alarmsVals;

    private int input2Mode = -1;

    private int ref_ext = -1;
    private int ref_urs = -1;

    private int cardModel = -1;

    private int delayCoarseSubstract = 0;

    private int refStatus = -10;

    private int forcedFormatMaxIndex;

    private int phase;

    private int refURS_2997 = -1;
    private int refURS_25 = -1;

    private int selectedInputCD = -1;
    private int selectedInputError = -1;

    private FingerprintFeature fingerprint;

    private int outFormatStatusHD_ANC953 = -1;

    private UDC3901_MD_Generator mdGenerator = new UDC3901_MD_Generator(this);

    private int dualStreamStatus = -1;

    private boolean isRef60HzIn() {
        // Codes 0..5 count as 60 Hz when even; above 5, only code 13 does.
        if (inStatusBytes[2] <= 5) {
            return (inStatusBytes[2] % 2) == 0;
        } else {
            return (inStatusBytes[2] == 13);
        }
    }

    /**
     * Runs only once the selected input, the status bytes and the input 2 mode are all known;
     * otherwise returns false. Byte 1 bits: 0 alarm 21, 1 input 2 video error, 2 and 3 carrier of
     * inputs 1 and 2, 4 external ref, 5 URS ref, 6 selected-input error, 7 selected-input carrier.
     */
    private boolean processInputStatus(Map exMap) {
        if ((inSelected != -1) && (inStatusBytes != null) && (input2Mode != -1)) {
            int value = 0;
            // Carrier detect bits of input 1 and input 2
            int cd1 = (inStatusBytes[1] >> 2) & 0x01;
            int cd2 = (inStatusBytes[1] >> 3) & 0x01;

            if (inSelected == 0 && cd1 == 1) {
                value = 1;
            } else if (inSelected == 1 && cd2 == 1) {
                value = 1;
            }
            // MSB status and audio status are refreshed only when the selected-input OK state
            // changes, not on every status frame.
            if (this.selectedOK != value) {
                this.selectedOK = value;
                checkMSBStatus();
                refreshAudioStatus(exMap);
            }

            value = inStatusBytes[0] & 0x01;
            if (this.refURS_2997 != value) {
                this.refURS_2997 = value;
                // The value is a single bit, so it always falls within the first two entries of
                // IntegerParams.
                exMap.put("vRefURS2997Presence", ServiceConstants.IntegerParams[this.refURS_2997]);
            }
            value = (inStatusBytes[0] >> 1) & 0x01;
            if (this.refURS_25 != value) {
                this.refURS_25 = value;
                exMap.put("vRefURS25Presence", ServiceConstants.IntegerParams[this.refURS_25]);
            }

            value = cd1;
            if (this.in1Status != value) {
                this.in1Status = value;
                exMap.put("vCD1", ServiceConstants.IntegerParams[this.in1Status]);
                dispatchAlarm(alarms[17], (this.in1Status == 0) ? 1 : 0); //Input 1 No Signal
            }

            value = (inStatusBytes[1] >> 4) & 0x01;
            if (this.ref_ext != value) {
                this.ref_ext = value;
                exMap.put("dRefExtPres", ServiceConstants.IntegerParams[this.ref_ext]);
            }

            value = (inStatusBytes[1] >> 5) & 0x01;
            if (this.ref_urs != value) {
                this.ref_urs = value;
                exMap.put("dRefURSPres", ServiceConstants.IntegerParams[this.ref_urs]);
            }

            // Byte 8 is read only by service 957.
            if (serviceVersion == 957) {
                updateLevelBDualStreamStatus(inStatusBytes[8], exMap);
            }

            processInputsStatus(exMap);
            processInput2CarrierStatus(exMap);

            value = (inStatusBytes[1] & 0x01) == 1 ? 1 : 0;
            if (this.alarmsVals[21] != value) {
                this.alarmsVals[21] = value;
                dispatchAlarm(alarms[21], value);
            }

            value = (inStatusBytes[1] >> 7) & 0x1;
            if (phase >= 2) {
                // The fingerprint reset fires only on a change to 0 and only once phase has
                // reached 2, since the fingerprint is used there.
                if ((selectedInputCD != value) && (value == 0x0)) {
                    selectedInputCD = value;
                    if (hasSDFingerprint()) {
                        fingerprint.resetSignatureHandler(getSDOutIndex(true), "Signal lost in active input");
                    }
                }
            }

            value = (inStatusBytes[1] >> 6) & 0x1;
            if (phase >= 2) {
                if ((selectedInputError != value) && (value == 1)) {
                    selectedInputError = value;
                    if (hasSDFingerprint()) {
                        fingerprint.resetSignatureHandler(getSDOutIndex(true), "Video error in active input");
                    }
                }
            }

            processVideoError2();

            refOrigin_used = checkRange(this.inStatusBytes[6], 0, 2);
            boolean isValidService = (serviceVersion == 353) || (serviceVersion == 957);
            // For services 353 and 957, input format codes 8 and 9 are rewritten to 6 inside the
            // shared status buffer itself, so this method and every later reader of inStatusBytes
            // see format 6 for them.
            if (isValidService && ((inStatusBytes[5] == 0x08) || (inStatusBytes[5] == 0x09))) {
                inStatusBytes[5] = 0x06;
            }
            // Only codes 0..forcedFormatMaxIndex that differ from the stored one start the refresh
            // below; an out-of-range code keeps the previous format and only refStatus is updated.
            if ((inStatusBytes[5] >= 0) && (inStatusBytes[5] <= forcedFormatMaxIndex) && (in1Format != inStatusBytes[5])) { //Valid format received and changed
                in1Format = inStatusBytes[5];
                processFiberSourceInfo(exMap, true);
                updateRALM_Info(exMap);
                processCardOption(exMap);
                checkFieldModeInfo(exMap);

                exMap.put("vFormatIn", ServiceConstants.IntegerParams[this.in1Format]);
                // Formats 0 and 1 are SD; anything above 1 is HD.
                boolean isHD = (in1Format > 0x01);
                changeParameterInfo(exMap, "aDolbyLineDetect_HD_INFO", isHD, null);
                changeParameterInfo(exMap, "aDolbyLineDetect_SD_INFO", !isHD, null);

                updateCoarseDelay_I(exMap);

                updateAspectRatio(exMap);
                updateAspectRatio_SD(exMap);
                updateRalmTiming();
                updateTiming_HD(exMap);
                updateTiming_SD(exMap);
                processTC_INFO(exMap);
                processLine21_23_SD(exMap);
                processLine21_23_RCP_HD(exMap);
                processLine21_23_RCP_SD(exMap);

                processTC_Values_HD(exMap);
                processTC_Values_SD(exMap);
                processAFDMode_INFO(exMap);
                processAFDMode(exMap, true);

                // On an HD input the last AFD value is raised to at least 8.
                if ((this.in1Format > 0x01) && (lastAFD_val < 0x08)) {
                    lastAFD_val = 0x08;
                }
                processAFDType_I(exMap);
                processAfdInsert_I(exMap);

                processCC_HD_Info(exMap);
                processCC_SD_Info(exMap);
                changeParameterInfo(exMap, "vLine21Blank2_INFO", in1Format <= 1, null);

                initArcParameters(exMap);
                refStatus = this.inStatusBytes[2];

                updateAFDInsert_SD_INFO(exMap);

                checkLineWarning_SD(exMap);

                rcp200_processDolbyDelayValues(exMap);
                rcp200_updateAfdValue_INFO(exMap);
                if (phase >= 2) {
                    updateTeletex_INFO(exMap);
                    updateTeletextStatusHD(exMap);
                    updateTeletextStatusSD(exMap);

                    // Even format codes map to SD output format 0, odd ones to 1.
                    int SDOutFormatID = (this.in1Format % 2) == 0 ? 0 : 1;

                    fingerprint.formatChanged(getSDOutIndex(true), getSDOutIndex(false), SDOutFormatID);

                    updateWSSInsert_INFO(exMap);
                    updateHSizeConvOutSD_INFO(exMap);
                }

                exMap.put("vSCTE104InsertionLineSd_INFO", getSCTE104InsertionLineInfo(getSCTE104MinInsertionLineSd(), getSCTE104MaxInsertionLineSd()));
            } else {
                refStatus = this.inStatusBytes[2];
            }

            boolean isValidOutHd = (serviceVersion == 353) || (serviceVersion == 957);

            if (isValidOutHd && (inStatusBytes[7] != outFormatStatusHD_ANC953)) {
                // Masked to 0..255 so the byte can index IntegerParams.
                outFormatStatusHD_ANC953 = inStatusBytes[7] & 0xFF;
                exMap.put("vOutFormatStatusHD", ServiceConstants.IntegerParams[outFormatStatusHD_ANC953]);

                // Timing, coarse delay and field-mode choices all depend on HD output format codes
                // 8 and 9, so they are recomputed whenever it changes.
                updateTiming_HD(exMap);
                updateCoarseDelay_I(exMap);
                checkFieldModeInfo(exMap);
            }

            processVBIInsertHD_I(exMap);
            processVBIInsertSD_I(exMap);

            checkReference(exMap);

            updateOutputFormats(exMap);

            updateDolbyInsertLine_SD_INFO(exMap);
            updateDolbyInsertLine_SD(exMap);

            processTimecodeInfo(exMap);

            checkLineWarning_SD(exMap);

            return true;
        }
        return false;
    }

    private boolean hasSDFingerprint() {
        // && binds tighter than ||, so only model 2 depends on the input being SD; models 0 and 4
        // always have an SD fingerprint.
        return ((cardModel == 0) ||
                (cardModel == 4) ||
                (cardModel == 2) && (in1Format <= 1));
    }

    private int getHDOutIndex() {
        // Model 4 has no HD output index.
        if (this.cardModel == 4) {
            return -1;
        }
        return 0;
    }

    private int getSDOutIndex(boolean forService) {
        // Models 1 and 3 have no SD output. Model 4, and model 2 with an SD input, use index 0
        // only when asked for the service side; all other cases use 1.
        if ((this.cardModel == 3) || (this.cardModel == 1)) {
            return -1;
        } else if (forService && ((cardModel == 4) || (cardModel == 2 && in1Format <= 1))) {
            return 0;
        } else {
            return 1;
        }
    }

    private void processAFDType_I(Map exMap) {
        MTParameter p = (MTParameter) parameters.get("dAFDType_INFO");
        MTChoiceInfo chInfo = (MTChoiceInfo) p.getValue();
        // The choice list is rebuilt only when its length does not fit the format: format 0 offers
        // AFD and VLI, format 1 adds WSS, HD offers AFD only. Format -1 leaves it as is.
        if ((this.in1Format == 0) && (chInfo.choices.length != 2)) {

            chInfo.choices = new MTChoice[2];
            chInfo.choices[0] = new MTChoice("AFD", null, true);
            chInfo.choices[1] = new MTChoice("VLI", null, true);

            p.setValue(chInfo);
            exMap.put("dAFDType_INFO", p);

        } else if ((this.in1Format == 1) && (chInfo.choices.length != 3)) {

            chInfo.choices = new MTChoice[3];
            chInfo.choices[0] = new MTChoice("AFD", null, true);
            chInfo.choices[1] = new MTChoice("VLI", null, true);
            chInfo.choices[2] = new MTChoice("WSS", null, true);

            p.setValue(chInfo);
            exMap.put("dAFDType_INFO", p);
        } else if ((this.in1Format > 1) && (chInfo.choices.length != 1)) {

            chInfo.choices = new MTChoice[1];
            chInfo.choices[0] = new MTChoice("AFD", null, true);

            p.setValue(chInfo);
            exMap.put("dAFDType_INFO", p);

        }

        processAFDType(exMap);

    }

    private void processAFDType(Map exMap) {
        if ((videoAspectBytes != null) && (this.in1Format != -1)) {
            int val = 0;
            // HD formats leave val at 0.
            if (this.in1Format == 0) {
                val = checkRange(videoAspectBytes[2], 0, 1);
            } else if (this.in1Format == 1) {
                val = checkRange(videoAspectBytes[2], 0, 2);
            }
            if (afdSD != val) {
                afdSD = val;
                exMap.put("dAFDType", ServiceConstants.IntegerParams[afdSD]);
            }
        }
    }

    private void checkFieldModeInfo(Map exMap) {
        if (in1Format == -1) {
            return;
        }

        MTParameter p = (MTParameter) parameters.get("dFieldMode_INFO");
        MTChoiceInfo chInf = (MTChoiceInfo) p.getValue();

        boolean is60 = is60HzIn();
        String[] delays = (is60) ? UDC3901_ToolClass.DELAY_FRAMES_5997 : UDC3901_ToolClass.DELAY_FRAMES_50;

        boolean isValidService = (serviceVersion == 353) || (serviceVersion == 957);
        if (isValidService && ((outFormatStatusHD_ANC953 == 0x08) || (outFormatStatusHD_ANC953 == 0x09))) {
            delays = UDC3901_ToolClass.DELAY_FRAMES_2398;
        }

        // Sixteen delay choices are offered, or fourteen for service 957 with HD output format 8
        // or 9; each delay table must hold at least sixteen entries.
        int maxDelayIdx = 16;
        if ((serviceVersion == 957) && ((outFormatStatusHD_ANC953 == 0x08) || (outFormatStatusHD_ANC953 == 0x09))) {
            maxDelayIdx = 14;
        }

        chInf.choices = new MTChoice[maxDelayIdx];

        for (int i = 0; i < maxDelayIdx; i++) {
            chInf.choices[i] = new MTChoice(delays[i], null, true);
        }

        exMap.put("dFieldMode_INFO", p);
    }

    private void updateCoarseDelay_I(Map exMap) {
        if ((fieldDelay == -1) || (in1Format == -1)) {
            return;
        }
        // Field duration in milliseconds
        double val = (is60HzIn()) ? 33.4001336005344 : 40.0;

        boolean isValidService = (serviceVersion == 353) || (serviceVersion == 957);

        if (isValidService && ((outFormatStatusHD_ANC953 == 0x08) || (outFormatStatusHD_ANC953 == 0x09))) {
            // Used instead when services 353 or 957 report HD output format 8 or 9.
            val = 41.70141784820684;
        }

        val = val * fieldDelay;

        // The cast truncates, so 3 x 33.4001336005344 = 100.2004 becomes 100 ms.
        int v = (int) val;
        // Sliders, limits and metadata are touched only when the whole-millisecond offset changes.
        if (delayCoarseSubstract != v) {
            delayCoarseSubstract = v;

            double min;
            if (delayCoarseSubstract == 0) {
                min = 0.0D;
            } else {
                min = -delayCoarseSubstract;
            }

            // Each channel pair owns two delay keys, 2i and 2i+1. Both slider minimums move down
            // by the offset and both maximums move up by it; with an offset of 120 the range
            // becomes -120..2120.
            for (int i = 0; i < numberOfChannelPairs; i++) {
                int idx1 = 2 * i;
                int idx2 = 2 * i + 1;
                MTParameter p = (MTParameter) parameters.get(AUDIO_DLY_C_KEYS_I[idx1]);
                MTSliderInfo slInfo = (MTSliderInfo) p.getValue();
                slInfo.min = min;
                exMap.put(AUDIO_DLY_C_KEYS_I[idx1], p);

                p = (MTParameter) parameters.get(AUDIO_DLY_C_KEYS_I[idx2]);
                slInfo = (MTSliderInfo) p.getValue();
                slInfo.min = min;
                exMap.put(AUDIO_DLY_C_KEYS_I[idx2], p);

                this.param_AP_DelayC[idx1].setMax(2000 + delayCoarseSubstract);
                this.param_AP_DelayC[idx2].setMax(2000 + delayCoarseSubstract);

                processAudioDelay(i, exMap, true);
            }
            // The metadata generator receives the same offset as the audio delays.
            mdGenerator.setAdditionalDelay(delayCoarseSubstract, exMap);
        }
    }

    private void processCC_HD_Info(Map exMap) {
        if (sdLine_21_23_Insert != -1) {
            boolean act = false;
            // Without a 60 Hz input, HD CC insertion is never active. Format 0 also needs the line
            // 21/23 insert flag at 1; the other 60 Hz formats are always active.
            if (is60HzIn()) {
                if (this.in1Format == 0) {
                    act = (sdLine_21_23_Insert == 0x01);
                } else {
                    act = true;

                }
            }
            if (serviceVersion == 957) {
                // For service 957, once the dual-stream status is known it must be 0 for CC
                // insertion.
                if (dualStreamStatus != -1) {
                    act &= (dualStreamStatus == 0);
                }
            }
            changeParameterInfo(exMap, "vCCInsert_HD_INFO", act, null);
        }
    }

    private void processCC_SD_Info(Map exMap) {
        if (sdLine_21_23_Insert != -1) {
            // SD CC insertion needs both a 60 Hz input and the line 21/23 insert flag at 1.
            boolean act = (is60HzIn() && (sdLine_21_23_Insert == 0x01));
            changeParameterInfo(exMap, "vCCInsert_SD_INFO", act, null);
        }
    }

    private void processVideoError2() {
        if ((inStatusBytes != null) && (input2Mode != -1)) {
            int value = 0;
            int cd2 = (inStatusBytes[1] >> 3) & 0x01;

            // With no carrier on input 2 the alarm gets -2 instead of the error bit, setting apart
            // a missing signal from a video error.
            if (cd2 == 0) {
                value = -2;
            } else {
                value = (inStatusBytes[1] >> 1) & 0x01;
                value = (value == 1) ? 1 : 0;
            }
            // Alarm 22 is dispatched only when its value changes.
            if (alarmsVals[22] != value) {
                alarmsVals[22] = value;
                dispatchAlarm(alarms[22], value);
            }
        }
    }

    int rcp200_In1StatusValue = 0;
    int rcp200_In2StatusValue = 0;
}
