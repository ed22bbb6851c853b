package com.briberia.densite.card.SME1901.service;

import com.briberia.densite.card.SME1901.interfaces.SME1901_0148Interface;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTStatus;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixClassOwner;
import com.briberia.module.audioproc.interfaces.AudioProcClassOwner;
import com.briberia.module.fiber.interfaces.SFPModuleSpecs;
import com.briberia.module.fiber.service.FiberModuleData;
import java.util.ArrayList;
import java.util.Map;

/**
 * Service for the SME1901 card. Each handler decodes one message payload, keeps the last decoded
 * values in fields and puts into exMap only the parameters whose value changed. Fields start at 0,
 * so a first payload of all zeros reports nothing.
 */
public class MTDensiteService_148 extends MTDensiteCardService2 implements SME1901_0148Interface, AudioProcClassOwner, AudioDownmixClassOwner{
	/* The data related to the current fiber module */
	private FiberModuleData fiberModule = new FiberModuleData();
	private int fiberModuleType;
	protected int videoFormat;
	//SIGNAL STATUS
	private int [] signalStatuses = new int [2];
	private int [] signalBitrates = new int [2];
	/**
	 * Format indexes meaning no signal and no lock. They never count as HD and turn AFD status
	 * off.
	 */
	private int signalFormatNoSignal = 26;
	private int signalFormatNoLock = 27;
	
	//VIDEO METADATA
	private int ccPrensence;
	private int teletextPresence;
	private int [] teletextPagePresence = new int [2];
	private int [] teletextSubPresence = new int [2];
	private int [] teletextPages = new int [2];
	private int vitcPresence;
	private int ltcPresence;
	
	//CODEC
	protected int audioCodecMain1080;
	protected int audioCodecProxy1080;
	protected int audioCodecMain720;
	protected int audioCodecProxy720;
	protected int audioCodecMainSD;
	protected int audioCodecProxySD;
	protected int videoCodecForceProgressive;
	
	//FIBER
	private int inputConfigs;
	private int [] opticalConfigs = new int [2];
	private int [] reclockerConfigs = new int [2];
	
	/**
	 * Needs at least 2 bytes, otherwise returns false with no update. Byte 0 bit 0 is CC presence.
	 * Byte 1 bit 0 is teletext presence. Byte 1 bits 2 and 4 are page presence for pages 0 and 1,
	 * and bits 3 and 5 are their subtitle presence.
	 */
	protected boolean _11F5(byte[] messageData, Map<String, MTParameter> exMap) {
		if (messageData.length < 2)
			return false;
		
		int ccPresenceTemp = checkRange(messageData[0] & 0x01, 0, 1);
		int teletextPresenceTemp = checkRange(messageData[1] & 0x01, 0, 1);
		
		int [] teletextPagePresenceTemp = new int [SME1901_0148Interface.VIDEO_METADATA_TELETEXT_PAGE_PRESENCE.length];
		int [] teletextSubPresenceTemp = new int [SME1901_0148Interface.VIDEO_METADATA_TELETEXT_SUB_PRESENCE.length];
		teletextPagePresenceTemp[0] = ((messageData[1] & maskFor(2, 2)) != 0) ? 1 : 0;
		teletextPagePresenceTemp[1] = ((messageData[1] & maskFor(4, 4)) != 0) ? 1 : 0;
		teletextSubPresenceTemp[0] = ((messageData[1] & maskFor(3, 3)) != 0) ? 1 : 0;
		teletextSubPresenceTemp[1] = ((messageData[1] & maskFor(5, 5)) != 0) ? 1 : 0;
		
		if (ccPresenceTemp != ccPrensence){
			ccPrensence = ccPresenceTemp;
			exMap.put("dCCPresence", ServiceConstants.IntegerParams[ccPrensence]);
		}
		if(teletextPresenceTemp != teletextPresence){
			teletextPresence = teletextPresenceTemp;
			exMap.put("dTeletextPresence", ServiceConstants.IntegerParams[teletextPresence]);
		}
		
		
		for (int i = 0; i < teletextPagePresenceTemp.length; i++){
			if (teletextPagePresenceTemp[i] != teletextPagePresence[i]){
				teletextPagePresence[i] = teletextPagePresenceTemp[i];
				exMap.put(SME1901_0148Interface.VIDEO_METADATA_TELETEXT_PAGE_PRESENCE[i], ServiceConstants.IntegerParams[teletextPagePresence[i]]);
			}
		}
		
		for (int i = 0; i < teletextSubPresenceTemp.length; i++){
			if (teletextSubPresenceTemp[i] != teletextSubPresence[i]){
				teletextSubPresence[i] = teletextSubPresenceTemp[i];
				exMap.put(SME1901_0148Interface.VIDEO_METADATA_TELETEXT_SUB_PRESENCE[i], ServiceConstants.IntegerParams[teletextSubPresence[i]]);
			}
		}
		
		
		return true;
	}
	
