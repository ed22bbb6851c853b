/*
 * Keeps the card's twenty user preset names in step with the device and builds the byte commands
 * that feature modules send to it. The _XXXX handlers take incoming message payloads, update the
 * shared label arrays and current-preset fields, and put refreshed parameters into the exMap they
 * are given. The generic, metadata, AGC and JA preset lists are refreshed through the update
 * helpers. The set, load and save methods prefix a payload with the two bytes of the command code
 * and hand it to setCommand. DUP701-family messages go to whichever module interface is present.
 */
package com.briberia.densite.card.MuxDemux3XX1.service;

import com.briberia.densite.card.MuxDemux3XX1.interfaces.MuxDemux3XX1Interface;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.densite.coreconstants.DSP700Constants;
import com.briberia.densite.coreconstants.DolbyMetaSeg3Interface;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.feature.api.ServiceFeaturesCommunicationHandler;
import com.briberia.feature.loudnesslogger.interfaces.LoudnessControlFeatureClassOwner;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.module.agc.interfaces.AGCClassOwner;
import com.briberia.module.agc.interfaces.AGCConstants;
import com.briberia.module.agc.interfaces.AGCInterface;
import com.briberia.module.api.GenericParamClassOwner;
import com.briberia.module.api.GenericParamInterface;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixClassOwner;
import com.briberia.module.audiodynaproc.interfaces.AudioDynamicProcClassOwner;
import com.briberia.module.audiomixer.interfaces.MixerParamClassOwner;
import com.briberia.module.audioproc.interfaces.AudioProcClassOwner;
import com.briberia.module.autopresetrecall.AutomaticPresetRecall;
import com.briberia.module.dolbyDencoder.interfaces.DolbyD_EncoderClassOwner;
import com.briberia.module.dolbyEencoder.interfaces.DolbyE_EncoderClassOwner;
import com.briberia.module.dolbydecoder.interfaces.DolbyDecoderClassOwner;
import com.briberia.module.dolbymetadata.MetadataGeneratorClass;
import com.briberia.module.dolbymetadata.interfaces.MetadataGeneratorClassOwner;
import com.briberia.module.dolbymetadata.interfaces.MetadataGeneratorInterface;
import com.briberia.module.dsp700.interfaces.DSP700ClassOwner;
import com.briberia.module.dsp700.interfaces.DSP700Interface;
import com.briberia.module.dsp700junger.interfaces.DSP700_JAInterface;
import com.briberia.module.dsp710dolbydecoder.interfaces.DSP710DolbyDecoderClassOwner;
import com.briberia.module.dup701.interfaces.DUP701ClassOwner;
import com.briberia.module.dup701.interfaces.DUP701Interface;
import com.briberia.module.loudness.interfaces.LoudnessParamClassOwner;
import com.briberia.module.loudness.interfaces.LoudnessParamInterface;
import com.briberia.module.ralm.interfaces.RALMClassOwner;
import com.briberia.module.signature.interfaces.SignatureServiceHandlerOwner;
import com.briberia.module.thumbnail.interfaces.ThumbnailClassOwner;
import com.briberia.module.videometadata.interfaces.VideoMetadataClassOwner;
import com.briberia.module.videotiming.interfaces.VideoTimingClassOwner;
import com.briberia.streaming.tools.MTRawDataConsumer;
import com.briberia.streaming.tools.MTRawDataProducer;
import java.util.ArrayList;
import java.util.Map;

public abstract class MTDensiteService_3981 extends MTDensiteCardService2 implements MuxDemux3XX1Interface, GenericParamClassOwner, VideoTimingClassOwner, AudioProcClassOwner, MixerParamClassOwner, AudioDownmixClassOwner, MetadataGeneratorClassOwner, DolbyDecoderClassOwner, DolbyE_EncoderClassOwner, DolbyD_EncoderClassOwner, DSP700ClassOwner, DSP710DolbyDecoderClassOwner, AGCClassOwner, AudioDynamicProcClassOwner, MTRawDataProducer, ThumbnailClassOwner, RALMClassOwner, VideoMetadataClassOwner, LoudnessParamClassOwner, SignatureServiceHandlerOwner, AGCConstants, DolbyMetadataConstants, DUP701ClassOwner, ServiceFeaturesCommunicationHandler, AutomaticPresetRecall.AutomaticPresetRecallOwner, LoudnessControlFeatureClassOwner {

