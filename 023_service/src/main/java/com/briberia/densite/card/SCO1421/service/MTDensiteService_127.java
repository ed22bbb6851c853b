/*
 * Runs a two-input ASI change-over card with MPEG transport-stream probing. At init it builds the
 * parameter and alarm model and sends a batch of get commands that depends on the firmware
 * version. messageReceived sends each response to a parser, which puts changed values into the
 * caller's map and dispatches alarms, while setParam turns user writes into card set commands.
 * serviceVersion, taken from the firmware major and middle version, picks the panel, the alarms
 * and the commands sent; -1 turns updates off and shows a warning panel. Probe bits go to the
 * SCO1421Probe helper, and table, TR-290 and bitrate data go to one of two table-grabber tools
 * picked by the input byte. Profile reads and writes block the caller on wait objects until a
 * parser or ack/nack clears a flag, or until 30 waits of 500 ms have passed.
 */
package com.briberia.densite.card.SCO1421.service;

import com.briberia.common.util.ThreadPool;
import com.briberia.densite.card.SCO1421.interfaces.SCO1421_Interface;
import com.briberia.densite.card.SCO1421.proxy.SCO1421Proxy;
import com.briberia.densite.core.common.MTDensiteCommand;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.densite.core.services.api.MTDensiteService;
import com.briberia.densite.coreconstants.MpegTS_TableKeys;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTFirmwareData;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTProfileData;
import com.briberia.icontrol.service.MTSliderInfo;
import com.briberia.icontrol.service.MTStatus;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.service.ServiceAlarm2;
import com.briberia.icontrol.service.ServiceAlarmGroup;
import com.briberia.icontrol.service.ServiceAlarmHandler;
import com.briberia.icontrol.service.alarm.DensiteGPISupportedAlarm;
import com.briberia.icontrol.service.alarm.LEDConfigSupportedAlarm;
import com.briberia.icontrol.service.alarm.OverallStatusSupportedAlarm;
import com.briberia.icontrol.service.alarm.StatusLogAlarm;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.icontrol.service.cardcontrol.ServiceParamTool;
import com.briberia.module.api.GenericParamInterface;
import com.briberia.module.mpegts.tables.MpegTS_TableGrabberClass;
import com.briberia.module.mpegts.tables.interfaces.MpegTS_TableGrabberClassOwner;
import com.briberia.module.mpegts.tables.interfaces.MpegTS_TableGrabberInterface;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.jini.core.entry.Entry;
import net.jini.lookup.entry.ServiceInfo;

import org.apache.log4j.Logger;

/**
 * Card service that owns the probe helper and the two table tools, implements their owner
 * callbacks, and keeps the last decoded card values in fields so each parser publishes only
 * changes. Most int caches start at -1, a value that an unsigned byte (0 to 255) never takes, so
 * the first decoded value always counts as a change.
 */