	/**
	 * Needs 4 bytes: a hundreds digit in the low nibble of bytes 0 and 2, then a two-digit BCD
	 * byte in bytes 1 and 3.
	 */
	protected boolean _11F7(byte[] messageData, Map<String, MTParameter> exMap) {
		if (messageData.length < 4)
			return false;
		
		int msb1 = checkRange(messageData[0] & 0x0F, 0, 9);
		int lsb1 = checkRange(messageData[1], -153, 153);
		int msb2 = checkRange(messageData[2] & 0x0F, 0, 9);
		int lsb2 = checkRange(messageData[3], -153, 153);
		
		// Java bytes are signed, so BCD bytes 0x80 and above arrive negative. Adding 256 restores
		// 0..255 before the nibbles are split.
		if (lsb1 < 0)
			lsb1 += 256;
		if (lsb2 < 0)
			lsb2 += 256;
		
		int[] pagesTemp = new int [2];
		// Byte 1 = 0x23 (35) with hundreds digit 1 gives 1*100 + 35/16*10 + 35%16 = 100 + 20 + 3 =
		// 123.
		pagesTemp[0] = msb1 * 100 + lsb1/16*10 + lsb1%16;
		pagesTemp[1] = msb2 * 100 + lsb2/16*10 + lsb2%16;
		
		for (int i = 0; i < pagesTemp.length; i ++){
			if (teletextPages[i] != pagesTemp[i]){
				teletextPages[i] = pagesTemp[i];
				exMap.put(SME1901_0148Interface.VIDEO_METADATA_TELETEXT_PAGE[i], new MTParameter(String.valueOf(teletextPages[i]), 1, true, 1));
			}
		}
		
		return true;
	}
	
	/**
	 * Byte 0 bit 0 is VITC presence and bit 1 is LTC presence. Needs at least 1 byte.
	 */
	protected boolean _11FA(byte[] messageData, Map<String, MTParameter> exMap){
		if (messageData.length < 1)
			return false;
		
		int vitcTemp = ((messageData[0] & maskFor(0, 0)) == 0) ? 0 : 1;
		int ltcTemp = ((messageData[0] & maskFor(1, 1)) == 0) ? 0 : 1;
		
		if (vitcTemp != vitcPresence) {
			vitcPresence = vitcTemp;
			exMap.put("vVITCPres", ServiceConstants.IntegerParams[vitcPresence]);
		}
		
		if (ltcTemp != ltcPresence){
			ltcPresence = ltcTemp;
			exMap.put("dLtcEmbed", ServiceConstants.IntegerParams[ltcPresence]);
		}
		
		return true;
	}
	
