package com.briberia.densite.card.XVP3901.service;

import com.briberia.densite.card.XVP3901.proxy.XVP3901Proxy;
import com.briberia.densite.core.common.MTDensiteCommand;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.ServiceAlarm2;
import com.briberia.icontrol.service.ServiceAlarmGroup;
import com.briberia.icontrol.service.ServiceAlarmHandler;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Map;

import net.jini.core.entry.Entry;
import net.jini.lookup.entry.ServiceInfo;

import org.apache.log4j.Logger;

/**
 * Service of the XVP3901 converter (card 102). It polls and decodes the card's audio dynamic
 * processing (DynamicProcClass), automatic loudness control (XVP3901_AGC) and loudness meter
 * (XVP3901_LoudnessMeter), with the Dolby metadata dialnorms the meter shows, and turns their
 * settings into card commands. The panel its entries name follows the firmware version.
 */
public class MTDensiteService_102 extends MTDensiteCardService2 implements DynamicProcClass.DynamicProcClassOwner {
	private static final long serialVersionUID = 1L;
	private static final Logger log = Logger.getLogger(MTDensiteService_102.class);

	static final int DYNA_CHANNELS = 16;
	static final int ALC_PROGRAMS = 4;

	private int serviceVersion = -1;
	private boolean allDataReady;
	private DynamicProcClass dynaProcClass;
	private XVP3901_AGC agc;
	private XVP3901_LoudnessMeter loudnessMeter;
	private XVP3911_MD_Generator mdGenerator;
	private ServiceAlarm2 loudnessAlarm;
	/** Last RALM meter configuration (0x10A1); the dynamic ALM start commands are built on it. */
	private byte[] meterBytes;
	private int dynamicAlmEnabled = -1;
	private int dynamicAlmEnabled2 = -1;
	private byte[] instantLoudnessMsg;

	public MTDensiteService_102() throws RemoteException {
		initialize();
	}

	private void initialize() {
		dynaProcClass = new DynamicProcClass(this, DYNA_CHANNELS);
		agc = new XVP3901_AGC(this, ALC_PROGRAMS);
		loudnessMeter = new XVP3901_LoudnessMeter(this);
		mdGenerator = new XVP3911_MD_Generator();
		allDataReady = false;
	}

	public String getDeviceName() {
		return "XVP-3901";
	}

	protected int getServiceVersion() {
		return serviceVersion;
	}

	protected void reinit() {
		super.reinit();
		initialize();
	}

	protected void stopCommand() {
		super.stopCommand();
		dynaProcClass.cleanUp();
		agc.cleanUp();
		loudnessMeter.cleanUp();
	}

	protected void initProxy() {
		proxy = new XVP3901Proxy(this, nameList);
	}

	/**
	 * The panel follows the firmware: 2.x gives _2, 3.0 _3, later 3.x _4, and the 9.5.3, 9.5.4/5,
	 * 9.5.6, 9.5.7 and 9.6.8 releases their own panels; any other firmware gets the warning panel.
	 */
	protected Entry[] getEntries() {
		parseVersion();
		String panelName = "XVP3901_102";
		serviceVersion = -1;
		if (majorVersion == 2) {
			serviceVersion = 200 + 10 * middleVersion;
			panelName += "_2";
		} else if (majorVersion == 3) {
			serviceVersion = 300 + 10 * middleVersion;
			panelName += middleVersion == 0 ? "_3" : "_4";
		} else if (majorVersion == 9 && middleVersion == 5 && minorVersion >= 3 && minorVersion <= 7) {
			serviceVersion = minorVersion == 5 ? 954 : 950 + minorVersion;
			panelName += "_" + serviceVersion;
		} else if (majorVersion == 9 && middleVersion == 6 && minorVersion == 8) {
			serviceVersion = 968;
			panelName += "_968";
		}
		if (serviceVersion == -1) {
			panelName = "FirmwareWarningPanel";
		}
		agc.setServiceVersion(serviceVersion);
		dynaProcClass.sVersion = serviceVersion;
		ServiceInfo serviceInfo = createServiceInfo(getDeviceName(), getDeviceName(), "1.0", "", null);
		return createEntries(getDeviceName(), "3G/HD/SD Converter", panelName, serviceInfo, panelName, null);
	}

	protected void doExtraInit() {
		setThreadCodebase();
		entrys = getEntries();
		initAlarms();
		init();
	}

