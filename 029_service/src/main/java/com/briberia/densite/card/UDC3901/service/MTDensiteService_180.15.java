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
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTSliderInfo;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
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

public class MTDensiteService_180 extends MTDensiteCardService2 
   implements
         MSBRelationInterface
          ,RGBGenericProcampListener 
           ,MTRawDataProducer 
          ,MSBAdapterParent 
          ,GenericControlParameterListener 
          ,AR_ConverterListener 
          ,MillisCountTimerClient 
          ,GenericParamClassOwner  
          ,ServiceFeaturesContainer  
          ,SCTE104.SCTE104Owner 
          ,AutomaticPresetRecall.AutomaticPresetRecallOwner   
          ,DSP710DolbyDecoderClassOwner 
          ,ThumbnailKeys 
          ,AudioProcConstants 
          ,VideoProcessingConstants 
          ,DolbyDecoderClassOwner 
          ,ServiceFeaturesCommunicationHandler
          ,UDCConstants
          ,XVPCommonConstants
          ,AudioDownmixConstants
          ,UDC3901_0180Interface
          ,DolbyMetadataCommonConstants
          ,DolbyMetadataConstants
          ,AGCCommonConstants
          ,DSP700Constants
          ,DUP701ClassOwner 
          ,DolbyD_EncoderClassOwner 
          ,DolbyE_EncoderClassOwner
          ,DSP700ClassOwner 
         
