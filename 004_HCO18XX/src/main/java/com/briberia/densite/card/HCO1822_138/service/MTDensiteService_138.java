/*
 * Decodes status messages from a two-input change-over card into parameter changes and alarms, and
 * turns client settings into card frames. The constructor registers setter methods by name.
 * doExtraInit then reads the firmware and builds the proxy, the fingerprint feature, the ALC
 * handler, the entries and the alarms before init runs. Most _XXXX decoders compare the bytes with
 * the last state held in fields and put values into the given exMap only on a change;
 * processInputStatus is shared by 0x0009 and 0x1311, so rear type and input bytes are evaluated
 * together. Setters check the requested value and then send a frame through setCommand, and
 * protected hooks let a subclass add a third input.
 */
package com.briberia.densite.card.HCO1822_138.service;

import com.briberia.densite.card.HCO18XX.interfaces.HCO1822_0138Interface;
import com.briberia.densite.card.HCO18XX.proxy.HCO1822Proxy;
import com.briberia.densite.core.common.MTDensiteCommand;
import com.briberia.densite.core.services.LatchUtilities;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.feature.fingerprint.common.FingerprintFeature;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTProfileData;
import com.briberia.icontrol.service.MTStatus;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.service.ServiceAlarm2;
import com.briberia.icontrol.service.ServiceAlarmGroup;
import com.briberia.icontrol.service.ServiceAlarmHandler;
import com.briberia.icontrol.service.SignatureCommand;
import com.briberia.icontrol.service.alarm.StatusLogAlarm;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.module.agc.AGCClass;
import com.briberia.module.agc.interfaces.AGCInterface;
import com.briberia.module.msb.SDI_MSBAdapter;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.jini.core.entry.Entry;
import net.jini.lookup.entry.ServiceInfo;

import org.apache.log4j.Logger;

/**
 * Service of the HCO-1822 change-over (card 138): two inputs, one program output and a preview
 * output, thumbnails, fingerprint and the ALC and clean switch options. MTDensiteService_146
 * (HCO-3901) builds on it through the hooks below.
 *
 * Card messages it decodes: 0x0009 LED and rear type, 0x1001 thumbnail configuration, 0x1041
 * preview output, 0x1311 input status (input, status flags, detected format, expected format),
 * 0x1314 output status (selected input, output format, switch mode), 0x1331 input monitoring
 * (input, alarm bits), 0x1145 option status (clean switch, ALC).
 */
public class MTDensiteService_138 extends MTDensiteCardService2 implements HCO1822_0138Interface {
  private static final long serialVersionUID = 1L;
  private static Logger log = Logger.getLogger(MTDensiteService_138.class);
  /** The proxies' crosspoint update event (the routing switcher follows the selected input). */
  private static final int[] CROSSPOINT_UPDATE = { 60000, 50246 };

  protected SDI_MSBAdapter msbAdapter;
  protected FingerprintFeature fingerprint;
  protected AGCInterface alcHandler;
  /**
   * Starts with the values read from persistent storage in doExtraInit; saveThumbnailData adds the
   * thumbnail enables and writes a copy of the whole map.
   */
  protected Map dataToSave = new HashMap();

  /** -1 until the card reports it (0x0009). */
  protected int rearType = -1;
  /** thumbnail streaming state, byte 0 of 0x1001 (0x65 while the card streams) */
  protected int state = -1;
  /** thumbnail configuration as the card reports it in 0x1001 (6 bytes, the last is the preview select) */
  protected byte[] thBytes;
  /** thumbnail enables: input 1, input 2, program, preview */
  protected int[] enableCH = { 0, 0, 0, 0 };
  protected byte[] meterBytes;
  protected int meterStatusUser;
  protected int selectInput = -1;
  protected int armedInput = -1;
  protected int switchMode = -1;
  protected int previewOut = -1;
  /**
   * _1145 keeps this between OPT_ALC_2 and OPT_ALC_NOT_ACTIVATED.
   */
  protected int alcOptStatus = OPT_ALC_NOT_ACTIVATED;
  protected int csOptStatus = -1;

  /**
   * Per-input state for inputs 0 and 1. The -1 start values make the first report for an input
   * always count as a change.
   */
  private byte[][] inputStatusBytes = new byte[2][];
  private int[] inputStatus = { -1, -1 };
  private int[] inWanted = { -1, -1 };
  private int[] workingFormat = { -1, -1 };
  private int[] monitoring = { -1, -1 };

  protected ServiceAlarm2 logID_In1Sel, logID_In2Sel, logID_In3Sel, logID_In3VidStatus, logID_In3VidFormat;
  protected StatusLogAlarm csSelectedInput;
  protected StatusLogAlarm[] previewModeAlarm;