	protected void initAlarms() {
		String device = getDeviceName();
		alarmGrp = new ServiceAlarmGroup("dServiceAlarmGroup", device, true);
		loudnessAlarm = ServiceAlarmHandler.createTextAlarm("aLoudnessAlarm", "Loudness", device, mapAccessAlarms);
		alarmGrp.addLeafAlarm(loudnessAlarm);
		loudnessMeter.setLoudnessAlarm(loudnessAlarm);
		parameters.put("dServiceAlarmGroup", alarmGrp);
	}

	protected Map getParamInfos() {
		Map x = new java.util.HashMap();
		// the panels pick their tabs by it
		x.put("dServiceVersion", new MTParameter(new Integer(serviceVersion), 1, true, 1));
		agc.initInfo(x);
		loudnessMeter.dialNormParamInfo(x);
		loudnessMeter.internalParamInfo(x);
		return x;
	}

	protected MTDensiteCommand[] getInitializationCommands() {
		ArrayList lst = new ArrayList();
		for (int i = 0; i < DYNA_CHANNELS; i++) {
			lst.add(createCommand(new byte[] {0x15, 0x00, (byte) i}, 10));
		}
		lst.add(createCommand(new byte[] {0x15, 0x0A}, 10));
		lst.add(createCommand(new byte[] {0x15, 0x0C}, 10));
		lst.add(createCommand(new byte[] {0x10, (byte) 0xA0}, 10));
		lst.add(createCommand(new byte[] {0x14, 0x40}, 10));
		loudnessMeter.addLoudnessInitializationCommands(lst);
		return (MTDensiteCommand[]) lst.toArray(new MTDensiteCommand[lst.size()]);
	}

	protected int getReceptionOpcode(int opc) {
		switch (opc) {
		case 0x1500: return 0x1501;
		case 0x150A: return 0x150B;
		case 0x150C: return 0x150D;
		case 0x10A0: return 0x10A1;
		case 0x1440: return 0x1441;
		case 0x1700: return 0x1701;
		case 0x1704: return 0x1705;
		case 0x1706: return 0x1707;
		default: return -1;
		}
	}

	protected boolean messageReceived(MTDensiteCommand message, Map exMap) {
		byte[] m = message.message;
		switch (message.opcode) {
		case 0x10A1: return processMeterConfig(m, exMap);
		case 0x1441: return processInstalledModules(m, exMap);
		case 0x12E9: return mdGenerator.processSeg3(true, m) && updateDialnorms(exMap);
		case 0x12F8: return mdGenerator.processSeg3(false, m) && updateDialnorms(exMap);
		case 0x1501: return dynaProcClass.processMessage(m, exMap, true);
		case 0x1506: return agc.processMessage(1, m, exMap);
		case 0x150B: return agc.processMessage(0, m, exMap);
		case 0x150D: return agc.processMessage(2, m, exMap);
		case 0x150E:
			instantLoudnessMsg = m;
			exMap.put("dInstantLoudness", new MTParameter(m, 1, true, 1));
			return true;
		case 0x1701:
			loudnessMeter._1701(m, exMap, mdGenerator.mDolbyMetaInputSeg3, mdGenerator.mDolbyMetaCurSeg3);
			loudnessMeter.updateProgSel(mdGenerator.mdInputSEG1_Prog, mdGenerator.mdCurrSEG1_Prog, mdGenerator.inputPresence, parameters, exMap);
			loudnessMeter.updateAcceptButton(exMap, parameters);
			return updateDialnorms(exMap);
		case 0x1705: return loudnessMeter._1705(m, exMap);
		case 0x1707: return loudnessMeter._1707(m, exMap);
		default: return false;
		}
	}

	private boolean updateDialnorms(Map exMap) {
		loudnessMeter.updateDialNormInputAndGen(mdGenerator.mDolbyMetaInputSeg3, mdGenerator.mDolbyMetaCurSeg3,
				mdGenerator.mdCurrSEG1_Prog, mdGenerator.inputPresence, exMap);
		return true;
	}

