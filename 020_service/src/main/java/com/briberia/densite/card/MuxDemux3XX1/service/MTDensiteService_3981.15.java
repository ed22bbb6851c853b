/*
 * Decodes a fiber optic transceiver status message and turns it into parameter updates in the
 * caller's map, publishing only values that differ from those kept from the previous message. The
 * private decoder first settles the module id and its derived module type, then reads power,
 * temperature and voltage for two channels, and always finishes by calling
 * processFiberDependencies with the same map. Each reading is stored in fiberModule before it is
 * published. For module type 3, the channel 2 readings are published under the channel 1 keys and
 * the channel 1 readings are stored but not published.
 */
package com.briberia.densite.card.MuxDemux3XX1.service;

import com.briberia.densite.card.MuxDemux3XX1.interfaces.MuxDemux3XX1Interface;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.feature.api.ServiceFeaturesCommunicationHandler;
import com.briberia.feature.loudnesslogger.interfaces.LoudnessControlFeatureClassOwner;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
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
import com.briberia.module.fiber.interfaces.SFPModuleSpecs;
import com.briberia.module.fiber.service.FiberModuleData;
import com.briberia.module.loudness.interfaces.LoudnessParamClassOwner;
import com.briberia.module.ralm.interfaces.RALMClassOwner;
import com.briberia.module.signature.interfaces.SignatureServiceHandlerOwner;
import com.briberia.module.thumbnail.interfaces.ThumbnailClassOwner;
import com.briberia.module.videometadata.interfaces.VideoMetadataClassOwner;
import com.briberia.module.videotiming.interfaces.VideoTimingClassOwner;
import com.briberia.streaming.tools.MTRawDataProducer;
import java.util.Map;

/**
 * Abstract card service that joins the listed owner interfaces. In this class it holds the fiber
 * module state that lasts between status messages.
 */
