/*
 * Runs a reference and timecode card: it queries the card at start-up, turns each binary reply
 * into published parameters and alarms, and turns user settings into command bytes. Replies arrive
 * through messageReceived, which routes each opcode to a handler that compares the payload with
 * cached fields, puts only changed values into the exchange map and dispatches alarms. Settings
 * enter through setParam, which looks up a setter registered by name; the setter encodes the value
 * and calls setCommand, and the card's next reply refreshes the cache. Several setters rebuild
 * whole messages from cached replies (0x1201, 0x111C, 0x1144), so those replies need to arrive
 * first.
 */
package com.briberia.densite.card.eth3Ref.service;

import com.briberia.densite.card.eth3Ref.interfaces.Eth3RefInterface;
import com.briberia.densite.core.common.MTDensiteCommand;
import com.briberia.densite.core.services.LatchUtilities;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.densite.core.services.api.MTDensiteService;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParamInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTStatus;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.service.ServiceAlarmGroup;
import com.briberia.icontrol.service.ServiceAlarmHandler;
import com.briberia.icontrol.service.alarm.DensiteGPISupportedAlarm;
import com.briberia.icontrol.service.alarm.LEDConfigSupportedAlarm;
import com.briberia.icontrol.service.alarm.StatusLogAlarm;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.jini.core.entry.Entry;
import net.jini.lookup.entry.ServiceInfo;

import org.apache.log4j.Logger;

/**
 * The parameter keys used below are shared with the descriptors in staticMap and getParamInfos.
 * The index a handler publishes selects an entry in the matching _INFO table.
 */
public class MTDensiteService_65530 extends MTDensiteCardService2 implements Eth3RefInterface {
	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(MTDensiteService_65530.class);
	/**
	 * Descriptor tables shared by every instance and built once in the static block; getParamInfos
	 * copies them into a fresh map on each call.
	 */
	private static HashMap<String,MTParameter> staticMap = new HashMap<>();
	/**
	 * Maps the three LED-configurable alarm keys to their index byte in the 0x111B/0x111C exchange
	 * and to their row in alarmBytes.
	 */
	private static HashMap<String,Integer> mapAccessIndxAlarm = new HashMap<>();
	
	/**
	 * Set from system properties in the static block: whether the frame field is shown, and
	 * whether timecode publishing waits for a given frame within each new second.
	 */
	private static boolean isTimeCodeDisplayFrame = false;
	private static boolean isTimeCodeChangeOnFrame = false;
	/**
	 * Frame number that triggers publishing in change-on-frame mode. It is kept in BCD so it
	 * compares directly with the frame byte of a timecode.
	 */
	private static byte timeCodeFrameTriggerBCD = (byte) 0x2;
	private static String timeCodeDisplayFormat = "%02x:%02x:%02x";
	
	private StatusLogAlarm hardwareFailure;
	private DensiteGPISupportedAlarm logID_refPres;
	private DensiteGPISupportedAlarm logID_TC;
	private DensiteGPISupportedAlarm logID_ref1Presence;
	private DensiteGPISupportedAlarm logID_ref2Presence;
	private DensiteGPISupportedAlarm logID_externalRefPresence;
	/**
	 * Last 0x10C1 payload; refreshInputStatus and refreshRefUsed read fixed byte offsets from it.
	 */
	private byte[] inputStatusBytes;
	/**
	 * Cached values start at -1, outside every published index, so the first reply always differs
	 * and gets published.
	 */
	private int inputStatus=-1;
	private int ltc1presence =-1;
	private int dvitc1presence =-1;
	private int ltcUrspresence =-1;
	private int smpte1Presence =-1;
	/**
	 * Starts at -10, a value processTCAlaram never produces (it yields -1, 0 or 1), so its first
	 * run always dispatches.
	 */
	private int tcpresence =-10;
	
	private int ltc2presence =-1;
	private int dvitc2presence =-1;
	private int ref1Presence =-1;
	private int ref2Presence =-1;
	/**
	 * Holds one row per alarm index 0 to 2 with the latest 0x111C reply; setLedLevel resends its
	 * first three bytes with a new level.
	 */
	private byte[][] alarmBytes = new byte[3][3];
	private int refSel=-1;
	private int refMode=-1;
	private int tcSource=-1;
	private int tc1Processing=-1;
	private int tc2Processing=-1;
	private boolean isLoaded;
	/**
	 * Monitor that waitAndSendNo waits on, for up to one second after a factory load.
	 */
	private Object syncWait = new Object();
	
	/**
	 * Maps each parameter key to its setter method. It is filled in the constructor and read under
	 * its own lock by setParam.
	 */
	private Map<String, Method> serviceCommands = new HashMap<>();
	

	/**
	 * Rear type from 0x0009: 0 or 1 for a detected rear, while 2 makes the used-reference status
	 * read No Rear. It stays -1 until the first reply, which keeps refreshInputStatus idle until
	 * then.
	 */
	private int rearVal = -1;
	private int cardLedColor = -1 ;
	
	/**
	 * Highest card code for the reference source, used to clamp replies and setter input.
	 */
	private int maxRef =5;
	
	/**
	 * Current and last published timecodes per channel, as hh mm ss ff BCD bytes. 0xFF never
	 * matches a BCD seconds value, so the first timecode received on an enabled channel is
	 * published.
	 */
	private byte[] timecodeLTC1   = { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF}; // hh : mm : ss : ff
	private byte[] timecodeVITC1  = { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF}; // hh : mm : ss : ff
	private byte[] lastTimecodeLTC1  = { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF}; // hh : mm : ss : ff
	private byte[] lastTimecodeVITC1 = { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF}; // hh : mm : ss : ff

	private byte[] timecodeLTC2   = { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF}; // hh : mm : ss : ff
	private byte[] timecodeVITC2  = { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF}; // hh : mm : ss : ff
	private byte[] lastTimecodeLTC2  = { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF}; // hh : mm : ss : ff
	private byte[] lastTimecodeVITC2 = { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF}; // hh : mm : ss : ff

	private StatusLogAlarm alarmTimecodeLTC1 ;
	private StatusLogAlarm alarmTimecodeVITC1 ;
	private StatusLogAlarm alarmTimecodeLTC2 ;
	private StatusLogAlarm alarmTimecodeVITC2 ;
	
	private StatusLogAlarm ptpStatus;
	/**
	 * 0 when PTP is usable or not applicable, 1 on any PTP fault, -1 when the PTP option is off;
	 * refreshRefUsed picks the PTP error status while it is non-zero.
	 */
	private int ptpStatusValue;
	private StatusLogAlarm ptpEth1Presence;
	private StatusLogAlarm ptpEth2Presence;
	
	
	/**
	 * Transfer mode last reported by the card in 0xE039; setTimecodeTxMode compares against it
	 * before sending.
	 */
	private boolean timecodeTxEnabled = false;
	/**
	 * The user's choice of which timecode channels to publish. These flags are restored from
	 * persistent data at post-init and saved on every change.
	 */
	private boolean isTimecodeLTC1toGSM  = false;
	private boolean isTimecodeVITC1toGSM = false;
	private boolean isTimecodeLTC2toGSM  = false;
	private boolean isTimecodeVITC2toGSM  = false;
	
	private int eth1Status = -1;
	private int eth2Status = -1;
	private int selectedEth = -1;
	private int ptpConfigReboot = -1;
	private String eth1IpAddress = "";
	private String eth2IpAddress = "";
 	private String eth1Netmask = "";
	private String eth2Netmask = "";
	private String eth1Gateway = "";
	private String eth2Gateway = "";
	private int ptpSource = -1;
	private int ptpDomainNumber = -1;
	/**
	 * -5 lies outside the -3 to 1 range that _1201 produces, so the first reply publishes.
	 */
	private int ptpAnnounceInterval = -5;
	private int ptpAnnounceTimeout = -1;
	private String ptpOwdOffset = "";
	/**
	 * Raw 8-byte 0x1201 payload. The PTP setters copy it whole and patch one field, so it is null
	 * until that reply arrives.
	 */
	private byte[] tsConfigBytes;
	
	/**
	 * Everything read from persistent storage plus the timecode flags. The whole map is written
	 * back, so saving the flags keeps the other stored entries.
	 */
	private Map<String,Integer> dataToSave = new HashMap<>();
	/**
	 * Start of the current throttling window for notifyProxy in _E037.
	 */
	private long start_time = System.currentTimeMillis();
    private long time_interval_to_notify_proxy = 1000;
	/**
	 * Option bits from 0x10B1, -1 until the first reply so the first one always publishes.
	 */
	private int option_ref = -1;
	private int option_ptp = -1;
	/**
	 * Per-instance choice descriptors created in fillSpecificInfo; _010B and
	 * setReferenceSourceChoices edit their active flags and choices in place.
	 */
	private MTChoiceInfo tcSrourceInfo;
	private MTChoiceInfo referenceSourceChoicesInfo;
	private int cardType = -1;
	/**
	 * Grand master address and UID strings last published from 0x1204.
	 */
	private String masterIpAdd = "";
	private String masterUIDAdd = "";
	
	static {
		// Descriptor tables and the alarm index map are built before any instance exists, since
		// every instance shares them.
		initStaticMap();
		initMapAccessIndxAlarm();
		try {
			isTimeCodeDisplayFrame = Boolean.parseBoolean(System.getProperty("icontrol.densite.reference.timecodePublishing.displayFrames", "false"));
			isTimeCodeChangeOnFrame = Boolean.parseBoolean(System.getProperty("icontrol.densite.reference.timecodePublishing.changeBasedOnFrame", "false"));
			String frameTriggerProperty = "icontrol.densite.reference.timecodePublishing.changeBasedOnFrame.frameTrigger";
			// A non-numeric value makes parseByte throw; the catch then leaves the trigger and the
			// display format at their field defaults.
			byte tmp = Byte.parseByte(System.getProperty(frameTriggerProperty, "2"));
			// Frames 0 and 1 are accepted with a warning; anything outside 0 to 29 falls back to
			// 2.
			if(tmp <= 29 && tmp >= 0){
				if(tmp < 2){
					log.warn("<init> " + frameTriggerProperty + " has been set to \"" + tmp
							+ "\", take note that seconds may be skipped due to drop-frame 0 and 1.");
				}
			}else{
				log.error("<init> " + frameTriggerProperty + " has been set to \"" + tmp
						+ "\", the range is [0-29]. Reverting to default : 2");
				tmp = 2;
			}
			// frame number as BCD
			timeCodeFrameTriggerBCD = (byte) (tmp / 10 << 4 | tmp % 10);
			// With frames shown, a fourth %02x field prints the frame byte; without it,
			// String.format ignores the extra argument.
			if(isTimeCodeDisplayFrame){
				timeCodeDisplayFormat = "%02x:%02x:%02x.%02x";
			}
		} catch (Exception e) {
			log.error("<init> Error initializing timecode properties", e);
		}
	}
	
	public MTDensiteService_65530() throws RemoteException{
		super();
     	log.info(getStartMessage());
     	
     	try {
     		// Every setter takes (String type, Object value), the signature that setParam invokes
     		// them with.
     		Class[] params = {
     				Class.forName("java.lang.String"),
     				Class.forName("java.lang.Object")
     		};

     		// Each parameter key is bound to a setter by name. An exception skips the remaining
     		// registrations and is logged, and construction still goes on to create the alarm
     		// handler.
     		registerHandler(serviceCommands,       "avRefOrigin",           "setRefSource", params );
     		registerHandler(serviceCommands,       "dTimecodeSrc", 			"setTCSource", params );
     		registerHandler(serviceCommands,       "dLtc1Processing", 		"setLTC1Processing", params );
     		registerHandler(serviceCommands,       "dLtc2Processing", 		"setLTC2Processing", params );
     		registerHandler(serviceCommands,       "vRefMode", 				"setRefMode", params );
     		registerHandler(serviceCommands,       "dTimecodeLTC1Enabled",    	"setTimecodeLTC1Enabled", params );
     		registerHandler(serviceCommands,       "dTimecodeVITC1Enabled",    "setTimecodeVITC1Enabled", params );
     		registerHandler(serviceCommands,       "dTimecodeLTC2Enabled",    	"setTimecodeLTC2Enabled", params );
     		registerHandler(serviceCommands,       "dTimecodeVITC2Enabled",    "setTimecodeVITC2Enabled", params );
     		
     		registerHandler(serviceCommands,       "dptpSource", 			"setPtpSource", params );
     		registerHandler(serviceCommands,       "dptpDomainNumber", 		"setPtpDomainNumber", params );
     		registerHandler(serviceCommands,       "dptpAnnounceInterval", 	"setPtpAnnounceInterval", params );
     		registerHandler(serviceCommands,       "dptpAnnounceTimeout", 	"setPtpAnnounceTimeout", params );
     		registerHandler(serviceCommands,       "dptpOwdOffset", 			"setPtpOwdOffset", params );
     		registerHandler(serviceCommands,       "dRefOptionKey", 			"setRefOptionKey", params );
     		registerHandler(serviceCommands,       "dPtpRefOptionKey", 			"setPtpRefOptionKey", params );
			
			// The two PTP IP configuration keys come from PTP_CONFIG_ETH, indexed by interface 0
			// and 1 to match the interface byte of setPtpIPConfig.
			registerHandler(serviceCommands,       PTP_CONFIG_ETH[0],"setPtpIPConfig_0", params );
			registerHandler(serviceCommands,       PTP_CONFIG_ETH[1],"setPtpIPConfig_1", params );
		
		} catch (Exception ex) {
			log.error("init", ex);
		}
     	
		createServiceAlarmHandler();
		
	}
	
	@Override
	public String getDeviceName(){
		return "Frame Reference";
	}

