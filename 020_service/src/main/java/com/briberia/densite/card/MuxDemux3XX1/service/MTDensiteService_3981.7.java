/*
 * Turns raw status messages from the card into parameter updates collected in exMap. It covers
 * video input status, freeze settings, audio group, AES and silence presence, per-channel audio
 * types and the fiber module. Each `_NNNN` handler parses its byte array and compares each field
 * with a cached copy whose starting value never matches real data, so the first message publishes
 * everything and later ones publish only changes. Input-status handling feeds checkInputStatus,
 * and whenever the derived status code changes it reruns processAudioStatusMessage. That rerun is
 * how audio presence is forced off when the signal is lost. The freeze setters rebuild one command
 * byte from the three cached freeze fields, so changing one setting resends the other two
 * unchanged.
 */
package com.briberia.densite.card.MuxDemux3XX1.service;

import com.briberia.densite.card.MuxDemux3XX1.interfaces.MuxDemux3XX1Interface;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.feature.api.ServiceFeaturesCommunicationHandler;
import com.briberia.feature.loudnesslogger.interfaces.LoudnessControlFeatureClassOwner;
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.alarm.DensiteGPISupportedAlarm;
import com.briberia.icontrol.service.alarm.OverallStatusSupportedAlarm;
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
import com.briberia.module.audioproc.interfaces.AudioProcInterface;
import com.briberia.module.autopresetrecall.AutomaticPresetRecall;
import com.briberia.module.dolbyDencoder.interfaces.DolbyD_EncoderClassOwner;
import com.briberia.module.dolbyDencoder.interfaces.DolbyD_EncoderInterface;
import com.briberia.module.dolbyEencoder.interfaces.DolbyE_EncoderClassOwner;
import com.briberia.module.dolbyEencoder.interfaces.DolbyE_EncoderInterface;
import com.briberia.module.dolbydecoder.interfaces.DolbyDecoderClassOwner;
import com.briberia.module.dolbymetadata.interfaces.MetadataGeneratorClassOwner;
import com.briberia.module.dsp700.interfaces.DSP700ClassOwner;
import com.briberia.module.dsp710dolbydecoder.interfaces.DSP710DolbyDecoderClassOwner;
import com.briberia.module.dup701.interfaces.DUP701ClassOwner;
import com.briberia.module.loudness.interfaces.LoudnessParamClassOwner;
import com.briberia.module.ralm.interfaces.RALMClassOwner;
import com.briberia.module.ralm.interfaces.RALMInterface;
import com.briberia.module.signature.interfaces.SignatureServiceHandlerOwner;
import com.briberia.module.signature.interfaces.SignatureServiceInterface;
import com.briberia.module.thumbnail.interfaces.ThumbnailClassOwner;
import com.briberia.module.thumbnail.interfaces.ThumbnailInterface;
import com.briberia.module.videometadata.interfaces.VideoMetadataClassOwner;
import com.briberia.module.videometadata.interfaces.VideoMetadataInterface;
import com.briberia.module.videotiming.interfaces.VideoTimingClassOwner;
import com.briberia.module.videotiming.interfaces.VideoTimingInterface;
import com.briberia.streaming.tools.MTRawDataProducer;
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;