	/** Byte 4 of the meter configuration carries the two dynamic ALM enables (bits 7 and 6). */
	private boolean processMeterConfig(byte[] m, Map exMap) {
		if (m.length < 5) {
			return false;
		}
		meterBytes = m;
		int v = (m[4] >> 7) & 1;
		if (dynamicAlmEnabled != v) {
			dynamicAlmEnabled = v;
			exMap.put("dDynamicAlmEnabled", ServiceConstants.IntegerParams[v]);
		}
		v = (m[4] >> 6) & 1;
		if (dynamicAlmEnabled2 != v) {
			dynamicAlmEnabled2 = v;
			exMap.put("dDynamicAlmEnabled2", ServiceConstants.IntegerParams[v]);
		}
		return true;
	}

	/** The two audio module slots: type (byte 0, 3; 0 empty) and version (bytes 1-2, 4-5), as the panels show them. */
	private boolean processInstalledModules(byte[] m, Map exMap) {
		if (m.length < 6) {
			return false;
		}
		for (int slot = 0; slot < 2; slot++) {
			int b = slot * 3;
			exMap.put("dModuleInstalled" + (slot + 1), ServiceConstants.IntegerParams[checkRange(m[b], 0, 16)]);
			exMap.put("dModuleVer" + (slot + 1), new MTParameter("Ver: " + ((m[b + 1] >> 4) & 0xF) + "." + (m[b + 1] & 0xF) + "."
					+ ((m[b + 2] >> 4) & 0xF) + "." + (m[b + 2] & 0xF), 1, true, 1));
		}
		return true;
	}

	protected void processPostInit() {
		allDataReady = true;
		dynaProcClass.initMajorLoad();
		initServiceAlarmHandler(data.token, alarmGrp);
		notifyProxy();
	}

	protected void setParam(Object paramID, String type, Object val) {
		if (dynaProcClass.setParam(paramID, type, val) || agc.setParam(paramID, type, val)) {
			return;
		}
		ArrayList msg = new ArrayList();
		int cmd = loudnessMeter.setParam(paramID, type, val, msg);
		if (cmd != -1 && msg.size() > 0) {
			byte[] bytes = new byte[msg.size()];
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] = ((Byte) msg.get(i)).byteValue();
			}
			setCommand(cmd, bytes, (String) paramID, false);
		}
	}

	// DynamicProcClass.DynamicProcClassOwner

	public boolean isAllDataReady() {
		return allDataReady;
	}

	/** Turns on one of the two dynamic ALMs: bit 7 (first) or bit 6 (second) of meter byte 4. */
	public void setStartDynamicALm(String confirmIdentifier) {
		if (meterBytes == null) {
			return;
		}
		byte[] msg = new byte[meterBytes.length + 2];
		System.arraycopy(meterBytes, 0, msg, 2, meterBytes.length);
		msg[0] = 0x10;
		msg[1] = (byte) 0xA2;
		if (confirmIdentifier.equals("dDynamicAlmEnabled")) {
			msg[6] = DensiteByteParser.insertBitInByte((byte) (meterBytes[4] | 0x80), 0, 6);
		} else {
			msg[6] = DensiteByteParser.insertBitInByte((byte) (meterBytes[4] | 0x40), 0, 7);
		}
		setCommand(0x10A2, msg, confirmIdentifier, false);
	}

	public void setDynamicProcCommand(int cmdIdentifier, byte[] message, String confirmIdentifier, boolean requestNeeded) {
		setCommand(cmdIdentifier, message, confirmIdentifier, requestNeeded);
	}

	// Calls of the AGC and loudness meter

	/** Sends a message whose first two bytes are its opcode. */
	public void sendMessageToCard(String key, boolean isGet, byte[] msg) {
		if (msg != null) {
			setCommand((msg[0] << 8) | (msg[1] & 0xFF), msg, key, isGet);
		}
	}

	/** Shows the last instant loudness reading again, e.g. after a program's monitor changed. */
	public void processInstantLoudnessUpdate() {
		if (instantLoudnessMsg != null) {
			ServiceStateTable.put("dInstantLoudness", new MTParameter(instantLoudnessMsg, 1, true, 1));
		}
	}

	public void changeParameterI(Map exMap, String key, boolean isActive, String name) {
		changeParameterInfo(exMap, key, isActive, name);
	}

	/** The value within min..max (the tool classes bound card values with it). */
	public static int checkRange(int value, int min, int max) {
		return MTDensiteCardService2.checkRange(value, min, max);
	}

	public Map getParameters() {
		return parameters;
	}

	public void dispatchServiceAlarm(ServiceAlarm2 alarm, String text, long timecode) {
		dispatchAlarm(alarm, text, timecode);
	}
}