  protected MTProfileData pData;
  protected boolean waitForProfile, waitForWritingProfile, writeProfileFailed;
  protected final Object waitProfileObject = new Object();
  protected final Object waitWritingProfileObject = new Object();

  /**
   * These field initialisers call overridable methods while the object is built. ASI_SIGNAL is the
   * last VALID_FORMATS index and NO_SIGNAL is one past it, so every real format index is below
   * both.
   */
  protected final int ASI_SIGNAL = getASISignalIndex();
  protected final int NO_SIGNAL = getNoSignalIndex();

  public MTDensiteService_138() throws RemoteException {
    super();
    msbAdapter = new SDI_MSBAdapter(this);
    alcHandler = new AGCClass();
    // If any registration throws, the error is logged and the registrations after it in this block
    // are skipped.
    try {
      Class[] params = { String.class, Object.class };
      registerHandler(serviceCommands, VID_SWITCH_MODE, "setSwitchMode", params);
      registerHandler(serviceCommands, VID_MANUAL_SWITCH, "setManualSwitch", params);
      // Three keys lead to setManualSwitch: the manual switch key, its RCP key and
      // "vManualSwitchRCP200".
      registerHandler(serviceCommands, VID_MANUAL_SWITCH_RCP, "setManualSwitch", params);
      registerHandler(serviceCommands, "vManualSwitchRCP200", "setManualSwitch", params);
      registerHandler(serviceCommands, SEL_IN_1_OUT_1, "setInput1Selection", params);
      registerHandler(serviceCommands, SEL_IN_2_OUT_1, "setInput2Selection", params);
      registerHandler(serviceCommands, SEL_IN_3_OUT_1, "setInput3Selection", params);
      registerHandler(serviceCommands, INPUT_PREFIX[0] + "vFormatTypeIn", "setWanted1", params);
      registerHandler(serviceCommands, INPUT_PREFIX[1] + "vFormatTypeIn", "setWanted2", params);
      registerHandler(serviceCommands, VID_PREVIEW_OUT, "setPreviewOutput", params);
      // Builds names setThumbnailEnable0, setThumbnailEnable1 and so on. Only four such methods
      // exist, so TH_ENABLE must not have more than four entries.
      for (int i = 0; i < TH_ENABLE.length; i++)
        registerHandler(serviceCommands, TH_ENABLE[i], "setThumbnailEnable" + i, params);
      registerHandler(serviceCommands, "dCleanSwitchKeys", "setCleanSwitchKeys", params);
      registerHandler(serviceCommands, "dALCOptKeys", "setALCOptKeys", params);
    } catch (Exception exc) {
      log.error("<init> - Error registering handler", exc);
    }
  }

  public String getDeviceName() {
    return "HCO-1822";
  }

  protected void doExtraInit() {
    parseVersion();
    // The service version is fixed at 110 whatever firmware parseVersion reads.
    serviceVersion = 110;
    msbAdapter.setData(data);
    msbAdapter.initializeParameters("HCO-1822", "HCO-1822", "HCO-1822");
    proxy = new HCO1822Proxy(this, nameList);
    LatchUtilities.createDirectoryForCard(data.token);
    // A null result is skipped, which leaves dataToSave empty; otherwise the saved values are
    // merged into it.
    HashMap savedData = LatchUtilities.readPersistentData(data.token);
    if (savedData != null)
      dataToSave.putAll(savedData);
    FingerprintFeature.Configuration config = new FingerprintFeature.Configuration();
    config.setVersion(1);
    config.setFeedsCount(2);
    // Two feeds of 17 channels each, matching the card's two inputs.
    config.setChannelsPerFeed(17);
    config.setCardName(data.cardName);
    config.setCardToken(data.token);
    fingerprint = new FingerprintFeature(this, config);
    alcHandler.setNrPrograms(8);
    alcHandler.initialize();
    // Entries and alarms are built before init() is called.
    entrys = getEntries();
    initAlarms();
    init();
  }

  private Entry[] getEntries() {
    ServiceInfo deviceData = new ServiceInfo("HCO-1822", "Example Broadcast Systems", "Example Broadcast Systems", "1.00",
        "HCO-1822", "(fw: " + firmware_version + ")");
    return createEntries(deviceName, "HD/SD Change Over", "HCO1822_138", deviceData, "HCO1822_138", HCO1822_0138Interface.class);
  }

