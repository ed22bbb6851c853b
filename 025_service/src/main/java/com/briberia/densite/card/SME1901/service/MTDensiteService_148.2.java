package com.briberia.densite.card.SME1901.service;

import com.briberia.densite.card.SME1901.interfaces.SME1901_0148Interface;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTStatus;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixClassOwner;
import com.briberia.module.audioproc.interfaces.AudioProcClassOwner;
import java.util.HashMap;
import java.util.Map;

/**
 * Card service that defines, once per class load, the static parameter descriptions for this card,
 * keyed by parameter name. It also keeps per-format tables that turn an audio streaming choice
 * index into a channel value.
 */
public class MTDensiteService_148 extends MTDensiteCardService2 implements SME1901_0148Interface,AudioProcClassOwner,AudioDownmixClassOwner {
	
	private static Map<Integer,Integer> indexToValues1080Map = null;
	private static Map<Integer,Integer> indexToValues720Map = null;
	private static Map<Integer,Integer> indexToValuesSDMap = null;
	private static Map<Integer,Integer> indexToValues1080ProxyMap = null;
	private static Map<Integer,Integer> indexToValues720ProxyMap = null;
	private static Map<Integer,Integer> indexToValuesSDProxyMap = null;
	/**
	 * Keyed by the audio streaming parameter names, for example "dAUDIO_CODEC_STREAMING_720_MAIN".
	 * Each value is one of the six tables above. The tables are written only inside the static
	 * block, and class initialization finishes before any other thread can see them.
	 */
	private static Map<String,Map<Integer,Integer>> indexToValuesMasterMap = null;

	/**
	* Map of parameter definitions, key is parameter name
	*/
	static protected HashMap<String, MTParameter> staticParamInfo = new HashMap<String, MTParameter>();

