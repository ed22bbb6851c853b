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
import com.briberia.feature.fingerprint.common.FingerprintFeature;
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.GenericControlParameterListener;
import com.briberia.icontrol.service.cardcontrol.RGBGenericProcampListener;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.icontrol.tools.arc.AR_ConverterListener;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import com.briberia.module.api.GenericParamClassOwner;
import com.briberia.module.api.GenericParamInterface;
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
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import org.apache.log4j.Logger;

public class MTDensiteService_180	extends MTDensiteCardService2	implements MSBRelationInterface, RGBGenericProcampListener, MTRawDataProducer, MSBAdapterParent, GenericControlParameterListener, AR_ConverterListener, MillisCountTimerClient, GenericParamClassOwner, ServiceFeaturesContainer, SCTE104.SCTE104Owner, AutomaticPresetRecall.AutomaticPresetRecallOwner, DSP710DolbyDecoderClassOwner, ThumbnailKeys, AudioProcConstants, VideoProcessingConstants, DolbyDecoderClassOwner, ServiceFeaturesCommunicationHandler, UDCConstants, XVPCommonConstants, AudioDownmixConstants, UDC3901_0180Interface, DolbyMetadataCommonConstants, DolbyMetadataConstants, AGCCommonConstants, DSP700Constants, DUP701ClassOwner, DolbyD_EncoderClassOwner, DolbyE_EncoderClassOwner, DSP700ClassOwner {
	private static final Logger log = Logger.getLogger(MTDensiteService_180.class);
	private int serviceVersion = 0;
	private int rate = -1;
	private byte[][] audProcBytes;
	private int inSelected = -1;
	private int in1Format = -1;
	private int frzType = -1;
	private int outFormat = -1;
	private int refOK = -1;
	private int cardModel = -1;
	private int delayCoarseSubstract = 0;
	private int refStatus = -10;
	private int outFormatRate = -1;
	private static Map mapAccessIndxAlarm;

	static {
		initStaticMap();
		// The map must exist before initMapAccessIndxAlarm runs, which is why it is created here
		// in the static block.
		mapAccessIndxAlarm = new HashMap();
		initMapAccessIndxAlarm();	
	}

	private byte[] gpiConfigBytes;
	private int phase;
	private FingerprintFeature fingerprint;
	private static final String[] FP_TABS_LABELS = new String[] {"3G/HD Output", "SD Output"};
	private int convert2325ToPSF = -1;
	private int outFormatStatusHD_ANC953 = -1;
	public static final int[] FIBER_MODULES_IN1 = new int[] {0x02,0x03,0x04, 0x07,0x08,0x09, 0x0C,0x0F};
	public static final int[] FIBER_MODULES_IN2 = new int[] {0x02,0x07,0x0C};
	public static final int[] FIBER_MODULES_OUT1 = new int[] {0x01,0x06, 0x0A,0x0B, 0x0D,0x0E};
	public static final int[] FIBER_MODULES_OUT2 = new int[] {0x01,0x03, 0x05,0x06, 0x08,0x09, 0x0A,0x0B, 0x0D};	
	public static final int[] FIBER_MODULES_WAVE = new int[] {0x0A,0x0B};

	private int HDFormatRaw; 
	private byte[] hdOutFormatBytes;
	private static DecimalFormat dlbyDelayFormatter = (DecimalFormat)NumberFormat.getInstance();
    static {
        // Allows up to three decimals with no trailing zeros, so 1.5 prints as "1.5".
        dlbyDelayFormatter.applyPattern( "#.###");
    }
	// raw HD output format from the card -> fingerprint format index
	private static final int[] FORMAT_MAPPINGS = new int[] {
		-1,
		2,
		4,
		6,
		6,
		-1,
		3,
		5,
		7,
		7,
	};
	
	/**
	 * Read once at class load. It is true only if the system property is "true", ignoring case.
	 */
	private static boolean isAudioProcGroupingEnabled = Boolean.getBoolean("icontrol.service.audioproc.allowGrouping");
	
	/**
	 * One group number per channel, with 0 meaning ungrouped. The grouped setters only look at the
	 * first MAX_AUDIO_CHANNELS_IN_GROUP entries.
	 */
	private int[] audioProcGrouping =  new int[32];
	public static int MAX_AUDIO_CHANNELS_IN_GROUP = 16;
	