	/**
	 * Read in _1701 as a MetadataGeneratorClass to reach its input and current Dolby segment data,
	 * so it must be that concrete class whenever mLoudnessMeter is set.
	 */
	protected MetadataGeneratorInterface mdGenerator;

	/**
	 * When null, parseLabels skips rebuilding the AGC preset list and its current-name parameters.
	 */
	protected AGCInterface agcHandler;
	protected LoudnessParamInterface mLoudnessMeter;

	/**
	 * Only read here; procDUP701Msg checks dsp700LA_1, then dsp700JA_1, then dup701_1, so a set LA
	 * interface takes messages ahead of the other two.
	 */
	private DUP701Interface dup701_1;
	private DSP700Interface dsp700LA_1;
	private DSP700_JAInterface dsp700JA_1;

	/**
	 * Display labels by device preset index: 0-4 generic, 5-9 metadata, 10-14 AGC, 15-19 JA.
	 * Entries 5-19 are rewritten into decorated form such as "META 2 (name)" when names arrive, so
	 * only 0-4 hold raw names.
	 */
	private String[] presetLabels = {"U1", "U2", "U3", "U4", "U5", "U1", "U2", "U3", "U4", "U5", "U6", "U7", "U8", "U9", "U10", "JA1", "JA2", "JA3", "JA4", "JA5"};

	/**
	 * Raw, undecorated names for each group, indexed from 0 within the group. They are published
	 * as lists, and pALC and pJA are also passed to the current-name updaters.
	 */
	String[] pMeta = {"U1", "U2", "U3", "U4", "U5", "U6", "U7", "U8", "U9", "U10"};
	String[] pALC = {"U1", "U2", "U3", "U4", "U5"};
	String[] pJA = {"JA1", "JA2", "JA3", "JA4", "JA5"};

	/**
	 * Last values reported for the current and previous metadata presets. Starting at -1 makes the
	 * first _12E7 message publish all of them.
	 */
	private int currentMetaPreset1 = -1;
	private int currentMetaPreset2 = -1;

	private int currentMetaPreset1_Last = -1;
	private int currentMetaPreset2_Last = -1;

	private void updateMetadataPresetNames(Map exMap) {
		// here the meta pressets are the second part of preset names

		MTParameter p = (MTParameter) parameters.get(METADATA_CONFIG_LOAD_PRESET_INFO[0]);
		MTChoiceInfo chInfo = (MTChoiceInfo) p.getValue();

		// Only the first five choices are relabelled, so each choice list is assumed to have at
		// least five entries.
		int mx = 5;
		for (int i = 0; i < mx; i++) {
			chInfo.choices[i].label = presetLabels[5 + i];
		}
		exMap.put(METADATA_CONFIG_LOAD_PRESET_INFO[0], p);
		exMap.put(METADATA_CONFIG_LOAD_PRESET_INFO[1], p);

		p = (MTParameter) parameters.get(METADATA_CONFIG_SAVE_PRESET_INFO[0]);
		chInfo = (MTChoiceInfo) p.getValue();

		for (int i = 0; i < mx; i++) {
			chInfo.choices[i].label = presetLabels[5 + i];
		}
		exMap.put(METADATA_CONFIG_SAVE_PRESET_INFO[0], p);
		exMap.put(METADATA_CONFIG_SAVE_PRESET_INFO[1], p);

		p = (MTParameter) parameters.get(METADATA_CONFIG_INPUT_PRESET_INFO[0]);
		chInfo = (MTChoiceInfo) p.getValue();

		for (int i = 0; i < mx; i++) {
			chInfo.choices[i].label = presetLabels[5 + i];
		}
		exMap.put(METADATA_CONFIG_INPUT_PRESET_INFO[0], p);
		exMap.put(METADATA_CONFIG_INPUT_PRESET_INFO[1], p);
	}