	/**
	 * Reads bytes 0 to 3 with no length check, so the payload must hold at least 4. Bytes 0 and 2
	 * are the electrical and optical status, bytes 1 and 3 their bitrates.
	 */
	protected boolean _120D(byte [] messageData, Map<String, MTParameter> exMap){
		// A status byte of 0xFF arrives as -1. It is read as 255 and then shown as status 4.
		int signalElecTemp = checkRange (messageData[0] == -1?255:messageData[0], 0, 255);
		int signalOpticalTemp = checkRange (messageData[2] == -1?255:messageData[2], 0, 255);
		int bitrateElecTemp = checkRange (messageData[1], 0, 6);
		int bitrateOpticalTemp = checkRange (messageData[3], 0, 6);
		
		signalElecTemp = (signalElecTemp == 255)?4:signalElecTemp;
		signalOpticalTemp = (signalOpticalTemp == 255)?4:signalOpticalTemp;
		
		boolean redoDashboard = false;

		
		bitrateElecTemp = bitrateRemaping(bitrateElecTemp);
		bitrateOpticalTemp = bitrateRemaping(bitrateOpticalTemp);
		
		if (bitrateElecTemp != signalBitrates [0]) {
			signalBitrates [0] = bitrateElecTemp;
			exMap.put("dSIGNAL_STATUS_BITRATE_ELECTRICAL", ServiceConstants.IntegerParams[signalBitrates[0]]);
			redoDashboard = true;
		}
		
		if (bitrateOpticalTemp != signalBitrates [1]) {
			signalBitrates [1] = bitrateOpticalTemp;
			exMap.put("dSIGNAL_STATUS_BITRATE_OPTICAL", ServiceConstants.IntegerParams[signalBitrates[1]]);
			redoDashboard = true;
		}
		
		// The combined bitrate is put on every call, even when unchanged. It comes from the
		// electrical input when inputConfigs is 0 and from the optical input otherwise.
		if (inputConfigs == 0)
			exMap.put("dSIGNAL_STATUS_BITRATE", 
					ServiceConstants.IntegerParams[signalBitrates[0]]);
		else
			exMap.put("dSIGNAL_STATUS_BITRATE", 
					ServiceConstants.IntegerParams[signalBitrates[1]]);
		
		if (signalElecTemp != signalStatuses [0]) {
			signalStatuses [0] = signalElecTemp;
			exMap.put("dSigStatInElect", ServiceConstants.IntegerParams[signalStatuses[0]]);
			redoDashboard = true;
		}
		
		if (signalOpticalTemp != signalStatuses [1]) {
			signalStatuses [1] = signalOpticalTemp;
			exMap.put("dSIGNAL_STATUS_IN_OPTICAL", ServiceConstants.IntegerParams[signalStatuses[1]]);
			redoDashboard = true;
		}
		
		// Dashboard and input status are rebuilt only when a bitrate or a status changed.
		if (redoDashboard){
			processDashboardDependency(exMap);
			processInputStatus(exMap);
		}
		
		return true;
	}
	
	/**
	 * Card bitrate codes 2, 5 and 6 become 1, 2 and 3. Any other code passes through unchanged.
	 */
	private int bitrateRemaping(int bitrateFromCard){
		int statusVal = bitrateFromCard;
		switch (bitrateFromCard){
		case 2:
			statusVal = 1;
			break;
		case 5:
			statusVal = 2;
			break;
		case 6:
			statusVal = 3;	
			break;
		}
		
		return statusVal;
	}
	
	/**
	 * Reads byte 1, so the payload must hold at least 2 bytes. Only bit 0 is kept.
	 */
	boolean _1212(byte []messageData, Map<String, MTParameter>exMap){
		int val = messageData[1] & 0x01;
		
		if (opticalConfigs [0] != val){
			opticalConfigs [0] = val;
			exMap.put("dOpticalConfig1", ServiceConstants.IntegerParams[val]);
		}
		
		return true;
	}
	
	boolean _1215(byte []messageData, Map<String, MTParameter>exMap){
		int val = messageData[0] & 0x01;
		
		if (reclockerConfigs [0] != val){
			reclockerConfigs [0] = val;
			exMap.put("dReclockerConfig1", ServiceConstants.IntegerParams[val]);
		}
		
		return true;
	}
	
