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
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.GenericControlParameterClass;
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
 * Service for this card that decodes ARC and metadata byte arrays into parameter updates. Cached
 * state fields start at -1 so the first decoded value always differs and is published. After that,
 * only changes are put into the map.
 */
public class MTDensiteService_180 extends MTDensiteCardService2 implements MSBRelationInterface,RGBGenericProcampListener,MTRawDataProducer,MSBAdapterParent,GenericControlParameterListener, AR_ConverterListener, MillisCountTimerClient,GenericParamClassOwner, ServiceFeaturesContainer, SCTE104.SCTE104Owner,AutomaticPresetRecall.AutomaticPresetRecallOwner, DSP710DolbyDecoderClassOwner, ThumbnailKeys, AudioProcConstants, VideoProcessingConstants,DolbyDecoderClassOwner, ServiceFeaturesCommunicationHandler, UDCConstants, XVPCommonConstants, AudioDownmixConstants, UDC3901_0180Interface, DolbyMetadataCommonConstants, DolbyMetadataConstants, AGCCommonConstants, DSP700Constants, DUP701ClassOwner,DolbyD_EncoderClassOwner,DolbyE_EncoderClassOwner, DSP700ClassOwner{
	private int in1Format = -1;
	private int outFormat = -1;
	private byte metadataBytes[];

	private int vbiInsert_HD=-1;
	private int vbiInsert_SD=-1;
	private int ccInsert_HD=-1;
	private int ccInsert_SD=-1;
	private int tcDupInsert=-1;
	private int tcDupInsert2=-1;
	private int afdInsert_SD=-1;
	private int afdInsertLine_SD=-1;
	private int afdInsert_HD=-1;
	private int afdInsertLine_HD=-1;
	private int audioInsert_SD=-1;
	private int audioInsert_HD=-1;
	private int sdLine_21_23_Insert=-1;
	
	private int dolbyDetect_HD_1=-1;
	private int dolbyDetect_HD_2=-1;
	private int dolbyInsertLine_SD=-1;
	private int dolbyInsertLine_SD2=-1;
	private int dolbyInsert_HD=-1;
	private int dolbyInsert_HD2=-1;
	private int dolbyMode_SD=-1;
	private int dolbyMode_HD=-1;
	private int dolbyDialnorm_SD=-1;
	private int dolbyDialnorm_HD=-1;
	private GenericControlParameterClass param_DetEnhancer_H;
	private GenericControlParameterClass param_DetEnhancer_H_SD;
	private GenericControlParameterClass param_DetEnhancer_V;
	private int mpegMode=-1;
	private int horizEnhancerMode=-1;
	private int vertEnhancerMode=-1;
	
	private byte arcBytes[];
	private byte arcBytes_SD[];
	private int phase;
	
	
	
	/**
	 * Changes BG color for SD part
	 */
	public void setBGColor_SD(String paramID, Object paramValue){
		int yCbCr[]=(int[])paramValue;
		int y	= yCbCr[0];
		int cb=yCbCr[1];
		int cr	= yCbCr[2];


		// Y, Cb and Cr are packed with Y in the low byte and then split into bytes 17..19. For
		// example y=16, cb=128, cr=128 gives 0x808010, which is written as 0x10, 0x80, 0x80. Each
		// component is expected to fit in 8 bits; a larger value spills into the next byte.
		int v=y;
		v |= cb<<8;
		v |= cr<<16;
		arcBytes_SD[17] = (byte)v;
		arcBytes_SD[18] = (byte)(v>>8);
		arcBytes_SD[19] = (byte)(v>>16);
		setBgColorMsg_SD("vBG_COLOR_SD");

	}

	/**
	 * Changes BG color Y-Component for SD part
	 */
	public void setBGColor_Y_SD(String paramID, Object paramValue){
		int v=DensiteByteParser.getNewIntVal(paramID, (Integer)paramValue, arcBytes_SD[8], 1, 254);
		if (v==Integer.MAX_VALUE) return;
		arcBytes_SD[17]=(byte)v;
		setBgColorMsg_SD("vBG_COLOR_Y_SD");
	}
	