  protected void initAlarms() {
    // Leaf order in the group: the two input-selected alarms, the selected-input text alarm, the
    // preview alarms, any third-input alarms from the hook, and last the LED alarm. The group is
    // published as the dServiceAlarmGroup parameter.
    alarmGrp = new ServiceAlarmGroup("dServiceAlarmGroup", deviceName, true);
    logID_In1Sel = ServiceAlarmHandler.createOverallStatusAlarm_Critical("dInput1Selected", "Input 1 Selected", deviceName, mapAccessAlarms);
    logID_In2Sel = ServiceAlarmHandler.createOverallStatusAlarm_Critical("dInput2Selected", "Input 2 Selected", deviceName, mapAccessAlarms);
    csSelectedInput = ServiceAlarmHandler.createTextAlarm("vOutput1", LEX.GenericTitles[302], deviceName, mapAccessAlarms);
    List<StatusLogAlarm> prev = getPreviewOutAlarm(deviceName);
    previewModeAlarm = prev.toArray(new StatusLogAlarm[prev.size()]);
    alarmGrp.addLeafAlarm(logID_In1Sel);
    alarmGrp.addLeafAlarm(logID_In2Sel);
    alarmGrp.addLeafAlarm(csSelectedInput);
    for (StatusLogAlarm a : previewModeAlarm)
      alarmGrp.addLeafAlarm(a);
    add3rdInputAlarm();
    cardLedAlarm = ServiceAlarmHandler.createLedStatusAlarm(deviceName);
    alarmGrp.addLeafAlarm(cardLedAlarm);
    parameters.put("dServiceAlarmGroup", alarmGrp);
  }

  protected List<StatusLogAlarm> getPreviewOutAlarm(String device) {
    List<StatusLogAlarm> l = new ArrayList<StatusLogAlarm>();
    l.add(ServiceAlarmHandler.createTextAlarm(VID_PREVIEW_OUT, "Preview Output", device, mapAccessAlarms));
    return l;
  }

  /** Hook: the three-input card adds its input 3 alarms. */
  protected void add3rdInputAlarm() {
  }

  /**
   * A reported rear type above this value marks both inputs with the NO_SIGNAL + 4 status.
   */
  protected int getMaxSupportedRears() {
    return 2;
  }

  // ---------------------------------------------------------------- start-up
  protected MTDensiteCommand[] getInitializationCommands() {
    List<MTDensiteCommand> lst = new ArrayList<MTDensiteCommand>();
    // Poll order: 0008, 1000, then 1310 and 1330 for input 0 followed by the same pair for input
    // 1, then 1313, 1144, the device-specific polls (1040 00 here) and last the start-up thumbnail
    // set.
    lst.add(createGetCommand(new byte[] { 0x00, 0x08 }));
    lst.add(createGetCommand(new byte[] { 0x10, 0x00 }));
    for (byte i = 0; i < 2; i++) {
      lst.add(createGetCommand(new byte[] { 0x13, 0x10, i }));
      lst.add(createGetCommand(new byte[] { 0x13, 0x30, i }));
    }
    lst.add(createGetCommand(new byte[] { 0x13, 0x13 }));
    lst.add(createGetCommand(new byte[] { 0x11, 0x44 }));
    lst.addAll(getDeviceSpecificInitializationCommands());
    for (MTDensiteCommand c : getInitialSetCommands())
      lst.add(c);
    return lst.toArray(new MTDensiteCommand[lst.size()]);
  }

  protected List<MTDensiteCommand> getDeviceSpecificInitializationCommands() {
    List<MTDensiteCommand> lst = new ArrayList<MTDensiteCommand>();
    lst.add(createGetCommand(new byte[] { 0x10, 0x40, 0x00 }));
    return lst;
  }

  /** Sets sent once at start-up: the thumbnail configuration. */
  protected MTDensiteCommand[] getInitialSetCommands() {
    return new MTDensiteCommand[] { createCommand(new byte[] { 0x10, 0x02, 0x00, 0x01, 0x01, 0x05, 0x00, 0x00 }, 0) };
  }

  protected Map getParamInfos() {
    Map map = new HashMap();
    MTChoiceInfo chInf = new MTChoiceInfo();
    chInf.name = "Switch Mode";
    chInf.choices = new MTChoice[] { new MTChoice("Auto", null, true), new MTChoice("Manual", null, true) };
    // Index 0 is Auto and index 1 is Manual, the values setSwitchMode sends and _1314 reports.
    map.put(VID_SWITCH_MODE_INFO, new MTParameter(chInf, 22, true, 2));
    for (int i = 0; i < TH_ENABLE.length; i++) {
      chInf = new MTChoiceInfo();
      chInf.name = TH_GRP[i];
      chInf.choices = new MTChoice[] { new MTChoice("Off", null, true), new MTChoice("On", null, true) };
      map.put(TH_ENABLE[i] + _INFO, new MTParameter(chInf, 22, true, 2));
    }
    MTStatusInfo stInfo = new MTStatusInfo();
    stInfo.name = LEX.GenericTitles[302];
    stInfo.status = new MTStatus[] { new MTStatus(LEX.GenericKeys[168], LEX.GenericKeys_RCP[168], 1),
        new MTStatus(LEX.GenericKeys[169], LEX.GenericKeys_RCP[169], 1) };
    // getLastInput derives the last input index from the length of this status list: two entries
    // give 1.
    map.put(VID_MANUAL_SWITCH_RCP_INFO, new MTParameter(stInfo, 23, true, 1));
    map.put(SWITCHER_NAME, new MTParameter(getDeviceName()));
    // Holds serviceVersion as it stands when this map is built.
    map.put("dServiceVersion", new MTParameter(serviceVersion));
    map.put("dALCOptStatus", new MTParameter(alcOptStatus));
    map.putAll(getDeviceSpecificParamInfo());
    return map;
  }