	/**
	 * Indexes up to 12 are read, so the payload must hold at least 13 bytes. Channel-dependent
	 * values use -Double.MAX_VALUE as the "absent" marker, shown as "N/A".
	 */
	boolean _1218(byte []messageData, Map<String, MTParameter>exMap) {
		/* Check if fiber module type changed and process inter-parameter dependencies */
		boolean isModuleTypeChanged = false;
		
		int tmp = messageData[0] & 0xFF;
		if (tmp > 0xFF)
			tmp = 0xFF;
		// A type change must reach setFiberOutput before the module-type statuses below are
		// rebuilt.
		if (fiberModuleType != tmp) {
			fiberModuleType = tmp;
			setFiberOutput();
		}
		if (fiberModule.getModuleID() != tmp) {
			fiberModule.setModuleID(tmp);
			
				int moduleType = SFPModuleSpecs.geModuleType(tmp);
				// Type-dependent labels and the warning are sent only when the type looked up from
				// the new ID differs from the stored one.
				if (fiberModule.getModuleType() != moduleType) {
					isModuleTypeChanged = true;
					fiberModule.setModuleType(moduleType);
					/* Module type */
					exMap.put("dFiberStatusTypeSFP1", new MTParameter(moduleType, 1));
					/* Channel A description */
					exMap.put("dFiberStatusTypeChA",
							new MTParameter(SFPModuleSpecs.getShortType(moduleType, 0), 1));
					/* Channel B description */
					exMap.put("dFiberStatusTypeChB",
							new MTParameter(SFPModuleSpecs.getShortType(moduleType, 1), 1));
					/* Warning message */
					if (moduleType == 2 ||
						moduleType == 3 ||
						moduleType == 0 ||
						moduleType == 1) {
						exMap.put("dWarningMessage", new MTParameter("", 1));
					} else {
						String message = "";
						if (moduleType == 6)
							message += "Transmission through Channel B is possible but " +
									"statuses are not reported";
						else
							message += "Channel B is unsuported.";
						exMap.put("dWarningMessage", new MTParameter(message, 1));
					}
				}
		}
		int moduleType = fiberModule.getModuleType();
		
		/* Add to the update map statuses that are dependent on module type */
		/* Ch1 Power */
		double newVal = -Double.MAX_VALUE;
		if (SFPModuleSpecs.isModulePresent(moduleType)) {
			newVal = DensiteByteParser.twoBytesToInt(messageData[11], messageData[12]);
			// A raw value of 5000 gives log10(0.5)*10 = -3.0103, rounded to -3.01. A raw value of
			// 0 gives -Infinity.
			newVal = Math.log10(newVal/10000) * 10;
			newVal = (double)Math.round(newVal * 100) / 100;
		}
		// Double.compare keeps the absent marker and -Infinity comparable by exact value.
		if (Double.compare(fiberModule.getPowerCH1(), newVal) != 0) {
			fiberModule.setPowerCH1(newVal);
			//Prepare strings for easier visualization of the values
			String strVal = convertPowerToString(newVal);
			exMap.put("dFiberStatusCh1Power", new MTParameter(strVal));
		}
		/* Ch1 Temperature */
		newVal = -Double.MAX_VALUE;
		if (SFPModuleSpecs.isModulePresent(moduleType)) {
			float integerPart = messageData[3];
			int decimalPart = messageData[4];
			// The decimal byte is scaled by its own digit count. Integer 25 with decimal 5 gives
			// 25.5, and with decimal 12 gives 25.12. A negative decimal such as -3 has a string
			// length of 2 and gives -0.03.
			float decimalPartFloat = (float)decimalPart / (float)Math.pow(10, String.valueOf(decimalPart).length());
			newVal = integerPart+decimalPartFloat;
		}
		if (Double.compare(fiberModule.getTemperatureCH1(), newVal) != 0) {
			fiberModule.setTemperatureCH1(newVal);
			String newStringVal;
			// Only the integer part of the temperature is shown.
			if (newVal > -Double.MAX_VALUE)
				newStringVal = String.valueOf((int)newVal);
			else
				newStringVal = "N/A";
			exMap.put("dFiberStatusCh1Temp", new MTParameter(newStringVal));
		}
		/* Ch1 Voltage */
		newVal = -Double.MAX_VALUE;
		if (SFPModuleSpecs.isModulePresent(moduleType)) {
			newVal = DensiteByteParser.twoBytesToInt(messageData[7], messageData[8]);
			// A raw value of 33000 gives 3.3.
			newVal /= 10000.0;
			newVal = (double)Math.round(newVal * 100) / 100;
		}
		if (Double.compare(fiberModule.getVoltageCH1(), newVal) != 0) {
			fiberModule.setVoltageCH1(newVal);
			String newStringVal;
			if (newVal > -Double.MAX_VALUE)
				newStringVal = String.valueOf(newVal);
			else
				newStringVal = "N/A";
			exMap.put("dFiberStatusCh1Voltage", new MTParameter(newStringVal));
		}
		processFiberDependencies(exMap);
		return true;
	}
	
