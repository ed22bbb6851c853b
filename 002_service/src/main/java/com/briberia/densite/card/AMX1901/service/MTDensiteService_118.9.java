package com.briberia.densite.card.AMX1901.service;

import com.briberia.densite.card.AMX1901.interfaces.AMX1901_Interface;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.densite.coreconstants.ALC_KEYS;
import com.briberia.densite.coreconstants.AudioProcConstants;
import com.briberia.densite.coreconstants.IAP_KEYS;
import com.briberia.densite.coreconstants.ThumbnailKeys;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.feature.api.ServiceFeaturesCommunicationHandler;
import com.briberia.feature.loudnesslogger.interfaces.LoudnessControlConstants;
import com.briberia.feature.loudnesslogger.interfaces.LoudnessControlFeatureClassOwner;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTProfileData;
import com.briberia.icontrol.service.MTStatus;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.service.ServiceAlarm2;
import com.briberia.icontrol.service.ServiceAlarmGroup;
import com.briberia.icontrol.service.ServiceParameterToleranceGroup;
import com.briberia.module.agc.interfaces.AGCClassOwner;
import com.briberia.module.agc.interfaces.AGCConstants;
import com.briberia.module.api.GenericParamInterface;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;
import com.briberia.module.audiodynaproc.interfaces.AudioDynamicProcClassOwner;
import com.briberia.module.audiodynaproc.interfaces.AudioDynamicProcInterface;
import com.briberia.module.ralm.interfaces.RALMClassOwner;
import com.briberia.module.ralm.interfaces.RALMInterface;
import com.briberia.module.videometadata.interfaces.VideoMetadataClassOwner;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Service for the AMX1901 card. It reads and writes profiles, meaning the current settings, user
 * presets 1-5 or a full restore point. It also builds the static status and choice descriptors and
 * relays card messages and parameter updates for the feature modules.
 */
