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
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.cardcontrol.GenericControlParameterListener;
import com.briberia.icontrol.service.cardcontrol.RGBGenericProcampListener;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.icontrol.tools.arc.AR_Converter;
import com.briberia.icontrol.tools.arc.AR_ConverterListener;
import com.briberia.icontrol.tools.arc.DN_Converter;
import com.briberia.icontrol.tools.arc.UP_Converter;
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

public class MTDensiteService_180 extends MTDensiteCardService2 implements MSBRelationInterface,
		RGBGenericProcampListener, MTRawDataProducer, MSBAdapterParent, GenericControlParameterListener, 
		AR_ConverterListener, MillisCountTimerClient, GenericParamClassOwner,ServiceFeaturesContainer,SCTE104.SCTE104Owner,AutomaticPresetRecall.AutomaticPresetRecallOwner, DSP710DolbyDecoderClassOwner,
		ThumbnailKeys, AudioProcConstants, VideoProcessingConstants,DolbyDecoderClassOwner,ServiceFeaturesCommunicationHandler,
		UDCConstants,XVPCommonConstants, AudioDownmixConstants, UDC3901_0180Interface, DolbyMetadataCommonConstants, DolbyMetadataConstants,
		AGCCommonConstants, DSP700Constants, DUP701ClassOwner, DolbyD_EncoderClassOwner, DolbyE_EncoderClassOwner, DSP700ClassOwner{
	
	private static double RATIO_AR = 1.0;
	private static double RATIO_DN = 0.75;
	private static double RATIO_UP = 1.3333333333333333;
	
	private   int in1Format = -1;
	private   int outFormat = -1;
	private   int afdMode = -1; 
	private   int outAspectRatio = -1;
	private   int afdIn = -1;
	
	private   boolean sending_state = false;
	private   AR_Converter converter;
	private   HashMap mapArc = new HashMap();
	private   byte[] arcBytes;
	private   int[] current_presets;
	private   int typeConv = -1;
	private   double ratioConv = -1;
	private   int idx_Vcrop = -1;
	private   int idx_Hcrop = -1;
	private   int idx_Vmax_IN = -1;
	private   int idx_Hmax_IN = -1;
	private   int idx_Vmax_OUT = -1;
	private   int idx_Hmax_OUT = -1;
	
	private   int vcrop_sent = -1;
	private   int hcrop_sent = -1;
	private   int vpos_sent = -1;
	private   int hpos_sent = -1;
	private   int hsize_sent = -1;
	private   int hPos_out = -1;
	
	
	private int serviceVersion;

	/**
	 * Runs only once allDataReady is set. Maps are cleared first so values from the previous
	 * format don't survive; checkARC must fill mapArc before converter.getValues reads it, and the
	 * same order is repeated for the SD path.
	 */
	private void initArcParameters(Map exMap){
		if(allDataReady){
			mapArc.clear();
			mapArc_SD.clear();
			
			updateConverters();
			
			updatePresets(exMap);
			checkPresetsChange(exMap);
			
			checkARC(exMap);
			converter.setRatio(ratioConv);
			converter.getValues(mapArc);
			converter.checkForCenters();
			converter.setLock(ANA_P);
			
			enable_RCP_ARC(exMap);
			
			updateConverter_SD();
			
			updatePresets_SD(exMap);
			checkPresetsChange_SD(exMap);
			
			checkARC_SD(exMap);
			converter_SD.setRatio(ratioConv_SD);
			converter_SD.getValues(mapArc_SD);
			converter_SD.checkForCenters();
			converter_SD.setLock(ANA_P);
			
			enable_RCP_ARC_SD(exMap);
		}
	}
	/**
	 * afdMode 0 forces 4:3 and 1 forces 16:9; any other mode decides from afdIn, where codes 0 to
	 * 15 count as 4:3.
	 */
	private boolean isInput43(){
		if(afdMode==0)return true;
		else if(afdMode==1)return false;
		else return afdIn<=15;
	}
	private   AR_Converter converter_SD;
	private   HashMap mapArc_SD = new HashMap();
	private   int[] current_presets_SD;
	private   int typeConv_SD = -1;
	private   double ratioConv_SD = -1;
	private   int idx_Vcrop_SD = -1;
	private   int idx_Hcrop_SD = -1;
	private   int idx_Vmax_IN_SD = -1;
	private   int idx_Hmax_IN_SD = -1;
	private   int idx_Vmax_OUT_SD = -1;
	private   int idx_Hmax_OUT_SD = -1;
	private   int idx_Freq_OUT_SD = -1;

	/**
	 * Each old converter is cleaned up before it is replaced, so no stale listener or state
	 * remains attached.
	 */
	private void updateConverters(){
		if(converter!=null){
			converter.cleanup();
			converter=null;
		}
		updateConverter_HD();
		if(converter_SD!=null){
			converter_SD.cleanup();
			converter_SD = null;
		}
		updateConverter_SD();
	}
	
	/**
	 * in1Format must be in 0..9. Any other value leaves the idx_* fields unchanged, and while they
	 * are still -1 the table lookups below throw ArrayIndexOutOfBoundsException.
	 */
	protected void updateConverter_HD(){
		// outFormat 1 is the only value treated as not 1080, which selects the smaller output
		// table entries (Hmax index 1, Vmax index 2 instead of 2 and 3).
		boolean is1080 = (outFormat==0 || outFormat>=2); 
		switch(in1Format){
			case 0:
				idx_Hcrop = 0;
				idx_Vcrop = 0;
				idx_Hmax_IN = 0;
				idx_Vmax_IN = 0;
				idx_Hmax_OUT = is1080?2:1;
				idx_Vmax_OUT = is1080?3:2;
			break;
			case 1:
				idx_Hcrop = 0;
				idx_Vcrop = 1;
				idx_Hmax_IN = 0;
				idx_Vmax_IN = 1;
				idx_Hmax_OUT = is1080?2:1;
				idx_Vmax_OUT = is1080?3:2;
			break;
			case 2:
			case 3:
			case 6:
			case 7:
			case 8:
			case 9:
				idx_Hcrop = 2;
				idx_Vcrop = 3;
				idx_Hmax_IN = 2;
				idx_Vmax_IN = 3;
				idx_Hmax_OUT = is1080?2:1;
				idx_Vmax_OUT = is1080?3:2;
			break;
			case 4:
			case 5:
				idx_Hcrop = 1;
				idx_Vcrop = 2;
				idx_Hmax_IN = 1;
				idx_Vmax_IN = 2;
				idx_Hmax_OUT = is1080?2:1;
				idx_Vmax_OUT = is1080?3:2;
			break;
		}
		// A 4:3 input is stretched with ratio 4/3 (UP); anything else passes through at 1.0 (AR).
		if(isInput43()){
			typeConv = 1;
			ratioConv = RATIO_UP;
			converter = new UP_Converter();
		}
		else{
			typeConv = 0;
			ratioConv = RATIO_AR;
			converter = new AR_Converter();
		}
		converter.setListener(this);
		// Crop and size move in steps of 8 horizontally and 4 vertically, for both the HD and the
		// SD converter.
		converter.setStep_Hcrop(8);
		converter.setStep_Vcrop(4);
		
		converter.setMax_Hcrop(MAX_TABLE_HCROP[idx_Hcrop]);
		converter.setMax_Vcrop(MAX_TABLE_VCROP[idx_Vcrop]);
		
		converter.setHmax_IN(MAX_TABLE_Hmax[idx_Hmax_IN]);
		converter.setVmax_IN(MAX_TABLE_Vmax[idx_Vmax_IN]);
		
		converter.setHmax_OUT(MAX_TABLE_Hmax[idx_Hmax_OUT]);
		converter.setVmax_OUT(MAX_TABLE_Vmax[idx_Vmax_OUT]);
		
		converter.setStep_HSize(8);
		converter.setMax_Hsize(MAX_TABLE_OUT_H_SIZE[idx_Hmax_OUT]);
		
		converter.setStep_VSize(4);
		converter.setMax_Vsize(MAX_TABLE_OUT_V_SIZE[idx_Vmax_OUT]);
		
		rcp200_updateARC_HD();
		rcp200_updateARC_PositionOut_HD_Info();
	}
	
	protected void updateConverter_SD(){
		
		// Same in1Format precondition as the HD path. Formats 2 and 6 (and 4 in the second group)
		// get output index 0; the others in their group get 1.
		switch(in1Format){
			case 0:
				idx_Hcrop_SD = 0;
				idx_Vcrop_SD = 0;
				idx_Hmax_IN_SD = 0;
				idx_Vmax_IN_SD = 0;
				
				idx_Hmax_OUT_SD = idx_Hmax_IN_SD;
				idx_Vmax_OUT_SD = idx_Vmax_IN_SD;
				idx_Freq_OUT_SD = 0;
			break;
			case 1:
				idx_Hcrop_SD = 0;
				idx_Vcrop_SD = 1;
				idx_Hmax_IN_SD = 0;
				idx_Vmax_IN_SD = 1;
				
				idx_Hmax_OUT_SD = idx_Hmax_IN_SD;
				idx_Vmax_OUT_SD = idx_Vmax_IN_SD;
				idx_Freq_OUT_SD = 1;
			break;
			case 2:
			case 3:
			case 6:
			case 7:
			case 8:
			case 9:
				idx_Hcrop_SD = 2;
				idx_Vcrop_SD = 3;
				idx_Hmax_IN_SD = 2;
				idx_Vmax_IN_SD = 3;
				
				idx_Hmax_OUT_SD = 0;
				if(in1Format==2 || in1Format==6){
					idx_Vmax_OUT_SD = 0;
					idx_Freq_OUT_SD = 0;
				}
				else{
					idx_Vmax_OUT_SD = 1;
					idx_Freq_OUT_SD = 2;
				}
			break;
			case 4:
			case 5:
				idx_Hcrop_SD = 1;
				idx_Vcrop_SD = 2;
				idx_Hmax_IN_SD = 1;
				idx_Vmax_IN_SD = 2;
				
				idx_Hmax_OUT_SD = 0;
				if(in1Format==4){
					idx_Vmax_OUT_SD = 0;
					idx_Freq_OUT_SD = 0;
				}
				else{
					idx_Vmax_OUT_SD = 1;
					idx_Freq_OUT_SD = 1;
				}
			break;
		}
		
		// For in1Format 0 or 1, the SD ratio depends on both input and output aspect. With
		// outAspectRatio 0, a 4:3 input passes at 1.0 and a 16:9 input shrinks at 0.75. For other
		// formats only outAspectRatio matters.
		if(in1Format<=1){
			if(outAspectRatio==0){
				if(isInput43()){//4:3
					typeConv_SD = 0;
					ratioConv_SD = RATIO_AR;
					converter_SD = new AR_Converter();
					((AR_Converter)converter_SD).setHcropWindow(1);
				}
				else{
					typeConv_SD = 2;
					ratioConv_SD = RATIO_DN;
					converter_SD = new DN_Converter();
				}
			}
			else{
				if(isInput43()){
					typeConv_SD = 1;
					ratioConv_SD = RATIO_UP;
					converter_SD = new UP_Converter();
				}
				else{
					typeConv_SD = 0;
					ratioConv_SD = RATIO_AR;
					converter_SD = new AR_Converter();
				}
			}
		}
		else{
			if(outAspectRatio==0){
				typeConv_SD = 2;
				ratioConv_SD = RATIO_DN;
				converter_SD = new DN_Converter();
			}
			else{
				typeConv_SD = 0;
				ratioConv_SD = RATIO_AR;
				converter_SD = new AR_Converter();
			}
		}
		
		converter_SD.setListener(this);
		converter_SD.setStep_Hcrop(8);
		converter_SD.setStep_Vcrop(4);
		
		converter_SD.setMax_Hcrop(MAX_TABLE_HCROP[idx_Hcrop_SD]);
		converter_SD.setMax_Vcrop(MAX_TABLE_VCROP[idx_Vcrop_SD]);
		
		converter_SD.setHmax_IN(MAX_TABLE_Hmax[idx_Hmax_IN_SD]);
		converter_SD.setVmax_IN(MAX_TABLE_Vmax[idx_Vmax_IN_SD]);
		
		converter_SD.setHmax_OUT(MAX_TABLE_Hmax[idx_Hmax_OUT_SD]);
		converter_SD.setVmax_OUT(MAX_TABLE_Vmax[idx_Vmax_OUT_SD]);
		
		converter_SD.setStep_HSize(8);
		converter_SD.setMax_Hsize(MAX_TABLE_OUT_H_SIZE[idx_Hmax_OUT_SD]);
		
		converter_SD.setStep_VSize(4);
		converter_SD.setMax_Vsize(MAX_TABLE_OUT_V_SIZE[idx_Vmax_OUT_SD]);
		
		rcp200_updateARC_SD();
		rcp200_updateARC_PositionOut_SD_Info();
	}
	
	private void updateAFDSelect(int afdSelect, Map map) {
		//the service value is one less than the selection
		afdSelect--;
		map.put("dAFDFieldExtract",new MTParameter(afdSelect));
			
	}
	private void updatePresets(Map exMap){
		int[] psets = null;
		
		// Service versions 220..899, 900..909 and exactly 957 get a third preset (key index 0);
		// every other version gets two.
		boolean isValidService = (serviceVersion >= 900 && serviceVersion < 910)||(serviceVersion >= 220 && serviceVersion < 900) || serviceVersion == 957;
		
		if(in1Format<=1){
			if(isInput43()){//4:3
				// current_presets and psets are always set together with the same length, one
				// entry per offered choice.
				current_presets = new int[]{3,1,2,4,0};
				psets = new int[]{0,1,2,3,4};
			}
			else{//16:9
				if (isValidService){
					current_presets = new int[]{1,2,0};
					psets = new int[]{5,0,4};
				}else{
					current_presets = new int[]{1,0};
					psets = new int[]{5,4};
				}
			}
		}
		else{
			if (isValidService){
				current_presets = new int[]{1,2,0};
				psets = new int[]{5,0,4};
			}else{
				current_presets = new int[]{1,0};
				psets = new int[]{5,4};
			}
		}
		
		if(psets!=null){
			
			// The existing parameter is reused and only its choices are replaced, so the key keeps
			// one MTParameter across format changes.
			MTParameter p = (MTParameter)parameters.get("vPreset_INFO");
			MTChoiceInfo chInfo = null;
			if(p==null){
				chInfo = new MTChoiceInfo(); 
				chInfo.name = LEX.GenericTitles[126];
				p = new MTParameter(chInfo ,22,true,2);
			}
			else chInfo = (MTChoiceInfo)p.getValue();
			
			chInfo.choices = new MTChoice[psets.length];
			for(int i=0; i<psets.length; i++)
				chInfo.choices[i] = new MTChoice( PRESET_KEYS[psets[i]], RCP_PRESET_KEYS[psets[i]],RCP200_PRESET_KEYS[psets[i]], true);
			
			exMap.put("vPreset_INFO",p);
		}
	}
	/**
	 * Same pattern as updatePresets, but the lists also depend on outAspectRatio. The 16:9-to-4:3
	 * cases offer key 9 where the others offer 1.
	 */
	private void updatePresets_SD(Map exMap){
		int[] psets = null;
		
		if(in1Format<=1){
			if(outAspectRatio==0){
				if(isInput43()){//4:3
					current_presets_SD = new int[]{1,0};
					psets = new int[]{5,4};
				}
				else{//16:9
					current_presets_SD = new int[]{3,1,2,4,0};
					psets = new int[]{0,9,2,3,4};
				}
			}
			else{
				if(isInput43()){
					current_presets_SD = new int[]{3,1,2,4,0};
					psets = new int[]{0,1,2,3,4};
				}
				else{
					current_presets_SD = new int[]{1,0};
					psets = new int[]{5,4};
				}
			}
		}
		else{
			if(outAspectRatio==0){
				current_presets_SD = new int[]{3,1,2,4,0};
				psets = new int[]{0,9,2,3,4};
			}
			else{
				current_presets_SD = new int[]{1,0};
				psets = new int[]{5,4};
			}
		}
		
		if(psets!=null){
			MTParameter p = (MTParameter)parameters.get("vPreset_SD_INFO");
			MTChoiceInfo chInfo = null;
			if(p==null){
				chInfo = new MTChoiceInfo(); 
				chInfo.name = LEX.GenericTitles[126];
				p = new MTParameter(chInfo ,22,true,2);
			}
			else chInfo = (MTChoiceInfo)p.getValue();
			
			chInfo.choices = new MTChoice[psets.length];
			for(int i=0; i<psets.length; i++)
				chInfo.choices[i] = new MTChoice( PRESET_KEYS[psets[i]], RCP_PRESET_KEYS[psets[i]],RCP200_PRESET_KEYS[psets[i]], true);
			
			exMap.put("vPreset_SD_INFO",p);
		}
	}
	private void checkARC(Map exMap){
		// Byte layout: 0 H crop, 1 H position (AR only), 2 V crop, 3 V position, 4 H size
		// (non-AR), 5 output H position. The & 0xFF reads each byte unsigned, so (byte)0xC8 gives
		// 200, not -56.
		if(arcBytes!=null){
			mapArc.put(H_CROP_P,new Integer(arcBytes[0] & 0xFF));
			// A *_sent value is taken from the device only when it was never set or nothing is
			// being sent. While sending_state is true, the value already sent is kept.
			if(hcrop_sent==-1 || !sending_state)
				hcrop_sent = arcBytes[0] & 0xFF;
			
			mapArc.put(V_CROP_P,new Integer(arcBytes[2] & 0xFF ));
			
			if(vcrop_sent==-1 || !sending_state)
				vcrop_sent = arcBytes[2] & 0xFF;
			
			mapArc.put(V_POS_P,new Integer(arcBytes[3] & 0xFF));
			if(vpos_sent==-1 || !sending_state)
				vpos_sent = arcBytes[3] & 0xFF;
			
			// AR converters (typeConv 0) position horizontally; UP converters size horizontally
			// instead.
			if(typeConv==0){
				mapArc.put(H_POS_P,new Integer(arcBytes[1] & 0xFF));
				if(hpos_sent==-1 || !sending_state)
					hpos_sent = arcBytes[1] & 0xFF;
			}
			else{
				mapArc.put(H_SIZE_P,new Integer(arcBytes[4] & 0xFF ));
				if(hsize_sent==-1 || !sending_state)
					hsize_sent = arcBytes[4] & 0xFF;
			}
			
			// The result is used as an index into IntegerParams. dDveH is only republished when it
			// changes, so repeated reads with the same byte add nothing to exMap.
			int tmp = checkRange(arcBytes[5],0,2);
			if(hPos_out!=tmp){
				hPos_out=tmp;
				exMap.put("dDveH",ServiceConstants.IntegerParams[hPos_out]);
				rcp200_updateArcOutPosValue_HD(exMap);
			}
		}
		
		// Runs even when arcBytes is still null.
		checkMask(exMap);
	}
}
