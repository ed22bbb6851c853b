/*
 * Base service for a card that decodes incoming status byte messages and hands them to the module
 * objects it owns (Dolby decoders and encoders, metadata generator, mixer, downmix and loudness
 * meter). Each handler usually reads bits from the message and stores them in a field. It
 * publishes a value into the shared exMap only when that value differs from the stored one.
 * Metadata presence and selection from the generator flow on to the downmix, loudness and
 * processing modules. The card-system setting and the audio bus presence bits are combined into a
 * mismatch status, which then drives the dashboard audio status.
 */
package com.briberia.densite.card.MuxDemux3XX1.service;

import com.briberia.densite.card.MuxDemux3XX1.interfaces.MuxDemux3XX1Interface;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.densite.coreconstants.DolbyMetaSeg3Interface;
import com.briberia.densite.coreconstants.DolbyMetadataCommonConstants;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.feature.api.ServiceFeaturesCommunicationHandler;
import com.briberia.feature.loudnesslogger.interfaces.LoudnessControlFeatureClassOwner;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.alarm.OverallStatusSupportedAlarm;
import com.briberia.icontrol.service.alarm.StatusLogAlarm;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.module.agc.interfaces.AGCClassOwner;
import com.briberia.module.agc.interfaces.AGCConstants;
import com.briberia.module.api.GenericParamClassOwner;
import com.briberia.module.api.GenericParamInterface;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixClassOwner;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixInterface;
import com.briberia.module.audiodynaproc.interfaces.AudioDynamicProcClassOwner;
import com.briberia.module.audiomixer.interfaces.MixerParamClassOwner;
import com.briberia.module.audiomixer.interfaces.MixerParamInterface;
import com.briberia.module.audioproc.interfaces.AudioProcClassOwner;
import com.briberia.module.autopresetrecall.AutomaticPresetRecall;
import com.briberia.module.dolbyDencoder.interfaces.DolbyD_EncoderClassOwner;
import com.briberia.module.dolbyDencoder.interfaces.DolbyD_EncoderInterface;
import com.briberia.module.dolbyEencoder.interfaces.DolbyE_EncoderClassOwner;
import com.briberia.module.dolbyEencoder.interfaces.DolbyE_EncoderInterface;
import com.briberia.module.dolbydecoder.interfaces.DolbyDecoderClassOwner;
import com.briberia.module.dolbydecoder.interfaces.DolbyDecoderInterface;
import com.briberia.module.dolbymetadata.MetadataGeneratorClass;
import com.briberia.module.dolbymetadata.interfaces.MetadataGeneratorClassOwner;
import com.briberia.module.dolbymetadata.interfaces.MetadataGeneratorInterface;
import com.briberia.module.dsp700.interfaces.DSP700ClassOwner;
import com.briberia.module.dsp700junger.interfaces.DSP700_JAInterface;
import com.briberia.module.dsp710dolbydecoder.interfaces.DSP710DolbyDecoderClassOwner;
import com.briberia.module.dsp710dolbydecoder.interfaces.DSP710DolbyDecoderInterface;
import com.briberia.module.dup701.interfaces.DUP701ClassOwner;
import com.briberia.module.dup701.interfaces.DUP701Interface;
import com.briberia.module.loudness.interfaces.LoudnessParamClassOwner;
import com.briberia.module.loudness.interfaces.LoudnessParamInterface;
import com.briberia.module.ralm.interfaces.RALMClassOwner;
import com.briberia.module.signature.interfaces.SignatureServiceHandlerOwner;
import com.briberia.module.thumbnail.interfaces.ThumbnailClassOwner;
import com.briberia.module.videometadata.interfaces.VideoMetadataClassOwner;
import com.briberia.module.videotiming.interfaces.VideoTimingClassOwner;
import com.briberia.streaming.tools.MTRawDataProducer;
import java.util.Map;

