package com.briberia.densite.card.UDC3901.service;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.core.services.LatchUtilities;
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
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.service.cardcontrol.GenericControlParameterClass;
import com.briberia.icontrol.service.cardcontrol.GenericControlParameterListener;
import com.briberia.icontrol.service.cardcontrol.RGBGenericProcampListener;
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
import com.briberia.module.msb.SDI_MSBAdapter;
import com.briberia.module.msb.api.MSBAdapterParent;
import com.briberia.module.msb.relation.MSBRelationInterface;
import com.briberia.streaming.tools.MTRawDataProducer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.apache.log4j.Logger;

public class MTDensiteService_180 extends MTDensiteCardService2 implements MSBRelationInterface,
                                                         RGBGenericProcampListener,
                                                         MTRawDataProducer,
                                                         MSBAdapterParent,
                                                         GenericControlParameterListener,
                                                         AR_ConverterListener,
                                                         MillisCountTimerClient,
                                                         GenericParamClassOwner,
                                                         ServiceFeaturesContainer,
                                                         SCTE104.SCTE104Owner,
                                                         AutomaticPresetRecall.AutomaticPresetRecallOwner,
                                                         DSP710DolbyDecoderClassOwner,
                                                         ThumbnailKeys,
                                                         AudioProcConstants,
                                                         VideoProcessingConstants,
                                                         DolbyDecoderClassOwner,
                                                         ServiceFeaturesCommunicationHandler,
                                                         UDCConstants,
                                                         XVPCommonConstants,
                                                         AudioDownmixConstants,UDC3901_0180Interface,DolbyMetadataCommonConstants,DolbyMetadataConstants, AGCCommonConstants , DSP700Constants ,DUP701ClassOwner, DolbyD_EncoderClassOwner, DolbyE_EncoderClassOwner, DSP700ClassOwner {
    
    private static final Logger log = Logger.getLogger(MTDensiteService_180.class);

    private int serviceVersion;
    private Map dataToSave  = new HashMap();
    private Map serviceCommandsCustom = new HashMap();
    private Map serviceCommands = new HashMap();
    private SDI_MSBAdapter msbAdapter;

    // Per-channel state arrays have length numberOfChannels and are created in doExtraInit.
    private int chSilDet[];
    private int chPcmStatus[];
    private int nPcmStatus[];
    private byte[][] audProcBytes;
    private int numberOfChannelPairs;
    private int numberOfChannels;
    private int[] audDet_val;
    private int[] lock_val;
    private int[] diff_val;
    private int[] diff_coarse;
    private int[] diff_fine;
    private int[] mute_val;
    private int[] phase_val;
    private int[] sigThreshold;
    private int[] noSigDelay;
    private GenericControlParameterClass[] param_AP_DelayC;
    private GenericControlParameterClass[] param_AP_DelayF;
    private GenericControlParameterClass[] param_AP_LVL;
    private boolean isGPIConfigSupported = false;
    private UDC3901_MixerClass mixerClass;
    private int supFormatMaxIndex;
    private int forcedFormatMaxIndex;
    private int channelCount;
    private int phase;
    private UDC3901_ToolClass toolClass = new UDC3901_ToolClass(); 
    SCTE104 scte104;
    private VChipFeature vChipFeature;
    
	private UDC3901_MD_Generator mdGenerator = new UDC3901_MD_Generator(this);

	private AutomaticPresetRecall automaticPreset;

	/** 
     * {@inheritDoc}
	 */
    protected void doExtraInit(){
    // MSBRelation
    msbAdapter.setData(data);
    msbAdapter.initializeParameters("UDC-3901","UDC-3901","UDC-3901");
    // serviceVersion is read further down to decide which features and handlers are set up, so
    // parsing must come first.
    parseVersion();

    // The entries fetched here are the ones logged at the end of the method.
    entrys = getEntries();
    isGPIConfigSupported = true;
    toolClass.fillParameterInfo(phase);
    // Every per-channel array below is sized from numberOfChannelPairs, which this method never
    // assigns, so it must hold its value before this point. With 0 pairs all arrays are empty and
    // the per-channel registration and init loops do nothing.
    audProcBytes = new byte[numberOfChannelPairs][16];
    // There are two channels per pair, e.g. 8 pairs give 16 channels. Arrays for lock and delay
    // difference are sized per pair; the rest are sized per channel.
    numberOfChannels = 	numberOfChannelPairs * 2;
    audDet_val = new int[numberOfChannels];
    lock_val = new int[numberOfChannelPairs];
    diff_val = new int[numberOfChannelPairs];
    diff_coarse = new int[numberOfChannelPairs];
    diff_fine = new int[numberOfChannelPairs];
    mute_val = new int[numberOfChannels];
    phase_val = new int[numberOfChannels];
    sigThreshold = new int[numberOfChannels];
    noSigDelay = new int[numberOfChannels];
    chSilDet = new int[numberOfChannels];
    chPcmStatus = new int[numberOfChannels];
    nPcmStatus = new int[numberOfChannels];
    // These three status arrays also start at -1 instead of 0.
    Arrays.fill(chSilDet, -1);
    Arrays.fill(chPcmStatus, -1);
    Arrays.fill(nPcmStatus, -1);
    param_AP_DelayC = new GenericControlParameterClass[numberOfChannels];
    param_AP_DelayF = new GenericControlParameterClass[numberOfChannels];
    param_AP_LVL = new GenericControlParameterClass[numberOfChannels];
    // Phase 1 or higher gives 32 channels, anything lower gives 16. The value is later handed to
    // the mixer as vidChnMax.
    channelCount = (phase >= 1 ? 32 : 16);
    // Phase 0 gives 5 and 5; any other phase gives 13 and 7. A negative phase counts as non-zero
    // here but as below 1 in channelCount above, so it gets 16 channels with the larger format
    // ranges.
    supFormatMaxIndex = !(phase == 0) ? 13 : 5;
    forcedFormatMaxIndex = !(phase == 0) ? 7 : 5;
    
    // Any exception in this block is only logged by the catch below. All registrations after the
    // failing one are skipped, and so are mixerClass, vChipFeature, the 3D handler and the
    // metadata generator version. The rest of the method still runs, so a failed start can leave
    // mixerClass null.
    try
    {
    	// Every handler registered below is given this (String, Object) parameter list, so a named
    	// method must take exactly these two types. If a class lookup fails, no handler is
    	// registered.
    	Class[] params = { Class.forName("java.lang.String"),
				           Class.forName("java.lang.Object") };
    	    	    	
    	registerHandler(serviceCommands,"dUserMode","setUserMode",params);
    	registerHandler(serviceCommandsCustom,"dAutoSwitchDelay","setAutoSwitchDelay",params);
    	
    	registerHandler(serviceCommandsCustom,"dInput2Mode","setInput2Mode",params);
    	registerHandler(serviceCommandsCustom,"dSrcSelIn","setSrcSelection",params);
    	registerHandler(serviceCommandsCustom,"dGpiConfig","setGpiValue",params);

    	registerHandler(serviceCommandsCustom,"vFrzMode","setFrzAuto",params);
    	registerHandler(serviceCommandsCustom,"vFrzType","setFrzType",params);
    	registerHandler(serviceCommandsCustom,"vFrzManual","setManFrz",params);
    	registerHandler(serviceCommandsCustom,"vDeglitcher","setDeglitcher",params);
    	
    	registerHandler(serviceCommandsCustom,"vInput1Source","setIn1Source",params);
    	registerHandler(serviceCommandsCustom,"vInput2Source","setIn2Source",params);
    	registerHandler(serviceCommandsCustom,"vOutput1Source","setOut1Source",params);
    	registerHandler(serviceCommandsCustom,"vOutput2Source","setOut2Source",params);
    	registerHandler(serviceCommandsCustom,"vFiber1Source","setFib1Source",params);
    	registerHandler(serviceCommandsCustom,"vFiber2Source","setFib2Source",params);

    	// Meter
    	for(int i=0;i<4;i++)
    	{
    		// This expects at least 4 entries in METER_ENABLED; handler names run from setMeterE_0
    		// to setMeterE_3.
    		registerHandler(serviceCommands,IC_StringKeys.METER_ENABLED[i],"setMeterE_"+i,params);
    	}

    	registerHandler(serviceCommands,"aMeter_freq","setMeterFreq",params);

    	registerHandler(serviceCommands,"vThumb_Type","setTh_Type",params);
    	registerHandler(serviceCommands,"dThumbnailInput1","setTh_Enable_0",params);
    	registerHandler(serviceCommands,"dThumbnailInput2","setTh_Enable_1",params);
    	registerHandler(serviceCommands,"vThumb_F","setTh_Format",params);
    	registerHandler(serviceCommands,"vThumb_Q","setTh_Quality",params);
    	registerHandler(serviceCommands,"vThumb_R","setTh_Rate",params);

    	registerHandler(serviceCommandsCustom,"dCardSystemConfig","setCardSystem",params);
    	registerHandler(serviceCommandsCustom,"aIODemux","setIOMux",params);      							

    	// Each key table (AUDIO_LVL_KEYS, AUDIO_MUTE_KEYS and the others) needs at least
    	// numberOfChannels entries. A shorter table throws here, and the catch then skips every
    	// later registration. The channel index is appended to the handler name, e.g. channel 3
    	// gives "setLevel_3".
    	for(int i=0;i<numberOfChannels;i++){

    	    registerHandler(serviceCommandsCustom,AUDIO_LVL_KEYS[i],"setLevel_"+i,params);// audio level
    	    registerHandler(serviceCommandsCustom,AUDIO_MUTE_KEYS[i],"setMute_"+i,params);// audio mute
    	    registerHandler(serviceCommandsCustom,AUDIO_PHASE_KEYS[i],"setPhase_"+i,params);// audio phase
    	    registerHandler(serviceCommandsCustom,AUDIO_DLY_C_KEYS[i],"setDelay_C_"+i,params);// audio delay coarse
    	    registerHandler(serviceCommandsCustom,AUDIO_DLY_F_KEYS[i],"setDelay_F_"+i,params);// audio delay fine

    	    registerHandler(serviceCommandsCustom,CHANNELS_ALARMS[i],"setSilenceDet_"+i,params);// audio detect

    	    registerHandler(serviceCommandsCustom,AUD_NO_SIGNAL_THRESHOLDS[i],"setNSD_Threshold_"+i,params);// no signal threshold
    	    registerHandler(serviceCommandsCustom,AUD_NO_SIGNAL_ALARM_DELAYS[i],"setNSD_Delay_"+i,params);// no signal delay
    	}  

    	// Lock handlers are registered per pair, not per channel, so AUDIO_LOCK_KEYS needs
    	// numberOfChannelPairs entries.
    	for(int i=0;i<numberOfChannelPairs;i++)
    		registerHandler(serviceCommandsCustom,AUDIO_LOCK_KEYS[i],"setLock_"+i,params);// delay lock      							

    	//video proc
    	registerHandler(serviceCommandsCustom,"vAllGain","setAllGain",params);
    	// vLuma and vYGain share one handler, so setLuma receives either key.
    	registerHandler(serviceCommandsCustom,"vLuma","setLuma",params);
    	registerHandler(serviceCommandsCustom,"vYGain","setLuma",params);
    	registerHandler(serviceCommandsCustom,"vBGain","setBGain",params);
    	registerHandler(serviceCommandsCustom,"vRGain","setRGain",params);
    	registerHandler(serviceCommandsCustom,"vChroma","setChroma",params);
    	registerHandler(serviceCommandsCustom,"vHue","setHue",params);
    	registerHandler(serviceCommandsCustom,"vOffsetG","setGOffset",params);
    	registerHandler(serviceCommandsCustom,"vOffsetB","setBOffset",params);
    	registerHandler(serviceCommandsCustom,"vOffsetR","setROffset",params);
    	registerHandler(serviceCommandsCustom, "vVideoMode","setVideoMode",params);
    	registerHandler(serviceCommandsCustom,"dGammaCorrection","setGammaCorrection",params);
    	registerHandler(serviceCommandsCustom, "vRgbGammut","setRgbGammut",params);      		              							

    	//Audio options
    	registerHandler(serviceCommands,"dAudOptionKeys", "setAudioKey",params);		
    	registerHandler(serviceCommands,"dFullptionKeys", "setFullKey",params);		
    	registerHandler(serviceCommands,"dAudOptionCancel", "cancelAudioOption",params);		
    	registerHandler(serviceCommands,"dIAPKeys", "setIAPKey",params);		

    	registerHandler(serviceCommandsCustom, "vTest","setTest",params);
    	registerHandler(serviceCommandsCustom, "dDnMixMode","setDnMix_MODE",params);
    	registerHandler(serviceCommandsCustom, "dDnMixOutCH","setDnMix_OU_CH",params);
    	registerHandler(serviceCommandsCustom, "dDnMixLvl","setDnMix_LEVEL",params);
    	registerHandler(serviceCommandsCustom, "dDnMixCenter","setDnMix_CENTER",params);
    	registerHandler(serviceCommandsCustom, "dDnMixSurround","setDnMix_SURROUND",params);
    	registerHandler(serviceCommandsCustom, "dDnMixLFE","setDnMix_LFE",params);
    	registerHandler(serviceCommandsCustom, "dDnMixInLeft","setDnMix_IN_LEFT",params);
    	registerHandler(serviceCommandsCustom, "dDnMixInRight","setDnMix_IN_RIGHT",params);
    	registerHandler(serviceCommandsCustom, "dDnMixInCenter","setDnMix_IN_CENTER",params);
    	registerHandler(serviceCommandsCustom, "dDnMixInLFE","setDnMix_IN_LFE",params);
    	registerHandler(serviceCommandsCustom, "dDnMixInLs","setDnMix_IN_Ls",params);
    	registerHandler(serviceCommandsCustom, "dDnMixInRs","setDnMix_IN_Rs",params);

    	registerHandler(serviceCommandsCustom, "dDnMixNormLevel","setDnMix_NORM_LEVEL",params);
    	registerHandler(serviceCommandsCustom, "dDnMixDialnormMode","stDMIX_DIALNORM_MODE",params);
    	registerHandler(serviceCommandsCustom, "dDnMixApplyDn","stDMIX_APPLY_DN",params);




    	// XVP HD
    	registerHandler(serviceCommandsCustom, "vOutFormat","setOutputFormat",params);
    	registerHandler(serviceCommandsCustom,"vVTiming_HD","setVTiming_HD",params);
    	registerHandler(serviceCommandsCustom,"vHTiming_HD","setHTiming_HD",params);
    	registerHandler(serviceCommandsCustom,"vVTiming_SD","setVTiming_SD",params);
    	registerHandler(serviceCommandsCustom,"vHTiming_SD","setHTiming_SD",params);

    	registerHandler(serviceCommandsCustom,"dFieldMode", "setFrameDelay",params);
    	
    	//T C insert parameters
    	registerHandler(serviceCommandsCustom,"vVBIInsert_SD","setVbiInsert_SD",params);
    	registerHandler(serviceCommandsCustom,"vCCInsert_SD","setCCInsert_SD",params);
    	registerHandler(serviceCommandsCustom,"vTCInsertLine","setTCInsertLine",params);
    	registerHandler(serviceCommandsCustom,"vTCInsertLine2","setTCInsertLine2",params);
    	registerHandler(serviceCommandsCustom,"vTCInsert_SD","setTCInsert_SD",params);
    	registerHandler(serviceCommandsCustom,"vTCInsert2_SD","setTCInsert2_SD",params);
    	registerHandler(serviceCommandsCustom,"vTcDetectLine_SD","setTCDetect_SD",params);
    	registerHandler(serviceCommandsCustom,"vTcDetectLine2_SD","setTCDetect2_SD",params);
    	registerHandler(serviceCommandsCustom,"dTCDuplicate","setTCDuplicate",params);
    	registerHandler(serviceCommandsCustom,"dTCDuplicate2","setTCDuplicate2",params);
    	registerHandler(serviceCommandsCustom,"dAFDInsertion_SD","setAFDInsert_SD",params);
    	registerHandler(serviceCommandsCustom,"dAFDInsertionLine_SD","setAFDInsertLine_SD",params);
    	// Both line 21 blanking keys go to the same SD handler.
    	registerHandler(serviceCommandsCustom,"vLine21Blank","setLine21Blanking_SD",params);
    	registerHandler(serviceCommandsCustom,"vLine21Blank2","setLine21Blanking_SD",params);
    	
    	registerHandler(serviceCommandsCustom,"vLine21RCP_SD","setLine21_RCP_SD",params);
    	registerHandler(serviceCommandsCustom,"vLine23RCP_SD","setLine23_RCP_SD",params);
    	registerHandler(serviceCommandsCustom,"aDolbyLineInsert_SD","setDolbyLineInsert_SD",params);    
    	registerHandler(serviceCommandsCustom,"aDolbyLineInsert_SD2","setDolbyLineInsert_SD2",params);
    	registerHandler(serviceCommandsCustom,"dMetaDataInsert_SD","setMetadataInsert_SD",params);		
    	registerHandler(serviceCommandsCustom,"dDolbyDialNorm_SD","setDialnorm_SD",params);
    	registerHandler(serviceCommandsCustom,"vAUDInsert_SD","setAudioInsert_SD",params);
    	registerHandler(serviceCommandsCustom,"vSCTE104InsertionSd","setSCTE104InsertionSd",params);
    	registerHandler(serviceCommandsCustom,"vSCTE104InsertionLineSd","setSCTE104InsertionLineSd",params);
    	
    	
        registerHandler(serviceCommandsCustom,"vVBIInsert_HD","setVbiInsert_HD",params);
        registerHandler(serviceCommandsCustom,"vCCInsert_HD","setCCInsert_HD",params);		
		//HD T C insert parameters
    	registerHandler(serviceCommandsCustom,"vTCInsert_HD","setTCInsert_HD",params);
    	registerHandler(serviceCommandsCustom,"vTCInsert2_HD","setTCInsert2_HD",params);
    	registerHandler(serviceCommandsCustom,"vTcDetectLine_HD","setTCDetect_HD",params);
    	registerHandler(serviceCommandsCustom,"vTcDetectLine2_HD","setTCDetect2_HD",params);
    	registerHandler(serviceCommandsCustom,"dAFDInsertion_HD","setAFDInsert_HD",params);
    	registerHandler(serviceCommandsCustom,"dAFDInsertionLine_HD","setAFDInsertLine_HD",params);
    	registerHandler(serviceCommandsCustom,"aDolbyDetect_SDID1_HD","setDolbyLineDetect_HD1",params);    
    	registerHandler(serviceCommandsCustom,"aDolbyDetect_SDID2_HD","setDolbyLineDetect_HD2",params);
    	registerHandler(serviceCommandsCustom,"aDolbyLineInsert_HD","setDolbyLineInsert_HD",params);    
    	registerHandler(serviceCommandsCustom,"aDolbyLineInsert_HD2","setDolbyLineInsert_HD2",params);
    	registerHandler(serviceCommandsCustom,"dMetaDataInsert_HD","setMetadataInsert_HD",params);		
    	registerHandler(serviceCommandsCustom,"dDolbyDialNorm_HD","setDialnorm_HD",params);
    	registerHandler(serviceCommandsCustom,"vAUDInsert_HD","setAudioInsert_HD",params);
		registerHandler(serviceCommandsCustom,"vSCTE104InsertionHd","setSCTE104InsertionHd",params);
		registerHandler(serviceCommandsCustom,"vSCTE104InsertionLineHd","setSCTE104InsertionLineHd",params);

		registerHandler(serviceCommandsCustom, "vHDetailEnhancerSD","setHAdvDetail_SD_RCP",params);
		registerHandler(serviceCommandsCustom, "vHDetailEnhancerHD","setHAdvDetail_HD_RCP",params);
        registerHandler(serviceCommandsCustom, "vHDetailEnhancer","setAdvDetail_H",params);
        registerHandler(serviceCommandsCustom, "vVDetailEnhancer","setAdvDetail_V",params);      
        registerHandler(serviceCommandsCustom, "vHDetailEnhancerMODE","setAdvDetail_Mode",params);
        registerHandler(serviceCommandsCustom, "vVDetailEnhancerMODE","setAdvDetail_Mode_V",params);
        registerHandler(serviceCommandsCustom, "vMPEGProcMode","setAdvDetail_Mpeg",params);
        
      //Background color
        registerHandler(serviceCommandsCustom, "vBG_COLOR_Mode","setBGColorMode",params);
        registerHandler(serviceCommandsCustom, "vBG_COLOR","setBGColor",params);
        registerHandler(serviceCommandsCustom, "vBG_COLOR_SD","setBGColor_SD",params);        
        registerHandler(serviceCommandsCustom, "vBG_COLOR_Y","setBGColor_Y",params);
        registerHandler(serviceCommandsCustom, "vBG_COLOR_Cb","setBGColor_Cb",params);
        registerHandler(serviceCommandsCustom, "vBG_COLOR_Cr","setBGColor_Cr",params);        
        registerHandler(serviceCommandsCustom, "vBG_COLOR_Y_SD","setBGColor_Y_SD",params);
        registerHandler(serviceCommandsCustom, "vBG_COLOR_Cb_SD","setBGColor_Cb_SD",params);
        registerHandler(serviceCommandsCustom, "vBG_COLOR_Cr_SD","setBGColor_Cr_SD",params);      
        
        //AFD
        registerHandler(serviceCommandsCustom, "dAFDMode2","setAFDMode",params);
        registerHandler(serviceCommandsCustom, "dAFDKeepLast","setKeepAFDLast",params);
        registerHandler(serviceCommandsCustom, "dAFDValue","setAFD",params);      
        registerHandler(serviceCommandsCustom, "dRCPAFDValue","setAFD_RCP",params);
        registerHandler(serviceCommandsCustom, "dAFDType","setSDAFDSource",params);

        registerHandler(serviceCommandsCustom, "vAspectRatioOut","setOuputAR",params);
        registerHandler(serviceCommandsCustom, "vAspectRatioOutMode","setOuputARMode",params);
        registerHandler(serviceCommandsCustom, "dUrsType","setURS",params);
        
        //Resizer/Scaler
        registerHandler(serviceCommandsCustom,"avRefOrigin","setRefOrigin",params);
        registerHandler(serviceCommandsCustom,"vPreset","setPreset",params);
        registerHandler(serviceCommandsCustom,"vPreset_SD","setPreset_SD",params);


        // Scaler parameters
        registerHandler(serviceCommandsCustom, "vHcrop","setHcrop",params);
        registerHandler(serviceCommandsCustom, "vVcrop","setVcrop",params);
        // The _IC and plain position keys map to the same handler, here and in the SD group below.
        registerHandler(serviceCommandsCustom, "vHpos_IC","setHpos",params);
        registerHandler(serviceCommandsCustom, "vHpos","setHpos",params);
        registerHandler(serviceCommandsCustom, "vVpos_IC","setVpos",params);
        registerHandler(serviceCommandsCustom, "vVpos","setVpos",params);
        registerHandler(serviceCommandsCustom, "vHSize","setHsize",params);
        registerHandler(serviceCommandsCustom, "vVSize","setVsize",params);
        registerHandler(serviceCommandsCustom, "vAna","setAna",params);
        registerHandler(serviceCommandsCustom, "vVcropLock","setLock_Vcrop",params);
        registerHandler(serviceCommandsCustom, "vHcropLock","setLock_Hcrop",params);
        registerHandler(serviceCommandsCustom, "vAnaLock","setLock_Ana",params);
        registerHandler(serviceCommandsCustom, "vHVSizeLock","setLock_HV",params);
        registerHandler(serviceCommandsCustom, "vVcropCenter","setCenter_V",params);
        registerHandler(serviceCommandsCustom, "vHcropCenter","setCenter_H",params);
        registerHandler(serviceCommandsCustom, "vMaskT","setMask_T",params);
        registerHandler(serviceCommandsCustom, "vMaskL","setMask_L",params);
        registerHandler(serviceCommandsCustom, "vMaskB","setMask_B",params);
        registerHandler(serviceCommandsCustom, "vMaskR","setMask_R",params);
        registerHandler(serviceCommandsCustom, "vRCPLock","setLock_RCP",params);
        registerHandler(serviceCommandsCustom, "dLoadFactory","loadFact",params);
		registerHandler(serviceCommandsCustom,"dFactoryParam","setFactoryParameters_RCP",params); // Factory Parameters 
		registerHandler(serviceCommandsCustom,"dFactoryAlarm","setFactoryAlarms_RCP",params); // Factory Alarms 

        registerHandler(serviceCommandsCustom,"vFilmMode","setFilmMode",params);
        registerHandler(serviceCommandsCustom, "vVOF","setVOF",params); 
        registerHandler(serviceCommandsCustom, "vMode32Disable","set32Disable",params);
        registerHandler(serviceCommandsCustom, "vMode22Disable","set22Disable",params);
        registerHandler(serviceCommandsCustom, "vMode55Disable","set55Disable",params);
        registerHandler(serviceCommandsCustom,"aAfdAlternateARC","setAlternateArc",params);
        // DELAY parameters
        registerHandler(serviceCommandsCustom,"dDolbyDelayNow","setDolbyDelayNow",params);
        
        //DVE parameters
        registerHandler(serviceCommandsCustom,"dDveH","setHpos_out",params);
        registerHandler(serviceCommandsCustom,"dDveV","setVpos_out",params);
        
        
        // SD scaler parameters
        registerHandler(serviceCommandsCustom, "vHcrop_SD","setHcrop_SD",params);
        registerHandler(serviceCommandsCustom, "vVcrop_SD","setVcrop_SD",params);
        registerHandler(serviceCommandsCustom, "vHpos_IC_SD","setHpos_SD",params);
        registerHandler(serviceCommandsCustom, "vHpos_SD","setHpos_SD",params);
        registerHandler(serviceCommandsCustom, "vVpos_IC_SD","setVpos_SD",params);
        registerHandler(serviceCommandsCustom, "vVpos_SD","setVpos_SD",params);
        registerHandler(serviceCommandsCustom, "vHSize_SD","setHsize_SD",params);
        registerHandler(serviceCommandsCustom, "vVSize_SD","setVsize_SD",params);
        registerHandler(serviceCommandsCustom, "vAna_SD","setAna_SD",params);
        registerHandler(serviceCommandsCustom, "vVcropLock_SD","setLock_Vcrop_SD",params);
        registerHandler(serviceCommandsCustom, "vHcropLock_SD","setLock_Hcrop_SD",params);
        registerHandler(serviceCommandsCustom, "vAnaLock_SD","setLock_Ana_SD",params);
        registerHandler(serviceCommandsCustom, "vHVSizeLock_SD","setLock_HV_SD",params);
        registerHandler(serviceCommandsCustom, "vVcropCenter_SD","setCenter_V_SD",params);
        registerHandler(serviceCommandsCustom, "vHcropCenter_SD","setCenter_H_SD",params);
        registerHandler(serviceCommandsCustom, "vMaskT_SD","setMask_T_SD",params);
        registerHandler(serviceCommandsCustom, "vMaskL_SD","setMask_L_SD",params);
        registerHandler(serviceCommandsCustom, "vMaskB_SD","setMask_B_SD",params);
        registerHandler(serviceCommandsCustom, "vMaskR_SD","setMask_R_SD",params);
        registerHandler(serviceCommandsCustom, "vRCPLock_SD","setLock_RCP_SD",params);
        
        
        registerHandler(serviceCommandsCustom,"dDveH_SD","setHpos_out_SD",params);
        registerHandler(serviceCommandsCustom,"dDveV_SD","setVpos_out_SD",params);
        registerHandler(serviceCommandsCustom,"vArcPositionOutSD","rcp200_setARC_PositionOut_SD",params);
        registerHandler(serviceCommandsCustom,"vArcPositionOutHD","rcp200_setARC_PositionOut_HD",params);
        registerHandler(serviceCommandsCustom,"vHVSizeOutHD","rcp200_setHVSizeOut_HD",params);
        registerHandler(serviceCommandsCustom,"vHVSizeOutSD","rcp200_setHVSizeOut_SD",params);

        registerHandler(serviceCommandsCustom,"dGpiConfigUser1","setGPIConfig_User1",params);
        registerHandler(serviceCommandsCustom,"dGpiConfigUser2","setGPIConfig_User2",params);
        registerHandler(serviceCommandsCustom,"dGpiConfigUser3","setGPIConfig_User3",params);
        registerHandler(serviceCommandsCustom,"dGpiConfigUser4","setGPIConfig_User4",params);
        registerHandler(serviceCommandsCustom,"dGpiConfigUser5","setGPIConfig_User5",params);
        registerHandler(serviceCommandsCustom,"dGpiConfigIn1","setGPIConfig_Input1",params);
        registerHandler(serviceCommandsCustom,"dGpiConfigIn2","setGPIConfig_Input2",params);
        registerHandler(serviceCommandsCustom,"dGpiConfig6In2","setGPIConfig_6_Input2",params);
        registerHandler(serviceCommandsCustom,"dGpiConfigIn2_2","setGPIConfig_Input2_2",params);
        registerHandler(serviceCommandsCustom,"sidePanelBlurEnabled","setSidePanelBlurEnabled",params);
        registerHandler(serviceCommandsCustom,"sidePanelBlurLevel","setSidePanelBlurLevel",params);
        registerHandler(serviceCommandsCustom,"sidePanelBlurPreset","setPreset_SD_BLUR",params);
        registerHandler(serviceCommandsCustom,"dGpoConfigDefaultDuration","setGPOConfigDefault",params);
        registerHandler(serviceCommandsCustom,"dGpoConfigCustomDuration","setGPOConfigCustom",params);
        registerHandler(serviceCommandsCustom,"dKeyFillOut","setKeyFillOut",params);
        
        registerHandler(serviceCommandsCustom, "dPresetsName","setPresetName", params);

        //Sample rate convertor
        registerHandler(serviceCommands,AUD_SAMPLE_RATE_CONV_AES[0],"setSRConv_0",params);
        registerHandler(serviceCommands,AUD_SAMPLE_RATE_CONV_AES[1],"setSRConv_1",params);
        registerHandler(serviceCommands,AUD_SAMPLE_RATE_CONV_AES[2],"setSRConv_2",params);
        registerHandler(serviceCommands,AUD_SAMPLE_RATE_CONV_AES[3],"setSRConv_3",params);
        
        registerHandler(serviceCommandsCustom,"dBypassRealy","setBYPASS_RELAY",params);
        
        mixerClass = new UDC3901_MixerClass(this);
        // The mixer channel limit follows the phase: 32 or 16.
        mixerClass.vidChnMax = channelCount;
        
        
		if( (serviceVersion >= 230 && serviceVersion < 900) || serviceVersion == 957)
		{	
		}	
		
		// V-Chip
		if(isValidVChipFeature()) {
			vChipFeature = new VChipFeature(this);
			vChipFeature.setServiceVersion(serviceVersion);
		}
		
		// Stereoscopic 3D
		if( (serviceVersion >= 250 && serviceVersion < 900) || serviceVersion == 957)
		{	
			registerHandler(serviceCommandsCustom,"d3DOperatingMode","set3DOperatingMode",params);
		}
		
		// Dolby Metadata 
        if(mdGenerator != null){
        	mdGenerator.setVersion(serviceVersion);
        }
		
        // This output mode handler is registered only for versions 353 and 957.
        if( (serviceVersion == 353 || serviceVersion == 957))
		{
			registerHandler(serviceCommandsCustom,"vOutMode2325pSF","setVideoOutMode2325pSF",params);
		}
        
    }catch(Exception ex)
    {
      log.error("doExtraInit",ex);
    } 	
    // Per-channel states start at -1 rather than the array default 0. This loop sits outside the
    // try, so the arrays are initialised even when a registration failed.
    for(int i=0; i<numberOfChannels ; i++)
    {
    	mute_val[i] = -1;
    	phase_val[i] = -1;
    	audDet_val[i] = -1;
    	sigThreshold[i] = -1;
    	noSigDelay[i] = -1;
    }
    // Lock state per pair starts at -1, while the delay difference values start at 0.
    for(int i=0; i<numberOfChannelPairs ; i++)
    {
    	lock_val[i] = -1;
        diff_val[i] = 0;
        diff_coarse[i] = 0;
        diff_fine[i] = 0;
	}
    // One delay coarse, delay fine and level parameter is created per channel, each reporting back
    // to this service as its listener. They sit after the try block, so they exist even if
    // registration stopped early.
    for(int i=0; i<numberOfChannels ; i++)
    {
		param_AP_DelayF[i] = new GenericControlParameterClass(0,200, 10);   
		param_AP_DelayC[i] = new GenericControlParameterClass(0,2000, 200);
		param_AP_LVL[i] = new GenericControlParameterClass(0,216, 20);
		param_AP_DelayC[i].setListener(this);
		param_AP_DelayF[i].setListener(this);
		param_AP_LVL[i].setListener(this);
	}
    
    
    
    // The card directory is created before reading. Persistent data is keyed by the card token.
    LatchUtilities.createDirectoryForCard(data.token);
    Map savedData = LatchUtilities.readPersistentData(data.token);
    // A null result means nothing was saved, and dataToSave stays as it was. Otherwise saved keys
    // overwrite any equal keys already present.
    if (savedData != null){
        dataToSave.putAll(savedData);
    }

// Tolerance Handler start
    createServiceToleranceHandler();

    // SCTE104 is created only for versions 354, 956 and 968, each with its own second argument.
    // For every other version scte104 stays null.
    if(serviceVersion==354){
        scte104 = new SCTE104(this, 1);
    } else if(serviceVersion==956){
        scte104 = new SCTE104(this, 2);
    } else if(serviceVersion==968){
        scte104 = new SCTE104(this, 3);
    }

    //Alarms
    initAlarms();
    //Proxy
    initProxy();
    
    maxNackCounter_PROCESS = 1;
	maxRetrySet = 1;
    
    audioGrouping_initParams();
    
   
    // Automatic preset recall exists only from phase 3 on. Below that, automaticPreset stays null.
    if(phase >= 3){
	    // Automatic Preset Recall
	    automaticPreset = new AutomaticPresetRecall(this);
	    automaticPreset.initialize(); 
    }

    // init() runs last, after the arrays, handlers, saved data, alarms, proxy and optional
    // features above are set up.
    init();
    // The level check avoids building the entry list string when info logging is off.
    if (log.isInfoEnabled()) log.info("doExtraInit - entrys: "+Arrays.asList(entrys));
}
    
}
