/*
 * Acts as a card service that answers parameter queries (firmware actions, profiles, signature
 * commands, thumbnails) and moves profile data to and from the card. Each transfer sends a command
 * frame, then blocks the caller until a reply handler or an ack/nack clears a wait flag. Reads go
 * through getProfileData and are released by _12E1, _0015, _0121, _1136 or restorePointDone, which
 * fill the shared pData holder. Writes go through setProfileData and are released by ackReception
 * or nackReception. Both paths widen the shared TIMEOUT_ON_RECEIVE to 15 s while waiting and put
 * it back to 3 s afterwards; incoming messages also feed Dolby delay strings and lip-sync state.
 */
package com.briberia.densite.card.MuxDemux3XX1.service;

import com.briberia.densite.card.MuxDemux3XX1.interfaces.MuxDemux3XX1Interface;
import com.briberia.densite.core.common.MTDensiteCommand;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.densite.coreconstants.ParameterConstantsHelper;
import com.briberia.feature.api.ServiceFeaturesCommunicationHandler;
import com.briberia.feature.loudnesslogger.interfaces.LoudnessControlFeatureClassOwner;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTFirmwareData;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTProfileData;
import com.briberia.icontrol.service.ServiceAlarmGroup;
import com.briberia.icontrol.service.ServiceParameterToleranceGroup;
import com.briberia.icontrol.service.SignatureCommand;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.module.agc.interfaces.AGCClassOwner;
import com.briberia.module.agc.interfaces.AGCConstants;
import com.briberia.module.api.GenericParamClassOwner;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixClassOwner;
import com.briberia.module.audiodynaproc.interfaces.AudioDynamicProcClassOwner;
import com.briberia.module.audiodynaproc.interfaces.AudioDynamicProcInterface;
import com.briberia.module.audiomixer.interfaces.MixerParamClassOwner;
import com.briberia.module.audioproc.interfaces.AudioProcClassOwner;
import com.briberia.module.audioproc.interfaces.AudioProcInterface;
import com.briberia.module.autopresetrecall.AutomaticPresetRecall;
import com.briberia.module.dolbyDencoder.interfaces.DolbyD_EncoderClassOwner;
import com.briberia.module.dolbyEencoder.interfaces.DolbyE_EncoderClassOwner;
import com.briberia.module.dolbydecoder.interfaces.DolbyDecoderClassOwner;
import com.briberia.module.dolbymetadata.interfaces.MetadataGeneratorClassOwner;
import com.briberia.module.dsp700.interfaces.DSP700ClassOwner;
import com.briberia.module.dsp710dolbydecoder.interfaces.DSP710DolbyDecoderClassOwner;
import com.briberia.module.dup701.interfaces.DUP701ClassOwner;
import com.briberia.module.loudness.interfaces.LoudnessParamClassOwner;
import com.briberia.module.ralm.interfaces.RALMClassOwner;
import com.briberia.module.ralm.interfaces.RALMInterface;
import com.briberia.module.signature.interfaces.SignatureServiceHandlerOwner;
import com.briberia.module.signature.interfaces.SignatureServiceInterface;
import com.briberia.module.thumbnail.interfaces.ThumbnailClassOwner;
import com.briberia.module.thumbnail.interfaces.ThumbnailInterface;
import com.briberia.module.videometadata.interfaces.VideoMetadataClassOwner;
import com.briberia.module.videotiming.interfaces.VideoTimingClassOwner;
import com.briberia.streaming.tools.MTRawDataProducer;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.apache.log4j.Logger;

/**
 * Abstract, so a concrete card service extends it; thClass, ralmClass, dynaProcClass and
 * audioProcClass are dereferenced here but never assigned in this class, so they must be set
 * before the profile and Dolby paths run.
 */