	/**
	 * Needs 4 bytes. Bytes 0 to 2 hold the main codec in the low nibble and the proxy codec in the
	 * high nibble, for 1080, 720 and SD in that order. Byte 3 bit 5 forces progressive.
	 */
	protected boolean _1321(byte[] messageData, Map<String, MTParameter> exMap) {
		if (messageData.length < 4)
			return false;
		
		// Codec dependencies are skipped on the payload where force-progressive changes. The
		// dashboard is rebuilt on every payload.
		boolean redoCodecDependencies = true;
		
		int main1080 = messageData[0] & maskFor(3, 0);
		int proxy1080 = (messageData[0] & maskFor(7, 4)) >> 4;
		proxy1080 = proxy1080 & 0xFF;
		int main720 = messageData[1] & maskFor(3, 0);
		int proxy720 = (messageData[1] & maskFor(7, 4)) >> 4;
		proxy720 = proxy720 & 0xFF;
		int mainSD = messageData[2] & maskFor(3, 0);
		int proxySD = (messageData[2] & maskFor(7, 4)) >> 4;
		proxySD = proxySD & 0xFF;
		int forceProgressive = (messageData[3] & maskFor(5, 5)) >> 5;
		
		int index = -1;
		
		if (audioCodecMain1080 != main1080){
			audioCodecMain1080 = main1080;
			// The card value must appear in the key's index map, since a -1 index into
			// IntegerParams throws.
			index = findKeyWithValue("dAUDIO_CODEC_STREAMING_1080_MAIN", audioCodecMain1080);
			exMap.put("dAUDIO_CODEC_STREAMING_1080_MAIN", ServiceConstants.IntegerParams[index]);
		}
		if (audioCodecProxy1080 != proxy1080){
			audioCodecProxy1080 = proxy1080;
			index = findKeyWithValue("dAUDIO_CODEC_STREAMING_1080_PROXY", audioCodecProxy1080);
			exMap.put("dAUDIO_CODEC_STREAMING_1080_PROXY", ServiceConstants.IntegerParams[index]);
		}
		if (audioCodecMain720 != main720){
			audioCodecMain720 = main720;
			index = findKeyWithValue("dAUDIO_CODEC_STREAMING_720_MAIN", audioCodecMain720);
			exMap.put("dAUDIO_CODEC_STREAMING_720_MAIN", ServiceConstants.IntegerParams[index]);
		}
		if (audioCodecProxy720 != proxy720){
			audioCodecProxy720 = proxy720;
			index = findKeyWithValue("dAUDIO_CODEC_STREAMING_720_PROXY", audioCodecProxy720);
			exMap.put("dAUDIO_CODEC_STREAMING_720_PROXY", ServiceConstants.IntegerParams[index]);
		}
		if (audioCodecMainSD != mainSD){
			audioCodecMainSD = mainSD;
			index = findKeyWithValue("dAUDIO_CODEC_STREAMING_SD_MAIN", audioCodecMainSD);
			exMap.put("dAUDIO_CODEC_STREAMING_SD_MAIN", ServiceConstants.IntegerParams[index]);
		}
		if (audioCodecProxySD != proxySD){
			audioCodecProxySD = proxySD;
			index = findKeyWithValue("dAUDIO_CODEC_STREAMING_SD_PROXY", audioCodecProxySD);
			exMap.put("dAUDIO_CODEC_STREAMING_SD_PROXY", ServiceConstants.IntegerParams[index]);
		}
		if (videoCodecForceProgressive != forceProgressive) {
			videoCodecForceProgressive = forceProgressive;
			exMap.put("dVIDEO_CODEC_FORCE_PROGRESSIVE", 
					ServiceConstants.IntegerParams[videoCodecForceProgressive]);
			
			redoCodecDependencies = false;
		}
		
		processDashboardDependency(exMap);
		
		if (redoCodecDependencies)
			processCodecDependency(exMap);
		
		return true;
	}
	
