/*
 * Serves as the abstract base of a card service that turns incoming status payloads into published
 * parameters and alarms, and turns user requests into command byte arrays. Handlers named by a hex
 * code (_0009, _1125, _10B1 and so on) take a payload and an exchange map. Each one compares the
 * decoded value with a cached field and writes to the map only when that value changes. The
 * setters validate a value, build a byte array whose first two bytes echo the command code, and
 * pass it to setCommand. Thumbnail and RALM data build up in one shared map that is written to
 * persistent storage only once all data is ready and post-init is not running.
 */
package com.briberia.densite.card.MuxDemux3XX1.service;

import com.briberia.densite.card.MuxDemux3XX1.interfaces.MuxDemux3XX1Interface;
import com.briberia.densite.core.services.LatchUtilities;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.feature.api.ServiceFeaturesCommunicationHandler;
import com.briberia.feature.loudnesslogger.LoudnessControlFeature;
import com.briberia.feature.loudnesslogger.interfaces.LoudnessControlFeatureClassOwner;
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.alarm.DensiteGPISupportedAlarm;
import com.briberia.icontrol.service.alarm.StatusLogAlarm;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.module.agc.interfaces.AGCClassOwner;
import com.briberia.module.agc.interfaces.AGCConstants;
import com.briberia.module.agc.interfaces.AGCInterface;
import com.briberia.module.api.GenericParamClassOwner;
import com.briberia.module.api.GenericParamInterface;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixClassOwner;
import com.briberia.module.audiodynaproc.interfaces.AudioDynamicProcClassOwner;
import com.briberia.module.audiodynaproc.interfaces.AudioDynamicProcInterface;
import com.briberia.module.audiomixer.interfaces.MixerParamClassOwner;
import com.briberia.module.audioproc.interfaces.AudioProcClassOwner;
import com.briberia.module.autopresetrecall.AutomaticPresetRecall;
import com.briberia.module.dolbyDencoder.interfaces.DolbyD_EncoderClassOwner;
import com.briberia.module.dolbyDencoder.interfaces.DolbyD_EncoderInterface;
import com.briberia.module.dolbyEencoder.interfaces.DolbyE_EncoderClassOwner;
import com.briberia.module.dolbyEencoder.interfaces.DolbyE_EncoderInterface;
import com.briberia.module.dolbydecoder.interfaces.DolbyDecoderClassOwner;
import com.briberia.module.dolbymetadata.interfaces.MetadataGeneratorClassOwner;
import com.briberia.module.dsp700.interfaces.DSP700ClassOwner;
import com.briberia.module.dsp700.interfaces.DSP700Interface;
import com.briberia.module.dsp700junger.interfaces.DSP700_JAInterface;
import com.briberia.module.dsp710dolbydecoder.interfaces.DSP710DolbyDecoderClassOwner;
import com.briberia.module.dsp710dolbydecoder.interfaces.DSP710DolbyDecoderInterface;
import com.briberia.module.dup701.interfaces.DUP701ClassOwner;
import com.briberia.module.dup701.interfaces.DUP701Interface;
import com.briberia.module.loudness.interfaces.LoudnessParamClassOwner;
import com.briberia.module.ralm.interfaces.RALMClassOwner;
import com.briberia.module.signature.interfaces.SignatureServiceHandlerOwner;
import com.briberia.module.thumbnail.interfaces.ThumbnailClassOwner;
import com.briberia.module.videometadata.interfaces.VideoMetadataClassOwner;
import com.briberia.module.videotiming.interfaces.VideoTimingClassOwner;
import com.briberia.streaming.tools.MTRawDataProducer;
import java.util.HashMap;
import java.util.Map;
import org.apache.log4j.Logger;

/**
 * Owns many module helpers through the implemented owner interfaces, and answers their command and
 * save calls with the same setCommand and saveData path.
 */