	/**
	 * Changes BG color Cb-Component for SD part
	 */
	public void setBGColor_Cb_SD(String paramID, Object paramValue){
		int v=DensiteByteParser.getNewIntVal(paramID, (Integer)paramValue, arcBytes_SD[9], 1, 254);
		if (v==Integer.MAX_VALUE) return;
		arcBytes_SD[18]=(byte)v;		setBgColorMsg_SD("vBG_COLOR_Cb_SD");
	}
	
	/**
	 * Changes BG color Cr-Component for SD part
	 */
	public void setBGColor_Cr_SD(String paramID, Object paramValue){
		int v=DensiteByteParser.getNewIntVal(paramID, (Integer)paramValue, arcBytes_SD[10], 1, 254);
		if (v==Integer.MAX_VALUE) return;
		arcBytes_SD[19]=(byte)v;		setBgColorMsg_SD("vBG_COLOR_Cr_SD");
	}
	
	private void setBgColorMsg_SD(String key){ 
		// The message is arcBytes_SD behind a two-byte header of 16 and 0x48, so payload byte i
		// ends up at msg[i+2].
		byte[] msg = new byte[arcBytes_SD.length+2];
		msg[0] = 16;
		msg[1] = 0x48;
		
		System.arraycopy(arcBytes_SD, 0, msg, 2, arcBytes_SD.length);		
		setCommand(4168, msg, key, false);
	}

	private boolean processVideoAdv(Map map){

		int idx=12;
		// The horizontal detail level is read at offset 13. A result of Integer.MAX_VALUE is
		// skipped rather than used as an index into IntegerParams.
		int val=param_DetEnhancer_H.getParameterValue(arcBytes[idx+1]);
		if (val!=Integer.MAX_VALUE) map.put("vHDetailEnhancerHD", ServiceConstants.IntegerParams[val]);

		// Only bit 0 is kept, so the value is always a valid 0 or 1 index.
		val = (arcBytes[idx + 3] & 1);
		if (mpegMode != val) {
			mpegMode = val;
			map.put("vMPEGProcMode", ServiceConstants.IntegerParams[val]);
		}
		
		return true;
	}

	/**
	 * Processing data
	 */
	private boolean processVideoAdv_SD(Map map){

		int idx=12;
		int val=param_DetEnhancer_H_SD.getParameterValue(arcBytes_SD[idx+1]);
		if (val!=Integer.MAX_VALUE) map.put("vHDetailEnhancerSD", ServiceConstants.IntegerParams[val]);
		
		// The signed byte is shifted by 8 before lookup, so a raw -8 gives 0 and a raw 0 gives 8.
		val=param_DetEnhancer_V.getParameterValue(arcBytes_SD[idx+2]+8);
		if (val!=Integer.MAX_VALUE) map.put("vVDetailEnhancer", ServiceConstants.IntegerParams[val]);
		
		val = (arcBytes_SD[idx + 3] & 1);
		if (horizEnhancerMode != val) {
			horizEnhancerMode = val;
			map.put("vHDetailEnhancerMODE", ServiceConstants.IntegerParams[val]);
		}
		
		val = (arcBytes_SD[idx + 4] & 1);
		if (vertEnhancerMode != val) {
			vertEnhancerMode = val;
			map.put("vVDetailEnhancerMODE", ServiceConstants.IntegerParams[val]);
		}

		return true;
	}
	
	
	/**
	 * Set param to parameter
	 */
	public void setAdvDetail_H(String parameterID,Object paramValue){
		param_DetEnhancer_H.setParameterValue(parameterID,(Integer)paramValue);
	}
	
	/**
	 * Set param to parameter SD
	 */
	public void setAdvDetail_H_SD(String parameterID,Object paramValue){
		param_DetEnhancer_H_SD.setParameterValue(parameterID,(Integer)paramValue);
	}
	
	/**
	 * Set param to parameter 
	 */
	public void setAdvDetail_V(String parameterID,Object paramValue){
		param_DetEnhancer_V.setParameterValue(parameterID,(Integer)paramValue);
	}
	

