package com.briberia.densite.card.SME1901.service;

import com.briberia.densite.card.SME1901.interfaces.SME1901_0148Interface;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.module.audiodownmix.AudioDownmixClass;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixClassOwner;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixInterface;
import com.briberia.module.audioproc.AudioProcClass;
import com.briberia.module.audioproc.interfaces.AudioProcClassOwner;
import com.briberia.module.audioproc.interfaces.AudioProcInterface;
import java.rmi.RemoteException;
import java.util.HashMap;

import net.jini.core.entry.Entry;
import net.jini.lookup.entry.ServiceInfo;
import org.apache.log4j.Logger;

/**
 * Service for the SME-1901 card.
 */
public class MTDensiteService_148 extends MTDensiteCardService2 implements
		SME1901_0148Interface, AudioProcClassOwner, AudioDownmixClassOwner {

	private static final Logger log = Logger.getLogger(MTDensiteService_148.class);

	/**
	 * Maps each incoming command key to its handler. It stays null until initServiceCommands runs.
	 */
	HashMap<String, ParametizedMethod> serviceCommands;
	
	private int testType; // status: 0: Test OK, 1: Diag failed
	private int rearType; // status: 0: SFP SW (on rear panel), 1: SFP HD-SDI (on card byte8), 2: DREAMCHIP (on card byte8)
	private int ethernetUnlockedState; // status: 0: Unlocked, 1: Locked
	private String ipAddress;
	private String networkMask;
	private String gateway;
	private String macAddress;
	private int ethDuplexSpeed; // status: 0: TG_DUPLEX_SPD, 1: FULL_DUPLEX_SPD
	
	private int fiberSpecificType; // status: 0: Unknown, 1: 3GXXXDRAF(TX), 2: 3GXXXD5F(RX)
	private int fiberModuleType; // status: 0: None/Unknown, 1: cxr, 2: sfp
	
	// Sync Status
	protected int videoFormat; // value: formatName
	private int videoInputMode; // status: 0: HD Mode, 1: 3G Mode
	private int level3G; // status: 0: Bypassed or ??, 1: Level A, 2: Level B
	private int[] signalStatuses = new int[2]; // status: 0: Unstable, 1: Locked
	private int[] signalBitrates = new int[2]; // value: 0: NA, 1: 270 Mbs, 2: 360 Mbps, 3: 270*1.001 Mbps, 4: 360*1.001 Mbps, 5: 1.485 Gbps, 6: 0, 7: 1.485/1.001 Gbps
	private int ccPrensence; // status: 0: Absent, 1: Present
	private int teletextPresence; // status: 0: Absent, 1: Present
	private int[] teletextPagePresence = new int[2]; // status: 0: Absent, 1: Present
	private int[] teletextSubPresence = new int[2]; // status: 0: Absent, 1: Present
	private int[] teletextPages = new int[2]; // value: (hex)
	private int vitcPresence; // status: 0: Absent, 1: Present
	private int ltcPresence; // status: 0: Absent, 1: Present
	private int afdPresence; // status: 0: Absent, 1: Present
	private int afdFlag; // status: 0: Unlocked, 1: Locked
	private int vliFlag; // status: 0: Unlocked, 1: Locked
	private int vliPresence; // status: 0: Absent, 1: Present
	private int wssFlag; // status: 0: Unlocked, 1: Locked
	private int wssPresence; //status: 0: Absent, 1: Present
	
	// Audio Monitoring
	private int groupVal[] = new int[4]; // status: Audio Level/Peak values
	private int pcmVal[] = new int[16]; // status: Audio PCM Pair count values

	// Downmix
	protected AudioProcInterface audioProcClass;
	protected AudioDownmixInterface downmixClass;
	private int downmixMode; // status: 0: Surround, 1: Stereo
	private int downmixType; // status: 0: LT/RT, 1: LO/RO
	private int downmixSrcL; // status: Value of selected channel as int
	private int downmixSrcR; // status: Value of selected channel as int
	private int downmixSrcC; // status: Value of selected channel as int
	private int downmixSrcLFE; // status: Value of selected channel as int
	private int downmixSrcLS; // status: Value of selected channel as int
	private int downmixSrcRS; // status: Value of selected channel as int
	private int downmixLvlLRL; // status: -1, 0, or 1
	private int downmixLvlC; // status: -1, 0, or 1
	private int downmixLvlLFE; // status: -1, 0, or 1
	private int downmixLvlS; // status: -1, 0, or 2
	
	// C101 (Encoding) Handler
	/* length of 2 is because 1 for main and 1 for proxy
	 * so we can get and save info about each one of them separately
	 */
	protected int[] streamingEnable = new int[2];
	protected int streamingProtocol; // status: 2: RTSP, 3: MIMIC, 4: HLS
	/**
	 * Index 0 is main and index 1 is proxy, as for streamingEnable.
	 */
	private String[] streamingPorts = new String[2];
	private String[] streamingIPs = new String[2];
	private boolean firstTimeReceivingChannels;
	private int audioCodecInputType; //status: 0: SDI INPUT, 1: AESEBU INPUT
	private int[] audioCodecSelectedChannels = new int[2]; //status: -1: unState, 0: Left Channel Selected, 1: Right Channel Selected
	private int audioCodecDdPassthrough; //0: Dolby Enabled, 1: Dolby Disabled
	private int audioCodecEncoding; //0: MPEG Encoding: 1: AAC Encoding
	private int leftChannelOnUI; // this is used for auto right = left+1 calculation
	private int rightChannelOnUI;
	protected int audioCodecMain1080;
	protected int audioCodecProxy1080;
	protected int audioCodecMain720;
	protected int audioCodecProxy720;
	protected int audioCodecMainSD;
	protected int audioCodecProxySD;
	protected int videoCodecForceProgressive; //-1: UnState, 0: Auto 1: No Force 2: Force Progressive 3: Force Interlaced 4: Force HLS
	private int userMode;
	private int inputConfigs;
	private int[] opticalConfigs = new int[2];
	private int[] reclockerConfigs = new int[2];

	// AUDIO DOLBY METADATA
	private int dolbyMetaSource; // status: 0: NONE, 1: VANC, 2: SMPTE337, 3: Line Based, 4: Index Based
	private int dolbyMetaLine; // status: 11-1234 or 582-1234
	private int dolbyMetaIndex;
	private int dolbyMetaPresence; // status: 0: Absent, 1: Present
	
	/**
	 * Created empty on each initClassVariables call.
	 */
	private HashMap<String, Integer> alarmsLEDVal;
	
	public MTDensiteService_148() throws RemoteException {

		// Order matters: the alarm handler is created before the variables, and the variables
		// (with the audio classes and command table) are set up last.
		super();
		logServiceStarted();
		createServiceAlarmHandler();
		initClassVariables();
	}

	protected void logServiceStarted() {
		log.info("Service " + getDeviceName() + " started");
	}

	private void initServiceCommands() {
		try {
			// Every handler is looked up by name with this (String, Object, Object) signature, so
			// renaming a handler or changing its parameters makes its registration fail. Any
			// exception is only logged, which can leave serviceCommands null or only partly
			// filled.
			Class<?>[] params = { Class.forName("java.lang.String"), Class.forName("java.lang.Object"), Class.forName("java.lang.Object") };
			serviceCommands = new HashMap<String, ParametizedMethod>();

			// set Commands
			registerHandler(serviceCommands,"vTest","setTestType",params,null);
			registerHandler(serviceCommands,"dIPConfig","setIPConfig",params,null);
			registerHandler(serviceCommands,"dEthPortSpeed","setEthDuplexSpeed",params,null);
			registerHandler(serviceCommands,"dLoadConfig","loadConfig",params,null);
			registerHandler(serviceCommands,"dSaveConfig","saveConfig",params,null);
			registerHandler(serviceCommands,"dUserMode","setUserMode",params,null);
			registerHandler(serviceCommands,"dInputConfig1","setInputConfig",params,null);
			registerHandler(serviceCommands,"dReclockerConfig1","setReclockerConfig",params,null);
			
			// Teletext
			for(int i = 0; i < SME1901_0148Interface.VIDEO_METADATA_TELETEXT_PAGE.length ; i++)
				registerHandler(serviceCommands,SME1901_0148Interface.VIDEO_METADATA_TELETEXT_PAGE[i] , "setTeletextPage", params, i);
			
			// Downmix
			registerHandler(serviceCommands,"dDnMixMode","setDownmixConfig",params,"dDnMixMode");
			registerHandler(serviceCommands,"dDnMixLvl","setDownmixConfig",params,"dDnMixLvl");
			registerHandler(serviceCommands,"dDnMixInLeft","setDownmixConfig",params,"dDnMixInLeft");
			registerHandler(serviceCommands,"dDnMixInRight","setDownmixConfig",params,"dDnMixInRight");
			registerHandler(serviceCommands,"dDnMixInCenter","setDownmixConfig",params,"dDnMixInCenter");
			registerHandler(serviceCommands,"dDnMixInLFE","setDownmixConfig",params,"dDnMixInLFE");
			registerHandler(serviceCommands,"dDnMixInLs","setDownmixConfig",params,"dDnMixInLs");
			registerHandler(serviceCommands,"dDnMixInRs","setDownmixConfig",params,"dDnMixInRs");
			registerHandler(serviceCommands,"dDnMixCenter","setDownmixConfig",params,"dDnMixCenter");
			registerHandler(serviceCommands,"dDnMixLFE","setDownmixConfig",params,"dDnMixLFE");
			registerHandler(serviceCommands,"dDnMixSurround","setDownmixConfig",params,"dDnMixSurround");
			
			// C101 Handler 
			registerHandler(serviceCommands,"dAUDIO_CODEC_ENCODING", "setAudioCodecConfigEncoding", params,"dAUDIO_CODEC_ENCODING");
			registerHandler(serviceCommands,"dAUDIO_CODEC_LEFT_CHANNEL_INPUT", "setAudioCodecInputLeft", params,null);
			registerHandler(serviceCommands,"dAUDIO_CODEC_RIGHT_CHANNEL_INPUT", "setAudioCodecInputRight", params,null);
			registerHandler(serviceCommands,"dAUDIO_CODEC_INPUT_TYPE", "setAudioCodecInputType", params,null);
			registerHandler(serviceCommands,"dAUDIO_CODEC_DD_PASSTHROUGH", "setAudioCodecDdPassthrough", params,null);
			
			registerHandler(serviceCommands,"dAUDIO_CODEC_STREAMING_1080_MAIN", "setEncodingVideoConfig", params, "dAUDIO_CODEC_STREAMING_1080_MAIN");
			registerHandler(serviceCommands,"dAUDIO_CODEC_STREAMING_1080_PROXY", "setEncodingVideoConfig", params, "dAUDIO_CODEC_STREAMING_1080_PROXY");
			registerHandler(serviceCommands,"dAUDIO_CODEC_STREAMING_720_MAIN", "setEncodingVideoConfig", params, "dAUDIO_CODEC_STREAMING_720_MAIN");
			registerHandler(serviceCommands,"dAUDIO_CODEC_STREAMING_720_PROXY", "setEncodingVideoConfig", params, "dAUDIO_CODEC_STREAMING_720_PROXY");
			registerHandler(serviceCommands,"dAUDIO_CODEC_STREAMING_SD_MAIN", "setEncodingVideoConfig", params, "dAUDIO_CODEC_STREAMING_SD_MAIN");
			registerHandler(serviceCommands,"dAUDIO_CODEC_STREAMING_SD_PROXY", "setEncodingVideoConfig", params, "dAUDIO_CODEC_STREAMING_SD_PROXY");
			registerHandler(serviceCommands,"dVIDEO_CODEC_FORCE_PROGRESSIVE", "setEncodingVideoConfig", params, "dVIDEO_CODEC_FORCE_PROGRESSIVE");
			// Unlike the other handlers, the restart handler receives the constant 1 as its extra
			// parameter.
			registerHandler(serviceCommands,"dRESTART_CODEC", "setRestartEncoder", params, 1);
			registerHandler(serviceCommands,"dSTREAMING_CONFIG", "setStreamingConfig", params, null);
			
			// Dolby
			registerHandler(serviceCommands,"dDOLBY_METADATA_SOURCE", "setDolbyMetadata", params, "dDOLBY_METADATA_SOURCE");
			registerHandler(serviceCommands,"dDOLBY_METADATA_SOURCE_LINE", "setDolbyMetadata", params, "dDOLBY_METADATA_SOURCE_LINE");
			registerHandler(serviceCommands,"dDOLBY_METADATA_SOURCE_INDEX", "setDolbyMetadata", params, "dDOLBY_METADATA_SOURCE_INDEX");
			
			registerHandler(serviceCommands,"dRESET_IP", "resetIPConfiguration", params, null);
			registerHandler(serviceCommands,"dLoadFactory", "loadFactory", params, null);
			registerHandler(serviceCommands,"dProfile", "setProfileData", params, null);
			
		} catch (Exception e) {
			log.warn("initServiceComamnd failled: " + e.getMessage());
		}
	}

	private void setAudioCodecInputLeft(String type, Object val, Object additionaleParameter) {

		// Integer.MAX_VALUE is the only result treated as "no new value". The new value is bounded
		// to 0..15, the range of channel indexes.
		int value = DensiteByteParser.getNewIntVal(type,(Integer) val, leftChannelOnUI, 0, 15);
		if (value != Integer.MAX_VALUE) {
			leftChannelOnUI = value;
			// The right channel follows the left one, clamped to the last of the 16 channels. For
			// example, left 3 gives right 4, and left 15 gives right 15, not 16.
			byte rightChAutoVal = (byte) (leftChannelOnUI + 1);
			if (rightChAutoVal > 15)
				rightChAutoVal = 15;

			// if the input type is SDI, send the command;
			// otherwise update the table manually
			if (audioCodecInputType == 0) // sdi inputs
			{
				// Frame layout: bytes 0-1 carry opcode 0x1327 high byte first, byte 2 is the left
				// channel, byte 3 the right channel, byte 4 the encoding and byte 5 the
				// passthrough. Every codec setter resends the whole frame, so the fields it does
				// not change must still hold their current values.
				byte[] msg = new byte[6];
				msg[0] = 0x13;
				msg[1] = 0x27;
				msg[2] = (byte) (leftChannelOnUI);
				msg[3] = (byte) rightChAutoVal;
				msg[4] = (byte) audioCodecEncoding;
				// Passthrough sits at bit 2 of byte 5, so a value of 1 is sent as 0x04.
				msg[5] = (byte) (audioCodecDdPassthrough << 2);
				setCommand(0x1327, msg, "dAUDIO_CODEC_LEFT_CHANNEL_INPUT", false);
			} else {
				// For a non-SDI input nothing is sent to the card. Only the state table and the
				// proxies are updated, with both channels taken from the UI values.
				ServiceStateTable.put("dAUDIO_CODEC_LEFT_CHANNEL_INPUT", ServiceConstants.IntegerParams[leftChannelOnUI]);
				ServiceStateTable.put("dAUDIO_CODEC_RIGHT_CHANNEL_INPUT", ServiceConstants.IntegerParams[rightChAutoVal]);
				rightChannelOnUI = rightChAutoVal;
				notifyProxyListeners();
			}

		}
	}

	private void setAudioCodecInputRight(String type, Object val, Object additionaleParameter) {
		int value = DensiteByteParser.getNewIntVal(type, (Integer) val, rightChannelOnUI, 0, 15);
		if (value != Integer.MAX_VALUE) {
			rightChannelOnUI = value;
			if (audioCodecInputType == 0) // sdi inputs
			{
				byte[] msg = new byte[6];
				msg[0] = 0x13;
				msg[1] = 0x27;
				msg[2] = (byte) (leftChannelOnUI);
				msg[3] = (byte) rightChannelOnUI;
				msg[4] = (byte) audioCodecEncoding;
				msg[5] = (byte) (audioCodecDdPassthrough << 2);
				setCommand(0x1327, msg, "dAUDIO_CODEC_RIGHT_CHANNEL_INPUT", false);
			} else {
				ServiceStateTable.put("dAUDIO_CODEC_RIGHT_CHANNEL_INPUT", ServiceConstants.IntegerParams[rightChannelOnUI]);
				notifyProxyListeners();
			}

		}
	}

	private void setAudioCodecInputType(String type, Object val, Object additionaleParameter) {
		int value = DensiteByteParser.getNewIntVal(type, (Integer) val, audioCodecInputType, 0, 15);
		if (value != Integer.MAX_VALUE) {
			// An input type of 0 sends the UI channel pair. Any other value sends the fixed pair
			// 24 and 25 instead, so the UI channels are kept for a later switch back to SDI.
			if (value == 0) // sdi inputs
			{
				byte[] msg = new byte[6];
				msg[0] = 0x13;
				msg[1] = 0x27;
				msg[2] = (byte) (leftChannelOnUI);
				msg[3] = (byte) rightChannelOnUI;
				msg[4] = (byte) audioCodecEncoding;
				msg[5] = (byte) (audioCodecDdPassthrough << 2);
				setCommand(0x1327, msg, "dAUDIO_CODEC_RIGHT_CHANNEL_INPUT", false);
			} else {
				// 24 is AES input and 25 is AESEBU2
				byte[] msg = new byte[6];
				msg[0] = 0x13;
				msg[1] = 0x27;
				msg[2] = (byte) (24);
				msg[3] = (byte) (25);
				msg[4] = (byte) audioCodecEncoding;
				msg[5] = (byte) (audioCodecDdPassthrough << 2);
				setCommand(0x1327, msg, "dAUDIO_CODEC_RIGHT_CHANNEL_INPUT", false);
			}

		}
	}

	private void setAudioCodecDdPassthrough(String type, Object val, Object additionaleParameter) {

		int value = 0;
		if (value != Integer.MAX_VALUE) {
			byte[] msg = new byte[6];
			msg[0] = 0x13;
			msg[1] = 0x27;
			msg[2] = (byte) (leftChannelOnUI);
			msg[3] = (byte) rightChannelOnUI;
			msg[4] = (byte) audioCodecEncoding;
			msg[5] = (byte) (value << 2);
			setCommand(0x1327, msg, "dAUDIO_CODEC_DD_PASSTHROUGH", false);
		}

	}

	/**
	 * -1 marks a status as not yet received from the card. The channel defaults 0 and 1 keep the
	 * right = left + 1 rule.
	 */
	private void initClassVariables() {

		testType = -1;
		rearType = -1;
		ethernetUnlockedState = -1;
		ipAddress = "";
		networkMask = "";
		gateway = "";
		macAddress = "";
		ethDuplexSpeed = -1;
		userMode = 0;
		fiberSpecificType = -1;
		fiberModuleType = -1;
		videoFormat = -1;
		videoInputMode = -1;
		level3G = -1;
		ccPrensence = -1;
		teletextPresence = -1;
		vitcPresence = -1;
		ltcPresence = -1;
		afdFlag = -1;
		afdPresence = -1;
		vliFlag = -1;
		vliPresence = -1;
		wssFlag = -1;
		wssPresence = -1;

		downmixMode = -1;
		downmixType = -1;
		downmixSrcL = -1;
		downmixSrcR = -1;
		downmixSrcC = -1;
		downmixSrcLFE = -1;
		downmixSrcLS = -1;
		downmixSrcRS = -1;
		downmixLvlLRL = -1;
		downmixLvlC = -1;
		downmixLvlLFE = -1;
		downmixLvlS = -1;
		audioCodecEncoding = -1;
		audioCodecInputType = -1;
		audioCodecSelectedChannels[0] = 0;
		audioCodecSelectedChannels[1] = 1;
		audioCodecDdPassthrough = 0;
		audioCodecProxy1080 = 5;

		audioCodecMain1080 = -1;
		audioCodecProxy720 = -1;
		audioCodecMain720 = -1;
		audioCodecProxySD = -1;
		audioCodecMainSD = -1;
		videoCodecForceProgressive = -1; 

		dolbyMetaIndex = -1;
		dolbyMetaLine = -1;
		dolbyMetaPresence = -1;
		dolbyMetaSource = -1;
		leftChannelOnUI = 0;
		rightChannelOnUI = 1;
		inputConfigs = -1;
		firstTimeReceivingChannels = true;

		streamingProtocol = -1;
		initArray(opticalConfigs,-1);
		initArray(reclockerConfigs,-1);
		initArray(signalStatuses,-1);
		initArray(signalBitrates,-1);
		initArray(teletextPagePresence,-1);
		initArray(teletextSubPresence,-1);
		initArray(teletextPages,-1);
		initArray(groupVal,-1);
		initArray(pcmVal,-1);
		initArray(streamingEnable,-1);
		// Streaming addresses start as loopback and ports as "-1" until the card reports real
		// ones.
		initArray(streamingIPs,"127.0.0.1");
		initArray(streamingPorts,"-1");

		alarmsLEDVal = new HashMap<>();
		
		// creating Audio Classes
		try {
			// A failure here is only logged. The field then stays null, and its configuration
			// below is skipped.
			audioProcClass = new AudioProcClass();
		} catch (Exception e) {
			log.error("Error creating " + AudioProcClass.class.getName());
		}

		if (audioProcClass != null) {
			try {

				audioProcClass.setGenericParamOwner(this);
				// 16 pairs matches the length of pcmVal.
				audioProcClass.setChannelPairCount(16);
				audioProcClass.initialize();

			} catch (Exception e) {

				log.error("Error configuring " + AudioProcClass.class.getName());
			}

		}

		try {
			downmixClass = new AudioDownmixSMEClass();
		} catch (Exception e) {
			log.error("Error creating " + AudioDownmixSMEClass.class.getName());
		}

		if (downmixClass != null) {
			try {

				downmixClass.setGenericParamOwner(this);
				// 16 channels matches the 0..15 range used for channel selection.
				downmixClass.setChannelCount(16);
				downmixClass.setMetadataPathCount(1);
				downmixClass.initialize();

			} catch (Exception e) {

				log.error("Error configuring " + AudioDownmixClass.class.getName());
			}

		}

		// initialized last
		initServiceCommands();
	}
	
	private void initArray(int a[],int val)
	{
		for(int i= 0; i < a.length; i++)
			a[i] = val;
	}
	
	private void initArray(String a[],String val)
	{
		for(int i= 0; i < a.length; i++)
			a[i] = val;
	}

	@Override
	protected void reinit() {
		super.reinit();
	}

	/**
	 * getEntries runs parseVersion before the service entries are built, and both happen before
	 * the alarms and init.
	 */
	protected void doExtraInit() {
		setThreadCodebase();
		entrys = getEntries();
		initAlarms(getDeviceName());
		init();
	}

	protected void processPostInit() {
		initServiceAlarmHandler(data.token, alarmGrp);
		notifyProxy();
	}

	private Entry[] getEntries() {
		parseVersion();
		String panelName = "SME1901_148";
		ServiceInfo serviceInfo = createServiceInfo(deviceName, deviceName, "1.30", "0935-0100-020", null);
		return createEntries(deviceName, "Monitoring Streaming Media encoder and 3Gbps HD-SDI Distribution Amplifier", panelName, serviceInfo, panelName, SME1901_0148Interface.class);
	}

	public String getDeviceName() {
		return "SME-1901";
	}

	/**
	 * Maps a request opcode to the opcode of its reply, which is request + 1 for every listed
	 * entry (for example 0x1020 gives 0x1021). Any other opcode, including 0x1327, returns -1.
	 * 0x11f4 is both the reply to 0x11f3 and a request answered by 0x11f5.
	 */
	protected int getReceptionOpcode(int opc) {
		switch (opc) {
		case 0x0044:
			return 0x0045;
		case 0x1020:
			return 0x1021;
		case 0x1026:
			return 0x1027;
		case 0x1032:
			return 0x1033;
		case 0x104d:
			return 0x104e;
		case 0x1083:
			return 0x1084;
		case 0x1085:
			return 0x1086;
		case 0x1100:
			return 0x1101;
		case 0x1135:
			return 0x1136;
		case 0x11f3:
			return 0x11f4;
		case 0x11f4:
			return 0x11f5;
		case 0x11f6:
			return 0x11f7;
		case 0x11f9:
			return 0x11fa;
		case 0x120c:
			return 0x120d;
		case 0x120e:
			return 0x120f;
		case 0x1211:
			return 0x1212;
		case 0x1214:
			return 0x1215;
		case 0x121c:
			return 0x121d;
		case 0x12f3:
			return 0x12f4;
		case 0x12f5:
			return 0x12f6;
		case 0x1320:
			return 0x1321;
		case 0x1325:
			return 0x1326;
		case 0x1330:
			return 0x1331;

		default:
			return -1;
		}
	}

}