	/**
	 * Gives the AGC load/save choice list labels from presetLabels[10..14] and publishes that one
	 * parameter under all four AGC_PRESET_LOAD_SAVE_INFO keys.
	 */
	private void updateAGCPresetNames(Map exMap) {

		MTParameter p = (MTParameter) parameters.get(AGC_PRESET_LOAD_SAVE_INFO[0]);
		MTChoiceInfo chInfo = (MTChoiceInfo) p.getValue();

		int mx = 5;
		for (int i = 0; i < mx; i++) {
			chInfo.choices[i].label = presetLabels[10 + i];
		}
		exMap.put(AGC_PRESET_LOAD_SAVE_INFO[0], p);
		exMap.put(AGC_PRESET_LOAD_SAVE_INFO[1], p);
		exMap.put(AGC_PRESET_LOAD_SAVE_INFO[2], p);
		exMap.put(AGC_PRESET_LOAD_SAVE_INFO[3], p);
	}

	/**
	 * Splits a names block into 20 fixed 17-byte slots, so x needs at least 340 bytes or the copy
	 * throws. For example, slot bytes 'A','B',0 give lastIndex 2 and the name "AB".
	 */
	private ArrayList parseNames(byte[] x) {
		ArrayList lst = new ArrayList();
		int st = 0;

		// 20 names of 17 bytes each, zero terminated
		final int sz = 17;
		for (int i = 0; i < 20; i++) {
			byte[] b = new byte[sz];
			int idx = st + i * sz;
			System.arraycopy(x, idx, b, 0, sz);
			// lastIndex stays 0 both when the first byte is zero and when the slot has no zero
			// byte, and both cases give an empty name.
			int lastIndex = 0;
			for (int j = 0; j < sz; j++) {
				if (b[j] == 0) {
					lastIndex = j;
					break;
				}
			}
			if (lastIndex == 0) {
				lst.add(new String());
			} else {
				lst.add(new String(b, 0, lastIndex));
			}
		}
		return lst;
	}

	private boolean _13F1(byte[] x, Map exMap) {
		parseLabels(x, exMap);
		return true;
	}

	/**
	 * Handles a single renamed preset. x[0] is the preset index and the name bytes follow up to
	 * the first zero found from position 2. For example, {7,'M','X',0} gives len 3, a two-byte
	 * name "MX", and since 7 falls in 5..9, pMeta[2]="MX" and presetLabels[7]="META 3 (MX)".
	 */
	private boolean _12FE(byte[] x, Map exMap) {
		int idx = x[0];
		// An index of 20 or more is ignored and nothing is published.
		if (idx < presetLabels.length) {
			String name;
			if (x.length > 1) {
				int len = 1;
				for (int i = 2; i < x.length; i++) {
					if (x[i] == 0) {
						len = i;
						break;
					}
				}
				byte[] b = new byte[len - 1];
				System.arraycopy(x, 1, b, 0, b.length);
				name = new String(b);
			} else {
				name = new String();
			}

			// here we use dynamic lists and set idx, for the new name
			exMap.put("dPresetsNames", new MTParameter(presetLabels, 1, true, 1));
			presetLabels[idx] = name;

			// The index decides which group is refreshed: 0-4 generic, 15-19 JA, 10-14 AGC, and
			// the rest (5-9) metadata. The JA test must come before the AGC one because both use a
			// lower bound.
			if ( idx < 5) {
				updatePresetNames(exMap);
			} else if (idx >= 15) {
				//JA Presets
				pJA[idx - 15] = name;
				exMap.put(DSP700Constants.JA_PRESETS[0], new MTParameter(pJA, 1, true, 1));
				String ja = new String("ALC " + (idx - 15 + 1));
				// A name that already equals the group default, ignoring case and surrounding
				// spaces, is shown as just the default rather than "ALC 1 (ALC 1)".
				if (presetLabels[idx] != null && !presetLabels[idx].trim().equalsIgnoreCase(ja)) {
					presetLabels[idx] = ja + " (" + presetLabels[idx].trim() + ")";
				} else {
					presetLabels[idx] = ja;
				}
				updateJAPresetNames(exMap);
				updateJACurrentPresetNames(exMap);
			} else if (idx >= 10) {
				//AGC presets
				pALC[idx - 10] = name;
				exMap.put(AGC_PRESETS[0], new MTParameter(pALC, 1, true, 1));
				String alc = new String("ALC " + (idx - 10 + 1));
				if (presetLabels[idx] != null && !presetLabels[idx].trim().equalsIgnoreCase(alc)) {
					presetLabels[idx] = alc + " (" + presetLabels[idx].trim() + ")";
				} else {
					presetLabels[idx] = alc;
				}
				updateAGCPresetNames(exMap);
				updateAGCCurrentNames(exMap, pALC);
			} else {
				pMeta[idx - 5] = name;
				exMap.put("dPresetsNamesMeta", new MTParameter(pMeta, 1, true, 1));
				String meta = new String("META " + (idx - 5 + 1));
				if (presetLabels[idx] != null && !presetLabels[idx].trim().equalsIgnoreCase(meta)) {
					presetLabels[idx] = meta + " (" + presetLabels[idx].trim() + ")";
				} else {
					presetLabels[idx] = meta;
				}
				updateMetadataPresetNames(exMap);
			}
			exMap.put("dPresetsNames", new MTParameter(presetLabels, 1, true, 1));
		}
		return true;
	}

