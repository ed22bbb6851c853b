/*
 * Configures one HD-SDI distribution amplifier card on top of MTDensiteService_94 by overriding
 * its setup, parameter description and alarm hooks. doExtraInit runs the setup in a fixed order:
 * adapter data and parameters, service entries chosen from the parsed firmware version, alarm
 * registration, then init. fillSpecificInfo seeds the input choice parameters, which
 * refreshRearTypeDependents later adjusts by rear type and fiber module. updateAlarms turns the
 * first input status byte into no-signal and no-lock alarm states and writes changes into the map
 * it is given.
 */
package com.briberia.densite.card.HDA1911.service;

import com.briberia.densite.card.HDA1931.service.MTDensiteService_94;
import com.briberia.densite.card.HDA19X1.interfaces.HDA19X1_Interface;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.ServiceAlarmGroup;
import com.briberia.icontrol.service.ServiceAlarmHandler;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;

import java.rmi.RemoteException;
import java.util.Map;

import net.jini.core.entry.Entry;
import net.jini.lookup.entry.ServiceInfo;

import org.apache.log4j.Logger;

public class MTDensiteService_93 extends MTDensiteService_94 {


	private static final String	PANEL_NAME		= "HDA1911_93";

	private static final long	serialVersionUID	= 6124051148786599987L;

	private static final Logger	log					= Logger.getLogger(MTDensiteService_93.class);

	public MTDensiteService_93() throws RemoteException {
		super();
	}

	public String getDeviceName() {
		return "HDA-1911";
	}

	protected void doExtraInit() {
		setThreadCodebase();
		msbAdapter.setData(data);
		msbAdapter.initializeParameters(getDeviceName(), getDeviceName(), getDeviceName());
		msbAdapter.setSDISignals(new String[]{"Channel A"});
		// getEntries parses the firmware version and sets serviceVersion and MAX_REAR_NUM, so it
		// runs before the alarms are created and before init.
		entrys = getEntries();
		initAlarms(getDeviceName());
		init();
	}

	protected Entry[] getEntries() {
		parseVersion();
		String panelName = PANEL_NAME;

		// Major 0 maps to 101 without touching MAX_REAR_NUM, while supported majors go through the
		// table below. For example, firmware 1.0.4 gives serviceVersion 103 and MAX_REAR_NUM 11,
		// and 1.2.x gives 107 and 15.
		if (majorVersion == 0) {
			serviceVersion = 101;
		} else if (SUPPRTED_MAJOR >= majorVersion) {
			if( majorVersion == 1 ){
				if (middleVersion == 0) {
					if (minorVersion == 1) {
						serviceVersion = 101;
						MAX_REAR_NUM = 9;
					} else if (minorVersion == 2) {
						serviceVersion = 102;
						MAX_REAR_NUM = 9;
					} else if (minorVersion == 3 || minorVersion == 4) {
						serviceVersion = 103;
						MAX_REAR_NUM = 11;
					} else if (minorVersion == 5) {
						serviceVersion = 105;
						MAX_REAR_NUM = 14;
					} else if (minorVersion == 6) {
						serviceVersion = 106;
						MAX_REAR_NUM = 14;
					} else if (minorVersion >= 7) {
						serviceVersion = 107;
						MAX_REAR_NUM = 15;
					} else {
						serviceVersion = 100;
						MAX_REAR_NUM = 8;
					}
				}  else if (middleVersion >= 1) {
					serviceVersion = 107;
					MAX_REAR_NUM = 15;
				}
			}
		} else {
			serviceVersion = -1;
			panelName = "FirmwareWarningPanel";
			canProcessUpdate = false;
		}

		ServiceInfo serviceInfo = createServiceInfo(deviceName, deviceName, "1.07", "873-9900-100", null);
		return createEntries(getDeviceName(), "Single 3Gbps HD-SDI Distribution Amplifier", panelName, serviceInfo, panelName, HDA19X1_Interface.class);
	}

