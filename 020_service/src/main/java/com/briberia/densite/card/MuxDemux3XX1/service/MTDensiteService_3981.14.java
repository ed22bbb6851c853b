/*
 * Abstract card service that turns card messages and state into MTParameter entries, keyed by
 * parameter ID, for its clients. A static block fills the shared static map with descriptor
 * entries, including the fiber SFP ones. initProxy picks the client proxy from lip sync support
 * and the loudness logger helper. Fiber messages are parsed into an exMap and into the fiberModule
 * record, and wavelength lookups read the part number stored there. Outgoing commands go through
 * sendMessageToCard, which takes the opcode from the message bytes, and parameter changes reach
 * clients through ServiceStateTable and notifyProxy.
 */
package com.briberia.densite.card.MuxDemux3XX1.service;

import com.briberia.densite.card.MuxDemux3XX1.interfaces.MuxDemux3XX1Interface;
import com.briberia.densite.card.MuxDemux3XX1.proxy.LoudnessSignatureProxy;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.densite.coreconstants.ParameterConstantsHelper;
import com.briberia.feature.api.ServiceFeaturesCommunicationHandler;
import com.briberia.feature.loudnesslogger.LoudnessLoggerFeature;
import com.briberia.feature.loudnesslogger.LoudnessLoggerProxy;
import com.briberia.feature.loudnesslogger.XVP3901LoggerStructure;
import com.briberia.feature.loudnesslogger.XVPLoudnessLoggerFeature;
import com.briberia.feature.loudnesslogger.interfaces.LoudnessControlFeatureClassOwner;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTGenProxy;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTStatus;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.service.PersistentData;
import com.briberia.icontrol.service.PhysicalGroup;
import com.briberia.icontrol.service.ShortLabel;
import com.briberia.icontrol.service.SourceID;
import com.briberia.icontrol.subscription.data.DeviceMetadata;
import com.briberia.module.agc.interfaces.AGCClassOwner;
import com.briberia.module.agc.interfaces.AGCConstants;
import com.briberia.module.api.GenericParamClassOwner;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixClassOwner;
import com.briberia.module.audiodynaproc.interfaces.AudioDynamicProcClassOwner;
import com.briberia.module.audiomixer.interfaces.MixerParamClassOwner;
import com.briberia.module.audioproc.interfaces.AudioProcClassOwner;
import com.briberia.module.audioproc.interfaces.AudioProcInterface;
import com.briberia.module.autopresetrecall.AutomaticPresetRecall;
import com.briberia.module.dolbyDencoder.interfaces.DolbyD_EncoderClassOwner;
import com.briberia.module.dolbyEencoder.interfaces.DolbyE_EncoderClassOwner;
import com.briberia.module.dolbydecoder.interfaces.DolbyDecoderClassOwner;
import com.briberia.module.dolbymetadata.interfaces.MetadataGeneratorClassOwner;
import com.briberia.module.dsp700.interfaces.DSP700ClassOwner;
import com.briberia.module.dsp710dolbydecoder.interfaces.DSP710DolbyDecoderClassOwner;
import com.briberia.module.dup701.interfaces.DUP701ClassOwner;
import com.briberia.module.fiber.interfaces.SFPModuleSpecs;
import com.briberia.module.fiber.service.FiberModuleData;
import com.briberia.module.loudness.interfaces.LoudnessParamClassOwner;
import com.briberia.module.ralm.interfaces.RALMClassOwner;
import com.briberia.module.signature.interfaces.SignatureServiceHandlerOwner;
import com.briberia.module.signature.proxy.ServiceSignatureProxy;
import com.briberia.module.thumbnail.interfaces.ThumbnailClassOwner;
import com.briberia.module.videometadata.interfaces.VideoMetadataClassOwner;
import com.briberia.module.videometadata.interfaces.VideoMetadataInterface;
import com.briberia.module.videotiming.interfaces.VideoTimingClassOwner;
import com.briberia.streaming.tools.MTRawDataProducer;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.jini.core.entry.Entry;
import net.jini.lookup.entry.Comment;
import net.jini.lookup.entry.Name;
import net.jini.lookup.entry.ServiceInfo;

import org.apache.commons.lang.ArrayUtils;
import org.apache.log4j.Logger;

