/*
 * Runs the HDA-1951 card as a subclass of MTDensiteService_94, overriding the card-specific parts
 * and deferring the rest to the base class. It publishes lookup entries that name the HDA1951_211
 * panel and supplies a fixed list of startup commands. It handles replies with opcode 4225 (rear
 * type) itself and passes every other opcode to the base class. The rear code drives the rear
 * alarm, whether the channel B alarm is enabled, and the rear status table. Channel B lock and
 * signal alarms come from the third input status byte.
 */
package com.briberia.densite.card.HDA1951.service;

import com.briberia.densite.card.HDA1931.service.MTDensiteService_94;
import com.briberia.densite.card.HDA1951.ui.HDA1951_211;
import com.briberia.densite.card.HDA19X1.ui.HDA1931_94;
import com.briberia.densite.core.common.MTDensiteCommand;
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTStatus;
import com.briberia.icontrol.service.ServiceAlarmGroup;
import com.briberia.icontrol.service.ServiceAlarmHandler;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import net.jini.core.entry.Entry;
import net.jini.lookup.entry.ServiceInfo;

/**
 * HDA-1951 Service Implementation
 */

@SuppressWarnings("rawtypes")
public class MTDensiteService_211 extends MTDensiteService_94 {

	private static final long serialVersionUID = 1L;

	private static final org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(MTDensiteService_211.class);
	
	/**
	 * The one class serves as both the panel name in the lookup entries and a codebase class.
	 */
	private Class<? extends MTGenericPanel> panel = HDA1951_211.class;
	
	public MTDensiteService_211() throws RemoteException { }

	@Override
	protected Entry[] getEntries() {
		parseVersion();
		String panelName = panel.getSimpleName();
		ServiceInfo serviceInfo = createServiceInfo(deviceName, deviceName, "1.00", "3058-0200-200", null);
		return createEntries(getDeviceName(), "Dual 3G/HD/SD SDI Distribution Amplifier", panelName, serviceInfo, panelName, panel);
	}
	
	@Override
	public String getDeviceName () {
		return "HDA-1951";
	}
	
	@Override
	protected MTDensiteCommand[] getInitializationCommands() {
		ArrayList<MTDensiteCommand> lst = new ArrayList<MTDensiteCommand>();
		// The commands are returned in the order added, each with the same second argument 10. The
		// five 0x11 0x1B commands differ only in their last byte, 0 to 4.
		lst.add(createCommand(new byte[]{0x00, 0x08}, 10));
		lst.add(createCommand(new byte[]{0x10, (byte) 0x80}, 10));
		lst.add(createCommand(new byte[]{0x12, 0x0C}, 10));
		lst.add(createCommand(new byte[]{0x11, 0x1B, 0x00}, 10));
		lst.add(createCommand(new byte[]{0x11, 0x1B, 0x01}, 10));
		lst.add(createCommand(new byte[]{0x11, 0x1B, 0x02}, 10));
		lst.add(createCommand(new byte[]{0x11, 0x1B, 0x03}, 10));
		lst.add(createCommand(new byte[]{0x11, 0x1B, 0x04}, 10));
		lst.add(createCommand(new byte[]{0x12, 0x14}, 10));
		MTDensiteCommand[] cmds = new MTDensiteCommand[lst.size()];
		lst.toArray(cmds);		
		return cmds;
	}
	
	@Override
	protected Class<?>[] getSpecificCodebaseClasses() {
		return new Class<?>[]{ panel, HDA1931_94.class };
	}
	
	@Override
	protected boolean messageReceived (MTDensiteCommand message, Map exMap) {
		switch (message.opcode) {
		// Any other opcode still reaches the base class handling.
		case 4225: return processRearType (message.message, exMap);
		default: 		return super.messageReceived(message, exMap);
		}
	} // end messageReceived
	
	/**
	 * Parse rear type responses
	 * @param message
	 * @param exMap
	 * @return true if the rear type changed
	 */
	private boolean processRearType (byte[] message, Map<String, MTParameter> exMap) {
		log.debug("[_1081] Received REAR_TYPE message: "+Arrays.toString(message));
		// Only the first byte is read, so the message must hold at least one byte.
		byte newRearType = message[0];
		// A repeated, unchanged code publishes nothing and returns false, so alarms are not
		// dispatched again.
		if (newRearType != rearType) {
			rearType = newRearType;
			exMap.put("dRearType", new MTParameter(new Integer(rearType), 1, true, 1));
			// Codes not in Rears resolve to NO_REAR, so for example code 3 raises the rear alarm
			// with value 1.
			dispatchAlarm(logID_noRear, Rears.fromCode (rearType).error ? 1 : 0 );
			// Dependents are refreshed before the alarms are updated.
			refreshRearTypeDependents(exMap);
			updateAlarms(exMap);
			return true;
		}
		return false;
	}

	protected boolean isAlarmChBEnabled() {
		// Channel B alarms stay disabled while no recognised rear is fitted.
		return !Rears.fromCode(rearType).error;
	}
	