public abstract class MTDensiteService_3981 extends MTDensiteCardService2
		implements MuxDemux3XX1Interface,
			GenericParamClassOwner, VideoTimingClassOwner,
			AudioProcClassOwner, MixerParamClassOwner, AudioDownmixClassOwner,
			MetadataGeneratorClassOwner, DolbyDecoderClassOwner,
			DolbyE_EncoderClassOwner, DolbyD_EncoderClassOwner, DSP700ClassOwner, DSP710DolbyDecoderClassOwner,
			AGCClassOwner, AudioDynamicProcClassOwner, MTRawDataProducer, ThumbnailClassOwner, RALMClassOwner,
			VideoMetadataClassOwner, LoudnessParamClassOwner, SignatureServiceHandlerOwner,
			AGCConstants, DolbyMetadataConstants, DUP701ClassOwner, ServiceFeaturesCommunicationHandler,
			AutomaticPresetRecall.AutomaticPresetRecallOwner, LoudnessControlFeatureClassOwner
{

	private static final Logger log 	 = Logger.getLogger(MTDensiteService_3981.class);

	/**
	 * Stays -1 until it is set. It gates frame-sync parsing (only at 910) and
	 * isDDPlusSupported_level1 (310 to 899).
	 */
	protected int serviceVersion = -1;

	/**
	 * Shared by saveThumbnailData and saveRALMData, so a key saved by one overwrites the same key
	 * from the other. The whole map is rewritten on every save.
	 */
	protected HashMap dataToSave = new HashMap();
	/**
	 * Starting at -1, like the other cached status fields below, makes the first decoded value
	 * always count as a change and get published.
	 */
	protected int rearVal = -1;

	/**
	 * Index 0 and 1 match IC_StringKeys.MODULES[0] and [1]. setOutChannel reads both entries to
	 * rebuild the full two-channel command.
	 */
	protected int outChannels [] = {-1, -1};

	protected int option_iap = -1;
	private int option_loudness = -1;
	protected int opt_agc = -1; // -1: unknown
	protected int option_framesync = -1;

	protected AGCInterface agcHandler;

	protected AudioDynamicProcInterface dynaProcClass;

	protected int userMode = 0;
	protected int currentPreset = -1;

	protected int refMissing = -1;
	protected int refMismatch = -1;


	protected DensiteGPISupportedAlarm [] alarms;
	protected int alarmsVals [] = null;


	public void getJPEGHeader(GenericParamInterface gpi, int id)
	{

		// The last byte is id+1, so id 0 asks for header 1. The key includes id, which keeps the
		// requests for each id apart.
		byte[] param = new byte[3];
		param[0] = Byte.parseByte("10",16);
		param[1] = Byte.parseByte("3",16);
		param[2] = (byte)(id+1);

		setCommand(4099, param, "GET_HEADER"+id, false);
	}


	public void saveThumbnailData(GenericParamInterface source, Map v)
	{
		// Saves arriving before all data is ready are dropped, not queued.
		if (!allDataReady)
			return;

		dataToSave.putAll(v);
		saveData();
	}


	public void setThumbnailCommand(GenericParamInterface source, byte[] param, String key)
	{
		// The two prefix bytes are followed by the caller's bytes from index 2 on.
		byte[] value = new byte[param.length+2];
		value[0] = Byte.parseByte("10",16);
		value[1] = Byte.parseByte("2",16);
		value[4] = Byte.parseByte("1",16);
		System.arraycopy(param, 0, value, 2, param.length);

		setCommand(4098, value, key, false);
	}


	public void setRALMCommand(GenericParamInterface source, byte[] param, String key)
	{
		// The fixed length of 7 leaves room for at most five caller bytes after the two prefix
		// bytes.
		byte[] value = new byte[7];

		value[0] = Byte.parseByte("10",16);
		value[1] = (byte) 0xA2;
		System.arraycopy(param, 0, value, 2, param.length);

		setCommand(4258, value, key, false);
	}



	public void saveRALMData(GenericParamInterface source, Map v)
	{
		if (!allDataReady)
			return;

		dataToSave.putAll(v);
		saveData();
	}


	private void saveData()
	{
		if (allDataReady && (!prossPostInitInProgress))  {
			// Always writes the whole accumulated map under data.token, not just the latest
			// entries.
			LatchUtilities.writePersistentData(data.token, dataToSave);
		}
	}



	/**
	 * Process REAR_TYPE
	 */
	protected boolean _0009(byte [] b, Map exMap)
	{
		// Bits 3 and 4 of the byte carry the LED state.
		checkLedAlarm(cardLedAlarm, getLedNativeValue((b[0]>>3)&3), exMap);

		// 5-bit value: bits 5-6 of the byte become bits 3-4, bits 0-2 stay; bit 0 is the fiber flag
		int card_type = ( ( (b[0] & 7) + ( (b[0] & 96)>>2 ) ) & 31);
		// Example: b[0]=0x03 gives 3, fiber flag 1, base 1. Base 1 maps to 0, and the fiber flag
		// adds 1, so card_type is 1.
		int fiber_present = (card_type & 1);
		card_type = (card_type >>> 1);

		// 15 occurs only when all five bits are set. Any base from 4 to 14 falls through to 9.
		if (card_type == 15)
		{
			card_type = 8;
		}
		else if (card_type <= 3)
		{
			if(card_type==1)
			{
				card_type = 0;
			}
			else if(card_type==0)
			{
				card_type = 2;
			}
			else if(card_type==3)
			{
				card_type = 4;
			}
			else if(card_type==2)
			{
				card_type = 6;
			}
			if(fiber_present==1) card_type++;
		}
		else
		{
			card_type = 9;
		}

		// A change publishes the new type and refreshes the fiber warning. An unchanged type
		// leaves exMap untouched.
		if (rearVal != card_type)
		{
			rearVal = card_type;
			exMap.put("dRearType", ServiceConstants.IntegerParams[rearVal]);
			this.refreshFiberWarning(exMap);
		}

		return true;
	}



	/**
	 * Process REFERENCE_ALARMS
	 */
	private boolean _1125(byte [] b, Map exMap)
	{
		int v;

		// Bits 0 to 4 drive alarms 1 to 5, so alarmsVals and alarms need at least six entries.
		v = b[0]&1;
		checkAlarm(1, v);

		v = (b[0]>>1)&1;
		checkAlarm(2, v);

		v = (b[0]>>2)&1;
		checkAlarm(3, v);

		v = (b[0]>>3)&1;
		checkAlarm(4, v);

		v = (b[0]>>4)&1;
		checkAlarm(5, v);


		// Bit 1 also feeds the reference check, and bit 2 below feeds the input-status check. Each
		// is rechecked only when its bit changes.
		v = (b[0]>>1)&1;

		if (refMissing != v)
		{
			refMissing = v;
			checkReference(exMap);
		}

		v = (b[0]>>2)&1;

		if (refMismatch != v)
		{
			refMismatch = v;
			checkInputStatus(exMap);
		}

		return true;
	}


	private boolean checkAlarm(int i, int v)
	{
		// Dispatches only on a change and reports whether it dispatched.
		if (alarmsVals[i] != v)
		{
			alarmsVals[i] = v;
			this.dispatchAlarm(alarms[i], v);
			return true;
		}

		return false;
	}



	private byte[] dolbyDelayBytes;
	private LoudnessControlFeature loudnessControlFeature;
	private boolean prossPostInitInProgress;
	/**
	 * Process DolbyDelayValues
	 *
	 */
	private boolean _1221(byte [] b, Map exMap)
	{
		// Keeps the raw bytes before publishing them, then lets the delay processing use the
		// updated map.
		dolbyDelayBytes = b;

		exMap.put("dDolbyDelay", new MTParameter(b, 1, true, 1));

		rcp200_processDolbyDelayValues(exMap);

		return true;
	}



	public void setDolbyDelayNow(String key, Object value)
	{
		int v = (Integer)value;
		byte[] param = new byte[4];

		param[0] = Byte.parseByte("12",16);
		param[1] = Byte.parseByte("26",16);

		// Encodes v as a single set bit across two bytes. Example: v=3 sets param[3]=0x08, and
		// v=10 sets param[2]=0x04.
		if (v < 8)
			param[3] = (byte)(1<<v);
		else
			param[2] = (byte)(1<<(v-8));

		setCommand(4646, param, "dDolbyDelayNow", false);
	}


	/**
	 *
	 *  Process CurrentPreset
	 *
	 */
	private boolean _1130(byte [] b, Map exMap)
	{
		// Returns true only when the preset changes, after publishing it and refreshing the text
		// alarm.
		int v = checkRange(b[0], 0, 6);

		if (currentPreset != v)
		{
			currentPreset = v;
			exMap.put("dCurrentPreset", ServiceConstants.IntegerParams[this.currentPreset]);
			processCurrentPresetAlarm();
			return true;
		}

		return false;
	}

	private StatusLogAlarm currentPresetTextAlarm;

	private void processCurrentPresetAlarm()
	{
		// Nothing is dispatched until a preset has been decoded.
		if(presetLabels == null || this.currentPreset == -1)
			return;

		// Preset 0 is "Custom" and 1 is "Factory". Higher values index the labels at value-2, so
		// preset 4 shows "U3". With the 0 to 6 range, only the first five labels are reached.
		if (this.currentPreset == 0)
			this.dispatchAlarm(currentPresetTextAlarm, "Custom");
		else if (this.currentPreset == 1)
			this.dispatchAlarm(currentPresetTextAlarm, "Factory");
		else
			this.dispatchAlarm(currentPresetTextAlarm, presetLabels[this.currentPreset-2]);
	}

	private String[] presetLabels = new String[]{"U1","U2","U3","U4","U5",
												"U1","U2","U3","U4","U5","U6","U7","U8","U9","U10",
												"JA1","JA2","JA3","JA4","JA5"};


	public void setUserMode(String key, Object value)
	{
		// The value is limited to 0 to 4. The sentinel return means nothing is stored or sent.
		int v = DensiteByteParser.getNewIntVal(key, (Integer)value, userMode, 0, 4);
		if(v==Integer.MAX_VALUE)	// see getNewIntVal doc
			return;

		userMode = v;
		// The table is updated under its own lock, and the proxy is notified after the lock is
		// released.
		synchronized (ServiceStateTable)
		{
			ServiceStateTable.put("dUserMode", new MTParameter(new Integer(userMode), 1, true, 2));
		}

		notifyProxy();
	}


	public void loadConfig(String key, Object value)
	{
		long currentTime = System.currentTimeMillis();
		// loadConfig, saveConfig and loadFact share lastLoadTime. Any of them within 1000 ms of
		// another is silently ignored.
		if (currentTime - lastLoadTime < 1000)
		return;
		lastLoadTime = currentTime;

		//reset some stuff
		dynaProcClass.initMajorLoad();

		byte[] param = new byte[3];

		param[0] = Byte.parseByte("11",16);
		param[1] = Byte.parseByte("33",16);
		// The configuration slot is the current userMode, so setUserMode must come first to pick a
		// slot.
		param[2] = (byte) userMode;

		setCommand(4403, param, "dLoadConfig", false);
	}


	public void saveConfig(String key, Object value)
	{
		long currentTime = System.currentTimeMillis();
		if (currentTime - lastLoadTime < 1000)
		return;
		lastLoadTime = currentTime;

		byte[] param = new byte[3];

		param[0] = Byte.parseByte("11",16);
		param[1] = Byte.parseByte("34",16);
		param[2] = (byte) userMode;

		setCommand(4404, param, "dSaveConfig", false);
	}


	public void loadFact(String key, Object value)
	{
		long currentTime = System.currentTimeMillis();
		if (currentTime - lastLoadTime < 1000)
		return;
		lastLoadTime = currentTime;

		// The major load is reset before the factory load command is sent, as in loadConfig.
		dynaProcClass.initMajorLoad();

		byte[] param = new byte[3];

		param[0] = Byte.parseByte("0",16);
		param[1] = Byte.parseByte("1C",16);
		// The caller's Integer is cut down to one byte.
		param[2] =  ((Integer)value).byteValue();

		setCommand(28, param, "dLoadFactory", false);
	}


	private boolean _0104(byte[] b, Map exMap)
	{
		String[] sp = DensiteByteParser.parseSerialNumber(b);
		// A null parse publishes nothing and returns false. Otherwise the four parts are joined as
		// ab-cd.
		if(sp!=null)
		{
			exMap.put(
					"serialNumber",
					new MTParameter(sp[0]+sp[1]+"-"+sp[2]+sp[3], 1, true, 1));
			return true;
		}
		return false;
	}


	/**
	 * Process OPTIONS
	 */
	private boolean _10B1(byte[] b, Map exchMap)
	{
		int v;

		// parse IAP
		v = b[0]&1;
		if (option_iap != v)
		{
			option_iap = v;
			exchMap.put("dIAPStatus", ServiceConstants.IntegerParams[option_iap]);
		}

		// parse loudness option
		v = (b[0]>>1)&1;
		if (this.option_loudness != v)
		{
			option_loudness = v;
			exchMap.put("dLoudOptStatus", ServiceConstants.IntegerParams[option_loudness]);
		}

		// Frame sync (bit 2) is read only when serviceVersion is exactly 910.
		if (this.serviceVersion == 910)
		{
			v = (b[0]>>2)&1;
			if (this.option_framesync != v)
			{
				option_framesync = v;
				exchMap.put("dFrameSyncStatus", ServiceConstants.IntegerParams[option_framesync]);
			}
		}

		// parse AGC option
		if(b.length>=2)
		{
			// The highest set bit from 7 down to 3 picks the level. Example: b[1]=0x30 has bit 5
			// set, so v=3. If none of those bits is set, v=6.
			if( ( (b[1]>>7)&1 )==1 || ((b[1]>>6)&1)==1)
			{
				v = 4;
			}
			else if(((b[1]>>5)&1)==1)
			{
				v = 3;
			}
			else if(((b[1]>>4)&1)==1)
			{
				v = 2;
			}
			else if(((b[1]>>3)&1)==1)
			{
				v = 0;
			}
			else
			{
				v = 6;
			}

			if(opt_agc!=v)
			{
				opt_agc = v;
				exchMap.put("dALCOptStatus", ServiceConstants.IntegerParams[v]);

				// The AGC helper is told only on change, and only if one is attached.
				if (agcHandler != null)
					agcHandler.setOption(v, exchMap);
			}
		}

		if(loudnessControlFeature!=null)
		{
			loudnessControlFeature.setAudioOptionEnabled(true);
		}

		// Runs on every options report, changed or not.
		processAudioDelay(exchMap, true);

		return true;
	}


	public void setIAPKey(String key, Object value)
	{
		setKey("dIAPKeys", 0x00, value);
	}


	public void setALCKey(String key, Object value)
	{
		setKey("dALCOptKeys", 0x04, value);
	}


	public void setLoudnessKey(String key, Object value)
	{
		setKey("dLoudOptKeys", 0x01, value);
	}


	protected void setKey(String cmd, int bOption, Object value)
	{
		String s = ((String)value);

		// for parsing 8 chars as 4 bytes
		if(s.length()==8)
		{
			byte [] b = new byte[7];
			b[0] = Byte.parseByte("1",16);
		   	b[1] = Byte.parseByte("8",16);
		   	b[2] = (byte)bOption;
		   	for(int i=0; i<4; ++i)
		   	{
		   		// Each pair of characters is read as hex. Example: "0A1B2C3D" fills b[3..6] with
		   		// 0x0A, 0x1B, 0x2C, 0x3D. Non-hex text throws NumberFormatException.
		   		b[3+i] = (byte)Integer.decode("0x"+s.substring(i*2, i*2+2)).intValue();
		   	}

			setCommand(
					0x0108,
					b,
					cmd,
					false);
		}
	}


	/**
	 * Process OUT_CHANNEL_X
	 */
	private boolean _1621(byte [] b, Map exMap)
	{
		try
		{
			// A one-byte payload updates module 0 only. Any exception is logged, and the handler
			// still returns true.
			if(b.length>=1)
			{
				int tmp = checkRange(b[0], 0 , 3);
				if (outChannels[0] != tmp)
				{
					outChannels[0] = tmp;
					exMap.put(IC_StringKeys.MODULES[0] + "dOutChannel", ServiceConstants.IntegerParams[tmp]);

					// The audio-processing channel status is refreshed only for the module whose
					// channel changed.
					refreshAudioProcStatusChannels(0, exMap);
				}
			}

			if(b.length>=2)
			{
				int tmp = checkRange(b[1], 0 , 3);
				if (outChannels[1] != tmp)
				{
					outChannels[1] = tmp;
					exMap.put(IC_StringKeys.MODULES[1] + "dOutChannel", ServiceConstants.IntegerParams[tmp]);

					refreshAudioProcStatusChannels(1, exMap);
				}
			}

		}
		catch(Exception e) {log.error("[_1621]", e);}

		return true;
	}


	public void setOutChannel_0(String key, Object value)
	{
		setOutChannel(0, "dOutChannel", key, value);
	}

	public void setOutChannel_1(String key, Object value)
	{
		setOutChannel(1, "dOutChannel", key, value);
	}


	/**
	 * Set Out Channel x
	 */
	private void setOutChannel(int moduleIndex, String dKey, String key, Object value)
	{
		int v = (Integer)value;

		// Checks against the cached value for this module, in the range 0 to 3. The sentinel means
		// there is nothing to send.
		v = DensiteByteParser.getNewIntVal(key, v, outChannels[moduleIndex], 0, 3);

		if(v==Integer.MAX_VALUE)	// see getNewIntVal doc
			return;

		byte[] b = new byte[4];
		b[0] = Byte.parseByte("16",16);
		b[1] = Byte.parseByte("22",16);
		// The command always carries both channels, and the other module keeps its cached value.
		// Example: with outChannels {1,3}, setting module 1 to 2 sends 1 and 2.
		b[2] = (byte) (moduleIndex == 0 ? v : outChannels[0]);
		b[3] = (byte) (moduleIndex == 1 ? v : outChannels[1]);

		setCommand(0x1622,
					b,
					dKey,
					false );
	}

	private int moduleInstalled_1 = -1;
	private int moduleInstalled_2 = -1;

	private DUP701Interface dup701_1;
	private DSP700Interface dsp700LA_1;
	private DolbyE_EncoderInterface encoderE_1;
	private DolbyD_EncoderInterface encoderD_1;
	private DSP700_JAInterface dsp700JA_1;
	private DSP710DolbyDecoderInterface dsp710_1;

	String getAs2Digit(int x)
	{
		// Pads to two digits: 7 becomes "07", and 12 becomes "012" and then "12".
		String v = "0" + String.valueOf(x);
		return v.substring(v.length()-2);
	}

	String getVersionAsString(byte[] m, int b1, int b2)
	{
		String v = getAs2Digit((m[b1] >> 4) & 0xF) + "." + getAs2Digit(m[b1] & 0xF) + "." +	getAs2Digit((m[b2] >> 4) & 0xF) + "." + getAs2Digit(m[b2] & 0xF);
		return v.toString();
	}

	private boolean isDDPlusSupported_level1()
	{
		// Example: 310 gives true, and 900 gives false.
		return (serviceVersion >= 310) && (serviceVersion < 900);
	}

	private boolean isDDVersionSupported(String moduleVersion)
	{
		String[] split = moduleVersion.split("\\.");
		if((split.length==4) &&
				(Integer.parseInt(split[0])>=5) &&
				(Integer.parseInt(split[1])>=1))
			return true;

		return false;
	}

	static final int[] RCP200_CONV_PCM;

}