public abstract class MTDensiteService_3981
		extends MTDensiteCardService2
		implements MuxDemux3XX1Interface,
				   GenericParamClassOwner,
				   VideoTimingClassOwner,
				   AudioProcClassOwner,
				   MixerParamClassOwner,
				   AudioDownmixClassOwner,
				   MetadataGeneratorClassOwner,
				   DolbyDecoderClassOwner,
				   DolbyE_EncoderClassOwner,
				   DolbyD_EncoderClassOwner,
				   DSP700ClassOwner,
				   DSP710DolbyDecoderClassOwner,
				   AGCClassOwner,
				   AudioDynamicProcClassOwner,
				   MTRawDataProducer,
				   ThumbnailClassOwner,
				   RALMClassOwner,
				   VideoMetadataClassOwner,
				   LoudnessParamClassOwner,
				   SignatureServiceHandlerOwner,
				   AGCConstants,
				   DolbyMetadataConstants,
				   DUP701ClassOwner,
				   ServiceFeaturesCommunicationHandler,
				   AutomaticPresetRecall.AutomaticPresetRecallOwner,
				   LoudnessControlFeatureClassOwner {

	/**
	 * Identity table over formats 0 to 9; its length also bounds which input format values _1031
	 * accepts, so a reported 10 is ignored.
	 */
	protected static final int[] WORKING_FORMATS = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
	/**
	 * Inverts a status bit: bit value 0 maps to 1 and bit value 1 maps to 0.
	 */
	protected static final int[] SILENCE = {1, 0};
	/**
	 * Identity table for a 2-bit channel type field, so every value 0 to 3 is a valid index.
	 */
	protected static final int[] PCM = {0, 1, 2, 3};
	
	protected int serviceVersion = -1;
	
	protected int fiberModuleType = -1;
	
	protected byte[] inStatusBytes;
	
	protected int inStatus = -1;
	protected int outFib1Source = -1;
	/**
	 * Starts at -10, outside the accepted 0 to 9 range, so the first valid format always counts as
	 * a change.
	 */
	protected int in1Format = -10;
	protected int in1Carrier = -1;
	protected int in1VidError = -1;
	protected int refOrigin_used = -1;
	protected int refURS_2997 = -1;
	protected int refURS_25 = -1;
	protected int ref_ext = -1;
	protected int ref_urs = -1;
	
	
	protected AudioProcInterface audioProcClass;
	
	protected int manFreeze = -1;
	protected int frzType = -1;
	protected int frzAuto = -1;
	
	protected byte[] audioStatusBytes;
	
	/**
	 * The -10 starting values never equal a decoded bit, so the first audio status publishes every
	 * group and AES entry.
	 */
	protected int[] grp_pres = new int[]{-10, -10, -10, -10};
	protected int[] aes_pres = new int[]{-10, -10, -10, -10, -10, -10, -10, -10};
	
	protected VideoTimingInterface timingDelayClass;
	
	protected int[] outChannels = {-1, -1};
	
	protected int refMismatch = -1;
	
	protected ThumbnailInterface thClass;
	protected RALMInterface ralmClass;
	protected VideoMetadataInterface vidMDClass;
	
	protected DensiteGPISupportedAlarm[] alarms;
	
	private StatusLogAlarm formatTextAlarm;
	
	// The same length as number of groups
	private OverallStatusSupportedAlarm[] logID_AudGrp = new OverallStatusSupportedAlarm[4];
	/**
	 * Converted channel types last published; stays null until the first call that sees known
	 * types.
	 */
	private int[] localTypes;
	
	/**
	 * Last input status text sent to formatTextAlarm; null forces the first dispatch.
	 */
	private String inTextAlarmVal;
	private SignatureServiceInterface sigHandler;
	
	protected boolean fiberModuleInfoSupported = false;
	
	private int moduleInstalled_1 = -1;
	private DolbyE_EncoderInterface encoderE_1;
	private DolbyD_EncoderInterface encoderD_1;
	/**
	 * Indexed by each value returned from getAllChannelsTypes, so it must hold an entry for every
	 * type value the audio module can report.
	 */
	static final int[] RCP200_CONV_PCM;
	
	private int levelBDualStreamStatus = -1;
	/**
	 * Fiber module types for which choice 1 of fiber source 1 (OUT1) or fiber source 2 (OUT2) is
	 * made active in processFiberSourceInfo.
	 */
	public static final int[] FIBER_MODULES_OUT1;
	public static final int[] FIBER_MODULES_OUT2;
	
	/**
	 * Requires allDataReady and an audioStatusBytes of at least 14 bytes. Byte 0 holds four group
	 * bits, byte 1 holds eight AES bits, bytes 2 to 5 hold one silence bit per channel and bytes 6
	 * to 13 hold a 2-bit type per channel, 32 channels in all.
	 */
	private void processAudioStatusMessage(Map exMap, boolean forceRefreshAudioDelay)
	{
		if (allDataReady)
		{
			int tmp;
			boolean signalOK = isSignalOK();
			
			// All
			for (int i = 0; i < 4; i ++)
			{
				// When the signal is not OK every group reads as absent. Otherwise, for example,
				// byte 0 = 0x05 marks groups 0 and 2 present.
				tmp = signalOK ? (audioStatusBytes[0] >>> i) & 0x01 : 0;
				if (grp_pres[i] != tmp)
				{
					grp_pres[i] = tmp;
					exMap.put(AUD_GRPS[i], ServiceConstants.IntegerParams[grp_pres[i]]);
					// The alarm is raised (1) when the group is absent and cleared (0) when it is
					// present.
					dispatchAlarm(logID_AudGrp[i], (grp_pres[i] == 0 ? 1 : 0));
					
					// Group i covers channels i*4 to i*4+3; for example, group 2 sets channels 8
					// to 11.
					tmp = tmp == 0 ? 0 : 1;
					audioProcClass.setChannelRootStatus(i * 4, tmp, exMap);
					audioProcClass.setChannelRootStatus(i * 4 + 1, tmp, exMap);
					audioProcClass.setChannelRootStatus(i * 4 + 2, tmp, exMap);
					audioProcClass.setChannelRootStatus(i * 4 + 3, tmp, exMap);
				}
			}
			
			// AES alarms occupy slots 8 to 15. The whole AES block is skipped when slot 8 has no
			// alarm.
			int idxAlarm = 8;
			if (alarms[idxAlarm] != null)
			{
				for (int i = 0; i < 8; i ++, idxAlarm++)
				{
					tmp = (audioStatusBytes[1] >> i) & 0x01;
					if (aes_pres[i] != tmp)
					{
						aes_pres[i] = tmp;
						exMap.put(AUD_PRESENCE_AES[i], ServiceConstants.IntegerParams[tmp]);
						tmp = tmp == 0 ? 0 : 1;
						// AES input i drives channel pair 16+2i and 17+2i; for example, input 3
						// drives channels 22 and 23.
						audioProcClass.setChannelRootStatus(16 + i * 2, tmp, exMap);
						audioProcClass.setChannelRootStatus(16 + i * 2 + 1, tmp, exMap);
						checkAlarm(idxAlarm, (tmp == 0 ? 1 : 0));
					}
				}
			}
			
			// idx runs 0 to 31 across bytes 2 to 5, so bit i of byte 3 is channel 8+i. A set bit
			// becomes value 0 through SILENCE.
			int idx = 0;
			// Silence
			for (int i = 0; i < 8; i ++)
			{
				tmp = SILENCE[(audioStatusBytes[2] >>> i) & 0x01];
				audioProcClass.setChannelStatusValue(idx++, tmp, exMap);
			}
			for (int i = 0; i < 8; i ++)
			{
				tmp = SILENCE[(audioStatusBytes[3] >>> i) & 0x01];
				audioProcClass.setChannelStatusValue(idx++, tmp, exMap);
			}
			for (int i = 0; i < 8; i ++)
			{
				tmp = SILENCE[(audioStatusBytes[4] >>> i) & 0x01];
				audioProcClass.setChannelStatusValue(idx++, tmp, exMap);
			}
			for (int i = 0; i < 8; i ++)
			{
				tmp = SILENCE[(audioStatusBytes[5] >>> i) & 0x01];
				audioProcClass.setChannelStatusValue(idx++, tmp, exMap);
			}
			
			// Two bits per channel, lowest pair first. For example, byte 6 = 0x1B gives channel 0
			// type 3, channel 1 type 2, channel 2 type 1 and channel 3 type 0.
			idx = 0;
			// PCM
			for (int i = 0; i < 4; i ++)
			{
				tmp = PCM[(audioStatusBytes[6] >>> i * 2) & 0x03];
				audioProcClass.setChannelType(idx++, tmp, exMap);
			}
			for (int i = 0; i < 4; i ++)
			{
				tmp = PCM[(audioStatusBytes[7] >>> i * 2) & 0x03];
				audioProcClass.setChannelType(idx++, tmp, exMap);
			}
			for (int i = 0; i < 4; i ++)
			{
				tmp = PCM[(audioStatusBytes[8] >>> i * 2) & 0x03];
				audioProcClass.setChannelType(idx++, tmp, exMap);
			}
			for (int i = 0; i < 4; i ++)
			{
				tmp = PCM[(audioStatusBytes[9] >>> i * 2) & 0x03];
				audioProcClass.setChannelType(idx++, tmp, exMap);
			}
			for (int i = 0; i < 4; i ++)
			{
				tmp = PCM[(audioStatusBytes[10] >>> i * 2) & 0x03];
				audioProcClass.setChannelType(idx++, tmp, exMap);
			}
			for (int i = 0; i < 4; i ++)
			{
				tmp = PCM[(audioStatusBytes[11] >>> i * 2) & 0x03];
				audioProcClass.setChannelType(idx++, tmp, exMap);
			}
			for (int i = 0; i < 4; i ++)
			{
				tmp = PCM[(audioStatusBytes[12] >>> i * 2) & 0x03];
				audioProcClass.setChannelType(idx++, tmp, exMap);
			}
			for (int i = 0; i < 4; i ++)
			{
				tmp = PCM[(audioStatusBytes[13] >>> i * 2) & 0x03];
				audioProcClass.setChannelType(idx++, tmp, exMap);
			}
			
			// These steps run after all 32 channel types are updated, because checkPCMForAll reads
			// the types back from audioProcClass.
			processAudioDelay(exMap, forceRefreshAudioDelay);
			
			checkPCMForAll(exMap);
			
			rcp200_processDolbyDelayValues(exMap);
			
			updateAutomaticPresetRecallWithAudioTypeStatus(exMap);
		}
	}
	
	private void refreshAudioProcStatusChannels(Map exMap)
	{
		// Nothing is refreshed until outChannels[0] has been set from its starting value of -1.
		if (outChannels[0] != -1)
		{
			refreshAudioProcStatusChannels(0, exMap);
		}
	}
	
	/**
	 * Only acts for module 0 when an encoder is installed. It first sets the flag on all 32
	 * AUD_SILENCE_I entries, then clears it for the eight channels starting at outChannels[0]*8;
	 * for example, outChannels[0] = 1 clears channels 8 to 15.
	 */
	private void refreshAudioProcStatusChannels(int module, Map exMap)
	{
		// 2 and 3 are the Dolby D and Dolby E encoder modules
		if (module == 0 && (moduleInstalled_1 == 2 || moduleInstalled_1 == 3))
		{
			int ch = outChannels[0] * 8;
			int[] channels = {ch, ch + 1, ch + 2, ch + 3, ch + 4, ch + 5, ch + 6, ch + 7};
			
			
			for (int i = 0; i < 32; i ++)
			{
				changeParameterI(exMap, IC_StringKeys.AUD_SILENCE_I[i], true, null);
			}
			
			for (int i = 0; i < channels.length; i ++)
			{
				changeParameterI(exMap, IC_StringKeys.AUD_SILENCE_I[channels[i]], false, null);
			}
			
			// Holds the same eight consecutive channels as channels and is handed to whichever
			// encoder moduleInstalled_1 selects.
			int[] ghostRange = new int[8];
			ghostRange[0] = 8 * outChannels[0];
			for (int i = 1; i < ghostRange.length; i ++)
			{
				ghostRange[i] = ghostRange[i - 1] + 1;
			}
			
			if (moduleInstalled_1 == 2)
			{
				encoderD_1.setOutChannelRange(ghostRange, exMap);
			}
			else if (moduleInstalled_1 == 3)
			{
				encoderE_1.setOutChannelRange(ghostRange, exMap);
			}
		}
	}
	
	/**
	 * Returns early while the first channel type is still -1 (unknown). The first call with known
	 * types always publishes dEmbedChPCMStatus. Later calls publish only when at least one
	 * converted type differs from localTypes.
	 */
	private void checkPCMForAll(Map exMap)
	{
		int[] types = audioProcClass.getAllChannelsTypes();
		if (types[0] == -1)
		{
			return;
		}
		
		if (localTypes == null)
		{
			localTypes = new int[types.length];
			
			for (int i = 0; i < localTypes.length; i ++)
			{
				localTypes[i] = RCP200_CONV_PCM[types[i]];
			}
			
			exMap.put("dEmbedChPCMStatus", new MTParameter(localTypes, 1, true, 1));
		}
		else
		{
			boolean changed = false;
			for (int i = 0; i < localTypes.length; i ++)
			{
				if (localTypes[i] != RCP200_CONV_PCM[types[i]])
				{
					localTypes[i] = RCP200_CONV_PCM[types[i]];
					
					changed = true;
				}
			}
			
			if (changed)
			{
				exMap.put("dEmbedChPCMStatus", new MTParameter(localTypes, 1, true, 1));
			}
		}
	}
	
	/**
	 * msg[0] selects a channel pair 0 to 15; out-of-range values are dropped silently, and the
	 * message is always reported as handled.
	 */
	private boolean _1094(byte[] msg, Map exMap)
	{
		if (audioProcClass != null && msg[0] >= 0 && msg[0] < 16)
		{
			audioProcClass.processMessagePair(msg, exMap, msg[0]);
		}
		
		return true;
	}
	
	/**
	 * Passes the message to audioProcClass as a group starting at index 0 with 16 entries, and is
	 * always reported as handled.
	 */
	private boolean _1202(byte[] msg, Map exMap)
	{
		if (audioProcClass != null)
		{
			audioProcClass.processMessageGroup(msg, exMap, 0, 16);
		}
		
		return true;
	}

	/**
	 * Byte 0 layout is bits 0-1 freeze type, bit 2 auto, bit 3 manual. For example, 0x0E gives
	 * type 2, auto 1 and manual 1.
	 */
	private boolean _1054(byte[] msg, Map exMap)
	{
		int val = (msg[0] >> 2) & 0x01;
		if (frzAuto != val)
		{
			frzAuto = val;
			exMap.put("vFrzMode", ServiceConstants.IntegerParams[frzAuto]);
		}
		
		val = msg[0] & 0x03;
		if (frzType != val)
		{
			frzType = val;
			exMap.put("vFrzType", ServiceConstants.IntegerParams[frzType]);
		}
		
		val = (msg[0] >> 3) & 0x01;
		if (manFreeze != val)
		{
			manFreeze = val;
			exMap.put("vFrzManual", ServiceConstants.IntegerParams[manFreeze]);
			// Only a change of manual freeze reprocesses the operation mode.
			processOperationMode(exMap);
		}
		
		return true;
	}
	
	/**
	 * getNewIntVal returns Integer.MAX_VALUE when there is nothing to send, so the setter returns
	 * without building a command. The accepted range is 0 to 1.
	 */
	public void setFrzAuto(String type, Object val)
	{
		final int v = DensiteByteParser.getNewIntVal(type, (Integer)val, frzAuto, 0, 1);
		if (v == Integer.MAX_VALUE)
		{
			return;
		}
		
		setFreeze(v, frzType, manFreeze, "vFrzMode");
	}
	
	public void setFrzType(String type, Object val)
	{
		// Freeze type takes the full 2-bit range 0 to 3.
		final int v = DensiteByteParser.getNewIntVal(type, (Integer)val, frzType, 0, 3);
		if (v == Integer.MAX_VALUE)
		{
			return;
		}
		
		setFreeze(frzAuto, v, manFreeze, "vFrzType");
	}
	
	public void setManFrz(String type, Object val)
	{
		final int v = DensiteByteParser.getNewIntVal(type, (Integer)val, manFreeze, 0, 1);
		if (v == Integer.MAX_VALUE)
		{
			return;
		}
		
		setFreeze(frzAuto, frzType, v, "vFrzManual");
	}
	
	/**
	 * Packs the same bit layout that _1054 reads, after the two command bytes. For example, auto
	 * 1, type 2, manual 0 gives 0x06. The cached freeze fields are not changed here; only _1054
	 * assigns them.
	 */
	private void setFreeze(int auto, int type, int man, String key)
	{
		final byte[] msg = new byte[3];
		msg[0] = (byte) 0x10;
		msg[1] = (byte) 0x55;
		msg[2] = (byte) (type | (auto << 2) | (man << 3));
		
		setCommand(0x1055, msg, key, false);
	}
	
	/**
	 * Reads byte 1 bits 2, 0, 4 and 5 (carrier, video error, external and URS reference presence),
	 * byte 0 bits 0 and 1 (URS presence), byte 6 (reference origin), byte 7 bit 0 (service version
	 * 910 only), byte 5 (input format) and, later, byte 3 (status format).
	 */
	private boolean _1031(byte[] msg, Map exMap)
	{
		inStatusBytes = msg;
		int tmp;
		
		tmp = (inStatusBytes[1] >> 2) & 0x01;
		if (in1Carrier != tmp)
		{
			in1Carrier = tmp;
			exMap.put("vCD1", ServiceConstants.IntegerParams[tmp]);
			tmp = tmp == 0 ? 1 : 0;
			// Alarm 6 is active (1) when the carrier is lost.
			checkAlarm(6, tmp);
		}
		
		tmp = inStatusBytes[1] & 0x01;
		if (in1VidError != tmp)
		{
			in1VidError = tmp;
			tmp = tmp == 1 ? 1 : 0;
			// Alarm 7 follows the video error bit directly.
			checkAlarm(7, tmp);
		}
		
		tmp = (inStatusBytes[0] & 0x01);
		if (refURS_2997 != tmp)
		{
			refURS_2997 = tmp;
			exMap.put("vRefURS2997Presence", ServiceConstants.IntegerParams[tmp]);
		}
		
		tmp = (inStatusBytes[0] >> 1) & 0x01;
		if (refURS_25 != tmp)
		{
			refURS_25 = tmp;
			exMap.put("vRefURS25Presence", ServiceConstants.IntegerParams[tmp]);
		}
		
		tmp = (inStatusBytes[1] >> 4) & 0x01;
		if (ref_ext != tmp)
		{
			ref_ext = tmp;
			exMap.put("dRefExtPres", ServiceConstants.IntegerParams[tmp]);
		}
		
		tmp = (inStatusBytes[1] >> 5) & 0x01;
		if (ref_urs != tmp)
		{
			ref_urs = tmp;
			exMap.put("dRefURSPres", ServiceConstants.IntegerParams[tmp]);
		}
		
		// Byte 6 goes through checkRange against 0 to 2 and is stored on every message, not only
		// on change.
		refOrigin_used = checkRange(inStatusBytes[6], 0, 2);
		
		if (serviceVersion == 910)
		{
			updateLevelBDualStreamStatus(inStatusBytes[7] & 0x01, exMap);
		}
		
		boolean inFormatChanged = false;
		int maxLen = WORKING_FORMATS.length;
		// Only a format from 0 to 9 that differs from the cached one is accepted. Negative or
		// larger values leave the previous format in place.
		if (inStatusBytes[5] >= 0 && inStatusBytes[5] < maxLen && (in1Format != inStatusBytes[5]))
		{
			inFormatChanged = true;
			in1Format = inStatusBytes[5];
			// formatChanged runs before the new format is published and before the helper modules
			// are told. The subclass hook and the Dolby delay update come last.
			formatChanged(exMap);
			exMap.put("vFormatIn", ServiceConstants.IntegerParams[in1Format]);
			thClass.setVideoFormat(in1Format, -1);
			ralmClass.setVideoFormat(in1Format);
			vidMDClass.setVideoFormat(in1Format, exMap);
			
			if (timingDelayClass != null)
			{
				timingDelayClass.setWorkingFormat(WORKING_FORMATS[in1Format], exMap, 20);
			}

			if (audioProcClass != null)
			{
				audioProcClass.setWorkingFormat(WORKING_FORMATS[in1Format], exMap);
			}
			
			inputFormatChanged(exMap);
			
			rcp200_processDolbyDelayValues(exMap);
		}
		
		boolean ret = checkReference(exMap);
		
		checkInputStatus(exMap);
		
		checkConflictMessage(exMap);
		
		// Audio delay is refreshed with force when the format changed or checkReference returns
		// true.
		if (inFormatChanged || ret)
		{
			processAudioDelay(exMap, true);
		}

		return true;
	}
	
	/**
	 * Does nothing by default; subclasses override it to react after the helper modules have the
	 * new format.
	 */
	protected void inputFormatChanged(Map exMap){}
	
	/**
	 * Status codes in priority order: 17 when the rear is absent or undefined, 14 when there is no
	 * carrier, 15 on video error, 16 on reference mismatch, otherwise the byte 3 format 0 to 13.
	 * Only the last branch keeps isSignalOK true.
	 */
	private void checkInputStatus(Map exMap)
	{
		if (inStatusBytes != null)
		{
			int format = checkRange(inStatusBytes[3], 0, 13);
			int tmp = format;
			String txtInStatus = null;
			if (isRearAbsent() || isRearUndefined())
			{
				tmp = 17;
				txtInStatus = IN_STATUSES_STR[tmp];
				sendDashboardStatus(3, 0, txtInStatus, "dIn1St_INFO", exMap, "Input Status");
			}
			else if (in1Carrier == 0)
			{
				tmp = 14;
				txtInStatus = MSG_NO_CARRIER;
				sendDashboardStatus(3, 0, txtInStatus, "dIn1St_INFO", exMap, "Input Status");
			}
			else if (in1VidError == 1)
			{
				tmp = 15;
				txtInStatus = IN_STATUSES_STR[format] + ", " + "Video/TRS Error";
				sendDashboardStatus(3, FORMATS_OK[format], txtInStatus, "dIn1St_INFO", exMap, "Input Status");
			}
			else if (isRefMismatch())
			{
				tmp = 16;
				txtInStatus = IN_STATUSES_STR[format] + ", " + MSG_REF_MISMATCH;
				sendDashboardStatus(3, FORMATS_OK[format], txtInStatus, "dIn1St_INFO", exMap, "Input Status");
			}
			else
			{
				// With level B dual stream on, formats 12 and 13 reuse the text of formats 2 and 3
				// behind a prefix; for example, 12 shows IN_STATUSES_STR[2].
				if (levelBDualStreamStatus == 1 && (format == 12 || format == 13))
				{
					txtInStatus = "3G LB-DS: 2x " + IN_STATUSES_STR[format - 10];
				}
				else
				{
					txtInStatus = IN_STATUSES_STR[format];
				}
				sendDashboardStatus(1, FORMATS_OK[format], txtInStatus, "dIn1St_INFO", exMap, "Input Status");
			}
			
			// A status change reruns audio processing so group presence is zeroed or restored with
			// the new signal state. The signature handler is reset only when one exists.
			if (inStatus != tmp)
			{
				
				inStatus = tmp;
				exMap.put("vStatus", ServiceConstants.IntegerParams[inStatus]);
				processAudioStatusMessage(exMap, false);
				
				if (sigHandler != null && inStatus >= 0)
				{
					resetSignatureHandler();
				}
			}
			
			// The text alarm is dispatched on the first call and whenever the text changes.
			if ((inTextAlarmVal != null && !txtInStatus.equals(inTextAlarmVal)) || inTextAlarmVal == null)
			{
				inTextAlarmVal = txtInStatus;
				dispatchAlarm(formatTextAlarm, inTextAlarmVal);
			}
		}
	}
	
	/**
	 * Also true for the starting value -1, before any input status has been derived.
	 */
	private boolean isSignalOK()
	{
		return inStatus <= 13;
	}
	
	private boolean isRefMismatch()
	{
		return refMismatch == 1;
	}
	
	/**
	 * fiberModuleInfoSupported chooses how the same message is parsed.
	 */
	private boolean _1218(byte[] msg, Map exMap)
	{
		if (fiberModuleInfoSupported)
		{
			return _1218_ver_300(msg, exMap);
		}

		return _1218_ver_100(msg, exMap);
	}

	private boolean _1218_ver_100(byte[] msg, Map exMap)
	{
		// The module type is checked against 0 to 5 before it indexes FIBER_MODELS.
		fiberModuleType = checkRange(msg[0], 0, 5);
		String moduleType = FIBER_MODELS[fiberModuleType];
		exMap.put("dOpticFiberModule", new MTParameter(moduleType, 4, true, 1));
		
		processFiberDependencies(exMap);
		
		return true;
	}
	
	/**
	 * Skipped unless the rear supports fiber and is present, and both outFib1Source and
	 * fiberModuleType have left their -1 start values.
	 */
	private void processFiberSourceInfo(Map exMap, boolean forced)
	{
		if (!isRearSupportFiber() || isRearAbsent() || isRearUndefined())
		{
			return;
		}

		if (outFib1Source == -1)
		{
			return;
		}
		
		if (fiberModuleType != -1)
		{
			boolean activeOut1 = ArrayUtils.contains(FIBER_MODULES_OUT1, fiberModuleType);
			boolean activeOut2 = ArrayUtils.contains(FIBER_MODULES_OUT2, fiberModuleType);

			// A value already pending in exMap is preferred over the stored parameter, so an
			// earlier change in the same pass is not lost.
			MTParameter p = (MTParameter) exMap.get("vFiber1Source_INFO");
			if (p == null)
			{
				p = (MTParameter) parameters.get("vFiber1Source_INFO");
			}
			MTChoiceInfo info = (MTChoiceInfo) p.getValue();
			
			// Only choice 1 is toggled, and the parameter is re-put only when its active flag
			// actually flips.
			if (info.choices[1].active != activeOut1)
			{
				info.choices[1].active = activeOut1;
				exMap.put("vFiber1Source_INFO", p);
			}
			
			p = (MTParameter) exMap.get("vFiber2Source_INFO");
			if (p == null)
			{
				p = (MTParameter) parameters.get("vFiber2Source_INFO");
			}
			info = (MTChoiceInfo) p.getValue();
			
			if (info.choices[1].active != activeOut2)
			{
				info.choices[1].active = activeOut2;
				exMap.put("vFiber2Source_INFO", p);
			}
			// Runs on every pass where the module type is known, even when neither choice changed.
			refreshFiberWarning(exMap);
		}
	}
}
/*EOF*/
