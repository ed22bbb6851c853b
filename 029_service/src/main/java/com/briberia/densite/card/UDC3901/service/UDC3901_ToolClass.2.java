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
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;
import java.util.Map;

/**
 * Holds the shared descriptor arrays and the method that fills the static parameter map. Each
 * descriptor is built once and then only referenced by map keys, so one MTParameter, info object
 * or status array often backs many keys. Changing such an object after initStaticMap has run
 * changes every key that points at it.
 */
public class UDC3901_ToolClass implements UDCConstants, XVPCommonConstants, UDC3901_0180Interface, Metadata_Interface, AudioDownmixConstants, AudioProcConstants,AudioMixerConstants, VideoProcessingConstants, DolbyMetadataCommonConstants, DolbyMetadataConstants, DSP700Constants {

    /**
     * Created with two empty slots. Every On/Off choice list below stores this same array
     * reference, so all of those parameters show whatever sits in its two slots, whether set
     * before or after initStaticMap runs.
     */
    public static MTChoice[] onOffChoice = new MTChoice[2];
    /**
     * Not final, and descriptors store the array reference itself. Every status list built from it
     * keeps the array this field holds when initStaticMap runs. Assigning a new array afterwards
     * does not reach them, and a null here leaves all those status lists null.
     */
    public static MTStatus[] onOffStatus;
    /**
     * Follows the same rule as onOffStatus. Both AGC "Ratio" descriptors capture the array held
     * here when initStaticMap runs.
     */
    public static MTChoice[] AGC_RATIO;
    /**
     * As a static final field it is assigned once during class initialization, before
     * initStaticMap can use it. Metadata insertion reads indexes 0 and 1, so it needs at least two
     * entries.
     */
    public static final String[] META_DATA;
    /**
     * Read at the same indexes as META_DATA, so it also needs at least two entries, in the same
     * order.
     */
    public static final String[] META_DATA_RCP;

    /**
     * Registers the static choice, status, slider and text descriptors of the
     * card parameters under their "_INFO" keys.
     */
    public static void initStaticMap(Map staticMap) {
        //  HK Proc Mode
        MTChoiceInfo chInf = new MTChoiceInfo();
        // Entries are added with Map.put, so a later put with a key already used replaces the
        // earlier descriptor. Keys must stay unique, or the entry meant to win must come last. A
        // null staticMap throws at the first put, and a map that rejects puts stops registration
        // part way. Many keys are built by prefixing IC_StringKeys.MODULES[0] and MODULES[1], so
        // MODULES needs at least two entries.
        chInf.name = LEX.GenericTitles[61];
        chInf.choices = new MTChoice[3];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[19], null, true);
        chInf.choices[1] = new MTChoice(LEX.GenericKeys[91], LEX.GenericKeys_RCP[91], true);
        chInf.choices[2] = new MTChoice("Test", null, true);
        // Choice lists are always registered as MTParameter(info, 22, ..., 2), status lists with
        // 23 and 1, sliders with 21 and 1, and text with 24 and 1. A new entry should follow the
        // pairing for its info type. The third argument is true everywhere except the Save Config
        // and Load Config entries.
        staticMap.put("vThumb_M_INFO", new MTParameter(chInf, 22, true, 2));
        
        //  HK Proc Quality
        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[62];
        chInf.choices = new MTChoice[3];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[95], LEX.GenericKeys_RCP[95], true);
        chInf.choices[1] = new MTChoice(LEX.GenericKeys[96], LEX.GenericKeys_RCP[96], true);
        chInf.choices[2] = new MTChoice(LEX.GenericKeys[97], LEX.GenericKeys_RCP[97], true);
        staticMap.put("vThumb_Q_INFO", new MTParameter(chInf, 22, true, 2));

        //  HK Proc Frequency
        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[63];
        chInf.choices = new MTChoice[11];
        chInf.choices[0] = new MTChoice("Fast", LEX.GenericKeys_RCP[98], true);
        // Index 0 is "Fast". From index 1 on, the index equals the seconds in the label: index 3
        // reads "3 sec" and index 10 reads "10 sec".
        for(int i=1;i<11;i++) {
            chInf.choices[i] = new MTChoice(i+" sec", null, true);
        }
        staticMap.put("vThumb_R_INFO", new MTParameter(chInf, 22, true, 2));

        MTParamInfo stringInfo = new MTParamInfo(LEX.GenericTitles[66]);
        staticMap.put("rtspURL_Thumb_INFO", new MTParameter(stringInfo, 24, true, 1));
        //  Local Config
        MTStatusInfo stInfo = new MTStatusInfo();
        stInfo.name = LEX.GenericTitles[27];
        MTStatus[] status = new MTStatus[2];
        status[0] = new MTStatus(LEX.GenericKeys[19], null, 1);
        status[1] = new MTStatus(LEX.GenericKeys[18], null, 2);
        stInfo.status = status;
        staticMap.put("dLocalConfig_INFO", new MTParameter(stInfo, 23, true, 1));
        
        //  Load Factory
        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[28];
        chInf.choices = new MTChoice[2];
        chInf.choices[0] = new MTChoice("Load Factory...", LEX.GenericKeys_RCP[32], true);
        chInf.choices[1] = new MTChoice(LEX.GenericKeys[33], LEX.GenericKeys_RCP[33], true);
        staticMap.put("dLoadFactory_INFO", new MTParameter(chInf, 22, true, 2));
        
        //  Audio Meter Frequency
        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[234];
        chInf.choices = new MTChoice[3];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[241], null, true);
        chInf.choices[1] = new MTChoice(LEX.GenericKeys[93], null, true);
        chInf.choices[2] = new MTChoice(LEX.GenericKeys[242], null, true);
        staticMap.put("aMeter_freq_INFO", new MTParameter(chInf, 22, true, 2));
        //  Card System Config
        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[245];
        chInf.choices = new MTChoice[3];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[252], LEX.GenericKeys_RCP[252], true);
        chInf.choices[1] = new MTChoice(LEX.GenericKeys[253], LEX.GenericKeys_RCP[253], true);
        chInf.choices[2] = new MTChoice(LEX.GenericKeys[254], LEX.GenericKeys_RCP[254], true);
        staticMap.put("dCardSystemConfig_INFO", new MTParameter(chInf, 22, true, 2));
        
        //  INPUT PRESENCES
        stInfo = new MTStatusInfo();
        stInfo.name = LEX.GenericTitles[140];
        status = new MTStatus[4];
        status[0] = new MTStatus(LEX.GenericKeys[19], null, 0);
        status[1] = new MTStatus(LEX.GenericKeys[18], null, 1);
        // Indexes 2 and 3 carry the same label with different values. Merging them would shift the
        // index of every later status.
        status[2] = new MTStatus(LEX.GenericKeys[154], null, 2);
        status[3] = new MTStatus(LEX.GenericKeys[154], null, 3);
        stInfo.status = status;
        // One MTParameter serves all four AES presence keys, so AUD_PRESENCE_AES_INFO needs at
        // least four entries.
        MTParameter paramAudio = new MTParameter(stInfo, 23, true, 1);
        for(int i=0;i<4;i++) {
            staticMap.put(XVPCommonConstants.AUD_PRESENCE_AES_INFO[i], paramAudio);
        }
        
//      AUDIO GROUPS
        stInfo = new MTStatusInfo();
        stInfo.name = LEX.GenericTitles[140];
        status = new MTStatus[2];
        status[0] = new MTStatus(LEX.GenericKeys[154], null, 0);  
        status[1] = new MTStatus(LEX.GenericKeys[0], null, 1);
        stInfo.status = status;
        paramAudio = new MTParameter(stInfo, 23, true, 1);
        // All four group keys share this MTParameter, so AUD_GRPS_I needs at least four entries.
        for(int i=0;i<4;i++) {
            staticMap.put(XVPCommonConstants.AUD_GRPS_I[i], paramAudio);
        }
        
