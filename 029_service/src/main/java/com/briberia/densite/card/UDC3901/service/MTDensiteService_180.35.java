package com.briberia.densite.card.UDC3901.service;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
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
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParamInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTStatus;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.service.ShortLabel;
import com.briberia.icontrol.service.alarm.OverallStatusSupportedAlarm;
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
import java.util.Map;

import net.jini.core.entry.Entry;
import net.jini.lookup.entry.Comment;
import net.jini.lookup.entry.Name;
import org.apache.log4j.Logger;

/**
 * The service for the UDC-3901 card, which also covers its 3DX-3901 variant. Methods named after a
 * message code, such as _1C04, decode that status message into parameter updates in exMap. The
 * setters build the matching command bytes.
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
                DSP700ClassOwner
                {
    
    private static final Logger log = Logger.getLogger(MTDensiteService_180.class);
    
    /**
     * -1 means no report has been received yet. Every decoder compares against these cached
     * values, so the first real report is always published.
     */
    private int scte104Presence = -1;
    private int scte104InsertHd = -1;
    private int scte104InsertSd = -1;
    private int scte104InsertLineHd = -1;
    private int scte104InsertLineSd = -1;
    private OverallStatusSupportedAlarm scte104PresenceAlarm = null;    

    private int _3DOperatingMode = -1;
    private boolean is3DXBoard = false;

    private int sidePanelBlurEnabled = -1;    //1C04, D0 (Off/On)
    private int sidePanelBlurLevel = -1;      //1C04, D1

    /**
     * At 900 or above, 1C04 is decoded as side panel blur; below it, as SCTE-104 presence.
     */
    private int serviceVersion;

    //Dynamic instant meters: two groups of 4 meters, 2 bytes per meter
    private void rcp200_processDynamicInstantMeter(byte[] d, Map exMap) {
      try {
        // Only a 32-byte message is decoded; any other length is dropped without logging. The two
        // groups read just bytes 0-15, and bytes 16-31 are not read.
        if (d.length != 32) return;
        
        byte[][] meters = new byte[4][9];
        int idx = 0;
        for (int i = 0; i < 4; i++) {
          meters[i][0] = (byte)0x89; meters[i][1] = 0x01; meters[i][2] = (byte)0x98; meters[i][3] = 0x00;
          // Only the low 6 bits of each byte are the meter level. The top two bits go into the
          // last record byte.
          meters[i][4] = (byte)(d[idx] & 0x3F);
          meters[i][5] = (byte)(d[idx + 1] & 0x3F);
          meters[i][6] = 0x00; meters[i][7] = 0x00;
          // Bits 7-6 of each input byte are packed into one value: the first byte's pair lands in
          // bits 3-2 and the second's in bits 1-0. The masks also drop the sign bits that >>
          // copies in from a negative byte. For example, 0xC5 and 0x41 give 0x05, 0x01 and 0x0D.
          meters[i][8] = (byte)(((d[idx] >> 4) & 0x0C) | ((d[idx + 1] >> 6) & 0x03));
          idx += 2;
        }
        exMap.put("dDynamicInstantMeter1", new MTParameter(meters, 1, true, 1));
        
        // idx is not reset here, so the second group goes on at byte 8 and covers bytes 8-15.
        meters = new byte[4][9];
        for (int i = 0; i < 4; i++) {
          meters[i][0] = (byte)0x89; meters[i][1] = 0x01; meters[i][2] = (byte)0x98; meters[i][3] = 0x00;
          meters[i][4] = (byte)(d[idx] & 0x3F);
          meters[i][5] = (byte)(d[idx + 1] & 0x3F);
          meters[i][6] = 0x00; meters[i][7] = 0x00;
          meters[i][8] = (byte)(((d[idx] >> 4) & 0x0C) | ((d[idx + 1] >> 6) & 0x03));
          idx += 2;
        }
        exMap.put("dDynamicInstantMeter2", new MTParameter(meters, 1, true, 1));
      } catch (Exception e) {
        log.error("rcp200_processDynamicInstantMeter-", e);
      }
    }//rcp200_processDynamicInstantMeter
    
    public void changeParameterI(Map exMap, 
			         String paramName,
			         boolean enabled,
			         String info) {
    	
	// This forwards to changeParameterInfo with the same arguments.
	super.changeParameterInfo(exMap, paramName, enabled, info);
    } 
      
    public void setCardCommand(GenericParamInterface source, 
	                             int command, 
	                             byte[] bodyContent, 
	     	                     String techName, 
	     	                     boolean series) {
	     	
	// source is ignored; the command is sent as if issued by this service.
	setCommand(command, bodyContent, techName, series);
	
    }//method
  //Don't implement
    public Object getGenericParam(GenericParamInterface source, Object key) { return null;}
    public Object setGenericParam(GenericParamInterface source, Object key, Object value, Map exMap) { return null;} 
    
  //1C01
    private boolean _1C01(byte[] m, Map exMap) {
      // Only bit 0 matters. processCardModel uses this flag to pick the 3DX-3901 or UDC-3901
      // lookup names.
      is3DXBoard = ((m[0] & 0x01) == 0x01);           
      exMap.put("dIs3DXBoard", new MTParameter (new Boolean(is3DXBoard), 5, true, 2));
      return true;
    }//_1C01      

  //1C02
    public void set3DOperatingMode(String techName, Object value) {
      // value must be an Integer, or the cast throws ClassCastException.
      int newVal = DensiteByteParser.getNewIntVal(techName, ((Integer)value).intValue(), _3DOperatingMode, 0, 1);      
      // Integer.MAX_VALUE from getNewIntVal means no command should be sent.
      if (newVal == Integer.MAX_VALUE) return;
      
  	  byte[] command = new byte[3];
  	  command[0] = 0x1C; command[1] = 0x02; command[2] = (byte)newVal;
  	  setCommand(0x1C02, command, "d3DOperatingMode", false);
    }//set3DOperatingMode
      
  //1C04
    private boolean _1C04(byte[] m, Map exMap) {
      boolean isControlEnabled;
      // From service version 900 the same 1C04 message carries side panel blur settings. Older
      // services send SCTE-104 presence in bit 0 instead.
      if (serviceVersion >= 900) {
        int tmpEnabled = (int)m[0];
        int tmpLevel = (int)m[1];
        if (sidePanelBlurEnabled != tmpEnabled) {
          sidePanelBlurEnabled = tmpEnabled;
          // The raw bytes are used as indexes into IntegerParams, so they must be non-negative and
          // within that array. A byte of 0x80 or more becomes negative here.
          exMap.put("sidePanelBlurEnabled", ServiceConstants.IntegerParams[sidePanelBlurEnabled]);    
          // Blur level and preset are editable only while blur is on. They are updated only when
          // the enabled value changes.
          isControlEnabled = (sidePanelBlurEnabled == 1);
          changeParameterInfo(exMap, "sidePanelBlurLevel_INFO", isControlEnabled, null);
          changeParameterInfo(exMap, "sidePanelBlurPreset_INFO", isControlEnabled, null);
        }//if
        if (sidePanelBlurLevel != tmpLevel) {
          sidePanelBlurLevel = tmpLevel;    
          exMap.put("sidePanelBlurLevel", ServiceConstants.IntegerParams[sidePanelBlurLevel]);    
        }//if
      } else {   //Older services: SCTE-104 presence
        int newSCTEPresence = m[0] & 1;
        if (newSCTEPresence != scte104Presence) {
            scte104Presence = newSCTEPresence;
            exMap.put("vSCTE104Status", new MTParameter (scte104Presence));
            // The alarm value is the inverse of presence: missing SCTE-104 (0) raises 1.
            dispatchAlarm(scte104PresenceAlarm, scte104Presence == 0 ? 1 : 0);
        }
      }//if
  	  return true;
    }//_1C04  
    
    //1C09
    private boolean _1C09(byte[] m, Map exMap) {
        // Bit 7 is the insertion on/off flag and the low 5 bits are the raw line number (0-31).
        // The & 1 removes the sign extension from a negative byte.
        int newSCTEInsertion = (m[0] >> 7) & 1;
        int newSCTEInsertionLine = m[0] & 0x1F;
        
        if (newSCTEInsertion != scte104InsertSd) {
            scte104InsertSd = newSCTEInsertion;
            exMap.put("vSCTE104InsertionSd", new MTParameter (scte104InsertSd));
        }
        if (newSCTEInsertionLine != scte104InsertLineSd) {
            scte104InsertLineSd = newSCTEInsertionLine;
            // The raw line is cached but the offset from the minimum line is published. If the
            // minimum is 9, raw 0x8C gives insertion 1 and published line 12 - 9 = 3.
            exMap.put("vSCTE104InsertionLineSd", new MTParameter (scte104InsertLineSd - getSCTE104MinInsertionLineSd()));

        }
        return true;
      }//_1C09    
      
    //1C0A
    private boolean _1C0A(byte[] m, Map exMap) {
        int newSCTEInsertion = (m[0] >> 7) & 1;
        int newSCTEInsertionLine = m[0] & 0x1F;
       
        if (newSCTEInsertion != scte104InsertHd) {
            scte104InsertHd = newSCTEInsertion;
            exMap.put("vSCTE104InsertionHd", new MTParameter (scte104InsertHd));
        }
        if (newSCTEInsertionLine != scte104InsertLineHd) {
            scte104InsertLineHd = newSCTEInsertionLine;
            // Same decoding as 1C09 for HD. The published line is relative to the HD minimum
            // insertion line.
            exMap.put("vSCTE104InsertionLineHd", new MTParameter (scte104InsertLineHd - getSCTE104MinInsertionLineHd()));
        }
        return true;
    }//_1C0A
    
  //1C05
    public void setSidePanelBlurEnabled(String techName, Object value) {    
            int tmp = ((Integer)value).intValue();
            
            int newVal = DensiteByteParser.getNewIntVal(techName, tmp, sidePanelBlurEnabled, 0, 1);
            if (newVal == Integer.MAX_VALUE) return;
            
            // One 1C05 command always carries both fields. The level is taken from the last
            // reported value, which is still -1 (sent as 0xFF) before any 1C04 report.
            setSidePanelBlur(tmp, sidePanelBlurLevel, "sidePanelBlurEnabled");
    }//setSidePanelBlurEnabled

  //1C05
    public void setSidePanelBlurLevel(String techName, Object value) {    
        int tmp = ((Integer)value).intValue();
    
        int newVal = DensiteByteParser.getNewIntVal(techName, tmp, sidePanelBlurLevel, 0, 2);
        if (newVal == Integer.MAX_VALUE) return;
    
        // The enabled flag is taken from the last reported value, with the same -1 case before any
        // 1C04 report.
        setSidePanelBlur(sidePanelBlurEnabled, tmp, "sidePanelBlurLevel");

    }//setSidePanelBlurLevel

    /**
     * The 1C05 command body is 4 bytes: the message code, then the enabled flag and the level.
     * lev2 is the parameter name used to track the command.
     */
    private void setSidePanelBlur(int enabled, int level, String lev2) {
      byte[] command = new byte[4];
      
      command[0] = 0x1C; command[1] = 0x05;
      command[2] = (byte)enabled; command[3] = (byte)level; 
      
      setCommand(0x1C05, command, lev2, false);              
    }//setSidePanelBlur
   
    //Attributes management
    private void processCardModel() {
        // Without a join manager there are no lookup attributes to rename.
        if (null == joinManager) return;
        
        Entry[] entries = joinManager.getAttributes();
        Name n = null;
        ShortLabel sl = null;
        Comment c = null;
        // The loop stops once one Name, one ShortLabel and one Comment have been seen. A repeated
        // type before then replaces the earlier entry.
        for (int i = 0; i < entries.length; i++) {
            if (entries[i] instanceof Name) {
                n = (Name)entries[i];
            } else 
            if (entries[i] instanceof ShortLabel) {
                sl = (ShortLabel)entries[i];
            } else 
            if (entries[i] instanceof Comment) {
                c = (Comment)entries[i];
            }
            if (n != null && sl != null && c != null) {
                break;
            }
        }
        
        String nName = null;
        String nShortLabel = null;
        String nComment = null;
        
        if (is3DXBoard) {
            if (n != null) {
                nName = replaceEntryString(n.name, "UDC-3901", "3DX-3901");
            }
            if (sl != null) {
                nShortLabel = replaceEntryString(sl.shortLabel, "UDC-3901", "3DX-3901");                
            }
            if (c != null) {
                nComment = replaceEntryString(c.comment, "HD up/down/cross converter", "Stereoscopic 3D video processor");
            }
        } else {
            if (n != null) {
                nName = replaceEntryString(n.name, "3DX-3901", "UDC-3901");
            }
            if (sl != null) {
                nShortLabel = replaceEntryString(sl.shortLabel, "3DX-3901", "UDC-3901");                
            }
            if (c != null) {
                nComment = replaceEntryString(c.comment, "Stereoscopic 3D video processor", "HD up/down/cross converter");
            }            
        }
        
        // Lookup attributes are rewritten only when all three entries exist with non-null text.
        // They are rewritten even when no string changed.
        if (n != null && nName != null &&
            sl != null && nShortLabel != null &&
            c != null && nComment != null) {
            modifyLookupAttributes(new Entry [] {n, sl, c}, 
                                   new Entry [] {new Name(nName), new ShortLabel(nShortLabel), new Comment(nComment)});
        }        
    }//processCardModel
    
    /**
     * Only an exact whole-string match is replaced; a substring is left as is. Null input returns
     * null, which blocks the update in processCardModel.
     */
    private String replaceEntryString(String currentString, String wrongString, String replaceString) {
        if (currentString != null) {
            if (currentString.equals(wrongString)) {
                return replaceString;
            } else {
                return currentString;
            }
        }
        return null;
    }//replaceEntry
    
  //Teletext features    
    private int[] teletextPresence      = {-1, -1, -1, -1, -1, -1, -1, -1,  -1, -1, -1, -1, -1, -1, -1, -1};
    /**
     * 16 entries, one per VBI line 7 to 22, matching the line loops in initTeletextInfo.
     */
    private int[] teletextInsertSD      = {-1, -1, -1, -1, -1, -1, -1, -1,  -1, -1, -1, -1, -1, -1, -1, -1};
    private int[] teletextInsertHD      = {-1, -1, -1, -1, -1, -1, -1, -1,  -1, -1, -1, -1, -1, -1, -1, -1};
    private int  teletextInsertModeSD   = -1;    
    private int  teletextInsertModeHD   = -1; 
    private int  teletextInsertLineHD   = -1;
    private byte[] teletextConfigBytes;
    private int teletextStatusSD = -1;
    private int teletextStatusHD = -1;
    private int teletextActiveStatusSD = -1;
    private int teletextActiveStatusHD = -1;
    private int vliPresence = -1;
    private int wssPresence = -1; 
    private int vliDetectedFlag = -1; 
    private int vliInsertedFlag_SD = -1;
    private int wssDetectedFlag = -1;
    private int wssInsertedFlag_SD = -1;
    private int afdPriority = -1;
    private int vliPriority = -1;
    private int wssPriority = -1;    
    private int outAspectRatioAuto = -1;
    private int outAspectRatioMode = -1;
    private int hSizeConvOutSD = -1;
        
    private static final int[] FORMAT_MAPPINGS;
    private static boolean isAudioProcGroupingEnabled;
          
    public void initTeletextInfo(Map map) {
    //Info
      for (int i = 7; i <= 22; i++) {
        MTChoiceInfo chInfo = new MTChoiceInfo();
          chInfo.name = String.valueOf(i);
          chInfo.choices = UDC3901_ToolClass.onOffChoice;
          map.put("dTeletextInsertOnLineSD" + i + "_INFO", new MTParameter (chInfo, 22, true, 2));
      }    
      for (int i = 7; i <= 22; i++) {
        MTChoiceInfo chInfo = new MTChoiceInfo();
          chInfo.name = String.valueOf(i);
          chInfo.choices = UDC3901_ToolClass.onOffChoice;
          map.put("dTeletextInsertOnLineHD" + i + "_INFO", new MTParameter (chInfo, 22, true, 2));
      }    
      
      MTChoiceInfo chInfo = new MTChoiceInfo();
        chInfo.name = "Insertion Mode";
        chInfo.choices = new MTChoice[2];
          // SD choice order differs from HD (index 0 here is GenericKeys[75], while for HD it is
          // index 1). A mode index must be read per standard.
          chInfo.choices[0] = new MTChoice(LEX.GenericKeys[75], null, true);
          chInfo.choices[1] = new MTChoice(LEX.GenericKeys[354], null, true);
        map.put("dTeletextInsertionModeSD_INFO", new MTParameter (chInfo, 22, true, 2));
        
      chInfo = new MTChoiceInfo();
        chInfo.name = "Insertion Mode";
        chInfo.choices = new MTChoice[2];
          chInfo.choices[0] = new MTChoice(LEX.GenericKeys[19], null, true);
          chInfo.choices[1] = new MTChoice(LEX.GenericKeys[75], null, true);
        map.put("dTeletextInsertionModeHD_INFO", new MTParameter (chInfo, 22, true, 2));
        
      chInfo = new MTChoiceInfo();
        chInfo.name = "Insertion Line";
        chInfo.choices = new MTChoice[12];
        // Choice index i selects line i + 9, so the 12 choices cover lines 9 to 20.
        for(int i = 0; i < 12; i++) {              
          chInfo.choices[i] = new MTChoice(Integer.toString(i + 9), null, true);                    
        }
        map.put("dTeletextInsertionLineHD_INFO", new MTParameter (chInfo, 22, true, 2));
          
    //Status Presence        
      MTStatus[] status = new MTStatus[2];
        status[0] = new MTStatus(LEX.GenericKeys[154], null, 0);                            
        status[1] = new MTStatus(LEX.GenericKeys[0], null, 1);       

      
      for (int i = 7; i <= 22; i++) {
        MTStatusInfo stInfo = new MTStatusInfo();
          stInfo.name = Integer.toString(i);
          stInfo.status = status;
          map.put("dTeletextPresence" + i + "_INFO", new MTParameter (stInfo, 23, true, 1));
      }    
        
    //Status Insert Flag
      MTStatusInfo stInfo = new MTStatusInfo();
        stInfo.name = "Current Mode";
        // Three states: the two insertion modes in the same order as the choices, plus
        // GenericKeys[62].
        stInfo.status = new MTStatus[3];
          stInfo.status[0] = new MTStatus(LEX.GenericKeys[75], null, 1);
          stInfo.status[1] = new MTStatus(LEX.GenericKeys[354], null, 1);
          stInfo.status[2] = new MTStatus(LEX.GenericKeys[62], null, 1);
        map.put("dTeletextStatusSD_INFO", new MTParameter(stInfo, 23, true, 1)); 
      stInfo = new MTStatusInfo();
        stInfo.name = "Current Mode";
        stInfo.status = new MTStatus[3];
          stInfo.status[0] = new MTStatus(LEX.GenericKeys[19], null, 1);
          stInfo.status[1] = new MTStatus(LEX.GenericKeys[75], null, 1);
          stInfo.status[2] = new MTStatus(LEX.GenericKeys[62], null, 1);
        map.put("dTeletextStatusHD_INFO", new MTParameter(stInfo, 23, true, 1)); 
        
      // This array is shared by the SD and HD active-status infos.
      MTStatus[] statusActive = new MTStatus[2];
        statusActive[0] = new MTStatus("Inactive", null, 1);                            
        statusActive[1] = new MTStatus("Active", null, 1);                            
      stInfo = new MTStatusInfo();
        stInfo.name = "Active";
        stInfo.status = statusActive;
        map.put("dTeletextActiveStatusSD_INFO", new MTParameter(stInfo, 23, true, 1));  
        
      stInfo = new MTStatusInfo();
        stInfo.name = "Active";
        stInfo.status = statusActive;
        map.put("dTeletextActiveStatusHD_INFO", new MTParameter(stInfo, 23, true, 1));  
        
    //vliPresence
      stInfo = new MTStatusInfo();
        stInfo.name = "VLI Presence";
        stInfo.status = UDC3901_ToolClass.onOffStatus;
        map.put("vVLIPres_INFO", new MTParameter (stInfo, 23, true, 1));
        
    //wssPresence
      stInfo = new MTStatusInfo();
        stInfo.name = "WSS Presence";
        stInfo.status = UDC3901_ToolClass.onOffStatus;
        map.put("vWSSPres_INFO", new MTParameter (stInfo, 23, true, 1));
        
        
    //vliDetectedFlag
      MTParamInfo stringInfo = new MTParamInfo("VLI Detected");
      map.put("vInputVLIDetected_INFO", new MTParameter (stringInfo, 23, true, 1));
                                          
    //wssDetectedFlag
      stringInfo = new MTParamInfo("WSS Detected");
      map.put("vInputWSSDetected_INFO", new MTParameter (stringInfo, 23, true, 1));
                                           
    //vliInsertedFlag_SD
      stringInfo = new MTParamInfo("VLI Inserted");
      map.put("dOutputVLIInsertedSD_INFO", new MTParameter (stringInfo, 23, true, 1));
        
    //wssInsertedFlag_SD
      stringInfo = new MTParamInfo("WSS Inserted");
      map.put("dOutputWSSInsertedSD_INFO", new MTParameter (stringInfo, 23, true, 1));                    
    //Priority    

      MTChoice[] priority = new MTChoice[4];
        priority[0] = new MTChoice("Don't use", null, true);
        priority[1] = new MTChoice("1", null, true);
        priority[2] = new MTChoice("2", null, true);
        priority[3] = new MTChoice("3", null, true);

      chInfo = new MTChoiceInfo();
       chInfo.name = "AFD Priority";
       chInfo.choices = priority;
      map.put("vAFDPriority_INFO", new MTParameter (chInfo, 22, true, 2));
      
      chInfo = new MTChoiceInfo();
       chInfo.name = "VLI Priority";
       chInfo.choices = priority;
      map.put("vVLIPriority_INFO", new MTParameter (chInfo, 22, true, 2));
       
      chInfo = new MTChoiceInfo();
       chInfo.name = "WSS Priority";
       chInfo.choices = priority;
      map.put("vWSSPriority_INFO", new MTParameter (chInfo, 22, true, 2));          
     
     
      chInfo = new MTChoiceInfo();
        chInfo.name = "VLI";
        chInfo.choices = UDC3901_ToolClass.onOffChoice;
      map.put("dVLIInsertion_SD_INFO", new MTParameter (chInfo, 22, true, 2));
      
      chInfo = new MTChoiceInfo();
        chInfo.name = "WSS";
        chInfo.choices = UDC3901_ToolClass.onOffChoice;
      map.put("dWSSInsertion_SD_INFO", new MTParameter (chInfo, 22, true, 2));     

      chInfo = new MTChoiceInfo();
        chInfo.name = "H Size";
        chInfo.choices = new MTChoice[2];
          chInfo.choices[0] = new MTChoice("720 pixels", null, true);
          chInfo.choices[1] = new MTChoice("704 pixels", null, true);
        map.put("vHSizeConversionOutSD_INFO", new MTParameter(chInfo, 22, true, 2));
                
/*Fiber*/  
    //Info Module
      stInfo = new MTStatusInfo();
        stInfo.name = "Vendor Name";		                                
        // Empty status lists: these fiber entries carry no states.
        stInfo.status = new MTStatus[0];
       map.put("dFiberModuleVendorName_INFO", new MTParameter (stInfo, 23, true, 1));
    //Value Module (N/A, ...)
     map.put("dFiberModuleVendorName", new MTParameter("N/A", 4, true, 1));

    //Status Ch1
      stInfo = new MTStatusInfo();
        stInfo.name = "A";
        stInfo.status = new MTStatus[0];
      map.put("dFiberStatusCh1Power_INFO", new MTParameter (stInfo, 23, true, 1));
        
    //Status Ch2
      stInfo = new MTStatusInfo();
        stInfo.name = "B";
        stInfo.status = new MTStatus[0];
      map.put("dFiberStatusCh2Power_INFO", new MTParameter (stInfo, 23, true, 1));
        
    }//initTeletextInfo
    
}//class
