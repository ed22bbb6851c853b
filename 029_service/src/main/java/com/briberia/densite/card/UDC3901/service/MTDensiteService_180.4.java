package com.briberia.densite.card.UDC3901.service;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.card.UDC3901.proxy.UDC3901Proxy;
import com.briberia.densite.core.common.MTDensiteCommand;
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
import com.briberia.feature.fingerprint.common.FingerprintFeature;
import com.briberia.icontrol.service.CompositeControl;
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.VirtualControlGenProxy;
import com.briberia.icontrol.service.VirtualControlUtilproxy;
import com.briberia.icontrol.service.cardcontrol.GenericControlParameterClass;
import com.briberia.icontrol.service.cardcontrol.GenericControlParameterListener;
import com.briberia.icontrol.service.cardcontrol.RGBGenericProcampClass;
import com.briberia.icontrol.service.cardcontrol.RGBGenericProcampListener;
import com.briberia.icontrol.service.composite.GenericCompositeControl;
import com.briberia.icontrol.service.composite.VirtualControlUtil;
import com.briberia.icontrol.tools.arc.AR_ConverterListener;
import com.briberia.icontrol.tools.timer.MillisCountTimer;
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
import com.briberia.streaming.tools.MTAudioMeterDataStream;
import com.briberia.streaming.tools.MTRawDataProducer;
import com.briberia.streaming.tools.MTRtpTransmitter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.log4j.Logger;

/**
 * Card service for the UDC-3901. Which features and initialization queries are active depends on
 * serviceVersion, phase and cardModel.
 */