public abstract class MTDensiteService_3981 extends MTDensiteCardService2 implements MuxDemux3XX1Interface,
		GenericParamClassOwner, VideoTimingClassOwner, AudioProcClassOwner,
		MixerParamClassOwner, AudioDownmixClassOwner,
		MetadataGeneratorClassOwner, DolbyDecoderClassOwner,
		DolbyE_EncoderClassOwner, DolbyD_EncoderClassOwner,
		DSP700ClassOwner, DSP710DolbyDecoderClassOwner, AGCClassOwner,
		AudioDynamicProcClassOwner, MTRawDataProducer,
		ThumbnailClassOwner, RALMClassOwner, VideoMetadataClassOwner,
		LoudnessParamClassOwner, SignatureServiceHandlerOwner, AGCConstants,
		DolbyMetadataConstants,DUP701ClassOwner, ServiceFeaturesCommunicationHandler,
		AutomaticPresetRecall.AutomaticPresetRecallOwner, LoudnessControlFeatureClassOwner 
{
	private static final Logger log = Logger .getLogger(MTDensiteService_3981.class);
	
	/**
	 * Input format code that picks the samples-per-line divisor; only the value -1 makes the Dolby
	 * delay update skip, so the initial -10 does not.
	 */
	protected int in1Format = -10;

	/**
	 * True only while getProfileData waits; every profile reply handler ignores its message when
	 * this is false.
	 */
	private boolean waitForProfile;

	protected AudioProcInterface audioProcClass;
	
	protected AudioDynamicProcInterface dynaProcClass;
	
	protected ThumbnailInterface thClass;
	
	protected RALMInterface ralmClass;
	
	/**
	 * Read as big-endian pairs, two bytes per Dolby alignment, and the update is skipped unless it
	 * holds at least 16 bytes.
	 */
	private byte[] dolbyDelayBytes;
	
	/**
	 * Number of Dolby delay strings built per update; initDolbyEOffsetStr must be called with the
	 * same count so oldDolbyEOffsetStr is long enough.
	 */
	protected int dolbyAlignmentCount;
	
	/**
	 * Last published delay strings, used to publish dDolbyDelayStr only when one of them changes.
	 */
	protected String oldDolbyEOffsetStr[];
	
	private SignatureServiceInterface sigHandler;

	private byte[] lastThumbnail;
	
	/**
	 * paramID must be non-null: a null that passes the instanceof checks reaches paramID.equals
	 * and throws. Firmware action 100 returns the version with action 101, 102 returns 103, and
	 * 105 reports the write state: 106 failed, 107 still writing, 108 finished. Other firmware
	 * actions fall through to the superclass.
	 */
	public Object getParameter(Object paramID) 
	{
		if (paramID instanceof MTFirmwareData) 
		{
			MTFirmwareData fdata = (MTFirmwareData) paramID;
			if (fdata.actionType == 100) 
			{
				fdata = new MTFirmwareData(majorVersion, middleVersion, minorVersion, 101);
				return fdata;
			}
			if (fdata.actionType == 102) 
			{
				fdata = new MTFirmwareData(103);
				return fdata;
			}
			if (fdata.actionType == 105) 
			{
				int x = 105;
				if (writeProfileFailed)
					x = 106;
				else
				{
					if (waitForWritingProfile)
						x = 107;
					else
						x = 108;
				}
				return new MTFirmwareData(x);
			}
		} 
		else if (paramID instanceof MTProfileData) 
			return getProfileData((MTProfileData) paramID);
		else if ("get_profiles".equals(paramID)) 
			return PROFILES_XVP;
		else if (paramID.equals("dLongID"))
			return data.token;
		else if (paramID instanceof SignatureCommand) 
		    return sigHandler.processSignatureCommand((SignatureCommand)paramID);
		else if (paramID.equals("GET_TUMBNAIL"))
			return lastThumbnail;
		return super.getParameter(paramID);
	}

	/**
	 * Monitor for the profile-read wait; the handlers only clear the flag under it and never
	 * notify, so the waiter notices within one 500 ms poll.
	 */
	private Object waitProfileObject = new Object();
	/**
	 * Single result holder shared by getProfileData and the reply handlers, so only one profile
	 * read can be in flight at a time.
	 */
	private MTProfileData pData;

	private boolean waitForWritingProfile;
	/**
	 * Set by nackReception so setProfileData can tell a rejected write from an acknowledged one.
	 */
	private boolean waitForWritingProfile_Nack;
	private Object waitWritingProfileObject = new Object();
	private boolean writeProfileFailed;
	private static DecimalFormat dlbyDelayFormatter;

	/**
	 * presetID is cast to Integer before any other check, so it must be an Integer even for the
	 * named profile constants. Ids 1000 to 1011 map to one index byte: 1000 gives 0x10, 1011 gives
	 * 0x11, and 1001 to 1010 give 0 to 9 (for example, 1005 gives 4). It returns null for an
	 * unknown preset or a failed restore-point request; otherwise it returns pData even after a
	 * timeout, possibly with data still null.
	 */
	private MTProfileData getProfileData(MTProfileData param) 
	{
		pData = new MTProfileData(param.presetID, null);
		TIMEOUT_ON_RECEIVE = 15 * 1000;
		waitForProfile = true;
		int id = ((Integer) param.presetID).intValue();
		if (id >= 1000
				&& id <= 1011) {
			
			byte[] msg = new byte[3];
			msg[0] = 0x12;
			msg[1] = (byte) 0xe0;
			if (id == 1000)
				msg[2] = 0x10;
			else if (id == 1011)
				msg[2] = 0x11;
			else if (id == 1012)
				msg[2] = (byte) 255;
			else
				msg[2] = (byte) (id - 1001);
			setCommand(0x12e0, msg, "PROFILE_GET", true);
		} 
		else if (param.presetID.equals(MTProfileData.ALL_PROFILE)) 
		{
			// The restore-point result arrives later through restorePointDone, which fills pData
			// and clears the wait flag.
			if (!doGetRestorePoint()) 
			{
				waitForProfile = false;
				TIMEOUT_ON_RECEIVE = 3 * 1000;
				return null;
			}
		} 
		else {
			byte[] msg = null;
			if (param.presetID.equals(MTProfileData.CURRENT_PROFILE)) 
				msg = new byte[] { 0x00, 0x14 };
			else 
			{
				msg = new byte[] { (byte) 0x11, 0x35, 0x00 };
				if (param.presetID.equals(MTProfileData.USER1_PROFILE))
					msg[2] = 0x00;
				else if (param.presetID.equals(MTProfileData.USER2_PROFILE))
					msg[2] = 0x01;
				else if (param.presetID.equals(MTProfileData.USER3_PROFILE))
					msg[2] = 0x02;
				else if (param.presetID.equals(MTProfileData.USER4_PROFILE))
					msg[2] = 0x03;
				else if (param.presetID.equals(MTProfileData.USER5_PROFILE))
					msg[2] = 0x04;
				else 
				{
					waitForProfile = false;
					TIMEOUT_ON_RECEIVE = 3 * 1000;
					return null;
				}
			}
			if (param.presetID.equals(MTProfileData.CURRENT_PROFILE))
				setCommand(0x14, msg, "PROFILE_GET", true);
			else
				setCommand(0x1135, msg, "PROFILE_GET", true);
		}
		
		// in case of current preset,we request some extra parameters
		if (param.presetID.equals(MTProfileData.CURRENT_PROFILE)) 
		{
            HashMap extra = new HashMap();
            if (thClass.getThumbnailConfigBytes() != null)
                extra.put("vThumb_M", thClass.getThumbnailConfigBytes());
            if (ralmClass.getMeterConfigBytes() != null)
                extra.put("aMeter_E", ralmClass.getMeterConfigBytes());
            if (alarmGrp != null)
				extra.put("dServiceAlarmGroup", alarmGrp);
            if(tolerHandler!=null)
            	extra.put("TOLERANCE_CONFIG", tolerHandler.getGroup());
            pData.parameters = extra;
        }
        else if (param.presetID.equals(MTProfileData.ALL_PROFILE))
		{
			HashMap extra = new HashMap();
			if (alarmGrp != null)
				extra.put("dServiceAlarmGroup", alarmGrp);
            if(tolerHandler!=null)
            	extra.put("TOLERANCE_CONFIG", tolerHandler.getGroup());
			pData.parameters = extra;
		}
		// Polls at most 30 times at 500 ms, about 15 s, matching the widened receive timeout.
		int counter = 0;
		synchronized (waitProfileObject) {
			while (waitForProfile && counter++ < 30)
				try {
					waitProfileObject.wait(500);
				} catch (Exception e) 
				{
					e.printStackTrace();
				}
		}
		TIMEOUT_ON_RECEIVE = 3 * 1000;
		return pData;
	}

	/**
	 * Drops the first byte of the reply before storing it as the profile data.
	 */
	private boolean _12E1(MTDensiteCommand m, Map exMap) 
	{
		if (!waitForProfile)
			return false;
		// An empty message would give a negative length here, but the resulting exception is not
		// caught in this method.
		byte[] c = new byte[m.message.length - 1];
		System.arraycopy(m.message, 1, c, 0, m.message.length - 1);
		pData.data = c;
		
		synchronized (waitProfileObject) {
			waitForProfile = false;
		}
		return false;
	}
	private boolean _0015(byte[] m, Map exMap) 
	{
		if (!waitForProfile)
			return false;
		pData.data = m;
		synchronized (waitProfileObject) {
			waitForProfile = false;
		}
		return false;
	}

	private boolean _0121(byte[] m, Map exMap) 
	{
		if (!waitForProfile)
			return false;
		pData.data = m;
		synchronized (waitProfileObject) {
			waitForProfile = false;
		}
		return false;
	}

	/**
	 * Stores the error code and restorePointList only if a read is still pending, but always
	 * clears the flag so a waiting reader is released.
	 */
	protected void restorePointDone(int completed) {
		TIMEOUT_ON_RECEIVE = 3 * 1000;
		if (waitForProfile) {
			pData.restorePointError = completed;
			pData.data = restorePointList;
		}
		synchronized (waitProfileObject) {
			waitForProfile = false;
		}
	}

	/**
	 * Drops the first byte of the reply before storing it, as _12E1 does.
	 */
	private boolean _1136(byte[] m, Map exMap) {
		if (!waitForProfile)
			return false;
		byte[] c = new byte[m.length - 1];
		System.arraycopy(m, 1, c, 0, m.length - 1);
		pData.data = c;
		synchronized (waitProfileObject) {
			waitForProfile = false;
		}
		return false;
	}

	/**
	 * Clears the failure and nack flags first, so each write starts from a clean state. Frames are
	 * the two opcode bytes, an index byte, then the payload; the current-profile frame adds a zero
	 * byte and getMembockID before the payload. The write counts as failed if it is still pending
	 * after about 60 polls of 500 ms, or if it was nacked. Extra parameters are applied only on
	 * success and only for the current or all-profile presets.
	 */
	private void setProfileData(MTProfileData param) 
	{
		TIMEOUT_ON_RECEIVE = 15 * 1000;
		writeProfileFailed = false;
		waitForWritingProfile = true;
		waitForWritingProfile_Nack = false;
		int id = ((Integer) param.presetID).intValue();
		if (id >= 1000
				&& id <= 1011) {
			byte[] newData = (byte[]) param.data;
			byte[] msg = new byte[newData.length + 3];
			msg[0] = 0x12;
			msg[1] = (byte) 0xe2;
			if (id == 1000)
				msg[2] = 0x10;
			else if (id == 1011)
				msg[2] = 0x11;
			else if (id == 1012)
				msg[2] = (byte) 255;
			else
				msg[2] = (byte) (id - 1001);
			System.arraycopy(newData, 0, msg, 3, newData.length);
			TIMEOUT_ON_RECEIVE = 15 * 1000;
			writeProfileFailed = false;
			waitForWritingProfile = true;
            dynaProcClass.initMajorLoad();
			setCommand(0x12e2, msg, "PROFILE_SET", false);
		} 
		else if (param.presetID.equals(MTProfileData.ALL_PROFILE)) 
		{
            dynaProcClass.initMajorLoad();
			// If the restore point cannot be started, the wait flag is cleared so the loop below
			// ends at once.
			if (!doSetRestorePoint((List) param.data))
				waitForWritingProfile = false;
		} 
		else {
			byte[] msg = null;
			byte[] newData = (byte[]) param.data;
			if (param.presetID.equals(MTProfileData.CURRENT_PROFILE)) 
			{
				msg = new byte[newData.length + 4];
				msg[0] = 0x00;
				msg[1] = 0x16;
				msg[2] = 0x00;
				msg[3] = getMembockID();
				System.arraycopy(newData, 0, msg, 4, newData.length);
			} 
			else 
			{
				msg = new byte[newData.length + 3];
				msg[0] = 0x11;
				msg[1] = 0x37;
				if (param.presetID.equals(MTProfileData.USER1_PROFILE))
					msg[2] = 0x00;
				else if (param.presetID.equals(MTProfileData.USER2_PROFILE))
					msg[2] = 0x01;
				else if (param.presetID.equals(MTProfileData.USER3_PROFILE))
					msg[2] = 0x02;
				else if (param.presetID.equals(MTProfileData.USER4_PROFILE))
					msg[2] = 0x03;
				else if (param.presetID.equals(MTProfileData.USER5_PROFILE))
					msg[2] = 0x04;
				else 
				{
					TIMEOUT_ON_RECEIVE = 3 * 1000;
					waitForWritingProfile = false;
					writeProfileFailed = true;
					return;
				}
				System.arraycopy(newData, 0, msg, 3, newData.length);
			}
            dynaProcClass.initMajorLoad();
			if(param.presetID.equals(MTProfileData.CURRENT_PROFILE))
				setCommand(0x16, msg, "PROFILE_SET", false);
			else
				setCommand(0x1137, msg, "PROFILE_SET", false);
		}
		int counter = 0;
		synchronized (waitWritingProfileObject) 
		{
			while (waitForWritingProfile && counter++ < 60)
				try {
					waitWritingProfileObject.wait(500);
				} catch (Exception e) {
					e.printStackTrace();
				}
			TIMEOUT_ON_RECEIVE = 3 * 1000;
			if (waitForWritingProfile || waitForWritingProfile_Nack)
				writeProfileFailed = true;
			else if (param.parameters != null
					&& (param.presetID.equals(MTProfileData.CURRENT_PROFILE) || param.presetID
							.equals(MTProfileData.ALL_PROFILE))) {
				setExtraProfileParameters(param.parameters);
			}
		}
	}

	/**
	 * Byte placed at offset 3 of the current-profile write frame; subclasses can override it.
	 */
	protected byte getMembockID() {
		return 78;
	}

	/**
	 * Applies the thumbnail, meter, alarm-group and tolerance extras; unknown keys are skipped,
	 * and the tolerance entry is skipped when there is no tolerHandler.
	 */
	private void setExtraProfileParameters(Map params) {
		Iterator it = params.keySet().iterator();
		while (it.hasNext()) {
			String k = (String) it.next();
			if (k.equals("vThumb_M")) {
				setThumbnail_Copy((byte[]) params.get(k));
			} else if (k.equals("aMeter_E")) {
				setMeter_Copy((byte[]) params.get(k));
			} else if (k.equals("dServiceAlarmGroup")) {
				ServiceAlarmGroup alarmGroup = (ServiceAlarmGroup) params
						.get(k);
				copyAlarmGroup(alarmGroup, null);
			} else if (k.equals("TOLERANCE_CONFIG") && tolerHandler!=null) {
				ServiceParameterToleranceGroup g = (ServiceParameterToleranceGroup) params
						.get(k);
				copyTolerance(g, null);
			} 
		}
	}

	/**
	 * Acts only while a write is pending, so a late or unrelated ack does not change the write
	 * state.
	 */
	protected void ackReception() {
		synchronized (waitWritingProfileObject) {
			if (waitForWritingProfile) 
			{
				TIMEOUT_ON_RECEIVE = 3 * 1000;
				waitForWritingProfile = false;
			}
		}
	}

	/**
	 * Also resets the shared nack flag and records the nack, which makes setProfileData mark the
	 * write as failed.
	 */
	protected void nackReception() {
		synchronized (waitWritingProfileObject) {
			if (waitForWritingProfile) 
			{
				TIMEOUT_ON_RECEIVE = 3 * 1000;
				waitForWritingProfile = false;
				nack = false;
				waitForWritingProfile_Nack = true;
			}
		}
	}

	/**
	 * Nacks for opcodes 0x1215 and 0x121e are reported as handled without reaching the superclass;
	 * all others are delegated.
	 */
	protected boolean processUnusedNack(MTDensiteCommand lastCommandSent) {
		if (log.isDebugEnabled())
			log.debug("processUnusedNack 6 for opcode "
					+ Integer.toHexString(lastCommandSent.opcode));
		if(lastCommandSent.opcode == 0x1215
				|| lastCommandSent.opcode == 0x121e)
			return true;
		return super.processUnusedNack(lastCommandSent);
	}

	/**
	 * Sends the stored thumbnail configuration back with a 0x10 0x02 prefix; data must be
	 * non-null.
	 */
	private void setThumbnail_Copy(byte[] data) 
	{
		byte[] msg = new byte[data.length + 2];
		msg[0] = 0x10;
		msg[1] = 0x02;
		msg[4] = 1;// enable copy
		System.arraycopy(data, 0, msg, 2, data.length);
		setCommand(0x1002, msg, "vThumb_M", false);
	}

	/**
	 * Sends the stored meter configuration back with a 0x10 0xA2 prefix.
	 */
	private void setMeter_Copy(byte[] data) 
	{
		byte[] msg = new byte[data.length + 2];
		msg[0] = 0x10;
		msg[1] = (byte) 0xa2;
		System.arraycopy(data, 0, msg, 2, data.length);
		setCommand(0x10a2, msg, "aMeter_E", false);
	}

	/**
	 * Empty override, so no conflict checks run for this card.
	 */
	protected void checkConflictMessage(Map exMap) 
	{
		
	}
	
	protected void initDolbyEOffsetStr(int dolbyAlignmentCount)
	{
		// Filled with empty strings, so the first computed value ("N/A" or a delay) always differs
		// and is published once.
		oldDolbyEOffsetStr = new String[dolbyAlignmentCount];
		for (int i = 0; i < dolbyAlignmentCount; i++) 
			oldDolbyEOffsetStr[i] = "";
	}
	
	/**
	 * Alignment i reads channel type i*2 and delay bytes i*2 and i*2+1, so those arrays must cover
	 * 2*dolbyAlignmentCount entries. Only channels whose type is 2 get a value; the rest show N/A.
	 * For example, bytes 0x01 0x00 give 256 samples: 256 / 3.051 gives 83 lines, and 256 / 48
	 * gives about 5.33, shown as ms. Any exception, such as a short array, is logged and
	 * swallowed.
	 */
	private void rcp200_processDolbyDelayValues(Map exMap) 
	{
		try
		{
			if(audioProcClass==null)
				return;
			int []chPcmStatus = audioProcClass.getAllChannelsTypes();
			if (in1Format == -1
					|| dolbyDelayBytes == null
					|| dolbyDelayBytes.length < 16
					|| chPcmStatus == null)
				return;
			double sPerLine = 0;
			// A forced 24 Hz format uses the same divisor as forced 60 Hz.
			boolean is60Hz = ParameterConstantsHelper.isForced60Hz(in1Format) || ParameterConstantsHelper.isForced24Hz(in1Format);
			String[] dolbyEOffsetStr = new String[dolbyAlignmentCount];
			boolean isChanged = false;
			if (is60Hz) 
				sPerLine = 3.051;
			else 
				sPerLine = 3.072;
			
			for (int i = 0; i < dolbyAlignmentCount; i++) 
			{
				int idx = i*2;
				if (chPcmStatus[idx] == 2) 
				{
					// The high byte is not masked, so a byte with its top bit set yields a
					// negative sample count.
					int samples = (dolbyDelayBytes[idx] << 8) | (dolbyDelayBytes[idx + 1] & 0x000000ff);
					int lines = (int) (samples / sPerLine);
					double msec = (double) samples / (48);
					dolbyEOffsetStr[i] = lines + " lines (" + dlbyDelayFormatter.format(msec) + " ms)";
				} 
				else
					dolbyEOffsetStr[i] = "N/A";
				if (!dolbyEOffsetStr[i].equals(oldDolbyEOffsetStr[i])) {
					oldDolbyEOffsetStr[i] = dolbyEOffsetStr[i];
					isChanged = true;
				}
			}
			if (isChanged)
				exMap.put("dDolbyDelayStr", new MTParameter(dolbyEOffsetStr, 1, true, 1));
		} 
		catch (Exception e) 
		{
			log.error("rcp200_processDolbyDelayValues",e);
		}
	}
	
	/**
	 * Relabels choices 1 to 5 with agcPresets[0] to [4], so it needs at least five names. It
	 * changes the stored parameter in place and publishes that same object under four keys.
	 */
	private void updateAGCCurrentNames(Map exMap, String[] agcPresets)
	{
		MTParameter p = (MTParameter) getParameters().get(AGCConstants.AGC_CURRENT_PRESET_INFO[0]);
		MTChoiceInfo chInfo = (MTChoiceInfo)p.getValue();
		for(int i=0;i<5;i++)
			chInfo.choices[i+1].label = agcPresets[i];
		exMap.put(AGCConstants.AGC_CURRENT_PRESET_INFO[0], p);
	    exMap.put(AGCConstants.AGC_CURRENT_PRESET_INFO[1], p);
	    exMap.put(AGCConstants.AGC_CURRENT_PRESET_INFO[2], p);
	    exMap.put(AGCConstants.AGC_CURRENT_PRESET_INFO[3], p);
	}
	
	
	/**
	 * Starts at -1 so the first lip-sync message always publishes the mode.
	 */
	private int lipSyncMode = -1;
	/**
	 * Starts as zeros, so on the first message only bits that are set produce an update.
	 */
	private int[] lipSyncRemote = new int[16];
	/**
	 * Last full lip-sync message; setLipsyncZone copies it, so a zone edit needs one to have been
	 * received first.
	 */
	private byte[] lipsyncMsg;
	protected int[] lipsync_zones = new int[]{-1,-1,-1,-1};
	
	/**
	 * Messages shorter than 11 bytes are ignored. Bit 7 of byte 0 is the mode, and bits of byte 2
	 * fill entries 0 to 7 while bits of byte 1 fill entries 8 to 15. For example, byte 2 = 0x05
	 * sets entries 0 and 2. Bytes 3 to 10 give four zone values that are published on every
	 * message, changed or not.
	 */
	private boolean _1751(byte[] m, Map exMap) 
	{
		if(m.length>=11)
		{
			lipsyncMsg = m;
			int tmp = (m[0]>>7)&1;
			if(lipSyncMode!=tmp)
			{
				lipSyncMode = tmp;
				exMap.put("dLipsyncMode", ServiceConstants.IntegerParams[tmp]);
				// A mode change resets the signature handler when one is present.
				if(sigHandler!=null)
					resetSignatureHandler();
			}
			for(int i=0;i<8;i++)
			{
				int val = (lipsyncMsg[2] >> i)&1;
				if(lipSyncRemote[i]!=val)
				{
					lipSyncRemote[i] = val;
					exMap.put(LIPSYNC_AUD_REMOTE_ENABLE[i], ServiceConstants.IntegerParams[val]);
				}
				val = (lipsyncMsg[1] >> i)&1;
				int idxCh = (i+8);
				if(lipSyncRemote[idxCh]!=val)
				{
					lipSyncRemote[idxCh] = val;
					exMap.put(LIPSYNC_AUD_REMOTE_ENABLE[idxCh], ServiceConstants.IntegerParams[val]);
				}
			}
			lipsync_zones = new int[]{mergeBytes(m[3], m[4]),mergeBytes(m[5], m[6]),mergeBytes(m[7], m[8]),mergeBytes(m[9], m[10])};
			exMap.put("ZoneLipsync1", new MTParameter(lipsync_zones, 1, true, 1));
			exMap.put("ZoneLipsync1"+"StartPixel", new MTParameter(new Integer(lipsync_zones[0]), 1, true, 1));
			exMap.put("ZoneLipsync1"+"StopPixel", new MTParameter(new Integer(lipsync_zones[1]), 1, true, 1));
			exMap.put("ZoneLipsync1"+"StartLine", new MTParameter(new Integer(lipsync_zones[2]), 1, true, 1));
			exMap.put("ZoneLipsync1"+"StopLine", new MTParameter(new Integer(lipsync_zones[3]), 1, true, 1));
			
		}
		return true;
	}

	public void setLipsyncZone1(String type, Object val)
	{
		setLipsyncZone("ZoneLipsync1", type, val);
	}
	/**
	 * val must be an int array of at least four values. The frame is 0x17 0x52 followed by the
	 * last message, so message byte k sits at k+2. Writing values at 5, 7, 9 and 11 therefore
	 * overwrites message bytes 3 to 10, the same bytes _1751 reads the zones from.
	 */
	private void setLipsyncZone(String key,String type, Object val)
	{
		byte[] msg = new byte[lipsyncMsg.length+2];
		msg[0] = 0x17;
		msg[1] = 0x52;
		System.arraycopy(lipsyncMsg, 0, msg, 2, lipsyncMsg.length);
		int[] tmp = (int[])val;
		for(int idx=0;idx<4;idx++)
			splitInto2Bytes(tmp[idx],msg,5+(idx*2));
		setCommand(0x1752, msg, key, false);
	}
}
