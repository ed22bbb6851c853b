/*
 * Builds the XVP-3901 card service on top of the UDC3901 family service and routes card traffic
 * through three tool objects: dynamic processing over 16 channels, the AGC over 4 programs, and
 * the loudness meter. A segment 3 metadata holder supplies the dialnorms the meter shows. Incoming
 * messages are switched by opcode into a tool, and unclaimed ones fall back to the family service.
 * Client settings are tried on the dynamics, then the AGC, then the meter, and only then on the
 * family. getEntries must run before getParamInfos, because the service version it settles decides
 * whether the tool infos are added.
 */
package com.briberia.densite.card.XVP3901.service;

import com.briberia.densite.card.UDC3901.service.MTDensiteService_180;
import com.briberia.densite.card.XVP3901.proxy.XVP3901LoudnessProxy;
import com.briberia.densite.core.common.MTDensiteCommand;
import com.briberia.feature.loudnesslogger.LoudnessLoggerFeature;
import com.briberia.feature.loudnesslogger.XVP3901LoggerStructure;
import com.briberia.feature.loudnesslogger.XVPLoudnessLoggerFeature;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTSliderInfo;
import com.briberia.icontrol.service.ServiceAlarm2;
import com.briberia.icontrol.service.ServiceAlarmHandler;
import com.briberia.icontrol.service.VirtualControl;
import com.briberia.icontrol.subscription.data.DeviceMetadata;
import com.briberia.module.agc.interfaces.AGCConstants;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import net.jini.core.entry.Entry;
import net.jini.lookup.entry.ServiceInfo;

/**
 * Service of the XVP3901 converter (card 102): the UDC3901 service of this converter family, with
 * the XVP3901's own tools: audio dynamic processing (DynamicProcClass), automatic loudness control
 * (XVP3901_AGC) and loudness meter (XVP3901_LoudnessMeter), with the Dolby metadata dialnorms the
 * meter shows. The panel its entries name follows the firmware version.
 */
