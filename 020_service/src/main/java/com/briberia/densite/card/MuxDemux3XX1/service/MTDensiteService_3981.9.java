/*
 * Builds the map that describes this service's parameters. Each entry maps a parameter key to an
 * MTParameter that holds a choice list, a status list or a value range. getParamInfos starts from
 * a copy of the shared static map and lets each module handler that is present add its own
 * entries. It then adds service-level entries, some of which depend on extRefSupported and
 * serviceVersion. Finally it calls fillSpecificMapInfos so a subclass can add or replace entries.
 * While serviceVersion is still -1, it returns only the firmware warning infos.
 */
package com.briberia.densite.card.MuxDemux3XX1.service;

import com.briberia.densite.card.MuxDemux3XX1.interfaces.MuxDemux3XX1Interface;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.densite.coreconstants.DSP700Constants;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.densite.coreconstants.GenericMessageInterface;
import com.briberia.feature.api.ServiceFeaturesCommunicationHandler;
import com.briberia.feature.loudnesslogger.LoudnessControlFeature;
import com.briberia.feature.loudnesslogger.interfaces.LoudnessControlFeatureClassOwner;
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTStatus;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.service.MTValInfo;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.module.agc.interfaces.AGCClassOwner;
import com.briberia.module.agc.interfaces.AGCConstants;
import com.briberia.module.agc.interfaces.AGCInterface;
import com.briberia.module.api.GenericParamClassOwner;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixClassOwner;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixInterface;
import com.briberia.module.audiodynaproc.interfaces.AudioDynamicProcClassOwner;
import com.briberia.module.audiomixer.interfaces.MixerParamClassOwner;
import com.briberia.module.audiomixer.interfaces.MixerParamInterface;
import com.briberia.module.audioproc.interfaces.AudioProcClassOwner;
import com.briberia.module.audioproc.interfaces.AudioProcInterface;
import com.briberia.module.autopresetrecall.AutomaticPresetRecall;
import com.briberia.module.dolbyDencoder.interfaces.DolbyD_EncoderClassOwner;
import com.briberia.module.dolbyEencoder.interfaces.DolbyE_EncoderClassOwner;
import com.briberia.module.dolbydecoder.interfaces.DolbyDecoderClassOwner;
import com.briberia.module.dolbymetadata.interfaces.MetadataGeneratorClassOwner;
import com.briberia.module.dolbymetadata.interfaces.MetadataGeneratorInterface;
import com.briberia.module.dsp700.interfaces.DSP700ClassOwner;
import com.briberia.module.dsp710dolbydecoder.interfaces.DSP710DolbyDecoderClassOwner;
import com.briberia.module.dup701.interfaces.DUP701ClassOwner;
import com.briberia.module.loudness.interfaces.LoudnessParamClassOwner;
import com.briberia.module.loudness.interfaces.LoudnessParamInterface;
import com.briberia.module.ralm.interfaces.RALMClassOwner;
import com.briberia.module.ralm.interfaces.RALMInterface;
import com.briberia.module.signature.interfaces.SignatureServiceHandlerOwner;
import com.briberia.module.thumbnail.interfaces.ThumbnailClassOwner;
import com.briberia.module.thumbnail.interfaces.ThumbnailInterface;
import com.briberia.module.videometadata.interfaces.VideoMetadataClassOwner;
import com.briberia.module.videometadata.interfaces.VideoMetadataInterface;
import com.briberia.module.videotiming.interfaces.VideoTimingClassOwner;
import com.briberia.module.videotiming.interfaces.VideoTimingInterface;
import com.briberia.streaming.tools.MTRawDataProducer;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import org.apache.log4j.Logger;

/**
 * Abstract base for the card service. The module handler fields are protected and this class only
 * reads them, so they must be assigned before getParamInfos can describe their parameters.
 */
