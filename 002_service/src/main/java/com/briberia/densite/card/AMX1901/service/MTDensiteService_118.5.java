package com.briberia.densite.card.AMX1901.service;

import com.briberia.densite.card.AMX1901.interfaces.AMX1901_Interface;
import com.briberia.densite.card.AMX1901.ui.AMX1901_118;
import com.briberia.densite.core.common.MTDensiteCommand;
import com.briberia.densite.core.services.LatchUtilities;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.densite.core.services.api.MTDensiteService;
import com.briberia.densite.coreconstants.ALC_KEYS;
import com.briberia.densite.coreconstants.AudioProcConstants;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.densite.coreconstants.IAP_KEYS;
import com.briberia.densite.coreconstants.ParameterConstantsHelper;
import com.briberia.densite.coreconstants.ThumbnailKeys;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.feature.api.ServiceFeaturesCommunicationHandler;
import com.briberia.feature.loudnesslogger.LoudnessControlFeature;
import com.briberia.feature.loudnesslogger.LoudnessLoggerProxy;
import com.briberia.feature.loudnesslogger.LoudnessMonitoring;
import com.briberia.feature.loudnesslogger.interfaces.LoudnessControlConstants;
import com.briberia.feature.loudnesslogger.interfaces.LoudnessControlFeatureClassOwner;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTStatus;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.service.ServiceAlarm2;
import com.briberia.icontrol.service.ServiceAlarmGroup;
import com.briberia.icontrol.service.ServiceAlarmHandler;
import com.briberia.icontrol.service.alarm.LEDConfigSupportedAlarm;
import com.briberia.icontrol.service.alarm.StatusLogAlarm;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.module.agc.interfaces.AGCClassOwner;
import com.briberia.module.agc.interfaces.AGCConstants;
import com.briberia.module.agc.interfaces.AGCInterface;
import com.briberia.module.api.GenericParamInterface;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;
import com.briberia.module.audiodynaproc.interfaces.AudioDynamicProcClassOwner;
import com.briberia.module.audiodynaproc.interfaces.AudioDynamicProcInterface;
import com.briberia.module.dolbymetadata.interfaces.MetadataGeneratorInterface;
import com.briberia.module.fiber.ui.SFPInfoPanel;
import com.briberia.module.ralm.interfaces.RALMClassOwner;
import com.briberia.module.ralm.interfaces.RALMInterface;
import com.briberia.module.videometadata.interfaces.VideoMetadataClassOwner;
import com.briberia.module.videometadata.interfaces.VideoMetadataInterface;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class MTDensiteService_118 extends MTDensiteCardService2 implements AMX1901_Interface, VideoMetadataClassOwner, ServiceFeaturesCommunicationHandler, AudioDownmixConstants, AudioProcConstants, AudioDynamicProcClassOwner, RALMClassOwner, AGCClassOwner, AGCConstants, XVPCommonConstants, ALC_KEYS, IAP_KEYS, LoudnessControlConstants, LoudnessControlFeatureClassOwner,ThumbnailKeys

