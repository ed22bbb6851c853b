package com.briberia.densite.card.HDA1931.service;

import com.briberia.densite.card.HDA19X1.interfaces.HDA19X1_Interface;
import com.briberia.densite.core.common.MTDensiteCommand;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTStatus;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.service.ServiceAlarm2;
import com.briberia.icontrol.service.ServiceAlarmGroup;
import com.briberia.icontrol.service.ServiceAlarmHandler;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.module.msb.SDI_MSBAdapter;

import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.jini.core.entry.Entry;
import net.jini.lookup.entry.ServiceInfo;

/**
 * HDA-1931 service (dual 3Gbps HD-SDI distribution amplifier), base of the other HDA services.
 * The card answers each query with the next opcode: 0x0009 local configuration and user mode,
 * 0x1081 rear type, 0x120D input status (status and bit rate of channel A, then of channel B;
 * status 1 no lock, 2 no signal, other OK), 0x111C configuration (index, value A, value B;
 * indexes in CONFIG_KEYS), 0x1215 fiber module (module type, channel A type, channel B type).
 * Settings go out as 0x111A (index, channel, value) and 0x1216 to 0x121C.
 */
public class MTDensiteService_94 extends MTDensiteCardService2 implements HDA19X1_Interface {

	private static final long serialVersionUID = 1L;

	private static final String PANEL_NAME = "HDA1931_94";

	/** Highest firmware major version this service decodes. */
	protected static final int SUPPRTED_MAJOR = 1;

	/** Rear codes with optical (SFP) inputs, over all HDA19xx rears. */
	protected static final List<Integer> HDA19xxSfpEnabledRearIds = Arrays.asList(0x06, 0x07, 0x0B, 0x0E, 0x16);

	/** Configuration keys per 0x111B/0x111C index, channel A then B. */
	private static final String[][] CONFIG_KEYS = { INPUT_CONFIG, OPTICAL_CONFIG, RECLOCKER, { MSB_CONFIG }, { OPERATING_MODE } };

	/** Rear code every HDA card reports without a rear. */
	private static final int NO_REAR_CODE = 0x1F;

	protected SDI_MSBAdapter msbAdapter = new SDI_MSBAdapter(this);
	protected int MAX_REAR_NUM = 8;
	/** Version of the card protocol the firmware speaks, -1 for an unsupported firmware. */
	protected int serviceVersion;
	/** False for an unsupported firmware: card messages are then not decoded. */
	protected boolean canProcessUpdate = true;

	protected int rearType = -1;
	protected int fiberModuleType = -1;
	protected int chanAType = -1;
	protected int chanBType = -1;
	/** Last input status message, null until the first one. */
	protected byte[] inputStatusBytes;
	/** Highest input configuration choice allowed for channel A (1 when optical is active). */
	protected int inMax_1 = 0;
	/** Configuration values per CONFIG_KEYS index and channel. */
	private int[][] configs = new int[CONFIG_KEYS.length][2];
	private int userMode;

	protected ServiceAlarm2 logID_noLockChA, logID_noSignalChA, logID_noLockChB, logID_noSignalChB, logID_noRear;
	protected int logID_noLockChAS = -1, logID_noSignalChAS = -1, logID_noLockChBS = -1, logID_noSignalChBS = -1;

	public MTDensiteService_94() throws RemoteException {
		super();
	}

	public String getDeviceName() {
		return "HDA-1931";
	}

	protected void doExtraInit() {
		setThreadCodebase();
		msbAdapter.setData(data);
		msbAdapter.initializeParameters(getDeviceName(), getDeviceName(), getDeviceName());
		msbAdapter.setSDISignals(new String[] { "Channel A", "Channel B" });
		entrys = getEntries();
		initAlarms(getDeviceName());
		init();
	}