{
    private int             serviceVersion;
    private int             rate = -1;
    private int             in1Format = -1;  
 
    //horizontal-vertical timings
    private GenericControlParameterClass param_VTiming_SD;  
    private GenericControlParameterClass param_HTiming_SD;
    
    private GenericControlParameterClass param_VTiming_HD; 
    private GenericControlParameterClass param_HTiming_HD;

    private int             fieldDelay = -1;
    private int             horizontalTimingMax_SD = -1;
    private int             horizontalTimingMax_HD = -1;
    private int             outFormat = -1;
    private int             refOK = -1;
    
    //  received messages cache 
    private byte[] fModeBytes;
    
    /**
     * Starts at -10, distinct from the -1 that updateOutputFormatsHD treats as no reference
     * status.
     */
    private int             refStatus = -10;
    private int             outFormatRate = -1;

    private int             phase;

    private UDC3901_ToolClass toolClass = new UDC3901_ToolClass();

    private FingerprintFeature fingerprint;
    private int outFormatStatusHD_ANC953 = -1;
    private int HDFormatRaw;
    private byte[] hdOutFormatBytes;
    private static final int[] FORMAT_MAPPINGS;
    
    private void processTC_INFO(Map exMap) {
        MTChoiceInfo chInfo = new MTChoiceInfo();
        chInfo.name = "SD Insertion Line";
        
        MTChoice[] choice;
        
        // Parity of in1Format selects the line range: even gives 11 lines (10 to 20), odd gives 16
        // lines (7 to 22).
        if((in1Format % 2) == 0) {
            choice = new MTChoice[11];
            for(int i=0 ;i<choice.length; i++) {
                choice[i] = new MTChoice(String.valueOf(10 + i), null, true);
            }
        } else {
            choice = new MTChoice[16]; 
            for(int i=0 ;i<choice.length; i++) {
                choice[i] = new MTChoice(String.valueOf(7 + i), null, true);
            }
        }
        chInfo.choices = choice;
        exMap.put("vTCInsertLine_INFO", new MTParameter(chInfo, 22, true, 2));

        chInfo = new MTChoiceInfo();
        chInfo.name = "SD Insertion Line";
        
        if((in1Format % 2) == 0) {
            choice = new MTChoice[11];
            for(int i=0 ;i<choice.length; i++) {
                choice[i] = new MTChoice(String.valueOf(10 + i), null, true);
            }
        } else {
            choice = new MTChoice[16]; 
            for(int i=0 ;i<choice.length; i++) {
                choice[i] = new MTChoice(String.valueOf(7 + i), null, true);
            }
        }
        chInfo.choices = choice;
        exMap.put("vTCInsertLine2_INFO", new MTParameter(chInfo, 22, true, 2));

        chInfo = new MTChoiceInfo();
        chInfo.name = "SD Detection Line";
        
        if((in1Format % 2) == 0) {
            choice = new MTChoice[12];
            // The detection lists put an extra keyed entry at index 0, so each line number sits
            // one position later than in the insertion lists.
            choice[0] = new MTChoice(LEX.GenericKeys[75], null, true);
            for(int i=0 ;i<11; i++) {
                choice[i+1] = new MTChoice(String.valueOf(10 + i), null, true);
            }
        } else {
            choice = new MTChoice[17]; 
            choice[0] = new MTChoice(LEX.GenericKeys[75], null, true);
            for(int i=0 ;i<16; i++) {
                choice[i+1] = new MTChoice(String.valueOf(7 + i), null, true);
            }
        }
        chInfo.choices = choice;
        exMap.put("vTcDetectLine_SD_INFO", new MTParameter(chInfo, 22, true, 2));        
        
        chInfo = new MTChoiceInfo();
        chInfo.name = "SD Detection Line";
        // The HD info shares the same choice array as the SD info, so changing one list changes
        // both.
        chInfo.choices = choice;
        exMap.put("vTcDetectLine_HD_INFO", new MTParameter(chInfo, 22, true, 2));        

        chInfo = new MTChoiceInfo();
        chInfo.name = "SD Detection Line";
        
        if((in1Format % 2) == 0) {
            choice = new MTChoice[12];
            choice[0] = new MTChoice(LEX.GenericKeys[19], null, true);
            for(int i=0 ;i<11; i++) {
                choice[i+1] = new MTChoice(String.valueOf(10 + i), null, true);
            }
        } else {
            choice = new MTChoice[17]; 
            choice[0] = new MTChoice(LEX.GenericKeys[19], null, true);
            for(int i=0 ;i<16; i++) {
                choice[i+1] = new MTChoice(String.valueOf(7 + i), null, true);
            }
        }
        chInfo.choices = choice;
        exMap.put("vTcDetectLine2_SD_INFO", new MTParameter(chInfo, 22, true, 2));        

        chInfo = new MTChoiceInfo();
        chInfo.name = "SD Detection Line";
        chInfo.choices = choice;
        exMap.put("vTcDetectLine2_HD_INFO", new MTParameter(chInfo, 22, true, 2)); 

        // The new infos are stored in parameters before processTimecodeInfo runs on the same map.
        parameters.putAll(exMap);
        processTimecodeInfo(exMap);
    }

    private void updateTiming_SD(Map exMap) {
        // Nothing is computed until the input format is known (-1 means unknown).
        if(in1Format == -1) return;
       
        MTParameter param = (MTParameter) parameters.get("vHTiming_SD_INFO");
        MTSliderInfo slInfo;
        
        // An existing slider info is reused so that only step and max are replaced.
        if(param == null) {
            slInfo = new MTSliderInfo();
            slInfo.name = LEX.GenericTitles[53];
            slInfo.unit = LEX.GenericUnits[2];
            slInfo.min = 0.0;
            slInfo.fstep = 170;
            slInfo.nominal = 0;
        } else {
            slInfo = (MTSliderInfo)param.getValue();
        }
       
        boolean is60Hz = is60HzIn();

        if(is60Hz) {
            horizontalTimingMax_SD = 1715;
            slInfo.step = (double)27.0 / 729;
        } else {
            horizontalTimingMax_SD = 1727;
            slInfo.step = (double)27.0 / 729;
        }
        // Both rates use the same step. This gives 1715 × 27/729 ≈ 63.52 at 60 Hz and 1727 ×
        // 27/729 ≈ 63.96 at 50 Hz.
        slInfo.max = horizontalTimingMax_SD * slInfo.step;
        param_HTiming_SD.setMax(horizontalTimingMax_SD);
        
        exMap.put("vHTiming_SD_INFO", new MTParameter(slInfo, 21, true, 2));
        exMap.put("vHTiming_SD", new MTParameter(new Integer(param_HTiming_SD.getValue()), 1, true, 1));
    }

    private void updateTiming_HD(Map exMap) {
        // Both formats must be known because the step and maximum depend on each.
        if((outFormat == -1) || (in1Format == -1)) return;

        MTParameter param = (MTParameter) parameters.get("vHTiming_HD_INFO");
        MTSliderInfo slInfo;
        if(param == null) {
            slInfo = new MTSliderInfo();
            slInfo.name = LEX.GenericTitles[53];
            slInfo.unit = LEX.GenericUnits[2];
            slInfo.min = 0.0;
            slInfo.fstep = 170;
            slInfo.nominal = 0;
        } else {
            slInfo = (MTSliderInfo)param.getValue();
        }

        boolean is60Hz = is60HzIn();
  
        if(is60Hz) {
            if(outFormat == 0) {
                horizontalTimingMax_HD = 2199;
                slInfo.step = 0.01348148148148148;
            } else if(outFormat == 1) {
                horizontalTimingMax_HD = 1649;
                slInfo.step = 0.01348148148148148;
            } else {
                horizontalTimingMax_HD = 2199;
                slInfo.step = 0.006742687944735581;
            }
        } else { //50 Hz
            if(outFormat == 0) {
                horizontalTimingMax_HD = 2639;
                slInfo.step = 0.013468013468013467;
            } else if(outFormat == 1) {
                horizontalTimingMax_HD = 1979;
                slInfo.step = 0.013468013468013467;
            } else {
                horizontalTimingMax_HD = 2639;
                slInfo.step = 0.006736558460696392;
            }
        }
        boolean isValidService = (serviceVersion == 353) || (serviceVersion == 957);
        // For service 353/957 with status 8 or 9, the other rules are overridden. For example, the
        // max becomes 2749 × 0.013481… ≈ 37.06.
        if(isValidService && (outFormatStatusHD_ANC953 == 8 || outFormatStatusHD_ANC953 == 9)) {
            horizontalTimingMax_HD = 2749;
            slInfo.step = 0.01348148148148148;
        }
        // The max is shown in display units, while param_HTiming_HD is limited in raw counts. For
        // example, at 60 Hz with outFormat 0 the max is 2199 × 0.013481… ≈ 29.65.
        slInfo.max = horizontalTimingMax_HD * slInfo.step;
        param_HTiming_HD.setMax(horizontalTimingMax_HD);
        
        exMap.put("vHTiming_HD_INFO", new MTParameter(slInfo, 21, true, 2));
        exMap.put("vHTiming_HD", new MTParameter(new Integer(param_HTiming_HD.getValue()), 1, true, 1));
        processToleranceValue(toolClass.slInfoTimingHoriz_HD, param_HTiming_HD.getValue());
        
     }

    private boolean _1044(byte[] msg, Map exMap) {
        fModeBytes = msg;
        
        // The vertical timing arrives as a signed byte, so the offset of 16 maps -16..15 onto
        // 0..31 before clamping. Vertical SD below uses +8, mapping onto 0..15.
        int val = msg[0] + 16;
        val = checkRange(val, 0, 31);
        val = param_VTiming_HD.getParameterValue(val);
        // Integer.MAX_VALUE from getParameterValue means no update is published for this field.
        if(val != Integer.MAX_VALUE) {
            exMap.put("vVTiming_HD", ServiceConstants.IntegerParams[val]);
            processToleranceValue(toolClass.slInfoTimingVertical_HD, val);
       }
        
        val = DensiteByteParser.get2BytesVal(msg[1], msg[2]);
        // The horizontal value is clamped only once updateTiming_HD has set a maximum. Until then,
        // -1 marks it as unknown.
        if(horizontalTimingMax_HD != -1) val = checkRange(val, 0, horizontalTimingMax_HD);
        val = param_HTiming_HD.getParameterValue(val);
        if(val != Integer.MAX_VALUE) {
            exMap.put("vHTiming_HD", new MTParameter(new Integer(val), 1, true, 1));
            processToleranceValue(toolClass.slInfoTimingHoriz_HD, val);
        }
        
        val = msg[3] + 8;
        val = checkRange(val, 0, 15);
        val = param_VTiming_SD.getParameterValue(val);
        if(val != Integer.MAX_VALUE) {
            exMap.put("vVTiming_SD", ServiceConstants.IntegerParams[val]);
            processToleranceValue(toolClass.slInfoTimingVertical_SD, val);
       }
        
        val = DensiteByteParser.get2BytesVal(msg[4], msg[5]);
        if(horizontalTimingMax_SD != -1) val = checkRange(val, 0, horizontalTimingMax_SD);
        val = param_HTiming_SD.getParameterValue(val); 
        if(val != Integer.MAX_VALUE) {
            exMap.put("vHTiming_SD", new MTParameter(new Integer(val), 1, true, 1)); 
            processToleranceValue(toolClass.slInfoTimingHoriz_SD, val);
        }
        
        // Masking with 0xFF reads the byte as unsigned before clamping to 0..15.
        val = checkRange((int)msg[6] & 0x00FF, 0, 15);
        // The coarse delay is recomputed only when the field delay actually changes.
        if(fieldDelay != val) {
            fieldDelay = val;
            exMap.put("dFieldMode", ServiceConstants.IntegerParams[val]);
            updateCoarseDelay_I(exMap);
        }
        return true;
    }
    
    public void setVTiming_SD(String type, Object val) {
        param_VTiming_SD.setParameterValue(type, (Integer)val);

    }

    public void setHTiming_SD(String type, Object val) {
        param_HTiming_SD.setParameterValue(type, (Integer)val);
    }

    public void setVTiming_HD(String type, Object val) {
        param_VTiming_HD.setParameterValue(type, (Integer)val);
    }

    public void setHTiming_HD(String type, Object val) {
        param_HTiming_HD.setParameterValue(type, (Integer)val);
    }

    public void setFrameDelay(String type, Object val) {
        // Integer.MAX_VALUE means there is no valid new value, and nothing is sent.
        int v = DensiteByteParser.getNewIntVal(type, ((Integer)val).intValue(), fieldDelay, 0, 15);
        if(v == Integer.MAX_VALUE) return;
        
        // The -16 and -8 undo the offsets that _1044 adds to the vertical timings. The other three
        // timings are resent as they are, because the message always carries all five values.
        setTimingMsg(param_VTiming_HD.getValue() - 16, param_HTiming_HD.getValue(),
                param_VTiming_SD.getValue() - 8, param_HTiming_SD.getValue(), v, "dFieldMode");
    }

    private void setTimingMsg(int vHD, int hHD, int vSD, int hSD, int f, String key) {
        byte[] hBytesHD = DensiteByteParser.set2BytesVal(hHD);
        byte[] hBytesSD = DensiteByteParser.set2BytesVal(hSD);
        
        // The seven payload bytes after the two header bytes are in the same order as the seven
        // bytes read in _1044. Command 4165 is 0x1045, the 0x10 and 0x45 placed in msg[0] and
        // msg[1].
        byte[] msg = new byte[9];
        msg[0] = 16;
        msg[1] = 0x45; // msg type
        msg[2] = (byte)vHD;
        msg[3] = hBytesHD[0];
        msg[4] = hBytesHD[1];
        msg[5] = (byte)vSD;
        msg[6] = hBytesSD[0];
        msg[7] = hBytesSD[1];
        msg[8] = (byte)f;
        
        setCommand(4165, msg, key, false);
    }

    private boolean _1039(byte[] msg, Map exMap) {
        hdOutFormatBytes = msg;
        // Service versions 353 and 957 use the alternate format handling. The raw bytes are cached
        // first, because setOutputFormat edits them.
        boolean isValidService = (serviceVersion == 353) || (serviceVersion == 957);
        if(isValidService) {
            return processHdOutFormatMsg_ANC953(hdOutFormatBytes, exMap);
        }
        return processHdOutFormatMsg(msg, exMap);
    }
    
    private boolean processHdOutFormatMsg(byte[] msg, Map exMap) {
        int val = msg[0];
        HDFormatRaw = msg[0];
        
        // map the raw format byte onto the output format choice index
        if(phase == 0) {
            if((val == 0x01) || (val == 0x04)) {
                val = 0;
            } else {
                val = 1;
            }
        } else {
            if((val == 1) || (val == 6)) {
                val = 0;
            } else if((val == 2) || (val == 7)) {
                val = 1;
            } else if((val == 3) || (val == 8)) {
                val = 2;
            } else {
                val = 3;
            }
        }

        if(outFormat != val) {
            // outFormat must be set before updateTiming_HD runs, because that method reads it.
            outFormat = val;
            exMap.put("vOutFormat", ServiceConstants.IntegerParams[val]);
            processOutputFormatAlarm();
            updateTiming_HD(exMap);
            updateAspectRatio(exMap);
            initArcParameters(exMap);
            
            if(phase >= 2) {
                // FORMAT_MAPPINGS is indexed by the raw byte kept in HDFormatRaw, not by the
                // remapped choice index. The fingerprint is only told about format changes from
                // phase 2 on.
                fingerprint.formatChanged(getHDOutIndex(), FORMAT_MAPPINGS[HDFormatRaw]);
            }
        }
        
        return true;
    }

    private void updateAFDInsert_SD_INFO(Map exMap) {
        MTChoice[] choicesLinesSDDetect;
        
        // At 60 Hz there are 8 lines (12 to 19); otherwise there are 12 lines (8 to 19). The
        // existing info object is changed in place, so the parameter must already exist.
        if(is60HzIn()) {
            choicesLinesSDDetect = new MTChoice[8];
            for(int i=0 ;i<choicesLinesSDDetect.length; i++) {
                choicesLinesSDDetect[i] = new MTChoice(String.valueOf(12 + i), null, true);
            }
        } else {
            choicesLinesSDDetect = new MTChoice[12];
            for(int i=0 ;i<choicesLinesSDDetect.length; i++) {
                choicesLinesSDDetect[i] = new MTChoice(String.valueOf(8 + i), null, true);
            }
        }

        MTParameter p = (MTParameter)parameters.get("dAFDInsertionLine_SD_INFO");
        MTChoiceInfo info = (MTChoiceInfo)p.getValue();
        info.choices = choicesLinesSDDetect;
        
        exMap.put("dAFDInsertionLine_SD_INFO", p);
    }

    public void setOutputFormat(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer)val).intValue(), outFormat, 0, phase == 0 ? 1 : 3);
        if(v == Integer.MAX_VALUE) return;
        // Encoding: the choice index plus 1, plus 3 (phase 0) or 5 (later phases) when in1Format
        // is odd. For example, in a later phase choice 2 on an odd input sends 2+1+5 = 8, which
        // processHdOutFormatMsg decodes back to 2.
        v++;
        
        if(phase == 0) {
            if((in1Format % 2) == 1) {
                v += 3;
            }
        } else {
            if((in1Format % 2) == 1) {
                v += 5;
            }
        }
        // This writes into the buffer cached by _1039, so the other bytes of the last received
        // format message are sent back unchanged.
        hdOutFormatBytes[0] = (byte) v; 
        setHDOutFormat("vOutFormat");
    }
    
    private void updateOutputFormatsHD(Map exMap) {
        if(!allDataReady) return;
        MTParameter p = (MTParameter) parameters.get("vOutFormat_INFO");
        MTChoiceInfo chInfo = (MTChoiceInfo)p.getValue();
        
        int rate;
        
        // A valid, locked reference takes precedence over the input for choosing the rate. Rate 0
        // is 60 Hz and rate 1 is 50 Hz.
        if((refStatus != -1) && (refOK == 1)) {
            rate = isRef60HzIn() ? 0 : 1;
        } else { 
            rate = is60HzIn() ? 0 : 1;
        } 

        // outFormatRate starts at -1, so the first call always fills the labels. After that they
        // are rewritten only when the rate changes.
        if(outFormatRate != rate) {
            outFormatRate = rate;
            if(phase == 0) {
                chInfo.choices[0].label = FORMATS_STR[rate][0];
                chInfo.choices[1].label = FORMATS_STR[rate][1]; 
                chInfo.choices[0].rcpVal = FORMATS_STR_RCP[rate][0];
                chInfo.choices[1].rcpVal = FORMATS_STR_RCP[rate][1];
            } else {
                chInfo.choices[0].label = FORMATS_STR_PHASE2[rate][0];
                chInfo.choices[0].rcpVal = FORMATS_STR_RCP_PHASE2[rate][0];
                chInfo.choices[1].label = FORMATS_STR_PHASE2[rate][1];
                chInfo.choices[1].rcpVal = FORMATS_STR_RCP_PHASE2[rate][1];
                // In later phases, table columns 0, 1, 3 and 4 feed choices 0 to 3, so column 2 is
                // never shown.
                chInfo.choices[2].label = FORMATS_STR_PHASE2[rate][3];
                chInfo.choices[2].rcpVal = FORMATS_STR_RCP_PHASE2[rate][3];
                chInfo.choices[3].label = FORMATS_STR_PHASE2[rate][4];
                chInfo.choices[3].rcpVal = FORMATS_STR_RCP_PHASE2[rate][4];
            }
            exMap.put("vOutFormat_INFO", p);
            processOutputFormatAlarm();
        }
    }
    
    private void updateOutputFormats(Map exMap) {
        boolean isValidService = (serviceVersion == 353) || (serviceVersion == 957);
        if(isValidService) {
            updateOutputFormatsHD_ANC953(exMap);
        } else {
            updateOutputFormatsHD(exMap);
        }
    }
}
