/*
 * Base for a card service that holds a set of audio, video, Dolby and loudness handler objects,
 * builds the card's alarm tree and keeps the alarm LED setup in step with the card.
 * initAlarms(String) creates the GPI, text and overall-status alarms, hangs them under one root
 * group and publishes that group. It needs audioProcClass and vidMDClass to be set first. Incoming
 * card messages _112C (whole block) and _1129 (one byte) update alarmBytes and the alarm settings,
 * then push alarm commands into ServiceStateTable and notify proxy listeners once allDataReady is
 * true. Outgoing LED changes go through setLedLevel, which looks up the alarm's index and sends a
 * four-byte command; stopCommand releases every handler.
 */
package com.briberia.densite.card.MuxDemux3XX1.service;

import com.briberia.densite.card.MuxDemux3XX1.interfaces.MuxDemux3XX1Interface;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.densite.core.services.api.MTDensiteService;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.feature.api.ServiceFeaturesCommunicationHandler;
import com.briberia.feature.loudnesslogger.LoudnessControlFeature;
import com.briberia.feature.loudnesslogger.LoudnessMonitoring;
import com.briberia.feature.loudnesslogger.interfaces.LoudnessControlFeatureClassOwner;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.ServiceAlarm2;
import com.briberia.icontrol.service.ServiceAlarmGroup;
import com.briberia.icontrol.service.ServiceAlarmHandler;
import com.briberia.icontrol.service.alarm.DensiteGPISupportedAlarm;
import com.briberia.icontrol.service.alarm.LEDConfigSupportedAlarm;
import com.briberia.icontrol.service.alarm.OverallStatusSupportedAlarm;
import com.briberia.icontrol.service.alarm.StatusLogAlarm;
import com.briberia.module.agc.interfaces.AGCClassOwner;
import com.briberia.module.agc.interfaces.AGCConstants;
import com.briberia.module.agc.interfaces.AGCInterface;
import com.briberia.module.api.GenericParamClassOwner;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixClassOwner;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixInterface;
import com.briberia.module.audiodynaproc.interfaces.AudioDynamicProcClassOwner;
import com.briberia.module.audiodynaproc.interfaces.AudioDynamicProcInterface;
import com.briberia.module.audiomixer.interfaces.MixerParamClassOwner;
import com.briberia.module.audiomixer.interfaces.MixerParamInterface;
import com.briberia.module.audioproc.interfaces.AudioProcClassOwner;
import com.briberia.module.audioproc.interfaces.AudioProcInterface;
import com.briberia.module.autopresetrecall.AutomaticPresetRecall;
import com.briberia.module.dolbyDencoder.interfaces.DolbyD_EncoderClassOwner;
import com.briberia.module.dolbyDencoder.interfaces.DolbyD_EncoderInterface;
import com.briberia.module.dolbyEencoder.interfaces.DolbyE_EncoderClassOwner;
import com.briberia.module.dolbyEencoder.interfaces.DolbyE_EncoderInterface;
import com.briberia.module.dolbydecoder.interfaces.DolbyDecoderClassOwner;
import com.briberia.module.dolbydecoder.interfaces.DolbyDecoderInterface;
import com.briberia.module.dolbymetadata.interfaces.MetadataGeneratorClassOwner;
import com.briberia.module.dolbymetadata.interfaces.MetadataGeneratorInterface;
import com.briberia.module.dsp700.interfaces.DSP700ClassOwner;
import com.briberia.module.dsp700junger.interfaces.DSP700_JAInterface;
import com.briberia.module.dsp710dolbydecoder.interfaces.DSP710DolbyDecoderClassOwner;
import com.briberia.module.dsp710dolbydecoder.interfaces.DSP710DolbyDecoderInterface;
import com.briberia.module.dup701.interfaces.DUP701ClassOwner;
import com.briberia.module.dup701.interfaces.DUP701Interface;
import com.briberia.module.loudness.interfaces.LoudnessParamClassOwner;
import com.briberia.module.loudness.interfaces.LoudnessParamInterface;
import com.briberia.module.ralm.interfaces.RALMClassOwner;
import com.briberia.module.ralm.interfaces.RALMInterface;
import com.briberia.module.signature.interfaces.SignatureServiceHandlerOwner;
import com.briberia.module.signature.interfaces.SignatureServiceInterface;
import com.briberia.module.thumbnail.interfaces.ThumbnailClassOwner;
import com.briberia.module.thumbnail.interfaces.ThumbnailInterface;
import com.briberia.module.videometadata.interfaces.VideoMetadataClassOwner;
import com.briberia.module.videometadata.interfaces.VideoMetadataInterface;
import com.briberia.module.videotiming.interfaces.VideoTimingClassOwner;
import com.briberia.module.videotiming.interfaces.VideoTimingInterface;
import com.briberia.streaming.tools.MTRawDataProducer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.jini.core.entry.Entry;