public abstract class MTDensiteService_3981 extends MTDensiteCardService2 implements MuxDemux3XX1Interface,
		GenericParamClassOwner, VideoTimingClassOwner, AudioProcClassOwner, MixerParamClassOwner,
		AudioDownmixClassOwner, MetadataGeneratorClassOwner, DolbyDecoderClassOwner, DolbyE_EncoderClassOwner,
		DolbyD_EncoderClassOwner, DSP700ClassOwner, DSP710DolbyDecoderClassOwner, AGCClassOwner,
		AudioDynamicProcClassOwner, MTRawDataProducer, ThumbnailClassOwner, RALMClassOwner, VideoMetadataClassOwner,LoudnessParamClassOwner,
		SignatureServiceHandlerOwner, AGCConstants, DolbyMetadataConstants, DUP701ClassOwner,
		ServiceFeaturesCommunicationHandler, AutomaticPresetRecall.AutomaticPresetRecallOwner, LoudnessControlFeatureClassOwner {



	// fiber parameters
	protected int fiberModuleType = -1;

	/**
	 * Last decoded fiber values, which each message is compared against so that only changes reach
	 * exMap.
	 */
	private FiberModuleData fiberModule = new FiberModuleData();

	/**
	 * Reads byte 0 (module id), bytes 2-3 and 4-5 (power), 6 and 8 (temperature), and 10-11 and
	 * 12-13 (voltage), so msg must hold at least 14 bytes or an ArrayIndexOutOfBoundsException is
	 * thrown. It returns true on every path that completes.
	 */
	private boolean _1218_ver_300(byte[] msg, Map exMap) {
		boolean isModuleTypeChanged = false;
		// The mask reads the byte as unsigned, so 0xC8 gives 200 rather than -56; an id at or
		// beyond FIBER_MODELS.length is replaced by 0.
		int tmp = 0x000000FF & ((int) msg[0]);
		tmp = tmp >= FIBER_MODELS.length ? 0 : tmp;

		if (fiberModuleType != tmp) {
			fiberModuleType = tmp;
		}

		// The type is derived again only when the id changes, and the type parameters are
		// published only when that derived type differs from the stored one.
		if (fiberModule.getModuleID() != tmp) {
			fiberModule.setModuleID(tmp);
			int moduleType = SFPModuleSpecs.geModuleType_extended(tmp);
			if (fiberModule.getModuleType() != moduleType) {
				isModuleTypeChanged = true;

				fiberModule.setModuleType(moduleType);
				exMap.put("dFiberStatusTypeSFP1", new MTParameter(moduleType, 1));
				exMap.put("dFiberStatusTypeChA", new MTParameter(SFPModuleSpecs.getShortType(moduleType, 0),
						1));
				exMap.put("dFiberStatusTypeChB", new MTParameter(SFPModuleSpecs.getShortType(moduleType, 1),
						1));
			}
		}

		// This is read after the possible update above, so every reading below uses the type for
		// the current id.
		int moduleType = fiberModule.getModuleType();

		// channel 1 power parameter, converted to dB;
		// for module type 3 the channel 1 parameters are filled from the channel 2 data
		double newVal = -Double.MAX_VALUE;
		if (SFPModuleSpecs.isModulePresent(moduleType)) {
			newVal = DensiteByteParser.twoBytesToInt(msg[2], msg[3]);
			// Example: raw 5000 gives 10 * log10(0.5) = -3.0103, rounded to -3.01 dB. A raw 0
			// gives -Infinity, which rounds to a large negative value that is shown as "< -30".
			newVal = Math.log10(newVal / 10000) * 10; // 10 * log10 ( value / 10000 )
			newVal = Math.round(newVal * 100.0d) / 100.0d; // round to 0.01
		}
		// Double.compare matches values exactly, including the sentinel, so an unchanged reading
		// is neither stored again nor published.
		if (Double.compare(fiberModule.getPowerCH1(), newVal) != 0) {
			fiberModule.setPowerCH1(newVal);
			if (moduleType != 3) { // channel 1 is filled from channel 2 data for module type 3
				String strVal = convertPowerToString(newVal);
				exMap.put("dFiberStatusCh1Power", new MTParameter(strVal));
			}
		}

		// channel 2 power parameter, converted to dB
		newVal = -Double.MAX_VALUE;
		if (SFPModuleSpecs.isModulePresent(moduleType)) {
			newVal = DensiteByteParser.twoBytesToInt(msg[4], msg[5]);
			newVal = Math.log10(newVal / 10000) * 10; // 10 * log10 ( value / 10000 )
			newVal = Math.round(newVal * 100.0d) / 100.0d; // round to 0.01
		}
		// for module type 3 this value goes to the channel 1 parameter
		if (Double.compare(fiberModule.getPowerCH2(), newVal) != 0) {
			fiberModule.setPowerCH2(newVal);
			String strVal = convertPowerToString(newVal);

			// Type 3 writes channel 2 power to the channel 1 key, which is why the channel 1 block
			// above does not publish for that type.
			String paramKey = moduleType == 3 ? "dFiberStatusCh1Power" : "dFiberStatusCh2Power";
			exMap.put(paramKey, new MTParameter(strVal));
		}

		// channel1 temperature parameter
		newVal = -Double.MAX_VALUE;
		if (SFPModuleSpecs.isModulePresent(moduleType)) {
			// Unsigned byte, so the temperature ranges from 0 to 255 and is shown as a whole
			// number.
			newVal = (int) (0x000000FF & msg[6]);
		}
		if (Double.compare(fiberModule.getTemperatureCH1(), newVal) != 0) {
			fiberModule.setTemperatureCH1(newVal);
			if (moduleType != 3) { // channel 1 is filled from channel 2 data for module type 3
				String newStringVal = newVal > -Double.MAX_VALUE ? String.valueOf((int) newVal) : "N/A";
				exMap.put("dFiberStatusCh1Temp", new MTParameter(newStringVal));
			}
		}

		// channel2 temperature parameter, set to channel 1 for module type 3
		newVal = -Double.MAX_VALUE;
		if (SFPModuleSpecs.isModulePresent(moduleType)) {
			newVal = (int) (0x000000FF & msg[8]);
		}
		if (Double.compare(fiberModule.getTemperatureCH2(), newVal) != 0) {
			fiberModule.setTemperatureCH2(newVal);
			String newStringVal = newVal > -Double.MAX_VALUE ? String.valueOf((int) newVal) : "N/A";
			String paramKey = moduleType == 3 ? "dFiberStatusCh1Temp" : "dFiberStatusCh2Temp";
			exMap.put(paramKey, new MTParameter(newStringVal));
		}

		// channel1 voltage parameter
		newVal = -Double.MAX_VALUE;
		if (SFPModuleSpecs.isModulePresent(moduleType)) {
			// Example: raw 33000 / 10000 = 3.3, shown as "3.3".
			newVal = DensiteByteParser.twoBytesToInt(msg[10], msg[11]) / 10000.0d;
			newVal = Math.round(newVal * 100.0d) / 100.0d; // round to 0.01
		}
		if (Double.compare(fiberModule.getVoltageCH1(), newVal) != 0) {
			fiberModule.setVoltageCH1(newVal);
			if (moduleType != 3) { // channel 1 is filled from channel 2 data for module type 3
				String newStringVal = newVal > -Double.MAX_VALUE ? String.valueOf(newVal) : "N/A";
				exMap.put("dFiberStatusCh1Voltage", new MTParameter(newStringVal));
			}
		}

		// channel2 voltage parameter, set to channel 1 for module type 3
		newVal = -Double.MAX_VALUE;
		if (SFPModuleSpecs.isModulePresent(moduleType)) {
			newVal = DensiteByteParser.twoBytesToInt(msg[12], msg[13]) / 10000.0d;
			newVal = Math.round(newVal * 100.0d) / 100.0d; // round to 0.01
		}
		if (Double.compare(fiberModule.getVoltageCH2(), newVal) != 0) {
			fiberModule.setVoltageCH2(newVal);
			String newStringVal = newVal > -Double.MAX_VALUE ? String.valueOf(newVal) : "N/A";
			String paramKey = moduleType == 3 ? "dFiberStatusCh1Voltage" : "dFiberStatusCh2Voltage";
			exMap.put(paramKey, new MTParameter(newStringVal));
		}

		// This runs on every message, even when no entry was added above.
		processFiberDependencies(exMap);

		return true;
	}

	/**
	 * The sentinel is checked first because -Double.MAX_VALUE is also below -30 and would
	 * otherwise show as "< -30". For example, -3.01 becomes "-3.01" and -35.2 becomes "< -30".
	 */
	private String convertPowerToString(double powerValue) {
		String strVal = "";
		if (powerValue == -Double.MAX_VALUE) {
			strVal = "N/A";
		} else if (powerValue < -30.00) {
			strVal = "< -30";
		} else {
			strVal = String.valueOf(powerValue);
		}

		return strVal;
	}

}