	/**
	 * Entries and alarms are built before init; initAlarms needs the device name and fills
	 * mapAccessAlarms and parameters.
	 */
	protected void doExtraInit() {
		setThreadCodebase();
		parseVersion();
		entrys = getEntries();
		initAlarms(getDeviceName());
		init();
    }

    /**
     * Builds the lookup entries that advertise this service with Eth3RefInterface.
     */
    private Entry[] getEntries() {
        ServiceInfo serviceInfo = createServiceInfo(deviceName, deviceName, "2.00",
         "3034-0100-100", null);
        return createEntries(deviceName, "HD/SD Frame Reference Module", "Frame Reference", serviceInfo, "Eth3Ref", Eth3RefInterface.class);
    }

	/**
	 * Creates every alarm but puts only the base ones in the group. The LTC-2, VITC-2 and three
	 * PTP alarms join or leave later through activateAdvancedAlarms, according to the card type.
	 */
	private void initAlarms(String device){
		hardwareFailure = ServiceAlarmHandler.createGPIAlarm("dCardSystemStatus",  "Hardware Status", device, mapAccessAlarms);
		logID_refPres = ServiceAlarmHandler.createGPIAlarm("avRefPres",  "No Lock", device, mapAccessAlarms);
		logID_TC = ServiceAlarmHandler.createGPIAlarm("dTCValidV",  "Timecode", device, mapAccessAlarms);
		
		logID_ref1Presence = ServiceAlarmHandler.createGPIAlarm("avRef_1_presence",  "Reference 1 Presence", device, mapAccessAlarms);
		logID_ref2Presence = ServiceAlarmHandler.createGPIAlarm("avRef_2_presence",  "Reference 2 Presence", device, mapAccessAlarms);
		
		logID_externalRefPresence = ServiceAlarmHandler.createGPIAlarm("avExt_Ref_presence",  "External Ref Presence", device, mapAccessAlarms);
		
		alarmTimecodeLTC1 = ServiceAlarmHandler.createTextAlarm("dTimecodeLTC1", "Timecode LTC-1", device, mapAccessAlarms);
		alarmTimecodeVITC1 = ServiceAlarmHandler.createTextAlarm("dTimecodeVITC1", "Timecode VITC-1", device, mapAccessAlarms);
		alarmTimecodeLTC2 = ServiceAlarmHandler.createTextAlarm("dTimecodeLTC2", "Timecode LTC-2", device, mapAccessAlarms);
		alarmTimecodeVITC2 = ServiceAlarmHandler.createTextAlarm("dTimecodeVITC2", "Timecode VITC-2", device, mapAccessAlarms);
		// _E037 updates the timecode text alarms as often as once a second, and their database
		// logging is off.
		alarmTimecodeLTC1.setGSMDatabaseLogEnabled(false);
		alarmTimecodeVITC1.setGSMDatabaseLogEnabled(false);
		alarmTimecodeLTC2.setGSMDatabaseLogEnabled(false);
		alarmTimecodeVITC2.setGSMDatabaseLogEnabled(false);
		
		ptpStatus = ServiceAlarmHandler.createGPIAlarm("dRebootStatus", "PTP Status", device, mapAccessAlarms);
		ptpEth1Presence = ServiceAlarmHandler.createGPIAlarm("dETH1Presence", "PTP ETH1 Lock", device, mapAccessAlarms);
		ptpEth2Presence = ServiceAlarmHandler.createGPIAlarm("dETH2Presence", "PTP ETH2 Lock", device, mapAccessAlarms);
	
		
		
		alarmGrp = new ServiceAlarmGroup("dServiceAlarmGroup", device);
		alarmGrp.addLeafAlarm(hardwareFailure);
		alarmGrp.addLeafAlarm(logID_refPres);
		alarmGrp.addLeafAlarm(logID_TC);
		
		alarmGrp.addLeafAlarm(createManualConfigAlarm(device));
		// cardLedAlarm is assigned inside this call and is also registered in mapAccessAlarms at
		// the end of the method.
		alarmGrp.addLeafAlarm(cardLedAlarm = ServiceAlarmHandler.createLedStatusAlarm(device));
		alarmGrp.addLeafAlarm(alarmTimecodeLTC1);
		alarmGrp.addLeafAlarm(alarmTimecodeVITC1);
		
		alarmGrp.addLeafAlarm(logID_ref1Presence);
		alarmGrp.addLeafAlarm(logID_ref2Presence);
		alarmGrp.addLeafAlarm(logID_externalRefPresence);
		
		
		parameters.put("dServiceAlarmGroup", alarmGrp);
		mapAccessAlarms.put(cardLedAlarm.getKey(), cardLedAlarm);
		
		
	}
	
	/**
	 * Query list sent at start-up. The first two bytes of each command form its opcode, and
	 * getReceptionOpcode gives the reply opcode that messageReceived decodes.
	 */
	protected MTDensiteCommand[] getInitializationCommands() {
		List<MTDensiteCommand> lst = new ArrayList<>();

		// The type reply (0x0009) sets rearVal, which refreshInputStatus needs before it does
		// anything.
		lst.add(createCommand(new byte[]{0x00, 0x08},10));// get Type

		lst.add(createCommand(new byte[]{0x01, 0x03},10));
		lst.add(createCommand(new byte[]{0x01, 0x0A},10));
		lst.add(createGetCommand(new byte[]{0x01, 0x29}));
		
		// -64 is 0xC0, so this is the 0x10C0 input status query, answered by 0x10C1.
		lst.add(createCommand(new byte[]{0x10, -64},10));
		
		// The third byte is the alarm index 0, 1 or 2; each 0x111C reply fills one row of
		// alarmBytes.
		lst.add(createCommand(new byte[]{0x11, 0x1B, 0x00},10));
		lst.add(createCommand(new byte[]{0x11, 0x1B, 0x01},10));
		lst.add(createCommand(new byte[]{0x11, 0x1B, 0x02},10));
		
		lst.add(createCommand(new byte[]{0x11, 0x2A},10));
		lst.add(createCommand(new byte[]{0x11, 0x38},10));//TC Source
		lst.add(createCommand(new byte[]{0x11, 0x43},10));
		
		// -32, 56 is 0xE038, answered by 0xE039 with the card's timecode transfer mode.
		lst.add(createGetCommand(new byte[]{-32, 56}));
		
		lst.add(createCommand(new byte[]{0x11, 0x24},10));//ARef source get
		
		
		// The last byte selects ETH interface 0 or 1 for the 0x100F network settings reply.
		lst.add(createGetCommand(new byte[]{0x10, 0x0E, 0}));
		lst.add(createGetCommand(new byte[]{0x10, 0x0E, 1}));
		
		
		// 0x1200 returns the PTP configuration that later PTP setters copy as a template.
		lst.add(createGetCommand(new byte[]{0x12, 0x00}));
		
		
		// 0x1203 returns the PTP runtime status and 0x10B0 returns the option bits.
		lst.add(createGetCommand(new byte[]{0x12, 0x03}));
		lst.add(createGetCommand(new byte[]{0x10, (byte) 0xB0}));
		
		MTDensiteCommand[] cmds = new MTDensiteCommand[lst.size()];
		lst.toArray(cmds);
		return cmds;
	}

	/**
	 * Returns true when a handler changed a published value. _E037 and _E039 always return false,
	 * and an unknown opcode also returns false.
	 */
	protected boolean  messageReceived(MTDensiteCommand message, Map exMap){
		switch(message.opcode){
			case 0x0009: return _0009(message,exMap);
			case 0x0104: return _0104(message.message,exMap);
			case 0x010B: return _010B(message.message,exMap);
			case 0x012A: return _012A(message.message, exMap);
			case 0x10C1: return _10C1(message.message,exMap);
			case 0x10B1: return _10B1(message.message,exMap);
			case 0x1125: return _1125(message.message,exMap);
			case 0x112B: return _112B(message.message,exMap);
			case 0x1139: return _1139(message.message,exMap);
			case 0x111C: return _111C(message.message,exMap);
			case 0x1144: return _1144(message.message,exMap);
			case 0xE037: return _E037(message.message,exMap);
			case 0xE039: return _E039(message.message,exMap);
			case 0x100F: return _100F(message.message,exMap); 
			case 0x1201: return _1201(message.message,exMap);
			case 0x1204: return _1204(message.message,exMap);
		}
		return false;
	}
	
	/**
	 * Each query opcode's reply is the opcode plus one; opcodes not listed give -1.
	 */
	protected int getReceptionOpcode(int opc){
		switch(opc){
			case 0x0008 :
				return 0x0009;
			case 0x0103:
				return 0x0104;
			case 0x100E:
				return 0x100F;
			case 0x10B0:
				return 0x10B1;
			case 0x10C0:
				return 0x10C1;
			case 0x111B:
				return 0x111C;
			case 0x1124:
				return 0x1125;
			case 0x112A:
				return 0x112B;
			case 0x1138:
				return 0x1139;
			case 0x1143:
				return 0x1144;
			case 0x1200:
				return 0x1201;
			case 0x1203:
				return 0x1204;
			case 0xE036:
				return 0xE037;
			case 0xE038:
				return 0xE039;
		}return -1;
	}
	
	/**
	 * Reply bytes 0 and 1 are the LTC-1 and LTC-2 processing modes, used directly as UI indices.
	 */
	private boolean _1144(byte[] message, Map<String, MTParameter> exMap){
		int ltc1Val = message[0];
		int ltc2Val = message[1];
		if(tc1Processing == ltc1Val && tc2Processing==ltc2Val) return false;
		tc1Processing = ltc1Val;
		tc2Processing = ltc2Val;
		exMap.put("dLtc1Processing", ServiceConstants.IntegerParams[ltc1Val]);
		exMap.put("dLtc2Processing", ServiceConstants.IntegerParams[ltc2Val]);
		
		return true;
	}
	
	/**
	 * 0x1145 carries both processing modes, so the other channel's cached value is resent
	 * unchanged. Before any 0x1144 reply that cache is -1 and goes out as 0xFF.
	 */
	public void setLTC1Processing(String type, Object val) {
		// A result of Integer.MAX_VALUE means no command is sent; every setter here checks for it.
		int v = DensiteByteParser.getNewIntVal(type, (Integer)val, tc1Processing, 0, 1);
		if(v==Integer.MAX_VALUE) return;
		byte[] msg = new byte[4];
		msg[0] = 0x11;
		msg[1] = 0x45;
		msg[2] = (byte) v;
		msg[3] = (byte) tc2Processing;
		setCommand(0x1145, msg,"dLtc1Processing",false);
	}
	