public abstract class MTDensiteService_3981 extends MTDensiteCardService2 
		implements MuxDemux3XX1Interface, GenericParamClassOwner,
		VideoTimingClassOwner, AudioProcClassOwner, MixerParamClassOwner,
		AudioDownmixClassOwner, MetadataGeneratorClassOwner,
		DolbyDecoderClassOwner, DolbyE_EncoderClassOwner, DolbyD_EncoderClassOwner,
		DSP700ClassOwner, DSP710DolbyDecoderClassOwner, AGCClassOwner, AudioDynamicProcClassOwner , MTRawDataProducer, 
		ThumbnailClassOwner, RALMClassOwner, VideoMetadataClassOwner, LoudnessParamClassOwner, SignatureServiceHandlerOwner,
		AGCConstants, DolbyMetadataConstants , DUP701ClassOwner, ServiceFeaturesCommunicationHandler, AutomaticPresetRecall.AutomaticPresetRecallOwner,
		LoudnessControlFeatureClassOwner
{
    private  final static Logger log = Logger.getLogger(MTDensiteService_3981.class);
    
    /**
     * Shared by every instance: the common static parameters plus the fiber descriptor entries
     * added in the static block.
     */
    protected static Map staticMap=new HashMap();		
    
    /**
     * -1 is in none of the FIBER_MODULES lists, so both fiber input choices stay inactive until a
     * real module type is stored here.
     */
    protected int fiberModuleType = -1;
    
    /**
     * Input format code read by is60HzIn; it keeps -10 until a format is assigned.
     */
    protected int in1Format=-10;

    protected AudioProcInterface audioProcClass;
    protected VideoMetadataInterface vidMDClass;
	
    private static HashMap mapAccessIndxAlarm;

    private static DecimalFormat dlbyDelayFormatter;

    /**
	 * initialize the static parameters and the alarm access index map
	 */
    static{
        // The common entries are put first and the fiber entries second, so a fiber key that is
        // also in the common set ends with the fiber value.
        Common_3901StaticParameters.initStaticMap(staticMap);
        initFiberModuleInfoStaticMap(staticMap);

        // The map is created here, before initMapAccessIndxAlarm runs.
        mapAccessIndxAlarm = new HashMap();
        initMapAccessIndxAlarm();

        // The cast relies on NumberFormat.getInstance returning a DecimalFormat; the pattern
        // prints up to three fraction digits and drops trailing zeros.
        dlbyDelayFormatter = (DecimalFormat) NumberFormat.getInstance();
        dlbyDelayFormatter.applyPattern("#.###");
    }
    
	// Lip Sync
	protected boolean lipsyncSupported;
	/**
	 * Four rows of four values each, one row per format entry.
	 */
	public static final int LIPSYNC_ZONE_DIM_BY_FORMAT[][]={
		{1,0,480,719},{1,0,576,719},{1,0,1080,1919},{1,0,720,1279}
	};
		
	
	/**
	 * Chooses the proxy according to the lip sync support and the loudness feature
	 */
	protected void initProxy()
	{
	        // Lip sync is checked first. Example: with lip sync and a helper, the proxy is
	        // LoudnessSignatureProxy; with a helper but no lip sync, LoudnessLoggerProxy; with no
	        // helper, ServiceSignatureProxy or MTGenProxy.
	        if (lipsyncSupported)
	        {
                 //Lip Sync supported card initialize a different proxy
        		   if(isValidLoudnessFeature() && loudnessloggerHelper != null)
        		   {
        		       // Both loudness proxies get the logger feature and its service token from
        		       // the helper, so the helper must be built before this runs.
        		       proxy = new LoudnessSignatureProxy(this,nameList,loudnessloggerHelper.loggerFeat,loudnessloggerHelper.loggerFeat.getServiceToken());
        		   }
        		   else
        		   {    
        		       proxy = new ServiceSignatureProxy(this,nameList);
            	   }    
             }           
		   else if(isValidLoudnessFeature() && loudnessloggerHelper != null)
		   {
		       proxy = new LoudnessLoggerProxy(this, nameList,loudnessloggerHelper.loggerFeat,loudnessloggerHelper.loggerFeat.getServiceToken());
		   }
		   else
		   {	   
	           proxy = new MTGenProxy(this, nameList);
        }
	}
	
	/**
	 * An xvp loudness logger helper. 
	 * Provides the service information to the loudness logger feature
	 */
	
	private AudioLoudnessLoggerHelper loudnessloggerHelper;
	
	/**
	 * Inner class, so it reads the outer service's data and readServiceAttributes; it links the
	 * service to the XVP loudness logger feature and passes incoming messages to an
	 * XVP3901LoggerStructure decoder.
	 */
	public final class AudioLoudnessLoggerHelper
	                  implements LoudnessLoggerFeature.ServiceInfoProvider {
	    
	    /** feature version */
	    private final static int LOGGER_FEAT_VERSION = 2;

	    
	    private XVPLoudnessLoggerFeature loggerFeat;

	    
	    private LoudnessLoggerFeature.LoudnessMessagesHandler messagesHandler;

	    
	    public AudioLoudnessLoggerHelper() 
	    {
	        // The handler is built before the feature because the feature constructor receives it.
	        messagesHandler = new XVP3901LoggerStructure(data.token);
	        
	        loggerFeat = new XVPLoudnessLoggerFeature(
	                    LOGGER_FEAT_VERSION,  
	                    MTDensiteService_3981.this,
	                    messagesHandler,
	                    data.cardName,
	                    data.token,
	                    this);
	        // A single audio source, index 0.
	        sources = new HashMap(1);
	        sources.put(Integer.valueOf(0), "AUDIO 1");
	    }
	    
	    
	    /**
	     * Builds the device metadata from the service's stored attribute entries; entries of other
	     * types are ignored, and a later entry of the same type overwrites an earlier one.
	     */
	    public DeviceMetadata getDeviceMetadata() {
	        log.info("getDeviceMetadata CALLED");
	        DeviceMetadata info = new DeviceMetadata(data.token);
	        PersistentData sd = readServiceAttributes();
	        Entry[] entries = sd.attrs;
	        for (Object field : entries) {
	            if (field instanceof SourceID) {
	                info.setSourceId(((SourceID) field).sourceID);
	            } else if (field instanceof Name) {
	                info.setFriendlyName(((Name) field).name);
	            } else if (field instanceof Comment) {
	                info.setComments(((Comment) field).comment);
	            } else if (field instanceof ShortLabel) {
	                info.setShortLabel(((ShortLabel) field).shortLabel);
	            } else if (field instanceof PhysicalGroup) {
	                PhysicalGroup group = (PhysicalGroup) field;
	                info.setFrame(group.frame);
	                try {
	                    // The slot is kept as a string in PhysicalGroup; a non-numeric slot is
	                    // logged and the metadata keeps no slot.
	                    info.setSlot(Integer.parseInt(group.slot));
	                } catch (NumberFormatException exc) {
	                    log.warn("[getDeviceMetadata] Could not set service slot", 
	                            exc);
	                }
	            } else if ( field instanceof ServiceInfo )
	            {
	                info.setType(((ServiceInfo)field).name);
	            }
	        }
	        return info;
	    }
	    
	    private Map<Integer, String> sources;
	    
	    public Map<Integer, String> getSources() {
	        return sources;
	    }
	    
	    
	    /**
	     * Only logs the call; nothing is registered here.
	     */
	    public void register() {
	        log.info("register CALLED");
	        
	    }
	    
	    
	    /**
	     * The decoder decides which opcodes the logger takes.
	     */
	    public boolean isInterestedIn(int opcode) {
	        return messagesHandler.shouldHandle(opcode);
	    }
	    
	    /**
	     * The return value is the decoder's result for this opcode and payload.
	     */
	    public boolean processMessage(int opcode, byte[] message) {
	        return messagesHandler.decode(opcode, message);
	    }
	}
	
	
	public void sendToClients(String paramID,MTParameter P){
		// The table is updated before notifyProxy, so the proxy sees the new value when it is
		// told.
		ServiceStateTable.put(paramID, P);
                notifyProxy();
	}
	
	/**
	 * Sends a UART message to the card; the opcode is read
	 * from the first two bytes of the message
	 */
	public void sendMessageToCard(String key, boolean messageSet, byte[] message)
	{
	    if(message != null)
	    {
	        // Big-endian opcode from the first two bytes; for example bytes 0x12, 0x1F give
	        // 0x121F. An array shorter than two bytes throws ArrayIndexOutOfBoundsException.
	        int opcode = (((int)message[0]) << 8) | (((int)message[1]) & 0xff);
            // The whole message, opcode bytes included, is passed on with the key and the set
            // flag.
            setCommand(opcode,message,key,messageSet);
		    if(log.isDebugEnabled())
            {
		        log.debug( "[sendMessageToCard] opcode=0x"+Integer.toHexString(opcode)+" msg (base-10)="+ Arrays.toString(message) + " key=" + key);
            }
	    }	    
	}
	
	/**
	 * tell the video metadata module that the GPI state is disabled
	 */
	public void setGPIConfigDisabled()
	{
		// The video metadata module may not be set; then the call does nothing.
		if(vidMDClass != null)
		{
			vidMDClass.setAllGPIConfigDisabled();
		}
	}
	
	public boolean is60HzIn()
	{
	    // The answer comes from the stored input format alone, so it reflects the last format
	    // assigned to in1Format.
	    return ParameterConstantsHelper.isForced60Hz(in1Format);
	}
	
	public boolean isAudioProcessingActive() {
		return true;
	}
	
	/**
	 * tell the automatic preset recall module to disable the automatic preset recall
	 */
	public void setDisableAutomaticPreset()
	{
		// Does nothing when no automatic preset recall module is set.
		if(automaticPresetRecall != null)
		{
			automaticPresetRecall.setAutoPresetRecallDisabled();
		}
	}
	
	/**
	 * tell the automatic preset recall the Audio Type for each channels
	 */
	private void updateAutomaticPresetRecallWithAudioTypeStatus(Map exMap)
	{
		if(automaticPresetRecall != null && audioProcClass != null)
		{
			// Each status is raised by one before it is passed on; for example statuses {0, 1, 2}
			// become {1, 2, 3}. The raise is done in place on the returned array.
			int[] audioTypeStatus = audioProcClass.getAllChannelsPCMStatuses();
			for(int i = 0 ; i <audioTypeStatus.length ; i++)
			{
				audioTypeStatus[i] = audioTypeStatus[i] + 1;
			}
			automaticPresetRecall.updateAudioTypeStatus(audioTypeStatus,exMap);
		}
	}
	
	private static final String[] SINGLE_PATH_OPERATION_MODE = new String[]{"Manual", "Path"};
	
	private AutomaticPresetRecall automaticPresetRecall;
	
	static final int[] RCP200_CONV_PCM=new int[]{1,2,3,4,0};
	
	/**
	 * Builds the Input source choice descriptor into exMap; its shape depends on whether the rear
	 * supports fiber.
	 */
	private void processFiberDependencies(Map exMap)
	{
        if (!isRearSupportFiber()) {
            // Without fiber support only the first INPUTS_1 choice is offered, and a fiber warning
            // refresh follows.
            MTChoiceInfo chInfo = new MTChoiceInfo();
            chInfo.name = "Input";
            chInfo.choices = new MTChoice[1];
            chInfo.choices[0] = new MTChoice(INPUTS_1[0], INPUTS_1_RCP[0], true);

            MTParameter p = new MTParameter(chInfo, 22, false, 2);
            exMap.put("vInput1Source_INFO", p);
            chInfo.isActive = false;
            refreshFiberWarning(exMap);
        } else {
            // Example: module type 2 is in both lists, so both fiber inputs are active; type 3
            // activates only Fiber IN1; type 1 or -1 activates neither.
            boolean activeIn1 = ArrayUtils.contains(FIBER_MODULES_IN1, fiberModuleType);
            boolean activeIn2 = ArrayUtils.contains(FIBER_MODULES_IN2, fiberModuleType);

            MTChoiceInfo chInfo = new MTChoiceInfo();
            chInfo.name = "Input";

            chInfo.choices = new MTChoice[3];
            // BNC is always offered as an active choice, whatever the module type.
            chInfo.choices[0] = new MTChoice("BNC", null, true);

            chInfo.choices[1] = new MTChoice("Fiber IN1", "FIB1", activeIn1);

            chInfo.choices[2] = new MTChoice("Fiber IN2", "FIB2", activeIn2);

            MTParameter p = new MTParameter(chInfo, 22, true, 2);
            exMap.put("vInput1Source_INFO", p);
            processFiberSourceInfo(exMap, false);
        }
	}
	
	/**
	 * Module type codes checked with ArrayUtils.contains against fiberModuleType; a type may be in
	 * several lists.
	 */
	public static final int[] FIBER_MODULES_IN1 = new int[] {2, 3, 4, 7, 8, 9}; // IN1 SFP
	public static final int[] FIBER_MODULES_IN2 = new int[] {2, 7}; // IN2 SFP
	public static final int[] FIBER_MODULES_OUT1 = new int[] {1, 6, 10, 11}; // OUT1 SFP 
	public static final int[] FIBER_MODULES_OUT2 = new int[] {1, 3, 5, 6, 8, 9, 10, 11}; // OUT2 SFP
	public static final int[] FIBER_MODULES_WAVE = new int[] {10, 11};



	/**
	 * Initializes the static fiber module information parameters
	 * @param staticMap
	 */
	public static void initFiberModuleInfoStaticMap(Map<String,MTParameter> staticMap){
		MTStatusInfo stInfo =new MTStatusInfo();
		stInfo.name="Vendor Name";
		String INFO="_INFO";
		stInfo.status=new MTStatus[]{};

		// The descriptor goes under the key with the _INFO suffix, and the value under the plain
		// key starts as N/A.
		staticMap.put("dFiberModuleVendorName"+INFO,new MTParameter(stInfo,23,true,1));					
		staticMap.put("dFiberModuleVendorName",new MTParameter("N/A",4,true,1));
		
		// Each of these SFP fields gets a descriptor with one status entry that has an empty
		// label; _121F and updateWavelengthSFP later put runtime values under the same keys
		// without the suffix.
		createMTStatusInfo(new MTStatus[]{
				new MTStatus("",null,1)
		}, null,"dFiberStatusNameSFP1"+INFO ,staticMap);
		
		createMTStatusInfo(new MTStatus[]{
				new MTStatus("",null,1)
		}, null,"dFMInfoPartNumberSFP1"+INFO ,staticMap);
		
		createMTStatusInfo(new MTStatus[]{
				new MTStatus("",null,1)
		}, null,"dFMInfoSerialNumberSFP1"+INFO ,staticMap);
		
		createMTStatusInfo(new MTStatus[]{
				new MTStatus("",null,1)
		}, null,"dFMInfoDataCodeSFP1"+INFO ,staticMap);
		
		createMTStatusInfo(new MTStatus[]{
				new MTStatus("",null,1)
		}, null,"dFiberStatusCh1Temp"+INFO ,staticMap);
		
		createMTStatusInfo(new MTStatus[]{
				new MTStatus("",null,1)
		}, null,"dFiberStatusCh2Temp"+INFO ,staticMap);			
		
		createMTStatusInfo(new MTStatus[]{
				new MTStatus("",null,1)
		}, null,"dFiberStatusCh1Voltage"+INFO ,staticMap);			
		
		createMTStatusInfo(new MTStatus[]{
				new MTStatus("",null,1)
		}, null,"dFiberStatusCh2Voltage"+INFO ,staticMap);
		
		createMTStatusInfo(new MTStatus[]{
				new MTStatus("",null,1)
		}, null,"dFiberStatusCh1Power"+INFO ,staticMap);
		
		createMTStatusInfo(new MTStatus[]{
				new MTStatus("",null,1)
		}, null,"dFiberStatusCh2Power"+INFO ,staticMap);
		
		createMTStatusInfo(new MTStatus[]{
				new MTStatus("",null,1)
		}, null,"dSFPWavelengthCh1"+INFO ,staticMap);
		
		createMTStatusInfo(new MTStatus[]{
				new MTStatus("",null,1)
		}, null,"dSFPWavelengthCh2"+INFO ,staticMap);
	}
	
	
//	Parse Fiber Name SFP1
	private boolean _1216(byte[] message, Map exMap)
	{
        // Vendor name is bytes 0 to 15, and the part number is bytes 17 to 32, with byte 16
        // skipped.
        try {
            // information about VENDOR NAME
            String str = new String(message, 0, 16);
            str = str.trim();
            // A name that is blank after trimming is shown as N/A, never as an empty value.
            if (str.length() < 1) {
                str = FIBER_POWER_DEFAULT_MESSAGE;
            }
            exMap.put("dFiberModuleVendorName",
                new MTParameter(str, 4, true, 1));

            // information about "part number", just log it... not used. 
            str = new String(message, 17, 16);
            str = str.trim();
            if (str.length() < 1) {
                str = FIBER_POWER_DEFAULT_MESSAGE;
            }
            log.info("[_1216 FIBER_VENDOR_NAME] partNumber=" + str);
        } catch (StringIndexOutOfBoundsException e) {
            // If the message is too short for the vendor name range, nothing is put; if only the
            // second range is too short, the vendor name is already in exMap. Either way the
            // method returns true.
            log.error("[_1216] FIBER_VENDOR_NAME", e);
        }
		return true;
		
	}
	
	//Wavelength
	private int waveLengthFiber1=-1;
	private int waveLengthFiber2=-1;

	/**
	 * Both signal power fields use -1 as their starting value.
	 */
	private int signalPowerFiber1=-1;
	private int signalPowerFiber2=-1;
	
	/**
	 * Both signal presence fields use -1 as their starting value.
	 */
	private int signalPresenceFiber1=-1;
	private int signalPresenceFiber2=-1;
	
	public static final String FIBER_POWER_DEFAULT_MESSAGE = "N/A";
	
	
    /**
     * SFP information
     */
    private FiberModuleData fiberModule = new FiberModuleData();

    /**
     * Parse All information of module. (Vendor name is parsed in #_1216)
     * 
     * @param message - content of the message
     * @param exMap - Map where put outcome
     * @return always true
     */
    private boolean _121F(byte[] message, Map<String, MTParameter> exMap) {

        /** PART NUMBER information */
        int type = fiberModule.getModuleType();
        String info1 = FIBER_POWER_DEFAULT_MESSAGE;
        // The part number depends on the module type already held in fiberModule: type 0 gives
        // N/A, type 1 gives UNKNOWN, and any other type reads bytes 0 to 16 as ASCII.
        if (type == 0) {
            info1 = FIBER_POWER_DEFAULT_MESSAGE;
        } else if (type == 1) {
            info1 = "UNKNOWN";
        } else {
            try {
                info1 = new String(message, 0, 17, "ASCII");
            } catch (UnsupportedEncodingException e) {
                log.error("parseFiberModuleInfo", e);
                // Fallback decode with the platform default charset, used only if ASCII is
                // reported as unsupported.
                info1 = new String(message, 0, 17);
            }
        }
        info1 = info1.trim();
        /** module is parsed by part number */
        fiberModule.setPartNumber(info1);
        String paramKey = "dFMInfoPartNumberSFP1";
        exMap.put(paramKey, new MTParameter(info1, 1));
        
        // The module name is looked up from the trimmed part number, not from the message.
        String moduleName = SFPModuleSpecs.getName(info1);
        fiberModule.setModuleName(moduleName);
        paramKey = "dFiberStatusNameSFP1";
        exMap.put(paramKey, new MTParameter(moduleName, 1));

        // information about "serial number"
        info1 = FIBER_POWER_DEFAULT_MESSAGE;
        // When no module is present, the serial number stays N/A; otherwise it is bytes 17 to 33.
        if (!SFPModuleSpecs.isModulePresent(type))
            ;
        else {
            try {
                info1 = new String(message, 17, 17, "ASCII");
            } catch (UnsupportedEncodingException e) {
                log.error("parseFiberModuleInfo", e);
                info1 = new String(message, 17, 17);
            }
        }
        info1 = info1.trim();
        fiberModule.setSerialNumber(info1);
        paramKey = "dFMInfoSerialNumberSFP1";
        exMap.put(paramKey, new MTParameter(info1, 1));

        // information about "code date"
        info1 = FIBER_POWER_DEFAULT_MESSAGE;
        // When no module is present, the date code stays N/A; otherwise it is bytes 34 to 42, so a
        // present module needs a message of at least 43 bytes.
        if (!SFPModuleSpecs.isModulePresent(type))
            ;
        else {
            try {
                info1 = new String(message, 34, 9, "ASCII");
            } catch (UnsupportedEncodingException e) {
                log.error("parseFiberModuleInfo", e);
                info1 = new String(message, 34, 9);
            }
        }
        info1 = info1.trim();
        fiberModule.setDateCode(info1);
        paramKey = "dFMInfoDataCodeSFP1";
        exMap.put(paramKey, new MTParameter(info1, 1));

        /** also updates wavelengths information */
        updateWavelengthSFP(exMap);
        return true;
    }
    
    /**
     * Update wavelengths information
     * @param exMap - Map where put outcome
     */
    private void updateWavelengthSFP(Map exMap) {
        // Both channel wavelengths come from the stored part number, so they change only when
        // _121F stores a new one.
        String ch1 = SFPModuleSpecs.getWavelength1(fiberModule.getPartNumber());
        String ch2 = SFPModuleSpecs.getWavelength2(fiberModule.getPartNumber());
        exMap.put("dSFPWavelengthCh1", new MTParameter(ch1, 1));
        exMap.put("dSFPWavelengthCh2", new MTParameter(ch2, 1));
    }

}
