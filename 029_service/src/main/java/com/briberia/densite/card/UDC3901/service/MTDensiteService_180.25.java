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
import com.briberia.icontrol.service.MTProfileData;
import com.briberia.icontrol.service.ServiceAlarmGroup;
import com.briberia.icontrol.service.ServiceParameterToleranceGroup;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MTDensiteService_180 extends MTDensiteCardService2 implements MSBRelationInterface, RGBGenericProcampListener, MTRawDataProducer, MSBAdapterParent, GenericControlParameterListener, AR_ConverterListener, MillisCountTimerClient, GenericParamClassOwner, ServiceFeaturesContainer, SCTE104.SCTE104Owner, AutomaticPresetRecall.AutomaticPresetRecallOwner,
		DSP710DolbyDecoderClassOwner, ThumbnailKeys, AudioProcConstants, VideoProcessingConstants, DolbyDecoderClassOwner, ServiceFeaturesCommunicationHandler, UDCConstants, XVPCommonConstants, AudioDownmixConstants, UDC3901_0180Interface, DolbyMetadataCommonConstants,
		DolbyMetadataConstants, AGCCommonConstants, DSP700Constants, DUP701ClassOwner, DolbyD_EncoderClassOwner, DolbyE_EncoderClassOwner, DSP700ClassOwner {

	/**
	 * True while a profile write waits for the card's reply; ackReception or nackReception clears
	 * it.
	 */
	private boolean waitForWritingProfile;
	private boolean waitForWritingProfile_Nack;
	private Object waitWritingProfileObject = new Object();
	private boolean writeProfileFailed;
	private byte[] thBytes;
	/**
	 * Index 0 is input 1 and index 1 is input 2; each is sent as one bit of the input-enable byte.
	 */
	private int[] thumbnailEnabled = {-1, -1};
	private int thumbnailType = -1;
	private int format = -1;
	private int quality = -1;
	private int rate = -1;
	int cardSystem = -1;
	private int audIOMux = -1;
	private int[] lock_val;
	private GenericControlParameterClass[] param_AP_LVL;
	private int phase;
	/**
	 * Flags of AES 0 to 3 in the card's polarity; they become bits 1 to 4 of the IO byte.
	 */
	private int[] aesSRConvVal = {-1, -1, -1, -1};

	private void setProfileData(MTProfileData param) {
		// The 15000 ms timeout covers the long wait for a profile write; each normal exit sets it
		// back to 3000.
		TIMEOUT_ON_RECEIVE = 15000;
		writeProfileFailed = false;
		waitForWritingProfile_Nack = false;
		waitForWritingProfile = true;

		int id = param.presetID;

		if (phase >= 1 && id >= 1000 && id <= 1011) {
			byte[] newData = (byte[]) param.data;
			byte[] msg = new byte[newData.length + 3];
			msg[0] = 0x12;
			msg[1] = (byte) 0xE2;
			// Preset 1000 maps to slot 0x10 and 1011 to 0x11. Presets 1001 to 1010 map to slots 0
			// to 9, so 1004 gives 3. This branch runs only from phase 1 upward.
			msg[2] = (byte) (id == 1000 ? 0x10 : id == 1011 ? 0x11 : id == 1012 ? 0xFF : (id - 1001));

			System.arraycopy(newData, 0, msg, 3, newData.length);
			TIMEOUT_ON_RECEIVE = 15000;
			writeProfileFailed = false;
			waitForWritingProfile = true;
			setCommand(0x12E2, msg, "PROFILE_SET", false);
		} else if (param.presetID.equals(MTProfileData.ALL_PROFILE)) {
			// If the restore point is not started, nothing is awaited and the wait below ends at
			// once.
			if (!doSetRestorePoint((List) param.data)) {
				waitForWritingProfile = false;
			}
		} else {
			byte[] msg;
			byte[] newData = (byte[]) param.data;
			if (param.presetID.equals(MTProfileData.CURRENT_PROFILE)) {
				// The current profile uses a four-byte header and command 0x16, not the 0x1137
				// slot write.
				msg = new byte[newData.length + 4];
				msg[0] = 0x00;
				msg[1] = 0x16;
				msg[2] = 0x00;
				msg[3] = 0x43;
				System.arraycopy(newData, 0, msg, 4, newData.length);
			} else {
				msg = new byte[newData.length + 3];
				msg[0] = 0x11;
				msg[1] = 0x37;
				// User profiles 1 to 5 go to slots 0 to 4 in byte 2.
				if (param.presetID.equals(MTProfileData.USER1_PROFILE)) {
					msg[2] = 0x00;
				} else if (param.presetID.equals(MTProfileData.USER2_PROFILE)) {
					msg[2] = 0x01;
				} else if (param.presetID.equals(MTProfileData.USER3_PROFILE)) {
					msg[2] = 0x02;
				} else if (param.presetID.equals(MTProfileData.USER4_PROFILE)) {
					msg[2] = 0x03;
				} else if (param.presetID.equals(MTProfileData.USER5_PROFILE)) {
					msg[2] = 0x04;
				} else {
					// An unknown preset fails at once without sending anything. The normal 3000 ms
					// timeout, raised above, is restored first.
					TIMEOUT_ON_RECEIVE = 3000;
					waitForWritingProfile = false;
					writeProfileFailed = true;
					return;
				}
				System.arraycopy(newData, 0, msg, 3, newData.length);
			}

			if (param.presetID.equals(MTProfileData.CURRENT_PROFILE)) {
				setCommand(0x16, msg, "PROFILE_SET", false);
			} else {
				setCommand(0x1137, msg, "PROFILE_SET", false);
			}
		}
		int counter = 0;
		synchronized (waitWritingProfileObject) {
			// Polls in 500 ms slices, at most 30 times, so a write waits about 15 s, which matches
			// the 15000 ms receive timeout set above. Only ackReception or nackReception clearing
			// waitForWritingProfile ends it early. Neither calls notify, so the change is seen at
			// the next slice.
			while (waitForWritingProfile && counter++ < 30) {
				try {
					waitWritingProfileObject.wait(500);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			TIMEOUT_ON_RECEIVE = 3000;
			// Still waiting means no reply came in time, and the nack flag means the card refused.
			// Both count as failure. Only a successful write of the current or full profile goes
			// on to push the extra parameters.
			if (waitForWritingProfile || waitForWritingProfile_Nack) {
				writeProfileFailed = true;
			} else {
				if (param.parameters != null && (param.presetID.equals(MTProfileData.CURRENT_PROFILE) || param.presetID.equals(MTProfileData.ALL_PROFILE))) {
					setExtraProfileParameters(param.parameters);
				}
			}
		}
	}

	/**
	 * Only the four keys below are applied; any other key is ignored. Tolerance copies are skipped
	 * while tolerHandler is null. Each value must have the type its key is cast to.
	 */
	private void setExtraProfileParameters(Map params) {
		for (Iterator it = params.keySet().iterator(); it.hasNext();) {
			String k = (String) it.next();
			if (k.equals("vThumb_M")) {
				setThumbnail_Copy((byte[]) params.get(k));
			} else if (k.equals("aMeter_E")) {
				setMeter_Copy((byte[]) params.get(k));
			} else if (k.equals("dServiceAlarmGroup")) {
				ServiceAlarmGroup alarmGroup = (ServiceAlarmGroup) params.get(k);
				copyAlarmGroup(alarmGroup, null);
			} else if (k.equals("TOLERANCE_CONFIG") && tolerHandler != null) {
				ServiceParameterToleranceGroup g = (ServiceParameterToleranceGroup) params.get(k);
				copyTolerance(g, null);
			}
		}
	}

	protected void ackReception() {
		synchronized (waitWritingProfileObject) {
			// A reply that arrives with no write pending is ignored, so it cannot end a later
			// wait.
			if (waitForWritingProfile) {
				TIMEOUT_ON_RECEIVE = 3000;
				waitForWritingProfile = false;
			}
		}
	}

	protected void nackReception() {
		synchronized (waitWritingProfileObject) {
			if (waitForWritingProfile) {
				TIMEOUT_ON_RECEIVE = 3000;
				waitForWritingProfile = false;
				nack = false;
				// This flag is the only record of the refusal. setProfileData reads it after the
				// wait, and it is cleared only at the start of the next write.
				waitForWritingProfile_Nack = true;
			}
		}
	}

	/**
	 * Sends a saved thumbnail block unchanged, with the same command and header that sendThMsg
	 * uses.
	 */
	private void setThumbnail_Copy(byte[] data) {
		byte[] msg = new byte[data.length + 2];
		msg[0] = 0x10;
		msg[1] = 0x02;
		System.arraycopy(data, 0, msg, 2, data.length);
		setCommand(0x1002, msg, "vThumb_M", false);
	}

	private void setMeter_Copy(byte[] data) {
		byte[] msg = new byte[data.length + 2];
		msg[0] = 0x10;
		msg[1] = (byte) 0xA2;
		System.arraycopy(data, 0, msg, 2, data.length);
		setCommand(0x10A2, msg, "aMeter_E", false);
	}

	public void setTh_Enable_0(String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), thumbnailEnabled[0], 0, 1);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		// Enabling an input while the type is 0 writes type 1 into the cached block itself, so
		// later thumbnail messages carry it too.
		if (v == 1 && thumbnailType == 0) {
			thBytes[0] = 1;
		}
		// Bit 0 is input 1 and bit 1 is input 2; the other input keeps its cached bit. With v = 1
		// and input 2 already on, the byte is 3.
		sendThMsg(4, "dThumbnailInput1", (v | (thumbnailEnabled[1] << 1)));
	}

	public void setTh_Enable_1(String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), thumbnailEnabled[1], 0, 1);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		if (v == 1 && thumbnailType == 0) {
			thBytes[0] = 1;
		}
		sendThMsg(4, "dThumbnailInput2", (thumbnailEnabled[0] | (v << 1)));
	}

	public void setTh_Type(String type, Object val) {
		int v = ((Integer) val).intValue();
		sendThMsg(0, "vThumb_Type", (v + 1)); // the card's type values start one above the incoming value
	}

	public void setTh_Format(String type, Object val) {
		if (thumbnailType == 2)
			return;
		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), format, 0, 2);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		sendThMsg(1, "vThumb_F", v);
	}

	public void setTh_Quality(String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), quality, 0, 2);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		sendThMsg(2, "vThumb_Q", v);
	}

	public void setTh_Rate(String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), rate, 0, 11);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		sendThMsg(3, "vThumb_R", v);
	}

	/**
	 * Sends the whole cached thumbnail block behind the 0x10 0x02 header with one byte replaced:
	 * param 0 is type, 1 format, 2 quality, 3 rate and 4 the input-enable mask. thBytes must hold
	 * at least five bytes. The cache itself is not changed here.
	 */
	private void sendThMsg(int param, String key, int val) {
		byte[] msg = new byte[thBytes.length + 2];
		msg[0] = 0x10;
		msg[1] = 0x02;
		System.arraycopy(thBytes, 0, msg, 2, thBytes.length);
		msg[2 + param] = (byte) val;

		// A type byte of 2 forces the format and quality bytes to 1, whatever was cached or passed
		// in. setTh_Format likewise drops changes while thumbnailType is 2.
		if (msg[2] == 0x02) {
			msg[3] = 1;
			msg[4] = 1;
		}

		setCommand(0x1002, msg, key, false);
	}

	public void setCardSystem(String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), cardSystem, 0, 2);
		if (v == Integer.MAX_VALUE) {
			return;
		}
		byte[] msg = new byte[3];
		msg[0] = 0x10;
		msg[1] = (byte) 0x82;
		msg[2] = (byte) v;
		setCommand(0x1082, msg, "dCardSystemConfig", false);
	}

	public void setIOMux(String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), audIOMux, 0, 1);
		if (v == Integer.MAX_VALUE) {
			return;
		}

		// Bit 0 is the mux and bits 1 to 4 are the sample-rate conversion flags of AES 0 to 3. For
		// example, mux 1 with flags 1,0,1,0 gives 0x0B.
		v |= aesSRConvVal[0] << 1 | aesSRConvVal[1] << 2 | aesSRConvVal[2] << 3 | aesSRConvVal[3] << 4;
		byte[] msg = new byte[3];
		msg[0] = 0x10;
		msg[1] = (byte) 0x87;
		msg[2] = (byte) v;
		setCommand(0x1087, msg, "aIODemux", false);
	}

	public void setSRConv_0(String type, Object val) {
		setSRConv(0, AUD_SAMPLE_RATE_CONV_AES[0], type, val);
	}

	public void setSRConv_1(String type, Object val) {
		setSRConv(1, AUD_SAMPLE_RATE_CONV_AES[1], type, val);
	}

	public void setSRConv_2(String type, Object val) {
		setSRConv(2, AUD_SAMPLE_RATE_CONV_AES[2], type, val);
	}

	public void setSRConv_3(String type, Object val) {
		setSRConv(3, AUD_SAMPLE_RATE_CONV_AES[3], type, val);
	}

	private void setSRConv(int idx, String key, String type, Object val) {
		int v = ((Integer) val).intValue();
		// The card's bit is the inverse of the incoming value: 0 sends 1 and anything else sends
		// 0. aesSRConvVal holds the card's polarity.
		v = v == 0 ? 1 : 0;
		v = DensiteByteParser.getNewIntVal(type, v, aesSRConvVal[idx], 0, 1);
		if (v == Integer.MAX_VALUE) {
			return;
		}

		byte tmp = (byte) (audIOMux | aesSRConvVal[0] << 1 | aesSRConvVal[1] << 2 | aesSRConvVal[2] << 3 | aesSRConvVal[3] << 4);
		// Only this AES index's bit (idx + 1) changes; the mux bit and the other flags come from
		// the cache.
		tmp = DensiteByteParser.insertBitInByte(tmp, v, idx + 1);
		byte[] msg = new byte[3];
		msg[0] = 0x10;
		msg[1] = (byte) 0x87;
		msg[2] = (byte) tmp;
		setCommand(0x1087, msg, key, false);
	}

	/**
	 * While the lock at idxLock is on and no tolerance target is being set, an INC or DEC step is
	 * cut down so neither channel of the pair leaves min to max. SET and other types pass
	 * unchanged. With max 216 and values 200 and 210, an INC of 10 becomes min(16, 6) = 6. Only
	 * the step is limited; pOther is not moved here.
	 */
	private int checkLockDependent(String type, int val, int idxLock, GenericControlParameterClass pChanged, GenericControlParameterClass pOther, int min, int max) {
		int ret = val;
		if (!setTolerTargetInProgress && lock_val[idxLock] == 1) {
			if (type.equalsIgnoreCase("INC")) {
				int mx = Math.min(max - pChanged.getValue(), max - pOther.getValue());
				if (val > mx) {
					ret = mx;
				}
			} else if (type.equalsIgnoreCase("DEC")) {
				int mn = Math.min(pChanged.getValue() - min, pOther.getValue() - min);
				if (val > mn) {
					ret = mn;
				}
			}
		}

		return ret;
	}

	private void sendLevel(int ch, int oCh, String type, int val) {
		// Grouped channels go through the grouping path and skip the lock clamp.
		if (audioGrouping_isGrouped(ch)) {
			audioGrouping_sendLevelGrouped(ch, type, val);
		} else {
			sendLevelUngrouped(ch, oCh, type, val);
		}
	}

	private void sendLevelUngrouped(int ch, int oCh, String type, int val) {
		if (!type.equalsIgnoreCase("SET")) {
			// All pairs share lock index 0 and the range 0 to 216.
			val = checkLockDependent(type, val, 0, param_AP_LVL[ch], param_AP_LVL[oCh], 0, 216);
			// A step clamped to zero means a channel of the pair is already at its limit, so
			// nothing is sent. A requested step of 0 is dropped the same way.
			if (val == 0)
				return;
		}
		param_AP_LVL[ch].setParameterValue(type, val);
	}

	/**
	 * For the lock check, channels pair even with odd: 0 with 1, 2 with 3, and so on. A null val
	 * fails on unboxing.
	 */
	public void setLevel_0(String type, Object val) {
		sendLevel(0, 1, type, (Integer) val);
	}

	public void setLevel_1(String type, Object val) {
		sendLevel(1, 0, type, (Integer) val);
	}

	public void setLevel_2(String type, Object val) {
		sendLevel(2, 3, type, (Integer) val);
	}

	public void setLevel_3(String type, Object val) {
		sendLevel(3, 2, type, (Integer) val);
	}

	public void setLevel_4(String type, Object val) {
		sendLevel(4, 5, type, (Integer) val);
	}

	public void setLevel_5(String type, Object val) {
		sendLevel(5, 4, type, (Integer) val);
	}

	public void setLevel_6(String type, Object val) {
		sendLevel(6, 7, type, (Integer) val);
	}

	public void setLevel_7(String type, Object val) {
		sendLevel(7, 6, type, (Integer) val);
	}

	public void setLevel_8(String type, Object val) {
		sendLevel(8, 9, type, (Integer) val);
	}

	public void setLevel_9(String type, Object val) {
		sendLevel(9, 8, type, (Integer) val);
	}

	public void setLevel_10(String type, Object val) {
		sendLevel(10, 11, type, (Integer) val);
	}

	public void setLevel_11(String type, Object val) {
		sendLevel(11, 10, type, (Integer) val);
	}

	public void setLevel_12(String type, Object val) {
		sendLevel(12, 13, type, (Integer) val);
	}

	public void setLevel_13(String type, Object val) {
		sendLevel(13, 12, type, (Integer) val);
	}

	public void setLevel_14(String type, Object val) {
		sendLevel(14, 15, type, (Integer) val);
	}

	public void setLevel_15(String type, Object val) {
		sendLevel(15, 14, type, (Integer) val);
	}

	public void setLevel_16(String type, Object val) {
		sendLevel(16, 17, type, (Integer) val);
	}

	public void setLevel_17(String type, Object val) {
		sendLevel(17, 16, type, (Integer) val);
	}

	public void setLevel_18(String type, Object val) {
		sendLevel(18, 19, type, (Integer) val);
	}

	public void setLevel_19(String type, Object val) {
		sendLevel(19, 18, type, (Integer) val);
	}

	public void setLevel_20(String type, Object val) {
		sendLevel(20, 21, type, (Integer) val);
	}

	public void setLevel_21(String type, Object val) {
		sendLevel(21, 20, type, (Integer) val);
	}

	public void setLevel_22(String type, Object val) {
		sendLevel(22, 23, type, (Integer) val);
	}

	public void setLevel_23(String type, Object val) {
		sendLevel(23, 22, type, (Integer) val);
	}

	public void setLevel_24(String type, Object val) {
		sendLevel(24, 25, type, (Integer) val);
	}

	public void setLevel_25(String type, Object val) {
		sendLevel(25, 24, type, (Integer) val);
	}

	public void setLevel_26(String type, Object val) {
		sendLevel(26, 27, type, (Integer) val);
	}

	public void setLevel_27(String type, Object val) {
		sendLevel(27, 26, type, (Integer) val);
	}

	public void setLevel_28(String type, Object val) {
		sendLevel(28, 29, type, (Integer) val);
	}

	public void setLevel_29(String type, Object val) {
		sendLevel(29, 28, type, (Integer) val);
	}

	public void setLevel_30(String type, Object val) {
		sendLevel(30, 31, type, (Integer) val);
	}

	public void setLevel_31(String type, Object val) {
		sendLevel(31, 30, type, (Integer) val);
	}

	public void setMute_0(String type, Object val) {
		setMute(0, type, val);
	}

	public void setMute_1(String type, Object val) {
		setMute(1, type, val);
	}

	public void setMute_2(String type, Object val) {
		setMute(2, type, val);
	}

	public void setMute_3(String type, Object val) {
		setMute(3, type, val);
	}

	public void setMute_4(String type, Object val) {
		setMute(4, type, val);
	}

	public void setMute_5(String type, Object val) {
		setMute(5, type, val);
	}

	public void setMute_6(String type, Object val) {
		setMute(6, type, val);
	}

	public void setMute_7(String type, Object val) {
		setMute(7, type, val);
	}

	public void setMute_8(String type, Object val) {
		setMute(8, type, val);
	}

	public void setMute_9(String type, Object val) {
		setMute(9, type, val);
	}

	public void setMute_10(String type, Object val) {
		setMute(10, type, val);
	}

	public void setMute_11(String type, Object val) {
		setMute(11, type, val);
	}

	public void setMute_12(String type, Object val) {
		setMute(12, type, val);
	}

	public void setMute_13(String type, Object val) {
		setMute(13, type, val);
	}

	public void setMute_14(String type, Object val) {
		setMute(14, type, val);
	}

	public void setMute_15(String type, Object val) {
		setMute(15, type, val);
	}

	public void setMute_16(String type, Object val) {
		setMute(16, type, val);
	}

	public void setMute_17(String type, Object val) {
		setMute(17, type, val);
	}

	public void setMute_18(String type, Object val) {
		setMute(18, type, val);
	}

	public void setMute_19(String type, Object val) {
		setMute(19, type, val);
	}

	public void setMute_20(String type, Object val) {
		setMute(20, type, val);
	}

	public void setMute_21(String type, Object val) {
		setMute(21, type, val);
	}

	public void setMute_22(String type, Object val) {
		setMute(22, type, val);
	}

	public void setMute_23(String type, Object val) {
		setMute(23, type, val);
	}

	public void setMute_24(String type, Object val) {
		setMute(24, type, val);
	}

	public void setMute_25(String type, Object val) {
		setMute(25, type, val);
	}

	public void setMute_26(String type, Object val) {
		setMute(26, type, val);
	}

	public void setMute_27(String type, Object val) {
		setMute(27, type, val);
	}

	public void setMute_28(String type, Object val) {
		setMute(28, type, val);
	}

	public void setMute_29(String type, Object val) {
		setMute(29, type, val);
	}

	public void setMute_30(String type, Object val) {
		setMute(30, type, val);
	}

	public void setMute_31(String type, Object val) {
		setMute(31, type, val);
	}

	public void setPhase_0(String type, Object val) {
		setPhase(0, type, val);
	}

	public void setPhase_1(String type, Object val) {
		setPhase(1, type, val);
	}

	public void setPhase_2(String type, Object val) {
		setPhase(2, type, val);
	}

	public void setPhase_3(String type, Object val) {
		setPhase(3, type, val);
	}

	public void setPhase_4(String type, Object val) {
		setPhase(4, type, val);
	}

	public void setPhase_5(String type, Object val) {
		setPhase(5, type, val);
	}
}