	protected void initAlarms(String device) {

		logID_noLockChA = ServiceAlarmHandler.createGPIAlarm_Critical("dNoLockChA", "No Lock Ch A", device, mapAccessAlarms);
		logID_noSignalChA = ServiceAlarmHandler.createGPIAlarm_Critical("dNoSignalChA", "No Signal Ch A", device, mapAccessAlarms);
		logID_noRear = ServiceAlarmHandler.createGPIAlarm_Critical("dNoRear", "No Rear", device, mapAccessAlarms);

		// The GPI alarms were already put into mapAccessAlarms by their factory calls. The LED
		// alarm is added to that map by hand, and the group is stored in parameters under its own
		// key.
		alarmGrp = new ServiceAlarmGroup("dServiceAlarmGroup", device, true);
		alarmGrp.addLeafAlarm(logID_noLockChA);
		alarmGrp.addLeafAlarm(logID_noSignalChA);
		alarmGrp.addLeafAlarm(logID_noRear);

		cardLedAlarm = ServiceAlarmHandler.createLedStatusAlarm(device);
		alarmGrp.addLeafAlarm(cardLedAlarm);
		parameters.put("dServiceAlarmGroup", alarmGrp);
		mapAccessAlarms.put(cardLedAlarm.getKey(), cardLedAlarm);
	}

	/**
	 * Adds this card's specific parameters and their values to the Map passed as a parameter.
	 */
	protected void fillSpecificInfo(Map x) {

		/*
	 * Input Config (Channel A)
		 */
		MTChoiceInfo chInf = new MTChoiceInfo();
		chInf.name = "Channel A";

		chInf.choices = new MTChoice[2];
		chInf.choices[0] = new MTChoice("Electrical A", "ELEA", true);
		chInf.choices[1] = new MTChoice("Optical A", "OPTA", true);

		// The _INFO entry holds the choice list, and vInputConfig_1 holds the selected index,
		// starting at 0 (Electrical A).
		x.put("vInputConfig_1_INFO", new MTParameter(chInf, 22, true, 2));
		x.put("vInputConfig_1", new MTParameter(new Integer(0), 1, true, 2));

		/*
	 * MSB Output Info
		 */
		chInf = new MTChoiceInfo();
		chInf.name = "MSB Output";

		chInf.choices = new MTChoice[1];
		chInf.choices[0] = new MTChoice("Channel A", "A", true);
		x.put("dMsbConfig_INFO", new MTParameter(chInf, 22, true, 2));
	}




	protected void refreshRearTypeDependents(Map exMap) {
		// Returns until all three types have been read, since each of them is still -1 until then.
		if( chanAType == -1 || chanBType == -1 || fiberModuleType == -1){
			return;
		}

		boolean sfpEnabledRear = HDA19xxSfpEnabledRearIds.contains(rearType);
		changeParameterInfo(exMap, "vInputConfig_1_INFO", sfpEnabledRear, null);

		MTParameter p = (MTParameter) parameters.get("vInputConfig_1_INFO");
		if (p != null) {
			MTChoiceInfo ci = (MTChoiceInfo) p.getValue();
			// The optical choice is active only with a fiber module present, and inMax_1 keeps the
			// highest selectable input index in step with it.
			ci.choices[1].active = (fiberModuleType != -1);
			if(ci.choices[1].active){
				inMax_1 = 1;
			}else{
				inMax_1 = 0;
			}
			// Puts the altered shared info object into exMap so clients receive the new choice
			// states.
			exMap.put("vInputConfig_1_INFO", p);
		}
		// Optical Input.
		boolean enable = (chanAType == 2) && sfpEnabledRear;
		changeParameterInfo(exMap, "vOpticalConfig_1_INFO", enable, null);
		enable = (chanBType == 2) && sfpEnabledRear;
		changeParameterInfo(exMap, "vOpticalConfig_2_INFO", enable, null);
	}

	protected void updateAlarms(Map exMap) {
		if (inputStatusBytes == null) {
			return;
		}
		// Status byte 0 reads as 2 for no signal and 1 for no lock, and any other value clears
		// both. The cached states mean exMap gets an entry only when a state changes.
		int tmp = inputStatusBytes[0] == 2 ? 1 : 0;
		if (logID_noSignalChAS != tmp) {
			logID_noSignalChAS = tmp;
			exMap.put("dNoSignalChA", ServiceConstants.IntegerParams[tmp]);
			dispatchAlarm(logID_noSignalChA, logID_noSignalChAS == 0 ? 0
					: 1);
		}
		tmp = inputStatusBytes[0] == 1 ? 1 : 0;
		if (logID_noLockChAS != tmp) {
			logID_noLockChAS = tmp;
			exMap.put("dNoLockChA", ServiceConstants.IntegerParams[tmp]);
		}
		// no lock is not reported while there is no signal
		dispatchAlarm(
				logID_noLockChA,
				logID_noSignalChAS == 1 ? -1
				: (logID_noLockChAS == 0 ? 0 : 1)
				);
	}


}