  /** Parameter infos the three-input card replaces. */
  protected Map<String, MTParameter> getDeviceSpecificParamInfo() {
    Map<String, MTParameter> map = new HashMap<String, MTParameter>();
    MTChoiceInfo chInf = new MTChoiceInfo();
    chInf.name = "Preview Output";
    chInf.choices = new MTChoice[] { new MTChoice("Input 1", null, true), new MTChoice("Input 2", null, true),
        new MTChoice("Program", null, true) };
    map.put(VID_PREVIEW_OUT_INFO, new MTParameter(chInf, 22, true, 2));
    // Formats come first with level 1 and the other statuses after them with level 3. Since
    // NO_SIGNAL equals VALID_FORMATS.length, the values NO_SIGNAL, NO_SIGNAL + 1 and NO_SIGNAL + 4
    // that processInputStatus publishes pick entries 0, 1 and 4 of VALID_OTHER_INPUT_STATUS.
    MTStatus[] stIn = new MTStatus[VALID_FORMATS.length + VALID_OTHER_INPUT_STATUS.length];
    for (int i = 0; i < VALID_FORMATS.length; i++)
      stIn[i] = new MTStatus(VALID_FORMATS[i], null, 1);
    for (int i = 0; i < VALID_OTHER_INPUT_STATUS.length; i++)
      stIn[VALID_FORMATS.length + i] = new MTStatus(VALID_OTHER_INPUT_STATUS[i], null, 3);
    for (int i = 0; i < 2; i++) {
      MTStatusInfo stInfo = new MTStatusInfo();
      stInfo.name = "Input " + (i + 1) + " status";
      // Both inputs share the same status array.
      stInfo.status = stIn;
      map.put("vPresIn" + (i + 1) + "_INFO", new MTParameter(stInfo, 23, true, 1));
    }
    chInf = new MTChoiceInfo();
    chInf.name = "Expected Format";
    // The choices are counted by FORMATS but labelled from VALID_FORMATS, so VALID_FORMATS must be
    // at least as long as FORMATS.
    chInf.choices = new MTChoice[FORMATS.length];
    for (int i = 0; i < FORMATS.length; i++)
      chInf.choices[i] = new MTChoice(VALID_FORMATS[i], null, true);
    MTParameter param = new MTParameter(chInf, 22, true, 2);
    // The same MTParameter object serves both inputs' keys.
    map.put(INPUT_PREFIX[0] + "vFormatTypeIn_INFO", param);
    map.put(INPUT_PREFIX[1] + "vFormatTypeIn_INFO", param);
    return map;
  }

  // ---------------------------------------------------------------- card messages
  /** 0x0009: bits 3-4 LED state, bits 0-2 rear type. */
  protected boolean _0009(byte[] m, Map exMap) {
    if (m.length != 1)
      return false;
    // The LED alarm is checked on every 0x0009, even when the rear type is unchanged. Example:
    // 0x0A gives LED state (0x0A >> 3) & 3 = 1 and rear type 0x0A & 7 = 2.
    checkLedAlarm(cardLedAlarm, getLedNativeValue((m[0] >> 3) & 0x3), exMap);
    int v = m[0] & 0x7;
    if (rearType == v)
      return true;
    rearType = v;
    exMap.put("dRearType", new MTParameter(rearType, 1));
    // A new rear type can change both inputs' status, so both are evaluated again from their
    // stored 0x1311 bytes.
    processInputStatus(0, exMap);
    processInputStatus(1, exMap);
    return true;
  }

