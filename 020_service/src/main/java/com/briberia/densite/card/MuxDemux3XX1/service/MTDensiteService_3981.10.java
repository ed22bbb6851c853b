/*
 * Routes parameter writes to the card's processing modules and wraps module requests into byte
 * commands for the card. setParam first tries a reflective handler from serviceCommands, then
 * gives keys with the first module prefix to the one installed slot module, then offers the key to
 * each optional helper in a fixed order until one accepts it. Module callbacks build a message
 * whose first two bytes repeat the high and low bytes of the command code, and pass it to
 * setCommand. Frame-delay and minimum-delay changes feed processAudioDelay, which derives
 * per-channel audio delay compensation from fields shared across these callbacks.
 */
package com.briberia.densite.card.MuxDemux3XX1.service;

import com.briberia.densite.card.MuxDemux3XX1.interfaces.MuxDemux3XX1Interface;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.densite.coreconstants.DSP700Constants;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.densite.coreconstants.ParameterConstantsHelper;
import com.briberia.feature.api.ServiceFeaturesCommunicationHandler;
import com.briberia.feature.loudnesslogger.LoudnessControlFeature;
import com.briberia.feature.loudnesslogger.interfaces.LoudnessControlFeatureClassOwner;
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTProfileData;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.module.agc.interfaces.AGCClassOwner;
import com.briberia.module.agc.interfaces.AGCConstants;
import com.briberia.module.agc.interfaces.AGCInterface;
import com.briberia.module.api.GenericParamClassOwner;
import com.briberia.module.api.GenericParamInterface;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixClassOwner;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixInterface;
import com.briberia.module.audiodynaproc.interfaces.AudioDynamicProcClassOwner;
import com.briberia.module.audiodynaproc.interfaces.AudioDynamicProcInterface;
import com.briberia.module.audiomixer.interfaces.MixerParamClassOwner;
import com.briberia.module.audiomixer.interfaces.MixerParamInterface;
import com.briberia.module.audioproc.interfaces.AudioProcClassOwner;
import com.briberia.module.audioproc.interfaces.AudioProcInterface;
import com.briberia.module.autopresetrecall.AutomaticPresetRecall;
import com.briberia.module.dolbyDencoder.interfaces.DolbyD_EncoderClassOwner;
import com.briberia.module.dolbyDencoder.interfaces.DolbyD_EncoderInterface;
import com.briberia.module.dolbyEencoder.interfaces.DolbyE_EncoderClassOwner;
import com.briberia.module.dolbyEencoder.interfaces.DolbyE_EncoderInterface;
import com.briberia.module.dolbydecoder.interfaces.DolbyDecoderClassOwner;
import com.briberia.module.dolbydecoder.interfaces.DolbyDecoderInterface;
import com.briberia.module.dolbymetadata.interfaces.MetadataGeneratorClassOwner;
import com.briberia.module.dolbymetadata.interfaces.MetadataGeneratorInterface;
import com.briberia.module.dsp700.interfaces.DSP700ClassOwner;
import com.briberia.module.dsp700.interfaces.DSP700Interface;
import com.briberia.module.dsp700junger.interfaces.DSP700_JAInterface;
import com.briberia.module.dsp710dolbydecoder.interfaces.DSP710DolbyDecoderClassOwner;
import com.briberia.module.dsp710dolbydecoder.interfaces.DSP710DolbyDecoderInterface;
import com.briberia.module.dup701.interfaces.DUP701ClassOwner;
import com.briberia.module.dup701.interfaces.DUP701Interface;
import com.briberia.module.loudness.interfaces.LoudnessParamClassOwner;
import com.briberia.module.loudness.interfaces.LoudnessParamInterface;
import com.briberia.module.ralm.interfaces.RALMClassOwner;
import com.briberia.module.ralm.interfaces.RALMInterface;
import com.briberia.module.signature.interfaces.SignatureServiceHandlerOwner;
import com.briberia.module.thumbnail.interfaces.ThumbnailClassOwner;
import com.briberia.module.thumbnail.interfaces.ThumbnailInterface;
import com.briberia.module.videometadata.interfaces.VideoMetadataClassOwner;
import com.briberia.module.videometadata.interfaces.VideoMetadataConstants;
import com.briberia.module.videometadata.interfaces.VideoMetadataInterface;
import com.briberia.module.videotiming.interfaces.VideoTimingClassOwner;
import com.briberia.module.videotiming.interfaces.VideoTimingInterface;
import com.briberia.streaming.tools.MTRawDataProducer;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.apache.log4j.Logger;