	/**
	 * The firmware version selects serviceVersion and MAX_REAR_NUM; a major above SUPPRTED_MAJOR
	 * names the firmware warning panel and stops updates.
	 */
	protected Entry[] getEntries() {
		parseVersion();
		String panelName = PANEL_NAME;
		if (majorVersion > SUPPRTED_MAJOR) {
			serviceVersion = -1;
			panelName = "FirmwareWarningPanel";
			canProcessUpdate = false;
		} else if (majorVersion == 0 || (middleVersion == 0 && minorVersion < 3)) {
			serviceVersion = 101;
			MAX_REAR_NUM = 9;
		} else if (middleVersion == 0 && minorVersion < 5) {
			serviceVersion = 103;
			MAX_REAR_NUM = 11;
		} else {
			serviceVersion = 105;
			MAX_REAR_NUM = 15;
		}
		ServiceInfo serviceInfo = createServiceInfo(deviceName, deviceName, "1.05", "873-9910-100", null);
		return createEntries(getDeviceName(), "Dual 3Gbps HD-SDI Distribution Amplifier", panelName, serviceInfo, panelName,
				HDA19X1_Interface.class);
	}

	protected MTDensiteCommand[] getInitializationCommands() {
		return new MTDensiteCommand[] { createCommand(new byte[] { 0x00, 0x08 }, 10), createCommand(new byte[] { 0x10, (byte) 0x80 }, 10),
				createCommand(new byte[] { 0x12, 0x0C }, 10), createCommand(new byte[] { 0x11, 0x1B, 0x00 }, 10),
				createCommand(new byte[] { 0x11, 0x1B, 0x01 }, 10), createCommand(new byte[] { 0x11, 0x1B, 0x02 }, 10),
				createCommand(new byte[] { 0x11, 0x1B, 0x03 }, 10), createCommand(new byte[] { 0x11, 0x1B, 0x04 }, 10),
				createCommand(new byte[] { 0x12, 0x14 }, 10) };
	}

	protected void initAlarms(String device) {
		logID_noLockChA = ServiceAlarmHandler.createGPIAlarm_Critical("dNoLockChA", "No Lock Ch A", device, mapAccessAlarms);
		logID_noSignalChA = ServiceAlarmHandler.createGPIAlarm_Critical("dNoSignalChA", "No Signal Ch A", device, mapAccessAlarms);
		logID_noLockChB = ServiceAlarmHandler.createGPIAlarm_Critical("dNoLockChB", "No Lock Ch B", device, mapAccessAlarms);
		logID_noSignalChB = ServiceAlarmHandler.createGPIAlarm_Critical("dNoSignalChB", "No Signal Ch B", device, mapAccessAlarms);
		logID_noRear = ServiceAlarmHandler.createGPIAlarm_Critical("dNoRear", "No Rear", device, mapAccessAlarms);
		alarmGrp = new ServiceAlarmGroup("dServiceAlarmGroup", device, true);
		alarmGrp.addLeafAlarm(logID_noLockChA);
		alarmGrp.addLeafAlarm(logID_noSignalChA);
		alarmGrp.addLeafAlarm(logID_noLockChB);
		alarmGrp.addLeafAlarm(logID_noSignalChB);
		alarmGrp.addLeafAlarm(logID_noRear);
		alarmGrp.addLeafAlarm(cardLedAlarm = ServiceAlarmHandler.createLedStatusAlarm(device));
		parameters.put("dServiceAlarmGroup", alarmGrp);
		mapAccessAlarms.put(cardLedAlarm.getKey(), cardLedAlarm);
	}

	/** Input configuration choices of both channels and the MSB output choices. */
	protected void fillSpecificInfo(Map x) {
		for (int ch = 0; ch < 2; ch++) {
			String c = ch == 0 ? "A" : "B";
			MTChoiceInfo chInf = new MTChoiceInfo();
			chInf.name = "Channel " + c;
			chInf.choices = new MTChoice[] { new MTChoice("Electrical " + c, "ELE" + c, true), new MTChoice("Optical " + c, "OPT" + c, true) };
			x.put(INPUT_CONFIG[ch] + INFO, new MTParameter(chInf, 22, true, 2));
			x.put(INPUT_CONFIG[ch], new MTParameter(new Integer(0), 1, true, 2));
		}
		MTChoiceInfo chInf = new MTChoiceInfo();
		chInf.name = "MSB Output";
		chInf.choices = new MTChoice[] { new MTChoice("Channel A", "A", true), new MTChoice("Channel B", "B", true) };
		x.put(MSB_CONFIG + INFO, new MTParameter(chInf, 22, true, 2));
	}