  /** 0x1001 thumbnail configuration: [0] streaming state, [1..3] rate, quality, format, [4] enables (bits 0-3), [5] preview select. */
  protected boolean _1001(byte[] cmd, Map exMap) {
    if (cmd.length < 6)
      return false;
    // Only the first six bytes are kept; setThumbnailEnable uses them as the base of the next 1002
    // frame.
    thBytes = new byte[6];
    System.arraycopy(cmd, 0, thBytes, 0, 6);
    state = cmd[0] & 0xff;
    // Masking with 0x7f keeps a value with the high bit set from becoming a negative IntegerParams
    // index.
    exMap.put("vThumb_R", ServiceConstants.IntegerParams[cmd[1] & 0x7f]);
    exMap.put("vThumb_Q", ServiceConstants.IntegerParams[cmd[2] & 0x7f]);
    exMap.put("vThumb_F", ServiceConstants.IntegerParams[cmd[3] & 0x7f]);
    for (int i = 0; i < enableCH.length; i++) {
      // Example: byte 4 = 0x05 gives enables {1, 0, 1, 0}, so input 1 and program are on.
      enableCH[i] = (cmd[4] >> i) & 1;
      exMap.put(TH_ENABLE[i], ServiceConstants.IntegerParams[enableCH[i]]);
    }
    return true;
  }

  /** 0x1041 preview output: [0] preview number, [1] source. */
  protected boolean _1041(byte[] m, Map exMap) {
    // Nothing is put when the source is unchanged. Otherwise the preview alarm text is "Program"
    // for 2 and "Input 1" or "Input 2" for 0 or 1.
    int source = checkRange(m[1], 0, 2);
    if (previewOut == source)
      return false;
    previewOut = source;
    exMap.put(VID_PREVIEW_OUT, ServiceConstants.IntegerParams[source]);
    dispatchAlarm(previewModeAlarm[0], source == 2 ? "Program" : "Input " + (source + 1));
    return true;
  }

  /** 0x1311 input status: [0] input, [1] bits 4-6 all set = no carrier, [2] detected format, [3] expected format. */
  protected boolean _1311(byte[] m, Map exMap) {
    int input = checkRange(m[0], 0, 1);
    // The raw message is kept so that a later 0x0009 can evaluate this input again.
    inputStatusBytes[input] = m;
    return processInputStatus(input, exMap);
  }

  protected boolean processInputStatus(int input, Map exMap) {
    byte[] m = inputStatusBytes[input];
    // Stays null until the first 0x1311 for this input, so an earlier 0x0009 changes nothing for
    // it.
    if (m == null || m.length < 4)
      return false;
    int st;
    // Order of precedence: unsupported rear, then no carrier, then the detected format. Example:
    // byte 1 = 0x70 gives (0x70 >> 4) & 7 = 7, so NO_SIGNAL; a detected format of 31 maps to
    // ASI_SIGNAL.
    if (rearType > getMaxSupportedRears())
      st = NO_SIGNAL + 4;
    else if (((m[1] >> 4) & 0x7) == 7)
      st = NO_SIGNAL;
    else {
      st = m[2] & 0xff;
      if (st == 31)
        st = ASI_SIGNAL;
      else if (!isInputFormatSupported(st))
        st = NO_SIGNAL + 1;
    }
    // ASI_SIGNAL is below NO_SIGNAL, so an ASI input also keeps a working format (the ASI index).
    workingFormat[input] = st < NO_SIGNAL ? st : -1;
    // The expected format is processed even when the input status itself has not changed.
    processExpectedFormat(input, exMap);
    if (inputStatus[input] == st)
      return true;
    inputStatus[input] = st;
    exMap.put("vPresIn" + (input + 1), ServiceConstants.IntegerParams[st]);
    // Signal presence is OK for any value below NO_SIGNAL, ASI included.
    exMap.put(INPUT_PREFIX[input] + PARAMS_ST[IDX_SIG_PRES], ServiceConstants.IntegerParams[st < NO_SIGNAL ? STATUS_OK : STATUS_ERROR]);
    return true;
  }

  protected void processExpectedFormat(int input, Map exMap) {
    // Reads byte 3 of the stored message and relies on processInputStatus having already checked
    // that it has four bytes.
    process_HD_SD(input, getInputStatusbytes()[input][3], exMap);
  }

  /** Records the expected format of an input, as the client shows it. */
  protected void process_HD_SD(int input, int clientFormat, Map exMap) {
    // The format byte is used directly as the IntegerParams index, and nothing is put when it
    // repeats.
    if (inWanted[input] == clientFormat)
      return;
    inWanted[input] = clientFormat;
    exMap.put(INPUT_PREFIX[input] + "vFormatTypeIn", ServiceConstants.IntegerParams[clientFormat]);
  }