/**
 * Subclasses supply the feed name, the specific handlers, the entries and the no-argument
 * initAlarms. The handler fields below are protected or private and are only released here, never
 * created.
 */
public abstract class MTDensiteService_3981 extends MTDensiteCardService2 implements MuxDemux3XX1Interface, 
GenericParamClassOwner, VideoTimingClassOwner, AudioProcClassOwner, MixerParamClassOwner,AudioDownmixClassOwner,MetadataGeneratorClassOwner,DolbyDecoderClassOwner
,DolbyE_EncoderClassOwner,DolbyD_EncoderClassOwner,DSP700ClassOwner,DSP710DolbyDecoderClassOwner, AGCClassOwner, AudioDynamicProcClassOwner,
MTRawDataProducer, ThumbnailClassOwner, RALMClassOwner, VideoMetadataClassOwner, LoudnessParamClassOwner, SignatureServiceHandlerOwner, AGCConstants, DolbyMetadataConstants,
DUP701ClassOwner, ServiceFeaturesCommunicationHandler, AutomaticPresetRecall.AutomaticPresetRecallOwner,LoudnessControlFeatureClassOwner{
	
	protected AudioProcInterface audioProcClass;
	protected MixerParamInterface mixerParamClass;
	protected VideoTimingInterface timingDelayClass;
	protected AudioDownmixInterface downmixClass;
	protected MetadataGeneratorInterface mdGenerator;
	protected AGCInterface agcHandler;
	protected AudioDynamicProcInterface dynaProcClass;
	protected ThumbnailInterface thClass;
	protected RALMInterface ralmClass;
	protected VideoMetadataInterface vidMDClass;
   
	/**
	 * Static, so every instance shares one alarm-key to Integer-index table. The index is the
	 * position in the card's alarm byte table that setLedLevel sends, and getAlarmSet exposes the
	 * keys.
	 */
	private static HashMap mapAccessIndxAlarm;
	
	/**
	 * Holds the last full block from _112C by reference, not as a copy, so the single-byte updates
	 * in _1129 write straight into that array. _1129 therefore needs a block to have arrived
	 * first.
	 */
	protected byte alarmBytes[];
	/**
	 * After initAlarms this holds sixteen GPI alarms. Entry 0 is the hardware failure; entries 1
	 * to 15 come from list entries 11 to 25, which match card bytes 11 to 25.
	 */
	protected DensiteGPISupportedAlarm[] alarms;
	protected int[] alarmsVals;
	
	private OverallStatusSupportedAlarm logID_a1Presence;
	private OverallStatusSupportedAlarm logID_a2Presence;
	private OverallStatusSupportedAlarm logID_CardSystem;
	private StatusLogAlarm csTextAlarm;
	private StatusLogAlarm formatTextAlarm;
	private StatusLogAlarm refTextAlarm;
	private StatusLogAlarm currentPresetTextAlarm;
	
    /**
     * One overall-status alarm per audio group, keyed by AUD_GRPS[0..3]; all four sit under the
     * Group Presence group.
     */
    private OverallStatusSupportedAlarm logID_AudGrp[] = new OverallStatusSupportedAlarm[4];
	private StatusLogAlarm hardwareFailureTextAlarm;
	
	/**
	 * When false, initAlarms creates no card-system alarms and leaves GRP_CARD_SYSTEM out of the
	 * tree.
	 */
	protected boolean abusSupported = true;
	protected LoudnessParamInterface mLoudnessMeter;
	
	protected boolean lipsyncSupported_Factory;
	
	//abstract application specifics
	protected abstract String getSignatureHandlerFeedName();
	protected abstract void registerSpecificHandlers();
	protected abstract Entry[] getEntries();
	/**
	 * No-argument overload, separate from initAlarms(String device) below, which builds the shared
	 * tree.
	 */
	protected abstract void initAlarms();
    
    //signature 
    private SignatureServiceInterface sigHandler;
    
	private LoudnessControlFeature loudnessControlFeature;
	private AudioLoudnessLoggerHelper loudnessloggerHelper;
	private LoudnessMonitoring loudnessMonitoring;
	
	private DolbyDecoderInterface dolbyDec1;
	private DolbyDecoderInterface dolbyDec2;
	private DUP701Interface dup701_1;
	private DolbyE_EncoderInterface encoderE_1;
	private DolbyD_EncoderInterface encoderD_1;
	private DSP700_JAInterface dsp700JA_1;
	private DSP710DolbyDecoderInterface dsp710_1;
		
	/**
	 * Sets the flag when the major part is 3 or more, or the middle or minor part is non-zero. For
	 * example, 2.0.0 leaves it unchanged, while 2.0.1 and 1.1.0 set it true. Nothing here resets
	 * it to false.
	 */
	protected void checkForLipsyncFactory(){
		if (majorVersion>=3 || middleVersion>0 || minorVersion>0) {
			lipsyncSupported_Factory = true;
		}
	}
	
	@Override
	protected void stopCommand() {
		// The parent stop runs first. Each handler below then gets cleanUp and is set to null, so
		// a second stopCommand skips handlers that are already released.
		super.stopCommand();
		
		if (timingDelayClass!=null){
			timingDelayClass.cleanUp();
			timingDelayClass=null;
		}
		
		if (audioProcClass!=null){
			audioProcClass.cleanUp();
			audioProcClass=null;
		}
		
		 if (mixerParamClass!=null)
        	{
        		mixerParamClass.cleanUp();
        		mixerParamClass=null;
        	}
		 
		 if (mdGenerator!=null){
				mdGenerator.cleanUp();
				mdGenerator=null;
			}
			
			if (downmixClass!=null){
				downmixClass.cleanUp();
				downmixClass=null;
			}
			
			if (dolbyDec1!=null){
				dolbyDec1.cleanUp();
				dolbyDec1=null;
			}
			
			if (dolbyDec2!=null){
				dolbyDec2.cleanUp();
				dolbyDec2=null;
			}
			
			if (dsp710_1!=null){
				dsp710_1.cleanUp();
				dsp710_1=null;
			}
			
			if (dup701_1!=null){
				dup701_1.cleanUp();
				dup701_1=null;
			}
			

			if (encoderE_1!=null){
				encoderE_1.cleanUp();
				encoderE_1=null;
			}
			
			if (encoderD_1!=null){
				encoderD_1.cleanUp();
				encoderD_1=null;
			}
			
			if (dsp700JA_1!=null){
				dsp700JA_1.cleanUp();
				dsp700JA_1=null;
			}
			
			if (agcHandler!=null){
				agcHandler.cleanUp();
				agcHandler=null;
			}
			
			if (dynaProcClass!=null){
				dynaProcClass.cleanUp();
				dynaProcClass=null;
			}
			
			if (thClass!=null){
				thClass.cleanUp();
				thClass=null;
			}
			
			if (ralmClass!=null){
				ralmClass.cleanUp();
				ralmClass=null;
			}
			
			if (vidMDClass!=null){
				vidMDClass.cleanUp();
				vidMDClass=null;
			}
			
			if (mLoudnessMeter!=null){
				mLoudnessMeter.cleanUp();
				mLoudnessMeter=null;
			}
			
			if (sigHandler!=null)
			{
				sigHandler.cleanUp();
				sigHandler=null;
			}
			
			if(loudnessControlFeature != null){
				loudnessControlFeature.cleanUp();
				loudnessControlFeature = null;
			}
			
			// The logger feature is cleaned, but the helper reference is kept, unlike the other
			// handlers.
			if(loudnessloggerHelper != null){
				loudnessloggerHelper.loggerFeat.clean();
			}
			if(loudnessMonitoring != null){
				loudnessMonitoring.cleanUp();
				loudnessMonitoring = null;
			}
	}
	/**
	 * audioProcClass and vidMDClass are used without null checks, so both must exist before this
	 * runs; agcHandler and mLoudnessMeter are optional. Every alarm is created against the same
	 * device name and mapAccessAlarms.
	 */
	protected void initAlarms(String device){
		alarmGrp =new ServiceAlarmGroup("dServiceAlarmGroup",device, true);
		
		audioProcClass.iniAlarms(device,mapAccessAlarms);
		
		alarms=new DensiteGPISupportedAlarm[16];
		alarms[0]=ServiceAlarmHandler.createGPIAlarm("dHardwareFailure", "Hardware Failure", device, mapAccessAlarms);
		hardwareFailureTextAlarm=ServiceAlarmHandler.createTextAlarm("dHardwareFailureDesc", "Harware Failure Description", device, mapAccessAlarms);
		// The hardware failure alarm and alarm 1 get a locked LED level; alarms 2 to 15 do not.
		alarms[0].setLEDLevelLocked(true);
		
		// i walks alarms 1 to 15 while j walks list entries 11 to 25, so alarm i uses entry i+10.
		// For example, alarm 1 uses entry 11 and alarm 15 uses entry 25.
		for (int i=1,j=11;i<alarms.length;i++,j++){
			
			alarms[i]=ServiceAlarmHandler.createGPIAlarm(Common_3901StaticParameters.ALARM_LIST_KEYS[j], Common_3901StaticParameters.ALARM_LIST_STR[j], device, mapAccessAlarms);
		}
		
		alarmsVals=new int[alarms.length];
		Arrays.fill(alarmsVals, -10);
		
		alarms[1].setLEDLevelLocked(true);

		// GRP_IN takes alarms 6, 7, 2 and 3 here, plus the format and reference text alarms added
		// further down.
		ServiceAlarmGroup grpIn= new ServiceAlarmGroup("GRP_IN",LEX.GenericAlarmGroupNames[9]);
		grpIn.addLeafAlarm(alarms[6]);
		grpIn.addLeafAlarm(alarms[7]);
		grpIn.addLeafAlarm(alarms[2]);
		grpIn.addLeafAlarm(alarms[3]);
		
		ServiceAlarmGroup grpAudio= new ServiceAlarmGroup("GRP_AUDIO",LEX.GenericAlarmGroupNames[6]);
		ServiceAlarmGroup grpAudioProc= new ServiceAlarmGroup("GRP_AUDIO_PROC",LEX.GenericAlarmGroupNames[28]);
		grpAudio.addAlarmGroup(grpAudioProc);
		
		logID_AudGrp[0]=ServiceAlarmHandler.createOverallStatusAlarm_Critical(AUD_GRPS[0], LEX.GenericLogTitles[18], device, mapAccessAlarms);
		logID_AudGrp[1]=ServiceAlarmHandler.createOverallStatusAlarm_Critical(AUD_GRPS[1], LEX.GenericLogTitles[19], device, mapAccessAlarms);
		logID_AudGrp[2]=ServiceAlarmHandler.createOverallStatusAlarm_Critical(AUD_GRPS[2], LEX.GenericLogTitles[20], device, mapAccessAlarms);	
		logID_AudGrp[3]=ServiceAlarmHandler.createOverallStatusAlarm_Critical(AUD_GRPS[3], LEX.GenericLogTitles[21], device, mapAccessAlarms);	
		
		ServiceAlarmGroup grpAudioProcGrpPres= new ServiceAlarmGroup("GRP_PRESENCE", "Group Presence");
		grpAudioProc.addAlarmGroup(grpAudioProcGrpPres);
		
		for (int i=0;i<4;i++)
		{
			grpAudioProcGrpPres.addLeafAlarm(logID_AudGrp[i]);
		}
		
		// Empty in this class. A subclass override can add its alarms to grpAudio at this point,
		// before the silence-detect subgroup is attached.
		initAesPresAlarms(grpAudio);
		
	    ServiceAlarmGroup grpAudioProcSilDet= new ServiceAlarmGroup("GRP_SILENCE_DETECT", "Silence Detect");
		grpAudioProc.addAlarmGroup(grpAudioProcSilDet);
		// Every audioProcClass alarm goes under Silence Detect. _112C and _1129 later reach these
		// same alarms through card bytes 26 to 57.
		ServiceAlarm2[] sAlarms=audioProcClass.getAlarms();
		for (int i=0;i<sAlarms.length;i++)
			{
				grpAudioProcSilDet.addLeafAlarm(sAlarms[i]);
			}
		
		// Stays null when abusSupported is false, which is why the add further down repeats that
		// check.
		ServiceAlarmGroup grpCS=null;
		
		if (abusSupported)
		{
			logID_CardSystem=ServiceAlarmHandler.createOverallStatusAlarm_Critical("dCardSystemStatus", LEX.GenericTitles[246], device, mapAccessAlarms);
			logID_a1Presence=ServiceAlarmHandler.createOverallStatusAlarm_Critical("dAbusA1Pres", LEX.GenericTitles[247], device, mapAccessAlarms);
			logID_a2Presence=ServiceAlarmHandler.createOverallStatusAlarm_Critical("dAbusA2Pres", LEX.GenericTitles[248], device, mapAccessAlarms);
			csTextAlarm=ServiceAlarmHandler.createTextAlarm("dCardSystemConfig", LEX.GenericTitles[245], device, mapAccessAlarms);
			
			grpCS= new ServiceAlarmGroup("GRP_CARD_SYSTEM",LEX.GenericAlarmGroupNames[5]);
			grpCS.addLeafAlarm(logID_CardSystem);
			grpCS.addLeafAlarm(logID_a1Presence);
			grpCS.addLeafAlarm(logID_a2Presence);
			grpCS.addLeafAlarm(csTextAlarm);
		}
		
		
		formatTextAlarm=ServiceAlarmHandler.createTextAlarm("vFormatIn", LEX.GenericTitles[95], device, mapAccessAlarms);
		grpIn.addLeafAlarm(formatTextAlarm);
		refTextAlarm=ServiceAlarmHandler.createTextAlarm("refUsed", LEX.GenericTitles[30], device, mapAccessAlarms);
		grpIn.addLeafAlarm(refTextAlarm);

		
        
		alarmGrp.addAlarmGroup(grpIn);
		if (abusSupported)
			alarmGrp.addAlarmGroup(grpCS);
		alarmGrp.addAlarmGroup(grpAudio);
		
		if (agcHandler!=null)
		{
			agcHandler.initAlarms(alarmGrp,device,mapAccessAlarms);
		}
		
		// Unlike agcHandler above, vidMDClass has no null check.
		vidMDClass.initAlarms(alarmGrp,device,mapAccessAlarms);
		
		// Alarms 1, 0, 4 and 5 sit directly under the root rather than in a subgroup.
		alarmGrp.addLeafAlarm(alarms[1]);
		alarmGrp.addLeafAlarm(alarms[0]);
		alarmGrp.addLeafAlarm(hardwareFailureTextAlarm);
		alarmGrp.addLeafAlarm(alarms[4]);
		alarmGrp.addLeafAlarm(alarms[5]);
		
		currentPresetTextAlarm=ServiceAlarmHandler.createTextAlarm("dCurrentPreset","Current Preset", device, mapAccessAlarms);
		alarmGrp.addLeafAlarm(currentPresetTextAlarm);
		
		// The loudness text alarm exists only when a meter is present, and it is handed to that
		// meter through setLoudnessAlarm.
		if (mLoudnessMeter!=null)
		{
			StatusLogAlarm loudnessTextAlarm=ServiceAlarmHandler.createTextAlarm("aLoudness","Loudness", device, mapAccessAlarms);
			alarmGrp.addLeafAlarm(loudnessTextAlarm);
			mLoudnessMeter.setLoudnessAlarm(loudnessTextAlarm);
		}
		
		cardLedAlarm=ServiceAlarmHandler.createLedStatusAlarm(device);
		alarmGrp.addLeafAlarm(cardLedAlarm);
		
		// Publishes the finished tree under its own key. The LED status alarm is then registered
		// in mapAccessAlarms under its key.
		parameters.put("dServiceAlarmGroup", alarmGrp);

		mapAccessAlarms.put(cardLedAlarm.getKey(), cardLedAlarm);

	}
	
	protected void initAesPresAlarms(ServiceAlarmGroup grpAudio)
	{
	}
	
	// full alarm configuration block from the card
	private boolean _112C(byte[] data, Map extraMap){
		// Needs at least 59 bytes: byte 0 drives alarm 0, bytes 11 to 17 drive alarms 1 to 7, and
		// bytes 26 to 57 drive the 32 silence-detect alarms. A shorter block returns false and
		// changes nothing.
		if (data.length>=59){

    		alarmBytes=data;
    		// Cleared first so that only commands from this block are sent.
    		alarmCommandList.clear();
    		
    		processAlarmConfig(alarms[0],data[0],alarmCommandList);

    		processAlarmConfig(alarms[1],data[11],alarmCommandList);

    		processAlarmConfig(alarms[2],data[12],alarmCommandList);
    		processAlarmConfig(alarms[3],data[13],alarmCommandList);
    		
    		
    		processAlarmConfig(alarms[4],data[14],alarmCommandList);
    		processAlarmConfig(alarms[5],data[15],alarmCommandList);

    		processAlarmConfig(alarms[6],data[16],alarmCommandList);
    		processAlarmConfig(alarms[7],data[17],alarmCommandList);
    		
    		for (int i=18,j=8;i<16;i++,j++)
        	{
    			if (alarms[j]!=null){
	    			processAlarmConfig(alarms[j],data[i],alarmCommandList);
    			}
        	}
    		
    		// Bytes 26 to 57 are copied out, and byte i of the copy belongs to audioProcClass
    		// alarm i. getAlarms must therefore return at least 32 alarms.
    		byte[] silBytes=new byte[32];
    		System.arraycopy(data, 26, silBytes, 0, 32);

    		DensiteGPISupportedAlarm[] sAlarms=audioProcClass.getAlarms();

    		for (int i=0;i<silBytes.length;i++)
    		{
    			processAlarmConfig(sAlarms[i],silBytes[i],alarmCommandList);
    		}
    		
    		// LED levels are collected in a local map. They are merged into ServiceStateTable
    		// under its lock only when at least one entry was produced.
    		Map map=new HashMap();
    		
    		for (int i=0;i<silBytes.length;i++)
    		{
    			audioProcClass.setAlarmLedLevel(i, silBytes[i], map);
    		}
    		
    		if (map.size()>0)
    		{
    			synchronized (ServiceStateTable)
    			{
    				ServiceStateTable.putAll(map);
    			}
    		}
    		
    		// Alarm commands are pushed only once allDataReady is set; before that the block is
    		// still stored and processed, but listeners are not notified. The table is cleared
    		// after notifying so the next message starts empty.
    		if (allDataReady && alarmCommandList.size()>0)
     		{
     			synchronized (ServiceStateTable) {
     				ServiceAlarmHandler.addServiceAlarmCommandToMap(alarmCommandList, ServiceStateTable);
     			}

     			notifyProxyListeners();
     			ServiceStateTable.clear();
     		}
    		

    		return true;
    	}
    	else return false;
	}
	
	// single alarm configuration byte from the card: index, value
	private boolean _1129(byte[] data, Map extraMap){
		
		// Accepts exactly two bytes: an index from 0 to 58 and its value; anything else returns
		// false. The value is stored in alarmBytes before dispatch, so every accepted index
		// updates the stored block even when no alarm follows, as with indexes 1 to 10.
		if (data.length==2 && data[0]>=0 && data[0]<=58){
        	
    		alarmBytes[data[0]]=data[1];
    		alarmCommandList.clear();
    		
    		if (data[0]==0){
    			processAlarmConfig(alarms[0],data[1],alarmCommandList);
    		}
    		
    		else if (data[0]>10 && data[0]<=25){
	    		// For instance, byte 25 gives alarm 15.
	    		int idxAlarm=1+data[0]-11; // byte 11 maps to alarm index 1
	       		processAlarmConfig(idxAlarm,data[1],alarmCommandList);
    		}
    		else if (data[0]>25 && data[0]<=57){
    			DensiteGPISupportedAlarm[] sAlarms=audioProcClass.getAlarms();
    			// Byte 26 is silence alarm 0 and byte 57 is alarm 31; for example, {30, 2} sets
    			// alarm 4 with value 2. Its LED level goes into extraMap, not into
    			// ServiceStateTable.
    			int idxAlarm=data[0]-26;
    			
    			processAlarmConfig(sAlarms[idxAlarm],data[1],alarmCommandList);
    			
    			audioProcClass.setAlarmLedLevel(idxAlarm, data[1], extraMap);
    		}
    		
    		else if (data[0]==58){
    			processAlarmConfig(alarms[48],data[1],alarmCommandList);
    		}
    		
    		if (allDataReady && alarmCommandList.size()>0)
     		{
     			synchronized (ServiceStateTable) {
     				ServiceAlarmHandler.addServiceAlarmCommandToMap(alarmCommandList, ServiceStateTable);
     			}

     			notifyProxyListeners();
     			ServiceStateTable.clear();
     		}

    	}
		else return false;
		
		return true;

	}
	

	
	/**
	 * Only the low two bits of the card byte are used, so 0x07 and 0x03 both give 3. The list
	 * collects whatever checkAlarmConfig adds, for sending later.
	 */
	private boolean processAlarmConfig(DensiteGPISupportedAlarm alarm,byte val,List list)
	{
		return checkAlarmConfig(alarm,val & 0x03, list);
	}
	/**
	 * Same as above, but picks the GPI alarm by its position in alarms.
	 */
	private boolean processAlarmConfig(int idx,byte val,List list)
	{
		return checkAlarmConfig(alarms[idx],val & 0x03,list);
	}
	
	/**
	 * Converts the level from the GSM scale to the card value before sending it through
	 * setLedLevel.
	 */
	public void changeAlarmLEDLevel(LEDConfigSupportedAlarm alarm, byte level)
	{
		level=MTDensiteService.getCardValFromGSMAlamLevel(level);
		this.setLedLevel(alarm,level);
	}
	
    public void changeAlarmLEDEnabled(LEDConfigSupportedAlarm alarm, boolean enabled)
    {
    	// Disabling sends level 0. Enabling resends the alarm's own stored LED level, converted
    	// the same way as in changeAlarmLEDLevel.
    	byte level=(enabled)?MTDensiteService.getCardValFromGSMAlamLevel(alarm.getLEDLevel()):0;

    	setLedLevel(alarm,level);
    }
    
    /**
     * Returns the key set of the shared static table itself, so it reflects later changes to that
     * map.
     */
    protected Set getAlarmSet()
	{
		return mapAccessIndxAlarm.keySet();
	}
    
    protected void setLedLevel(LEDConfigSupportedAlarm alarm, byte level)
	{
		// An alarm whose key has no index in the static table is ignored, and nothing is sent.
		Integer index=(Integer)mapAccessIndxAlarm.get(alarm.getKey());
    	if (index!=null)
    	{
    		// The index is cut to one byte, keeping its low eight bits; 200, for example, is sent
    		// as the byte 0xC8.
    		byte xx=index.byteValue();
	    	byte[] msg=new byte[4];
	    	// The first two bytes, 0x11 and 0x2a, are the high and low bytes of the command id
	    	// 4394 (0x112A) passed to setCommand. Bytes 2 and 3 carry the alarm's index and level.
	    	msg[0]=0x11;
	    	msg[1]=0x2a;
	    	msg[2]=xx;
	    	msg[3]=level;
	    	
	    	setCommand(4394,msg,alarm.getKey(),false);
    	}
	}
	 
	/**
	 * Empty in this class; subclasses can override it.
	 */
	protected void initHardAlarms(String device)
	{
	}
	
}