	public void setAdvDetail_Mode(String parameterID, Object paramValue){
		// The cached mode is passed as the current value with a 0..1 range. When the helper
		// returns Integer.MAX_VALUE, nothing is sent.
		int v=DensiteByteParser.getNewIntVal(parameterID, (Integer)paramValue, horizEnhancerMode, 0, 1);
		if (v==Integer.MAX_VALUE) return;
		
		// The horizontal mode goes to SD ARC byte 17 and the vertical mode to byte 18. The MPEG
		// mode uses byte 17 of the HD ARC message instead.
		sendArcMsg_SD(17, v, "vHDetailEnhancerMODE"); 
	}
	
	public void setAdvDetail_Mode_V(String parameterID, Object paramValue){
		int v=DensiteByteParser.getNewIntVal(parameterID, (Integer)paramValue, vertEnhancerMode, 0, 1);
		if (v==Integer.MAX_VALUE) return;
		
		sendArcMsg_SD(18, v, "vVDetailEnhancerMODE"); 
	}
	
	public void setAdvDetail_Mpeg(String parameterID, Object paramValue){
		int v=DensiteByteParser.getNewIntVal(parameterID, (Integer)paramValue, mpegMode, 0, 1);
		if (v==Integer.MAX_VALUE) return;
		
		sendArcMsg(17, v, "vMPEGProcMode"); 
	}

	/**
	 * The combined and per-component colours are published on every call, not only on change.
	 */
	private void processBGColor(Map exMap){
		int y	= getColorFromByte(arcBytes[17], 16);
		int cb	= getColorFromByte(arcBytes[18], 128);
		int cr	= getColorFromByte(arcBytes[19], 128); 
		exMap.put("vBG_COLOR",new MTParameter(new int[]{y,cb,cr},1,true,2));
		exMap.put("vBG_COLOR_Y",new MTParameter(new Integer(y),1,true,1));
		exMap.put("vBG_COLOR_Cb",new MTParameter(new Integer(cb),1,true,1));
		exMap.put("vBG_COLOR_Cr",new MTParameter(new Integer(cr),1,true,1));
	}
	
	private void processBGColor_SD(Map exMap){
		int y	= getColorFromByte(arcBytes_SD[17], 16);
		int cb	= getColorFromByte(arcBytes_SD[18], 128);
		int cr	= getColorFromByte(arcBytes_SD[19], 128); 
		exMap.put("vBG_COLOR_SD",new MTParameter(new int[]{y,cb,cr},1,true,2));
		exMap.put("vBG_COLOR_Y_SD",new MTParameter(new Integer(y),1,true,1));
		exMap.put("vBG_COLOR_Cb_SD",new MTParameter(new Integer(cb),1,true,1));
		exMap.put("vBG_COLOR_Cr_SD",new MTParameter(new Integer(cr),1,true,1));
	}
	
	

	
	/**
	 * Payloads shorter than 16 bytes are rejected because the decoders read up to
	 * metadataBytes[15]. The array reference itself is kept, so later refreshes triggered by a
	 * format change reread this same data.
	 */
	private boolean _104D(byte[] m, Map exMap){
		if (m.length<16) return false;
		metadataBytes=m;
		// SD is decoded before HD. The SD pass can also refresh the HD closed-caption info.
		processMetadataBytes_SD(exMap);
		processMetadataBytes_HD(exMap);
		return true;
	}

