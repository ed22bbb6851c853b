/*
 * Decodes a module-info message that describes two plug-in module slots. For each slot it reads a
 * type and a version, and it publishes both into the parameter map. For slot 1 it also creates a
 * matching driver through ModuleStarter, configures it and registers its status commands. The
 * output-channel choices, encoder-config flags and decoder-presence flags for both slots all
 * follow the stored types. The small handlers at the end pass later messages to the decoder and
 * encoder processors under fixed indexes. The stored module types, the driver fields and
 * mdGenerator are shared by all of these handlers.
 */
package com.briberia.densite.card.MuxDemux3XX1.service;

import com.briberia.densite.card.MuxDemux3XX1.interfaces.MuxDemux3XX1Interface;
import com.briberia.densite.core.frames.MTDensiteFrame;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.densite.core.services.ModuleStarter;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.feature.api.ServiceFeaturesCommunicationHandler;
import com.briberia.feature.loudnesslogger.interfaces.LoudnessControlFeatureClassOwner;
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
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
import com.briberia.module.ralm.interfaces.RALMClassOwner;
import com.briberia.module.signature.interfaces.SignatureServiceHandlerOwner;
import com.briberia.module.thumbnail.interfaces.ThumbnailClassOwner;
import com.briberia.module.videometadata.interfaces.VideoMetadataClassOwner;
import com.briberia.module.videotiming.interfaces.VideoTimingClassOwner;
import com.briberia.streaming.tools.MTRawDataProducer;
import java.util.Arrays;
import java.util.Map;
import org.apache.log4j.Logger;

