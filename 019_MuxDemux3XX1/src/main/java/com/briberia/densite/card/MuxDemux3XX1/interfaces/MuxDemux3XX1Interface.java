/*
 * Defines the shared vocabulary for the card's control code: string keys for parameters and their
 * "_INFO" companions, display label tables, small int codes that index those tables, and the
 * numeric message identifiers with their two-byte forms. Nothing here runs logic; meaning comes
 * from position, so parallel arrays must keep the same length and order as the int constants that
 * index them. String fields set from literals are compile-time constants that the compiler copies
 * into every class that reads them, so callers must be recompiled after a value changes. Fields
 * built from LEX, IC_StringKeys or MTProfileData are evaluated when the interface is first
 * initialized.
 */
package com.briberia.densite.card.MuxDemux3XX1.interfaces;

import com.briberia.densite.coreconstants.ALC_KEYS;
import com.briberia.densite.coreconstants.IAP_KEYS;
import com.briberia.densite.coreconstants.LIPSYNC_KEYS;
import com.briberia.densite.coreconstants.LOUDNESS_KEYS;
import com.briberia.densite.coreconstants.TAKE_CONTROL_KEYS;
import com.briberia.densite.coreconstants.ThumbnailKeys;
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTProfileData;

/**
 * Extending the six key interfaces lets an implementing class read all their constants by simple
 * name along with the ones here. Every field in an interface is implicitly public, static and
 * final, so the mixed modifiers below all mean the same thing. A final array field only fixes the
 * reference: its elements can still be overwritten, and that change is seen by every user.
 */