	/**
	 * Process metadta bytes SD
	 */
	private void processMetadataBytes_SD(Map exMap){
		int val=metadataBytes[3] & 1; //vbi insert
		if (vbiInsert_SD!=val){
			vbiInsert_SD=val;
			exMap.put("vVBIInsert_SD", ServiceConstants.IntegerParams[val]);
		}
		
		val=(metadataBytes[3] >>1) & 1; //cc insert
		val=val==0?0:1;
		if (ccInsert_SD!=val){
			ccInsert_SD=val;
			exMap.put("vCCInsert_SD", ServiceConstants.IntegerParams[val]);
		}
		
		processTC_Values_SD(exMap);
		
		
		val=(metadataBytes[3] >>3) & 1; //tc duplicate insert
		val=val==0?0:1;
		if (tcDupInsert!=val){
			tcDupInsert=val;
			exMap.put("dTCDuplicate", ServiceConstants.IntegerParams[val]);
		}
		
		val=(metadataBytes[2] >>4) & 1; //tc duplicate insert 2
		val=val==0?0:1;
		if (tcDupInsert2!=val){
			tcDupInsert2=val;
			exMap.put("dTCDuplicate2", ServiceConstants.IntegerParams[val]);
		}
		
		// Below phase 2 only the AFD insert is decoded. From phase 2 on, the combined AFD/VLI/WSS
		// path is used.
		if (phase<2) processAfdInsert_SD(exMap); else processAfdVliWssInsert_SD(exMap);
		
		// This two-bit field is limited to 0..2 by checkRange before it is used as an index into
		// IntegerParams.
		val=checkRange((metadataBytes[3] >>4) & 3,0,2); //audio insert
		if (audioInsert_SD!=val)
		{
			audioInsert_SD=val;
			exMap.put("vAUDInsert_SD", ServiceConstants.IntegerParams[val]);
		}
	
		// This single bit drives all four line 21/23 parameters. When it changes, the CC info for
		// both SD and HD is refreshed.
		val=(metadataBytes[3]>>6) & 1;  //line 21/23 insert
		val=val==0?0:1;
		if (sdLine_21_23_Insert!=val){
			sdLine_21_23_Insert=val;
			exMap.put("vLine21Blank", ServiceConstants.IntegerParams[val]);
			exMap.put("vLine21Blank2", ServiceConstants.IntegerParams[val]);
			exMap.put("vLine21RCP_SD", ServiceConstants.IntegerParams[val]);
			exMap.put("vLine23RCP_SD", ServiceConstants.IntegerParams[val]);
			processCC_SD_Info(exMap);
			processCC_HD_Info(exMap);
		}
		
		
		updateDolbyInsertLine_SD(exMap);
	
		val=checkRange(metadataBytes[12] ,0,2); 
		if (dolbyMode_SD!=val)
		{
			dolbyMode_SD=val;
			exMap.put("dMetaDataInsert_SD",ServiceConstants.IntegerParams[val]);
			// The dial-norm info is toggled with a flag that is true only when the mode is 2.
			changeParameterInfo(exMap, "dDolbyDialNorm_SD_INFO", dolbyMode_SD==2, null);
		}

		val=checkRange(metadataBytes[13] ,0,7); 
		if (dolbyDialnorm_SD!=val)
		{
			dolbyDialnorm_SD=val;
			exMap.put("dDolbyDialNorm_SD", ServiceConstants.IntegerParams[val]);
		}

		checkLineWarning_SD(exMap);
		
	}
	



	private void updateDolbyInsertLine_SD_INFO (Map exMap){
		
		// One MTParameter instance is published under both the SD and the SD2 info keys, so
		// replacing its choices changes both lists at once.
		MTParameter p=(MTParameter)parameters.get("aDolbyLineInsert_SD_INFO"); // shared with the SD2 info
		MTChoiceInfo info=(MTChoiceInfo)p.getValue();
		
		
		// The parity of in1Format selects the SD line layout. Even formats get 8 choices for lines
		// 12 to 19, and odd formats get 15 choices for lines 8 to 22. While in1Format is -1, -1 %
		// 2 is -1 in Java, so neither branch runs and the choices stay as they are.
		if (in1Format%2==0&&info.choices.length!=8)
		{
			MTChoice[] choicesLinesSDDetect=new MTChoice[8];
			for (int i=0;i<choicesLinesSDDetect.length;i++)
				choicesLinesSDDetect[i]=new MTChoice(String.valueOf(12+i),null,true);
			info.choices=choicesLinesSDDetect;
		}else if (in1Format%2==1&&info.choices.length!=15)
		{
			MTChoice[] choicesLinesSDDetect=new MTChoice[15];
			for (int i=0;i<choicesLinesSDDetect.length;i++)
				choicesLinesSDDetect[i]=new MTChoice(String.valueOf(8+i),null,true);
			info.choices=choicesLinesSDDetect;
		}
			
		exMap.put("aDolbyLineInsert_SD_INFO",p);
		exMap.put("aDolbyLineInsert_SD2_INFO",p);
	}
	