	/**
	 * Returns the first key found whose value equals target, or -1. With duplicate values, which
	 * key wins depends on the map's iteration order.
	 */
	protected int findKeyWithValue(String dataKey, int target) {
		
        Map<Integer, Integer> data = getIndexToValuesMap(dataKey);
            
		for (Map.Entry<Integer, Integer> entry : data.entrySet()) {
            if (entry.getValue() == target) {
                return entry.getKey();
            }
        }
        // Return -1 if no match is found
        return -1;
    }
	
	private void processVideoFormatDependency (Map<String, MTParameter> exMap){
		processVideoFormatDependency(exMap, videoFormat);
	}
	
	/**
	 * format indexes VIDEO_FORMAT_RESOLUTIONS, so it must be in range. SD means 480, 525, 576 or
	 * 625 lines. HD means any other format that is not the no-signal or no-lock format.
	 */
	private void processVideoFormatDependency (Map<String, MTParameter> exMap, int format){
		new ArrayList<MTParameter>();
		
		int currentResolution = SME1901_0148Interface.VIDEO_FORMAT_RESOLUTIONS[format];
		
		boolean isSD = 
				(currentResolution == 480 ||
				currentResolution == 525||
				currentResolution == 576 ||
				currentResolution == 625);
		boolean isHD = (isSD)?
				false:
				(format != signalFormatNoLock &&
				format != signalFormatNoSignal);
		
		MTStatus[] statuses = new MTStatus[2];
		statuses[0] = new MTStatus("Absent", "Absent", 0);
		statuses[1] = new MTStatus("Present", "Present", 1);
		
		// Same labels as the active set, but with 0 as the third argument for Present.
		MTStatus[] statusesDisabled = new MTStatus[2];
		statusesDisabled[0] = new MTStatus("Absent", "Absent", 0);
		statusesDisabled[1] = new MTStatus("Present", "Present", 0);
		
		
		MTStatusInfo stInfo = new MTStatusInfo();
		stInfo.name = "ATC-LTC";
		stInfo.status = (isHD)?statuses:statusesDisabled;
		stInfo.isActive = isHD;
		// LTC is active only for HD. VITC is active for SD or HD.
		exMap.put("dVIDEO_METADATA_TIMECODE_LTC_PRESENCE_INFO", new MTParameter(stInfo, 23,isHD, 1));
		
		stInfo = new MTStatusInfo();
		stInfo.name = "DVITC/ATC-VITC";
		stInfo.status = (isSD ||isHD)?statuses:statusesDisabled;
		stInfo.isActive = isSD || isHD;
		exMap.put("dVIDEO_METADATA_TIMECODE_VITC_PRESENCE_INFO", new MTParameter(stInfo, 23, isSD || isHD, 1));
		
	}
	
