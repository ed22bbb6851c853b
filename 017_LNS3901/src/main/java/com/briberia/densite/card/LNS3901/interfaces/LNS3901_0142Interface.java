package com.briberia.densite.card.LNS3901.interfaces;

import com.briberia.icontrol.service.LEX;

/**
 * <p>Interface for 0142 version of LNS 3901</p>
 *
 */
public interface LNS3901_0142Interface {

  /** Local configuration */
  public String LOCAL_CONFIG = "dLocalConfig";
  /** Local configuration info */
  public String LOCAL_CONFIG_INFO = LOCAL_CONFIG+"_INFO";
  /** Service version */
  public String SERVICE_VERSION = "dServiceVersion";
  /** IN1 status */
  public String IN1_STATUS = "dIn1St";
  /** IN1 status info */
  public String IN1_STATUS_I = IN1_STATUS+"_INFO";
  /** Video format input  */
  public String VID_FORMAT_INPUT = "vFormatIn";
  /** Video format input info */
  public String VID_FORMAT_INPUT_INFO = VID_FORMAT_INPUT+"_INFO";
  /** Carrier detect  */
  public String CARRIER_DET1 = "vCD1";
  /** Carrier detect info */
  public String CARRIER_DET1_INFO = CARRIER_DET1+"_INFO";

  /** Reference format */
  public String REF_FORMAT = "avRefFormat";
  /** Reference format info */
  public String REF_FORMAT_INFO = REF_FORMAT+"_INFO";

  /** 29.97 reference presence (abstract value) */
  public String VID_REF_URS_2997_PRES = "vRefURS2997Presence";
  /** 29.97 reference presence (abstract value) info */
  public String VID_REF_URS_2997_PRES_INFO = VID_REF_URS_2997_PRES +"_INFO";
  /** 25 reference presence (abstract value) */
  public String VID_REF_URS_25_PRES = "vRefURS25Presence";
  /** 25 reference presence (abstract value) info */
  public String VID_REF_URS_25_PRES_INFO = VID_REF_URS_25_PRES +"_INFO";

  /** Reference input status */
  public String REF_ORIGIN_I = "avRefOrigin_INFO";

  /** Hardware failure */
  public String HARDWARE_FAILURE_KEY = "dHardwareFailure";
  /** Hardware failure info */
  public String HARDWARE_FAILURE_KEY_INFO = "dHardwareFailure_INFO";
  /** Hardware failure message*/
  public String HARDWARE_FAILURE_STR = "Hardware Failure";
  /** Audio status */
  public String AUDIO_STATUS = "aAudioStatus";
  /** Audio status info*/
  public String AUDIO_STATUS_INFO = "aAudioStatus_INFO";
  /** Bypass relay */
  public String BYPASS_RELAY = "dBypassRealy";
  /** Bypass relay info */
  public String BYPASS_RELAY_INFO = "dBypassRealy_INFO";

  /** Timing value */
  public String TIMING_VALUE = "dTimingValue";

  /** Image path  */
  public String IMG_PATH[][] = {{
    "/com/briberia/icontrol/images/png/status/InputStatus_NONE.png",
    "/com/briberia/icontrol/images/png/status/InputStatus_OK.png",
    "/com/briberia/icontrol/images/png/status/InputStatus_WARNING.png",
    "/com/briberia/icontrol/images/png/status/InputStatus_ERROR.png"},{
    "/com/briberia/icontrol/images/png/status/InputStatus_525_NONE.png",
    "/com/briberia/icontrol/images/png/status/InputStatus_525_OK.png",
    "/com/briberia/icontrol/images/png/status/InputStatus_525_WARNING.png",
    "/com/briberia/icontrol/images/png/status/InputStatus_525_ERROR.png"},{
    "/com/briberia/icontrol/images/png/status/InputStatus_625_NONE.png",
    "/com/briberia/icontrol/images/png/status/InputStatus_625_OK.png",
    "/com/briberia/icontrol/images/png/status/InputStatus_625_WARNING.png",
    "/com/briberia/icontrol/images/png/status/InputStatus_625_ERROR.png"},{
    "/com/briberia/icontrol/images/png/status/InputStatus_hd_none.png",
    "/com/briberia/icontrol/images/png/status/InputStatus_hd_ok.png",
    "/com/briberia/icontrol/images/png/status/InputStatus_hd_warning.png",
    "/com/briberia/icontrol/images/png/status/InputStatus_hd_error.png"
  }};

  /** Audio image path */
  public String IMG_PATH_AUDIO[][] = {{
    "/com/briberia/icontrol/images/png/status/Cardsystem_D.png",
    "/com/briberia/icontrol/images/png/status/Cardsystem_G.png",
    "/com/briberia/icontrol/images/png/status/Cardsystem_Y.png",
    "/com/briberia/icontrol/images/png/status/Cardsystem_E.png"},{
    "/com/briberia/icontrol/images/png/status/ToneStatus_NONE.png",
    "/com/briberia/icontrol/images/png/status/ToneStatus_OK.png",
    "/com/briberia/icontrol/images/png/status/ToneStatus_WARNING.png",
    "/com/briberia/icontrol/images/png/status/ToneStatus_ERROR.png"
  }};

