/*
 * Decodes a mux/demux card's status messages into named display parameters, and builds command
 * messages that change the card's video input/output, test, reference and URS settings. Each
 * private handler takes a raw byte payload and puts a parameter into exMap only when a decoded
 * value differs from the cached field. Because every cached field starts at a sentinel, the first
 * decode always reports. The setters rebuild command bytes from those cached fields and payloads,
 * so a status message must arrive before its setters can send anything useful. Reference decoding
 * feeds checkReference, which feeds checkTimingValue; the deglitcher handler also calls
 * checkTimingValue directly.
 */
package com.briberia.densite.card.MuxDemux3XX1.service;

import com.briberia.densite.card.MuxDemux3XX1.interfaces.MuxDemux3XX1Interface;
import com.briberia.densite.core.services.LatchUtilities;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.feature.api.ServiceFeaturesCommunicationHandler;
import com.briberia.feature.loudnesslogger.interfaces.LoudnessControlFeatureClassOwner;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.service.alarm.StatusLogAlarm;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.module.agc.interfaces.AGCClassOwner;
import com.briberia.module.agc.interfaces.AGCConstants;
import com.briberia.module.api.GenericParamClassOwner;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixClassOwner;
import com.briberia.module.audiodynaproc.interfaces.AudioDynamicProcClassOwner;
import com.briberia.module.audiomixer.interfaces.MixerParamClassOwner;
import com.briberia.module.audioproc.interfaces.AudioProcClassOwner;
import com.briberia.module.autopresetrecall.AutomaticPresetRecall;
import com.briberia.module.dolbyDencoder.interfaces.DolbyD_EncoderClassOwner;
import com.briberia.module.dolbyEencoder.interfaces.DolbyE_EncoderClassOwner;
import com.briberia.module.dolbydecoder.interfaces.DolbyDecoderClassOwner;
import com.briberia.module.dolbymetadata.interfaces.MetadataGeneratorClassOwner;
import com.briberia.module.dsp700.interfaces.DSP700ClassOwner;
import com.briberia.module.dsp710dolbydecoder.interfaces.DSP710DolbyDecoderClassOwner;
import com.briberia.module.dup701.interfaces.DUP701ClassOwner;
import com.briberia.module.loudness.interfaces.LoudnessParamClassOwner;
import com.briberia.module.ralm.interfaces.RALMClassOwner;
import com.briberia.module.ralm.interfaces.RALMInterface;
import com.briberia.module.signature.interfaces.SignatureServiceHandlerOwner;
import com.briberia.module.thumbnail.interfaces.ThumbnailClassOwner;
import com.briberia.module.thumbnail.interfaces.ThumbnailInterface;
import com.briberia.module.videometadata.interfaces.VideoMetadataClassOwner;
import com.briberia.module.videotiming.interfaces.VideoTimingClassOwner;
import com.briberia.module.videotiming.interfaces.VideoTimingInterface;
import com.briberia.streaming.tools.MTRawDataProducer;
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;