	/**
	 * Applies one level to every channel among the first 16 that shares ch's group number. A group
	 * number of 0 means ungrouped. Nothing is sent while setTolerTargetInProgress is set.
	 */
	private void audioGrouping_setAudioProc_Level_Grouped(int ch, int val) {
		if(setTolerTargetInProgress) {
			log.warn("audioGrouping_setAudioProc_Level_Grouped - setTolerTargetInProgress=TRUE, set command is not executed");
		return;
		} else {
			if(ch>=0 && audioProcGrouping[ch]>0) {
				int groupNr = audioProcGrouping[ch];
				for(int i=0;i<MAX_AUDIO_CHANNELS_IN_GROUP;i++) {
					if(audioProcGrouping[i]==groupNr) {
						int pair = i/2;
						// The even channel of a pair uses byte 1 and the odd channel uses byte 9.
						// If both channels of pair 1 (channels 2 and 3) are in the group, one
						// command covers both and uses the key of channel 3.
						if(i%2 == 0) {
							audProcBytes[pair][1] = (byte)val; //set level
							if(audioProcGrouping[i+1]==groupNr) {
								audProcBytes[pair][9] = (byte)val; //set level
								//second channel of the pair is handled here => skip it
								i++;
							}
						} else {
							audProcBytes[pair][9] = (byte)val; //set level
						}
						// Bytes 0 and 8 are cleared before every send, so no relay-off and no CH2
						// update come from a stale value.
						audProcBytes[pair][0] = 0; /* no relay off */
						audProcBytes[pair][8] = 0; /* no CH2 update */
				  	sendAudProcCommands(pair, AUDIO_LVL_KEYS[i]);
					}
				}	
			} else {
				log.info("audioGrouping_setAudioProc_Level_Grouped - channel " + ch + " is not grouped, set command is not executed");
			}
		}
	}
	/**
	 * Builds a 19-byte frame: two header bytes, the pair index, then the pair's 16 stored bytes.
	 * audProcBytes[pair] must hold at least 16 bytes.
	 */
	private void sendAudProcCommands(int pair, String key) {
		byte[] msg = new byte[19];
	  msg[0] = 16;
	  msg[1] = -107;
	  msg[2] = (byte)pair;
	  for(int i=0;i<16;i++) {
		  msg[3 + i] = audProcBytes[pair][i];
  	}
 	  
 	  setCommand(4245, msg, key, false, 1);
		
	}

	private void audioGrouping_setAudioProc_DelayC_Grouped(int ch, int val) {
		if(setTolerTargetInProgress) {
			log.warn("audioGrouping_setAudioProc_DelayC_Grouped - setTolerTargetInProgress=TRUE, set command is not executed");
			return;
		} else {
			if(ch>=0 && audioProcGrouping[ch]>0) {
				int groupNr = audioProcGrouping[ch];
				// The card takes the delay relative to delayCoarseSubstract. With an offset of 10,
				// a requested 100 is sent as 90, in two bytes (3-4 for the even channel, 11-12 for
				// the odd one).
				val = val - delayCoarseSubstract;		        			 
				byte[] valBytes = DensiteByteParser.set2BytesVal(val);
				
				for(int i=0;i<MAX_AUDIO_CHANNELS_IN_GROUP;i++) {
					if(audioProcGrouping[i]==groupNr) {
						int pair = i/2;
						if(i%2 == 0) {
							audProcBytes[pair][3] = valBytes[0];
							audProcBytes[pair][4] = valBytes[1];														
							if(audioProcGrouping[i+1]==groupNr) {
								audProcBytes[pair][11] = valBytes[0];
								audProcBytes[pair][12] = valBytes[1];
								i++;								
							}
						} else {
							audProcBytes[pair][11] = valBytes[0];
							audProcBytes[pair][12] = valBytes[1];							
						}
						audProcBytes[pair][0] = 0; /* no relay off */
						audProcBytes[pair][8] = 0; /* no CH2 update */

				  	sendAudProcCommands(pair, AUDIO_LVL_KEYS[i]);
						
					}
				}	
			} else {
				log.info("audioGrouping_setAudioProc_DelayC_Grouped - channel " + ch + " is not grouped, set command is not executed");
			}
		}
	}
	/**
	 * Channels missing from the file keep their current group. An exception stops the loop, so
	 * earlier channels may already be updated.
	 */
	private void audioGrouping_loadAudioProcGroupingFromXML() {	
		try {
			LatchUtilities.createDirectoryForCard(data.token);
			HashMap readMap = LatchUtilities.readPersistentData(data.token, "audiogrouping", '=');
			if(readMap!=null) {
				for (int i = 0; i < audioProcGrouping.length; i++) {
					Integer val = (Integer)readMap.get(AUDIO_LVL_KEYS[i]);
					if(val!=null) {
						audioProcGrouping[i] = val.intValue();
					}
				}
			}
		} catch (Exception e) {
			log.error("audioGrouping_loadAudioProcGroupingFromXML - ", e);
		}		
	}
	private void audioGrouping_saveAudioProcGroupingToXML() {	
		try {
			// LinkedHashMap keeps the entries in channel order. The file name and the '='
			// separator must match the loader.
			LinkedHashMap map = new LinkedHashMap();
			for(int i=0;i<audioProcGrouping.length;i++) {
				map.put(AUDIO_LVL_KEYS[i], new Integer(audioProcGrouping[i]));
			}
			LatchUtilities.writePersistentData(data.token, map, "audiogrouping", '=');
		} catch (Exception e) {
			log.error("audioGrouping_saveAudioProcGroupingToXML - ", e);
		}		
	}
	