	private void updateDolbyInsertLine_SD(Map exMap)
	{
        // Both metadata and a known input format are needed, because the line offset depends on
        // the format parity.
        if (metadataBytes == null || in1Format == -1) return;
        // for dolby line insertion
        int val;
        if (in1Format % 2 == 0) {
            // Byte 11 holds an absolute line number that is turned into a choice index matching
            // the lists above. On even formats line 12 gives 0 and line 19 gives 7. On odd formats
            // line 8 gives 0 and line 22 gives 14.
            val = (metadataBytes[11]) - 12;
            val = checkRange(val, 0, 7);
        } else {
            val = (metadataBytes[11]) - 8;
            val = checkRange(val, 0, 14);
        }
        if (dolbyInsertLine_SD != val) {
            dolbyInsertLine_SD = val;
            exMap.put("aDolbyLineInsert_SD", ServiceConstants.IntegerParams[val]);
        }
        // The second SD insert line is decoded only from phase 1 upward.
        if (phase < 1) return;
        if (in1Format % 2 == 0) {
            val = (metadataBytes[12]) - 12;
            val = checkRange(val, 0, 7);
        } else {
            val = (metadataBytes[12]) - 8;
            val = checkRange(val, 0, 14);
        }
        if (dolbyInsertLine_SD2 != val) {
            dolbyInsertLine_SD2 = val;
            exMap.put("aDolbyLineInsert_SD2", ServiceConstants.IntegerParams[val]);
        }

    }

	/**
	 * Process metadata bytes HD
	 */
	private void processMetadataBytes_HD(Map exMap){

		int val=metadataBytes[1] & 1; //vbi insert
		if (vbiInsert_HD!=val){
			vbiInsert_HD=val;
			exMap.put("vVBIInsert_HD", ServiceConstants.IntegerParams[val]);
		}
		
		val=(metadataBytes[1] >>1) & 1;
		val=val==0?0:1;
		if (ccInsert_HD!=val){
			ccInsert_HD=val;
			exMap.put("vCCInsert_HD", ServiceConstants.IntegerParams[val]);
		}
		
		processTC_Values_HD(exMap);
		
		
		processAfdInsert_HD(exMap);
		
		
		
		val=(metadataBytes[1]>> 3) & 1;
		if (audioInsert_HD!=val)
		{
			audioInsert_HD=val;
			exMap.put("vAUDInsert_HD", ServiceConstants.IntegerParams[val]);
		}
		
		// The low and high nibbles of byte 6 hold two 1-based SDID selections. A nibble of 1
		// becomes index 0, and the result is limited to 0..9.
		val=checkRange((metadataBytes[6] & 0xF)-1,0,9);
		if (dolbyDetect_HD_1!=val)
		{
			dolbyDetect_HD_1=val;
			exMap.put("aDolbyDetect_SDID1_HD", ServiceConstants.IntegerParams[val]);
		}
		
		val=checkRange( ((metadataBytes[6] >>4) & 0xF)-1 ,0,9);
		if (dolbyDetect_HD_2!=val)
		{
			dolbyDetect_HD_2=val;
			exMap.put("aDolbyDetect_SDID2_HD", ServiceConstants.IntegerParams[val]);
		}
		
		// Byte 7 is an absolute line, with index = line - 9, so line 9 gives 0 and line 20 gives
		// 11.
		val=checkRange((metadataBytes[7] ) -9 ,0,11); //for dolby line insertion
		if (dolbyInsert_HD!=val)
		{
			dolbyInsert_HD=val;
			exMap.put("aDolbyLineInsert_HD", ServiceConstants.IntegerParams[val]);
		}

		// In phase 0, byte 8 carries the HD metadata mode. In later phases the same byte is read
		// as the second HD insert line, using the same -9 offset as byte 7.
		if (phase==0)
		{
			val=checkRange(metadataBytes[8] ,0,2); // for dolby mode
			if (dolbyMode_HD!=val)
			{
				dolbyMode_HD=val;
				exMap.put("dMetaDataInsert_HD",ServiceConstants.IntegerParams[val]);
				changeParameterInfo(exMap, "dDolbyDialNorm_HD_INFO", dolbyMode_HD==2, null);
			}
		}
		else
		{
			val=checkRange((metadataBytes[8] ) -9 ,0,11); //for dolby line insertion
			if (dolbyInsert_HD2!=val)
			{
				dolbyInsert_HD2=val;
				exMap.put("aDolbyLineInsert_HD2", ServiceConstants.IntegerParams[val]);
			}
		}	

		
		val=checkRange(metadataBytes[9] ,0,7); //for dolby dialLevel
		if (dolbyDialnorm_HD!=val)
		{
			dolbyDialnorm_HD=val;
			exMap.put("dDolbyDialNorm_HD", ServiceConstants.IntegerParams[val]);
		}
		
		
	}


