/*
 * Device service for the HDA-1941 card, layered on MTDensiteService_93. It publishes lookup
 * entries that name the device and its panel class. It builds a map of parameter descriptors,
 * where status infos and choice infos are paired with integer values, and it sends a fixed list of
 * query commands at initialization. Rear-type messages (opcode 0x1081) are handled here and every
 * other opcode goes to the superclass. The rearType and inputStatusBytes state drives the alarms
 * that initAlarms creates, and processRearType and updateAlarms dispatch those alarms through
 * their logID handles.
 */
package com.briberia.densite.card.HDA1941.service;

import com.briberia.densite.card.HDA1911.service.MTDensiteService_93;
import com.briberia.densite.card.HDA1941.ui.HDA1941_210;
import com.briberia.densite.card.HDA19X1.ui.HDA1911_93;
import com.briberia.densite.core.common.MTDensiteCommand;
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTStatus;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.service.ServiceAlarmGroup;
import com.briberia.icontrol.service.ServiceAlarmHandler;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.jini.core.entry.Entry;
import net.jini.lookup.entry.ServiceInfo;

import org.apache.log4j.Logger;

public class MTDensiteService_210 extends MTDensiteService_93
{
	private static final long serialVersionUID = 1L;
	/**
	 * One panel class feeds the entry names in getEntries and the codebase list in
	 * getSpecificCodebaseClasses.
	 */
	private Class<? extends MTGenericPanel> panel = HDA1941_210.class;

	private static final Logger log = Logger.getLogger(MTDensiteService_210.class);
	
	public MTDensiteService_210() throws RemoteException
	{
	}


	
	@Override
	protected Entry[] getEntries()
	{
		parseVersion();
		// The simple class name is passed to createEntries twice, along with the class itself.
		String panelName = panel.getSimpleName();
		ServiceInfo serviceInfo = createServiceInfo(
				deviceName, deviceName, "1.00", "3058-0100-200", null);		
		return createEntries(getDeviceName() , "Single 3G/HD/SD SDI Distribution Amplifier", 
				panelName, serviceInfo, panelName, panel);
	}



	/**
	 * Fixed model string, passed as the device name argument to createEntries.
	 */
	public String getDeviceName()
	{
		return "HDA-1941";
	}



