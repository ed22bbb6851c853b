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
import com.briberia.icontrol.service.alarm.DensiteGPISupportedAlarm;
import com.briberia.icontrol.service.alarm.StatusLogAlarm;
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

import org.apache.commons.lang.ArrayUtils;

/**
 * Card service for this card. The status handler and the setters below share one cached video
 * in/out status block: each setter rewrites one byte of the last block received and sends the
 * whole block back.
 */
public class MTDensiteService_180 extends MTDensiteCardService2 implements MSBRelationInterface, RGBGenericProcampListener, MTRawDataProducer,
		MSBAdapterParent,
		GenericControlParameterListener, AR_ConverterListener,
		MillisCountTimerClient, GenericParamClassOwner, ServiceFeaturesContainer, SCTE104.SCTE104Owner,
		AutomaticPresetRecall.AutomaticPresetRecallOwner, DSP710DolbyDecoderClassOwner,
		ThumbnailKeys, AudioProcConstants, VideoProcessingConstants,
		DolbyDecoderClassOwner, ServiceFeaturesCommunicationHandler, UDCConstants, XVPCommonConstants,
		AudioDownmixConstants, UDC3901_0180Interface, DolbyMetadataCommonConstants, DolbyMetadataConstants,
		AGCCommonConstants, DSP700Constants, DUP701ClassOwner, DolbyD_EncoderClassOwner,
		DolbyE_EncoderClassOwner, DSP700ClassOwner {
	private int serviceVersion;

	/**
	 * Cached fields start at -1 so the first status block always differs and publishes every
	 * value.
	 */
	private int dualStreamStatus = -1;

	private int inSelected = -1;
	private int gpiValue = -1;
	private GenericControlParameterClass parame_inFailDelay;
	private int keyFillOutValue = -1;
	byte[] vidInOutBytes;
	private byte[] inStatusBytes;
	private int manFreeze = -1;
	private int frzType = -1;
	private int frzAuto = -1;
	private int deglitcher = -1;

	private DensiteGPISupportedAlarm[] alarms;
	private StatusLogAlarm selectedInputTextAlarm;
	private int input2Mode = -1;
	private int cardModel = -1;
	private int bypassRelay = -1;
	private int in1Source = -1;
	private int in2Source = -1;
	private int out1Source = -1;
	private int out2Source = -1;
	private int outFib1Source = -1;
	private int outFib2Source = -1;
	/**
	 * Starts at -2, not -1, because -1 is itself a valid result of refreshFiberWarning; this makes
	 * the first refresh always publish.
	 */
	private int fiberWarningVal = -2;
	private int fiberModuleType = -1;

	private StatusLogAlarm alarmSourceSelectedInput1;
	private StatusLogAlarm alarmSourceSelectedInput2;
	private StatusLogAlarm alarmFormatSelectedBncOut1;
	private StatusLogAlarm alarmFormatSelectedBncOut2;

	/**
	 * Fiber module types able to carry each path. refreshFiberWarning warns when a fiber source is
	 * selected but the fitted module is not listed here.
	 */
	public static final int[] FIBER_MODULES_IN1;
	public static final int[] FIBER_MODULES_IN2;
	public static final int[] FIBER_MODULES_OUT1;
	public static final int[] FIBER_MODULES_OUT2;


	/**
	 * Decodes the video in/out status block; bytes 0 to 6 are read, so the block must hold at
	 * least 7 bytes. Byte 0 packs bit 0 input, bits 1-2 input 2 mode, bits 3-6 fail delay, bit 7
	 * GPI. Example: 0xAB gives input 1, mode 1, delay 5, GPI 1.
	 */
	private boolean _1036(byte[] bytes, Map exMap) {
		// Kept for setVidInOut, which echoes this block back with one byte replaced.
		vidInOutBytes = bytes;
		int tmp = bytes[0] & 1;
		if (inSelected != tmp) {
			inSelected = tmp;
			exMap.put("dSrcSelIn", ServiceConstants.IntegerParams[tmp]); // NLS_DISABLE
			dispatchAlarm(selectedInputTextAlarm, inSelected == 0 ? LEX.GenericKeys[168] : LEX.GenericKeys[169]);
			processInputStatus(exMap);
		}

		tmp = (bytes[0] & 0x80) == 0 ? 0 : 1;
		if (gpiValue != tmp) {
			gpiValue = tmp;
			exMap.put("dGpiConfig", ServiceConstants.IntegerParams[tmp]); // NLS_DISABLE
		}

		// Bytes are signed, so the shift sign-extends; the 0x0F mask keeps only the four delay
		// bits.
		tmp = (bytes[0] >> 3) & 0x0F;
		tmp = parame_inFailDelay.getParameterValue(tmp);
		if( tmp!= Integer.MAX_VALUE ){
			exMap.put( "dAutoSwitchDelay", ServiceConstants.IntegerParams[tmp] );//NLS_DISABLE
		}

		tmp = (bytes[0] >> 1) & 0x03;
		tmp = checkRange(tmp, 0, 2);
		// The two-bit field can read 3; it is clamped into 0..2 first.
		if (input2Mode != tmp) {
			// on change input2Mode
			input2Mode = tmp;
			processInputStatus(exMap);
			exMap.put("dInput2Mode", ServiceConstants.IntegerParams[tmp]); // NLS_DISABLE
			// Software auto switch delay parameter
			changeParameterInfo(exMap, "dAutoSwitchDelay_INFO", input2Mode == 1, null);

			processKeyFillInfo(exMap, false);

			// enable disable option #1 on source Select parameter according to input2Mode
			MTParameter p = (MTParameter) parameters.get("dSrcSelIn_INFO"); // NLS_DISABLE
			if (p != null) {
				// Source choice 1 is disabled while input 2 mode is 2.
				boolean act = input2Mode != 2;
				MTChoiceInfo info = (MTChoiceInfo)p.getValue();
				if (info.choices[1].active!=act) {
					info.choices[1].active = act;
					exMap.put("dSrcSelIn_INFO", p); // NLS_DISABLE
				}

			}

			// processInput once more
			processInputStatus(exMap);
		}

		//Control 0x37 #1
		MTChoiceInfo chInf = new MTChoiceInfo();
		chInf.name = "Input 2 Mode"; // NLS_DISABLE
		chInf.choices = new MTChoice[2];
		chInf.choices[0] = new MTChoice("2x1 Switch", "2x1", true); // NLS_DISABLE
		chInf.choices[1] = new MTChoice("Failover", "FAIL", true); // NLS_DISABLE
		exMap.put("dInput2Mode_INFO", new MTParameter(chInf, 22, true, 2)); // NLS_DISABLE

		tmp = bytes[1] & 1;
		if (in1Source != tmp) {
			in1Source = tmp;
			exMap.put("vInput1Source", ServiceConstants.IntegerParams[tmp]); // NLS_DISABLE
			dispatchAlarm(alarmSourceSelectedInput1,TXT_INPUTS_1[in1Source]);
		}

		// The four-bit field is clamped to 0..2, matching the setter's range.
		tmp = (bytes[1] >> 4) & 0x0F;
		tmp = checkRange(tmp, 0, 2);
		if (in2Source != tmp) {
			in2Source = tmp;
			exMap.put("vInput2Source", ServiceConstants.IntegerParams[tmp]); // NLS_DISABLE
			dispatchAlarm( alarmSourceSelectedInput2,TXT_INPUTS_2[in2Source] );
		}

		tmp = bytes[2] & 1;
		if (out1Source != tmp) {
			out1Source = tmp;
			exMap.put("vOutput1Source", ServiceConstants.IntegerParams[tmp]); // NLS_DISABLE
			dispatchAlarm(alarmFormatSelectedBncOut1, TXT_BNC_OUT[out1Source] );
		}

		tmp = (bytes[2] >> 4) & 1;
		if (out2Source != tmp) {
			out2Source = tmp;
			exMap.put("vOutput2Source", ServiceConstants.IntegerParams[tmp]); // NLS_DISABLE
			dispatchAlarm( alarmFormatSelectedBncOut2, TXT_BNC_OUT[out2Source] );
		}

		processFiberOutput(exMap);

		tmp = bytes[4] & 1;
		if (deglitcher != tmp) {
			deglitcher = tmp;
			exMap.put("vDeglitcher", ServiceConstants.IntegerParams[tmp]); // NLS_DISABLE
			checkTimingValue(exMap);
		}

		tmp = bytes[5] & 1;
		if (frzAuto != tmp) {
			frzAuto = tmp;
			exMap.put("vFrzMode", ServiceConstants.IntegerParams[frzAuto]); // NLS_DISABLE
		}

		tmp = (bytes[5] >> 1) & 3;
		if (frzType != tmp) {
			frzType = tmp;
			// On these two service versions with dual stream active, the type is shown as 3 while
			// the cache keeps the card's raw value.
			if ( (serviceVersion == 0x161 || serviceVersion == 0x3BD) && dualStreamStatus == 1) {
				tmp = 3;
			}
			exMap.put("vFrzType", ServiceConstants.IntegerParams[tmp]); // NLS_DISABLE

			// check dual mode status
			if ((serviceVersion == 0x161 || serviceVersion == 0x3BD)
					&& inStatusBytes != null) {
				updateLevelBDualStreamStatus(inStatusBytes[8], exMap);
			}
		}

		tmp = (bytes[5] >> 3) & 1;
		if (manFreeze != tmp) {
			manFreeze = tmp;
			exMap.put("vFrzManual", ServiceConstants.IntegerParams[manFreeze]); // NLS_DISABLE
			processOperationMode(exMap);
		}

		tmp = (bytes[5] >> 7) & 1;
		if (bypassRelay != tmp) {
			bypassRelay = tmp;
			exMap.put("dBypassRealy", ServiceConstants.IntegerParams[tmp]);
		}

		refreshFiberWarning(exMap);

		tmp = bytes[6]&1;
		if (keyFillOutValue != tmp) {
			keyFillOutValue = tmp;
			exMap.put("dKeyFillOut", ServiceConstants.IntegerParams[keyFillOutValue]); // NLS_DISABLE
		}


		return true;
	}


	/**
	 * The key fill output is offered only outside dual stream, with input 2 mode 2 and card model
	 * 0.
	 */
	private void processKeyFillInfo(Map exMap, boolean updateFormat) {
		if (dualStreamStatus == 1) {
			changeParameterInfo(exMap, "dKeyFillOut_INFO", false, null);
		} else {
			changeParameterInfo(exMap, "dKeyFillOut_INFO", input2Mode == 2 && cardModel == 0, null);
		}
	}

	private void refreshFiberWarning(Map exMap) {
		boolean activeIn1 = ArrayUtils.contains(FIBER_MODULES_IN1, fiberModuleType);
		boolean activeIn2 = ArrayUtils.contains(FIBER_MODULES_IN2, fiberModuleType);
		boolean activeOut1 = ArrayUtils.contains(FIBER_MODULES_OUT1, fiberModuleType);
		boolean activeOut2 = ArrayUtils.contains(FIBER_MODULES_OUT2, fiberModuleType);
		// Stays -1 when the rear has no fiber support. The parameter then shows 0, but the alarm
		// receives -1.
		int tmp = -1;
		if (isRearSupportFiber()) {
			// Warn if any path selects a fiber source (value 1 or more) that the fitted module
			// type cannot carry.
			if ((in1Source>=1 && !activeIn1) || (in2Source>=1 && !activeIn2) || (outFib1Source>=1 && !activeOut1) || (outFib2Source>=1 && !activeOut2)) {
				tmp = 1;
			} else {
				tmp = 0;
			}
		}

		if (fiberWarningVal != tmp) {
			fiberWarningVal = tmp;
			exMap.put("dFiberSelWarning", ServiceConstants.IntegerParams[tmp==1?1:0]); // NLS_DISABLE
			dispatchAlarm(alarms[43], tmp);
		}
	}

	public void setSrcSelection(String key, Object param) {
		// Integer.MAX_VALUE from getNewIntVal means nothing to write, so no command is sent.
		int v = DensiteByteParser.getNewIntVal(key, ((Integer) param).intValue(), inSelected, 0, 1);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		// The whole byte is rebuilt from the cached fields, so the other three fields are resent
		// unchanged.
		v = v | (input2Mode << 1) | (parame_inFailDelay.getValue() << 3) | (gpiValue << 7);
		setVidInOut(2, v, "dSrcSelIn"); // NLS_DISABLE
	}

	public void setInput2Mode(String key, Object param) {
		int v = DensiteByteParser.getNewIntVal(key, ((Integer) param).intValue(), input2Mode, 0, 2);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		v = inSelected | (v << 1) | (parame_inFailDelay.getValue() << 3) | (gpiValue << 7);
		setVidInOut(2, v, "dInput2Mode"); // NLS_DISABLE
	}

	public void setGpiValue(String key, Object param) {
		int v = DensiteByteParser.getNewIntVal(key, ((Integer) param).intValue(), gpiValue, 0, 1);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		v = inSelected | (input2Mode << 1) | (parame_inFailDelay.getValue()<< 3) | (v << 7);
		setVidInOut(2, v, "dGpiConfig"); // NLS_DISABLE
	}

	public void setAutoSwitchDelay(String key, Object param) {
		parame_inFailDelay.setParameterValue(key, (Integer) param);
	}

	public void setFrzAuto(String key, Object param) {
		int v = DensiteByteParser.getNewIntVal(key, ((Integer) param).intValue(), frzAuto, 0, 1);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		// Freeze byte layout: bit 0 auto, bits 1-2 type, bit 3 manual, bit 7 bypass relay. The
		// relay bit is kept only from service version 0xE6.
		v = v | (frzType << 1) | (manFreeze << 3);
		if (serviceVersion>=0xE6) {
			v |= bypassRelay << 7;
		}
		setVidInOut(7, v, "vFrzMode"); // NLS_DISABLE
	}

	public void setFrzType(String key, Object param) {
		int v = DensiteByteParser.getNewIntVal(key, ((Integer) param).intValue(), frzType, 0, 3);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		v = frzAuto | (v << 1) | (manFreeze << 3);
		if (serviceVersion>=0xE6) {
			v |= bypassRelay << 7;
		}
		setVidInOut(7, v, "vFrzType"); // NLS_DISABLE
	}

	public void setManFrz(String key, Object param) {
		int v = DensiteByteParser.getNewIntVal(key, ((Integer) param).intValue(), manFreeze, 0, 1);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		v = frzAuto | (frzType << 1) | (v << 3);
		if (serviceVersion>=0xE6) {
			v |= bypassRelay << 7;
		}
		setVidInOut(7, v, "vFrzManual");// NLS_DISABLE
	}

	public void setBYPASS_RELAY(String key, Object param) {
		int v = DensiteByteParser.getNewIntVal(key, ((Integer) param).intValue(), bypassRelay, 0, 1);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		v = frzAuto | (frzType << 1) | (manFreeze << 3) | (v << 7);
		setVidInOut(7, v, "vFrzManual");
	}

	public void setDeglitcher(String key, Object param) {
		int v = DensiteByteParser.getNewIntVal(key, ((Integer) param).intValue(), deglitcher, 0, 1);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		setVidInOut(6, v, "vDeglitcher"); // NLS_DISABLE
	}

	public void setIn1Source(String key, Object param) {
		// Ignored unless the rear supports fiber.
		if (!isRearSupportFiber()) {
			return;
		}
		int v = DensiteByteParser.getNewIntVal(key, ((Integer) param).intValue(), in1Source, 0, 1);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		setVidInOut(3, v | (in2Source << 4), "vInput1Source"); // NLS_DISABLE

	}

	public void setIn2Source(String key, Object param) {
		if (!isRearSupportFiber()) {
			return;
		}
		int v = DensiteByteParser.getNewIntVal(key, ((Integer) param).intValue(), in2Source, 0, 2);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		setVidInOut(3, in1Source | (v << 4), "vInput2Source"); // NLS_DISABLE
	}

	public void setOut1Source(String key, Object param) {
		int v = DensiteByteParser.getNewIntVal(key, ((Integer) param).intValue(), out1Source, 0, 1);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		setVidInOut(4, v | (out2Source << 4), "vOutput1Source"); // NLS_DISABLE
	}

	public void setOut2Source(String key, Object param) {
		int v = DensiteByteParser.getNewIntVal(key, ((Integer) param).intValue(), out2Source, 0, 1);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		setVidInOut(4, out1Source | (v << 4), "vOutput2Source"); // NLS_DISABLE
	}

	public void setFib1Source(String key, Object param) {
		// Card model 0 accepts values 0..2; other models accept only 0..1.
		int v = DensiteByteParser.getNewIntVal(key, ((Integer) param).intValue(), outFib1Source, 0, cardModel==0?2:1);
		if (v == Integer.MAX_VALUE) {
			return;
		}

		// 0 is sent as is; any other value is mapped to the source code this card model expects.
		if (v!=0) {
			v = getFiberSource(v);
		}

		setVidInOut(5, v | (outFib2Source << 4), "vFiber1Source"); // NLS_DISABLE
	}

	/**
	 * Models 0, 1 and 3 keep the requested value. Model 4 always uses 2; the others use 2 when
	 * isSDIn() holds, otherwise 1.
	 */
	private int getFiberSource(int v) {
		if (cardModel == 0 || cardModel == 1 || cardModel == 3) {
			// don't change value
		} else if (cardModel == 4) {
			v = 2;
		} else if (isSDIn()) {
			v = 2;
		} else{
			v = 1;
		}
		return v;
	}

	public void setFib2Source(String key, Object param) {
		int v = DensiteByteParser.getNewIntVal(key, ((Integer) param).intValue(), outFib2Source, 0, cardModel==0?2:1);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		if (v!=0) {
			v = getFiberSource(v);
		}
		setVidInOut(5, outFib1Source | (v << 4), "vFiber2Source"); // NLS_DISABLE
	}


	public void setKeyFillOut(String key, Object param) {
		int v = DensiteByteParser.getNewIntVal(key, ((Integer) param).intValue(), keyFillOutValue, 0, 1);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		setVidInOut(8, v, "dKeyFillOut"); // NLS_DISABLE
	}


	/**
	 * b indexes the outgoing frame, which is the status block behind a two-byte header. So b is
	 * status byte b - 2: 2 writes byte 0, 7 writes byte 5, 8 writes byte 6. Nothing is sent before
	 * the first status block arrives.
	 */
	private void setVidInOut(int b, int v, String key) {
		if (vidInOutBytes != null) {
			byte[] bb = new byte[vidInOutBytes.length + 2];
			bb[0] = 0x10;
			bb[1] = 0x37;
			System.arraycopy(vidInOutBytes, 0, bb, 2, vidInOutBytes.length);
			bb[b] = (byte) v;
			setCommand(4151, bb, key, false);
		}
	}


	/**
	 * Sends a standalone freeze command built only from the arguments, not the cached status. The
	 * bypass relay bit is never set here.
	 */
	public void setFreeze(int frzAuto1, int frzType1, int manFreeze1, String key) {
		byte[] bb = new byte[3];
		bb[0] = 0x10;
		bb[1] = (byte) 0x98;
		bb[2] = (byte) (frzAuto1 | (frzType1 << 1) | (manFreeze1 << 3));
		setCommand(4248, bb, key, false);
	}

}