    /**
     * Handles the HD output format status. msg[0] is the raw format and bit 0 of msg[1] is the
     * 23/25 pSF flag, so msg needs at least two bytes. Always returns true; any exception is only
     * logged.
     */
    private boolean processHdOutFormatMsg_ANC953(byte[] msg, Map exMap) {
        try{
        	int val = msg[0];
        	if(serviceVersion == 353) {
	        	if(outFormatStatusHD_ANC953 == 8 || outFormatStatusHD_ANC953 == 9) {
	        		val = 1;
	        	}
        	}
        	if(serviceVersion == 957) {
	        	if(val == 5) {
	        		val = 1;
	        	}
        	}
        	// HDFormatRaw keeps the raw value after the version-specific remapping but before it
        	// is collapsed. For example, raw 7 gives outFormat 1 and fingerprint index
        	// FORMAT_MAPPINGS[7] = 5.
        	HDFormatRaw = val;
        	
        	if(val == 1 || val == 6) {
        		val = 0;
        	} else if(val == 2 || val == 7) {
        		val = 1;
        	} else if(val == 3 || val == 8) {
        		val = 2;
        	} else {//format invalid or None
        		val = 3; 
        	}
        	// The downstream updates run only when the collapsed index changes. A raw change
        	// between 1 and 6 keeps outFormat at 0, so none of them run, including the fingerprint
        	// call.
        	if(outFormat!=val) {
        		outFormat = val;
        		exMap.put("vOutFormat", ServiceConstants.IntegerParams[outFormat]);
        		if(serviceVersion == 353 || serviceVersion == 957) {
        			updateOutputFormatsHD_ANC953(exMap);
        		}
        		processOutputFormatAlarm();
        		updateTiming_HD(exMap);
        		updateAspectRatio(exMap);
            	initArcParameters(exMap);
        		//fingerprint
            	if(phase>=2) {
            		fingerprint.formatChanged(getHDOutIndex(), FORMAT_MAPPINGS[HDFormatRaw]);
            	}
        	}
        		
        	val = (int)msg[1] & 0x01;
        	if(convert2325ToPSF!=val) {
        		convert2325ToPSF = val;
        		exMap.put("vOutMode2325pSF", ServiceConstants.IntegerParams[convert2325ToPSF]);
        	}
    		
        }catch(Exception e){
        	log.error("processHdOutFormatMsg_ANC953 - ",e);
        }
        return true;
	}
    
