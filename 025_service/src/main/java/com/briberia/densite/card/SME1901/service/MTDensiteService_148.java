package com.briberia.densite.card.SME1901.service;

import com.briberia.densite.card.SME1901.interfaces.SME1901_0148Interface;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTProfileData;
import com.briberia.icontrol.service.ServiceAlarm2;
import com.briberia.icontrol.service.alarm.DensiteGPISupportedAlarm;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixClassOwner;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixInterface;
import com.briberia.module.audioproc.interfaces.AudioProcClassOwner;
import com.briberia.module.audioproc.interfaces.AudioProcInterface;
import com.briberia.module.fiber.service.FiberModuleData;
import java.util.HashMap;
import java.util.Map;
import org.apache.log4j.Logger;

/**
 * Holds the audio processing and downmix helpers as the owner named by both owner interfaces.
 */
public class MTDensiteService_148 extends MTDensiteCardService2 implements SME1901_0148Interface,
																			AudioProcClassOwner,
																				AudioDownmixClassOwner {

	/**
	 * Keep this value fixed so that serialized instances stay compatible across builds.
	 */
	private static final long serialVersionUID = 1L;		
	private static final Logger log = Logger.getLogger(MTDensiteService_148.class);
	
	/**
	 * No initializer, so this stays null until assigned.
	 */
	HashMap<String, ParametizedMethod> serviceCommands;
	
	private int testType;
	private int rearType;
	private int ethernetUnlockedState;	
	private String ipAddress, networkMask, gateway, macAddress;
	private int ethDuplexSpeed;	
	
	public static final int[] FIBER_MODULES_IN1 = new int[] {132,
																2,
																31,
																32,
																128,
																133,
																130,
															};
	public static final int[] FIBER_MODULES_OUT1 = new int[] {131};	
	
	private int fiberSpecificType;	
	private FiberModuleData fiberModule = new FiberModuleData();
	private int fiberModuleType;
	
	protected int videoFormat;
	private int videoInputMode;
	private int level3G;
	private int isProgressive = 0;
	protected int formatRatio = 0;
	private int formatMode = 0;
	//Aici am pus indexul pt fiber
		
	private static final int OPTICAL_INDEX = 1;
	private static final int ELECTRICAL_INDEX = 0;

	/**
	 * Two slots, indexed by ELECTRICAL_INDEX (0) and OPTICAL_INDEX (1). Any other index throws.
	 */
	private int[] signalStatuses = new int[2];
	private int[] signalBitrates = new int[2];

	/**
	 * Signal status codes are 1 warning, 2 error, 3 OK and 4 disabled. Code 0
	 * (signalStatusUnknown, below) is what a fresh slot in signalStatuses holds.
	 */
	private int singalStatusWarning = 1;
	private int signalStatusError = 2;
	private int signalStatusOK = 3;
	private int signalStatusDisabled = 4;
	/**
	 * A bitrate of 0 marks an error, which is also the starting value of every slot in
	 * signalBitrates.
	 */
	private int signalBitrateError = 0;

	/**
	 * Three separate format codes, 26, 27 and 28. Keep them distinct so that no signal, no lock
	 * and unknown can be told apart.
	 */
	private int signalFormatNoSignal = 26;
	private int signalFormatNoLock = 27;
	private int signalFormatUnknown = 28;
	private int signalStatusUnknown = 0;	
	
	private int ccPrensence;
	private int teletextPresence;
	private int[] teletextPagePresence = new int[2];
	private int[] teletextSubPresence = new int[2];
	private int[] teletextPages = new int[2];
	private int vitcPresence;
	private int ltcPresence;

	private int afdPresence;
	private int afdFlag;
	private int vliFlag;
	private int vliPresence;
	private int wssFlag;
	private int wssPresence;	

	private int[] groupVal = new int[4];
	private int[] pcmVal = new int[16];

	private ServiceAlarm2[] logID_AudGrp;
	
	//download mix stuff
	protected AudioProcInterface audioProcClass;	
	protected AudioDownmixInterface downmixClass;
	
	private int downmixMode;
	private int downmixType;
	private int downmixSrcL;
	private int downmixSrcR;
	private int downmixSrcC;
	private int downmixSrcLFE;
	private int downmixSrcLS;
	private int downmixSrcRS;
	private int downmixLvlLRL;
	private int downmixLvlC;
	private int downmixLvlLFE;
	private int downmixLvlS;
	
	//streaming	
	protected int[] streamingEnable = new int[2];
	protected int streamingProtocol;
	/**
	 * Both slots start as null, not as empty strings.
	 */
	private String[] streamingPorts = new String[2];
	private String[] streamingIPs = new String[2];
	
	private boolean firstTimeReceivingChannels;
	//audio codec input type is ANALOG OR DIGTIAL
	private int audioCodecInputType;
	//audio codec selected channels
	private int[] audioCodecSelectedChannels = new int[2];
	
	private int audioCodecDdPassthrough;
	private int audioCodecEncoding;
	
	private int leftChannelOnUI;
	private int rightChannelOnUI;
	
	///VCC///
	protected int audioCodecMain1080;
	protected int audioCodecProxy1080;
	
	protected int audioCodecMain720;
	protected int audioCodecProxy720;
	
	protected int audioCodecMainSD;
	protected int audioCodecProxySD;
	
	protected int videoCodecForceProgressive;
	
	///Audio Video///
	private static Map<Integer, Integer> indexToValues1080Map; 
	private static Map<Integer, Integer> indexToValues720Map;
	private static Map<Integer, Integer> indexToValuesSDMap;
	private static Map<Integer, Integer> indexToValues1080ProxyMap;
	private static Map<Integer, Integer> indexToValues720ProxyMap;
	private static Map<Integer, Integer> indexToValuesSDProxyMap;
	
	private static Map<String, Map<Integer, Integer>> indexToValuesMasterMap;
	
	private long lastPresetTime;
	private boolean isLoaded;
	private int userMode;
	
	/**
	 * This is a monitor object. Keep the same instance for the object's lifetime, because a thread
	 * waiting on a replaced monitor would never be notified.
	 */
	private Object syncWait = new Object();
	
	//inputa, outputa	
	private int inputConfigs;
	private int[] opticalConfigs = new int[2];
	private int[] reclockerConfigs = new int[2];
	
	private long lastMajorLoadTime;
	
	//GPI part
	private HashMap<String, Integer> alarmsVal;
	private HashMap<String, Integer> alarmsLEDVal;
	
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
	
	//warning alarms from 148
	private ServiceAlarm2 alarmAFDAbsence,
							alarmVLIAbsence,
							alarmWSSAbsence,
							alarmDolbyMetadataAbsence,
							alarmClosedCaptioningAbsence,
							alarmTeletextAbsence,
							alarmTimecodeAbsence;
	
	//alarm test enabled
	private ServiceAlarm2 alarmTestEnabled;

	private ServiceAlarm2 alarmEthernetLinkDown;
	
	//dolby metadata
	private int dolbyMetaSource;
	private int dolbyMetaLine;
	private int dolbyMetaIndex;
	private int dolbyMetaPresence;
		
	//profile part
	private boolean waitForProfile;
	/**
	 * This is the monitor paired with waitForProfile. pData holds the received profile.
	 */
	private Object waitProfileObject = new Object();
	private MTProfileData pData;

	//when Service is writing profile on the card
	private boolean waitForWritingProfile;
	private boolean writeProfileFailed;
	private boolean waitForWritingProfile_Nack;
	/**
	 * This is the monitor paired with the write flags above. Set the flags before notifying so a
	 * woken waiter reads the outcome.
	 */
	private Object waitWritingProfileObject = new Object();	
	
	/**
	 * This map is shared by all instances of the class, not held per card.
	 */
	protected static HashMap<String, MTParameter> staticParamInfo = new HashMap<String, MTParameter>();	
	
}