	/**
	 * val must be an Object[] holding an Integer index and a String name. The message is 0x12,
	 * 0xFF, the index byte, the name bytes and a zero terminator, so "Abc" for index 3 makes a
	 * 7-byte message. Names are cut to 16 characters to fit the 17-byte slots that parseNames
	 * reads back.
	 */
	public void setPresetName(String type, Object val) {
		Object[] o = (Object[]) val;
		int index = (Integer) o[0];
		String name = (String) o[1];
		if (name.length() > 16) {
			name = name.substring(0, 16);
		}
		byte[] bArray = name.getBytes();
		byte[] msg = new byte[bArray.length + 4];
		msg[0] = (byte) 0x12;
		msg[1] = (byte) 0xFF;
		msg[2] = (byte) index;
		System.arraycopy(bArray, 0, msg, 3, bArray.length);
		msg[msg.length - 1] = (byte) 0x00;

		// The reply key ends with the index, so renames of different presets get different keys.
		setCommand(0x12FF, msg, "dPresetsName" + index, false);
	}

	/**
	 * m[0] and m[1] are the current metadata presets of the two channels. When the payload has
	 * four bytes, m[2] and m[3] are the previous ones. A value goes into exMap only when it
	 * differs from the stored one, which keeps repeated status messages from resending unchanged
	 * parameters.
	 */
	private boolean _12E7(byte[] m, Map exMap) {
		int tmp = checkRange(m[0], 0, 12);

		if (currentMetaPreset1 != tmp) {
			currentMetaPreset1 = tmp;
			exMap.put(CURRENT_METADATA_PRESETS[0], ServiceConstants.IntegerParams[tmp]);
		}

		tmp = checkRange(m[1], 0, 12);
		if (currentMetaPreset2 != tmp) {
			currentMetaPreset2 = tmp;
			exMap.put(CURRENT_METADATA_PRESETS[1], ServiceConstants.IntegerParams[tmp]);
		}

		if (m.length >= 4) {

			tmp = checkRange(m[2], 0, 12);
			if (currentMetaPreset1_Last != tmp) {
				currentMetaPreset1_Last = tmp;
				exMap.put(CURRENT_METADATA_PRESETS_OLD[0], ServiceConstants.IntegerParams[tmp]);
			}

			tmp = checkRange(m[3], 0, 12);
			if (currentMetaPreset2_Last != tmp) {
				currentMetaPreset2_Last = tmp;
				exMap.put(CURRENT_METADATA_PRESETS_OLD[1], ServiceConstants.IntegerParams[tmp]);
			}
		}
		return true;
	}

