package com.briberia.densite.card.AMX1901.service;

import com.briberia.densite.card.AMX1901.interfaces.AMX1901_Interface;
import com.briberia.densite.core.common.MTDensiteCommand;
import com.briberia.densite.core.services.LatchUtilities;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.densite.coreconstants.ALC_KEYS;
import com.briberia.densite.coreconstants.AudioProcConstants;
import com.briberia.densite.coreconstants.IAP_KEYS;
import com.briberia.densite.coreconstants.ThumbnailKeys;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.feature.api.ServiceFeaturesCommunicationHandler;
import com.briberia.feature.loudnesslogger.AMX1901LoggerStructure;
import com.briberia.feature.loudnesslogger.LoudnessLoggerFeature;
import com.briberia.feature.loudnesslogger.LoudnessLoggerProxy;
import com.briberia.feature.loudnesslogger.XVPLoudnessLoggerFeature;
import com.briberia.feature.loudnesslogger.interfaces.LoudnessControlConstants;
import com.briberia.feature.loudnesslogger.interfaces.LoudnessControlFeatureClassOwner;
import com.briberia.icontrol.service.MTGenProxy;
import com.briberia.icontrol.service.MTParamInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.PersistentData;
import com.briberia.icontrol.service.PhysicalGroup;
import com.briberia.icontrol.service.ServiceAlarm2;
import com.briberia.icontrol.service.ShortLabel;
import com.briberia.icontrol.service.SourceID;
import com.briberia.icontrol.service.alarm.StatusLogAlarm;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.icontrol.subscription.data.DeviceMetadata;
import com.briberia.module.agc.interfaces.AGCClassOwner;
import com.briberia.module.agc.interfaces.AGCConstants;
import com.briberia.module.api.GenericParamInterface;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;
import com.briberia.module.audiodynaproc.interfaces.AudioDynamicProcClassOwner;
import com.briberia.module.audiodynaproc.interfaces.AudioDynamicProcInterface;
import com.briberia.module.ralm.interfaces.RALMClassOwner;
import com.briberia.module.videometadata.interfaces.VideoMetadataClassOwner;
import com.briberia.module.videometadata.interfaces.VideoMetadataInterface;
import java.util.HashMap;
import java.util.Map;

import net.jini.lookup.entry.Comment;
import net.jini.lookup.entry.Name;
import net.jini.lookup.entry.ServiceInfo;

import org.apache.log4j.Logger;

public class MTDensiteService_118 extends MTDensiteCardService2 implements AMX1901_Interface, VideoMetadataClassOwner, ServiceFeaturesCommunicationHandler, AudioDownmixConstants, AudioProcConstants, AudioDynamicProcClassOwner, RALMClassOwner, AGCClassOwner, AGCConstants, XVPCommonConstants, ALC_KEYS, IAP_KEYS, LoudnessControlConstants, LoudnessControlFeatureClassOwner, ThumbnailKeys {
	private static final Logger log = Logger.getLogger(MTDensiteService_118.class); //$NON-NLS-1$
	private boolean prossPostInitInProgress;
	protected Map<String, Integer> dataToSave = new HashMap<>();
	protected int in1Format = -10;

	protected VideoMetadataInterface vidMDClass;
	protected AudioDynamicProcInterface dynaProcClass;

	private int enableMonitoring = -1;
	private byte[] segmentMarkers;
	private int[] programMode = {-1, -1, -1, -1, -1, -1, -1, -1};

	protected int mdErrorWarning = -1;
	
	protected int userMode = 0;
	protected int currentPreset = -1;
	private StatusLogAlarm currentPresetTextAlarm;
	
	private String [] presetLabels = {"U1","U2","U3","U4","U5"};
	
	private AMX1901LoudnessLoggerHelper loudnessLoggerHelper;
	
	public void dispatchServiceAlarm(ServiceAlarm2 alarm, String text, long timecode) {
		dispatchAlarm(alarm, text, timecode);
	}
	
	
	@Override
	public Object setGenericParam(GenericParamInterface source, Object parameterKey, Object val, Map exMap) {
		return null;
	}

	@Override
	public Object getGenericParam(GenericParamInterface source, Object parameterKey) {
		return null;
	}
	