	public void setLTC2Processing(String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, (Integer)val, tc2Processing, 0, 1);
		if(v==Integer.MAX_VALUE) return;
		byte[] msg = new byte[4];
		msg[0] = 0x11;
		msg[1] = 0x45;
		msg[2] = (byte) tc1Processing;
		msg[3] = (byte) v;
		setCommand(0x1145, msg,"dLtc2Processing",false);
		
	}
	
	/**
	 * Decodes the one-byte type reply: bits 3 and 4 drive the card LED alarm and bits 0 and 1 give
	 * the rear type.
	 */
	private boolean _0009(MTDensiteCommand message, Map<String, MTParameter> exMap){
		byte[] m = message.message;
		if(m.length != 0x01) return false;
		
		checkLedAlarm(cardLedAlarm, getLedNativeValue(((message.message[0]>>3)&0x03)), exMap);
		
		int rearType = (m[0]&0x03);
		// Rear codes 0 and 1 both map to 0, code 2 maps to 1 and code 3 maps to 2. For example,
		// code 3 gives rearVal 2, which refreshRefUsed shows as No Rear.
		rearVal =  ( rearType == 0 ? 0 : rearType-1 );
		exMap.put("dRearType", ServiceConstants.IntegerParams[rearVal]);  
		// Input status may have arrived before the rear type, so refreshing here publishes it.
		refreshInputStatus(exMap);
		
		return true;
	}
	
	private boolean _0104(byte[] m, Map<String, MTParameter> exMap){
		String[] x = DensiteByteParser.parseSerialNumber(m);
		if(x!=null){
			// The serial is published as the first two parts joined, a dash, then the last two
			// parts.
			exMap.put("serialNumber", new MTParameter(x[0]+x[1]+"-"+x[2]+x[3],1,true,1));
			return true;
		}
		return false;
	}
	
	/**
	 * Bit 0 is the card type; only a change reshapes the UI choices and the alarm group.
	 */
	private boolean _010B(byte[] m, Map<String, MTParameter> exMap){
		int receivedCardType =(m[0]&1);
		if(cardType!=receivedCardType){
			cardType=receivedCardType;
			exMap.put("dCardType",ServiceConstants.IntegerParams[receivedCardType]);
			// Type 0 greys out the second timecode channels (choices 3 and 4) and the
			// dual-reference source, marks PTP as not supported (status 6) and drops the advanced
			// alarms. These choice objects come from fillSpecificInfo, so getParamInfos has to
			// have run first.
			if(receivedCardType == 0){
				tcSrourceInfo.choices[3].active = false;
				tcSrourceInfo.choices[4].active = false;
				referenceSourceChoicesInfo.choices[3].active = false;
				exMap.put("dRebootStatus",ServiceConstants.IntegerParams[6]);
				activateAdvancedAlarms(false);
			}else{
				tcSrourceInfo.choices[3].active = true;
				tcSrourceInfo.choices[4].active = true;
				referenceSourceChoicesInfo.choices[3].active = true;
				activateAdvancedAlarms(true);
			}
		}
		return true;
	}
	
	/**
	 * Maps the failure bits to one status index and raises the hardware alarm for any index other
	 * than 0.
	 */
	private boolean _012A(byte[] m, Map<String, MTParameter> exMap){
		if(m.length < 1) return false;
		// hardware failure
		int index = hadwareFailureCardToService(m[0]);
		exMap.put("dCardSystemStatus", ServiceConstants.IntegerParams[index]);
		if(index == 0){
			dispatchAlarm(hardwareFailure, 0);
		}else{
			dispatchAlarm(hardwareFailure, 1);
		}
		return true;
	}
	
	
	/**
	 * Keeps the whole payload for refreshInputStatus and refreshRefUsed, which read bytes up to
	 * offset 11.
	 */
	private boolean _10C1(byte[] m, Map<String, MTParameter> exMap){
		inputStatusBytes = m;
		refreshInputStatus(exMap);
		return true;
	}
	
	/**
	 * Bit 7 set means the reference input is present (1).
	 */
	private int checkInputReferencePresence(byte messageByte){
		return ( (messageByte >> 7 ) & 1);
	}
	
	/**
	 * Returns the LTC monitoring index: 3 when bit 0 (presence) is clear, otherwise 1 for bit 3, 2
	 * for bit 4 and 0 for neither. For example, 0x19 gives 1 because the phase bit is tested
	 * first.
	 */
	private int checkLtcStatus(byte messageByte){
		int v = (messageByte & 1);
		if( v ==0){
			v=3;
		}else if( (messageByte & 0x08)!=0){//phase error
			v=1;
		}else if( (messageByte & 0x10)!=0){//Frame error
			v=2;
		}else{
			v=0;
		}
		return v;
	}
	
	/**
	 * Bit 1 set gives 0 (valid) and bit 1 clear gives 1, matching the two-entry VITC status
	 * tables.
	 */
	private int checkVitcStatus(byte messageByte){
		int v = ( (messageByte >> 1) & 1);
		// bit set = valid
		if( v ==1){
			v=0;
		}else{
			v=1; //Absent
		}
		return v;
	}
	
	/**
	 * Publishes the per-input statuses from the cached 0x10C1 payload, each only when it differs
	 * from its cache, then re-evaluates the timecode and reference alarms. It does nothing until
	 * both the rear type and a payload are known.
	 */
	private void refreshInputStatus(Map<String, MTParameter> exMap){
		if (rearVal == -1 || inputStatusBytes == null) return ;
		
		
		refreshRefUsed(exMap); // used reference from the input status bytes
		
		////////////////////////////   Timecodes status
		// SMPTE318M
		int v = ((inputStatusBytes[3]&1));
		if(smpte1Presence != v){
			smpte1Presence = v;
			exMap.put("aSMPTE318Status",ServiceConstants.IntegerParams[v]);
		}
		
		// REFERENCE 1 STATUS
		v =checkInputReferencePresence(inputStatusBytes[4]);
		if(ref1Presence != v){
			ref1Presence = v;
			exMap.put("dRef_1_presence",ServiceConstants.IntegerParams[v]);
		}
		
		// REFERENCE 2 STATUS
		v =checkInputReferencePresence(inputStatusBytes[10]);
		
		if(ref2Presence != v){
			ref2Presence = v;
			exMap.put("dRef_2_presence",ServiceConstants.IntegerParams[v]);
		}
		
		
		
		v = checkLtcStatus(inputStatusBytes[1]);
		if(ltc1presence != v){
			ltc1presence = v;
			exMap.put("dLTC1Monitoring",ServiceConstants.IntegerParams[v]);
		}
		v = checkLtcStatus(inputStatusBytes[8]);
		if(ltc2presence != v){
			ltc2presence = v;
			exMap.put("dLTC2Monitoring",ServiceConstants.IntegerParams[v]);
		}
		
		// VITC1
		v = checkVitcStatus(inputStatusBytes[1]);
		if(dvitc1presence != v){
			dvitc1presence = v;
			exMap.put("dDVITC1Monitoring",ServiceConstants.IntegerParams[v]);
		}
		
		// VITC2
		v = checkVitcStatus(inputStatusBytes[8]);
		if(dvitc2presence != v){
			dvitc2presence = v;
			exMap.put("dDVITC2Monitoring",ServiceConstants.IntegerParams[v]);
		}
		
		v = ((inputStatusBytes[1]>>2) & 1 ); //URSPres
		// 1 valid
		// 0 Absent
		if(v ==0){
			v=2;
		}else if((inputStatusBytes[1] & 0x40) != 0){
			v=1;
		}else{
			v=0;
		}
		
		if(ltcUrspresence != v){
			ltcUrspresence = v;
			exMap.put("dTcURSMonitoring",ServiceConstants.IntegerParams[v]);
	
		}
		
		
		// Both run on every refresh, so the alarms follow presence changes even when the source
		// setting is unchanged.
		processTCAlaram();
		processRefAlarms(exMap);
	}
	
	/**
	 * Chooses the avRefPres index in priority order: no rear (48), dual-reference error when byte
	 * 11 is non-zero (49), no lock when bit 7 of byte 0 is clear (47), and otherwise the locked
	 * format code from the low bits of byte 0. It needs inputStatusBytes unless rearVal is 2.
	 */
	private void refreshRefUsed(Map<String, MTParameter>  exMap){
		int v;
		if(rearVal == 2){
			v= 48;
		}
		else if(inputStatusBytes[11] !=0){
			v = 49;
		}
		else if((inputStatusBytes[0] & 0x80) == 0){
			v= 47;
		}else{
			v = (inputStatusBytes[0] & 0x7f);
			// Codes 23 and 24 are the 525 and 625 freerun entries 6 and 7. Code 25 is PTP, shown
			// as 46, or as 50 (PTP error) while ptpStatusValue is non-zero.
			if(v == 23){
				v=6;
			}else if(v == 24){
				v=7;
			}else if(v== 25){
				//check ptp
				if(ptpStatusValue != 0){
					v=50;
				}
				else{	
					v=46;
				}
			}else {
				// When the low bits of byte 6 equal 4, the card is in dual reference mode and the
				// index also encodes reference 2.
				if( (inputStatusBytes[6]&7)==4){
					v= getRef1AndRef2Index(v);
				}
				
			}
			// Clamping keeps any unexpected code inside the 51-entry table.
			v = checkRange(v, 0, 50);
		}
		
		if(inputStatus != v){
			//check for alarms
			if(inputStatus > 46 || v > 46 ||  inputStatus==-1 ){
				dispatchAlarm(logID_refPres, v > 46 ? 1 : 0);
			}
			inputStatus = v;
			exMap.put("avRefPres",ServiceConstants.IntegerParams[v]);
		}
	}
	
	/**
	 * Returns 47 if reference 1's code is out of range. It returns the single reference-1 index if
	 * reference 2 is absent (byte 10 bit 7 clear) or out of range, and otherwise 10 + 6 × ref1 +
	 * ref2. For example, ref1 1 and ref2 2 give 18, Black Burst 50 with Tri-Level 1080i 59.94.
	 */
	private int getRef1AndRef2Index(int ref1Value) {
		if( ref1Value > 5 )
			return 47;
		
		int ref2Value = (inputStatusBytes[10] & 0x7f);
		if( (ref2Value > 5) || ((inputStatusBytes[10] & 0x80)== 0))
			return ref1Value;
		
		return 10 + 6 * ref1Value + ref2Value; // = [10 - 45] -> Dual References
	}
	
	/**
	 * Derives the timecode alarm from the selected source. Choice 0 alarms only when LTC-1 and
	 * VITC-1 are both not valid, 1 checks LTC-1, 2 checks VITC-1, 3 dispatches -1, and other
	 * sources give 0. It dispatches only on change.
	 */
	private void processTCAlaram(){//TC
		// Skipped until either the source or an input status has been received.
		if(tcSource == -1 && inputStatus == -1)  return ;

		// presence values: 0 = valid
		int tmp=0; // no alarm
		if(tcSource==0){
			if( ltc1presence != 0 && dvitc1presence != 0){
				tmp=1;
			}
		}
		else if(tcSource==1){
			if( ltc1presence != 0){
				tmp=1;
			}
		}
		else if(tcSource==2){
			if( dvitc1presence!=0){
				tmp=1;
			}
		}
		else if(tcSource==3){
			tmp=-1;
			
		}
		

		if(tcpresence != tmp){
			tcpresence = tmp;
			dispatchAlarm(logID_TC, tmp);
		}
	}
	/*
	 * Reference presence alarms
	 */
	private void processRefAlarms(Map<String, MTParameter> exMap) {
		int ref1_temp_status = 0;	// by default OK status
		int ref2_temp_status = 0;	// by default OK status
		
		// Either cache being set is enough; a reference still at -1 is then treated as not
		// missing.
		boolean isRef_1_valid = ((this.ref1Presence != -1)  || (this.inputStatus != -1) );
		boolean isRef_2_valid = ((this.ref2Presence != -1)  || (this.inputStatus != -1) );
		
		if (isRef_1_valid) {
			ref1_temp_status = (this.ref1Presence == 0) ? 1 : 0 ;  // fault if ( == 0 )
			dispatchAlarm(logID_ref1Presence, ref1_temp_status);
			
		}
		
		if (isRef_2_valid) {
			ref2_temp_status = (this.ref2Presence == 0) ? 1 : 0 ;  // fault if ( == 0 )
			dispatchAlarm(logID_ref2Presence, ref2_temp_status);
			
		}
		
		// LOG ALARM FOR EXTERNAL REFERENCE PRESENCE
		
		if ( (ref1_temp_status == 1) && (ref2_temp_status == 1)) {
			dispatchAlarm(logID_externalRefPresence, 1);  // no external reference
			exMap.put("avExt_Ref_presence", ServiceConstants.IntegerParams[1]);
		}else{
			dispatchAlarm(logID_externalRefPresence, 0);	// external reference present
			exMap.put("avExt_Ref_presence", ServiceConstants.IntegerParams[0]);
		}
	}
	
	/**
	 * Routes a user change to its registered setter; if the setter throws, the error is logged and
	 * the call falls through. Only dLoadFactory is handled outside the registry, and other unknown
	 * keys are ignored. The lock is held for the whole call, including the one-second wait in
	 * loadFactory, so concurrent settings queue behind it.
	 */
	protected void setParam(Object paramID, String type, Object val){
		Object x;
		synchronized (serviceCommands){
			x = serviceCommands.get(paramID);
			if(x != null){
				Method m = (Method) x;
				try{
					m.invoke(this, type, val);
					return;
				}catch( Exception e){
					log.error("setParam", e);
				}
			}
			if((paramID!=null)&&(paramID instanceof String)){
				String key = (String) paramID;
		
				if(key.equalsIgnoreCase("dLoadFactory")){
					loadFactory(val,type,key);
				}
			}
		}
	}
	
	/**
	 * Registers alarms with the card token, then restores the four timecode publishing flags. Each
	 * channel left off has its alarm set to an all-zero timecode such as 00:00:00.
	 */
	protected void processPostInit() {
		super.processPostInit();
		
		initServiceAlarmHandler(data.token,alarmGrp);
		LatchUtilities.createDirectoryForCard(data.token);
		Map<String,Integer> savedData =LatchUtilities.readPersistentData(data.token);
	
		if(savedData != null){
			dataToSave.putAll(savedData);
			
			Integer tmp = savedData.get("dTimecodeLTC1Enabled");
			isTimecodeLTC1toGSM = (tmp!=null? tmp==1 : false);
			// The checkbox is pushed only for keys present in the saved data.
			if(tmp!=null)
			updateCheckbox("dTimecodeLTC1Enabled", tmp);	
			if(!isTimecodeLTC1toGSM) dispatchAlarm(alarmTimecodeLTC1, timecodeToString(new byte[] {0, 0, 0, 0}));
			
			tmp = savedData.get("dTimecodeVITC1Enabled");
			isTimecodeVITC1toGSM = (tmp!=null? tmp==1 : false);
			if(tmp!=null)
			updateCheckbox("dTimecodeVITC1Enabled", tmp);	
			if(!isTimecodeVITC1toGSM) dispatchAlarm(alarmTimecodeVITC1, timecodeToString(new byte[] {0, 0, 0, 0}));
		
			tmp = savedData.get("dTimecodeLTC2Enabled");
			isTimecodeLTC2toGSM = (tmp!=null? tmp==1  : false);
			if(tmp!=null) updateCheckbox("dTimecodeLTC2Enabled", tmp);	
			if(!isTimecodeLTC2toGSM) dispatchAlarm(alarmTimecodeLTC2, timecodeToString(new byte[] {0, 0, 0, 0}));
			
			tmp = savedData.get("dTimecodeVITC2Enabled");
			isTimecodeVITC2toGSM = (tmp!=null? tmp==1  : false);
			if(tmp!=null) updateCheckbox("dTimecodeVITC2Enabled", tmp);
			if(!isTimecodeVITC2toGSM) dispatchAlarm(alarmTimecodeVITC2, timecodeToString(new byte[] {0, 0, 0, 0}));
			
			// Persists the restored flags and sends 0xE03A if the mode the card reported differs.
			setTimecodeTxMode();
		}else{
				// With nothing saved every flag stays off, so all four alarms get the zero
				// timecode and no transfer command is sent.
				dispatchAlarm(alarmTimecodeLTC1, timecodeToString(new byte[] {0, 0, 0, 0}));
				dispatchAlarm(alarmTimecodeVITC1, timecodeToString(new byte[] {0, 0, 0, 0}));
				dispatchAlarm(alarmTimecodeLTC2, timecodeToString(new byte[] {0, 0, 0, 0}));
				dispatchAlarm(alarmTimecodeVITC2, timecodeToString(new byte[] {0, 0, 0, 0}));
		}
	
	}
	
	/**
	 * Byte 0 is the alarm index and byte 1 its level, clamped to 0 to 2. Index 0 maps to the No
	 * Lock alarm and index 2 to the timecode alarm; index 1 has no alarm object here and only
	 * stores its row.
	 */
	private boolean _111C(byte[] m, Map<String, MTParameter> exMap){
		if(m[0] < 0 || m[0] > 2 ) return false;
		
		alarmBytes[m[0]] = m;
		
		// alarmCommandList is shared and rebuilt for each reply; it reaches the exchange map only
		// after allDataReady.
		this.alarmCommandList.clear();
		int val = checkRange(m[1], 0, 2);
		DensiteGPISupportedAlarm alarm=null;
		switch(m[0]){
			case 0  : alarm = logID_refPres;break;
			case 2 : alarm = logID_TC;break;
		}
		if(alarm!=null) checkAlarmConfig(alarm, val, alarmCommandList);
		if(allDataReady) ServiceAlarmHandler.addServiceAlarmCommandToMap(this.alarmCommandList, exMap);
		return true;
	}
	
	/**
	 * Converts the GSM level to the card's scale before sending.
	 */
	public void changeAlarmLEDLevel(LEDConfigSupportedAlarm alarm, byte level){
		level = MTDensiteService.getCardValFromGSMAlamLevel(level);
		setLedLevel(alarm, level);
	}
	
	public void changeAlarmLEDEnabled(LEDConfigSupportedAlarm alarm, boolean enabled){
		// Disabling sends level 0; enabling sends the alarm's current level.
		byte level = enabled ? MTDensiteService.getCardValFromGSMAlamLevel(alarm.getLEDLevel()) :  (byte)0 ;

		setLedLevel(alarm, level);
	}

	
	
	
	protected Set getAlarmSet() {
		return mapAccessIndxAlarm.keySet();
	}
	
	/**
	 * Builds 0x111D from the alarm's cached 0x111C row: bytes 2 to 4 take the row's index, level
	 * and third byte, and then the level is overwritten. Alarms whose key is not in
	 * mapAccessIndxAlarm send nothing.
	 */
	protected void setLedLevel(LEDConfigSupportedAlarm alarm, byte level){
		Integer index = mapAccessIndxAlarm.get(alarm.getKey());
		if(index!=null){//ON OFF
			byte[] msg = new byte[5];
			msg[0] = 0x11;
			msg[1] = 0x1D;
			System.arraycopy(alarmBytes[index], 0, msg, 2, 3);
			msg[3] = level;
			setCommand(0x111D, msg,alarm.getKey(),false);
			
		}
		
	}
	
	/**
	 * Translates the card's reference source code to the UI index. Codes 0 and 1 stay the same, 4
	 * (REF-2) becomes 2, 5 (both) becomes 3 and 3 (PTP) becomes 4. Code 2 (internal) becomes 5
	 * when the PTP option lists a PTP choice, and 4 otherwise.
	 */
	private boolean _1125(byte[] m, Map<String, MTParameter> exMap){//View state
		int v = checkRange(m[0], 0 , maxRef);
		if(refSel!=v){
			refSel = v;
			int uiIndex = v;
			switch (v) {
				case 2 : uiIndex = isPtpOptionEnabled() ? 5:4; break; // Internal
				case 3 : uiIndex = 4; break; // PTP
				case 4 : uiIndex = 2; break; // Ref-2
				case 5 : uiIndex = 3; break; // Ref-1 & Ref-2
			}
			exMap.put("avRefOrigin", ServiceConstants.IntegerParams[uiIndex]);
			return true;	
		}
		return false;
	}
	
	/**
	 * Inverse of _1125: UI 2 sends 4, UI 3 sends 5 and UI 5 sends 2. UI 4 sends PTP (3) when the
	 * option is on, or internal (2) when the five-entry list puts Internal there. For example,
	 * without PTP, choosing Internal (4) sends 2, which the reply maps back to 4.
	 */
	public void setRefSource(String type, Object val){
		int uiIndex =  (Integer)val;	
		int v = uiIndex;
		switch(uiIndex){
			case 2: v = 4   ; break; // REF-2
			case 3: v = 5   ; break; // REF-1 & REF-2
			case 4: v = isPtpOptionEnabled() ? 3 : 2   ; break; // PTP = 3   /  INTERNAL = 2
			case 5: v = 2   ; break; // INTERNAL
		}
		v = DensiteByteParser.getNewIntVal(type, v, refSel, 0, maxRef);
		if(v==Integer.MAX_VALUE) return;
		byte[] msg = new byte[3];
		msg[0] = 0x11;
		msg[1] = 0x26;
		msg[2] = (byte)v;
		setCommand(0x1126, msg,"avRefOrigin",false);
	}
	
	/**
	 * Bit 0 is the URS generation mode index.
	 */
	private boolean _112B(byte[] m, Map<String, MTParameter> exMap){
		int v = (m[0] & 1);
		if(refMode != v){
			refMode = v;
			exMap.put("vRefMode", ServiceConstants.IntegerParams[v]);
			return true;
		}return false;
	}
	
	public void setRefMode(String type, Object val){
		int v = DensiteByteParser.getNewIntVal(type, (Integer)val, refMode,0, 1);
	
		if(v==Integer.MAX_VALUE) return;
		byte[] msg = new byte[3];
		msg[0] = 0x11;
		msg[1] = 0x2C;
		msg[2] = (byte)v;
		setCommand(0x112C, msg,"vRefMode",false);
	}
	
	/**
	 * The low three bits are the card's source code, converted to the UI order before comparing; a
	 * change also re-evaluates the timecode alarm.
	 */
	private boolean _1139(byte[] m, Map<String, MTParameter> exMap){
		int v = cardToServiceTC((m[0] & 7)); 
		if(tcSource != v){
			tcSource = v;
			//TC SOURCE
			exMap.put("dTimecodeSrc", ServiceConstants.IntegerParams[v]);
			processTCAlaram();
			return true;
		}return false;
	}
	
	public void setTCSource(String type, Object val){
		// Integer.MAX_VALUE passes through serviceToCardTC unchanged, so the no-send check still
		// works after conversion.
		int v = serviceToCardTC(DensiteByteParser.getNewIntVal(type, (Integer)val, tcSource, 0, 5));
		if(v==Integer.MAX_VALUE) return;
		byte[] msg = new byte[3];
		msg[0] = 0x11;
		msg[1] = 0x3A;
		msg[2] = (byte)v;
		setCommand(0x113A, msg,"dTimecodeSrc",false);
	}
	
	/**
	 * Each PTP setter patches one byte of the cached 0x1201 template at a given offset: 0 source,
	 * 1 domain, 2 announce interval, 3 timeout, and 4 to 7 the one-way delay offset. They need
	 * that reply to have arrived.
	 */
	public void setPtpSource(String type, Object val){
		int v = DensiteByteParser.getNewIntVal(type, (Integer)val, ptpSource, 0, 3);
		if(v==Integer.MAX_VALUE) return;
		sendTSConfigMessage(0, "dptpSource", v);
	}
	
	public void setPtpDomainNumber(String type, Object val){
		// The domain arrives as text; non-numeric text throws, and setParam catches and logs it.
		int v = DensiteByteParser.getNewIntVal(type,  Integer.valueOf((String)val), ptpDomainNumber, 0, 255);
		if(v==Integer.MAX_VALUE) return;
		sendTSConfigMessage(1, "dptpDomainNumber", v);
	}
	
	public void setPtpAnnounceInterval(String type, Object val){
		// UI index 0 to 4 becomes the card exponent -3 to 1; for example, index 0 (0.125 s) gives
		// -3 and index 3 (1 s) gives 0.
		int v = DensiteByteParser.getNewIntVal(type, (Integer)val-3, ptpAnnounceInterval, -3, 1);
		if(v==Integer.MAX_VALUE) return;
		sendTSConfigMessage(2, "dptpAnnounceInterval", v);
	}
	
	public void setPtpAnnounceTimeout(String type, Object val){
		// UI index 0 to 8 becomes the timeout count 2 to 10.
		int v = DensiteByteParser.getNewIntVal(type, (Integer) val + 2, ptpAnnounceTimeout, 2, 10);
		if(v==Integer.MAX_VALUE) return;
		sendTSConfigMessage(3, "dptpAnnounceTimeout", v);
	}
	
	/**
	 * Parses text such as "-12.345" into sign, microseconds and nanoseconds for offsets 4 to 7.
	 * Text equal to the last published value sends nothing.
	 */
	public void setPtpOwdOffset(String type, Object val){
		String owdString = ((String) val).trim();
		if(owdString.equals(ptpOwdOffset)) return;
		int[] values = new int[4];
		// The sign byte is 1 when the text has no minus and 0 otherwise, matching
		// getOwdOffsetString.
		values[0] = owdString.indexOf('-') == -1 ? 1 : 0; 
		int index = (owdString.charAt(0) == '-' || owdString.charAt(0) == '+') ? 1 : 0; 
		int dotIndex = owdString.indexOf('.');
		boolean dotExists = dotIndex != -1 ;
		dotIndex = dotIndex == -1 ? owdString.length() : dotIndex;
		// Microseconds are the digits between the optional sign and the dot; getNewIntVal gets 100
		// as the current value, which lies outside 0 to 99.
		int usec = Integer.valueOf(owdString.substring(index,dotIndex));
		usec = DensiteByteParser.getNewIntVal(type, usec, 100, 0, 99);
		if(usec==Integer.MAX_VALUE) return;
		values[1] = usec;
		if(dotExists){
			// The digits after the dot are read as a whole nanosecond count, so "-12.345" gives
			// 345 and a bare dot gives 0. Without a dot, bytes 6 and 7 stay 0.
			String nsecStr = owdString.substring(dotIndex+1);
			int nsec = nsecStr.equals("") ? 0 : Integer.valueOf(nsecStr);
			nsec = DensiteByteParser.getNewIntVal(type, nsec, 1000, 0, 999);
			if(nsec==Integer.MAX_VALUE) return;
			byte[] nsecBytes = DensiteByteParser.set2BytesVal(nsec);
			values[2] = nsecBytes[0] ;
			values[3] = nsecBytes[1] ;
		}
		sendTSConfigMessage(4, "dptpOwdOffset", values);
	}
	
	/**
	 * Copies the cached 0x1201 payload after the 0x12 0x02 header and overwrites consecutive
	 * fields starting at param. For the offset, param 4 with four values fills message bytes 6 to
	 * 9.
	 */
	private void sendTSConfigMessage(int param, String key, int[] values){
		byte[] msg = new byte[tsConfigBytes.length+2];
		msg[0] = 0x12;
		msg[1] = 0x02;
		System.arraycopy(tsConfigBytes, 0, msg, 2, tsConfigBytes.length);
		for(int i = param; i < param + values.length ; i++){
			msg[2+i] = (byte) toByte(values[i-param]);
		}
		setCommand(0x1202, msg,key,false);
	}
	
	/**
	 * In this single-field form only the byte at offset param changes; the rest of the template is
	 * resent as received.
	 */
	private void sendTSConfigMessage(int param, String key, int value){
		byte[] msg = new byte[tsConfigBytes.length+2];
		msg[0] = 0x12;
		msg[1] = 0x02;
		System.arraycopy(tsConfigBytes, 0, msg, 2, tsConfigBytes.length);
		msg[2+param] = (byte)toByte(value);
		setCommand(0x1202, msg, key, false);
	}
	
	/**
	 * Folds an int into the signed byte range; for example, 255 gives -1 and -3 stays -3.
	 */
	private int toByte(int number) {
		int tmp = number & 0x000000FF;
		return ((tmp & 0x00000080) == 0) ? tmp : tmp - 0x100;
	}
	
	// TC LTC1
	public void setTimecodeLTC1Enabled(String type, Object val) {
		if(val == null) return;
		int v = ((Integer) val);
		isTimecodeLTC1toGSM = (v == 1);
		setTimecodeTxMode();
		updateCheckbox("dTimecodeLTC1Enabled", v);
		timecodeLoggingStatus();
	}
	
	// VITC1
	public void setTimecodeVITC1Enabled(String type, Object val) {
		if(val == null) return;
		int v = ((Integer) val);
		isTimecodeVITC1toGSM = (v == 1);
		setTimecodeTxMode();
		updateCheckbox("dTimecodeVITC1Enabled", v);
		timecodeLoggingStatus();
	}
	
	// LTC2
	public void setTimecodeLTC2Enabled(String type, Object val) {
		if(val == null) return;
		int v = ((Integer) val);
		isTimecodeLTC2toGSM = (v == 1);
		setTimecodeTxMode();
		updateCheckbox("dTimecodeLTC2Enabled", v);
		timecodeLoggingStatus();
	}
	
	// VITC2
	public void setTimecodeVITC2Enabled(String type, Object val) {
		if(val == null) return;
		int v = ((Integer) val);
		isTimecodeVITC2toGSM = (v == 1);
		setTimecodeTxMode();
		updateCheckbox("dTimecodeVITC2Enabled", v);
		timecodeLoggingStatus();
	}
	
	private void timecodeLoggingStatus(){
		String ltc = this.isTimecodeLTC1toGSM ? "ENABLED" : "DISABLED";
		String vitc = this.isTimecodeVITC1toGSM ? "ENABLED" : "DISABLED";
		log.info(String.format("timecodeLoggingStatus - [LTC-1 , VITC-1] = [%s, %s]",
				ltc, vitc) );
		ltc = this.isTimecodeLTC2toGSM ? "ENABLED" : "DISABLED";
		vitc = this.isTimecodeVITC2toGSM ? "ENABLED" : "DISABLED";
		log.info(String.format("timecodeLoggingStatus - [LTC-2 , VITC-2] = [%s, %s]",
				ltc, vitc));
	}
	
	/**
	 * Publishes one value straight into ServiceStateTable instead of through a reply's exchange
	 * map.
	 */
	private void updateCheckbox(String param, int value) {
		Map<String, MTParameter> exMap = new HashMap<>();
		exMap.put(param, new MTParameter(value));
		
		updateUI(exMap);
	}
	
	/**
	 * Transfer is on while any channel is published. The flags are persisted first, and 0xE03A
	 * goes out only when the wanted state differs from timecodeTxEnabled, which changes only when
	 * the card answers with 0xE039.
	 */
	private void setTimecodeTxMode(){
		boolean isEnabled = isTimecodeLTC1toGSM || isTimecodeVITC1toGSM || isTimecodeLTC2toGSM || isTimecodeVITC2toGSM;
		persistTcTxState();
		if(this.timecodeTxEnabled != isEnabled){
			byte[] msg = new byte[3];
			msg[0] = (byte) 0xE0;
			// 58 is 0x3A, giving opcode 0xE03A.
			msg[1] = (byte) 58;
			msg[2] = (byte)(isEnabled ? 1 : 0);
			setCommand(0xE03A, msg,"dTimecodeTXEnabled",false);
			log.info("setTimecodeTxMode - Timecode data transfer : " + (isEnabled ? "ENABLED" : "DISABLED")  );
		}
	}
	
	/**
	 * Timecode payload: LTC-1 is at bytes 0 to 3, VITC-1 at 4 to 7, LTC-2 at 12 to 15 and VITC-2
	 * at 16 to 19, each as hh mm ss ff in BCD. Only enabled channels are copied and published.
	 * Returning false means no generic parameter update.
	 */
	public boolean _E037(byte[] m, Map<String, MTParameter> exMap){
		if(this.isTimecodeLTC1toGSM){
			System.arraycopy(m, 0, timecodeLTC1, 0, 4);
			// A timecode is published on a new seconds value. The last copy is updated only after
			// publishing, so a skipped frame is tested again on the next message.
			if( isTimecodeSentToGSM(timecodeLTC1,lastTimecodeLTC1) ){
				String timeCode = timecodeToString(timecodeLTC1);
				dispatchAlarm(alarmTimecodeLTC1,timeCode);
				System.arraycopy(timecodeLTC1, 0, lastTimecodeLTC1, 0, 4);
				if(log.isDebugEnabled())log.debug("_E037 - LTC-1 " +  timeCode);
			}
		}
		
		if(this.isTimecodeVITC1toGSM){	
			System.arraycopy(m, 4, timecodeVITC1, 0, 4);
			if( isTimecodeSentToGSM(timecodeVITC1,lastTimecodeVITC1) ){	
				String timeCode = timecodeToString(timecodeVITC1);
				dispatchAlarm(alarmTimecodeVITC1,timeCode);
				System.arraycopy(timecodeVITC1, 0, lastTimecodeVITC1, 0, 4);
				if(log.isDebugEnabled())log.debug("_E037 - VITC-1 " +  timeCode);
			}
		}
		
		if(this.isTimecodeLTC2toGSM){
			System.arraycopy(m, 12, timecodeLTC2, 0, 4);
			if( isTimecodeSentToGSM(timecodeLTC2,lastTimecodeLTC2) ){
				String timeCode = timecodeToString(timecodeLTC2);
				dispatchAlarm(alarmTimecodeLTC2,timeCode);
				System.arraycopy(timecodeLTC2, 0, lastTimecodeLTC2, 0, 4);
				if(log.isDebugEnabled())log.debug("_E037 - LTC-2 " +  timeCode);
			}
		}
		
		if(this.isTimecodeVITC2toGSM){	
			System.arraycopy(m, 16, timecodeVITC2, 0, 4);
			if( isTimecodeSentToGSM(timecodeVITC2,lastTimecodeVITC2) ){	
				String timeCode = timecodeToString(timecodeVITC2);
				dispatchAlarm(alarmTimecodeVITC2,timeCode);
				System.arraycopy(timecodeVITC2, 0, lastTimecodeVITC2, 0, 4);
				if(log.isDebugEnabled())log.debug("_E037 - VITC-2 " +  timeCode);
			}
		}
		// The proxy is notified at most once per interval, however often timecodes arrive.
		if(shouldNotifyProxy(time_interval_to_notify_proxy)){
        	   notifyProxy();
        }
		return false;
	}
	
	/**
	 * BCD bytes print as their decimal digits with %02x; for example, 0x12 0x34 0x56 gives
	 * 12:34:56.
	 */
	private String timecodeToString(byte[] timeCode){
			return String.format(timeCodeDisplayFormat, timeCode[0], timeCode[1], timeCode[2] , timeCode[3]);
	}
	
	/**
	 * True when the seconds byte changed. In change-on-frame mode the frame byte must also equal
	 * the trigger. With trigger 2 and last 10:20:30, a current 10:20:31 at frame 0x05 waits, while
	 * frame 0x02 publishes.
	 */
	private boolean isTimecodeSentToGSM(byte[] currentTimecode, byte[] lastTimecode){
		boolean tmp = (currentTimecode[2] != lastTimecode[2]);
		if( tmp && isTimeCodeChangeOnFrame){
			tmp &= (currentTimecode[3] == timeCodeFrameTriggerBCD);
		}
		return tmp;
	}
	
	
	/**
	 * setTimecodeTxMode compares against this reported mode before sending a change.
	 */
	public boolean _E039(byte[] m, Map<String, MTParameter> exMap){
		this.timecodeTxEnabled = (m[0] == 1 );
		if(log.isDebugEnabled()) log.debug("_E039 - TIME_CODE_TX_MODE = " +  this.timecodeTxEnabled);
		return false;
	}
	
	/**
	 * 20-byte network reply: bit 0 of byte 0 picks ETH1 or ETH2, then the IP is at offset 2, the
	 * mask at 6 and the gateway at 10. An IP change also refreshes the PTP status, whose ETH
	 * presence alarms test for 0.0.0.0.
	 */
	public boolean _100F(byte[] m, Map<String, MTParameter> exMap) {
		if(m.length != 20) return false;
		int ethInterface = m[0] & 1;
		String ipAddress = DensiteByteParser.readIP(m,2);
		String netmask = DensiteByteParser.readIP(m,6);
		String gateway = DensiteByteParser.readIP(m,10);
		boolean changed = false;
	
		if(ethInterface == 0){
			if(!eth1IpAddress.equals(ipAddress)){
				eth1IpAddress = ipAddress;
				exMap.put("dptpConfigEth1IpAddress" ,new MTParameter(ipAddress));
				updatePtpStatus(exMap);
				changed = true;
			}
			if(!eth1Netmask.equals(netmask)){
				eth1Netmask = netmask;
				exMap.put("dptpEth1NetworkMask", new MTParameter(netmask));
				changed = true;
			}
			
			if(!eth1Gateway.equals(gateway)){
				eth1Gateway = gateway;
				exMap.put("dptpEth1Gateway", new MTParameter(gateway));
				changed = true;
			}
		}else{
			if(!eth2IpAddress.equals(ipAddress)){
				eth2IpAddress = ipAddress;
				exMap.put("dptpConfigEth2IpAddress", new MTParameter(ipAddress));
				updatePtpStatus(exMap);
				changed = true;
			}
			if(!eth2Netmask.equals(netmask)){
				eth2Netmask = netmask;
				exMap.put("dptpEth2NetworkMask", new MTParameter(netmask));
				changed = true;
			}
			if(!eth2Gateway.equals(gateway)){
				eth2Gateway = gateway;
				exMap.put("dptpEth2Gateway", new MTParameter(gateway));
				changed = true;
			}
			
		}
		return changed;
	}
	
	/**
	 * 8-byte PTP configuration reply, kept whole as the template for the PTP setters before any
	 * field is compared.
	 */
	public boolean _1201(byte[] m, Map<String, MTParameter> exMap) {
		if(m.length != 8) return false;
		tsConfigBytes = m;
		boolean changed = false;
		int value = m[0] & 3;
		if(ptpSource != value){
			ptpSource = value;
			exMap.put("dptpSource", ServiceConstants.IntegerParams[ptpSource]);
			changed = true;
		}
		
		value = m[1] & 255;
		if(ptpDomainNumber != value){
			ptpDomainNumber = value;
			exMap.put("dptpDomainNumber", new MTParameter(Integer.toString(ptpDomainNumber),4,true,2));
			changed = true;
		}
		// The interval is signed, clamped to -3 to 1 and shown at index value + 3. The timeout is
		// clamped to 2 to 10 and shown at index value - 2.
		value = checkRange(m[2], -3, 1);
		if(ptpAnnounceInterval != value){
			ptpAnnounceInterval = value;
			exMap.put("dptpAnnounceInterval", ServiceConstants.IntegerParams[ptpAnnounceInterval+3]);
			changed = true;
		}
		value = checkRange(m[3], 2, 10);
		if(ptpAnnounceTimeout != value){
			ptpAnnounceTimeout = value;
			exMap.put("dptpAnnounceTimeout", ServiceConstants.IntegerParams[ptpAnnounceTimeout-2]);
			changed = true;
		}
	
		int offsetSign = m[4] & 1;
		int offsetUsec = m[5] & 255;
		// Nanoseconds are a big-endian 16-bit count scaled to a fraction of a microsecond; for
		// example, bytes 0x01 0x59 give 345 and 0.345.
		double offsetNsec = ( ( ( ( m[6] & 255 ) << 8 )| ( m[7] & 255 ) ) ) * 0.001;
		String owdOffset = getOwdOffsetString(offsetSign, offsetUsec, offsetNsec);
		if(!ptpOwdOffset.equals(owdOffset)){
			ptpOwdOffset = owdOffset;
			exMap.put("dptpOwdOffset", new MTParameter(owdOffset, 4, true, 2));
			changed = true;
		}
		
		return changed;
	}
	
	/**
	 * Formats as sign, microseconds, then three decimals: sign 1 with 12 µs and 0.345 gives
	 * "+12.345". Zero for both parts gives "0.0" with no sign.
	 */
	private String getOwdOffsetString(int offsetSign, int offsetUsec, double offsetNsec) {
		offsetUsec = checkRange(offsetUsec, 0, 99);
		if(offsetUsec == 0 && offsetNsec == 0d) return "0.0";
		StringBuffer sb = new StringBuffer();
		if(offsetSign == 0){
			sb.append("-");
		}
		else{
			sb.append("+");
		}
		sb.append(offsetUsec).append(new DecimalFormat(".000").format(offsetNsec));
		return sb.toString();
	}
	
	/**
	 * PTP runtime status: grand master IP at bytes 0 to 3, UID at 4 to 11, ETH1 status at 16, ETH2
	 * status at 21, selected interface at 22 and reboot flag at 23, so at least 24 bytes are read.
	 * The PTP status is re-evaluated on every reply, even without changes.
	 */
	public boolean _1204(byte[] m, Map<String, MTParameter> exMap) {
		boolean changed = false;
		int value = m[16] & 3;
		if(eth1Status != value){
			eth1Status = value;
			exMap.put("dptpEth1Status", ServiceConstants.IntegerParams[eth1Status]);
			changed = true;
		}
		value = m[21] & 3;
		if(eth2Status != value){
			eth2Status = value;
			exMap.put("dptpEth2Status", ServiceConstants.IntegerParams[eth2Status]);
			changed = true;
		}
		value = m[22] & 3;
		if(selectedEth != value){
			// Both selection flags are cleared first, then 1 or 2 sets one of them; any other
			// value leaves both at 0.
			selectedEth = value;
			exMap.put("dptpEth1Selected", ServiceConstants.IntegerParams[0]);
			exMap.put("dptpEth2Selected", ServiceConstants.IntegerParams[0]);
			switch(selectedEth){
				case 1 : exMap.put("dptpEth1Selected", ServiceConstants.IntegerParams[1]);break;
				case 2 : exMap.put("dptpEth2Selected", ServiceConstants.IntegerParams[1]);break;
			}
			
			changed = true;
		}
		
		value = m[23] & 1;
		// The reboot flag is not published itself; updatePtpStatus reads it.
		if(ptpConfigReboot != value){
			ptpConfigReboot = value;
			changed = true;
		}
		String s = getIPAddressStatus(m, 0);
		if(!s.equals(masterIpAdd)){
			masterIpAdd = s;
			exMap.put("dptpGMasterIpAddress", new MTParameter(s, 4, true, 1));
			changed=true;
		}
		
		s = getUIDStatus(m, 4);
		if(!s.equals(masterUIDAdd)){
			masterUIDAdd = s;
			exMap.put("dptpGMasterUidIpAddress", new MTParameter(s, 4, true, 1));
			changed=true;
		}
		updatePtpStatus(exMap);
		return changed;
	}
	
	/**
	 * Dotted decimal of four unsigned bytes; for example, bytes 192 168 0 10 give 192.168.0.10.
	 */
	private String getIPAddressStatus(byte[] m, int idx) {
		StringBuffer sb = new StringBuffer();
		int x;
		for(int i = 0; i < 3 ; i++){
			x = checkRange(m[idx+i] & 255,0,255);
			sb.append(x);
			sb.append(".");
		}
		x = checkRange(m[idx+3] & 255,0,255);
		sb.append(x);
		return sb.toString();
	}
	
	/**
	 * Eight bytes in uppercase hex joined by dashes, without padding, so 0x0A prints as A.
	 */
	private String getUIDStatus(byte[] m, int idx) {
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < 7 ; i++){
			sb.append(Integer.toHexString(m[idx+i] & 255).toUpperCase());
			sb.append("-");
		}
		sb.append(Integer.toHexString(m[idx+7] & 255).toUpperCase());
		return sb.toString();
	}
	
	/**
	 * Indices 0 to 2 match the third byte of the 0x111B queries; only indices 0 and 2 have alarm
	 * objects in _111C.
	 */
	private static void initMapAccessIndxAlarm(){
		mapAccessIndxAlarm.put("avRefPres", new Integer(0));
		mapAccessIndxAlarm.put("avRefMis", new Integer(1));
		mapAccessIndxAlarm.put("dTCValidV", new Integer(2));
	}
	
	/**
	 * Accepts only values 0 and 1 with type SET or INC, and ignores repeats within one second. It
	 * shows 1, sends opcode 28 (0x001C), then shows 0 again after the wait in waitAndSendNo.
	 */
	private void loadFactory(Object val, String type, String key){
		int v = ((Integer)val).intValue();
		if(v<0 || v>1 ) return;
		if(type.equalsIgnoreCase("SET") || type.equalsIgnoreCase("INC")){
			long t = System.currentTimeMillis();
			if(t-lastLoadTime< 1000) return;
			lastLoadTime=t;
			isLoaded = true;
			synchronized (ServiceStateTable) {
				ServiceStateTable.put("dLoadFactory",getLoad_V());
			}
			notifyProxyListeners();
			byte[] msg = new byte[2];
			msg[0] = 0;
			msg[1] = 28;
			setCommand(28, msg , key, false);
			// Cleared before waiting so the deferred publish reports 0.
			isLoaded = false;
			waitAndSendNo("dLoadFactory");
		}
	}
	
	///	wait and send 
	private void waitAndSendNo(String key){
		try{
			synchronized(syncWait){
				syncWait.wait(1000);
			}
			synchronized (ServiceStateTable){
				if(ServiceStateTable.get(key)!=null) ServiceStateTable.remove(key);
				ServiceStateTable.put(key,getLoad_V());
			}
			notifyProxyListeners();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private Object getLoad_V(){
		Integer val;
		if(isLoaded){
			val = new Integer(1);
		}else{
			val = new Integer(0);
		}
		return new MTParameter(val,1,true,2);
	}
	
	/**
	 * Builds the shared descriptor tables. Array positions are the indices that handlers publish,
	 * so reordering an array changes what every handler shows.
	 */
	private static void initStaticMap(){
		MTStatusInfo stInfo = new MTStatusInfo();
		stInfo.name = LEX.GenericTitles[31];
		MTStatus[] status = new MTStatus[3];
		status[0] = new MTStatus(LEX.GenericKeys[45], LEX.GenericKeys_RCP[45],1);
		status[1] = new MTStatus(LEX.GenericKeys[44], LEX.GenericKeys_RCP[44],1);
		status[2] = new MTStatus(LEX.GenericKeys[46],LEX.GenericKeys_RCP[46], 3);
		stInfo.status = status;
		staticMap.put("dRearType_INFO",new MTParameter(stInfo,23,true,1));
		stInfo = new MTStatusInfo();
		stInfo.name = "";
		// 51 entries indexed by refreshRefUsed: 0 to 7 are single references, 10 to 45 dual ones
		// (10 + 6 × ref1 + ref2), and 46 to 50 PTP and error states.
		stInfo.status = new MTStatus[51];
		stInfo.status[0] = new MTStatus("Used Reference: Black Burst 59.94",null,1);
		stInfo.status[1] = new MTStatus("Used Reference: Black Burst 50",null,1);
		stInfo.status[2] = new MTStatus("Used Reference: Tri-Level 1080i 59.94",null,1);
		stInfo.status[3] = new MTStatus("Used Reference: Tri-Level 1080i 50",null,1);
		stInfo.status[4] = new MTStatus("Used Reference: Tri-Level 720p 59.94",null,1);
		stInfo.status[5] = new MTStatus("Used Reference: Tri-Level 720p 50",null,1);
		stInfo.status[6] = new MTStatus("Used Reference: 525 Freerun",null,1);
		stInfo.status[7] = new MTStatus("Used Reference: 625 Freerun",null,1);
		stInfo.status[8] = new MTStatus("UNKNOWN",null,3);
		stInfo.status[9] = new MTStatus("UNKNOWN",null,3);
		// dual references
		stInfo.status[10] = new MTStatus("Used Reference-1: Black Burst 59.94 and Used Reference-2: Black Burst 59.94",null,1);
		stInfo.status[11] = new MTStatus("Used Reference-1: Black Burst 59.94 and Used Reference-2: Black Burst 50",null,1);
		stInfo.status[12] = new MTStatus("Used Reference-1: Black Burst 59.94 and Used Reference-2: Tri-Level 1080i 59.94",null,1);
		stInfo.status[13] = new MTStatus("Used Reference-1: Black Burst 59.94 and Used Reference-2: Tri-Level 1080i 50",null,1);
		stInfo.status[14] = new MTStatus("Used Reference-1: Black Burst 59.94 and Used Reference-2: Tri-Level 720p 59.94",null,1);
		stInfo.status[15] = new MTStatus("Used Reference-1: Black Burst 59.94 and Used Reference-2: Tri-Level 720p 50",null,1);
		stInfo.status[16] = new MTStatus("Used Reference-1: Black Burst 50 and Used Reference-2: Black Burst 59.94",null,1);
		stInfo.status[17] = new MTStatus("Used Reference-1: Black Burst 50 and Used Reference-2: Black Burst 50",null,1);
		stInfo.status[18] = new MTStatus("Used Reference-1: Black Burst 50 and Used Reference-2: Tri-Level 1080i 59.94",null,1);
		stInfo.status[19] = new MTStatus("Used Reference-1: Black Burst 50 and Used Reference-2: Tri-Level 1080i 50",null,1);
		stInfo.status[20] = new MTStatus("Used Reference-1: Black Burst 50 and Used Reference-2: Tri-Level 720p 59.94",null,1);
		stInfo.status[21] = new MTStatus("Used Reference-1: Black Burst 50 and Used Reference-2: Tri-Level 720p 50",null,1);
		stInfo.status[22] = new MTStatus("Used Reference-1: Tri-Level 1080i 59.94 and Used Reference-2: Black Burst 59.94",null,1);
		stInfo.status[23] = new MTStatus("Used Reference-1: Tri-Level 1080i 59.94 and Used Reference-2: Black Burst 50",null,1);
		stInfo.status[24] = new MTStatus("Used Reference-1: Tri-Level 1080i 59.94 and Used Reference-2: Tri-Level 1080i 59.94",null,1);
		stInfo.status[25] = new MTStatus("Used Reference-1: Tri-Level 1080i 59.94 and Used Reference-2: Tri-Level 1080i 50",null,1);
		stInfo.status[26] = new MTStatus("Used Reference-1: Tri-Level 1080i 59.94 and Used Reference-2: Tri-Level 720p 59.94",null,1);
		stInfo.status[27] = new MTStatus("Used Reference-1: Tri-Level 1080i 59.94 and Used Reference-2: Tri-Level 720p 50",null,1);
		stInfo.status[28] = new MTStatus("Used Reference-1: Tri-Level 1080i 50 and Used Reference-2: Black Burst 59.94",null,1);
		stInfo.status[29] = new MTStatus("Used Reference-1: Tri-Level 1080i 50 and Used Reference-2: Black Burst 50",null,1);
		stInfo.status[30] = new MTStatus("Used Reference-1: Tri-Level 1080i 50 and Used Reference-2: Tri-Level 1080i 59.94",null,1);
		stInfo.status[31] = new MTStatus("Used Reference-1: Tri-Level 1080i 50 and Used Reference-2: Tri-Level 1080i 50",null,1);
		stInfo.status[32] = new MTStatus("Used Reference-1: Tri-Level 1080i 50 and Used Reference-2: Tri-Level 720p 59.94",null,1);
		stInfo.status[33] = new MTStatus("Used Reference-1: Tri-Level 1080i 50 and Used Reference-2: Tri-Level 720p 50",null,1);
		stInfo.status[34] = new MTStatus("Used Reference-1: Tri-Level 720p 59.94 and Used Reference-2: Black Burst 59.94",null,1);
		stInfo.status[35] = new MTStatus("Used Reference-1: Tri-Level 720p 59.94 and Used Reference-2: Black Burst 50",null,1);
		stInfo.status[36] = new MTStatus("Used Reference-1: Tri-Level 720p 59.94 and Used Reference-2: Tri-Level 1080i 59.94",null,1);
		stInfo.status[37] = new MTStatus("Used Reference-1: Tri-Level 720p 59.94 and Used Reference-2: Tri-Level 1080i 50",null,1);
		stInfo.status[38] = new MTStatus("Used Reference-1: Tri-Level 720p 59.94 and Used Reference-2: Tri-Level 720p 59.94",null,1);
		stInfo.status[39] = new MTStatus("Used Reference-1: Tri-Level 720p 59.94 and Used Reference-2: Tri-Level 720p 50",null,1);
		stInfo.status[40] = new MTStatus("Used Reference-1: Tri-Level 720p 50 and Used Reference-2: Black Burst 59.94",null,1);
		stInfo.status[41] = new MTStatus("Used Reference-1: Tri-Level 720p 50 and Used Reference-2: Black Burst 50",null,1);
		stInfo.status[42] = new MTStatus("Used Reference-1: Tri-Level 720p 50 and Used Reference-2: Tri-Level 1080i 59.94",null,1);
		stInfo.status[43] = new MTStatus("Used Reference-1: Tri-Level 720p 50 and Used Reference-2: Tri-Level 1080i 50",null,1);
		stInfo.status[44] = new MTStatus("Used Reference-1: Tri-Level 720p 50 and Used Reference-2: Tri-Level 720p 59.94",null,1);
		stInfo.status[45] = new MTStatus("Used Reference-1: Tri-Level 720p 50 and Used Reference-2: Tri-Level 720p 50",null,1);
		stInfo.status[46] = new MTStatus("Used Reference: PTP",null,1);
		stInfo.status[47] = new MTStatus("Used Reference: No Lock",null,3);
		stInfo.status[48] = new MTStatus("Used Reference: No Rear",null,3);
		stInfo.status[49] = new MTStatus("Used Reference: Dual reference status error",null,3);
		stInfo.status[50] = new MTStatus("Used Reference: PTP: PTP error",null,3);
		staticMap.put("avRefPres_INFO", new MTParameter(stInfo,23,true,1));
		stInfo = new MTStatusInfo();
		stInfo.name = "";
		stInfo.status = new MTStatus[2];
		stInfo.status[0] = new MTStatus("External reference is present",null,1);
		stInfo.status[1] = new MTStatus("No external reference",null,3);
		staticMap.put("avExt_Ref_presence_INFO", new MTParameter(stInfo,23,true,1));
		stInfo = new MTStatusInfo();
		stInfo.name = "";
		// Indices set by updatePtpStatus; index 6 is also set by _010B for card type 0.
		stInfo.status = new MTStatus[7];
		stInfo.status[0] = new MTStatus("Normal PTP operation",null,1);
		stInfo.status[1] = new MTStatus("PTP reboot in progress",null,2);
		stInfo.status[2] = new MTStatus("PTP is Holdover",null,2);
		stInfo.status[3] = new MTStatus("PTP is Locking",null,2);
		stInfo.status[4] = new MTStatus("PTP is Unlocked",null,3);
		stInfo.status[5] = new MTStatus("PTP is not in use",null,3);
		stInfo.status[6] = new MTStatus("PTP is not supported",null,0);
		staticMap.put("dRebootStatus_INFO", new MTParameter(stInfo,23,true,1));
		stInfo = new MTStatusInfo();
		stInfo.name = "Health monitoring";
		// Indices from hadwareFailureCardToService, one for each failure bit.
		stInfo.status = new MTStatus[8];
		stInfo.status[0] = new MTStatus("Hardware OK",null,1);
		stInfo.status[1] = new MTStatus("FPGA Error",null,3);
		stInfo.status[2] = new MTStatus("Topsync Error",null,3);
		stInfo.status[3] = new MTStatus("LMH1983 (0) Error",null,3);
		stInfo.status[4] = new MTStatus("LMH1983 (1) Error",null,3);
		stInfo.status[5] = new MTStatus("CDCE913 Error",null,3);
		stInfo.status[6] = new MTStatus("Ext. Interrupt (FPGA) Error",null,3);
		stInfo.status[7] = new MTStatus("SPI flash Error",null,3);
		staticMap.put("dCardSystemStatus_INFO", new MTParameter(stInfo,23,true,1));
		
		///////////// REF INFO
		stInfo = new MTStatusInfo();
		stInfo.name = LEX.GenericTitles[32];
		stInfo.status = new MTStatus[10];
		stInfo.status[0] = new MTStatus("Black Burst 59.94",null,1);
		stInfo.status[1] = new MTStatus("Black Burst 50",null,1);
		stInfo.status[2] = new MTStatus("Tri-Level 1080i 59.94",null,1);
		stInfo.status[3] = new MTStatus("Tri-Level 1080i 50",null,1);
		stInfo.status[4] = new MTStatus("Tri-Level 720p 59.94",null,1);
		stInfo.status[5] = new MTStatus("Tri-Level 720p 50",null,1);
		stInfo.status[6] = new MTStatus("DARS 48 kHz",null,1);
		stInfo.status[7] = new MTStatus("Word Clock",null,1);
		// ERROR
		stInfo.status[8] = new MTStatus("No Signal",null,3);
		stInfo.status[9] = new MTStatus("No Rear",null,3);
		staticMap.put("dRefExtPres_INFO", new MTParameter(stInfo,23,true,1));
		/////////// URS PRESENCE INDICATOR
		stInfo = new MTStatusInfo();
		stInfo.name = LEX.GenericTitles[56];
		stInfo.status = new MTStatus[9];
		stInfo.status[0] = new MTStatus("URS 525",null,1);
		stInfo.status[1] = new MTStatus("URS 625",null,1);
		stInfo.status[2] = new MTStatus("URS Audio",null,1);
		stInfo.status[3] = new MTStatus("URS 525 + Audio",null,1);
		stInfo.status[4] = new MTStatus("URS 625 + Audio",null,1);
		stInfo.status[5] = new MTStatus("URS 525 Freerun",null,1);
		stInfo.status[6] = new MTStatus("URS 625 Freerun",null,1);
		stInfo.status[7] = new MTStatus("URS Audio Freerun",null,1);
		//ERROR
		stInfo.status[8] = new MTStatus("Absent",null,3);
		staticMap.put("dRefURSPres_INFO", new MTParameter(stInfo,23,true,1));
		///////// 	LTC MONITORING
		stInfo = new MTStatusInfo();
		stInfo.name = "LTC Status";
		stInfo.status = new MTStatus[4];
		stInfo.status[0] = new MTStatus("Valid",null,1);
		stInfo.status[1] = new MTStatus("Phase Error",null,3);
		stInfo.status[2] = new MTStatus("Frame Error",null,3);
		stInfo.status[3] = new MTStatus("Absent",null,3);
		staticMap.put("dLTCMonitoring_INFO", new MTParameter(stInfo,23,true,1));
		////////	DVITC MONITORING
		stInfo = new MTStatusInfo();
		stInfo.name = "VITC Status";
		stInfo.status = new MTStatus[3];
		stInfo.status[0] = new MTStatus("Valid",null,1);
		stInfo.status[1] = new MTStatus("Frame Error",null,3);
		stInfo.status[2] = new MTStatus("Absent",null,3);
		staticMap.put("dDVITCMonitoring_INFO", new MTParameter(stInfo,23,true,1));
		////////	URS MONITORING
		stInfo = new MTStatusInfo();
		stInfo.name = "TC (URS) Status";
		stInfo.status = new MTStatus[3];
		stInfo.status[0] = new MTStatus("Valid",null,1);
		stInfo.status[1] = new MTStatus("Frame Error",null,3);
		stInfo.status[2] = new MTStatus("Absent",null,3);
		staticMap.put("dTcURSMonitoring_INFO", new MTParameter(stInfo,23,true,1));
		/////// SMPTE318
		stInfo = new MTStatusInfo();
		stInfo.name = "SMPTE-318 Detected";
		stInfo.status = new MTStatus[2];
		stInfo.status[0] = new MTStatus(LEX.GenericKeys[19],null,0);
		stInfo.status[1] = new MTStatus(LEX.GenericKeys[18],null,1);
		staticMap.put("aSMPTE318Status_INFO", new MTParameter(stInfo,23,true,1));
		MTChoiceInfo chInf = new MTChoiceInfo();
		chInf.name = "URS Generation Mode";
		chInf.choices = new MTChoice[2];
		chInf.choices[0] = new MTChoice(LEX.GenericKeys[96],null,true);
		chInf.choices[1] = new MTChoice("Free Run",null,true);
		staticMap.put("vRefMode_INFO", new MTParameter(chInf,22,true,2));
		
	
		//LoadFactory
		chInf = new MTChoiceInfo();
		chInf.name = LEX.GenericTitles[28];
		chInf.choices = new MTChoice[2];
		chInf.choices[0] = new MTChoice(LEX.GenericKeys[32],LEX.GenericKeys_RCP[32],true);
		chInf.choices[1] = new MTChoice(LEX.GenericKeys[33],LEX.GenericKeys_RCP[33],true);
		staticMap.put("dLoadFactory_INFO", new MTParameter(chInf,22, true,2));
	
		//	dLocalConfig
		stInfo = new MTStatusInfo();
		stInfo.name = LEX.GenericTitles[259];
		stInfo.status = new MTStatus[2];
		stInfo.status[0] = new MTStatus(LEX.GenericKeys[19],null,1);
		stInfo.status[1] = new MTStatus(LEX.GenericKeys[18],null,2);
		staticMap.put("dLocalConfig_INFO", new MTParameter(stInfo,23,true,1));

	}

	/**
	 * Builds a fresh descriptor map on each call: the shared tables, then the per-instance ones
	 * from fillSpecificInfo, then the timecode checkbox descriptors, which all reuse one on/off
	 * choice array.
	 */
	protected Map getParamInfos() {
		Map<String, MTParameter> x = new HashMap<>();
		x.putAll(staticMap);
		fillSpecificInfo(x);
		
		MTChoice[] choices = new MTChoice[9]; 
			choices[0] = new MTChoice(LEX.GenericKeys[19],null,true);
			choices[1] = new MTChoice("Black Burst 59.94",null,true);
			choices[2] = new MTChoice("Black Burst 50",null,true);
			choices[3] = new MTChoice("Tri-Level 1080i59.94",null,true);
			choices[4] = new MTChoice("Tri-Level 1080i50",null,true);
			choices[5] = new MTChoice("Tri-Level 720p59.94",null,true);
			choices[6] = new MTChoice("Tri-Level 720p50",null,true);
			choices[7] = new MTChoice("DARS 48 KHz",null,true);
			choices[8] = new MTChoice("Word Clock 48 kHz",null,true);
		
		MTChoiceInfo chInf = new MTChoiceInfo();
		x.put("dLoadFactory", new MTParameter(new Integer(0),1,true,2));
		x.put("dLocalConfig", new MTParameter(new Integer(0),1,true,1));
		//============== TIMECODE LOGGING
		
		MTChoice[] onOffChoice = new MTChoice[2];
		onOffChoice[0] = new MTChoice(LEX.GenericKeys[19],null,true);
		onOffChoice[1] = new MTChoice(LEX.GenericKeys[18],null,true);
		
		chInf = new MTChoiceInfo();
		chInf.name = "LTC-1";
		chInf.choices = onOffChoice;
		x.put("dTimecodeLTC1Enabled_INFO", new MTParameter(chInf, 22, true,1));
		
		
		
		chInf = new MTChoiceInfo();
		chInf.name = "VITC-1";
		chInf.choices = onOffChoice;
		x.put("dTimecodeVITC1Enabled_INFO", new MTParameter(chInf, 22, true,1));
		
		
		chInf = new MTChoiceInfo();
		chInf.name = "LTC-2";
		chInf.choices = onOffChoice;
		x.put("dTimecodeLTC2Enabled_INFO", new MTParameter(chInf, 22, true,1));
		
		chInf = new MTChoiceInfo();
		chInf.name = "VITC-2";
		chInf.choices = onOffChoice;
		x.put("dTimecodeVITC2Enabled_INFO", new MTParameter(chInf, 22, true,1));
		
		return x;
	}

	/**
	 * Creates the per-instance descriptors, including tcSrourceInfo and
	 * referenceSourceChoicesInfo, which later replies edit. Each call replaces both objects, so
	 * flags set on the earlier objects are not carried over.
	 */
	private void fillSpecificInfo(Map<String, MTParameter> x) {
		tcSrourceInfo = new MTChoiceInfo();
		tcSrourceInfo.name = "Timecode Source";
		tcSrourceInfo.choices = new MTChoice[6];
		tcSrourceInfo.choices[0] = new MTChoice(LEX.GenericKeys[75],null,true);
		tcSrourceInfo.choices[1] = new MTChoice("LTC-1",null,true);
		tcSrourceInfo.choices[2] = new MTChoice("VITC-1",null,true);
		tcSrourceInfo.choices[3] = new MTChoice("LTC-2",null,true);
		tcSrourceInfo.choices[4] = new MTChoice("VITC-2",null, true);
		tcSrourceInfo.choices[5] = new MTChoice("OFF",null,true);
		x.put("dTimecodeSrc_INFO", new MTParameter(tcSrourceInfo,22,true,2));
		
		// LTC Ltc1Processing
		MTChoiceInfo chInf = new MTChoiceInfo();
		chInf.name = "LTC-1 Processing";
		chInf.choices = new MTChoice[2];
		chInf.choices[0] = new MTChoice("Normal",null,true);
		chInf.choices[1] = new MTChoice("Pass through",null,true);
		x.put("dLtc1Processing_INFO", new MTParameter(chInf,22,true,2));
		
		// LTC Ltc2Processing
		chInf = new MTChoiceInfo();
		chInf.name = "LTC-2 Processing";
		chInf.choices = new MTChoice[2];
		chInf.choices[0] = new MTChoice("Normal",null,true);
		chInf.choices[1] = new MTChoice("Pass through",null,true);
		x.put("dLtc2Processing_INFO", new MTParameter(chInf,22,true,2));
			
		
		//	Ref Source
		referenceSourceChoicesInfo = new MTChoiceInfo();
		referenceSourceChoicesInfo.name = "Reference Source";
		// Default six-entry list with PTP; setReferenceSourceChoices swaps in five entries when
		// the option bit is off.
		referenceSourceChoicesInfo.choices = new MTChoice[6]; // default
		referenceSourceChoicesInfo.choices[0] = new MTChoice(LEX.GenericKeys[75],null,true);
		referenceSourceChoicesInfo.choices[1] = new MTChoice("REF-1",null,true);
		referenceSourceChoicesInfo.choices[2] = new MTChoice("REF-2",null,true);
		referenceSourceChoicesInfo.choices[3] = new MTChoice("REF-1 & REF-2",null,true);
		referenceSourceChoicesInfo.choices[4] = new MTChoice("PTP",null,true);
		referenceSourceChoicesInfo.choices[5] = new MTChoice("Internal",null,true);
		x.put("avRefOrigin_INFO", new MTParameter(referenceSourceChoicesInfo,22,true,2));
		
		//PTP
		chInf = new MTChoiceInfo();
		chInf.name = "Source";
		chInf.choices = new MTChoice[4];
		chInf.choices[0] = new MTChoice("ETH-1",null,true);
		chInf.choices[1] = new MTChoice("ETH-2",null,true);
		chInf.choices[2] = new MTChoice("BMCA",null,true);
		chInf.choices[3] = new MTChoice(LEX.GenericKeys[75],null,true);
		x.put("dptpSource_INFO",new MTParameter(chInf, 22 ,true ,2));
	
		chInf = new MTChoiceInfo();
		chInf.name = "Announce Interval";
		// Indices 0 to 4 map to the card exponents -3 to 1.
		chInf.choices = new MTChoice[5];
		chInf.choices[0] = new MTChoice("0.125 sec - 8Hz",null,true);
		chInf.choices[1] = new MTChoice("0.250 sec - 4Hz",null,true);
		chInf.choices[2] = new MTChoice("0.5 sec - 2Hz",null,true);
		chInf.choices[3] = new MTChoice("1 sec - 1Hz",null,true);
		chInf.choices[4] = new MTChoice("2 sec - 0.5Hz",null,true);
		x.put("dptpAnnounceInterval_INFO",new MTParameter(chInf, 22 ,true ,2));
	
		chInf = new MTChoiceInfo();
		chInf.name = "Announce Timeout";
		chInf.choices = new MTChoice[9];
		for(int i = 0; i < 9; i++){
			chInf.choices[i] = new MTChoice(new Integer(i+2).toString(),null,true);
		}
		x.put("dptpAnnounceTimeout_INFO",new MTParameter(chInf, 22 ,true ,2));
	
		MTParamInfo stringInfo = new MTParamInfo("Grand Master IP Address");
		
	
		x.put("dptpGMasterIpAddress_INFO",new MTParameter(stringInfo,24,true,1));
		
		stringInfo = new MTParamInfo("Grand Master UID Address");
		
		
		x.put("dptpGMasterUidIpAddress_INFO",new MTParameter(stringInfo,24,true,1));
	
		
		MTStatusInfo stInfo = new MTStatusInfo();
	
		stringInfo = new MTParamInfo("Domain Number");
		
		x.put("dptpDomainNumber_INFO",new MTParameter(stringInfo, 24 ,true ,2));
		
		stringInfo = new MTParamInfo("OWD Offset");
		
		x.put("dptpOwdOffset_INFO",new MTParameter(stringInfo, 24 ,true ,2));
	
		stInfo = new MTStatusInfo();
		stInfo.name = "ETH1";
		// Indexed by the low two bits of the 0x1204 status bytes. In updatePtpStatus, 0, 2 and 3
		// are the unlocked, locking and holdover cases, and 1 clears the ETH presence alarm.
		stInfo.status = new MTStatus[4];
		stInfo.status[0] = new MTStatus(LEX.GenericKeys[1],null,3);
		stInfo.status[1] = new MTStatus(LEX.GenericKeys[0],null,1);
		stInfo.status[2] = new MTStatus(LEX.GenericKeys[3],null,2);
		stInfo.status[3] = new MTStatus(LEX.GenericKeys[3],null,2);
		x.put("dptpEth1Status_INFO", new MTParameter(stInfo, 23, true ,1));
		
		stInfo = new MTStatusInfo();
		stInfo.name = "ETH2";
		stInfo.status = new MTStatus[4];
		stInfo.status[0] = new MTStatus(LEX.GenericKeys[1],null,3);
		stInfo.status[1] = new MTStatus(LEX.GenericKeys[0],null,1);
		stInfo.status[2] = new MTStatus(LEX.GenericKeys[3],null,2);
		stInfo.status[3] = new MTStatus(LEX.GenericKeys[3],null,2);
		x.put("dptpEth2Status_INFO", new MTParameter(stInfo, 23, true ,1));
		
		stInfo = new MTStatusInfo();
		stInfo.name = "";
		stInfo.status = new MTStatus[2];
		stInfo.status[0] = new MTStatus(LEX.GenericKeys[1],null,0);
		stInfo.status[1] = new MTStatus(LEX.GenericKeys[0],null,1);
		x.put("dptpEth1Selected_INFO", new MTParameter(stInfo, 23, true ,1));
	
		stInfo = new MTStatusInfo();
		stInfo.name = "";
		stInfo.status = new MTStatus[2];
		stInfo.status[0] = new MTStatus(LEX.GenericKeys[1],null,0);
		stInfo.status[1] = new MTStatus(LEX.GenericKeys[0],null,1);
		x.put("dptpEth2Selected_INFO", new MTParameter(stInfo, 23, true ,1));
		
		stInfo = new MTStatusInfo();
		stInfo.name = "LTC-1 Status";
		stInfo.status = new MTStatus[4];
		stInfo.status[0] = new MTStatus("Valid",null,1);
		stInfo.status[1] = new MTStatus("Phase Error",null,3);
		stInfo.status[2] = new MTStatus("Frame Error",null,3);
		stInfo.status[3] = new MTStatus("Absent",null,3);
		x.put("dLTC1Monitoring_INFO", new MTParameter(stInfo,23,true,1));
	
		stInfo = new MTStatusInfo();
		stInfo.name = "VITC-1 Status";
		stInfo.status = new MTStatus[2];
		stInfo.status[0] = new MTStatus("Valid",null,1);
		stInfo.status[1] = new MTStatus("Absent",null,3);
		x.put("dDVITC1Monitoring_INFO", new MTParameter(stInfo,23,true,1));
	
		stInfo = new MTStatusInfo();
		stInfo.name = "LTC-2 Status";
		stInfo.status = new MTStatus[4];
		stInfo.status[0] = new MTStatus("Valid",null,1);
		stInfo.status[1] = new MTStatus("Phase Error",null,3);
		stInfo.status[2] = new MTStatus("Frame Error",null,3);
		stInfo.status[3] = new MTStatus("Absent",null,3);
		x.put("dLTC2Monitoring_INFO", new MTParameter(stInfo,23,true,1));
	
		stInfo = new MTStatusInfo();
		stInfo.name = "VITC-2 Status";
		stInfo.status = new MTStatus[2];
		stInfo.status[0] = new MTStatus("Valid",null,1);
		stInfo.status[1] = new MTStatus("Absent",null,3);
		x.put("dDVITC2Monitoring_INFO", new MTParameter(stInfo,23,true,1));
	
	}
	
	
	/**
	 * Merges values into ServiceStateTable under its lock and notifies the proxy at once.
	 */
	private void updateUI(Map<String, MTParameter> param){
		synchronized (ServiceStateTable) {
			ServiceStateTable.putAll(param);
		}
		
		notifyProxy();
	}
	
	/**
	 * Saves only once allDataReady is set; before that, flags change in memory but are not
	 * written.
	 */
	public void persistTcTxState(){
		if(allDataReady){
			Map<String, Integer> tmp = new HashMap<>();
			tmp.put("dTimecodeLTC1Enabled", this.isTimecodeLTC1toGSM ? 1 : 0 );
			tmp.put("dTimecodeVITC1Enabled", this.isTimecodeVITC1toGSM ? 1: 0);
			tmp.put("dTimecodeLTC2Enabled", this.isTimecodeLTC2toGSM ? 1: 0);
			tmp.put("dTimecodeVITC2Enabled", this.isTimecodeVITC2toGSM ? 1: 0);
			dataToSave.putAll(tmp);
			LatchUtilities.writePersistentData(data.token, dataToSave);
		}
	}
	
	/**
	 * Returns true and restarts the window when at least interval ms have passed since start_time,
	 * which is 1000 ms for _E037.
	 */
	private boolean shouldNotifyProxy(long interval) {
		long current_time = System.currentTimeMillis();
		long time_diff = current_time - start_time;
		if(time_diff >= interval){
			start_time = System.currentTimeMillis();
			return true;
		}
		return false;
	}
	
	protected Class<?>[] getSpecificCodebaseClasses(){
		return new Class[]{Eth3RefInterface.class};
	}
	
	/**
	 * Option key index 0 is the reference option and index 1 the PTP option.
	 */
	public void setRefOptionKey(String type, Object val) { 
		setKey("dRefOptionKey",0,val);
	}
	
	public void setPtpRefOptionKey(String type, Object val){
		setKey("dPtpRefOptionKey",1,val);
	}
	
	/**
	 * Expects eight hex digits and packs them into four bytes, so 1A2B3C4D gives 0x1A 0x2B 0x3C
	 * 0x4D. Other lengths send nothing, and non-hex text throws into the handler in setParam.
	 */
	protected void setKey(String key, int idx, Object val){
		String v = (String)val;
		if(v.length()==8){
			byte[] msg = new byte[7];
			msg[0] = 0x01;
			msg[1] = 0x08;
			msg[2] = (byte)idx;
			for(int i = 0; i < 4; i++){
				msg[3+i] = (byte) Integer.decode("0x"+v.substring(i*2, (i*2)+2)).intValue();

			}
			setCommand( 0x0108, msg, key, false);
		}
	}
	
	/**
	 * Bit 0 is the reference option and bit 1 the PTP option. A change to the PTP option rebuilds
	 * the source list and re-evaluates the PTP status, since both depend on it.
	 */
	private boolean _10B1(byte[] m, Map exMap){
		int val = m[0] & 1;
		if(option_ref != val){
			option_ref = val;
			exMap.put("dRefOptionStatus", ServiceConstants.IntegerParams[option_ref]);
		}
		val = (m[0] >> 1 ) & 1;
		if(option_ptp != val) {
			option_ptp = val;
			setReferenceSourceChoices( isPtpOptionEnabled(), exMap );
			updatePtpStatus(exMap);
			exMap.put("dPtpOptionStatus", ServiceConstants.IntegerParams[option_ptp]);
		}
		
		return true;
	}
	
	/**
	 * Rebuilds the source list with or without PTP, keeping Internal last to match _1125 and
	 * setRefSource; card type 0 disables REF-2 and REF-1 & REF-2. The choices array is replaced in
	 * the shared info object and republished.
	 */
	private void setReferenceSourceChoices(boolean ptpEnabled, Map<String, MTParameter> exMap) {
		MTChoice[] choices;
		if(ptpEnabled) {
			choices = new MTChoice[6];
			choices[0] = new MTChoice(LEX.GenericKeys[75],null,true);
			choices[1] = new MTChoice("REF-1",null,true);
			choices[2] = new MTChoice("REF-2",null,true);
			choices[3] = new MTChoice("REF-1 & REF-2",null,true);
			choices[4] = new MTChoice("PTP",null,true);
			choices[5] = new MTChoice("Internal",null,true);   
		}else{
			choices = new MTChoice[5];
			choices[0] = new MTChoice(LEX.GenericKeys[75],null,true);
			choices[1] = new MTChoice("REF-1",null,true);
			choices[2] = new MTChoice("REF-2",null,true);
			choices[3] = new MTChoice("REF-1 & REF-2",null,true);
			choices[4] = new MTChoice("Internal",null,true);
		}
		
		if(this.cardType == 0){
			choices[2].active = false;
			choices[3].active = false;
		}
			referenceSourceChoicesInfo.choices = choices;
			exMap.put("avRefOrigin_INFO", new MTParameter(referenceSourceChoicesInfo, 22 ,true ,2));
		
	}
	
	private void setPtpIPConfig_0(String type, Object val){
		setPtpIPConfig( 0, val);
	}
	
	private void setPtpIPConfig_1(String type, Object val){
		setPtpIPConfig( 1, val);
	}
	
	/**
	 * Expects three 4-byte arrays (IP, mask, gateway). It sends 0x1010 with the interface, a zero
	 * byte, the twelve address bytes and a trailing 1; any other array count sends nothing.
	 */
	private void setPtpIPConfig(int interf, Object val){
		byte[][] dataValue = (byte[][]) val;
		if(dataValue.length == 3){
			byte[] msg = new byte[17];
			msg[0] = 0x10;
			msg[1] = 0x10;
			msg[2] = (byte)interf;
			msg[3] = 0;
			System.arraycopy(dataValue[0], 0, msg, 4, 4);
			System.arraycopy(dataValue[1], 0, msg, 8, 4);
			System.arraycopy(dataValue[2], 0, msg, 12, 4);
			msg[16] = 1;
			setCommand(0x1010, msg, PTP_CONFIG_ETH[interf], false);
		}

	}
	
	/**
	 * Card source codes 3, 4 and 5 become UI 5, 3 and 4, and others stay the same; for example,
	 * card 4 gives UI 3, the LTC-2 choice.
	 */
	private int cardToServiceTC(int card){
		if(card == 4 || card == 5){
			card--;
		}
		else if(card == 3){
			card = 5;
		}
		return card;
	}
	
	/**
	 * Inverse of cardToServiceTC: UI 3, 4 and 5 become card 4, 5 and 3.
	 */
	private int serviceToCardTC(int service){
		if(service == 3 || service == 4){
			service++;
		}
		else if(service == 5){
			service = 3;
		}
		return service;
	}
	
	/**
	 * Reports only one failure when several bits are set, checking bits 0, 2, 3, 6, 1, 4 and 7 in
	 * that order. For example, 0x12 (bits 1 and 4) gives 2, Topsync, and 0x0A (bits 1 and 3) gives
	 * 4.
	 */
	private int hadwareFailureCardToService(byte message) {
		int fpgaError = message & 1; 
		if(fpgaError != 0)
			return 1; // [0x0001]: [FPGA Error]:
		int lmh1983_0Error = message & 4;
		if(lmh1983_0Error != 0)
			return 3; // [0x0004]: [LMH1983 (0) Error]:
		int lmh1983_1Error = message & 8;
		if(lmh1983_1Error != 0)
			return 4; // [0x0008]: [LMH1983 (1) Error]:
		int extInterruptError = message & 64;
		if(extInterruptError != 0)
			return 6; // [0x0040]: [Ext.Interrupt Error]:
		int topsyncError = message & 2;
		if(topsyncError != 0)
			return 2; // [0x0002]: [Topsync Error]	
		int cdce913_Error = message & 16;
		if(cdce913_Error != 0)
			return 5; // [0x0010]: [CDCE913 Error]:
		int spiFlashError = message & 128;
		if(spiFlashError != 0)
			return 7; // [0x0080]: [SPI flash failure]: 
			
		return 0; // right index for no detected failure error
	}
	
	private boolean isPtpOptionEnabled(){
		return ( this.option_ptp == 1 );
	}
	
	/**
	 * Picks the dRebootStatus index, PTP alarm and ptpStatusValue in priority order: card type 0,
	 * option off, reboot flag, no selected interface, then the selected interface's holdover (3),
	 * locking (2) or unlocked (0) status, and otherwise normal. For example, option on and ETH2
	 * selected with status 2 gives index 3 and value 1.
	 */
	private void updatePtpStatus(Map<String, MTParameter> exMap){
		if(this.cardType == 0){
			exMap.put("dRebootStatus",ServiceConstants.IntegerParams[6]);
			dispatchAlarm(ptpStatus, 0);
			ptpStatusValue = 0;
		}else if(!isPtpOptionEnabled()){
			exMap.put("dRebootStatus",ServiceConstants.IntegerParams[6]);
			dispatchAlarm(ptpStatus, -1);
			ptpStatusValue = -1;
		}else if(ptpConfigReboot != 0){
			exMap.put("dRebootStatus",ServiceConstants.IntegerParams[1]);
			dispatchAlarm(ptpStatus, 1);
			ptpStatusValue = 1;
		}else if(selectedEth == 0){
			exMap.put("dRebootStatus",ServiceConstants.IntegerParams[5]);
			dispatchAlarm(ptpStatus, 1);
			ptpStatusValue = 1;
		}else if ( (selectedEth == 1 && eth1Status == 3) || (selectedEth == 2 && eth2Status == 3)){ // PTP-HOLDOVER
			exMap.put("dRebootStatus",ServiceConstants.IntegerParams[2]);
			dispatchAlarm(ptpStatus, 1);
			ptpStatusValue = 1;
		}else if ( (selectedEth == 1 && eth1Status == 2) || (selectedEth == 2 && eth2Status == 2) ){ // PTP Locking...
			exMap.put("dRebootStatus",ServiceConstants.IntegerParams[3]);
			dispatchAlarm(ptpStatus, 1);
			ptpStatusValue = 1;
		}else if ( (selectedEth == 1 && eth1Status == 0) || (selectedEth == 2 && eth2Status == 0) ){ // PTP UnLOCKED
			exMap.put("dRebootStatus",ServiceConstants.IntegerParams[4]);
			dispatchAlarm(ptpStatus, 1);
			ptpStatusValue = 1;
		}else{
			exMap.put("dRebootStatus",ServiceConstants.IntegerParams[0]);
			dispatchAlarm(ptpStatus, 0);
			ptpStatusValue = 0;
		}
		// ptpStatusValue may have just changed, so the used-reference index is recomputed for the
		// PTP code.
		refreshRefUsed(exMap);
		if(!isPtpOptionEnabled()){
			dispatchAlarm(ptpEth1Presence, -1);
		}else if(eth1Status == 1){
			dispatchAlarm(ptpEth1Presence,0);
		}else if(eth1IpAddress.contentEquals("0.0.0.0")){
			dispatchAlarm(ptpEth1Presence,-1);
		}else{
			dispatchAlarm(ptpEth1Presence,1);
		}
		if(!isPtpOptionEnabled()){
			dispatchAlarm(ptpEth2Presence, -1);
		}else if(eth2Status == 1){
			dispatchAlarm(ptpEth2Presence,0);
		}else if(eth2IpAddress.contentEquals("0.0.0.0")){
			dispatchAlarm(ptpEth2Presence,-1);
		}else{
			dispatchAlarm(ptpEth2Presence,1);
		}
		
	}
	
	/**
	 * Adds or removes the alarms that card type 1 enables; _010B calls it on a type change.
	 */
	private void activateAdvancedAlarms(boolean activate){
		if(activate){
			alarmGrp.addLeafAlarm(alarmTimecodeLTC2);
			alarmGrp.addLeafAlarm(alarmTimecodeVITC2);
			alarmGrp.addLeafAlarm(ptpStatus);
			alarmGrp.addLeafAlarm(ptpEth1Presence);
			alarmGrp.addLeafAlarm(ptpEth2Presence);
		}else{
			alarmGrp.removeLeafAlarm(alarmTimecodeLTC2);
			alarmGrp.removeLeafAlarm(alarmTimecodeVITC2);
			alarmGrp.removeLeafAlarm(ptpStatus);
			alarmGrp.removeLeafAlarm(ptpEth1Presence);
			alarmGrp.removeLeafAlarm(ptpEth2Presence);
		}
	}
	


}
