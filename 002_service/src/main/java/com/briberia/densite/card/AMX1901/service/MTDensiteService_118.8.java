package com.briberia.densite.card.AMX1901.service;

import com.briberia.densite.card.AMX1901.interfaces.AMX1901_Interface;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.densite.coreconstants.ALC_KEYS;
import com.briberia.densite.coreconstants.AudioProcConstants;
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
import com.briberia.icontrol.service.MTFirmwareData;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTProfileData;
import com.briberia.icontrol.service.MTSliderInfo;
import com.briberia.icontrol.service.MTStatus;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.module.agc.interfaces.AGCClassOwner;
import com.briberia.module.agc.interfaces.AGCConstants;
import com.briberia.module.agc.interfaces.AGCInterface;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;
import com.briberia.module.audiodynaproc.interfaces.AudioDynamicProcClassOwner;
import com.briberia.module.audiodynaproc.interfaces.AudioDynamicProcInterface;
import com.briberia.module.ralm.interfaces.RALMClassOwner;
import com.briberia.module.ralm.interfaces.RALMInterface;
import com.briberia.module.videometadata.interfaces.VideoMetadataClassOwner;
import com.briberia.module.videometadata.interfaces.VideoMetadataInterface;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class MTDensiteService_118 extends MTDensiteCardService2 implements AMX1901_Interface,VideoMetadataClassOwner,ServiceFeaturesCommunicationHandler,AudioDownmixConstants,AudioProcConstants,AudioDynamicProcClassOwner,RALMClassOwner,AGCClassOwner,AGCConstants,XVPCommonConstants,ALC_KEYS,IAP_KEYS,LoudnessControlConstants,LoudnessControlFeatureClassOwner,ThumbnailKeys {
  private static final Logger log = Logger.getLogger(MTDensiteService_118.class);
  /**
   * These public static arrays are shared by every instance and every parameter that uses them.
   */
  public static MTChoice[] onOffChoice;    
  public static MTStatus[] onOffStatus;    
  static MTChoice[] choicesOffAuto;

  /**
   * Built once in the static initialiser and shared by every instance.
   */
  protected static Map<String,MTParameter> staticMap;
  /**
   * Both command maps also serve as their own locks in setParam.
   */
  private Map<String,Method> serviceCommands = new HashMap<>();
  private Map<String,ParametizedMethod> parametizedServiceCommands = new HashMap<>();
  protected VideoMetadataInterface vidMDClass;  
  protected AudioDynamicProcInterface dynaProcClass;
  protected RALMInterface ralmClass;
  private AGCInterface agcHandler;
  private static Map<String,Integer> mapAccessIndxAlarm;
  private LoudnessControlFeature loudnessControlFeature;
  private static final Map<Integer,Integer> LOUDNESS_UNIT_MAP;
  private static boolean VALIDATION_ENABLED;
  private static boolean VALIDATION_CORRECTION;

	/**
	 * Each RALM enable selector pairs shared entry 0 with its own entry i+1. The RALM_CH_AMX1901
	 * and RALM_CH_RCP200 tables therefore need at least five entries.
	 */
	private void initMonitoringRalmParamInfo(Map<String,MTParameter> map) {
      MTChoice[] chAlm;
      MTChoiceInfo chInf;
		
        // Enable Monitoring
        for (int i = 0; i < 4; i++) {
          chAlm = new MTChoice[2];
          chAlm[0] = new MTChoice(RALM_CH_AMX1901[0], RALM_CH_AMX1901[0], RALM_CH_RCP200[0], true);
          chAlm[1] = new MTChoice(RALM_CH_AMX1901[i + 1], RALM_CH_AMX1901[i + 1], RALM_CH_RCP200[i + 1], true);
  
          chInf = new MTChoiceInfo();
          chInf.name = "RALM " + (i + 1);
          chInf.choices = chAlm;
  
          map.put(IC_StringKeys.METER_ENABLED_INFO[i], new MTParameter(chInf, 22, true, 2));
        }
  
        // Meter frequency
        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[234];
        chInf.choices = new MTChoice[3];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[241], null, true);
        chInf.choices[1] = new MTChoice(LEX.GenericKeys[93], null, true);
        chInf.choices[2] = new MTChoice(LEX.GenericKeys[242], null, true);
  
        map.put("aMeter_freq_INFO", new MTParameter(chInf, 22, true, 2));
  
        try {
          // RtspUrl Thumbnail
          final String rtspStr = InetAddress.getLocalHost().getHostAddress();
          map.put("rtspURL_Thumb", new MTParameter("rtsp://" + rtspStr + "/" + data.token, 1, true, 1));

          // RtspUrl Audio
          final String[] audioTokens = new String[] { data.token+"_1_A", data.token+"_2_A", data.token+"_3_A", data.token+"_4_A" };
          
          // Rtsp Audio
          final String ALM_RTSP[] = new String[] {
                  "rtsp://" + rtspStr + "/" + audioTokens[0],
                  "rtsp://" + rtspStr + "/" + audioTokens[1],
                  "rtsp://" + rtspStr + "/" + audioTokens[2],
                  "rtsp://" + rtspStr + "/" + audioTokens[3]
                  };
          map.put("rtspURL_Audio", new MTParameter(ALM_RTSP, 4,true,1));
          
          ralmClass.setAudioTokens( audioTokens );          
          
        } catch (Exception e) {
          log.error("getParamInfos",e);
        }      
	}
	
	/**
	 * Each of the eight programs gets an _INFO entry and a value starting at 0. For p=0 the keys
	 * are PROGRAM_SETTING_KEY[1]+"0_INFO" and PROGRAM_SETTING_KEY[1]+"0".
	 */
	private void initAudioProgramParamInfo(Map<String,MTParameter> map) {
    MTParameter param=null;
    MTChoiceInfo chInf=null;
	  int i,j;

    //Audio Program Parameters
    //============================
    for(int p=0; p<8;p++ ) {
      chInf = new MTChoiceInfo();
      chInf.choices = new MTChoice[MANUAL_CODING_MODES.length];
      for(i=0;i<MANUAL_CODING_MODES.length;i++ ){
        chInf.choices[i] = new MTChoice(MANUAL_CODING_MODES[i]);
      }
      chInf.name="PGM "+(p+1);
    
      param = new MTParameter(chInf,22,true,2);
      map.put(LoudnessControlConstants.PROGRAM_SETTING_KEY[1]+p+"_INFO",param);
      map.put(LoudnessControlConstants.PROGRAM_SETTING_KEY[1]+p,new MTParameter(0));
    }
	  

    // Each of the eight AGC channel selectors gets its own array offering CH 1 to CH 8.
    for( i=0;i<8;i++) {
      MTChoice[] chChoices = new MTChoice[8];
      for(j=0;j<8;j++) {
        chChoices[j] = new MTChoice("CH "+String.valueOf(j+1),null,true);
      }  
      MTChoiceInfo chInfo = new MTChoiceInfo();
      chInfo.name="CH "+(i+1);
      chInfo.choices=chChoices;
      param = new MTParameter(chInfo,22,true,2);
      map.put(AGC_CHANNELS_INFO[i], param); 
    }
	}

	
	/**
	 * infChoices, sumChoices, onOffChoice and channelSel_8 are shared by all eight outputs, so
	 * changing one MTChoice changes it everywhere. The clipping status array is created fresh on
	 * each pass.
	 */
	private void initAudioOutputParamInfo(Map<String,MTParameter> currentMap) {
    MTChoice[] infChoices = new MTChoice[4];

    infChoices[0] = new MTChoice(LEX.GenericKeys[19],null,true);
    infChoices[1] = new MTChoice(LEX.GenericKeys[116],LEX.GenericKeys_RCP[116],true);
    infChoices[2] = new MTChoice(LEX.GenericKeys[117],LEX.GenericKeys_RCP[117],true);
    infChoices[3] = new MTChoice(LEX.GenericKeys[118],LEX.GenericKeys_RCP[118],true);

    MTChoice[] sumChoices = new MTChoice[3];
    sumChoices[0] = new MTChoice(LEX.GenericKeys[204],LEX.GenericKeys_RCP[204],true);
    sumChoices[1] = new MTChoice(LEX.GenericKeys[203],LEX.GenericKeys_RCP[203],true);
    sumChoices[2] = new MTChoice(LEX.GenericKeys[202],LEX.GenericKeys_RCP[202],true);

    for(int i=0;i<8;i++) {

      //
      // Audio number of outs channels
      //
      MTChoiceInfo chInfo = new MTChoiceInfo();
      chInfo.name=LEX.GenericTitles[84];
      chInfo.choices=infChoices;

      MTParameter opModeParam = new MTParameter(chInfo,22,true,2);
      currentMap.put(AUD_OP_MODE_KEYS_I[i], opModeParam);
      
      //
      // Audio Channel select src A
      //
      MTChoiceInfo chInf = new MTChoiceInfo();
      chInf.name=LEX.GenericTitles[86];
      chInf.choices = channelSel_8;
      MTParameter abusSelChAParam = new MTParameter(chInf,22,true,2);
      currentMap.put(AUD_CH_SEL_SRC_A_KEYS_I[i], abusSelChAParam); 

      //
      // Audio Channel select src B
      //
      chInf = new MTChoiceInfo();
      chInf.name=LEX.GenericTitles[86];
      chInf.choices = channelSel_8;
      MTParameter abusSelChBParam = new MTParameter(chInf,22,true,2);
      currentMap.put(AUD_CH_SEL_SRC_B_KEYS_I[i], abusSelChBParam); 

      //
      // Audio Level source A
      //
      MTSliderInfo slInfo = new MTSliderInfo(LEX.GenericTitles[10], -96.0,  12.0,  0.5,  10, 0.0, LEX.GenericUnits[4]);
      MTParameter audLvlAParam = new MTParameter(slInfo,21,true,1);
      currentMap.put(AUD_LVL_SRC_A_KEYS_I[i], audLvlAParam); 

      //
      // Audio Level source B
      //
      slInfo = new MTSliderInfo(LEX.GenericTitles[10], -96.0,  12.0,  0.5,  10, 0.0, LEX.GenericUnits[4]);
      MTParameter audLvlBParam = new MTParameter(slInfo,21,true,1);
      currentMap.put(AUD_LVL_SRC_B_KEYS_I[i], audLvlBParam); 

      //
      // Audio Mute Mix
      //
      chInf = new MTChoiceInfo();
      chInf.name=LEX.GenericTitles[5];
      chInf.choices = onOffChoice;
      MTParameter audMuteMixParam = new MTParameter(chInf,22,true,2);
      currentMap.put(AUD_MUTE_MIX_KEYS_I[i], audMuteMixParam); 


      //
      // Audio Level Sum
      //
      chInf = new MTChoiceInfo();
      chInf.name=LEX.GenericTitles[87];
      chInf.choices = sumChoices;
      MTParameter audLvlSumParam = new MTParameter(chInf,22,true,2);
      currentMap.put(AUD_LEVEL_SUM_KEYS_I[i], audLvlSumParam); 

      // Audio clipping error
      MTStatus[] disabledErrorStatus = new MTStatus[] {
        new MTStatus(LEX.GenericKeys[19],null,0),
        new MTStatus(LEX.GenericKeys[18],null,3)
      };

      MTStatusInfo stInfo = new MTStatusInfo();
      stInfo.name = "Clipping";
      stInfo.status = disabledErrorStatus;
      currentMap.put(AUD_CLIPPING_ERROR_KEYS_I[i], new MTParameter(stInfo,23, true, 1));

      // The same IntegerParams[0] instance is stored under all eight clipping keys.
      currentMap.put(AUD_CLIPPING_ERROR_KEYS[i], ServiceConstants.IntegerParams[0]);
    }
	
    //
    // Audio Word Length
    //
    MTChoiceInfo chInf = new MTChoiceInfo();
    chInf.name="Audio Word Length";
    chInf.choices = new MTChoice[2];
    chInf.choices[0] = new MTChoice("24 bits", null, true);
    chInf.choices[1] = new MTChoice("20 bits", null, true);
    
    currentMap.put("aWordLength_INFO", new MTParameter(chInf,22,true,2));

    MTChoice[] choices = new MTChoice[4];
    choices[0] = new MTChoice("Pass", "pass", true);
    choices[1] = new MTChoice("Blank", "Blank", true);
    choices[2] = new MTChoice("CH1-4", "CH1-4", true);
    choices[3] = new MTChoice("CH5-8", "CH5-8", true);

    // All four group source selectors share one choices array.
    for(int i=0; i<4; i++) {
      // Group insertion source
      MTChoiceInfo chInfo = new MTChoiceInfo();
      chInfo.name="Group " + (i+1) + " Source";
      chInfo.choices=choices;
      currentMap.put(AUD_INSERT_GROUP_SRC_I[i], new MTParameter(chInfo,22,true,2));
    }
	}
	
	/**
	 * Every global setting is stored as a pair: the _INFO entry lists the choices and the plain
	 * key holds the selected index, starting at 0.
	 */
	private void initGlobalConfigParams(Map<String, MTParameter> map) {
    MTChoiceInfo chInf = null;
    MTParameter param = null;
		
    // 0. meter mode
    chInf = new MTChoiceInfo();
    chInf.name = "Meter Mode";
    chInf.choices = new MTChoice[4];
    chInf.choices[0] = new MTChoice("EBU R128 2011");
    chInf.choices[1] = new MTChoice("A85 ITU BS.1770-2");
    chInf.choices[2] = new MTChoice("ARIB TR-B32");
    chInf.choices[3] = new MTChoice("Custom");
    param = new MTParameter(chInf,22,true,2);
    map.put(GLOBAL_CONFIG_PARAM_KEY[0]+"_INFO",param);
    map.put(GLOBAL_CONFIG_PARAM_KEY[0],new MTParameter(0));

    // 1. target
    chInf = new MTChoiceInfo();
    chInf.name = "Target";							
    chInf.choices = new MTChoice[31];
    // Index i shows "-(i+1)", so the default index 0 displays "-1" and index 30 displays "-31".
    for(int i=0;i<31;i++) {
      chInf.choices[i] = new MTChoice("-"+(i+1) );
    }
    param = new MTParameter(chInf,22,true,2);
    map.put(GLOBAL_CONFIG_PARAM_KEY[1]+"_INFO",param);
    map.put(GLOBAL_CONFIG_PARAM_KEY[1],new MTParameter(0));

    // 2. short-term time window in seconds
    chInf = new MTChoiceInfo();
    chInf.name = "<html>Short-Term <br>Time Window</html>";
    chInf.choices = new MTChoice[15];
    // Index i shows (i+1) seconds, so the default index 0 means 1 sec and index 14 means 15 sec.
    for(int i=0;i<15;i++) {
      chInf.choices[i] = new MTChoice((i+1)+" sec");
    }
    param = new MTParameter(chInf,22,true,2);
    map.put(GLOBAL_CONFIG_PARAM_KEY[2]+"_INFO",param);
    map.put(GLOBAL_CONFIG_PARAM_KEY[2],new MTParameter(0));

    // 3.  gating in dB
    chInf = new MTChoiceInfo();
    chInf.name = "<html>Relative<br>Gating</html>";
    chInf.choices = new MTChoice[3];
    chInf.choices[0] = new MTChoice(" -8 dB");
    chInf.choices[1] = new MTChoice("-10 dB");
    chInf.choices[2] = new MTChoice("N/A");
    param = new MTParameter(chInf,22,true,2);
    map.put(GLOBAL_CONFIG_PARAM_KEY[3]+"_INFO",param);
    map.put(GLOBAL_CONFIG_PARAM_KEY[3],new MTParameter(0));

    // 5-1. Config -Enable loudness
    chInf = new MTChoiceInfo();
    chInf.name = "Enable Loudness Monitoring";
    chInf.choices = new MTChoice[2];
    chInf.choices[0] = new MTChoice("OFF");
    chInf.choices[1] = new MTChoice("ON"); 
    chInf.isActive=true;
    param = new MTParameter(chInf,22,true,2);
    map.put("GlobalConfigEnableLoudnessMonitoring"+"_INFO",param);
    map.put("GlobalConfigEnableLoudnessMonitoring",new MTParameter(0));
      
    // 5-2.  Config. - Segment markers
    chInf = null;
    param = null;
    chInf = new MTChoiceInfo();
    chInf.name = "User Event";
    chInf.choices = new MTChoice[2];
    chInf.choices[0] = new MTChoice("OFF");
    chInf.choices[1] = new MTChoice("ON"); 
    param = new MTParameter(chInf,22,true,2);
    // Only segment marker keys 0 and 2 are registered here.
    map.put(LoudnessControlConstants.GLOBAL_CONFIG_SEGMENT_MARKER_KEY[0]+"_INFO",param);
    map.put(LoudnessControlConstants.GLOBAL_CONFIG_SEGMENT_MARKER_KEY[0],new MTParameter(0));
    

    chInf = new MTChoiceInfo();
    chInf.name = "Target Change";
    chInf.choices = new MTChoice[2];
    chInf.choices[0] = new MTChoice("OFF");
    chInf.choices[1] = new MTChoice("ON");
    param = new MTParameter(chInf,22,true,2);
    map.put(LoudnessControlConstants.GLOBAL_CONFIG_SEGMENT_MARKER_KEY[2]+"_INFO",param);
    map.put(LoudnessControlConstants.GLOBAL_CONFIG_SEGMENT_MARKER_KEY[2],new MTParameter(0));

	}
	
	/**
	 * Each of eight channels gets a coarse delay of 0 to 2700 in steps of 1, a fine delay of 0 to
	 * 47 in steps of 1, and an on/off phase invert labelled "Analog n".
	 */
	private void iniInfoSpecificAudioProc(Map<String,MTParameter> theMap) {
		MTChoiceInfo chInfo=new MTChoiceInfo();
		for(int i=0;i<8;i++) {	
		  // a. coarse delay
      MTSliderInfo coarseDelay = new MTSliderInfo(LEX.GenericTitles[74], 0.0, 2700.0, 1.0, 200, 0.0, LEX.GenericUnits[1]);    
      MTParameter coarseDelayCh1Param = new MTParameter(coarseDelay,21,true,1);
      
      // b. fine delay
      MTSliderInfo fineDelay = new MTSliderInfo(LEX.GenericTitles[75], 0.0, 47.0, 1.0, 30, 0.0, LEX.GenericUnits[8]);    
      MTParameter fineDelayCh1Param = new MTParameter(fineDelay,21,true,1);  
      
      // C. channel invert
      chInfo = new MTChoiceInfo();
      chInfo.name="Analog "+(i+1);
      chInfo.choices=onOffChoice;
      MTParameter chPhInvertParam = new MTParameter(chInfo,22,true,2);
      
      theMap.put(AUDIO_PHASE_KEYS_I[i], chPhInvertParam);
      theMap.put(AUDIO_DLY_C_KEYS_I[i], coarseDelayCh1Param);
      theMap.put(AUDIO_DLY_F_KEYS_I[i], fineDelayCh1Param);
		}		
	}
	
    
  /**
   * Handling order: String IDs are first looked up in serviceCommands, then in
   * parametizedServiceCommands. Other IDs go straight to the feature handlers below. A registered
   * method claims the ID, and the call returns even if the reflective invoke throws; the exception
   * is only logged.
   */
  protected void setParam(Object paramID,String theSenderID,Object val) {
    if(paramID instanceof String) {
      
      // The lock is held for the whole reflective call. A command method that waits on another
      // thread needing this map would block every other string setParam.
      synchronized (serviceCommands) {
        Method method = serviceCommands.get(paramID);
        if( method!=null ) {
          try {
            method.invoke(this,theSenderID,val);
          } catch(Exception e) {
            log.error("setParam",e);
          }
          return;
        }
      }
      
      synchronized (parametizedServiceCommands) {
        ParametizedMethod parametizedMethod = parametizedServiceCommands.get(paramID);
        if( parametizedMethod!=null ) {
          try {
            parametizedMethod.method.invoke( this, theSenderID, val, parametizedMethod.parameters );
          } catch(Exception e) {
            log.error("setParam",e);
          }
          return;
        }
      }
      // After "dProfile" is stored there is no return, so the same ID and value are still offered
      // to the feature handlers below.
      String key = (String)paramID;
      if(key.equals("dProfile")) {
        setProfileData((MTProfileData)val);
      }
    }
    
    // Each handler returns true to claim the ID and stop the chain, so this order decides who wins
    // when two handlers accept the same key. Null handlers are skipped.
    if(vidMDClass!=null && vidMDClass.setParam(paramID, theSenderID, val) ) {
      return;
    }
    
    if(dynaProcClass!=null && dynaProcClass.setParam(paramID, theSenderID, val) ) {
      return;
    }
    
    if(ralmClass!=null && ralmClass.setParam(paramID, theSenderID, val) ) {
      return;
    }
    
    if(agcHandler!=null && agcHandler.setParam(paramID, theSenderID, val) ) {
      return;
    }
    
    if(loudnessControlFeature!=null && loudnessControlFeature.setParam(paramID, theSenderID, val) ) {
      return;
    }

    if(alarmsFeature!=null && alarmsFeature.setParam(paramID, theSenderID, val) ) {
      return;
    }
  }
  
  
  @Override
  public Object getParameter(Object paramID) {
    if(paramID instanceof MTFirmwareData) {
      MTFirmwareData fdata = (MTFirmwareData)paramID;
      if( fdata.actionType == 100 ) {
        fdata = new MTFirmwareData(majorVersion,middleVersion,minorVersion,101);
        return fdata;
      }
      if( fdata.actionType == 102 ) {
        fdata = new MTFirmwareData(103);
        return fdata;
      }
      if( fdata.actionType == 105 ) {
    	// The initial 105 is never returned; one of the three branches below always overwrites it.
    	int theStatus=105;
        if( writeProfileFailed == true  ) {
        	theStatus=106;
        } else if( waitForWritingProfile == true ) {
        	theStatus=107;
        } else {
        	theStatus=108;
        }
        return new MTFirmwareData(theStatus);
      }
    } else
    if(paramID instanceof MTProfileData) {
      return getProfileData((MTProfileData)paramID);
      } else
    if("get_profiles".equals(paramID)) {
      return PROFILES_AMX;
    } else if( paramID.equals("dLongID") ) {
    	return data.token;
    	    	
    }
    
    return super.getParameter(paramID);
  }
  
