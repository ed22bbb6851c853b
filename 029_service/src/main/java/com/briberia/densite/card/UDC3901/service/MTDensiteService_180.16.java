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
import com.briberia.icontrol.service.alarm.OverallStatusSupportedAlarm;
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

public class MTDensiteService_180 extends MTDensiteCardService2
        implements MSBRelationInterface,RGBGenericProcampListener, MTRawDataProducer, MSBAdapterParent,
        GenericControlParameterListener, AR_ConverterListener,
        MillisCountTimerClient, GenericParamClassOwner,
        ServiceFeaturesContainer,
        SCTE104.SCTE104Owner,
        AutomaticPresetRecall.AutomaticPresetRecallOwner,
        DSP710DolbyDecoderClassOwner, ThumbnailKeys,
        AudioProcConstants, VideoProcessingConstants,
        DolbyDecoderClassOwner,
        ServiceFeaturesCommunicationHandler,
        UDCConstants,
        XVPCommonConstants,
        AudioDownmixConstants,
        UDC3901_0180Interface, DolbyMetadataCommonConstants, DolbyMetadataConstants,
        AGCCommonConstants, DSP700Constants, DUP701ClassOwner, DolbyD_EncoderClassOwner, DolbyE_EncoderClassOwner,
        DSP700ClassOwner {

    private int serviceVersion;

    private int numberOfChannels;

    /**
     * -1 means not yet reported, so the first report always differs and is published.
     */
    private int in1Format = -1;
    private byte[] inStatusBytes; //entire input status bytes

    private int[] metaPresence = {-1, -1, -1, -1, -1, -1};

    private int tc2Presence = -1;
    private int nameDropperPres = -1;

    private int manFreeze = -1;
    private int vidTest = -1;
    private int opMode = -1;

    private byte[] dnMixBytes;

    private int dnmix_Mode = -1;
    private int dnmix_OutCh = -1;
    private int dnmix_ApplyDN = -1;
    private int dnmix_LvlMode = -1;
    private int dnmix_CenterLevel = -1;
    private int dnmix_SurrLevel = -1;
    private int dnmix_LFELevel = -1;

    private int dnmix_InLeft = -1;
    private int dnmix_InRight = -1;
    private int dnmix_InCenter = -1;
    private int dnmix_InLFE = -1;
    private int dnmix_InLs = -1;
    private int dnmix_InRs = -1;
    private int dnmix_NormLevel = -1;
    private int dialnormLevel = -1;

    private OverallStatusSupportedAlarm logID_cc;
    private OverallStatusSupportedAlarm logID_tc;
    private OverallStatusSupportedAlarm logID_dolby;
    private OverallStatusSupportedAlarm logID_afd;
    private OverallStatusSupportedAlarm logID_nameDropper;
    private int phase;
    private OverallStatusSupportedAlarm logID_vli;
    private OverallStatusSupportedAlarm logID_wss;

    private UDC3901_MD_Generator mdGenerator = new UDC3901_MD_Generator(this);
    private int vliPresence = -1;
    private int wssPresence = -1;

    // Handles the down-mix parameter bytes reported by the card
    private boolean _1091(byte[] bytes, Map exMap){

        dnMixBytes = bytes;

        // bit0-bit1 mode

        int val;

        // Bits 0-1 are clamped to 0..2 before the phase-specific mapping.
        val = bytes[0] & 3;
        val = checkRange(val,0,2);


        if( phase>=1 ) {

            // From phase 1 the card reports the mode as value + 1, which matches setDnMixB2. Raw 0
            // and 1 both map to 0 (Disable), so the result is 0..1.
            val--;
            if (val < 0) {
                val = 0;
            }//Disable

            if (dnmix_Mode != val) {
                dnmix_Mode = val;
                exMap.put("dDnMixMode", ServiceConstants.IntegerParams[val]);
            }
        } else {

            if (dnmix_Mode != val) {
                dnmix_Mode = val;
                exMap.put("dDnMixMode", ServiceConstants.IntegerParams[val]);

                // In phase 0 the output channel info is enabled only while down-mix is on. It is
                // labelled LoRo for mode 2 and LtRt otherwise.
                changeParameterInfo(exMap, "dDnMixOutCH_INFO", dnmix_Mode != 0, dnmix_Mode == 2 ? "LoRo" : "LtRt");
            }
        }

        // bit2 (and bit5 from phase 1) Down mix Output Channel config

        if (phase >= 1) {
            // From phase 1 the output config is two bits split across the byte: bit5 is the high
            // bit and bit2 the low. Example: 0x24 sets both, giving 3.
            int b1 = (bytes[0] >> 5) & 0x01;
            int b0 = (bytes[0] >> 2) & 0x01;
            val = ( b1 << 1) | b0 ;

            val = val & 0x03;

        } else {
            val = (bytes[0] >> 2) & 0x01;
        }

        if (dnmix_OutCh != val) {
            dnmix_OutCh = val;
            exMap.put("dDnMixOutCH", ServiceConstants.IntegerParams[val]);
        }


        // bit6 applyDN

        val = (((bytes[0] >> 6) & 0x01) == 0) ?  1 : 0 ;

        // Bit6 is inverted: a clear bit means apply, so ApplyDN is 1 when the bit is 0. Both
        // setters write it back inverted.
        if( dnmix_ApplyDN != val ) {
            dnmix_ApplyDN = val;
            exMap.put("dDnMixApplyDn",ServiceConstants.IntegerParams[val]);
        }

        // bit3 Level Mode
        if( phase==0 ) {
            val = (bytes[0] >> 3) & 0x01;
            if (dnmix_LvlMode != val) {
                dnmix_LvlMode = val;
                exMap.put("dDnMixLvl", ServiceConstants.IntegerParams[val]);
            }
        }else {

            processDownMixOperMode(exMap);
        }



        // 0-7 Center Level
        val = checkRange(bytes[1],0,7);

        if( dnmix_CenterLevel != val ) {

            dnmix_CenterLevel=val;
            exMap.put("dDnMixCenter",ServiceConstants.IntegerParams[val]);
        }
        // 0-7 Surr Level
        val = checkRange(bytes[2],0,7);
        if( dnmix_SurrLevel != val ) {
            dnmix_SurrLevel=val;
            exMap.put("dDnMixSurround",ServiceConstants.IntegerParams[val]);
        }
        // 0-12 LFE Level
        val = checkRange(bytes[3],0,12);
        if( dnmix_LFELevel != val ) {
            dnmix_LFELevel=val;
            exMap.put("dDnMixLFE",ServiceConstants.IntegerParams[val]);
        }

        // Input routing bytes 4..9 are channel indexes, clamped to 0..numberOfChannels-1.
        val = checkRange(bytes[4],0,numberOfChannels-1);
        if( dnmix_InLeft != val ) {
            dnmix_InLeft=val;
            exMap.put("dDnMixInLeft",ServiceConstants.IntegerParams[val]);
        }

        val = checkRange(bytes[5],0,numberOfChannels-1);
        if( dnmix_InRight != val ) {
            dnmix_InRight=val;
            exMap.put("dDnMixInRight",ServiceConstants.IntegerParams[val]);
        }

        val = checkRange(bytes[6],0,numberOfChannels-1);
        if( dnmix_InCenter != val ) {
            dnmix_InCenter=val;
            exMap.put("dDnMixInCenter",ServiceConstants.IntegerParams[val]);
        }

        val = checkRange(bytes[7],0,numberOfChannels-1);
        if( dnmix_InLFE != val ) {
            dnmix_InLFE=val;
            exMap.put("dDnMixInLFE",ServiceConstants.IntegerParams[val]);
        }

        val = checkRange(bytes[8],0,numberOfChannels-1);
        if( dnmix_InLs != val ) {
            dnmix_InLs=val;
            exMap.put("dDnMixInLs",ServiceConstants.IntegerParams[val]);
        }

        val = checkRange(bytes[9],0,numberOfChannels-1);
        if( dnmix_InRs != val ) {
            dnmix_InRs=val;
            exMap.put("dDnMixInRs",ServiceConstants.IntegerParams[val]);
        }

        val = bytes[10] & 0x01;

         // Only services 210..899 and 957 use the full byte with values 0..2. All others keep just
         // bit0.
         boolean isValidService =( serviceVersion>=210 && serviceVersion<900) || serviceVersion == 957;

        if (isValidService){
            val = checkRange(bytes[10], 0, 2);
        }


        if( dnmix_NormLevel != val ) {
            dnmix_NormLevel=val;
            exMap.put("dDnMixNormLevel",ServiceConstants.IntegerParams[val]);
        }


        //check dialnorm
        if( phase >=1) {
            // The dialnorm byte 11 is read only from phase 1, so from then on the block must be at
            // least 12 bytes long.
            val = checkRange(bytes[11], 0, 31);
            if (dialnormLevel != val) {
                dialnormLevel = val;
                exMap.put("dDnMixDialnormMode", ServiceConstants.IntegerParams[val]);
            }
        }

        return true;
    }

    private void processDownMixOperMode(Map exMap) {

        // Both the down-mix block and the metadata config bytes are needed to derive the mode.
        // When either is missing, the previous dnmix_LvlMode is kept.
        if( dnMixBytes==null || mdGenerator == null ||mdGenerator.metaDataConfigBytes==null ) {
            return;
        }
        // From phase 1 the level mode is derived, not read. It is 0 when bit7 (enable) is clear
        // and 1 when bit3 is set. Otherwise it is 2 plus bit0 of metadata config byte 16, so 2 or
        // 3. This is the inverse of what setDnMixB2 and the mdGenerator path write.
        int path = ( mdGenerator.metaDataConfigBytes[16] & 0x01);
        int level = ( dnMixBytes[0] >> 3 ) & 0x01;
        int en = ( dnMixBytes[0] >> 7 ) & 0x01;

        int val;

        if( en==0 ) {
            val = 0;
        } else {

            if( level == 0 ) {
                val = path + 2;
            } else {
                val = 1;
            }

        }

        if( dnmix_LvlMode != val ) {

            dnmix_LvlMode=val;

            exMap.put("dDnMixLvl",ServiceConstants.IntegerParams[val]);

            //refresh other parameter infos
            checkAudioDownMixParameterInfo(exMap);
            refreshDownMixStatusBytes(exMap);

        }

    }

    ///////////////////////////////////////////////////////////////
    public void setDnMix_MODE(String param, Object v) {

        // From phase 1 the mode is limited to 0..1, because it is sent as mode + 1 and read back
        // from the raw range 0..2.
        int nv = DensiteByteParser.getNewIntVal(param,((Integer)v),dnmix_Mode,0,(phase>=1) ? 1 : 2);
        // A result of Integer.MAX_VALUE means nothing is sent.
        if( nv==Integer.MAX_VALUE) return;

        if( phase >= 1 ) {
            setDnMixB2(nv,dnmix_OutCh,dnmix_LvlMode,"dDnMixMode");
        }else {
            // Phase 0 layout: mode in bits 0-1, output config in bit2 and level mode in bit3. All
            // other bits are sent as 0.
            setDnMix(2, nv | (dnmix_OutCh << 2) | (dnmix_LvlMode << 3), "dDnMixMode");
        }

    }

    public void setDnMix_OU_CH(String param, Object v){
        int nv = DensiteByteParser.getNewIntVal(param,((Integer)v),dnmix_OutCh,0,  (phase>=1) ? 3 : 1 );
        if( nv==Integer.MAX_VALUE) return;

        if( phase >= 1 ) {
            setDnMixB2(dnmix_Mode,nv,dnmix_LvlMode,"dDnMixOutCH");

        } else {
            setDnMix(2, dnmix_Mode | (nv << 2) | (dnmix_LvlMode << 3), "dDnMixOutCH");
        }

    }

    public void stDMIX_APPLY_DN(String param, Object v){

        int nv = DensiteByteParser.getNewIntVal(param,((Integer)v),dnmix_ApplyDN,0,1);
        if( nv==Integer.MAX_VALUE) return;

        setDnMixB210(dnmix_Mode, dnmix_OutCh, dnmix_LvlMode, (nv==0)?1:0, "dDnMixApplyDn");

    }

    private void setDnMixB2(int mode, int outCh, int lvlMode, String param) {

        int dnEnable = 0;
        int lvlBit=0;
        // Level mode 0 disables down-mix, leaving bit7 and bit3 clear. Mode 1 enables it with bit3
        // set. Modes 2 and 3 enable it with bit3 clear; the choice between them is the path held
        // by mdGenerator, not this byte.
        if( lvlMode != 0 ) {
            dnEnable = 1;
            lvlBit = (lvlMode==1) ? 1 : 0;
        }

        int outChBit0 = ((outCh == 1) || (outCh == 3)) ? 1 : 0;
        int outChBit1 = ((outCh == 2) || (outCh == 3)) ?  1 : 0;

        // Mode goes out as mode + 1, and + binds tighter than |, so the sum is formed before the
        // flags are ORed in. Example: mode 1, outCh 3, lvlMode 1 gives 2 | 4 | 32 | 8 | 128 = 174
        // (0xAE).
        int nv = mode + 1 | (outChBit0 << 2) | (outChBit1 << 5) |
                (lvlBit << 3) | (dnEnable << 7);

         boolean isValidService =( serviceVersion>=210 && serviceVersion<900) || serviceVersion == 957;

        // Only services 210..899 and 957 carry the apply bit here. It is written inverted, so
        // ApplyDN 1 clears bit6.
        if (isValidService){
            int applym =(dnmix_ApplyDN == 0 ? 1 : 0);
            nv = nv | (applym << 6);
        }

        setDnMix(2,nv,param);
    }

    private void setDnMixB210(int mode, int dnChmode, int levelMode, int applyDN, String param) {

        int dnEnable = 0;
        int lvlBit=0;
        if( levelMode != 0 ) {
            dnEnable = 1;
            lvlBit = (levelMode==1) ? 1 : 0;
        }

        int outChBit0 = ((dnChmode == 1) || (dnChmode == 3)) ? 1 : 0;
        int outChBit1 = ((dnChmode == 2) || (dnChmode == 3)) ?  1 : 0;

        int nv = mode + 1 | (outChBit0 << 2) | (outChBit1 << 5) |
                (lvlBit << 3) | (dnEnable << 7);

        // applyDN arrives already in wire form, because stDMIX_APPLY_DN inverts it before the
        // call.
        nv = nv | (applyDN << 6);

        setDnMix(2,nv,param);
    }


    public void setDnMix_LEVEL(String param, Object v) {

        if( phase >= 1 ) {


            int nv = (Integer) v;

            int path = ( mdGenerator.metaDataConfigBytes[16] & 0x01);



            if( nv == 0 ) {
                setDnMixB2(dnmix_Mode,dnmix_OutCh,0,"dDnMixLvl");

            } else {
                if( nv == 1 ) {
                    setDnMixB2(dnmix_Mode,dnmix_OutCh,1,"dDnMixLvl");
                } else {

                    // Choices 2 and 3 write the same byte and differ only in the metadata path nv
                    // - 2. From off, the byte takes nv as given. From 1, it is set to 2. From 2 or
                    // 3, only the path is sent. In the first two cases the path is sent only when
                    // it differs.
                    if( dnmix_LvlMode==0 ) {
                        setDnMixB2(dnmix_Mode,dnmix_OutCh,nv,"dDnMixLvl");
                        if (path != nv - 2) {
                            mdGenerator.setParam("dMDCfgDnMix", "SET", new Integer(nv - 2));
                        }

                    } else {
                        if( dnmix_LvlMode==1 ) {
                            setDnMixB2(dnmix_Mode,dnmix_OutCh,2,"dDnMixLvl");
                            if (path != nv - 2) {
                                mdGenerator.setParam("dMDCfgDnMix", "SET", new Integer(nv - 2));
                            }
                        } else {
                            mdGenerator.setParam("dMDCfgDnMix", "SET", new Integer(nv - 2));
                        }
                    }

                }
            }

        } else {


            int nv = DensiteByteParser.getNewIntVal(param, ((Integer) v), dnmix_LvlMode, 0, 1);
            if (nv == Integer.MAX_VALUE) {
                return;
            }
            setDnMix(2, dnmix_Mode | (dnmix_OutCh << 2) | (nv << 3), "dDnMixLvl");
        }
    }

    public void setDnMix_CENTER(String param, Object v) {
        int nv = DensiteByteParser.getNewIntVal(param,((Integer)v),dnmix_CenterLevel,0,7);
        if( nv==(Integer.MAX_VALUE)) return;
        setDnMix(3, nv, "dDnMixCenter");
    }
    public void setDnMix_SURROUND(String param, Object v){
        int nv = DensiteByteParser.getNewIntVal(param,((Integer)v),dnmix_SurrLevel,0,7);
        if( nv==Integer.MAX_VALUE) return;
        setDnMix(4, nv, "dDnMixSurround");
    }
    public void setDnMix_LFE(String param, Object v){
        int nv = DensiteByteParser.getNewIntVal(param,((Integer)v),dnmix_LFELevel,0,12);
        if( nv==Integer.MAX_VALUE)  return;
        setDnMix(5, nv, "dDnMixLFE");
    }

    public void setDnMix_IN_LEFT(String param, Object v){
        int nv = DensiteByteParser.getNewIntVal(param,((Integer)v),dnmix_InLeft,0,numberOfChannels-1);
        if( nv==Integer.MAX_VALUE) return;
        setDnMix(6, nv, "dDnMixInLeft");
    }

    public void setDnMix_IN_RIGHT(String param, Object v){
        int nv = DensiteByteParser.getNewIntVal(param,((Integer)v),dnmix_InRight,0,numberOfChannels-1);
        if( nv==Integer.MAX_VALUE) return;
        setDnMix(7, nv, "dDnMixInRight");
    }
    public void setDnMix_IN_CENTER(String param, Object v){
        int nv = DensiteByteParser.getNewIntVal(param,((Integer)v),dnmix_InCenter,0,numberOfChannels-1);
        if( nv==Integer.MAX_VALUE) return;
        setDnMix(8, nv, "dDnMixInCenter");
    }
    public void setDnMix_IN_LFE(String param, Object v){
        int nv = DensiteByteParser.getNewIntVal(param,((Integer)v),dnmix_InLFE,0, numberOfChannels-1);
        if( nv==Integer.MAX_VALUE) return;
        setDnMix(9, nv, "dDnMixInLFE");
    }
    public void setDnMix_IN_Ls(String param, Object v){
        int nv = DensiteByteParser.getNewIntVal(param,((Integer)v),dnmix_InLs,0,numberOfChannels-1);
        if( nv==Integer.MAX_VALUE) return;
        setDnMix(10, nv, "dDnMixInLs");
    }
    public void setDnMix_IN_Rs(String param, Object v){
        int nv = DensiteByteParser.getNewIntVal(param,((Integer)v),dnmix_InRs,0,numberOfChannels-1);
        if( nv==Integer.MAX_VALUE) return;
        setDnMix(11, nv, "dDnMixInRs");
    }

    public void setDnMix_NORM_LEVEL(String param, Object v){

        boolean isValidService =( serviceVersion>=210 && serviceVersion<900) || serviceVersion == 957;


        int nv = DensiteByteParser.getNewIntVal(param,((Integer)v),dnmix_NormLevel,0,  (isValidService ?2 : 1 ));
        if( nv==Integer.MAX_VALUE) return;
        setDnMix(12, nv, "dDnMixNormLevel");
    }

    public void stDMIX_DIALNORM_MODE(String param, Object v){
        int nv = DensiteByteParser.getNewIntVal(param,((Integer)v),dialnormLevel,0,31);
        if( nv==Integer.MAX_VALUE) return;
        setDnMix(13, nv, "dDnMixDialnormMode");
    }

    private void setDnMix(int index, int v, String param) {
        // The whole last reported block is resent with one byte replaced, so dnMixBytes must
        // already have been set by _1091. The target index is the parsed byte index plus 2 for the
        // 0x10 0x92 header; for example, bytes[1] (center) goes to sb[3].
        byte[] sb = new byte[dnMixBytes.length+2];
        sb[0] = (byte) 0x10;
        sb[1] = (byte) 0x92;
        System.arraycopy(dnMixBytes, 0, sb, 2, dnMixBytes.length);
        sb[index] = (byte) v;
        setCommand(4242, sb,param,false);
    }

    // Handles the video test mode byte
    private boolean _1101(byte[] bytes, Map exMap) {

        // Returns true only when the test bit changes. The operation mode is recomputed only then.
        int tmp = (bytes[0] & 0x01);
        if( vidTest != tmp ) {
            vidTest = tmp;
            exMap.put("vTest",ServiceConstants.IntegerParams[(bytes[0] & 0x01)]);
            //check operation mode
            processOperationMode(exMap);
            return true;
        }
        return false;
    }

    /**
     * Test overrides freeze: 0 is normal, 1 is test and 2 is freeze.
     */
    private void processOperationMode(Map exMap) {
        int opVal = 0;

        if (vidTest == 1){
            opVal = 1;
        }else if (manFreeze == 1 ){
            opVal = 2;
        }

        if (opMode != opVal ){
            opMode = opVal;
            exMap.put("avTestStatus",ServiceConstants.IntegerParams[opMode]);
        }


    }


    public void setTest(String param, Object val) {
        int Nv = DensiteByteParser.getNewIntVal(param,((Integer)val),vidTest,0,1);
        if( Nv==Integer.MAX_VALUE) return;

        // The frame is 0x11 0x02 followed by the test value, 0 or 1.
        byte[] ba = new byte[3];
        ba[0] = (byte) 0x11;
        ba[1] = (byte) 0x02;
        ba[2] = (byte) Nv;
        setCommand(264, ba,"vTest",false);
    }

    // Handles the metadata presence flags
    private boolean _111D(byte[] bytes, Map exMap) {

        //bit0 CC
        int val = bytes[0] & 0x01;

        if( metaPresence[0] != val ) {
            metaPresence[0] = val;
            exMap.put("dCCPresence", ServiceConstants.IntegerParams[val]);

            // The alarm state is the inverse of presence: a cleared bit (absent) raises it.
            dispatchAlarm(logID_cc, val == 0 ? 1 : 0);
        }
        //bit1 TC
        val = ( bytes[0] >> 1 ) & 0x01;
        if( metaPresence[1] != val ) {
            metaPresence[1] = val;
            exMap.put("vSdiTimecode", ServiceConstants.IntegerParams[val]);

            dispatchAlarm(logID_tc, val == 0 ? 1 : 0);


        }

        //bit2 AFD
        val = ( bytes[0] >> 2 ) & 0x01;
        if( metaPresence[2] != val ) {
            metaPresence[2] = val;
            exMap.put("dAFDStatus", ServiceConstants.IntegerParams[val]);

            dispatchAlarm(logID_afd, val == 0 ? 1 : 0);
        }

        //bit4 dolby header
        val = ( bytes[0] >> 4 ) & 0x01;
        // Bit3 and bit5 are not read. Bit4 is kept in metaPresence[3].
        if( metaPresence[3] != val ) {
            metaPresence[3] = val;
            exMap.put("vDOLBYPres", ServiceConstants.IntegerParams[val]);

            dispatchAlarm(logID_dolby,val==0?1:0);
        }

        //bit6 time code 2
        val = ( bytes[0] >> 6 ) & 0x01;
        if( tc2Presence != val ) {
            tc2Presence = val;
            exMap.put("vSdiTimecode2", ServiceConstants.IntegerParams[val]);
        }

        //bit7 name dropper
        val = ( bytes[0] >> 7 ) & 0x01;
        if( nameDropperPres != val) {
            nameDropperPres = val;
            exMap.put("vNameDropperPres", ServiceConstants.IntegerParams[val]);

            dispatchAlarm(logID_nameDropper,val==0?1:0);

        }

        // The VLI and WSS flags sit in a second byte that is read only from phase 2. A one-byte
        // block skips them.
        if( phase >= 2 && bytes.length > 1)  {

            val = bytes[1] & 0x01;
            if( vliPresence != val ) {
                vliPresence = val;
                exMap.put("vVLIPres",ServiceConstants.IntegerParams[val]);

                processVliWss(exMap);

                dispatchAlarm(logID_vli,val==0?1:0);
            }

            val = (bytes[1] >> 1) & 0x01;
            if( wssPresence != val ) {
                wssPresence = val;
                exMap.put("vWSSPres",ServiceConstants.IntegerParams[val]);

                processVliWss(exMap);

                dispatchAlarm(logID_wss,val==0?1:0);
            }


        }
        // These run on every report, not only on change, and the method always returns true.
        processAfdIn(exMap);


        enable_RCP_ARC(exMap);

        return true;
    }
///////////////////////////////////////////////////////////////////


    // Handles the input status bytes
    private boolean _1031(byte[] bytes, Map exMap) {
        // The raw bytes are kept before processing so that processInputStatus can read them.
        inStatusBytes = bytes;
        return processInputStatus(exMap);
    }


    ///////////////////////////////////////////////////////////
    public boolean isSDIn(){
        // in1Format 0 and 1 count as SD. Before any input status is received it is -1, which also
        // counts as SD here.
        return in1Format<=1;
    }

    public boolean is60HzIn(){
        // Even formats count as 60 Hz. The initial -1 does not, because Java's % gives -1 for it.
        return in1Format%2 == 0;
    }

}