	@Override
	protected Map getParamInfos()
	{
		Map x = new HashMap(10);
		// The superclass entries go in first, so any later put with the same key here replaces
		// them.
		fillSpecificInfo(x);
		
		//Signal status
		MTStatusInfo stInfo = new MTStatusInfo();
		stInfo.name = "Input";
		MTStatus[] status = new MTStatus[4];
		status[0] = new MTStatus("OK", null, 1);
		status[1] = new MTStatus("No Lock", null, 3);
		status[2] = new MTStatus("No Signal", null, 3);
		status[3] = new MTStatus("No Rear", null, 3);
		stInfo.status = status;
		x.put("vPresIn1_INFO", new MTParameter(stInfo, 23, true,
				1));
		
		//Signal status
		stInfo = new MTStatusInfo();
		stInfo.name = "Input Status";
		status = new MTStatus[5];
		status[0] = new MTStatus("270 Mbps", "270M", 1);
		status[1] = new MTStatus("1.5 Gbps", "1.5G", 1);
		status[2] = new MTStatus("3 Gbps", "3G", 1);
		status[3] = new MTStatus("No Lock", "N_LK", 3);
		status[4] = new MTStatus("No Signal", "N_SG", 3);
		stInfo.status = status;
		x.put("avStatusIn1_INFO", new MTParameter(stInfo, 23, true,
				1));

		// "None" heads the module type list and is the only entry with level 2.
		MTStatus stNone = new MTStatus("None", null, 2);
		MTStatus[] modTypes = new MTStatus[] { 
				stNone
				, new MTStatus("Single RX", null, 1)
				, new MTStatus("Dual RX", null, 1)
				, new MTStatus("Bidirectional", null, 1) 
				, new MTStatus("Single TX", null, 1)
				, new MTStatus("Dual TX", null, 1) 
				};

		stInfo = new MTStatusInfo();
		stInfo.name = "Module Type";
		stInfo.status = modTypes;
		x.put("dOptModuleType_INFO", new MTParameter(
				stInfo, 
				23, 
				true,
				1));

		MTChoiceInfo chInf = new MTChoiceInfo();
		chInf.name = LEX.GenericTitles[28];
		chInf.choices = new MTChoice[2];
		chInf.choices[0] = new MTChoice(
				LEX.GenericKeys[32],
				LEX.GenericKeys_RCP[32],
				true);
		chInf.choices[1] = new MTChoice(
				LEX.GenericKeys[33],
				LEX.GenericKeys_RCP[33],
				true);

		x.put("dLoadFactory_INFO", new MTParameter( chInf, 
				22,
				true,
				2));

		// Each choice descriptor stored under a key ending in _INFO gets a value parameter under
		// the same key without the suffix, starting at 0.
		x.put("dLoadFactory", new MTParameter( new Integer(0), 
				1, 
				true,
				2));


		
		chInf = new MTChoiceInfo();
		chInf.name = LEX.GenericTitles[60];
		// Four choices use keys 84 to 87 and the fifth uses key 115.
		final int USER_MODES = 5;
		chInf.choices = new MTChoice[USER_MODES];
		chInf.choices[0] = new MTChoice(LEX.GenericKeys[84]
			, LEX.GenericKeys_RCP[84]
			, true);   
		chInf.choices[1] = new MTChoice(LEX.GenericKeys[85]
			, LEX.GenericKeys_RCP[85]
			, true);  
		chInf.choices[2] = new MTChoice(LEX.GenericKeys[86]
			, LEX.GenericKeys_RCP[86]
			, true);  
		chInf.choices[3] = new MTChoice(LEX.GenericKeys[87]
			, LEX.GenericKeys_RCP[87]
			, true);			
		chInf.choices[4] = new MTChoice(LEX.GenericKeys[115]
			, LEX.GenericKeys_RCP[115]
			, true);			

		x.put("dUserMode_INFO", new MTParameter( 
				chInf, 
				22,
				true,
				2));

		x.put("dUserMode", new MTParameter( new Integer(0), 
				1, 
				true,
				2));
		

		chInf = new MTChoiceInfo();
		chInf.name = LEX.GenericTitles[58];
		chInf.choices = new MTChoice[2];
		chInf.choices[0] = new MTChoice(LEX.GenericKeys[88]
			, LEX.GenericKeys_RCP[88]
			, true);
		chInf.choices[1] = new MTChoice(LEX.GenericKeys[33]
			, LEX.GenericKeys_RCP[33]
			, true);

		x.put("dLoadConfig_INFO", new MTParameter( chInf, 
				22,
				true,
				2));

		x.put("dLoadConfig", new MTParameter( new Integer(0), 
				1, 
				true,
				2));


		
		chInf = new MTChoiceInfo();
		chInf.name = LEX.GenericTitles[59];
		chInf.choices = new MTChoice[2];
		chInf.choices[0] = new MTChoice(
			LEX.GenericKeys[89]
			, LEX.GenericKeys_RCP[89]
			, true);   
		chInf.choices[1] = new MTChoice(
			LEX.GenericKeys[90]
			, LEX.GenericKeys_RCP[90]
			, true);  

		x.put("dSaveConfig_INFO", new MTParameter( chInf, 
				22,
				true,
				2));

		x.put("dSaveConfig", new MTParameter( new Integer(0), 
				1, 
				true,
				2));

	
		
		chInf = new MTChoiceInfo();
		// The choices are listed ON then OFF, the reverse of the Optical list below, so the same
		// value has a different meaning in each.
		chInf.name = "Reclocker";
		chInf.choices = new MTChoice[2];
		chInf.choices[0] = new MTChoice(
			"ON"
			, null
			, true);   
		chInf.choices[1] = new MTChoice(
			"OFF"
			, null
			, true);

		x.put("vReclockerEnabled_1_INFO", new MTParameter(chInf
			, 22
			, true
			, 2));

		x.put("vReclockerEnabled_1", new MTParameter( new Integer(0), 
				1, 
				true,
				2));		


		chInf = new MTChoiceInfo();
		chInf.name = "Optical";
		chInf.choices = new MTChoice[2];
		chInf.choices[0] = new MTChoice(
			"OFF"
			, null
			, true);   
		chInf.choices[1] = new MTChoice(
			"ON"
			, null
			, true);

		x.put("vOpticalConfig_1_INFO", new MTParameter(chInf
			, 22
			, true
			, 2));

		x.put("vOpticalConfig_1", new MTParameter( new Integer(0), 
				1, 
				true,
				2));		
		
		
		//Local mode titles
		stInfo = new MTStatusInfo();
		stInfo.name = "Manual Card Configuration";
		status = new MTStatus[2];
		status[0] = new MTStatus("OFF", "OFF", 1);
		status[1] = new MTStatus("ON", "ON", 2);
		stInfo.status = status;
		x.put("dLocalConfig_INFO"
				, new MTParameter(stInfo, 23, true,
				1));
		
		x.put("dLocalConfig", new MTParameter( new Integer(0), 
				1, 
				true,
				1));


		stInfo = new MTStatusInfo();
		stInfo.name = LEX.GenericTitles[31]; 
		// The rear type statuses come from the Rears enum, so adding a rear there also extends
		// this list.
		stInfo.status = getInitialRearTypeStatuses();
		x.put("dRearType_INFO", new MTParameter(stInfo, 23, true,
				1));


		chInf = new MTChoiceInfo();
		chInf.name = "Operating Mode";
		chInf.choices = new MTChoice[2];
		chInf.choices[0] = new MTChoice("Dual Channel", "2CH", true);   
		chInf.choices[1] = new MTChoice("Single Channel", "1CH", true);
		// Only the descriptor is added for operating mode, with no matching value entry.
		x.put("dOperatingMode_INFO", new MTParameter( chInf, 22, true, 2));

		return x;
	}