	/**
	 * Types of rear panels
	 */
	private static enum Rears {
		HDA_195N_SRP_D(1), HDA_195N_DRP(5), HDA_195N_DRP_R(7),
		HDA_395N_3SRP_D(9), HDA_395N_3SRP(10), HDA_395N_3SRP_R(11),
		HDA_395N_3DRP_R(14), HDA_395N_3DRP(15), NO_REAR(31, true);
		private final int code;
		private final boolean error;
		Rears (int code) { this(code, false); }
		Rears (int code, boolean error) {
			this.code = code;
			this.error = error;
		}
		/**
		 * This is a linear scan over the constants. A code with no match maps to NO_REAR, so it
		 * counts as an error.
		 */
		private static Rears fromCode (int codeToSearch) {
			for (Rears rear : Rears.values())
				if (rear.code == codeToSearch) return rear;
			return Rears.NO_REAR;
		}
	}

	@Override
	protected boolean isOperatingModeEnabled () {
		return false;
	}


	@Override
	protected MTStatus[] getInitialRearTypeStatuses() {
		// The array is sized by the highest code, 31 + 1 = 32, so every code from 0 to 31 can be
		// used as an index.
		MTStatus[] status = new MTStatus[Rears.NO_REAR.code + 1];
		for (int pos = 0; pos < Rears.values().length; pos ++) {
			Rears rear = Rears.values()[pos];
			// Error rears get severity 3 and known rears get 1.
			status[rear.code] = new MTStatus(rear.toString(), null, rear.error ? 3 : 1);
		}
		// codes without a known rear panel report an error
		MTStatus error = new MTStatus("Rear Error", null, 3);
		// Gaps such as indexes 0, 2 and 3 all share this single Rear Error instance.
		for (int pos = 0; pos < status.length; pos ++)
			if (status[pos] == null)
				status[pos] = error;
		return status;
	}
	
	@Override
	protected void initAlarms(String device) {
		// Each alarm is created disabled and registered in mapAccessAlarms. Its returned ID is
		// kept for later dispatchAlarm calls.
		logID_noLockChA = ServiceAlarmHandler.createGPIAlarm_Disabled("dNoLockChA", "No Lock Ch A", device, mapAccessAlarms);
		logID_noSignalChA = ServiceAlarmHandler.createGPIAlarm_Disabled("dNoSignalChA", "No Signal Ch A", device, mapAccessAlarms);
		logID_noLockChB = ServiceAlarmHandler.createGPIAlarm_Disabled("dNoLockChB", "No Lock Ch B", device, mapAccessAlarms);
		logID_noSignalChB = ServiceAlarmHandler.createGPIAlarm_Disabled("dNoSignalChB", "No Signal Ch B", device, mapAccessAlarms);
		logID_noRear = ServiceAlarmHandler.createGPIAlarm_Disabled("dNoRear", "Rear", device, mapAccessAlarms);
		alarmGrp = new ServiceAlarmGroup("dServiceAlarmGroup", device, true);
		alarmGrp.addLeafAlarm(logID_noLockChA);
		alarmGrp.addLeafAlarm(logID_noSignalChA);
		alarmGrp.addLeafAlarm(logID_noLockChB);
		alarmGrp.addLeafAlarm(logID_noSignalChB);
		alarmGrp.addLeafAlarm(logID_noRear);
        // The LED alarm is assigned and added to the group in one expression. It is registered by
        // key in mapAccessAlarms two lines below.
        alarmGrp.addLeafAlarm(cardLedAlarm = ServiceAlarmHandler.createLedStatusAlarm(device));
		parameters.put("dServiceAlarmGroup", alarmGrp);
		mapAccessAlarms.put(cardLedAlarm.getKey(), cardLedAlarm);
	}

	@Override
	protected void updateAlarms(Map exMap) {
		super.updateAlarms(exMap);
		// Until input status bytes have arrived, only the base class alarms are updated.
		if (inputStatusBytes == null) return;
		// Values 1 to 3 set the channel B parameters and alarms. Any other value leaves channel B
		// unchanged. Value 1 raises the lock alarm and clears the signal alarm, value 2 raises the
		// signal alarm and sends the lock alarm -1, and value 3 clears both.
		switch (inputStatusBytes[2]) {
		case 1: exMap.put("dNoLockChB", ServiceConstants.IntegerParams[1]);
				exMap.put("dNoSignalChB", ServiceConstants.IntegerParams[0]);
				dispatchAlarm(logID_noSignalChB, 0);
				dispatchAlarm(logID_noLockChB, 1);
				break;
		case 2:	exMap.put("dNoSignalChB", ServiceConstants.IntegerParams[1]);
				exMap.put("dNoLockChB", ServiceConstants.IntegerParams[1]);
				dispatchAlarm(logID_noSignalChB, 1);
				dispatchAlarm(logID_noLockChB, -1);
				break;
		case 3:	exMap.put("dNoSignalChB", ServiceConstants.IntegerParams[0]);
				exMap.put("dNoLockChB", ServiceConstants.IntegerParams[0]);
				dispatchAlarm(logID_noSignalChB, 0);
				dispatchAlarm(logID_noLockChB, 0);
				break;
		}
	}
	
}
