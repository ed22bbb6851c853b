package com.briberia.densite.card.AMX1901.service;

import com.briberia.densite.card.AMX1901.interfaces.AMX1901_Interface;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.densite.coreconstants.ALC_KEYS;
import com.briberia.densite.coreconstants.AudioProcConstants;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.densite.coreconstants.IAP_KEYS;
import com.briberia.densite.coreconstants.ThumbnailKeys;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.feature.api.ServiceFeaturesCommunicationHandler;
import com.briberia.feature.loudnesslogger.interfaces.LoudnessControlConstants;
import com.briberia.feature.loudnesslogger.interfaces.LoudnessControlFeatureClassOwner;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTSliderInfo;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.module.agc.interfaces.AGCClassOwner;
import com.briberia.module.agc.interfaces.AGCConstants;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;
import com.briberia.module.audiodynaproc.interfaces.AudioDynamicProcClassOwner;
import com.briberia.module.ralm.interfaces.RALMClassOwner;
import com.briberia.module.videometadata.interfaces.VideoMetadataClassOwner;
import java.util.Map;

import org.apache.log4j.Logger;

public class MTDensiteService_118 extends MTDensiteCardService2 implements
		AMX1901_Interface,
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
	private static final Logger log = Logger.getLogger(MTDensiteService_118.class);

	// video input format of the card
	protected int videoInputFormat = -1;

	/***********************************************************************
	 * Loudness Features
	 **********************************************************************/
	// GlobalConfig array
	private byte[] globalConfig;
	/**
	 * -1 means no value received yet, so the first message always publishes every field.
	 */
	private int meterMode = -1;
	private int target    = -1;
	private int shortTermTimeWindow = -1;
	private int relativeGating      = -1;
	private int enableMonitoring    = -1;
	private int segmentMarker       = -1;
	private byte[] segmentMarkers;

	/***********************************************************************
	 * AGC Features
	 **********************************************************************/
	private int[] programMode = { -1, -1, -1, -1, -1, -1, -1, -1};
	private int[] channels = { -1, -1, -1, -1, -1, -1, -1, -1};

	/************************************************************************************
	 *
	 * Audio Processor Features
	 *
	 ***********************************************************************************/
	private int[] phase_val;
	private byte audioInputPhases;
	private int[] audioInputDelayMsecs, audioInputDelaySamples;
	private int zero_dbfs_val       = -1;

	/************************************************************************************
	 *
	 * RALM Features
	 *
	 ***********************************************************************************/
	private int  dynamicAlmEnabled = -1;

	/*****************************************************************************************
	 *
	 *    Video Metadata specific variables and methods
	 *
	 ****************************************************************************************/
	protected byte[] dolbyMetadataConfig;
	private int dolbyMDdelayMsec    = -1;
	private int dolbyMDdelaySamples = -1;

	private int minValueMetadataInsertLine = -1;
	private int maxValueMetadataInsertLine = -1;

	// validation policy for values received from the card
	private static boolean VALIDATION_ENABLED;
	/**
	 * Both flags are static, so one validation policy applies to every instance of this service.
	 */
	private static boolean VALIDATION_CORRECTION;

	private boolean validProgramMode( int newProgModeValue, int progIndex ) {
		int i;
		int totalChannelsUsed = 0;

		// sum the number of channels used
		for ( i = 0; i < 8; i++ ) {
			if ( progIndex != i ) {
				totalChannelsUsed += getNumberOfChannelsFromProgramMode( programMode[i] );
			}
		}

		// check the one we want to change
		if ( ( getNumberOfChannelsFromProgramMode( newProgModeValue ) + totalChannelsUsed ) > 8 ) {
			return false;
		}
		return true;
	}

	private int getNumberOfChannelsFromProgramMode( int newProgModeValue ) {
		// The mode must be a valid index into the channel map, otherwise an
		// ArrayIndexOutOfBoundsException is thrown.
		return AGC_PGM_CODING_MODE_CH_MAP[ newProgModeValue ];
	}

    protected void refreshPgmChannelsAvailability(Map<String, MTParameter> exMap) {
        MTChoiceInfo info;
        MTParameter[] params = new MTParameter[8];

        // collect the existing parameters from the main map
        for (int i = 0; i< 8; ++i) {
            params[i] = (MTParameter)getParameters().get(AGC_CHANNELS_INFO[i]);
        }
        for (int i = 0; i < 8; ++i) {
            if (!params[i].isEnabled()) {
                continue;
            }
            info = (MTChoiceInfo)params[i].getValue();

            // rediscover the channels taken by all program inputs
            for (int j = 0; j < 8; ++j) {
                // Every channel is re-enabled first so a channel released by another program
                // becomes selectable again; only then are the ones held by the other enabled
                // programs cleared.
                info.choices[j].active = true;
            }
            // reset the ones that are not allowed to be active by the 'other'
            // program inputs
            for (int j = 0; j < 8; ++j) {
                if ((i == j) || channels[j] == -1 || !params[j].isEnabled()) {
                    continue;
                }
                // channels[j] is used as a choice index, so it must be 0-7 once set; -1 means
                // unassigned and is skipped above.
                info.choices[channels[j]].active = false;
            }
            exMap.put(AGC_CHANNELS_INFO[i], params[i]);
        }
    }

	/**
	 *    Loudness Configuration
	 */
	private  boolean  _0x1709_loudness_config(byte[] m, Map<String, MTParameter> map) {
		boolean   b        = false;
		int       _meterMode = 0, _target = 0, _shortTermTimeWindow = 0, _relativeGating = 0;
		int       _enableMonitoring = 0, _segmentMarker = 0;
		byte      temp;

		// received 0x1709
		if (log.isDebugEnabled()) {
			log.debug("Received 1709");
		}

		// A null or empty message changes nothing and returns false; a non-empty one must hold at
		// least three bytes.
		if (m != null && m.length > 0) {
			if (globalConfig == null) {
				// The two header bytes precede the payload, and the buffer is sized only on the
				// first message; later messages reuse it, so they must be no longer than the
				// first.
				globalConfig    = new byte[m.length+2];
				globalConfig[0] = 23;
				globalConfig[1] = 10;
			}
			System.arraycopy(m, 0, globalConfig, 2, m.length);

			// Byte 0 : bits 0-2 Meter Mode, bits 3-7  Target
			_meterMode = m[0] & 0x07;
			if ((_meterMode = validateCardValue("0x1709:meterMode", _meterMode, 0, 3)) != meterMode) {
				meterMode = _meterMode;
				// The meter mode is processed before its own value is published, so the target
				// unit and the active state are in the map together with the new mode.
				processMeterMode(meterMode, map);
				map.put(LoudnessControlConstants.GLOBAL_CONFIG_PARAM_KEY[0], new MTParameter(meterMode));
			}

			// Bits 3-7 of the first byte, so 0x73 gives meter mode 3 and target 14.
			_target = (m[0] >>> 3) & 0x1f;
			if ((_target = validateCardValue("0x1709:target", _target, 1, 31)) != target) {
				target = _target;
				// Target is published as target - 1 because its choice list is zero-based; choice
				// i reads -(i + 1), so target 14 selects index 13, "-14 LUFS".
				map.put(LoudnessControlConstants.GLOBAL_CONFIG_PARAM_KEY[1], new MTParameter(target-1));
			}

			// Byte 1 :	bits 0-3 Short Term Time Window
			_shortTermTimeWindow = m[1] & 0x0f;
			if ((_shortTermTimeWindow = validateCardValue("0x1709:shortTermTimeWindow", _shortTermTimeWindow, 1, 15)) != shortTermTimeWindow) {
				shortTermTimeWindow = _shortTermTimeWindow;
				// Stored as 1-15 but published as a zero-based index, like the target.
				map.put(LoudnessControlConstants.GLOBAL_CONFIG_PARAM_KEY[2], new MTParameter(shortTermTimeWindow-1));
			}

			// Byte 1 : bits 4-5 Relative Gating
			_relativeGating = (m[1] >> 4) & 0x03;
			if ((_relativeGating = validateCardValue("0x1709:relativeGating", _relativeGating, 0, 2)) != relativeGating) {
				relativeGating = _relativeGating;
				map.put(LoudnessControlConstants.GLOBAL_CONFIG_PARAM_KEY[3], new MTParameter(relativeGating));
			}

			// Byte 1 : bits 6 Enable Loudness Monitoring
			_enableMonitoring = (m[1] >> 6) & 0x01;
			// A single bit can only be 0 or 1, so no range check is made.
			if (_enableMonitoring != enableMonitoring) {
				enableMonitoring = _enableMonitoring;
				map.put("GlobalConfigEnableLoudnessMonitoring", new MTParameter(enableMonitoring));
			}

			// Byte 2 : bits 0-3 Segment Marker
			_segmentMarker = m[2] & 0x0f;
			if ((_segmentMarker = validateCardValue("0x1709:segmentMarker", _segmentMarker, 0, 15)) != segmentMarker) {
				segmentMarker = _segmentMarker;
				// process the segment markers
				for (int i = 0; i < LoudnessControlConstants.GLOBAL_CONFIG_SEGMENT_MARKER_KEY.length; i++) {
					// Bit i of the segment marker drives marker key i; 5 sets markers 0 and 2.
					// segmentMarkers must hold at least as many entries as there are keys.
					temp = (byte)((segmentMarker >> i) & 0x01);
					if (temp != segmentMarkers[i]) {
						segmentMarkers[i] = temp;
						map.put(LoudnessControlConstants.GLOBAL_CONFIG_SEGMENT_MARKER_KEY[i], new MTParameter(segmentMarkers[i]));
					}
				}
			}

			if (log.isDebugEnabled()) {
				log.debug(" + Meter mode           = " + meterMode);
				log.debug(" + Target               = " + target);
				log.debug(" + Short Term Window    = " + shortTermTimeWindow);
				log.debug(" + Relative Gating      = " + relativeGating);
				log.debug(" + Segment Marker       = " + segmentMarker);
			}
			b = true;
		}
		return b;
	}

	/**
	 * Returns a copy of the global config bytes
	 */
	private byte[] copyGlobalConfig() {
		byte[] theData = new byte[globalConfig.length];
		System.arraycopy(globalConfig, 0, theData, 0, globalConfig.length);
		return theData;
	}

	/**
	 * Processes the chosen meter mode: updates the target unit and makes the
	 * global config parameters after the target active only in meter mode 3.
	 */
	private void processMeterMode(int theMeterMode, Map<String, MTParameter> map) {
		// Only meter mode 3 makes the parameters from index 2 on active; index 1, the target, gets
		// its active state through updateTargetUnit.
		boolean isActive = theMeterMode == 3;
		int length = LoudnessControlConstants.GLOBAL_CONFIG_PARAM_KEY.length;

		// Update the target unit
		updateTargetUnit(theMeterMode, map, isActive);
		for (int i = 2; i < length; i++) {
			changeParameterI(map, LoudnessControlConstants.GLOBAL_CONFIG_PARAM_KEY[i]+"_INFO", isActive, null);
		}
	}

	/**
	 * Updates the target unit displayed based off of the meterMode
	 */
	private void updateTargetUnit(int meterMode, Map<String, MTParameter> map, boolean isActive) {
		MTChoiceInfo chInf = null;
		MTParameter param = null;
		String unit = "LUFS";

		// LUFS for meter mode 0, LKFS otherwise
		if (meterMode >= 1) {
			unit = "LKFS";
		}
		chInf = new MTChoiceInfo();
		chInf.name = "Target";
		chInf.choices = new MTChoice[31];
		chInf.isActive = isActive;
		for (int i = 0; i < 31; i++) {
			chInf.choices[i] = new MTChoice(-(i + 1) + " " + unit);
		}
		param = new MTParameter(chInf, 22, isActive, 2);
		map.put(LoudnessControlConstants.GLOBAL_CONFIG_PARAM_KEY[1] + "_INFO", param);
	}

	/**
	 * Validates send Card values against a pre-determined set of ranges.
	 *
	 * @param property the name of the property being validated
	 * @param value the value to test
	 * @param min the minimum range of the property
	 * @param max the maximum range of the property
	 * @return the value to use; if the default test fails and the correction policy has a mode set, the value may be corrected
	 */
	private int validateCardValue(String property, int value, int min, int max) {
		String message = null;
		int fixed = value;
		if (VALIDATION_ENABLED) {
			if (value < min || value > max) {
				message = "Validation error: ";
				message += " value = " + value + ", min = " + min + ", max = " + max;
				message += ", property = '" + property + "'";
				// Only with correction enabled is the value clamped, for example 40 with max 31
				// becomes 31; otherwise the out-of-range value is logged and still returned.
				if (VALIDATION_CORRECTION) {
					if (value < min) {
						fixed = min;
					}
					if (value > max) {
						fixed = max;
					}
					log.error(message + " [correction applied = " + fixed + "]");
				}
				else {
					log.error(message + " [no correction applied]");
				}
			}
		}
		return fixed;
	}

	/********************************************************************************************************************
	 *
	 * Audio Processor
	 *
			 *******************************************************************************************************************/
	private void setPhase(String type, Object val, Object additionalParameter) {
		int ch = ((Integer)additionalParameter).intValue();
		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), phase_val[ch], 0, 1);

		// Integer.MAX_VALUE from the parser means no new value, so nothing is sent.
		if (v == Integer.MAX_VALUE) {
			return;
		}

		byte[] msg = new byte[3];

		// The whole phase byte is sent, so the cached bits of the other channels go out with the
		// changed one.
		audioInputPhases = DensiteByteParser.insertBitInByte(audioInputPhases, v, ch);

		msg[0] = 18;
		msg[1] = 18;
		msg[2] = audioInputPhases;

		setCommand(4626, msg, AUDIO_PHASE_KEYS[ch], false);
	}


	private void setAudioInputCoarseDelay(String type, Object val, Object additionalParameter) {
		int input = ((Integer) additionalParameter).intValue();
		int delayMsecs = ((Integer) val).intValue();
		int delaySamples = audioInputDelaySamples[input];
		String paramId = AUDIO_DLY_C_KEYS[input];

		// total delay in samples, at 48 samples per millisecond
		int newVal = (delayMsecs * 48) + delaySamples;

		byte[] delayBytes = new byte[3];
		setBytes(newVal, delayBytes);

		byte[] msg = new byte[6];

		// the delay is sent as 24 bits
		msg[0] = 18;
		msg[1] = 34;
		msg[2] = (byte)input;
		msg[3] = delayBytes[0];
		msg[4] = delayBytes[1];
		msg[5] = delayBytes[2];

		setCommand(4642, msg, paramId, false);
	}



	private void setAudioInputFineDelay(String type, Object val, Object additionalParameter) {
		int input = ((Integer)additionalParameter).intValue();

		int delayMsecs = audioInputDelayMsecs[input];
		int delaySamples = ((Integer) val).intValue();
		String paramId = AUDIO_DLY_F_KEYS[input];

		// total delay in samples, at 48 samples per millisecond
		int newVal = (delayMsecs * 48) + delaySamples;

		byte[] delayBytes = new byte[3];
		setBytes(newVal, delayBytes);

		byte[] msg = new byte[6];

		// the delay is sent as 24 bits
		msg[0] = 18;
		msg[1] = 34;
		msg[2] = (byte)input;
		msg[3] = delayBytes[0];
		msg[4] = delayBytes[1];
		msg[5] = delayBytes[2];

		setCommand(4642, msg, paramId, false);
	}



	private void setZeroDBFS(String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), zero_dbfs_val, 0, 24);

		if (v == Integer.MAX_VALUE) {
			return;
		}

		byte[] msg = new byte[4];

		msg[0] = 0x00;
		msg[1] = (byte)0xb7;
		msg[2] = (byte)v;
		// The new value is sent together with the cached previous one; the cache is not updated
		// here.
		msg[3] = (byte)zero_dbfs_val;

		setCommand(183, msg, "a0dBFSScaling", false);
	}

	/********************************************************************************************************************
	 *
	 * Dynamic ALM
	 *
			 *******************************************************************************************************************/


	private boolean _1541_dyn_alm_config(byte[] m, Map<String, MTParameter> exMap) {
		int tmp;

		// Only bit 0 is used, so the lookup index is always 0 or 1.
		tmp = (m[0] & 0x01);
		if (dynamicAlmEnabled != tmp) {
			dynamicAlmEnabled = tmp;
			exMap.put("dDynamicAlmEnabled", ServiceConstants.IntegerParams[dynamicAlmEnabled]);
		}
		return true;
	}


	/***********************************************************************************************************************
	 *
	 * Video Metadata
	 *
						 ***********************************************************************************************************************/

	private void updateMetadataDelay(byte[] m, Map<String, MTParameter> exMap) {

		MTParameter p;
		MTSliderInfo slInfo;
		int tmp;

		// This keeps a reference to the received array, not a copy.
		dolbyMetadataConfig = m;

		// The three bytes form a 24-bit big-endian signed sample count; when bit 23 is set it is
		// sign-extended by two's complement, so FF FF D0 becomes -48.
		tmp = (  ( (m[1] & 0xff) << 16) | ( (m[2] & 0xff) << 8) | (  m[3] & 0xff));

		if ((tmp & 0x00800000) != 0) {
			tmp = -((~tmp & 0x00ffffff) + 0x0000001); // if msb is set.  we have a signed int.
		}

		// Integer division truncates toward zero, so a delay of 485 gives 10 ms and 5 samples, and
		// -50 gives -1 ms and -2 samples.
		if ((dolbyMDdelayMsec = tmp / 48) != Integer.MAX_VALUE) {
			exMap.put(DolbyMetadataConstants.METADATA_CONFIG_DELAY_MSECS[0], new MTParameter( new Integer(dolbyMDdelayMsec), 1, true, 1));
		}

		// we need to update the delay samples slider values

		p = (MTParameter)this.getParameters().get(DolbyMetadataConstants.METADATA_CONFIG_DELAY_SAMPLES_I[0]);

		slInfo = (MTSliderInfo)p.getValue();

		// The samples slider is fixed at 0-47, the remainder range for a non-negative delay of 48
		// samples per millisecond, and is published only when it differs.
		if (slInfo.min != 0 || slInfo.max != 47) {
			slInfo.min = 0;
			slInfo.max = 47;
			exMap.put(DolbyMetadataConstants.METADATA_CONFIG_DELAY_SAMPLES_I[0], p);
		}

		if ((dolbyMDdelaySamples = tmp % 48) != Integer.MAX_VALUE) {
			exMap.put(DolbyMetadataConstants.METADATA_CONFIG_DELAY_SAMPLES[0], new MTParameter( new Integer(dolbyMDdelaySamples), 1, true, 1));
		}
	}


	// rebuilds the metadata insert line choices for the current video input format

	private void updateMetadataAudioInsertLineComboBox(Map<String, MTParameter> exMap) {

		MTChoiceInfo   comboBox = null;

		MTParameter parameter = (MTParameter)parameters.get("aDolbyLineInsert_INFO");

		// When the parameter is absent, neither the choices nor the min and max lines change.
		if (parameter != null) {
			comboBox = (MTChoiceInfo) parameter.getValue();

			// Format 0 offers lines 12-19, format 1 lines 8-22, and any other value, including -1
			// before a format is known, lines 9-20; choice i maps to line min + i.
			if (videoInputFormat == 0) {
				comboBox.choices = new MTChoice[8];
				minValueMetadataInsertLine = 12;
				maxValueMetadataInsertLine = 19;
				for(int i = 0; i < comboBox.choices.length; i++) {
					comboBox.choices[i] = new MTChoice(String.valueOf(i + 12), null, true);
				}
				exMap.put("aDolbyLineInsert_INFO", parameter);
			}
			else if (videoInputFormat == 1) {
				comboBox.choices = new MTChoice[15];
				minValueMetadataInsertLine = 8;
				maxValueMetadataInsertLine = 22;
				for(int i = 0; i < comboBox.choices.length; i++) {
					comboBox.choices[i] = new MTChoice( String.valueOf(i + 8), null, true);
				}
				exMap.put("aDolbyLineInsert_INFO", parameter);
			} else {
				comboBox.choices = new MTChoice[12];
				minValueMetadataInsertLine = 9;
				maxValueMetadataInsertLine = 20;
				for(int i = 0; i < comboBox.choices.length; i++) {
					comboBox.choices[i] = new MTChoice( String.valueOf(i + 9), null, true);
				}
				exMap.put("aDolbyLineInsert_INFO", parameter);
			}
		}
	}

	private String getModuleType(int moduleID) {
        switch (moduleID) {
        case 0:
			return "UNKNOWN";
		// 128 and 133 share the same label; 0 and any unlisted id both give "UNKNOWN".
		case 128:
		case 133:
			return "SFP-RT";
        case 129:
			return "SFP-TT";
        case 131:
			return "SFP-T";
        case 132:
			return "SFP-R";
        case 255:
			return "N/A";
        default:
			return "UNKNOWN";
        }
	}

	/**
	 * Updates the SFP mismatch status LED
	 */
	private void updateSfpMismatchLed(Map<String, MTParameter> exMap) {
		MTParameter theParam = (MTParameter)parameters.get("vSfpMismatch_INFO");
		if (theParam != null) {
			MTStatusInfo stInfo = (MTStatusInfo)theParam.getValue();
			// The unsupported check comes first, so it wins over the not-available case; the
			// status parameter is published in every branch.
			if (isInsertedFiberNotSupported()) {
				stInfo.status[0].status = 2;
				exMap.put("dFiberStatusNameSFP1", new MTParameter("NOT SUPPORTED", 1));
			}
			else if (isFiberModuleNotNotAvailable()) {
				stInfo.status[0].status = 0;
				exMap.put("dFiberStatusNameSFP1", new MTParameter("N/A", 1));
			} else {
				stInfo.status[0].status = 0;
			}

			exMap.put("vSfpMismatch_INFO", theParam);
		}
	}
}