/**
 * Abstract; the helper and module fields are protected or private and may stay null, and every
 * null one is skipped when parameters are routed.
 */
public abstract class MTDensiteService_3981 extends MTDensiteCardService2 implements MuxDemux3XX1Interface,
		GenericParamClassOwner, VideoTimingClassOwner, AudioProcClassOwner, MixerParamClassOwner, AudioDownmixClassOwner,
		MetadataGeneratorClassOwner, DolbyDecoderClassOwner, DolbyE_EncoderClassOwner, DolbyD_EncoderClassOwner,
		DSP700ClassOwner, DSP710DolbyDecoderClassOwner, AGCClassOwner, AudioDynamicProcClassOwner,
		 MTRawDataProducer, ThumbnailClassOwner,RALMClassOwner,VideoMetadataClassOwner,LoudnessParamClassOwner,
		 SignatureServiceHandlerOwner, AGCConstants, DolbyMetadataConstants, DUP701ClassOwner,ServiceFeaturesCommunicationHandler,
		 AutomaticPresetRecall.AutomaticPresetRecallOwner,LoudnessControlFeatureClassOwner
{
	private static final Logger log = Logger.getLogger(MTDensiteService_3981.class);

	/**
	 * Stays -1 until set; processAudioDelay compares it with 910 and 200, so -1 always takes the
	 * negative-compensation branches.
	 */
	protected int serviceVersion = -1;

	/**
	 * Maps a parameter id to a Method invoked on this with (type, val); the map also serves as the
	 * lock for that lookup and call.
	 */
	protected Map serviceCommands;

	/**
	 * Byte 3 is read by setTimingMinDelayCommand, which rewrites only its bit 7.
	 */
	protected byte[] vidInOutBytes;
	/**
	 * Only the value 1 allows zero delay compensation in processAudioDelay.
	 */
	protected int refOK = -1;
	protected int in1Format = -10;
	protected AudioProcInterface audioProcClass;
	protected MixerParamInterface mixerParamClass;
	protected VideoTimingInterface timingDelayClass;
	protected AudioDownmixInterface downmixClass;
	protected MetadataGeneratorInterface mdGenerator;
	/**
	 * If entry 0 is -1, all 32 channels get the base delay; otherwise entries 0 to 7 each cover
	 * one pair of channels 16 to 31, and 0 marks that pair's converter as off.
	 */
	protected int[] aesSRConvVal;
	/**
	 * Counts as enabled only when equal to 1.
	 */
	protected int option_iap = -1;
	/**
	 * Counts as enabled when it is neither -1 nor 6.
	 */
	protected int opt_agc = -1;
	protected AGCInterface agcHandler;
	protected AudioDynamicProcInterface dynaProcClass;
	protected ThumbnailInterface thClass;
	protected RALMInterface ralmClass;
	protected VideoMetadataInterface vidMDClass;
	protected LoudnessParamInterface mLoudnessMeter;
	/**
	 * Chosen by minimumDelayChanged; selects which compensation table processAudioDelay builds.
	 */
	private boolean cardMinDelay;
	/**
	 * Stays -1 until fieldTimingChanged runs with audioProcClass present, and processAudioDelay
	 * does nothing while it is -1.
	 */
	private int cardFrameDelay = -1;
	private LoudnessControlFeature loudnessControlFeature;
	private AutomaticPresetRecall automaticPresetRecall;
	/**
	 * Module-slot handlers: setParam sends a slot key only to the first non-null one, in the order
	 * the if-chain tests them.
	 */
	private DolbyDecoderInterface dolbyDec1;
	private DUP701Interface dup701_1;
	private DSP700Interface dsp700LA_1;
	private DolbyE_EncoderInterface encoderE_1;
	private DolbyD_EncoderInterface encoderD_1;
	private DSP700_JAInterface dsp700JA_1;
	private DSP710DolbyDecoderInterface dsp710_1;

	@Override
	protected void setParam(Object paramID, String type, Object val)
	{
		// Ids that are not strings are ignored entirely.
		if (paramID instanceof String)
		{
			// The lookup and the reflective call both run under the serviceCommands lock, so a
			// handler blocks other setParam lookups while it runs.
			synchronized (serviceCommands)
			{
				Object x = serviceCommands.get(paramID);
				if (x != null)
				{
					Method m = (Method) x;
					try
					{
						m.invoke(this, new Object[] { type, val });
					}
					catch (Exception e)
					{
						log.error("setParam",e);
					}
					// Returns even after a failed invocation, so a registered key is never offered
					// to the modules as well.
					return;
				}
			}

			String key = (String) paramID;
			String subKey = "";

			// A key made of MODULES[0] followed by X reaches the module as X; it is consumed here
			// even when no slot module is installed.
			if (key.startsWith(IC_StringKeys.MODULES[0]))
			{
				subKey = key.substring(IC_StringKeys.MODULES[0].length());

				if (dolbyDec1 != null)
					dolbyDec1.setParam(subKey, type, val);
				else if (dsp710_1 != null)
					dsp710_1.setParam(subKey, type, val);
				else if (dup701_1 != null)
					dup701_1.setParam(subKey, type, val);
				else if (encoderE_1 != null)
					encoderE_1.setParam(subKey, type, val);
				else if (encoderD_1 != null)
					encoderD_1.setParam(subKey, type, val);
				else if (dsp700JA_1 != null)
					dsp700JA_1.setParam(subKey, type, val);
				else if (dsp700LA_1 != null)
					dsp700LA_1.setParam(subKey, type, val);

				return;
			}

			// Each helper returns true when it consumed the key, so the order of these checks
			// decides which helper wins if two accept the same key.
			if (timingDelayClass != null && timingDelayClass.setParam(paramID, type, val))
				return;

			if (audioProcClass != null && audioProcClass.setParam(paramID, type, val))
				return;

			if (mixerParamClass != null && mixerParamClass.setParam(paramID, type, val))
				return;

			if (downmixClass != null && downmixClass.setParam(paramID, type, val))
				return;

			if (mdGenerator != null && mdGenerator.setParam(paramID, type, val))
				return;

			if (agcHandler != null && agcHandler.setParam(paramID, type, val))
				return;

			if (dynaProcClass != null && dynaProcClass.setParam(paramID, type, val))
				return;

			if (thClass != null && thClass.setParam(paramID, type, val))
				return;

			if (ralmClass != null && ralmClass.setParam(paramID, type, val))
				return;

			if (vidMDClass != null && vidMDClass.setParam(paramID, type, val))
				return;

			// The loudness meter returns -1 when it does not handle the key; otherwise it gives a
			// command code and fills msg with Byte objects, and an empty msg sends nothing but
			// still ends the routing.
			if (mLoudnessMeter != null)
			{
				ArrayList msg = new ArrayList();
				int cmd =  mLoudnessMeter.setParam(paramID, type, val, msg);
				if (cmd != -1){
					byte[] message = new byte[msg.size()];
					for (int i = 0; i < msg.size(); i++) {message[i] = (Byte) msg.get(i);}
					if (msg.size() > 0) setCommand(cmd, message, key, false);
					return;
				}
			}
			// The profile is applied, but control falls through so the feature handlers below
			// still see the key.
			if (key.equals("dProfile"))
			{
				setProfileData((MTProfileData) val);
			}
			if ( loudnessControlFeature != null  && loudnessControlFeature
					.setParam(paramID, type, val))
				return;

			if ( automaticPresetRecall != null && automaticPresetRecall
					.setParam(paramID, type, val))
				return;
			return;
		}
	}

	@Override
	public void fieldTimingChanged(GenericParamInterface source, int frameDelay)
	{
		// Collects the state changes; they are published only if something was added.
		Map map = new HashMap();

		if(audioProcClass!=null)
		{
			// Stored before processAudioDelay, which skips its work while the frame delay is still
			// -1.
			cardFrameDelay = frameDelay;
			// Passing false keeps the delay table out of this map; only setFieldDelay and
			// setAdditionalDelay report changes here.
			processAudioDelay(map,false);
			audioProcClass.setFieldDelay(frameDelay, map);
			if (mdGenerator != null)
			{
				// Extra metadata delay is a per-frame amount times the frame delay, e.g. 2 frames
				// give 66 with a forced 60 Hz input and 80 otherwise.
				int subDelay = ParameterConstantsHelper.isForced60Hz(in1Format) ? 33 : 40;
				mdGenerator.setAdditionalDelay(subDelay * frameDelay, map);
			}
		}

		if (map.size() > 0)
		{
			// Copied into ServiceStateTable under its own lock before notifyProxy so the proxy
			// reads the new values.
			synchronized (ServiceStateTable)
			{
				ServiceStateTable.putAll(map);				
			}
			notifyProxy();
		}

	}

	@Override
	public void setTimingHVCommand(GenericParamInterface source, byte[] msg, String key)
	{
		// Fixed 6-byte frame: command bytes 16 and 69 (0x10, 0x45 of 0x1045) followed by the
		// caller's bytes from index 2.
		byte[] m = new byte[6];
		m[0] = 16; m[1] = 69;
		System.arraycopy(msg, 0, m, 2, msg.length);
		setCommand(0x1045, m, key,false);
	}

	@Override
	public void setTimingFrameCommand(GenericParamInterface source, int val, String key)
	{
		// The frame delay value is written through setVidInOut at index 6.
		setVidInOut(6, val, key);
	}

	@Override
	public void setTimingMinDelayCommand(GenericParamInterface source, int val, String key)
	{
		// Sets bit 7 of the current byte 3 from val and keeps its other bits, then sends the
		// result through setVidInOut with index 5.
		byte b = DensiteByteParser.insertBitInByte(vidInOutBytes[3], val, 7);
		setVidInOut(5, b, key);
	}

	@Override
	public void minimumDelayChanged(GenericParamInterface source, boolean en, Map map)
	{
		// Recorded before processAudioDelay, which reads it to pick its table.
		cardMinDelay = en;

		if(audioProcClass!=null)
		{
			audioProcClass.minimumDelayChanged(en, false, true, map);
			vidMDClass.minimumDelayChanged(en, map);
			mdGenerator.minimumDelayChanged(en, map);			
			// Runs after the helpers update, with forceInfoChange true so the new compensation is
			// written into the caller's map; conflicts are then checked on the same map.
			processAudioDelay(map,true);
	        checkConflictMessage(map);
		}
	}

	protected void processAudioDelay(Map map,boolean forceInfoChange)
	{
		// Needs all card data and a known frame delay; otherwise the compensation is left
		// unchanged.
		if (allDataReady && cardFrameDelay != -1)
		{
			int[] dc = new int[32];

			if (cardMinDelay)
			{
				// Minimum-delay mode: base value 4, then the covered channels get 4 with both
				// options, 2 with neither and 3 with one.
				Arrays.fill(dc, 4);

				boolean optIAP = option_iap == 1;
				boolean optALC = opt_agc != -1 && opt_agc != 6;
				int[] types = audioProcClass.getAllChannelsTypes();

				int mx = 16;
				// With aesSRConvVal[0] at -1 the base rule covers all 32 channels; otherwise
				// channels 16 to 31 are decided per pair below.
				if(aesSRConvVal[0] == -1) mx = 32;

				for (int i = 0; i < mx; i++)
				{
					if (optIAP && optALC)
						dc[i] = 4;
					else if (!optIAP && !optALC)
						dc[i] = 2;
					else
						dc[i] = 3;
				}

				if (mx == 16)
				{
					for (int i = 16; i < 32; i++)
					{
						// Two channels per converter entry, e.g. channel 21 gives (21-16)/2 = 2.
						int aesIndex = (i - 16) / 2;			
						boolean isOFF = aesSRConvVal[aesIndex]  == 0;
						// Channel types 0 and 4 count as PCM; a PCM channel whose converter is not
						// off gets 2 more than the base, e.g. one option enabled and converter on
						// gives 5.
						boolean isPCM = types[i] == 0 || types[i] == 4;

						if (isPCM)
						{
							if (optIAP && optALC)
								dc[i] = isOFF ? 4 : 6;
							else if (!optIAP && !optALC)
								dc[i] = isOFF ? 2 : 4;
							else
								dc[i] = isOFF ? 3 : 5;
						}
						else
						{
							if (optIAP && optALC)
								dc[i] = 4;
							else if (!optIAP && !optALC)
								dc[i] = 2;
							else
								dc[i] = 3;
						}
					}
				}
			}
			else
			{
				// Normal mode fills one value for all channels: 0 when refOK is 1 and the version
				// check passes, otherwise -20, -12 or -19 by input format.
				if (ParameterConstantsHelper.isForced24Hz(in1Format))
				{
					// The 24 Hz case needs serviceVersion to equal exactly 910, while the other
					// formats accept any version from 200.
					if (refOK == 1 && serviceVersion == 910)
					{
						Arrays.fill(dc, 0);
					}
					else
					{
						Arrays.fill(dc, -20);
					}
				}
				else if (ParameterConstantsHelper.isForced60Hz(in1Format))
				{
					if (refOK == 1 && serviceVersion >= 200)
					{
						Arrays.fill(dc, 0);
					}
					else
					{
						Arrays.fill(dc, -12);
					}
				}
				else
				{
					if (refOK == 1 && serviceVersion >= 200)
					{
						Arrays.fill(dc, 0);
					}
					else
					{
						Arrays.fill(dc, -19);
					}
				}
			}

			// The map is passed only when forceInfoChange is set; otherwise null is passed.
			audioProcClass.setMinAudioDelayCompensation(dc, forceInfoChange ?  map : null);
		}
	}

	@Override
	public void setAudioProcCommand(GenericParamInterface source, int pair, byte[] msg, String key)
	{
		// 19 bytes: command bytes 0x10 and 0x95, the pair number, then up to 16 message bytes;
		// 0x95 (149) needs the cast to fit a signed byte.
		byte[] m = new byte[19];
		m[0] = 16; m[1] = (byte) 0x95;
		m[2] = (byte) pair;
		System.arraycopy(msg, 0, m, 3, msg.length);
		setCommand(0x1095, m, key,false);
	}

	@Override
	public void setMixerCommand(GenericParamInterface source, int pair, byte[] msg, String key)
	{
		// 17 bytes: command bytes 0x10 and 0x8A, the pair number, then up to 14 message bytes.
		byte[] m = new byte[17];
		m[0] = 16; m[1] = (byte) 0x8A;
		m[2] = (byte) pair;
		System.arraycopy(msg, 0, m, 3, msg.length);
		setCommand(0x108A, m, key,false);
	}

	@Override
	public void setDownmixCommand(GenericParamInterface source, byte[] msg, String key)
	{
		// Sized from the message, so any length fits after the two command bytes.
		byte[] m = new byte[msg.length + 2];
		m[0] = 16; m[1] = (byte) 0x92;
		System.arraycopy(msg, 0, m, 2, msg.length);
		setCommand(0x1092, m, key,false);
	}

	@Override
	public void setMetadataGeneratorCommand_Config(GenericParamInterface source, byte[] msg, String key)
	{
		byte[] m = new byte[msg.length + 2];
		// 0x12F2 splits into 18 and 0xF2.
		m[0] = 18; m[1] = (byte) 0xF2;
		System.arraycopy(msg, 0, m, 2, msg.length);
		setCommand(0x12F2, m, key,false);
	}

	@Override
	public void getMetadataGeneratorInputSeg3(GenericParamInterface source, int prog, int path, String key)
	{
		// The third byte packs path into bit 7 and prog into the low bits, e.g. path 1 and prog 3
		// give 0x83; unlike the setters, the last setCommand argument is true.
		setCommand(0x12F7, new byte[] { 0x12, (byte) 0xF7, (byte) ((path << 7) | (prog)) }, key, true);
	}

	@Override
	public void getMetadataGeneratorCurrentSeg3(GenericParamInterface source, int prog, int path, String key)
	{
		setCommand(0x12EB, new byte[] { 0x12, (byte) 0xEB, (byte) ((path << 7) | (prog)) }, key, true);
	}

	@Override
	public void setMetadataGeneratorSEG1Config(GenericParamInterface source, int prog, int path, int rate, String key)
	{
		byte[] msg = new byte[4];
		msg[0] = 18; msg[1] = (byte) 0xEA;
		msg[2] = (byte) prog;
		// Bit 7 is set only for path 1; any other path leaves it clear.
		if (path == 1) msg[2] |= 0x80;
		// Sent one higher than given, e.g. rate 0 goes out as 1.
		msg[3] = (byte) (rate + 1);
		setCommand(0x12EA, msg, key,false);
	}

	@Override
	public void setMetadataGeneratorSEG3Config(GenericParamInterface source, byte[] m, String key)
	{
		byte[] msg = new byte[m.length + 2];
		msg[0] = 18; msg[1] = (byte) 0xED;
		System.arraycopy(m, 0, msg, 2, m.length);
		setCommand(0x12ED, msg, key, false);
	}

	@Override
	public void setMetadataGeneratorLoadConfig(GenericParamInterface source, int path, int preset, String key)
	{
		// Preset comes before path in the payload, the reverse of the argument order.
		setCommand(0x12E3, new byte[] { 0x12, (byte) 0xE3, (byte) preset, (byte) path }, key, false);
	}

	@Override
	public void setMetadataGeneratorSaveConfig(GenericParamInterface source, int path, int preset, String key)
	{
		setCommand(0x12E4, new byte[] { 0x12, (byte) 0xE4, (byte) preset, (byte) path }, key, false);
	}

	@Override
	public void setMetadataGeneratorSaveInput(GenericParamInterface source, int path, int preset, String key)
	{
		setCommand(0x12E5, new byte[] { 0x12, (byte) 0xE5, (byte) preset, (byte) path }, key, false);
	}

	@Override
	public void setMetadataPath(GenericParamInterface source, int path, String key)
	{
		// Routed back through the generator's own setParam as a SET of the path.
		mdGenerator.setParam(key, "SET", new Integer(path));
	}

	@Override
	public void setDolbyDecoderCommand(GenericParamInterface source, byte[] msg, String key)
	{
		byte[] m = new byte[msg.length + 2];
		System.arraycopy(msg, 0, m, 2, msg.length);
		// Command bytes 19 and 2 of 0x1302 are written after the copy, into the two leading slots
		// left free.
		m[0] = 19; m[1] = 2;
		setCommand(0x1302, m, key, false);
	}

	@Override
	public void notifyDolbyEncoderInProg(GenericParamInterface source, int moduleSlot, int val, Map exMap)
	{
		// The key is prefixed with the given module slot, and the value is taken from the shared
		// IntegerParams table at index val.
		exMap.put(IC_StringKeys.MODULES[moduleSlot] + "dDolbyDEncInProgram", ServiceConstants.IntegerParams[val]);
	}

	@Override
	public void notifyDolbyEncoderOutProg(GenericParamInterface source, int moduleSlot, int val, Map exMap)
	{
		exMap.put(IC_StringKeys.MODULES[moduleSlot] + "dDolbyEEncOutProgram", ServiceConstants.IntegerParams[val]);
	}

	@Override
	public void setDolbyE_EncoderConfigCommand(GenericParamInterface source, byte[] msg, String key)
	{
		byte[] m = new byte[msg.length + 2];
		System.arraycopy(msg, 0, m, 2, msg.length);
		m[0] = 20; m[1] = 82;
		// 20*256+82 is 0x1452, matching the header bytes 20 and 82.
		setCommand(20*256+82, m, key, false);
	}

    @Override
    public void setDolbyD_EncoderConfigCommand(GenericParamInterface source, byte[] msg, String key)
    {
        byte[] m = new byte[msg.length + 2];
        System.arraycopy(msg, 0, m, 2, msg.length);
        m[0] = 20;
        m[1] = 87;
        // 20*256+87 is 0x1457, matching the header bytes 20 and 87.
        setCommand(20 * 256 + 87, m, key, false);
    }

	@Override
	public void setDSP710DolbyDecoderCommand(GenericParamInterface source, byte[] msg, String key)
	{
		byte[] m = new byte[msg.length + 2];
		System.arraycopy(msg, 0, m, 2, msg.length);
		m[0] = 19; m[1] = 2;
		// Uses the same command 0x1302 and header as setDolbyDecoderCommand.
		setCommand(0x1302, m, key, false);
	}

    /**
     * Entries 0 to 4 label the user modes in updatePresetNames; entries 15 to 19 label the JA
     * presets.
     */
    private String[] presetLabels = new String[] {"U1", "U2", "U3", "U4", "U5", "U1", "U2", "U3", "U4", "U5", "U6", "U7", "U8", "U9", "U10", "JA1", "JA2", "JA3", "JA4", "JA5"};
    String[] pMeta=new String[]{"U1","U2","U3","U4","U5","U6","U7","U8","U9","U10"};
    String[] pALC=new String[]{"U1","U2","U3","U4","U5"};
    String[] pJA=new String[]{"JA1","JA2","JA3","JA4","JA5"};

    private int currentMetaPreset1 = -1;
    private int currentMetaPreset2 = -1;
    private int currentMetaPreset1_Last = -1;
    private int currentMetaPreset2_Last = -1;
    /**
     * Edits the shared choice info in place, so every key below publishes the same updated
     * parameter object.
     */
    private void updateJAPresetNames(Map exMap) {

        MTParameter p = (MTParameter) parameters.get(DSP700Constants.JA_PRESET_LOAD_SAVE_INFO[0]);
        MTChoiceInfo chInfo = (MTChoiceInfo) p.getValue();

        for (int i = 0; i < 5; i++) {
            chInfo.choices[i].label = presetLabels[15 + i];
        }

        for (int i = 0; i < 8; i++) {
            // Each of the 8 keys is published bare and with the slot 0 and slot 1 prefixes.
            exMap.put(DSP700Constants.JA_PRESET_LOAD_SAVE_INFO[i], p);
            exMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.JA_PRESET_LOAD_SAVE_INFO[i], p);
            exMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.JA_PRESET_LOAD_SAVE_INFO[i], p);
        }
    }



    private void updateJACurrentPresetNames(Map exMap) {

        MTParameter p = (MTParameter) parameters.get(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_JA_CURRENT_PRESET_I[0]);
        MTStatusInfo stInfo = (MTStatusInfo) p.getValue();

        for (int i = 0;i < 5; i++) {
            // Status entries are shifted by one: entries 1 to 5 get JA1 to JA5 and entry 0 keeps
            // its message.
            stInfo.status[i + 1].message = presetLabels[15 + i];
        }

        for (int i = 0; i < 8; i++) {
            exMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_JA_CURRENT_PRESET_I[i], p);
            exMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_JA_CURRENT_PRESET_I[i], p);
        }
    }

    private void updatePresetNames(Map exMap) {

        MTParameter p = (MTParameter) parameters.get("dUserMode_INFO");
        MTChoiceInfo chInfo = (MTChoiceInfo) p.getValue();

        MTParameter p2 = (MTParameter) parameters.get(VideoMetadataConstants.GPI_ACTIVATION_I[0]);
        MTChoiceInfo chInfo2 = (MTChoiceInfo) p2.getValue();
        MTChoice[] choices = chInfo2.choices;

        for (int i = 0; i < 5; i++) {
            String user = "USER " + (i + 1);
            // A label differing from "USER n" (ignoring case and outer spaces) is shown in
            // brackets, e.g. "News" gives "USER 1 (News)", while " user 1 " gives plain "USER 1".
            if (presetLabels[i] != null && !presetLabels[i].trim().equalsIgnoreCase(user)) {
                chInfo.choices[i].label = user + " (" + presetLabels[i].trim() + ")";
            } else {
                chInfo.choices[i].label = user;
            }
            // GPI choices are offset by one, so choice 0 keeps its label and choices 1 to 5 copy
            // the user-mode labels.
            choices[i + 1].label = chInfo.choices[i].label;
        }

        exMap.put("dUserMode_INFO", p);

        for(int i = 0; i < 3; i++) {
            exMap.put(VideoMetadataConstants.GPI_ACTIVATION_I[i], parameters.get(VideoMetadataConstants.GPI_ACTIVATION_I[i]));
            exMap.put(VideoMetadataConstants.GPI_RELEASE_I[i], parameters.get(VideoMetadataConstants.GPI_RELEASE_I[0]));
        }
    }


    private boolean waitForProfile=false;


}