	/**
	 * Rebuilds every preset label from a full names block. Raw names are copied into pMeta, pALC
	 * and pJA before presetLabels[5..19] are decorated, so the group lists keep the plain names.
	 */
	private boolean parseLabels(byte[] m, Map exMap) {
		ArrayList lst = parseNames(m);
		int mx = lst.size();
		for (int i = 0; i < mx; i++) {
			String n = (String) lst.get(i);
			if (n != null) {
				presetLabels[i] = n;
			}
		}

		System.arraycopy(presetLabels, 5, pMeta, 0, 5);
		System.arraycopy(presetLabels, 10, pALC, 0, 5);
		System.arraycopy(presetLabels, 15, pJA, 0, 5);

		String meta;
		for (int i = 5, j = 0; i < 10; i++, j++) {
			meta = new String("META " + (j + 1));
			if (presetLabels[i] != null && !presetLabels[i].trim().equalsIgnoreCase(meta)) {
				presetLabels[i] = meta + " (" + presetLabels[i].trim() + ")";
			} else {
				presetLabels[i] = meta;
			}

		}

		String alc;
		for (int i = 10, j = 0; i < 15; i++, j++) {
			alc = new String("ALC " + (j + 1));
			if (presetLabels[i] != null && !presetLabels[i].trim().equalsIgnoreCase(alc)) {
				presetLabels[i] = alc + " (" + presetLabels[i].trim() + ")";
			} else {
				presetLabels[i] = alc;
			}
		}

		String ja;
		// JA entries (15-19) are decorated with the same "ALC n" prefix as AGC entries, with n
		// counting from 1 within the group.
		for (int i = 15, j = 0; i < 20; i++, j++) {
			ja = new String("ALC " + (j + 1));
			if (presetLabels[i] != null && !presetLabels[i].trim().equalsIgnoreCase(ja)) {
				presetLabels[i] = ja + " (" + presetLabels[i].trim() + ")";
			} else {
				presetLabels[i] = ja;
			}
		}

		exMap.put("dPresetsNamesMeta", new MTParameter(pMeta, 1, true, 1));
		exMap.put("dPresetsNames", new MTParameter(presetLabels, 1, true, 1));

		// Generic and metadata lists are always refreshed. AGC lists are refreshed only when
		// agcHandler exists, using a five-entry copy of pALC. JA lists are always refreshed.
		updatePresetNames(exMap);

		updateMetadataPresetNames(exMap);

		if (agcHandler != null) {
			String[] agcPresets = new String[5];
			System.arraycopy(pALC, 0, agcPresets, 0, 5);
			exMap.put(AGC_PRESETS[0], new MTParameter(agcPresets, 1, true, 1));
			updateAGCPresetNames(exMap);
			updateAGCCurrentNames(exMap, agcPresets);
		}

		exMap.put(DSP700Constants.JA_PRESETS[0], new MTParameter(pJA, 1, true, 1));
		updateJAPresetNames(exMap);
		updateJACurrentPresetNames(exMap);


		return true;
	}

	/**
	 * The _1601, _1611, _1614, _1618 and _161A handlers map to message types 0-4 for
	 * procDUP701Msg.
	 */
	private boolean _1601(byte[] m, Map exMap) {
		return procDUP701Msg(0, m, exMap);
	}

	private boolean _1611(byte[] m, Map exMap) {
		return procDUP701Msg(1, m, exMap);
	}

	private boolean _1614(byte[] m, Map exMap) {
		return procDUP701Msg(2, m, exMap);
	}

	private boolean _1618(byte[] m, Map exMap) {
		return procDUP701Msg(3, m, exMap);
	}

	private boolean _161A(byte[] m, Map exMap) {
		return procDUP701Msg(4, m, exMap);
	}

	/**
	 * Only slot 0 is dispatched, to the first present interface in the order LA, JA, DUP701, and
	 * that module's result is returned. If the slot is not 0 or no module is present,
	 * checkMetadataGeneralParameters runs and false is returned.
	 */
	private boolean procDUP701Msg(int msgType, byte[] m, Map exMap) {
		int moduleSlot = checkRange(m[0], 0, 1);

		if (moduleSlot == 0) {
			if (dsp700LA_1 != null) {
				return dsp700LA_1.processMessage(msgType, m, exMap);
			} else if (dsp700JA_1 != null) {
				return dsp700JA_1.processMessage(msgType, m, exMap);
			} else if (dup701_1 != null) {
				return dup701_1.processMessage(msgType, m, exMap);
			}
		}
		this.checkMetadataGeneralParameters(exMap);
		return false;
	}

