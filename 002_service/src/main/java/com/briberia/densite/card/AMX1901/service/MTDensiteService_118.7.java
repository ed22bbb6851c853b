package com.briberia.densite.card.AMX1901.service;

import com.briberia.densite.card.AMX1901.interfaces.AMX1901_Interface;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.densite.coreconstants.ALC_KEYS;
import com.briberia.densite.coreconstants.AudioProcConstants;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.densite.coreconstants.GenericMessageInterface;
import com.briberia.densite.coreconstants.IAP_KEYS;
import com.briberia.densite.coreconstants.ThumbnailKeys;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.feature.api.ServiceFeaturesCommunicationHandler;
import com.briberia.feature.loudnesslogger.LoudnessControlFeature;
import com.briberia.feature.loudnesslogger.interfaces.LoudnessControlConstants;
import com.briberia.feature.loudnesslogger.interfaces.LoudnessControlFeatureClassOwner;
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTSliderInfo;
import com.briberia.icontrol.service.MTStatus;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.module.agc.interfaces.AGCClassOwner;
import com.briberia.module.agc.interfaces.AGCConstants;
import com.briberia.module.agc.interfaces.AGCInterface;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;
import com.briberia.module.audiodynaproc.interfaces.AudioDynamicProcClassOwner;
import com.briberia.module.audioproc.interfaces.AudioProcInterface;
import com.briberia.module.dolbymetadata.interfaces.MetadataGeneratorInterface;
import com.briberia.module.ralm.interfaces.RALMClassOwner;
import com.briberia.module.ralm.interfaces.RALMInterface;
import com.briberia.module.videometadata.interfaces.VideoMetadataClassOwner;
import com.briberia.module.videometadata.interfaces.VideoMetadataConstants;
import com.briberia.module.videometadata.interfaces.VideoMetadataInterface;
import java.util.HashMap;
import java.util.Map;

/**
 * Card service that describes its parameters to the control layer. Video metadata, Dolby metadata,
 * audio processing, RALM, AGC, loudness and alarm entries each come from an optional helper object
 * that may be null.
 */
