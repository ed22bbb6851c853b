package com.briberia.densite.card.SME1901.service;

import com.briberia.densite.card.SME1901.interfaces.SME1901_0148Interface;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.icontrol.service.MTFirmwareData;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTProfileData;
import com.briberia.icontrol.service.ServiceAlarm2;
import com.briberia.icontrol.service.ServiceAlarmGroup;
import com.briberia.icontrol.service.ServiceParameterToleranceGroup;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixClassOwner;
import com.briberia.module.audioproc.interfaces.AudioProcClassOwner;
import com.briberia.module.audioproc.interfaces.AudioProcInterface;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * SME1901 service: it turns card status messages into parameter changes in exMap, and it runs
 * blocking profile read and write exchanges.
 */
public class MTDensiteService_148  extends MTDensiteCardService2 
implements SME1901_0148Interface,AudioProcClassOwner,AudioDownmixClassOwner{
	private int rearType; 
	protected int videoFormat; // Params based on the order in SME1901_0148Interface
	private int videoInputMode;
	private int level3G;
	private int isProgressive = 0; // Bit 0
	protected int formatRatio = 0; // Bit 1
	private int formatMode = 0;   // Bits 6,7
	
	private int afdPresence;
	private int afdFlag;
	private int vliFlag;
	private int vliPresence;
	private int wssFlag;
	private int wssPresence;
	private int[] groupVal = new int[4];
	private ServiceAlarm2[] logID_AudGrp;

	protected AudioProcInterface audioProcClass;
	
	private int downmixMode;
	private int downmixType;
	private int downmixSrcL;
	private int downmixSrcR;
	private int downmixSrcC;
	private int downmixSrcLFE;
	private int downmixSrcLS;
	private int downmixSrcRS;
	private int downmixLvlC;
	private int downmixLvlLFE;
	private int downmixLvlS;
	private int dolbyMetaSource;
	private int dolbyMetaLine;
	private int dolbyMetaIndex;
	private int dolbyMetaPresence;
	
	/**
	 * Pending flags are polled by getProfileData and setProfileData. Reply handlers clear them
	 * under the matching lock object.
	 */
	private boolean waitForProfile;
	private Object waitProfileObject = new Object();
	private MTProfileData pData;
	private boolean waitForWritingProfile;
	private boolean writeProfileFailed;
	private boolean waitForWritingProfile_Nack;
	private Object waitWritingProfileObject = new Object();

	protected boolean _1033(byte[] messageData, Map<String, MTParameter> exMap) {
		// byte 0: bits 0-5 video format, bits 6-7 input mode
		// byte 1: bit 0 progressive, bit 1 ratio, bits 2-3 3G level
		int formatTemp = checkRange(messageData[0] & 0x3F, 0, VIDEO_FORMATS.length / 2);
		int inputModeTemp = checkRange((messageData[0] & 0xC0) >> 6, 0, INPUT_MODES.length);
		inputModeTemp &= 0xFF;
		int lvel3gTemp = checkRange((messageData[1] & 0x0C) >> 2, 0, INPUT_LEVEL.length);
		formatMode = (messageData[0] >> 6) & maskFor(1,0);
		isProgressive = messageData[1] & 0x01;
		formatRatio = (messageData[1] >> 1) & 0x01;
		if(formatRatio == 0)
			formatTemp += VIDEO_FORMATS.length / 2;
		if (videoFormat != formatTemp) {
			videoFormat = formatTemp;
			exMap.put("dVidFormatInput", ServiceConstants.IntegerParams[videoFormat]);
			int currentResolution = SME1901_0148Interface.VIDEO_FORMAT_RESOLUTIONS[videoFormat];
			exMap.put("dVidFormatResolution", new MTParameter(currentResolution));
						
		}
		// The 3G level is updated before the input mode so that mode 2 publishes with the new
		// level added.
		if(level3G != lvel3gTemp )
		{
			level3G = lvel3gTemp;
			exMap.put("dVidFormat3GMode", ServiceConstants.IntegerParams[level3G]);
		}
		if(videoInputMode != inputModeTemp)
		{
			videoInputMode = inputModeTemp;
			if (videoInputMode == 2){
				exMap.put("dVidFormatMode", ServiceConstants.IntegerParams[videoInputMode+level3G]);
			}else{
				exMap.put("dVidFormatMode", ServiceConstants.IntegerParams[videoInputMode]);
			}
		}
		// Runs after every field is updated, so both calls see this message's values.
		this.processDashboardDependency(exMap);
		this.processInputStatus(exMap);
		return true;
	}
	
	@SuppressWarnings({ "unchecked", "unused" })
	private boolean _1136(byte[] messageData, Map exMap){
		if(waitForProfile == false)
			return false;
		// Drops the first byte of the reply. An empty message would give a negative array size and
		// throw.
		byte[] profileBytes = new byte[messageData.length -1];
		System.arraycopy(messageData, 1, profileBytes, 0, messageData.length - 1);
		pData.data = profileBytes;
		// pData.data is filled before the flag is cleared, so the polling waiter sees the data
		// once it sees false.
		synchronized (waitProfileObject) {
			waitForProfile = false;
		}
		return false;
	}

	@SuppressWarnings({ "unchecked", "unused" })
	private boolean _0015(byte[] messageData, Map exMap){
		if(waitForProfile == false)
			return false;
		pData.data = messageData;
		synchronized (waitProfileObject) {
			waitForProfile = false;
		}
		return false;
	}

	@Override
	public Object getParameter(Object paramID) {
		// Firmware actions: 100 replies 101 with the version, and 102 replies 103. 105 replies 106
		// if the write failed, 107 while it is still pending, and 108 when it is done.
		if(paramID instanceof MTFirmwareData)
		{
			MTFirmwareData fdata = ((MTFirmwareData)paramID);
			if(fdata.actionType == 100)
			{
				fdata = new MTFirmwareData(majorVersion,middleVersion,minorVersion,101);
				return fdata;
			}
			else if(fdata.actionType == 102)
			{
				fdata = new MTFirmwareData(103);
				return fdata;
			}
			else if(fdata.actionType == 105)
			{
				int x = 105;
				if(writeProfileFailed)
					x = 106;
				else
				{
					if(waitForWritingProfile)
						x = 107;
					else
						x = 108;
				}
				return new MTFirmwareData(x);
			}
		}
		else if(paramID instanceof MTProfileData){
			return getProfileData((MTProfileData)paramID);
		}else if("get_profiles".equals(paramID)){
			return SME1901XVPCommonConstants.PROFILES_XVP;	
		}else if(paramID.equals("dLongID")){
			return data.token;
		}
		return super.getParameter(paramID);
	}
	
	@SuppressWarnings("unchecked")
	private void setProfileData(String type, Object val, Object additionalParams){
		MTProfileData param = (MTProfileData) val;
		byte[] newData =  (byte[]) param.data;
		byte[] msg = new byte[newData.length + 3];
		msg[0] = 17;
		msg[1] = 55;
		// Byte 2 selects the slot: user profiles 1 to 5 map to 0 to 4, and the current profile
		// maps to 0xFF. Any other preset ID leaves byte 2 at 0, the same as USER1.
		if(param.presetID.equals(MTProfileData.USER1_PROFILE))
			msg[2] = 0;
		else if(param.presetID.equals(MTProfileData.USER2_PROFILE))
			msg[2] = 1;
		else if(param.presetID.equals(MTProfileData.USER3_PROFILE))
			msg[2] = 2;
		else if(param.presetID.equals(MTProfileData.USER4_PROFILE))
			msg[2] = 3;
		else if(param.presetID.equals(MTProfileData.USER5_PROFILE))
			msg[2] = 4;
		else if(param.presetID.equals(MTProfileData.CURRENT_PROFILE))
			msg[2] = (byte) 0xFF;
		System.arraycopy(newData, 0, msg,3 , newData.length);
		TIMEOUT_ON_RECEIVE = 15000;
		writeProfileFailed = false;
		waitForWritingProfile = true;
		setCommand(4407,msg, "PROFILE_SET", false);
		int counter = 0;
		synchronized (waitWritingProfileObject) {
			// The wait is set up before setCommand, so an ACK that arrives early is not missed. No
			// notify is sent, so the loop polls every 500 ms, 30 times, for about 15 s in all.
			// This matches the 15000 timeout set above.
			while(waitForWritingProfile && (counter++ < 30))
			{
				try {
					waitWritingProfileObject.wait(500);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The extra parameters are applied only when the write finished in time, and only for
			// the current profile.
			if(waitForWritingProfile)
				writeProfileFailed = true;
			else
			{
				if(param.parameters != null && param.presetID.equals(MTProfileData.CURRENT_PROFILE))
				{	
					this.setExtraProfileParameters(param.parameters);
				}
			}
		}
			// Restores the normal receive timeout whether the write succeeded or not.
			TIMEOUT_ON_RECEIVE = 3000;
	}
	
	@SuppressWarnings("unchecked")
	private void setExtraProfileParameters(Map params){
		Iterator it = params.keySet().iterator();
		while (it.hasNext()) {
			String k = (String) it.next();
			if(k.equals("dServiceAlarmGroup"))
			{
				ServiceAlarmGroup alarmGroup = (ServiceAlarmGroup) params.get(k);
				this.copyAlarmGroup(alarmGroup, null);
			}else if(k.equals("TOLERANCE_CONFIG"))
			{
				if(tolerHandler != null)
				{
					ServiceParameterToleranceGroup g = (ServiceParameterToleranceGroup) params.get(k);
					this.copyTolerance(g, null);
				}
			} 
		}
	}
	
	
	private byte getMembockID(){
		return (byte)109;
	}

	protected void ackReception() {
		synchronized (waitWritingProfileObject) {
			if(waitForWritingProfile)
			{
				TIMEOUT_ON_RECEIVE = 3000;
				waitForWritingProfile = false;
			}
		}
	}
	
	/**
	 * A NACK ends the wait the same way an ACK does, so setProfileData does not set
	 * writeProfileFailed. Only waitForWritingProfile_Nack records the NACK.
	 */
	protected void nackReception() {
		synchronized (waitWritingProfileObject) {
			if(waitForWritingProfile)
			{
				TIMEOUT_ON_RECEIVE = 3000;
				waitForWritingProfile = false;
				nack = false;
				waitForWritingProfile_Nack = true;
			}
		}
	}

	@SuppressWarnings({ "unchecked" })
	private MTProfileData getProfileData(MTProfileData param){
			byte[] msg = {17,53,0};
			if(param.presetID.equals(MTProfileData.USER1_PROFILE))
				msg[2] = 0;
			else if(param.presetID.equals(MTProfileData.USER2_PROFILE))
				msg[2] = 1;
			else if(param.presetID.equals(MTProfileData.USER3_PROFILE))
				msg[2] = 2;
			else if(param.presetID.equals(MTProfileData.USER4_PROFILE))
				msg[2] = 3;
			else if(param.presetID.equals(MTProfileData.USER5_PROFILE))
				msg[2] = 4;
			else if(param.presetID.equals(MTProfileData.CURRENT_PROFILE))
				msg[2] = (byte) 0xFF;
			// The flag and pData are set before the request is sent, so a fast reply is not
			// dropped. The waiter polls without notify for up to about 15 s.
			waitForProfile = true;
			int counter = 0;
			pData = new MTProfileData(param.presetID,null);
			TIMEOUT_ON_RECEIVE = 15000;
			setCommand(4405, msg, "PROFILE_GET",true);
			// Only the current profile carries the alarm group, and only when alarmGrp is not
			// null.
			if(param.presetID.equals(MTProfileData.CURRENT_PROFILE)){
				HashMap extra = new HashMap();
				if(alarmGrp != null){
					extra.put("dServiceAlarmGroup",alarmGrp); 
				}		
				pData.parameters = extra;
			}				
			synchronized (waitProfileObject) {
				while(waitForProfile && (counter++ < 30))
				{
					try {
						waitProfileObject.wait(500);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			TIMEOUT_ON_RECEIVE = 3000;
			return pData;
		
	}
	
	@SuppressWarnings("unchecked")
	protected void restorePointDone(int completed){
		TIMEOUT_ON_RECEIVE = 3000;
		// The restore-point result goes into pData only while a read is pending. The flag is
		// cleared in either case.
		if(waitForProfile)
		{	
			pData.restorePointError = completed;
			pData.data = restorePointList;
		}
		synchronized (waitProfileObject) {
			waitForProfile = false;
		}
		
	}

	protected boolean _1084(byte[] messageData,Map<String, MTParameter> exMap){
		// byte 0: one presence bit per audio group; bytes 2..17: one status byte per channel
		if(messageData.length < 18)
			return false;
		byte groupBytes = messageData[0];
		int[] groupValTemp = new int[groupVal.length];
		for(int i = 0; i < groupVal.length; i++)
		{
			// Isolates bit i as 0 or 1. For example, groupBytes 0x05 marks groups 0 and 2 present
			// and groups 1 and 3 absent.
			groupValTemp[i] =  (groupBytes & (1<<i)) >> i;
			groupVal[i] = groupValTemp[i];
			exMap.put(SME1901XVPCommonConstants.AUD_GRPS[i], ServiceConstants.IntegerParams[groupVal[i]]);
			groupVal[i] = (groupVal[i] == 0) ? 0 : 1;

			audioProcClass.setChannelRootStatus(i * 4, groupVal[i], exMap);
			audioProcClass.setChannelRootStatus(i * 4 + 1, groupVal[i], exMap);
			audioProcClass.setChannelRootStatus(i * 4 + 2, groupVal[i], exMap);
			audioProcClass.setChannelRootStatus(i * 4 + 3, groupVal[i], exMap);

			if (groupVal[i] == 0) {
				// An absent group sets all four of its channels to type 4. The alarm below is
				// raised (1) when the group is absent and cleared (0) when it is present.
				for (int j = 0; j < 4; j++)
					audioProcClass.setChannelType(i*4 + j, 4,exMap);
			}else
			{
				for(int j = 0; j < 4; j++)
				{ 
					int indexChannel = i*4 + j;

					// Channel bytes begin at index 2, four per group. For example, group 1 channel
					// 2 reads byte 4*1+2+2 = 8, and the last channel reads byte 17. This is why at
					// least 18 bytes are required.
					int channelByte = messageData[4*i + j + 2];
					channelByte &= 0xFF;
					
					int typeTmp = (channelByte >>> 3) & maskFor(4, 0);
					typeTmp &= 0xFF;
					
					byte isNonPCM = (byte) (channelByte & maskFor(0, 0));
					
					int frameStatus = (channelByte >>> 1) & maskFor(0, 0);
					frameStatus &= 0xFF;
					
					int subFrameStatus = (channelByte >>> 2) & maskFor(0, 0);
					subFrameStatus &= 0xFF;

					// In frame or subframe mode the raw type is remapped: 1 becomes 3, 28 becomes
					// 2, and anything else becomes 1. Otherwise only the non-PCM bit counts: set
					// gives 1, clear gives 0.
					if (frameStatus == 1 || subFrameStatus == 1) {

						switch (typeTmp) {
							case 1:
								typeTmp = 3;
								break;
							case 28:
								typeTmp = 2;
								break;
							default:
								typeTmp = 1;
								break;
						}

						// a frame-paired channel also sets its partner; the partner is then skipped
						if (frameStatus == 1) {

							boolean isOdd = j % 2 == 1;
							if (isOdd) {
								audioProcClass.setChannelType(indexChannel - 1, typeTmp, exMap);

							} else {
								audioProcClass.setChannelType(indexChannel + 1, typeTmp, exMap);
								j++;
							}
						}
					} else {
						if (isNonPCM == 1) {
							typeTmp = 1;
						} else {
							typeTmp = 0;
						}
					}

					audioProcClass.setChannelType(indexChannel, typeTmp, exMap);
				}
			}
			dispatchAlarm(logID_AudGrp[i],(groupVal[i]==0)?1:0);
		}
		return true;
	}

	protected boolean _1086(byte[] messageData,Map<String, MTParameter> exMap)
	{
		if(messageData.length < 14)
			return false;
		int cfgModeTemp = (messageData[0] & maskFor(1,1)) >> 1;
		int cfgTypeTemp = (messageData[0] & maskFor(2,2)) >> 2;
		int srcLTemp = messageData[1] & maskFor(4,0);
		int srcRTemp = messageData[2] & maskFor(4,0);
		int srcCTemp = messageData[3] & maskFor(4,0);
		int srcLFETemp = messageData[4] & maskFor(4,0);
		int srcLSTemp = messageData[5] & maskFor(4,0);
		int srcRSTemp = messageData[6] & maskFor(4,0);
		int lvlLRTemp = messageData[7] & maskFor(2,0);
		int lvlCTemp = messageData[8] & maskFor(2,0);
		int lvlLFETemp = messageData[9] & maskFor(3,0);
		int lvlSTemp = messageData[10] & maskFor(2,0);
		
		// Fields start at 0, so a value of 0 is not published until some earlier message has set a
		// different value.
		if(downmixMode != cfgModeTemp)
		{
			downmixMode = cfgModeTemp;
			exMap.put("dDnMixMode", ServiceConstants.IntegerParams[downmixMode]);
		}
		if(downmixType != cfgTypeTemp)
		{
			downmixType = cfgTypeTemp;
			exMap.put("dDnMixLvl", ServiceConstants.IntegerParams[downmixType]);
		}
		if(downmixSrcL != srcLTemp)
		{
			downmixSrcL = srcLTemp;
			exMap.put("dDnMixInLeft", ServiceConstants.IntegerParams[downmixSrcL]);
		}
		if(downmixSrcR != srcRTemp)
		{
			downmixSrcR = srcRTemp;
			exMap.put("dDnMixInRight", ServiceConstants.IntegerParams[downmixSrcR]);
		}
		if(downmixSrcC != srcCTemp)
		{
			downmixSrcC = srcCTemp;
			exMap.put("dDnMixInCenter", ServiceConstants.IntegerParams[downmixSrcC]);
		}
		if(downmixSrcLFE != srcLFETemp)
		{
			downmixSrcLFE = srcLFETemp;
			exMap.put("dDnMixInLFE", ServiceConstants.IntegerParams[downmixSrcLFE]);
		}
		if(downmixSrcLS != srcLSTemp)
		{
			downmixSrcLS = srcLSTemp;
			exMap.put("dDnMixInLs", ServiceConstants.IntegerParams[downmixSrcLS]);
		}
		if(downmixSrcRS != srcRSTemp)
		{
			downmixSrcRS = srcRSTemp;
			exMap.put("dDnMixInRs", ServiceConstants.IntegerParams[downmixSrcRS]);
		}
		if(downmixLvlC != lvlCTemp)
		{
			downmixLvlC = lvlCTemp;
			exMap.put("dDnMixCenter", ServiceConstants.IntegerParams[downmixLvlC]);
		}
		if(downmixLvlLFE != lvlLFETemp)
		{
			downmixLvlLFE = lvlLFETemp;
			exMap.put("dDnMixLFE", ServiceConstants.IntegerParams[downmixLvlLFE]);
		}
		if(downmixLvlS != lvlSTemp)
		{
			downmixLvlS = lvlSTemp;
			exMap.put("dDnMixSurround", ServiceConstants.IntegerParams[downmixLvlS]);
		}
		return true;
	}
	
	protected boolean _121D(byte[] messageData,Map<String, MTParameter> exMap){
		int value = checkRange(messageData[0], 0, 31);
		rearType = value;
		exMap.put("dRearType", ServiceConstants.IntegerParams[rearType]);
		return true;
	}

	protected boolean _12F4(byte[] messageData,Map<String, MTParameter> exMap){
		if(messageData.length < 1)
			return false;
		int dolbyPresenceTemp = messageData[0] & 0x01;
		if(dolbyPresenceTemp != dolbyMetaPresence)
		{
			dolbyMetaPresence = dolbyPresenceTemp;
			exMap.put("vDOLBYPres", ServiceConstants.IntegerParams[dolbyMetaPresence]);
		}
			
		return true;
	}
	

	protected boolean _12F6(byte[] messageData,Map<String, MTParameter> exMap){
		if(messageData.length < 3)
			return false;
		int dolbySrcTemp = messageData[0]  & maskFor(1,0);
		int dolbyLineTemp = messageData[1] & maskFor(4,0);
		int dolbySDIDTemp = messageData[2] & maskFor(3,0);
		if(dolbyMetaSource != dolbySrcTemp){
			dolbyMetaSource = dolbySrcTemp;
			exMap.put("vDOLBYPres", ServiceConstants.IntegerParams[dolbyMetaSource]);
		}
		if(dolbyLineTemp != dolbyMetaLine){
			dolbyMetaLine = dolbyLineTemp;
			// A nonzero line is stored minus 7, so line 9 publishes 2. An index is stored minus 1.
			// Zero publishes 0 for both.
			exMap.put("dDOLBY_METADATA_SOURCE_LINE", ServiceConstants.IntegerParams[(dolbyMetaLine==0)?0:dolbyMetaLine -7]);
		}
		if(dolbySDIDTemp != dolbyMetaIndex){
			dolbyMetaIndex = dolbySDIDTemp;
			exMap.put("dDOLBY_METADATA_SOURCE_INDEX", ServiceConstants.IntegerParams[(dolbyMetaIndex==0)? 0 : dolbyMetaIndex - 1]);
		}
		return true;
	}
	
	protected boolean _11F3(byte[] messageData,Map<String, MTParameter> exMap)
	{
		// 0 AFD bit7 presence, bits 4-0 AFD value
		// 1 VLI bit7 presence, bits 4-0 VLI value
		// 2 WSS bit7 presence, bits 4-0 WSS value
		if(messageData.length < 3)
			return false;
		// Bit 7 masks to 128, so presence is folded to 0 or 1 before it is used as an index.
		int afdPresenceTemp = messageData[0] & maskFor(7,7);
		afdPresenceTemp = (afdPresenceTemp == 0)?0:1;
		int vliPresenceTemp = messageData[1] & maskFor(7,7);
		vliPresenceTemp = (vliPresenceTemp == 0)?0:1;
		int wssPresenceTemp = messageData[2] & maskFor(7,7);
		wssPresenceTemp = (wssPresenceTemp == 0)?0:1;
		// When a flag is absent it uses the last entry of AFD_NAME_SMPTE. VLI and WSS share this
		// default.
		int afdFlagTemp = (afdPresenceTemp == 1)?messageData[0] & maskFor(4,0):AFD_NAME_SMPTE.length -1;
		int vliFlagTemp = (vliPresenceTemp == 1)?messageData[1] & maskFor(4,0):AFD_NAME_SMPTE.length -1;
		int wssFlagTemp = (wssPresenceTemp == 1)?messageData[2] & maskFor(4,0):AFD_NAME_SMPTE.length -1;
		if(afdPresenceTemp != afdPresence){
			afdPresence = afdPresenceTemp;
			exMap.put("dAFDStatus", ServiceConstants.IntegerParams[afdPresence]);
		}
		if(afdFlag != afdFlagTemp){
			afdFlag = afdFlagTemp;
			exMap.put("dInputAFDDetected", ServiceConstants.IntegerParams[afdFlag]);
		}
		if(vliPresenceTemp != vliPresence)
		{
			vliPresence = vliPresenceTemp;
			exMap.put("vVLIPres", ServiceConstants.IntegerParams[vliPresence]);
		}
		if(vliFlag != vliFlagTemp)
		{
			vliFlag = vliFlagTemp;
			exMap.put("vInputVLIDetected", ServiceConstants.IntegerParams[vliFlag]);
		}
		if(wssPresenceTemp != wssPresence)
		{
			wssPresence = wssPresenceTemp;
			exMap.put("vWSSPres", ServiceConstants.IntegerParams[wssPresence]);
		}
		if(wssFlag != wssFlagTemp)
		{
			wssFlag = wssFlagTemp;
			exMap.put("vInputWSSDetected", ServiceConstants.IntegerParams[wssFlag]);
		}
		return true;
	}
	
	
}