//      AUDIO SILENCE
        stInfo = new MTStatusInfo();
        stInfo.name = LEX.GenericTitles[140];
        status = new MTStatus[4];
        status[0] = new MTStatus(LEX.GenericKeys[19], null, 0);
        status[1] = new MTStatus(LEX.GenericKeys[0], null, 1);
        status[2] = new MTStatus(LEX.GenericKeys[154], null, 2);
        status[3] = new MTStatus(LEX.GenericKeys[154], null, 3);
        stInfo.status = status;
        MTParameter param = new MTParameter(stInfo, 23, true, 1);
        // All 32 silence keys share the one MTParameter, so AUD_SILENCE_I needs at least 32
        // entries.
        for(int i=0;i<32;i++) {
            staticMap.put(IC_StringKeys.AUD_SILENCE_I[i], param);
        }
       
        // Audio Card Presence
        stInfo = new MTStatusInfo();
        stInfo.name = " A1 Card Presence";
        // This one status array serves the A1/A2 card and module presence infos below. Each gets
        // its own MTStatusInfo, so the names differ, but editing an element of st changes all
        // four.
        MTStatus[] st = new MTStatus[2];
        st[0] = new MTStatus(LEX.GenericKeys[19], null, 0);
        st[1] = new MTStatus(LEX.GenericKeys[18], null, 1);
        stInfo.status = st;
        staticMap.put("dAbusA1Pres_INFO", new MTParameter(stInfo, 23, true, 1));
        
        // Audio Card Presence
        stInfo = new MTStatusInfo();
        stInfo.name = " A2 Card Presence";
        stInfo.status = st;
        staticMap.put("dAbusA2Pres_INFO", new MTParameter(stInfo, 23, true, 1));
        
        // Audio Module Presence
        stInfo = new MTStatusInfo();
        stInfo.name = "A1 Module Presence";
        stInfo.status = st;
        staticMap.put("dAbusE1Pres_INFO", new MTParameter(stInfo, 23, true, 1));
        
        // Audio Module Presence
        stInfo = new MTStatusInfo();
        stInfo.name = "A2 Module Presence";
        stInfo.status = st;
        staticMap.put("dAbusE2Pres_INFO", new MTParameter(stInfo, 23, true, 1));
        
        
        stInfo = new MTStatusInfo();
        stInfo.name = LEX.GenericTitles[72];
        status = new MTStatus[2];
        status[0] = new MTStatus(LEX.GenericKeys[103], null, 2);
        status[1] = new MTStatus(LEX.GenericKeys[104], null, 1);
        stInfo.status = status;
        staticMap.put("dAudOptionStatus_INFO",  new MTParameter(stInfo, 23, true, 1));
        
        // Key/Fill Option
        stInfo = new MTStatusInfo();
        stInfo.name = "Key/Fill Option";
        status = new MTStatus[2];
        status[0] = new MTStatus("Key/Fill Option is Not Activated", null, 2);
        status[1] = new MTStatus("Key/Fill Option is Activated", null, 1);
        stInfo.status = status;
        staticMap.put("dKeyFillOptionStatus_INFO",  new MTParameter(stInfo, 23, true, 1));
        
        // IAP Option
        stInfo = new MTStatusInfo();
        stInfo.name = "IAP Option";
        status = new MTStatus[2];
        status[0] = new MTStatus("IAP Option is Not Activated", null, 2);
        status[1] = new MTStatus("IAP Option is Activated", null, 1);
        stInfo.status = status;
        staticMap.put("dIAPStatus_INFO",  new MTParameter(stInfo, 23, true, 1));
        
        // Gpi Config
        chInf = new MTChoiceInfo();
        chInf.name = "Lock Input Selection";
        chInf.choices = new MTChoice[2];
        chInf.choices[0] = new MTChoice("Update Input Select with User Preset", LEX.GenericKeys[18], true);
        chInf.choices[1] = new MTChoice("Do not change Input Select with User Preset", LEX.GenericKeys[19], true);
        staticMap.put("dGpiConfig_INFO", new MTParameter(chInf, 22, true, 2));
        
        // Proc Mode (YCbCr / RGB)
        chInf = new MTChoiceInfo();
        chInf.name = "Proc Mode";
        chInf.choices = new MTChoice[2];
        chInf.choices[0] = new MTChoice("YCbCr", "YBR", true);
        chInf.choices[1] = new MTChoice("RGB", "RGB", true);
        staticMap.put("vVideoMode_INFO", new MTParameter(chInf, 22, true, 2));
        
        // VideoPres
        MTStatus[] inStatuses = new MTStatus[2];
        inStatuses[0] = new MTStatus(LEX.GenericKeys[173], null, 3);
        inStatuses[1] = new MTStatus(LEX.GenericKeys[0], null, 1);
        stInfo = new MTStatusInfo();
        stInfo.name = "Input 1";
        stInfo.status = inStatuses;
        staticMap.put("vCD1_INFO", new MTParameter(stInfo, 23, true, 1));
        
        // VideoPres
        inStatuses = new MTStatus[4];
        // Input 2 has four states, three of them reusing the GenericKeys[173] label with values 0,
        // 2 and 3. Input 1 above has two states, so the two lists are not interchangeable.
        inStatuses[0] = new MTStatus(LEX.GenericKeys[173], null, 0);
        inStatuses[1] = new MTStatus(LEX.GenericKeys[173], null, 2);
        inStatuses[2] = new MTStatus(LEX.GenericKeys[173], null, 3);
        inStatuses[3] = new MTStatus(LEX.GenericKeys[0], null, 1);
        stInfo = new MTStatusInfo();
        stInfo.name = "Input 2";
        stInfo.status = inStatuses;
        staticMap.put("vCD2_INFO", new MTParameter(stInfo, 23, true, 1));
        
    	//  INPUT PRESENCES
        stInfo = new MTStatusInfo();
        // One MTStatusInfo is shared by the five keys below, each wrapped in its own MTParameter.
        // Renaming it renames all five.
        stInfo.name = " " + LEX.GenericTitles[140];
        stInfo.status = onOffStatus;
        staticMap.put("vDOLBYPres_INFO", new MTParameter(stInfo, 23, true, 1));
        staticMap.put("dCCPresence_INFO", new MTParameter(stInfo, 23, true, 1));
        staticMap.put("vSdiTimecode_INFO", new MTParameter(stInfo, 23, true, 1));
        staticMap.put("vSdiTimecode2_INFO", new MTParameter(stInfo, 23, true, 1));
        staticMap.put("vNameDropperPres_INFO", new MTParameter(stInfo, 23, true, 1));
        
        // Color Bars & Tone
        chInf = new MTChoiceInfo();
        chInf.name = "Color Bars & Tone";
        chInf.choices = new MTChoice[2];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[19], null, true);
        chInf.choices[1] = new MTChoice(LEX.GenericKeys[18], null, true);
        staticMap.put("vTest_INFO", new MTParameter(chInf, 22, true, 2));
        
        // Freeze Mode
        chInf = new MTChoiceInfo();
        chInf.name = "Auto Freeze";
        chInf.choices = onOffChoice;
        staticMap.put("vFrzMode_INFO", new MTParameter(chInf, 22, true, 2));
        
        // Freeze
        chInf = new MTChoiceInfo();
        chInf.name = "Activate Manual Freeze";
        chInf.choices = onOffChoice;
        staticMap.put("vFrzManual_INFO", new MTParameter(chInf, 22, true, 2));
        
        // URS TYPE
        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[56];
        chInf.choices = new MTChoice[3];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[19], LEX.GenericKeys_RCP[19], true);
        chInf.choices[1] = new MTChoice("URS 29.97 Hz", "2997 Hz", true);
        chInf.choices[2] = new MTChoice("URS 25 Hz", "25 Hz", true);
        staticMap.put("dUrsType_INFO", new MTParameter(chInf, 22, true, 2));
        
        // TEST STATUS
        stInfo = new MTStatusInfo();
        stInfo.name = LEX.GenericTitles[84];
        stInfo.status = new MTStatus[3];
        stInfo.status[0] = new MTStatus(LEX.GenericKeys[63], LEX.GenericKeys_RCP[63], 1);
        stInfo.status[1] = new MTStatus("Color Bars and Tone", "", 2);
        stInfo.status[2] = new MTStatus(LEX.GenericTitles[275], LEX.GenericKeys_RCP[83], 2);
        staticMap.put("avTestStatus_INFO",  new MTParameter(stInfo, 23, true, 1));
        
        //External
        stInfo = new MTStatusInfo();
        stInfo.name = " External";
        stInfo.status = onOffStatus;
        staticMap.put("dRefExtPres_INFO", new MTParameter(stInfo, 23, true, 1));
        
        //URS
        stInfo = new MTStatusInfo();
        stInfo.name = "URS";
        stInfo.status = onOffStatus;
        staticMap.put("dRefURSPres_INFO", new MTParameter(stInfo, 23, true, 1));
        
        // RGB_GAMUT
        chInf = new MTChoiceInfo();
        chInf.name = "RGB Gamut";
        chInf.choices = onOffChoice;
        staticMap.put("vRgbGammut_INFO", new MTParameter(chInf, 22, true, 2)); 
        
        // Save Config
        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[59];
        chInf.choices = new MTChoice[2];
        chInf.choices[0] = new MTChoice("Save...", LEX.GenericKeys_RCP[89], true);
        chInf.choices[1] = new MTChoice(LEX.GenericKeys[90], LEX.GenericKeys_RCP[90], true);
        // Save Config and Load Config are the only descriptors here built with false as the third
        // argument. Keep that argument when copying either block.
        staticMap.put("dSaveConfig_INFO", new MTParameter(chInf, 22, false, 2));

        
        // Load Config
        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[58];
        chInf.choices = new MTChoice[2];
        chInf.choices[0] = new MTChoice("Load...", LEX.GenericKeys_RCP[88], true);
        chInf.choices[1] = new MTChoice(LEX.GenericKeys[33], LEX.GenericKeys_RCP[33], true);
        staticMap.put("dLoadConfig_INFO", new MTParameter(chInf, 22, false, 2));
        
        //Film On/Off
        chInf = new MTChoiceInfo();
        chInf.name = "Film Mode";
        chInf.choices = onOffChoice;
        staticMap.put("vFilmMode_INFO", new MTParameter(chInf, 22, true, 2));
        
        // Mode 32 Disable
        chInf = new MTChoiceInfo();
        chInf.name = "3:2 Mode Disabled";
        chInf.choices = onOffChoice;
        staticMap.put("vMode32Disable_INFO", new MTParameter(chInf, 22, true, 2));
                
        //Mode 22 Disable
        chInf = new MTChoiceInfo();
        chInf.name = "2:2 Mode Disabled";
        chInf.choices = onOffChoice;
        staticMap.put("vMode22Disable_INFO", new MTParameter(chInf, 22, true, 2));
                
        //Mode 55 Disable
        chInf = new MTChoiceInfo();
        chInf.name = "5:5 Mode Disabled";
        chInf.choices = onOffChoice;
        staticMap.put("vMode55Disable_INFO", new MTParameter(chInf, 22, true, 2));
        
        // Factory parameters
        chInf = new MTChoiceInfo();
        chInf.name = "Card Parameters";
        chInf.choices = onOffChoice;
        staticMap.put("dFactoryParam_INFO", new MTParameter(chInf, 22, true, 2));

        // Factory alarms
        chInf = new MTChoiceInfo();
        chInf.name = "Card Alarms";
        chInf.choices = onOffChoice;
        staticMap.put("dFactoryAlarm_INFO", new MTParameter(chInf, 22, true, 2));
        
        // AFD DETECTED
        stringInfo = new MTParamInfo("AFD Detected");
        staticMap.put("dInputAFDDetected_INFO", new MTParameter(stringInfo, 24, true, 1));
        
        // DGPI Status In 1
        stInfo = new MTStatusInfo();
        stInfo.name = "";
        stInfo.status = onOffStatus;
        staticMap.put("dGpiStatusIn1_INFO", new MTParameter(stInfo, 23, true, 1));
        
        // DGPI Status In 2
        stInfo = new MTStatusInfo();
        stInfo.name = "";
        stInfo.status = onOffStatus;
        staticMap.put("dGpiStatusIn2_INFO",  new MTParameter(stInfo, 23, true, 1));
        
        // DGPI Status USER 1
        stInfo = new MTStatusInfo();
        stInfo.name = "";
        stInfo.status = onOffStatus;
        staticMap.put("dGpiStatusUser1_INFO",  new MTParameter(stInfo, 23, true, 1));
        
        // DGPI Status USER 2
        stInfo = new MTStatusInfo();
        stInfo.name = "";
        stInfo.status = onOffStatus;
        staticMap.put("dGpiStatusUser2_INFO",  new MTParameter(stInfo, 23, true, 1));
        
        // DGPI Status USER 3
        stInfo = new MTStatusInfo();
        stInfo.name = "";
        stInfo.status = onOffStatus;
        staticMap.put("dGpiStatusUser3_INFO",  new MTParameter(stInfo, 23, true, 1));
        
        // DGPI Status USER 4
        stInfo = new MTStatusInfo();
        stInfo.name = "";
        stInfo.status = onOffStatus;
        staticMap.put("dGpiStatusUser4_INFO",  new MTParameter(stInfo, 23, true, 1));
    
        
        // DGPI Config In 1
        chInf = new MTChoiceInfo();
        chInf.name = "Select Input 1";
        chInf.choices = onOffChoice;
        staticMap.put("dGpiConfigIn1_INFO",  new MTParameter(chInf, 22, true, 2));
        
        // DGPI Config In 2
        chInf = new MTChoiceInfo();
        chInf.name = "";
        chInf.choices = onOffChoice;
        staticMap.put("dGpiConfigIn2_INFO",  new MTParameter(chInf, 22, true, 2));
        
        // DGPI Config In 6
        chInf = new MTChoiceInfo();
        chInf.name = "";
        chInf.choices = new MTChoice[2];
        chInf.choices[0] = new MTChoice("Select Input 2");
        chInf.choices[1] = new MTChoice("Reset Loudness");
        staticMap.put("dGpiConfig6In2_INFO",  new MTParameter(chInf, 22, true, 2));
        
        // DGPI Config In 2
        chInf = new MTChoiceInfo();
        chInf.name = "Select Input 2";
        chInf.choices = onOffChoice;
        staticMap.put("dGpiConfigIn2_2_INFO",  new MTParameter(chInf, 22, true, 2));
        
        // DGPI Config User 1
        chInf = new MTChoiceInfo();
        chInf.name = "USER1";
        chInf.choices = onOffChoice;
        staticMap.put("dGpiConfigUser1_INFO",  new MTParameter(chInf, 22, true, 2));
    
        // DGPI Config User 2
        chInf = new MTChoiceInfo();
        chInf.name = "USER2";
        chInf.choices = onOffChoice;
        staticMap.put("dGpiConfigUser2_INFO",  new MTParameter(chInf, 22, true, 2));
        
        // DGPI Config User 3
        chInf = new MTChoiceInfo();
        chInf.name = "USER3";
        chInf.choices = onOffChoice;
        staticMap.put("dGpiConfigUser3_INFO",  new MTParameter(chInf, 22, true, 2));
        
        // DGPI Config User 4
        chInf = new MTChoiceInfo();
        chInf.name = "USER4";
        chInf.choices = onOffChoice;
        staticMap.put("dGpiConfigUser4_INFO",  new MTParameter(chInf, 22, true, 2));
        
        // DGPI Config User 5
        chInf = new MTChoiceInfo();
        chInf.name = "USER5";
        chInf.choices = onOffChoice;
        staticMap.put("dGpiConfigUser5_INFO",  new MTParameter(chInf, 22, true, 2));
        
        // AUDIO OUTPUT TYPE
        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[131];
        chInf.choices = new MTChoice[2];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[19], null, true);
        chInf.choices[1] = new MTChoice(LEX.GenericKeys[75], LEX.GenericKeys_RCP[75], true);
        staticMap.put("vAUDInsert_HD_INFO", new MTParameter(chInf, 22, true, 2));
        
        
        
        // AUDIO OUTPUT TYPE
        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[131];
        chInf.choices = new MTChoice[3];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[19], null, true);
        chInf.choices[1] = new MTChoice("Auto 20 bits", "20BT", true);
        chInf.choices[2] = new MTChoice("Auto 24 bits", "24BT", true);
        staticMap.put("vAUDInsert_SD_INFO", new MTParameter(chInf, 22, true, 2));
        
        // Thumbnail Type
        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[61];
        chInf.choices = new MTChoice[2];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[91], null, true);
        chInf.choices[1] = new MTChoice(LEX.GenericTitles[8], null, true);
        staticMap.put("vThumb_Type_INFO", new MTParameter(chInf, 22, true, 2));
      
        // Metadata Insertion
        chInf = new MTChoiceInfo();
        chInf.name = "Insertion";
        chInf.choices = new MTChoice[3];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[19], null, true);
        // Only the first two entries of META_DATA and META_DATA_RCP are read. One MTParameter is
        // shared by the HD and SD keys.
        chInf.choices[1] = new MTChoice(META_DATA[0], META_DATA_RCP[0], true);
        chInf.choices[2] = new MTChoice(META_DATA[1], META_DATA_RCP[1], true);
        MTParameter p = new MTParameter(chInf, 22, true, 2);
        staticMap.put("dMetaDataInsert_HD_INFO", p);
        staticMap.put("dMetaDataInsert_SD_INFO", p);
        
        //  Dynamic Processing Mode
        chInf = new MTChoiceInfo();
        chInf.name = "Mode";
        chInf.choices = new MTChoice[4];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[312], LEX.GenericKeys_RCP[312], true);
        chInf.choices[1] = new MTChoice(LEX.GenericKeys[311], LEX.GenericKeys_RCP[311], true);
        chInf.choices[2] = new MTChoice("Group 1", "GRP1", true);
        chInf.choices[3] = new MTChoice("Group 2", "GRP2", true);
        // paramMode and the descriptors that follow are not put yet. The loop below registers them
        // once per channel.
        MTParameter paramMode = new MTParameter(chInf, 22, true, 2);
        
        //  ByPass
        chInf = new MTChoiceInfo();
        chInf.name = "Bypass Settings";
        chInf.choices = new MTChoice[2];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[19], null, true);
        chInf.choices[1] = new MTChoice(LEX.GenericKeys[18], LEX.GenericKeys_RCP[18], true);
        MTParameter paramBypass = new MTParameter(chInf, 22, true, 2);
        
        //  Limiter Threshold
        MTSliderInfo slInfo = new MTSliderInfo("Limiter Threshold", -20.0, 0.0, 1.0, 4, 0.0, "dBFS");
        MTParameter paramThLim = new MTParameter(slInfo, 21, true, 1);
        
        //  Comp Threshold
        slInfo = new MTSliderInfo("Threshold", -60.0, 0.0, 1.0, 6, -60.0, "dBFS");
        MTParameter paramThComp = new MTParameter(slInfo, 21, true, 1);
        
        //  Comp Ratio
        chInf = new MTChoiceInfo();
        chInf.name = "Ratio";
        chInf.choices = new MTChoice[9];
        chInf.choices[0] = new MTChoice("1/1 (OFF)","1", true);
        chInf.choices[1] = new MTChoice("1/1.25","1.25", true);
        chInf.choices[2] = new MTChoice("1/1.5","1.5", true);
        chInf.choices[3] = new MTChoice("1/1.75","1.75", true);
        chInf.choices[4] = new MTChoice("1/2","2", true);
        chInf.choices[5] = new MTChoice("1/3","3", true);
        chInf.choices[6] = new MTChoice("1/4","4", true);
        chInf.choices[7] = new MTChoice("1/8","8", true);
        chInf.choices[8] = new MTChoice("1/16","16", true);
        MTParameter paramCompRatio = new MTParameter(chInf, 22, true, 2);
        
        //  Exp Threshold
        slInfo = new MTSliderInfo("Expander Threshold", -80.0, -40.0, 1.0, 6, -80.0, "dBFS");
        MTParameter paramThExp = new MTParameter(slInfo, 21, true, 1);
        
        //  Dynamic Gain
        slInfo = new MTSliderInfo("Dynamic Gain", 0.0, 24.0, 1.0, 4, 0.0, "dB");
        MTParameter paramDynGain = new MTParameter(slInfo, 21, true, 1);
        
        //  Exp Ratio
        chInf = new MTChoiceInfo();
        chInf.name = "Ratio";
        chInf.choices = new MTChoice[9];
        chInf.choices[0] = new MTChoice("1/1 (OFF)","1", true);
        chInf.choices[1] = new MTChoice("1.125/1","1.125", true);
        chInf.choices[2] = new MTChoice("1.25/1","1.25", true);
        chInf.choices[3] = new MTChoice("1.375/1","1.375", true);
        chInf.choices[4] = new MTChoice("1.5/1","1.5", true);
        chInf.choices[5] = new MTChoice("1.625/1","1.625", true);
        chInf.choices[6] = new MTChoice("1.75/1","1.75", true);
        chInf.choices[7] = new MTChoice("1.875/1","1.875", true);
        chInf.choices[8] = new MTChoice("2/1","2", true);
        MTParameter paramExpRatio = new MTParameter(chInf, 22, true, 2);
        
        //  Distribute Parameters
        for(int i=0;i<32;i++) {
            staticMap.put(IC_StringKeys.AUD_DYN_PROC_MODE_INFO[i], paramMode);
            staticMap.put(IC_StringKeys.AUD_DYN_PROC_BYPASS_INFO[i], paramBypass);
            staticMap.put(IC_StringKeys.AUD_DYN_PROC_LIMITER_THRESHOLD_INFO[i], paramThLim);
            staticMap.put(IC_StringKeys.AUD_DYN_PROC_COMP_THRESHOLD_INFO[i], paramThComp);
            staticMap.put(IC_StringKeys.AUD_DYN_PROC_COMP_RATIO_INFO[i], paramCompRatio);
            staticMap.put(IC_StringKeys.AUD_DYN_PROC_EXP_THRESHOLD_INFO[i], paramThExp);
            staticMap.put(IC_StringKeys.AUD_DYN_PROC_EXP_RATIO_INFO[i], paramExpRatio);
            staticMap.put(IC_StringKeys.AUD_DYN_PROC_GAIN_INFO[i], paramDynGain);
        }
        
        //Delay Compensation       
        MTChoiceInfo chInfo = new MTChoiceInfo();
        chInfo.name = "Delay Compensation";
        chInfo.choices = new MTChoice[3];
        chInfo.choices[0] =new MTChoice(LEX.GenericKeys[19], null, true);
        chInfo.choices[1] =new MTChoice("-1 Frame (Default)", "-1FR", true);
        chInfo.choices[2] =new MTChoice("-2 Frame", "-2FR", true);
        param = new MTParameter(chInfo, 22, true, 2);
        // The two module slots use the same key suffix, prefixed with MODULES[0] and MODULES[1],
        // and share one descriptor. The module-prefixed blocks below follow the same rule.
        staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyDelayCompensate_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyDelayCompensate_INFO", param);
        
        //  AES Channel Selection
        chInf = new MTChoiceInfo();
        chInf.name = "Channels";
        chInf.choices = new MTChoice[8];
        for(int i=0;i<8;i++) {
            chInf.choices[i] = new MTChoice(XVPCommonConstants.TITLE_CHANNELS_PAIR[i], XVPCommonConstants.RCP_TITLE_CHANNELS_PAIR[i], true);
        }
        param = new MTParameter(chInf, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + "aAESSel_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "aAESSel_INFO", param);
        
        // BitstreamFormat Selection
        chInf = new MTChoiceInfo();
        chInf.name = "Bitstream Detection Mode";
        chInf.choices = new MTChoice[4];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[75], LEX.GenericKeys_RCP[75], true);
        chInf.choices[1] = new MTChoice("Dolby E Only", "DE", true);
        chInf.choices[2] = new MTChoice("Dolby Digital Only", "DD", true);
        chInf.choices[3] = new MTChoice("Mute ( OFF )", "MUTE", true);
        param = new MTParameter(chInf, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + "dDetMode_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDetMode_INFO", param);
        
        // BitstreamFormat Presence
        stInfo = new MTStatusInfo();
        stInfo.name = LEX.GenericTitles[268];
        stInfo.status = new MTStatus[8];
        // Every format row uses value 1, and BITSTREAM_FORMATS needs at least eight entries.
        stInfo.status[0] = new MTStatus(XVPCommonConstants.BITSTREAM_FORMATS[0], null, 1);
        stInfo.status[1] = new MTStatus(XVPCommonConstants.BITSTREAM_FORMATS[1], null, 1);
        stInfo.status[2] = new MTStatus(XVPCommonConstants.BITSTREAM_FORMATS[2], null, 1);
        stInfo.status[3] = new MTStatus(XVPCommonConstants.BITSTREAM_FORMATS[3], null, 1);
        stInfo.status[4] = new MTStatus(XVPCommonConstants.BITSTREAM_FORMATS[4], null, 1);
        stInfo.status[5] = new MTStatus(XVPCommonConstants.BITSTREAM_FORMATS[5], null, 1);
        stInfo.status[6] = new MTStatus(XVPCommonConstants.BITSTREAM_FORMATS[6], null, 1);
        stInfo.status[7] = new MTStatus(XVPCommonConstants.BITSTREAM_FORMATS[7], null, 1);
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + "dBitStreamFormat_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dBitStreamFormat_INFO", param);
        
        //  DolbyBoard Status
        stInfo = new MTStatusInfo();
        stInfo.name = LEX.GenericTitles[268];
        stInfo.status = new MTStatus[XVPCommonConstants.DOLBY_DEC_STATUSES.length];
        // Index 0 gets value 1 and every later entry gets value 3. Index 0 is written without a
        // length check, so an empty DOLBY_DEC_STATUSES throws ArrayIndexOutOfBoundsException here.
        stInfo.status[0] = new MTStatus(XVPCommonConstants.DOLBY_DEC_STATUSES[0], null, 1);
        for(int i=1;i<XVPCommonConstants.DOLBY_DEC_STATUSES.length;i++) {
            stInfo.status[i] = new MTStatus(XVPCommonConstants.DOLBY_DEC_STATUSES[i], null, 3);
        }
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + "dDolyDecStatus_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDolyDecStatus_INFO", param);
        
        // Auxiliary Channels configuration
        chInfo = new MTChoiceInfo();
        chInfo.name = LEX.GenericTitles[264];                                               //Auxiliary Channels
        chInfo.choices = new MTChoice[3];
        chInfo.choices[0] =new MTChoice(LEX.GenericKeys[19], null, true);                   //Not Used
        chInfo.choices[1] =new MTChoice(LEX.GenericKeys[75], LEX.GenericKeys_RCP[75], true);    //Auto
        chInfo.choices[2] =new MTChoice(LEX.GenericKeys[321], LEX.GenericKeys_RCP[321], true);  //Single
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + "dAuxChModeType_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dAuxChModeType_INFO", param);
        
        // PCM Coding Mode
        chInfo = new MTChoiceInfo();
        chInfo.name = "Coding Mode";
        // The size comes from the constant array, so the choice count follows PCM_CODING_MODE_VALS
        // with no fixed number to update.
        chInfo.choices = new MTChoice[XVPCommonConstants.PCM_CODING_MODE_VALS.length];
        for(int i=0;i<XVPCommonConstants.PCM_CODING_MODE_VALS.length;i++) {
            chInfo.choices[i] = new MTChoice(XVPCommonConstants.PCM_CODING_MODE_VALS[i], null, true);
        }
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + "dPCMCodingMode_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dPCMCodingMode_INFO", param);
        
        // PCM Surround Mode
        chInfo = new MTChoiceInfo();
        chInfo.name = "Dolby Surr. Mode";
        chInfo.choices = new MTChoice[XVPCommonConstants.DOLBY_SURR_MIX_VALS.length];
        for(int i=0;i<XVPCommonConstants.DOLBY_SURR_MIX_VALS.length;i++) {
            // DOLBY_SURR_MIX_VALS_RCP is read at the same indexes, so it needs at least as many
            // entries as DOLBY_SURR_MIX_VALS.
            chInfo.choices[i] = new MTChoice(XVPCommonConstants.DOLBY_SURR_MIX_VALS[i], XVPCommonConstants.DOLBY_SURR_MIX_VALS_RCP[i], true);
        }
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + "dPCMSurrMode_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dPCMSurrMode_INFO", param);
        
        //PCM Dial Norm
        chInfo = new MTChoiceInfo();
        chInfo.name = "Dialnorm";
        chInfo.choices = new MTChoice[31];
        // Choice i reads -(i+1) dB: index 0 is "-1 dB" and index 30 is "-31 dB". The list has no 0
        // dB entry.
        for(int i=0;i<chInfo.choices.length;i++) {
            chInfo.choices[i] = new MTChoice(String.valueOf(-(i+1)) + " dB", null, true);
        }
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + "dPCMDialNorm_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dPCMDialNorm_INFO", param);
        
        //PCM Over Mod Prot
        chInfo = new MTChoiceInfo();
        chInfo.name = "RF Overmod. Prot";
        chInfo.choices = onOffChoice;
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + "dOverModProtEn_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dOverModProtEn_INFO", param);
        
        //PCM Program Comp
        chInfo = new MTChoiceInfo();
        chInfo.name = "RF Mode Profile";
        chInfo.choices = new MTChoice[XVPCommonConstants.RF_MODE_COMPR_VALS.length];
        for(int i=0;i<chInfo.choices.length;i++) {
            chInfo.choices[i] = new MTChoice(XVPCommonConstants.RF_MODE_COMPR_VALS[i], null, true);
        }
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + "dPCMProgCompr_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dPCMProgCompr_INFO", param);
        
        //PCM Dyna Range
        chInfo = new MTChoiceInfo();
        chInfo.name = "Line Mode Profile";
        // Line Mode Profile reuses the RF_MODE_COMPR_VALS labels, so both profile choice lists
        // always list the same entries, though in separate arrays.
        chInfo.choices = new MTChoice[XVPCommonConstants.RF_MODE_COMPR_VALS.length];
        for(int i=0;i<chInfo.choices.length;i++) {
            chInfo.choices[i] = new MTChoice(XVPCommonConstants.RF_MODE_COMPR_VALS[i], null, true);
        }
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + "dPCMDynaRange_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dPCMDynaRange_INFO", param);
        
        // Current DUP Image
        stInfo = new MTStatusInfo();
        stInfo.name = "DUP Image";
        stInfo.status = new MTStatus[4];
        stInfo.status[0] = new MTStatus("1", null, 1);
        stInfo.status[1] = new MTStatus("2", null, 1);
        stInfo.status[2] = new MTStatus("3", null, 1);
        stInfo.status[3] = new MTStatus("4", null, 1);
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + "dDUPCurrentProc" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDUPCurrentProc" + "_INFO", param);
        
        //Dolby decoder output select
        chInfo = new MTChoiceInfo();
        chInfo.name = "Output";
        chInfo.choices = new MTChoice[4];
        chInfo.choices[0] = new MTChoice("CH7&8", null, true);
        chInfo.choices[1] = new MTChoice("CH15&16", null, true);
        chInfo.choices[2] = new MTChoice("CH23&24", null, true);
        chInfo.choices[3] = new MTChoice("CH31&32", null, true);
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyDecOutSel_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyDecOutSel_INFO", param);
        
        // Bit Stream Mode
        stInfo = new MTStatusInfo();
        stInfo.name = "Bitstream Mode";
        stInfo.status = new MTStatus[XVPCommonConstants.BIT_STREAM_MODE_VALS.length];
        for(int i=0;i<XVPCommonConstants.BIT_STREAM_MODE_VALS.length;i++) {
            stInfo.status[i] = new MTStatus(XVPCommonConstants.BIT_STREAM_MODE_VALS[i], null, 1);
        }
        param = new MTParameter(stInfo, 23, true, 1);
        // BITSTREAM_KEYS_INFO and the other ..._KEYS_INFO arrays in the status loops below need at
        // least nine keys each. All 18 keys per loop (9 keys × 2 module prefixes) share one
        // descriptor.
        for(int i=0;i<9;i++) {
            staticMap.put(IC_StringKeys.MODULES[0] + IC_StringKeys.BITSTREAM_KEYS_INFO[i], param);
            staticMap.put(IC_StringKeys.MODULES[1] + IC_StringKeys.BITSTREAM_KEYS_INFO[i], param);
        }
        
        // Coding Mode
        stInfo = new MTStatusInfo();
        stInfo.name = "Coding Mode";
        stInfo.status = new MTStatus[13];
        // LEX.DOLBY_CODING_MODE_VALS needs at least 13 entries, and only the first 13 are listed.
        for(int i=0;i<13;i++) {
            stInfo.status[i] = new MTStatus(LEX.DOLBY_CODING_MODE_VALS[i], null, 1);
        }
        param = new MTParameter(stInfo, 23, true, 1);
        for(int i=0;i<9;i++) {
            staticMap.put(IC_StringKeys.MODULES[0] + IC_StringKeys.CODING_MODE_KEYS_INFO[i], param);
            staticMap.put(IC_StringKeys.MODULES[1] + IC_StringKeys.CODING_MODE_KEYS_INFO[i], param);
        }
        
        // Dolby Dial Norm Status
        stInfo = new MTStatusInfo();
        stInfo.name = "Dialnorm";
        // Here the status index equals the dialnorm magnitude: index 1 is "-1 dBFS", index 31 is
        // "-31 dBFS" and index 0 is "Reserved". The PCM dialnorm choice list above is offset by
        // one (index 0 is "-1 dB"), so the two lists cannot share index arithmetic.
        stInfo.status = new MTStatus[32];
        stInfo.status[0] = new MTStatus("Reserved", null, 1);
        for(int i=1;i<stInfo.status.length;i++) {
            stInfo.status[i] = new MTStatus(String.valueOf(-i) + " dBFS", null, 1);
        }
        param = new MTParameter(stInfo, 23, true, 1);
        for(int i=0;i<9;i++) {
            staticMap.put(IC_StringKeys.MODULES[0] + IC_StringKeys.DOLBY_DIAL_NORM_KEYS_INFO[i], param);
            staticMap.put(IC_StringKeys.MODULES[1] + IC_StringKeys.DOLBY_DIAL_NORM_KEYS_INFO[i], param);
        }
        
        // RF Over Mod Prot Status
        stInfo = new MTStatusInfo();
        stInfo.name = "RF Overmod. Prot";
        stInfo.status = new MTStatus[2];
        stInfo.status[0] = new MTStatus("Disabled","OFF", 1);
        stInfo.status[1] = new MTStatus("Enabled","ON", 1);
        param = new MTParameter(stInfo, 23, true, 1);
        for(int i=0;i<9;i++) {
            staticMap.put(IC_StringKeys.MODULES[0] + IC_StringKeys.DOLBY_OVER_MOD_PROTECTTION_ENABLED_KEYS_INFO[i], param);
            staticMap.put(IC_StringKeys.MODULES[1] + IC_StringKeys.DOLBY_OVER_MOD_PROTECTTION_ENABLED_KEYS_INFO[i], param);
        }
        
        // Line Mode Profile Status
        stInfo = new MTStatusInfo();
        stInfo.name = "Line Mode Profile";
        // One extra slot past RF_MODE_COMPR_VALS holds "Custom" at index
        // RF_MODE_COMPR_VALS.length. With five profiles, indexes 0 to 4 are profiles and index 5
        // is Custom.
        stInfo.status = new MTStatus[XVPCommonConstants.RF_MODE_COMPR_VALS.length+1];
        for(int i=0;i<stInfo.status.length-1;i++) {
            stInfo.status[i] = new MTStatus(XVPCommonConstants.RF_MODE_COMPR_VALS[i], null, 1);
        }
        stInfo.status[XVPCommonConstants.RF_MODE_COMPR_VALS.length] = new MTStatus("Custom", null, 1);
        param = new MTParameter(stInfo, 23, true, 1);
        for(int i=0;i<9;i++) {
            staticMap.put(IC_StringKeys.MODULES[0] + IC_StringKeys.DOLBY_PROGRAM_DYNA_RANGE_KEYS_INFO[i], param);
            staticMap.put(IC_StringKeys.MODULES[1] + IC_StringKeys.DOLBY_PROGRAM_DYNA_RANGE_KEYS_INFO[i], param);
        }
        
        // RF Mode Profile Status
        stInfo = new MTStatusInfo();
        stInfo.name = "RF Mode Profile";
        stInfo.status = new MTStatus[XVPCommonConstants.RF_MODE_COMPR_VALS.length+1];
        for(int i=0;i<stInfo.status.length-1;i++) {
            stInfo.status[i] = new MTStatus(XVPCommonConstants.RF_MODE_COMPR_VALS[i], null, 1);
        }
        // Same layout as the Line Mode Profile status: the profiles, then "Custom" in the one
        // extra last slot.
        stInfo.status[XVPCommonConstants.RF_MODE_COMPR_VALS.length] = new MTStatus("Custom", null, 1);
        param = new MTParameter(stInfo, 23, true, 1);
        for(int i=0;i<9;i++) {
            staticMap.put(IC_StringKeys.MODULES[0] + IC_StringKeys.DOLBY_PROGRAM_COMPRESSION_KEYS_INFO[i], param);
            staticMap.put(IC_StringKeys.MODULES[1] + IC_StringKeys.DOLBY_PROGRAM_COMPRESSION_KEYS_INFO[i], param);
        }
        
        // Surround Mode Status
        stInfo = new MTStatusInfo();
        stInfo.name = "Dolby Surr. Mode";
        stInfo.status = new MTStatus[XVPCommonConstants.DOLBY_SURR_MIX_VALS.length];
        for(int i=0;i<XVPCommonConstants.DOLBY_SURR_MIX_VALS.length;i++) {
            stInfo.status[i] = new MTStatus(XVPCommonConstants.DOLBY_SURR_MIX_VALS[i], null, 1);
        }
        param = new MTParameter(stInfo, 23, true, 1);
        for(int i=0;i<9;i++) {
            staticMap.put(IC_StringKeys.MODULES[0] + IC_StringKeys.DOLBY_SURROUND_MODE_KEYS_INFO[i], param);
            staticMap.put(IC_StringKeys.MODULES[1] + IC_StringKeys.DOLBY_SURROUND_MODE_KEYS_INFO[i], param);
        }
        
        //  Surround EX Mode Status
        stInfo = new MTStatusInfo();
        stInfo.name = "Surr. EX Mode";
        stInfo.status = new MTStatus[XVPCommonConstants.DOLBY_SURR_EX_MIX_VALS.length];
        for(int i=0;i<XVPCommonConstants.DOLBY_SURR_EX_MIX_VALS.length;i++) {
            stInfo.status[i] = new MTStatus(XVPCommonConstants.DOLBY_SURR_EX_MIX_VALS[i], null, 1);
        }
        param = new MTParameter(stInfo, 23, true, 1);
        for(int i=0;i<9;i++) {
            staticMap.put(IC_StringKeys.MODULES[0] + IC_StringKeys.DOLBY_SURROUND_EX_MODE_KEYS_INFO[i], param);
            staticMap.put(IC_StringKeys.MODULES[1] + IC_StringKeys.DOLBY_SURROUND_EX_MODE_KEYS_INFO[i], param);
        }
    
        // Dolby Downmix Status
        stInfo = new MTStatusInfo();
        stInfo.name = "Pref. Downmix";
        stInfo.status = new MTStatus[XVPCommonConstants.PREF_DOWNMIX_VALS.length];
        for(int i=0;i<XVPCommonConstants.PREF_DOWNMIX_VALS.length;i++) {
            stInfo.status[i] = new MTStatus(XVPCommonConstants.PREF_DOWNMIX_VALS[i], null, 1);
        }
        param = new MTParameter(stInfo, 23, true, 1);
        for(int i=0;i<9;i++) {
            staticMap.put(IC_StringKeys.MODULES[0] + IC_StringKeys.DOLBY_DOWNMIX_KEYS_INFO[i], param);
            staticMap.put(IC_StringKeys.MODULES[1] + IC_StringKeys.DOLBY_DOWNMIX_KEYS_INFO[i], param);
        }
        
        //  Dolby In Program
        stInfo = new MTStatusInfo();
        stInfo.name = "Program Configuration";
        // Fixed at 39 slots. Names fill from index 0 up to DOLBY_PROGRAM_NAMES.length. Index 38 is
        // then set to GenericKeys[267] with value 0, replacing any name already written there.
        // More than 39 names throws ArrayIndexOutOfBoundsException, and fewer than 38 leaves the
        // slots in between null.
        stInfo.status = new MTStatus[39];
        for(int i=0;i<LEX.DOLBY_PROGRAM_NAMES.length;i++) {
            stInfo.status[i] = new MTStatus(LEX.DOLBY_PROGRAM_NAMES[i], null, 1);
        }
        stInfo.status[38] = new MTStatus(LEX.GenericKeys[267], null, 0);
        param = new MTParameter(stInfo, 23, true, 1);        
        staticMap.put(IC_StringKeys.MODULES[0] + "dProgramConfig_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dProgramConfig_INFO", param);
        
        // Dolby program out rate
        stInfo = new MTStatusInfo();
        stInfo.name = LEX.GenericTitles[271];
        stInfo.status = new MTStatus[6];
        stInfo.status[0] = new MTStatus(LEX.GenericKeys[291], null, 1);
        stInfo.status[1] = new MTStatus(LEX.GenericKeys[292], null, 1);
        stInfo.status[2] = new MTStatus(LEX.GenericKeys[293], null, 1);
        stInfo.status[3] = new MTStatus(LEX.GenericKeys[294], null, 1);
        stInfo.status[4] = new MTStatus(LEX.GenericKeys[295], null, 1);
        stInfo.status[5] = new MTStatus(LEX.GenericKeys[267], null, 2);
        param = new MTParameter(stInfo, 23, true, 1);        
        staticMap.put(IC_StringKeys.MODULES[0] + "dProgramOutRate_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dProgramOutRate_INFO", param);
        
        //  MD  CFG
        chInf = new MTChoiceInfo();
        chInf.name = "Hold";
        chInf.choices = onOffChoice;
        param = new MTParameter(chInf, 22, true, 2);
        staticMap.put("dMDCfgHold_INFO", param);
        staticMap.put("dMDCfgHold2_INFO", param);
        
        //  MD  CFG
        chInfo = new MTChoiceInfo();
        chInfo.name = "ABUS In";
        chInfo.choices = new MTChoice[4];
        chInfo.choices[0] = new MTChoice("OFF", null, true);
        chInfo.choices[1] = new MTChoice("VANC Stream 1", null, true);
        chInfo.choices[2] = new MTChoice("VANC Stream 2", null, true);
        chInfo.choices[3] = new MTChoice("RS-422 (B)", null, true);
        param = new MTParameter(chInfo, 22, true, 2);
        // ABUS In is registered under one key, while Hold above is shared by the two keys
        // dMDCfgHold and dMDCfgHold2.
        staticMap.put("dMDCfgAbusIn_INFO", param);
        
        
        //  MD  CFG
        chInfo = new MTChoiceInfo();
        chInfo.name = "ABUS Out";
        chInfo.choices = new MTChoice[3];
        chInfo.choices[0] = new MTChoice("OFF", null, true);
        chInfo.choices[1] = new MTChoice("Path1", "Path1", true);
        chInfo.choices[2] = new MTChoice("Path2", "Path2", true);
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put("dMDCfgAbusOut_INFO", param);
        
     	MTChoice[] choices = new MTChoice[5];
     	choices[0] = new MTChoice("OFF", "OFF", true);
     	choices[1] = new MTChoice("Path1", "Path1", true);
     	choices[2] = new MTChoice("Path2", "Path2", true);
     	choices[3] = new MTChoice("ABUS A1", "A1", true);
     	choices[4] = new MTChoice("ABUS A2", "A2", true);
     	
     	chInfo = new MTChoiceInfo();
     	chInfo.name = "RS-422 (B)";
     	chInfo.choices = choices;
     	param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put("dMDCfgRS422_INFO", param);
     	
        // Dolby Detect SDID
        choices = new MTChoice[9];
        // Labels are zero-padded: i from 1 to 9 gives "01" to "09" at index i-1, so index 0 is
        // "01".
        for(int i=1;i<=9;i++) {
            choices[i-1] = new MTChoice("0"+i,null, true);
        }
        chInfo = new MTChoiceInfo();
        chInfo.name = "SDID";
        chInfo.choices = choices;
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put("aDolbyDetect_SDID1_HD_INFO", param);
        staticMap.put("aDolbyDetect_SDID2_HD_INFO", param);
        
        // VANC1 Presence
        stInfo = new MTStatusInfo();
        stInfo.name = "VANC Stream 1";
        stInfo.status = onOffStatus;
        staticMap.put("dMDStatusEmbed1_INFO", new MTParameter(stInfo, 23, true, 1));
        
        // VANC2 Presence
        stInfo = new MTStatusInfo();
        stInfo.name = "VANC Stream 2";
        stInfo.status = onOffStatus;
        staticMap.put("dMDStatusEmbed2_INFO", new MTParameter(stInfo, 23, true, 1));
        
        // RS-422 Presence
        stInfo = new MTStatusInfo();
        stInfo.name = "RS-422 (B)";
        stInfo.status = onOffStatus;
        staticMap.put("dMDStatusRS422_INFO", new MTParameter(stInfo, 23, true, 1));
        
        // Output Channels
        chInfo = new MTChoiceInfo();
        chInfo.name = "Output Channels";
        choices = new MTChoice[XVPCommonConstants.TITLE_CHANNELS_PAIR.length];
        for(int i=0;i<XVPCommonConstants.TITLE_CHANNELS_PAIR.length;i++) {
            // RCP_TITLE_CHANNELS_PAIR is read at the same indexes, so it must be at least as long
            // as TITLE_CHANNELS_PAIR. The AES channel selection above reads only the first eight
            // of each.
            choices[i] = new MTChoice(XVPCommonConstants.TITLE_CHANNELS_PAIR[i], XVPCommonConstants.RCP_TITLE_CHANNELS_PAIR[i], XVPCommonConstants.TITLE_CHANNELS_PAIR[i],true);
        }
        chInfo.choices = choices;
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyDEncOutSelCh_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyDEncOutSelCh_INFO", param);
        
        //  Encoding Mode
        chInfo = new MTChoiceInfo();
        chInfo.name = "Encoding Mode";
        choices = new MTChoice[8];
        // Even indexes are Dolby-E encode modes and odd indexes are the matching pass-through
        // modes. Insert new modes in pairs to keep that pattern.
        choices[0] = new MTChoice("Dolby-E Encode",null, "Dolby-E Encode",true);
        choices[1] = new MTChoice("Pass-through", null, "Pass-through", true);
        choices[2] = new MTChoice("Dolby-E Encode Test Mode -18 dBFS",null, "Dolby-E Enc. Test -18 dBFS", true);
        choices[3] = new MTChoice("Pass-through Test Mode -18 dBFS", null, "Pass-through Test -18 dBFS", true);
        choices[4] = new MTChoice("Dolby-E Encode Test Mode -20 dBFS",null, "Dolby-E Enc. Test -20 dBFS", true);
        choices[5] = new MTChoice("Pass-through Test Mode -20 dBFS", null, "Pass-through Test -20 dBFS", true);
        choices[6] = new MTChoice("Dolby-E Encode Test Mode Silence",null, "Dolby-E Enc. Test Silence", true);
        choices[7] = new MTChoice("Pass-through Test Mode Silence", null, "Pass-through Test Silence", true);
        chInfo.choices = choices;
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyEEncEncoderMode_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyEEncEncoderMode_INFO", param);
        
        //  Reversion Mode
        chInfo = new MTChoiceInfo();
        chInfo.name = "Reversion Mode";
        choices = new MTChoice[2];
        choices[0] = new MTChoice("Use last valid Metadata",null, true);
        choices[1] = new MTChoice("Stop Encoding", null, true);
        chInfo.choices = choices;
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyDEncMetaReversionMode_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyDEncMetaReversionMode_INFO", param);
        // The DEnc and eEnc forms of the reversion key get the same descriptor, as do the encoder
        // status, reference and bitstream status keys below.
        staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyeEncMetaReversionMode_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyeEncMetaReversionMode_INFO", param);
        
        //  Bit Depth
        chInfo = new MTChoiceInfo();
        chInfo.name = "Bit Depth";
        choices = new MTChoice[2];
        choices[0] = new MTChoice("20 bits",null, true);
        choices[1] = new MTChoice("16 bits", null, true);
        chInfo.choices = choices;
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyEEncBitDepth_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyEEncBitDepth_INFO", param);
        
        //  48 KHz Pulldown  
        chInfo = new MTChoiceInfo();
        chInfo.name = "48 kHz Pulldown";
        choices = new MTChoice[2];
        choices[0] = new MTChoice("Disabled",null, true);
        choices[1] = new MTChoice("Enabled", null, true);
        chInfo.choices = choices;
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyEEncPulldowmMode_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyEEncPulldowmMode_INFO", param);
        
        //  Encoder Status
        stInfo = new MTStatusInfo();
        stInfo.name = "Encoder";
        status = new MTStatus[3];
        status[0] = new MTStatus("Encoding Active", null, 1);
        status[1] = new MTStatus("Encoding Stopped", null, 1);
        status[2] = new MTStatus("Passthrough Enabled", null, 1);
        stInfo.status = status;
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyDEncEncoderStatus_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyDEncEncoderStatus_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyEEncEncoderStatus_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyEEncEncoderStatus_INFO", param);
        
        //  Video Frame Sync
        stInfo = new MTStatusInfo();
        stInfo.name = "Video Frame Sync";
        stInfo.status = new MTStatus[3];
        // Each status carries an html label with line breaks plus a plain-text form of the same
        // words. Keep both in step when editing.
        stInfo.status[0] = new MTStatus("<html>Video sync present<br>at Dolby E frame rate</html>", null, "Video sync present at Dolby E frame rate", 1);
        stInfo.status[1] = new MTStatus("<html>Video sync rate valid<br>but not at Dolby E frame rate</html>", null, "Video sync rate valid but not at Dolby E frame rate", 1);
        stInfo.status[2] = new MTStatus("<html>Video sync rate invalid or<br>Dolby E encoding is OFF</html>", null, "Video sync rate invalid or Dolby E encoding is OFF", 1);
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyEEncSyncStatus_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyEEncSyncStatus_INFO", param);
        
        // Reference Framerate Status
        status = new MTStatus[9];
        status[0] = new MTStatus("N/A", null, 0);
        status[1] = new MTStatus("23.98 fps", null, 1);
        status[2] = new MTStatus("24 fps", null, 1);
        status[3] = new MTStatus("25 fps", null, 1);
        status[4] = new MTStatus("29.97 fps", null, 1);
        status[5] = new MTStatus("30 fps", null, 1);
        status[6] = new MTStatus("50 fps", null, 1);
        status[7] = new MTStatus("59.94 fps", null, 1);
        status[8] = new MTStatus("60 fps", null, 1);
        stInfo = new MTStatusInfo();
        stInfo.name = "Reference Frame Rate";
        stInfo.status = status;
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyDEncRefStatus_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyDEncRefStatus_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyEEncRefStatus_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyEEncRefStatus_INFO", param);
        
        // Metadata Bitstream
        stInfo = new MTStatusInfo();
        stInfo.name = "Metadata Bitstream";
        status = new MTStatus[5];
        status[0] = new MTStatus("<html>Metadata not present<html>", "Metadata not present", 1);
        status[1] = new MTStatus("<html>Metadata invalid<html>", null, 1);
        status[2] = new MTStatus("<html>Metadata valid,<br>does not include AC-3<html>", null, "Metadata valid, does not include AC-3", 1);
        status[3] = new MTStatus("<html>Metadata valid<br>with AC-3 metadata,<br>no extended BSI</html>", null, "Metadata valid with AC-3 metadata, no extended BSI", 1);
        status[4] = new MTStatus("<html>Metadata valid<br>with AC-3 metadata<br>and extended BSI</html>", null, "Metadata valid with AC-3 metadata and extended BSI", 1);
        stInfo.status = status;
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyDEncBitstreamStatus_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyDEncBitstreamStatus_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyEEncBitstreamStatus_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyEEncBitstreamStatus_INFO", param);
    
        // Stream Number
        chInfo = new MTChoiceInfo();
        chInfo.name = "Stream Number";
        choices = new MTChoice[7];
        for(int i=0;i<7;i++) {
            choices[i] = new MTChoice(String.valueOf(i),null, true);
        }
        chInfo.choices = choices;
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyDEncStreamNumber_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyDEncStreamNumber_INFO", param);
        
        //  Program Select
        chInfo = new MTChoiceInfo();
        chInfo.name = "Program Select";
        chInfo.choices = new MTChoice[XVPCommonConstants.PROG_TXT.length];
        for(int i=0;i<chInfo.choices.length;i++) {
            // RCP_PROG_TXT is read at the same indexes as PROG_TXT, so it must be at least as
            // long.
            chInfo.choices[i] =  new MTChoice(XVPCommonConstants.PROG_TXT[i], XVPCommonConstants.RCP_PROG_TXT[i], XVPCommonConstants.RCP_PROG_TXT[i], true);
        }
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyDEncMetaSource_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyDEncMetaSource_INFO", param);
        
        //  Program Configuration
        chInf = new MTChoiceInfo();
        chInf.name = "Program Config";
        // Choices take DOLBY_PROGRAM_NAMES2[0..23], and the AC3 status below takes [24..36]. The
        // array therefore needs at least 37 entries, and the two ranges must not overlap.
        chInf.choices = new MTChoice[24];
        for(int i=0;i<chInf.choices.length;i++) {
            chInf.choices[i] = new MTChoice(LEX.DOLBY_PROGRAM_NAMES2[i],null, true);
        }
        param = new MTParameter( chInf, 22, true, 2);
        staticMap.put(XVPCommonConstants.METADATA_CURR_SEG1_PROG_CONF_INFO[0], param);
        staticMap.put(XVPCommonConstants.METADATA_CURR_SEG1_PROG_CONF_INFO[1], param);
        
        // AC3 Program Name
        stInfo = new MTStatusInfo();
        stInfo.name = "AC3 Program Config";
        stInfo.status = new MTStatus[13];
        for(int i=0;i<stInfo.status.length;i++) {
            // Offset by 24: status i shows DOLBY_PROGRAM_NAMES2[24+i], so status 0 is entry 24 and
            // status 12 is entry 36.
            stInfo.status[i] = new MTStatus(LEX.DOLBY_PROGRAM_NAMES2[24+i], null, 1);
        }
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyDEncInProgram_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyDEncInProgram_INFO", param);
        
        // Ref URS 29.97
        stInfo = new MTStatusInfo();
        stInfo.name = " URS 29.97 Hz";
        stInfo.status = onOffStatus;
        staticMap.put("vRefURS2997Presence_INFO", new MTParameter(stInfo, 23, true, 1));

        // Ref URS 25
        stInfo = new MTStatusInfo();
        stInfo.name = " URS 25 Hz";
        stInfo.status = onOffStatus;
        staticMap.put("vRefURS25Presence_INFO", new MTParameter(stInfo, 23, true, 1));
        
        //Dolby Data Rate Status
        String[] DR = new String[]{"32 kbps","40 kbps","48 kbps","56 kbps","64 kbps","80 kbps","96 kbps","112 kbps","128 kbps","160 kbps","192 kbps","224 kbps","256 kbps","320 kbps","384 kbps","448 kbps","512 kbps","576 kbps","640 kbps"};
        stInfo = new MTStatusInfo();
        stInfo.name = "Data Rate";
        // The 19 rates occupy indexes 0 to 18, and the extra slot at DR.length (index 19) is "N/A"
        // with value 0.
        stInfo.status = new MTStatus[DR.length + 1];
        for (int i=0;i<DR.length;i++){
        	stInfo.status[i] = new MTStatus(DR[i], DR[i], 1);
        }
        stInfo.status[DR.length] = new MTStatus("N/A", "N/A", 0);
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + "dDataRate_DE_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDataRate_DE_INFO", param);
        
        
        
        //MD metadata presences 
        
        stInfo = new MTStatusInfo();
        stInfo.name = "Presence";
        stInfo.status = onOffStatus;
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put("dMdPresenceEmbed1_INFO", param);
        
        // Each metadata presence key below gets its own MTStatusInfo and MTParameter, but all of
        // them point at onOffStatus.
        stInfo = new MTStatusInfo();
        stInfo.name = "Presence";
        stInfo.status = onOffStatus;
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put("dMdPresenceEmbed2_INFO", param);
        
        stInfo = new MTStatusInfo();
        stInfo.name = "Serial metadata presence";
        stInfo.status = onOffStatus;
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put("dMdPresenceSerial_INFO", param);
        
        stInfo = new MTStatusInfo();
        stInfo.name = "Dolby decoder slot 1 metadata presence";
        stInfo.status = onOffStatus;
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put("dMdPresenceDolbyDec1_INFO", param);
        
        stInfo = new MTStatusInfo();
        stInfo.name = "Dolby decoder slot 2 metadata presence";
        stInfo.status = onOffStatus;
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put("dMdPresenceDolbyDec2_INFO", param);
        
        stInfo = new MTStatusInfo();
        stInfo.name = "Metadata Presence";
        stInfo.status = onOffStatus;
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put("dMdPresenceDownmix_INFO", param);
        
        stInfo = new MTStatusInfo();
        stInfo.name = "A1 Card Metadada Presence";
        stInfo.status = onOffStatus;
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put("dMdPresenceAbusA1_INFO", param);
        
        stInfo = new MTStatusInfo();
        stInfo.name = "A2 Card Metadada Presence";
        stInfo.status = onOffStatus;
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put("dMdPresenceAbusA2_INFO", param);
        
        // Aux Channel Mode
        stInfo = new MTStatusInfo();
        stInfo.name = "Mode";
        stInfo.status = new MTStatus[4];
        stInfo.status[0] = new MTStatus("N.I.", null, 0);
        stInfo.status[1] = new MTStatus(LEX.GenericKeys[322], LEX.GenericKeys_RCP[322], 1);
        stInfo.status[2] = new MTStatus(LEX.GenericKeys[323], LEX.GenericKeys_RCP[323], 1);
        stInfo.status[3] = new MTStatus(LEX.GenericKeys[267], LEX.GenericKeys_RCP[267], 0);
        staticMap.put( "dAuxChModeStatus_INFO", new MTParameter(stInfo, 23, true, 1));
        
        // Center Mix Level
        status = new MTStatus[XVPCommonConstants.DNMIX_LEVELS.length+1];
        for(int i=0;i<XVPCommonConstants.DNMIX_LEVELS.length;i++) {
            status[i] = new MTStatus(XVPCommonConstants.DNMIX_LEVELS[i], null, 1);
        }
        status[XVPCommonConstants.DNMIX_LEVELS.length] = new MTStatus(LEX.GenericKeys[267], null, 0);
        stInfo = new MTStatusInfo();
        stInfo.name = "Center Mix Level";
        stInfo.status = status;
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put( "aDnMixCenterLevelStatus_INFO", param);
        
        // Surround Mix Level
        stInfo = new MTStatusInfo();
        stInfo.name = "Surround Mix Level";
        stInfo.status = status;
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put("aDnMixSurrLevelStatus_INFO", param);
        
        // Dialog Normalization
        stInfo = new MTStatusInfo();
        stInfo.name = "Dialnorm";
        // 33 slots: index 0 and index 32 both hold GenericKeys[267] with value 0, and indexes 1 to
        // 31 hold "-1 dBFS" to "-31 dBFS". Between the two ends, the index equals the magnitude.
        stInfo.status = new MTStatus[33];
        stInfo.status[0] = new MTStatus(LEX.GenericKeys[267], null, 0);
        for(int i=1; i<32; i++) {
            stInfo.status[i] = new MTStatus((-i) + " dBFS", null, 1);
        }
        stInfo.status[stInfo.status.length-1] = new MTStatus(LEX.GenericKeys[267], null, 0);
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put("aDnMixDialnorm_INFO", param);
        
        // Models
        stInfo = new MTStatusInfo();
        stInfo.name = "Card Model";
        stInfo.status = new MTStatus[XVPCommonConstants.TEXT_MODELS_3901.length];
        for(int i=0;i<XVPCommonConstants.TEXT_MODELS_3901.length;i++){
        	stInfo.status[i] = new MTStatus(XVPCommonConstants.TEXT_MODELS_3901[i], null, 1);
        }
        // Both model keys use the same MTStatusInfo, so a change to it shows under both.
        staticMap.put("vXVPModel_INFO", new MTParameter(stInfo, 23, true, 1));
        staticMap.put("dCardModel_INFO", new MTParameter(stInfo, 23, true, 1));

        
        // Module1
        stInfo = new MTStatusInfo();
        stInfo.name = "Audio Module 1";
        // Modules 1 and 2 build separate status arrays with identical content from MODULE_STR.
        stInfo.status = new MTStatus[XVPCommonConstants.MODULE_STR.length];
        for(int i=0;i<XVPCommonConstants.MODULE_STR.length;i++){
        	stInfo.status[i] = new MTStatus(XVPCommonConstants.MODULE_STR[i], null, 1);
        }
        staticMap.put("dModuleInstalled1_INFO", new MTParameter(stInfo, 23, true, 1));
        

        // Module2
        stInfo = new MTStatusInfo();
        stInfo.name = "Audio Module 2";
        stInfo.status = new MTStatus[XVPCommonConstants.MODULE_STR.length];
        for(int i=0;i<XVPCommonConstants.MODULE_STR.length;i++){
        	stInfo.status[i] = new MTStatus(XVPCommonConstants.MODULE_STR[i], null, 1);
        }
        staticMap.put("dModuleInstalled2_INFO", new MTParameter(stInfo, 23, true, 1));

        //RCP200
        rcp200_initMetadataStaticInfo(staticMap);
        
        // DSP 700 2x PARAMETERS
        chInfo = new MTChoiceInfo();
        chInfo.name = "Preset";
        // Exactly six presets are read, so DSP700_PRESETS needs at least six. Any extra entries
        // appear in the "Current" status below but not in this choice list, because that status is
        // sized from the full array length.
        choices = new MTChoice[6];
        for(int i=0;i<6;i++) {
            choices[i] =  new MTChoice(DSP700Constants.DSP700_PRESETS[i], null, true);
        }
        chInfo.choices = choices;
        param = new MTParameter(chInfo, 22, true, 2);
        // Keys are MODULES[m] + DSP700_AGC[a] + name + "_INFO" for both modules and both AGC
        // indexes, so each descriptor gets four keys.
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700Preset" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700Preset" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700Preset" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700Preset" + "_INFO", param);
        
        // DSP 700 2x PARAMETERS
        stInfo = new MTStatusInfo();
        stInfo.name = "Current";
        // Index 0 is "Custom", so status i names preset i-1: status 1 is DSP700_PRESETS[0] and the
        // last status is the last preset. The Preset choice list above has no Custom entry, so its
        // index is one less than the matching status index.
        stInfo.status = new MTStatus[DSP700Constants.DSP700_PRESETS.length+1];
        stInfo.status[0] = new MTStatus("Custom", null, 1);
        for(int i=1;i<stInfo.status.length;i++){
        	stInfo.status[i] = new MTStatus(DSP700Constants.DSP700_PRESETS[i-1], null, 1);
        }
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700CurrentPreset" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700CurrentPreset" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700CurrentPreset" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700CurrentPreset" + "_INFO", param);
        
        // DSP 700 2x PARAMETERS
        chInfo = new MTChoiceInfo();
        chInfo.name = "Mode";
        chInfo.choices = new MTChoice[2];
        chInfo.choices[0] = new MTChoice("OFF", null, true);
        chInfo.choices[1] = new MTChoice("2.0", null, true);
        param = new MTParameter(chInfo, 22, true, 2);
        // Registered only under DSP700_AGC[1]. The ALC Bypass below is registered only under
        // DSP700_AGC[0].
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCCtrl" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCCtrl" + "_INFO", param);
        
        // DSP 700 1x
        chInfo = new MTChoiceInfo();
        chInfo.name = "ALC Bypass";
        chInfo.choices = onOffChoice;
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCCtrlBypass" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCCtrlBypass" + "_INFO", param);
        
        
        // DSP 700
        slInfo = new MTSliderInfo("Gate Threshold", -90.0, 0.0, 1.0, 5, -21.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700GateThresh" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700GateThresh" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700GateThresh" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700GateThresh" + "_INFO", param);
        
         // DSP 700 2x
        slInfo = new MTSliderInfo("IN AGC-Gate Threshold", -90.0, 0.0, 1.0, 5, -21.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700GateThreshCopy" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700GateThreshCopy" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700GateThreshCopy" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700GateThreshCopy" + "_INFO", param);
        
        // DSP 700
        slInfo = new MTSliderInfo("Freeze Threshold", -90.0, 0.0, 1.0, 5, -31.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700FreezeThresh" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700FreezeThresh" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700FreezeThresh" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700FreezeThresh" + "_INFO", param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("IN AGC-Freeze Threshold", -90.0, 0.0, 1.0, 5, -31.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700FreezeThreshCopy" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700FreezeThreshCopy" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700FreezeThreshCopy" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700FreezeThreshCopy" + "_INFO", param);
        
        //DSP 700 1x
        slInfo = new MTSliderInfo("Limiter Drive", -6.0, 6.0, 0.25, 3, -5.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700OutLimiterDrive" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700OutLimiterDrive" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700OutLimiterDrive" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700OutLimiterDrive" + "_INFO", param);
        
        //DSP 700 2x
        slInfo = new MTSliderInfo("Final-Limiter Drive", -6.0, 6.0, 0.25, 3, -5.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700OutLimiterDriveCopy" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700OutLimiterDriveCopy" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700OutLimiterDriveCopy" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700OutLimiterDriveCopy" + "_INFO", param);
        
        //DSP 700 1x
        slInfo = new MTSliderInfo("Master Output Level", -36.0, 0.0, 1.0, 3, -13.0, LEX.GenericUnits[4]);
        // Master Output Level is split by AGC index. DSP700_AGC[0] keys get the descriptor with
        // -13.0 and DSP700_AGC[1] keys the one with -11.0. The Final-Master pair below follows the
        // same split.
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700OutMaster" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700OutMaster" + "_INFO", param);
        //DSP 700 2x
        slInfo = new MTSliderInfo("Master Output Level", -36.0, 0.0, 1.0, 3, -11.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700OutMaster" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700OutMaster" + "_INFO", param);
        
        slInfo = new MTSliderInfo("Final-Master Output Level", -36.0, 0.0, 1.0, 3, -13.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700OutMasterCopy" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700OutMasterCopy" + "_INFO", param);
        
        slInfo = new MTSliderInfo("Final-Master Output Level", -36.0, 0.0, 1.0, 3, -11.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700OutMasterCopy" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700OutMasterCopy" + "_INFO", param);
        
        /**********************************************/
        /**************** AGC PARAMETERS **************/
        /**********************************************/
        
        //DSP
        chInfo = new MTChoiceInfo();
        chInfo.name = "Ratio";
        // Takes the AGC_RATIO reference as it is now. The multiband Ratio below shares the same
        // array.
        chInfo.choices = AGC_RATIO;
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCRatioInput" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCRatioInput" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCRatioInput" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCRatioInput" + "_INFO", param);
        
        //DSP
        slInfo = new MTSliderInfo("Range", 0.0, 36.0, 1.0, 3, 25.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCRangeInput" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCRangeInput" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCRangeInput" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCRangeInput" + "_INFO", param);
        
        //DSP
        slInfo = new MTSliderInfo("Attack", 0.0, 100.0, 1.0, 4, 24.0, LEX.GenericUnits[1]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCAttackInput" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCAttackInput" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCAttackInput" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCAttackInput" + "_INFO", param);
        
        //DSP
        slInfo = new MTSliderInfo("Release", 0.0, 100.0, 1.0, 4, 42.0, LEX.GenericUnits[1]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCReleaseInput" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCReleaseInput" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCReleaseInput" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCReleaseInput" + "_INFO", param); 
        
        //DSP700 AGC  COMP.Th.
        slInfo = new MTSliderInfo("Threshold", -18.0, 0.0, 1.0, 3, -14.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCThreshInput" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCThreshInput" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCThreshInput" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCThreshInput" + "_INFO", param);
        
        //DSP 700 2x
        chInfo = new MTChoiceInfo();
        chInfo.name = "B1 Inf:1 Ratio Above Threshold";
        chInfo.choices = onOffChoice;
        param = new MTParameter(chInfo, 22, true, 2);
        // Index n of DSP700_AGC_RATIO_CTRL_INFO goes with the label B(n+1), so the array needs at
        // least five keys.
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[0], param);
        
        // DSP 700 2x
        chInfo = new MTChoiceInfo();
        chInfo.name = "B2 Inf:1 Ratio Above Threshold";
        chInfo.choices = onOffChoice;
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[1], param);
        
        // DSP 700 2x
        chInfo = new MTChoiceInfo();
        chInfo.name = "B3 Inf:1 Ratio Above Threshold";
        chInfo.choices = onOffChoice;
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[2], param);
        
        // DSP 700 2x
        chInfo = new MTChoiceInfo();
        chInfo.name = "B4 Inf:1 Ratio Above Threshold";
        chInfo.choices = onOffChoice;
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[3], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[3], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[3], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[3], param);
        
        // DSP 700 2x
        chInfo = new MTChoiceInfo();
        chInfo.name = "B5 Inf:1 Ratio Above Threshold";
        chInfo.choices = onOffChoice;
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[4], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[4], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[4], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[4], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B1 Center Frequency", 20.0, 20000.0, 1.0, 500, 23.0, "Hz");
        param = new MTParameter(slInfo, 21, true, 1);
        // Index n of DSP700_PEQ_FREQ_INFO, DSP700_PEQ_GAIN_INFO and DSP700_PEQ_BW_INFO goes with
        // band B(n+1). Three bands are registered.
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_PEQ_FREQ_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_PEQ_FREQ_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_PEQ_FREQ_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_PEQ_FREQ_INFO[0], param);
        
         // DSP 700 2x
        slInfo = new MTSliderInfo("B2 Center Frequency", 20.0, 20000.0, 1.0, 500, 2890.0, "Hz");
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_FREQ_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_FREQ_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_FREQ_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_FREQ_INFO[1], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B3 Center Frequency", 20.0, 20000.0, 1.0, 500, 15530.0, "Hz");
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_FREQ_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_FREQ_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_FREQ_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_FREQ_INFO[2], param);
        
        // DSP - B1 Gain
        slInfo = new MTSliderInfo("B1 Gain", -18.0, 18.0, 1.0, 3, 0.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_GAIN_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_GAIN_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_GAIN_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_GAIN_INFO[0], param);
        
        //DSP - B2 Gain
        slInfo = new MTSliderInfo("B2 Gain", -18.0, 18.0, 1.0, 3, 0.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_GAIN_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_GAIN_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_GAIN_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_GAIN_INFO[1], param);
        
        //DSP - B3 Gain
        slInfo = new MTSliderInfo("B3 Gain", -18.0, 18.0, 1.0, 3, 0.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_GAIN_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_GAIN_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_GAIN_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_GAIN_INFO[2], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B1 Bandwidth", 0.01, 10.0, 0.01, 50, 1.5, "");
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_BW_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_BW_INFO[0], param);        
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_BW_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_BW_INFO[0], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B2 Bandwidth", 0.01, 10.0, 0.01, 50, 2.0, "");
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_BW_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_BW_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_BW_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_BW_INFO[1], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B3 Bandwidth", 0.01, 10.0, 0.01, 50, 1.0, "");
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_BW_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_BW_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_BW_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_BW_INFO[2], param);
        
        ///////////////////////////////////////////////////////////////////////////////////////////
        ///////////////////////////////////////////////////////////////////////////////////////////
        // DSP COMPANDER
        ///////////////////////////////////////////////////////////////////////////////////////////
        ///////////////////////////////////////////////////////////////////////////////////////////
        
        //DSP 2x
        chInfo = new MTChoiceInfo();
        chInfo.name = "Ratio";
        chInfo.choices = AGC_RATIO;
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCRatioMband" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCRatioMband" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCRatioMband" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCRatioMband" + "_INFO", param);
        
        //DSP 2x
        slInfo = new MTSliderInfo("Range", 0.0, 36.0, 1.0, 3, 16.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCRangeMband" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCRangeMband" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCRangeMband" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCRangeMband" + "_INFO", param);
       
        //DSP 2x
        slInfo = new MTSliderInfo("Progressive Release", 0.0, 100.0, 1.0, 4, 50.0, LEX.GenericUnits[1]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCProgReleaseMband" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCProgReleaseMband" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCProgReleaseMband" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCProgReleaseMband" + "_INFO", param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B1 Attack", 0.0, 100.0, 1.0, 4, 22.0, LEX.GenericUnits[1]);
        param = new MTParameter(slInfo, 21, true, 1);
        // Band index n in DSP700_AGC_ATTACK_INFO, _RELEASE_INFO, _THRESH_INFO,
        // _LIMITER_THRESH_INFO and DSP700_MB_LEVEL_INFO goes with label B(n+1). Five bands are
        // registered for each.
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_ATTACK_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_ATTACK_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_ATTACK_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_ATTACK_INFO[0], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B2 Attack", 0.0, 100.0, 1.0, 4, 32.0, LEX.GenericUnits[1]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_ATTACK_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_ATTACK_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_ATTACK_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_ATTACK_INFO[1], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B3 Attack", 0.0, 100.0, 1.0, 4, 42.0, LEX.GenericUnits[1]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_ATTACK_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_ATTACK_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_ATTACK_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_ATTACK_INFO[2], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B4 Attack", 0.0, 100.0, 1.0, 4, 46.0, LEX.GenericUnits[1]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_ATTACK_INFO[3], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_ATTACK_INFO[3], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_ATTACK_INFO[3], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_ATTACK_INFO[3], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B5 Attack", 0.0, 100.0, 1.0, 4, 66.0, LEX.GenericUnits[1]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_ATTACK_INFO[4], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_ATTACK_INFO[4], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_ATTACK_INFO[4], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_ATTACK_INFO[4], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B1 Release", 0.0, 100.0, 1.0, 4, 56.0, LEX.GenericUnits[1]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_RELEASE_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_RELEASE_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_RELEASE_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_RELEASE_INFO[0], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B2 Release", 0.0, 100.0, 1.0, 4, 67.0, LEX.GenericUnits[1]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_RELEASE_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_RELEASE_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_RELEASE_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_RELEASE_INFO[1], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B3 Release", 0.0, 100.0, 1.0, 4, 68.0, LEX.GenericUnits[1]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_RELEASE_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_RELEASE_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_RELEASE_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_RELEASE_INFO[2], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B4 Release", 0.0, 100.0, 1.0, 4, 74.0, LEX.GenericUnits[1]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_RELEASE_INFO[3], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_RELEASE_INFO[3], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_RELEASE_INFO[3], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_RELEASE_INFO[3], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B5 Release", 0.0, 100.0, 1.0, 4, 84.0, LEX.GenericUnits[1]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_RELEASE_INFO[4], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_RELEASE_INFO[4], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_RELEASE_INFO[4], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_RELEASE_INFO[4], param);
     
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B1 Threshold", -12.0, 12.0, 1.0, 4, 0.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_THRESH_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_THRESH_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_THRESH_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_THRESH_INFO[0], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B2 Threshold", -12.0, 12.0, 1.0, 4, 0.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_THRESH_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_THRESH_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_THRESH_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_THRESH_INFO[1], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B3 Threshold", -12.0, 12.0, 1.0, 4, 0.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_THRESH_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_THRESH_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_THRESH_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_THRESH_INFO[2], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B4 Threshold", -12.0, 12.0, 1.0, 4, 0.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_THRESH_INFO[3], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_THRESH_INFO[3], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_THRESH_INFO[3], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_THRESH_INFO[3], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B5 Threshold", -12.0, 12.0, 1.0, 4, 0.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_THRESH_INFO[4], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_THRESH_INFO[4], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_THRESH_INFO[4], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_THRESH_INFO[4], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B1 Limiter Threshold", 0.0, 18.0, 0.25, 5, 6.75, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[0], param);
        // DSP 700 2x
        slInfo = new MTSliderInfo("B2 Limiter Threshold", 0.0, 18.0, 0.25, 5, 9.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[1], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B3 Limiter Threshold", 0.0, 18.0, 0.25, 5, 9.5, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[2], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B4 Limiter Threshold", 0.0, 18.0, 0.25, 5, 11.25, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[3], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[3], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[3], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[3], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B5 Limiter Threshold", 0.0, 18.0, 0.25, 5, 13.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[4], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[4], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[4], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[4], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B1 Soft Clip Threshold", 0.0, 18.0, 1.0, 3, 6.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        // Only two soft clip bands, indexes 0 and 1, are registered.
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_SOFT_CLIP_THRESH_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_SOFT_CLIP_THRESH_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_SOFT_CLIP_THRESH_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_SOFT_CLIP_THRESH_INFO[0], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B2 Soft Clip Threshold", 0.0, 18.0, 1.0, 3, 6.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_SOFT_CLIP_THRESH_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_SOFT_CLIP_THRESH_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_SOFT_CLIP_THRESH_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_SOFT_CLIP_THRESH_INFO[1], param);
        
        
        ////////////////////////////////////////
        // Multi Band Mixer
        
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B1 Output Mixer", -12.0, 12.0, 1.0, 3, 0.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_MB_LEVEL_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_MB_LEVEL_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_MB_LEVEL_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_MB_LEVEL_INFO[0], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B2 Output Mixer", -12.0, 12.0, 1.0, 3, 0.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_MB_LEVEL_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_MB_LEVEL_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_MB_LEVEL_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_MB_LEVEL_INFO[1], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B3 Output Mixer", -12.0, 12.0, 1.0, 3, 0.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_MB_LEVEL_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_MB_LEVEL_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_MB_LEVEL_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_MB_LEVEL_INFO[2], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B4 Output Mixer", -12.0, 12.0, 1.0, 3, 0.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_MB_LEVEL_INFO[3], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_MB_LEVEL_INFO[3], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_MB_LEVEL_INFO[3], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_MB_LEVEL_INFO[3], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B5 Output Mixer", -12.0, 12.0, 1.0, 3, 0.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_MB_LEVEL_INFO[4], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_MB_LEVEL_INFO[4], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_MB_LEVEL_INFO[4], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_MB_LEVEL_INFO[4], param);
        
        // Bypass Relay
        chInfo = new MTChoiceInfo();
        chInfo.name = "Bypass Relay";
        chInfo.choices = onOffChoice;
        param = new MTParameter(chInfo, 22, true, 2);
        // Registered once, without a MODULES prefix.
        staticMap.put("dBypassRealy" +"_INFO", param);
        
        
        // Loudness Option
        stInfo = new MTStatusInfo();
        stInfo.name = "Loudness Option";
        status = new MTStatus[2];
        status[0] = new MTStatus("Loudness Option is Not Activated", null, 2);
        status[1] = new MTStatus("Loudness Option is Activated", null, 1);
        stInfo.status = status;
        staticMap.put( "dLoudOptStatus_INFO", new MTParameter(stInfo, 23, true, 1));

        // ALC Option
        stInfo = new MTStatusInfo();
        stInfo.name = "ALC Option";
        // Seven slots, with "Not Activated" at the last index (6). This is the reverse of the
        // Loudness option above, where the not-activated state is at index 0. Assignment order
        // does not matter, only the index each state lands on.
        status = new MTStatus[7];
        status[6] = new MTStatus("ALC Option is Not Activated", null, 2);
        status[0] = new MTStatus("ALC2 Option is Activated", null, 1);
        status[1] = new MTStatus("ALC4 Option is Activated", null, 1);
        status[2] = new MTStatus("ALC6 Option is Activated", null, 1);
        status[3] = new MTStatus("ALC8 Option is Activated", null, 1);
        status[4] = new MTStatus("ALC16 Option is Activated", null, 1);
        status[5] = new MTStatus("ALC32 Option is Activated", null, 1);
        stInfo.status = status;
        staticMap.put( "dALCOptStatus_INFO", new MTParameter(stInfo, 23, true, 1));
       
        //JA Gains
        slInfo = new MTSliderInfo("Input Gain", -20.0, 20.0, 1.0, 4, 0.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        // Each DSP700_JA_..._I key array is read at indexes 0 to 7 and needs at least eight keys.
        // All 16 keys (8 × 2 modules) share one descriptor.
        for(int i=0;i<8;i++) {
        	staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_JA_INPUT_GAIN_I[i], param);
        	staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_JA_INPUT_GAIN_I[i], param);
        }
        
        ////JA Zone Above
        slInfo = new MTSliderInfo("Zero Zone Above", 0.0, 6.0, 1.0, 4, 0.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        for(int i=0;i<8;i++) {
        	// Zero Zone Above uses DSP700_JA_ZERO_GAIN_ZONE_I and Zero Zone Below uses
        	// DSP700_JA_ZERO_GAIN_ZONE_B_I. These are separate key sets with separate sliders.
        	staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_JA_ZERO_GAIN_ZONE_I[i], param);
        	staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_JA_ZERO_GAIN_ZONE_I[i], param);
        }
        
        ////JA Zone Below
        slInfo = new MTSliderInfo("Zero Zone Below", -6.0, 0.0, 1.0, 4, 0.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        for(int i=0;i<8;i++) {
        	staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_JA_ZERO_GAIN_ZONE_B_I[i], param);
        	staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_JA_ZERO_GAIN_ZONE_B_I[i], param);
        }
       
        //JA Max Gain
        slInfo = new MTSliderInfo("Max Gain", 0.0, 20.0, 1.0, 4, 10.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        for(int i=0;i<8;i++) {
        	staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_JA_MAX_GAIN_I[i], param);
        	staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_JA_MAX_GAIN_I[i], param);
        }
        
        //JA RELEASE Time
        chInfo = new MTChoiceInfo();
        chInfo.name = "Time";
        chInfo.choices = new MTChoice[10];
        chInfo.choices[0] = new MTChoice("10 sec",null, true);
        chInfo.choices[1] = new MTChoice("15 sec",null, true);
        chInfo.choices[2] = new MTChoice("20 sec",null, true);
        chInfo.choices[3] = new MTChoice("30 sec",null, true);
        chInfo.choices[4] = new MTChoice("40 sec",null, true);
        chInfo.choices[5] = new MTChoice("50 sec",null, true);
        chInfo.choices[6] = new MTChoice("1 min",null, true);
        chInfo.choices[7] = new MTChoice("5 min",null, true);
        chInfo.choices[8] = new MTChoice("10 min",null, true);
        chInfo.choices[9] = new MTChoice("15 min",null, true);
        param = new MTParameter(chInfo, 22, true, 2);
        for(int i=0;i<8;i++) {
        	staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_JA_RELEASE_TIME_I[i], param);
        	staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_JA_RELEASE_TIME_I[i], param);
        }  
        
      //JA Max Gain Translation
        slInfo = new MTSliderInfo("Max Gain", 0.0, 15.0, 1.0, 4, 10.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        for(int i=0;i<8;i++) {
        	staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_JA_TRANS_MAX_GAIN_I[i], param);
        	staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_JA_TRANS_MAX_GAIN_I[i], param);
        }
        
        //JA RELEASE Translation
        chInfo = new MTChoiceInfo();
        chInfo.name = "Response";
        chInfo.choices = new MTChoice[3];
        chInfo.choices[0] = new MTChoice("Soft",null, true);
        chInfo.choices[1] = new MTChoice("Mid",null, true);
        chInfo.choices[2] = new MTChoice("Hard",null, true);
        param = new MTParameter(chInfo, 22, true, 2);
        for(int i=0;i<8;i++) {
        	staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_JA_TRANS_RESPONSE_I[i], param);
        	staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_JA_TRANS_RESPONSE_I[i], param);
        }  
        
      //JA RELEASE Type
        chInfo = new MTChoiceInfo();
        chInfo.name = "Processing";
        chInfo.choices = new MTChoice[5];
        chInfo.choices[0] = new MTChoice("Live",null, true);
        chInfo.choices[1] = new MTChoice("Speech",null, true);
        chInfo.choices[2] = new MTChoice("Pop",null, true);
        chInfo.choices[3] = new MTChoice("Uni",null, true);
        chInfo.choices[4] = new MTChoice("Classic",null, true);
        param = new MTParameter(chInfo, 22, true, 2);
        for(int i=0;i<8;i++) {
        	staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_JA_LIMITER_PROC_I[i], param);
        	staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_JA_LIMITER_PROC_I[i], param);
        } 
        
        
        //Monitor
        chInfo = new MTChoiceInfo();
        chInfo.name = "Enable Loudness Monitoring";
        chInfo.choices = onOffChoice;
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + "dDSP700JaMonitor_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDSP700JaMonitor_INFO", param);  
        
        chInfo = new MTChoiceInfo();
        chInfo.name = "Bypass";
        chInfo.choices = onOffChoice;
        param = new MTParameter(chInfo, 22, true, 2);
        for(int i=0;i<8;i++) {
        	staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_JA_BYPASS_I[i], param);
        	staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_JA_BYPASS_I[i], param);
        } 
        
        chInfo = new MTChoiceInfo();
        chInfo.name = "ALC Filter";
        chInfo.choices = new MTChoice[2];
        chInfo.choices[0] = new MTChoice("J\u00fcnger Level Mode","JUNG","JUNGER", true);
        chInfo.choices[1] = new MTChoice("ITU-R BS.1770","1770","BS.1770", true);
        param = new MTParameter(chInfo, 22, true, 2);
        // Only the PGM1 filter key is registered, once per module.
        staticMap.put(IC_StringKeys.MODULES[0] + "aJAAgcITUFilterEnabledPGM1_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "aJAAgcITUFilterEnabledPGM1_INFO", param);
        
        stInfo = new MTStatusInfo();
        stInfo.name = "Metadata Presence";
        stInfo.status = onOffStatus;
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + "aJAMetadataPres_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "aJAMetadataPres_INFO", param);
    }
}