	/**
	 * Nine queries are sent in this fixed order, each with 10 as its second argument. The five
	 * 0x11 0x1B queries differ only in a trailing byte that runs from 0 to 4.
	 */
	protected MTDensiteCommand[] getInitializationCommands()
	{
		ArrayList<MTDensiteCommand> lst = new ArrayList<>();
		
		// Queries sent to the card at initialization
		lst.add(createCommand(new byte[] { 0x00, 0x08 }, 10));

		lst.add(createCommand(new byte[] { 0x10, (byte)0x80 }, 10));

		lst.add(createCommand(new byte[] { 0x12, 0x0C }, 10));

		lst.add(createCommand(new byte[] { 0x11, 0x1B, 0x00 }, 10));
		
		lst.add(createCommand(new byte[] { 0x11, 0x1B, 0X01 }, 10));
		
		lst.add(createCommand(new byte[] { 0x11, 0x1B, 0X02 }, 10));
		
		lst.add(createCommand(new byte[] { 0x11, 0x1B, 0X03 }, 10));
		
		lst.add(createCommand(new byte[] { 0x11, 0x1B, 0X04 }, 10));
		
		lst.add(createCommand(new byte[] { 0x12, 0x14 }, 10));
		
		// The list goes into a presized array, so the array that comes back is the one filled.
		MTDensiteCommand[] cmds = new MTDensiteCommand[lst.size()];
		lst.toArray(cmds);
		return cmds;	
	}


	protected Class<?>[] getSpecificCodebaseClasses() {
		return new Class[] { panel, HDA1911_93.class };
	}

	
	@Override
	protected boolean messageReceived(MTDensiteCommand message, Map exMap)
	{
		
		// Only the rear type opcode is handled here. The boolean returned reports whether this
		// handler changed anything.
		switch (message.opcode)
		{
			//REAR TYPE
			case 0x1081: return processRearType(message.message, exMap);
		
			default: return super.messageReceived(message, exMap);
		}					
	}
	
	
	private boolean processRearType(byte[] message, Map<String, MTParameter> exMap)
	{
		log.debug("[_" + "1081] Received REAR_TYPE message: " + Arrays.toString(message));
		// Only the first byte is read, so an empty payload throws ArrayIndexOutOfBoundsException.
		byte newRearType = message[0];
		// If the same rear code arrives again, the method returns false without touching the map
		// or the alarms.
		if(newRearType != this.rearType)
		{
			rearType = newRearType;
			exMap.put("dRearType", new MTParameter(new Integer(rearType), 1, true, 1));
			
			// Codes not in Rears fall back to NO_REAR, which is flagged as an error, so an
			// unlisted code such as 0x01 raises the alarm (value 1). Code 0x06 maps to
			// HDA_194N_DRP_R, which is not an error, so it clears the alarm (value 0).
			dispatchAlarm(logID_noRear, Rears.fromCode(rearType).error ? 1 : 0);
			
			
			//Refresh info according to rear
			refreshRearTypeDependents(exMap);
			updateAlarms(exMap);	
			
			return true;
		}
		return false;
	}
	
