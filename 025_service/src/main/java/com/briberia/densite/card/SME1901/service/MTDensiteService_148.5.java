package com.briberia.densite.card.SME1901.service;

import com.briberia.densite.card.SME1901.interfaces.SME1901_0148Interface;
import com.briberia.densite.core.common.MTDensiteCommand;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTStatus;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.service.ServiceAlarm2;
import com.briberia.icontrol.service.alarm.DensiteGPISupportedAlarm;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixClassOwner;
import com.briberia.module.audioproc.interfaces.AudioProcClassOwner;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import org.apache.log4j.Logger;

/**
 * Card service that decodes status messages from the card into cached fields, alarms and dashboard
 * parameters. Changes are collected in the exMap passed to each handler.
 */
public class MTDensiteService_148 extends MTDensiteCardService2  implements SME1901_0148Interface , 
AudioProcClassOwner , AudioDownmixClassOwner
{
	private static final Logger log = Logger.getLogger(MTDensiteService_148.class);

	private int testType;

	private int ethernetUnlockedState;
	private String ipAddress;
	private String networkMask;
	private String gateway;
	private String macAddress;

	private int ethDuplexSpeed;

	protected int videoFormat;
	private int inputConfigs;

	private HashMap<String, Integer> alarmsVal;
	
	private HashMap<String,Integer> alarmsLEDVal;
	
	private DensiteGPISupportedAlarm alarmHardwareFaillure;
	private DensiteGPISupportedAlarm alarmNoRear;
	private DensiteGPISupportedAlarm alarmRearSFPMismatch;
	private DensiteGPISupportedAlarm alarmSFPAbsence;
	private DensiteGPISupportedAlarm alarmRXPowerError;
	private DensiteGPISupportedAlarm alarmRXPowerWarning;
	private DensiteGPISupportedAlarm alarmTempError;
	private DensiteGPISupportedAlarm alarmElectricalNoSignal;
	private DensiteGPISupportedAlarm alarmElectricalNoLock;
	private DensiteGPISupportedAlarm alarmOpticalNoSignal;
	private DensiteGPISupportedAlarm alarmOpticalNoLock;

	private ServiceAlarm2 alarmAFDAbsence;
	private ServiceAlarm2 alarmVLIAbsence;
	private ServiceAlarm2 alarmWSSAbsence;
	private ServiceAlarm2 alarmDolbyMetadataAbsence;
	private ServiceAlarm2 alarmClosedCaptioningAbsence;
	private ServiceAlarm2 alarmTeletextAbsence;
	private ServiceAlarm2 alarmTimecodeAbsence;
	private ServiceAlarm2 alarmTestEnabled;
	
	private ServiceAlarm2 alarmEthernetLinkDown;

	/***********************************************************
	 * Set a dashboard status
	 **********************************************************/
	private void sendDashboardStatus(int type, int format,String msg, String keyInfo,Map<String,MTParameter> exMap, 
			String title) 
	{
		String rcp_msg = String.valueOf(format);
		MTParameter p = (MTParameter) parameters.get(keyInfo);
		MTStatusInfo stInfo = (MTStatusInfo) p.getValue();
		MTStatus st = stInfo.status[0];
		if (st.status != type || !st.message.equals(msg) || !st.rcpVal.equals(rcp_msg) || ((title != null) && !stInfo.name.equals(title)))
		{				
			if (title != null)
			{
				stInfo.name = title;
			}

			stInfo.status[0].status = type;
			stInfo.status[0].message = msg;			
			stInfo.status[0].rcpVal = rcp_msg; // assign RCP message
			exMap.put(keyInfo, p);
		}
	}
	/**
	 * Same as above, with the RCP text supplied by the caller.
	 */
	protected void sendDashboardStatus(int type, String rcpmsg, String msg, String keyInfo,Map<String,MTParameter> exMap, 
			String title) 
	{
		MTParameter p = (MTParameter) parameters.get(keyInfo);
		MTStatusInfo stInfo = (MTStatusInfo) p.getValue();
		MTStatus st = stInfo.status[0];
		if (st.status != type || !st.message.equals(msg) || !st.rcpVal.equals(rcpmsg) || ((title != null) && !stInfo.name.equals(title)))
		{				
			if (title != null)
			{
				stInfo.name = title;
			}

			stInfo.status[0].status = type;
			stInfo.status[0].message = msg;			
			stInfo.status[0].rcpVal = rcpmsg;
			exMap.put(keyInfo, p);
		}
	}

	/**
	 * Looks up a handler by opcode and invokes it under the instance lock, so the cached fields
	 * and alarm maps are updated by one message at a time. A missing handler throws
	 * NoSuchMethodException, which is ignored, so the message is reported as not received. Any
	 * other failure, including an exception thrown inside the handler, is logged and also returns
	 * false.
	 */
	protected boolean messageReceived(MTDensiteCommand message,Map exMap) 
	{
		boolean hasReceived = false;
		synchronized (this)
		{
			try 
			{
				// handlers are named "_" followed by the opcode in upper-case hex
				Class<?> params[] =		{Class.forName("[B"),Class.forName("java.util.Map")};
				Method method = getDeclaredMethod(this.getClass(),"_"+Integer.toHexString(message.opcode).toUpperCase(),params);
				hasReceived = (boolean) method.invoke(this,message.message,exMap);
			} 
			catch (NoSuchMethodException ex) 
			{
			}
			catch (Exception ex) 
			{
				log.error("Error message "+message.opcode,ex);
			}
		}
		return hasReceived;
	}

	/**
	 * These opcodes are acknowledged as handled without changing any state.
	 */
	protected boolean _9(byte[] messageData,HashMap<String, MTParameter> exMap)
	{
		return true;
	}

	protected boolean _1224(byte[] messageData,HashMap<String, MTParameter> exMap)
	{
		return true;
	}

	protected boolean _1227(byte[] messageData,HashMap<String, MTParameter> exMap)
	{
		return true;
	}

	protected boolean _122D(byte[] messageData,HashMap<String, MTParameter> exMap)
	{
		return true;
	}

	protected boolean _1221(byte[] messageData,HashMap<String, MTParameter> exMap)
	{
		return true;
	}

	protected boolean _1334(byte[] messageData,HashMap<String, MTParameter> exMap)
	{
		return true;
	}

	/**
	 * Builds a mask with bits lowBit through highBit set, for example maskFor(5, 4) = 0x30. If
	 * lowBit > highBit the mask is 0. Bit 7 makes the byte negative: maskFor(7, 6) is 0xC0, which
	 * is -64. In an int expression it sign-extends to 0xFFFFFFC0.
	 */
	protected byte maskFor(int highBit, int lowBit)
	{
		int delta = highBit - lowBit;

		byte mask = 0;
		for (int i = lowBit ; i <= delta+lowBit ; i++)
		{
			mask += (1 << i);			
		}

		return mask;
	}

	/**
	 * Layout: byte 0 is the unlock state, then the IP at offset 1, the mask at 5, the gateway at 9
	 * and the MAC at 13. Each value is published only when it changed. The string fields start
	 * null, so the first message always publishes them. The unlock state starts at 0, so a first
	 * value of 0 is not published.
	 */
	protected boolean _45(byte[] messageData, Map<String, MTParameter> exMap) {

		int unlockStateTemp = (int) messageData[0];
		String ipAddressTemp = DensiteByteParser.readIP(messageData, 1);
		String networkMaskTemp = DensiteByteParser.readIP(messageData, 5);
		String gatewayTemp = DensiteByteParser.readIP(messageData, 9);
		String macAddressTemp = DensiteByteParser.readMAC(messageData, 13);

		if (unlockStateTemp != this.ethernetUnlockedState)
		{
			this.ethernetUnlockedState = unlockStateTemp;
			exMap.put("dIPConfigUnlock", new MTParameter(ethernetUnlockedState, 1, true, 1));		
		}

		if (!ipAddressTemp.equals(this.ipAddress))
		{
			this.ipAddress = ipAddressTemp;
			exMap.put("dIPAddress", new MTParameter(ipAddress, 1, true, 1));
		}

		if (!networkMaskTemp.equals(this.networkMask))
		{
			this.networkMask = networkMaskTemp;
			exMap.put("dIPMask", new MTParameter(networkMask, 1, true, 1));
		}

		if (!gatewayTemp.equals(this.gateway))
		{
			this.gateway = gatewayTemp;
			exMap.put("dIPGateway", new MTParameter(gateway, 1, true, 1));
		}

		if (!macAddressTemp.equals(this.macAddress))
		{
			this.macAddress = macAddressTemp;
			exMap.put("dIPConfigMACAddress", new MTParameter(macAddress, 1, true, 1));
		}

		return true;
	}

	/**
	 * The value indexes IntegerParams and ETH_DUPLEX_SPEEDS_DASHBOARD, so it is kept to 0..4.
	 * Because the field starts at 0, a first report of 0 does not refresh the dashboard.
	 */
	protected boolean _104E(byte[] messageData, Map<String, MTParameter> exMap)
	{
		int value = checkRange((int) messageData[0], 0, 4);
		if (this.ethDuplexSpeed != value)
		{
			this.ethDuplexSpeed = value;
			exMap.put("dEthPortSpeed", ServiceConstants.IntegerParams[this.ethDuplexSpeed]);
			processEthDashboard(exMap);
		}

		return true;
	}

	/**
	 * Published on every message, even when unchanged.
	 */
	protected boolean _1101(byte[] messageData, Map<String, MTParameter> exMap) {

		int value = checkRange((int) messageData[0], 0, 2);
		this.testType = value;

		exMap.put("vTest", ServiceConstants.IntegerParams[this.testType]);
		exMap.put("dTestPatternDashboard",ServiceConstants.IntegerParams[this.testType]);

		return true;
	}

	/**
	 * Reads the two-bit alarm configuration fields, each 0..3. Each field goes to checkAlarmConfig
	 * and is also cached in alarmsLEDVal. A message shorter than 4 bytes is rejected without
	 * touching the command list.
	 */
	protected boolean _1021(byte[] messageData, Map<String, MTParameter> exMap)
	{
		if (messageData.length < 4)
		{
			return false;
		}

		alarmCommandList.clear();
		int configTemp = 0;
		// Hardware failure and no-rear always get configuration 3; the card message does not carry
		// them.
		checkAlarmConfig(alarmHardwareFaillure, 3, alarmCommandList, true);
		checkAlarmConfig(alarmNoRear, 3, alarmCommandList, true);

		configTemp = (messageData[0] & maskFor(5, 4)) >> 4;
		configTemp = (int) configTemp & 0xff;	
		checkAlarmConfig(alarmRearSFPMismatch, configTemp, alarmCommandList, false);
		this.alarmsLEDVal.put(this.alarmRearSFPMismatch.getKey(), configTemp);
		// Bits 7-6 need the data widened with & 0xff before masking. Otherwise a byte with bit 7
		// set stays negative and the >> shift yields a negative value instead of 0..3.
		configTemp = messageData[0];
		configTemp = (int) configTemp & 0xff;	
		configTemp = (configTemp & maskFor(7, 6)) >> 6;	
		checkAlarmConfig(alarmSFPAbsence, configTemp, alarmCommandList, false);
		this.alarmsLEDVal.put(this.alarmSFPAbsence.getKey(),configTemp);

		configTemp = (messageData[2] & maskFor(3, 2)) >> 2;
		checkAlarmConfig(alarmRXPowerError, configTemp, alarmCommandList, false);
		this.alarmsLEDVal.put(this.alarmRXPowerError.getKey(), configTemp);

		configTemp = (messageData[2] & maskFor(1, 0)) >> 0;		
		checkAlarmConfig(alarmRXPowerWarning, configTemp, alarmCommandList, false);
		this.alarmsLEDVal.put(this.alarmRXPowerWarning.getKey(), configTemp);

		configTemp = messageData[3];
		configTemp = (int) configTemp & 0xff;
		configTemp = (configTemp & maskFor(3, 2)) >> 2;

		checkAlarmConfig(alarmTempError, configTemp, alarmCommandList, false);
		this.alarmsLEDVal.put(this.alarmTempError.getKey(), configTemp);

		configTemp = (messageData[1] & maskFor(1, 0)) >> 0;
		checkAlarmConfig(alarmElectricalNoSignal, configTemp, alarmCommandList, false);
		this.alarmsLEDVal.put(this.alarmElectricalNoSignal.getKey(), configTemp);

		configTemp = (messageData[1] & maskFor(3, 2)) >> 2;
		checkAlarmConfig(alarmOpticalNoSignal, configTemp, alarmCommandList, false);
		this.alarmsLEDVal.put(this.alarmOpticalNoSignal.getKey(), configTemp);

		configTemp = (messageData[1] & maskFor(5, 4)) >> 4;
		checkAlarmConfig(alarmElectricalNoLock, configTemp, alarmCommandList, false);
		this.alarmsLEDVal.put(this.alarmElectricalNoLock.getKey(), configTemp);

		configTemp = messageData[1];
		configTemp = (int) configTemp & 0xff;
		configTemp = (configTemp & maskFor(7, 6)) >> 6;	
		checkAlarmConfig(alarmOpticalNoLock, configTemp, alarmCommandList, false);
		this.alarmsLEDVal.put(this.alarmOpticalNoLock.getKey(), configTemp);

		return true;
	}

	/**
	 * Reads one bit per alarm. An alarm is dispatched only when its bit differs from the value
	 * cached in alarmsVal. Every alarm key must already be in alarmsVal: a missing key unboxes
	 * null and throws, and messageReceived logs it. Messages shorter than 4 bytes are rejected.
	 */
	protected boolean _1027(byte[] messageData, Map<String, MTParameter> exMap)
	{
		if (messageData.length < 4)
		{
			return false;
		}

		boolean redoInputStatus 	= false;
		alarmCommandList.clear();
		int almValTemp = 0;

		almValTemp = (messageData[0]& maskFor(0, 0)) >> 0;
		if (almValTemp != this.alarmsVal.get(this.alarmHardwareFaillure.getKey()))
		{
			this.alarmsVal.put(this.alarmHardwareFaillure.getKey(), almValTemp);
			dispatchAlarm(this.alarmHardwareFaillure,almValTemp != 0 ? 1 : 0);			
			processHardwareFaillureDashboard(exMap);			
		}

		almValTemp = (messageData[0]& maskFor(1,1)) >> 1;
		if (almValTemp != this.alarmsVal.get(this.alarmNoRear.getKey()))
		{
			this.alarmsVal.put(this.alarmNoRear.getKey(), almValTemp);
			dispatchAlarm(this.alarmNoRear, almValTemp != 0 ? 1 : 0);	
		}

		almValTemp = (messageData[0] & maskFor(2,2)) >> 2;
		if (almValTemp != this.alarmsVal.get(this.alarmRearSFPMismatch.getKey()))
		{
			this.alarmsVal.put(this.alarmRearSFPMismatch.getKey(), almValTemp);
			dispatchAlarm(this.alarmRearSFPMismatch, almValTemp != 0 ? 1 : 0);		
		}

		almValTemp = (messageData[0] & maskFor(3,3)) >> 3;
		if (almValTemp != this.alarmsVal.get(this.alarmSFPAbsence.getKey()))
		{
			this.alarmsVal.put(this.alarmSFPAbsence.getKey(), almValTemp);
			dispatchAlarm(this.alarmSFPAbsence, almValTemp != 0 ? 1 : 0);
			redoInputStatus  = true;
		}

		almValTemp = (messageData[1] & maskFor(1,1)) >> 1;
		if (almValTemp != this.alarmsVal.get(this.alarmRXPowerError.getKey()))
		{
			this.alarmsVal.put(this.alarmRXPowerError.getKey(), almValTemp);
			dispatchAlarm(this.alarmRXPowerError, almValTemp != 0 ? 1 : 0);
		}

		almValTemp = (messageData[1] & maskFor(0,0)) >> 0;
		if (almValTemp != this.alarmsVal.get(this.alarmRXPowerWarning.getKey()))
		{
			this.alarmsVal.put(this.alarmRXPowerWarning.getKey(), almValTemp);
			dispatchAlarm(this.alarmRXPowerWarning, almValTemp != 0 ? 1 : 0);
		}

		almValTemp = (messageData[1] & maskFor(5,5)) >> 5;
		if (almValTemp != this.alarmsVal.get(this.alarmTempError.getKey()))
		{
			this.alarmsVal.put(this.alarmTempError.getKey(), almValTemp);
			dispatchAlarm(this.alarmTempError, almValTemp != 0 ? 1 : 0);	
		}

		almValTemp = (messageData[0] & maskFor(4,4)) >> 4;
		if (almValTemp != this.alarmsVal.get(this.alarmElectricalNoSignal.getKey()))
		{
			redoInputStatus  = true;
			this.alarmsVal.put(this.alarmElectricalNoSignal.getKey(), almValTemp);
			dispatchAlarm(this.alarmElectricalNoSignal, almValTemp != 0 ? 1 : 0);	
			// The video format is cleared to "none" or restored only when the electrical input is
			// the selected one (inputConfigs 0).
			if(this.inputConfigs==0 && almValTemp == 1){
				exMap.put("dSigStatInElect", ServiceConstants.IntegerParams[2]);
				exMap.put("dVidFormatInput", ServiceConstants.IntegerParams[26]); //i.e. none
			} else if(this.inputConfigs==0 && almValTemp == 0){
				exMap.put("dVidFormatInput", ServiceConstants.IntegerParams[this.videoFormat]);
			}
		}

		almValTemp = (messageData[0] & maskFor(5,5)) >> 5;
		if (almValTemp != this.alarmsVal.get(this.alarmOpticalNoSignal.getKey()))
		{
			redoInputStatus  = true;
			this.alarmsVal.put(this.alarmOpticalNoSignal.getKey(), almValTemp);
			dispatchAlarm(this.alarmOpticalNoSignal, almValTemp != 0 ? 1 : 0);	
			// Same for the optical input (inputConfigs 1).
			if(this.inputConfigs==1 && almValTemp == 1){
				exMap.put("dSIGNAL_STATUS_IN_OPTICAL", ServiceConstants.IntegerParams[2]);
				exMap.put("dVidFormatInput", ServiceConstants.IntegerParams[26]); //i.e. none
			} else if(this.inputConfigs==1 && almValTemp == 0){
				exMap.put("dVidFormatInput", ServiceConstants.IntegerParams[this.videoFormat]);
			}
		}

		almValTemp = (messageData[0] & maskFor(6,6)) >> 6;
		if (almValTemp != this.alarmsVal.get(this.alarmElectricalNoLock.getKey()))
		{
			redoInputStatus  = true;
			this.alarmsVal.put(this.alarmElectricalNoLock.getKey(), almValTemp);
			// The cache keeps the raw bit, but the alarm is raised only while the electrical input
			// is selected.
			dispatchAlarm(this.alarmElectricalNoLock, (almValTemp != 0 && this.inputConfigs==0) ? 1 : 0);	
		}

		almValTemp = (messageData[0] & maskFor(7,7)) >> 7;
		if (almValTemp != this.alarmsVal.get(this.alarmOpticalNoLock.getKey()))
		{
			this.alarmsVal.put(this.alarmOpticalNoLock.getKey(), almValTemp);
			// Likewise, optical no-lock is raised only while the optical input is selected.
			dispatchAlarm(this.alarmOpticalNoLock, (almValTemp != 0 && this.inputConfigs==1)? 1 : 0);			
		}

		almValTemp = (messageData[2] & maskFor(0,0)) >> 0;
		if (almValTemp != this.alarmsVal.get(this.alarmAFDAbsence.getKey()))
		{
			this.alarmsVal.put(this.alarmAFDAbsence.getKey(), almValTemp);
			dispatchAlarm(this.alarmAFDAbsence, almValTemp != 0 ? 1 : 0);
		}

		almValTemp = (messageData[2] & maskFor(1,1)) >> 1;
		if (almValTemp != this.alarmsVal.get(this.alarmVLIAbsence.getKey()))
		{
			this.alarmsVal.put(this.alarmVLIAbsence.getKey(), almValTemp);
			dispatchAlarm(this.alarmVLIAbsence, almValTemp != 0 ? 1 : 0);	
		}

		almValTemp = (messageData[2] & maskFor(2,2)) >> 2;
		if (almValTemp != this.alarmsVal.get(this.alarmWSSAbsence.getKey()))
		{
			this.alarmsVal.put(this.alarmWSSAbsence.getKey(), almValTemp);
			dispatchAlarm(this.alarmWSSAbsence, almValTemp != 0 ? 1 : 0);	
		}

		almValTemp = (messageData[2] & maskFor(3,3)) >> 3;
		if (almValTemp != this.alarmsVal.get(this.alarmDolbyMetadataAbsence.getKey()))
		{
			this.alarmsVal.put(this.alarmDolbyMetadataAbsence.getKey(), almValTemp);
			dispatchAlarm(this.alarmDolbyMetadataAbsence, almValTemp != 0 ? 1 : 0);
		}

		almValTemp = (messageData[2] & maskFor(4,4)) >> 4;
		if (almValTemp != this.alarmsVal.get(this.alarmClosedCaptioningAbsence.getKey()))
		{
			this.alarmsVal.put(this.alarmClosedCaptioningAbsence.getKey(), almValTemp);
			dispatchAlarm(this.alarmClosedCaptioningAbsence, almValTemp != 0 ? 1 : 0);
		}

		almValTemp = (messageData[2] & maskFor(5,5)) >> 5;
		if (almValTemp != this.alarmsVal.get(this.alarmTeletextAbsence.getKey()))
		{
			this.alarmsVal.put(this.alarmTeletextAbsence.getKey(), almValTemp);
			dispatchAlarm(this.alarmTeletextAbsence, almValTemp != 0 ? 1 : 0);
		}

		almValTemp = (messageData[2] & maskFor(6,6)) >> 6;
		if (almValTemp != this.alarmsVal.get(this.alarmTimecodeAbsence.getKey()))
		{
			this.alarmsVal.put(this.alarmTimecodeAbsence.getKey(), almValTemp);
			dispatchAlarm(this.alarmTimecodeAbsence, almValTemp != 0 ? 1 : 0);	
		}
		almValTemp = (messageData[2] & maskFor(7,7)) >> 7;
		if (almValTemp != this.alarmsVal.get(this.alarmTestEnabled.getKey()))
		{
			this.alarmsVal.put(this.alarmTestEnabled.getKey(), almValTemp);
			dispatchAlarm(this.alarmTestEnabled, almValTemp != 0 ? 1 : 0);
		}
		almValTemp = (messageData[3] & maskFor(4,4)) >> 4;
		if (almValTemp != this.alarmsVal.get(this.alarmEthernetLinkDown.getKey()))
		{
			this.alarmsVal.put(this.alarmEthernetLinkDown.getKey(), almValTemp);
			dispatchAlarm(this.alarmEthernetLinkDown, almValTemp != 0 ? 1 : 0);
			// Inverted: port status 1 means the link is up, that is, the link-down bit is 0.
			exMap.put("dEthPortStatus2", ServiceConstants.IntegerParams[almValTemp==0 ? 1: 0]);
		}

		// Runs on every message and after the cache updates above, because it reads the link-down
		// value from alarmsVal. Unchanged dashboards are not re-sent, because sendDashboardStatus
		// compares first.
		processEthDashboard(exMap);
		processDashboardDependency(exMap);
		if (redoInputStatus){
			processInputStatus(exMap);
		}
		return true;
	}
	/**
	 * Status 1 when clear, 3 when raised. The same text is used for both the RCP message and the
	 * message.
	 */
	private void processHardwareFaillureDashboard(Map<String, MTParameter> exMap) {
		int alarmVal = this.alarmsVal.get(this.alarmHardwareFaillure.getKey());
		String msg = (alarmVal == 0 ? LEX.GenericKeys[0] : LEX.GenericKeys[353]);
		
		sendDashboardStatus(
				alarmVal == 0? 1 : 3, msg, msg ,//status, rcp message, message, 
				"dHardwareFailure_INFO" , exMap, null); //dashboard item id, map, title
	}

	private void processEthDashboard(Map<String, MTParameter> exMap) 
	{

		if (this.ethDuplexSpeed >= 0)
		{
			if (this.alarmsVal.get(this.alarmEthernetLinkDown.getKey()) == 0)
			{
				sendDashboardStatus(
						1, ETH_DUPLEX_SPEEDS_DASHBOARD[this.ethDuplexSpeed] , 
						ETH_DUPLEX_SPEEDS_DASHBOARD[this.ethDuplexSpeed] ,//status, rcp message, message, 
						"dETHERNET_STATUS_DASHBOARD_INFO" , exMap, null); //dashboard item id, map, title		
			}
			else
			{
				// When the link is down, the last entry of ETH_DUPLEX_SPEEDS_DASHBOARD is shown
				// with status 3, whatever the speed.
				sendDashboardStatus(3,
						ETH_DUPLEX_SPEEDS_DASHBOARD[ETH_DUPLEX_SPEEDS_DASHBOARD.length-1],
						ETH_DUPLEX_SPEEDS_DASHBOARD[ETH_DUPLEX_SPEEDS_DASHBOARD.length-1], 
						"dETHERNET_STATUS_DASHBOARD_INFO", exMap, null);
			}
		}

	}
}