	protected Map getParamInfos() {
		Map x = new HashMap();
		fillSpecificInfo(x);
		for (int ch = 0; ch < 2; ch++) {
			MTStatusInfo stInfo = new MTStatusInfo();
			stInfo.name = "Input " + (ch + 1);
			stInfo.status = new MTStatus[] { new MTStatus("OK", null, 1), new MTStatus("No Lock", null, 3), new MTStatus("No Signal", null, 3),
					new MTStatus("No Rear", null, 3) };
			x.put(PRESENCE[ch] + INFO, new MTParameter(stInfo, 23, true, 1));
			stInfo = new MTStatusInfo();
			stInfo.name = "Input Status " + (ch + 1);
			stInfo.status = new MTStatus[] { new MTStatus("270 Mbps", "270M", 1), new MTStatus("1.5 Gbps", "1.5G", 1),
					new MTStatus("3 Gbps", "3G", 1), new MTStatus("No Lock", "N_LK", 3), new MTStatus("No Signal", "N_SG", 3) };
			x.put(INPUT_STATUS[ch] + INFO, new MTParameter(stInfo, 23, true, 1));
			x.put(OPTICAL_CONFIG[ch] + INFO, new MTParameter(choices("Optical", "OFF", "ON"), 22, true, 2));
			x.put(RECLOCKER[ch] + INFO, new MTParameter(choices("Reclocker", "ON", "OFF"), 22, true, 2));
		}
		MTStatusInfo stInfo = new MTStatusInfo();
		stInfo.name = "Module Type";
		stInfo.status = new MTStatus[] { new MTStatus("None", null, 2), new MTStatus("Single RX", null, 1), new MTStatus("Dual RX", null, 1),
				new MTStatus("Bidirectional", null, 1), new MTStatus("Single TX", null, 1), new MTStatus("Dual TX", null, 1) };
		x.put(OPT_MODULE_TYPE + INFO, new MTParameter(stInfo, 23, true, 1));
		stInfo = new MTStatusInfo();
		stInfo.name = "Manual Card Configuration";
		stInfo.status = new MTStatus[] { new MTStatus("OFF", "OFF", 1), new MTStatus("ON", "ON", 2) };
		x.put(LOCAL_CONFIG + INFO, new MTParameter(stInfo, 23, true, 1));
		stInfo = new MTStatusInfo();
		stInfo.name = LEX.GenericTitles[31];
		stInfo.status = getInitialRearTypeStatuses();
		x.put(REAR_TYPE + INFO, new MTParameter(stInfo, 23, true, 1));
		MTChoiceInfo mode = choices("Operating Mode", "Dual Channel", "Single Channel");
		x.put(OPERATING_MODE + INFO, new MTParameter(mode, 22, isOperatingModeEnabled(), 2));
		x.put(LOAD_FACTORY + INFO, new MTParameter(choices(LEX.GenericTitles[28], LEX.GenericKeys[32], LEX.GenericKeys[33]), 22, true, 2));
		MTChoiceInfo users = choices(LEX.GenericTitles[60], LEX.GenericKeys[84], LEX.GenericKeys[85], LEX.GenericKeys[86], LEX.GenericKeys[87],
				LEX.GenericKeys[115]);
		x.put(USER_MODE + INFO, new MTParameter(users, 22, true, 2));
		x.put(LOAD_CONFIG + INFO, new MTParameter(choices(LEX.GenericTitles[58], LEX.GenericKeys[88], LEX.GenericKeys[33]), 22, true, 2));
		x.put(SAVE_CONFIG + INFO, new MTParameter(choices(LEX.GenericTitles[59], LEX.GenericKeys[89], LEX.GenericKeys[90]), 22, true, 2));
		return x;
	}

