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
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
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

/**
 * Card service that mirrors card parameters in fields where -1 means not yet reported, and sends
 * edits as raw command byte arrays through setCommand.
 */
public class MTDensiteService_180 
extends MTDensiteCardService2
implements 
        MSBRelationInterface, 
        RGBGenericProcampListener,
        MTRawDataProducer, MSBAdapterParent, GenericControlParameterListener, 
        
        AR_ConverterListener, MillisCountTimerClient, 
        GenericParamClassOwner,
        ServiceFeaturesContainer, SCTE104.SCTE104Owner, 
        AutomaticPresetRecall.AutomaticPresetRecallOwner,
        DSP710DolbyDecoderClassOwner, ThumbnailKeys,
        AudioProcConstants, VideoProcessingConstants, DolbyDecoderClassOwner,
        ServiceFeaturesCommunicationHandler,
        
        UDCConstants, XVPCommonConstants, AudioDownmixConstants,
        
        UDC3901_0180Interface,
        DolbyMetadataCommonConstants,
        DolbyMetadataConstants,
        AGCCommonConstants,
        DSP700Constants,
        DUP701ClassOwner,
        DolbyD_EncoderClassOwner,
        DolbyE_EncoderClassOwner,
        DSP700ClassOwner
{
    private int serviceVersion;
    
    // global inputs: 
    private int inSelected = -1;
    private int in1Format = -1;
    
    /**
     * Cached metadata block that all setters edit in place and resend. The process methods return
     * while it is null.
     */
    private byte []metadataBytes;
// metadata variables:
    private int vbiInsert_HD = -1; // VBI Insertion on/off (HD)
    private int ccInsert_HD = -1; // Closed Caption Insertion on/off (HD)
    private int tcInsert_HD = -1; // Timecode Insertion on/off (HD)
    private int tcInsert2_HD = -1; // Timecode Insert 2 on/off (HD)
    
    private int tcInsert_SD = -1; // Timecode Insertion on/off (SD)
    private int tcInsert2_SD = -1; // Timecode Insert 2 on/off (SD)
    private int tcInsertLine_SD = -1; // Timecode Insertion Line (SD)
    private int tcInsertLine2_SD = -1; // Timecode Insertion 2 Line (SD)
    private int tcDetectLine_SD = -1; // Timecode Detect line (SD)
    private int tcDetectLine2_SD = -1; // Timecode Detect 2 line (SD)
    private int tcDetectLine_HD = -1; // Timecode Detect line (HD)
    private int tcDetectLine2_HD = -1; // Timecode Detect 2 line (HD)
    private int afdInsert_HD = -1; // AFD Info Insertion on/off (HD)
    private int afdInsertLine_HD = -1; // AFD Info Insertion Line (HD)
    private int audioInsert_HD = -1; // Audio Insert on/off (HD)
    private int scte104InsertHd = -1; // SCTE-104 Insertion (HD)
    private int scte104InsertSd = -1; // SCTE-104 Insertion (SD)
    private int scte104InsertLineHd = -1; // SCTE-104 Insertion Line (HD)
    private int scte104InsertLineSd = -1; // SCTE-104 Insertion Line (SD)
    private int dolbyDetect_HD_1 = -1; // Enable Dolby Line Detect SDID 1 (HD)
    private int dolbyDetect_HD_2 = -1; // Enable Dolby Line Detect SDID 2 (HD)
    private int dolbyInsert_HD = -1; // Enable Dolby Line Insert SDID 1  (HD)
    private int dolbyInsert_HD2 = -1; // Enable Dolby Line Insert 2 SDID 1  (HD)
    private int dolbyMode_HD = -1; // Dolby Line Insert Mode (HD)
    private int dolbyDialnorm_HD = -1; // Dolby Line Dialnorm (HD)
    private int in1_Format, in2_Format;
    private int dualStreamStatus = -1;
    private int outFormatStatusHD_ANC953 = -1;
    
    
    
    
    private void setMetadataMsg_SD(String exMsg){
        // The whole cached block is resent for any single field change, prefixed by the two
        // command bytes 0x10 and 0x4e that match the command id. metadataBytes must be non-null
        // here.
        byte []tempBytes = new byte[metadataBytes.length + 2];
        tempBytes[0] = 0x10;
        tempBytes[1] = 0x4e;
        System.arraycopy(metadataBytes, 0, tempBytes, 2, metadataBytes.length);
        setCommand(0x104E, tempBytes, exMsg, false);
    }
    
    public void setSCTE104InsertionSd(String exMsg, Object exVal){
        int value = DensiteByteParser.getNewIntVal(exMsg, (Integer)exVal, scte104InsertSd, 0, 1);
        // Integer.MAX_VALUE from getNewIntVal ends the call without sending anything.
        if(value == Integer.MAX_VALUE) return;
        // The cached line is resent with the new flag because both share one command byte.
        sendSCTE104Sd("vSCTE104InsertionSd", value, scte104InsertLineSd);
    }
    public void setSCTE104InsertionLineSd(String exMsg, Object exVal){
        // The incoming value is an offset from the lowest allowed line, so the minimum is added
        // before the range check and the line sent is absolute. At 60 Hz, offset 0 is line 0x0c
        // and the top is 0x13; otherwise the range is 0x08 to 0x16.
        int value = DensiteByteParser.getNewIntVal(exMsg, ((Integer)exVal) + getSCTE104MinInsertionLineSd(), scte104InsertLineSd, getSCTE104MinInsertionLineSd(), getSCTE104MaxInsertionLineSd());
        if(value == Integer.MAX_VALUE) return;
        sendSCTE104Sd("vSCTE104InsertionLineSd", scte104InsertSd, value);
    }
    private int getSCTE104MinInsertionLineSd(){
        // 60 Hz inputs allow a different SD insertion line range from other rates.
        return is60HzIn() ?
                0x0c :
                    0x08;
    }
    private int getSCTE104MaxInsertionLineSd(){
        return is60HzIn() ?
                0x13 :
                    0x16;
    }
    private void sendSCTE104Sd(String exMsg, int insertion, int line){
        byte []command = new byte[3];
        command[0] = 0x1c;
        command[1] = 0x05;
        // The third byte packs the enable flag into bit 7 and the line into bits 0 to 4. For
        // example, insertion 1 on line 0x0c gives 0x80 | 0x0c = 0x8C. Every allowed line (at most
        // 0x16) fits in the five low bits.
        command[2] = (byte)(((insertion & 0x01) << 7) | (line & 0x1F));
        setCommand(0x1C05, command, exMsg, false);
    }
    public void setVbiInsert_HD(String exMsg, Object exVal){
        int value = DensiteByteParser.getNewIntVal(exMsg, (Integer)exVal, vbiInsert_HD, 0, 1);
        if(value == Integer.MAX_VALUE) return;
        metadataBytes[1] = DensiteByteParser.insertBitInByte(metadataBytes[1], value, 0);
        setMetadataMsg_HD("vVBIInsert_HD");
    }
    public void setCCInsert_HD(String exMsg, Object exVal){
        int value = DensiteByteParser.getNewIntVal(exMsg, (Integer)exVal, ccInsert_HD, 0, 1);
        if(value == Integer.MAX_VALUE) return;
        metadataBytes[1] = DensiteByteParser.insertBitInByte(metadataBytes[1], value, 1);
        setMetadataMsg_HD("vCCInsert_HD");
    }
    public void setTCDetect_HD(String exMsg, Object exVal){
        // An even in1Format takes the 625-line range (offset 0 to 11 stored as line + 9); an odd
        // one takes the 525-line range (0 to 18 stored as line + 6). For example, NTSC offset 3 is
        // written as line 9. processTC_Values_HD subtracts the same bases when reading back.
        int value = DensiteByteParser.getNewIntVal(exMsg, (Integer)exVal, tcDetectLine_HD, 0, in1Format % 2 == 0 ?11/*11 lines in PAL format*/ : 18/*18 lines in NTSC format*/);
        if(value == Integer.MAX_VALUE) return;
        metadataBytes[4] = (byte)(value + (in1Format % 2 == 0 ?9/*9 lines in PAL format*/ : 6/*6 lines in NTSC format*/));
        setMetadataMsg_HD("vTcDetectLine_HD");
    }
    public void setTCDetect2_HD(String exMsg, Object exVal){
        int value = DensiteByteParser.getNewIntVal(exMsg, (Integer)exVal, tcDetectLine2_HD, 0, in1Format % 2 == 0 ?11/*11 lines in PAL format*/ : 18/*18 lines in NTSC format*/);
        if(value == Integer.MAX_VALUE) return;
        metadataBytes[16] = (byte)(value + (in1Format % 2 == 0 ?9/*9 lines in PAL format*/ : 6/*6 lines in NTSC format*/));
        setMetadataMsg_HD("vTcDetectLine2_HD");
    }
    public void setTCInsert_HD(String exMsg, Object exVal){
        int value = DensiteByteParser.getNewIntVal(exMsg, (Integer)exVal, tcInsert_HD, 0, 1);
        if(value == Integer.MAX_VALUE) return;
        metadataBytes[1] = DensiteByteParser.insertBitInByte(metadataBytes[1], value, 2);
        setMetadataMsg_HD("vTCInsert_HD");
    }
    
    public void setTCInsert2_HD(String exMsg, Object exVal){
        int value = DensiteByteParser.getNewIntVal(exMsg, (Integer)exVal, tcInsert2_HD, 0, 1);
        if(value == Integer.MAX_VALUE) return;
        metadataBytes[0] = (byte)value;
        setMetadataMsg_HD("vTCInsert2_HD");
    } 
    public void setAFDInsert_HD(String exMsg, Object exVal){
        int value = DensiteByteParser.getNewIntVal(exMsg, (Integer)exVal, afdInsert_HD, 0, 1);
        if(value == Integer.MAX_VALUE) return;
        metadataBytes[1] = DensiteByteParser.insertBitInByte(metadataBytes[1], value, 4);
        setMetadataMsg_HD("dAFDInsertion_HD");
    }
    public void setAFDInsertLine_HD(String exMsg, Object exVal){
        int value = DensiteByteParser.getNewIntVal(exMsg, (Integer)exVal, afdInsertLine_HD, 0, 11);
        if(value == Integer.MAX_VALUE) return;
        metadataBytes[14] = (byte)(value + 9 /*9 lines in PAL format*/);
        setMetadataMsg_HD("dAFDInsertionLine_HD");
    }
    public void setAudioInsert_HD(String exMsg, Object exVal){
        int value = DensiteByteParser.getNewIntVal(exMsg, (Integer)exVal, audioInsert_HD, 0, 1);
        if(value == Integer.MAX_VALUE) return;
        metadataBytes[1] = DensiteByteParser.insertBitInByte(metadataBytes[1], value, 3);
        setMetadataMsg_HD("vAUDInsert_HD");
    }
    public void setDolbyLineDetect_HD1(String exMsg, Object exVal){
        int value = DensiteByteParser.getNewIntVal(exMsg, (Integer)exVal, dolbyDetect_HD_1, 0, 8);
        if(value == Integer.MAX_VALUE) return;
        // Byte 6 holds both detect settings: SDID 1 plus one in the low nibble and SDID 2 plus one
        // in the high nibble. For example, 2 and 4 give 0x03 | 0x50 = 0x53. The other half is
        // rebuilt from its cached field, so that field must already hold the card's value.
        metadataBytes[6] = (byte)((value+1) | ((dolbyDetect_HD_2 + 1) << 4));
        setMetadataMsg_HD("aDolbyDetect_SDID1_HD");
    }
    
    public void setDolbyLineDetect_HD2(String exMsg, Object exVal){
        int value = DensiteByteParser.getNewIntVal(exMsg, (Integer)exVal, dolbyDetect_HD_2, 0, 8);
        if(value == Integer.MAX_VALUE) return;
        metadataBytes[6] = (byte)(dolbyDetect_HD_1 + 1 | ((value + 1) << 4));
        setMetadataMsg_HD("aDolbyDetect_SDID2_HD");
    }
    
    public void setDolbyLineInsert_HD(String exMsg, Object exVal){
        int value = DensiteByteParser.getNewIntVal(exMsg, (Integer)exVal, dolbyInsert_HD, 0, 11);
        if(value == Integer.MAX_VALUE) return;
        metadataBytes[7] = (byte)(value + 9 /*9 lines in PAL format*/);
        setMetadataMsg_HD("aDolbyLineInsert_HD");
    }
    public void setDolbyLineInsert_HD2(String exMsg, Object exVal){
        int value = DensiteByteParser.getNewIntVal(exMsg, (Integer)exVal, dolbyInsert_HD2, 0, 11);
        if(value == Integer.MAX_VALUE) return;
        metadataBytes[8] = (byte)(value + 9 /*9 lines in PAL format*/);
        setMetadataMsg_HD("aDolbyLineInsert_HD2");
    }
    public void setMetadataInsert_HD(String exMsg, Object exVal){
        int value = DensiteByteParser.getNewIntVal(exMsg, (Integer)exVal, dolbyMode_HD, 0, 2);
        if(value == Integer.MAX_VALUE) return;
        metadataBytes[8] = (byte)value;
        setMetadataMsg_HD("dMetaDataInsert_HD");
    }
    public void setDialnorm_HD(String exMsg, Object exVal){
        int value = DensiteByteParser.getNewIntVal(exMsg, (Integer)exVal, dolbyDialnorm_HD, 0, 7);
        if(value == Integer.MAX_VALUE) return;
        metadataBytes[9] = (byte)value;
        setMetadataMsg_HD("dDolbyDialNorm_HD");
    }
    
    private void setMetadataMsg_HD(String exMsg){
        // HD settings live in the same block as SD, so they go out through the same 0x104E
        // command.
        setMetadataMsg_SD(exMsg);
    }
    public void setSCTE104InsertionHd(String exMsg, Object exVal){
        int value = DensiteByteParser.getNewIntVal(exMsg, (Integer)exVal, scte104InsertHd, 0, 1);
        if(value == Integer.MAX_VALUE) return;
        sendSCTE104Hd("vSCTE104InsertionHd", value, scte104InsertLineHd);
    }
    public void setSCTE104InsertionLineHd(String exMsg, Object exVal){
        // As on SD, the value is an offset from line 0x09, so offsets 0 to 11 map to lines 0x09 to
        // 0x14.
        int value = DensiteByteParser.getNewIntVal(exMsg, ((Integer)exVal) + getSCTE104MinInsertionLineHd(), scte104InsertLineHd, getSCTE104MinInsertionLineHd(), getSCTE104MaxInsertionLineHd());
        if(value == Integer.MAX_VALUE) return;
        sendSCTE104Hd("vSCTE104InsertionLineHd", scte104InsertHd, value);
    }
    private int getSCTE104MinInsertionLineHd(){
        return 0x09;
    }
    private int getSCTE104MaxInsertionLineHd(){
        return 0x14;
    }
    private void sendSCTE104Hd(String exMsg, int insertion, int line){

        byte []command = new byte[3];
        command[0] = 0x1c;
        command[1] = 0x06;
        command[2] = (byte)(((insertion & 0x01) << 7) | (line & 0x1F));
        setCommand(0x1C06, command, exMsg, false);
    }
    
    private void processTC_Values_SD(Map exMap){
        // Both the block and the input format are needed, because line offsets depend on the
        // 625/525 choice.
        if(metadataBytes == null || in1Format == -1) return;
        // SD timecode insert is bit 2 of byte 3. HD uses bit 2 of byte 1, the bit setTCInsert_HD
        // writes.
        int tempVal = ((metadataBytes[3] >> 2) & 0x01) == 0 ? 0 : 1;
        if(tcInsert_SD != tempVal){
            tcInsert_SD = tempVal;            
            // Only changed values are put in the map, and the cache is updated first so the next
            // pass compares against it. The value indexes IntegerParams, so it must be
            // non-negative and within that array.
            exMap.put("vTCInsert_SD", ServiceConstants.IntegerParams[tcInsert_SD]);                        
        }
        tempVal = (metadataBytes[2] >> 3) & 0x01;        
        if(tcInsert2_SD != tempVal){
            tcInsert2_SD = tempVal;            
            exMap.put("vTCInsert2_SD", ServiceConstants.IntegerParams[tcInsert2_SD]);                        
        }        
        if(in1Format % 2 == 0){
            // checkRange's result minus the base line gives the offset shown to the user. For
            // example, on 625 lines a stored 0x0c reads as 2.
            tempVal = checkRange(metadataBytes[5], 0x0a/*10 line for 625*/, 0x14) - 0x0a;
        }else{
            tempVal = checkRange(metadataBytes[5], 0x07/*7 line for 525*/, 0x17) - 0x07;                    
        }  
        if(tcInsertLine_SD != tempVal){
            tcInsertLine_SD = tempVal;
            exMap.put("vTCInsertLine", ServiceConstants.IntegerParams[tcInsertLine_SD]);                        
        }
        // Bytes 16 and 17 carry the second timecode settings and exist only when the block is
        // longer than 16 bytes.
        if(metadataBytes.length > 16){
            if(in1Format % 2 == 0){
                tempVal = checkRange(metadataBytes[17], 0x0a/*10 line for 625*/, 0x14) - 0x0a;
            }else{
                tempVal = checkRange(metadataBytes[17], 0x07/*7 line for 525*/, 0x17) - 0x07;                    
            }  
            if(tcInsertLine2_SD != tempVal){
                tcInsertLine2_SD = tempVal;
                exMap.put("vTCInsertLine2", ServiceConstants.IntegerParams[tcInsertLine2_SD]);                        
            }
        }
        if(in1Format % 2 == 0){
            tempVal = checkRange(metadataBytes[4], 0x09/*9 line for 625*/, 0x14) - 0x09;
        }else{
            tempVal = checkRange(metadataBytes[4], 0x06/*6 line for 525*/, 0x17) - 0x06;                    
        }  
        if(tcDetectLine_SD != tempVal){
            tcDetectLine_SD = tempVal;
            exMap.put("vTcDetectLine_SD", ServiceConstants.IntegerParams[tcDetectLine_SD]);                        
        }
        if(metadataBytes.length > 16){
            if(in1Format % 2 == 0){
                tempVal = checkRange(metadataBytes[16], 0x09/*9 line for 625*/, 0x14) - 0x09;
            }else{
                tempVal = checkRange(metadataBytes[16], 0x06/*6 line for 525*/, 0x17) - 0x06;                    
            }  
            if(tcDetectLine2_SD != tempVal){
                tcDetectLine2_SD = tempVal;
                exMap.put("vTcDetectLine2_SD", ServiceConstants.IntegerParams[tcDetectLine2_SD]);                        
            } 
            // On SD this runs on every pass with a long block; on HD only when the first detect
            // line changes.
            processTimecode2Info(exMap);
        }
    }
    
    private void processTC_Values_HD(Map exMap){
        if(metadataBytes == null || in1Format == -1) return;
        int tempVal = ((metadataBytes[1] >> 2) & 0x01) == 0 ? 0 : 1;
        if(tcInsert_HD != tempVal){
            tcInsert_HD = tempVal;            
            exMap.put("vTCInsert_HD", ServiceConstants.IntegerParams[tcInsert_HD]);                        
        } 
        if(in1Format % 2 == 0){
            tempVal = checkRange(metadataBytes[4], 0x09/*9 line for 625*/, 0x14) - 0x09;
        }else{
            tempVal = checkRange(metadataBytes[4], 0x06/*6 line for 525*/, 0x17) - 0x06;                    
        } 
        if(tcDetectLine_HD != tempVal){
            tcDetectLine_HD = tempVal;                        
            exMap.put("vTcDetectLine_HD", ServiceConstants.IntegerParams[tcDetectLine_HD]);        
            processTimecode2Info(exMap);
        } 
        // Only bit 0 of byte 0 is read back, while setTCInsert2_HD writes the whole byte.
        tempVal = metadataBytes[0] & 0x01;
        if(tcInsert2_HD != tempVal){
            tcInsert2_HD = tempVal;            
            exMap.put("vTCInsert2_HD", ServiceConstants.IntegerParams[tcInsert2_HD]);                        
        }
        if(metadataBytes.length > 16){
            if(in1Format % 2 == 0){
                tempVal = checkRange(metadataBytes[16], 0x09/*9 line for 625*/, 0x14) - 0x09;
            }else{
                tempVal = checkRange(metadataBytes[16], 0x06/*6 line for 525*/, 0x17) - 0x06;                    
            } 
            if(tcDetectLine2_HD != tempVal){
                tcDetectLine2_HD = tempVal;
                exMap.put("vTcDetectLine2_HD", ServiceConstants.IntegerParams[tcDetectLine2_HD]);
            }
        }
    }
    
    private void processVBIInsertHD_I(Map exMap){
        // Services 353 and 957 use the ANC953 rule, which also depends on output format and
        // dual-stream status.
        if(serviceVersion == 353 ||
                serviceVersion == 957){
            updateVBIInsertHD_INFO_ANC953(exMap);
        }else{
            updateVBIInsertHD_INFO(exMap);
        }
    }
    
    private void updateVBIInsertHD_INFO(Map exMap){
        if(in1Format == -1) return;
        // Active only when in1Format is above 1 and the selected input's deglitcher is enabled.
        boolean active = in1Format > 1 && !isSelectedInputDeglitcherDisabled();
        changeParameterInfo(exMap, "vVBIInsert_HD_INFO", active, null);
    }
    
    private boolean is1080p23Input(){
        // && binds tighter than ||, so each input index is paired only with its own format field.
        // in1_Format is a separate field from in1Format.
        return inSelected == 0 && in1_Format == 0x07/*1080p/23.98*/ ||
                inSelected == 1 && in2_Format == 0x07/*1080p/23.98*/;
    }
    
    private boolean is1080p23sfInput(){
        return inSelected == 0 && in1_Format == 0x08/*1080psf/23.98*/ ||
                inSelected == 1 && in2_Format == 0x08/*1080psf/23.98*/;
    }
    
    private void updateVBIInsertHD_INFO_ANC953(Map exMap){
        // Nothing is published until all six statuses are known, since each can change the result.
        if(outFormatStatusHD_ANC953 == -1 || 
                dualStreamStatus == -1 ||
                in1Format == -1 ||
                inSelected == -1 ||
                in1_Format == -1 ||
                in2_Format == -1) return;
        boolean active = in1Format > 1 && !isSelectedInputDeglitcherDisabled();
        
        // The order of checks matters: a 1080p/23.98 input forces inactive even when a later
        // output or dual-stream condition would match. The psf case is active only with output
        // status 0x09. Output statuses 0x06 and 0x07 are active only with dual stream on. Anything
        // else keeps the base rule.
        if(is1080p23Input()){
            active = false;
        }else if(is1080p23sfInput() && outFormatStatusHD_ANC953 == 0x09){
            active = true;
        }else if((outFormatStatusHD_ANC953 == 0x06 || 
                outFormatStatusHD_ANC953 == 0x07) && 
                dualStreamStatus == 0x01/*on*/){
            active = true;
        }

        changeParameterInfo(exMap, "vVBIInsert_HD_INFO", active, null);
    }
    
    private void processVBIInsertSD_I(Map exMap){
        if(in1Format == -1) return;
        // SD VBI insertion is offered only for an SD input whose deglitcher is enabled.
        boolean active = isSDIn() && !isSelectedInputDeglitcherDisabled();
        changeParameterInfo(exMap, "vVBIInsert_SD_INFO", active, null);
    }
}
