package com.briberia.densite.card.AMX1901.service;

import com.briberia.densite.card.AMX1901.interfaces.AMX1901_Interface;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.densite.coreconstants.ALC_KEYS;
import com.briberia.densite.coreconstants.AudioProcConstants;
import com.briberia.densite.coreconstants.IAP_KEYS;
import com.briberia.densite.coreconstants.ThumbnailKeys;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.feature.api.ServiceFeaturesCommunicationHandler;
import com.briberia.feature.loudnesslogger.interfaces.LoudnessControlConstants;
import com.briberia.feature.loudnesslogger.interfaces.LoudnessControlFeatureClassOwner;
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.ServiceAlarm2;
import com.briberia.icontrol.service.ServiceAlarmHandler;
import com.briberia.icontrol.service.alarm.DensiteGPISupportedAlarm;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.module.agc.interfaces.AGCClassOwner;
import com.briberia.module.agc.interfaces.AGCConstants;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;
import com.briberia.module.audiodynaproc.interfaces.AudioDynamicProcClassOwner;
import com.briberia.module.ralm.interfaces.RALMClassOwner;
import com.briberia.module.videometadata.interfaces.VideoMetadataClassOwner;
import java.util.Map;

/**
 * AMX1901 card service: audio mixer, clipping, mute, embedding and alarm configuration handling.
 */