	private static MTChoiceInfo choices(String name, String... labels) {
		MTChoiceInfo chInf = new MTChoiceInfo();
		chInf.name = name;
		chInf.choices = new MTChoice[labels.length];
		for (int i = 0; i < labels.length; i++)
			chInf.choices[i] = new MTChoice(labels[i], null, true);
		return chInf;
	}

	/** Rear codes below MAX_REAR_NUM are HDA-1931 rears; any other code is an error. */
	protected MTStatus[] getInitialRearTypeStatuses() {
		MTStatus[] status = new MTStatus[NO_REAR_CODE + 1];
		for (int i = 0; i < status.length; i++)
			status[i] = isRearValid(i) ? new MTStatus("Rear " + (i + 1), null, 1) : new MTStatus(i == NO_REAR_CODE ? "No Rear" : "Rear Error", null, 3);
		return status;
	}

	private boolean isRearValid(int code) {
		return code >= 0 && code < MAX_REAR_NUM;
	}

	/** HDA-1931 offers the choice between dual and single channel operation. */
	protected boolean isOperatingModeEnabled() {
		return true;
	}

	/** Channel B alarms count only in dual channel operation. */
	protected boolean isAlarmChBEnabled() {
		return configs[4][0] == 0;
	}

	protected boolean messageReceived(MTDensiteCommand message, Map exMap) {
		return canProcessUpdate && super.messageReceived(message, exMap);
	}

	/** Input status: status and bit rate of channel A, then of channel B. */
	protected boolean _120D(byte[] message, Map exMap) {
		inputStatusBytes = message;
		for (int ch = 0; ch < 2 && ch * 2 + 1 < message.length; ch++) {
			int status = message[ch * 2], rate = message[ch * 2 + 1];
			int pres = rearType == NO_REAR_CODE ? 3 : (status == 1 || status == 2 ? status : 0);
			exMap.put(PRESENCE[ch], ServiceConstants.IntegerParams[pres]);
			exMap.put(INPUT_STATUS[ch], ServiceConstants.IntegerParams[status == 1 ? 3 : status == 2 ? 4 : Math.min(Math.max(rate, 0), 2)]);
		}
		updateAlarms(exMap);
		return true;
	}

	/** Rear type of an HDA-1931; the other HDA services decode their own rears. */
	protected boolean _1081(byte[] message, Map exMap) {
		if (message[0] == rearType)
			return false;
		rearType = message[0];
		exMap.put(REAR_TYPE, new MTParameter(new Integer(rearType), 1, true, 1));
		dispatchAlarm(logID_noRear, isRearValid(rearType) ? 0 : 1);
		refreshRearTypeDependents(exMap);
		updateAlarms(exMap);
		return true;
	}

	/** Fiber module: module type, then the type of channel A and of channel B (2: receiver). */
	protected boolean _1215(byte[] message, Map exMap) {
		fiberModuleType = message[0];
		chanAType = message[1];
		chanBType = message[2];
		exMap.put(OPT_MODULE_TYPE, ServiceConstants.IntegerParams[fiberModuleType]);
		refreshRearTypeDependents(exMap);
		return true;
	}

	/** Configuration: index, value of channel A, value of channel B. */
	protected boolean _111C(byte[] message, Map exMap) {
		String[] keys = CONFIG_KEYS[message[0]];
		for (int ch = 0; ch < keys.length; ch++) {
			configs[message[0]][ch] = message[1 + ch];
			exMap.put(keys[ch], ServiceConstants.IntegerParams[message[1 + ch]]);
		}
		if (message[0] == 4)
			updateAlarms(exMap);
		return true;
	}

	/** Local configuration flag and user mode. */
	protected boolean _0009(byte[] message, Map exMap) {
		userMode = message[1];
		exMap.put(LOCAL_CONFIG, ServiceConstants.IntegerParams[message[0]]);
		exMap.put(USER_MODE, ServiceConstants.IntegerParams[userMode]);
		return true;
	}

