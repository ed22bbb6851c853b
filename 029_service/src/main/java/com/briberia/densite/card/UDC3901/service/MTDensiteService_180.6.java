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
import com.briberia.icontrol.service.alarm.StatusLogAlarm;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.GenericControlParameterListener;
import com.briberia.icontrol.service.cardcontrol.RGBGenericProcampListener;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.icontrol.tools.arc.AR_Converter;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;

/**
 * Card service whose handlers, named after message codes, decode status bytes into parameters
 * placed in exMap. Its set methods build the matching command messages.
 */
public class MTDensiteService_180 extends MTDensiteCardService2 implements
        MSBRelationInterface, RGBGenericProcampListener, MTRawDataProducer,
        MSBAdapterParent, GenericControlParameterListener,
        AR_ConverterListener, MillisCountTimerClient, GenericParamClassOwner, ServiceFeaturesContainer, SCTE104.SCTE104Owner,
        AutomaticPresetRecall.AutomaticPresetRecallOwner, DSP710DolbyDecoderClassOwner, ThumbnailKeys, AudioProcConstants, VideoProcessingConstants,
        DolbyDecoderClassOwner, ServiceFeaturesCommunicationHandler, UDCConstants, XVPCommonConstants, AudioDownmixConstants, UDC3901_0180Interface, DolbyMetadataCommonConstants, DolbyMetadataConstants, AGCCommonConstants,
        DSP700Constants, DUP701ClassOwner, DolbyD_EncoderClassOwner, DolbyE_EncoderClassOwner, DSP700ClassOwner {
    private int rearVal = -1;
    /**
     * Both entries are reset to -1 whenever the card model changes.
     */
    private int[] header_W = new int[]{-1, -1};
    byte[] vidInOutBytes;

    private int in1Format = -1;
    private boolean sending_state = false;

    private AR_Converter converter;
    private HashMap mapArc = new HashMap();
    private byte[] arcBytes;

    private AR_Converter converter_SD;
    private HashMap mapArc_SD = new HashMap();
    private byte[] arcBytes_SD;

    private StatusLogAlarm currentPresetTextAlarm;
    private byte[] timingBytes;

    private int currentPreset = -1;

    private int cardModel = -1;
    private int filmMode = -1;
    private int vidOverFilm = -1;
    private int film32Mode = -1;
    private int film22Mode = -1;
    private int film55Mode = -1;

    private int hPos_out = -1;
    private int vPos_out = 0;
    private int hPos_out_SD = -1;
    private int vPos_out_SD = -1;

    private int outFib1Source = -1;
    private int outFib2Source = -1;
    private int fiberModuleType = -1;
    private int fiberInputSelections = -1;

    private int phase;

    private String[] presetLabels = new String[]{"U1", "U2", "U3", "U4", "U5", "U1", "U2", "U3", "U4", "U5", "U6", "U7", "U8", "U9", "U10", "JA1", "JA2", "JA3", "JA4", "JA5"};

    private byte[] dolbyDelayBytes;
    private FingerprintFeature fingerprint;
    
    private StatusLogAlarm alarmFormatSelectedFiberOut1;
    private StatusLogAlarm alarmFormatSelectedFiberOut2;
    
    public static final int[] FIBER_MODULES_OUT1;
    public static final int[] FIBER_MODULES_OUT2;

    private int HDFormatRaw;

    /**
     * Indexed by HDFormatRaw when the HD output format is passed to the fingerprint feature.
     */
    private static final int[] FORMAT_MAPPINGS;
        
    private void processFiberSourceInfo(Map exMap, boolean forced) {
        // Nothing is built until the rear supports fiber and the module type, card model and input
        // format have all been reported.
        if (!isRearSupportFiber() || isRearAbsent() || isRearUndefined()) {
            return;
        }
        if (fiberModuleType == -1 || cardModel == -1 || in1Format == -1) {
            return;
        }
        boolean activeOut1 = ArrayUtils.contains(FIBER_MODULES_OUT1, fiberModuleType);
        boolean activeOut2 = ArrayUtils.contains(FIBER_MODULES_OUT2, fiberModuleType);
        MTParameter p = (MTParameter) parameters.get("vFiber1Source_INFO");
        MTChoiceInfo chInfo = (MTChoiceInfo) p.getValue();
        
        MTParameter p2 = (MTParameter) parameters.get("vFiber2Source_INFO");
        MTChoiceInfo chInfo2 = (MTChoiceInfo) p2.getValue();

        int nChoices = chInfo.choices.length;
        
        // rebuild the choice lists when the card model no longer matches the current list size
        if ( (cardModel == 0 && nChoices == 2) || (cardModel != 0 && nChoices == 3) || forced || fiberInputSelections == -1) {
            fiberInputSelections = cardModel == 0 ? 3 : 2;
            MTChoice[] choices = new MTChoice[fiberInputSelections];
            MTChoice[] choices2 = new MTChoice[fiberInputSelections];
            choices[0] = new MTChoice(OUTPUTS[0], OUTPUTS_RCP[0], true);
            choices2[0] = new MTChoice(OUTPUTS[0], OUTPUTS_RCP[0], true);
            
            if(cardModel == 2) {
                // On model 2 the second entry is OUTPUTS[2] with an SD input and OUTPUTS[1]
                // otherwise. Model 4 always uses OUTPUTS[2].
                int f = isSDIn() ? 2 : 1;
                choices[1] = new MTChoice(OUTPUTS[f], OUTPUTS_RCP[f], true);
                choices2[1] = new MTChoice(OUTPUTS[f], OUTPUTS_RCP[f], true);
            } else if(cardModel == 4) {
                choices[1] = new MTChoice(OUTPUTS[2], OUTPUTS_RCP[2], true);
                choices2[1] = new MTChoice(OUTPUTS[2], OUTPUTS_RCP[2], true);
            } else {

                if (fiberInputSelections > 1) {
                    choices[1] = new MTChoice(OUTPUTS[1], OUTPUTS_RCP[1], true);
                    choices2[1] = new MTChoice(OUTPUTS[1], OUTPUTS_RCP[1], true);
                }
                if (fiberInputSelections > 2) {
                    choices[2] = new MTChoice(OUTPUTS[2], OUTPUTS_RCP[2], true);
                    choices2[2] = new MTChoice(OUTPUTS[2], OUTPUTS_RCP[2], true);
                }
            }
            
            
            chInfo.choices = choices;

            chInfo2.choices = choices2;
        }
        // The active flags are set on every call, not only when the lists are rebuilt, so a change
        // of fiber module type alone still shows.
        if (fiberInputSelections > 1) {
            chInfo.choices[1].active = activeOut1;
            chInfo2.choices[1].active = activeOut2;
        }
        if (fiberInputSelections > 2) {
            chInfo.choices[2].active = activeOut1;
            chInfo2.choices[2].active = activeOut2;
        }
        // Both parameters go into exMap on every call, even when unchanged.
        exMap.put("vFiber1Source_INFO", p);
        exMap.put("vFiber2Source_INFO", p2);
        processFiberOutput(exMap);
        
        refreshFiberWarning(exMap);
        
    }
    
    private MTParameter getSCTE104InsertionLineInfo( int min, int max ) {

        List<MTChoice> choices = new ArrayList<>();

        // The bounds are inclusive, with one decimal label per line. Bounds 9 to 11 give "9",
        // "10", "11", and a min above max gives an empty list.
        for ( int i = min; i <= max; i++ ) {
            choices.add( new MTChoice( Integer.toString( i ), null, true ) );
        }

        MTChoiceInfo choiceInfo = new MTChoiceInfo();
        choiceInfo.name = "Insertion Line";
        choiceInfo.choices = choices.toArray( new MTChoice[ choices.size() ] );
        
        return new MTParameter( choiceInfo, 22, true, 2 );
    }

    private void processFiberOutput( Map exMap ) {

        if ( vidInOutBytes == null || cardModel == -1 ) {
            return;
        }
        // The low nibble of byte 3 is the source of fiber output 1 and the high nibble that of
        // fiber output 2. Masking after the shift drops the sign bits of a negative byte.
        int tmp = checkRange(vidInOutBytes[3] & 0x0f, 0, 2);
        // Models other than 0 offer only two sources, so any nonzero value becomes 1. For byte
        // 0x21, model 0 gives 1 and 2, and the other models give 1 and 1.
        if(cardModel != 0) {
            tmp = tmp == 0 ? 0 : 1;
        }
        if(outFib1Source != tmp) {

            outFib1Source = tmp;
            exMap.put("vFiber1Source", ServiceConstants.IntegerParams[outFib1Source]);
            // The alarm is updated only when the source changes.
            updateFormatSelectedFiberOutAlarm(alarmFormatSelectedFiberOut1, outFib1Source);
            
        }
        tmp = checkRange((vidInOutBytes[3] >> 4) & 0x0f, 0, 2);
        if(cardModel != 0) {
            tmp = tmp == 0 ? 0 : 1;
        }
        if(outFib2Source != tmp) {
            
            outFib2Source = tmp;
            exMap.put("vFiber2Source", ServiceConstants.IntegerParams[outFib2Source]);
            updateFormatSelectedFiberOutAlarm(alarmFormatSelectedFiberOut2, outFib2Source);
        }      
    }
    
    public void setHpos_out(String type, Object val) {
        // An Integer.MAX_VALUE from getNewIntVal means there is nothing to send. Sub-address 7
        // carries the horizontal position and 9 the vertical one.
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), hPos_out, 0, 2);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        sendArcMsg(7, v, "dDveH");
    }

    public void setHpos_out_SD(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), hPos_out_SD, 0, 2);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        sendArcMsg_SD(7, v, "dDveH_SD");
    }

    public void setVpos_out(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), vPos_out, 0, 2);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        sendArcMsg(9, v, "dDveV");
    }

    public void setVpos_out_SD(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), vPos_out_SD, 0, 2);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        sendArcMsg_SD(9, v, "dDveV_SD");
    }

    private boolean _1221(byte[] m, Map exMap) {
        dolbyDelayBytes = m;
        // The raw message bytes are published as the parameter value and kept for the delay
        // processing that follows.
        exMap.put("dDolbyDelay", new MTParameter(m, 1, true, 1));
        rcp200_processDolbyDelayValues( exMap );
        return true;
    }

    public void setDolbyDelayNow(String type, Object val) {
        int idx = ((Integer) val).intValue();
        byte[] msg = new byte[3];
        msg[0] = (byte) 18;
        msg[1] = (byte) 38;
        // One bit is set for the chosen index, so index 3 gives 0x08. Only indices 0 to 7 fit in
        // the byte.
        msg[2] = (byte) (1 << idx);
        setCommand(4646, msg, "dDolbyDelayNow", false);
    }

    // film mode / deinterlacer status
    private boolean _105A(byte[] m, Map exMap) {
        // Bit 0 of m[1] is film mode and bit 1 is video-over-film. Bits 0 to 2 of m[0] disable the
        // 3:2, 2:2 and 5:5 cadences. Each value is published only when it changes.
        int val = m[1] & 0x1;
        if (filmMode != val) {
            filmMode = val;
            exMap.put("vFilmMode", ServiceConstants.IntegerParams[val]);
            // The video-over-film info is passed true only while film mode is on.
            changeParameterInfo(exMap, "vVOF_INFO", (val == 1), null);
        }
        val = (m[1] >> 1) & 0x1;
        if (vidOverFilm != val) {
            vidOverFilm = val;
            exMap.put("vVOF", ServiceConstants.IntegerParams[val]);
        }
        val = m[0] & 0x1;
        if (film32Mode != val) {
            film32Mode = val;
            exMap.put("vMode32Disable", ServiceConstants.IntegerParams[val]);
        }
        val = (m[0] >> 1) & 0x1;
        if (film22Mode != val) {
            film22Mode = val;
            exMap.put("vMode22Disable", ServiceConstants.IntegerParams[val]);
        }
        val = (m[0] >> 2) & 0x1;
        if (film55Mode != val) {
            film55Mode = val;
            exMap.put("vMode55Disable", ServiceConstants.IntegerParams[val]);
        }

        return true;
    }

    public void setFilmMode(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), filmMode, 0, 1);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        // The mode byte and the disable byte are rebuilt from the last reported status with only
        // one field replaced, so the other bits are sent again unchanged. With filmMode 1 and a
        // new VOF of 1, the mode byte is 1 | (1 << 1) = 3.
        setDeinterlacer(v | (vidOverFilm << 1), film32Mode | (film22Mode << 1) | (film55Mode << 2), "vFilmMode");
    }

    public void setVOF(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), vidOverFilm, 0, 1);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        setDeinterlacer(filmMode | (v << 1), film32Mode | (film22Mode << 1) | (film55Mode << 2), "vVOF");
    }

    public void set32Disable(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), film32Mode, 0, 1);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        setDeinterlacer(filmMode | (vidOverFilm << 1), v | (film22Mode << 1) | (film55Mode << 2), "vMode32Disable");
    }

    public void set22Disable(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), film22Mode, 0, 1);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        setDeinterlacer(filmMode | (vidOverFilm << 1), film32Mode | (v << 1) | (film55Mode << 2), "vMode22Disable");
    }

    public void set55Disable(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), film55Mode, 0, 1);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        setDeinterlacer(filmMode | (vidOverFilm << 1), film32Mode | (film22Mode << 1) | (v << 2), "vMode55Disable");
    }

    private void setDeinterlacer(int v, int v2, String key) {
        byte[] msg = new byte[4];
        msg[0] = (byte) 16;
        msg[1] = (byte) 91;
        // The disable bits go before the mode bits, the same order as the status message, where
        // m[0] holds the disables and m[1] the modes.
        msg[2] = (byte) v2;
        msg[3] = (byte) v;
        setCommand(4187, msg, key, false);
    }

    // card model
    private boolean _1139(byte[] m, Map exMap) {
        int val = checkRange(m[0], 0, 4);
        if (cardModel != val) {
            cardModel = val;
            this.header_W[0] = -1;
            this.header_W[1] = -1;
            // Both aspect-ratio views are refreshed only on model 0, and only once all data has
            // arrived.
            if (allDataReady && cardModel == 0) {
                updateAspectRatio_SD(exMap);
                updateAspectRatio(exMap);
            }
            updateRALM_Info(exMap);
            exMap.put("vXVPModel", ServiceConstants.IntegerParams[cardModel]);
            exMap.put("dCardModel", ServiceConstants.IntegerParams[cardModel]);
            processFiberSourceInfo(exMap, false);
            processCardOption(exMap);
            processKeyFillInfo(exMap, false);
            processThumbnailInfo( exMap );
            
            // Fingerprint setup waits for phase 2. If a fingerprint already existed, its HD and SD
            // output formats are sent again after setup for the new model.
            if(phase >= 2) {
                boolean firstTime = true;
                if(fingerprint != null) {
                    firstTime = false;
                }
                setupFingerprint();
                if(!firstTime) {
                    if(this.hasHDFingerprint()) {
                        fingerprint.formatChanged(getHDOutIndex(), FORMAT_MAPPINGS[HDFormatRaw]);
                    }
                    if(hasSDFingerprint()) {
                        // Even input formats map to SD format ID 0 and odd ones to 1.
                        int SDOutFormatID = in1Format % 2 == 0 ? 0 : 1;
                        fingerprint.formatChanged(getSDOutIndex(false), SDOutFormatID);
                    }
                }

            }
            // True is returned only when the model changed.
            return true;
        }

        return false;
    }

    private boolean hasHDFingerprint() {
    	// Models 0, 1 and 3 always have an HD fingerprint, and model 2 has one only when in1Format
    	// is above 1.
    	return cardModel == 0 || cardModel == 3 || cardModel == 1 || (cardModel == 2 && in1Format > 1);
    }
    
    private void processThumbnailInfo(Map exMap) {
        
        // Model 0 labels two thumbnail inputs, HD and SD. Other models have a single output and
        // pass false for the second input.
        if(cardModel == 0) {
            changeParameterInfo(exMap, "dThumbnailInput1_INFO", true, "HD Output" );
            changeParameterInfo(exMap, "dThumbnailInput2_INFO", true, "SD Output" );
        } else {
            changeParameterInfo(exMap, "dThumbnailInput1_INFO", true, "Output" );
            changeParameterInfo(exMap, "dThumbnailInput2_INFO", false, "SD Output" );
        }
    }
 
    // current preset
    private boolean _1130(byte[] m, Map exMap) {

        int val = checkRange(m[0], 0, 6);

        if (currentPreset != val) {

            currentPreset = val;
            exMap.put("dCurrentPreset", ServiceConstants.IntegerParams[currentPreset]);
            
            processCurrentPresetAlarm();

            return true;
        }
        return false;
    }

    private void processCurrentPresetAlarm() {
        
        if(presetLabels == null || currentPreset == -1) {
            return;
        }
        
        if(currentPreset == 0) {
            dispatchAlarm(currentPresetTextAlarm, "Custom");
        } else if(currentPreset == 1) {
            dispatchAlarm(currentPresetTextAlarm, "Factory");
        } else {
            // Presets 0 and 1 are Custom and Factory. From 2 on the label index is currentPreset -
            // 2, so preset 4 shows "U3", and values up to 6 reach only U1 to U5.
            dispatchAlarm(currentPresetTextAlarm, presetLabels[currentPreset - 2]);
        }
    }
    
    // card status: LED state and rear type
    private boolean _0009(byte[] m, Map exMap) {
        checkLedAlarm(cardLedAlarm, this.getLedNativeValue((m[0] >> 3) & 3), exMap);

        // Packs bits 5-6 of the status byte into bits 3-4 and keeps bits 0-2, so bit 0 becomes the
        // fiber flag and the upper four bits the rear code. For 0x23 this gives 0x0B, which is fib
        // 1, tmp 5 and rear type 8.
        int val5Bits = (((m[0] & 0x60) >> 2)
                | ((((m[0] & 0x07) & 0xFF) & 0x1F)));
        int fib = ((val5Bits & 0x01));
        int tmp = ((val5Bits >> 1));

        // Codes 1, 3, 2 and 4 each have a fiber variant one above the base value. A code not
        // listed leaves rearVal as it was, and 11 is used only when no rear type was ever decoded.
        if (tmp == 15) {
            rearVal = 10;
        } else if (tmp == 0x1) {
            rearVal = 0;
            if (fib == 0x1) {
                rearVal = 1;
            }
        } else if (tmp == 0x3) {
            rearVal = 2;
            if (fib == 0x1) {
                rearVal = 3;
            }
        } else if (tmp == 0x2) {
            rearVal = 4;
            if (fib == 0x1) {
                rearVal = 5;
            }
        } else if (tmp == 0x4) {
            rearVal = 6;
            if (fib == 0x1) {
                rearVal = 7;
            }
        } else if (tmp == 0x5) {
            rearVal = 8;
        } else if (tmp == 0x6) {
            rearVal = 9;
            MTChoiceInfo chInfo = new MTChoiceInfo();
            chInfo.name = "ABUS In";

            chInfo.choices = new MTChoice[3];
            chInfo.choices[0] = new MTChoice("OFF", null, true);
            chInfo.choices[1] = new MTChoice("VANC Stream 1", null, true);
            chInfo.choices[2] = new MTChoice("VANC Stream 2", null, true);
            MTParameter param = new MTParameter(chInfo, 0x16, true, 2);
            exMap.put("dMDCfgAbusIn_INFO", param);
        }

        if (rearVal == -1) {
            rearVal = 11;
        }
        MTChoiceInfo chInf = new MTChoiceInfo();
        chInf.name = "Primary";

        // With rear code 6 the RS-422 entry is left out, so Primary has two choices and Backup
        // five, and Blank and Generator each move down one index.
        chInf.choices = new MTChoice[(tmp == 6) ? 2 : 3];
        chInf.choices[0] = new MTChoice("VANC Stream 1", null, true);
        chInf.choices[1] = new MTChoice("VANC Stream 2", null, true);

        if (tmp != 6) {
            chInf.choices[2] = new MTChoice("RS-422", null, true);
        }

        MTParameter param = new MTParameter(chInf, 0x16, true, 2);
        // Both metadata inputs share the same parameter object, and these lists are rebuilt on
        // every status message.
        exMap.put(METADATA_CONFIG_INPUTS_I[0], param);
        exMap.put(METADATA_CONFIG_INPUTS_I[1], param);

        chInf = new MTChoiceInfo();
        chInf.name = "Backup";

        chInf.choices = new MTChoice[(tmp == 6) ? 5 : 6];
        chInf.choices[0] = new MTChoice("Last Valid", "Last", true);
        chInf.choices[1] = new MTChoice("VANC Stream 1", null, true);
        chInf.choices[2] = new MTChoice("VANC Stream 2", null, true);

        if (tmp != 6) {
            chInf.choices[3] = new MTChoice("RS-422", null, true);
            chInf.choices[4] = new MTChoice("Blank", "BLNK", true);
            chInf.choices[5] = new MTChoice("Generator", "GEN", true);
        } else {
            chInf.choices[3] = new MTChoice("Blank", "BLNK", true);
            chInf.choices[4] = new MTChoice("Generator", "GEN", true);
        }

        param = new MTParameter(chInf, 0x16, true, 2);
        exMap.put(METADATA_CONFIG_BACKUP_I[0], param);
        exMap.put(METADATA_CONFIG_BACKUP_I[1], param);
        exMap.put("dRearType", ServiceConstants.IntegerParams[rearVal]);

        return true;
    }

    private boolean _112E(byte[] m, Map exMap) {
        timingBytes = m;
        checkTimingValue( exMap );
        return true;
    }

    // aspect ratio converter settings; the last byte selects the HD (0) or SD path
    private boolean _1047(byte[] m, Map exMap) {

        if (m[m.length - 1] == 0) {
            arcBytes = m;
            this.checkARC(exMap);

            if (converter != null && !sending_state) {
                converter.getValues(this.mapArc);
            }

            processVideoAdv(exMap);
            processBGColor(exMap);

        } else {
            arcBytes_SD = m;
            checkARC_SD(exMap);
            if (converter_SD != null && !sending_state) {
                converter_SD.getValues(mapArc_SD);
            }
            processVideoAdv_SD(exMap);
            processBGColor_SD(exMap);
        }

        return true;
    }
}