	private void processAFDDependency(Map<String, MTParameter> exMap) {
		// Nothing is sent while videoFormat is negative.
		if (videoFormat >= 0) {
			int realFormat = getRealFormat();
			int currentRatio = SME1901_0148Interface.VIDEO_FORMAT_RESOLUTIONS[realFormat];
			
			MTStatus[] statuses = new MTStatus[2];
			statuses[0] = new MTStatus("Absent", "Absent", 0);
			statuses[1] = new MTStatus("Present", "Present", 1);
			
			MTStatus[] statusesDisabled = new MTStatus[2];
			statusesDisabled[0] = new MTStatus("Absent", "Absent", 0);
			statusesDisabled[1] = new MTStatus("Present", "Present", 0);
			
			// WSS is active only for 576 or 625 lines. VLI is active for 480 or 525 lines and
			// wherever WSS is active.
			boolean wssActive = 
					currentRatio == 576 ||
					currentRatio == 625;
			boolean vliActive = 
					currentRatio == 480 || 
					currentRatio == 525 ||
					wssActive;
			boolean afdActive = 
					realFormat != signalFormatNoLock && 
					realFormat != signalFormatNoSignal;
			
			MTStatusInfo stInfo = new MTStatusInfo();
			stInfo.name = "AFD Presence";
			stInfo.isActive = afdActive;
			stInfo.status = (afdActive)?statuses:statusesDisabled;
			exMap.put("dVIDEO_METADATA_AFD_PRESENCE_INFO", new MTParameter(stInfo, 23, afdActive, 1));
			
			stInfo = new MTStatusInfo();
			stInfo.name = "VLI Presence";
			stInfo.isActive = vliActive;
			stInfo.status = (vliActive)?statuses:statusesDisabled;
			exMap.put("dVIDEO_METADATA_ADF_VLI_PRESENCE_INFO", new MTParameter(stInfo, 23, vliActive, 1));
		
			stInfo = new MTStatusInfo();
			stInfo.name = "WSS Presence";
			stInfo.isActive = wssActive;
			stInfo.status = (wssActive)?statuses:statusesDisabled;
			exMap.put("dVIDEO_METADATA_ADF_WSS_PRESENCE_INFO", new MTParameter(stInfo, 23, wssActive, 1));
			
			statuses = new MTStatus[AFD_NAME_SMPTE.length];
			// Every AFD name gets 1 except the last, which gets 3.
			for (int i = 0; i < statuses.length - 1; i++)
				statuses[i] = new MTStatus(AFD_NAME_SMPTE[i], AFD_NAME_SMPTE[i], 1);
			statuses[statuses.length - 1] = new MTStatus(AFD_NAME_SMPTE[statuses.length - 1], AFD_NAME_SMPTE[statuses.length - 1], 3);
			
			statusesDisabled = new MTStatus[AFD_NAME_SMPTE.length ];
			for (int i = 0; i < statusesDisabled.length; i++)
				statusesDisabled[i] = new MTStatus("N/A", "N/A", 0);
			
			stInfo = new MTStatusInfo();
			stInfo.status = statuses;
			exMap.put("dVIDEO_METADATA_AFD_AFD_DETECTED_INFO", new MTParameter(stInfo, 23, afdActive, 1));
			
			stInfo = new MTStatusInfo();
			stInfo.status = (vliActive)?statuses:statusesDisabled;
			stInfo.isActive = vliActive;
			exMap.put("dVIDEO_METADATA_AFD_VLI_DETECTED_INFO", new MTParameter(stInfo, 23, vliActive, 1));
			
			stInfo = new MTStatusInfo();
			stInfo.status = (wssActive)?statuses:statusesDisabled;
			stInfo.isActive = wssActive;
			exMap.put("dVIDEO_METADATA_AFD_WSS_DETECTED_INFO", new MTParameter(stInfo, 23, wssActive, 1));
		}
		
	}
}
