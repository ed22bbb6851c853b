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
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.alarm.OverallStatusSupportedAlarm;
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

public class MTDensiteService_180 extends MTDensiteCardService2 implements MSBRelationInterface, RGBGenericProcampListener, MTRawDataProducer,
																			MSBAdapterParent, GenericControlParameterListener, AR_ConverterListener,
																			MillisCountTimerClient, GenericParamClassOwner, ServiceFeaturesContainer, SCTE104.SCTE104Owner,
																			AutomaticPresetRecall.AutomaticPresetRecallOwner, DSP710DolbyDecoderClassOwner,
																			ThumbnailKeys,
																			AudioProcConstants, VideoProcessingConstants, DolbyDecoderClassOwner, 
																			ServiceFeaturesCommunicationHandler, UDCConstants, XVPCommonConstants, AudioDownmixConstants, UDC3901_0180Interface,
																			DolbyMetadataCommonConstants, DolbyMetadataConstants, AGCCommonConstants, DSP700Constants, DUP701ClassOwner,
																			DolbyD_EncoderClassOwner, DolbyE_EncoderClassOwner,DSP700ClassOwner

{
	//------------------------------------------------------------------------------------
	private int in1Format = -1;
	private int dnmix_LvlMode = -1;
	private int cardModel = -1;//0-SD , 1-HD, 2-HD/SD
	/**
	 * -1 means "not yet received", so the first status or config message always differs and
	 * reports every GPI.
	 */
	private int gpi_status_input1 = -1;
	private int gpi_status_input2 = -1;
	private int gpi_status_user1 = -1;
	private int gpi_status_user2 = -1;
	private int gpi_status_user3 = -1;
	private int gpi_status_user4 = -1;
	/**
	 * Index 1 holds the input combination flag for cards whose Input2 can close six inputs.
	 */
	private byte[] gpiConfigBytes;	//sull'indice 1 in caso di card con Input2 6 chiudibili c'è l'info per la combinazione degli input
	
	private int gpi_enable_input1 = -1;
	private int gpi_enable_input2 = -1;
	private int gpi_enable_cmb_input2 = -1;
	private int gpi_enable_input2_2 = -1;
	private int gpi_enable_user1 = -1;
	private int gpi_enable_user2 = -1;
	private int gpi_enable_user3 = -1;
	private int gpi_enable_user4 = -1;
	private int gpi_enable_user5 = -1;
	
	/**
	 * Raw byte last reported, kept to detect changes and to derive gpoConfig and gpoConfigCustom.
	 */
	private byte gpoConfigByte = -1;
	private int gpoConfig = -1; 	//1 default, 0 custom
	/**
	 * Custom duration index, 0-48. It is sent to the card as index+1.
	 */
	private int gpoConfigCustom = 0;
	
	/**
	 * Compared against 1 to decide whether the downmix level mode gates the other downmix
	 * parameters.
	 */
	private int phase;
	private OverallStatusSupportedAlarm[] alarmsSCTE104_GPI_Status;
	private StatusLogAlarm[] alarmsSCTE104_GPI_TXT;
	
	//----------------------------------------------------------------------------------------------
	private void checkAudioDownMixParameterInfo(Map exMap)
	{
		
		boolean mix_opt = true;
		// The level selector is always enabled, since the other parameters depend on it.
		changeParameterInfo(exMap, "dDnMixLvl_INFO", mix_opt, null);
		
		// Before phase 1 every downmix parameter stays enabled. From then on, level mode 0
		// disables everything except the level itself.
		if(phase>=1)
			mix_opt = (dnmix_LvlMode!=0);
		
		changeParameterInfo(exMap, "dDnMixMode_INFO", mix_opt, null);
		changeParameterInfo(exMap, "dDnMixCenter_INFO", mix_opt, null);
		changeParameterInfo(exMap, "dDnMixSurround_INFO", mix_opt, null);
		changeParameterInfo(exMap, "dDnMixLFE_INFO"	, mix_opt, null);
		changeParameterInfo(exMap, "dDnMixNormLevel_INFO", mix_opt, null);
		changeParameterInfo(exMap, "dDnMixDialnormMode_INFO", mix_opt, null);
		changeParameterInfo(exMap, "dDnMixInLeft_INFO", mix_opt, null);
		changeParameterInfo(exMap, "dDnMixInRight_INFO", mix_opt, null);
		changeParameterInfo(exMap, "dDnMixInCenter_INFO", mix_opt, null);
		changeParameterInfo(exMap, "dDnMixInLFE_INFO", mix_opt, null);
		changeParameterInfo(exMap, "dDnMixInLs_INFO", mix_opt, null);
		changeParameterInfo(exMap, "dDnMixInRs_INFO", mix_opt, null);
		changeParameterInfo(exMap, "dDnMixOutCH_INFO", mix_opt, null);
		changeParameterInfo(exMap, "dMDCfgDnMix_INFO", mix_opt, null);

		// Apply is offered only for level modes above 1.
		changeParameterInfo(exMap, "dDnMixApplyDn_INFO", mix_opt && (dnmix_LvlMode>1), null);
		
		
	}
	
	private void updateRALM_Info(Map exMap)
	{
		// Choices depend on both card model and input format, so nothing is built until both have
		// been reported.
		if((cardModel==-1) || (in1Format==-1))
			return; 
		MTParameter p = (MTParameter)parameters.get(IC_StringKeys.METER_ENABLED_INFO[0]);
		MTChoiceInfo info = (MTChoiceInfo)p.getValue();
		MTChoice[] choices = null;
		if(cardModel==0) //SD
		{
			// The SD list is the table without its last four entries.
			if(info.choices.length!=(RALM_CH_3901.length-4))
			{
				int len = (RALM_CH_3901.length-4);
				choices = new MTChoice[len];
				for(int i=0;i<len;i++)
					choices[i] = new MTChoice(RALM_CH_3901[i], RALM_CH_3901[i], RALM_CH_3901_RCP200[i], true);
			}
		}
		else if(cardModel==3 || cardModel==1 || (cardModel==2 && !isSDIn()))
		{
			int len = 13;
			// Both HD and SD-on-model-2 lists have 13 entries. The label at index 1 tells them
			// apart, so a switch between them still rebuilds the list.
			if(info.choices.length!=len || !info.choices[1].label.equals(RALM_CH_3901[1]))
			{
				choices = new MTChoice[len];
				// Entries 0-8, then 17-20, give 13 choices.
				for(int i=0;i<9;i++)
					choices[i] = new MTChoice(RALM_CH_3901[i], RALM_CH_3901[i], RALM_CH_3901_RCP200[i], true);
				choices[9] = new MTChoice(RALM_CH_3901[17], RALM_CH_3901[17], RALM_CH_3901_RCP200[17], true);
				choices[10] = new MTChoice(RALM_CH_3901[18], RALM_CH_3901[18], RALM_CH_3901_RCP200[18], true);
				choices[11] = new MTChoice(RALM_CH_3901[19], RALM_CH_3901[19], RALM_CH_3901_RCP200[19], true);
				choices[12] = new MTChoice(RALM_CH_3901[20], RALM_CH_3901[20], RALM_CH_3901_RCP200[20], true);
			}
		}
		else{ //2 && SDIn
			int len = 13;
			if(info.choices.length!=len || !info.choices[1].label.equals(RALM_CH_3901[9]))
			{
				choices = new MTChoice[len];
				choices[0] = new MTChoice(RALM_CH_3901[0], RALM_CH_3901[0], RALM_CH_3901_RCP200[0], true);
				// Entry 0, then entries 9-20, give 13 choices.
				for(int i=1,j=9;i<len;i++,j++)
					choices[i] = new MTChoice(RALM_CH_3901[j], RALM_CH_3901[j], RALM_CH_3901_RCP200[j], true);
			}
		}
			
		// choices stays null when the current list already matches, and then no parameter is
		// resent. The same array is shared by all four meter parameters.
		if(choices!=null)
		{
			info.choices = choices;
			exMap.put(IC_StringKeys.METER_ENABLED_INFO[0], p);
			
			p = (MTParameter)parameters.get(IC_StringKeys.METER_ENABLED_INFO[1]);
			
			info = (MTChoiceInfo)p.getValue();
			info.choices = choices;
			exMap.put(IC_StringKeys.METER_ENABLED_INFO[1], p);
			
			p = (MTParameter)parameters.get(IC_StringKeys.METER_ENABLED_INFO[2]);
			
			info = (MTChoiceInfo)p.getValue();
			info.choices = choices;
			exMap.put(IC_StringKeys.METER_ENABLED_INFO[2], p);
			
			p = (MTParameter)parameters.get(IC_StringKeys.METER_ENABLED_INFO[3]);
			
			info = (MTChoiceInfo)p.getValue();
			info.choices = choices;
			exMap.put(IC_StringKeys.METER_ENABLED_INFO[3], p);
		}
		
	}
	
	private void processLine21_23_SD(Map exMap)
	{
		
		// The same title choice is applied to both blanking parameters, so they always show the
		// same line label.
		MTParameter p = (MTParameter)parameters.get("vLine21Blank_INFO");
		
		MTChoiceInfo info = (MTChoiceInfo)p.getValue();
		if(in1Format%2==0) //SD 525
			info.name = LEX.GenericTitles[243];
		else
			info.name = LEX.GenericTitles[244];
		p.setValue(info);
		exMap.put("vLine21Blank_INFO", p);
		
		
		p = (MTParameter)parameters.get("vLine21Blank2_INFO");
		info = (MTChoiceInfo)p.getValue();
		if(in1Format%2==0) //SD 525
			info.name = LEX.GenericTitles[243];
		else
			info.name = LEX.GenericTitles[244];
		p.setValue(info);
		exMap.put("vLine21Blank2_INFO", p);
	}
			
	private void processLine21_23_RCP_SD(Map exMap)
	{
		if(in1Format==-1)
			return;
		// Only formats 0 and 1 enable an RCP control. Even formats show line 21 and odd formats
		// show line 23, never both.
		boolean is525 = (in1Format%2==0);
		boolean isActive = in1Format<=1;
		changeParameterInfo(exMap, "vLine21RCP_SD_INFO", is525&&isActive, null);
		changeParameterInfo(exMap, "vLine23RCP_SD_INFO", !is525&&isActive, null);
	}
	private void processLine21_23_RCP_HD(Map exMap)
	{
		if(in1Format==-1)
			return;
		boolean is525 = (in1Format%2==0);
		boolean isActive = in1Format<=1;
		changeParameterInfo(exMap, "vLine21RCP_HD_INFO", is525&&isActive, null);
		changeParameterInfo(exMap, "vLine23RCP_HD_INFO", !is525&&isActive, null);
	}
	
	public void setLine21_RCP_SD(String type, Object val)
	{
		setLine21Blanking_SD(type, val);
	}
	
	public void setLine23_RCP_SD(String type, Object val)
	{
		// Line 23 goes through the same setter as line 21; only the RCP control shown differs by
		// format.
		setLine21Blanking_SD(type, val);
	}
	
	//----------------------------------------------------------------------------------------------




	//----------------------------------------------------------------------------------------------
	private boolean _10A8(byte[] data, Map exMap)
	{
		String timestamp = getTimestamp();
		// Bits 0-3 carry user1-4 and bits 4-5 carry input1-2. They are in the same order as alarm
		// slots 0-5.
		int val = data[0] & 0x01;
		if(gpi_status_user1!=val)
		{
			gpi_status_user1 = val;
			exMap.put("dGpiStatusUser1", ServiceConstants.IntegerParams[val]);

			// Only the status array is checked; the text array is assumed to be present whenever
			// it is.
			if (alarmsSCTE104_GPI_Status!=null) {
				// A set bit maps to alarm status 0 and a clear bit to -1. The text alarm gets the
				// shared timestamp of this message.
				dispatchAlarm(alarmsSCTE104_GPI_Status[0], (val==1 ? 0 : -1));
				dispatchAlarm(alarmsSCTE104_GPI_TXT[0], timestamp);
			}
		}
		val = (data[0] >> 1) & 0x01;
		
		if(gpi_status_user2!=val)
		{
			gpi_status_user2 = val;
			exMap.put("dGpiStatusUser2", ServiceConstants.IntegerParams[val]);

			if (alarmsSCTE104_GPI_Status!=null) {
				dispatchAlarm(alarmsSCTE104_GPI_Status[1], (val==1 ? 0 : -1));
				dispatchAlarm(alarmsSCTE104_GPI_TXT[1], timestamp);
			}
		}
		val = (data[0] >> 2) & 0x01;
		
		if(gpi_status_user3!=val)
		{
			gpi_status_user3 = val;
			exMap.put("dGpiStatusUser3", ServiceConstants.IntegerParams[val]);

			if (alarmsSCTE104_GPI_Status!=null) {
				dispatchAlarm(alarmsSCTE104_GPI_Status[2], (val==1 ? 0 : -1));
				dispatchAlarm(alarmsSCTE104_GPI_TXT[2], timestamp);
			}
		}
		
		val = (data[0] >> 3) & 0x01;
		if(gpi_status_user4!=val)
		{
			gpi_status_user4 = val;
			exMap.put("dGpiStatusUser4", ServiceConstants.IntegerParams[val]);

			if (alarmsSCTE104_GPI_Status!=null) {
				dispatchAlarm(alarmsSCTE104_GPI_Status[3], (val==1 ? 0 : -1));
				dispatchAlarm(alarmsSCTE104_GPI_TXT[3], timestamp);
			}
		}
		
		val = (data[0] >> 4) & 0x01;
		if(gpi_status_input1!=val)
		{
			gpi_status_input1 = val;
			exMap.put("dGpiStatusIn1", ServiceConstants.IntegerParams[val]);
			
			if (alarmsSCTE104_GPI_Status!=null) {
				dispatchAlarm(alarmsSCTE104_GPI_Status[4], (val==1 ? 0 : -1));
				dispatchAlarm(alarmsSCTE104_GPI_TXT[4], timestamp);
			}
		}
		
		val = (data[0] >> 5) & 0x01;
		if(gpi_status_input2!=val)
		{
			gpi_status_input2 = val;
			exMap.put("dGpiStatusIn2", ServiceConstants.IntegerParams[val]);
			
			if (alarmsSCTE104_GPI_Status!=null) {
				dispatchAlarm(alarmsSCTE104_GPI_Status[5], (val==1 ? 0 : -1));
				dispatchAlarm(alarmsSCTE104_GPI_TXT[5], timestamp);
			}
		}

		return true;
	}
	
	private boolean _10AA(byte[] data, Map exMap)
	{
		// gpoConfigByte starts at -1, so the first message is reported unless the card sends 0xFF.
		// Returns false when nothing changed.
		if(gpoConfigByte!=data[0])
		{
			gpoConfigByte = data[0];
			// A config byte of 0 means default duration. Any other byte N means custom, with
			// custom index N-1. For example, byte 5 gives gpoConfig 0 and gpoConfigCustom 4.
			gpoConfig = (gpoConfigByte==0) ? 1 : 0;
			MTParameter onOff = ServiceConstants.IntegerParams[gpoConfig];
			exMap.put("dGpoConfigDefaultDuration", onOff);

			if(gpoConfig==0) //custom!!!
			{
				gpoConfigCustom = gpoConfigByte-1;
				exMap.put("dGpoConfigCustomDuration", ServiceConstants.IntegerParams[gpoConfigCustom]);
			
				changeParameterInfo(exMap, "dGpoConfigCustomDuration_INFO", true, null);
			}
			else
			{
				changeParameterInfo(exMap, "dGpoConfigCustomDuration_INFO", false, null);
			}
			
			return true;
		}
		return false;
	}
	
	public void setGPOConfig(String key, int value)
	{
		byte[] msg = new byte[3];
		msg[0] = 0x10;
		msg[1] = (byte) 0xAB;
		msg[2] =(byte) value;
		// 4267 is 0x10AB, the same two bytes as the message header.
		setCommand(4267,msg, key, false);
	} 
	
	public void setGPOConfigDefault(String type, Object val) 
	{
		int v = DensiteByteParser.getNewIntVal(type,((Integer)val).intValue(), gpoConfig, 0, 1);
		// Integer.MAX_VALUE is treated as "no value to send", so nothing goes to the card.
		if(v==Integer.MAX_VALUE)
			return;
		
		if(v==1)
			setGPOConfig("dGpoConfigDefaultDuration", 0);
		else
			setGPOConfig("dGpoConfigDefaultDuration", gpoConfigCustom + 1);
	}
	
	public void setGPOConfigCustom(String type, Object val) 
	{
		final int MAX = 48;
		final int MIN = 0;
		
		int v = DensiteByteParser.getNewIntVal(type, ((Integer)val).intValue(), gpoConfigCustom, MIN, MAX);
		if(v==Integer.MAX_VALUE)
			return;
		
		// The range 0..48 becomes bytes 1..49; 0 is reserved for default duration.
		setGPOConfig("dGpoConfigCustomDuration", (v+1));
	}
	
	
	private boolean _10A5(byte[] data, Map exMap)
	{
		int val;
		// The array is kept as-is, so setGPIConfig_6_Input2 can echo both config bytes back to the
		// card. It needs at least two bytes, because data[1] is read below.
		gpiConfigBytes = data;
		// a cleared bit means the GPI is enabled
		val = data[0] & 1;
		val = (val==0) ? 1 : 0;
		if(gpi_enable_user1!=val)
		{
			gpi_enable_user1 = val;
			exMap.put("dGpiConfigUser1", ServiceConstants.IntegerParams[val]);
		}
		
		val = (data[0] >> 1) & 1;
		val = (val==0) ? 1 : 0;
		
		if(gpi_enable_user2!=val)
		{
			gpi_enable_user2 = val;
			exMap.put("dGpiConfigUser2",  ServiceConstants.IntegerParams[val]);
		}
		
		val = (data[0] >> 2) & 1;
		val = (val==0) ? 1 : 0;
		
		if(gpi_enable_user3!=val)
		{
			gpi_enable_user3 = val;
			exMap.put("dGpiConfigUser3",  ServiceConstants.IntegerParams[val]);
		}
		
		val = (data[0] >> 3) & 1;
		val = (val==0) ? 1 : 0;
		
		if(gpi_enable_user4!=val)
		{
			gpi_enable_user4 = val;
			exMap.put("dGpiConfigUser4",  ServiceConstants.IntegerParams[val]);
		}
		
		val = (data[0] >> 4) & 1;
		val = (val==0) ? 1 : 0;
		
		if(gpi_enable_input1!=val)
		{
			gpi_enable_input1 = val;
			exMap.put("dGpiConfigIn1",  ServiceConstants.IntegerParams[val]);
		}
		
		val = (data[0] >> 5) & 1;
		val = (val==0) ? 1 : 0;
		
		if(gpi_enable_input2!=val)
		{
			gpi_enable_input2 = val;
			exMap.put("dGpiConfigIn2",  ServiceConstants.IntegerParams[val]);
		}
		
		val = (data[0] >> 6) & 1;
		val = (val==0) ? 1 : 0;
		
		if(gpi_enable_user5!=val)
		{
			gpi_enable_user5 = val;
			exMap.put("dGpiConfigUser5",  ServiceConstants.IntegerParams[val]);
		}
		
		val = (data[0] >> 7) & 1;
		val = (val==0) ? 1 : 0;
		
		if(gpi_enable_input2_2!=val)
		{
			gpi_enable_input2_2 = val;
			exMap.put("dGpiConfigIn2_2",  ServiceConstants.IntegerParams[val]);
		}
		
		// Unlike the bits of data[0], the combination flag in data[1] bit 0 is taken as-is,
		// without inversion.
		val = (data[1]) & 1;
		if(gpi_enable_cmb_input2!=val)
		{
			gpi_enable_cmb_input2 = val;
			exMap.put("dGpiConfig6In2",  ServiceConstants.IntegerParams[val]);
		}
		
		return true;
			
	}
	

	
	public void setGPIConfig_User1(String type, Object val) 
	{
		int v = DensiteByteParser.getNewIntVal(type,((Integer)val).intValue(), gpi_enable_user1, 0, 1);
		if(v==Integer.MAX_VALUE)
			return;
		// The card stores a cleared bit for an enabled GPI, so the UI value is inverted before
		// sending. The bit index passed matches the position decoded in _10A5.
		v = (v==0) ? 1 : 0;
		setGPIConfig(0, v, "dGpiConfigUser1");
	}
	public void setGPIConfig_User2(String type, Object val) 
	{
		int v = DensiteByteParser.getNewIntVal(type,((Integer)val).intValue(), gpi_enable_user2, 0, 1);
		if(v==Integer.MAX_VALUE)
			return;
		v = (v==0) ? 1 : 0;
		setGPIConfig(1, v, "dGpiConfigUser2");
	}
	public void setGPIConfig_User3(String type, Object val) 
	{
		int v = DensiteByteParser.getNewIntVal(type,((Integer)val).intValue(), gpi_enable_user3, 0, 1);
		if(v==Integer.MAX_VALUE)
			return;
		v = (v==0) ? 1 : 0;
		setGPIConfig(2, v, "dGpiConfigUser3");
	}
	
	public void setGPIConfig_User4(String type, Object val) 
	{
		int v = DensiteByteParser.getNewIntVal(type,((Integer)val).intValue(), gpi_enable_user4, 0, 1);
		if(v==Integer.MAX_VALUE)
			return;
		v = (v==0) ? 1 : 0;
		setGPIConfig(3, v, "dGpiConfigUser4");
	}
	
	public void setGPIConfig_User5(String type, Object val) 
	{
		int v = DensiteByteParser.getNewIntVal(type,((Integer)val).intValue(), gpi_enable_user5, 0, 1);
		if(v==Integer.MAX_VALUE)
			return;
		v = (v==0) ? 1 : 0;
		setGPIConfig(6, v, "dGpiConfigUser5");
	}
	
	public void setGPIConfig_Input1(String type, Object val) 
	{
		int v = DensiteByteParser.getNewIntVal(type,((Integer)val).intValue(), gpi_enable_input1, 0, 1);
		if(v==Integer.MAX_VALUE)
			return;
		v = (v==0) ? 1 : 0;
		setGPIConfig(4, v, "dGpiConfigIn1");
	}
	
	public void setGPIConfig_Input2(String type, Object val) 
	{
		int v = DensiteByteParser.getNewIntVal(type,((Integer)val).intValue(), gpi_enable_input2, 0, 1);
		if(v==Integer.MAX_VALUE)
			return;
		v = (v==0) ? 1 : 0;
		setGPIConfig(5, v, "dGpiConfigIn2");
	}
	
	public void setGPIConfig_6_Input2(String type, Object val) 
	{
		int v = DensiteByteParser.getNewIntVal(type,((Integer)val).intValue(), gpi_enable_cmb_input2, 0, 1);
		if(v==Integer.MAX_VALUE)
			return;
		
		// Rebuilds the full configuration from the last bytes the card sent, with a two-byte
		// header in front. This needs a prior _10A5 message, since gpiConfigBytes is only set
		// there. msg[3] is the second config byte, which is wholly replaced by v; the first byte
		// is resent unchanged.
		byte[] msg = new byte[gpiConfigBytes.length+2];
		System.arraycopy(gpiConfigBytes, 0, msg, 2,gpiConfigBytes.length);
		msg[0] = 0x10;
		msg[1] = (byte) 0xA6;
		msg[3] = (byte) (v & 0xFF);
		
		// 4262 is 0x10A6, matching the header bytes.
		setCommand(4262, msg, "dGpiConfig6In2", false);
	}
	//----------------------------------------------------------------------------------------------

}