	@Override
	public void setMetadataCommand(GenericParamInterface source, byte[] msg, String key) {
		// The first two bytes repeat the opcode split high then low, so 0x1164 becomes 0x11, 0x64.
		// The other command builders in this class follow the same layout.
		byte[] m = new byte[msg.length + 2];
		m[0] = 0x11;
		m[1] = 0x64;
		System.arraycopy(msg, 0, m, 2, msg.length);
		setCommand(0x1164, m, key, false);
	}

	@Override
	public void setMetadataGPICommand(GenericParamInterface source, byte[] msg, String key) {
		byte[] m = new byte[msg.length + 2];
		m[0] = 0x11;
		m[1] = (byte) 0xA4;
		System.arraycopy(msg, 0, m, 2, msg.length);
		setCommand(0x11A4, m, key, false);
	}

	@Override
	public void setAFDCommand(GenericParamInterface source, byte[] msg, String key) {
		byte[] m = new byte[msg.length + 2];
		m[0] = 0x11;
		m[1] = 0x54;
		System.arraycopy(msg, 0, m, 2, msg.length);
		setCommand(0x1154, m, key, false);
	}
	
	@Override
	public void setAFDReplaceCommand(GenericParamInterface source, byte[] msg, String key) {
		byte[] m = new byte[msg.length + 2];
		m[0] = 0x11;
		m[1] = 0x57;
		System.arraycopy(msg, 0, m, 2, msg.length);
		setCommand(0x1157, m, key, false);		
	}

	@Override
	public void setDisableAutomaticPreset()
	{
		// Intentionally empty.
	}
	
	protected void checkConflictMessage(Map<String, MTParameter> exMap)
	{
		int tmp = 0;
		// Only input formats 0 and 1 are checked. Any other format leaves the warning code at 0.
		if (in1Format == 0 || in1Format == 1)
		{
			boolean tcInsertion = vidMDClass.isTcInsertion();
			int tcInsertionLine = vidMDClass.getLineInsert_SD();
			boolean tcDuplicate = vidMDClass.isTcDuplicate();

			boolean mdInsertion = false;
			int mdInsertionLine = vidMDClass.getMetadataInsertionLine(0);

			boolean afdInsertion = vidMDClass.isAfdInsertion();
			int afdInsertionLine = vidMDClass.getAfdInsertionLine();

			boolean vliInsertion = vidMDClass.isVLIInsertion();
			boolean afdPass = vidMDClass.isAfdPass();
			
			// The VLI line depends on input format: 14 for format 0 and 11 for format 1.
			int vliInsertionLine = in1Format == 0 ? 14 : 11;

			if (tcDuplicate)
			{
				// A duplicated timecode takes two lines, the insertion line and the one two below
				// it. For example, line 10 uses lines 10 and 12.
				int [] tcLines = {tcInsertionLine, tcInsertionLine + 2};
				if (mdInsertion && afdInsertion && tcInsertion && mdInsertionLine == afdInsertionLine &&
						(mdInsertionLine == tcLines[0] || mdInsertionLine == tcLines[1]))
					tmp = 4;
				else if (afdInsertion && tcInsertion && (afdInsertionLine == tcLines[0] || afdInsertionLine == tcLines[1]))
					tmp = 1;
				else if (mdInsertion && tcInsertion && (mdInsertionLine == tcLines[0] || mdInsertionLine == tcLines[1]))
					tmp = 2;
			}
			else
			{
				if (mdInsertion && afdInsertion && tcInsertion && mdInsertionLine == afdInsertionLine && mdInsertionLine == tcInsertionLine)
					tmp = 4;
				else if (afdInsertion && tcInsertion && afdInsertionLine == tcInsertionLine)
					tmp = 1;
				else if (mdInsertion && tcInsertion && mdInsertionLine == tcInsertionLine)
					tmp = 2;
			}
			
			// Line collisions between timecode and other inserts are tested first. The
			// informational codes below are only reached when no collision was found, and the
			// first match in the chain wins.
			if (tmp == 0)
			{
				if (mdInsertion && vliInsertion && mdInsertionLine == vliInsertionLine)
					tmp = 3;
				else if (mdInsertion && afdInsertion)
				 	tmp = 7;
				else if (afdInsertion)
				 	tmp = 5;
				else if (mdInsertion && mdInsertionLine == vliInsertionLine)
					tmp = 6;					
				else if (afdPass && tcInsertion && mdInsertion)
					tmp = 11;
				else if (mdInsertion)
					tmp = 9;
				else if (vliInsertion)
					tmp = 8;
				else if (afdPass && tcInsertion)
					tmp = 10;
				else if (!afdPass && tcInsertion)
					tmp = 12;
			}
		}
		// mdErrorWarning starts at -1, so the first call always publishes. After that, the
		// parameter is only sent when the code changes.
		if (mdErrorWarning != tmp)
		{
			mdErrorWarning = tmp;
			exMap.put("dWarningLineInsert", ServiceConstants.IntegerParams[mdErrorWarning]);
		}
	}
	
	
	@Override
	public void setAudioDynamicProcCommand(GenericParamInterface source, byte[] msg, String key) {
		// The buffer is always 13 bytes, so msg can hold at most 11 bytes. A shorter payload
		// leaves the remaining bytes at zero.
		byte[] m = new byte[13];
		m[0] = 0x15;
		m[1] = 0x02;
		System.arraycopy(msg, 0, m, 2, msg.length);
		setCommand(0x1502, m, key, false);		
	}
	