/**
 * Most state fields start at -1, so the first real message always differs from them and always
 * gets published.
 */
public abstract class MTDensiteService_3981 extends MTDensiteCardService2 implements MuxDemux3XX1Interface,
		GenericParamClassOwner, VideoTimingClassOwner, AudioProcClassOwner,
		MixerParamClassOwner, AudioDownmixClassOwner,
		MetadataGeneratorClassOwner, DolbyDecoderClassOwner,
		DolbyE_EncoderClassOwner, DolbyD_EncoderClassOwner,
		DSP700ClassOwner, DSP710DolbyDecoderClassOwner, AGCClassOwner, AudioDynamicProcClassOwner,
		MTRawDataProducer, ThumbnailClassOwner, RALMClassOwner,
		VideoMetadataClassOwner, LoudnessParamClassOwner,
		SignatureServiceHandlerOwner, AGCConstants, DolbyMetadataConstants, DUP701ClassOwner,
		ServiceFeaturesCommunicationHandler, AutomaticPresetRecall.AutomaticPresetRecallOwner, LoudnessControlFeatureClassOwner {

	
	/**
	 * Holds the last raw message from _1084; only its byte 0 is read here, after
	 * processAudioStatusMessage has been run on it.
	 */
	protected byte[] audioStatusBytes;
	
	
	// audio input status variables
	protected int[] abusPres = {-1, -1, -1, -1};
	/**
	 * Stays -1 until _1081 runs; after that it holds 0, 1 or 2 because of the clamp there.
	 */
	protected int cardSystem = -1;
	/**
	 * One entry per bit of byte 0 in _12F4. Index 1 starts at 1, so a first message with that bit
	 * set publishes nothing for it. checkCardSystemStatus waits until index 0 leaves -1.
	 */
	protected int[] mdPresence = {-1, 1, -1, -1, -1, -1, -1, -1};
	
	/**
	 * 0 means the card system matches the bus presence, 1 means a mismatch, and -1 means not yet
	 * computed.
	 */
	private int cardSystemStatus = -1;
	
	protected MixerParamInterface mixerParamClass;
	protected AudioDownmixInterface downmixClass;
	protected MetadataGeneratorInterface mdGenerator;
	
	
	protected int gen1PcmDecodeVal = -1;
	protected int gen2PcmDecodeVal = -1;
	
	/**
	 * Published source of the metadata input: 10 when the selected input has no metadata,
	 * otherwise the selected input number.
	 */
	protected int md_input_src = 9;
	
	private OverallStatusSupportedAlarm
			logID_a1Presence,
			logID_a2Presence,
			logID_CardSystem;
	
	private StatusLogAlarm csTextAlarm;

	/**
	 * Written only by refreshAudioStatus and read by checkGlobalAudioStatus.
	 */
	private int globalAudioStatus;
	
	
	/**
	 * When false, no presence or card-system alarms are sent and a card-system mismatch never
	 * reaches the dashboard.
	 */
	protected boolean abusSupported = true;
	
	protected LoudnessParamInterface mLoudnessMeter;
	private DolbyDecoderInterface dolbyDec1;
	private DolbyDecoderInterface dolbyDec2;
	
	private DUP701Interface dup701_1;
	private DolbyE_EncoderInterface encoderE_1;
	private DolbyD_EncoderInterface encoderD_1;
	
	private DSP700_JAInterface dsp700JA_1;
	
	private DSP710DolbyDecoderInterface dsp710_1;

	
	/**
	 * The slot comes from msg[0] through checkRange with bounds 0 and 1. For slot 0, dolbyDec1
	 * takes precedence, and dsp710_1 is reached only when dolbyDec1 is null. If no module matches,
	 * the method returns false.
	 */
	private boolean procDecoderMsg(int msgType, byte[] msg, Map exMap){
    	int moduleSlot = checkRange(msg[0], 0, 1);
		if (moduleSlot == 0 && dolbyDec1 != null){
    		return dolbyDec1.processMessage(msgType, msg, exMap);			
		}
		if (moduleSlot == 1 && dolbyDec2 != null){
    		return dolbyDec2.processMessage(msgType, msg, exMap);			
		}
		if (moduleSlot == 0 && dsp710_1 != null){
			return dsp710_1.processMessage(msgType, msg, exMap);			
		}
		return false;
	}
	
	private boolean _1459(byte[] msg, Map exMap) {
		return procEncoder_D(1, msg, exMap);
	}
	
	private boolean _1456(byte[] msg, Map exMap) {
		return procEncoder_D(3, msg, exMap);
	}

	/**
	 * Only slot 0 has a D encoder, so slot 1 always gives false.
	 */
	private boolean procEncoder_D(int msgType, byte[] msg, Map exMap) {
		int moduleSlot = checkRange(msg[0], 0, 1);
		if (moduleSlot == 0 && encoderD_1 != null){
    		return encoderD_1.processMessage(msgType, msg, exMap);			
		}
		return false;
	}
		
	private boolean _1451(byte[] msg, Map exMap) {
		return procEncoder_E(1, msg, exMap);
	}
	/**
	 * Sends message type 0 to both encoders, ignores both results and always reports the message
	 * as handled.
	 */
	private boolean _144E(byte[] msg, Map exMap) {
		procEncoder_E(0, msg, exMap);
		procEncoder_D(0, msg, exMap);
		return true;
	}
	
	private boolean _1454(byte[] msg, Map exMap) {
		return procEncoder_E(3, msg, exMap);
	}
	

	private boolean procEncoder_E(int msgType, byte[] msg, Map exMap) {
		int moduleSlot = checkRange(msg[0], 0, 1);
		if (moduleSlot == 0 && encoderE_1 != null){
    		return encoderE_1.processMessage(msgType, msg, exMap);			
		}
		return false;
	}


	/**
	 * Requires mdGenerator to be non-null and a MetadataGeneratorClass, because the casts below
	 * throw otherwise. The generator handles type 3 first, so the meter then sees the updated
	 * dialnorm segments.
	 */
	private boolean _12F8(byte[] msg, Map exMap) {
		boolean ret = mdGenerator.processMessage(3, msg, exMap);
		boolean[] pres = isInputPresence();
		if(mLoudnessMeter != null){
			// The cast goes through Object because the generator's segment arrays are declared
			// with a different element type than the meter expects.
			mLoudnessMeter.updateDialNormInputAndGen((DolbyMetaSeg3Interface[][]) (Object) ((MetadataGeneratorClass) mdGenerator).mDolbyMetaInputSeg3, 
					(DolbyMetaSeg3Interface[][]) (Object) ((MetadataGeneratorClass) mdGenerator).mDolbyMetaCurSeg3, 
					((MetadataGeneratorClass) mdGenerator).mdCurrSEG1_Prog, pres, exMap);
		}
		return ret;

	}


	private boolean _12E9(byte[] msg, Map exMap) {
		boolean ret = mdGenerator.processMessage(4, msg, exMap);
		boolean[]  pres = isInputPresence();
		if(mLoudnessMeter != null){
			mLoudnessMeter.updateProgSel(((MetadataGeneratorClass) mdGenerator).mdInputSEG1_Prog, ((MetadataGeneratorClass) mdGenerator).mdCurrSEG1_Prog, pres, parameters, exMap);
			mLoudnessMeter.updateAcceptButton(exMap, parameters);
		}
		return ret;
	}

	/**
	 * Returns a one-element array holding the presence of generator input 0 at its currently
	 * selected source.
	 */
	private boolean[] isInputPresence() {
		boolean[]pres = new boolean[1];
		pres[0] = mdGenerator.isInputPresent(0, 
				mdGenerator.getSelectedInput(0), true);
		return pres;
	}
	
	private boolean _12F6(byte[] msg, Map exMap) {
		boolean ret = mdGenerator.processMessage(2, msg, exMap);
		boolean[]  pres = isInputPresence();
		if(mLoudnessMeter != null){
			mLoudnessMeter.updateProgSel(((MetadataGeneratorClass) mdGenerator).mdInputSEG1_Prog, ((MetadataGeneratorClass) mdGenerator).mdCurrSEG1_Prog, pres, parameters, exMap);
			mLoudnessMeter.updateAcceptButton(exMap, parameters);
		}
		return ret;
	}

	
	/**
	 * Unlike the other generator handlers, the generator's result is discarded and true is always
	 * returned. General parameters are refreshed before the downmix path check, and the conflict
	 * check runs last.
	 */
	private boolean _12F1(byte[] msg, Map exMap) {
		mdGenerator.processMessage(0, msg, exMap);
		checkMetadataGeneralParameters(exMap);
		if(mdGenerator.isDownmixPathChanged(true)){
			downmixClass.setMetadataPath(mdGenerator.getDownmixPath(), exMap);
		}
		checkConflictMessage(exMap);
		return true;
	}


	private boolean _12EC(byte[] msg, Map exMap) {
		boolean ret = mdGenerator.processMessage(5, msg, exMap);
		boolean[] pres = isInputPresence();
		if(mLoudnessMeter != null){
			mLoudnessMeter.updateDialNormInputAndGen((DolbyMetaSeg3Interface[][]) (Object) ((MetadataGeneratorClass) mdGenerator).mDolbyMetaInputSeg3, 
					(DolbyMetaSeg3Interface[][]) (Object) ((MetadataGeneratorClass) mdGenerator).mDolbyMetaCurSeg3, 
					((MetadataGeneratorClass) mdGenerator).mdCurrSEG1_Prog, pres, exMap);
		}
		return ret;
	}
	
	private boolean _12F4(byte[] msg, Map exMap){
		// Bit 5 of byte 0 is handled before the loop because it also goes to the downmix. Since
		// mdPresence[5] is already updated here, the loop does not put it a second time. Example:
		// msg[0] = 0x21 sets bits 0 and 5 to 1.
		int tmp = (msg[0] >> 5) & 0x01;
		if (mdPresence[5] != tmp) {
			mdPresence[5] = tmp;
			exMap.put(DolbyMetadataCommonConstants.METADATA_PRESENCE_ARRAY[5], ServiceConstants.IntegerParams[tmp]);
			downmixClass.setMetadataPresence(tmp, exMap);
		}
		
		for (int i = 0; i < 8; i++){
			tmp = (msg[0] >> i) & 0x01;
			if (mdPresence[i] != tmp) {
				mdPresence[i] = tmp;
				exMap.put(DolbyMetadataCommonConstants.METADATA_PRESENCE_ARRAY[i], ServiceConstants.IntegerParams[tmp]);
			}
		}
		
		// PCM decoder state
		tmp = (msg[1] >> 6) & 0x01;  // 15th bit
		// A change also updates the info text of the first generator, passing true when the bit is
		// 0.
		if (gen1PcmDecodeVal != tmp) {
			gen1PcmDecodeVal = tmp;
			exMap.put(GENERATOR_PCM_DECODER_STATE[0], ServiceConstants.IntegerParams[tmp]);
			changeParameterInfo(exMap, "dMDCfgGenerator_INFO", tmp == 0, null);
		}
		
		tmp = (msg[2] >> 6) & 0x01;  // 23rd bit
		if (gen2PcmDecodeVal != tmp) {
			gen2PcmDecodeVal = tmp;
			exMap.put(GENERATOR_PCM_DECODER_STATE[1], ServiceConstants.IntegerParams[tmp]);
			changeParameterInfo(exMap, "dMDCfgGenerator2_INFO", tmp == 0, null);
		}
		
		// The generator sees the message only after the presence and PCM bits have been published,
		// and general parameters are recomputed from its new state.
		mdGenerator.processMessage(1, msg, exMap);
		checkMetadataGeneralParameters(exMap);
		return true;
	}
	
	/**
	 * Does nothing while mdGenerator is null.
	 */
	private void checkMetadataGeneralParameters(Map exMap) {
		if (mdGenerator != null) {

			int tmp = 10; // no metadata
			int presence = 0;
			int selected = mdGenerator.getSelectedInput(0);
			if (mdGenerator.isInputPresent(0, selected, false)){
				tmp = selected;
				presence = 1;

			}
			// The source parameter goes out only on change, but the presence below is pushed to
			// the optional modules on every call.
			if (md_input_src != tmp) {
				md_input_src = tmp;
				exMap.put(METADATA_INPUT_SOURCE[0], ServiceConstants.IntegerParams[tmp]);
			}
			
			if(dsp700JA_1 != null){
				dsp700JA_1.setMetadataSource(0, presence, exMap);
			}
			
			if(dup701_1 != null){
				dup701_1.setMetadataSource(0, presence, exMap);
			}
			
			boolean[] pres = isInputPresence();
			if(mLoudnessMeter != null){
				mLoudnessMeter.updateProgSel(((MetadataGeneratorClass) mdGenerator).mdInputSEG1_Prog, ((MetadataGeneratorClass) mdGenerator).mdCurrSEG1_Prog, pres, parameters, exMap);
				mLoudnessMeter.updateDialNormInputAndGen((DolbyMetaSeg3Interface[][]) (Object) ((MetadataGeneratorClass) mdGenerator).mDolbyMetaInputSeg3, 
						(DolbyMetaSeg3Interface[][]) (Object) ((MetadataGeneratorClass) mdGenerator).mDolbyMetaCurSeg3, 
						((MetadataGeneratorClass) mdGenerator).mdCurrSEG1_Prog, pres, exMap);
			}
		}

		
	}

	private boolean _1205(byte[] msg, Map exMap) {
		// Hands the whole message to the mixer as a group, with the two numeric arguments 0 and 8.
		return mixerParamClass.processMessageGroup(msg, exMap, 0, 8);
	}
	
	private boolean _1089(byte[] msg, Map exMap) {
		// The first message byte is also passed on separately as the third argument.
		return mixerParamClass.processMessagePair(msg, exMap, msg[0]);
	}
	
	private void refreshAudioProc(Map exMap) {
		
	}
	
	private boolean _1081(byte[] msg, Map exMap) {
		// Any value above 1 becomes 2. For example, 5 becomes 2, which keeps the index inside the
		// ranges used for IntegerParams and CS_VALS.
		int tmp  = msg[0];
		if(tmp > 1) tmp = 2;
		if (cardSystem != tmp) {
			cardSystem = tmp;
			exMap.put("dCardSystemConfig", ServiceConstants.IntegerParams[tmp]);
			if(abusSupported) dispatchAlarm(csTextAlarm, LEX.CS_VALS[tmp]);
			
			// The mixer is told the new system before the mismatch status is recomputed.
			mixerParamClass.setCardSystem(cardSystem, exMap);
			checkCardSystemStatus(exMap);
			return true;
		}
		
		
		// Returns false when the system is unchanged, and nothing is published in that case.
		return false;
	}
	
	private void checkCardSystemStatus(Map exMap){
		// Waits until both the card system and the metadata presence have been received at least
		// once.
		if(cardSystem == -1 || mdPresence[0] == -1) return;
		int newVal = 0; // card system matches audio presence
		// Card is OK if those combinations:
		// 0-0-0, 1-1-0, 2-1-1
		if ((cardSystem != 0 || abusPres[0] != 0 || abusPres[1] != 0) &&
				(cardSystem != 1 || abusPres[0] != 1 || abusPres[1] != 0) &&
				(cardSystem != 2 || abusPres[0] != 1 || abusPres[1] != 1)){
			newVal = 1;
		}
		if (cardSystemStatus != newVal) {
			cardSystemStatus = newVal;
			exMap.put("dCardSystemStatus", ServiceConstants.IntegerParams[cardSystemStatus]);
			if(abusSupported)dispatchAlarm(logID_CardSystem, cardSystemStatus);
			
			// The dashboard is recomputed only when the mismatch status actually changes.
			checkGlobalAudioStatus(exMap);
		}
		
	}
	
	/**
	 * The source argument is not used. Only the new level is stored before the dashboard is
	 * re-evaluated.
	 */
	public void refreshAudioStatus(GenericParamInterface source, Map map, int globalAudioStatus){
		this.globalAudioStatus = globalAudioStatus;
		checkGlobalAudioStatus(map);
	}
	
	private void checkGlobalAudioStatus(Map exMap){
		// A card-system mismatch outranks silence. Global levels 3 and 2 give dashboard levels 3
		// and 2, and any other value ends at Audio OK.
		if(abusSupported && cardSystemStatus == 1){
			sendDashboardStatus(3, 0, "Card System Mismatch", "aAudioStatus_INFO", exMap, null);			
		}else if (globalAudioStatus == 3){
			sendDashboardStatus(3, 1, "CH(s) Silence", "aAudioStatus_INFO", exMap, null);
		}else if (globalAudioStatus == 2) {
			sendDashboardStatus(2, 1, "CH(s) Silence", "aAudioStatus_INFO", exMap, null);
		}else if (globalAudioStatus == 2) {
			sendDashboardStatus(0, 1, "Silence Detects and Alarms are Disabled", "aAudioStatus_INFO", exMap, null);
		}else{
			sendDashboardStatus(1, 1, "Audio OK", "aAudioStatus_INFO", exMap, null);
		}		
	}
	
	

	
	public void setCardSystem(String type, Object val) {
		// getNewIntVal receives the current cardSystem and the bounds 0 and 2. A result of
		// Integer.MAX_VALUE stops the command from being sent.
		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(),  cardSystem, 0, 2);
		if (v == Integer.MAX_VALUE) return;
		// Three bytes: the two command bytes 0x10 and 0x82, followed by the new system value.
		byte[] msg = new byte[3];
		msg[0] = 0x10;
		msg[1] = (byte) 0x82;
		msg[2] = (byte) v;
		setCommand(0x1082, msg, "dCardSystemConfig", false);
	}
	

	private boolean _1084(byte[] msg, Map exMap) {
		this.audioStatusBytes = msg;
		processAudioStatusMessage(exMap, false);
		// Maps each abusPres index to a bit of byte 0: index 0 to bit 6, 1 to bit 7, 2 to bit 4
		// and 3 to bit 5. For example, 0x40 gives {1,0,0,0}. The byte is sign-extended before the
		// shift, but the 0x01 mask still keeps the right bit.
		int[] shifts = {6, 7, 4, 5};
		for(int i =0; i < 4; i++){
			int val = (audioStatusBytes[0] >>> shifts[i]) & 0x01;
			if (abusPres[i] != val) {
				abusPres[i] = val;
				exMap.put(ABUS_PRESENCE[i], ServiceConstants.IntegerParams[val]);
				if(abusSupported){
					if(i==0){
						// The alarm value is inverted, so an absent bus (0) raises the alarm with
						// 1. Only indexes 0 and 1 have alarms.
						dispatchAlarm(logID_a1Presence, val == 0 ? 1 : 0);
						
					}else if(i ==1){
						dispatchAlarm(logID_a2Presence, val == 0 ? 1 : 0);
					}

				}
				
			}
			
		}
		
		// Runs even when no presence bit changed, so the status is evaluated after every such
		// message.
		checkCardSystemStatus(exMap);
		
		
		
		return true;
	}
	
}