	/**
	 * A result of Integer.MAX_VALUE means no new value in range 0-1, so nothing is sent. Otherwise
	 * the whole cached format block is resent with byte 1 changed.
	 */
	public void setVideoOutMode2325pSF(String type, Object val)  {
		try {
			int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), convert2325ToPSF, 0, 1); 
			if (v == Integer.MAX_VALUE)
				return;
			hdOutFormatBytes[1] = (byte)v;
			setHDOutFormat("vOutMode2325pSF");
		} catch (Exception e) {
			log.error("setVideoOutMode2325pSF -",e);
		}	 
	}
	
	private void setHDOutFormat(String key) {
		// Nothing can be sent until the format block has been received from the card.
		if(hdOutFormatBytes!=null) {
	    	byte[] msg = new byte[hdOutFormatBytes.length + 2];
			msg[0] = 16;
			msg[1] = 58;
			System.arraycopy(hdOutFormatBytes, 0, msg, 2, hdOutFormatBytes.length);
	    	setCommand(4154, msg, key, false);
		}		
	}

	/**
	 * Does nothing until allDataReady. Dual stream and 23 pSF relabel only the current choice and
	 * disable the control. Otherwise rate 0 means 60 Hz and 1 means the other family.
	 */
	private void updateOutputFormatsHD_ANC953(Map exMap) {
        try {
        	if(allDataReady) {
        		int rate;
        		MTParameter p = (MTParameter)parameters.get("vOutFormat_INFO");
        		MTChoiceInfo chInfo = (MTChoiceInfo)p.getValue();
        		boolean isDualStream = false;
        		if(serviceVersion == 957) {
        			isDualStream = (outFormatStatusHD_ANC953 == 6 || outFormatStatusHD_ANC953 == 7) && dualStreamStatus == 1;	
        		}
        		if(isDualStream) {
        			String fmt = outFormatStatusHD_ANC953 == 6 ? "1920x1080p59 B DS" : "1920x1080p50 B DS";
	    			chInfo.choices[outFormat] = new MTChoice(fmt, null, true);	
	    			chInfo.isActive = false;
    				p.setValue(chInfo);	
    				p.setEnabled(false);				
    				exMap.put("vOutFormat_INFO", p);
    				processOutputFormatAlarm();
        		} else if(outFormatStatusHD_ANC953 == 8 || outFormatStatusHD_ANC953 == 9) {// 23 PSF
	    			chInfo.choices[outFormat] = new MTChoice("1920x1080pSF 23", null, true);
	    			chInfo.isActive = false;
    				p.setValue(chInfo);	
    				p.setEnabled(false);				
    				exMap.put("vOutFormat_INFO", p);
    				processOutputFormatAlarm();
        		} else {
        			// The reference decides the rate only when its status is known and it is
        			// valid. Otherwise the input rate is used.
        			if(refStatus!=-1 && refOK==1) {
        				rate = isRef60HzIn()?0:1;	
        			} else {
        				rate = is60HzIn()?0:1;	        	
        			}	
    	    		if(outFormatRate!=rate) {
    	    			outFormatRate = rate;
    	    		}

        			// Choices 0-3 take columns 0, 1, 3 and 4 of the format table; column 2 is
        			// never shown.
        			chInfo.choices[0].label = FORMATS_STR_PHASE2[rate][0];
        			chInfo.choices[0].rcpVal = FORMATS_STR_RCP_PHASE2[rate][0];
        			chInfo.choices[1].label = FORMATS_STR_PHASE2[rate][1];
        			chInfo.choices[1].rcpVal = FORMATS_STR_RCP_PHASE2[rate][1];
        			chInfo.choices[2].label = FORMATS_STR_PHASE2[rate][3];
        			chInfo.choices[2].rcpVal = FORMATS_STR_RCP_PHASE2[rate][3];
        			chInfo.choices[3].label = FORMATS_STR_PHASE2[rate][4];
        			chInfo.choices[3].rcpVal = FORMATS_STR_RCP_PHASE2[rate][4];

	        		// The control is off for card model 2, and for model 3 when in1Format is above
	        		// 1.
	        		boolean outFormatEnabled = cardModel!=2 && (cardModel!=3 || in1Format<=1);	        		
        			chInfo.isActive = outFormatEnabled;
    				p.setValue(chInfo);	
    				p.setEnabled(outFormatEnabled);		
    				exMap.put("vOutFormat_INFO", p);
    				processOutputFormatAlarm();
        		}
        	}
        }catch(Exception e){
        	log.error("updateOutputFormatsHD_ANC953 - ",e);
        }
	}	

    private boolean _1097(byte[] msg, Map exMap) {
        try{
          // The four bytes are the bit pattern of an IEEE-754 float, so 0x3F800000 reads as 1.0.
          int intBits = get4BytesVal(msg);
          float delay = Float.intBitsToFloat(intBits);
          StringBuffer sb = new StringBuffer();
          sb.append(UDC3901_ToolClass.decimalTimingFormat.format(delay));
          sb.append(" ");
          sb.append(LEX.GenericUnits[1]);
          exMap.put("vCardProcessingDelay",  new MTParameter(sb.toString(), 4, true, 1));
        }catch(Exception e){
          log.error("_1097 - ",e);
        }
        return true;
    }
   
    private String getTimestamp() {
    	Calendar calendar = Calendar.getInstance(); 
	    // A new formatter is made per call because SimpleDateFormat is not thread-safe.
	    SimpleDateFormat frmt = new SimpleDateFormat("HH:mm:ss.SSS");
	    return frmt.format(calendar.getTime());     
    }
	public void setGPIConfigDisabled() {
		 try{
			// The block is cloned so that forcing its first byte to 0xFF does not change the
			// cached configuration. A null cache ends in the logged exception.
			byte[] configBytes = (byte[])this.gpiConfigBytes.clone();
		   	byte[] msg = new byte[configBytes.length + 2];
		   	msg[0] = 16;
		   	msg[1] = -90;
		   	System.arraycopy(configBytes, 0, msg, 2, configBytes.length);
		   	msg[2] = (byte)0xFF;
		   	setCommand(4262, msg, "dGpiConfigUser1", false);		   		   	
		 }catch(Exception e){
			 log.error("setGPIDisabled - ", e);
		 }
	 }
				
	private int dualStreamStatus = -1;// 0 = no , 1 = DS
	private int dualStreamStatus1 = -1;// 0 = no , 1 = DS
	private int dualStreamStatus2 = -1;// 0 = no , 1 = DS

