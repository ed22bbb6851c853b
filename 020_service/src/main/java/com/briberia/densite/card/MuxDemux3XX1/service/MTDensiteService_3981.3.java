/*
 * Runs the host side of a card service. It builds the list of request commands sent at start-up,
 * maps each request opcode to the opcode its reply carries, and routes each received reply to a
 * local handler or to one of the module handler objects held in the fields. Optional features
 * (loudness control, loudness logger, loudness monitoring, automatic preset recall, fiber module
 * info) join all three steps when their object is non-null or their flag is set. Whatever sets
 * them must do so before prepareCommonCommands runs, or their requests are never queued. Hardware
 * failure replies become a dashboard status plus an alarm whose last text is cached.
 */
package com.briberia.densite.card.MuxDemux3XX1.service;

import com.briberia.densite.card.MuxDemux3XX1.interfaces.MuxDemux3XX1Interface;
import com.briberia.densite.core.common.MTDensiteCommand;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.feature.api.ServiceFeaturesCommunicationHandler;
import com.briberia.feature.loudnesslogger.LoudnessControlFeature;
import com.briberia.feature.loudnesslogger.LoudnessMonitoring;
import com.briberia.feature.loudnesslogger.XVP3901LoggerStructure;
import com.briberia.feature.loudnesslogger.interfaces.LoudnessControlFeatureClassOwner;
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTStatus;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.service.alarm.StatusLogAlarm;
import com.briberia.module.agc.interfaces.AGCClassOwner;
import com.briberia.module.agc.interfaces.AGCConstants;
import com.briberia.module.agc.interfaces.AGCInterface;
import com.briberia.module.api.GenericParamClassOwner;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixClassOwner;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixInterface;
import com.briberia.module.audiodynaproc.interfaces.AudioDynamicProcClassOwner;
import com.briberia.module.audiodynaproc.interfaces.AudioDynamicProcInterface;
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
import com.briberia.module.loudness.interfaces.LoudnessConstants;
import com.briberia.module.loudness.interfaces.LoudnessParamClassOwner;
import com.briberia.module.loudness.interfaces.LoudnessParamInterface;
import com.briberia.module.ralm.interfaces.RALMClassOwner;
import com.briberia.module.ralm.interfaces.RALMInterface;
import com.briberia.module.signature.interfaces.SignatureServiceHandlerOwner;
import com.briberia.module.thumbnail.interfaces.ThumbnailClassOwner;
import com.briberia.module.thumbnail.interfaces.ThumbnailInterface;
import com.briberia.module.videometadata.interfaces.VideoMetadataClassOwner;
import com.briberia.module.videometadata.interfaces.VideoMetadataInterface;
import com.briberia.module.videotiming.interfaces.VideoTimingClassOwner;
import com.briberia.module.videotiming.interfaces.VideoTimingInterface;
import com.briberia.streaming.tools.MTRawDataProducer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Map is used raw in every handler signature below, which is why raw-type warnings are suppressed
 * for the whole class.
 */
