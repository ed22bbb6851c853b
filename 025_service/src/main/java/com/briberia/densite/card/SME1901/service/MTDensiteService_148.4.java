package com.briberia.densite.card.SME1901.service;

import com.briberia.densite.card.SME1901.interfaces.SME1901_0148Interface;
import com.briberia.densite.core.common.MTDensiteCommand;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.densite.coreconstants.FiberAlarms;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTStatus;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.service.ServiceAlarm2;
import com.briberia.icontrol.service.ServiceAlarmGroup;
import com.briberia.icontrol.service.ServiceAlarmHandler;
import com.briberia.icontrol.service.alarm.DensiteGPISupportedAlarm;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixClassOwner;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixInterface;
import com.briberia.module.audioproc.interfaces.AudioProcClassOwner;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Card service for the SME1901 0148 model. It builds this card's alarm tree, lists the commands
 * sent at start-up, and assembles the parameter descriptions offered to clients.
 */
@SuppressWarnings("serial")
public class MTDensiteService_148 extends MTDensiteCardService2 implements
		SME1901_0148Interface, AudioProcClassOwner, AudioDownmixClassOwner
{
	private ServiceAlarm2[] logID_AudGrp;
	/**
	 * Holds one entry per alarm key created in initAlarms, each seeded with -1. A key missing here
	 * belongs to an alarm that initAlarms never registered.
	 */
	private HashMap<String, Integer> alarmsVal;
	
	private DensiteGPISupportedAlarm alarmHardwareFaillure;
	private DensiteGPISupportedAlarm alarmNoRear;
	private DensiteGPISupportedAlarm alarmRearSFPMismatch;
	
	// fiber alarms:
	private DensiteGPISupportedAlarm alarmSFPAbsence;
	private DensiteGPISupportedAlarm alarmRXPowerError;
	private DensiteGPISupportedAlarm alarmRXPowerWarning;
	private DensiteGPISupportedAlarm alarmTempError;
	
	private DensiteGPISupportedAlarm alarmElectricalNoSignal;
	private DensiteGPISupportedAlarm alarmElectricalNoLock;
	private DensiteGPISupportedAlarm alarmOpticalNoSignal;
	private DensiteGPISupportedAlarm alarmOpticalNoLock;
	
	private ServiceAlarm2 alarmAFDAbsence;
	private ServiceAlarm2 alarmVLIAbsence;
	private ServiceAlarm2 alarmWSSAbsence;
	private ServiceAlarm2 alarmDolbyMetadataAbsence;
	private ServiceAlarm2 alarmClosedCaptioningAbsence;
	private ServiceAlarm2 alarmTeletextAbsence;
	private ServiceAlarm2 alarmTimecodeAbsence;
	
	/** used for vTest alarm */
	private ServiceAlarm2 alarmTestEnabled;
	
	private ServiceAlarm2 alarmEthernetLinkDown;
	
	protected static HashMap<String,MTParameter> staticParamInfo=new HashMap<String,MTParameter>();
	
	protected AudioDownmixInterface downmixClass;
	
	/**
	 * Builds the whole alarm tree under the root group. Every alarm created here must also get a
	 * -1 entry in alarmsVal and be attached to some group.
	 */
	protected void initAlarms(String mtsUniqueID) 
	{
		// Created first because every later step adds to it. If it is built after the puts, they
		// throw a NullPointerException.
		alarmsVal=new HashMap<String, Integer>();
		
		// This name is also the key used for the parameters entry further down. Keep the two the
		// same.
		alarmGrp=new ServiceAlarmGroup("dServiceAlarmGroup", mtsUniqueID, true);
		alarmHardwareFaillure=ServiceAlarmHandler.createGPIAlarm("dHardwareFailure","Hardware Failure",mtsUniqueID,mapAccessAlarms);
		
		// ALARM_KEYS and ALARM_STR are parallel arrays, so both must use the same index (9) to
		// keep key and display text paired.
		alarmNoRear=ServiceAlarmHandler.createGPIAlarm(SME1901XVPCommonConstants.ALARM_KEYS[9],
				SME1901XVPCommonConstants.ALARM_STR[9],mtsUniqueID,mapAccessAlarms);
		
		// The display name is looked up in NamesSingleChannel with the same key that names the
		// alarm. Change both together.
		alarmRearSFPMismatch=ServiceAlarmHandler.createGPIAlarm("dRearOrSFPMismatch",(String) FiberAlarms.NamesSingleChannel.get("dRearOrSFPMismatch"),mtsUniqueID,mapAccessAlarms);
		
		alarmEthernetLinkDown=ServiceAlarmHandler.createOverallStatusAlarm_Critical("dEthPortStatus2","Ethernet Port Status", mtsUniqueID, mapAccessAlarms);
		
		alarmTestEnabled=ServiceAlarmHandler.createOverallStatusAlarm_Critical("vTest","Test Pattern", mtsUniqueID, mapAccessAlarms);
		
		alarmsVal.put(alarmHardwareFaillure.getKey(), -1);
		alarmsVal.put(alarmNoRear.getKey(), -1);
		alarmsVal.put(alarmRearSFPMismatch.getKey(), -1);
		alarmsVal.put(alarmEthernetLinkDown.getKey(), -1);
		alarmsVal.put(alarmTestEnabled.getKey(), -1);
		
		ServiceAlarmGroup inputGroup=new ServiceAlarmGroup("InputAlarms", "Inputs");
		
		ServiceAlarmGroup opticalGroup=new ServiceAlarmGroup("InputOpticalAlarm", "Optical");
		// These are created lock first, but they are added to the group signal first. The
		// electrical pair below follows the same pattern.
		alarmOpticalNoLock=ServiceAlarmHandler.createGPIAlarm("dOptNoLock", "No Lock", mtsUniqueID, mapAccessAlarms);
		alarmOpticalNoSignal=ServiceAlarmHandler.createGPIAlarm("dOptNoSignal", "No Carrier", mtsUniqueID, mapAccessAlarms);
		
		alarmsVal.put(alarmOpticalNoSignal.getKey(), -1);
		alarmsVal.put(alarmOpticalNoLock.getKey(), -1);
		
		opticalGroup.addLeafAlarm(alarmOpticalNoSignal);
		opticalGroup.addLeafAlarm(alarmOpticalNoLock);
		inputGroup.addAlarmGroup(opticalGroup);
		
		
		ServiceAlarmGroup electricalGroup=new ServiceAlarmGroup("InputElectricalAlarm", "Electrical");
		alarmElectricalNoLock=ServiceAlarmHandler.createGPIAlarm("dElectNoLock", "No Lock", mtsUniqueID, mapAccessAlarms);
		alarmElectricalNoSignal=ServiceAlarmHandler.createGPIAlarm("dElectNoSignal", "No Carrier", mtsUniqueID, mapAccessAlarms);
		
		alarmsVal.put(alarmElectricalNoLock.getKey(), -1);
		alarmsVal.put(alarmElectricalNoSignal.getKey(), -1);
		
		electricalGroup.addLeafAlarm(alarmElectricalNoSignal);
		electricalGroup.addLeafAlarm(alarmElectricalNoLock);
		
		inputGroup.addAlarmGroup(electricalGroup);
		alarmGrp.addAlarmGroup(inputGroup);
		
		ServiceAlarmGroup grpAudio=new ServiceAlarmGroup("GRP_AUDIO", LEX.GenericAlarmGroupNames[6]);
		alarmGrp.addAlarmGroup(grpAudio);
				
		// Four audio-group alarms. AUD_GRPS[k] is paired with GenericLogTitles[18 + k]. For
		// example, k = 2 uses title index 20. Growing the array means extending both sequences.
		logID_AudGrp=new ServiceAlarm2[4];
		logID_AudGrp[0]=ServiceAlarmHandler.createOverallStatusAlarm_Critical(SME1901XVPCommonConstants.AUD_GRPS[0],LEX.GenericLogTitles[18],mtsUniqueID,mapAccessAlarms);
		logID_AudGrp[1]=ServiceAlarmHandler.createOverallStatusAlarm_Critical(SME1901XVPCommonConstants.AUD_GRPS[1],LEX.GenericLogTitles[19],mtsUniqueID,mapAccessAlarms);
		logID_AudGrp[2]=ServiceAlarmHandler.createOverallStatusAlarm_Critical(SME1901XVPCommonConstants.AUD_GRPS[2],LEX.GenericLogTitles[20],mtsUniqueID,mapAccessAlarms);
		logID_AudGrp[3]=ServiceAlarmHandler.createOverallStatusAlarm_Critical(SME1901XVPCommonConstants.AUD_GRPS[3],LEX.GenericLogTitles[21],mtsUniqueID,mapAccessAlarms);
		for (ServiceAlarm2 s:logID_AudGrp) grpAudio.addLeafAlarm(s);
		

		
		ServiceAlarmGroup sfpGroup=new ServiceAlarmGroup("FiberAlarms", "SFP");
		alarmSFPAbsence=ServiceAlarmHandler.createGPIAlarm("NoSFP", (String) FiberAlarms.NamesSingleChannel.get("NoSFP"), mtsUniqueID, mapAccessAlarms);
		// Only element [0] of each FiberAlarms key array is used, giving one alarm per SFP
		// condition.
		alarmRXPowerError=ServiceAlarmHandler.createGPIAlarm(FiberAlarms.RX_POWER_ERROR[0], (String) FiberAlarms.NamesSingleChannel.get(FiberAlarms.RX_POWER_ERROR[0]), mtsUniqueID, mapAccessAlarms);
		alarmRXPowerWarning=ServiceAlarmHandler.createGPIAlarm(FiberAlarms.RX_POWER_WARNING[0], (String) FiberAlarms.NamesSingleChannel.get(FiberAlarms.RX_POWER_WARNING[0]), mtsUniqueID, mapAccessAlarms);
		alarmTempError=ServiceAlarmHandler.createGPIAlarm(FiberAlarms.TEMPERATURE_ERROR[0], (String) FiberAlarms.NamesSingleChannel.get(FiberAlarms.TEMPERATURE_ERROR[0]), mtsUniqueID, mapAccessAlarms);
		
		sfpGroup.addLeafAlarm(alarmSFPAbsence);
		sfpGroup.addLeafAlarm(alarmRXPowerError);
		sfpGroup.addLeafAlarm(alarmRXPowerWarning);
		sfpGroup.addLeafAlarm(alarmTempError);
		alarmsVal.put(alarmSFPAbsence.getKey(), -1);
		alarmsVal.put(alarmRXPowerError.getKey(), -1);
		alarmsVal.put(alarmRXPowerWarning.getKey(), -1);
		alarmsVal.put(alarmTempError.getKey(), -1);
		alarmGrp.addAlarmGroup(sfpGroup);

		// The video-metadata group holds the AFD subgroup plus three direct leaves, CC, teletext
		// and timecode, which are added below.
		ServiceAlarmGroup grpVidMeta= new ServiceAlarmGroup("dVidMetaAlm", "Video Metadata");
		alarmGrp.addAlarmGroup(grpVidMeta);
		
		ServiceAlarmGroup grpAFD= new ServiceAlarmGroup("dVidMetaAdfALM", "AFD");
		alarmAFDAbsence = ServiceAlarmHandler.createOverallStatusAlarm_Critical("dAFDStatus","AFD Presence", mtsUniqueID, mapAccessAlarms);
		alarmVLIAbsence = ServiceAlarmHandler.createOverallStatusAlarm_Critical("vVLIPres","VLI Presence", mtsUniqueID, mapAccessAlarms);
		alarmWSSAbsence = ServiceAlarmHandler.createOverallStatusAlarm_Critical("vWSSPres","WSS Presence", mtsUniqueID, mapAccessAlarms);
		grpAFD.addLeafAlarm(alarmAFDAbsence);
		grpAFD.addLeafAlarm(alarmVLIAbsence);
		grpAFD.addLeafAlarm(alarmWSSAbsence);
		
		alarmsVal.put(alarmAFDAbsence.getKey(), -1);
		alarmsVal.put(alarmVLIAbsence.getKey(), -1);
		alarmsVal.put(alarmWSSAbsence.getKey(), -1);
		
		grpVidMeta.addAlarmGroup(grpAFD);
		
		alarmClosedCaptioningAbsence = ServiceAlarmHandler.createOverallStatusAlarm_Critical("dCCPresence","Closed Captioning Presence", mtsUniqueID, mapAccessAlarms);
		alarmTeletextAbsence = ServiceAlarmHandler.createOverallStatusAlarm_Critical("dTeletextPresence","Teletext Presence", mtsUniqueID, mapAccessAlarms);
		alarmTimecodeAbsence = ServiceAlarmHandler.createOverallStatusAlarm_Critical("dVideoMetadataPresence","Timecode Presence", mtsUniqueID, mapAccessAlarms);
		grpVidMeta.addLeafAlarm(alarmClosedCaptioningAbsence);
		grpVidMeta.addLeafAlarm(alarmTeletextAbsence);
		grpVidMeta.addLeafAlarm(alarmTimecodeAbsence);		
		
		alarmsVal.put(alarmClosedCaptioningAbsence.getKey(), -1);
		alarmsVal.put(alarmTeletextAbsence.getKey(), -1);
		alarmsVal.put(alarmTimecodeAbsence.getKey(), -1);
		
		ServiceAlarmGroup grpAudMeta= new ServiceAlarmGroup("dAudMetaAlm", "Audio Metadata");
		alarmGrp.addAlarmGroup(grpAudMeta);
		ServiceAlarmGroup grpDolby= new ServiceAlarmGroup("dAudMetaDolbyAlm", "Dolby");
		grpAudMeta.addAlarmGroup(grpDolby);
		alarmDolbyMetadataAbsence = ServiceAlarmHandler.createOverallStatusAlarm_Critical("vDOLBYPres","Dolby Metadata Presence", mtsUniqueID, mapAccessAlarms);
		alarmsVal.put(alarmDolbyMetadataAbsence.getKey(), -1);
		grpDolby.addLeafAlarm(alarmDolbyMetadataAbsence);
		
		// The root group is registered here. The root-level leaves are only attached after this
		// point.
		parameters.put("dServiceAlarmGroup", alarmGrp);

		alarmGrp.addLeafAlarm(alarmHardwareFaillure);
		alarmGrp.addLeafAlarm(alarmNoRear);
		alarmGrp.addLeafAlarm(alarmRearSFPMismatch);
		alarmGrp.addLeafAlarm(alarmEthernetLinkDown);
		
		alarmGrp.addLeafAlarm(alarmTestEnabled);
	}
	
	/**
	 * Start-up command list. Each entry is a two-byte command created with the same argument 10.
	 * The returned array keeps insertion order, so reordering lines changes the order in which
	 * commands are produced.
	 */
	protected MTDensiteCommand[] getInitializationCommands() 
	{
		ArrayList<MTDensiteCommand> commands=new ArrayList<MTDensiteCommand>();

		commands.add(createCommand(new byte[]{0x11,0},10));
		commands.add(createCommand(new byte[]{0x12,0x1c},10));
		
		commands.add(createCommand(new byte[]{0x00,0x44},10));
		commands.add(createCommand(new byte[]{0x10,0x4d},10));
		
		commands.add(createCommand(new byte[]{0x12,0x0e},10));
		commands.add(createCommand(new byte[]{0x12,0x11},10));
		commands.add(createCommand(new byte[]{0x12,0x14},10));
		commands.add(createCommand(new byte[]{0x12,0x17},10));
		
		commands.add(createCommand(new byte[]{0x12,0x1e},10));
		commands.add(createCommand(new byte[]{0x10,0x32},10));
		commands.add(createCommand(new byte[]{0x12,0x0c},10));
		commands.add(createCommand(new byte[]{0x11,(byte)0xf4,},10));
		commands.add(createCommand(new byte[]{0x11,(byte)0xf2,},10));
		commands.add(createCommand(new byte[]{0x11,(byte)0xf6,},10));		

		commands.add(createCommand(new byte[]{0x11,(byte)0xf9,},10));
		

		commands.add(createCommand(new byte[]{0x10,(byte)0x83,},10));
		commands.add(createCommand(new byte[]{0x10,(byte)0x85,},10));
		
		commands.add(createCommand(new byte[]{0x13,0x30},10));
		commands.add(createCommand(new byte[]{0x13,0x25},10));
		
		commands.add(createCommand(new byte[]{0x13,0x20},10));
		
		commands.add(createCommand(new byte[]{0x10,0x20},10));
		
		commands.add(createCommand(new byte[]{0x10, 0x26},10));
		
		commands.add(createCommand(new byte[]{(byte)0x12, (byte)0xf3},10));
		commands.add(createCommand(new byte[]{(byte)0x12, (byte)0xf5},10));
		
		// Because the array is sized exactly, toArray fills it in place and returns it.
		MTDensiteCommand[] commandsArray=new MTDensiteCommand[commands.size()];
		
		return commands.toArray(commandsArray);
	}
	

	/**
	 * A new map is built on every call. It starts from the shared static entries, so the puts
	 * below never alter staticParamInfo. A key added later replaces any earlier entry with the
	 * same key.
	 */
	@Override
	protected HashMap getParamInfos() 
	{
		HashMap<String,MTParameter> x=new HashMap<String,MTParameter>();
		
		x.putAll(staticParamInfo);
		
		// audio downmix info
		downmixClass.initInfo(x);
		
		MTChoiceInfo  chInf=new MTChoiceInfo();
		chInf.name="Oper. Mode";
		// Two choices: index 0 is the generic entry and index 1 is "Follow Metadata".
		chInf.choices=new MTChoice[2];
		chInf.choices[0]=new MTChoice(LEX.GenericKeys[321],LEX.GenericKeys_RCP[321],null,true);
		chInf.choices[1]=new MTChoice("Follow Metadata","FOL","Path",true);
		
		x.put("dDnMixLvl_INFO",new MTParameter(chInf, 22,true,2));
		
		// presets, info and names are parallel lists. Index i ties one preset array to its
		// parameter key and its display name. The loop bound of 6 must equal the size of all three
		// lists.
		ArrayList<String[]> presets= new ArrayList<String[]>();
		presets.add(SME1901_0148Interface.AUDIO_CODEC_STREAMING_1080_MAIN_PRESETS);
		presets.add(SME1901_0148Interface.AUDIO_CODEC_STREAMING_1080_PROXY_PRESETS);
		presets.add(SME1901_0148Interface.AUDIO_CODEC_STREAMING_720_MAIN_PRESETS);
		presets.add(SME1901_0148Interface.AUDIO_CODEC_STREAMING_720_PROXY_PRESETS);
		presets.add(SME1901_0148Interface.AUDIO_CODEC_STREAMING_SD_MAIN_PRESETS);
		presets.add(SME1901_0148Interface.AUDIO_CODEC_STREAMING_SD_PROXY_PRESETS);

		ArrayList<String> info= new ArrayList<String>();
		info.add("dAUDIO_CODEC_STREAMING_1080_MAIN_INFO");
		info.add("dAUDIO_CODEC_STREAMING_1080_PROXY_INFO");
		info.add("dAUDIO_CODEC_STREAMING_720_MAIN_INFO");
		info.add("dAUDIO_CODEC_STREAMING_720_PROXY_INFO");
		info.add("dAUDIO_CODEC_STREAMING_SD_MAIN_INFO");
		info.add("dAUDIO_CODEC_STREAMING_SD_PROXY_INFO");

		ArrayList<String> names= new ArrayList<String>();
		names.add("1080p/i Main");
		names.add("1080p/i Proxy");
		names.add("720p Main");
		names.add("720p Proxy");
		names.add("SD Main");
		names.add("SD Proxy");

		// initiate them
		for (int i=0;i<6;i++)
		{
			MTChoiceInfo  chInfo=new MTChoiceInfo();
			MTChoice[] choices=new MTChoice[presets.get(i).length];
			// Each preset string serves as both the label and the value of its choice. An empty
			// preset array yields a parameter with no choices.
			for (int j=0;j<presets.get(i).length;j++){choices[j]=new MTChoice(presets.get(i)[j],presets.get(i)[j],true);}
			chInfo.name=names.get(i);
			chInfo.choices=choices;
			// add to Params
			x.put(info.get(i), new MTParameter(chInfo, 22,true,2));
		}

		// Each of the next five status descriptions has a single state, GenericKeys[0] at level 1.
		// Each is paired with a plain integer parameter under the same key without the _INFO
		// suffix.
		MTStatusInfo stInfo=new MTStatusInfo();
		stInfo.name="Electrical Input Status";
		MTStatus[] status=new MTStatus[1];
		status[0]=new MTStatus(LEX.GenericKeys[0],LEX.GenericKeys[0],1);
		stInfo.status=status;
		x.put("dIn1St_INFO",new MTParameter(stInfo, 23,true,1));
		x.put("dIn1St",ServiceConstants.IntegerParams[0]);
		
		stInfo=new MTStatusInfo();
		stInfo.name="Optical Input Status";
		status=new MTStatus[1];
		status[0]=new MTStatus(LEX.GenericKeys[0],LEX.GenericKeys[0],1);
		stInfo.status=status;
		x.put("dIn2St_INFO",new MTParameter(stInfo, 23,true,1));
		x.put("dIn2St",ServiceConstants.IntegerParams[0]);
		
		stInfo=new MTStatusInfo();
		stInfo.name="Main Output Status";
		status=new MTStatus[1];
		status[0]=new MTStatus(LEX.GenericKeys[0],LEX.GenericKeys[0],1);
		stInfo.status=status;
		x.put("dIP_MAIN_OUTPUT_INFO",new MTParameter(stInfo, 23,true,1));
		x.put("dIP_MAIN_OUTPUT",ServiceConstants.IntegerParams[0]);
	
		stInfo=new MTStatusInfo();
		stInfo.name="Proxy Output Status";
		status=new MTStatus[1];
		status[0]=new MTStatus(LEX.GenericKeys[0],LEX.GenericKeys[0],1);
		stInfo.status=status;
		x.put("dIP_PROXY_OUTPUT_INFO",new MTParameter(stInfo, 23,true,1));
		x.put("dIP_PROXY_OUTPUT",ServiceConstants.IntegerParams[0]);
		
		stInfo=new MTStatusInfo();
		stInfo.name="Health monitoring";
		status=new MTStatus[1];
		status[0]=new MTStatus(LEX.GenericKeys[0],LEX.GenericKeys[0],1);
		stInfo.status=status;
		x.put("dHardwareFailure_INFO",new MTParameter(stInfo, 23,true,1));
		x.put("dHardwareFailure",ServiceConstants.IntegerParams[0]);
		
		
		// This one array is shared by the four presence entries below. Changing an element changes
		// all four. Absent maps to level 3 and Present to level 1.
		MTStatus[] statuses= new MTStatus[2];
		statuses[0] = new MTStatus("Absent",	"Absent",	3);
		statuses[1] = new MTStatus("Present",	"Present",	1);
		
		stInfo=new MTStatusInfo();
		stInfo.name="VLI Presence";
		stInfo.status=statuses;
		x.put("dVIDEO_METADATA_ADF_VLI_PRESENCE_INFO",new MTParameter(stInfo, 23,true,1));
		
		stInfo=new MTStatusInfo();
		stInfo.name="WSS Presence";
		stInfo.status=statuses;
		x.put("dVIDEO_METADATA_ADF_WSS_PRESENCE_INFO",new MTParameter(stInfo, 23,true,1));
		
		stInfo=new MTStatusInfo();
		stInfo.name="ATC-LTC";
		stInfo.status=statuses;
		x.put("dVIDEO_METADATA_TIMECODE_LTC_PRESENCE_INFO",new MTParameter(stInfo, 23,true,1));
		
		stInfo=new MTStatusInfo();
		stInfo.name="DVITC/ATC-VITC";
		stInfo.status=statuses;
		x.put("dVIDEO_METADATA_TIMECODE_VITC_PRESENCE_INFO",new MTParameter(stInfo, 23,true,1));
		
		
		// the last AFD entry gets a different status level than the others
		statuses= new MTStatus[AFD_NAME_SMPTE.length];
		// For n names, indices 0 to n-2 get level 1 and index n-1 gets level 3. For example, with
		// 4 names, indices 0–2 get level 1 and index 3 gets level 3. AFD_NAME_SMPTE must hold at
		// least one name, since an empty array makes index n-1 equal -1 and throws.
		for (int i=0;i<statuses.length-1;i++) 															statuses[i] = new MTStatus(AFD_NAME_SMPTE[i],AFD_NAME_SMPTE[i],1);
		statuses[statuses.length-1] = new MTStatus(AFD_NAME_SMPTE[statuses.length-1],AFD_NAME_SMPTE[statuses.length-1],3);

		// The AFD, VLI and WSS detected entries carry no name and share the same statuses array.
		stInfo=new MTStatusInfo();
		stInfo.status=statuses;
		x.put("dVIDEO_METADATA_AFD_AFD_DETECTED_INFO",new MTParameter(stInfo, 23,true,1));

		stInfo=new MTStatusInfo();
		stInfo.status=statuses;
		x.put("dVIDEO_METADATA_AFD_VLI_DETECTED_INFO",new MTParameter(stInfo, 23,true,1));

		stInfo=new MTStatusInfo();
		stInfo.status=statuses;
		x.put("dVIDEO_METADATA_AFD_WSS_DETECTED_INFO",new MTParameter(stInfo, 23,true,1));
		

		// The five states run from index 0 to index 4, with levels 3, 2, 3, 1 and 0. The
		// electrical and optical inputs share this array, so their state lists always match.
		statuses= new MTStatus[5];
		statuses[0]= new MTStatus("Unknown",	null,	3);
		statuses[1]= new MTStatus("No lock",	null,	2);
		statuses[2]= new MTStatus(LEX.GenericKeys[173],	null,	3);
		statuses[3]= new MTStatus(LEX.GenericKeys[0],	null,	1);
		statuses[4]= new MTStatus("No Carrier",	null,	0);

		stInfo=new MTStatusInfo();
		stInfo.name="Electrical Input";
		stInfo.status=statuses;
		x.put("dSigStatInElect_INFO",new MTParameter(stInfo, 23,true,1));

		stInfo=new MTStatusInfo();
		stInfo.name="Optical Input";
		stInfo.status=statuses;
		x.put("dSIGNAL_STATUS_IN_OPTICAL_INFO",new MTParameter(stInfo, 23,true,1));
		
		return x;
	}
}