public class MTDensiteService_118 extends MTDensiteCardService2 implements
		AMX1901_Interface, VideoMetadataClassOwner, ServiceFeaturesCommunicationHandler, AudioDownmixConstants, AudioProcConstants, AudioDynamicProcClassOwner, RALMClassOwner, AGCClassOwner, AGCConstants, XVPCommonConstants, ALC_KEYS, IAP_KEYS, LoudnessControlConstants, LoudnessControlFeatureClassOwner, ThumbnailKeys{

	private static final Logger	log				= Logger.getLogger(MTDensiteService_118.class);

	private static final String TEST_PATERN_0_1 = "Color Bars and Tone";
	private static final String TEST_PATERN_0_3 = "Out-of-Service Lip-Sync Test Pattern";

	public static MTChoice[] onOffChoice = new MTChoice[2];
	public static MTStatus  	[] onOffStatus;
	protected static Map<String, MTParameter> staticMap;

	protected AudioDynamicProcInterface dynaProcClass;
	protected RALMInterface ralmClass;

	private boolean 			waitForProfile				;

	private Object  			waitProfileObject 			= new Object();
	private MTProfileData		pData						;
	private boolean 			waitForWritingProfile		;
	private boolean 			waitForWritingProfile_Nack	;
	private Object 				waitWritingProfileObject 	= new Object();
	private boolean 			writeProfileFailed;


	private MTProfileData getProfileData(MTProfileData param){
		pData = new MTProfileData(param.presetID, null);
		// Profile transfers run with a 15 s receive timeout. Every exit path below puts it back to
		// 3000.
		TIMEOUT_ON_RECEIVE = 15000;
		waitForProfile = true;
		//---------- GET PROFILE DATA
		if (param.presetID.equals(MTProfileData.ALL_PROFILE)){
			if (!doGetRestorePoint()){
				waitForProfile = false;
				TIMEOUT_ON_RECEIVE = 3000;
				return null;
			}
		}
		else{
			byte[] msg;
			if (param.presetID.equals(MTProfileData.CURRENT_PROFILE))
				msg = new byte[]{ 0, 14 + 6};
			else{
				// third byte selects the user preset (0..4)
				msg = new byte[]{ 16, 32 + 18, 0};
				if (param.presetID.equals(MTProfileData.USER1_PROFILE))
					msg[2] = 0;
				else if (param.presetID.equals(MTProfileData.USER2_PROFILE))
					msg[2] = 1;
				else if (param.presetID.equals(MTProfileData.USER3_PROFILE))
					msg[2] = 2;
				else if (param.presetID.equals(MTProfileData.USER4_PROFILE))
					msg[2] = 3;
				else if (param.presetID.equals(MTProfileData.USER5_PROFILE))
					msg[2] = 4;
				else{
					// An unknown preset ID sends nothing and returns null, the same as a failed
					// restore-point request.
					waitForProfile = false;
					TIMEOUT_ON_RECEIVE = 3000;
					return null;
				}
			}


			// The opcode repeats the first two message bytes as (msg[0] << 8) | msg[1]. For the
			// current profile that is {0, 20}, giving 20. For a user preset it is {16, 50}, giving
			// 16 × 256 + 50 = 4146.
			if (param.presetID.equals(MTProfileData.CURRENT_PROFILE)) {
				setCommand(20, msg, "PROFILE_GET", true);
			} else {
				setCommand(4146, msg, "PROFILE_GET", true);
			}
		}
		//----------- INCLUDE ALARMS AND TOLERANCES
		if (param.presetID.equals(MTProfileData.CURRENT_PROFILE)){
			HashMap<String,Object> extra = new HashMap<String,Object>();
			if (alarmGrp != null)
				extra.put("dServiceAlarmGroup", alarmGrp);
			if (tolerHandler != null)
				extra.put("TOLERANCE_CONFIG", tolerHandler.getGroup());
			// The RALM meter configuration is added only for the current profile, not for the
			// all-profile case.
			if (ralmClass.getMeterConfigBytes() != null) {
				//RALM
				extra.put("aMeter_E", ralmClass.getMeterConfigBytes());
			}
			pData.parameters = extra;
		}
		else if (param.presetID.equals(MTProfileData.ALL_PROFILE)){
			HashMap<String,Object> extra = new HashMap<String,Object>();
			if (alarmGrp != null)
				extra.put("dServiceAlarmGroup", alarmGrp);
			if (tolerHandler != null)
				extra.put("TOLERANCE_CONFIG", tolerHandler.getGroup());
			pData.parameters = extra;
		}
		//---------- WAIT RESPONSE
		int counter = 0;
		synchronized (waitProfileObject) {
			// Waits at most 30 × 500 ms, about 15 s, matching the raised receive timeout. A reply
			// or restorePointDone clears waitForProfile and ends the loop early. On timeout pData
			// is still returned, with data left null.
			while (waitForProfile && counter++ < 30){
				try {
					waitProfileObject.wait(500);
				} catch (Exception e) {
					log.error("getProfileData - ", e);
					e.printStackTrace();
				}
			}
		}
		TIMEOUT_ON_RECEIVE = 3000;
		return pData;
	}

	protected void restorePointDone(int completed){
		TIMEOUT_ON_RECEIVE = 3000;
		// A restore point that completes after getProfileData stopped waiting leaves pData
		// untouched.
		if (waitForProfile){
			pData.restorePointError = completed;
			pData.data = restorePointList;
		}
		synchronized (waitProfileObject) {
			waitForProfile = false;
		}
	}

	protected void ackReception(){
		synchronized (this.waitWritingProfileObject) {
			// An ack with no pending write is ignored.
			if (waitForWritingProfile){
				TIMEOUT_ON_RECEIVE = 3000;
				waitForWritingProfile = false;
			}
		}
	}
	/** received nack */
	protected void nackReception(){
		synchronized (this.waitWritingProfileObject) {
			// A nack with no pending write is ignored.
			if (waitForWritingProfile){
				TIMEOUT_ON_RECEIVE = 3000;
				waitForWritingProfile = false;
				nack = false;
			}
		}
	}


	private boolean _1033_profile(byte[] m, Map<String,MTParameter> exMap){
		 // PROFILE Answer
		if (!waitForProfile)
			return false;
		// Drops the leading opcode byte, so m must hold at least one byte. This reply is used only
		// while a profile read is pending, and the method always returns false.
		byte[] c = new byte[m.length - 1/*opcode*/];
		System.arraycopy(m, 1, c, 0, m.length - 1);
		pData.data = c;
		synchronized (waitProfileObject) {
			waitForProfile = false;
		}
		return false;
	}

	private void setProfileData(MTProfileData param){
		TIMEOUT_ON_RECEIVE = 15000;
		    writeProfileFailed = false;
			waitForWritingProfile = true;
			waitForWritingProfile_Nack = false;
			//---------- SET PROFILE DATA
			if (param.presetID.equals(MTProfileData.ALL_PROFILE)){
				// initMajorLoad runs before any profile data is sent, on both the restore-point
				// and direct-write paths.
				dynaProcClass.initMajorLoad();
				if (!doSetRestorePoint((List)param.data))
					waitForWritingProfile = false;
			}
			else{
				byte[] newData = (byte[])param.data;
				byte[] msg;
				if (param.presetID.equals(MTProfileData.CURRENT_PROFILE)){
					// The current-profile write has a 4-byte header: two opcode bytes, a zero,
					// then the memory block ID. The profile data follows the header.
					msg = new byte[newData.length + 4];
					msg[0] = 0;
					msg[1] = (byte) 16 + 6;
					msg[2] = 0;
					msg[3] = getMemblockID();
					System.arraycopy(newData, 0, msg, 4, newData.length);
				}
				else{
					// The user-preset write has a 3-byte header: two opcode bytes, then the preset
					// index 0..4.
					msg = new byte[newData.length + 3];
					msg[0] = 16;
					msg[1] = (byte)(32 + 20);
					if (param.presetID.equals(MTProfileData.USER1_PROFILE))
						msg[2] = 0;
					else if (param.presetID.equals(MTProfileData.USER2_PROFILE))
						msg[2] = 1;
					else if (param.presetID.equals(MTProfileData.USER3_PROFILE))
						msg[2] = 2;
					else if (param.presetID.equals(MTProfileData.USER4_PROFILE))
						msg[2] = 3;
					else if (param.presetID.equals(MTProfileData.USER5_PROFILE))
						msg[2] = 4;
					else{
						// An unknown preset ID sends nothing and is reported through
						// writeProfileFailed.
						TIMEOUT_ON_RECEIVE = 3000;
						waitForWritingProfile = false;
						writeProfileFailed = true;
						return;
					}
					System.arraycopy(newData, 0, msg, 3, newData.length);
				}
				dynaProcClass.initMajorLoad();
				// Same opcode rule as the read: {0, 22} gives 22 and {16, 52} gives 16 × 256 + 52
				// = 4148.
				if (param.presetID.equals(MTProfileData.CURRENT_PROFILE))
					setCommand(16+6, msg, "PROFILE_SET", false);
				else{
					setCommand(4148, msg, "PROFILE_SET", false);
				}
			}
			//---------- WAIT RESPONSE - ACK
			int counter = 0;
			synchronized (waitWritingProfileObject) {
				// Waits at most 60 × 500 ms, about 30 s, for an ack or nack. Writes get twice the
				// read window.
				while (waitForWritingProfile && counter++ < 60){
					try {
						waitWritingProfileObject.wait(500);
					} catch (Exception e) {
						log.error("setProfileData", e);
					}
				}
				TIMEOUT_ON_RECEIVE = 3000;
				// The write counts as failed if no ack arrived in time or the nack flag is set.
				// Alarms and tolerances are applied only after a successful write, and only for
				// the current or all profile.
				if (waitForWritingProfile || waitForWritingProfile_Nack)
					writeProfileFailed = true;
				else{
					//----------- INCLUDE ALARMS AND TOLERANCES
					if (param.parameters != null && (param.presetID.equals(MTProfileData.CURRENT_PROFILE) || param.presetID.equals(MTProfileData.ALL_PROFILE)))
						setExtraProfileParameters(param.parameters);
				}
			}
		}

	/**
	 * Sent as the fourth byte of the current-profile write. Subclasses can override it to target
	 * another block.
	 */
	protected byte getMemblockID(){
		return 0x51;
	}
	/**
	 * Keys other than the alarm group and tolerance config are skipped. Tolerances are applied
	 * only when a tolerance handler exists.
	 */
	private void setExtraProfileParameters(Map params){
		Iterator<String> it = params.keySet().iterator();
		while (it.hasNext()){
			String k = it.next();
			if (k.equals("aMeter_E")){
			}
			else if (k.equals("dServiceAlarmGroup")){
				ServiceAlarmGroup alarmGroup = (ServiceAlarmGroup)params.get(k);
				copyAlarmGroup(alarmGroup, null);
			}
			else if (k.equals("TOLERANCE_CONFIG")){
				if (tolerHandler != null){
					ServiceParameterToleranceGroup  g = (ServiceParameterToleranceGroup)params.get(k);
					copyTolerance(g, null);
				}
			}
		}
	}

	public void sendToClients(String paramID, MTParameter param){
		ServiceStateTable.put(paramID, param);
		notifyProxy();
	}

	public void sendMessageToCard(String key, boolean isGet, byte[] msg){
		if (msg != null){
			// Builds the opcode from the first two bytes, so msg needs at least two. Example: {16,
			// 50, ...} gives 0x1032. Only the second byte is masked with 0xFF.
			int opcode =  ((int)msg[0] << 8) | msg[1] & 0xFF;
			setCommand(opcode, msg, key, isGet);
			if (log.isDebugEnabled()) {
				log.debug("[sendMessageToCard] opcode=0x" + Integer.toHexString(opcode) + " msg (base-10)=" + Arrays.toString(msg) + " key=" + key);
			}
		}
	}

	private void initFiberModuleInfoMap(Map<String,MTParameter> exMap){
		// Every fiber/SFP info entry starts as a single "N/A" status, one per key.
		createMTStatus_Info(new MTStatus[]{new MTStatus("N/A", null, 1)}, null, "dFiberStatusNameSFP1_INFO", exMap);
		createMTStatus_Info(new MTStatus[]{new MTStatus("N/A", null, 1)}, null, "dFMInfoPartNumberSFP1_INFO", exMap);
		createMTStatus_Info(new MTStatus[]{new MTStatus("N/A", null, 1)}, null, "dFMInfoSerialNumberSFP1_INFO", exMap);
		createMTStatus_Info(new MTStatus[]{new MTStatus("N/A", null, 1)}, null, "dFMInfoDataCodeSFP1_INFO", exMap);

		createMTStatus_Info(new MTStatus[]{new MTStatus("N/A", null, 1)}, null, "dFiberStatusCh1Temp_INFO", exMap);
		createMTStatus_Info(new MTStatus[]{new MTStatus("N/A", null, 1)}, null, "dFiberStatusCh2Temp_INFO", exMap);
		createMTStatus_Info(new MTStatus[]{new MTStatus("N/A", null, 1)}, null, "dFiberStatusCh1Voltage_INFO", exMap);
		createMTStatus_Info(new MTStatus[]{new MTStatus("N/A", null, 1)}, null, "dFiberStatusCh2Voltage_INFO", exMap);
		createMTStatus_Info(new MTStatus[]{new MTStatus("N/A", null, 1)}, null, "dFiberStatusCh1Power_INFO", exMap);
		createMTStatus_Info(new MTStatus[]{new MTStatus("N/A", null, 1)}, null, "dFiberStatusCh2Power_INFO", exMap);
		createMTStatus_Info(new MTStatus[]{new MTStatus("N/A", null, 1)}, null, "dSFPWavelengthCh1_INFO", exMap);
		createMTStatus_Info(new MTStatus[]{new MTStatus("N/A", null, 1)}, null, "dSFPWavelengthCh2_INFO", exMap);
	}

	private void createMTStatus_Info(MTStatus[] status, String statusName, String paramInfoId,
								  Map<String,MTParameter> exMap){
		MTStatusInfo stInfo = new MTStatusInfo();
		stInfo.name = statusName;
		stInfo.status = status;
		exMap.put(paramInfoId, new MTParameter(stInfo, 23, true, 1));
	}

	public static void initStaticMap(Map<String,MTParameter> theStaticMap){
			MTStatusInfo stInfo ;
			MTStatus[] inStatuses_frame ;
			//----------------IN STATUSES
			stInfo = new MTStatusInfo();
			stInfo.name = "Input Status";
			// IN_STATUSES_STR needs at least 20 entries. Indexes 0-15 get severity 1 and 16-19 get
			// severity 3. Any entries past 19 stay null.
			stInfo.status = new MTStatus[IN_STATUSES_STR.length];
			//0-15
			for (int i = 0; i <=15; i++)
				stInfo.status[i] = new MTStatus(IN_STATUSES_STR[i], null, 1);
			//16-19
			for (int i = 16; i <=19; i++)
				stInfo.status[i] = new MTStatus(IN_STATUSES_STR[i], null, 3);
			theStaticMap.put("vStatus_INFO", new MTParameter(stInfo, 23, true, 1));
			//----------------CD STATUSES
			inStatuses_frame = new MTStatus[2];
			inStatuses_frame[0] = new MTStatus(LEX.GenericKeys[173], null, 3);
			inStatuses_frame[1] = new MTStatus(LEX.GenericKeys[0], null, 1);
			stInfo = new MTStatusInfo();
			stInfo.name = "Input 1";
			stInfo.status = inStatuses_frame;
			theStaticMap.put("vCD1_INFO", new MTParameter(stInfo, 23, true, 1));
			//--------------- TEST PATTERN
			stInfo = new MTStatusInfo();
			stInfo.name = LEX.GenericTitles[84];
			inStatuses_frame = new MTStatus[4];
			inStatuses_frame[0] = new MTStatus(LEX.GenericKeys[63], LEX.GenericKeys_RCP[63], 1);
			inStatuses_frame[1] = new MTStatus(TEST_PATERN_0_1, "", 2);
			inStatuses_frame[2] = new MTStatus(TEST_PATERN_0_3, "", 2);
			inStatuses_frame[3] = new MTStatus(LEX.GenericTitles[275], LEX.GenericKeys_RCP[83], 2);
			stInfo.status = inStatuses_frame;
			theStaticMap.put("avTestStatus_INFO", new MTParameter(stInfo, 23, true, 1));

			stInfo = new MTStatusInfo();
			stInfo.name = " External";
			// Shares the onOffStatus array by reference, so it must be filled before this runs.
			// The URS entry below shares it the same way.
			stInfo.status = onOffStatus;
			theStaticMap.put("dRefExtPres_INFO", new MTParameter(stInfo, 23, true, 1));

			stInfo = new MTStatusInfo();
			stInfo.name = "URS";
			stInfo.status = onOffStatus;
			theStaticMap.put("dRefURSPres_INFO", new MTParameter(stInfo, 23, true, 1));

			stInfo = new MTStatusInfo();
			stInfo.name = LEX.GenericTitles[27];
			MTStatus[] status;

			status = new MTStatus[2];
			status[0] = new MTStatus(LEX.GenericKeys[19], null, 1);
			status[1] = new MTStatus(LEX.GenericKeys[18], null, 2);
			stInfo.status = status;
			theStaticMap.put("dLocalConfig_INFO", new MTParameter(stInfo, 23, true, 1));

			stInfo = new MTStatusInfo();
			stInfo.name = LEX.GenericTitles[140];
			status = new MTStatus[2];
			status[0] = new MTStatus(LEX.GenericKeys[154], null, 0);
			status[1] = new MTStatus(LEX.GenericKeys[0], null, 1);
			stInfo.status = status;
			// One MTParameter instance is shared by every AUD_GRPS_I key.
			MTParameter paramAudio = new MTParameter(stInfo, 23, true, 1);
			for (int i = 0; i < AUD_GRPS_I.length; i++)
				theStaticMap.put(AUD_GRPS_I[i], paramAudio);

			stInfo = new MTStatusInfo();
			stInfo.name = LEX.GenericTitles[140];
			status = new MTStatus[2];
			status[0] = new MTStatus(LEX.GenericKeys[154], null, 0);
			status[1] = new MTStatus(LEX.GenericKeys[0], null, 1);
			stInfo.status = status;
			paramAudio = new MTParameter(stInfo, 23, true, 1);
			// AUD_PRESENCE_AES_INFO needs at least 8 entries. All eight keys share one parameter
			// instance.
			for (int i = 0; i < 8; i++)
				theStaticMap.put(AUD_PRESENCE_AES_INFO[i], paramAudio);


			stInfo = new MTStatusInfo();
			stInfo.name = LEX.GenericTitles[140];
			status = new MTStatus[2];
			status[0] = new MTStatus(LEX.GenericKeys[154], null, 0);
			status[1] = new MTStatus(LEX.GenericKeys[0], null, 1);
			stInfo.status = status;
			paramAudio = new MTParameter(stInfo, 23, true, 1);
			for (int i = 0; i < 4; i++)
				theStaticMap.put(AUD_GRPS_I[i], paramAudio);

			//---------MTChoice
			MTChoiceInfo chInf = new MTChoiceInfo();
			chInf.name = LEX.GenericTitles[245];
			chInf.choices = new MTChoice[3];
			chInf.choices[0] = new MTChoice(LEX.GenericKeys[252], LEX.GenericKeys_RCP[252], true);
			chInf.choices[1] = new MTChoice(LEX.GenericKeys[253], LEX.GenericKeys_RCP[253], true);
			chInf.choices[2] = new MTChoice(LEX.GenericKeys[254], LEX.GenericKeys_RCP[254], true);
			theStaticMap.put("dCardSystemConfig_INFO", new MTParameter(chInf, 22, true, 2));


			chInf = new MTChoiceInfo();
			chInf.name = "Minimum Delay";
			// Shares the onOffChoice array by reference.
			chInf.choices = MTDensiteService_118.onOffChoice;
			theStaticMap.put("vMinDelayMode_INFO", new MTParameter(chInf, 22, true, 2));

			stInfo = new MTStatusInfo();
			stInfo.name = "IAP Option";
			status = new MTStatus[2];
			status[0] = new MTStatus("IAP Option is Not Activated", null, 2);
			status[1] = new MTStatus("IAP Option is Activated", null, 1);
			stInfo.status = status;
			staticMap.put("dIAPStatus_INFO", new MTParameter(stInfo, 23, true, 1));
			stInfo = new MTStatusInfo();
			stInfo.name = "ALC Option";
			// Only indexes 3 and 6 are filled; the other slots stay null.
			status = new MTStatus[7];
			status[6] = new MTStatus("ALC Option is Not Activated", null, 2);
			status[3] = new MTStatus("ALC Option is Activated", null, 1);
			stInfo.status = status;
			staticMap.put("dALCOptStatus_INFO", new MTParameter(stInfo, 23, true, 1));

			chInf = new MTChoiceInfo();
			chInf.name = LEX.GenericTitles[59];
			chInf.choices = new MTChoice[2];
			chInf.choices[0] = new MTChoice("Save...", LEX.GenericKeys_RCP[89], true);
			chInf.choices[1] = new MTChoice(LEX.GenericKeys[90], LEX.GenericKeys_RCP[90], true);
			staticMap.put("dSaveConfig_INFO", new MTParameter(chInf, 22, false, 2));

			chInf = new MTChoiceInfo();
			chInf.name = LEX.GenericTitles[58];
			chInf.choices = new MTChoice[2];
			chInf.choices[0] = new MTChoice("Load...", LEX.GenericKeys_RCP[88], true);
			chInf.choices[1] = new MTChoice(LEX.GenericKeys[33], LEX.GenericKeys_RCP[33], true);
			staticMap.put("dLoadConfig_INFO", new MTParameter(chInf, 22, false, 2));
	}

	private static void createGenericMTStatusInfo(MTStatus[] status, String statusName, String paramInfoId,
										   Map<String,MTParameter> hashMapParam){
		MTStatusInfo stInfo = new MTStatusInfo();
		stInfo.name = statusName;
		stInfo.status = status;
		hashMapParam.put(paramInfoId, new MTParameter(stInfo, 23, true, 1));
	}

	public void changeParameterI(Map exMap, String key, boolean isActive, String name){
		changeParameterInfo(exMap, key, isActive, name);
	}
	public void setCardCommand(GenericParamInterface source, int opcode, byte[] msg, String key, boolean isGet){
		setCommand(opcode, msg, key, isGet);
	}
	public Map getParameters(){
		return this.parameters;
	}
	public void notifyParameters(Map map){
		// Locks the state table so the whole map is merged as one step before clients are
		// notified.
		synchronized (ServiceStateTable) {
			this.ServiceStateTable.putAll(map);
		}
		notifyProxy();
	}
	public void dispatchServiceAlarm(ServiceAlarm2 alarm, int nativeValue, long timecode){
		dispatchAlarm(alarm, nativeValue, timecode);
	}
}