	/** Optical choices follow the rear and the fiber module, once all three are known. */
	protected void refreshRearTypeDependents(Map exMap) {
		if (chanAType == -1 || chanBType == -1 || fiberModuleType == -1)
			return;
		boolean sfpEnabledRear = HDA19xxSfpEnabledRearIds.contains(rearType);
		for (int ch = 0; ch < 2; ch++) {
			changeParameterInfo(exMap, INPUT_CONFIG[ch] + INFO, sfpEnabledRear, null);
			changeParameterInfo(exMap, OPTICAL_CONFIG[ch] + INFO, (ch == 0 ? chanAType : chanBType) == 2 && sfpEnabledRear, null);
		}
		inMax_1 = sfpEnabledRear && chanAType == 2 ? 1 : 0;
	}

	/** Status 2 is no signal, 1 no lock; no lock is not reported while there is no signal. */
	protected void updateAlarms(Map exMap) {
		if (inputStatusBytes == null)
			return;
		updateChannelAlarms(exMap, 0);
		if (isAlarmChBEnabled() && inputStatusBytes.length > 2)
			updateChannelAlarms(exMap, 1);
		else if (logID_noSignalChBS == 1 || logID_noLockChBS == 1) {
			exMap.put(NO_SIGNAL[1], ServiceConstants.IntegerParams[0]);
			exMap.put(NO_LOCK[1], ServiceConstants.IntegerParams[0]);
			dispatchAlarm(logID_noSignalChB, 0);
			dispatchAlarm(logID_noLockChB, 0);
			logID_noSignalChBS = 0;
			logID_noLockChBS = 0;
		}
	}

	private void updateChannelAlarms(Map exMap, int ch) {
		int status = inputStatusBytes[ch * 2];
		int noSignal = status == 2 ? 1 : 0, noLock = status == 1 ? 1 : 0;
		if (noSignal != (ch == 0 ? logID_noSignalChAS : logID_noSignalChBS)) {
			exMap.put(NO_SIGNAL[ch], ServiceConstants.IntegerParams[noSignal]);
			dispatchAlarm(ch == 0 ? logID_noSignalChA : logID_noSignalChB, noSignal);
		}
		if (noLock != (ch == 0 ? logID_noLockChAS : logID_noLockChBS))
			exMap.put(NO_LOCK[ch], ServiceConstants.IntegerParams[noLock]);
		if (ch == 0) {
			logID_noSignalChAS = noSignal;
			logID_noLockChAS = noLock;
		} else {
			logID_noSignalChBS = noSignal;
			logID_noLockChBS = noLock;
		}
		dispatchAlarm(ch == 0 ? logID_noLockChA : logID_noLockChB, noSignal == 1 ? -1 : noLock);
	}

	protected void setParam(Object paramID, String type, Object val) {
		for (int idx = 0; idx < CONFIG_KEYS.length; idx++) {
			for (int ch = 0; ch < CONFIG_KEYS[idx].length; ch++) {
				if (CONFIG_KEYS[idx][ch].equals(paramID)) {
					int max = idx == 0 && ch == 0 ? inMax_1 : 1;
					int value = DensiteByteParser.getNewIntVal(type, (Integer) val, configs[idx][ch], 0, max);
					if (value != Integer.MAX_VALUE)
						setCommand(0x111A, new byte[] { 0x11, 0x1A, (byte) idx, (byte) ch, (byte) value }, (String) paramID, false);
					return;
				}
			}
		}
		if (USER_MODE.equals(paramID)) {
			int value = DensiteByteParser.getNewIntVal(type, (Integer) val, userMode, 0, 4);
			if (value != Integer.MAX_VALUE)
				setCommand(0x1216, new byte[] { 0x12, 0x16, (byte) value }, USER_MODE, false);
		} else if (LOAD_CONFIG.equals(paramID)) {
			setCommand(0x1218, new byte[] { 0x12, 0x18, (byte) userMode }, LOAD_CONFIG, false);
		} else if (SAVE_CONFIG.equals(paramID)) {
			setCommand(0x121A, new byte[] { 0x12, 0x1A, (byte) userMode }, SAVE_CONFIG, false);
		} else if (LOAD_FACTORY.equals(paramID)) {
			setCommand(0x121C, new byte[] { 0x12, 0x1C }, LOAD_FACTORY, false);
		}
	}
}