	@Override
	public void getAudioDynamicProcCommand(GenericParamInterface source, int ch, String key) {
		byte[] msg = new byte[3];
		msg[0] = 0x15;
		msg[1] = 0x00;
		msg[2] = (byte) ch;
		setCommand(0x1500, msg, key, true);			
	}

	
	
	@Override
	public void saveRALMData(GenericParamInterface source, Map map) {
		// Incoming entries are merged into dataToSave, so later values overwrite earlier ones
		// under the same key.
		if (allDataReady) {
			dataToSave.putAll(map);
			saveData();
		}
	}
	
	/**
	 * Persistent data is written only once all data is ready and not while post-init is running.
	 * Calls outside that window do not write.
	 */
	private void saveData() {
		if(!allDataReady || prossPostInitInProgress)
			return;
		LatchUtilities.writePersistentData(data.token, dataToSave);
	}
	
	
	
	@Override
	public void setRALMCommand(GenericParamInterface source, byte[] data, String key) {
		// Fixed 5-byte frame, so the payload can be at most 3 bytes. A longer payload throws from
		// arraycopy.
		byte[] msg = new byte[5];
		msg[0] = 0x10;
		msg[1] = (byte) 0xA2;
		System.arraycopy(data, 0, msg, 2, data.length);
		setCommand(0x10A2, msg, key, false);		
	}
	
	@Override
	public void setStartAudioDynamicALM(GenericParamInterface source, byte[] data, String key) {
		byte[] msg = new byte[3];
		msg[0] = 0x15;
		msg[1] = 0x42;
		// The data argument is ignored, and the flag byte is always 1.
		msg[2] = 1;
		setCommand(0x1542, msg, key, false);
	}
	
	@Override
	public void loadAGCPreset(GenericParamInterface source, byte[] msg, String key) {
		byte[] m = new byte[msg.length + 2];
		m[0] = 0x19;
		m[1] = (byte) 0x8D;
		System.arraycopy(msg, 0, m, 2, msg.length);
		setCommand(0x198D, m, key, false);		
	}
	
	@Override
	public void saveAGCPreset(GenericParamInterface source, byte[] msg, String key) {
		byte[] m = new byte[msg.length + 2];
		m[0] = 0x19;
		m[1] = (byte) 0x8E;
		System.arraycopy(msg, 0, m, 2, msg.length);
		setCommand(0x198E, m, key, false);		
	}
	
	@Override
	public void setAGCCommand(GenericParamInterface source, byte[] msg, String key) {
		byte[] m = new byte[msg.length + 2];
		m[0] = 0x19;
		m[1] = (byte) 0x82;
		System.arraycopy(msg, 0, m, 2, msg.length);
		setCommand(0x1982, m, key, false);		
	}
	