public abstract class MTDensiteService_3981 extends MTDensiteCardService2 implements MuxDemux3XX1Interface, GenericParamClassOwner,
	VideoTimingClassOwner, AudioProcClassOwner, MixerParamClassOwner, AudioDownmixClassOwner, MetadataGeneratorClassOwner,
	DolbyDecoderClassOwner, DolbyE_EncoderClassOwner, DolbyD_EncoderClassOwner, DSP700ClassOwner, DSP710DolbyDecoderClassOwner, AGCClassOwner, AudioDynamicProcClassOwner,
	MTRawDataProducer, ThumbnailClassOwner, RALMClassOwner, VideoMetadataClassOwner, LoudnessParamClassOwner, SignatureServiceHandlerOwner, AGCConstants, DolbyMetadataConstants,
	DUP701ClassOwner, ServiceFeaturesCommunicationHandler, AutomaticPresetRecall.AutomaticPresetRecallOwner, LoudnessControlFeatureClassOwner {
	protected int rearVal = -1;
	protected int fiberModuleType = -1;
	protected byte [] inStatusBytes;
	protected byte [] vidInOutBytes;
	protected int in1Source = -1;
	protected int outFib1Source = -1;
	protected int outFib2Source = -1;
	/**
	 * Starts at -2 rather than -1 because refreshFiberWarning can compute -1 itself, so the first
	 * call always publishes.
	 */
	protected int fiberWarningVal = -2;

	protected int deglitcher = -1;
	protected int outputLevel = -1;
	protected int vidTest = -1;
	protected int opMode = -1;
	protected String timingValue = "";
	protected byte [] timingBytes;

	protected int refOK = -1;
	protected int in1Carrier = -1;
	protected int refOrigin_val = -1;
	protected int refOrigin_used = -1;
	/**
	 * Starts at -10 so it can never match a decoded URS value, which is 0 to 3.
	 */
	protected int ursFormat_val = -10;
	protected boolean extRefSupported = false;
	protected int manFreeze = -1;
	protected VideoTimingInterface timingDelayClass;
	protected int refMissing = -1;
	protected ThumbnailInterface thClass;
	protected RALMInterface ralmClass;
	private StatusLogAlarm refTextAlarm;
	private int bypassRelay = -1;
	private boolean [] arrayOfActiveLipsyncChannels;
	private boolean prossPostInitInProgress;
	/**
	 * Fiber module type codes that enable each fiber path; refreshFiberWarning tests
	 * fiberModuleType for membership in these lists.
	 */
	public static final int[] FIBER_MODULES_IN1;
	public static final int[] FIBER_MODULES_IN2;
	public static final int[] FIBER_MODULES_OUT1;
	public static final int[] FIBER_MODULES_OUT2;
	/**
	 * The warning value is -1 when the rear does not support fiber, 1 when any selected fiber path
	 * lacks a matching module, and 0 otherwise; -1 and 0 both publish as IntegerParams[0].
	 */
	protected void refreshFiberWarning(Map exMap) {
		//check the fiber sources against the installed fiber module
		boolean activeIn1 = ArrayUtils.contains(FIBER_MODULES_IN1, fiberModuleType);
		boolean activeIn2 = ArrayUtils.contains(FIBER_MODULES_IN2, fiberModuleType);
		boolean activeOut1 = ArrayUtils.contains(FIBER_MODULES_OUT1, fiberModuleType);
		boolean activeOut2 = ArrayUtils.contains(FIBER_MODULES_OUT2, fiberModuleType);

		int tmp = -1;
		if (isRearSupportFiber()) {
			if (in1Source >= 1 && !activeIn1) {
				tmp = 1;
			}
			else
			if (in1Source >= 2 && !activeIn2) {
				tmp = 1;
			}
			else
			if (outFib1Source >= 1 && !activeOut1) {
				tmp = 1;
			}
			else
			if (outFib2Source >= 1 && !activeOut2) {
				tmp = 1;
			}
			else
				tmp = 0;
		}

		if (fiberWarningVal != tmp) {
			fiberWarningVal = tmp;
			exMap.put("dFiberSelWarning", ServiceConstants.IntegerParams[tmp == 1 ? 1 : 0]);
		}
	}
	/**
	 * Bit layout: byte 1 bits 0-1 hold the input source, byte 2 bit 0 and bit 4 hold the fiber 1
	 * and fiber 2 sources, byte 3 holds bypass (bit 3), deglitcher (bit 2) and output level (bits
	 * 0-1), and byte 3 bit 7 goes to the timing delay class with byte 4. The payload is cached
	 * whole for the setters to edit.
	 */
	private boolean _1036(byte[] bytes, Map exMap) {
		if (bytes.length >= 4) {
			vidInOutBytes = bytes;
			//check input source
			int tmp = bytes[1] & 0x03;
			// Two bits can give 3; checkRange is called with bounds 0 and 2 before the value
			// indexes IntegerParams.
			tmp = checkRange(tmp, 0, 2);

			if (in1Source != tmp) {
				in1Source = tmp;
				exMap.put("vInput1Source", ServiceConstants.IntegerParams[tmp]);
			}
			tmp = bytes[2] & 0x01;
			if (outFib1Source != tmp) {
				outFib1Source = tmp;
				exMap.put("vFiber1Source", ServiceConstants.IntegerParams[tmp]);
			}
			tmp = (bytes[2] >> 4) & 0x01;
			if (outFib2Source != tmp) {
				outFib2Source = tmp;
				exMap.put("vFiber2Source", ServiceConstants.IntegerParams[tmp]);
			}
			tmp = (bytes[3] >> 3) & 0x01;
			if (bypassRelay != tmp) {
				bypassRelay = tmp;
				exMap.put("dBypassRealy", ServiceConstants.IntegerParams[tmp]);
			}
			tmp = (bytes[3] >> 2) & 0x01;
			if (deglitcher != tmp) {
				deglitcher = tmp;
				exMap.put("vDeglitcher", ServiceConstants.IntegerParams[tmp]);
				// The timing text reads "Deglitcher Disabled" when this bit is 0, so it must be
				// recomputed here.
				checkTimingValue(exMap);//might affect the timing value
			}
			tmp = bytes[3] & 0x03;
			tmp= checkRange(tmp, 0, 2);
			if (outputLevel != tmp) {
				outputLevel = tmp;
				exMap.put("vHDOutLevel", ServiceConstants.IntegerParams[tmp]);
			}
			if (timingDelayClass != null) {
				timingDelayClass.setMinDelay_Frame((bytes[3] >> 7) & 0x01, bytes[4], exMap);
			}
			processFiberSourceInfo(exMap, false);
		}
		// Always reports handled, even when the payload is too short to decode.
		return true;
	}

	public void setVID_INPUT_1_SOURCE(String type, Object obj) {
		int v = DensiteByteParser.getNewIntVal(type, (Integer)obj, in1Source, 0, 3);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		// Index 3 of the command message is payload byte 1, because setVidInOut adds a two-byte
		// header. The whole byte is replaced by v.
		setVidInOut(3, v, "vInput1Source");
	}

	public void setFIBER_1_SOURCE(String type, Object obj) {
		int v = DensiteByteParser.getNewIntVal(type, (Integer)obj, outFib1Source, 0, 1);
		if (v == Integer.MAX_VALUE) {
			return;
		}

		// Rebuilds payload byte 2 from both fiber sources so fiber 2 keeps its value. For example,
		// v=1 with outFib2Source=1 sends 0x11. Any other bits of that byte are dropped.
		setVidInOut(4, v | (outFib2Source << 4), "vFiber1Source");
	}

	public void setFIBER_2_SOURCE(String type, Object obj) {
		int v = DensiteByteParser.getNewIntVal(type, (Integer)obj, outFib2Source, 0, 1);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		setVidInOut(4, outFib1Source | (v << 4), "vFiber2Source");
	}
	public void setBYPASS_RELAY(String type, Object obj) {
		int v = DensiteByteParser.getNewIntVal(type, (Integer)obj, bypassRelay, 0, 1);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		// Needs vidInOutBytes from a decoded status; only bit 3 of byte 3 changes, so deglitcher
		// and level bits are kept.
		byte byteVal = DensiteByteParser.insertBitInByte(vidInOutBytes[3], v, 3);
		setVidInOut(5, byteVal, "dBypassRealy");
	}
	public void setDeglitcher(String type, Object obj) {//might affect the timing value
		int v = DensiteByteParser.getNewIntVal(type, (Integer)obj, deglitcher, 0, 1);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		byte byteVal = DensiteByteParser.insertBitInByte(vidInOutBytes[3], v, 2);
		setVidInOut(5, byteVal, "vDeglitcher");
	}
	public void setHD_OU_LEVEL(String type, Object obj) {
		int v = DensiteByteParser.getNewIntVal(type, (Integer)obj, outputLevel, 0, 2);
		if (v == Integer.MAX_VALUE) {
			return;
		}

		// Maps the level onto bits 0-1 the same way _1036 decodes them: 0 gives 00, 1 gives 01, 2
		// gives 10.
		int bit1 = v == 0 || v == 2 ? 0 : 1;
		int bit2 = v == 2 ? 1 : 0;
		byte byteVal = DensiteByteParser.insertBitInByte(vidInOutBytes[3], bit1, 0);
		byteVal = DensiteByteParser.insertBitInByte(byteVal, bit2, 1);
		setVidInOut(5, byteVal, "vHDOutLevel");
	}
	/**
	 * idx counts from the start of the message, so idx minus 2 is the payload byte that gets
	 * replaced. The message is a fixed two-byte header followed by a copy of the last status
	 * payload. Nothing is sent before _1036 has cached a payload.
	 */
	private void  setVidInOut(int idx, int val, String groupToSet) {
		if (vidInOutBytes != null) {
			byte[] msg = new byte[vidInOutBytes.length + 2];
			msg[0] = 16;
			msg[1] = (byte) 55;
			System.arraycopy(vidInOutBytes, 0, msg, 2, vidInOutBytes.length);
			msg[idx] = (byte) val;
			setCommand(4151, msg, groupToSet, false);
		}
	}
	/**
	 * Stores the raw timing payload only; checkTimingValue decodes it when deglitcher and
	 * reference state allow.
	 */
	private boolean _112E(byte[] bytes, Map exMap) {
		timingBytes = bytes;
		checkTimingValue(exMap);
		return true;
	}
	/**
	 * Unlike the other handlers, returns false when the test bits are unchanged, and then the
	 * operation mode is not recomputed.
	 */
	private boolean _1101(byte[] bytes, Map exMap) {
		int tmp = bytes[0] & 0x03;
		if (vidTest != tmp) {
			vidTest = tmp;
			exMap.put("vTest", ServiceConstants.IntegerParams[bytes[0]&3]);
			processOperationMode(exMap);
			return true;
		}
		return false;
	}
	private void processOperationMode(Map exMap) {
		int tmp = vidTest;
		// A manual freeze overrides the test mode. For example, vidTest 1 with manFreeze 1
		// publishes avTestStatus 3.
		if (manFreeze == 1) {
			tmp = 3;
		}
		if (opMode != tmp) {
			opMode = tmp;
			exMap.put("avTestStatus", ServiceConstants.IntegerParams[opMode]);
		}
	}
	public void setTest(String groupName, Object obj) {
		int v = DensiteByteParser.getNewIntVal(groupName, (Integer)obj, vidTest, 0, 2);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		byte[] msg = new byte[3];
		msg[0] = 17;
		msg[1] = 2;
		msg[2] = (byte) v;
		setCommand(264, msg, "vTest",false);
	}
	/**
	 * Display numbering skips the external choice when the card has no external reference. When
	 * URS format is 0 the URS choice is excluded from selection. That is index 2 with external
	 * support and 1 without, the same choice that _1057 marks inactive.
	 */
	public void setRefOrigin(String groupName, Object obj) {
		int[] exclude = null;
		if (ursFormat_val == 0) {
			exclude = new int[] {extRefSupported ? 2 : 1};//blocked
		}
		int v = DensiteByteParser.getNewIntVal(groupName, (Integer)obj, refOrigin_val, 0, 3, exclude);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		// Converts back to card numbering, the inverse of the shift in _1057. Without external
		// support, display 1 becomes card 2.
		if (!extRefSupported && v > 0) {
			v++;
		}
		setRefMsg(v, ursFormat_val, "avRefOrigin");
	}
	public void setURS(String groupName, Object obj) {
		int v = DensiteByteParser.getNewIntVal(groupName, (Integer)obj, ursFormat_val, 0, 2);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		if (!extRefSupported) {//no external reference: skip its origin value
			// The cached origin is in display numbering, so it is shifted back to card numbering
			// before being sent with the new URS.
			setRefMsg(refOrigin_val != 0 ? refOrigin_val + 1 : 0, v, "dUrsType");
		} else {
			setRefMsg(refOrigin_val, v, "dUrsType");
		}
	}
	protected void setRefMsg(int orig, int urs, String groupName) {
		byte[] msg = new byte[3];
		msg[0] = 16;
		msg[1] = 88;
		// Origin fills the low bits and URS bits 4-5. For example, orig 2 with urs 1 gives 0x12.
		msg[2] = (byte) (orig | (urs == 0 ? 0 : (urs << 4)));
		setCommand(4184, msg, groupName, false);
	}
	private boolean _1057(byte[] bytes, Map exMap) {
		int val = bytes[0] & 0x03;
		if (!extRefSupported && val != 0) {
			val--; //no external reference: shift the values down by one
		}
		if (refOrigin_val != (val)) {
			refOrigin_val = val;
			exMap.put("avRefOrigin", ServiceConstants.IntegerParams[val]);
		}
		val = (bytes[0] >> 4) & 0x03;//4-5
		if (ursFormat_val != val) {
			ursFormat_val = val;
			exMap.put("dUrsType", ServiceConstants.IntegerParams[val]);
			// A URS change enables or disables the URS origin choice, so the choice info is
			// republished. This assumes the avRefOrigin_INFO parameter exists.
			MTParameter param = (MTParameter)parameters.get("avRefOrigin_INFO");//send the changes in displayed group! - avRefOrigin
			MTChoiceInfo chInfo = (MTChoiceInfo)param.getValue();
			chInfo.choices[extRefSupported ? 2 : 1].active = val == 0 ? false : true;
			exMap.put("avRefOrigin_INFO", param);
		}
		// Runs on every reference message, changed or not, so the reference text and timing stay
		// current.
		checkReference(exMap);//might affect displaying of reference
		return true;
	}
	private boolean isRefMissing() {
		return refMissing == 1;
	}
	/**
	 * Status 1 means a usable reference, 3 means missing, and 0 means invalid. Input-derived
	 * references are always reported as 0, and so are codes outside 0-7. Nothing is computed until
	 * both the input status payload and the reference origin are known.
	 */
	private boolean checkReference(Map exMap) {
		if (inStatusBytes == null || refOrigin_val == -1) {
			return true;
		}
		String text = null;
		int status = 1;
		if (isRefMissing()) {
			text = "Missing";
			status = 3;
		} else {
			int tmp = inStatusBytes[2];
			// Codes 13 and 14 are folded onto indexes 6 and 7 so they can index REF_PRESENCE_STR
			// with 0-7.
			if (tmp == 13) {
				tmp = 6;
			} else
			if (tmp == 14) {
				tmp = 7;
			}
			if (tmp >= 0 && tmp <= 7) {
				if (refOrigin_val == 0) {
					// Origin 0 lets the card choose, so refOrigin_used tells which source was
					// actually taken.
					if (refOrigin_used == 0) { //external
						text = ("External Used, Format: " + Common_3901StaticParameters.REF_PRESENCE_STR[tmp]);
					} else
					if (refOrigin_used == 1) { //URS (internal)
						text = ("URS Used, Format: " + Common_3901StaticParameters.REF_PRESENCE_STR[tmp]);
					} else { //input reference, reported as invalid
						text = ("Input Used, Format: " + Common_3901StaticParameters.REF_PRESENCE_STR[tmp]);
						status = 0;
					}
				} else
				if (refOrigin_val == 1) {
					if (extRefSupported) { //external
						text = ("External, Format: " + Common_3901StaticParameters.REF_PRESENCE_STR[tmp]);
					} else { //URS
						text = ("URS, Format: " + Common_3901StaticParameters.REF_PRESENCE_STR[tmp]);
					}
				} else
				if (refOrigin_val == 2) {
					if (extRefSupported) { //URS
						text = ("URS, Format: " + Common_3901StaticParameters.REF_PRESENCE_STR[tmp]);
					} else { //Input
						text = ("Input, Format: " + Common_3901StaticParameters.REF_PRESENCE_STR[tmp]);
						status = 0;
					}
				} else {//Input
					text = ("Input, Format: " + Common_3901StaticParameters.REF_PRESENCE_STR[tmp]);
					status = 0;
				}
			} else {
				if (refOrigin_val == 0) {
					text = LEX.GenericKeys[154];
					status = 0;
				} else {
					text = LEX.GenericKeys[154];
					status = 0;
				}
			}
		}
		MTParameter param = (MTParameter)parameters.get("avRefFormat_INFO");
		if (param != null) {
			MTStatusInfo stInfo = (MTStatusInfo)param.getValue();
			if (stInfo.status[0].status != status || !stInfo.status[0].message.equals(text)) {
				// The alarm fires only on a text change, and the timing class hears only of status
				// changes.
				if (!stInfo.status[0].message.equals(text)) {
					dispatchAlarm(refTextAlarm, text);
				}
				if (stInfo.status[0].status != status) {
					timingDelayClass.setFormatPresence(status == 1 ? true : false, exMap);
				}
				stInfo.status[0].status = status;
				stInfo.status[0].message = text;
				exMap.put("avRefFormat_INFO", param);
			}
		}
		if (refOK != status) {
			refOK = status;
			exMap.put("avRefPres", ServiceConstants.IntegerParams[refOK]);
		}
		checkTimingValue(exMap);
		return true;
	}
	private void checkTimingValue(Map exMap) {
		// Both inputs must be known first, otherwise a sentinel would be published as a real
		// value.
		if (deglitcher == -1 || refOK == -1) {
			return;
		}
		String val = null;
		if (deglitcher == 0) {
			val = "Deglitcher Disabled";
		} else
		if (refOK != 1) {
			val = null;
		} else
		if (timingBytes != null && timingBytes.length == 16) {
			if (in1Carrier == 0) {
				val = "No Carrier";
			} else {
				byte [] lines = new byte[4];
				byte [] pixels = new byte[4];
				System.arraycopy(timingBytes, 0, lines, 0, lines.length);
				System.arraycopy(timingBytes, 4, pixels, 0, pixels.length);

				StringBuffer sb = new StringBuffer();
				int lineCount = get4BytesVal(lines);
				int pixelCount = get4BytesVal(pixels);
				float pixelFloat = Float.intBitsToFloat(pixelCount);
				sb.append(lineCount);
				// The singular form is used for 0, 1 and -1.
				if (Math.abs(lineCount) > 1) {
					sb.append(" lines ");
				} else {
					sb.append(" line ");
				}
				sb.append(Common_3901StaticParameters.decimalTimingFormat.format(pixelFloat));
				sb.append(" ");
				sb.append(LEX.GenericUnits[2]);
				val = sb.toString();
			}
		}
		boolean sendIt = false;
		if (val != null) {
			// Publishes only on change; a null val clears the parameter once and then stays quiet.
			if ((timingValue != null && !val.equals(timingValue)) || timingValue == null) {
				timingValue = val;
				sendIt = true;
			}
		} else
		if (timingValue != null) {
			timingValue = null;
			sendIt = true;
		}
		if (sendIt) {
			if (timingValue == null) {
				exMap.put("dTimingValue", new MTParameter(null, 1, true, 1));
			} else {
				exMap.put("dTimingValue", new MTParameter(timingValue, 1, true, 1));
			}
		}
	}
	private static int get4BytesVal(byte [] bytes) {
		// Masking with 0xFF stops sign extension. For example, FF FF FF FE gives -2.
		int res = ((bytes[0] & 0xFF) << 24) | ((bytes[1] & 0xFF) << 16) | ((bytes[2] & 0xFF) << 8) | (bytes[3] & 0xFF);
		return res;
	}
	protected boolean isRearSupportFiber() {
		// Only the odd rear codes 1, 3, 5 and 7 carry fiber. rearVal -1, before any rear is known,
		// counts as no fiber.
		return rearVal == 1 || rearVal == 3 || rearVal == 5 || rearVal == 7;
	}
	protected boolean isRearAbsent() {
		return rearVal == 8;
	}
	protected boolean isRearUndefined() {
		return rearVal == 9;
	}
	protected void processPostInit() {
		Map savedData = LatchUtilities.readPersistentData(data.token);
		if (savedData != null) {
			// The flag is true only while the thumbnail and RALM classes restore saved data.
			prossPostInitInProgress = true;
			thClass.processPostInit(savedData);
			ralmClass.processPostInit(savedData);
			prossPostInitInProgress = false;
		}
		processAudioStatusMessage(ServiceStateTable, true);
		checkMetadataGeneralParameters(ServiceStateTable);
		notifyProxy();

		initServiceAlarmHandler(data.token, alarmGrp);
		// The lipsync refresh runs only once the channel array has been created.
		if (arrayOfActiveLipsyncChannels != null) {
			refreshActiveLipsyncChannels();
		}
	}
}
