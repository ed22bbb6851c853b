/*
 * Runs the control service for an LNS-3901 line synchronizer card. It sends status requests to the
 * card, decodes each reply into published parameters, dashboard status entries and alarms, and
 * turns parameter changes from clients into command messages for the card. Replies arrive in
 * messageReceived, which routes them by opcode to decoders; these keep the last decoded values in
 * fields and publish only what changed. checkReference, checkInputStatus and checkTimingValue
 * rebuild combined texts from several of those fields, so more than one kind of reply can trigger
 * them. The thumbnail, RALM and video line delayer helpers get their own opcodes and parameters,
 * and call back through the owner interfaces and the inner communication handler. doExtraInit must
 * run before parameters are set or replies are handled, because it registers the command handlers,
 * loads persisted data, creates the delayer feature and builds the alarms.
 */
package com.briberia.densite.card.LNS3901.service;

import com.briberia.densite.card.LNS3901.interfaces.LNS3901_0142Interface;
import com.briberia.densite.core.common.MTDensiteCommand;
import com.briberia.densite.core.services.LatchUtilities;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.densite.core.services.api.MTDensiteService;
import com.briberia.densite.coreconstants.ParameterConstantsHelper;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.densite.ui.widgets.Dashboard;
import com.briberia.densite.ui.widgets.services.ImageStore;
import com.briberia.feature.api.Alarmable;
import com.briberia.feature.api.ServiceFeature;
import com.briberia.feature.api.ServiceFeaturesCommunicationHandler;
import com.briberia.feature.api.ui.PanelFeaturesContainer;
import com.briberia.feature.videolinedelayer.VideoLineDelayerFeature;
import com.briberia.feature.videolinedelayer.ui.VideoLineDelayerUIFeature;
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParamInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTStatus;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.service.ServiceAlarm2;
import com.briberia.icontrol.service.ServiceAlarmCommand;
import com.briberia.icontrol.service.ServiceAlarmGroup;
import com.briberia.icontrol.service.ServiceAlarmHandler;
import com.briberia.icontrol.service.alarm.DensiteGPISupportedAlarm;
import com.briberia.icontrol.service.alarm.LEDConfigSupportedAlarm;
import com.briberia.icontrol.service.alarm.StatusLogAlarm;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.module.api.GenericParamInterface;
import com.briberia.module.ralm.RALMClass;
import com.briberia.module.ralm.interfaces.RALMClassOwner;
import com.briberia.module.ralm.interfaces.RALMInterface;
import com.briberia.module.ralm.ui.RALMPanel;
import com.briberia.module.thumbnail.ThumbnailClass;
import com.briberia.module.thumbnail.interfaces.ThumbnailClassOwner;
import com.briberia.module.thumbnail.interfaces.ThumbnailInterface;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.jini.core.entry.Entry;
import net.jini.lookup.entry.ServiceInfo;

import org.apache.log4j.Logger;