  /** Rear with 3SRPR  */
  public int EAP3901_REAR_3SRP_R = 0;
  /** Rear with 3SRP */
  public int EAP3901_REAR_3SRP = 1;
  /** Rear without rear */
  public int EAP3901_REAR_NO_REAR = 2;
  /** Rear undefined */
  public int EAP3901_REAR_UNDEF = 3;
  /** LNS rear strings */
  public String[] LNS3901_REARS = {
    "LNS-3901-3SRP-R","LNS-3901-3SRP",LEX.GenericKeys[46],"Undefined Rear"};
  /** Failure OK */
  public int FAILURE_OK = 0;
  /** Failure fan 1 */
  public int FAILURE_FAN1 = 2;
  /** Failure */
  public int FAILURE = 4;

  /** De-glitcher note for LNS */
  public String DEGLITCHER_NOTE_LNS = "<html><font size=3>Note:</font>"+
                        "<br><font size=2>To be glitchless, input must be less than one line apart "+
                        "<br>and synchronous to the reference. Refer to the manual for details.</font></HTML>";

  /** Missing reference message  */
  public String STR_MISSING_REFERENCE = "Missing Reference";

  /** No carrier */
  public int NO_CARRIER = 0;
  /** Carrier is Ok */
  public int CARRIER_OK = 1;
  /** Rear no rear */
  public int REAR_NO_REAR = 8;
  /** Rear undefined */
  public int REAR_UNDEF = 9;
  /** Format none */
  public int FORMAT_NONE = 0;
  /** Format 525*/
  public int FORMAT_525 = 1;
  /** Format 625 */
  public int FORMAT_625 = 2;
  /** Format HD */
  public int FORMAT_HD = 3;

  // Input status values
  /** Input status no carrier  */
  public int IN_3901_ST_NO_CARRIER = 16;
  /** Input status video error */
  public int IN_3901_ST_VID_ERROR = 17;
  /** Input status reference mismatch */
  public int IN_3901_ST_REF_MISMATCH = 18;
  /** Input status no rear */
  public int IN_3901_ST_NO_REAR = 19;
  /** Input status format */
  public String[] IN_STATUSES_STR = {
    "720x480i 59.94Hz", "720x576i 50Hz"
    , "1920x1080i 59.94Hz", "1920x1080i 50Hz"
    , "1280x720p 59.94Hz", "1280x720p 50Hz"
    , "1920x1080p 29.97Hz", "1920x1080p 23.98Hz"
    , "1920x1080psf 23.98Hz", "1920x1080p 25Hz"
    , "3G LA: 1920x1080p 59.94Hz", "3G LA: 1920x1080p 50Hz"
    , "3G LB-DL: 1920x1080p 59.94Hz", "3G LB-DL: 1920x1080p 50Hz"
    , "3G LB-DS: 1920x1080i 119.88Hz", "3G LB-DS: 2x 1920x1080i 50Hz"
    , "No Carrier", "Video Error", "Reference Mismatch", "No Rear"};
  /** Formats ok array */
  public int[] FORMATS_OK = {
    FORMAT_525, FORMAT_625
    , FORMAT_HD, FORMAT_HD
    , FORMAT_HD, FORMAT_HD
    , FORMAT_HD, FORMAT_HD
    , FORMAT_HD, FORMAT_HD
    , FORMAT_HD, FORMAT_HD
    , FORMAT_HD, FORMAT_HD
    , FORMAT_HD, FORMAT_HD
  };

  /** Input status string */
  public String IN_STATUS_STR = "Input Status";

  /** Message input error */
  public String MSG_INPUT_ERROR = "Video/TRS Error";
  /** Reference mismatch */
  public String MSG_REF_MISMATCH = LEX.GenericKeys[200];

  /** Index of the key in the alarm arrays */
  public int KEY = 0;
  /** Index of the name in the alarm arrays */
  public int NAME = 1;

  /** Alarm input carrier */
  public String[] ALARM_INPUT_CARRIER = {CARRIER_DET1, "Input Carrier"};
  /** Alarm input video error */
  public String[] ALARM_INPUT_VIDEO_ERROR = {"avStatusIn1", "Input Video Error"};
  /** Alarm reference presence */
  public String[] ALARM_REF_PRESENCE = {REF_FORMAT, "Reference Presence"};
  /** Alarm reference mismatch */
  public String[] ALARM_REF_MISMATCH = {"avRefMis", "Reference Mismatch"};

  /** Alarm text input format */
  public String[] ALARM_TXT_INPUT_FORMAT = {VID_FORMAT_INPUT, "Input Format"};
  /** Alarm text reference format */
  public String[] ALARM_TXT_REF_FORMAT = {"refUsed", "Reference"};

  /** Alarm rear presence */
  public String[] ALARM_REAR_PRESENCE = {"dRearType", "Rear"};

  /** Alarm hardware failure */
  public String[] ALARM_HARDWARE_FAILURE = {HARDWARE_FAILURE_KEY, "Hardware Failure"};

  /** Alarm text hardware failure */
  public String[] ALARM_TXT_HARDWARE_FAILURE = {
    "dHardwareFailureDesc","Harware Failure Description"};

}