public class MTDensiteService_180 extends MTDensiteCardService2
implements	MSBRelationInterface,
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
    private static final Logger log = Logger.getLogger(MTDensiteService_180.class);
    /**
     * A value of -1 makes getInitializationCommands return null. Values at or above 900 are
     * excluded from the version-gated features, except 957, which is accepted alongside the lower
     * ranges.
     */
    private int serviceVersion;

    private MTAudioMeterDataStream meterStream[] = new MTAudioMeterDataStream[4];
    private MTRtpTransmitter transmitter[] = new MTRtpTransmitter[4];
    /**
     * Starts at -1, not 0. stopCommand stops a transmitter whenever its status is non-zero, so a
     * slot that never received a status is still stopped if it has a transmitter.
     */
    private int meterStatus[] = new int[] { -1, -1, -1, -1 };

    private SDI_MSBAdapter msbAdapter;

    private ThumbnailMediaControl mediaControls[] = new ThumbnailMediaControl[2];
    private int numberOfChannelPairs;

    private int numberOfChannels;

    private GenericControlParameterClass param_AP_DelayC[];
    private GenericControlParameterClass param_AP_DelayF[];
    private GenericControlParameterClass param_AP_LVL[];

    private GenericControlParameterClass parame_inFailDelay;
    private RGBGenericProcampClass rgbSupport;
    private GenericControlParameterClass hueParameter;
    private GenericControlParameterClass gOffsetParameter;
    private GenericControlParameterClass bOffsetParameter;
    private GenericControlParameterClass rOffsetParameter;
    private GenericControlParameterClass gammaCorrParameter;

    private GenericControlParameterClass param_VTiming_SD;
    private GenericControlParameterClass param_HTiming_SD;
    private GenericControlParameterClass param_VTiming_HD;
    private GenericControlParameterClass param_HTiming_HD;

    private GenericControlParameterClass param_DetEnhancer_H;
    private GenericControlParameterClass param_DetEnhancer_H_SD;
    private GenericControlParameterClass param_DetEnhancer_V;

    /**
     * The -1 default matches no case in setupFingerprint, so no new fingerprint feature is built
     * until a known model is set.
     */
    private int cardModel = -1;

    private UDC3901_MixerClass mixerClass;
    private int channelCount;
    /**
     * Feature level, checked cumulatively. At 1 and above, the SCTE and ALC queries are added. At
     * 2 and above, the UDC3901Proxy and extra audio queries are used. At 3 and above, automatic
     * preset recall is added.
     */
    private int phase;

    private FingerprintFeature fingerprint;
    private static final String[] FP_TABS_LABELS;

    SCTE104 scte104;
    private VChipFeature vChipFeature;

	private UDC3901_MD_Generator mdGenerator = new UDC3901_MD_Generator(this);
    private AutomaticPresetRecall automaticPreset;

    /**
     * The proxy type chosen here by phase must match the cast at the end of this method, which
     * tests the same phase condition.
     */
    private void initProxy(){
    	if(phase >= 2){
	    	proxy = new UDC3901Proxy(this, nameList);
    	}else{
	    	proxy = new VirtualControlGenProxy(this, nameList);
    	}
    	VirtualControlUtilproxy p = VirtualControlUtil.initVirtualProxy();

        Map<String, String> hMap = new HashMap<String, String>();
    	StringBuffer XML = new StringBuffer();
    	XML.append( "<TABS>");
    		XML.append( "<TAB NAME=\"Video Processing\">");
	    		XML.append( "<PARAM NAME=\"All Gain\" KEY=\"vAllGain\"/>");
	    		XML.append( "<PARAM NAME=\"Luminance\" KEY=\"vLuma\"/>");
	    		XML.append( "<PARAM NAME=\"Chrominance\" KEY=\"vChroma\"/>");
	    		XML.append( "<PARAM NAME=\"Hue\" KEY=\"vHue\"/>");
	    		XML.append( "<PARAM NAME=\"Black Level\" KEY=\"vOffsetG\"/>");
    		XML.append( "</TAB>");
    	XML.append( "</TABS>");

    	hMap.put("parameters", XML.toString());

    	CompositeControl cc = new GenericCompositeControl(data.token,
    			  "Video Processing",
    			  "com.briberia.icontrol.panel.virtual.composite.VideoProcBuilder",
    			  hMap);
    	cc.setDeviceName("UDC-3901");

        // Takes the first channelCount silence keys. System.arraycopy throws if channelCount
        // exceeds the length of IC_StringKeys.AUD_SILENCE.
        String[] AUD_SILENCE = new String[channelCount];
        System.arraycopy(IC_StringKeys.AUD_SILENCE,0,AUD_SILENCE,0,channelCount);

    	// Audio processing is built per pair, so 16 channels give 8 pairs. An odd channelCount
    	// drops its last channel here.
    	CompositeControl ccAudioProc = VirtualControlUtil.initAudioProcessing(channelCount/2, data.token, AUD_SILENCE,"UDC-3901");


    	CompositeControl ccAudioMixerOUT1 = VirtualControlUtil.initAudioMixer(data.token,
    			"UDC-3901", "HD Mixer", UDC3901_ToolClass.chExtOu1, UDC3901_ToolClass.paramExtOu1);

    	CompositeControl ccAudioMixerOUT2 = VirtualControlUtil.initAudioMixer(data.token,
    			"UDC-3901", "SD Mixer", UDC3901_ToolClass.chExtOu2, UDC3901_ToolClass.paramExtOu2);

	    	CompositeControl ccAudioMixerAES = VirtualControlUtil.initAudioMixer(data.token,
	    			"UDC-3901", "AES Mixer", UDC3901_ToolClass.chExt, UDC3901_ToolClass.paramExt);

            CompositeControl ccUsers = VirtualControlUtil.initUserPresets(data.token, "dUserMode", "dSaveConfig", "dLoadConfig", "UDC-3901");


            // The title, key and type arrays are parallel and must keep the same length and order
            // (five entries each).
            CompositeControl ccDashboard = VirtualControlUtil.initDashboardStatusParameter(data.token,
                    new String[] {"Input 1 Status", "Input 2 Status",
                    "Audio Status","Health monitoring",
                    LEX.GenericTitles[30]},
                    new String[] {"dIn1St","dIn2St",
                    "aAudioStatus","dHardwareFailure",
                    "avRefFormat"},
                    new int[] {0, 0,
                    27,76,
                    13},"UDC-3901");

            // The dashboard is placed first in this array, ahead of the processing and mixer
            // controls.
            CompositeControl[] controls = new CompositeControl[]{
            ccDashboard,
            cc, ccAudioProc, ccAudioMixerOUT1, ccAudioMixerOUT2, ccAudioMixerAES,ccUsers};

            p.setControls(controls);
            if(phase >= 2){
            	((UDC3901Proxy)proxy).setVirtualproxy(p);
            }else{
            	((VirtualControlGenProxy)proxy).setVirtualproxy(p);
            }

	}

    /**
     * Rebuilds the fingerprint feature for the current cardModel. Any previous instance is cleaned
     * first, so calling this again does not leave the old feature active.
     */
    protected void setupFingerprint() {
        if (fingerprint != null) {
            fingerprint.clean();
        }

        FingerprintFeature.Configuration config = new FingerprintFeature.Configuration();
        config.setVersion(1);
        config.setChannelsPerFeed(17);
        config.setCardName(data.cardName);
        config.setCardToken(data.token);
        config.setCustomFeeds(true);

        String[] analyzerFeedsLabels = null;
        String[] panelFeedsLabels = null;
        // Every known model uses two feeds. Model 0 publishes both, labelled HD and SD. Models 1
        // to 4 publish only one, labelled Output. The analyzer label count always equals
        // publishableFeeds.
        int feedsCount = 2;
        int publishableFeeds = 2;

        boolean initFP = true;
        switch (cardModel) {
            case 0:
                // The older URI scheme needs the card name prefixed to each feed label. Newer URIs
                // use the bare label.
                if (FingerprintFeature.isPre440FingerprintURIs()) {
                    analyzerFeedsLabels = new String[]{ data.cardName + "_Output_HD", data.cardName + "_Output_SD" };
                } else {
                    analyzerFeedsLabels = new String[]{"Output_HD", "Output_SD"};
                }
                panelFeedsLabels = FP_TABS_LABELS;
                feedsCount = 2;
                break;
            case 1:
            case 3:
                feedsCount = 2;
                publishableFeeds = 1;
                if (FingerprintFeature.isPre440FingerprintURIs()) {
                    analyzerFeedsLabels = new String[]{ data.cardName + "_Output" };
                } else {
                    analyzerFeedsLabels = new String[]{"Output"};
                }
                panelFeedsLabels = FP_TABS_LABELS;
                break;
            case 2:
                feedsCount = 2;
                publishableFeeds = 1;
                if (FingerprintFeature.isPre440FingerprintURIs()) {
                    analyzerFeedsLabels = new String[]{ data.cardName + "_Output" };
                } else {
                    analyzerFeedsLabels = new String[]{"Output"};
                }
                panelFeedsLabels = FP_TABS_LABELS;
                break;
            case 4:
                feedsCount = 2;
                publishableFeeds = 1;
                if (FingerprintFeature.isPre440FingerprintURIs()) {
                    analyzerFeedsLabels = new String[]{ data.cardName + "_Output" };
                } else {
                    analyzerFeedsLabels = new String[]{"Output"};
                }
                panelFeedsLabels = FP_TABS_LABELS;
                break;
            // Unknown models log an error and skip construction. Any existing fingerprint is still
            // cleaned above, and its init commands are sent below.
            default:
                log.error("[doExtraInit] Unknown XVP model when initializing fingerprint");
                initFP = false;
        }

        if (initFP) {
            config.setFeedsCount(feedsCount);
            config.setPublishableFeedsCount(publishableFeeds);
            fingerprint = new FingerprintFeature(this, config);
            fingerprint.setAnalyzerFeedInfo(analyzerFeedsLabels);
            fingerprint.setFeedNames(panelFeedsLabels);
        }

        // send init commands
        if (fingerprint != null) {
            List<byte[]> getCommands = fingerprint.getInitializationCommands();
            for (byte[] command : getCommands) {
                // Fingerprint queries use the same value 10 as the card's own initialization
                // commands.
                MTDensiteCommand MTCmd = createCommand(command, 10);
                setCommand(MTCmd, MTCmd.toString());
            }
        }
    }


    /**
     * Releases streams, adapters and parameter listeners when the service stops. super.stopCommand
     * runs first. The media and transmitter loops are each wrapped so that a failure in one does
     * not skip the other. All cleanup after those loops assumes the parameter objects, msbAdapter
     * and mixerClass were created beforehand.
     */
    @Override
    protected void stopCommand() {
        super.stopCommand();
        try {
            for (int i = 0; i < 2; i++) {
                if (mediaControls[i] != null) {
                    mediaControls[i].setStarted(false);
                }
                // The slot is cleared even when the control was already null, so the array ends up
                // empty either way.
                mediaControls[i] = null;
            }
        }
        catch (Exception ex) {
            log.error("stopCommand", ex);
        }
        try {
            for (int i = 0; i < 4; i++) {
                // Any non-zero status, including the initial -1, counts as possibly transmitting.
                if (meterStatus[i] != 0) {
                    if (transmitter[i] != null) {
                        transmitter[i].stop();
                        transmitter[i].dispose();
                        transmitter[i] = null;
                    }
                }
            }
        }
        catch (Exception e) {
            log.error("stopCommand", e);
        }

        msbAdapter.cleanUp();
        msbAdapter = null;

        // The three delay and level arrays must each hold at least numberOfChannels elements.
        for (int i = 0; i < numberOfChannels; i++) {

            // Listeners are detached before the reference is dropped, so later parameter callbacks
            // no longer reach this stopped service.
            param_AP_DelayC[i].setListener(null);
            param_AP_DelayF[i].setListener(null);
            param_AP_LVL[i].setListener(null);

            param_AP_DelayC[i] = null;
            param_AP_DelayF[i] = null;
            param_AP_LVL[i] = null;
        }

        parame_inFailDelay.setListener(null);
        parame_inFailDelay = null;

        rgbSupport.setListener(null);
        rgbSupport = null;

        hueParameter.setListener(null);
        hueParameter = null;

        gOffsetParameter.setListener(null);
        gOffsetParameter = null;

        bOffsetParameter.setListener(null);
        bOffsetParameter = null;

        rOffsetParameter.setListener(null);
        rOffsetParameter = null;

        gammaCorrParameter.setListener(null);
        gammaCorrParameter = null;

        param_VTiming_HD.setListener(null);
        param_VTiming_HD = null;

        param_HTiming_HD.setListener(null);
        param_HTiming_HD = null;

        param_VTiming_SD.setListener(null);
        param_VTiming_SD = null;

        param_HTiming_SD.setListener(null);
        param_HTiming_SD = null;

        param_DetEnhancer_H.setListener(null);
        param_DetEnhancer_H = null;

        param_DetEnhancer_H_SD.setListener(null);
        param_DetEnhancer_H_SD = null;

        param_DetEnhancer_V.setListener(null);
        param_DetEnhancer_V = null;

        mixerClass.cleanUp();

        if (mdGenerator != null) {
            mdGenerator.cleanUp();
            mdGenerator = null;
        }

        if (vChipFeature != null) {
            vChipFeature.cleanUp();
            vChipFeature = null;
        }
        if (meterStream != null) {
            for (int i = 0; i < meterStream.length; i++) {
                if (meterStream[i] != null) {
                    meterStream[i].cleanUp();
                    meterStream[i] = null;
                }
            }
        }

        // Unregistered last, after the components it might drive are already released.
        MillisCountTimer.unregister(this);
    }

    /**
     * Builds the query list sent when the card is initialized. It returns null only when
     * serviceVersion is -1. Additions are gated by phase and by version ranges, and system control
     * and system error queries always close the list.
     */
    protected MTDensiteCommand[] getInitializationCommands() {
        if(serviceVersion == -1){
            return null;
        }
        ArrayList lst = new ArrayList();

        lst.add(createCommand(new byte[]{0x0, 0x8}, 10));
        lst.add(createCommand(new byte[]{0x1, 0x3}, 10));

        lst.add(createCommand(new byte[]{0x10, (byte)0xb0}, 10));
        lst.add(createCommand(new byte[]{0x11, 0x38}, 10));
        lst.add(createCommand(new byte[]{0x10, 0x30}, 10));
        lst.add(createCommand(new byte[]{0x10, 0x38}, 10));
        lst.add(createCommand(new byte[]{0x10, (byte) 0x80}, 10));
        lst.add(createCommand(new byte[]{0x10, (byte) 0x83}, 10));
        lst.add(createCommand(new byte[]{0x10, (byte) 0x85}, 10));

        //  8.3 Audio mixer
        lst.add(createCommand(new byte[]{0x12, 0x00}, 10));

        // 8.3.1 EXT2 Output (SDI)
        lst.add(createCommand(new byte[]{0x12, 0x3, 0x00}, 10));
        // 8.3.2  EXT1 Output (HD-SDI)
        lst.add(createCommand(new byte[]{0x12, 0x3, 0x01}, 10));

        // 8.3.3  EXT Output
        lst.add(createCommand(new byte[]{0x12, 0x6}, 10));

        // 9 Video format
        lst.add(createCommand(new byte[]{0x10, (byte) 0x35}, 10));
        // 9.1 Preset
        lst.add(createCommand(new byte[]{0x10, 0x32}, 10));
        // 9.1.1 Output mode
        lst.add(createCommand(new byte[]{0x10, (byte) 0xa0}, 10));
        // 9.2 Resolution
        lst.add(createCommand(new byte[]{0x11, 28}, 10));
        // 10.4 Pro-amp
        // 10.4.1 Color saturation
        lst.add(createCommand(new byte[]{0x11, 0}, 10));
        lst.add(createCommand(new byte[]{0x10, (byte) 0x90}, 10));
        // 10.4.1 Picture brightness
        lst.add(createCommand(new byte[]{0x10, 0x4c}, 10));
        // 10.4.1 RGB Gain enable
        lst.add(createCommand(new byte[]{0x10, 0x43}, 10));
        // 10.4.1 RGB Gain HUE
        lst.add(createCommand(new byte[]{0x10, 0x40}, 10));
        // 10.4.1 OFFSET RGB enable
        lst.add(createCommand(new byte[]{0x11, 34}, 10));
        // 10.4.1 OFFSET RGB HUE
        lst.add(createCommand(new byte[]{0x10, 0x56}, 10));
        // 10.4.1 Input H delay compensation
        lst.add(createCommand(new byte[]{0x10, 0x49, 0}, 10));
        lst.add(createCommand(new byte[]{0x10, 0x49, 1}, 10));
        // 10.4.1 Input V delay compensation
        lst.add(createCommand(new byte[]{0x10, 0x46, 0}, 10));
        lst.add(createCommand(new byte[]{0x10, 0x46, 1}, 10));
        // 11.1.1 Deinterlacer
        lst.add(createCommand(new byte[]{0x11, 45}, 10));

        //11.1.2 3:2 Cadence Detection and Inverter
        lst.add(createCommand(new byte[]{0x11, 43}, 10));

        //11.1.3 DVE
        lst.add(createCommand(new byte[]{0x11, 38}, 10));

        //11.1.4 Signal detector
        lst.add(createCommand(new byte[]{0x11, 36}, 10));

        //11.1.5 Audio to Video delay
        lst.add(createCommand(new byte[]{0x11, 47}, 10));

        //12.1 Alarm
        //12.1.1 Color Framming (YUV color range):
        lst.add(createCommand(new byte[]{0x10, 89}, 10));

        //12.1.1 Video output status alarm 
        lst.add(createCommand(new byte[]{0x12, 32}, 10));

        // Green pulse disable
        lst.add(createCommand(new byte[]{0x10, (byte) 0xA7}, 10));

        // Software reset auto request config
        lst.add(createCommand(new byte[]{0x10, (byte) 0xA4}, 10));

        // Audio level measuring window
        lst.add(createCommand(new byte[]{0x12, 23}, 10));

        // Audio Processing
        for (int i = 0, mx = numberOfChannelPairs * 2; i < mx; i++) {
            // One query per channel, with the channel index as the third byte. For example, 8
            // pairs give indices 0 to 15.
            lst.add(createCommand(new byte[]{0x15, 0, (byte) i}, 10));
        }
        if(phase >= 1){
            // SCTE 35 video delay
            lst.add(createCommand(new byte[]{0x12, (byte) 0xF0}, 10));
            // SCTE 35 video delay - matchframe
            lst.add(createCommand(new byte[]{0x12, (byte) 0xF3}, 10));
            lst.add(createCommand(new byte[]{0x12, (byte) 0xF5, 0}, 10));
            lst.add(createCommand(new byte[]{0x12, (byte) 0xF5, 1}, 10));
            lst.add(createCommand(new byte[]{0x12, (byte) 0xE8, 0}, 10));
            lst.add(createCommand(new byte[]{0x12, (byte) 0xE8, 1}, 10));
            lst.add(createCommand(new byte[]{0x13, (byte) 0xF0}, 10));
            // SCTE 104
            lst.add(createCommand(new byte[]{0x12, (byte) 0xE6}, 10));
            // Test output
            lst.add(createCommand(new byte[]{0x14, (byte) 0x40}, 10));

            //12.2.1 Ethernet connection speed and duplex mode
            lst.add(createCommand(new byte[]{0x12, (byte) 0xFB}, 10));

            // && binds tighter than ||, so this reads (230 <= v < 900) or v == 957. Version 240
            // gets the ALC queries, 900 does not, and 957 does.
            if(serviceVersion >= 230 && serviceVersion < 900 || serviceVersion == 957){
                // auto level control
                lst.add(createCommand(new byte[]{0x15, 10}, 10));
                lst.add(createCommand(new byte[]{0x15, 12, 0}, 10));
                lst.add(createCommand(new byte[]{0x15, 12, 1}, 10));
                lst.add(createCommand(new byte[]{0x15, 12, 2}, 10));
                lst.add(createCommand(new byte[]{0x15, 12, 3}, 10));

            }

            // The VChip feature appends its own queries to the same list, only inside the version
            // window checked by isValidVChipFeature.
            if(isValidVChipFeature() && vChipFeature != null){
                vChipFeature.getInitializationCommands(lst);
            }

            // Same grouping as the ALC check, with a lower bound of 250.
            if(serviceVersion >=  250 && serviceVersion < 900 || serviceVersion == 957){
                lst.add(createGetCommand(0x1C00));
            }
        }
        // Queries the four ALC entries 4 to 7, which follow the 0 to 3 entries added under phase 1
        // for matching versions.
        if(phase >= 2){
            lst.add(createGetCommand(0x120C));
            lst.add(createGetCommand(0x1209));

            lst.add(createCommand(new byte[]{0x15, 12, 4}, 10));
            lst.add(createCommand(new byte[]{0x15, 12, 5}, 10));
            lst.add(createCommand(new byte[]{0x15, 12, 6}, 10));
            lst.add(createCommand(new byte[]{0x15, 12, 7}, 10));
            lst.add(createGetCommand(0x1215));
        }
        // Automatic preset queries require both phase 3 or above and an existing recall object.
        if(phase >= 3 && automaticPreset != null){
            automaticPreset.getInitializationCommands(lst);
        }
        // System Control
        lst.add(createCommand(new byte[]{0x10, 0x0}, 10));

        if(serviceVersion == 353 || serviceVersion == 957){
            //card processing delay
            lst.add(createCommand(new byte[]{0x10, (byte) 0x96}, 10));
        }

        // SCTE 104 queries are added for version 354 or for DPI cards, and only if the SCTE104
        // object exists.
        if(serviceVersion == 354 || isDPI()){
            if(scte104 != null){
                scte104.getInitializationCommands(lst);
            }
        }
       if(serviceVersion == 968 ){
        lst.add(createGetCommand(0x10A9));
       }

        // System Error
        lst.add(createCommand(new byte[]{0x1c, 0x03}, 10));
        lst.add(createCommand(new byte[]{0x1c, 0x07}, 10));
        lst.add(createCommand(new byte[]{0x1c, 0x08}, 10));

        // Copies the list into an array in insertion order, so commands are sent in the order they
        // were added.
        MTDensiteCommand cmds[] = new MTDensiteCommand[lst.size()];
        lst.toArray(cmds);
        return cmds;
    }
    
    /**
     * True for 320 to 899 only. Unlike the ALC and 0x1C00 checks, version 957 is not included
     * here.
     */
    protected boolean isValidVChipFeature(){
        return serviceVersion >= 320 && serviceVersion < 900 ;
    }
}