/**
 * The module payload is shifted by two bytes to make room for the 19, 2 header. source is not
 * used.
 */
public void setDSP710DolbyDecoderCommand(GenericParamInterface source, byte[] msg, String key) {
	byte[] m = new byte[msg.length + 2];
	System.arraycopy(msg, 0, m, 2, msg.length);
	m[0x00] = 19;
	m[0x01] = 2;
	setCommand(4866, m, key, false);
	
}

public void setDolbyDecoderCommand(GenericParamInterface source, byte[] msg, String key) {
	byte[] m = new byte[msg.length + 2];
	System.arraycopy(msg, 0, m, 2, msg.length);
	m[0x00] = 19;
	m[0x01] = 2;
	setCommand(4866, m, key, false);
}

public void notifyDolbyEncoderInProg(GenericParamInterface source,
		int moduleSlot, int val, Map exMap) {
	// moduleSlot selects the key prefix, and val must be a valid index into IntegerParams.
	exMap.put(IC_StringKeys.MODULES[moduleSlot] + "dDolbyDEncInProgram", ServiceConstants.IntegerParams[val]);
}

public void notifyDolbyEncoderOutProg(GenericParamInterface source,
		int moduleSlot, int val, Map exMap) {
	exMap.put(IC_StringKeys.MODULES[moduleSlot] + "dDolbyEEncOutProgram", ServiceConstants.IntegerParams[val]);
}

/**
 * Ignored until both the selected input and the freeze type are known. Bit 0 is input 1's
 * dual-stream state and bit 1 is input 2's. For example, 0x02 with inSelected 1 gives status 1.
 */
private void updateLevelBDualStreamStatus(byte newVal, Map exMap) {
	 if(inSelected == -1 || frzType == -1) return;
	
	 try{		
		int ch1Status = newVal & (1 << 0);
		int ch2Status = (newVal & (1 << 1)) >> 1;

		if(dualStreamStatus1 != ch1Status) {
			dualStreamStatus1 = ch1Status;
		}
		if(dualStreamStatus2 != ch2Status) {
			dualStreamStatus2 = ch2Status;
		}
		
		int tmp = 0;
		 if(inSelected == 0) {
			 tmp = ch1Status;
		 } else {
			 tmp = ch2Status;
		 }
		
       if(dualStreamStatus!=tmp) {
       	dualStreamStatus = tmp;
       	exMap.put("vOutFormatLvLBStatusHD", ServiceConstants.IntegerParams[dualStreamStatus]);
       	
       	// While dual stream is active, the freeze type is shown as 3 and the listed controls are
       	// disabled. frzType itself is kept, so it reappears when dual stream ends.
       	int frz = dualStreamStatus==1?3:frzType;
	 		exMap.put("vFrzType", ServiceConstants.IntegerParams[frz]);
	 		boolean enabled = dualStreamStatus==0;
	 		changeParameterI(exMap, "vFrzType_INFO", enabled, null);
	 		changeParameterI(exMap, "dAFDMode2_INFO", enabled, null);
	 		processKeyFillInfo(exMap, false);
	 		processCC_HD_Info(exMap);
	 		changeParameterI(exMap, "vTCInsert_HD_INFO", enabled, null);
	 		processTimecode2Insertion_Info(exMap);
	 		changeParameterI(exMap, "dAFDInsertion_HD_INFO", enabled, null);
	 		processAFDInsertionLineHD_Info(exMap);
	 		changeParameterI(exMap, "dOutputAFDInserted_HD_INFO", enabled, null);

       }				
	}catch(Exception e)	{
		log.error("updateLevelBDualStreamStatus-", e);
	}	
}

}