public interface MuxDemux3XX1Interface extends
      ThumbnailKeys, TAKE_CONTROL_KEYS, IAP_KEYS, LOUDNESS_KEYS, ALC_KEYS, LIPSYNC_KEYS {
  /**
   * The presence keys come in pairs: the value key and the same string with "_INFO" appended, for
   * example "dAbusA1Pres" and "dAbusA1Pres_INFO". The spelling PRSESENCE in the field names is
   * part of the API, so references must use it as written.
   */
  public String ABUS_A1_PRSESENCE = "dAbusA1Pres";
  public String ABUS_A1_PRSESENCE_INFO = "dAbusA1Pres_INFO";
  public String ABUS_A2_PRSESENCE = "dAbusA2Pres";
  public String ABUS_A2_PRSESENCE_INFO = "dAbusA2Pres_INFO";
  public String ABUS_E1_PRSESENCE = "dAbusE1Pres";
  public String ABUS_E1_PRSESENCE_INFO = "dAbusE1Pres_INFO";
  public String ABUS_E2_PRSESENCE = "dAbusE2Pres";
  public String ABUS_E2_PRSESENCE_INFO = "dAbusE2Pres_INFO";
  /**
   * Built from the four constants above in the order A1, A2, E1, E2, so index 2 is "dAbusE1Pres".
   * Because the elements are read from those constants, changing a constant's value also changes
   * this array.
   */
  public String[] ABUS_PRESENCE = new String[] {
      ABUS_A1_PRSESENCE, ABUS_A2_PRSESENCE, ABUS_E1_PRSESENCE, ABUS_E2_PRSESENCE
  };
  public String AFD_ALTERNATE_ARC = "aAfdAlternateARC";
  public String AFD_ALTERNATE_ARC_INFO = "aAfdAlternateARC_INFO";
  /**
   * Seven profile ids: the all and current entries sit at indexes 0 and 1, so user profile N is at
   * index N + 1 here, for example USER3_PROFILE at 4.
   */
  public Integer[] PROFILES_XVP = new Integer[] {
      MTProfileData.ALL_PROFILE,
      MTProfileData.CURRENT_PROFILE,
      MTProfileData.USER1_PROFILE,
      MTProfileData.USER2_PROFILE,
      MTProfileData.USER3_PROFILE,
      MTProfileData.USER4_PROFILE,
      MTProfileData.USER5_PROFILE
  };

  /**
   * Only the five user profiles, so user profile N is at index N - 1 here; the same profile has a
   * different index than in PROFILES_XVP.
   */
  public Integer[] USER_PRESETS_XVP = new Integer[] {
      MTProfileData.USER1_PROFILE,
      MTProfileData.USER2_PROFILE,
      MTProfileData.USER3_PROFILE,
      MTProfileData.USER4_PROFILE,
      MTProfileData.USER5_PROFILE
  };
  /**
   * Index 3 is read from LEX.GenericKeys[46], the same entry that fills the no-rear slot of the
   * other rear tables and MSG_NO_REAR.
   */
  public String[] XVP_REARS = new String[] { "XVP-1801-110/75-TRP", "XVP-1801-110/75-QRP", "XVP-1801-110/75-3DRP", LEX.GenericKeys[46]
  };
  /**
   * Three labels: index 0 is the literal "Rear Mismatch", index 1 the one rear model, index 2 the
   * LEX.GenericKeys[46] entry.
   */
  public String[] FRS_REARS = new String[] { "Rear Mismatch", "FRS-1801-110/75-DRP", LEX.GenericKeys[46]
  };
  /**
   * Ten entries in the same tail layout as the AMX and ADX tables: the LEX entry at 8 and
   * "Undefined Rear" at 9, so REAR_NO_REAR and REAR_UNDEF index all three tables.
   */
  public String[] XVP3901_REARS = new String[] { "XVP-3901-3DRP", "XVP-3901-3DRP-F", "XVP-3901-3TRP", "XVP-3901-3TRP-F",
      "XVP-3901-3DRP-4AESIN", "XVP-3901-3DRP-4AESIN-F", "XVP-3901-3DRP-R", "XVP-3901-3DRP-R-F",
      LEX.GenericKeys[46],
      "Undefined Rear"
  };

  /**
   * Indexed by the REAR_* constants below: 0 to 7 are rear models, 8 the LEX.GenericKeys[46] entry
   * and 9 "Undefined Rear". For example REAR_3DRP_75 = 6 selects "AMX-3981-75-3DRP".
   */
  public String[] AMX3891_REARS = new String[] { "AMX-3981-110-3SRP",
      "AMX-3981-110-3SRP-F",
      "AMX-3981-75D-3SRP",
      "AMX-3981-75-3SRP-F",
      "AMX-3981-110-3DRP",
      "AMX-3981-110-3DRP-F",
      "AMX-3981-75-3DRP",
      "AMX-3981-75-3DRP-F",
      LEX.GenericKeys[46],
      "Undefined Rear"
  };

  /**
   * Same ten-slot layout as AMX3891_REARS, so one REAR_* value picks the matching ADX label;
   * REAR_3SRP_75_F = 3 gives "ADX-3981-75-3SRP-F".
   */
  public String[] ADX3891_REARS = new String[] { "ADX-3981-110-3SRP",
      "ADX-3981-110-3SRP-F",
      "ADX-3981-75D-3SRP",
      "ADX-3981-75-3SRP-F",
      "ADX-3981-110-3DRP",
      "ADX-3981-110-3DRP-F",
      "ADX-3981-75-3DRP",
      "ADX-3981-75-3DRP-F",
      LEX.GenericKeys[46],
      "Undefined Rear"
  };

  /**
   * Unlike the AMX and ADX tables, the LEX entry and "Undefined Rear" come first at 0 and 1, with
   * models at 2 to 6. Index it with the EAP3901_REAR_* constants; a REAR_* value would land on the
   * wrong label.
   */
  public String[] EAP3901_REARS = new String[] {
      LEX.GenericKeys[46],
      "Undefined Rear",
      "EAP-3901-3SRP-R",
      "EAP-3901-3SRP",
      "EAP-3N01-3SRP-R",
      "EAP-3N01-3SRP-F",
      "EAP-3N01-3SRP"
  };
  /**
   * Same seven-slot layout as EAP3901_REARS, with "EAP-3101" models at 2 and 3 and the shared 3N01
   * models at 4 to 6.
   */
  public String[] EAP3101_REARS = new String[] {
      LEX.GenericKeys[46],
      "Undefined Rear",
      "EAP-3101-3SRP-R",
      "EAP-3101-3SRP",
      "EAP-3N01-3SRP-R",
      "EAP-3N01-3SRP-F",
      "EAP-3N01-3SRP"
  };

  /**
   * Positions in AMX3891_REARS, ADX3891_REARS and XVP3901_REARS, which share a ten-slot layout;
   * REAR_NO_REAR = 8 and REAR_UNDEF = 9 are valid in all three.
   */
  public int REAR_3SRP_100 = 0;
  public int REAR_3SRP_100_F = 1;
  public int REAR_3SRP_75 = 2;
  public int REAR_3SRP_75_F = 3;
  public int REAR_3DRP_100 = 4;
  public int REAR_3DRP_100_F = 5;
  public int REAR_3DRP_75 = 6;
  public int REAR_3DRP_75_F = 7;
  public int REAR_NO_REAR = 8;
  public int REAR_UNDEF = 9;

  /**
   * Positions in EAP3901_REARS, numbered 0 to 6 in array order.
   */
  public int EAP3901_REAR_NO_REAR = 0;
  public int EAP3901_REAR_UNDEF = 1;
  public int EAP3901_REAR_3SRP_R = 2;
  public int EAP3901_REAR_3SRP = 3;
  public int EAP3901_REAR_3N01_3SRP_R = 4;
  public int EAP3901_REAR_3N01_3SRP_F = 5;
  public int EAP3901_REAR_3N01_3SRP = 6;

  /**
   * Same values as the EAP3901_REAR_* set, because EAP3101_REARS has the same layout; only the
   * model strings at 2 and 3 differ.
   */
  public int EAP3101_REAR_NO_REAR = 0;
  public int EAP3101_REAR_UNDEF = 1;
  public int EAP3101_REAR_3SRP_R = 2;
  public int EAP3101_REAR_3SRP = 3;
  public int EAP3101_REAR_3N01_3SRP_R = 4;
  public int EAP3101_REAR_3N01_3SRP_F = 5;
  public int EAP3101_REAR_3N01_3SRP = 6;

  /**
   * Suffixes matching the key families below: H_CROP + _INFO gives "vHcrop_INFO", and H_CROP + _SD
   * gives "vHcrop_SD", which equals H_CROP_SD.
   */
  String _INFO = "_INFO";
  String _SD = "_SD";
  String _HD = "_HD";

  /**
   * Cancel keys for the audio, XC, full and key/fill options; the matching status and option-key
   * strings are declared further down.
   */
  String AUDIO_OPTION_CANCEL = "dAudOptionCancel";
  String XC_OPTION_CANCEL = "dXcOptionCancel";
  String FULL_OPTION_CANCEL = "dFullOptionCancel";
  String KEY_FILL_OPTION_CANCEL = "dKeyFillOptionCancel";

  /**
   * These two are display text, not parameter keys, unlike most string constants here.
   */
  String STR_INPUT_FAILED = "Input Fail";
  String STR_VBI_INSERT = "VBI Insert";

  String EMBED_TYPE_TITLE = "Re-Insertion";
  /**
   * Three re-insertion choices indexed from 0: 0 is "OFF", 1 and 2 are the 20 and 24 bit auto
   * modes.
   */
  String[] EMBED_TYPE_OPTIONS = {
        "OFF", "Auto 20 Bits", "Auto 24 Bits"
  };

  /**
   * Keys for the preset read and write exchange: separate keys for start, progress, name, data and
   * abort in each direction, plus a general abort and the error and warning keys with their
   * "_INFO" pairs.
   */
  String READ_PRESET = "readPreset";
  String READ_PRESET_PROGRESS = "readPresetProgress";
  String READ_PRESET_NAME = "readPresetName";
  String READ_ABORT_PRESET = "readAbortPreset";
  String DATA_PRESET = "dataPreset";
  String WRITE_PRESET = "writePreset";
  String WRITE_PRESET_PROGRESS = "writePresetProgress";
  String WRITE_ABORT_PRESET = "writeAbortPreset";
  String ABORT_PRESET = "abortPreset";
  String ERROR = "avError";
  String ERROR_INFO = "avError_INFO";
  String WARNING = "avWarning";
  String WARNING_INFO = "avWarning_INFO";

  /**
   * Carrier detect keys for the two inputs; "vCD1" and "vCD2" also appear in ALARM_KEYS at
   * ALARM_IDX_CARRIER_DET1 (17) and ALARM_IDX_CARRIER_DET2 (18).
   */
  String CARRIER_DET1 = "vCD1";
  String CARRIER_DET1_INFO = "vCD1_INFO";
  String CARRIER_DET2 = "vCD2";
  String CARRIER_DET2_INFO = "vCD2_INFO";
  String VID_FORMAT_INPUT = "vFormatIn";
  String VID_FORMAT_INPUT_INFO = "vFormatIn_INFO";

  /**
   * "avStatusIn1" is also ALARM_KEYS[21] (ALARM_IDX_VID_ERROR) and ALARM_KEYS_FRS[14]
   * (ALARM_IDX_VID_ERROR_FRS), so renaming it here leaves those tables with the old literal.
   */
  String INPUT_STATUS = "avStatusIn1";
  String INPUT_STATUS_INFO = "avStatusIn1_INFO";
  /**
   * Key for the current picture preset; PRESETS_SD below holds the same key with "_SD" before
   * "_INFO".
   */
  String PRESETS = "vPreset";
  String PRESETS_INFO = "vPreset_INFO";
  String WARNING_LINE_INSERT = "dWarningLineInsert";
  String WARNING_LINE_INSERT_HD = "dWarningLineInsert_HD";
  String REF_PRESENCE = "avRefPres";
  String REF_PRESENCE_INFO = "avRefPres_INFO";
  String SDI_TIMECODE = "vSdiTimecode";
  String SDI_TIMECODE_INFO = "vSdiTimecode_INFO";
  String SDI_TIMECODE2 = "vSdiTimecode2";
  String SDI_TIMECODE2_INFO = "vSdiTimecode2_INFO";
  String CC_PRESENCE = "dCCPresence";
  String CC_PRESENCE_INFO = "dCCPresence_INFO";

  /**
   * "avRefFormat" is also ALARM_KEYS[11] (ALARM_IDX_REF_MISSING) and ALARM_KEYS_FRS[9], so the
   * same string serves as both a status key and an alarm key.
   */
  String REF_FORMAT = "avRefFormat";
  String REF_FORMAT_INFO = "avRefFormat_INFO";
  String VID_ASPECT_RATIO_OUTPUT = "vAspectRatioOut";
  String VID_ASPECT_RATIO_OUTPUT_INFO = "vAspectRatioOut_INFO";
  String VID_ASPECT_RATIO_OUTPUT_MODE = "vAspectRatioOutMode";
  String VID_ASPECT_RATIO_OUTPUT_MODE_INFO = "vAspectRatioOutMode_INFO";
  /**
   * Each crop axis has three keys: the value, its "_INFO" pair, and an "Int" variant with a
   * separate string, for example "vHcrop", "vHcrop_INFO" and "vHcropInt".
   */
  String H_CROP = "vHcrop";
  String H_CROP_INFO = "vHcrop_INFO";
  String H_CROP_INT = "vHcropInt";
  String V_CROP = "vVcrop";
  String V_CROP_INFO = "vVcrop_INFO";
  String V_CROP_INT = "vVcropInt";
  /**
   * H_POS and H_POS_RCP are distinct keys, "vHpos_IC" and "vHpos", each with its own "_INFO" pair;
   * the same split applies to V_POS and V_POS_RCP below.
   */
  String H_POS = "vHpos_IC";
  String H_POS_INFO = "vHpos_IC_INFO";
  String H_POS_RCP = "vHpos";
  String H_POS_RCP_INFO = "vHpos_INFO";
  String V_POS = "vVpos_IC";
  String V_POS_INFO = "vVpos_IC_INFO";
  String V_POS_RCP = "vVpos";
  String V_POS_RCP_INFO = "vVpos_INFO";

  /**
   * Size keys follow the crop pattern: value, "_INFO" and an "Int" variant per axis.
   */
  String H_SIZE = "vHSize";
  String H_SIZE_INFO = "vHSize_INFO";
  String H_SIZE_INT = "vHSizeInt";
  String V_SIZE = "vVSize";
  String V_SIZE_INFO = "vVSize_INFO";
  String V_SIZE_INT = "vVSizeInt";
  /**
   * Anamorphic value and lock keys, each with a "_INFO" pair; the "_SD" copies appear in the SD
   * block below.
   */
  String ANA = "vAna";
  String ANA_INFO = "vAna_INFO";
  String ANA_LOCK = "vAnaLock";
  String ANA_LOCK_INFO = "vAnaLock_INFO";
  String H_CROP_LOCK = "vHcropLock";
  String H_CROP_LOCK_INFO = "vHcropLock_INFO";

  /**
   * Crop centring key for the horizontal axis; V_CROP_CENTER below is its vertical counterpart.
   */
  String H_CROP_CENTER = "vHcropCenter";
  String H_CROP_CENTER_INFO = "vHcropCenter_INFO";

  String V_CROP_LOCK = "vVcropLock";
  String V_CROP_LOCK_INFO = "vVcropLock_INFO";

  /**
   * RCP lock key and its "_INFO" pair; RCP_LOCK_SD holds the same key with "_SD" inserted.
   */
  String RCP_LOCK = "vRCPLock";
  String RCP_LOCK_INFO = "vRCPLock_INFO";

  String V_CROP_CENTER = "vVcropCenter";
  String V_CROP_CENTER_INFO = "vVcropCenter_INFO";
  String HV_SIZE_LOCK = "vHVSizeLock";
  String HV_SIZE_LOCK_INFO = "vHVSizeLock_INFO";

  /**
   * Mask keys declared in the order top, left, bottom, right, each with a "_INFO" pair and an
   * "_SD" copy in the SD block.
   */
  String MASK_TOP = "vMaskT";
  String MASK_TOP_INFO = "vMaskT_INFO";
  String MASK_LEFT = "vMaskL";
  String MASK_LEFT_INFO = "vMaskL_INFO";
  String MASK_BOTTOM = "vMaskB";
  String MASK_BOTTOM_INFO = "vMaskB_INFO";
  String MASK_RIGHT = "vMaskR";
  String MASK_RIGHT_INFO = "vMaskR_INFO";
  String ARC_UPDATE = "ARC_UPDATE";

  /**
   * VID_LUMA_COPY points to a different key, "vYGain", not to "vLuma"; the two names refer to
   * separate parameters.
   */
  String VID_LUMA = "vLuma";
  String VID_LUMA_INFO = "vLuma_INFO";
  String VID_LUMA_COPY = "vYGain";
  String VID_LUMA_COPY_INFO = "vYGain_INFO";

  /**
   * Gain keys for the G, B and R channels are declared first, then their three "_INFO" pairs in
   * the same order.
   */
  String VID_G_Gain = "vGGain";
  String VID_B_Gain = "vBGain";
  String VID_R_Gain = "vRGain";
  String VID_G_Gain_INFO = "vGGain_INFO";
  String VID_B_Gain_INFO = "vBGain_INFO";
  String VID_R_Gain_INFO = "vRGain_INFO";
  String VID_CHROMA = "vChroma";
  String VID_CHROMA_INFO = "vChroma_INFO";
  String VID_ALL_GAIN = "vAllGain";
  String VID_ALL_GAIN_INFO = "vAllGain_INFO";
  String VID_HUE = "vHue";
  String VID_HUE_INFO = "vHue_INFO";
  String VID_OFFSET_G = "vOffsetG";
  String VID_OFFSET_G_INFO = "vOffsetG_INFO";
  String VID_OFFSET_B = "vOffsetB";
  String VID_OFFSET_B_INFO = "vOffsetB_INFO";
  String VID_OFFSET_R = "vOffsetR";
  String VID_OFFSET_R_INFO = "vOffsetR_INFO";

  /**
   * Timing keys come in "_SD" and "_HD" forms with "_INFO" pairs; the TIMIG spelling in two field
   * names must be used as written.
   */
  String MPEG_PROCESSOR_MODE = "vMPEGProcMode";
  String MPEG_PROCESSOR_MODE_INFO = "vMPEGProcMode_INFO";
  String VID_VERT_TIMING_SD = "vVTiming_SD";
  String VID_VERT_TIMING_SD_INFO = "vVTiming_SD_INFO";
  String VID_HORIZ_TIMIG_SD = "vHTiming_SD";
  String VID_HORIZ_TIMIG_SD_INFO = "vHTiming_SD_INFO";
  String VID_VERT_TIMING_HD = "vVTiming_HD";
  String VID_VERT_TIMING_HD_INFO = "vVTiming_HD_INFO";
  String VID_HORIZ_TIMIG_HD = "vHTiming_HD";
  String VID_HORIZ_TIMIG_HD_INFO = "vHTiming_HD_INFO";
  /**
   * TOTAL_DELAY_SD has only the SD form, and the two enhancer keys after it follow the usual
   * "_INFO" pattern.
   */
  String TOTAL_DELAY_SD = "vTotalDelay_SD";
  String TC_LINE = "dTCLine";
  String TC_LINE_INFO = "dTCLine_INFO";
  String VID_H_ENHANCE_DETAIL_MODE = "vHDetailEnhancerMODE";
  String VID_H_ENHANCE_DETAIL_MODE_INFO = "vHDetailEnhancerMODE_INFO";

  String VID_V_ENHANCE_DETAIL_MODE = "vVDetailEnhancerMODE";

  String VID_V_ENHANCE_DETAIL_MODE_INFO = "vVDetailEnhancerMODE_INFO";

  String USER_MODE = "dUserMode";
  String USER_MODE_INFO = "dUserMode_INFO";

  /**
   * Five user-configuration labels read from LEX.GenericKeys at 84 to 87 and 115, indexed 0 to 4;
   * the trailing comma is legal Java and adds no element.
   */
  String[] USER_CONFIG_SEL_I = new String[] {
      LEX.GenericKeys[84],
      LEX.GenericKeys[85],
      LEX.GenericKeys[86],
      LEX.GenericKeys[87],
      LEX.GenericKeys[115],
  };

  /**
   * Same five positions read from LEX.GenericKeys_RCP, so index i here labels the same entry as
   * index i in USER_CONFIG_SEL_I.
   */
  String[] USER_CONFIG_SEL_RCP_I = new String[] {
      LEX.GenericKeys_RCP[84],
      LEX.GenericKeys_RCP[85],
      LEX.GenericKeys_RCP[86],
      LEX.GenericKeys_RCP[87],
      LEX.GenericKeys_RCP[115],
  };

  /**
   * Prepends "Custom" and "Factory", so a user label at index i in USER_CONFIG_SEL_I sits at i + 2
   * here; LEX.GenericKeys[115] is at 4 there and 6 here.
   */
  String[] CURRENT_PRESETS_I = new String[] {
      "Custom", "Factory",
      LEX.GenericKeys[84],
      LEX.GenericKeys[85],
      LEX.GenericKeys[86],
      LEX.GenericKeys[87],
      LEX.GenericKeys[115],
  };
  /**
   * Key for the current preset; its two-byte message ids are CURRENT_PRESET_INT and
   * GET_CURRENT_PRESET_INT below.
   */
  String CURRENT_PRESET = "dCurrentPreset";
  /**
   * Save and load keys for user configurations, each followed by a "_INFO" pair.
   */
  String USER_CONFIG_SAVE = "uUC";
  String USER_CONFIG_SAVE_INFO = "uUC_INFO";
  String SAVE_CONFIG = "dSaveConfig";
  String SAVE_CONFIG_INFO = "dSaveConfig_INFO";
  String USER_CONFIG_LOAD = "dLoadConfig";
  String USER_CONFIG_LOAD_INFO = "dLoadConfig_INFO";
  /**
   * Film, freeze, motion, forced 2:2 and noise reducer keys, each paired with a "_INFO" key.
   */
  String VID_FILM_MODE = "vFilmMode";
  String VID_FILM_MODE_INFO = "vFilmMode_INFO";
  String FREEZE_MODE = "vFrzMode";
  String FREEZE_MODE_INFO = "vFrzMode_INFO";
  String FREEZE_TYPE = "vFrzType";
  String FREEZE_TYPE_INFO = "vFrzType_INFO";
  String VID_DETECT_MOTION = "vMotionDetect";
  String VID_DETECT_MOTION_INFO = "vMotionDetect_INFO";
  String VID_FORCE_2_2_MODE = "vForce22Mode";
  String VID_FORCE_2_2_MODE_INFO = "vForce22Mode_INFO";
  String VID_REDUSE_NOISE = "vNoiseReducer";
  String VID_REDUSE_NOISE_INFO = "vNoiseReducer_INFO";
  String LINE_21_BLANKING = "vLine21Blank";
  String LINE_21_BLANKING_INFO = "vLine21Blank_INFO";
  String LINE_21_BLANKING2 = "vLine21Blank2";
  String LINE_21_BLANKING2_INFO = "vLine21Blank2_INFO";
  String INPUT_FAIL = "vInputFail";
  String INPUT_FAIL_INFO = "vInputFail_INFO";
  /**
   * VBI insertion has separate HD and SD keys, each with a "_INFO" pair.
   */
  String VID_VBI_INSERT_HD = "vVBIInsert_HD";
  String VID_VBI_INSERT_HD_INFO = "vVBIInsert_HD_INFO";
  String VID_VBI_INSERT_SD = "vVBIInsert_SD";
  String VID_VBI_INSERT_SD_INFO = "vVBIInsert_SD_INFO";
  /**
   * Single audio no-signal keys; the per-channel forms are in the 32-entry AUD_NO_SIGNAL_* arrays
   * below.
   */
  String AUD_NO_SIGNAL_ALARM_DELAY = "aNSAlarmDelay";
  String AUD_NO_SIGNAL_ALARM_DELAY_INFO = "aNSAlarmDelay_INFO";
  String AUD_NO_SIGNAL_THRESHOLD = "aNoSignalThreshold";
  String AUD_NO_SIGNAL_THRESHOLD_INFO = "aNoSignalThreshold_INFO";

  String AUD_EMBED_TYPE = "aEmbedType";
  String AUD_EMBED_TYPE_INFO = "aEmbedType_INFO";

  /**
   * Background colour keys; the Y, Cb and Cr component keys and their "_SD" copies appear later.
   */
  String VID_BG_COLOR = "vBG_COLOR";
  String VID_BG_COLOR_MODE = "vBG_COLOR_Mode";
  String VID_BG_COLOR_MODE_INFO = "vBG_COLOR_Mode_INFO";

  String VID_BG_COLOR_SD = "vBG_COLOR_SD";

  String GPI_PRIORITY = "dGpiConfig";
  String GPI_PRIORITY_INFO = "dGpiConfig_INFO";

  String VID_DEINTERLACE_1080i = "vDeInterlace1080i";
  String VID_DEINTERLACE_1080i_INFO = "vDeInterlace1080i_INFO";

  String VID_VOF = "vVOF";
  String VID_VOF_INFO = "vVOF_INFO";

  /**
   * Disable keys for the 3:2, 2:2 and 5:5 cadence modes, each with a "_INFO" pair.
   */
  String VID_V32_MODE_DISABLE = "vMode32Disable";
  String VID_V32_MODE_DISABLE_INFO = "vMode32Disable_INFO";
  String VID_V22_MODE_DISABLE = "vMode22Disable";
  String VID_V22_MODE_DISABLE_INFO = "vMode22Disable_INFO";
  String VID_V55_MODE_DISABLE = "vMode55Disable";
  String VID_V55_MODE_DISABLE_INFO = "vMode55Disable_INFO";

  String XVP_MODEL = "vXVPModel";
  String XVP_MODEL_INFO = "vXVPModel_INFO";

  String AFD_MODE2 = "dAFDMode2";
  String AFD_MODE2_INFO = "dAFDMode2_INFO";

  /**
   * Four group detect keys; index g is group g + 1, and AUD_GRPS_I holds the "_INFO" key at the
   * same index.
   */
  String[] AUD_GRPS = new String[] {
      "aDetectGrp1", "aDetectGrp2", "aDetectGrp3", "aDetectGrp4"
  };
  String[] AUD_GRPS_I = new String[] {
      "aDetectGrp1_INFO", "aDetectGrp2_INFO", "aDetectGrp3_INFO", "aDetectGrp4_INFO"
  };
  /**
   * Eight AES presence keys, index i for AES i + 1; the first four strings also fill
   * ALARM_KEYS[23] to [26] and ALARM_KEYS_FRS[15] to [18].
   */
  String[] AUD_PRESENCE_AES = new String[] {
      "aPresAes1", "aPresAes2", "aPresAes3", "aPresAes4", "aPresAes5", "aPresAes6",
      "aPresAes7", "aPresAes8"
  };
  String[] AUD_PRESENCE_AES_INFO = new String[] {
      "aPresAes1_INFO", "aPresAes2_INFO", "aPresAes3_INFO", "aPresAes4_INFO", "aPresAes5_INFO",
      "aPresAes6_INFO", "aPresAes7_INFO", "aPresAes8_INFO"
  };

  /**
   * Holds the same strings in the same order as AUD_PRESENCE_AES_INFO, but it is a separate array
   * object, so writing an element of one leaves the other unchanged.
   */
  String[] AMX_AUD_PRESENCE_AES_INFO = new String[] {
      "aPresAes1_INFO", "aPresAes2_INFO", "aPresAes3_INFO", "aPresAes4_INFO", "aPresAes5_INFO",
      "aPresAes6_INFO", "aPresAes7_INFO", "aPresAes8_INFO"
  };
  /**
   * Same strings as AUD_PRESENCE_AES, again as a separate array object.
   */
  String[] AMX_AUD_PRESENCE_AES = new String[] {
      "aPresAes1", "aPresAes2", "aPresAes3", "aPresAes4", "aPresAes5", "aPresAes6",
      "aPresAes7", "aPresAes8"
  };

  /**
   * Source selection and auto switch keys, including a delay key, each with a "_INFO" pair.
   */
  String SOURCE_SEL_IN = "dSrcSelIn";
  String SOURCE_SEL_IN_INFO = "dSrcSelIn_INFO";
  String AUTO_SWITCH = "dAutoSwitch";
  String AUTO_SWITCH_INFO = "dAutoSwitch_INFO";
  String AUTO_SWITCH_DELAY = "dAutoSwitchDelay";
  String AUTO_SWITCH_DELAY_INFO = "dAutoSwitchDelay_INFO";

  String VID_TEST = "vTest";
  String VID_TEST_INFO = "vTest_INFO";

  /**
   * "dCardSystemStatus" is also ALARM_KEYS[10] (ALARM_IDX_CARD_SYS) and ALARM_KEYS_FRS[8].
   */
  String CARD_SYSTEM_CONFIG = "dCardSystemConfig";
  String CARD_SYSTEM_CONFIG_INFO = "dCardSystemConfig_INFO";
  String CARD_SYSTEM_STATUS = "dCardSystemStatus";
  String CARD_SYSTEM_STATUS_INFO = "dCardSystemStatus_INFO";
  String TC_DETECT = "vTcDetect";
  String TC_DETECT_INFO = "vTcDetect_INFO";

  /**
   * Status and option-key strings for the audio option; its cancel key is AUDIO_OPTION_CANCEL
   * above.
   */
  String AUDIO_OPTION_STATUS = "dAudOptionStatus";
  String AUDIO_OPTION_STATUS_INFO = "dAudOptionStatus_INFO";
  String AUDIO_OPTION_KEY = "dAudOptionKeys";

  String AUDIO_CONTROL = "aControl";

  String XC_OPTION_STATUS = "dXcOptionStatus";
  String XC_OPTION_STATUS_INFO = "dXcOptionStatus_INFO";
  String XC_OPTION_KEY = "dXcOptionKeys";

  /**
   * FULL_OPTION_KEY's value is matched exactly as written, so it must not be retyped from the
   * field name.
   */
  String SERIAL_NUMBER = "serialNumber";
  String FULL_OPTION_KEY = "dFullptionKeys";

  String KEY_FILL_OPTION_STATUS = "dKeyFillOptionStatus";
  String KEY_FILL_OPTION_STATUS_INFO = "dKeyFillOptionStatus_INFO";
  String KEY_FILL_OPTION_KEY = "dKeyFillOptionKeys";

  String LOCAL_CONFIG = "dLocalConfig";

  String LOCAL_CONFIG_INFO = "dLocalConfig_INFO";

  String AUD_MONITOR_ALARM_ENABLED = "aMonitAlarmEnable";
  String AUD_MONITOR_ALARM_ENABLED_INFO = "aMonitAlarmEnable_INFO";

  /**
   * Input aspect keys are split by SD and HD, each with a "_INFO" pair.
   */
  String INPUT_ASPECT_RATIO_SD = "vInAspect_SD";
  String INPUT_ASPECT_RATIO_SD_INFO = "vInAspect_SD_INFO";
  String INPUT_ASPECT_RATIO_HD = "vInAspect_HD";
  String INPUT_ASPECT_RATIO_HD_INFO = "vInAspect_HD_INFO";
  String AFD_TYPE = "dAFDType";
  String AFD_TYPE_INFO = "dAFDType_INFO";

  String META_DATA_INSERTION = "dMetaDataInsert";
  String META_DATA_INSERTION_INFO = "dMetaDataInsert_INFO";

  String DOLBY_DIALNORM = "dDolbyDialNorm";
  String DOLBY_DIALNORM_INFO = "dDolbyDialNorm_INFO";

  /**
   * "vFrzManual" is also ALARM_KEYS[13] (ALARM_IDX_MAN_FRZ) and ALARM_KEYS_FRS[11].
   */
  String FREEZE_MANUAL = "vFrzManual";
  String FREEZE_MANUAL_INFO = "vFrzManual_INFO";

  String EMBED_CH_STATUS = "dEmbedChStatus";

  String EMBED_CH_PCM_STATUS = "dEmbedChPCMStatus";

  String AUD_IO_DEMUX = "aIODemux";
  String AUD_IO_DEMUX_INFO = "aIODemux_INFO";

  /**
   * Thirty-two per-channel threshold keys, index i for channel i + 1, so index 31 is
   * "aNoSignalThreshold_CH32".
   */
  String[] AUD_NO_SIGNAL_THRESHOLDS = new String[] {
      "aNoSignalThreshold_CH1", "aNoSignalThreshold_CH2",
      "aNoSignalThreshold_CH3", "aNoSignalThreshold_CH4", "aNoSignalThreshold_CH5", "aNoSignalThreshold_CH6", "aNoSignalThreshold_CH7",
      "aNoSignalThreshold_CH8",
      "aNoSignalThreshold_CH9", "aNoSignalThreshold_CH10", "aNoSignalThreshold_CH11", "aNoSignalThreshold_CH12", "aNoSignalThreshold_CH13",
      "aNoSignalThreshold_CH14", "aNoSignalThreshold_CH15", "aNoSignalThreshold_CH16", "aNoSignalThreshold_CH17", "aNoSignalThreshold_CH18",
      "aNoSignalThreshold_CH19",
      "aNoSignalThreshold_CH20", "aNoSignalThreshold_CH21", "aNoSignalThreshold_CH22", "aNoSignalThreshold_CH23", "aNoSignalThreshold_CH24",
      "aNoSignalThreshold_CH25", "aNoSignalThreshold_CH26", "aNoSignalThreshold_CH27", "aNoSignalThreshold_CH28", "aNoSignalThreshold_CH29",
      "aNoSignalThreshold_CH30", "aNoSignalThreshold_CH31", "aNoSignalThreshold_CH32"
  };

  /**
   * Parallel to AUD_NO_SIGNAL_THRESHOLDS: index i is the "_INFO" key of the same channel.
   */
  String[] AUD_NO_SIGNAL_THRESHOLDS_INFO = new String[] {
      "aNoSignalThreshold_CH1_INFO", "aNoSignalThreshold_CH2_INFO",
      "aNoSignalThreshold_CH3_INFO", "aNoSignalThreshold_CH4_INFO", "aNoSignalThreshold_CH5_INFO", "aNoSignalThreshold_CH6_INFO",
      "aNoSignalThreshold_CH7_INFO", "aNoSignalThreshold_CH8_INFO",
      "aNoSignalThreshold_CH9_INFO", "aNoSignalThreshold_CH10_INFO", "aNoSignalThreshold_CH11_INFO", "aNoSignalThreshold_CH12_INFO",
      "aNoSignalThreshold_CH13_INFO", "aNoSignalThreshold_CH14_INFO", "aNoSignalThreshold_CH15_INFO", "aNoSignalThreshold_CH16_INFO",
      "aNoSignalThreshold_CH17_INFO", "aNoSignalThreshold_CH18_INFO", "aNoSignalThreshold_CH19_INFO",
      "aNoSignalThreshold_CH20_INFO", "aNoSignalThreshold_CH21_INFO", "aNoSignalThreshold_CH22_INFO", "aNoSignalThreshold_CH23_INFO",
      "aNoSignalThreshold_CH24_INFO",
      "aNoSignalThreshold_CH25_INFO", "aNoSignalThreshold_CH26_INFO", "aNoSignalThreshold_CH27_INFO", "aNoSignalThreshold_CH28_INFO",
      "aNoSignalThreshold_CH29_INFO",
      "aNoSignalThreshold_CH30_INFO", "aNoSignalThreshold_CH31_INFO", "aNoSignalThreshold_CH32_INFO"
  };

  /**
   * Thirty-two per-channel alarm delay keys with the same channel-to-index rule, i + 1.
   */
  String[] AUD_NO_SIGNAL_ALARM_DELAYS = new String[] {
      "aNSAlarmDelay_CH1", "aNSAlarmDelay_CH2", "aNSAlarmDelay_CH3", "aNSAlarmDelay_CH4", "aNSAlarmDelay_CH5",
      "aNSAlarmDelay_CH6", "aNSAlarmDelay_CH7",
      "aNSAlarmDelay_CH8", "aNSAlarmDelay_CH9", "aNSAlarmDelay_CH10", "aNSAlarmDelay_CH11", "aNSAlarmDelay_CH12", "aNSAlarmDelay_CH13",
      "aNSAlarmDelay_CH14", "aNSAlarmDelay_CH15", "aNSAlarmDelay_CH16", "aNSAlarmDelay_CH17", "aNSAlarmDelay_CH18", "aNSAlarmDelay_CH19",
      "aNSAlarmDelay_CH20", "aNSAlarmDelay_CH21", "aNSAlarmDelay_CH22", "aNSAlarmDelay_CH23", "aNSAlarmDelay_CH24", "aNSAlarmDelay_CH25",
      "aNSAlarmDelay_CH26", "aNSAlarmDelay_CH27", "aNSAlarmDelay_CH28", "aNSAlarmDelay_CH29", "aNSAlarmDelay_CH30", "aNSAlarmDelay_CH31",
      "aNSAlarmDelay_CH32"
  };

  /**
   * Parallel "_INFO" keys for AUD_NO_SIGNAL_ALARM_DELAYS, 32 entries.
   */
  String[] AUD_NO_SIGNAL_ALARM_DELAYS_INFO = new String[] {
      "aNSAlarmDelay_CH1_INFO", "aNSAlarmDelay_CH2_INFO", "aNSAlarmDelay_CH3_INFO", "aNSAlarmDelay_CH4_INFO", "aNSAlarmDelay_CH5_INFO",
      "aNSAlarmDelay_CH6_INFO", "aNSAlarmDelay_CH7_INFO",
      "aNSAlarmDelay_CH8_INFO", "aNSAlarmDelay_CH9_INFO", "aNSAlarmDelay_CH10_INFO", "aNSAlarmDelay_CH11_INFO", "aNSAlarmDelay_CH12_INFO",
      "aNSAlarmDelay_CH13_INFO", "aNSAlarmDelay_CH14_INFO", "aNSAlarmDelay_CH15_INFO", "aNSAlarmDelay_CH16_INFO", "aNSAlarmDelay_CH17_INFO",
      "aNSAlarmDelay_CH18_INFO", "aNSAlarmDelay_CH19_INFO",
      "aNSAlarmDelay_CH20_INFO", "aNSAlarmDelay_CH21_INFO", "aNSAlarmDelay_CH22_INFO", "aNSAlarmDelay_CH23_INFO", "aNSAlarmDelay_CH24_INFO",
      "aNSAlarmDelay_CH25_INFO", "aNSAlarmDelay_CH26_INFO", "aNSAlarmDelay_CH27_INFO", "aNSAlarmDelay_CH28_INFO", "aNSAlarmDelay_CH29_INFO",
      "aNSAlarmDelay_CH30_INFO", "aNSAlarmDelay_CH31_INFO", "aNSAlarmDelay_CH32_INFO"
  };

  /**
   * The C-style declarator "CHANNELS_ALARMS[]" gives the same String[] type; 32 keys, index i for
   * channel i + 1.
   */
  final String CHANNELS_ALARMS[] = new String[] {
      "ch1Alarm", "ch2Alarm", "ch3Alarm", "ch4Alarm", "ch5Alarm", "ch6Alarm", "ch7Alarm", "ch8Alarm",
      "ch9Alarm", "ch10Alarm", "ch11Alarm", "ch12Alarm", "ch13Alarm", "ch14Alarm", "ch15Alarm", "ch16Alarm",
      "ch17Alarm", "ch18Alarm", "ch19Alarm", "ch20Alarm", "ch21Alarm", "ch22Alarm", "ch23Alarm", "ch24Alarm",
      "ch25Alarm", "ch26Alarm", "ch27Alarm", "ch28Alarm", "ch29Alarm", "ch30Alarm", "ch31Alarm", "ch32Alarm"
  };

  /**
   * Parallel "_INFO" keys for CHANNELS_ALARMS, 32 entries.
   */
  final String CHANNELS_ALARMS_INFO[] = new String[] {
      "ch1Alarm_INFO", "ch2Alarm_INFO", "ch3Alarm_INFO", "ch4Alarm_INFO", "ch5Alarm_INFO", "ch6Alarm_INFO", "ch7Alarm_INFO", "ch8Alarm_INFO",
      "ch9Alarm_INFO", "ch10Alarm_INFO", "ch11Alarm_INFO", "ch12Alarm_INFO", "ch13Alarm_INFO", "ch14Alarm_INFO", "ch15Alarm_INFO",
      "ch16Alarm_INFO",
      "ch17Alarm_INFO", "ch18Alarm_INFO", "ch19Alarm_INFO", "ch20Alarm_INFO", "ch21Alarm_INFO", "ch22Alarm_INFO", "ch23Alarm_INFO",
      "ch24Alarm_INFO",
      "ch25Alarm_INFO", "ch26Alarm_INFO", "ch27Alarm_INFO", "ch28Alarm_INFO", "ch29Alarm_INFO", "ch30Alarm_INFO", "ch31Alarm_INFO",
      "ch32Alarm_INFO"
  };

  /**
   * Three type codes, 0 to 2.
   */
  public static final int TYPE_AR = 0;
  public static final int TYPE_UP = 1;
  public static final int TYPE_DN = 2;

  /**
   * Indexes into the four-entry vertical tables below; for example IDX_V_720 = 2 gives
   * MAX_TABLE_VCROP 45, MAX_TABLE_Vmax 720 and label "720p".
   */
  public static final int IDX_V_484 = 0;
  public static final int IDX_V_576 = 1;
  public static final int IDX_V_720 = 2;
  public static final int IDX_V_1080 = 3;

  /**
   * MAX_TABLE_HCROP, MAX_TABLE_OUT_H_SIZE and MAX_TABLE_Hmax have four entries, indexes 0 to 3;
   * IDX_H_704 = 4 is in range only for MAX_TABLE_Hmax_STR, which has five.
   */
  public static final int IDX_H_720 = 0;
  public static final int IDX_H_1280 = 1;
  public static final int IDX_H_1920 = 2;
  public static final int IDX_H_1440 = 3;
  public static final int IDX_H_704 = 4;
  public static final int STEP_V = 4;
  public static final int STEP_H = 8;

  /**
   * MAX_TABLE_VCROP and MAX_TABLE_OUT_V_SIZE hold the same four values but are separate arrays;
   * changing one leaves the other as it is.
   */
  public static final int MAX_TABLE_VCROP[] = new int[] {
      31, 36, 45, 67
  };

  /**
   * Same values as MAX_TABLE_OUT_H_SIZE, kept in a separate array.
   */
  public static final int MAX_TABLE_HCROP[] = new int[] {
      23, 40, 60, 45
  };

  public static final int MAX_TABLE_OUT_H_SIZE[] = new int[] {
      23, 40, 60, 45
  };

  public static final int MAX_TABLE_OUT_V_SIZE[] = new int[] {
      31, 36, 45, 67
  };

  /**
   * Values differ from the index names: IDX_V_484 selects 496, while the other three select 576,
   * 720 and 1080.
   */
  public static final int MAX_TABLE_Vmax[] = { 496, 576, 720, 1080
  };
  /**
   * IDX_H_720 selects 736 rather than 720; the other entries are 1280, 1920 and 1440.
   */
  public static final int MAX_TABLE_Hmax[] = { 736, 1280, 1920, 1440
  };
  final static String MAX_TABLE_Vmax_STR[] = { "484i", "576i", "720p", "1080i"
  };
  /**
   * Five labels, so index 4 ("704") exists here but not in the four-entry horizontal numeric
   * tables.
   */
  final static String MAX_TABLE_Hmax_STR[] = { "720", "1280", "1920", "1920", "704"
  };

  /**
   * FREQ_5994 and FREQ_50 are also the row indexes of the two-row FORMATS_STR tables (row 0 is the
   * 59 rows, row 1 the 50); FREQ_25 = 2 is in range only for the three-entry FREQ_TAB_STR.
   */
  final static public int FREQ_5994 = 0;
  final static public int FREQ_50 = 1;
  final static public int FREQ_25 = 2; // treat the same as 50 Hz

  final static String FREQ_TAB_STR[] = { "59.94 Hz", "50 Hz", "50 Hz"
  };

  /**
   * Thirteen preset labels indexed by the PR_* constants; RCP200_PRESET_KEYS and RCP_PRESET_KEYS
   * are shorter forms at the same indexes.
   */
  public static final String PRESET_KEYS[] = new String[] {
      "Anamorphic", "Side Panels 25%", "Crop 25%", "14:9", "Custom", "Bypass", "Zoom 12%", "Zoom 25%",
      "Letter Box 12%", "Letter Box 25%", "4:3 Anamorphic", "16:9 Anamorphic", "Fit 4:3"
  };

  public static final String RCP200_PRESET_KEYS[] = new String[] {
      "Anamorphic", "Side 25%", "Crop 25%", "14:9", "Custom", "Bypass", "Zoom 12%", "Zoom 25%",
      "Lbox 12%", "Lbox 25%", "4:3 Anam", "16:9 Anam", "Fit 4:3"
  };

  /**
   * Labels repeat: "ANAM" at 0, 10 and 11 and "LBOX" at 8 and 9, so a search by label returns the
   * first hit, "LBOX" giving 8 and never 9.
   */
  public static final String RCP_PRESET_KEYS[] = new String[] {
      "ANAM", "SIDE", "CROP", "14:9", "CUST", "BYPS", "ZM12", "ZM25",
      "LBOX", "LBOX", "ANAM", "ANAM", "FT43"
  };

  /**
   * Indexes for the three preset label tables; PR_Z25 = 7 gives "Zoom 25%", "Zoom 25%" and "ZM25".
   */
  public static final int PR_ANA = 0;
  public static final int PR_SP_25 = 1;
  public static final int PR_CROP_25 = 2;
  public static final int PR_149 = 3;
  public static final int PR_CSTM = 4;
  public static final int PR_BYPAS = 5;
  public static final int PR_Z12 = 6;
  public static final int PR_Z25 = 7;
  public static final int PR_LBOX_12 = 8;
  public static final int PR_LBOX_25 = 9;
  public static final int PR_ANA_43 = 10;
  public static final int PR_ANA_169 = 11;
  public static final int PR_FIT_43 = 12;

  /**
   * MODEL_SD and MODEL_XC are both 1, so they cannot be two case labels in one switch (duplicate
   * case). Index 1 reads "XVP-1801-SD" in TEXT_MODELS and "XVP-3901-XC" in TEXT_MODELS_3901.
   */
  public static final int MODEL_UC = 3;
  public static final int MODEL_DC = 4;
  public static final int MODEL_FS = 2;
  public static final int MODEL_SD = 1;
  public static final int MODEL_XC = 1;
  public static final int MODEL_FULL = 0;

  /**
   * Indexed by the MODEL_* values: FULL 0, SD 1, FS 2, UC 3, DC 4.
   */
  public static final String TEXT_MODELS[] = new String[] {
      "XVP-1801-FULL", "XVP-1801-SD", "XVP-1801-FS", "XVP-1801-UC", "XVP-1801-DC"
  };

  /**
   * Same order as TEXT_MODELS, with XC in place of SD at index 1.
   */
  public static final String TEXT_MODELS_3901[] = new String[] {
      "XVP-3901-FULL", "XVP-3901-XC", "XVP-3901-FS", "XVP-3901-UC", "XVP-3901-DC"
  };

  final static String OUTPUT_STATUS = "vOutputStatus";

  /**
   * Fourteen names, eight "4:3_" then six "16:9_"; the normalized tables have fifteen, so index 14
   * is valid there but not here.
   */
  final static String AFD_NAME[] = new String[] { "4:3_0",
      "4:3_1",
      "4:3_2",
      "4:3_3",
      "4:3_4",
      "4:3_5",
      "4:3_6",
      "4:3_7",
      "16:9_0",
      "16:9_1",
      "16:9_2",
      "16:9_3",
      "16:9_4",
      "16:9_5" };

  /**
   * Fifteen names whose numeric suffixes match AFD_XVP1801_TO_SMPTE_CONV_TABLE: the "4:3_" half
   * equals the table value, and the "16:9_" half is the table value minus 16, for example
   * "16:9_10" at index 14 against 26.
   */
  final static String AFD_NAME_NORMALIZED[] = new String[] {
      "4:3_8",
      "4:3_10",
      "4:3_11",
      "4:3_13",
      "4:3_14",
      "4:3_4",
      "4:3_2",
      "4:3_3",
      "16:9_8",
      "16:9_9",
      "16:9_11",
      "16:9_14",
      "16:9_13",
      "16:9_15",
      "16:9_10"
  };

  /**
   * Same fifteen positions as AFD_NAME_NORMALIZED, with "4:3_" shortened to "4_" and "16:9_" to
   * "6_"; index 8 is "6_8" here and "16:9_8" there.
   */
  final static String AFD_NAME_NORMALIZED_RCP[] = new String[] {
      "4_8",
      "4_10",
      "4_11",
      "4_13",
      "4_14",
      "4_4",
      "4_2",
      "4_3",
      "6_8",
      "6_9",
      "6_11",
      "6_14",
      "6_13",
      "6_15",
      "6_10"
  };

  final static String INPUT_1_SEL = "dInput1Selected";
  final static String INPUT_2_SEL = "dInput2Selected";

  /**
   * Deglitcher, HD output level and name dropper presence keys, each with a "_INFO" pair.
   */
  String DEGLITCHER = "vDeglitcher";
  String DEGLITCHER_INFO = "vDeglitcher_INFO";
  String HD_OU_LEVEL = "vHDOutLevel";
  String HD_OU_LEVEL_INFO = "vHDOutLevel_INFO";
  String NAME_DROPPER_PRESENCE = "vNameDropperPres";
  String NAME_DROPPER_PRESENCE_INFO = "vNameDropperPres_INFO";

  /**
   * Indexed as [frequency row][format column], two rows of five; [1][2] is "720 x 576i 50".
   */
  String[][] FORMATS_STR = new String[][] {
      { "1920 x 1080i 59", "1280 x 720p 59", "720 x 484i 59", "1920 x 1080p 59", "704 x 484i 59"
      },
      { "1920 x 1080i 50", "1280 x 720p 50", "720 x 576i 50", "1920 x 1080p 50", "704 x 576i 50"
      }
  };

  /**
   * Short forms at the same positions as FORMATS_STR; [1][2] is "576".
   */
  String[][] FORMATS_STR_RCP = new String[][] {
      { "1080", "720", "484", "1080", "484"
      },
      { "1080", "720", "576", "1080", "576"
      }
  };

  /**
   * Six columns: 1080p splits into A and B at 3 and 4, and 704 moves to 5, so column 4 means "704
   * x 484i 59" in FORMATS_STR but "1920 x 1080p 59 B" here.
   */
  public static final String[][] FORMATS_STR_PHASE2 = new String[][] {
      { "1920 x 1080i 59", "1280 x 720p 59", "720 x 484i 59", "1920 x 1080p 59 A", "1920 x 1080p 59 B", "704 x 484i 59"
      },
      { "1920 x 1080i 50", "1280 x 720p 50", "720 x 576i 50", "1920 x 1080p 50 A", "1920 x 1080p 50 B", "704 x 576i 50"
      }
  };

  /**
   * Five columns only, with no 704 entry, so column 5, which is valid in FORMATS_STR_PHASE2,
   * throws ArrayIndexOutOfBoundsException here.
   */
  public static final String FORMATS_STR_RCP_PHASE2[][] = new String[][] {
      { "1080", "720", "484", "108A", "108B"
      },
      { "1080", "720", "576", "108A", "108B"
      }
  };

  /**
   * Three limits; each row of MASK_TB_MAX also has three columns, one per position here.
   */
  public final static int[] MASK_LR_MAX = { 128, 88, 53
  };
  public final static int[][] MASK_TB_MAX = { { 75, 53, 38 }, // 484
      { 75, 53, 44 } // 576
  };

  /**
   * Read from LEX.GenericKeys[146] when the interface initializes, so unlike the literal strings
   * it is not a compile-time constant.
   */
  public final static String x = LEX.GenericKeys[146];

  /**
   * The 4.0 and 11.0 divisors force double division: 5 / 4.0 is 1.25, 10 / 11.0 about 0.909 and 12
   * / 11.0 about 1.091, whereas integer 5 / 4 would give 1.
   */
  public final static double[] ASPECT_RATIOS = { 5 / 4.0, 1.0457516339869282, 10 / 11.0, 12 / 11.0
  };

  final static String METER_ENABLED_ALL = "aMeter_E";

  /**
   * Nine labels from 0.6 to 1.4 in steps of 0.1, so index i shows 0.6 + 0.1 * i and index 4 is
   * "1.0".
   */
  final static String GAMMA_CORR_VALUES[] = { "0.6", "0.7", "0.8", "0.9", "1.0", "1.1", "1.2", "1.3", "1.4"
  };

  public final static int XVP_MODE_NORMAL = 0;
  public final static int XVP_MODE_KEYER = 1;

  /**
   * Six format codes at 0 to 5, then error and state codes at 6 to 11. This numbering differs from
   * the IN_3901_ST_* set, where formats run 0 to 13 and no carrier is 14, so values from one set
   * must not be read with the other.
   */
  public final static int IN_STATUS_FORMAT_720_484i = 0;
  public final static int IN_STATUS_FORMAT_720_588i = 1;
  public final static int IN_STATUS_FORMAT_1920_1080i_5994 = 2;
  public final static int IN_STATUS_FORMAT_1920_1080i_25 = 3;
  public final static int IN_STATUS_FORMAT_1280_720p_5994 = 4;
  public final static int IN_STATUS_FORMAT_1280_720p_50 = 5;
  public final static int IN_STATUS_NO_CARRIER = 6;
  public final static int IN_STATUS_INPUT_ERROR = 7;
  public final static int IN_STATUS_REF_MISMACH = 8;
  public final static int IN_STATUS_NOT_SUPPORTED = 9;
  public final static int IN_STATUS_OK = 10;
  public final static int IN_STATUS_KEYER_ERROR = 11;

  /**
   * Seventeen entries: 0 is "OFF", index n from 1 to 8 is embedded channels 2n - 1 and 2n (3 gives
   * CH 5&6), and 8 + k is AESk for k from 1 to 8.
   */
  public final static String[] RALM_CH = { "OFF",
      "Embedded CH 1&2",
      "Embedded CH 3&4",
      "Embedded CH 5&6",
      "Embedded CH 7&8",
      "Embedded CH 9&10",
      "Embedded CH 11&12",
      "Embedded CH 13&14",
      "Embedded CH 15&16",
      "AES1",
      "AES2",
      "AES3",
      "AES4",
      "AES5",
      "AES6",
      "AES7",
      "AES8" };

  /**
   * Parallel to RALM_CH with shorter labels, so a selection index shows the same choice in both.
   */
  public final static String[] RALM_CH_RCP200 = { "OFF",
      "CH 1&2",
      "CH 3&4",
      "CH 5&6",
      "CH 7&8",
      "CH 9&10",
      "CH 11&12",
      "CH 13&14",
      "CH 15&16",
      "AES1",
      "AES2",
      "AES3",
      "AES4",
      "AES5",
      "AES6",
      "AES7",
      "AES8" };

  /**
   * Twenty-one entries: 1 to 8 are HD output pairs, 9 to 16 SD output pairs and 17 to 20 AES1 to
   * AES4; index 12 is "SD Out CH 7&8".
   */
  public final static String[] RALM_CH_3901 = { "OFF",
      "HD Out CH 1&2",
      "HD Out CH 3&4",
      "HD Out CH 5&6",
      "HD Out CH 7&8",
      "HD Out CH 9&10",
      "HD Out CH 11&12",
      "HD Out CH 13&14",
      "HD Out CH 15&16",
      "SD Out CH 1&2",
      "SD Out CH 3&4",
      "SD Out CH 5&6",
      "SD Out CH 7&8",
      "SD Out CH 9&10",
      "SD Out CH 11&12",
      "SD Out CH 13&14",
      "SD Out CH 15&16",
      "AES1 Out",
      "AES2 Out",
      "AES3 Out",
      "AES4 Out",
  };
  /**
   * Parallel to RALM_CH_3901, 21 entries at the same indexes.
   */
  public final static String[] RALM_CH_3901_RCP200 = { "OFF",
      "HD CH 1&2",
      "HD CH 3&4",
      "HD CH 5&6",
      "HD CH 7&8",
      "HD CH 9&10",
      "HD CH 11&12",
      "HD CH 13&14",
      "HD CH 15&16",
      "SD CH 1&2",
      "SD CH 3&4",
      "SD CH 5&6",
      "SD CH 7&8",
      "SD CH 9&10",
      "SD CH 11&12",
      "SD CH 13&14",
      "SD CH 15&16",
      "AES1  Out",
      "AES2 Out",
      "AES3 Out",
      "AES4 Out",
  };

  String INPUT2_MODE = "dInput2Mode";
  String INPUT2_MODE_INFO = "dInput2Mode_INFO";

  String TIMING_VALUE = "dTimingValue";

  /**
   * IN_STATUS_STR is a display title; the input status keys follow, and REF_ORIGIN_I is declared
   * only in its "_INFO" form.
   */
  String IN_STATUS_STR = "Input Status";
  String IN1_STATUS = "dIn1St";
  String IN2_STATUS = "dIn2St";
  String IN1_STATUS_I = "dIn1St_INFO";
  String IN2_STATUS_I = "dIn2St_INFO";
  String REF_ORIGIN_I = "avRefOrigin_INFO";

  final static String AUDIO_STATUS = "aAudioStatus";
  final static String AUDIO_STATUS_INFO = "aAudioStatus_INFO";

  final static String TEST_STATUS_INFO = "avTestStatus_INFO";

  /**
   * Indexes into the parallel ALARM_KEYS and ALARM_STR arrays, 60 entries each.
   * ALARM_IDX_AES_RECEIVER = 5 is the first of four receiver slots, so receiver k sits at 4 + k
   * and slots 6 to 8 have no constant of their own.
   */
  final static int ALARM_IDX_FAN1 = 0;
  final static int ALARM_IDX_FAN2 = 1;
  final static int ALARM_IDX_FPGA1 = 2;
  final static int ALARM_IDX_FPGA2 = 3;
  final static int ALARM_IDX_FLASH = 4;
  final static int ALARM_IDX_AES_RECEIVER = 5;
  /**
   * Slots 9 to 16 hold single alarms: rear type, card system, reference format and mismatch,
   * manual freeze, test, input 2 format mismatch and fail over.
   */
  final static int ALARM_IDX_NO_REAR = 9;
  final static int ALARM_IDX_CARD_SYS = 10;
  final static int ALARM_IDX_REF_MISSING = 11;
  final static int ALARM_IDX_REF_MISMATCH = 12;
  final static int ALARM_IDX_MAN_FRZ = 13;
  final static int ALARM_IDX_TEST = 14;
  final static int ALARM_IDX_IN2_FORMAT_MISMATCH = 15;
  final static int ALARM_IDX_IN2FAIL_OVER = 16;
  /**
   * Slots 17 to 20 hold "vCD1", "vCD2", "vCD2Keyer" and "vCD2Failover"; 18 to 20 share the label
   * "Input 2 Carrier", so ALARM_STR alone cannot tell those three apart.
   */
  final static int ALARM_IDX_CARRIER_DET1 = 17;
  final static int ALARM_IDX_CARRIER_DET2 = 18;
  final static int ALARM_IDX_CARRIER_DET2_SWITCHER = 19;
  final static int ALARM_IDX_CARRIER_DET2_FAILOVER = 20;

  /**
   * Slots 21 and 22 hold "avStatusIn1" and "avStatusIn2", the video error alarms for the two
   * inputs.
   */
  final static int ALARM_IDX_VID_ERROR = 21;
  final static int ALARM_IDX_VID_ERROR2 = 22;
  /**
   * AES presence fills 23 to 26, and silence for channels 1 to 16 fills 27 to 42, so channel c is
   * at 26 + c.
   */
  final static int ALARM_IDX_AES_PRESENCE = 23;
  final static int ALARM_IDX_SILENCE_DET = 27;

  /**
   * Slot 43 is the single "aPCMStatus_CH1" entry; silence for channels 17 to 32 resumes at 44, so
   * channel c there is at 27 + c and channel 20 is at 47.
   */
  final static int ALARM_IDX_NPCM_DET = 43;
  final static int ALARM_IDX_SILENCE_DET_17 = 44;
  /**
   * Equals the length of ALARM_KEYS and ALARM_STR (60, indexes 0 to 59); channel 32's silence
   * entry, AUD_SILENCE[31], is at 59.
   */
  final static int ALARM_IDX_SILENCE_DET_32 = 60;

  /**
   * Indexes into the 51-entry ALARM_KEYS_FRS and ALARM_STR_FRS, which have one fan, one FPGA and
   * one input, so positions shift against the full table: flash is 2 here but 4 in ALARM_KEYS.
   */
  final static int ALARM_IDX_FAN1_FRS = 0;
  final static int ALARM_IDX_FPGA1_FRS = 1;
  final static int ALARM_IDX_FLASH_FRS = 2;
  final static int ALARM_IDX_AES_RECEIVER_FRS = 3;
  final static int ALARM_IDX_NO_REAR_FRS = 7;
  final static int ALARM_IDX_CARD_SYS_FRS = 8;
  final static int ALARM_IDX_REF_MISSING_FRS = 9;
  final static int ALARM_IDX_REF_MISMATCH_FRS = 10;
  final static int ALARM_IDX_MAN_FRZ_FRS = 11;
  final static int ALARM_IDX_TEST_FRS = 12;
  /**
   * "vCD1" at 13 and "avStatusIn1" at 14 are the only input entries in the FRS layout.
   */
  final static int ALARM_IDX_CARRIER_DET1_FRS = 13;
  final static int ALARM_IDX_VID_ERROR_FRS = 14;
  /**
   * AES presence fills 15 to 18, silence for channel c (1 to 16) is at 18 + c, and the 16 non-PCM
   * entries start at 35, so CH16 non-PCM is at 50.
   */
  final static int ALARM_IDX_AES_PRESENCE_FRS = 15;
  final static int ALARM_IDX_SILENCE_DET_FRS = 19;
  final static int ALARM_IDX_NPCM_DET_FRS = 35;

  /**
   * HARDWARE_FAILURE_KEY_TEXT holds the description key, while the two *_STR fields are display
   * titles.
   */
  String HARDWARE_FAILURE_KEY = "dHardwareFailure";
  String HARDWARE_FAILURE_KEY_INFO = "dHardwareFailure_INFO";
  String HARDWARE_FAILURE_STR = "Hardware Failure";
  String HARDWARE_FAILURE_KEY_TEXT = "dHardwareFailureDesc";
  String HARDWARE_FAILURE_TEXT_STR = "Harware Failure Description";

  /**
   * Failure codes 0 to 4, with 0 meaning no failure.
   */
  public final static int FAILURE_OK = 0;
  public final static int FAILURE_FAN1_2 = 1;
  public final static int FAILURE_FAN1 = 2;
  public final static int FAILURE_FAN2 = 3;
  public final static int FAILURE = 4;

  /**
   * Fifty-one keys parallel to ALARM_STR_FRS; the silence keys come from
   * IC_StringKeys.AUD_SILENCE[0] to [15] at interface initialization, followed by 16 per-channel
   * PCM status keys.
   */
  String[] ALARM_KEYS_FRS = new String[] {
      "dFan1",
      "dFPGA1",
      "dDataFlash",
      "dAES1Receiver",
      "dAES2Receiver",
      "dAES3Receiver",
      "dAES4Receiver",
      "dRearType",
      "dCardSystemStatus",
      "avRefFormat",
      "avRefMis",
      "vFrzManual",
      "vTest",
      "vCD1",
      "avStatusIn1",
      "aPresAes1",
      "aPresAes2",
      "aPresAes3",
      "aPresAes4",
      IC_StringKeys.AUD_SILENCE[0],
      IC_StringKeys.AUD_SILENCE[1],
      IC_StringKeys.AUD_SILENCE[2],
      IC_StringKeys.AUD_SILENCE[3],
      IC_StringKeys.AUD_SILENCE[4],
      IC_StringKeys.AUD_SILENCE[5],
      IC_StringKeys.AUD_SILENCE[6],
      IC_StringKeys.AUD_SILENCE[7],
      IC_StringKeys.AUD_SILENCE[8],
      IC_StringKeys.AUD_SILENCE[9],
      IC_StringKeys.AUD_SILENCE[10],
      IC_StringKeys.AUD_SILENCE[11],
      IC_StringKeys.AUD_SILENCE[12],
      IC_StringKeys.AUD_SILENCE[13],
      IC_StringKeys.AUD_SILENCE[14],
      IC_StringKeys.AUD_SILENCE[15],
      "aPCMStatus_CH1",
      "aPCMStatus_CH2",
      "aPCMStatus_CH3",
      "aPCMStatus_CH4",
      "aPCMStatus_CH5",
      "aPCMStatus_CH6",
      "aPCMStatus_CH7",
      "aPCMStatus_CH8",
      "aPCMStatus_CH9",
      "aPCMStatus_CH10",
      "aPCMStatus_CH11",
      "aPCMStatus_CH12",
      "aPCMStatus_CH13",
      "aPCMStatus_CH14",
      "aPCMStatus_CH15",
      "aPCMStatus_CH16"
  };

  /**
   * Labels at the same indexes as ALARM_KEYS_FRS; entry 10 and the sixteen silence titles are read
   * from LEX. Both arrays must grow and shrink together or labels will attach to the wrong alarm.
   */
  String[] ALARM_STR_FRS = {
      "Cooling Fan 1",
      "FPGA 1",
      "Data Flash",
      "AES receiver 1",
      "AES receiver 2",
      "AES receiver 3",
      "AES receiver 4",
      "Rear",
      "Card System Mismatch",
      "Reference Presence",
      LEX.GenericKeys[200],
      "Manual Freeze",
      "Color Bars & Tone",
      "Input Carrier Error",
      "Video/TRS Error",
      "AES1 Presence",
      "AES2 Presence",
      "AES3 Presence",
      "AES4 Presence",
      LEX.TITLE_CH_SILENCE[0],
      LEX.TITLE_CH_SILENCE[1],
      LEX.TITLE_CH_SILENCE[2],
      LEX.TITLE_CH_SILENCE[3],
      LEX.TITLE_CH_SILENCE[4],
      LEX.TITLE_CH_SILENCE[5],
      LEX.TITLE_CH_SILENCE[6],
      LEX.TITLE_CH_SILENCE[7],
      LEX.TITLE_CH_SILENCE[8],
      LEX.TITLE_CH_SILENCE[9],
      LEX.TITLE_CH_SILENCE[10],
      LEX.TITLE_CH_SILENCE[11],
      LEX.TITLE_CH_SILENCE[12],
      LEX.TITLE_CH_SILENCE[13],
      LEX.TITLE_CH_SILENCE[14],
      LEX.TITLE_CH_SILENCE[15],
      "CH1 Non PCM",
      "CH2 Non PCM",
      "CH3 Non PCM",
      "CH4 Non PCM",
      "CH5 Non PCM",
      "CH6 Non PCM",
      "CH7 Non PCM",
      "CH8 Non PCM",
      "CH9 Non PCM",
      "CH10 Non PCM",
      "CH11 Non PCM",
      "CH12 Non PCM",
      "CH13 Non PCM",
      "CH14 Non PCM",
      "CH15 Non PCM",
      "CH16 Non PCM"
  };

  /**
   * Sixty keys: 27 fixed alarms, silence for channels 1 to 16, one PCM status key at 43, then
   * silence for channels 17 to 32. This layout is what the ALARM_IDX_* constants index.
   */
  String[] ALARM_KEYS = new String[] {
      "dFan1",
      "dFan2",
      "dFPGA1",
      "dFPGA2",
      "dDataFlash",
      "dAES1Receiver",
      "dAES2Receiver",
      "dAES3Receiver",
      "dAES4Receiver",
      "dRearType",
      "dCardSystemStatus",
      "avRefFormat",
      "avRefMis",
      "vFrzManual",
      "vTest",
      "dIn2FormatMismatch",
      "dFailOver",
      "vCD1",
      "vCD2",
      "vCD2Keyer",
      "vCD2Failover",
      "avStatusIn1",
      "avStatusIn2",
      "aPresAes1",
      "aPresAes2",
      "aPresAes3",
      "aPresAes4",
      IC_StringKeys.AUD_SILENCE[0],
      IC_StringKeys.AUD_SILENCE[1],
      IC_StringKeys.AUD_SILENCE[2],
      IC_StringKeys.AUD_SILENCE[3],
      IC_StringKeys.AUD_SILENCE[4],
      IC_StringKeys.AUD_SILENCE[5],
      IC_StringKeys.AUD_SILENCE[6],
      IC_StringKeys.AUD_SILENCE[7],
      IC_StringKeys.AUD_SILENCE[8],
      IC_StringKeys.AUD_SILENCE[9],
      IC_StringKeys.AUD_SILENCE[10],
      IC_StringKeys.AUD_SILENCE[11],
      IC_StringKeys.AUD_SILENCE[12],
      IC_StringKeys.AUD_SILENCE[13],
      IC_StringKeys.AUD_SILENCE[14],
      IC_StringKeys.AUD_SILENCE[15],
      "aPCMStatus_CH1",
      IC_StringKeys.AUD_SILENCE[16],
      IC_StringKeys.AUD_SILENCE[17],
      IC_StringKeys.AUD_SILENCE[18],
      IC_StringKeys.AUD_SILENCE[19],
      IC_StringKeys.AUD_SILENCE[20],
      IC_StringKeys.AUD_SILENCE[21],
      IC_StringKeys.AUD_SILENCE[22],
      IC_StringKeys.AUD_SILENCE[23],
      IC_StringKeys.AUD_SILENCE[24],
      IC_StringKeys.AUD_SILENCE[25],
      IC_StringKeys.AUD_SILENCE[26],
      IC_StringKeys.AUD_SILENCE[27],
      IC_StringKeys.AUD_SILENCE[28],
      IC_StringKeys.AUD_SILENCE[29],
      IC_StringKeys.AUD_SILENCE[30],
      IC_StringKeys.AUD_SILENCE[31]
  };

  /**
   * Labels parallel to ALARM_KEYS, 60 entries; "CH1 Non PCM" sits at 43 between the two silence
   * runs, as in the key array.
   */
  final static String ALARM_STR[] = {
      "Cooling Fan 1",
      "Cooling Fan 2",
      "FPGA 1",
      "FPGA 2",
      "Data Flash",
      "AES receiver 1",
      "AES receiver 2",
      "AES receiver 3",
      "AES receiver 4",
      "Rear",
      "Card System Mismatch",
      "Reference Presence",
      LEX.GenericKeys[200],
      "Manual Freeze",
      "Color Bars & Tone",
      "Input 2 Format Mismatch",
      "Fail Over Mode Detected",
      "Input 1 Carrier",
      "Input 2 Carrier",
      "Input 2 Carrier",
      "Input 2 Carrier",
      "Input 1 Video Error",
      "Input 2 Video Error",
      "AES1 Presence",
      "AES2 Presence",
      "AES3 Presence",
      "AES4 Presence",
      LEX.TITLE_CH_SILENCE[0],
      LEX.TITLE_CH_SILENCE[1],
      LEX.TITLE_CH_SILENCE[2],
      LEX.TITLE_CH_SILENCE[3],
      LEX.TITLE_CH_SILENCE[4],
      LEX.TITLE_CH_SILENCE[5],
      LEX.TITLE_CH_SILENCE[6],
      LEX.TITLE_CH_SILENCE[7],
      LEX.TITLE_CH_SILENCE[8],
      LEX.TITLE_CH_SILENCE[9],
      LEX.TITLE_CH_SILENCE[10],
      LEX.TITLE_CH_SILENCE[11],
      LEX.TITLE_CH_SILENCE[12],
      LEX.TITLE_CH_SILENCE[13],
      LEX.TITLE_CH_SILENCE[14],
      LEX.TITLE_CH_SILENCE[15],
      "CH1 Non PCM",
      LEX.TITLE_CH_SILENCE[16],
      LEX.TITLE_CH_SILENCE[17],
      LEX.TITLE_CH_SILENCE[18],
      LEX.TITLE_CH_SILENCE[19],
      LEX.TITLE_CH_SILENCE[20],
      LEX.TITLE_CH_SILENCE[21],
      LEX.TITLE_CH_SILENCE[22],
      LEX.TITLE_CH_SILENCE[23],
      LEX.TITLE_CH_SILENCE[24],
      LEX.TITLE_CH_SILENCE[25],
      LEX.TITLE_CH_SILENCE[26],
      LEX.TITLE_CH_SILENCE[27],
      LEX.TITLE_CH_SILENCE[28],
      LEX.TITLE_CH_SILENCE[29],
      LEX.TITLE_CH_SILENCE[30],
      LEX.TITLE_CH_SILENCE[31],
  };

  /**
   * Sixteen labels, index i for channel i + 1 on AES i / 2 + 1 (integer division), so i = 9 gives
   * "AES5 CH10 Silence".
   */
  public final static String ALARM_STR_AES[] = {
      "AES1 CH1 Silence",
      "AES1 CH2 Silence",
      "AES2 CH3 Silence",
      "AES2 CH4 Silence",
      "AES3 CH5 Silence",
      "AES3 CH6 Silence",
      "AES4 CH7 Silence",
      "AES4 CH8 Silence",
      "AES5 CH9 Silence",
      "AES5 CH10 Silence",
      "AES6 CH11 Silence",
      "AES6 CH12 Silence",
      "AES7 CH13 Silence",
      "AES7 CH14 Silence",
      "AES8 CH15 Silence",
      "AES8 CH16 Silence",
  };

  public final static int ERROR_STATUS[] = new int[] {
      0,
      2,
      3
  };

  /**
   * Format categories used as the values of FORMATS_OK.
   */
  public static final int FORMAT_NONE = 0;
  public static final int FORMAT_525 = 1;
  public static final int FORMAT_625 = 2;
  public static final int FORMAT_HD = 3;

  /**
   * These reuse 0 and 1, the same values as FORMAT_NONE and FORMAT_525, so a value alone does not
   * show which set it belongs to.
   */
  public static final int FORMAT_CS = 0;
  public static final int FORMAT_AUD = 1;

  /**
   * MSG_NO_REAR, MSG_NO_CARRIER and MSG_REF_MISMATCH are read from LEX at initialization; the
   * other messages are literals copied into callers at compile time.
   */
  public static final String MSG_NO_REAR = LEX.GenericKeys[46];
  public static final String MSG_UNDEF_REAR = "Undefined Rear";
  public static final String MSG_NO_ERROR = "No Errors";
  public static final String MSG_NO_CARRIER = LEX.GenericKeys[173];
  public static final String MSG_INPUT_ERROR = "Video/TRS Error";
  public static final String MSG_REF_MISMATCH = LEX.GenericKeys[200];
  public static final String MSG_FORMAT_NOT_SUPPORTED = "Format Not Supported";
  public static final String MSG_FAILOVER_DETECTED = "Failover Detected";

  /**
   * Fourteen format labels indexed by the FRMT_* constants and parallel to FORMATS_OK.
   */
  public static final String[] MSG_FORMATS_OK = new String[] {
      "720 x 484i 59.94Hz",
      "720 x 576i 50Hz",
      "1920 x 1080i 59.94Hz",
      "1920 x 1080i 50Hz",
      "1280 x 720p 59.94Hz",
      "1280 x 720p 50Hz",
      "1920 x 1080p, 29.97Hz",
      "1920 x 1080p, 23.98Hz",
      "1920 x 1080psf, 23.98Hz",
      "1920 x 1080p, 25Hz",
      "3G / 1920 x 1080p, 59.94Hz A",
      "3G / 1920 x 1080p, 50Hz A",
      "3G / 1920 x 1080p, 59.94Hz B",
      "3G / 1920 x 1080p, 50Hz B"
  };

  /**
   * Category for each FRMT_* index: 0 is FORMAT_525, 1 is FORMAT_625 and 2 to 13 are FORMAT_HD, so
   * FRMT_720_50 = 5 gives FORMAT_HD.
   */
  public static final int FORMATS_OK[] = new int[] {
      FORMAT_525, FORMAT_625, FORMAT_HD, FORMAT_HD, FORMAT_HD, FORMAT_HD,
      FORMAT_HD, FORMAT_HD, FORMAT_HD, FORMAT_HD, FORMAT_HD, FORMAT_HD,
      FORMAT_HD, FORMAT_HD
  };

  String FACTORY_PARAMS = "dFactoryParam";
  String FACTORY_PARAMS_INFO = "dFactoryParam_INFO";

  String FACTORY_ALARMS = "dFactoryAlarm";
  String FACTORY_ALARMS_INFO = "dFactoryAlarm_INFO";

  String VID_H_ENHANCE_DETAIL_SD = "vHDetailEnhancerSD";
  String VID_H_ENHANCE_DETAIL_SD_INFO = "vHDetailEnhancerSD_INFO";
  String VID_H_ENHANCE_DETAIL_HD = "vHDetailEnhancerHD";
  String VID_H_ENHANCE_DETAIL_HD_INFO = "vHDetailEnhancerHD_INFO";

  String LINE_21_RCP = "vLine21RCP";
  String LINE_21_RCP_INFO = "vLine21RCP_INFO";

  String LINE_23_RCP = "vLine23RCP";
  String LINE_23_RCP_INFO = "vLine23RCP_INFO";

  /**
   * Background colour component keys: Y, Cb and Cr, then the same three with "_SD" inserted before
   * "_INFO".
   */
  String VID_BG_COLOR_Y = "vBG_COLOR_Y";
  String VID_BG_COLOR_Y_INFO = "vBG_COLOR_Y_INFO";
  String VID_BG_COLOR_Cb = "vBG_COLOR_Cb";
  String VID_BG_COLOR_Cb_INFO = "vBG_COLOR_Cb_INFO";
  String VID_BG_COLOR_Cr = "vBG_COLOR_Cr";
  String VID_BG_COLOR_Cr_INFO = "vBG_COLOR_Cr_INFO";
  String VID_BG_COLOR_Y_SD = "vBG_COLOR_Y_SD";
  String VID_BG_COLOR_Y_SD_INFO = "vBG_COLOR_Y_SD_INFO";
  String VID_BG_COLOR_Cb_SD = "vBG_COLOR_Cb_SD";
  String VID_BG_COLOR_Cb_SD_INFO = "vBG_COLOR_Cb_SD_INFO";
  String VID_BG_COLOR_Cr_SD = "vBG_COLOR_Cr_SD";
  String VID_BG_COLOR_Cr_SD_INFO = "vBG_COLOR_Cr_SD_INFO";
  String DOLBY_DELAY = "dDolbyDelay";
  String DOLBY_DELAY_NOW = "dDolbyDelayNow";

  String DVE_H = "dDveH";
  String DVE_V = "dDveV";
  String DVE_H_SD = "dDveH_SD";
  String DVE_V_SD = "dDveV_SD";

  /**
   * Each key in this SD block is the matching key above with "_SD" inserted before any "_INFO",
   * for example "vHcrop_INFO" becomes "vHcrop_SD_INFO" and "vHpos_IC" becomes "vHpos_IC_SD".
   */
  String H_CROP_SD = "vHcrop_SD";
  String H_CROP_SD_INFO = "vHcrop_SD_INFO";
  String H_CROP_INT_SD = "vHcropInt_SD";
  String V_CROP_SD = "vVcrop_SD";
  String V_CROP_SD_INFO = "vVcrop_SD_INFO";
  String V_CROP_INT_SD = "vVcropInt_SD";
  String H_POS_SD = "vHpos_IC_SD";
  String H_POS_SD_INFO = "vHpos_IC_SD_INFO";
  String H_POS_RCP_SD = "vHpos_SD";
  String H_POS_RCP_SD_INFO = "vHpos_SD_INFO";
  String V_POS_SD = "vVpos_IC_SD";
  String V_POS_SD_INFO = "vVpos_IC_SD_INFO";
  String V_POS_RCP_SD = "vVpos_SD";
  String V_POS_RCP_SD_INFO = "vVpos_SD_INFO";
  String H_SIZE_SD = "vHSize_SD";
  String H_SIZE_SD_INFO = "vHSize_SD_INFO";
  String H_SIZE_INT_SD = "vHSizeInt_SD";
  String V_SIZE_SD = "vVSize_SD";
  String V_SIZE_SD_INFO = "vVSize_SD_INFO";
  String V_SIZE_INT_SD = "vVSizeInt_SD";
  String ANA_SD = "vAna_SD";
  String ANA_SD_INFO = "vAna_SD_INFO";
  String ANA_LOCK_SD = "vAnaLock_SD";
  String ANA_LOCK_SD_INFO = "vAnaLock_SD_INFO";
  String H_CROP_LOCK_SD = "vHcropLock_SD";
  String H_CROP_LOCK_SD_INFO = "vHcropLock_SD_INFO";

  String V_CROP_LOCK_SD = "vVcropLock_SD";
  String V_CROP_LOCK_SD_INFO = "vVcropLock_SD_INFO";

  String RCP_LOCK_SD = "vRCPLock_SD";
  String RCP_LOCK_SD_INFO = "vRCPLock_SD_INFO";

  String V_CROP_CENTER_SD = "vVcropCenter_SD";
  String V_CROP_CENTER_SD_INFO = "vVcropCenter_SD_INFO";
  String HV_SIZE_LOCK_SD = "vHVSizeLock_SD";
  String HV_SIZE_LOCK_SD_INFO = "vHVSizeLock_SD_INFO";

  String MASK_TOP_SD = "vMaskT_SD";
  String MASK_TOP_SD_INFO = "vMaskT_SD_INFO";
  String MASK_LEFT_SD = "vMaskL_SD";
  String MASK_LEFT_SD_INFO = "vMaskL_SD_INFO";
  String MASK_BOTTOM_SD = "vMaskB_SD";
  String MASK_BOTTOM_SD_INFO = "vMaskB_SD_INFO";
  String MASK_RIGHT_SD = "vMaskR_SD";
  String MASK_RIGHT_SD_INFO = "vMaskR_SD_INFO";

  /**
   * Source keys for two inputs, two outputs and two fiber channels, each with a "_INFO" pair.
   */
  String VID_INPUT_1_SOURCE = "vInput1Source";
  String VID_INPUT_1_SOURCE_INFO = "vInput1Source_INFO";

  String VID_INPUT_2_SOURCE = "vInput2Source";
  String VID_INPUT_2_SOURCE_INFO = "vInput2Source_INFO";

  String VID_OUTPUT_1_SOURCE = "vOutput1Source";
  String VID_OUTPUT_1_SOURCE_INFO = "vOutput1Source_INFO";

  String VID_OUTPUT_2_SOURCE = "vOutput2Source";
  String VID_OUTPUT_2_SOURCE_INFO = "vOutput2Source_INFO";

  String FIBER_1_SOURCE = "vFiber1Source";
  String FIBER_1_SOURCE_INFO = "vFiber1Source_INFO";

  String FIBER_2_SOURCE = "vFiber2Source";
  String FIBER_2_SOURCE_INFO = "vFiber2Source_INFO";

  String OPTIC_FIBER_MODULE = "dOpticFiberModule";
  String OPTIC_FIBER_MODULE_INFO = "dOpticFiberModule_INFO";

  /**
   * Input 1 offers two choices; INPUTS_1_RCP holds short labels at the same indexes.
   */
  String[] INPUTS_1 = new String[] { "BNC IN1", "Fiber IN1"
  };
  String[] INPUTS_1_RCP = new String[] { "BNC1", "FIB1"
  };

  /**
   * Input 2 offers three choices; "Fiber IN1" is at index 1 in both input lists, while index 0 is
   * a different BNC input in each.
   */
  String[] INPUTS_2 = new String[] { "BNC IN2", "Fiber IN1", "Fiber IN2"
  };
  String[] INPUTS_2_RCP = new String[] { "BNC2", "FIB1", "FIB2"
  };
  /**
   * Three output choices with "OFF" at 0; OUTPUTS_RCP holds the short labels at the same indexes.
   */
  String[] OUTPUTS = new String[] { "OFF", "HD OUT", "SD OUT"
  };
  String[] OUTPUTS_RCP = new String[] { "OFF", "HD", "SD"
  };

  /**
   * Fiber module codes 0 to 5 index the first six rows of FIBER_MODELS and FIBER_RXTX_NAMES; rows
   * 6 to 11 have no constant here.
   */
  public final static int FIBER_MODULE_NA = 0;
  public final static int FIBER_MODULE_DUAL_OUT = 1;
  public final static int FIBER_MODULE_DUAL_IN = 2;
  public final static int FIBER_MODULE_IN_OUT = 3;
  public final static int FIBER_MODULE_IN = 4;
  public final static int FIBER_MODULE_OUT = 5;

  /**
   * Twelve model labels parallel to the rows of FIBER_RXTX_NAMES, with "N/A" at 0.
   */
  public final static String[] FIBER_MODELS = {
      "N/A",
      "SFP-TT-S13S13-LC (dual output)",
      "SFP-RR-LC (dual input)",
      "SFP-RT-S13-LC (single in/single out)",
      "SFP-R-LC (single input)",
      "SFP-T-S13-LC (single output)",
      "SFP-TT-W13W15-LC (WDM dual output)",
      "SFP-RR-W-LC (WDM dual input)",
      "SFP-RT-W15-LC (WDM single in/single out)",
      "SFP-RT-W13-LC (WDM single in/single out)",
      "SFP-TT-Cxx-Cyy-LC (CWDM dual output)",
      "SFP-THTH-Cxx-Cyy (CWDM dual output)"
  };

  /**
   * Twelve rows of two port names; rows 4 and 5 (FIBER_MODULE_IN and FIBER_MODULE_OUT) hold null
   * in column 1. Code reading that column must check for null, since string concatenation prints
   * "null" and calling a method on it throws NullPointerException.
   */
  public final static String[][] FIBER_RXTX_NAMES = {
      { "A", "B" },
      { "TX-A", "TX-B" },
      { "RX-A", "RX-B" },
      { "RX", "TX" },
      { "RX", null },
      { "TX", null },
      { "TX-A", "TX-B" },
      { "RX-A", "RX-B" },
      { "RX", "TX" },
      { "RX", "TX" },
      { "TX-A", "TX-B" },
      { "TX-A", "TX-B" },
  };

  String AFD_INSERTION_LINE_HD = "dAFDInsertionLine_HD";
  String AFD_INSERTION_LINE_HD_INFO = "dAFDInsertionLine_HD_INFO";

  String AFD_INSERTION_LINE_SD = "dAFDInsertionLine_SD";
  String AFD_INSERTION_LINE_SD_INFO = "dAFDInsertionLine_SD_INFO";

  /**
   * Only the "_INFO" keys are declared for these CC and TC insertion entries.
   */
  String VID_CC_INSERT_SD_INFO = "vCCInsert_SD_INFO";
  String VID_CC_INSERT_HD_INFO = "vCCInsert_HD_INFO";
  String VID_TC_INSERT_SD_INFO = "vTCInsert_SD_INFO";
  String VID_TC_INSERT_HD_INFO = "vTCInsert_HD_INFO";

  String VID_TC_INSERT2_SD = "vTCInsert2_SD";
  String VID_TC_INSERT2_SD_INFO = "vTCInsert2_SD_INFO";
  String TC_DUPLICATE2 = "dTCDuplicate2";
  String TC_DUPLICATE2_INFO = "dTCDuplicate2_INFO";
  String VID_TC_INSERT_LINE2 = "vTCInsertLine2";
  String VID_TC_INSERT_LINE2_INFO = "vTCInsertLine2_INFO";

  String VID_TC_INSERT2_HD = "vTCInsert2_HD";
  String VID_TC_INSERT2_HD_INFO = "vTCInsert2_HD_INFO";

  String VID_AUD_INSERT_SD_INFO = "vAUDInsert_SD_INFO";
  String VID_AUD_INSERT_HD_INFO = "vAUDInsert_HD_INFO";

  String META_DATA_INSERTION_SD = "dMetaDataInsert_SD";
  String META_DATA_INSERTION_SD_INFO = "dMetaDataInsert_SD_INFO";

  String META_DATA_INSERTION_HD = "dMetaDataInsert_HD";
  String META_DATA_INSERTION_HD_INFO = "dMetaDataInsert_HD_INFO";

  String AUD_DOLBY_LINE_DETECT_SD = "aDolbyLineDetect_SD";
  String AUD_DOLBY_LINE_DETECT_SD_INFO = "aDolbyLineDetect_SD_INFO";

  String AUD_DOLBY_LINE_DETECT_HD = "aDolbyLineDetect_HD";
  String AUD_DOLBY_LINE_DETECT_HD_INFO = "aDolbyLineDetect_HD_INFO";

  String DOLBY_DIALNORM_SD = "dDolbyDialNorm_SD";
  String DOLBY_DIALNORM_SD_INFO = "dDolbyDialNorm_SD_INFO";

  String DOLBY_DIALNORM_HD = "dDolbyDialNorm_HD";
  String DOLBY_DIALNORM_HD_INFO = "dDolbyDialNorm_HD_INFO";

  String OUTPUT_INSERTED_AFD_SD = "dOutputAFDInserted_SD";
  String OUTPUT_INSERTED_AFD_SD_INFO = "dOutputAFDInserted_SD_INFO";

  String LINE_21_RCP_HD = "vLine21RCP_HD";
  String LINE_21_RCP_HD_INFO = "vLine21RCP_HD_INFO";

  String LINE_23_RCP_HD = "vLine23RCP_HD";
  String LINE_23_RCP_HD_INFO = "vLine23RCP_HD_INFO";

  String LINE_21_RCP_SD = "vLine21RCP_SD";
  String LINE_21_RCP_SD_INFO = "vLine21RCP_SD_INFO";

  String LINE_23_RCP_SD = "vLine23RCP_SD";
  String LINE_23_RCP_SD_INFO = "vLine23RCP_SD_INFO";

  String LINE_21_BLANKING_SD = "vLine21Blank_SD";
  String LINE_21_BLANKING_SD_INFO = "vLine21Blank_SD_INFO";

  String LINE_21_BLANKING_HD = "vLine21Blank_HD";
  String LINE_21_BLANKING_HD_INFO = "vLine21Blank_HD_INFO";

  String TC_DETECT_LINE_SD = "vTcDetectLine_SD";
  String TC_DETECT_LINE_SD_INFO = "vTcDetectLine_SD_INFO";

  String TC_DETECT_LINE2_SD = "vTcDetectLine2_SD";
  String TC_DETECT_LINE2_SD_INFO = "vTcDetectLine2_SD_INFO";

  String TC_DETECT_LINE_HD = "vTcDetectLine_HD";
  String TC_DETECT_LINE_HD_INFO = "vTcDetectLine_HD_INFO";

  String TC_DETECT_LINE2_HD = "vTcDetectLine2_HD";
  String TC_DETECT_LINE2_HD_INFO = "vTcDetectLine2_HD_INFO";

  String PRESETS_SD = "vPreset_SD";
  String PRESETS_SD_INFO = "vPreset_SD_INFO";

  String TH_INPUT1 = "dThumbnailInput1";
  String TH_INPUT2 = "dThumbnailInput2";
  String TH_INPUT1_INFO = "dThumbnailInput1_INFO";
  String TH_INPUT2_INFO = "dThumbnailInput2_INFO";

  /**
   * Thumbnail states: 0 busy, 1 ready; THUMBNAIL_DYNAMIC_STATE is the key that carries the state.
   */
  public final static int THUMBNAIL_BUSY_STATE = 0;
  public final static int THUMBNAIL_OK_STATE = 1;
  String THUMBNAIL_DYNAMIC_STATE = "thDynaState";

  String FIBER_SELECTION_WARNING = "dFiberSelWarning";

  String KEY_FILL_OUT = "dKeyFillOut";
  String KEY_FILL_OUT_INFO = "dKeyFillOut_INFO";

  String FIBER_SEL_ERROR = "dFiberSelError";

  /**
   * Two slot keys, index i for slot i + 1.
   */
  public final static String SLOTS[] = { "dSlot1", "dSlot2"
  };

  public final static String TXT_DOLBY_INPUT = "Dolby Input Pair";
  public final static String TXT_DOLBYE_MUTE = "Dolby E Only";
  public final static String TXT_DOLBYD_MUTE = "Dolby Digital Only";
  public final static String TXT_MUTE_OFF = "Mute ( OFF )";

  public final static String TXT_DOLBY_FRAME_SYNC = "Video Frame Sync Status";
  public final static String TXT_OUTPUT_MODE_TYPE = "Channel Mode";
  public final static String TXT_OUTPUT_MODE_CONFIG = "Downmix";
  public final static String TXT_PROGRAM_CONFIG = "Program Configuration";
  public final static String TXT_BITSTREAM_MODE = "Bitstream Mode";
  public final static String TXT_DOLBYE_SURR_MODE = "Dolby Surr. Mode";
  public final static String TXT_DOLBYE_SURR_EX_MODE = "Surr. EX Mode";
  public final static String TXT_DOWNMIX = "Pref. Downmix";
  public final static String TXT_DIAL_NORM = "Dialnorm";
  public final static String TXT_RF_OVER_MODULATION_PROTECTION = "RF Overmod. Prot";
  public final static String TXT_RF_MODE_COMPR = "RF Mode Profile";
  public final static String TXT_DYNA_RANGE = "Line Mode Profile";
  public final static String TXT_DOLBY_DELAY_COMPENSATE = "Delay Compensation";

  /**
   * Short forms of the mute labels above: "DE" for Dolby E Only, "DD" for Dolby Digital Only and
   * "MUTE" for the off entry.
   */
  public final static String RCP_TXT_DOLBYE_MUTE = "DE";
  public final static String RCP_TXT_DOLBYD_MUTE = "DD";
  public final static String RCP_TXT_MUTE_OFF = "MUTE";

  /**
   * Destination switch title and its two option labels.
   */
  public final static String DOLBY_OUT_SWITCH_TITLE = "Destination";
  public final static String DOLBY_OUT_SWITCH_OPT1 = "AES 4";
  public final static String DOLBY_OUT_SWITCH_OPT2 = "E (7-8)";

  /**
   * Eight labels read from LEX.GenericKeys[283] to [290], so index i shows GenericKeys[283 + i].
   */
  public final static String[] BITSTREAM_FORMATS = new String[] {
      LEX.GenericKeys[283],
      LEX.GenericKeys[284],
      LEX.GenericKeys[285],
      LEX.GenericKeys[286],
      LEX.GenericKeys[287],
      LEX.GenericKeys[288],
      LEX.GenericKeys[289],
      LEX.GenericKeys[290],
  };

  /**
   * Ten decoder status labels with "OK" at index 0; the error texts follow from index 1.
   */
  public final static String DOLBY_DEC_STATUSES[] = {
      "OK",
      "Dolby Digital Frame Error",
      "Dolby Digital CRC Error",
      "Dolby Digital Decode Error",
      "Dolby E CRC Error",
      "Dolby E Decode Error",
      "Dolby E Metadata Error",
      "Dolby E AC-3 Metadata Error",
      "Unsupported Dolby E Frame Rate",
      "Unsupported Dolby E Program Configuration",
  };

  /**
   * Ten labels, each at most four characters, for the same ten modes in order.
   */
  public final static String[] BIT_STREAM_MODE_VALS_RCP = new String[] {
      "MAIN", // Main Audio Service, Complete Main, CM
      "M&E", // Music and Effects, ME
      "VIMP", // Visually Impaired, VI
      "HIMP", // Hearing Impaired, HI
      "DALG", // Dialog, D
      "COMT", // Commentary, C
      "EMRG", // Emergency, E
      "RSVD", // Reserved for future use
      "VOVR", // Voice Over, VO
      "KROK" // Karaoke
  };

  /**
   * Three coding mode labels.
   */
  public final static String[] PCM_CODING_MODE_VALS = new String[] {
      "1+1 ( Dual Mode )",
      "1/0 ( Mono )",
      "2/0 ( Stereo )"
  };

  /**
   * Three labels parallel to DOLBY_SURR_MIX_VALS_RCP: index 1 "Not Dolby Srnd" shows as "OFF" and
   * index 2 "Dolby Srnd" as "ON".
   */
  public final static String[] DOLBY_SURR_MIX_VALS = new String[] {
      "Not Indicated",
      "Not Dolby Srnd",
      "Dolby Srnd"
  };

  /**
   * Three downmix preference labels, index 0 "Not Indicated".
   */
  public final static String[] PREF_DOWNMIX_VALS = new String[] {
      "Not Indicated",
      "Lt/Rt",
      "Lo/Ro"
  };

  /**
   * Adds "Not Available" in front, so each shared label sits one index later than in
   * DOLBY_SURR_MIX_VALS: "Dolby Srnd" is 3 here and 2 there.
   */
  public final static String[] DOLBY_SURR_EX_MIX_VALS = new String[] {
      "Not Available",
      "Not Indicated",
      "Not Dolby Srnd",
      "Dolby Srnd"
  };

  /**
   * Dolby surround mix labels for the RCP.
   */
  public final static String[] DOLBY_SURR_MIX_VALS_RCP = new String[] {
      "N/I",
      "OFF",
      "ON"
  };

  /**
   * Six profile labels, index 0 "NONE".
   */
  public final static String[] RF_MODE_COMPR_VALS_RCP = new String[] {
      "NONE",
      "FSTD",
      "FLGT",
      "MSTD",
      "MLGT",
      "SPCH"
  };

  /**
   * Two module slots, each with an installed key, its "_INFO" pair and a version key.
   */
  final static public String MODULE_INSTALLED_1 = "dModuleInstalled1";
  final static public String MODULE_INSTALLED_1_INFO = "dModuleInstalled1_INFO";
  final public static String MODULE_1_VERSION = "dModuleVer1";
  final static public String MODULE_INSTALLED_2 = "dModuleInstalled2";
  final static public String MODULE_INSTALLED_2_INFO = "dModuleInstalled2_INFO";
  final public static String MODULE_2_VERSION = "dModuleVer2";

  /**
   * Module type codes 0 to 16 index MODULE_STR. Each "_DUP" code is its base code plus 1, so
   * DSP_700_JA_6 = 13 and DSP_700_JA_6_DUP = 14 give "MOD-JA-ALC6" and "MOD-JA-ALC6-DUP".
   */
  final public static int MODULE_ABSENT = 0;
  final public static int DOLBY_DECODER = 1;
  final public static int DOLBY_D_ENCODER = 2;
  final public static int DOLBY_E_ENCODER = 3;

  final public static int DUP_701 = 4;

  final public static int DSP_700_JA_8_DUP = 16;
  final public static int DSP_700_JA_8 = 15;
  final public static int DSP_700_JA_6_DUP = 14;
  final public static int DSP_700_JA_6 = 13;
  final public static int DSP_700_JA_2_DUP = 12;
  final public static int DSP_700_JA_2 = 11;

  /**
   * Codes 5 to 10 map to the "MOD-LA-ALC" labels, while the JA set above holds 11 to 16.
   */
  final public static int DSP_700_8_DUP = 10;
  final public static int DSP_700_8 = 9;
  final public static int DSP_700_6_DUP = 8;
  final public static int DSP_700_6 = 7;
  final public static int DSP_700_2_DUP = 6;
  final public static int DSP_700_2 = 5;

  /**
   * Seventeen labels at the module code positions, "N/A" at MODULE_ABSENT = 0 and "MOD-LA-DUP-701"
   * at DUP_701 = 4.
   */
  String[] MODULE_STR = new String[] {
      "N/A",
      "MOD-DOLBY-DEC",
      "MOD-DOLBY-ENC-D",
      "MOD-DOLBY-ENC-E",
      "MOD-LA-DUP-701",
      "MOD-LA-ALC2",
      "MOD-LA-ALC2-DUP",
      "MOD-LA-ALC6",
      "MOD-LA-ALC6-DUP",
      "MOD-LA-ALC8",
      "MOD-LA-ALC8-DUP",
      "MOD-JA-ALC2",
      "MOD-JA-ALC2-DUP",
      "MOD-JA-ALC6",
      "MOD-JA-ALC6-DUP",
      "MOD-JA-ALC8",
      "MOD-JA-ALC8-DUP"
  };

  String DUP_REVERSION_MODE = "dDUPReversionMode";
  String DUP_REVERSION_MODE_INFO = "dDUPReversionMode_INFO";

  String PRESETS_NAMES = "dPresetsNames";
  String PRESETS_NAMES_META = "dPresetsNamesMeta";

  String VID_DETECTED_FORMAT_VALUE = "vDetectedInputFormat";

  public static final int NO_REAR_VAL = 21;
  public static final int NO_SIGNAL_VAL = 20;

  String METADATA_PRESET_NAME = "dMetaDataPresetName";

  /**
   * Eight AES sample rate converter keys, index i for AES i + 1, with the "_INFO" keys parallel in
   * the next array.
   */
  String[] AUD_SAMPLE_RATE_CONV_AES = new String[] {
      "aSRConvAES1",
      "aSRConvAES2",
      "aSRConvAES3",
      "aSRConvAES4",
      "aSRConvAES5",
      "aSRConvAES6",
      "aSRConvAES7",
      "aSRConvAES8"
  };

  String[] AUD_SAMPLE_RATE_CONV_AES_I = new String[] {
      "aSRConvAES1_INFO",
      "aSRConvAES2_INFO",
      "aSRConvAES3_INFO",
      "aSRConvAES4_INFO",
      "aSRConvAES5_INFO",
      "aSRConvAES6_INFO",
      "aSRConvAES7_INFO",
      "aSRConvAES8_INFO",
  };

  String VID_REF_URS_2997_PRES = "vRefURS2997Presence";
  String VID_REF_URS_2997_PRES_INFO = "vRefURS2997Presence_INFO";
  String VID_REF_URS_25_PRES = "vRefURS25Presence";
  String VID_REF_URS_25_PRES_INFO = "vRefURS25Presence_INFO";

  /**
   * Indexes 0 to 13 into MSG_FORMATS_OK, FORMATS_OK and the format part of IN_STATUSES_STR;
   * FRMT_1080psf_23 = 8 gives "1920 x 1080psf, 23.98Hz".
   */
  final static int FRMT_525 = 0;
  final static int FRMT_625 = 1;
  final static int FRMT_1080i_59 = 2;
  final static int FRMT_1080i_50 = 3;
  final static int FRMT_720_59 = 4;
  final static int FRMT_720_50 = 5;
  final static int FRMT_1080p_29 = 6;
  final static int FRMT_1080p_23 = 7;
  final static int FRMT_1080psf_23 = 8;
  final static int FRMT_1080p_25 = 9;
  final static int FRMT_1080p_59 = 10;
  final static int FRMT_1080p_50 = 11;
  final static int FRMT_1080p_59_B = 12;
  final static int FRMT_1080p_50_B = 13;

  /**
   * Indexes 0 to 6 step down by 1.5 dB from +3.0, so index i is 3.0 - 1.5 * i dB (i = 4 gives -3.0
   * dB); index 7 is "Mute".
   */
  String[] DNMIX_LEVELS = new String[] {
      "+3.0 dB", "+1.5 dB", "0.0 dB", "-1.5 dB", "-3.0 dB", "-4.5 dB", "-6.0 dB", "Mute"
  };

  final static public int PHASE1 = 0;
  final static public int PHASE2 = 1;
  final static public int PHASE3 = 2;

  /**
   * UP_PASS_SPEED and PASS_UP_SPEED are two different keys, "dDUPUpPassSpeed" and
   * "dDUPPassUpSpeed".
   */
  String DUP701_UP_PASS_SPEED = "dDUPUpPassSpeed";
  String DUP701_UP_PASS_SPEED_INFO = "dDUPUpPassSpeed_INFO";

  String DUP701_PASS_UP_SPEED = "dDUPPassUpSpeed";
  String DUP701_PASS_UP_SPEED_INFO = "dDUPPassUpSpeed_INFO";

  String DUP701_THRESH = "dDUPThresh";
  String DUP701_THRESH_INFO = "dDUPThresh_INFO";

  String DUP701_DMIX_TYPE = "dDUPDmixType";
  String DUP701_DMIX_TYPE_INFO = "dDUPDmixType_INFO";

  String DUP701_AUTOMAX_TYPE = "dDUP701AutomaxType";

  String DUP_METADATA_SOURCE = "dDUPMetadataSource";
  String DUP_METADATA_SOURCE_INFO = "dDUPMetadataSource_INFO";

  public final static int DUP2_START_VERSION = 1301; // DUP-701 with version =
                                                     // 13, sub-version =1
  public final static int DUP2_TYPE = 1;
  /**
   * DUP1_TYPE and DUP2_TYPE are 0 and 1.
   */
  public final static int DUP1_TYPE = 0;

  String DOLBY_DELAY_STR = "dDolbyDelayStr";

  String IN1_STATUS_RCP = "dIn1StRCP";
  String IN2_STATUS_RCP = "dIn2StRCP";

  String H_V_SIZE_OUT_HD = "vHVSizeOutHD";
  String H_V_SIZE_OUT_HD_INFO = "vHVSizeOutHD_INFO";

  String H_V_SIZE_OUT_SD = "vHVSizeOutSD";
  String H_V_SIZE_OUT_SD_INFO = "vHVSizeOutSD_INFO";

  /**
   * Fifteen values parallel to AFD_NAME_NORMALIZED: the first eight equal the "4:3_" suffixes and
   * the last seven equal 16 plus the "16:9_" suffix, so index 11 ("16:9_14") gives 30.
   */
  public final static int[] AFD_XVP1801_TO_SMPTE_CONV_TABLE = new int[] {
      8,
      10,
      11,
      13,
      14,
      4,
      2,
      3,
      24,
      25,
      27,
      30,
      29,
      31,
      26
  };

  String ALC_OPTION_STATUS_INFO = "dALCOptStatus_INFO";

  /**
   * The key strings are "dBypassRealy" and "dBypassRealy_INFO" and must be matched exactly as
   * written.
   */
  final static String BYPASS_RELAY = "dBypassRealy";
  final static String BYPASS_RELAY_INFO = "dBypassRealy_INFO";

  String LOUDNESS_OPTION_STATUS_INFO = "dLoudOptStatus_INFO";

  public final static int NO_CARRIER = 0;
  public final static int CARRIER_OK = 1;
  /**
   * Formats fill the inclusive range 0 to 13, then codes 14 to 17 follow in the same order as the
   * tail of IN_STATUSES_STR.
   */
  public final static int IN_3901_ST_FORMAT_OK_START = 0;
  public final static int IN_3901_ST_FORMAT_OK_END = 13;
  public final static int IN_3901_ST_NO_CARRIER = 14;
  public final static int IN_3901_ST_VID_ERROR = 15;
  public final static int IN_3901_ST_REF_MISMATCH = 16;
  public final static int IN_3901_ST_NO_REAR = 17;

  /**
   * Eighteen labels indexed by the IN_3901_ST_* values, so 16 gives "Reference Mismatch" and 17
   * "No Rear".
   */
  public final static String[] IN_STATUSES_STR = new String[] {
      "720 x 480i, 59.94Hz",
      "720 x 576i, 50Hz",
      "1920 x 1080i, 59.94Hz",
      "1920 x 1080i, 50Hz",
      "1280 x 720p, 59.94Hz",
      "1280 x 720p, 50Hz",
      "1920 x 1080p, 29.97Hz",
      "1920 x 1080p, 23.98Hz",
      "1920 x 1080psf, 23.98Hz",
      "1920 x 1080p, 25Hz",
      "3G / 1920 x 1080p, 59.94Hz A",
      "3G / 1920 x 1080p, 50Hz A",
      "3G / 1920 x 1080p, 59.94Hz B",
      "3G / 1920 x 1080p, 50Hz B",
      "No Carrier",
      "Video Error",
      "Reference Mismatch",
      "No Rear"
  };

  /**
   * Ends with a space, which separates it from any text concatenated after it.
   */
  public final static String DS_IN_STATUS_PREFIX_STR = "3G LB-DS: 2x ";

  public final static String JA_PRESET = "aJAPreset";
  public final static String JA_PRESET_INFO = "aJAPreset_INFO";

  /**
   * Five audio type labels with "N/A" last at index 4.
   */
  public final static String[] PCM_LABEL = new String[] {
      "PCM", "NPCM", "DolbyE", "AC3", "N/A"
  };

  /**
   * Swing renders label text that starts with "<html>" as HTML. The concatenation of literals is
   * folded into one compile-time constant, and the part after "<BR><BR>" is the asynchronous-input
   * warning.
   */
  final static String DEGLITCHER_NOTE_FRS = "<html><font size=3>" + "Note:"
      + "</font><br>"
      + "<font size=2>To be glitchless, input must be less than one line apart "
      + "<br>and synchronous to the reference. Refer to the manual for details."
      + "<BR><BR>" + "The deglitcher should be turned OFF when the input is " +
      "asynchronous to the reference otherwise this may cause video and " +
      "audio glitches </font></HTML>";


  /**
   * Same first paragraph as DEGLITCHER_NOTE_FRS, without the warning paragraph.
   */
  final static String DEGLITCHER_NOTE_AMX_ADX = "<html><font size=3>" + "Note:"
      + "</font><br>"
      + "<font size=2>To be glitchless, input must be less than one line apart "
      + "<br>and synchronous to the reference. Refer to the manual for details."
      + "</font></HTML>";



  /**
   * Four rows of eight names: row r, column c is "CH" followed by 8r + c + 1, so [2][3] is "CH20".
   */
  String[][] OUTPUT_CHANNEL_NAMES = new String[][] {
      { "CH1", "CH2", "CH3", "CH4", "CH5", "CH6", "CH7", "CH8" },
      { "CH9", "CH10", "CH11", "CH12", "CH13", "CH14", "CH15", "CH16" },
      { "CH17", "CH18", "CH19", "CH20", "CH21", "CH22", "CH23", "CH24" },
      { "CH25", "CH26", "CH27", "CH28", "CH29", "CH30", "CH31", "CH32" } };

  /**
   * Keys for the first lipsync zone: start and stop line, start and stop pixel, and a full-screen
   * key.
   */
  final static String ZONE_LIPSYNC1 = "ZoneLipsync1";
  final static String ZONE_LIPSYNC1_START_LINE = "ZoneLipsync1StartLine";
  final static String ZONE_LIPSYNC1_STOP_LINE = "ZoneLipsync1StopLine";
  final static String ZONE_LIPSYNC1_START_PIXEL = "ZoneLipsync1StartPixel";
  final static String ZONE_LIPSYNC1_STOP_PIXEL = "ZoneLipsync1StopPixel";
  final static String ZONE_LIPSYNC1_FULL_SCREEN = "ZoneLipsync1FullScreen";

  final static String GET_THUMBNAIL = "GET_TUMBNAIL";

  final static String LIPSYNC_MODE = "dLipsyncMode";
  final static String LIPSYNC_MODE_INFO = "dLipsyncMode_INFO";

  final static String RESET_LIPSYNC_WINDOW = "dResetLipsyncWindow";

  /**
   * Sixteen remote enable keys, index i for audio i + 1, with the "_INFO" keys parallel in the
   * next array.
   */
  final static String[] LIPSYNC_AUD_REMOTE_ENABLE = new String[] {
      "dLipsync1Aud1RemoteE",
      "dLipsync1Aud2RemoteE",
      "dLipsync1Aud3RemoteE",
      "dLipsync1Aud4RemoteE",
      "dLipsync1Aud5RemoteE",
      "dLipsync1Aud6RemoteE",
      "dLipsync1Aud7RemoteE",
      "dLipsync1Aud8RemoteE",
      "dLipsync1Aud9RemoteE",
      "dLipsync1Aud10RemoteE",
      "dLipsync1Aud11RemoteE",
      "dLipsync1Aud12RemoteE",
      "dLipsync1Aud13RemoteE",
      "dLipsync1Aud14RemoteE",
      "dLipsync1Aud15RemoteE",
      "dLipsync1Aud16RemoteE"
  };

  final static String[] LIPSYNC_AUD_REMOTE_ENABLE_I = new String[] {
      "dLipsync1Aud1RemoteE_INFO",
      "dLipsync1Aud2RemoteE_INFO",
      "dLipsync1Aud3RemoteE_INFO",
      "dLipsync1Aud4RemoteE_INFO",
      "dLipsync1Aud5RemoteE_INFO",
      "dLipsync1Aud6RemoteE_INFO",
      "dLipsync1Aud7RemoteE_INFO",
      "dLipsync1Aud8RemoteE_INFO",
      "dLipsync1Aud9RemoteE_INFO",
      "dLipsync1Aud10RemoteE_INFO",
      "dLipsync1Aud11RemoteE_INFO",
      "dLipsync1Aud12RemoteE_INFO",
      "dLipsync1Aud13RemoteE_INFO",
      "dLipsync1Aud14RemoteE_INFO",
      "dLipsync1Aud15RemoteE_INFO",
      "dLipsync1Aud16RemoteE_INFO"
  };

  String STREAMING_STATUS = "dStreamingStatus";
  String STREAMING_STATUS_TEXT = "dStreamingStatusText";

  final static String JINI_ENTRY_DEFAULT_NAME = "XVP-3901";
  final static String JINI_ENTRY_DEFAULT_COMMENT = "HD up/down/cross converter";

  final static String _3D_OPERATING_MODE = "d3DOperatingMode";
  final static String IS_3DX_BOARD = "dIs3DXBoard";

  /**
   * PATH1 and PATH2, and PATHGEN1 and PATHGEN2, share the values 0 and 1.
   */
  final public static int PATH1 = 0;
  final public static int PATH2 = 1;

  final public static int PATHGEN1 = 0;
  final public static int PATHGEN2 = 1;


  /**
   * Message identifiers, as ints and as two-byte arrays.
   */

  final public static int OPTION_ENABLED = 0x0001;

  /**
   * For most message families three ids sit side by side: the GET id is one below the base id and
   * the SET id one above, for example GET_VIDEO_ARC_INT 0x1046, VIDEO_ARC_INT 0x1047 and
   * SET_VIDEO_ARC_INT 0x1048.
   */
  final public static int AFD_STATUS_INT = 0x1123;
  final public static int ALM_CONFIG_INT = 0x10a1;
  final public static int ALM_VALUES_INT = 0x10a3;
  final public static int ARC_PRESET_INT = 0x104a;
  final public static int AUDIO_AES_ALL_INT = 0x1208;
  final public static int AUDIO_AES_OUT_INT = 0x108c;
  final public static int AUDIO_ALARM_CONF_INT = 0x1114;
  final public static int AUDIO_ALARM_STATUS_INT = 0x111f;
  final public static int AUDIO_DOWNMIX_INT = 0x1091;
  final public static int AUDIO_EMBED_ALL_INT = 0x1205;
  final public static int AUDIO_EMBED_OUT_INT = 0x1089;
  final public static int AUDIO_IO_MUX_INT = 0x1086;
  final public static int AUDIO_PROC_INT = 0x1094;
  final public static int AUDIO_PROC_ALL_INT = 0x1202;
  final public static int AUDIO_STATUS_INT = 0x1084;
  final public static int CARD_MODEL_INT = 0x1139;
  final public static int CARD_OPTIONS_INT = 0x10b1;
  final public static int CARD_STATUS_CONF_INT = 0x1129;
  final public static int CARD_STATUS_CONF_ALL_INT = 0x112c;
  final public static int CARD_SYSTEM_INT = 0x1081;
  final public static int CAT552_CONFIG_INT = 0x1301;
  final public static int CAT552_STATUS_INT = 0x1381;
  final public static int CAT559D_CONFIG_INT = 0x1456;
  final public static int CAT559D_STATUS_INT = 0x1459;
  final public static int CAT559E_CONFIG_INT = 0x1451;
  final public static int CAT559E_STATUS_INT = 0x1454;
  final public static int CAT_DD_META_INT = 0x1487;
  final public static int CAT_DE_COMM_META_INT = 0x1481;
  final public static int CAT_DE_PROG_META_INT = 0x1484;
  final public static int CLK_CHECK_INT = 0x1153;
  final public static int CURRENT_PRESET_INT = 0x1130;
  final public static int DOLBY_E_DELAY_INT = 0x1221;
  final public static int DOLBY_MODULE_TEST_INT = 0x115d;
  final public static int DOLBYMETA_CONFIG_INT = 0x12f1;
  final public static int DOLBYMETA_CUR_PRESET_INT = 0x12e7;
  final public static int DOLBYMETA_CUR_SEG1_INT = 0x12e9;
  final public static int DOLBYMETA_CUR_SEG3_INT = 0x12ec;
  final public static int DOLBYMETA_DMIX_STATUS_INT = 0x12fc;
  final public static int DOLBYMETA_INPUT_SEG1_INT = 0x12f6;
  final public static int DOLBYMETA_INPUT_SEG3_INT = 0x12f8;
  final public static int DOLBYMETA_PRESET_INT = 0x12e1;
  final public static int DOLBYMETA_STATUS_INT = 0x12f4;
  final public static int DUP701_CONFIG_INT = 0x1611;
  final public static int DUP701_STATUS_INT = 0x1601;
  final public static int DYN_PROC_INT = 0x1501;
  final public static int FB_DDR_CHECK_INT = 0x1157;
  final public static int FIBER_STATUS_INT = 0x1218;
  final public static int GPI_CONFIG_INT = 0x10a5;
  final public static int GPI_STATUS_INT = 0x10a8;
  final public static int HD_OUT_FORMAT_INT = 0x1039;
  final public static int HEALTH_STATUS_INT = 0x1127;
  final public static int INSTALLED_MODULE_INT = 0x1441;
  final public static int INSTANT_METERS_VALUES_INT = 0x1544;
  final public static int LOAD_DOLBYMETA_PRESET_INT = 0x12e3;
  final public static int LOAD_USER_PRESET_INT = 0x1133;
  final public static int LOUDNESS_ALARMS_INT = 0x1707;
  final public static int LOUDNESS_CONFIG_INT = 0x1701;
  final public static int LOUDNESS_MEASURE_INT = 0x1705;
  final public static int MACHINE_CTRL_TEST_INT = 0x1151;
  final public static int METADATA_STATUS_INT = 0x111d;
  final public static int PRESET_NAME_INT = 0x12fe;
  final public static int PRESET_NAME_ALL_INT = 0x13f1;
  final public static int SAVE_DOLBYMETA_INPUT_INT = 0x12e5;
  final public static int SAVE_DOLBYMETA_PRESET_INT = 0x12e4;
  final public static int SAVE_USER_PRESET_INT = 0x1134;
  final public static int SPARE_PINS_CHECK_INT = 0x1159;
  final public static int SYNC_CHECK_INT = 0x1155;
  final public static int SYSTEM_ALARM_CONF_INT = 0x111a;
  final public static int SYSTEM_ALARM_STATUS_INT = 0x1145;
  final public static int SYSTEM_STATUS_INT = 0x1125;
  final public static int TEST_FIBER_INT = 0x115b;
  final public static int TEST_PATTERN_INT = 0x1101;
  final public static int THUMBNAIL_CONFIG_INT = 0x1001;
  final public static int TIMING_STATUS_INT = 0x112e;
  final public static int USER_PRESET_INT = 0x1136;
  final public static int VIDEO_ALARM_CONF_INT = 0x1111;
  final public static int VIDEO_ALARM_STATUS_INT = 0x1121;
  final public static int VIDEO_ARC_INT = 0x1047;
  final public static int VIDEO_ASPECT_INT = 0x1041;
  final public static int VIDEO_DEINTERLACE_INT = 0x105a;
  final public static int VIDEO_GENLOCK_INT = 0x1057;
  final public static int VIDEO_INOUT_INT = 0x1036;
  final public static int VIDEO_METADATA_INT = 0x104d;
  final public static int VIDEO_PROCAMP_INT = 0x1033;
  final public static int VIDEO_STATUS_INT = 0x1031;
  final public static int VIDEO_TIMING_INT = 0x1044;

  /**
   * Request ids; the three GET_LOUDNESS_* ids have no byte array in the GET byte block below.
   */
  final public static int GET_AFD_STATUS_INT = 0x1122;
  final public static int GET_ALM_CONFIG_INT = 0x10a0;
  final public static int GET_ARC_PRESET_INT = 0x1049;
  final public static int GET_AUDIO_AES_ALL_INT = 0x1206;
  final public static int GET_AUDIO_AES_OUT_INT = 0x108b;
  final public static int GET_AUDIO_ALARM_CONF_INT = 0x1113;
  final public static int GET_AUDIO_ALARM_STATUS_INT = 0x111e;
  final public static int GET_AUDIO_DOWNMIX_INT = 0x1090;
  final public static int GET_AUDIO_EMBED_ALL_INT = 0x1203;
  final public static int GET_AUDIO_EMBED_OUT_INT = 0x1088;
  final public static int GET_AUDIO_IO_MUX_INT = 0x1085;
  final public static int GET_AUDIO_PROC_INT = 0x1093;
  final public static int GET_AUDIO_PROC_ALL_INT = 0x1200;
  final public static int GET_AUDIO_STATUS_INT = 0x1083;
  final public static int GET_CARD_MODEL_INT = 0x1138;
  final public static int GET_CARD_OPTIONS_INT = 0x10b0;
  final public static int GET_CARD_STATUS_CONF_INT = 0x1128;
  final public static int GET_CARD_STATUS_CONF_ALL_INT = 0x112b;
  final public static int GET_CARD_SYSTEM_INT = 0x1080;
  final public static int GET_CAT552_CONFIG_INT = 0x1300;
  final public static int GET_CAT552_STATUS_INT = 0x1380;
  final public static int GET_CAT559D_CONFIG_INT = 0x1455;
  final public static int GET_CAT559D_STATUS_INT = 0x1458;
  final public static int GET_CAT559E_CONFIG_INT = 0x1450;
  final public static int GET_CAT559E_STATUS_INT = 0x1453;
  final public static int GET_CAT_DD_META_INT = 0x1486;
  final public static int GET_CAT_DE_COMM_META_INT = 0x1480;
  final public static int GET_CAT_DE_PROG_META_INT = 0x1483;
  final public static int GET_CLK_CHECK_INT = 0x1152;
  final public static int GET_CURRENT_PRESET_INT = 0x112f;
  final public static int GET_DOLBY_E_DELAY_INT = 0x1220;
  final public static int GET_DOLBY_MODULE_TEST_INT = 0x115c;
  final public static int GET_DOLBYMETA_CONFIG_INT = 0x12f0;
  final public static int GET_DOLBYMETA_CUR_PRESET_INT = 0x12e6;
  final public static int GET_DOLBYMETA_CUR_SEG1_INT = 0x12e8;
  final public static int GET_DOLBYMETA_CUR_SEG3_INT = 0x12eb;
  final public static int GET_DOLBYMETA_DMIX_STATUS_INT = 0x12fb;
  final public static int GET_DOLBYMETA_INPUT_SEG1_INT = 0x12f5;
  final public static int GET_DOLBYMETA_INPUT_SEG3_INT = 0x12f7;
  final public static int GET_DOLBYMETA_PRESET_INT = 0x12e0;
  final public static int GET_DOLBYMETA_STATUS_INT = 0x12f3;
  final public static int GET_DUP701_CONFIG_INT = 0x1610;
  final public static int GET_DUP701_STATUS_INT = 0x1600;
  final public static int GET_DYN_PROC_INT = 0x1500;
  final public static int GET_FB_DDR_CHECK_INT = 0x1156;
  final public static int GET_FIBER_STATUS_INT = 0x1217;
  final public static int GET_GPI_CONFIG_INT = 0x10a4;
  final public static int GET_GPI_STATUS_INT = 0x10a7;
  final public static int GET_HD_OUT_FORMAT_INT = 0x1038;
  final public static int GET_HEALTH_STATUS_INT = 0x1126;
  final public static int GET_INSTALLED_MODULE_INT = 0x1440;
  final public static int GET_LOUDNESS_ALARMS_INT = 0x1706;
  final public static int GET_LOUDNESS_CONFIG_INT = 0x1700;
  final public static int GET_LOUDNESS_MEASURE_INT = 0x1704;
  final public static int GET_MACHINE_CTRL_TEST_INT = 0x1150;
  final public static int GET_METADATA_STATUS_INT = 0x111c;
  final public static int GET_PRESET_NAME_INT = 0x12fd;
  final public static int GET_PRESET_NAME_ALL_INT = 0x13f0;
  final public static int GET_SPARE_PINS_CHECK_INT = 0x1158;
  final public static int GET_SYNC_CHECK_INT = 0x1154;
  final public static int GET_SYSTEM_ALARM_CONF_INT = 0x1119;
  final public static int GET_SYSTEM_ALARM_STATUS_INT = 0x1144;
  final public static int GET_SYSTEM_STATUS_INT = 0x1124;
  final public static int GET_TEST_FIBER_INT = 0x115a;
  final public static int GET_TEST_PATTERN_INT = 0x1100;
  /**
   * The only id here below 0x1000, so its byte form starts with 0x01.
   */
  final public static int GET_THUMBNAIL_BODY_SID_INT = 0x0127;
  final public static int GET_THUMBNAIL_CONFIG_INT = 0x1000;
  final public static int GET_THUMBNAIL_HEADER_INT = 0x1003;
  final public static int GET_TIMING_STATUS_INT = 0x112d;
  final public static int GET_USER_PRESET_INT = 0x1135;
  final public static int GET_VIDEO_ALARM_CONF_INT = 0x1110;
  final public static int GET_VIDEO_ALARM_STATUS_INT = 0x1120;
  final public static int GET_VIDEO_ARC_INT = 0x1046;
  final public static int GET_VIDEO_ASPECT_INT = 0x1040;
  final public static int GET_VIDEO_DEINTERLACE_INT = 0x1059;
  final public static int GET_VIDEO_GENLOCK_INT = 0x1056;
  final public static int GET_VIDEO_INOUT_INT = 0x1035;
  final public static int GET_VIDEO_METADATA_INT = 0x104c;
  final public static int GET_VIDEO_PROCAMP_INT = 0x1032;
  final public static int GET_VIDEO_STATUS_INT = 0x1030;
  final public static int GET_VIDEO_TIMING_INT = 0x1043;

  /**
   * Set ids; each has a byte array of the same name in the SET block below.
   */
  final public static int SET_ALM_CONFIG_INT = 0x10a2;
  final public static int SET_ARC_PRESET_INT = 0x104b;
  final public static int SET_AUDIO_AES_OUT_INT = 0x108d;
  final public static int SET_AUDIO_ALARM_CONF_INT = 0x1115;
  final public static int SET_AUDIO_DOWNMIX_INT = 0x1092;
  final public static int SET_AUDIO_EMBED_OUT_INT = 0x108a;
  final public static int SET_AUDIO_IO_MUX_INT = 0x1087;
  final public static int SET_AUDIO_PROC_INT = 0x1095;
  final public static int SET_CARD_MODEL_INT = 0x1140;
  final public static int SET_CARD_STATUS_CONF_INT = 0x112a;
  final public static int SET_CARD_SYSTEM_INT = 0x1082;
  final public static int SET_CAT552_CONFIG_INT = 0x1302;
  final public static int SET_CAT559D_CONFIG_INT = 0x1457;
  final public static int SET_CAT559E_CONFIG_INT = 0x1452;
  final public static int SET_CROSSPOINT_INT = 0x115e;
  final public static int SET_DOLBY_E_DELAY_NOW_INT = 0x1226;
  final public static int SET_DOLBYMETA_CONFIG_INT = 0x12f2;
  final public static int SET_DOLBYMETA_CUR_SEG1_INT = 0x12ea;
  final public static int SET_DOLBYMETA_CUR_SEG3_INT = 0x12ed;
  final public static int SET_DOLBYMETA_PRESET_INT = 0x12e2;
  final public static int SET_DUP701_CONFIG_INT = 0x1612;
  final public static int SET_DYN_PROC_INT = 0x1502;
  final public static int SET_GPI_CONFIG_INT = 0x10a6;
  final public static int SET_HD_OUT_FORMAT_INT = 0x103a;
  final public static int SET_PRESET_NAME_INT = 0x12ff;
  final public static int SET_SYSTEM_ALARM_CONF_INT = 0x111b;
  final public static int SET_TEST_PATTERN_INT = 0x1102;
  final public static int SET_THUMBNAIL_CONFIG_INT = 0x1002;
  final public static int SET_USER_PRESET_INT = 0x1137;
  final public static int SET_VIDEO_ALARM_CONF_INT = 0x1112;
  final public static int SET_VIDEO_ARC_INT = 0x1048;
  final public static int SET_VIDEO_ASPECT_INT = 0x1042;
  final public static int SET_VIDEO_DEINTERLACE_INT = 0x105b;
  final public static int SET_VIDEO_GENLOCK_INT = 0x1058;
  final public static int SET_VIDEO_INOUT_INT = 0x1037;
  final public static int SET_VIDEO_METADATA_INT = 0x104e;
  final public static int SET_VIDEO_PROCAMP_INT = 0x1034;
  final public static int SET_VIDEO_TIMING_INT = 0x1045;

  /**
   * Each byte array holds the high byte then the low byte of the int of the same name, so 0x1122
   * becomes {0x11, 0x22}. To get the int back, compute ((b[0] & 0xff) << 8) | (b[1] & 0xff); the
   * masks are needed because Java bytes are signed.
   */
  final public static byte[] GET_AFD_STATUS_BYTE = { 0x11, 0x22 };
  /**
   * The (byte) cast is needed because 0xa0 is 160, above the byte maximum of 127; without it the
   * initializer does not compile, and with it the stored value is -96, which masks back to 0xa0.
   */
  final public static byte[] GET_ALM_CONFIG_BYTE = { 0x10, (byte) 0xa0 };
  final public static byte[] GET_ARC_PRESET_BYTE = { 0x10, 0x49 };
  final public static byte[] GET_AUDIO_AES_ALL_BYTE = { 0x12, 0x06 };
  final public static byte[] GET_AUDIO_AES_OUT_BYTE = { 0x10, (byte) 0x8b };
  final public static byte[] GET_AUDIO_ALARM_CONF_BYTE = { 0x11, 0x13 };
  final public static byte[] GET_AUDIO_ALARM_STATUS_BYTE = { 0x11, 0x1e };
  final public static byte[] GET_AUDIO_DOWNMIX_BYTE = { 0x10, (byte) 0x90 };
  final public static byte[] GET_AUDIO_EMBED_ALL_BYTE = { 0x12, 0x03 };
  final public static byte[] GET_AUDIO_EMBED_OUT_BYTE = { 0x10, (byte) 0x88 };
  final public static byte[] GET_AUDIO_IO_MUX_BYTE = { 0x10, (byte) 0x85 };
  final public static byte[] GET_AUDIO_PROC_BYTE = { 0x10, (byte) 0x93 };
  final public static byte[] GET_AUDIO_PROC_ALL_BYTE = { 0x12, 0x00 };
  final public static byte[] GET_AUDIO_STATUS_BYTE = { 0x10, (byte) 0x83 };
  final public static byte[] GET_CARD_MODEL_BYTE = { 0x11, 0x38 };
  final public static byte[] GET_CARD_OPTIONS_BYTE = { 0x10, (byte) 0xb0 };
  final public static byte[] GET_CARD_STATUS_CONF_BYTE = { 0x11, 0x28 };
  final public static byte[] GET_CARD_STATUS_CONF_ALL_BYTE = { 0x11, 0x2b };
  final public static byte[] GET_CARD_SYSTEM_BYTE = { 0x10, (byte) 0x80 };
  final public static byte[] GET_CAT552_CONFIG_BYTE = { 0x13, 0x00 };
  final public static byte[] GET_CAT552_STATUS_BYTE = { 0x13, (byte) 0x80 };
  final public static byte[] GET_CAT559D_CONFIG_BYTE = { 0x14, 0x55 };
  final public static byte[] GET_CAT559D_STATUS_BYTE = { 0x14, 0x58 };
  final public static byte[] GET_CAT559E_CONFIG_BYTE = { 0x14, 0x50 };
  final public static byte[] GET_CAT559E_STATUS_BYTE = { 0x14, 0x53 };
  final public static byte[] GET_CAT_DD_META_BYTE = { 0x14, (byte) 0x86 };
  final public static byte[] GET_CAT_DE_COMM_META_BYTE = { 0x14, (byte) 0x80 };
  final public static byte[] GET_CAT_DE_PROG_META_BYTE = { 0x14, (byte) 0x83 };
  final public static byte[] GET_CLK_CHECK_BYTE = { 0x11, 0x52 };
  final public static byte[] GET_CURRENT_PRESET_BYTE = { 0x11, 0x2f };
  final public static byte[] GET_DOLBY_E_DELAY_BYTE = { 0x12, 0x20 };
  final public static byte[] GET_DOLBY_MODULE_TEST_BYTE = { 0x11, 0x5c };
  final public static byte[] GET_DOLBYMETA_CONFIG_BYTE = { 0x12, (byte) 0xf0 };
  final public static byte[] GET_DOLBYMETA_CUR_PRESET_BYTE = { 0x12, (byte) 0xe6 };
  final public static byte[] GET_DOLBYMETA_CUR_SEG1_BYTE = { 0x12, (byte) 0xe8 };
  final public static byte[] GET_DOLBYMETA_CUR_SEG3_BYTE = { 0x12, (byte) 0xeb };
  final public static byte[] GET_DOLBYMETA_DMIX_STATUS_BYTE = { 0x12, (byte) 0xfb };
  final public static byte[] GET_DOLBYMETA_INPUT_SEG1_BYTE = { 0x12, (byte) 0xf5 };
  final public static byte[] GET_DOLBYMETA_INPUT_SEG3_BYTE = { 0x12, (byte) 0xf7 };
  final public static byte[] GET_DOLBYMETA_PRESET_BYTE = { 0x12, (byte) 0xe0 };
  final public static byte[] GET_DOLBYMETA_STATUS_BYTE = { 0x12, (byte) 0xf3 };
  final public static byte[] GET_DUP701_CONFIG_BYTE = { 0x16, 0x10 };
  final public static byte[] GET_DUP701_STATUS_BYTE = { 0x16, 0x00 };
  final public static byte[] GET_DYN_PROC_BYTE = { 0x15, 0x00 };
  final public static byte[] GET_FB_DDR_CHECK_BYTE = { 0x11, 0x56 };
  final public static byte[] GET_FIBER_STATUS_BYTE = { 0x12, 0x17 };
  final public static byte[] GET_GPI_CONFIG_BYTE = { 0x10, (byte) 0xa4 };
  final public static byte[] GET_GPI_STATUS_BYTE = { 0x10, (byte) 0xa7 };
  final public static byte[] GET_HD_OUT_FORMAT_BYTE = { 0x10, 0x38 };
  final public static byte[] GET_HEALTH_STATUS_BYTE = { 0x11, 0x26 };
  final public static byte[] GET_INSTALLED_MODULE_BYTE = { 0x14, 0x40 };
  final public static byte[] GET_MACHINE_CTRL_TEST_BYTE = { 0x11, 0x50 };
  final public static byte[] GET_METADATA_STATUS_BYTE = { 0x11, 0x1c };
  final public static byte[] GET_PRESET_NAME_BYTE = { 0x12, (byte) 0xfd };
  final public static byte[] GET_PRESET_NAME_ALL_BYTE = { 0x13, (byte) 0xf0 };
  final public static byte[] GET_SPARE_PINS_CHECK_BYTE = { 0x11, 0x58 };
  final public static byte[] GET_SYNC_CHECK_BYTE = { 0x11, 0x54 };
  final public static byte[] GET_SYSTEM_ALARM_CONF_BYTE = { 0x11, 0x19 };
  final public static byte[] GET_SYSTEM_ALARM_STATUS_BYTE = { 0x11, 0x44 };
  final public static byte[] GET_SYSTEM_STATUS_BYTE = { 0x11, 0x24 };
  final public static byte[] GET_TEST_FIBER_BYTE = { 0x11, 0x5a };
  final public static byte[] GET_TEST_PATTERN_BYTE = { 0x11, 0x00 };
  final public static byte[] GET_THUMBNAIL_BODY_SID_BYTE = { 0x01, 0x27 };
  final public static byte[] GET_THUMBNAIL_CONFIG_BYTE = { 0x10, 0x00 };
  final public static byte[] GET_THUMBNAIL_HEADER_BYTE = { 0x10, 0x03 };
  final public static byte[] GET_TIMING_STATUS_BYTE = { 0x11, 0x2d };
  final public static byte[] GET_USER_PRESET_BYTE = { 0x11, 0x35 };
  final public static byte[] GET_VIDEO_ALARM_CONF_BYTE = { 0x11, 0x10 };
  final public static byte[] GET_VIDEO_ALARM_STATUS_BYTE = { 0x11, 0x20 };
  final public static byte[] GET_VIDEO_ARC_BYTE = { 0x10, 0x46 };
  final public static byte[] GET_VIDEO_ASPECT_BYTE = { 0x10, 0x40 };
  final public static byte[] GET_VIDEO_DEINTERLACE_BYTE = { 0x10, 0x59 };
  final public static byte[] GET_VIDEO_GENLOCK_BYTE = { 0x10, 0x56 };
  final public static byte[] GET_VIDEO_INOUT_BYTE = { 0x10, 0x35 };
  final public static byte[] GET_VIDEO_METADATA_BYTE = { 0x10, 0x4c };
  final public static byte[] GET_VIDEO_PROCAMP_BYTE = { 0x10, 0x32 };
  final public static byte[] GET_VIDEO_STATUS_BYTE = { 0x10, 0x30 };
  final public static byte[] GET_VIDEO_TIMING_BYTE = { 0x10, 0x43 };

  /**
   * Same high-then-low rule for the set ids: SET_HD_OUT_FORMAT_BYTE {0x10, 0x3a} matches
   * SET_HD_OUT_FORMAT_INT 0x103a.
   */
  final public static byte[] SET_ALM_CONFIG_BYTE = { 0x10, (byte) 0xa2 };
  final public static byte[] SET_ARC_PRESET_BYTE = { 0x10, 0x4b };
  final public static byte[] SET_AUDIO_AES_OUT_BYTE = { 0x10, (byte) 0x8d };
  final public static byte[] SET_AUDIO_ALARM_CONF_BYTE = { 0x11, 0x15 };
  final public static byte[] SET_AUDIO_DOWNMIX_BYTE = { 0x10, (byte) 0x92 };
  final public static byte[] SET_AUDIO_EMBED_OUT_BYTE = { 0x10, (byte) 0x8a };
  final public static byte[] SET_AUDIO_IO_MUX_BYTE = { 0x10, (byte) 0x87 };
  final public static byte[] SET_AUDIO_PROC_BYTE = { 0x10, (byte) 0x95 };
  final public static byte[] SET_CARD_MODEL_BYTE = { 0x11, 0x40 };
  final public static byte[] SET_CARD_STATUS_CONF_BYTE = { 0x11, 0x2a };
  final public static byte[] SET_CARD_SYSTEM_BYTE = { 0x10, (byte) 0x82 };
  final public static byte[] SET_CAT552_CONFIG_BYTE = { 0x13, 0x02 };
  final public static byte[] SET_CAT559D_CONFIG_BYTE = { 0x14, 0x57 };
  final public static byte[] SET_CAT559E_CONFIG_BYTE = { 0x14, 0x52 };
  final public static byte[] SET_CROSSPOINT_BYTE = { 0x11, 0x5e };
  final public static byte[] SET_DOLBY_E_DELAY_NOW_BYTE = { 0x12, 0x26 };
  final public static byte[] SET_DOLBYMETA_CONFIG_BYTE = { 0x12, (byte) 0xf2 };
  final public static byte[] SET_DOLBYMETA_CUR_SEG1_BYTE = { 0x12, (byte) 0xea };
  final public static byte[] SET_DOLBYMETA_CUR_SEG3_BYTE = { 0x12, (byte) 0xed };
  final public static byte[] SET_DOLBYMETA_PRESET_BYTE = { 0x12, (byte) 0xe2 };
  final public static byte[] SET_DUP701_CONFIG_BYTE = { 0x16, 0x12 };
  final public static byte[] SET_DYN_PROC_BYTE = { 0x15, 0x02 };
  final public static byte[] SET_GPI_CONFIG_BYTE = { 0x10, (byte) 0xa6 };
  final public static byte[] SET_HD_OUT_FORMAT_BYTE = { 0x10, 0x3a };
  final public static byte[] SET_PRESET_NAME_BYTE = { 0x12, (byte) 0xff };
  final public static byte[] SET_SYSTEM_ALARM_CONF_BYTE = { 0x11, 0x1b };
  final public static byte[] SET_TEST_PATTERN_BYTE = { 0x11, 0x02 };
  final public static byte[] SET_THUMBNAIL_CONFIG_BYTE = { 0x10, 0x02 };
  final public static byte[] SET_USER_PRESET_BYTE = { 0x11, 0x37 };
  final public static byte[] SET_VIDEO_ALARM_CONF_BYTE = { 0x11, 0x12 };
  final public static byte[] SET_VIDEO_ARC_BYTE = { 0x10, 0x48 };
  final public static byte[] SET_VIDEO_ASPECT_BYTE = { 0x10, 0x42 };
  final public static byte[] SET_VIDEO_DEINTERLACE_BYTE = { 0x10, 0x5b };
  final public static byte[] SET_VIDEO_GENLOCK_BYTE = { 0x10, 0x58 };
  final public static byte[] SET_VIDEO_INOUT_BYTE = { 0x10, 0x37 };
  final public static byte[] SET_VIDEO_METADATA_BYTE = { 0x10, 0x4e };
  final public static byte[] SET_VIDEO_PROCAMP_BYTE = { 0x10, 0x34 };
  final public static byte[] SET_VIDEO_TIMING_BYTE = { 0x10, 0x45 };

  /**
   * Teletext keys are split into SD and HD forms, with separate insertion line, mode, status and
   * active-status keys.
   */
  String TELETEXT_INSERT_ON_LINE_SD = "dTeletextInsertOnLineSD";
  String TELETEXT_INSERT_ON_LINE_HD = "dTeletextInsertOnLineHD";
  String TELETEXT_INSERTION_MODE_SD = "dTeletextInsertionModeSD";
  String TELETEXT_INSERTION_MODE_HD = "dTeletextInsertionModeHD";
  String TELETEXT_INSERTION_LINE_HD = "dTeletextInsertionLineHD";
  String TELETEXT_PRESENCE = "dTeletextPresence";
  String TELETEXT_STATUS_SD = "dTeletextStatusSD";
  String TELETEXT_STATUS_HD = "dTeletextStatusHD";
  String TELETEXT_ACTIVE_STATUS_SD = "dTeletextActiveStatusSD";
  String TELETEXT_ACTIVE_STATUS_HD = "dTeletextActiveStatusHD";

  /**
   * VLI and WSS keys for presence, input detection and SD output insertion.
   */
  String VLI_PRESENCE = "vVLIPres";
  String WSS_PRESENCE = "vWSSPres";
  String INPUT_DETECTED_VLI = "vInputVLIDetected";
  String INPUT_DETECTED_WSS = "vInputWSSDetected";
  String OUTPUT_INSERTED_VLI_SD = "dOutputVLIInsertedSD";
  String OUTPUT_INSERTED_WSS_SD = "dOutputWSSInsertedSD";

  String AFD_PRIORITY = "vAFDPriority";
  String VLI_PRIORITY = "vVLIPriority";
  String WSS_PRIORITY = "vWSSPriority";
  String FIBER_MODULE_VENDOR_NAME = "dFiberModuleVendorName";
  String FIBER_MODULE_RXTX_NAMES = "dFiberModuleRxTxNames";

  /**
   * Power keys for fiber channels 1 and 2.
   */
  String FIBER_STATUS_CH1_POWER = "dFiberStatusCh1Power";
  String FIBER_STATUS_CH2_POWER = "dFiberStatusCh2Power";

  /**
   * Declared with no modifiers, these are still public static final ints, 0 and 1.
   */
  int LIPSYNC_HD_OUT = 0;
  int LIPSYNC_SD_OUT = 1;
}