static { onOffChoice = new MTChoice[2];
  onOffChoice[0] = new MTChoice(LEX.GenericKeys[19],null,true);
  onOffChoice[1] = new MTChoice(LEX.GenericKeys[18],null,true);
  
  choicesOffAuto = new MTChoice[2];
  choicesOffAuto[0] = new MTChoice(LEX.GenericKeys[19],null,true);
  choicesOffAuto[1] = new MTChoice(LEX.GenericKeys[75],LEX.GenericKeys_RCP[75],true);
  
  onOffStatus = new MTStatus[2];
  onOffStatus[0] = new MTStatus(LEX.GenericKeys[19],null,0);
  onOffStatus[1] = new MTStatus(LEX.GenericKeys[18],null,1);


  staticMap = new HashMap<String,MTParameter>();
  initStaticMap(staticMap);

  mapAccessIndxAlarm = new HashMap<>();
	initMapAccessIndxAlarm();
}

/**
 * writeProfileFailed and waitForWritingProfile are read by getParameter when it answers firmware
 * action 105.
 */
private Object waitProfileObject = new Object();  
private MTProfileData pData;
private boolean waitForWritingProfile;
private boolean waitForWritingProfile_Nack;
private Object waitWritingProfileObject = new Object();  
private boolean writeProfileFailed;


  
  static  Map<String,MTParameter> staticMapSpecific = new HashMap<String, MTParameter>();

  static {
    // Double-brace initialisation creates an anonymous HashMap subclass. Key 0 maps to 1 and keys
    // 1 to 3 map to 0; any other key gives null.
    LOUDNESS_UNIT_MAP = new HashMap<Integer, Integer>() {
      {
        put(0, 1);
        put(1, 0);
        put(2, 0);
        put(3, 0);
      }
    };
    // Both validation flags are fixed to true at class load.
    VALIDATION_ENABLED = true;
    VALIDATION_CORRECTION = true;
  }
  
  /** @category ALARMS */
private AMX1901Alarms alarmsFeature;
  
}
