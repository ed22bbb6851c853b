package com.briberia.densite.card.UDC3901.service;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.densite.core.streaming.ThumbnailMediaControl;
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
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTSliderInfo;
import com.briberia.icontrol.service.MTStatus;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.service.cardcontrol.GenericControlParameterListener;
import com.briberia.icontrol.service.cardcontrol.RGBGenericProcampListener;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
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
import com.briberia.module.msb.api.MSBAdapterParent;
import com.briberia.module.msb.relation.MSBRelationInterface;
import com.briberia.streaming.tools.MTRawDataProducer;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * This is the card service for the UDC3901. getParamInfos builds the choice, slider and status
 * descriptions, and their content depends on serviceVersion, phase and the optional features
 * present.
 */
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
														    AudioDownmixConstants,
														    UDC3901_0180Interface,
                                                            DolbyMetadataCommonConstants,
														    DolbyMetadataConstants,
														    AGCCommonConstants,
														    DSP700Constants,
														    DUP701ClassOwner,
														    DolbyD_EncoderClassOwner,
														    DolbyE_EncoderClassOwner,
														    DSP700ClassOwner {
	/**
	 * This map is static and so shared by every instance. It is copied into each result first, so
	 * per-call entries override it.
	 */
	static Map staticMap = new HashMap();
  private boolean deprecated = false;
  private int serviceVersion;
  private String[] audioTokens;
  /**
   * There is one media control per video token, at index 0 and 1.
   */
  private ThumbnailMediaControl[] mediaControls =	new ThumbnailMediaControl[2];
  private String[] videoTokens;
  private int numberOfChannels;
  /**
   * These two busy-state values start at 1 and are published as thDynaState.
   */
  private int[] thBusyState = {1, 1};
  private int phase;
  private UDC3901_ToolClass toolClass = new UDC3901_ToolClass();
  SCTE104 scte104;
  private VChipFeature vChipFeature;
  private boolean isSidePanelBlurSupported = false;
  private AutomaticPresetRecall automaticPreset;

  protected Map getParamInfos(){
		// A serviceVersion of -1 returns only the firmware warning descriptions, and none of the
		// entries below are built.
		if(serviceVersion==-1){
            return getFirwareWarningInfos();
        }
        // The order of the merges matters. Entries from toolClass.currentMap replace staticMap
        // entries that share a key, and every put below replaces both.
        Map x=new HashMap();
		x.putAll(staticMap);
        x.putAll(toolClass.currentMap);
		x.put("dServiceVersion", new MTParameter(new Integer(serviceVersion), 1, true, 1));
        // The range is 230 to 899 inclusive, plus 957. For example, 229 and 900 are excluded and
        // 899 is included.
        boolean isValidService = (serviceVersion >= 230 && serviceVersion <900) || (serviceVersion==957);
		if(isValidService){
			MTChoiceInfo chInf = new MTChoiceInfo();
			chInf.name = "Load to Generator";
			chInf.choices = new MTChoice[7];
			for(int i = 0; i < 5; i++)
				chInf.choices[i] = new MTChoice("USER"+ (i+1), null, true);
			chInf.choices[5] = new MTChoice("Factory 2.0", "FACT", true);
			chInf.choices[6] = new MTChoice("Factory 5.1", "FACT", true);

			// One parameter object is shared by both keys of each pair below.
			MTParameter param = new MTParameter(chInf, 22, true, 2);
			x.put(METADATA_CONFIG_LOAD_PRESET_INFO[0], param);
			x.put(METADATA_CONFIG_LOAD_PRESET_INFO[1], param);

			chInf = new MTChoiceInfo();
			chInf.name = "Save Generator";
			chInf.choices = new MTChoice[5];
			for(int i = 0; i < 5; i++)
				chInf.choices[i] = new MTChoice("USER"+ (i+1), null, true);

			param = new MTParameter(chInf, 22, true, 2);
			x.put(METADATA_CONFIG_SAVE_PRESET_INFO[0], param);
			x.put(METADATA_CONFIG_SAVE_PRESET_INFO[1], param);

			chInf = new MTChoiceInfo();
			chInf.name = "Save Input";
			chInf.choices = new MTChoice[7];
			for(int i = 0; i < 5; i++)
				chInf.choices[i] = new MTChoice("USER"+ (i+1), null, true);

			chInf.choices[5] = new MTChoice("Generator 1", "GEN1", true);
			chInf.choices[6] = new MTChoice("Generator 2", "GEN2", true);

			param = new MTParameter(chInf, 22, true, 2);
			x.put(METADATA_CONFIG_INPUT_PRESET_INFO[0], param);
			x.put(METADATA_CONFIG_INPUT_PRESET_INFO[1], param);
		}

		// Any exception in this block, including a failed local host lookup, leaves out the RTSP
		// entries that were not yet added. The rest of the map is still built. rtspURL_Thumb is
		// put before the media controls get their keys, so it can be present while rtspURL_Audio
		// is missing.
		try {
            InetAddress myAddress = InetAddress.getLocalHost();
            String rtspStr =  myAddress.getHostAddress();
            videoTokens = new String[] {data.token + "_1", data.token + "_2"};
            String[] rtspKeys = new String[] {"rtsp://" + rtspStr + "/" + videoTokens[0], "rtsp://" + rtspStr + "/" + videoTokens[1]};
			x.put("rtspURL_Thumb", new MTParameter(rtspKeys, 1, true, 1));
            mediaControls[0].setRtspKey(videoTokens[0]);
            mediaControls[1].setRtspKey(videoTokens[1]);

            audioTokens = new String[] {data.token + "_1_A", data.token + "_2_A", data.token + "_3_A", data.token + "_4_A"};
			String[] ALM_RTSP    = new String[] {"rtsp://" + rtspStr + "/" + audioTokens[0], "rtsp://" + rtspStr + "/" + audioTokens[1], "rtsp://" + rtspStr + "/" + audioTokens[2], "rtsp://" + rtspStr + "/" + audioTokens[3]};
			x.put("rtspURL_Audio", new MTParameter(ALM_RTSP, 4, true, 1));


		} catch(Exception ee) {
		}


// DOWNMIX

		MTChoice[] dnMixChChoices = new MTChoice[numberOfChannels];
		// The choice count equals numberOfChannels, so CHANNEL_NAMES needs at least that many
		// names. A value of zero gives an empty choice list.
		for (int i = 0; i < numberOfChannels; i++)
				dnMixChChoices[i] = new MTChoice(CHANNEL_NAMES[i], null , true);

		// All six downmix inputs below share the same choices array.
		MTChoiceInfo chInf = new MTChoiceInfo();
		chInf.name = "Left";
		chInf.choices = dnMixChChoices;
		x.put("dDnMixInLeft_INFO", new MTParameter(chInf, 22, true, 2));

		chInf = new MTChoiceInfo();
		chInf.name = "Right";
		chInf.choices = dnMixChChoices;
		x.put("dDnMixInRight_INFO", new MTParameter(chInf, 22, true, 2));

		chInf = new MTChoiceInfo();
		chInf.name = "Center";
		chInf.choices = dnMixChChoices;
		x.put("dDnMixInCenter_INFO", new MTParameter(chInf, 22, true, 2));

		chInf = new MTChoiceInfo();
		chInf.name = "LFE";
		chInf.choices = dnMixChChoices;
		x.put("dDnMixInLFE_INFO", new MTParameter(chInf, 22, true, 2));

		chInf = new MTChoiceInfo();
		chInf.name = "Ls";
		chInf.choices = dnMixChChoices;
		x.put("dDnMixInLs_INFO", new MTParameter(chInf, 22, true, 2));

		chInf = new MTChoiceInfo();
		chInf.name = "Rs";
		chInf.choices = dnMixChChoices;
		x.put("dDnMixInRs_INFO", new MTParameter(chInf, 22, true, 2));

		chInf = new MTChoiceInfo();
		chInf.name = "Output Channels";
        // Phase 1 or higher offers 4 output pairs, and lower phases offer only the first 2.
        chInf.choices = new MTChoice[phase >= 1 ? 4 : 2];
		chInf.choices[0] = new MTChoice("CH 7&8", "7&8", true);
		chInf.choices[1] = new MTChoice("CH 15&16", "1516", true);
        if(phase >= 1) {
		    chInf.choices[2] = new MTChoice("CH 23&24", "2324", true);
		    chInf.choices[3] = new MTChoice("CH 31&32", "3132", true);
        }
		x.put("dDnMixOutCH_INFO", new MTParameter(chInf, 22, true, 2));

        chInf = new MTChoiceInfo();
		chInf.name = "Apply Dialnorm";
		chInf.choices = UDC3901_ToolClass.onOffChoice;
		x.put("dDnMixApplyDn_INFO", new MTParameter(chInf, 22, true, 2));


        MTParameter paramCompAttack;
        MTParameter paramCompRelease;

        // The 7-step and 4-step lists do not share index meanings. Index 1 is "5 ms" and "36 dB/s"
        // in the long lists but "10 ms" and "24 dB/s" in the short ones.
        isValidService = ((serviceVersion >= 210 && serviceVersion <900) ||(serviceVersion == 957));
        if(isValidService){
			chInf = new MTChoiceInfo();
			chInf.name = "Normalization";
			chInf.choices = new MTChoice[3];
			chInf.choices[0] = new MTChoice("OFF", null, true);
			chInf.choices[1] = new MTChoice("Level A", null, true);
			chInf.choices[2] = new MTChoice("Level B", null, true);
			x.put("dDnMixNormLevel_INFO", new MTParameter(chInf, 22, true, 2));

			chInf = new MTChoiceInfo();
			chInf.name = "Attack Time";
			chInf.choices = new MTChoice[7];
			chInf.choices[0] = new MTChoice("1 ms", null, true);
			chInf.choices[1] = new MTChoice("5 ms", null, true);
			chInf.choices[2] = new MTChoice("10 ms", null, true);
			chInf.choices[3] = new MTChoice("20 ms", null, true);
			chInf.choices[4] = new MTChoice("40 ms", null, true);
			chInf.choices[5] = new MTChoice("80 ms", null, true);
			chInf.choices[6] = new MTChoice("160 ms", null, true);

            paramCompAttack  = new MTParameter(chInf, 22, true, 2);

            chInf = new MTChoiceInfo();
			chInf.name = "Release Time";
            chInf.choices = new MTChoice[7];
            chInf.choices[0] = new MTChoice("48 dB/s", null, true);
            chInf.choices[1] = new MTChoice("36 dB/s", null, true);
            chInf.choices[2] = new MTChoice("24 dB/s", null, true);
			chInf.choices[3] = new MTChoice("18 dB/s", null, true);
            chInf.choices[4] = new MTChoice("12 dB/s", null, true);
            chInf.choices[5] = new MTChoice("9 dB/s", null, true);
			chInf.choices[6] = new MTChoice("6 dB/s", null, true);
            paramCompRelease = new MTParameter(chInf, 22, true, 2);
		}
        else
        {
            chInf = new MTChoiceInfo();
            chInf.name = "Attack Time";
            chInf.choices = new MTChoice[4];
            chInf.choices[0] = new MTChoice("1 ms", null, true);
            chInf.choices[1] = new MTChoice("10 ms", null, true);
            chInf.choices[2] = new MTChoice("40 ms", null, true);
            chInf.choices[3] = new MTChoice("160 ms", null, true);

            paramCompAttack  = new MTParameter(chInf, 22, true, 2);

            chInf = new MTChoiceInfo();
            chInf.name = "Release Time";
            chInf.choices = new MTChoice[4];
            chInf.choices[0] = new MTChoice("48 dB/s", null, true);
            chInf.choices[1] = new MTChoice("24 dB/s", null, true);
            chInf.choices[2] = new MTChoice("12 dB/s", null, true);
            chInf.choices[3] = new MTChoice("6 dB/s", null, true);
            paramCompRelease = new MTParameter(chInf, 22, true, 2);
        }

        // The same two parameter objects are put under 32 keys, so both IC_StringKeys arrays must
        // hold at least 32 entries.
        for (int i = 0; i < 32; i++) {
            x.put(IC_StringKeys.AUD_DYN_PROC_COMP_ATTACK_TIME_INFO[i], paramCompAttack);
            x.put(IC_StringKeys.AUD_DYN_PROC_COMP_RELEASE_TIME_INFO[i], paramCompRelease);
        }


		x.put("thDynaState", new MTParameter(thBusyState, 1, true, 1));
		// The deprecated flag selects IntegerParams[1] when true and IntegerParams[0] when false.
		x.put("ddeprecatd", ServiceConstants.IntegerParams[(deprecated)?1:0]);

        // Phase 2 or higher adds the teletext and fingerprint streaming entries.
        if(phase>= 2)
        {
            initTeletextInfo(x);

            chInf = new MTChoiceInfo();
            chInf.name = "Fingerprint Streaming";
            chInf.choices = UDC3901_ToolClass.onOffChoice;
            x.put("dLipsyncMode_INFO", new MTParameter(chInf, 22, true, 2));
        }

        // This option is added only for versions 353 and 957.
        isValidService = (serviceVersion == 353 || serviceVersion == 957);
        if(isValidService)
        {
            chInf = new MTChoiceInfo();
            chInf.name = "<html>Enable 23.98pSF HD Output<br>for 23.98p and 23.98pSF Input</html>";
            chInf.choices = UDC3901_ToolClass.onOffChoice;
            x.put("vOutMode2325pSF_INFO", new MTParameter(chInf, 22, true, 2));
        }

        // The SCTE104 descriptions are added only for version 354 or a DPI card, and only when
        // scte104 exists.
        if((serviceVersion == 354 || isDPI()) && scte104 != null)
            scte104.initParamInfo(x);
        if(vChipFeature != null)
            vChipFeature.initInfo(x);
        // Automatic preset descriptions need phase 3 or higher and an existing automaticPreset.
        if(phase >= 3 && automaticPreset != null)
            automaticPreset.initParamInfo(x);

        MTStatusInfo stInfo = new MTStatusInfo();
        stInfo.name = "Rear Type";
        MTStatus[] status = new MTStatus[UDC3901_REARS.length];
        for (int i = 0; i < UDC3901_REARS.length; i++) {
            // The last two rear types get status 3 and all the others get 1. With 5 rears, indices
            // 0 to 2 get 1 and indices 3 and 4 get 3.
            status[i] = new MTStatus(UDC3901_REARS[i], UDC3901_REARS[i], i<UDC3901_REARS.length - 2 ? 1 : 3);
        }
        stInfo.status = status;
        x.put("dRearType_INFO", new MTParameter(stInfo, 23, true, 1));

        MTChoiceInfo chInfo = new MTChoiceInfo();
        MTParameter param = null;
        if (serviceVersion >= 320 && serviceVersion < 900) {
            chInfo.name = "Mode";
            chInfo.choices = new MTChoice[3];
            chInfo.choices[0] = new MTChoice("EBU R128-2014", null, true);
            chInfo.choices[1] = new MTChoice("ATSC A85 :2013", null, true);
            chInfo.choices[2] = new MTChoice("ARIB TR-B32", null, true);
        } else {
            chInfo.name = "ALC Filter";
            chInfo.choices = new MTChoice[2];
            chInfo.choices[0] = new MTChoice("NONE", null, true);
            chInfo.choices[1] = new MTChoice("ITU-R BS.1770", null, true);
        }

        if(isSidePanelBlurSupported) {
            MTChoice[] onOffChoice = new MTChoice[2];
            onOffChoice[0] = new MTChoice(LEX.GenericKeys[19], null, true);
            onOffChoice[1] = new MTChoice(LEX.GenericKeys[18], null, true);

            chInfo = new MTChoiceInfo();
            chInfo.name = "Activate";
            chInfo.choices = onOffChoice;
            param = new MTParameter(chInfo, 22, true, 2);
            x.put("sidePanelBlurEnabled_INFO", param);

            MTChoice[] blurLevel = new MTChoice[3];
            blurLevel[0] = new MTChoice("Low", null, true);
            blurLevel[1] = new MTChoice("Medium", null, true);
            blurLevel[2] = new MTChoice("High", null, true);

            chInfo = new MTChoiceInfo();
            chInfo.name = "Blur level";
            chInfo.choices = blurLevel;
            param = new MTParameter(chInfo, 22, true, 2);
            x.put("sidePanelBlurLevel_INFO", param);

            MTChoice[] scalingAdjustment = new MTChoice[2];
            scalingAdjustment[0] = new MTChoice("Anamorphic", null, true);
            scalingAdjustment[1] = new MTChoice("Crop 25%", null, true);

            chInfo = new MTChoiceInfo();
            chInfo.name = "Scaling adjustment";
            chInfo.choices = scalingAdjustment;
            param = new MTParameter(chInfo, 22, true, 2);
            x.put("sidePanelBlurPreset_INFO", param);
        }

        // The GPO pulse duration settings are added only for version 968.
        if(serviceVersion == 968){
            MTChoice[] onOffChoice = new MTChoice[2];
            onOffChoice[0] = new MTChoice(LEX.GenericKeys[19], null, true);
            onOffChoice[1] = new MTChoice(LEX.GenericKeys[18], null, true);

            chInfo = new MTChoiceInfo();
            chInfo.name = "Default pulse duration (17 ms)";
            chInfo.choices = onOffChoice;
            param = new MTParameter(chInfo, 22, true, 2);
            x.put("dGpoConfigDefaultDuration_INFO", param);


            MTSliderInfo slider = new MTSliderInfo("Custom pulse duration", 20.0, 500.0, 10.0, 30, 0.0, LEX.GenericUnits[1]);
            param = new MTParameter(slider, 21, true, 2);
            x.put("dGpoConfigCustomDuration_INFO", param);


        }

        // These presence, insertion and insertion-line entries are added for every version.
        MTStatus [] presenceStatus = new MTStatus[2];
        presenceStatus[0] = new MTStatus("Not Detected", "Not Detected", "Not Detected", -1);
        presenceStatus[1] = new MTStatus("Detected", "Detected", "Detected", 1);

        stInfo = new MTStatusInfo();
        stInfo.name = "Presence";
        stInfo.status = presenceStatus;

        param = new MTParameter(stInfo, 23, true, 1);
        x.put("vSCTE104Status_INFO", param);

        MTChoice[] autoOffChoice = new MTChoice[2];
        autoOffChoice[0] = new MTChoice(LEX.GenericKeys[19], null, true);
        autoOffChoice[1] = new MTChoice(LEX.GenericKeys[75], null, true);

        chInfo = new MTChoiceInfo();
        chInfo.name = "Insertion";
        chInfo.choices = autoOffChoice;
        param = new MTParameter(chInfo, 22, true, 2);
        // SD and HD insertion share one parameter object.
        x.put("vSCTE104InsertionSd_INFO", param);
        x.put("vSCTE104InsertionHd_INFO", param);

        // The SD and HD line ranges each come from their own min and max getters.
        x.put("vSCTE104InsertionLineSd_INFO", getSCTE104InsertionLineInfo(getSCTE104MinInsertionLineSd(), getSCTE104MaxInsertionLineSd()));
        x.put("vSCTE104InsertionLineHd_INFO", getSCTE104InsertionLineInfo(getSCTE104MinInsertionLineHd(), getSCTE104MaxInsertionLineHd()));

        return x;
	}

    /**
     * This sends a GET_HEADER command for a thumbnail stream. The third byte is sid plus one, so
     * sid 0 sends 1 and sid 1 sends 2. The cast to byte wraps past 127, so sid 127 sends -128. The
     * command tag carries the raw sid, as in "GET_HEADER0".
     */
    private void getJPEGHeader(int sid){
      byte cmd[] = new byte[3];
      cmd[0] = 16;
      cmd[1] = 3;
      cmd [2] = (byte)(sid+1);
      setCommand(4099, cmd, "GET_HEADER" +sid, false);
  }
}