public class MTDensiteService_102 extends MTDensiteService_180
		implements DynamicProcClass.DynamicProcClassOwner, LoudnessLoggerFeature.ServiceInfoProvider {
	private static final long serialVersionUID = 1L;

	/**
	 * Channel count given to DynamicProcClass.
	 */
	static final int DYNA_CHANNELS = 16;
	/**
	 * Program count given to the AGC; alcParamInfo writes one set of infos for each program index
	 * from 0 to 3.
	 */
	static final int ALC_PROGRAMS = 4;

	private final DynamicProcClass dynaProcClass = new DynamicProcClass(this, DYNA_CHANNELS);
	private final XVP3901_AGC agc = new XVP3901_AGC(this, ALC_PROGRAMS);
	private final XVP3901_LoudnessMeter loudnessMeter = new XVP3901_LoudnessMeter(this);
	private final XVP3911_MD_Generator mdGenerator = new XVP3911_MD_Generator();
	/**
	 * Set only in initProxy; stopCommand calls clean on it.
	 */
	private XVPLoudnessLoggerFeature loudnessLogger;
	/**
	 * Raw payload of the latest 0x150E message, kept so processInstantLoudnessUpdate can publish
	 * it again; null until the first one arrives.
	 */
	private byte[] instantLoudnessMsg;

	public MTDensiteService_102() throws RemoteException {
	}

	public String getDeviceName() {
		return "XVP-3901";
	}

	/**
	 * The family shuts down first, then each tool and the logger release their own state.
	 */
	protected void stopCommand() {
		super.stopCommand();
		dynaProcClass.cleanUp();
		agc.cleanUp();
		loudnessMeter.cleanUp();
		loudnessLogger.clean();
	}

	/** Its proxy also publishes the loudness to the logger; the family's proxy keeps the virtual controls. */
	protected void initProxy() {
		super.initProxy();
		// The logger is built before the proxy because the proxy takes both the logger and its
		// service token.
		loudnessLogger = new XVPLoudnessLoggerFeature(2, this, new XVP3901LoggerStructure(data.token), data.cardName, data.token, this);
		XVP3901LoudnessProxy p = new XVP3901LoudnessProxy(this, nameList, loudnessLogger, loudnessLogger.getServiceToken());
		p.setVirtualproxy((VirtualControl) proxy);
		proxy = p;
	}

	public DeviceMetadata getDeviceMetadata() {
		DeviceMetadata info = new DeviceMetadata(data.token);
		info.setType(getDeviceName());
		return info;
	}

	public Map<Integer, String> getSources() {
		return Collections.singletonMap(0, "AUDIO 1");
	}

	/**
	 * The panel follows the firmware: 2.x gives _2, 3.0 _3, later 3.x _4, and the 9.5.3, 9.5.4/5,
	 * 9.5.6, 9.5.7 and 9.6.8 releases their own panels; any other firmware gets the warning panel.
	 * The family's table sets the version, phase and channels; a 2.x or 3.x release past its end
	 * keeps them as the releases before it have them.
	 */
	protected Entry[] getEntries() {
		// Called for its side effects: the family table fills serviceVersion, phase and channels.
		// Its returned entries are discarded.
		super.getEntries();
		String panelName = null;
		if (majorVersion == 2 || majorVersion == 3) {
			// A value of -1 means the family table had no row for this release. For example, 3.5.0
			// gives 100*3 + 10*5 = 350 and phase 3.
			if (serviceVersion == -1) {
				serviceVersion = 100 * majorVersion + 10 * middleVersion;
				phase = majorVersion == 2 ? 1 : 3;
				numberOfChannelPairs = 16;
				canProcessUpdate = true;
			}
			// 2.x gives "_2", 3.0.x gives "_3", and 3.1 or later gives "_4"; so 3.5.0 ends up as
			// "XVP3901_102_4".
			panelName = majorVersion == 2 ? "_2" : middleVersion == 0 ? "_3" : "_4";
		} else if (majorVersion == 9 && (middleVersion == 5 && minorVersion >= 3 && minorVersion <= 7 || middleVersion == 6 && minorVersion == 8)) {
			// The digits are concatenated, with 9.5.5 sharing 9.5.4's panel. For example, 9.5.5
			// gives "_9" + 5 + 4 = "_954", and 9.6.8 gives "_968".
			panelName = "_9" + middleVersion + (minorVersion == 5 ? 4 : minorVersion);
		}
		// For any unlisted firmware, serviceVersion is reset to -1, which makes getParamInfos skip
		// every tool info.
		if (panelName == null) {
			serviceVersion = -1;
			canProcessUpdate = false;
			panelName = "FirmwareWarningPanel";
		} else {
			panelName = "XVP3901_102" + panelName;
		}
		// The tools receive the version after any reset, so they also see -1 for unsupported
		// firmware.
		agc.setServiceVersion(serviceVersion);
		dynaProcClass.sVersion = serviceVersion;
		ServiceInfo serviceInfo = createServiceInfo(getDeviceName(), getDeviceName(), "1.0", "", null);
		return createEntries(getDeviceName(), "3G/HD/SD Converter", panelName, serviceInfo, panelName, null);
	}

	protected void doExtraInit() {
		super.doExtraInit();
		// The loudness text alarm joins the card's alarm group, and the meter is handed the same
		// object so it can raise it.
		ServiceAlarm2 loudnessAlarm = ServiceAlarmHandler.createTextAlarm("aLoudnessAlarm", "Loudness", getDeviceName(), mapAccessAlarms);
		alarmGrp.addLeafAlarm(loudnessAlarm);
		loudnessMeter.setLoudnessAlarm(loudnessAlarm);
	}

	protected Map getParamInfos() {
		Map x = super.getParamInfos();
		// Tool infos are added only for firmware that getEntries accepted.
		if (serviceVersion != -1) {
			agc.initInfo(x);
			alcParamInfo(x);
			loudnessMeter.dialNormParamInfo(x);
			loudnessMeter.internalParamInfo(x);
		}
		return x;
	}

	/**
	 * The ALC settings of each program and the 16 channel assignments, in the ranges the AGC
	 * setters take; the AGC adjusts the channel, program channel and limiter infos it reads here.
	 */
	private void alcParamInfo(Map x) {
		String off = LEX.GenericKeys[19], on = LEX.GenericKeys[18];
		for (int p = 0; p < ALC_PROGRAMS; p++) {
			x.put(AGCConstants.AGC_LOUDNESS_MNTR_INFO[p], choice("Loudness Monitor", off, on));
			x.put(AGCConstants.AGC_ALC_BYPASS_INFO[p], choice("ALC Bypass", off, on));
			x.put(AGCConstants.AGC_FAST_MODE_ENABLED_INFO[p], choice("Fast Mode", off, on));
			x.put(AGCConstants.AGC_TRANS_MODE_ENABLED_INFO[p], choice("Transient Mode", off, on));
			// The ITU filter slider gets 2 as its max only when serviceVersion is from 320 up to
			// 899. For example, 320 gives 2, while 310 or 900 gives 1.
			x.put(AGCConstants.AGC_ITU_FILER_ENABLED_INFO[p], slider("ITU Filter", serviceVersion >= 320 && serviceVersion < 900 ? 2 : 1));
			x.put(AGCConstants.AGC_CHANNEL_PGM_INFO[p], choice("Channels", XVP3901_AGC.CHOICES[8]));
			x.put(AGCConstants.AGC_TARGET_LOUDNESS_INFO[p], slider("Target Loudness", 21));
			x.put(AGCConstants.AGC_GATE_THRESHOLD_INFO[p], slider("Gate Threshold", 21));
			x.put(AGCConstants.AGC_PRE_AMP_LEVEL_INFO[p], slider("Pre-Amp Level", 40));
			x.put(AGCConstants.AGC_LIMITER_THRESHOLD_INFO[p], slider("Limiter Threshold", 31));
			x.put(AGCConstants.AGC_ALC_RESPONSE_TIME_INFO[p], slider("Response Time", 10));
			x.put(AGCConstants.AGC_FAST_MODE_THRESHOLD_INFO[p], slider("Fast Mode Threshold", 10));
			x.put(AGCConstants.AGC_TRANS_MODE_RESPONSE_INFO[p], slider("Transient Response", 4));
			x.put(AGCConstants.AGC_TRANS_MODE_THRESHOLD_INFO[p], slider("Transient Threshold", 10));
			x.put(AGCConstants.AGC_PRESET_LOAD_SAVE_INFO[p], slider("Preset", 7));
			x.put(AGCConstants.AGC_LOAD_PRESET_INFO[p], choice("Load"));
			x.put(AGCConstants.AGC_SAVE_PRESET_INFO[p], choice("Save"));
		}
		// Builds 32 source labels, "Ch 1" to "Ch 32"; each of the 16 AGC channel slots may pick
		// any of them.
		String[] sources = new String[32];
		for (int i = 0; i < sources.length; i++) {
			sources[i] = "Ch " + (i + 1);
		}
		for (int i = 0; i < 16; i++) {
			x.put(AGCConstants.AGC_CHANNELS_INFO[i], choice("", sources));
		}
	}

	/**
	 * Builds one enabled choice per label, in the given order. With no labels, as for Load and
	 * Save, the choice array is empty.
	 */
	private static MTParameter choice(String name, String... labels) {
		MTChoiceInfo info = new MTChoiceInfo();
		info.name = name;
		info.choices = new MTChoice[labels.length];
		for (int i = 0; i < labels.length; i++) {
			info.choices[i] = new MTChoice(labels[i], null, true);
		}
		return new MTParameter(info, 22, true, 2);
	}

	private static MTParameter slider(String name, int max) {
		return new MTParameter(new MTSliderInfo(name, 0, max, 1, 1, 0, null), 21, true, 1);
	}

	/**
	 * A null from the family is passed through unchanged. Otherwise the meter's initialization
	 * commands are appended after the family's.
	 */
	protected MTDensiteCommand[] getInitializationCommands() {
		MTDensiteCommand[] cmds = super.getInitializationCommands();
		if (cmds == null) {
			return null;
		}
		ArrayList lst = new ArrayList(Arrays.asList(cmds));
		loudnessMeter.addLoudnessInitializationCommands(lst);
		return (MTDensiteCommand[]) lst.toArray(new MTDensiteCommand[lst.size()]);
	}

	protected boolean messageReceived(MTDensiteCommand message, Map exMap) {
		byte[] m = message.message;
		switch (message.opcode) {
		// The family decodes the message first. If that produced dALCOptStatus, the AGC gets the
		// inherited opt_agc together with the map, so it can rebuild its infos.
		case 0x10B1:
			boolean changed = super.messageReceived(message, exMap);
			if (exMap.containsKey("dALCOptStatus")) {
				agc.setOption(opt_agc, exMap);
			}
			return changed;
		// 0x12E9 carries current metadata and 0x12F8 input metadata. The family result is computed
		// first either way. If processSeg3 rejects a block too short to hold the dialnorm byte,
		// the dialnorm refresh is skipped and the family's result is returned.
		case 0x12E9:
		case 0x12F8:
			boolean ret = super.messageReceived(message, exMap);
			return mdGenerator.processSeg3(message.opcode == 0x12E9, m) && updateDialnorms(exMap) || ret;
		// These tool messages are not passed to the family service.
		case 0x1501: return dynaProcClass.processMessage(m, exMap, true);
		case 0x1506: return agc.processMessage(1, m, exMap);
		case 0x150B: return agc.processMessage(0, m, exMap);
		case 0x150D: return agc.processMessage(2, m, exMap);
		case 0x150E:
			// The payload is stored before publishing, so it can be shown again later.
			instantLoudnessMsg = m;
			exMap.put("dInstantLoudness", new MTParameter(m, 1, true, 1));
			return true;
		case 0x1701:
			// The meter decodes the message against both dialnorm tables, then updates program
			// selection and the accept button from the current parameters. The dialnorm refresh
			// afterwards always reports a change.
			loudnessMeter._1701(m, exMap, mdGenerator.mDolbyMetaInputSeg3, mdGenerator.mDolbyMetaCurSeg3);
			loudnessMeter.updateProgSel(mdGenerator.mdInputSEG1_Prog, mdGenerator.mdCurrSEG1_Prog, mdGenerator.inputPresence, parameters, exMap);
			loudnessMeter.updateAcceptButton(exMap, parameters);
			return updateDialnorms(exMap);
		case 0x1705: return loudnessMeter._1705(m, exMap);
		case 0x1707: return loudnessMeter._1707(m, exMap);
		default: return super.messageReceived(message, exMap);
		}
	}

	/**
	 * Always returns true, so each caller reports a change.
	 */
	private boolean updateDialnorms(Map exMap) {
		loudnessMeter.updateDialNormInputAndGen(mdGenerator.mDolbyMetaInputSeg3, mdGenerator.mDolbyMetaCurSeg3,
				mdGenerator.mdCurrSEG1_Prog, mdGenerator.inputPresence, exMap);
		return true;
	}

	protected void processPostInit() {
		super.processPostInit();
		dynaProcClass.initMajorLoad();
	}

	protected void setParam(Object paramID, String type, Object val) {
		// The dynamics are asked first, then the AGC; the first tool that handles the parameter
		// ends the call.
		if (dynaProcClass.setParam(paramID, type, val) || agc.setParam(paramID, type, val)) {
			return;
		}
		ArrayList msg = new ArrayList();
		int cmd = loudnessMeter.setParam(paramID, type, val, msg);
		// -1 means the meter does not own the parameter, so the family handles it. A real opcode
		// with an empty list sends nothing and does not reach the family.
		if (cmd == -1) {
			super.setParam(paramID, type, val);
		} else if (msg.size() > 0) {
			// The meter fills the list with Byte objects; they are unboxed in order. For example,
			// [1, 2] becomes {1, 2} and is sent under that opcode.
			byte[] bytes = new byte[msg.size()];
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] = ((Byte) msg.get(i)).byteValue();
			}
			setCommand(cmd, bytes, (String) paramID, false);
		}
	}

	/** Shows the last instant loudness reading again, e.g. after a program's monitor changed. */
	public void processInstantLoudnessUpdate() {
		// Nothing is republished until a 0x150E message has arrived. The reading goes straight to
		// the state table rather than through a change map.
		if (instantLoudnessMsg != null) {
			ServiceStateTable.put("dInstantLoudness", new MTParameter(instantLoudnessMsg, 1, true, 1));
		}
	}
}