	//Overriden
	protected boolean isAlarmChBEnabled()
	{
		// Returns false for NO_REAR and for any code that is not listed.
		return !Rears.fromCode(rearType).error;
	}
	
	
	/**
	 * Three critical GPI alarms are created with mapAccessAlarms passed in, grouped together and
	 * then joined by the LED status alarm.
	 */
	protected void initAlarms(String device)
	{
		logID_noLockChA = ServiceAlarmHandler.createGPIAlarm_Critical("dNoLockChA", "No Lock", device
				, mapAccessAlarms);

		logID_noSignalChA = ServiceAlarmHandler.createGPIAlarm_Critical("dNoSignalChA", "No Signal", device
				, mapAccessAlarms);

		//Rear module alarm
		logID_noRear = ServiceAlarmHandler.createGPIAlarm_Critical("dNoRear","Rear" , device
				, mapAccessAlarms);

		// ALARM OBJECTS
		// CREATE the first alarm group
		alarmGrp = new ServiceAlarmGroup("dServiceAlarmGroup", device, true);

	
	
	
		alarmGrp.addLeafAlarm(logID_noLockChA);
	
		alarmGrp.addLeafAlarm(logID_noSignalChA);
		
		alarmGrp.addLeafAlarm(logID_noRear);
		
			
		alarmGrp.addLeafAlarm(cardLedAlarm = ServiceAlarmHandler.createLedStatusAlarm(device));
		
		
		// The group is exposed as a parameter under the same name it was built with.
		parameters.put("dServiceAlarmGroup", alarmGrp);
		
		
		mapAccessAlarms.put(cardLedAlarm.getKey(), cardLedAlarm);
	}
	
	
	protected void updateAlarms(Map exMap)
	{
		// Until input status bytes arrive, nothing is updated.
		if(inputStatusBytes == null) return;
		int tmp;
		
		//no signal
		tmp = (inputStatusBytes[0] == 0x02 ? 0x01 : 0);
		if (logID_noSignalChAS != tmp)	//input1 status
		{
			logID_noSignalChAS = tmp;
			// The 0 or 1 state indexes the shared IntegerParams array, and the map and alarm are
			// updated only when the state changes.
			exMap.put("dNoSignalChA", ServiceConstants.IntegerParams[logID_noSignalChAS]);
			dispatchAlarm(logID_noSignalChA, logID_noSignalChAS == 0 ? 0 : 1 );
		}
		
		
		//no lock
		tmp = (inputStatusBytes[0] == 0x01 ? 0x01 : 0);
		if (logID_noLockChAS != tmp)
		{
			logID_noLockChAS = tmp;
			exMap.put("dNoLockChA", ServiceConstants.IntegerParams[logID_noLockChAS]);
		}
		//if signal is missing, don't take lock status into consideration
		dispatchAlarm(logID_noLockChA, logID_noSignalChAS == 0x01 ? -1  :(logID_noLockChAS == 0 ? 0:  1 ));
	}

	
	
	//Helper enum to get rear type according to coding
	private enum Rears
	{
		/**
		 * Codes are sparse within 0x00 to 0x1F, and NO_REAR must stay the largest because it sizes
		 * the status array.
		 */
		HDA_194N_SRP_D(0X00),
		HDA_194N_DRP_R(0X06),
		HDA_394N_3SRP_D(0X08),
		HDA_194N_SRP(0X10),
		HDA_194N_DRP(0X15),
		HDA_394N_3SRP_R(0X16),
		HDA_394N_3SRP(0X1C),

		//Error
		NO_REAR(0X1F, true)

	;
		private final int code;
		private final boolean error;
	
		private Rears(int code)
		{
			this(code, false);
		}
		
		private Rears(int code, boolean error)
		{
			this.code = code;
			this.error = error;
		}
		
		/**
		 * A linear search over values(), returning NO_REAR when nothing matches.
		 */
		private static Rears fromCode(int codeToSearch)
		{
			for(Rears rear : values())
			{
				if(rear.code == codeToSearch)
					return rear;
			}
			return NO_REAR;
		}
	};
	
	protected boolean isOperatingModeEnabled()
	{
		// Always false here.
		return false;
	}
	
	protected MTStatus[] getInitialRearTypeStatuses()
	{
		// With NO_REAR at 0x1F the array has 32 slots, so every code from 0 to 31 has an index.
		MTStatus[] status = new MTStatus[Rears.NO_REAR.code + 1];
		
		for(int pos = 0; pos < Rears.values().length; ++pos)
		{
			Rears rear = Rears.values()[pos];
			
			status[rear.code] = new MTStatus(rear.toString(), null, rear.error ? 3 : 1);
		}
		
		MTStatus error = new MTStatus("Rear Error", null, 3);
		
		// Indexes that no rear fills, such as 0x01, share a single "Rear Error" status at level 3.
		for(int pos = 0; pos < status.length; ++pos)
		{
			if(status[pos] == null)
				status[pos] = error;
		}
		
		return status;
	}
}