	static
	{
		// Built first because Restart Codec and Reset IP both reuse this same array instance.
		MTChoice[] onOffChoice = new MTChoice[2];
		onOffChoice[0] = new MTChoice(LEX.GenericKeys[19],null,true);
		onOffChoice[1] = new MTChoice(LEX.GenericKeys[18],null,true);

		MTStatus[] statuses;

		MTStatusInfo stInfo;
		
		// One statuses array is shared by the next seven status infos. Changing one of its
		// elements changes all of them.
		statuses = new MTStatus[2];
		statuses[0] = new MTStatus("Absent", "Absent", 0);
		statuses[1] = new MTStatus("Present", "Present", 1);
		stInfo = new MTStatusInfo();
		stInfo.name = "Presence";
		stInfo.status = statuses;
		staticParamInfo.put("dCCPresence_INFO", new MTParameter(stInfo, 23, true, 1));
		
		stInfo = new MTStatusInfo();
		stInfo.name = "Status";
		stInfo.status = statuses;
		staticParamInfo.put("dEthPortStatus2_INFO", new MTParameter(stInfo, 23, true, 1));
		
		stInfo = new MTStatusInfo();
		stInfo.name = "Presence";
		stInfo.status = statuses;
		staticParamInfo.put("dVIDEO_METADATA_TELETEXT_PRESENCE_INFO", new MTParameter(stInfo, 23, true, 1));
		
		stInfo = new MTStatusInfo();
		stInfo.name = "Presence";
		stInfo.status = statuses;
		staticParamInfo.put(SME1901_0148Interface.VIDEO_METADATA_TELETEXT_PAGE_PRESENCE_INFO[0], new MTParameter(stInfo, 23, true, 1));
		
		stInfo = new MTStatusInfo();
		stInfo.name = "Presence";
		stInfo.status = statuses;
		staticParamInfo.put(SME1901_0148Interface.VIDEO_METADATA_TELETEXT_PAGE_PRESENCE_INFO[1], new MTParameter(stInfo, 23, true, 1));
		
		stInfo = new MTStatusInfo();
		stInfo.name = "Subtitle";
		stInfo.status = statuses;
		staticParamInfo.put(SME1901_0148Interface.VIDEO_METADATA_TELETEXT_SUB_PRESENCE_INFO[0], new MTParameter(stInfo, 23, true, 1));
		
		stInfo = new MTStatusInfo();
		stInfo.name = "Subtitle";
		stInfo.status = statuses;
		staticParamInfo.put(SME1901_0148Interface.VIDEO_METADATA_TELETEXT_SUB_PRESENCE_INFO[1], new MTParameter(stInfo, 23, true, 1));
		
		// A fresh array, so the AFD entry does not share elements with the teletext and presence
		// entries.
		statuses = new MTStatus[2];
		statuses[0] = new MTStatus("Absent", "Absent", 0);
		statuses[1] = new MTStatus("Present", "Present", 1);
		stInfo = new MTStatusInfo();
		stInfo.name = "AFD";
		stInfo.status = statuses;
		staticParamInfo.put("dVIDEO_METADATA_AFD_PRESENCE_INFO", new MTParameter(stInfo, 23, true, 1));
		
		
		stInfo = new MTStatusInfo();
		stInfo.name = LEX.GenericTitles[140];
		statuses = new MTStatus[2];
		statuses[0] = new MTStatus(LEX.GenericKeys[154],null,0);
		statuses[1] = new MTStatus(LEX.GenericKeys[0],null,1);
		stInfo.status = statuses;
		// One MTParameter instance is stored under every audio group key, not one per key.
		MTParameter paramAudio = new MTParameter(stInfo, 23, true, 1);
		for (int i = 0; i < SME1901_0148Interface.SME1901XVPCommonConstants.AUD_GRPS_I.length; i++)
			staticParamInfo.put(SME1901_0148Interface.SME1901XVPCommonConstants.AUD_GRPS_I[i], paramAudio);
		
		MTChoiceInfo chInfo = new MTChoiceInfo();
		chInfo.name = "Streaming Protocol";
		// Label and value are the same string for each protocol.
		chInfo.choices = new MTChoice[STREAMING_PROTOCOLS.length];
		for (int i = 0; i < STREAMING_PROTOCOLS.length; i++)
			chInfo.choices[i] = new MTChoice(STREAMING_PROTOCOLS[i], STREAMING_PROTOCOLS[i], true);
		staticParamInfo.put("dSTREAMING_PROTOCOL_INFO", new MTParameter(chInfo, 22,true, 2));
		
		chInfo.name = "Enable Connection";
		MTChoice[] choices = new MTChoice[STREAMING_ENABLE_CHOICES.length];
		for (int i = 0; i < choices.length; i++)
			choices[i] = new MTChoice(STREAMING_ENABLE_CHOICES[i], STREAMING_ENABLE_CHOICES[i], STREAMING_ENABLE_CHOICES[i], true);
		chInfo.choices = choices;
		staticParamInfo.put(STREAMING_ENABLE_INFO[0], new MTParameter(chInfo, 22,true, 2));
		staticParamInfo.put(STREAMING_ENABLE_INFO[1], new MTParameter(chInfo, 22,true, 2));
		
		chInfo = new MTChoiceInfo();
		chInfo.name = "";
		chInfo.choices = new MTChoice[2];
		// The short codes "CHAN" and "DMIX" are the values sent with the choice, and the first
		// strings are the labels.
		chInfo.choices[0] = new MTChoice("Channels","CHAN", true);
		chInfo.choices[1] = new MTChoice("Downmix","DMIX", true);
		staticParamInfo.put("dAUDIO_CODEC_INPUT_TYPE_INFO", new MTParameter(chInfo, 22,true, 2));
		
		// Produces "Ch. 1" to "Ch. 16" at indexes 0 to 15. Left and Right share this array.
		MTChoice[] channelChoices = new MTChoice[16];
		for(int i=1; i<=channelChoices.length; ++i)
			channelChoices[i-1] = new MTChoice("Ch. " + i, "Ch. " +i, true);
		
		chInfo = new MTChoiceInfo();
		chInfo.name = "Left";
		chInfo.choices = channelChoices;
		staticParamInfo.put("dAUDIO_CODEC_LEFT_CHANNEL_INPUT_INFO", new MTParameter(chInfo, 22,true, 2));
		
		
		chInfo = new MTChoiceInfo();
		chInfo.name = "Right";
		chInfo.choices = channelChoices;
		staticParamInfo.put("dAUDIO_CODEC_RIGHT_CHANNEL_INPUT_INFO", new MTParameter(chInfo, 22,true, 2));
		
		chInfo = new MTChoiceInfo();
		chInfo.name = "Encoding";
		chInfo.choices = new MTChoice[AUDIO_CODEC_ENCODING_TYPES.length];
		for(int i=0; i<AUDIO_CODEC_ENCODING_TYPES.length; ++i)
			chInfo.choices[i] = new MTChoice(AUDIO_CODEC_ENCODING_TYPES[i], AUDIO_CODEC_ENCODING_TYPES[i], true);
		staticParamInfo.put("dAUDIO_CODEC_ENCODING_INFO", new MTParameter(chInfo, 22,true, 2));


		
		chInfo = new MTChoiceInfo();
		chInfo.name = "Dolby Digital Passthrough";
		// Both checkbox-style entries build their own choice arrays from CHECKBOX_OPTIONS with
		// null values.
		chInfo.choices = new MTChoice[CHECKBOX_OPTIONS.length];
		for(int i=0; i<CHECKBOX_OPTIONS.length; ++i)
			chInfo.choices[i] = new MTChoice(CHECKBOX_OPTIONS[i], null, true);
		staticParamInfo.put("dAUDIO_CODEC_DD_PASSTHROUGH_INFO", new MTParameter(chInfo, 22,true, 2));

		chInfo = new MTChoiceInfo();
		chInfo.name = "Force Progressive Mode Encoding";
		chInfo.choices = new MTChoice[CHECKBOX_OPTIONS.length];
		for(int i=0; i<CHECKBOX_OPTIONS.length; ++i)
			chInfo.choices[i] = new MTChoice(CHECKBOX_OPTIONS[i], null, true);
		staticParamInfo.put("dVIDEO_CODEC_FORCE_PROGRESSIVE_INFO", new MTParameter(chInfo, 22,true, 2));

		// Test Pattern
		stInfo = new MTStatusInfo();
		stInfo.name = "Operating Mode";
		stInfo.status = new MTStatus[3];
		// The third argument differs by entry: 1 for the first pattern and 2 for the other two.
		stInfo.status[0] = new MTStatus(TEST_PATTERNS_TYPES_DASHBOARD[0], null, 1);
		stInfo.status[1] = new MTStatus(TEST_PATTERNS_TYPES_DASHBOARD[1], null, 2);
		stInfo.status[2] = new MTStatus(TEST_PATTERNS_TYPES_DASHBOARD[2], null, 2);	
		
		staticParamInfo.put("dTestPatternDashboardInfo", new MTParameter(stInfo, 23, true, 1));		
		
		
		chInfo = new MTChoiceInfo();
		chInfo.name = "Pattern";
		chInfo.choices = new MTChoice[3];
		chInfo.choices[0] = new MTChoice(TEST_PATTERNS_TYPES[0],TEST_PATTERNS_TYPES[0],true);
		chInfo.choices[1] = new MTChoice(TEST_PATTERNS_TYPES[1],TEST_PATTERNS_TYPES[1],true);
		chInfo.choices[2] = new MTChoice(TEST_PATTERNS_TYPES[2],TEST_PATTERNS_TYPES[2],true);
		staticParamInfo.put("vTest_INFO", new MTParameter(chInfo, 22, true, 2 ));

		chInfo = new MTChoiceInfo();
		chInfo.name = "Restart Codec";
		chInfo.choices = onOffChoice;
		staticParamInfo.put("dRESTART_CODEC_INFO", new MTParameter(chInfo, 22, true, 2 ));

		chInfo = new MTChoiceInfo();
		chInfo.name = "Reset IP";
		chInfo.choices = onOffChoice;
		staticParamInfo.put("dRESET_IP_INFO", new MTParameter(chInfo, 22, true, 2 ));
		
		// DOLBY META DATA INFO CONFIGS
		statuses = new MTStatus[2];
		// Here "Absent" carries level 3, while the presence entries above give it 0.
		statuses[0] = new MTStatus("Absent", "Absent", 3);
		statuses[1] = new MTStatus("Present", "Present", 1);
		stInfo = new MTStatusInfo();
		stInfo.name = "Video";
		stInfo.status = statuses;
		staticParamInfo.put("vDOLBYPres_INFO", new MTParameter(stInfo, 23, true, 1));
		// DOLBY METADATA SOURCE
		chInfo = new MTChoiceInfo();
		chInfo.name = "Source";
		chInfo.choices = new MTChoice[DOLBY_METADATA_SOURCE_CHOICES.length];
		for(int i=0; i<chInfo.choices.length; ++i)
			chInfo.choices[i] = new MTChoice(DOLBY_METADATA_SOURCE_CHOICES[i], DOLBY_METADATA_SOURCE_CHOICES[i], true);
		// This is the only entry here that passes false as the third argument. The neighbouring
		// Dolby entries pass true.
		staticParamInfo.put("dDOLBY_METADATA_SOURCE_INFO", new MTParameter(chInfo, 22, false, 2));
		
		chInfo = new MTChoiceInfo();
		chInfo.name = "Line";
		chInfo.choices = new MTChoice[DOLBY_METADATA_SOURCE_LINE_CHOICES.length];
		for(int i=0; i<chInfo.choices.length; ++i)
			chInfo.choices[i] = new MTChoice(DOLBY_METADATA_SOURCE_LINE_CHOICES[i], DOLBY_METADATA_SOURCE_LINE_CHOICES[i], true);
		staticParamInfo.put("dDOLBY_METADATA_SOURCE_LINE_INFO", new MTParameter(chInfo, 22, true, 2));
		
		chInfo = new MTChoiceInfo();
		chInfo.name = "SDID";
		chInfo.choices = new MTChoice[DOLBY_METADATA_SOURCE_INDEX_CHOICES.length];
		for(int i=0; i<chInfo.choices.length; ++i)
			chInfo.choices[i] = new MTChoice(DOLBY_METADATA_SOURCE_INDEX_CHOICES[i], DOLBY_METADATA_SOURCE_INDEX_CHOICES[i], true);
		staticParamInfo.put("dDOLBY_METADATA_SOURCE_INDEX_INFO", new MTParameter(chInfo, 22, true, 2));
		
		// Each of these keys gets a one-entry status list with an empty label at level 1.
		createMTStatusInfo(new MTStatus[] {new MTStatus("", null, 1)}, null, "dFiberStatusNameSFP1_INFO", staticParamInfo);
		createMTStatusInfo(new MTStatus[] {new MTStatus("", null, 1)}, null, "dFMInfoPartNumberSFP1_INFO", staticParamInfo);
		createMTStatusInfo(new MTStatus[] {new MTStatus("", null, 1)}, null, "dFMInfoSerialNumberSFP1_INFO", staticParamInfo);
		createMTStatusInfo(new MTStatus[] {new MTStatus("", null, 1)}, null, "dFMInfoDataCodeSFP1_INFO", staticParamInfo);
		createMTStatusInfo(new MTStatus[] {new MTStatus("", null, 1)}, null, "dFiberStatusCh1Temp_INFO", staticParamInfo);
		createMTStatusInfo(new MTStatus[] {new MTStatus("", null, 1)}, null, "dFiberStatusCh2Temp_INFO", staticParamInfo);
		createMTStatusInfo(new MTStatus[] {new MTStatus("", null, 1)}, null, "dFiberStatusCh1Voltage_INFO", staticParamInfo);
		createMTStatusInfo(new MTStatus[] {new MTStatus("", null, 1)}, null, "dFiberStatusCh2Voltage_INFO", staticParamInfo);
		createMTStatusInfo(new MTStatus[] {new MTStatus("", null, 1)}, null, "dFiberStatusCh1Power_INFO", staticParamInfo);
		createMTStatusInfo(new MTStatus[] {new MTStatus("", null, 1)}, null, "dFiberStatusCh2Power_INFO", staticParamInfo);
		createMTStatusInfo(new MTStatus[] {new MTStatus("", null, 1)}, null, "dSFPWavelengthCh1_INFO", staticParamInfo);
		createMTStatusInfo(new MTStatus[] {new MTStatus("", null, 1)}, null, "dSFPWavelengthCh2_INFO", staticParamInfo);
		

		// Video Format Input
		MTStatusInfo sI = new MTStatusInfo();

		sI.name = "Format";
		sI.status = new MTStatus[VIDEO_FORMATS.length];
		// VIDEO_FORMATS is read as two halves. In the first half the last two entries get levels 2
		// and 3 and the rest get 1. With 20 formats, indexes 0–7 get 1, index 8 gets 2 and index 9
		// gets 3. Fewer than four formats would give a negative index.
		for(int i=0; i<VIDEO_FORMATS.length/2 - 2; ++i){
			sI.status[i] = new MTStatus(VIDEO_FORMATS[i], null, 1);
		}
		sI.status[VIDEO_FORMATS.length/2 - 1] = new MTStatus(VIDEO_FORMATS[VIDEO_FORMATS.length/2 - 1], null, 3);
		sI.status[VIDEO_FORMATS.length/2 - 2] = new MTStatus(VIDEO_FORMATS[VIDEO_FORMATS.length/2 - 2], null, 2);
		// Second half, from index length/2, gets level 1 up to the last two slots.
		for(int i=VIDEO_FORMATS.length/2; i<VIDEO_FORMATS.length-2; ++i){
			sI.status[i] = new MTStatus(VIDEO_FORMATS[i], null, 1);
		}
		sI.status[VIDEO_FORMATS.length - 1] = new MTStatus(VIDEO_FORMATS[("dVidFormat".length() - 1)], null, 3);
		sI.status[VIDEO_FORMATS.length - 2] = new MTStatus(VIDEO_FORMATS[("dVidFormat".length() - 2)], null, 2);
		staticParamInfo.put("dVidFormatInput_INFO", new MTParameter(sI, 23, true, 1));

		// INPUT MODE
		sI = new MTStatusInfo();
		sI.name = "Input Mode";
		sI.status = new MTStatus[INPUT_MODES.length];
		for(int i=0; i<sI.status.length; ++i)
			sI.status[i] = new MTStatus(INPUT_MODES[i], null, 1);
		staticParamInfo.put("dVidFormatMode_INFO", new MTParameter(sI, 23, true, 1));

		// INPUT LEVEL
		sI = new MTStatusInfo();
		sI.name = "";
		sI.status = new MTStatus[INPUT_LEVEL.length];
		for(int i=0; i<sI.status.length; ++i)
			sI.status[i] = new MTStatus(INPUT_LEVEL[i], null, 1);
		staticParamInfo.put("dVidFormat3GMode_INFO", new MTParameter(sI, 23, true, 1));

		// SIGNAL STATUS BITRATE
		statuses = new MTStatus[4];
		// Index 0 ("Unknown") is level 3, and the three rate entries are level 1. Keep this order
		// if a rate is added.
		statuses[0] = new MTStatus("Unknown", null, 3);
		statuses[1] = new MTStatus("270 Mb/s", null, 1);
		statuses[2] = new MTStatus("1485 Mb/s", null, 1);
		statuses[3] = new MTStatus("2970Mb/s", null, 1);
		stInfo = new MTStatusInfo();
		stInfo.name = "Bitrate";
		stInfo.status = statuses;
		staticParamInfo.put("dSIGNAL_STATUS_BITRATE", new MTParameter(stInfo, 23, true, 1));
				
		// REAR
		stInfo = new MTStatusInfo();
		stInfo.name = LEX.GenericTitles[31];
		stInfo.status = new MTStatus[REAR_TYPES.length];
		// Every rear type except the last gets level 1, and the last gets level 3. An empty
		// REAR_TYPES would make the index -1.
		for(int i=0; i<stInfo.status.length-1; ++i)
			stInfo.status[i] = new MTStatus(REAR_TYPES[i], null, 1);
		stInfo.status[stInfo.status.length-1] = new MTStatus(REAR_TYPES[REAR_TYPES.length-1],null,3);
		staticParamInfo.put("dRearType_INFO", new MTParameter(stInfo, 23, true, 1));

		// REAR
		MTStatusInfo sIRearType = new MTStatusInfo();
		sIRearType.name = LEX.GenericTitles[31];
		sIRearType.status = new MTStatus[REAR_TYPES.length];
		for(int i=0; i<sIRearType.status.length-1; ++i)
			sIRearType.status[i] = new MTStatus(REAR_TYPES[i], null, 1);
		sIRearType.status[sIRearType.status.length-1] = new MTStatus(REAR_TYPES[REAR_TYPES.length-1],null,3);
		staticParamInfo.put("dRearType_INFO", new MTParameter(sIRearType, 23, true, 1));

		// NETWORK CONFIGS
		chInfo = new MTChoiceInfo();
		chInfo.name = "Ethernet Speed";
		chInfo.choices = new MTChoice[ETH_DUPLEX_SPEEDS.length];
		for(int i = 0; i < chInfo.choices.length; ++i)
			chInfo.choices[i] = new MTChoice(ETH_DUPLEX_SPEEDS[i], null ,true);
		staticParamInfo.put("dEthPortSpeed_INFO", new MTParameter(chInfo, 22,true, 2));
		
		
		stInfo = new MTStatusInfo();
		stInfo.name = "Ethernet Status";
		stInfo.status = new MTStatus[ETH_DUPLEX_SPEEDS_DASHBOARD.length];

		// Same layout as the rear types: the final dashboard entry gets level 3. The array must
		// not be empty.
		for(int i=0; i<stInfo.status.length-1; ++i)
			stInfo.status[i] = new MTStatus(ETH_DUPLEX_SPEEDS_DASHBOARD[i], ETH_DUPLEX_SPEEDS_DASHBOARD[i], 1);
		stInfo.status[stInfo.status.length-1] = new MTStatus(ETH_DUPLEX_SPEEDS_DASHBOARD[ETH_DUPLEX_SPEEDS_DASHBOARD.length-1], ETH_DUPLEX_SPEEDS_DASHBOARD[ETH_DUPLEX_SPEEDS_DASHBOARD.length-1] ,3);
		staticParamInfo.put("dETHERNET_STATUS_DASHBOARD_INFO", new MTParameter(stInfo, 23, true, 1));

		
		
		//Common Header
		chInfo = new MTChoiceInfo();
		// Five choices, taken in this order from LEX keys 84–87 and 115. Each label is paired with
		// the RCP string at the same index.
		chInfo.name = LEX.GenericTitles[60];
		chInfo.choices = new MTChoice[5];
		chInfo.choices[0] = new MTChoice(LEX.GenericKeys[84], LEX.GenericKeys_RCP[84] ,true);		
		chInfo.choices[1] = new MTChoice(LEX.GenericKeys[85], LEX.GenericKeys_RCP[85] ,true);
		chInfo.choices[2] = new MTChoice(LEX.GenericKeys[86], LEX.GenericKeys_RCP[86] ,true);		
		chInfo.choices[3] = new MTChoice(LEX.GenericKeys[87], LEX.GenericKeys_RCP[87] ,true);
		chInfo.choices[4] = new MTChoice(LEX.GenericKeys[115], LEX.GenericKeys_RCP[115] ,true);
		staticParamInfo.put("dUserMode_INFO", new MTParameter(chInfo, 22, true, 2 ));

		// Each value entry starts at 0 next to its _INFO choice list. Value entries use 1 as their
		// second argument, and choice lists use 22.
		staticParamInfo.put("dUserMode", new MTParameter(new Integer(0), 1, true, 2 ));
		
		chInfo = new MTChoiceInfo();
		chInfo.name = LEX.GenericTitles[58];
		chInfo.choices = new MTChoice[2];
		chInfo.choices[0] = new MTChoice(LEX.GenericKeys[88], LEX.GenericKeys_RCP[88] ,true);		
		chInfo.choices[1] = new MTChoice(LEX.GenericKeys[33], LEX.GenericKeys_RCP[33] ,true);		
		staticParamInfo.put("dLoadConfig_INFO", new MTParameter(chInfo, 22, true, 2 ));

		staticParamInfo.put("dLoadConfig", new MTParameter(new Integer(0), 1, true, 2 ));

		chInfo = new MTChoiceInfo();
		chInfo.name = LEX.GenericTitles[59];
		chInfo.choices = new MTChoice[2];
		chInfo.choices[0] = new MTChoice(LEX.GenericKeys[89], LEX.GenericKeys_RCP[89] ,true);		
		chInfo.choices[1] = new MTChoice(LEX.GenericKeys[90], LEX.GenericKeys_RCP[90] ,true);
		staticParamInfo.put("dSaveConfig_INFO", new MTParameter(chInfo, 22, true, 2 ));

		staticParamInfo.put("dSaveConfig", new MTParameter(new Integer(0), 1, true, 2 ));		
		
		stInfo = new MTStatusInfo();
		stInfo.name = "Manual Card Configuration";
		MTStatus[] status = new MTStatus[2];
		status[0] = new MTStatus("OFF", "OFF", 1);
		status[1] = new MTStatus("ON", "ON", 2);
		stInfo.status = status;
		staticParamInfo.put("dLocalConfig_INFO", new MTParameter(stInfo, 23, true, 1));
		// Unlike the other value entries, this one passes 1 as the last argument, matching the
		// status info above it.
		staticParamInfo.put("dLocalConfig", new MTParameter(new Integer(0), 1, true, 1 ));
		
		MTChoiceInfo chInf = new MTChoiceInfo();
		chInf.name = "Input";
		chInf.choices = new MTChoice[2];
		// The input choice codes are "ELEA" and "OPTA", and its value entry starts at 0.
		chInf.choices[0] = new MTChoice("Electrical","ELEA", true);
		chInf.choices[1] = new MTChoice("Optical","OPTA", true);
		staticParamInfo.put("dInputConfig1_INFO", new MTParameter(chInf, 22,true, 2));
		staticParamInfo.put("dInputConfig1", new MTParameter(new Integer(0), 1, true, 2 ));
		
		chInf = new MTChoiceInfo();
		chInf.name = "Reclocker";
		chInf.choices = new MTChoice[2];
		chInf.choices[0] = new MTChoice("ON",LEX.GenericKeys_RCP[18], true);
		chInf.choices[1] = new MTChoice("Bypass","OPTA", true);
		staticParamInfo.put("dReclockerConfig1_INFO", new MTParameter(chInf, 22,true, 2));
		staticParamInfo.put("dReclockerConfig1", new MTParameter(new Integer(0), 1, true, 2 ));
		
		
		// audio stuff: per streaming format, maps a choice index to its channel value
		indexToValuesMasterMap = new HashMap<String,Map<Integer,Integer>>();
		
		// 1080 main: index 0 gives 5, and indexes 1 to 5 give 0 to 4. So index 3 gives 2. Any
		// index not listed makes HashMap.get return null.
		indexToValues1080Map = new HashMap<Integer,Integer>();
		indexToValues1080Map.put(0, 5);
		indexToValues1080Map.put(1, 0);
		indexToValues1080Map.put(2, 1);
		indexToValues1080Map.put(3, 2);
		indexToValues1080Map.put(4, 3);
		indexToValues1080Map.put(5, 4);
		indexToValuesMasterMap.put("dAUDIO_CODEC_STREAMING_1080_MAIN", indexToValues1080Map);
		
		indexToValues1080ProxyMap = new HashMap<Integer,Integer>();
		indexToValues1080ProxyMap.put(0, 5);
		indexToValues1080ProxyMap.put(1, 1);
		indexToValues1080ProxyMap.put(2, 3);
		indexToValues1080ProxyMap.put(3, 4);
		indexToValuesMasterMap.put("dAUDIO_CODEC_STREAMING_1080_PROXY", indexToValues1080ProxyMap);
		
		
		// 720 main has five entries and no index gives 2. Index 3 gives 3 here, while in the 1080
		// main table index 3 gives 2.
		indexToValues720Map = new HashMap<Integer,Integer>();
		indexToValues720Map.put(0, 5);
		indexToValues720Map.put(1, 0);
		indexToValues720Map.put(2, 1);
		indexToValues720Map.put(3, 3);
		indexToValues720Map.put(4, 4);
		indexToValuesMasterMap.put("dAUDIO_CODEC_STREAMING_720_MAIN", indexToValues720Map);
		
		indexToValues720ProxyMap = new HashMap<Integer,Integer>();
		indexToValues720ProxyMap.put(0, 5);
		indexToValues720ProxyMap.put(1, 1);
		indexToValues720ProxyMap.put(2, 3);
		indexToValues720ProxyMap.put(3, 4);
		indexToValuesMasterMap.put("dAUDIO_CODEC_STREAMING_720_PROXY", indexToValues720ProxyMap);
		
		
		// SD main, SD proxy and both proxy tables hold the same pairs (0→5, 1→1, 2→3, 3→4). They
		// are still separate instances, so changing one does not change the others.
		indexToValuesSDMap = new HashMap<Integer,Integer>();
		indexToValuesSDMap.put(0, 5);
		indexToValuesSDMap.put(1, 1);
		indexToValuesSDMap.put(2, 3);
		indexToValuesSDMap.put(3, 4);
		indexToValuesMasterMap.put("dAUDIO_CODEC_STREAMING_SD_MAIN", indexToValuesSDMap);
		
		indexToValuesSDProxyMap = new HashMap<Integer,Integer>();
		indexToValuesSDProxyMap.put(0, 5);
		indexToValuesSDProxyMap.put(1, 1);
		indexToValuesSDProxyMap.put(2, 3);
		indexToValuesSDProxyMap.put(3, 4);
		indexToValuesMasterMap.put("dAUDIO_CODEC_STREAMING_SD_PROXY", indexToValuesSDProxyMap);
	}

}