  /** 0x1314 output status: [0] selected input, [1] output format, [2] switch mode, [3] armed input. */
  protected boolean _1314(byte[] m, Map exMap) {
    if (m.length < 3)
      return false;
    // Only the low two bits are read, giving 0 to 3; values above getLastInput are ignored, so a
    // two-input card ignores 2 and 3.
    int sel = m[0] & 0x3;
    boolean changed = false;
    if (sel <= getLastInput() && selectInput != sel) {
      selectInput = sel;
      exMap.put("vOutput1", ServiceConstants.IntegerParams[sel]);
      exMap.put(VID_MANUAL_SWITCH_RCP, ServiceConstants.IntegerParams[sel]);
      exMap.put(CROSSPOINT_UPDATE, new Integer(sel));
      dispatchInputSelectionAlarms(exMap);
      changed = true;
    }
    // The hook runs whether or not the selection changed.
    check3InputVersion(m, exMap);
    if (switchMode != (m[2] & 1)) {
      switchMode = m[2] & 1;
      exMap.put(VID_SWITCH_MODE, ServiceConstants.IntegerParams[switchMode]);
      changed = true;
    }
    if (m.length > 3)
      armedInput = m[3] == (byte) 0xff ? -1 : m[3];
    // The program format is put on every valid message, while the return value reflects only the
    // selection and the switch mode.
    exMap.put("vProgramFormat", ServiceConstants.IntegerParams[checkRange(m[1], 0, NO_SIGNAL)]);
    return changed;
  }

  /** Hook: the three-input card reads input 3 selection from 0x1314. */
  protected void check3InputVersion(byte[] m, Map exMap) {
  }

  protected void dispatchInputSelectionAlarms(Map exMap) {
    // The selected input's critical alarm gets 0 and the other one gets 1; for example, selecting
    // input 1 gives In1Sel 1 and In2Sel 0.
    dispatchAlarm(csSelectedInput, selectInput == 0 ? LEX.GenericKeys[168] : LEX.GenericKeys[169]);
    dispatchAlarms(new ServiceAlarm2[] { logID_In1Sel, logID_In2Sel }, selectInput == 0 ? new int[] { 0, 1 } : new int[] { 1, 0 });
  }

  /** 0x1331 input monitoring: [0] input, [1] alarm bits (0 signal, 1 CRC, 5 black, 6 freeze). */
  protected boolean _1331(byte[] m, Map exMap) {
    int input = checkRange(m[0], 0, 1);
    // The IDX constants also serve as bit positions in this byte. Bit 0 (signal) is read here but
    // not published.
    int bits = m[1] & 0xff;
    if (monitoring[input] == bits)
      return false;
    monitoring[input] = bits;
    for (int idx : new int[] { IDX_CRC, IDX_BLACK, IDX_FREEZE })
      exMap.put(INPUT_PREFIX[input] + PARAMS_ST[idx], ServiceConstants.IntegerParams[(bits >> idx) & 1]);
    return true;
  }

  /** 0x1145 option status: [0] clean switch (1 active), [1] ALC option (0..6). */
  protected boolean _1145(byte[] m, Map exMap) {
    // There is no length check. Both values are put on every message, changed or not.
    csOptStatus = m[0];
    alcOptStatus = checkRange(m[1], OPT_ALC_2, OPT_ALC_NOT_ACTIVATED);
    exMap.put("vCSOEnabled", ServiceConstants.IntegerParams[csOptStatus & 1]);
    exMap.put("dALCOptStatus", ServiceConstants.IntegerParams[alcOptStatus]);
    return true;
  }

  // ---------------------------------------------------------------- settings
  public void setSwitchMode(String type, Object val) {
    int v;
    // A result of Integer.MAX_VALUE means the request is dropped and no frame is sent.
    if ((v = DensiteByteParser.getNewIntVal(type, (Integer) val, switchMode, 0, 1)) == Integer.MAX_VALUE)
      return;
    setCommand(0x1304, new byte[] { 0x13, 0x04, (byte) v }, VID_SWITCH_MODE, false);
  }

  public void setManualSwitch(String type, Object val) {
    int v;
    // The upper bound follows getLastInput, so input 2 is accepted only when the status list has
    // three entries.
    if ((v = DensiteByteParser.getNewIntVal(type, (Integer) val, -1, 0, getLastInput())) == Integer.MAX_VALUE)
      return;
    setCommand(0x1316, new byte[] { 0x13, 0x16, (byte) v }, VID_MANUAL_SWITCH, false);
  }

  /** The last input: the manual switch status lists the inputs (2, or 3 on a card with a third input). */
  private int getLastInput() {
    // Falls back to 1 (two inputs) when the status info is not yet among the parameters.
    MTParameter p = (MTParameter) parameters.get(VID_MANUAL_SWITCH_RCP_INFO);
    return (p == null) ? 1 : ((MTStatusInfo) p.getValue()).status.length - 1;
  }

  public void setInput1Selection(String type, Object val) {
    // The type and value are ignored; this always requests input 0.
    setManualSwitch("SET", new Integer(0));
  }