public abstract class MTDensiteService_3981 extends MTDensiteCardService2 implements MuxDemux3XX1Interface,
		GenericParamClassOwner, VideoTimingClassOwner, AudioProcClassOwner, MixerParamClassOwner,
		AudioDownmixClassOwner, MetadataGeneratorClassOwner, DolbyDecoderClassOwner, DolbyE_EncoderClassOwner,
		DolbyD_EncoderClassOwner, DSP700ClassOwner, DSP710DolbyDecoderClassOwner, AGCClassOwner,
		AudioDynamicProcClassOwner, MTRawDataProducer, ThumbnailClassOwner, RALMClassOwner, VideoMetadataClassOwner,
		LoudnessParamClassOwner, SignatureServiceHandlerOwner, AGCConstants, DolbyMetadataConstants,
		DUP701ClassOwner, ServiceFeaturesCommunicationHandler, AutomaticPresetRecall.AutomaticPresetRecallOwner,
		LoudnessControlFeatureClassOwner
{

	
	/** The logger. */
	private static final Logger log = Logger.getLogger(MTDensiteService_3981.class);
	
	/**
	 * Stays at -1 until set elsewhere; while it is below 200, _1441 treats every module-info
	 * message as all zeros.
	 */
	protected int									serviceVersion		= -1;

	/**
	 * Never assigned in this code, yet _1441 calls it on every message, so it must be set before
	 * the first module-info message or that call throws NullPointerException.
	 */
	protected MetadataGeneratorInterface		mdGenerator;

	private DolbyDecoderInterface				dolbyDec1;
	
	/**
	 * Last published type for slot 1, after 1 may have been remapped to 21. Starting at -1 means
	 * the first message always publishes a type, because checkRange is given bounds 0 to 16 and a
	 * remap gives 21.
	 */
	private int									moduleInstalled_1	= -1;

	/**
	 * Same role as moduleInstalled_1, for slot 2. No driver is created for this slot; it only
	 * drives the published parameters.
	 */
	private int moduleInstalled_2 = -1;

	private DUP701Interface						dup701_1;
	
	private DSP700Interface						dsp700LA_1;
	private DolbyE_EncoderInterface encoderE_1;
	private DolbyD_EncoderInterface encoderD_1;

	private DSP700_JAInterface					dsp700JA_1;

	private DSP710DolbyDecoderInterface			dsp710_1;

	/**
	 * Message layout as read here: byte 0 is the slot 1 type, bytes 1-2 its version, byte 3 the
	 * slot 2 type and bytes 4-5 its version. Always returns true.
	 */
	private boolean _1441(byte[] m, Map exMap)
	{
		// The array is zeroed in place, so the caller's buffer changes too. Both slots then read
		// as type 0 with version digits 0.
		if (serviceVersion < 200)
			Arrays.fill(m, (byte) 0);

		String moduleVersion1 = getVersionAsString(m, 1, 2);

		StringBuffer sb = new StringBuffer();

		// Types 11 to 16 get the long label. This test uses the type stored by the previous
		// message, because the field is only updated further down.
		if ((moduleInstalled_1 >= 11) && (moduleInstalled_1 <= 16))
		{

			sb.append("Version: ");

		}

		else
		{

			sb.append("Ver: ");

		}

		sb.append(moduleVersion1);

		// version bytes hold one decimal digit per nibble
		int extModuleVersionNumber_1 = (((m[1] >> 4) & 0xf) * 1000) + ((m[1] & 0xf) * 100)
				+ (((m[2] >> 4) & 0xf) * 10) + (m[2] & 0xf);

		// Example: bytes 0x10, 0x19 give 1000 + 0 + 10 + 9 = 1019, so latency is enabled; 0x10,
		// 0x18 give 1018, which is not. Only the type 2 encoder branch uses this flag.
		boolean latencyEnabled = (extModuleVersionNumber_1 > 1018);

		// The version text is republished on every message, while the type is published only when
		// it changes.
		exMap.put("dModuleVer1", new MTParameter(sb.toString(), 1, true, 1));

		// The result is later used as an index into ServiceConstants.IntegerParams, and the remap
		// below can make that index 21.
		int tmp = checkRange(m[0], 0, 16);

		int versionMajor = (m[1] >> 4) & 0xf;

		// Example: m[0] = 1 and m[1] = 0x52 give major 5, so tmp becomes 21 and the DSP710 decoder
		// branch is taken. With m[1] = 0x42 it stays 1.
		if ((tmp == 1) && (versionMajor >= 5))
			tmp = 21;

		if (moduleInstalled_1 != tmp)
		{
			moduleInstalled_1 = tmp;
			// Type 2 is never remapped, but when its major digit is 5 or more it also gets the
			// dDsp710Module flag set to IntegerParams[1]; otherwise the flag is IntegerParams[0].
			if (moduleInstalled_1 == 2)
			{
				exMap.put(IC_StringKeys.MODULES[0] + "dDsp710Module",
						ServiceConstants.IntegerParams[(versionMajor >= 5) ? 1 : 0]);

			}
			exMap.put("dModuleInstalled1", ServiceConstants.IntegerParams[tmp]);

		}

		String moduleVersion2 = getVersionAsString(m, 4, 5);

		sb = new StringBuffer();
		sb.append("Ver: ");
		sb.append(moduleVersion2);

		int extModuleVersionNumber_2 = (((m[4] >> 4) & 0xf) * 1000) + ((m[4] & 0xf) * 100)
				+ (((m[5] >> 4) & 0xf) * 10) + (m[5] & 0xf);

		exMap.put("dModuleVer2", new MTParameter(sb.toString(), 1, true, 1));

		tmp = checkRange(m[3], 0, 16);

		// Unlike slot 1, slot 2 remaps only when the major digit is exactly 5, so type 1 with
		// major 6 stays 1 here.
		if ((tmp == 1) && (((m[4] >> 4) & 0xf) == 5))
			tmp = 21;

		if (moduleInstalled_2 != tmp)
		{

			moduleInstalled_2 = tmp;

			exMap.put("dModuleInstalled2", ServiceConstants.IntegerParams[tmp]);

		}

		// dolby decoder
		if (moduleInstalled_1 == 1)
		{

				// This driver set-up runs on every module-info message, not only when the type
				// changes, and always uses module slot 0. cls[0] is the driver and cls[1] is
				// handed to the frame's bundle listener.
				Object cls[] = ModuleStarter.create(((MTDensiteFrame) data.extra).getFrameName(),data.slot,data.card_id,
						"dolby-decoder",0,"com.briberia.module.dolbydecoder.internal.DolbyDecoderClass",moduleVersion1);

				if (cls != null)
				{
					dolbyDec1 = (DolbyDecoderInterface) cls[0];
					((MTDensiteFrame) data.extra).processBundleListener_Module(data, 0, cls[1]);
				}

				// The check reads the field, not cls. If create returns null after an earlier call
				// stored a decoder, that older decoder is configured again and no error is logged.
				if (dolbyDec1 == null){
					log.error("Error Creating com.briberia.module.dolbydecoder.internal.DolbyDecoderClass");
				}
				else
				{

					// Set-up order here is owner, slot, initialize, then the profile, 16 input
					// pairs and initInfo. The other branches order these calls differently.
					dolbyDec1.setGenericParamOwner(this);
					dolbyDec1.setModuleSlot(0);

					dolbyDec1.initialize();

					dolbyDec1.setModeProfileToNA(true, true);

					dolbyDec1.setInputPairCount(16);

					dolbyDec1.initInfo(exMap);
				
					// Each command id equals the first two bytes read as unsigned big-endian: 19 *
					// 256 + (-128 & 0xff) = 4864 + 128 = 4992.
					setCommand(4992, new byte[]
					{ 19, -128, 0 }, "GET_1", true);

					setCommand(4864, new byte[]
					{ 19, 0, 0 }, "GET_11", true);

					setCommand(5248, new byte[]
					{ 20, -128, 0 }, "GET_12", true);

					// The same id, 20 * 256 + 131 = 5251, is registered eight times with the last
					// byte running 0 to 7, each under its own name from GET_13 to GET_137.
					setCommand(5251, new byte[]
					{ 20, -125, 0, 0 }, "GET_13", true);

					setCommand(5251, new byte[]
					{ 20, -125, 0, 1 }, "GET_131", true);

					setCommand(5251, new byte[]
					{ 20, -125, 0, 2 }, "GET_132", true);

					setCommand(5251, new byte[]
					{ 20, -125, 0, 3 }, "GET_133", true);

					setCommand(5251, new byte[]
					{ 20, -125, 0, 4 }, "GET_134", true);

					setCommand(5251, new byte[]
					{ 20, -125, 0, 5 }, "GET_135", true);

					setCommand(5251, new byte[]
					{ 20, -125, 0, 6 }, "GET_136", true);

					setCommand(5251, new byte[]
					{ 20, -125, 0, 7 }, "GET_137", true);

					setCommand(5254, new byte[]
					{ 20, -122, 0 }, "GET_14", true);
				}
			}

		else if (moduleInstalled_1 == 21)
		{

				// This branch is reached only through the remap to 21. It registers the same
				// command set as the type 1 decoder, but calls initInfo before setModuleSlot and
				// initialize.
				Object cls[] = ModuleStarter.create(((MTDensiteFrame) data.extra).getFrameName(),data.slot,data.card_id,
						"dsp710-dolby-decoder",0,"com.briberia.module.dsp710dolbydecoder.internal.DSP710DolbyDecoder",
						moduleVersion1);

				if (cls != null){

					dsp710_1 = (DSP710DolbyDecoderInterface) cls[0];
					((MTDensiteFrame) data.extra).processBundleListener_Module(data, 0, cls[1]);
				}

				if (dsp710_1 == null){
					log.error("Error Creating com.briberia.module.dsp710dolbydecoder.internal.DSP710DolbyDecoder");

				}else{

					dsp710_1.setGenericParamOwner(this);

					dsp710_1.setModeProfileToNA(true, true);

					dsp710_1.setInputPairCount(16);

					dsp710_1.initInfo(exMap);
					dsp710_1.setModuleSlot(0);
					dsp710_1.initialize();

					setCommand(4992, new byte[]
					{ 19, -128, 0 }, "GET_1", true);

					setCommand(4864, new byte[]
					{ 19, 0, 0 }, "GET_11", true);

					setCommand(5248, new byte[]
					{ 20, -128, 0 }, "GET_12", true);

					setCommand(5251, new byte[]
					{ 20, -125, 0, 0 }, "GET_13", true);

					setCommand(5251, new byte[]
					{ 20, -125, 0, 1 }, "GET_131", true);

					setCommand(5251, new byte[]
					{ 20, -125, 0, 2 }, "GET_132", true);

					setCommand(5251, new byte[]
					{ 20, -125, 0, 3 }, "GET_133", true);

					setCommand(5251, new byte[]
					{ 20, -125, 0, 4 }, "GET_134", true);

					setCommand(5251, new byte[]
					{ 20, -125, 0, 5 }, "GET_135", true);

					setCommand(5251, new byte[]
					{ 20, -125, 0, 6 }, "GET_136", true);

					setCommand(5251, new byte[]
					{ 20, -125, 0, 7 }, "GET_137", true);

					setCommand(5254, new byte[]
					{ 20, -122, 0 }, "GET_14", true);
				}
			}

		else if (moduleInstalled_1 == 4)
		{

				// The DUP701 driver gets one metadata path. Its two commands share the leading
				// byte 22, as in 22 * 256 + 16 = 5648.
				Object cls[] = ModuleStarter.create(((MTDensiteFrame) data.extra).getFrameName(),data.slot,data.card_id,
						"dup701",0,"com.briberia.module.dup701.internal.DUP701Class",moduleVersion1);

				if (cls != null){

					dup701_1 = (DUP701Interface) cls[0];
					((MTDensiteFrame) data.extra).processBundleListener_Module(data, 0, cls[1]);
				}

				if (dup701_1 == null){
					log.error("Error Creating com.briberia.module.dup701.internal.DUP701Class");

				}else{

					dup701_1.setGenericParamOwner(this);

					dup701_1.initialize();
					dup701_1.setModuleSlot(0);
					dup701_1.setMetadataPathCount(1);
					dup701_1.initInfo(exMap);

					setCommand(5648, new byte[]
					{ 22, 16, 0 }, "GET_1", true);

					setCommand(5632, new byte[]
					{ 22, 0, 0 }, "GET_11", true);
				}
			}

		else if ((moduleInstalled_1 >= 5) && (moduleInstalled_1 <= 10))
		{// DSP700

				// Types 5 to 10 all use the same DSP700 driver class. The raw type is then passed
				// to setDSP700Mode, and initialize runs last.
				Object cls[] = ModuleStarter.create(((MTDensiteFrame) data.extra).getFrameName(),data.slot,data.card_id,
						"dsp700la",0,"com.briberia.module.dsp700.internal.DSP700LAClass",moduleVersion1);

				if (cls != null){

					dsp700LA_1 = (DSP700Interface) cls[0];
					((MTDensiteFrame) data.extra).processBundleListener_Module(data, 0, cls[1]);
				}

				if (dsp700LA_1 == null){
					log.error("Error Creating com.briberia.module.dsp700.internal.DSP700LAClass");

				}else{

					dsp700LA_1.setGenericParamOwner(this);

					dsp700LA_1.setMetadataPathCount(1);

					dsp700LA_1.initInfo(exMap);
					dsp700LA_1.setDSP700Mode(true, moduleInstalled_1);
					dsp700LA_1.initDsp700Info(exMap);
					dsp700LA_1.setModuleSlot(0);
					dsp700LA_1.initialize();

					setCommand(5648, new byte[]
					{ 22, 16, 0 }, "GET_1", true);

					setCommand(5632, new byte[]
					{ 22, 0, 0 }, "GET_11", true);

					// Commands 5651, 5655 and 5657 are each registered twice, with the last byte 0
					// and then 1.
					setCommand(5651, new byte[]
					{ 22, 19, 0, 0 }, "GET_12", true);

					setCommand(5651, new byte[]
					{ 22, 19, 0, 1 }, "GET_13", true);

					setCommand(5655, new byte[]
					{ 22, 23, 0, 0 }, "GET_14", true);

					setCommand(5655, new byte[]
					{ 22, 23, 0, 1 }, "GET_15", true);

					setCommand(5657, new byte[]
					{ 22, 25, 0, 0 }, "GET_16", true);

					setCommand(5657, new byte[]
					{ 22, 25, 0, 1 }, "GET_17", true);
				}
			}

		else if (moduleInstalled_1 == 3)
		{

				// encoderE
				Object cls[] = ModuleStarter.create(((MTDensiteFrame) data.extra).getFrameName(),data.slot,data.card_id,
						"dolby-e-encoder",0,"com.briberia.module.dolbyEencoder.internal.DolbyE_EncoderClass",
						moduleVersion1);

				if (cls != null){

					encoderE_1 = (DolbyE_EncoderInterface) cls[0];
					((MTDensiteFrame) data.extra).processBundleListener_Module(data, 0, cls[1]);
				}

				if (encoderE_1 == null){
					log.error("Error Creating com.briberia.module.dolbyEencoder.internal.DolbyE_EncoderClass");

				}else{

					encoderE_1.setGenericParamOwner(this);
					encoderE_1.setModuleSlot(0);
					encoderE_1.initialize();
					// Both encoder drivers are given 32 channels, matching the four 8-channel
					// groups offered in the output choices below.
					encoderE_1.setChannelCount(32);

					encoderE_1.initInfo(exMap);
					setCommand(5200, new byte[]
					{ 20, 80, 0 }, "GET_11", true);

					setCommand(5203, new byte[]
					{ 20, 83, 0 }, "GET_12", true);

					setCommand(5248, new byte[]
					{ 20, -128, 0 }, "GET_13", true);
				}
			}

		else if (moduleInstalled_1 == 2)
		{

				// dolby
				String moduleName = "com.briberia.module.dolbyDencoder.internal.DolbyD_EncoderClass";

				Object cls[] = ModuleStarter.create(((MTDensiteFrame) data.extra).getFrameName(),data.slot,data.card_id,
						"dolby-d-encoder",0,moduleName,moduleVersion1);

				if (cls != null){

					encoderD_1 = (DolbyD_EncoderInterface) cls[0];
					((MTDensiteFrame) data.extra).processBundleListener_Module(data, 0, cls[1]);
				}

				if (encoderD_1 == null){
					log.error("Error Creating " + moduleName);

				}else{

					encoderD_1.setGenericParamOwner(this);

					encoderD_1.setModuleSlot(0);
					encoderD_1.initialize();
					encoderD_1.setChannelCount(32);

					encoderD_1.initInfo(exMap);
					// Enabled only when the slot 1 version number computed above is greater than
					// 1018.
					encoderD_1.setEncoderLatencyEnabled(latencyEnabled, exMap);

					// dDolbyEncVerSupport is 1 only when both the level check and the version
					// check pass; otherwise it is 0.
					if (isDDPlusSupported_level1() && isDDVersionSupported(moduleVersion1))
					{
						encoderD_1.setParam("dDolbyEncVerSupport", null, 1);
					}
					else
					{
						encoderD_1.setParam("dDolbyEncVerSupport", null, 0);
					}

					setCommand(5208, new byte[]
					{ 20, 88, 0 }, "GET_11", true);

					setCommand(5205, new byte[]
					{ 20, 85, 0 }, "GET_12", true);

					setCommand(5248, new byte[]
					{ 20, -128, 0 }, "GET_13", true);

					setCommand(5254, new byte[]
					{ 20, -122, 0 }, "GET_14", true);

				}
			}

		else if (((moduleInstalled_1 >= 11) && (moduleInstalled_1 <= 16)))
		{

				Object cls[] = ModuleStarter.create(((MTDensiteFrame) data.extra).getFrameName(),data.slot,data.card_id,
						"dsp700-junger",0,"com.briberia.module.dsp700junger.internal.DSP700_JAClass",
						moduleVersion1);

				if (cls != null){

					dsp700JA_1 = (DSP700_JAInterface) cls[0];
					((MTDensiteFrame) data.extra).processBundleListener_Module(data, 0, cls[1]);
				}

				if (dsp700JA_1 == null){
					log.error("Error Creating com.briberia.module.dsp700junger.internal.DSP700_JACLass");

				}else{

					dsp700JA_1.setGenericParamOwner(this);

					dsp700JA_1.setUseS_atCH5(true);

					dsp700JA_1.setVersion(2);
					dsp700JA_1.setModuleSlot(0);
					dsp700JA_1.setMetadataPathCount(1);
					dsp700JA_1.initInfo(exMap);
					// The raw type 11 to 16 is passed on here, so one driver class serves six
					// variants. initialize is called after it.
					dsp700JA_1.setModuleType(moduleInstalled_1, exMap);

					dsp700JA_1.initialize();
					setCommand(5648, new byte[]
					{ 22, 16, 0 }, "GET_1", true);

					setCommand(5632, new byte[]
					{ 22, 0, 0 }, "GET_11", true);
					setCommand(6958, new byte[]
					{ 27, 46, 0 }, "GET_12", true);
					// Names are built by string concatenation, so i = 0 gives "GET_1" + 10 =
					// "GET_110", and the eight names run from GET_110 to GET_117. All eight share
					// id 27 * 256 + 52 = 6964.
					for (int i = 0; i < 8; i++)
					{
						setCommand(6964, new byte[]
						{ 27, 52, 0, (byte) i }, "GET_1" + (10 + i), true);
					}
				}

			}

		// The base hook returns false, so both output-channel selectors are published inactive
		// unless a subclass overrides it.
		boolean outChEnabled = isOutChannelEnabled();

		
		MTChoiceInfo chInfo = new MTChoiceInfo();
		chInfo.name = "Output Channels";

		chInfo.choices = new MTChoice[4];
		// The four choices always start at channels 1, 9, 17 and 25. Their width follows the type:
		// 2 channels for encoder types 2 and 3, 6 for type 4, and 8 for every other value,
		// including 0 and -1.
		if (moduleInstalled_1 == 2 || moduleInstalled_1 == 3)
		{
			chInfo.choices[0] = new MTChoice("1-2", null, true);
			chInfo.choices[1] = new MTChoice("9-10", null, true);
			chInfo.choices[2] = new MTChoice("17-18", null, true);
			chInfo.choices[3] = new MTChoice("25-26", null, true);
		}
		else if (moduleInstalled_1 == 4)
		{
			chInfo.choices[0] = new MTChoice("1-6", null, true);
			chInfo.choices[1] = new MTChoice("9-14", null, true);
			chInfo.choices[2] = new MTChoice("17-22", null, true);
			chInfo.choices[3] = new MTChoice("25-30", null, true);
		}
		else
		{
			chInfo.choices[0] = new MTChoice("1-8", null, true);
			chInfo.choices[1] = new MTChoice("9-16", null, true);
			chInfo.choices[2] = new MTChoice("17-24", null, true);
			chInfo.choices[3] = new MTChoice("25-32", null, true);
		}
		chInfo.isActive = outChEnabled;

		MTParameter param = new MTParameter(chInfo, 22, outChEnabled, 2);

		exMap.put(IC_StringKeys.MODULES[0] + "dOutChannel_INFO", param);

		chInfo = new MTChoiceInfo();
		chInfo.name = "Output Channels";

		chInfo.choices = new MTChoice[4];
		// Same mapping for slot 2, keyed by moduleInstalled_2 and published under the second
		// module prefix.
		if (moduleInstalled_2 == 2 || moduleInstalled_2 == 3)
		{
			chInfo.choices[0] = new MTChoice("1-2", null, true);
			chInfo.choices[1] = new MTChoice("9-10", null, true);
			chInfo.choices[2] = new MTChoice("17-18", null, true);
			chInfo.choices[3] = new MTChoice("25-26", null, true);
		}
		else if (moduleInstalled_2 == 4)
		{
			chInfo.choices[0] = new MTChoice("1-6", null, true);
			chInfo.choices[1] = new MTChoice("9-14", null, true);
			chInfo.choices[2] = new MTChoice("17-22", null, true);
			chInfo.choices[3] = new MTChoice("25-30", null, true);
		}
		else
		{
			chInfo.choices[0] = new MTChoice("1-8", null, true);
			chInfo.choices[1] = new MTChoice("9-16", null, true);
			chInfo.choices[2] = new MTChoice("17-24", null, true);
			chInfo.choices[3] = new MTChoice("25-32", null, true);
		}
		chInfo.isActive = outChEnabled;

		param = new MTParameter(chInfo, 22, outChEnabled, 2);

		exMap.put(IC_StringKeys.MODULES[1] + "dOutChannel_INFO", param);

		// The encoder metadata-config entries are active only for slots holding type 2 or 3.
		changeParameterInfo(exMap, "dMDCfgEncA_INFO", ((moduleInstalled_1 == 3) || (moduleInstalled_1 == 2)), null);
		changeParameterInfo(exMap, "dMDCfgEncB_INFO", ((moduleInstalled_2 == 3) || (moduleInstalled_2 == 2)), null);

		// Both raw type 1 and the remapped 21 count as a decoder. Slot 2 can only reach 21 when
		// its major digit is exactly 5.
		boolean dec1Present = (moduleInstalled_1 == 1) || (moduleInstalled_1 == 21);
		boolean dec2Present = (moduleInstalled_2 == 1) || (moduleInstalled_2 == 21);

		changeParameterInfo(exMap, "dMDStatusDecoder_INFO", (dec1Present), null);
		changeParameterInfo(exMap, "dMDStatusDecoder2_INFO", (dec2Present), null);

		// mdGenerator is told which slots hold a decoder, together with the same map, on every
		// message.
		mdGenerator.setDecoderPresence(dec1Present, dec2Present, exMap);

		refreshAudioProcStatusChannels(exMap);

		setThreadCodebase();

		return true;
	}

	/**
	 * Overridable hook that decides whether the output-channel selectors built in _1441 are
	 * active.
	 */
	protected boolean isOutChannelEnabled()
	{
		return false;// disabled by default
	}

	/**
	 * Forwards the whole message to the decoder processor with index 3 and returns its result.
	 */
	private boolean _1484(byte[] m, Map exMap)
	{
		return procDecoderMsg(3, m, exMap);
	}

	/**
	 * Forwards the message to the decoder processor with index 1 and returns its result.
	 */
	private boolean _1301(byte[] m, Map exMap)
	{
		return procDecoderMsg(1, m, exMap);
	}

	/**
	 * Always returns true whatever procDecoderMsg reports. The metadata general parameters are
	 * checked after the decoder has processed the message.
	 */
	private boolean _1381(byte[] m, Map exMap)
	{

		procDecoderMsg(0, m, exMap);

		checkMetadataGeneralParameters(exMap);

		return true;
	}

	/**
	 * One message is offered in turn to the decoder, the Dolby E encoder and the Dolby D encoder
	 * processors, all with index 2. Their results are ignored and the method always returns true.
	 */
	private boolean _1481(byte[] m, Map exMap)
	{
		procDecoderMsg(2, m, exMap);
		procEncoder_E(2, m, exMap);
		procEncoder_D(2, m, exMap);
		return true;
	}

	/**
	 * Offers the message with index 4 to the decoder and then the Dolby D encoder processor, and
	 * always returns true.
	 */
	private boolean _1487(byte[] m, Map exMap){
		procDecoderMsg(4, m, exMap);
		procEncoder_D(4, m, exMap);
		return true;
	}

}
