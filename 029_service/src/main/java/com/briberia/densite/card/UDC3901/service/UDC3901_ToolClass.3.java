package com.briberia.densite.card.UDC3901.service;

import com.briberia.densite.card.UDC3901.interfaces.AudioMixerConstants;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.coreconstants.AudioProcConstants;
import com.briberia.densite.coreconstants.DSP700Constants;
import com.briberia.densite.coreconstants.DolbyMetadataCommonConstants;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.densite.coreconstants.Metadata_Interface;
import com.briberia.densite.coreconstants.VideoProcessingConstants;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParamInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTSliderInfo;
import com.briberia.icontrol.service.MTStatus;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.service.MTValInfo;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;
import java.util.HashMap;
import java.util.Map;

/**
 * This class holds the card's parameter descriptors. It implements the constant interfaces so
 * their key arrays and string tables can be used without qualification.
 */
public class UDC3901_ToolClass
 implements  UDCConstants,XVPCommonConstants, UDC3901_0180Interface,Metadata_Interface,
AudioDownmixConstants,AudioProcConstants,AudioMixerConstants, VideoProcessingConstants,
DolbyMetadataCommonConstants,DolbyMetadataConstants, DSP700Constants
{
    
    public static MTChoice [] onOffChoice = new MTChoice [2];
    public static MTStatus [] onOffStatus;
    public static MTChoice [] choicesOffAuto;
    /**
     * This array is read by fillParameterInfo to size the no-signal delay list and must be set
     * first.
     */
    public static String [] DELAY_SEC;
    public static MTChoice [] abusSel_V_A1_A2;
    /**
     * This array is read by reference for the 40 mixer channel selectors.
     */
    public final static MTChoice[] channelSel_16;
    
    /**
     * This array gives the number and text of the SD and HD dialnorm choices.
     */
    public static final String[] DIALNORM_DATA;
    
    /**
     * This array needs at least 16 entries, kept in step with DELAY_FRAMES_RCP.
     */
    public final static String[] DELAY_FRAMES_5997;
    public final static String[] DELAY_FRAMES_RCP;
    
    /**
     * This map is keyed by parameter name. Values are MTParameter descriptors or shared
     * IntegerParams entries. Many keys point to the same object, so changing one entry in place
     * affects every key that shares it.
     */
    public Map currentMap = new HashMap();
    
    public MTSliderInfo slInfoTimingVertical_HD;
    public MTSliderInfo slInfoTimingVertical_SD;
    public MTSliderInfo slInfoTimingHoriz_SD;
    public MTSliderInfo slInfoTimingHoriz_HD;
    
    /**
     * These arrays are sized to the 32-channel loop in fillParameterInfo and hold null until it
     * runs.
     */
    public MTSliderInfo[] coarseDelay = new MTSliderInfo[32];
    public MTSliderInfo[] fineDelay = new MTSliderInfo[32];
    public MTSliderInfo[] audLevel = new MTSliderInfo[32];
    
    public MTSliderInfo slInfoLuma, slInfoChroma, slInfoAllGain, slInfoCbGain, slInfoCrGain;
    public MTSliderInfo slInfoHue;
    public MTSliderInfo slInfoBlack_GLevel, slInfoCb_BLevel,  slInfoCr_RLevel;
    
    /**
     * Builds every parameter descriptor for the card and stores it in currentMap under its key
     * string. The phase argument changes some choice lists and labels. Phase 0 has its own downmix
     * mode, levels and output format lists. Above phase 1, vAspectRatioOutMode_INFO is added.
     * Below phase 2, the AFD insertion label comes from LEX. Each call puts fresh entries under
     * the same keys, replacing earlier ones. A key written only for a higher phase is never
     * removed, so calling with phase 2 and then phase 0 leaves vAspectRatioOutMode_INFO in the
     * map.
     */
    public void fillParameterInfo(int phase)
    {
        // This gives 8 for phase 2 and above and 4 for phases 0 and 1.
        final int maxProgramsALC = phase>=2? 8 : 4;
        MTParameter p;
        MTChoiceInfo chInfo;
        MTChoiceInfo chInf;
        MTChoice[] choices;
        MTStatusInfo stInfo;
        MTSliderInfo slInfo;
        
        // This local array shadows the static field of the same name. Every onOffChoice reference
        // below uses this local array, so the static field is neither read nor filled here. The
        // array is shared by many parameters, so replacing one of its two entries changes the
        // choices of all of them.
        final MTChoice[] onOffChoice = new MTChoice [2];
        onOffChoice[0] = new MTChoice(LEX.GenericKeys[19],null,true);
        onOffChoice[1] = new MTChoice(LEX.GenericKeys[18],null,true);

        chInfo = new MTChoiceInfo();
        chInfo.name = LEX.GenericTitles[14];
        chInfo.choices = onOffChoice;

        // One parameter object is stored under all 16 lock keys, so AUDIO_LOCK_KEYS_I needs at
        // least 16 entries. The channel loop below covers 32.
        MTParameter chLockParam = new MTParameter(chInfo,22,true,2);
        for (int i=0; i<16; i++)  currentMap.put(AUDIO_LOCK_KEYS_I[i], chLockParam);

        // This covers 32 channels, matching the sizes of coarseDelay, fineDelay and audLevel.
        // Every AUDIO_*_KEYS_I array read here needs at least 32 entries. The label prefix is
        // 1-based, so i = 0 gives "CH 1 ".
        for(int i=0; i<32; i++ )
        {
            final String ch = "CH "+(i+1)+" ";

            /** Delay values ms **/
            coarseDelay[i] = new MTSliderInfo(ch + LEX.GenericTitles[74], 0.0,2000.0, 1.0, 200, 0.0,LEX.GenericUnits[1]);
            MTParameter coarseDelayCh1Param = new MTParameter(coarseDelay[i], 21, true, 1);

            /** Fine Delay **/
            fineDelay[i] = new MTSliderInfo(ch + LEX.GenericTitles[75], -100.0,100.0, 1.0, 30, 0.0,LEX.GenericUnits[8]);
            MTParameter fineDelayCh1Param = new MTParameter(fineDelay[i], 21, true, 1);

            /** Levels (dB) **/
            audLevel[i] = new MTSliderInfo(ch, -96.0,12.0, 0.5, 10, 0.0,LEX.GenericUnits[4]);
            // The level range is -96 to +12 dB in 0.5 dB steps, which gives (12 + 96) / 0.5 + 1 =
            // 217 positions.
            MTParameter lvlParam = new MTParameter(audLevel[i], 21, true, 1);


            currentMap.put(AUDIO_LVL_KEYS_I[i], lvlParam);

            // Each channel gets its own MTChoiceInfo, but all of them point to the shared
            // onOffChoice array.
            chInfo = new MTChoiceInfo(); // Mute
            chInfo.name = LEX.GenericTitles[5];
            chInfo.choices = onOffChoice;
            MTParameter chMuteParam = new MTParameter(chInfo,22,true,2);

            currentMap.put(AUDIO_MUTE_KEYS_I[i], chMuteParam );

            chInfo = new MTChoiceInfo(); //Phase
            chInfo.name = LEX.GenericTitles[76];
            chInfo.choices = onOffChoice;
            MTParameter chPhInvertParam = new MTParameter(chInfo,22,true,2);

            currentMap.put(AUDIO_PHASE_KEYS_I[i], chPhInvertParam);
            currentMap.put(AUDIO_DLY_C_KEYS_I[i], coarseDelayCh1Param);
            currentMap.put(AUDIO_DLY_F_KEYS_I[i], fineDelayCh1Param);
        }

        /** Signal Threshold **/
        chInfo = new MTChoiceInfo();
        chInfo.name = LEX.GenericTitles[26];
        chInfo.choices = new MTChoice [5];

        chInfo.choices[0] = new MTChoice(LEX.GenericKeys[175],null,true);
        chInfo.choices[1] = new MTChoice(LEX.GenericKeys[176],null,true);
        chInfo.choices[2] = new MTChoice(LEX.GenericKeys[177],null,true);
        chInfo.choices[3] = new MTChoice(LEX.GenericKeys[178],null,true);
        chInfo.choices[4] = new MTChoice(LEX.GenericKeys[179],null,true);

        MTParameter chSigThresholdParam = new MTParameter(chInfo,22,true,2);

        // One threshold parameter is stored under every AUD_NO_SIGNAL_THRESHOLDS_INFO key.
        for (int i=0; i<AUD_NO_SIGNAL_THRESHOLDS_INFO.length; i++)
            currentMap.put(AUD_NO_SIGNAL_THRESHOLDS_INFO[i], chSigThresholdParam );
		
        /** Delay seconds **/
        chInfo = new MTChoiceInfo();
        chInfo.name = LEX.GenericTitles[25];
        // The number of choices follows DELAY_SEC, so DELAY_SEC must be set before this method
        // runs. An empty array gives a parameter with no choices.
        chInfo.choices = new MTChoice [DELAY_SEC.length];

        for (int i=0; i<DELAY_SEC.length; i++)
            chInfo.choices[i] = new MTChoice(DELAY_SEC[i],null,true);

        MTParameter chNoSigDelayParam = new MTParameter(chInfo,22,true,2);

        for (int i=0; i<AUD_NO_SIGNAL_ALARM_DELAYS_INFO.length; i++)
            currentMap.put(AUD_NO_SIGNAL_ALARM_DELAYS_INFO[i], chNoSigDelayParam );

        /** Op Mode **/
        final MTChoice[] infChoices = new MTChoice [4];
        infChoices[0] = new MTChoice(LEX.GenericKeys[19],null,true);
        infChoices[1] = new MTChoice(LEX.GenericKeys[116],LEX.GenericKeys_RCP[116],true);
        infChoices[2] = new MTChoice(LEX.GenericKeys[117],LEX.GenericKeys_RCP[117],true);
        infChoices[3] = new MTChoice(LEX.GenericKeys[118],LEX.GenericKeys_RCP[118],true);

        final MTChoice[] infChoices4 = new MTChoice [5];
        infChoices4[0] = new MTChoice(LEX.GenericKeys[19],null,true);
        infChoices4[1] = new MTChoice(LEX.GenericKeys[116],LEX.GenericKeys_RCP[116],true);
        infChoices4[2] = new MTChoice(LEX.GenericKeys[117],LEX.GenericKeys_RCP[117],true);
        infChoices4[3] = new MTChoice(LEX.GenericKeys[118],LEX.GenericKeys_RCP[118],true);
        infChoices4[4] = new MTChoice(LEX.GenericKeys[344],LEX.GenericKeys_RCP[344],true);

        final MTChoice[] sumChoices = new MTChoice [3];
        sumChoices[0] = new MTChoice(LEX.GenericKeys[202],LEX.GenericKeys_RCP[202],true);
        sumChoices[1] = new MTChoice(LEX.GenericKeys[203],LEX.GenericKeys_RCP[203],true);
        sumChoices[2] = new MTChoice(LEX.GenericKeys[204],LEX.GenericKeys_RCP[204],true);

        // There are 40 mixer slots, and every key array indexed here needs at least 40 entries.
        // Even slots get the four-entry op mode list, and odd slots get the five-entry list that
        // adds GenericKeys[344]. Slot 0 has 4 choices and slot 1 has 5.
        for (int i=0; i<40; i++) {
            chInfo = new MTChoiceInfo();
            chInfo.name = LEX.GenericTitles[84];
            if(i % 2 == 0) {
                chInfo.choices = infChoices;

                final MTParameter opModeParam = new MTParameter(chInfo,22,true,2);
                currentMap.put(AUD_OP_MODE_KEYS_I[i], opModeParam);
            }
            else {
                chInfo.choices = infChoices4;

                final MTParameter opModeParam = new MTParameter(chInfo,22,true,2);
                currentMap.put(AUD_OP_MODE_KEYS_I[i], opModeParam);
            }

            chInf = new MTChoiceInfo();
            chInf.name = LEX.GenericTitles[85];
            // abusSel_V_A1_A2 and channelSel_16 are static arrays shared by all 40 slots. They are
            // read by reference and must be set before this method runs.
            chInf.choices = abusSel_V_A1_A2;

            MTParameter abusSelSrcAParam = new MTParameter(chInf,22,true,2);
            currentMap.put(AUD_ABUS_SEL_SRC_A_KEYS_I[i], abusSelSrcAParam);

            chInf = new MTChoiceInfo();
            chInf.name = LEX.GenericTitles[85];
            chInf.choices = abusSel_V_A1_A2;

            MTParameter abusSelSrcBParam = new MTParameter(chInf,22,true,2);
            currentMap.put(AUD_ABUS_SEL_SRC_B_KEYS_I[i], abusSelSrcBParam);

            chInf = new MTChoiceInfo();
            chInf.name = LEX.GenericTitles[86];
            chInf.choices = channelSel_16;

            MTParameter abusSelChAParam = new MTParameter(chInf,22,true,2);
            currentMap.put(AUD_CH_SEL_SRC_A_KEYS_I[i], abusSelChAParam);

            chInf = new MTChoiceInfo();
            chInf.name = LEX.GenericTitles[86];
            chInf.choices = channelSel_16;

            MTParameter abusSelChBParam = new MTParameter(chInf,22,true,2);
            currentMap.put(AUD_CH_SEL_SRC_B_KEYS_I[i], abusSelChBParam);

            slInfo = new MTSliderInfo(LEX.GenericTitles[10], -96.0,12.0, 0.5, 10, 0.0,LEX.GenericUnits[4]);
            MTParameter audLvlAParam = new MTParameter(slInfo,21,true,1);
            currentMap.put(AUD_LVL_SRC_A_KEYS_I[i], audLvlAParam);

            slInfo = new MTSliderInfo(LEX.GenericTitles[10], -96.0,12.0, 0.5, 10, 0.0,LEX.GenericUnits[4]);
            MTParameter audLvlBParam = new MTParameter(slInfo,21,true,1);
            currentMap.put(AUD_LVL_SRC_B_KEYS_I[i], audLvlBParam);

            chInf = new MTChoiceInfo();
            chInf.name = LEX.GenericTitles[5];
            chInf.choices = onOffChoice;

            MTParameter audMuteMixParam = new MTParameter(chInf,22,true,2);
            currentMap.put(AUD_MUTE_MIX_KEYS_I[i], audMuteMixParam);

            chInf = new MTChoiceInfo();
            chInf.name = LEX.GenericTitles[87];
            chInf.choices = sumChoices;

            MTParameter audLvlSumParam = new MTParameter(chInf,22,true,2);
            currentMap.put(AUD_LEVEL_SUM_KEYS_I[i], audLvlSumParam);
        }

        /// CH Swap
        for (int i=0; i<8; i+=1) {
            chInf = new MTChoiceInfo();
            chInf.name = "Channel Swap (" + (i*2+1) + " & " + (i*2+2) + ")";
            chInf.choices = onOffChoice;
            p = new MTParameter(chInf,22,true,1);
            currentMap.put(IC_StringKeys.MIXER_SWAP_KEYS_INFO[i], p);
        }
        // j starts at 8 while i restarts at 0, so the key index and the channel-pair label move
        // apart. Key 8 is labelled pair 1 & 2.
        for (int i=0,j=8; i<4; i+=1, j++) {
            chInf = new MTChoiceInfo();
            chInf.name = "Channel Swap (" + (i*2+1) + " & " + (i*2+2) + ")";
            chInf.choices = onOffChoice;
            p = new MTParameter(chInf,22,true,1);
            currentMap.put(IC_StringKeys.MIXER_SWAP_KEYS_INFO[j], p);
        }
        // j starts at 12, so key 12 is labelled pair 1 & 2 again.
        for (int i=0,j=12; i<8; i+=1, j++) {
            chInf = new MTChoiceInfo();
            chInf.name = "Channel Swap (" + (i*2+1) + " & " + (i*2+2) + ")";
            chInf.choices = onOffChoice;
            p = new MTParameter(chInf,22,true,1);
            currentMap.put(IC_StringKeys.MIXER_SWAP_KEYS_INFO[j], p);
        }
        
        // Silence detect
        chInf = new MTChoiceInfo();
        chInf.name = "Silence detect";
        chInf.choices = onOffChoice;

        p = new MTParameter(chInf,22,true,2);

        // One parameter is stored under the first 32 CHANNELS_ALARMS_INFO keys, so that array
        // needs at least 32 entries.
        for (int i=0; i<32; i++)
            currentMap.put(CHANNELS_ALARMS_INFO[i], p );

        /** Y / G Level **/
        slInfoLuma = new MTSliderInfo("Y / G Gain", -800.0,800.0, 1.0, 25, 0.0,"");
        p = new MTParameter(slInfoLuma,21,true,1);
        currentMap.put("vLuma_INFO",p);

        slInfo = new MTSliderInfo("Y Gain", -800.0,800.0, 1.0, 25, 0.0,"");
        p = new MTParameter(slInfo,21,true,1);
        currentMap.put("vYGain_INFO",p);

        /** Chroma **/
        slInfoChroma = new MTSliderInfo(LEX.GenericTitles[110], -800.0,800.0, 1.0, 25, 0.0,"");
        p = new MTParameter(slInfoChroma,21,true,1);
        currentMap.put("vChroma_INFO",p);
        // The type is changed after the MTParameter is built. Of the gain sliders, only Chroma and
        // All are set to type 3.
        slInfoChroma.type = 3;

        /** All **/
        slInfoAllGain = new MTSliderInfo(LEX.GenericTitles[111], -800.0,800.0, 1.0, 25, 0.0,"");
        p = new MTParameter(slInfoAllGain,21,true,1);
        currentMap.put("vAllGain_INFO",p);
        slInfoAllGain.type = 3;

        /** Cb / B Level **/
        slInfoCbGain = new MTSliderInfo("Cb / B Gain", -800.0,800.0, 1.0, 25, 0.0,"");
        p = new MTParameter(slInfoCbGain,21,true,1);
        currentMap.put("vBGain_INFO",p);

        /** Cr / R Level **/
        slInfoCrGain = new MTSliderInfo("Cr / R Gain", -800.0,800.0, 1.0, 25, 0.0,"");
        p = new MTParameter(slInfoCrGain,21,true,1);
        currentMap.put("vRGain_INFO",p);

        /** Hue **/
        slInfoHue = new MTSliderInfo(LEX.GenericTitles[104], -180.0,180.0, 1.0, 10, 0.0, "degrees");
        p = new MTParameter(slInfoHue,21,true,1);
        currentMap.put("vHue_INFO",p);

        /** Black / G Level **/
        slInfoBlack_GLevel = new MTSliderInfo("Black / G Offset", -100.0,100.0, 1.0, 20, 0.0,"");
        p = new MTParameter(slInfoBlack_GLevel,21,true,1);
        currentMap.put("vOffsetG_INFO",p);

        /** Cb / B Level **/
        slInfoCb_BLevel = new MTSliderInfo("Cb / B Offset", -100.0,100.0, 1.0, 20, 0.0,"");
        p = new MTParameter(slInfoCb_BLevel,21,true,1);
        currentMap.put("vOffsetB_INFO",p);

        /** Cr / R Level **/
        slInfoCr_RLevel = new MTSliderInfo("Cr / R Offset", -100.0,100.0, 1.0, 20, 0.0,"");
        p = new MTParameter(slInfoCr_RLevel,21,true,1);
        currentMap.put("vOffsetR_INFO",p);
        
        /** Downmix Mode **/
        if(phase==0){
            chInf = new MTChoiceInfo();
            chInf.name = LEX.GenericTitles[264];
            chInf.choices = new MTChoice [3];
            chInf.choices[0]= new MTChoice(LEX.GenericKeys[19],null,true);
            chInf.choices[1] = new MTChoice(MIX_MODE[0],null,true);
            chInf.choices[2] = new MTChoice(MIX_MODE[1],null,true);
            p = new MTParameter(chInf,22,true,2);
            currentMap.put("dDnMixMode_INFO",p);
        }else{
            chInf = new MTChoiceInfo();
            chInf.name = LEX.GenericTitles[264];
            chInf.choices = new MTChoice [2];
            chInf.choices[0] = new MTChoice(MIX_MODE[0],null,true);
            chInf.choices[1] = new MTChoice(MIX_MODE[1],null,true);
            p = new MTParameter(chInf,22,true,2);
            currentMap.put("dDnMixMode_INFO",p);
        }

        /** Downmix Levels **/
        chInf = new MTChoiceInfo();
        // Phase 0 offers two "Levels" choices. Other phases offer four "Oper. Mode" choices and
        // add the two follow-metadata paths. GenericKeys[321] is index 1 in both layouts, but
        // GenericKeys[75] exists only in phase 0.
        if(phase==0) {
            chInf.name = "Levels";
            chInf.choices = new MTChoice[2];
            chInf.choices[0] = new MTChoice(LEX.GenericKeys[75], LEX.GenericKeys_RCP[75], true);
            chInf.choices[1] = new MTChoice(LEX.GenericKeys[321], LEX.GenericKeys_RCP[321], true);
        }
        else{
            chInf.name = "Oper. Mode";
            chInf.choices = new MTChoice[4];
            chInf.choices[0] = new MTChoice(LEX.GenericKeys[19], LEX.GenericKeys_RCP[19], null, true);
            chInf.choices[1] = new MTChoice(LEX.GenericKeys[321], LEX.GenericKeys_RCP[321], null, true);
            chInf.choices[2] = new MTChoice("Follow Metadata Path1", "FOL1", "Path 1", true);
            chInf.choices[3] = new MTChoice("Follow Metadata Path2", "FOL2", "Path 2", true);
        }
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("dDnMixLvl_INFO",p);

        /** Downmix Center **/
        chInf = new MTChoiceInfo();
        // There are eight choices: +3.0 down to -6.0 dB in 1.5 dB steps, then Mute. 0 dB is index
        // 2 and Mute is index 7.
        chInf.name = (phase==0)? "Center" : "Center Mix Level";
        chInf.choices = new MTChoice [8];
        chInf.choices[0] = new MTChoice("+3.0 dB",null,true);
        chInf.choices[1] = new MTChoice("+1.5 dB",null,true);
        chInf.choices[2] = new MTChoice("0 dB",null,true);
        chInf.choices[3] = new MTChoice("-1.5 dB",null,true);
        chInf.choices[4] = new MTChoice("-3.0 dB",null,true);
        chInf.choices[5] = new MTChoice("-4.5 dB",null,true);
        chInf.choices[6] = new MTChoice("-6.0 dB",null,true);
        chInf.choices[7] = new MTChoice("Mute","MUTE",true);

        p = new MTParameter(chInf,22,true,2);
        currentMap.put("dDnMixCenter_INFO",p);

        /** Downmix Surround **/
        chInf = new MTChoiceInfo();
        chInf.name = (phase==0)? "Surround" : "Surround Mix Level";
        chInf.choices = new MTChoice [8];
        chInf.choices[0] = new MTChoice("+3.0 dB",null,true);
        chInf.choices[1] = new MTChoice("+1.5 dB",null,true);
        chInf.choices[2] = new MTChoice("0 dB",null,true);
        chInf.choices[3] = new MTChoice("-1.5 dB",null,true);
        chInf.choices[4] = new MTChoice("-3.0 dB",null,true);
        chInf.choices[5] = new MTChoice("-4.5 dB",null,true);
        chInf.choices[6] = new MTChoice("-6.0 dB",null,true);
        chInf.choices[7] = new MTChoice("Mute","MUTE",true);
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("dDnMixSurround_INFO",p);

        /** Downmix LFE **/
        chInf = new MTChoiceInfo();
        chInf.name = (phase==0)? "LFE" : "LFE Mix Level";
        // This list has thirteen entries. The first step, from +10.0 to +9.0, is 1 dB, and the
        // rest are 1.5 dB steps. 0 dB is index 7 and Mute is index 12, unlike the center and
        // surround lists, where 0 dB is index 2 and Mute is index 7.
        chInf.choices = new MTChoice [13];
        chInf.choices[0] = new MTChoice("+10.0 dB",null,true);
        chInf.choices[1] = new MTChoice("+9.0 dB",null,true);
        chInf.choices[2] = new MTChoice("+7.5 dB",null,true);
        chInf.choices[3] = new MTChoice("+6.0 dB",null,true);
        chInf.choices[4] = new MTChoice("+4.5 dB",null,true);
        chInf.choices[5] = new MTChoice("+3.0 dB",null,true);
        chInf.choices[6] = new MTChoice("+1.5 dB",null,true);
        chInf.choices[7] = new MTChoice("0 dB",null,true);
        chInf.choices[8] = new MTChoice("-1.5 dB",null,true);
        chInf.choices[9] = new MTChoice("-3.0 dB",null,true);
        chInf.choices[10] = new MTChoice("-4.5 dB",null,true);
        chInf.choices[11] = new MTChoice("-6.0 dB",null,true);
        chInf.choices[12] = new MTChoice("Mute","MUTE",true);
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("dDnMixLFE_INFO",p);

        /** Downmix Normalize **/
        chInf = new MTChoiceInfo();
        chInf.name = "Level Normalization";
        chInf.choices = onOffChoice;

        p = new MTParameter(chInf,22,true,2);
        currentMap.put("dDnMixNormLevel_INFO",p);
        
        /** Output Format **/

            chInf = new MTChoiceInfo();
            chInf.name = LEX.GenericTitles[91];

            // Phase 0 uses the first two entries of row 0 of FORMATS_STR and FORMATS_STR_RCP.
            // Other phases use the first four entries of row 0 of the PHASE2 arrays. Each row must
            // be at least that long, and the display and RCP rows must line up by index.
            if(phase == 0) {
                chInf.choices = new MTChoice[2];
                for (int i = 0; i < chInf.choices.length; i++) {
                    chInf.choices[i] = new MTChoice(FORMATS_STR[0][i], FORMATS_STR_RCP[0][i], true);
                }
            }
            else
            {
                chInf.choices = new MTChoice[4];
                for (int i = 0; i < chInf.choices.length; i++) {
                    chInf.choices[i] = new MTChoice(FORMATS_STR_PHASE2[0][i], FORMATS_STR_RCP_PHASE2[0][i], true);
                }
            }
            p = new MTParameter(chInf,22,true,2);
            currentMap.put("vOutFormat_INFO",p);

        /** SD Duplicate **/
        chInf = new MTChoiceInfo();
        chInf.name = "SD Duplicate";
        chInf.choices = onOffChoice;

        p = new MTParameter(chInf,22,true,2);
        currentMap.put("dTCDuplicate_INFO",p);

        chInf = new MTChoiceInfo();
        chInf.name = "SD Duplicate";
        chInf.choices = onOffChoice;

        p = new MTParameter(chInf,22,true,2);
        currentMap.put("dTCDuplicate2_INFO",p);

        /** Line21 **/
        chInfo = new MTChoiceInfo();
        chInfo.name = LEX.GenericTitles[243];
        chInfo.choices = new MTChoice [2];
        chInfo.choices[0] = new MTChoice(LEX.GenericKeys[250],"ACTV",true);
        chInfo.choices[1] = new MTChoice(LEX.GenericKeys[251],"BLNK",true);
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put("vLine21Blank_INFO",p);

        chInfo = new MTChoiceInfo();
        chInfo.name = LEX.GenericTitles[243];
        chInfo.choices = new MTChoice [2];
        chInfo.choices[0] = new MTChoice(LEX.GenericKeys[250],"ACTV",true);
        chInfo.choices[1] = new MTChoice(LEX.GenericKeys[251],"BLNK",true);
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put("vLine21Blank2_INFO",p);

        /** Line21 / Line23 for RCP **/
        chInfo = new MTChoiceInfo();
        chInfo.name = LEX.GenericTitles[243];
        chInfo.choices = new MTChoice [2];
        chInfo.choices[0] = new MTChoice(LEX.GenericKeys[250],"ACTV",true);
        chInfo.choices[1] = new MTChoice(LEX.GenericKeys[251],"BLNK",true);
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put("vLine21RCP_INFO",p);

        chInfo = new MTChoiceInfo();
        chInfo.name = LEX.GenericTitles[244];
        chInfo.choices = new MTChoice [2];
        chInfo.choices[0] = new MTChoice(LEX.GenericKeys[250],"ACTV",true);
        chInfo.choices[1] = new MTChoice(LEX.GenericKeys[251],"BLNK",true);
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put("vLine23RCP_INFO",p);

        // Dolby Dialnorm
        
        chInfo = new MTChoiceInfo();
        chInfo.name = "Dialnorm";
        // The array length follows DIALNORM_DATA. One choice array is shared by the SD and HD
        // dialnorm parameters.
        final MTChoice [] dnchoices = new MTChoice [DIALNORM_DATA.length];

        for (int i=0; i<DIALNORM_DATA.length; i++) {
            dnchoices[i] = new MTChoice(DIALNORM_DATA[i],null,true);
        }

        chInfo.choices = dnchoices;
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put("dDolbyDialNorm_SD_INFO",p);

        chInfo = new MTChoiceInfo();
        chInfo.name = "Dialnorm";
        chInfo.choices = dnchoices;
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put("dDolbyDialNorm_HD_INFO",p);

        // AFDMode
	
        chInfo = new MTChoiceInfo();
        chInfo.name = LEX.GenericTitles[284];
        chInfo.choices = new MTChoice [4];

        chInfo.choices[0]= new MTChoice(LEX.GenericKeys[166],null,true);
        chInfo.choices[1] = new MTChoice(LEX.GenericKeys[167],null,true);
        chInfo.choices[2] = new MTChoice(LEX.GenericKeys[75],LEX.GenericKeys_RCP[75],true);
        chInfo.choices[3] = new MTChoice("Forced","FORC",true);

        p = new MTParameter(chInfo,22,true,2);
        currentMap.put("dAFDMode2_INFO",p);

        // AFDKeepLast
        chInfo = new MTChoiceInfo();
        chInfo.name = "Keep Last";
        chInfo.choices = onOffChoice;
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put("dAFDKeepLast_INFO",p);

        // A value entry is stored as well as the _INFO descriptor. Every key set from
        // IntegerParams[0] shares that one object.
        currentMap.put("dAFDKeepLast",ServiceConstants.IntegerParams[0]);

        /////////// dAFD Type
        chInfo = new MTChoiceInfo();
        chInfo.name = "Source";
        chInfo.choices = new MTChoice [3];
        chInfo.choices[0]= new MTChoice("AFD",null,true);
        chInfo.choices[1] = new MTChoice("VLI",null,true);
        chInfo.choices[2] = new MTChoice("WSS",null,true);
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put("dAFDType_INFO",p);

        /** dOutputAFDInserted **/
        MTParamInfo stringInfo = new MTParamInfo("AFD Inserted");
        // One MTParamInfo is used by both the SD and HD inserted-status parameters.
        currentMap.put("dOutputAFDInserted_SD_INFO",new MTParameter(stringInfo,24,true,1));
        currentMap.put("dOutputAFDInserted_HD_INFO",new MTParameter(stringInfo,24,true,1));

        // vAspectRatioOut
        chInf = new MTChoiceInfo();
        chInf.name = "Aspect";
        chInf.choices = new MTChoice [2];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[166],null,true);
        chInf.choices[1] = new MTChoice(LEX.GenericKeys[167],null,true);
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vAspectRatioOut_INFO",p);

        // vAspectRatioOutMode
        if(phase>1) {
            chInf = new MTChoiceInfo();
            chInf = new MTChoiceInfo();
            chInf.name = "Aspect";
            chInf.choices = new MTChoice[3];
            chInf.choices[0] = new MTChoice(LEX.GenericKeys[166], null, true);
            chInf.choices[1] = new MTChoice(LEX.GenericKeys[167], null, true);
            chInf.choices[2] = new MTChoice(LEX.GenericKeys[75], null, true);
            p = new MTParameter(chInf, 22, true, 2);
            currentMap.put("vAspectRatioOutMode_INFO", p);
        }
        /// avRefFormat
        stInfo = new MTStatusInfo();
        stInfo.name = LEX.GenericTitles[30];
        stInfo.status = new MTStatus[1];
        stInfo.status[0] = new MTStatus(LEX.GenericKeys[0],null,0);
        p = new MTParameter(stInfo,23,true,1);
        currentMap.put("avRefFormat_INFO",p);

        currentMap.put("avRefFormat",ServiceConstants.IntegerParams[0]);

        ///vBG_COLOR_Mode
        chInf = new MTChoiceInfo();
        chInf.name = "Keyer";
        chInf.choices = new MTChoice [2];
        chInf.choices[0]= new MTChoice("Background color","BG",true);
        chInf.choices[1] = new MTChoice("Second video input","IN2",true);
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vBG_COLOR_Mode_INFO",p);

        // dAutoSwitch
        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[101];
        chInf.choices = new MTChoice [2];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[19],null,true);
        chInf.choices[1] = new MTChoice(LEX.GenericKeys[18],null,true);
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("dAutoSwitch_INFO",p);

        // vHDetailEnhancerSD
        slInfo = new MTSliderInfo(LEX.GenericTitles[139],0.0,7.0,1.0,2,0.0,"");
        p = new MTParameter(slInfo,21,true,1);
        currentMap.put("vHDetailEnhancerSD_INFO",p);

        // vHDetailEnhancerHD
        slInfo = new MTSliderInfo(LEX.GenericTitles[134],0.0,7.0,1.0,2,0.0,"");
        p = new MTParameter(slInfo,21,true,1);
        currentMap.put("vHDetailEnhancerHD_INFO",p);

        // AFDValue
        chInf = new MTChoiceInfo();
        chInf.name = "Default" ;
        chInf.choices = new MTChoice[AFD_NAME_SMPTE.length];

        for (int i=0; i<AFD_NAME_SMPTE.length; i++)
            chInf.choices[i] = new MTChoice(AFD_NAME_SMPTE[i],AFD_NAME_SMPTE_RCP[i],true);
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("dAFDValue_INFO",p);

        // AFDValue for RCP200
        chInf = new MTChoiceInfo();
        chInf.name = "Default" ;
        chInf.choices = new MTChoice[AFD_NAME_SMPTE_RCP200.length];

        for (int i=0; i<AFD_NAME_SMPTE_RCP200.length; i++)
            chInf.choices[i] = new MTChoice(AFD_NAME_SMPTE_RCP200[i],null,true);
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("dRCPAFDValue_INFO",p);

        // vMPEGProcMode
        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[130];
        chInf.choices = onOffChoice;
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vMPEGProcMode_INFO",p);

        // vHDetailEnhancerMODE
        chInf = new MTChoiceInfo();
        chInf.name = "Horz. Detail Enhancer Mode" ;
        chInf.choices = new MTChoice [2];

        chInf.choices[0]= new MTChoice("Medium Freq","MED",true);
        chInf.choices[1] = new MTChoice("High Freq","HIGH",true);

        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vHDetailEnhancerMODE_INFO",p);

        // vVDetailEnhancerMODE
        chInf = new MTChoiceInfo();
        chInf.name = "Vert. Detail Enhancer Mode" ;
        chInf.choices = new MTChoice [2];

        chInf.choices[0] = new MTChoice("Medium Freq","MED",true);
        chInf.choices[1] = new MTChoice("High Freq","HIGH",true);

        p = new MTParameter(chInf, 22, true, 2);
        currentMap.put("vVDetailEnhancerMODE_INFO", p);


        // DAutoSwitchDelay
        slInfo = new MTSliderInfo(LEX.GenericTitles[102],0.0,15.0,1.0,3,0.0,LEX.GenericUnits[0]);
        p = new MTParameter(slInfo,21,true,2);
        currentMap.put("dAutoSwitchDelay_INFO",p);

        // dIn1St
        stInfo = new MTStatusInfo();
        stInfo.name = "Input 1 status";
        stInfo.status = new MTStatus[1];
        stInfo.status[0] = new MTStatus(LEX.GenericKeys[0],LEX.GenericKeys[0],1);
        p = new MTParameter(stInfo,23,true,1);
        currentMap.put("dIn1St_INFO",p);
        currentMap.put("dIn1St",ServiceConstants.IntegerParams[0]);

        // dIn2St
        stInfo = new MTStatusInfo();
        stInfo.name = "Input 2 status";
        stInfo.status = new MTStatus[1];
        stInfo.status[0] = new MTStatus(LEX.GenericKeys[0],LEX.GenericKeys[0],1);
        p = new MTParameter(stInfo,23,true,1);
        currentMap.put("dIn2St_INFO",p);
        currentMap.put("dIn2St",ServiceConstants.IntegerParams[0]);

        // avRefOrigin
        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[55];
        chInf.choices = new MTChoice [4];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[75],LEX.GenericKeys_RCP[75],true);
        chInf.choices[1] = new MTChoice(LEX.GenericKeys[76],LEX.GenericKeys_RCP[76],true);
        chInf.choices[2] = new MTChoice(LEX.GenericKeys[77],LEX.GenericKeys_RCP[77],true);
        chInf.choices[3] = new MTChoice(LEX.GenericKeys[78],LEX.GenericKeys_RCP[78],true);
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("avRefOrigin_INFO",p);

        // aAudioStatus
        stInfo = new MTStatusInfo();
        stInfo.name = "Audio Status";
        stInfo.status = new MTStatus[1];
        stInfo.status[0] = new MTStatus(LEX.GenericKeys[0],LEX.GenericKeys[0],1);
        p = new MTParameter(stInfo,23,true,1);
        currentMap.put("aAudioStatus_INFO",p);
        currentMap.put("aAudioStatus",ServiceConstants.IntegerParams[0]);


        // dSrcSelIn
        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[100];
        chInf.choices = new MTChoice [2];

        chInf.choices[0] = new MTChoice(LEX.GenericKeys[168],"1",true);
        chInf.choices[1] = new MTChoice(LEX.GenericKeys[169],"2",true);

        p = new MTParameter(chInf,22,true,2);
        currentMap.put("dSrcSelIn_INFO",p);

        // aIODemux
        chInf = new MTChoiceInfo();
        chInf.name = "Channels 9-16";
        chInf.choices = new MTChoice [2];

        chInf.choices[0] = new MTChoice("Embedded CH 9-16","9-16",true);
        chInf.choices[1] = new MTChoice("Discrete AES 1-4","AES",true);

        p = new MTParameter(chInf,22,true,2);
        currentMap.put("aIODemux_INFO",p);

        final MTChoice[] choicesLinesHDDetect = new MTChoice[12];

        for(int i=0;i<choicesLinesHDDetect.length;i++)
            choicesLinesHDDetect[i] = new MTChoice(String.valueOf(9+i),null,true);

        // aDolbyLineDetect_HD
        chInf = new MTChoiceInfo();
        chInf.name = "HD Detection Line";
        chInf.choices = choicesLinesHDDetect;
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("aDolbyLineDetect_HD_INFO",p);

        // aDolbyLineDetect_SD
        chInf = new MTChoiceInfo();
        chInf.name = "SD Detection Line";
        chInf.choices = choicesLinesHDDetect;
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("aDolbyLineDetect_SD_INFO",p);

        // aDolbyLineInsert_HD
        chInf = new MTChoiceInfo();
        chInf.name = "Insertion Line";
        chInf.choices = choicesLinesHDDetect;
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("aDolbyLineInsert_HD_INFO",p);
        currentMap.put("aDolbyLineInsert_HD2_INFO",p);

        // SD insertion lines run from 12 to 19: index 0 is "12" and index 7 is "19".
        final MTChoice[] choicesLinesSDDetect = new MTChoice[8];

        for(int i=0;i<choicesLinesSDDetect.length;i++)
            choicesLinesSDDetect[i] = new MTChoice(String.valueOf(12 + i),null,true);

        // aDolbyLineInsert_SD
        chInf = new MTChoiceInfo();
        chInf.name = "Insertion Line";
        chInf.choices = choicesLinesSDDetect;
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("aDolbyLineInsert_SD_INFO", p);
        currentMap.put("aDolbyLineInsert_SD2_INFO",p);

        // Insertion line HD
        chInf = new MTChoiceInfo();
        chInf.name = "Insertion Line";
        // AFD insertion lines run from 9 to 19, eleven entries, one fewer than the Dolby HD list
        // above.
        chInf.choices = new MTChoice[11];

        for (int i=0; i<chInf.choices.length; i++)
            chInf.choices[i] = new MTChoice(String.valueOf(9 + i),null,true);

        p = new MTParameter(chInf,22,true,2);
        currentMap.put("dAFDInsertionLine_HD_INFO",p);

        // Insertion line SD
        chInf = new MTChoiceInfo();
        chInf.name = "Insertion Line";
        chInf.choices = new MTChoice[11];

        for (int i=0; i<chInf.choices.length; i++)
            chInf.choices[i] = new MTChoice(String.valueOf(9 + i),null,true);

        p = new MTParameter(chInf,22,true,2);
        currentMap.put("dAFDInsertionLine_SD_INFO",p);

        // vTC Insert
        chInf = new MTChoiceInfo();
        chInf.name = "Insertion";
        chInf.choices = choicesOffAuto;
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vTCInsert_SD_INFO",p);

        chInf = new MTChoiceInfo();
        chInf.name = "Insertion";
        chInf.choices = choicesOffAuto;
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vTCInsert2_SD_INFO",p);

        chInf = new MTChoiceInfo();
        chInf.name = "Insertion";
        chInf.choices = choicesOffAuto;
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vTCInsert_HD_INFO",p);

        chInf = new MTChoiceInfo();
        chInf.name = "Insertion";
        chInf.choices = choicesOffAuto;
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vTCInsert2_HD_INFO",p);

        // vCCInsert SD
        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[133];
        chInf.choices = choicesOffAuto;
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vCCInsert_SD_INFO",p);

        // vCCInsert HD
        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[133];
        chInf.choices = choicesOffAuto;
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vCCInsert_HD_INFO",p);

        // vThumb_F
        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[65];
        chInf.choices = new MTChoice [3];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[92],LEX.GenericKeys_RCP[92],true);
        chInf.choices[1] = new MTChoice(LEX.GenericKeys[93],LEX.GenericKeys_RCP[93],true);
        chInf.choices[2] = new MTChoice(LEX.GenericKeys[94],LEX.GenericKeys_RCP[94],true);
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vThumb_F_INFO",p);

        // AFDInsertion SD
        chInf = new MTChoiceInfo();
        chInf.name = (phase<2)? LEX.GenericTitles[133] : "AFD";
        chInf.choices = onOffChoice;

        p = new MTParameter(chInf,22,true,2);
        currentMap.put("dAFDInsertion_SD_INFO",p);

        // vVDetailEnhancer
        slInfo = new MTSliderInfo(LEX.GenericTitles[138],-8.0,7.0,1.0,2,0.0,"");
        p = new MTParameter(slInfo,21,true,1);
        currentMap.put("vVDetailEnhancer_INFO",p);

        // AFDInsertion HD
        chInf = new MTChoiceInfo();
        chInf.name =  (phase<2)? LEX.GenericTitles[133] : "AFD" ;
        chInf.choices = new MTChoice[] {
            new MTChoice(LEX.GenericKeys[19],null,true),
            new MTChoice("AFD",null,true)
        } ;

        p = new MTParameter(chInf,22,true,2);
        currentMap.put("dAFDInsertion_HD_INFO",p);


        //AFDFieldExtract
        chInf = new MTChoiceInfo();
        chInf.name = "";
        chInf.choices = new MTChoice[3];

        chInf.choices[0] = new MTChoice("Field 1");
        chInf.choices[1] = new MTChoice("Field 2");
        chInf.choices[2] = new MTChoice("Field 1 & 2");

        p = new MTParameter(chInf,22,true,2);
        currentMap.put("dAFDFieldExtract_INFO",p);
        currentMap.put("dAFDFieldExtract",new MTParameter(2));

        //dHardwareFailure
        stInfo = new MTStatusInfo();
        stInfo.name = "Health monitoring";
        stInfo.status = new MTStatus[1];
        stInfo.status[0] = new MTStatus("Hardware OK",LEX.GenericKeys[0],1);
        p = new MTParameter(stInfo,23,true,1);
        currentMap.put("dHardwareFailure_INFO",p);

        // vVBIInsert_HD HD
        chInf = new MTChoiceInfo();
        chInf.name = "VBI Insert";
        chInf.choices = choicesOffAuto;
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vVBIInsert_HD_INFO",p);

        // vVBIInsert_SD SD
        chInf = new MTChoiceInfo();
        chInf.name = "VBI Insert";
        chInf.choices = choicesOffAuto;
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vVBIInsert_SD_INFO",p);

        // vVOF
        chInf = new MTChoiceInfo();
        chInf.name = "Video Over Film";
        chInf.choices = onOffChoice;
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vVOF_INFO",p);

        // aAfdAlternateARC

        chInf = new MTChoiceInfo();
        chInf.name = "16:9_8 to 4:3";
        chInf.choices = new MTChoice[2];

        chInf.choices[0] = new MTChoice("Letter Box","LBOX",true);
        chInf.choices[1] = new MTChoice("Center Cut","CUT",true);
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("aAfdAlternateARC_INFO",p);

        ///// CONFIG
        currentMap.put("dLocalConfig",new MTParameter(new Integer(0),1,true,1));
        currentMap.put("dLoadFactory",new MTParameter(new Integer(0),1,true,2));
        currentMap.put("dUserMode",new MTParameter(new Integer(0),1,true,2));
        currentMap.put("dLoadConfig",new MTParameter(new Integer(0),1,true,2));
        currentMap.put("dSaveConfig",new MTParameter(new Integer(0),1,true,2));

        //////////////  AFD  /////////////
        slInfo = new MTSliderInfo("MaskL",0.0,128.0,2.0,4,0.0,LEX.GenericUnits[12]);
        p = new MTParameter(slInfo,21,true,1);
        currentMap.put("vMaskL_INFO",p);

        slInfo = new MTSliderInfo("MaskR",0.0,128.0,2.0,4,0.0,LEX.GenericUnits[12]);
        p = new MTParameter(slInfo,21,true,1);
        currentMap.put("vMaskR_INFO",p);

        slInfo = new MTSliderInfo("MaskT",0.0,75.0,2.0,4,0.0,LEX.GenericUnits[7]);
        p = new MTParameter(slInfo,21,true,1);
        currentMap.put("vMaskT_INFO",p);

        slInfo = new MTSliderInfo("MaskB",0.0,75.0,2.0,4,0.0,LEX.GenericUnits[7]);
        p = new MTParameter(slInfo,21,true,1);
        currentMap.put("vMaskB_INFO",p);


        //////////////  AFD  RCP /////////////
        p = new MTParameter(new MTValInfo("vcrop",101,100),3,true,2);
        currentMap.put("vVcrop_INFO",p);

        p = new MTParameter(new MTValInfo("hcrop",101,100),3,true,2);
        currentMap.put("vHcrop_INFO",p);

        p = new MTParameter(new MTValInfo("hpos_RCP",100,1),1,true,2);
        currentMap.put("vHpos_INFO",p);

        p = new MTParameter(new MTValInfo("vpos_RCP",100,1),1,true,2);
        currentMap.put("vVpos_INFO",p);

        p = new MTParameter(new MTValInfo("hsize",101,100),3,true,2);
        currentMap.put("vHSize_INFO",p);

        p = new MTParameter(new MTValInfo("vsize",101,100),3,true,2);
        currentMap.put("vVSize_INFO",p);

        p = new MTParameter(new MTValInfo("ana",101,100),3,true,2);
        currentMap.put("vAna_INFO",p);

        //////////////  AFD  RCP for SD/////////////
        slInfo = new MTSliderInfo("MaskL",0.0,128.0,2.0,4,0.0,LEX.GenericUnits[12]);
        p = new MTParameter(slInfo,21,true,1);
        currentMap.put("vMaskL_SD_INFO",p);

        slInfo = new MTSliderInfo("MaskR",0.0,128.0,2.0,4,0.0,LEX.GenericUnits[12]);
        p = new MTParameter(slInfo,21,true,1);
        currentMap.put("vMaskR_SD_INFO",p);

        slInfo = new MTSliderInfo("MaskT",0.0,75.0,2.0,4,0.0,LEX.GenericUnits[7]);
        p = new MTParameter(slInfo,21,true,1);
        currentMap.put("vMaskT_SD_INFO",p);

        slInfo = new MTSliderInfo("MaskB",0.0,75.0,2.0,4,0.0,LEX.GenericUnits[7]);
        p = new MTParameter(slInfo,21,true,1);
        currentMap.put("vMaskB_SD_INFO",p);

        p = new MTParameter(new MTValInfo("vcrop",101,100),3,true,2);
        currentMap.put("vVcrop_SD_INFO",p);

        p = new MTParameter(new MTValInfo("hcrop",101,100),3,true,2);
        currentMap.put("vHcrop_SD_INFO",p);

        p = new MTParameter(new MTValInfo("hpos_RCP",100,1),1,true,2);
        currentMap.put("vHpos_SD_INFO",p);

        p = new MTParameter(new MTValInfo("vpos_RCP",100,1),1,true,2);
        currentMap.put("vVpos_SD_INFO",p);

        p = new MTParameter(new MTValInfo("hsize",101,100),3,true,2);
        currentMap.put("vHSize_SD_INFO",p);

        p = new MTParameter(new MTValInfo("vsize",101,100),3,true,2);
        currentMap.put("vVSize_SD_INFO",p);

        p = new MTParameter(new MTValInfo("ana",101,100),3,true,2);
        currentMap.put("vAna_SD_INFO",p);
        ///////////////////////////

        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[99];
        chInf.choices = onOffChoice;

        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vVcropCenter_INFO",p);

        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[99];
        chInf.choices = onOffChoice;

        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vHcropCenter_INFO",p);

        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[99];
        chInf.choices = onOffChoice;
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vVcropCenter_SD_INFO",p);

        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[99];
        chInf.choices = onOffChoice;

        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vHcropCenter_SD_INFO",p);

        ///// FACTORY
        currentMap.put("dFactoryParam",new MTParameter(new Integer(0),1,true,2));
        currentMap.put("dFactoryAlarm",new MTParameter(new Integer(0),1,true,2));

        // RCP LOCK choices
        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[14];
        chInf.choices = new MTChoice[5];

        // These choices put the short code first with a null second argument and the readable name
        // third. Index 0 to 4 are V Crop, H Crop, Side Panels, Letter Box and Anamorphism.
        chInf.choices[0] = new MTChoice("VCRP",null,"V Crop",true);
        chInf.choices[1] = new MTChoice("HCRP",null,"H Crop",true);
        chInf.choices[2] = new MTChoice("SIDE",null,"Side Panels",true);
        chInf.choices[3] = new MTChoice("LBOX",null,"Letter Box",true);
        chInf.choices[4] = new MTChoice("ANAM",null,"Anamorphism",true);
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vRCPLock_INFO",p);

        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[14];
        chInf.choices = new MTChoice[5];

        chInf.choices[0] = new MTChoice("VCRP",null,"V Crop",true);
        chInf.choices[1] = new MTChoice("HCRP",null,"H Crop",true);
        chInf.choices[2] = new MTChoice("SIDE",null,"Side Panels",true);
        chInf.choices[3] = new MTChoice("LBOX",null,"Letter Box",true);
        chInf.choices[4] = new MTChoice("ANAM",null,"Anamorphism",true);
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vRCPLock_SD_INFO",p);

        // FIBER OUT
        chInf = new MTChoiceInfo();
        chInf.name = "Fiber 1";
        chInf.choices = new MTChoice[3];

        chInf.choices[0] = new MTChoice(OUTPUTS[0],OUTPUTS_RCP[0],true);
        chInf.choices[1] = new MTChoice(OUTPUTS[1],OUTPUTS_RCP[1],true);
        chInf.choices[2] = new MTChoice(OUTPUTS[2],OUTPUTS_RCP[2],true);

        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vFiber1Source_INFO",p);

        chInf = new MTChoiceInfo();
        chInf.name = "Fiber 2";
        chInf.choices = new MTChoice[3];

        chInf.choices[0] = new MTChoice(OUTPUTS[0],OUTPUTS_RCP[0],true);
        chInf.choices[1] = new MTChoice(OUTPUTS[1],OUTPUTS_RCP[1],true);
        chInf.choices[2] = new MTChoice(OUTPUTS[2],OUTPUTS_RCP[2],true);

        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vFiber2Source_INFO",p);

        currentMap.put("dOpticFiberModule", ServiceConstants.IntegerParams[0] );

        // Key Fill Output
        chInf = new MTChoiceInfo();
        chInf.name = "Key/Fill Output";
        chInf.choices = new MTChoice [2];

        chInf.choices[0] = new MTChoice("HD Output",null,true);
        chInf.choices[1] = new MTChoice("SD Output",null,true);

        p = new MTParameter(chInf,22,true,2);
        currentMap.put("dKeyFillOut_INFO",p);

        // RALM Channels
        final MTChoice []chAlm = new MTChoice[RALM_CH_3901.length];

        for(int i=0;i<chAlm.length;i++)
            chAlm[i] = new MTChoice(RALM_CH_3901[i],RALM_CH_3901[i],RALM_CH_3901_RCP200[i],true);

        chInf = new MTChoiceInfo();
        chInf.name = "RALM 1";
        chInf.choices = chAlm;

        p = new MTParameter(chInf,22,true,2);
        currentMap.put(IC_StringKeys.METER_ENABLED_INFO[0],p);

        chInf = new MTChoiceInfo();
        chInf.name = "RALM 2";
        chInf.choices = chAlm;

        p = new MTParameter(chInf,22,true,2);
        currentMap.put(IC_StringKeys.METER_ENABLED_INFO[1],p);

        chInf = new MTChoiceInfo();
        chInf.name = "RALM 3";
        chInf.choices = chAlm;

        p = new MTParameter(chInf,22,true,2);
        currentMap.put(IC_StringKeys.METER_ENABLED_INFO[2],p);

        chInf = new MTChoiceInfo();
        chInf.name = "RALM 4";
        chInf.choices = chAlm;

        p = new MTParameter(chInf,22,true,2);
        currentMap.put(IC_StringKeys.METER_ENABLED_INFO[3],p);

        // Output A
        chInf = new MTChoiceInfo();
        chInf.name = "Output A";
        chInf.choices = new MTChoice[2];

        // Outputs A and B omit OUTPUTS[0], so their index 0 is OUTPUTS[1]. The fiber sources above
        // start at OUTPUTS[0]. The same index selects different outputs in the two groups.
        chInf.choices[0] = new MTChoice(OUTPUTS[1],OUTPUTS_RCP[1],true);
        chInf.choices[1] = new MTChoice(OUTPUTS[2],OUTPUTS_RCP[2],true);

        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vOutput1Source_INFO",p);

        // Output B
        chInf = new MTChoiceInfo();
        chInf.name = "Output B";
        chInf.choices = new MTChoice[2];

        chInf.choices[0] = new MTChoice(OUTPUTS[1],OUTPUTS_RCP[1],true);
        chInf.choices[1] = new MTChoice(OUTPUTS[2],OUTPUTS_RCP[2],true);

        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vOutput2Source_INFO",p);

        // Add Frame Delay
        chInf = new MTChoiceInfo();
        chInf.name = "Additional Frame Delay";

        chInf.choices = new MTChoice[16];

        // DELAY_FRAMES_5997 and DELAY_FRAMES_RCP both need at least 16 entries. The i-th display
        // text is paired with the i-th RCP text.
        for(int i=0;i<16;i++) {
            chInf.choices[i] = new MTChoice(DELAY_FRAMES_5997[i], DELAY_FRAMES_RCP[i], true);
        }

        p = new MTParameter(chInf,22,true,2);
        currentMap.put("dFieldMode_INFO",p);

        /** Thumbnail, Switch SD/HD outputs on/off **/
        chInf = new MTChoiceInfo();
        chInf.name = "HD Output";
        chInf.choices = onOffChoice;
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("dThumbnailInput1_INFO",p);

        chInf = new MTChoiceInfo();
        chInf.name = "SD Output";
        chInf.choices = onOffChoice;
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("dThumbnailInput2_INFO",p);

        /////////////////////////AUDIO/////////////////////////
        // dStreamSelect
        chInfo = new MTChoiceInfo();
        chInfo.name = LEX.GenericTitles[272];
        chInfo.choices = new MTChoice [7];
        chInfo.choices[0] = new MTChoice(LEX.GenericKeys[299],LEX.GenericKeys_RCP[299],LEX.GenericKeys_RCP[299],true);
        chInfo.choices[1] = new MTChoice(LEX.GenericKeys[300],LEX.GenericKeys_RCP[300],LEX.GenericKeys_RCP[300],true);
        chInfo.choices[2] = new MTChoice(LEX.GenericKeys[301],LEX.GenericKeys_RCP[301],LEX.GenericKeys_RCP[301],true);
        chInfo.choices[3] = new MTChoice(LEX.GenericKeys[302],LEX.GenericKeys_RCP[302],LEX.GenericKeys_RCP[302],true);
        chInfo.choices[4] = new MTChoice(LEX.GenericKeys[303],LEX.GenericKeys_RCP[303],LEX.GenericKeys_RCP[303],true);
        chInfo.choices[5] = new MTChoice(LEX.GenericKeys[304],LEX.GenericKeys_RCP[304],LEX.GenericKeys_RCP[304],true);
        chInfo.choices[6] = new MTChoice(LEX.GenericKeys[305],LEX.GenericKeys_RCP[305],LEX.GenericKeys_RCP[305],true);
        // Two parameter objects are built for the two module prefixes, but both wrap the same
        // chInfo and choice array.
        currentMap.put(IC_StringKeys.MODULES[0] + "dStreamSelect_INFO",new MTParameter(chInfo,22,true,2));
        currentMap.put(IC_StringKeys.MODULES[1] + "dStreamSelect_INFO", new MTParameter(chInfo,22,true,2));

        choices = new MTChoice[2];
        choices[0] = new MTChoice(LEX.GenericKeys[122],LEX.GenericKeys_RCP[122],true);
        choices[1] = new MTChoice(LEX.GenericKeys[123],LEX.GenericKeys_RCP[123],true);

        // aInputSelect
        chInfo = new MTChoiceInfo();
        chInfo.name = LEX.GenericTitles[86];
        chInfo.choices = choices;
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put(IC_StringKeys.MODULES[0] + "aInputSelect_INFO",p);

        chInfo = new MTChoiceInfo();
        chInfo.name = LEX.GenericTitles[86];
        chInfo.choices = choices;
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put(IC_StringKeys.MODULES[1] + "aInputSelect_INFO",p);

        // dListenMode
        chInfo = new MTChoiceInfo();
        chInfo.name = LEX.GenericTitles[273];
        chInfo.choices = new MTChoice [6];
        chInfo.choices[0] = new MTChoice(LEX.GenericKeys[307],LEX.GenericKeys_RCP[307],true);
        chInfo.choices[1] = new MTChoice(LEX.GenericKeys[308],LEX.GenericKeys_RCP[308],true);
        chInfo.choices[2] = new MTChoice(LEX.GenericKeys[309],LEX.GenericKeys_RCP[309],true);
        chInfo.choices[3] = new MTChoice(LEX.GenericKeys[310],LEX.GenericKeys_RCP[310],true);
        chInfo.choices[4] = new MTChoice(LEX.GenericKeys[311],LEX.GenericKeys_RCP[311],true);
        chInfo.choices[5] = new MTChoice(LEX.GenericKeys[312],LEX.GenericKeys_RCP[312],true);
        currentMap.put(IC_StringKeys.MODULES[0] + "dListenMode_INFO",new MTParameter(chInfo,22,true,2));
        currentMap.put(IC_StringKeys.MODULES[1] + "dListenMode_INFO",new MTParameter(chInfo,22,true,2));

        // dProLogicDecodeMode
        chInfo = new MTChoiceInfo();
        chInfo.name = LEX.GenericTitles[274];
        chInfo.choices = new MTChoice [2];
        chInfo.choices[0] = new MTChoice(LEX.GenericKeys[314],LEX.GenericKeys_RCP[314],"Disabled",true);
        chInfo.choices[1] = new MTChoice(LEX.GenericKeys[313],LEX.GenericKeys_RCP[313],"Enabled",true);
        currentMap.put(IC_StringKeys.MODULES[0] + "dProLogicDecodeMode_INFO",new MTParameter(chInfo,22,true,2));
        currentMap.put(IC_StringKeys.MODULES[1] + "dProLogicDecodeMode_INFO",new MTParameter(chInfo,22,true,2));

        // dAuxChModeConfig
        chInfo = new MTChoiceInfo();
        chInfo.name = "Type";
        chInfo.choices = new MTChoice [3];
        chInfo.choices[0] = new MTChoice(LEX.GenericKeys[322],LEX.GenericKeys_RCP[322],true);
        chInfo.choices[1] = new MTChoice(LEX.GenericKeys[323],LEX.GenericKeys_RCP[323],true);
        chInfo.choices[2] = new MTChoice(LEX.GenericKeys[312],LEX.GenericKeys_RCP[312],true);
        currentMap.put(IC_StringKeys.MODULES[0] + "dAuxChModeConfig_INFO",new MTParameter(chInfo,22,true,2));
        currentMap.put(IC_StringKeys.MODULES[1] + "dAuxChModeConfig_INFO",new MTParameter(chInfo,22,true,2));

        // string array PROGRAM
        chInfo = new MTChoiceInfo();
        chInfo.name = "Dolby E Program Select";
        chInfo.choices =  new MTChoice[PROG_TXT.length];

        for(int i=0; i<chInfo.choices.length; i++){
            chInfo.choices[i] = new MTChoice(PROG_TXT[i],RCP_PROG_TXT[i],RCP_PROG_TXT[i],true);
        }
        currentMap.put(IC_StringKeys.MODULES[0] + "dProgram_INFO",new MTParameter(chInfo,22,true,2));
        currentMap.put(IC_StringKeys.MODULES[1] + "dProgram_INFO",new MTParameter(chInfo,22,true,2));

        //dDUPLFEEnable
        chInfo = new MTChoiceInfo();
        chInfo.name = "LFE";
        chInfo.choices = onOffChoice;
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put(IC_StringKeys.MODULES[0] + "dDUPLFEEnable_INFO",p);

        chInfo = new MTChoiceInfo();
        chInfo.name = "LFE";
        chInfo.choices = onOffChoice;
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put(IC_StringKeys.MODULES[1] + "dDUPLFEEnable_INFO",p);

        //dDUPCWidth
        slInfo = new MTSliderInfo("Center Width",0.0,100.0,1.0,10,33.0,"%");
        p = new MTParameter(slInfo,21,true,2);
        currentMap.put(IC_StringKeys.MODULES[0] + "dDUPCWidth_INFO",p);

        slInfo = new MTSliderInfo("Center Width",0.0,100.0,1.0,10,33.0,"%");
        p = new MTParameter(slInfo,21,true,2);
        currentMap.put(IC_StringKeys.MODULES[1] + "dDUPCWidth_INFO",p);

        //dDUPSurrDepth
        slInfo = new MTSliderInfo("Surround Depth",0.0,100.0,1.0,10,100.0,"%");
        p = new MTParameter(slInfo,21,true,2);
        currentMap.put(IC_StringKeys.MODULES[0] + "dDUPSurrDepth_INFO",p);

        slInfo = new MTSliderInfo("Surround Depth",0.0,100.0,1.0,10,100.0,"%");
        p = new MTParameter(slInfo,21,true,2);
        currentMap.put(IC_StringKeys.MODULES[1] + "dDUPSurrDepth_INFO",p);

        //dDUPLFELevel
        slInfo = new MTSliderInfo("LFE Channel Level",0.0,100.0,1.0,10,12.0,"%");
        p = new MTParameter(slInfo,21,true,2);
        currentMap.put(IC_StringKeys.MODULES[0] + "dDUPLFELevel_INFO",p);

        slInfo = new MTSliderInfo("LFE Channel Level",0.0,100.0,1.0,10,12.0,"%");
        p = new MTParameter(slInfo,21,true,2);
        currentMap.put(IC_StringKeys.MODULES[1] + "dDUPLFELevel_INFO",p);

        // dDUPReversionMode
        choices = new MTChoice[4];
        choices[0] = new MTChoice("Pass","PASS",true);
        choices[1] = new MTChoice("Upmix","MIX",true);
        choices[2] = new MTChoice("Last Valid","LAST",true);
        choices[3] = new MTChoice("AutoMAX","ATMX",true);

        chInfo = new MTChoiceInfo();
        chInfo.name = "Reversion";
        chInfo.choices = choices;
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put(IC_StringKeys.MODULES[0] + "dDUPReversionMode_INFO",p);

        chInfo = new MTChoiceInfo();
        chInfo.name = "Reversion";
        chInfo.choices = choices;
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put(IC_StringKeys.MODULES[1] + "dDUPReversionMode_INFO",p);

        //dDUPUpMixEnable
        chInfo = new MTChoiceInfo();
        chInfo.name = "Mode";
        choices = new MTChoice[6];
        choices[0] = new MTChoice("OFF",null,true);
        choices[1] = new MTChoice("Pass","PASS",true);
        choices[2] = new MTChoice("Upmix","UP",true);
        choices[3] = new MTChoice("AutoMAX","AUTO",true);
        choices[4] = new MTChoice("Follow Metadata Path1","FOL1",true);
        choices[5] = new MTChoice("Follow Metadata Path2","FOL2",true);
        chInfo.choices = choices;
        currentMap.put(IC_StringKeys.MODULES[0] + "dDUPUpMixEnable_INFO",new MTParameter(chInfo,22,true,2));
        currentMap.put(IC_StringKeys.MODULES[1] + "dDUPUpMixEnable_INFO",new MTParameter(chInfo,22,true,2));

        //dDUPUpPassSpeed
        chInf = new MTChoiceInfo();
        chInf.name = "Upmix to Pass";
        chInf.choices = new MTChoice [6];
        chInf.choices[0] = new MTChoice("Instant",null,true);
        chInf.choices[1] = new MTChoice("Very Quick",null,true);
        chInf.choices[2] = new MTChoice("Quick",null,true);
        chInf.choices[3] = new MTChoice("Medium",null,true);
        chInf.choices[4] = new MTChoice("Slow",null,true);
        chInf.choices[5] = new MTChoice("Very Slow",null,true);
        currentMap.put(IC_StringKeys.MODULES[0] + "dDUPUpPassSpeed_INFO",new MTParameter(chInf,22,true,2));
        currentMap.put(IC_StringKeys.MODULES[1] + "dDUPUpPassSpeed_INFO",new MTParameter(chInf,22,true,2));

        //dDUPPassUpSpeed
        chInf = new MTChoiceInfo();
        chInf.name = "Pass to Upmix";
        chInf.choices = new MTChoice [6];
        chInf.choices[0] = new MTChoice("Instant",null,true);
        chInf.choices[1] = new MTChoice("Very Quick",null,true);
        chInf.choices[2] = new MTChoice("Quick",null,true);
        chInf.choices[3] = new MTChoice("Medium",null,true);
        chInf.choices[4] = new MTChoice("Slow",null,true);
        chInf.choices[5] = new MTChoice("Very Slow",null,true);
        currentMap.put(IC_StringKeys.MODULES[0] + "dDUPPassUpSpeed_INFO",new MTParameter(chInf,22,true,2));
        currentMap.put(IC_StringKeys.MODULES[1] + "dDUPPassUpSpeed_INFO",new MTParameter(chInf,22,true,2));

        //dDUPThresh
        slInfo = new MTSliderInfo("5.1/2.0 Detection Threshold",-90.0,0.0,1.0,5,-75.0,"dBFS");
        currentMap.put(IC_StringKeys.MODULES[0] + "dDUPThresh_INFO",new MTParameter(slInfo,21,true,2));
        currentMap.put(IC_StringKeys.MODULES[1] + "dDUPThresh_INFO",new MTParameter(slInfo,21,true,2));

        //dDUPMetadataSource
        chInfo = new MTChoiceInfo();
        chInfo.name = "Metadata Source";
        chInfo.choices = new MTChoice[2];
        chInfo.choices[0] = new MTChoice("Path 1",null, true);
        chInfo.choices[1] = new MTChoice("Path 2",null,true);
        currentMap.put(IC_StringKeys.MODULES[0] + "dDUPMetadataSource_INFO",new MTParameter(chInfo,22,true,2));
        currentMap.put(IC_StringKeys.MODULES[1] + "dDUPMetadataSource_INFO",new MTParameter(chInfo,22,true,2));


        // Gamma runs from 0.6 to 1.4 in 0.1 steps, which gives 9 positions, with default 1.0.
        slInfo = new MTSliderInfo("Gamma Correction",0.6,1.4,0.1,3,1.0,"");
        p = new MTParameter(slInfo,21,true,1);
        currentMap.put("dGammaCorrection_INFO",p);

        // VBG__COLOR_Y
        slInfo = new MTSliderInfo("BgColor_Y",0.0,255.0,1.0,1,0.0,null);
        p = new MTParameter(slInfo,21,true,1);
        currentMap.put("vBG_COLOR_Y_INFO",p);
        currentMap.put("vBG_COLOR_Y_SD_INFO",p);
        // VBG__COLOR_Cb
        slInfo = new MTSliderInfo("BgColor_Cb",0.0,255.0,1.0,1,0.0,null);
        p = new MTParameter(slInfo,21,true,1);
        currentMap.put("vBG_COLOR_Cb_INFO",p);
        currentMap.put("vBG_COLOR_Cb_SD_INFO",p);
        // VBG__COLOR_Cr
        slInfo = new MTSliderInfo("BgColor_Cr",0.0,255.0,1.0,1,0.0,null);
        p = new MTParameter(slInfo,21,true,1);
        currentMap.put("vBG_COLOR_Cr_INFO",p);
        currentMap.put("vBG_COLOR_Cr_SD_INFO",p);

        // Primary input source
        chInfo = new MTChoiceInfo();
        chInfo.name = "Primary";
        chInfo.choices = new MTChoice [5];
        chInfo.choices[0] = new MTChoice("VANC Stream 1",null,true);
        chInfo.choices[1] = new MTChoice("VANC Stream 2",null,true);
        chInfo.choices[2] = new MTChoice("RS-422 (B)",null,true);
        chInfo.choices[3] = new MTChoice("Decoder 1",null,true);
        chInfo.choices[4] = new MTChoice("Decoder 2",null,true);

        p = new MTParameter(chInfo,22,true,2);
        currentMap.put(METADATA_CONFIG_INPUTS_I[0],p);
        currentMap.put(METADATA_CONFIG_INPUTS_I[1],p);

        // Backup input source
        chInfo = new MTChoiceInfo();
        chInfo.name = "Backup";
        // "Last Valid" is placed first, which shifts every source one place relative to the
        // Primary list. For example, "VANC Stream 1" is index 0 in Primary and index 1 in Backup.
        chInfo.choices = new MTChoice [8];
        chInfo.choices[0] = new MTChoice("Last Valid","Last",true);
        chInfo.choices[1] = new MTChoice("VANC Stream 1",null,true);
        chInfo.choices[2] = new MTChoice("VANC Stream 2",null,true);
        chInfo.choices[3] = new MTChoice("RS-422 (B)",null,true);
        chInfo.choices[4] = new MTChoice("Decoder 1",null,true);
        chInfo.choices[5] = new MTChoice("Decoder 2",null,true);
        chInfo.choices[6] = new MTChoice("Blank","BLNK",true);
        chInfo.choices[7] = new MTChoice("Generator","GEN",true);

        p = new MTParameter(chInfo,22,true,2);
        currentMap.put(METADATA_CONFIG_BACKUP_I[0],p);
        currentMap.put(METADATA_CONFIG_BACKUP_I[1],p);

        // Delay (msec)
        MTSliderInfo slInfoDelayC = new MTSliderInfo(LEX.GenericTitles[74],0.0,2000.0, 1.0, 50, 0.0,LEX.GenericUnits[1]);
        p = new MTParameter(slInfoDelayC,21,true,2);
        currentMap.put(METADATA_CONFIG_DELAY_MSECS_I[0],p);

        slInfoDelayC = new MTSliderInfo(LEX.GenericTitles[74],0.0,2000.0, 1.0, 50, 0.0, LEX.GenericUnits[1]);
        p = new MTParameter(slInfoDelayC,21,true,2);
        currentMap.put(METADATA_CONFIG_DELAY_MSECS_I[1],p);

        // Delay (samples)
        MTSliderInfo slInfoDelayF = new MTSliderInfo(LEX.GenericTitles[75],1.0,10.0, 1.0, 3, 0.0,LEX.GenericUnits[8]);
        currentMap.put(METADATA_CONFIG_DELAY_SAMPLES_I[0],new MTParameter(slInfoDelayF,21,true,2));

        slInfoDelayF = new MTSliderInfo(LEX.GenericTitles[75],1.0,10.0, 1.0, 3, 0.0,LEX.GenericUnits[8]);
        currentMap.put(METADATA_CONFIG_DELAY_SAMPLES_I[1],new MTParameter(slInfoDelayF,21,true,2));
		
        // dDolbyDEncEncoderLatency
        slInfo = new MTSliderInfo("Encode Latency",150.0,300.0,1.0,5,187.0,"ms");
        currentMap.put(IC_StringKeys.MODULES[0] + "dDolbyDEncEncoderLatency_INFO",new MTParameter(slInfo,21,true,1));
        currentMap.put(IC_StringKeys.MODULES[1] + "dDolbyDEncEncoderLatency_INFO",new MTParameter(slInfo,21,true,1));

        // vDeglitcher
        chInfo = new MTChoiceInfo();
        chInfo.name = "Deglitcher";
        chInfo.choices = onOffChoice;
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put("vDeglitcher_INFO",p);

        // dUserMode
        chInfo = new MTChoiceInfo();
        chInfo.name = LEX.GenericTitles[60];

        chInfo.choices = new MTChoice[5];

        for(int i=0; i<chInfo.choices.length; i++){
            chInfo.choices[i] = new MTChoice(USER_CONFIG_SEL_I[i], USER_CONFIG_SEL_RCP_I[i],true);
        }

        p = new MTParameter(chInfo,22,true,2);
        currentMap.put("dUserMode_INFO",p);

        // Load metadata preset
        chInfo = new MTChoiceInfo();
        chInfo.name = "Load to Generator";
        // There are ten user slots followed by two factory entries. The save list below has only
        // the ten user slots, and the input copy list adds the two generators at index 10 and 11.
        chInfo.choices = new MTChoice[12]; // USER1-10, FACT 2.0, FACT 5.1
        for (int i=0; i<10; i++)
            chInfo.choices[i] = new MTChoice("USER" + (i+1),null,true);
        // Both factory entries use the same RCP text "FACT". The RCP text alone cannot tell index
        // 10 from index 11.
        chInfo.choices[10] = new MTChoice("Factory 2.0","FACT",true);
        chInfo.choices[11] = new MTChoice("Factory 5.1","FACT",true);
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put(METADATA_CONFIG_LOAD_PRESET_INFO[0],p);
        currentMap.put(METADATA_CONFIG_LOAD_PRESET_INFO[1],p);

        // Save metadata preset
        chInfo = new MTChoiceInfo();
        chInfo.name = "Save Generator";
        chInfo.choices = new MTChoice[10]; // USER1 - USER10
        for (int i=0; i<10; i++)
            chInfo.choices[i] = new MTChoice("USER" + (i+1),null,true);
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put(METADATA_CONFIG_SAVE_PRESET_INFO[0],p);
        currentMap.put(METADATA_CONFIG_SAVE_PRESET_INFO[1],p);

        // Copy input preset
        chInfo = new MTChoiceInfo();
        chInfo.name = "Save Input";
        chInfo.choices = new MTChoice[12]; // USER1-10 + Generator 1 & 2
        for (int i=0; i<10; i++)
            chInfo.choices[i] = new MTChoice("USER" + (i+1),null,true);
        chInfo.choices[10] = new MTChoice("Generator 1","GEN1",true);
        chInfo.choices[11] = new MTChoice("Generator 2","GEN2",true);
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put(METADATA_CONFIG_INPUT_PRESET_INFO[0],p);
        currentMap.put(METADATA_CONFIG_INPUT_PRESET_INFO[1],p);

        /// Audio SampleRate
        final String AES[] = new String[]{"AES1","AES2","AES3","AES4"};

        // AUD_SAMPLE_RATE_CONV_AES_I needs at least four entries. Each AES input gets its own
        // MTChoiceInfo, but all share choicesOffAuto.
        for(int i=0;i<4;i++){
            chInfo = new MTChoiceInfo();
            chInfo.name = AES[i];
            chInfo.choices = choicesOffAuto;

            p = new MTParameter(chInfo,22,true,2);
            currentMap.put(AUD_SAMPLE_RATE_CONV_AES_I[i],p);
        }

        /// dMDCfgEnc
        choices = new MTChoice[2];
        choices[0] = new MTChoice("Path1","Path1",true);
        choices[1] = new MTChoice("Path2","Path2",true);

        chInfo = new MTChoiceInfo();
        chInfo.name = "Metadata Source";
        chInfo.choices = choices;
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put("dMDCfgEncA_INFO",p);

        chInfo = new MTChoiceInfo();
        chInfo.name = "Metadata Source";
        chInfo.choices = choices;
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put("dMDCfgEncB_INFO",p);

        /// dMDCfgGenerator
        chInfo = new MTChoiceInfo();
        chInfo.name = "Generator";
        chInfo.choices = onOffChoice;
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put("dMDCfgGenerator_INFO",p);

        /// dMDCfgGenerator2
        chInfo = new MTChoiceInfo();
        chInfo.name = "Generator";
        chInfo.choices = onOffChoice;
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put("dMDCfgGenerator2_INFO",p);

        /// dMDCfgDnMix
        choices = new MTChoice[2];
        choices[0] = new MTChoice("Path1","Path1",true);
        choices[1] = new MTChoice("Path2","Path2",true);

        chInfo = new MTChoiceInfo();
        chInfo.name = "Metadata Source";
        chInfo.choices = choices;
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put("dMDCfgDnMix_INFO",p);

        stInfo = new MTStatusInfo();
        stInfo.name = "Decoder 1";
        // onOffStatus is a shared static array read by reference. The second decoder status and
        // the AFD presence status use it too.
        stInfo.status =  onOffStatus ;
        p = new MTParameter(stInfo,23,true,1);
        currentMap.put("dMDStatusDecoder_INFO",p);

        stInfo = new MTStatusInfo();
        stInfo.name = "Decoder 2";
        stInfo.status =  onOffStatus ;
        p = new MTParameter(stInfo,23,true,1);
        currentMap.put("dMDStatusDecoder2_INFO",p);

        /// dMDCfgEmbed
        choices = new MTChoice[5];
        choices[0] = new MTChoice("OFF","OFF",true);
        choices[1] = new MTChoice("Path1","Path1",true);
        choices[2] = new MTChoice("Path2","Path2",true);
        choices[3] = new MTChoice("ABUS A1","A1",true);
        choices[4] = new MTChoice("ABUS A2","A2",true);

        chInfo = new MTChoiceInfo();
        chInfo.name = "Insertion";
        chInfo.choices = choices;
        p = new MTParameter(chInfo,22,true,2);
        // The first two embed keys share one parameter object, and the last two share a second one
        // built the same way.
        currentMap.put(METADATA_CONFIG_EMBED_INFO[0],p);
        currentMap.put(METADATA_CONFIG_EMBED_INFO[1],p);

        chInfo = new MTChoiceInfo();
        chInfo.name = "Insertion";
        chInfo.choices = choices;
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put(METADATA_CONFIG_EMBED_INFO[2],p);
        currentMap.put(METADATA_CONFIG_EMBED_INFO[3],p);

        // dMDCfgSdid
        choices = new MTChoice[9];
        // The label is built as "0" followed by the number, giving "01" to "09". Extending the
        // loop to 10 would give "010", not "10".
        for (int i=1;i<=9;i++)
            choices[i-1]= new MTChoice("0"+i,null,true);

        chInfo = new MTChoiceInfo();
        chInfo.name = "SDID";
        chInfo.choices = choices;
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put(METADATA_CONFIG_SDID_INFO[0],p);

        choices = new MTChoice[9];
        for (int i=1;i<=9;i++)
            choices[i-1]= new MTChoice("0"+i,null,true);

        chInfo = new MTChoiceInfo();
        chInfo.name = "SDID";
        chInfo.choices = choices;
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put(METADATA_CONFIG_SDID_INFO[1],p);

        // dMDCfgSdid3
        choices = new MTChoice[9];
        for (int i=1;i<=9;i++)
            choices[i-1]= new MTChoice("0"+i,null,true);

        chInfo = new MTChoiceInfo();
        chInfo.name = "SDID";
        chInfo.choices = choices;
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put(METADATA_CONFIG_SDID_INFO[2],p);

        // dMDCfgSdid4
        chInfo = new MTChoiceInfo();
        // Each SDID key gets its own choice array, built the same way as the three above.
        choices = new MTChoice[9];
        for (int i=1;i<=9;i++)
            choices[i-1]= new MTChoice("0"+i,null,true);

        chInfo.name = "SDID";
        chInfo.choices = choices;
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put(METADATA_CONFIG_SDID_INFO[3],p);


        // Downmix Dialnorm
        chInfo = new MTChoiceInfo();
        chInfo.name = "Dialnorm";
        // Index 0 is the generic key, and index i from 1 to 31 reads "-i dBFS" with RCP text "-i".
        // For example, index 31 gives "-31 dBFS" and "-31", so the index equals the dialnorm
        // magnitude.
        chInfo.choices = new MTChoice [32];

        chInfo.choices[0] = new MTChoice(LEX.GenericKeys[19],null,true);
        for (int i=1; i<chInfo.choices.length; i++) {
            chInfo.choices[i] = new MTChoice(-i + " dBFS",String.valueOf(-i),true);
        }

        p = new MTParameter(chInfo,22,true,2);
        currentMap.put("dDnMixDialnormMode_INFO",p);

        // vVTiming
        slInfoTimingVertical_HD = new MTSliderInfo(LEX.GenericTitles[52] + " HD", -16.0, 15.0, 1.0, 5, 0.0, LEX.GenericUnits[7]);
        p = new MTParameter(slInfoTimingVertical_HD, 21, true, 2);
        currentMap.put("vVTiming_HD_INFO",p);

        slInfoTimingVertical_SD = new MTSliderInfo(LEX.GenericTitles[52] + " SD", -8.0, 7.0, 1.0, 2, 0.0,LEX.GenericUnits[7]);
        p = new MTParameter(slInfoTimingVertical_SD, 21, true, 2);
        currentMap.put("vVTiming_SD_INFO",p);

        // vHTiming
        slInfoTimingHoriz_SD = new MTSliderInfo(LEX.GenericTitles[53] + " SD",0.0,170.0,1.0,5,0.0, LEX.GenericUnits[2]);
        p = new MTParameter(slInfoTimingHoriz_SD,21,true,2);
        currentMap.put("vHTiming_SD_INFO",p);

        slInfoTimingHoriz_HD = new MTSliderInfo(LEX.GenericTitles[53] + " HD",0.0,170.0,1.0,5,0.0, LEX.GenericUnits[2]);
        p = new MTParameter(slInfoTimingHoriz_HD,21,true,2);
        currentMap.put("vHTiming_HD_INFO",p);

        // ALC Bypass
        chInfo = new MTChoiceInfo();
        chInfo.name = "ALC Bypass";
        chInfo.choices = onOffChoice;
        p = new MTParameter(chInfo,22,true,2);
        // The bypass keys use DSP700_AGC[1], and the mode keys below use DSP700_AGC[0]. One bypass
        // parameter object serves both modules.
        currentMap.put(IC_StringKeys.MODULES[0] + DSP700_AGC[1] + "dDSP700AGCCtrlBypass_INFO",p);
        currentMap.put(IC_StringKeys.MODULES[1] + DSP700_AGC[1] + "dDSP700AGCCtrlBypass_INFO",p);

        // ALC Mode
        chInfo = new MTChoiceInfo();
        chInfo.name = "Mode";
        chInfo.choices = new MTChoice[3];
        chInfo.choices[0] = new MTChoice("2.0",null,true);
        chInfo.choices[1] = new MTChoice("5.1/2.0",null,true);
        chInfo.choices[2] = new MTChoice("5.1",null,true);
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put(IC_StringKeys.MODULES[0] + DSP700_AGC[0] + "dDSP700AGCCtrl_INFO",p);

        chInfo = new MTChoiceInfo();
        chInfo.name = "Mode";
        chInfo.choices = new MTChoice[3];
        chInfo.choices[0] = new MTChoice("2.0",null,true);
        chInfo.choices[1] = new MTChoice("5.1/2.0",null,true);
        chInfo.choices[2] = new MTChoice("5.1",null,true);
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put(IC_StringKeys.MODULES[1] + DSP700_AGC[0] + "dDSP700AGCCtrl_INFO",p);

        // TOLERANCE ENABLED STATUS:
        chInfo = new MTChoiceInfo();
        chInfo.name = "Tolerance Card Status";
        chInfo.choices = new MTChoice[2];
        chInfo.choices[0] = new MTChoice("Disabled",null,true);
        chInfo.choices[1] = new MTChoice("OK",null,true);
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put("TOLERANCE-ANY-ENABLED_INFO", p );
        // Metadata Parameters
        rcp200_initMetadataInfo(currentMap,phase);
		
        // JA presets
        chInfo = new MTChoiceInfo();
        chInfo.name = "Preset";
        // Index 0 to 4 are "Preset 1" to "Preset 5". Index 5 to 8 take the first four names of
        // DSP700_JA_PRESET_LIST, so that list needs at least four entries, and any entries past
        // the fourth are not offered here.
        chInfo.choices = new MTChoice[9];
        for (int i=0; i<5; i++)
            chInfo.choices[i] = new MTChoice("Preset " + (i+1), null, true);
        for (int i=5, j=0; i<9; i++, j++)
            chInfo.choices[i] = new MTChoice(DSP700Constants.DSP700_JA_PRESET_LIST[j], null, true);
        p = new MTParameter(chInfo, 22, true, 2 );
        // One parameter object is stored under 24 keys: the eight JA_PRESET_LOAD_SAVE_INFO keys
        // plain, and the same eight with each of the two module prefixes.
        for (int i=0; i<8; i++)
            currentMap.put(JA_PRESET_LOAD_SAVE_INFO[i], p);
        for (int j=0; j<8; j++)
            currentMap.put(IC_StringKeys.MODULES[0] + JA_PRESET_LOAD_SAVE_INFO[j], p);
        for (int k=0; k<8; k++)
            currentMap.put(IC_StringKeys.MODULES[1] + JA_PRESET_LOAD_SAVE_INFO[k], p);

        // Current JA preset
        stInfo = new MTStatusInfo();
        stInfo.name = "Current Preset";
        // The status list is one longer than the load/save choices, because index 0 is "Custom".
        // For a list of four names there are 10 statuses. Choice index k matches status index k +
        // 1. Choice 0 ("Preset 1") is status 1, and choice 5 (the first list name) is status 6.
        // Unlike the choices, this loop takes the whole list.
        stInfo.status = new MTStatus[DSP700Constants.DSP700_JA_PRESET_LIST.length + 6];
        stInfo.status[0] = new MTStatus("Custom", null, 1);
        for (int i=1; i<6; i++)
            stInfo.status[i] = new MTStatus("Preset " + i, null, 1);
        for (int i=6, j=0; i<stInfo.status.length; i++, j++)
            stInfo.status[i] = new MTStatus(DSP700Constants.DSP700_JA_PRESET_LIST[j], null, 1);
        p = new MTParameter(stInfo, 23, true, 1);
        for (int i=0; i<8; i++)
            currentMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_JA_CURRENT_PRESET_I[i], p);
        for (int k=0; k<8; k++)
            currentMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_JA_CURRENT_PRESET_I[k], p);

        //PRESET
        chInfo = new MTChoiceInfo();
        chInfo.name = LEX.GenericTitles[126];
        // The presets are listed in the order PRESET_KEYS[5] then PRESET_KEYS[4]. Choice 0
        // therefore maps to key index 5, and every PRESET_KEYS array needs at least six entries.
        final int[] psets = new int[]{5,4};
        chInfo.choices = new MTChoice[psets.length];

        for(int i=0; i<psets.length; i++){
            chInfo.choices[i] = new MTChoice(PRESET_KEYS[psets[i]], RCP_PRESET_KEYS[psets[i]],RCP200_PRESET_KEYS[psets[i]],true);
        }

        p = new MTParameter(chInfo,22,true,2);
        currentMap.put("vPreset_INFO",p);

        //SD

        chInfo = new MTChoiceInfo();
        chInfo.name = LEX.GenericTitles[126];
        // This uses the same psets order as the HD entry above, so HD and SD choice indexes map to
        // the same preset keys.
        chInfo.choices = new MTChoice[psets.length];
        for(int i=0; i<psets.length; i++){
            chInfo.choices[i] = new MTChoice(PRESET_KEYS[psets[i]], RCP_PRESET_KEYS[psets[i]],RCP200_PRESET_KEYS[psets[i]],true);
        }
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put("vPreset_SD_INFO",p);

        stInfo = new MTStatusInfo();
        stInfo.name = "AFD Presence";
        stInfo.status =  onOffStatus ;
        p = new MTParameter(stInfo,23,true,1);
        currentMap.put("dAFDStatus_INFO",p);

        stInfo = new MTStatusInfo();
        stInfo.name = "Part Number";
        // There is one status per FIBER_MODELS entry, in the same order.
        stInfo.status = new MTStatus [UDCConstants.FIBER_MODELS.length];
        for (int i=0; i<UDCConstants.FIBER_MODELS.length; i++) {
            stInfo.status[i] = new MTStatus (UDCConstants.FIBER_MODELS[i],null,1);
        }
        p = new MTParameter(stInfo,23,true,1);
        currentMap.put("dOpticFiberModule_INFO",p);
        
        /** Freeze Type **/
        chInfo = new MTChoiceInfo();
        chInfo.name = "Freeze Type";
        chInfo.choices = new MTChoice [4];

        chInfo.choices[0] = new MTChoice("Field 1","FLD1",true);
        chInfo.choices[1] = new MTChoice("Field 2","FLD2",true);
        chInfo.choices[2] = new MTChoice("Frame","FRM",true);
        chInfo.choices[3] = new MTChoice(LEX.GenericKeys[82],LEX.GenericKeys_RCP[82],true);

        p = new MTParameter(chInfo,22,true,2);
        currentMap.put("vFrzType_INFO",p);
	}

}