abstract public class MTDensiteService_3981 extends MTDensiteCardService2 implements MuxDemux3XX1Interface, GenericParamClassOwner,
								VideoTimingClassOwner, AudioProcClassOwner, MixerParamClassOwner, AudioDownmixClassOwner,
								MetadataGeneratorClassOwner, DolbyDecoderClassOwner, DolbyE_EncoderClassOwner, 
								DolbyD_EncoderClassOwner, DSP700ClassOwner, DSP710DolbyDecoderClassOwner,
								AGCClassOwner, AudioDynamicProcClassOwner, MTRawDataProducer, ThumbnailClassOwner, RALMClassOwner,
								VideoMetadataClassOwner, LoudnessParamClassOwner, SignatureServiceHandlerOwner, AGCConstants,
								DolbyMetadataConstants, DUP701ClassOwner, ServiceFeaturesCommunicationHandler,
								AutomaticPresetRecall.AutomaticPresetRecallOwner, LoudnessControlFeatureClassOwner {
    private static final Logger log = Logger.getLogger(MTDensiteService_3981.class);
	/**
	 * Shared by every instance because it is static. getParamInfos copies it into a new map on
	 * each call, so the entries added per call never change this map.
	 */
	protected static Map staticMap = new HashMap();
	/**
	 * -1 means the version is not known yet, and getParamInfos then returns only the firmware
	 * warning infos. Any value above 100 selects the three-choice test pattern list.
	 */
	protected int serviceVersion = -1;

	/**
	 * When true, the reference-origin choice list gets a fourth entry.
	 */
	protected boolean extRefSupported;
	
	/**
	 * Class which handle audio process
	 */
	protected AudioProcInterface audioProcClass;
	/**
	 * Class which handle the Mixing
	 */
	protected MixerParamInterface mixerParamClass;
	/**
	 * Cass which handle the video timing adjustment (delay)
	 */
	protected VideoTimingInterface timingDelayClass;
	/**
	 * Class which handle the downmix
	 */
	protected AudioDownmixInterface downmixClass;

	/**
	 * Class which handle the metadata generator
	 */
	protected MetadataGeneratorInterface mdGenerator;
	
	/**
	 * Class which handle the AGC functionalities
	 */
	protected AGCInterface agcHandler;
	
	/**
	 * Class which handle the video thumbnail captures
	 */
	protected ThumbnailInterface thClass;

	/**
	 * The RALM handler class
	 */
	protected RALMInterface ralmClass;
	
    /**
     * The Video Metadata extractor class
     */
	protected VideoMetadataInterface vidMDClass;
	
	/**
	 * The Loudness Meter handler class
	 */
	protected LoudnessParamInterface mLoudnessMeter;

	/**
	 * Loudness Control feature
	 *
	 */
	private LoudnessControlFeature loudnessControlFeature;

	/**
	 * Automatic preset recall entries are added only when this flag is true and
	 * automaticPresetRecall is also non-null.
	 */
	protected boolean automaticPresetRecallSupported;

	private AutomaticPresetRecall automaticPresetRecall;
	
	/**
	 * Returns a new map on each call. Order matters because a later put replaces an earlier one
	 * under the same key: first the static entries, then the module handlers, then the service
	 * entries, then fillSpecificMapInfos.
	 */
	protected Map getParamInfos() {
		if (serviceVersion==-1)
			return getFirwareWarningInfos();
    
		// Working copy, so that handler and subclass entries never reach staticMap.
		HashMap x = new HashMap();
		x.putAll(staticMap);

		// Each handler is optional and a null one is skipped, so its keys are simply absent from
		// the result.
		if (timingDelayClass!=null) 
			timingDelayClass.initInfo(x);
		if (audioProcClass!=null)
			audioProcClass.initInfo(x);
		if (mixerParamClass!=null)
			mixerParamClass.initInfo(x);
		if (mdGenerator!=null)
			mdGenerator.initInfo(x);
		if (downmixClass!=null)
			downmixClass.initInfo(x);
		if (agcHandler!=null)
			agcHandler.initInfo(x);
		if (thClass!=null)
			thClass.initInfo(x);
		if (ralmClass!=null)
			ralmClass.initInfo(x);
		if (vidMDClass!=null)
			vidMDClass.initInfo(x);
		if (this.mLoudnessMeter!=null) {
			mLoudnessMeter.dialNormParamInfo(x);
			mLoudnessMeter.internalParamInfo(x);
		}

		if(loudnessControlFeature != null){
			loudnessControlFeature.initInfo(x);
		}

		// Plain integer parameters that all start at 0. These keys carry no choice or status list
		// here.
		x.put("dLocalConfig", new MTParameter(new Integer(0), 1, true, 1));
		x.put("dLoadFactory", new MTParameter(new Integer(0), 1, true, 2));

		x.put("dUserMode", new MTParameter(new Integer(0), 1, true, 2));

		x.put("dLoadConfig", new MTParameter(new Integer(0), 1, true, 2));
		x.put("dSaveConfig", new MTParameter(new Integer(0), 1, true, 2));

		MTChoiceInfo chInf;
		chInf = new MTChoiceInfo();
		chInf.name = LEX.GenericTitles[55];
		// The size follows the branch below. Without external reference the choices are
		// GenericKeys 75, 77 and 78 at indexes 0 to 2. With it they are 75, 76, 77 and 78 at
		// indexes 0 to 3.
		chInf.choices = new MTChoice[extRefSupported?4:3];
		chInf.choices[0]=new MTChoice(LEX.GenericKeys[75],
				LEX.GenericKeys_RCP[75],true);
		int idxCh = 1;
		if (extRefSupported) {
			chInf.choices[1]=new MTChoice(LEX.GenericKeys[76],
					LEX.GenericKeys_RCP[76],true);
			idxCh = 2;
		}

		// Post-increment: this writes at idxCh (1 or 2) and then moves to the last slot for the
		// final choice.
		chInf.choices[idxCh++]=new MTChoice(LEX.GenericKeys[77],
				LEX.GenericKeys_RCP[77],true);
		chInf.choices[idxCh] = new MTChoice(LEX.GenericKeys[78],
				LEX.GenericKeys_RCP[78],true);
		
		x.put("avRefOrigin_INFO", new MTParameter(chInf,22,true, 2));
		
		MTStatusInfo stInfo;
		stInfo = new MTStatusInfo();
		stInfo.name = LEX.GenericTitles[30];
		stInfo.status = new MTStatus[1];
		stInfo.status[0]=new MTStatus(LEX.GenericKeys[0], null, 0);
		x.put("avRefFormat_INFO", new MTParameter(stInfo, 23,true, 1));
		x.put("avRefFormat", ServiceConstants.IntegerParams[0]);

		chInf = new MTChoiceInfo();
		chInf.name = "Deglitcher";
		// Uses the shared onOffChoice array directly rather than a copy, so anything that changes
		// that array also changes this entry.
		chInf.choices = Common_3901StaticParameters.onOffChoice;
		MTParameter param = new MTParameter(chInf,22,true, 2);
		x.put("vDeglitcher_INFO", param);

		chInf = new MTChoiceInfo();
		chInf.name = "Fiber 1";
		chInf.choices = new MTChoice[2];

		chInf.choices[0]=new MTChoice(LEX.GenericKeys[19], null, true);
		chInf.choices[1]=new MTChoice(LEX.GenericKeys[18], null, true);
		param = new MTParameter(chInf,22,true, 2);
		x.put("vFiber1Source_INFO", param);

		chInf = new MTChoiceInfo();
		chInf.name = "Fiber 2";
		chInf.choices = new MTChoice[2];

		chInf.choices[0]=new MTChoice(LEX.GenericKeys[19], null, true);
		chInf.choices[1]=new MTChoice(LEX.GenericKeys[18], null, true);
		param = new MTParameter(chInf,22,true, 2);
		x.put("vFiber2Source_INFO", param);

		chInf = new MTChoiceInfo();
		chInf.name = "Load to Generator";
		chInf.choices = new MTChoice[7];
		for (int i=0; i<5; i++)
			chInf.choices[i] = new MTChoice("USER"+(i+1),null, true);
		// Both factory choices use the same second argument, "FACT", and differ only in their
		// displayed name.
		chInf.choices[5] = new MTChoice("Factory 2.0","FACT", true);
		chInf.choices[6] = new MTChoice("Factory 5.1","FACT", true);
		param = new MTParameter(chInf,22,true, 2);
		// One MTParameter object is stored under both keys of the load-preset pair. The same is
		// done for the save and input pairs below.
		x.put(DolbyMetadataConstants.METADATA_CONFIG_LOAD_PRESET_INFO[0], param);
		x.put(DolbyMetadataConstants.METADATA_CONFIG_LOAD_PRESET_INFO[1], param);

		chInf = new MTChoiceInfo();
		chInf.name = "Save Generator";
		chInf.choices = new MTChoice[5];
		for (int i=0; i<5; i++)
			chInf.choices[i] = new MTChoice("USER"+(i+1),null, true);
		
		param = new MTParameter(chInf,22,true, 2);
		x.put(DolbyMetadataConstants.METADATA_CONFIG_SAVE_PRESET_INFO[0], param);
		x.put(DolbyMetadataConstants.METADATA_CONFIG_SAVE_PRESET_INFO[1], param);

		chInf = new MTChoiceInfo();
		chInf.name = "Save Input";
		chInf.choices = new MTChoice[6];
		for (int i=0; i<5; i++)
			chInf.choices[i] = new MTChoice("USER"+(i+1),null, true);
		chInf.choices[5] = new MTChoice("Generator","GEN1", true);
		
		param = new MTParameter(chInf,22,true, 2);
		x.put(DolbyMetadataConstants.METADATA_CONFIG_INPUT_PRESET_INFO[0],param);
		x.put(DolbyMetadataConstants.METADATA_CONFIG_INPUT_PRESET_INFO[1],param);

		chInf = new MTChoiceInfo();
		chInf.name = LEX.GenericTitles[60];
		chInf.choices = new MTChoice[5];
		
		// The array length is fixed at 5, so USER_CONFIG_SEL_I and USER_CONFIG_SEL_RCP_I must each
		// hold at least 5 entries.
		for (int i=0;i<chInf.choices.length;i++) {
			chInf.choices[i]=new MTChoice(GenericMessageInterface.USER_CONFIG_SEL_I[i],
					GenericMessageInterface.USER_CONFIG_SEL_RCP_I[i],true);
		}
		x.put("dUserMode_INFO", new MTParameter(chInf,22,true,2));

		// RTSP stream URLs for the thumbnail and the four audio streams, built on the local host address
		try {
			String rtspStr = InetAddress.getLocalHost().getHostAddress();
			x.put("rtspURL_Thumb", new MTParameter("rtsp://"+rtspStr+"/"+data.token,1,true,1));
			
			String audioTokens[] = new String[4];
			audioTokens[0]=data.token+"_1_A";
			audioTokens[1]=data.token+"_2_A";
			audioTokens[2]=data.token+"_3_A";
			audioTokens[3]=data.token+"_4_A";
			
			String ALM_RTSP[] = new String[4];
			ALM_RTSP[0]="rtsp://"+rtspStr+"/"+audioTokens[0];
			ALM_RTSP[1]="rtsp://"+rtspStr+"/"+audioTokens[1];
			ALM_RTSP[2]="rtsp://"+rtspStr+"/"+audioTokens[2];
			ALM_RTSP[3]="rtsp://"+rtspStr+"/"+audioTokens[3];
			// The second constructor argument is the array length, which is 4 here.
			x.put("rtspURL_Audio", new MTParameter(ALM_RTSP,ALM_RTSP.length,true,1));

			// The same token suffixes are passed to ralmClass. This call has no null check, unlike
			// the handler calls above. If ralmClass is null, it throws into the catch below, after
			// both RTSP entries have already been put.
			ralmClass.setAudioTokens(audioTokens);
		}
		catch(Exception ex) {
			log.error("getParamInfos",ex);
		}
		
		stInfo = new MTStatusInfo();
		stInfo.name = "Health monitoring";
		stInfo.status = new MTStatus[1];
		stInfo.status[0]=new MTStatus("Hardware OK", LEX.GenericKeys[0], 1 );
		x.put("dHardwareFailure_INFO", new MTParameter(stInfo, 23,true,1));

        // A single choice, "0", shared by the SD extract-line entry and the SD insertion-line
        // entry.
        MTChoice ch[] = new MTChoice[1];
		ch[0] = new MTChoice( String.valueOf( 0 ), null, true);

		MTChoiceInfo chInfo = new MTChoiceInfo();
		chInfo.name="SD Extract Line";
		chInfo.choices = ch;
		x.put( "dGpiLineSource_INFO",   new MTParameter(chInfo,22,true, 2));

		chInfo = new MTChoiceInfo();
		chInfo.name="SD Insertion Line";
		chInfo.choices = ch;
		x.put("dGpiLineInsert_INFO",   new MTParameter(chInfo,22,true, 2));
		
		stInfo = new MTStatusInfo();
		stInfo.name = "Audio Status";
		stInfo.status = new MTStatus[1];
		stInfo.status[0]=new MTStatus(LEX.GenericKeys[0], LEX.GenericKeys[0], 1 );
		x.put("aAudioStatus_INFO", new MTParameter(stInfo,23,true, 1));
		x.put("aAudioStatus", ServiceConstants.IntegerParams[0]);

		// 5 numbered presets followed by the JA presets
		chInfo = new MTChoiceInfo();
		chInfo.name="Preset";
		// Holds 9 choices: "Preset 1" to "Preset 5", then DSP700_JA_PRESET_LIST entries 0 to 3.
		// That list must therefore hold at least 4 names.
		chInfo.choices = new MTChoice[9];
		
		for (int i=0; i<5; i++)
			chInfo.choices[i] = new MTChoice("Preset "+(i+1),null, true);
		for (int i=5,k=0;i<chInfo.choices.length;i++,k++) {
			chInfo.choices[i]=new MTChoice(DSP700Constants.DSP700_JA_PRESET_LIST[k],null, true);
		}
		param = new MTParameter(chInfo, 22,true, 2);
		// Each of the 8 JA preset load/save keys is stored three times: without a prefix, with
		// MODULES[0] and with MODULES[1]. That makes 24 puts of one shared object.
		for (int i=0; i<8; i++) {
			x.put(DSP700Constants.JA_PRESET_LOAD_SAVE_INFO[i], param);
			x.put(IC_StringKeys.MODULES[0]+DSP700Constants.JA_PRESET_LOAD_SAVE_INFO[i], param);
			x.put(IC_StringKeys.MODULES[1]+DSP700Constants.JA_PRESET_LOAD_SAVE_INFO[i], param);
		}

		// Publishes the same version that chose between the warning map and this full map.
		x.put("dServiceVersion", new MTParameter(new Integer(serviceVersion), 1, true, 1));

		stInfo = new MTStatusInfo();
		stInfo.name = "Current Preset";
		// One extra slot for "Custom" and five for the numbered presets. For a list of length L
		// there are L+6 statuses: "Custom" at 0, "Preset 1" to "Preset 5" at 1 to 5, and the L
		// list names from index 6. Unlike the choice list above, every list entry is used here.
		stInfo.status = new MTStatus[DSP700Constants.DSP700_JA_PRESET_LIST.length+6];
		int k=0;
		stInfo.status[k++]=new MTStatus("Custom", null, 1);
		for (int kk=1; kk<6; kk++)
			stInfo.status[k++]=new MTStatus("Preset "+kk ,null,1 );
		for (int m=0; m<DSP700Constants.DSP700_JA_PRESET_LIST.length; m++)
			stInfo.status[k++]=new MTStatus(DSP700Constants.DSP700_JA_PRESET_LIST[m],null,1 );
		
		param = new MTParameter(stInfo, 23,true, 1);
		// Only the MODULES-prefixed keys are added here, with no bare key, for the 8
		// current-preset names.
		for (int i=0; i<8; i++) {
			x.put(IC_StringKeys.MODULES[0]+DSP700Constants.DSP700_JA_CURRENT_PRESET_I[i], param);
			x.put(IC_StringKeys.MODULES[1]+DSP700Constants.DSP700_JA_CURRENT_PRESET_I[i], param);
		}
		
		stInfo = new MTStatusInfo();
		stInfo.name = "Input Status";
		stInfo.status = new MTStatus[1];
		stInfo.status[0]=new MTStatus(LEX.GenericKeys[0], LEX.GenericKeys[0], 1 );
		x.put("dIn1St_INFO", new MTParameter(stInfo,23,true, 1));
		x.put("dIn1St", ServiceConstants.IntegerParams[0]);

		// Five statuses shared by all 32 silence entries. GenericKeys[154] appears three times,
		// each with a different third argument (2, 3 and 0).
		MTStatus st[] = new MTStatus[5];
		st[0]=new MTStatus(LEX.GenericKeys[19], null, 0);
		st[1]=new MTStatus(LEX.GenericKeys[0], null, 1);
		st[2]=new MTStatus(LEX.GenericKeys[154], null, 2);
		st[3]=new MTStatus(LEX.GenericKeys[154], null, 3);
		st[4]=new MTStatus(LEX.GenericKeys[154], null, 0);

		// Each of the 32 silence keys gets its own MTStatusInfo and MTParameter, but all of them
		// share the st array.
		for (int i=0; i<32; i++) {
			stInfo = new MTStatusInfo();
			stInfo.name = LEX.GenericTitles[140];
			stInfo.status = st;
			param = new MTParameter(stInfo,23,true, 1);
			x.put(IC_StringKeys.AUD_SILENCE_I[i], param);
		}

		chInf = new MTChoiceInfo();
		// Versions above 100 offer three choices: GenericKeys[19], "Color Bars & Tone" and
		// "Lipsync". A version of 100 or lower, including 0, gets the two-choice "Color Bars &
		// Tone" list.
		if (serviceVersion>100) {
			chInf.name="Test Pattern Mode";
			chInf.choices = new MTChoice[3];
			chInf.choices[0] = new MTChoice(LEX.GenericKeys[19], null, true);
			chInf.choices[1] = new MTChoice("Color Bars & Tone", null, true);
			chInf.choices[2] = new MTChoice("Lipsync", null, true);
		}
		else {
			chInf.name = "Color Bars & Tone";
			chInf.choices=new MTChoice[2];
			
			chInf.choices[0]=new MTChoice(LEX.GenericKeys[19], null, true);
			chInf.choices[1]=new MTChoice(LEX.GenericKeys[18], null, true);
		}
		x.put("vTest_INFO", new MTParameter(chInf,22,true,2));

		// The four lipsync zone bounds share one MTValInfo shape and differ only in their first
		// argument.
		x.put("ZoneLipsync1StartLine_INFO", new MTParameter(new MTValInfo("lipsyncStartLine",100,1),1,true,2));
		x.put("ZoneLipsync1StopLine_INFO", new MTParameter(new MTValInfo("lipsyncStopLine",100,1),1,true,2));
		x.put("ZoneLipsync1StartPixel_INFO", new MTParameter(new MTValInfo("lipsyncStartPixel",100,1),1,true,2));
		x.put("ZoneLipsync1StopPixel_INFO", new MTParameter(new MTValInfo("lipsyncStopPixel",100,1),1,true,2));
		chInf = new MTChoiceInfo();
		chInf.name = "Full Screen";
		chInf.choices = new MTChoice[2];
		chInf.choices[0] = new MTChoice("OFF",null, true);
		chInf.choices[1] = new MTChoice("ON",null, true);
		x.put("ZoneLipsync1FullScreen_INFO", new MTParameter(chInf,22,true,2));
		// Unlike the other lipsync zone keys, full screen also gets a value entry starting at 0.
		x.put("ZoneLipsync1FullScreen", new MTParameter(new Integer(0),1,true,2));

		chInf = new MTChoiceInfo();
		chInf.name = "Freeze Type";
		chInf.choices = new MTChoice[4];
		chInf.choices[0] = new MTChoice("Field 1","FLD1", true);
		chInf.choices[1] = new MTChoice("Field 2","FLD2", true);
		chInf.choices[2] = new MTChoice("Frame","FRM", true);
		chInf.choices[3] = new MTChoice(LEX.GenericKeys[82], LEX.GenericKeys_RCP[82], true);
		x.put("vFrzType_INFO", new MTParameter(chInf,22,true,2));

		// Both the flag and the object are checked, so a supported feature with no
		// AutomaticPresetRecall instance adds nothing.
		if(automaticPresetRecallSupported && automaticPresetRecall != null){
			automaticPresetRecall.initParamInfo(x);
		}

		// Runs last, so a subclass can replace any entry put above under the same key.
		fillSpecificMapInfos(x);
		
		return x;
	}

	/**
	 * Does nothing by default. The map passed in is the one getParamInfos is about to return, so
	 * subclasses change it in place.
	 */
	protected void fillSpecificMapInfos(Map x){ }

}