	/**
	 * Like procDUP701Msg but only for the JA interface, with no metadata fallback.
	 */
	private boolean procDSP700_JA_Msg(int msgType, byte[] m, Map exMap) {
		int moduleSlot = checkRange(m[0], 0, 1);

		if (moduleSlot == 0) {
			if (dsp700JA_1 != null) {
				return dsp700JA_1.processMessage(msgType, m, exMap);
			}
		}

		return false;
	}

	/**
	 * Each command builder below copies the caller's payload after two header bytes that repeat
	 * the command code passed to setCommand. For example, a 3-byte payload here becomes 0x16, 0x16
	 * and then the three bytes.
	 */
	public void loadDSP700Preset(GenericParamInterface source, byte[] msg, String key) {
		byte b[] = new byte[msg.length + 2];
		b[0] = (byte) 0x16;
		b[1] = (byte) 0x16;
		System.arraycopy(msg, 0, b, 2, msg.length);
		setCommand(0x1616, b, key, false);
	}

	public void setDSP700Command(GenericParamInterface source, byte[] msg, String key) {
		byte b[] = new byte[msg.length + 2];
		b[0] = (byte) 0x16;
		b[1] = (byte) 0x15;
		System.arraycopy(msg, 0, b, 2, msg.length);

		setCommand(0x1615, b, key, false);
	}

	public void setDUP701Command(GenericParamInterface source, byte[] msg, String key) {
		byte b[] = new byte[msg.length + 2];
		b[0] = (byte) 0x16;
		b[1] = (byte) 0x12;
		System.arraycopy(msg, 0, b, 2, msg.length);
		setCommand(0x1612, b, key, false);
	}

	public void setDSP700Mode(GenericParamInterface source, byte[] msg, String key) {
		byte b[] = new byte[msg.length + 2];
		b[0] = (byte) 0x16;
		b[1] = (byte) 0x1B;
		System.arraycopy(msg, 0, b, 2, msg.length);

		setCommand(0x161B, b, key, false);
	}

	public void loadAGCPreset(GenericParamInterface source, byte[] msg, String key) {
		byte b[] = new byte[msg.length + 2];
		b[0] = (byte) 0x15;
		b[1] = (byte) 0x08;
		System.arraycopy(msg, 0, b, 2, msg.length);
		setCommand(0x1508, b, key, false);
	}

	public void saveAGCPreset(GenericParamInterface source, byte[] msg, String key) {
		byte b[] = new byte[msg.length + 2];
		b[0] = (byte) 0x15;
		b[1] = (byte) 0x09;
		System.arraycopy(msg, 0, b, 2, msg.length);

		setCommand(0x1509, b, key, false);
	}

	public void setAGCCommand(GenericParamInterface source, byte[] msg, String key) {
		byte b[] = new byte[msg.length + 2];
		b[0] = (byte) 0x15;
		b[1] = (byte) 0x07;
		System.arraycopy(msg, 0, b, 2, msg.length);

		setCommand(0x1507, b, key, false);
	}

	/**
	 * Unlike the other builders, the message is always 12 bytes. The payload must therefore be at
	 * most 10 bytes, and a shorter one leaves trailing zero bytes.
	 */
	public void setAudioDynamicProcCommand(GenericParamInterface source, byte[] msg, String key) {

		byte b[] = new byte[12];
		b[0] = (byte) 0x15;
		b[1] = (byte) 0x02;
		System.arraycopy(msg, 0, b, 2, msg.length);

		setCommand(0x1502, b, key, false);
	}

	/**
	 * Sends only the header and the channel byte. This is the only builder here that passes true
	 * as the last setCommand argument.
	 */
	public void getAudioDynamicProcCommand(GenericParamInterface source, int ch, String key) {
		byte[] msg = new byte[3];
		msg[0] = (byte) 0x15;
		msg[1] = (byte) 0x00;
		msg[2] = (byte) ch;

		setCommand(0x1500, msg, key, true);
	}

