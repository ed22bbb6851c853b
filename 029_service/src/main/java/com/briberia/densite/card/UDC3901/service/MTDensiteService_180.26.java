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
import com.briberia.icontrol.service.cardcontrol.GenericControlParameterClass;
import com.briberia.icontrol.service.cardcontrol.GenericControlParameterListener;
import com.briberia.icontrol.service.cardcontrol.RGBGenericProcampListener;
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

/**
*
* Service class MTDensiteService_180
* 
* @see com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface
*
*/
public class MTDensiteService_180 extends MTDensiteCardService2 implements
				SCTE104.SCTE104Owner,
				AudioProcConstants,
				UDC3901_0180Interface,
				MillisCountTimerClient,
				VideoProcessingConstants,
				MSBRelationInterface,
				ServiceFeaturesContainer,
				UDCConstants,
				XVPCommonConstants,
				RGBGenericProcampListener,
				DolbyDecoderClassOwner,
				DolbyD_EncoderClassOwner,
				ServiceFeaturesCommunicationHandler,
				DolbyMetadataConstants,
				DUP701ClassOwner,
				DSP710DolbyDecoderClassOwner,
				ThumbnailKeys,
				DolbyE_EncoderClassOwner,
				MTRawDataProducer,
				AutomaticPresetRecall.AutomaticPresetRecallOwner,
				AudioDownmixConstants,
				DolbyMetadataCommonConstants,
				DSP700Constants,
				DSP700ClassOwner,
				GenericParamClassOwner,
				AGCCommonConstants,
				MSBAdapterParent,
				GenericControlParameterListener,
				AR_ConverterListener {

	/**
	 * Holds one parameter object per index, 0 to 31, and setDelay_C_n reaches entry n. Before any
	 * of those setters runs, the array must be assigned and hold at least 32 non-null entries.
	 * Otherwise the call throws NullPointerException or ArrayIndexOutOfBoundsException.
	 */
	private GenericControlParameterClass[] param_AP_DelayC;
	/**
	 * The same rule as the C array applies here for setDelay_F_n: at least 32 non-null entries,
	 * indexed by the number in the setter's name. The two arrays are separate, so setDelay_C_5 and
	 * setDelay_F_5 write to different objects at the same index.
	 */
	private GenericControlParameterClass[] param_AP_DelayF;

	/**
	 * Each setPhase_n forwards to the shared setPhase with n as a fixed first argument, and type
	 * and val pass through unchanged. These wrappers do no checking of their own, so any check on
	 * type or val is left to setPhase. The number in each method name must match the literal it
	 * passes. A copy slip would route the value to another index without any error.
	 */
	public void setPhase_6(String type, Object val) {
		this.setPhase(6, type, val);
	}

	public void setPhase_7(String type, Object val) {
		this.setPhase(7, type, val);
	}

	public void setPhase_8(String type, Object val) {
		this.setPhase(8, type, val);
	}

	public void setPhase_9(String type, Object val) {
		this.setPhase(9, type, val);
	}

	public void setPhase_10(String type, Object val) {
		this.setPhase(10, type, val);
	}

	public void setPhase_11(String type, Object val) {
		this.setPhase(11, type, val);
	}


	public void setPhase_12(String type, Object val) {
		this.setPhase(12, type, val);
	}

	public void setPhase_13(String type, Object val) {
		this.setPhase(13, type, val);
	}

	public void setPhase_14(String type, Object val) {
		this.setPhase(14, type, val);
	}

	public void setPhase_15(String type, Object val) {
		this.setPhase(15, type, val);
	}

	public void setPhase_16(String type, Object val) {
		this.setPhase(16, type, val);
	}

	public void setPhase_17(String type, Object val) {
		this.setPhase(17, type, val);
	}

	public void setPhase_18(String type, Object val) {
		this.setPhase(18, type, val);
	}

	public void setPhase_19(String type, Object val) {
		this.setPhase(19, type, val);
	}

	public void setPhase_20(String type, Object val) {
		this.setPhase(20, type, val);
	}

	public void setPhase_21(String type, Object val) {
		this.setPhase(21, type, val);
	}

	public void setPhase_22(String type, Object val) {
		this.setPhase(22, type, val);
	}

	public void setPhase_23(String type, Object val) {
		this.setPhase(23, type, val);
	}

	public void setPhase_24(String type, Object val) {
		this.setPhase(24, type, val);
	}

	public void setPhase_25(String type, Object val) {
		this.setPhase(25, type, val);
	}

	public void setPhase_26(String type, Object val) {
		this.setPhase(26, type, val);
	}

	public void setPhase_27(String type, Object val) {
		this.setPhase(27, type, val);
	}

	public void setPhase_28(String type, Object val) {
		this.setPhase(28, type, val);
	}

	public void setPhase_29(String type, Object val) {
		this.setPhase(29, type, val);
	}

	public void setPhase_30(String type, Object val) {
		this.setPhase(30, type, val);
	}

	public void setPhase_31(String type, Object val) {
		this.setPhase(31, type, val);
	}

	
	/**
	 * The value must be an Integer. Any other type fails the cast with ClassCastException before
	 * the parameter object is touched. Unlike the other families, these setters write straight
	 * into the parameter object rather than going through a shared indexed helper.
	 */
	public void setDelay_C_0(String type, Object val) {
		param_AP_DelayC[0].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_1(String type, Object val) {
		param_AP_DelayC[1].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_2(String type, Object val) {
		param_AP_DelayC[2].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_3(String type, Object val) {
		param_AP_DelayC[3].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_4(String type, Object val) {
		param_AP_DelayC[4].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_5(String type, Object val) {
		param_AP_DelayC[5].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_6(String type, Object val) {
		param_AP_DelayC[6].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_7(String type, Object val) {
		param_AP_DelayC[7].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_8(String type, Object val) {
		param_AP_DelayC[8].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_9(String type, Object val) {
		param_AP_DelayC[9].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_10(String type, Object val) {
		param_AP_DelayC[10].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_11(String type, Object val) {
		param_AP_DelayC[11].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_12(String type, Object val) {
		param_AP_DelayC[12].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_13(String type, Object val) {
		param_AP_DelayC[13].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_14(String type, Object val) {
		param_AP_DelayC[14].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_15(String type, Object val) {
		param_AP_DelayC[15].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_16(String type, Object val) {
		param_AP_DelayC[16].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_17(String type, Object val) {
		param_AP_DelayC[17].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_18(String type, Object val) {
		param_AP_DelayC[18].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_19(String type, Object val) {
		param_AP_DelayC[19].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_20(String type, Object val) {
		param_AP_DelayC[20].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_21(String type, Object val) {
		param_AP_DelayC[21].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_22(String type, Object val) {
		param_AP_DelayC[22].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_23(String type, Object val) {
		param_AP_DelayC[23].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_24(String type, Object val) {
		param_AP_DelayC[24].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_25(String type, Object val) {
		param_AP_DelayC[25].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_26(String type, Object val) {
		param_AP_DelayC[26].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_27(String type, Object val) {
		param_AP_DelayC[27].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_28(String type, Object val) {
		param_AP_DelayC[28].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_29(String type, Object val) {
		param_AP_DelayC[29].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_30(String type, Object val) {
		param_AP_DelayC[30].setParameterValue(type, (Integer) val);
	}

	public void setDelay_C_31(String type, Object val) {
		param_AP_DelayC[31].setParameterValue(type, (Integer) val);
	}

	/**
	 * This follows the same contract as setDelay_C_0, including the Integer cast, but addresses
	 * the F array. When changing the length of either array, keep both families and both arrays in
	 * step so every setter has an entry to land on.
	 */
	public void setDelay_F_0(String type, Object val) {
		param_AP_DelayF[0].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_1(String type, Object val) {
		param_AP_DelayF[1].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_2(String type, Object val) {
		param_AP_DelayF[2].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_3(String type, Object val) {
		param_AP_DelayF[3].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_4(String type, Object val) {
		param_AP_DelayF[4].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_5(String type, Object val) {
		param_AP_DelayF[5].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_6(String type, Object val) {
		param_AP_DelayF[6].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_7(String type, Object val) {
		param_AP_DelayF[7].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_8(String type, Object val) {
		param_AP_DelayF[8].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_9(String type, Object val) {
		param_AP_DelayF[9].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_10(String type, Object val) {
		param_AP_DelayF[10].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_11(String type, Object val) {
		param_AP_DelayF[11].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_12(String type, Object val) {
		param_AP_DelayF[12].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_13(String type, Object val) {
		param_AP_DelayF[13].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_14(String type, Object val) {
		param_AP_DelayF[14].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_15(String type, Object val) {
		param_AP_DelayF[15].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_16(String type, Object val) {
		param_AP_DelayF[16].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_17(String type, Object val) {
		param_AP_DelayF[17].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_18(String type, Object val) {
		param_AP_DelayF[18].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_19(String type, Object val) {
		param_AP_DelayF[19].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_20(String type, Object val) {
		param_AP_DelayF[20].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_21(String type, Object val) {
		param_AP_DelayF[21].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_22(String type, Object val) {
		param_AP_DelayF[22].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_23(String type, Object val) {
		param_AP_DelayF[23].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_24(String type, Object val) {
		param_AP_DelayF[24].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_25(String type, Object val) {
		param_AP_DelayF[25].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_26(String type, Object val) {
		param_AP_DelayF[26].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_27(String type, Object val) {
		param_AP_DelayF[27].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_28(String type, Object val) {
		param_AP_DelayF[28].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_29(String type, Object val) {
		param_AP_DelayF[29].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_30(String type, Object val) {
		param_AP_DelayF[30].setParameterValue(type, (Integer) val);
	}

	public void setDelay_F_31(String type, Object val) {
		param_AP_DelayF[31].setParameterValue(type, (Integer) val);
	}

	/**
	 * The setLock wrappers cover indices 0 through 15 only, half the span of the delay, silence
	 * and threshold families. Each one forwards its fixed index to setLock with type and val
	 * unchanged.
	 */
	public void setLock_0(String type, Object val) {
		this.setLock(0, type, val);
	}

	public void setLock_1(String type, Object val) {
		this.setLock(1, type, val);
	}

	public void setLock_2(String type, Object val) {
		this.setLock(2, type, val);
	}

	public void setLock_3(String type, Object val) {
		this.setLock(3, type, val);
	}

	public void setLock_4(String type, Object val) {
		this.setLock(4, type, val);
	}

	public void setLock_5(String type, Object val) {
		this.setLock(5, type, val);
	}

	public void setLock_6(String type, Object val) {
		this.setLock(6, type, val);
	}

	public void setLock_7(String type, Object val) {
		this.setLock(7, type, val);
	}

	public void setLock_8(String type, Object val) {
		this.setLock(8, type, val);
	}

	public void setLock_9(String type, Object val) {
		this.setLock(9, type, val);
	}

	public void setLock_10(String type, Object val) {
		this.setLock(10, type, val);
	}

	public void setLock_11(String type, Object val) {
		this.setLock(11, type, val);
	}

	public void setLock_12(String type, Object val) {
		this.setLock(12, type, val);
	}

	public void setLock_13(String type, Object val) {
		this.setLock(13, type, val);
	}

	public void setLock_14(String type, Object val) {
		this.setLock(14, type, val);
	}

	public void setLock_15(String type, Object val) {
		this.setLock(15, type, val);
	}

	/**
	 * The setSilenceDet wrappers cover indices 0 through 31 and forward to setSilenceDet with the
	 * fixed index. No cast or check happens here, so the value reaches setSilenceDet exactly as
	 * received.
	 */
	public void setSilenceDet_0(String type, Object val) {
		this.setSilenceDet(0, type, val);
	}

	public void setSilenceDet_1(String type, Object val) {
		this.setSilenceDet(1, type, val);
	}

	public void setSilenceDet_2(String type, Object val) {
		this.setSilenceDet(2, type, val);
	}

	public void setSilenceDet_3(String type, Object val) {
		this.setSilenceDet(3, type, val);
	}

	public void setSilenceDet_4(String type, Object val) {
		this.setSilenceDet(4, type, val);
	}

	public void setSilenceDet_5(String type, Object val) {
		this.setSilenceDet(5, type, val);
	}

	public void setSilenceDet_6(String type, Object val) {
		this.setSilenceDet(6, type, val);
	}

	public void setSilenceDet_7(String type, Object val) {
		this.setSilenceDet(7, type, val);
	}

	public void setSilenceDet_8(String type, Object val) {
		this.setSilenceDet(8, type, val);
	}

	public void setSilenceDet_9(String type, Object val) {
		this.setSilenceDet(9, type, val);
	}

	public void setSilenceDet_10(String type, Object val) {
		this.setSilenceDet(10, type, val);
	}

	public void setSilenceDet_11(String type, Object val) {
		this.setSilenceDet(11, type, val);
	}

	public void setSilenceDet_12(String type, Object val) {
		this.setSilenceDet(12, type, val);
	}

	public void setSilenceDet_13(String type, Object val) {
		this.setSilenceDet(13, type, val);
	}

	public void setSilenceDet_14(String type, Object val) {
		this.setSilenceDet(14, type, val);
	}

	public void setSilenceDet_15(String type, Object val) {
		this.setSilenceDet(15, type, val);
	}

	public void setSilenceDet_16(String type, Object val) {
		this.setSilenceDet(16, type, val);
	}

	public void setSilenceDet_17(String type, Object val) {
		this.setSilenceDet(17, type, val);
	}

	public void setSilenceDet_18(String type, Object val) {
		this.setSilenceDet(18, type, val);
	}

	public void setSilenceDet_19(String type, Object val) {
		this.setSilenceDet(19, type, val);
	}

	public void setSilenceDet_20(String type, Object val) {
		this.setSilenceDet(20, type, val);
	}

	public void setSilenceDet_21(String type, Object val) {
		this.setSilenceDet(21, type, val);
	}

	public void setSilenceDet_22(String type, Object val) {
		this.setSilenceDet(22, type, val);
	}

	public void setSilenceDet_23(String type, Object val) {
		this.setSilenceDet(23, type, val);
	}

	public void setSilenceDet_24(String type, Object val) {
		this.setSilenceDet(24, type, val);
	}

	public void setSilenceDet_25(String type, Object val) {
		this.setSilenceDet(25, type, val);
	}

	public void setSilenceDet_26(String type, Object val) {
		this.setSilenceDet(26, type, val);
	}

	public void setSilenceDet_27(String type, Object val) {
		this.setSilenceDet(27, type, val);
	}

	public void setSilenceDet_28(String type, Object val) {
		this.setSilenceDet(28, type, val);
	}

	public void setSilenceDet_29(String type, Object val) {
		this.setSilenceDet(29, type, val);
	}

	public void setSilenceDet_30(String type, Object val) {
		this.setSilenceDet(30, type, val);
	}

	public void setSilenceDet_31(String type, Object val) {
		this.setSilenceDet(31, type, val);
	}

	/**
	 * The setNSD_Threshold wrappers cover indices 0 through 31 in the same forwarding pattern. As
	 * with the other families, the suffix and the literal index must agree.
	 */
	public void setNSD_Threshold_0(String type, Object val) {
		this.setNSD_Threshold(0, type, val);
	}

	public void setNSD_Threshold_1(String type, Object val) {
		this.setNSD_Threshold(1, type, val);
	}

	public void setNSD_Threshold_2(String type, Object val) {
		this.setNSD_Threshold(2, type, val);
	}

	public void setNSD_Threshold_3(String type, Object val) {
		this.setNSD_Threshold(3, type, val);
	}

	public void setNSD_Threshold_4(String type, Object val) {
		this.setNSD_Threshold(4, type, val);
	}

	public void setNSD_Threshold_5(String type, Object val) {
		this.setNSD_Threshold(5, type, val);
	}

	public void setNSD_Threshold_6(String type, Object val) {
		this.setNSD_Threshold(6, type, val);
	}

	public void setNSD_Threshold_7(String type, Object val) {
		this.setNSD_Threshold(7, type, val);
	}

	public void setNSD_Threshold_8(String type, Object val) {
		this.setNSD_Threshold(8, type, val);
	}

	public void setNSD_Threshold_9(String type, Object val) {
		this.setNSD_Threshold(9, type, val);
	}

	public void setNSD_Threshold_10(String type, Object val) {
		this.setNSD_Threshold(10, type, val);
	}

	public void setNSD_Threshold_11(String type, Object val) {
		this.setNSD_Threshold(11, type, val);
	}

	public void setNSD_Threshold_12(String type, Object val) {
		this.setNSD_Threshold(12, type, val);
	}

	public void setNSD_Threshold_13(String type, Object val) {
		this.setNSD_Threshold(13, type, val);
	}

	public void setNSD_Threshold_14(String type, Object val) {
		this.setNSD_Threshold(14, type, val);
	}

	public void setNSD_Threshold_15(String type, Object val) {
		this.setNSD_Threshold(15, type, val);
	}

	public void setNSD_Threshold_16(String type, Object val) {
		this.setNSD_Threshold(16, type, val);
	}

	public void setNSD_Threshold_17(String type, Object val) {
		this.setNSD_Threshold(17, type, val);
	}

	public void setNSD_Threshold_18(String type, Object val) {
		this.setNSD_Threshold(18, type, val);
	}

	public void setNSD_Threshold_19(String type, Object val) {
		this.setNSD_Threshold(19, type, val);
	}

	public void setNSD_Threshold_20(String type, Object val) {
		this.setNSD_Threshold(20, type, val);
	}

	public void setNSD_Threshold_21(String type, Object val) {
		this.setNSD_Threshold(21, type, val);
	}

	public void setNSD_Threshold_22(String type, Object val) {
		this.setNSD_Threshold(22, type, val);
	}

	public void setNSD_Threshold_23(String type, Object val) {
		this.setNSD_Threshold(23, type, val);
	}

	public void setNSD_Threshold_24(String type, Object val) {
		this.setNSD_Threshold(24, type, val);
	}

	public void setNSD_Threshold_25(String type, Object val) {
		this.setNSD_Threshold(25, type, val);
	}

	public void setNSD_Threshold_26(String type, Object val) {
		this.setNSD_Threshold(26, type, val);
	}

	public void setNSD_Threshold_27(String type, Object val) {
		this.setNSD_Threshold(27, type, val);
	}

	public void setNSD_Threshold_28(String type, Object val) {
		this.setNSD_Threshold(28, type, val);
	}

	public void setNSD_Threshold_29(String type, Object val) {
		this.setNSD_Threshold(29, type, val);
	}

	public void setNSD_Threshold_30(String type, Object val) {
		this.setNSD_Threshold(30, type, val);
	}

	public void setNSD_Threshold_31(String type, Object val) {
		this.setNSD_Threshold(31, type, val);
	}

	/**
	 * The setNSD_Delay wrappers cover indices 0 through 2 only. Each forwards its fixed index to
	 * setNSD_Delay with type and val unchanged.
	 */
	public void setNSD_Delay_0(String type, Object val) {
		this.setNSD_Delay(0, type, val);
	}

	public void setNSD_Delay_1(String type, Object val) {
		this.setNSD_Delay(1, type, val);
	}

	public void setNSD_Delay_2(String type, Object val) {
		this.setNSD_Delay(2, type, val);
	}
	
}
