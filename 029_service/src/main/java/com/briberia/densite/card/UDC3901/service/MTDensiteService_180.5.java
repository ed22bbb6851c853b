package com.briberia.densite.card.UDC3901.service;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.core.common.MTDensiteCommand;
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
import com.briberia.feature.fingerprint.common.FingerprintFeature;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.cardcontrol.GenericControlParameterListener;
import com.briberia.icontrol.service.cardcontrol.RGBGenericProcampListener;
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
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;

public class MTDensiteService_180 extends MTDensiteCardService2 implements MSBRelationInterface, RGBGenericProcampListener, MTRawDataProducer, MSBAdapterParent,
GenericControlParameterListener, AR_ConverterListener, MillisCountTimerClient, GenericParamClassOwner, ServiceFeaturesContainer, SCTE104.SCTE104Owner,
AutomaticPresetRecall.AutomaticPresetRecallOwner, DSP710DolbyDecoderClassOwner, ThumbnailKeys, AudioProcConstants, VideoProcessingConstants, DolbyDecoderClassOwner, ServiceFeaturesCommunicationHandler,
UDCConstants, XVPCommonConstants, AudioDownmixConstants, UDC3901_0180Interface, DolbyMetadataCommonConstants, DolbyMetadataConstants, AGCCommonConstants, 
DSP700Constants, DUP701ClassOwner, DolbyD_EncoderClassOwner, DolbyE_EncoderClassOwner, DSP700ClassOwner {

	private int serviceVersion;
	private int rearVal = -1;
	private int outFib1Source = -1;
	private int outFib2Source = -1;
	private int fiberModuleType = -1;
	private int phase;
	private FingerprintFeature fingerprint;
	SCTE104 scte104;
	private VChipFeature vChipFeature;
	public static final int[] FIBER_MODULES_IN1;
	public static final int[] FIBER_MODULES_IN2;
	public static final int[] FIBER_MODULES_OUT1;
	public static final int[] FIBER_MODULES_OUT2;
	public static final int[] FIBER_MODULES_WAVE;
	private AutomaticPresetRecall automaticPreset;
	
	/**
	 * Maps a request opcode to the opcode of its reply. Most replies are the request plus 1, but
	 * 0x1200, 0x1203, 0x1206 and 0x1C07 reply at plus 2. Opcodes not listed are offered to the
	 * optional features in order, and -1 means no owner.
	 */
	protected int getReceptionOpcode(int opc) 
	{
		switch (opc) 
		{
		case 0x0008: return 0x0009;
		case 0x1000: return 0x1001;
		case 0x1030: return 0x1031;
		case 0x1032: return 0x1033;
		case 0x1035: return 0x1036;
		case 0x1038: return 0x1039;
		case 0x1040: return 0x1041;
		case 0x1043: return 0x1044;
		case 0x1046: return 0x1047;
		case 0x1049: return 0x104A;
		case 0x104C: return 0x104D;
		case 0x1056: return 0x1057;
		case 0x1059: return 0x105A;
		case 0x1080: return 0x1081;
		case 0x1083: return 0x1084;
		case 0x1085: return 0x1086;
		case 0x1090: return 0x1091;
		case 0x1096: return 0x1097;
		case 0x10A0: return 0x10A1;
		case 0x10A4: return 0x10A5;
		case 0x10A7: return 0x10A8;
		case 0x10A9: return 0x10AA;
		case 0x10B0: return 0x10B1;
		case 0x1100: return 0x1101;
		case 0x111C: return 0x111D;
		case 0x1122: return 0x1123;
		case 0x1124: return 0x1125;
		case 0x1126: return 0x1127;
		case 0x112B: return 0x112C;
		case 0x112D: return 0x112E;
		case 0x112F: return 0x1130;
		case 0x1138: return 0x1139;
		case 0x1200: return 0x1202;
		case 0x1203: return 0x1205;
		case 0x1206: return 0x1208;
		case 0x1209: return 0x120A;
		case 0x120C: return 0x120D;
		case 0x1215: return 0x1216;
		case 0x1217: return 0x1218;			//1- Optical Fiber Module Type
		case 0x1220: return 0x1221;
		case 0x12E6: return 0x12E7;
		case 0x12E8: return 0x12E9;
		case 0x12EB: return 0x12EC;
		case 0x12F0: return 0x12F1;
		case 0x12F3: return 0x12F4;
		case 0x12F5: return 0x12F6;
		case 0x12F7: return 0x12F8;
		case 0x12FB: return 0x12FC;
		case 0x13F0: return 0x13F1;
		case 0x1440: return 0x1441;
		case 0x1500: return 0x1501;
		case 0x150A: return 0x150B;
		case 0x150C: return 0x150D;
		case 0x1700: return 0x1701;
		case 0x1704: return 0x1705;
		case 0x1706: return 0x1707;
		case 0x1C00: return 0x1C01;
		case 0x1C03: return 0x1C04;
		case 0x1C07: return 0x1C09;
		case 0x1C08: return 0x1C0A;
		default:
		{
			// Ask the optional features whether they own this opcode
			int recOpcode = -1;
			// The first feature that returns something other than -1 wins, so this order decides
			// ownership if two features claim the same opcode.
			if(scte104 != null) {
				recOpcode = scte104.getReceptionOpcode(opc);
				if(recOpcode != -1) {
					return recOpcode;
				}
			}
			if(automaticPreset != null) {
				recOpcode = automaticPreset.getReceptionOpcode(opc);
				if(recOpcode != -1) {
					return recOpcode;
				}
			}
			if(vChipFeature != null) {
				recOpcode = vChipFeature.getReceptionOpcode(opc);
				if(recOpcode != -1) {
					return recOpcode;
				}
			}
			return -1;
		}
		}
	}

	/**
	 * Runs under the service lock. Cases that return directly are never seen by the optional
	 * features. Cases that break, and unknown opcodes, are also passed to vChip, SCTE104 and
	 * preset recall, with their results OR-ed into ret.
	 */
	protected boolean messageReceived(MTDensiteCommand message, Map exMap) {
		
		boolean ret = false;
		synchronized (this) {
			switch (message.opcode) {			
			
			case 0x0009: return _0009(message.message, exMap);
			case 0x0015: return _0015(message.message, exMap);
			case 0x0104: return _0104(message.message, exMap);
			case 0x0121: return _0121(message.message, exMap);
			case 0x1001: return _1001(message.message, exMap);
			case 0x1031: return _1031(message.message, exMap);
			case 0x1033: return _1033(message.message, exMap);
			case 0x1036: return _1036(message.message, exMap);
			case 0x1039: return _1039(message.message, exMap);
			case 0x1041: return _1041(message.message, exMap);
			case 0x1044: return _1044(message.message, exMap);
			case 0x1047: return _1047(message.message, exMap);
			case 0x104A: return _104A(message.message, exMap);
			case 0x104D: ret|=_104D(message.message, exMap); break;
			case 0x1057: return _1057(message.message, exMap);
			case 0x105A: return _105A(message.message, exMap);
			case 0x1081: return _1081(message.message, exMap);
			case 0x1084: return _1084(message.message, exMap);
			case 0x1086: return _1086(message.message, exMap);
			case 0x1089: return _1089(message.message, exMap);
			case 0x108C: return _108C(message.message, exMap);
			case 0x1091: return _1091(message.message, exMap);
			case 0x1094: return _1094(message.message, exMap);
			case 0x1097:
			{
				// 0x1097 is decoded here only for service versions 353 and 957. For any other
				// version it falls through to the optional features.
				boolean isValidCardProcDelayService = serviceVersion == 353 || serviceVersion == 957;
				if(isValidCardProcDelayService) {
					return _1097(message.message, exMap);
				}
				break;
			}
			case 0x10A1: return _10A1(message.message, exMap);
			case 0x10A3: almData(message.message); return false;
			case 0x10A5: return _10A5(message.message, exMap);
			case 0x10A8: return _10A8(message.message, exMap);
			case 0x10AA: return _10AA(message.message, exMap);
			case 0x1101: return _1101(message.message, exMap);
			case 0x111D: ret|=_111D(message.message, exMap); break;
			case 0x1123: return _1123(message.message, exMap);
			case 0x1125: return _1125(message.message, exMap);
			case 0x1127: return _1127(message.message, exMap);
			case 0x1129: return _1129(message.message, exMap);
			case 0x112C: return _112C(message.message, exMap);
			case 0x112E: return _112E(message.message, exMap);
			case 0x1130: return _1130(message.message, exMap);
			case 0x1136: return _1136(message.message, exMap);
			case 0x1139: return _1139(message.message, exMap);
			case 0x1202: return _1202(message.message, exMap);
			case 0x1205: return _1205(message.message, exMap);
			case 0x1208: return _1208(message.message, exMap);
			case 0x120A: return _120A(message.message, exMap);
			case 0x120D: return _120D(message.message, exMap);
			case 0x1216: return _1216(message.message, exMap);
			case 0x1218: return _1218(message.message, exMap);
			case 0x1221: return _1221(message.message, exMap);
			case 0x12E1: return _12E1(message, exMap);
			case 0x12E7: return _12E7(message.message, exMap);
			case 0x12E9: ret|=_12E9(message.message, exMap); break;
			case 0x12EC: return _12EC(message.message, exMap);
			case 0x12F1: ret|=_12F1(message.message, exMap); break;
			case 0x12F4: return _12F4(message.message, exMap);
			case 0x12F6: ret|=_12F6(message.message, exMap); break;
			case 0x12F8: return _12F8(message.message, exMap);
			case 0x12FC: return _12FC(message.message, exMap);
			case 0x12FE: return _12FE(message.message, exMap);
			case 0x13F1: return _13F1(message.message, exMap);
			case 0x1544:
			{
				// The instant meter parameter is stored in exMap before the RCP-200 meter
				// processing runs, and the case always reports true.
				exMap.put("dInstantMeter", new MTParameter(message.message, 1, true, 1));
				rcp200_processDynamicInstantMeter(message.message, exMap);
				return true;
			}
			case 0x1751: return fingerprint.configChanged(message.message);
			case 0x1C01: return _1C01( message.message, exMap );
			case 0x1C04: return _1C04( message.message, exMap );
			case 0x1C09: return _1C09( message.message, exMap );
			case 0x1C0A: return _1C0A( message.message, exMap );
			case 0x49504547: return _49504547(message.message, exMap);
			case 0x5349474E:
				// Signatures that arrive before all data is ready are dropped.
				if(allDataReady) {
					fingerprint.processSignature(message.message);
				}
				return false;
			default:
				break;
			}

			if(vChipFeature != null) {
				ret |= vChipFeature.processMessage(message, exMap);
			}
			
			if(scte104 != null) {
				ret |= scte104.messageReceived(message, exMap);
			}
			if(automaticPreset != null) {
				ret |= automaticPreset.messageReceived(message, exMap);
			}
			
			return ret;
		}
	}

	public boolean isAllDataReady() {
		return allDataReady;
	}

	/**
	 * These start at -1 so the first phase-3 message always differs from them. Wavelengths and
	 * powers are 0..65535 and presence flags are 0 or 1, so every value is published at least
	 * once.
	 */
	private int waveLengthFiber1 = -1;
	private int waveLengthFiber2 = -1;

	private int signalPowerFiber1 = -1;
	private int signalPowerFiber2 = -1;
	
	private int signalPresenceFiber1 = -1;
	private int signalPresenceFiber2 = -1;
	
	private int HDFormatRaw;
	private byte[] hdOutFormatBytes;

	/**
	 * Rear values 1, 3, 5, 7, 8 and 9 carry fiber. 10 means absent and 11 means undefined.
	 */
	private boolean isRearSupportFiber() {
		return (rearVal == 1) || (rearVal == 3)
		|| (rearVal == 5)
		|| (rearVal == 7) || (rearVal == 8) || (rearVal == 9);
	}

	private boolean isRearAbsent() {
		return rearVal == 10;
	}

	private boolean isRearUndefined() {
		return rearVal == 11;
	}

	private boolean _1218(byte[] m, Map exMap) {		
		
		// Before phase 2 only the module type byte is decoded. From phase 2 onward the full status
		// (type, presence, power and wavelength) is decoded.
		if (phase < 2) {
			return _1218_PHASE2( m, exMap);
		}
		else{
			return _1218_PHASE3(m, exMap);
		}
	}
	
	private boolean _1218_PHASE2(byte[] m, Map exMap) {		
		// Phase 2 bounds the type to 0..5 before it is used as an index into FIBER_MODELS.
		fiberModuleType = checkRange(m[0], 0, 5);
		String moduleType = XVPCommonConstants.FIBER_MODELS[fiberModuleType];
		exMap.put("dOpticFiberModule",	new MTParameter(moduleType, 4, true, 1));
		
		processFiberDependencies(exMap);
		return true;
	}
	
	private void processFiberDependencies(Map exMap) {
		MTChoiceInfo chInfo;
		MTParameter p;		
		// Without a fiber-capable rear, each input offers only its first choice and the parameter
		// is flagged false. The fiber warning is refreshed instead of the fiber source info.
		if (!isRearSupportFiber()){
			chInfo = new MTChoiceInfo();
			chInfo.name = "Input 1";			
			chInfo.choices = new MTChoice[1];
			chInfo.choices[0] = new MTChoice( INPUTS_1[0], INPUTS_1_RCP[0], true);
			p = new MTParameter(chInfo, 22, false, 2);
			exMap.put("vInput1Source_INFO", p);
			chInfo.isActive = false;
			
			chInfo = new MTChoiceInfo();
			chInfo.name = "Input 2";			
			chInfo.choices = new MTChoice[1];
			chInfo.choices[0] = new MTChoice( INPUTS_2[0], INPUTS_2_RCP[0], true);
			p = new MTParameter(chInfo, 22, false, 2);
			exMap.put("vInput2Source_INFO", p);
			chInfo.isActive = false;			
			
			refreshFiberWarning(exMap);
		}else{			
		
			// Fiber choices are enabled only when the installed module appears in the matching
			// FIBER_MODULES_IN table.
			boolean activeIn1 = ArrayUtils.contains(FIBER_MODULES_IN1, fiberModuleType);
			boolean activeIn2 = ArrayUtils.contains(FIBER_MODULES_IN2, fiberModuleType);
		
			chInfo = new MTChoiceInfo();
			chInfo.name = "Input 1";
			chInfo.choices = new MTChoice[2];
			chInfo.choices[0] = new MTChoice( INPUTS_1[0], INPUTS_1_RCP[0], true);
			chInfo.choices[1] = new MTChoice( INPUTS_1[1], INPUTS_1_RCP[1], activeIn1);
			p = new MTParameter(chInfo, 22, true, 2);
			exMap.put("vInput1Source_INFO", p);
			
			chInfo = new MTChoiceInfo();
			chInfo.name = "Input 2";			
			chInfo.choices = new MTChoice[3];
			chInfo.choices[0] = new MTChoice( INPUTS_2[0], INPUTS_2_RCP[0], true);
			chInfo.choices[1] = new MTChoice( INPUTS_2[1], INPUTS_2_RCP[1], activeIn1);
			chInfo.choices[2] = new MTChoice( INPUTS_2[2], INPUTS_2_RCP[2], activeIn2);
			p = new MTParameter(chInfo, 22, true, 2);
			exMap.put("vInput2Source_INFO", p);
		
			processFiberSourceInfo( exMap, false);
		}
	}
	
	private boolean _1218_PHASE3(byte[] m, Map exMap) {		
		String moduleType = "";		
		int tmp;
		boolean isTypeChanged = false, isWavelengthChanged = false;
		
		// Phase 3 bounds the type by the UDCConstants table length, whereas phase 2 uses a fixed
		// 0..5 bound and the XVPCommonConstants table.
		tmp = checkRange(m[0], 0, UDCConstants.FIBER_MODELS.length - 1);
		if (fiberModuleType != tmp) {
			fiberModuleType = tmp;
			isTypeChanged = true;
		}
		
		// Wavelengths are big-endian 16-bit values in bytes 6-7 and 8-9, so a phase-3 message must
		// carry at least 10 bytes.
		int wLen1 = (m[6] & 0xFF) << 8 | (m[7] & 0xFF);
		int wLen2 = (m[8] & 0xFF) << 8 | (m[9] & 0xFF);
		
		if ((waveLengthFiber1 != wLen1) || (waveLengthFiber2 != wLen2)) {
			waveLengthFiber1 = wLen1;
			waveLengthFiber2 = wLen2;
			
			isWavelengthChanged = true;
		}
		
		// Only module types 10 and 11 have a name that depends on wavelength, and they are
		// formatted only when listed in FIBER_MODULES_WAVE. Every other type is named directly
		// from the table.
		if ((fiberModuleType >= 10) && (fiberModuleType <= 11)) {
			if (ArrayUtils.contains(FIBER_MODULES_WAVE, fiberModuleType)) {
				// Each wavelength id keeps the hundreds and tens digits of the 16-bit wavelength.
				// For example, 1570 % 1000 = 570, and 570 / 10 = 57. The two ids fill the format
				// template of module types 10 and 11.
				int id1 = (waveLengthFiber1 % 1000) / 10;
				int id2 = (waveLengthFiber2 % 1000) / 10;
				moduleType = String.format(UDCConstants.FIBER_MODELS[fiberModuleType], id1, id2);
			}	
		}else {
			moduleType = UDCConstants.FIBER_MODELS[fiberModuleType];
		}
		
		if (isTypeChanged || isWavelengthChanged) {			
			exMap.put("dOpticFiberModule", new MTParameter(moduleType, 4, true, 1));
		}
		
		// check signal presence channel 1
		boolean isSignalPresenceChanged = false;
		// Bit 0 of byte 1 is the channel 1 presence flag and bit 1 is the channel 2 flag. The mask
		// keeps sign extension from the byte shift out of the result.
		int sigPres1 = m[1] & 0x01;
		if (signalPresenceFiber1 != sigPres1) {
			signalPresenceFiber1 = sigPres1;
			isSignalPresenceChanged = true;
		}
		
		// check power 1 channel
		boolean isPowerChanged = false;
		// Channel 1 power is big-endian in bytes 2-3, and channel 2 power is in bytes 4-5.
		int sPow1 = ((m[2] & 0xFF) << 8 | (m[3] & 0xFF));
		if (signalPowerFiber1 != sPow1) {
			signalPowerFiber1 = sPow1;
			isPowerChanged = true;
		}
		
		// process power 1 channel
		if (isTypeChanged || isSignalPresenceChanged || isPowerChanged) {
			String sPowValue = "N/A";
			// Input modules show power only while signal is present. Output modules show it only
			// while outFib1Source is above 0. Otherwise, and for modules in neither table, "N/A"
			// is shown.
			if (ArrayUtils.contains(FIBER_MODULES_IN1, fiberModuleType)) {
				if (signalPresenceFiber1 == 1) {
					// Reports optical power as 10·log10(raw / 10000), rounded to three decimals.
					// For example, a raw value of 10000 gives 0.0 and 5000 gives -3.01. A raw
					// value of 0 gives -Infinity, which falls below -30 and so is shown as "<
					// -30".
					double dPow = 10 * Math.log10(signalPowerFiber1 / 10000.0);
					Object pow = Math.round(dPow * 1000) / 1000.0;
					if ((Double)pow < -30.0) {
						sPowValue = "< -30";
					}else {
						sPowValue = pow.toString();
					}
				}
			}else if (ArrayUtils.contains(FIBER_MODULES_OUT1, fiberModuleType)) {
				if (outFib1Source > 0) {
					double dPow = 10 * Math.log10(signalPowerFiber1 / 10000.0);
					Object pow = Math.round(dPow * 1000) / 1000.0;
					if ((Double)pow < -30.0) {
						sPowValue = "< -30";
					}else {
						sPowValue = pow.toString();
					}
				}
			}
			exMap.put("dFiberStatusCh1Power", new MTParameter(sPowValue, 4, true, 1));
		}
		
		// check signal presence channel 2
		isSignalPresenceChanged = false;
		int sigPres2 = (m[1] >> 1) & 0x01;
		if (signalPresenceFiber2 != sigPres2) {
			signalPresenceFiber2 = sigPres2;
			isSignalPresenceChanged = true;
		}
		
		// check power 2 channel
		int sPow2 = ((m[4] & 0xFF) << 8 | (m[5] & 0xFF));
		if (signalPowerFiber2 != sPow2) {
			signalPowerFiber2 = sPow2;
			isPowerChanged = true;
		}
		
		// process power 2 channel
		if (isTypeChanged || isSignalPresenceChanged || isPowerChanged) {
			String sPowValue = "N/A";
			if (ArrayUtils.contains(FIBER_MODULES_IN2, fiberModuleType)) {
				if (signalPresenceFiber2 == 1) {
					double dPow = 10 * Math.log10(signalPowerFiber2 / 10000.0);
					Object pow = Math.round(dPow * 1000) / 1000.0;
					if ((Double)pow < -30.0) {
						sPowValue = "< -30";
					}else {
						sPowValue = pow.toString();
					}
				}
			}else if (ArrayUtils.contains(FIBER_MODULES_OUT2, fiberModuleType)) {
				if (outFib2Source > 0) {
					double dPow = 10 * Math.log10(signalPowerFiber2 / 10000.0);
					Object pow = Math.round(dPow * 1000) / 1000.0;
					if ((Double)pow < -30.0) {
						sPowValue = "< -30";
					}else {
						sPowValue = pow.toString();
					}
				}
			}
			exMap.put("dFiberStatusCh2Power", new MTParameter(sPowValue, 4, true, 1));
		}
				
		// Rx/Tx names depend only on the module type, so they are republished only when the type
		// changes.
		if (isTypeChanged) {
			String[] rxtxNames = UDCConstants.FIBER_RXTX_NAMES[fiberModuleType];
			exMap.put("dFiberModuleRxTxNames", new MTParameter(rxtxNames, 4, true, 1));
		}
		
		// Input source choices are rebuilt on every phase-3 message, even when nothing changed, so
		// they always reflect the current rear and module.
		processFiberDependencies(exMap);
		return true;
	}
	
}
