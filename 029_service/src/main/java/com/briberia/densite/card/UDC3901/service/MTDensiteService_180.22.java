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
import com.briberia.icontrol.service.ServiceAlarm2;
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
import java.util.Arrays;
import java.util.Map;
import org.apache.log4j.Logger;

/**
 * Card service that turns audio status, audio processing and mixer messages into parameter map
 * entries and one dashboard audio status. Message handlers return false to reject a message.
 */
public class MTDensiteService_180 extends MTDensiteCardService2 implements MSBRelationInterface, RGBGenericProcampListener, MTRawDataProducer,
		MSBAdapterParent, GenericControlParameterListener, AR_ConverterListener, MillisCountTimerClient, GenericParamClassOwner,
		ServiceFeaturesContainer, SCTE104.SCTE104Owner, AutomaticPresetRecall.AutomaticPresetRecallOwner, DSP710DolbyDecoderClassOwner, ThumbnailKeys, AudioProcConstants,
		VideoProcessingConstants, DolbyDecoderClassOwner, ServiceFeaturesCommunicationHandler, UDCConstants, XVPCommonConstants,
		AudioDownmixConstants, UDC3901_0180Interface, DolbyMetadataCommonConstants, DolbyMetadataConstants, AGCCommonConstants,
		DSP700Constants, DUP701ClassOwner, DolbyD_EncoderClassOwner, DolbyE_EncoderClassOwner, DSP700ClassOwner {

	private static final Logger log = Logger.getLogger(MTDensiteService_180.class);

	private byte audioStatusBytes[];

	private int[] aes_status = { -10, -10, -10, -10 };
	private int[] grp_status = { -10, -10, -10, -10 };

	// ARRAYS
	private int chSilDet[];
	private int chPcmStatus[];
	private int nPcmStatus[];

	// AudioIPDetect
	private int audIOMux = -1;

	// OTHER DATA
	private byte audProcBytes[][];
	private int numberOfChannelPairs;

	// AUDIO PROCESSING
	private int audDet_val[], lock_val[], diff_val[], diff_coarse[], diff_fine[]; // audio
	private int mute_val[], phase_val[], sigThreshold[], noSigDelay[];
	private GenericControlParameterClass param_AP_DelayC[];// audio
	private GenericControlParameterClass param_AP_DelayF[];// audio
	private GenericControlParameterClass param_AP_LVL[]; // audio
	private int in1Format = -1;
	private int alarmsVals[];

	/** offset added to the coarse delay value read from the card */
	private int delayCoarseSubstract = 0;

	// AUDIO PROC
	private boolean audioProcMessageReady = false;

	// AES Sample Rate conversion
	private int aesSRConvVal[] = { -1, -1, -1, -1 };

	private UDC3901_ToolClass toolClass = new UDC3901_ToolClass();

	// audio type;
	int audioTypeStatus[] = new int[16];

	// all others
	private UDC3901_MixerClass mixerClass;
	private int phase;
	private AutomaticPresetRecall automaticPreset;

	/**
	 * The status layout depends on phase. PCM type bytes start at 6 for phase 0 and at 10
	 * otherwise. The one-bit-per-channel bytes start at 4 or 6.
	 */
	private void refreshPCM(Map exMap) {

		// CH pcm status
		boolean changed = false;
		// Two bits per channel, four channels per byte. Index 5 is in byte indexBytePCMType + 1,
		// bits 2 and 3.
		int indexBytePCMType = phase == 0 ? 6 : 10;

		for (int i = 0; i < 4; i++) {
			changed |= checkPCMAlarm(i, grp_status[0] == 1, (audioStatusBytes[indexBytePCMType] >> (i * 2)) & 0X03);
		}
		for (int i = 4, ii = 0; i < 8; i++, ii++) {
			changed |= checkPCMAlarm(i, grp_status[1] == 1, (audioStatusBytes[indexBytePCMType + 1] >> (ii * 2)) & 0X03);
		}
		// Each AES status gates two channels: aes_status[0] gates indexes 8 and 9, aes_status[3]
		// gates 14 and 15.
		if (audIOMux == 1) {// aes
			changed |= checkPCMAlarm(8, (aes_status[0] == 1), (audioStatusBytes[indexBytePCMType + 2] & 0X03));
			changed |= checkPCMAlarm(9, (aes_status[0] == 1), (audioStatusBytes[indexBytePCMType + 2] >> 2) & 0X03);
			changed |= checkPCMAlarm(10, (aes_status[1] == 1), (audioStatusBytes[indexBytePCMType + 2] >> 4) & 0X03);
			changed |= checkPCMAlarm(11, (aes_status[1] == 1), (audioStatusBytes[indexBytePCMType + 2] >> 6) & 0X03);

			changed |= checkPCMAlarm(12, (aes_status[2] == 1), (audioStatusBytes[indexBytePCMType + 3] & 0X03));
			changed |= checkPCMAlarm(13, (aes_status[2] == 1), (audioStatusBytes[indexBytePCMType + 3] >> 2) & 0X03);
			changed |= checkPCMAlarm(14, (aes_status[3] == 1), (audioStatusBytes[indexBytePCMType + 3] >> 4) & 0X03);
			changed |= checkPCMAlarm(15, (aes_status[3] == 1), (audioStatusBytes[indexBytePCMType + 3] >> 6) & 0X03);
		} else {
			for (int i = 0; i < 4; i++) {
				changed |= checkPCMAlarm(8 + i, grp_status[2] == 1, (audioStatusBytes[indexBytePCMType + 2] >> (i * 2)) & 0X03);
			}
			for (int i = 4, ii = 0; i < 8; i++, ii++) {
				changed |= checkPCMAlarm(i + 8, grp_status[3] == 1, (audioStatusBytes[indexBytePCMType + 3] >> (ii * 2)) & 0X03);
			}
		}

		// channels 17 to 32
		if (phase >= 1) {
			// Channels 17 to 32 have no source check, so their value is always the card bits plus
			// one.
			for (int i = 0; i < 4; i++) {
				changed |= checkPCMAlarm(i + 16, true, (audioStatusBytes[indexBytePCMType + 4] >> (i * 2)) & 0X03);
			}
			for (int i = 4, ii = 0; i < 8; i++, ii++) {
				changed |= checkPCMAlarm(i + 16, true, (audioStatusBytes[indexBytePCMType + 5] >> (ii * 2)) & 0X03);
			}
			for (int i = 0; i < 4; i++) {
				changed |= checkPCMAlarm(i + 24, true, (audioStatusBytes[indexBytePCMType + 6] >> (i * 2)) & 0X03);
			}
			for (int i = 4, ii = 0; i < 8; i++, ii++) {
				changed |= checkPCMAlarm(i + 24, true, (audioStatusBytes[indexBytePCMType + 7] >> (ii * 2)) & 0X03);
			}
		}
		// The map entry and the Dolby delay recompute happen only when at least one channel
		// changed.
		if (changed) {
			exMap.put("dEmbedChPCMStatus", new MTParameter(chPcmStatus, 1, true, 1));
			rcp200_processDolbyDelayValues(exMap);
		}

		// CH nPcm status (mute / phase / level)
		// this val is used against the mute parameter
		// if pcm status is 0 we disable mute/phase/level control
		int initialPCMByte = phase == 0 ? 4 : 6;
		
		// A channel bit changing to 0 disables that channel's mute, phase and level controls, and
		// a change to 1 enables them.
		for (int i = 0; i < 8; i++) {
			int val = (audioStatusBytes[initialPCMByte] >> i) & 0x0001;// ch 1 to 8
			if (nPcmStatus[i] != val) {
				nPcmStatus[i] = val;
				changeParameterInfo(exMap, AUDIO_MUTE_KEYS_I[i], (val == 0), null);
				changeParameterInfo(exMap, AUDIO_PHASE_KEYS_I[i], (val == 0), null);
				changeParameterInfo(exMap, AUDIO_LVL_KEYS_I[i], (val == 0), null);
			}
		}
		for (int i = 0; i < 8; i++) {
			int ch = i + 8;// Ch 9 to 16
			int val = ((audioStatusBytes[initialPCMByte + 1] >> i) & 0x0001);
			if (nPcmStatus[ch] != val) {
				nPcmStatus[ch] = val;
				changeParameterInfo(exMap, AUDIO_MUTE_KEYS_I[ch], (val == 0), null);
				changeParameterInfo(exMap, AUDIO_PHASE_KEYS_I[ch], (val == 0), null);
				changeParameterInfo(exMap, AUDIO_LVL_KEYS_I[ch], (val == 0), null);
			}
		}
	
		// channels 17 to 32
		if (phase >= 1) {
			for (int i = 0; i < 8; i++) {
				int ch = i + 16;// ch 17 to 24
				int val = ((audioStatusBytes[initialPCMByte + 2] >> i) & 0x0001);
				if (nPcmStatus[ch] != val) {
					nPcmStatus[ch] = val;
					changeParameterInfo(exMap, AUDIO_MUTE_KEYS_I[ch], (val == 0), null);
					changeParameterInfo(exMap, AUDIO_PHASE_KEYS_I[ch], (val == 0), null);
					changeParameterInfo(exMap, AUDIO_LVL_KEYS_I[ch], (val == 0), null);
				}
			}
			for (int i = 0; i < 8; i++) {
				int ch = i + 24;// ch 25 to 32
				int val = ((audioStatusBytes[initialPCMByte + 3] >> i) & 0x0001);
				if (nPcmStatus[ch] != val) {
					nPcmStatus[ch] = val;
					changeParameterInfo(exMap, AUDIO_MUTE_KEYS_I[ch], (val == 0), null);
					changeParameterInfo(exMap, AUDIO_PHASE_KEYS_I[ch], (val == 0), null);
					changeParameterInfo(exMap, AUDIO_LVL_KEYS_I[ch], (val == 0), null);
				}
			}
		}
		// update automaticPreset
		if (automaticPreset != null) {
			// Audio type is read from byte 10 whatever the phase: 16 channels, two bits each,
			// stored plus one. Byte 0xE4 gives 1, 2, 3, 4. The mask keeps only the wanted bit
			// pair, so sign extension of negative bytes does no harm.
			int indexByte = 10;// 4 bytes for AUDIO Type status

			for (int j = 0; j < 4; j++) {
				byte audio = audioStatusBytes[indexByte + j];
				for (int i = 0; i < 4; i++) {
					// get each couple of bits
					audioTypeStatus[j*4+i] =(audio >>> (i * 2)) & 0x3;
					// shift by one
					audioTypeStatus[j*4+i]++;
				}
			}
			log.debug("180_updateAudioTypeStatus " + Arrays.toString(audioTypeStatus));
			automaticPreset.updateAudioTypeStatus(audioTypeStatus, exMap);
		}
	}

	/**
	 * Returns true only when the stored value changes. A stored 0 means the source is not OK.
	 * Otherwise it holds the 2-bit card value plus one, 1 to 4.
	 */
	private boolean checkPCMAlarm(int pcmIdx, boolean srcOK, int pcmBit) {
		int val = 0;
		if (srcOK) {
			val = pcmBit + 1;
		}
		boolean ret = false;
		if (chPcmStatus[pcmIdx] != val) {
			chPcmStatus[pcmIdx] = val;
			ret = true;
		}
		return ret;
	}

	/**
	 * Bit 0 of byte 0 is the audio IO demux. Bits 1 to 4 are the sample rate conversion state of
	 * AES 1 to 4. Both caches start at -1, so the first message publishes every value.
	 */
	private boolean _1086(byte message[], Map exMap) {
		if (audIOMux != (message[0] & 0X01)) {
			// refreshPCM reads audIOMux to decide whether channels 9 to 16 follow AES or group
			// status.
			audIOMux = (message[0] & 0X01);
			exMap.put("aIODemux", ServiceConstants.IntegerParams[audIOMux]);
			// update status
			refreshAudioStatus(exMap);
		}

		// sample rate conversion status
		int v;
		for (int i = 0; i < 4; i++) {
			v = ((message[0] >> (i + 1)) & 0X01);
			if (aesSRConvVal[i] != v) {
				aesSRConvVal[i] = v;
				// The card bit is inverted before publishing: 0 is sent as 1 and 1 as 0.
				v = (v == 0) ? 1 : 0;
				exMap.put(AUD_SAMPLE_RATE_CONV_AES[i], ServiceConstants.IntegerParams[v]);
			}
		}
		return true;
	}

	/**
	 * Full audio processing message: exactly 16 bytes per channel pair, pair 0 first. A wrong
	 * length is rejected before anything is copied.
	 */
	private boolean _1202(byte message[], Map exMap) {
		// check length
		if (message.length != numberOfChannelPairs * 16) {
			return false;
		}

		int stIdx;
		// copy bytes
		for (int i = 0; i < numberOfChannelPairs; i++) {
			stIdx = (16 * i);
			System.arraycopy(message, stIdx, audProcBytes[i], 0, 16);
		}

		// Set before the loop so processAudioDelay, called from processAudioProc, is not skipped
		// for this message.
		audioProcMessageReady = true;

		// process bytes
		for (int i = 0; i < numberOfChannelPairs; i++) {
			processAudioProc(i, exMap);
		}

		return true;
	}

	/**
	 * Single pair update: byte 0 is the pair index and bytes 1 to 16 are its block. The index
	 * check keeps audProcBytes in bounds.
	 */
	private boolean _1094(byte message[], Map exMap) {
		// check offsets
		if (message[0] < 0 || message[0] >= numberOfChannelPairs) {
			return false;
		}
		// copy bytes
		System.arraycopy(message, 1, audProcBytes[message[0]], 0, 16);
		return processAudioProc(message[0], exMap);
	}

	/**
	 * Decodes one pair's 16-byte block. Byte 0 is the lock flag, channel A starts at byte 1 and
	 * channel B at byte 9. From each channel start: +0 level, +1 flags (bit 0 phase, bit 1 mute,
	 * bit 2 audio absent), +2 and +3 coarse delay, +4 fine delay, +5 silence threshold, +6 silence
	 * delay. Pair 3 covers channel indexes 6 and 7.
	 */
	private boolean processAudioProc(int pair, Map exMap) {
		int[] idx = { pair * 2, pair * 2 + 1 };
		byte[] m = audProcBytes[pair];
		int val, idxByte;

		int[] idxBytes = { 1, 9 };

		// process for each channel
		for (int i = 0; i < 2; i++) {
			idxByte = idxBytes[i];
			// level
			val = (m[idxByte] < 0 ? m[idxByte] + 256 : m[idxByte]);
			// The level byte above is read unsigned, so -56 becomes 200. A result of
			// Integer.MAX_VALUE is treated as nothing to publish.
			val = param_AP_LVL[idx[i]].getParameterValue(val);
			if (val != Integer.MAX_VALUE) {
				exMap.put(AUDIO_LVL_KEYS[idx[i]], new MTParameter(new Integer(val), 1, true, 1));
				processToleranceValue(toolClass.audLevel[idx[i]], val);
			}
			idxByte++;

			// phase
			val = (m[idxByte] & 0x01);
			if (phase_val[idx[i]] != val) {
				phase_val[idx[i]] = val;
				exMap.put(AUDIO_PHASE_KEYS[idx[i]], ServiceConstants.IntegerParams[val]);
			}

			// mute
			val = ((m[idxByte] >> 1) & 0x01);
			if (mute_val[idx[i]] != val) {
				mute_val[idx[i]] = val;
				exMap.put(AUDIO_MUTE_KEYS[idx[i]], ServiceConstants.IntegerParams[val]);
			}

			// audio absent
			val = ((m[idxByte] >> 2) & 0x01);
			if (audDet_val[idx[i]] != val) {
				audDet_val[idx[i]] = val;
				exMap.put(CHANNELS_ALARMS[idx[i]], ServiceConstants.IntegerParams[val]);
				// update status
				refreshAudioStatus(exMap);
			}

			// if format is ready
			if (in1Format != -1) {
				// Handles both channels of the pair, so it runs once per loop pass. It waits until
				// in1Format is set.
				processAudioDelay(pair, exMap, false);
			}

			// Moves from the flags byte (+1) past the delay bytes to the silence threshold (+5).
			idxByte += 4;
			// silence threshold
			val = checkRange(m[idxByte], 0, 4);
			if (sigThreshold[idx[i]] != val) {
				sigThreshold[idx[i]] = val;
				exMap.put(AUD_NO_SIGNAL_THRESHOLDS[idx[i]], ServiceConstants.IntegerParams[val]);
			}

			// silence delay
			idxByte++;
			val = checkRange(m[idxByte], 0, 15);
			if (noSigDelay[idx[i]] != val) {
				noSigDelay[idx[i]] = val;
				exMap.put(AUD_NO_SIGNAL_ALARM_DELAYS[idx[i]], ServiceConstants.IntegerParams[val]);
			}
		}

		// lock
		val = (m[0] == 0x00) ? 0 : 1;
		// Any nonzero byte 0 counts as locked. When the pair becomes locked, the A minus B
		// differences are kept, so levels 10 and 4 give 6. The pair is then removed from its audio
		// processing group.
		if (lock_val[pair] != val) {
			lock_val[pair] = val;
			exMap.put(AUDIO_LOCK_KEYS[pair], ServiceConstants.IntegerParams[val]);
			if (val == 1) {
				diff_val[pair] = param_AP_LVL[idx[0]].getValue() - param_AP_LVL[idx[1]].getValue();
				diff_fine[pair] = param_AP_DelayF[idx[0]].getValue() - param_AP_DelayF[idx[1]].getValue();
				diff_coarse[pair] = param_AP_DelayC[idx[0]].getValue() - param_AP_DelayC[idx[1]].getValue();
				audioGrouping_removeFromAudioProcGroup(pair);
			}
		}
		return true;
	}

	/**
	 * Processes the coarse and fine audio delays of a channel pair.
	 **/
	private void processAudioDelay(int pair, Map exMap, boolean forceIt) {

		// wait until the audio processing bytes have been received
		if (!audioProcMessageReady) {
			// Only _1202 sets this flag, so _1094 updates change no delay until a full block has
			// arrived.
			return;
		}
		int[] idx = { pair * 2, pair * 2 + 1 };
		byte[] m = audProcBytes[pair];
		int val, idxByte;
		int[] idxBytes = { 1, 9 };

		// process for each channel
		for (int i = 0; i < 2; i++) {
			// coarse delay
			idxByte = idxBytes[i] + 2;
			val = DensiteByteParser.get2BytesVal(m[idxByte], m[idxByte + 1]);
			val += delayCoarseSubstract;
			val = param_AP_DelayC[idx[i]].getParameterValue(val);
			if (val != Integer.MAX_VALUE) {
				exMap.put(AUDIO_DLY_C_KEYS[idx[i]], new MTParameter(new Integer(val), 1, true, 1));
				processToleranceValue(toolClass.coarseDelay[idx[i]], val);
			} else if (forceIt) {
				exMap.put(AUDIO_DLY_C_KEYS[idx[i]], new MTParameter(new Integer(param_AP_DelayC[idx[i]].getValue()), 1, true, 1));
				processToleranceValue(toolClass.coarseDelay[idx[i]], param_AP_DelayC[idx[i]].getValue());
			}

			idxByte += 2;

			// fine delay
			val = m[idxByte] + 100;
			// The fine delay above is the signed byte plus 100, so -100..127 maps to 0..227 and
			// -20 gives 80.
			val = param_AP_DelayF[idx[i]].getParameterValue(val);
			if (val != Integer.MAX_VALUE) {
				exMap.put(AUDIO_DLY_F_KEYS[idx[i]], new MTParameter(new Integer(val), 1, true, 1));
				processToleranceValue(toolClass.fineDelay[idx[i]], val);
			} else if (forceIt) {
				exMap.put(AUDIO_DLY_F_KEYS[idx[i]], new MTParameter(new Integer(param_AP_DelayF[idx[i]].getValue()), 1, true, 1));
				processToleranceValue(toolClass.fineDelay[idx[i]], param_AP_DelayF[idx[i]].getValue());
			}
		}
	}

	private boolean _1205(byte message[], Map exMap) {
		return mixerClass.processMessage_all(message, exMap);
	}

	private boolean _1089(byte message[], Map exMap) {
		return mixerClass.processMessage(message, exMap);
	}

	private boolean _1208(byte message[], Map exMap) {
		return mixerClass.processMessage_all_AES(message, exMap);
	}

	private boolean _108C(byte message[], Map exMap) {
		return mixerClass.processMessage_AES(message, exMap);
	}

	@Override
	public Map getParameters() {
		return parameters;
	}

	@Override
	public void notifyParameters(Map map) {
		// The state table is updated under its own lock, and notifyProxy runs after the lock is
		// released.
		synchronized (ServiceStateTable) {
			ServiceStateTable.putAll(map);
		}
		notifyProxy();
	}

	@Override
	public void dispatchServiceAlarm(ServiceAlarm2 alarm, int nativeValue, long timecode) {
		dispatchAlarm(alarm, nativeValue);
	}

	@Override
	public void dispatchServiceAlarm(ServiceAlarm2 alarm, String text, long timecode) {
		dispatchAlarm(alarm, text);
	}

	private void checkCardSystemStatus(Map exMap) {
	}

	/**
	 * Sends one dashboard status, by priority: card system mismatch, any AES status of 3 or more,
	 * any channel silence of 3 or more, an AES or silence level of 2, all disabled, else OK.
	 */
	private void processGlobalAudioStatus(Map exMap) {
		if (allDataReady) {
			// check card system
			if (alarmsVals[10] == 1) {
				// card system mismatch
				sendDashboardStatus(3, 0, "Card System Mismatch", "aAudioStatus_INFO", exMap, null);
			}
			else
			{
				int st = -1;
				int mxAES = 0, mxSil = 0;
				// look for all aes errors
				for (int i = 0; i < 4; i++) {
					if (aes_status[i] > st) {
						st = aes_status[i];
					}
				}
				if (st >= 3) {
					sendDashboardStatus(3, 1, "AES (s) Absent", "aAudioStatus_INFO", exMap, null);
				}
				else
				{
					// st is not reset between scans, so mxSil is never below mxAES. With an AES
					// maximum of 2 and all silence values at 1, mxSil is 2 and the AES message
					// wins.
					mxAES = st;
					// look for all silence
					for (int i = 0; i < 16; i++) {
						if (chSilDet[i] > st) {
							st = chSilDet[i];
						}
					}
					if (st >= 3) {
						sendDashboardStatus(3, 1, "CH(s) Silence", "aAudioStatus_INFO", exMap, null);
					}
					else
					{
						mxSil = st;
						// look for all pcm errors
						for (int i = 0; i < 16; i++) {
							if (chPcmStatus[i] > st) {
								st = chPcmStatus[i];
							}
						}
						if (mxAES == 2 || mxSil == 2) {
							// receiving aes
							if (mxAES == 2) {
								sendDashboardStatus(2, 1, "AES (s) Absent", "aAudioStatus_INFO", exMap, null);
							} else if (mxSil == 2) {
								sendDashboardStatus(2, 1, "CH(s) Silence", "aAudioStatus_INFO", exMap, null);
							}
						}
						// if no audio
						else if (mxAES == 0 && mxSil == 0) {
							sendDashboardStatus(0, 1, "All Audio Disabled", "aAudioStatus_INFO", exMap, null);
						}
						// receiving audio
						else
						{
							sendDashboardStatus(1, 1, "Audio OK", "aAudioStatus_INFO", exMap, null);
						}
					}
				}
			}
		}

	}

}