public class MTDensiteService_118 extends MTDensiteCardService2 implements AMX1901_Interface, VideoMetadataClassOwner, ServiceFeaturesCommunicationHandler,
        AudioDownmixConstants, AudioProcConstants, AudioDynamicProcClassOwner, RALMClassOwner, AGCClassOwner, AGCConstants, XVPCommonConstants, ALC_KEYS, 
        IAP_KEYS, LoudnessControlConstants, LoudnessControlFeatureClassOwner, ThumbnailKeys {
    
    /**
    * common user and status choices 
    */
    public static MTStatus[] onOffStatus;

    /**
     * Base entries copied into every map built by getParamInfos; it is shared by all instances.
     */
    protected static Map<String, MTParameter> staticMap;

    protected VideoMetadataInterface vidMDClass;

    protected MetadataGeneratorInterface mdGenerator;

    protected AudioProcInterface audioProcClass;

    protected RALMInterface ralmClass;

    private AGCInterface agcHandler;

    private LoudnessControlFeature loudnessControlFeature;
    private AMX1901Alarms alarmsFeature;

    /**
     * Builds a fresh parameter-description map on every call. A later put under the same key
     * replaces an earlier one, so the call order below decides which entry wins. The fixed entries
     * here override the optional modules, and the helper methods and alarms feature at the end
     * override them in turn.
     */
    @Override
    protected Map getParamInfos() {

        Map<String, MTParameter> theMap = new HashMap<>();
        // Copying into a new HashMap keeps the puts below out of staticMap itself, though the
        // MTParameter objects are still shared with it. HashMap.putAll throws NullPointerException
        // if staticMap has not been set before this runs.
        theMap.putAll(staticMap);

        // Each module is optional; a null one adds no entries, and any of its keys that this
        // method also sets are taken from the puts below.
        if (vidMDClass != null) vidMDClass.initInfo(theMap);
        if (mdGenerator != null) mdGenerator.initInfo( theMap);
        if (ralmClass != null) ralmClass.initInfo(theMap);
        if (audioProcClass != null) audioProcClass.initInfo(theMap);
        if (agcHandler != null) agcHandler.initInfo(theMap);

        MTChoiceInfo chInf;
        MTStatusInfo stInfo;

        // avRefOrigin
        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[55];
        chInf.choices = new MTChoice[4];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[75], LEX.GenericKeys_RCP[75], true);
        // idxCh is 1 after choice 0, so the next three writes fill positions 1, 2 and 3. Adding a
        // choice means growing the array to match.
        int idxCh = 1;
        chInf.choices[idxCh++] = new MTChoice(LEX.GenericKeys[76], LEX.GenericKeys_RCP[76], true);
        chInf.choices[idxCh++]= new MTChoice(LEX.GenericKeys[77], LEX.GenericKeys_RCP[77], true);
        chInf.choices[idxCh] = new MTChoice(LEX.GenericKeys[78], LEX.GenericKeys_RCP[78], true);
        theMap.put("avRefOrigin_INFO", new MTParameter(
                chInf, 22,
                true, 2));

        //avRefFormat
        stInfo = new MTStatusInfo();
        stInfo.name = LEX.GenericTitles[30];
        stInfo.status = new MTStatus[1];
        stInfo.status[0] = new MTStatus(LEX.GenericKeys[0], null, 0);
        theMap.put("avRefFormat_INFO", new MTParameter(
                stInfo, 23,
                true, 1));
        // Pairs with avRefFormat_INFO: the _INFO key holds the description and the bare name holds
        // its initial value. The other bare-name puts below follow the same pairing.
        theMap.put("avRefFormat", ServiceConstants.IntegerParams[0]);
        
        // dUserConfiguration
        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[60];
        chInf.choices = new MTChoice[5];
        // USER_CONFIG_SEL_I and USER_CONFIG_SEL_RCP_I must each hold at least five entries.
        for (int i = 0; i< chInf.choices.length; i++)
            chInf.choices[i] = new MTChoice(GenericMessageInterface.USER_CONFIG_SEL_I[i],
                    GenericMessageInterface.USER_CONFIG_SEL_RCP_I[i], true);
        theMap.put("dUserMode_INFO", new MTParameter(
                chInf, 22,
                true, 2));

        //dHardwareFailure
        stInfo = new MTStatusInfo();
        stInfo.name = "Health monitoring";
        stInfo.status = new MTStatus[1];
        stInfo.status[0] = new MTStatus("Hardware OK", LEX.GenericKeys[0], 1);
        theMap.put("dHardwareFailure_INFO", new MTParameter(
                stInfo, 23,
                true, 1));

        //aAudioStatus
        stInfo = new MTStatusInfo();
        stInfo.name = "Audio Status";
        stInfo.status = new MTStatus[1];
        stInfo.status[0] = new MTStatus(LEX.GenericKeys[0], LEX.GenericKeys[0], 1);
        theMap.put("aAudioStatus_INFO", new MTParameter(
                stInfo, 23,
                true, 1));
        theMap.put("aAudioStatus", ServiceConstants.IntegerParams[0]);


        //dIn1St_INFO
        stInfo = new MTStatusInfo();
        stInfo.name = "Input Status";
        stInfo.status = new MTStatus[1];
        stInfo.status[0] = new MTStatus(LEX.GenericKeys[0], LEX.GenericKeys[0], 1);
        theMap.put("dIn1St_INFO", new MTParameter(
                stInfo, 23,
                true, 1));
        theMap.put("dIn1St", ServiceConstants.IntegerParams[0]);



        // vTest
        chInf = new MTChoiceInfo();
        chInf.name = "Test Pattern Mode" ;
        chInf.choices = new MTChoice[3];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[19], null, true);
        chInf.choices[1] = new MTChoice("Color Bars & Tone", null, true);
        chInf.choices[2] = new MTChoice("Lipsync", null, true);
        theMap.put("vTest_INFO", new MTParameter(
                chInf, 22,
                true, 2));

        //dLocalConfig
        theMap.put("dLocalConfig",
                new MTParameter(
                new Integer(0),
                1,
                true, 1)
        );

        //dLoadFactory
        theMap.put("dLoadFactory",
                new MTParameter(
                new Integer(0),
                1,
                true, 2)
        );
        
        //dUserMode
        theMap.put("dUserMode",
                new MTParameter(
                new Integer(0),
                1,
                true, 2)
        );
        
        //dLoadConfig
        theMap.put("dLoadConfig",
                new MTParameter(
                new Integer(0),
                1,
                true, 2)
        );
        
        //dSaveConfig
        theMap.put("dSaveConfig",
                new MTParameter(
                new Integer(0),
                1,
                true, 2)
        );
        
        

        // vRefEffectiveStatus
        
        stInfo = new MTStatusInfo();
        stInfo.name = " URS";
        // onOffStatus is a static array shared by reference with every status info that uses it.
        // It must be filled before this runs, and changing an element changes all of them.
        stInfo.status = onOffStatus;
        theMap.put("vRefUrsNoFreqPresence_INFO", new MTParameter(
                stInfo, 23,
                true, 1));

        stInfo = new MTStatusInfo();
        stInfo.name = " Input";
        stInfo.status = onOffStatus;
        theMap.put("vRefInputSrcPres_INFO", new MTParameter(
                stInfo, 23,
                true, 1));

        stInfo = new MTStatusInfo();
        stInfo.name = " External";
        stInfo.status = onOffStatus;
        theMap.put("vRefExtSrcPres_INFO", new MTParameter(
                stInfo, 23,
                true, 1));

        stInfo = new MTStatusInfo();
        // Same label as vRefUrsNoFreqPresence_INFO; only the key tells the two entries apart.
        stInfo.name = " URS";
        stInfo.status = onOffStatus;
        theMap.put("vRefUrsSrcPres_INFO", new MTParameter(
                stInfo, 23,
                true, 1));

     

        createGenericMTStatusInfo(new MTStatus[]{
            new MTStatus("freeRunLabel", null, 0),
        }, " Free-Run", "vRefFreeRunSrcPres_INFO", theMap);

        

        // Input Source
        MTChoiceInfo chInfo = new MTChoiceInfo();
        chInfo.name = "Input";
        chInfo.choices = new MTChoice[2];
        chInfo.choices[0] = new MTChoice("BNC", null, true);
        chInfo.choices[1] = new MTChoice("FIBER", null, true);
        chInfo.isActive = true;
        theMap.put("vInput1Source_INFO", new MTParameter(
                chInfo,
                22,
                true,
                2));
        theMap.put("vInput1Source", ServiceConstants.IntegerParams[0]);


        // Output source Fiber 1
        chInfo = new MTChoiceInfo();
        chInfo.name = "Out 1";
        chInfo.choices = new MTChoice[2];
        chInfo.choices[0] = new MTChoice("OFF", null, true);
        chInfo.choices[1] = new MTChoice("ON", null, true);
        chInfo.isActive = true;
        theMap.put("vFiber1Source_INFO", new MTParameter(
                chInfo,
                22,
                true,
                2));
        // Output source Fiber 2
        chInfo = new MTChoiceInfo();
        chInfo.name = "Out 2";
        chInfo.choices = new MTChoice[2];
        chInfo.choices[0] = new MTChoice("OFF", null, true);
        chInfo.choices[1] = new MTChoice("ON", null, true);
        chInfo.isActive = true;
        // Out 2 passes false as the third argument where Out 1 passes true, so the two fiber
        // outputs are not built identically.
        theMap.put("vFiber2Source_INFO", new MTParameter(
                chInfo,
                22,
                false,
                2));


        // Recovery Format
        chInfo = new MTChoiceInfo();
        chInfo.name = "Format";
        // The choice position matches the index into VIDEO_FORMATS_SHORT. isActive is only set
        // inside the loop, so with an empty array it keeps its default value.
        chInfo.choices = new MTChoice[VIDEO_FORMATS_SHORT.length];
        for (int i = 0; i < VIDEO_FORMATS_SHORT.length; i++) {
            chInfo.choices[i] = new MTChoice(VIDEO_FORMATS_SHORT[i], null, true);
            chInfo.isActive = true;
        }
        theMap.put("vRecoveryFormat_INFO", new MTParameter(
                chInfo,
                22,
                true,
                2));

        // Recovery Signal
        chInfo = new MTChoiceInfo();
        chInfo.name = "Signal";
        chInfo.choices = new MTChoice[2];
        chInfo.choices[0] = new MTChoice("Black", null, true);
        chInfo.choices[1] = new MTChoice("Color Bar", null, true);
        chInfo.isActive = true;
        theMap.put("vRecoverySignal_INFO", new MTParameter(
                chInfo,
                22,
                true,
                2));

        //vOutPut Format
        stInfo = new MTStatusInfo();
        stInfo.name = "Format";
        // Uses the same VIDEO_FORMATS_SHORT order as the recovery format choices, so position i in
        // both lists names the same format.
        stInfo.status = new MTStatus[VIDEO_FORMATS_SHORT.length];
        for (int i = 0; i < VIDEO_FORMATS_SHORT.length; i++) {
            stInfo.status[i] = new MTStatus(VIDEO_FORMATS_SHORT[i], null, 1);
            stInfo.isActive = true;
        }
        theMap.put("vOutPutFormat_INFO", new MTParameter(
                stInfo,
                23,
                true,
                1));

        createGenericMTStatusInfo(new MTStatus[]{
            new MTStatus("freeRunLabel2", null, 0),
        }, " Free-Run", "vOutPutFreeRun_INFO", theMap);
        
        createGenericMTStatusInfo(new MTStatus[]{
            new MTStatus("sfpMismatchLabel", null, 0),
        }, "   SFP Mismatch", "vSfpMismatch_INFO", theMap);
        
        theMap.put("vSfpMismatch",
                ServiceConstants.IntegerParams[0]);

        // Timecode
        chInfo = new MTChoiceInfo();
        chInfo.name = "Timecode (DVITC)";
        chInfo.choices = new MTChoice[2];
        chInfo.choices[0] = new MTChoice("OFF", null, true);
        chInfo.choices[1] = new MTChoice("ON", null, true);
        chInfo.isActive = true;
        theMap.put("dGPITimecodeInsertion_INFO", new MTParameter(
                chInfo,
                22,
                true,
                2));

        //dDVITCMonitoring
        stInfo = new MTStatusInfo();
        stInfo.name = "DVITC on Insertion Line (SD)";
        stInfo.status = onOffStatus;
        // param is reused for each key below, but each put receives a newly built MTParameter, so
        // these entries share nothing.
        MTParameter param = new MTParameter(
                stInfo,
                23,
                true,
                1);
        theMap.put("dDVITCMonitoring_INFO", param);
        theMap.put("dDVITCMonitoring",
                ServiceConstants.IntegerParams[0]);
        //dLTCMonitoring
        stInfo = new MTStatusInfo();
        stInfo.name = "LTC Input";
        stInfo.status = onOffStatus;
        param = new MTParameter(
                stInfo,
                23,
                true,
                1);
        theMap.put("dLTCMonitoring_INFO", param);
        theMap.put("dLTCMonitoring",
                ServiceConstants.IntegerParams[0]);
        // dTCPresAtcLtc dTCPresAtcVitc
        theMap.put("dTCPresAtcLtc",
                ServiceConstants.IntegerParams[0]);
        theMap.put("dTCPresAtcVitc",
                ServiceConstants.IntegerParams[0]);
        //GPI status
        MTChoice[] choices = new MTChoice[2];
        // GPI_STATUS_I must hold at least two keys; entry i is labelled "GPI i+1".
        for (int i = 0; i < 2; i++) {
            stInfo = new MTStatusInfo();
            stInfo.name = "GPI " + (i + 1);
            stInfo.status = onOffStatus;
            param = new MTParameter(
                    stInfo,
                    23,
                    true,
                    1);
            theMap.put(VideoMetadataConstants.GPI_STATUS_I[i], param);
        }
        choices = new MTChoice[2];
        choices[0] = new MTChoice("OFF", null, true);
        choices[1] = new MTChoice("Embed", null, true);

        chInf = new MTChoiceInfo();
        chInf.name = "Mode";
        chInf.choices = choices;
        param = new MTParameter(chInf,
                22,
                true,
                2);
        // Both GPI mode keys hold one shared MTParameter; a change to it applies to GPI 1 and GPI
        // 2 together.
        theMap.put(VideoMetadataConstants.GPI_MODE_I[0], param);
        theMap.put(VideoMetadataConstants.GPI_MODE_I[1], param);

        // dLtcAtcDelay
        chInf = new MTChoiceInfo();
        chInf.name = "Delay";
        // Position i reads as "+i Frame", so the 51 positions cover 0 to +50 frames.
        chInf.choices = new MTChoice[51];
        chInf.choices[0] = new MTChoice("0 Frame", null, true);
        for (int i = 1; i < 51; i++) {
            chInf.choices[i] = new MTChoice("+" + i + " Frame", null, true);
        }
        param = new MTParameter(chInf,
                22,
                true,
                2);
        theMap.put("dLtcAtcDelay_INFO", param);

        chInfo = new MTChoiceInfo();
        chInfo.name = "SD Insertion Line";
        chInfo.choices = new MTChoice[1];
        // Only one SD insertion line choice, labelled "0", is offered.
        chInfo.choices[0] = new MTChoice(String.valueOf(0), null, true);
        theMap.put("vTCLine_INFO", new MTParameter(chInfo,
                22,
                true,
                2));

        // dMdPresenceEmbed
        stInfo = new MTStatusInfo();
        stInfo.name = "<HTML>Input Presence<br> (with Inserter SDID) </HTML>";
        stInfo.status = onOffStatus;
        param = new MTParameter(
                stInfo,
                23,
                true,
                1);
        theMap.put("dMdPresenceEmbed1_INFO", param);
        theMap.put("dMdPresenceEmbed1", ServiceConstants.IntegerParams[0]);

        // dMDStatusRS422
        stInfo = new MTStatusInfo();
        stInfo.name = "RS-422 Input Presence";
        stInfo.status = onOffStatus;
        theMap.put("dMDStatusRS422_INFO", new MTParameter(
                stInfo, 23,
                true, 1));
        theMap.put("dMDStatusRS422",
                ServiceConstants.IntegerParams[0]);

        ///////////////////////////////////INSERTION
        choices = new MTChoice[4];
        choices[0] = new MTChoice("Pass", "Pass", true);
        choices[1] = new MTChoice("Insert", "Insert", true);
        choices[2] = new MTChoice("Auto", "Auto", true);
        choices[3] = new MTChoice("Blank", "Blank", true);
        chInfo = new MTChoiceInfo();
        chInfo.name = "Insertion";
        chInfo.choices = choices;
        param = new MTParameter(chInfo,
                22,
                true,
                2);
        theMap.put(DolbyMetadataConstants.METADATA_CONFIG_EMBED_INFO[0], param);
        // The initial value here is IntegerParams[2], while the other value entries in this method
        // use IntegerParams[0].
        theMap.put(DolbyMetadataConstants.METADATA_CONFIG_EMBED[0], ServiceConstants.IntegerParams[2]);


        MTSliderInfo slInfoDelayC =
            new MTSliderInfo("CH 1 Coarse ", 0.0, 2700.0, 1.0, 50, 0.0, LEX.GenericUnits[1]);
        param = new MTParameter(
                slInfoDelayC,
                21,
                true,
                2);
        theMap.put(DolbyMetadataConstants.METADATA_CONFIG_DELAY_MSECS_I[0], param);

        MTSliderInfo slInfoDelayF =
            new MTSliderInfo("CH 1 Fine ", 1.0, 47.0, 1.0, 3, 0.0, LEX.GenericUnits[8]);
        theMap.put(DolbyMetadataConstants.METADATA_CONFIG_DELAY_SAMPLES_I[0],
        new MTParameter(
                slInfoDelayF,
                21,
                true,
                2));
        
        ///////////////////////////////////////////////////////////////////////////////////////
        
        //Audio Processor Params banded---
        MTSliderInfo slInfo;
        slInfo = new MTSliderInfo("Dynamic Gain", 0, 24.0, 1, 4, 0.0, "dB");
        chInf = new MTChoiceInfo();
        chInf.name = "Mode";
        chInf.choices = new MTChoice[4];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[312], LEX.GenericKeys_RCP[312], true);
        chInf.choices[1] = new MTChoice(LEX.GenericKeys[311], LEX.GenericKeys_RCP[311], true);
        chInf.choices[2] = new MTChoice("Group 1", "GRP1", true);
        chInf.choices[3] = new MTChoice("Group 2", "GRP2", true);

        MTParameter paramMode = new MTParameter(
                chInf,
                22, true, 2);

        chInf = new MTChoiceInfo();
        chInf.name = "Bypass Settings";
        chInf.choices = new MTChoice[2];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[19], null, true);
        chInf.choices[1] = new MTChoice(LEX.GenericKeys[18], LEX.GenericKeys_RCP[18], true);

        MTParameter paramBypass = new MTParameter(
                chInf,
                22,
                true,
                2);
        slInfo = new MTSliderInfo("Limiter Threshold", -20, 0, 1, 4, 0.0, "dBFS");
        MTParameter paramThLim = new MTParameter(
                slInfo,
                21,
                true,
                1);

        slInfo = new MTSliderInfo("Threshold", -60.0, 0, 1, 6, -60.0, "dBFS");
        MTParameter paramThComp = new MTParameter(
                slInfo,
                21,
                true,
                1);

        chInf = new MTChoiceInfo();
        chInf.name = "Ratio";
        chInf.choices = new MTChoice[9];

        // Compressor ratios are written 1/x and expander ratios x/1. In both lists the second
        // string holds only the number, for example "1.25" at position 1.
        chInf.choices[0] = new MTChoice("1/1 (OFF)", "1", true);
        chInf.choices[1] = new MTChoice("1/1.25", "1.25", true);
        chInf.choices[2] = new MTChoice("1/1.5", "1.5", true);
        chInf.choices[3] = new MTChoice("1/1.75", "1.75", true);
        chInf.choices[4] = new MTChoice("1/2", "2", true);
        chInf.choices[5] = new MTChoice("1/3", "3", true);
        chInf.choices[6] = new MTChoice("1/4", "4", true);
        chInf.choices[7] = new MTChoice("1/8", "8", true);
        chInf.choices[8] = new MTChoice("1/16", "16", true);

        MTParameter paramCompRatio = new MTParameter(
                chInf,
                22,
                true,
                2);

        slInfo = new MTSliderInfo("Expander Threshold", -80, -40, 1, 6, -80.0, "dBFS");
        MTParameter paramThExp = new MTParameter(
                slInfo,
                21, true, 1);

        slInfo = new MTSliderInfo("Dynamic Gain", 0, 24.0, 1, 4, 0.0, "dB");
        MTParameter paramDynGain = new MTParameter(slInfo,
                21, true, 1);


        chInf = new MTChoiceInfo();
        chInf.name = "Ratio";
        chInf.choices = new MTChoice[9];
        chInf.choices[0] = new MTChoice("1/1 (OFF)", "1", true);
        chInf.choices[1] = new MTChoice("1.125/1", "1.125", true);
        chInf.choices[2] = new MTChoice("1.25/1", "1.25", true);
        chInf.choices[3] = new MTChoice("1.375/1", "1.375", true);
        chInf.choices[4] = new MTChoice("1.5/1", "1.5", true);
        chInf.choices[5] = new MTChoice("1.625/1", "1.625", true);
        chInf.choices[6] = new MTChoice("1.75/1", "1.75", true);
        chInf.choices[7] = new MTChoice("1.875/1", "1.875", true);
        chInf.choices[8] = new MTChoice("2/1", "2", true);
        MTParameter paramExpRatio = new MTParameter(
                chInf,
                22,
                true,
                2);


        chInf = new MTChoiceInfo();
        chInf.name = "Attack Time";
        chInf.choices = new MTChoice[8];
        chInf.choices[0] = new MTChoice("1 ms", null, true);
        chInf.choices[1] = new MTChoice("5 ms", null, true);
        chInf.choices[2] = new MTChoice("10 ms", null, true);
        chInf.choices[3] = new MTChoice("20 ms", null, true);
        chInf.choices[4] = new MTChoice("40 ms", null, true);
        chInf.choices[5] = new MTChoice("80 ms", null, true);
        chInf.choices[6] = new MTChoice("160 ms", null, true);
        chInf.choices[7] = new MTChoice("320 ms", null, true);

        MTParameter paramCompAttack = new MTParameter(
                chInf,
                22, true,
                2);

        chInf = new MTChoiceInfo();
        chInf.name = "Release Time";
        chInf.choices = new MTChoice[8];
        // Release choices run from fastest to slowest decay, the reverse of the attack list above,
        // which runs from shortest to longest time.
        chInf.choices[0] = new MTChoice("72 dB/s", null, true);
        chInf.choices[1] = new MTChoice("48 dB/s", null, true);
        chInf.choices[2] = new MTChoice("36 dB/s", null, true);
        chInf.choices[3] = new MTChoice("24 dB/s", null, true);
        chInf.choices[4] = new MTChoice("18 dB/s", null, true);
        chInf.choices[5] = new MTChoice("12 dB/s", null, true);
        chInf.choices[6] = new MTChoice("9 dB/s", null, true);
        chInf.choices[7] = new MTChoice("6 dB/s", null, true);
        MTParameter paramCompRelease = new MTParameter(
                chInf,
                22, true,
                2);

        //INFO params for 8 channels
        for (int i = 0; i < 8; i++) {
            // These ten MTParameter objects are the same instances for all eight channels, so
            // changing one through any channel's key changes it for every channel. Each key array
            // must hold at least eight entries or this loop throws ArrayIndexOutOfBoundsException.
            theMap.put(IC_StringKeys.AUD_DYN_PROC_MODE_INFO[i], paramMode);
            theMap.put(IC_StringKeys.AUD_DYN_PROC_BYPASS_INFO[i], paramBypass);
            theMap.put(IC_StringKeys.AUD_DYN_PROC_LIMITER_THRESHOLD_INFO[i], paramThLim);
            theMap.put(IC_StringKeys.AUD_DYN_PROC_COMP_THRESHOLD_INFO[i], paramThComp);
            theMap.put(IC_StringKeys.AUD_DYN_PROC_COMP_RATIO_INFO[i], paramCompRatio);
            theMap.put(IC_StringKeys.AUD_DYN_PROC_EXP_THRESHOLD_INFO[i], paramThExp);
            theMap.put(IC_StringKeys.AUD_DYN_PROC_EXP_RATIO_INFO[i], paramExpRatio);
            theMap.put(IC_StringKeys.AUD_DYN_PROC_GAIN_INFO[i], paramDynGain);
            theMap.put(IC_StringKeys.AUD_DYN_PROC_COMP_ATTACK_TIME_INFO[i], paramCompAttack);
            theMap.put(IC_StringKeys.AUD_DYN_PROC_COMP_RELEASE_TIME_INFO[i], paramCompRelease);
        }

        stInfo = new MTStatusInfo();
        stInfo.name = LEX.GenericTitles[72];
        MTStatus status[] = new MTStatus[2];
        status[0] = new MTStatus(LEX.GenericKeys[103], null, 2);
        status[1] = new MTStatus(LEX.GenericKeys[104], null, 1);
        stInfo.status = status;
        theMap.put("dAudOptionStatus_INFO", new MTParameter(
                stInfo, 23,
                true, 1));


        // LEX.GenericKeys indexes of the 0 dBFS scaling choices
        final int ZERO_DBFS_ARRAY[] =
        {
            205, 206, 207, 208, 209,
            210, 211, 212, 213, 214,
            215, 216, 217, 218, 219,
            220, 221, 222, 223, 224,
            225, 226, 227, 228, 229
        };
        // Choice i shows LEX.GenericKeys[ZERO_DBFS_ARRAY[i]]; for example, choice 0 uses key 205
        // and choice 24 uses key 229. The 25 indexes must stay consecutive for the choice position
        // to follow the key order.
        chInf = new MTChoiceInfo();
        chInf.name = "<HTML><b>Analog to digital conversion ratio<br>adjustment for digital full scale<b></HTML>";
        chInf.choices = new MTChoice[ZERO_DBFS_ARRAY.length];
        for (int i = 0; i < ZERO_DBFS_ARRAY.length; i++) {
            chInf.choices[i] = new MTChoice(LEX.GenericKeys[ZERO_DBFS_ARRAY[i]], null, true);
            chInf.isActive = true;
        }
        param = new MTParameter(
                chInf,
                22,
                true,
                2);
        
        theMap.put("a0dBFSScaling_INFO", param);
        theMap.put("a0dBFSScaling",
                ServiceConstants.IntegerParams[0]);

        stInfo = new MTStatusInfo();
        stInfo.name = LEX.GenericTitles[140];
        status = new MTStatus[3];

        status[0] = new MTStatus(LEX.GenericKeys[19], null, 0);
        status[1] = new MTStatus(LEX.GenericKeys[0], null, 1);
        status[2] = new MTStatus(LEX.GenericKeys[1], null, 3);

        stInfo.status = status;
        param = new MTParameter(stInfo,
                23,
                true,
                1);
        // One MTParameter is shared by all eight silence keys.
        for (int i = 0; i < 8; i++) {
            theMap.put(IC_StringKeys.AUD_SILENCE_I[i], param);
        }
        // These helpers run after all the fixed entries, so a key they set again replaces the one
        // above. The three loudness calls are skipped when loudnessControlFeature is null.
        iniInfoSpecificAudioProc(theMap);
        initGlobalConfigParams(theMap);
        if (loudnessControlFeature != null) {
            loudnessControlFeature.initLoggingStatusParams(theMap);
            loudnessControlFeature.initEngineControlParams(theMap);
            loudnessControlFeature.initInputChannelsStatusParams(theMap);
        }
        initFiberModuleInfoMap(theMap);
        initLoudnesLoggingParamInfo(theMap);
        initAudioProgramParamInfo(theMap);
        initAudioOutputParamInfo(theMap);
        initMonitoringRalmParamInfo(theMap);
        // Runs last, so any key it sets replaces the same key set anywhere above.
        if (alarmsFeature != null)
            alarmsFeature.initInfo(theMap);
        return theMap;
    }

}