	private void setAGCPresetName(String type, Object val) {
		Object[] vals = (Object[]) val;
		int id = (Integer) vals[0];
		String paramName = (String) vals[1];
		
		byte[] msg = new byte[20];
		msg[0] = 0x19;
		msg[1] = (byte) 0x8A;
		// The preset slot sent is id modulo 10 plus 1, so id 13 is sent as slot 4. The name starts
		// at byte 3 and has 17 bytes of room in the 20-byte frame.
		msg[2] = (byte) (id % 10 + 1);
		// A null name sends a frame with the name area left at zero.
		if (paramName != null)
			System.arraycopy(paramName.getBytes(), 0, msg, 3, paramName.length());

		setCommand(0x198A, msg, "SET_ALC_PRESET_NAME", false);
	}
	
	private boolean _10C1_current_preset(byte[] m, Map<String, MTParameter> exMap) {
		int val = checkRange(m[0], 0, 6);
		if (currentPreset != val) {
			currentPreset = val;
			// The alarm text is only refreshed when the preset changes. An identical report
			// returns false.
			exMap.put("dCurrentPreset", ServiceConstants.IntegerParams[currentPreset]);	
			processCurrentPresetAlarm();
			return true;
		}
		return false;
	}
	
	private void processCurrentPresetAlarm() {
		// Nothing is dispatched until a preset value has been received.
		if (presetLabels == null || currentPreset == -1)
			return;
		
		// 0 and 1 are fixed names. Values 2 to 6 map onto the five user labels, so 4 shows "U3".
		if (currentPreset == 0)
			dispatchAlarm(currentPresetTextAlarm, "Custom");
		else if (currentPreset == 1)
			dispatchAlarm(currentPresetTextAlarm, "Factory");
		else
		 dispatchAlarm(currentPresetTextAlarm, presetLabels[currentPreset - 2]);
		
	}
	
	private void setLoudness_GlobalConfigSegmentMarker0(String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, val, segmentMarkers[0], 0, 1);
		if (v == Integer.MAX_VALUE)
			return;