  public void setInput2Selection(String type, Object val) {
    setManualSwitch("SET", new Integer(1));
  }

  public void setInput3Selection(String type, Object val) {
    setManualSwitch("SET", new Integer(2));
  }

  public void setWanted1(String type, Object val) {
    int v;
    if ((v = DensiteByteParser.getNewIntVal(type, (Integer) val, inWanted[0], 0, FORMATS.length - 1)) == Integer.MAX_VALUE)
      return;
    // The chosen index goes to the card unchanged as the protocol format byte of the 1312 frame.
    sendFormatMessage(0, v);
  }

  public void setWanted2(String type, Object val) {
    int v;
    if ((v = DensiteByteParser.getNewIntVal(type, (Integer) val, inWanted[1], 0, FORMATS.length - 1)) == Integer.MAX_VALUE)
      return;
    sendFormatMessage(1, v);
  }

  protected void sendFormatMessage(int input, int protocolFormat) {
    setCommand(0x1312, new byte[] { 0x13, 0x12, (byte) input, (byte) protocolFormat }, INPUT_PREFIX[input] + "vFormatTypeIn", false);
  }

  public void setPreviewOutput(String type, Object val) {
    int v;
    if ((v = DensiteByteParser.getNewIntVal(type, (Integer) val, previewOut, 0, 2)) == Integer.MAX_VALUE)
      return;
    // Preview number 0 is the only preview this card uses.
    setVideoPreview(0, v, VID_PREVIEW_OUT);
  }

  public void setVideoPreview(int number, int source, String key) {
    setCommand(0x1042, new byte[] { 0x10, 0x42, (byte) number, (byte) source }, key, false);
  }

  public void setThumbnailEnable0(String type, Object val) { setThumbnailEnable(0, type, val); }
  public void setThumbnailEnable1(String type, Object val) { setThumbnailEnable(1, type, val); }
  public void setThumbnailEnable2(String type, Object val) { setThumbnailEnable(2, type, val); }
  public void setThumbnailEnable3(String type, Object val) { setThumbnailEnable(3, type, val); }

  private void setThumbnailEnable(int ch, String type, Object val) {
    int v;
    // No frame can be built until the card has reported its thumbnail configuration once. The new
    // enable is stored before sending, so the mask below includes it.
    if (thBytes == null || (v = DensiteByteParser.getNewIntVal(type, (Integer) val, enableCH[ch], 0, 1)) == Integer.MAX_VALUE)
      return;
    enableCH[ch] = v;
    byte[] msg = new byte[8];
    msg[0] = 0x10;
    msg[1] = 0x02;
    // Frame bytes 2 to 7 copy the six reported bytes; byte 6 (reported byte 4, the enables) is
    // then rebuilt. Example: enables {1, 0, 1, 1} give 1 | 0 | 4 | 8 = 0x0D.
    System.arraycopy(thBytes, 0, msg, 2, 6);
    msg[6] = (byte) (enableCH[0] | enableCH[1] << 1 | enableCH[2] << 2 | enableCH[3] << 3);
    // The enables are persisted before the frame goes out.
    saveThumbnailData();
    setThumbnailConfigCommand(msg, TH_ENABLE[ch]);
  }

  protected void setThumbnailConfigCommand(byte[] msg, String key) {
    setCommand(0x1002, msg, key, false);
  }

  /** An option key typed by the user goes to the card as is; the card alone decides on it. */
  public void setCleanSwitchKeys(String type, Object val) {
    sendOptionKey(0, val);
  }

  public void setALCOptKeys(String type, Object val) {
    sendOptionKey(1, val);
  }

  private void sendOptionKey(int option, Object val) {
    // Uses the platform default charset, and a null value becomes the text "null". Example: key
    // "AB" for clean switch gives 11 46 00 41 42.
    byte[] key = String.valueOf(val).getBytes();
    byte[] msg = new byte[key.length + 3];
    msg[0] = 0x11;
    msg[1] = 0x46;
    msg[2] = (byte) option;
    System.arraycopy(key, 0, msg, 3, key.length);
    setCommand(0x1146, msg, option == 0 ? "dCleanSwitchKeys" : "dALCOptKeys", false);
  }

  // ---------------------------------------------------------------- thumbnails and streams
  protected void saveThumbnailData() {
    for (int i = 0; i < enableCH.length; i++)
      dataToSave.put(TH_ENABLE[i], new Integer(enableCH[i]));
    // Writes a copy, so later changes to dataToSave do not reach the written map.
    LatchUtilities.writePersistentData(data.token, new HashMap(dataToSave));
  }

  protected void retrieveDeviceSpecificThumbnailSetting(Map savedData) {
  }