	public void setMetadataCommand(GenericParamInterface source, byte[] msg, String key) {
		byte b[] = new byte[msg.length + 2];
		b[0] = (byte) 0x10;
		b[1] = (byte) 0x4e;
		System.arraycopy(msg, 0, b, 2, msg.length);
		setCommand(0x104E, b, key, false);
	}

	public void setMetadataGPICommand(GenericParamInterface source, byte[] msg, String key) {
		byte b[] = new byte[msg.length + 2];
		b[0] = (byte) 0x10;
		b[1] = (byte) 0xA6;
		System.arraycopy(msg, 0, b, 2, msg.length);
		setCommand(0x10A6, b, key, false);
	}

	public void setAFDCommand(GenericParamInterface source, byte[] msg, String key) {
		byte b[] = new byte[msg.length + 2];
		b[0] = (byte) 0x10;
		b[1] = (byte) 0x42;
		System.arraycopy(msg, 0, b, 2, msg.length);
		setCommand(0x1042, b, key, false);
	}

	public void setAFDReplaceCommand(GenericParamInterface source, byte[] msg, String key) {
		byte b[] = new byte[msg.length + 2];
		b[0] = (byte) 0x10;
		b[1] = (byte) 0x48;
		System.arraycopy(msg, 0, b, 2, msg.length);
		setCommand(0x1048, b, key, false);
	}

	/**
	 * The payload is copied before the header bytes are written, which gives the same layout as
	 * the other builders.
	 */
	public void setStartAudioDynamicALM(GenericParamInterface source, byte[] data, String key) {
		byte[] msg = new byte[data.length + 2];
		System.arraycopy(data, 0, msg, 2, data.length);
		msg[0] = (byte) 0x10;
		msg[1] = (byte) 0xA2;
		setCommand(0x10A2, msg, key, false);
	}

	/**
	 * The raw data producer methods keep no consumers: adding and removing do nothing, and
	 * isConsumer always answers false.
	 */
	@Override
	public void addConsumer(MTRawDataConsumer mtrdc) {
	}

	@Override
	public boolean isConsumer(MTRawDataConsumer mtrdc) {
		return false;
	}

	@Override
	public void removeConsumer(MTRawDataConsumer mtrdc) {
	}

	public void setLoudnessCommand(final GenericParamInterface source, final byte[] msg, final String key) {

	}

	/**
	 * Runs only when a loudness meter is set, and always returns true. It processes the loudness
	 * configuration against the metadata generator's input and current Dolby segment 3 arrays. It
	 * then updates program selection using the current input presence, then the accept button, and
	 * finally the dialnorm values for input and generator.
	 */
	private boolean _1701(byte[] message, Map exMap) {
		if ( mLoudnessMeter != null) {
			mLoudnessMeter.processMessageLoudnessConfig( message, exMap, (DolbyMetaSeg3Interface[][]) ((MetadataGeneratorClass) mdGenerator).mDolbyMetaInputSeg3, (DolbyMetaSeg3Interface[][]) ((MetadataGeneratorClass) mdGenerator).mDolbyMetaCurSeg3);
			boolean[] pres = isInputPresence();
			mLoudnessMeter.updateProgSel(((MetadataGeneratorClass) mdGenerator).mdInputSEG1_Prog, ((MetadataGeneratorClass) mdGenerator).mdCurrSEG1_Prog, pres, parameters, exMap );
			mLoudnessMeter.updateAcceptButton(exMap, parameters);
			mLoudnessMeter.updateDialNormInputAndGen( (DolbyMetaSeg3Interface[][]) ((MetadataGeneratorClass) mdGenerator).mDolbyMetaInputSeg3, (DolbyMetaSeg3Interface[][]) ((MetadataGeneratorClass) mdGenerator).mDolbyMetaCurSeg3, ((MetadataGeneratorClass) mdGenerator).mdCurrSEG1_Prog, pres, exMap);
		}

		return true;
	}
}