		byte[] theData = copyGlobalConfig();
		// Segment marker 0 is bit 0 of byte 4 of the global config. Marker 2 uses bit 2, and other
		// bits keep their current values.
		theData[4] = DensiteByteParser.insertBitInByte(theData[4], v, 0);
		if (log.isDebugEnabled())
			log.debug("Sending " + MTDensiteCommand.toString(0x170A, theData)); //$NON-NLS-1$
		setCommand(0x170A, theData, GLOBAL_CONFIG_SEGMENT_MARKER_KEY[0], false);
	}
	
	private void setUserMode(String type, Object val) {
		// Integer.MAX_VALUE from getNewIntVal means the value is not applied. Accepted values run
		// from 0 to 4.
		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), userMode, 0, 4);
		if (v == Integer.MAX_VALUE)
			return;
		userMode = v;
		// ServiceStateTable is shared with other threads, so writes hold its lock.
		synchronized(ServiceStateTable) {
			ServiceStateTable.put("dUserMode", new MTParameter(new Integer(userMode), 1, true, 2));
		}
		notifyProxy();
	}

	private void loadConfig(String type, Object val) {
		long t = System.currentTimeMillis();
		// lastLoadTime is shared by load, save and factory load. Any of them within 1000 ms of
		// another is silently dropped, not queued.
		if (t - lastLoadTime < 1000)
			return;
		lastLoadTime = t;	
		// The dynamic processing module is told a major load is coming before the load command
		// goes out.
		dynaProcClass.initMajorLoad();
		byte[] msg = new byte[3];
		msg[0] = 0x10;
		msg[1] = 0x30;
		// userMode 0 to 4 is sent as 1 to 5.
		msg[2] = (byte) (userMode + 1);
		setCommand(0x1030, msg, "dLoadConfig", false);
	}
	
	private void saveConfig(String type, Object val) {
		long t = System.currentTimeMillis();
		if (t - lastLoadTime < 1000)
			return;
		lastLoadTime = t;			
		byte[] msg = new byte[3];
		msg[0] = 0x10;
		msg[1] = 0x31;
		msg[2] = (byte) (userMode + 1);
		setCommand(0x1031, msg, "dSaveConfig", false);
	}
	
	private void setLoudness_GlobalConfigSegmentMarker2(String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, val, segmentMarkers[2], 0, 1);
		if (v == Integer.MAX_VALUE)
			return;
		byte[] theData = copyGlobalConfig();
		theData[4] = DensiteByteParser.insertBitInByte(theData[4], v, 2);
		if (log.isDebugEnabled())
			log.debug("Sending " + MTDensiteCommand.toString(0x170A, theData)); //$NON-NLS-1$
		setCommand(0x170A, theData, GLOBAL_CONFIG_SEGMENT_MARKER_KEY[2], false);
	}

	private void setLoudness_GlobalConfigEnableMonitoring(String type, Object val) {		
		int v = DensiteByteParser.getNewIntVal(type, val, enableMonitoring, 0, 1);
		if (v == Integer.MAX_VALUE)
			return;

		byte[] theData = copyGlobalConfig();
		// Only bit 6 of byte 3 is touched: clear it, then set it from v. For example, 0x05 with
		// v=1 gives 0x45.
		theData[3] &= ~(1 << 6);
		theData[3] |= ((v & 0x1) << 6);
		if (log.isDebugEnabled())
			log.debug("Sending " + MTDensiteCommand.toString(0x170A, theData)); //$NON-NLS-1$
		setCommand(0x170A, theData, "GlobalConfigEnableLoudnessMonitoring", false);
	}
	
	@Override
	protected void initProxy() {
		// The logger-aware proxy is used only when the helper exists, so the helper must be
		// created before this runs.
		if (loudnessLoggerHelper != null) {
			proxy = new LoudnessLoggerProxy(this, nameList,
					loudnessLoggerHelper.loggerFeat, loudnessLoggerHelper.loggerFeat.getServiceToken());
		} else {
			proxy = new MTGenProxy(this, nameList);
		}
	}
	
	private void initLoudnesLoggingParamInfo (Map<String, MTParameter> map) {
		
		String nullString = "Manual Config Mode";
		// Eight programs, each with a key like PROGRAM_SETTING_KEY[1] + "Status0_INFO", start with
		// the manual config mode text.
		for (int p = 0; p < 8; p++) {
			MTParamInfo stringInfo = new MTParamInfo(nullString); 
			map.put(PROGRAM_SETTING_KEY[1] + "Status" + p + "_INFO", new MTParameter(stringInfo, 24, true, 1));
		}
	}
	
	
	private void updateProgramModeLoudnessDependencies(int progIdx, Map<String, MTParameter> exMap) {
		//update program status text
		MTParameter strParam = new MTParameter(MANUAL_CODING_MODES[programMode[progIdx]]);
		exMap.put(PROGRAM_SETTING_KEY[1] + "Status" + progIdx, strParam);

		boolean [] isActive = getActiveInputChannels(programMode[progIdx]);
		// Every channel key is rewritten for the program, and its info is enabled only where the
		// coding mode marks it active.
		for (int i = 0; i < PROGRAM_INPUT_CHANNEL_KEY.length; i++) {
			//update generic input list
			exMap.put(PROGRAM_INPUT_CHANNEL_KEY[i] + progIdx, new MTParameter("ch" + i));
			
			//update channel info
			changeParameterI(exMap, PROGRAM_INPUT_CHANNEL_KEY[i] + progIdx + "_INFO",  isActive[i], null);
		}
	}

	public final class AMX1901LoudnessLoggerHelper implements LoudnessLoggerFeature.ServiceInfoProvider {
		private static final int LOGGER_FEAT_VERSION = 2;
		
		private XVPLoudnessLoggerFeature loggerFeat;
		private LoudnessLoggerFeature.LoudnessMessagesHandler messagesHandler;
		private Map<Integer, String> sources;

		
		public AMX1901LoudnessLoggerHelper() {
			// The message handler must exist before the feature, because the feature is
			// constructed with it.
			messagesHandler = new AMX1901LoggerStructure(data.token);
			loggerFeat = new XVPLoudnessLoggerFeature(
					LOGGER_FEAT_VERSION, MTDensiteService_118.this, messagesHandler, data.cardName, data.token, this);
			
			// There is a single source, index 0.
			sources = new HashMap<Integer, String>(1);
			sources.put(0, "AUDIO 1");
		}
		
		@Override
		public DeviceMetadata getDeviceMetadata() {
			final DeviceMetadata info = new DeviceMetadata(data.token);
			final PersistentData serviceInfo = readServiceAttributes();
			// Attributes of a type not listed here are skipped.
			for (final net.jini.core.entry.Entry field : serviceInfo.attrs) {
				if (field instanceof SourceID) {
					info.setSourceId(((SourceID) field).sourceID);
				} else
				if (field instanceof Name) {
					info.setFriendlyName(((Name) field).name);
				} else
				if (field instanceof Comment) {
					info.setComments(((Comment) field).comment);
				} else
				if (field instanceof ShortLabel) {
					info.setShortLabel(((ShortLabel) field).shortLabel);
				} else
				if (field instanceof PhysicalGroup) {
					final PhysicalGroup group = (PhysicalGroup) field;
					info.setFrame(group.frame);
					try {
						// A slot that is not a number is logged and left unset, and the remaining
						// attributes are still read.
						info.setSlot(Integer.parseInt(group.slot));
					} catch (NumberFormatException exc) {
						log.warn("[getDeviceMetadata] Could not set service slot", exc); //NOI18N, this is a developer message
					}
				} else
				if (field instanceof ServiceInfo) {
					info.setType(((ServiceInfo) field).name);
				}
			}
			return info;
		}

		@Override
		public Map<Integer, String> getSources() {
			return sources;
		}

		public void register() {
			log.info("register CALLED"); //NOI18N, this is a developer message
		}
		
		public boolean isInterestedIn(int opcode) {
			// Opcode filtering and decoding are both delegated to the handler.
			return messagesHandler.shouldHandle(opcode);
		}

		public boolean processMessage(int opcode, byte [] message) {
			return messagesHandler.decode(opcode, message);
		}

	}


	// Retrieve Channel active
		// Marks the input channels used by the given manual coding mode.
		private boolean[] getActiveInputChannels(int manualCodingMode) {
			// Mode 0 and any unknown mode leave every channel inactive. Higher modes add channels,
			// with mode 12 activating indexes 0 to 5.
			boolean[] isActive = new boolean[PROGRAM_INPUT_CHANNEL_KEY.length];
			
			switch (manualCodingMode) {
			case 1:
				isActive[2] = true;
				break;
			case 2:
				isActive[1] = true;
				isActive[0] = true;
				break;
			case 3:
				isActive[2] = true;
				isActive[1] = true;
				isActive[0] = true;
				break;
			case 4:
				isActive[3] = true;
				isActive[2] = true;
				isActive[1] = true;
				isActive[0] = true;
				break;
			case 5:
				isActive[4] = true;
				isActive[1] = true;
				isActive[0] = true;
				break;
			case 6:
				isActive[4] = true;
				isActive[3] = true;
				isActive[1] = true;
				isActive[0] = true;
				break;
			case 7:
				isActive[4] = true;
				isActive[2] = true;
				isActive[1] = true;
				isActive[0] = true;
				break;
			case 8:
				isActive[4] = true;
				isActive[3] = true;
				isActive[2] = true;
				isActive[1] = true;
				isActive[0] = true;
				break;
			case 9:
				isActive[5] = true;
				isActive[4] = true;
				isActive[1] = true;
				isActive[0] = true;
				break;
			case 10:
				isActive[5] = true;
				isActive[4] = true;
				isActive[3] = true;
				isActive[1] = true;
				isActive[0] = true;
				break;
			case 11:
				isActive[5] = true;
				isActive[4] = true;
				isActive[2] = true;
				isActive[1] = true;
				isActive[0] = true;
				break;
			case 12:
				isActive[5] = true;
				isActive[4] = true;
				isActive[3] = true;
				isActive[2] = true;
				isActive[1] = true;
				isActive[0] = true;
				break;
			default:
				break;
			}
			return isActive;
		}
		
		/**
		 * Shares the same 1000 ms guard and lastLoadTime as loadConfig and saveConfig.
		 */
		private void loadFact(String type, Object val) {
			long t = System.currentTimeMillis();
			if (t - lastLoadTime < 1000)
				return;
			lastLoadTime = t;	
			dynaProcClass.initMajorLoad();
			byte[] msg = new byte[3];
			msg[0] = 0;
			msg[1] = 0x1C;
			// The value is sent as a single byte, so only its low 8 bits reach the card.
			msg[2] = ((Integer) val).byteValue();
			setCommand(0x1C, msg, "dLoadFactory", false);
		}

}