  /** Stream shown on thumbnail channel ch: inputs 0 and 1, then the program (the selected input) and the preview. */
  protected int findThSID(int ch) {
    // Channels 0 and 1 show inputs 0 and 1. The program channel, and the preview when it is set to
    // program (2), show the selected input, or input 0 before any selection. Otherwise the preview
    // shows its source, or 0 before one is reported.
    if (ch < 2)
      return ch;
    if (ch == 2 || previewOut == 2)
      return selectInput == -1 ? 0 : selectInput;
    return previewOut == -1 ? 0 : previewOut;
  }

  protected boolean isThumbnailPreviewActive(int input) {
    // True only when the preview thumbnail is on and the preview stream is that input.
    return enableCH[3] == 1 && findThSID(3) == input;
  }

  protected boolean previewStreamingIsAllowed(int streamID) {
    // The decision rests only on the preview enable flag.
    return enableCH[3] == 1;
  }

  protected boolean programStreamingIsAllowed(int streamID) {
    return enableCH[2] == 1;
  }

  /** Refreshes the program and preview thumbnail streams. */
  protected void processProgramPreviewStream(Map exMap) {
    exMap.put(TH_PROG, ServiceConstants.IntegerParams[programStreamingIsAllowed(2) ? 1 : 0]);
    exMap.put(TH_PREVIEW, ServiceConstants.IntegerParams[previewStreamingIsAllowed(3) ? 1 : 0]);
  }

  // ---------------------------------------------------------------- formats
  protected byte[][] getInputStatusbytes() {
    return inputStatusBytes;
  }

  protected int[] getInWanted() {
    return inWanted;
  }

  protected int[] getWorkingFormat() {
    return workingFormat;
  }

  protected boolean isInputFormatSupported(int inputFormat) {
    // Excludes the last VALID_FORMATS index, the one used for ASI.
    return inputFormat < VALID_FORMATS.length - 1;
  }

  protected int getInputFormatForFingerprint(int videoFormat) {
    return videoFormat;
  }

  protected boolean isFormat1080(int f) {
    return f == FRMT_1080i50 || f == FRMT_1080i59 || (f >= 6 && f <= 8) || f == 11;
  }

  protected boolean isFormat720(int f) {
    return f == FRMT_720p50 || f == FRMT_720p59 || f == 9 || f == 10 || f == 12;
  }

  protected int getASISignalIndex() {
    return VALID_FORMATS.length - 1;
  }

  protected int getNoSignalIndex() {
    return VALID_FORMATS.length;
  }

  protected boolean is60Hz(int input) {
    int f = workingFormat[input];
    return f == FRMT_525 || f == FRMT_1080i59 || f == FRMT_720p59 || f == 6 || f == 10;
  }

  protected String[] getValidFormatForDisplay() {
    return VALID_FORMATS;
  }

  protected boolean armInput(int input) {
    // True only when the input is neither the selected nor the armed one.
    return selectInput != input && armedInput != input;
  }

  protected boolean isArmedEqualsSelected() {
    return selectInput == armedInput;
  }

  protected void changeParam(String key, boolean isActive, String name, Map map) {
    // Unknown keys are ignored; otherwise the stored parameter itself is re-enabled or disabled
    // and put into the map.
    MTParameter p = (MTParameter) parameters.get(key);
    if (p == null)
      return;
    p.setEnabled(isActive);
    map.put(key, p);
  }

  /** Signature requests (the HCO1822 proxy as a signature publisher) go to the fingerprint feature. */
  public Object getParameter(Object paramID) {
    if (paramID instanceof SignatureCommand)
      return fingerprint == null ? null : fingerprint.getParameter(paramID);
    return super.getParameter(paramID);
  }

  // ---------------------------------------------------------------- profiles
  protected byte getMemBlockID() {
    return (byte) 0x6A;
  }

  protected Integer[] getProfilesList() {
    return PROFILES_LIST;
  }

  protected void setExtraProfileParameters(Map params) {
    if (params == null)
      return;
    byte[] th = (byte[]) params.get("vThumb_M");
    // A seven-byte vThumb_M carries the enables in byte 6. Example: 0x03 turns on input 1 and
    // input 2 and puts 3 back into frame byte 6, over the copied enables byte.
    if (th != null && th.length == 7) {
      for (int i = 0; i < enableCH.length; i++)
        enableCH[i] = (th[6] >> i) & 1;
      byte[] msg = new byte[8];
      msg[0] = 0x10;
      msg[1] = 0x02;
      System.arraycopy(th, 0, msg, 2, 6);
      msg[6] = (byte) (enableCH[0] | enableCH[1] << 1 | enableCH[2] << 2 | enableCH[3] << 3);
      setThumbnailConfigCommand(msg, "vThumb_M");
    }
  }
}