public class MTDensiteService_118 extends MTDensiteCardService2 implements AMX1901_Interface,
	VideoMetadataClassOwner,
	ServiceFeaturesCommunicationHandler,
	AudioDownmixConstants,
	AudioProcConstants,
	AudioDynamicProcClassOwner,
	RALMClassOwner,
	AGCClassOwner,
	AGCConstants,
	XVPCommonConstants,
	ALC_KEYS,
	IAP_KEYS,
	LoudnessControlConstants,
	LoudnessControlFeatureClassOwner,
	ThumbnailKeys
	{

	// CH Presence (Satus)
	private int[] chStatus;
	private boolean isAudioInputClipping;
	private boolean isAudioOutputClipping;

	//Audio
	private int[] audioPresenceStatus; //per channel get presence and clipping (AUD_PRST)
	private int[] audio_clipping_error_mixers;
	private int[] audio_clipping_error_inputs;

	/**
	 * Starts at -1 so the first reported LED level always differs and refreshes the dashboard
	 * input status.
	 */
	private int videoNoLockLedLevel = -1;

	/*Audio Mixers and Mute*/
	private int[] audMixOpMode = new int[8];
	private int[] audMixInput_A = new int[8];
	private int[] audMixLevel_A = new int[8];
	private int[] audMixInput_B = new int[8];
	private int[] audMixLevel_B = new int[8];
	private int[] audMixLevel_SUM_A_B = new int[8];
	private byte audioOutputMute;
	private int[] audio_mute_values;
	// Audio Embedding
	private  byte[] audioEmbedOut = new byte[5];

	private AMX1901Alarms alarmsFeature;
	
	/**
	 * channelCounter runs across all programs, so each program takes the next active inputs after
	 * the previous program's. If program 0 has 2 active channels, program 1's first active channel
	 * uses inputChannels[2]. Once 8 inputs are used, the remaining active channels get no entry,
	 * and inactive ones still get an empty name.
	 */
	private void updateAllLoudnessInputChannelsSettings(int[] codingMode, int[] inputChannels, Map<String, MTParameter> exMap) {
		int channelCounter = -1;
		String channelName = "";
		for (int prgIdx = 0; prgIdx < codingMode.length; prgIdx++) {
			boolean[] activeChannels = getActiveInputChannels(codingMode[prgIdx]);
			for (int chIdx = 0; chIdx < activeChannels.length; chIdx++) {
				// if active channel
				if (activeChannels[chIdx]) {
					// using generic channel counter to get the coresponding input channel mapping
					if (++channelCounter >= 8)
						break; // just to be secure
					// Channel names are 1-based: input 0 is shown as "CH1".
					int channelNumber = inputChannels[channelCounter]+1;
					channelName = "CH" + channelNumber;
				} else {
					// inactive channel: no name
					channelName = "";
				}
				// send parameter
				exMap.put(LoudnessControlConstants.PROGRAM_INPUT_CHANNEL_KEY[chIdx] + prgIdx, new MTParameter(channelName));
			}
		}
	}

	/**
	 * Mixer index is the low 3 bits of m[0], 0..7. The new mode is stored before
	 * updateMixDependents runs because that method reads audMixOpMode to decide which controls are
	 * enabled.
	 */
	private boolean _1231_audio_output_mixer(byte[] m, Map<String, MTParameter> exMap) {

		int mixerNumber = m[0] & 0x07;
		int val = (int) m[1];
		if (audMixOpMode[mixerNumber] != val) {
			audMixOpMode[mixerNumber] = val;
			exMap.put(AUD_OP_MODE_KEYS[mixerNumber], ServiceConstants.IntegerParams[val]);
			updateMixDependents(mixerNumber, exMap);
		}
		// Masked to 0..7, the same range the source setters accept.
		val = (int) m[2] & 0x07;
		if (audMixInput_A[mixerNumber] != val) {
			audMixInput_A[mixerNumber] = val;
			exMap.put(AUD_CH_SEL_SRC_A_KEYS[mixerNumber], ServiceConstants.IntegerParams[val]);
		}
		// The level byte is read as unsigned 0..255, e.g. byte -56 becomes 200. The setters cast
		// back to byte, so the same bits come back here.
		val = m[3] < 0 ? (256 + m[3]) : m[3];
		if (val != Integer.MAX_VALUE && audMixLevel_A[mixerNumber] != val) {
			audMixLevel_A[mixerNumber] = val;
			exMap.put(AUD_LVL_SRC_A_KEYS[mixerNumber], new MTParameter(new Integer(val), 1, true, 1));
		}
		val = (int) m[4] & 0x07;
		if (audMixInput_B[mixerNumber] != val) {
			audMixInput_B[mixerNumber] = val;
			exMap.put(AUD_CH_SEL_SRC_B_KEYS[mixerNumber], ServiceConstants.IntegerParams[val]);
		}
		val = m[5] < 0 ? (256 + m[5]) : m[5];
		if (val != Integer.MAX_VALUE && audMixLevel_B[mixerNumber] != val) {
			audMixLevel_B[mixerNumber] = val;
			exMap.put(AUD_LVL_SRC_B_KEYS[mixerNumber], new MTParameter(new Integer(val), 1, true, 1));
		}
		// Masked to 0..3.
		val = (int) m[6] & 0x03;
		if (val != Integer.MAX_VALUE && audMixLevel_SUM_A_B[mixerNumber] != val) {
			audMixLevel_SUM_A_B[mixerNumber] = val;
			exMap.put(AUD_LEVEL_SUM_KEYS[mixerNumber], new MTParameter(new Integer(val), 1, true, 1));
		}
		return true;
	}

	/**
	 * Bit i of m[0] is input i and bit i of m[1] is mixer i. Both flags are reset on every message
	 * and become true only for a bit that changed to 1 in this message.
	 */
	private boolean _1203_audio_clipping_error(byte[] m, Map<String, MTParameter> exMap) {
		int val;
		isAudioInputClipping=false;
		isAudioOutputClipping=false;

		/* update Audio Input Clipping Errors */
		for (int i = 0; i < 8 ; i++) {
			val = (int) (m[0] >> i) & 0x01;
			if (audio_clipping_error_inputs[i] != val) {
				audio_clipping_error_inputs[i] = val;		/*save the value*/
				if(val == 1) {
					isAudioInputClipping=true;
				}
				// This must come after the stored clipping value is updated, because the presence
				// status reads audio_clipping_error_inputs.
				updateAudioPresenceStatus(i, exMap);
			}
		}

		/* update Audio Mixer Clipping Errors */
		for (int i = 0; i < 8 ; i++) {
			val = (int) (m[1] >> i) & 0x01;
			if (audio_clipping_error_mixers[i] != val) {
				audio_clipping_error_mixers[i] = val;
				if(val == 1) {
					isAudioOutputClipping= true;
				}
				exMap.put(AUD_CLIPPING_ERROR_KEYS[i], ServiceConstants.IntegerParams[val]);
			}
		}
		return true;
	}

	public boolean getIsAudioInputClipping() {
		return isAudioInputClipping;
	}

	public boolean getIsAudioOutputClipping() {
		return isAudioOutputClipping;
	}

	/**
	 * The whole byte is kept so that setMixMute can change one bit and resend the other seven
	 * unchanged.
	 */
	private boolean _1234_audio_output_mute(final byte[] m, final Map<String, MTParameter> exMap) {
		audioOutputMute = m[0];
		int val = 0;
		for (int i = 0; i < 8; i++) {
			val = (int) (m[0] >> i) & 0x01;
			if (audio_mute_values[i] != val) {
				audio_mute_values[i] = val;
				exMap.put(AUD_MUTE_MIX_KEYS[i], ServiceConstants.IntegerParams[val]);
			}
		}
		return true;
	}

	private boolean _1241_audio_embed_out(final byte[] m, final Map<String, MTParameter> exMap)
	{
		if(audioEmbedOut != m)
		{
			int tmp = -1;
			for (int i = 0; i < 4; i++)
			{
				tmp = m[i];
				if(tmp != audioEmbedOut[i])
				{
					audioEmbedOut[i] = (byte)tmp;
					exMap.put(AUD_INSERT_GROUP_SRC[i], ServiceConstants.IntegerParams[tmp]);
				}
			}
			tmp = m[4];
			if(tmp != audioEmbedOut[4])
			{
				audioEmbedOut[4] = (byte)tmp;
				exMap.put("aWordLength", ServiceConstants.IntegerParams[tmp]);
			}
		}
		return true;
	}

	/**
	 * The frame is 2 header bytes plus the 5 cached embed bytes, so the word length (cache index
	 * 4) lands in msg[6].
	 */
	private void setAudioWordLength(final String type, final Object val) {

		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), audioEmbedOut[4], 0, 1);
		if(v == Integer.MAX_VALUE)
		{
			return;
		}
		byte[] msg = new byte[7];
		msg[0] = (byte) 0x12;
		msg[1] = (byte) 0x42;
		System.arraycopy(audioEmbedOut, 0, msg, 2, audioEmbedOut.length);
		msg[6] = (byte)v;
		setCommand(4674, msg, "aWordLength", false);
	}

	/**
	 * index 0..3 selects the group, and its byte sits at msg[index + 2] after the header.
	 */
	private void setAudioInsertGroupSrc(final String type, final Object val, Object additionalParameter) {
		int index = (int)additionalParameter;
		int v = DensiteByteParser.getNewIntVal(type, val, audioEmbedOut[index], 0, 3);
		if(v == Integer.MAX_VALUE)
		{
			return;
		}
		byte[] msg = new byte[7];
		msg[0] = (byte) 0x12;
		msg[1] = (byte) 0x42;
		System.arraycopy(audioEmbedOut, 0, msg, 2, audioEmbedOut.length);
		msg[index + 2] = (byte)v;
		setCommand(4674, msg, AUD_INSERT_GROUP_SRC[index], false);

	}

	/**
	 * The command id equals the two header bytes: 0x12,0x32 gives 4658. Every mixer setter sends
	 * the full frame (mixer, mode, input A, level A, input B, level B, sum) from the cache with
	 * only its own field replaced. The cache changes only when the card reports back through
	 * _1231.
	 */
	private void setMixOperationMode(final String type, final Object val, Object additionalParameter) {
		int mixerValue = (int) additionalParameter;
		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), audMixOpMode[mixerValue], 0, 3);
		if(v == Integer.MAX_VALUE)
		{
			return;
		}
		byte[] msg = new byte[9];
		msg[0] = (byte) 0x12;
		msg[1] = 0x32;				/* 2 byte conmmand */
		msg[2] = (byte) (mixerValue);
		msg[3] = (byte) (v);
		msg[4] = (byte) audMixInput_A[mixerValue];
		msg[5] = (byte) audMixLevel_A[mixerValue];
		msg[6] = (byte) audMixInput_B[mixerValue];
		msg[7] = (byte) audMixLevel_B[mixerValue];
		msg[8] = (byte) audMixLevel_SUM_A_B[mixerValue];
		setCommand(4658, msg, AUD_OP_MODE_KEYS[mixerValue], false);
	}

	private void setMixChA_Source(final String type, final Object val, Object additionalParameter) {
		int mixerValue = (int) additionalParameter;
		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), audMixInput_A[mixerValue], 0, 7);
		if(v == Integer.MAX_VALUE)
		{
			return;
		}
		byte[] msg = new byte[9];
		msg[0] = (byte) 0x12;
		msg[1] = 0x32;				/* 2 byte conmmand */
		msg[2] = (byte) (mixerValue);
		msg[3] = (byte) audMixOpMode[mixerValue];
		msg[4] = (byte) v;
		msg[5] = (byte) audMixLevel_A[mixerValue];
		msg[6] = (byte) audMixInput_B[mixerValue];
		msg[7] = (byte) audMixLevel_B[mixerValue];
		msg[8] = (byte) audMixLevel_SUM_A_B[mixerValue];
		setCommand(4658, msg, AUD_CH_SEL_SRC_A_KEYS[mixerValue], false);
	}

	private void setMixChB_Source(final String type, final Object val, Object additionalParameter) {
		int mixerValue = (int) additionalParameter;
		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), audMixInput_B[mixerValue], 0, 7);
		if(v == Integer.MAX_VALUE)
		{
			return;
		}
		byte[] msg = new byte[9];
		msg[0] = (byte) 0x12;
		msg[1] = 0x32;				/* 2 byte conmmand */
		msg[2] = (byte) (mixerValue);
		msg[3] = (byte) audMixOpMode[mixerValue];
		msg[4] = (byte) audMixInput_A[mixerValue];
		msg[5] = (byte) audMixLevel_A[mixerValue];
		msg[6] = (byte) v;
		msg[7] = (byte) audMixLevel_B[mixerValue];
		msg[8] = (byte) audMixLevel_SUM_A_B[mixerValue];
		setCommand(4658, msg, AUD_CH_SEL_SRC_B_KEYS[mixerValue], false);
	}

	private void setMixSumLevel(final String type, final Object val, Object additionalParameter) {
		int mixerValue = (int) additionalParameter;
		int v = DensiteByteParser.getNewIntVal(type, val, audMixLevel_SUM_A_B[mixerValue], 0, 2);
		if(v == Integer.MAX_VALUE)
		{
			return;
		}
		byte[] msg = new byte[9];
		msg[0] = (byte) 0x12;
		msg[1] = 0x32;				/* 2 byte conmmand */
		msg[2] = (byte) (mixerValue);
		msg[3] = (byte) audMixOpMode[mixerValue];
		msg[4] = (byte) audMixInput_A[mixerValue];
		msg[5] = (byte) audMixLevel_A[mixerValue];
		msg[6] = (byte) audMixInput_B[mixerValue];
		msg[7] = (byte) audMixLevel_B[mixerValue];
		msg[8] = (byte) v;
		setCommand(4658, msg, AUD_LEVEL_SUM_KEYS[mixerValue], false);
	}

	/**
	 * Unlike the mixer setters, the cached mute byte is changed before sending, since the command
	 * carries all eight mute bits at once and only bit ch differs.
	 */
	private void setMixMute(final String type, final Object val, Object additionalParameter) {
		int ch = (int) additionalParameter;
		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), audio_mute_values[ch], 0, 1);
		if(v == Integer.MAX_VALUE)
		{
			return;
		}
		audioOutputMute = DensiteByteParser.insertBitInByte(audioOutputMute, v, ch);
		byte[] msg = new byte[3];
		msg[0] = (byte) 0x12;
		msg[1] = 0x35;				/* 2 byte conmmand */
		msg[2] = audioOutputMute;
		setCommand(4661, msg, AUD_MUTE_MIX_KEYS[ch], false);
	}

	private void setMixLevelA(final String type, final Object val, Object additionalParameter) {
		int mixerValue = (int) additionalParameter;
		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), audMixLevel_A[mixerValue], 0, 256);
		if(v == Integer.MAX_VALUE)
		{
			return;
		}
		byte[] msg = new byte[9];
		msg[0] = (byte) 0x12;
		msg[1] = 0x32;				/* 2 byte conmmand */
		msg[2] = (byte) (mixerValue);
		msg[3] = (byte) audMixOpMode[mixerValue];
		msg[4] = (byte) audMixInput_A[mixerValue];
		msg[5] = (byte) v;
		msg[6] = (byte) audMixInput_B[mixerValue];
		msg[7] = (byte) audMixLevel_B[mixerValue];
		msg[8] = (byte) audMixLevel_SUM_A_B[mixerValue];
		setCommand(4658, msg, AUD_LVL_SRC_A_KEYS[mixerValue], false);
	}

	private void setMixLevelB(final String type, final Object val, Object additionalParameter) {
		int mixerValue = (int) additionalParameter;
		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), audMixLevel_B[mixerValue], 0, 256);
		if(v == Integer.MAX_VALUE)
		{
			return;
		}
		byte[] msg = new byte[9];
		msg[0] = (byte) 0x12;
		msg[1] = 0x32;				/* 2 byte conmmand */
		msg[2] = (byte) (mixerValue);
		msg[3] = (byte) audMixOpMode[mixerValue];
		msg[4] = (byte) audMixInput_A[mixerValue];
		msg[5] = (byte) audMixLevel_A[mixerValue];
		msg[6] = (byte) audMixInput_B[mixerValue];
		msg[7] = (byte) v;
		msg[8] = (byte) audMixLevel_SUM_A_B[mixerValue];
		setCommand(4658, msg, AUD_LVL_SRC_B_KEYS[mixerValue], false);
	}

	/**
	 * Mode 0 disables every control. Mode 1 enables source A, level A and mute. Mode 2 enables
	 * both sources, mute and sum, but neither level. Mode 3 enables both sources, both levels and
	 * mute, but not sum. Any other mode leaves the enabled states as they were.
	 */
	private void updateMixDependents(int ch, Map<String, MTParameter> exMap) {
		boolean isActive = true;
		switch (audMixOpMode[ch]) {
		case 0:
			changeParameterI(exMap, AUD_CH_SEL_SRC_A_KEYS_I[ch], false, null);
			changeParameterI(exMap, AUD_CH_SEL_SRC_B_KEYS_I[ch], false, null);
			changeParameterI(exMap, AUD_LVL_SRC_A_KEYS_I[ch], false, null);
			changeParameterI(exMap, AUD_LVL_SRC_B_KEYS_I[ch], false, null);
			changeParameterI(exMap, AUD_MUTE_MIX_KEYS_I[ch], false, null);
			changeParameterI(exMap, AUD_LEVEL_SUM_KEYS_I[ch], false, null);
			break;
		case 1:
			changeParameterI(exMap, AUD_CH_SEL_SRC_A_KEYS_I[ch], isActive, null);
			changeParameterI(exMap, AUD_CH_SEL_SRC_B_KEYS_I[ch], false, null);
			changeParameterI(exMap, AUD_LVL_SRC_A_KEYS_I[ch], isActive, null);
			changeParameterI(exMap, AUD_LVL_SRC_B_KEYS_I[ch], false, null);
			changeParameterI(exMap, AUD_MUTE_MIX_KEYS_I[ch], isActive, null);
			changeParameterI(exMap, AUD_LEVEL_SUM_KEYS_I[ch], false, null);
			break;
		case 2:
			changeParameterI(exMap, AUD_CH_SEL_SRC_A_KEYS_I[ch], isActive, null);
			changeParameterI(exMap, AUD_CH_SEL_SRC_B_KEYS_I[ch], isActive, null);
			changeParameterI(exMap, AUD_LVL_SRC_A_KEYS_I[ch], false, null);
			changeParameterI(exMap, AUD_LVL_SRC_B_KEYS_I[ch], false, null);
			changeParameterI(exMap, AUD_MUTE_MIX_KEYS_I[ch], isActive, null);
			changeParameterI(exMap, AUD_LEVEL_SUM_KEYS_I[ch], isActive, null);
			break;
		case 3:
			changeParameterI(exMap, AUD_CH_SEL_SRC_A_KEYS_I[ch], isActive, null);
			changeParameterI(exMap, AUD_CH_SEL_SRC_B_KEYS_I[ch], isActive, null);
			changeParameterI(exMap, AUD_LVL_SRC_A_KEYS_I[ch], isActive, null);
			changeParameterI(exMap, AUD_LVL_SRC_B_KEYS_I[ch], isActive, null);
			changeParameterI(exMap, AUD_MUTE_MIX_KEYS_I[ch], isActive, null);
			changeParameterI(exMap, AUD_LEVEL_SUM_KEYS_I[ch], false, null);
			break;
		default:
			break;
		}
	}

	private void setIapKey(final String type, final Object val) {
		setKey("dIAPKeys", 0, val);
	}

	private void setAlcKey(final String type, final Object val) {
		setKey("dALCOptKeys", 1, val);
	}

	/**
	 * Only an 8-character key is sent, and any other length is ignored. "0A1B2C3D" becomes bytes
	 * 0x0A,0x1B,0x2C,0x3D. Non-hex text makes Integer.decode throw NumberFormatException. idx
	 * selects the key slot: 0 for IAP, 1 for ALC.
	 */
	private void setKey(final String key, int idx, final Object val) {
		String v = (String) val;
		if (v.length() == 8) {
			byte[] msg = new byte[7];
			msg[0] = 0x01;
			msg[1] = 0x08;
			msg[2] = (byte) idx;
			// key is 8 hex digits, sent as 4 bytes
			for(int i = 0; i < 4; i++) {
				msg[3 + i] = (byte) (int) Integer.decode("0x" + v.substring(i * 2, i * 2 + 2));
			}
			setCommand(264, msg, key, false);	
		}
	}

	/**
	 * m[0] is read unsigned. An index past the configured alarms returns false before any alarm or
	 * LED state is touched. alarmCommandList is a shared field, so it is cleared first, and true
	 * is returned only once all data is ready and commands were produced.
	 */
	private boolean _1001_alarm_config(final byte[] m, Map<String, MTParameter> exMap) {
		int alarmIdx = m[0] & 0xff;
		int alarmLevelLED = checkRange(m[1], 0, 3);
		alarmCommandList.clear();
		ServiceAlarm2[] configAlarms = alarmsFeature.getAlarms();
		if (alarmIdx >= configAlarms.length)
			return false;
		ServiceAlarm2 alarm = configAlarms[alarmIdx];
		if(alarm != null && alarm instanceof DensiteGPISupportedAlarm)
			checkAlarmConfig((DensiteGPISupportedAlarm)alarm, alarmLevelLED, alarmCommandList);
		// Alarm 12 also drives the video no-lock LED level, even when that alarm entry is null.
		if (alarmIdx == 12) {
			updateVideoNoLockLedLevel(alarmLevelLED, exMap);
		}
		if (allDataReady && alarmCommandList.size() > 0) {
			ServiceAlarmHandler.addServiceAlarmCommandToMap(alarmCommandList, exMap);
			return true;
		}
		return false;
	}

	/**
	 * A value of -1 in either array means not yet known, and nothing is published. Status is 0
	 * with no presence, 2 when present and clipping, and 1 when present only. Clipping is ignored
	 * when there is no presence.
	 */
	private void updateAudioPresenceStatus(int channelIndex, Map<String, MTParameter> exMap) {
		int presence = chStatus[channelIndex];
		int clipping = audio_clipping_error_inputs[channelIndex];

		if ((presence != -1) && (clipping != -1)) {
			int newStatus = 0;
				
			if(presence == 0)
				newStatus = 0;
			else if(clipping == 1)
				newStatus = 2;
			else
				newStatus = 1;

			if(newStatus != audioPresenceStatus[channelIndex]) {
				audioPresenceStatus[channelIndex] = newStatus;
				exMap.put(IC_StringKeys.AUD_SILENCE[channelIndex], ServiceConstants.IntegerParams[newStatus]);
			}
		}
	}

	private void updateVideoNoLockLedLevel(int ledLevel, Map<String, MTParameter> exMap) {
		if (ledLevel != videoNoLockLedLevel) {
			videoNoLockLedLevel = ledLevel;
			updateDashboardInputStatus(exMap);
		}
	}
}