	private void processAfdInsert_I(Map exMap){
		// This runs only below phase 2 and only once both the input and output formats are known.
		if (phase<2)
			if (in1Format!=-1&&outFormat!=-1){
				MTParameter p=(MTParameter)parameters.get("dAFDInsertion_SD_INFO");
				
				MTChoiceInfo chInfo=(MTChoiceInfo) p.getValue();
				// Even formats offer OFF/AFD/VLI, and odd formats add WSS. The info is replaced
				// and published only when the choice count must change. The AFD value is decoded
				// afterwards in either case.
				if (in1Format%2==0&&chInfo.choices.length!=3){
					chInfo.choices=new MTChoice[3];
					chInfo.choices[0]=new MTChoice("OFF",null,true);
					chInfo.choices[1]=new MTChoice("AFD",null,true);
					chInfo.choices[2]=new MTChoice("VLI",null,true);	
					p.setValue(chInfo);
					exMap.put("dAFDInsertion_SD_INFO", p);
				}
				else if (in1Format%2==1&&chInfo.choices.length!=4){
					chInfo.choices=new MTChoice[4];
					chInfo.choices[0]=new MTChoice("OFF",null,true);
					chInfo.choices[1]=new MTChoice("AFD",null,true);
					chInfo.choices[2]=new MTChoice("VLI",null,true);	
					chInfo.choices[3]=new MTChoice("WSS",null,true);	
					p.setValue(chInfo);
					exMap.put("dAFDInsertion_SD_INFO", p);
				}
				
				processAfdInsert_SD(exMap);
			}		
	}
	
	private void processAfdInsert_SD(Map exMap){
		if (in1Format==-1||metadataBytes==null)return;
		int val=-1;
		
		// The upper limit for the low three bits of byte 2 follows the choice count: 2 on even
		// formats, 3 on odd.
		if (in1Format%2==0)
			val=checkRange((metadataBytes[2] &7),0,2);
		else
			val=checkRange((metadataBytes[2] &7),0,3);
		
		if (afdInsert_SD!=val){
			afdInsert_SD=val;
			exMap.put("dAFDInsertion_SD", ServiceConstants.IntegerParams[val]);
			// The insertion line info is enabled only when mode 1 (AFD) is selected.
			changeParameterInfo(exMap, "dAFDInsertionLine_SD_INFO", val==1, null);
			processAfdOut_SD(exMap);
		}
	
		// Byte 15 is an absolute line. Even formats subtract 12 and allow 0..7. Odd formats
		// subtract 8 and allow 0..11, so for example line 10 gives 2.
		val=metadataBytes[15];
		
		if (in1Format%2==0)
			val=val-12;
		else
			val=val-8;
	
		val=checkRange(val,0,in1Format%2==0?7:11);
		if (afdInsertLine_SD!=val){
			afdInsertLine_SD=val;
			exMap.put("dAFDInsertionLine_SD", ServiceConstants.IntegerParams[val]);
		}
	}
	
	private void processAfdInsert_HD(Map exMap){
		if (in1Format==-1||metadataBytes==null)return;
		int val=-1;
		

		val=(metadataBytes[1] >>4) & 1;
		
		if (afdInsert_HD !=val){
			afdInsert_HD =val;
			exMap.put("dAFDInsertion_HD", ServiceConstants.IntegerParams[val]);
			processAFDInsertionLineHD_Info(exMap);
			processAfdOut_HD(exMap);
		}
	
		// The HD AFD line uses line - 9 with a range of 0..10, so line 9 gives 0 and line 19 gives
		// 10.
		val=metadataBytes[14];

		val=val-9;
		
		val=checkRange(val,0,10);
		if (afdInsertLine_HD!=val){
			afdInsertLine_HD=val;
			exMap.put("dAFDInsertionLine_HD", ServiceConstants.IntegerParams[val]);
		}
	}
	
	
	
}
