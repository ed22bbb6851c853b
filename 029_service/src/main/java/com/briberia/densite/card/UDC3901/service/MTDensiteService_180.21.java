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
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.alarm.DensiteGPISupportedAlarm;
import com.briberia.icontrol.service.alarm.OverallStatusSupportedAlarm;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.GenericControlParameterClass;
import com.briberia.icontrol.service.cardcontrol.GenericControlParameterListener;
import com.briberia.icontrol.service.cardcontrol.RGBGenericProcampClass;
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
import java.util.HashMap;
import java.util.Map;

/**
 * This service decodes status messages from the card into parameter and alarm updates and encodes
 * video-processing settings into command 4148.
 */
public class MTDensiteService_180
        extends MTDensiteCardService2
        implements MSBRelationInterface,
						MTRawDataProducer, MSBAdapterParent, 
						GenericControlParameterListener, RGBGenericProcampListener, 
						MillisCountTimerClient, GenericParamClassOwner,
						ServiceFeaturesContainer, SCTE104.SCTE104Owner,
						AutomaticPresetRecall.AutomaticPresetRecallOwner,
						DSP710DolbyDecoderClassOwner,
						ThumbnailKeys, AudioProcConstants,
						VideoProcessingConstants, DolbyDecoderClassOwner,
						ServiceFeaturesCommunicationHandler, 
						UDCConstants, XVPCommonConstants, AudioDownmixConstants,
						UDC3901_0180Interface,
						DolbyMetadataCommonConstants, DolbyMetadataConstants, AGCCommonConstants,
						DSP700Constants, DUP701ClassOwner, DolbyD_EncoderClassOwner, DolbyE_EncoderClassOwner,
						DSP700ClassOwner, AR_ConverterListener {
	
    int cardSystem =-1;
    private int[] abusPres = {-1,-1,-1,-1};
    
    private byte[] audioStatusBytes;
    private int[] aes_status = {-10,-10,-10,-10};
    private int[] grp_status = {-10,-10,-10,-10};
    
    private int[] grp_Alarms = {-10,-10,-10,-10};
    private int[] chSilDet;
    private int audIOMux =-1;
    
    private int[] audDet_val;
    
    
    private int selectedOK = -1;
    
    
    // VideoProcessing
    private byte[] videoProcBytes;
    private byte[] videoProcBytes_S;
    
    private RGBGenericProcampClass rgbSupport;
	private GenericControlParameterClass hueParameter;
	private GenericControlParameterClass gOffsetParameter;
	private GenericControlParameterClass bOffsetParameter;
	private GenericControlParameterClass rOffsetParameter;
	private GenericControlParameterClass gammaCorrParameter;
	
	private int videoMode = -1;
	private int rgbGammut = -1;
	
	private byte[] alarmBytes;
	private DensiteGPISupportedAlarm[] alarms;
	private int[] alarmsVals;
	private OverallStatusSupportedAlarm[] logID_AudGrp = new OverallStatusSupportedAlarm[4];
	private UDC3901_MixerClass mixerClass;
	private int phase;
    
	private UDC3901_ToolClass toolClass = new UDC3901_ToolClass();

	
    private boolean _1033(byte[] data_vp, Map exMap) {
		videoProcBytes = data_vp;
		// Both fields reference the same array, so writing into videoProcBytes_S after a send also
		// updates videoProcBytes.
		videoProcBytes_S = data_vp;

		// Bit 0 of byte 12 selects the mode. 0 uses the Y/Cb/Cr labels and enables Y gain, hue and
		// chroma. 1 uses the G/B/R labels and disables those three.
		int val = data_vp[12] &0x01;
		
		if (videoMode!= val) {
			videoMode = val;
			exMap.put("vVideoMode", ServiceConstants.IntegerParams[val]);
			
			changeParameterInfo(exMap, "vLuma_INFO", true, (val==0)? "Y Gain":"G Gain");
			changeParameterInfo(exMap, "vBGain_INFO", true, (val==0)? "Cb Gain":"B Gain");
			changeParameterInfo(exMap, "vRGain_INFO", true, (val==0)? "Cr Gain":"R Gain");
			changeParameterInfo(exMap, "vOffsetG_INFO", true, (val==0)? "Black Offset":"G Offset");
			changeParameterInfo(exMap, "vOffsetB_INFO", true, (val==0)? "Cb Offset":"B Offset");
			changeParameterInfo(exMap, "vOffsetR_INFO", true, (val==0)? "Cr Offset":"R Offset");
			
			changeParameterInfo(exMap, "vYGain_INFO", (val==0) , null);
			changeParameterInfo(exMap, "vHue_INFO", val==0 , null);
			changeParameterInfo(exMap, "vChroma_INFO", val==0 , null);
		}
		
		// Raw gains are offset by 800, so a raw 0 reads as 800.
		int gain = DensiteByteParser.get2BytesVal(data_vp[0], data_vp[1]) + 800;
		MTParameter paramG = rgbSupport.getGGain(gain);
		if (paramG!=null) {
			exMap.put("vLuma", paramG);
			exMap.put("vYGain", paramG);	// Must be the same

			processToleranceValue(toolClass.slInfoLuma, (Integer) paramG.getValue());
		}
		
		gain = DensiteByteParser.get2BytesVal(data_vp[2], data_vp[3]) + 800;
		MTParameter paramB = rgbSupport.getBGain(gain);
		if (paramB!=null) {
			exMap.put("vBGain", paramB);
			
			processToleranceValue(toolClass.slInfoCbGain, (Integer) paramB.getValue());
		}
		

		gain = DensiteByteParser.get2BytesVal(data_vp[4], data_vp[5]) + 800;
		MTParameter paramR = rgbSupport.getRGain(gain);
		if (paramR!=null) {
			exMap.put("vRGain", paramR);
			
			processToleranceValue(toolClass.slInfoCrGain, (Integer) paramR.getValue());
		}
		
		// Chroma
		if (paramB!=null || paramR!=null) {
			processSat(exMap);
		}
		
		// AllGain
		processAll(exMap);
	
		val = DensiteByteParser.get2BytesVal(data_vp[6], data_vp[7]) +180;
		val = hueParameter.getParameterValue(val);
		if (val!=Integer.MAX_VALUE)	{
			exMap.put("vHue", new MTParameter(new Integer(val), 1, true, 1));
		
			processToleranceValue(toolClass.slInfoHue, val);
		}
			
		// The byte is signed, so raw -128..127 becomes -28..227 before range checking.
		val = data_vp[8]+100;
		val = gOffsetParameter.getParameterValue(val);
		if (val!=Integer.MAX_VALUE)	{
			exMap.put("vOffsetG", new MTParameter(new Integer(val), 1, true, 1));
			
			processToleranceValue(toolClass.slInfoBlack_GLevel, val);
		}
			
		val = data_vp[9]+100;
		val = bOffsetParameter.getParameterValue(val);
		if (val!=Integer.MAX_VALUE)	{
			exMap.put("vOffsetB", new MTParameter(new Integer(val), 1, true, 1));
			
			processToleranceValue(toolClass.slInfoCb_BLevel, val);
		}
			
		val = data_vp[10]+100;
		val = rOffsetParameter.getParameterValue(val);
		if (val!=Integer.MAX_VALUE)	{
			exMap.put("vOffsetR", new MTParameter(new Integer(val), 1, true, 1));
			
			processToleranceValue(toolClass.slInfoCr_RLevel, val);
		}
		
		// Only raw gamma values 0 to 8 are accepted. Anything else leaves the current value
		// unreported.
		val = data_vp[11];
		if (val>=0 && val<=8)	{
			val = gammaCorrParameter.getParameterValue(val);
			if (val!=Integer.MAX_VALUE)
				exMap.put("dGammaCorrection", new MTParameter(new Integer(val), 1, true, 1));
		}
		
		val = (data_vp[12] >>1) &0x01;
		if (rgbGammut != val)	{
			rgbGammut = val;
			exMap.put("vRgbGammut", ServiceConstants.IntegerParams[val]);
		}

		return true;
	}

	private void processSat(Map exMap) {
		MTParameter param = rgbSupport.getSatIinfo(parameters, "vChroma_INFO");
		if (param!=null)
			exMap.put("vChroma_INFO", param);
			
		param = rgbSupport.getSat();
		exMap.put("vChroma", param);
		
		processToleranceValue(toolClass.slInfoChroma, (Integer) param.getValue());
	}

	private void processAll(Map exMap) {
		MTParameter param = rgbSupport.getAllInfo(parameters, "vAllGain_INFO");
		if (param!=null)
			exMap.put("vAllGain_INFO", param);
			
		param = rgbSupport.getAll();
		exMap.put("vAllGain", param);
		
		processToleranceValue(toolClass.slInfoAllGain, (Integer) param.getValue());
	}
	
	public void refreshAllGain() {
		HashMap exMap = new HashMap();
		
		processAll(exMap);
		
		notifyParameters(exMap);
	}
	
	public void setAllGain(String type, Object val) {
		rgbSupport.setAll(type, val);
	}
	
	public void setLuma(String type, Object val) {
		rgbSupport.setGGain(type, val);
	}
	
	public void setBGain(String type, Object val) {
		rgbSupport.setBGain(type, val);
	}
	
	public void setRGain(String type, Object val) {
		rgbSupport.setRGain(type, val);
	}
	
	public void setChroma(String type, Object val) {
		rgbSupport.setSat(type, val);
	}
	
	public void setHue(String type, Object val) {
		hueParameter.setParameterValue(type, (Integer) val);
	}
	

	public void setHue(int val) {
		// This inverts the +180 applied in _1033. For example, a hue of 180 sends raw 0 to data
		// bytes 6-7, which are message index 8.
		byte[] x = DensiteByteParser.set2BytesVal(val-180);
		setVideoProc(x, 8, "vHue");
	}
	
	public void setGOffset(String type, Object val) {
		gOffsetParameter.setParameterValue(type, (Integer) val);
	}
	
	public void setBOffset(String type, Object val) {
		bOffsetParameter.setParameterValue(type, (Integer) val);
	}
	
	public void setROffset(String type, Object val) {
		rOffsetParameter.setParameterValue(type, (Integer) val);
	}
	
	public void setOffset(int byteIdx, int val, String key) {
		// This inverts the +100 applied in _1033. For example, 90 sends -10, and 100 sends 0.
		// byteIdx must include the 2-byte header.
		setVideoProc(new byte[] {(byte) (val-100)},byteIdx, key);
	}
	
	public void setVideoMode(String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, (((Integer) val).intValue()), videoMode, 0, 1);
		if (v==Integer.MAX_VALUE)
			return;
		
		// Index 14 is data byte 12 after the header. Bit 0 is the video mode and bit 1 the RGB
		// gamut, so the other bit is rebuilt from its cached value. For example, mode 1 with gamut
		// 1 sends 0x03.
		setVideoProc(new byte[] {(byte) (v | (rgbGammut<<1))},14,"vVideoMode");
	}
	
	public void setGammaCorrection(String type, Object val) {
		gammaCorrParameter.setParameterValue(type, (Integer) val);
	}
	
	public void setRgbGammut(String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, (((Integer) val).intValue()), rgbGammut, 0, 1);
		if (v==Integer.MAX_VALUE)
			return;
		
		// Same byte as the video mode. The cached video mode fills bit 0 so that it is left as it
		// was.
		setVideoProc(new byte[] {(byte) (videoMode | (v<<1))},14,"vRgbGammut");
	}

	/**
	 * Convenience to change all gain values at once
	 */
	public void setGBRValues(int g, int b, int r) {
		byte[] msg = new byte[6];
		
		// Each gain inverts the +800 applied in _1033. For example, g = 1000 sends raw 200. The
		// three gains fill data bytes 0-5, which start at message index 2.
		byte[] x = DensiteByteParser.set2BytesVal(g-800);
		msg[0] = x[0];
		msg[1] = x[1];
		
		x = DensiteByteParser.set2BytesVal(b-800);
		msg[2] = x[0];
		msg[3] = x[1];
		
		x = DensiteByteParser.set2BytesVal(r-800);
		msg[4] = x[0];
		msg[5] = x[1];
		
		setVideoProc(msg,2, "vAllGain");
	}
	
	private void setVideoProc(byte[] val, int idxInitial, String key) {
		// The message is a 2-byte header followed by a full copy of the current video-processing
		// block, with only the changed bytes overwritten. So idxInitial counts the header: data
		// byte n goes at index n+2. A _1033 message must have arrived first so that videoProcBytes
		// is set.
		byte[] msg = new byte[videoProcBytes.length + 2];
		msg[0] = 16;
		msg[1] = 52;
		
		if (setTolerTargetInProgress == true)
			System.arraycopy(videoProcBytes_S, 0, msg, 2, videoProcBytes_S.length);
		else
			System.arraycopy(videoProcBytes, 0, msg, 2, videoProcBytes.length);
		
		System.arraycopy(videoProcBytes, 0, msg, 2, videoProcBytes.length);
		System.arraycopy(val, 0, msg, idxInitial, val.length);
		
		setCommand(4148, msg, key, false);
		
		// While a tolerance target is being set, the sent bytes are kept so that the next set in
		// the sequence builds on this one rather than on the last status received.
		if (setTolerTargetInProgress == true)
			System.arraycopy(msg, 2, videoProcBytes_S, 0, videoProcBytes_S.length);

	}
	
	/**
	 * The Serial Number has 4 chars
	 */
	private boolean _0104(byte[] data_sn, Map exMap)	{
		String[] sn = DensiteByteParser.parseSerialNumber(data_sn);
		if (sn!=null)	{
			// This formats the four parsed parts as "AB-CD". A parse that returns null reports
			// nothing and returns false.
			exMap.put("serialNumber", new MTParameter(sn[0]+sn[1]+"-"+sn[2]+sn[3], 1, true, 1));
			return true;
		}
		
		return false;
	}

	private boolean _1081(byte[] data_cs, Map exMap) {
		// Any value above 1 collapses to 2, leaving 0, 1 or 2 as the IntegerParams index.
		int system = data_cs[0];
		if (system >1)
			system = 2;
		
		// Dependent mixer, audio and downmix state is refreshed only when the system changes. An
		// unchanged value returns false.
		if (cardSystem!= system)	{
			cardSystem= system;
            exMap.put("dCardSystemConfig", ServiceConstants.IntegerParams[system]);
            
            mixerClass.processCardSystemDep(exMap);
            
            refreshAudioMsg(exMap); // system value affects on AesStatus
            checkAudioOption(exMap);
            refreshDownMixStatusBytes(exMap);
            
            return true;
		}
		
		return false;
	}
	
	private boolean _1084(byte[] data, Map exMap) {
		audioStatusBytes = data;
		refreshAudioMsg(exMap);
		
        return true;
	}
	
	private void refreshAudioMsg(Map exMap) {
		if (allDataReady == true)
		{
			// The bus presence bits are not in index order: bus 0 reads bit 2, bus 1 bit 3, bus 2
			// bit 0 and bus 3 bit 1.
			int[] order = {2,3,0,1};
			for (int i=0;i<4;i++)	{
				int val = (audioStatusBytes[1] >> order[i]) & 0x01;
				if (abusPres[i]!=val)	{
					abusPres[i] = val;
					exMap.put(ABUS_PRESENCE[i],ServiceConstants.IntegerParams[val]);
				}
			}
			refreshAudioStatus(exMap);
		}
	}
	
	private void refreshAudioStatus(Map exMap) {
		// Nothing is evaluated until the status bytes, the card system and the I/O mux are all
		// known.
		if (audioStatusBytes == null || cardSystem == -1 || audIOMux==-1)
			return;
		
		if (allDataReady == false)	return;
		
		refreshAesGrpsStatus(exMap);
		refreshSilence(exMap);
		refreshPCM(exMap);
		processGlobalAudioStatus(exMap);
	}
	
	private void refreshAesGrpsStatus(Map exMap)	{
		for (int i=0;i<4;i++)	{
			// Byte 0 carries group presence in bits 0-3 and AES presence in bits 4-7.
			int val = (audioStatusBytes[0]>>i) & 0x01;
			if (grp_status[i] != val)	{
				grp_status[i] = val;
				
				exMap.put(AUD_GRPS[i], ServiceConstants.IntegerParams[val]);
			}
			// A present group clears its alarm (0). An absent group raises 1 if selectedOK is 1
			// and -2 otherwise.
			val = (grp_status[i] == 0) ? (selectedOK==1)?1:-2	:	0;
			if (grp_Alarms[i]!=val)	{
				grp_Alarms[i]=val;
				dispatchAlarm(logID_AudGrp[i], grp_Alarms[i]);
			}
			
			checkAesStatus(i,exMap);
		}
	}
	
	
	private void checkAesStatus(int aes, Map exMap) {
		int val = 0;
		int alarmVal = 0;
		// AES alarms use slots 23-26. Silence alarms use 27-42, and 44-59 when phase is at least
		// 1.
		int idxAlarm = 23+aes;
		
		val = (audioStatusBytes[0] >> (aes+4)) & 0x01;
		if (val == 1)	alarmVal = 0;	
		else 	{
			alarmVal = 1;	// for alarm dispatching
			
			// When the input is missing, the reported status follows the alarm byte: 0 gives 0, 1
			// gives 2 and any other value gives 3.
			val = (alarmBytes[idxAlarm]==0)	?	0	:	(alarmBytes[idxAlarm]==0x01) ? 2 : 3 ;
		}
		
		if (aes_status[aes]!=val)	{
			aes_status[aes]=val;

			exMap.put(AUD_PRESENCE_AES[aes], ServiceConstants.IntegerParams[val]);
		}
		
		if (alarmsVals[idxAlarm]!=alarmVal)	{
			alarmsVals[idxAlarm]=alarmVal;
			dispatchAlarm(alarms[idxAlarm], alarmVal);
		}
	}

	private void refreshSilence(Map exMap) {
		for (int i=0;i<4;i++)
			checkSilenceAlarm(27+i, i, grp_status[0] ==1, (audioStatusBytes[2]>> i) & 0x01, exMap);
		for (int i=4;i<8;i++)
			checkSilenceAlarm(27+i, i, grp_status[1] ==1, (audioStatusBytes[2]>> i) & 0x01, exMap);
		
		// With mux 1, channels 8-15 are two per AES input. Otherwise they follow groups 2 and 3.
		// Either way the bits come from byte 3.
		if (audIOMux==1)	{
			checkSilenceAlarm(35, 8, aes_status[0]==1, audioStatusBytes[3] & 0x01, exMap);
			checkSilenceAlarm(36, 9, aes_status[0]==1, (audioStatusBytes[3]>> 1) & 0x01, exMap);
			checkSilenceAlarm(37, 10, aes_status[1]==1, (audioStatusBytes[3]>> 2) & 0x01, exMap);
			checkSilenceAlarm(38, 11, aes_status[1]==1, (audioStatusBytes[3]>> 3) & 0x01, exMap);
			checkSilenceAlarm(39, 12, aes_status[2]==1, (audioStatusBytes[3]>> 4) & 0x01, exMap);
			checkSilenceAlarm(40, 13, aes_status[2]==1, (audioStatusBytes[3]>> 5) & 0x01, exMap);
			checkSilenceAlarm(41, 14, aes_status[3]==1, (audioStatusBytes[3]>> 6) & 0x01, exMap);
			checkSilenceAlarm(42, 15, aes_status[3]==1, (audioStatusBytes[3]>> 7) & 0x01, exMap);
		}
		else	{
			for (int i=0;i<4;i++)	{
				int idx = i+8;
				checkSilenceAlarm(27+idx, idx, grp_status[2] ==1, (audioStatusBytes[3]>> i) & 0x01, exMap);
			}
			for (int i=4;i<8;i++)	{
				int idx = i+8;
				checkSilenceAlarm(27+idx, idx, grp_status[3] ==1, (audioStatusBytes[3]>> i) & 0x01, exMap);
			}
		}
		
		// Channels 16-31 come from bytes 4 and 5 and are checked only from phase 1 onward.
		if (phase >= 1)	{
			for (int i=0;i<8;i++)	{
				int idx = i+16;	
				checkSilenceAlarm(44+i, idx, true, (audioStatusBytes[4]>> i) & 0x01, exMap);
			}
			
			for (int i=0;i<8;i++)	{
				int idx = i+24;	
				checkSilenceAlarm(52+i, idx, true, (audioStatusBytes[5]>> i) & 0x01, exMap);
			}
		}
		
	}

	private void checkSilenceAlarm(int idxAlarm, int detectIdx, boolean srcOK, int detectBit, Map exMap) {
		int val = 0;
		int alarmVal = 0;
		
		// Detection off reports 0 with alarm -1. A clear bit means audio is present (1, no alarm).
		// A set bit raises the alarm, and its status follows the alarm byte.
		if (audDet_val[detectIdx] == 0)	{
			val = 0;
			alarmVal = -1;
		}
		else if (detectBit == 0)	{
			val = 1;
			alarmVal = 0;
		}
		else	{
			alarmVal =1;
			val = (alarmBytes[idxAlarm]==0)	?	0	:	(alarmBytes[idxAlarm]==0x01) ? 2 : 3 ;
		}
		
		// Only changes are reported. The -10 initial values in the status arrays force the first
		// report.
		if (chSilDet[detectIdx]!= val)	{
			chSilDet[detectIdx]= val;
			exMap.put(IC_StringKeys.AUD_SILENCE[detectIdx], ServiceConstants.IntegerParams[val]);
		}
		
		if (alarmsVals[idxAlarm]!=alarmVal)	{
			alarmsVals[idxAlarm]=alarmVal;
			dispatchAlarm(alarms[idxAlarm], alarmVal);
		}
	}
	
}