@SuppressWarnings({"JavaDoc", "UnusedReturnValue"})
public class MTDensiteService_127 extends MTDensiteCardService2 implements SCO1421_Interface,
        SCO1421Probe.SCO1421ProbeOwner, MpegTS_TableGrabberClassOwner {

    private static final long serialVersionUID = 4853614391174409707L;

    private static final Logger log = Logger.getLogger(MTDensiteService_127.class);

    // Major firmware numbers tested by getServiceVersion and messageReceived; major 9 maps to
    // service version 300 only when the middle version is 0, otherwise to -1.
    @SuppressWarnings({"WeakerAccess"})
    private static final int FIRMWARE_VERSION_PHASE2 = 2;

    @SuppressWarnings({"WeakerAccess"})
    private static final int FIRMWARE_VERSION_PHASE3 = 3;

    @SuppressWarnings({"WeakerAccess"})
    private static final int FIRMWARE_VERSION_ANC = 9;

    // Created disabled in initAlarms and driven by parseCardStatus, which reports an error when
    // the two low bits of the card status byte equal 3.
    private OverallStatusSupportedAlarm alarm_Rear;

    // Shared by every instance and filled once by the static initializer through
    // initStaticInfoparams; getParamInfos copies all of it into each new info map before adding
    // its own entries.
    private static HashMap staticInfo = new HashMap();

    // Static set of alarm keys returned by getAlarmSet: the 14 ALARM_CONFIG_GPI_PARAMID ids plus
    // GPI_KEYS[4], filled once in the static block whatever the firmware phase.
    private static Set mapAccessIndxAlarm = new HashSet();

    // Last raw payloads of the alarm-mode, output-config-mode, switch-mode and output-config
    // responses. Only the parsers assign them; setParam copies them into outgoing set messages,
    // and setGenericMessage writes the new value back so later sets start from what was sent.
    private byte[] alarmModeArray;
    private byte[] outputCfgModeArray;
    private byte[] switchModeArray;
    private byte[] outputConfigArray;

    // Last raw status payloads; each parser stores the array before its length check, so these can
    // hold a payload that was then rejected.
    private byte[] mpegProbeStatusArray;
    private byte[] mpegStatusArray;
    private byte[] healthStatusArray;

    // One row per input; the constructor sets every slot to -1.
    private final byte[][] mpegProbeStatusParamArray = new byte[2][MPEG_PROBE_STATUS_NUMBER_PARAM];

    // alarmModeConfig is 0 or 1, outputCfgMode 0 to 2, and outputConfigInput 1 or 2 as the card
    // reports it; all stay -1 until the first matching response.
    private int alarmModeConfig = -1;
    private int rearVal = -1;
    private int outputCfgMode = -1;
    private int switchModeConfig = -1;
    private int switchModeDuration = -1;
    private int outputConfigOutputID = -1;
    private int outputConfigInput = -1;
    private int outputConfigPreview = -1;
    // High and low byte of the last switch duration written by setParam.
    private byte switchModeDurationByte1 = -1;
    private byte switchModeDurationByte2 = -1;
    // Byte caches compared with raw signed bytes, so the starting -1 matches a received 0xFF byte
    // and such a first value is not republished.
    private byte mpegStatusGlobalAlarmInput1 = -1;
    private byte mpegStatusGlobalAlarmInput2 = -1;
    private int mpegStatusInput1TsPacketSize = -1;
    private int mpegStatusInput2TsPacketSize = -1;
    private byte mpegStatusInput1SystemType = -1;
    private byte mpegStatusInput2SystemType = -1;
    private int mpegStatusInput1TotalBitRate = -1;
    private int mpegStatusInput2TotalBitRate = -1;
    private byte mpegStatusProgOutputStatus = -1;
    private byte mpegStatusPVWOutputStatus = -1;

    // 0 or 1 summary of MPEG status byte 16 (nonzero gives 1) driving alarmsGPI[13];
    // mpegStatusProbeLimits holds the eight single bits of that byte.
    private int mpegStatusProbeLimitsAlarms = -1;
    private int[] mpegStatusProbeLimits;

    // 16-bit transport stream ids from MPEG status bytes 17-18 and 19-20, big-endian.
    private int mpegStatusTsIDInput1 = -1;
    private int mpegStatusTsIDInput2 = -1;

    // Last health byte; parseHealthStatus publishes it on change and derives the health flag from
    // it with mask 0x83.
    private byte healthHWStatus = -1;

    //		Probing Stuff
    private SCO1421Probe scoProbingClass;

    // tsTableTool1 is configured for input 0 and tsTableTool2 for input 1. Parsers choose between
    // them by the input byte (0 gives tool 1, any other value tool 2), and the send methods choose
    // by comparing the source with tsTableTool1.
    private MpegTS_TableGrabberInterface tsTableTool1;
    private MpegTS_TableGrabberInterface tsTableTool2;
    // Per-input TS presence flag, 0 or 1, with -1 until the first status; a change is forwarded to
    // the matching table tool and published under two keys.
    private int[] tsPresence = {-1, -1};

    // Read by getLoad_V: true only while loadFact, loadConfig or saveConfig is sending its
    // command, so the published button value reads 1 during that time and 0 afterwards.
    private boolean isLoaded;

    // User preset index 0 to 4 set through dUserMode; it becomes the third byte of the load and
    // save config commands.
    @SuppressWarnings({"WeakerAccess"})
    private int userMode = 0;

    // waitAndSendNo waits on this object for at most one second before publishing the button's
    // reset value.
    private Object syncWait = new Object();
    private boolean writeProfileFailed;    // true if can't write parameters of the profile
    private boolean waitForWritingProfile;  // true, when start writing profile;
    private Object waitWritingProfileObject = new Object();  // this is used for wait notify mechanism
    // Replaced on each getProfileData call; parseMemBlock, parseUserPreset, parseRestorePointData
    // and restorePointDone fill its data while waitForProfile is true.
    private MTProfileData pData;            // data needed to read profile parameters
    private boolean waitForProfile;         // true, when start reading profile
    private Object waitProfileObject = new Object(); // this is used for wait notify mechanism

    // 14 entries, or 15 from phase 2 where slot 14 holds the GPI_KEYS[4] alarm. The slot index is
    // the alarm number used by 0x111B alarm-config responses and by setLedLevel.
    private DensiteGPISupportedAlarm[] alarmsGPI;
    // The four GPI input alarms, created only from phase 2; parseGpiStatus marks each one OK when
    // its bit is 1.
    private OverallStatusSupportedAlarm[] alarmsGPIIn;
    // Always holds 62 alarms in input pairs: even indexes belong to input 1 and odd ones to input
    // 2. The phase decides how many of the pairs are grouped and handed to the probe.
    private OverallStatusSupportedAlarm[] alarmsOverall = new OverallStatusSupportedAlarm[62];

    // Report byte per alarm number, taken from byte 2 of each 0x111B response and sent back as the
    // last byte of the 0x111D LED-level command.
    private byte[] alarmReports;

    // umdEvent1 (assigned in the static block) and cpEvent1 are int arrays used as exMap keys by
    // parseOutputConfig; arrays compare by identity, so only these same instances match those
    // entries.
    private static int[] umdEvent1;
    private int[] cpEvent1 = {60000, 50246, 0, 0};

    // Pair of alarms set to opposite states by parseOutputConfig, one OK and one error, depending
    // on which input output 0 carries.
    private OverallStatusSupportedAlarm logID_In1Sel;
    private OverallStatusSupportedAlarm logID_In2Sel;
    private StatusLogAlarm csSelectedInput;

    // Text alarms: switchModeAlarm carries the output-config-mode label, previewModeAlarm the
    // PREVIEW_OUT name of the preview selection.
    private StatusLogAlarm switchModeAlarm;
    private StatusLogAlarm previewModeAlarm;

    // Five GPI bits from the 0xE033 response, with -1 meaning not yet received; gpi_global is 1
    // when any of the first four bits is 0.
    private int[] gpi_vals = new int[]{-1, -1, -1, -1, -1};
    private int gpi_global = -1;

    // Probe-enable bit 0 of the 0x10B0 response; -1 until the first response, so that first
    // response always reaches the probe helper.
    private int optPROB = -1;

    // Ten PID bitrate alarms (even indexes for input 1, odd for input 2), created only when
    // bitrate monitoring is enabled and left null otherwise.
    private OverallStatusSupportedAlarm[] alarmsPidRate;

    // One of 100, 200, 300, 310, 320, or -1 for unsupported firmware; it stays 100 until
    // getEntries runs getServiceVersion.
    private int serviceVersion = 100;

    // Native values given to dispatchAlarm.
    private static final int STATUS_OK = 0;
    private static final int STATUS_ERROR = 1;
    private static final int STATUS_DISABLED = 2;
    private static final int STATUS_UNKNOWN = 3;

    // Parameter key: parseOutputConfig publishes 0 for input 1 and 1 for input 2, and setParam
    // maps 0 back to card value 1 and anything else to 2.
    private static final String VID_MANUAL_SWITCH_RCP = "vManualSwitchRCP";
    private static final String SWITCHER_NAME = "rSwitcherName";

    public MTDensiteService_127() throws RemoteException {
        super();

        log.info(getStartMessage());

        // Every probe status slot of both inputs starts at -1.
        for (int inputIndex = 0; inputIndex < 2; inputIndex++) {
            for (int probeIndex = 0; probeIndex < MPEG_PROBE_STATUS_NUMBER_PARAM; probeIndex++) {
                mpegProbeStatusParamArray[inputIndex][probeIndex] = -1;
            }
        }

        // One flag per bit of MPEG status byte 16, filled with -1 so the first status publishes
        // all eight.
        mpegStatusProbeLimits = new int[8];
        Arrays.fill(mpegStatusProbeLimits, -1);

        createServiceAlarmHandler();
    }

    // Also used as the owner name of every alarm created in initAlarms.
    @Override
    public String getDeviceName() {
        return "SCO-1421";
    }

    // Builds the info entries that do not depend on the instance or firmware and stores them in
    // staticInfo; the static block runs it once. Status infos use the same 23 constructor argument
    // as createGenericMTStatusInfo, and choice infos the same 22 as createGenericMTChoiceInfo.
    private static void initStaticInfoparams() {
        MTStatusInfo stInfo = new MTStatusInfo();
        stInfo.name = LEX.GenericTitles[84];
        stInfo.status = new MTStatus[3];
        stInfo.status[0] = new MTStatus(LEX.GenericKeys[75], LEX.GenericKeys_RCP[75], 1);
        stInfo.status[1] = new MTStatus(LEX.GenericKeys[321], LEX.GenericKeys_RCP[321], 1);
        stInfo.status[2] = new MTStatus(LEX.GenericKeys[343], LEX.GenericKeys_RCP[343], 2);
        // Three states in the same order as the outputCfgModeValue_INFO choices;
        // parseOutputCfgMode publishes vBckBypassStatus indexed by the card's mode value 0 to 2.
        staticInfo.put("vBckBypassStatus_INFO", new MTParameter(stInfo, 23, true, 1));

        MTChoice[] chOffOn = new MTChoice[2];
        chOffOn[0] = new MTChoice(LEX.GenericKeys[19], null, true); //Off
        chOffOn[1] = new MTChoice(LEX.GenericKeys[18], null, true); //On
        MTChoiceInfo chInfo = new MTChoiceInfo();
        chInfo.name = "Input 1 settings apply on Input 2";
        chInfo.choices = chOffOn;
        // Off at index 0 and On at index 1; parseAlarmMode passes alarmModeConfig == 1 to the
        // probe as the "input 1 applies to input 2" mode.
        staticInfo.put("alarmModeConfig_INFO", new MTParameter(chInfo, 22, true, 2));

        // Info for the duration that parseSwitchMode reads from bytes 1-2 and setParam writes
        // back; parseSwitchMode makes it active only while switchModeConfig is 1.
        MTSliderInfo sldr = new MTSliderInfo("Auto Switch Return Duration", 0.0, 600.0, 1.0, 10, 0.0, null);
        MTParameter param = new MTParameter(sldr, 21, true, 1);
        staticInfo.put("switchModeDuration_INFO", param);

        MTChoiceInfo chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[60];
        // Five choices, matching the 0 to 4 range that setUserMode accepts.
        chInf.choices = new MTChoice[5];
        for (int i = 0; i < chInf.choices.length; i++) {
            chInf.choices[i] = new MTChoice(USER_CONFIG_SEL_I[i], USER_CONFIG_SEL_RCP_I[i], true);
        }
        staticInfo.put("dUserMode_INFO", new MTParameter(chInf, 22, true, 2));

        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[58];
        chInf.choices = new MTChoice[2];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[88], LEX.GenericKeys_RCP[88], true);
        chInf.choices[1] = new MTChoice(LEX.GenericKeys[33], LEX.GenericKeys_RCP[33], true);
        staticInfo.put("dLoadConfig_INFO", new MTParameter(chInf, 22, true, 2));

        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[59];
        chInf.choices = new MTChoice[2];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[89], LEX.GenericKeys_RCP[89], true);
        chInf.choices[1] = new MTChoice(LEX.GenericKeys[90], LEX.GenericKeys_RCP[90], true);
        staticInfo.put("dSaveConfig_INFO", new MTParameter(chInf, 22, true, 2));


        String limitError = "Limit Error";
        // Eight limit-error infos, where entry i describes bit i of MPEG status byte 16 as
        // published by parseMpegStatus.
        for (int i = 0; i < 8; i++) {
            stInfo = new MTStatusInfo();
            stInfo.name = limitError;
            stInfo.status = new MTStatus[2];
            stInfo.status[0] = new MTStatus(LEX.GenericKeys[0], LEX.GenericKeys_RCP[0], 1); // ok
            stInfo.status[1] = new MTStatus(ERROR_LIMIT_MSG[i], null, 3); // error
            staticInfo.put(MPEG_STATUS_PROBE_LIMITS_ALL_I[i], new MTParameter(stInfo, 23, true, 1));
        }

        // One status array shared by every GPI info, with On at index 0 and Off at index 1.
        MTStatus[] status = new MTStatus[2];
        status[1] = new MTStatus(LEX.GenericKeys[19], LEX.GenericKeys_RCP[19], 0); // Off
        status[0] = new MTStatus(LEX.GenericKeys[18], LEX.GenericKeys_RCP[18], 1); // On

        for (int i = 0; i < GPI_KEYS_I.length; i++) {
            stInfo = new MTStatusInfo();
            stInfo.name = GPI_TITLES[i];
            stInfo.status = status;
            staticInfo.put(GPI_KEYS_I[i], new MTParameter(stInfo, 23, true, 1));
        }
    }

    // Order matters: parseVersion sets the version fields that getServiceVersion reads, and
    // getPanelName switches on the serviceVersion it produces.
    private Entry[] getEntries() {
        parseVersion();

        getServiceVersion();

        String panelName = getPanelName();

        ServiceInfo serviceInfo = createServiceInfo(deviceName, deviceName, "3.20",
                "937-9900-100", "3.2.0");
        return createEntries(deviceName, "ASI change over with built-in MPEG_TS probing.", panelName, serviceInfo, panelName,
                SCO1421_Interface.class);
    }

    // Maps firmware to service version, for example 2.x.x to 200, 3.0 to 300, 3.1 to 310, 3.5 to
    // 320 and 9.0 to 300. Firmware 9.1 or any major above 3 other than 9 gives -1 and clears
    // canProcessUpdate.
    private void getServiceVersion() {
        if (majorVersion <= 1) {
            //  phase 1
            serviceVersion = 100;
        } else if (majorVersion == FIRMWARE_VERSION_PHASE2) {
            //  phase 2
            serviceVersion = 200;
        } else if (majorVersion == FIRMWARE_VERSION_PHASE3) {
            // Any middle version above 1 counts as 320.
            if (middleVersion == 0) {
                //  phase 3 version 3.0.0
                serviceVersion = 300;
            } else if (middleVersion == 1) {
                //  phase 3 version 3.1.0 - bit rate probing
                serviceVersion = 310;
            } else {
                //  phase 3 version 3.2.0 - bit rate probing
                serviceVersion = 320;
            }
        } else if (majorVersion == FIRMWARE_VERSION_ANC) {
            if (middleVersion == 0) {
                //  phase 3 version 9.0.0
                serviceVersion = 300;
            } else {
                // Unsupported firmware: -1 makes getInitializationCommands return null,
                // getParamInfos return the warning infos and getPanelName choose the warning
                // panel.
                serviceVersion = -1;
                canProcessUpdate = false;
            }
        } else {
            serviceVersion = -1;
            canProcessUpdate = false;
        }
    }

    // Appends a suffix per service version; for example 310 gives "SCO1421_310", 100 keeps the
    // bare name, and -1 falls to the default branch.
    private String getPanelName() {
        String name = "SCO1421_127";
        switch (serviceVersion) {
            case 100:
                break;
            case 200:
                name += "_2";
                break;
            case 300:
                name += "_3";
                break;
            case 310:
                name += "_310";
                break;
            case 320:
                name += "_320";
                break;
            default:
                //  Default Panel to be shown in
                //  IConsole until firmware is updated
                name = "FirmwareWarningPanel";
                break;
        }
        return name;
    }

    // Thresholds are cumulative: 320 passes all four checks, 200 only isPhase2, and -1 passes
    // none.
    boolean isPhase3() {
        return (serviceVersion >= 300);
    }

    boolean isPhase2() {
        return (serviceVersion >= 200);
    }

    boolean isBitrateMonitoringEnabled() {
        return (serviceVersion >= 310);
    }

    boolean isExtendedTotalBitrate() {
        return (serviceVersion >= 320);
    }

    // Order matters: getEntries sets serviceVersion, which the probe and the phase checks need.
    // initAlarms then needs the probe for setAlarms and, in phase 3, both table tools for the TR
    // 101 alarm groups.
    @Override
    protected void doExtraInit() {
        setThreadCodebase();
        entrys = getEntries();

        scoProbingClass = new SCO1421Probe(this, serviceVersion);

        proxy = new SCO1421Proxy(this, nameList);

        // Both tools are built in either branch and differ in the third setParameters argument and
        // in setting an "Others" PID name; the first argument ties the tool to input 0 or 1.
        if (isPhase3()) {
            // A failed construction is logged and leaves the field null; parseMpegStatus,
            // parseMpegStatus2, parseMpegProbeStatus and stopCommand check for null before using a
            // tool.
            try {
                tsTableTool1 = new MpegTS_TableGrabberClass();
            } catch (Exception e) {
                log.error("Error creating " + MpegTS_TableGrabberClass.class.getName());
            }
            if (tsTableTool1 != null) {
                try {
                    tsTableTool1.setGenericParamOwner(this);
                    tsTableTool1.setParameters(0, false, true, false);
                    tsTableTool1.initialize();
                    tsTableTool1.setOtherPidsName("Others");
                } catch (Exception e) {
                    log.error("Error configuring " + MpegTS_TableGrabberClass.class.getName());
                }
            }

            try {
                tsTableTool2 = new MpegTS_TableGrabberClass();
            } catch (Exception e) {
                log.error("Error creating " + MpegTS_TableGrabberClass.class.getName());
            }
            if (tsTableTool2 != null) {
                try {
                    tsTableTool2.setGenericParamOwner(this);
                    tsTableTool2.setParameters(1, false, true, false);
                    tsTableTool2.initialize();
                    tsTableTool2.setOtherPidsName("Others");
                } catch (Exception e) {
                    log.error("Error configuring " + MpegTS_TableGrabberClass.class.getName());
                }
            }
        } else {
            try {
                tsTableTool1 = new MpegTS_TableGrabberClass();
            } catch (Exception e) {
                log.error("Error creating " + MpegTS_TableGrabberClass.class.getName());
            }
            if (tsTableTool1 != null) {
                try {
                    tsTableTool1.setGenericParamOwner(this);
                    tsTableTool1.setParameters(0, false, false, false);
                    tsTableTool1.initialize();
                } catch (Exception e) {
                    log.error("Error configuring " + MpegTS_TableGrabberClass.class.getName());
                }
            }

            try {
                tsTableTool2 = new MpegTS_TableGrabberClass();
            } catch (Exception e) {
                log.error("Error creating " + MpegTS_TableGrabberClass.class.getName());
            }
            if (tsTableTool2 != null) {
                try {
                    tsTableTool2.setGenericParamOwner(this);
                    tsTableTool2.setParameters(1, false, false, false);
                    tsTableTool2.initialize();
                } catch (Exception e) {
                    log.error("Error configuring " + MpegTS_TableGrabberClass.class.getName());
                }
            }
        }

        initAlarms(getDeviceName());

        init();
    }

    @Override
    protected void stopCommand() {
        // Runs the superclass stop first, then cleans up the probe helper (and drops it) and each
        // tool that exists.
        super.stopCommand();
        if (scoProbingClass != null) {
            scoProbingClass.cleanUp();
            scoProbingClass = null;
        }
        if (tsTableTool1 != null) {
            tsTableTool1.cleanUp();
        }
        if (tsTableTool2 != null) {
            tsTableTool2.cleanUp();
        }
    }

    // Creates every alarm, groups them by input for the alarm manager, gives the per-input probe
    // pairs to the probe helper and registers the tree as parameter "dServiceAlarmGroup". The
    // phase decides array sizes and which alarms are grouped.
    private void initAlarms(String deviceName) {
        if (isPhase2()) {
            alarmReports = new byte[15];
            alarmsGPI = new DensiteGPISupportedAlarm[15];
        } else {
            alarmReports = new byte[14];
            alarmsGPI = new DensiteGPISupportedAlarm[14];
        }

        // Only the first 14 slots are filled here; slot 14 exists from phase 2 and is created with
        // the GPI group further down.
        for (int indexGPI = 0; indexGPI < 14; indexGPI++) {
            alarmsGPI[indexGPI] = ServiceAlarmHandler.createGPIAlarm(ALARM_CONFIG_GPI_PARAMID[indexGPI],
                    ALARM_CONFIG_GPI_NAME[indexGPI], deviceName, mapAccessAlarms);
        }
        // All 62 are created on every firmware, though earlier phases group only some of them.
        for (int indexOverall = 0; indexOverall < 62; indexOverall++) {
            alarmsOverall[indexOverall] = ServiceAlarmHandler.createOverallStatusAlarm_Critical(ALARM_CONFIG_OVERALL_PARAMID[indexOverall],
                    ALARM_CONFIG_OVERALL_NAME[indexOverall], deviceName, mapAccessAlarms);
        }

        // Guarded by the same check as every later read of alarmsPidRate, so the array is only
        // touched when it exists.
        if (isBitrateMonitoringEnabled()) {
            alarmsPidRate = new OverallStatusSupportedAlarm[10];
            for (int indexPidRate = 0; indexPidRate < 10; indexPidRate++) {
                alarmsPidRate[indexPidRate] = ServiceAlarmHandler.createOverallStatusAlarm_Disabled(ALARM_CONFIG_PID_BITRATE_PARAMID[indexPidRate],
                        ALARM_CONFIG_PID_BITRATE_NAME[indexPidRate], deviceName, mapAccessAlarms);
            }
        }

        //	Alarm Handler (for Alarm Manager)
        alarmGrp = new ServiceAlarmGroup("dServiceAlarmGroup", deviceName, true);
        // General group: GPI 6 and 7 follow output-config modes 1 and 2, GPI 8 the backup test and
        // GPI 13 the probe-limit summary, as set in parseOutputCfgMode and parseMpegStatus.
        ServiceAlarmGroup groupGeneral = new ServiceAlarmGroup("dGeneralAlarms", "General Alarms");
        groupGeneral.addLeafAlarm(alarmsGPI[6]);
        groupGeneral.addLeafAlarm(alarmsGPI[7]);
        groupGeneral.addLeafAlarm(alarmsGPI[8]);
        groupGeneral.addLeafAlarm(alarmsGPI[13]);
        alarmGrp.addAlarmGroup(groupGeneral);

        //  Input 1 Alarms
        ServiceAlarmGroup input1AlarmGroup = new ServiceAlarmGroup("dInput1Alarms", "Input 1 Alarms");
        // Input 1 takes GPI 9 and 10 (global alarm bits from MPEG status byte 0), GPI 0, 2 and 4,
        // the even overall alarms allowed by the phase, and the even PID rate alarms.
        input1AlarmGroup.addLeafAlarm(alarmsGPI[9]);
        input1AlarmGroup.addLeafAlarm(alarmsGPI[10]);
        input1AlarmGroup.addLeafAlarm(alarmsGPI[0]);
        input1AlarmGroup.addLeafAlarm(alarmsGPI[2]);
        input1AlarmGroup.addLeafAlarm(alarmsOverall[0]);
        input1AlarmGroup.addLeafAlarm(alarmsOverall[2]);
        input1AlarmGroup.addLeafAlarm(alarmsOverall[4]);
        // Phase 2 adds overall pairs 6 to 24, and phase 3 adds 26 to 60.
        if (isPhase2()) {
            input1AlarmGroup.addLeafAlarm(alarmsOverall[6]);
            input1AlarmGroup.addLeafAlarm(alarmsOverall[8]);
            input1AlarmGroup.addLeafAlarm(alarmsOverall[10]);
            input1AlarmGroup.addLeafAlarm(alarmsOverall[12]);
            input1AlarmGroup.addLeafAlarm(alarmsOverall[14]);
            input1AlarmGroup.addLeafAlarm(alarmsOverall[16]);
            input1AlarmGroup.addLeafAlarm(alarmsOverall[18]);
            input1AlarmGroup.addLeafAlarm(alarmsOverall[20]);
            input1AlarmGroup.addLeafAlarm(alarmsOverall[22]);
            input1AlarmGroup.addLeafAlarm(alarmsOverall[24]);
            if (isPhase3()) {
                input1AlarmGroup.addLeafAlarm(alarmsOverall[26]);
                input1AlarmGroup.addLeafAlarm(alarmsOverall[28]);
                input1AlarmGroup.addLeafAlarm(alarmsOverall[30]);
                input1AlarmGroup.addLeafAlarm(alarmsOverall[32]);
                input1AlarmGroup.addLeafAlarm(alarmsOverall[34]);
                input1AlarmGroup.addLeafAlarm(alarmsOverall[36]);
                input1AlarmGroup.addLeafAlarm(alarmsOverall[38]);
                input1AlarmGroup.addLeafAlarm(alarmsOverall[40]);
                input1AlarmGroup.addLeafAlarm(alarmsOverall[42]);
                input1AlarmGroup.addLeafAlarm(alarmsOverall[44]);
                input1AlarmGroup.addLeafAlarm(alarmsOverall[46]);
                input1AlarmGroup.addLeafAlarm(alarmsOverall[48]);
                input1AlarmGroup.addLeafAlarm(alarmsOverall[50]);
                input1AlarmGroup.addLeafAlarm(alarmsOverall[52]);
                input1AlarmGroup.addLeafAlarm(alarmsOverall[54]);
                input1AlarmGroup.addLeafAlarm(alarmsOverall[56]);
                input1AlarmGroup.addLeafAlarm(alarmsOverall[58]);
                input1AlarmGroup.addLeafAlarm(alarmsOverall[60]);
            }
        }
        input1AlarmGroup.addLeafAlarm(alarmsGPI[4]);
        if (isBitrateMonitoringEnabled()) {
            input1AlarmGroup.addLeafAlarm(alarmsPidRate[0]);
            input1AlarmGroup.addLeafAlarm(alarmsPidRate[2]);
            input1AlarmGroup.addLeafAlarm(alarmsPidRate[4]);
            input1AlarmGroup.addLeafAlarm(alarmsPidRate[6]);
            input1AlarmGroup.addLeafAlarm(alarmsPidRate[8]);
        }
        alarmGrp.addAlarmGroup(input1AlarmGroup);

        // Input 2 Alarms
        ServiceAlarmGroup input2AlarmGroup = new ServiceAlarmGroup("dInput2Alarms",
                "Input 2 Alarms");
        // Mirror of the input 1 group: GPI 11 and 12 from MPEG status byte 1, GPI 1, 3 and 5, the
        // odd overall alarms and the odd PID rate alarms.
        input2AlarmGroup.addLeafAlarm(alarmsGPI[11]);
        input2AlarmGroup.addLeafAlarm(alarmsGPI[12]);
        input2AlarmGroup.addLeafAlarm(alarmsGPI[1]);
        input2AlarmGroup.addLeafAlarm(alarmsGPI[3]);
        input2AlarmGroup.addLeafAlarm(alarmsOverall[1]);
        input2AlarmGroup.addLeafAlarm(alarmsOverall[3]);
        input2AlarmGroup.addLeafAlarm(alarmsOverall[5]);
        if (isPhase2()) {
            input2AlarmGroup.addLeafAlarm(alarmsOverall[7]);
            input2AlarmGroup.addLeafAlarm(alarmsOverall[9]);
            input2AlarmGroup.addLeafAlarm(alarmsOverall[11]);
            input2AlarmGroup.addLeafAlarm(alarmsOverall[13]);
            input2AlarmGroup.addLeafAlarm(alarmsOverall[15]);
            input2AlarmGroup.addLeafAlarm(alarmsOverall[17]);
            input2AlarmGroup.addLeafAlarm(alarmsOverall[19]);
            input2AlarmGroup.addLeafAlarm(alarmsOverall[21]);
            input2AlarmGroup.addLeafAlarm(alarmsOverall[23]);
            input2AlarmGroup.addLeafAlarm(alarmsOverall[25]);
            if (isPhase3()) {
                input2AlarmGroup.addLeafAlarm(alarmsOverall[27]);
                input2AlarmGroup.addLeafAlarm(alarmsOverall[29]);
                input2AlarmGroup.addLeafAlarm(alarmsOverall[31]);
                input2AlarmGroup.addLeafAlarm(alarmsOverall[33]);
                input2AlarmGroup.addLeafAlarm(alarmsOverall[35]);
                input2AlarmGroup.addLeafAlarm(alarmsOverall[37]);
                input2AlarmGroup.addLeafAlarm(alarmsOverall[39]);
                input2AlarmGroup.addLeafAlarm(alarmsOverall[41]);
                input2AlarmGroup.addLeafAlarm(alarmsOverall[43]);
                input2AlarmGroup.addLeafAlarm(alarmsOverall[45]);
                input2AlarmGroup.addLeafAlarm(alarmsOverall[47]);
                input2AlarmGroup.addLeafAlarm(alarmsOverall[49]);
                input2AlarmGroup.addLeafAlarm(alarmsOverall[51]);
                input2AlarmGroup.addLeafAlarm(alarmsOverall[53]);
                input2AlarmGroup.addLeafAlarm(alarmsOverall[55]);
                input2AlarmGroup.addLeafAlarm(alarmsOverall[57]);
                input2AlarmGroup.addLeafAlarm(alarmsOverall[59]);
                input2AlarmGroup.addLeafAlarm(alarmsOverall[61]);
            }
        }
        input2AlarmGroup.addLeafAlarm(alarmsGPI[5]);
        if (isBitrateMonitoringEnabled()) {
            input2AlarmGroup.addLeafAlarm(alarmsPidRate[1]);
            input2AlarmGroup.addLeafAlarm(alarmsPidRate[3]);
            input2AlarmGroup.addLeafAlarm(alarmsPidRate[5]);
            input2AlarmGroup.addLeafAlarm(alarmsPidRate[7]);
            input2AlarmGroup.addLeafAlarm(alarmsPidRate[9]);
        }
        alarmGrp.addAlarmGroup(input2AlarmGroup);

        // Groups the four GPI input alarms with the fifth GPI alarm, which fills slot 14 of
        // alarmsGPI.
        if (isPhase2()) {
            // GPI Global Alarms
            ServiceAlarmGroup gpiInAlrmGrp = new ServiceAlarmGroup("dGpiInAlarm", "GPI Alarms");
            alarmsGPIIn = new OverallStatusSupportedAlarm[4];
            for (int i = 0; i < 4; i++) {
                alarmsGPIIn[i] = ServiceAlarmHandler.createOverallStatusAlarm_Critical(GPI_KEYS[i],
                        GPI_TITLES[i], deviceName, mapAccessAlarms);
                gpiInAlrmGrp.addLeafAlarm(alarmsGPIIn[i]);
            }
            alarmGrp.addAlarmGroup(gpiInAlrmGrp);

            alarmsGPI[14] = ServiceAlarmHandler.createGPIAlarm(GPI_KEYS[4],
                    GPI_TITLES[4], deviceName, mapAccessAlarms);
            gpiInAlrmGrp.addLeafAlarm(alarmsGPI[14]);
        }

        // Starts disabled and is set by parseCardStatus from the rear-type bits.
        alarm_Rear = ServiceAlarmHandler.createOverallStatusAlarm_Disabled("dAlarmRear", "Rear",
                deviceName, mapAccessAlarms);
        alarmGrp.addLeafAlarm(alarm_Rear);


        // 39 rows, one pair per row with column 0 for input 1 and column 1 for input 2. Rows 0-2
        // take GPI pairs, row r from 3 to 33 takes overall alarms 2(r-3) and 2(r-3)+1 (row 10
        // takes 14 and 15), and rows 34-38 take PID rate pairs. Rows beyond the phase stay null; 0
        // to 38 is also the range of probe indexes the status parsers pass to setProbeStatus.
        ServiceAlarm2[][] allProbeAlarms = new ServiceAlarm2[39][2];

        allProbeAlarms[0][0] = alarmsGPI[0];
        allProbeAlarms[0][1] = alarmsGPI[1];

        allProbeAlarms[1][0] = alarmsGPI[2];
        allProbeAlarms[1][1] = alarmsGPI[3];

        allProbeAlarms[2][0] = alarmsGPI[4];
        allProbeAlarms[2][1] = alarmsGPI[5];

        allProbeAlarms[3][0] = alarmsOverall[0];
        allProbeAlarms[3][1] = alarmsOverall[1];

        allProbeAlarms[4][0] = alarmsOverall[2];
        allProbeAlarms[4][1] = alarmsOverall[3];

        allProbeAlarms[5][0] = alarmsOverall[4];
        allProbeAlarms[5][1] = alarmsOverall[5];

        if (isPhase2()) {
            allProbeAlarms[6][0] = alarmsOverall[6];
            allProbeAlarms[6][1] = alarmsOverall[7];
            allProbeAlarms[7][0] = alarmsOverall[8];
            allProbeAlarms[7][1] = alarmsOverall[9];
            allProbeAlarms[8][0] = alarmsOverall[10];
            allProbeAlarms[8][1] = alarmsOverall[11];
            allProbeAlarms[9][0] = alarmsOverall[12];
            allProbeAlarms[9][1] = alarmsOverall[13];
            allProbeAlarms[10][0] = alarmsOverall[14];
            allProbeAlarms[10][1] = alarmsOverall[15];
            allProbeAlarms[11][0] = alarmsOverall[16];
            allProbeAlarms[11][1] = alarmsOverall[17];
            allProbeAlarms[12][0] = alarmsOverall[18];
            allProbeAlarms[12][1] = alarmsOverall[19];
            allProbeAlarms[13][0] = alarmsOverall[20];
            allProbeAlarms[13][1] = alarmsOverall[21];
            allProbeAlarms[14][0] = alarmsOverall[22];
            allProbeAlarms[14][1] = alarmsOverall[23];
            allProbeAlarms[15][0] = alarmsOverall[24];
            allProbeAlarms[15][1] = alarmsOverall[25];

            if (isPhase3()) {
                allProbeAlarms[16][0] = alarmsOverall[26];
                allProbeAlarms[16][1] = alarmsOverall[27];
                allProbeAlarms[17][0] = alarmsOverall[28];
                allProbeAlarms[17][1] = alarmsOverall[29];
                allProbeAlarms[18][0] = alarmsOverall[30];
                allProbeAlarms[18][1] = alarmsOverall[31];
                allProbeAlarms[19][0] = alarmsOverall[32];
                allProbeAlarms[19][1] = alarmsOverall[33];
                allProbeAlarms[20][0] = alarmsOverall[34];
                allProbeAlarms[20][1] = alarmsOverall[35];
                allProbeAlarms[21][0] = alarmsOverall[36];
                allProbeAlarms[21][1] = alarmsOverall[37];
                allProbeAlarms[22][0] = alarmsOverall[38];
                allProbeAlarms[22][1] = alarmsOverall[39];
                allProbeAlarms[23][0] = alarmsOverall[40];
                allProbeAlarms[23][1] = alarmsOverall[41];
                allProbeAlarms[24][0] = alarmsOverall[42];
                allProbeAlarms[24][1] = alarmsOverall[43];
                allProbeAlarms[25][0] = alarmsOverall[44];
                allProbeAlarms[25][1] = alarmsOverall[45];
                allProbeAlarms[26][0] = alarmsOverall[46];
                allProbeAlarms[26][1] = alarmsOverall[47];
                allProbeAlarms[27][0] = alarmsOverall[48];
                allProbeAlarms[27][1] = alarmsOverall[49];
                allProbeAlarms[28][0] = alarmsOverall[50];
                allProbeAlarms[28][1] = alarmsOverall[51];
                allProbeAlarms[29][0] = alarmsOverall[52];
                allProbeAlarms[29][1] = alarmsOverall[53];
                allProbeAlarms[30][0] = alarmsOverall[54];
                allProbeAlarms[30][1] = alarmsOverall[55];
                allProbeAlarms[31][0] = alarmsOverall[56];
                allProbeAlarms[31][1] = alarmsOverall[57];
                allProbeAlarms[32][0] = alarmsOverall[58];
                allProbeAlarms[32][1] = alarmsOverall[59];
                allProbeAlarms[33][0] = alarmsOverall[60];
                allProbeAlarms[33][1] = alarmsOverall[61];
            }
        }

        if (isBitrateMonitoringEnabled()) {
            allProbeAlarms[34][0] = alarmsPidRate[0];
            allProbeAlarms[34][1] = alarmsPidRate[1];
            allProbeAlarms[35][0] = alarmsPidRate[2];
            allProbeAlarms[35][1] = alarmsPidRate[3];
            allProbeAlarms[36][0] = alarmsPidRate[4];
            allProbeAlarms[36][1] = alarmsPidRate[5];
            allProbeAlarms[37][0] = alarmsPidRate[6];
            allProbeAlarms[37][1] = alarmsPidRate[7];
            allProbeAlarms[38][0] = alarmsPidRate[8];
            allProbeAlarms[38][1] = alarmsPidRate[9];
        }

        // Each tool adds its TR 101 text alarms to its own input subgroup; both tools must exist
        // at this point.
        if (isPhase3()) {
            ServiceAlarmGroup trTextAlarmGrp = new ServiceAlarmGroup("dTr101Text", "TR 101 Text Alarms");
            ServiceAlarmGroup trTextAlarmGrpIn1 = new ServiceAlarmGroup("dTr101TextIn1", "Input 1");
            ServiceAlarmGroup trTextAlarmGrpIn2 = new ServiceAlarmGroup("dTr101TextIn2", "Input 2");
            tsTableTool1.initAlarms(deviceName, trTextAlarmGrpIn1, null);
            tsTableTool2.initAlarms(deviceName, trTextAlarmGrpIn2, null);
            trTextAlarmGrp.addAlarmGroup(trTextAlarmGrpIn1);
            trTextAlarmGrp.addAlarmGroup(trTextAlarmGrpIn2);
            alarmGrp.addAlarmGroup(trTextAlarmGrp);
        }

        // Must run after every row the phase allows has been filled.
        scoProbingClass.setAlarms(allProbeAlarms);

        logID_In1Sel = ServiceAlarmHandler.createOverallStatusAlarm_Critical("dInput1Selected",
                "Input 1 Selected", deviceName, mapAccessAlarms);

        logID_In2Sel = ServiceAlarmHandler.createOverallStatusAlarm_Critical("dInput2Selected",
                "Input 2 Selected", deviceName, mapAccessAlarms);

        alarmGrp.addLeafAlarm(logID_In1Sel);
        alarmGrp.addLeafAlarm(logID_In2Sel);

        // Text alarms carry labels rather than states: the selected input, the switch mode label
        // and the preview output name.
        csSelectedInput = ServiceAlarmHandler.createTextAlarm("vOutput1", LEX.GenericTitles[302], deviceName, mapAccessAlarms);

        switchModeAlarm = ServiceAlarmHandler.createTextAlarm("outputCfgModeValue", "Switch Mode", deviceName, mapAccessAlarms);

        previewModeAlarm = ServiceAlarmHandler.createTextAlarm("outputConfigPreview", "Preview Output", deviceName, mapAccessAlarms);

        alarmGrp.addLeafAlarm(csSelectedInput);
        alarmGrp.addLeafAlarm(switchModeAlarm);
        alarmGrp.addLeafAlarm(previewModeAlarm);

        //  Card status led
        cardLedAlarm = ServiceAlarmHandler.createLedStatusAlarm(deviceName);
        // The LED alarm is also entered in mapAccessAlarms under its own key, after the group is
        // registered.
        alarmGrp.addLeafAlarm(cardLedAlarm);

        // The same key is used for the alarm group in profile extras and in
        // setExtraProfileParameters.
        parameters.put("dServiceAlarmGroup", alarmGrp);
        mapAccessAlarms.put(cardLedAlarm.getKey(), cardLedAlarm); // card led status
    }

    // Returns null for unsupported firmware; otherwise builds one get command per value the
    // parsers need. For service version 320 on major 3 the list holds 132 commands: 2 + 9 + 66
    // probe configs + 10 video bitrate + 15 alarm configs + 5 presets + 1 GPI + 22 service PID + 2
    // total bitrate.
    @Override
    protected MTDensiteCommand[] getInitializationCommands() {

        if (serviceVersion == -1) {
            return null;
        }

        ArrayList arrayList = new ArrayList();
        if (isPhase3()) {
            arrayList.add(createGetCommand(0x0103));
            arrayList.add(createGetCommand(0x10B0));
        }

        arrayList.add(createGetCommand(0x0008));            //  Card  Status
        arrayList.add(createGetCommand(0x1300));             //  OUTPUTCFGMODE
        arrayList.add(createGetCommand(0x1118));             //  ALARMMODE
        arrayList.add(createGetCommand(0x1303));             //  SWITCHMODE
        arrayList.add(createGetCommand(0x1203));             //  MPEG PROBE STATUS
        arrayList.add(createGetCommand(0x1213));             //  MPEG STATUS
        arrayList.add(createGetCommand(0x0129));             //  HEALTH STATUS
        arrayList.add(createGetCommand(0x1306, new byte[]{0}));       //  OUTPUTCONFIG, output 0
        arrayList.add(createGetCommand(0x1306, new byte[]{1}));       //  OUTPUTCONFIG, output 1
        // Probe-config count per input follows the major version: 6, 16, or 34 for major 3 and
        // above, which covers major 9.
        if (majorVersion == 1) {
            for (byte inputIndex = 0; inputIndex < 2; inputIndex++) {
                for (byte probeIndex = 0; probeIndex < 6; probeIndex++) {
                    arrayList.add(createGetCommand(0x1200, new byte[]{inputIndex, probeIndex}));
                }
            }
        } else if (majorVersion == 2) {
            for (byte inputIndex = 0; inputIndex < 2; inputIndex++) {
                for (byte probeIndex = 0; probeIndex < 16; probeIndex++) {
                    arrayList.add(createGetCommand(0x1200, new byte[]{inputIndex, probeIndex}));
                }
            }
        } else if (majorVersion >= 3) {
            for (byte inputIndex = 0; inputIndex < 2; inputIndex++) {
                for (byte probeIndex = 0; probeIndex < 34; probeIndex++) {
                    // With extended total bitrate, probe index 2 is skipped, and each input's
                    // 0x121B total bitrate config is requested at the end of the list.
                    if ((probeIndex != 2) || !isExtendedTotalBitrate()) {
                        arrayList.add(createGetCommand(0x1200, new byte[]{inputIndex, probeIndex}));
                    }
                }
            }
        }

        if (isBitrateMonitoringEnabled()) {
            for (byte inputIndex = 0; inputIndex < 2; inputIndex++) {
                for (byte probeIndex = 0; probeIndex < 5; probeIndex++) {
                    arrayList.add(createGetCommand(0x1218, new byte[]{inputIndex, probeIndex}));
                }
            }
        }

        // 14 or 15 alarm numbers, the same as the length of alarmsGPI and alarmReports;
        // parseAlarmConfig rejects numbers at or above that length.
        int len = 14;
        if (isPhase2()) {
            len += 1;
        }
        for (byte alarmIndex = 0; alarmIndex < len; alarmIndex++) {
            arrayList.add(createGetCommand(0x111B, new byte[]{alarmIndex}));
        }

        //  secondary processor messages
        for (byte indexUserPreset = 0; indexUserPreset < 5; indexUserPreset++) {
            arrayList.add(createGetCommand(0x1135, new byte[]{indexUserPreset}));
        }

        if (isPhase2()) {
            // GPI status, decoded by parseGpiStatus only when the major version is at least 2.
            arrayList.add(createGetCommand(0xE033));
        }

        if (isPhase3()) {
            // Eleven service numbers per input, each answered by parseServicePidStatus with a
            // service byte and PID/status triples.
            for (byte i = 0; i < 11; i = (byte) (i + 1)) {
                arrayList.add(createGetCommand(0x114B, new byte[]{0, i}));
                arrayList.add(createGetCommand(0x114B, new byte[]{1, i}));
            }
        }

        if (isExtendedTotalBitrate()) {
            for (byte inputIndex = 0; inputIndex < 2; inputIndex++) {
                arrayList.add(createGetCommand(0x121B, new byte[]{inputIndex}));
            }
        }

        MTDensiteCommand[] densiteCommand = new MTDensiteCommand[arrayList.size()];
        arrayList.toArray(densiteCommand);
        return densiteCommand;
    }

    // Returns the warning infos for unsupported firmware. Otherwise the map starts from staticInfo
    // and the probe's own infos, and entries added later replace earlier ones under the same key.
    @Override
    protected Map getParamInfos() {
        if (serviceVersion == -1) {
            return getFirwareWarningInfos();
        }

        Map hashMapParam = new HashMap(15);

        //      Get the Basic Infos (See afterwards for Extended variables)
        hashMapParam.putAll(staticInfo);

        // The probe helper adds the infos for its own parameters to the same map.
        scoProbingClass.initInfo(hashMapParam);

        createGenericMTStatusInfo(new MTStatus[]{
                new MTStatus(LEX.GenericKeys[19], null, 1), // Off
                new MTStatus(LEX.GenericKeys[18], null, 2), // On
        }, LEX.GenericTitles[259], "dLocalConfig_INFO", hashMapParam);

        // Values are put next to their infos so that panels get a starting value before any
        // response.
        hashMapParam.put("dLocalConfig", new MTParameter(new Integer(0), 1, true, 1));


        //  Load Factory
        createGenericMTChoiceInfo(new MTChoice[]{
                new MTChoice(LEX.GenericKeys[32], LEX.GenericKeys_RCP[32], true),
                new MTChoice(LEX.GenericKeys[33], LEX.GenericKeys_RCP[33], true),
        }, LEX.GenericTitles[28], "dLoadFactory_INFO", hashMapParam);
        hashMapParam.put("dLoadFactory", new MTParameter(new Integer(0), 1, true, 2));


        MTChoice[] chOffOn = new MTChoice[2];
        chOffOn[0] = new MTChoice(LEX.GenericKeys[19], null, true); //Off
        chOffOn[1] = new MTChoice(LEX.GenericKeys[18], null, true); //On
        createGenericMTChoiceInfo(new MTChoice[]{
                new MTChoice(LEX.GenericKeys[75], LEX.GenericKeys_RCP[75],
                        true),
                new MTChoice(LEX.GenericKeys[321],
                        LEX.GenericKeys_RCP[321], true),
                new MTChoice(LEX.GenericKeys[343],
                        LEX.GenericKeys_RCP[343], true),
        }, "outputCfgModeValue", "outputCfgModeValue_INFO", hashMapParam);

        // Holds a plain Integer -1 rather than an info object.
        hashMapParam.put("manualSwitchConfigInputSelected_INFO",
                new MTParameter(new Integer(-1),
                        1, true, 2));

        createGenericMTChoiceInfo(new MTChoice[]{
                new MTChoice("Switch To", "Switch-To-RCP", true),
                new MTChoice("Switch and Return", "Switch-and-Return-RCP",
                        true),
                new MTChoice("Toggle", "Toggle-RCP", true),
        }, "Auto Switch Config", "switchModeConfig_INFO", hashMapParam);


        createGenericMTChoiceInfo(new MTChoice[]{
                new MTChoice(PREVIEW_OUT[0], null, true),
                new MTChoice(PREVIEW_OUT[1], null, true),
                new MTChoice(PREVIEW_OUT[2], null, true),
                new MTChoice(PREVIEW_OUT[3], null, true),
        }, "Preview Output Selection", "outputConfigPreview_INFO", hashMapParam);

        // Two-state presence infos per input; parseMpegStatus2 and parseMpegProbeStatus publish
        // the matching mpegProbeStatusASI values 0 or 1 under the same prefix.
        createGenericMTStatusInfo(new MTStatus[]{
                new MTStatus("ASI input 1: Input presence active.", null, 1),
                new MTStatus("ASI input 1: Input presence not active.", null, 3),
        }, INPUT_PREFIX[0] + "mpegProbeStatusASI_INFO", hashMapParam);

        createGenericMTStatusInfo(new MTStatus[]{
                new MTStatus("ASI input 2: Input presence active.", null, 1),
                new MTStatus("ASI input 2: Input presence not active.", null, 3),
        }, INPUT_PREFIX[1] + "mpegProbeStatusASI_INFO", hashMapParam);

        // Three states matching the 0, 1 and 2 values that parseMpegStatus puts under
        // mpegStatusGAASI1 and mpegStatusGAASI2.
        createGenericMTStatusInfo(new MTStatus[]{
                new MTStatus("ASI input 1: Global Alarm ok.", null, 1),
                new MTStatus("ASI input 1: Global Alarm warning.", null, 2),
                new MTStatus("ASI input 1: Global Alarm error.", null, 3),
        }, "mpegStatusGAASI1_INFO", hashMapParam);

        createGenericMTStatusInfo(new MTStatus[]{
                new MTStatus("ASI input 2: Global Alarm ok.", null, 1),
                new MTStatus("ASI input 2: Global Alarm warning.", null, 2),
                new MTStatus("ASI input 2: Global Alarm error.", null, 3),
        }, "mpegStatusGAASI2_INFO", hashMapParam);

        // Value 1 (error) is published by parseMpegStatus and parseOutputCfgMode only when program
        // output status is 2 and output-config mode is 0.
        createGenericMTStatusInfo(new MTStatus[]{
                new MTStatus("Backup: ok.", null, 1),
                new MTStatus("Backup: error.", null, 3),
        }, "mpegStatusBackup_INFO", hashMapParam);


        // Follows parseHealthStatus: 0 when the health byte has none of the 0x83 bits set,
        // otherwise 1.
        createGenericMTStatusInfo(new MTStatus[]{
                new MTStatus("System health ok.", null, 1),
                new MTStatus("System health error.", null, 3),
        }, "healthStatus_INFO", hashMapParam);

        //  Create a empty StatusInfo for TS PAresent of ASI 1
        createGenericMTStatusInfo(new MTStatus[]{
                new MTStatus(null, null, 1),
                new MTStatus(null, null, 3),
        }, "TS Presence", INPUT_PREFIX[0] + "ProbeConfigTSPresence_INFO", hashMapParam);

        //  Create a empty StatusInfo for TS PAresent of ASI 2
        createGenericMTStatusInfo(new MTStatus[]{
                new MTStatus(null, null, 1),
                new MTStatus(null, null, 3),
        }, "TS Presence", INPUT_PREFIX[1] + "ProbeConfigTSPresence_INFO", hashMapParam);

        //      Extended Data
        hashMapParam.put("dLoadFactory", new MTParameter(new Integer(0),
                1, true, 2));

        hashMapParam.put("dLoadConfig", new MTParameter(new Integer(0),
                1, true, 2));

        hashMapParam.put("dSaveConfig", new MTParameter(new Integer(0),
                1, true, 2));

        hashMapParam.put("dUserMode", new MTParameter(new Integer(0),
                1, true, 2));
        // The switcher name starts as the service token.
        hashMapParam.put("rSwitcherName", new MTParameter(data.token,
                4, true, 1));
        hashMapParam.put("dSaveConfig", new MTParameter(new Integer(0),
                1, true, 2));
        hashMapParam.put("dLoadConfig", new MTParameter(new Integer(0),
                1, true, 2));

        return hashMapParam;
    }

    // Same as the four-argument form, with a null status name.
    private void createGenericMTStatusInfo(MTStatus[] status, String paramInfoId, Map hashMapParam) {
        createGenericMTStatusInfo(status, null, paramInfoId, hashMapParam);
    }

    private void createGenericMTStatusInfo(MTStatus[] status, String statusName, String paramInfoId, Map hashMapParam) {
        MTStatusInfo stInfo = new MTStatusInfo();
        stInfo.name = statusName;
        stInfo.status = status;
        hashMapParam.put(paramInfoId,
                new MTParameter(stInfo, 23, true, 1));
    }

    // Puts a choice info under paramInfoId, using the same 22 argument as the static choice infos.
    private void createGenericMTChoiceInfo(MTChoice[] choices, String choiceName, String paramInfoId, Map hashMapParam) {
        MTChoiceInfo chInfo;
        chInfo = new MTChoiceInfo();
        chInfo.name = choiceName;
        chInfo.choices = choices;
        hashMapParam.put(paramInfoId, new MTParameter(chInfo,
                22, true, 2));
    }

    // Each response carries its request opcode plus one, so the cases read request + 1. 0x114A,
    // 0x1217 and 0xE033 on firmware below major 2 fall through to parseInputTSMessage, and unknown
    // opcodes return false.
    protected boolean messageReceived(MTDensiteCommand message, Map exMap) {
        switch (message.opcode) {
            case 0x0008 + 1:  //  0x0008 - CARDSTATUS
                return parseCardStatus(message, exMap);
            case 0x0014 + 1:  //   MEMBLOCK
                return parseMemBlock(message.message, exMap);
            case 0x0103 + 1:  //  0x0103 - SERIALNUMBER
                return parseSerialNumber(message.message, exMap);
            case 0x0120 + 1:  //   RESTOREPOINT
                return parseRestorePointData(message.message, exMap);
            case 0x0129 + 1:  //  0x0129 - HEALTH STATUS
                return parseHealthStatus(message.message, exMap);
            case 0x10B0 + 1:  //  0x10B0 - PROBE STATUS
                return parseProbeStatus(message.message, exMap);
            case 0x1118 + 1:  //  0x1118 - ALARMMODE
                return parseAlarmMode(message, exMap);
            case 0x111B + 1:  //  0x111B - ALARM CONFIG
                return parseAlarmConfig(message, exMap);
            case 0x1135 + 1:  //  USERPRESETS
                return parseUserPreset(message.message, exMap);
            // Leaves the switch, so the payload goes to the table tool as an input TS message of
            // type 2.
            case 0x114A:
                break;
            case 0x114B + 1:  //  0x114B - SERVICE PID STATUS
                return parseServicePidStatus(message.message, exMap);
            case 0x114D + 1:  //  0x114D - TS_STATS_MESSAGE
                return parseTSStatsMessage(message.message, exMap);
            case 0x1200 + 1: //  0x1200 - MPEG PROBE CONFIG, multiple of different responses
                return parseMpegProbeConfig(message, exMap);
            case 0x1203 + 1:  //  0x1203 - MPEG PROBE STATUS, variable response
                // The payload length picks the decoder: 2 bytes for phase 1, 4 for phase 2, and 10
                // for phase 3, which parseMpegProbeStatus310 extends with five bitrate bits per
                // input when bitrate monitoring is on. Any other length returns false.
                if (message.message.length == 2) {
                    return parseMpegProbeStatus(message.message, exMap);
                } else if (message.message.length == 4) {
                    return parseMpegProbeStatus2(message.message, exMap);
                } else if (message.message.length == 10) {
                    if (isBitrateMonitoringEnabled()) {
                        return parseMpegProbeStatus310(message.message, exMap);
                    } else {
                        return parseMpegProbeStatus3(message.message, exMap);
                    }
                }
                return false;
            case 0x1213 + 1: //  0x1213 - MPEG_STATUS
                // Major 2 and above send a longer status; parseMpegStatus2 cuts it to the 21-byte
                // phase 1 layout first.
                return (majorVersion >= FIRMWARE_VERSION_PHASE2) ? parseMpegStatus2(message, exMap) : parseMpegStatus(message, exMap);
            case 0x1215 + 1:  //  get all tables
                return parseTableMessage(message.message, exMap);
            // Matched on 0x1217 itself, not on 0x1217 + 1.
            case 0x1217:
                return parseClearTables(message.message, exMap);
            case 0x1218 + 1:  //  0x1218 - VIDEO BITRATE PROBE CONFIG
                return parseVideoBitrateProbeConfig(message, exMap);
            case 0x121B + 1:  //  0x121B - TOTAL BITRATE PROBE CONFIG
                return parseTotalBitrateProbeConfig(message, exMap);
            case 0x1300 + 1:  //  0x1300 - OUTPUTCFGMODE
                return parseOutputCfgMode(message, exMap);
            case 0x1303 + 1:  //  0x1303 - SWITCHMODE
                return parseSwitchMode(message, exMap);
            case 0x1306 + 1:  //  0x1306 - OUTPUTCONFIG
                return parseOutputConfig(message, exMap);
            case 0xE033 + 1:
                if (majorVersion >= FIRMWARE_VERSION_PHASE2) {
                    return parseGpiStatus(message.message, exMap);
                }
                // On firmware below major 2 this opcode also ends at parseInputTSMessage.
                break;
            default:
                return false;
        }

        // Reached only by the cases that break out of the switch.
        return parseInputTSMessage(message.message, exMap);
    }

    //  Packet format:
    //  [InputNo] [Service number] [PID1 MSB] [PID1 LSB] [Status byte (d0:NOT present)
    //  repetitive PID, status packets
    private boolean parseServicePidStatus(byte[] message, Map exMap) {
        // Only bit 0 picks the input, so any odd byte selects input 2. Example payload 01 03 01 00
        // 00 01 02 01: input 1 (second), service 3, PID 0x100 present (status bit 0 clear), PID
        // 0x102 not present.
        int input = message[0] & 0x01;
        int serviceNumber = checkRange(message[1], 0, 11);
        Map map = new HashMap();
        // The loop starts at byte 2 and keeps going while another full 3-byte triple fits. An
        // 8-byte payload reads triples at 2 and 5 and stops because 8 + 3 > 8. Payloads shorter
        // than 5 bytes still publish an empty map.
        if (message.length >= 5) {
            int idx = 2;
            do {
                int pid = message[idx] << 8 | (message[idx + 1] & 0xff);
                boolean present = (message[idx + 2] & 0x01) == 0;
                map.put(new Integer(pid), (present) ? Boolean.TRUE : Boolean.FALSE);
                idx += 3;
            } while (idx + 3 <= message.length);
        }

        exMap.put(SERVICE_PID_STATUS[input][serviceNumber], new MTParameter(map, 1, true, 1));

        return true;
    }

    // Acts only when bit 0 changes: it publishes dProbeStatus and switches TR 101 probing, and
    // also bitrate probing from service version 310, both on when the bit is 1.
    private boolean parseProbeStatus(byte[] message, Map exMap) {
        int val = (message[0] & 0x01);
        if (optPROB != val) {
            optPROB = val;
            exMap.put("dProbeStatus", ServiceConstants.IntegerParams[val]);
            scoProbingClass.setTr101ProbingEnabled(optPROB == 1, exMap);

            //  bit rate monitoring
            if (isBitrateMonitoringEnabled()) {
                scoProbingClass.setBitRateProbingEnabled(optPROB == 1, exMap);
            }
        }
        return true;
    }

    private boolean parseSerialNumber(byte[] message, Map exMap) {
        // Joined as parts 0 and 1, a dash, then parts 2 and 3; a null parse returns false and
        // publishes nothing.
        String[] serial = DensiteByteParser.parseSerialNumber(message);
        if (serial != null) {
            exMap.put("serialNumber", new MTParameter(
                    serial[0] + serial[1] + "-" + serial[2]
                            + serial[3], 1, true, 1));
            return true;
        }
        return false;
    }

    // Bits 0-3 are GPI inputs whose alarm is OK when the bit is 1, and bit 4 drives alarmsGPI[14],
    // OK when 0. For example 0x0F publishes a global of 0, and 0x0B (bit 2 clear) a global of 1.
    // The global is worked out over all four bits on every call, not only over those that changed.
    private boolean parseGpiStatus(byte[] message, Map exMap) {
        int globalTmp = 0;
        for (int i = 0; i < 4; i++) {
            int tmp = ((message[0] >> i) & 0x01);
            if (gpi_vals[i] != tmp) {
                gpi_vals[i] = tmp;
                exMap.put(GPI_KEYS[i], ServiceConstants.IntegerParams[tmp]);
                dispatchAlarm(alarmsGPIIn[i], (tmp == 1) ? STATUS_OK : STATUS_ERROR);
            }
            // Once any of the four bits is 0, globalTmp stays 1 for the rest of the loop.
            globalTmp = ((tmp == 0) ? 1 : globalTmp);
        }

        int tmp = ((message[0] >> 4) & 0x01);
        if (gpi_vals[4] != tmp) {
            gpi_vals[4] = tmp;
            exMap.put(GPI_KEYS[4], ServiceConstants.IntegerParams[tmp]);
            dispatchAlarm(alarmsGPI[14], (tmp == 0) ? STATUS_OK : STATUS_ERROR);
        }

        if (gpi_global != globalTmp) {
            gpi_global = globalTmp;
            exMap.put("dGpiGlobal", ServiceConstants.IntegerParams[gpi_global]);
            // The output-config-mode info is made active only while no GPI input is 0.
            changeParameterI(exMap, "outputCfgModeValue_INFO", (gpi_global == 0), null);
        }

        return true;
    }

    private boolean parseClearTables(byte[] message, Map exMap) {
        // Byte 0 picks the input: 0 clears tool 1's tables and any other value clears tool 2's.
        if (message[0] == 0) {
            tsTableTool1.clearAllTables(exMap);
        } else {
            tsTableTool2.clearAllTables(exMap);
        }
        return true;
    }

    private boolean parseHealthStatus(byte[] message, Map exMap) {
        // Exactly one byte is expected. Example: 0x04 gives health 0 because 0x04 & 0x83 is 0,
        // while 0x81 gives 1.
        healthStatusArray = message;
        if (healthStatusArray.length != 1) {
            log.error("parseHealthStatus wrong length: " + message.length);
            return false;
        }
        int health = healthStatusArray[0] & 0xFF;
        if (healthHWStatus != (byte) health) {
            healthHWStatus = (byte) health;
            exMap.put("healthHWStatus", new MTParameter(
                    new Integer(healthHWStatus), 1,
                    true, 1));
        }
        if ((healthHWStatus & 0x83) == 0) {
            exMap.put("healthStatus", ServiceConstants.IntegerParams[0]);
        } else {
            exMap.put("healthStatus", ServiceConstants.IntegerParams[1]);
        }
        return true;
    }

    // Returns the opcode of the response expected for a get command, -1 if none
    protected int getReceptionOpcode(int opc) {
        // Maps each request opcode listed here to the +1 response opcode that messageReceived
        // dispatches on.
        switch (opc) {
            case 0x0008:
                return 0x0008 + 1; // 0x0008 - CARDSTATUS
            case 0x0129:
                return 0x0129 + 1; // 0x0129 - HEALTH STATUS
            case 0x10b0:
                return 0x10b0 + 1;
            case 0x1118:
                return 0x1118 + 1; // 0x1118 - ALARMMODE
            case 0x111b:
                return 0x111b + 1; // 0x111b - ALARM CONFIG
            case 0x114b:
                return 0x114b + 1;
            case 0x1200:
                return 0x1200 + 1; // 0x1200 - MPEG PROBE CONFIG
            case 0x1203:
                return 0x1203 + 1; // 0x1203 - MPEG PROBE STATUS
            case 0x1213:
                return 0x1213 + 1; // MPEG Status
            case 0x1215:
                return 0x1215 + 1;  //  GET_ALL_TABLES
            case 0x1218:
                return 0x1218 + 1; // 0x1218 - VIDEO BITRATE PROBE CONFIG
            case 0x121b:
                return 0x121b + 1;  //  TotalBITRATE Config
            case 0x1300:
                return 0x1300 + 1; // 0x1300 - OUTPUTCFGMODE
            case 0x1303:
                return 0x1303 + 1; // 0x1303 - SWITCHMODE
            case 0x1306:
                return 0x1306 + 1; // 0x1306 - OUTPUTCONFIG
        }
        return -1;
    }

    // 21-byte layout: bytes 0-1 global alarms per input, 2-3 TS packet size, 4-5 system type, 6-9
    // and 10-13 big-endian total bitrates, 14 program output status, 15 preview output status, 16
    // probe limit bits, and 17-18 and 19-20 TS ids. Each field is published only when it differs
    // from its cache.
    private boolean parseMpegStatus(MTDensiteCommand message, Map exMap) {
        mpegStatusArray = message.message;
        if (mpegStatusArray.length != 21) {
            log.error("parseMpegStatus wrong length: " + message.message.length);
            return false;
        }

        if (mpegStatusGlobalAlarmInput1 != mpegStatusArray[0]) {
            mpegStatusGlobalAlarmInput1 = mpegStatusArray[0];

            // Bit 0 is published as the level 2 alarm and bit 1 as level 1.
            exMap.put(INPUT_PREFIX[0] + "mpegStatusGlobalLevel2Alarm",
                    ServiceConstants.IntegerParams[mpegStatusGlobalAlarmInput1 & 1]);
            exMap.put(INPUT_PREFIX[0] + "mpegStatusGlobalLevel1Alarm",
                    ServiceConstants.IntegerParams[mpegStatusGlobalAlarmInput1 >> 1 & 1]);

            // Bit 1 takes priority: 0x03 gives 2, 0x01 gives 1 and 0x00 gives 0.
            if ((mpegStatusGlobalAlarmInput1 & 2) == 2) {
                exMap.put("mpegStatusGAASI1", ServiceConstants.IntegerParams[2]);
            } else if ((mpegStatusGlobalAlarmInput1 & 1) == 1) {
                exMap.put("mpegStatusGAASI1", ServiceConstants.IntegerParams[1]);
            } else {
                exMap.put("mpegStatusGAASI1", ServiceConstants.IntegerParams[0]);
            }

            // GPI 9 follows bit 1 and GPI 10 bit 0; both are dispatched only when the byte
            // changes.
            dispatchAlarm(alarmsGPI[9], (mpegStatusGlobalAlarmInput1 & 2) == 2 ? STATUS_ERROR : STATUS_OK);
            dispatchAlarm(alarmsGPI[10], (mpegStatusGlobalAlarmInput1 & 1) == 1 ? STATUS_ERROR : STATUS_OK);
        }

        if (mpegStatusGlobalAlarmInput2 != mpegStatusArray[1]) {
            mpegStatusGlobalAlarmInput2 = mpegStatusArray[1];

            exMap.put(INPUT_PREFIX[1] + "mpegStatusGlobalLevel2Alarm",
                    ServiceConstants.IntegerParams[mpegStatusGlobalAlarmInput2 & 1]);
            exMap.put(INPUT_PREFIX[1] + "mpegStatusGlobalLevel1Alarm",
                    ServiceConstants.IntegerParams[mpegStatusGlobalAlarmInput2 >> 1 & 1]);

            if ((mpegStatusGlobalAlarmInput2 & 2) == 2) {
                exMap.put("mpegStatusGAASI2", ServiceConstants.IntegerParams[2]);
            } else if ((mpegStatusGlobalAlarmInput2 & 1) == 1) {
                exMap.put("mpegStatusGAASI2", ServiceConstants.IntegerParams[1]);
            } else {
                exMap.put("mpegStatusGAASI2", ServiceConstants.IntegerParams[0]);
            }

            dispatchAlarm(alarmsGPI[11], (mpegStatusGlobalAlarmInput2 & 2) == 2 ? STATUS_ERROR : STATUS_OK);
            dispatchAlarm(alarmsGPI[12], (mpegStatusGlobalAlarmInput2 & 1) == 1 ? STATUS_ERROR : STATUS_OK);
        }

        int tmp = mpegStatusArray[2] & 0xFF;

        if (mpegStatusInput1TsPacketSize != tmp) {
            mpegStatusInput1TsPacketSize = tmp;
            exMap.put(
                    INPUT_PREFIX[0] + "mpegStatusTsPacketSize",
                    new MTParameter(new Integer(mpegStatusInput1TsPacketSize),
                            1, true, 1));
        }
        tmp = mpegStatusArray[3] & 0xFF;

        if (mpegStatusInput2TsPacketSize != tmp) {
            mpegStatusInput2TsPacketSize = tmp;
            exMap.put(
                    INPUT_PREFIX[1] + "mpegStatusTsPacketSize",
                    new MTParameter(new Integer(mpegStatusInput2TsPacketSize),
                            1, true, 1));
        }

        mpegStatusInput1SystemType = (byte) parseSpecificByte(mpegStatusArray, 4, mpegStatusInput1SystemType,
                INPUT_PREFIX[0] + "mpegStatusSystemType", exMap);

        mpegStatusInput2SystemType = (byte) parseSpecificByte(mpegStatusArray, 5, mpegStatusInput2SystemType,
                INPUT_PREFIX[1] + "mpegStatusSystemType", exMap);

        // Four unsigned bytes, most significant first; 00 2D C6 C0 gives 3,000,000. The table tool
        // gets the new value only when it changes.
        int tmpBitRate = (mpegStatusArray[6] & 0xFF) << 24
                | (mpegStatusArray[7] & 0xFF) << 16
                | (mpegStatusArray[8] & 0xFF) << 8
                | mpegStatusArray[9] & 0xFF;
        if (tmpBitRate != mpegStatusInput1TotalBitRate) {
            mpegStatusInput1TotalBitRate = tmpBitRate;
            exMap.put(INPUT_PREFIX[0] + "mpegStatusTotalBitRate", new MTParameter(new Integer(mpegStatusInput1TotalBitRate),
                    1, true, 1));
            if (tsTableTool1 != null) {
                tsTableTool1.setTotalBitrate(mpegStatusInput1TotalBitRate, exMap);
            }
        }

        tmpBitRate = (mpegStatusArray[10] & 0xFF) << 24
                | (mpegStatusArray[11] & 0xFF) << 16
                | (mpegStatusArray[12] & 0xFF) << 8
                | mpegStatusArray[13] & 0xFF;
        if (tmpBitRate != mpegStatusInput2TotalBitRate) {
            mpegStatusInput2TotalBitRate = tmpBitRate;
            exMap.put(INPUT_PREFIX[1] + "mpegStatusTotalBitRate",
                    new MTParameter(new Integer(mpegStatusInput2TotalBitRate),
                            1, true, 1));
            if (tsTableTool2 != null) {
                tsTableTool2.setTotalBitrate(mpegStatusInput2TotalBitRate, exMap);
            }
        }

        mpegStatusProgOutputStatus = (byte) parseSpecificByte(mpegStatusArray, 14, mpegStatusProgOutputStatus, "mpegStatusProgOutputStatus", exMap);
        // Worked out on every status, not only on change, because parseOutputCfgMode runs the same
        // test and either value can arrive first.
        if ((mpegStatusProgOutputStatus == 2) && (outputCfgMode == 0)) {
        exMap.put("mpegStatusBackup", ServiceConstants.IntegerParams[1]);
        dispatchAlarm(alarmsGPI[8], STATUS_ERROR);
    } else {
        exMap.put("mpegStatusBackup", ServiceConstants.IntegerParams[0]);
        dispatchAlarm(alarmsGPI[8], STATUS_OK);
    }
    mpegStatusPVWOutputStatus = (byte) parseSpecificByte(mpegStatusArray, 15, mpegStatusPVWOutputStatus, "mpegStatusPVWOutputStatus", exMap);

    // Any nonzero limit byte raises alarmsGPI[13] once per change of the summary; for example 0x05
    // sets the summary to 1 and flags 0 and 2.
    int probeLimitsAlarms = (mpegStatusArray[16] == 0) ? 0 : 1;
        if (mpegStatusProbeLimitsAlarms != probeLimitsAlarms) {
        mpegStatusProbeLimitsAlarms = probeLimitsAlarms;
        dispatchAlarm(alarmsGPI[13], (probeLimitsAlarms == 0) ? STATUS_OK : STATUS_ERROR);
    }

        for (int i = 0; i < 8; i++) {
        tmp = ((mpegStatusArray[16] >> i) & 0x01);
        if (mpegStatusProbeLimits[i] != tmp) {
            mpegStatusProbeLimits[i] = tmp;
            exMap.put(MPEG_STATUS_PROBE_LIMITS_ALL[i], ServiceConstants.IntegerParams[tmp]);
        }
    }
    // Example: bytes 04 01 give TS id 1025.
    int tsStreamIDInput = (mpegStatusArray[17] & 0xFF) << 8 | mpegStatusArray[18] & 0xFF;
        if (mpegStatusTsIDInput1!=tsStreamIDInput){
        mpegStatusTsIDInput1=tsStreamIDInput;
        exMap.put(INPUT_PREFIX[0]+"mpegStatusTSID",new MTParameter(new Integer(mpegStatusTsIDInput1), 1,true,1));
    }
    tsStreamIDInput = (mpegStatusArray[19]&0xFF) << 8 | mpegStatusArray[20] & 0xFF;
        if (mpegStatusTsIDInput2 !=tsStreamIDInput){
        mpegStatusTsIDInput2=tsStreamIDInput;
        exMap.put(INPUT_PREFIX[1]+"mpegStatusTSID",new MTParameter(new Integer(mpegStatusTsIDInput2), 1,true,1));
    }

    return true;
}

    private boolean parseMpegStatus2(MTDensiteCommand message, Map exMap) {
    // Copies the first 21 bytes into a new array and reads bytes 23 and 24 as the per-input
    // presence bytes. It then replaces message.message with the copy, so parseMpegStatus passes
    // its length check and the caller's command now holds only 21 bytes.
    byte[] messagePhase1 = new byte[21];
    byte[] cdInput = new byte[2];
    System.arraycopy(message.message, 0, messagePhase1, 0, messagePhase1.length);
    cdInput[0] = message.message[23];
    cdInput[1] = message.message[24];
    message.message = messagePhase1;
    parseMpegStatus(message, exMap);
    // Inverted: presence is 0 when bit 0 is set and 1 when it is clear. A change goes to the
    // input's table tool and to both published keys.
    int tmp = (cdInput[0] & 1) == 1 ? 0 : 1;
        if (tsPresence[0] !=tmp){
        tsPresence[0]=tmp;
        if (tsTableTool1!=null){
            tsTableTool1.setInputStatus(tmp,exMap);
        }
        if (tsPresence[0] == 0) {
            exMap.put(INPUT_PREFIX[0] + "mpegProbeStatusASI", ServiceConstants.IntegerParams[0]);
            exMap.put(INPUT_PREFIX[0] + "ProbeConfigTSPresence", ServiceConstants.IntegerParams[0]);
        }
        else {
            exMap.put(INPUT_PREFIX[0] + "mpegProbeStatusASI", ServiceConstants.IntegerParams[1]);
            exMap.put(INPUT_PREFIX[0] + "ProbeConfigTSPresence", ServiceConstants.IntegerParams[1]);
        }
    }

    tmp = (cdInput[1] & 1) == 1 ? 0 : 1;
        if (tsPresence[1] !=tmp){
        tsPresence[1]=tmp;
        if (tsTableTool2!=null){
            tsTableTool2.setInputStatus(tmp,exMap);
        }
        if (tsPresence[1] == 0) {
            exMap.put(INPUT_PREFIX[1] + "mpegProbeStatusASI", ServiceConstants.IntegerParams[0]);
            exMap.put(INPUT_PREFIX[1] + "ProbeConfigTSPresence", ServiceConstants.IntegerParams[0]);
        }
        else {
            exMap.put(INPUT_PREFIX[1] + "mpegProbeStatusASI", ServiceConstants.IntegerParams[1]);
            exMap.put(INPUT_PREFIX[1] + "ProbeConfigTSPresence", ServiceConstants.IntegerParams[1]);
        }
    }

        return true;
}

    //  method for Phase 1 - max 6 probe alarms/input
    private boolean parseMpegProbeStatus(byte[] message, Map exMap) {
    // Phase 1: each of the two bytes holds six probe bits for one input, bit n being probe n.
    mpegProbeStatusArray = message;
        if (mpegProbeStatusArray.length !=2){
        log.error("parseMpegProbeStatus wrong length: " + message.length);
        return false;
    }


        for (int inputIndex=0; inputIndex<2; inputIndex++){
                for (int probeIndex=0; probeIndex<6;probeIndex++){
            scoProbingClass.setProbeStatus((byte) inputIndex, probeIndex, ((message [inputIndex] >> probeIndex)&0x01),exMap);
        }
    }

    // Presence follows bit 0 directly here, while parseMpegStatus2 inverts its bit.
    int tmp=(message[0] & 0x01)==0?0:1;
        if (tsPresence[0] !=tmp){
        tsPresence[0]=tmp;
        if (tsTableTool1!=null){
            tsTableTool1.setInputStatus(tmp,exMap);
        }
        if (tsPresence[0] == 0) {
            exMap.put(INPUT_PREFIX[0] + "mpegProbeStatusASI", ServiceConstants.IntegerParams[0]);
            exMap.put(INPUT_PREFIX[0] + "ProbeConfigTSPresence", ServiceConstants.IntegerParams[0]);
        }
        else {
            exMap.put(INPUT_PREFIX[0] + "mpegProbeStatusASI", ServiceConstants.IntegerParams[1]);
            exMap.put(INPUT_PREFIX[0] + "ProbeConfigTSPresence", ServiceConstants.IntegerParams[1]);
        }
    }

    tmp=(message[1] & 0x01)==0?0:1;
        if (tsPresence[1] !=tmp){
        tsPresence[1]=tmp;
        if (tsTableTool2!=null){
            tsTableTool2.setInputStatus(tmp,exMap);
        }
        if (tsPresence[1] == 0) {
            exMap.put(INPUT_PREFIX[1] + "mpegProbeStatusASI", ServiceConstants.IntegerParams[0]);
            exMap.put(INPUT_PREFIX[1] + "ProbeConfigTSPresence", ServiceConstants.IntegerParams[0]);
        }
        else {
            exMap.put(INPUT_PREFIX[1] + "mpegProbeStatusASI", ServiceConstants.IntegerParams[1]);
            exMap.put(INPUT_PREFIX[1] + "ProbeConfigTSPresence", ServiceConstants.IntegerParams[1]);
        }
    }
        return true;
}

    //  expect 4 bytes for phase2
    private boolean parseMpegProbeStatus2(byte[] message, Map exMap) {
    // Phase 2: for input 0, byte 1 holds probes 0-7 and byte 0 probes 8-15; bytes 3 and 2 do the
    // same for input 1. For example, byte 0 = 0x01 sets probe 8 of input 0.
    mpegProbeStatusArray = message;
        if (mpegProbeStatusArray.length !=4){
        log.error("parseMpegProbeStatus wrong length: " + message.length);
        return false;
    }

        for (int i=0; i<8;i++){
        scoProbingClass.setProbeStatus((byte)0,i,(message[1]>>i)&0x1,exMap);
        scoProbingClass.setProbeStatus((byte)0,8+i,(message[0]>>i)&0x1,exMap);
        scoProbingClass.setProbeStatus((byte)1,i,(message[3]>>i)&0x1,exMap);
        scoProbingClass.setProbeStatus((byte)1,8+i,(message[2]>>i)&0x1,exMap);
    }
        return true;
}

    //  expect 10 bytes for phase 3
    private boolean parseMpegProbeStatus3(byte[] message, Map exMap) {
    // Phase 3 layout is five bytes per input, with bytes 0-4 for input 0 and 5-9 for input 1.
    // Within a block, the last byte holds probes 0-7, moving back to the second byte for 24-31,
    // and bits 0-1 of the first byte are probes 32 and 33. Only the first 10 bytes are read.
    mpegProbeStatusArray = message;
        if (mpegProbeStatusArray.length<10){
        log.error("parseMpegProbeStatus wrong length: " + message.length);
        return false;
    }

    //Input1 and Input2
    for (int i=0; i<8;i++){
        scoProbingClass.setProbeStatus((byte)0,i,(message[4]>>i)&0x1,exMap);
        scoProbingClass.setProbeStatus((byte)0,8+i,(message[3]>>i)&0x1,exMap);
        scoProbingClass.setProbeStatus((byte)0,16+i,(message[2]>>i)&0x1,exMap);
        scoProbingClass.setProbeStatus((byte)0,24+i,(message[1]>>i)&0x1,exMap);
        scoProbingClass.setProbeStatus((byte)1,i,(message[9]>>i)&0x1,exMap);
        scoProbingClass.setProbeStatus((byte)1,8+i,(message[8]>>i)&0x1,exMap);
        scoProbingClass.setProbeStatus((byte)1,16+i,(message[7]>>i)&0x1,exMap);
        scoProbingClass.setProbeStatus((byte)1,24+i,(message[6]>>i)&0x1,exMap);
    }
    scoProbingClass.setProbeStatus((byte)0,32,(message[0])&0x1,exMap);
    scoProbingClass.setProbeStatus((byte)0,33,(message[0]>>1)&0x1,exMap);
    scoProbingClass.setProbeStatus((byte)1,32,(message[5])&0x1,exMap);
    scoProbingClass.setProbeStatus((byte)1,33,(message[5]>>1)&0x1,exMap);

        return true;
}

    //  expect 10 bytes for phase 3
    private boolean parseMpegProbeStatus310(byte[] message, Map exMap) {
    // Adds bits 2-6 of each block's first byte (byte 0 or 5, from i * 5) as probes 34 to 38, and
    // returns the phase 3 result.
    boolean ret = parseMpegProbeStatus3(message, exMap);

        for (int i=0; i<2; i++){
        scoProbingClass.setProbeStatus((byte) i, 34, (message[i * 5] >> 2) & 0x1, exMap);
        scoProbingClass.setProbeStatus((byte) i, 35, (message[i * 5] >> 3) & 0x1, exMap);
        scoProbingClass.setProbeStatus((byte) i, 36, (message[i * 5] >> 4) & 0x1, exMap);
        scoProbingClass.setProbeStatus((byte) i, 37, (message[i * 5] >> 5) & 0x1, exMap);
        scoProbingClass.setProbeStatus((byte) i, 38, (message[i * 5] >> 6) & 0x1, exMap);
    }

        return ret;
}

    private boolean parseMpegProbeConfig(MTDensiteCommand message, Map exMap) {
        // The probe helper decodes every probe-config variant from the raw payload.
        scoProbingClass.processMessageConfig(message.message, exMap);
        return true;
}

    private boolean parseVideoBitrateProbeConfig(MTDensiteCommand message, Map exMap) {
        // Raw payload goes to the probe helper as well.
        scoProbingClass.processVideoBitrateProbeConfig(message.message, exMap);
        return true;
}

    // Two bytes: an output id, then a value. For output 0 the value is the card's input 1 or 2;
    // for any other output it is the preview index into PREVIEW_OUT. Example 00 02: selectInput 1,
    // input 1 alarm error, input 2 alarm OK.
    private boolean parseOutputConfig(MTDensiteCommand message, Map exMap) {
    outputConfigArray = message.message;
        if (outputConfigArray.length !=2){
        log.error("parseOutputConfig wrong length: " + message.message.length);
        return false;
    }
    outputConfigOutputID = parseSpecificByte(outputConfigArray, 0, outputConfigOutputID, "outputConfigOutputID",exMap);

    if (outputConfigOutputID == 0) {
        outputConfigInput = parseSpecificByte(outputConfigArray, 1, outputConfigInput, "outputConfigInput",exMap);
        // Turns the card's 1/2 into 0/1; any value other than 1 counts as input 2.
        int selectInput = (outputConfigInput == 1) ? 0 : 1;
        exMap.put(VID_MANUAL_SWITCH_RCP, ServiceConstants.IntegerParams[selectInput]);

        // The same 0/1 selection is put under both event array keys.
        exMap.put(cpEvent1, new Integer(selectInput));
        exMap.put(umdEvent1, new Integer(selectInput));

        dispatchAlarm(csSelectedInput, selectInput == 0 ? LEX.GenericKeys[168] : LEX.GenericKeys[169]);
        if (selectInput == 0) {
            dispatchAlarms(new ServiceAlarm2[]{logID_In1Sel, logID_In2Sel}, new int[]{STATUS_OK, STATUS_ERROR});
        } else {
            dispatchAlarms(new ServiceAlarm2[]{logID_In1Sel, logID_In2Sel}, new int[]{STATUS_ERROR, STATUS_OK});

        }
    } else {
        // The preview alarm text is sent only when the value changes, because parseSpecificByte
        // does not report changes back.
        int old = outputConfigPreview;
        outputConfigPreview = parseSpecificByte(outputConfigArray, 1, outputConfigPreview, "outputConfigPreview", exMap);

        if (old != outputConfigPreview) {
            dispatchAlarm(previewModeAlarm, PREVIEW_OUT[outputConfigPreview]);
        }
    }

    return true;
}

    // Byte 0 is the config and bytes 1-2 are a big-endian duration, so 01 2C gives 300. At least
    // three bytes are needed.
    private boolean parseSwitchMode(MTDensiteCommand message, Map exMap) {
    switchModeArray = message.message;
        if (switchModeArray.length <3){
        log.error("parseSwitchMode wrong length: " + message.message.length);
        return false;
    }

    int oldValue = switchModeConfig;
    switchModeConfig = parseSpecificByte(switchModeArray, 0, switchModeConfig, "switchModeConfig", exMap);
        // The duration info is active only when the config is 1, the second of the three
        // switchModeConfig_INFO choices.
        if (oldValue !=switchModeConfig){
        boolean status=false;
        if (switchModeConfig==1){
            status=true;
        }
        changeParameterInfo(exMap,"switchModeDuration_INFO",status,null);
    }

    oldValue = switchModeDuration;
    switchModeDuration = (switchModeArray[1]&0xFF)<<8|(switchModeArray[2] &0xFF);
        if (oldValue!=switchModeDuration){
        exMap.put("switchModeDuration", new MTParameter(new Integer(
                switchModeDuration), 1, true, 1));
    }
        return true;
}

    private boolean parseAlarmMode(MTDensiteCommand message, Map exMap) {
    alarmModeArray = message.message;
        if (alarmModeArray.length !=1){
        log.error("parseAlarmMode wrong length: "+message.message.length);
        return false;
    }
    // The apply mode is pushed to the probe on every response, not only on change.
    alarmModeConfig = parseSpecificByte(alarmModeArray,0,alarmModeConfig,"alarmModeConfig",exMap);
    scoProbingClass.setInput1ApplyToInput2Mode((alarmModeConfig==1),exMap);

        return true;
}

    // Three bytes: alarm number, level and report byte. Numbers past alarmReports (14 or 15)
    // return false without storing.
    private boolean parseAlarmConfig(MTDensiteCommand message, Map exMap) {
    byte[] msgArray = message.message;
        if (msgArray.length !=3){
        log.error("parseAlarmConfig wrong length: "+message.message.length);
        return false;
    }
    int alarmNr = message.message[0] & 0xFF;
        if (alarmReports.length <=alarmNr){
        return false;
    }
    int alarmLvl = message.message[1] & 0xFF;
    alarmReports[alarmNr] = (byte) (message.message[2] & 0xFF);

    // The list is cleared first, so the map gets only this alarm's commands, and only once
    // allDataReady is set; before that the report byte is still kept.
    alarmCommandList.clear();
    DensiteGPISupportedAlarm alarm = alarmsGPI[alarmNr];
        if (alarm!=null){
        checkAlarmConfig(alarm,alarmLvl,alarmCommandList);
    }

        if (allDataReady){
        ServiceAlarmHandler.addServiceAlarmCommandToMap(alarmCommandList, exMap);
    }

        return true;
}

    // Mode 0, 1 or 2 indexes IntegerParams for vBckBypassStatus. GPI 6 is raised for mode 1 and
    // GPI 7 for mode 2, on every response.
    private boolean parseOutputCfgMode(MTDensiteCommand message, Map exMap) {
    outputCfgModeArray = message.message;
        if (outputCfgModeArray.length !=1){
        log.error("parseOutputCfgMode wrong length: " + message.message.length);
        return false;
    }

    int old = outputCfgMode;
    outputCfgMode = parseSpecificByte(outputCfgModeArray, 0, outputCfgMode, "outputCfgModeValue",exMap);

    if (outputCfgMode != old) {
        // Labels follow the outputCfgModeValue_INFO choice order: 0 and 1 get their own keys, and
        // any other mode uses the third label.
        dispatchAlarm(switchModeAlarm, (outputCfgMode == 1) ? LEX.GenericKeys[321]
                : (outputCfgMode == 0 ? LEX.GenericKeys[75] : LEX.GenericKeys[343]));
    }
    dispatchAlarm(alarmsGPI[6], (outputCfgMode == 1) ? STATUS_ERROR : STATUS_OK);
    exMap.put("vBckBypassStatus", ServiceConstants.IntegerParams[outputCfgMode]);
    dispatchAlarm(alarmsGPI[7], (outputCfgMode==2)? STATUS_ERROR: STATUS_OK);
    if ((mpegStatusProgOutputStatus == 2) && (outputCfgMode == 0)) {
        exMap.put("mpegStatusBackup", ServiceConstants.IntegerParams[1]);
        dispatchAlarm(alarmsGPI[8], STATUS_ERROR);
    } else {
        exMap.put("mpegStatusBackup", ServiceConstants.IntegerParams[0]);
        dispatchAlarm(alarmsGPI[8], STATUS_OK);
    }

        return true;
}


    // One byte: bits 3-4 give the LED value and bits 0-1 the rear type. Example 0x1B gives LED 3
    // and rear type 3, which raises the rear alarm.
    private boolean parseCardStatus(MTDensiteCommand message, Map exMap) {
    byte[] msgArray = message.message;
        if (msgArray.length !=1){
        log.error("parseCardStatus wrong length: " + message.message.length);
        return false;
    }
    checkLedAlarm(cardLedAlarm, getLedNativeValue((int) ((message.message[0] >> 3) & 0x3)), exMap);
    int v = msgArray[0] & 0x3;
        if (rearVal != v){
        rearVal =v;
        exMap.put("dRearType",new MTParameter(new Integer(rearVal),1,true,1));
        dispatchAlarm(alarm_Rear,(rearVal==3)?STATUS_ERROR:STATUS_OK);
    }
        return true;
}

    // Reads the byte unsigned, publishes the matching IntegerParams entry when it differs from
    // oldValue, and always returns the new value for the caller to cache. Example: oldValue -1 and
    // byte 0 publishes 0 and returns 0.
    private int parseSpecificByte(byte[] message, int byteIndex, int oldValue, String paramId, Map exMap) {
    int tmp = message[byteIndex]&0xFF;
    if (oldValue != tmp) {
        exMap.put(paramId, ServiceConstants.IntegerParams[tmp]);
    }
    return tmp;
}

    // The probe helper, then tool 1, then tool 2 get first claim on a key; a true result ends the
    // call. Unclaimed keys must be Strings. Set opcodes here are the matching get opcode plus 2,
    // for example 0x1118 to 0x111A and 0x1306 to 0x1308.
    protected void setParam(Object paramID, String type, Object value) {

        if (scoProbingClass.setParameter(paramID, type, value)) {
            return;
        }

        if (tsTableTool1.setParam(paramID, type, value)){
            return;
        }

        if (tsTableTool2.setParam(paramID, type, value)) {
            return;
        }

        String key = (String) paramID;
        if (key.equals("alarmModeConfig")) {
            setGenericMessage(key, type, value, 0, 1, alarmModeArray, 0x111A, alarmModeConfig, 0);
        } else if (key.equals("outputCfgModeValue")) {
            setGenericMessage(key, type, value, 0, 2, outputCfgModeArray, 0x1302, outputCfgMode, 0);
        } else if (key.equals("switchModeConfig")) {
            setGenericMessage(key, type, value, 0, 2, switchModeArray, 0x1305, switchModeConfig, 0);
        } else if (key.equals("switchModeDuration")) {
            // Splits the duration into high and low bytes, 300 giving 0x01 and 0x2C. It also
            // forces byte 0 to 1, so writing a duration sets the switch config to 1 as well.
            switchModeDurationByte1 = (byte) (((byte) (((Integer) value).intValue() >> 8)) & 0xff);
            switchModeDurationByte2 = (byte) (((byte) (((Integer) value).intValue())) & 0xff);
            switchModeArray[0] = 1;
            switchModeArray[1] = switchModeDurationByte1;
            switchModeArray[2] = switchModeDurationByte2;
            setGenericMessage(key, type, new Integer(1), 0, 0xff, switchModeArray, 0x1305, -1, 0);
        } else if (key.equals("outputConfigOutputID")) {
            setGenericMessage(key, type, value, 1, 2, outputConfigArray, 0x1308, outputConfigOutputID, 0);
        } else if (key.equals("outputConfigInput")) {
            // Byte 0 picks which output the message addresses: 0 for the input selection (1 or 2),
            // 1 for the preview (0 to 3); the value goes into byte 1.
            outputConfigArray[0] = 0;
            setGenericMessage(key, type, value, 1, 2, outputConfigArray, 0x1308, outputConfigInput, 1);
        } else if (key.equals("outputConfigPreview")) {
            outputConfigArray[0] = 1;
            setGenericMessage(key, type, value, 0, 3, outputConfigArray, 0x1308, outputConfigPreview, 1);
        } else if (key.equalsIgnoreCase("dLoadFactory")) {
            loadFact(type, value);
        } else if (key.equals("dUserMode")) {
            setUserMode(type, value);
        } else if (key.equals("dLoadConfig")) {
            loadConfig(type, value);
        } else if (key.equals("dSaveConfig")) {
            saveConfig(type, value);
        } else if (key.equals("dProfile")) {
            setProfileData((MTProfileData) value);
        } else if (key.equals(VID_MANUAL_SWITCH_RCP)) {
            outputConfigArray[0] = 0;
            // The reverse of parseOutputConfig: 0 becomes card input 1, and anything else 2.
            Integer input = new Integer(((Integer) value).intValue() == 0 ? 1 : 2);
            setGenericMessage(key, type, input, 1, 2, outputConfigArray, 0x1308, outputConfigInput, 1);
        } else if (key.equals("dProbeKeys")) {
            String v = (String) value;
            // Only an 8-character hex string is accepted, read as four bytes after the three fixed
            // header bytes; "0A1B2C3D" gives 0A 1B 2C 3D. Other lengths send nothing.
            if (v.length() == 8) {
                byte[] msg = new byte[7];
                msg[0] = 1;
                msg[1] = (byte) 8;
                msg[2] = 0;
                for (int i = 0; i < 4; i++) {
                    msg[3 + i] = (byte) Integer.decode("0x" + v.substring(i * 2, i * 2 + 2)).intValue();
                }
                setCommand(0x108, msg, key, false);
            }
        } else if (key.equals("dProbeCancel")) {
            // Same seven-byte layout as dProbeKeys, sent whatever value is given.
            byte[] msg = new byte[7];
            msg[0] = 1;
            msg[1] = (byte) 8;
            msg[2] = 0;
            for (int i = 0; i < 4; i++) {
                msg[3 + i] = 0;
            }
            setCommand(0x108, msg, key, false);
        }
    }

    private void setUserMode(String type, Object value) {
        // A MAX_VALUE result is treated as rejected and changes nothing. The mode is only stored
        // and published here; it reaches the card as the preset byte of later load and save
        // commands.
        int v = DensiteByteParser.getNewIntVal(type, (Integer) value, userMode, 0, 4);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        userMode = v;
        synchronized (ServiceStateTable) {
            ServiceStateTable.put("dUserMode", ServiceConstants.IntegerParams[userMode]);
        }
        notifyProxy();
    }

    // The one-second guard shares lastLoadTime with loadConfig and saveConfig and runs before the
    // type check, so even an ignored type starts the window. An accepted request publishes 1,
    // sends the command, then publishes 0 after waitAndSendNo.
    private void loadFact(String type, Object value) {
        // ignore repeated requests within one second
        long t = System.currentTimeMillis();
        if (t - lastLoadTime < 1000) {
            return;
        }
        lastLoadTime = t;

        if (type.equalsIgnoreCase("SET") || type.equalsIgnoreCase("INC")) {
            isLoaded = true;
            synchronized (ServiceStateTable) {
                ServiceStateTable.put("dLoadFactory", getLoad_V(null));
            }
            notifyProxyListeners();

            byte[] msg = new byte[2];
            msg[0] = 0;
            msg[1] = 0x001c;
            setCommand(0x001c, msg, "dLoadFactory", false);

            isLoaded = false;
            waitAndSendNo("dLoadFactory");
        }
    }

    private void loadConfig(String type, Object value) {
        // Only values 0 and 1 pass. The first two message bytes repeat opcode 0x1133 and the third
        // is the user preset, so userMode 2 sends 11 33 02.
        int v = ((Integer) value).intValue();
        if (v < 0 || v > 1) {
            return;
        }
        if (type.equalsIgnoreCase("SET") || type.equalsIgnoreCase("INC")) {
            // ignore repeated requests within one second
            long t = System.currentTimeMillis();
            if (t - lastLoadTime < 1000) {
                return;
            }
            lastLoadTime = t;

            isLoaded = true;
            synchronized (ServiceStateTable) {
                ServiceStateTable.put("dLoadConfig", getLoad_V(null));
            }
            notifyProxyListeners();

            byte[] msg = new byte[3];
            msg[0] = 0x0011;
            msg[1] = 0x0033;
            msg[2] = (byte) userMode;
            setCommand(0x1133, msg, "dLoadConfig", false);

            isLoaded = false;
            waitAndSendNo("dLoadConfig");
        }
    }

    private void saveConfig(String type, Object val) {
        // Same flow as loadConfig with opcode 0x1134; both share the one-second guard with
        // loadFact.
        int v = ((Integer) val).intValue();
        if (v < 0 || v > 1) {
            return;
        }
        if (type.equalsIgnoreCase("SET") || type.equalsIgnoreCase("INC")) {
            // ignore repeated requests within one second
            long t = System.currentTimeMillis();
            if (t - lastLoadTime < 1000) {
                return;
            }
            lastLoadTime = t;

            isLoaded = true;
            synchronized (ServiceStateTable) {
                ServiceStateTable.put("dSaveConfig", getLoad_V(null));
            }
            notifyProxyListeners();

            byte[] msg = new byte[3];
            msg[0] = 0x0011;
            msg[1] = 0x0034;
            msg[2] = (byte) userMode;
            setCommand(0x1134, msg, "dSaveConfig", false);

            isLoaded = false;
            waitAndSendNo("dSaveConfig");
        }
    }

    // After at most one second it republishes the key through getLoad_V; isLoaded is false by
    // then, so the button value returns to 0. Exceptions are printed, not thrown.
    private void waitAndSendNo(String key) {
        try {
            synchronized (syncWait) {
                syncWait.wait(1000);
            }
            synchronized (ServiceStateTable) {
                if (ServiceStateTable.get(key) != null) {
                    ServiceStateTable.remove(key);
                }
                ServiceStateTable.put(key, getLoad_V(null));
            }
            notifyProxyListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The argument is not read; the result is 1 while isLoaded is set, otherwise 0.
    private Object getLoad_V(Object item) {
        Integer val = null;
        if (isLoaded) {
            val = new Integer(0x01);
        } else {
            val = new Integer(0x00);
        }
        return new MTParameter(val, 1, true, 2);
    }

    // Checks the value against the range, prefixes the cached payload with the two opcode bytes,
    // and writes the value at valueIndex in both the message and the cache. Example:
    // outputCfgModeValue = 2 with cache {0} and opcode 0x1302 sends 13 02 02. The cache must
    // already hold a response.
    private void setGenericMessage(String key, String type, Object value, int minValue, int maxValue, byte[] message, int opcode, int oldValue, int valueIndex) {
        int newValue = DensiteByteParser.getNewIntVal(type, (Integer) value, oldValue, minValue, maxValue);
        if (newValue == Integer.MAX_VALUE) {
            log.error("Fail, invalid value to set.");
            return;
        }

        byte[] msg = new byte[message.length + 2];
        msg[0] = (byte) (opcode >> 8);
        msg[1] = (byte) (opcode & 0x00FF);
        System.arraycopy(message, 0, msg, 2, message.length);

        if (valueIndex < 0 || valueIndex >= msg.length) {
            log.error("Fail, value index out of bound.");
            return;
        }

        msg[valueIndex + 2] = (byte) newValue;
        message[valueIndex] = (byte) newValue;

        setCommand(opcode, msg, key, false);
    }

    protected void changeParam(String key, boolean isActive, String name, Map map) {
        // The parameter is looked up in the service's own parameters; a null result from the tool
        // leaves the map unchanged.
        MTParameter param = ServiceParamTool.changeParamInfo((MTParameter) parameters.get(key), isActive, name);
        if (param != null) {
            map.put(key, param);
        }
    }

    protected void processPostInit() {
        // Turns on TR-290 probing in both tools, starts the alarm handler with the token and the
        // alarm tree, then hands both tools' init to ThreadPool as one Runnable, tool 1 first.
        tsTableTool1.setTR290ProbingEnabled(true);
        tsTableTool2.setTR290ProbingEnabled(true);
        initServiceAlarmHandler(data.token, alarmGrp);
        ThreadPool.start(new Runnable() {
            public void run() {
                tsTableTool1.init();
                tsTableTool2.init();
            }
        }, "processPostInit");
    }

    @Override
    protected void reinit() {
        // Clearing the cache makes the next card status republish dRearType and the rear alarm.
        rearVal = -1;
        super.reinit();
    }

    // Scratch map that dispatchSCO1421Alarm clears and fills on each call before merging it into
    // ServiceStateTable.
    Map localMap = new HashMap();

    static {
        // Runs once per class load: the alarm key set first, then the UMD event key, then the
        // static infos that getParamInfos copies.
        initMapAccessIndxAlarm();

        umdEvent1 = new int[]{100045, 110040, 0, 0};

        initStaticInfoparams();
    }

    //		**********************************************************
    //		PROBING STUFF
    //		**********************************************************

    public void dispatchSCO1421Alarm(ServiceAlarm2 alarm, int input, int idxParam, int val) {
        // Always dispatches the alarm. In phase 3, indexes 0x10 to 0x20 are also forwarded to the
        // input's table tool at index idxParam - 0x10 with value val + 2; idxParam 0x12 with val 1
        // gives tool alarm 2 and value 3. The tool's changes are merged into the state table.
        dispatchAlarm(alarm, val);
        if (isPhase3() && idxParam >= 0x10 && idxParam <= 0x20) {
            localMap.clear();
            if (input == 0) {
                tsTableTool1.setAlarmValue(idxParam - 0x10, val + 2, localMap);
            } else {
                tsTableTool2.setAlarmValue(idxParam - 0x10, val + 2, localMap);
            }
            synchronized (ServiceStateTable) {
                ServiceStateTable.putAll(localMap);
            }
            notifyProxy();
        }
    }

    public void setCardCommand(byte[] msg, String key) {
        // Probe config writes use 0x1202, the 0x1200 get opcode plus 2.
        setCommand(0x1202, msg, key, false);
    }

    //		**********************************************************
    //		END PROBING STUFF
    //		**********************************************************

    //	**********************************************************
    //	STUFF for MPEG_TS
    //	**********************************************************

    public void sendGetAllTablesCommand(GenericParamInterface source) {
        // The source is compared by identity; anything other than tsTableTool1 is handled as input
        // 2. The first two bytes repeat the opcode and the third is the input.
        if (source == tsTableTool1) {
            setCommand(0x1215, new byte[]{0x12, 0x15, 0x00, (byte) 0xff, (byte) 0xfe}, "GET_ALL_TABLES0", true);
        } else {
            setCommand(0x1215, new byte[]{0x12, 0x15, 0x01, (byte) 0xff, (byte) 0xfe}, "GET_ALL_TABLES1", true);
        }
    }

    public void sendGetAllTR290DataCommand(GenericParamInterface source) {
        // Same input choice by identity; the third byte is the input.
        if (source == tsTableTool1) {
            setCommand(0x1148, new byte[]{0x11, 0x48, 0x00}, "GET_TR290_0", true);
        } else {
            setCommand(0x1148, new byte[]{0x11, 0x48, 0x01}, "GET_TR290_1", true);
        }
    }

    public void sendResetTR290DataCommand(GenericParamInterface source) {
        // Reset request for the input whose tool called.
        if (source == tsTableTool1) {
            setCommand(0x1147, new byte[]{0x11, 0x47, 0x00}, "RESET_TR290_1", true);
        } else {
            setCommand(0x1147, new byte[]{0x11, 0x47, 0x01}, "RESET_TR290_2", true);
        }
    }

    //	**********************************************************
    //	END STUFF for MPEG_TS
    //	**********************************************************

    public void changeParameterI(Map exMap, String key, boolean isActive, String name) {
        // Public wrapper, also used by parseGpiStatus.
        changeParameterInfo(exMap, key, isActive, name);
    }

    public void setCardCommand(GenericParamInterface source, int opcode, byte[] msg, String key, boolean isGet) {
        // The source is ignored; the tool supplies its own opcode and payload.
        setCommand(opcode, msg, key, isGet);
    }

    //	**********************************************************
    //	PROFILE STUFF
    //	**********************************************************

    private void setProfileData(MTProfileData param) {
        // Raises the receive timeout to 15000 and restores 3000 on every exit. The current profile
        // goes with opcode 0x16 and a 4-byte header, and user presets 1 to 5 with 0x1137 and a
        // preset byte 0 to 4. USER3 with 10 data bytes sends 13 bytes starting 11 37 02. An
        // unknown preset fails without sending.
        TIMEOUT_ON_RECEIVE = 15000;
        writeProfileFailed = false;
        waitForWritingProfile = true;
        if (param.presetID.equals(MTProfileData.ALL_PROFILE)) {
            if (!doSetRestorePoint((List) param.data)) {
                waitForWritingProfile = false;
            }
        } else {
            byte[] newData = (byte[]) param.data;
            byte[] msg;
            if (param.presetID.equals(MTProfileData.CURRENT_PROFILE)) {
                msg = new byte[newData.length + 4];
                msg[0] = 0x00;
                msg[1] = 0x16;
                msg[2] = 0x00;
                msg[3] = 0x5c;
                System.arraycopy(newData, 0, msg, 4, newData.length);
            } else {
                msg = new byte[newData.length + 3];
                msg[0] = 0x11;
                msg[1] = 0x37;
                if (param.presetID.equals(MTProfileData.USER1_PROFILE)) {
                    msg[2] = 0x00;
                } else if (param.presetID.equals(MTProfileData.USER2_PROFILE)) {
                    msg[2] = 0x01;
                } else if (param.presetID.equals(MTProfileData.USER3_PROFILE)) {
                    msg[2] = 0x02;
                } else if (param.presetID.equals(MTProfileData.USER4_PROFILE)) {
                    msg[2] = 0x03;
                } else if (param.presetID.equals(MTProfileData.USER5_PROFILE)) {
                    msg[2] = 0x04;
                } else {
                    TIMEOUT_ON_RECEIVE = 3000;
                    waitForWritingProfile = false;
                    writeProfileFailed = true;
                    return;
                }
                System.arraycopy(newData, 0, msg, 3, newData.length);
            }
            if (param.presetID.equals(MTProfileData.CURRENT_PROFILE)) {
                setCommand(0x16, msg, "PROFILE_SET", false);
            } else {
                setCommand(0x1137, msg, "PROFILE_SET", false);
            }
        }

        int counter = 0;
        synchronized (waitWritingProfileObject) {
            // Waits up to 30 × 500 ms = 15 s. wait releases the lock, so ackReception and
            // nackReception can clear the flag. Both end the wait the same way, and a nack also
            // sets writeProfileFailed.
            while (waitForWritingProfile && counter++ < 30) {
                try {
                    waitWritingProfileObject.wait(500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            TIMEOUT_ON_RECEIVE = 3000;
            // Success means the flag was cleared with no nack; only then are the extra parameters
            // of a current or full profile applied.
            if (waitForWritingProfile || writeProfileFailed) {
                writeProfileFailed = true;
            } else { //working fine => set extra
                if (param.parameters != null && (param.presetID.equals(MTProfileData.CURRENT_PROFILE)
                        || param.presetID.equals(MTProfileData.ALL_PROFILE))) {
                    setExtraProfileParameters(param.parameters);
                }
            }
        }
    }

    private void setExtraProfileParameters(Map params) {
        // Only the "dServiceAlarmGroup" entry is used, copied through copyAlarmGroup; other keys
        // are skipped.
        String k;
        Iterator it = params.keySet().iterator();
        while (it.hasNext()) {
            k = (String) it.next();
            if (k.equals("dServiceAlarmGroup")) {
                ServiceAlarmGroup alarmGroup = (ServiceAlarmGroup) params.get(k);
                copyAlarmGroup(alarmGroup, null);
            }
        }
    }

    @Override
    public Object getParameter(Object paramID) {
        // Firmware queries answer by action type: 100 returns the version tagged 101, 102 returns
        // 103, and 105 returns 106 for a failed profile write, 107 while it is still pending and
        // 108 when done. Other action types go to the superclass.
        if (paramID instanceof MTFirmwareData) {
            MTFirmwareData fdata = (MTFirmwareData) paramID;
            if (fdata.actionType == 100) {
                fdata = new MTFirmwareData(majorVersion, middleVersion, minorVersion, 101);
                return fdata;
            } else if (fdata.actionType == 102) {
                fdata = new MTFirmwareData(103);
                return fdata;
            } else if (fdata.actionType == 105) {
                int x = 105;
                if (writeProfileFailed) {
                    x = 106;
                } else if (waitForWritingProfile) {
                    x = 107;
                } else {
                    x = 108;
                }
                return new MTFirmwareData(x);
            }
        } else if (paramID instanceof MTProfileData) {
            return getProfileData((MTProfileData) paramID);
        } else if (paramID.equals("dLongID")) {
            return data.token;
        } else if ("get_profiles".equals(paramID)) {
            return PROFILES_LIST;
        }
        return super.getParameter(paramID);
    }

    protected void ackReception() {
        // Clears a pending profile write without notify; the waiting loop sees it at its next 500
        // ms timeout. Without a pending write nothing changes.
        synchronized (waitWritingProfileObject) {
            if (waitForWritingProfile) {
                TIMEOUT_ON_RECEIVE = 3000;
                waitForWritingProfile = false;
            }
        }
    }

    protected void nackReception() {
        // Like ackReception, but it also clears the inherited nack flag and marks the write
        // failed.
        synchronized (waitWritingProfileObject) {
            if (waitForWritingProfile) {
                TIMEOUT_ON_RECEIVE = 3000;
                waitForWritingProfile = false;
                nack = false;
                writeProfileFailed = true;
            }
        }
    }

    private MTProfileData getProfileData(MTProfileData param) {
        // Sends the read for the preset, attaches the alarm tree as an extra for current or full
        // profiles, then waits up to 30 × 500 ms for a parser to clear waitForProfile. It returns
        // pData even after a timeout, with data possibly unset; an unknown preset or a failed
        // restore point returns null.
        pData = new MTProfileData(param.presetID, null);
        TIMEOUT_ON_RECEIVE = 15000;
        waitForProfile = true;
        if (param.presetID.equals(MTProfileData.ALL_PROFILE)) {
            if (!doGetRestorePoint()) {
                waitForProfile = false;
                TIMEOUT_ON_RECEIVE = 3000;
                return null;
            }
        } else {
            byte[] msg;
            if (param.presetID.equals(MTProfileData.CURRENT_PROFILE)) {
                // The current profile is read with 0x14, answered as 0x15 (parseMemBlock); presets
                // use 0x1135 with index 0 to 4, answered by parseUserPreset.
                msg = new byte[]{0x00, 0x14};
            } else {
                msg = new byte[]{0x11, 0x35, 0x00};
                if (param.presetID.equals(MTProfileData.USER1_PROFILE)) {
                    msg[2] = 0x00;
                } else if (param.presetID.equals(MTProfileData.USER2_PROFILE)) {
                    msg[2] = 0x01;
                } else if (param.presetID.equals(MTProfileData.USER3_PROFILE)) {
                    msg[2] = 0x02;
                } else if (param.presetID.equals(MTProfileData.USER4_PROFILE)) {
                    msg[2] = 0x03;
                } else if (param.presetID.equals(MTProfileData.USER5_PROFILE)) {
                    msg[2] = 0x04;
                } else {
                    waitForProfile = false;
                    TIMEOUT_ON_RECEIVE = 3000;
                    return null;
                }
            }
            if (param.presetID.equals(MTProfileData.CURRENT_PROFILE)) {
                setCommand(0x14, msg, "PROFILE_GET", true);
            } else {
                setCommand(0x1135, msg, "PROFILE_GET", true);
            }
        }
        if (param.presetID.equals(MTProfileData.CURRENT_PROFILE)) {
            HashMap extra = new HashMap();
            if (alarmGrp != null) {
                extra.put("dServiceAlarmGroup", alarmGrp);
            }
            pData.parameters = extra;
        } else if (param.presetID.equals(MTProfileData.ALL_PROFILE)) {
            HashMap extra = new HashMap();
            if (alarmGrp != null) {
                extra.put("dServiceAlarmGroup", alarmGrp);
            }
            pData.parameters = extra;
        }
        int counter = 0;
        synchronized (waitProfileObject) {
            while (waitForProfile && counter++ < 30) {
                try {
                    waitProfileObject.wait(500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        TIMEOUT_ON_RECEIVE = 3000;
        return pData;
    }

    private boolean parseMemBlock(byte[] message, Map exMap) {
        // Ignored unless a profile read is waiting; returns false in every case.
        if (!waitForProfile) {
            return false;
        }
        pData.data = message;
        synchronized (waitProfileObject) {
            waitForProfile = false;
        }
        return false;
    }

    //	**********************************************************
    //	END PROFILE STUFF
    //	**********************************************************

    //	**********************************************************
    //	RESTORE POINT STUFF
    //	**********************************************************
    private boolean parseRestorePointData(byte[] message, Map exMap) {
        // Used for full-profile reads; the raw payload becomes the profile data.
        if (!waitForProfile) {
            return false;
        }
        pData.data = message;

        synchronized (waitProfileObject) {
            waitForProfile = false;
        }
        return false;
    }

    protected void restorePointDone(int completed) {
        // Records the completion code and the inherited restorePointList only while a read waits,
        // then always ends the wait.
        TIMEOUT_ON_RECEIVE = 3000;
        if (waitForProfile) {
            pData.restorePointError = completed;
            pData.data = restorePointList;
        }
        synchronized (waitProfileObject) {
            waitForProfile = false;
        }
    }

    private boolean parseUserPreset(byte[] message, Map exMap) {
        // Preset replies from init also arrive here and are dropped while no read waits. When one
        // does, the first byte is removed before the data is stored.
        if (!waitForProfile) {
            return false;
        }
        byte[] c = new byte[message.length - 1];
        System.arraycopy(message, 1, c, 0, (message.length - 1));
        pData.data = c;
        synchronized (waitProfileObject) {
            waitForProfile = false;
        }
        return false;
    }

    //	**********************************************************
    //	END RESTORE POINT STUFF
    //	**********************************************************

    public Map getParameters() {
        // Returns the live parameter map, not a copy.
        return parameters;
    }

    public void notifyParameters(Map map) {
        // Merges under the state-table lock, then notifies the proxy outside it.
        synchronized (ServiceStateTable) {
            ServiceStateTable.putAll(map);
        }
        notifyProxy();
    }

    // Passes the tool's timecode on to the alarm dispatch.
    public void dispatchServiceAlarm(ServiceAlarm2 alarm, int nativeValue, long timecode) {
        dispatchAlarm(alarm, nativeValue, timecode);
    }

    public void dispatchServiceAlarm(ServiceAlarm2 alarm, String text, long timecode) {
        dispatchAlarm(alarm, text, timecode);
    }

    private boolean parseTableMessage(byte[] message, Map exMap) {
        // Byte 0 picks the tool (0 for tool 1, anything else tool 2), and the rest goes on as
        // message type 0.
        byte[] t = new byte[message.length - 1];
        System.arraycopy(message, 1, t, 0, t.length);
        if (message[0] == 0) {
            tsTableTool1.processMessage(0, t, exMap);
        } else {
            tsTableTool2.processMessage(0, t, exMap);
        }
        return true;
    }

    private boolean parseInputTSMessage(byte[] message, Map exMap) {
        // Fallback for opcodes that break out of messageReceived, passed on as type 2.
        return processInputTSMessage(message, exMap, 2);
    }

    private boolean parseInputTSMessageType1(byte[] message, Map exMap) {
        return processInputTSMessage(message, exMap, 1);
    }

    // first byte of the message is the input number, the rest goes to the table tool of that input
    private boolean processInputTSMessage(byte[] message, Map exMap, int type) {
        // A type 5 message also pulls that input's bitrate map into the probe helper; a nonzero
        // input byte other than 1 is passed to it unchanged.
        byte[] t = new byte[message.length - 1];
        System.arraycopy(message, 1, t, 0, t.length);
        int input = message[0] & 0xff;
        if (input == 0) {
            tsTableTool1.processMessage(type, t, exMap);
        } else {
            tsTableTool2.processMessage(type, t, exMap);
        }
        if (type == 5) {
            updateBitRateMap(input, exMap);
        }
        return true;
    }

    // Reads the bitrate map from the input's tool and hands it to the probe.
    private void updateBitRateMap(int input, Map exMap) {
        Map bitRateMap;
        if (input == 0) {
            bitRateMap = tsTableTool1.getBitrateMap();
        } else {
            bitRateMap = tsTableTool2.getBitrateMap();
        }
        scoProbingClass.updateBitrates(input, bitRateMap, exMap);
    }

    // Long answers come in chunks of 57 bytes, each starting with the input number;
    // the chunks are joined behind a single input byte.
    private boolean parseTSStatsMessage(byte[] message, Map exMap) {
        byte[] nBytes;
        if (message.length > 57) {
            // Example: 130 bytes give 2 full chunks and 16 left over, so 2 × 56 + 15 = 127 data
            // bytes, plus the single input byte for 128 in all. Payloads of 57 bytes or fewer go
            // on unchanged.
            int numberOfMsg57 = message.length / 57;
            int lastMessageLen = message.length % 57;
            int len = 56 * numberOfMsg57 + (lastMessageLen > 1 ? lastMessageLen - 1 : 0);
            byte[] nBytesTmp = new byte[len];
            int srcPos = 0;
            int destPos = 0;
            for (int i = 0; i < numberOfMsg57; i++) {
                srcPos = i * 57 + 1;
                destPos = i * 56;
                System.arraycopy(message, srcPos, nBytesTmp, destPos, 56);
            }
            // A last chunk of just one byte holds only its input byte and is dropped; after the
            // loop, adding 57 and 56 points to the start of that last chunk.
            if (lastMessageLen > 1) {
                srcPos += 57;
                destPos += 56;
                System.arraycopy(message, srcPos, nBytesTmp, destPos, lastMessageLen - 1);
            }
            nBytes = new byte[nBytesTmp.length + 1];
            nBytes[0] = message[0];
            System.arraycopy(nBytesTmp, 0, nBytes, 1, nBytesTmp.length);
        } else {
            nBytes = message;
        }
        return processInputTSMessage(nBytes, exMap, 5);
    }

    public void sendSetBurstActiveCommand(GenericParamInterface source, int val) {
    }

    public void sendGetBitratesCommand(GenericParamInterface source) {
        // Bitrate statistics request; the reply, 0x114E, goes through parseTSStatsMessage.
        if (source == tsTableTool1) {
            setCommand(0x114D, new byte[]{0x11, 0x4D, 0x00}, "tsStats0", true);
        } else {
            setCommand(0x114D, new byte[]{0x11, 0x4D, 0x01}, "tsStats1", true);
        }
    }

    public void changeAlarmLEDLevel(LEDConfigSupportedAlarm alarm, byte level) {
        // Converts the alarm-manager level to the card value before sending.
        level = MTDensiteService.getCardValFromGSMAlamLevel(level);
        setLedLevel(alarm, level);
    }

    public void changeAlarmLEDEnabled(LEDConfigSupportedAlarm alarm, boolean enabled) {
        // Disabling sends level 0; enabling resends the alarm's stored level, converted.
        byte level = enabled ? MTDensiteService.getCardValFromGSMAlamLevel(alarm.getLEDLevel()) : (byte) 0;
        setLedLevel(alarm, level);
    }

    protected Set getAlarmSet() {
        return mapAccessIndxAlarm;
    }

    static void initMapAccessIndxAlarm() {
        // Called from the static block before any instance exists, so GPI_KEYS[4] is added even
        // for phase 1 cards.
        for (int indexGPI = 0; indexGPI < 14; indexGPI++) {
            mapAccessIndxAlarm.add(ALARM_CONFIG_GPI_PARAMID[indexGPI]);
        }
        mapAccessIndxAlarm.add(GPI_KEYS[4]);
    }

    protected void setLedLevel(LEDConfigSupportedAlarm alarm, byte level) {
        // The alarm's position in alarmsGPI is its card alarm number. The message is 11 1D, the
        // number, the level and the stored report byte; an alarm that is not found sends nothing.
        int index = -1;
        int len = 14;
        if (isPhase2()) {
            len += 1;
        }
        for (int alarmNumberIndex = 0; alarmNumberIndex < len; alarmNumberIndex++) {
            if (alarm.equals(alarmsGPI[alarmNumberIndex])) {
                index = alarmNumberIndex;
                break;
            }
        }
        if (index != -1) {
            byte[] msg = new byte[5];
            msg[0] = 0x11;
            msg[1] = 0x1d;
            msg[2] = (byte) index;
            msg[3] = level;
            msg[4] = alarmReports[index];
            setCommand(0x111D, msg, alarm.getKey(), false);
        }
    }

    public Object setGenericParam(Object key, Object val) {
        return null;
    }

    public Object getGenericParam(Object key) {
        return null;
    }

    // Only parameter type 1 for alarms 29 and 30 is handled: the duration is 20 + value × 20, so 4
    // gives 100. It is written by the input's tool into ServiceStateTable under its lock, and
    // inputs other than 0 and 1 are ignored.
    public void alarmParameterChanged(int input, int alarmIndex, int parameterType, Object value) {
        if (parameterType == 1) {
            if (alarmIndex == 29) {
                int pcrAccDuration = 20 + ((Integer) value).intValue() * 20;
                synchronized (ServiceStateTable) {
                    if (input == 0) {
                        tsTableTool1.setPcrAccDuration(pcrAccDuration, ServiceStateTable);
                    } else if (input == 1) {
                        tsTableTool2.setPcrAccDuration(pcrAccDuration, ServiceStateTable);
                    }
                }
                notifyProxy();
            } else if (alarmIndex == 30) {
                int val = 20 + ((Integer) value).intValue() * 20;
                synchronized (ServiceStateTable) {
                    if (input == 0) {
                        tsTableTool1.setPTSDuration(val, ServiceStateTable);
                    } else if (input == 1) {
                        tsTableTool2.setPTSDuration(val, ServiceStateTable);
                    }
                }
                notifyProxy();
            }
        }
    }

    public Object getGenericParam(GenericParamInterface source, Object parameterKey) {
        return null;
    }

    public Object setGenericParam(GenericParamInterface source, Object parameterKey, Object val, Map exMap) {
        return null;
    }

    protected Class<?>[] getSpecificCodebaseClasses() {
        // Interface and key classes added to the service codebase for remote clients.
        return new Class[]{SCO1421_Interface.class, MpegTS_TableGrabberInterface.class, MpegTS_TableKeys.class};
    }

    private boolean parseTotalBitrateProbeConfig(MTDensiteCommand message, Map exMap) {
        // Logs the raw payload, then leaves decoding to the probe helper.
        showMessage("121C parseTotalBitrateProbeConfig", message.message);
        scoProbingClass.processTotalBitrateProbeConfig(message.message, exMap);
        return true;
    }
}