public class MTDensiteService_142 extends MTDensiteCardService2 implements LNS3901_0142Interface,
        ThumbnailClassOwner, RALMClassOwner {
  private static final long serialVersionUID = 1L;

  static final Logger log = Logger.getLogger(MTDensiteService_142.class);

  /**
   * Boolean.getBoolean is true only when the system property icontrol.solo is set to "true",
   * ignoring case.
   */
  protected static boolean isSolo = Boolean.getBoolean("icontrol.solo");
  /**
   * Stays -1 from initialize until getEntries sets it to 110. While it is -1, getParamInfos
   * returns the firmware warning infos and getInitializationCommands returns null.
   */
  private int serviceVersion;

  /**
   * Rear code decoded by processCardStatus. 0 and 1 are the two known rears, 2 is absent and 3 is
   * undefined, matching the order of the dRearType_INFO status entries.
   */
  private int rearVal;

  /**
   * Persisted settings for this card token. doExtraInit seeds it from disk, the thumbnail and RALM
   * save callbacks merge into it, and saveData writes the whole map back.
   */
  protected HashMap<String, Object> dataToSave = new HashMap<String, Object>();
  /**
   * True only while processPostInit replays saved data into the helpers, so saveData skips writing
   * during the replay.
   */
  private boolean prossPostInitInProgress;

  /**
   * Maps a parameter key to the handler Method registered by registerHandlers; setParam looks here
   * before any helper.
   */
  protected Map serviceCommands;

  /**
   * Last 0x1031 video status payload. checkReference reads byte 1 and checkInputStatus reads byte
   * 2 from it, and both do nothing while it is null.
   */
  private byte[] inStatusBytes;
  /**
   * initialize sets each of these decoded state fields to -1, a value no decoded bit or field
   * takes, so the first reply always counts as a change and is published.
   */
  private int refUrs, refUrs2997, refUrs25, refExt;
  private int refOriginVal, refOriginUsed;
  /**
   * Status value last computed by checkReference. checkTimingValue waits while it is -1 and shows
   * Missing Reference whenever it is not 1.
   */
  private int refOK;
  private int ursFormatVal;
  private int in1VidError, inStatus, in1Carrier;
  private int inForcedFormat, inFormat;
  @SuppressWarnings("unused")
  private final int levelBDualStreamStatus = -1;
  private int rearPresence;
  private int refMissing;
  private int refMismatch;
  /**
   * Last 0x112e timing payload. Bytes 0-3 hold the line offset and bytes 4-7 the float bits that
   * checkTimingValue reads.
   */
  private byte[] timingBytes;
  /**
   * Last text published as dTimingValue. The timing text alarm fires only when a new text differs
   * from it.
   */
  protected String timingValue = "";
  private int bypassRelay;

  /**
   * Two shared status entries with values 0 and 1, reused by the three reference presence infos.
   */
  static MTStatus[] onOffStatus;

  protected ThumbnailInterface thClass;
  protected RALMInterface ralmClass;

  /**
   * Last text sent to alarmTxtHardwareFailure. It starts empty, so the first health reply always
   * dispatches its text.
   */
  private String hardwareFailureTextAlarm;
  /**
   * Last text sent to alarmTxtInputFormat. It starts empty, so the first input status computed
   * always dispatches.
   */
  private String inputFormatTextAlarm;


  private VideoLineDelayerMsgProcessor videoLineDelayerMsgProcessor;

  /**
   * Created lazily by getCommunicationHandler and handed to the video line delayer feature for
   * card messages and client updates.
   */
  private FeatureCommunicationHandler communicationHandler;
  private List<ServiceFeature> registeredFeatures;
  private List<Alarmable> registeredAlarmableFeatures;

  /**
   * Raw alarm level bytes, indexed like mapAccessIndxAlarm. Each 0x112c reply replaces the whole
   * array, and processSingleCardStatus patches one index.
   */
  protected byte[] alarmBytes;
  private int[] alarmsVals;
  protected DensiteGPISupportedAlarm[] alarms;


  DensiteGPISupportedAlarm alarmInputCarrier;
  DensiteGPISupportedAlarm alarmVideoError;
  DensiteGPISupportedAlarm alarmRefMissing;
  DensiteGPISupportedAlarm alarmRefMismatch;
  StatusLogAlarm alarmTxtInputFormat;
  StatusLogAlarm alarmTxtRefFormat;
  DensiteGPISupportedAlarm alarmRearPresence;
  DensiteGPISupportedAlarm alarmHardwareFailure;
  StatusLogAlarm alarmTxtHardwareFailure;
  private StatusLogAlarm alarmTxtInputTimingToRef;

  /**
   * Maps an alarm key to the card's alarm index. setLedLevel sends this index in 0x112A messages,
   * and processAllCardStatus reads each alarm's level from the reply byte at the same index (0, 3,
   * 4, 5, 6, 7).
   */
  private static Map<String, Integer> mapAccessIndxAlarm = new HashMap<>();
  
  static {
    initMapAccessIndxAlarm();
  }
  static void initMapAccessIndxAlarm() {    
    mapAccessIndxAlarm.put(ALARM_HARDWARE_FAILURE[0], 0);
    mapAccessIndxAlarm.put(ALARM_REAR_PRESENCE[0], 3);
    mapAccessIndxAlarm.put(ALARM_REF_PRESENCE[0], 4);
    mapAccessIndxAlarm.put(ALARM_REF_MISMATCH[0], 5);
    mapAccessIndxAlarm.put(ALARM_INPUT_CARRIER[0], 6);
    mapAccessIndxAlarm.put(ALARM_INPUT_VIDEO_ERROR[0], 7);
  }
  
  /**
   * Parameter infos that never depend on card state, built once per class. getParamInfos copies
   * them into each map it returns; the copy shares the info objects themselves.
   */
  static Map<String, MTParameter> staticInfo = new HashMap<String, MTParameter>();
  static {
    initStaticInfoparams();
  }

  /**
   * Every state field gets its -1 sentinel and the thumbnail and RALM helpers exist before the
   * alarm handler is created.
   */
  public MTDensiteService_142() throws RemoteException {
    log.info(getStartMessage());
    initialize();

    createServiceAlarmHandler();
  }
  @Override
  public String getDeviceName() {
    return "LNS-3901";
  }
  protected int getServiceVersion() {
    return serviceVersion;
  }
  protected void setServiceVersion(int version) {
    this.serviceVersion = version;
  }

  private static String getServiceVersionAsString() {
    return "1.10";
  }
  @Override
  protected void reinit() {
    super.reinit();
    initialize();
  }

  /**
   * Restores the state for "nothing received yet": -1 in each decoded field, empty alarm texts,
   * and new thumbnail and RALM helpers with this service as owner.
   */
  private void initialize() {
    setServiceVersion(-1);
    rearVal = -1;
    rearPresence = -1;
    refUrs = -1;
    refUrs2997 = -1;
    refUrs25 = -1;
    refExt = -1;

    refOriginUsed = -1;
    refOriginVal = -1;
    ursFormatVal = -1;
    in1VidError = -1;
    in1Carrier = -1;

    refMissing = -1;
    refMismatch = -1;

    refOK = -1;
    inStatus = -1;
    inForcedFormat = -1;
    inFormat = -1;
    bypassRelay = -1;

    hardwareFailureTextAlarm = "";
    inputFormatTextAlarm = "";

    thClass = new ThumbnailClass(this);
    ralmClass = new RALMClass(this);
  }
  @Override
  protected void stopCommand() {
    // After the base stop, each helper is cleaned up and dropped. setParam and getParamInfos check
    // the helper fields for null before use.
    super.stopCommand();

    if (thClass != null) {
      thClass.cleanUp();
      thClass = null;
    }
    if (ralmClass != null) {
      ralmClass.cleanUp();
      ralmClass = null;
    }
  }

  /**
   * Builds the static infos. The third MTStatus argument fills the status field, the same field
   * that sendDashboardStatus and checkReference later rewrite. Status and choice arrays are
   * indexed by the published parameter value.
   */
  private static void initStaticInfoparams() {
    onOffStatus = new MTStatus[2];
    onOffStatus[0] = new MTStatus(LEX.GenericKeys[19], null, 0);
    onOffStatus[1] = new MTStatus(LEX.GenericKeys[18], null, 1);

    MTStatusInfo stInfo = new MTStatusInfo();
    stInfo = new MTStatusInfo();
    stInfo.name = LEX.GenericTitles[27];
    stInfo.status = new MTStatus[2];
    stInfo.status[0] = new MTStatus(LEX.GenericKeys[19], null, 1);
    stInfo.status[1] = new MTStatus(LEX.GenericKeys[18], null, 2);
    staticInfo.put("dLocalConfig_INFO", new MTParameter(stInfo, 23, true, 1));

    stInfo = new MTStatusInfo();
    stInfo.name = LEX.GenericTitles[31];
    stInfo.status = new MTStatus[LNS3901_REARS.length];

    // Rear entries 0 and 1 get status 1, and entries 2 and 3 get status 3. These match the codes
    // that processCardStatus maps to absent (2) and undefined (3).
    for (int i = 0; i < LNS3901_REARS.length; i++) {
      if (i > 1) {// INVALID - Absent and Undefined
        stInfo.status[i] = new MTStatus(LNS3901_REARS[i], null, 3);
      } else {
        stInfo.status[i] = new MTStatus(LNS3901_REARS[i], null, 1);
      }

    }
    staticInfo.put("dRearType_INFO", new MTParameter(stInfo, 23, true, 1));

    stInfo = new MTStatusInfo();
    stInfo.name = "Input Status";
    stInfo.status = new MTStatus[IN_STATUSES_STR.length];

    // Entries 0-15 are input formats with status 1. Entries 16-19 are the fault states that
    // checkInputStatus picks (16 no carrier, 17 video error, 18 reference mismatch, 19 rear absent
    // or undefined) and get status 3. Together the loops fill indexes 0 to 19 of an array sized by
    // IN_STATUSES_STR.
    for (int i = 0; i < 16; i++) {
      stInfo.status[i] = new MTStatus(IN_STATUSES_STR[i], null, 1);
    }

    for (int i = 16; i <= 19; i++) {
      stInfo.status[i] = new MTStatus(IN_STATUSES_STR[i], null, 3);
    }
    staticInfo.put("vStatus_INFO", new MTParameter(stInfo, 23, true, 1));

    // URS Type
    MTChoiceInfo chInfo = new MTChoiceInfo();
    chInfo.name = LEX.GenericTitles[56];
    // The choice index is the URS type that setRefMsg sends in bits 4-5 of the 0x1058 byte. At
    // index 0, setRefOrigin excludes the URS origin and processVideoGenLock marks that origin
    // choice inactive.
    chInfo.choices = new MTChoice[3];
    chInfo.choices[0] = new MTChoice(LEX.GenericKeys[19], LEX.GenericKeys_RCP[19], true);
    chInfo.choices[1] = new MTChoice("URS 29.97 Hz", "2997 Hz", true);
    chInfo.choices[2] = new MTChoice("URS 25 Hz", "25 Hz", true);
    staticInfo.put("dUrsType_INFO", new MTParameter(chInfo, 22, true, 2));

    // URS 29.97 Hz Presence
    stInfo = new MTStatusInfo();
    stInfo.name = " URS 29.97 Hz";
    stInfo.status = onOffStatus;
    staticInfo.put("vRefURS2997Presence_INFO", new MTParameter(stInfo, 23, true, 1));

    // URS 25 Hz Presence
    stInfo = new MTStatusInfo();
    stInfo.name = " URS 25 Hz";
    stInfo.status = onOffStatus;
    staticInfo.put("vRefURS25Presence_INFO", new MTParameter(stInfo, 23, true, 1));

    // External Presence
    stInfo = new MTStatusInfo();
    stInfo.name = " External";
    stInfo.status = onOffStatus;
    staticInfo.put("dRefExtPres_INFO", new MTParameter(stInfo, 23, true, 1));

    // Audio Meter Alarm
    MTChoice[] chAlm = new MTChoice[9];

    // One array of nine channel choices is built here and shared by all four RALM meter infos.
    for (int i = 0; i < chAlm.length; i++) {
      chAlm[i] =
          new MTChoice(XVPCommonConstants.RALM_CH[i], XVPCommonConstants.RALM_CH[i], 
              XVPCommonConstants.RALM_CH_RCP200[i], true);
    }
    // Creates one info per RALM meter, keyed METER_ENABLED_INFO[0] to [3] and named "RALM 1" to
    // "RALM 4".
    for (int i = 0; i < 4; i++) {
      MTChoiceInfo chInf = new MTChoiceInfo();
      chInf.name = "RALM " + (i + 1);
      chInf.choices = chAlm;

      staticInfo.put(IC_StringKeys.METER_ENABLED_INFO[i], new MTParameter(chInf,
          22, true, 2));
    }
    // aMeter_freq
    chInfo = new MTChoiceInfo();
    chInfo.name = LEX.GenericTitles[234];
    chInfo.choices = new MTChoice[3];
    chInfo.choices[0] = new MTChoice(LEX.GenericKeys[241], null, true);
    chInfo.choices[1] = new MTChoice(LEX.GenericKeys[93], null, true);
    chInfo.choices[2] = new MTChoice(LEX.GenericKeys[242], null, true);
    staticInfo.put("aMeter_freq_INFO", new MTParameter(chInfo, 22, true, 2));




    // Thumbnail Choices
    chInfo = new MTChoiceInfo();
    chInfo.name = LEX.GenericTitles[61];
    chInfo.choices = new MTChoice[3];
    chInfo.choices[0] = new MTChoice(LEX.GenericKeys[19], null, true);
    chInfo.choices[1] = new MTChoice(LEX.GenericKeys[91], LEX.GenericKeys_RCP[91], true);
    chInfo.choices[2] = new MTChoice("Test", null, true);
    staticInfo.put("vThumb_M_INFO", new MTParameter(chInfo, 22, true, 2));

    chInfo = new MTChoiceInfo();
    chInfo.name = LEX.GenericTitles[62];
    chInfo.choices = new MTChoice[3];
    chInfo.choices[0] = new MTChoice(LEX.GenericKeys[95], LEX.GenericKeys_RCP[95], true);
    chInfo.choices[1] = new MTChoice(LEX.GenericKeys[96], LEX.GenericKeys_RCP[96], true);
    chInfo.choices[2] = new MTChoice(LEX.GenericKeys[97], LEX.GenericKeys_RCP[97], true);
    staticInfo.put("vThumb_Q_INFO", new MTParameter(chInfo, 22, true, 2));

    chInfo = new MTChoiceInfo();
    chInfo.name = LEX.GenericTitles[63];
    chInfo.choices = new MTChoice[11];
    chInfo.choices[0] = new MTChoice("Fast", LEX.GenericKeys_RCP[98], true);
    // Refresh rate choices: index 0 reads Fast and index i from 1 to 10 reads "i sec", so index 3
    // shows "3 sec".
    for (int i = 1; i < 11; i++) {
      chInfo.choices[i] = new MTChoice(i + " sec", null, true);
    }
    staticInfo.put("vThumb_R_INFO", new MTParameter(chInfo, 22, true, 2));

    MTParamInfo stringInfo = new MTParamInfo(LEX.GenericTitles[66]);
    staticInfo.put("rtspURL_Thumb_INFO", new MTParameter(stringInfo, 24, true, 1));
  }
  @Override
  protected void doExtraInit() {
    // The order matters. getEntries sets the service version before dServiceVersion is published.
    // Handlers are registered before setParam can route to them. The video line delayer feature is
    // created and registered before initAlarms, so initAlarms passes it the alarm group if it is
    // Alarmable.
    setThreadCodebase();
    entrys = getEntries();

    thClass.setHDTestSpecialCaseEnabled(true);
    thClass.setToken(data.token);
    registerHandlers();

    LatchUtilities.createDirectoryForCard(data.token);
    // Settings persisted earlier for this token are merged into dataToSave, so later saves keep
    // them alongside new helper data.
    HashMap<String, Object> savedData = LatchUtilities.readPersistentData(data.token);
    if (savedData != null) {
      dataToSave.putAll(savedData);
    }
    getVideoLineDelayMsgProcessor();
    ServiceStateTable.put("dServiceVersion", new MTParameter(Integer.valueOf(getServiceVersion()),
        1, true, 1));
    notifyProxy();
    initAlarms();
    init();
  }

  private void registerHandlers() {
    try {
      // Each key maps to a public method of this class taking (String type, Object val). setParam
      // invokes it reflectively with the type and value it receives.
      Class[] params = new Class[] {Class.forName("java.lang.String"), Class.forName("java.lang.Object")};

      serviceCommands = new HashMap<String, Method>();
      registerHandler(serviceCommands, "dUrsType", "setURS", params);
      registerHandler(serviceCommands, "avRefOrigin", "setRefOrigin", params);
      registerHandler(serviceCommands, "dLoadFactory", "loadFact", params);
      registerHandler(serviceCommands, "dBypassRealy", "setBypassRelay", params);

    } catch (Exception ex) {
      log.error("doExtraInit", ex);
    }
  }

  protected List<Alarmable> getRegisteredAlarmableFeatures() {
    if (registeredAlarmableFeatures == null) {
      registeredAlarmableFeatures = new ArrayList<>();
    }
    return registeredAlarmableFeatures;
  }
  private List<ServiceFeature> getRegisteredFeatures() {
    if (registeredFeatures == null) {
      registeredFeatures = new ArrayList<>();
    }
    return registeredFeatures;
  }
  /**
   * Every feature goes into the list that setParam walks. Alarmable ones also go into the list
   * that initAlarms walks.
   */
  private void registerFeature(ServiceFeature feature) {
    getRegisteredFeatures().add(feature);
    if (feature instanceof Alarmable) {
      getRegisteredAlarmableFeatures().add((Alarmable) feature);
    }
  }

  /**
   * Sends the raw input format byte (0x1031 byte 2) to each video line delayer feature. It is
   * called only when that byte changes.
   */
  private void dispatchVideoFormatToFeatures() {
    for (ServiceFeature feature : registeredFeatures) {
      if (feature instanceof VideoLineDelayerFeature) {
        ((VideoLineDelayerFeature) feature).setVideoFormat(inFormat);
      }
    }
  }

  @Override
  protected void setParam(Object paramID, String type, Object val) {
    // Routing order: a registered handler wins and ends routing. Next, the thumbnail helper and
    // then the RALM helper each end routing if their setParam returns true. Otherwise every
    // registered feature receives the parameter. Non-String ids are ignored, and handler
    // exceptions are logged, not rethrown.
    if (!(paramID instanceof String)) {
      return;
    }
    String key = (String) paramID;
    synchronized (serviceCommands) {
      Object x = serviceCommands.get(paramID);
      if (x != null) {
        Method m = (Method) x;
        try {
          m.invoke(this, new Object[] {type, val});
        } catch (Exception e) {
          log.error("setParam", e);
        }
        return;
      }
    }
    if (thClass != null) {
      if (thClass.setParam(paramID, type, val)) {
        return;
      }
    }
    if (ralmClass != null) {
      if (ralmClass.setParam(paramID, type, val)) {
        return;
      }
    }
    for (ServiceFeature feature : getRegisteredFeatures()) {
      feature.setParameter(paramID, type, val);
    }

  }

  protected Entry[] getEntries() {
    // Setting version 110 here ends the -1 firmware warning state that getParamInfos and
    // getInitializationCommands check.
    setServiceVersion(110);
    String panelName = "LNS3901_142";
    ServiceInfo serviceInfo =
        createServiceInfo(getDeviceName(), getDeviceName(), getServiceVersionAsString(),
            "932-2000-100", null);
    return createEntries(getDeviceName(), "3G/HD/SD Line Synchronizer", panelName, serviceInfo,
        "LNS3901_142", LNS3901_0142Interface.class);
  }

  /**
   * Builds the alarm group in this order: GPI alarms created disabled, text alarms for input
   * format, reference, hardware failure and timing, then any feature alarms, and last the card LED
   * alarm. Each create call receives mapAccessAlarms. The LED alarm is also put there by its key,
   * and the group is stored as dServiceAlarmGroup.
   */
  protected void initAlarms() {
    // SERVICE ALARMS
    String device = getDeviceName();
    alarmGrp = new ServiceAlarmGroup("dServiceAlarmGroup", device, true);

    // InputCarrier
    alarmInputCarrier =
        ServiceAlarmHandler.createGPIAlarm_Disabled(ALARM_INPUT_CARRIER[0], ALARM_INPUT_CARRIER[1],
            device, mapAccessAlarms);
    // VideoError
    alarmVideoError =
        ServiceAlarmHandler.createGPIAlarm_Disabled(ALARM_INPUT_VIDEO_ERROR[0],
            ALARM_INPUT_VIDEO_ERROR[1], device, mapAccessAlarms);

    // Reference missing
    alarmRefMissing =
        ServiceAlarmHandler.createGPIAlarm_Disabled(ALARM_REF_PRESENCE[0], ALARM_REF_PRESENCE[1],
            device, mapAccessAlarms);
    // Reference mismatch
    alarmRefMismatch =
        ServiceAlarmHandler.createGPIAlarm_Disabled(ALARM_REF_MISMATCH[0], ALARM_REF_MISMATCH[1],
            device, mapAccessAlarms);
    // textual alarms for video input format and Ref
    alarmTxtInputFormat =
        ServiceAlarmHandler.createTextAlarm(ALARM_TXT_INPUT_FORMAT[0], ALARM_TXT_INPUT_FORMAT[1],
            device, mapAccessAlarms);
    alarmTxtRefFormat =
        ServiceAlarmHandler.createTextAlarm(ALARM_TXT_REF_FORMAT[0], ALARM_TXT_REF_FORMAT[1],
            device, mapAccessAlarms);
    // LED level cannot change.
    // Rear Presence
    alarmRearPresence =
        ServiceAlarmHandler.createGPIAlarm_Disabled(ALARM_REAR_PRESENCE[0],
            ALARM_REAR_PRESENCE[1], device, mapAccessAlarms);
    alarmRearPresence.setLEDLevelLocked(true);
    // Hardware failure
    alarmHardwareFailure =
        ServiceAlarmHandler.createGPIAlarm_Disabled(ALARM_HARDWARE_FAILURE[0],
            ALARM_HARDWARE_FAILURE[1], device, mapAccessAlarms);
    alarmHardwareFailure.setLEDLevelLocked(true);

    alarmTxtHardwareFailure =
        ServiceAlarmHandler.createTextAlarm(ALARM_TXT_HARDWARE_FAILURE[0],
            ALARM_TXT_HARDWARE_FAILURE[1], device, mapAccessAlarms);

    // Keyed avStatusIn. checkTimingValue sends the timing text to it each time that text changes.
    alarmTxtInputTimingToRef =
        ServiceAlarmHandler.createTextAlarm("avStatusIn",  "Input Timing to Reference", device, mapAccessAlarms);


    alarmGrp.addLeafAlarm(alarmInputCarrier);
    alarmGrp.addLeafAlarm(alarmVideoError);
    alarmGrp.addLeafAlarm(alarmRefMissing);
    alarmGrp.addLeafAlarm(alarmRefMismatch);
    alarmGrp.addLeafAlarm(alarmTxtInputFormat);
    alarmGrp.addLeafAlarm(alarmTxtRefFormat);
    alarmGrp.addLeafAlarm(alarmRearPresence);
    alarmGrp.addLeafAlarm(alarmHardwareFailure);
    alarmGrp.addLeafAlarm(alarmTxtHardwareFailure);
    alarmGrp.addLeafAlarm(alarmTxtInputTimingToRef);

    // Feature alarms join the group after this service's own leaves and before the LED alarm.
    for (Alarmable feature : getRegisteredAlarmableFeatures()) {
      feature.initAlarms(alarmGrp, serviceAlarmHandler, mapAccessAlarms, alarmCommandList);
    }
    alarmGrp.addLeafAlarm(cardLedAlarm = ServiceAlarmHandler.createLedStatusAlarm(device));

    parameters.put("dServiceAlarmGroup", alarmGrp);
    mapAccessAlarms.put(cardLedAlarm.getKey(), cardLedAlarm);
  }

  @Override
  protected Map getParamInfos() {
    // Builds a fresh map on each call: the static infos, the helper infos, then per-instance
    // entries. While the version is -1, only the firmware warning infos are returned.
    if (getServiceVersion() == -1) {
      return getFirwareWarningInfos();
    }
    HashMap<String, MTParameter> x = new HashMap<String, MTParameter>();
    x.putAll(staticInfo);
    if (thClass != null) {
      thClass.initInfo(x);
    }
    if (ralmClass != null) {
      ralmClass.initInfo(x);
    }
    x.put("dLocalConfig", new MTParameter(Integer.valueOf(0), 1, true,
        1));

    // Single status slot that processHealthStatus rewrites through sendDashboardStatus.
    MTStatusInfo stInfo = new MTStatusInfo();
    stInfo.name = "Health Monitoring";
    stInfo.status = new MTStatus[1];
    stInfo.status[0] = new MTStatus("Hardware OK", LEX.GenericKeys[0], 1);
    x.put("dHardwareFailure_INFO", new MTParameter(stInfo, 23, true,
        1));

    // Reference Origin
    MTChoiceInfo chInfo = new MTChoiceInfo();
    // Indexes 0-3 are the origin codes. checkReference reads 1 as External, 2 as URS and 3 as
    // Input, and for 0 reports the source named by refOriginUsed. processVideoGenLock toggles
    // whether index 2 is active.
    chInfo.name = LEX.GenericTitles[55];
    chInfo.choices = new MTChoice[4];
    chInfo.choices[0] = new MTChoice(LEX.GenericKeys[75], LEX.GenericKeys_RCP[75], true);
    chInfo.choices[1] = new MTChoice(LEX.GenericKeys[76], LEX.GenericKeys_RCP[76], true);
    chInfo.choices[2] = new MTChoice(LEX.GenericKeys[77], LEX.GenericKeys_RCP[77], true);
    chInfo.choices[3] = new MTChoice(LEX.GenericKeys[78], LEX.GenericKeys_RCP[78], true);
    x.put("avRefOrigin_INFO", new MTParameter(chInfo, 22, true, 2));



    try {
      String rtspStr = InetAddress.getLocalHost().getHostAddress();

      x.put("rtspURL_Thumb", new MTParameter("rtsp://" + rtspStr + "/" + data.token,
          1, true, 1));
      String[] audioTokens =
          {(data.token + "_1_A"), data.token + "_2_A", data.token + "_3_A", data.token + "_4_A"};

      String[] almRTSP =
          {"rtsp://" + rtspStr + "/" + audioTokens[0], "rtsp://" + rtspStr + "/" + audioTokens[1],
              "rtsp://" + rtspStr + "/" + audioTokens[2], "rtsp://" + rtspStr + "/" + audioTokens[3],};
      x.put("rtspURL_Audio", new MTParameter(almRTSP, 4, true, 1));

      ralmClass.setAudioTokens(audioTokens);

    } catch (Exception e) {
      log.error("getParamInfos", e);
    }

    x.put("dLoadFactory", new MTParameter(Integer.valueOf(0), 1, true, 2));

    // Single status slot that checkReference rewrites. avRefFormat starts at IntegerParams[0].
    stInfo = new MTStatusInfo();
    stInfo.name = LEX.GenericTitles[30];
    stInfo.status = new MTStatus[1];
    stInfo.status[0] = new MTStatus(LEX.GenericKeys[0], null, 0);
    x.put("avRefFormat_INFO", new MTParameter(stInfo, 23, true, 1));
    x.put("avRefFormat", ServiceConstants.IntegerParams[0]);

    // Input Status
    stInfo = new MTStatusInfo();
    // Single status slot that checkInputStatus rewrites with the title Input Status.
    stInfo.name = "Input Status";
    stInfo.status = new MTStatus[1];
    stInfo.status[0] = new MTStatus(LEX.GenericKeys[0], LEX.GenericKeys[0], 1);
    x.put("dIn1St_INFO", new MTParameter(stInfo, 23, true, 1));
    x.put("dIn1St", ServiceConstants.IntegerParams[0]);

    // Bypass Relay
    chInfo = new MTChoiceInfo();
    chInfo.name = "Bypass Relay";
    chInfo.choices = new MTChoice[2];
    chInfo.choices[0] = new MTChoice(LEX.GenericKeys[19], null, true);
    chInfo.choices[1] = new MTChoice(LEX.GenericKeys[18], null, true);
    x.put("dBypassRealy_INFO", new MTParameter(chInfo, 22, true, 2));
    return x;
  }
  @Override
  protected MTDensiteCommand[] getInitializationCommands() {
    // No commands are sent until getEntries has set the version. Each request carries only its two
    // opcode bytes; getReceptionOpcode names the opcode of the card's reply.
    if (getServiceVersion() == -1) {
      return null;
    }
    ArrayList<MTDensiteCommand> lst = new ArrayList<MTDensiteCommand>();
    // 0x0008 Card Status
    lst.add(createCommand(new byte[] {0x00, 0x08}, 10));
    // 0x1030 Video Status
    lst.add(createCommand(new byte[] {0x10, 0x30}, 10));
    // 0x1124 System Status
    lst.add(createCommand(new byte[] {0x11, 0x24}, 10));
    // 0x1126 Health Status
    lst.add(createCommand(new byte[] {0x11, 0x26}, 10));
    // 0x1056 Reference Status
    lst.add(createCommand(new byte[] {0x10, 0x56}, 10));
    // 0x112d Timing Status
    lst.add(createCommand(new byte[] {0x11, 0x2d}, 10));
    // 0x1100 Bypass Relay
    lst.add(createCommand(new byte[] {0x11, 0x00}, 10));
    // 0x112b All card alarm status
    lst.add(createCommand(new byte[] {0x11, 0x2b}, 10));
    // 0x10A0 -> RALM
    lst.add(createCommand(new byte[] {0x10, (byte) 0xa0}, 10));
    lst.add(createCommand(new byte[] {0x10, (byte) 0x60}, 10));
    // 0x1000 -> thumbnail
    lst.add(createCommand(new byte[] {0x10, (byte) 0x00}, 10));


    MTDensiteCommand[] cmds = new MTDensiteCommand[lst.size()];
    lst.toArray(cmds);
    return cmds;
  }
  @Override
  protected int getReceptionOpcode(int opc) {
    // Each listed request is answered by the opcode one higher, for example 0x112B by 0x112C. Any
    // other opcode gives -1.
    switch (opc) {
      case 0x0008:
        return 0x0009;
      case 0x1000:
        return 0x1001;
      case 0x1030:
        return 0x1031;
      case 0x1056:
        return 0x1057;
      case 0x1060:
        return 0x1061;
      case 0x10a0:
        return 0x10a1;
      case 0x1100:
        return 0x1101;
      case 0x1124:
        return 0x1125;
      case 0x1126:
        return 0x1127;
      case 0x112b:
        return 0x112c;
      case 0x112d:
        return 0x112e;
      default:
    }
    return -1;
  }
  @Override
  protected boolean messageReceived(MTDensiteCommand message, Map exMap) {
    // The delayer processor sees every message first. Its result is returned only for opcodes the
    // switch does not handle; for handled opcodes the decoder's result is returned instead. Any
    // exception from a decoder is logged and false is returned.
    boolean result = false;
    VideoLineDelayerMsgProcessor processor = getVideoLineDelayMsgProcessor();
    try {
      if (processor.shouldHandle(message.opcode)) {
        result = processor.processMessage(message.opcode, message.message);
      }
      switch (message.opcode) {
        case 0x0009:
          return processCardStatus(message.message, exMap);
        case 0x1001: {
          // Byte 4 of the reply is set to 1 before the thumbnail helper processes it.
          // setThumbnailCommand likewise sets the fifth data byte it sends.
          message.message[4] = 1;
          return thClass.processMessage(0, message.message, exMap);
        }
        case 0x1031:
          return processVideoStatus(message.message, exMap);
        case 0x1057:
          return processVideoGenLock(message.message, exMap);
        case 0x10a1:
          return ralmClass.processMessage(0, message.message, exMap);
          // we got the data for module
        case 0x10a3:
          // The payload goes to the RALM helper's almData, and false is returned instead of a
          // decoder result.
          ralmClass.almData(message.message);
          return false;
        case 0x1101:
          return processBypassRelay(message.message, exMap);
        case 0x1125:
          return processSystemStatus(message.message, exMap);
        case 0x1127:
          return processHealthStatus(message.message, exMap);
        case 0x1129:
          return processSingleCardStatus(message.message );
        case 0x112c:
          return processAllCardStatus(message.message);
        case 0x112e:
          return processTimingStatus(message.message, exMap);
        // The payload goes to thClass.setData, and false is returned as for 0x10a3.
        case 0x49504547:
          thClass.setData(message.message);
          return false;
        default: return result;
      }
    } catch (Exception e) {
      log.error("messageReceived-", e);
    }
    return false;
  }
  @SuppressWarnings("unchecked")
  @Override
  protected void processPostInit() {
    // Saved data is replayed into the thumbnail and RALM helpers with the flag set, so saveData
    // cannot write back while the replay is in progress. The alarm handler then starts with the
    // group built in initAlarms.
    HashMap<String, Object> savedData = LatchUtilities.readPersistentData(data.token);
    if (savedData != null) {
      prossPostInitInProgress = true;
      thClass.processPostInit(savedData);
      ralmClass.processPostInit(savedData);
      prossPostInitInProgress = false;
    }

    initServiceAlarmHandler(data.token, alarmGrp);
  }

  private boolean processCardStatus(byte[] m, Map<String, MTParameter> exMap) {

    // In byte 0, bits 3-4 give the card LED value, and bits 0-2 and 5-6 form the rear code.
    this.checkLedAlarm( cardLedAlarm, getLedNativeValue(((m[0] >> 3) & 0x3)), exMap);
    // Ugly, i know
    int val5Bits = ((m[0] & 0x60) >> 2 | (m[0] & 0x07) & 0x1f);
    int tmp = val5Bits >> 1;
    if (tmp == 0x0f) {
      tmp = 2;
    } else if (tmp == 0x04) {
      tmp = 0;
    } else if (tmp == 0x05) {
      tmp = 1;
    } else {
      tmp = 3; // /absent or undefined
    }
    // dRearType is published only when the decoded rear code changes.
    if (rearVal != tmp) {
      rearVal = tmp;
      exMap.put("dRearType", ServiceConstants.IntegerParams[rearVal]);
    }
    return true;
  }
  private boolean processVideoStatus(byte[] m, Map exMap) {
    // Byte 0 bits: 0 video error, 1 carrier present, 2 external reference present, 3 URS present,
    // 4 URS 29.97 Hz present, 5 URS 25 Hz present. Each bit is published only when it changes.
    inStatusBytes = m;
    int tmp = inStatusBytes[0] & 0x01;

    if (in1VidError != tmp) {
      in1VidError = tmp;

      dispatchAlarm(alarmVideoError, (tmp == 1 ? 1 : 0));
    }

    tmp = (inStatusBytes[0] >> 1) & 0x01;
    if (in1Carrier != tmp) {

      in1Carrier = tmp;
      exMap.put("vCD1", ServiceConstants.IntegerParams[tmp]);

      // The carrier alarm is raised when the carrier bit is 0, the reverse of the video error bit.
      dispatchAlarm(alarmInputCarrier, (tmp == 0 ? 1 : 0));
    }

    tmp = (inStatusBytes[0] >> 2) & 0x01;
    if (refExt != tmp) {
      refExt = tmp;
      exMap.put("dRefExtPres", ServiceConstants.IntegerParams[tmp]);
    }

    tmp = (inStatusBytes[0] >> 3) & 0x01;
    if (refUrs != tmp) {
      refUrs = tmp;
      exMap.put("dRefURSPres", ServiceConstants.IntegerParams[tmp]);
    }

    tmp = (inStatusBytes[0] >> 4) & 0x01;
    if (refUrs2997 != tmp) {
      refUrs2997 = tmp;
      exMap.put("vRefURS2997Presence", ServiceConstants.IntegerParams[tmp]);
    }

    tmp = (inStatusBytes[0] >> 5) & 0x01;
    if (refUrs25 != tmp) {
      refUrs25 = tmp;
      exMap.put("vRefURS25Presence", ServiceConstants.IntegerParams[tmp]);
    }

    // Byte 4 names the reference source in use when the origin setting is 0 (0 external, 1 URS,
    // anything else input). It is stored before checkReference reads it.
    refOriginUsed = checkRange(inStatusBytes[0x04], 0, 2);


    // Both checks run on every 0x1031 reply, after the carrier and error bits above are stored,
    // because checkInputStatus reads them and checkReference reads byte 1.
    checkReference(exMap);


    checkInputStatus(exMap);

    // inFormat keeps raw byte 2 for the delayer features. checkInputStatus passes the same byte
    // through checkRange with bounds 0 and 15.
    tmp = inStatusBytes[0x02] & 0xff;
    if (inFormat != tmp) {
      inFormat = tmp;
      dispatchVideoFormatToFeatures();
    }

    // Byte 3 is applied only when it is below 10; larger values leave the last forced format in
    // place. The value is published as vFormatIn and passed to the thumbnail and RALM helpers.
    tmp = (inStatusBytes[0x03] & 0xff);
    if (tmp < 10) {
      if (inForcedFormat != tmp) {
        inForcedFormat = tmp;
        exMap.put("vFormatIn", ServiceConstants.IntegerParams[inForcedFormat]);
        thClass.setVideoFormat(inForcedFormat, -1);
        ralmClass.setVideoFormat(inForcedFormat);

      }
    }
    return true;
  }

  private VideoLineDelayerMsgProcessor getVideoLineDelayMsgProcessor() {
    // Created once, on the first call. The feature gets the shared communication handler and the
    // processor, and the processor is given the feature back. Registering the feature puts it in
    // the lists used by setParam and initAlarms.
    if (videoLineDelayerMsgProcessor == null) {
      videoLineDelayerMsgProcessor = new VideoLineDelayerMsgProcessor();

      VideoLineDelayerFeature feature =
          new VideoLineDelayerFeature(1, getCommunicationHandler(), videoLineDelayerMsgProcessor,
              getDeviceName(), data.token);
      feature.initialize();
      videoLineDelayerMsgProcessor.setFeature(feature);
      registerFeature(feature);
    }
    return videoLineDelayerMsgProcessor;
  }

  private boolean processHealthStatus(byte[] m, Map exMap) {
    int val = 0;
    int status = 1;
    String tmpText;
    // Bytes 0-2 zero, with byte 3 at most bit 0 set: bit 0 means Cooling Fan Error (status 3, val
    // 2), and zero means Hardware OK (status 1). Any other bit gives status 3, val 4 and the four
    // bytes as hex; for example {0x01, 0x00, 0x0A, 0x00} gives "Critical Hardware Failure (
    // 01000A00 )".
    if (m[0] == 0 && (m[3] & 0xfe) == 0 && m[1] == 0 && m[2] == 0) {
      if ((m[3] & 0x01) != 0) {
        tmpText = "Cooling Fan Error";
        status = 3;
        val = 0x02;
      } else {
        tmpText = "Hardware OK";
      }
    } else {
      // Each byte is masked to 0-255 and padded to two hex digits, so the code in the text always
      // has eight digits.
      String m4 = Integer.toHexString(m[0] & 0xFF);
      if (m4.length() == 1) {
        m4 = '0' + m4;
      }
      String m3 = Integer.toHexString(m[1] & 0xFF);
      if (m3.length() == 1) {
        m3 = '0' + m3;
      }

      String m2 = Integer.toHexString(m[2] & 0xFF);
      if (m2.length() == 1) {
        m2 = '0' + m2;
      }

      String m1 = Integer.toHexString(m[3] & 0xFF);
      if (m1.length() == 1) {
        m1 = '0' + m1;
      }

      String m0 = m4 + m3 + m2 + m1;

      tmpText = "Critical Hardware Failure ( " + m0.toUpperCase() + " )";
      status = 3;
      val = 0x04;
    }

    // The dashboard slot is updated before the alarms, with format 0 as its rcp value.
    sendDashboardStatus(status, 0, tmpText, "dHardwareFailure_INFO", exMap, null);

    if (val == 0) {
      if (m[0] != 0 || m[1] != 0) {
        val = 0x04;
      }
    }

    // The fan case (2) and the critical case (4) both raise the GPI alarm with value 1.
    int alarmVal = (val == 0 ? 0 : 1);
    dispatchAlarm(alarmHardwareFailure, alarmVal);


    // The text alarm fires only when the text changes.
    if (!hardwareFailureTextAlarm.equals(tmpText)) {
      hardwareFailureTextAlarm = tmpText;
      dispatchAlarm(alarmTxtHardwareFailure, hardwareFailureTextAlarm);
    }
    return true;
  }


  private boolean processVideoGenLock(byte[] m, Map exMap) {
    // Byte 0 bits 0-1 hold the reference origin and bits 4-5 the URS type, the same layout
    // setRefMsg sends. When the URS type changes, origin choice 2 (URS) becomes active only for a
    // non-zero type, and the updated info is published. checkReference runs afterwards because its
    // text depends on the origin.
    int val = m[0] & 0x03;
    if (refOriginVal != val) {
      refOriginVal = val;
      exMap.put("avRefOrigin", ServiceConstants.IntegerParams[refOriginVal]);
    }

    val = ((m[0] >> 4) & 0x03);
    if (ursFormatVal != val) {
      ursFormatVal = val;
      exMap.put("dUrsType", ServiceConstants.IntegerParams[ursFormatVal]);
      MTParameter p = (MTParameter) parameters.get("avRefOrigin_INFO");
      MTChoiceInfo chInfo = (MTChoiceInfo) p.getValue();

      chInfo.choices[2].active = (val != 0);
      exMap.put("avRefOrigin_INFO", p);
    }
    checkReference(exMap);
    return true;
  }
  /**
   * Sets the reference origin; the URS choice is excluded when no URS type is set.
   */
  public void setRefOrigin(String type, Object val) {

    // With URS type 0, origin 2 (URS) is passed as excluded to getNewIntVal, whose range here is
    // 0-3. A result of Integer.MAX_VALUE means nothing is sent.
    int[] exclude = (ursFormatVal == 0 ? new int[] {2} : null);

    int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), refOriginVal, 0, 3, exclude);
    if (v == Integer.MAX_VALUE) {
      return;
    }

    setRefMsg(v, ursFormatVal, "avRefOrigin");
  }
  /**
   * Sets the URS reference type
   */
  public void setURS(String type, Object val) {


    // The range 0-2 matches the three dUrsType choices. The current origin is sent along with the
    // new type because one byte carries both.
    int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), ursFormatVal, 0, 2);

    if (v == Integer.MAX_VALUE) {
      return;
    }

    setRefMsg(refOriginVal, v, "dUrsType");
  }
  /**
   * Sends the reference origin and the URS type to the card.
   */
  protected void setRefMsg(int orig, int urs, String key) {
    byte[] msg = new byte[3];
    msg[0] = 0x10;
    msg[1] = 0x58;
    // The origin goes in the low bits and the URS type in bits 4-5, so origin 1 with URS type 2
    // gives 0x21.
    msg[2] = (byte) ((orig) | (urs << 4));
    setCommand(0x1058, msg, key, false);
  }

  private void sendDashboardStatus(int type, int format, String msg, String keyInfo, Map exMap, String title) {
    // Rewrites slot 0 of the status info stored under keyInfo, and puts it in exMap only when
    // something differs: the status, the message, the rcp value (format as a decimal string) or,
    // if a title is given, the name. An unchanged state adds nothing to exMap.
    String rcpMsg = String.valueOf(format);
    MTParameter p = (MTParameter) parameters.get(keyInfo);
    MTStatusInfo stInfo = (MTStatusInfo) p.getValue();
    MTStatus st = stInfo.status[0];
    if (st.status == type && st.message.equals(msg) && st.rcpVal.equals(rcpMsg)
        && (title == null || stInfo.name.equals(title))) {
      return;
    }
    if (title != null) {
      stInfo.name = title;
    }
    stInfo.status[0].status = type;
    stInfo.status[0].message = msg;
    stInfo.status[0].rcpVal = rcpMsg;
    exMap.put(keyInfo, p);

  }


  @Override
  public void getJPEGHeader(GenericParamInterface source, int sid) {
    // Sends opcode 0x1003 with byte sid + 1, so sid 0 sends 1. The key is GET_HEADER followed by
    // sid.
    byte[] msg = new byte[3];
    msg[0] = 0x10;
    msg[1] = 0x03;
    msg[2] = (byte) (sid + 1);
    setCommand(0x1003, msg, "GET_HEADER" + sid, false);
  }
  @Override
  public void saveThumbnailData(GenericParamInterface source, Map map) {
    // Data is merged only once allDataReady is set, and saveData then writes the whole map.
    if (allDataReady) {
      dataToSave.putAll(map);
      saveData();
    }
  }
  @Override
  public void setThumbnailCommand(GenericParamInterface source, byte[] data, String key) {
    // Prefixes 0x10 0x02 and copies data in from index 2. Index 6, the fifth data byte, is then
    // set to 1, so data needs at least five bytes.
    byte[] msg = new byte[data.length + 2];
    msg[0] = 0x10;
    msg[1] = 0x02;
    System.arraycopy(data, 0, msg, 2, data.length);
    msg[6] = 1;
    setCommand(0x1002, msg, key, false);
  }
  @Override
  public void changeParameterI(Map exMap, String key, boolean isActive, String name) {
    changeParameterInfo(exMap, key, isActive, name);
  }
  @Override
  public void dispatchServiceAlarm(ServiceAlarm2 alarm, int nativeValue, long timecode) {
    dispatchAlarm(alarm, nativeValue, timecode);
  }
  @Override
  public void dispatchServiceAlarm(ServiceAlarm2 alarm, String text, long timecode) {
    dispatchAlarm(alarm, text, timecode);
  }

  @Override
  public Object getGenericParam(GenericParamInterface source, Object parameterKey) {
    // TODO NIY
    return null;
  }

  @Override
  public Map getParameters() {
    return parameters;
  }

  @Override
  public void notifyParameters(Map map) {
    // Merges the map into the state table under its lock, then notifies the proxy once for the
    // whole batch.
    synchronized (ServiceStateTable) {
      ServiceStateTable.putAll(map);
    }
    this.notifyProxy();

  }
  @Override
  public void setCardCommand(GenericParamInterface source, int opcode, byte[] msg, String key,
      boolean isGet) {
    setCommand(opcode, msg, key, isGet);

  }
  @Override
  public Object setGenericParam(GenericParamInterface source, Object parameterKey, Object val,
      Map exMap) {
    // TODO NIY
    return null;
  }

  private void saveData() {
    // Writes dataToSave only after allDataReady is set, and never while processPostInit is
    // replaying saved data.
    if (!allDataReady) {
      return;
    }
    if (prossPostInitInProgress) {
      return;
    }

    LatchUtilities.writePersistentData(data.token, dataToSave);
  }

  @Override
  public void saveRALMData(GenericParamInterface source, Map map) {
    if (allDataReady) {
      dataToSave.putAll(map);
      saveData();
    }
  }
  @Override
  public void setRALMCommand(GenericParamInterface source, byte[] data, String key) {
    // The message holds two opcode bytes (0x10, 0xA2) and room for five data bytes.
    byte[] msg = new byte[7];
    msg[0] = 0x10;
    msg[1] = (byte) 0xa2;
    System.arraycopy(data, 0, msg, 2, data.length);
    setCommand(0x10a2, msg, key, false);
  }
  @Override
  public void setStartAudioDynamicALM(GenericParamInterface source, byte[] data, String key) {

  }

  /**
   * send load factory to hw
   */
  public void loadFact(String type, Object val) {
    long t = System.currentTimeMillis();
    // Requests within 1000 ms of the last accepted one are dropped. lastLoadTime changes only when
    // a request is accepted.
    if (t - lastLoadTime < 1000) {
      return;
    }
    lastLoadTime = t;
    byte[] msg = new byte[3];
    msg[0] = 0x00;
    msg[1] = 0x1c;
    // The low byte of val follows the opcode bytes 0x00 0x1C.
    msg[2] = ((Integer) val).byteValue();
    setCommand(0x1c, msg, "dLoadFactory", false);
  }

  private boolean processTimingStatus(byte[] m, Map exMap) {
    // The payload is stored first because checkReference and processBypassRelay also rebuild the
    // timing text from it.
    timingBytes = m;
    checkTimingValue(exMap);
    return true;
  }

  private void checkTimingValue(Map exMap) {
    // Texts in order of priority: nothing until refOK and the timing bytes exist; then Missing
    // Reference when refOK is not 1; then No Carrier when the carrier bit is 0; then, with at
    // least eight bytes, lines, fraction and unit. Shorter payloads give an empty text. A changed
    // text is published as dTimingValue and sent to the timing text alarm.
    if (refOK == -1 || timingBytes == null) {
      return;
    }

    String val = "";
    if (refOK != 1) {
      val = "Missing Reference";
    } else if (in1Carrier == 0) {
      val = "No Carrier";
    } else if (timingBytes.length >= 8) {
      StringBuffer sb = new StringBuffer();
      // Bytes 0-3 are a signed big-endian line count. Bytes 4-7 are the raw bits of a float; for
      // example 0x3F800000 gives 1.0.
      int l = get4BytesVal(timingBytes, 0);
      int p = get4BytesVal(timingBytes, 4);
      float f = Float.intBitsToFloat(p);

      sb.append(l);
      // Plural only when the magnitude is above 1: 2 or -2 gives "lines", while 0, 1 and -1 give
      // "line".
      if (Math.abs(l) > 1) {
        sb.append(" lines ");
      } else {
        sb.append(" line ");
      }
      sb.append(ParameterConstantsHelper.decimalTimingFormat.format(f));
      sb.append(" ");
      sb.append(LEX.GenericUnits[2]);

      val = sb.toString();
    }
    if (!val.equals(timingValue)) {
      timingValue = val;
      exMap.put("dTimingValue", new MTParameter(timingValue, 1, true, 1));
      dispatchAlarm(alarmTxtInputTimingToRef, timingValue);
    }

  }


  /**
   * Reads four bytes big-endian: {0xFF, 0xFF, 0xFF, 0xFE} gives -2 and {0x00, 0x00, 0x01, 0x00}
   * gives 256.
   */
  private static int get4BytesVal(byte[] x, int offset) {
    return ((x[offset] & 0xFF) << 24 | (x[offset + 1] & 0xFF) << 16 | (x[offset + 2] & 0xFF) << 8 | (x[offset + 3])
        & 0xFF);
  }
  private boolean checkAlarm(int idx, int val) {

    if (alarmsVals[idx] != val) {
      alarmsVals[idx] = val;

      dispatchAlarm(alarms[idx], val);
      return true;
    }
    return false;
  }
  // 0x1125
  private boolean processSystemStatus(byte[] m, Map exMap) {

    // REAR PRESENCE check for 3901
    int val = (m[0] & 0x01);
    // Byte 0 bits 0-2 are rear presence, reference missing and reference mismatch. Each alarm gets
    // the bit's value and fires only when that bit changes.
    if (rearPresence != val) {
      rearPresence = val;
      val = (rearPresence == 0 ? 0 : 1);
      dispatchAlarm(alarmRearPresence, val);
    }

    val = ((m[0] >> 1) & 0x01);
    if (refMissing != val) {
      refMissing = val;
      // refMissing is stored before checkReference reads it through isRefMissing. refMismatch is
      // likewise stored before checkInputStatus runs.
      checkReference(exMap);
      val = (refMissing == 0 ? 0 : 1);

      dispatchAlarm(alarmRefMissing, val);
    }
    val = ((m[0] >> 2) & 0x01);
    if (refMismatch != val) {
      refMismatch = val;
      checkInputStatus(exMap);
      val = (refMismatch == 0 ? 0 : 1);
      dispatchAlarm(alarmRefMismatch, val);
    }

    return true;
  }

  private boolean isRefMissing() {
    return refMissing == 1;
  }
  private boolean checkReference(Map exMap) {
    // Nothing is computed until both the 0x1031 payload and the origin from 0x1057 have arrived. A
    // missing reference gives status 3. A format code outside 0-7 after mapping gives the
    // unknown-format key with status 0. Input as the reference gives status 0, and every other
    // case status 1.
    if (inStatusBytes == null || refOriginVal == -1) {
      return true;
    }
    String x = null;

    int st = 1;

    if (isRefMissing()) {
      x = "Missing";
      st = 3;
    } else {
      // Format codes 13 and 14 map to 6 and 7 so they can index REF_PRESENCE_STR. For example,
      // origin 0, origin used 1 and code 13 give "URS Used, Format: " plus entry 6, with status 1.
      int tmp = inStatusBytes[0x01];
      if (tmp == 13) {
        tmp = 6;
      } else if (tmp == 14) {
        tmp = 7;
      }

      if (tmp < 0 || tmp > 7) {
        x = LEX.GenericKeys[154];
        st = 0;

      } else {

        if (refOriginVal == 0) {
          if (refOriginUsed == 0) {
            x = "External Used, Format: " + ParameterConstantsHelper.REF_PRESENCE_STR[tmp];
          } else if (refOriginUsed == 1) {
            x = "URS Used, Format: " + ParameterConstantsHelper.REF_PRESENCE_STR[tmp];
          } else {
            x = "Input Used, Format: " + ParameterConstantsHelper.REF_PRESENCE_STR[tmp];
            st = 0;
          }
        } else if (refOriginVal == 1) {
          x = "External, Format: " + ParameterConstantsHelper.REF_PRESENCE_STR[tmp];
        } else if (refOriginVal == 2) {
          x = "URS, Format: " + ParameterConstantsHelper.REF_PRESENCE_STR[tmp];
        } else {
          x = "Input, Format: " + ParameterConstantsHelper.REF_PRESENCE_STR[tmp];
          st = 0;
        }
      }
    }

    MTParameter p = (MTParameter) parameters.get("avRefFormat_INFO");
    if (p != null) {
      MTStatusInfo stInfo = (MTStatusInfo) p.getValue();
      // The text alarm fires only when the message changes. A change in status alone republishes
      // the info without an alarm.
      if (stInfo.status[0].status != st || !stInfo.status[0].message.equals(x)) {
        if (!stInfo.status[0].message.equals(x)) {
          dispatchAlarm(alarmTxtRefFormat, x);
        }
        stInfo.status[0].status = st;
        stInfo.status[0].message = x;
        exMap.put("avRefFormat_INFO", p);
      }
    }
    // refOK follows the status, so status 0 or 3 makes checkTimingValue show Missing Reference.
    if (refOK != st) {
      refOK = st;
      exMap.put("avRefPres", ServiceConstants.IntegerParams[refOK]);
    }

    // The timing text is rebuilt last because it depends on refOK.
    checkTimingValue(exMap);

    return true;
  }
  private void checkInputStatus(Map exMap) {
    // Picks the first match in this order: rear absent or undefined (19), no carrier (16), video
    // error (17), reference mismatch (18), else the format itself. The fault cases use status 3;
    // the normal case uses status 1 with FORMATS_OK[format] as the rcp value.
    if (inStatusBytes == null) {
      return;
    }
    // The format goes through checkRange with bounds 0 and 15 before it indexes IN_STATUSES_STR
    // and FORMATS_OK.
    int format = checkRange(inStatusBytes[0x02], 0, 15);
    int tmp = format;
    String tmpInStatus = null;

    if (isRearAbsent() || isRearUndefined()) {
      tmp = 19;
      tmpInStatus = IN_STATUSES_STR[tmp];
      sendDashboardStatus(3, 0, tmpInStatus, "dIn1St_INFO", exMap, "Input Status");

    } else if (in1Carrier == 0) {
      tmp = 16;
      tmpInStatus = IN_STATUSES_STR[tmp];
      sendDashboardStatus(3, 0, tmpInStatus, "dIn1St_INFO", exMap, "Input Status");

    } else if (in1VidError == 1) {
      tmp = 17;
      tmpInStatus = IN_STATUSES_STR[format] + ", " + "Video/TRS Error";
      // With the carrier present, video error set and format 3, the slot shows IN_STATUSES_STR[3]
      // followed by ", Video/TRS Error" at status 3, and vStatus becomes 17.
      sendDashboardStatus(3, FORMATS_OK[format], tmpInStatus, "dIn1St_INFO", exMap, "Input Status");

    } else if (isRefMismatch()) {
      tmp = 18;
      tmpInStatus = IN_STATUSES_STR[format] + ", " + MSG_REF_MISMATCH;
      sendDashboardStatus(3, FORMATS_OK[format], tmpInStatus, "dIn1St_INFO", exMap, "Input Status");

    } else {
      tmpInStatus = IN_STATUSES_STR[format];
      sendDashboardStatus(1, FORMATS_OK[format], tmpInStatus, "dIn1St_INFO", exMap, "Input Status");

    }

    // vStatus is either the format (0-15) or the fault index (16-19). The text alarm fires
    // separately, whenever the text changes.
    if (inStatus != tmp) {
      inStatus = tmp;
      exMap.put("vStatus", ServiceConstants.IntegerParams[inStatus]);
    }
    if (!tmpInStatus.equals(inputFormatTextAlarm)) {
      inputFormatTextAlarm = tmpInStatus;
      dispatchAlarm(alarmTxtInputFormat, inputFormatTextAlarm);
    }
  }
  protected boolean isRearAbsent() {
    return rearVal == 2;
  }
  protected boolean isRearUndefined() {
    return rearVal == 3;
  }

  private boolean isRefMismatch() {
    return refMismatch == 1;
  }

  /**
   * Sets bypass relay
   */
  public void setBypassRelay(String type, Object val) {
    // Accepts 0 or 1 against the current relay state, and sends the value in opcode 0x1102.
    // Integer.MAX_VALUE means nothing is sent.
    int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), bypassRelay, 0, 1);
    if (v == Integer.MAX_VALUE) {
      return;
    }
    byte[] msg = new byte[3];
    msg[0] = 0x11;
    msg[1] = 0x02;
    msg[2] = (byte) v;
    setCommand(0x1102, msg, "dBypassRealy", false);
  }

  private boolean processBypassRelay(byte[] m, Map exMap) {
    // Bit 0 of the 0x1101 reply is the relay state. The timing text is rebuilt after every reply.
    int tmp = m[0] & 0x01;
    if (bypassRelay != tmp) {
      bypassRelay = tmp;
      exMap.put("dBypassRealy", ServiceConstants.IntegerParams[bypassRelay]);
    }
    checkTimingValue(exMap);
    return true;
  }

  private boolean processSingleCardStatus(byte[] m) {

    // Byte 0 is the alarm index (numbered as in mapAccessIndxAlarm) and byte 1 its level, passed
    // through checkRange with bounds 0 and 3. Commands collected by checkAlarmConfig are published
    // only once allDataReady is set; under the state table lock they are added, listeners are
    // notified and the table is cleared.
    alarmBytes[m[0]] = m[1];

    alarmCommandList.clear();
    int val = checkRange(m[1], 0, 3);
    DensiteGPISupportedAlarm alarm = null;
    switch (m[0]) {
      case 0:
        alarm = alarmHardwareFailure;
        break;
      case 3:
        alarm = alarmRearPresence;
        break;
      case 4:
        alarm = alarmRefMissing;
        break;
      case 5:
        alarm = alarmRefMismatch;
        break;
      case 6:
        alarm = alarmInputCarrier;
        break;
      case 7:
        alarm = alarmVideoError;
        break;
      default: break;
    }
    this.checkAlarmConfig(alarm, val, alarmCommandList);
    if (allDataReady && alarmCommandList.size() > 0) {
      synchronized (ServiceStateTable) {
        ServiceAlarmHandler.addServiceAlarmCommandToMap(alarmCommandList, ServiceStateTable);

        this.notifyProxyListeners();
        ServiceStateTable.clear();
      }
    }
    return true;
  }
  
  private boolean processAllCardStatus(byte[] m) {
    // Byte i holds the level of alarm index i in its low two bits. Bytes 1 and 2 belong to no
    // alarm here and are not read. Publishing follows the same rules as processSingleCardStatus.
    this.alarmBytes = m;
    alarmCommandList.clear();
    this.checkAlarmConfig(alarmHardwareFailure, m[0] & 0x03, alarmCommandList);
    
    this.checkAlarmConfig(alarmRearPresence, m[3] & 0x03, alarmCommandList);
    this.checkAlarmConfig(alarmRefMissing, m[4] & 0x03, alarmCommandList);
    this.checkAlarmConfig(alarmRefMismatch, m[5] & 0x03, alarmCommandList);
    this.checkAlarmConfig(alarmInputCarrier, m[6] & 0x03, alarmCommandList);
    this.checkAlarmConfig(alarmVideoError, m[7] & 0x03, alarmCommandList);
    if (allDataReady && alarmCommandList.size() > 0) {
      synchronized (ServiceStateTable) {
        ServiceAlarmHandler.addServiceAlarmCommandToMap(alarmCommandList, ServiceStateTable);

        this.notifyProxyListeners();
        ServiceStateTable.clear();
      }
    }
    return true;
  }
 
  
  @Override
  public void changeAlarmLEDLevel(LEDConfigSupportedAlarm alarm, byte level) {
    // The level is converted to the card's value before setLedLevel sends it.
    level = MTDensiteService.getCardValFromGSMAlamLevel(level);
    setLedLevel(alarm, level);
  }
  @Override
  public void changeAlarmLEDEnabled(LEDConfigSupportedAlarm alarm, boolean enabled) {
    // Disabling sends level 0. Enabling sends the alarm's current level converted to the card's
    // value.
    byte level = (enabled ? MTDensiteService.getCardValFromGSMAlamLevel(alarm.getLEDLevel())
        : (byte) 0);
    setLedLevel(alarm, level);
  }
  
  protected Set getAlarmSet() {    
    // Keys of the alarms that have a card index, which are exactly the alarms whose LED settings
    // can be sent.
    return mapAccessIndxAlarm.keySet();
  }
  
  protected void setLedLevel(LEDConfigSupportedAlarm alarm, byte level) {
    // Keys without a card index send nothing. For alarmRefMismatch the message is {0x11, 0x2A,
    // 0x05, level}, keyed by the alarm's key.
    Integer index = mapAccessIndxAlarm.get(alarm.getKey());
    if (index != null) {
      byte xx = index.byteValue();
      byte[] msg = new byte[4];
      msg[0] = 0x11;
      msg[1] = 0x2a;
      msg[2] = xx;
      msg[3] = level;
      setCommand(0x112a, msg, alarm.getKey(), false);
    }
  }
  @Override
  protected Class<?>[] getSpecificCodebaseClasses() {
    Class<?>[] classes =
        new Class[] {LNS3901_0142Interface.class,
            RALMPanel.class, PanelFeaturesContainer.class, VideoLineDelayerUIFeature.class
            , Dashboard.class, ImageStore.class};
    return classes;
  }

  @Override
  public boolean isServiceInitialized() {
    return true;
  }

  @Override
  public void sendMessageToCard(String key, boolean isGet, byte[] msg) {
    getCommunicationHandler().sendMessageToCard(key, isGet, msg);
  }

  @Override
  public void sendToClients(String paramID, MTParameter param) {
    getCommunicationHandler().sendToClients(paramID, param);
  }
  @Override
  public void publishAlarmEvents(ServiceAlarmCommand[] commands) {
    System.out.println("test");  
    
  }
  @Override
  public Map<?, byte[]> getOpcodes() {    
    return Collections.emptyMap();
  }

  FeatureCommunicationHandler getCommunicationHandler() {
    if (communicationHandler == null) {
      communicationHandler = new FeatureCommunicationHandler();
    }
    return communicationHandler;
  }

  class FeatureCommunicationHandler implements ServiceFeaturesCommunicationHandler {
    @Override
    public void sendMessageToCard(String key, boolean isGet, byte[] msg) {
      if (msg != null) {
        // The opcode comes from the first two bytes, so {0x10, 0x58, ...} gives 0x1058. A null
        // message sends nothing.
        int opcode = ((msg[0] << 8) | (msg[1] & 0xFF));
        setCommand(opcode, msg, key, isGet);
      }
    }
    @Override
    public void sendToClients(String paramID, MTParameter param) {
      // Each parameter is put into the state table under its lock, and the proxy is notified once
      // per call.
      synchronized (ServiceStateTable) {
        ServiceStateTable.put(paramID, param);
      }
      notifyProxy();
    }
  }
}