{
	private static final Logger log = Logger.getLogger(MTDensiteService_118.class);
	
	private Map<String, Method> serviceCommands = new HashMap();
	
	/**
	 * Entries here also carry the channel or program index given at registration.
	 */
	private Map<String, ParametizedMethod> parametizedServiceCommands = new HashMap();
	 
	protected Map<String, Integer> dataToSave = new HashMap();
	
	/**
	 * The -1 sentinels make the first received value always differ from the cache.
	 */
	protected int rearVal=-1;
	
	protected int videoRecoveryFormat =-1; 
	private int videoRecoverySignal = -1;
	
	private boolean isDebugSession = false; // print packets received
	private boolean isDebugSessionPrintMap = false; // print the parameters and mappings
	
	protected AMX1901_Service_Util amxServiceUtil;
	
	protected int vidTest=-1;
	protected int opMode = -1;
	
	private int fiberModulePresence = -1;
	
	
	protected VideoMetadataInterface vidMDClass;
	protected MetadataGeneratorInterface mdGenerator;
	
	protected  AudioDynamicProcInterface dynaProcClass;

	
	private int[] phase_val;
	
	private byte[][] audioInputDelays;
	private int[] audioInputDelayMsecs; 
	private int[] audioInputDelaySamples;
	
	// Channel status - 8 inputs
	private int[] chStatus;
	
	// Audio presence - 8 inputs
	private int[] audioPresenceStatus;

	
	// audio clipping error states, per mixer
	private int[] audio_clipping_error_mixers;
	// audio clipping error states, per input
	private int[] audio_clipping_error_inputs;
	

	protected RALMInterface ralmClass;
	
	  private AGCInterface agcHandler;
	 

	  private static Map<String, Integer> mapAccessIndxAlarm;
	  
	  protected StatusLogAlarm formatTextAlarm;
	  private StatusLogAlarm currentPresetTextAlarm;
	  
	 
	  private LoudnessMonitoring loudnessMonitoring;
	  private AMX1901LoudnessLoggerHelper loudnessLoggerHelper;
	  private LoudnessControlFeature loudnessControlFeature;
	  	  
	  private int[] audio_mute_values;
	private AMX1901Alarms alarmsFeature;
	  private static final Map<Integer, Integer> LOUDNESS_UNIT_MAP;
	  
	
	private void updateAudioWordLengthChoice(int videoType, Map<String,MTParameter> exMap)
	{
		MTParameter parameter = (MTParameter) parameters.get("aWordLength_INFO");  
		// If the parameter is absent, nothing is queued.
		if (parameter==null) return;
		MTChoiceInfo chInf = (MTChoiceInfo)parameter.getValue();
		// Video types 0 and 1 offer 20 and 24 bits, and every other type offers only 24. The
		// choices array is replaced on the shared parameter before it is queued.
		if (videoType<=1)
		{
			chInf.choices= new MTChoice[2];
		    chInf.choices[0] = new MTChoice("24 bits", null, true);
		    chInf.choices[1] = new MTChoice("20 bits", null, true);
		} else {
			chInf.choices= new MTChoice[1];
		    chInf.choices[0] = new MTChoice("24 bits", null, true);
		}
		
		exMap.put("aWordLength_INFO", parameter);
	}

	
	private void updateVideoOutputFormat(Map<String,MTParameter> exMap, int videoOutPutFormat )
	{
		exMap.put("vOutPutFormat", ServiceConstants.IntegerParams[videoOutPutFormat]); 
				
	}
	
	private int getVideoFormat(int vidFormat)
	{
		// Values up to 11 pass through unchanged, 12 and 13 map to 3, and anything above 13 maps
		// to 0. For example, a recovery nibble of 14 gives 0.
		if (vidFormat<=11) return vidFormat;
		if (vidFormat>11 && vidFormat<=13) return 3;
		return 0; 
	}
	
	private void updateVideoRecoveryFormat(byte[] m,Map<String,MTParameter> exMap)
	{
		 // The recovery format is the low nibble of byte 1 (0..15) and indexes IntegerParams
		 // directly.
		 int tmp =  (m[1] & 0xF);
		 // It is reported only on change. The -1 starting value makes the first message always
		 // report.
		 if (videoRecoveryFormat != tmp)
		 {
			 videoRecoveryFormat = tmp;
			 
			 exMap.put("vRecoveryFormat", ServiceConstants.IntegerParams[videoRecoveryFormat]);
		 }
		 
		 
		 // The recovery signal is bit 0 of byte 0.
		 tmp =  (m[0] & 0x1);
		 if (videoRecoverySignal != tmp)
		 {
			 videoRecoverySignal = tmp;
			 exMap.put("vRecoverySignal", ServiceConstants.IntegerParams[videoRecoverySignal]);
		 }
		 
		 // With no video input, the output format and word-length choices follow the recovery
		 // format on every message, changed or not.
		 if (!isVideoInputPresent())
		 {
			 updateVideoOutputFormat(exMap, videoRecoveryFormat);
			 updateAudioWordLengthChoice(getVideoFormat(videoRecoveryFormat),exMap);
		 }
	}
	
	private void processOperationMode(Map<String,MTParameter> exMap)
	{
		// opMode mirrors vidTest and is reported only when it changes. Both start at -1, so
		// nothing is sent until vidTest moves.
		int tmp = vidTest;
		if (opMode!=tmp)
		{
			opMode = tmp;
			 exMap.put("avTestStatus", ServiceConstants.IntegerParams[opMode]);			
		} 
	}
	

	protected Class<?>[] getSpecificCodebaseClasses()
	{
	  return new Class[] { AMX1901_118.class,ParameterConstantsHelper.class,AGCInterface.class ,AudioDynamicProcInterface.class,
	    GenericParamInterface.class, VideoMetadataInterface.class,
	    LoudnessControlConstants.class, SFPInfoPanel.class, LoudnessLoggerProxy.class };
	}
	
	protected void doExtraInit()
	{
		// This runs first, before any card objects are built.
		setThreadCodebase();
		
		entrys = getEntries();
		parseVersion();
		// One failing registration skips every registration after it, yet initialisation below
		// still continues.
		try {
			Class[] params = new Class[] { String.class, Object.class };
			final Class<?>[] parametizedParams = new Class<?>[]{String.class, Object.class, Object.class};  
			 registerHandler(serviceCommands, "vTest", "setTest", params);
			 registerHandler(serviceCommands, "vRecoveryFormat", "setVideoRecoveryFormat", params);
			 registerHandler(serviceCommands, "vRecoverySignal", "setVideoRecoverySignal", params);
			 registerHandler(serviceCommands, "vFiber1Source", "setFiberOut1Enable", params);
			 registerHandler(serviceCommands, "vFiber2Source", "setFiberOut2Enable", params);
			 registerHandler(serviceCommands, "vInput1Source", "setVideoInputSource", params);
			 
			 
			 registerHandler(serviceCommands, "vMinDelayMode", "setMinTimingDelay", params);
			 
			 registerHandler(serviceCommands, DolbyMetadataConstants.METADATA_CONFIG_EMBED[0], "setMDConfig_Embed", params);
			 registerHandler(serviceCommands, "aDolbyLineInsert", "setMDConfig_InsertLine", params);
			 
			 registerHandler(serviceCommands, DolbyMetadataConstants.METADATA_CONFIG_SDID[0], "setMDConfig_SDID", params);
			 registerHandler(serviceCommands, DolbyMetadataConstants.METADATA_CONFIG_DELAY_SAMPLES[0], "setMDConfig_samples", params);
			 registerHandler(serviceCommands, DolbyMetadataConstants.METADATA_CONFIG_DELAY_MSECS[0], "setMDConfig_msecs", params);
			 
			 registerHandler(serviceCommands, "a0dBFSScaling", "setZeroDBFS", params);
			 
			  registerHandler(serviceCommands, "dALCOptKeys", "setAlcKey", params);
			 
			 registerHandler(serviceCommands, "dIAPKeys", "setIapKey", params);
			  
			 // The channel index is passed with each handler, so one setter serves all eight
			 // inputs.
			 for (int i=0; i<8; i++)
			 {
				 // Audio phase extension cmd
				 registerHandler(parametizedServiceCommands, AUDIO_PHASE_KEYS[i], "setPhase",parametizedParams, i);
				 
				 // Audio Delay extension cmd
				 registerHandler(parametizedServiceCommands, AUDIO_DLY_C_KEYS[i], "setAudioInputCoarseDelay",parametizedParams, i);
				 registerHandler(parametizedServiceCommands, AUDIO_DLY_F_KEYS[i], "setAudioInputFineDelay",parametizedParams, i);
			 }
			
			
			// LOUDNESS LOGGER
			 // global
	      registerHandler(serviceCommands, GLOBAL_CONFIG_PARAM_KEY[0], "setLoudness_GlobalConfigMeterMode", params);
	      registerHandler(serviceCommands, GLOBAL_CONFIG_PARAM_KEY[1], "setLoudness_GlobalConfigTarget", params);
	      registerHandler(serviceCommands, GLOBAL_CONFIG_PARAM_KEY[2], "setLoudness_GlobalConfigShortTermTimeWindow", params);
	      registerHandler(serviceCommands, GLOBAL_CONFIG_PARAM_KEY[3], "setLoudness_GlobalConfigRelativeGating", params);
	      registerHandler(serviceCommands, "GlobalConfigEnableLoudnessMonitoring", "setLoudness_GlobalConfigEnableMonitoring", params);
	      registerHandler(serviceCommands, GLOBAL_CONFIG_SEGMENT_MARKER_KEY[0] , "setLoudness_GlobalConfigSegmentMarker0", params);
	      registerHandler(serviceCommands, GLOBAL_CONFIG_SEGMENT_MARKER_KEY[2], "setLoudness_GlobalConfigSegmentMarker2", params);
	      

	      // program
	      for (int p = 0; p < 8; p++) {
	    	 registerHandler(parametizedServiceCommands,
				LoudnessControlConstants.PROGRAM_SETTING_KEY[1]+p,
				"setAudioProgramMode", parametizedParams, p);
	      
	      }			
			
			
			// AGC commands
			
	       for (int i = 0; i < 8; i++)
			{
				registerHandler(parametizedServiceCommands, AGC_CHANNELS[i], "setAGC_CHANNELS", parametizedParams, i);
				registerHandler(parametizedServiceCommands, AUD_OP_MODE_KEYS[i], "setMixOperationMode", parametizedParams, i);
				registerHandler(parametizedServiceCommands, AUD_CH_SEL_SRC_A_KEYS[i], "setMixChA_Source", parametizedParams, i);
				registerHandler(parametizedServiceCommands, AUD_CH_SEL_SRC_B_KEYS[i], "setMixChB_Source", parametizedParams, i);
				registerHandler(parametizedServiceCommands, AUD_LEVEL_SUM_KEYS[i], "setMixSumLevel", parametizedParams, i);
				registerHandler(parametizedServiceCommands, AUD_MUTE_MIX_KEYS[i], "setMixMute", parametizedParams, i);
				registerHandler(parametizedServiceCommands, AUD_LVL_SRC_A_KEYS[i], "setMixLevelA", parametizedParams, i);
				registerHandler(parametizedServiceCommands, AUD_LVL_SRC_B_KEYS[i], "setMixLevelB", parametizedParams, i);
	    	  }
			
			 registerHandler(serviceCommands, "aWordLength", "setAudioWordLength", params);
			 
			 // There are four insert groups, not eight.
			 for (int i=0; i<4; i++)
			 {
				 registerHandler(parametizedServiceCommands, AUD_INSERT_GROUP_SRC[i], "setAudioInsertGroupSrc", parametizedParams, i);
			 }
			 
			 registerHandler(serviceCommands, "dUserMode", "setUserMode", params);
			 registerHandler(serviceCommands, "dLoadFactory", "loadFact", params);
			 registerHandler(serviceCommands, "dLoadConfig", "loadConfig", params);
			 registerHandler(serviceCommands, "dSaveConfig", "saveConfig", params);
			 
			 registerHandler(serviceCommands, "dPresetsName", "setAGCPresetName", params);
			 
		} catch (Exception ex) {
			log.error("doExtraInit", ex);
		} 
	
		LatchUtilities.createDirectoryForCard(data.token);
		  
		  
		  // Saved values overwrite same-named entries in dataToSave. A null result means nothing
		  // was persisted.
		  Map<String, Integer> savedData = LatchUtilities.readPersistentData(data.token);
		  if (savedData != null) {
		    this.dataToSave.putAll(savedData);
		  }
	    // vidMDClass is used without a null check, so it must already be set here.
	    vidMDClass.setAFDFieldExtractionVLISupported(true);
	    
	    this.maxNackCounter_PROCESS = 1;
	    this.maxRetrySet = 1;
		
	    phase_val = new int[8];
	    audioInputDelays = new byte[8][4];
	    audioInputDelayMsecs = new int[8];
	    audioInputDelaySamples = new int[8];
	    // Status arrays start at -1 so that the first value read always differs and is reported.
	    // Phase and delay arrays start at 0.
	    chStatus = new int[8];
	    Arrays.fill(chStatus, -1);
	    audioPresenceStatus = new int[8];
	    Arrays.fill(audioPresenceStatus, -1);
	    audio_mute_values = new int[8];
		Arrays.fill(audio_mute_values, -1);
	    this.audio_clipping_error_mixers = new int[8];
	    Arrays.fill(this.audio_clipping_error_mixers, -1);
	    this.audio_clipping_error_inputs = new int[8];
	    Arrays.fill(this.audio_clipping_error_inputs, -1);
     
	    
	    
	    this.loudnessControlFeature = new LoudnessControlFeature(this, 8);
	    List<String> paramIdList = new ArrayList();
	    paramIdList.add(LoudnessControlConstants.GLOBAL_CONFIG_PROGRAM_BUTTON_KEY[0]);
	    paramIdList.add(LoudnessControlConstants.GLOBAL_CONFIG_PROGRAM_BUTTON_KEY[1]);
	    paramIdList.add("dSegmentName");
	    this.loudnessControlFeature.setParamIDHandlerList(paramIdList);
	    this.loudnessControlFeature.initFeature();
	    this.loudnessMonitoring = new LoudnessMonitoring(this, 8, 1, LOUDNESS_UNIT_MAP);
	    
	  	    this.loudnessLoggerHelper = new AMX1901LoudnessLoggerHelper();
	    // This is created before initAlarms. initAlarms(String) returns without building any group
	    // while alarmsFeature is null. It receives agcHandler and vidMDClass as they stand at this
	    // point.
	    this.alarmsFeature = new AMX1901Alarms(this,this.agcHandler,this.vidMDClass);
	    initProxy();
	    initAlarms();
	    init();
		
	}
	
	
	protected void stopCommand()
	{
	  super.stopCommand();
	  // Each handler is cleaned and then nulled, so a repeated stopCommand skips it.
	  if (this.vidMDClass != null)
	  {
	    this.vidMDClass.cleanUp();
	    this.vidMDClass = null;
	  }
	  if (this.mdGenerator != null)
	  {
	    this.mdGenerator.cleanUp();
	    this.mdGenerator = null;
	  }
	  if (this.dynaProcClass != null)
	  {
	    this.dynaProcClass.cleanUp();
	    this.dynaProcClass = null;
	  }
	  if (this.ralmClass != null)
	  {
	    this.ralmClass.cleanUp();
	    this.ralmClass = null;
	  }
	  if (this.agcHandler != null)
	  {
	    this.agcHandler.cleanUp();
	    this.agcHandler = null;
	  }
	  
	 
	  if (this.loudnessMonitoring != null)
	  {
	    this.loudnessMonitoring.cleanUp();
	    this.loudnessMonitoring = null;
	  }
	  
	  // The logger helper and alarms feature are cleaned but kept, so a repeated stopCommand
	  // cleans them again.
	  if (this.loudnessLoggerHelper != null) {
			this.loudnessLoggerHelper.loggerFeat.clean();
	  }
	  
	  if(this.alarmsFeature != null) {
		  this.alarmsFeature.cleanUp();
	  }		  
	  
	}

	 
	protected void initAlarms(String device)
	{
		// Without alarmsFeature, no group is built and dServiceAlarmGroup is never published.
		if(alarmsFeature == null) {
			return;
		}
		
		alarmGrp = new ServiceAlarmGroup("dServiceAlarmGroup", device, true);
		this.alarmsFeature.initAlarms(alarmGrp, device, mapAccessAlarms);
		
		formatTextAlarm  = ServiceAlarmHandler.createTextAlarm("vFormatIn", LEX.GenericTitles[95], device, mapAccessAlarms);
		List<ServiceAlarm2> list = new ArrayList<>();
		list.add(formatTextAlarm);
		ServiceAlarmGroup groupVideo = this.alarmsFeature.getAlarmGroupByID("GRP_VIDEO");		
		// The format alarm is placed at position 3 of GRP_VIDEO, which must exist because the
		// group is not null-checked.
		groupVideo.insertLeafAlarms(list,3);
		
		currentPresetTextAlarm  = ServiceAlarmHandler.createTextAlarm("dCurrentPreset", "Current Preset", device, mapAccessAlarms);
		alarmGrp.addLeafAlarm(currentPresetTextAlarm);
		
		cardLedAlarm = ServiceAlarmHandler.createLedStatusAlarm(device);
		alarmGrp.addLeafAlarm(cardLedAlarm);
		
		parameters.put("dServiceAlarmGroup", alarmGrp);
		// The LED alarm is added to mapAccessAlarms by hand. The text alarms receive the map when
		// they are created.
		mapAccessAlarms.put(cardLedAlarm.getKey(), cardLedAlarm);
		
	}
	
	public void changeAlarmLEDLevel(LEDConfigSupportedAlarm alarm, byte level)
	{
		// The level arrives as a GSM alarm level and is converted to the card value before
		// sending.
		level = MTDensiteService.getCardValFromGSMAlamLevel(level);
		setLedLevel(alarm, level);
	}
	
	  public void changeAlarmLEDEnabled(LEDConfigSupportedAlarm alarm, boolean enabled)
	  {
	    // Disabling sends level 0. Enabling restores the alarm's configured level, converted to
	    // the card value.
	    byte level = 0;
	    if (enabled) {
	      level = MTDensiteService.getCardValFromGSMAlamLevel(alarm.getLEDLevel());
	    }
	    setLedLevel(alarm, level);
	  }
	  
	  
	  protected Set getAlarmSet()
	  {
		  // The map is static, so this key set is shared by every instance of this service.
		  return mapAccessIndxAlarm.keySet();
	  }
		 
		protected void setLedLevel(LEDConfigSupportedAlarm alarm, byte level) {
			// Without alarmsFeature, the level change is dropped.
			if(alarmsFeature != null) {
				this.alarmsFeature.setLedLevel(alarm, level);
			}
		}
	  public class AMX1901_Service_Util
		{
			public void printKeyParamMap(String opcode,String description ,Map<String,MTParameter> exMap)
			{
			  // Printing is gated by isDebugSessionPrintMap, which starts false.
			  if (isDebugSessionPrintMap)
			  {
				Set<String> keys =  exMap.keySet();
			    Iterator<String> i = keys.iterator();
			    
			    System.out.println("AMX1901: Opcode << 0x"+opcode+" >> "+ description);
			    System.out.println(" ");
			    while(  i.hasNext() ) 
			    {
			      
			      String key = i.next().toString();
			      // Every value in exMap must be non-null while this prints.
			      String value = exMap.get(key).toString();
			      
			      System.out.println("[ " + key + " ] " + " ===> " + value);
			      System.out.println(" "); 
			    }
			  }
			}
		
			public void printMessageReceived(MTDensiteCommand  message)
			{
			  if (isDebugSession)
			  {
				  System.out.println("------------------------------------------------------ ");
		          System.out.print("AMX1901 Opcode << 0x"+Integer.toHexString(message.opcode)+" >> ");    
		          System.out.println("Message: { "+message.toString()+" }");
			  }
			}
		
		}	
		
		private void sendDashboardStatus(int type,  int format, String msg, String keyInfo, Map<String, MTParameter> exMap,String title)
		{
				  
				  String rcp_msg = String.valueOf(format);
				  MTParameter p=(MTParameter)parameters.get(keyInfo);
						
				  MTStatusInfo stInfo = (MTStatusInfo)p.getValue();
				  MTStatus st = stInfo.status[0];
				  
				  // The parameter goes into exMap only when the type, message, rcp value or, given
				  // a title, the name differs. A null title never changes the name. keyInfo must
				  // map to an MTStatusInfo holding at least one status.
				  if (st.status !=type || !st.message.equals(msg) || !st.rcpVal.equals(rcp_msg) || (title!=null && !stInfo.name.equals(title)))
				  {
				    if (title!=null)
				    {
				      stInfo.name=title;
				    }
				    
					stInfo.status[0].status = type;
					stInfo.status[0].message = msg;
					stInfo.status[0].rcpVal =  rcp_msg;
					exMap.put(keyInfo,p);
				  }
				  
				
			  
		}
		
	    
	    
	    private boolean _0009_card_status(byte[] m,Map<String,MTParameter> exMap)
	    {
	    	checkLedAlarm(cardLedAlarm, getLedNativeValue((m[0] >> 3) & 0x03), exMap);
	    	int tmp = m[0] & 0x1;
	   	  
	    	// The presence bit is stored before updateSfpMismatchLed runs, but it is never
	    	// reported in exMap.
	    	if (tmp !=fiberModulePresence)
	 	   {
	 		  fiberModulePresence = tmp;
	 	   }
	   	   updateSfpMismatchLed(exMap);
		   // Rear type takes bits 1-2 of m[0] as its low two bits and bits 5-6 as bits 2-3. For
		   // example, m[0]=0x42 gives 1 | 8 = 9. The 0xc mask drops bits 3-4, which carry the LED
		   // level read above.
		   tmp = (m[0] >>> 1) & 0x3; 
		   tmp |= ((m[0] >>> 3) & 0xc);
		 	   

	 	   if (rearVal != tmp)
	 	    {
	 	    	rearVal =tmp;
				exMap.put("dRearType", ServiceConstants.IntegerParams[rearVal]);	  
				amxServiceUtil.printKeyParamMap("0009","Card Status",exMap);	
	 	   }
	 	   
	 	   // compute alarm
	 	   if (this.alarmsFeature!=null) {
	 		   // The rear-presence alarm is refreshed on every status message, not only when
	 		   // rearVal changes.
	 		   this.alarmsFeature.updateRearPresence(this.isRearAbsent());
	 	   }
	 	   
		  // This always returns true.
		  return true;
	    }


	}
