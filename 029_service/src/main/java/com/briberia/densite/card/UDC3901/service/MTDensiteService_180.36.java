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
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.alarm.StatusLogAlarm;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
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
import java.util.Map;

/**
 * Card service for this card. Most int fields cache the last value published, and -1 means nothing
 * has been published yet, so the first parse always reports.
 */
public class MTDensiteService_180 extends MTDensiteCardService2 
							implements MSBRelationInterface,RGBGenericProcampListener,MTRawDataProducer,MSBAdapterParent,GenericControlParameterListener,AR_ConverterListener,MillisCountTimerClient,GenericParamClassOwner,ServiceFeaturesContainer,
							SCTE104.SCTE104Owner,AutomaticPresetRecall.AutomaticPresetRecallOwner,DSP710DolbyDecoderClassOwner,ThumbnailKeys,AudioProcConstants,VideoProcessingConstants,DolbyDecoderClassOwner,ServiceFeaturesCommunicationHandler,UDCConstants,
							XVPCommonConstants,AudioDownmixConstants,UDC3901_0180Interface, DolbyMetadataCommonConstants, DolbyMetadataConstants,AGCCommonConstants,DSP700Constants,
							DUP701ClassOwner,DolbyD_EncoderClassOwner,DolbyE_EncoderClassOwner,DSP700ClassOwner
{
	 private int in1Format = -1;
	 private byte[] metadataBytes;
	 private int afdInsert_SD = -1;
	 private int afdInsertLine_SD = -1;
	 private int vliInsert_SD = -1;
	 private int wssInsert_SD = -1;
	 private byte[] videoAspectBytes;
	 private byte[] afdStatusBytes;
	 private int phase;
	 private StatusLogAlarm vliOutTextAlarm_SD;
	 private StatusLogAlarm wssOutTextAlarm_SD;
	 
	 /**
	  * One slot per line, for lines 7 to 22. Index i is line i + 7, and -1 forces the first
	  * update.
	  */
	 private int [] teletextPresence = new int[]{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
	 private int [] teletextInsertSD = new int[]{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
	 private int [] teletextInsertHD = new int[]{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
	 private int teletextInsertModeSD = -1;
	 private int teletextInsertModeHD = -1;
	 private int teletextInsertLineHD = -1;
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
	 
	 // teletext insertion config: SD line bits, HD line bits, then modes and HD line
	 private boolean _120A(byte[] bytes,Map exMap)
	 {
		 boolean isChanged = false;
		 teletextConfigBytes = bytes;
		 
		 // The two bytes form one 16-bit word with bit i for line i + 7. So bytes[1] holds lines
		 // 7-14 and bytes[0] holds lines 15-22. For example, bytes[0]=0x80 and bytes[1]=0x01 gives
		 // lines 22 and 7.
		 int tmpAll = ((bytes[0] & 0xFF) << 8) | ((bytes[1] & 0xFF));
		 for (int i = 0; i < 16; i++)
		 {
			  int tmp = (tmpAll >> i) & 0x1;
			  if(teletextInsertSD[i] != tmp)
			  {
				  teletextInsertSD[i] = tmp;
				  exMap.put("dTeletextInsertOnLineSD" + (i + 7), ServiceConstants.IntegerParams[tmp]);
				  // The SD line warning is re-evaluated on every changed SD line.
				  checkLineWarning_SD_Phase3(exMap);
				  isChanged = true;
			  }
		 }
		 

		 tmpAll = ((bytes[2] & 0xFF) << 8) | ((bytes[3] & 0xFF));
		 for (int i = 0; i < 16; i++)
		 {
			  int tmp = (tmpAll >>> i) & 0x1;
			  if(teletextInsertHD[i] != tmp)
			  {
				  teletextInsertHD[i] = tmp;
				  exMap.put("dTeletextInsertOnLineHD" + (i + 7), ServiceConstants.IntegerParams[tmp]);
				  isChanged = true;
			  }
		 }
		 
		 
		 // bytes[4] packs the SD mode in bits 0-1, the HD mode in bits 2-3 and the HD line in bits
		 // 4-7.
		 int tmp = bytes[4]&0x03;
		 if(teletextInsertModeSD!=tmp)
		 {
			 teletextInsertModeSD = tmp;
			 exMap.put("dTeletextInsertionModeSD", ServiceConstants.IntegerParams[tmp]);
			 updateTeletextStatusSD(exMap);
			 isChanged = true;
		 }
		 
		 tmp = bytes[4]>>>2;
		 tmp = tmp&0x03;
		 if(teletextInsertModeHD!=tmp)
		 {
			 teletextInsertModeHD = tmp;
			 exMap.put("dTeletextInsertionModeHD", ServiceConstants.IntegerParams[tmp]);
			 updateTeletextStatusHD(exMap);
			 isChanged = true;
		 }
		 
		 // The byte is sign-extended to int before the shift, and the 0xf mask drops the extended
		 // bits. For example, (byte)0xB5 gives 11.
		 tmp = bytes[4]>>>4;
		 tmp = tmp&0xf;
		 // Values 12-15 are ignored and the last valid line is kept. This matches the 0-11 range
		 // accepted by the setter.
		 if(tmp<12&&teletextInsertLineHD!=tmp)
		 {
			 teletextInsertLineHD = tmp;
			 exMap.put("dTeletextInsertionLineHD", ServiceConstants.IntegerParams[tmp]);
			 isChanged = true;
		 }

		return isChanged;
	 }
	 
	 // teletext presence per line (lines 7 to 22)
	 private boolean _120D (byte[] bytes,Map exMap)
	 {
		 boolean isChanged = false;
		 int tmpAll = ((bytes[0] & 0xFF) << 8) | ((bytes[1] & 0xFF));
		 for (int i = 0; i < 16; i++)
		 {
			  int tmpLine = (tmpAll >>> i) & 0x1;
			  if(teletextPresence[i] != tmpLine)
				  {
				  		teletextPresence[i] = tmpLine;
					    exMap.put("dTeletextPresence" + (i + 7), ServiceConstants.IntegerParams[tmpLine]);
					    isChanged = true;
				  }
		 }
		return isChanged;
	 }
	
	
	 
	/**
	 * Returns true when this method claims the parameter, even if no command ends up being sent.
	 * Per-line keys are matched by prefix, and the line number is parsed later.
	 */
	private boolean phase3_setParam(Object paramID, String serviceName, Object arg) 
	{
		 boolean bresult = false;
		 if (paramID instanceof String)
		 {
			 String paramIDSTR = (String)paramID;
		 
			 if (paramIDSTR.startsWith("dTeletextInsertOnLineSD")) 
			 {
				 bresult = true;
				  set_TELETEXT_INSERT_ON_LINE_SD(paramID,serviceName,arg);
			 }
			else if (paramIDSTR.startsWith("dTeletextInsertOnLineHD")) 
			{
				 bresult = true;
				  set_TELETEXT_INSERT_ON_LINE_HD(paramID,serviceName,arg);
			}
			else if (paramIDSTR.equals("dTeletextInsertionModeSD")) 
			{
				bresult = true;
				set_TELETEXT_INSERTION_MODE_SD(serviceName,arg);
			}
			else if (paramIDSTR.equals("dTeletextInsertionModeHD")) 
			{
				bresult = true;
				 set_TELETEXT_INSERTION_MODE_HD(serviceName,arg);
			}
			else if (paramIDSTR.equals("dTeletextInsertionLineHD")) 
			{
				bresult = true;
				 set_TELETEXT_INSERTION_LINE_HD(serviceName,arg);
			}
			else if(paramIDSTR.equals("vAFDPriority"))
			{
				bresult = true;
				 set_AFD_PRIORITY(serviceName,arg);
			}
			else if(paramIDSTR.equals("vVLIPriority"))
			{
				bresult = true;
				 set_VLI_PRIORITY(serviceName,arg);
			}
			else if(paramIDSTR.equals("vWSSPriority"))
			{
				bresult = true;
				 set_WSS_PRIORITY(serviceName,arg);
			}
			else if(paramIDSTR.equals("dVLIInsertion_SD"))
			{
				 bresult = true;
				setVLIInsert_SD(serviceName,arg);
			}
			else if(paramIDSTR.equals("dWSSInsertion_SD"))
			{
				bresult = true;
				setWSSInsert_SD(serviceName,arg);
			}
			else if(paramIDSTR.equals("vHSizeConversionOutSD"))
			{
				bresult = true;
				setHSizeConvOutSD(serviceName,arg);
			}
		 }
		 
		return bresult;
	}


	 private void set_TELETEXT_INSERTION_MODE_SD(String serviceName,Object arg)
	 {
		 int v = DensiteByteParser.getNewIntVal(serviceName, (Integer)arg, teletextInsertModeSD, 0, 1);
		 // Integer.MAX_VALUE from getNewIntVal means no command is sent.
		 if(v == Integer.MAX_VALUE)
			 return;
		 
		 // The command is two header bytes followed by a copy of the cached config block. Only the
		 // edited field changes, and teletextConfigBytes itself is left untouched. This needs a
		 // config block from _120A, because the field is null until then. msg[6] is bytes[4] of
		 // that block.
		 byte[] msg = new byte[teletextConfigBytes.length+2];
		 msg[0] = 18;
		 msg[1] = 11;
		 System.arraycopy(teletextConfigBytes, 0, msg, 2, teletextConfigBytes.length);
		 msg[6] = DensiteByteParser.insertBitInByte(msg[6],v,0);
		 // The mode is limited to 0 or 1, so the upper bit of the 2-bit field is written as 0.
		 msg[6] = DensiteByteParser.insertBitInByte(msg[6],0,1);
		 setCommand(4619 ,  msg, "dTeletextInsertionModeSD" , false);
		 showMessage("set_TELETEXT_INSERTION_MODE_SD", msg);
	 }
	 
	 private void set_TELETEXT_INSERTION_MODE_HD(String serviceName,Object arg)
	 {
		 int v = DensiteByteParser.getNewIntVal(serviceName, (Integer)arg, teletextInsertModeHD, 0, 1);
		 if(v == Integer.MAX_VALUE)
			 return;
		 
		 byte[] msg = new byte[teletextConfigBytes.length+2];
		 msg[0] = 18;
		 msg[1] = 11;
		 System.arraycopy(teletextConfigBytes, 0, msg, 2, teletextConfigBytes.length);
		 msg[6] = DensiteByteParser.insertBitInByte(msg[6],v,2);
		 msg[6] = DensiteByteParser.insertBitInByte(msg[6],0,3);
		 setCommand(4619 ,  msg, "dTeletextInsertionModeHD" , false);
	 }
	 
	 private void set_TELETEXT_INSERTION_LINE_HD(String serviceName,Object arg)
	 {
		 int v = DensiteByteParser.getNewIntVal(serviceName, (Integer)arg, teletextInsertLineHD, 0, 11);
		 if(v == Integer.MAX_VALUE)
			 return;
		 
		 byte[] msg = new byte[teletextConfigBytes.length+2];
		 msg[0] = 18;
		 msg[1] = 11;
		 System.arraycopy(teletextConfigBytes, 0, msg, 2, teletextConfigBytes.length);
		 // Keeps the low nibble, which holds both modes, and replaces the HD line in the high
		 // nibble. For example, v=11 gives 0xB0.
		 msg[6] &= 0xf;
		 
		 byte line = (byte) (v<<4);
		 msg[6] |= line;
		 
		 setCommand(4619 ,  msg, "dTeletextInsertionLineHD" , false);
		 showMessage("set_TELETEXT_INSERTION_LINE_HD", msg);
	 }
	 
	 private void set_TELETEXT_INSERT_ON_LINE_SD(Object key,String serviceName,Object arg)
	 {
		  String s = ((String)key).substring("dTeletextInsertOnLineSD".length());
		  // The key suffix must be decimal digits, or Integer.parseInt throws
		  // NumberFormatException. For example, "dTeletextInsertOnLineSD12" gives idx 5.
		  int idx = Integer.parseInt(s)-7;
		  
		  if(idx<0||idx>15)
			  return;

		  int v = DensiteByteParser.getNewIntVal(serviceName, (Integer)arg, teletextInsertSD[idx], 0, 1);
		  if(v == Integer.MAX_VALUE)
			 return;
		  
		  // Mirrors the layout parsed in _120A, where msg[3] is bytes[1] (lines 7-14) and msg[2]
		  // is bytes[0] (lines 15-22). For example, line 22 gives idx 15, which is msg[2] bit 7.
		  int cardByte = (idx<8)?3:2;
		  int cardIdx = (idx<8)?(idx):(idx-8);
		 
		  byte[] msg = new byte[teletextConfigBytes.length+2];
		  msg[0] = 18;
		  msg[1] = 11;
		  System.arraycopy(teletextConfigBytes, 0, msg, 2, teletextConfigBytes.length);
		  
		  msg[cardByte] = DensiteByteParser.insertBitInByte(msg[cardByte],v,cardIdx);
		  setCommand(4619, msg, "dTeletextInsertOnLineSD" + (idx + 7), false);
		 
	 }
	 
	 private void set_TELETEXT_INSERT_ON_LINE_HD(Object key,String serviceName,Object arg)
	 {
		  String s = ((String)key).substring("dTeletextInsertOnLineHD".length());
		  int idx = Integer.parseInt(s)-7;
		  
		  if(idx<0||idx>15)
			  return;

		  
		  int v = DensiteByteParser.getNewIntVal(serviceName, (Integer)arg, teletextInsertHD[idx], 0, 1);
		  
		  if(v == Integer.MAX_VALUE)
			 return;
		  
		  // Same mapping as the SD setter, shifted to config bytes 2-3: msg[5] holds lines 7-14
		  // and msg[4] holds lines 15-22.
		  int cardByte = (idx<8)?5:4;
		  int cardIdx = (idx<8)?(idx):(idx-8);
		  
		  
		  byte[] msg = new byte[teletextConfigBytes.length+2];
		  msg[0] = 18;
		  msg[1] = 11;
		  System.arraycopy(teletextConfigBytes, 0, msg, 2, teletextConfigBytes.length);
		  msg[cardByte] = DensiteByteParser.insertBitInByte(msg[cardByte],v,cardIdx);
		  setCommand(4619, msg, "dTeletextInsertOnLineHD" + (idx + 7), false);
		 
		 
	 }

	private void set_AFD_PRIORITY(String serviceName,Object arg)
	 {
		 if(phase<2)
		 {
			 // not available before phase 2
			 return; 
		 }
		 
		 int v = DensiteByteParser.getNewIntVal(serviceName, (Integer)arg, afdPriority, 0, 3);
		 if(v == Integer.MAX_VALUE)
			 return;

		 // msg[4] is videoAspectBytes[2], which holds all three 2-bit priority fields. Only the
		 // field being set is cleared and rewritten.
		 byte[] msg = new byte[videoAspectBytes.length+2];
		 msg[0] =(byte) 0x10;
		 msg[1] = 0x42; 
		 System.arraycopy(videoAspectBytes, 0, msg, 2, videoAspectBytes.length);
		 
		 // AFD priority in bits 0-1
		 msg[4] = (byte)(msg[4] & 0xFC);
		 msg[4] = (byte)(msg[4] | v);
		 setCommand(4162, msg, "vAFDPriority", false);
	 }
	 
	 private void set_VLI_PRIORITY(String serviceName,Object arg)
	 {
		 if(phase<2)
		 {
			 // not available before phase 2
			 return; 
		 }
		 
		 int v = DensiteByteParser.getNewIntVal(serviceName, (Integer)arg, vliPriority, 0, 3);
		 if(v == Integer.MAX_VALUE)
			 return;

		 byte[] msg = new byte[videoAspectBytes.length+2];
		 msg[0] =(byte) 0x10;
		 msg[1] = 0x42; 
		 System.arraycopy(videoAspectBytes, 0, msg, 2, videoAspectBytes.length);
		 
		 // VLI priority in bits 2-3
		 msg[4] = (byte)(msg[4] & 0xF3);
		 msg[4] = (byte)(msg[4] | (v<<2));
		 setCommand(4162, msg, "vVLIPriority", false);
	 }
	 
	private void set_WSS_PRIORITY(String serviceName,Object arg)
	 {
		 if(phase<2)
		 {
			 // not available before phase 2
			 return; 
		 }
		 
		 int v = DensiteByteParser.getNewIntVal(serviceName, (Integer)arg, wssPriority, 0, 3);
		 if(v == Integer.MAX_VALUE)
			 return;

		 byte[] msg = new byte[videoAspectBytes.length+2];
		 msg[0] =(byte) 0x10;
		 msg[1] = 0x42; 
		 System.arraycopy(videoAspectBytes, 0, msg, 2, videoAspectBytes.length);
		 
		 // WSS priority in bits 4-5
		 msg[4] = (byte)(msg[4] & 0xCF);
		 // For example, v=3 ORs in 0x30.
		 msg[4] = (byte)(msg[4] | (v<<4));
		 setCommand(4162, msg, "vWSSPriority", false);
	 }
	 
	// teletext parameters are disabled for 60 Hz inputs
	private void updateTeletex_INFO(Map exMap){
		boolean en = !is60HzIn();
		for (int i=7;i<=22;i++){
			changeParameterInfo(exMap, "dTeletextPresence"+i+"_INFO", en,null);
			changeParameterInfo(exMap, "dTeletextInsertOnLineSD" + i+ "_INFO", en,null);
			changeParameterInfo(exMap, "dTeletextInsertOnLineHD" + i+ "_INFO", en,null);
		}
		
		changeParameterInfo(exMap, "dTeletextInsertionModeSD_INFO", en,null);
		changeParameterInfo(exMap, "dTeletextInsertionModeHD_INFO", en,null);
		changeParameterInfo(exMap, "dTeletextInsertionLineHD_INFO", en,null);

	}
	
	 private void updateTeletextStatusHD(Map exMap)
	 {
		 int tmp = -1;
		 
		 // A non-SD input always reports status 2. Otherwise only modes 0 and 1 map to a status,
		 // and any other mode keeps the previous one.
		 if(!isSDIn())
			 tmp = 2;
		 else if (teletextInsertModeHD==0)
		 	 tmp = 0;
		 else if (teletextInsertModeHD==1)
		     tmp = 1;
		 
		 if(tmp!=-1)
		 {
			 if(teletextStatusHD!=tmp)
				 {
				 	 teletextStatusHD = tmp;
				 	 exMap.put("dTeletextStatusHD", ServiceConstants.IntegerParams[tmp]);
				 }
		 }
		 // HD is active only in status 1.
		 tmp = (teletextStatusHD==1) ?(1):(0);
		 if(teletextActiveStatusHD!=tmp)
		 {
			 teletextActiveStatusHD = tmp;
			 exMap.put("dTeletextActiveStatusHD", ServiceConstants.IntegerParams[tmp]);
		 }
	 }
	 
	 private void updateTeletextStatusSD(Map exMap)
	 {
		 int tmp = -1;
		 
		 // This is the inverse input test of the HD method: an SD input reports status 2.
		 if(isSDIn())
			 tmp = 2;
		 else if (teletextInsertModeSD==0)
		 	 tmp = 0;
		 else if (teletextInsertModeSD==1)
		     tmp = 1;
		 
		 if(tmp!=-1)
		 {
			 if(teletextStatusSD!=tmp)
				 {
				 	 teletextStatusSD = tmp;
				 	 exMap.put("dTeletextStatusSD", ServiceConstants.IntegerParams[tmp]);
				 }
		 }
		 // SD counts as active in every state except 2, including before any status has been set.
		 tmp = (teletextStatusSD==2) ?(0):(1);
		 if(teletextActiveStatusSD!=tmp)
		 {
			 teletextActiveStatusSD = tmp;
			 exMap.put("dTeletextActiveStatusSD", ServiceConstants.IntegerParams[tmp]);
		 }
	 }
	 

	private void processVliWss(Map map)
	{
		 // Does nothing until an AFD status block has arrived.
		 if(afdStatusBytes==null||afdStatusBytes.length<6)
			 return;
		 
		//VLI Detected Input
		int val ;
		// A raw byte of -1 (0xFF) means no code. Other values are clamped to 0-0x1F so they can
		// index AFD_NAME_SMPTE. 0xff then stands for "N/A".
		if(vliPresence==1&&afdStatusBytes[4]!=-1)
			val = checkRange(afdStatusBytes[4], 0, 0x1F);
		else
			val = 0xff;
		
		if(vliDetectedFlag!=val)
		{
			vliDetectedFlag = val;
			String str = (val==0xff)?("N/A"):(AFD_NAME_SMPTE[val]);
			map.put("vInputVLIDetected", new MTParameter(str, 4, true, 1));
		}
		
		//WSS Detected Input
		if(wssPresence==1&&afdStatusBytes[5]!=-1)
			val = checkRange(afdStatusBytes[5], 0, 0x1F);
		else
			val = 0xff;
		
		if(wssDetectedFlag!=val)
		{
			wssDetectedFlag = val;
			String str = (val==0xff)?("N/A"):(AFD_NAME_SMPTE[val]);
			map.put("vInputWSSDetected", new MTParameter(str, 4, true, 1));
		}
		
		
		//VLI Inserted Output
		if(vliInsert_SD==1&&afdStatusBytes[6]!=-1)
			val = checkRange(afdStatusBytes[6], 0, 0x1F);
		else
			val = 0xff;
		
		if(vliInsertedFlag_SD!=val)
		{
			vliInsertedFlag_SD = val;
			String str = (val==0xff)?("N/A"):(AFD_NAME_SMPTE[val]);
			map.put("dOutputVLIInsertedSD", new MTParameter(str, 4, true, 1));
			// The output alarm fires only when the inserted value changes.
			dispatchAlarm(vliOutTextAlarm_SD , str); 
		}
		
		//WSS Inserted Output
		if(wssInsert_SD==1&&afdStatusBytes[7]!=-1)
			val = checkRange(afdStatusBytes[7], 0, 0x1F);
		else
			val = 0xff;
		
		if(wssInsertedFlag_SD!=val)
		{
			wssInsertedFlag_SD = val;
			String str = (val==0xff)?("N/A"):(AFD_NAME_SMPTE[val]);
			map.put("dOutputWSSInsertedSD", new MTParameter(str, 4, true, 1));
			dispatchAlarm(wssOutTextAlarm_SD, str);
		}
		

	}
	 
	private void processAfdVliWssInsert_SD(Map exMap)
	{
		// Needs both an input format and a metadata block before anything is derived.
		if(in1Format==-1||metadataBytes==null)
			return;
		
		int val ;
		// metadataBytes[2] holds the AFD insert flag in bit 0, VLI in bit 1 and WSS in bit 2.
		val = metadataBytes[2] & 1;
		if(afdInsert_SD!=val)
		{
			afdInsert_SD = val;
			exMap.put("dAFDInsertion_SD", ServiceConstants.IntegerParams[val]);
			// The insertion line parameter is enabled only while AFD insertion is on.
			changeParameterInfo(exMap, "dAFDInsertionLine_SD"+ "_INFO", (val==1), null);
			processAfdOut_SD(exMap);
		}
		
		val = (metadataBytes[2]>>1)&1;
		if(vliInsert_SD!=val)
		{
			 vliInsert_SD = val;
			exMap.put("dVLIInsertion_SD", ServiceConstants.IntegerParams[val]);
			// The VLI and WSS inserted outputs depend on these flags, so they are recomputed when
			// the flags change.
			processVliWss(exMap);
		}
		
		val = (metadataBytes[2]>>2)&1;
		if(wssInsert_SD!=val)
		{
			 wssInsert_SD = val;
			exMap.put("dWSSInsertion_SD", ServiceConstants.IntegerParams[val]);
			processVliWss(exMap);
		}
		
		// The card sends the absolute line, which is turned into an index. An even in1Format
		// subtracts 12 and gives 0-7, while an odd one subtracts 8 and gives 0-11. For example, 15
		// becomes 3 for an even format and 7 for an odd one.
		val =metadataBytes[15] ;

		if(in1Format%2==0)
		 	val = val - 12;
		 else
			val =  val - 8;
		
		val = checkRange(val, 0, (in1Format%2==0)?7:11);
		if(afdInsertLine_SD!=val)
		{
			 afdInsertLine_SD = val;
			exMap.put("dAFDInsertionLine_SD", ServiceConstants.IntegerParams[val]);
		}
		
		
	}



	public void setVLIInsert_SD(String type ,Object val)
	{
		int v = DensiteByteParser.getNewIntVal(type, (Integer)val, vliInsert_SD, 0, 1);
		if(v == Integer.MAX_VALUE)
			 return;
		
		 // The 0x1D mask keeps bits 0, 2, 3 and 4 and clears bit 1 before the new VLI value is
		 // ORed in. Unlike the teletext setters, this edits the cached metadataBytes in place.
		 metadataBytes[2] = (byte)(metadataBytes[2] & 0x1D);
		 metadataBytes[2] = (byte)(metadataBytes[2] | (v<<1));
		 setMetadataMsg_SD("dVLIInsertion_SD");
	}

	public void setWSSInsert_SD(String type ,Object val)
	{
		int v = DensiteByteParser.getNewIntVal(type, (Integer)val, wssInsert_SD, 0, 1);
		if(v == Integer.MAX_VALUE)
			 return;
		
		 // The 0x1B mask keeps bits 0, 1, 3 and 4 and clears bit 2 for the WSS value. This also
		 // edits the cache in place.
		 metadataBytes[2] = (byte)(metadataBytes[2] & 0x1B);
		 metadataBytes[2] = (byte)(metadataBytes[2] | (v<<2));
		 setMetadataMsg_SD("dWSSInsertion_SD");
	}
		

	 
}