@SuppressWarnings("rawtypes")
public abstract class MTDensiteService_3981 extends MTDensiteCardService2 implements MuxDemux3XX1Interface,
		GenericParamClassOwner, VideoTimingClassOwner, AudioProcClassOwner, MixerParamClassOwner,
		AudioDownmixClassOwner, MetadataGeneratorClassOwner, DolbyDecoderClassOwner, DolbyE_EncoderClassOwner,
		DolbyD_EncoderClassOwner, DSP700ClassOwner, DSP710DolbyDecoderClassOwner, AGCClassOwner,
		AudioDynamicProcClassOwner, MTRawDataProducer, ThumbnailClassOwner, RALMClassOwner, VideoMetadataClassOwner,
		LoudnessParamClassOwner, SignatureServiceHandlerOwner, AGCConstants, DolbyMetadataConstants, DUP701ClassOwner,
		ServiceFeaturesCommunicationHandler, AutomaticPresetRecall.AutomaticPresetRecallOwner,
		LoudnessControlFeatureClassOwner {
	/**
	 * messageReceived calls timingDelayClass, downmixClass, dynaProcClass, thClass, ralmClass and
	 * vidMDClass without a null check, so they must be assigned before any reply is dispatched;
	 * agcHandler is null-checked and may stay unset.
	 */
	protected VideoTimingInterface timingDelayClass;
	protected AudioDownmixInterface downmixClass;
	protected AGCInterface agcHandler;
	protected AudioDynamicProcInterface dynaProcClass;
	protected ThumbnailInterface thClass;
	protected RALMInterface ralmClass;
	protected VideoMetadataInterface vidMDClass;

	/**
	 * hardwareFailureTextAlarm and its cached text work together: the text starts null, so the
	 * first hardware status reply always dispatches the alarm, and later replies dispatch it only
	 * when the text differs.
	 */
	private StatusLogAlarm hardwareFailureTextAlarm;
	private String hardwareFailureTextAlarmText;
	/**
	 * Optional meter; opcodes 0x1705 and 0x1707 return false instead of dispatching while it is
	 * null.
	 */
	protected LoudnessParamInterface mLoudnessMeter;
	/**
	 * Holds the most recent 0x150E payload array itself, handed to agcHandler before it is asked
	 * to process the update.
	 */
	private byte[] instantLoudnessMsg = null;
	/**
	 * When true, one extra request (0x1750, answered by 0x1751) is queued.
	 */
	protected boolean lipsyncSupported;
	/**
	 * Keeps the last thumbnail payload received, replaced each time a new one arrives.
	 */
	private byte[] lastThumbnail;
	/**
	 * Each of these three stays null when its feature is absent; every use below is guarded by a
	 * null check.
	 */
	private LoudnessControlFeature loudnessControlFeature;
	private AudioLoudnessLoggerHelper loudnessloggerHelper;
	private LoudnessMonitoring loudnessMonitoring;
	/**
	 * This flag only gates the initialization commands; reply-opcode lookup and message routing
	 * check just that automaticPresetRecall is non-null.
	 */
	protected boolean automaticPresetRecallSupported;
	private AutomaticPresetRecall automaticPresetRecall;
	/**
	 * Enables two extra requests, 0x1215 and 0x121E, and the handling of their replies 0x1216 and
	 * 0x121F.
	 */
	protected boolean fiberModuleInfoSupported = false;


	/**
	 * Appends requests to lst in the order shown. The first two bytes of each array match a
	 * request opcode in getReceptionOpcode, so for example {0x12, 0x17} is opcode 0x1217, whose
	 * reply 0x1218 goes to _1218.
	 */
	protected void prepareCommonCommands(ArrayList<MTDensiteCommand> lst)
	{
		lst.add(createCommand(new byte[] { (byte) 0x00, (byte) 0x08 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x01, (byte) 0x03 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x12, (byte) 0x17 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x10, (byte) 0xB0 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x10, (byte) 0x30 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x10, (byte) 0x35 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x11, (byte) 0x00 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x10, (byte) 0x53 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x10, (byte) 0x43 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x12, (byte) 0x03 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x10, (byte) 0x80 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x12, (byte) 0x00 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x10, (byte) 0x83 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x10, (byte) 0x90 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x12, (byte) 0xFB }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x12, (byte) 0xF0 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x12, (byte) 0xF3 }, 10));
		// The same opcode is requested twice with a third index byte of 0 and 1; both replies come
		// back as 0x12F6.
		lst.add(createCommand(new byte[] { (byte) 0x12, (byte) 0xF5, (byte) 0x00 },	10));
		lst.add(createCommand(new byte[] { (byte) 0x12, (byte) 0xF5, (byte) 0x01 },	10));
		lst.add(createCommand(new byte[] { (byte) 0x12, (byte) 0xE8, (byte) 0x00 },	10));
		lst.add(createCommand(new byte[] { (byte) 0x12, (byte) 0xE8, (byte) 0x01 },	10));


		lst.add(createCommand(new byte[] { (byte) 0x12, (byte) 0xE6 }, 10));

		// The plain loudness requests are queued only when the loudness feature is not valid. When
		// it is valid, the feature object supplies its own requests further down, so the two sets
		// are never both added.
		if(!this.isValidLoudnessFeature()) {
			lst.add(MTDensiteCardService2.createCommand(LoudnessConstants.GET_LOUDNESS_ALARMS_BYTE,
					10));
			lst.add(MTDensiteCardService2.createCommand(LoudnessConstants.GET_LOUDNESS_CONFIG_BYTE,
					10));
			lst.add(MTDensiteCardService2.createCommand(LoudnessConstants.GET_LOUDNESS_MEASURE_BYTE,
					10));
		}

		lst.add(createCommand(new byte[] { (byte) 0x13, (byte) 0xF0 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x14, (byte) 0x40 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x16, (byte) 0x20 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x15, (byte) 0x0A }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x15, (byte) 0x0C, (byte) 0x00 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x15, (byte) 0x0C, (byte) 0x01 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x15, (byte) 0x0C, (byte) 0x02 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x15, (byte) 0x0C, (byte) 0x03 }, 10));



		// Queues 32 requests of opcode 0x1500 with index bytes 0 through 31. Every reply arrives
		// as 0x1501 and is passed to dynaProcClass.
		for (int i = 0; i < 32; i++)
		{
			lst.add(createCommand(new byte[] { (byte) 0x15, (byte) 0x00, (byte) i },
					10));
		}

		lst.add(createCommand(new byte[] { (byte) 0x11, (byte) 0x2F }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x10, (byte) 0x56 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x11, (byte) 0x2D }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x12, (byte) 0x20 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x11, (byte) 0x24 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x10, (byte) 0xA0 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x11, (byte) 0x26 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x10, (byte) 0x4C }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x11, (byte) 0x1C }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x10, (byte) 0xA4 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x10, (byte) 0xA7 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x10, (byte) 0x40 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x11, (byte) 0x22 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x10, (byte) 0x46 }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x11, (byte) 0x2B }, 10));
		lst.add(createCommand(new byte[] { (byte) 0x10, (byte) 0x00 }, 10));


		if (lipsyncSupported){
			lst.add(createCommand(new byte[] { (byte) 0x17, (byte) 0x50 }, 10));
		}

		// Both checks are needed: a valid feature whose object was never created adds nothing, and
		// neither does an object whose feature is not valid.
		if (this.isValidLoudnessFeature() && this.loudnessControlFeature != null) {
			loudnessControlFeature.getInitializationCommands(lst);
		}

		if (this.isValidLoudnessFeature() && this.loudnessloggerHelper != null) {
			// The logger returns bare byte arrays, which are wrapped with createGetCommand rather
			// than the createCommand used elsewhere in this method.
			List<byte[]> loudnessLoggerCmds = loudnessloggerHelper.loggerFeat.getInitializationCommands();
			for (byte[] command : loudnessLoggerCmds) {
				lst.add(MTDensiteCardService2.createGetCommand(command));
			}
		}

		// The preset recall object appends its requests straight into lst, after all fixed
		// requests.
		if (this.automaticPresetRecallSupported && this.automaticPresetRecall != null) {
			this.automaticPresetRecall.getInitializationCommands(lst);
		}

		if (fiberModuleInfoSupported) {
			lst.add(createCommand(new byte[] { (byte) 0x12, (byte) 0x15 }, 10));
			lst.add(createCommand(new byte[] { (byte) 0x12, (byte) 0x1E }, 10));
		}

	}

	/**
	 * Returns the reply opcode expected for request opcode opc, or -1 when none is known. Most
	 * replies are opc + 1. The exceptions are 0x1200 to 0x1202, 0x1203 to 0x1205 and 0x1206 to
	 * 0x1208, and 0x111D, which maps to itself.
	 */
	protected int getReceptionOpcode(int opc)
	{
		int retMsg;
		switch (opc)
		{
			case	0x0008:	return	0x0009;
			case	0x1000:	return	0x1001;
			case	0x1030:	return	0x1031;
			case	0x1032:	return	0x1033;
			case	0x1035:	return	0x1036;
			case	0x1040:	return	0x1041;
			case	0x1046:	return	0x1047;
			case	0x104C:	return	0x104D;
			case	0x1053:	return	0x1054;
			case	0x1056:	return	0x1057;
			case	0x1080:	return	0x1081;
			case	0x1083:	return	0x1084;
			case	0x1085:	return	0x1086;
			case	0x1090:	return	0x1091;
			case	0x10A0:	return	0x10A1;
			case	0x10A4:	return	0x10A5;
			case	0x10A7:	return	0x10A8;
			case	0x10B0:	return	0x10B1;
			case	0x1100:	return	0x1101;
			case	0x111D:	return	0x111D;
			case	0x1122:	return	0x1123;
			case	0x1124:	return	0x1125;
			case	0x1126:	return	0x1127;
			case	0x112B:	return	0x112C;
			case	0x112D:	return	0x112E;
			case	0x112F:	return	0x1130;
			case	0x1138:	return	0x1139;
			case	0x1200:	return	0x1202;
			case	0x1203:	return	0x1205;
			case	0x1206:	return	0x1208;
			case	0x1217:	return	0x1218;
			case	0x1220:	return	0x1221;
			case	0x12E6:	return	0x12E7;
			case	0x12E8:	return	0x12E9;
			case	0x12F0:	return	0x12F1;
			case	0x12F3:	return	0x12F4;
			case	0x12F5:	return	0x12F6;
			case	0x12FB:	return	0x12FC;
			case	0x13F0:	return	0x13F1;
			case	0x1440:	return	0x1441;
			case	0x1500:	return	0x1501;
			case	0x150A:	return	0x150B;
			case	0x1620:	return	0x1621;
			case	0x1750:	return	0x1751;

			// Unlisted opcodes are offered in a fixed order to loudness control, the loudness
			// logger, preset recall and then fiber info. The first answer other than -1 wins, so
			// an opcode known to two features resolves to the earlier one.
			default:
				retMsg = -1;

				if(loudnessControlFeature != null)
				{
					retMsg = loudnessControlFeature.getReceptionOpcode(opc);

					if(retMsg != -1)
						return retMsg;
				}

				if(loudnessloggerHelper != null)
				{
					// The logger's message handler is cast to XVP3901LoggerStructure; any other
					// handler type here throws ClassCastException.
					retMsg = ((XVP3901LoggerStructure)loudnessloggerHelper.loggerFeat.getMessageHandler()).getReceptionOpcode(opc);

					if(retMsg != -1)
						return retMsg;
				}

				if(this.automaticPresetRecall != null)
				{
					retMsg = automaticPresetRecall.getReceptionOpcode(opc);

					if(retMsg != -1)
						return retMsg;
				}

				if(this.fiberModuleInfoSupported)
				{
					if(opc == 0x1215)
						return 0x1216;
					else if( opc == 0x121E)
						return 0x121F;
				}

				return -1;
		}
	}

	/**
	 * Routes a reply by opcode. Most cases return directly. Cases that break, such as the AGC
	 * opcodes while agcHandler is null, and unmatched opcodes fall through to the optional feature
	 * consumers below, whose results are ORed into ret.
	 */
	protected boolean messageReceived(MTDensiteCommand message, Map exMap)
	{
		boolean ret = false;

		switch (message.opcode)
		{
			case 0x0009:
				return _0009(message.message, exMap);
			case 0x0015:
				return _0015(message.message, exMap);
			case 0x0104:
				return _0104(message.message, exMap);
			case 0x0121:
				return _0121(message.message, exMap);
			case 0x1001:
				// Byte 4 of the received payload is overwritten with 1 in place before thClass
				// processes it, so any later reader of this array sees the change.
				message.message[4] = 1;
				return thClass.processMessage(0, message.message, exMap);
			case 0x1031:
				return _1031(message.message, exMap);
			case 0x1036:
				return _1036(message.message, exMap);
			case 0x1041:
				// The metadata handler's result is ignored. checkConflictMessage runs after it has
				// updated exMap, and the case always returns true.
				vidMDClass.processMessage(4, message.message, exMap);
				checkConflictMessage(exMap);
				return true;
			case 0x1044:
				return timingDelayClass.processMessage(0, message.message, exMap);
			case 0x1047:
				return vidMDClass.processMessage(6, message.message, exMap);
			case 0x104D:
				vidMDClass.processMessage(0, message.message, exMap);
				checkConflictMessage(exMap);
				return true;
			case 0x1054:
				return _1054(message.message, exMap);
			case 0x1057:
				return _1057(message.message, exMap);
			case 0x1081:
				return _1081(message.message, exMap);
			case 0x1084:
				return _1084(message.message, exMap);
			case 0x1089:
				return _1089(message.message, exMap);
			case 0x1091:
				return downmixClass.processMessage(0, message.message, exMap);
			case 0x1094:
				return _1094(message.message, exMap);
			case 0x10A1:
				return ralmClass.processMessage(0, message.message, exMap);
			case 0x10A3:
				// The alarm data is handed to ralmClass, and the case reports false regardless of
				// what that does.
				ralmClass.almData(message.message);
				return false;
			case 0x10A5:
				return vidMDClass.processMessage (2, message.message, exMap);
			case 0x10A8:
				return vidMDClass.processMessage (3, message.message, exMap);
			case 0x10B1:
				return _10B1(message.message, exMap);
			case 0x1101:
				return _1101(message.message, exMap);
			case 0x111D:
				return vidMDClass.processMessage (1, message.message, exMap);
			case 0x1123:
				return vidMDClass.processMessage (5, message.message, exMap);
			case 0x1125:
				return _1125(message.message, exMap);
			case 0x1127:
				return _1127(message.message, exMap);
			case 0x1129:
				return _1129(message.message, exMap);
			case 0x112C:
				return _112C(message.message, exMap);
			case 0x112E:
				return _112E(message.message, exMap);
			case 0x1130:
				return _1130(message.message, exMap);
			case 0x1136:
				return _1136(message.message, exMap);
			case 0x1202:
				return _1202(message.message, exMap);
			case 0x1205:
				return _1205(message.message, exMap);
			case 0x1218:
				return _1218(message.message, exMap);
			case 0x1221:
				return _1221(message.message, exMap);
			case 0x12E1:
				return _12E1(message, exMap);
			case 0x12E7:
				return _12E7(message.message, exMap);
			case 0x12E9:
				return _12E9(message.message, exMap);
			case 0x12EC:
				return _12EC(message.message, exMap);
			case 0x12F1:
				return _12F1(message.message, exMap);
			case 0x12F4:
				return _12F4(message.message, exMap);
			case 0x12F6:
				return _12F6(message.message, exMap);
			case 0x12F8:
				return _12F8(message.message, exMap);
			case 0x12FC:
				return downmixClass.processMessage(1, message.message, exMap);
			case 0x12FE:
				return _12FE(message.message, exMap);
			case 0x1301:
				return  _1301(message.message, exMap);
			case 0x1381:
				return _1381(message.message, exMap);
			case 0x13F1:
				return _13F1(message.message, exMap);
			case 0x1441:
				return _1441(message.message, exMap);
			case 0x144E:
				return _144E(message.message, exMap);
			case 0x1451:
				return _1451(message.message, exMap);
			case 0x1454:
				return _1454(message.message, exMap);
			case 0x1456:
				return _1456(message.message, exMap);
			case 0x1459:
				return _1459(message.message, exMap);
			case 0x1481:
				return _1481(message.message, exMap);
			case 0x1484:
				return _1484(message.message, exMap);
			case 0x1487:
				return _1487(message.message, exMap);

			case 0x1501:
				return dynaProcClass.processMessage(message.message, exMap, false);
			case 0x1506:
				if(agcHandler != null)
					return agcHandler.processMessage(1, message.message, exMap);
				break;
			case 0x150B:
				if(agcHandler != null)
					return agcHandler.processMessage(0, message.message, exMap);
				break;
			case 0x150D:
				if(agcHandler != null)
					return agcHandler.processMessage(2, message.message, exMap);
				break;
			case 0x150E:
				// The payload is stored before agcHandler sees it. updateInstantLoudnessMsg is
				// called before processInstantLoudnessUpdate so processing works on the new
				// message.
				instantLoudnessMsg = message.message ;
				exMap.put("dInstantLoudness", new MTParameter(message.message, 1, true, 1));
				if(agcHandler != null)
				{
					agcHandler.updateInstantLoudnessMsg(instantLoudnessMsg); //update loudness message
					agcHandler.processInstantLoudnessUpdate(); //indicate the loudness update to the processor
				}
				return true;

			case 0x1544:
				exMap.put("dInstantMeter", new MTParameter(message.message, 1, true, 1));
				return true;

			case 0x1601:
				return _1601(message.message, exMap);
			case 0x1611:
				return _1611(message.message, exMap);
			case 0x1614:
				return _1614(message.message, exMap);
			case 0x1618:
				return _1618(message.message, exMap);
			case 0x161A:
				return _161A(message.message, exMap);
			case 0x1621:
				return _1621(message.message, exMap);

			case 0x1701:
				return _1701(message.message, exMap);

			case 0x1705:
				return this.mLoudnessMeter != null ? this.mLoudnessMeter.processMessage(1, message.message, exMap) : false;
			case 0x1707:
				return this.mLoudnessMeter != null ? this.mLoudnessMeter.processMessage(0, message.message, exMap) : false;

			case 0x1751:
				return _1751(message.message, exMap);

			case 0x1B27:
				return procDSP700_JA_Msg (2, message.message, exMap);

			case 0x1B2D:
				// The low bit of the first payload byte selects entry 0 or 1 of
				// IC_StringKeys.MODULES as the key prefix; a first byte of 0x03 selects entry 1.
				// procDSP700_JA_Msg's result is ignored and the case returns true.
				int module = message.message[0] & 1 ;

				exMap.put(IC_StringKeys.MODULES[module] + "dInstantLoudnessJA", new MTParameter(message.message, 1, true, 1));
				procDSP700_JA_Msg (5, message.message, exMap);
				return true;

			case 0x1B2F:
				return procDSP700_JA_Msg (4, message.message, exMap);

			case 0x1B35:
				return procDSP700_JA_Msg (3, message.message, exMap);

			// These two values are not card opcodes. They carry thumbnail data and signature data,
			// and both cases return false after passing the data on.
			case 1229997383:
				this.lastThumbnail = message.message;
				thClass.setData(message.message);
				return false;

			case 1397311310:
				processSigMsg(message.message);
				return false;

			default:
				break;
		}

		// loudness control feature messages
		if(loudnessControlFeature != null)
		{
			// Converts an opcode into the message index the loudness control feature expects; -1
			// means the feature does not take this opcode.
			int msg = -1;
			switch(message.opcode)
			{
				case 0x0146:    msg = 3;     break;
				case 0x12E9:    msg = 6;     break;
				case 0x12F1:    msg = 4;     break;
				case 0x12F6:    msg = 5;     break;
				case 0x1709:    msg = 1;     break;
				case 0x170C:    msg = 2;     break;
				case 0x170F:    msg = 7;     break;

				default:    break;
			}

			if(msg != -1)
				ret |= loudnessControlFeature.processMessage(msg, message.message, exMap);
		}

		// The logger is offered only the opcodes it reports interest in, whereas loudness
		// monitoring and preset recall see every message that reaches this point.
		if(loudnessloggerHelper != null && loudnessloggerHelper.isInterestedIn(message.opcode))
			ret |= loudnessloggerHelper.processMessage(message.opcode, message.message);

		if(loudnessMonitoring != null)
			ret |= loudnessMonitoring.processMessage(message.opcode, message.message);

		if(automaticPresetRecall != null)
			ret |= automaticPresetRecall.messageReceived(message, exMap);

		// fiber module info
		if(fiberModuleInfoSupported)
		{
			if(message.opcode == 0x1216)
				ret |= _1216(message.message, exMap);
			else if(message.opcode == 0x121F )
				ret |= _121F(message.message, exMap);
		}

		return ret;
	}


	/**
	 * Decodes the four-byte hardware status into one of three outcomes. Any set bit in bytes 0 to
	 * 2, or in bits 1 to 7 of byte 3, is critical. Otherwise bit 0 of byte 3 means a fan error,
	 * and otherwise the hardware is OK. For {0x00, 0x01, 0x00, 0x01} the text is "Critical
	 * Hardware Failure ( 00010001 )". For {0, 0, 0, 1} it is "Cooling Fan Error".
	 */
	private boolean _1127(byte[] m, Map exMap)
	{
		int val = 0;
		String tmpText;

		if(m[0] != 0 || (m[3] & 0xFE) != 0 || m[1] != 0 || m[2] != 0)
		{
			// Each byte is masked to 0 to 255 and padded to two hex digits: 0x0A gives "a", padded
			// to "0a", which becomes "0A" after toUpperCase.
			String m4 = Integer.toHexString(m[0] & 0xFF);
			if(m4.length() == 1)
				m4 = "0" + m4;
			String m3 = Integer.toHexString(m[1] & 0xFF);
			if(m3.length() == 1)
				m3 = "0" + m3;
			String m2 = Integer.toHexString(m[2] & 0xFF);
			if(m2.length() == 1)
				m2 = "0" + m2;
			String m1 = Integer.toHexString(m[3] & 0xFF);
			if(m1.length() == 1)
				m1 = "0" + m1;

			// Bytes are joined from index 0 to 3, so byte 0 forms the leftmost two digits of the
			// text.
			String m0 = m4 + m3 + m2 + m1;
			tmpText = "Critical Hardware Failure ( " + m0.toUpperCase() + " )";
			sendDashboardStatus(3, 0, tmpText, "dHardwareFailure_INFO", exMap, null);
			val = 4 ;
		}
		else if( (m[3] & 0x01) != 0 )
		{
			tmpText = "Cooling Fan Error";
			val = 2 ;
			sendDashboardStatus(3, 0, tmpText, "dHardwareFailure_INFO", exMap, null);
		}
		else
		{
			tmpText = "Hardware OK";
			sendDashboardStatus(1, 0, tmpText, "dHardwareFailure_INFO", exMap, null);
		}

		if( val == 0 &&  (m[0] != 0 || m[1] != 0) )
			val = 4;

		// Collapses the level for checkAlarm: a fan error (2) and a critical failure (4) both
		// become 3, and OK stays 0.
		val = ( val == 0 ) ? 0 : 3 ;

		checkAlarm(0, val);

		// The alarm is re-dispatched only when the text changes, so repeated identical replies do
		// not dispatch it again.
		if(hardwareFailureTextAlarmText == null || !hardwareFailureTextAlarmText.equals(tmpText))
		{
			hardwareFailureTextAlarmText = tmpText;

			dispatchAlarm(hardwareFailureTextAlarm, hardwareFailureTextAlarmText);
		}
		return true;
	}
	/*------------------------------------------------------------
    Send to MT Dashboard formatted status and parameter.
    MTParameter used to compare new value with old value.
     -----------------------------------------------------------*/
	private void sendDashboardStatus(int type, int format, String msg, String keyInfo, Map exMap, String title)
	{
		// The format number is compared and stored as text, so format 0 becomes "0".
		String rcp_msg = String.valueOf(format);
		// A parameter holding an MTStatusInfo must already exist under keyInfo; if get returns
		// null, p.getValue() throws NullPointerException.
		MTParameter p = (MTParameter)parameters.get(keyInfo);

		MTStatusInfo stInfo = (MTStatusInfo)p.getValue();

		MTStatus st = stInfo.status[0];
		// The stored status is updated in place and put into exMap only when type, message, format
		// or the given title differs, so unchanged replies add nothing to exMap. A null title
		// leaves the name unchecked and untouched.
		if(st.status != type || ! st.message.equals(msg) || ! st.rcpVal.equals(rcp_msg) || (title != null && ! stInfo.name.equals(title)) )
		{
			if(title != null)
				stInfo.name = title;
			stInfo.status[0].status = type;
			stInfo.status[0].message = msg;
			stInfo.status[0].rcpVal = rcp_msg;

			// The same parameter object from parameters is put into exMap, so the stored value and
			// the reported value are one object.
			exMap.put(keyInfo, p);
		}
	}
}
